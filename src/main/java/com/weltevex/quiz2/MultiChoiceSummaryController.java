/*
 * Builds the end-of-quiz summary for a multiple-choice game. The constructor computes the
 * percentage correct, records each item's result, builds the answers JSON, decides whether this
 * run earns a top score and starts the server save. The save callback waits on the session
 * executor until createResultView sets listReady, then posts back through a Handler to update
 * teasers and maybe show a toast. The summary view gets share, list-end scroll and next-button
 * listeners, and the share listener picks its text by list kind, score and locale.
 */
package com.weltevex.quiz2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.Language;
import com.elmerel.common.models.ListUpdateModel;
import com.elmerel.common.models.MultiChoiceItemResult;
import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.models.UserDetails;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AnalyticsTracker.UserActions;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.GameSyncManager;
import com.elmerel.common.modules.ListTypeHelper;
import com.elmerel.common.modules.PersonalQuizzesTeaserCreator;
import com.elmerel.common.modules.SaveMultiChoiceResultTask;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.utilities.Utilities;
import com.weltevex.adapters.QuizListAdapter;
import com.weltevex.views.MultiChoiceSummaryView;
import com.weltevex.views.QuizController;
import com.weltevex.views.ResultView;
import com.weltevex.views.WordListView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiChoiceSummaryController extends QuizResultController {
    public String answersJson = ""; // the quiz answers as JSON, sent to the server
    /**
     * Raw correct-answer percentage over the list size, passed unrounded to the summary view.
     */
    private float percentage;
    private boolean isTopScore;
    /**
     * Rounded percentage, set only by evaluateTopScore when there is at least one correct answer
     * and a non-empty list.
     */
    private int percentScore = 0;
    /**
     * Counts list-end toasts so the scroll listener shows that toast once per controller.
     */
    private int scrollToastCount = 0;
    /**
     * Non-null only for "problem" lists, where it collects the MelingoIDs of items answered
     * correctly.
     */
    private List<Integer> problemItemIds;
    // read by a background thread that waits until the view is created
    private volatile boolean listReady = false;
    /**
     * Captured in the constructor before prepareResults commits this run's totals, so it reflects
     * stored results from before this run.
     */
    private boolean wasUnlocked = false;

    public MultiChoiceSummaryController(Context context, QuizController parentHost, QuizListItemsModel listModel, int score) {
        super(context, parentHost, listModel, score);

        // Float division: 7 correct of 10 gives 70.0; a size of zero gives Infinity, or NaN when
        // there are also zero correct answers.
        percentage = (float) gameResult.GetTotalCorrectAnswers() / listModel.ListsMetaData.size * 100;
        // Must run before prepareResults, which commits the totals this check would otherwise
        // read.
        wasUnlocked = isQuizUnlocked(listModel);

        if (listModel.ListsMetaData.type.equals("problem")) {
            problemItemIds = new ArrayList<Integer>();
        }

        // Order matters: prepareResults fills answersJson and commits totals, which
        // evaluateTopScore reads and saveResultsToServer sends.
        prepareResults();
        evaluateTopScore();
        saveResultsToServer();
        buildScoreParams();
    }

    private void buildScoreParams() {
        Map<String, Object> formValues = new HashMap<String, Object>();
        formValues.put("Score", score);
    }

    /**
     * Example: 8 correct of 10 gives 80.0, so percentScore is 80, and isTopScore becomes true if
     * 80 reaches AppConfig.defaultRequestCode and the list was not already unlocked. With zero
     * correct answers or a zero size, both fields keep their defaults.
     */
    private void evaluateTopScore() {
        int correctAnswers = gameResult.GetTotalCorrectAnswers();
        if (correctAnswers > 0 && listModel.ListsMetaData.size > 0) {
            float ddd = (float) correctAnswers / listModel.ListsMetaData.size * 100f;
            // A top score needs list locking on, a list of a vocabulary level (only those lock),
            // the threshold reached, and the list not already unlocked.
            if (AppConfig.listLockingEnabled && listModel.ListsMetaData.isLearnWordsList() && ddd >= AppConfig.defaultRequestCode && !wasUnlocked) {
                isTopScore = true;
            }
            // Math.round on a float returns an int, so 66.67 becomes 67.
            percentScore = Math.round(ddd);
        }
    }

    /**
     * Does nothing for an empty list or a user who is not logged in; otherwise sends answersJson
     * with a listener that does UI work once the summary view exists.
     */
    private void saveResultsToServer() {
        if (listModel.ListDictionaryItem.size() == 0) {
            return;
        }

        // Reads the extra from the launching intent, so the context must be an Activity.
        String barSubTitle = ((Activity) context).getIntent().getExtras().getString("barSubTitle");

        if (AppState.getInstance().getUserDetails().isLoggedInUser()) {
            final SaveMultiChoiceResultTask task = new SaveMultiChoiceResultTask(true, "problem", answersJson, new TaskListener() {
                @Override
                public void onTaskFinished(Task task) {
                    final Task finalTask = task;
                    // Created inside onTaskFinished, so it binds to the Looper of the thread
                    // running that callback and later work is posted back there.
                    final Handler handler = new Handler();

                    // The wait runs on the session executor so it does not hold up the thread that
                    // finished the task.
                    BritannicaAppliction.getSession().post(new Runnable() {
                        @Override
                        public void run() {
                            // Spins until createResultView sets listReady; the field is volatile
                            // so this thread sees the write.
                            while (!listReady) {
                            }

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A cancelled task skips the teaser update and the toast.
                                    if (!finalTask.isCancelled()) {
                                        if (problemItemIds != null) {
                                            PersonalQuizzesTeaserCreator.getInstance().changeTeaserIfListed(context, "problem", problemItemIds);
                                        }

                                        // The mistakes-saved toast appears only when the unlock
                                        // message is not showing, the list has mistakes and the
                                        // list is not a "problem" list.
                                        if (!((MultiChoiceSummaryView) resultView).unlockVisible) {
                                            if (listModel.thereAreMistakes() && !listModel.ListsMetaData.type.equals("problem")) {
                                                Toast.makeText(BritannicaAppliction.getInstance(), BritannicaAppliction.getInstance().getString(R.string.multi_choice_summary_mistakes_are_saved_msg), Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    });
                }
            }, 0L);

            task.execute();
        }
    }

    /**
     * Building the JSON also records every item's result, so commitTotals runs only after all
     * items are recorded.
     */
    private void prepareResults() {
        answersJson = createJsonStringParams(false);

        // Commit the totals
        commitTotals();
    }

    /**
     * Produces e.g.
     * {"entries":[{"ID":"5","title":"cat","correct":"true"},{"ID":"9","title":"dog","correct":"false"}]};
     * an empty list gives {"entries":[]}. Only the title is escaped with JSONObject.quote, and ID
     * and correct are written as quoted strings. On any exception it returns an empty string, even
     * though items processed before the failure have already been recorded.
     */
    private String createJsonStringParams(boolean checkForInternet) {
        String jsonStringParams = "";
        try {
            // True until the first item is written, so a comma goes before every item except the
            // first.
            boolean firstMemberAdded = true;
            StringBuilder sbJsonStringParams = new StringBuilder("{\"entries\":[");
            String id;
            String title;
            String itemResult;
            List<QuizItemModel> questions = listModel.ListDictionaryItem;
            // Fetched once, filled across the loop and saved after it, so the list is saved and
            // synced once per quiz rather than per item.
            ListUpdateModel listUpdates = AppState.getInstance().getUserDetails().getListUpdateModel(listModel.ListsMetaData);
            for (QuizItemModel quizItem : questions) {
                id = "{\"ID\":\"" + quizItem.MelingoID + "\",";
                title = "\"title\":" + JSONObject.quote(quizItem.Title) + ",";
                itemResult = "\"correct\":\"" + quizItem.ItemResult.IsExpected + "\"}";

                if (!firstMemberAdded) {
                    sbJsonStringParams.append(",");
                }
                firstMemberAdded = false;

                sbJsonStringParams.append(id);
                sbJsonStringParams.append(title);
                sbJsonStringParams.append(itemResult);

                // Update user item's results
                recordItemResult(quizItem);

                // Update the user's list updates list
                if (AppState.getInstance().getUserDetails().isLoggedInUser()) {
                    // Each item lands in exactly one of the correct or wrong sets, chosen by
                    // IsExpected.
                    if (quizItem.ItemResult.IsExpected)
                        listUpdates.addCorrect(quizItem.MelingoID);
                    else
                        listUpdates.addWrong(quizItem.MelingoID);
                }
            }
            sbJsonStringParams.append("]}");
            jsonStringParams = sbJsonStringParams.toString();

            // Save the user's list updates list and sync
            // the user's vocabularies with the server
            if (AppState.getInstance().getUserDetails().isLoggedInUser()) {
                // Save comes before the sync so the sync works from the updated list.
                AppState.getInstance().getUserDetails().saveListUpdateList();
                GameSyncManager.getInstance().syncVocabulary(null);
            }

        } catch (Exception ex) {
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), ex);
            Log.e("MultiChoiceSummaryController.createJsonStringParams ", "create json", ex);
        }

        return jsonStringParams;
    }

    /**
     * Merges into the per-item map keyed by NodeID, creating an entry when none exists. Correct is
     * sticky: an item once answered correctly stays correct, e.g. stored true plus a wrong answer
     * now still gives true.
     */
    private void recordItemResult(QuizItemModel item) {
        MultiChoiceItemResult itemResult = (MultiChoiceItemResult) gameResult.getDicItemResults().get(item.NodeID);
        if (itemResult == null) {
            itemResult = new MultiChoiceItemResult();
            itemResult.ID = item.NodeID;
        }

        itemResult.Correct = item.ItemResult.IsExpected || itemResult.Correct;

        if (listModel.ListsMetaData.type.equals("problem")) {
            if (item.ItemResult.IsExpected) {
                // Each correctly answered problem item is collected for the teaser update and
                // lowers the stored problem item count by one.
                problemItemIds.add(item.MelingoID);
                UserDetails.updateItemsCount(-1, "problem");
            }
        }

        // Put runs for existing entries too, which is harmless since the key is unchanged.
        gameResult.getDicItemResults().put(itemResult.ID, itemResult);
    }

    private void commitTotals() {
        gameResult.setTotalCorrectAnswers();
        AppState.getInstance().GamesResults.saveResults();
    }

    /**
     * Sends a share analytics event, then builds a share text chosen by list kind, score and
     * locale and starts a share chooser.
     */
    View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Analytics
            String screenName = "Game";
            if (listModel.isPrivateList) {
                screenName = "MyZoneQuiz";
            } else if (listModel.ListsMetaData.isLearnWordsList()) {
                screenName = "Vocabulary Builder";
            }
            AnalyticsTracker.sendEvent(screenName, "ShareQuizAction", listModel.ListsMetaData.getName(false) + ", " + listModel.ListsMetaData.type,
                    -999L, new AnalyticsTracker.Dimension[]{AnalyticsTracker.Dimension.createLanguageDimension()});

            String shareText;
            if (!listModel.ListsMetaData.isPrivateList()) {
                StringBuilder correctAnswers = new StringBuilder();
                for (QuizItemModel item : listModel.ListDictionaryItem) {
                    // Only items whose last answer was TriState.True are gathered.
                    if (item.LastAnswerResult == UiEnums.TriState.True) {
                        correctAnswers.append(item.Title + ", ");
                    }
                }

                // Removes the trailing ", " left after the last title.
                if (correctAnswers.length() > 2) {
                    correctAnswers.delete(correctAnswers.length() - 2, correctAnswers.length());
                }

                String categoryName = ListTypeHelper.getCategoryTitle(BritannicaAppliction.getInstance(), listModel.ListsMetaData.type, "system");
                // Example: score 100 with isTopScore skips the first branch and, outside Hebrew,
                // uses the perfect-result text; score 90 with isTopScore uses the open text.
                if (isTopScore && score != 100) {
                    shareText = context.getString(R.string.quiz_share_body_open, score, listModel.ListsMetaData.getName(true), categoryName);
                } else if (score == 100 && AppConfig.localLanguage != Language.Hebrew) {
                    shareText = context.getString(R.string.quiz_share_body_perfect_result, score, listModel.ListsMetaData.getName(true), categoryName);
                } else {
                    shareText = context.getString(R.string.quiz_share_body, score, listModel.ListsMetaData.getName(true), categoryName);
                }
            } else {
                // Hebrew and Spanish fill in score and list name; other locales use the string
                // without arguments.
                if (AppConfig.localLanguage == Language.Hebrew) {
                    shareText = context.getString(R.string.quiz_my_zone_share_body, score, listModel.ListsMetaData.getName(true));
                } else if (AppConfig.localLanguage == Language.Spanish) {
                    shareText = context.getString(R.string.quiz_my_zone_share_body, score, listModel.ListsMetaData.getName(true));
                } else {
                    shareText = context.getString(R.string.quiz_my_zone_share_body);
                }
            }

            // The URL is appended straight after the text, with no separator.
            if (AppConfig.localLanguage == Language.Spanish) {
                shareText = shareText + getShareUrl();
            }

            Intent shareIntent = Utilities.createShareIntent(shareText, context.getString(R.string.quiz_share_subject));
            context.startActivity(shareIntent);
        }
    };

    /**
     * Returns true when locking is off or the list is private, or when the stored correct share
     * reaches AppConfig.defaultRequestCode. Otherwise it returns the isUnlocked flag of the stored
     * result for the list's nextId.
     */
    private boolean isQuizUnlocked(QuizListItemsModel item) {
        if (!AppConfig.listLockingEnabled || item.ListsMetaData.isPrivateList()) {
            return true;
        }

        int correctAnswers = AppState.getInstance().GamesResults.getResultForList(item.ListsMetaData, false).GetTotalCorrectAnswers();
        if (correctAnswers > 0 && item.ListsMetaData.size > 0) {
            float ddd = (float) correctAnswers / item.ListsMetaData.size * 100f;
            if (ddd >= AppConfig.defaultRequestCode) {
                return true;
            }
        }

        // The double negation reduces to the isUnlocked value itself.
        return !(!AppState.getInstance().GamesResults.getResult(item.ListsMetaData.nextId, UiEnums.GameType.getGameType(item.ListsMetaData), true).isUnlocked);

    }

    /**
     * Builds the summary view, hides retake for teaser lists, adds the list-end toast listener and
     * wires the next button to continueClickListener. listReady is set last so the waiting save
     * callback sees a fully built view.
     */
    @Override
    protected ResultView createResultView(Context context, LayoutInflater inflater, ViewGroup container, int score, int coinsEarned, int quizType, Runnable shareRunnable) {
        MultiChoiceSummaryView summaryView = new MultiChoiceSummaryView(context, parentHost, inflater,
                container, score, coinsEarned, getFeedbackText(), listModel, quizType, isTopScore, percentage, shareRunnable);
        summaryView.setShareClickListener(shareClickListener);
        if (listModel.ListsMetaData.isTeaser) {
            summaryView.getRetakeBtn().setVisibility(View.GONE);
        }

        ListView listView = (ListView) summaryView.getListView();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int clicksCount = SharedPrefsHelper.getIntOrSentinel("favorite_click_counter");
                // Example: 20 items with first visible 12 and 8 visible sums to 20, so the last
                // row is on screen. The toast also needs no earlier toast, fewer than 2 favorite
                // clicks and no top score.
                if (scrollToastCount < 1 && firstVisibleItem + visibleItemCount == totalItemCount && clicksCount < 2 && !isTopScore) {
                    Toast.makeText(MultiChoiceSummaryController.this.context, R.string.multi_choice_summary_list_end_toast, Toast.LENGTH_SHORT).show();
                    scrollToastCount++;
                }
            }
        });

        summaryView.getNextBtn().setOnClickListener(continueClickListener);

        listReady = true;

        return summaryView;
    }

    /**
     * Used by reviewClickListener as the tracked action name.
     */
    @Override
    protected String getScreenName(View v) {
        return UserActions.multiChoiceSelectCategoryClick;
    }

    /**
     * Wraps the quiz items in a QuizListAdapter and installs a VisibleRangeScrollListener on the
     * same ListView.
     */
    @Override
    protected BaseAdapter createAdapter(ViewGroup listView) {
        QuizListAdapter adapter = new QuizListAdapter(context, R.layout.translation_from_english_results_list_item, listModel.ListDictionaryItem, true, listModel);
        ((ListView) listView).setOnScrollListener(new WordListView.VisibleRangeScrollListener(adapter));
        return adapter;
    }

    /**
     * Host comes from the host_name resource; private lists use /MyZone/<type>/multichoice, others
     * /GameList/Vocabulary/<ID>/multichoice.
     */
    @Override
    protected String getShareUrl() {
        if (listModel.ListsMetaData.isPrivateList()) {
            return "http://" + context.getString(R.string.host_name) + "/MyZone/" + listModel.ListsMetaData.type + "/multichoice";
        } else {
            return ("http://" + context.getString(R.string.host_name)) +
                    "/GameList/Vocabulary/" + String.valueOf(listModel.ListsMetaData.ID) +
                    "/multichoice";
        }
    }
}
