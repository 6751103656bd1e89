/*
 * Tests the word-list upgrade screen reached through its link by reading the user's list limit on
 * the local server before and after each purchase attempt. Each run logs in a new address built
 * from nanoTime, so the server sees a fresh user. The After method sets the billing flag back to
 * unpaid because that flag is static and would leak into later tests.
 */
package com.elmerel.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elmerel.common.R;
import com.elmerel.common.upgrade.PremiumPurchaseHandlerTest;
import com.elmerel.dictionary.Screens;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The word-list upgrade from its link: three packages; an unpaid purchase buys nothing, a paid one raises the limit on the server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateMyWordListSizeActivityTest {

    /**
     * Returns max_length of the first list whose type is user; the loop has no bound, so if none
     * has that type getJSONObject throws JSONException.
     */
    static int listLimit(String mail) throws Exception {
        JSONArray lists = new JSONArray(Screens.server("GET", "/drupal/restws/getlist/all/private", mail, null));
        for (int i = 0; ; i++) {
            if (lists.getJSONObject(i).getString("type").equals("user")) {
                return lists.getJSONObject(i).getInt("max_length");
            }
        }
    }

    @After
    public void unpay() throws Exception {
        PremiumPurchaseHandlerTest.setPaid(false);
    }

    @Test
    public void packagesBuyOnlyWhenPaid() throws Exception {
        String mail = "words" + System.nanoTime() + "@example.com";
        PurchaseCurrencyActivityTest.logIn(mail, 0);
        int limit = listLimit(mail);
        Activity upgrade = Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://dictionary.example/Purchase/Words")), SplashActivity.class.getName());
        String shown = Screens.texts(upgrade);
        // The link must land on the upgrade activity, showing the three package sizes 50, 150 and
        // 500.
        assertTrue(shown, upgrade instanceof UpdateMyWordListSizeActivity && shown.contains("50") && shown.contains("150") && shown.contains("500"));

        // firstBtn is the 50-word package, as the paid case shows: the limit rises by exactly 50,
        // for example 100 to 150.
        upgrade.findViewById(R.id.firstBtn).performClick();
        Screens.idle(1000);
        assertEquals(limit, listLimit(mail));

        PremiumPurchaseHandlerTest.setPaid(true);
        upgrade.findViewById(R.id.firstBtn).performClick();
        Screens.idle(2000);
        assertEquals(limit + 50, listLimit(mail));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
