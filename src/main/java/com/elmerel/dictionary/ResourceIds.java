/*
 * Maps names to fixed int ids for styles, strings, layouts, view ids, drawables, dimensions,
 * animations and colors, with one nested final class per kind and no methods or instance state
 * anywhere. Callers read a field such as ResourceIds.StringIds.app_name and pass the int on;
 * nothing here looks a value up or checks it. Most fields carry a literal on their declaration,
 * and the rest are blank finals that their nested class's static block fills once, when that
 * nested class is first initialized. Both kinds read alike at run time but differ in compile-time
 * inlining and in switch-case use.
 */
package com.elmerel.dictionary;

/**
 * Holds the app's resource ids.
 * <p>
 * Holder for the int ids of resources, grouped by resource type into nested classes. Every field
 * with an initializer on its declaration is a compile-time constant. javac copies such a value
 * into each class that reads it, so changing a value here only takes effect in callers that are
 * recompiled too.
 * <p>
 * Holder for int identifiers only. It has no fields or methods of its own, so all reads go through
 * the nested constant classes.
 * <p>
 * Holds the nested class that groups string resource identifiers, including the service
 * URL tags and the translation, suggestion and Wikipedia message keys.
 * <p>
 * Resource ID holder class. It declares the layout and view ID constants
 * used by the app, and assigns some of them in a static block.
 * <p>
 * Resource identifier constants. The ones without an inline value are assigned in the static block.
 * <p>
 * Holds only constant resource ids in nested classes and keeps no state. The class is final, so it
 * cannot be subclassed, and nothing here needs an instance of it.
 * <p>
 * Holds integer resource IDs, grouped by resource kind in nested classes. The class is final, so
 * these groups cannot be extended by subclassing.
 * <p>
 * Holder for int identifiers grouped by kind in nested classes. Every value in this file is
 * distinct, and a duplicate would make two names indistinguishable to any code that compares these
 * ints.
 */
public final class ResourceIds {

    //styles
    /** Style resource ids. */
    public static final class StyleIds {
        /**
         * Values in this class start at 0x7f0f0000 and are written in hex up to
         * RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1; after that they are decimal. Both
         * spellings are the same kind of int: 0x7f0f0000 is 2131689472, so the entry offset 0x13e
         * gives 2131689790. Convert one form into the other before comparing a hex field with a
         * decimal one, because reading the digits side by side tells you nothing.
         */
        public static final int AlertDialog_AppCompat = 0x7f0f0000;
        public static final int AlertDialog_AppCompat_Light = 0x7f0f0001;
        /**
         * The Animation_ entries take 0x7f0f0002 to 0x7f0f0005, straight after the two
         * AlertDialog_ entries at 0x0000 and 0x0001. So in this first stretch each field is its
         * neighbour plus one. That pattern breaks further down, so do not rely on it when adding
         * or checking a value.
         */
        public static final int Animation_AppCompat_Dialog = 0x7f0f0002;
        public static final int Animation_AppCompat_DropDownUp = 0x7f0f0003;
        public static final int Animation_AppCompat_Tooltip = 0x7f0f0004;
        public static final int Animation_Design_BottomSheetDialog = 0x7f0f0005;
        public static final int AppBaseTheme = 0x7f0f0006;
        public static final int AppTheme = 0x7f0f0007;
        /**
         * App_EditTextStyle is 0x7f0f0008, one above AppTheme (0x0007), which is itself one above
         * AppBaseTheme (0x0006). A new App entry cannot be put between them without renumbering
         * its neighbours, because every field here is final and the values must stay distinct for
         * any code that compares them.
         */
        public static final int App_EditTextStyle = 0x7f0f0008;
        /**
         * Every Base_ entry lies between this 0x7f0f0009 and Base_Widget_Design_TabLayout at
         * 0x7f0f00a7. BottomMenuUnderLine follows at 0x7f0f00a8. A range test such as value >=
         * 0x7f0f0009 && value <= 0x7f0f00a7 therefore picks out exactly the Base_ styles declared
         * here, as long as no entry is added inside that span.
         */
        public static final int Base_AlertDialog_AppCompat = 0x7f0f0009;
        public static final int Base_AlertDialog_AppCompat_Light = 0x7f0f000a;
        public static final int Base_Animation_AppCompat_Dialog = 0x7f0f000b;
        public static final int Base_Animation_AppCompat_DropDownUp = 0x7f0f000c;
        public static final int Base_Animation_AppCompat_Tooltip = 0x7f0f000d;
        public static final int Base_CardView = 0x7f0f000e;
        public static final int Base_DialogWindowTitle_AppCompat = 0x7f0f000f;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f0f0010;
        /**
         * The Base_TextAppearance_AppCompat entries run one by one from 0x7f0f0011 to 0x7f0f003d,
         * and the three Base_TextAppearance_Widget_ entries continue at 0x3e to 0x40. Inside this
         * stretch the declaration order and the value order agree. That is not true for the
         * Base_Theme entries further down.
         */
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
        /**
         * This Light_Widget_PopupMenu entry takes 0x7f0f001e, between Large_Inverse (0x1d) and
         * Medium (0x20), with its Small sibling at 0x1f. Entries that share a long prefix do not
         * have to sit together by value: this one shares its prefix with the Widget_PopupMenu
         * entries at 0x3a and 0x3b, far below.
         */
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
        /**
         * Base_Theme_AppCompat at 0x7f0f0041 opens the theme stretch, which ends at
         * Base_Theme_AppCompat_Light_Dialog_MinWidth (0x4d). Base_ThemeOverlay_AppCompat then
         * continues at 0x4f. In this stretch the order of the declarations below is not the order
         * of the values.
         */
        public static final int Base_Theme_AppCompat = 0x7f0f0041;
        public static final int Base_Theme_AppCompat_CompactMenu = 0x7f0f0042;
        public static final int Base_Theme_AppCompat_Dialog = 0x7f0f0043;
        /**
         * This is declared before the three Base_Theme_AppCompat_Dialog_ entries but is valued
         * after them: 0x47 against 0x44, 0x45 and 0x46. Because declaration order and value order
         * differ here, neither a search over the fields by position nor the rule "next field
         * equals this value plus one" holds. Look each value up by its name.
         */
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f0f0047;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f0f0044;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f0f0045;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f0f0046;
        public static final int Base_Theme_AppCompat_Light = 0x7f0f0048;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f0f0049;
        public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f0f004a;
        /**
         * The same pattern repeats in the Light set: Light_DialogWhenLarge is 0x4e, yet it is
         * declared ahead of Light_Dialog_Alert (0x4b), Light_Dialog_FixedSize (0x4c) and
         * Light_Dialog_MinWidth (0x4d). Light_Dialog itself keeps 0x4a, so the five Light dialog
         * styles fill 0x4a to 0x4e without a break.
         */
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f0f004e;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f0f004b;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f0f004c;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f0f004d;
        /**
         * Base_ThemeOverlay_AppCompat is 0x7f0f004f, exactly one above the highest Base_Theme
         * entry (0x4e). The ThemeOverlay entries then run to 0x55 in declaration order, so in this
         * small block position and value agree again.
         */
        public static final int Base_ThemeOverlay_AppCompat = 0x7f0f004f;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f0f0050;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f0f0051;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f0f0052;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7f0f0053;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f0f0054;
        public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f0f0055;
        /**
         * The versioned Base_V14 to Base_V7 entries take 0x7f0f0056 to 0x7f0f006c in declaration
         * order. Note that V7 comes after V26 both by position and by value, so the numbers in
         * these names do not decide the order. Use each field's own literal.
         */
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
         * Base_Widget_AppCompat_ButtonBar is 0x7e and its AlertDialog variant 0x7f, but both are
         * declared before the five Button_ entries valued 0x79 to 0x7d. Scanning declarations in
         * order gives 0x78, 0x7e, 0x7f, 0x79 and so on, which is a concrete case where file order
         * does not sort by value.
         */
        public static final int Base_Widget_AppCompat_ButtonBar = 0x7f0f007e;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f0f007f;
        public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f0f0079;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f0f007a;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f0f007b;
        public static final int Base_Widget_AppCompat_Button_Colored = 0x7f0f007c;
        public static final int Base_Widget_AppCompat_Button_Small = 0x7f0f007d;
        /**
         * The CompoundButton entries resume in value order at 0x80 to 0x82, straight after
         * ButtonBar_AlertDialog (0x7f). So the out-of-order patch ends here, and the Base_Widget
         * entries below rise one by one until 0xa7.
         */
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
        /**
         * BottomMenuUnderLine at 0x7f0f00a8 is the first entry after the Base_ range. It and
         * BottomShadowLine (0xa9) are the only two B-prefixed entries outside Base_ that keep
         * consecutive values. The next field skips a value.
         */
        public static final int BottomMenuUnderLine = 0x7f0f00a8;
        public static final int BottomShadowLine = 0x7f0f00a9;
        /**
         * The values jump from 0x7f0f00a9 (BottomShadowLine) to 0x7f0f00ab here. No field in this
         * class holds 0xaa, so the ids are not a dense sequence. Code that derives one id from
         * another by adding an offset would reach a value that no name here gives.
         */
        public static final int BtnWithoutBackgroundStyle = 0x7f0f00ab;
        public static final int ButtonTheme = 0x7f0f00ac;
        public static final int CardView = 0x7f0f00ad;
        public static final int CardView_Dark = 0x7f0f00ae;
        public static final int CardView_Light = 0x7f0f00af;
        /**
         * Another jump: CardView_Light is 0x7f0f00af, and this is 0x7f0f00b2. From here to
         * EmphesizedBtnWithBorder (0xb8) the values rise by one again, so the breaks are local and
         * cannot be predicted from the names.
         */
        public static final int ContactUsSendLayoutGravity = 0x7f0f00b2;
        public static final int DialogWindowTitle = 0x7f0f00b3;
        public static final int Divider = 0x7f0f00b4;
        public static final int DividerNoMargin = 0x7f0f00b5;
        public static final int DrawerArrowStyle = 0x7f0f00b6;
        public static final int EmphesizedBtn = 0x7f0f00b7;
        public static final int EmphesizedBtnWithBorder = 0x7f0f00b8;
        /**
         * The seven ExoMediaButton entries take 0x7f0f00b9 to 0x7f0f00bf in declaration order. The
         * base entry comes first and its six suffixed variants follow alphabetically, each one
         * value higher.
         */
        public static final int ExoMediaButton = 0x7f0f00b9;
        public static final int ExoMediaButton_FastForward = 0x7f0f00ba;
        public static final int ExoMediaButton_Next = 0x7f0f00bb;
        public static final int ExoMediaButton_Pause = 0x7f0f00bc;
        public static final int ExoMediaButton_Play = 0x7f0f00bd;
        public static final int ExoMediaButton_Previous = 0x7f0f00be;
        public static final int ExoMediaButton_Rewind = 0x7f0f00bf;
        /**
         * FullyTranslucent is 0x7f0f00c7, eight above ExoMediaButton_Rewind (0xbf). This is the
         * widest jump so far in the hex part of this class. The entries after it rise by one
         * through LineUnderWholeBottomMenu (0xcc).
         */
        public static final int FullyTranslucent = 0x7f0f00c7;
        public static final int HorizonalDivider = 0x7f0f00c8;
        public static final int HorizonalDividerNoMargins = 0x7f0f00c9;
        public static final int InterfaceGravity = 0x7f0f00ca;
        public static final int InvisibleProgress = 0x7f0f00cb;
        public static final int LineUnderWholeBottomMenu = 0x7f0f00cc;
        /**
         * LocalChekBoxDirection starts at 0x7f0f00d2 after LineUnderWholeBottomMenu at 0xcc. The
         * three Local entries and LoginAlertTheme take 0xd2 to 0xd5, and MessengerButton takes
         * 0xd7, so 0xd6 is another value that no field here holds.
         */
        public static final int LocalChekBoxDirection = 0x7f0f00d2;
        public static final int LocalLanguageIconVisibility = 0x7f0f00d3;
        public static final int LocalTextDirection = 0x7f0f00d4;
        public static final int LoginAlertTheme = 0x7f0f00d5;
        public static final int MessengerButton = 0x7f0f00d7;
        /**
         * The seven MessengerButtonText entries take 0xde to 0xe4 but are declared before the six
         * MessengerButton_ entries at 0xd8 to 0xdd. Together with MessengerButton (0xd7) the
         * fourteen values fill 0xd7 to 0xe4 without a gap, even though the file lists them in two
         * interleaved runs.
         */
        public static final int MessengerButtonText = 0x7f0f00de;
        public static final int MessengerButtonText_Blue = 0x7f0f00df;
        public static final int MessengerButtonText_Blue_Large = 0x7f0f00e0;
        public static final int MessengerButtonText_Blue_Small = 0x7f0f00e1;
        public static final int MessengerButtonText_White = 0x7f0f00e2;
        public static final int MessengerButtonText_White_Large = 0x7f0f00e3;
        public static final int MessengerButtonText_White_Small = 0x7f0f00e4;
        public static final int MessengerButton_Blue = 0x7f0f00d8;
        public static final int MessengerButton_Blue_Large = 0x7f0f00d9;
        public static final int MessengerButton_Blue_Small = 0x7f0f00da;
        public static final int MessengerButton_White = 0x7f0f00db;
        public static final int MessengerButton_White_Large = 0x7f0f00dc;
        public static final int MessengerButton_White_Small = 0x7f0f00dd;
        /**
         * MyAutocompleteStyle is 0x7f0f00f8, far above the Messenger block's top value 0xe4. From
         * here the My entries rise by one through MyTheme_Sherlock_Light_DarkActionBar (0x103).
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
         * OppositeInterfaceGravity is 0x7f0f0105, which skips 0x104. Its name also differs only by
         * prefix from InterfaceGravity (0xca). They are separate fields with unrelated values, so
         * a change to one does not move the other.
         */
        public static final int OppositeInterfaceGravity = 0x7f0f0105;
        public static final int PartOfSpeachStyle = 0x7f0f0106;
        /**
         * The Platform_ entries run from 0x7f0f0107 to 0x7f0f0110 in declaration order. They sit
         * right after PartOfSpeachStyle (0x106) and right before PopUpDialogSecondaryBtnStyle
         * (0x111).
         */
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
        /**
         * Preference is 0x7f0f0112, but the four PreferenceFragment, PreferenceFragmentList,
         * PreferencePadding and PreferenceThemeOverlay entries declared right after it hold 0x128
         * to 0x12f. The Preference_ entries declared below them fill the values in between, 0x113
         * to 0x127.
         */
        public static final int Preference = 0x7f0f0112;
        public static final int PreferenceFragment = 0x7f0f0128;
        /**
         * PreferenceFragmentList (0x12a) is declared before PreferenceFragment_Material (0x129),
         * and PreferenceFragment (0x128) comes first. The four fragment styles therefore cover
         * 0x128 to 0x12b, but the file lists them as 0x128, 0x12a, 0x12b, 0x129.
         */
        public static final int PreferenceFragmentList = 0x7f0f012a;
        public static final int PreferenceFragmentList_Material = 0x7f0f012b;
        public static final int PreferenceFragment_Material = 0x7f0f0129;
        public static final int PreferencePadding = 0x7f0f012c;
        public static final int PreferenceThemeOverlay = 0x7f0f012d;
        public static final int PreferenceThemeOverlay_v14 = 0x7f0f012e;
        public static final int PreferenceThemeOverlay_v14_Material = 0x7f0f012f;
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
         * Preference_SwitchPreferenceCompat (0x126) and its Material variant (0x127) are declared
         * before Preference_SwitchPreference_Material (0x125), although
         * Preference_SwitchPreference itself is 0x124. This is one more case where a field's
         * neighbours by position are not its neighbours by value.
         */
        public static final int Preference_SwitchPreferenceCompat = 0x7f0f0126;
        public static final int Preference_SwitchPreferenceCompat_Material = 0x7f0f0127;
        public static final int Preference_SwitchPreference_Material = 0x7f0f0125;
        /**
         * Preference_TextAppearanceMaterialBody2 is 0x7f0f0130, exactly one above
         * PreferenceThemeOverlay_v14_Material (0x12f), which is declared many lines earlier. Its
         * Subhead sibling is 0x131. RTLCheckBoxSide then jumps to 0x134.
         */
        public static final int Preference_TextAppearanceMaterialBody2 = 0x7f0f0130;
        public static final int Preference_TextAppearanceMaterialSubhead = 0x7f0f0131;
        /**
         * RTLCheckBoxSide (0x134) is declared and valued ahead of the RtlOverlay_ entries, which
         * start at 0x136. The two names differ only in letter case in their first letters, and
         * Java keeps them apart, so they name different ids.
         */
        public static final int RTLCheckBoxSide = 0x7f0f0134;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f0f0136;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f0f0137;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f0f0138;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f0f0139;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f0f013a;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f0f013b;
        /**
         * RtlOverlay_Widget_AppCompat_SearchView_MagIcon is 0x7f0f0141, yet it is declared before
         * RtlOverlay_Widget_AppCompat_Search_DropDown (0x13c) and Icon1 (0x13d). Its value sits
         * after the three decimal DropDown entries that follow, which are 0x13e, 0x13f and 0x140.
         */
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f0f0141;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f0f013c;
        /**
         * This is the last hex literal in StyleIds. Every later value in this class is written in
         * decimal, and the next one, 2131689790, equals 0x7f0f013e, so the sequence continues from
         * here without a break despite the change of notation.
         */
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f0f013d;

