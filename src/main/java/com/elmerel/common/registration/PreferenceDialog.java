/*
 * Creates the dialog through the support library, then sets the layout direction twice: on the
 * window's decor view at creation, and on the button row in onStart after the dialog is shown.
 */
package com.elmerel.common.registration;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.ViewGroup;
import android.widget.Button;

import com.elmerel.common.games.AppConfig;

/**
 * Preference dialog whose window and button bar get value 1 from ViewCompat.setLayoutDirection when the app version is 5,
 * and 0 otherwise.
 */
public class PreferenceDialog extends android.support.v7.preference.ListPreferenceDialogFragmentCompat {

	/**
	 * Kept from onCreateDialog so onStart can reach the buttons.
	 */
	Dialog dialog;

	public static android.support.v7.preference.ListPreferenceDialogFragmentCompat newInstance(String key) {
		final android.support.v7.preference.ListPreferenceDialogFragmentCompat fragment = new PreferenceDialog();
		final Bundle b = new Bundle(1);
		// The support dialog base reads this "key" argument to find its preference.
		b.putString("key", key);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		dialog = super.onCreateDialog(savedInstanceState);
		if (AppConfig.getAppVersion() == 5) {
			ViewCompat.setLayoutDirection(dialog.getWindow().getDecorView(), 1);
		} else {
			ViewCompat.setLayoutDirection(dialog.getWindow().getDecorView(), 0);
		}
		return dialog;
	}

	@Override
	public void onStart() {
		// DialogFragment shows the dialog in super.onStart, so the buttons can be looked up only
		// after this call.
		super.onStart();

		if(dialog != null && dialog instanceof android.support.v7.app.AlertDialog) {
			ViewGroup buttonBar;
			// The parent of the button with index -2 is taken as the button bar; if that button is
			// missing, nothing changes.
			Button leftButton = ((android.support.v7.app.AlertDialog) dialog).getButton(-2);
			if(leftButton == null) {
				buttonBar = null;
			} else {
				buttonBar = (ViewGroup) leftButton.getParent();
			}
			if (buttonBar == null)
				return;
			if (AppConfig.getAppVersion() == 5) {
				ViewCompat.setLayoutDirection(buttonBar, 1);
			} else {
				ViewCompat.setLayoutDirection(buttonBar, 0);
			}
		}
	}

}
