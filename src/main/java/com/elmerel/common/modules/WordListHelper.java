/*
 * Static helpers that load word lists, filter them through a caller's ListSelectionCallback, sort
 * them in the order set for the caller's key, and open quizzes for them. Loads are async tasks:
 * SortedListCallback filters, sorts and optionally adds total correct answers before calling
 * onResult. openNextList loads the lists when none are given, then opens the quiz for the list
 * after the current one.
 */
package com.elmerel.common.modules;

import android.content.Context;

import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.ListTypeModel;
import com.elmerel.common.models.MultiChoiceGameResult;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.models.WordListsMetaDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WordListHelper {

    /**
     * Used by openNextList: the title serves as the list-type key, matches filters the lists, and
     * onQuizReady receives the lists and the opened quiz.
     */
    public interface WordListSelector {
        String getTitle();
        boolean matches(WordListsMetaDataModel list);
        void onQuizReady(List<WordListsMetaDataModel> lists, QuizListItemsModel cqm);
    }

    static class SortedListCallback implements TaskListener {

		ListSelectionCallback selector;
        List<Integer> excludedFromPreviousList;
        boolean loadResults;

        SortedListCallback(ListSelectionCallback callback, List<Integer> excludedLists, boolean loadResults) {
            this.selector = callback;
            this.excludedFromPreviousList = excludedLists;
            this.loadResults = loadResults;
        }

        @Override
        public void onTaskFinished(final Task task) {
            final List<WordListsMetaDataModel> filteredList = new ArrayList<WordListsMetaDataModel>();

            for (WordListsMetaDataModel list : (List<WordListsMetaDataModel>)task.getResult()) {
                // A list must pass accepts and must not have its ID in the excluded ids; a null
                // exclusion list excludes nothing.
                if (selector.accepts(list) && (excludedFromPreviousList == null || (excludedFromPreviousList != null && !excludedFromPreviousList.contains(list.ID)))) {
                    filteredList.add(list);
                }
            }

            // The configured ListType array for the selector's key gives the type order used for
            // sorting.
            final List<String> sortedTypes = Arrays.asList(((ListTypeModel) ListTypeHelper.getListTypes().get(selector.getKey())).ListType);

            Collections.sort(filteredList, new Comparator<WordListsMetaDataModel>() {
                @Override
                public int compare(WordListsMetaDataModel lhs, WordListsMetaDataModel rhs) {
                    // Lists are ordered by where their type sits in that array, then by the
                    // model's own order. A type not in the array gets -1 and sorts before all
                    // listed types.
                    int res = sortedTypes.indexOf(lhs.type) - sortedTypes.indexOf(rhs.type);
                    if (res != 0) {
                        return res;
                    } else {
                        return lhs.compareTo(rhs);
                    }
                }
            });

            if (loadResults) {
	            attachTotalCorrect(filteredList);
            }
	        selector.onResult(filteredList);
        }
    }

    /**
     * For each list that has a stored game result, computes its total correct answers into
     * TotalCorrectAnswer, then clears the result's per-item entries.
     */
    static private void attachTotalCorrect(List<WordListsMetaDataModel> filteredList) {
	    for (WordListsMetaDataModel list : filteredList) {
		    MultiChoiceGameResult result = AppState.getInstance().GamesResults.getResult(list.ID, UiEnums.GameType.getGameType(list), true);
		    if (result != null) {

			    result.initDictionaryResult();
			    list.TotalCorrectAnswer = result.GetTotalCorrectAnswers();
			    result.lstItemsResult.clear();
		    }
	    }
    }

    public interface QuizCallback {
        void onComplete(QuizListItemsModel data);
    }

    public interface ListSelectionCallback {
        String getKey();
        void onResult(List<WordListsMetaDataModel> data);
        boolean accepts(WordListsMetaDataModel data);
    }

    // loads the word lists accepted by the callback, sorted by list type
    public static void loadWordLists(
            final Context ctx,
            final ListSelectionCallback listCallback,
            boolean loadResults) {

        loadFilteredWordLists(ctx, listCallback,null,loadResults);
    }

    public static void loadFilteredWordLists(
            final Context ctx,
            final ListSelectionCallback listCallback,
            final List<Integer> excludedFromPreviousList,
            boolean loadResults) {

        TaskListener list = new SortedListCallback(listCallback, excludedFromPreviousList,loadResults);
        // The selector's key picks which lists the loader fetches, and SortedListCallback receives
        // them.
        Task loaderDefault = WordListFactory.createListLoader(list, 0L, listCallback.getKey(), ctx);
        loaderDefault.execute();
    }

    public static void openQuiz(final Context ctx, final WordListsMetaDataModel wordList, final QuizCallback callback) {
        openQuizWithOptions(ctx, wordList, null, callback);
    }

    public static void openQuizWithOptions(Context ctx, final WordListsMetaDataModel wordList, WordListFactory.WordListParams options, final QuizCallback callback) {

        // Totals and the game item count are set on the list before its quiz loads.
        attachTotalCorrect(Arrays.asList(wordList));
        setTotalGameItems(wordList);

        TaskListener taskCallback = new TaskListener() {
            @Override
            public void onTaskFinished(Task task) {
                QuizListItemsModel quiz = (QuizListItemsModel) task.getResult();
                callback.onComplete(quiz);
            }
        };

        Task task = WordListFactory.createWordListLoaderWithParams(wordList, taskCallback, 0, false, ctx, options);
        task.execute();
    }

    public static void openNextList(final Context ctx, List<WordListsMetaDataModel> list, final WordListsMetaDataModel currentList, final WordListSelector callback) {
        if (list == null) {
            // With no list given, loads the matching lists with totals and calls this method again
            // with them.
            loadWordLists(ctx, new ListSelectionCallback() {
                @Override
                public void onResult(List<WordListsMetaDataModel> data) {
                    openNextList(ctx, data, currentList, callback);
                }

                @Override
                public boolean accepts(WordListsMetaDataModel data) {
                    return callback.matches(data);
                }

                @Override
                public String getKey() {
                    return callback.getTitle();
                }
            }, true);
            return;
        }

        // Finds the current list by ID; the next one wraps around. Example with 5 lists: index 4
        // opens list 0. If the ID is absent, index ends at 5 and list 1 opens.
        int index = 0;
        for (WordListsMetaDataModel t : list) {
            if (t.ID == currentList.ID) {
                break;
            }
            index++;
        }
        final List<WordListsMetaDataModel> listsForListener = list;
        final WordListSelector selector = callback;
        openQuiz(ctx, list.get((index+1) % list.size()), new QuizCallback() {
            @Override
            public void onComplete(QuizListItemsModel cqm) {
                selector.onQuizReady(listsForListener, cqm);
            }
        });
    }

	private static void setTotalGameItems(WordListsMetaDataModel wordList)
	{
		int listId=wordList.ID;
		int TotalGameItems=wordList.size;
		MultiChoiceGameResult result  =  AppState.getInstance().GamesResults.getResult(wordList.ID, UiEnums.GameType.getGameType(wordList), true);
		// Copies the list's size into the result's TotalGameItems; getResult's result is used
		// without a null check.
		result.TotalGameItems=TotalGameItems;
	}
}
