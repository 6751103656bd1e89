package com.elmerel.dictionary;

/**
 * Holder for int identifiers only. It has no fields or methods of its own, so all reads go through
 * the nested constant classes.
 */
public final class ResourceIds {

    /**
     * Every field here is a public static final int. A field with a constant initializer is a
     * compile-time constant, so javac copies its number into each class that reads it. A changed
     * value reaches a reader only after that reader is recompiled.
     */
    public static final class StringIds {

        /**
         * Code that receives only the int cannot tell two fields apart if they share a value. Any
         * value added here must differ from every other one in this class.
         */
        public static final int SettingsActivityTitle = 2131624040;

        public static final int TOSActivityTitle = 2131624041;

        public static final int WebsiteLinkTitle = 2131624053;

        public static final int WordListMetaDataActivitySubTitle = 2131624055;

        public static final int WordListMetaDataActivityTitle = 2131624056;

        public static final int YoutubeUrls = 2131624058;

        public static final int abc_action_bar_home_description = 2131624059;

        public static final int abc_action_bar_up_description = 2131624060;

        public static final int abc_action_menu_overflow_description = 2131624061;

        public static final int abc_action_mode_done = 2131624062;

        public static final int abc_activity_chooser_view_see_all = 2131624063;

        public static final int abc_activitychooserview_choose_application = 2131624064;

        public static final int abc_capital_off = 2131624065;

        public static final int abc_capital_on = 2131624066;

        public static final int abc_font_family_body_1_material = 2131624067;

        public static final int abc_font_family_body_2_material = 2131624068;

        public static final int abc_font_family_button_material = 2131624069;

        public static final int abc_font_family_caption_material = 2131624070;

        public static final int abc_font_family_display_1_material = 2131624071;

        public static final int abc_font_family_display_2_material = 2131624072;

        public static final int abc_font_family_display_3_material = 2131624073;

        public static final int abc_font_family_display_4_material = 2131624074;

        public static final int TRANSLATION_TYPE_FROM_ENGLISH;

        public static final int TRANSLATION_TYPE_TO_ENGLISH;

        public static final int SERVICE_URL_TAG_CORRECTIONLIST_L2;

        public static final int SERVICE_URL_TAG_CORRECTIONLIST_WORD;

        public static final int SERVICE_URL_TAG_MACHINETRANSLATE;

        public static final int SERVICE_URL_TAG_MACHINETRANSLATE_RESULT;

        /**
         * The number is unrelated to where the field sits in the file. Moving a declaration
         * changes nothing for readers, because only the value is compiled into them.
         */
        public static final int SERVICE_URL_TAG_MACHINETRANSLATE_SERVER_BRAND = 2131624002;

        /**
         * A field with a constant initializer is a constant expression, so it can serve as a
         * switch case label in readers. Changing it to a value already used by another label in
         * the same switch stops that switch from compiling.
         */
        public static final int SERVICE_URL_TAG_MACHINETRANSLATE_TRANSLATE = 2131624003;

        public static final int SERVICE_URL_TAG_MACHINETRANSLATE_TRANSLATE_SERVER_NAME = 2131624004;

        public static final int SERVICE_URL_TAG_QUERY;

        public static final int SERVICE_URL_TAG_RESULTTYPE;

        public static final int SERVICE_URL_TAG_RESULTTYPE_MATCH;

        public static final int SERVICE_URL_TAG_RESULTTYPE_NORESULT;

        public static final int SERVICE_URL_TAG_RESULTTYPE_SUGGESTIONS;

        public static final int SERVICE_URL_TAG_REVISELIST;

        public static final int SERVICE_URL_TAG_REVISELIST_L2;

        public static final int SERVICE_URL_TAG_REVISELIST_VALUE;

        public static final int SERVICE_URL_TAG_STATUS;

        public static final int SERVICE_URL_TAG_TOKENS;

        public static final int SERVICE_URL_TAG_TRANSLATIONTYPE;

        public static final int SERVICE_URL_TAG_WORDS;

