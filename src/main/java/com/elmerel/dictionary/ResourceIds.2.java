package com.elmerel.dictionary;

/**
 * Holder for the int ids of resources, grouped by resource type into nested classes. Every field
 * with an initializer on its declaration is a compile-time constant. javac copies such a value
 * into each class that reads it, so changing a value here only takes effect in callers that are
 * recompiled too.
 */
public final class ResourceIds {

    //string resource ids
    public static final class StringIds {

        /**
         * String ids here run from 2131623936 to 2131623992. Numbers inside that span that no
         * field uses, such as 2131623941 and 2131623943, belong to strings not named in this
         * class. Each value must equal the id that the app's resource table gives the string. A
         * value that drifts from that table names some other string, or no resource at all.
         */
        public static final int AboutUsActivityTitle = 2131623936;
        public static final int ChooseGameActivityTitle = 2131623937;
        public static final int ChooseLevelActivityTitle = 2131623938;
        public static final int ContactUsActivitySubTitle = 2131623939;
        public static final int ContactUsActivityTitle = 2131623940;
        /**
         * The value jumps from 2131623940 to 2131623944. The missing ids are not reserved here, so
         * a new field must take the exact id from the resource table rather than the next free
         * number.
         */
        public static final int HomeActivityTitle = 2131623944;
        public static final int ImageGameActivityTitle = 2131623945;
        public static final int LoginActivityTitle = 2131623946;
        public static final int MultiChoiceActivityTitle = 2131623949;
        public static final int MyZoneActivitySubTitle = 2131623955;
        public static final int MyZoneActivityTitle = 2131623956;
        public static final int PrivacyPolicyActivityTitle = 2131623977;
        public static final int PurchaseCurrencyActivityTitle = 2131623979;
        public static final int QuickQuizesMetaActivitySubtitle = 2131623983;
        public static final int QuickQuizesTitle = 2131623984;
        public static final int QuizGameActivitySubTitle = 2131623985;
        public static final int QuizGameActivityTitle = 2131623986;
        public static final int QuizTabActivityTitle = 2131623989;
        public static final int RegistrationActivitySubTitle = 2131623991;
        public static final int RegistrationActivityTitle = 2131623992;

        /**
         * The fields in this class are not in numeric order; for example, Empty (2131623942) is
         * declared after Logout_msg_sure_to_logout (2131623947). Nothing may rely on declaration
         * order or on one id being larger than another. Code should only compare values for
         * equality.
         */
        public static final int Logout_msg_sure_to_logout = 2131623947;
        public static final int Empty = 2131623942;

        /**
         * These PREF_ fields hold int ids, like every other field in this class. Code that needs
         * the text itself has to resolve the id through the app's resources first.
         */
        public static final int PREF_CHANGE_LEVEL = 2131623960;
        public static final int PREF_LANGUAGE = 2131623964;
        public static final int PREF_LANGUAGE_ENGLISH = 2131623965;
        public static final int PREF_SOUND = 2131623970;
        public static final int PREF_ABOUT = 2131623959;
        public static final int PREF_NO_ADS = 2131623967;
        public static final int PREF_PREMIUM = 2131623968;
        public static final int PREF_CHANGE_PASSWORD = 2131623961;
        public static final int PREF_MULTICHOISE_MUTE_SOUND = 2131623966;
        public static final int PREF_VOICE_REC_LANG = 2131623973;
        public static final int PREF_WOTD_NOTIF = 2131623974;
        public static final int PREF_Disable_all_notifications = 2131623962;
        public static final int PREF_WOTD_NOTIF_SOUND = 2131623975;

        /**
         * The values in this group are again out of order (2131623969, 2131623963, 2131623971,
         * 2131623972). Each one stands alone and is not part of a sequence.
         */
        public static final int PREF_PRIVACY_POLICY = 2131623969;
        public static final int PREF_GO_TO_WEBSITE = 2131623963;
        public static final int PREF_TOS = 2131623971;
        public static final int PREF_UPGRADE_PERSONAL_WORD_LIST = 2131623972;

        public static final int SERVICE_URL_TAG_ALTERNATELIST;
        public static final int SERVICE_URL_TAG_ALTERNATELIST_L2;
        public static final int SERVICE_URL_TAG_ALTERNATELIST_WORD;
        public static final int SERVICE_URL_TAG_CORRECTIONLIST;
        public static final int MACHINE_TRANSLATE_CREDIT;
        public static final int PARAM_1_BASIC_TRANSLATE;
    }

    //styles
    public static final class StyleIds {
        /**
         * Style ids here run from 2131689790 to 2131690056, a span that does not overlap the
         * string ids. Both are plain ints, so the compiler cannot catch a string id passed where a
         * style id is expected. The mistake only shows up when the resource is used.
         */
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131689790;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131689791;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131689792;

        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131689794;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131689795;

