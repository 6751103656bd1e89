package com.elmerel.dictionary;

/*
 * Resource ID holder class. It declares the layout and view ID constants
 * used by the app, and assigns some of them in a static block.
 */
public final class ResourceIds {
	/**
	 * Every value in this class has the high half 0x7F0B and differs only in the low 16 bits. For
	 * example, abc_tooltip is 0x7F0B001A, low half 0x1A = 26. Values rise strictly in declaration
	 * order, including those assigned in the static block, so no number repeats. A new entry must
	 * keep that: reusing a number would make two names refer to the same resource.
	 */
	public static final class Layout2 {
		/**
		 * A field with an initializer is a constant variable, so javac copies its number into
		 * every class that uses it. A changed value here reaches those classes only once they are
		 * recompiled. The static-block fields are read at runtime, so a change to them needs no
		 * recompiling of users.
		 */
		public static final int abc_action_bar_title_item = 0x7F0B0000;
		public static final int abc_action_bar_up_container = 0x7F0B0001;
		public static final int abc_action_menu_item_layout = 0x7F0B0002;
		public static final int abc_action_menu_layout = 0x7F0B0003;
		public static final int abc_action_mode_bar = 0x7F0B0004;
		public static final int abc_action_mode_close_item_material = 0x7F0B0005;
		public static final int abc_activity_chooser_view = 0x7F0B0006;
		public static final int abc_activity_chooser_view_list_item = 0x7F0B0007;
		public static final int abc_alert_dialog_button_bar_material = 0x7F0B0008;
		public static final int abc_alert_dialog_material = 0x7F0B0009;
		public static final int abc_alert_dialog_title_material = 0x7F0B000A;
		public static final int abc_dialog_title_material = 0x7F0B000B;
		public static final int abc_expanded_menu_layout = 0x7F0B000C;
		public static final int abc_list_menu_item_checkbox = 0x7F0B000D;
		public static final int abc_list_menu_item_icon = 0x7F0B000E;
		public static final int abc_list_menu_item_layout = 0x7F0B000F;
		public static final int abc_list_menu_item_radio = 0x7F0B0010;
		public static final int abc_popup_menu_header_item_layout = 0x7F0B0011;
		public static final int abc_popup_menu_item_layout = 0x7F0B0012;
		public static final int abc_screen_content_include = 0x7F0B0013;
		public static final int abc_screen_simple = 0x7F0B0014;
		public static final int abc_screen_simple_overlay_action_mode = 0x7F0B0015;
		public static final int abc_screen_toolbar = 0x7F0B0016;
		public static final int abc_search_dropdown_item_icons_2line = 0x7F0B0017;
		public static final int abc_search_view = 0x7F0B0018;
		public static final int abc_select_dialog_material = 0x7F0B0019;
		public static final int abc_tooltip = 0x7F0B001A;
		public static final int activity_about_us = 0x7F0B001B;
		public static final int activity_change_password = 0x7F0B001C;
		public static final int activity_contact_us = 0x7F0B001D;
		public static final int activity_currency_purchase = 0x7F0B001E;
		/**
		 * Assigned in the static block as 0x7F0B001F. It sits between activity_currency_purchase
		 * (0x7F0B001E) and activity_login (0x7F0B0021), so the ascending order holds across both
		 * kinds of field.
		 */
		public static final int activity_dictionary;
		public static final int activity_login = 0x7F0B0021;
		public static final int activity_pre_register = 0x7F0B0022;
		public static final int activity_registration = 0x7F0B0023;
		public static final int activity_settings = 0x7F0B0024;
		public static final int activity_webview = 0x7F0B0025;
		public static final int ad_bottom_banner = 0x7F0B0026;
		public static final int ad_unit_from_english = 0x7F0B0027;
		public static final int ad_unit_to_english = 0x7F0B0028;
		public static final int avo_mraid_closable = 0x7F0B0029;
		public static final int avo_nativead_feed = 0x7F0B002A;
		public static final int avo_nativead_fullscreen = 0x7F0B002B;
		public static final int avo_nativead_grid = 0x7F0B002C;
		public static final int avo_nativead_list = 0x7F0B002D;
		public static final int avo_nativead_vast_button_panel = 0x7F0B002E;
		public static final int banner_frame = 0x7F0B002F;
		public static final int banner_native_ad = 0x7F0B0030;
		public static final int banner_xml = 0x7F0B0031;
		public static final int bottom_menu = 0x7F0B0032;
		public static final int bottom_menu_fragment = 0x7F0B0033;
		/**
		 * The numbers jump from 0x7F0B0033 to 0x7F0B0037, and 0x7F0B0034 to 0x7F0B0036 have no
		 * name in this class. Other gaps exist, such as 0x7F0B0080 to 0x7F0B0098. A name added
		 * later must not take a number already listed here or in the static block.
		 */
		public static final int centered_progress_bar = 0x7F0B0037;
		public static final int choose_speech_language = 0x7F0B003D;
		public static final int choose_speech_language_content = 0x7F0B003E;
		public static final int com_facebook_activity_layout = 0x7F0B003F;
		public static final int com_facebook_device_auth_dialog_fragment = 0x7F0B0040;
		public static final int com_facebook_login_fragment = 0x7F0B0041;
		public static final int com_facebook_smart_device_dialog_fragment = 0x7F0B0042;
		public static final int com_facebook_tooltip_bubble = 0x7F0B0043;
		public static final int currency_purchase_item = 0x7F0B0045;
		public static final int currency_purchase_title = 0x7F0B0046;
		public static final int design_bottom_navigation_item = 0x7F0B0048;
		public static final int design_bottom_sheet_dialog = 0x7F0B0049;
		public static final int design_layout_snackbar = 0x7F0B004A;
		public static final int design_layout_snackbar_include = 0x7F0B004B;
		public static final int design_layout_tab_icon = 0x7F0B004C;
		public static final int design_layout_tab_text = 0x7F0B004D;
		public static final int design_menu_item_action_area = 0x7F0B004E;
		public static final int design_navigation_item = 0x7F0B004F;
		public static final int design_navigation_item_header = 0x7F0B0050;
		public static final int design_navigation_item_separator = 0x7F0B0051;
		public static final int design_navigation_item_subheader = 0x7F0B0052;
		public static final int design_navigation_menu = 0x7F0B0053;
		public static final int design_navigation_menu_item = 0x7F0B0054;
		public static final int design_text_input_password_icon = 0x7F0B0055;
		public static final int dialog_image_game_login = 0x7F0B0059;
		public static final int dialog_rate_us = 0x7F0B005A;
		public static final int dialog_speech = 0x7F0B005B;
		public static final int dialog_tutorial = 0x7F0B005C;
		public static final int dialog_upgrade = 0x7F0B005D;
		public static final int dialog_whats_new = 0x7F0B005E;
		/**
		 * Assigned in the static block as 0x7F0B005F, which fills the slot between
		 * dialog_whats_new (0x7F0B005E) and dictionary_info_item (0x7F0B0060).
		 */
		public static final int dictionary_game_cards_item;
		public static final int dictionary_info_item = 0x7F0B0060;
		public static final int drawer_layout = 0x7F0B0061;
		public static final int drawer_list_item = 0x7F0B0062;
		public static final int error_dialog = 0x7F0B0063;
		public static final int example_sentences_list_item = 0x7F0B0064;
		public static final int exo_playback_control_view = 0x7F0B0065;
		public static final int exo_simple_player_view = 0x7F0B0066;
		public static final int expand_button = 0x7F0B0067;
		public static final int expand_layout = 0x7F0B0068;
		public static final int expanded_banner_activity = 0x7F0B0069;
		public static final int expanded_banner_activity_mraid = 0x7F0B006A;
		public static final int facebook_ad_unit_from_english = 0x7F0B006B;
		public static final int facebook_ad_unit_to_english = 0x7F0B006C;
		public static final int facebook_login = 0x7F0B006D;
		public static final int facebook_native_ad_unit_with_image_with_side_padding = 0x7F0B006E;
		public static final int favorite_button = 0x7F0B006F;
		public static final int google_app_install_ad_unit = 0x7F0B0075;
		public static final int google_content_ad_unit = 0x7F0B0076;
		public static final int horizontal_divider = 0x7F0B0077;
		public static final int info_tip_item;
		public static final int list_item_autocomplete = 0x7F0B0080;
		public static final int login_popup_offline = 0x7F0B0098;
		public static final int login_popup_screen = 0x7F0B0099;
		public static final int machine_translate;
		public static final int messenger_button_send_blue_large = 0x7F0B009B;
		public static final int messenger_button_send_blue_round = 0x7F0B009C;
		public static final int messenger_button_send_blue_small = 0x7F0B009D;
		public static final int messenger_button_send_white_large = 0x7F0B009E;
		public static final int messenger_button_send_white_round = 0x7F0B009F;
		public static final int messenger_button_send_white_small = 0x7F0B00A0;
		public static final int mopub_native_ad_unit_with_image = 0x7F0B00A4;
		public static final int mopub_native_ad_unit_with_image_with_side_padding = 0x7F0B00A5;
		public static final int mopub_native_ad_unit_without_image = 0x7F0B00A6;
		public static final int my_pref_title = 0x7F0B00B3;
		public static final int my_preference = 0x7F0B00B4;
		public static final int my_preference_radio = 0x7F0B00B5;
		public static final int my_preference_ripple = 0x7F0B00B6;
		public static final int my_preference_widget_radio = 0x7F0B00B7;
		public static final int my_preference_widget_switch = 0x7F0B00B8;
		public static final int my_translation_teaser_btn_layout = 0x7F0B00BA;
		public static final int my_translations_teaser_item;
		public static final int navbar_new;
		public static final int no_ads_tip_item;
		public static final int notification_action = 0x7F0B00C1;
		public static final int notification_action_tombstone = 0x7F0B00C2;
		public static final int notification_media_action = 0x7F0B00C3;
		public static final int notification_media_cancel_action = 0x7F0B00C4;
		public static final int notification_template_big_media = 0x7F0B00C5;
		public static final int notification_template_big_media_custom = 0x7F0B00C6;
		public static final int notification_template_big_media_narrow = 0x7F0B00C7;
		public static final int notification_template_big_media_narrow_custom = 0x7F0B00C8;
		public static final int notification_template_custom_big = 0x7F0B00C9;
		public static final int notification_template_icon_group = 0x7F0B00CA;
		public static final int notification_template_lines_media = 0x7F0B00CB;
		public static final int notification_template_media = 0x7F0B00CC;
		public static final int notification_template_media_custom = 0x7F0B00CD;
		public static final int notification_template_part_chronometer = 0x7F0B00CE;
		public static final int notification_template_part_time = 0x7F0B00CF;
		public static final int popup_btn = 0x7F0B00D0;
		public static final int popup_dialog = 0x7F0B00D1;
		public static final int popup_dialog_secondary_btn = 0x7F0B00D2;
		public static final int popup_dialog_with_noticeable_button = 0x7F0B00D3;
		public static final int pre_register_screen = 0x7F0B00D4;
		public static final int pre_register_screen_content = 0x7F0B00D5;
		public static final int preference = 0x7F0B00D6;
		public static final int preference_category = 0x7F0B00D7;
		public static final int preference_category_material = 0x7F0B00D8;
		public static final int preference_dialog_edittext = 0x7F0B00D9;
		public static final int preference_dropdown = 0x7F0B00DA;
		public static final int preference_dropdown_material = 0x7F0B00DB;
		public static final int preference_information = 0x7F0B00DC;
		public static final int preference_information_material = 0x7F0B00DD;
		public static final int preference_list_fragment = 0x7F0B00DE;
		public static final int preference_material = 0x7F0B00DF;
		public static final int preference_recyclerview = 0x7F0B00E0;
		public static final int preference_widget_checkbox = 0x7F0B00E1;
		public static final int preference_widget_seekbar = 0x7F0B00E2;
		public static final int preference_widget_seekbar_material = 0x7F0B00E3;
		public static final int preference_widget_switch = 0x7F0B00E4;
		public static final int preference_widget_switch_compat = 0x7F0B00E5;
		/**
		 * Assigned in the static block as 0x7F0B00E7. preference_widget_switch_compat (0x7F0B00E5)
		 * comes before it and premium_dialog (0x7F0B00E8) after it.
		 */
		public static final int premium_card;
		public static final int premium_dialog = 0x7F0B00E8;
		public static final int premium_purchase_item = 0x7F0B00E9;
		public static final int quick_link = 0x7F0B00EC;
		public static final int registration_activity = 0x7F0B00F7;
		public static final int related_phareses_layout;
		public static final int report_ad_radios = 0x7F0B00F9;
		public static final int reset_password_screen = 0x7F0B00FA;
		public static final int search_item = 0x7F0B00FB;
		public static final int search_view = 0x7F0B00FC;
		public static final int search_view2 = 0x7F0B00FD;
		public static final int select_dialog_item_material = 0x7F0B00FE;
		public static final int select_dialog_multichoice_material = 0x7F0B00FF;
		public static final int select_dialog_singlechoice_material = 0x7F0B0100;
		public static final int share_app_dialog = 0x7F0B0101;
		public static final int share_tut_item;
		public static final int share_tutorial_item = 0x7F0B0103;
		public static final int speaker_control = 0x7F0B0104;
		public static final int splash_ad = 0x7F0B0105;
		public static final int splashscreen = 0x7F0B0106;
		public static final int star_tip;
		public static final int suggestions_header_item = 0x7F0B0108;
		public static final int suggestions_list_item;
		public static final int support_simple_spinner_dropdown_item = 0x7F0B010A;
		public static final int synonyms = 0x7F0B010B;
		public static final int synonyms_expansion = 0x7F0B010C;
		public static final int tagbanner_xml = 0x7F0B010D;
		public static final int tool_bar_layout = 0x7F0B010E;
		public static final int translation_examplesentences = 0x7F0B010F;
		public static final int translation_from_en_outputmeanings = 0x7F0B0110;
		/**
		 * These four consecutive blank finals take 0x7F0B0111 to 0x7F0B0114 in the static block.
		 * That closes the run between 0x7F0B0110 and 0x7F0B0115, so the four numbers must stay in
		 * this order to keep the sequence ascending.
		 */
		public static final int translation_from_english_outputmeanings_non_english_textview;
		public static final int translation_from_english_results_list_item;
		public static final int translation_to_english_outputmeanings_textview;
		public static final int translation_to_english_results_list_item;
		public static final int transltion_from_en_word_details = 0x7F0B0115;
		public static final int update_my_word_list_size_activity = 0x7F0B0116;
		public static final int usage_notes = 0x7F0B0118;
		public static final int virtual_currency_layout = 0x7F0B0119;
		public static final int voice_rec_list_item = 0x7F0B011A;
		public static final int webview_wikipedia_further_info;
		public static final int wikipedia_list_item;
		/**
		 * Assigned 0x7F0B0125, the highest value in Layout2. A name sorting after it needs a
		 * larger number to keep the order.
		 */
		public static final int wotd_item;