        public static final int SERVICE_URL_TAG_WORDSL2;

        public static final int SERVICE_URL_TAG_WORDS_ID;

        /**
         * Readers refer to this name exactly as spelled here. Renaming it means changing every
         * reference, while the compiled value in existing readers stays as it was.
         */
        public static final int SERVICE_URL_TAG_WORDS_INFLECTTIONS;

        public static final int SERVICE_URL_TAG_WORDS_INFLECTTIONS_CODE;

        public static final int SERVICE_URL_TAG_WORDS_INFLECTTIONS_TEXT;

        public static final int SERVICE_URL_TAG_WORDS_INFLECTTIONS_TITLE;

        public static final int SERVICE_URL_TAG_WORDS_INPUTLANGUAGEMEANINGS;

        public static final int SERVICE_URL_TAG_WORDS_INPUTLANGUAGEMEANINGS_DISPLAYTEXT;

        public static final int SERVICE_URL_TAG_WORDS_INPUTLANGUAGEMEANINGS_SOUNDURL;

        public static final int SERVICE_URL_TAG_WORDS_OUTPUTLANGUAGEMEANINGS;

        public static final int SERVICE_URL_TAG_WORDS_OUTPUTLANGUAGEMEANINGS_DISPLAYTEXT;

        public static final int SERVICE_URL_TAG_WORDS_OUTPUTLANGUAGEMEANINGS_SOUNDURL;

        public static final int SERVICE_URL_TAG_WORDS_PARTOFSPEECH;

        public static final int SERVICE_URL_TAG_WORDS_SAMPLESENTENCES;

        public static final int SERVICE_URL_TAG_WORDS_WIKIPEDIALIST;

        public static final int SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_CONTENT;

        public static final int SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_FROMLANGUAGE;

        public static final int SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_FROMTITLE;

        public static final int SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_REDIRECTIONS;

        public static final int SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_RESULTTYPE;

        public static final int SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_TOLANGUAGE;

        public static final int SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_TOTITLE;

        public static final int abc_font_family_headline_material = 2131624075;

        public static final int abc_font_family_menu_material = 2131624076;

        public static final int abc_font_family_subhead_material = 2131624077;

        public static final int abc_font_family_title_material = 2131624078;

        public static final int abc_search_hint = 2131624079;

        public static final int abc_searchview_description_clear = 2131624080;

        public static final int abc_searchview_description_query = 2131624081;

        public static final int abc_searchview_description_search = 2131624082;

        public static final int abc_searchview_description_submit = 2131624083;

        public static final int abc_searchview_description_voice = 2131624084;

        public static final int abc_shareactionprovider_share_with = 2131624085;

        public static final int abc_shareactionprovider_share_with_application = 2131624086;

        public static final int abc_toolbar_collapse_description = 2131624087;

        public static final int about_category = 2131624088;

        public static final int about_us_text = 2131624089;

        public static final int action_settings = 2131624090;

        public static final int add_to_favorite_no_internet_message;

        public static final int add_to_favorite_toast;

        public static final int app_name = 2131624095;

        public static final int appbar_scrolling_view_behavior = 2131624096;

        /**
         * This holds an int id, not the identifier text itself. Using the number directly as a
         * string would produce its decimal digits, not the named value.
         */
        public static final int applicationId = 2131624097;

        public static final int avo_nativead_default_ad_attribution_text = 2131624098;

        public static final int avo_nativead_default_call_to_action_text = 2131624099;

        public static final int back_to_choose_level_string = 2131624100;

        public static final int bar_query_hint = 2131624101;

        public static final int beta_end_message = 2131624102;

        public static final int bottom_menu_home_caption = 2131624103;

        public static final int bottom_menu_my_zone_caption = 2131624104;

        public static final int bottom_menu_practice_caption = 2131624105;

        public static final int bottom_menu_quiz_caption = 2131624106;

        public static final int bottom_sheet_behavior = 2131624107;

        public static final int britannica_font_autocomplete_l1 = 2131624108;

