/*
 * Extracts the melingo_id integers from the first inner array of the response's "list" array,
 * stores them as the user's personal word ids when the list type is "user", and logs the parse
 * time.
 */
package com.elmerel.common.modules;

import android.util.Log;

import com.elmerel.common.models.WordListsMetaDataModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WordIdsParser {
    protected static List<Integer> parseWordIds(String response, WordListsMetaDataModel listMetaData, Exception exception) {
        List<Integer> dictionaryItemIds = new ArrayList();
        Log.d("ParseServiceRespone", String.valueOf(Thread.currentThread().getId()));
        long start = System.currentTimeMillis();
        // Any failure is logged and swallowed. Ids added before the failure are still returned,
        // but a user list's ids are then not stored.
        try {
            JSONObject json = new JSONObject(response);
            JSONArray returnedsArr = json.getJSONArray("list").getJSONArray(0);
            for (int i = 0; i < returnedsArr.length(); i++) {
                dictionaryItemIds.add(Integer.valueOf(returnedsArr.getJSONObject(i).getInt("melingo_id")));
            }
            if (listMetaData.type.equals("user")) {
                AppState.getInstance().getUserDetails().putPersonalWordIds(dictionaryItemIds);
            }
        } catch (Exception e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
        }
        long elapsedMillis = System.currentTimeMillis() - start;
        // Logs whole seconds modulo 60, then the raw milliseconds. For example, 61500 ms logs 1
        // and then 61500.
        Log.d("TotalTime", String.valueOf(elapsedMillis / 1000 % 60));
        Log.d("TotalTime", String.valueOf(elapsedMillis));
        return dictionaryItemIds;
    }
}
