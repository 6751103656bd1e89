/*
 * Tests premium purchases started from the home screen, with the billing service's static paid
 * flag deciding whether a purchase goes through. Because statics outlive each test, freshBilling
 * runs before and after every test, and tearDown also resets the coin balance. Other test classes
 * reuse setPaid and freshBilling. A purchase is judged by Utilities.shouldShowAds and the balance
 * text shown on home.
 */
package com.elmerel.common.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.elmerel.common.R;
import com.elmerel.common.activities.SplashActivity;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.dialogs.PremiumPromptDialog;
import com.elmerel.common.modules.BillingManager;
import com.elmerel.common.modules.VirtualCurrencyManager;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.dictionary.Screens;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Premium and remove ads from the home screen: the unpaid store leaves ads and coins; a paid one removes the ads and adds 500 coins. */
@RunWith(RobolectricTestRunner.class)
public class PremiumPurchaseHandlerTest {

    static Activity home() throws Exception {
        return Screens.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), SplashActivity.class.getName());
    }

    static String balance(Activity activity) {
        // Returns the balance as text; callers parse it to compare numbers.
        return ((TextView) activity.findViewById(R.id.virtual_currency_text_view)).getText().toString();
    }

    /** Sets the store stand-in to paid or unpaid: its private flag, which only tests may set. */
    public static void setPaid(boolean paid) throws Exception {
        // Reflection is used because the field is private; set(null, ...) works only because the
        // field is static.
        Field flag = InAppBillingService.class.getDeclaredField("paid");
        flag.setAccessible(true);
        flag.set(null, paid);
    }

    /**
     * A fresh start of the app's process as to billing: statics outlive each test in this JVM, so the
     * background session and the billing manager are built anew and the store owns nothing.
     */
    public static void freshBilling() throws Exception {
        setPaid(false);
        // Consuming the premium SKU leaves the store owning nothing, so a paid purchase from an
        // earlier test does not carry over.
        InAppBillingService.bind(null).consume(PremiumPurchaseHandler.premiumSku);
        Field session = BritannicaAppliction.class.getDeclaredField("sharedSession");
        session.setAccessible(true);
        session.set(null, null);
        // The constructor is private, so setAccessible is needed before newInstance; the new
        // object replaces the singleton held in the static instance field.
        Constructor<BillingManager> fresh = BillingManager.class.getDeclaredConstructor();
        fresh.setAccessible(true);
        Field billing = BillingManager.class.getDeclaredField("instance");
        billing.setAccessible(true);
        billing.set(null, fresh.newInstance());
        // The short idle lets work started by the new manager settle before the test acts.
        Screens.idle(250);
    }

    @Before
    public void setUp() throws Exception {
        freshBilling();
    }

    @After
    public void tearDown() throws Exception {
        freshBilling();
        VirtualCurrencyManager.getInstance().resetBalance();
    }

    @Test
    public void premiumTileBuysOnlyWhenPaid() throws Exception {
        Activity home = home();
        String coins = balance(home);
        // Unpaid, the premium tile must change nothing: ads stay and the balance is the same.
        home.findViewById(R.id.live_tile_premium_card).performClick();
        Screens.idle(1000);
        assertTrue(Utilities.shouldShowAds());
        assertEquals(coins, balance(home));

        setPaid(true);
        home.findViewById(R.id.live_tile_premium_card).performClick();
        Screens.idle(1000);
        assertFalse(Utilities.shouldShowAds());
        // Paid, ads go and the balance rises by 500, for example "100" to "600".
        assertEquals(String.valueOf(Integer.parseInt(coins) + 500), balance(home));
    }

    @Test
    public void drawerRemoveAdsUnpaidKeepsTheAds() throws Exception {
        Activity home = home();
        ListView drawer = home.findViewById(R.id.left_drawer);
        // The drawer row is found by its shown title among the laid-out children, and its index i
        // is passed as the clicked position.
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View item = drawer.getChildAt(i);
            if (((TextView) item.findViewById(R.id.txtIconTitle)).getText().toString().equals("Remove Ads")) {
                drawer.performItemClick(item, i, 0);
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PremiumPromptDialog);
        dialog.findViewById(R.id.get_premium).performClick();
        Screens.idle(1000);
        // Unpaid, the get premium button leaves the prompt open and the ads on.
        assertTrue(dialog.isShowing());
        assertTrue(Utilities.shouldShowAds());
    }
}
