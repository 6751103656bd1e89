package com.weltevex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.elmerel.common.games.AppConfig;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.R;
import com.weltevex.views.QuizLevelView;
import com.weltevex.views.WordListsMetaDataBinder;

/**
 * Supplies a QuizLevelView as the metadata binder for the screen that WordListMetaDataActivity
 * runs, along with its title and subtitle strings. It also sets multiChoiceAction as the analytics
 * action on every resume.
 */
public class QuizGameActivtiy extends WordListMetaDataActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected WordListsMetaDataBinder createMetaDataView() {
		final ListView wordListView = (ListView) findViewById(R.id.wordListView);
		final ProgressBar myProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		// The level view gets the inherited mainLayout and intent, then has the list view and
		// metadata container attached before it is returned.
		final QuizLevelView controller = new QuizLevelView(this, mainLayout,myProgressBar, intent);
		controller.listView = wordListView;
		controller.contentLayout = (LinearLayout) findViewById(R.id.containerMetaData);
				return controller;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// LOGGED_OUT and IGNORED_RESULT results stop here, and only other codes reach the parent
		// class.
		if(resultCode != AppConfig.ErrorCodes.LOGGED_OUT && resultCode != AppConfig.ErrorCodes.IGNORED_RESULT)
			super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Set after super.onResume, so this action applies from each resume onward.
		setAnalyticsAction(AnalyticsTracker.UiActions.multiChoiceAction);
	}
	
	@Override
	protected String initTaskFragment() {
		return this.getResources().getString(
				R.string.QuizGameActivityTitle);
	}

	@Override
	protected String restoreLogin() {
		return this.getResources().getString(R.string.QuizGameActivitySubTitle);
	}
	
}
