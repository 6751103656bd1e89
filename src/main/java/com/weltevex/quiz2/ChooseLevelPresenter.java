/*
 * Drives a level-picker screen by loading the system word lists, sorting them into four level
 * buckets, and binding each bucket's furthest unlocked list to a ChooseLevelController. When a
 * level is tapped, the choice is saved to shared preferences and sent to analytics, and that
 * level's list is loaded. quizListCallback then either opens the quiz tab with the loaded items or
 * shows an empty-list toast. The levels array is the state shared between showLevels, which fills
 * it, and onLevelChosen, which reads it through the same index mapping. The hosting activity is
 * finished each time quizListCallback runs.
 */
package com.weltevex.quiz2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.ListTypeHelper;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.WordListFactory;
import com.weltevex.contracts.WordListView;
import com.elmerel.common.R;
import com.weltevex.views.ChooseLevelBtn;
import com.weltevex.views.ChooseLevelController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseLevelPresenter extends QuizListLoader implements WordListView, ChooseLevelBtn.LevelChooseListener {

    public ChooseLevelPresenter(View view, Context context) {
        super(null, false, true, context,true);

        chooser = new ChooseLevelController(context, view, this);
        setCallback(this);
    }

    @Override
    public void refresh() {
        // The chooser shows its loading state before the superclass reload starts, and showLevels
        // reveals the content again later.
        chooser.showLoading();
        super.refresh();
    }

    /**
     * Receives the loaded list for the chosen level, records its total item count through
     * setTotalItems, and launches the quiz only when the list has at least one dictionary item.
     */
    protected TaskListener quizListCallback = new TaskListener() {
        @Override
        public void onTaskFinished(Task task) {
            Object results = task.getResult();
            // Starts at a non-positive value, so a result that is not a QuizListItemsModel takes
            // the empty-list toast branch.
            int frequentItemCount = -999;
            QuizListItemsModel result = null;
            if (results instanceof QuizListItemsModel) {
                result = (QuizListItemsModel) results;
                setTotalItems(result.ListsMetaData.ID, result.ListsMetaData.size, result.ListsMetaData);
                frequentItemCount = result.ListDictionaryItem != null ? result.ListDictionaryItem.size() : 0;
            }
            if (frequentItemCount > 0) {
                SharedPrefsHelper.getString("levelChosen", "");
                chooser.showLoading();

                Intent intent = new Intent();
                // The whole model is kept in AppState under its ID, and only that ID travels in
                // the intent extra, so the quiz screen must look it up there.
                AppState.getInstance().CurrentQuizListItemsModel.put(result.ID, result);
                intent.putExtra("EXTRA_WORDS_LIST", result.ID);
                launchQuizWithIntent(context, result.ListsMetaData.ID, null, UiEnums.ActivityTarget.QuizTabActivity, false, intent);

            } else {
                Toast.makeText(context, context.getString(R.string.list_empty_msg), Toast.LENGTH_SHORT).show();
            }
            ((BaseActivity) context).finish();
        }
    };


    ChooseLevelController chooser;

    @Override
    protected void loadSystemLists() {
        // The listener's hashCode serves as the loader's task id, and the request is kept in the
        // inherited systemRequest field.
        systemRequest = WordListFactory.createListLoader(systemListener, systemListener.hashCode(), "", context);
        systemRequest.execute();
    }


    /**
     * Holds one current list per level bucket, indexed like the buckets in showLevels; a slot is
     * null when its bucket is empty or its first list is locked.
     */
    WordListsMetaDataModel[] levels = new WordListsMetaDataModel[4];

    @Override
    public void showLevels() {
        // Four buckets, one per level index returned by ListTypeHelper.indexOfListType for
        // "system".
        ArrayList<WordListsMetaDataModel>[] levelsArray = new ArrayList[4];
        levelsArray[0] = new ArrayList<>();
        levelsArray[1] = new ArrayList<>();
        levelsArray[2] = new ArrayList<>();
        levelsArray[3] = new ArrayList<>();
        for (WordListsMetaDataModel list : remoteLists) {
            if (list.isQuickQuizList())
                continue;

            Log.d("choose level", String.valueOf(ListTypeHelper.indexOfListType(list.type, "system")));

            // indexOfListType must return 0 to 3 here, or the bucket lookup throws.
            levelsArray[ListTypeHelper.indexOfListType(list.type, "system")].add(list);
        }

        for (ArrayList<WordListsMetaDataModel> levelArray : levelsArray) {
            // Lock state is applied after sorting, so it sees each bucket in its natural order.
            Collections.sort(levelArray);
            applyLockState(levelArray);
        }

        // the current level is the last unlocked list before the first locked one
        int i = 0;
        for (ArrayList<WordListsMetaDataModel> levelArray : levelsArray) {
            WordListsMetaDataModel currentLevel = null;
            // For a bucket locked as [open, open, locked, open], the loop stops at the third list
            // and keeps the second; the fourth is never reached.
            for (WordListsMetaDataModel list : levelArray) {
                if (list.isLocked)
                    break;
                else
                    currentLevel = list;
            }
            levels[i++] = currentLevel;
            // i was already incremented on the line above, so i - 1 is the bucket just filled;
            // null current levels are bound too.
            chooser.bindLevel(i - 1, currentLevel);
        }

        // The Handler posts to the calling thread's looper and reveals the bound content after 300
        // ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                chooser.revealContent();
            }
        }, 300);
    }

    @Override
    public void onLevelChosen(ChooseLevelBtn btn) {
        String level = String.valueOf(btn.getLevel());
        SharedPrefsHelper.putString("levelChosen", level);
        SharedPrefsHelper.putBoolean("PREF_SHOW_CHOOSE_LEVEL_ACTIVITY", false);
        // Both preference writes are saved together by this single commit.
        SharedPrefsHelper.commit();

        AnalyticsTracker.sendEvent("Vocabulary Builder", AnalyticsTracker.UiActions.levelSelection,
                "level=" + level + ",round=" + btn.getListTitle());

        // This uses the same mapping as showLevels, so the tapped level reads the list bound to
        // that slot.
        int index = ListTypeHelper.indexOfListType(level, "system");
        WordListsMetaDataModel list = this.levels[index];
        // The list's ID doubles as the task id, and the result goes to quizListCallback, which
        // launches the quiz or shows the toast and then finishes the activity.
        WordListFactory.createWordListLoader(list, quizListCallback, list.ID, false, context).execute();
    }

    /**
     * The WordListView loading, list, title and retry hooks do nothing here; loading is shown
     * through chooser instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showLists(List<WordListsMetaDataModel> result) {

    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onRetry() {

    }


}
