/*
 * Shows one pager page's quiz list in a ListView, with a QuizBase presenter that holds the list
 * data and calls back through DataListener. animateIn resumes the presenter, builds the adapter at
 * once if data is already dirty and no adapter exists yet, then runs a staggered entry animation;
 * onDetach pauses the presenter. Each data change creates a new QuizListAdapter. It is set on the
 * list directly, or, when ads are shown, wrapped in a native-ad adapter, with a scroll listener
 * that reports the visible range back to the list adapter. release frees the ad provider if one
 * was made.
 */
package com.weltevex.views;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.ListView;

import com.elmerel.common.ads.NativeAdProvider;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.modules.StaggeredAnimator;
import com.elmerel.common.utilities.Utilities;
import com.weltevex.adapters.QuizListAdapter;
import com.weltevex.contracts.DataListener;
import com.weltevex.contracts.PagerCallbacks;
import com.weltevex.fragments.WordListFragment;
import com.elmerel.common.R;
import com.weltevex.quiz2.QuizBase;
import com.mopub.nativeads.MoPubAdAdapter;

import java.util.ArrayList;

public class WordListView implements DataListener {
    private QuizBase itemPresenter;
    private ListView listView;
    private Context context;
    private QuizListAdapter listAdapter;
    private MoPubAdAdapter adAdapter;
    private PagerCallbacks callback;
    private WordListFragment animationTarget;
    private int index;

    private NativeAdProvider adHelper;


    public WordListView(QuizListItemsModel quizList, ListView listView, Context context, int pagerItemNumber, PagerCallbacks callback) {
        this.listView = listView;
        this.context = context;
        this.index = pagerItemNumber;
        // Passing this as the listener routes the presenter's data callbacks into onDataChanged
        // below.
        this.itemPresenter = new QuizBase(quizList, pagerItemNumber, context, this);
        this.callback = callback;
        this.animationTarget = null;

    }

    public WordListView(QuizListItemsModel quizList, ListView listView, Context context, WordListFragment animationTarget, int pagerItemNumber, PagerCallbacks callback) {
        this(quizList, listView, context, pagerItemNumber, callback);
        // Only this constructor sets an animation target. animateIn reads its root view, and
        // onDataChanged passes it to the adapter.
        this.animationTarget = animationTarget;
    }

    /**
     * onResume may mark the data dirty. If no adapter exists yet, onDataChanged builds it here
     * rather than waiting for a callback.
     */
    public void animateIn() {

        itemPresenter.onResume();
        if (listAdapter == null) {
            if (itemPresenter.dirty) {
                onDataChanged();
            }
        }

        StaggeredAnimator anim = new StaggeredAnimator(0, 500, 200, animationTarget.getView());
        // The list enters from the bottom edge, using the overshoot interpolator set on the next
        // line.
        anim.addView(listView, StaggeredAnimator.AnimationEdge.Bottom);
        anim.setInterpolator(R.anim.my_overshoot_interpolator);
        anim.start();
    }

    public void onDetach() {
        itemPresenter.onPause();
    }


    @Override
    public void onDataChanged() {
        //##### now that models users the data, let's bind "View" items and click listeners and what not

        Log.d("oNewIntent", "onLoad: " + itemPresenter.quizList.ID);


        if (animationTarget != null) {
            // Each call replaces the adapter with a fresh one built from the presenter's current
            // list, then rebinds it to the ListView.
            listAdapter = new QuizListAdapter(context, R.layout.translation_from_english_results_list_item, itemPresenter.quizList, animationTarget);
        } else {
            listAdapter = new QuizListAdapter(context, R.layout.translation_from_english_results_list_item, itemPresenter.quizList);
        }
        bindAdapter();

    }


    private void bindAdapter() {
        if (!Utilities.shouldShowAds()) {
            listView.setAdapter(listAdapter);


        } else {


            UiEnums.ImageLayout layout;
            // Private lists, or a config with image ads turned off, get the layout without a main
            // image.
            if (!itemPresenter.quizList.ListsMetaData.isPrivateList() && AppConfig.showWordListFacebookAdWithImage) {
                layout = UiEnums.ImageLayout.WITH_MAIN_IMAGE_WITH_SIDE_PADDING;
            } else {
                layout = UiEnums.ImageLayout.WITHOUT_MAIN_IMAGE;
            }
            adHelper = new NativeAdProvider(layout);
            // The ad adapter wraps listAdapter and becomes the ListView's adapter, so list items
            // are served through it with ads placed among them. The context must be an Activity
            // for this cast.
            adAdapter = adHelper.attachAdapter((Activity) this.context, listView, listAdapter);
            listView.setAdapter(adAdapter);


            // QuizListAdapter is passed as the VisibleRangeListener, so it receives the range
            // reports.
            VisibleRangeScrollListener scrollListener = new VisibleRangeScrollListener(listAdapter);

            listView.setOnScrollListener(scrollListener);
            adHelper.startLoading(BritannicaAppliction.getInstance().serverSettings.Config_native_mopub_wordlist);

        }
    }

    /**
     * Reports the first and last visible positions to a listener. Until the first scroll-state
     * change, every onScroll call is reported, which covers the first layout. After that, a report
     * is sent only when scrolling goes idle and the range differs from the last one stored. For
     * example, settling at 3..9 after 3..9 was stored sends nothing, while settling at 4..10 sends
     * a report.
     */
    public static class VisibleRangeScrollListener implements AbsListView.OnScrollListener {
        public interface VisibleRangeListener {
            void onVisibleRangeChanged(AbsListView v,int first, int last);
        }

        VisibleRangeListener listener;
        boolean reportEnabled = true;//every scroll is reported until the first scroll state change


        int firstVisible, lastVisible;

        public VisibleRangeScrollListener(VisibleRangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            reportEnabled = false;//from now on report only when scrolling stops
            if (scrollState == SCROLL_STATE_IDLE) {
                int first = view.getFirstVisiblePosition();
                int last = view.getLastVisiblePosition();
                // The range is stored after every idle state, even when it did not change, so the
                // next comparison is always against the latest idle range.
                if (first != firstVisible || last != lastVisible) {
                    listener.onVisibleRangeChanged(view,first, last);
                }
                firstVisible = first;
                lastVisible = last;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (reportEnabled) {
                firstVisible = view.getFirstVisiblePosition();
                lastVisible = view.getLastVisiblePosition();
                listener.onVisibleRangeChanged(view,firstVisible, lastVisible);
            }
        }
    }


    /**
     * listAdapter stays null until onDataChanged runs, so calling this earlier throws
     * NullPointerException. When ads are shown, only the inner adapter is notified here.
     */
    public void refresh() {
        Log.d("WordListView", "onViewActivityResult: Refreshing word list on screen");
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Notifies whichever adapter is set on the ListView: the ad wrapper when ads are shown,
     * otherwise the list adapter.
     */
    public void notifyDataChanged() {
        if (adAdapter != null) {
            adAdapter.notifyDataSetChanged();
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }


    public void release() {
        // adHelper exists only if ads were bound, so there is nothing to release when ads were
        // off.
        if (adHelper != null)
            adHelper.release();
    }

    /**
     * Always returns null, so callers must check for null rather than expect an empty list.
     */
    public ArrayList<Runnable> getPendingTasks() {
        return null;

    }
}
