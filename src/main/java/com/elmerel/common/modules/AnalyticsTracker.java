package com.elmerel.common.modules;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.utilities.Utilities;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

/**
 * Each event goes to up to three sinks: Facebook app events (only while an activity is current),
 * Analytics, and the Google Analytics tracker.
 */
public class AnalyticsTracker {
    private static Tracker tracker;

    static {
        // This runs on first use of the class, so the application instance must already exist by
        // then.
        tracker = GoogleAnalytics.getInstance(BritannicaAppliction.getInstance())
                .newTracker(R.xml.analytics);
        tracker.enableAdvertisingIdCollection(true);
    }

    public static void sendEvent(String category, String action, String label, long value) {
        // The cast passes a null array rather than an array holding one null element. The loops
        // below check only whether the array is null.
        sendEvent(category, action, label, value, (Dimension[]) null);
    }

    public static void sendEvent(String category, String action, String label) {
        // -999 is the marker for "no value"; the builder uses the same default.
        sendEvent(category, action, label, -999L, (Dimension[]) null);
    }

    public static void sendEvent(EventBuilder builder) {
        // When no dimension was added, null is passed, so the dimension loops are skipped.
        sendEvent(builder.category, builder.action, builder.label, builder.value,
                builder.dimensions != null ? builder.dimensions.toArray(new Dimension[builder.dimensions.size()]) : null);
    }

    public static void sendEvent(String category, String action) {
        sendEvent(category, action, null, -999L, (Dimension[]) null);
    }

    public static void sendEvent(String category, String action, Dimension... dimensions) {
        sendEvent(category, action, null, -999L, dimensions);
    }

    public static void sendEvent(String category, String action, String label, Dimension... dimensions) {
        sendEvent(category, action, label, -999L, dimensions);
    }

    // a value of -999 means no value was given
    public static void sendEvent(String category, String action, String label, long value, Dimension... dimensions) {
        // Facebook logging needs the current activity and is skipped without one; the other two
        // sinks still run.
        if (BritannicaAppliction.getInstance().getCurrentActivity() != null) {
            try {
                AppEventsLogger logger = AppEventsLogger.newLogger(BritannicaAppliction.getInstance().getCurrentActivity());
                Bundle params = new Bundle();
                params.putString("Category", category);
                if (label != null) params.putString("Label", label);
                // The value is left out of the Facebook parameters when it is -999.
                if (value != -999L) params.putLong("Value", value);
                if(dimensions != null) {
                    for (Dimension d : dimensions) {
                        params.putString(d.getName(), d.value);
                    }
                }
                logger.logEvent(action, params);
            } catch (Exception e) {
                // Failures in Facebook logging are swallowed, so the other sinks still get the
                // event.
                e.printStackTrace();
            }
        }

        // Unlike the Facebook bundle, label and value are always put here, even when null or -999.
        Analytics.EventParams params = new Analytics.EventParams()
                .put("Category", category)
                .put("Label", label)
                .put("Value", value);

        if(dimensions != null) {
            for (Dimension d : dimensions) {
                params.put(d.getName(), d.value);
            }
        }

        Analytics.logEvent(action, params);

        Log.i("GA", "sending category: \"" + category + "\", action: \"" + action
                + "\", label:\"" + label + "\"");
        // On the dev server only, an empty category throws; a null category does not throw.
        if (AppConfig.isDevServer && category != null && category.equals("")) {
            throw new RuntimeException("category not set. action: " + action
                    + " label: " + label + " category is null:" + (category == null));
        }
        if (tracker != null) {
            boolean isDev = AppConfig.isDevServer;
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .setValue(value);

            if(dimensions != null){
                for (Dimension d : dimensions) {
                    // The Dimension index, 1 to 7, is used directly as the custom dimension index.
                    builder.setCustomDimension(d.index, d.value);
                }
            }

            tracker.send(builder.build());
        }
    }

    public static void reportException(Context context, Throwable e) {
        reportException(context, e, false, null, true);
    }

    public static void reportException(Context context, Throwable e, String extra) {
        reportException(context, e, false, extra, true);
    }

    /**
     * isReported becomes the fatal flag, and reportToFabric decides whether Analytics.logError is
     * called. Any exception thrown while reporting is swallowed, so callers never get one from
     * here.
     */
    public static void reportException(Context context, Throwable e, boolean isReported, String extra, boolean reportToFabric) {
        try {
            if (reportToFabric) Analytics.logError(e, extra);

            if (tracker != null) {
                boolean isDev = AppConfig.isDevServer;
                // The exception parser needs a context; with a null context only the Google
                // Analytics hit is skipped.
                if (context != null) {
                    tracker.send(new HitBuilders.ExceptionBuilder()
                            .setDescription(new StandardExceptionParser(context, null)
                                    .getDescription(Utilities.getStackTraceString(e), e))
                            .setFatal(isReported)
                            .build());
                }
            }
        } catch (Exception ignore) {
        }
    }

