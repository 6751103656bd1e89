/*
 * Sends the image game place kept in preferences to the game service and writes back the place the
 * service answers with. buildRequest turns four preference values into a JSON body; the reply text
 * goes to get, which stores the three place numbers and clears the reset flag, and put then tells
 * the listener. The task shares state with the rest of the app only through those preference keys.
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
 * Syncs the user's place in the image game with the game service (SyncImageGame): sends the
 * stored category, question, question id and reset flag, and stores the place the service keeps
 * (the farther one, or the sent one after a reset).
 */
public class ImageGameSyncTask extends BaseFetchTask {

    public ImageGameSyncTask() {
        this(null);
    }

    public ImageGameSyncTask(TaskListener listener) {
        // Every instance uses task id 0, so a listener cannot tell two syncs apart by id.
        super(UiEnums.HttpMethod2.POST, 0L, listener);
        forceAuth = true;
        url = AppConfig.gameServiceBaseUrl + "/SyncImageGame";
    }

    @Override
    protected void buildRequest() {
        super.buildRequest();
        try {
            JSONObject place = new JSONObject();
            // Missing values default to 0 and false, so a first sync sends category 0, question 0,
            // id 0 and no reset.
            place.put("CurrentCategory", SharedPrefsHelper.getInt("IMAGE_GAME_CURRENT_CATEGORY", 0));
            place.put("CurrentQuestion", SharedPrefsHelper.getInt("IMAGE_GAME_CURRENT_QUESTION", 0));
            place.put("CurrentQuestionId", SharedPrefsHelper.getInt("IMAGE_GAME_CURRENT_QUESTION_ID", 0));
            place.put("Reset", SharedPrefsHelper.getBoolean("IMAGE_GAME_RESET", false));
            requestHeaders.add(new BasicNameValuePair("Content-type", "application/json"));
            request = new RequestData(url, requestParams, requestHeaders, new StringEntity(place.toString(), "UTF-8"));
        } catch (Exception e) {
            // A JSONException or an unsupported charset ends here; this call then sets no request
            // and error keeps the cause.
            Log.e("ImageGameSyncTask", e.toString());
            error = e;
        }
    }

    @Override
    public Object get(String response) {
        try {
            JSONObject place = new JSONObject(response);
            // optInt gives 0 for a missing or non-numeric field, so a partial reply moves that
            // part of the place back to 0.
            SharedPrefsHelper.putInt("IMAGE_GAME_CURRENT_CATEGORY", place.optInt("CurrentCategory"));
            SharedPrefsHelper.putInt("IMAGE_GAME_CURRENT_QUESTION", place.optInt("CurrentQuestion"));
            SharedPrefsHelper.putInt("IMAGE_GAME_CURRENT_QUESTION_ID", place.optInt("CurrentQuestionId"));
            // Clearing the flag only after a parsed reply means a reset is sent once; a reply that
            // fails to parse leaves it set for the next sync.
            SharedPrefsHelper.putBoolean("IMAGE_GAME_RESET", false);
            return place;
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    public void put(Object object) {
        handleError(object);
        if (listener != null) {
            listener.onTaskFinished(this);
        }
    }
}
