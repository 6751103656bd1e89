/*
 * Runs a GET to the Facebook login endpoint with the given UserDetails and passes the response
 * text through unchanged. put sets isNewUser only when that text equals New exactly, then notifies
 * the listener. getId always returns 200.
 */
package com.elmerel.common.modules;

import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.UserDetails;

public class FacebookLoginTask extends BaseFetchTask {

    public boolean isNewUser;

    public FacebookLoginTask(TaskListener listener, UserDetails loginRegister) {
        super(UiEnums.HttpMethod2.GET, loginRegister, 0, listener);
        url = AppConfig.drupalServiceBaseUrl
                + "/restws/facebooklogin";
    }

    @Override
    public void put(Object obj) {
        handleError(obj);
        isNewUser = obj != null && obj.equals("New");
        listener.onTaskFinished(this);
    }

    @Override
    public Object get(String obj) {
        return obj;
    }

    @Override
    public long getId() {
        return 200;
    }
}
