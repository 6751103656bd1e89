/*
 * Shows the word list for the host QuizTabActivity. onCreateView wraps the inflated ListView in a
 * WordListView built from the activity's list model, the activity, this fragment and optional
 * PagerCallbacks. Lifecycle events reach that object: resume animates it in, pause detaches it,
 * activity results refresh it, login changes and refresh requests notify it of data changes, and
 * destroy releases it. getPendingTasks merges the base fragment's tasks with the word list's
 * tasks.
 */
package com.weltevex.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.BaseFragment;
import com.weltevex.activities.QuizTabActivity;
import com.weltevex.contracts.PagerCallbacks;
import com.elmerel.common.R;
import com.weltevex.views.WordListView;

import java.util.ArrayList;

public class WordListFragment extends BaseFragment {

    /**
     * Assigned in onCreateView. Most callbacks check it for null, but getPendingTasks does not, so
     * that call needs the view to exist.
     */
    private WordListView wordListAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.word_list_activity, container, false);

        ListView wordsListView = (ListView) view.findViewById(R.id.wordListView);

        PagerCallbacks pagerCallbacks = null;
        if (getActivity() instanceof PagerCallbacks)
            pagerCallbacks = (PagerCallbacks) getActivity();

        QuizListItemsModel activityTitles = ((QuizTabActivity) this.getActivity()).buildActivityTitles();
        // Rebuilt on every view creation, replacing the previous instance.
        this.wordListAdapter = new WordListView(activityTitles, wordsListView, this.getActivity(), this, -999, pagerCallbacks);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        (((BaseActivity) getActivity())).setAnalyticsAction(AnalyticsTracker.UiActions.wordListAction);
        if (this.wordListAdapter != null)
            this.wordListAdapter.animateIn();

        // Requires the activity layout to contain the shadow view; it is raised above the list
        // each time the list resumes.
        View shadow = this.getActivity().findViewById(R.id.shadow);
        shadow.bringToFront();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.wordListAdapter != null) {
            this.wordListAdapter.onDetach();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (this.wordListAdapter != null)
            this.wordListAdapter.refresh();
    }

    public WordListFragment() {
    }

    @Override
    public ArrayList<Runnable> getPendingTasks() {
        ArrayList<Runnable> pendingCallbackts = super.getPendingTasks();
        // Word-list tasks are appended only when that list is non-null. The base tasks are always
        // returned.
        if (wordListAdapter.getPendingTasks() != null)
            pendingCallbackts.addAll(wordListAdapter.getPendingTasks());
        return pendingCallbackts;
    }

    @Override
    protected void onLoginChanged() {
        if (wordListAdapter != null) {
            // Login changes and refresh requests are handled the same way, as a data change on the
            // word list.
            this.wordListAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onDestroy() {
        if (this.wordListAdapter != null)
            this.wordListAdapter.release();
        super.onDestroy();
    }

    @Override
    protected void onRefreshRequested() {
        if (this.wordListAdapter != null)
            this.wordListAdapter.notifyDataChanged();
    }
}
