/*
 * Shows the page named by the intent's data URL in a WebView with JavaScript and pinch zoom
 * enabled, by default marking the request as coming from the app, and sends Back to the home
 * activity without any transition animation.
 */
package com.elmerel.common.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elmerel.common.R;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.modules.Navigator;

public class WebViewActivity extends Activity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		webView = ((WebView) findViewById(R.id.webview));
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);

		String url = getIntent().getData().toString();

		// Defaults to true when the extra is absent. The separator depends on the URL: "a?b=1"
		// becomes "a?b=1&fromApp=true", while "a" becomes "a?fromApp=true".
		if (getIntent().getBooleanExtra("ADD_FROM_APP_PARAMATER", true))
			url += (url.contains("?") ? "&" : "?") + "fromApp=true";

		webView.loadUrl(url);
	}

	@Override
	public void onBackPressed() {
		// Home is opened with animations disabled, and overridePendingTransition(0, 0) after
		// finish also removes this screen's exit animation.
		Navigator.navigateTo(UiEnums.ActivityTarget.HomeActivity, this, new Navigator.IntentCallback() {
			@Override
			public void accept(Intent intent) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			}
		});
		finish();
		overridePendingTransition(0, 0);
	}
}
