package com.elmerel.common.games;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.models.Language;
import com.elmerel.common.modules.StaggeredAnimator;
import com.elmerel.common.utilities.Utilities;

/**
 * AppConfig contains all important configurations for the app:
 * <ul>
 * <li>Localization scheme</li>
 * <li>Server URLs</li>
 * <li>SDK targets</li>
 * <li>UI settings</li>
 * </ul>
 *
 */
public class AppConfig {

    public static final Object nullObject = null;

    /**
     * Whether the development servers are used
     */
    public static boolean isDevServer;

    public static int requestTimeoutMs = 15000;

    /**
     * Preference key for the number of translations
     */
    public static String numOfTranslationsPrefKey = "PREF_NUM_OF_TRANSLATIONS";

    /**
     * Preference key for the translation count used for ads
     */
    public static String numOfTranslationForAdPrefKey = "PREF_NUM_OF_TRANSLATION_FOR_AD";

    /**
     * Preference key for the translation count used for premium
     */
    public static String numOfTranslationForPremiumPrefKey = "PREF_NUM_OF_TRANSLATION_FOR_PREMIUM";

    /**
     * Preference key for the click counter of the Term Of The Day ad
     */
    public static String termOfTheDayClickCounterPrefKey = "PREF_ADS_DFP_TERM_OF_THE_DAY_CLICK_COUNTER";

    /**
     * The gravity used for non English words display in all Dictonary TextView.
     */
    public static final int localNonEnglishWordsGravity = Utilities.getLocalizeConsts().getLocal_Non_English_Words_Gravity();

    /**
     * Local language used by the dictionary application
     *
     * @value Translated language for localization
     */
    public static final Language localLanguage = Utilities.getLocalizeConsts().getLocalLanguge();

    /**
     * Defines the API version of Android from which non English text is supported
     */
    public static final int apiVersionNonEnglishTextSupport = Utilities.getLocalizeConsts().getAPI_Version_NonEnglishTextSupport();

    /**
     * Defines the API version of Android from which non English font size is supported
     */
    public static final int apiVersionNonEnglishFontSizeSupport = Utilities.getLocalizeConsts().getAPI_Version_NonEnglishFontSizeSupport();

    /**
     * local autocomplete URL used for search results
     */
    public static String localAutocompleteUrl =  Utilities.getLocalizeConsts().getLocalAutocompleteURL();

    /**
     * Base URL used for drupal services.
     */
    public static String drupalServiceBaseUrl = BritannicaAppliction.getInstance().serverSettings.Config_Drupal_Service_Base_URL;

    /**
     * URL used to get session token for Drupal services.
     */
    public static String sessionTokenUrl = drupalServiceBaseUrl + "/restws/session/token";

    /**
     * URL used for Drupal user services.
     */
    public static String userUrl = drupalServiceBaseUrl + "/user";

    /**
     * URL used for the about us screen
     */
    public static final String aboutUsUrl = Utilities.getLocalizeConsts().getLocalAboutUsURL();

    /**
     * URL used for the license screen
     */
    public static final String licenseUrl = Utilities.getLocalizeConsts().getLocalLicenseURL();

    /**
     * URL of the website
     */
    public static final String websiteUrl = Utilities.getLocalizeConsts().getLocalWebsiteURL();

    /**
     * Base URL of the dictionary service (dev or prod)
     */
    public static final String dictionaryServiceUrl = isDevServer ? Utilities.getLocalizeConsts().getLocalDictionaryServiceDevURL() : Utilities.getLocalizeConsts().getLocalDictionaryServiceProdURL();

    /**
     * URL used to get AppSettings.
     */
    public static final String appSettingsUrl = dictionaryServiceUrl + "GetAppSettings";

    /**
     * URL used for word of the day.
     */
    public static final String wordOfTheDayUrl = dictionaryServiceUrl + Utilities.getLocalizeConsts().getWordOfTheDayPath();

    /**
     * Mail list group id for word of the day
     */
    public static final int wordOfTheDayMailListGroupId = Utilities.getLocalizeConsts().getLocal_word_of_the_day_mail_list_gropupId();

