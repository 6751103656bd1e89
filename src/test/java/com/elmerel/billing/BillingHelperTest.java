package com.elmerel.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The store answers unpaid: a purchase ends cancelled and nothing is owned, until a test pays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingHelperTest {
    private static final String SKU = "com.elmerel.dictionary.premium";
    private final BillingResult[] result = new BillingResult[1];
    private final Purchase[] purchase = new Purchase[1];
    private final Inventory[] inventory = new Inventory[1];

    @After
    public void unpay() {
        InAppBillingService.setPaid(false);
    }

    @Test
    public void purchaseEndsUnpaidUnlessPaid() {
        BillingHelper helper = new BillingHelper(RuntimeEnvironment.getApplication(), "");
        helper.startSetup(r -> result[0] = r);
        buy(helper);
        assertEquals(BillingResult.USER_CANCELLED, result[0].getResponse());
        assertNull(purchase[0]);
        assertFalse(queryInventory(helper).hasPurchase(SKU));

        InAppBillingService.setPaid(true);
        buy(helper);
        assertTrue(result[0].isSuccess());
        assertEquals(SKU, purchase[0].getSku());
        assertTrue(queryInventory(helper).hasPurchase(SKU));
        assertEquals("US$0.99", inventory[0].getSkuDetails(SKU).getPrice());

        helper.consumeAsync(purchase[0], (p, r) -> result[0] = r);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result[0].isSuccess());
        assertFalse(queryInventory(helper).hasPurchase(SKU));
    }

    private void buy(BillingHelper helper) {
        helper.launchPurchaseFlow(null, SKU, 16, (r, p) -> {
            result[0] = r;
            purchase[0] = p;
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Inventory queryInventory(BillingHelper helper) {
        helper.queryInventoryAsync(true, Collections.singletonList(SKU), (r, i) -> inventory[0] = i);
        shadowOf(Looper.getMainLooper()).idle();
        return inventory[0];
    }
}
