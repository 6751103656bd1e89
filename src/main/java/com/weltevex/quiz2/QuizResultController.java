/*
 * Shared base for quiz result screens. The constructor loads the stored game result for the list,
 * grants coins at most once per configured hour window per list and logs a results event.
 * Subclasses supply the result view, adapter, share URL and screen name. createView wires the
 * back, retake and review buttons. bindResults then attaches the adapter directly or through a
 * native ad provider. Retake and continue clicks may show an interstitial first, and actionPending
 * stops a second click from starting another action while one is running.
 */
package com.weltevex.quiz2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.ads.NativeAdProvider;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.dialogs.ShareAppDialog;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.MultiChoiceGameResult;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AnalyticsTracker.UiActions;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.SplashAdProvider;
import com.elmerel.common.modules.VirtualCurrencyManager;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.R;
import com.weltevex.contracts.QuizListView;
import com.weltevex.views.QuizController;
import com.weltevex.views.ResultView;
import com.mopub.nativeads.MoPubAdAdapter;

public abstract class QuizResultController {
    public String summaryText = "";
    protected QuizListItemsModel listModel;
    /**
     * coinsEarned stays 0 unless the constructor grants coins, and is passed to createResultView.
     */
    protected int score, coinsEarned = 0;
    protected Context context;
    protected MultiChoiceGameResult gameResult;
    protected QuizController parentHost;
    protected ResultView resultView;

    public QuizResultController(Context context, QuizController parentHost, QuizListItemsModel listModel, int score) {
        this.context = context;
        this.score = score;
        this.listModel = listModel;

        // TotalGameItems is set from the list size so stored totals match the current list.
        gameResult = AppState.getInstance().GamesResults.getResultForList(listModel.ListsMetaData, true);
        gameResult.TotalGameItems = listModel.ListsMetaData.size;

        this.parentHost = parentHost;

        // give the user coins for this game, if it is a payed game.
        long lastTimeUserHasGainingCoinForGame = SharedPrefsHelper.getLong("LAST_GOT_COINS" + listModel.ListsMetaData.ID, 0);
        // The window in milliseconds is hours × 3,600,000, e.g. 24 hours gives 86,400,000. A
        // missing timestamp reads as 0, so a list's first game always pays.
        long difference = 1000 * 60 * 60 *
                BritannicaAppliction.getInstance().serverSettings.Config_hours_between_payed_games;
        if (System.currentTimeMillis() - lastTimeUserHasGainingCoinForGame > difference) {
            ((BaseActivity) context).getVirtualCurrencyView().freeze();
            coinsEarned = Utilities.calculateMultiChoiceCoins(score);
            VirtualCurrencyManager.getInstance().addCurrency(coinsEarned);
            // Stamping the current time makes the next grant for this list wait a full window.
            SharedPrefsHelper.putLong("LAST_GOT_COINS" + listModel.ListsMetaData.ID, System.currentTimeMillis());
        }
        AppState.getInstance().lastQuizScore = score;

        ((BaseActivity) context).trackEventFull(listModel.ListsMetaData.isPrivateList() ? "MyZoneResultsShown"
                        : listModel.ListsMetaData.isQuickQuizList() ? "QuickQuizResultsShown"
                        : "VocabQuizResultShown",
                listModel.ListsMetaData.getName(false) + ", " + listModel.ListsMetaData.type,
                this.score, null);
    }

    /**
     * Increments the persisted counter on every call, starting at 1 when unset, even offline. It
     * returns true only with network and a positive retake setting when the counter is a multiple
     * of it, e.g. a setting of 3 fires on the 3rd, 6th and so on.
     */
    boolean shouldShowInterstitial() {
        int numberOfRetakes = BritannicaAppliction.getInstance().serverSettings.Config_Ads_Interstital_Retake_Quiz_Counter;
        int counter = SharedPrefsHelper.getInt("PREFF_ADS_SPLASH_RETAKE_QUIZ_APP_COUNTER", -999);
        counter = counter == -999 ? 1 : counter + 1;
        SharedPrefsHelper.putInt("PREFF_ADS_SPLASH_RETAKE_QUIZ_APP_COUNTER", counter);
        return Utilities.isNetworkAvailable() && numberOfRetakes != -999 && numberOfRetakes > 0 && (counter % numberOfRetakes == 0);
    }

    protected abstract String getShareUrl();

    protected abstract BaseAdapter createAdapter(ViewGroup listView);

