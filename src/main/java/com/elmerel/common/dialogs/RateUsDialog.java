/*
 * Decides when to offer the user a rating prompt and runs that prompt. showIfEligible reads stored
 * counters, the last quiz score and server settings, updates the counters and, when every limit
 * allows, builds and shows the dialog. The rate button grants a currency reward, marks the prompt
 * as clicked so showIfEligible never offers it again, opens the store page and dismisses. The
 * later button only logs and dismisses. Every dismissal runs the caller's dismissAction through
 * onDismiss.
 */
package com.elmerel.common.dialogs;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.models.ServerSettingsDataModel;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.VirtualCurrencyManager;
import com.elmerel.common.utilities.Utilities;

import java.util.Calendar;
import java.util.List;

public class RateUsDialog extends Dialog implements DialogInterface.OnDismissListener {
    private final Runnable dismissAction;
    private final TextView rateUsText;
    private final View rateButton;
    private final View laterButton;
    
    /**
     * Runs the whole rating flow on one tap: reward, stored flag, analytics, store launch, then
     * dismiss. The reward and the flag are saved before any store activity is started.
     */
    View.OnClickListener rateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VirtualCurrencyManager.getInstance().addCurrency(BritannicaAppliction.getInstance().serverSettings.Config_rate_reward);
            SharedPrefsHelper.putBoolean("RATE_US_CLICKED", true);
            AnalyticsTracker.sendEvent("Dialogs", AnalyticsTracker.UiActions.rateUsDialogRateClick, source);
            // Set once an explicit store activity has been started, so the web fallback below is
            // skipped.
            boolean rateDialogShown = false;
            String packageName = getContext().getPackageName();
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            PackageManager pm = getContext().getPackageManager();
            // Lists every activity that can handle the market: URI. When none can, the list is
            // empty and the code goes straight to the fallback.
            List<ResolveInfo> list = pm.queryIntentActivities(rateIntent, 0);
            // Prefer opening the Play Store app directly when it is installed
            for (ResolveInfo resolveInfo : list) {
                // Only an activity from the com.android.vending package is targeted; other
                // handlers of the market: URI are ignored.
                if (resolveInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                    ActivityInfo activity = resolveInfo.activityInfo;
                    ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                    // The store is launched in a new task, and any activities above an existing
                    // instance of the target are cleared.
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    rateIntent.setComponent(name);
                    getContext().startActivity(rateIntent);
                    rateDialogShown = true;
                    break;
                }
            }
            // Without the store app, the same details page is opened as an https URL for whatever
            // handles web links.
            if (!rateDialogShown) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                getContext().startActivity(intent);
            }
            // Dismissing fires onDismiss, which runs dismissAction.
            dismiss();
        }
    };
    View.OnClickListener laterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AnalyticsTracker.sendEvent("Dialogs", AnalyticsTracker.UiActions.rateUsDialogNotNowClick, source);
            dismiss();
        }
    };
    private final String source;
    
    /**
     * Returns true only when it showed the dialog. Three checks hold for the user's lifetime:
     * never clicked, total showings below Config_rate_times_per_user, and last quiz score at least
     * Config_score_for_rate. Three more gate each showing: monthly count below
     * Config_rate_times_per_month, enough games since the last showing, and network available.
     */
    public static boolean showIfEligible(Context context, final String source, final Runnable dismissAction) {
        boolean rateClicked = SharedPrefsHelper.getBoolean("RATE_US_CLICKED", false);
        int lastQuizScore = AppState.getInstance().lastQuizScore;
        // Key suffix per month: Calendar.MONTH is zero-based, so January contributes "0" followed
        // by the year digits, giving each calendar month its own counter.
        String monthName = "" + Calendar.getInstance().get(Calendar.MONTH) + Calendar.getInstance().get(Calendar.YEAR);
        int rateUsShownPerMonth = SharedPrefsHelper.getInt("RATE_US_SHOWN_MONTH" + monthName, 0);
        int rateUsShownTotal = SharedPrefsHelper.getInt("RATE_US_SHOWN_TOTAL", 0);
        int gamesWithoutRateUs = SharedPrefsHelper.getInt("GAMES_WITHOUT_RATE_US", 0);
        ServerSettingsDataModel serverSettings = BritannicaAppliction.getInstance().serverSettings;
        // When any of these checks fail nothing is written, so the games counter does not advance.
        if (!rateClicked && rateUsShownTotal < serverSettings.Config_rate_times_per_user && lastQuizScore >= serverSettings.Config_score_for_rate)
        {
            if (rateUsShownPerMonth < serverSettings.Config_rate_times_per_month && gamesWithoutRateUs >= serverSettings.Config_rate_every_x_games
                    && Utilities.isNetworkAvailable()) {
                // The showing is counted and the games counter is reset before the dialog appears.
                SharedPrefsHelper.putInt("RATE_US_SHOWN_TOTAL", rateUsShownTotal + 1);
                SharedPrefsHelper.putInt("RATE_US_SHOWN_MONTH" + monthName, rateUsShownPerMonth + 1);
                SharedPrefsHelper.putInt("GAMES_WITHOUT_RATE_US", 0);
                new RateUsDialog(context, source, dismissAction).show();
                return true;
            }
            // Counts an eligible game that did not show the prompt. With Config_rate_every_x_games
            // at 3 and the counter at 0, three calls raise it to 1, 2 and 3, and the fourth call
            // shows the dialog and resets the counter to 0.
            SharedPrefsHelper.putInt("GAMES_WITHOUT_RATE_US", gamesWithoutRateUs + 1);
            return false;
        }
        return false;
    }
    
    public RateUsDialog(Context context, String source, Runnable dismissAction) {
        super(context);
        this.source = source;
        this.dismissAction = dismissAction;
        // The no-title feature must be requested before setContentView, as Dialog requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate_us);
        rateButton = findViewById(R.id.rate_us_dialog_rate);
        laterButton = findViewById(R.id.rate_us_dialog_later);
        rateUsText = (TextView)findViewById(R.id.rate_us_text);
        
        // The listener fields are initialized before this constructor body runs, so they are
        // non-null here. They read source only when clicked.
        rateButton.setOnClickListener(rateClickListener);
        laterButton.setOnClickListener(laterClickListener);
        rateUsText.setText(context.getString(R.string.rate_us_text, BritannicaAppliction.getInstance().serverSettings.Config_rate_reward));
        Utilities.RippleHelper.applyRipple(context, rateButton, Utilities.RippleHelper.RippleType.BtnWithBackground);
        Utilities.RippleHelper.applyRipple(context, laterButton, Utilities.RippleHelper.RippleType.BtnWitoutBackground);
        setOnDismissListener(this);
    }
    
    @Override
    protected void onStart() {
        // Sent every time the dialog starts, so each showing is counted as it becomes visible.
        AnalyticsTracker.sendEvent("Dialogs", AnalyticsTracker.UiActions.rateUsDialogShown, source);
        super.onStart();
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal, including back presses, since cancelling a Dialog also
        // dismisses it. dismissAction must not be null because it is run unconditionally.
        dismissAction.run();
    }
}