        /**
         * 2131689790 minus the base 2131689472 leaves 318, which is 0x13e. So this field is
         * 0x7f0f013e, Query is 0x13f and Text is 0x140. The SearchView_MagIcon field declared
         * above at 0x141 comes straight after them by value.
         */
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131689790;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131689791;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131689792;

        /**
         * 2131689794 is 0x7f0f0142, one above SearchView_MagIcon (0x141).
         * RtlUnderlay_Widget_AppCompat_ActionButton_Overflow follows at 0x143, so the run of
         * values is still unbroken here.
         */
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131689794;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131689795;

        /**
         * StrongDivider is 2131689797, that is 0x7f0f0145. The values step from 2131689795 to
         * 2131689797, so 0x144 is not held by any field in this class. SwitchTextAppearance then
         * takes 2131689798 (0x146).
         */
        public static final int StrongDivider = 2131689797;
        public static final int SwitchTextAppearance = 2131689798;

        /**
         * TextAppearance_AppCompat is 2131689800 (0x7f0f0148), after a step over 2131689799. From
         * here the TextAppearance_AppCompat entries rise by one through
         * TextAppearance_AppCompat_Widget_TextView_SpinnerItem at 2131689847 (0x177), and
         * declaration order matches value order throughout.
         */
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
         * TextAppearance_Compat_Notification is 2131689848, directly after 2131689847 above. The
         * blank lines in this class separate name groups only. They do not mark jumps in value,
         * and in fact the ten Compat_Notification entries continue the run to 2131689857.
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

        /**
         * The seven TextAppearance_Design_ entries hold 2131689858 to 2131689864, continuing
         * straight on from the Compat_Notification block. The three Widget_AppCompat text entries
         * below then take 2131689865 to 2131689867.
         */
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

        /**
         * Theme_AppCompat is 2131689868 (0x7f0f018c). The Theme_ entries run one by one to
         * Theme_Transparent at 2131689896, including Theme_IAPTheme at 2131689895, with no jump in
         * between.
         */
        public static final int Theme_AppCompat = 2131689868;
        public static final int Theme_AppCompat_CompactMenu = 2131689869;
        public static final int Theme_AppCompat_DayNight = 2131689870;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131689871;
        public static final int Theme_AppCompat_DayNight_Dialog = 2131689872;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131689873;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131689874;
        /**
         * Here Theme_AppCompat_DayNight_DialogWhenLarge (2131689875) comes after the three
         * DayNight_Dialog entries (2131689872 to 2131689874) both by position and by value. This
         * differs from Base_Theme_AppCompat_DialogWhenLarge above, where declaration order and
         * value order disagree, so do not assume either pattern across the whole class.
         */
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

        /**
         * The seven ThemeOverlay_AppCompat entries take 2131689897 to 2131689903, directly after
         * Theme_Transparent. TranslationFromEnglishInputStyle follows at 2131689904.
         */
        public static final int ThemeOverlay_AppCompat = 2131689897;
        public static final int ThemeOverlay_AppCompat_ActionBar = 2131689898;
        public static final int ThemeOverlay_AppCompat_Dark = 2131689899;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131689900;
        public static final int ThemeOverlay_AppCompat_Dialog = 2131689901;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131689902;
        public static final int ThemeOverlay_AppCompat_Light = 2131689903;

        public static final int TranslationFromEnglishInputStyle = 2131689904;

        /**
         * VerticalDivider is 2131689906, which steps over 2131689905. From
         * Widget_AppCompat_ActionBar at 2131689907 the values rise by one through
         * Widget_AppCompat_Toolbar_Button_Navigation at 2131689978.
         */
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
        /**
         * Here Widget_AppCompat_ButtonBar (2131689924) is declared after the Button_ entries and
         * valued after them too. In the hex Base_Widget block, Base_Widget_AppCompat_ButtonBar
         * (0x7e) is declared ahead of Button_Borderless (0x79). The two families look alike but
         * are ordered differently.
         */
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

