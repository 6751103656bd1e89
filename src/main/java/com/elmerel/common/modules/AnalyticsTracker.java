/*
 * Sends analytics events, error reports and screen views, fanning each event out to up to three
 * sinks: the Facebook App Events logger, the app's own Analytics class and one shared Google
 * Analytics tracker built in the static initializer. Every sendEvent overload funnels into the
 * five-argument form, where -999 marks a missing value and each Dimension becomes a named
 * parameter for the first two sinks but a numbered custom dimension for Google Analytics.
 * Exception and message reports go to Analytics.logError and to Google Analytics as exception
 * hits, with exceptions swallowed. The nested classes supply the event builder, the dimension type
 * and string constants for categories, actions and screen names.
 */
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

public class AnalyticsTracker {
    /**
     * Shared by every reporting method below, and each one checks it for null before sending, so a
     * null tracker only silences Google Analytics while the other sinks keep working.
     */
    private static Tracker tracker;

    static {
        // Runs once, on first use of the class, so BritannicaAppliction.getInstance() must already
        // return the application by then; if this block throws, the class fails to initialize and
        // every later call into it fails too. The tracker's settings come from the R.xml.analytics
        // resource.
        tracker = GoogleAnalytics.getInstance(BritannicaAppliction.getInstance())
                .newTracker(R.xml.analytics);
        // Advertising-ID collection is switched on once here and applies to every hit this tracker
        // sends.
        tracker.enableAdvertisingIdCollection(true);
    }

    /**
     * The short overloads only fill in defaults for the full form: -999 for an absent value, null
     * for an absent label, and a null Dimension[] (the cast passes a null array, which the full
     * form treats as no dimensions).
     */
    public static void sendEvent(String category, String action, String label, long value) {
        sendEvent(category, action, label, value, (Dimension[]) null);
    }

    public static void sendEvent(String category, String action, String label) {
        sendEvent(category, action, label, -999L, (Dimension[]) null);
    }

    /**
     * The builder must be non-null. Its dimension list is copied into an array, or null is passed
     * when addDimension was never called; its int value defaults to -999, which widens to the same
     * -999L marker.
     */
    public static void sendEvent(EventBuilder builder) {
        sendEvent(builder.category, builder.action, builder.label, builder.value,
                builder.dimensions != null ? builder.dimensions.toArray(new Dimension[builder.dimensions.size()]) : null);
    }

    public static void sendEvent(String category, String action) {
        sendEvent(category, action, null, -999L, (Dimension[]) null);
    }

    /**
     * A call with no dimensions never lands in these varargs forms, because Java prefers
     * fixed-arity overloads: sendEvent(c, a) goes to the two-string form and sendEvent(c, a,
     * label) to the three-string form.
     */
    public static void sendEvent(String category, String action, Dimension... dimensions) {
        sendEvent(category, action, null, -999L, dimensions);
    }

    public static void sendEvent(String category, String action, String label, Dimension... dimensions) {
        sendEvent(category, action, label, -999L, dimensions);
    }

