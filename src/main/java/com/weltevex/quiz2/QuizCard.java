/*
 * Presents one quiz word card by linking an item model to its QuizItemView. It toggles the
 * favorite state through FavoriteToggler with the word ID and 500, expands or collapses long
 * translation lists, and reports each toggle to analytics. A click opens the word in the quiz tab.
 * The context must be a BaseActivity, a FacebookLoginActivity and a QuizTabActivity for the casts
 * in these methods to succeed.
 */
package com.weltevex.quiz2;

import android.content.Context;
import android.view.View;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.activities.FacebookLoginActivity;
import com.elmerel.common.callbacks.LifecycleListener;
import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.FavoriteToggler;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.weltevex.activities.QuizTabActivity;
import com.weltevex.views.QuizItemView;

public class QuizCard extends QuizItemPresenter {

	protected QuizItemView cardView;
	public QuizItemModel quizItem;
	boolean showingFullTranslation=false;
	
	public QuizCard(QuizItemView view, LifecycleListener callback,
			Context context, QuizItemModel item, boolean fromMyZone) {
		super(callback, context, item, fromMyZone);
		this.context=context;
		cardView = view;
		quizItem = item;
	}

	public void toggleFavorite() {
		FavoriteToggler.toggleFavorite(cardView, quizItem.MelingoID,
				context, quizItem.Title ,cardView.favoriteView,
				500);
	}

	public void setFavorite(boolean value) {
		quizItem.isFavorite = value;
	}
	
	@Override
	public String getAnswerText(boolean fullAnswer){
		// long translations are shortened to their first three meanings until expanded
		if (fullAnswer||item.translationListSize()<=3)
			return super.getAnswerText(fullAnswer);
		String text=null;
		// Example: with five meanings, the collapsed text holds indexes 0 to 2 and the expanded
		// text holds all five. The view's expanded state is set on each call so that it matches
		// the text returned.
		if(!showingFullTranslation)
			text=item.getTranslationTextFromIndex(0, 3);
		else
			text=item.getTranslationText();
		cardView.setExampleExpanded(showingFullTranslation);
		return text;
	}
	
	public void toggleTranslation(){
		// The flag flips before the text is rebuilt, so getAnswerText(false) returns the text for
		// the new state.
		showingFullTranslation=!showingFullTranslation;
		cardView.setTranslation(getAnswerText(false));
		((BaseActivity) context)
		.trackEvent(
				showingFullTranslation?AnalyticsTracker.UiActions.meaningExpandClick:AnalyticsTracker.UiActions.meaningCollapseClick
				, item.Title);
	}
	
	
	public View.OnClickListener quizTabListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			AnalyticsTracker
					.sendEvent(
							fromMyZone?"MyZoneQuiz":"Vocabulary Builder",
							AnalyticsTracker.UiActions.wordListAction,
							AnalyticsTracker.UserActions.wordListTileClickOf);
			
			// Stores 2 under isTranslationVisible before switching to tab 1 with the word's ID.
			SharedPrefsHelper
					.putInt("isTranslationVisible",2);
			((QuizTabActivity) context).switchTab(1,
					 quizItem.MelingoID,true);
			
		}
	};

	public void toggleFavoriteAnimated() {
		// The key pairs the word ID with 500, the same value that toggleFavorite and
		// createFavoriteCallback pass as their last argument.
		long requestCode=FavoriteToggler.makeKey(quizItem.MelingoID, 500L);
		((FacebookLoginActivity)context).getTaskFragment().resumeTask((FacebookLoginActivity)context, requestCode, new Runnable() {
			
			@Override
			public void run() {
				FavoriteToggler.createFavoriteCallback(context, cardView, quizItem.MelingoID, 500, null);
			}
		});
		// isFavorite is refreshed from the user's personal words right after the callback is
		// scheduled.
		quizItem.isFavorite = isPersonalWord();
	}

	public void onShown() {

	}

	public void onHidden() {

	}

}
