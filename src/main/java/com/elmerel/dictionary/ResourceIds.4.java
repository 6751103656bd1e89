package com.elmerel.dictionary;

/**
 * Holds the nested class that groups string resource identifiers, including the service
 * URL tags and the translation, suggestion and Wikipedia message keys.
 */
public final class ResourceIds {
    /**
     * Every field is a public static final int, so callers only ever use the static members and
     * never need an instance. The fields fall into two sets. Those with an initializer on their
     * declaration are constant variables. Those left blank get their value in the static block
     * below. Both sets share one alphabetical field list, so you have to read the declaration, not
     * the position, to tell which set a field is in.
     */
    public static final class StringIds {
        /**
         * This is a blank final, so reading it from another class triggers initialization of
         * StringIds and picks up what the static block assigns. A new value therefore reaches
         * callers without recompiling them. It is not a constant expression, so it cannot be used
         * as a switch case label or an annotation element value.
         */
        public static final int MACHINE_TRANSLATE_CREDIT;
        public static final int PARAM_1_BASIC_TRANSLATE;
        public static final int SERVICE_URL_TAG_ALTERNATELIST;
        public static final int SERVICE_URL_TAG_ALTERNATELIST_L2;
        public static final int SERVICE_URL_TAG_ALTERNATELIST_WORD;
        public static final int SERVICE_URL_TAG_CORRECTIONLIST;
        public static final int SERVICE_URL_TAG_CORRECTIONLIST_L2;
        public static final int SERVICE_URL_TAG_CORRECTIONLIST_WORD;
        public static final int SERVICE_URL_TAG_MACHINETRANSLATE;
        public static final int SERVICE_URL_TAG_MACHINETRANSLATE_RESULT;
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
        public static final int TRANSLATION_TYPE_FROM_ENGLISH;
        public static final int TRANSLATION_TYPE_TO_ENGLISH;
        public static final int add_to_favorite_no_internet_message;
        public static final int add_to_favorite_toast;
        public static final int britannica_font_info;
        public static final int britannica_font_no_internet;
        public static final int client_name;
        public static final int emphasize_reverse_translate_text;
        public static final int listen_word_no_internet_message;
        public static final int login_popup_favorite_click_header;
        public static final int msg_generic_error;
        public static final int msg_no_network;
        public static final int msg_no_result_translation;
        public static final int msg_service_unavailable;
        public static final int my_translations_loading_game_text;
        /**
         * This field is initialized with a constant expression, so javac copies the number into
         * every class that reads it, and that read does not initialize StringIds. A changed value
         * has no effect on already compiled callers until they are rebuilt. Unlike the blank
         * fields, it can serve as a switch case label.
         */
        public static final int path_password_eye_mask_strike_through = 2131624515;
        public static final int path_password_eye_mask_visible = 2131624516;
        public static final int path_password_strike_through = 2131624517;
        public static final int personal_teaser_no_network_msg = 2131624520;
        public static final int play_sound = 2131624521;
        public static final int play_sound_on_notification = 2131624522;
        public static final int post_registration_dialog_text = 2131624523;
        public static final int post_registration_dialog_title = 2131624524;
        public static final int pre_register_header = 2131624525;
        public static final int premium_description_dictionary = 2131624526;
        public static final int premium_description_settings = 2131624527;
        public static final int premium_dialog_button_no = 2131624528;
        public static final int premium_dialog_button_yes = 2131624529;
        public static final int premium_dialog_description = 2131624530;
        public static final int premium_dialog_one_time = 2131624531;
        public static final int premium_dialog_title = 2131624532;
        public static final int premium_title = 2131624533;
        /**
         * No field takes 2131624534, which lies between premium_title (2131624533) and this field
         * (2131624535). The ids are ascending but not contiguous, so code must not step from one
         * id to the next by adding one.
         */
        public static final int purchase_btn_currency = 2131624535;
        public static final int purchase_btn_details = 2131624536;
        public static final int purchase_btn_words = 2131624537;
        public static final int purchase_by_contact_us_header = 2131624538;
        public static final int purchase_by_contact_us_subject = 2131624539;
        public static final int purchase_register_cancel = 2131624540;
        public static final int purchase_register_message = 2131624541;
        public static final int purchase_register_ok = 2131624542;
        public static final int purchase_register_title = 2131624543;
        /**
         * There is another gap here: 2131624557 is skipped between this field (2131624556) and
         * quiz_answer_false (2131624558).
         */
        public static final int quick_quizes = 2131624556;
        public static final int quiz_answer_false = 2131624558;
        public static final int quiz_answer_true = 2131624559;
        public static final int rate_us_later = 2131624581;
        public static final int rate_us_rate = 2131624582;
        public static final int rate_us_text = 2131624583;
        public static final int rate_us_title = 2131624584;
        public static final int regisratiion_register_btn_caption = 2131624585;
        public static final int registration_accept_text = 2131624586;
        public static final int registration_confirm_password_caption = 2131624587;
        public static final int registration_email_caption = 2131624588;
        public static final int registration_mailing_list_subscription = 2131624589;
        public static final int registration_name_caption = 2131624590;
        public static final int registration_password_caption = 2131624591;
        public static final int registration_response_duplicate_user_msg = 2131624592;
        public static final int registration_response_user_facebook_cancel_msg = 2131624593;
        public static final int registration_response_user_facebook_error_msg = 2131624594;
        public static final int registration_response_user_msg_failure = 2131624595;
        public static final int registration_response_user_msg_success = 2131624596;
        public static final int registration_text_above_logo = 2131624597;
        public static final int related_pharses_title = 2131624598;
        public static final int remove_ads = 2131624599;
        public static final int remove_ads_dialog_no_thanks_btn = 2131624600;
        public static final int remove_ads_dialog_remove_btn = 2131624601;
        public static final int remove_ads_dialog_text = 2131624602;
        public static final int remove_ads_dialog_title = 2131624603;
        public static final int remove_ads_text = 2131624604;
        public static final int remove_ads_title = 2131624605;
        /**
         * This blank field sits among constant neighbours. The static block assigns it 2131624606,
         * which falls between remove_ads_title (2131624605) and report_ad_message (2131624607), so
         * the numbers follow the alphabetical order of the names across both sets.
         */
        public static final int remove_from_favorite_toast;
        public static final int report_ad_message = 2131624607;
        public static final int report_ad_reason_imagery = 2131624608;
        public static final int report_ad_reason_inappropriate = 2131624609;
        public static final int report_ad_reason_misleading = 2131624610;
        public static final int report_ad_reason_not_specified = 2131624611;
        public static final int report_ad_reason_playAudio = 2131624612;
        public static final int report_ad_reason_shaky = 2131624613;
        public static final int report_ad_reason_unwantedBehavior = 2131624614;
        public static final int report_ad_title_reason = 2131624615;
        public static final int reset_password_btn_text = 2131624616;
        public static final int reset_password_facebook_user_text = 2131624617;
        public static final int reset_password_invalid_mail_text = 2131624618;
        public static final int reset_password_not_fount_text = 2131624619;
        public static final int reset_password_success_text = 2131624620;
        public static final int reset_password_title = 2131624621;
        /**
         * This field is blank, and the static block assigns it 2131624623. That is one below
         * revise_oops_header (2131624624), which is a constant, so the two neighbours differ in
         * whether callers see a changed value without recompiling.
         */
        public static final int reverse_translations;
        public static final int revise_oops_header = 2131624624;
        public static final int s1 = 2131624625;
        public static final int s2 = 2131624626;
        public static final int s3 = 2131624627;
        public static final int s4 = 2131624628;
        public static final int s5 = 2131624629;
        public static final int s6 = 2131624630;
        public static final int s7 = 2131624631;
        public static final int search_app_name = 2131624632;
        public static final int search_behavior = 2131624633;
        public static final int search_behavior2 = 2131624634;
        public static final int search_menu_title = 2131624635;
        public static final int settings_about_us_title = 2131624640;
        public static final int settings_disable_notifications = 2131624641;
        public static final int settings_enable_notifications = 2131624642;
        public static final int settings_license_title = 2131624643;
        public static final int settings_menu_contactus = 2131624644;
        public static final int settings_menu_login = 2131624645;
        public static final int settings_menu_logout = 2131624646;
        public static final int settings_menu_mute_sound = 2131624647;
        public static final int settings_menu_un_mute_sound = 2131624648;
        public static final int settings_notifications_category = 2131624649;
        public static final int settings_remove_ads_summary = 2131624650;
        public static final int settings_upgrade_personal_list_summary = 2131624651;
        public static final int share_app_dialog_message = 2131624652;
        public static final int share_app_dialog_not_now_btn = 2131624653;
        public static final int share_app_dialog_ok_btn = 2131624654;
        public static final int share_app_dialog_title = 2131624655;
        public static final int share_body = 2131624656;
        public static final int share_subject = 2131624657;
        public static final int share_tutorial_back = 2131624658;
        public static final int share_tutorial_got_it = 2131624659;
        public static final int share_tutorial_next = 2131624660;
        public static final int share_tutorial_title = 2131624661;
        public static final int show_notifications = 2131624662;
        public static final int show_notifications_title = 2131624663;
        public static final int sound_enabled = 2131624664;
        public static final int sound_muted = 2131624665;
        public static final int sound_notifications = 2131624666;
        public static final int splash_collaboration_text = 2131624669;
        public static final int splash_loading_text = 2131624670;
        public static final int splash_title = 2131624671;
        public static final int star_tip_text;
        public static final int status_bar_notification_info_overflow = 2131624674;
        public static final int suggestions_header_alternate;
        public static final int suggestions_header_alternate_l2;
        public static final int suggestions_header_correction;
        public static final int suggestions_header_correction_l2;
        public static final int suggestions_header_revise;
        public static final int suggestions_header_revise_l2;
        public static final int summary_collapsed_preference_list = 2131624681;
        public static final int switch_off = 2131624683;
        public static final int switch_on = 2131624684;
        public static final int synonym_title = 2131624685;
        public static final int synonyms_details_title;
        public static final int synonyms_expension_see_link;
        public static final int tip_myzone_login_msg = 2131624688;
        public static final int tip_reverse_translate_icon = 2131624689;
        public static final int tip_reverse_translate_text = 2131624690;
        public static final int tip_star_icon;
        public static final int tip_star_text;
        public static final int tos_text = 2131624696;
        public static final int translation_example_sentences_header = 2131624697;
        public static final int update_my_word_list_size_title = 2131624699;
        public static final int update_word_list_size_purchase_description = 2131624700;
        public static final int update_word_list_size_success_msg = 2131624701;
        public static final int upgrade_personal_list_title = 2131624703;
        public static final int upgrade_version_message = 2131624704;
        public static final int upgrade_version_ok = 2131624705;
        public static final int upgrade_version_remind_me_later = 2131624706;
        public static final int upgrade_version_title = 2131624707;
        public static final int upgrade_word_list_action_bar_title = 2131624708;
        public static final int upgrade_word_list_by_representative_action_bar_sub_title = 2131624709;
        public static final int upgrade_word_list_dialog_message = 2131624710;
        public static final int upgrade_word_list_dialog_ok_btn = 2131624711;
        public static final int upgrade_word_list_dialog_skip_btn = 2131624712;
        public static final int upgrade_word_list_dialog_title = 2131624713;
        public static final int upgrade_word_list_email_subject = 2131624714;
        public static final int v7_preference_off = 2131624715;
        public static final int v7_preference_on = 2131624716;
        public static final int voice_prompt = 2131624717;
        public static final int what_it_means_quiz_instruction = 2131624718;
        public static final int whats_new_msg = 2131624719;
        public static final int whats_new_ok = 2131624720;
        public static final int whats_new_title = 2131624721;
        public static final int wikipedia_further_info = 2131624722;
        public static final int wikipedia_further_info_close_btn = 2131624723;
        public static final int wikipedia_further_info_coutner_english = 2131624724;
        public static final int wikipedia_further_info_english = 2131624725;
        /**
         * This header is blank (2131624726 in the static block), while the _before_load variant
         * below it is a constant (2131624727). A change to this one reaches compiled callers at
         * run time; a change to the other needs a rebuild of every reader.
         */
        public static final int wikipedia_further_info_window_header;
        public static final int wikipedia_further_info_window_header_before_load = 2131624727;
        public static final int word_of_the_day_notifications = 2131624734;
        public static final int word_share_body;
        public static final int word_share_subject;
        public static final int wotd_channel_name = 2131624739;
        public static final int yes = 2131624740;

