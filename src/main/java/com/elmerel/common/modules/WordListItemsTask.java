/*
 * Fetches a word list's item IDs and, unless skipFetch is set, their details, acting itself as the
 * details task's listener. When the details task finishes, onTaskFinished passes this task, not
 * the inner one, to the caller. The state queries combine both stages.
 */
package com.elmerel.common.modules;

import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.models.WordListsMetaDataModel;

import java.util.List;

public class WordListItemsTask extends WordListTask implements TaskListener {

	public List<Integer> itemIds;//items to be fetched
	private PrivateWordsDetailsTask fetchTask;
	boolean skipFetch;
	
	public WordListItemsTask(WordListsMetaDataModel metaData ,TaskListener callback, int timeout, boolean forceAuth,
			 List<Integer> items){
		this(metaData, callback, timeout, forceAuth,false,items);
	}
	
	public WordListItemsTask(WordListsMetaDataModel metaData ,TaskListener callback, int timeout, boolean forceAuth,
			boolean skipFetch, List<Integer> itemIds) {
		super(metaData,callback,timeout,forceAuth);
		this.url = AppConfig.drupalServiceBaseUrl + "/restws/wordlist-new/" + String.valueOf(wordList.ID); 
		this.skipFetch = skipFetch;			
		this.itemIds = itemIds;
	}	

	@Override
	public void execute() {
		if (itemIds != null)
			retryAfterRelogin();
		else
			super.execute();
	}
	
	/**
	 * Builds a fresh model on each call and starts the details stage with this task as its
	 * listener. execute calls it directly when IDs were supplied.
	 */
	void retryAfterRelogin (){
		quizList = new QuizListItemsModel(wordList.ID,wordList,null);
		quizList.isPrivateList = isPrivate;
		fetchTask  = new PrivateWordsDetailsTask(wordList, this, getId(), isPrivate, itemIds, quizList);
		fetchTask.execute();
	}
	
	@Override
	public Object get(String result) {
		itemIds = WordIdsParser.parseWordIds(result, wordList, error);			
		return itemIds;
	}

	@Override
	public void put(Object result) {
		if (handleError(result)) {
			if (listener != null)
				listener.onTaskFinished(this);
		}	else{
			// For private lists, the list size is set to the number of IDs returned.
			if (this.isPrivate)
				this.wordList.size = itemIds.size();
			// With skipFetch, the caller is notified after the ID stage and no details are loaded.
			if (skipFetch) {
				if (listener!=null)
					listener.onTaskFinished(this);
			} else
				retryAfterRelogin();
		}
	}
	
	@Override
	public void onTaskFinished(Task task) {
		WordListItemsTask.this.listener.onTaskFinished(this);	
	}
	
	@Override
	public boolean isCancelled() {
		return this.error !=null || (this.fetchTask != null && this.fetchTask.isCancelled());
	}

	@Override
	public boolean isFinished() {
		return super.isFinished() || 
				(this.fetchTask != null && this.fetchTask.isFinished());
	}

	/**
	 * Once the details task exists, this reports running only when both stages report running.
	 */
	@Override
	public boolean isRunning() {
		Boolean result = super.isRunning();
		return fetchTask != null? result & fetchTask.isRunning():result;
	}

}
