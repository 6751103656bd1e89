/*
 * Sends a dictionary query to the translation service as a POST that requires login, and hands the
 * outcome back to the dictionary activity. buildRequest shapes the body either as JSON, when
 * useWcfService is set, or as a URL-encoded form field. validateResult turns the raw reply into an
 * error message string, a translation result or null. put reports any error before passing that
 * result to the activity for display.
 */
package com.elmerel.dictionary.search;

import android.util.Log;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.BaseFetchTask;
import com.elmerel.common.modules.RequestData;
import com.elmerel.dictionary.ResourceIds;
import com.elmerel.dictionary.activities.DictionaryActivity;
import com.elmerel.dictionary.results2.TranslationResult;
import com.elmerel.dictionary.translation.TranslationConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class SearchRequest extends BaseFetchTask {
    String query = "";

    DictionaryActivity activity;
    private String resultToRemove;

    public SearchRequest(DictionaryActivity dictionaryActivity, String query, String resultToRemove) {
        super(UiEnums.HttpMethod2.POST, 0L, null);

        activity = dictionaryActivity;
        // Starts at the bare service URL; the JSON path later appends a trailing slash.
        url = TranslationConfig.translationServiceUrl;

        this.query = query;
        this.resultToRemove = resultToRemove;
        requiresLogin = true;
        Log.d(logTag, "dic url: " + url);

    }

    static String logTag = "SearchController";

    @Override
    protected void buildRequest(){


        try {
            // build request params
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            List<NameValuePair> headers = new ArrayList<NameValuePair>();

            if(TranslationConfig.useWcfService) {
                // Double quotes become ^ and backslashes become /, then the query is cut to the
                // server's configured limit; with a limit of 5, ab"cdefg becomes ab^cdefg and then
                // ab^cd.
                query = query.replace("\"","^");
                query = query.replace("\\","/");

                // trim query
                query = query.substring(0, Math.min(query.length(), BritannicaAppliction.getInstance().serverSettings.Config_Query_Limit));

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Query", query);
                jsonObject.put("ClientName", activity.getString(ResourceIds.StringIds.client_name));

                // RemoveResult is sent only when a result to remove was given; null leaves the key
                // out of the JSON.
                if(resultToRemove != null) {
                    jsonObject.put("RemoveResult",resultToRemove);
                }

                headers.add(new BasicNameValuePair("Accept", "application/json"));
                headers.add(new BasicNameValuePair("Content-type", "application/json"));

                body = new StringEntity(jsonObject.toString(), "UTF-8");
                url = TranslationConfig.translationServiceUrl + "/";
            }
            else {
                // Form path: the query goes untrimmed as the single form field named by a string
                // resource, with no headers added.
                params.add(new BasicNameValuePair(activity.getString(ResourceIds.StringIds.PARAM_1_BASIC_TRANSLATE), query));
                body = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            }

            // build request object
            request = new RequestData(url, params, headers, body);
        } catch (Exception e) {
            // On any failure the exception is only logged, so request is not assigned by this
            // call.
            Log.e(logTag, "Falied to setServiceParams. Exception='"
                    + e.toString() + "'");
        }
    }

    @Override
    public Object get(String result) {
        return validateResult(result);
    }

    @Override
    public void put(Object result) {

        handleError(result);
        activity.showResult(result);
    }

    private Object validateResult(String json) {

        Object resultObj = null;

        try
        {
            // A reply equal to the service-unavailable or generic-error string is returned as that
            // message string; anything else is parsed as translation JSON.
            if(activity.getString(ResourceIds.StringIds.msg_service_unavailable).equals(json))
                resultObj = activity.getString(ResourceIds.StringIds.msg_service_unavailable);
            else if(activity.getString(ResourceIds.StringIds.msg_generic_error).equals(json))
                resultObj = activity.getString(ResourceIds.StringIds.msg_generic_error);
            else resultObj = TranslationResult.ConvertJSONResultsToTranslationResultObject(json, activity);

        }
        catch (Exception e) {
            // A parsing failure records the exception in error, reports and logs the raw reply,
            // and returns null; put then calls handleError before showing the result.
            error = e;

            // analytics
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e, json);

            Log.e("ValidateServiceResult", "Error ValidateServiceResult. input json=<InputStart>" + json + "<InputEnd>." +
                    " Exception='" + e.toString() + "'");
            return null;
        }

        return resultObj;
    }
}