        /**
         * The two Widget_Compat_ entries hold 2131689979 and 2131689980, and the Widget_Design_
         * block continues at 2131689981 through Widget_Support_CoordinatorLayout at 2131689992.
         * Blank lines between the groups do not mark jumps in value.
         */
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
         * This blank final gets 2131689993 (0x7f0f0209) in the static block below, which is the
         * value between Widget_Support_CoordinatorLayout (2131689992) and
         * WikiFurtherInfoDialogTitle (2131689994). Because it is not a constant variable, a class
         * that reads it triggers StyleIds initialization and fetches the value at run time. It
         * also cannot appear as a switch case label.
         */
        public static final int WikiFurtherInfoDialog;
        /**
         * WikiFurtherInfoDialogTitle, unlike its neighbour above, is a constant variable. A switch
         * can use it as a case label and its number is compiled into each reader. A switch over
         * both ids would compile for this one only, and the other would need an if test.
         */
        public static final int WikiFurtherInfoDialogTitle = 2131689994;
        /**
         * avo_nativead_adchoice_image_view is 2131690003. That jumps nine past
         * WikiFurtherInfoDialogTitle (2131689994), so the lower-case entries in this class do not
         * continue the upper-case run. From here the avo_nativead_ entries rise by one through
         * avo_nativead_vast_button at 2131690015.
         */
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
         * buttonSide is 2131690021, six above avo_nativead_vast_button (2131690015). checkBoxSide
         * then steps to 2131690023, skipping 2131690022, so even the small lower-case groups here
         * are not dense.
         */
        public static final int buttonSide = 2131690021;
        public static final int checkBoxSide = 2131690023;
        /**
         * The nine com_facebook_ style entries hold 2131690024 to 2131690032 in declaration order.
         * checkBoxSide (2131690023) sits just below them and custom_toolbar (2131690033) just
         * above.
         */
        public static final int com_facebook_activity_theme = 2131690024;
        public static final int com_facebook_auth_dialog = 2131690025;
        public static final int com_facebook_auth_dialog_instructions_textview = 2131690026;
        public static final int com_facebook_button = 2131690027;
        public static final int com_facebook_button_like = 2131690028;
        public static final int com_facebook_button_send = 2131690029;
        public static final int com_facebook_button_share = 2131690030;
        public static final int com_facebook_loginview_default_style = 2131690031;
        public static final int com_facebook_loginview_silver_style = 2131690032;
        /**
         * custom_toolbar (2131690033), default_button_style (2131690034) and
         * default_button_with_border_style (2131690035) are the last consecutive values before the
         * jump to popupBtnStyle at 2131690051.
         */
        public static final int custom_toolbar = 2131690033;
        public static final int default_button_style = 2131690034;
        public static final int default_button_with_border_style = 2131690035;

        /**
         * popupBtnStyle is 2131690051, sixteen above default_button_with_border_style. It is the
         * start of the last run in this class, which continues without a break through
         * translationSubTitlesStyle.
         */
        public static final int popupBtnStyle = 2131690051;
        public static final int popupIconStyle = 2131690052;
        public static final int popupMsgStyle = 2131690053;

        public static final int shareDialogBtnStyle = 2131690054;
        public static final int tooltip_bubble_text = 2131690055;
        /**
         * translationSubTitlesStyle is 2131690056, that is 0x7f0f0248, the highest value in
         * StyleIds. All values in this class therefore lie between 0x7f0f0000 and 0x7f0f0248, so
         * none of them can equal a value from a class whose values start with a different high
         * half.
         */
        public static final int translationSubTitlesStyle = 2131690056;

        static {
            // This is the only write to WikiFurtherInfoDialog. The compiler requires a blank
            // static final to be assigned exactly once in a static initializer, so removing this
            // line or adding a second write fails compilation. The block runs once, when StyleIds
            // is first initialized. Reading a constant field alone does not start that, because
            // its number is already compiled into the reader.
            WikiFurtherInfoDialog = 2131689993;
        }
    }

    //string resource ids
    /**
     * Every field here is a public static final int. A field with a constant initializer is a
     * compile-time constant, so javac copies its number into each class that reads it. A changed
     * value reaches a reader only after that reader is recompiled.
     * <p>
     * Every field is a public static final int, so callers only ever use the static members and
     * never need an instance. The fields fall into two sets. Those with an initializer on their
     * declaration are constant variables. Those left blank get their value in the static block
     * below. Both sets share one alphabetical field list, so you have to read the declaration, not
     * the position, to tell which set a field is in.
     */
    public static final class StringIds {

        /**
         * AboutUsActivityTitle is 2131623936, that is 0x7f0e0000, the lowest value in StringIds.
         * Every other string id here is this value plus an entry offset. For example yes, the
         * highest, is 2131624740, which is 804 more, or 0x7f0e0324.
         */
        public static final int AboutUsActivityTitle = 2131623936;
        public static final int ChooseGameActivityTitle = 2131623937;
        public static final int ChooseLevelActivityTitle = 2131623938;
        public static final int ContactUsActivitySubTitle = 2131623939;
        public static final int ContactUsActivityTitle = 2131623940;
        /**
         * HomeActivityTitle is 2131623944, four above ContactUsActivityTitle (2131623940). Empty,
         * declared further down, takes 2131623942 in that gap, so fields in this class cannot be
         * read as a sorted run by position. Values 2131623941 and 2131623943 belong to no field
         * here.
         */
        public static final int HomeActivityTitle = 2131623944;
        public static final int ImageGameActivityTitle = 2131623945;
        /**
         * LoginActivityTitle is 2131623946, and MultiChoiceActivityTitle below is 2131623949. The
         * two values between them belong to Logout_msg_sure_to_logout (2131623947) and to the
         * blank MACHINE_TRANSLATE_CREDIT (2131623948), both declared well away from this group.
         */
        public static final int LoginActivityTitle = 2131623946;
        public static final int MultiChoiceActivityTitle = 2131623949;
        /**
         * The two MyZone entries are 2131623955 and 2131623956. Just above them by value come
         * PARAM_1_BASIC_TRANSLATE (2131623958, assigned in the static block) and the PREF_ keys
         * starting at 2131623959, all declared further down.
         */
        public static final int MyZoneActivitySubTitle = 2131623955;
        public static final int MyZoneActivityTitle = 2131623956;
        /**
         * PrivacyPolicyActivityTitle is 2131623977, two above the highest PREF_ key
         * (PREF_WOTD_NOTIF_SOUND, 2131623975). So the title block and the PREF_ block interleave
         * by value even though each is declared as one group.
         */
        public static final int PrivacyPolicyActivityTitle = 2131623977;
        public static final int PurchaseCurrencyActivityTitle = 2131623979;
        /**
         * The Quick and Quiz titles hold 2131623983 to 2131623989, and the two Registration titles
         * 2131623991 and 2131623992. The blank SERVICE_URL_TAG_ fields start at 2131623994, two
         * higher.
         */
        public static final int QuickQuizesMetaActivitySubtitle = 2131623983;
        public static final int QuickQuizesTitle = 2131623984;
        public static final int QuizGameActivitySubTitle = 2131623985;
        public static final int QuizGameActivityTitle = 2131623986;
        public static final int QuizTabActivityTitle = 2131623989;
        public static final int RegistrationActivitySubTitle = 2131623991;
        public static final int RegistrationActivityTitle = 2131623992;

        /**
         * Logout_msg_sure_to_logout (2131623947) is declared apart from the titles, yet its value
         * sits between LoginActivityTitle (2131623946) and the blank MACHINE_TRANSLATE_CREDIT
         * (2131623948). Moving a declaration within this class changes nothing at run time, but
         * changing a literal does.
         */
        public static final int Logout_msg_sure_to_logout = 2131623947;
        /**
         * Empty (2131623942) and empty (2131624263) are two fields, because Java identifiers are
         * case-sensitive. A reader that types the wrong case still compiles and gets the other id,
         * so check the case when a lookup returns the wrong resource.
         */
        public static final int Empty = 2131623942;

        /**
         * The seventeen PREF_ fields hold every value from 2131623959 (PREF_ABOUT) to 2131623975
         * (PREF_WOTD_NOTIF_SOUND), each once. They are declared out of that order:
         * PREF_CHANGE_LEVEL (2131623960) comes first, though PREF_ABOUT is lower. A new PREF_
         * value cannot fit inside this run without shifting another field.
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
         * These four PREF_ fields are declared as a separate group, but their values interleave
         * with the first group: PREF_GO_TO_WEBSITE is 2131623963, between
         * PREF_Disable_all_notifications (2131623962) and PREF_LANGUAGE (2131623964), and PREF_TOS
         * is 2131623971, between PREF_SOUND and PREF_UPGRADE_PERSONAL_WORD_LIST.
         */
        public static final int PREF_PRIVACY_POLICY = 2131623969;
        public static final int PREF_GO_TO_WEBSITE = 2131623963;
        public static final int PREF_TOS = 2131623971;
        public static final int PREF_UPGRADE_PERSONAL_WORD_LIST = 2131623972;

        /**
         * The first four SERVICE_URL_TAG_ blanks get 2131623994 to 2131623997 in the static block.
         * The remaining SERVICE_URL_TAG_ fields are declared further down, and together all of
         * them fill 2131623994 to 2131624038 without a gap.
         */
        public static final int SERVICE_URL_TAG_ALTERNATELIST;
        public static final int SERVICE_URL_TAG_ALTERNATELIST_L2;
        public static final int SERVICE_URL_TAG_ALTERNATELIST_WORD;
        public static final int SERVICE_URL_TAG_CORRECTIONLIST;
        /**
         * MACHINE_TRANSLATE_CREDIT is blank, so its value 2131623948 comes from the static block.
         * Reading it starts StringIds initialization, which assigns every blank field in this
         * class at once, not just this one.
         */
        public static final int MACHINE_TRANSLATE_CREDIT;
        /**
         * PARAM_1_BASIC_TRANSLATE gets 2131623958 in the static block, one below PREF_ABOUT
         * (2131623959) and two above MyZoneActivityTitle (2131623956). It is declared here, away
         * from both, so its position gives no hint of its value.
         */
        public static final int PARAM_1_BASIC_TRANSLATE;

        /**
         * SettingsActivityTitle is 2131624040, two above the last SERVICE_URL_TAG_ value
         * (2131624038). The upper-case constant fields from here to YoutubeUrls rise in
         * declaration order.
         */
        public static final int SettingsActivityTitle = 2131624040;

        /**
         * TOSActivityTitle is 2131624041. The two blank TRANSLATION_TYPE_ fields declared further
         * down take the next two values, 2131624042 and 2131624043, before WebsiteLinkTitle jumps
         * to 2131624053.
         */
        public static final int TOSActivityTitle = 2131624041;

        public static final int WebsiteLinkTitle = 2131624053;

        public static final int WordListMetaDataActivitySubTitle = 2131624055;

        public static final int WordListMetaDataActivityTitle = 2131624056;

        /**
         * YoutubeUrls is 2131624058, the highest value among the upper-case-led constants here.
         * abc_action_bar_home_description follows at 2131624059, so the lower-case names start
         * straight after it by value.
         */
        public static final int YoutubeUrls = 2131624058;

        /**
         * The abc_ strings run from 2131624059 in declaration order through
         * abc_font_family_display_4_material at 2131624074. They then continue at 2131624075 with
         * abc_font_family_headline_material, which is declared far below, past the
         * TRANSLATION_TYPE_ and SERVICE_URL_TAG_ blanks.
         */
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

        /**
         * abc_font_family_display_4_material ends this stretch at 2131624074. The fields declared
         * right after it have values from 2131623994 to 2131624043, all lower, so from here to
         * abc_font_family_headline_material the file position runs against the values.
         */
        public static final int abc_font_family_display_4_material = 2131624074;

        /**
         * TRANSLATION_TYPE_FROM_ENGLISH is assigned 2131624042 in the static block, and TO_ENGLISH
         * below is assigned 2131624043. Since neither is a constant variable, they cannot label
         * the cases of a switch. Code that chooses between the two has to compare them with ==.
         */
        public static final int TRANSLATION_TYPE_FROM_ENGLISH;

        public static final int TRANSLATION_TYPE_TO_ENGLISH;

        /**
         * SERVICE_URL_TAG_CORRECTIONLIST_L2 gets 2131623998 and CORRECTIONLIST_WORD gets
         * 2131623999, directly after CORRECTIONLIST (2131623997). These three are split between
         * two places in the file, but their values are consecutive.
         */
        public static final int SERVICE_URL_TAG_CORRECTIONLIST_L2;

        public static final int SERVICE_URL_TAG_CORRECTIONLIST_WORD;

        public static final int SERVICE_URL_TAG_MACHINETRANSLATE;

