/*
 * Builds one page of a multiple-choice quiz. On view creation it picks the item view class from
 * the controller's list metadata: QuestionItemView for quick-quiz lists, MultiChoiceQuizView
 * otherwise. It assigns each widget of the inflated layout to that view's public fields, then
 * calls bindQuestion to fill them. bindAnswerButton wires the four answer slots and links each
 * answer label to its result mark through the view tag. Afterwards, pause clears the item view,
 * and resume lets it finish only while the host activity reports its list as shown. The
 * controller, model and listener come only from the constructor and are never saved.
 */
package com.weltevex.fragments;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.models.SpecialCharsTextView;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.utilities.Utilities;
import com.weltevex.contracts.QuizItemView;
import com.weltevex.contracts.QuizListView;
import com.elmerel.common.R;
import com.weltevex.views.MultiChoiceQuizView;
import com.weltevex.views.QuestionItemView;
import com.weltevex.views.QuizController;

import java.util.Arrays;

public class MultipleChoiceItemFragment extends Fragment {

    /**
     * quizController, itemModel and listener are set only by the parameterised constructor; the
     * no-arg constructor leaves them null.
     */
    QuizController quizController;
    QuizItemModel itemModel;
    MultiChoiceQuizView quizItemView;
    QuizItemView listener;

    public boolean isLastItem;

    private final int answerCount = 4;

    private final int maxTimeSeconds = 9;
    private boolean showStartButton;
    View itemView = null;

    public MultipleChoiceItemFragment() {

    }

