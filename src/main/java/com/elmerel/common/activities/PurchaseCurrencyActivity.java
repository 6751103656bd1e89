/*
 * Screen for buying virtual currency. CurrencyPurchaseHandler loads prices and calls back; then
 * the list gets a ShopItemAdapter over the handler's items, slides in from the bottom and the
 * progress view is hidden. Purchase results come back through onActivityResult. Analytics events
 * mark opening and closing, each with the current balance and the screen the user came from.
 */
package com.elmerel.common.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.elmerel.common.R;
import com.elmerel.common.adapters.ShopItemAdapter;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.StaggeredAnimator;
import com.elmerel.common.modules.VirtualCurrencyManager;
import com.elmerel.common.upgrade.CurrencyPurchaseHandler;

public class PurchaseCurrencyActivity extends BaseActivity {

    private CurrencyPurchaseHandler purchaseController;
    private ListView listView;
    private String previousScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency_purchase);
        listView = (ListView) findViewById(R.id.list);
        previousScreen = getIntent().getStringExtra("EXTRA_PREVIOUS_SCREEN");
        // The word extra and the previous screen pass straight through to the handler;
        // getStringExtra gives null for either when the starting intent lacks it.
        purchaseController = new CurrencyPurchaseHandler(this, getIntent().getStringExtra("EXTRA_WORD"), previousScreen);
        // Created now but started only inside the price callback, so the list animates in once it
        // has content.
        final StaggeredAnimator animator = new StaggeredAnimator(0, 500, 0, getContentChild());
        animator.addView(listView, StaggeredAnimator.AnimationEdge.Bottom);
        purchaseController.loadPrices(new Runnable() {
            @Override
            public void run() {
                listView.setAdapter(new ShopItemAdapter(PurchaseCurrencyActivity.this, purchaseController.getItems()));
                animator.start();
                findViewById(R.id.purchase_currency_progress).setVisibility(View.GONE);
            }
        });
        AnalyticsTracker.sendEvent("VirtualCurrency", "PurchaseScreenOpened",
                previousScreen,
                VirtualCurrencyManager.getInstance().getBalance());
    }

    @Override
    protected String initTaskFragment() {
        return getString(R.string.PurchaseCurrencyActivityTitle);
    }

    @Override
    protected void onHeaderReady() {
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data) {
        // The handler returns true when it consumed the result; anything else goes to the base
        // class.
        if (!purchaseController.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Sent before super.onDestroy, with the balance as it stands after any purchase made on
        // this screen.
        AnalyticsTracker.sendEvent("VirtualCurrency", "PurchaseScreenClosed",
                previousScreen,
                VirtualCurrencyManager.getInstance().getBalance());
        super.onDestroy();
    }

    @Override
    protected String restoreLogin() {
        return null;
    }
}
