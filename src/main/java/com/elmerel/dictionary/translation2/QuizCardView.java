/*
 * Renders a four-answer quiz teaser for PersonalQuizzesTeaserCreator through its TeaserView
 * interface. The constructor inflates the given layout and adds ripples to the answers and the
 * share button. The creator then sets the title and answer texts and wires the clicks.
 * setAnswerAnimation plays a right or wrong sound and runs its callback. Showing and hiding the
 * teaser switch the progress indicator on the hosting DictionaryActivity rather than this view.
 */
package com.elmerel.dictionary.translation2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmerel.common.modules.PersonalQuizzesTeaserCreator;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.dictionary.ResourceIds;
import com.elmerel.dictionary.activities.DictionaryActivity;

import java.util.Arrays;

public class QuizCardView implements PersonalQuizzesTeaserCreator.TeaserView {

    View view;
    Context context;
    /**
     * Answers are addressed by index 0 to 3. Any other index throws ArrayIndexOutOfBoundsException
     * in getButtonLayout, setAnswerAnimation and setAnswerOption.
     */
    static final int[] buttonIds = new int[] {
      ResourceIds.Id.btn1, ResourceIds.Id.btn2, ResourceIds.Id.btn3, ResourceIds.Id.btn4
    };

    public QuizCardView(Context context, ViewGroup parent, int teaserLayoutId) {
        // The parent supplies layout params only; the view is not attached to it.
        this.view = LayoutInflater.from(context).inflate(teaserLayoutId, parent, false);
        this.context = context;
        Utilities.RippleHelper.applyRipplesOfType(context, Arrays.asList(getButtonLayout(0), getButtonLayout(1), getButtonLayout(2), getButtonLayout(3)), Utilities.RippleHelper.RippleType.Card);
        Utilities.RippleHelper.applyRipple(context, (View) view.findViewById(ResourceIds.Id.shareBtn), Utilities.RippleHelper.RippleType.BtnWitoutBackground);
    }

    View getButtonLayout(int question){
        // Returns the inner text layout of an answer button. The card ripple goes on this layout
        // rather than on the button.
        return view.findViewById(buttonIds[question]).findViewById(ResourceIds.Id.btnTextViewLayout);
    }

    @Override
    public View getTitleView() {
        return this.view;
    }

    @Override
    public View getShareView() {
        return view == null? null: view.findViewById(ResourceIds.Id.questionLayout);
    }

    /**
     * Casts the context to DictionaryActivity, so a QuizCardView built with any other context
     * throws ClassCastException here and in showTeaser.
     */
    @Override
    public void hideTeaser() {
        ((DictionaryActivity)context).setProgressVisible(false);
    }

    @Override
    public void showTeaser() {
        ((DictionaryActivity)context).setProgressVisible(true, context.getString(ResourceIds.StringIds.my_translations_loading_game_text));
    }

    @Override
    public void setTitle(String title) { ((TextView)view.findViewById(ResourceIds.Id.word)).setText(title); }

    @Override
    public void setSubtitle(String subtitle) {}

    @Override
    public void setAnswerAnimation(int selectedButton, int correctButton, Runnable callback) {
        View selectedButtonView = view.findViewById(buttonIds[selectedButton]);
        boolean isCorrect = selectedButton == correctButton;
        // For a correct answer, both views are the same button. For example, selected 2 and
        // correct 0 give isCorrect false, with correctButtonView taken from btn1.
        View correctButtonView = isCorrect ? selectedButtonView : view.findViewById(buttonIds[correctButton]);
        showFeedback(selectedButtonView, correctButtonView, isCorrect, callback);
    }

    /**
     * Only the sound depends on the sound setting. The callback runs right away, without waiting
     * for the sound to finish.
     */
    private void showFeedback(final View selectedView, final View correctView, final boolean isCorrect, final Runnable callback){
        if (Utilities.isSoundEnabled()) {
            String soundId = isCorrect ? "correct_answer" : "incorrect_answer";
            Utilities.playSound(context, soundId, false, null);
        }
        callback.run();
    }

    @Override
    public void setAnswerOption(int button, String text, View.OnClickListener listener) {
        View btnView = view.findViewById(buttonIds[button]);
        btnView.setOnClickListener(listener);
        ((TextView)btnView.findViewById(ResourceIds.Id.btnTextView)).setText(text);
    }

    @Override
    public void setShareClickListener(View.OnClickListener listener) {
        // Both the share icon and the share button get the same listener.
        view.findViewById(ResourceIds.Id.shareIcon).setOnClickListener(listener);
        view.findViewById(ResourceIds.Id.shareBtn).setOnClickListener(listener);
    }

    @Override
    public void setTitleClickListener(View.OnClickListener listener) {

    }
}
