/*
 * Supplies the AppConfig values of one build as fixed returns. Service URLs are built by appending
 * a path to one shared base, and the class also gives ad and store identifiers, list names,
 * icon-font characters and numeric limits. Only the two placement-ID methods depend on their
 * argument. Every other method returns the same value each time, though some return a new array or
 * list object on each call.
 */
package com.elmerel.common.callbacks;

import com.elmerel.common.models.Language;
import com.elmerel.common.modules.StaggeredAnimator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The AppConfig of this build (English - Spanish), loaded by the class name in the string
 * resource localize_consts_class. The service URLs point at the local server on this machine.
 */
public class LocalizeConsts implements AppConfig {

    /**
     * Base of the local services; the dictionary service URL must end with "/".
     */
    static final String SERVER_BASE_URL = "http://127.0.0.1:8765/";

    @Override
    public String getAdmobId() {
        return "local-admob-unit";
    }

    @Override
    public Boolean getIS_WCF_TRANSLATION_SERVICE() {
        return Boolean.TRUE;
    }

    @Override
    public boolean getIS_OFFLINE_GAME_SERVICE() {
        return false;
    }

    /**
     * Builds the URL by plain concatenation. Because the base already ends with "/", every
     * appended path here starts without one.
     */
    @Override
    public String getLocalDictionaryServiceDevURL() {
        return SERVER_BASE_URL + "dictionary/";
    }

    @Override
    public String getLocalDictionaryServiceProdURL() {
        // Same address as the dev URL, so either choice reaches one endpoint.
        return SERVER_BASE_URL + "dictionary/";
    }

    @Override
    public String getLocalSendEmailURL() {
        return SERVER_BASE_URL + "settings/SendEmail/";
    }

    @Override
    public String getL2ToL1() {
        return "ToEnglish";
    }

    @Override
    public String getDefaultListType() {
        return "system1";
    }

    @Override
    public boolean getLocalIS_ADS_ENABLE() {
        return true;
    }

    @Override
    public String getAdmobAppId() {
        return "local-admob-app";
    }

    @Override
    public String getBase64EncodedPublicKey() {
        return "";
    }

    @Override
    public int getLocalSTOP_WELCOME_TIP_TILE_AFTER_X_TIMES() {
        return 3;
    }

    /** None: About and Terms of Use open the app's own screens (AboutUsActivity, TOSActivity). */
    @Override
    public String getLocalAboutUsURL() {
        return null;
    }

    @Override
    public String getLocalLicenseURL() {
        // Returns null, like the About URL, so any caller of either method must handle a missing
        // URL.
        return null;
    }

    @Override
    public Language getLocalLanguge() {
        // Spanish is the non-English side of this build. It agrees with the "es" language codes
        // and the "es-ES" voice code below.
        return Language.Spanish;
    }

    @Override
    public boolean getLocal_IS_NEW_DESIGN() {
        return true;
    }

    @Override
    public boolean isOfflineDictionary() {
        return false;
    }

    @Override
    public String getLocalWIKIPEDIA_EN_LANGUAGE_STRING() {
        // Pairs with the "wiki/en/" base URL below. Changing one of these two values means
        // changing the other to match.
        return "en";
    }

    @Override
    public String getLocalWIKIPEDIA_BASE_URL_EN_SITE() {
        return SERVER_BASE_URL + "wiki/en/";
    }

    @Override
    public String getLocalWIKIPEDIA_COUNTER_EN_LANGUAGE_STRING() {
        // Pairs with the "wiki/es/" base URL below, which follows the same rule as the English
        // pair.
        return "es";
    }

    @Override
    public String getLocalWIKIPEDIA_BASE_URL_COUNTER_EN_SITE() {
        return SERVER_BASE_URL + "wiki/es/";
    }

    @Override
    public String getLocalMS_TRANSLATOR_CLIENT_ID() {
        return "";
    }

    @Override
    public String getLocalMS_TRANSLATOR_CLIENT_SECRET() {
        return "";
    }

    @Override
    public int getAPI_Version_NonEnglishTextSupport() {
        return 16;
    }

    @Override
    public int getAPI_Version_NonEnglishFontSizeSupport() {
        return 16;
    }

    @Override
    public int getLocal_Non_English_Words_Gravity() {
        // Uses the platform Gravity constant, so the non-English words are left-aligned.
        return android.view.Gravity.LEFT;
    }

