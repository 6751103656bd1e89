/*
 * Grants free-coin rewards a limited number of times per calendar week and shows each reward in a
 * dialog. showIfEligible reads a per-week counter from shared preferences and checks both the
 * counter and the amount against server settings. It then increments the counter and shows the
 * dialog. Once started, the dialog waits 1.5 seconds, credits the coins to VirtualCurrencyManager
 * and flies a temporary coin ImageView over its content; the OK button logs an event and
 * dismisses.
 */
package com.weltevex.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.models.ServerSettingsDataModel;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.VirtualCurrencyManager;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.R;

import java.util.Calendar;

public class FreeCoinsDialog extends Dialog {
    private final View presentView;
    private final int amount;
    private final View okButton;
    private final TextView amountText;

    public static void showIfEligible(Context context, int amount) {
        Calendar now = Calendar.getInstance();
        int week = now.get(Calendar.WEEK_OF_YEAR);
        int year = now.get(Calendar.YEAR);
        // Week 1 can begin in late December; counting it toward the next year keeps those December
        // days under the same key as the January days of that week.
        if (week == 1 && now.get(Calendar.MONTH) == Calendar.DECEMBER)
            year++;
        // Counter key is the week of the year followed by the year
        String weekKey = "" + week + year;
        // The counter defaults to 0 when no reward has been given this week. For example, week 7
        // produces a key of "7" followed by the four-digit year.
        int timesCoinsGivenThisWeek = SharedPrefsHelper.getInt("FREE_COINS_GIVEN_WEEK" + weekKey, 0);

        ServerSettingsDataModel settings = BritannicaAppliction.getInstance().serverSettings;
        // Both limits come from server settings. An amount above the cap is not reduced: nothing
        // is shown and the counter stays unchanged.
        if (timesCoinsGivenThisWeek >= settings.Config_max_free_coins_per_week || amount > settings.Config_max_free_coins_amount)
            return;

        Utilities.playSound(context, "imagegame_category_end", false, null);
        AnalyticsTracker.sendEvent("SpellingGame", "FreeCoinsNotificationClick");
        // The reward is counted when the dialog is shown, before the user taps anything.
        SharedPrefsHelper.putInt("FREE_COINS_GIVEN_WEEK" + weekKey, timesCoinsGivenThisWeek + 1);

        new FreeCoinsDialog(context, amount).show();
    }

    public FreeCoinsDialog(Context context, int amount) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_free_coins);

        presentView = findViewById(R.id.free_coins_present);
        this.amount = amount;
        okButton = findViewById(R.id.free_coins_ok);
        amountText = (TextView) findViewById(R.id.free_coins_amount);

        amountText.setText("+" + this.amount);
        okButton.setOnClickListener(okListener);

        Utilities.RippleHelper.applyRipple(context, okButton, Utilities.RippleHelper.RippleType.BtnWithBackground);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The delay lets the dialog appear before the coins are credited and the coin starts to
        // fly.
        presentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                VirtualCurrencyManager.getInstance().addCurrency(amount);
                animateCoinFly();
            }
        }, 1500);
    }

    private void animateCoinFly() {
        // Climb to the outermost ViewGroup that still has a ViewGroup grandparent
        ViewGroup animationRoot = (ViewGroup) presentView.getParent();
        while (animationRoot.getParent().getParent() instanceof ViewGroup) {
            animationRoot = (ViewGroup) animationRoot.getParent();
        }

        int[] locations = new int[2];
        presentView.getLocationInWindow(locations);
        // The window coordinates of the present view's centre become the coin's margins, so the
        // coin's top-left corner starts there. A view at (100, 400) sized 200 by 100 gives margins
        // of 200 and 450.
        final int xStart = locations[0] + presentView.getWidth() / 2;
        final int yStart = locations[1] + presentView.getHeight() / 2;

        final ImageView coin = new ImageView(getContext());
        coin.setImageResource(R.drawable.coin);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = xStart;
        params.topMargin = yStart;
        animationRoot.addView(coin, params);

        // Passing false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet animations = new AnimationSet(false);
        animations.addAnimation(new AlphaAnimation(1,0));

        // This offset adds to horizontalAnimation's: x ends at 50 − 150 = −100 dp and y at −300 +
        // 50 = −250 dp. The decelerating rise and the accelerating drift together give a curved
        // path.
        TranslateAnimation upAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, Utilities.dpToPx(getContext(), 50),
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, Utilities.dpToPx(getContext(), -300));

        TranslateAnimation horizontalAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, Utilities.dpToPx(getContext(), -150),
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, Utilities.dpToPx(getContext(), 50));

        upAnimation.setInterpolator(new DecelerateInterpolator(3f));
        horizontalAnimation.setInterpolator(new AccelerateInterpolator(3f));

        animations.addAnimation(upAnimation);
        animations.addAnimation(horizontalAnimation);
        // The coin shrinks to half size around its own centre while the alpha animation fades it
        // out.
        animations.addAnimation(new ScaleAnimation(1, 0.5f,
                1, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f));

        animations.setDuration(500);

        // Each child gets five restarts, so each one runs six times in all.
        for (Animation animation : animations.getAnimations()) {
            animation.setRepeatMode(Animation.RESTART);
            animation.setRepeatCount(5);
        }

        animations.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the set ends, the coin is removed from whatever parent holds it, so no
                // leftover view stays in the layout.
                ViewGroup root = (ViewGroup) coin.getParent();
                root.removeView(coin);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        coin.startAnimation(animations);
    }

    View.OnClickListener okListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AnalyticsTracker.sendEvent("SpellingGame", "StartGamePostFreeCoinsNotification");
            dismiss();
        }
    };
}
