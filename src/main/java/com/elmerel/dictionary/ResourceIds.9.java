package com.elmerel.dictionary;

/**
 * Holder for int identifiers grouped by kind in nested classes. Every value in this file is
 * distinct, and a duplicate would make two names indistinguishable to any code that compares these
 * ints.
 */
public final class ResourceIds {

    /**
     * Within this class, values rise as the names rise in ASCII order, starting at 2130771968. A
     * new entry placed out of order still compiles, but it breaks the pattern that makes gaps and
     * clashes easy to spot.
     */
    public static final class AnimationIds {

        /**
         * Constant expression, so the compiler copies 2130771968 into every class that reads it.
         * If this number changes, classes compiled against the old value keep the old number until
         * they are recompiled too.
         */
        public static final int abc_fade_in = 2130771968;
        public static final int abc_fade_out = 2130771969;
        public static final int abc_grow_fade_in_from_bottom = 2130771970;
        public static final int abc_popup_enter = 2130771971;
        public static final int abc_popup_exit = 2130771972;
        public static final int abc_shrink_fade_out_from_bottom = 2130771973;
        public static final int abc_slide_in_bottom = 2130771974;
        public static final int abc_slide_in_top = 2130771975;
        public static final int abc_slide_out_bottom = 2130771976;
        public static final int abc_slide_out_top = 2130771977;
        public static final int abc_tooltip_enter = 2130771978;
        public static final int abc_tooltip_exit = 2130771979;
        /**
         * The sequence skips from 2130771979 to 2130771982, so 2130771980 and 2130771981 are not
         * bound to any name in this class. Reusing them here would place a value out of step with
         * the name order.
         */
        public static final int big_shake = 2130771982;
        public static final int design_bottom_sheet_slide_in = 2130771983;
        public static final int design_bottom_sheet_slide_out = 2130771984;
        public static final int design_snackbar_in = 2130771985;
        public static final int design_snackbar_out = 2130771986;
        public static final int fade_in_out = 2130771987;
        public static final int lift_up_animation = 2130771990;
        public static final int my_overshoot_interpolator = 2130771991;

        /**
         * Blank final, so the static block below must assign it exactly once; leaving it
         * unassigned or assigning it twice is a compile error. It is not a constant expression, so
         * it cannot appear as a switch case label or an annotation value.
         */
        public static final int shake;
        public static final int slide_in_bottom = 2130771993;
        public static final int slide_in_right = 2130771994;
        public static final int slide_in_top = 2130771995;
        public static final int slide_out_bottom = 2130771996;
        public static final int slide_out_left = 2130771997;
        public static final int slide_out_top = 2130771998;
        public static final int soft_shake = 2130771999;
        public static final int tile_ad_slide_in_anim = 2130772000;
        public static final int tile_ad_slide_out_anim = 2130772001;
        public static final int zoominout = 2130772002;

        // Assigned at class initialization, so not inlined as a compile-time constant
        static {
            // 2130771992 sits in the gap between my_overshoot_interpolator (2130771991) and
            // slide_in_bottom (2130771993), which keeps this entry in step with the name order.
            // Reading this field triggers initialization of AnimationIds. Reading the literal
            // constants above does not.
            shake = 2130771992;
        }

    }

    /**
     * Same layout as AnimationIds but in a separate range, starting at 2131099651. Values again
     * rise with the names in ASCII order, so rippleStandartBtnColor (2131099893) comes before
     * ripple_material_dark (2131099895), because 'S' sorts before '_'.
     */
    public static final class ColorIds {

