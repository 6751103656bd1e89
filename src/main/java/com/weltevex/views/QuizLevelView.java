/*
 * Quiz-level picker that sets the base binder's flags and supplies a WordQuiz loader, the quiz
 * texts and the "quiz" list type.
 */
package com.weltevex.views;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.elmerel.common.games.UiEnums.ActivityTarget;
import com.elmerel.common.R;
import com.weltevex.quiz2.WordQuiz;

public class QuizLevelView extends WordListsMetaDataBinder {
    public QuizLevelView(Context context, ViewGroup rootView, ProgressBar loadingBar, Intent currentIntent) {
        super(context, rootView, loadingBar, false, true, true, currentIntent);
    }

    @Override
    public void reloadMetaData(boolean okToUseProxy) {
        // Sets the source to the multiple-choice activity, then builds and refreshes a WordQuiz
        // loader. okToUseProxy is inverted, so false passes true.
        sourceActivity = ActivityTarget.MultiChoiceActivity;
        metaDataLoader = new WordQuiz(this, this.context, !okToUseProxy);
        metaDataLoader.refresh();
    }

    @Override
    protected String getNoInternetMessage() {
        return context.getString(R.string.quiz_no_internet_message);
    }
    @Override
    public String  getChooseCategoryText() { return context.getString(R.string.quick_quiz_choose_level); }

    @Override
    public String getTitle() {
        // Fixed tag string, not a localized title.
        return "QuizLevelChosen";
    }

    @Override
    protected String getListType() {
        return "quiz";
    }
}
