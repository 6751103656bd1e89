/*
 * Shows the localized privacy policy page in a web view, hands any link tapped in it to an outside
 * viewer, and gives the header its title string.
 */
package com.elmerel.common.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elmerel.common.R;
import com.elmerel.common.utilities.Utilities;

public class PrivacyPolicyActivity extends BaseActivity{
	private WebView webView;

	@Override 
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		webView = (WebView) findViewById(R.id.webview);
		webView.loadUrl(Utilities.getLocalizeConsts().getPrivacyPolicyUrl(), null);
		webView.setWebViewClient(new WebViewClient() {
		    // Returning true keeps the web view on the policy page; the link opens through an
		    // ACTION_VIEW intent instead.
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		        startActivity(intent);
		        return true;
		    }
		});
	}
	@Override
	protected void onHeaderReady()
	{
	}
	
	@Override
	protected String initTaskFragment()
	{
		return getResources().getString(R.string.PrivacyPolicyActivityTitle);
	}
	
	@Override
	protected String restoreLogin()
	{
		return "";
	}
}
