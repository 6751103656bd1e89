/*
 * Builds the coin shop rows and runs in-app purchases of coin packs. loadPrices first asks
 * PremiumPurchaseHandler for the premium price, and its reply through PremiumLoginListener
 * triggers setupBilling. setupBilling fills the coin SKU list and starts a second BillingHelper,
 * whose inventory query fills prices and then runs the caller's onPricesLoaded. getItems turns
 * premiumPrice, prices and the server coin reward into rows whose listeners buy coins, buy premium
 * or open a quiz screen. A successful coin purchase credits the amount parsed from its SKU, may
 * offer login, and is then consumed.
 */
package com.elmerel.common.upgrade;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.elmerel.billing.BillingHelper;
import com.elmerel.billing.BillingResult;
import com.elmerel.billing.Inventory;
import com.elmerel.billing.Purchase;
import com.elmerel.common.R;
import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.StateListener;
import com.elmerel.common.dialogs.GameLoginDialog;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.PremiumItemModel;
import com.elmerel.common.models.PurchaseCurrencyItemModel;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.modules.VirtualCurrencyManager;
import com.elmerel.common.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles billing for currency purchases.
 * Get the purchases and their prices
 * Make the purchase
 * Updates the VirtualCurrencyManager on success with the new currency
 *
 */
public class CurrencyPurchaseHandler implements BillingHelper.OnPurchaseFinishedListener, BillingHelper.OnConsumeFinishedListener, BillingHelper.OnInventoryFinishedListener, BillingHelper.OnSetupFinishedListener {

    private final static String MY_TAG = "PurchaseCurrency";

    private final BaseActivity activity;
    PremiumPurchaseHandler premiumHandler;
    private Runnable onPricesLoaded;
    private final String currencyId;

    private String premiumPrice;
    private List<String> skus;
    private final String skuPrefix;
    private List<String> prices;

    /**
     * Paired with coinIconIds by index. setupBilling adds one SKU per amount in this order, so
     * skus, prices and both arrays share indexes: index 1 is 500 coins with a SKU ending in
     * ".currency.500".
     */
    private int[] coinAmounts = new int[] { 1000, 500, 200 };
    private int[] coinIconIds = new int[] {
            R.drawable.purchase_coins_icon300,
            R.drawable.purchase_coins_icon100,
            R.drawable.purchase_coins_icon50
    };
    private final String analyticsSource;
    private final boolean hasCurrencyId;
    private BillingHelper billingHelper;

    public CurrencyPurchaseHandler(BaseActivity activity, String currencyId, String analyticsSource) {
        this.activity = activity;
        // Each coin SKU is this prefix plus the coin amount, e.g. package name + ".currency.1000".
        // onPurchaseFinished strips the prefix back off to learn how many coins to credit.
        this.skuPrefix = activity.getPackageName() + ".currency.";
        this.currencyId = currencyId;
        this.analyticsSource = analyticsSource;
        // True when no currencyId was given; onPurchaseFinished uses it to pick the source and
        // label passed to the login dialog.
        this.hasCurrencyId = this.currencyId == null;
    }

    /**
     * Creates the skus list that setupBilling later appends to, so it must run first.
     * onPricesLoaded runs only after the premium query has answered and the coin inventory query
     * has finished.
     */
    public void loadPrices(Runnable onPricesLoaded) {
        this.onPricesLoaded = onPricesLoaded;
        skus = new ArrayList<String>();
        // Get the premium price
        premiumHandler = new PremiumPurchaseHandler(new PremiumLoginListener(), activity);
        premiumHandler.startSetup();
    }

    /**
     * Row order: an optional premium row (only when ads are shown and a premium price was loaded),
     * one row per coin pack once prices exist, a header string, then three free-coin rows. All
     * free rows show one reward: Config_score_for_coins is converted by calculateMultiChoiceCoins
     * and also formatted into each label.
     */
    public ArrayList<Object> getItems() {
        ArrayList<Object> items = new ArrayList<Object>();
        int i = 0;
        if (Utilities.shouldShowAds() && premiumPrice != null) {
            items.add(new PremiumItemModel(premiumPrice, new PremiumClickListener()));
        }
        if(prices != null && prices.size() > 0) {
            while (i < coinAmounts.length) {
                // prices.get(i) and skus.get(i) match coinAmounts[i] because both lists were
                // filled in coinAmounts order.
                items.add(new PurchaseCurrencyItemModel(coinIconIds[i], coinAmounts[i], prices.get(i), new CoinPurchaseClickListener(skus.get(i), coinAmounts[i], "Buy%1$dCoins")));
                i++;
            }
        }
        int earnS = BritannicaAppliction.getInstance().serverSettings.Config_score_for_coins;
        int earnCoins = Utilities.calculateMultiChoiceCoins(earnS);
        items.add(activity.getString(R.string.get_free_coins));
        items.add(new PurchaseCurrencyItemModel(R.drawable.purchase_coins_icon50, earnCoins, activity.getString(R.string.get_grammar_coins, earnS), new CurrencyPurchaseHandler.CoinPurchaseItemClickListener(UiEnums.ActivityTarget.QuickQuizesMetaActivity, earnCoins, "Get%1$dCoinsByGrammarQuiz")));
        items.add(new PurchaseCurrencyItemModel(R.drawable.purchase_coins_icon50, earnCoins, activity.getString(R.string.get_vocab_coins, earnS), new CurrencyPurchaseHandler.CoinPurchaseItemClickListener(UiEnums.ActivityTarget.WordListMetaDataActivity, earnCoins, "Get%1$dCoinsByVocabularyQuiz")));
        items.add(new PurchaseCurrencyItemModel(R.drawable.purchase_coins_icon50, earnCoins, activity.getString(R.string.get_personal_coins, earnS), new CurrencyPurchaseHandler.CoinPurchaseItemClickListener(UiEnums.ActivityTarget.MyZoneActivity, earnCoins, "Get%1$dCoinsByPersonalQuiz")));
        return items;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false before setupBilling has created the helper, so the caller treats the
        // result as not handled.
        return billingHelper != null && billingHelper.handleActivityResult(requestCode, resultCode, data);
    }

