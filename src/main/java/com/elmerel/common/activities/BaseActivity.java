/*
 * Forms the shared base screen for the app's activities: it wraps each subclass layout in a
 * navigation drawer, a toolbar with a search view, a virtual currency counter and an optional
 * bottom ad panel. Lifecycle callbacks drive the rest. onCreate registers listeners and
 * initializes ads, setContentView builds the view tree and drawer, onStart decides whether a
 * splash screen with an ad should cover the content, and onResume refreshes titles and the drawer.
 * Drawer items, the started-screen count and the analytics category are static, so every open
 * subclass instance shares them. Subclasses supply titles through two abstract methods and may
 * override the protected hooks to change drawer, ad, splash and logout behavior.
 */
package com.elmerel.common.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.elmerel.common.R;
import com.elmerel.common.adapters.AutocompleteAdapter;
import com.elmerel.common.adapters.NavigationDrawerAdapter;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.Marker;
import com.elmerel.common.callbacks.MessageListener;
import com.elmerel.common.callbacks.StatusListener;
import com.elmerel.common.dialogs.BaseDialog;
import com.elmerel.common.dialogs.ErrorDialog;
import com.elmerel.common.dialogs.PremiumPromptDialog;
import com.elmerel.common.dialogs.TutorialDialog;
import com.elmerel.common.dialogs.UpgradeDialog;
import com.elmerel.common.dialogs.VoiceLanguageDialog;
import com.elmerel.common.dialogs.VoiceSearchDialog;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums.ActivityTarget;
import com.elmerel.common.models.ActivityTitles;
import com.elmerel.common.models.NavigationDrawerItem;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.BottomSectionManager;
import com.elmerel.common.modules.CrashReporter;
import com.elmerel.common.modules.BillingManager;
import com.elmerel.common.modules.LoginHelper;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.modules.NoAdsSettings;
import com.elmerel.common.modules.RemoveAdsPurchaseManager;
import com.elmerel.common.modules.SearchViewListener;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.SplashAdProvider;
import com.elmerel.common.modules.VirtualCurrencyManager;
import com.elmerel.common.registration.TaskFragment;
import com.elmerel.common.utilities.AdsManager;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.views.CustomSearchView;
import com.elmerel.common.views.VirtualCurrencyView;
import com.facebook.appevents.AppEventsLogger;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.lapism.searchview.SearchView;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * Implements Observer for VirtualCurrencyManager, and registers with RemoveAdsPurchaseManager and
 * LoginHelper in onCreate; all of these are dropped again in onDestroy.
 */
public abstract class BaseActivity extends FacebookLoginActivity implements Marker, MessageListener, Observer {

	private static String LOG_TAG = BaseActivity.class.getSimpleName();
	protected static String applicationId = "";

	/**
	 * Number of BaseActivity instances between onStart and onStop across the whole process; it
	 * reaching zero marks the app going to the background.
	 */
	private static int startedCount;
	private static String analyticsCategory;

	public static String EXTRA_SHOW_DRAWER = "showDrawer";

	protected DrawerLayout drawerLayout;
	private boolean drawerEnabled;

	private android.support.v7.app.ActionBarDrawerToggle drawerToggle;

	protected ListView drawerList;
	/**
	 * Every item parsed from the DrawerItems resource, shared by all screens and reloaded only
	 * when null or when drawerNeedInit is set.
	 */
	private static List<NavigationDrawerItem> drawerItemsAll;
	/**
	 * The subset of drawerItemsAll that refreshDrawerItems currently lets through, shared by all
	 * screens; DrawerItemClickListener indexes into it by list position.
	 */
	private static List<NavigationDrawerItem> visibleDrawerItems;
	private static int selectedDrawerPosition;
	private static boolean drawerNeedsRefresh;

	/**
	 * The visible list this instance last handed to its adapter; onResume compares it with the
	 * shared list to see whether another screen changed it in the meantime.
	 */
	private List<NavigationDrawerItem> drawerItemsSnapshot;
	private boolean errorDialogShown = false;

	protected ViewGroup mainLayout;
	private View rootView;
	public FrameLayout contentFrame;
	private FrameLayout contentHolder;
	private boolean drawerNeedInit;

	private Toolbar toolbar;
	protected BottomSectionManager bottomBanner;
	public AdsManager adManager;

	public final int layoutVersion = 2;
	/**
	 * True from the moment the splash ad flow starts until its listener reports onAdFinished; it
	 * keeps shouldShowSplash from starting a second flow and keeps onLoginDone from hiding the
	 * splash early.
	 */
	protected boolean splashPending = false;

	private View splashView = null;
	private Handler handler = new Handler();

	protected boolean stateRestored;
	/**
	 * Splash ad flow deferred by hideProgress while a task is running; onLoginDone runs it once
	 * and clears it.
	 */
	private Runnable pendingAction;

	private String voiceLanguage;
	private boolean bannerEnabled = true;

	protected boolean adsEnabled = false;
	/**
	 * Set by onUserLeaveHint, cleared in onResume and kept across recreation; shouldShowSplash
	 * only fires after the user left on purpose.
	 */
	private boolean userLeftHint = false;

	private boolean splashShowing = false;

	/**
	 * Retried by the pending-runnable mechanism in Utilities when createBottomPanel found no
	 * network; it rebuilds the panel only if ads should still show.
	 */
	private Runnable drawerRunnable = new Runnable() {
		@Override
		public void run() {
			if (Utilities.shouldShowAds()) {
				createBottomPanel();
			}
		}
	};

	private String analyticsCategoryCurrent = "";
	private String analyticsAction = "";

	/**
	 * Returned by createStateHolder, so the parent class works with this single instance.
	 */
	protected FacebookLoginActivity.CachedResultProvider navigationState = new FacebookLoginActivity.CachedResultProvider();

	protected String getApplicationIdDefault() {
		return "";
	}

	// must implement for each activity
	protected abstract String initTaskFragment();