    public static final int welcomeTipStopAfterTimes = Utilities.getLocalizeConsts().getLocalSTOP_WELCOME_TIP_TILE_AFTER_X_TIMES();

    public final static boolean isOfflineGameService = Utilities.getLocalizeConsts().getIS_OFFLINE_GAME_SERVICE();

    /**
     * Base URL of the game service
     */
    public static String gameServiceBaseUrl = BritannicaAppliction.getInstance().serverSettings.Config_MW_Game_Service_Base_URL;

    /**
     * Sound URL for games
     */
    public static final String soundUrlGames = Utilities.getLocalizeConsts().getSOUND_URL_GAMES();

    /**
     * Ads EnableFlag
     */
    public static final boolean isAdsEnabled = Utilities.getLocalizeConsts().getLocalIS_ADS_ENABLE();

    /**
     * Controls the number of words allowed in favorite words list
     */
    public static final int favoriteWordsLimit = BritannicaAppliction.getInstance().serverSettings.Config_favorite_words_limit;

    // configurations used for SendEmail
    public static final String sendEmailUrl = Utilities.getLocalizeConsts().getLocalSendEmailURL();

    public static final String[] playServicesStatusMessages =
            {"SUCCESS = 0", "SERVICE_MISSING = 1", "SERVICE_VERSION_UPDATE_REQUIRED = 2",
                    "SERVICE_DISABLED = 3", "SIGN_IN_REQUIRED = 4", "INVALID_ACCOUNT = 5",
                    "RESOLUTION_REQUIRED = 6", "NETWORK_ERROR = 7", "INTERNAL_ERROR = 8",
                    "SERVICE_INVALID = 9", "DEVELOPER_ERROR = 10", "LICENSE_CHECK_FAILED = 11",
                    "DATE_INVALID = 12", "CANCELED = 13", "TIMEOUT = 14", "INTERRUPTED = 15",
                    "API_UNAVAILABLE = 16"};

    public final static int defaultRequestCode = isDevServer ? 5 : 80;
    // Lists lock by progress (the previous list must reach defaultRequestCode percent) only in Spanish.
    public static final boolean listLockingEnabled = localLanguage == Language.Spanish;

    /**
     * *************************************
     * UI Configurations
     * **************************************
     */

    /**
     * The default Font used for multi languge
     */
    public final static String defaultFont = Utilities.getLocalizeConsts().getLocal_britannica_font_default();

    /**
     * Misc font for multi languge
     */
    public final static String myWordsFont = Utilities.getLocalizeConsts().getLocal_britannica_font_my_words();
    public final static String myLookupsFont = Utilities.getLocalizeConsts().getLocal_britannica_font_my_lookups();
    public final static String myMistakesFont = Utilities.getLocalizeConsts().getLocal_britannica_font_my_mistakes();
    public final static String favoriteUnmarkedFont = Utilities.getLocalizeConsts().getLocal_britannica_font_char_favorite_unmarked();

    /**
     * Private list names and descriptions
     */
    public static final String myWordsListDescription = Utilities.getLocalizeConsts().getLocal_private_list_description_my_words();
    public static final String myLookupsListDescription = Utilities.getLocalizeConsts().getLocal_private_list_desription_my_lookups();
    public static final String myMistakesListDescription = Utilities.getLocalizeConsts().getLocal_private_list_desription_my_mistakes();
    public static final String myWordsListName = Utilities.getLocalizeConsts().getLocal_private_list_name_my_words();
    public static final String myLookupsListName = Utilities.getLocalizeConsts().getLocal_private_list_name_my_lookups();
    public static final String myMistakesListName = Utilities.getLocalizeConsts().getLocal_private_list_name_my_mistakes();


    /**
     * Homescreen customizations
     */
    public static final boolean showHowToSayOnHomeScreen = Utilities.getLocalizeConsts().get_HomeScreen_ShowHowToSay();
	public static final boolean isNewDesign = Utilities.getLocalizeConsts().getLocal_IS_NEW_DESIGN();

