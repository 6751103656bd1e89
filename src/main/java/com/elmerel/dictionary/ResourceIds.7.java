package com.elmerel.dictionary;

/**
 * Holds only constant resource ids in nested classes and keeps no state. The class is final, so it
 * cannot be subclassed, and nothing here needs an instance of it.
 */
public final class ResourceIds {

    /**
     * Drawable resource ids.
     */
    public static final class Drawable2 {
        /**
         * Each field with a literal initializer is a compile-time constant, and Java copies its
         * value into any class compiled against it. If a number here changes, callers that were
         * already compiled keep the old value until they are recompiled as well. Reading such a
         * field also does not trigger initialization of Drawable2.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;

        public static final int abc_action_bar_item_background_material = 2131230727;

        public static final int abc_btn_borderless_material = 2131230728;

        public static final int abc_btn_check_material = 2131230729;

        /**
         * The _000 and _015 entries differ only in suffix and sit one id apart (2131230730 and
         * 2131230731), because the list is ordered by name. Keep a new name in that order so
         * neighbouring ids stay ascending.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;

        public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;

        public static final int abc_btn_colored_material = 2131230732;

        public static final int abc_btn_default_mtrl_shape = 2131230733;

        public static final int abc_btn_radio_material = 2131230734;

        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;

        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;

        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;

        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;

        public static final int abc_cab_background_internal_bg = 2131230739;

        public static final int abc_cab_background_top_material = 2131230740;

        public static final int abc_cab_background_top_mtrl_alpha = 2131230741;

        public static final int abc_control_background_material = 2131230742;

        public static final int abc_dialog_material_background = 2131230743;

        public static final int abc_edit_text_material = 2131230744;

        public static final int abc_ic_ab_back_material = 2131230745;

        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;

        public static final int abc_ic_clear_material = 2131230747;

        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;

        public static final int abc_ic_go_search_api_material = 2131230749;

        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;

        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;

        public static final int abc_ic_menu_overflow_material = 2131230752;

        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;

        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;

        public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;

        public static final int abc_ic_search_api_material = 2131230756;

        public static final int abc_ic_star_black_16dp = 2131230757;

        public static final int abc_ic_star_black_36dp = 2131230758;

        public static final int abc_ic_star_black_48dp = 2131230759;

        public static final int abc_ic_star_half_black_16dp = 2131230760;

        public static final int abc_ic_star_half_black_36dp = 2131230761;

        public static final int abc_ic_star_half_black_48dp = 2131230762;

        public static final int abc_ic_voice_search_api_material = 2131230763;

        public static final int abc_item_background_holo_dark = 2131230764;

        public static final int abc_item_background_holo_light = 2131230765;

        public static final int abc_list_divider_mtrl_alpha = 2131230766;

        public static final int abc_list_focused_holo = 2131230767;

        public static final int abc_list_longpressed_holo = 2131230768;

        public static final int abc_list_pressed_holo_dark = 2131230769;

        public static final int abc_list_pressed_holo_light = 2131230770;

        public static final int abc_list_selector_background_transition_holo_dark = 2131230771;

        public static final int abc_list_selector_background_transition_holo_light = 2131230772;

        public static final int abc_list_selector_disabled_holo_dark = 2131230773;

        public static final int abc_list_selector_disabled_holo_light = 2131230774;

        public static final int abc_list_selector_holo_dark = 2131230775;

        public static final int abc_list_selector_holo_light = 2131230776;

        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;

        public static final int abc_popup_background_mtrl_mult = 2131230778;

        public static final int abc_ratingbar_indicator_material = 2131230779;

        public static final int abc_ratingbar_material = 2131230780;

        public static final int abc_ratingbar_small_material = 2131230781;

        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;

        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;

        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;

        public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;

        public static final int abc_scrubber_track_mtrl_alpha = 2131230786;

        public static final int abc_seekbar_thumb_material = 2131230787;

        public static final int abc_seekbar_tick_mark_material = 2131230788;

        public static final int abc_seekbar_track_material = 2131230789;

        public static final int abc_spinner_mtrl_am_alpha = 2131230790;

        public static final int abc_spinner_textfield_background_material = 2131230791;

        public static final int abc_switch_thumb_material = 2131230792;

        public static final int abc_switch_track_mtrl_alpha = 2131230793;

        public static final int abc_tab_indicator_material = 2131230794;

        public static final int abc_tab_indicator_mtrl_alpha = 2131230795;

        public static final int abc_text_cursor_material = 2131230796;

        public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;

        public static final int abc_text_select_handle_left_mtrl_light = 2131230798;

        public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;

        public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;

        public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;

        public static final int abc_text_select_handle_right_mtrl_light = 2131230802;

        public static final int abc_textfield_activated_mtrl_alpha = 2131230803;

        public static final int abc_textfield_default_mtrl_alpha = 2131230804;

        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;

        public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;

        public static final int abc_textfield_search_material = 2131230807;

        public static final int abc_vector_test = 2131230808;

        /**
         * The double underscore in abs__ is part of the name, and code that uses the id has to
         * spell it exactly this way.
         */
        public static final int abs__btn_cab_done_default_holo_dark = 2131230809;

