/*
 * Wraps an existing layout as a premium upgrade card that stays hidden until show is called. show
 * wires the click handler and starts the purchase handler's setup; the handler then reports back
 * through the StateListener methods, putting its message in the price text, hiding the card, or
 * recreating the activity after a successful purchase. Clicking the card sends an analytics event
 * and launches the purchase flow.
 */
package com.weltevex.views;

import com.elmerel.common.R;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.elmerel.common.callbacks.StateListener;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.upgrade.PremiumPurchaseHandler;
import com.elmerel.common.utilities.Utilities;

public class PremiumCardView implements View.OnClickListener, StateListener {

    private final View premiumCard;
    private final TextView descriptionText;
    private final PremiumPurchaseHandler premiumManager;
    private final TextView priceText;
    private final View view;
    private final Activity activity;

    public PremiumCardView(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
        premiumManager = new PremiumPurchaseHandler(this, activity);
        priceText = (TextView)view.findViewById(R.id.premium_price);
        premiumCard = view.findViewById(R.id.live_tile_premium_card);
        descriptionText = (TextView)this.view.findViewById(R.id.premium_description);
        Utilities.colorBulletPoints(descriptionText, activity.getResources().getColor(R.color.bullet_color));

        this.view.setVisibility(View.GONE);
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
        premiumCard.setOnClickListener(this);
        Utilities.RippleHelper.applyRipple(activity, premiumCard, Utilities.RippleHelper.RippleType.BtnWitoutBackground);
        // Setup runs on each call to show rather than in the constructor, so a card that is never
        // shown never starts the purchase handler.
        premiumManager.startSetup();
    }

    @Override
    public void showMessage(String message, boolean b) {
        priceText.setText(message);
    }

    @Override
    public void onSuccess() {
        // Recreating rebuilds the activity's whole view hierarchy, including this card.
        activity.recreate();
    }

    @Override
    public void hide() {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.homeScreen, "MorfixPremiumClick");
        premiumManager.launchPurchase();
    }
}