        public static final int britannica_font_autocomplete_l2 = 2131624109;

        public static final int britannica_font_bomb = 2131624110;

        public static final int britannica_font_char_book = 2131624111;

        public static final int britannica_font_char_favorite_marked = 2131624112;

        public static final int britannica_font_char_favorite_unmarked = 2131624113;

        public static final int britannica_font_char_home_screen_my_words = 2131624114;

        public static final int britannica_font_char_home_screen_term_of_day = 2131624115;

        public static final int britannica_font_char_question_mark = 2131624116;

        public static final int britannica_font_char_speaker = 2131624117;

        public static final int britannica_font_close = 2131624118;

        public static final int britannica_font_collapse = 2131624119;

        public static final int britannica_font_envelope = 2131624120;

        public static final int britannica_font_expand = 2131624121;

        public static final int britannica_font_flip = 2131624122;

        public static final int britannica_font_game_controller = 2131624123;

        public static final int britannica_font_home = 2131624124;

        public static final int britannica_font_image_game = 2131624125;

        public static final int britannica_font_info;

        public static final int britannica_font_joker = 2131624127;

        public static final int britannica_font_l1 = 2131624128;

        public static final int britannica_font_left_arrow = 2131624129;

        public static final int britannica_font_mute_game_sound = 2131624130;

        public static final int britannica_font_myzone = 2131624131;

        public static final int britannica_font_no_internet;

        public static final int britannica_font_quick_quiz = 2131624133;

        public static final int britannica_font_quiz = 2131624134;

        public static final int britannica_font_remove_ads = 2131624135;

        public static final int britannica_font_right_arrow = 2131624136;

        public static final int britannica_font_share = 2131624137;

        public static final int britannica_font_speaker_placeholder = 2131624138;

        public static final int britannica_font_star_placeholder = 2131624139;

        public static final int britannica_font_tip = 2131624140;

        public static final int britannica_font_to_english_icon = 2131624141;

        public static final int britannica_font_un_mute_game_sound = 2131624142;

        public static final int britannica_font_v_mark = 2131624143;

        public static final int britannica_font_vocabulary = 2131624144;

        public static final int britannica_font_x_mark = 2131624145;

        /**
         * Readers refer to this name exactly as spelled, and it sits next to similarly named
         * fields. Code that looks it up by a guessed spelling will not compile.
         */
        public static final int britannica_fonx_contact_us = 2131624146;

        public static final int button_prompt_cancel = 2131624155;

        public static final int button_prompt_login = 2131624156;

        public static final int buy_coins = 2131624157;

        public static final int change = 2131624161;

        public static final int change_language_message = 2131624162;

        public static final int change_password_cur_pas = 2131624163;

        public static final int change_password_new_pas = 2131624164;

        public static final int change_password_new_pas_repeat = 2131624165;

        public static final int change_password_submit = 2131624166;

        public static final int change_password_title = 2131624167;

        public static final int character_counter_pattern = 2131624168;

        public static final int client_name;

        public static final int close_dialog = 2131624184;

        public static final int coins_num = 2131624185;

        public static final int com_facebook_device_auth_instructions = 2131624186;

        public static final int com_facebook_image_download_unknown_error = 2131624187;

        public static final int com_facebook_internet_permission_error_message = 2131624188;

        public static final int com_facebook_internet_permission_error_title = 2131624189;

        public static final int com_facebook_like_button_liked = 2131624190;

        public static final int com_facebook_like_button_not_liked = 2131624191;

        public static final int com_facebook_loading = 2131624192;

        public static final int com_facebook_loginview_cancel_action = 2131624193;

        public static final int com_facebook_loginview_log_in_button = 2131624194;

        public static final int com_facebook_loginview_log_in_button_continue = 2131624195;

        public static final int com_facebook_loginview_log_in_button_long = 2131624196;

        public static final int com_facebook_loginview_log_out_action = 2131624197;

        public static final int com_facebook_loginview_log_out_button = 2131624198;

        public static final int com_facebook_loginview_logged_in_as = 2131624199;