    /**
     * Builds the result view, then wires buttons and creates the adapter, which is not bound until
     * bindResults.
     */
    public final View createView(LayoutInflater inflater, ViewGroup container, int quizType) {
        // Show share dialog
        Runnable showShareDialogAction = new Runnable() {
            @Override
            public void run() {
                // Show "share with friends" dialog every X time user finish a game with a high score.
                if (score >= BritannicaAppliction.getInstance().serverSettings.Config_ShareAppDialog_Minimum_Game_Score) {
                    // The counter grows only for games at or above the minimum score; the dialog
                    // shows every Nth such game, and a setting of 0 or less turns it off.
                    int c = SharedPrefsHelper.incrementCounter("PREF_NUM_OF_TIME_USER_FINISH_MULTICHOICE_GAME_WITH_HIGH_SCORE");
                    int every = BritannicaAppliction.getInstance().serverSettings.Config_ShareAppDialog_Every_X_Post_Game_Screen_Showed;
                    if (every > 0 && c % every == 0) {
                        new ShareAppDialog(context).show();
                    }
                }
            }
        };
        resultView = createResultView(context, inflater, container, score, coinsEarned, quizType, showShareDialogAction);

        // Private and learn-words lists hide the back button; other lists use it to continue.
        if (resultView.getBackBtn() != null && (listModel.isPrivateList || listModel.ListsMetaData.isLearnWordsList())) {
            // In my zone quiz and learn words lists, the back button is hidden.
            resultView.getBackBtn().setVisibility(View.GONE);
        } else if (resultView.getBackBtn() != null) {
            resultView.getBackBtn().setOnClickListener(continueClickListener);
        }
        resultView.getRetakeBtn().setOnClickListener(retakeClickListener);

        // When a problem list has no items left, or the list is a teaser, retake is hidden and
        // back becomes a visible review button.
        if ((listModel.ListsMetaData.type.equals("problem") && AppState.getInstance().findListMetaData(listModel.ListsMetaData.type).size <= 0)
                || listModel.ListsMetaData.isTeaser) {
            resultView.getRetakeBtn().setVisibility(View.GONE);
            if (resultView.getBackBtn() != null) {
                resultView.getBackBtn().setOnClickListener(reviewClickListener);
                resultView.getBackBtn().setVisibility(View.VISIBLE);
            }
        }

        adapter = createAdapter(resultView.getListView());

        // Restores the loading indicator when the view is rebuilt while an ad-driven action is
        // still pending.
        if (actionPending) {
            resultView.showLoading();
        } else {
            resultView.hideLoading();
        }

        return resultView.getRootView();
    }

    // This function is to show a feedback message according to the score
    protected String getFeedbackText() {
        // Ranges: below 70 gives no text, 70–79 feedback_1, 80–99 feedback_2, 100 and above
        // feedback_3; e.g. 85 gives feedback_2.
        if (score < 70) {
            return null;
        } else if (score >= 70 && score < 80) {
            return context.getString(R.string.multichoice_result_feedback_1);
        } else if (score >= 80 && score < 100) {
            return context.getString(R.string.multichoice_result_feedback_2);
        } else {
            return context.getString(R.string.multichoice_result_feedback_3);
        }
    }

    /**
     * Without ads the adapter is set directly; with ads the native ad provider attaches to the
     * list and adapter and starts loading.
     */
    private void bindAdapter() {
        ListView listView = (ListView) resultView.getListView();
        if (!Utilities.shouldShowAds()) {
            listView.setAdapter(adapter);
        } else {
            nativeAdLoader = new NativeAdProvider(UiEnums.ImageLayout.WITH_MAIN_IMAGE_WITH_SIDE_PADDING);
            nativeAdLoader.attachAdapter((Activity) context, listView, adapter);
            nativeAdLoader.startLoading(BritannicaAppliction.getInstance().serverSettings.Config_native_mopub_summary);
        }
    }

    public void onResume() {
    }

    /**
     * True from the start of an interstitial until its action runs; click handlers return early
     * while it is set.
     */
    private boolean actionPending = false;

    private void showInterstitialAndProceed(final boolean continuing) {
        actionPending = true;
        resultView.showLoading();

        SplashAdProvider.getInstance((Activity) context).showSplashAd(interstitialCallback(continuing));
    }

    /**
     * continuing picks the action to run after the ad: true opens the next quiz, false retakes.
     */
    private SplashAdProvider.SplashAdListener interstitialCallback(final boolean continuing) {
        return new SplashAdProvider.SplashAdListener() {
            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdFinished(SplashAdProvider.AdState status) {
                // When the ad ends because the activity paused, no action runs and actionPending
                // stays set.
                if (status != SplashAdProvider.AdState.FailedDueToActivityPause) {
                    if (!continuing) {
                        retakeQuiz();
                    } else {
                        openNextQuiz();
                    }
                    actionPending = false;
                }
            }

            @Override
            public boolean isActivityPaused() {
                // Lets the ad provider check whether the hosting screen is paused.
                return parentHost.isPaused();
            }
        };
    }

