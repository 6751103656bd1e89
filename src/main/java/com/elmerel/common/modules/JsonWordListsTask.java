/*
 * Fetches word-list metadata like WordListsTask, but parses the whole response with the model's
 * own JSON converter and does none of the private-list bookkeeping.
 */
package com.elmerel.common.modules;

import android.util.Log;

import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.models.WordListsMetaDataModel;

import java.util.ArrayList;

public class JsonWordListsTask extends WordListsTask {

	public JsonWordListsTask(String resourceUrl, TaskListener callback, long timeout) {
		super(resourceUrl, callback, timeout);
	}


	@Override
	public Object get(String response) {		

		// If parsing throws, this empty list is returned together with the recorded error.
		results = new ArrayList<WordListsMetaDataModel>();
		try {
			results = WordListsMetaDataModel.convertJsonListToListOfMetaDatas(response);
		} catch (Exception e) {
			Log.e("JSON Parser", "Error parsing data " + e.toString());
			error = e;
		}
		return results;
	}
}
