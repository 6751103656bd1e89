/*
 * Drives a ViewPager of flashcard fragments. A QuizBase loads the items and calls onDataChanged,
 * which picks the adapter, sets the page margin and hands the page listener to the PagerContainer.
 * currentPosition is static, so every instance shares it; the scroll listener, selectPage and
 * refreshAdjacentFragments all write it. Translation mode (0 teaser, 1 title, 2 full) is kept in
 * step across the three radio buttons, the "isTranslationVisible" preference and the cached
 * fragments around the current page. Any method that casts pagerAdapter needs onDataChanged to
 * have run first.
 */
package com.weltevex.views;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.StaggeredAnimator;
import com.elmerel.common.utilities.Utilities;
import com.weltevex.adapters.QuizFragmentPagerAdapter;
import com.weltevex.adapters.QuizFragmentStatePagerAdapter;
import com.weltevex.contracts.DataListener;
import com.weltevex.contracts.PagerAdapterWithFragments;
import com.weltevex.contracts.PagerCallbacks;
import com.weltevex.fragments.FlashCardItemFragment;
import com.weltevex.modules.PagerContainer;
import com.weltevex.quiz2.QuizBase;
import com.elmerel.common.R;

public class FlashCardPagerController implements DataListener {
    /**
     * Static, so the value is shared by every controller instance and outlives any single one.
     */
    public static int currentPosition;
    public ProgressBar progressBar;
    public ViewPager viewPager;
    private PagerCallbacks pagerListener;
    public TextView positionText;
    public RadioButton titleRadio;
    public RadioButton teaserRadio;
    public RadioButton fullRadio;
    public PagerContainer pagerContainer;
    public LinearLayout navigationContainer;
    /**
     * Mode pushed to fragments: 1 title, 0 teaser, 2 full, or -999 if the radio listener fires for
     * a view that is none of the three.
     */
    private int translationVisibility;
    private Handler handler = new Handler();
    /**
     * Page total kept as text so the indicator can build "n/total" without converting the count
     * each time.
     */
    private String totalCount;
    private QuizBase dataProvider;
    private PagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    private Context context;
    /**
     * This listener is not registered on the pager here; onDataChanged assigns it to
     * pagerContainer.superOnPageChangeListener.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            Log.d("onPageSelected", "onPageSelected " + String.valueOf(position));

            // The event category depends on whether the list is private, and the label carries the
            // page, e.g. position 3 gives flashCardSwipe followed by "3".
            AnalyticsTracker.sendEvent(dataProvider.quizList.isPrivateList ? "MyZoneQuiz" : "Vocabulary Builder"
                    , AnalyticsTracker.UiActions.flashCardAction, AnalyticsTracker.UserActions.flashCardSwipe + String.valueOf(position));
            AnalyticsTracker.sendScreenView("FlashcardView");
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            updatePageOffset(position, positionOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

            // The current item is read again on every state change, so the "n/total" text follows
            // a drag as it happens.
            currentPosition = viewPager.getCurrentItem();
            Log.d("onPageScrollStateChanged", String.valueOf(currentPosition));
            updatePageIndicator(currentPosition);

            // Neighbours get the current mode both when a drag starts and when it settles, so a
            // page scrolling into view already shows the right mode.
            if (state == ViewPager.SCROLL_STATE_DRAGGING
                    || state == ViewPager.SCROLL_STATE_IDLE) {
                refreshAdjacentFragments();
            }

            // Only once scrolling settles is the mode applied to the page that is now current.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                FlashCardItemFragment fr = (FlashCardItemFragment) ((PagerAdapterWithFragments) pagerAdapter).getCachedFragment(currentPosition);
                if (fr != null)
                    fr.setPosition(translationVisibility);
            }
        }
    };

    public FlashCardPagerController(QuizListItemsModel dataObject,
                                    FragmentManager fm,
                                    int position,
                                    Context context,
                                    ProgressBar progressBar,
                                    ViewPager viewPager,
                                    TextView positionText,
                                    RadioButton titleRadio,
                                    RadioButton teaserRadio,
                                    RadioButton fullRadio,
                                    PagerContainer pagerContainer,
                                    LinearLayout navigationContainer,
                                    PagerCallbacks pagerListener) {
        fragmentManager = fm;
        // QuizBase gets this controller as its DataListener, so it can call onDataChanged once
        // items load.
        dataProvider = new QuizBase(dataObject, position, context, this);
        this.progressBar = progressBar;
        // The spinner stays visible until onDataChanged hides it.
        this.progressBar.setVisibility(View.VISIBLE);
        this.viewPager = viewPager;
        this.pagerListener = pagerListener;
        this.positionText = positionText;
        this.titleRadio = titleRadio;
        this.teaserRadio = teaserRadio;
        this.fullRadio = fullRadio;
        this.context = context;
        this.pagerContainer = pagerContainer;
        this.navigationContainer = navigationContainer;
        // The radios show the stored mode before any data arrives.
        refreshRadioButtons();
        // dirty means the data is already available, so the pager is set up at once instead of
        // waiting for the callback.
        if (dataProvider.dirty)
            onDataChanged();

        expandTouchArea(fullRadio);
        expandTouchArea(teaserRadio);
        expandTouchArea(titleRadio);
    }

    private void expandTouchArea(final RadioButton button)
    {
        final RadioButton _btn = button;

        // Posted so that getHitRect runs after layout, when the button has real bounds.
        button.post(new Runnable()
        {
            @Override
            public void run()
            {
                Rect r = new Rect();
                _btn.getHitRect(r);

                // The hit rectangle grows by 30dp on every side; at density 2 that is 60px, so a
                // 48x48 button gets a 168x168 touch area, and the float is truncated back to int
                // by the compound assignments.
                float extraPixels = Utilities.dpToPx(context, 30);
                r.right += extraPixels;
                r.bottom += extraPixels;

                // Set touch padding here
                r.left -= extraPixels;
                r.top -= extraPixels;

                TouchDelegate td = new TouchDelegate(r, _btn);

                // A View holds one TouchDelegate, so each call replaces the one its parent had
                // before.
                if (View.class.isInstance(_btn.getParent()))
                {
                    ((View) _btn.getParent()).setTouchDelegate(td);
                }
            }
        });
    }

    private void updatePageOffset(int position, float offset) {
        PagerAdapterWithFragments adapter = (PagerAdapterWithFragments) pagerAdapter;
        // Scale the current fragment down and its neighbours up as the page scrolls
        FlashCardItemFragment fr = (FlashCardItemFragment) adapter.getCachedFragment(position);
        if (fr != null)
            fr.setScale(1 - offset);
        // Example: position 2 with offset 0.25 scales page 2 to 0.75 and pages 3 and 1 to 0.25.
        fr = (FlashCardItemFragment) adapter.getCachedFragment(position + 1);
        if (fr != null)
            fr.setScale(offset);
        // Page 0 has no previous page, so that lookup is skipped.
        if (position > 0) {
            fr = (FlashCardItemFragment) adapter.getCachedFragment(position - 1);
            if (fr != null)
                fr.setScale(offset);
        }
    }


    @Override
    public void onDataChanged() {
        totalCount = String.valueOf(dataProvider.itemCount);

        // Lists with more than one item use the state-saving adapter and the rest use the plain
        // one; both are later cast to PagerAdapterWithFragments.
        if (dataProvider.itemCount > 1)
            pagerAdapter = new QuizFragmentStatePagerAdapter(fragmentManager, dataProvider);
        else
            pagerAdapter = new QuizFragmentPagerAdapter(fragmentManager, dataProvider);

        progressBar.setVisibility(View.GONE);

        // The radio click handlers are attached only once there is an adapter for them to act on.
        teaserRadio.setOnClickListener(translationRadioListener);
        titleRadio.setOnClickListener(translationRadioListener);
        fullRadio.setOnClickListener(translationRadioListener);
        // Posted so that getWidth is known; e.g. padding 40 and width 400 gives 40/2 -
        // (400-80)*0.1 = 20 - 32 = -12, a negative margin that pulls neighbouring pages toward the
        // current one.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                final int padding = viewPager.getPaddingLeft();
                final float pageMargin = padding / 2 + -(viewPager.getWidth() - padding * 2) * 0.1f;
                viewPager.setPageMargin((int) pageMargin);
            }
        });
        // Keeps up to four pages on each side alive, so getCachedFragment can find the neighbours
        // that updatePageOffset and refreshAdjacentFragments touch.
        viewPager.setOffscreenPageLimit(4); //adjacent fragments
        // With clipping off, the neighbouring pages are drawn inside the pager's padding.
        viewPager.setClipToPadding(false);
        pagerContainer.superOnPageChangeListener = pageChangeListener;
        viewPager.setAdapter(pagerAdapter);
        // Each new adapter starts on the first page; restoreState or selectPage moves it
        // afterwards.
        currentPosition = 0;
        updatePageIndicator(currentPosition);
    }

    public void updatePageIndicator(int position) {
        FlashCardItemFragment fr = (FlashCardItemFragment) ((PagerAdapterWithFragments) pagerAdapter).getCachedFragment(position);
        if (fr != null) //the fragment may still not be attached to the viewpager
            translationVisibility = SharedPrefsHelper.getInt("isTranslationVisible", 1);

        // Example: position 0 with 12 items shows "1/12".
        String text = String.valueOf(position + 1) + "/" + totalCount;
        positionText.setText(text);
    }

    private View.OnClickListener translationRadioListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // If the clicked view matches none of the three radios, -999 stays and is the value
            // stored.
            translationVisibility = -999;

            titleRadio.setChecked(false);
            teaserRadio.setChecked(false);
            fullRadio.setChecked(false);
            if (v.equals(titleRadio)) {
                translationVisibility = 1;
                titleRadio.setChecked(true);
            } else if (v.equals(teaserRadio)) {
                translationVisibility = 0;
                teaserRadio.setChecked(true);
            } else if (v.equals(fullRadio)) {
                translationVisibility = 2;
                fullRadio.setChecked(true);
            }
            // Stored so that fragments created later, and FlashCardView.updateViews, read the same
            // mode.
            SharedPrefsHelper.putInt("isTranslationVisible", translationVisibility);

            FlashCardItemFragment fragment = (FlashCardItemFragment) getCurrentFragment();
            if (fragment != null)
                fragment.setPosition(translationVisibility);

            // Neighbours are updated as well as the current card, so swiping shows the new mode
            // straight away.
            refreshAdjacentFragments();
        }
    };

    public void resume() {
        dataProvider.onResume();

        // Replays the pager's slide-in from the bottom edge each time the screen resumes.
        StaggeredAnimator staggeredAnimator = new StaggeredAnimator(0, 500, 50, pagerContainer);
        staggeredAnimator.setInterpolator(R.anim.my_overshoot_interpolator);
        staggeredAnimator.addView(viewPager, StaggeredAnimator.AnimationEdge.Bottom);
        staggeredAnimator.start();

        // Null until the adapter has built the fragment for currentPosition.
        Fragment fr = getCurrentFragment();
        if (fr == null) return;
        fr.onResume();
    }

    public void pause() {
        dataProvider.onPause();
    }

    public void selectPage(int currentItem, boolean smooth) {
        // -999 is the "no page" value, and it leaves everything unchanged.
        if (currentItem != -999) {
            viewPager.setCurrentItem(currentItem, smooth);
            currentPosition = currentItem;
            // On an instant jump the current page is forced to full scale and its neighbours to
            // zero, as for a settled offset of 0.
            if (!smooth)
                updatePageOffset(currentPosition, 0);

            refreshRadioButtons();
            updatePageIndicator(currentItem);
        }
    }

    public void selectPageById(int melingoId, boolean smooth) {
        // The id must be present in MelingoIdToIndexMap; the index it gives is then checked
        // against the size of the item list.
        int indexId = dataProvider.quizList.MelingoIdToIndexMap.get(melingoId);
        if (indexId < dataProvider.quizList.ListDictionaryItem.size()) {
            selectPage(indexId, smooth);
        }
    }

    protected void refreshRadioButtons() {
        titleRadio.setChecked(false);
        teaserRadio.setChecked(false);
        fullRadio.setChecked(false);
        // On first use, title mode (1) is written as the default.
        if (!SharedPrefsHelper.contains("isTranslationVisible")) {
            translationVisibility = 1;
            SharedPrefsHelper.putInt("isTranslationVisible", translationVisibility);
        } else
            translationVisibility = SharedPrefsHelper.getIntOrSentinel("isTranslationVisible");
        // A stored value other than 0, 1 or 2 leaves all three radios unchecked.
        switch (translationVisibility) {
            case 1:
                titleRadio.setChecked(true);
                break;
            case 0:
                teaserRadio.setChecked(true);
                break;
            case 2:
                fullRadio.setChecked(true);
                break;
        }
        titleRadio.invalidate();
        teaserRadio.invalidate();
        fullRadio.invalidate();
    }

    public Fragment getCurrentFragment() {
        // May return null if that page's fragment is not cached.
        return ((PagerAdapterWithFragments) pagerAdapter).getCachedFragment(currentPosition);
    }

    public int getPageCount() {
        return dataProvider.itemCount;
    }

    public void saveState(Bundle data) {
        // restoreState reads this key back and jumps to the page without animation.
        data.putInt("currentPosition", currentPosition);
    }

    public void restoreState(Bundle data) {
        selectPage(data.getInt("currentPosition"), false);
    }

    protected void refreshAdjacentFragments() {
        // Position is synced with the pager first, because callers can run before the scroll
        // listener has updated it.
        currentPosition = viewPager.getCurrentItem();

        PagerAdapterWithFragments adapter = (PagerAdapterWithFragments) pagerAdapter;
        // Only the pages on either side are refreshed here; callers handle the current page
        // themselves.
        FlashCardItemFragment fr = (FlashCardItemFragment) adapter.getCachedFragment(currentPosition + 1);
        if (fr != null)
            //this isn't encountered if the nextfragment isn't ready yet
            fr.setPosition(translationVisibility);
        if (currentPosition > 0) {
            fr = (FlashCardItemFragment) adapter.getCachedFragment(currentPosition - 1);
            if (fr != null)
                fr.setPosition(translationVisibility);
        }
    }
}
