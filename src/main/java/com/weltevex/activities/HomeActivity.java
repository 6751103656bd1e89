/*
 * Runs the home screen built around a LiveTilesView. onCreate counts app loads, checks Google Play
 * services, schedules two alarms and starts preference sync and a splash ad load. The tile view is
 * created lazily on the first onResume through refreshTiles and reused after that. Each resume
 * refreshes the tiles and may offer a one-time login popup, the What's New dialog and a purchase
 * restore. Boolean flags carry state between these callbacks, and only loginDialogShown is kept in
 * the saved instance state.
 */
package com.weltevex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.activities.LoginDialogActivity;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.dialogs.WhatsNewDialog;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.Analytics;
import com.elmerel.common.modules.BottomSectionManager;
import com.elmerel.common.modules.BootReceiver;
import com.elmerel.common.modules.LoginHelper;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.SplashAdProvider;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.R;
import com.weltevex.views.LiveTilesView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity {
	
	LiveTilesView homeView;
	final static String homeTag = "HomeActivity";
	private static String logTag = "HomeActivity";
	/**
	 * Guards refreshTiles so the LiveTilesView is constructed only once per activity instance;
	 * homeView stays null until the first onResume.
	 */
	private boolean viewsCreated = false;
	/**
	 * True only on a fresh start; it is cleared when state is restored and after showLoginPopup's
	 * first decision, so the popup is considered at most once per instance.
	 */
	private boolean startupPopupPending = true;
	/**
	 * Saved and restored under "_DialogShown", so a recreated activity does not offer the login
	 * popup again.
	 */
	private boolean loginDialogShown = false;
	private boolean viewIntentHandled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.adsEnabled = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_tiles_view);

		Log.d(homeTag, "onCreate");

		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("_DialogShown")) {
				loginDialogShown = savedInstanceState.getBoolean("_DialogShown");
			}
			// Any restored state, even one without the dialog key, means this is not a fresh
			// start, so the startup popup is not offered.
			startupPopupPending = false;
		}

		// Counts each creation of this screen; showLoginPopup skips the popup while this counter
		// reads exactly 1, that is, on the first load.
		SharedPrefsHelper.incrementCounter("PREF_APP_LOAD_COUNTER_KEY");

		// A failure in the Play services check is only logged, so it cannot stop the rest of
		// onCreate.
		try {
			checkPlayServices();
		} catch (Exception e) {
			Log.d(logTag, "Exception on onCreate. exception='" + e.toString()
					+ "'");
		}

		viewsCreated = false;

		Utilities.printKeyHashes(this);
		BootReceiver.scheduleTermOfTheDayAlarm(this, false);
		BootReceiver.scheduleNotificationAlarm(this, true);

        Analytics.syncPreferences();
        SplashAdProvider.getInstance(this).scheduleLoad();
	}

	private void checkPlayServices() {
		int code = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(HomeActivity.this);

		// A code at or past the array length gets "CodeUnavailable" in the log, e.g. code 9 with 9
		// names. The library's error dialog then shows with request code 9000.
		if (code != ConnectionResult.SUCCESS) {

			String name = "CodeUnavailable";
			if (code < AppConfig.playServicesStatusMessages.length) {
				name = AppConfig.playServicesStatusMessages[code];
			}

			Log.e(logTag, "Google play services unavailable. Error code='"
					+ code + "'. Code Name='" + name + "'");

			GooglePlayServicesUtil.getErrorDialog(code, HomeActivity.this,
					9000).show();
		}
	}

	@Override
	protected void createSearchBar(Menu menu) {
		super.createSearchBar(menu);

		// True when the in-layout search box is hidden; then the toolbar search item is always
		// shown. Otherwise the speech item takes its place.
		boolean liveTiles = findViewById(R.id.live_tile_search).getVisibility() != View.VISIBLE;

		if (liveTiles) {
			searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		} else {
			searchMenuItem.setVisible(false);
			searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
			speechMenuItem.setVisible(true);
			speechMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}

		searchView.setVisibility(View.GONE);
		searchView.clearFocus();
	}

	@Override
	protected void onStart() {
		Log.d(homeTag, "onStart");
		super.onStart();
	}

	protected View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
		@Override
		public void onViewDetachedFromWindow(View v) {
			drawerLayout.openDrawer(drawerList);
		}
		@Override
		public void onViewAttachedToWindow(View v) {
			drawerLayout.closeDrawer(drawerList);
		}
	};

	@Override
	protected void onResume() {
		((LinearLayout) findViewById(R.id.mainLayout)).setBackgroundResource(R.color.custom_theme_background);

		// Called before super.onResume; on the first resume this creates homeView, which
		// toggleSearch below depends on.
		refreshTiles();
		 Log.d(homeTag, "onResume");
		super.onResume();
		overridePendingTransition(0, 0);

		if (!loginDialogShown)
			showLoginPopup();

		homeView.toggleSearch();
		
		// A missing stored version reads as 0, so the dialog appears whenever the stored value is
		// below the current version code, e.g. stored 41 and current 42.
		if (SharedPrefsHelper.getInt(WhatsNewDialog.versionPrefKey, 0) < Utilities.getVersionCode(this)) {
			WhatsNewDialog.showDialog(this);
		}

		// Purchases are restored for a VIEW intent only once per activity instance; this flag is
		// not saved in the instance state.
		if (!viewIntentHandled && "android.intent.action.VIEW".equals(getIntent().getAction())) {
			Utilities.restorePurchases((Activity) this);
			viewIntentHandled = true;
		}
	}

	private void showLoginPopup() {
		int popUpLoadCount = SharedPrefsHelper.getInt("PREF_POP_UP_LOAD_COUNTER_KEY", 0);
		boolean noPopUpForNewUser = LoginHelper.loadCredentials().newUser;

		// Any one condition cancels the popup: new-user credentials, a logged-in user, no pending
		// startup, the first app load, no network, the server limit reached (a limit of 3 with a
		// count of 3 already stops it) or a splash on screen. A skip also clears the pending flag.
		if (noPopUpForNewUser || AppState.getInstance().getUserDetails().isLoggedInUser() ||
				!startupPopupPending || SharedPrefsHelper.getIntOrSentinel("PREF_APP_LOAD_COUNTER_KEY") == 1 || !Utilities.isNetworkAvailable() ||
				popUpLoadCount >= BritannicaAppliction.getInstance().serverSettings.Config_Stop_Login_Startup_Popup_After_x_Times || isSplashShowing()) {
			startupPopupPending = false;
			return;
		}

		// Counted before navigating, so the popup being shown now already counts toward the server
		// limit.
		SharedPrefsHelper.incrementCounter("PREF_POP_UP_LOAD_COUNTER_KEY");

		Intent intent = new Intent(HomeActivity.this, LoginDialogActivity.class);
		intent.putExtra("LOGIN_POPUP_INTENT_HEADER_TEXT", getString(R.string.login_popup_startup_header));

		Navigator.navigateTo(UiEnums.ActivityTarget.LoginDialogActivity, HomeActivity.this, intent);
		loginDialogShown = true;

		startupPopupPending = false;
	}

	protected void refreshTiles() {
		if (!viewsCreated) {
			homeView = new LiveTilesView(this, getContentChild(), adManager);
			viewsCreated = true;
		}
		// The four teaser text fields are blanked before the tile view is told its data changed.
		clearTextViews();

		homeView.onDataChanged();
	}
	
	private void clearTextViews() {
		TextView txt;
		
		txt = (TextView)findViewById(R.id.txtWordHowToSay);
		txt.setText("");
		
		txt = (TextView)findViewById(R.id.txtHowToSayCategory);
		txt.setText("");
		
		txt = (TextView)findViewById(R.id.txtWordMultiTeaser);
		txt.setText("");
		
		txt = (TextView)findViewById(R.id.txtWordMultiCategory);
		txt.setText("");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// These result codes are not passed on to the base class
		if (resultCode == AppConfig.ErrorCodes.RESULT_CODE_FIRST
				|| resultCode == AppConfig.ErrorCodes.RESULT_CODE_SECOND)
		{} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		if (homeView != null)
			homeView.unregisterObserver();
		
		Log.d(logTag, "onStop");
	}
	
	@Override
	protected void onPause() {
		super.onPause();

		Log.d(logTag, "onPause");
	}

	@Override
	protected ArrayList<Runnable> getPendingRunnables() {
		ArrayList<Runnable> runnables = super.getPendingRunnables();
		runnables.addAll(homeView.getPendingActions());
		return runnables;
	}
	
	@Override
	public void onDestroy() {
		homeView.unregisterObserver();

		super.onDestroy();
	}

	@Override
	protected String initTaskFragment() {
		return getResources().getString(R.string.HomeActivityTitle);
	}

	@Override
	protected void onHeaderReady() {
		if (homeView != null) {
			homeView.hideRemoveAds();
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("_DialogShown", loginDialogShown);
	}

	@Override
	protected String getAnalyticsCategoryDefault() {
		return AnalyticsTracker.ScreenNames.homeScreen;
	}

    @Override
    protected void initBottomPanel() {
        LayoutInflater inflater = getLayoutInflater();
        bottomBanner = new BottomSectionManager(this, mainLayout, inflater);
    }

	@Override protected String getApplicationIdDefault() { return AnalyticsTracker.ScreenNames.homeScreen; }

	@Override
	protected void onDrawerOpened() {
		homeView.clearOverlay();
	}


	@Override
	protected String restoreLogin() {
		return "";
	}

    @Override
    protected boolean showDrawerByDefault() {
        return true;
    }

    @Override
    protected boolean showToolbarShadow() {
        return false;
    }
}
