// Stand-in for the Google Play Store's in-app billing service (the store app behind
// com.android.vending.billing.IInAppBillingService), which cannot run here. Nothing is owned and
// every purchase ends unpaid (the user leaves the payment screen); only test code may set the
// private paid flag (by reflection) so that purchases go through.
package com.android.vending.billing;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InAppBillingService {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_SERVICE_UNAVAILABLE = 2;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    private static final InAppBillingService instance = new InAppBillingService();
    private static boolean paid;

    /** Owned product id -> item type ("inapp" or "subs"). */
    private final Map<String, String> owned = new HashMap<>();

    public static InAppBillingService bind(Context context) {
        return instance;
    }

    public int isBillingSupported(String itemType) {
        return RESULT_OK;
    }

    public synchronized List<String> getPurchases(String itemType) {
        List<String> skus = new ArrayList<>();
        for (Map.Entry<String, String> entry : owned.entrySet()) {
            if (entry.getValue().equals(itemType)) {
                skus.add(entry.getKey());
            }
        }
        return skus;
    }

    /** Every product is listed at the same price. */
    public String getPrice(String sku) {
        return "US$0.99";
    }

    public synchronized int buy(String itemType, String sku) {
        if (!paid) {
            return RESULT_USER_CANCELED;
        }
        owned.put(sku, itemType);
        return RESULT_OK;
    }

    public synchronized int consume(String sku) {
        return owned.remove(sku) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
    }
}
