package com.elmerel.dictionary;

/**
 * Holds integer resource IDs, grouped by resource kind in nested classes. The class is final, so
 * these groups cannot be extended by subclassing.
 */
public final class ResourceIds
{
    /**
     * Dimension resource IDs. Every value shares the high half 0x7f07, and the low half grows with
     * the field order, from 0x0002 up to 0x0174. Each value must stay unique within this class,
     * because two names with the same number would resolve to the same dimension. The numbers must
     * match the resource table packaged with the app. Editing one here without rebuilding that
     * table points the name at a different entry, or at none.
     */
    public static final class Dimen
    {
        /**
         * A field with an initializer like this one is a compile-time constant. javac copies the
         * number into every class that reads it, so a changed value only takes effect in callers
         * that are recompiled. Such fields can serve as switch case labels and annotation
         * arguments.
         */
        public static final int abc_action_bar_content_inset_material = 0x7f070002;
        public static final int abc_action_bar_content_inset_with_nav = 0x7f070003;
        public static final int abc_action_bar_default_height_material = 0x7f070004;
        public static final int abc_action_bar_default_padding_end_material = 0x7f070005;
        public static final int abc_action_bar_default_padding_start_material = 0x7f070006;
        public static final int abc_action_bar_elevation_material = 0x7f070007;
        public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070008;
        public static final int abc_action_bar_overflow_padding_end_material = 0x7f070009;
        public static final int abc_action_bar_overflow_padding_start_material = 0x7f07000a;
        public static final int abc_action_bar_progress_bar_size = 0x7f07000b;
        public static final int abc_action_bar_stacked_max_height = 0x7f07000c;
        public static final int abc_action_bar_stacked_tab_max_width = 0x7f07000d;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07000e;
        public static final int abc_action_bar_subtitle_top_margin_material = 0x7f07000f;
        public static final int abc_action_button_min_height_material = 0x7f070010;
        public static final int abc_action_button_min_width_material = 0x7f070011;
        public static final int abc_action_button_min_width_overflow_material = 0x7f070012;
        public static final int abc_alert_dialog_button_bar_height = 0x7f070013;
        public static final int abc_alert_dialog_button_dimen = 0x7f070014;
        public static final int abc_button_inset_horizontal_material = 0x7f070015;
        public static final int abc_button_inset_vertical_material = 0x7f070016;
        public static final int abc_button_padding_horizontal_material = 0x7f070017;
        public static final int abc_button_padding_vertical_material = 0x7f070018;
        public static final int abc_cascading_menus_min_smallest_width = 0x7f070019;
        public static final int abc_config_prefDialogWidth = 0x7f07001a;
        public static final int abc_control_corner_material = 0x7f07001b;
        public static final int abc_control_inset_material = 0x7f07001c;
        public static final int abc_control_padding_material = 0x7f07001d;
        public static final int abc_dialog_fixed_height_major = 0x7f07001e;
        public static final int abc_dialog_fixed_height_minor = 0x7f07001f;
        public static final int abc_dialog_fixed_width_major = 0x7f070020;
        public static final int abc_dialog_fixed_width_minor = 0x7f070021;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070022;
        public static final int abc_dialog_list_padding_top_no_title = 0x7f070023;
        public static final int abc_dialog_min_width_major = 0x7f070024;
        public static final int abc_dialog_min_width_minor = 0x7f070025;
        public static final int abc_dialog_padding_material = 0x7f070026;
        public static final int abc_dialog_padding_top_material = 0x7f070027;
        public static final int abc_dialog_title_divider_material = 0x7f070028;
        public static final int abc_disabled_alpha_material_dark = 0x7f070029;
        public static final int abc_disabled_alpha_material_light = 0x7f07002a;
        public static final int abc_dropdownitem_icon_width = 0x7f07002b;
        public static final int abc_dropdownitem_text_padding_left = 0x7f07002c;
        public static final int abc_dropdownitem_text_padding_right = 0x7f07002d;
        public static final int abc_edit_text_inset_bottom_material = 0x7f07002e;
        public static final int abc_edit_text_inset_horizontal_material = 0x7f07002f;
        public static final int abc_edit_text_inset_top_material = 0x7f070030;
        public static final int abc_floating_window_z = 0x7f070031;
        public static final int abc_list_item_padding_horizontal_material = 0x7f070032;
        public static final int abc_panel_menu_list_width = 0x7f070033;
        public static final int abc_progress_bar_height_material = 0x7f070034;
        public static final int abc_search_view_preferred_height = 0x7f070035;
        public static final int abc_search_view_preferred_width = 0x7f070036;
        public static final int abc_seekbar_track_background_height_material = 0x7f070037;
        public static final int abc_seekbar_track_progress_height_material = 0x7f070038;
        public static final int abc_select_dialog_padding_start_material = 0x7f070039;
        public static final int abc_switch_padding = 0x7f07003a;
        public static final int abc_text_size_body_1_material = 0x7f07003b;
        public static final int abc_text_size_body_2_material = 0x7f07003c;
        public static final int abc_text_size_button_material = 0x7f07003d;
        public static final int abc_text_size_caption_material = 0x7f07003e;
        public static final int abc_text_size_display_1_material = 0x7f07003f;
        public static final int abc_text_size_display_2_material = 0x7f070040;
        public static final int abc_text_size_display_3_material = 0x7f070041;
        public static final int abc_text_size_display_4_material = 0x7f070042;
        public static final int abc_text_size_headline_material = 0x7f070043;
        public static final int abc_text_size_large_material = 0x7f070044;
        public static final int abc_text_size_medium_material = 0x7f070045;
        public static final int abc_text_size_menu_header_material = 0x7f070046;
        public static final int abc_text_size_menu_material = 0x7f070047;
        public static final int abc_text_size_small_material = 0x7f070048;
        public static final int abc_text_size_subhead_material = 0x7f070049;
        public static final int abc_text_size_subtitle_material_toolbar = 0x7f07004a;
        public static final int abc_text_size_title_material = 0x7f07004b;
        public static final int abc_text_size_title_material_toolbar = 0x7f07004c;
        public static final int activity_horizontal_margin = 0x7f07004d;
        /**
         * This field is declared without a value and assigned in the static block below, so it is
         * not a compile-time constant. Callers read it at run time, and that read triggers
         * initialization of Dimen. It cannot be used as a switch case label or in an annotation.
         * Its value 0x7f07004e still keeps the ascending order between 0x7f07004d and 0x7f07004f.
         */
        public static final int activity_margin_left;
        public static final int activity_margin_right = 0x7f07004f;
        public static final int activity_vertical_margin = 0x7f070050;
        public static final int autocomplete_lineSpacing = 0x7f070051;
        public static final int avo_nativead_0_dp = 0x7f070052;
        public static final int avo_nativead_16_dp = 0x7f070053;
        public static final int avo_nativead_24_dp = 0x7f070054;
        public static final int avo_nativead_2_dp = 0x7f070055;
        public static final int avo_nativead_4_dp = 0x7f070056;
        public static final int avo_nativead_8_dp = 0x7f070057;
        public static final int avo_nativead_feed_media_max_height = 0x7f070058;
        public static final int avo_nativead_rating_star_large = 0x7f070059;
        public static final int avo_nativead_rating_star_medium = 0x7f07005a;
        public static final int avo_nativead_rating_star_small = 0x7f07005b;
        public static final int bottom_menu_font_size = 0x7f07005c;
        public static final int bottom_menu_height = 0x7f07005d;
        public static final int bottom_menu_icon_font_size = 0x7f07005e;
        public static final int bottom_menu_item_margin_top = 0x7f07005f;
        /**
         * The numbering skips from 0x005f to 0x0063 here. Other gaps follow further down, for
         * example 0x0067 to 0x0079 and 0x00c4 to 0x00ce. Values need not be contiguous, so gaps
         * are not closed by renumbering; each number has to keep matching its entry in the
         * resource table.
         */
        public static final int button_size = 0x7f070063;
        public static final int cardview_compat_inset_shadow = 0x7f070065;
        public static final int cardview_default_elevation = 0x7f070066;
        public static final int cardview_default_radius = 0x7f070067;
        public static final int com_facebook_auth_dialog_corner_radius = 0x7f070079;
        public static final int com_facebook_auth_dialog_corner_radius_oversized = 0x7f07007a;
        public static final int com_facebook_button_corner_radius = 0x7f07007b;
        public static final int com_facebook_button_login_corner_radius = 0x7f07007c;
        public static final int com_facebook_likeboxcountview_border_radius = 0x7f07007d;
        public static final int com_facebook_likeboxcountview_border_width = 0x7f07007e;
        public static final int com_facebook_likeboxcountview_caret_height = 0x7f07007f;
        public static final int com_facebook_likeboxcountview_caret_width = 0x7f070080;
        public static final int com_facebook_likeboxcountview_text_padding = 0x7f070081;
        public static final int com_facebook_likeboxcountview_text_size = 0x7f070082;
        public static final int com_facebook_likeview_edge_padding = 0x7f070083;
        public static final int com_facebook_likeview_internal_padding = 0x7f070084;
        public static final int com_facebook_likeview_text_size = 0x7f070085;
        public static final int com_facebook_loginview_text_size = 0x7f070086;
        public static final int com_facebook_profilepictureview_preset_size_large = 0x7f070087;
        public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f070088;
        public static final int com_facebook_profilepictureview_preset_size_small = 0x7f070089;
        public static final int compat_button_inset_horizontal_material = 0x7f07008a;
        public static final int compat_button_inset_vertical_material = 0x7f07008b;
        public static final int compat_button_padding_horizontal_material = 0x7f07008c;
        public static final int compat_button_padding_vertical_material = 0x7f07008d;
        public static final int compat_control_corner_material = 0x7f07008e;
        public static final int default_gap = 0x7f07008f;
        public static final int design_appbar_elevation = 0x7f070090;
        public static final int design_bottom_navigation_active_item_max_width = 0x7f070091;
        public static final int design_bottom_navigation_active_text_size = 0x7f070092;
        public static final int design_bottom_navigation_elevation = 0x7f070093;
        public static final int design_bottom_navigation_height = 0x7f070094;
        public static final int design_bottom_navigation_item_max_width = 0x7f070095;
        public static final int design_bottom_navigation_item_min_width = 0x7f070096;
        public static final int design_bottom_navigation_margin = 0x7f070097;
        public static final int design_bottom_navigation_shadow_height = 0x7f070098;
        public static final int design_bottom_navigation_text_size = 0x7f070099;
        public static final int design_bottom_sheet_modal_elevation = 0x7f07009a;
        public static final int design_bottom_sheet_peek_height_min = 0x7f07009b;
        public static final int design_fab_border_width = 0x7f07009c;
        public static final int design_fab_elevation = 0x7f07009d;
        public static final int design_fab_image_size = 0x7f07009e;
        public static final int design_fab_size_mini = 0x7f07009f;
        public static final int design_fab_size_normal = 0x7f0700a0;
        public static final int design_fab_translation_z_pressed = 0x7f0700a1;
        public static final int design_navigation_elevation = 0x7f0700a2;
        public static final int design_navigation_icon_padding = 0x7f0700a3;
        public static final int design_navigation_icon_size = 0x7f0700a4;
        public static final int design_navigation_max_width = 0x7f0700a5;
        public static final int design_navigation_padding_bottom = 0x7f0700a6;
        public static final int design_navigation_separator_vertical_padding = 0x7f0700a7;
        public static final int design_snackbar_action_inline_max_width = 0x7f0700a8;
        public static final int design_snackbar_background_corner_radius = 0x7f0700a9;
        public static final int design_snackbar_elevation = 0x7f0700aa;
        public static final int design_snackbar_extra_spacing_horizontal = 0x7f0700ab;
        public static final int design_snackbar_max_width = 0x7f0700ac;
        public static final int design_snackbar_min_width = 0x7f0700ad;
        public static final int design_snackbar_padding_horizontal = 0x7f0700ae;
        public static final int design_snackbar_padding_vertical = 0x7f0700af;
        public static final int design_snackbar_padding_vertical_2lines = 0x7f0700b0;
        public static final int design_snackbar_text_size = 0x7f0700b1;
        public static final int design_tab_max_width = 0x7f0700b2;
        public static final int design_tab_scrollable_min_width = 0x7f0700b3;
        public static final int design_tab_text_size = 0x7f0700b4;
        public static final int design_tab_text_size_2line = 0x7f0700b5;
        public static final int dialog_content_padding = 0x7f0700b6;
        public static final int dictionary_card_padding = 0x7f0700b7;
        public static final int disabled_alpha_material_dark = 0x7f0700b8;
        public static final int disabled_alpha_material_light = 0x7f0700b9;
        public static final int drawer_text = 0x7f0700ba;
        public static final int example_sentences_margin_top = 0x7f0700bb;
        public static final int exo_media_button_height = 0x7f0700bc;
        public static final int exo_media_button_width = 0x7f0700bd;
        public static final int fastscroll_default_thickness = 0x7f0700be;
        public static final int fastscroll_margin = 0x7f0700bf;
        public static final int fastscroll_minimum_range = 0x7f0700c0;
        public static final int favorite_button_size = 0x7f0700c1;
        public static final int filter_margin_start = 0x7f0700c2;
        public static final int filter_margin_top = 0x7f0700c3;
        public static final int filter_spacing = 0x7f0700c4;
        public static final int form_content_padding = 0x7f0700ce;
        public static final int form_screen_margin = 0x7f0700cf;
        public static final int form_screen_margin_bottom = 0x7f0700d0;
        public static final int form_screen_margin_top = 0x7f0700d1;
        public static final int highlight_alpha_material_colored = 0x7f0700d2;
        public static final int highlight_alpha_material_dark = 0x7f0700d3;
        public static final int highlight_alpha_material_light = 0x7f0700d4;
        public static final int hint_alpha_material_dark = 0x7f0700d5;
        public static final int hint_alpha_material_light = 0x7f0700d6;
        public static final int hint_pressed_alpha_material_dark = 0x7f0700d7;
        public static final int hint_pressed_alpha_material_light = 0x7f0700d8;
        public static final int home_screen_live_tile_padding = 0x7f0700df;
        public static final int inflections_font_size = 0x7f0700ec;
        public static final int input_form_side_margin = 0x7f0700ed;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0700ee;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0700ef;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0700f0;
        public static final int login_error_message_size = 0x7f0700f9;
        public static final int login_forogot_password_text_size = 0x7f0700fa;
        /**
         * This is a blank final like activity_margin_left. Its value 0x7f0700fb comes from the
         * static block and sits in order after 0x7f0700fa.
         */
        public static final int margin_between_translation_rows;
        public static final int navbar_text = 0x7f07010e;
        public static final int notification_action_icon_size = 0x7f07010f;
        public static final int notification_action_text_size = 0x7f070110;
        public static final int notification_big_circle_margin = 0x7f070111;
        public static final int notification_content_margin_start = 0x7f070112;
        public static final int notification_large_icon_height = 0x7f070113;
        public static final int notification_large_icon_width = 0x7f070114;
        public static final int notification_main_column_padding_top = 0x7f070115;
        public static final int notification_media_narrow_margin = 0x7f070116;
        public static final int notification_right_icon_size = 0x7f070117;
        public static final int notification_right_side_padding_top = 0x7f070118;
        public static final int notification_small_icon_background_padding = 0x7f070119;
        public static final int notification_small_icon_size_as_large = 0x7f07011a;
        public static final int notification_subtext_size = 0x7f07011b;
        public static final int notification_top_pad = 0x7f07011c;
        public static final int notification_top_pad_large_text = 0x7f07011d;
        public static final int pop_up_btn_text_size = 0x7f07011f;
        public static final int pop_up_msg_text_size = 0x7f070120;
        public static final int preference_icon_minWidth = 0x7f070121;
        public static final int preference_seekbar_padding_end = 0x7f070122;
        public static final int preference_seekbar_padding_start = 0x7f070123;
        public static final int preference_seekbar_value_width = 0x7f070124;
        public static final int progress_margin_end = 0x7f070127;
        public static final int progress_width = 0x7f070128;
        public static final int purchase_footer = 0x7f070129;
        public static final int purchase_header = 0x7f07012a;
        public static final int purchase_item_Details = 0x7f07012b;
        public static final int purchase_item_Price = 0x7f07012c;
        public static final int purchase_item_WordsToAdd = 0x7f07012d;
        public static final int purchase_item_height = 0x7f07012e;
        public static final int purchase_item_width = 0x7f07012f;
        public static final int related_pharses_font_size = 0x7f070136;
        public static final int related_pharses_title_font_size = 0x7f070137;
        public static final int search_divider = 0x7f070139;
        public static final int search_height = 0x7f07013a;
        public static final int search_icon = 0x7f07013b;
        public static final int search_item_height = 0x7f07013c;
        public static final int search_item_margin_text = 0x7f07013d;
        public static final int search_key_line = 0x7f07013e;
        public static final int search_menu_item_margin = 0x7f07013f;
        public static final int search_menu_item_margin_left_right = 0x7f070140;
        public static final int search_reveal = 0x7f070141;
        public static final int search_row_font_size = 0x7f070142;
        public static final int search_text_medium = 0x7f070144;
        public static final int search_text_small = 0x7f070145;
        public static final int search_toolbar_margin_big_left_right = 0x7f070146;
        public static final int search_toolbar_margin_small_left_right = 0x7f070147;
        public static final int search_toolbar_margin_top = 0x7f070148;
        public static final int search_view_margin_text = 0x7f070149;
        public static final int search_view_max_width = 0x7f07014a;
        public static final int shadow_height = 0x7f07014b;
        public static final int small_letters_clarification = 0x7f07014d;
        public static final int speaker_button_size = 0x7f07014e;
        public static final int splash_large_text = 0x7f07014f;
        public static final int splash_medium_text = 0x7f070150;
        public static final int splash_small_text = 0x7f070151;
        public static final int star_tip_width = 0x7f070152;
        public static final int suggestions_headers_font_size = 0x7f070153;
        public static final int tooltip_corner_radius = 0x7f07015a;
        public static final int tooltip_horizontal_padding = 0x7f07015b;
        public static final int tooltip_margin = 0x7f07015c;
        public static final int tooltip_precise_anchor_extra_offset = 0x7f07015d;
        public static final int tooltip_precise_anchor_threshold = 0x7f07015e;
        public static final int tooltip_vertical_padding = 0x7f07015f;
        public static final int tooltip_y_offset_non_touch = 0x7f070160;
        public static final int tooltip_y_offset_touch = 0x7f070161;
        /**
         * This field and the next are blank finals set in the static block to 0x7f070164 and
         * 0x7f070165, so neither is a compile-time constant.
         */
        public static final int translation_ExpensionSynonyms_list_font_size;
        public static final int translation_ExpensionSynonyms_summary_font_size;
        public static final int translation_Synonymslist_font_size = 0x7f070166;
        public static final int translation_error_message_font_size = 0x7f070167;
        public static final int translation_input_meaning_font_size = 0x7f070168;
        public static final int translation_input_sentence_meaning_font_size = 0x7f070169;
        public static final int translation_machine_translation_output_font_size = 0x7f07016a;
        /**
         * This blank final is set to 0x7f07016b in the static block, which fills the slot between
         * 0x7f07016a and 0x7f07016c.
         */
        public static final int translation_margin_top_between_translations;
        public static final int translation_output_meaning_font_size = 0x7f07016c;
        public static final int translation_output_meaning_non_english_font_size = 0x7f07016d;
        public static final int translation_output_title_font_size = 0x7f07016e;
        public static final int translation_partOfSpeech_font_size = 0x7f07016f;
        public static final int translation_part_of_speech_margin = 0x7f070170;
        public static final int translation_reverse_translation_emphasize_font_size = 0x7f070171;
        public static final int translation_wikipedia_result_font_size = 0x7f070172;
        public static final int translation_wikipedia_vertical_margin = 0x7f070173;
        /**
         * This is the last blank final. The static block sets it to 0x7f070174, the highest value
         * in the class.
         */
        public static final int translations_margin_top;

        /**
         * Assigns the six blank finals exactly once, when Dimen is initialized. Java requires each
         * one to be definitely assigned by the end of this block, so removing a line here or
         * assigning a field twice fails compilation. Code that runs during Dimen's initialization
         * before this block and reads one of them through a qualified name sees 0.
         */
        static
        {
            // The order of these assignments does not matter, since none of them reads another
            // field.
            activity_margin_left = 0x7f07004e;
            margin_between_translation_rows = 0x7f0700fb;
            translation_ExpensionSynonyms_list_font_size = 0x7f070164;
            translation_ExpensionSynonyms_summary_font_size = 0x7f070165;
            translation_margin_top_between_translations = 0x7f07016b;
            translations_margin_top = 0x7f070174;
        }
    }
}
