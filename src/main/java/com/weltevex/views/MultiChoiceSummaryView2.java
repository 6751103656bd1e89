/*
 * Shows the end-of-quiz summary for a multiple-choice round inside the ResultView layout. bindData
 * fills the embedded results view, plays the result sound at once and chains the animations: the
 * results view animates in, then the summary list slides in from the bottom edge, and onComplete
 * runs 600 ms after that stagger starts. The back, retake, next and share buttons all come from
 * the results view, so they are only available after bindData has run.
 */
package com.weltevex.views;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.modules.StaggeredAnimator;
import com.elmerel.common.R;

public class MultiChoiceSummaryView2 extends ResultView {

    MultiChoiceResultsView resultsView;
    private int correctCount;
    private StaggeredAnimator staggeredAnimator;

    public MultiChoiceSummaryView2(Context context, QuizController quizController, LayoutInflater inflater, ViewGroup parent, int correct, int total, String typeKey, QuizListItemsModel listItems, int points, boolean hasGainedNewBadge, final float currentCredit, final Runnable onComplete) {

        super(context, quizController, inflater, parent, correct, total, typeKey, listItems, points, hasGainedNewBadge, currentCredit, onComplete);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.multi_choice_summary;
    }

    @Override
    public View getBackBtn() {
        // resultsView stays null until bindData assigns it.
        return resultsView.getBackBtn();
    }

    @Override
    public View getRetakeBtn() {
        return resultsView.getRetakeBtn();
    }

    public View getNextButton() {
        return resultsView.getNextBtn();
    }

    @Override
    protected void bindData(QuizListItemsModel listItems, int correct, int total, String listKey, int points, boolean hasGainedNewBadge, float currentCredit, final Runnable onComplete) {

        correctCount = correct;

        resultsView = (MultiChoiceResultsView) getRootView().findViewById(R.id.multiChoiceResults);
        resultsView.showResults(listItems, total, correct, listKey);

        resultsView.animateIn(new Runnable() {

            @Override
            public void run() {

                final Handler handler = new Handler();
                // Posting defers the stagger to a later pass of the message loop instead of
                // starting it inside the animateIn callback.
                handler.post(new Runnable() {

                    public void run() {

                        staggeredAnimator = new StaggeredAnimator(50, 500, 100, getRootView());
                        staggeredAnimator.addView(getListView(), StaggeredAnimator.AnimationEdge.Bottom);
                        staggeredAnimator.start();

                        // Timed from when the stagger starts, not from when it finishes.
                        handler.postDelayed(onComplete, 600);
                    }
                });
            }
        });


        // Called right after animateIn is started, so the sound plays while the results view is
        // still animating.
        playResultSound(correct);
    }

    @Override
    public ViewGroup getListView() {

        return (ListView) getRootView().findViewById(R.id.MultiChoiceSummaryList);

    }

    @Override
    public void showLoading() {
        ((ProgressBar) getRootView().findViewById(R.id.myProgressBar)).setVisibility(View.VISIBLE);
        // The progress bar and the summary container are always toggled together, so one is shown
        // while the other is gone.
        getRootView().findViewById(R.id.multiChoiceSummaryContainer).setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        ((ProgressBar) getRootView().findViewById(R.id.myProgressBar)).setVisibility(View.GONE);
        getRootView().findViewById(R.id.multiChoiceSummaryContainer).setVisibility(View.VISIBLE);
    }

    public View getShareButton() {
        return resultsView.getShareBtn();
    }

    @Override
    public void onClose() {
    }
}
