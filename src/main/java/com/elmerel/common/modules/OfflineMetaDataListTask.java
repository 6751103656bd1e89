/*
 * Loads word-list metadata from an asset through AssetAsyncTask and reports it to a TaskListener.
 * The parser is passed to the base class as its callback. Its get parses the JSON and filters it
 * to the chosen level, and its put records any exception and then notifies callback2 with this
 * task. getResult returns the filtered list.
 */
package com.elmerel.common.modules;

import android.util.Log;

import com.elmerel.common.callbacks.StorageAccessor;
import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.AssetTaskParams;
import com.elmerel.common.models.WordListsMetaDataModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OfflineMetaDataListTask extends AssetAsyncTask<List<WordListsMetaDataModel>> implements Task {

	static String TAG = "GetMetaDataOfflineListTask";
	/**
	 * Static, so each constructor call overwrites the value for every instance.
	 */
	static long timeoutMillis;
	private List<WordListsMetaDataModel> cachedItems = null;
	protected TaskListener callback2;
	private String listType;

	StorageAccessor parser = new StorageAccessor() {		

		@Override
		public Object get(String response) {
			// Set before parsing, so a parse failure leaves getResult an empty list.
			cachedItems = new ArrayList<WordListsMetaDataModel>();
			try {
				cachedItems = WordListsMetaDataModel.convertJsonListToListOfMetaDatas(response);
				filterByListType(cachedItems, listType);
			} catch (Exception e) {
				Log.e("JSON Parser", "Error parsing data " + e.toString());
				exception = e;
			}
			return cachedItems;
		}

		@Override
		public void put(Object result) {
			handleResult(result);
			callback2.onTaskFinished(OfflineMetaDataListTask.this);
		}
	};

	public OfflineMetaDataListTask(
			AssetTaskParams<List<WordListsMetaDataModel>> params,TaskListener callback, long timeout, String listType) {
		this.callback = parser;
		this.params = params;
		this.callback2 = callback;
		timeoutMillis = timeout;
		this.listType = listType;
	}

	/**
	 * For the "system" and "quiz" types the stored level is used, with quiz reading its own
	 * preference key; the method falls back to listType when the stored level is empty or for any
	 * other type. Lists of other types are removed in place, then each remaining list is linked to
	 * the one after it. Example: with A, B and C kept, A points to B, B points to C, and C keeps
	 * its previous next fields.
	 */
	public static void filterByListType(List<WordListsMetaDataModel> lists, String listType) {
		String levelKey = "quiz".equals(listType)?"QuizLevelChosen":"levelChosen";	 //$NON-NLS-1$ //$NON-NLS-2$
		String levelChosen = SharedPrefsHelper.getString(levelKey,AppConfig.defaultListType); 
		if (levelChosen.isEmpty() || !"system".equals(listType) && !"quiz".equals(listType)) //$NON-NLS-1$ //$NON-NLS-2$
		    levelChosen = listType;
		if (levelChosen != "") {				
			Iterator<WordListsMetaDataModel> iter = lists.iterator();
			while (iter.hasNext()){
				WordListsMetaDataModel list = iter.next();
				if (!list.type.equals(levelChosen))
					iter.remove();			
			}		
			for (int i=0; i < lists.size()-1; i++){
				WordListsMetaDataModel levelList = lists.get(i);
				levelList.nextId = lists.get(i+1).ID;
				levelList.nextList = lists.get(i+1).getName(true);						
			}
		}
	}		

	/**
	 * Returns whether the task is now cancelled.
	 */
	public boolean handleResult(Object result) {
		if (result instanceof Exception) {
			exception = (Exception)result;
			// AsyncTask's final isCancelled() then reports the recorded exception.
			cancel(false);
		}
		return isCancelled();
	}


	@Override
	public void execute() {
		super.start();
	}

	@Override
	public Object getResult() {
		return cachedItems;
	}

	/**
	 * Replaces, rather than adds to, the listener that put notifies.
	 */
	@Override
	public void attachClient(TaskListener callback) {
		this.callback2 = callback;
	}

	@Override
	public boolean isRunning() { return false; }

	@Override
	public boolean isClientAppropriate(TaskListener callback2) { return true; }

	@Override
	public boolean isFinished() { return false; }

	@Override
	public long getId() { return 0; }

}
