/*
 * Drives a word-list picker screen: it collects list metadata from a QuizListLoader, shows it in a
 * ListView or in a ViewPager with a row of numbered thumbnails, and starts a quiz when a list is
 * picked. Loader responses arrive through the overridden showLists, showLoading and showLevels,
 * which all funnel into onMetaDataLoaded. That method counts them under a lock and rebuilds
 * metaDataList once requestCount reaches the loader's retryCount. A collapsible level selector
 * stores the chosen category in shared preferences under getTitle(). Selecting a list wraps its
 * load in pendingAction so it can be queued again after a failure, and loadCallback turns the
 * loaded items into an Intent and launches the quiz.
 */
package com.weltevex.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.dialogs.ErrorDialog;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.Language;
import com.elmerel.common.models.ListTypeModel;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.ListTypeHelper;
import com.elmerel.common.modules.StaggeredAnimator;
import com.elmerel.common.modules.WordListFactory;
import com.elmerel.common.utilities.Utilities;
import com.weltevex.activities.WordListMetaDataActivity;
import com.weltevex.adapters.LevelListAdapter;
import com.weltevex.adapters.WordListPagerAdapter;
import com.weltevex.adapters.WordListsAdapter;
import com.weltevex.contracts.DataListener;
import com.weltevex.contracts.ListLoadListener;
import com.weltevex.contracts.WordListView;
import com.weltevex.fragments.WordListMetaDataFragment;
import com.elmerel.common.R;
import com.weltevex.quiz2.QuizListLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Binds the word lists UI to events and data responses.
 */
public class WordListsMetaDataBinder implements ListLoadListener, DataListener, WordListView {
    // Views
    public ViewPager viewPager;

    /**
     * Model last passed to selectList; loadCallback compares its ID with the finished task's ID so
     * results for an earlier selection are ignored.
     */
    private WordListsMetaDataModel currentList;
    /**
     * When this is set, bindListOrPager fills this ListView and skips the ViewPager setup
     * entirely.
     */
    public ListView listView;

    public LinearLayout contentLayout;
    protected Context context;
    public ProgressBar progressBar;
    /**
     * Replaced on every reloadMetaData; onMetaDataLoaded reads its retryCount, anyUpdated, lists
     * and remoteLists to decide when and how to rebuild.
     */
    protected QuizListLoader metaDataLoader;

    public List<WordListsMetaDataModel> metaDataList;
    protected boolean showSystemLists, showUserLists;

    /**
     * Guards requestCount and the clear-and-refill of metaDataList in onMetaDataLoaded.
     */
    final Object lock = new Object();
    /**
     * number of received responses. When all listeners respond (or error), the content layout will be displayed
     */
    protected int requestCount = 0;
    /**
     * Set by markRefreshPending and after a list loads successfully; refreshIfPending reloads
     * through the current loader only while it is true.
     */
    protected boolean refreshPending = false;

    protected final int defaultColumns = 2;
    /**
     * While true, onMetaDataLoaded drops every response without touching the views.
     */
    private boolean detached;
    /**
     * Runnable built by selectList; kept after a failed load so Utilities.addPendingRunnable and
     * getPendingTasks can rerun it, and cleared once a load succeeds.
     */
    private Runnable pendingAction;
    /**
     * May carry EXTRA_WORDS_LISTS_META_DATA_CURRENT_LIST, a 1-based list position that
     * bindListOrPager uses as the starting page.
     */
    private Intent launchIntent;
    protected Task currentTask;
    protected ViewGroup levelListContainer;
    protected ListView levelList;
    protected TextView levelSelectorText;
    private TextView arrowText;
    protected View changeCategoryView;
    private WordListPagerAdapter pagerAdapter;
    private View thumbLayout;
    private View thumbNextButton;
    private View thumbPrevButton;
    private ArrayList<CardView> thumbViews;
    private View levelSelector;
    private TextView indexText;

