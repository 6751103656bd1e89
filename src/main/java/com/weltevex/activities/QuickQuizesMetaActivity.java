/*
 * Supplies title and subtitle strings and a GrammarQuizSelector as the metadata binder for the
 * screen that WordListMetaDataActivity runs. The binder is wired to this layout's list view,
 * progress bar and metadata container.
 */
package com.weltevex.activities;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.elmerel.common.games.AppConfig;
import com.elmerel.common.R;
import com.weltevex.views.GrammarQuizSelector;
import com.weltevex.views.WordListsMetaDataBinder;

public class QuickQuizesMetaActivity extends WordListMetaDataActivity {

	@Override
	protected String initTaskFragment() {
		return getString(R.string.QuickQuizesTitle);
	}

	@Override
	protected String restoreLogin() {
		return getString(R.string.QuickQuizesMetaActivitySubtitle);
	}

	@Override
	protected WordListsMetaDataBinder createMetaDataView() {
		ListView wordListView = (ListView)findViewById(R.id.wordListView);
		ProgressBar myProgressBar = (ProgressBar)findViewById(R.id.myProgressBar);
		WordListsMetaDataBinder controller = new GrammarQuizSelector(this,mainLayout,myProgressBar, intent);
		controller.listView = wordListView;
		controller.contentLayout = (LinearLayout) findViewById(R.id.containerMetaData);
		return controller;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both LOGGED_OUT and IGNORED_RESULT are dropped here, so neither reaches the parent's
		// handling; every other result is passed on.
		if(resultCode != AppConfig.ErrorCodes.LOGGED_OUT && resultCode != AppConfig.ErrorCodes.IGNORED_RESULT)
			super.onActivityResult(requestCode, resultCode, data);
	}

}
