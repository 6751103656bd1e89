/*
 * Shows a post-purchase prompt with register and decline buttons. Showing it and clicking either
 * button each send a "Dialogs" analytics event with the screen name, the current virtual-currency
 * balance and eventLabel as dimension 5. Register navigates to PreRegisterActivity before
 * dismissing; decline only dismisses.
 */
package com.elmerel.common.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.elmerel.common.R;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.modules.VirtualCurrencyManager;

public class GameLoginDialog extends Dialog {
	private final String screenName;
	private final String eventLabel;
	private final View okButton;
	private final View cancelButton;
	private final Context context;

	public GameLoginDialog(Context context, String screenName, String eventLabel) {
		super(context);
		this.context = context;
		this.screenName = screenName;
		this.eventLabel = eventLabel;
		// Must precede setContentView, because Android rejects a window feature request once
		// content is set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_image_game_login);
		okButton = findViewById(R.id.image_game_login_ok);
		cancelButton = findViewById(R.id.image_game_login_cancel);
		// The listener fields are initialized before this constructor body runs, so they are
		// non-null here despite being declared further down.
		okButton.setOnClickListener(okClickListener);
		cancelButton.setOnClickListener(cancelClickListener);
	}

	@Override
	public void show() {
		super.show();
		trackEvent("PostPurchaseDialogShown");
	}

	View.OnClickListener okClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			trackEvent("PostPurchaseDialogRegisterClick");
			Navigator.navigateTo(UiEnums.ActivityTarget.PreRegisterActivity, context);
			dismiss();
		}
	};

	View.OnClickListener cancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			trackEvent("PostPurchaseDialogNoThanksClick");
			dismiss();
		}
	};

	private void trackEvent(String action) {
		AnalyticsTracker.sendEvent("Dialogs", action, screenName, 
				VirtualCurrencyManager.getInstance().getBalance(), 
				new AnalyticsTracker.Dimension[] { new AnalyticsTracker.Dimension(5, eventLabel) });
	}

}
