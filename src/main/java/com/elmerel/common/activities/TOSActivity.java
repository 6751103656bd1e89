/*
 * Shows the terms of use: in Hebrew as the localized terms page in a web view, in other languages
 * as the about-us layout filled with the terms text. The header title comes from the
 * TOSActivityTitle string in both cases.
 */
package com.elmerel.common.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.Language;
import com.elmerel.common.utilities.Utilities;

public class TOSActivity extends BaseActivity {
	private WebView webView;
	TextView aboutUsText;
	TextView versionText;
	
	private View logo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout chosen here decides which fields get set; webView stays null in the
		// non-Hebrew branch, and the text views and logo stay null in the Hebrew one.
		if (AppConfig.localLanguage == Language.Hebrew) {
			setContentView(R.layout.activity_webview);
			webView = (WebView) findViewById(R.id.webview);
			webView.loadUrl(Utilities.getLocalizeConsts().getTermsOfUseUrl(), null);
			webView.setWebViewClient(new WebViewClient() {
			    // Returning true keeps the web view on the terms page and opens the tapped link
			    // through ACTION_VIEW instead.
			    public boolean shouldOverrideUrlLoading(WebView view, String url) {
			        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			        startActivity(intent);
			        return true;
			    }
			});
		}
		else {
			setContentView(R.layout.activity_about_us);
			
			aboutUsText = (TextView) findViewById(R.id.about_us_text);
			versionText = (TextView) findViewById(R.id.about_us_version_text);
			logo= findViewById(R.id.britanica_logo);
			
			aboutUsText.setText(R.string.tos_text);
			versionText.setText("");
		}
	}

	@Override
	protected String initTaskFragment() {
			return getResources().getString(R.string.TOSActivityTitle);
	}

	@Override
	protected void onHeaderReady() {
	}
	
	@Override
	protected String restoreLogin()
	{
		return "";
	}
}