        public static final int abc_background_cache_hint_selector_material_dark = 2131099651;
        public static final int abc_background_cache_hint_selector_material_light = 2131099652;
        public static final int abc_btn_colored_borderless_text_material = 2131099653;
        public static final int abc_btn_colored_text_material = 2131099654;
        public static final int abc_color_highlight_material = 2131099655;
        public static final int abc_hint_foreground_material_dark = 2131099656;
        public static final int abc_hint_foreground_material_light = 2131099657;
        public static final int abc_input_method_navigation_guard = 2131099658;
        public static final int abc_primary_text_disable_only_material_dark = 2131099659;
        public static final int abc_primary_text_disable_only_material_light = 2131099660;
        public static final int abc_primary_text_material_dark = 2131099661;
        public static final int abc_primary_text_material_light = 2131099662;
        public static final int abc_search_url_text = 2131099663;
        public static final int abc_search_url_text_normal = 2131099664;
        public static final int abc_search_url_text_pressed = 2131099665;
        public static final int abc_search_url_text_selected = 2131099666;
        public static final int abc_secondary_text_material_dark = 2131099667;
        public static final int abc_secondary_text_material_light = 2131099668;
        public static final int abc_tint_btn_checkable = 2131099669;
        public static final int abc_tint_default = 2131099670;
        public static final int abc_tint_edittext = 2131099671;
        public static final int abc_tint_seek_thumb = 2131099672;
        public static final int abc_tint_spinner = 2131099673;
        public static final int abc_tint_switch_track = 2131099674;
        public static final int accent_material_dark = 2131099675;
        public static final int accent_material_light = 2131099676;
        public static final int actionbar_background = 2131099677;
        public static final int actionbar_separator_color = 2131099678;
        public static final int actionbar_subtitle = 2131099679;
        public static final int application_base_color = 2131099680;
        public static final int autocomplete_background = 2131099681;
        public static final int autocomplete_icon_bg_l1 = 2131099682;
        public static final int autocomplete_icon_bg_l2 = 2131099683;
        public static final int autocomplete_text_color = 2131099684;
        public static final int avo_nativead_colorBlack80PercentTransparency = 2131099685;
        public static final int avo_nativead_colorPrimaryOrange = 2131099686;
        public static final int background_floating_material_dark = 2131099687;
        public static final int background_floating_material_light = 2131099688;
        public static final int background_gradient_bottom = 2131099689;
        public static final int background_gradient_top = 2131099690;
        public static final int background_material_dark = 2131099691;
        public static final int background_material_light = 2131099692;
        public static final int black = 2131099693;
        /**
         * The jump from 2131099693 to 2131099696 leaves two numbers unbound in this class.
         * Inserting a literal constant there would take a number that the sequence leaves unused.
         */
        public static final int border_color = 2131099696;
        public static final int bottom_menu_background = 2131099697;
        public static final int bottom_menu_forecolor = 2131099698;
        public static final int bottom_menu_selected_background_color = 2131099699;
        public static final int bright_foreground_disabled_material_dark = 2131099700;
        public static final int bright_foreground_disabled_material_light = 2131099701;
        public static final int bright_foreground_inverse_material_dark = 2131099702;
        public static final int bright_foreground_inverse_material_light = 2131099703;
        public static final int bright_foreground_material_dark = 2131099704;
        public static final int bright_foreground_material_light = 2131099705;
        public static final int btn_favorite_selected_color = 2131099706;

        /**
         * The gap from 2131099706 to 2131099711 holds bullet_color = 2131099709, assigned in the
         * static block below. A new literal constant must not take 2131099709.
         */
        public static final int button_material_dark = 2131099711;
        public static final int button_material_light = 2131099712;
        public static final int cardview_dark_background = 2131099713;
        public static final int cardview_light_background = 2131099714;
        public static final int cardview_shadow_end_color = 2131099715;
        public static final int cardview_shadow_start_color = 2131099716;
        /**
         * clickable_word_color = 2131099722 from the static block falls between
         * choose_level_btn_icon_color (2131099721) and color_primary_dark (2131099723), so there
         * is no free number between those two lines.
         */
        public static final int choose_level_btn_color = 2131099720;
        public static final int choose_level_btn_icon_color = 2131099721;
        public static final int color_primary_dark = 2131099723;