        public static final int SERVICE_URL_TAG_MACHINETRANSLATE_RESULT;

        /**
         * SERVICE_URL_TAG_MACHINETRANSLATE_SERVER_BRAND has the literal 2131624002, and the two
         * fields below have 2131624003 and 2131624004. These three constants sit inside the blank
         * SERVICE_URL_TAG_ run, between MACHINETRANSLATE_RESULT (2131624001) and QUERY
         * (2131624005). Changing one of them reaches only readers that are recompiled.
         */
        public static final int SERVICE_URL_TAG_MACHINETRANSLATE_SERVER_BRAND = 2131624002;

        public static final int SERVICE_URL_TAG_MACHINETRANSLATE_TRANSLATE = 2131624003;

        public static final int SERVICE_URL_TAG_MACHINETRANSLATE_TRANSLATE_SERVER_NAME = 2131624004;

        /**
         * SERVICE_URL_TAG_QUERY gets 2131624005 in the static block, one above the three constant
         * MACHINETRANSLATE_ entries. The blank SERVICE_URL_TAG_ fields below it keep rising by one
         * in declaration order up to WORDS_WIKIPEDIALIST_TOTITLE.
         */
        public static final int SERVICE_URL_TAG_QUERY;

        public static final int SERVICE_URL_TAG_RESULTTYPE;

        /**
         * The three RESULTTYPE_ variants get 2131624007, 2131624008 and 2131624009, directly after
         * SERVICE_URL_TAG_RESULTTYPE (2131624006). All four are blank, so a switch on a value read
         * from them cannot use them as case labels, while an if-else chain can.
         */
        public static final int SERVICE_URL_TAG_RESULTTYPE_MATCH;

        public static final int SERVICE_URL_TAG_RESULTTYPE_NORESULT;

        public static final int SERVICE_URL_TAG_RESULTTYPE_SUGGESTIONS;

        public static final int SERVICE_URL_TAG_REVISELIST;

        public static final int SERVICE_URL_TAG_REVISELIST_L2;

        public static final int SERVICE_URL_TAG_REVISELIST_VALUE;

        /**
         * SERVICE_URL_TAG_STATUS gets 2131624013 and TOKENS gets 2131624014, between the
         * REVISELIST entries (2131624010 to 2131624012) and TRANSLATIONTYPE (2131624015).
         */
        public static final int SERVICE_URL_TAG_STATUS;

        public static final int SERVICE_URL_TAG_TOKENS;

        public static final int SERVICE_URL_TAG_TRANSLATIONTYPE;

        /**
         * SERVICE_URL_TAG_WORDS gets 2131624016, and every WORDS-prefixed tag below it takes the
         * next value in declaration order up to WORDS_WIKIPEDIALIST_TOTITLE at 2131624038. That
         * makes twenty-three consecutive values.
         */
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

        /**
         * The eight WIKIPEDIALIST entries get 2131624031 to 2131624038, with the bare
         * WIKIPEDIALIST lowest. They close the SERVICE_URL_TAG_ range, and SettingsActivityTitle
         * follows at 2131624040.
         */
        public static final int SERVICE_URL_TAG_WORDS_WIKIPEDIALIST;

        public static final int SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_CONTENT;

        public static final int SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_FROMLANGUAGE;

        public static final int SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_FROMTITLE;

        public static final int SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_REDIRECTIONS;

        public static final int SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_RESULTTYPE;

        public static final int SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_TOLANGUAGE;

        /**
         * SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_TOTITLE is assigned 2131624038, the last and highest
         * SERVICE_URL_TAG_ value. Counting from ALTERNATELIST at 2131623994 gives forty-five
         * values: forty-two come from the static block and three from literals.
         */
        public static final int SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_TOTITLE;

        /**
         * abc_font_family_headline_material is 2131624075, one above
         * abc_font_family_display_4_material (2131624074), which is declared before the long run
         * of blank fields. The abc_ run resumes here and goes on through
         * abc_toolbar_collapse_description at 2131624087.
         */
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

        /**
         * about_category is 2131624088, right after the abc_ run ends. Lower-case names follow
         * from here, and most of the later blank fields in this class take values inside this
         * lower-case range.
         */
        public static final int about_category = 2131624088;

        /**
         * about_us_text here is 2131624089, while the Id class also has an about_us_text, equal to
         * 0x7F090026. The simple names collide, so code that statically imports members of both
         * classes has to qualify the name to pick one.
         */
        public static final int about_us_text = 2131624089;

        /**
         * action_settings is 2131624090 here, and Id has its own action_settings at 0x7F090039.
         * Passing the one from the wrong class gives a different int. Nothing in this file checks
         * which nested class an id came from.
         */
        public static final int action_settings = 2131624090;

        /**
         * add_to_favorite_no_internet_message gets 2131624092 and add_to_favorite_toast gets
         * 2131624093 in the static block, between action_settings (2131624090) and app_name
         * (2131624095). Values 2131624091 and 2131624094 belong to no field here.
         */
        public static final int add_to_favorite_no_internet_message;

        public static final int add_to_favorite_toast;

        public static final int app_name = 2131624095;

        public static final int appbar_scrolling_view_behavior = 2131624096;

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

        /**
         * The britannica_font_ entries run from 2131624108 to 2131624145. Two of them,
         * britannica_font_info and britannica_font_no_internet, are blank and take their values in
         * the static block, while the rest are constant variables in the same run.
         */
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

        /**
         * britannica_font_info gets 2131624126 in the static block, between
         * britannica_font_image_game (2131624125) and britannica_font_joker (2131624127). In a
         * switch over these ids, this is the one member of the run around it that cannot be a case
         * label.
         */
        public static final int britannica_font_info;

        public static final int britannica_font_joker = 2131624127;

        public static final int britannica_font_l1 = 2131624128;

        public static final int britannica_font_left_arrow = 2131624129;

        public static final int britannica_font_mute_game_sound = 2131624130;

        public static final int britannica_font_myzone = 2131624131;

        /**
         * britannica_font_no_internet gets 2131624132, between britannica_font_myzone (2131624131)
         * and britannica_font_quick_quiz (2131624133). It is the second blank field in the
         * britannica_font_ run.
         */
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
         * britannica_fonx_contact_us is 2131624146, one above britannica_font_x_mark (2131624145),
         * and it is spelled as it stands. button_prompt_cancel then jumps to 2131624155.
         */
        public static final int britannica_fonx_contact_us = 2131624146;

        public static final int button_prompt_cancel = 2131624155;

        public static final int button_prompt_login = 2131624156;

        public static final int buy_coins = 2131624157;

        /**
         * change is 2131624161, three above buy_coins (2131624157). The change_ family then rises
         * by one through change_password_title (2131624167), with character_counter_pattern at
         * 2131624168 just after.
         */
        public static final int change = 2131624161;

        public static final int change_language_message = 2131624162;

        public static final int change_password_cur_pas = 2131624163;

        public static final int change_password_new_pas = 2131624164;

        public static final int change_password_new_pas_repeat = 2131624165;

        public static final int change_password_submit = 2131624166;

        public static final int change_password_title = 2131624167;

        public static final int character_counter_pattern = 2131624168;

        /**
         * client_name gets 2131624183 in the static block, fifteen above character_counter_pattern
         * (2131624168) and one below close_dialog (2131624184). Code that reads it at run time
         * sees the value only after StringIds is initialized, which the read itself starts.
         */
        public static final int client_name;

        public static final int close_dialog = 2131624184;

        public static final int coins_num = 2131624185;

        /**
         * The com_facebook_ strings hold 2131624186 to 2131624209 in declaration order. The
         * common_google_play_services_ entries continue at 2131624210, so the two families share
         * one unbroken stretch of values.
         */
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

        /**
         * The common_google_play_services_ entries run from 2131624210 through
         * common_google_play_services_wear_update_text at 2131624224. common_open_on_phone and the
         * two common_signin entries follow at 2131624225 to 2131624227.
         */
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

        /**
         * The contact_us_ strings hold 2131624228 to 2131624244 in declaration order.
         * copy_to_clipboard follows at 2131624245.
         */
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

        /**
         * dialog_cancel_button is 2131624250, two above default_default_preferences_prod
         * (2131624248). The dialog_ entries then run one by one to dialog_speech_other at
         * 2131624256.
         */
        public static final int dialog_cancel_button = 2131624250;

        public static final int dialog_choose_speach_language_msg = 2131624251;

        public static final int dialog_ok_button = 2131624252;

        public static final int dialog_retry_button = 2131624253;

        public static final int dialog_speech_english = 2131624254;

        public static final int dialog_speech_msg = 2131624255;

        public static final int dialog_speech_other = 2131624256;

        public static final int dictionary_no_internet_message = 2131624257;

        public static final int don_t_play_sound_on_notification = 2131624259;

        public static final int email_sent_to_support_dialog_msg = 2131624261;

        /**
         * emphasize_reverse_translate_text gets 2131624262 in the static block, between
         * email_sent_to_support_dialog_msg (2131624261) and empty (2131624263). So a blank field
         * can sit by value right next to the case-variant pair Empty and empty.
         */
        public static final int emphasize_reverse_translate_text;

        /**
         * empty is 2131624263, while Empty near the top of this class is 2131623942. They are
         * different fields because the case of the first letter differs. If one replaces the other
         * in a caller, the compiler will not report it.
         */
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

        /**
         * The seven exo_controls_ strings hold 2131624274 to 2131624280. expand_button_title
         * follows at 2131624281.
         */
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

        /**
         * get_free_coins is 2131624304, twelve above first_quick_quiz_teaser_instructions
         * (2131624292). The four get_ entries and go_to_login then run to 2131624308.
         */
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

        public static final int host_name = 2131624334;

        public static final int how_to_make_purchase_title = 2131624335;

        /**
         * The four image_game_login_ strings hold 2131624363 to 2131624366. The Id class has
         * fields named image_game_login_cancel and image_game_login_ok too, valued 2131296632 and
         * 2131296633, so the class name decides which int a caller gets.
         */
        public static final int image_game_login_cancel = 2131624363;

        public static final int image_game_login_message = 2131624364;

        public static final int image_game_login_ok = 2131624365;

        public static final int image_game_login_title = 2131624366;
        /**
         * interfaceGravity is 2131624381 here, while StyleIds has InterfaceGravity at 0x7f0f00ca.
         * Apart from the case of the first letter the names match, but they are separate fields in
         * separate classes with unrelated values.
         */
        public static final int interfaceGravity = 2131624381;
        public static final int interface_language = 2131624382;
        public static final int isAdsEnable = 2131624383;
        public static final int lang = 2131624385;
        public static final int lang_name = 2131624386;
        public static final int lang_short_name = 2131624387;
        public static final int level_title = 2131624397;
        public static final int list_empty_msg = 2131624398;
        /**
         * listen_word_no_internet_message gets 2131624401 in the static block, three above
         * list_empty_msg (2131624398) and five below live_tile_premium_description (2131624406).
         * It is the only blank field among the l-prefixed strings here.
         */
        public static final int listen_word_no_internet_message;
        public static final int live_tile_premium_description = 2131624406;
        public static final int loading = 2131624407;
        public static final int localize_consts_class = 2131624408;
        public static final int login_button_text = 2131624415;
        public static final int login_facebook_invalid_mail_msg = 2131624416;

        public static final int login_forgot_pass_contact_us_subject = 2131624417;

