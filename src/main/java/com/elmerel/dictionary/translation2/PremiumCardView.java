/*
 * Shows a premium purchase card and connects it to a PremiumPurchaseHandler. The first getView
 * inflates the card and creates the handler with this card as its state listener. It then starts
 * the handler's setup and makes the whole card launch the purchase when clicked. The handler
 * reports back through the StateListener methods: messages go into the price text, and success
 * restarts the activity.
 */
package com.elmerel.dictionary.translation2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elmerel.common.callbacks.StateListener;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.upgrade.PremiumPurchaseHandler;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.dictionary.ResourceIds;

/**
 * Generates the view for the premium purchase card.
 */

public class PremiumCardView implements View.OnClickListener, StateListener {

    private View view;
    private final Activity activity;
    private PremiumPurchaseHandler presenter;
    private TextView description;
    private TextView price;

    public PremiumCardView(Activity activity) {

        this.activity = activity;
    }

    public View getView() {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(ResourceIds.Layout2.premium_card, null);

            // The handler is created together with the cached view, so repeated getView calls do
            // not start setup again.
            presenter = new PremiumPurchaseHandler(this, activity);
            presenter.startSetup();
            view.setOnClickListener(this);

            description = (TextView) view.findViewById(ResourceIds.Id.premium_description);
            price = (TextView) view.findViewById(ResourceIds.Id.premium_price);

            // The bullet points in the description are tinted with the app's bullet color.
            Utilities.colorBulletPoints(description, activity.getResources().getColor(ResourceIds.ColorIds.bullet_color));
        }
        return view;
    }

    @Override
    public void hide() {
    }

    @Override
    public void showMessage(String text, boolean requiresReboot) {
        // Any text the handler sends is shown in the price field; requiresReboot is ignored.
        price.setText(text);
    }

    @Override
    public void onSuccess() {
        // Restarts the hosting activity when the purchase handler reports a successful
        // purchase, so the ads go away.
        Utilities.restartActivity(activity);
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.dictionaryScreen, "MorfixPremiumClicked");
        // The click listener is set only in getView, after presenter exists, so presenter is never
        // null here.
        presenter.launchPurchase();
    }
}
