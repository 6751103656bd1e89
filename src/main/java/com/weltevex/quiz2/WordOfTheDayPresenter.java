/*
 * Feeds a live-tiles home screen. A word-of-the-day task fills or hides the term tile, and two
 * randomly picked non-empty word lists are loaded: one from lists for the multiple-choice tile and
 * one from remoteLists for the how-to-say tile. onLoadFinished picks and starts each load, and
 * listLoadCallback routes a finished task to its tile by matching the task id against the picked
 * list's ID. Cancelled loads become queued retry runnables or an activity error, and
 * getRetryRunnables returns the pending retries plus a word-of-the-day refresh. navigate opens the
 * quiz behind a loaded tile, and openDictionary sends a term click to dictionary search, showing a
 * splash ad on every Nth click as set by server settings.
 */
package com.weltevex.quiz2;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.modules.ServerSettingsStore;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.SplashAdProvider;
import com.elmerel.common.modules.WordListFactory;
import com.elmerel.common.modules.WordOfTheDayTask;
import com.elmerel.common.utilities.Utilities;
import com.weltevex.views.LiveTilesView;

import java.util.ArrayList;
import java.util.List;

public class WordOfTheDayPresenter extends QuizListLoader {
    /**
     * The lists picked by onLoadFinished, and listLoadCallback matches finished tasks against
     * their IDs.
     */
    public WordListsMetaDataModel primaryList;
    public WordListsMetaDataModel secondaryList;
    /**
     * Loaders for those two lists, whose results and cancelled state navigate reads.
     */
    protected Task primaryListResult;
    protected Task secondaryListResult;
    protected ServerSettingsStore adLoader;
    protected WordOfTheDayTask wordOfTheDayLoader;
    /**
     * The current retry for each list, built by scheduleLoad and returned by getRetryRunnables
     * while non-null.
     */
    private Runnable pendingRunnable;
    private Runnable secondaryPendingRunnable;

    public WordOfTheDayPresenter(LiveTilesView view, boolean withDefaultLoad, boolean showAdWords, Context context) {
        super(view, withDefaultLoad, showAdWords, context,false);

        // In offline dictionary builds, neither settings nor the word of the day are requested, so
        // wordOfTheDayLoader stays null.
        if (!AppConfig.isOfflineDictionary) {
            loadAds();
            showLevels();
        }
    }

    /**
     * Reruns showLevels, which starts a new word-of-the-day task, and is always included in
     * getRetryRunnables.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            showLevels();
        }
    };

    protected TaskListener wotdLoadCallback = new TaskListener() {
        @Override
        public void onTaskFinished(Task task) {
            // When the loader reports isFinished, the term tile is hidden and a rerun is queued;
            // otherwise its termOfTheDay is shown.
            if (wordOfTheDayLoader.isFinished()) {
                Utilities.addPendingRunnable(refreshRunnable);
                ((LiveTilesView) callback).hideTermOfDay();
            } else
                ((LiveTilesView) callback).showTermOfDay(wordOfTheDayLoader.termOfTheDay);
        }
    };

    protected void showLevels() {
        // Each call replaces the loader that wotdLoadCallback and launchDictionary read.
        wordOfTheDayLoader = new WordOfTheDayTask(wotdLoadCallback, -999L);
        wordOfTheDayLoader.execute();
    }

    private void loadAds() {
        // The settings task also reports to listLoadCallback, which acts only when a task id
        // matches a picked list's ID.
        adLoader = new ServerSettingsStore(AppConfig.appSettingsUrl, listLoadCallback, -993L);
        adLoader.execute();
    }

    @Override
    protected void loadUserLists() {
        //do not load
    }

    @Override
    protected void loadSystemLists() {
        //do nothing
    }

    protected TaskListener listLoadCallback = new TaskListener() {
        @Override
        public void onTaskFinished(Task task) {
            // The task argument only supplies the id, and the stored task fields provide the
            // results. If both lists share an ID, both tiles are updated.
            if (primaryList != null && task.getId() == primaryList.ID) {

                if (!handleFinished(primaryListResult)) {
                    Object result = primaryListResult.getResult();
                    if (result instanceof QuizListItemsModel) {
                        ((LiveTilesView) callback).showMultiChoiceTile((QuizListItemsModel) result, primaryListResult.isCancelled());
                    }
                }
            }
            if (secondaryList != null && task.getId() == secondaryList.ID) {
                if (!handleFinished(secondaryListResult)) {
                    Object result = secondaryListResult.getResult();
                    if (result instanceof QuizListItemsModel) {
                        ((LiveTilesView) callback).showHowToSayTile((QuizListItemsModel) result, secondaryListResult.isCancelled());
                    }
                }
            }
            task.getId();

        }

        // Returns true when the task was cancelled, meaning its result must not be shown; false
        // lets the caller display the result.
        private boolean handleFinished(Task task) {
            if (task.isCancelled()) {
                if (task.isFinished()) {
                    //retry later through the pending runnable
                    Utilities.addPendingRunnable(task == primaryListResult ? pendingRunnable : secondaryPendingRunnable);
                } else { //otherwise notify the activity of the failure
                    notifyActivity(context);
                }
                return true;
            }
            return false;
        }
    };


    /**
     * Replaces the queued retry for that list with one that reruns onLoadFinished with the same flag. This only
     * builds it; handleFinished queues it.
     */
    private void scheduleLoad(final boolean primary) {
        Utilities.removePendingRunnable(primary ? pendingRunnable : secondaryPendingRunnable);
        Runnable retry = new Runnable() {
            @Override
            public void run() {
                // onLoadFinished calls scheduleLoad first, so by the next two lines the field
                // already holds a fresh retry, and these identity checks leave it in place.
                onLoadFinished(primary);
                if (pendingRunnable == this) pendingRunnable = null;
                if (secondaryPendingRunnable == this) secondaryPendingRunnable = null;
            }
        };
        if (primary) pendingRunnable = retry; else secondaryPendingRunnable = retry;
    }

