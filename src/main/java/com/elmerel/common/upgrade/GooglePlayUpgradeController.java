/*
 * Sells word-list packages through Google Play in-app billing. The constructor hides the PayPal
 * logo, creates a billing helper with the app's public key and starts its setup, which only logs
 * when it completes. startPurchase launches a purchase flow for a product ID built from a
 * package-name prefix plus the selected package size. The hosting activity must pass results to
 * onActivityResult so the helper can finish the flow. A successful purchase with the expected
 * prefix has its size parsed back from the product ID, is sent to the base class to raise the
 * limit, and is then consumed.
 */
package com.elmerel.common.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.elmerel.billing.BillingHelper;
import com.elmerel.billing.BillingResult;
import com.elmerel.billing.Purchase;
import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.games.AppConfig;

public class GooglePlayUpgradeController extends UpgradeController implements BillingHelper.OnPurchaseFinishedListener {

    /* ########################################################################
     *  class fields & consts
     *  ########################################################################
     */

    private final BillingHelper billingHelper;

    private Purchase purchase;

    /**
     * Product IDs are the lower-cased app package name, then ".words", then the package size; for
     * example, "com.example.app" with size 500 gives "com.example.app.words500".
     * onPurchaseFinished strips this prefix again to recover the size.
     */
    static String productIdPrefix = BritannicaAppliction.getInstance().getPackageName().toLowerCase() + ".words";

    /* ########################################################################
     *  implementations
     *  ########################################################################
     */

	public GooglePlayUpgradeController(Activity activity, ViewGroup view) {

		super(activity, view);

		// Hide PayPal icon
        activity.findViewById(R.id.paypal_logo).setVisibility(View.GONE);

        // create helper & listener
        billingHelper = new BillingHelper(BritannicaAppliction.getInstance().getApplicationContext(), AppConfig.base64EncodedPublicKey);
        billingHelper.enableDebugLogging(true);

        BillingHelper.OnSetupFinishedListener setupListener = new BillingHelper.OnSetupFinishedListener() {

            @Override
            public void onSetupFinished(BillingResult result) {

                Log.i("UpdateMyWordListSize", "setup complete");
            }
        };

        // start setup
        billingHelper.startSetup(setupListener);
    }

    @Override
    public void startPurchase() {

        // Request code 20 is the code the helper matches in handleActivityResult. selectedPackage
        // has already been set by the base-class click listener before this runs.
        billingHelper.launchPurchaseFlow(activity, productIdPrefix + selectedPackage.getPackageSizeText(), 20, this);
    }

    /***
     * Handles purchase completion event from Google play
     */
    @Override
    public void onPurchaseFinished(BillingResult result, Purchase purchase) {

        // The prefix check keeps the substring and parse below from running on products that are
        // not word packages.
        if (result.isSuccess() && purchase.getSku().startsWith(productIdPrefix)) {

            this.purchase = purchase;

            // For example, prefix + "1000" yields 1000 words to add.
            increaseWordsLimit2(Integer.parseInt(purchase.getSku().substring(productIdPrefix.length())), new GooglePurchaseDetails());

            // consume the purchase
            billingHelper.consumeAsync(purchase, new BillingHelper.OnConsumeFinishedListener() {
                @Override
                public void onConsumeFinished(Purchase purchase, BillingResult result) {

                    Log.i("onIabPurchaseFinished", "Purchase consumed");
                }
            });

        }
        else {

            Log.w("onIabPurchaseFinished", purchase + ", " + result);
        }
    }

    @Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Returns false when there is no helper. Otherwise it returns whatever the helper reports
        // for this result.
        return billingHelper != null && billingHelper.handleActivityResult(requestCode, resultCode, intent);
    }

    /*
     * Google Play specific purchase details
     */
    class GooglePurchaseDetails extends PurchaseDetails {
    
    	/**
    	 * Adds a channel label in front of the base description, which becomes the support-mail
    	 * body if the server update fails.
    	 */
    	@Override
    	protected String describe() {
        	return "Google play purchase:\n" + super.describe(); 
        }
    }
}
