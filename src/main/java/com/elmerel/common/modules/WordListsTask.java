/*
 * Fetches word-list metadata with a GET request, parses the JSON array into models and passes this
 * task to its listener. For a logged-in user, lists of the user, lookups and problem types are
 * also stored as the app's private-list metadata.
 */
package com.elmerel.common.modules;

import android.util.Log;

import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class WordListsTask extends BaseFetchTask implements Task{

	public List<WordListsMetaDataModel> results;

	public WordListsTask(String resourceUrl, TaskListener callback, long timeout) {
		super(UiEnums.HttpMethod2.GET, timeout, callback);
		this.url = resourceUrl;
	}


	@Override
	public Object get(String response) {		

		results = new ArrayList<WordListsMetaDataModel>();
		List<WordListsMetaDataModel> localLists = new ArrayList<WordListsMetaDataModel>();
		Gson gson = new Gson();				
		boolean isLoggedIn = AppState.getInstance().getUserDetails().isLoggedInUser();			

		try {
			boolean includeLocical = false;
			JSONArray array = new JSONArray(response);
			for (int i=0; i< array.length();i++) {
				WordListsMetaDataModel list = gson.fromJson(array.getString(i),WordListsMetaDataModel.class);
				list.initData();	
				results.add(list);
				if ((list.type.equals("user") || list.type.equals("lookups") || list.type.equals("problem"))
						&& isLoggedIn){
					includeLocical = true;
					localLists.add(list);									
				}					
			}
			// Stored only when at least one such list was found, so a response without them keeps
			// the earlier private metadata.
			if (includeLocical)
				AppState.getInstance().setPrivateListsMetaData(localLists);
		} catch (Exception e) {
			// On failure, results keeps the lists parsed before the bad element.
			Log.e("JSON Parser", "Error parsing data " + e.toString());
			error = e;
		}
		return results;
	}

	@Override
	public void put(Object result) {
		// The listener is notified whether or not an error was recorded.
		handleError(result);
		listener.onTaskFinished(this);		
	}

	@Override
	public Object getResult() {
		return results;
	}

}
