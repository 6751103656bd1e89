/*
 * Re-exports chosen R.id and R.layout values as public int constants, grouped into the nested Ids
 * and Layouts classes, so other code can reach these resources through this class. Each constant
 * holds the value of the R field it is assigned from. Changing a resource name means changing the
 * matching entry here.
 */
package com.belbelix.sdk.mraid;

public final class ResourceIds {

  /**
   * View id constants, each one equal to the R.id field of the same name.
   */
  public static final class Ids {
    public static final int tag_transition_group = R.id.tag_transition_group;

    public static final int forever = R.id.forever;
    public static final int close = R.id.close;
    public static final int info = R.id.info;
    public static final int content = R.id.content;
    public static final int icon = R.id.icon;
    public static final int text2 = R.id.text2;
    public static final int text = R.id.text;
    public static final int action_divider = R.id.action_divider;
    public static final int action_image = R.id.action_image;
    public static final int action_text = R.id.action_text;
    public static final int actions = R.id.actions;
    public static final int action_container = R.id.action_container;
    public static final int async = R.id.async;
    public static final int blocking = R.id.blocking;
    public static final int chronometer = R.id.chronometer;
    public static final int icon_group = R.id.icon_group;
    public static final int italic = R.id.italic;
    public static final int line1 = R.id.line1;
    public static final int line3 = R.id.line3;
    public static final int normal = R.id.normal;
    public static final int notification_background = R.id.notification_background;
    public static final int notification_main_column = R.id.notification_main_column;
    public static final int notification_main_column_container =
        R.id.notification_main_column_container;
    public static final int right_icon = R.id.right_icon;
    public static final int right_side = R.id.right_side;
    public static final int time = R.id.time;
    public static final int title = R.id.title;
  }

  /**
   * Layout constants, each one equal to the R.layout field of the same name.
   */
  public static final class Layouts {
    /**
     * The one layout here whose name does not begin with notification.
     */
    public static final int avo_mraid_closable = R.layout.avo_mraid_closable;
    public static final int notification_template_icon_group =
        R.layout.notification_template_icon_group;
    public static final int notification_action_tombstone = R.layout.notification_action_tombstone;
    public static final int notification_action = R.layout.notification_action;
    public static final int notification_template_custom_big =
        R.layout.notification_template_custom_big;
    public static final int notification_template_part_chronometer =
        R.layout.notification_template_part_chronometer;
    public static final int notification_template_part_time =
        R.layout.notification_template_part_time;
  }
}
