/*
 * Fetches detailed learn data for a chosen set of word ids. It reuses the word-list learn task but
 * switches it to a POST against the GetLearnPrivate path, with the ids wrapped in a JSON object as
 * the body. Parsing fills the QuizListItemsModel passed in by the caller with the items and an
 * id-to-index map, so the caller's object is updated in place and is also returned.
 */
package com.elmerel.common.modules;

import android.util.Log;
import android.util.SparseIntArray;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.utilities.Utilities;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;

public class PrivateWordsDetailsTask extends LearnWordListTask {

	public PrivateWordsDetailsTask(WordListsMetaDataModel wordList, TaskListener listener, long threadId, boolean cancelable,
			List<Integer> melIDs, QuizListItemsModel quizList) {
		super(wordList, listener, threadId, cancelable);
		// method and url are overwritten after the parent constructor, so they replace whatever
		// the parent set before buildRequest runs.
		method = UiEnums.HttpMethod2.POST;
		url = AppConfig.gameServiceBaseUrl  + "/GetLearnPrivate";
		this.melingIds = melIDs;
		this.quizList = quizList;
	}

	@Override
	protected void buildRequest() {
		super.buildRequest();
		try {
			requestHeaders.add(new BasicNameValuePair("Accept", "application/json"));
			requestHeaders.add(new BasicNameValuePair("Content-type", "application/json"));
			// A body-building failure jumps to the catch, leaving request unset for this call.
			body = retryAfterRelogin();

			// The trailing slash is added only here, so the stored url stays without it.
			request = new RequestData(url + "/", requestParams, requestHeaders, body);					
		}catch (Exception ex) {
			AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), ex);
			String errorMsg = Utilities.getStackTraceString(ex);
			Log.e("[GetPrivateWordsDetailsTask][setServiceParams]", errorMsg);
			// The error is recorded as well as reported and logged, and it is passed on to the
			// parser in get.
			error = ex;			
		}
	}
	
	/**
	 * Builds the body by wrapping the id array in an object, for example ids [5,9] become
	 * {"ListMelingIds":[5,9]}.
	 */
	protected StringEntity retryAfterRelogin() throws UnsupportedEncodingException {
		
		com.google.gson.Gson gson = new com.google.gson.Gson();
	    String request = gson.toJson(melingIds);
	    
        Log.d("getMelingoIdsPostParam", request);				
	    
		request = "{\"ListMelingIds\":" + request + "}";
		StringEntity stringEntity = new StringEntity(request);
		return stringEntity;
	}
	
	@Override
	public Object get(String response) {
		// An empty SparseIntArray is handed to the parser together with the list type and ID, then
		// stored on quizList as MelingoIdToIndexMap.
		SparseIntArray melingoIdToIndexMap = new SparseIntArray();
		List<QuizItemModel> quizItems = QuizItemModel.parseMWJsonToListOfQuizItems(response,
				wordList.type, error, melingoIdToIndexMap,wordList.ID);
		
		// set the result
		quizList.MelingoIdToIndexMap = melingoIdToIndexMap;
		// quizList is the instance the caller passed in, so the caller sees the new items without
		// using the return value.
		quizList.ListDictionaryItem = quizItems;
		
		return quizList;		
	}
	
	private List<Integer> melingIds;
	
}
