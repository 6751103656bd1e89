/*
 * Reads the premium product's price and ownership for a StateListener and runs its purchase.
 * startSetup starts the BillingHelper, and a successful setup queries the premium SKU.
 * onInventoryFinished then passes the price and owned flag to showMessage, or calls hide if
 * reading them throws. launchPurchase goes through BillingManager instead, and its onSuccess turns
 * ads off, grants 500 coins, updates the remove-ads prompt and notifies the listener.
 */
package com.elmerel.common.upgrade;

import android.app.Activity;

import com.elmerel.billing.BillingException;
import com.elmerel.billing.BillingHelper;
import com.elmerel.billing.BillingResult;
import com.elmerel.billing.Inventory;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.StateListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.Analytics;
import com.elmerel.common.modules.BillingManager;
import com.elmerel.common.modules.RemoveAdsPurchaseManager;
import com.elmerel.common.modules.VirtualCurrencyManager;

import java.util.Arrays;

/**
 * Handles the purchase of the premium product.
 */
public class PremiumPurchaseHandler implements BillingHelper.OnInventoryFinishedListener, BillingHelper.OnSetupFinishedListener, BillingManager.PurchaseCallback {

    /**
     * The package name plus ".premium", used both for the price query and for the purchase.
     */
    public static String premiumSku =
            BritannicaAppliction.getInstance().getPackageName() + ".premium";
    private final StateListener callback;
    private final Activity activity;
    private final BillingHelper billingHelper;

    //region Constructor
    public PremiumPurchaseHandler(StateListener callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
        this.billingHelper = new BillingHelper(activity, AppConfig.base64EncodedPublicKey);
    }
    //endregion

    //region Public Methods
    public void startSetup() {
        billingHelper.startSetup(this);
    }

    public void launchPurchase() {
        BillingManager.getInstance().purchase(activity, premiumSku, false, this);
    }
    //endregion

    //region BillingHelper listeners Implementation
    @Override
    public void onInventoryFinished(BillingResult result, Inventory inventory) {
        try {
            String premiumPrice = inventory.getSkuDetails(premiumSku).getPrice();
            boolean hasPremium = inventory.hasPurchase(premiumSku);
            callback.showMessage(premiumPrice, hasPremium);
        } catch (Exception e) {
            AnalyticsTracker.reportException(activity, e);
            callback.hide();
        }
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        // After a failed setup no query runs, so the listener gets neither showMessage nor hide.
        if(result.isSuccess()) {
            billingHelper.queryInventoryAsync(true, Arrays.asList(premiumSku), this);
        }
    }
    //endregion

    //region BillingManager.PurchaseListener
    @Override
    public void onSuccess() {
        RemoveAdsPurchaseManager.getInstance().setNoAds(true);
        VirtualCurrencyManager.getInstance().addCurrency(500);
        Analytics.updateRemoveAdsPrompt(true);
        callback.onSuccess();
    }

    @Override
    public void onFailure(BillingException result) {

    }
    //endregion
}
