/*
 * Base controller for the upgrade screen. It binds the first three configured word packages to
 * three buttons and shows the user's list size and limit in the title. A button click stores the
 * chosen package, then either opens a purchase dialog (Hebrew locale) or calls the subclass's
 * startPurchase. After payment, subclasses call increaseWordsLimit2. This runs a task that raises
 * the limit on the server first, then locally, and shows a confirmation. On network failure the
 * task queues itself for a retry; on other failures it emails support the purchase description.
 * The class also offers a contact-us purchase route and switches between the progress and content
 * views.
 */
package com.elmerel.common.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.activities.ContactUsRepresentativeActivity;
import com.elmerel.common.activities.UpdateMyWordListSizeActivity;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.FlagListener;
import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.dialogs.BaseDialog;
import com.elmerel.common.dialogs.BaseDialog.ButtonSpec;
import com.elmerel.common.dialogs.ErrorDialog;
import com.elmerel.common.dialogs.PurchaseDialog;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums.ActivityTarget;
import com.elmerel.common.models.BaseModel;
import com.elmerel.common.models.Language;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.ButtonActions;
import com.elmerel.common.modules.ContactUsTask;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.modules.PersistableRunnable;
import com.elmerel.common.modules.UpdateWordListMaxSizeTask;
import com.elmerel.common.utilities.GsonUtils;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.views.PurchaseWordsButton;

import java.util.Locale;

/**
 * Base class for controllers the handle activities that upgrade user's words limit.
 */
public abstract class UpgradeController {

    protected ViewGroup progressLayout;
    protected ViewGroup contentLayout;
	protected Activity activity;
	/**
	 * Comes from server settings. The constructor reads indexes 0 to 2, so the list needs at least
	 * three entries.
	 */
	protected final WordsPackage[] packages = BritannicaAppliction.getInstance().serverSettings.Config_words_packages_list;
    /**
     * Set by the click listener before startPurchase or the dialog runs. PurchaseDetails field
     * initializers also read it, so details must only be built after a click.
     */
    protected WordsPackage selectedPackage;

    /**
     * Refers to the running IncreaseWordsTask, which its own completion handler clears.
     */
    private Runnable pendingTask;
    
    public UpgradeController(Activity activity, ViewGroup view) {

    	this.activity = activity;
		contentLayout = (ViewGroup) view.findViewById(R.id.contentLayout);
		progressLayout = (ViewGroup) view.findViewById(R.id.progressBar);

    	// Must follow the contentLayout assignment, since refreshTitle looks up the title view
    	// inside it.
    	refreshTitle();

    	bindPackageButton(view, packages[0], R.id.firstBtn);
    	bindPackageButton(view, packages[1], R.id.secondBtn);
    	bindPackageButton(view, packages[2], R.id.thirdBtn);

		Log.i("UpdateMyWordListSizeControllerBase", "arrayOfPurchaseDetails = " + new com.google.gson.Gson().toJson(packages));
    }
    
	/**
     * Sets the title to show the user's current words limit
     */
	private void refreshTitle() {
		
		TextView title = (TextView) contentLayout.findViewById(R.id.title);
		
		// With no list model the title keeps its layout text and no counts are shown.
		if (AppState.getInstance().getUserDetails().getUserListDataModel() == null) {
			return;
		}
		
		title.setText(activity.getString(R.string.update_my_word_list_size_title,
				AppState.getInstance().getUserDetails().getUserListDataModel().size, 
				AppState.getInstance().getUserDetails().getWordsLimit()));
	}

    /* 
	 * Adjusts the cofig in the package object passed to the given button id.
	 */

	protected void bindPackageButton(ViewGroup root, WordsPackage packageConfig, int btnId) {
		
		PurchaseWordsButton button = (PurchaseWordsButton) root.findViewById(btnId);
		// The price is truncated to a whole number for display, so an amount of 9.99 shows as 9.
		button.setPrice(String.valueOf((int) packageConfig.mAmount), 
				activity.getString(R.string.purchase_btn_currency));
		button.setDetails(activity.getString(R.string.purchase_btn_details, 
				(int)(packageConfig.mAmount * 100 / (float) packageConfig.mPackageSize)));
		button.setWordsToAdd(packageConfig.getPackageSizeText(), activity.getString(R.string.purchase_btn_words));
		
		button.setOnClickListener(packageClickListener);
    	// The tag carries the package, so one shared listener can tell which button was pressed.
    	button.setTag(packageConfig);
	}

