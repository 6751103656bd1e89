/*
 * Delegates its whole screen to a QuizResultController chosen in the constructor: QuickQuiz for
 * quick-quiz lists, MultiChoiceSummaryController otherwise. The fragment forwards view creation,
 * activity results, resume, pause, activation, start and destroy to that helper, and guards every
 * call against a null helper. The no-arg constructor leaves the helper null, so a fragment built
 * that way returns no view and ignores all forwarded calls.
 */
package com.weltevex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmerel.common.models.QuizListItemsModel;
import com.weltevex.quiz2.MultiChoiceSummaryController;
import com.weltevex.quiz2.QuickQuiz;
import com.weltevex.quiz2.QuizResultController;
import com.weltevex.views.QuizController;

public class QuizFragment extends Fragment {

    private QuizResultController fragmentHelper;
    private long startTime;
    private String quizType;

    public QuizFragment() {

    }

    /**
     * The helper and the quiz label exist only when this constructor is used; recreation through
     * the no-arg constructor rebuilds neither.
     */
    public QuizFragment(Context context, QuizController activityHelper, QuizListItemsModel listItemsModel, int listId) {
        if (listItemsModel.ListsMetaData.isQuickQuizList()) {
            fragmentHelper = new QuickQuiz(context, activityHelper, listItemsModel, listId);
            quizType = "QuickQuiz";
        } else {
            fragmentHelper = new MultiChoiceSummaryController(context, activityHelper, listItemsModel, listId);
            // The label is chosen in order: a private list gives "MyZoneQuiz", otherwise a
            // learn-words list gives "Vocabulary Builder", otherwise "Game".
            quizType = listItemsModel.isPrivateList
                    ? "MyZoneQuiz"
                    :listItemsModel.ListsMetaData.isLearnWordsList()
                    ? "Vocabulary Builder"
                    : "Game";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getActivity().getIntent().getExtras();
        // The list id comes from the intent extra "lstid", or -999 when the key is absent. The
        // intent must carry extras for this lookup.
        int listId = bundle.containsKey("lstid") ? bundle.getInt("lstid") : -999;

        // Returns null when there is no helper, for example after recreation through the no-arg
        // constructor.
        return fragmentHelper != null ? fragmentHelper.createView(inflater, container, listId) : null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragmentHelper != null)
            fragmentHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fragmentHelper != null)
            fragmentHelper.bindResults();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (fragmentHelper != null)
            fragmentHelper.onResume();
    }

    @Override
    public void onStart() {
        // Reset on every start, so it holds the time of the latest start rather than the first.
        startTime = System.currentTimeMillis();
        super.onStart();
    }

    public void setFragmentActive(boolean isActive) {
        if (fragmentHelper != null)
            fragmentHelper.setContentShown(isActive);
    }

    public void startQuiz() {
        if (fragmentHelper != null)
            fragmentHelper.notifyDataChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragmentHelper != null)
            fragmentHelper.releaseAds();
    }
}