    // region Billing support callbacks

    @Override
    public void onSetupFinished(BillingResult result) {
        if (result.isSuccess()) {
            try {
                // A failed setup makes no query, so onPricesLoaded is not run in that case.
                billingHelper.queryInventoryAsync(true, skus, this);
            } catch (Exception e) {
                e.printStackTrace();
                AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
            }
        }
    }

    @Override
    public void onInventoryFinished(BillingResult r, Inventory inventory) {
        //Called when query inventory operation is done
        try {
            // A fresh list on each query. If a SKU lookup throws partway, prices keeps the entries
            // read so far, and the catch still runs onPricesLoaded.
            prices = new ArrayList<String>();
            for(String sku : skus) {
                Log.i(MY_TAG, "sku = " + sku + ", price = " + inventory.getSkuDetails(sku).getPrice());
                prices.add(inventory.getSkuDetails(sku).getPrice());
            }
            // Notify that the prices were updated
            onPricesLoaded.run();
        } catch (Exception e) {
            e.printStackTrace();
            onPricesLoaded.run();
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
        }
    }

    @Override
    public void onPurchaseFinished(BillingResult result, Purchase purchase) {
        // Only a successful purchase credits coins. Example: SKU "<package>.currency.200" minus
        // skuPrefix leaves "200", which parses to 200 coins.
        if (result.isSuccess()) {
            //Called when purchase has finished
            // Add the coins to VC
            VirtualCurrencyManager.getInstance().addCurrency(Integer.parseInt(purchase.getSku().replace(skuPrefix, "")));
            // If not logged in as a user
            if (!AppState.getInstance().getUserDetails().isLoggedInUser())
                // Ask to login or register
                new GameLoginDialog(activity, hasCurrencyId ? analyticsSource : currencyId , hasCurrencyId ? "ActionbarClick" : "Help").show();
            // Consume the product
            billingHelper.consumeAsync(purchase, this);
        }
    }

    @Override
    public void onConsumeFinished(Purchase purchase, BillingResult result) {
        Log.i(MY_TAG, "purchase consumed");
    }

    // endregion

    private void setupBilling() {
        // Initialize billing helper
        billingHelper = new BillingHelper(activity, AppConfig.base64EncodedPublicKey);
        // add coin amount suffixes to skuPrefix
        for (int i : coinAmounts) {
            // Appends in coinAmounts order to the list loadPrices created; getItems relies on that
            // order.
            skus.add(skuPrefix + i);
        }
        billingHelper.startSetup(this);
    }

    //region Inner Classes
    private class CoinPurchaseClickListener extends AnalyticsClickListener {
        private final String sku;

        public CoinPurchaseClickListener(String sku, int amount, String eventNameFormat) {
            super(amount, eventNameFormat);
            this.sku = sku;
        }

        @Override
        public void onClick(View view) {
            Log.i(MY_TAG, "purchase " + sku);
            try {
                // The result arrives in onPurchaseFinished. billingHelper exists by now, because
                // coin rows appear only once prices exist, and prices come from its inventory
                // query. A launch error is only printed, and the analytics event is still sent.
                billingHelper.launchPurchaseFlow(activity, sku, 852, CurrencyPurchaseHandler.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onClick(view);
        }
    }

    class PremiumLoginListener implements StateListener{
        @Override
        public void showMessage(final String message, boolean data) {
            // message carries the premium price; data, whether premium is owned, is not used here.
            // This and hide both go on to coin billing, so coin prices load whether or not the
            // premium price was read.
            premiumPrice = message;
            setupBilling();
        }

        @Override
        public void onSuccess() {
            // Reached after a premium purchase succeeds, through PremiumPurchaseHandler.onSuccess.
            Utilities.restartActivity(activity);
        }

        @Override
        public void hide() {
            setupBilling();
        }
    }

    private class PremiumClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            premiumHandler.launchPurchase();
            AnalyticsTracker.sendEvent("VirtualCurrency", "PremiumClickedFromCoinsScr", analyticsSource);
        }
    }

    private class AnalyticsClickListener implements View.OnClickListener {
        private final int amount;
        private final String eventNameFormat;

        public AnalyticsClickListener(int amount, String eventNameFormat) {
            this.amount = amount;
            this.eventNameFormat = eventNameFormat;
        }

        @Override
        public void onClick(View view) {
            // The clicked view must contain an item_btn TextView, whose label becomes the event
            // label with line breaks turned into spaces; the current balance is sent as the value.
            // Example: "Buy%1$dCoins" with amount 500 gives the event name "Buy500Coins".
            String buyText = ((TextView) view.findViewById(R.id.item_btn)).getText().toString();
            AnalyticsTracker.sendEvent("VirtualCurrency", String.format(eventNameFormat, amount), buyText.replace('\n', ' '), VirtualCurrencyManager.getInstance().getBalance());
        }
    }

    private class CoinPurchaseItemClickListener extends AnalyticsClickListener {
        UiEnums.ActivityTarget target;

        public CoinPurchaseItemClickListener(UiEnums.ActivityTarget target, int amount, String eventNameFormat) {
            super(amount, eventNameFormat);
            this.target = target;
        }

        @Override
        public void onClick(View v) {
            Navigator.navigateTo(target, activity);
            super.onClick(v);
        }
    }
    //endregion
}