    // a value of -999 means no value was given
    public static void sendEvent(String category, String action, String label, long value, Dimension... dimensions) {
        // Facebook's logger is created from the current activity, so with no activity this sink is
        // skipped while the other two still run.
        if (BritannicaAppliction.getInstance().getCurrentActivity() != null) {
            // Errors from this sink are printed and ignored so they cannot stop the Analytics and
            // Google Analytics sends below.
            try {
                AppEventsLogger logger = AppEventsLogger.newLogger(BritannicaAppliction.getInstance().getCurrentActivity());
                Bundle params = new Bundle();
                params.putString("Category", category);
                // Label and Value are added only when given: with value 5 and no label the bundle
                // holds Category and Value=5, and with value -999 it holds only Category.
                if (label != null) params.putString("Label", label);
                if (value != -999L) params.putLong("Value", value);
                if(dimensions != null) {
                    for (Dimension d : dimensions) {
                        // The dimension's name, not its index, is the key, and a Bundle keeps one
                        // value per key: two dimensions with indexes outside 1..7 both map to
                        // unknown_dimension and the later one wins.
                        params.putString(d.getName(), d.value);
                    }
                }
                // The action is the Facebook event name; the category travels only as a parameter.
                logger.logEvent(action, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Label and Value are put here unconditionally, so this sink receives null labels and the
        // -999 marker as they are.
        Analytics.EventParams params = new Analytics.EventParams()
                .put("Category", category)
                .put("Label", label)
                .put("Value", value);

        if(dimensions != null) {
            for (Dimension d : dimensions) {
                params.put(d.getName(), d.value);
            }
        }

        // This call and the parameter building above sit outside any try block, so an exception
        // thrown by Analytics propagates to the caller and the Google Analytics hit is not sent.
        Analytics.logEvent(action, params);

        Log.i("GA", "sending category: \"" + category + "\", action: \"" + action
                + "\", label:\"" + label + "\"");
        // On the dev server an empty category throws, but only after the Facebook and Analytics
        // sinks have logged the event and before the Google Analytics hit; a null category passes
        // this check, and outside the dev server nothing is thrown.
        if (AppConfig.isDevServer && category != null && category.equals("")) {
            throw new RuntimeException("category not set. action: " + action
                    + " label: " + label + " category is null:" + (category == null));
        }
        if (tracker != null) {
            boolean isDev = AppConfig.isDevServer;
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label);
            // The value is set only when given, so the hit carries no value rather than -999.
            if (value != -999L) builder.setValue(value);

            if(dimensions != null){
                for (Dimension d : dimensions) {
                    // Here the index itself is the custom dimension slot: new Dimension(2, "mail")
                    // fills dimension 2 in Google Analytics, while the other two sinks received it
                    // under the key Share_medium.
                    builder.setCustomDimension(d.index, d.value);
                }
            }

            tracker.send(builder.build());
        }
    }

    /**
     * Both short forms report a non-fatal exception hit and call Analytics.logError, since
     * reportToFabric is passed as true.
     */
    public static void reportException(Context context, Throwable e) {
        reportException(context, e, false, null, true);
    }

    public static void reportException(Context context, Throwable e, String extra) {
        reportException(context, e, false, extra, true);
    }

    /**
     * isReported becomes the fatal flag of the Google Analytics hit, and reportToFabric only
     * decides whether Analytics.logError is called first. Any Exception raised while reporting is
     * swallowed, so a failed report does not throw into the caller's own error handling.
     */
    public static void reportException(Context context, Throwable e, boolean isReported, String extra, boolean reportToFabric) {
        try {
            if (reportToFabric) Analytics.logError(e, extra);

            if (tracker != null) {
                boolean isDev = AppConfig.isDevServer;
                // With a null context no Google Analytics hit is sent, since the exception parser
                // is built from the context; the logError call above has already run by then.
                if (context != null) {
                    // The parser receives the stack-trace string from Utilities together with the
                    // exception, and its output becomes the hit's description.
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

    /**
     * Wraps the message in a new RuntimeException so plain messages take the same
     * Analytics.logError path as real exceptions; the Google Analytics hit uses the raw message as
     * its description and is always marked fatal.
     */
    public static void reportMessage(Context context, String message) {
        try {
            Analytics.logError(new RuntimeException(message), null);

            if (tracker != null) {
                boolean isDev = AppConfig.isDevServer;
                tracker.send(new HitBuilders.ExceptionBuilder()
                        .setDescription(message)
                        .setFatal(true)
                        .build());
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * The name is set on the shared tracker and then an empty screen-view hit is sent, so the hit
     * takes its screen name from the tracker; the "GA" log line is written even when tracker is
     * null.
     */
    public static void sendScreenView(String name) {
        Log.i("GA", "sending screen view: " + name);
        try {
            if (tracker != null) {
                boolean isDev = AppConfig.isDevServer;
                tracker.setScreenName(name);
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Fluent builder read field by field in sendEvent(EventBuilder); each setter returns this so
     * calls chain, and anything left unset reaches sendEvent as null, or as -999 for the value.
     */
    public static class EventBuilder {
        String category;
        String action;
        String label;
        /**
         * Starts at the -999 marker so an event built without setValue is sent with no value.
         */
        int value = -999;
        /**
         * Created lazily by addDimension and left null when no dimension is added, which
         * sendEvent(EventBuilder) turns into a null array.
         */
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

        /**
         * Takes an int, so values outside int range can only be sent through the long overloads.
         */
        public EventBuilder setValue(int value) {
            this.value = value;
            return this;
        }

        /**
         * Dimensions keep insertion order and repeats are not removed, so a later dimension with
         * the same name overwrites an earlier one in the Facebook bundle.
         */
        public EventBuilder addDimension(Dimension dimension){
            if(dimensions == null) dimensions = new ArrayList<>();
            dimensions.add(dimension);
            return this;
        }
    }

    /**
     * Pairs a numbered slot with a string value; the number goes unchanged to Google Analytics and
     * is translated by getName into a parameter key for the other two sinks.
     */
    public static class Dimension {
        int index; String value;

        public String getName() {
            // Indexes 1 to 7 each have a fixed key, for example 3 gives
            // Interstital_Ad_Request_Attempt_Number; any other index, including 0 or a negative
            // one, gives unknown_dimension.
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

        /**
         * No range check is made here: any index is accepted, and unmapped ones only show up as
         * unknown_dimension in the named sinks.
         */
        public Dimension(int index, String value) {
            this.index = index;
            this.value = value;
        }

        public static Dimension createLanguageDimension(){
            // Builds index 1, sent as LanguageInterface, with the stored language preference; the
            // preference key is the text of the PREF_LANGUAGE string resource, not its id, and
            // "en" is passed as the fallback.
            return new Dimension(1, SharedPrefsHelper.getString(BritannicaAppliction.getInstance().getString(R.string.PREF_LANGUAGE), "en"));
        }
    }


    /**
     * Constant strings with no logic; when one is passed to a send method, the string value and
     * not the field name is what reaches the sinks, so changing a value starts a new name in the
     * reports while renaming a field does not.
     */
    public static class ScreenNames{
        public static String dictionaryScreen = "Dictionary";
        public static String userManagmentScreen = "UserManagment";
        public static String homeScreen = "HomeScreen";
        public static String settingsActivity = "SettingsActivity";
        public static String notifications = "Notifications";
        public static String uiAction = "ui_action";
    }

    public static class UiActions {
        public static String wordListAction = "WordListAction";
        public static String flashCardAction = "FlashCardAction";
        public static String multiChoiceAction = "MultiChoiceAction";
        public static String learnWordsListAction = "LearnWordsListAction";
        public static String gameWordListAction = "GameWordListAction";
        public static String dictionaryAction = "DictionaryAction";
        /**
         * Some values end with " - "; any text a caller appends to one follows that separator.
         */
        public static String dictionaryReverseSearch = "DictionaryReverseSearch - ";
        public static String dictionaryMachineTranslate = "DictionaryMachineTranslate";
        public static String shareTextToDictionary = "ShareTextToDictionary";
        public static String openUrlWithDictionary = "OpenUrlWithDictionary";
        public static String openUrlWithDictionarySeo = "OpenUrlWithDictionarySEO";
        public static String menuAction = "MenuAction";
        public static String userManagmentAction = "UserManagmentAction";
        public static String flashCardTabChangeAction = "FlashCardTabChangeAction";
        public static String quizLoadedWithTabAction = "QuizLoadedWithTabAction";
        public static String myZoneAction = "MyZoneAction";
        public static String bottomMenuAction = "BottomMenuAction";
        public static String navigationDrawerAction = "NavgationDrawerAction";
        public static String contactUsAction = "ContactUsAction";
        public static String quizTabPreview = "QuizTabPreview";
        public static String adRequest = "AdRequest";
        public static String registerDrupalUser = "RegisterDrupalUser";
        public static String registerOrLoginFacebook = "RegisterORLoginFacebook";
        public static String bannerAdRequestFailedToLoad = "BannerAdRequestFailedToLoad";
        public static String interstitialAdRequestFailedToLoad = "InterstitialAdRequestFailedToLoad";
        public static String shareDialog = "ShareDialog";
        public static String upgradeDialog = "UpgradeDialog";
        public static String purchaseWordsDialogBtnClick = "Purchase words dialog btn click";
        public static String purchaseWordsDialogShown = "Purhcase words dialog shown";
        public static String dialogViewTime = "DialogViewTime";
        public static String levelSelection = "LevelSelection";
        public static String postGameNextQuizClick = "PostGameNextQuizClick";
        public static String removeAdsClick = "RemoveAdsClick";
        public static String wotdClick = "WOTD_Click";
        public static String quickQuizzesClick = "QuickQuizzesClick";
        public static String synonymsExpandClick = "SynonymsExpandClick";
        public static String synonymsCollapseClick = "SynonymsCollapseClick";
        public static String exampleExpandClick = "ExampleExpandClick";
        public static String exampleCollapseClick = "ExampleCollapseClick";
        public static String meaningExpandClick = "MeaningExpandClick";
        public static String meaningCollapseClick = "MeaningCollapseClick";
        public static String selectThumbnailClick = "SelectThumbnailClick";
        public static String selectCategoryArrowClick = "SelectCategoryArrowClick";
        public static String purchaseFinished = "PurchaseFinished";
        public static String upgradeWordlistDialogShown = "UpgradeWordlistDialog_shown";
        public static String upgradeWordlistDialogUpgradeClick = "UpgradeWordlistDialog_upgrade_click";
        public static String upgradeWordlistDialogSkipClick = "UpgradeWordlistDialog_skip_click";
        public static String personalWordlistSelectionUpgradeClick = "PersonalWordlistSelection_upgrade_click";
        public static String rememberTeaserAnswerClick = "RemmemberTeaserAnswerClick";
        public static String rememberTeaserShareClick = "RemmemberTeaserShareClick";
        public static String rememberTeaserFacebookLoginClick = "RemmemberTeaserFacebookLoginClick";
        public static String rememberTeaserLoginClick = "RemmemberTeaserLoginClick";
        public static String rememberTeaserRegisterClick = "RemmemberTeaserRegisterClick";
        public static String rememberTeaserRegisterComplete = "RemmemberTeaserRegisterComplete";
        public static String inGameBeginClick = "inGameBeginClick";
        public static String quizTeaserAnswerClick = "QuizTeaserAnswerClick";
        public static String starPopup = "StarPopup";
        public static String shareIntoAppDialog = "ShareIntoAppDialog";
        public static String dictionaryNoResultTranslate = "DictionaryNoResultTranslate";
        public static String continueClick = "Continue";
        public static String changeTopic = "ChangeTopic";
        public static String rememberTeaserAppear = "RememberTeaserAppear";
        public static String playSoundClick = "PlaySoundClick";
        public static String addToFavoriteClick = "AddtoFavoriteClick";
        public static String removeFromFavoriteClick = "RemoveFromFavoriteClick";
        public static String synonymClick = "SynonymClick";
        public static String synonymsDetailsClick = "SynonymsDetailsClick";
        public static String vocabularyTileClick = "VocabularyTileClick";
        public static String quickQuizTileClick = "QuickQuizTileClick";
        public static String navigationDrawerItemClick = "NavigationDrawerItemClick";
        public static String navigationDrawerOpened = "NavigationDrawerOpened";
        public static String navigationDrawerClosed = "NavigationDrawerClosed";
        public static String rateUsDialogShown = "RateUsDialogShown";
        public static String rateUsDialogRateClick = "RateUsDialogRateClick";
        public static String rateUsDialogNotNowClick = "RateUsDialogNotNowClick";
        public static String multiChoiceRetakeClick = "MultiChoiceRetakeClick";
        public static String wotdCard = "WOTDcard";
    }

    /**
     * Like UiActions, these are plain constants; a few, such as LoadItemListOf, end in a separator
     * so appended text follows it.
     */
    public static class UserActions {
        public static String homeMenuClick = "HomeMenuClick";
        public static String learnWordMenuClick = "LearnWordMenuClick";
        public static String gameMenuClick = "GameMenuClick";
        public static String myWordsMenuClick = "MyWordsMenuclick";
        public static String backsMenuClick = "BacksMenuclick";
        public static String loginClick = "LoginClick";
        public static String termOfUseClick = "TermOfUseClick";
        public static String logoutMenuClick = "LogoutMenuClick";
        public static String backsActionBarMenuClick = "BacksActionBarMenuclick";
        public static String searchDictionary = "SearchDictionary";
        public static String liveTileClick = "LiveTileClick";
        public static String tabListWordClick = "TabListWordClick";
        public static String tabFlashcardClick = "TabFlashcardClick";
        public static String tabMultiChoiceClick = "TabMultiChoiceClick";
        public static String multiChoiceAnswerClick = "MultiChoiceAnswerClick";
        public static String multiChoiceNextQuestionClick = "MultiChoiceNextQuestionClick";
        public static String multiChoiceMuteClick = "MultiChoiceMuteClick";
        public static String multiChoiceUnMuteClick = "MultiChoiceUnMuteClick";
        public static String multiChoiceSelectCategoryClick = "MultiChoiceSelectCategoryClick";
        public static String flashCardRevealClick = "FlashCardRevealClick";
        public static String flashCardFromEnClick = "FlashCardFromEnClick";
        public static String flashCardToEnClick = "FlashCardToEnClick";
        public static String sendMailClick = "SendMailClick";
        public static String expandClick = "ExpandClick";
        public static String collapseClick = "CollapseClick";
        public static String contactUsClick = "ContactUsClick";
        public static String loadItemListOf = "LoadItemListOf - ";
        public static String multiChoiceResultOf = "MultiChoiceResultOf - ";
        public static String wordListTileClickOf = "WordListTileClickOf - ";
        public static String loginUserRegular = "LoginUserRegular";
        public static String loginUserFacebook = "LoginUserFacebook";
        public static String logoutUserFacebook = "LogoutUserFacebook";
        public static String logoutUserRegular = "LogoutUserRegular";
        public static String logoutUserCancel = "LogoutUserCancel";
        public static String newsletterRegistration = "NewsletterRegistration";
        public static String favoriteLoginPopupClosedByUser = "FavoriteLoginPopupClosedByUser";
        public static String favoriteLoginPopupClickedRegisterThenClosed = "FavoriteLoginPopupClickedRegisterThanClosedByUser";
        public static String dictionaryReverseTranslate = "DictionaryReverseTranslate - ";
        public static String dictionaryTranslate = "DictionaryTranslate";
        public static String dictionaryAutocomplete = "DictionaryAutocomplete";
        public static String dictionaryMachineTranslateOf = "DictionaryMachineTranslate - ";
        public static String query = "Query - ";
        public static String queryAlt = "Query - ";
        public static String checkBoxShowHideTabPreview = "CheckBoxShowHideTabPreview";
        public static String interstitialAdRequest = "InterstitialAdRequest";
        public static String interstitialInAppAdRequest = "InterstitialInAppAdRequest";
        public static String flashCardSwipe = "FlashCardSwipe - ";
        public static String flashCardArrowClick = "FlashCardArrowClick - ";
        public static String registerDrupalEmail = "RegisterDrupalEmail- ";
        public static String registerOrLoginFacebookUserName = "RegisterORLoginFacebookUserName-";
        public static String multiChoiceViewQuestion = "MultiChoiceViewQuestion";
        public static String shareDialogOkClick = "ShareDialogOkClick";
        public static String shareDialogRemindMeLaterClick = "ShareDialogRemindMeLaterClick";
        public static String shareDialogNoThanksClick = "ShareDialogNoThanksClick";
        public static String upgradeDialogOkClick = "UpgradeDialogOkClick";
        public static String upgradeDialogNoThanksClick = "UpgradeDialogNoThanksClick";
        public static String multiChoiceClosed = "MultiChoiceClosed";
        public static String multiChoiceCongratsClick = "MultiChoiceCongratsClick";
        public static String dialogShown = "DIALOG_SHOWN";
        public static String quickQuizFinish = "QuickQuizFinish";
        public static String purchaseSuccessful = "PurchaseSuccessful";
        public static String popupLoad = "PopupLoad";
        public static String gotItClick = "GotItClick";
        public static String scrolled = "Scrolled";
        public static String wordAddedOrRemoved = "WordAddedOrRemoved";
        public static String load = "Load";
        public static String nextClick = "NextClick";
        public static String backClick = "BackClick";
        public static String closeClick = "CloseClick";
        public static String closeBeforeLastScreen = "CloseBeforeLastScreen";
    }
}
