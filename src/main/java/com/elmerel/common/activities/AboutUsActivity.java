package com.elmerel.common.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.dialogs.ErrorDialog;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.utilities.Utilities;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

/***
 * 
 * This class displays the about-us text and the version of the app.
 *
 */
public class AboutUsActivity extends BaseActivity {

	TextView aboutUsText;
	TextView versionText;

	/***
	 * Activity initialization method.
	 * 
	 * In this method we initialize the pages about us text using global
	 * resource keys and the version number of the app.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		aboutUsText = (TextView) findViewById(R.id.about_us_text);
		versionText = (TextView) findViewById(R.id.about_us_version_text);

		aboutUsText.setText(R.string.about_us_text);

		// Example: "version " plus the version name, with " Debug" appended only when
		// AppConfig.isDevServer is set.
		versionText.setText("version "
				+ Utilities.getVersionName(this)
				+ (AppConfig.isDevServer ? " Debug" : ""));
	}

	@Override
	protected String initTaskFragment() {
		return getResources().getString(R.string.AboutUsActivityTitle);
	}

	@Override
	protected String restoreLogin() {
		return "";
	}

	@Override
	protected void onHeaderReady() {
	}

	/**
	 * Counts taps handled by showFcmId and is reset to 0 on each seventh tap, so taps 7, 14 and 21
	 * each fetch the token.
	 */
	int fcmTapCount = 0;

	/***
	 * Every seventh tap copies the FCM token to the clipboard.
	 */
	public void showFcmId(View view) {
		fcmTapCount++;
		if (fcmTapCount == 7) {
			fcmTapCount = 0;
			// The token arrives asynchronously and only a success listener is added, so a failed
			// fetch shows nothing. The dialog is shown before the clipboard is written.
			FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener() {
				@Override
				public void onSuccess(Object o) {
					onTokenReceived((InstanceIdResult) o);
				}

				public void onTokenReceived(InstanceIdResult instanceIdResult) {
					String fcmToken = instanceIdResult.getToken();
					ErrorDialog.showErrorWithOptions(AboutUsActivity.this, "FCM token added to clipboard",
							false, false, null);
					ClipboardManager clipboard = (ClipboardManager)
							getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("FCMToken", fcmToken);
					clipboard.setPrimaryClip(clip);
				}
			});
		}
	}
}
