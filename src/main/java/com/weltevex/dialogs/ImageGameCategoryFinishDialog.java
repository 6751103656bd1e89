/*
 * Dialog shown when an image-game category is finished; it shows a title, a bonus derived from
 * nextSuccessDelta, a next button and a share button. The bonus is computed once in the
 * constructor. Each time the dialog starts, the bonus is credited after 1.5 seconds along with a
 * flying-coin animation. Next dismisses the dialog before passing the click to the caller's
 * listener, and share opens a share intent.
 */
package com.weltevex.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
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

import com.elmerel.common.modules.VirtualCurrencyManager;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.R;

public class ImageGameCategoryFinishDialog extends Dialog
{
    private final TextView titleText;
    private final View nextButton;
    private final View shareButton;
    private final View moneyView;
    private final TextView bonusText;

    /**
     * Kept as a long and cast to int when it is credited.
     */
    private final long bonusAmount;

    public ImageGameCategoryFinishDialog(Context context, final View.OnClickListener nextListener,
            String successPercentageText, final long nextSuccessDelta)
    {
        super(context);
        // A touch outside does not close the dialog, but back still cancels it.
        setCanceledOnTouchOutside(false);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_image_game_category_finish);

        titleText = (TextView) findViewById(R.id.image_game_dialog_title);
        nextButton = findViewById(R.id.image_game_dialog_next);
        shareButton = findViewById(R.id.image_game_dialog_share);
        moneyView = findViewById(R.id.image_game_dialog_money);
        bonusText = (TextView) findViewById(R.id.image_game_dialog_bonus);

        nextButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Dismissing first means the caller's listener runs with this dialog already gone.
                dismiss();
                nextListener.onClick(v);
            }
        });

        shareButton.setOnClickListener(shareListener);

        bonusAmount = Utilities.calculateImageGameBonus(nextSuccessDelta);

        // A null text leaves the layout's own title in place; any other text is parsed as HTML.
        if (successPercentageText != null)
        {
            titleText.setText(Html.fromHtml(successPercentageText));
        }

        bonusText.setText("+" + bonusAmount);

        Utilities.RippleHelper.applyRipple(context, nextButton,
                Utilities.RippleHelper.RippleType.BtnWithBackground);
        Utilities.RippleHelper.applyRipple(context, shareButton,
                Utilities.RippleHelper.RippleType.BtnWitoutBackground);
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // The credit and the animation begin 1.5 seconds after each start of the dialog.
        moneyView.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                VirtualCurrencyManager.getInstance().addCurrency((int) bonusAmount);
                animateCoinFly();
            }
        }, 1500);
    }

    private void animateCoinFly()
    {
        // Climb to the outermost ViewGroup that still has a ViewGroup grandparent
        ViewGroup animationRoot = (ViewGroup) moneyView.getParent();
        // Stops at the highest ViewGroup, so the coin can fly outside the money view's own
        // container.
        while (animationRoot.getParent().getParent() instanceof ViewGroup)
        {
            animationRoot = (ViewGroup) animationRoot.getParent();
        }

        int[] locations = new int[2];
        moneyView.getLocationInWindow(locations);
        // The coin's top-left corner starts at the money view's centre; a view at (40, 300) sized
        // 100 by 60 gives margins of 90 and 330.
        final int xStart = locations[0] + moneyView.getWidth() / 2;
        final int yStart = locations[1] + moneyView.getHeight() / 2;

        final ImageView coin = new ImageView(getContext());
        coin.setImageResource(R.drawable.coin);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = xStart;
        params.topMargin = yStart;
        animationRoot.addView(coin, params);

        // Passing false keeps the decelerating and accelerating interpolators separate for the two
        // translations.
        AnimationSet animations = new AnimationSet(false);
        animations.addAnimation(new AlphaAnimation(1,0));

        // The two translations add up to a net end offset of −100 dp in x and −250 dp in y.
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
        animations.addAnimation(new ScaleAnimation(1, 0.5f,
                1, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f));

        animations.setDuration(500);

        // Each child restarts five times, running six times in total.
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
                // The temporary coin is taken out of its parent once the set ends.
                ViewGroup root = (ViewGroup) coin.getParent();
                root.removeView(coin);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        coin.startAnimation(animations);
    }

    View.OnClickListener shareListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Failures from startActivity, such as no app being able to handle the share intent,
            // are caught and printed, and the dialog stays open.
            try
            {
                getContext().startActivity(Utilities.createShareIntent(
                        getContext().getString(R.string.image_game_share_category_message),
                        getContext().getString(R.string.image_game_share_category_title)));
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };
}