    public MultipleChoiceItemFragment(QuizController quizController, QuizItemModel itemModel, QuizItemView quizItemView, boolean showStartButton, boolean isLastItem) {

        this.quizController = quizController;
        this.itemModel = itemModel;
        this.listener = quizItemView;
        this.showStartButton = showStartButton;
        this.isLastItem = isLastItem;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No view is built without a container, or when the framework restores the fragment from a
        // saved bundle. The constructor fields the view depends on are not saved, so they would be
        // missing.
        if (container == null || savedInstanceState != null)
            return null;

        itemView = inflater.inflate(R.layout.multichoice_item, container, false);
        // The item view is created once per fragment and reused if onCreateView runs again. Its
        // widget fields are rebound to the new layout below.
        if (quizItemView == null) {
            if (quizController.state.listItems.ListsMetaData.isQuickQuizList()) {
                quizItemView = new QuestionItemView(getActivity(), quizController, itemModel, listener);
                ((QuestionItemView) quizItemView).questionView = (TextView) itemView.findViewById(R.id.feedbackTextView);
            } else
                quizItemView = new MultiChoiceQuizView(getActivity(), quizController, itemModel, quizController.state.listItems.isPrivateList, listener);
        }

        // Every widget field must be assigned before bindQuestion at the end uses it.
        quizItemView.titleView = (TextView) itemView.findViewById(R.id.txtTeaserWord);

        // Each call wires one answer slot; the index picks which of the four field groups receives
        // the views.
        this.bindAnswerButton(R.id.btnAnswer1, 1);
        this.bindAnswerButton(R.id.btnAnswer2, 2);
        this.bindAnswerButton(R.id.btnAnswer3, 3);
        this.bindAnswerButton(R.id.btnAnswer4, 4);

        quizItemView.contentText = (SpecialCharsTextView) itemView.findViewById(R.id.btnSpeaker);
        quizItemView.timerLabel = (TextView) itemView.findViewById(R.id.txtTimeTitle);
        quizItemView.timerView = (TextView) itemView.findViewById(R.id.txtTimeLeft);
        quizItemView.timerLayout = (LinearLayout) itemView.findViewById(R.id.BtnAnswerContainer);
        quizItemView.scoreView = (TextView) itemView.findViewById(R.id.txtScore);
        quizItemView.loadingBar = (ProgressBar) itemView.findViewById(R.id.btnSpeakerProgressBar);
        quizItemView.progressView = (TextView) itemView.findViewById(R.id.txtItemIndex);
        quizItemView.nextButton = (Button) itemView.findViewById(R.id.btnNext);
        quizItemView.timerBar = (LinearLayout) itemView.findViewById(R.id.containerTimeMultichoice);

        quizItemView.warningIcon1 = itemView.findViewById(R.id.divider1);
        quizItemView.warningIcon2 = itemView.findViewById(R.id.divider2);

        quizItemView.soundToggle = itemView.findViewById(R.id.mute_button);
        quizItemView.soundIcon = (TextView) itemView.findViewById(R.id.mute_icon);
        quizItemView.soundLabel = (TextView) itemView.findViewById(R.id.mute_text);


        // The measured width of the speaker container becomes the title's left padding, so the
        // title text starts after that container.
        final View speilerContainer = itemView.findViewById(R.id.speakerContainer);

        // Once the speaker container is measured, indent the title by its width
        speilerContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onGlobalLayout() {
                        int margin = speilerContainer.getWidth();

                        // Before the first real layout the width is 0. Returning early keeps the
                        // listener registered, so it runs again once the view is measured.
                        if (margin == 0) {
                            return;
                        }

                        quizItemView.titleView.setPadding(margin, 0, 0, 0);
                        // Removing the listener makes the padding apply once. Before Jelly Bean
                        // only removeGlobalOnLayoutListener exists; from API 16 the newer name is
                        // used.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            speilerContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            speilerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });

        // The start overlay is looked up only when requested. Without it, only the next button
        // gets the ripple.
        if (showStartButton) {
            quizItemView.startButtonOverlay = itemView.findViewById(R.id.btnStart);
            Utilities.RippleHelper.applyRipplesOfType(getActivity(), Arrays.asList(new View[]{quizItemView.nextButton, quizItemView.startButtonOverlay}), Utilities.RippleHelper.RippleType.BtnWithBackground);
        } else {
            Utilities.RippleHelper.applyRipple(getActivity(), quizItemView.nextButton, Utilities.RippleHelper.RippleType.BtnWithBackground);
        }

        // Runs last: the model and last-item flag reach the item view only after all its widgets
        // are in place.
        quizItemView.bindQuestion(itemModel, isLastItem);

        super.onCreateView(inflater, container, savedInstanceState);

        return itemView;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (quizItemView == null)
            return;

        quizItemView.onCleared();
    }

    @Override
    public void onResume() {
        super.onResume();

        boolean isShown = false;
        // If the host does not implement QuizListView or the call throws, the exception is
        // reported and isShown stays false, so onFinished is skipped.
        try {
            isShown = ((QuizListView) getActivity()).isListShown();
        } catch (Exception e) {
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
            e.printStackTrace();
        }
        if (!isShown) return;

        if (quizItemView != null)
            quizItemView.onFinished();
    }

    /**
     * Needs itemView inflated and quizItemView created, as onCreateView ensures before calling it.
     */
    private void bindAnswerButton(int viewId, int index) {
        ViewGroup answerButtonRoot = (ViewGroup) itemView.findViewById(viewId);

        TextView answerLabel = (TextView) answerButtonRoot.findViewById(R.id.btnAnswer);
        SpecialCharsTextView resultImageView = (SpecialCharsTextView) answerButtonRoot.findViewById(R.id.imgAnswerResult);

        // The tag lets code holding only the label reach its result mark without another lookup.
        answerLabel.setTag(resultImageView);

        Utilities.RippleHelper.applyRipple(getActivity(), answerLabel, Utilities.RippleHelper.RippleType.Card);

        // Indexes outside 1–4 assign nothing, leaving that slot's fields unset.
        switch (index) {
            case 1:
                quizItemView.answerContainer1 = answerButtonRoot;
                quizItemView.answerButton1 = answerLabel;
                quizItemView.answerMark1 = resultImageView;

                break;
            case 2:
                quizItemView.answerContainer2 = answerButtonRoot;
                quizItemView.answerButton2 = answerLabel;
                quizItemView.answerMark2 = resultImageView;
                break;
            case 3:
                quizItemView.answerContainer3 = answerButtonRoot;
                quizItemView.answerButton3 = answerLabel;
                quizItemView.answerMark3 = resultImageView;
                break;
            case 4:
                quizItemView.answerContainer4 = answerButtonRoot;
                quizItemView.answerButton4 = answerLabel;
                quizItemView.answerMark4 = resultImageView;
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
    }
}
