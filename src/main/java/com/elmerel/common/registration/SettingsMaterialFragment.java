/*
 * Shows the support-library version of the settings screen, backed by the LOGIN_DATA preferences
 * file. Each resume runs updatePreferences, which removes items that do not apply, marks premium
 * as bought, syncs the language list with the stored value, and shows or removes the notification
 * toggle. Then initClickListeners wires up the tree. Items of the exact class Preference get
 * clickListener, which navigates, opens system settings or starts a purchase. Every other leaf
 * gets changeListener, which applies language, sound and WOTD notification changes. Both listeners
 * log the key to analytics, and list preferences open in PreferenceDialog.
 */
package com.elmerel.common.registration;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceGroup;
import android.util.Log;
import android.view.View;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums.ActivityTarget;
import com.elmerel.common.modules.Analytics;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.utilities.Utilities;

import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeSet;

public class SettingsMaterialFragment extends PreferenceFragmentCompat {
	/**
	 * The tag takes SettingsFragment's simple name, so log lines from both settings fragments
	 * share it.
	 */
	private static final String TAG = SettingsFragment.class.getSimpleName();

	@Override
	public void onCreatePreferences(Bundle bundle, String s) {
		// Must run before the XML is inflated so that the preferences are bound to the LOGIN_DATA
		// file.
		getPreferenceManager().setSharedPreferencesName("LOGIN_DATA");
		addPreferencesFromResource(R.xml.settings_material_design);
	}
	
	/**
	 * Enables scroll bar
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
	{
	    super.onViewCreated(view, savedInstanceState);
	    getListView().setVerticalScrollBarEnabled(true);
	    // When the app version is 5, the list is laid out right to left; 1 is ViewCompat's RTL
	    // layout direction.
	    if (AppConfig.getAppVersion() == 5)  ViewCompat.setLayoutDirection(getListView(), 1);
	    
	}

	@Override
	public void onResume() {
		super.onResume();
		updatePreferences();
		initClickListeners((PreferenceGroup) getPreferenceScreen());
		// The scroll bar is switched on again on every resume, as well as in onViewCreated.
		getListView().setVerticalScrollBarEnabled(true);
	}

	@Override
	public void onDisplayPreferenceDialog(Preference preference) {
		if (preference instanceof ListPreference) {
			// List preferences use PreferenceDialog, built from the key; the target fragment lets
			// the dialog find its preference through this fragment.
			DialogFragment pd = PreferenceDialog.newInstance(preference.getKey());
			pd.setTargetFragment(this, 0);
			// The tag is the one the support library uses for its own preference dialogs.
			pd.show(getFragmentManager(), "android.support.v7.preference.PreferenceFragment.DIALOG");
		} else {
			super.onDisplayPreferenceDialog(preference);
		}
	}

	private void updatePreferences() {
		hidePasswordPreference();
		hidePreference(getActivity().getString(R.string.PREF_CHANGE_LEVEL));
		boolean hideAds = !Utilities.shouldShowAds();
		// Works like the no-ads handling in the older fragment, but on the premium item: once ads
		// are hidden, it is marked with a check mark, its flag is stored and it is disabled, and
		// the enabled check keeps the mark from being added twice.
		Preference pref = findPreference(getString(R.string.PREF_PREMIUM));
		if (pref != null) {
			if (!hideAds) {
				pref.setEnabled(true);
			} else {
				if (pref.isEnabled()) {
					SharedPrefsHelper.putBoolean(getString(R.string.PREF_PREMIUM), true);
					pref.setTitle("\u2713" + pref.getTitle());
					pref.setEnabled(false);
				}
			}
		}
		if (AppConfig.isOfflineDictionary) {
			hidePreference(getActivity().getString(R.string.PREF_NO_ADS));
			hidePreference(getActivity().getString(R.string.PREF_WOTD_NOTIF));
			hidePreference(getActivity().getString(R.string.PREF_WOTD_NOTIF_SOUND));

		}
		if (AppConfig.websiteUrl == null) {
			removePreference(getActivity().getString(R.string.PREF_GO_TO_WEBSITE), (PreferenceCategory) findPreference(getActivity().getString(R.string.about_category)));

		}
		String lang = getActivity().getString(R.string.PREF_LANGUAGE);
		ListPreference listPref = (ListPreference) findPreference(lang);
		// The list value is taken from the stored string on each resume rather than from the
		// list's own state.
		String current = SharedPrefsHelper.getStringOrEmpty(lang);
		listPref.setValue(current);
		// The summary is the label whose position matches the value among the entry values; for
		// example, values ["en", "x"] with labels ["English", "X"] and value "en" give index 0 and
		// the summary "English". The stored value must be one of the entry values.
		listPref.setSummary(listPref.getEntries()[Arrays.asList(listPref.getEntryValues()).indexOf(listPref.getValue())]);
		// The toggle appears only on API 19 and up and only when the server configuration allows
		// it for this app and SDK version.
		if (Build.VERSION.SDK_INT >= 19 && shouldShowDisableNotifications()) {
			boolean notificationEnabled = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
			Preference disablePreference = findPreference(getString(R.string.PREF_Disable_all_notifications));
			// Passing true to notifyDependencyChange disables dependent preferences, so they are
			// greyed out while the system has this app's notifications turned off.
			disablePreference.notifyDependencyChange(!NotificationManagerCompat.from(getActivity()).areNotificationsEnabled());
			// The title shows the action the user would take: "disable" while notifications are
			// on, "enable" while they are off.
			disablePreference.setTitle(getString(notificationEnabled ? R.string.settings_disable_notifications : R.string.settings_enable_notifications));
		} else {
			removePreference(getActivity().getString(R.string.PREF_Disable_all_notifications), (PreferenceCategory) findPreference(getActivity().getString(R.string.settings_notifications_category)));
		}
	}

	boolean shouldShowDisableNotifications() {
		// Maps an app version code to a regular expression over SDK levels.
		HashMap<Integer, String> apiVersions = BritannicaAppliction.getInstance().serverSettings.Config_ShowDisableAllNotificationsForApiVersions;
		if (apiVersions == null) {
			return false;
		}
		int appVersion = Utilities.getVersionCode(BritannicaAppliction.getInstance());
		Integer version = 0;
		// The TreeSet walks the keys in ascending order and keeps the largest one that is at most
		// the app's version code; for example, keys {100, 200} with version 150 pick 100. If every
		// key is larger, version stays 0.
		for (Integer v : new TreeSet<Integer>(apiVersions.keySet())) {
			if (v > appVersion) {
				break;
			}
			version = v;
		}
		String apiRange = apiVersions.get(version);
		// No entry for the chosen key, including the fallback 0, means the toggle is hidden.
		if (apiRange == null) {
			return false;
		}
		// The whole SDK number must match; for example, SDK 23 against "2[0-9]" gives true.
		return (String.valueOf(Build.VERSION.SDK_INT).matches(apiRange));
	}

	/**
	 * Hides the change password preference for guests and Facebook users
	 */
	public void hidePasswordPreference() {
		// Guests and Facebook users have no password to change.
		if (!AppState.getInstance().getUserDetails().isLoggedInUser() || AppState.getInstance().getUserDetails().isFaceBookUser) {
			hidePreference(getActivity().getString(R.string.PREF_CHANGE_PASSWORD));
		}
	}

