/*
 * Checks password input with two static checks and sends a new account's name, mail and password
 * as a JSON POST. The caller runs the checks, calls register to set the values and URL, then runs
 * the task; buildRequest reads what register stored, and put keeps whatever reaches it so that
 * getResult can return it after the listener is told.
 */
package com.elmerel.common.modules;

import android.app.Activity;
import android.util.Log;

import com.elmerel.common.callbacks.ResponseListener;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.games.UiEnums.RegistrationValidation;

import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Creates a Drupal user: POST {"name","mail","pass"} to the user URL (task 333). The service
 * answers 201 when the account was created, so the result is the Integer 201, another status or
 * the Exception.
 */
public class RegistrationHelper extends BaseFetchTask {
    /**
     * The shortest password a new account may have.
     */
    public static final int MIN_PASSWORD_LENGTH = 6;

    private final Activity activity;
    private final ResponseListener.StringTriple input;
    private String name;
    private String mail;
    private String pass;
    private Object result;

    public RegistrationHelper(Activity activity, TaskListener listener, ResponseListener.StringTriple input) {
        // Task id 333 lets a listener tell this request apart from other tasks.
        super(UiEnums.HttpMethod2.POST, 333L, listener);
        this.activity = activity;
        this.input = input;
    }

    public static RegistrationValidation validatePassword(String password) {
        // Examples: null or "" gives PasswordEmpty, "abc" (3 characters, under 6) gives
        // PasswordTooShort, and "abcdef" gives Valid.
        if (password == null || password.length() == 0) {
            return RegistrationValidation.PasswordEmpty;
        }
        return password.length() < MIN_PASSWORD_LENGTH ? RegistrationValidation.PasswordTooShort : RegistrationValidation.Valid;
    }

    public static RegistrationValidation checkPasswordMatch(String password, String confirm) {
        // The empty confirm field is checked first, so an empty confirm reports
        // PassConfirmFieldLengthZero even when the password is empty too; a null password with a
        // filled confirm gives PassDifferentThanConfirm.
        if (confirm == null || confirm.length() == 0) {
            return RegistrationValidation.PassConfirmFieldLengthZero;
        }
        return confirm.equals(password) ? RegistrationValidation.Valid : RegistrationValidation.PassDifferentThanConfirm;
    }

    /**
     * Sets what the request sends; execute then sends it.
     */
    public void register(String name, String mail, String pass, String url, Activity activity, RegistrationHelper helper) {
        this.name = name;
        this.mail = mail;
        this.pass = pass;
        // url must be set here before the task runs, because the constructor sets none and
        // buildRequest sends to it.
        this.url = url;
    }

    @Override
    protected void buildRequest() {
        super.buildRequest();
        try {
            JSONObject json = new JSONObject();
            json.put("name", name);
            json.put("mail", mail);
            json.put("pass", pass);
            // Accept asks the service for a JSON reply, and Content-type marks the body as JSON.
            requestHeaders.add(new BasicNameValuePair("Accept", "application/json"));
            requestHeaders.add(new BasicNameValuePair("Content-type", "application/json"));
            request = new RequestData(url, requestParams, requestHeaders, new StringEntity(json.toString(), "UTF-8"));
        } catch (Exception e) {
            Log.e("RegistrationHelper", e.toString());
            error = e;
        }
    }

    @Override
    public Object get(String response) {
        return response;
    }

    @Override
    public void put(Object object) {
        // result is stored before handleError and before the listener is told, so getResult
        // already holds the value inside onTaskFinished.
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
