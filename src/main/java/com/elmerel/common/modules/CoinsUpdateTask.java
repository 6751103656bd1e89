/*
 * Sends the user's coin total and coin delta to the game service and reads back the server's
 * values. buildRequest adds JSON headers and serializes a CoinsUpdate with Gson as the POST body;
 * forceAuth is set in the constructor. get parses the response text back into a CoinsUpdate, and
 * put stores it in result before notifying the listener.
 */
package com.elmerel.common.modules;

import android.util.Log;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;

import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;

public class CoinsUpdateTask extends BaseFetchTask {

    private final int coinsDelta;
    private final int coins;

    public CoinsUpdateTask(TaskListener listener, int coinsDelta, int coins) {
        super(UiEnums.HttpMethod2.POST, 1, listener);
        this.url = AppConfig.gameServiceBaseUrl + "/FetchAndUploadUserCoins";
        this.coinsDelta = coinsDelta;
        this.coins = coins;
        this.forceAuth = true;
    }

    @Override
    protected void buildRequest() {
        super.buildRequest();
        try {
            requestHeaders.add(new BasicNameValuePair("Accept",
                    "application/json"));

            requestHeaders.add(new BasicNameValuePair("Content-type",
                    "application/json"));

            CoinsUpdate update = new CoinsUpdate(coins, coinsDelta);
            String jString = new com.google.gson.Gson().toJson(update);
            body = new StringEntity(jString);
            request = new RequestData(url, requestParams, requestHeaders, body);
        } catch (Exception ex) {
            // A failure while building the request is kept in error and reported instead of
            // thrown.
            error = ex;

            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), ex);

        }

    }

    @Override
    public Object get(String result) {
        Log.i("CurrencyUpdaterTask", "ret: " + result);
        CoinsUpdate update;
        try {
            update = new com.google.gson.Gson().fromJson(result, CoinsUpdate.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
        return update;
    }

    @Override
    public boolean handleError(Object obj) {
        if (obj == null) {
            this.error = new Exception("bad response");
            return true;
        }

        return super.handleError(obj);
    }

    public CoinsUpdate result;

    @Override
    public void put(Object obj) {
        // The return value of handleError is not used here. The listener is notified for every
        // response, and result is replaced only when a CoinsUpdate arrived.
        handleError(obj);
        if (obj != null && obj instanceof CoinsUpdate)
            result = (CoinsUpdate) obj;
        listener.onTaskFinished(this);
    }

    @Override
    public Object getResult() {
        return result;
    }

    public static class CoinsUpdate {
        /**
         * Gson writes and reads these fields under their exact names, CoinsDelta and Coins, so the
         * JSON must use the same capitalization.
         */
        int CoinsDelta;
        int Coins;

        public CoinsUpdate(int delta, int coins) {
            CoinsDelta = delta;
            Coins = coins;
        }
    }

}