	/*
	 * Handles clicks on purchase buttons
	 */
	private View.OnClickListener packageClickListener = new ButtonActions() {
		
		@Override
		public void onButtonClick(View v) {

	    	selectedPackage = (WordsPackage) v.getTag();

			// In the Hebrew locale a dialog is shown and given this controller. In other locales
			// the subclass purchase starts at once.
			if (Language.Hebrew == AppConfig.localLanguage) {
				new PurchaseDialog(activity, UpgradeController.this).show();
			} else {
				startPurchase();
			}
		}
		
		@Override
		public String getCategory(View v) {
			return AnalyticsTracker.ScreenNames.userManagmentScreen;
		}

		@Override
		public String getLabel(View v) {
			// For example, package size 500 gives the label "500_WordsPackage".
			return String.valueOf(selectedPackage.mPackageSize) + "_WordsPackage";
		}

		@Override
		public String getAction(View v) {
			return "UpgradeWordlistClick";
		}
	};

	/* ########################################################################
	 *  helper classes
	 *  ########################################################################
	 */

	protected class PurchaseDetails extends BaseModel {
		
		/**
		 * These initializers run when the details object is created. They copy the user name and
		 * the package chosen at that moment.
		 */
		private String Email = AppState.getInstance().getUserDetails().getUserName();
		private float Price = selectedPackage.getAmount();
        private int ValueTOAdd = Integer.valueOf(selectedPackage.getPackageSizeText());

		public PurchaseDetails() {
		}

		public String toJson() {
			// Serializes this object with the shared Gson instance, subclass fields such as the
			// PayPal payment ID included.
			return GsonUtils.getGson().toJson(this);
		}
		
		protected String describe() {
			
			// Multi-line text that reportFailedUpgrade uses as the support-mail body. Subclasses
			// add their own lines before or after it.
			return "User: " + Email + "\n" + 
				"Is Facebook user: " + String.valueOf(AppState.getInstance().getUserDetails().isFaceBookUser) + "\n" +
				"Package size: " + String.valueOf(ValueTOAdd) + " words\n" +
				"Price: " + String.valueOf(Price);
		}
	}

	/* #################################################################### 
	 *  handling pending task (in case network failed) 
	 *  ####################################################################
	 */

    private class IncreaseWordsTask extends PersistableRunnable {
    	
    	/**
    	 * Number of words to add, sent to the server update.
    	 */
    	int packageSize;
    	private final PurchaseDetails details;

    	public IncreaseWordsTask(int amount, PurchaseDetails details) {
            this.packageSize = amount;
            this.details = details;
		}

		@Override
		public void run() {

    		new UpdateWordListMaxSizeTask(new TaskListener() {

    				@Override
    				public void onTaskFinished(Task task) {
    					
    	        		// The current activity is read when the server answers, not when the task
    	        		// started. Dialogs therefore appear over whatever screen is then on top.
    	        		Context context = BritannicaAppliction.getInstance().getCurrentActivity();
    	        		boolean isUpdateActivity = context instanceof UpdateMyWordListSizeActivity;

                        // There are three outcomes. Cancelled and finished: the task is re-queued
                        // and the method returns early. Cancelled but not finished: the failure is
                        // reported to support. Not cancelled: success.
                        if (task.isCancelled()) {
                            if (task.isFinished()) {
                                // No network
                                Utilities.addPendingRunnable(IncreaseWordsTask.this);

                                // The error dialog and the switch back to content only happen when
                                // the update screen is in front.
                                if (isUpdateActivity) {
                                    ErrorDialog.showError(context, context.getString(R.string.error_network_message));
                                    (((UpdateMyWordListSizeActivity)context).helper).showContent();
                                }
                                return;
                            } else {
                                // Task failed
                                reportFailedUpgrade(BritannicaAppliction.getInstance().getCurrentActivity(), details, new Runnable() {

                                    @Override
                                    public void run() {

                                        if (isUpdateActivity) {
                                            showContent();
                                        }
                                    }
                                });
                            }

                        } else {
    	        			// The local limit rises only after the server has accepted the
    	        			// increase.
    	        			AppState.getInstance().getUserDetails().increaseWordsLimit(packageSize);

    	        			// User notification dialog
    	        			ButtonSpec button = new ButtonSpec(new View.OnClickListener() {
        	                    @Override
        	                    public void onClick(View view) {
        	                    	// Pressing OK closes the update screen only if that screen is
        	                    	// where the dialog appeared.
        	                    	if (isUpdateActivity) {
    	                                ((Activity)context).finish();
        	                    	}
        	                    }
        	                }, context.getString(R.string.ok_button));

        	    			new BaseDialog(context, null, context.getString(R.string.update_word_list_size_success_msg),
                                new ButtonSpec[]{button}).show();
						}

                        // Reached on the failure and success paths only. The network path returned
                        // earlier, so its task stays referenced in pendingTask.
                        if (isUpdateActivity) {
                            pendingTask = null;
                        }
    				}
			
				}, packageSize, 1L).execute();
		}
    }