        /**
         * The login_ entries run from login_forgotpassword_btn_caption (2131624418) to
         * login_text_above_logo (2131624441) in declaration order. The one blank among them,
         * login_popup_favorite_click_header, takes 2131624432 in the static block.
         */
        public static final int login_forgotpassword_btn_caption = 2131624418;
        public static final int login_helper_storage_authentication_token_field = 2131624419;
        public static final int login_helper_storage_password_field = 2131624420;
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
        /**
         * login_popup_favorite_click_header gets 2131624432, between login_popup_divider_text
         * (2131624431) and login_popup_login_facebook (2131624433). A caller that switches over
         * the login_popup_ ids can use every one of them as a case label except this.
         */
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
        public static final int make_purchase_by_PayPal_btn = 2131624444;
        public static final int make_purchase_by_contact_us_btn = 2131624445;
        public static final int menu_settings = 2131624446;
        public static final int messenger_send_button_text = 2131624447;
        /**
         * The sixteen msg_ fields fill every value from 2131624448 (msg_cur_pass_incorrect) to
         * 2131624463 (msg_service_unavailable). Four of them are blank and assigned in the static
         * block, so a caller cannot tell from the values which kind a field is. Only the
         * declaration shows it.
         */
        public static final int msg_cur_pass_incorrect = 2131624448;
        public static final int msg_email_not_valid = 2131624449;
        public static final int msg_field_empty = 2131624450;
        /**
         * msg_generic_error gets 2131624451, between msg_field_empty (2131624450) and
         * msg_login_details_missing (2131624452).
         */
        public static final int msg_generic_error;
        public static final int msg_login_details_missing = 2131624452;
        public static final int msg_login_failed = 2131624453;
        /**
         * msg_no_network gets 2131624454, and its two constant neighbours msg_no_network_close_app
         * and msg_no_network_try_again are 2131624455 and 2131624456. The shared prefix ties them
         * together by value, but only this one is read at run time.
         */
        public static final int msg_no_network;
        public static final int msg_no_network_close_app = 2131624455;
        public static final int msg_no_network_try_again = 2131624456;
        /**
         * msg_no_result_translation gets 2131624457 in the static block, and
         * msg_service_unavailable further down gets 2131624463, the top of the msg_ run.
         */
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
        /**
         * my_translations_loading_game_text gets 2131624488, one above my_translations_list_title
         * (2131624487). The teaser entries start at 2131624490, so 2131624489 belongs to no field
         * here.
         */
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
        /**
         * navbar_learn (2131624501) and navbar_myzone (2131624502) have namesakes in Id, at
         * 2131296822 and 2131296823. Which of the two ints a caller gets depends only on the
         * nested class it names.
         */
        public static final int navbar_learn = 2131624501;
        public static final int navbar_myzone = 2131624502;
        /**
         * no is 2131624503, while yes closes this class at 2131624740. The two are far apart by
         * value, so no relation between their numbers should be assumed.
         */
        public static final int no = 2131624503;
        public static final int non_english_words_gravity = 2131624504;
        public static final int ok_button = 2131624509;
        public static final int one_time = 2131624510;
        public static final int one_time_payment = 2131624511;
        public static final int p = 2131624512;
        public static final int password_toggle_content_description = 2131624513;

        public static final int path_password_eye = 2131624514;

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
         * quick_quizes is 2131624556 here, and Drawable2 also has quick_quizes at 2131231153. The
         * shared name gives no shared value. Passing the drawable id where a string id is expected
         * still compiles, because both are plain ints.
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
        /**
         * related_pharses_title is a constant 2131624598 here, while Id.related_pharses_title is
         * blank, assigned 2131296902. Same name, different class, different kind of field: the
         * StringIds one can label a switch case and the Id one cannot.
         */
        public static final int related_pharses_title = 2131624598;
        public static final int remove_ads = 2131624599;
        public static final int remove_ads_dialog_no_thanks_btn = 2131624600;
        public static final int remove_ads_dialog_remove_btn = 2131624601;
        public static final int remove_ads_dialog_text = 2131624602;
        public static final int remove_ads_dialog_title = 2131624603;
        public static final int remove_ads_text = 2131624604;
        public static final int remove_ads_title = 2131624605;
        /**
         * remove_from_favorite_toast gets 2131624606, between remove_ads_title (2131624605) and
         * report_ad_message (2131624607). Its partner add_to_favorite_toast, blank too, sits far
         * below at 2131624093.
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
         * reverse_translations gets 2131624623 in the static block, two above reset_password_title
         * (2131624621) and one below revise_oops_header (2131624624).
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
        /**
         * star_tip_text gets 2131624672 in the static block, and Id.star_tip_text is also blank,
         * at 2131296983. Both are read at run time, and each read starts initialization of its own
         * nested class only.
         */
        public static final int star_tip_text;
        public static final int status_bar_notification_info_overflow = 2131624674;
        /**
         * The six suggestions_header_ blanks get 2131624675 to 2131624680 in the order declared,
         * and summary_collapsed_preference_list follows at 2131624681. The run is unbroken, with
         * its low end just after status_bar_notification_info_overflow (2131624674).
         */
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
        /**
         * synonyms_details_title gets 2131624686 and synonyms_expension_see_link gets 2131624687.
         * These sit between the constant synonym_title (2131624685) and tip_myzone_login_msg
         * (2131624688), so the run has no break despite the mix of kinds.
         */
        public static final int synonyms_details_title;
        public static final int synonyms_expension_see_link;
        public static final int tip_myzone_login_msg = 2131624688;
        public static final int tip_reverse_translate_icon = 2131624689;
        public static final int tip_reverse_translate_text = 2131624690;
        /**
         * tip_star_icon gets 2131624691 and tip_star_text gets 2131624692, right after the
         * constant tip_reverse_translate_text (2131624690). tos_text then jumps to 2131624696.
         */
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
        /**
         * The wikipedia_further_info_ strings hold 2131624722 to 2131624727. The window_header
         * member among them is blank, at 2131624726.
         */
        public static final int wikipedia_further_info = 2131624722;
        public static final int wikipedia_further_info_close_btn = 2131624723;
        public static final int wikipedia_further_info_coutner_english = 2131624724;
        public static final int wikipedia_further_info_english = 2131624725;
        /**
         * wikipedia_further_info_window_header gets 2131624726, between
         * wikipedia_further_info_english (2131624725) and
         * wikipedia_further_info_window_header_before_load (2131624727). The longer name is a
         * separate constant, so it is not tied to this field.
         */
        public static final int wikipedia_further_info_window_header;
        public static final int wikipedia_further_info_window_header_before_load = 2131624727;
        public static final int word_of_the_day_notifications = 2131624734;
        /**
         * word_share_body gets 2131624735 and word_share_subject gets 2131624736, one above
         * word_of_the_day_notifications (2131624734). wotd_channel_name then jumps to 2131624739.
         */
        public static final int word_share_body;
        public static final int word_share_subject;
        public static final int wotd_channel_name = 2131624739;
        /**
         * yes is 2131624740, that is 0x7f0e0324, the highest value in StringIds. Every id here
         * therefore lies between 0x7f0e0000 and 0x7f0e0324.
         */
        public static final int yes = 2131624740;

        // Assigned at class initialization, so these are not compile-time constants
        static {
            // The block assigns seventy-five blank fields. Each right-hand side is a plain literal
            // that reads no other field, so the order of these lines does not affect the result.
            // Java still requires every blank static final declared above to be assigned exactly
            // once here, or compilation fails.
            MACHINE_TRANSLATE_CREDIT = 2131623948;
            PARAM_1_BASIC_TRANSLATE = 2131623958;
            // The forty-two SERVICE_URL_TAG_ assignments here, together with the three constant
            // MACHINETRANSLATE_SERVER_BRAND, _TRANSLATE and _TRANSLATE_SERVER_NAME fields, cover
            // 2131623994 through 2131624038. Give any new tag a value outside that span, or shift
            // the rest, so that the values stay distinct.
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
            // TRANSLATION_TYPE_FROM_ENGLISH and TRANSLATION_TYPE_TO_ENGLISH are 2131624042 and
            // 2131624043. Under the JVM's class-initialization lock, any thread that reads either
            // field sees these values and never sees the field's default of zero.
            TRANSLATION_TYPE_FROM_ENGLISH = 2131624042;
            TRANSLATION_TYPE_TO_ENGLISH = 2131624043;
            // From here the assignments cover the lower-case blank fields in declaration order.
            // Their values rise from 2131624092 (add_to_favorite_no_internet_message) to
            // 2131624736 (word_share_subject).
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
            // The six suggestions_header_ values are contiguous, 2131624675 to 2131624680. That
            // lets a range test pick out exactly these six ids among the strings here.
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
            // word_share_subject at 2131624736 is the last assignment. After this block has run,
            // none of the seventy-five blank fields in StringIds still holds zero.
            word_share_subject = 2131624736;
        }
    }

