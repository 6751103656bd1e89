/*
 * Runs a paged tutorial as a DialogFragment in which the next and back buttons and swipe gestures
 * share one page index. Button taps change currentPage and then move the pager. Swipes report the
 * new page through the change listener, which updates currentPage without moving the pager. Pages
 * 0 to 2 are shown; stepping past the last one dismisses the dialog, and the dismissal logs
 * whether the user finished or left early.
 */
package com.elmerel.common.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.adapters.SectionsPagerAdapter;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.utilities.Utilities;

import java.util.Arrays;

public class TutorialDialog extends DialogFragment {
    /**
     * Index of the visible page. It reaches 3 only when next is pressed on the last page.
     */
    private int currentPage = 0;
    private TextView nextButton;
    private TextView backButton;
    private ViewPager pager;
    private View rootView;
    
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        
        @Override
        public void onPageScrollStateChanged(int state) {
        
        }
        
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        
        }
        
        @Override
        public void onPageSelected(int position) {
            // Keeps the index in step with swipes. The pager is already on this page, so it is not
            // moved again.
            currentPage = position;
            updateButtons(false);
        }
    };
    
    /**
     * Both buttons share this listener; the step stored in each view's tag decides the direction.
     */
    View.OnClickListener navClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag holds the page step: 1 for next, -1 for back
            currentPage += (Integer)view.getTag();
            // Page 2 is the last one, so a next tap there ends the tutorial, and dismiss() then
            // logs closeClick because currentPage is 3.
            if (currentPage == 3) {
                dismiss();
                return;
            }
            AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.dictionaryScreen, AnalyticsTracker.UiActions.shareIntoAppDialog,
                (Integer)(view.getTag()) == 1 ? AnalyticsTracker.UserActions.nextClick : AnalyticsTracker.UserActions.backClick);
            // Passing true moves the pager. Its selection callback then calls updateButtons again
            // with the same page, which changes nothing further.
            updateButtons(true);
        }
    };
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is non-null here when the fragment is shown as a dialog. The no-title
        // feature has to be requested before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_tutorial, container);
        getDialog().setContentView(R.layout.dialog_tutorial);
        nextButton = (TextView)rootView.findViewById(R.id.share_tutorial_next);
        backButton = (TextView)rootView.findViewById(R.id.share_tutorial_back);
        nextButton.setOnClickListener(navClickListener);
        backButton.setOnClickListener(navClickListener);
        // Tags are read only when a button is clicked, so setting them after attaching the
        // listener still works.
        nextButton.setTag(1);
        backButton.setTag(-1);
        pager = (ViewPager)rootView.findViewById(R.id.share_tutorial_pager);
        Utilities.RippleHelper.applyRipple(getContext(), Arrays.asList(new View[]{nextButton, backButton}),
            Utilities.RippleHelper.RippleType.BtnWitoutBackground);
        pager.setAdapter(new SectionsPagerAdapter(getChildFragmentManager()));
        pager.addOnPageChangeListener(pageChangeListener);
        return rootView;
    }
    
    private void updateButtons(boolean animate) {
        // On the last page the next button shows the finish label. Back is hidden on the first
        // page, so back taps cannot push the index below 0.
        nextButton.setText(currentPage == 2 ? R.string.share_tutorial_got_it : R.string.share_tutorial_next);
        backButton.setVisibility(currentPage == 0 ? View.GONE : View.VISIBLE);
        if (animate) {
            pager.setCurrentItem(currentPage);
        }
    }
    
    public void showIn(BaseActivity activity) {
        // The fragment is added under the tag "dialog" through a new transaction, and the load
        // event is sent right after the show is requested.
        super.show(activity.getSupportFragmentManager().beginTransaction(), "dialog");
        AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.dictionaryScreen, AnalyticsTracker.UiActions.shareIntoAppDialog, AnalyticsTracker.UserActions.load);
    }
    
    @Override
    public void dismiss() {
        // currentPage is 3 or more only after next on the last page. Any other call to this method
        // is logged as leaving before the last screen.
        AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.dictionaryScreen, AnalyticsTracker.UiActions.shareIntoAppDialog,
            currentPage >= 3 ? AnalyticsTracker.UserActions.closeClick : AnalyticsTracker.UserActions.closeBeforeLastScreen);
        super.dismiss();
    }
}
