/*
 * Base presenter for one quiz item. It exposes the item model's title, media URLs, usage examples,
 * expected result and last answer, and it checks whether the word is among the user's personal
 * words. Sound is played through Utilities, with an analytics event for each play; subclasses add
 * the view handling.
 */
package com.weltevex.quiz2;

import android.content.Context;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.callbacks.LifecycleListener;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.utilities.Utilities;
import com.weltevex.contracts.DataListener;

import java.util.List;

public abstract class QuizItemPresenter extends ActivityRouter implements DataListener  {

	public int selectedIndex = -999;

	public QuizItemModel item;
	protected Context context;
	protected LifecycleListener soundCallback;
	protected boolean fromMyZone;

	public QuizItemPresenter(LifecycleListener callback, Context context,
			QuizItemModel quizItem, boolean fromMyZone) {
		this.soundCallback=callback;
		this.context=context;
		item = quizItem;
		this.fromMyZone=fromMyZone;
	}

	public void playSound(Utilities.SoundCallback soundCallback) {
		// An empty SoundURL returns before either the analytics event or playback.
		if (item.SoundURL.equals(""))
			return;
		((BaseActivity) context).trackEvent(
				AnalyticsTracker.UiActions.playSoundClick, item.Title);
		// Passes both the listener given at construction and the callback given for this call.
		Utilities.playSoundWithListener(context, item.SoundURL, this.soundCallback,
				soundCallback);
	}

	public String getSoundUrl() {
		return item.SoundURL;
	}

	public String getImageUrl() {
		return item.ImageURL;
	}

	public boolean isResultExpected() {
		return item.ItemResult.IsExpected;
	}

	public UiEnums.TriState getLastAnswerResult() {
		return item.LastAnswerResult;
	}

	public boolean isPersonalWord() {
		return AppState.getInstance().getUserDetails()
				.isPersonalWord(item.MelingoID);
	}

	public String getAnswerText(boolean fullAnswer) {
		// CorrecttAnswer is used only when the full answer is asked for and is not null; otherwise
		// the translation text is returned.
		return (fullAnswer&&item.CorrecttAnswer!=null)?item.CorrecttAnswer:item.getTranslationText();
	}

	public String getTitle() {
		return item.Title;
	}

	public List<String> getUsageExamples() {
		return item.UsageExamplesList;
	}

	@Override
	public void onDataChanged() {
		
	}
}