        public static final int abs__btn_cab_done_focused_holo_dark = 2131230810;

        public static final int abs__btn_cab_done_holo_dark = 2131230811;

        public static final int abs__btn_cab_done_pressed_holo_dark = 2131230812;

        public static final int abs__cab_background_bottom_holo_dark = 2131230813;

        /**
         * From here on the ids are no longer consecutive. abs__cab_background_bottom_holo_dark is
         * 2131230813 and this is 2131230815, so 2131230814 is not used in this class. The ids
         * still rise with the names, but a missing number is not a free slot that anything here
         * reserves or checks.
         */
        public static final int action_bar_background = 2131230815;

        public static final int apptheme_edit_text_holo_dark = 2131230828;

        public static final int apptheme_textfield_activated_holo_dark = 2131230838;

        public static final int apptheme_textfield_default_holo_dark = 2131230839;

        public static final int apptheme_textfield_disabled_focused_holo_dark = 2131230840;

        public static final int apptheme_textfield_disabled_holo_dark = 2131230841;

        public static final int apptheme_textfield_focused_holo_dark = 2131230842;

        public static final int avd_hide_password = 2131230844;

        public static final int avd_show_password = 2131230845;

        public static final int avo_nativead_button = 2131230846;

        public static final int avo_nativead_fullscreen_close_btn = 2131230847;

        public static final int avo_nativead_star_empty_10dp = 2131230848;

        public static final int avo_nativead_star_empty_16dp = 2131230849;

        public static final int avo_nativead_star_empty_22dp = 2131230850;

        public static final int avo_nativead_star_fill_10dp = 2131230851;

        public static final int avo_nativead_star_fill_16dp = 2131230852;

        public static final int avo_nativead_star_fill_22dp = 2131230853;

        public static final int avo_nativead_star_half_fill_10dp = 2131230854;

        public static final int avo_nativead_star_half_fill_16dp = 2131230855;

        public static final int avo_nativead_star_half_fill_22dp = 2131230856;

        public static final int avo_nativead_vast_ic_fullscreen_24dp = 2131230857;

        public static final int avo_nativead_vast_ic_fullscreen_exit_24dp = 2131230858;

        public static final int avo_nativead_vast_ic_muted_24dp = 2131230859;

        public static final int avo_nativead_vast_ic_not_muted_24dp = 2131230860;

        public static final int avo_nativead_vast_ic_replay_24dp = 2131230861;

        public static final int avo_nativead_vast_selector_mute = 2131230862;

        public static final int background_gradient = 2131230864;

        public static final int bg_transparent = 2131230870;

        public static final int border = 2131230871;

        public static final int bottom_corners_rounded = 2131230872;

        public static final int bottom_shadow = 2131230873;

        public static final int bright_shadow_gradient = 2131230874;

        public static final int britanica_logo = 2131230875;

        public static final int btn_pop_up_favorite_login = 2131230876;

        public static final int btn_pop_up_favorite_register = 2131230877;

        /**
         * Gaps can be wide. btn_pop_up_favorite_register is 2131230877 and button is 2131230889,
         * which leaves eleven unused numbers between them.
         */
        public static final int button = 2131230889;

        public static final int button_big = 2131230893;

        public static final int button_with_border = 2131230894;

