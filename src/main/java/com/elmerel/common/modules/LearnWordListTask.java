/*
 * Fetches a word list's learning data from the game service's GetLearnPublic endpoint and parses
 * it with the MW JSON quiz-item parser, where WordListTask uses the Drupal endpoint and the
 * QuizListItemsModel text constructor.
 */
package com.elmerel.common.modules;

import android.util.SparseIntArray;

import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.models.WordListsMetaDataModel;

import java.util.List;

public class LearnWordListTask extends WordListTask {

    public LearnWordListTask(WordListsMetaDataModel wordList, TaskListener listener, long id, boolean isPrivate) {
        super(wordList, listener, id, isPrivate);
        // Replaces the Drupal URL that the WordListTask constructor has just set, so this
        // assignment must stay after the super call.
        url = AppConfig.gameServiceBaseUrl + "/GetLearnPublic/" + String.valueOf(wordList.ID);
    }

    @Override
    public Object get(String data) {
        // The same fresh frequency map goes to the parser and then into the model along with the
        // parsed items.
        SparseIntArray frequencies = new SparseIntArray();
        List<QuizItemModel> quizItemsList = QuizItemModel.parseMWJsonToListOfQuizItems(data, wordList.type, error, frequencies, wordList.ID);
        quizList = new QuizListItemsModel(wordList.ID, quizItemsList, wordList, frequencies);
        quizList.isPrivateList = isPrivate;
        return quizList;
    }
}
