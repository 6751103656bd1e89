/*
 * Shows the app's settings screen with the framework preference fragment and keeps the preference
 * values in the LOGIN_DATA file. On each resume, updatePreferences first removes or adjusts items
 * for the current user, the ad state and the app configuration. Then initClickListeners walks the
 * remaining tree and gives every leaf the same click listener. That listener matches a preference
 * key to a navigation, purchase or toggle and then logs an analytics event. The English-language
 * switch instead asks for confirmation, saves the choice itself and schedules an app restart
 * through AlarmManager.
 */
package com.elmerel.common.registration;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.util.Log;
import android.view.View;

import com.elmerel.billing.BillingResult;
import com.elmerel.billing.BillingHelper;
import com.elmerel.billing.Purchase;
import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.dialogs.BaseDialog.ButtonSpec;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums.ActivityTarget;
import com.elmerel.common.modules.Analytics;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.views.MySwitchPreference;

public class SettingsFragment extends PreferenceFragment {
	private static final String TAG = "d";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before addPreferencesFromResource so that the inflated preferences read and
		// write their values in the LOGIN_DATA file rather than in the default preferences file.
		getPreferenceManager().setSharedPreferencesName("LOGIN_DATA");
		addPreferencesFromResource(R.xml.settings);
	}

	/**
	 * Walks the tree depth first: groups such as categories are descended into and get no
	 * listener, while every leaf gets clickListener.
	 */
	private void initClickListeners(PreferenceGroup pref) {
		for (int i = 0; i < pref.getPreferenceCount(); i++) {
			Preference preference = pref.getPreference(i);
			if (preference instanceof PreferenceGroup) {
				initClickListeners((PreferenceGroup) preference);
			} else {
				// clickListener is a field initializer, so it is already set by the time onResume
				// first reaches this walk.
				preference.setOnPreferenceClickListener(clickListener);
				Log.i(getClass().getSimpleName(), "pref name = " + preference.getTitle());
			}
		}
	}

	/**
	 * Handles clicks on the preferences
	 */
	private Preference.OnPreferenceClickListener clickListener = new Preference.OnPreferenceClickListener() {

		@Override
		public boolean onPreferenceClick(Preference preference) {
			String eventLabel = "";
			// For switches the label records the value after the click, for example "<key> was set
			// to <value>"; for other items it stays empty here.
			if (preference instanceof MySwitchPreference) {
				eventLabel = preference.getKey() + " was set to " + ((MySwitchPreference) preference).currentValue();
			}
			// Keys are matched against string resources in order, and the first match wins; a key
			// with no match is only logged.
			if (getActivity().getString(R.string.PREF_ABOUT).equals(preference.getKey())) {
				Navigator.navigateTo(ActivityTarget.AboutAction, getActivity());

			} else if (getActivity().getString(R.string.PREF_TOS).equals(preference.getKey())) {
				Navigator.navigateTo(ActivityTarget.TermOfUseAction, getActivity());

			} else if (getActivity().getString(R.string.PREF_CHANGE_PASSWORD).equals(preference.getKey())) {

				Navigator.navigateTo(ActivityTarget.ChangePasswordActivity, getActivity());
			} else if (getActivity().getString(R.string.PREF_NO_ADS).equals(preference.getKey())) {
				Utilities.showNetworkError(getActivity());
			} else if (getActivity().getString(R.string.PREF_CHANGE_LEVEL).equals(preference.getKey())) {
				Navigator.navigateTo(ActivityTarget.ChooseLevelActivity, getActivity());
			} else if (getActivity().getString(R.string.PREF_UPGRADE_PERSONAL_WORD_LIST).equals(preference.getKey())) {
				Navigator.navigateToMyWordList(getActivity());
			} else if (getActivity().getString(R.string.PREF_SOUND).equals(preference.getKey())) {
				// The sound preference must be a MySwitchPreference, or this cast throws.
				Utilities.setSoundEnabled(((MySwitchPreference) preference).isChecked());

			} else if (getActivity().getString(R.string.PREF_GO_TO_WEBSITE).equals(preference.getKey())) {
				Navigator.navigateTo(ActivityTarget.GoToWebsiteAction, getActivity());
			} else if (getActivity().getString(R.string.PREF_PRIVACY_POLICY).equals(preference.getKey())) {
				Navigator.navigateTo(ActivityTarget.PrivacyPolicyActivity, getActivity());
			} else if (getActivity().getString(R.string.PREF_WOTD_NOTIF).equals(preference.getKey())) {
				Analytics.setWotdNotification(((MySwitchPreference) preference).isChecked());
			} else if (getActivity().getString(R.string.PREF_PREMIUM).equals(preference.getKey())) {
				Utilities.buyPremium(getActivity());
			}

			// A click on anything other than a switch leaves the label empty, so the bare key is
			// logged instead.
			if (eventLabel == "") {
				eventLabel = preference.getKey();
			}
			AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.settingsActivity, "SettingClickedAction", eventLabel);
			// Returning true marks the click as handled.
			return true;
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Preferences are pruned first, so the listener walk only covers items that are still on
		// the screen.
		updatePreferences();
		initClickListeners(getPreferenceScreen());
	}

	private void updatePreferences() {
		hidePasswordPreferenceIfNeeded();
		hidePreference(getActivity().getString(R.string.PREF_CHANGE_LEVEL));
		// The language switch is not applied directly: a dialog asks first, and the real save
		// happens only in its OK handler.
		findPreference(getActivity().getString(R.string.PREF_LANGUAGE_ENGLISH)).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, final Object newValue) {
				ButtonSpec[] buttons = new ButtonSpec[] { new ButtonSpec(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// valueFor turns the new switch state into the stored language string, and
						// both the string and the boolean are written before the single commit.
						SharedPrefsHelper.putString(getActivity().getString(R.string.PREF_LANGUAGE), ((MySwitchPreference) preference).valueFor((boolean) (Boolean) newValue));
						SharedPrefsHelper.putBoolean(getActivity().getString(R.string.PREF_LANGUAGE_ENGLISH), (boolean) (Boolean) newValue);
						SharedPrefsHelper.putBoolean("LANGUAGE_PREF_SET", true);
						SharedPrefsHelper.commit();
						Utilities.updateLanguage(BritannicaAppliction.getInstance());
						// The restart is scheduled last, after the values are committed and the
						// language is applied to the application.
						scheduleRestart();
					}
				}, getActivity().getString(R.string.dialog_ok_button), false, true), new ButtonSpec(new View.OnClickListener() {

					// Cancel does nothing; because the change listener returned false, the switch
					// keeps its old state.
					@Override
					public void onClick(View v) {
					}
				}, getActivity().getString(R.string.dialog_cancel_button)), };

				Utilities.showDialogWithOptions(getActivity(), null, getActivity().getString(R.string.change_language_message), true, buttons);
				// Returning false stops the framework from storing the new value, so nothing
				// changes unless OK is pressed.
				return false;
			}

		});
		boolean hideAds = !Utilities.shouldShowAds();
		Preference pref = findPreference(getString(R.string.PREF_NO_ADS));
		// When ads are shown, the no-ads item stays clickable.
		if (pref != null && !hideAds) {
			pref.setEnabled(true);

		} else if (pref != null) {
			// The enabled check runs the marking only once: on the first resume a title "No ads"
			// becomes the check mark plus "No ads", and later resumes find the item disabled and
			// skip it, so no second mark is added.
			if (pref.isEnabled()) {
				SharedPrefsHelper.putBoolean(getString(R.string.PREF_NO_ADS), true);
				pref.setTitle("\u2713" + pref.getTitle());
				pref.setEnabled(false);
			}
		}
		// Offline dictionary builds drop the no-ads item and both WOTD notification items.
		if (AppConfig.isOfflineDictionary) {
			hidePreference(getActivity().getString(R.string.PREF_NO_ADS));
			hidePreference(getActivity().getString(R.string.PREF_WOTD_NOTIF));
			hidePreference(getActivity().getString(R.string.PREF_WOTD_NOTIF_SOUND));

		}
		if (AppConfig.websiteUrl == null) {
			// The website item lives under the about category; if that category is not found, the
			// null category makes removePreference2 try the top level instead.
			removePreference2(getActivity().getString(R.string.PREF_GO_TO_WEBSITE), (PreferenceCategory) findPreference(getActivity().getString(R.string.about_category)));

		}
	}

	/**
	 * Restarts the app
	 */
	public void scheduleRestart() {
		final Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request code, so
		// repeated changes leave one scheduled launch.
		final PendingIntent intent = PendingIntent.getActivity(getActivity(), 123456, launchIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		final AlarmManager manager = (AlarmManager) getActivity().getSystemService(getActivity().ALARM_SERVICE);
		// App state is saved before the alarm is set, so the relaunch 100 ms later can pick it up.
		AppState.getInstance().saveState();
		// RTC counts wall-clock time and does not wake the device.
		manager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, intent);
	}

	/**
	 * Hides the change password preference for guests and Facebook users
	 */
	public void hidePasswordPreferenceIfNeeded() {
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
		removePreference2(key, null);
	}

	/**
	 * Removes a preference either from top level or from a group
	 * 
	 * @param key
	 *            preference key
	 * @param category
	 *            category, if the pref is under a group otherwise null
	 */
	void removePreference2(String key, PreferenceCategory category) {
		// findPreference searches the whole tree, but removal only takes effect on the group
		// passed in (or the screen), so that group must be the item's real parent.
		final Preference preference = findPreference(key);
		if (preference != null) {
			if (category == null) {
				getPreferenceScreen().removePreference(preference);
			} else {
				category.removePreference(preference);
			}
		}
	}

	/**
	 * After a consumed purchase, the no-ads item is disabled and its stored flag is set to false.
	 */
	private BillingHelper.OnConsumeFinishedListener consumeListener = new BillingHelper.OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, BillingResult result) {
			Log.d(TAG, "Consume successful!");
			findPreference(getString(R.string.PREF_NO_ADS)).setEnabled(false);
			SharedPrefsHelper.putBoolean(getString(R.string.PREF_NO_ADS), false);
		}
	};

}
