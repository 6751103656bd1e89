/*
 * Wraps a payment JSON string, built by the caller, in a POST body without parsing or checking it.
 * The reply text passes through get unchanged and put only reports to the listener, so success is
 * judged by the base task's error handling.
 */
package com.elmerel.common.modules;

import android.util.Log;

import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;

import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * Reports a PayPal payment to the Drupal service so that it can be checked there: POST the
 * payment's JSON ({"Email","Price","ValueTOAdd","PaymentID"}). The reply is not used.
 */
public class PayPalConfirmationTask extends BaseFetchTask {
    private final String paymentJson;

    /**
     * Task id 0 is fixed for every instance.
     */
    public PayPalConfirmationTask(TaskListener listener, String paymentJson) {
        super(UiEnums.HttpMethod2.POST, 0L, listener);
        this.paymentJson = paymentJson;
        url = AppConfig.drupalServiceBaseUrl + "/restws/paypal-confirmation";
    }

    @Override
    protected void buildRequest() {
        super.buildRequest();
        try {
            requestHeaders.add(new BasicNameValuePair("Content-type", "application/json"));
            // The caller's string is sent byte for byte as UTF-8, so it must already be valid JSON
            // with the fields the service expects.
            request = new RequestData(url, requestParams, requestHeaders, new StringEntity(paymentJson, "UTF-8"));
        } catch (Exception e) {
            Log.e("PayPalConfirmationTask", e.toString());
            error = e;
        }
    }

    @Override
    public Object get(String response) {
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
