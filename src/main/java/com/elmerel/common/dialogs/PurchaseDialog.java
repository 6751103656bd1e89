/*
 * Tells the user how to buy in-app through BaseDialog, with the message from a string resource, no
 * icon or title, and an EventInfo that logs purchaseWordsDialogShown when shown. buildButtons is
 * static because it runs inside the super call, before the instance exists. Both buttons share one
 * ButtonActions listener that routes by view tag: the contact tag calls purchaseByContactUs and
 * any other tag calls startPurchase. The PayPal button is marked showsLoading, so the default view
 * places it in mainBtn and inflates the contact button as a secondary button.
 */
package com.elmerel.common.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.elmerel.common.R;
import com.elmerel.common.models.CustomTypefaceSpan;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.ButtonActions;
import com.elmerel.common.upgrade.UpgradeController;

public class PurchaseDialog extends BaseDialog {

	/**
	 * Creates a dialog which lets the user know how to make purchases in app
	 */
	public PurchaseDialog(Context context, final UpgradeController upgradeController) {
		super(context,
				null,
				null,
				context.getString(R.string.how_to_make_purchase_title),
				new EventInfo(AnalyticsTracker.UiActions.purchaseWordsDialogShown, "UpdateMyWordListSizeActivity"),
				buildButtons(context, upgradeController));
	}

	private static Spannable buildPayPalLabel(Context context) {
		Spannable label = new SpannableStringBuilder("PayPal");

		Typeface customTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Verdana Bold Italic.ttf");
		// The typeface covers all 6 characters; the two colour spans split them into the first
		// three and the last three.
		label.setSpan(new CustomTypefaceSpan("", customTypeface), 0, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		label.setSpan(new ForegroundColorSpan(Color.parseColor("#00335E")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		label.setSpan(new ForegroundColorSpan(Color.parseColor("#296192")), 3, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

		return label;
	}

	private static ButtonSpec[] buildButtons(Context context, final UpgradeController upgradeController) {
		ButtonActions actions = new ButtonActions() {

			@Override
			public void onButtonClick(View v) {
				// Reference comparison matches because the contact button below is tagged with the
				// same literal, and identical string literals share one interned instance.
				if (v.getTag() == "Contact Us") {
					upgradeController.purchaseByContactUs();
				} else {
					upgradeController.startPurchase();
				}
			}

			@Override
			public String getLabel(View v) {
				String tag = (String) v.getTag();
				// The tag doubles as the analytics label, so it must be a String.
				return (String) v.getTag();
			}

			@Override
			public String getAction(View v) {
				return AnalyticsTracker.UiActions.purchaseWordsDialogBtnClick;
			}

			@Override
			public String getCategory(View v) {
				return "Dialogs";
			}
		};

		ButtonSpec btnContactUs = new ButtonSpec(actions, context.getResources().getString(R.string.make_purchase_by_contact_us_btn), false, "Contact Us", true);

		// Swaps the plain word in the localized text for the styled label; if the resource text
		// lacks that word, the text stays unstyled.
		CharSequence paypalText = TextUtils.replace(context.getString(R.string.make_purchase_by_PayPal_btn), new String[] { "PayPal" }, new CharSequence[] { buildPayPalLabel(context) });
		ButtonSpec btnPayPal = new ButtonSpec(actions, paypalText, false, "PayPal", true, true);
		// Provider first: the default view keeps this order, and since mainBtn is then visible,
		// the contact button keeps its margins.
		return new ButtonSpec[] { btnPayPal, btnContactUs };
	}
}