	/**
	 * Removes a preference from the top level
	 * 
	 * @param key
	 *            preference key
	 */
	void hidePreference(String key) {
		removePreference(key, null);
	}

	/**
	 * Removes a preference either from top level or from a group
	 * 
	 * @param key
	 *            preference key
	 * @param category
	 *            category, if the pref is under a group otherwise null
	 */
	void removePreference(String key, PreferenceCategory category) {
		// findPreference searches the whole tree, but removal only acts on the group passed in (or
		// the screen), so that group must be the item's real parent.
		final Preference preference = findPreference(key);
		if (preference != null) {
			if (category == null) {
				getPreferenceScreen().removePreference(preference);
			} else {
				category.removePreference(preference);
			}
		}
	}

	private void initClickListeners(PreferenceGroup pref) {
		pref.getPreferenceCount();
		for (int i = 0; i < pref.getPreferenceCount(); i++) {
			Preference preference = pref.getPreference(i);
			if (preference instanceof PreferenceGroup) {
				initClickListeners((PreferenceGroup) preference);
			} else {
				// Only the exact class Preference counts as clickable; any subclass, such as
				// ListPreference or a switch, gets the change listener instead.
				if (preference.getClass().equals(Preference.class)) {
					preference.setOnPreferenceClickListener(clickListener);
				} else {
					preference.setOnPreferenceChangeListener(changeListener);
				}
				Log.i(getClass().getSimpleName(), "pref name = " + preference.getTitle());
			}
		}
	}

