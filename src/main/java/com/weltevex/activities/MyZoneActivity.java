/*
 * Shows the user's word lists through a WordListsMetaDataBinder that is wired to this screen's
 * list view, progress bar and layouts, and asks a logged-out user to log in at most once per
 * screen instance. onStart, onNewIntent and reloadWordLists all go through setLoading. setLoading
 * may launch the login dialog, then builds a fresh binder and has it reload unless a splash is
 * showing. The binder is shared through the static activeView, which onResume sets and onDestroy
 * clears. onPause marks a refresh as pending and onResume carries it out. The dialogShown flag
 * survives recreation through the saved-instance bundle.
 */
package com.weltevex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.activities.LoginDialogActivity;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.R;
import com.weltevex.views.WordListsMetaDataBinder;

import java.util.ArrayList;

public class MyZoneActivity extends BaseActivity {
	private WordListsMetaDataBinder wordListController;
	/**
	 * Becomes true once the login dialog has been launched, so later setLoading calls skip it; it
	 * is saved under "_DialogShown" so a recreated screen doesn't reopen the dialog.
	 */
	private boolean dialogShown = false;
	/**
	 * Static and shared by all instances: it holds the binder of whichever instance resumed last,
	 * and onDestroy clears it only when it still refers to this instance's binder.
	 */
	public static WordListsMetaDataBinder activeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_zone_pager_activity);

		 // Restoring the flag here, before onStart calls setLoading, is what stops a recreated
		 // screen from launching the login dialog again.
		 if (savedInstanceState != null) {
			 if (savedInstanceState.containsKey("_DialogShown"))
			 {
				 dialogShown = savedInstanceState.getBoolean("_DialogShown");
			 }
		 }
	}

	@Override
	protected void onStart() {
		super.onStart();
		setLoading(false);
	}

	/**
	 * Each call replaces wordListController with a new binder, so nothing held by the previous
	 * binder carries over; isLoading is only passed on to reloadMetaData.
	 */
	public void setLoading(boolean isLoading)  {
		final ListView wordListView = (ListView) findViewById(R.id.wordListView);
		final ProgressBar myProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		// Assigns the inherited mainLayout field, which the binder constructed below receives.
		mainLayout = (LinearLayout)findViewById(R.id.mainLayout);
		final boolean isUserLoggedIn = AppState.getInstance().getUserDetails().isLoggedInUser();
		if(!isUserLoggedIn && !dialogShown){
			final Intent intent = new Intent(this, LoginDialogActivity.class);
			intent.putExtra("LOGIN_POPUP_INTENT_HEADER_TEXT", this.getString(R.string.login_popup_myzone_header));
			// When this screen was opened with a deep-link extra, the extra is copied to the login
			// dialog so that target can still be reached after login.
			if (getIntent().hasExtra("EXTRA_NAVIGATE_TO_DEEP_LINK_AFTER_LOGIN")) {
				intent.putExtra("EXTRA_NAVIGATE_TO_DEEP_LINK_AFTER_LOGIN", getIntent().getExtras()
						.getString("EXTRA_NAVIGATE_TO_DEEP_LINK_AFTER_LOGIN"));
			}

			Navigator.NavigationResult result = Navigator.buildNavigation(UiEnums.ActivityTarget.LoginDialogActivity, this, intent
					,null, 0, false, null, null);
			// Forcing a for-result launch with request code 2222 sends the dialog's outcome back
			// through onActivityResult.
			result.forResult = true;
			result.requestCode = 2222;
			Navigator.startNavigation(this, result);
			dialogShown = true;
		}
		wordListController= new WordListsMetaDataBinder(this, mainLayout,myProgressBar,true,false,true,null);
		wordListController.listView = wordListView;
		wordListController.contentLayout = (LinearLayout) findViewById(R.id.containerMetaData);
		// While the splash is showing the reload is skipped; onSplashEnd then calls onDataChanged
		// on the binder instead.
		if (!isSplashShowing()) {
			wordListController.reloadMetaData(isLoading);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set even when the controller is still null, so activeView always reflects the resumed
		// instance.
		activeView = wordListController;
		if (wordListController != null) {
			wordListController.refreshIfPending();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (wordListController != null) {
			wordListController.markRefreshPending();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// a logged-out result sends the user to the login screen and closes this one
		if(resultCode == AppConfig.ErrorCodes.LOGGED_OUT) {
			Navigator.navigateTo(UiEnums.ActivityTarget.LoginActivity, this);
			this.finish();
		}
		else if (resultCode != AppConfig.ErrorCodes.IGNORED_RESULT)
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setLoading(false);
	}
	
	protected void initExtraViews() {
	}
	
	@Override
	protected boolean isAdsAllowed() {
		return false;
	}
	
	@Override
	protected void onStop() {
		if (wordListController != null) {
			wordListController.isTaskRunning();
		}
		super.onStop();
	}
	@Override
	protected ArrayList<Runnable> getPendingRunnables() {
		ArrayList<Runnable> runnables = super.getPendingRunnables();
		if (wordListController != null) {
			runnables.addAll(wordListController.getPendingTasks());
		}
		return runnables;
	}

	@Override
	protected String initTaskFragment() {
		return this.getResources()
				.getString(R.string.MyZoneActivityTitle);
	}

	@Override
	protected String restoreLogin() {
		return getResources().getString(R.string.MyZoneActivitySubTitle);
	}

	@Override
	protected void onHeaderReady() {
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putBoolean("_DialogShown", this.dialogShown);
	}

	@Override
	protected void onLogoutHook() {
		// Logging out rebuilds the binder through setLoading(true).
		reloadWordLists();
	}

	@Override
	protected void onDestroy() {
		if (wordListController != null) {
			// Marks the binder detached before the static reference is cleared.
			wordListController.setDetached(true);
		}
		if (activeView == wordListController) {
			activeView = null;
		}
		super.onDestroy();
	}

	public void reloadWordLists() {
		setLoading(true);
	}

	@Override
	protected void onSplashEnd() {
		if (wordListController != null) {
			wordListController.onDataChanged();
		}
	}

	@Override
	protected String getApplicationIdDefault() {
		return "MyZoneQuiz";
	}
}
