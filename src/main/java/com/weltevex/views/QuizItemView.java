/*
 * Shows one quiz card and sends its taps to a QuizCard presenter. The constructor builds a first
 * presenter, and bindItem replaces it with a fresh one for the given item, copies index into it
 * and wires the favorite, pronounce, share and example listeners. updateViews then fills the texts
 * and sets the sound and favorite state. The view fields are public and are dereferenced without
 * null checks, except exampleLayout, so a caller must assign them before bindItem or updateViews.
 */
package com.weltevex.views;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elmerel.common.activities.LoginDialogActivity;
import com.elmerel.common.callbacks.ActionListener;
import com.elmerel.common.dialogs.ErrorDialog;
import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.models.SpecialCharsTextView;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AnalyticsTracker.UiActions;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.FavoriteToggler;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.SpannedTextBuilder;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.dictionary.translation2.WordShareListener;
import com.elmerel.common.R;
import com.weltevex.quiz2.QuizCard;

/**
 * Represents a quiz item as a view, which contains a presenter
 *
 */
public class QuizItemView extends ListenableActivityBase implements ActionListener {

    public TextView wordView;
	public TextView translationView;
	public RelativeLayout exampleLayout;
	public TextView expandLabel;
	public TextView expandIcon;
	protected QuizCard presenter;

    protected boolean myZoneMode = false;
	public SpecialCharsTextView hintView;
	public SpecialCharsTextView wordTextView;
	public SpecialCharsTextView favoriteView;
	/**
	 * Placeholder position, copied into presenter.selectedIndex on each bindItem, so assign it
	 * before binding.
	 */
	public int index = -999;
	public Fragment fragment;

	/**
	 * Builds the first presenter, passing this view in two argument positions; fragment stays
	 * null, so login dialogs start from the context.
	 */
	public QuizItemView(Context context, QuizItemModel quizItem, boolean isMyZoneIntro) {
		super();
		this.context = context;
		this.presenter = new QuizCard(this,this,context, quizItem, isMyZoneIntro);
        myZoneMode = isMyZoneIntro;
		fragment = null;
		myZoneMode = isMyZoneIntro;
	}	

    /**
     * A non-null fragment makes the favorite click start the login dialog through the fragment
     * instead of the context.
     */
    public QuizItemView(Context context, QuizItemModel quizItem, boolean isMyZoneIntro, Fragment fragment) {
        this(context, quizItem, isMyZoneIntro);
		this.fragment = fragment;
	}

	/**
	 * Rebuilds the presenter for the current item, which picks up a changed index or mode.
	 */
	public void rebind() {
	    	bindItem(this.presenter.quizItem);				    
	}

	/**
	 * Each call discards the previous presenter, so the listeners below reach the new one through
	 * the field.
	 */
	public void bindItem(QuizItemModel quizItem) {
		this.presenter = new QuizCard(this,this,context, quizItem, myZoneMode);
		this.presenter.selectedIndex = index;

		favoriteView.setOnClickListener(favoriteClickListener);

        // Shares the trimmed title, tagged "MyZoneQuiz" in my-zone mode and otherwise with
        // getSourceName(), which subclasses may override.
        new WordShareListener(context, wordTextView, presenter.getTitle().trim(), myZoneMode ? "MyZoneQuiz" : getSourceName()).attachListeners();

		contentText.setOnClickListener(pronounceClickListener);


		// The example area is optional in a layout, so its listener is attached only when it
		// exists.
		if (exampleLayout != null) {
			exampleLayout.setOnClickListener(exampleClickListener);
		}
	}

    /**
     * Example area starts hidden here; setExampleExpanded makes it visible again.
     */
    public void updateViews() {

		// set layout visibility state
		if (exampleLayout != null) {
			exampleLayout.setVisibility(View.GONE);
		}
		// set texts
		wordView.setText(this.presenter.getTitle());
		translationView.setText(this.presenter.getAnswerText(!myZoneMode));

        // Replaces the plain title with text styled by the item's part of speech.
        CharSequence styledText = SpannedTextBuilder.buildStyledText(context, presenter.getTitle(), presenter.item.PartOfSpeech);
        wordView.setText(styledText);

		// set sound icon visibility state
		boolean soundExists = !this.presenter.getSoundUrl().equals("");

		// An empty sound URL hides the pronounce control and loading bar (GONE) and makes the
		// control unclickable; otherwise the bar is INVISIBLE and keeps its space.
		contentText.setVisibility(soundExists ? View.VISIBLE : View.GONE);
		loadingBar.setVisibility(soundExists ? View.INVISIBLE : View.GONE);

        if (soundExists)
        {
            // Restores the loading state when the item is already being pronounced, such as after
            // a rebind.
            setLoadingState(this.presenter.item.isInPronunciation());
        }

		contentText.setClickable(soundExists);

		updateFavoriteState();
	}