    /**
     * Ignored while an action is pending; otherwise sends a retake event, labelled by list name
     * for quick quizzes and by the correct count elsewhere.
     */
    protected View.OnClickListener retakeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (actionPending) {
                return;
            }
            // Analytics
            String screenName = "Game";
            if (listModel.isPrivateList) {
                screenName = "MyZoneQuiz";
            } else if (listModel.ListsMetaData.isLearnWordsList()) {
                screenName = "Vocabulary Builder";
            } else if (listModel.ListsMetaData.isQuickQuizList()) {
                screenName = "QuickQuiz";
            }
            if (listModel.ListsMetaData.isQuickQuizList()) {
                AnalyticsTracker.sendEvent(screenName, UiActions.multiChoiceRetakeClick, listModel.ListsMetaData.getName(false) + ", " + listModel.ListsMetaData.type);
            } else {
                AnalyticsTracker.sendEvent(screenName, UiActions.multiChoiceRetakeClick, "" + gameResult.GetTotalCorrectAnswers());
            }

            // Problem and user lists with no stored items get an empty-list toast instead of a
            // retake.
            if (Boolean.valueOf(Boolean.valueOf(listModel.ListsMetaData.type.equals("problem")) || listModel.ListsMetaData.type.equals("user"))
                    && AppState.getInstance().findListMetaData(listModel.ListsMetaData.type).size <= 0) {
                Toast.makeText(context, context.getString(R.string.list_empty_msg), Toast.LENGTH_SHORT).show();
            } else {
                parentHost.state.inRetake = true;
                if (shouldShowInterstitial()) {
                    showInterstitialAndProceed(false);
                } else {
                    retakeQuiz();
                }
            }
        }
    };
    /**
     * The analytics event is sent before the pending check, so it also fires for clicks that are
     * then ignored.
     */
    protected View.OnClickListener continueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Analytics
            String screenName = "Game";
            if (listModel.isPrivateList) {
                screenName = "MyZoneQuiz";
            } else if (listModel.ListsMetaData.isLearnWordsList()) {
                screenName = "Vocabulary Builder";
            }
            AnalyticsTracker.sendEvent(screenName, UiActions.changeTopic, "" + gameResult.GetTotalCorrectAnswers());

            if (actionPending) {
                return;
            }
            parentHost.state.loadingNextQuiz = true;
            if (shouldShowInterstitial()) {
                showInterstitialAndProceed(true);
            } else {
                openNextQuiz();
            }
        }
    };

    /**
     * The context must implement QuizListView; the loading indicator shows before the list
     * refresh.
     */
    private void retakeQuiz() {
        resultView.showLoading();
        ((QuizListView) context).refreshList();
    }

    private void openNextQuiz() {
        resultView.showLoading();
        ((QuizListView) context).hideProgress();
    }

    /**
     * Only hides loading; passing true leaves the view unchanged.
     */
    public void setContentShown(boolean newContentShown) {
        if (!newContentShown) {
            resultView.hideLoading();
        }
    }

    protected abstract ResultView createResultView(
            Context context, LayoutInflater inflater, ViewGroup container,
            int score, int coinsEarned, int quizType, Runnable shareRunnable);

    /**
     * Needs createView to have run first, since it uses resultView and the adapter created there.
     */
    public void bindResults() {
        bindAdapter();
        resultView.onClose();
    }

    private MoPubAdAdapter mopubAdapter;
    private BaseAdapter adapter;
    private NativeAdProvider nativeAdLoader;

    /**
     * Ignores the request and result codes and just refreshes the adapter when one exists.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Refreshes mopubAdapter when it is set, otherwise the plain adapter.
     */
    public void notifyDataChanged() {
        if (mopubAdapter != null) {
            mopubAdapter.notifyDataSetChanged();
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Tracks the subclass screen name, then asks the QuizListView context to show progress.
     */
    protected View.OnClickListener reviewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((BaseActivity) context).trackEventAction(getScreenName(v));
            ((QuizListView) context).showProgress();
        }
    };

    protected abstract String getScreenName(View v);

    /**
     * Releases only when bindAdapter took the ads path and created a loader.
     */
    public void releaseAds() {
        if (nativeAdLoader != null) {
            nativeAdLoader.release();
        }
    }
}
