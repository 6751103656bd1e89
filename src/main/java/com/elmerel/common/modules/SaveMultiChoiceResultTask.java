/*
 * Saves or removes several entries of a named list in one POST with a JSON body. The constructor
 * picks the endpoint, buildRequest adds JSON headers and the UTF-8 body, get treats any 200 body
 * as success, and put hands the task to its listener when one is set.
 */
package com.elmerel.common.modules;

import android.util.Log;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.Language;
import com.elmerel.common.models.UserDetails;
import com.elmerel.common.utilities.Utilities;

import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;

public class SaveMultiChoiceResultTask extends BaseFetchTask {

    private String jsonBody;
    private final String saveMultipleUrl = AppConfig.drupalServiceBaseUrl + "/restws/save-multiple-to-list/";
    private final String removeMultipleUrl = AppConfig.drupalServiceBaseUrl + "/restws/remove-multiple-from-list/";
    private final String transactionMultipleUrl = AppConfig.drupalServiceBaseUrl + "/restws/transaction-multiple-to-list/";

    public SaveMultiChoiceResultTask(Boolean adding, String listName, String jsonBody, TaskListener listener, long id) {
        super(UiEnums.HttpMethod2.POST, 0, listener);

        this.jsonBody = jsonBody;
        // Example: adding to "user" gives saveMultipleUrl + "user". The list "problem" always uses
        // the transaction URL, whatever the adding flag says, and Hebrew appends "/1" to any of
        // these.
        this.url = adding ? this.saveMultipleUrl : this.removeMultipleUrl;
        this.url += listName;

        if (listName.equals("problem"))
            this.url = this.transactionMultipleUrl + listName;

        if (AppConfig.localLanguage == Language.Hebrew) {
            this.url += "/1";
        }

        // The lookups count changes when the task is built, before the request runs and whatever
        // its outcome.
        if (listName.equals("lookups")) {
            UserDetails.updateItemsCount(1, "lookups");
        }
    }

    @Override
    protected void buildRequest() {
        super.buildRequest();
        try {

            requestHeaders.add(new BasicNameValuePair("Accept", "application/json"));
            requestHeaders.add(new BasicNameValuePair("Content-type", "application/json"));
            // The StringEntity constructor declares an encoding exception; any
            // failure here lands in the catch below.
            body = new StringEntity(jsonBody, "UTF-8");
            request = new RequestData(url, requestParams, requestHeaders, body);

        } catch (Exception e) {
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
            Log.e("SaveMultiChoiceResultTask", Utilities.getStackTraceString(e));
            error = e;
        }
    }

    @Override
    public void put(Object result) {
        handleError(result);
        // No listener means the result is dropped after handleError.
        if (listener == null)
            return;

        listener.onTaskFinished(this);
    }

    @Override
    public Object get(String content) {
        return true;
    }

}
