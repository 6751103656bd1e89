/*
 * Declares the per-app settings that a host application supplies to shared code: service and web
 * URLs, ad and billing ids, feature flags, private-list names and fonts, and numeric limits. It
 * declares only getters, so every value comes from the implementing class; the interface holds no
 * state and requires no call order. Two ad placement getters take a debug-app flag as an argument.
 */
package com.elmerel.common.callbacks;

import com.elmerel.common.models.Language;
import com.elmerel.common.modules.StaggeredAnimator;

import java.util.List;

public interface AppConfig {

    String getAdmobId();

    /**
     * Returns a boxed Boolean, unlike the other flags, so the value may be null and callers that
     * unbox it must handle that case.
     */
    Boolean getIS_WCF_TRANSLATION_SERVICE();

    boolean getIS_OFFLINE_GAME_SERVICE();

    String getLocalDictionaryServiceDevURL();

    String getLocalDictionaryServiceProdURL();

    String getLocalSendEmailURL();

    String getL2ToL1();

    String getDefaultListType();

    boolean getLocalIS_ADS_ENABLE();

    String getAdmobAppId();

    String getBase64EncodedPublicKey();

    int getLocalSTOP_WELCOME_TIP_TILE_AFTER_X_TIMES();

    String getLocalAboutUsURL();

    String getLocalLicenseURL();

    Language getLocalLanguge();


    boolean getLocal_IS_NEW_DESIGN();

    boolean isOfflineDictionary();

    String getLocalWIKIPEDIA_EN_LANGUAGE_STRING();

    String getLocalWIKIPEDIA_BASE_URL_EN_SITE();

    String getLocalWIKIPEDIA_COUNTER_EN_LANGUAGE_STRING();

    String getLocalWIKIPEDIA_BASE_URL_COUNTER_EN_SITE();

    String getLocalMS_TRANSLATOR_CLIENT_ID();

    String getLocalMS_TRANSLATOR_CLIENT_SECRET();

    int getAPI_Version_NonEnglishTextSupport();

    int getAPI_Version_NonEnglishFontSizeSupport();

    int getLocal_Non_English_Words_Gravity();

    StaggeredAnimator.AnimationTarget[] getHOME_VIEW_ANIMATION_LIST();

    /**
     * The boolean argument is passed in by the caller, so an implementation can return a different
     * id depending on it.
     */
    String getWORD_LIST_FACEBOOK_NATIVE_AD_PLACEMENT_ID(boolean IS_DEBUG_APP);

    String getFACEBOOK_NATIVE_AD_PLACEMENT_ID(boolean IS_DEBUG_APP);

    int getMIN_RESULTS_TO_SHOW_AD();

    String getLocalAutocompleteURL();

    String getVoiceLangCode();

    String getUpgrage_words_paypal_currency();

    String getNOADS_SUB_SKU();

    String getNOADS_SKU();

    String getPayPal_prod_clientID();

    String getPayPal_dev_clientID();

    boolean get_HomeScreen_ShowHowToSay();

    String getPrivacyPolicyUrl();

    String getTermsOfUseUrl();

    String getLocalWebsiteURL();

    String getLocal_private_list_name_my_words();

    String getLocal_private_list_name_my_mistakes();

    String getLocal_private_list_name_my_lookups();

    String getLocal_private_list_description_my_words();

    String getLocal_private_list_desription_my_lookups();

    String getLocal_private_list_desription_my_mistakes();

    String getLocal_britannica_font_my_words();

    String getLocal_britannica_font_my_lookups();

    String getLocal_britannica_font_my_mistakes();

    String getLocal_britannica_font_default();

    String getLocal_britannica_font_char_favorite_unmarked();

    String getWordOfTheDayPath();

    String getSOUND_URL_GAMES();

    /**
     * Both list getters return Integer ids as a List; the interface says nothing about whether the
     * list may be null or changed.
     */
    List<Integer> getQuickQuizesTeaserExcludedList();
    List<Integer> getPaiedLists();

    int getLocal_num_of_levels();

    int getLocal_word_of_the_day_mail_list_gropupId();
}