    public static final String l2ToL1 = Utilities.getLocalizeConsts().getL2ToL1();
      
    /**
     * Animation targets for the home view
     */
    public static final StaggeredAnimator.AnimationTarget[] homeViewAnimationList = Utilities.getLocalizeConsts().getHOME_VIEW_ANIMATION_LIST();
    
    /**
     * Placement ID of Facebook NativeAd
     */
    public static final String facebookNativeAdPlacementIdNonPremium = Utilities.getLocalizeConsts().getFACEBOOK_NATIVE_AD_PLACEMENT_ID(false);    
    
    /**
     * Placement ID of Facebook NativeAd
     */
    public static final String facebookNativeAdPlacementId =  Utilities.getLocalizeConsts().getFACEBOOK_NATIVE_AD_PLACEMENT_ID(true);
    
    /**
     * Number of levels
     */
    public static final int numOfLevels = Utilities.getLocalizeConsts().getLocal_num_of_levels();    
    
    /**
     * Language code used for voice
     */
    public static final String voiceLangCode = Utilities.getLocalizeConsts().getVoiceLangCode(); 
    
    /**
     * InApp Settings
     */
    public static final String base64EncodedPublicKey = Utilities.getLocalizeConsts().getBase64EncodedPublicKey();
    public static final String noAdsSku = Utilities.getLocalizeConsts().getNOADS_SKU();
    public static final int minResultsToShowAd = Utilities.getLocalizeConsts().getMIN_RESULTS_TO_SHOW_AD();
    public static final boolean showWordListFacebookAdWithImage = BritannicaAppliction.getInstance().serverSettings.Config_Show_Word_list_Facebook_ad_with_image;
    public static int showRemoveAdsMessageEveryXSearches = BritannicaAppliction.getInstance().serverSettings.Config_Show_Remove_Ads_Message_Every_X_Searches;
    public static final String payPalClientId = isDevServer ? Utilities.getLocalizeConsts().getPayPal_dev_clientID(): Utilities.getLocalizeConsts().getPayPal_prod_clientID();
    public static final boolean isOfflineDictionary = Utilities.getLocalizeConsts().isOfflineDictionary();
    public static final String admobId = Utilities.getLocalizeConsts().getAdmobId();
    public static final String noAdsSubSku = Utilities.getLocalizeConsts().getNOADS_SUB_SKU();

    public static class ErrorCodes {
        public static int RESULT_CODE_FIRST = -2998;
        public static int RESULT_CODE_SECOND = -2997;
        public static int RESULT_FINISH = -2996;
        public static int LOGGED_OUT = -2995;
        public static int IGNORED_RESULT = -2994;
    }
    

    public static class RequestCodes {
        public static int SERVER_ERROR = 500;
        public static int NO_INTERNET = 501;
        public static int limitReached = 502;
    }

    public static final String wordListPackagePrefix = BritannicaAppliction.getInstance().getPackageName() + ".list.";
    public static final String defaultListType = Utilities.getLocalizeConsts().getDefaultListType();

    public static void reloadServerSettings() {
        // Re-loads properties from BritannicaAppliction after they've been reloaded from the server.
        drupalServiceBaseUrl = BritannicaAppliction.getInstance().serverSettings.Config_Drupal_Service_Base_URL;
        sessionTokenUrl = drupalServiceBaseUrl + "/restws/session/token";
        userUrl = drupalServiceBaseUrl + "/user";
        gameServiceBaseUrl = BritannicaAppliction.getInstance().serverSettings.Config_MW_Game_Service_Base_URL;
    }

    /**
     * Marks an asset that could not be read.
     */
    public static final String EMPTY_ASSET = null;

    public static boolean showAutocompleteIcons = true;

    /**
     * The layout version: 5 for right-to-left (Hebrew), 3 for left-to-right.
     */
    public static int getAppVersion() {
        return localLanguage == Language.Hebrew ? 5 : 3;
    }

    public static int getInterfaceGravity() {
        return Utilities.getInterfaceGravity();
    }
}