        public static final int com_facebook_loginview_logged_in_using_facebook = 2131624200;

        public static final int com_facebook_send_button_text = 2131624201;

        public static final int com_facebook_share_button_text = 2131624202;

        public static final int com_facebook_smart_device_instructions = 2131624203;

        public static final int com_facebook_smart_device_instructions_or = 2131624204;

        public static final int com_facebook_smart_login_confirmation_cancel = 2131624205;

        public static final int com_facebook_smart_login_confirmation_continue_as = 2131624206;

        public static final int com_facebook_smart_login_confirmation_title = 2131624207;

        public static final int com_facebook_tooltip_default = 2131624208;

        public static final int com_facebook_usersettingsfragment_log_in_button = 2131624209;

        public static final int common_google_play_services_enable_button = 2131624210;

        public static final int common_google_play_services_enable_text = 2131624211;

        public static final int common_google_play_services_enable_title = 2131624212;

        public static final int common_google_play_services_install_button = 2131624213;

        public static final int common_google_play_services_install_text = 2131624214;

        public static final int common_google_play_services_install_title = 2131624215;

        public static final int common_google_play_services_notification_channel_name = 2131624216;

        public static final int common_google_play_services_notification_ticker = 2131624217;

        public static final int common_google_play_services_unknown_issue = 2131624218;

        public static final int common_google_play_services_unsupported_text = 2131624219;

        public static final int common_google_play_services_update_button = 2131624220;

        public static final int common_google_play_services_update_text = 2131624221;

        public static final int common_google_play_services_update_title = 2131624222;

        public static final int common_google_play_services_updating_text = 2131624223;

        public static final int common_google_play_services_wear_update_text = 2131624224;

        public static final int common_open_on_phone = 2131624225;

        public static final int common_signin_button_text = 2131624226;

        public static final int common_signin_button_text_long = 2131624227;

        public static final int contact_us_bad_email_format = 2131624228;

        public static final int contact_us_cannot_send_dialog_message = 2131624229;

        public static final int contact_us_cannot_send_dialog_title = 2131624230;

        public static final int contact_us_content_headline = 2131624231;

        public static final int contact_us_email_headline = 2131624232;

        public static final int contact_us_go_on = 2131624233;

        public static final int contact_us_header = 2131624234;

        public static final int contact_us_message_sent_dialog_message = 2131624235;

        public static final int contact_us_missing_param_dialog_message = 2131624236;

        public static final int contact_us_name_headline = 2131624237;

        public static final int contact_us_no_content_msg = 2131624238;

        public static final int contact_us_phone_headline = 2131624239;

        public static final int contact_us_send_button_text = 2131624240;

        public static final int contact_us_sending = 2131624241;

        public static final int contact_us_sub_headline = 2131624242;

        public static final int contact_us_subject = 2131624243;

        public static final int contact_us_subject_headline = 2131624244;

        public static final int copy_to_clipboard = 2131624245;

        public static final int cur_lang = 2131624246;

        public static final int default_default_preferences = 2131624247;

        public static final int default_default_preferences_prod = 2131624248;

        public static final int dialog_cancel_button = 2131624250;

        /**
         * The name is used as spelled by every reader. Renaming it changes source references only,
         * not the number compiled into them.
         */
        public static final int dialog_choose_speach_language_msg = 2131624251;

        public static final int dialog_ok_button = 2131624252;

        public static final int dialog_retry_button = 2131624253;

        public static final int dialog_speech_english = 2131624254;

        public static final int dialog_speech_msg = 2131624255;

        public static final int dialog_speech_other = 2131624256;

        public static final int dictionary_no_internet_message = 2131624257;

        public static final int don_t_play_sound_on_notification = 2131624259;

        public static final int email_sent_to_support_dialog_msg = 2131624261;

        public static final int emphasize_reverse_translate_text;

        public static final int empty = 2131624263;

        public static final int error_dialog_btn_text = 2131624265;

        public static final int error_drupal_unavailable = 2131624266;