    public void onLoadFinished(boolean isPrimary) {
        // The retry is rebuilt before loading, so handleFinished has one to queue if this load
        // ends cancelled.
        scheduleLoad(isPrimary);
        if (isPrimary) {
            // With no lists at all, the tile is shown empty and marked cancelled, and the
            // completion count is bumped.
            if (lists == null) {
                ((LiveTilesView) callback).showMultiChoiceTile(null, true);
                checkLoadComplete();
                return;
            }
            Utilities.shuffleList(lists);
            // The shuffle makes the pick random among non-empty lists. If every list is empty, the
            // pick is null and nothing is loaded.
            primaryList = pickFirstNonEmpty(lists);

            if (primaryList != null) {
                // The primary list uses the default loader and the secondary one the plain loader;
                // each uses its list's ID as the task id.
                primaryListResult = WordListFactory.createWordListLoaderDefault(primaryList, listLoadCallback, primaryList.ID, isPrimary, context);
                primaryListResult.execute();
            }
        } else {
            if (remoteLists == null) {
                ((LiveTilesView) callback).showHowToSayTile(null, true);
                checkLoadComplete();
                return;
            }
            Utilities.shuffleList(remoteLists);
            secondaryList = pickFirstNonEmpty(remoteLists);

            if (secondaryList != null) {
                secondaryListResult = WordListFactory.createWordListLoader(secondaryList, listLoadCallback, secondaryList.ID, isPrimary, context);
                secondaryListResult.execute();
            }
        }
    }

    /**
     * Returns the first list with a positive size; for example, sizes [0, 0, 7, 3] give the list
     * at index 2, and all zeros or an empty list give null.
     */
    private WordListsMetaDataModel pickFirstNonEmpty(List<WordListsMetaDataModel> lists) {
        WordListsMetaDataModel list = null;
        boolean foundNonEmpty = false;
        for (int i = 0; i < lists.size() && !foundNonEmpty; i++) {
            if (lists.get(i).size > 0) {
                list = lists.get(i);
                foundNonEmpty = true;
            }
        }
        return list;
    }

    private int loadCount = 0;

    /**
     * Counts tiles that found no data, and resets the counter to 0 when the second call sees both
     * lists and remoteLists null.
     */
    private void checkLoadComplete() {
        loadCount++;
        if (loadCount == 2 && lists == null && remoteLists == null)
            loadCount = 0;
    }