    @Override
    public StaggeredAnimator.AnimationTarget[] getHOME_VIEW_ANIMATION_LIST() {
        // Returns a new zero-length array on each call, so there are no animation targets and
        // callers never share an instance.
        return new StaggeredAnimator.AnimationTarget[0];
    }

    @Override
    public String getWORD_LIST_FACEBOOK_NATIVE_AD_PLACEMENT_ID(boolean IS_DEBUG_APP) {
        // With IS_DEBUG_APP true the debug placement ID is returned, and with false the release
        // ID.
        return IS_DEBUG_APP ? "local-wordlist-native-debug" : "local-wordlist-native";
    }

    @Override
    public String getFACEBOOK_NATIVE_AD_PLACEMENT_ID(boolean IS_DEBUG_APP) {
        // Chooses between the two IDs by the debug flag, in the same way as the word-list
        // placement.
        return IS_DEBUG_APP ? "local-native-debug" : "local-native";
    }

    @Override
    public int getMIN_RESULTS_TO_SHOW_AD() {
        return 3;
    }

    @Override
    public String getLocalAutocompleteURL() {
        // Sits under the same "dictionary/" path as the dictionary service URLs.
        return SERVER_BASE_URL + "dictionary/Autocomplete/";
    }

    @Override
    public String getVoiceLangCode() {
        return "es-ES";
    }

    @Override
    public String getUpgrage_words_paypal_currency() {
        return "USD";
    }

    @Override
    public String getNOADS_SUB_SKU() {
        // Equals the one-time SKU below with a ".sub" suffix added.
        return "com.elmerel.dictionary.noads.sub";
    }

    @Override
    public String getNOADS_SKU() {
        return "com.elmerel.dictionary.noads";
    }

    @Override
    public String getPayPal_prod_clientID() {
        return "local-paypal";
    }

    @Override
    public String getPayPal_dev_clientID() {
        return "local-paypal-sandbox";
    }

    @Override
    public boolean get_HomeScreen_ShowHowToSay() {
        return false;
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return SERVER_BASE_URL + "drupal/privacy";
    }

    @Override
    public String getTermsOfUseUrl() {
        return SERVER_BASE_URL + "drupal/terms";
    }

    @Override
    public String getLocalWebsiteURL() {
        return SERVER_BASE_URL + "drupal/";
    }

    @Override
    public String getLocal_private_list_name_my_words() {
        // The three private list names are in Spanish, the build's local language.
        return "Mis palabras";
    }

    @Override
    public String getLocal_private_list_name_my_mistakes() {
        return "Mis errores";
    }

    @Override
    public String getLocal_private_list_name_my_lookups() {
        return "Mis búsquedas";
    }

    @Override
    public String getLocal_private_list_description_my_words() {
        return "The words you saved";
    }

    @Override
    public String getLocal_private_list_desription_my_lookups() {
        return "The words you looked up";
    }

    @Override
    public String getLocal_private_list_desription_my_mistakes() {
        return "The words you got wrong in games";
    }

    @Override
    public String getLocal_britannica_font_my_words() {
        // Each of these single characters is meant for the icon font, not as readable text; S, L
        // and M go with the words, lookups and mistakes lists.
        return "S";
    }

    @Override
    public String getLocal_britannica_font_my_lookups() {
        return "L";
    }

    @Override
    public String getLocal_britannica_font_my_mistakes() {
        return "M";
    }

    @Override
    public String getLocal_britannica_font_default() {
        return "D";
    }

    @Override
    public String getLocal_britannica_font_char_favorite_unmarked() {
        return "U";
    }

    @Override
    public String getWordOfTheDayPath() {
        return "GetWordOfTheDay";
    }

    @Override
    public String getSOUND_URL_GAMES() {
        return SERVER_BASE_URL + "dictionary/Sounds/";
    }

    @Override
    public List<Integer> getQuickQuizesTeaserExcludedList() {
        // Returns Collections.emptyList(), which is immutable, so adding to it throws
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public List<Integer> getPaiedLists() {
        // Arrays.asList returns a fixed-size list holding the single ID 4. set works on it, but
        // add and remove throw.
        return Arrays.asList(4);
    }

    @Override
    public int getLocal_num_of_levels() {
        return 3;
    }

    @Override
    public int getLocal_word_of_the_day_mail_list_gropupId() {
        return 1;
    }
}
