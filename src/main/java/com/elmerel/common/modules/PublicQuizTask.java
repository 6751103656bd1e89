/*
 * Fetches a quiz for a public word list by POSTing to GetQuizPublic with the list ID in the path.
 * If AppState holds no multi-choice result for the list, the body carries only the list ID.
 * Otherwise the result goes through saveResult and payload is sent. The response is parsed by the
 * quick-quiz or the regular parser, depending on the list, and wrapped in a new
 * QuizListItemsModel.
 */
package com.elmerel.common.modules;

import android.util.Log;

import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.MultiChoiceGameResult;
import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.models.WordListsMetaDataModel;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;

public class PublicQuizTask extends QuizListFetchTask {

	public PublicQuizTask(WordListsMetaDataModel listMetaData, TaskListener cb, long threadId, boolean cancelable) {
		super(listMetaData, cb, threadId, cancelable);
		
		this.method = UiEnums.HttpMethod2.POST;
		// The ID is appended directly, so list ID 42 gives the path /GetQuizPublic/42 with no
		// trailing slash.
		this.url = AppConfig.gameServiceBaseUrl  + "/GetQuizPublic/" + this.wordList.ID;
	}
	
	@Override
	public Object get(String result) {
		// Quick-quiz lists use their own parser, which takes no list ID.
		List<QuizItemModel> quizItems = wordList.isQuickQuizList()
				? QuizItemModel.parseMWQuickQuizJsonToListOfQuizItems(result, wordList.type, error, null)
				: QuizItemModel.parseMWJsonToListOfQuizItems(result, wordList.type, error, null,wordList.ID);

		// Each call builds a fresh model, replacing any previous quizList.
		quizList = new QuizListItemsModel(wordList.ID, quizItems, wordList, null);
		// isPrivate is inherited from the parent task and copied onto the result.
		quizList.isPrivateList = isPrivate;
		return quizList;		
	}

	@Override
	protected StringEntity buildRequestEntity() throws UnsupportedEncodingException {
		
		// A null result means AppState has nothing stored for this list, and that choice decides
		// which body is sent.
		MultiChoiceGameResult lastResult = AppState.getInstance().GamesResults.getResultForList(wordList, false);
		if (lastResult == null) {
		    QuizRequestBody request = new QuizRequestBody();
		    request.a = wordList.ID;
	        String orderItemsRequest = new com.google.gson.Gson().toJson(request);
			StringEntity stringEntity = new StringEntity(orderItemsRequest);
			return stringEntity;
		} else {
			// set the result
			saveResult(lastResult);
			
			// payload is serialized right after saveResult(lastResult), so it carries whatever
			// state saveResult leaves there.
			String orderItemsRequest = new com.google.gson.Gson().toJson(payload);
	        
	        Log.d("getLastMultiChoiceResult", orderItemsRequest);	
	        
			StringEntity stringEntity = new StringEntity(orderItemsRequest);
			return stringEntity;
		}
	}
}
