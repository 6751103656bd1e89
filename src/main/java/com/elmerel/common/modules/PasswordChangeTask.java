/*
 * Changes the user's password. buildRequest POSTs the current and new password as JSON to the
 * password-change endpoint. get maps the response text to a PasswordChangeResult kept in the
 * result field. put rewrites the stored authorization on success and then notifies the listener.
 */
package com.elmerel.common.modules;

import android.util.Log;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.UserDetails;
import com.elmerel.common.utilities.Utilities;

import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PasswordChangeTask extends BaseFetchTask {

    private String currentPassword;
    private String newPassword;
    public PasswordChangeResult result;

    public PasswordChangeTask(String currentPassword, String newPassword, TaskListener listener, long id) {
        super(UiEnums.HttpMethod2.POST, id, listener);
        // Defaults to Failure, so a request that never reaches get reports failure.
        this.result = PasswordChangeResult.Failure;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;

        this.url = AppConfig.drupalServiceBaseUrl + "/user/password-change";

    }

    @Override
    public Object get(String result) {
        // Matching is exact. "success" gives Success, "old_password_not_correct" gives
        // WrongPassword, and any other text, including a different case, gives Failure.
        if (result.equals("success"))
            this.result = PasswordChangeResult.Success;
        else if (result.equals("old_password_not_correct"))
            this.result = PasswordChangeResult.WrongPassword;
        else
            this.result = PasswordChangeResult.Failure;
        // The outcome lives in the field, not the return value. put ignores its argument and reads
        // result.
        return null;
    }

    @Override
    public void put(Object res) {
        if (this.result == PasswordChangeResult.Success) {
            UserDetails userDe = AppState.getInstance().getUserDetails();
            // Credentials are rebuilt from the stored user name and the new password, so the saved
            // authorization matches the changed password.
            userDe.setAuthorization(LoginHelper.encodeCredentials(userDe.getUserName(), newPassword));
        }
        // Called for every outcome, so listeners must check result.
        listener.onTaskFinished(this);
    }

    @Override
    protected void buildRequest() {
        super.buildRequest();

        try {
            requestHeaders.add(new BasicNameValuePair("Content-type",
                    "application/json"));

            // Build the JSON request body
            JSONObject jsonPasswordChange = new JSONObject();
            jsonPasswordChange.put("password_current", currentPassword);
            jsonPasswordChange.put("password_new", newPassword);

            StringEntity entity = new StringEntity(jsonPasswordChange.toString(), "UTF-8");

            request = new RequestData(url, requestParams,
                    requestHeaders, entity);

        } catch (Exception ex) {

            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), ex);

            Log.e(getClass().getSimpleName(),
                    Utilities.getStackTraceString(ex));
            // A build failure is reported, logged and kept in error rather than thrown.
            error = ex;
        }
    }

    public enum PasswordChangeResult {
        Success,
        WrongPassword,
        Failure
    }
}
