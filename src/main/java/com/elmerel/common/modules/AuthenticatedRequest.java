package com.elmerel.common.modules;

import android.content.Context;

import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Checks user name and password (the Basic token) by asking the Drupal service for a session
 * token. result is a LoginHelper.LoginResult2 (SUCCESS when a token came back), an Integer status
 * or the Exception.
 */
public class AuthenticatedRequest extends BaseFetchTask {
    public Object result;
    private final String authToken;
    private final Context context;

    public AuthenticatedRequest(String authToken, TaskListener listener, Context context) {
        super(UiEnums.HttpMethod2.GET, 203L, listener);
        this.authToken = authToken;
        this.context = context;
        url = AppConfig.sessionTokenUrl;
    }

    /**
     * Sends the credentials being checked, not those of the current user.
     */
    @Override
    protected void buildRequest() {
        requestParams = new ArrayList<>();
        requestHeaders = new ArrayList<>();
        requestHeaders.add(new BasicNameValuePair("Authorization", "Basic " + authToken));
        request = new RequestData(url, requestParams, requestHeaders, body);
    }

    @Override
    public Object get(String response) {
        return LoginHelper.resultFromMessage(response, context);
    }

    @Override
    public void put(Object object) {
        result = object;
        handleError(object);
        if (listener != null) {
            listener.onTaskFinished(this);
        }
    }

    @Override
    public Object getResult() {
        return result;
    }
}
