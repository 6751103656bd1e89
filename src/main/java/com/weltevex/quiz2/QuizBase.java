/*
 * Holds the state of one quiz session: the item list, its count, the current index and a
 * placeholder current item. A dirty flag is raised whenever the list is set or data changes, and
 * each change is forwarded to the optional listener. The pending-action, state and lifecycle hooks
 * are empty defaults.
 */
package com.weltevex.quiz2;

import android.content.Context;
import android.os.Bundle;

import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.models.QuizListItemsModel;
import com.weltevex.contracts.DataListener;

import java.util.ArrayList;

public class QuizBase extends ActivityRouter implements DataListener {

	public QuizListItemsModel quizList;

	public int currentIndex;

	public int itemCount;
	QuizItemModel currentItem;
	protected boolean started;
	protected int sessionId;

	public Context appContext;

	private DataListener listener=null;
	
	public QuizBase(QuizListItemsModel model, int sessionId,Context context, DataListener listener) {
		initialize(sessionId,context, listener);
		setQuizList(model);
	}
	

	public boolean setQuizList(QuizListItemsModel model) {
			this.quizList = model;
			dirty = true;
			// itemCount is 0 when either the model or its item list is null, so callers can loop
			// up to it without null checks.
			itemCount = (quizList != null && quizList.ListDictionaryItem != null) ? quizList.ListDictionaryItem
					.size() : 0;
			return true;
	}

	private void initialize(int sessionId,Context context, DataListener listener) {
		currentItem = new QuizItemModel();
		currentItem.MelingoID = -999;
		currentIndex = 0;
		started = true;
		this.sessionId = sessionId;
		appContext = context;
		
		this.listener=listener;
	}

	public boolean dirty = false;

	@Override
	public void onDataChanged() {
		dirty = true;
		// The listener may be null; the dirty flag is still raised.
		if(listener!=null){
			listener.onDataChanged();
		}
	}

	public ArrayList<Runnable> getPendingActions() {
		return new ArrayList<Runnable>();
	}

	public void saveState(Bundle outState) {
	}

	public void restoreState(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
