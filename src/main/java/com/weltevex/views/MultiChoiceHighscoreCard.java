/*
 * Shows a multiple-choice word-list card with its category as subheader and its stored high score,
 * which the constructor fetches once from the shared game results.
 */
package com.weltevex.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elmerel.common.models.MultiChoiceGameResult;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.R;

public class MultiChoiceHighscoreCard extends WordListCard {

    private TextView categoryText;
    private TextView highscoreText;
    private MultiChoiceGameResult gameResult;

    public MultiChoiceHighscoreCard(View rootView, WordListsMetaDataModel metaData, Context context, WordListsMetaDataBinder parent) {

        super(metaData.isLocked, rootView, metaData, context, parent);

        categoryText = (TextView) rootView.findViewById(R.id.card_subheader);
        highscoreText = (TextView) rootView.findViewById(R.id.highscore);

        categoryText.setText(metaData.category_name);

        loadHighScore(metaData);
    }

    private void loadHighScore(WordListsMetaDataModel metaData) {

        // Looked up through the app-wide AppState; the text is the localised high-score label, a
        // space and the score, for example a score of 120 appended after the label.
        gameResult = AppState.getInstance().GamesResults.getResultForList(metaData, true);

        highscoreText.setText(context.getString(R.string.highscore) + " " + gameResult.HighScore);
    }
}
