/*
 * Shows the word card of the spelling game by adapting an image-game model into the quiz item
 * view. The constructor copies the word, part of speech, pronunciation file and full translation
 * into a new QuizItemModel, passing the model's id for both id arguments and an empty list for one
 * collection. bindViews must then be called to attach the base class's view fields from the
 * layout, refresh them and start a delayed shake of the favourite icon.
 */
package com.weltevex.views;

import com.elmerel.common.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elmerel.common.models.ImageGameModel;
import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.models.SpecialCharsTextView;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.utilities.Utilities;

import java.util.ArrayList;
import java.util.Arrays;

public class SpellingGameView extends QuizItemView {

    private final ImageGameModel model;
    private final View view;

    public SpellingGameView(Context context, ImageGameModel model, View view) {
        super(context, new QuizItemModel(model.MelingoId, model.MelingoId, null, null, model.Pos, null, model.PronunciationFile, model.Word,
                Arrays.asList(model.TranslationFull), false, null, new ArrayList(), null, null, null, null, null, 0), false);
        this.view = view;
        this.model = model;
        // Set here as well as in bindViews, so the translation view is available before bindViews
        // runs.
        this.translationView = (TextView)view.findViewById(R.id.txtOutputMeaningsNonEnglish);
    }

    private class FullTranslationListener implements View.OnClickListener {

        private final String word;

        public FullTranslationListener(String word) {
            this.word = word;
        }

        @Override
        public void onClick(View v) {
            // The dictionary screen is looked up by class name and opened as a search, with the
            // word passed both as the query extra and through the shared AppState field, which is
            // written before the activity starts.
            Intent i = Utilities.getIntentForClassName(context, "com.elmerel.dictionary.activities.DictionaryActivity", true);
            i.setAction(Intent.ACTION_SEARCH);
            i.putExtra("WITH_INTERSTITAL_AD_INTENT_EXTRA", false);
            i.putExtra("caller", "image_game");
            AppState.getInstance().currentDictionrySearch = word;
            context.startActivity(i.putExtra("query", word));

            AnalyticsTracker.sendEvent("SpellingGame", "FullTranslationClick", model.Word);
        }
    }

    public void bindViews() {
        this.favoriteView = (SpecialCharsTextView)view.findViewById(R.id.viewIsFavorite);
        this.wordTextView = (SpecialCharsTextView)view.findViewById(R.id.shareIcon);
        this.wordView = (TextView)view.findViewById(R.id.txtInputMeaning);
        this.translationView = (TextView)view.findViewById(R.id.txtOutputMeaningsNonEnglish);
        this.contentText = (SpecialCharsTextView)view.findViewById(R.id.btnSpeaker);
        this.loadingBar = (ProgressBar)view.findViewById(R.id.btnSpeakerProgressBar);

        // The full-translation button searches for the model's word, captured when the listener is
        // created.
        view.findViewById(R.id.image_game_full_translation).setOnClickListener(new FullTranslationListener(model.Word));

        rebind();

        updateViews();

        // The shake starts 400 ms after binding, posted on the favourite view's own message queue.
        favoriteView.postDelayed(new Runnable() {
            @Override
            public void run() {
                favoriteView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
            }
        }, 400);
    }

    @Override
    protected String getSourceName()
    {
        return "SpellingGame";
    }
}