        public static final int StrongDivider = 2131689797;
        public static final int SwitchTextAppearance = 2131689798;

        public static final int TextAppearance_AppCompat = 2131689800;
        public static final int TextAppearance_AppCompat_Body1 = 2131689801;
        public static final int TextAppearance_AppCompat_Body2 = 2131689802;
        public static final int TextAppearance_AppCompat_Button = 2131689803;
        public static final int TextAppearance_AppCompat_Caption = 2131689804;
        public static final int TextAppearance_AppCompat_Display1 = 2131689805;
        public static final int TextAppearance_AppCompat_Display2 = 2131689806;
        public static final int TextAppearance_AppCompat_Display3 = 2131689807;
        public static final int TextAppearance_AppCompat_Display4 = 2131689808;
        public static final int TextAppearance_AppCompat_Headline = 2131689809;
        public static final int TextAppearance_AppCompat_Inverse = 2131689810;
        public static final int TextAppearance_AppCompat_Large = 2131689811;
        public static final int TextAppearance_AppCompat_Large_Inverse = 2131689812;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131689813;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131689814;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131689815;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131689816;
        public static final int TextAppearance_AppCompat_Medium = 2131689817;
        public static final int TextAppearance_AppCompat_Medium_Inverse = 2131689818;
        public static final int TextAppearance_AppCompat_Menu = 2131689819;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131689820;
        public static final int TextAppearance_AppCompat_SearchResult_Title = 2131689821;
        public static final int TextAppearance_AppCompat_Small = 2131689822;
        public static final int TextAppearance_AppCompat_Small_Inverse = 2131689823;
        public static final int TextAppearance_AppCompat_Subhead = 2131689824;
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131689825;
        public static final int TextAppearance_AppCompat_Title = 2131689826;
        public static final int TextAppearance_AppCompat_Title_Inverse = 2131689827;
        public static final int TextAppearance_AppCompat_Tooltip = 2131689828;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131689829;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131689830;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131689831;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131689832;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131689833;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131689834;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131689835;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131689836;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131689837;
        public static final int TextAppearance_AppCompat_Widget_Button = 2131689838;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131689839;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131689840;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131689841;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131689842;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131689843;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131689844;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131689845;
        public static final int TextAppearance_AppCompat_Widget_Switch = 2131689846;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131689847;

        /**
         * Style ids continue one after another from TextAppearance_AppCompat (2131689800) to
         * Widget_Support_CoordinatorLayout (2131689992). Inserting a field in the middle does not
         * shift the others; each value is fixed by the resource table, not by its position here.
         */
        public static final int TextAppearance_Compat_Notification = 2131689848;
        public static final int TextAppearance_Compat_Notification_Info = 2131689849;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131689850;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689851;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131689852;
        public static final int TextAppearance_Compat_Notification_Media = 2131689853;
        public static final int TextAppearance_Compat_Notification_Time = 2131689854;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131689855;
        public static final int TextAppearance_Compat_Notification_Title = 2131689856;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131689857;

        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131689858;
        public static final int TextAppearance_Design_Counter = 2131689859;
        public static final int TextAppearance_Design_Counter_Overflow = 2131689860;
        public static final int TextAppearance_Design_Error = 2131689861;
        public static final int TextAppearance_Design_Hint = 2131689862;
        public static final int TextAppearance_Design_Snackbar_Message = 2131689863;
        public static final int TextAppearance_Design_Tab = 2131689864;

        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131689865;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131689866;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131689867;

        public static final int Theme_AppCompat = 2131689868;
        public static final int Theme_AppCompat_CompactMenu = 2131689869;
        public static final int Theme_AppCompat_DayNight = 2131689870;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131689871;
        public static final int Theme_AppCompat_DayNight_Dialog = 2131689872;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131689873;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131689874;
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131689875;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 2131689876;
        public static final int Theme_AppCompat_Dialog = 2131689877;
        public static final int Theme_AppCompat_Dialog_Alert = 2131689878;
        public static final int Theme_AppCompat_Dialog_MinWidth = 2131689879;
        public static final int Theme_AppCompat_DialogWhenLarge = 2131689880;
        public static final int Theme_AppCompat_Light = 2131689881;
        public static final int Theme_AppCompat_Light_DarkActionBar = 2131689882;
        public static final int Theme_AppCompat_Light_Dialog = 2131689883;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 2131689884;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131689885;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131689886;
        public static final int Theme_AppCompat_Light_NoActionBar = 2131689887;
        public static final int Theme_AppCompat_NoActionBar = 2131689888;
        public static final int Theme_Design = 2131689889;
        public static final int Theme_Design_BottomSheetDialog = 2131689890;
        public static final int Theme_Design_Light = 2131689891;
        public static final int Theme_Design_Light_BottomSheetDialog = 2131689892;
        public static final int Theme_Design_Light_NoActionBar = 2131689893;
        public static final int Theme_Design_NoActionBar = 2131689894;
        public static final int Theme_IAPTheme = 2131689895;
        public static final int Theme_Transparent = 2131689896;