    /**
     * Layout ids, every one starting 0x7F0B and written with upper-case hex digits. Most have a
     * literal on their declaration, and nineteen are blank finals that the static block at the end
     * assigns. The first read of any of those nineteen initializes this class and runs that block
     * once.
     */
    public static final class Layout2 {
        /**
         * 0x7F0B0000 is 2131427328 in decimal. The abc_ layouts take 0x7F0B0000 to 0x7F0B001A in
         * declaration order, and activity_about_us follows at 0x7F0B001B.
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
         * activity_dictionary gets 0x7F0B001F in the static block, one above
         * activity_currency_purchase (0x7F0B001E). activity_login is 0x7F0B0021, so 0x7F0B0020
         * belongs to no field in this class.
         */
        public static final int activity_dictionary;
        public static final int activity_login = 0x7F0B0021;
        public static final int activity_pre_register = 0x7F0B0022;
        public static final int activity_registration = 0x7F0B0023;
        public static final int activity_settings = 0x7F0B0024;
        public static final int activity_webview = 0x7F0B0025;
        /**
         * The three ad_ layouts hold 0x7F0B0026 to 0x7F0B0028, and the avo_ layouts continue at
         * 0x7F0B0029 to 0x7F0B002E. From activity_about_us to bottom_menu_fragment (0x7F0B0033),
         * every value follows its predecessor by one except for the blank activity_dictionary's
         * slot.
         */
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
         * centered_progress_bar is 0x7F0B0037, four above bottom_menu_fragment (0x7F0B0033).
         * choose_speech_language then jumps to 0x7F0B003D.
         */
        public static final int centered_progress_bar = 0x7F0B0037;
        public static final int choose_speech_language = 0x7F0B003D;
        public static final int choose_speech_language_content = 0x7F0B003E;
        public static final int com_facebook_activity_layout = 0x7F0B003F;
        public static final int com_facebook_device_auth_dialog_fragment = 0x7F0B0040;
        public static final int com_facebook_login_fragment = 0x7F0B0041;
        public static final int com_facebook_smart_device_dialog_fragment = 0x7F0B0042;
        public static final int com_facebook_tooltip_bubble = 0x7F0B0043;
        /**
         * currency_purchase_item is 0x7F0B0045, two above com_facebook_tooltip_bubble
         * (0x7F0B0043). The design_ layouts start at 0x7F0B0048, so this stretch jumps twice in a
         * few lines.
         */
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
        /**
         * dialog_image_game_login is 0x7F0B0059, four above design_text_input_password_icon
         * (0x7F0B0055). The dialog_ layouts then run one by one to dialog_whats_new at 0x7F0B005E.
         */
        public static final int dialog_image_game_login = 0x7F0B0059;
        public static final int dialog_rate_us = 0x7F0B005A;
        public static final int dialog_speech = 0x7F0B005B;
        public static final int dialog_tutorial = 0x7F0B005C;
        public static final int dialog_upgrade = 0x7F0B005D;
        public static final int dialog_whats_new = 0x7F0B005E;
        /**
         * dictionary_game_cards_item gets 0x7F0B005F in the static block, right after
         * dialog_whats_new (0x7F0B005E) and right before dictionary_info_item (0x7F0B0060), which
         * is a literal.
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
        /**
         * info_tip_item gets 0x7F0B007E, between horizontal_divider (0x7F0B0077) and
         * list_item_autocomplete (0x7F0B0080). These neighbours are far apart, so this value
         * cannot be worked out from them and has to be read from the static block.
         */
        public static final int info_tip_item;
        /**
         * list_item_autocomplete is 0x7F0B0080, and login_popup_offline jumps to 0x7F0B0098. That
         * is the widest jump in this class.
         */
        public static final int list_item_autocomplete = 0x7F0B0080;
        public static final int login_popup_offline = 0x7F0B0098;
        public static final int login_popup_screen = 0x7F0B0099;
        /**
         * machine_translate gets 0x7F0B009A, between login_popup_screen (0x7F0B0099) and
         * messenger_button_send_blue_large (0x7F0B009B). The six messenger_button_send_ layouts
         * then take 0x7F0B009B to 0x7F0B00A0.
         */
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
        /**
         * my_pref_title is 0x7F0B00B3, well above mopub_native_ad_unit_without_image (0x7F0B00A6).
         * The my_ entries then rise to my_preference_widget_switch at 0x7F0B00B8.
         */
        public static final int my_pref_title = 0x7F0B00B3;
        public static final int my_preference = 0x7F0B00B4;
        public static final int my_preference_radio = 0x7F0B00B5;
        public static final int my_preference_ripple = 0x7F0B00B6;
        public static final int my_preference_widget_radio = 0x7F0B00B7;
        public static final int my_preference_widget_switch = 0x7F0B00B8;
        public static final int my_translation_teaser_btn_layout = 0x7F0B00BA;
        /**
         * my_translations_teaser_item gets 0x7F0B00BB, navbar_new 0x7F0B00BE and no_ads_tip_item
         * 0x7F0B00C0, all in the static block. notification_action (0x7F0B00C1) is the first
         * literal after them.
         */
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
        /**
         * The preference_ layouts take 0x7F0B00D6 to 0x7F0B00E5 in declaration order. The blank
         * premium_card then gets 0x7F0B00E7, two above preference_widget_switch_compat.
         */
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
         * premium_card gets 0x7F0B00E7 in the static block, one below premium_dialog (0x7F0B00E8)
         * and premium_purchase_item (0x7F0B00E9).
         */
        public static final int premium_card;
        public static final int premium_dialog = 0x7F0B00E8;
        public static final int premium_purchase_item = 0x7F0B00E9;
        public static final int quick_link = 0x7F0B00EC;
        public static final int registration_activity = 0x7F0B00F7;
        /**
         * related_phareses_layout gets 0x7F0B00F8, between registration_activity (0x7F0B00F7) and
         * report_ad_radios (0x7F0B00F9). Id has its own related_pharses_layout, whose name is
         * spelled differently and whose value is unrelated.
         */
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
        /**
         * share_tut_item is blank and gets 0x7F0B0102. share_tutorial_item right below is the
         * literal 0x7F0B0103. The names are close but the fields are separate, and only the second
         * can be a switch case label.
         */
        public static final int share_tut_item;
        public static final int share_tutorial_item = 0x7F0B0103;
        public static final int speaker_control = 0x7F0B0104;
        public static final int splash_ad = 0x7F0B0105;
        public static final int splashscreen = 0x7F0B0106;
        /**
         * star_tip gets 0x7F0B0107 here, while Id.star_tip gets 2131296982. Both are blank, so
         * reading each one initializes its own nested class.
         */
        public static final int star_tip;
        public static final int suggestions_header_item = 0x7F0B0108;
        /**
         * suggestions_list_item gets 0x7F0B0109, one above the constant suggestions_header_item
         * (0x7F0B0108) and one below support_simple_spinner_dropdown_item (0x7F0B010A).
         */
        public static final int suggestions_list_item;
        public static final int support_simple_spinner_dropdown_item = 0x7F0B010A;
        public static final int synonyms = 0x7F0B010B;
        public static final int synonyms_expansion = 0x7F0B010C;
        public static final int tagbanner_xml = 0x7F0B010D;
        public static final int tool_bar_layout = 0x7F0B010E;
        public static final int translation_examplesentences = 0x7F0B010F;
        public static final int translation_from_en_outputmeanings = 0x7F0B0110;
        /**
         * The four translation_ blanks here get 0x7F0B0111 to 0x7F0B0114 in declaration order.
         * They sit between translation_from_en_outputmeanings (0x7F0B0110) and
         * transltion_from_en_word_details (0x7F0B0115), both literals.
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
        /**
         * webview_wikipedia_further_info gets 0x7F0B011B and wikipedia_list_item 0x7F0B011C,
         * straight after voice_rec_list_item (0x7F0B011A). wotd_item then jumps to 0x7F0B0125.
         */
        public static final int webview_wikipedia_further_info;
        public static final int wikipedia_list_item;
        public static final int wotd_item;

        // These IDs are assigned at class initialization rather than as compile-time constants.
        static {
            // Nineteen assignments, one for each blank field above. Since each right-hand side is
            // a literal, their order does not matter, but each field must still appear here
            // exactly once or the class does not compile.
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
            // wotd_item at 0x7F0B0125 is the highest layout id. Every value in Layout2 therefore
            // lies between 0x7F0B0000 and 0x7F0B0125.
            wotd_item = 0x7F0B0125;
        }
    }

    /**
     * Every value given in this class has the high half 0x7F09, so it never equals a Layout2
     * value, which all start 0x7F0B. Values rise with declaration order here too. The order is by
     * character code, which is why upper-case names come before lower-case ones.
     * <p>
     * Holds the int identifiers, one public static final field per name. Two kinds of field sit
     * side by side: those with an inline literal, and blank ones whose value is set once in the
     * static block at the end of this class. The difference changes how other classes see the
     * value, as noted at the first field of each kind. Id is a static nested class, so it is
     * initialized on its own when one of its blank fields is first read, not when ResourceIds is
     * loaded.
     */
    public static final class Id {
        /**
         * WelteVexBannerWebView is 0x7F090001, the lowest value in Id. Decimal values below equal
         * 0x7F090000, that is 2131296256, plus their entry offset.
         */
        public static final int WelteVexBannerWebView = 0x7F090001;
        public static final int BtnWithBackground = 0x7F090003;
        public static final int BtnWitoutBackground = 0x7F090004;
        public static final int Card = 0x7F090006;
        public static final int DEFAULT = 0x7F090008;
        public static final int DEFAULT_BOLD = 0x7F090009;
        public static final int DEFAULT_BOLD_ITALIC = 0x7F09000A;
        public static final int DEFAULT_ITALIC = 0x7F09000B;
        public static final int IconAutoComplete = 0x7F09000F;
        public static final int IconAutoCompleteRightLang = 0x7F090010;
        public static final int IconBtn = 0x7F090011;
        public static final int IconContainer = 0x7F090012;
        public static final int LARGE = 0x7F090013;
        /**
         * Left (0x7F090014) and left (2131296669) are separate fields because case matters. The
         * same holds for Right (0x7F09001E) and right (2131296910). A wrong capital letter still
         * compiles and gives the other id.
         */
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
        /**
         * action_settings is 0x7F090039 here, while StringIds has action_settings at 2131624090.
         * Code that statically imports both names has to qualify one of them.
         */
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
        /**
         * btn1 to btn4 get 2131296363 to 2131296366 in the static block, that is 0x7F09006B to
         * 0x7F09006E. They sit between britanica_logo (0x7F09006A) and btnChangePassword
         * (0x7F090074).
         */
        public static final int btn1;
        public static final int btn2;
        public static final int btn3;
        public static final int btn4;
        public static final int btnChangePassword = 0x7F090074;
        public static final int btnRegister = 0x7F090080;
        /**
         * btnSpeaker gets 2131296389 (0x7F090085) and btnSpeakerProgressBar 2131296390
         * (0x7F090086). btnTextView and btnTextViewLayout follow at 0x88 and 0x89, and the run
         * ends below btn_morfix_login (0x7F09008B).
         */
        public static final int btnSpeaker;
        public static final int btnSpeakerProgressBar;
        public static final int btnTextView;
        public static final int btnTextViewLayout;
        /**
         * btn_close_wiki_further_info_dialog gets 2131296394, that is 0x7F09008A, directly below
         * the hex literal btn_morfix_login (0x7F09008B). Compare them by converting, not by their
         * digits.
         */
        public static final int btn_close_wiki_further_info_dialog;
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
        /**
         * correction_list_item gets 2131296476, that is 0x7F0900DC, between
         * correction_list_header_item (0x7F0900DB) and crash_reporting_present (0x7F0900DD).
         */
        public static final int correction_list_item;
        public static final int crash_reporting_present = 0x7F0900DD;
        public static final int custom = 0x7F0900DE;
        public static final int customPanel = 0x7F0900DF;
        public static final int dark = 0x7F0900E0;
        public static final int decor_content_parent = 0x7F0900E1;
        public static final int default_activity_button = 0x7F0900E2;
        public static final int design_bottom_sheet = 0x7F0900E3;
        public static final int design_menu_item_action_area = 0x7F0900E4;
        public static final int design_menu_item_action_area_stub = 0x7F0900E5;
        public static final int design_menu_item_text = 0x7F0900E6;
        public static final int design_navigation_view = 0x7F0900E7;
        public static final int dialog_icon = 0x7F0900E8;
        /**
         * dictionaryUsageNotesContainer gets 2131296489 (0x7F0900E9), between dialog_icon
         * (0x7F0900E8) and disableHome (0x7F0900EA).
         */
        public static final int dictionaryUsageNotesContainer;
        public static final int disableHome = 0x7F0900EA;
        public static final int display_always = 0x7F0900EB;
        public static final int divider = 0x7F0900EE;
        public static final int dont_get_premium = 0x7F0900F2;
        /**
         * drawableIcon gets 2131296499 (0x7F0900F3), between dont_get_premium (0x7F0900F2) and
         * drawerContainer (0x7F0900F4).
         */
        public static final int drawableIcon;
        public static final int drawerContainer = 0x7F0900F4;
        public static final int drawer_layout = 0x7F0900F5;
        public static final int drawer_list_divider = 0x7F0900F6;
        public static final int drupalEmailEditText = 0x7F0900F7;
        public static final int edit_query = 0x7F0900F9;
        /**
         * emphasize_reverse_translate_textview gets 2131296506 (0x7F0900FA), between edit_query
         * (0x7F0900F9) and end (0x7F0900FB).
         */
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
        /**
         * The three expandView blanks get 2131296534 to 2131296536, that is 0x7F090116 to
         * 0x7F090118. The constant expandViewUsageNotes follows at 0x7F090119. Among the four
         * expandView ids, only that one can label a switch case.
         */
        public static final int expandViewExamples;
        public static final int expandViewRelatedPhrases;
        public static final int expandViewSynonymsExpansion;
        public static final int expandViewUsageNotes = 0x7F090119;
        public static final int expand_activities_button = 0x7F09011A;
        public static final int expanded_menu = 0x7F09011B;
        /**
         * facebookNativeAdImage at 0x7F09011C is the last hex literal in Id. The next field,
         * facebook_adchoice, is written 2131296541, which is 0x7F09011D, so the run goes on
         * without a break.
         */
        public static final int facebookNativeAdImage = 0x7F09011C;

