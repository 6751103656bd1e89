/*
 * Builds a JSON POST from the three values given to the constructor and, once the base task has
 * run it, passes the reply text through get and reports to the listener in put. Nothing is stored
 * apart from what the base keeps.
 */
package com.elmerel.common.modules;

import android.util.Log;

import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;

import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Signs an address up to a mail list: POST {"groupId","email","name"} to the Drupal newsletter
 * URL. GroupId -1 records the address without a list. The reply is not used.
 */
public class NewsletterRegistrationTask extends BaseFetchTask {
    private final int groupId;
    private final String email;
    private final String name;

    /**
     * id is handed to the base task so that a listener can tell this request from others.
     */
    public NewsletterRegistrationTask(TaskListener listener, long id, int groupId, String email, String name) {
        super(UiEnums.HttpMethod2.POST, id, listener);
        this.groupId = groupId;
        this.email = email;
        this.name = name;
        url = AppConfig.drupalServiceBaseUrl + "/restws/newsletter";
    }

    @Override
    protected void buildRequest() {
        super.buildRequest();
        try {
            JSONObject json = new JSONObject();
            json.put("groupId", groupId);
            json.put("email", email);
            // org.json drops a key whose value is null, so a null name or email leaves that field
            // out of the body rather than sending null.
            json.put("name", name);
            requestHeaders.add(new BasicNameValuePair("Content-type", "application/json"));
            request = new RequestData(url, requestParams, requestHeaders, new StringEntity(json.toString(), "UTF-8"));
        } catch (Exception e) {
            // The exception is logged and kept in error; no request is set by this call.
            Log.e("NewsletterRegistration", e.toString());
            error = e;
        }
    }

    @Override
    public Object get(String response) {
        // The raw reply text is passed on unchanged for put.
        return response;
    }

    @Override
    public void put(Object object) {
        handleError(object);
        if (listener != null) {
            listener.onTaskFinished(this);
        }
    }
}
