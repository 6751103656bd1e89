/*
 * Shows dictionary lookup results. Incoming intents (search, shared text, deep links) become
 * searches, and each one runs through performSearch, which clears the screen, queues the search
 * while offline, may show an interstitial, and then starts a SearchRequest. The answer arrives in
 * showResult, which fetches the word of the day before bindTranslationResult turns the
 * TranslationResult into a mixed list of cards. The built list and its group count are stored in
 * RetainedState, so onCreateOptionsMenu can rebuild the list without searching again. Search
 * history, lookup counters and card rotation live in AppState and shared preferences, which
 * several methods read and update in a fixed order.
 */
package com.elmerel.dictionary.activities;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elmerel.common.ads.NativeAdProvider;
import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.activities.FacebookLoginActivity;
import com.elmerel.common.activities.WebViewActivity;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.AdapterContainer;
import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.dialogs.PremiumPromptDialog;
import com.elmerel.common.dialogs.TutorialDialog;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.BaseTermOfTheDayModel;
import com.elmerel.common.models.Language;
import com.elmerel.common.modules.Analytics;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.BottomSectionManager;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.modules.PersonalQuizzesTeaserCreator;
import com.elmerel.common.modules.SaveMultiChoiceResultTask;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.SplashAdProvider;
import com.elmerel.common.modules.WordOfTheDayTask;
import com.elmerel.common.registration.TaskFragment;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.views.NavbarButtons;
import com.elmerel.dictionary.ResourceIds;
import com.elmerel.dictionary.results.TranslationsAdapter;
import com.elmerel.dictionary.results2.InfoTipItem;
import com.elmerel.dictionary.results2.ReverseTranslationsItem;
import com.elmerel.dictionary.results2.SearchResult;
import com.elmerel.dictionary.results2.TranslateServer;
import com.elmerel.dictionary.results2.TranslationItem;
import com.elmerel.dictionary.results2.TranslationResult;
import com.elmerel.dictionary.results2.TutorialHelper;
import com.elmerel.dictionary.results2.WordEntry;
import com.elmerel.dictionary.search.SearchRequest;
import com.elmerel.dictionary.text.TextHelper;
import com.elmerel.dictionary.translation2.MachineTranslationView;
import com.elmerel.dictionary.translation2.PremiumCardView;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.mopub.nativeads.MoPubAdAdapter;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

@SuppressLint("NewApi")
public class DictionaryActivity extends BaseActivity {

    /**
     * Created in onCreate, and created again in logSearchEvent if it is ever null.
     */
    private AppEventsLogger fbLogger;
    /**
     * The request behind the results now on screen; showResult checks its cancelled flag before
     * using the answer.
     */
    private SearchRequest searchTask;
    String logTag = "Dictionary Activity";
    /**
     * The query of the latest performSearch call; setupResultsList passes it to the adapter.
     */
    private String currentQuery;
    /**
     * The last TranslationResult received; onHeaderReady binds it again.
     */
    TranslationResult searchResult;
    TranslationsAdapter resultsAdapter;
    /**
     * Login state at the time the list was last built; onResume compares it with the real state to
     * decide whether to search again.
     */
    private boolean loggedIn;
    /**
     * Holds the error text and icon that showError fills in and isReady hides.
     */
    private View messageLayout;
    private boolean useMopubNativeAd = BritannicaAppliction.getInstance().serverSettings.Config_use_mopub_native_ad;
    private NativeAdProvider nativeAdHelper;
    private MoPubAdAdapter mopubAdapter;
    /**
     * Intent extra or searchWithCaller argument, appended in braces to translate analytics labels
     * when set.
     */
    private String caller;
    private boolean created;
    /**
     * Word of the day fetched in showResult, added as a card by bindTranslationResult.
     */
    private BaseTermOfTheDayModel termOfTheDay;
    /**
     * When true, the word of the day card goes to the top of the list instead of the bottom; only
     * set for a "wotd" intent extra in the Hebrew app, and cleared by searchWithCaller.
     */
    private boolean hebrewWotd;
    /**
     * Query last written into the search view; an empty string means there is nothing to repeat.
     */
    private String lastSearch;
    /**
     * Set from the intent; changes back navigation to go home and suppresses the splash.
     */
    private boolean fromNotification = false;
    static int counter = 0;
    /**
     * Kept from onCreate until onCreateOptionsMenu, where it is used once and then set to null so
     * later menu rebuilds do not replay it.
     */
    Bundle savedState;
    /**
     * True from the splash start until a search request actually starts; it blocks a second
     * interstitial right after the splash.
     */
    private boolean interstitialShown;
    /**
     * The search to retry once the network returns; only one is kept, and a new offline search
     * replaces it.
     */
    private Runnable pendingSearch;

