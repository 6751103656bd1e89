/*
 * Fetches a quiz for a word list by POSTing to the getquiz path with the list id appended.
 * buildRequest adds JSON headers and takes the body from buildRequestEntity, which subclasses
 * override. The default body holds the list id and the shuffled correct answers of the last stored
 * result for the list, or is null when there is none. saveResult fills the shared payload field,
 * so subclasses can reuse it.
 */
package com.elmerel.common.modules;

import android.util.Log;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.MultiChoiceGameResult;
import com.elmerel.common.models.MultiChoiceItemResult;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.utilities.Utilities;
import com.google.gson.Gson;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;

public class QuizListFetchTask extends WordListTask {
    /**
     * saveResult appends to b without clearing it, so the list holds every answer added through
     * this task.
     */
    protected QuizRequestBody payload = new QuizRequestBody();

    public QuizListFetchTask(WordListsMetaDataModel wordList, TaskListener listener, long timeout, boolean isFromNotification) {
        super(wordList, listener, timeout, isFromNotification);
        method = UiEnums.HttpMethod2.POST;
        this.url = AppConfig.drupalServiceBaseUrl + "/restws/getquiz/" + String.valueOf(this.wordList.ID);
    }

    @Override
    protected void buildRequest() {
        super.buildRequest();
        try {
            requestHeaders.add(new BasicNameValuePair("Accept", "application/json"));
            requestHeaders.add(new BasicNameValuePair("Content-type", "application/json"));
            body = this.buildRequestEntity();
            request = new RequestData(this.url, requestParams, requestHeaders, body);
        } catch (Exception ex) {
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), ex);
            Log.e("SaveMultiChoiceResultTask", Utilities.getStackTraceString(ex));
            error = ex;
        }
    }

    protected StringEntity buildRequestEntity() throws UnsupportedEncodingException {
        MultiChoiceGameResult lastResult = AppState.getInstance().GamesResults.getResultForList(wordList, false);
        if (lastResult == null) {
            // With no stored result for the list, the request carries no body.
            return null;
        }
        saveResult(lastResult);

        Gson gson = new Gson();
        String jsonString = gson.toJson(payload);
        Log.d("getLastMultiChoiceResult", jsonString);
        return new StringEntity(jsonString);
    }

    protected void saveResult(MultiChoiceGameResult lastResult)
    {
        payload.a = wordList.ID;
        // Only answers marked Correct are kept, and they are then shuffled in place.
        Iterator<MultiChoiceItemResult> iterator = lastResult.getDicItemResults().values().iterator();
        while(iterator.hasNext()) {
            MultiChoiceItemResult result = (MultiChoiceItemResult)iterator.next();
            if (result.Correct) {
                payload.b.add(result);
            }
        }
        Utilities.shuffleList(payload.b);
    }

    // the field names are the JSON keys sent to the server
    protected class QuizRequestBody implements Serializable {
        private static final long serialVersionUID = 5555L;
        public int c = -999;
        public List<MultiChoiceItemResult> b = new ArrayList<>();
        public int a = -999;
    }
}
