/*
 * Connects four game-choice buttons inside a parent view to their target screens and analytics
 * action names. The constructor only looks the buttons up. trackClick must be called afterwards
 * with a tag, which gives each button its target, its action and that tag. The play button is set
 * up only when the local language is Hebrew and is hidden otherwise.
 */
package com.weltevex.views;

import android.content.Context;
import android.view.View;

import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.Language;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.R;

public class ChooseGamePanel {

    private final ChooseGameBtn imageGameBtn;
    private final ChooseGameBtn quickQuizBtn;
    private final ChooseGameBtn vocabBtn;
    private final ChooseGameBtn playBtn;

    public ChooseGamePanel(Context context, View parentView) {
        imageGameBtn = (ChooseGameBtn) parentView.findViewById(R.id.choose_game_image_game);
        quickQuizBtn = (ChooseGameBtn) parentView.findViewById(R.id.choose_game_quick_quizes);
        vocabBtn = (ChooseGameBtn) parentView.findViewById(R.id.choose_game_vocab);
        playBtn = (ChooseGameBtn) parentView.findViewById(R.id.choose_game_play);

    }

    public void trackClick(String tag) {
        imageGameBtn.setGame(UiEnums.ActivityTarget.ImageGameActivity, "ImageGameClick", tag);
        quickQuizBtn.setGame(UiEnums.ActivityTarget.QuickQuizesMetaActivity, AnalyticsTracker.UiActions.quickQuizzesClick, tag);
        vocabBtn.setGame(UiEnums.ActivityTarget.WordListMetaDataActivity, "VocabBuilderClick", tag);
        if (AppConfig.localLanguage == Language.Hebrew) {
            playBtn.setGame(UiEnums.ActivityTarget.QuizGameActivtiy, "PlayClick", tag);
        } else {
            // GONE takes the button out of the layout, so it leaves no empty gap.
            playBtn.setVisibility(View.GONE);
        }
    }
}