    public void openDictionary(Context context, String searchKey) {
        // For example, with every = 3, clicks 1 and 2 open the dictionary and store 1 and 2, while
        // click 3 shows the ad and stores 0.
        int WOTD_Click_Counter = SharedPrefsHelper.getInt(AppConfig.termOfTheDayClickCounterPrefKey, 0) + 1;
        int every = BritannicaAppliction.getInstance().serverSettings.Config_Ads_Interstital_OnWOTD_Click;
        // A setting of zero or less turns off the ad path and also avoids a modulo by zero.
        if (every > 0 && WOTD_Click_Counter % every == 0
                && Utilities.shouldShowAds()) {
            ((LiveTilesView) callback).showTermOfDayLoading();
            SplashAdProvider.SplashAdListener listener = new SplashAdProvider.SplashAdListener() {
                @Override
                public void onAdFinished(SplashAdProvider.AdState adState) {
                    // A pause hides the spinner without opening the dictionary. Only a plain
                    // failure opens it here; a shown ad sets searchActive instead.
                    if (adState == SplashAdProvider.AdState.FailedDueToActivityPause) {
                        ((LiveTilesView) callback).hideTermOfDayLoading();
                    } else if (adState == SplashAdProvider.AdState.Failed) {
                        launchDictionary(WordOfTheDayPresenter.this.context, searchKey);
                    }
                }

                @Override
                public void onAdShown() {
                    ((LiveTilesView) callback).searchActive = true;
                }

                @Override
                public boolean isActivityPaused() {
                    return false;
                }
            };

            // context must be an Activity for this cast, and the counter restarts once the ad is
            // requested.
            SplashAdProvider.getInstance((Activity) this.context).showSplashAd(listener);
            WOTD_Click_Counter = 0;
        } else {
            launchDictionary(context, searchKey);
        }
        // The counter is saved on both paths.
        SharedPrefsHelper.putInt(AppConfig.termOfTheDayClickCounterPrefKey, WOTD_Click_Counter);
    }

    public void launchDictionary(Context context, String currentDictionrySearch) {
        // wordOfTheDayLoader must already exist from showLevels, since its termOfTheDay is added
        // as an extra.
        Intent intent = Utilities.getIntentForClassName(context, "com.elmerel.dictionary.activities.DictionaryActivity", true);
        intent.setAction(Intent.ACTION_SEARCH);
        intent.putExtra("WITH_INTERSTITAL_AD_INTENT_EXTRA", false);
        intent.putExtra("caller", "WOTD-HomePage");

        intent.putExtra("wotd", wordOfTheDayLoader.termOfTheDay);
        AppState.getInstance().currentDictionrySearch = currentDictionrySearch;
        context.startActivity(intent.putExtra(SearchManager.QUERY, currentDictionrySearch));
    }

    public void navigate(UiEnums.ActivityTarget target, Context context, Navigator.IntentCallback callback) {
        // The secondary result is read before the switch and used only by the QuizTabActivity
        // case.
        Object result = secondaryListResult != null ? secondaryListResult.getResult() : null;

        switch (target) {
            case MultiChoiceActivity:
                // If no load was started for the tile, the tap does nothing.
                if (primaryListResult == null)
                    return;

                if (primaryListResult.isCancelled()) {
                    notifyActivity(context);
                    return;
                }

                Object primaryResult = primaryListResult.getResult();
                if (primaryResult instanceof QuizListItemsModel) {
                    ((QuizListItemsModel) primaryResult).isShuffleAllItems = false;
                    setTotalItems(primaryList.ID, primaryList.size, primaryList);
                    launchQuiz(context, primaryList.ID, primaryList.getName(true), target, true);
                    return;
                }
                // A primary result that is not a QuizListItemsModel falls through to the generic
                // Navigator route.
                break;
            case QuizTabActivity:
                if (secondaryListResult == null)
                    return;

                if (secondaryListResult.isCancelled()) {
                    notifyActivity(context);
                    return;
                }

                if (result instanceof QuizListItemsModel) {
                    ((QuizListItemsModel) result).isShuffleAllItems = false;
                    setTotalItems(secondaryList.ID, secondaryList.size, secondaryList);
                    launchQuiz(context, secondaryList.ID, secondaryList.getName(true), target, true);
                }
                // The quiz-tab case always returns here and never reaches Navigator.
                return;
            default:
                break;
        }

        Navigator.navigateTo(target, context, callback);
    }

    public void navigate(UiEnums.ActivityTarget target, Context context) {
        navigate(target, context, null);
    }

    public boolean areListsLoaded() {
        // The non-short-circuit & evaluates both sides, so this is true only while both tasks
        // exist and report running.
        return (primaryListResult != null ? primaryListResult.isRunning() : false) &
                (secondaryListResult != null ? secondaryListResult.isRunning() : false);
    }

    @Override
    public ArrayList<Runnable> getRetryRunnables() {
        ArrayList<Runnable> tasks = super.getRetryRunnables();
        if (pendingRunnable != null)
            tasks.add(pendingRunnable);
        if (secondaryPendingRunnable != null)
            tasks.add(secondaryPendingRunnable);
        tasks.add(refreshRunnable);
        return tasks;
    }

    @Override
    protected void registerListener(TaskListener listener) {
        // The listener is called at once with a null task instead of being kept, so any listener
        // passed here must accept a null task.
        listener.onTaskFinished(null);
    }

    @Override
    protected String getNoInternetMessage() {
        return null;
    }

}