    public static void reportMessage(Context context, String message) {
        try {
            Analytics.logError(new RuntimeException(message), null);

            if (tracker != null) {
                boolean isDev = AppConfig.isDevServer;
                // Messages are always sent as fatal.
                tracker.send(new HitBuilders.ExceptionBuilder()
                        .setDescription(message)
                        .setFatal(true)
                        .build());
            }
        } catch (Exception ignore) {

        }
    }

    public static void sendScreenView(String name) {
        Log.i("GA", "sending screen view: " + name);
        try {
            if (tracker != null) {
                boolean isDev = AppConfig.isDevServer;
                // The tracker keeps this screen name and attaches it to later hits too.
                tracker.setScreenName(name);
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Fields left unset reach sendEvent as null; value defaults to the same -999 "no value" marker
     * and is widened to long.
     */
    public static class EventBuilder {
        String category;
        String action;
        String label;
        int value = -999;
        ArrayList<Dimension> dimensions;

        public EventBuilder setCategory(String category){
            this.category = category;
            return this;
        }

        public EventBuilder setAction(String action){
            this.action = action;
            return this;
        }

        public EventBuilder setLabel(String label){
            this.label = label;
            return this;
        }

        public EventBuilder setValue(int value) {
            this.value = value;
            return this;
        }

        public EventBuilder addDimension(Dimension dimension){
            // The list is created only when needed, so an event without dimensions passes null.
            if(dimensions == null) dimensions = new ArrayList<>();
            dimensions.add(dimension);
            return this;
        }
    }

    public static class Dimension {
        int index; String value;

        /**
         * These names become parameter keys for Facebook and Analytics. An index outside 1 to 7
         * gives "unknown_dimension", so in the Facebook bundle a later such dimension overwrites
         * an earlier one.
         */
        public String getName() {
            switch (index) {
                case 1:
                    return "LanguageInterface";
                case 2:
                    return "Share_medium";
                case 3:
                    return "Interstital_Ad_Request_Attempt_Number";
                case 4:
                    return "AbsImgGameQuestionOrder";
                case 5:
                    return "derivedFromAction";
                case 6:
                    return "CalledFromActivity";
                case 7:
                    return "CoinsValue";
            }
            return "unknown_dimension";
        }

        public Dimension(int index, String value) {
            this.index = index;
            this.value = value;
        }

        public static Dimension createLanguageDimension(){
            // Uses the saved language preference, or "en" when none is saved.
            return new Dimension(1, SharedPrefsHelper.getString(BritannicaAppliction.getInstance().getString(R.string.PREF_LANGUAGE), "en"));
        }
    }


    public static class ScreenNames{
        public static String a = "Dictionary";
        public static String b = "UserManagment";
        public static String c = "HomeScreen";
        public static String d = "SettingsActivity";
        public static String e = "Notifications";
        public static String f = "ui_action";
    }

    public static class UiActions {
        public static String a = "WordListAction";
        public static String b = "FlashCardAction";
        public static String c = "MultiChoiceAction";
        public static String d = "LearnWordsListAction";
        public static String e = "GameWordListAction";
        public static String f = "DictionaryAction";
        public static String g = "DictionaryReverseSearch - ";
        public static String h = "DictionaryMachineTranslate";
        public static String i = "ShareTextToDictionary";
        public static String j = "OpenUrlWithDictionary";
        public static String k = "OpenUrlWithDictionarySEO";
        public static String l = "MenuAction";
        public static String m = "UserManagmentAction";
        public static String n = "FlashCardTabChangeAction";
        public static String o = "QuizLoadedWithTabAction";
        public static String p = "MyZoneAction";
        public static String q = "BottomMenuAction";
        public static String r = "NavgationDrawerAction";
        public static String s = "ContactUsAction";
        public static String t = "QuizTabPreview";
        public static String u = "AdRequest";
        public static String v = "RegisterDrupalUser";
        public static String w = "RegisterORLoginFacebook";
        public static String x = "BannerAdRequestFailedToLoad";
        public static String y = "InterstitialAdRequestFailedToLoad";
        public static String z = "ShareDialog";
        public static String A = "UpgradeDialog";
        public static String B = "Purchase words dialog btn click";
        public static String C = "Purhcase words dialog shown";
        public static String D = "DialogViewTime";
        public static String E = "LevelSelection";
        public static String F = "PostGameNextQuizClick";
        public static String G = "RemoveAdsClick";
        public static String H = "WOTD_Click";
        public static String I = "QuickQuizzesClick";
        public static String J = "SynonymsExpandClick";
        public static String K = "SynonymsCollapseClick";
        public static String L = "ExampleExpandClick";
        public static String M = "ExampleCollapseClick";
        public static String N = "MeaningExpandClick";
        public static String O = "MeaningCollapseClick";
        public static String P = "SelectThumbnailClick";
        public static String Q = "SelectCategoryArrowClick";
        public static String R = "PurchaseFinished";
        public static String S = "UpgradeWordlistDialog_shown";
        public static String T = "UpgradeWordlistDialog_upgrade_click";
        public static String U = "UpgradeWordlistDialog_skip_click";
        public static String V = "PersonalWordlistSelection_upgrade_click";
        public static String W = "RemmemberTeaserAnswerClick";
        public static String X = "RemmemberTeaserShareClick";
        public static String Y = "RemmemberTeaserFacebookLoginClick";
        public static String Z = "RemmemberTeaserLoginClick";
        public static String aa = "RemmemberTeaserRegisterClick";
        public static String ab = "RemmemberTeaserRegisterComplete";
        public static String ac = "inGameBeginClick";
        public static String ad = "QuizTeaserAnswerClick";
        public static String ae = "StarPopup";
        public static String af = "ShareIntoAppDialog";
        public static String ag = "DictionaryNoResultTranslate";
        public static String ah = "Continue";
        public static String ai = "ChangeTopic";
        public static String aj = "RememberTeaserAppear";
        public static String ak = "PlaySoundClick";
        public static String al = "AddtoFavoriteClick";
        public static String am = "RemoveFromFavoriteClick";
        public static String an = "SynonymClick";
        public static String ao = "SynonymsDetailsClick";
        public static String ap = "VocabularyTileClick";
        public static String aq = "QuickQuizTileClick";
        public static String ar = "NavigationDrawerItemClick";
        public static String as = "NavigationDrawerOpened";
        public static String at = "NavigationDrawerClosed";
        public static String au = "RateUsDialogShown";
        public static String av = "RateUsDialogRateClick";
        public static String aw = "RateUsDialogNotNowClick";
        public static String ax = "MultiChoiceRetakeClick";
        public static String ay = "WOTDcard";
    }

    public static class UserActions {
        public static String a = "HomeMenuClick";
        public static String b = "LearnWordMenuClick";
        public static String c = "GameMenuClick";
        public static String d = "MyWordsMenuclick";
        public static String e = "BacksMenuclick";
        public static String f = "LoginClick";
        public static String g = "TermOfUseClick";
        public static String h = "LogoutMenuClick";
        public static String i = "BacksActionBarMenuclick";
        public static String j = "SearchDictionary";
        public static String k = "LiveTileClick";
        public static String l = "TabListWordClick";
        public static String m = "TabFlashcardClick";
        public static String n = "TabMultiChoiceClick";
        public static String o = "MultiChoiceAnswerClick";
        public static String p = "MultiChoiceNextQuestionClick";
        public static String q = "MultiChoiceMuteClick";
        public static String r = "MultiChoiceUnMuteClick";
        public static String s = "MultiChoiceSelectCategoryClick";
        public static String t = "FlashCardRevealClick";
        public static String u = "FlashCardFromEnClick";
        public static String v = "FlashCardToEnClick";
        public static String w = "SendMailClick";
        public static String x = "ExpandClick";
        public static String y = "CollapseClick";
        public static String z = "ContactUsClick";
        public static String A = "LoadItemListOf - ";
        public static String B = "MultiChoiceResultOf - ";
        public static String C = "WordListTileClickOf - ";
        public static String D = "LoginUserRegular";
        public static String E = "LoginUserFacebook";
        public static String F = "LogoutUserFacebook";
        public static String G = "LogoutUserRegular";
        public static String H = "LogoutUserCancel";
        public static String I = "NewsletterRegistration";
        public static String J = "FavoriteLoginPopupClosedByUser";
        public static String K = "FavoriteLoginPopupClickedRegisterThanClosedByUser";
        public static String L = "DictionaryReverseTranslate - ";
        public static String M = "DictionaryTranslate";
        public static String N = "DictionaryAutocomplete";
        public static String O = "DictionaryMachineTranslate - ";
        public static String P = "Query - ";
        public static String Q = "Query - ";
        public static String R = "CheckBoxShowHideTabPreview";
        public static String S = "InterstitialAdRequest";
        public static String T = "InterstitialInAppAdRequest";
        public static String U = "FlashCardSwipe - ";
        public static String V = "FlashCardArrowClick - ";
        public static String W = "RegisterDrupalEmail- ";
        public static String X = "RegisterORLoginFacebookUserName-";
        public static String Y = "MultiChoiceViewQuestion";
        public static String Z = "ShareDialogOkClick";
        public static String aa = "ShareDialogRemindMeLaterClick";
        public static String ab = "ShareDialogNoThanksClick";
        public static String ac = "UpgradeDialogOkClick";
        public static String ad = "UpgradeDialogNoThanksClick";
        public static String ae = "MultiChoiceClosed";
        public static String af = "MultiChoiceCongratsClick";
        public static String ag = "DIALOG_SHOWN";
        public static String ah = "QuickQuizFinish";
        public static String ai = "PurchaseSuccessful";
        public static String aj = "PopupLoad";
        public static String ak = "GotItClick";
        public static String al = "Scrolled";
        public static String am = "WordAddedOrRemoved";
        public static String an = "Load";
        public static String ao = "NextClick";
        public static String ap = "BackClick";
        public static String aq = "CloseClick";
        public static String ar = "CloseBeforeLastScreen";
    }
}
