/*
 * Sends the address as a JSON POST and maps the reply text onto ResetResult. get does the mapping,
 * put keeps a valid result before reporting to the listener, and getResult returns it. A caller
 * reads getResult after onTaskFinished.
 */
package com.elmerel.common.modules;

import android.util.Log;

import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;

import java.util.Locale;

import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Asks the Drupal service to reset the password and mail the user: POST {"mail"}. The reply text
 * is the name of a ResetResult in any case ("success"), which becomes result.
 */
public class PasswordResetTask extends BaseFetchTask {

    public enum ResetResult {
        SUCCESS, EMAIL_NOT_FOUND, EMAIL_NOT_VALID, FACEBOOK_USER
    }

    public ResetResult result;
    private final String mail;

    public PasswordResetTask(TaskListener listener, long id, String mail) {
        super(UiEnums.HttpMethod2.POST, id, listener);
        this.mail = mail;
        url = AppConfig.drupalServiceBaseUrl + "/user/password-reset";
    }

    @Override
    protected void buildRequest() {
        super.buildRequest();
        try {
            JSONObject json = new JSONObject();
            json.put("mail", mail);
            requestHeaders.add(new BasicNameValuePair("Content-type", "application/json"));
            request = new RequestData(url, requestParams, requestHeaders, new StringEntity(json.toString(), "UTF-8"));
        } catch (Exception e) {
            Log.e("PasswordResetTask", e.toString());
            error = e;
        }
    }

    /**
     * An unknown reply text leaves result null.
     */
    @Override
    public Object get(String response) {
        try {
            // Example: a reply of " email_not_found\n" trims to "email_not_found", upper-cases to
            // "EMAIL_NOT_FOUND" and gives EMAIL_NOT_FOUND. Locale.US keeps the case change from
            // depending on the device language (in a Turkish locale "i" would not become "I").
            return ResetResult.valueOf(response.trim().toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public void put(Object object) {
        // Anything that is not a ResetResult, such as the null for an unknown reply, leaves result
        // as it was, which is null on a new task.
        if (object instanceof ResetResult) {
            result = (ResetResult) object;
        }
        handleError(object);
        if (listener != null) {
            listener.onTaskFinished(this);
        }
    }

    @Override
    public Object getResult() {
        // Returns the typed value set in put rather than the raw reply.
        return result;
    }
}
