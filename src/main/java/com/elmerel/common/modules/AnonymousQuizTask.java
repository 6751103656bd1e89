/*
 * Fetches quiz items for a word list by POSTing a list of integer ids, as a JSON array, to the
 * GetQuizAnonymous service path. The constructor wraps the list metadata in a QuizListItemsModel.
 * buildRequest adds the JSON headers and body, get parses the response into items stored on that
 * same model, and put runs handleError before notifying the listener.
 */
package com.elmerel.common.modules;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.models.WordListsMetaDataModel;

import java.util.List;

import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;

public class AnonymousQuizTask extends BaseFetchTask {

	public AnonymousQuizTask(long threadId, TaskListener cb, List<Integer> melingoIds, WordListsMetaDataModel wordList) {
		super(UiEnums.HttpMethod2.POST, threadId, cb);
		
		url = AppConfig.gameServiceBaseUrl  + "/GetQuizAnonymous/";
		melingIds = melingoIds;
		// quizList is the one result object for this task: get fills its item list and getResult
		// returns it, even before get has run.
		this.quizList = new QuizListItemsModel(wordList.ID, wordList, null);
	}

	@Override
	protected void buildRequest() {
		super.buildRequest();
		try {
			requestHeaders.add(new BasicNameValuePair("Accept", "application/json"));
			requestHeaders.add(new BasicNameValuePair("Content-type", "application/json"));
	        // Gson writes the list as a bare JSON array, for example ids 12 and 34 become [12,34].
	        String json = new com.google.gson.Gson().toJson(melingIds);
	
			body = new StringEntity(json);
			request = new RequestData(url, requestParams, requestHeaders, body);
			
		} catch (Exception ex) {
			// A failure is kept in error and reported rather than thrown, so the task still runs
			// to its callbacks.
			error = ex;
			AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), ex);
		}
	}
	
	@Override
	public Object get(String content) {
		// The list's type and ID come from the metadata given to the constructor, and error is
		// handed to the parser along with them.
		List<QuizItemModel> quizItems = QuizItemModel.parseMWJsonToListOfQuizItems(content,
				quizList.ListsMetaData.type, error, null,quizList.ListsMetaData.ID);
		
		// set the result
		quizList.ListDictionaryItem = quizItems;
		return quizList;		
	}
	
	@Override
    public void put(Object result) {
        // The listener is called only after handleError has seen the result, and is skipped when
        // no listener was given.
        handleError(result);
        if(listener != null) {
            listener.onTaskFinished(this);
        }
    }		
	
	@Override
	public Object getResult() {
		return quizList;
	}

	protected List<Integer> melingIds;
	QuizListItemsModel quizList;
}
