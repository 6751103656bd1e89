/*
 * Tracks which in-app products the user owns and runs purchases through a BillingHelper, using one
 * shared instance. Setup and the owned-SKU query both run on the main looper. A successful setup
 * clears the stale flag, opens inventoryReady and queries inventory; the query's listener replaces
 * and persists ownedSkus. A purchase is posted to the session and waits on purchaseLock and
 * inventoryReady before launching the flow on the activity's looper. The purchase listener reopens
 * purchaseLock, so only one flow runs at a time, and the SKU list is kept in shared preferences
 * for offline checks.
 */
package com.elmerel.common.modules;

import android.app.Activity;
import android.content.Intent;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elmerel.billing.BillingException;
import com.elmerel.billing.BillingHelper;
import com.elmerel.billing.BillingResult;
import com.elmerel.billing.Inventory;
import com.elmerel.billing.Purchase;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.utilities.ImmediateHandler;
import com.elmerel.common.utilities.Utilities;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class BillingManager {
	public interface PurchaseCallback{
		public void onFailure(BillingException ex); 
		public void onSuccess();
	}

	private BillingHelper billingHelper;
	/**
	 * Created eagerly when the class loads, so setup begins the first time BillingManager is used.
	 */
	private static BillingManager instance = new BillingManager();
	
	/**
	 * Closed while setup is in progress and opened when it ends, whether or not it succeeded;
	 * purchase waits on it before reading setupFailed.
	 */
	ConditionVariable inventoryReady = new ConditionVariable();	
	ConditionVariable setupReady = new ConditionVariable();	
	
	/**
	 * Open when no purchase flow is in progress; purchase closes it and PurchaseFinishedListener
	 * reopens it.
	 */
	private ConditionVariable purchaseLock = new ConditionVariable();
	private boolean inventoryQueried = false;
	private boolean inventoryQuerying = false;
	/**
	 * True until setup succeeds; while it is true, queryOwnedSkus does nothing.
	 */
	private boolean inventoryStale = true;
	private boolean setupFailed = false;
	private List<String> ownedSkus;
	
	public static interface SkuChecker{
		public boolean isSkuOwned(String sku);
	}
	
	/**
	 * Each call retries billing setup if the previous attempt failed, then returns the shared
	 * instance.
	 */
	public static BillingManager getInstance() {	
		instance.refreshInventoryIfStale();
		return instance;
	}
	
	/**
	 * With nothing stored, the default "[]" gives an empty list. The purchase lock starts open so
	 * the first purchase does not wait, and setup is forced so inventory loads at once.
	 */
	private BillingManager() {
		// get last known ownership from storage, in case of offline usage
		ownedSkus = new Gson().
				fromJson(SharedPrefsHelper.getString("PREF_GOOGLE_INAPP_OWNED_SKUS","[]"), 
						new TypeToken<ArrayList<String>>(){}.getType()); //$NON-NLS-1$
		purchaseLock.open();

		billingHelper = new BillingHelper(BritannicaAppliction.getInstance().getApplicationContext(), AppConfig.base64EncodedPublicKey);
		billingHelper.enableDebugLogging(true);
		refreshInventory(true);
	}
	
	/**
	 * Runs on the main looper and starts setup only when force is set or the last setup failed.
	 * Success clears setupFailed and inventoryStale, releases waiters and queries owned SKUs.
	 * Failure sets setupFailed and still opens inventoryReady, so a waiting purchase sees the
	 * failure instead of blocking.
	 */
	private void refreshInventory(final boolean force) {
		ImmediateHandler handler = new ImmediateHandler(Looper.getMainLooper());
		handler.runOrPostNow(new Runnable() {			
			@Override
			public void run() {
				if (setupFailed || force){
					inventoryReady.close();
					inventoryStale = true;
					try {
						billingHelper.startSetup(new BillingHelper.OnSetupFinishedListener(){
							@Override
							public void onSetupFinished(BillingResult ex) {
								if (ex.isSuccess())	{
		                            setupFailed = false;
		                            inventoryStale = false;
		                            inventoryReady.open();
		                            queryOwnedSkus();
								}	else {
		                            setupFailed = true;
		                            inventoryReady.open();
								}
							}
						});
					}	catch (Exception e) {
						e.printStackTrace();
					}
				}							
			}
		});
	}
	
	private void refreshInventoryIfStale() {
		refreshInventory(false);
	}

	/**
	 * Starts a background SKU query, then answers from the current list. defaultVal is returned
	 * only while nothing is known, meaning no query has finished and the list is empty. Example:
	 * before any query, with no stored SKUs and defaultVal true, the result is true; after a query
	 * finishes, a list with no SKU accepted by checker gives false.
	 */
	public boolean isOwned(SkuChecker checker, boolean defaultVal) {
		queryOwnedSkus();
		boolean result = defaultVal;
		if (inventoryQueried || !ownedSkus.isEmpty())
			result = false;
		for (String sku : ownedSkus)
			if (checker.isSkuOwned(sku)){
				return true;
			}
		Log.d("checkOwnedSku","isOwned "+result); //$NON-NLS-1$
		return result;
	}
	
	/**
	 * Starts at most one inventory query. It is skipped after a successful query, while a query is
	 * running, and before setup has succeeded.
	 */
	private void queryOwnedSkus() {
		ImmediateHandler handler = new ImmediateHandler(Looper.getMainLooper());
		handler.runOrPostNow(new Runnable() {			
			@Override
			public void run() {
				if (inventoryQueried || inventoryQuerying || inventoryStale)
					return;
				inventoryQuerying = true;
				BillingHelper.OnInventoryFinishedListener listener = new OwnedSkusListener();			
				billingHelper.queryInventoryAsync(false,null,listener);
			}
		});
	}
	
	/**
	 * The posted runnable waits for any earlier purchase to finish, then for setup to end. If
	 * setup failed, onFailure gets null and the lock stays open. Otherwise it closes the lock and
	 * launches either the subscription flow or the one-time flow on the activity's looper.
	 */
	public void purchase(final Activity activity ,final String sku,final boolean subscription,final PurchaseCallback callback){
		final Handler handler = new Handler(activity.getMainLooper());
		final BillingHelper.OnPurchaseFinishedListener listener = new PurchaseFinishedListener(callback);
		BritannicaAppliction.getSession().post(new Runnable() {			

			@Override
			public void run() {
				//queue to perform purchase until inventory refresh is done
				purchaseLock.block();
				inventoryReady.block();
				if (setupFailed){
					callback.onFailure(null);
					return;
				}
				purchaseLock.close();
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (subscription)
							billingHelper.launchSubscriptionPurchaseFlow(activity, sku, 14, listener);
						else
							billingHelper.launchPurchaseFlow(activity, sku, 16, listener);
					}
				});
				
			}
		});				
	}
	
	private void saveOwnedSkus() {
		Gson gson = new Gson();
		Log.d("GPInAppPurchaseHelper", "skus: " + gson.toJson(ownedSkus));
        SharedPrefsHelper.putString("PREF_GOOGLE_INAPP_OWNED_SKUS", gson.toJson(ownedSkus));
	}
	
	/**
	 * Returns false when there is no helper; otherwise returns what the helper reports for this
	 * result.
	 */
	public boolean onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Pass on the activity result to the helper for handling
		return billingHelper!=null && billingHelper.handleActivityResult(requestCode, resultCode, data);
	}

	private class PurchaseFinishedListener implements
			BillingHelper.OnPurchaseFinishedListener {
		private PurchaseCallback callback;

        public PurchaseFinishedListener(PurchaseCallback callback) {
            this.callback = callback;
        }

		/**
		 * Every path reopens purchaseLock so the next queued purchase can go ahead. A failure with
		 * response -1005 is not reported to the callback; other failures are. On success the SKU
		 * is added to the cached list and saved before onSuccess is called.
		 */
		@Override
		public void onPurchaseFinished(BillingResult result, Purchase purchase) {
			if (billingHelper == null){
				purchaseLock.open();
			    return;
			}				
			if (result.isFailure()){
			    if (result.getResponse() != -1005)
			    	callback.onFailure(new BillingException(result));
			    purchaseLock.open();
				return;
			}

			ownedSkus.add(purchase.getSku());
			saveOwnedSkus();
			callback.onSuccess();
			purchaseLock.open();
		}
	}	
	
	private class OwnedSkusListener implements BillingHelper.OnInventoryFinishedListener{

		public OwnedSkusListener(){
		}
		
		@Override
		public void onInventoryFinished(BillingResult ex, Inventory inventory) {
			// On failure only the querying flag is cleared, so a later isOwned call starts a new
			// query. setupReady is opened only when no network is available.
			if (ex.isFailure()){

				if (!Utilities.isNetworkAvailable()){
					setupReady.open();
					inventoryQuerying = false;
					return;
				}
				inventoryQuerying = false;
				return;
			} else {
				// update the list of owned sku's, save to storage
				ownedSkus = inventory.getAllOwnedSkus();
				saveOwnedSkus();
				inventoryQuerying = false;
				inventoryQueried = true;
			}								
		}
		
	}

}
