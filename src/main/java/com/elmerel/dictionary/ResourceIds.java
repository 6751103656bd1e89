package com.elmerel.dictionary;

/**
 * Holds the app's resource ids.
 */
public final class ResourceIds {

    /** Style resource ids. */
    public static final class StyleIds {
        /**
         * Each value packs three fields: the top byte 0x7f is the package, the next byte 0x0f is
         * the resource type, and the low 16 bits are the entry index. For 0x7f0f0000 that is
         * package 0x7f, type 0x0f and entry 0. Every constant in this class shares the 0x7f0f
         * prefix, so (id >>> 16) & 0xff gives 0x0f for all of them.
         */
        public static final int AlertDialog_AppCompat = 0x7f0f0000;
        public static final int AlertDialog_AppCompat_Light = 0x7f0f0001;
        public static final int Animation_AppCompat_Dialog = 0x7f0f0002;
        public static final int Animation_AppCompat_DropDownUp = 0x7f0f0003;
        public static final int Animation_AppCompat_Tooltip = 0x7f0f0004;
        public static final int Animation_Design_BottomSheetDialog = 0x7f0f0005;
        public static final int AppBaseTheme = 0x7f0f0006;
        public static final int AppTheme = 0x7f0f0007;
        public static final int App_EditTextStyle = 0x7f0f0008;
        public static final int Base_AlertDialog_AppCompat = 0x7f0f0009;
        public static final int Base_AlertDialog_AppCompat_Light = 0x7f0f000a;
        public static final int Base_Animation_AppCompat_Dialog = 0x7f0f000b;
        public static final int Base_Animation_AppCompat_DropDownUp = 0x7f0f000c;
        public static final int Base_Animation_AppCompat_Tooltip = 0x7f0f000d;
        public static final int Base_CardView = 0x7f0f000e;
        public static final int Base_DialogWindowTitle_AppCompat = 0x7f0f000f;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f0f0010;
        public static final int Base_TextAppearance_AppCompat = 0x7f0f0011;
        public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f0f0012;
        public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f0f0013;
        public static final int Base_TextAppearance_AppCompat_Button = 0x7f0f0014;
        public static final int Base_TextAppearance_AppCompat_Caption = 0x7f0f0015;
        public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f0f0016;
        public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f0f0017;
        public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f0f0018;
        public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f0f0019;
        public static final int Base_TextAppearance_AppCompat_Headline = 0x7f0f001a;
        public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f0f001b;
        public static final int Base_TextAppearance_AppCompat_Large = 0x7f0f001c;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f0f001d;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0f001e;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0f001f;
        public static final int Base_TextAppearance_AppCompat_Medium = 0x7f0f0020;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f0f0021;
        public static final int Base_TextAppearance_AppCompat_Menu = 0x7f0f0022;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f0f0023;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0f0024;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f0f0025;
        public static final int Base_TextAppearance_AppCompat_Small = 0x7f0f0026;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f0f0027;
        public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f0f0028;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f0f0029;
        public static final int Base_TextAppearance_AppCompat_Title = 0x7f0f002a;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f0f002b;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 0x7f0f002c;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0f002d;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0f002e;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0f002f;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0f0030;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0f0031;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0f0032;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0f0033;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f0f0034;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f0f0035;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f0f0036;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f0f0037;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0f0038;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f0f0039;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0f003a;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0f003b;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f0f003c;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f0f003d;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0f003e;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f0f003f;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f0f0040;
        public static final int Base_Theme_AppCompat = 0x7f0f0041;
        public static final int Base_Theme_AppCompat_CompactMenu = 0x7f0f0042;
        public static final int Base_Theme_AppCompat_Dialog = 0x7f0f0043;
        /**
         * Declaration order follows the names, not the ids. This entry is 0x47, but the three
         * Dialog_ entries below it are 0x44, 0x45 and 0x46. Position in this list therefore says
         * nothing about the numeric value.
         */
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f0f0047;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f0f0044;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f0f0045;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f0f0046;
        public static final int Base_Theme_AppCompat_Light = 0x7f0f0048;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f0f0049;
        public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f0f004a;
        /**
         * The same ordering applies here. DialogWhenLarge is 0x4e and sits above the Light dialog
         * variants at 0x4b to 0x4d.
         */
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f0f004e;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f0f004b;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f0f004c;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f0f004d;
        public static final int Base_ThemeOverlay_AppCompat = 0x7f0f004f;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f0f0050;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f0f0051;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f0f0052;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7f0f0053;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f0f0054;
        public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f0f0055;
        public static final int Base_V14_Widget_Design_AppBarLayout = 0x7f0f0056;
        public static final int Base_V21_Theme_AppCompat = 0x7f0f0057;
        public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f0f0058;
        public static final int Base_V21_Theme_AppCompat_Light = 0x7f0f0059;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f0f005a;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f0f005b;
        public static final int Base_V21_Widget_Design_AppBarLayout = 0x7f0f005c;
        public static final int Base_V22_Theme_AppCompat = 0x7f0f005d;
        public static final int Base_V22_Theme_AppCompat_Light = 0x7f0f005e;
        public static final int Base_V23_Theme_AppCompat = 0x7f0f005f;
        public static final int Base_V23_Theme_AppCompat_Light = 0x7f0f0060;
        public static final int Base_V26_Theme_AppCompat = 0x7f0f0061;
        public static final int Base_V26_Theme_AppCompat_Light = 0x7f0f0062;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 0x7f0f0063;
        public static final int Base_V26_Widget_Design_AppBarLayout = 0x7f0f0064;
        public static final int Base_V7_Theme_AppCompat = 0x7f0f0065;
        public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f0f0066;
        public static final int Base_V7_Theme_AppCompat_Light = 0x7f0f0067;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f0f0068;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f0f0069;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f0f006a;
        public static final int Base_V7_Widget_AppCompat_EditText = 0x7f0f006b;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 0x7f0f006c;
        public static final int Base_Widget_AppCompat_ActionBar = 0x7f0f006d;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f0f006e;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f0f006f;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f0f0070;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f0f0071;
        public static final int Base_Widget_AppCompat_ActionButton = 0x7f0f0072;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f0f0073;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f0f0074;
        public static final int Base_Widget_AppCompat_ActionMode = 0x7f0f0075;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f0f0076;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f0f0077;
        public static final int Base_Widget_AppCompat_Button = 0x7f0f0078;
        /**
         * The ButtonBar entries are 0x7e and 0x7f. The Button_ variants listed after them run from
         * 0x79 to 0x7d, so the ids go down here even though the names sort upward.
         */
        public static final int Base_Widget_AppCompat_ButtonBar = 0x7f0f007e;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f0f007f;
        public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f0f0079;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f0f007a;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f0f007b;
        public static final int Base_Widget_AppCompat_Button_Colored = 0x7f0f007c;
        public static final int Base_Widget_AppCompat_Button_Small = 0x7f0f007d;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f0f0080;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f0f0081;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f0f0082;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f0f0083;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f0f0084;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f0f0085;
        public static final int Base_Widget_AppCompat_EditText = 0x7f0f0086;
        public static final int Base_Widget_AppCompat_ImageButton = 0x7f0f0087;
        public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f0f0088;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f0f0089;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0f008a;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f0f008b;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f0f008c;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f0f008d;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f0f008e;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f0f008f;
        public static final int Base_Widget_AppCompat_ListMenuView = 0x7f0f0090;
        public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f0f0091;
        public static final int Base_Widget_AppCompat_ListView = 0x7f0f0092;
        public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f0f0093;
        public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f0f0094;
        public static final int Base_Widget_AppCompat_PopupMenu = 0x7f0f0095;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f0f0096;
        public static final int Base_Widget_AppCompat_PopupWindow = 0x7f0f0097;
        public static final int Base_Widget_AppCompat_ProgressBar = 0x7f0f0098;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f0f0099;
        public static final int Base_Widget_AppCompat_RatingBar = 0x7f0f009a;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f0f009b;
        public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f0f009c;
        public static final int Base_Widget_AppCompat_SearchView = 0x7f0f009d;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f0f009e;
        public static final int Base_Widget_AppCompat_SeekBar = 0x7f0f009f;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f0f00a0;
        public static final int Base_Widget_AppCompat_Spinner = 0x7f0f00a1;
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f0f00a2;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f0f00a3;
        public static final int Base_Widget_AppCompat_Toolbar = 0x7f0f00a4;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f0f00a5;
        public static final int Base_Widget_Design_AppBarLayout = 0x7f0f00a6;
        public static final int Base_Widget_Design_TabLayout = 0x7f0f00a7;
        public static final int BottomMenuUnderLine = 0x7f0f00a8;
        public static final int BottomShadowLine = 0x7f0f00a9;
        /**
         * No constant here holds 0x7f0f00aa. The entry indices are not contiguous, so code must
         * not walk a numeric range or compute an id from a neighbour's value.
         */
        public static final int BtnWithoutBackgroundStyle = 0x7f0f00ab;
        public static final int ButtonTheme = 0x7f0f00ac;
        public static final int CardView = 0x7f0f00ad;
        public static final int CardView_Dark = 0x7f0f00ae;
        public static final int CardView_Light = 0x7f0f00af;
        /**
         * Entries 0x00b0 and 0x00b1 are absent from this list. The ids jump from 0x00af to 0x00b2.
         */
        public static final int ContactUsSendLayoutGravity = 0x7f0f00b2;
        public static final int DialogWindowTitle = 0x7f0f00b3;
        public static final int Divider = 0x7f0f00b4;
        public static final int DividerNoMargin = 0x7f0f00b5;
        public static final int DrawerArrowStyle = 0x7f0f00b6;
        public static final int EmphesizedBtn = 0x7f0f00b7;
        public static final int EmphesizedBtnWithBorder = 0x7f0f00b8;
        public static final int ExoMediaButton = 0x7f0f00b9;
        public static final int ExoMediaButton_FastForward = 0x7f0f00ba;
        public static final int ExoMediaButton_Next = 0x7f0f00bb;
        public static final int ExoMediaButton_Pause = 0x7f0f00bc;
        public static final int ExoMediaButton_Play = 0x7f0f00bd;
        public static final int ExoMediaButton_Previous = 0x7f0f00be;
        public static final int ExoMediaButton_Rewind = 0x7f0f00bf;
        /**
         * Entries 0x00c0 to 0x00c6, seven indices in all, have no constant here. The last
         * ExoMediaButton entry is 0x00bf and this one is 0x00c7.
         */
        public static final int FullyTranslucent = 0x7f0f00c7;
        public static final int HorizonalDivider = 0x7f0f00c8;
        public static final int HorizonalDividerNoMargins = 0x7f0f00c9;
        public static final int InterfaceGravity = 0x7f0f00ca;
        public static final int InvisibleProgress = 0x7f0f00cb;
        public static final int LineUnderWholeBottomMenu = 0x7f0f00cc;
        /**
         * Entries 0x00cd to 0x00d1 are absent, a gap of five indices after 0x00cc.
         */
        public static final int LocalChekBoxDirection = 0x7f0f00d2;
        public static final int LocalLanguageIconVisibility = 0x7f0f00d3;
        public static final int LocalTextDirection = 0x7f0f00d4;
        public static final int LoginAlertTheme = 0x7f0f00d5;
        /**
         * 0x00d6 has no constant. This entry is 0x00d7, but the name order splits the Messenger
         * block. The text styles that follow are 0x00de to 0x00e4, and the button variants after
         * them drop back to 0x00d8 to 0x00dd.
         */
        public static final int MessengerButton = 0x7f0f00d7;
        public static final int MessengerButtonText = 0x7f0f00de;
        public static final int MessengerButtonText_Blue = 0x7f0f00df;
        public static final int MessengerButtonText_Blue_Large = 0x7f0f00e0;
        public static final int MessengerButtonText_Blue_Small = 0x7f0f00e1;
        public static final int MessengerButtonText_White = 0x7f0f00e2;
        public static final int MessengerButtonText_White_Large = 0x7f0f00e3;
        public static final int MessengerButtonText_White_Small = 0x7f0f00e4;
        /**
         * The ids drop from 0x00e4 above to 0x00d8 here. This continues the button block that
         * started at 0x00d7.
         */
        public static final int MessengerButton_Blue = 0x7f0f00d8;
        public static final int MessengerButton_Blue_Large = 0x7f0f00d9;
        public static final int MessengerButton_Blue_Small = 0x7f0f00da;
        public static final int MessengerButton_White = 0x7f0f00db;
        public static final int MessengerButton_White_Large = 0x7f0f00dc;
        public static final int MessengerButton_White_Small = 0x7f0f00dd;
        /**
         * The largest gap in the list comes before this entry. Nothing holds 0x00e5 through
         * 0x00f7, which is 19 indices (0xf7 − 0xe5 + 1 = 247 − 229 + 1).
         */
        public static final int MyAutocompleteStyle = 0x7f0f00f8;
        public static final int MyDialogWindowTitle = 0x7f0f00f9;
        public static final int MyRadio = 0x7f0f00fa;
        public static final int MySwitch = 0x7f0f00fb;
        public static final int MySwitchPreference = 0x7f0f00fc;
        public static final int MyTheme = 0x7f0f00fd;
        public static final int MyTheme_ActionBarNoSearch = 0x7f0f00fe;
        public static final int MyTheme_Actionbar = 0x7f0f00ff;
        public static final int MyTheme_NoTitle = 0x7f0f0100;
        public static final int MyTheme_SearchViewStyle = 0x7f0f0101;
        public static final int MyTheme_Sherlock_Light = 0x7f0f0102;
        public static final int MyTheme_Sherlock_Light_DarkActionBar = 0x7f0f0103;
        /**
         * 0x0104 is absent. The ids go from 0x0103 to 0x0105.
         */
        public static final int OppositeInterfaceGravity = 0x7f0f0105;
        public static final int PartOfSpeachStyle = 0x7f0f0106;
        public static final int Platform_AppCompat = 0x7f0f0107;
        public static final int Platform_AppCompat_Light = 0x7f0f0108;
        public static final int Platform_ThemeOverlay_AppCompat = 0x7f0f0109;
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f0f010a;
        public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f0f010b;
        public static final int Platform_V21_AppCompat = 0x7f0f010c;
        public static final int Platform_V21_AppCompat_Light = 0x7f0f010d;
        public static final int Platform_V25_AppCompat = 0x7f0f010e;
        public static final int Platform_V25_AppCompat_Light = 0x7f0f010f;
        public static final int Platform_Widget_AppCompat_Spinner = 0x7f0f0110;
        public static final int PopUpDialogSecondaryBtnStyle = 0x7f0f0111;
        public static final int Preference = 0x7f0f0112;
        /**
         * The Preference entries are not numbered in name order. Preference itself is 0x0112, the
         * Preference_ variants below fill 0x0113 to 0x0127, and the fragment and theme overlay
         * names in between take 0x0128 to 0x012f.
         */
        public static final int PreferenceFragment = 0x7f0f0128;
        public static final int PreferenceFragmentList = 0x7f0f012a;
        public static final int PreferenceFragmentList_Material = 0x7f0f012b;
        /**
         * PreferenceFragment_Material is 0x0129 and sorts after the two list entries at 0x012a and
         * 0x012b. It is placed by its name, not by its id.
         */
        public static final int PreferenceFragment_Material = 0x7f0f0129;
        public static final int PreferencePadding = 0x7f0f012c;
        public static final int PreferenceThemeOverlay = 0x7f0f012d;
        public static final int PreferenceThemeOverlay_v14 = 0x7f0f012e;
        public static final int PreferenceThemeOverlay_v14_Material = 0x7f0f012f;
        /**
         * The ids restart at 0x0113 here, below the 0x012f of the entry above. They run up through
         * 0x0127 in this block.
         */
        public static final int Preference_Category = 0x7f0f0113;
        public static final int Preference_Category_Material = 0x7f0f0114;
        public static final int Preference_CheckBoxPreference = 0x7f0f0115;
        public static final int Preference_CheckBoxPreference_Material = 0x7f0f0116;
        public static final int Preference_DialogPreference = 0x7f0f0117;
        public static final int Preference_DialogPreference_EditTextPreference = 0x7f0f0118;
        public static final int Preference_DialogPreference_EditTextPreference_Material = 0x7f0f0119;
        public static final int Preference_DialogPreference_Material = 0x7f0f011a;
        public static final int Preference_DropDown = 0x7f0f011b;
        public static final int Preference_DropDown_Material = 0x7f0f011c;
        public static final int Preference_Information = 0x7f0f011d;
        public static final int Preference_Information_Material = 0x7f0f011e;
        public static final int Preference_Material = 0x7f0f011f;
        public static final int Preference_PreferenceScreen = 0x7f0f0120;
        public static final int Preference_PreferenceScreen_Material = 0x7f0f0121;
        public static final int Preference_SeekBarPreference = 0x7f0f0122;
        public static final int Preference_SeekBarPreference_Material = 0x7f0f0123;
        public static final int Preference_SwitchPreference = 0x7f0f0124;
        /**
         * SwitchPreferenceCompat takes 0x0126 and 0x0127, while the plain
         * SwitchPreference_Material that follows is 0x0125. Three neighbouring names are therefore
         * out of numeric order.
         */
        public static final int Preference_SwitchPreferenceCompat = 0x7f0f0126;
        public static final int Preference_SwitchPreferenceCompat_Material = 0x7f0f0127;
        public static final int Preference_SwitchPreference_Material = 0x7f0f0125;
        /**
         * These two entries continue from 0x012f at 0x0130 and 0x0131. This comes after the
         * overlay ids declared earlier, not after 0x0127 just above.
         */
        public static final int Preference_TextAppearanceMaterialBody2 = 0x7f0f0130;
        public static final int Preference_TextAppearanceMaterialSubhead = 0x7f0f0131;
        /**
         * 0x0132 and 0x0133 have no constant. The ids resume at 0x0134.
         */
        public static final int RTLCheckBoxSide = 0x7f0f0134;
        /**
         * 0x0135 is absent, so the RtlOverlay block starts at 0x0136.
         */
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f0f0136;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f0f0137;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f0f0138;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f0f0139;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f0f013a;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f0f013b;
        /**
         * This entry is 0x0141. The two Search_DropDown entries below it are 0x013c and 0x013d,
         * and no constant here holds 0x013e, 0x013f or 0x0140. The highest value in the list is
         * therefore not on the last line.
         */
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f0f0141;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f0f013c;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f0f013d;
    }
}