        public static final int checkbox_checked = 2131230897;

        public static final int checkbox_unchecked = 2131230898;

        public static final int coins_box = 2131230922;

        public static final int colored_cursor = 2131230923;

        public static final int colored_frame = 2131230924;

        public static final int colored_rounded_corners = 2131230925;

        public static final int com_facebook_auth_dialog_background = 2131230926;

        public static final int com_facebook_auth_dialog_cancel_background = 2131230927;

        public static final int com_facebook_auth_dialog_header_background = 2131230928;

        public static final int com_facebook_button_background = 2131230929;

        public static final int com_facebook_button_icon = 2131230930;

        public static final int com_facebook_button_icon_blue = 2131230931;

        public static final int com_facebook_button_icon_white = 2131230932;

        public static final int com_facebook_button_like_background = 2131230933;

        public static final int com_facebook_button_like_icon_selected = 2131230934;

        public static final int com_facebook_button_login_background = 2131230935;

        public static final int com_facebook_button_login_logo = 2131230936;

        public static final int com_facebook_button_login_silver_background = 2131230937;

        public static final int com_facebook_button_send_background = 2131230938;

        public static final int com_facebook_button_send_icon_blue = 2131230939;

        public static final int com_facebook_button_send_icon_white = 2131230940;

        public static final int com_facebook_close = 2131230941;

        public static final int com_facebook_favicon_blue = 2131230942;

        public static final int com_facebook_profile_picture_blank_portrait = 2131230943;

        public static final int com_facebook_profile_picture_blank_square = 2131230944;

        public static final int com_facebook_send_button_icon = 2131230945;

        public static final int com_facebook_tooltip_black_background = 2131230946;

        public static final int com_facebook_tooltip_black_bottomnub = 2131230947;

        public static final int com_facebook_tooltip_black_topnub = 2131230948;

        public static final int com_facebook_tooltip_black_xout = 2131230949;

        public static final int com_facebook_tooltip_blue_background = 2131230950;

        public static final int com_facebook_tooltip_blue_bottomnub = 2131230951;

        public static final int com_facebook_tooltip_blue_topnub = 2131230952;

        public static final int com_facebook_tooltip_blue_xout = 2131230953;

        public static final int common_full_open_on_phone = 2131230954;

        public static final int common_google_signin_btn_icon_dark = 2131230955;

        public static final int common_google_signin_btn_icon_dark_focused = 2131230956;

        public static final int common_google_signin_btn_icon_dark_normal = 2131230957;

        public static final int common_google_signin_btn_icon_dark_normal_background = 2131230958;

        public static final int common_google_signin_btn_icon_disabled = 2131230959;

        public static final int common_google_signin_btn_icon_light = 2131230960;

        public static final int common_google_signin_btn_icon_light_focused = 2131230961;

        public static final int common_google_signin_btn_icon_light_normal = 2131230962;

        public static final int common_google_signin_btn_icon_light_normal_background = 2131230963;

        public static final int common_google_signin_btn_text_dark = 2131230964;

        public static final int common_google_signin_btn_text_dark_focused = 2131230965;

        public static final int common_google_signin_btn_text_dark_normal = 2131230966;

        public static final int common_google_signin_btn_text_dark_normal_background = 2131230967;

        public static final int common_google_signin_btn_text_disabled = 2131230968;

        public static final int common_google_signin_btn_text_light = 2131230969;

        public static final int common_google_signin_btn_text_light_focused = 2131230970;

        public static final int common_google_signin_btn_text_light_normal = 2131230971;

        public static final int common_google_signin_btn_text_light_normal_background = 2131230972;

        public static final int currency = 2131230975;

        public static final int custom_check_box = 2131230976;

        public static final int design_bottom_navigation_item_background = 2131230977;

        public static final int design_fab_background = 2131230978;

        public static final int design_ic_visibility = 2131230979;

        public static final int design_ic_visibility_off = 2131230980;

        public static final int design_password_eye = 2131230981;

        public static final int design_snackbar_background = 2131230982;

        public static final int dialogs_btn_background = 2131230983;

        public static final int dictionary_tile_background = 2131230985;

        public static final int drawer_shadow = 2131230996;

        public static final int exo_controls_fastforward = 2131230998;

