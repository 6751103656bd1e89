/*
 * Wraps Firebase Analytics, crash reporting and Cloud Messaging topics for the app. logEvent turns
 * optional EventParams into a Bundle, adds a Date entry and sends the event. Each update*Prompt
 * method records a user flag in SharedPrefsHelper, sometimes as an analytics user property, and
 * subscribes to or leaves a prompt topic. Every topic change in this class goes through
 * updateTopicSubscription, which also reads the PREF_WOTD_NOTIF preference. syncPreferences
 * replays all stored flags through those methods, and setWotdNotification calls it after changing
 * that preference.
 */
package com.elmerel.common.modules;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.utilities.Utilities;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class Analytics {

    private static FirebaseAnalytics firebaseAnalytics;

    static {
        // Runs once, when the class is first used, so the application instance must already exist
        // at that point. From then on, events carry the app GUID as their user ID.
        firebaseAnalytics = FirebaseAnalytics.getInstance(BritannicaAppliction.getInstance());
        firebaseAnalytics.setUserId(Utilities.getAppGuid());
    }

    /**
     * Returns without logging anything when name is null. A null params still produces an event
     * that carries only the Date entry.
     */
    public static void logEvent(String name, EventParams params) {
        if (name == null) return;
        Bundle bundle = new Bundle();
        if (params != null) {
            params.applyTo(bundle);
        }

        {
            Calendar now = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            String now_string = simpleDateFormat.format(now.getTime());
            // Written after the caller's params, so it replaces any caller value under the key
            // Date. The text is day-month-year in the default time zone and locale.
            bundle.putString("Date", now_string);
            Log.d("FirebaseAnalyticsHelper", "date: " + now_string);
        }

        Log.d("FirebaseAnalyticsHelper", "event: " + name);
        firebaseAnalytics.logEvent(name, bundle);
    }

    public static void setUserProperty(String name, String value) {
        firebaseAnalytics.setUserProperty(name, value);
    }

    public static class EventParams {

        /**
         * Created lazily by putValue, so an EventParams with nothing put keeps it null and applyTo
         * adds nothing.
         */
        HashMap<String, Object> params;

        /**
         * Both put overloads return this, so calls can be chained. A null String value is dropped
         * by putValue.
         */
        public EventParams put(String key, String value) {
            return putValue(key, value);
        }

        public EventParams put(String key, long value) {
            // A value of exactly -999 is skipped and leaves any earlier value under that key
            // untouched.
            if(value==-999) return this;
            return putValue(key, value);
        }

        private EventParams putValue(String key, Object obj) {
            if(obj==null) return this;
            if (params == null) params = new HashMap<>();
            params.put(key, obj);
            return this;
        }

        /**
         * Copies each entry by its runtime type. The put methods can only store String and Long
         * values, and a key put twice keeps the last value.
         */
        private void applyTo(Bundle bundle) {
            if (params == null) return;
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value == null) continue;
                if (value instanceof String) {
                    bundle.putString(entry.getKey(), (String) value);
                } else if (value instanceof Long) {
                    bundle.putLong(entry.getKey(), (Long) value);
                } else {    // Double type
                    bundle.putDouble(entry.getKey(), (Double) value);
                }
            }
        }
    }

    /**
     * Brings user properties and topic subscriptions back in line with the stored flags. Because
     * updateSaveWordsPrompt re-runs the personal game step, that topic is evaluated twice, and the
     * second pass uses the saved word count.
     */
    public static void syncPreferences(){
        updatePersonalGamePrompt(SharedPrefsHelper.getBoolean("PREF_USER_PLAY_PERSONAL_GAME", false));
        updateQuizPrompt(SharedPrefsHelper.getBoolean("PREF_USER_PLAY_QUICK_QUIZ_GAME", false));
        updateImageGamePrompt(SharedPrefsHelper.getBoolean("PREF_USER_HAS_PLAYED_IMAGE_GAME", false));
        updateSaveWordsPrompt(SharedPrefsHelper.getInt(" PREF_NUM_OF_SAVED_WORD", 0) > 0);
        updateRemoveAdsPrompt(RemoveAdsPurchaseManager.getInstance().hasRemoveAdsPurchased());
        updateTranslationPrompt(SharedPrefsHelper.getBoolean("PREF_USER_HAS_TRANSLATED_FROM_EN", false), true);
        updateTranslationPrompt(SharedPrefsHelper.getBoolean("PREF_USER_HAS_TRANSLATED_TO_EN", false), false);
        // When the registration flag was never stored, the current logged-in state serves as its
        // default.
        updateRegistrationPrompt(SharedPrefsHelper.getBoolean("PREF_USER_HAS_REGISTERED", AppState.getInstance().getUserDetails().isLoggedInUser()));
    }

    // userHas == true unsubscribes from the topic; with notifications off every topic is unsubscribed
    private static void updateTopicSubscription(boolean userHas, String key, String topic) {
        // update the shared preference from previous value
        if(key!=null)SharedPrefsHelper.putBoolean(key, userHas);

        // The notification preference counts as on when it was never stored. Its key is read from
        // the string resource PREF_WOTD_NOTIF.
        if(SharedPrefsHelper.getBoolean(BritannicaAppliction.getInstance().getString(R.string.PREF_WOTD_NOTIF), true)){
            if(!userHas){
                FirebaseMessaging.getInstance().subscribeToTopic(topic);
            }
            else{
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
            }
        }
        else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        }
    }

    /**
     * Stores its own flag and passes a null key, because the value handed to
     * updateTopicSubscription is the derived subscribe flag rather than userHas. Example: not
     * played with 7 saved words gives subscribe false, so the topic is joined. With 3 saved words
     * subscribe is true and the topic is dropped.
     */
    public static void updatePersonalGamePrompt(boolean userHas) {

        // update the shared preference from previous value
        SharedPrefsHelper.putBoolean("PREF_USER_PLAY_PERSONAL_GAME", userHas);
        // update the "Analytics"
        setUserProperty("Play_personal_list", String.valueOf(userHas));
        // update the "Notifications"
        boolean subscribe = userHas || SharedPrefsHelper.getInt(" PREF_NUM_OF_SAVED_WORD", 0) < 5; // no prompt once the game was played or while fewer than 5 words are saved
        updateTopicSubscription(subscribe, null, "/topics/PromptToOpenPersonalGame");
    }

    public static void updateQuizPrompt(boolean userHas) {
        // update the "Analytics"
        setUserProperty("Play_grammar_Quizes", String.valueOf(userHas));
        // update the notification
        updateTopicSubscription(userHas, "PREF_USER_PLAY_QUICK_QUIZ_GAME", "/topics/PromptToOpenQuickQuiz");
    }

    /**
     * Neither topic stores a preference. The purchase state is read from RemoveAdsPurchaseManager
     * when syncPreferences runs.
     */
    public static void updateRemoveAdsPrompt(boolean userHas) {
        // update the notification.
        updateTopicSubscription(userHas, null, "/topics/PromptToRemoveAdsPurchase");
        updateTopicSubscription(userHas, null, "/topics/PromptToPremiumPurchase");
    }


    /**
     * Re-evaluates the personal game topic first with the stored flag, since that topic depends on
     * the saved word count.
     */
    public static void updateSaveWordsPrompt(boolean userHas) {
        // update the personal list notification
        updatePersonalGamePrompt(SharedPrefsHelper.getBoolean("PREF_USER_PLAY_PERSONAL_GAME", false));
        // update the "Notifications"
        updateTopicSubscription(userHas, null, "/topics/PromptToSaveWords");
    }

    public static void updateImageGamePrompt(boolean userHas) {
        // update the "Notifications"
        updateTopicSubscription(userHas, "PREF_USER_HAS_PLAYED_IMAGE_GAME", "/topics/PromptToOpenImageGame");
    }

    public static void updateTranslationPrompt(boolean userHas, boolean fromEn) {
        // The direction flag selects both the topic and the preference key, so from-English and
        // to-English prompts are tracked separately.
        String topic = fromEn ? "/topics/PromptTranslateFromEn" : "/topics/PromptTranslateToEn";
        String key = fromEn ? "PREF_USER_HAS_TRANSLATED_FROM_EN" : "PREF_USER_HAS_TRANSLATED_TO_EN";
        // update the "Notifications"
        updateTopicSubscription(userHas, key, topic);
    }

    public static void updateRegistrationPrompt(boolean userIs) {
        // Only this call stores the flag, and the inverted value below keeps the two topics
        // opposite. Example: a registered user (true) leaves NonRegisteredUsers. With
        // notifications on, that user joins RegisteredUsers, because !true is false.
        updateTopicSubscription(userIs, "PREF_USER_HAS_REGISTERED", "/topics/NonRegisteredUsers" );
        updateTopicSubscription(!userIs, null, "/topics/RegisteredUsers" );
    }

    /**
     * Stores the switch first and then resyncs every topic, since updateTopicSubscription reads
     * this preference on each call.
     */
    public static void setWotdNotification(boolean userHas){
        // update the shared preference from previous value

        SharedPrefsHelper.putBoolean(BritannicaAppliction.getInstance()
                .getString(R.string.PREF_WOTD_NOTIF), userHas);

        syncPreferences();
    }

    /**
     * Device details are logged first and the optional message next, so both log lines come before
     * the reported exception.
     */
    public static void logError(Throwable ex, String message){
        reportDeviceDetails();
        if(message!=null)FirebaseCrash.log(message);
        FirebaseCrash.report(ex);
    }

    /**
     * Builds a summary of the language, the fixed sprint and drop labels, the user details and the
     * purchase state.
     */
    public static void reportDeviceDetails()    {
        StringBuffer stringBuffer = new StringBuffer()
                .append("-------------------------------\n")
                .append("Language: " + AppConfig.localLanguage.name())
                .append("-------------------------------\n")
                .append("Sprint: 31")
                .append("-------------------------------\n")
                .append("Drop: 2")
                .append("-------------------------------\n")
                .append(AppState.getInstance().getUserDetails().toString())
                .append("-------------------------------\n")
                .append("Remove ads has purchased: " + RemoveAdsPurchaseManager.getInstance().hasRemoveAdsPurchased());

        // NO_WRAP turns the whole summary, newlines included, into one unbroken Base64 line.
        // getBytes uses the platform default charset.
        String key = Base64.encodeToString(stringBuffer.toString().getBytes(), Base64.NO_WRAP);
        FirebaseCrash.log(key);
    }
}
