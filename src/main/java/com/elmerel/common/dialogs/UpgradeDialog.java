/*
 * Prompts the user to update the app and, in some cases, closes the calling activity. showIfNeeded
 * shows the dialog when the installed version code is below the server's latest version, or when
 * the build is a beta that the server does not allow. After a skip, a process-wide flag suppresses
 * the dialog unless the build is a disallowed beta. The upgrade button, and a cancel once the skip
 * allowance is used up, both open the store page and set finishOnDismiss, so the activity finishes
 * when the dialog closes. Otherwise a cancel just counts one more skip.
 */
package com.elmerel.common.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.VirtualCurrencyManager;
import com.elmerel.common.utilities.Utilities;

public class UpgradeDialog extends Dialog implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    private final boolean isBeta;
    private final View upgradeButton;
    
    /**
     * Static, so it lasts for the whole process and affects every later showIfNeeded call, not
     * only this instance.
     */
    static boolean upgradeSkipped;
    /**
     * Set before the dialog closes so that onDismiss finishes the activity.
     */
    private boolean finishOnDismiss;
    
    private final View.OnClickListener upgradeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isBeta) {
                // Beta builds log the currency balance as the label instead of the regular upgrade
                // event.
                AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.homeScreen, "BetaUpgradeScreenButtonClick", VirtualCurrencyManager.getInstance().getBalance() + "");
            } else {
                trackEvent(AnalyticsTracker.UserActions.upgradeDialogOkClick);
            }
            // Set before dismiss() so onDismiss sees it and finishes the activity after the store
            // is opened.
            finishOnDismiss = true;
            openMarket();
            dismiss();
        }
    };
    private final View.OnClickListener skipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            trackEvent(AnalyticsTracker.UserActions.upgradeDialogNoThanksClick);
        }
    };
    private Activity activity;
    
    public static void showIfNeeded(Activity activity) {
        // A disallowed beta is a version name containing "b" while the server setting forbids
        // betas. It bypasses both the skip flag and the version check.
        boolean notAllowBeta = Utilities.getVersionName(activity).contains("b") &&
            !BritannicaAppliction.getInstance().serverSettings.Config_allow_beta;
        // Once skipped, the dialog is shown again only for disallowed beta builds
        if (!upgradeSkipped || notAllowBeta) {
            // Example: an installed code of 40 against a latest version of 42 shows the dialog. A
            // code of 42 against 42 shows it only for a disallowed beta.
            if (Utilities.getVersionCode(activity) < Integer.valueOf(BritannicaAppliction.getInstance().serverSettings.Config_Latest_App_Version) || notAllowBeta) {
                UpgradeDialog dialog = new UpgradeDialog(activity, notAllowBeta);
                dialog.show();
            }
        }
    }
    
    public UpgradeDialog(Activity activity, boolean isBeta) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_upgrade);
        upgradeButton = findViewById(R.id.upgrade_button);
        upgradeButton.setOnClickListener(upgradeClickListener);
        this.isBeta = isBeta;
        this.activity = activity;
        setOnDismissListener(this);
        setOnCancelListener(this);
        // This event is sent when the dialog is built, before show() is called.
        if (isBeta) {
            AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.homeScreen, "BetaUpgradeScreenShown");
        }
        Utilities.RippleHelper.applyRipple(activity, upgradeButton, Utilities.RippleHelper.RippleType.BtnWithBackground);
    }
    
    protected void openMarket() {
        // Opens the market: details page for this app's package through the stored activity.
        Intent upgradeIntent = new Intent(Intent.ACTION_VIEW);
        upgradeIntent.setData(Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName()));
        activity.startActivity(upgradeIntent);
    }
    
    private void trackEvent(String element) {
        AnalyticsTracker.sendEvent("Dialogs", AnalyticsTracker.UiActions.upgradeDialog, element);
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (finishOnDismiss) {
            activity.finish();
        }
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when the dialog is cancelled, for example by back. The dismiss that follows runs
        // onDismiss afterwards, so setting finishOnDismiss here still finishes the activity. With
        // Config_allow_upgrade_skip_times at 2, the first two cancels raise the stored count to 1
        // and then 2 and mark the upgrade as skipped; the third sends the user to the store. A
        // value of -1 allows unlimited skips.
        int timesUpgradeSkipped = SharedPrefsHelper.getInt("TIMES_UPGRADE_SKIPPED", 0);
        
        if (BritannicaAppliction.getInstance().serverSettings.Config_allow_upgrade_skip_times > -1 &&
            timesUpgradeSkipped >= BritannicaAppliction.getInstance().serverSettings.Config_allow_upgrade_skip_times) {
            finishOnDismiss = true;
            openMarket();
            AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.homeScreen, "BetaUpgradeScreenClick", "" + VirtualCurrencyManager.getInstance().getBalance());
        } else {
            SharedPrefsHelper.putInt("TIMES_UPGRADE_SKIPPED", timesUpgradeSkipped + 1);
            upgradeSkipped = true;
        }
    }
}
