/*
 * Hosts the multiple-choice quiz tab. It inflates the layout and passes the start button,
 * container, drawer toggle, pager callbacks and ad manager to a QuizController, which runs the
 * quiz. The fragment forwards lifecycle events (resume, pause, hidden changes, login changes,
 * stop, destroy) and the QuizListView calls to that controller. It saves and restores the
 * controller's state through the instance bundle. Which controller constructor is used depends on
 * whether the launching intent carries the teaser key. onCreate also records its creation time in
 * shared preferences and reports to analytics the whole hours since the previous creation.
 */
package com.weltevex.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.BaseFragment;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.weltevex.activities.QuizTabActivity;
import com.weltevex.contracts.PagerCallbacks;
import com.weltevex.contracts.QuizListView;
import com.elmerel.common.R;
import com.weltevex.views.QuizController;

import java.util.ArrayList;

public class MultipleChoiceFragment extends BaseFragment implements QuizListView {

    /**
     * Built in onCreateView. refreshList, showProgress, hideProgress, onSaveInstanceState,
     * getPendingTasks and isAnswered use it without a null check.
     */
    QuizController quizView;
    /**
     * Set by onHiddenChanged and passed to the controller the next time one is built, so a new
     * view starts with the last known hidden state.
     */
    boolean isHiddenState = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        long pref_time = SharedPrefsHelper.getLong("LAST_MC_FRAGMENT_ON_CREATE_TIME", 0);
        long current_time = System.currentTimeMillis();
        // A stored value of 0 means no earlier creation has been recorded, so nothing is reported
        // on the first run.
        if (pref_time > 0) {

            // Integer division truncates to whole hours: 5,400,000 ms gives 5400 s, then 90 min,
            // then 1 hour. Anything under 3,600,000 ms gives 0, and no event is sent.
            long elapsed = (current_time - pref_time) / 1000 / 60 / 60;
            if (elapsed >= 1)
                AnalyticsTracker.sendEvent("Measurments", AnalyticsTracker.UiActions.multiChoiceAction, "OnCreateDiff", elapsed);
        }
        // Stored after the comparison, so the next creation measures from this one.
        SharedPrefsHelper.putLong("LAST_MC_FRAGMENT_ON_CREATE_TIME", current_time);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.multichoice_fragment, container, false);

        getActivity().getIntent().getExtras();
        // Only the presence of the key is checked, not its value.
        boolean calledFromTeaser = this.getActivity().getIntent().getExtras().containsKey("EXTREA_CALLED_FROM_TEASER");
        Button startButton = (Button) view.findViewById(R.id.btnStart);
        LinearLayout quizTabsContainer = (LinearLayout) view.findViewById(R.id.multichoice_fragment);

        PagerCallbacks pagerCallbacks = null;
        if (getActivity() instanceof PagerCallbacks)
            pagerCallbacks = (PagerCallbacks) getActivity();

        // The controller from an earlier view is detached before being replaced, so it does not
        // keep running next to the new one.
        if (quizView != null) {
            quizView.onDetach();
        }
        // A normal launch builds the controller from the list metadata and the current hidden
        // state. A teaser launch uses another constructor without list metadata and passes true
        // instead of false in the flag after the restore flag. Both receive whether state is being
        // restored.
        if (!calledFromTeaser) {
            QuizListItemsModel activityTitles = ((QuizTabActivity) this.getActivity()).buildActivityTitles();
            quizView = new QuizController(getActivity().getSupportFragmentManager(), ((QuizTabActivity) this.getActivity()).toggleDrawer(),
                    activityTitles.ListsMetaData, -999,
                    getActivity(), startButton, quizTabsContainer,
                    pagerCallbacks, isHiddenState, savedInstanceState != null, false, ((BaseActivity) getActivity()).adManager);


        } else
            quizView = new QuizController(getActivity().getSupportFragmentManager(), -999,
                    getActivity(), startButton, quizTabsContainer,
                    ((QuizTabActivity) this.getActivity()).toggleDrawer(), pagerCallbacks, savedInstanceState != null, true, ((BaseActivity) getActivity()).adManager);

        // Runs after construction so the restored values land in the new controller.
        if (savedInstanceState != null)
            quizView.restoreState(savedInstanceState);

        return view;
    }

    @Override
    public void onResume() {
        ((BaseActivity) getActivity()).setAnalyticsAction(AnalyticsTracker.UiActions.multiChoiceAction);
        if (this.quizView != null)
            quizView.resumeAfterLogin();
        super.onResume();
        // The shadow view is looked up in the activity's layout. If it is absent, the activity's
        // own bringShadowToFront is used instead.
        View bar = getActivity().findViewById(R.id.shadow);
        if (bar != null) {
            bar.bringToFront();
        } else {
            ((BaseActivity) getActivity()).bringShadowToFront();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (quizView != null) {
            quizView.pauseQuiz();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Recorded even when no controller exists yet, so the next onCreateView can pass it on.
        this.isHiddenState = hidden;
        if (quizView != null) {
            quizView.retryAccessCheck(hidden);
        }
    }

    @Override
    public void onStop() {
        if (this.quizView != null)
            quizView.hasPendingState();
        super.onStop();
    }

    @Override
    public void refreshList() {
        quizView.refreshList();
    }

    @Override
    public void showProgress() {
        quizView.onStart();
    }

    @Override
    public void hideProgress() {
        quizView.hideProgress();
    }

    @Override
    public boolean isListShown() {
        // Answered by the host activity, which must implement QuizListView or the cast throws.
        return ((QuizListView) this.getActivity()).isListShown();
    }

    @Override
    public void showList(QuizListItemsModel listItemsModel) {

    }

    public void reloadQuiz() {
        if (this.quizView != null)
            quizView.resumeFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes into the bundle that onCreateView later passes to restoreState. This needs
        // quizView to exist.
        this.quizView.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public ArrayList<Runnable> getPendingTasks() {
        // Starts from the base fragment's pending tasks and appends the controller's callbacks, so
        // callers get both in one list.
        ArrayList<Runnable> pendingCallbackts = super.getPendingTasks();
        pendingCallbackts.addAll(quizView.getPendingCallbacks());
        return pendingCallbackts;
    }

    public boolean isAnswered() {
        return quizView.confirmExit();
    }

    @Override
    protected void onLoginChanged() {
        if (quizView != null) {
            // A login change is passed to the controller as onPause.
            this.quizView.onPause();
        }
    }


    @Override
    public void onDestroy() {
        // Detaches on destroy, matching the detach onCreateView performs before replacing a
        // controller.
        if (this.quizView != null)
            quizView.onDetach();
        super.onDestroy();
    }

    @Override
    protected void onRefreshRequested() {
    }
}
