/*
 * Hosts the flash-card screen inside a QuizTabActivity. onCreateView inflates the layout and
 * collects the progress bar, pager, index label, three display-mode radio buttons and two
 * containers. It hands all of them, with the activity's list model, to a FlashCardPagerController.
 * After that the fragment only forwards work to the controller: page selection by position or by
 * item id, pause and resume with the lifecycle, and state save and restore through the Bundle. The
 * host must be both a QuizTabActivity and a BaseActivity, because both casts are unchecked;
 * implementing PagerCallbacks is optional.
 */
package com.weltevex.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.BaseFragment;
import com.weltevex.activities.QuizTabActivity;
import com.weltevex.contracts.PagerCallbacks;
import com.weltevex.modules.PagerContainer;
import com.elmerel.common.R;
import com.weltevex.views.FlashCardPagerController;

public class FlashCardFragment extends BaseFragment {

    /**
     * Assigned in onCreateView. onPause and onResume check it for null, but setItemVisibility,
     * setSelectedItem, getCurrentPosition and onSaveInstanceState call it directly, so they need
     * the view to have been created first.
     */
    FlashCardPagerController flashCardPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.flash_card_activity, container, false);

        ProgressBar _progressBar = (ProgressBar) view.findViewById(R.id.myProgressBar);

        ViewPager _flashCardPager = (ViewPager) view.findViewById(R.id.flashCardPager);

        TextView _indexTextView = (TextView) view.findViewById(R.id.txtItemIndex);
        RadioButton _showEnRadioButton = (RadioButton) view.findViewById(R.id.btnShowEn);
        RadioButton _showTranslationRadioButton = (RadioButton) view.findViewById(R.id.btnShowTranslation);
        RadioButton _showAllRadioButton = (RadioButton) view.findViewById(R.id.btnShowAll);

        PagerContainer _pagerContainer = (PagerContainer) view.findViewById(R.id.flashCardPagerContainer);

        LinearLayout _flashCardBoardContainer = (LinearLayout) view.findViewById(R.id.flashCardBoardContainer);

        // Stays null when the activity does not implement PagerCallbacks, and the controller then
        // receives null.
        PagerCallbacks pagerCallbacks = null;
        if (getActivity() instanceof PagerCallbacks)
            pagerCallbacks = (PagerCallbacks) getActivity();

        // Unchecked cast: a host activity that is not a QuizTabActivity throws ClassCastException
        // here.
        QuizListItemsModel activityTitles = ((QuizTabActivity) this.getActivity()).buildActivityTitles();
        // A new controller is built on every view creation and replaces any earlier one held in
        // the field.
        this.flashCardPresenter = new FlashCardPagerController(activityTitles, this.getActivity().getSupportFragmentManager(), -999,
                getActivity(), _progressBar, _flashCardPager, _indexTextView, _showEnRadioButton,
                _showTranslationRadioButton, _showAllRadioButton, _pagerContainer, _flashCardBoardContainer, pagerCallbacks);

        // Restore only after the controller exists, because restoreState writes into it. A fresh
        // launch has a null bundle and skips this.
        if (savedInstanceState != null) {
            this.flashCardPresenter.restoreState(savedInstanceState);
        }

        return view;
    }

    @Override
    protected void onLoginChanged() {
    }

    @Override
    protected void onRefreshRequested() {

    }


    public void setItemVisibility(int position, boolean isVisible) {
        // Passes the position and visibility flag straight to the controller's selectPage.
        flashCardPresenter.selectPage(position, isVisible);
    }

    public void setSelectedItem(int itemId, boolean itemVisible) {
        // Same as setItemVisibility, but the page is identified by its item id instead of its
        // position.
        flashCardPresenter.selectPageById(itemId, itemVisible);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (flashCardPresenter != null)
            flashCardPresenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivity) getActivity()).setAnalyticsAction(AnalyticsTracker.UiActions.flashCardAction);
        if (flashCardPresenter != null)
            flashCardPresenter.resume();
    }

    public int getCurrentPosition() {
        return flashCardPresenter.getPageCount();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the controller's state into the bundle that onCreateView later receives as
        // savedInstanceState and passes to restoreState.
        flashCardPresenter.saveState(outState);
    }
}