        public static final int error_network_message = 2131624267;

        public static final int error_uncaught_message = 2131624268;

        public static final int error_voice_recognizer_not_available = 2131624269;

        public static final int example_sentence_prefix_char = 2131624270;

        public static final int example_sentences_expand = 2131624271;

        public static final int example_sentences_less = 2131624272;

        public static final int example_sentences_title = 2131624273;

        public static final int exo_controls_fastforward_description = 2131624274;

        public static final int exo_controls_next_description = 2131624275;

        public static final int exo_controls_pause_description = 2131624276;

        public static final int exo_controls_play_description = 2131624277;

        public static final int exo_controls_previous_description = 2131624278;

        public static final int exo_controls_rewind_description = 2131624279;

        public static final int exo_controls_stop_description = 2131624280;

        public static final int expand_button_title = 2131624281;

        public static final int facebook_logout = 2131624282;

        public static final int failure_sending_mail_to_support_dialog_msg = 2131624283;

        public static final int favorite_limit_btn_text = 2131624284;

        public static final int favorite_limit_msg = 2131624285;

        public static final int fcm_fallback_notification_channel_label = 2131624286;

        public static final int firebase_channel_name = 2131624288;

        public static final int first_quick_quiz_teaser = 2131624290;

        public static final int first_quick_quiz_teaser_english_instructions = 2131624291;

        public static final int first_quick_quiz_teaser_instructions = 2131624292;

        public static final int get_free_coins = 2131624304;

        public static final int get_grammar_coins = 2131624305;

        public static final int get_personal_coins = 2131624306;

        public static final int get_vocab_coins = 2131624307;

        public static final int go_to_login = 2131624308;

        public static final int got_it = 2131624313;

        public static final int got_it_dont_show_again = 2131624314;

        public static final int grow_vocabulary = 2131624315;

        public static final int hello_world = 2131624316;

        public static final int hide_notifications = 2131624317;

        public static final int home_live_tile_word_of_the_day_header = 2131624332;

        public static final int home_live_tile_word_of_the_day_sub_header = 2131624333;

        /**
         * This field is an int id, not the host text. Building a URL from it directly would embed
         * the decimal number.
         */
        public static final int host_name = 2131624334;

        public static final int how_to_make_purchase_title = 2131624335;

        public static final int image_game_login_cancel = 2131624363;

        public static final int image_game_login_message = 2131624364;

        public static final int image_game_login_ok = 2131624365;

        public static final int image_game_login_title = 2131624366;
        /**
         * Although named like a layout setting, the field is a plain int id. It cannot be passed
         * where a gravity value is expected without first resolving what it identifies.
         */
        public static final int interfaceGravity = 2131624381;
        public static final int interface_language = 2131624382;
        /**
         * Despite the is prefix, this holds an int, not a boolean. Java will not accept it in a
         * condition, so the setting has to be read through what the id identifies.
         */
        public static final int isAdsEnable = 2131624383;
        public static final int lang = 2131624385;
        public static final int lang_name = 2131624386;
        public static final int lang_short_name = 2131624387;
        public static final int level_title = 2131624397;
        public static final int list_empty_msg = 2131624398;
        public static final int listen_word_no_internet_message;
        public static final int live_tile_premium_description = 2131624406;
        public static final int loading = 2131624407;
        public static final int localize_consts_class = 2131624408;
        public static final int login_button_text = 2131624415;
        public static final int login_facebook_invalid_mail_msg = 2131624416;

        public static final int login_forgot_pass_contact_us_subject = 2131624417;