    /**
     * Opens the contact screen for buying the selected package through a sales representative.
     */
    public void purchaseByContactUs() {

        // The package size fills the placeholder in both the header and subject strings.
        String header = activity.getString(R.string.purchase_by_contact_us_header, selectedPackage.mPackageSize);
        String subject = activity.getString(R.string.purchase_by_contact_us_subject, selectedPackage.mPackageSize);

        Intent intent = Utilities.createIntent(activity, ContactUsRepresentativeActivity.class);
        intent.putExtra("INTENT_EXTRA_SUBJECT", subject);
        intent.putExtra("INTENT_EXTRA_TITLE", header);
        // These flags ask the contact screen to collect phone and name, without a content field.
        intent.putExtra("INTENT_EXTRA_WITH_PHONE", true);
        intent.putExtra("INTENT_EXTRA_WITH_CONTENT", false);
        intent.putExtra("INTENT_EXTRA_WITH_NAME", true);
        intent.putExtra("INTENT_EXTRA_TO_EMAIL", "sales@store.example");
        intent.putExtra("INTENT_EXTRA_EMAIL_SUBJECT", activity.getString(R.string.upgrade_word_list_email_subject));

        Navigator.navigateTo(ActivityTarget.Default, activity, intent);
    }


	/**
	 * Sends a support email whose body is the purchase description and whose subject starts with
	 * the app's English name. On each completion the callback runs first, then a dialog shows
	 * whether the mail was sent.
	 */
	protected static void reportFailedUpgrade(Context context, PurchaseDetails details, final Runnable callback) {

        String appName = getEnglishAppName(context);

		// Create a contact mail with error message
        new ContactUsTask(context, null, appName + " - Payment approved in paypal but Error to increase list size (need to manually increase list size) !!!", details.describe(),
                false, AppState.getInstance().getUserDetails().getUserName(), null, null, null,
                new FlagListener() {

                    @Override
                    public void setLoading(boolean bool) {

                        if (callback != null) {
                            callback.run();
                        }

                        // success flag sent
                        if (bool) {
                            ErrorDialog.showErrorWithOptions(context, context.getString(R.string.email_sent_to_support_dialog_msg), false, true, null);
                        }
                        else {
                            ErrorDialog.showErrorWithOptions(context, context.getString(R.string.failure_sending_mail_to_support_dialog_msg), false, true, null);
                        }
                    }
                }).execute();
    }

	private static String getEnglishAppName(Context context) {

        // Builds a separate Resources with an English locale so app_name comes out in English
        // whatever the device language. The context must be an Activity for the display-metrics
        // cast below.
        Configuration conf = context.getResources().getConfiguration();
        conf.locale = new Locale("en");
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        return new Resources(context.getAssets(), metrics, conf).getString(R.string.app_name);
    }


    /**
     * A UI configuration for a package
     */
    public static class WordsPackage {
        /**
         * Price in the configured currency. It is shown truncated on the buttons and sent in full
         * to payments.
         */
        protected float mAmount;
        /**
         * Word count of the package. It is used in labels, product IDs and the amount sent to the
         * server.
         */
        protected int mPackageSize;

        public String getDescription(Context context) {
            return context.getString(R.string.app_name) + ": " + context.getString(R.string.update_word_list_size_purchase_description, mPackageSize);
        }

        public float getAmount() {
            return mAmount;
        }

        /**
         * The text form appears in Google Play product IDs and is parsed back into an int by the
         * controllers.
         */
        public String getPackageSizeText() {
            return String.valueOf(mPackageSize);
        }
    }

	/* ########################################################################
	 *  implementations
	 *  ########################################################################
	 */

    public void showLoading() {
    	showProgress();
    }

    public void refresh() {
    	// Shows content again and reloads the title, so a raised limit appears after a purchase.
    	showContent();
    	refreshTitle();
    }

    protected void showProgress() {
        // The progress and content views are always toggled together, so exactly one of them is
        // visible.
        progressLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    protected void showContent() {
        progressLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Increases the limit on the server and then locally.
     * @param wordsToAdd
     * @param details a PurchaseDetails object that is used for error reporting in case the update fails.
     */
    protected void increaseWordsLimit2(int wordsToAdd, PurchaseDetails details) {
    	// Keeps a reference in pendingTask before running, and the task's completion handler
    	// clears it.
    	pendingTask = new IncreaseWordsTask(wordsToAdd, details);
    	pendingTask.run();
	}

    /**
     * Does nothing by default. The PayPal controller overrides it to stop its service.
     */
    public void onDestroy() {
    	
    }

	/**
	 * Returns true when this controller handled the result, so the activity can skip other
	 * handlers.
	 */
	public abstract boolean onActivityResult(int requestCode, int resultCode, Intent intent);

    /**
     * Called only after selectedPackage has been set from the pressed button.
     */
    public abstract void startPurchase();
}
