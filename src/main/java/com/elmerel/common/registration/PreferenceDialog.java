package com.elmerel.common.registration;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.s;
import android.view.ViewGroup;
import android.widget.Button;

import com.elmerel.common.games.AppConfig;

/**
 * Preference dialog whose window and button bar get value 1 from s.b when the app version is 5,
 * and 0 otherwise.
 */
public class PreferenceDialog extends android.support.v7.preference.b {

	Dialog dialog;

	public static android.support.v7.preference.b newInstance(String key) {
		final android.support.v7.preference.b fragment = new PreferenceDialog();
		// The preference key travels in the arguments under "key".
		final Bundle b = new Bundle(1);
		b.putString("key", key);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		dialog = super.onCreateDialog(savedInstanceState);
		if (AppConfig.getAppVersion() == 5) {
			s.b(dialog.getWindow().getDecorView(), 1);
		} else {
			s.b(dialog.getWindow().getDecorView(), 0);
		}
		return dialog;
	}

	@Override
	public void onStart() {
		super.onStart();

		// The button bar is reached through a dialog button's parent. If the button or its parent
		// is missing, the bar is left unchanged.
		if(dialog != null && dialog instanceof android.support.v7.app.d) {
			ViewGroup buttonBar;
			Button leftButton = ((android.support.v7.app.d) dialog).a(-2);
			if(leftButton == null) {
				buttonBar = null;
			} else {
				buttonBar = (ViewGroup) leftButton.getParent();
			}
			if (buttonBar == null)
				return;
			if (AppConfig.getAppVersion() == 5) {
				s.b(buttonBar, 1);
			} else {
				s.b(buttonBar, 0);
			}
		}
	}

}
