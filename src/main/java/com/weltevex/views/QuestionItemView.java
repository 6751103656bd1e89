/*
 * Shows one multiple-choice question with a blank and, after an answer, a feedback callout and a
 * next button. refreshView shows the instruction at the minimum text size before the quiz starts
 * and the question afterwards, then, once laid out, drops to the minimum size if any title in the
 * quiz is far wider than the view. scheduleNextButton drives the answer sequence through one
 * LayoutTransition on timerLayout: unused answer containers collapse, the callout bounces in (and
 * shakes when feedbackStill is false), and only then the next button fades in. feedbackInitialized
 * limits the callout setup to one run per view.
 */
package com.weltevex.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.elmerel.common.drawable.CalloutDrawable;
import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.views.ExpandView;
import com.weltevex.contracts.QuizItemView;
import com.weltevex.helpers.FeedbackHelper;
import com.elmerel.common.R;

public class QuestionItemView extends MultiChoiceQuizView {

    public TextView questionView;
    private boolean feedbackStill;
    private QuizItemModel quizItem;
    private float normalTextSize;
    boolean feedbackInitialized = false;


    public QuestionItemView(Context context, QuizController quizController, QuizItemModel quizItemModel, QuizItemView listener) {
        super(context, quizController, quizItemModel, false, listener);

        quizItem = quizItemModel;
    }

    @Override
    protected void onQuestionBound(TextView questionView) {
        questionView.setEllipsize(null);
        questionView.setSingleLine(false);

        // Saved once, at bind time, so refreshView can restore the normal size after the
        // instruction was shown at the minimum size.
        normalTextSize = questionView.getTextSize();
    }

    @Override
    public void bindQuestion(QuizItemModel model, boolean isTimerRunning) {
        super.bindQuestion(model, isTimerRunning);
        refreshView();
    }

    @Override
    public void refreshView() {
        super.refreshView();

        final float minSize = context.getResources().getDimensionPixelSize(R.dimen.multi_choice_word_size_min);

        CharSequence title;

        if (started) {
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
            String titleStr = new String(quizItem.Title);

            // show the blank as underscores
            if (titleStr.contains("~")) {
                // Every '~' becomes five underscores, so "She ~ to school" shows as "She _____ to
                // school"; the result is then parsed as HTML so markup in titles renders.
                titleStr = titleStr.replace("~", "_____");
            }

            SpannableString question = new SpannableString(titleStr);
            title = Html.fromHtml(question.toString());

        } else {
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, minSize);
            // Before the quiz starts the list's instruction is shown instead, at the minimum size.
            title = quizController.getListMetaData().getInstruction();
        }
        this.titleView.setText(title);


        // Runs after layout so the real width is known. The listener removes itself only after a
        // full check or when already at the minimum size. The zero-width early return leaves it
        // registered.
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onGlobalLayout() {

                        // Already at the minimum size, which includes the not-started instruction
                        // case, so there is nothing left to shrink.
                        if (titleView.getTextSize() == minSize) {
                            if (Build.VERSION.SDK_INT < 16)
                                titleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            else {
                                titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                            return;
                        }

                        int contentwidth = titleView.getWidth();

                        // not laid out yet
                        if (contentwidth == 0)
                            return;

                        // Every title in the quiz is measured, not just this one, using the raw
                        // Title string including any '~' and HTML tags, at the current text size.
                        for (int i = 0; i < quizController.getItems().size(); i++) {
                            QuizItemModel model = (QuizItemModel) quizController.getItems().get(i);

                            Rect textSize = new Rect();
                            Paint textPaint = new Paint();
                            textPaint.setTextSize(titleView.getTextSize());
                            textPaint.getTextBounds(model.Title, 0, model.Title.length(), textSize);
                            int textWidth = (int) Math.ceil(textSize.width());
                            // A view 400 px wide gives a limit of 600 px; a title measuring 650 px
                            // switches to the minimum size and stops the scan.
                            if (textWidth > contentwidth * 1.5) {

                                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, minSize);

                                break;
                            }
                        }

                        // After a full check the listener removes itself; API levels below 16 only
                        // offer the older removeGlobalOnLayoutListener name.
                        if (Build.VERSION.SDK_INT < 16)
                            titleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        else {
                            titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
        );
    }

    @Override
    protected boolean isPracticeMode() {
        return false;
    }

    @Override
    protected void scheduleNextButton(boolean areCorrect, boolean isCorrectAnswer, boolean animate) {
        // Kept for showFeedback, where false adds the shake after the bounce.
        feedbackStill = areCorrect;

        // A fresh transition per answer, installed on timerLayout so visibility changes of its
        // children animate and report back to the listener below.
        final LayoutTransition transition = new LayoutTransition();
        timerLayout.setLayoutTransition(transition);

        class TransitionEndListener implements LayoutTransition.TransitionListener {

            @Override
            public void startTransition(LayoutTransition arg0, ViewGroup arg1, View arg2, int arg3) {
            }

            @Override
            public void endTransition(LayoutTransition layoutTransition, ViewGroup container, View view, int transitionType) {

                // CHANGE_DISAPPEARING ends once the hidden answer containers have collapsed and
                // their siblings have moved; that is when the callout comes in, with a 50 ms
                // delay.
                if (transitionType == LayoutTransition.CHANGE_DISAPPEARING) {
                    transition.setStartDelay(LayoutTransition.APPEARING, 50);
                    showFeedback(transition, true);

                } else if (transitionType == LayoutTransition.APPEARING && nextButton.getVisibility() != View.VISIBLE) {

                    // Reached when an APPEARING animation ends while the next button is still
                    // hidden, which is once the callout has appeared; the visibility check keeps
                    // the button's own APPEARING end from re-entering here.
                    fadeInHint(transition, true);

                    // Done, remove listener
                    android.os.Handler handler = new android.os.Handler();
                    // Removal is posted so it happens after the transition has finished calling
                    // this listener.
                    handler.post(new Runnable() {

                        @Override
                        public void run() {

                            transition.removeTransitionListener(TransitionEndListener.this);
                        }
                    });
                }
            }
        }
        ;
        transition.addTransitionListener(new TransitionEndListener());

        hideUnusedGroups(transition, true);
    }