        /**
         * 2131296541 minus 2131296256 leaves 285, which is 0x11D, so this is 0x7F09011D. Every
         * later literal in this class is decimal, and the same subtraction turns any of them into
         * its hex form.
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
         * game_card_qq gets 2131296572 (0x7F09013C) and game_card_voc 2131296573 (0x7F09013D).
         * get_premium follows as a literal at 2131296574.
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
        /**
         * iconsContainer gets 2131296599 (0x7F090157), between icon_only (2131296598) and ifRoom
         * (2131296601).
         */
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
        /**
         * layout_loading_wiki_contnet gets 2131296668, between layout_dialog_favorite_click
         * (2131296667) and left (2131296669).
         */
        public static final int layout_loading_wiki_contnet;
        public static final int left = 2131296669;
        public static final int left_drawer = 2131296670;
        public static final int light = 2131296678;
        public static final int line1 = 2131296679;
        public static final int line3 = 2131296680;
        public static final int linearLayout = 2131296681;
        /**
         * The three linearLayout blanks get 2131296682 to 2131296684, one after linearLayout
         * (2131296681) and one before list (2131296685). So five consecutive values mix a literal
         * and three blanks.
         */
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
        /**
         * machineTranslateProgressBar (blank, 2131296735), machineTranslationLayout (literal,
         * 2131296736) and machineTraslationInnerResult (blank, 2131296737) alternate by kind but
         * hold consecutive values.
         */
        public static final int machineTranslateProgressBar;
        public static final int machineTranslationLayout = 2131296736;
        public static final int machineTraslationInnerResult;
        public static final int mailListCheckBox = 2131296738;
        public static final int mainBtn = 2131296739;
        /**
         * mainLayout gets 2131296740, between mainBtn (2131296739) and mainViewGroup (2131296741).
         */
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
        /**
         * msgLayout gets 2131296773, between msgLabel (2131296772) and msgTextView (2131296774).
         */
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
        /**
         * navbar_learn here is 2131296822, and StringIds.navbar_learn is 2131624501. The two
         * fields share only the name.
         */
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
        /**
         * premium_description gets 2131296849, just before the constant premium_dialog_description
         * (2131296850). premium_price is assigned 2131296852 in the same block.
         */
        public static final int premium_description;
        public static final int premium_dialog_description = 2131296850;
        public static final int premium_one_time = 2131296851;
        public static final int premium_price;
        public static final int progressBar = 2131296853;
        /**
         * progressBarLayout gets 2131296855 and progressBarTextView 2131296857, while the constant
         * progressBar is 2131296853. So 2131296854 and 2131296856 belong to no field in this
         * class.
         */
        public static final int progressBarLayout;
        public static final int progressBarTextView;
        public static final int progress_bar = 2131296859;
        public static final int progress_bar_wiki_further_info_dialog = 2131296860;
        public static final int progress_circular = 2131296861;
        public static final int progress_horizontal = 2131296862;
        public static final int purchase_currency_progress = 2131296864;
        /**
         * questionLayout gets 2131296866. The constant purchase_currency_progress is 2131296864
         * and quick_link_container 2131296872.
         */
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
        /**
         * related_pharses_layout gets 2131296901 and related_pharses_title 2131296902, between
         * registration_title (2131296900) and reloadButton (2131296903).
         */
        public static final int related_pharses_layout;
        public static final int related_pharses_title;
        public static final int reloadButton = 2131296903;
        public static final int resetPasswordBtn = 2131296905;
        public static final int resetPasswordForm = 2131296906;
        public static final int resetPasswordMainLayout = 2131296907;
        public static final int responseTextView = 2131296908;
        /**
         * resultsLayout gets 2131296909, between responseTextView (2131296908) and right
         * (2131296910).
         */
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
        /**
         * search gets 2131296923, between scrollable (2131296922) and searchEditText_input
         * (2131296924).
         */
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
        /**
         * shareBtn gets 2131296948 and shareIcon 2131296950. The constant share_app_message
         * follows at 2131296951.
         */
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
        /**
         * specialCharsInfoIcon gets 2131296968, between spacer (2131296966) and spinner
         * (2131296969).
         */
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
        /**
         * star_tip, star_tip_text and star_tip_x get 2131296982 to 2131296984, and the constant
         * start follows at 2131296985. star_tip_text's StringIds namesake is 2131624672.
         */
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
        /**
         * synonymsExpensionLayout gets 2131297000 and synonyms_layout 2131297001, right after
         * synonym_title (2131296999).
         */
        public static final int synonymsExpensionLayout;
        public static final int synonyms_layout;
        public static final int tabMode = 2131297002;
        public static final int tag_transition_group = 2131297004;
        public static final int tagbanner = 2131297005;
        /**
         * targumore_link gets 2131297006 and targumore_link_container 2131297007. text follows as
         * a literal at 2131297010.
         */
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
         * title gets 2131297024, that is 0x7F090300, between time (2131297023) and titleContainer
         * (2131297025). Because it is blank, no switch can use Id.title as a case label.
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
        /**
         * translationResultsList gets 2131297048, and the three translation_image blanks below get
         * 2131297049 to 2131297051. The constant transltion_result_containder follows at
         * 2131297052.
         */
        public static final int translationResultsList;
        public static final int translation_image;
        public static final int translation_image_caption;
        public static final int translation_image_layout;
        public static final int transltion_result_containder = 2131297052;
        /**
         * tutorial_got_it gets 2131297053, right before txtAutocompleteWord (2131297054).
         */
        public static final int tutorial_got_it;
        public static final int txtAutocompleteWord = 2131297054;
        public static final int txtAutocompleteWordRightLang = 2131297055;
        /**
         * txtContinueReadingCounterEnglishLink gets 2131297057, and the txt blanks below take
         * values between the constant txt literals, from 2131297059 (txtExampleSentences) to
         * 2131297108 (txtWikipediaValue).
         */
        public static final int txtContinueReadingCounterEnglishLink;
        public static final int txtExampleSentence = 2131297058;
        public static final int txtExampleSentences;
        public static final int txtExpandOrReduce;
        public static final int txtFlashcardsMenu = 2131297061;
        public static final int txtHomeMenu = 2131297063;
        public static final int txtIcon = 2131297066;
        public static final int txtIconTitle = 2131297067;
        /**
         * txtInfo gets 2131297068 and txtInputMeaning 2131297070, between txtIconTitle
         * (2131297067) and txtMoreRelatedPharses (2131297076).
         */
        public static final int txtInfo;
        public static final int txtInputMeaning;
        public static final int txtMoreRelatedPharses;
        public static final int txtMyZoneMenu = 2131297078;
        public static final int txtOutputMeanings = 2131297080;
        public static final int txtOutputMeaningsNonEnglish = 2131297082;
        /**
         * txtPoweredBy gets 2131297085, after the constant txtOutputMeaningsNonEnglish
         * (2131297082) and before txtQuizzesMenu (2131297089).
         */
        public static final int txtPoweredBy;
        public static final int txtQuizzesMenu = 2131297089;
        public static final int txtRelatedPharses;
        public static final int txtSentenceTranslation;
        /**
         * txtSuggestedHeader and txtSuggestedTerm get 2131297095 and 2131297096. The four
         * txtSynonyms blanks follow at 2131297097 to 2131297100.
         */
        public static final int txtSuggestedHeader;
        public static final int txtSuggestedTerm;
        public static final int txtSynonymsExpansionListFull;
        public static final int txtSynonymsExpansionListLight;
        public static final int txtSynonymsExpansionTitle;
        public static final int txtSynonymslist;
        /**
         * txtWikipediaTitle gets 2131297107 and txtWikipediaValue 2131297108. The constant
         * txt_connect_to_wiki_further_indo_dialog follows at 2131297117.
         */
        public static final int txtWikipediaTitle;
        public static final int txtWikipediaValue;
        public static final int txt_connect_to_wiki_further_indo_dialog = 2131297117;
        public static final int txt_connect_with_mail_header = 2131297118;
        /**
         * txt_inflections gets 2131297119, one above txt_connect_with_mail_header (2131297118).
         */
        public static final int txt_inflections;
        public static final int uniform = 2131297123;
        public static final int unknown = 2131297124;
        public static final int up = 2131297129;
        public static final int upgrade_button = 2131297131;
        public static final int usage_notes_icon = 2131297132;
        /**
         * usage_notes_text gets 2131297133, between usage_notes_icon (2131297132) and useLogo
         * (2131297134).
         */
        public static final int usage_notes_text;
        public static final int useLogo = 2131297134;
        public static final int vertical = 2131297135;
        /**
         * viewIsFavorite gets 2131297136, between vertical (2131297135) and view_divider
         * (2131297137).
         */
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
        /**
         * webview_wiki_further_info gets 2131297149, between webview (2131297148) and
         * whats_new_list (2131297150).
         */
        public static final int webview_wiki_further_info;
        public static final int whats_new_list = 2131297150;
        public static final int whats_new_ok_btn = 2131297151;
        public static final int whats_new_text = 2131297152;
        public static final int wide = 2131297153;
        public static final int wikiHedaerRowLayout = 2131297154;
        /**
         * wikiLogo gets 2131297155 and wikiLogoToRight 2131297156, right after wikiHedaerRowLayout
         * (2131297154).
         */
        public static final int wikiLogo;
        public static final int wikiLogoToRight;
        public static final int withText = 2131297157;
        /**
         * word gets 2131297158, wordOfTheDayIcon 2131297161, and wotd_item_container and wotd_text
         * 2131297163 and 2131297164. The constant wrap_content closes the class at 2131297165.
         */
        public static final int word;
        public static final int wordOfTheDayIcon;
        public static final int wotd_item_container;
        public static final int wotd_text;
        /**
         * wrap_content at 2131297165, that is 0x7F09038D, is the highest value in Id.
         */
        public static final int wrap_content = 2131297165;

        static {
            // Seventy-nine assignments, one for each blank field in Id. Every right-hand side is a
            // literal, so their order does not matter. The block runs when Id is first
            // initialized, for example on the first read of btn1.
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
            premium_description = 2131296849;
            premium_price = 2131296852;
            progressBarLayout = 2131296855;
            progressBarTextView = 2131296857;
            questionLayout = 2131296866;
            related_pharses_layout = 2131296901;
            related_pharses_title = 2131296902;
            resultsLayout = 2131296909;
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
            viewIsFavorite = 2131297136;
            webview_wiki_further_info = 2131297149;
            wikiLogo = 2131297155;
            wikiLogoToRight = 2131297156;
            word = 2131297158;
            wordOfTheDayIcon = 2131297161;
            wotd_item_container = 2131297163;
            // wotd_text at 2131297164 is the last assignment. From then on, no blank field in Id
            // is seen holding zero by any reader.
            wotd_text = 2131297164;
        }
    }

