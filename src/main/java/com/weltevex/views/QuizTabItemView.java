/*
 * Quiz-tab card that, after the base binding, routes translation and favorite-button taps to the
 * presenter's quiz-tab listener. The extra wiring happens only inside QuizTabActivity.
 */
package com.weltevex.views;

import android.content.Context;
import android.view.View;

import com.elmerel.common.modules.BaseFragment;
import com.elmerel.common.models.QuizItemModel;
import com.weltevex.activities.QuizTabActivity;
import com.weltevex.quiz2.QuizCard;

/**
 *
 * Specialized Quiz item view, which adds click handling for the translation and favorite buttons when shown in the quiz tab
 */
public class QuizTabItemView extends QuizItemView {

	
	/**
	 * Must be assigned before bindItem when hosted in QuizTabActivity, since it is used without a
	 * null check.
	 */
	public View favoriteButton;

	public QuizTabItemView(Context context, QuizItemModel quizItem, boolean isMyZoneIntro) {
		super(context, quizItem, isMyZoneIntro);
	}
	
	public QuizTabItemView(Context context, QuizItemModel quizItem, boolean isMyZoneIntro, BaseFragment parentPage) {
		super(context, quizItem, isMyZoneIntro, parentPage);
	}


    @Override
    public void bindItem(QuizItemModel quizItem) {
    	super.bindItem(quizItem);

        // Runs after super.bindItem, so the listener comes from the freshly created presenter.
        if (context instanceof QuizTabActivity) {
            translationView.setOnClickListener(presenter.quizTabListener);
            favoriteButton.setOnClickListener(presenter.quizTabListener);
        }
    }

	/**
	 * The presenter is replaced on each bindItem, so callers should not hold on to the result.
	 */
	public QuizCard getPresenter() {
		return this.presenter;
	}

}