	/**
	 * Supplies the action bar subtitle, as initTaskFragment supplies the main title;
	 * buildActivityTitles turns null from either one into an empty string.
	 */
	protected abstract String restoreLogin();

	/**
	 * Called from update once an event reports that ads were removed, after the banner has been
	 * hidden.
	 */
	protected abstract void onHeaderReady();

	protected boolean showDrawerByDefault() {
		return true;
	}

	protected boolean showToolbarShadow() {
		return true;
	}

	protected CustomSearchView searchView;
	protected MenuItem searchMenuItem;
	protected MenuItem speechMenuItem;
	private LogoutDialogHolder logoutDialogHolder;

	private VirtualCurrencyView virtualCurrencyView;

	protected boolean isAdsAllowed() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Initializes the MoPub SDK with an ad unit id taken from server settings; completion is
		// only logged.
		MoPub.initializeSdk(
				this,
				new SdkConfiguration.Builder(BritannicaAppliction.getInstance().serverSettings.Config_native_mopub_enToHe).build(),
				new SdkInitializationListener() {
					@Override
					public void onInitializationFinished() {
						Log.i(LOG_TAG, "onInitializationFinished");
					}
				}
		);

		// Default analytics category for trackEventFull; subclasses change it by overriding
		// getApplicationIdDefault.
		analyticsCategoryCurrent = getApplicationIdDefault();

		// Registered here and removed in onDestroy, so each instance receives update calls exactly
		// while it exists.
		RemoveAdsPurchaseManager.getInstance().addListener(this);
		LoginHelper.addLoginObserver(this);

		// After recreation, restores the leave hint and the drawer reload flag saved in
		// onSaveInstanceState, and marks the state as restored so showProgress does not show
		// intent dialogs again.
		if (savedInstanceState != null) {
			stateRestored = true;
			userLeftHint = savedInstanceState.getBoolean(USER_LEAVE_HINT_KEY);
			drawerNeedInit = savedInstanceState.getBoolean("DrawerNeedInit");
		}

		BritannicaAppliction application = BritannicaAppliction.getInstance();
		// Screen size is measured once per process by the first activity and cached on the
		// application object.
		if (application.screenSize == null) {
			Display display = getWindowManager().getDefaultDisplay();
			application.screenSize = new Point();
			display.getSize(application.screenSize);
		}

