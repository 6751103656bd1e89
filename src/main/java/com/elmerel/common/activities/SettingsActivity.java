/*
 * Shows SettingsMaterialFragment in the settings frame and adjusts it from base-class hooks,
 * disabling the premium preference once the header is ready and hiding the password preference on
 * logout.
 */
package com.elmerel.common.activities;

import android.os.Bundle;

import com.elmerel.common.R;
import com.elmerel.common.registration.SettingsMaterialFragment;

public class SettingsActivity extends BaseActivity
{
	private SettingsMaterialFragment settingsFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		settingsFragment = new SettingsMaterialFragment();
		// replace puts this fragment in place of whatever the frame held.
		getSupportFragmentManager().beginTransaction().replace(R.id.settings_frame, settingsFragment).commit();
	}
	
	@Override
	protected String restoreLogin()
	{
		return "";
	}

	@Override
	protected String initTaskFragment()
	{
		return getResources().getString(R.string.SettingsActivityTitle);
	}
	
	@Override
	protected void onHeaderReady() {
		// A hook arriving while no fragment is assigned does nothing.
		if (settingsFragment != null) {
			settingsFragment.disablePremiumPreference();
		}
	}
	
	@Override
	protected void onLogoutHook() {
		if(settingsFragment!=null){
			settingsFragment.hidePasswordPreference();
		}
	}
}
