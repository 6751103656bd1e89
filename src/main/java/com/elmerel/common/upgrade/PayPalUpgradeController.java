/*
 * Sells word packages through the PayPal SDK and has the payment verified on the server. The
 * constructor starts PayPalService with one shared configuration: sandbox on dev servers, live
 * otherwise, and credit cards off. onDestroy stops that service. startPurchase opens
 * PaymentActivity for the selected package and disables the content views. For request code 1111,
 * onActivityResult reads the confirmation and builds purchase details holding the payment ID. It
 * then starts server verification and asks the base class to raise the limit. Cancelled and
 * invalid results re-enable the views.
 */
package com.elmerel.common.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.modules.PayPalConfirmationTask;
import com.elmerel.common.modules.PersistableRunnable;
import com.elmerel.common.utilities.Utilities;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;

import org.json.JSONException;

public class PayPalUpgradeController extends UpgradeController {

    private static final String TAG = "paymentExample";

    /**
     * Holds the most recent verification task, which verifyPayment sets.
     */
    protected Runnable runningTask;

	/**
	 * Shared by every instance. The same object is put into the service intent and into each
	 * payment intent.
	 */
	private static PayPalConfiguration payPalConfig = new PayPalConfiguration()
	        .environment(AppConfig.isDevServer ? "sandbox" : "live")
	        .clientId(AppConfig.payPalClientId)
            .acceptCreditCards(false);

    private PayPalPurchaseDetails paymentDetails;

    /* ########################################################################
	 *  implementations
	 *  ########################################################################
	 */

    public PayPalUpgradeController(Activity activity, ViewGroup view) {

        super(activity, view);

        Intent paypalServiceIntent = new Intent(activity, PayPalService.class);
        paypalServiceIntent.putExtra("com.paypal.android.sdk.paypalConfiguration", payPalConfig);
        activity.startService(paypalServiceIntent);
    }
    
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results for other request codes are left to other handlers.
        if (requestCode != req_code_paypal) {
            return false;
        }

        // This runs for every result of this request code, cancels included.
        Utilities.stopBackgroundTimer();

        if (resultCode == Activity.RESULT_OK) {

            // If the confirmation extra is missing, nothing further happens for this result.
            PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
            if (confirm != null) {

                try {
                    // The details read selectedPackage and the user name while they are being
                    // built, so selectedPackage must still be the package that was paid for. A
                    // JSONException here skips both verification and the limit increase.
                    paymentDetails = new PayPalPurchaseDetails(confirm);
                    // Verification is started first and the limit increase second. Both finish
                    // asynchronously and do not wait for each other.
                    verifyPayment();

                    increaseWordsLimit2(Integer.valueOf(selectedPackage.getPackageSizeText()), paymentDetails);

                } catch (JSONException e) {
                    Log.e(TAG, "an extremely unlikely failure occurred: ", e);
                }
            }
        }
        else if (resultCode == Activity.RESULT_CANCELED) {

            Log.i(TAG, "The user canceled.");

            Utilities.setEnabledRecursively(contentLayout, true);
        }
        else if (resultCode == 2) {

            // Turns the package buttons back on so the user can choose again.
            Utilities.setEnabledRecursively(contentLayout, true);

            Log.i(TAG, "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
        }
        
        // Handled
        return true;
    }
    
	/**
     * Verifies the payment on the server.
     */
	private void verifyPayment() {

		runningTask = new PayPalVerifyTask(paymentDetails);
		runningTask.run();
	}

	@Override
	public void onDestroy() {
		activity.stopService(new Intent(activity, PayPalService.class));
	}

    /* ########################################################################
	 *  buttons
	 *  ########################################################################
	 */

    /**
     * Starts the PayPal payment
     */
    @Override
    public void startPurchase() {

        // The float amount is widened to double for BigDecimal. The currency code comes from the
        // localized constants, and "sale" is the SDK intent for immediate payment.
        PayPalPayment payment = new PayPalPayment(new BigDecimal(selectedPackage.getAmount()), Utilities.getLocalizeConsts().getUpgrage_words_paypal_currency(),
                selectedPackage.getDescription(activity), "sale");
        
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", payPalConfig);
        intent.putExtra("com.paypal.android.sdk.payment", payment);
        activity.startActivityForResult(intent, req_code_paypal);

        // The views stay disabled until onActivityResult re-enables them on a cancelled or invalid
        // result. The success path does not re-enable them.
        Utilities.setEnabledRecursively(contentLayout, false);
    }

    private String extractPaymentId(PaymentConfirmation confirm) throws JSONException {
        
        // Reads the payment ID from the confirmation JSON at response.id. It throws JSONException
        // if either key is missing.
        return confirm.toJSONObject().getJSONObject("response").getString("id");
    }

    /* #################################################################### 
     *  inner classes 
     *  ####################################################################
     */

    /*
     * PayPal specific purchase details
     */
    public class PayPalPurchaseDetails extends PurchaseDetails {

        /**
         * Included by toJson along with the base fields, and appended by describe.
         */
        private String PaymentID;
        
        private PayPalPurchaseDetails(PaymentConfirmation confirm) throws JSONException {
            
            PaymentID = extractPaymentId(confirm);
        }

        @Override
        protected String describe() {
        	return super.describe() + "\n" +
	        		"PaymentId: " + PaymentID;
        }
    }

    /*
     * A task that verifies the PayPal payment on the server
     */
    private static class PayPalVerifyTask extends PersistableRunnable {
        
        /**
         * The class is static, so the task holds only these details and no reference to the
         * controller or activity.
         */
        PayPalPurchaseDetails payment;
        
        public PayPalVerifyTask(PayPalPurchaseDetails payment) {
            this.payment = payment;
        }

        @Override
        public void run() {

            // Sends the details as JSON to the server for confirmation.
            new PayPalConfirmationTask(new TaskListener() {
                
                @Override
                public void onTaskFinished(Task task) {

                    // A cancelled task that is also finished is the case that gets re-queued.
                    // Every other outcome, success included, gets no further handling here.
                    if (task.isCancelled() && task.isFinished()) {
                        // Network failure - put this task in the pending tasks queue
                        Utilities.addPendingRunnable(PayPalVerifyTask.this);                        
                    }
                }
                
            }, payment.toJson()).execute();
        }
        
    }

    /**
     * The same code is used to start PaymentActivity and to recognise its result.
     */
    private static final int req_code_paypal = 1111;
}
