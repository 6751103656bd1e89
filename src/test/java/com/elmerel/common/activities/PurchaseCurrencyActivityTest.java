/*
 * Logs in a new account whose coins were changed on the server, then checks that the home balance
 * equals the server's. It also checks that the coin shop lists its packs with a price, and that
 * tapping a pack without paying leaves the balance unchanged both on screen and on the server.
 * Accounts and coins are set up through Screens.server calls, and the log-in itself goes through
 * the app's log-in screen.
 */
package com.elmerel.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.upgrade.PremiumPurchaseHandlerTest;
import com.elmerel.dictionary.Screens;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The coins shop from the toolbar balance: packs with prices; an unpaid purchase leaves the balance, which follows the server's. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseCurrencyActivityTest {

    /** A new account on the server with coinsDelta more coins, logged in on the app's log-in screen. */
    static void logIn(String mail, int coinsDelta) throws Exception {
        localserver.LocalServer.start();
        PremiumPurchaseHandlerTest.freshBilling();
        Screens.server("POST", "/drupal/user", mail, new JSONObject().put("name", mail).put("mail", mail).put("pass", "secret1").toString());
        // The balance is changed on the server before the app logs in, so the value the app shows
        // has to come from syncing.
        coins(mail, coinsDelta);
        Activity login = Screens.open(new Intent(), LoginActivity.class.getName());
        ((EditText) login.findViewById(R.id.login_drupal_user)).setText(mail);
        ((EditText) login.findViewById(R.id.login_drupal_pass)).setText("secret1");
        login.findViewById(R.id.loginToDrupalBtn).performClick();
        // Gives the log-in and its server calls 3 s of app time.
        Screens.idle(3000);
    }

    static String coins(String mail, int delta) throws Exception {
        // A CoinsDelta of 0 reads the server's balance without changing it; the reply's Coins
        // field comes back as a string.
        return new JSONObject(Screens.server("POST", "/game/FetchAndUploadUserCoins", mail, "{\"CoinsDelta\":" + delta + "}")).getString("Coins");
    }

    @Test
    public void shopShowsPacksAndUnpaidPurchaseKeepsTheSyncedBalance() throws Exception {
        String mail = "coins" + System.nanoTime() + "@example.com";
        logIn(mail, 30);
        String onServer = coins(mail, 0);
        Activity home = Screens.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), SplashActivity.class.getName());
        assertEquals(onServer, ((TextView) home.findViewById(R.id.virtual_currency_text_view)).getText().toString());

        home.findViewById(R.id.virtual_currency_view).performClick();
        Activity shop = Screens.follow();
        String shown = Screens.texts(shop);
        assertTrue(shown, shown.contains("1000 coins") && shown.contains("500 coins") && shown.contains("200 coins") && shown.contains("US$0.99"));
        ListView list = shop.findViewById(R.id.list);
        // Taps the row the adapter builds for the second pack; since no payment completes, the
        // balance has to stay the same.
        list.getAdapter().getView(1, null, list).performClick();
        Screens.idle(1000);
        assertEquals(onServer, ((TextView) shop.findViewById(R.id.virtual_currency_text_view)).getText().toString());
        assertEquals(onServer, coins(mail, 0));
    }
}
