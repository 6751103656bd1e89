/*
 * Loads the URL from the launching intent's data into a wide-viewport WebView with JavaScript
 * enabled and on-screen zoom controls hidden; both string hooks return null and the header hook
 * does nothing.
 */
package com.elmerel.common.activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elmerel.common.R;

public class SimpleWebViewActivity extends BaseActivity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		webView = ((WebView) findViewById(R.id.webview));
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDisplayZoomControls(false);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);

		// The intent must carry data; a null Uri throws here.
		String url = getIntent().getData().toString();

		webView.loadUrl(url);
	}


	@Override
	protected String initTaskFragment() {
		return null;
	}

	@Override
	protected String restoreLogin() {
		return null;
	}

	@Override
	protected void onHeaderReady() {
		
	}
}