    private void hideUnusedGroups(LayoutTransition transition, boolean animate) {

        ViewGroup containers[] = {answerContainer1, answerContainer2, answerContainer3, answerContainer4};
        boolean containersFound = false;

        for (ViewGroup container : containers) {

            View containerChild = container.findViewById(R.id.btnAnswer);

            // Containers holding the correct or the selected answer stay; every other visible one
            // is hidden.
            if (containerChild == correctButton || containerChild == selectedButton)
                continue;

            if (container.getVisibility() != View.GONE) {
                container.setVisibility(View.GONE);
                containersFound = true;
            }
        }

        // If nothing was hidden no CHANGE_DISAPPEARING event will follow, so the callout is shown
        // here directly with a 200 ms appearing delay.
        if (!containersFound) {

            if (transition != null)
                transition.setStartDelay(LayoutTransition.APPEARING, 200);
            showFeedback(transition, animate);
        }
    }

    private void showFeedback(LayoutTransition transition, boolean animate) {

        // Guards against repeated calls, for example when CHANGE_DISAPPEARING ends for more than
        // one child.
        if (feedbackInitialized)
            return;
        feedbackInitialized = true;

        final View feedbackView = timerLayout.findViewById(R.id.feedback);
        ExpandView expandView = (ExpandView) timerLayout.findViewById(R.id.expandView);

        expandView.setListener(new ExpandView.ExpandListener() {

            @Override
            public void onExpandChanged(boolean expanded) {
                updateSoundIcon(expanded);
            }
        });

        // Draws the collapsed feedback state before the user touches the expander.
        updateSoundIcon(false);

        CalloutDrawable bg = new CalloutDrawable(context);
        Rect padding = new Rect();
        bg.getPadding(padding);
        // The view's own padding is summed with the callout's padding before the background is
        // replaced, then set again so content clears the callout's edges: 8 px of own top padding
        // plus 12 px from the callout gives 20 px.
        int paddingTop = feedbackView.getPaddingTop() + padding.top;
        int paddingLeft = feedbackView.getPaddingLeft() + padding.left;
        int paddingRight = feedbackView.getPaddingRight() + padding.right;
        int paddingBottom = feedbackView.getPaddingBottom() + padding.bottom;
        Utilities.setBackgroundCompat(feedbackView, bg);
        feedbackView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // Alpha starts at 0 and the set scales up from half size while fading in; it is used as
        // the APPEARING animator, so it plays when the view is made visible below.
        if (animate) {
            feedbackView.setAlpha(0);

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(feedbackView, "scaleX", 0.5f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(feedbackView, "scaleY", 0.5f, 1f);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(feedbackView, "alpha", 0, 1);

            AnimatorSet bouncer = new AnimatorSet();
            bouncer.playTogether(scaleX, scaleY, alpha);

            // A wrong answer gets a soft shake once the bounce has finished.
            if (!feedbackStill) {
                bouncer.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {
                        Animation shake = AnimationUtils.loadAnimation(context, R.anim.soft_shake);
                        feedbackView.startAnimation(shake);
                    }

                    @Override
                    public void onAnimationCancel(android.animation.Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(android.animation.Animator animation) {
                    }

                    @Override
                    public void onAnimationStart(android.animation.Animator animation) {
                    }
                });
            }

            // Set before setVisibility below so the transition uses it for this appearance.
            transition.setAnimator(LayoutTransition.APPEARING, bouncer);
        }

        feedbackView.setVisibility(View.VISIBLE);
    }

    void updateSoundIcon(boolean expanded) {
        final TextView feedbackTextView = (TextView) timerLayout.findViewById(R.id.feedbackTextView);
        final View expandButton = timerLayout.findViewById(R.id.expandView);
        // Re-renders the feedback text and the expander for the given state; it runs on every
        // expand change and once, collapsed, at setup.
        FeedbackHelper.showFeedback(quizItem, feedbackTextView, expandButton, expanded);
    }

    private void fadeInHint(LayoutTransition transition, boolean animate) {

        if (animate) {
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(nextButton, "alpha", 0, 1);

            // Swaps the callout's bounce for a plain fade so the button does not scale, and drops
            // the CHANGE_APPEARING animation so siblings move without animating; the 300 ms fade
            // starts with no delay, overriding the 50 or 200 ms set earlier.
            transition.setAnimator(LayoutTransition.APPEARING, fadeIn);
            transition.setAnimator(LayoutTransition.CHANGE_APPEARING, null);
            transition.setDuration(LayoutTransition.APPEARING, 300);
            transition.setStartDelay(LayoutTransition.APPEARING, 0);
        }

        nextButton.setVisibility(View.VISIBLE);
    }
}
