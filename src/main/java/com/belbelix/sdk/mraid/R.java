package com.belbelix.sdk.mraid;

import com.elmerel.dictionary.ResourceIds;

/**
 * The library's resource ids. The library's resources are merged into the app's table, so each
 * name takes the app's number for it from ResourceIds.
 */
final class R {

    static final class id {
        static final int tag_transition_group = ResourceIds.Id.tag_transition_group;
        static final int forever = ResourceIds.Id.forever;
        static final int close = ResourceIds.Id.close;
        static final int info = ResourceIds.Id.info;
        static final int content = ResourceIds.Id.content;
        static final int icon = ResourceIds.Id.icon;
        static final int text2 = ResourceIds.Id.text2;
        static final int text = ResourceIds.Id.text;
        static final int action_divider = ResourceIds.Id.action_divider;
        static final int action_image = ResourceIds.Id.action_image;
        static final int action_text = ResourceIds.Id.action_text;
        static final int actions = ResourceIds.Id.actions;
        static final int action_container = ResourceIds.Id.action_container;
        static final int async = ResourceIds.Id.async;
        static final int blocking = ResourceIds.Id.blocking;
        static final int chronometer = ResourceIds.Id.chronometer;
        static final int icon_group = ResourceIds.Id.icon_group;
        static final int italic = ResourceIds.Id.italic;
        static final int line1 = ResourceIds.Id.line1;
        static final int line3 = ResourceIds.Id.line3;
        static final int normal = ResourceIds.Id.normal;
        static final int notification_background = ResourceIds.Id.notification_background;
        static final int notification_main_column = ResourceIds.Id.notification_main_column;
        static final int notification_main_column_container = ResourceIds.Id.notification_main_column_container;
        static final int right_icon = ResourceIds.Id.right_icon;
        static final int right_side = ResourceIds.Id.right_side;
        static final int time = ResourceIds.Id.time;
        static final int title = ResourceIds.Id.title;
    }

    static final class layout {
        static final int avo_mraid_closable = ResourceIds.Layout2.avo_mraid_closable;
        static final int notification_template_icon_group = ResourceIds.Layout2.notification_template_icon_group;
        static final int notification_action_tombstone = ResourceIds.Layout2.notification_action_tombstone;
        static final int notification_action = ResourceIds.Layout2.notification_action;
        static final int notification_template_custom_big = ResourceIds.Layout2.notification_template_custom_big;
        static final int notification_template_part_chronometer = ResourceIds.Layout2.notification_template_part_chronometer;
        static final int notification_template_part_time = ResourceIds.Layout2.notification_template_part_time;
    }
}