    /**
     * Returns whatever the base lookup finds, null included, so this override keeps the inherited
     * behaviour.
     */
    FacebookLoginActivity.CachedResultProvider responseHandler = new FacebookLoginActivity.CachedResultProvider() {
        @Override
        public TaskListener findClient(TaskFragment taskFragment, long startTime) {
            TaskListener listener = super.findClient(taskFragment, startTime);
            if (listener != null) {
                return listener;
            } else {
                return null;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The banner setting is read from server settings on each creation of the activity.
        setBannerEnabled(BritannicaAppliction.getInstance().serverSettings.Config_banner_in_dictionary);
        super.onCreate(savedInstanceState);
        created = true;

        // Only layout and field setup happen here; the intent is handled later, in
        // onCreateOptionsMenu, because searching writes into the search view created with the
        // menu.
        setContentView(ResourceIds.Layout2.activity_dictionary);
        mainLayout = (LinearLayout) findViewById(ResourceIds.Id.mainLayout);
        lastSearch = "";

        fbLogger = AppEventsLogger.newLogger(this);
        messageLayout = findViewById(ResourceIds.Id.msgLayout);
        savedState = savedInstanceState;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Cleared so a login or logout change does not repeat the previous intent's query.
        lastSearch = "";
        // A null state skips the stored-query branch, so the new intent's own query is used.
        handleIntent(intent, null);
        // Replaces the intent after handling, so later getIntent calls return this one.
        setIntent(intent);

        AnalyticsTracker.sendScreenView(getClass().getName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean res = super.onCreateOptionsMenu(menu);
        // If a list was bound earlier and RetainedState still holds it (for example after the
        // activity is recreated), it is shown again without a network request; otherwise the
        // intent is handled now.
        RetainedState retainedState = (RetainedState) getTaskFragment();
        if (retainedState.results != null) {
            setupResultsList(retainedState.results, retainedState.resultCount, retainedState.translateToEnglish);
        } else {
            handleIntent(getIntent(), savedState);
            savedState = null;
        }
        return res;
    }

    @Override
    protected void createSearchBar(Menu menu) {
        super.createSearchBar(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws rows when returning from another screen, so state changed there shows in the
        // list.
        if (resultsAdapter != null) {
            resultsAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Chooses what to search. A non-null saved state replays the current or most recent search and
     * ignores the intent. Otherwise search intents use the query extra, falling back to stored
     * searches; shared plain text and deep links clear the history and search the text or the
     * URL's last path segment.
     */
    private void handleIntent(Intent intent, Bundle state) {
        if (state != null) {
            String lastQuery = AppState.getInstance().currentDictionrySearch;
            if (lastQuery == null) {
                lastQuery = AppState.getInstance().LastSearches.GetCurrentSearch();
            }
            // With no stored query, control falls through to normal intent handling.
            if (lastQuery != null) {
                search(lastQuery, false, false, false);
                return;
            }
        }
        String action = intent.getAction();
        String type = intent.getType();
        fromNotification = intent.getBooleanExtra("fromNotification", false);
        if (fromNotification) {
            // Opening from a notification starts with an empty search history.
            AppState.getInstance().LastSearches.DeleteAll();
        }
        // Interstitials are allowed by default; only the search action branch passes this flag on.
        boolean withInterstitialAd = intent.getBooleanExtra("WITH_INTERSTITAL_AD_INTENT_EXTRA", true);
        caller = intent.getStringExtra("caller");
        Log.d(logTag, "action: " + action + " type: " + type);
        hebrewWotd = intent.getSerializableExtra("wotd") != null && AppConfig.localLanguage == Language.Hebrew;
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            // A search intent without a query repeats the current or last search; if both are
            // null, search gets null and performSearch's runnable does nothing.
            if (query == null) {
                query = AppState.getInstance().currentDictionrySearch;
                if (query == null) {
                    query = AppState.getInstance().LastSearches.GetCurrentSearch();
                }
            }
            search(query, false, true, withInterstitialAd);
            if (fromNotification) {
                AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.notifications, "NotificationClicked", query);
            }
        }
        else if (Intent.ACTION_SEND.equals(action) && type.equals("text/plain")) {
            AppState.getInstance().LastSearches.DeleteAll();
            AppState.getInstance().appIsOpenedByLink = true;
            String query = intent.getStringExtra(Intent.EXTRA_TEXT);
            if (query != null) {
                // Shared text hides the tutorial for later searches.
                SharedPrefsHelper.putBoolean(TutorialHelper.SHOULD_HIDE_TUTORIAL, true);
                AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.dictionaryScreen, AnalyticsTracker.UiActions.shareTextToDictionary, AnalyticsTracker.UserActions.query + query);
                search(query, false, true, false);
            }

        } else if (Intent.ACTION_VIEW.equals(action)) {
            AppState.getInstance().LastSearches.DeleteAll();
            AppState.getInstance().appIsOpenedByLink = true;

            Uri data = intent.getData();

            // Example: "/pages/EnglishWordOfTheDay/cat" becomes "/cat", which is one segment and
            // stays in the dictionary, while "/a/b" or a path ending in "htm" or "html" opens in
            // WebViewActivity instead.
            String path = data.getPath().replace("pages/EnglishWordOfTheDay/", "");
            // now match if deep link is not dictionary
            if (path.matches(".*\\/.+\\/.+") || data.getPath().matches(".*html?")) {
                Intent webIntent = new Intent();
                webIntent.setData(data);
                webIntent.setClass(this, WebViewActivity.class);
                startActivity(webIntent);
                finish();
                return;
            }

            // Only its presence matters; it selects which analytics action is logged.
            String param = data.getQueryParameter("dl");

            String query = data.getLastPathSegment();

            // A URL with no path segment has nothing to search, so the user is sent home with no
            // transition animation.
            if (query == null) {
                Navigator.navigateTo(UiEnums.ActivityTarget.HomeActivity, this, new Navigator.IntentCallback() {
                    @Override
                    public void accept(Intent intent) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    }
                });
                finish();
                overridePendingTransition(0, 0);
                return;
            } else {
                // Removes a literal "?dl=1" left in the segment, then URL-decodes it; if decoding
                // throws, the undecoded segment is kept.
                query = query.replace("?dl=1", "");
                try {
                    query = URLDecoder.decode(query, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            // Only links opened without a caller are logged, and in that case an empty query is
            // replaced by "application" before both logging and searching.
            if (caller == null || caller.equals("")) {
                String action1 = param != null ? AnalyticsTracker.UiActions.openUrlWithDictionarySeo : AnalyticsTracker.UiActions.openUrlWithDictionary;
                if (Utilities.isEmptyString(query)) {
                    query = "application";
                }
                AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.dictionaryScreen, action1, AnalyticsTracker.UserActions.queryAlt + query);
            }

            search(query, false, true, false);

        }
    }

    /**
     * Returns true when it started a search; used after login changes so results match the current
     * login state.
     */
    private boolean repeatLastSearch() {
        boolean res = false;
        if (lastSearch != "") {
            search(lastSearch, false, false, false);
            res = true;
        }
        return res;
    }

    @Override
    protected void onLogoutHook() {
        repeatLastSearch();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            Log.d(logTag, "Performing on pause action");
        } catch (Exception ex) {
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), ex);
            Log.d(logTag, "Exception on onPause. exception='" + ex.toString() + "'");
        }
    }

    @Override
    protected void onSplashStart() {
        super.onSplashStart();
        interstitialShown = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean actuallyLoggedIn = AppState.getInstance().getUserDetails().isLoggedInUser();
        // The loggedIn update happens only inside this branch, and setupResultsList sets it again
        // when the new results arrive.
        if (loggedIn != actuallyLoggedIn && resultsAdapter != null && !lastSearch.equals("")) {
            loggedIn = actuallyLoggedIn;
            repeatLastSearch();
        }
        Log.d(logTag, "Performing on resume action");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(logTag, "Performing on stop action");
    }

    @Override
    public void onDestroy() {

        // History and current query are dropped only when the activity is really finishing, not
        // when it is recreated.
        if (isFinishing()) {
            AppState.getInstance().LastSearches.DeleteAll();
            AppState.getInstance().currentDictionrySearch = null;
        }
        // Releases native ad resources tied to this activity before the base teardown.
        if (nativeAdHelper != null) {
            nativeAdHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Log.d(logTag, "onBackPressed Called");
        // A notification-opened screen has no dictionary back stack of its own, so back goes to
        // home without animation.
        if (fromNotification) {
            Navigator.navigateTo(UiEnums.ActivityTarget.HomeActivity, this, new Navigator.IntentCallback() {
                @Override
                public void accept(Intent intent) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                }
            });
            finish();
            overridePendingTransition(0, 0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
    }

    /**
     * Receives the SearchRequest answer. A cancelled request shows a service error; a
     * TranslationResult is bound only after the word of the day task finishes; a String is shown
     * as an error. A null result changes nothing on screen.
     */
    public void showResult(Object result) {

        try {
            if (searchTask.isCancelled()) {
                showError(getString(ResourceIds.StringIds.msg_service_unavailable),
                        ResourceIds.StringIds.britannica_font_info);
                closeDrawer();
            } else if (result != null) {
                if (result instanceof TranslationResult) {
                    // Binding waits for the word of the day so that bindTranslationResult can
                    // place its card in the same pass.
                    new WordOfTheDayTask(new TaskListener() {
                        @Override
                        public void onTaskFinished(Task task) {
                            termOfTheDay = ((WordOfTheDayTask) task).termOfTheDay;
                            searchResult = (TranslationResult) result;
                            TranslationResult r = (TranslationResult) result;
                            bindTranslationResult(r);
                            // The query is added to history and the native ad search counter is
                            // increased only when a result was actually bound.
                            AppState.getInstance().LastSearches.AddNewSearch(r.getQuery());
                            SharedPrefsHelper.putInt("SEARCHES_WITHOUT_NATIVE_ADS", SharedPrefsHelper.getInt("SEARCHES_WITHOUT_NATIVE_ADS", 0) + 1);
                            closeDrawer();
                        }
                    }, 37412L).execute();
                } else {
                    if (result instanceof String) {
                        showError((String) result, ResourceIds.StringIds.britannica_font_info);
                    }
                    closeDrawer();
                }
            }
        } catch (Exception ex) {
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), ex);
            Log.e(logTag, "Error on PostTranslationService function. Exception='" + ex.toString() + "'");
        }
    }

    /**
     * Hides one progress request, shows the results area that performSearch made invisible, and
     * hides the keyboard.
     */
    private void closeDrawer() {
        setProgressVisible(false);
        findViewById(ResourceIds.Id.resultsLayout).setVisibility(View.VISIBLE);
        Utilities.hideKeyboardFromActivity((Context) this);
    }


    /**
     * Builds the card list in order: machine translation, word or suggestion groups, Wikipedia
     * results, one rotating extra card, related phrases, reverse translations, the word of the
     * day, and finally the navbar at index 0 so it is always first. resultsSize counts groups, not
     * items; for example, a match from English with L2 meanings and Wikipedia results gives 1 + 1
     * + 1 = 3.
     */
    public void bindTranslationResult(TranslationResult result) {
        try {

            List<Object> resultItems = new ArrayList<Object>(0);
            String resultType = result.getResultType();
            TranslateServer machineTranslate = result.getMachineTranslateObject();
            boolean hasMachineTranslate = result.shouldUseMachineTranslate() && machineTranslate != null;
            ReverseTranslationsItem reverseTranslationsItem = null;
            int resultsSize = 0;
            // Machine translation goes first; word groups are added here only when the type is not
            // a match, because the match branch below adds them itself.
            if (hasMachineTranslate) {
                resultItems.add(0, new MachineTranslationView(machineTranslate, result.getQuery()));

                if (!resultType.equalsIgnoreCase(getString(ResourceIds.StringIds.SERVICE_URL_TAG_RESULTTYPE_MATCH))) {
                    resultsSize = addWordResults(result, resultsSize, resultItems);
                }

                AnalyticsTracker.sendEvent(getAnalyticsCategoryStatic(),
                        AnalyticsTracker.UiActions.dictionaryMachineTranslate,
                        AnalyticsTracker.UserActions.dictionaryMachineTranslateOf + result.getQuery(), result.getQuery().length());
            }

            // The direction decides the analytics label suffix, which ad setting is used, and
            // which word lists are added.
            boolean translateToEnglish = result.getTranslationType().equals(getString(ResourceIds.StringIds.TRANSLATION_TYPE_TO_ENGLISH));
            boolean bindWords = false;
            if (resultType.equalsIgnoreCase(getString(ResourceIds.StringIds.SERVICE_URL_TAG_RESULTTYPE_MATCH))) {
                bindWords = true;
                Analytics.updateTranslationPrompt(true, !translateToEnglish);
                AnalyticsTracker.sendEvent(getAnalyticsCategoryStatic(),
                        AnalyticsTracker.UserActions.dictionaryTranslate + (translateToEnglish ? "ToEn" : "FromEn"), result.getQuery() + (this.caller == null ? "" : "{" + caller + "}"));

                resultsSize = addWordResults(result, resultsSize, resultItems);
                // After the analytics call, bindWords ends up true only for a single-word match.
                bindWords = result.getWords().size() == 1;
                // Reverse translations are only built for the Spanish app and only added later if
                // the list is non-empty.
                if (AppConfig.localLanguage == Language.Spanish) {
                    reverseTranslationsItem = new ReverseTranslationsItem(result.getReverseTranslationList());
                }

            } else if (resultType.equalsIgnoreCase(getString(ResourceIds.StringIds.SERVICE_URL_TAG_RESULTTYPE_SUGGESTIONS))) {
                AnalyticsTracker.sendEvent(getAnalyticsCategoryStatic(),
                        AnalyticsTracker.UserActions.dictionaryTranslate + (translateToEnglish ? "ToEn" : "FromEn"), result.getQuery() + (this.caller == null ? "" : "{" + caller + "}"));
                resultsSize = addSuggestionResults(result, resultsSize, resultItems);
            } else if (resultType.equalsIgnoreCase(getString(ResourceIds.StringIds.SERVICE_URL_TAG_RESULTTYPE_NORESULT)) && !result.shouldUseMachineTranslate()) {
                AnalyticsTracker.sendEvent(getAnalyticsCategoryStatic(), AnalyticsTracker.UiActions.dictionaryNoResultTranslate, result.getQuery());
                showError(getString(ResourceIds.StringIds.msg_no_result_translation),
                        ResourceIds.StringIds.britannica_font_info);
            }

            setAnalyticsCategory(this);

            List<SearchResult> wikiProviderResults = result.getWikipediaResultsList();
            // All Wikipedia results together count as one group, and they are skipped in the
            // offline dictionary.
            if (wikiProviderResults.size() > 0 && !AppConfig.isOfflineDictionary) {
                resultItems.addAll(wikiProviderResults);
                resultsSize++;
            }

            addExtraCard(result, resultItems, bindWords, resultType);


            if (result.RelatedPharsesList != null && result.RelatedPharsesList.RelatedPharses.size() > 0) {
                resultItems.add(result.RelatedPharsesList);
            }

            if (reverseTranslationsItem != null && !reverseTranslationsItem.list.isEmpty()) {
                resultItems.add(reverseTranslationsItem);
            }

            // Prepended for a Hebrew word of the day link, otherwise appended after all other
            // cards.
            if (termOfTheDay != null) {// WOTD
                resultItems.add(hebrewWotd ? 0 : resultItems.size(), termOfTheDay);
            }

            resultItems.add(0, new NavbarButtons(this, AnalyticsTracker.ScreenNames.dictionaryScreen));

            UiEnums.ImageLayout imageLayout = translateToEnglish ? UiEnums.ImageLayout.WITHOUT_MAIN_IMAGE : UiEnums.ImageLayout.WITH_MAIN_IMAGE_WITH_SIDE_PADDING;
            ((RetainedState) getTaskFragment()).results = resultItems;
            ((RetainedState) getTaskFragment()).resultCount = resultsSize;
            ((RetainedState) getTaskFragment()).translateToEnglish = translateToEnglish;
            // The list is saved in RetainedState before display, so onCreateOptionsMenu can show
            // it again.
            setupResultsList(resultItems, resultsSize, translateToEnglish);
        } catch (Exception ex) {
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), ex);
            Log.e(logTag, "Error on BindTranslationResult function. Exception='" + ex.toString() + "'");
        }
    }

    /**
     * Rotates through nine slots stored in "extraCardToAdd": 0 and 5 add a premium card when ads
     * are on, 1, 4 and 7 add a quiz teaser, and 2 adds the favourite tip for single words in a
     * match from English. From the stored slot it moves forward until a card is added or all nine
     * slots have been tried, then stores the next slot. Example: stored 3 skips slot 3, uses slot
     * 4, and stores 5.
     */
    private void addExtraCard(TranslationResult result, List<Object> resultItems, boolean bindWords, String resultType) {
        boolean added = false;
        boolean teaserAdded = false;
        int addIndex = SharedPrefsHelper.getInt("extraCardToAdd", 0) % 9;
        int startIndex = addIndex;
        while (!added) {
            switch (addIndex) {
                case 0:
                case 5:
                    if (Utilities.shouldShowAds()) {
                        resultItems.add(new PremiumCardView(DictionaryActivity.this));
                        added = true;
                    }
                    break;
                case 1:
                case 4:
                case 7:
                case 9:
                    // When the previous search added a teaser, the teaser slot counts as used
                    // without adding one, so teasers alternate with searches that have none.
                    if (SharedPrefsHelper.getBoolean("teaserLastAdded", false)) {
                        added = true;
                    } else {
                        PersonalQuizzesTeaserCreator.TeaserViewController teaserViewController = PersonalQuizzesTeaserCreator.getInstance().createTeaserViewController(DictionaryActivity.this, "lookups", AnalyticsTracker.ScreenNames.dictionaryScreen, "Dictionary", false);
                        if (teaserViewController != null) {
                            resultItems.add(teaserViewController);
                            PersonalQuizzesTeaserCreator.getInstance().changeTeaser(DictionaryActivity.this, "lookups");
                            AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.dictionaryScreen, AnalyticsTracker.UiActions.rememberTeaserAppear, teaserViewController.item.Title);
                            added = true;
                            teaserAdded = true;
                        }
                    }
                    break;
                case 2:
                    if (resultType.equalsIgnoreCase(getString(ResourceIds.StringIds.SERVICE_URL_TAG_RESULTTYPE_MATCH)) && result.getTranslationType().equals(getString(ResourceIds.StringIds.TRANSLATION_TYPE_FROM_ENGLISH))) {
                        added = addFavoriteTip(resultItems, result);//fav tip
                    }
                    break;
                default:
                    break;
            }
            // The slot advances even after a card is added, so the stored value is always the slot
            // after the last one tried.
            addIndex++;
            addIndex = addIndex % 9;

            // stop after a full round over all card slots
            if (addIndex == startIndex) {
                break;
            }
        }


        // Stores the teaser flag and next slot even when no card was added after a full round.
        SharedPrefsHelper.putBoolean("teaserLastAdded", teaserAdded);
        PersonalQuizzesTeaserCreator.getInstance().refreshTeaser(this, "lookups");
        SharedPrefsHelper.putInt("extraCardToAdd", addIndex);
    }

    /**
     * Creates the adapter for the given items and attaches it to the list. With ads on, a MoPub
     * adapter wraps it and every data change shows the star tip again; without ads, the plain
     * adapter is set. Also records the current login state for onResume.
     */
    private void setupResultsList(List<Object> resultItems, int resultsSize, final boolean translateToEng) {
        loggedIn = AppState.getInstance().getUserDetails().isLoggedInUser();

        resultsAdapter = new TranslationsAdapter(this, resultsSize, resultItems, currentQuery);

        // bind results to list
        final ListView listView = (ListView) findViewById(ResourceIds.Id.translationResultsList);

        if (resultsAdapter != null) {
            if (Utilities.shouldShowAds()) {
                nativeAdHelper = new NativeAdProvider(UiEnums.ImageLayout.WITH_MAIN_IMAGE_WITH_SIDE_PADDING);
                mopubAdapter = nativeAdHelper.attachAdapter(this, listView, resultsAdapter);

                mopubAdapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        super.onChanged();
                        resultsAdapter.showStarTip(listView);
                    }
                });
                // The ad setting follows the translation direction passed in.
                nativeAdHelper.startLoading(translateToEng ? BritannicaAppliction.getInstance().serverSettings.Config_native_mopub_heToEn :
                        BritannicaAppliction.getInstance().serverSettings.Config_native_mopub_enToHe);
            } else {
                listView.setAdapter(resultsAdapter);
            }

            listView.requestFocus();
            // Any change in scroll state removes the star tip if it is showing or was dismissed;
            // only the dismissed case is logged.
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView arg0, int scrollPos) {

                    if (TextHelper.starTipDismissed || TextHelper.starTipShown) {
                        if (TextHelper.starTipDismissed) {
                            AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.dictionaryScreen, AnalyticsTracker.UiActions.starPopup, AnalyticsTracker.UserActions.scrolled);
                        }
                        TextHelper.removeStarTip(DictionaryActivity.this);
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                }

            });
        } else {
            showError(getString(ResourceIds.StringIds.msg_no_result_translation),
                    ResourceIds.StringIds.britannica_font_info);
        }


    }

    /**
     * Adds the word entries for the result's direction, counting each group added. From English it
     * also saves the lookups and adds L2 meanings as a second group when any exist; other
     * directions add nothing and return the count unchanged.
     */
    private int addWordResults(TranslationResult result, int resultsSize, List<Object> resultItems) {
        if (result.getTranslationType().equals(getString(ResourceIds.StringIds.TRANSLATION_TYPE_FROM_ENGLISH))) {

            saveLookups(result.getWords());
            resultItems.addAll(result.getWords());
            resultsSize++;
            //Add the L2 meanings
            List<WordEntry> L2meanings = result.getWords_L2();
            if (L2meanings != null && L2meanings.size() > 0) {
                resultItems.addAll(L2meanings);
                resultsSize++;
            }
        } else if (result.getTranslationType().equals(getString(ResourceIds.StringIds.TRANSLATION_TYPE_TO_ENGLISH))) {
            resultItems.addAll(result.getWords());
            resultsSize++;
        }
        return resultsSize;
    }

    /**
     * Adds the six suggestion lists, or shows the no-result error when all six are null. All lists
     * together add one to the group count. Alternate lists are inserted at index 0 (L2 last, so it
     * ends up first), and the others are appended in the order revise, correction, L2 correction,
     * L2 revise.
     */
    private int addSuggestionResults(TranslationResult result, int resultsSize, List<Object> resultItems) {
        // there's no result at all, display error message
        if (result.getCorrectionList() == null
                && result.getAlternateList() == null
                && result.getReviseList() == null
                && result.getAlternateListL2() == null
                && result.getCorrectionListL2() == null
                && result.getReviseListL2() == null) {
            showError(getString(ResourceIds.StringIds.msg_no_result_translation),
                    ResourceIds.StringIds.britannica_font_info);
        }
        // there are results but not exact match
        else {
            resultsSize++;
            result.getTranslationType();
            if (result.getAlternateList() != null) {
                resultItems.add(0, result.getAlternateList());
            }
            if (result.getReviseList() != null) {
                resultItems.add(result.getReviseList());
            }
            if (result.getCorrectionList() != null) {
                resultItems.add(result.getCorrectionList());
            }

            if (result.getAlternateListL2() != null) {
                resultItems.add(0, result.getAlternateListL2());
            }
            if (result.getCorrectionListL2() != null) {
                resultItems.add(result.getCorrectionListL2());
            }
            if (result.getReviseListL2() != null) {
                resultItems.add(result.getReviseListL2());
            }
        }
        return resultsSize;
    }


    /**
     * Adds one to the three lookup counters; a new search calls this after its checks, so those
     * checks see the count of earlier new searches.
     */
    private static synchronized void loadDrawerItems() {
        SharedPrefsHelper.incrementAndGet(AppConfig.numOfTranslationsPrefKey, 1);
        SharedPrefsHelper.incrementAndGet(AppConfig.numOfTranslationForAdPrefKey, 1);
        SharedPrefsHelper.incrementAndGet(AppConfig.numOfTranslationForPremiumPrefKey, 1);
    }

    /**
     * Reads the general translation counter that decides when the tutorial dialog appears.
     */
    private static synchronized int applyDrawerAdapter() {
        return SharedPrefsHelper.getIntOrSentinel(AppConfig.numOfTranslationsPrefKey);
    }

    /**
     * Reads the counter that the interstitial check in performSearch divides by its interval.
     */
    private static synchronized int showLogoutDialog() {
        return SharedPrefsHelper.getInt(AppConfig.numOfTranslationForAdPrefKey, 1);
    }

    /**
     * Reads the counter that decides when the premium prompt appears.
     */
    private static synchronized int getInterstitialCounter() {
        return SharedPrefsHelper.getInt(AppConfig.numOfTranslationForPremiumPrefKey, 1);
    }


    /**
     * Adds the star tip while the stored counter is below 2. Returns true only if a tip was
     * actually added, which is what ends the addExtraCard loop.
     */
    private boolean addFavoriteTip(List<Object> resultItems, TranslationResult result) {
        int counter = SharedPrefsHelper.getIntOrSentinel("favorite_click_counter");
        boolean res = false;

        if (counter < 2) {
            SharedPrefsHelper.putInt("favorite_click_counter", counter);
            List<InfoTipItem> list = buildTipItems(result, Utilities.styleStarPlaceholder(getString(ResourceIds.StringIds.tip_star_text)), getString(ResourceIds.StringIds.tip_star_icon));
            if (list.size() > 0) {
                res = true;
            }
            resultItems.addAll(list);
        }
        return res;
    }

    /**
     * Returns one tip for single-word queries and an empty list when the query contains a space;
     * for example, "run" gets a tip but "run away" does not.
     */
    public List<InfoTipItem> buildTipItems(TranslationResult result, Spannable tipText, String iconId) {
        List<InfoTipItem> tipItems = new ArrayList<InfoTipItem>();
        if (!result.getQuery().contains(" ")) {
            tipItems.add(new InfoTipItem(ResourceIds.Layout2.info_tip_item, null, tipText, iconId, null, null));
        }
        return tipItems;
    }

    /**
     * Used for searches started from inside the app; it clears the Hebrew word of the day
     * placement and sets the caller label.
     */
    public void searchWithCaller(String query, boolean isNewSearch, boolean useInterstitialAd, String analyticsAction, String caller) {
        hebrewWotd = false;
        this.caller = caller;
        performSearch(query, true, isNewSearch, useInterstitialAd, analyticsAction);
    }


    private void search(final String query, boolean fromLoggedin, boolean isNewSearch, boolean useInterstitialAd) {
        performSearch(query, fromLoggedin, isNewSearch, useInterstitialAd, null);
    }

    /**
     * Clears the screen and shows the query. Offline, the search is stored as a pending runnable
     * and the no-network error is shown. Online, the work waits until the teaser creator is ready,
     * may first show an interstitial, then starts the SearchRequest. Splash and banner loading are
     * scheduled on every online call.
     */
    private void performSearch(final String query, final boolean fromLoggedin, final boolean isNewSearch, final boolean useInterstitialAd, final String analyticsAction) {
        currentQuery = query;

        // Clears the old results and recycles retained bitmaps before anything else, so an old
        // list is never shown under a new query.
        isReady();

        try {
            if (nativeAdHelper != null) {
                nativeAdHelper.release();
            }

            Utilities.hideKeyboardFromActivity((Context) this);
            if (!Utilities.isNetworkAvailable()) {
                // The old runnable is removed before a new one is added, so only the latest
                // offline search is retried.
                if (pendingSearch != null) {
                    Utilities.removePendingRunnable(pendingSearch);
                }
                pendingSearch = new Runnable() {
                    @Override
                    public void run() {
                        performSearch(query, fromLoggedin, isNewSearch, useInterstitialAd, analyticsAction);
                    }
                };
                Utilities.addPendingRunnable(pendingSearch);
                showError(getString(ResourceIds.StringIds.msg_no_network),
                        ResourceIds.StringIds.britannica_font_no_internet);
            } else {
                PersonalQuizzesTeaserCreator.getInstance().runAfterReady(new Runnable() {
                    @Override
                    public void run() {
                        // The callback can run after the activity is gone; it does nothing then.
                        if (isDestroyed()) {
                            return;
                        }
                        // A null or empty query stops here, with no request and no progress shown.
                        if (query != null && query.length() > 0) {
                            setAnalyticsAction(AnalyticsTracker.UiActions.dictionaryAction);
                            logSearchEvent(query);
                            if (searchView != null) {
                                searchView.setQueryText(query, false);
                                lastSearch = query;
                                Utilities.hideKeyboardFromActivity((Context) DictionaryActivity.this);
                                searchView.setMenuItemId(ResourceIds.Id.search);
                                searchView.setActive(false);
                                searchView.refresh();
                            }
                            if (useInterstitialAd) {
                                // Shows an interstitial on every tos-th counted search, and a tos
                                // of -1 or 0 turns it off. For example, with tos 5 it shows when the
                                // counter is 5, 10, 15 and so on. interstitialShown, set in
                                // onSplashStart and cleared once a search starts, keeps two
                                // interstitials from showing back to back.
                                int tos = BritannicaAppliction.getInstance().serverSettings.Config_Ads_Interstital_AfterXTranslations_ShowAfterXTranslations;
                                if (Utilities.shouldShowAds() && adManager != null &&
                                        tos > 0 && showLogoutDialog() % tos == 0 && !interstitialShown) {
                                    SplashAdProvider.SplashAdListener listener = new SplashAdProvider.SplashAdListener() {
                                        @Override
                                        public void onAdFinished(SplashAdProvider.AdState adState) {
                                            Log.d(logTag, "onAdClosed4");
                                            // After the ad, the same search runs again with
                                            // interstitials off, so it cannot show another ad; the
                                            // progress hide below matches the show that was done
                                            // before the ad.
                                            performSearch(query, fromLoggedin, isNewSearch, false, analyticsAction);
                                            setProgressVisible(false);
                                        }

                                        @Override
                                        public boolean isActivityPaused() {
                                            return isDestroyed();
                                        }

                                        @Override
                                        public void onAdShown() {

                                        }
                                    };
                                    SplashAdProvider.getInstance(DictionaryActivity.this).showSplashAd(listener);
                                    setProgressVisible(true);
                                    return;
                                }
                            }
                            // Results stay hidden until closeDrawer runs after showResult.
                            findViewById(ResourceIds.Id.resultsLayout).setVisibility(View.INVISIBLE);
                            setProgressVisible(true);
                            searchTask = new SearchRequest(DictionaryActivity.this, query, analyticsAction);
                            searchTask.execute();
                            interstitialShown = false;
                            // The dialog checks read counters before loadDrawerItems increments
                            // them; only new searches count, so repeated or restored searches
                            // leave the counters unchanged.
                            if (isNewSearch) {
                                if (Utilities.shouldShowAds() && getInterstitialCounter() == 8) {
                                    new PremiumPromptDialog(DictionaryActivity.this).show();
                                }
                                if (!SharedPrefsHelper.getBoolean(TutorialHelper.SHOULD_HIDE_TUTORIAL, false) && applyDrawerAdapter() == 3) {
                                    new TutorialDialog().showIn(DictionaryActivity.this);
                                }
                                loadDrawerItems();
                            }

                        }
                    }
                });

                SplashAdProvider.getInstance(this).scheduleLoad();

                adManager.loadBanner();
            }
        } catch (Exception ex) {
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), ex);
            Log.e(logTag, "Error on search function. input json='" + query + "'. Exception='" + ex.toString() + "'");
        }
    }


    /**
     * Logs a Facebook "searched" app event with the query as its search string.
     */
    private void logSearchEvent(final String query) {
        if (fbLogger == null) {
            fbLogger = AppEventsLogger.newLogger(this);
        }

        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, query);
        fbLogger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, params);
    }


    /**
     * Hides the message area and shows the results list; failures are reported instead of thrown.
     */
    public void clearAllButTranslationList() {
        try {
            // clear the message layout
            messageLayout.setVisibility(View.GONE);
            // show the translation list
            ((ListView) findViewById(ResourceIds.Id.translationResultsList))
                    .setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), ex);
            Log.e(logTag, "Error on clearAllButTraslationList. Exception='" + ex.toString() + "'");
        }
    }

    /**
     * Clears the current results and makes the screen ready to receive new input
     */
    public void isReady() {
        // Drops the retained list and bitmaps, detaches the list adapter, hides any message and
        // the star tip, and destroys the ad adapter, leaving an empty list ready for new results.
        try {
            ((RetainedState) getTaskFragment()).recycleBitmaps();
            ((ListView) findViewById(ResourceIds.Id.translationResultsList)).setAdapter(null);
            messageLayout.setVisibility(View.GONE);
            ((ListView) findViewById(ResourceIds.Id.translationResultsList)).setVisibility(View.VISIBLE);
            TextHelper.removeStarTip(this);
            if (mopubAdapter != null) {
                mopubAdapter.destroy();
                mopubAdapter = null;
            }
        } catch (Exception ex) {
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), ex);
            Log.e(logTag, "Error on clearAllButMachineTranslate. Exception='" + ex.toString() + "'");
        }
    }

    /**
     * The number of outstanding progress requests; the progress bar hides only when this drops to
     * zero or below.
     */
    int progressCount;

    public void setProgressVisible(Boolean visible) {
        setProgressVisible(visible, null);
    }

    /**
     * Each show adds one to the counter and each hide removes one, so with two shows and one hide
     * the bar stays visible. A null message hides the text line.
     */
    public void setProgressVisible(Boolean visible, String progressMsg) {
        LinearLayout layout = (LinearLayout) findViewById(ResourceIds.Id.progressBarLayout);
        if (visible) {
            TextView txt = (TextView) layout.findViewById(ResourceIds.Id.progressBarTextView);
            if (progressMsg != null) {
                txt.setText(progressMsg);
                txt.setVisibility(View.VISIBLE);
            } else {
                txt.setVisibility(View.GONE);
            }
            progressCount++;
            layout.setVisibility(View.VISIBLE);
        } else {
            progressCount--;
            if (progressCount <= 0) {
                layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows an error message together with a font icon
     */
    private void showError(String errorMsg, int fontIconId) {
        // Replaces the results list with the message area, error text and a large icon glyph from
        // the given string resource, in error colours. The text's side paddings are chosen by
        // whether the app version equals 5.
        clearAllButTranslationList();
        // hide the traslation list
        ((ListView) findViewById(ResourceIds.Id.translationResultsList))
                .setVisibility(View.GONE);
        // show the info text view
        TextView txtInfo = (TextView) messageLayout.findViewById(ResourceIds.Id.txtInfo);
        TextView infoTv = (TextView) messageLayout.findViewById(ResourceIds.Id.specialCharsInfoIcon);

        messageLayout.setVisibility(View.VISIBLE);
        txtInfo.setVisibility(View.VISIBLE);

        txtInfo.setLineSpacing(2, 1);
        txtInfo.setText(errorMsg);
        txtInfo.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));

        txtInfo.setTextAppearance(this, android.R.style.TextAppearance_Medium);
        txtInfo.setTextColor(getResources().getColor(ResourceIds.ColorIds.popup_title_color));

        txtInfo.setTextColor(getResources().getColor(ResourceIds.ColorIds.error_msg_icon_color));
        infoTv.setText(getResources().getString(fontIconId));
        infoTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utilities.dpToPx(this, 37));
        infoTv.setTextColor(getResources().getColor(ResourceIds.ColorIds.error_msg_icon_color));
        int paddingForHeight = (int) Utilities.dpToPx(this, 22);
        messageLayout.setPadding(messageLayout.getPaddingLeft(), paddingForHeight, messageLayout.getPaddingRight(), paddingForHeight);

        boolean isRTL = AppConfig.getAppVersion() == 5;
        int leftPaddingMsg = isRTL ? txtInfo.getPaddingRight() : messageLayout.getPaddingLeft();
        int rightPaddingMsg = isRTL ? messageLayout.getPaddingRight() : txtInfo.getPaddingLeft();
        txtInfo.setPadding(rightPaddingMsg, txtInfo.getPaddingTop(), leftPaddingMsg, txtInfo.getPaddingBottom());

    }

    /**
     * Lookup IDs are always added to the local list of previous translations; the server save only
     * runs for logged-in users.
     */
    private void saveLookups(List<WordEntry> words) {
        ArrayList<Integer> appLookups = new ArrayList<Integer>();
        for (WordEntry entry : words) {
            appLookups.add(Integer.valueOf(entry.getId()));
        }
        AppState.getInstance().addPreviousTranslations(appLookups);

        if (!AppState.getInstance().getUserDetails().isLoggedInUser()) {
            return;
        }

        String content = buildLookupJson(words);
        SaveMultiChoiceResultTask saveResultsTask = new SaveMultiChoiceResultTask(true, "lookups",
                content, null, 0L);
        saveResultsTask.execute();
    }

    /**
     * Builds {"entries":[...]} with one object per word, holding its ID and a title taken from the
     * first item of its first input-language meaning group; for example,
     * {"entries":[{"ID":"12","title":"cat"}]}. JSONObject.quote escapes the title. If any entry
     * throws, the result is an empty string, not a partial JSON.
     */
    private String buildLookupJson(List<WordEntry> words) {
        StringBuilder entriesJson = new StringBuilder("{\"entries\":[");
        boolean first = true;
        String jsonTemp = "";
        try {
            for (WordEntry entry : words) {

                String enWord = ((TranslationItem) ((List) entry.getInputLanguageMeanings().get(0)).get(0)).getDisplayText();
                if (!first) {
                    entriesJson.append(",");
                }

                entriesJson.append("{\"ID\":\"").append(entry.getId()).append("\",");
                entriesJson.append("\"title\":").append(JSONObject.quote(enWord)).append("}");
                first = false;
            }

            entriesJson.append("]}");
            jsonTemp = entriesJson.toString();
        } catch (Exception e) {
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
            Log.e("Dictionary Save lookup ", "create json", e);
        }
        return jsonTemp;
    }

    @Override
    protected void initBottomPanel() {
        LayoutInflater layoutInflater = getLayoutInflater();
        bottomBanner = new BottomSectionManager(this, mainLayout, layoutInflater);
    }

    @Override
    protected ArrayList<Runnable> getPendingRunnables() {
        ArrayList<Runnable> pendingRunnables = super.getPendingRunnables();
        if (pendingSearch != null) {
            pendingRunnables.add(pendingSearch);
        }
        return pendingRunnables;
    }

    @Override
    protected void onHeaderReady() {
        // Binds the stored result again; exceptions, including one from a null result, are caught
        // and reported inside bindTranslationResult.
        bindTranslationResult(searchResult);
    }

    @Override
    protected boolean shouldShowSplash() {
        // Activities opened from a notification never show the splash.
        return !fromNotification && super.shouldShowSplash();
    }

    @Override
    public FacebookLoginActivity.CachedResultProvider createStateHolder() {
        return responseHandler;
    }

    @Override
    protected Class<? extends TaskFragment> getTaskClass() {
        return RetainedState.class;
    }

    /**
     * Task fragment that holds the bitmaps pushed through pushBitmap and the last bound list,
     * group count and direction, which onCreateOptionsMenu reuses.
     */
    public static class RetainedState extends TaskFragment {
        public Stack<Bitmap> bitmaps = new Stack<Bitmap>();
        List<Object> results;
        int resultCount;
        boolean translateToEnglish;

        /**
         * Recycles every stored bitmap that is not yet recycled, refreshes container items in the
         * old list, then clears the list and count so nothing old can be shown again.
         */
        private void recycleBitmaps() {
            while (!bitmaps.isEmpty()) {
                Bitmap b = bitmaps.pop();
                if (b != null && !b.isRecycled()) {
                    b.recycle();
                }
            }
            recycleResults();
            results = null;
            resultCount = 0;
        }

        private void recycleResults() {
            if (results != null) {
                for (Object result : results) {
                    if (result instanceof AdapterContainer) {
                        ((AdapterContainer) result).refresh();
                    }
                }
            }
        }

        @Override
        public void onDestroy() {
            // Recycles everything when the fragment itself is destroyed.
            recycleBitmaps();
            super.onDestroy();
        }
    }

    /**
     * Bitmaps pushed here are recycled in the next isReady call or when the fragment is destroyed.
     */
    public void pushBitmap(Bitmap b) {
        ((RetainedState) getTaskFragment()).bitmaps.push(b);
    }

    @Override
    protected String getApplicationIdDefault() {
        return AnalyticsTracker.ScreenNames.dictionaryScreen;
    }

    @Override
    protected String initTaskFragment() {
        return "";
    }

    @Override
    protected String restoreLogin() {
        return "";
    }

}
