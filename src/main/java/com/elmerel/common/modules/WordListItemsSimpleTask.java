/*
 * Loads a word list's items in two stages: first the list's word IDs are fetched from the service,
 * then a PrivateWordsDetailsTask fetches their details into a QuizListItemsModel. When IDs are
 * supplied, the first stage is skipped. Cancelled and finished states combine both stages.
 */
package com.elmerel.common.modules;

import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.models.WordListsMetaDataModel;

import java.util.List;

public class WordListItemsSimpleTask extends QuizListFetchTask {

	protected List<Integer> itemIds;//items to be fetched
	private PrivateWordsDetailsTask fetchTask;			
	public WordListItemsSimpleTask(WordListsMetaDataModel metaData ,TaskListener callback, int timeout, boolean forceAuth,
			List<Integer> items) {
		super(metaData, callback, timeout, forceAuth);
		this.url = AppConfig.drupalServiceBaseUrl + "/restws/wordlist-new/" + String.valueOf(wordList.ID);			
		this.itemIds = items;
	}	

	@Override
	public void execute() {
		if (itemIds != null)
			fetchItems();
		else
			super.execute();
	}

	/**
	 * The details task gets this task's listener and id, so it reports straight to the caller
	 * rather than through this task.
	 */
	void fetchItems () {
		 quizList = new QuizListItemsModel(wordList.ID,wordList,null);
		 quizList.isPrivateList = isPrivate;
		 fetchTask  = new PrivateWordsDetailsTask(wordList, listener, getId(), isPrivate, itemIds, quizList);
		 fetchTask.execute();
	}

	@Override
	public Object get(String result) {		
		itemIds = WordIdsParser.parseWordIds(result, wordList, error);			
		return itemIds;
	}	

	/**
	 * On error the listener is told directly; otherwise the parsed IDs go on to the second stage.
	 */
	@Override
	public void put(Object result) {
		if (handleError(result)) {
			if (listener != null)
				listener.onTaskFinished(this);
		}	else
			fetchItems();
	}

	@Override
	public boolean isCancelled() {
		return error !=null || (fetchTask != null && fetchTask.isCancelled());
	}

	@Override
	public boolean isFinished() {
		return super.isFinished() || 
				(fetchTask != null && fetchTask.isFinished());
	} 
}