		try {
			// Installed once per process, with the application context, so no activity is held; the
			// previous default handler is passed into the crash reporter.
			if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter)) {
				Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(getApplicationContext(), Thread.getDefaultUncaughtExceptionHandler()));
			}
			// Starts empty; applyDrawerAdapter replaces it with the visible list.
			drawerItemsSnapshot = new ArrayList<>(0);
			// Inside the try block so that ad setup failures are logged and do not abort onCreate.
			setupAdBanner();
		} catch (Exception e) {
			Log.e(LOG_TAG, "[onCreate - Base] exception=" + e.toString());
		}

		Utilities.updateLanguage(this);

		voiceLanguage = SharedPrefsHelper.getString(getString(R.string.PREF_VOICE_REC_LANG), "en-US"); // set english by default (in case nothing set)
	}

	@Override
	protected boolean canProceed() {
		return true;
	}

	/**
	 * Runnables this instance may have queued in Utilities; onDestroy removes them so a destroyed
	 * screen is not called back.
	 */
	protected ArrayList<Runnable> getPendingRunnables() {
		ArrayList<Runnable> runnables = new ArrayList<>();
		runnables.add(drawerRunnable);
		return runnables;
	}

	/**
	 * Needs rootView and drawerLayout, so it only runs from setContentView after those are found.
	 */
	protected void setupDrawer() {

		boolean showDrawer = showDrawerByDefault();

		drawerEnabled = true;

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// An intent extra overrides the subclass default; without extras the default from
			// showDrawerByDefault stays.
			showDrawer = extras.getBoolean(EXTRA_SHOW_DRAWER, showDrawerByDefault());
		}

		drawerList = (ListView) rootView.findViewById(R.id.left_drawer);
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

		// The list is filled and made clickable even when the toggle is not shown, since
		// drawerEnabled is already true here.
		refreshDrawerItems();

		// Set the list's click listener
		drawerList.setOnItemClickListener(new DrawerItemClickListener());

		// Without a toggle there is no hamburger indicator and no layout listener, but menu keys
		// and toolbar items still open the drawer.
		if (showDrawer == false)
			return;

		// Both accessibility strings use R.string.empty; the overrides log analytics events, and
		// opening also hides the keyboard and calls the onDrawerOpened hook.
		drawerToggle = new android.support.v7.app.ActionBarDrawerToggle(this, drawerLayout, (Toolbar) findViewById(R.id.my_toolbar), R.string.empty, R.string.empty) {
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
				AnalyticsTracker.sendEvent("Drawer", AnalyticsTracker.UiActions.navigationDrawerClosed, new AnalyticsTracker.Dimension(6, getActivitySimpleName()));
				Log.d("onDrawerClosed", "onDrawerClosed");
			}

			public void onDrawerOpened(View drawerView) {
				Utilities.hideKeyboardFromActivity(BaseActivity.this);
				super.onDrawerOpened(drawerView);
				AnalyticsTracker.sendEvent("Drawer", AnalyticsTracker.UiActions.navigationDrawerOpened, new AnalyticsTracker.Dimension(6, getActivitySimpleName()));
				Log.d("DrawerOpen", "DrawerOpen");
				BaseActivity.this.onDrawerOpened();
			}
		};

		// Set the drawer toggle as the DrawerListener
		drawerToggle.setDrawerIndicatorEnabled(true);

		this.drawerLayout.addDrawerListener(drawerToggle);

		registerLayoutListener();
	}

	protected void onDrawerOpened() {

	}

	private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

	/**
	 * Refreshes the drawer items whenever the height of the root view changes.
	 */
	private void registerLayoutListener() {
		// The listener is stored in layoutListener so the restart path in onResume can detach it
		// before recreate.
		final ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
		if (viewTreeObserver.isAlive()) {

			ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
				@SuppressLint("NewApi")
				@SuppressWarnings("deprecation")
				@Override
				public void onGlobalLayout() {
					// Skips layouts that have no height yet and layouts that did not change
					// height; because lastLayoutHeight starts at -999, which no real height
					// equals, the first measured layout always refreshes.
					if (rootView.getHeight() == 0 || lastLayoutHeight == rootView.getHeight()) {
						return;
					}

					// The adapter gets this height through setTotalHeight, so the drawer is
					// rebuilt whenever, for example, the keyboard shrinks the window.
					lastLayoutHeight = rootView.getHeight();
					refreshDrawerItems();

				}
			};

			viewTreeObserver.addOnGlobalLayoutListener(listener);

			this.layoutListener = listener;
		}
	}

	// Last known height of the root view, passed to the drawer adapter
	protected static int lastLayoutHeight = -999;

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		if (drawerEnabled == true && drawerToggle != null) {
			// Only runs once a toggle was built, i.e. when setupDrawer did not return early.
			drawerToggle.syncState();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Shows the post-registration dialog once, on the first screen resumed that is not
		// PreRegisterActivity; clearing the flag first prevents another screen from showing it
		// again.
		if (AppState.getInstance().shouldShowPostRegDialog) {
			if (getClass() != PreRegisterActivity.class) {
				AppState.getInstance().shouldShowPostRegDialog = false;
				isReady();
			}
		}

		SplashAdProvider.getInstance(this).resume();
		BritannicaAppliction.getInstance().setCurrentActivity(this);
		AdWordsConversionReporter.registerReferrer(this.getApplicationContext(), this.getIntent().getData());

		BritannicaAppliction.getInstance().setCurrentActivity(this);

		userLeftHint = false;

		Log.i(getClass().getSimpleName(), "Is root = " + isTaskRoot());
		// While the app is restarting, the task root recreates itself with a reloaded drawer and
		// every other screen finishes; posting defers this until onResume has returned, and the
		// early return skips the rest of onResume.
		if (AppState.getInstance().isRestarting) {
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					if (isTaskRoot()) {
						AppState.getInstance().isRestarting = false;
						drawerNeedInit = true;
						if (layoutListener != null) {
							// The older removal method is used below API 16, where
							// removeOnGlobalLayoutListener does not exist.
							if (Build.VERSION.SDK_INT < 16) {
								rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
							} else {
								rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
							}
							layoutListener = null;
						}
						// drawerNeedInit is saved in onSaveInstanceState, so the recreated
						// instance reloads drawerItemsAll.
						recreate();
					} else {
						finish();
					}
				}
			});
			return;
		}

		refreshTitles();

		Utilities.stopBackgroundTimer();
		Utilities.appContext = this;

		// Read from resources once and kept statically for the Facebook app events call below.
		if (applicationId.equals("")) {
			applicationId = getResources().getString(R.string.applicationId);
		}
		AppEventsLogger.activateApp(this, applicationId);

		// Despite its name, this call resumes the ad manager (see pauseAdManager).
		pauseAdManager();

		// execute remaining code only when drawerEnabled.

		if (drawerEnabled == false) {
			errorDialogShown = false;
			return;
		}

		// Rebuilds the adapter when the flag is set or when the shared visible list no longer
		// equals the one this screen last displayed.
		if (drawerNeedsRefresh || visibleDrawerItems.equals(drawerItemsSnapshot) == false) {
			refreshDrawerItems();
			drawerNeedsRefresh = false;
		}

		errorDialogShown = false;
		closeDrawer();

		UpgradeDialog.showIfNeeded(this);
		Handler handle = new Handler();
		// Two seconds after resuming, unmutes the streams that setLoading(true) muted before
		// speech recognition; it has no effect when sound is enabled.
		handle.postDelayed(new Runnable() {
			@Override
			public void run() {
				setLoading(false);
			}
		}, 2000);

	}

	@Override
	protected void onPause() {
		super.onPause();

		// Splash ad provider teardown runs on every pause, and the background timer starts so a
		// later resume can tell how long the app was away.
		SplashAdProvider.getInstance(this).onDestroy();

		Utilities.startBackgroundTimer();

		if (adManager != null) {
			adManager.onPause();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		Log.d(LOG_TAG, "on [onCreateOptionsMenu]");
		try {
			// Any exception is logged and the menu is still shown, because true is returned either
			// way.
			super.onCreateOptionsMenu(menu);
			createSearchBar(menu);
			refreshTitles();
			virtualCurrencyView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			Log.e(LOG_TAG, "[onCreateOptionsMenu] exception=" + e.toString());
		}

		return true;
	}

	public void refreshTitles() {
		setNavigationTitles(getIntent());
	}

	public void setNavigationTitles(Intent intent) {
		ActivityTitles titles = buildActivityTitles();
		Log.d("setNavigationTitles", "title " + titles.title);
		Log.d("setNavigationTitles", "subTitle " + titles.subTitle);
		getSupportActionBar().setTitle(titles.title);
		if (!titles.subTitle.equals("")) {
			// The color is turned into a six-digit hex string for an HTML font tag: 0xFF336699
			// gives "ff336699", dropping two characters gives "#336699". An empty subtitle leaves
			// the existing subtitle untouched.
			String hexColor = "#" + Integer.toHexString(this.getResources().getColor(R.color.actionbar_subtitle)).substring(2);
			getSupportActionBar().setSubtitle(Html.fromHtml("<font color='" + hexColor + "'>" + titles.subTitle + "</font>"));
		}
    }

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent resultData) {
		// 1234 is the request code used by onMessage for speech recognition; the recognized
		// phrases are offered in a VoiceSearchDialog.
		if (requestCode == 1234 && resultData != null) {
			Utilities.stopBackgroundTimer();

			ArrayList<String> voiceRecognized = resultData.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			(new VoiceSearchDialog(this, voiceRecognized, this)).show();

		} else if (resultCode == AppConfig.ErrorCodes.RESULT_FINISH) {
			// the target activity asked to close this one
			this.finish();
		} else {
			// Results the billing manager does not consume fall through to the parent class.
			if (!BillingManager.getInstance().onActivityResult(requestCode, resultCode, resultData)) {
				super.onActivityResult(requestCode, resultCode, resultData);
			}
		}

	}

	/**
	 * Shows the post-registration dialog with a single dismiss button and sends analytics events
	 * for display, button click and cancel.
	 */
	private void isReady() {
		AnalyticsTracker.sendEvent("Dialogs", "PostRegistrationDialogShown");
		BaseDialog.ButtonSpec okButton = new BaseDialog.ButtonSpec(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AnalyticsTracker.sendEvent("Dialogs", "PostRegistrationDialogGotItClick");
					}
				}, getString(R.string.got_it), false, true);
		Utilities.showDialogWithOptions(this,
				getString(R.string.post_registration_dialog_title),
				Utilities.formatHtmlPlaceholders(getString(R.string.post_registration_dialog_text)), true,
				new BaseDialog.ButtonSpec[]{okButton})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						AnalyticsTracker.sendEvent("Dialogs", "PostRegistrationDialogClosed");
					}
				});
	}

	@Override
	protected void onStart() {
		super.onStart();
		BritannicaAppliction.getInstance().setCurrentActivity(this);
		// Runs the splash check before usage time is saved and before this screen is counted as
		// started; showProgress then shows any dialog requested by the intent.
		hideProgress();
		Utilities.saveUsageTime();
		startedCount++;
		showProgress();

	}

	private void showProgress() {

		// Only acts on a fresh start with no splash on screen and an EXTREA_SHOW_DIALOG extra
		// present; "RemoveAds" and "Premium" also need ads to be showing.
		if (stateRestored || splashShowing || (getIntent().getExtras() == null) || getIntent().getExtras().containsKey("EXTREA_SHOW_DIALOG") == false) {
			return;
		}

		String extra = getIntent().getExtras().getString("EXTREA_SHOW_DIALOG");
		if (extra.equals("RemoveAds") && Utilities.shouldShowAds())
			Utilities.restorePurchases(this);

		else if (extra.equals("ShareTutorial")) {
			TutorialDialog d = new TutorialDialog();
			d.showIn(this);
		} else if (extra.equals("Premium") && Utilities.shouldShowAds()) {
			PremiumPromptDialog dialog = new PremiumPromptDialog(this);
			dialog.show();
		}

		// Removing the extra makes the dialog appear once per intent, even if onStart runs again.
		getIntent().removeExtra("EXTREA_SHOW_DIALOG");
	}

	private void hideProgress() {
		// Reports the activity start to Google Analytics, then covers the screen with the splash
		// when shouldShowSplash agrees.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);

		if (shouldShowSplash()) {
			SplashAdProvider.getInstance(this).scheduleLoad();
			showSplash();

			// While a task is running, the splash ad flow waits in pendingAction until
			// onLoginDone; otherwise it starts at once.
			if (isTaskRunning()) {
				pendingAction = new Runnable() {
					@Override
					public void run() {
						isListShown();
					}
				};
			} else {
				isListShown();
			}

		}
	}

	private void isListShown() {
		// Runs the splash ad flow: the provider shows an ad after the configured splash time and
		// reports back through this listener; paused is read from the parent class.
		splashPending = true;
		onSplashStart();
		SplashAdProvider.getInstance(this).showSplashAdDelayed(
				new SplashAdProvider.SplashAdListener() {
					@Override
					public void onAdFinished(SplashAdProvider.AdState result) {
						splashPending = false;
						onAdShown();
					}

					@Override
					public void onAdShown() {
						// The splash is kept while a task is still running; otherwise it goes
						// after 750 ms, and intent dialogs are then checked again.
						if (!isTaskRunning()) {
							hideSplashAfter(750);
						}
						showProgress();
					}

					@Override
					public boolean isActivityPaused() {
						return paused;
					}
				}, BritannicaAppliction.getInstance().serverSettings.Config_SplashScreen_SplashTimeMiliSec);
	}

	protected boolean shouldShowSplash() {
		// A splash is due only after the app was in the background, the user left it on purpose,
		// no splash flow is pending, and the absence lasted longer than the configured minutes.
		boolean result = Utilities.getWasInBackground() && userLeftHint && !splashPending;

		if (result) {
			long now = System.currentTimeMillis();
			// With a setting of 5 minutes the limit is 300000 ms; last use 6 minutes ago gives
			// 360000 ms and shows the splash. A missing preference defaults to now, giving 0 and
			// no splash.
			long lastTime = SharedPrefsHelper.getLong("PREF_PREVIOUS_USAGE_TIME", now);
			long duration = now - lastTime;
			long showSplashDurationInMs = BritannicaAppliction.getInstance().serverSettings.Config_Ad_Interstital_X_Minute_In_Background * 60 * 1000;
			result = duration > showSplashDurationInMs;
		}

		return result;
	}

	protected boolean isSplashShowing() {
		return splashShowing;
	}

	protected void onSplashStart() {
	}

	protected void onSplashEnd() {
	}

	@Override
	protected void onLoginStart() {
		showSplash();
	}

	@SuppressWarnings("deprecation")
	protected void showSplash() {
		// Hides the action bar, the content and any open search view, then adds the splash layout
		// on top inside contentFrame; a second call while it is showing does nothing.
		if (splashShowing) {
			return;
		}

		getSupportActionBar().hide();
		contentHolder.setVisibility(View.GONE);
		if (searchView != null) {
			searchView.close(false);
		}

		int layoutId = R.layout.splashscreen;
		splashView = LayoutInflater.from(this).inflate(layoutId, null);
		contentFrame.addView(splashView);
		splashShowing = true;

	}

	private void hideSplashAfter(long millis) {
		if (!splashShowing) {
			return;
		}

		// splashShowing is checked again when the delay expires because the splash may already
		// have been removed by an earlier scheduled call.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (splashShowing) {
					contentFrame.removeView(splashView);
					contentHolder.setVisibility(View.VISIBLE);
					splashView = null;
					getSupportActionBar().show();
					splashShowing = false;
					onSplashEnd();
				}
			}
		}, millis);
	}

	@Override
	protected void onLoginDone() {
		// A deferred splash ad flow takes precedence; otherwise the splash goes after 500 ms
		// unless an ad flow still owns it.
		if (pendingAction != null) {
			pendingAction.run();
			pendingAction = null;
		} else {
			if (!splashPending) {
				hideSplashAfter(500);
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The last started screen stopping saves the usage time, which shouldShowSplash later
		// compares against.
		startedCount--;
		if (startedCount == 0) {
			Utilities.saveUsageTime();
		}
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d("onRestart", "onRestart");
	}

	@Override
	public void setContentView(int layoutResID) {

		// The requested layout is not set directly: the drawer layout becomes the content view,
		// and the subclass layout is inflated into contentHolder inside content_frame.
		super.setContentView(R.layout.drawer_layout);
		rootView = findViewById(R.id.drawerContainer);
		drawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);

		contentFrame = (FrameLayout) rootView.findViewById(R.id.content_frame);
		contentHolder = new FrameLayout(this);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		getLayoutInflater().inflate(layoutResID, contentHolder, true);
		contentFrame.addView(contentHolder);
		// mainLayout is optional; subclass layouts without R.id.mainLayout get no background color
		// here and no bottom panel later.
		mainLayout = (ViewGroup) findViewById(R.id.mainLayout);

		if (mainLayout != null) {
			mainLayout.setBackgroundColor(getResources().getColor(R.color.screen_bottom_part_background));
		}

		toolbar = (Toolbar) findViewById(R.id.my_toolbar);

		setSupportActionBar(toolbar);

		// Must be balanced by removeObserver in onDestroy; the counter starts with the current
		// balance and later follows BalanceChange events in update.
		VirtualCurrencyManager.getInstance().addObserver(this);

		virtualCurrencyView = (VirtualCurrencyView) toolbar.findViewById(R.id.virtual_currency_view);
		virtualCurrencyView.setValue(VirtualCurrencyManager.getInstance().getBalance(), false);
		virtualCurrencyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the counter opens the currency purchase screen with this screen's simple
				// name as an extra, except when already on that screen.
				if (getActivityClassName().equals(PurchaseCurrencyActivity.class.getName())) {
					return;
				}
				Intent data = new Intent();
				data.putExtra("EXTRA_PREVIOUS_SCREEN", BaseActivity.this.getClass().getSimpleName());
				Navigator.navigateTo(ActivityTarget.PurchaseCurrencyActivity, BaseActivity.this, data);
			}
		});

		// Set up the navigation drawer.
		setupDrawer();

		// drawerEnabled is set to true in setupDrawer, so this branch is only reached if a
		// subclass changes it.
		if (drawerEnabled == false) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		if (Utilities.shouldShowAds() && isAdsAllowed()) {
			createBottomPanel();
		}

		if (showToolbarShadow()) {
			// The shadow line is added last so it sits above the content already inflated into
			// contentHolder.
			View shadow = new View(new android.support.v7.view.ContextThemeWrapper(this, R.style.BottomShadowLine), null, 0);
			shadow.setTag("SHADOW_LINE_TAG");
			shadow.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.shadow_height)));
			contentHolder.addView(shadow);
		}
	}

	public void bringShadowToFront() {
		// Lets subclasses lift the shadow line above views they add to contentHolder later.
		View shadow = contentHolder.findViewWithTag("SHADOW_LINE_TAG");
		if (shadow != null) {
			shadow.bringToFront();
		}

	}

	private ActivityTitles buildActivityTitles() {
		// Each call asks both abstract title providers again, so changed titles appear on the next
		// refreshTitles.
		String mainTitle = initTaskFragment();
		String subTitle = restoreLogin();

		if (mainTitle == null) {
			mainTitle = "";
		}
		if (subTitle == null) {
			subTitle = "";
		}

		ActivityTitles res = new ActivityTitles(mainTitle, subTitle);
		return res;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.d("onOptionsItemSelected", String.valueOf(item.getItemId()));
		// Search and voice items are handled here; any other item, including home, toggles the
		// drawer when it is enabled, and only finishes the screen on home when it is not.
		if (item.getItemId() == R.id.search) {
			searchView.open(true, item);
			return super.onOptionsItemSelected(item);
		} else if (item.getItemId() == R.id.action_speech) {
			(new VoiceLanguageDialog(this, this)).show();
			return super.onOptionsItemSelected(item);
		}

		if (drawerEnabled)
			toggleDrawer();
		else if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	private void toggleDrawer() {
		if (drawerEnabled == false) {
			return;
		}

		// Opens or closes the drawer depending on its current state.
		if (drawerLayout.isDrawerOpen(drawerList)) {
	        drawerLayout.closeDrawer(drawerList);
	    } else {
	        drawerLayout.openDrawer(drawerList);
	    }
	}

	private void closeDrawer() {
		if (drawerEnabled == false) {
			return;
		}

		if (drawerLayout.isDrawerOpen(drawerList)) {
	        drawerLayout.closeDrawer(drawerList);
	    }
	}

	protected void createSearchBar(Menu menu) {

		try {
			// Inflates the options menu and keeps references to the search and speech items;
			// errors are logged and the menu stays partly set up.
			getMenuInflater().inflate(R.menu.options_menu, menu);
			searchMenuItem = menu.findItem(R.id.search);
			speechMenuItem = menu.findItem(R.id.action_speech);
			setupSearchView();
		} catch (Exception e) {
			Log.e(LOG_TAG, "[createSearchBar] exception=" + e.toString());
		}

	}

	protected void setupSearchView() {
		// Stays null when the layout has no R.id.searchView, and every later use checks for that.
		searchView = (CustomSearchView) findViewById(R.id.searchView);

		if (searchView != null) {
			searchView.setVersion(1001);
			searchView.setVersionMargins(2002);
			searchView.setTheme(3000);
			searchView.setArrowOnly(true);
			searchView.setHint(R.string.bar_query_hint);
			searchView.setShadow(false);

			AutocompleteAdapter adapter = new AutocompleteAdapter(this, searchView);
			searchView.setAdapter(adapter);

			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

				@Override
				public boolean onQueryTextSubmit(String query) {
					// A submitted query opens the dictionary, then the view is closed and its text
					// cleared for the next search.
					SearchViewListener.launchDictionary(query, searchView, BaseActivity.this, null);
					searchView.close(false);//Close SearchView
					searchView.setTextOnly("");
					return true;
				}

				@Override
				public boolean onQueryTextChange(String newText) {
					return false;
				}
			});
		}
	}

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
            // Request code 4000 never starts the given intent; it shows the voice language dialog,
            // whose choice comes back through onMessage.
            if (requestCode == 4000) {
                (new VoiceLanguageDialog(this, this)).show();
            } else {
                super.startActivityForResult(intent, requestCode);
            }
    }

	public void setupAdBanner() {
		if (isAdsAllowed() == false) {
			return;
		}

		// Created only once per instance; later calls keep the existing manager.
		adManager = adManager == null ? new AdsManager(Utilities.shouldShowAds(), this, this, hasNativeAdBanner() && BritannicaAppliction.getInstance().serverSettings.Config_show_native_ad_banner, getActivitySimpleName()) : adManager;
	}

	protected boolean hasNativeAdBanner() {
		return false;
	}

	public boolean createBottomPanel() {

		// Returns false when the banner was disabled by setBannerEnabled, when offline, when there
		// is no mainLayout, or when building the panel throws.
		if (bannerEnabled == false) {
			return false;
		}

		boolean result = false;

		// Offline, drawerRunnable is queued so the panel is built when the network returns.
		if (Utilities.isNetworkAvailable() == false) {
			Utilities.addPendingRunnable(drawerRunnable);
			return false;
		}

		try {

			Log.d("WelteVexBanner", "createBottomPanel");

			if (mainLayout == null) {
				mainLayout = (ViewGroup) findViewById(R.id.mainLayout);
				if (mainLayout == null) {
					return false;
				}
			}

			Log.d("WelteVexBanner", "mainLayout != null");

			// A new BottomSectionManager is created on every call, so a repeated call replaces the
			// earlier manager.
			initBottomPanel();

			result = bottomBanner.createBottomPanel();

		} catch (Exception e) {
			Log.e(LOG_TAG, "[createBottomPanel] exception=" + e.toString());
		}

		return result;
	}

	protected void initBottomPanel() {
		LayoutInflater inflater = getLayoutInflater();
		bottomBanner = new BottomSectionManager(
				this, mainLayout, inflater);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Menu and volume keys are consumed here; volume keys always adjust the music stream and
		// show the system volume UI, and every other key goes to the parent class.
		boolean caughtEvent = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			toggleDrawer();
			break;
		case KeyEvent.KEYCODE_VOLUME_UP: {
			AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			break;
		}
		case KeyEvent.KEYCODE_VOLUME_DOWN: {
			AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			break;
		}
		default:
			caughtEvent = false;
			break;
		}
		if (!caughtEvent)
			return super.onKeyDown(keyCode, event);
		else
			return true;
	}

	@Override
	public void onBackPressed() {
		// An open drawer is only closed; otherwise the default back handling runs.
		if (drawerLayout.isDrawerOpen(drawerList)) {
			closeDrawer();
			return;
		}

		super.onBackPressed();
	}

	protected String getActivityClassName() {
		return this.getClass().getName();
	}

	protected String getActivitySimpleName() {
		return this.getClass().getSimpleName();
	}

	/**
	 * Holds the logout dialog so both the click listener and the status listener from getListener
	 * can reach it after creation.
	 */
	class LogoutDialogHolder {
		BaseDialog dialog;
	}

	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// position indexes the shared visible list, which matches the adapter built from it in
			// applyDrawerAdapter.
			NavigationDrawerItem selectedItem = visibleDrawerItems.get(position);
			ActivityTarget activityFlag = selectedItem.ActivityEnum;

			selectedDrawerPosition = position;

			toggleDrawer();

			String currentActivity = getActivityClassName();

			AnalyticsTracker.sendEvent("Drawer", AnalyticsTracker.UiActions.navigationDrawerItemClick,
					String.valueOf(activityFlag), new AnalyticsTracker.Dimension[]{new AnalyticsTracker.Dimension(6, getActivitySimpleName())});

			// Logout and remove-ads are actions on this screen; every other entry opens its target
			// screen without animation.
			if (activityFlag == ActivityTarget.LogoutAction) {
				showLogoutDialog();
			} else if (activityFlag == ActivityTarget.RemoveAdsAction) {
				Utilities.buyPremium(BaseActivity.this);
			} else {

				// Choosing the current screen only closes the drawer; the early return also skips
				// finish below.
				if (currentActivity.equals(Navigator.getActivityClassName(activityFlag))) {
					return;
				}
				Navigator.navigateTo(activityFlag, BaseActivity.this, new Navigator.IntentCallback() {
					@Override
					public void accept(Intent intent) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					}
				});
			}

			// Finish the current activity so it does not stay on the back stack.
			if (activityFlag != ActivityTarget.LogoutAction
					&& activityFlag != ActivityTarget.RemoveAdsAction
					&& activityFlag != ActivityTarget.ChangeMutliChoiceSoundState
					&& !currentActivity.equals("com.weltevex.activities.HomeActivity")
					&& activityFlag != ActivityTarget.PreRegisterActivity) {
				finish();
				// The screen finishes for ordinary navigation but stays for the excluded actions
				// and targets.
				overridePendingTransition(0, 0); // suppress animation
			}
		}
	}

	private void loadDrawerItems() {
		// Each entry is split on ";" into at least three fields; the third must name an
		// ActivityTarget constant, or valueOf throws, and an optional fourth field is passed on or
		// replaced by null.
		drawerItemsAll = new ArrayList<NavigationDrawerItem>();
		String[] arrs = getResources().getStringArray(R.array.DrawerItems);
		for (String item : arrs) {
			String[] parts = item.split(";");
			int numParts = parts.length;
			drawerItemsAll.add(new NavigationDrawerItem(parts[0], parts[1], ActivityTarget.valueOf(parts[2]),
					numParts > 3 ? parts[3] : null));
		}
	}

	private void applyDrawerAdapter() {
		// The snapshot becomes the same list instance, so onResume sees a difference only after
		// another refresh has replaced the shared list.
		drawerItemsSnapshot = visibleDrawerItems;
		NavigationDrawerAdapter adapter = new NavigationDrawerAdapter(this, visibleDrawerItems);
		adapter.setTotalHeight(lastLayoutHeight);
		drawerList.setAdapter(adapter);
		// selectedDrawerPosition is static, so the last item chosen on any screen stays checked.
		drawerList.setItemChecked(selectedDrawerPosition, true);
		drawerLayout.invalidate();
	}

	protected void refreshDrawerItems() {

		if (drawerEnabled == false) {
			return;
		}

		// drawerNeedInit forces a fresh parse after a restart, even when the static list already
		// exists.
		if (drawerItemsAll == null || drawerNeedInit) {
			loadDrawerItems();
			drawerNeedInit = false;
		}

		boolean logged = AppState.getInstance().getUserDetails().isLoggedInUser();
		boolean faceBookUser = AppState.getInstance().getUserDetails().isFaceBookUser;
		// A Facebook user counts as authorized even if isLoggedInUser is false. For such a user,
		// pre-register and change-password are hidden and logout is shown.
		boolean authorized = logged || faceBookUser;

		boolean showAds = Utilities.shouldShowAds();

		// A new list on every call, so screens still holding the old one see a change.
		visibleDrawerItems = new ArrayList<NavigationDrawerItem>();

		for (NavigationDrawerItem item : drawerItemsAll) {

			// If in authorized state, disable pre-register option in drawer.
			if (authorized && item.ActivityEnum == ActivityTarget.PreRegisterActivity) {
				continue;
			}
			// If not logged-in, disable logout option in drawer.
			else if (!authorized && item.ActivityEnum == ActivityTarget.LogoutAction) {
				continue;
			}
			// If not logged-in or is facebook user, disable change password menu item
			else if ((!authorized || faceBookUser) && item.ActivityEnum == ActivityTarget.ChangePasswordActivity) {
				continue;
			}
			// If ads are not shown, disable the remove ads option
			else if (!showAds && item.ActivityEnum == ActivityTarget.RemoveAdsAction) {
				continue;
			}

			// Otherwise, add item to drawer list
			visibleDrawerItems.add(item);
		}

		applyDrawerAdapter();
	}

	private void showLogoutDialog() {
		// A new holder per dialog, so the status listener always closes the dialog opened last.
		this.logoutDialogHolder = new LogoutDialogHolder();
		View.OnClickListener yesClickListener = new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// The dialog shows a loading state until the listener for id 101 hides and
				// dismisses it.
				logoutDialogHolder.dialog.showLoading();
				// 101 matches the id handled in getListener.
				LoginHelper.logoutCurrentUser(BaseActivity.this, 101);
			}
		};
		View.OnClickListener displayNoClickListener = new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.userManagmentScreen, AnalyticsTracker.UiActions.userManagmentAction, AnalyticsTracker.UserActions.logoutUserCancel);

			}
		};
		BaseDialog.ButtonSpec displayNoButton = new BaseDialog.ButtonSpec(displayNoClickListener, getString(R.string.logout_negative_btn), false, true);
		BaseDialog.ButtonSpec displayYesButton = new BaseDialog.ButtonSpec(yesClickListener, getString(R.string.logout_positive_btn), true, null, false);
		this.logoutDialogHolder.dialog = new BaseDialog(this, null, getString(R.string.Logout_msg_sure_to_logout), new BaseDialog.ButtonSpec[]{displayNoButton, displayYesButton});
		this.logoutDialogHolder.dialog.show();
	}

	/**
	 * Shows Uncaught error message.
	 */

	public void showUncaughtError() {

		final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setMessage(getResources().getString(R.string.error_uncaught_message))
				.setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Every screen but the home screen finishes when the error is
						// acknowledged.
						if (getActivityClassName().equals("com.weltevex.activities.HomeActivity") == false) {
							finish();
						}

						dialog.dismiss();
					}
				});

		// At most one error dialog per resume: the flag is set even when nothing was shown and is
		// cleared again in onResume.
		if (!errorDialogShown && !isFinishing()) {
			final AlertDialog errorDialog = dialogBuilder.create();
			errorDialog.show();
		}
		errorDialogShown = true;
	}

	@SuppressWarnings("deprecation")
	public void pauseAdManager() {
		// Calls onResume on the ad manager; onResume and onNewIntent both use it to restart ads.
		if (adManager != null) {
			adManager.onResume();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so refreshTitles and showProgress read the new extras.
		setIntent(intent);
		Log.i(getClass().getSimpleName(), "onNewIntent");
		pauseAdManager();
	}

	private static final String USER_LEAVE_HINT_KEY = "USER_LEAVE_HINT_KEY";

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate when the activity is recreated.
		outState.putBoolean(USER_LEAVE_HINT_KEY, userLeftHint);
		outState.putBoolean("DrawerNeedInit", drawerNeedInit);

		// Application state is saved only when at most one screen is started: the screen the user
		// leaves the app from, which from Android 9 on is saved after its onStop.
		if (startedCount <= 1) {
			AppState.getInstance().saveState();
		}
	}

	protected void setBannerEnabled(boolean enabled) {
		// Only affects later createBottomPanel calls; a panel already built stays.
		bannerEnabled = enabled;
	}

    public View getContentChild() {
        // setContentView adds contentHolder to contentFrame first, and the splash view is appended
        // after it, so this normally returns contentHolder.
        return contentFrame.getChildAt(0);
    }

	@Override
	public void onMessage(String message) {
		// message is the language tag chosen in the voice language dialog, stored before any check
		// so the choice is kept even when offline.
		voiceLanguage = message;

		if (!Utilities.isNetworkAvailable()) {
			Utilities.showNetworkError(this);
			return;
		}
		// Mutes music and system streams while the recognizer runs, if app sound is disabled; the
		// ActivityNotFoundException path and the delayed call in onResume unmute them.
		setLoading(true);

		try {
			Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			// The prompt shows the chosen language's name in the app's current language, read from
			// R.string.cur_lang.
			String curLang = (new Locale(message)).getDisplayName(new Locale(getString(R.string.cur_lang)));
			intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.voice_prompt) + " (" + curLang + ")");
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, message);
			startActivityForResult(intent, 1234);
		} catch (ActivityNotFoundException e) {
			setLoading(false);
			ErrorDialog.showError(this, getString(R.string.error_voice_recognizer_not_available), false);
		}
	}

	private void setLoading(boolean bool) {
		// Does nothing when app sound is enabled; failures from the audio service are swallowed.
		if (Utilities.isSoundEnabled()) {
			return;
		}
		try {
			AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, bool);
			audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, bool);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		// Lets shouldShowSplash tell a user leaving with Home or a task switch apart from other
		// reasons the activity stops.
		userLeftHint = true;
	}

	@Override
	protected void onDestroy() {
		// Unregisters from everything registered in onCreate and setContentView before the parent
		// teardown, so no callback reaches a destroyed screen.
		Utilities.removePendingRunnables(getPendingRunnables());
		RemoveAdsPurchaseManager.getInstance().removeListener(this);
		VirtualCurrencyManager.getInstance().removeObserver(this);
		LoginHelper.removeLoginObserver(this);

		if (adManager != null) {
			adManager.destroyBanner();
		}

		SplashAdProvider.getInstance(this).pause();
		super.onDestroy();
	}

	@Override
	public void update(Observable observable, Object data) {
		// Any notification rebuilds the drawer on the UI thread, since observers may be called
		// from other threads; the type-specific handling below runs on the calling thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				refreshDrawerItems();
			}
		});
		// Ad removal hides the banner and then calls onHeaderReady so subclasses can lay out
		// without it.
		if (data instanceof NoAdsSettings.NoAdsEvent) {
			boolean noAds = ((NoAdsSettings.NoAdsEvent) data).noAds;
			if (noAds) {
				if (adManager != null) {
					adManager.hideBanner();
				}

				onHeaderReady();
			}
		} else if (data instanceof VirtualCurrencyManager.BalanceChange) {
			int balance = ((VirtualCurrencyManager.BalanceChange) data).amount;
			// The new balance is shown with !paused as the second argument, where setContentView
			// passes false.
			virtualCurrencyView.setValue(balance, !paused);
		}
	}

	@Override
	public StatusListener getListener(int id) {
		// Listeners from the parent class win; id 101 falls back to one that ends the logout
		// dialog, and only setSelected calls onLogoutHook.
		StatusListener res = super.getListener(id);
		if (res == null) {
			if (id == 101) {
				res = new StatusListener() {
					@Override
					public void setSelected(boolean newValue) {
						logoutDialogHolder.dialog.hideLoading();
						logoutDialogHolder.dialog.dismiss();
						onLogoutHook();
					}

					@Override
					public void setLabel(String label) {
						logoutDialogHolder.dialog.hideLoading();
						logoutDialogHolder.dialog.dismiss();
					}
				};
			}
		}

		return res;
	}

	protected void onLogoutHook() {

	}

	@Override
	protected Class<? extends TaskFragment> getTaskClass() {
		return TaskFragment.class;
	}

	@Override
	public FacebookLoginActivity.CachedResultProvider createStateHolder() {
		return navigationState;
	}

	protected String getAnalyticsCategoryDefault() {
		return AnalyticsTracker.ScreenNames.dictionaryScreen;
	}

	public static synchronized void setAnalyticsCategory(BaseActivity activity) {
		// Static and synchronized, so the category set by one screen is what
		// getAnalyticsCategoryStatic returns for all of them.
		analyticsCategory = activity.getAnalyticsCategoryDefault();
	}

	protected synchronized static String getAnalyticsCategoryStatic() {
		// Falls back to the dictionary screen name until a category has been set.
		return analyticsCategory != null ? analyticsCategory : AnalyticsTracker.ScreenNames.dictionaryScreen;
	}

	public void trackEventWithValue(String action, String label, int value) {
		trackEventFull(action, label, value, null);
	}

	public void trackEvent(String action, String label) {
		// Sends a fixed value of -999 and no dimensions.
		trackEventFull(action, label, -999L, null);
	}

	public void trackEventAction(String label) {
		trackEventFull(analyticsAction, label, -999L, null);
	}

	public void trackEventFull(String action, String label, long value, AnalyticsTracker.Dimension[] dimensions) {
		if (AppConfig.isDevServer) {
			// Only on a dev server: throws when there is no category, or when the action passed is
			// the stored analyticsAction instance itself and it is empty.
			if (analyticsCategoryCurrent.equals("") || (action == analyticsAction && analyticsAction.equals(""))) {
				throw new RuntimeException("mGoogleAnalyticsCategory is empty: " + analyticsCategoryCurrent.equals("") + " mGoogleAnalyticsAction is empty: " + (action == analyticsAction && analyticsAction.equals("")));
			}
		}
		AnalyticsTracker.sendEvent(analyticsCategoryCurrent, action, label, value, dimensions);
	}

	public void setAnalyticsAction(String analyticsAction) {
		this.analyticsAction = analyticsAction;
	}

	public String getAnalyticsAction() {
		return analyticsAction;
	}

	public VirtualCurrencyView getVirtualCurrencyView() {
		return virtualCurrencyView;
	}
}
