/*
 * Sets up app-wide state at process start: a static instance pointer, shared preferences, server
 * settings parsed from stored JSON, and the ad SDKs. It also holds a lazily created shared
 * LooperPoster, the screen size and the current activity for the other screens.
 */
package com.elmerel.common.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;

import com.elmerel.common.R;
import com.elmerel.common.models.ServerSettingsDataModel;
import com.elmerel.common.modules.LooperPoster;
import com.elmerel.common.modules.ServerSettingsStore;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.utilities.Utilities;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smaato.soma.SOMA;

import java.util.ArrayList;
import java.util.List;

/**
 * Application class holding app-wide state such as the shared session and server settings.
 */
public class BritannicaAppliction extends Application {

	private static LooperPoster sharedSession;

	public ServerSettingsDataModel serverSettings;
	
	private static BritannicaAppliction instance;
	
	/**
	 * Captured when the class loads, and copied into launchTime for each instance.
	 */
	static final long startTime = System.currentTimeMillis();
	long launchTime = startTime;
	public Point screenSize = null;
	private Activity currentActivity;

	
	public BritannicaAppliction(){
		// Set in the constructor, so getInstance works before onCreate runs.
		instance = this;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		Log.d("RUN_MODE", "release mode");
		
		logTiming("app on create");
		// Preferences are set up first because the settings read below come from
		// SharedPrefsHelper.
		SharedPrefsHelper.init(getApplicationContext().getSharedPreferences("LOGIN_DATA", 0));
		Utilities.ensureAppGuid();
		Utilities.updateLanguage(this);
		// Falls back to the bundled production default when nothing is stored under that key.
		String serverSettingString = SharedPrefsHelper.getString("PREF_DEFAULT_PREFERENCES", getString(R.string.default_default_preferences_prod));
		try {
			// Expects a JSON array of settings objects; on a parse failure the trace is printed,
			// saveServerSettings is skipped and startup continues.
			List<ServerSettingsDataModel> serverSettingsDM = new Gson().fromJson(serverSettingString, new TypeToken<ArrayList<ServerSettingsDataModel>>() {
			}.getType());
			ServerSettingsStore.saveServerSettings(serverSettingsDM);
		} catch (Exception e) {
			e.printStackTrace();
		}
		logTiming("app on create after set serever settings");
		
		SOMA.init(this);
		MobileAds.initialize(this, Utilities.getLocalizeConsts().getAdmobAppId());
	}
	
	public static BritannicaAppliction getInstance() {
		return instance;
	}
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installs MultiDex while the base context is attached, before onCreate runs.
		android.support.multidex.MultiDex.install(this);
	}

	/**
	 * Gets the shared session.
	 *
	 * @return the session
	 */
	public static synchronized LooperPoster getSession() {
		if (sharedSession == null) {
			sharedSession = new LooperPoster(true);
		}
		return sharedSession;
	}

	public void setCurrentActivity(Activity currentActivity) {
		this.currentActivity = currentActivity;
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	/**
	 * Has an empty body, so the checkpoint calls in onCreate do nothing.
	 */
	public void logTiming(String checkpoint) {
	}

}