		// These IDs are assigned at class initialization rather than as compile-time constants.
		static {
			// Each field declared without an initializer in Layout2 must be assigned here exactly
			// once. Java rejects both a missing assignment and a second one to a static final.
			// These values are not constant expressions, so users read them at runtime and the
			// first such read runs this block. For the same reason they cannot appear as switch
			// case labels or annotation values, unlike the fields given a value where they are
			// declared.
			activity_dictionary = 0x7F0B001F;
			dictionary_game_cards_item = 0x7F0B005F;
			info_tip_item = 0x7F0B007E;
			machine_translate = 0x7F0B009A;
			my_translations_teaser_item = 0x7F0B00BB;
			navbar_new = 0x7F0B00BE;
			no_ads_tip_item = 0x7F0B00C0;
			premium_card = 0x7F0B00E7;
			related_phareses_layout = 0x7F0B00F8;
			share_tut_item = 0x7F0B0102;
			star_tip = 0x7F0B0107;
			suggestions_list_item = 0x7F0B0109;
			translation_from_english_outputmeanings_non_english_textview = 0x7F0B0111;
			translation_from_english_results_list_item = 0x7F0B0112;
			translation_to_english_outputmeanings_textview = 0x7F0B0113;
			translation_to_english_results_list_item = 0x7F0B0114;
			webview_wikipedia_further_info = 0x7F0B011B;
			wikipedia_list_item = 0x7F0B011C;
			wotd_item = 0x7F0B0125;
		}
	}

