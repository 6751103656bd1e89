/*
 * Holds one server settings entry as plain public fields that Gson fills by JSON key name. The
 * field names must therefore match the keys exactly, including their spelling and case. The class
 * has no logic: defaults come only from the field initializers and from Java's default values.
 */
package com.elmerel.common.models;

import com.elmerel.common.upgrade.UpgradeController;

import java.util.HashMap;

/**
 * One entry of the server settings list (GetAppSettings, or the bundled default). API is the
 * Android SDK level the entry is for; -10 marks the default entry. Gson fills the fields by name.
 */
public class ServerSettingsDataModel {
    public int API;

    /**
     * String fields left without an initializer stay null when their key is missing from the JSON.
     */
    public String Config_Drupal_Service_Base_URL;
    public String Config_MW_Game_Service_Base_URL;
    public String Config_Users_REGEX_EMAIL_VALIDATION;
    /**
     * Gson builds the object through its no-argument constructor, so this initializer runs. The
     * value stays "0" when the JSON lacks the key.
     */
    public String Config_Latest_App_Version = "0";
    public String Config_banner_dfp;
    public String Config_interstital_dfp;
    public String Config_native_mopub_enToHe;
    public String Config_native_mopub_heToEn;
    public String Config_native_mopub_wordlist;
    public String Config_native_mopub_summary;
    public String Config_flurry_api_key;
    public String Config_targumore_text;
    /**
     * Stays "-1" when the key is missing, for the same reason as the version default above.
     */
    public String Config_targumore_url = "-1";
    public String Config_Ads_Interstital_Include_Facebook_Ads_GoogleSDK_DFPTag;

    /**
     * Int fields left without an initializer are 0 when their key is missing, so a missing count,
     * limit or time reads as zero.
     */
    public int Config_Ad_Interstital_X_Minute_In_Background;
    public int Config_Ads_Interstital_AfterXTranslations_ShowAfterXTranslations;
    public int Config_Ads_Interstital_AlwaysCloseAfterXMiliSec;
    public int Config_Ads_Interstital_OnAppStart_ShowAfterXAppStarts;
    public int Config_Ads_Interstital_OnWOTD_Click;
    public int Config_Ads_Interstital_Retake_Quiz_Counter;
    public int Config_GrammarGameFirstTimeGrant;
    public int Config_ImageGameFirstTimeGrant;
    public int Config_VocabGameFirstTimeGrant;
    public int Config_Query_Limit;
    public int Config_ShareAppDialog_Once_Per_X_Days;
    public int Config_ShareAppDialog_Every_X_Post_Game_Screen_Showed;
    public int Config_ShareAppDialog_Minimum_Game_Score;
    public int Config_Show_Remove_Ads_Message_Every_X_Searches;
    public int Config_SplashScreen_SplashTimeMiliSec;
    public int Config_Stop_Login_Startup_Popup_After_x_Times;
    public int Config_allow_upgrade_skip_times;
    public int Config_coins_for_share_app;
    public int Config_coins_to_unlock_list;
    public int Config_favorite_words_limit;
    public int Config_hours_between_payed_games;
    public int Config_image_game_Interstitial_every_x_questions;
    public int Config_image_game_balloon_wait;
    public int Config_image_game_points_per_question;
    public int Config_image_game_price_bomb;
    public int Config_image_game_price_joker;
    public int Config_image_game_price_l1;
    public int Config_image_game_shake_wait;
    public int Config_max_free_coins_per_week;
    public int Config_max_free_coins_amount;
    public int Config_minutes_to_cache_ad;
    public int Config_rate_every_x_games;
    public int Config_rate_reward;
    public int Config_rate_times_per_month;
    public int Config_rate_times_per_user;
    public int Config_refresh_native_every_x_seconds;
    public int Config_score_for_coins;
    public int Config_score_for_rate;
    public int Config_word_of_the_day_requests_limit;
    public int Config_wotd_notif_hour;
    public int Stop_asking_for_interstitial_after_x_seconds_timeout;

    /**
     * Boolean fields are false when their key is missing.
     */
    public boolean Config_Show_Interstital_Notification;
    public boolean Config_Show_Word_list_Facebook_ad_with_image;
    public boolean Config_allow_beta;
    public boolean Config_banner_in_dictionary;
    public boolean Config_show_native_ad_banner;
    public boolean Config_use_mopub_native_ad;

    /**
     * Gson parses this from a JSON array of package objects. It is null when the key is missing.
     */
    public UpgradeController.WordsPackage[] Config_words_packages_list;
    /**
     * versionCode -> regular expression of the API levels that show the setting.
     */
    public HashMap<Integer, String> Config_ShowDisableAllNotificationsForApiVersions;
}
