package com.elmerel.dictionary;

/**
 * Resource identifier constants. The ones without an inline value are assigned in the static block.
 */
public final class ResourceIds {

    /**
     * Holds the int identifiers, one public static final field per name. Two kinds of field sit
     * side by side: those with an inline literal, and blank ones whose value is set once in the
     * static block at the end of this class. The difference changes how other classes see the
     * value, as noted at the first field of each kind. Id is a static nested class, so it is
     * initialized on its own when one of its blank fields is first read, not when ResourceIds is
     * loaded.
     */
    public static final class Id {
        /**
         * Blank final: it has no value here, so the compiler requires exactly one assignment in
         * the static block below. Leaving it out there, or assigning it twice, is a compile error.
         * Because it is not a constant expression, other classes read it at run time, which
         * triggers initialization of Id. Such a field cannot be used as a case label in a switch
         * statement.
         */
        public static final int btn1;
        public static final int btn2;
        public static final int btn3;
        public static final int btn4;
        public static final int btnSpeaker;
        public static final int btnSpeakerProgressBar;
        public static final int btnTextView;
        public static final int btnTextViewLayout;
        public static final int btn_close_wiki_further_info_dialog;
        public static final int correction_list_item;
        public static final int dictionaryUsageNotesContainer;
        public static final int drawableIcon;
        public static final int emphasize_reverse_translate_textview;
        public static final int expandViewExamples;
        public static final int expandViewRelatedPhrases;
        public static final int expandViewSynonymsExpansion;
        /**
         * Initialized with a literal, so this is a compile-time constant. javac copies the number
         * into every class that reads it, and those classes keep the old number until they are
         * recompiled as well. Unlike the blank fields, these can serve as switch case labels. Down
         * the whole list, counting the values assigned in the static block, the numbers strictly
         * increase, so no two fields share a value. For example, facebook_adchoice,
         * facebook_login_btn and facebook_login_layout are 2131296541, 2131296542 and 2131296543.
         * Gaps are allowed, as from favoriteClickDialogTitle at 2131296544 to fill at 2131296547.
         */
        public static final int facebook_adchoice = 2131296541;
        public static final int facebook_login_btn = 2131296542;
        public static final int facebook_login_layout = 2131296543;
        public static final int favoriteClickDialogTitle = 2131296544;
        public static final int fill = 2131296547;
        public static final int fill_horizontal = 2131296548;
        public static final int fill_vertical = 2131296549;
        public static final int filters_container = 2131296550;
        public static final int firstBtn = 2131296551;
        public static final int fit = 2131296556;
        public static final int fixed = 2131296557;
        public static final int fixed_height = 2131296558;
        public static final int fixed_width = 2131296559;
        public static final int forever = 2131296565;
        public static final int forgotPasswordLink = 2131296566;
        /**
         * Blank like btn1, so its value comes from the static block (2131296572). It still falls
         * in order between forgotPasswordLink at 2131296566 and get_premium at 2131296574.
         */
        public static final int game_card_qq;
        public static final int game_card_voc;
        public static final int get_premium = 2131296574;
        public static final int ghost_view = 2131296575;
        public static final int goBackwardButton = 2131296576;
        public static final int goForwardButton = 2131296577;
        public static final int goToLogin = 2131296578;
        public static final int home = 2131296581;
        public static final int homeAsUp = 2131296582;
        public static final int horizontal = 2131296583;
        public static final int horizontal_divider = 2131296585;
        public static final int icon = 2131296588;
        public static final int iconExpendOrReduce = 2131296590;
        public static final int iconTextView = 2131296595;
        public static final int icon_frame = 2131296596;
        public static final int icon_group = 2131296597;
        public static final int icon_only = 2131296598;
        public static final int iconsContainer;
        public static final int ifRoom = 2131296601;
        public static final int image = 2131296602;
        public static final int imageView1 = 2131296603;
        public static final int imageView2 = 2131296604;
        public static final int imageView3 = 2131296605;
        public static final int imageView_arrow_back = 2131296606;
        public static final int imageView_clear = 2131296607;
        public static final int imageView_item_icon_left = 2131296608;
        public static final int imageView_item_icon_right = 2131296609;
        public static final int imageView_mic = 2131296610;
        public static final int image_game_login_cancel = 2131296632;
        public static final int image_game_login_ok = 2131296633;
        public static final int imgAnswerResult = 2131296645;
        public static final int img_btn_morfix_login = 2131296649;
        public static final int img_btn_morfix_register = 2131296650;
        public static final int included_offline_msg = 2131296652;
        public static final int included_pre_reg_screen = 2131296653;
        public static final int info = 2131296654;
        public static final int inline = 2131296656;
        public static final int italic = 2131296659;
        public static final int item_btn = 2131296660;
        public static final int item_btn_text = 2131296661;
        public static final int item_coins_text = 2131296662;
        public static final int item_icon = 2131296663;
        public static final int item_touch_helper_previous_elevation = 2131296664;
        public static final int large = 2131296665;
        public static final int largeLabel = 2131296666;
        public static final int layout_dialog_favorite_click = 2131296667;
        public static final int layout_loading_wiki_contnet;
        public static final int left = 2131296669;
        public static final int left_drawer = 2131296670;
        public static final int light = 2131296678;
        public static final int line1 = 2131296679;
        public static final int line3 = 2131296680;
        public static final int linearLayout = 2131296681;
        public static final int linearLayoutEmphasizeReverseTranslate;
        public static final int linearLayoutExampleSentences;
        public static final int linearLayoutOutputMeanings;
        public static final int list = 2131296685;
        public static final int listMode = 2131296686;
        public static final int list_clickable_title = 2131296687;
        public static final int list_item = 2131296688;
        public static final int live_tile_premium_card = 2131296712;
        public static final int loginForm = 2131296727;
        public static final int loginToDrupalBtn = 2131296729;
        public static final int login_drupal_pass = 2131296730;
        public static final int login_drupal_user = 2131296731;
        public static final int login_popup_screen = 2131296732;
        public static final int login_popup_skip = 2131296733;
        public static final int machineTranslateProgressBar;
        public static final int machineTranslationLayout = 2131296736;
        public static final int machineTraslationInnerResult;
        public static final int mailListCheckBox = 2131296738;
        public static final int mainBtn = 2131296739;
        public static final int mainLayout;
        public static final int mainViewGroup = 2131296741;
        public static final int masked = 2131296744;
        public static final int media_actions = 2131296745;
        public static final int menuItemFlashcards = 2131296748;
        public static final int menuItemHome = 2131296749;
        public static final int menuItemMyZone = 2131296750;
        public static final int menuItemQuizzes = 2131296751;
        public static final int menu_item = 2131296753;
        public static final int menu_settings = 2131296754;
        public static final int message = 2131296755;
        public static final int messenger_send_button = 2131296756;
        public static final int middle = 2131296768;
        public static final int mini = 2131296769;
        public static final int moPubNativeAdImage = 2131296770;
        public static final int mopub_privacy_info_icon = 2131296771;
        public static final int msgLabel = 2131296772;
        public static final int msgLayout;
        public static final int msgTextView = 2131296774;
        public static final int msgTextViewContainer = 2131296775;
        public static final int multiChoiceResultsLayout = 2131296779;
        public static final int multiply = 2131296786;
        public static final int myProgressBar = 2131296792;
        public static final int my_toolbar = 2131296795;
        public static final int nativeAdBody = 2131296797;
        public static final int nativeAdBodyContainer = 2131296798;
        public static final int nativeAdCallToAction = 2131296799;
        public static final int nativeAdContainer = 2131296800;
        public static final int nativeAdIcon = 2131296801;
        public static final int nativeAdImage = 2131296802;
        public static final int nativeAdStarRating = 2131296803;
        public static final int nativeAdTitle = 2131296804;
        public static final int nativeAdTitleContainer = 2131296805;
        public static final int nativeAppInstallAdView = 2131296806;
        public static final int nativeContentAdView = 2131296807;
        public static final int nativeFacebookAdIcon = 2131296808;
        public static final int native_ad_attribution = 2131296809;
        public static final int native_ad_call_to_action = 2131296810;
        public static final int native_ad_choices_container = 2131296811;
        public static final int native_ad_choices_icon = 2131296812;
        public static final int native_ad_icon = 2131296813;
        public static final int native_ad_image = 2131296814;
        public static final int native_ad_main_ad_container = 2131296815;
        public static final int native_ad_media_container = 2131296816;
        public static final int native_ad_self_close = 2131296817;
        public static final int native_ad_star_rating = 2131296818;
        public static final int native_ad_text = 2131296819;
        public static final int native_ad_title = 2131296820;
        public static final int navbar = 2131296821;
        public static final int navbar_learn = 2131296822;
        public static final int navbar_myzone = 2131296823;
        public static final int navigation_header_container = 2131296824;
        public static final int never = 2131296825;
        public static final int never_display = 2131296826;
        public static final int none = 2131296829;
        public static final int normal = 2131296830;
        public static final int notNowBtn = 2131296831;
        public static final int notification_background = 2131296832;
        public static final int notification_main_column = 2131296833;
        public static final int notification_main_column_container = 2131296834;
        public static final int okBtn = 2131296835;
        public static final int openButton = 2131296836;
        public static final int open_graph = 2131296837;
        public static final int page = 2131296839;
        public static final int panel = 2131296842;
        public static final int parallax = 2131296843;
        public static final int parentPanel = 2131296844;
        public static final int parent_matrix = 2131296845;
        public static final int paypal_logo = 2131296846;
        public static final int pin = 2131296847;
        public static final int premium_crown = 2131296848;
        public static final int premium_description;
        public static final int premium_dialog_description = 2131296850;
        public static final int premium_one_time = 2131296851;
        public static final int premium_price;
        public static final int progressBar = 2131296853;
        public static final int progressBarLayout;
        public static final int progressBarTextView;
        public static final int progress_bar = 2131296859;
        public static final int progress_bar_wiki_further_info_dialog = 2131296860;
        public static final int progress_circular = 2131296861;
        public static final int progress_horizontal = 2131296862;
        public static final int purchase_currency_progress = 2131296864;
        public static final int questionLayout;
        public static final int quick_link_container = 2131296872;
        public static final int quick_link_icon = 2131296873;
        public static final int quick_link_text = 2131296874;
        public static final int radio = 2131296880;
        public static final int radio_imagery = 2131296881;
        public static final int radio_inappropriate = 2131296882;
        public static final int radio_misleading = 2131296883;
        public static final int radio_playAudio = 2131296884;
        public static final int radio_shaky = 2131296885;
        public static final int radio_unwantedBehavior = 2131296886;
        public static final int radio_widget_off = 2131296887;
        public static final int radio_widget_on = 2131296888;
        public static final int radio_widget_text_off = 2131296889;
        public static final int radio_widget_text_on = 2131296890;
        public static final int rate_us_dialog_later = 2131296891;
        public static final int rate_us_dialog_rate = 2131296892;
        public static final int rate_us_text = 2131296893;
        public static final int recyclerView_result = 2131296895;
        public static final int reg_email = 2131296896;
        public static final int reg_password = 2131296897;
        public static final int reg_password_confirm = 2131296898;
        public static final int registration_accept_text = 2131296899;
        public static final int registration_title = 2131296900;
        public static final int related_pharses_layout;
        public static final int related_pharses_title;
        public static final int reloadButton = 2131296903;
        public static final int resetPasswordBtn = 2131296905;
        public static final int resetPasswordForm = 2131296906;
        public static final int resetPasswordMainLayout = 2131296907;
        public static final int responseTextView = 2131296908;
        public static final int resultsLayout;
        public static final int right = 2131296910;
        public static final int right_icon = 2131296911;
        public static final int right_side = 2131296912;
        public static final int save_image_matrix = 2131296913;
        public static final int save_non_transition_alpha = 2131296914;
        public static final int save_scale_type = 2131296915;
        public static final int screen = 2131296917;
        public static final int scroll = 2131296918;
        public static final int scrollIndicatorDown = 2131296919;
        public static final int scrollIndicatorUp = 2131296920;
        public static final int scrollView = 2131296921;
        public static final int scrollable = 2131296922;
        public static final int search;
        public static final int searchEditText_input = 2131296924;
        public static final int searchIcon = 2131296925;
        public static final int searchView = 2131296926;
        public static final int search_badge = 2131296927;
        public static final int search_bar = 2131296928;
        public static final int search_button = 2131296930;
        public static final int search_close_btn = 2131296931;
        public static final int search_edit_frame = 2131296932;
        public static final int search_go_btn = 2131296933;
        public static final int search_mag_icon = 2131296935;
        public static final int search_plate = 2131296936;
        public static final int search_src_text = 2131296937;
        public static final int search_view_item = 2131296938;
        public static final int search_voice_btn = 2131296939;
        public static final int secondBtn = 2131296940;
        public static final int seekbar = 2131296942;
        public static final int seekbar_value = 2131296943;
        public static final int select_dialog_listview = 2131296944;
        public static final int sendMailButton = 2131296945;
        public static final int settings_frame = 2131296946;
        public static final int shareBtn;
        public static final int shareIcon;
        public static final int share_app_message = 2131296951;
        public static final int share_tutorial_back = 2131296952;
        public static final int share_tutorial_item_image = 2131296953;
        public static final int share_tutorial_next = 2131296954;
        public static final int share_tutorial_pager = 2131296955;
        public static final int shortcut = 2131296956;
        public static final int showCustom = 2131296957;
        public static final int showHome = 2131296958;
        public static final int showTitle = 2131296959;
        public static final int small = 2131296960;
        public static final int smallLabel = 2131296961;
        public static final int snackbar_action = 2131296962;
        public static final int snackbar_text = 2131296963;
        public static final int snap = 2131296964;
        public static final int spacer = 2131296966;
        public static final int specialCharsInfoIcon;
        public static final int spinner = 2131296969;
        public static final int splashAdBannerLayout = 2131296970;
        public static final int splashWebview = 2131296972;
        public static final int splashWebviewContainer = 2131296973;
        public static final int splash_loading_text = 2131296974;
        public static final int split_action_bar = 2131296977;
        public static final int src_atop = 2131296978;
        public static final int src_in = 2131296979;
        public static final int src_over = 2131296980;
        public static final int standard = 2131296981;
        public static final int star_tip;
        public static final int star_tip_text;
        public static final int star_tip_x;
        public static final int start = 2131296985;
        public static final int status_bar_latest_event_content = 2131296987;
        public static final int submenuarrow = 2131296988;
        public static final int submit_area = 2131296989;
        public static final int surface_view = 2131296997;
        public static final int switchWidget = 2131296998;
        public static final int synonym_title = 2131296999;
        public static final int synonymsExpensionLayout;
        public static final int synonyms_layout;
        public static final int tabMode = 2131297002;
        public static final int tag_transition_group = 2131297004;
        public static final int tagbanner = 2131297005;
        public static final int targumore_link;
        public static final int targumore_link_container;
        public static final int text = 2131297010;
        public static final int text2 = 2131297011;
        public static final int textSpacerNoButtons = 2131297012;
        public static final int textSpacerNoTitle = 2131297013;
        public static final int textView1 = 2131297014;
        public static final int textView2 = 2131297015;
        public static final int textView_item_text = 2131297016;
        public static final int text_input_password_toggle = 2131297017;
        public static final int textinput_counter = 2131297018;
        public static final int textinput_error = 2131297019;
        public static final int texture_view = 2131297020;
        public static final int thirdBtn = 2131297021;
        public static final int time = 2131297023;
        /**
         * Blank final, unlike titleContainer on the next line. Code that needs a constant
         * expression, such as a switch case label, can use titleContainer but not title, even
         * though both are plain ints.
         */
        public static final int title;
        public static final int titleContainer = 2131297025;
        public static final int titleDividerNoCustom = 2131297027;
        public static final int titleTextView = 2131297028;
        public static final int titleView = 2131297029;
        public static final int title_template = 2131297030;
        public static final int title_text_view = 2131297031;
        public static final int toolbar = 2131297032;
        public static final int toolbar_big = 2131297033;
        public static final int toolbar_container = 2131297034;
        public static final int toolbar_small = 2131297035;
        public static final int top = 2131297036;
        public static final int topBar = 2131297037;
        public static final int topPanel = 2131297038;
        public static final int touch_outside = 2131297040;
        public static final int transition_current_scene = 2131297041;
        public static final int transition_layout_save = 2131297042;
        public static final int transition_position = 2131297043;
        public static final int transition_scene_layoutid_cache = 2131297044;
        public static final int transition_transform = 2131297045;
        public static final int translationContainer = 2131297046;
        public static final int translationResultsList;
        public static final int translation_image;
        public static final int translation_image_caption;
        public static final int translation_image_layout;
        public static final int transltion_result_containder = 2131297052;
        public static final int tutorial_got_it;
        public static final int txtAutocompleteWord = 2131297054;
        public static final int txtAutocompleteWordRightLang = 2131297055;
        public static final int txtContinueReadingCounterEnglishLink;
        public static final int txtExampleSentence = 2131297058;
        public static final int txtExampleSentences;
        public static final int txtExpandOrReduce;
        public static final int txtFlashcardsMenu = 2131297061;
        public static final int txtHomeMenu = 2131297063;
        public static final int txtIcon = 2131297066;
        public static final int txtIconTitle = 2131297067;
        public static final int txtInfo;
        public static final int txtInputMeaning;
        public static final int txtMoreRelatedPharses;
        public static final int txtMyZoneMenu = 2131297078;
        public static final int txtOutputMeanings = 2131297080;
        public static final int txtOutputMeaningsNonEnglish = 2131297082;
        public static final int txtPoweredBy;
        public static final int txtQuizzesMenu = 2131297089;
        public static final int txtRelatedPharses;
        public static final int txtSentenceTranslation;
        public static final int txtSuggestedHeader;
        public static final int txtSuggestedTerm;
        public static final int txtSynonymsExpansionListFull;
        public static final int txtSynonymsExpansionListLight;
        public static final int txtSynonymsExpansionTitle;
        public static final int txtSynonymslist;
        public static final int txtWikipediaTitle;
        public static final int txtWikipediaValue;
        public static final int txt_connect_to_wiki_further_indo_dialog = 2131297117;
        public static final int txt_connect_with_mail_header = 2131297118;
        public static final int txt_inflections;
        public static final int uniform = 2131297123;
        public static final int unknown = 2131297124;
        public static final int up = 2131297129;
        public static final int upgrade_button = 2131297131;
        public static final int usage_notes_icon = 2131297132;
        public static final int usage_notes_text;
        public static final int useLogo = 2131297134;
        public static final int vertical = 2131297135;
        public static final int viewIsFavorite;
        public static final int view_divider = 2131297137;
        public static final int view_offset_helper = 2131297138;
        public static final int view_shadow = 2131297139;
        public static final int virtual_currency_text_view = 2131297140;
        public static final int virtual_currency_view = 2131297141;
        public static final int visible = 2131297142;
        public static final int voice_close_button = 2131297143;
        public static final int voice_english_button = 2131297144;
        public static final int voice_other_button = 2131297145;
        public static final int voice_rec_list = 2131297146;
        public static final int webViewContainer = 2131297147;
        public static final int webview = 2131297148;
        public static final int webview_wiki_further_info;
        public static final int whats_new_list = 2131297150;
        public static final int whats_new_ok_btn = 2131297151;
        public static final int whats_new_text = 2131297152;
        public static final int wide = 2131297153;
        public static final int wikiHedaerRowLayout = 2131297154;
        public static final int wikiLogo;
        public static final int wikiLogoToRight;
        public static final int withText = 2131297157;
        public static final int word;
        public static final int wordOfTheDayIcon;
        public static final int wotd_item_container;
        public static final int wotd_text;
        public static final int wrap_content = 2131297165;

