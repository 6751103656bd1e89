/*
 * Offers a premium upgrade and acts as the StateListener of the PremiumPurchaseHandler it creates
 * and starts during construction. Get-premium launches the purchase through that handler;
 * no-thanks dismisses; back-key cancellation only logs. Handler callbacks drive the rest:
 * onSuccess dismisses and restarts the activity, hide dismisses and shows an ErrorDialog, and
 * showMessage does nothing. Every analytics event is filed under the dictionary screen name.
 */
package com.elmerel.common.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.callbacks.StateListener;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.upgrade.PremiumPurchaseHandler;
import com.elmerel.common.utilities.Utilities;

public class PremiumPromptDialog extends Dialog implements DialogInterface.OnCancelListener, StateListener {
	private final TextView descriptionView;
	private final PremiumPurchaseHandler presenter;
	private final View getPremiumButton;
	private final View noThanksButton;
	private final Activity activity;

	public PremiumPromptDialog(Activity activity) {
		super(activity);
		this.activity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Transparent window background so only the shapes drawn by the layout itself are visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.premium_dialog);
		descriptionView = (TextView) findViewById(R.id.premium_dialog_description);
		getPremiumButton = findViewById(R.id.get_premium);
		noThanksButton = findViewById(R.id.dont_get_premium);
		// The dialog passes itself as the listener, so handler callbacks can dismiss it or restart
		// the activity.
		presenter = new PremiumPurchaseHandler(this, activity);
		presenter.startSetup();

		Utilities.colorBulletPoints(descriptionView, activity.getResources().getColor(R.color.bullet_color));
		getPremiumButton.setOnClickListener(okClickListener);
		noThanksButton.setOnClickListener(noThanksClickListener);
		Utilities.RippleHelper.applyRipple(activity, getPremiumButton, Utilities.RippleHelper.RippleType.BtnWithBackground);
		Utilities.RippleHelper.applyRipple(activity, noThanksButton, Utilities.RippleHelper.RippleType.BtnWitoutBackground);

		setOnCancelListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.dictionaryScreen, "PremiumPromptShown");
	}

	public View.OnClickListener okClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			AnalyticsTracker.sendEvent(
					AnalyticsTracker.ScreenNames.dictionaryScreen,
					"PremiumPromptOkClick");
			presenter.launchPurchase();
		}
	};

	public View.OnClickListener noThanksClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			AnalyticsTracker.sendEvent(
					AnalyticsTracker.ScreenNames.dictionaryScreen,
					"PremiumPromptNoThxClick");
			PremiumPromptDialog.this.dismiss();
		}
	};

	@Override
	public void onSuccess() {
		// Dismiss comes before the restart so the dialog does not outlive its activity's window.
		dismiss();
		Utilities.restartActivity(activity);
	}

	@Override
	public void hide() {
		dismiss();
		// The three-argument showError with false gives the info title and no auto-dismiss
		// runnable.
		ErrorDialog.showError(activity, "Error initializing Google Play services", false);
	}

	@Override
	public void showMessage(String msg, boolean longTime) {
	}

	// fires when the dialog is cancelled, e.g. by the back key
	@Override
	public void onCancel(DialogInterface dialog) {
		AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.dictionaryScreen, "PremiumPromptBackClick");
	}
}
