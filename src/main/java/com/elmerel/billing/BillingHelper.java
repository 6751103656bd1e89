/*
 * Wraps a billing service with listener-style callbacks. Each operation calls the service
 * synchronously on the caller's thread, builds a BillingResult from its response code, then posts
 * the listener call to the main looper. startSetup must run first, since it binds the service;
 * until then query, purchase and consume report RESULT_SERVICE_UNAVAILABLE. Setup and purchase log
 * their responses only when debug logging is on.
 */
package com.elmerel.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.InAppBillingService;

import java.util.List;

/**
 * The app's in-app billing client. It talks to the store's billing service and reports every
 * outcome to its listener on the main thread, after the call returns.
 */
public class BillingHelper {
    private static final String TAG = "BillingHelper";
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    public interface OnSetupFinishedListener {
        void onSetupFinished(BillingResult result);
    }

    public interface OnInventoryFinishedListener {
        void onInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, BillingResult result);
    }

    private final Context context;
    private final String base64PublicKey;
    /**
     * Bound to the main looper, so every listener runs on the main thread even when the operation
     * is called from another thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until startSetup; each later call to startSetup binds anew and replaces it.
     */
    private InAppBillingService service;
    private boolean debugLogging;

    public BillingHelper(Context context, String base64PublicKey) {
        // The application context is kept, so the helper holds no reference to the activity or
        // service it was built from.
        this.context = context.getApplicationContext();
        this.base64PublicKey = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(final OnSetupFinishedListener listener) {
        service = InAppBillingService.bind(context);
        // Support is asked for in-app items only; the listener gets the service's code unchanged,
        // with a message chosen by comparing that code to RESPONSE_OK.
        final int response = service.isBillingSupported(ITEM_TYPE_INAPP);
        logDebug("setup: response " + response);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSetupFinished(new BillingResult(response, response == BillingResult.RESPONSE_OK ? "Setup successful." : "Billing unavailable."));
            }
        });
    }

    /**
     * Finds the owned products and, with querySkuDetails, the details of the given products.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, final OnInventoryFinishedListener listener) {
        // Filled before the post, on the calling thread; when the service is missing it stays
        // empty and is still delivered.
        final Inventory inventory = new Inventory();
        BillingResult result;
        if (service == null) {
            result = new BillingResult(InAppBillingService.RESULT_SERVICE_UNAVAILABLE, "Billing not set up.");
        } else {
            // Owned items of both types are read, and each is recorded as a Purchase tagged with
            // its type.
            for (String type : new String[]{ITEM_TYPE_INAPP, ITEM_TYPE_SUBS}) {
                for (String sku : service.getPurchases(type)) {
                    inventory.addPurchase(new Purchase(type, sku));
                }
            }
            // Details are fetched only when they are asked for and a list is given; a SKU with no
            // price is left out, so a list of three SKUs with one unknown price yields two
            // entries.
            if (querySkuDetails && moreSkus != null) {
                for (String sku : moreSkus) {
                    String price = service.getPrice(sku);
                    if (price != null) {
                        inventory.addSkuDetails(new Inventory.SkuDetails(sku, price));
                    }
                }
            }
            result = new BillingResult(BillingResult.RESPONSE_OK, "Inventory refresh successful.");
        }
        // result is assigned in two branches, so it is not effectively final and cannot be
        // captured by the Runnable; this copy can.
        final BillingResult finalResult = result;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInventoryFinished(finalResult, inventory);
            }
        });
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnPurchaseFinishedListener listener) {
        launchPurchaseFlow(sku, ITEM_TYPE_INAPP, listener);
    }

    public void launchSubscriptionPurchaseFlow(Activity activity, String sku, int requestCode, OnPurchaseFinishedListener listener) {
        launchPurchaseFlow(sku, ITEM_TYPE_SUBS, listener);
    }

    /**
     * The store ends the purchase itself: paid, or left without paying (USER_CANCELLED).
     */
    private void launchPurchaseFlow(final String sku, final String itemType, final OnPurchaseFinishedListener listener) {
        // The service response is read now; only its mapping to a result waits for the main
        // thread.
        final int response = service == null ? InAppBillingService.RESULT_SERVICE_UNAVAILABLE : service.buy(itemType, sku);
        logDebug("purchase of " + sku + ": response " + response);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Three outcomes: success carries a new Purchase, a cancel is reported as
                // USER_CANCELLED, and any other code is passed through; only success gives a
                // non-null purchase.
                if (response == InAppBillingService.RESULT_OK) {
                    listener.onPurchaseFinished(new BillingResult(BillingResult.RESPONSE_OK, "Success"), new Purchase(itemType, sku));
                } else if (response == InAppBillingService.RESULT_USER_CANCELED) {
                    listener.onPurchaseFinished(new BillingResult(BillingResult.USER_CANCELLED, "User canceled."), null);
                } else {
                    listener.onPurchaseFinished(new BillingResult(response, "Unable to buy item."), null);
                }
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        // purchase must be non-null, because its SKU is read here and again when the message is
        // built.
        final int response = service == null ? InAppBillingService.RESULT_SERVICE_UNAVAILABLE : service.consume(purchase.getSku());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeFinished(purchase, new BillingResult(response, response == BillingResult.RESPONSE_OK ? "Successful consume of sku " + purchase.getSku() : "Error consuming sku " + purchase.getSku()));
            }
        });
    }

    /**
     * No purchase screen is opened, so no activity result belongs to this helper.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Skipped entirely unless enableDebugLogging(true) was called.
     */
    private void logDebug(String message) {
        if (debugLogging) {
            Log.d(TAG, message);
        }
    }
}
