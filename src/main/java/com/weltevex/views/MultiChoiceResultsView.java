/*
 * A results panel for a multiple-choice round that shows the score, the coins earned, optional
 * feedback and a progress bar, then plays a chain of animations. showResults fills the views and
 * picks the buttons, and animateIn must come after it. First the score grows in, then it shrinks
 * while the coins text grows, and then the progress bar fills for learn-word lists. Next, coin
 * images fly to the currency counter if coins were earned. Last, the coin box collapses, the
 * buttons slide up and the stored end callback runs.
 */
package com.weltevex.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.MultiChoiceGameResult;
import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.utilities.Utilities.RippleHelper;
import com.elmerel.common.views.ProgressBarWithMilestone;
import com.elmerel.common.R;

import java.util.ArrayList;
import java.util.List;

public class MultiChoiceResultsView extends RelativeLayout {
    private LinearLayout coinsFeedback;
    private LinearLayout buttonsContainer;
    private Context context;
    private TextView retakeBtn;
    private TextView coinsText;
    private TextView scoreText;
    private ImageView coinsBoxImage;
    private int coins;
    /**
     * Holds the coins still in flight, newest at index 0; collapseLayout runs when the last of
     * them finishes.
     */
    private List<ImageView> coinImages;
    /**
     * Starts as this view and becomes the topmost ViewGroup ancestor on attach. Coins are added
     * there, and the currency text view is looked up there.
     */
    private ViewGroup rootGroup;
    /**
     * Set by animateIn and run once the collapse animation ends.
     */
    private Runnable endCallback;
    ProgressBarWithMilestone progressBar;
    final int coinsTextSize = 20;
    final int scoreTextSize = 28;
    final int coinsBaseSize = 20;
    QuizListItemsModel quizList;
    final int minSize = 0;