        //Facebook
        public static final int com_facebook_blue = 2131099724;
        public static final int com_facebook_button_background_color = 2131099725;
        public static final int com_facebook_button_background_color_disabled = 2131099726;
        public static final int com_facebook_button_background_color_focused = 2131099727;
        public static final int com_facebook_button_background_color_focused_disabled = 2131099728;
        public static final int com_facebook_button_background_color_pressed = 2131099729;
        public static final int com_facebook_button_background_color_selected = 2131099730;
        public static final int com_facebook_button_border_color_focused = 2131099731;
        public static final int com_facebook_button_login_background_color = 2131099732;
        public static final int com_facebook_button_login_silver_background_color = 2131099733;
        public static final int com_facebook_button_login_silver_background_color_pressed = 2131099734;
        public static final int com_facebook_button_send_background_color = 2131099735;
        public static final int com_facebook_button_send_background_color_pressed = 2131099736;
        public static final int com_facebook_button_text_color = 2131099737;
        public static final int com_facebook_device_auth_text = 2131099738;
        public static final int com_facebook_likeboxcountview_border_color = 2131099739;
        public static final int com_facebook_likeboxcountview_text_color = 2131099740;
        public static final int com_facebook_likeview_text_color = 2131099741;
        public static final int com_facebook_messenger_blue = 2131099742;
        public static final int com_facebook_send_button_text_color = 2131099743;

        public static final int com_smart_login_code = 2131099744;

        //Google
        public static final int common_google_signin_btn_text_dark = 2131099745;
        public static final int common_google_signin_btn_text_dark_default = 2131099746;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099747;
        public static final int common_google_signin_btn_text_dark_focused = 2131099748;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099749;
        public static final int common_google_signin_btn_text_light = 2131099750;
        public static final int common_google_signin_btn_text_light_default = 2131099751;
        public static final int common_google_signin_btn_text_light_disabled = 2131099752;
        public static final int common_google_signin_btn_text_light_focused = 2131099753;
        public static final int common_google_signin_btn_text_light_pressed = 2131099754;
        public static final int common_google_signin_btn_tint = 2131099755;

        public static final int contact_edittext = 2131099756;

        public static final int contact_text = 2131099757;
        public static final int contact_us_bg = 2131099758;
        public static final int contact_us_sub_headline = 2131099759;
        public static final int correct_answer_background_color = 2131099763;
        public static final int custom_theme_background = 2131099764;

        public static final int design_bottom_navigation_shadow_color = 2131099765;