        // Assigned at class initialization, so these are not compile-time constants
        static {
            // Every blank final above must be assigned exactly once in this block. Leaving one out
            // or assigning one twice is a compile error. The assignments never read each other, so
            // their order here does not matter.
            MACHINE_TRANSLATE_CREDIT = 2131623948;
            PARAM_1_BASIC_TRANSLATE = 2131623958;
            // Like every other field here, this service URL tag is an int identifier. The tag text
            // itself is not held in this class.
            SERVICE_URL_TAG_ALTERNATELIST = 2131623994;
            SERVICE_URL_TAG_ALTERNATELIST_L2 = 2131623995;
            SERVICE_URL_TAG_ALTERNATELIST_WORD = 2131623996;
            SERVICE_URL_TAG_CORRECTIONLIST = 2131623997;
            SERVICE_URL_TAG_CORRECTIONLIST_L2 = 2131623998;
            SERVICE_URL_TAG_CORRECTIONLIST_WORD = 2131623999;
            SERVICE_URL_TAG_MACHINETRANSLATE = 2131624000;
            SERVICE_URL_TAG_MACHINETRANSLATE_RESULT = 2131624001;
            SERVICE_URL_TAG_QUERY = 2131624005;
            SERVICE_URL_TAG_RESULTTYPE = 2131624006;
            SERVICE_URL_TAG_RESULTTYPE_MATCH = 2131624007;
            SERVICE_URL_TAG_RESULTTYPE_NORESULT = 2131624008;
            SERVICE_URL_TAG_RESULTTYPE_SUGGESTIONS = 2131624009;
            SERVICE_URL_TAG_REVISELIST = 2131624010;
            SERVICE_URL_TAG_REVISELIST_L2 = 2131624011;
            SERVICE_URL_TAG_REVISELIST_VALUE = 2131624012;
            SERVICE_URL_TAG_STATUS = 2131624013;
            SERVICE_URL_TAG_TOKENS = 2131624014;
            SERVICE_URL_TAG_TRANSLATIONTYPE = 2131624015;
            SERVICE_URL_TAG_WORDS = 2131624016;
            SERVICE_URL_TAG_WORDSL2 = 2131624017;
            SERVICE_URL_TAG_WORDS_ID = 2131624018;
            SERVICE_URL_TAG_WORDS_INFLECTTIONS = 2131624019;
            SERVICE_URL_TAG_WORDS_INFLECTTIONS_CODE = 2131624020;
            SERVICE_URL_TAG_WORDS_INFLECTTIONS_TEXT = 2131624021;
            SERVICE_URL_TAG_WORDS_INFLECTTIONS_TITLE = 2131624022;
            SERVICE_URL_TAG_WORDS_INPUTLANGUAGEMEANINGS = 2131624023;
            SERVICE_URL_TAG_WORDS_INPUTLANGUAGEMEANINGS_DISPLAYTEXT = 2131624024;
            SERVICE_URL_TAG_WORDS_INPUTLANGUAGEMEANINGS_SOUNDURL = 2131624025;
            SERVICE_URL_TAG_WORDS_OUTPUTLANGUAGEMEANINGS = 2131624026;
            SERVICE_URL_TAG_WORDS_OUTPUTLANGUAGEMEANINGS_DISPLAYTEXT = 2131624027;
            SERVICE_URL_TAG_WORDS_OUTPUTLANGUAGEMEANINGS_SOUNDURL = 2131624028;
            SERVICE_URL_TAG_WORDS_PARTOFSPEECH = 2131624029;
            SERVICE_URL_TAG_WORDS_SAMPLESENTENCES = 2131624030;
            SERVICE_URL_TAG_WORDS_WIKIPEDIALIST = 2131624031;
            SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_CONTENT = 2131624032;
            SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_FROMLANGUAGE = 2131624033;
            SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_FROMTITLE = 2131624034;
            SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_REDIRECTIONS = 2131624035;
            SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_RESULTTYPE = 2131624036;
            SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_TOLANGUAGE = 2131624037;
            SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_TOTITLE = 2131624038;
            // The two translation types hold different values (2131624042 and 2131624043), so
            // comparing an id against either one tells the two apart.
            TRANSLATION_TYPE_FROM_ENGLISH = 2131624042;
            TRANSLATION_TYPE_TO_ENGLISH = 2131624043;
            add_to_favorite_no_internet_message = 2131624092;
            add_to_favorite_toast = 2131624093;
            britannica_font_info = 2131624126;
            britannica_font_no_internet = 2131624132;
            client_name = 2131624183;
            emphasize_reverse_translate_text = 2131624262;
            listen_word_no_internet_message = 2131624401;
            login_popup_favorite_click_header = 2131624432;
            msg_generic_error = 2131624451;
            msg_no_network = 2131624454;
            msg_no_result_translation = 2131624457;
            msg_service_unavailable = 2131624463;
            my_translations_loading_game_text = 2131624488;
            remove_from_favorite_toast = 2131624606;
            reverse_translations = 2131624623;
            star_tip_text = 2131624672;
            suggestions_header_alternate = 2131624675;
            suggestions_header_alternate_l2 = 2131624676;
            suggestions_header_correction = 2131624677;
            suggestions_header_correction_l2 = 2131624678;
            suggestions_header_revise = 2131624679;
            suggestions_header_revise_l2 = 2131624680;
            synonyms_details_title = 2131624686;
            synonyms_expension_see_link = 2131624687;
            tip_star_icon = 2131624691;
            tip_star_text = 2131624692;
            wikipedia_further_info_window_header = 2131624726;
            word_share_body = 2131624735;
            word_share_subject = 2131624736;
        }
    }
}