        public static final int login_forgotpassword_btn_caption = 2131624418;
        /**
         * Like its neighbours, this holds only an int id for a storage field name, not the name
         * itself or any stored data.
         */
        public static final int login_helper_storage_authentication_token_field = 2131624419;
        public static final int login_helper_storage_password_field = 2131624420;
        /**
         * Readers use this name exactly as spelled. Keeping the spelling keeps every existing
         * reference compiling.
         */
        public static final int login_helper_storage_remeber_cerdentials_field = 2131624421;
        public static final int login_helper_storage_user_field = 2131624422;
        public static final int login_label_password = 2131624423;
        public static final int login_label_username = 2131624424;
        public static final int login_login_with_facebook = 2131624425;
        public static final int login_morfix_email_clarification = 2131624426;
        public static final int login_morfix_facebook_clarification = 2131624427;
        public static final int login_offline_msg = 2131624428;
        public static final int login_offline_title = 2131624429;
        public static final int login_popup_buttons_separator_txt = 2131624430;
        public static final int login_popup_divider_text = 2131624431;
        public static final int login_popup_favorite_click_header;
        public static final int login_popup_login_facebook = 2131624433;
        public static final int login_popup_login_morifx = 2131624434;
        public static final int login_popup_login_morifx_btn = 2131624435;
        public static final int login_popup_myzone_header = 2131624436;
        public static final int login_popup_register_morifx_btn = 2131624437;
        public static final int login_popup_skip = 2131624438;
        public static final int login_popup_startup_header = 2131624439;
        public static final int login_register_btn_caption = 2131624440;
        public static final int login_text_above_logo = 2131624441;
        public static final int logout_negative_btn = 2131624442;
        public static final int logout_positive_btn = 2131624443;
        /**
         * Field names are case-sensitive in Java. This one must be written with the same mixed
         * case at every use.
         */
        public static final int make_purchase_by_PayPal_btn = 2131624444;
        public static final int make_purchase_by_contact_us_btn = 2131624445;
        public static final int menu_settings = 2131624446;
        public static final int messenger_send_button_text = 2131624447;
        public static final int msg_cur_pass_incorrect = 2131624448;
        public static final int msg_email_not_valid = 2131624449;
        public static final int msg_field_empty = 2131624450;
        public static final int msg_generic_error;
        public static final int msg_login_details_missing = 2131624452;
        public static final int msg_login_failed = 2131624453;
        public static final int msg_no_network;
        public static final int msg_no_network_close_app = 2131624455;
        public static final int msg_no_network_try_again = 2131624456;
        public static final int msg_no_result_translation;
        public static final int msg_operation_require_internet_connection = 2131624458;
        public static final int msg_pass_changed = 2131624459;
        public static final int msg_pass_field_empty = 2131624460;
        public static final int msg_pass_not_valid = 2131624461;
        public static final int msg_passwords_dont_match = 2131624462;
        public static final int msg_service_unavailable;
        public static final int mute_sound = 2131624483;
        public static final int my_mistakes_list_title = 2131624485;
        public static final int my_translations_list_title = 2131624487;
        public static final int my_translations_loading_game_text;
        public static final int my_translations_teaser_play_your_translations = 2131624490;
        public static final int my_translations_teaser_remember_this = 2131624492;
        public static final int my_translations_teaser_share_body = 2131624493;
        public static final int my_translations_teaser_share_btn_text = 2131624494;
        public static final int my_translations_teaser_share_subject = 2131624495;
        public static final int my_words_list_title = 2131624496;
        public static final int myzone_prompt_popup = 2131624498;
        public static final int myzone_prompt_popup_no = 2131624499;
        public static final int myzone_prompt_popup_yes = 2131624500;
        public static final int navbar_learn = 2131624501;
        public static final int navbar_myzone = 2131624502;
        public static final int no = 2131624503;
        /**
         * This holds an int id, not a gravity value. Treating the number as gravity flags would
         * apply arbitrary bits.
         */
        public static final int non_english_words_gravity = 2131624504;
        public static final int ok_button = 2131624509;
        public static final int one_time = 2131624510;
        public static final int one_time_payment = 2131624511;
        public static final int p = 2131624512;
        public static final int password_toggle_content_description = 2131624513;

        /**
         * As with every field in this class, the value must stay distinct from all others here. A
         * reader switching over several of these ids could not otherwise tell this one apart.
         */
        public static final int path_password_eye = 2131624514;
    }
}