        public static final int design_error = 2131099766;
        public static final int design_fab_shadow_end_color = 2131099767;
        public static final int design_fab_shadow_mid_color = 2131099768;
        public static final int design_fab_shadow_start_color = 2131099769;
        public static final int design_fab_stroke_end_inner_color = 2131099770;
        public static final int design_fab_stroke_end_outer_color = 2131099771;
        public static final int design_fab_stroke_top_inner_color = 2131099772;
        public static final int design_fab_stroke_top_outer_color = 2131099773;
        public static final int design_snackbar_background_color = 2131099774;
        public static final int design_tint_password_toggle = 2131099775;
        public static final int dialog_text_color = 2131099776;
        public static final int dictionarySubTitles = 2131099777;
        public static final int dim_foreground_disabled_holo_light = 2131099778;
        public static final int dim_foreground_disabled_material_dark = 2131099779;
        public static final int dim_foreground_disabled_material_light = 2131099780;
        public static final int dim_foreground_material_dark = 2131099781;
        public static final int dim_foreground_material_light = 2131099782;
        public static final int emphasized_icon_color = 2131099783;
        public static final int error_color_material = 2131099784;
        public static final int error_label_text_color = 2131099785;
        /**
         * error_msg_icon_color = 2131099786 from the static block fills the single missing number
         * between error_label_text_color (2131099785) and error_text_color (2131099787).
         */
        public static final int error_text_color = 2131099787;
        public static final int example_sentences_background = 2131099788;
        public static final int example_sentences_color = 2131099789;
        public static final int exo_edit_mode_background_color = 2131099790;
        public static final int foreground_material_dark = 2131099799;
        public static final int foreground_material_light = 2131099800;
        public static final int forgot_pass_link = 2131099801;
        public static final int games_background = 2131099803;
        public static final int highlighted_text_material_dark = 2131099806;
        public static final int highlighted_text_material_light = 2131099807;
        public static final int image_game_helper_color = 2131099813;
        public static final int info_bubble_background = 2131099815;
        public static final int info_bubble_icon_color = 2131099816;
        public static final int info_tip_tile_background = 2131099817;
        public static final int informative_text_color = 2131099818;
        public static final int learn_words_background = 2131099819;
        public static final int material_blue_grey_800 = 2131099830;
        public static final int material_blue_grey_900 = 2131099831;
        public static final int material_blue_grey_950 = 2131099832;
        public static final int material_deep_teal_200 = 2131099833;
        public static final int material_deep_teal_500 = 2131099834;
        public static final int material_grey_100 = 2131099835;
        public static final int material_grey_300 = 2131099836;
        public static final int material_grey_50 = 2131099837;
        public static final int material_grey_600 = 2131099838;
        public static final int material_grey_800 = 2131099839;
        public static final int material_grey_850 = 2131099840;
        public static final int material_grey_900 = 2131099841;
        /**
         * Two separate constants with adjacent values 2131099852 and 2131099853. Code that uses
         * one does not see a change made to the other.
         */
        public static final int my_words_backgroud = 2131099852;
        public static final int my_words_background = 2131099853;
        public static final int notification_action_color_filter = 2131099854;
        public static final int notification_icon_bg_color = 2131099855;
        public static final int notification_material_background_media_default_color = 2131099856;
        public static final int partly_white_color = 2131099857;
        public static final int pre_register_screen_background = 2131099859;
        public static final int preference_category_color = 2131099860;
        public static final int preference_color_selector = 2131099861;
        public static final int preference_fallback_accent_color = 2131099862;

        public static final int preference_title_color = 2131099863;
        public static final int primary_dark_material_dark = 2131099864;
        public static final int primary_dark_material_light = 2131099865;
        public static final int primary_material_dark = 2131099866;
        public static final int primary_material_light = 2131099867;
        public static final int primary_text_default_material_dark = 2131099868;
        public static final int primary_text_default_material_light = 2131099869;
        public static final int primary_text_disabled_material_dark = 2131099870;
        public static final int primary_text_disabled_material_light = 2131099871;
        public static final int purchase_item_text = 2131099872;
        public static final int quick_link_btn_color = 2131099873;
        public static final int quiz_background = 2131099876;
        /**
         * The double underscore is part of the name, and it sorts before quiz_tab_bg because '_'
         * precedes 'b'. Renaming it without moving it breaks the ordering of this list.
         */
        public static final int quiz_tab__default_bg = 2131099884;
        public static final int quiz_tab__default_text_color = 2131099885;
        public static final int quiz_tab_bg = 2131099886;
        public static final int quiz_tab_tab_navigator_background = 2131099887;
        public static final int quiz_tab_tab_navigator_selected_marker = 2131099888;
        public static final int quiz_tab_tab_navigator_un_selected_marker = 2131099889;

        public static final int quiz_unlock_dialog_background = 2131099891;
        public static final int red = 2131099892;
        public static final int rippleStandartBtnColor = 2131099893;
        public static final int rippleStandartColor = 2131099894;
        public static final int ripple_material_dark = 2131099895;
        public static final int ripple_material_light = 2131099896;
        public static final int rounded_drawable_color = 2131099897;
        public static final int rounded_drawable_shadow_color = 2131099898;
        public static final int screen_bottom_part_background = 2131099899;
        public static final int search_dark_background = 2131099900;
        public static final int search_dark_hint = 2131099901;
        public static final int search_dark_icon = 2131099902;
        public static final int search_dark_text = 2131099903;
        public static final int search_dark_text_highlight = 2131099904;
        public static final int search_light_background = 2131099905;