        public static final int ThemeOverlay_AppCompat = 2131689897;
        public static final int ThemeOverlay_AppCompat_ActionBar = 2131689898;
        public static final int ThemeOverlay_AppCompat_Dark = 2131689899;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131689900;
        public static final int ThemeOverlay_AppCompat_Dialog = 2131689901;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131689902;
        public static final int ThemeOverlay_AppCompat_Light = 2131689903;

        /**
         * The value 2131689905 between this field and VerticalDivider has no field in this class.
         */
        public static final int TranslationFromEnglishInputStyle = 2131689904;

        public static final int VerticalDivider = 2131689906;
        public static final int Widget_AppCompat_ActionBar = 2131689907;
        public static final int Widget_AppCompat_ActionBar_Solid = 2131689908;
        public static final int Widget_AppCompat_ActionBar_TabBar = 2131689909;
        public static final int Widget_AppCompat_ActionBar_TabText = 2131689910;
        public static final int Widget_AppCompat_ActionBar_TabView = 2131689911;
        public static final int Widget_AppCompat_ActionButton = 2131689912;
        public static final int Widget_AppCompat_ActionButton_CloseMode = 2131689913;
        public static final int Widget_AppCompat_ActionButton_Overflow = 2131689914;
        public static final int Widget_AppCompat_ActionMode = 2131689915;
        public static final int Widget_AppCompat_ActivityChooserView = 2131689916;
        public static final int Widget_AppCompat_AutoCompleteTextView = 2131689917;
        public static final int Widget_AppCompat_Button = 2131689918;
        public static final int Widget_AppCompat_Button_Borderless = 2131689919;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 2131689920;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131689921;
        public static final int Widget_AppCompat_Button_Colored = 2131689922;
        public static final int Widget_AppCompat_Button_Small = 2131689923;
        public static final int Widget_AppCompat_ButtonBar = 2131689924;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131689925;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131689926;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131689927;
        public static final int Widget_AppCompat_CompoundButton_Switch = 2131689928;
        public static final int Widget_AppCompat_DrawerArrowToggle = 2131689929;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 2131689930;
        public static final int Widget_AppCompat_EditText = 2131689931;
        public static final int Widget_AppCompat_ImageButton = 2131689932;
        public static final int Widget_AppCompat_Light_ActionBar = 2131689933;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131689934;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131689935;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131689936;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131689937;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131689938;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131689939;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131689940;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131689941;
        public static final int Widget_AppCompat_Light_ActionButton = 2131689942;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131689943;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131689944;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131689945;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 2131689946;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131689947;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131689948;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 2131689949;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 2131689950;
        public static final int Widget_AppCompat_Light_PopupMenu = 2131689951;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131689952;
        public static final int Widget_AppCompat_Light_SearchView = 2131689953;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131689954;
        public static final int Widget_AppCompat_ListMenuView = 2131689955;
        public static final int Widget_AppCompat_ListPopupWindow = 2131689956;
        public static final int Widget_AppCompat_ListView = 2131689957;
        public static final int Widget_AppCompat_ListView_DropDown = 2131689958;
        public static final int Widget_AppCompat_ListView_Menu = 2131689959;
        public static final int Widget_AppCompat_PopupMenu = 2131689960;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 2131689961;
        public static final int Widget_AppCompat_PopupWindow = 2131689962;
        public static final int Widget_AppCompat_ProgressBar = 2131689963;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131689964;
        public static final int Widget_AppCompat_RatingBar = 2131689965;
        public static final int Widget_AppCompat_RatingBar_Indicator = 2131689966;
        public static final int Widget_AppCompat_RatingBar_Small = 2131689967;
        public static final int Widget_AppCompat_SearchView = 2131689968;
        public static final int Widget_AppCompat_SearchView_ActionBar = 2131689969;
        public static final int Widget_AppCompat_SeekBar = 2131689970;
        public static final int Widget_AppCompat_SeekBar_Discrete = 2131689971;
        public static final int Widget_AppCompat_Spinner = 2131689972;
        public static final int Widget_AppCompat_Spinner_DropDown = 2131689973;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131689974;
        public static final int Widget_AppCompat_Spinner_Underlined = 2131689975;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 2131689976;
        public static final int Widget_AppCompat_Toolbar = 2131689977;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131689978;