        static {
            // Runs once, when Id is initialized, before any of its blank fields can be read by
            // another class. Every blank final above must be assigned here exactly once. The order
            // of these lines does not change any value, but each number must still fit the
            // ascending order of the field list. Giving one of these fields an inline literal
            // instead means deleting its line here, since a final field cannot be assigned twice.
            btn1 = 2131296363;
            btn2 = 2131296364;
            btn3 = 2131296365;
            btn4 = 2131296366;
            btnSpeaker = 2131296389;
            btnSpeakerProgressBar = 2131296390;
            btnTextView = 2131296392;
            btnTextViewLayout = 2131296393;
            btn_close_wiki_further_info_dialog = 2131296394;
            correction_list_item = 2131296476;
            dictionaryUsageNotesContainer = 2131296489;
            drawableIcon = 2131296499;
            emphasize_reverse_translate_textview = 2131296506;
            expandViewExamples = 2131296534;
            expandViewRelatedPhrases = 2131296535;
            expandViewSynonymsExpansion = 2131296536;
            // These two values, 2131296572 and 2131296573, leave 2131296574 free for get_premium,
            // which keeps its inline literal.
            game_card_qq = 2131296572;
            game_card_voc = 2131296573;
            iconsContainer = 2131296599;
            layout_loading_wiki_contnet = 2131296668;
            linearLayoutEmphasizeReverseTranslate = 2131296682;
            linearLayoutExampleSentences = 2131296683;
            linearLayoutOutputMeanings = 2131296684;
            machineTranslateProgressBar = 2131296735;
            machineTraslationInnerResult = 2131296737;
            mainLayout = 2131296740;
            msgLayout = 2131296773;
            // premium_description and premium_price, at 2131296849 and 2131296852, interleave with
            // the inline values premium_dialog_description at 2131296850 and premium_one_time at
            // 2131296851. Changing either one must keep that order.
            premium_description = 2131296849;
            premium_price = 2131296852;
            progressBarLayout = 2131296855;
            progressBarTextView = 2131296857;
            questionLayout = 2131296866;
            related_pharses_layout = 2131296901;
            related_pharses_title = 2131296902;
            resultsLayout = 2131296909;
            // Blank final, assigned 2131296923 below. It sits between scrollable at 2131296922 and
            // searchEditText_input at 2131296924, with no spare number on either side, so a new
            // name placed here cannot take a value in between without renumbering.
            search = 2131296923;
            shareBtn = 2131296948;
            shareIcon = 2131296950;
            specialCharsInfoIcon = 2131296968;
            star_tip = 2131296982;
            star_tip_text = 2131296983;
            star_tip_x = 2131296984;
            synonymsExpensionLayout = 2131297000;
            synonyms_layout = 2131297001;
            targumore_link = 2131297006;
            targumore_link_container = 2131297007;
            // 2131297024 fits exactly between time at 2131297023 and titleContainer at 2131297025.
            title = 2131297024;
            translationResultsList = 2131297048;
            translation_image = 2131297049;
            translation_image_caption = 2131297050;
            translation_image_layout = 2131297051;
            tutorial_got_it = 2131297053;
            txtContinueReadingCounterEnglishLink = 2131297057;
            txtExampleSentences = 2131297059;
            txtExpandOrReduce = 2131297060;
            txtInfo = 2131297068;
            txtInputMeaning = 2131297070;
            txtMoreRelatedPharses = 2131297076;
            txtPoweredBy = 2131297085;
            txtRelatedPharses = 2131297090;
            txtSentenceTranslation = 2131297094;
            txtSuggestedHeader = 2131297095;
            txtSuggestedTerm = 2131297096;
            txtSynonymsExpansionListFull = 2131297097;
            txtSynonymsExpansionListLight = 2131297098;
            txtSynonymsExpansionTitle = 2131297099;
            txtSynonymslist = 2131297100;
            txtWikipediaTitle = 2131297107;
            txtWikipediaValue = 2131297108;
            txt_inflections = 2131297119;
            usage_notes_text = 2131297133;
            // viewIsFavorite at 2131297136 fits exactly between vertical at 2131297135 and
            // view_divider at 2131297137.
            viewIsFavorite = 2131297136;
            webview_wiki_further_info = 2131297149;
            wikiLogo = 2131297155;
            wikiLogoToRight = 2131297156;
            word = 2131297158;
            wordOfTheDayIcon = 2131297161;
            wotd_item_container = 2131297163;
            wotd_text = 2131297164;
        }
    }
}