    public MultiChoiceResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.multichoice_results_view, this, true);
        setGravity(RelativeLayout.CENTER_VERTICAL);
        scoreText = (TextView) findViewById(R.id.scoreTextView);
        coinsText = (TextView) findViewById(R.id.coinsTextView);
        coinsBoxImage = (ImageView) findViewById(R.id.coinsBoxImageView);
        buttonsContainer = (LinearLayout) findViewById(R.id.bottonsContainer);
        coinsFeedback = (LinearLayout) findViewById(R.id.coinsFeedbackContainer);
        progressBar = (ProgressBarWithMilestone) findViewById(R.id.progressBarResult);
        progressBar.setMilestonePoint(AppConfig.defaultRequestCode);
        // Progress starts at zero so the later fill animation runs from empty.
        progressBar.setProgress(0);
        // Sizes given in dp are converted to pixels because setTextSize is called with
        // COMPLEX_UNIT_PX.
        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utilities.dpToPx(context, scoreTextSize));
        // The coins text starts at size zero and only grows during animateFeedback.
        coinsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0);
        rootGroup = this;


        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewDetachedFromWindow(View v) {
            }

            @Override
            public void onViewAttachedToWindow(View v) {
                // The flying coins are added to the topmost view group
                while (rootGroup.getParent() instanceof ViewGroup) {
                    rootGroup = (ViewGroup) rootGroup.getParent();
                }
                // Removes itself so the ancestor search runs only on the first attach.
                removeOnAttachStateChangeListener(this);
            }
        });
        RippleHelper.applyRipple(context, (View) findViewById(R.id.continueBtn), RippleHelper.RippleType.BtnWithBackground);
        RippleHelper.applyRipple(context, getBackBtn(), RippleHelper.RippleType.BtnWithBackground);
        RippleHelper.applyRipple(context, getNextBtn(), RippleHelper.RippleType.BtnWithBackground);
        RippleHelper.applyRipple(context, (View) findViewById(R.id.replayBtn), RippleHelper.RippleType.Card);
        RippleHelper.applyRipple(context, getShareBtn(), RippleHelper.RippleType.BtnWitoutBackground);
    }

    public void showResults(QuizListItemsModel gameListAndQuizItems, int coins, int score, String feedback) {
        // If the result for the next list is unlocked, the milestone mark is dropped from the
        // progress bar.
        if (AppState.getInstance().GamesResults.getResult(gameListAndQuizItems.ListsMetaData.nextId, UiEnums.GameType.getGameType(gameListAndQuizItems.ListsMetaData), true).isUnlocked){
            progressBar.setWithMileStone(false);
        }
        quizList = gameListAndQuizItems;
        int totalItemsLength = gameListAndQuizItems.ListDictionaryItem.size();
        for (QuizItemModel quizItem : gameListAndQuizItems.ListDictionaryItem) {
            boolean isExpected = quizItem.ItemResult.IsExpected;
        }

        scoreText.setText(context.getString(R.string.multichoice_results_view_score_text, score));
        // With zero or negative coins the coins text is hidden, and advanceAnimation later skips
        // the coin flight and goes straight to collapseLayout.
        if (coins > 0) {
            coinsText.setText(context.getString(R.string.multichoice_results_view_coins_text, coins));
        } else {
            coinsText.setVisibility(GONE);
        }

        if (!gameListAndQuizItems.ListsMetaData.isLearnWordsList()){
            progressBar.setVisibility(View.GONE);
        }

        // Quick-quiz lists use the replay button as the retake button and show the next-quiz
        // button in place of continue and back. Other lists use the continue button. getRetakeBtn
        // returns null until showResults has run.
        if(gameListAndQuizItems.ListsMetaData.isQuickQuizList()){
            retakeBtn = (TextView) findViewById(R.id.replayBtn);
            findViewById(R.id.continueBtn).setVisibility(GONE);
            findViewById(R.id.backBtn).setVisibility(GONE);
            findViewById(R.id.nextQuizBtn).setVisibility(VISIBLE);
            retakeBtn.setVisibility(View.VISIBLE);
        } else {
            retakeBtn = (TextView) findViewById(R.id.continueBtn);
        }

        // A null feedback hides both the feedback text and the share button container.
        if (feedback == null) {
            findViewById(R.id.shareBtnContainer).setVisibility(GONE);
            findViewById(R.id.feedbackTextView).setVisibility(GONE);
        } else {
            ((TextView) findViewById(R.id.feedbackTextView)).setText(feedback);
        }

        // advanceAnimation reads this value to choose between the coin flight and the collapse.
        this.coins = coins;
    }

    public View getRetakeBtn() {
        return retakeBtn;
    }

    public View getNextBtn() {
        return findViewById(R.id.nextQuizBtn);
    }

    public View getBackBtn() {
        return findViewById(R.id.backBtn);
    }

    public View getShareBtn() {
        return findViewById(R.id.shareBtn);
    }

    /**
     * Grows the score text from 0 to 28 dp over 200 ms after a 200 ms delay, rounding each frame
     * to whole pixels, then starts animateFeedback. showResults must have run first, because later
     * steps read quizList and coins.
     */
    public void animateIn(Runnable endCallback) {
        this.endCallback = endCallback;
        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0);
        ValueAnimator animation = ValueAnimator.ofFloat(Utilities.dpToPx(context, 0), Utilities.dpToPx(context, scoreTextSize));
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.round(((Float) animation.getAnimatedValue())));
                scoreText.invalidate();
            }
        });
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animateFeedback();
            }
        });
        animation.setStartDelay(200);
        animation.setDuration(200);
        animation.start();
    }

    private void animateFeedback() {
        float scoreStartSize = Utilities.dpToPx(context, scoreTextSize);
        float toCoinsSize = Utilities.dpToPx(context, coinsBaseSize);
        coinsText.getTextSize();

        float feedbackTextSize = context.getResources().getDimension(R.dimen.multichoice_results_feadback_text_size);
        float startCoinsSize = 0;
        coinsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0);
        // One animator from 0 to 1 drives both texts. The score shrinks from 28 dp to 20 dp while
        // the coins text grows from zero to the feedback text size dimension.
        ValueAnimator scoreAnimation = createTextSizeAnimator(scoreStartSize, toCoinsSize, startCoinsSize, feedbackTextSize);
        scoreAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The progress step runs only for learn-word lists, since showResults hides the
                // bar for all other lists.
                if (progressBar.getVisibility() == View.VISIBLE) {
                    animateProgress();
                } else {
                    advanceAnimation();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        scoreAnimation.setDuration(200);
        scoreAnimation.setStartDelay(200);
        scoreAnimation.start();
    }

    private void animateProgress() {
        // TotalGameItems on the returned result is overwritten with the list size so the bar's
        // maximum matches the list. The bar then counts up from 0 to the total correct answers
        // over 200 ms.
        MultiChoiceGameResult tmpResult = AppState.getInstance().GamesResults.getResultForList(quizList.ListsMetaData, false);
        tmpResult.TotalGameItems = quizList.ListsMetaData.size;
        progressBar.setMax(tmpResult.TotalGameItems);
        ValueAnimator scoreAnimation = ValueAnimator.ofInt(0, tmpResult.GetTotalCorrectAnswers());
        scoreAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animProgress = (Integer) animation.getAnimatedValue();
                progressBar.setProgress(animProgress);
            }
        });

        scoreAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                advanceAnimation();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

        scoreAnimation.setDuration(200);
        scoreAnimation.setStartDelay(200);
        scoreAnimation.start();
    }

    private ValueAnimator createTextSizeAnimator(final float scoreStart, final float scoreEnd, final float coinsStart, final float coinsEnd) {
        ValueAnimator coinsAnim = ValueAnimator.ofFloat(0f, 1f);
        coinsAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Linear interpolation: at fraction 0.5, with a 0 px start and a 40 px end, the
                // coins text is 20 px. The score text follows the same fraction between its own
                // two sizes.
                float coinSize = coinsStart + ((Float) animation.getAnimatedValue()) * (coinsEnd - coinsStart);
                float scoreSize = scoreStart + ((Float) animation.getAnimatedValue()) * (scoreEnd - scoreStart);
                scoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scoreSize);
                coinsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, coinSize);
                scoreText.invalidate();
                coinsText.invalidate();
            }
        });
        return coinsAnim;
    }

    private void advanceAnimation() {
        if (coins > 0) {
            // The context must be a BaseActivity, since it is cast to one to unfreeze the currency
            // view right after the first coin is launched.
            animateCoinFly();
            ((BaseActivity) context).getVirtualCurrencyView().unfreeze();
        } else {
            collapseLayout();
        }
    }

    private void animateCoinFly() {
        int[] origin = new int[2];
        // Coins start at the horizontal centre and upper third of the coin box, in window
        // coordinates. A box at (100,400) sized 60x90 gives (130,430).
        coinsBoxImage.getLocationInWindow(origin);
        origin[0] = origin[0] + coinsBoxImage.getWidth() / 2;
        origin[1] = origin[1] + coinsBoxImage.getHeight() / 3;

        int[] target = new int[2];
        ((View) rootGroup.findViewById(R.id.virtual_currency_text_view)).getLocationInWindow(target);

        final ImageView coinImage = new ImageView(context);
        if (coinImages == null) {
            coinImages = new ArrayList<>();
        }
        // Each launched coin is added here and removed when it finishes, so the list size is the
        // number of coins in flight.
        coinImages.add(0, coinImage);

        final int coinLength = 200;
        coinImage.setImageResource(R.drawable.coins_animation);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Window coordinates are used as margins inside the topmost group, to which the coin is
        // added with FrameLayout parameters.
        params.leftMargin = origin[0];
        params.topMargin = origin[1];
        rootGroup.addView(coinImage, params);

        AnimationSet set = new AnimationSet(false);
        // The translation is relative to the coin's start, so the coin moves by the gap between
        // the target's and the origin's window positions while it fades from opaque to
        // transparent.
        Animation anim = new TranslateAnimation(0, target[0] - origin[0], 0, target[1] - origin[1]);
        set.addAnimation(anim);
        anim = new AlphaAnimation(1, 0);
        set.addAnimation(anim);
        // Each child plays for 800 ms (4 × 200) and repeats twice, so a coin makes its flight
        // three times, 2400 ms in all, before it ends.
        for (Animation childAnimation : set.getAnimations()) {
            childAnimation.setDuration(4 * coinLength);
            childAnimation.setRepeatMode(Animation.RESTART);
            childAnimation.setRepeatCount(2);
            childAnimation.setInterpolator(new LinearInterpolator());
        }
        // Only the translation's listener is used. When it ends, the coin is hidden at once and
        // removed from the root group 100 ms later, and if no other coin is in flight the layout
        // collapses.
        set.getAnimations().get(0).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                coinImages.remove(coinImage);
                coinImage.setVisibility(View.INVISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rootGroup.removeView(coinImage);
                    }
                }, 100);

                if (coinImages.size() == 0) {
                    collapseLayout();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        coinImage.startAnimation(set);
        // The coin drawable is a frame animation; setting it to loop keeps it cycling frames for
        // the whole flight.
        AnimationDrawable animationDrawable = (AnimationDrawable) coinImage.getDrawable();
        animationDrawable.setOneShot(false);
        animationDrawable.start();
        // Launch up to four coins, one after another
        if (coinImages.size() < 4) {
            // The next coin is launched 200 ms later (coinLength * 4 / 4), with a coin sound
            // played alongside. Each call checks the count again, so scheduling stops once four
            // coins are in flight. No coin ends within those 600 ms, so exactly four are launched.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateCoinFly();
                }
            }, coinLength * 4 / 4);
            Utilities.playSound(context, "imagegame_coins", false, null);
        }
    }

    void collapseLayout() {
        final View topSpace = findViewById(R.id.topSpace);
        final View bottomSpace = findViewById(R.id.bottomSpace);
        // Heights are captured once at the start so each frame scales from the original sizes.
        final int fromHeight = topSpace.getHeight();
        final int coinsBoxHeight = coinsBoxImage.getHeight();
        final int coinsFeedbackHeight = coinsFeedback.getHeight();

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float mul = (Float) animation.getAnimatedValue();
                // Both spacers and the coin box shrink linearly to zero; halfway through, a 120 px
                // spacer is 60 px.
                int newHeight = (int) (fromHeight - fromHeight * mul);
                topSpace.getLayoutParams().height = newHeight;
                bottomSpace.getLayoutParams().height = newHeight;
                coinsBoxImage.getLayoutParams().height = (int) (coinsBoxHeight - coinsBoxHeight * mul);
                coinsBoxImage.setAlpha(1f - mul);
                coinsText.setScaleX(1f - mul);
                coinsText.setScaleY(1f - mul);
                coinsText.setAlpha(1f - mul);

                // The buttons start one coins-feedback height lower and slide up to their laid-out
                // position as the fraction reaches 1.
                buttonsContainer.setTranslationY(coinsFeedbackHeight - coinsFeedbackHeight * mul);
                buttonsContainer.setVisibility(VISIBLE);

                coinsBoxImage.getParent().requestLayout();
                requestLayout();
            }
        });
        // Spacer weights are zeroed when the animation starts so the spacers' explicit heights,
        // not their weights, set their size during the collapse.
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ((LinearLayout.LayoutParams) topSpace.getLayoutParams()).weight = 0;
                ((LinearLayout.LayoutParams) bottomSpace.getLayoutParams()).weight = 0;
            }
        };
        valueAnimator.addListener(listener);
        AnimatorSet set = new AnimatorSet();
        set.play(valueAnimator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end the results layout switches to wrap its content, the bottom shadow is
                // hidden, and the callback passed to animateIn runs if one was given.
                findViewById(R.id.multiChoiceResultsLayout).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                findViewById(R.id.bottomShadow).setVisibility(GONE);
                if (endCallback != null) {
                    endCallback.run();
                }
            }
        });
        set.start();
    }

}