        public static final int search_light_hint = 2131099906;
        public static final int search_light_icon = 2131099907;
        public static final int search_light_text = 2131099908;
        public static final int search_light_text_highlight = 2131099909;
        public static final int search_row_background = 2131099910;
        public static final int search_row_forecolor = 2131099911;
        public static final int search_row_hint_color = 2131099912;
        public static final int search_row_searchbox_background = 2131099913;
        public static final int search_shadow_layout = 2131099914;
        public static final int secondary_text_default_material_dark = 2131099915;
        public static final int secondary_text_default_material_light = 2131099916;
        public static final int secondary_text_disabled_material_dark = 2131099917;
        public static final int secondary_text_disabled_material_light = 2131099918;

        public static final int send_button1_1 = 2131099920;
        public static final int send_button1_2 = 2131099921;
        public static final int send_button2_1 = 2131099922;
        public static final int send_button2_2 = 2131099923;
        public static final int send_button_text_color = 2131099924;
        public static final int sentence_date = 2131099925;
        public static final int share_dialog_background = 2131099926;
        public static final int speakerMultichoiceColor = 2131099927;
        public static final int speaker_control_color = 2131099928;
        public static final int strong_divider_color = 2131099930;
        public static final int switch_color_selector = 2131099931;
        public static final int switch_thumb_disabled_material_dark = 2131099932;
        public static final int switch_thumb_disabled_material_light = 2131099933;
        public static final int switch_thumb_material_dark = 2131099934;
        public static final int switch_thumb_material_light = 2131099935;
        public static final int switch_thumb_normal_material_dark = 2131099936;
        public static final int switch_thumb_normal_material_light = 2131099937;
        public static final int synonymsBackground = 2131099938;
        public static final int tile_underline_background = 2131099944;
        public static final int tooltip_background_dark = 2131099946;
        public static final int tooltip_background_light = 2131099947;
        public static final int top_background_color = 2131099948;
        public static final int translate_result_input_meaning = 2131099949;
        public static final int translate_result_output = 2131099950;
        public static final int translate_result_part_of_speech = 2131099951;
        public static final int user_input_hint_text = 2131099952;
        public static final int user_input_search_hint_color = 2131099953;
        public static final int user_input_text = 2131099954;
        public static final int v_mark_color = 2131099955;
        public static final int voice_list_divider = 2131099956;
        public static final int white = 2131099957;
        public static final int white_in_press = 2131099958;
        public static final int worng_answer_background_color = 2131099961;
        public static final int x_mark_color = 2131099964;

        /**
         * Blank finals. Each one must be assigned exactly once in the static block below, and none
         * of them can be used where Java requires a constant expression, such as a case label.
         * Adding a field here without an assignment fails to compile.
         */
        public static final int bullet_color;
        public static final int clickable_word_color;
        public static final int error_msg_icon_color;
        public static final int generic_app_theme_color;
        public static final int hint_bubble_color;
        public static final int link_text_color;
        public static final int popup_title_color;

        // Assigned at class initialization, so not inlined as compile-time constants
        static {
            // Each value fills a gap in the sorted literal list above. For example, 2131099709
            // lies between btn_favorite_selected_color (2131099706) and button_material_dark
            // (2131099711). The first read of any field in this block runs the static block, so
            // callers see these numbers only at run time. Changing one here takes effect without
            // recompiling those callers.
            bullet_color = 2131099709;
            clickable_word_color = 2131099722;
            error_msg_icon_color = 2131099786;
            generic_app_theme_color = 2131099804;
            // hint_bubble_color = 2131099808 follows highlighted_text_material_light (2131099807),
            // and link_text_color = 2131099821 lies after learn_words_background (2131099819).
            // Both numbers are therefore taken, even though no literal line shows them.
            hint_bubble_color = 2131099808;
            link_text_color = 2131099821;
            // popup_title_color = 2131099858 is the one value between partly_white_color
            // (2131099857) and pre_register_screen_background (2131099859).
            popup_title_color = 2131099858;
        }

    }
}