	/**
	 * Every value given in this class has the high half 0x7F09, so it never equals a Layout2
	 * value, which all start 0x7F0B. Values rise with declaration order here too. The order is by
	 * character code, which is why upper-case names come before lower-case ones.
	 */
	public static final class Id {
		public static final int WelteVexBannerWebView = 0x7F090001;
		public static final int BtnWithBackground = 0x7F090003;
		public static final int BtnWitoutBackground = 0x7F090004;
		public static final int Card = 0x7F090006;
		/**
		 * This is an ordinary int entry like the rest of Id, with value 0x7F090008. The upper-case
		 * names DEFAULT to SMALL sort ahead of about_us_scroll_view, so their numbers are lower.
		 */
		public static final int DEFAULT = 0x7F090008;
		public static final int DEFAULT_BOLD = 0x7F090009;
		public static final int DEFAULT_BOLD_ITALIC = 0x7F09000A;
		public static final int DEFAULT_ITALIC = 0x7F09000B;
		public static final int IconAutoComplete = 0x7F09000F;
		public static final int IconAutoCompleteRightLang = 0x7F090010;
		public static final int IconBtn = 0x7F090011;
		public static final int IconContainer = 0x7F090012;
		public static final int LARGE = 0x7F090013;
		public static final int Left = 0x7F090014;
		public static final int MEDIUM = 0x7F090016;
		public static final int MONOSPACE = 0x7F090018;
		public static final int RelativeLayout1 = 0x7F09001D;
		public static final int Right = 0x7F09001E;
		public static final int SANS_SERIF = 0x7F09001F;
		public static final int SERIF = 0x7F090020;
		public static final int SMALL = 0x7F090022;
		public static final int about_us_scroll_view = 0x7F090025;
		public static final int about_us_text = 0x7F090026;
		public static final int about_us_version_text = 0x7F090027;
		public static final int action0 = 0x7F090028;
		public static final int action_bar = 0x7F090029;
		public static final int action_bar_activity_content = 0x7F09002A;
		public static final int action_bar_container = 0x7F09002B;
		public static final int action_bar_root = 0x7F09002C;
		public static final int action_bar_spinner = 0x7F09002D;
		public static final int action_bar_subtitle = 0x7F09002E;
		public static final int action_bar_title = 0x7F09002F;
		public static final int action_container = 0x7F090030;
		public static final int action_context_bar = 0x7F090031;
		public static final int action_divider = 0x7F090032;
		public static final int action_image = 0x7F090033;
		public static final int action_menu_divider = 0x7F090034;
		public static final int action_menu_presenter = 0x7F090035;
		public static final int action_mode_bar = 0x7F090036;
		public static final int action_mode_bar_stub = 0x7F090037;
		public static final int action_mode_close_button = 0x7F090038;
		public static final int action_settings = 0x7F090039;
		public static final int action_speech = 0x7F09003A;
		public static final int action_text = 0x7F09003B;
		public static final int actions = 0x7F09003C;
		public static final int activity_chooser_view_content = 0x7F09003D;
		public static final int ad_content = 0x7F09003E;
		public static final int ad_text = 0x7F09003F;
		public static final int adchoice_container = 0x7F090040;
		public static final int add = 0x7F090041;
		public static final int adjust_height = 0x7F090042;
		public static final int adjust_width = 0x7F090043;
		public static final int alertTitle = 0x7F090044;
		public static final int alignBounds = 0x7F090045;
		public static final int alignMargins = 0x7F090046;
		public static final int all = 0x7F090047;
		public static final int always = 0x7F090048;
		public static final int answerIndication = 0x7F090049;
		public static final int async = 0x7F09004B;
		public static final int authButton = 0x7F09004C;
		public static final int auto = 0x7F09004D;
		public static final int automatic = 0x7F09004E;
		public static final int avo_nativead_media_view = 0x7F09004F;
		public static final int avo_nativead_vast_button_panel_view = 0x7F090050;
		public static final int avo_nativead_vast_fullscreen_off = 0x7F090051;
		public static final int avo_nativead_vast_fullscreen_on = 0x7F090052;
		public static final int avo_nativead_vast_player_view = 0x7F090053;
		public static final int avo_nativead_vast_progress_view = 0x7F090054;
		public static final int avo_nativead_vast_replay = 0x7F090055;
		public static final int avo_nativead_vast_sound_off = 0x7F090056;
		public static final int avo_nativead_vast_sound_on = 0x7F090057;
		public static final int avo_nativead_vast_surface_view = 0x7F090058;
		public static final int banner = 0x7F09005A;
		public static final int beginning = 0x7F09005B;
		public static final int blocking = 0x7F09005C;
		public static final int bold = 0x7F09005D;
		public static final int bold_italic = 0x7F09005E;
		public static final int bottom = 0x7F09005F;
		public static final int bottomBannerFrame = 0x7F090060;
		public static final int bottomBannerLayout = 0x7F090061;
		public static final int bottomBar = 0x7F090062;
		public static final int bottomMenuFrame = 0x7F090063;
		public static final int bottomMenuLayout = 0x7F090064;
		public static final int bottom_divider = 0x7F090067;
		public static final int box_count = 0x7F090069;
		public static final int britanica_logo = 0x7F09006A;
		public static final int btn1;
		public static final int btn2;
		public static final int btn3;
		public static final int btn4;
		/**
		 * btnChangePassword (0x7F090074), btnRegister (0x7F090080), btn_morfix_login (0x7F09008B)
		 * and btnsLayout (0x7F09008F) keep character-code order: 'C' < 'R' < '_' < 's'. A new btn
		 * name placed by plain alphabetical order could break the rising sequence.
		 */
		public static final int btnChangePassword = 0x7F090074;
		public static final int btnRegister = 0x7F090080;
		public static final int btnSpeaker;
		public static final int btnSpeakerProgressBar;
		public static final int btnTextView;
		public static final int btnTextViewLayout;
		public static final int btn_close_wiki_further_info_dialog;
		/**
		 * The gap up to btnsLayout (0x7F09008F) leaves room between these numbers. Any value
		 * placed in it must stay above 0x7F09008B and below 0x7F09008F to keep the ascending
		 * order.
		 */
		public static final int btn_morfix_login = 0x7F09008B;
		public static final int btnsLayout = 0x7F09008F;
		public static final int button = 0x7F090092;
		public static final int buttonPanel = 0x7F090093;
		public static final int buttons_container = 0x7F090094;
		public static final int cancel_action = 0x7F090095;
		public static final int cancel_button = 0x7F090096;
		public static final int cardView = 0x7F090097;
		public static final int center = 0x7F09009B;
		public static final int center_horizontal = 0x7F09009C;
		public static final int center_vertical = 0x7F09009D;
		public static final int change_cur_password = 0x7F09009E;
		public static final int change_password = 0x7F09009F;
		public static final int change_password_confirm = 0x7F0900A0;
		public static final int checkbox = 0x7F0900A1;
		public static final int choose_language_title = 0x7F0900AF;
		public static final int chronometer = 0x7F0900B0;
		public static final int clip_horizontal = 0x7F0900B2;
		public static final int clip_vertical = 0x7F0900B3;
		public static final int close = 0x7F0900B4;
		public static final int closeButton = 0x7F0900B5;
		public static final int closeSplashButton = 0x7F0900B6;
		public static final int collapseActionView = 0x7F0900BA;
		public static final int com_facebook_body_frame = 0x7F0900BB;
		public static final int com_facebook_button_xout = 0x7F0900BC;
		public static final int com_facebook_device_auth_instructions = 0x7F0900BD;
		public static final int com_facebook_fragment_container = 0x7F0900BE;
		public static final int com_facebook_login_fragment_progress_bar = 0x7F0900BF;
		public static final int com_facebook_smart_instructions_0 = 0x7F0900C0;
		public static final int com_facebook_smart_instructions_or = 0x7F0900C1;
		public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7F0900C2;
		public static final int com_facebook_tooltip_bubble_view_text_body = 0x7F0900C3;
		public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7F0900C4;
		public static final int confirmation_code = 0x7F0900C5;
		public static final int connect_with_mail_header = 0x7F0900C6;
		public static final int contact_us_content = 0x7F0900C8;
		public static final int contact_us_email = 0x7F0900C9;
		public static final int contact_us_name = 0x7F0900CA;
		public static final int contact_us_phone_number = 0x7F0900CB;
		public static final int contact_us_subject = 0x7F0900CC;
		public static final int container = 0x7F0900CD;
		public static final int content = 0x7F0900D2;
		public static final int contentLayout = 0x7F0900D3;
		public static final int contentPanel = 0x7F0900D4;
		public static final int content_frame = 0x7F0900D5;
		public static final int content_layout = 0x7F0900D6;
		public static final int coordinator = 0x7F0900D8;
		public static final int correction_list_header_item = 0x7F0900DB;
		public static final int correction_list_item;
		public static final int crash_reporting_present = 0x7F0900DD;
		public static final int custom = 0x7F0900DE;
		public static final int customPanel = 0x7F0900DF;
		public static final int dark = 0x7F0900E0;
		public static final int decor_content_parent = 0x7F0900E1;
		public static final int default_activity_button = 0x7F0900E2;
		public static final int design_bottom_sheet = 0x7F0900E3;
		/**
		 * The same name in Layout2 is 0x7F0B004E, while here it is 0x7F0900E4. Qualify it with Id
		 * or Layout2 wherever both classes are in scope.
		 */
		public static final int design_menu_item_action_area = 0x7F0900E4;
		public static final int design_menu_item_action_area_stub = 0x7F0900E5;
		public static final int design_menu_item_text = 0x7F0900E6;
		public static final int design_navigation_view = 0x7F0900E7;
		public static final int dialog_icon = 0x7F0900E8;
		public static final int dictionaryUsageNotesContainer;
		public static final int disableHome = 0x7F0900EA;
		public static final int display_always = 0x7F0900EB;
		public static final int divider = 0x7F0900EE;
		public static final int dont_get_premium = 0x7F0900F2;
		public static final int drawableIcon;
		public static final int drawerContainer = 0x7F0900F4;
		/**
		 * Layout2 also has drawer_layout, as 0x7F0B0061. The two names are different resources, so
		 * the enclosing class decides which number a use gets. A single-static-import of both
		 * would be ambiguous and fail to compile.
		 */
		public static final int drawer_layout = 0x7F0900F5;
		public static final int drawer_list_divider = 0x7F0900F6;
		public static final int drupalEmailEditText = 0x7F0900F7;
		public static final int edit_query = 0x7F0900F9;
		public static final int emphasize_reverse_translate_textview;
		public static final int end = 0x7F0900FB;
		public static final int end_padder = 0x7F0900FC;
		public static final int enterAlways = 0x7F0900FD;
		public static final int enterAlwaysCollapsed = 0x7F0900FE;
		public static final int envelope_icon = 0x7F0900FF;
		public static final int errorTextView = 0x7F090100;
		public static final int errorTextViewContainer = 0x7F090101;
		public static final int error_dialog_icon = 0x7F090102;
		public static final int exitUntilCollapsed = 0x7F090104;
		public static final int exo_artwork = 0x7F090105;
		public static final int exo_content_frame = 0x7F090106;
		public static final int exo_controller_placeholder = 0x7F090107;
		public static final int exo_duration = 0x7F090108;
		public static final int exo_ffwd = 0x7F090109;
		public static final int exo_next = 0x7F09010A;
		public static final int exo_overlay = 0x7F09010B;
		public static final int exo_pause = 0x7F09010C;
		public static final int exo_play = 0x7F09010D;
		public static final int exo_position = 0x7F09010E;
		public static final int exo_prev = 0x7F09010F;
		public static final int exo_progress = 0x7F090110;
		public static final int exo_rew = 0x7F090111;
		public static final int exo_shutter = 0x7F090112;
		public static final int exo_subtitles = 0x7F090113;
		public static final int expandContainer = 0x7F090114;
		public static final int expandViewExamples;
		public static final int expandViewRelatedPhrases;
		public static final int expandViewSynonymsExpansion;
		public static final int expandViewUsageNotes = 0x7F090119;
		public static final int expand_activities_button = 0x7F09011A;
		public static final int expanded_menu = 0x7F09011B;
		/**
		 * Last entry of Id, at 0x7F09011C. A name sorting after it needs a number above this to
		 * keep the sequence.
		 */
		public static final int facebookNativeAdImage = 0x7F09011C;
	}

}