        public static final int exo_controls_next = 2131230999;

        public static final int exo_controls_pause = 2131231000;

        public static final int exo_controls_play = 2131231001;

        public static final int exo_controls_previous = 2131231002;

        public static final int exo_controls_rewind = 2131231003;

        public static final int exo_edit_mode_logo = 2131231004;

        public static final int facebook_icon = 2131231005;

        public static final int fasfa = 2131231006;

        public static final int filter_empty_divider = 2131231007;

        public static final int five_stars = 2131231008;

        public static final int form_button = 2131231009;

        public static final int generic_them_border = 2131231011;

        public static final int googleg_disabled_color_18 = 2131231012;

        public static final int googleg_standard_color_18 = 2131231013;

        public static final int grow_voc = 2131231014;

        public static final int hamburger = 2131231015;

        public static final int hbf = 2131231016;

        public static final int ic_action_microphone = 2131231017;

        public static final int ic_action_overflow = 2131231018;

        public static final int ic_arrow_back_black_24dp = 2131231019;

        public static final int ic_arrow_down_24dp = 2131231020;

        public static final int ic_backward_40dp = 2131231021;

        public static final int ic_browser_close_40dp = 2131231022;

        public static final int ic_clear_black_24dp = 2131231023;

        public static final int ic_drawer_icon = 2131231024;

        public static final int ic_forward_40dp = 2131231025;

        public static final int ic_history_black_24dp = 2131231026;

        public static final int ic_launcer_icon = 2131231027;

        public static final int ic_launcher = 2131231028;

        public static final int ic_logo = 2131231029;

        public static final int ic_mic = 2131231030;

        public static final int ic_mic_black_24dp = 2131231031;

        public static final int ic_open_in_browser_40dp = 2131231032;

        public static final int ic_reload_40dp = 2131231033;

        public static final int ic_report_ad_20dp = 2131231034;

        public static final int ic_search_black_24dp = 2131231035;

        public static final int ic_search_white_24dp = 2131231036;

        /**
         * The next field is declared blank and gets its value from the static block at the end of
         * the class. The ids still ascend in name order: icon is 2131231037, the blank field
         * becomes 2131231055, and learn_nav is 2131231056. That leaves seventeen numbers between
         * icon and the blank field.
         */
        public static final int icon = 2131231037;

        /**
         * No initializer here, so this is not a compile-time constant. Callers read it from the
         * field at run time and do not inline it. The first such read triggers initialization of
         * Drawable2, which runs the static block. Unlike its neighbours, it cannot be used as a
         * switch case label or in an annotation value. A blank static final must be assigned
         * exactly once before initialization finishes, or the class does not compile.
         */
        public static final int last_suggestion_backgrond;

        /**
         * An ordinary inlined constant, even though it sits next to the runtime-assigned field.
         * The two kinds behave differently when their values change, because only this kind is
         * copied into callers.
         */
        public static final int learn_nav = 2131231056;

        public static final int live_tile_search_magnify = 2131231066;

        public static final int local_brand_logo = 2131231068;

        public static final int lock_open = 2131231071;

        public static final int login_popup_logo = 2131231072;

        public static final int messenger_bubble_large_blue = 2131231073;

        public static final int messenger_bubble_large_white = 2131231074;

        public static final int messenger_bubble_small_blue = 2131231075;

        public static final int messenger_bubble_small_white = 2131231076;

        public static final int messenger_button_blue_bg_round = 2131231077;

        public static final int messenger_button_blue_bg_selector = 2131231078;

        public static final int messenger_button_send_round_shadow = 2131231079;

        public static final int messenger_button_white_bg_round = 2131231080;

        public static final int messenger_button_white_bg_selector = 2131231081;

        public static final int middle_shadow = 2131231082;

        public static final int mw_logo = 2131231090;

        public static final int my_translation_teasr_dude = 2131231091;

        public static final int my_zone_nav = 2131231093;

        public static final int navigation_collapse = 2131231105;

        public static final int navigation_empty_icon = 2131231106;

        public static final int navigation_expand = 2131231107;

        public static final int no_ads = 2131231108;

        public static final int no_connection = 2131231109;

        public static final int notif_icon = 2131231110;

        public static final int notification_action_background = 2131231111;