    /**
     * When set to MultiChoiceActivity, selectList uses the default loader and loadCallback passes
     * the items as a parcelable extra instead of through AppState.
     */
    protected UiEnums.ActivityTarget sourceActivity = UiEnums.ActivityTarget.QuizTabActivity;
    /**
     * Slide distance for toggleLevelList; zero until the first global layout has measured the
     * container.
     */
    private int listHeight;
    /**
     * Registered in bindViews and removed in setDetached; records the container height after each
     * layout pass.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            listHeight = levelListContainer.getHeight();
        }
    };
    View.OnClickListener toggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleLevelList(null, 300);
        }
    };
    /**
     * Closes the level list with a zero-length animation, then at its end stores the chosen level
     * under getTitle() and shows progress on the host. The context must be a
     * WordListMetaDataActivity for that cast to hold.
     */
    private AdapterView.OnItemClickListener levelItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            toggleLevelList(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    final String resultType = ListTypeHelper.getListTypeName(position, getListType());
                    // The category at the same position is used only for the analytics label.
                    final String category = ((ListTypeModel) ListTypeHelper.getListTypes().get(getListType())).getSetCategory()[position];
                    // List type "system" is reported under "Vocabulary Builder"; every other type
                    // is reported under "Game".
                    AnalyticsTracker.sendEvent((getListType().equals("system") ? "Vocabulary Builder" : "Game"),
                            "SelectLevel", getListType() + "," + category);
                    SharedPrefsHelper.putString(getTitle(), resultType);
                    ((WordListMetaDataActivity) context).showProgress();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            }, 0);
        }
    };
    /**
     * Index of the first of the four thumbnails scrollThumbsTo keeps visible.
     */
    private int thumbWindowStart = 0;
    /**
     * Each arrow's tag, -1 or +1 from bindThumbs, is the step taken. With the pager on item 3, the
     * next arrow moves it to 4. The target is clamped by Math.max/Math.min between 0 and the list
     * size. The window start is adjusted again by scrollThumbsTo when the page-selected event
     * fires.
     */
    private View.OnClickListener thumbNavListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((BaseActivity) context).trackEvent(AnalyticsTracker.UiActions.selectCategoryArrowClick, (((Integer) v.getTag())==1) ? "forward" : "backward");
            int move = ((Integer) v.getTag());
            thumbWindowStart += move;
            int newPos = Math.max(0, Math.min(metaDataList.size(), viewPager.getCurrentItem() + move));
            viewPager.setCurrentItem(newPos);
        }
    };
    /**
     * Staggered entrance animation for the pager from the bottom edge; bindListOrPager starts it
     * 150 ms after the pager is positioned.
     */
    StaggeredAnimator overshootAnimator;

    /**
     * Positions map directly onto metaDataList because the adapter is built from that same list.
     */
    protected AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
            QuizListLoader.openList(metaDataList.get(position), context, WordListsMetaDataBinder.this);
        }
    };

    /**
     * bindViews runs before the fields below are assigned, so an override of it sees metaDataList
     * and launchIntent still null; the animator needs viewPager, which bindViews looks up.
     */
    public WordListsMetaDataBinder(Context context, ViewGroup rootView, ProgressBar progressBar, boolean showSystemLists, boolean showUserLists, boolean showProgress, Intent launchIntent) {
        bindViews(context, rootView, progressBar, showSystemLists, showUserLists, showProgress);
        this.context = context;
        this.metaDataList = new ArrayList<>();
        this.launchIntent = launchIntent;
        overshootAnimator = new StaggeredAnimator(100, 500, 50, contentLayout);
        overshootAnimator.setInterpolator(R.anim.my_overshoot_interpolator);
        overshootAnimator.addView(viewPager, StaggeredAnimator.AnimationEdge.Bottom);
    }

    /**
     * Looks up every view under rootView except the pager, which comes from the activity window,
     * so the context must be an Activity. The level selector is wired up only when
     * shouldShowLevelSelector allows it.
     */
    protected void bindViews(Context context, ViewGroup rootView, ProgressBar progressBar, boolean showSystemLists, boolean showUserLists, boolean showProgress) {
        this.context = context;
        this.progressBar = progressBar;
        this.indexText = rootView.findViewById(R.id.txtItemIndex);
        this.arrowText = rootView.findViewById(R.id.word_list_meta_data_arrow);
        this.levelListContainer = rootView.findViewById(R.id.metaListLevelListContainer);
        this.levelList = rootView.findViewById(R.id.metaListLevelList);
        this.levelSelectorText = rootView.findViewById(R.id.metaListLevelSelectorTextView);
        this.changeCategoryView = rootView.findViewById(R.id.meta_change_category_text);

        this.levelSelector = rootView.findViewById(R.id.metaListLevelSelector);

        if (shouldShowLevelSelector(showUserLists)) {
            levelSelector.setOnClickListener(toggleClickListener);
            Utilities.RippleHelper.applyRipple(context, levelSelector, Utilities.RippleHelper.RippleType.Card);

            // Keeps listHeight current so the slide distance matches the container's real size.
            levelListContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            setupLevelSelector();
        } else {
            // Layouts without a selector return null here and skip the hiding.
            if (levelSelector != null) {
                levelSelector.setVisibility(View.INVISIBLE);
                levelListContainer.setVisibility(View.GONE);
                rootView.findViewById(R.id.metaListLevelSelectorShadowLine).setVisibility(View.GONE);
            }
        }

        if (showProgress)
            this.progressBar.setVisibility(View.VISIBLE);

        this.showSystemLists = showSystemLists;
        this.showUserLists = showUserLists;
        this.viewPager = ((Activity) this.context).findViewById(R.id.wordListPager);
        this.thumbLayout = rootView.findViewById(R.id.meta_thumb_layout);
        // Thumbnails stay hidden until scrollThumbsTo first places them.
        if (thumbLayout != null)
            thumbLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * With no stored level (index -1), it shows the choose-category prompt, hides the
     * change-category link and opens the list instantly so the user must choose. Otherwise it
     * shows the stored level's name and the link. The adapter receives the same index.
     */
    protected void setupLevelSelector() {
        int index = getSelectedLevelIndex();
        String levelSelection = SharedPrefsHelper.getString(getTitle(), "");
        String resultText = "";
        if (index == -1) {
            resultText = getChooseCategoryText();
            changeCategoryView.setVisibility(View.GONE);
            if (!isLevelListVisible())
                toggleLevelList(null, 0);
        } else {
            resultText = getLevelName(index);
            changeCategoryView.setVisibility(View.VISIBLE);
            if (!isLevelListVisible())
                hideLevelList();
        }
        levelSelectorText.setText(resultText);
        arrowText.setText(R.string.word_list_meta_data_down_arrow);
        levelList.setAdapter(LevelListAdapter.createLevelAdapter(context, getListType(), index));
        levelList.setOnItemClickListener(getLevelItemClickListener());

    }

    public String getChooseCategoryText() {
        return context.getString(R.string.quick_quiz_choose_category);
    }

    /**
     * The name is derived from the stored preference, not from the index argument.
     */
    protected String getLevelName(int index) {
        String levelSelection = SharedPrefsHelper.getString(getTitle(), "");
        return ListTypeHelper.getCategoryTitle(context, levelSelection, getListType());
    }

    /**
     * setupLevelSelector treats a result of -1 as nothing chosen yet.
     */
    protected int getSelectedLevelIndex() {
        String levelSelection = SharedPrefsHelper.getString(getTitle(), "");
        return ListTypeHelper.indexOfListType(levelSelection, getListType());
    }

    protected AdapterView.OnItemClickListener getLevelItemClickListener() {
        return levelItemClickListener;
    }

    /**
     * Null-safe for layouts with no level list.
     */
    protected void hideLevelList() {
        if (levelListContainer == null)
            return;
        levelListContainer.setVisibility(View.INVISIBLE);
        levelList.setVisibility(View.INVISIBLE);
    }

    protected void showLevelList() {
        if (levelListContainer == null)
            return;
        levelListContainer.setVisibility(View.VISIBLE);
        levelList.setVisibility(View.VISIBLE);
    }

    /**
     * Counts only VISIBLE, so INVISIBLE and GONE both read as closed.
     */
    private boolean isLevelListVisible() {
        if (levelListContainer == null)
            return false;
        return levelListContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Makes the container visible first so the slide is seen either way. Opening rotates the arrow
     * 0 to 180 and slides from -listHeight to 0. Closing rotates it back and slides from 0 to
     * -listHeight, hiding the container at the end. With listHeight 400, opening gives joff -400
     * and koff 0. Only onAnimationEnd is forwarded to the caller's listener.
     */
    protected void toggleLevelList(final Animation.AnimationListener listener, int animTime) {
        final boolean wasVisible = isLevelListVisible();
        showLevelList();
        Animation rotate = new RotateAnimation(wasVisible ? 180f : 0, wasVisible ? 0 : 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setFillAfter(true);
        rotate.setDuration(animTime);
        // joff and koff are the start and end Y deltas of the slide.
        int joff = 0;
        int koff = 0;
        if (wasVisible)
            koff = -listHeight;
        else
            joff = -listHeight;
        Animation translate = new TranslateAnimation(0, 0, joff, koff);
        translate.setDuration(animTime);
        // fillAfter holds the end position until the container is hidden or moved again.
        translate.setFillAfter(true);

        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding waits for the end so the slide-out stays visible.
                if (wasVisible)
                    hideLevelList();
                if (listener != null)
                    listener.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        arrowText.startAnimation(rotate);

        levelListContainer.startAnimation(translate);
    }

    public boolean isTaskRunning() {
        if (currentTask != null)
            return currentTask.isRunning();
        return false;
    }

    /**
     * Each call counts as one response. Until the count reaches retryCount, itemsList is appended
     * when system lists are shown. On the final response the list is rebuilt from the loader's
     * lists and remoteLists and sorted. For example, with retryCount 2, the first call appends and
     * binds, and the second call clears, rebuilds and binds.
     */
    protected void onMetaDataLoaded(List<WordListsMetaDataModel> itemsList) {
        if (detached)
            return;
        try {
            synchronized (lock) {
                requestCount++;
                if (this.metaDataLoader != null && requestCount == this.metaDataLoader.retryCount) {
                    metaDataList.clear();
                    // When anyUpdated is set, the error is shown only if the network is up, the
                    // spinner is hidden and binding is skipped.
                    if (metaDataLoader.anyUpdated) {
                        if (Utilities.isNetworkAvailable())
                            ErrorDialog.showError(context, context.getString(R.string.error_drupal_unavailable), false);
                        requestCount = 0;
                        progressBar.setVisibility(View.GONE);
                        return;
                    } else {
                        if (showSystemLists)
                            metaDataList.addAll(metaDataLoader.lists);
                        if (showUserLists)
                            metaDataList.addAll(metaDataLoader.remoteLists);
                        // Sorting uses the model's natural ordering, so system and user lists are
                        // interleaved by it rather than kept in arrival order.
                        Collections.sort(metaDataList);
                        // Both counts start again, so a refresh of this loader and a new loader
                        // each rebuild once their responses are in.
                        requestCount = 0;
                        metaDataLoader.retryCount = 0;
                    }
                } else if (showSystemLists)
                    metaDataList.addAll(itemsList);

                // applyLockState runs on the merged list before any view is bound from it.
                this.metaDataLoader.applyLockState(metaDataList);
                if (thumbLayout != null)
                    bindThumbs();
                bindListOrPager();
            }
        } catch (Exception e) {
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
            Log.e("WordListsMetaDataViewBind", Utilities.getStackTraceString(e));
        }
    }

    /**
     * Rebuilds the thumbnail row from scratch: one card per list, labelled from 1. The card's tag
     * is its 0-based index, which the card click sends to the pager.
     */
    private void bindThumbs() {
        ViewGroup thumbContainer = ((ViewGroup) contentLayout.findViewById(R.id.meta_thumb_container));
        this.thumbPrevButton = contentLayout.findViewById(R.id.meta_thumb_prev);
        this.thumbPrevButton.setTag(-1);
        this.thumbPrevButton.setOnClickListener(thumbNavListener);
        this.thumbNextButton = contentLayout.findViewById(R.id.meta_thumb_next);
        this.thumbNextButton.setTag(1);
        this.thumbNextButton.setOnClickListener(thumbNavListener);
        thumbContainer.removeAllViews();
        thumbViews = new ArrayList<>();
        for (int i = 0; i < metaDataList.size(); i++) {
            CardView card = (CardView) LayoutInflater.from(context).inflate(R.layout.meta_data_thumb, thumbContainer, false);
            thumbContainer.addView(card);
            ((TextView) card.findViewById(R.id.meta_thumb_text)).setText("" + (i + 1));
            card.setTag(i);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) context).trackEvent(AnalyticsTracker.UiActions.selectThumbnailClick, "" + (((int) v.getTag()) + 1));
                    viewPager.setCurrentItem(((int) v.getTag()));
                }
            });
            thumbViews.add(card);
        }
    }

    /**
     * Moves the four-wide window by the smallest shift that contains index. With start 0 and index
     * 5, start becomes 2, showing 2 to 5. The selected card is raised, scaled to 1.2 and fully
     * opaque; the others sit at alpha 0.5. thumbViews must match metaDataList in size, so
     * bindThumbs has to run after each rebuild.
     */
    private void scrollThumbsTo(int index) {
        while (index >= thumbWindowStart + 4)
            thumbWindowStart++;
        while (index < thumbWindowStart)
            thumbWindowStart--;

        for (int i = 0; i < metaDataList.size(); i++) {
            thumbViews.get(i).setVisibility(i >= thumbWindowStart && i < thumbWindowStart + 4 ? View.VISIBLE : View.GONE);
            thumbViews.get(i).setCardElevation(i == index ? context.getResources().getDimensionPixelSize(R.dimen.thumb_elevation) : 0);
            thumbViews.get(i).setScaleX(i == index ? 1.2f : 1f);
            thumbViews.get(i).setScaleY(i == index ? 1.2f : 1f);
            thumbViews.get(i).setAlpha(i == index ? 1f : 0.5f);
        }
        // The previous arrow shows only when cards lie before the window, and the next arrow only
        // when cards lie after it.
        setNavEnabled(thumbPrevButton, thumbWindowStart > 0);
        setNavEnabled(thumbNextButton, thumbWindowStart + 4 < metaDataList.size());
        thumbLayout.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the arrow's space so the row does not shift.
     */
    private void setNavEnabled(View arrow, boolean enabled) {
        arrow.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        arrow.setEnabled(enabled);
    }

    protected void bindListOrPager() {
        progressBar.setVisibility(View.GONE);
        this.contentLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.INVISIBLE);
        if (listView != null) {
            WordListsAdapter lsAdapter = new WordListsAdapter(context, metaDataList, defaultColumns, true, showUserLists);
            // Divider height is the dimension in pixels, rounded.
            int dpSpace = Math.round(context.getResources().getDimension(R.dimen.tile_rectangle_margin_top));
            listView.setDividerHeight(dpSpace);
            listView.setAdapter(lsAdapter);
            listView.setOnItemClickListener(listItemClickListener);
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            // Keeping four pages on each side alive lets updatePageOffset reach neighbouring
            // fragments through getCachedFragment.
            viewPager.setOffscreenPageLimit(4);
            viewPager.setClipToPadding(false);
            // Page selection moves the thumbnails, scrolling updates fragment offsets, and each
            // scroll-state change refreshes the "n/total" indicator.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (thumbLayout != null)
                        scrollThumbsTo(position);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    updatePageOffset(position, positionOffset);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    int newposition = viewPager.getCurrentItem();
                    updatePageIndicator(newposition);
                }
            });

            // The pager is set up only when the context is a FragmentActivity, because its adapter
            // needs the support fragment manager.
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                viewPager.setClipChildren(false);
                pagerAdapter = new WordListPagerAdapter(activity.getSupportFragmentManager(), metaDataList, this);
                viewPager.setAdapter(pagerAdapter);

                // pick the page to start on
                int firstUnlocked = 0;
                if (showSystemLists) {
                    firstUnlocked = 1;
                } else if (launchIntent != null && (launchIntent.hasExtra("EXTRA_WORDS_LISTS_META_DATA_CURRENT_LIST"))) {
                    int listIndex = launchIntent.getExtras().getInt("EXTRA_WORDS_LISTS_META_DATA_CURRENT_LIST");
                    if (listIndex <= metaDataList.size())
                        firstUnlocked = listIndex - 1;
                } else if (isSpanish()) {
                    for (WordListsMetaDataModel ll : metaDataList) {
                        // With lists unlocked, unlocked and locked, the loop stops at 2 and the
                        // decrement below lands on 1.
                        boolean stopHere = AppConfig.localLanguage == Language.Spanish ? ll.isLocked : ll.TotalCorrectAnswer < ll.size;
                        if (stopHere)
                            break;
                        firstUnlocked++;
                    }
                    firstUnlocked--;
                } else {
                    // -999 marks no stored last-played list, which leaves the pager on page 0.
                    int lastPlayed = SharedPrefsHelper.getInt("PREF_LAST_PLAYED_LIST" + ListTypeHelper.getListTypeName(getSelectedLevelIndex(), getListType()), -999);
                    if (lastPlayed != -999) {
                        // The stored index is clamped to the last list; for example, 7 with five
                        // lists becomes 4. The loop then advances while a list is fully answered,
                        // stopping at the last one.
                        firstUnlocked = Math.min(lastPlayed, metaDataList.size() - 1);
                        while (metaDataList.get(firstUnlocked).TotalCorrectAnswer == metaDataList.get(firstUnlocked).size && firstUnlocked < metaDataList.size() - 1) {
                            firstUnlocked++;
                        }
                    }
                }
                final int page = firstUnlocked;
                // Posted so the pager has been measured, since the page margin and the height cap
                // both need its width.
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        int margin = viewPager.getPaddingLeft();
                        // Negative 10% of the padded inner width. With width 1000 and padding 100,
                        // the inner width is 800 and offsetPx is -80. With sideMargin 0,
                        // pageMargin is -80 + 50 = -30, so the pages overlap.
                        float offsetPx = -(viewPager.getWidth() - 2 * margin) * 0.1f;
                        int sideMargin;
                        if (showSystemLists)
                            sideMargin = 0;
                        else
                            sideMargin = context.getResources().getDimensionPixelSize(R.dimen.word_list_meta_item_paid_list_content_side_margin);

                        float pageMargin = offsetPx + margin / 2 - sideMargin;


                        viewPager.setPageMargin((int) pageMargin);
                        // Jumps without smooth scrolling; no scroll event follows, so
                        // updatePageOffset is called directly with offset 0.
                        viewPager.setCurrentItem(page, false);
                        updatePageOffset(page, 0);
                        progressBar.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                overshootAnimator.start();
                            }
                        }, 150);
                        // Setting the item the pager already shows raises no page-selected event,
                        // so page 0 places the thumbnails here.
                        if (page == 0 && thumbLayout != null)
                            scrollThumbsTo(0);
                        // Caps the height at 1.3 times the page content width. With a content
                        // width of 800 and a height of 1200, the height becomes 1040.
                        if (((double) (viewPager.getHeight())) > ((double) (viewPager.getWidth() - 2 * margin - 2 * sideMargin)) * 1.3) {
                            viewPager.setLayoutParams(new LinearLayout.LayoutParams(viewPager.getWidth(), Math.round((float) (viewPager.getWidth() - 2 * margin - 2 * sideMargin) * 1.3f)));
                        }
                    }
                });
                // Runs at once with the chosen page, before the posted layout work.
                updatePageIndicator(page);
            }
        }
    }

    protected boolean isSpanish() {
        return AppConfig.localLanguage == Language.Spanish;
    }

    /**
     * The current page gets 1 - offset and its neighbours get offset. Halfway through a swipe, all
     * three receive 0.5. Nothing is updated unless the current cached fragment is a
     * WordListMetaDataFragment.
     */
    private void updatePageOffset(int position, float positionOffset) {
        if (pagerAdapter.getCachedFragment(position) instanceof WordListMetaDataFragment) {
            ((WordListMetaDataFragment) (pagerAdapter.getCachedFragment(position))).setPageOffset(1 - positionOffset);
            WordListMetaDataFragment nextPage = (WordListMetaDataFragment) pagerAdapter.getCachedFragment(position + 1);
            if (nextPage != null)
                nextPage.setPageOffset(positionOffset);
            if (position > 0)
                ((WordListMetaDataFragment) pagerAdapter.getCachedFragment(position - 1)).setPageOffset(positionOffset);
        }
    }

    /**
     * Shows the spinner and refreshes through the existing loader only while a refresh has been
     * flagged.
     */
    public void refreshIfPending() {
        if (!refreshPending) {
            refreshPending = false;
            return;
        } else {
            progressBar.setVisibility(View.VISIBLE);
            metaDataLoader.refresh();
        }
    }

    public void markRefreshPending() {
        refreshPending = true;
    }

    /**
     * Any data change rebuilds from a fresh loader via reloadMetaData.
     */
    @Override
    public void onDataChanged() {
        reloadMetaData(false);
    }

    @Override
    public void onRetry() {
        progressBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Each call replaces the loader, so its responses are counted against the new loader's
     * retryCount; the flag is passed to the loader negated.
     */
    public void reloadMetaData(boolean forceFromDrupal) {
        this.metaDataLoader = new QuizListLoader(this, showSystemLists, showUserLists, context, !forceFromDrupal);
        this.metaDataLoader.refresh();
    }

    /**
     * The three view callbacks all end in onMetaDataLoaded, so each one counts as a single
     * response; showLoading and showLevels pass null.
     */
    @Override
    public void showLoading() {
        showLists(null);
    }

    @Override
    public void showLists(List<WordListsMetaDataModel> lists) {
        onMetaDataLoaded(lists);
    }

    @Override
    public void showLevels() {
        onMetaDataLoaded(null);
    }

    protected String getNoInternetMessage() {
        return context.getString(R.string.learn_words_no_internet_message);
    }

    /**
     * Copies the extras of the host Activity's own launch intent; it returns null when there are
     * none, and loadCallback then falls back to an empty Intent.
     */
    private Intent buildLaunchIntent() {
        Intent newIntent = null;
        Bundle originalParams = (context instanceof Activity) ? ((Activity) context).getIntent().getExtras() : null;
        if (originalParams != null) {
            newIntent = new Intent();
            newIntent.putExtras(originalParams);
        }
        return newIntent;
    }

    /**
     * Returns the loader's retry runnables with pendingAction added to that returned list, or only
     * pendingAction when no loader exists.
     */
    public ArrayList<Runnable> getPendingTasks() {
        ArrayList<Runnable> result = new ArrayList<>();
        if (metaDataLoader != null)
            result = metaDataLoader.getRetryRunnables();
        if (pendingAction != null)
            result.add(pendingAction);
        return result;
    }


    /**
     * Drops any queued earlier selection, then builds a runnable that closes an open level list
     * over 300 ms and reruns itself when the animation ends. On that second pass the list is
     * closed, so it shows the spinner, logs the start and executes the loader.
     */
    public void selectList(final WordListsMetaDataModel model) {
        Utilities.removePendingRunnable(pendingAction);
        pendingAction = new Runnable() {
            @Override
            public void run() {
                if (isLevelListVisible()) {
                    toggleLevelList(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // This call resolves to the enclosing Runnable's run, because
                            // AnimationListener has no run method.
                            run();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    }, 300);
                    return;
                }
                progressBar.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.INVISIBLE);
                // The event category is MyZoneQuiz for private lists, QuickQuiz for quick-quiz
                // lists, Vocabulary Builder for learn-words lists and Game otherwise.
                AnalyticsTracker.sendEvent(model.isPrivateList() ? "MyZoneQuiz" : (model.isQuickQuizList() ? "QuickQuiz" : (model.isLearnWordsList() ? "Vocabulary Builder" : "Game")), AnalyticsTracker.UiActions.inGameBeginClick, model.type + ", " + model.getName(false), -999L, new AnalyticsTracker.Dimension[]{AnalyticsTracker.Dimension.createLanguageDimension()});

                currentList = model;
                currentTask = WordListFactory.createWordListLoader(model, loadCallback, model.ID, showSystemLists, context);
                // For a MultiChoiceActivity source, the loader from the first factory call is
                // replaced by the default loader before anything executes.
                if (sourceActivity.equals(UiEnums.ActivityTarget.MultiChoiceActivity)) {
                    currentTask = WordListFactory.createWordListLoaderDefault(model, loadCallback, model.ID, showSystemLists, context);
                    currentTask.execute();
                } else {
                    currentTask.execute();
                }
            }
        };
        pendingAction.run();
    }

    /**
     * Ignores tasks whose ID does not match the current list. A cancelled task that finished
     * queues pendingAction for retry and shows the no-internet message; otherwise it shows the
     * unavailable error. Both paths restore the content. On success, refreshPending is set so the
     * lists reload on the next refreshIfPending, and the quiz is launched.
     */
    protected TaskListener loadCallback = new TaskListener() {
        @Override
        public void onTaskFinished(Task task) {
            if (currentList.ID != task.getId()) {
                return;
            }
            if (currentTask.isCancelled()) {
                if (currentTask.isFinished()) {
                    Utilities.addPendingRunnable(pendingAction);
                    ErrorDialog.showError(context, getNoInternetMessage());
                } else
                    ErrorDialog.showError(context, context.getString(R.string.error_drupal_unavailable), false);

                progressBar.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                pendingAction = null;
                refreshPending = true;
                // -999 stays when the result is not a QuizListItemsModel, so the empty-list toast
                // is shown.
                int itemCount = -999;
                Object result = currentTask.getResult();
                Intent newIntent = buildLaunchIntent();
                if (newIntent == null)
                    newIntent = new Intent();
                if (result instanceof QuizListItemsModel) {
                    QuizListItemsModel qm = (QuizListItemsModel) result;

                    if (sourceActivity.equals(UiEnums.ActivityTarget.MultiChoiceActivity))
                        Utilities.ParcelUtils.putParcelableExtra(newIntent, "EXTRA_QUIZ_ITEMS", qm);
                    else {
                        // The model is kept in AppState keyed by its ID, and only the ID travels
                        // in the intent.
                        AppState.getInstance().CurrentQuizListItemsModel.put(qm.ID, qm);
                        newIntent.putExtra("EXTRA_WORDS_LIST", qm.ID);
                    }
                    itemCount = qm.ListDictionaryItem != null ? qm.ListDictionaryItem.size() : 0;
                }
                if (itemCount > 0) {
                    // A private list, or one with no stored level, is titled by its name alone;
                    // otherwise the title is "Category, Name".
                    String resultType =  SharedPrefsHelper.getString(getTitle(), "");
                    String listTitle = ((QuizListItemsModel) result).ListsMetaData.isPrivateList() ||
                            Utilities.isEmptyString(resultType) ? currentList.getName(true) :
                            ListTypeHelper.getCategoryTitle(context, resultType, getListType()) + ", " + currentList.getName(true);
                    QuizListLoader.launchQuizWithIntent(context, currentList.ID, listTitle, sourceActivity, false, newIntent);
                } else {
                    Toast.makeText(context, context.getString(R.string.list_empty_msg), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Shows a 1-based position, so position 2 of 7 lists reads "3/7".
     */
    private void updatePageIndicator(int newposition) {
        int totalnumber = metaDataList.size();
        String currentpage = String.valueOf(newposition + 1);
        String pageValue = currentpage + "/" + totalnumber;
        indexText.setText(pageValue);
    }

    /**
     * The layout listener is removed whichever value is passed. Below API 16 only the older
     * removeGlobalOnLayoutListener exists.
     */
    public void setDetached(boolean isDetached) {
        this.detached = isDetached;
        if (levelListContainer != null) {
            ViewTreeObserver obs = levelListContainer.getViewTreeObserver();
            if (Build.VERSION.SDK_INT < 16)
                obs.removeGlobalOnLayoutListener(layoutListener);
            else
                obs.removeOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * By default the selector follows showUserLists; subclasses can override.
     */
    protected boolean shouldShowLevelSelector(boolean showUserLists) {
        return showUserLists;
    }

    /**
     * Used as the shared-preferences key for the chosen level.
     */
    @Override
    public String getTitle() {
        return "levelChosen";
    }

    /**
     * Key into ListTypeHelper for level names, categories and adapters; subclasses supply other
     * types.
     */
    protected String getListType(){
        return "system";
    }
}
