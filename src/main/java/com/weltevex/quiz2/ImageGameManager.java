/*
 * Tracks progress through an image quiz made of categories, each loaded as a list of questions,
 * and keeps the current category and question indices in shared preferences so a later session
 * resumes there. start loads the category metadata, syncing first for logged-in users unless a
 * teaser item came in the intent. metaLoadCallback then either serves the teaser alone or loads
 * the current category's questions through quizLoadCallback. On that list path, the registered
 * QuestionListener gets one ready question per start, loadQuestions or restart call. nextQuestion
 * then advances within the category and returns null at its end, after which restart moves to the
 * next category, wrapping back to the first.
 */
package com.weltevex.quiz2;

import android.content.Context;
import android.content.Intent;

import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.models.ImageGameMetaModel;
import com.elmerel.common.models.ImageGameModel;
import com.elmerel.common.models.ImageGameQuizItem;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.ImageGameLoader;
import com.elmerel.common.modules.ImageGameSyncTask;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.utilities.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageGameManager {
    /**
     * Set by start when the intent carries a "teaser" extra, and cleared only when nextQuestion
     * passes the teaser item.
     */
    private boolean fromTeaser = false;
    /**
     * Both indices are restored from preferences in the constructor and again after each completed
     * sync in syncThenRun.
     */
    private int questionIndex = 0;
    private int categoryIndex = 0;
    private List<ImageGameMetaModel> categories;
    private List<ImageGameQuizItem> quizItems;
    private final Context context;
    /**
     * Deserialized with Gson from the intent's "teaser" extra, and compared by reference in
     * nextQuestion.
     */
    private ImageGameQuizItem teaserItem;

    public ImageGameManager(Context context) {
        this.context = context;
        questionIndex = SharedPrefsHelper.getInt("IMAGE_GAME_CURRENT_QUESTION", 0);
        categoryIndex = SharedPrefsHelper.getInt("IMAGE_GAME_CURRENT_CATEGORY", 0);
    }


    private ImageGameLoader.ImageGameMetaCallback metaLoadCallback = new ImageGameLoader.ImageGameMetaCallback() {

        @Override
        public void onMetaLoaded(List<ImageGameMetaModel> metas) {
            // Categories are set before either branch runs, because nextCategoryIndex,
            // getOverallPosition and the list loaders all read them.
            categories = metas;
            if (fromTeaser) {
                quizItems = new ArrayList<>();
                quizItems.add(teaserItem);
                questionIndex = 0;
                ImageGameMetaModel imageGameMetaModel = null;
                // The last category whose ListId matches the teaser wins; if none matches, the
                // listener receives null metadata.
                for (ImageGameMetaModel meta : categories) {
                    if (meta.ListId == teaserItem.getListID()) {
                        imageGameMetaModel = meta;
                    }
                }

                // Unlike the list path, this does not clear callback after delivering.
                callback.onQuestionReady(imageGameMetaModel, teaserItem);
            } else {
                ImageGameLoader.loadImageGameList(quizLoadCallback, categories.get(categoryIndex));
            }
        }
    };

    private ImageGameLoader.ImageGameListCallback quizLoadCallback = new ImageGameLoader.ImageGameListCallback() {

        @Override
        public void onListLoaded(List<ImageGameModel> models) {

            quizItems = new ArrayList<>();

            for (ImageGameModel model : models) {
                quizItems.add(new ImageGameQuizItem(model, categories.get(categoryIndex)));
            }
            // Clamps a stored index to the last question; for example, a saved index of 12 with 10
            // questions becomes 9. The list must be non-empty, or the get below is called with -1.
            questionIndex = Math.min(questionIndex, models.size() - 1);
            ImageGameQuizItem quizItem = quizItems.get(questionIndex);
            // If indexOf finds the teaser in this category, a copy placed after the current
            // question is removed so the run skips it, while a copy at the current question is
            // skipped by advancing.
            if (teaserItem != null) {
                int teaserPosition = quizItems.indexOf(teaserItem);
                if (teaserPosition != -1) {
                    if (teaserPosition > questionIndex) {
                        quizItems.remove(teaserPosition);
                    } else if (teaserPosition == questionIndex) {
                        quizItem = nextQuestion();
                        if (quizItem == null) {
                            // At the category's end, control passes to restart with the same
                            // listener, which loads the next category and delivers its question
                            // instead.
                            restart(callback);
                            return;
                        }
                    }
                }
            }

            // The callback is delivered once and then cleared, so a later reload in this object
            // only notifies a listener passed in again.
            if (callback != null) {
                callback.onQuestionReady(categories.get(categoryIndex), quizItem);
                callback = null;
            }

            // This reads questionIndex after any advance above, so the stored ID matches the
            // question actually served.
            SharedPrefsHelper.putInt("IMAGE_GAME_CURRENT_QUESTION_ID", quizItems.get(questionIndex).getImageGameModel().ID);
            if(AppState.getInstance().getUserDetails().isLoggedInUser())
                new ImageGameSyncTask().execute();
        }


    };
    private QuestionListener callback;

    public void start(Intent intent, QuestionListener callback) {
        // A teaser extra switches start to the teaser path for this and later calls, until
        // nextQuestion clears fromTeaser.
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("teaser")) {
            teaserItem = GsonUtils.getGson().fromJson(intent.getExtras().getString("teaser"), ImageGameQuizItem.class);
            fromTeaser = true;
        }

        this.callback = callback;
        // Only the normal path syncs first; the teaser path loads metadata at once, without
        // reloading the stored indices.
        if(!fromTeaser)
            syncThenRun(new Runnable() {
                @Override
                public void run() {
                    ImageGameLoader.loadImageGameMeta(metaLoadCallback);
                }
            });
        else
            ImageGameLoader.loadImageGameMeta(metaLoadCallback);
    }

    private void syncThenRun(final Runnable action) {
        if(AppState.getInstance().getUserDetails().isLoggedInUser())
            new ImageGameSyncTask(new TaskListener() {
                @Override
                public void onTaskFinished(Task task) {
                    // A cancelled sync keeps the in-memory indices, but the action still runs in
                    // every case.
                    if(!task.isCancelled()) {
                        questionIndex = SharedPrefsHelper.getInt("IMAGE_GAME_CURRENT_QUESTION", 0);
                        categoryIndex = SharedPrefsHelper.getInt("IMAGE_GAME_CURRENT_CATEGORY", 0);
                    }
                    action.run();
                }
            }).execute();
        else
            action.run();
    }

    public void loadQuestions(QuestionListener callback){
        this.callback = callback;
        // Only the question index is reread right away; the category index changes only if the
        // sync completes. categories must already be loaded by start.
        questionIndex = SharedPrefsHelper.getInt("IMAGE_GAME_CURRENT_QUESTION", 0);
        syncThenRun(new Runnable() {
            @Override
            public void run() {
                ImageGameLoader.loadImageGameList(quizLoadCallback, categories.get(categoryIndex));
            }
        });
    }

    public void restart(QuestionListener callback) {
        // With 3 categories, an index of 2 wraps to 0, and that wrap sets the IMAGE_GAME_RESET
        // preference.
        categoryIndex = nextCategoryIndex();
        if (categoryIndex == 0) {
            SharedPrefsHelper.putBoolean("IMAGE_GAME_RESET", true);
        }
        this.callback = callback;
        questionIndex = 0;
        ImageGameLoader.loadImageGameList(quizLoadCallback, categories.get(categoryIndex));
    }


    public boolean isFromTeaser() {
        return fromTeaser;
    }

    //returns null when there is no next question in the current run
    public ImageGameQuizItem nextQuestion() {
        // The check is by reference: the teaser is dropped and fromTeaser cleared, and null
        // signals the end of this run.
        if (fromTeaser && quizItems.get(questionIndex) == teaserItem) {
            quizItems.remove(teaserItem);
            fromTeaser = false;
            return null;
        } else {
            questionIndex++;
            if (quizItems.size() <= questionIndex) {
                // Only the preferences move to the next category, while the in-memory
                // categoryIndex stays until restart advances it.
                SharedPrefsHelper.putInt("IMAGE_GAME_CURRENT_CATEGORY", nextCategoryIndex());
                SharedPrefsHelper.putInt("IMAGE_GAME_CURRENT_QUESTION", 0);
                return null;
            }
            ImageGameQuizItem item = quizItems.get(questionIndex);
            // The stored question index comes from the item's Order minus one rather than its list
            // position; for example, Order 5 is stored as 4.
            SharedPrefsHelper.putInt("IMAGE_GAME_CURRENT_QUESTION", item.getImageGameModel().Order - 1);
            SharedPrefsHelper.putInt("IMAGE_GAME_CURRENT_QUESTION_ID", item.getImageGameModel().ID);
            if(AppState.getInstance().getUserDetails().isLoggedInUser())
                new ImageGameSyncTask().execute();
            return item;
        }
    }

    //if last category this returns 0
    protected int nextCategoryIndex() {
        // With 3 categories, index 0 gives 1, index 1 gives 2 and index 2 gives 0.
        return categories.size() > (categoryIndex + 1) ? categoryIndex + 1 : 0;
    }

    public void showResult(ImageGameLoader.ImageCallback imageResultCallback, boolean blur) {
        // Loads the image of the current question, blurred or not, and passes it to the given
        // callback.
        ImageGameLoader.loadImageBlur(context, imageResultCallback, quizItems.get(questionIndex).getImageGameModel(), blur);
    }


    public int getQuestionNumber() {

        return questionIndex + 1;
    }

    public int getQuestionCount() {
        return quizItems.size();
    }

    public int getOverallPosition() {
        // This adds the ListSize of every earlier category to the position inside the current one.
        // For example, with sizes [10, 8, 12], category 2 and question index 3, it returns 18 + 4
        // = 22. For a teaser, the category is found by indexOf; if none is found, only the
        // teaser's Order is returned.
        int categoryPosition = fromTeaser ? categories.indexOf(teaserItem.getImageGameMetaModel()) : categoryIndex;
        int questionPosition = 0;
        for (int i = 0; i < categoryPosition; i++) {
            questionPosition += categories.get(i).ListSize;
        }
        questionPosition += fromTeaser ? teaserItem.getImageGameModel().Order : questionIndex + 1;
        return questionPosition;
    }

    public boolean isLastCategory() {
        return categories.size() == categoryIndex + 1;
    }

    public interface QuestionListener {
        public void onQuestionReady(ImageGameMetaModel meta, ImageGameQuizItem item);
    }
}