        public static final int notification_bg = 2131231112;

        public static final int notification_bg_low = 2131231113;

        public static final int notification_bg_low_normal = 2131231114;

        public static final int notification_bg_low_pressed = 2131231115;

        public static final int notification_bg_normal = 2131231116;

        public static final int notification_bg_normal_pressed = 2131231117;

        public static final int notification_icon_background = 2131231118;

        public static final int notification_template_icon_bg = 2131231119;

        public static final int notification_template_icon_low_bg = 2131231120;

        public static final int notification_tile_bg = 2131231121;

        public static final int notify_panel_notification_icon_bg = 2131231122;

        public static final int opac_rounded_corners = 2131231124;

        public static final int paypal_logo = 2131231126;

        public static final int popup_background = 2131231133;

        public static final int preference_list_divider_material = 2131231134;

        public static final int premium_crown = 2131231135;

        public static final int premium_ribbon = 2131231136;

        public static final int premium_ribbon_dialog = 2131231137;

        public static final int premium_ribbon_dict = 2131231138;

        public static final int premium_stamp = 2131231139;

        /**
         * The number at the end of each purchase_coins_icon name belongs to the name. It is not an
         * index, and the ids follow string order instead: purchase_coins_icon100 (2131231146)
         * comes before purchase_coins_icon2 (2131231147).
         */
        public static final int purchase_coins_icon100 = 2131231146;

        public static final int purchase_coins_icon2 = 2131231147;

        public static final int purchase_coins_icon300 = 2131231148;

        public static final int purchase_coins_icon50 = 2131231149;

        public static final int purchase_premium_icon = 2131231150;

        public static final int purchase_words_circle = 2131231151;

        public static final int quick_link_background = 2131231152;

        public static final int quick_quizes = 2131231153;

        public static final int rect_shadow_border = 2131231160;

        public static final int rounded_corners = 2131231163;

        public static final int search_view_background = 2131231166;

        public static final int search_view_magnifing_glass = 2131231167;

        public static final int search_view_x_button = 2131231168;

        public static final int send_button1 = 2131231169;

        public static final int send_button2 = 2131231170;

        public static final int send_email_button = 2131231171;

        public static final int shadow_gradient = 2131231172;

        public static final int share_tutorial = 2131231180;

        public static final int share_tutorial1 = 2131231181;

        public static final int share_tutorial2 = 2131231182;

        public static final int share_tutorial3 = 2131231183;

        public static final int skip_ad = 2131231184;

        public static final int splash_logo = 2131231186;

        public static final int splash_screen = 2131231187;

        public static final int splash_screen_list = 2131231188;

        public static final int splash_screen_load = 2131231189;

        public static final int suggestion_backgrond = 2131231190;

        public static final int textview_underline = 2131231192;

        public static final int tooltip_frame_dark = 2131231193;

        public static final int tooltip_frame_light = 2131231194;

        public static final int top_shadow = 2131231195;

        /**
         * These three names start with updrade_, not upgrade_, and they must be referenced with
         * that spelling. They sort ahead of upgrade_dialog, so their ids (2131231197 to
         * 2131231199) come before it.
         */
        public static final int updrade_my_word_list1 = 2131231197;

        public static final int updrade_my_word_list2 = 2131231198;

        public static final int updrade_my_word_list3 = 2131231199;

        public static final int upgrade_dialog = 2131231200;

        public static final int upgrade_my_word_list_icon = 2131231201;

        public static final int virtual_currency_drawable = 2131231202;

        public static final int voice_dialog_icon = 2131231203;

        public static final int whatnew_mark = 2131231204;

        /**
         * Last and largest id, 2131231206. Every value here is positive and well below
         * Integer.MAX_VALUE (2147483647), so comparing or subtracting two of these ids cannot
         * overflow an int. For example, 2131231206 minus 2131230726 is 480.
         */
        public static final int wiki_icon = 2131231206;

        static {
            // The only assignment of last_suggestion_backgrond. It runs once when Drawable2 is
            // initialized. Moving this value into the declaration would make the field a
            // compile-time constant that callers inline, and a second assignment anywhere would
            // not compile.
            last_suggestion_backgrond = 2131231055;
        }
    }
}