	/**
	 * Ignores notices whose score differs from this item's MelingoID; toasts and updates the
	 * presenter only on a real change, so a repeated true after isFavorite became true just
	 * redraws the marker.
	 */
	@Override
	public void onSelectionChanged(boolean shouldBeSelected, int score) {
		if (score != this.presenter.quizItem.MelingoID) {
			return;
		}
		
		FavoriteToggler.setFavoriteMarker(shouldBeSelected, favoriteView, context);

		if (this.presenter.quizItem.isFavorite != shouldBeSelected) {
			String toastText = shouldBeSelected ? context.getString(R.string.add_to_favorite_toast) :
				context.getString(R.string.remove_from_favorite_toast);					
			Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
			this.presenter.setFavorite(shouldBeSelected);		
		}
	}
	
	protected void updateFavoriteState() {
        setFavoriteMarked(this.presenter.isPersonalWord());
	}

    /**
     * Picks the marked or unmarked glyph string; invalidate forces a redraw.
     */
    public void setFavoriteMarked(boolean marked) {
        if (marked) {
            favoriteView.setText(context.getResources().getString(R.string.britannica_font_char_favorite_marked));
            favoriteView.setTextColor(context.getResources().getColor(R.color.btn_favorite_selected_color));
        }
        else {
            favoriteView.setText(context.getResources().getString(R.string.britannica_font_char_favorite_unmarked));
            favoriteView.setTextColor(context.getResources().getColor(R.color.btn_favorite_selected_color));
        }

        favoriteView.invalidate();
    }

	/**
	 * Tells the presenter the card is shown before refreshing texts and the favorite marker.
	 */
	@Override
	public void onFinished() {
		this.presenter.onShown();
		updateViews();
		setFavoriteMarked(this.presenter.isPersonalWord());
	}

	@Override
	public void onCleared() {
		this.presenter.onHidden();	
	}
	
	/**
	 * Shows the no-internet favorite message as an error dialog.
	 */
	@Override
	public void clear() {
		ErrorDialog.showError(context, context.getString(R.string.add_to_favorite_no_internet_message));
	}
	
	protected View.OnClickListener exampleClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			presenter.toggleTranslation();		
		}		
	};

    /**
     * Plays the item's sound, passing null as the argument.
     */
    protected View.OnClickListener pronounceClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			presenter.playSound(null);
		}
	};

    /**
     * The analytics action comes from isFavorite before any change. Guests get a login dialog
     * carrying the item's MelingoID and title; logged-in users bump the click counter and toggle
     * through the presenter.
     */
    protected View.OnClickListener favoriteClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String action = presenter.quizItem.isFavorite?
					UiActions.removeFromFavoriteClick : UiActions.addToFavoriteClick;
			AnalyticsTracker.sendEvent(getSourceName(), action, action + " - " +
					presenter.quizItem.Title);
    		if (!AppState.getInstance().getUserDetails().isLoggedInUser()){
	    		final Intent intent = new Intent(context, LoginDialogActivity.class);
	            intent.putExtra("LOGIN_POPUP_INTENT_AFTER_FAVORITE_CLICK_MELINGOID", Integer.valueOf(presenter.quizItem.MelingoID));
	            intent.putExtra("LOGIN_POPUP_INTENT_AFTER_FAVORITE_CLICK_TRANSLATEDWORDTITLE", presenter.quizItem.Title);
                intent.putExtra("LOGIN_POPUP_INTENT_HEADER_TEXT", context.getResources().getString(R.string.login_popup_favorite_click_header));
                if (fragment != null) {
                    Utilities.startLoginDialogForFragment(fragment, context, intent);
                } else {
                    Utilities.startLoginDialog(context, intent);
                }

	            // Nothing was toggled on the guest path, so the marker is shown unmarked.
	            setFavoriteMarked(false);
    		}
    		else {
                SharedPrefsHelper.incrementFavoriteClickCounter();
    			presenter.toggleFavorite();
    		}
		}
	};


	/**
	 * No-op without an example area; otherwise shows it and picks the label and icon for the
	 * expanded or collapsed state.
	 */
	public void setExampleExpanded(boolean isExpanded) {
		if (exampleLayout == null) {
			return;
		}

		exampleLayout.setVisibility(View.VISIBLE);

		if (isExpanded) {
			expandLabel.setText(R.string.example_sentences_less);
			expandIcon.setText(R.string.britannica_font_collapse);
		}
		else {
			expandLabel.setText(R.string.example_sentences_expand);			
			expandIcon.setText(R.string.britannica_font_expand);
		}		
	}
	
	public void setTranslation(String translation) {
		translationView.setText(translation);
	}

    /**
     * Source name for analytics and word sharing; subclasses override it to report a different
     * screen.
     */
    protected String getSourceName() {
        return "Vocabulary Builder";
    }
}