        public static final int Widget_Compat_NotificationActionContainer = 2131689979;
        public static final int Widget_Compat_NotificationActionText = 2131689980;

        public static final int Widget_Design_AppBarLayout = 2131689981;
        public static final int Widget_Design_BottomNavigationView = 2131689982;
        public static final int Widget_Design_BottomSheet_Modal = 2131689983;
        public static final int Widget_Design_CollapsingToolbar = 2131689984;
        public static final int Widget_Design_CoordinatorLayout = 2131689985;
        public static final int Widget_Design_FloatingActionButton = 2131689986;
        public static final int Widget_Design_NavigationView = 2131689987;
        public static final int Widget_Design_ScrimInsetsFrameLayout = 2131689988;
        public static final int Widget_Design_Snackbar = 2131689989;
        public static final int Widget_Design_TabLayout = 2131689990;
        public static final int Widget_Design_TextInputLayout = 2131689991;
        public static final int Widget_Support_CoordinatorLayout = 2131689992;

        /**
         * This is a blank final, assigned only in the static block below, so it is not a
         * compile-time constant. Unlike its neighbours, it cannot be used as a switch case label
         * or in an annotation. Callers read it at run time, which triggers initialization of
         * StyleIds, instead of having the value copied in.
         */
        public static final int WikiFurtherInfoDialog;
        /**
         * This value is 2131689994, exactly one above WikiFurtherInfoDialog's 2131689993. The two
         * ids are still independent, and neither may be derived from the other by adding or
         * subtracting.
         */
        public static final int WikiFurtherInfoDialogTitle = 2131689994;
        public static final int avo_nativead_adchoice_image_view = 2131690003;
        public static final int avo_nativead_image_view = 2131690004;
        public static final int avo_nativead_lower_case = 2131690005;
        public static final int avo_nativead_lower_case_avo_core_text_view_theme_in_lower_case = 2131690006;
        public static final int avo_nativead_lower_case_avo_nativead_feed_call_to_action_button = 2131690007;
        public static final int avo_nativead_lower_case_avo_nativead_text_view_theme_in_lower_case = 2131690008;
        public static final int avo_nativead_lower_case_avo_nativead_text_view_theme_in_lower_case_avo_nativead_attribution_text_view = 2131690009;
        public static final int avo_nativead_upper_case = 2131690010;
        public static final int avo_nativead_upper_case_avo_core_text_view_theme_in_upper_case = 2131690011;
        public static final int avo_nativead_upper_case_avo_nativead_text_view_theme_in_upper_case = 2131690012;
        public static final int avo_nativead_upper_case_avo_nativead_text_view_theme_in_upper_case_avo_nativead_grid_call_to_action_button = 2131690013;
        public static final int avo_nativead_upper_case_avo_nativead_text_view_theme_in_upper_case_avo_nativead_title_text_view = 2131690014;
        public static final int avo_nativead_vast_button = 2131690015;
        /**
         * There is a gap here: 2131690016 to 2131690020 and 2131690022 have no field in this
         * class.
         */
        public static final int buttonSide = 2131690021;
        public static final int checkBoxSide = 2131690023;
        public static final int com_facebook_activity_theme = 2131690024;
        public static final int com_facebook_auth_dialog = 2131690025;
        public static final int com_facebook_auth_dialog_instructions_textview = 2131690026;
        public static final int com_facebook_button = 2131690027;
        public static final int com_facebook_button_like = 2131690028;
        public static final int com_facebook_button_send = 2131690029;
        public static final int com_facebook_button_share = 2131690030;
        public static final int com_facebook_loginview_default_style = 2131690031;
        public static final int com_facebook_loginview_silver_style = 2131690032;
        public static final int custom_toolbar = 2131690033;
        public static final int default_button_style = 2131690034;
        public static final int default_button_with_border_style = 2131690035;

        /**
         * 2131690036 to 2131690050 are not named here. The popup and dialog styles that follow
         * resume at 2131690051.
         */
        public static final int popupBtnStyle = 2131690051;
        public static final int popupIconStyle = 2131690052;
        public static final int popupMsgStyle = 2131690053;

        public static final int shareDialogBtnStyle = 2131690054;
        public static final int tooltip_bubble_text = 2131690055;
        public static final int translationSubTitlesStyle = 2131690056;

        static {
            // This runs once, while StyleIds is being initialized, and is the only assignment of
            // WikiFurtherInfoDialog. Any read before this point inside the class's own static
            // initialization would see 0, but no other static initializer here reads it. Its
            // value, 2131689993, sits between Widget_Support_CoordinatorLayout (2131689992) and
            // WikiFurtherInfoDialogTitle (2131689994).
            WikiFurtherInfoDialog = 2131689993;
        }
    }
}
