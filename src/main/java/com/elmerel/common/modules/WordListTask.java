/*
 * Downloads a word list from the Drupal REST wordlist-new endpoint for the list's ID, builds a
 * QuizListItemsModel from the response text, and passes itself to the listener from put.
 */
package com.elmerel.common.modules;

import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.models.WordListsMetaDataModel;

public class WordListTask extends BaseFetchTask implements Task {
    public QuizListItemsModel quizList;
    protected WordListsMetaDataModel wordList;
    protected boolean isPrivate;

    public WordListTask(WordListsMetaDataModel wordList, TaskListener listener, long id, boolean isPrivate) {
        super(UiEnums.HttpMethod2.GET, id, listener);
        this.wordList = wordList;
        this.isPrivate = isPrivate;
        // wordList must be non-null, since its ID is read to build the URL.
        url = AppConfig.drupalServiceBaseUrl + "/restws/wordlist-new/" + String.valueOf(this.wordList.ID);
    }

    @Override
    public Object get(String data) {
        quizList = new QuizListItemsModel(data, wordList, isPrivate, null);
        return quizList;
    }

    @Override
    public void put(Object object) {
        // handleError sees the result before the listener is notified; a null listener only skips
        // the notification.
        handleError(object);
        if (listener != null) {
            listener.onTaskFinished(this);
        }
    }

    @Override
    public boolean isCancelled() {
        // Until get has built quizList the task reports itself cancelled, even when the base task
        // was not; get always assigns a new model, so after it runs only the base state counts.
        boolean isCancelled = super.isCancelled();
        return (quizList == null || isCancelled);
    }

    @Override
    public Object getResult() {
        return quizList;
    }
}
