/*
 * POSTs the user's maximum word-list size as a JSON body to the setlistSize endpoint for the
 * "user" list. get passes the response body through unchanged, and put hands the task to its
 * listener.
 */
package com.elmerel.common.modules;

import android.util.Log;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.utilities.Utilities;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;

public class UpdateWordListMaxSizeTask extends BaseFetchTask {


    int listSize;

    public UpdateWordListMaxSizeTask(TaskListener listener, int listSize, long id) {
        super(UiEnums.HttpMethod2.POST, 1, listener);
        url = AppConfig.drupalServiceBaseUrl + "/restws/setlistSize/user";
        this.listSize = listSize;
    }



    @Override
    protected void buildRequest() {
        super.buildRequest();
        try {
            requestHeaders.add(new BasicNameValuePair("Accept", "application/json"));
            requestHeaders.add(new BasicNameValuePair("Content-type", "application/json"));
            // Example: listSize 50 gives {"ListSize":50}.
            String json = "{\"ListSize\":" + String.valueOf(listSize)+"}";
            StringEntity se = null;
            try {
                // This constructor takes no charset argument, but the body holds only ASCII digits
                // and punctuation. If it throws, se stays null and the request is built with no
                // body.
                se = new StringEntity(json);
            } catch (UnsupportedEncodingException ex) {

            }
            request = new RequestData(url, requestParams, requestHeaders, se);

        } catch (Exception e) {
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
            Log.e("UpdateWordListMaxSizeTask", Utilities.getStackTraceString(e));
            error = e;
        }
    }



    @Override
    public void put(Object result) {
        handleError(result);
        listener.onTaskFinished(this);
    }

    @Override
    public Object get(String content) {
        // The raw response string becomes the task result.
        return content;
    }
}
