/*
 * Hosts the word-list upgrade screen and picks a payment controller by the local language.
 * Activity results, destruction and the login start and done hooks are all forwarded to that
 * controller.
 */
package com.elmerel.common.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.elmerel.common.R;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.Language;
import com.elmerel.common.upgrade.GooglePlayUpgradeController;
import com.elmerel.common.upgrade.PayPalUpgradeController;
import com.elmerel.common.upgrade.UpgradeController;

public class UpdateMyWordListSizeActivity extends BaseActivity {

	public UpgradeController helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_my_word_list_size_activity);
		// Hebrew uses the PayPal controller and every other language uses Google Play; both are
		// built on the mainViewGroup layout.
		if (AppConfig.localLanguage == Language.Hebrew)
			helper = new PayPalUpgradeController(this, (ViewGroup) findViewById(R.id.mainViewGroup));
		else
			helper = new GooglePlayUpgradeController(this, (ViewGroup) findViewById(R.id.mainViewGroup));
	}

	@Override
	protected String initTaskFragment() {
		return getString(R.string.upgrade_word_list_action_bar_title);
	}

	@Override
	protected String restoreLogin() {
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The controller sees each result first, and only results it does not handle reach the
		// superclass.
		if (!helper.onActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// helper is always set in onCreate, so it is non-null here.
		helper.onDestroy();
	}

	@Override
	protected void onHeaderReady() {
		
	}

	/**
	 * Declares that the screen requires login; onLoginStart then shows the controller's loading
	 * state and onLoginDone refreshes it.
	 */
	@Override
	protected boolean needsLogin() {
		return true;
	}

	@Override
	protected void onLoginDone() {
		helper.refresh();
	}

	@Override
	protected void onLoginStart() {
		helper.showLoading();
	}
	
}