	Preference.OnPreferenceClickListener clickListener = new Preference.OnPreferenceClickListener() {

		@Override
		public boolean onPreferenceClick(Preference preference) {
			// Keys are matched against string resources in order, and the first match wins; a key
			// with no match is only logged.
			if (getActivity().getString(R.string.PREF_ABOUT).equals(preference.getKey())) {
				Navigator.navigateTo(ActivityTarget.AboutAction, getActivity());
			} else if (getActivity().getString(R.string.PREF_TOS).equals(preference.getKey())) {
				Navigator.navigateTo(ActivityTarget.TermOfUseAction, getActivity());
			} else if (getActivity().getString(R.string.PREF_CHANGE_PASSWORD).equals(preference.getKey())) {

				Navigator.navigateTo(ActivityTarget.ChangePasswordActivity, getActivity());
			} else if (getActivity().getString(R.string.PREF_NO_ADS).equals(preference.getKey())) {
				// The no-ads item only shows a network error here.
				Utilities.showNetworkError(getActivity());
			} else if (getActivity().getString(R.string.PREF_CHANGE_LEVEL).equals(preference.getKey())) {
				Navigator.navigateTo(ActivityTarget.ChooseLevelActivity, getActivity());
			} else if (getActivity().getString(R.string.PREF_UPGRADE_PERSONAL_WORD_LIST).equals(preference.getKey())) {
				Navigator.navigateToMyWordList(getActivity());
			} else if (getActivity().getString(R.string.PREF_GO_TO_WEBSITE).equals(preference.getKey())) {
				Navigator.navigateTo(ActivityTarget.GoToWebsiteAction, getActivity());
			} else if (getActivity().getString(R.string.PREF_PRIVACY_POLICY).equals(preference.getKey())) {
				Navigator.navigateTo(ActivityTarget.PrivacyPolicyActivity, getActivity());
			} else if (getActivity().getString(R.string.PREF_Disable_all_notifications).equals(preference.getKey())) {
				/*
				 * Opens the app's notification settings from Lollipop on, and
				 * the app details screen on KitKat
				 */
				if (Build.VERSION.SDK_INT >= 21) {
					Intent intent = new Intent();
					intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
					intent.putExtra("app_package", getActivity().getPackageName());
					intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
					startActivity(intent);
				} else if (Build.VERSION.SDK_INT == 19) {
					Intent intent = new Intent();
					intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
					startActivity(intent);
				}
			} else if (getActivity().getString(R.string.PREF_PREMIUM).equals(preference.getKey())) {
				Utilities.buyPremium(getActivity());
			}
			// Returning true marks the click as handled.
			AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.settingsActivity, "SettingClickedAction", preference.getKey());
			return true;
		}
	};

	Preference.OnPreferenceChangeListener changeListener = new Preference.OnPreferenceChangeListener() {

		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			// The label is built before any branch runs, so every change is logged with its new
			// value.
			String eventLabel = preference.getKey() + " was set to " + newValue.toString();
			if (getActivity().getString(R.string.PREF_LANGUAGE).equals(preference.getKey())) {
				// The English flag is true only when the list value is exactly "en".
				SharedPrefsHelper.putBoolean(getActivity().getString(R.string.PREF_LANGUAGE_ENGLISH), newValue.equals("en"));
				SharedPrefsHelper.putBoolean("LANGUAGE_PREF_SET", true);
				SharedPrefsHelper.commit();
				Utilities.updateLanguage(BritannicaAppliction.getInstance());
				// Restarts the app's screens: the restarted settings screen, which is not the task
				// root, finishes, and the home screen recreates itself in the new language.
				AppState.getInstance().isRestarting = true;
				Utilities.restartActivity(getActivity());

			} else if (getActivity().getString(R.string.PREF_SOUND).equals(preference.getKey())) {
				// The sound preference sends a Boolean, which is unboxed here.
				Utilities.setSoundEnabled((boolean) (Boolean) newValue);

			} else if (getActivity().getString(R.string.PREF_WOTD_NOTIF).equals(preference.getKey())) {
				Analytics.setWotdNotification((Boolean) newValue);
			}
			AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.settingsActivity, "SettingClickedAction", eventLabel);
			// Returning true lets the preference keep and store the new value in LOGIN_DATA.
			return true;
		}
	};

	/**
	 * Marks premium as bought: it disables the item and prefixes a check mark without checking its
	 * current state, and unlike updatePreferences it does not write the stored flag.
	 */
	public void disablePremiumPreference() {
		Preference pref = findPreference(getString(R.string.PREF_PREMIUM));
		pref.setEnabled(false);
		pref.setTitle("\u2713" + pref.getTitle());
	}

}