    /**
     * Drawable resource ids.
     */
    public static final class Drawable2 {
        /**
         * 0x7F080000 is 2131230720, so this first drawable id, 2131230726, is 0x7F080006. Every
         * Drawable2 value is written in decimal, and subtracting 2131230720 gives its entry
         * offset.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;

        public static final int abc_action_bar_item_background_material = 2131230727;

        public static final int abc_btn_borderless_material = 2131230728;

        public static final int abc_btn_check_material = 2131230729;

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
         * The five abs__ drawables hold 2131230809 to 2131230813, right after abc_vector_test
         * (2131230808). action_bar_background then jumps to 2131230815.
         */
        public static final int abs__btn_cab_done_default_holo_dark = 2131230809;

        public static final int abs__btn_cab_done_focused_holo_dark = 2131230810;

        public static final int abs__btn_cab_done_holo_dark = 2131230811;

        public static final int abs__btn_cab_done_pressed_holo_dark = 2131230812;

        public static final int abs__cab_background_bottom_holo_dark = 2131230813;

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

        /**
         * britanica_logo is 2131230875 here, while Id has britanica_logo at 0x7F09006A. A caller
         * has to choose the nested class to match the API it calls, since both fields are plain
         * ints.
         */
        public static final int britanica_logo = 2131230875;

        public static final int btn_pop_up_favorite_login = 2131230876;

        public static final int btn_pop_up_favorite_register = 2131230877;

        /**
         * button is 2131230889 here and Id.button is 0x7F090092. Because the classes differ, the
         * same simple name gives two unrelated ints.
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

        /**
         * The common_google_signin_btn_ drawables hold 2131230955 to 2131230972 in declaration
         * order, with no jump in the run.
         */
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
         * icon is 2131231037 here, and Id.icon is 2131296588. The next field,
         * last_suggestion_backgrond, is the only blank field in Drawable2.
         */
        public static final int icon = 2131231037;

        /**
         * last_suggestion_backgrond gets 2131231055 (0x7F08014F) in the static block, between icon
         * (2131231037) and learn_nav (2131231056). suggestion_backgrond, further down, is a
         * separate constant at 2131231190.
         */
        public static final int last_suggestion_backgrond;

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

        /**
         * paypal_logo here is 2131231126, and Id.paypal_logo is 2131296846. The matching names do
         * not give matching values.
         */
        public static final int paypal_logo = 2131231126;

        public static final int popup_background = 2131231133;

        public static final int preference_list_divider_material = 2131231134;

        /**
         * premium_crown is 2131231135 here, and Id.premium_crown is 2131296848. The premium_ribbon
         * entries continue at 2131231136 to 2131231138.
         */
        public static final int premium_crown = 2131231135;

        public static final int premium_ribbon = 2131231136;

        public static final int premium_ribbon_dialog = 2131231137;

        public static final int premium_ribbon_dict = 2131231138;

        public static final int premium_stamp = 2131231139;

        public static final int purchase_coins_icon100 = 2131231146;

        public static final int purchase_coins_icon2 = 2131231147;

        public static final int purchase_coins_icon300 = 2131231148;

        public static final int purchase_coins_icon50 = 2131231149;

        public static final int purchase_premium_icon = 2131231150;

        public static final int purchase_words_circle = 2131231151;

        public static final int quick_link_background = 2131231152;

        /**
         * quick_quizes here is 2131231153, and StringIds.quick_quizes is 2131624556. Both are
         * plain ints, so the compiler cannot catch a mix-up between them.
         */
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

        /**
         * suggestion_backgrond is the constant 2131231190, while last_suggestion_backgrond above
         * is a blank field set to 2131231055. Only this one can label a switch case.
         */
        public static final int suggestion_backgrond = 2131231190;

        public static final int textview_underline = 2131231192;

        public static final int tooltip_frame_dark = 2131231193;

        public static final int tooltip_frame_light = 2131231194;

        public static final int top_shadow = 2131231195;

        public static final int updrade_my_word_list1 = 2131231197;

        public static final int updrade_my_word_list2 = 2131231198;

        public static final int updrade_my_word_list3 = 2131231199;

        public static final int upgrade_dialog = 2131231200;

        public static final int upgrade_my_word_list_icon = 2131231201;

        public static final int virtual_currency_drawable = 2131231202;

        public static final int voice_dialog_icon = 2131231203;

        public static final int whatnew_mark = 2131231204;

        /**
         * wiki_icon is 2131231206 (0x7F0801E6), the highest drawable id.
         */
        public static final int wiki_icon = 2131231206;

        static {
            // This is the only blank field in Drawable2. Reading last_suggestion_backgrond
            // initializes Drawable2 and runs this one line, while reading any other field here
            // does not.
            last_suggestion_backgrond = 2131231055;
        }
    }

    /**
     * Dimension ids from 0x7f070002, written in lower-case hex. The six blank fields get their
     * values in the static block at the end, and each of those values fits between the literals of
     * its neighbours.
     */
    public static final class Dimen {
        /**
         * 0x7f070002 is 2131165186 in decimal. The abc_ dimensions run one by one to
         * abc_text_size_title_material_toolbar at 0x7f07004c.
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
         * activity_margin_left gets 0x7f07004e in the static block, between
         * activity_horizontal_margin (0x7f07004d) and activity_margin_right (0x7f07004f). Its
         * right-hand partner is a constant, so only that one can be a switch case label.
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
        /**
         * The bottom_menu_ dimensions take 0x7f07005c to 0x7f07005f. button_size then jumps to
         * 0x7f070063.
         */
        public static final int bottom_menu_font_size = 0x7f07005c;
        public static final int bottom_menu_height = 0x7f07005d;
        public static final int bottom_menu_icon_font_size = 0x7f07005e;
        public static final int bottom_menu_item_margin_top = 0x7f07005f;
        public static final int button_size = 0x7f070063;
        public static final int cardview_compat_inset_shadow = 0x7f070065;
        public static final int cardview_default_elevation = 0x7f070066;
        public static final int cardview_default_radius = 0x7f070067;
        /**
         * The com_facebook_ dimensions hold 0x7f070079 to 0x7f070089, well above
         * cardview_default_radius (0x7f070067). The compat_ entries continue at 0x7f07008a.
         */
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
         * margin_between_translation_rows gets 0x7f0700fb, one above
         * login_forogot_password_text_size (0x7f0700fa). navbar_text then jumps to 0x7f07010e.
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
         * translation_ExpensionSynonyms_list_font_size gets 0x7f070164 and the summary variant
         * 0x7f070165. The constant translation_Synonymslist_font_size follows at 0x7f070166.
         */
        public static final int translation_ExpensionSynonyms_list_font_size;
        public static final int translation_ExpensionSynonyms_summary_font_size;
        public static final int translation_Synonymslist_font_size = 0x7f070166;
        public static final int translation_error_message_font_size = 0x7f070167;
        public static final int translation_input_meaning_font_size = 0x7f070168;
        public static final int translation_input_sentence_meaning_font_size = 0x7f070169;
        public static final int translation_machine_translation_output_font_size = 0x7f07016a;
        /**
         * translation_margin_top_between_translations gets 0x7f07016b, between
         * translation_machine_translation_output_font_size (0x7f07016a) and
         * translation_output_meaning_font_size (0x7f07016c).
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
         * translations_margin_top gets 0x7f070174, one above translation_wikipedia_vertical_margin
         * (0x7f070173). It is the highest dimension id, although it is blank.
         */
        public static final int translations_margin_top;

        static {
            // These six assignments are the only writes to the blank Dimen fields. Reading any one
            // of them initializes Dimen and runs all six.
            activity_margin_left = 0x7f07004e;
            margin_between_translation_rows = 0x7f0700fb;
            translation_ExpensionSynonyms_list_font_size = 0x7f070164;
            translation_ExpensionSynonyms_summary_font_size = 0x7f070165;
            translation_margin_top_between_translations = 0x7f07016b;
            translations_margin_top = 0x7f070174;
        }
    }

    /**
     * Animation ids, all in decimal from 2130771968, which is 0x7F010000. One field, shake, is
     * blank and is assigned in the static block.
     */
    public static final class AnimationIds {

        /**
         * abc_fade_in is 2130771968, that is 0x7F010000. The abc_ animations run in declaration
         * order to abc_tooltip_exit at 2130771979.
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
         * big_shake is 2130771982, three above abc_tooltip_exit (2130771979). The design_
         * animations then follow one by one.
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
         * shake gets 2130771992 (0x7F010018) in the static block, between
         * my_overshoot_interpolator (2130771991) and slide_in_bottom (2130771993). big_shake and
         * soft_shake are constants, so shake is the only one of the three that cannot label a
         * switch case.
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
        /**
         * zoominout at 2130772002 (0x7F010022) is the highest animation id.
         */
        public static final int zoominout = 2130772002;

        // Assigned at class initialization, so not inlined as a compile-time constant
        static {
            shake = 2130771992;
        }
    }

    /**
     * Color ids, all in decimal, starting 2131099651, which is 0x7F060003. Seven are blank and are
     * declared together at the end instead of in value order, and the static block assigns them.
     */
    public static final class ColorIds {

        /**
         * 2131099651 minus 2131099648 (0x7F060000) leaves 3, so this is 0x7F060003. The abc_
         * colors run one by one to abc_tint_switch_track at 2131099674.
         */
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
        /**
         * btn_favorite_selected_color is 2131099706, and button_material_dark below jumps to
         * 2131099711. The blank bullet_color, declared at the end, takes 2131099709 inside that
         * jump.
         */
        public static final int btn_favorite_selected_color = 2131099706;

        public static final int button_material_dark = 2131099711;
        public static final int button_material_light = 2131099712;
        public static final int cardview_dark_background = 2131099713;
        public static final int cardview_light_background = 2131099714;
        public static final int cardview_shadow_end_color = 2131099715;
        public static final int cardview_shadow_start_color = 2131099716;
        public static final int choose_level_btn_color = 2131099720;
        public static final int choose_level_btn_icon_color = 2131099721;
        /**
         * color_primary_dark is 2131099723, directly above the blank clickable_word_color
         * (2131099722), which is declared at the end of the class.
         */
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
         * my_words_backgroud (2131099852) and my_words_background (2131099853) are two fields with
         * adjacent values. Whichever one a caller names is the id it gets.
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
        /**
         * x_mark_color at 2131099964 (0x7F06013C) is the highest value among the color literals.
         */
        public static final int x_mark_color = 2131099964;

        /**
         * These seven blanks are declared together, but their values are spread through the class:
         * bullet_color 2131099709, clickable_word_color 2131099722, error_msg_icon_color
         * 2131099786, generic_app_theme_color 2131099804, hint_bubble_color 2131099808,
         * link_text_color 2131099821 and popup_title_color 2131099858.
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
            // Each assignment fills the one value between two color literals. For example,
            // bullet_color at 2131099709 falls between btn_favorite_selected_color (2131099706)
            // and button_material_dark (2131099711). Reading any of the seven initializes ColorIds
            // and runs all of these lines.
            bullet_color = 2131099709;
            clickable_word_color = 2131099722;
            error_msg_icon_color = 2131099786;
            generic_app_theme_color = 2131099804;
            hint_bubble_color = 2131099808;
            link_text_color = 2131099821;
            // popup_title_color gets 2131099858, between partly_white_color (2131099857) and
            // pre_register_screen_background (2131099859). It is the last blank field assigned in
            // the file.
            popup_title_color = 2131099858;
        }
    }
}
