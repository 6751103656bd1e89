/*
 * Offers a coin reward for sharing the app, built on BaseDialog with a custom view. The
 * constructor passes the reward message and analytics info to BaseDialog and then adds two button
 * specs. createView supplies ShareAppView, whose addButton routes each spec to a fixed button in
 * the layout by its recommended flag. show() displays the dialog only while the user has shared
 * fewer than two times and enough days have passed since the last showing, and it records the time
 * of each showing.
 */
package com.elmerel.common.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.VirtualCurrencyManager;
import com.elmerel.common.utilities.Utilities;

public class ShareAppDialog extends BaseDialog
{
    /**
     * Grants Config_coins_for_share_app coins and plays the coin sound at once, then opens the
     * share action 200 ms later through a Handler on the clicking thread. The visibility flag is
     * cleared and the share click count grows; once it reaches two, show() stops displaying the
     * dialog.
     */
    private final View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            trackEvent(AnalyticsTracker.UserActions.shareDialogOkClick);
            VirtualCurrencyManager.getInstance().addCurrency(BritannicaAppliction.getInstance().serverSettings.Config_coins_for_share_app);
            Utilities.playSound(context, "imagegame_coins", false, null);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Navigator.navigateTo(UiEnums.ActivityTarget.ShareAppAction, context);
                }
            }, 200L);
            SharedPrefsHelper.putBoolean("isShareVisible", false);
            SharedPrefsHelper.incrementCounter("PREF_NUM_OF_SHARE_CLICKS");
        }
    };
    private final View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            trackEvent(AnalyticsTracker.UserActions.shareDialogNoThanksClick);
            SharedPrefsHelper.putBoolean("isShareVisible", false);
            dismiss();
        }
    };
    private final View.OnClickListener notNowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            trackEvent(AnalyticsTracker.UserActions.shareDialogRemindMeLaterClick);
            dismiss();
        }
    };
    private final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            trackEvent("ShareDialogBackClicked");
            SharedPrefsHelper.putBoolean("isShareVisible", false);
        }
    };
    
    public ShareAppDialog(Context context) {
        super(context, null, null,
            context.getString(R.string.share_app_dialog_message, BritannicaAppliction.getInstance().serverSettings.Config_coins_for_share_app),
            new EventInfo(AnalyticsTracker.UiActions.shareDialog, "ShowShareDialog"), (ButtonSpec[])null);
        // Only the first spec is recommended, so addButton wires it to shareBtn and the layout's
        // own label is kept. The second spec carries the not-now text and goes to notNowBtn.
        // this.context is the context field inherited from BaseDialog.
        addButtons(context, new ButtonSpec(shareClickListener, null, false, true), new ButtonSpec(notNowClickListener, this.context.getString(R.string.share_app_dialog_not_now_btn), false, false));
    }
    
    @Override
    protected DialogView createView() {
        return new ShareAppView();
    }
    
    /**
     * Every event is sent with category "Dialogs" and action shareDialog, with e as the last
     * argument.
     */
    private void trackEvent(String e) {
        AnalyticsTracker.sendEvent("Dialogs", AnalyticsTracker.UiActions.shareDialog, e);
    }
    
    private class ShareAppView implements DialogView {
        @Override
        public int getLayoutId() {
            return R.layout.share_app_dialog;
        }
        
        /**
         * The title argument is ignored; only the message is put into the layout.
         */
        @Override
        public void setTitleAndMessage(CharSequence title, CharSequence message) {
            ((TextView)findViewById(R.id.share_app_message)).setText(message);
        }
        
        @Override
        public void addButton(View.OnClickListener listener, CharSequence text, Object tag, boolean dismiss, boolean isRecommended, int backgroundResId, int textColorResId) {
            // Each call overwrites the listener on one of two fixed views, so if several specs
            // share the same flag, the last one wins. Text is ignored for the recommended button,
            // and tag, dismiss and colour arguments are ignored for both.
            if (isRecommended) {
                View shareBtn = findViewById(R.id.shareBtn);
                shareBtn.setOnClickListener(listener);
                Utilities.RippleHelper.applyRipple(context, shareBtn, Utilities.RippleHelper.RippleType.BtnWithBackground);
            } else {
                TextView notNowBtn = (TextView)findViewById(R.id.notNowBtn);
                notNowBtn.setOnClickListener(listener);
                notNowBtn.setText(text);
                Utilities.RippleHelper.applyRipple(context, notNowBtn, Utilities.RippleHelper.RippleType.BtnWitoutBackground);
            }
        }
        
        @Override
        public boolean usesStackedButtons() {
            return false;
        }
        
        @Override
        public void setIcon(String url) {
            
        }
    }
    
    @Override
    public void show() {
        // Skips showing when the stored share click count is 2 or more, or when fewer than
        // Config_ShareAppDialog_Once_Per_X_Days days have passed since the last showing. With a
        // limit of 7 and a showing 3 days ago, 3 < 7 and nothing happens.
        if (SharedPrefsHelper.getIntOrSentinel("PREF_NUM_OF_SHARE_CLICKS") >= 2 ||
            Utilities.daysSince(SharedPrefsHelper.getLong("PREF_LAST_TIME_SHARE_APP_DIALOG_WAS_SHOWN", 0L)) <
                BritannicaAppliction.getInstance().serverSettings.Config_ShareAppDialog_Once_Per_X_Days) {
            return;
        }
        // The timestamp is stored before super.show(), so the day limit counts from this showing.
        SharedPrefsHelper.putLong("PREF_LAST_TIME_SHARE_APP_DIALOG_WAS_SHOWN", System.currentTimeMillis());
        super.show();
    }
}
