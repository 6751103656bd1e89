/*
 * Builds and drives the home-screen tile dashboard inside an already-inflated layout. The
 * constructor looks up the tiles, wires their click listeners, sets visibility from AppConfig, ad
 * state and a stored load counter, and starts a staggered entrance animation. A
 * WordOfTheDayPresenter created near the end of the constructor feeds content back through
 * showMultiChoiceTile, showHowToSayTile and showTermOfDay. Each tile click sends an analytics
 * event and then asks that presenter to navigate. The class also observes TeaserManager to rebuild
 * the quiz teaser area, and toggleSearch switches between a dictionary lookup and the restored
 * tile layout.
 */
package com.weltevex.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.adapters.AutocompleteCursorAdapter;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.BaseTermOfTheDayModel;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.models.SpecialCharsTextView;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.ImageGameTeaserManager;
import com.elmerel.common.modules.OfflineQuizTeasers;
import com.elmerel.common.modules.PersonalQuizzesTeaserCreator;
import com.elmerel.common.modules.SearchViewListener;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.SplashAdProvider;
import com.elmerel.common.modules.StaggeredAnimator;
import com.elmerel.common.modules.TeaserManager;
import com.elmerel.common.utilities.AdsManager;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.views.NavbarButtons;
import com.weltevex.contracts.DataListener;
import com.weltevex.contracts.WordListView;
import com.elmerel.common.R;
import com.weltevex.quiz2.WordOfTheDayPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts as three callbacks at once: DataListener asks the presenter to refresh, WordListView turns
 * loading and levels signals into presenter calls, and Observer rebuilds the quiz teaser when
 * TeaserManager notifies.
 */
public class LiveTilesView implements DataListener, WordListView, Observer
{
    private View overlay;
    protected View rootView;
    protected View mainLayout;
    private final ScrollView scrollView;
    protected TextView howToSayText;
    protected TextView wordTeaserText;
    protected TextView howToSayCategoryText;
    protected TextView multiCategoryText;
    protected RelativeLayout howToSayTitleContainer;
    protected RelativeLayout multiChoiceTileContainer;
    protected RelativeLayout multiChoiceTile;
    protected View howToSayTile;
    protected RelativeLayout learnWordsTile;
    protected View gamesTile;
    protected View myZoneTile;
    protected RelativeLayout contactUsTile;
    protected View termOfDayTile;
    protected View learnPlayLeftButton;
    protected View learnPlayMiddleButton;
    protected View learnPlayRightButton;
    private View growVocContent;
    private final View removeAdsTile;
    private final View bottomContainer;
    private AutoCompleteTextView searchInput;
    private View searchButton;
    protected RelativeLayout howToSayProgress;
    protected RelativeLayout multiChoiceProgress;
    /**
     * Holds the title of the first multi-choice item once showMultiChoiceTile runs, and is
     * appended to that tile's click event. It stays empty until then.
     */
    private String quizTitle = "";
    /**
     * Holds the term shown on the how-to-say tile, taken from the item moved to the top of the
     * list, and is added to that tile's click event.
     */
    private String howToSayTerm = "";
    public Context context;
    protected WordOfTheDayPresenter presenter;
    private final ChooseGamePanel tileHelper;
    private final AdsManager utils;
    private ViewGroup topLevelParent;
    private final PremiumCardView premiumTile;
    /**
     * Holds the last term passed to showTermOfDay that had a non-empty sentence. An empty or null
     * call leaves the previous value in place. The term-of-day click and toggleSearch read it.
     */
    private BaseTermOfTheDayModel termOfDay = null;
    /**
     * Is true between showTermOfDayLoading and hideTermOfDayLoading. It makes a repeated call to
     * either method do nothing, so the screen is disabled and re-enabled at most once per cycle.
     */
    private boolean termOfDayLoading = false;
    private View learnNewTile;
    private ViewGroup quizTeaserLayout;
    /**
     * Public flag set by callers. toggleSearch reads it to choose between launching a dictionary
     * lookup and restoring the tiles, and clears it only in the lookup branch.
     */
    public boolean searchActive = false;

    /**
     * Expects rootView to hold every id looked up below. A missing id gives null and fails at its
     * first method call, and a view of another type fails the cast.
     */
    @SuppressLint("NewApi")
    public LiveTilesView(Context c, View rootView, AdsManager adsMgr)
    {
        this.utils = adsMgr;
        context = c;
        this.rootView = rootView;
        mainLayout = rootView.findViewById(R.id.mainLayout);
        scrollView = ((ScrollView)rootView.findViewById(R.id.live_tiles_content));
        howToSayText = (TextView)this.rootView.findViewById(R.id.txtWordHowToSay);
        wordTeaserText = (TextView)this.rootView.findViewById(R.id.txtWordMultiTeaser);
        howToSayCategoryText = (TextView)this.rootView.findViewById(R.id.txtHowToSayCategory);
        multiCategoryText = (TextView)this.rootView.findViewById(R.id.txtWordMultiCategory);
        howToSayTitleContainer = ((RelativeLayout)this.rootView.findViewById(R.id.howTosayTitleContianer));
        multiChoiceTileContainer = ((RelativeLayout)this.rootView.findViewById(R.id.multiChoiceTileContianer));
        multiChoiceTile = ((RelativeLayout)this.rootView.findViewById(R.id.live_tile_multi_choice));
        howToSayTile = this.rootView.findViewById(R.id.live_tile_how_to_say);
        learnWordsTile = ((RelativeLayout)this.rootView.findViewById(R.id.live_tile_learn_words));
        gamesTile = this.rootView.findViewById(R.id.live_tile_games);
        myZoneTile = this.rootView.findViewById(R.id.live_tile_my_zone);
        contactUsTile = ((RelativeLayout)this.rootView.findViewById(R.id.live_tile_contact_us));
        termOfDayTile = this.rootView.findViewById(R.id.live_tile_term_of_day);
        learnPlayLeftButton = this.rootView.findViewById(R.id.live_tile_learn_play_left_btn);
        learnPlayMiddleButton = this.rootView.findViewById(R.id.live_tile_learn_play_middle_btn);
        learnPlayRightButton = this.rootView.findViewById(R.id.live_tile_learn_play_right_btn);
        growVocContent = this.rootView.findViewById(R.id.live_tile_grow_voc_content);
        removeAdsTile = this.rootView.findViewById(R.id.live_tile_remove_ads);
        bottomContainer = this.rootView.findViewById(R.id.live_tile_bottom_container);

        searchInput = ((AutoCompleteTextView) rootView.findViewById(R.id.search_home_screen));
        searchButton = rootView.findViewById(R.id.search_btn);
        // The search button reads the typed text on click and ignores an empty string.
        searchButton.setOnClickListener(searchClick);

        howToSayProgress = ((RelativeLayout)this.rootView.findViewById(R.id.howTosayTitleProgressbar));
        multiChoiceProgress = ((RelativeLayout)this.rootView.findViewById(R.id.multiChoiceTileProgressbar));
        // Both spinners stay visible until the presenter delivers items and the matching show
        // method hides them or the tile's parent.
        this.howToSayProgress.setVisibility(View.VISIBLE);
        this.multiChoiceProgress.setVisibility(View.VISIBLE);
        gamesTile.setOnClickListener(gamesClick);
        learnWordsTile.setOnClickListener(learnWordsClick);
        this.myZoneTile.setOnClickListener(myZoneClick);
        contactUsTile.setOnClickListener(contactUsClick);
        learnPlayLeftButton.setOnClickListener(vocabBuilderClick);
        learnPlayMiddleButton.setOnClickListener(vocabBuilderClick);
        growVocContent.setOnClickListener(vocabBuilderClick);
        learnNewTile = this.rootView.findViewById(R.id.live_tile_learn_new);
        quizTeaserLayout = ((ViewGroup) this.rootView.findViewById(R.id.live_tile_quiz_teaser_layout));

        learnPlayLeftButton.setOnClickListener(vocabBuilderClick);
        learnPlayRightButton.setOnClickListener(vocabBuilderClick);
        // myZoneTile is hidden here and again below, so it starts gone whatever the layout
        // declares.
        this.myZoneTile.setVisibility(View.GONE);

        learnNewTile.setVisibility(View.GONE);
        this.myZoneTile.setVisibility(View.GONE);
        // This replaces learnWordsClick, which was set on the same tile above. A view keeps only
        // its last click listener, so vocabBuilderClick is the one that fires.
        this.learnWordsTile.setOnClickListener(vocabBuilderClick);
        // The term-of-day tile is hidden in offline-dictionary builds. In other builds it can
        // still be hidden later by showTermOfDay or hideTermOfDay.
        this.termOfDayTile.setVisibility(AppConfig.isOfflineDictionary ? View.GONE : View.VISIBLE);
        if(AppConfig.showHowToSayOnHomeScreen)
        {
            this.howToSayTile.setVisibility(View.VISIBLE);
        }
        this.tileHelper = new ChooseGamePanel(this.context, this.rootView);
        this.tileHelper.trackClick(EventCategory.HOME);
        NavbarButtons navbar = new NavbarButtons(this.context, EventCategory.HOME);
        navbar.bind(rootView.findViewById(R.id.navbar),
                (int) context.getResources().getDimension(R.dimen.home_screen_live_tiles_side_margin), 0);
        StaggeredAnimator staggerAnimator = new StaggeredAnimator(200, 600, 400, rootView);
        topLevelParent = (ViewGroup) rootView;
        // Climbs from rootView to its outermost ViewGroup ancestor. The loop stops when the next
        // parent is null or is a ViewParent that is not a ViewGroup.
        while (topLevelParent.getParent() instanceof ViewGroup)
        {
            topLevelParent = (ViewGroup)topLevelParent.getParent();
        }
        // Animation targets come from localized constants. The animation starts only after the
        // ripples below are applied.
        staggerAnimator.addTargets(Utilities.getLocalizeConsts().getHOME_VIEW_ANIMATION_LIST());
        // The cast requires the context to be an Activity, otherwise construction throws
        // ClassCastException.
        premiumTile = new PremiumCardView((Activity) this.context, this.rootView.findViewById(R.id.live_tile_premium));
        this.rootView.findViewById(R.id.space_between_wotd_and_remove_ads).setVisibility(View.GONE);
        // The premium card is shown only when ads are shown. The remove-ads tile is hidden every
        // time, whatever the ad state.
        if (Utilities.shouldShowAds()) {
            this.premiumTile.show();
        }
        removeAdsTile.setVisibility(View.GONE);

        // Is true only when the search tile is visible and the context is an Activity. When true,
        // it both hides the first-time tip and sets up search.
        boolean firstTimeTip = (this.rootView.findViewById(R.id.live_tile_search).getVisibility() == View.VISIBLE) && context instanceof Activity;
        int appCounter = SharedPrefsHelper.getInt("PREF_APP_LOAD_COUNTER_KEY", 0);
        // The tip is also hidden once the stored load counter passes the configured limit. For
        // example, a counter of 4 against a limit of 3 hides it, while a counter equal to the
        // limit keeps it.
        if(firstTimeTip || appCounter > AppConfig.welcomeTipStopAfterTimes)
        {
            this.rootView.findViewById(R.id.live_tile_first_time_tip).setVisibility(View.GONE);
        }
        if(firstTimeTip)
        {
            this.setupSearch();
        }
        // Created after every view field is assigned, so any callback it makes into this view
        // finds those fields set.
        presenter = new WordOfTheDayPresenter(this, false, true, context);
        context.getResources().getColorStateList(R.color.forgot_pass_link);
        context.getResources().getColorStateList(R.color.forgot_pass_link);

        Utilities.RippleHelper.applyRipplesOfType(context,
                Arrays.asList(termOfDayTile,
                        this.rootView.findViewById(R.id.live_tile_my_zone_content),
                        this.rootView.findViewById(R.id.live_tile_games_content),
                        learnPlayLeftButton, learnPlayMiddleButton, learnPlayRightButton, growVocContent,
                        this.rootView.findViewById(R.id.live_tile_remove_ads)),
                Utilities.RippleHelper.RippleType.Card);
        staggerAnimator.start();
        // In landscape only, learnNewTile gets myZoneTile's bottom edge as its height, keeping its
        // current width. The listener runs until that bottom is positive, then removes itself, so
        // the resize happens once.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            myZoneTile.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Log.i("LiveTilesView", "TOTD bottom: " + bottom);
                    if (bottom > 0) {
                        learnNewTile.setLayoutParams(new LinearLayout.LayoutParams(learnNewTile.getWidth(), bottom));
                        myZoneTile.removeOnLayoutChangeListener(this);
                    }
                }
            });
        }
        ((SpecialCharsTextView) termOfDayTile.findViewById(R.id.icontermofDayLearnWords))
                .setText(Character.toString((char) (63 + Calendar.getInstance().get(Calendar.DAY_OF_MONTH))));
        // Called before the delayed scroll hook so the tile heights are queued against the first
        // layout pass.
        matchTileHeights();
        // Remove the overlay on scroll; the listener is registered after a short delay
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The scroll listener is never removed. Every scroll calls removeOverlayView,
                // which does nothing once the overlay is detached or null.
                scrollView.getViewTreeObserver().addOnScrollChangedListener(
                        new ViewTreeObserver.OnScrollChangedListener() {
                            @Override
                            public void onScrollChanged() {
                                removeOverlayView();
                            }
                        });
            }
        }, 500);
    }

    /**
     * Detaches the overlay from whatever parent currently holds it. It does nothing when there is
     * no overlay or it is already detached, so repeat calls are harmless.
     */
    private void removeOverlayView() {
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    /**
     * Resets both tiles to WRAP_CONTENT so the bottom container measures to its natural height.
     * After the next layout it copies that height onto both tiles so they line up. For example, a
     * container laid out at 420 px gives both tiles 420 px.
     */
    private void matchTileHeights() {
        removeAdsTile.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        termOfDayTile.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewTreeObserver vto = bottomContainer.getViewTreeObserver();
        if ( vto.isAlive() ) {
            vto.addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        // Removes itself on the first call, so the heights are copied once per
                        // matchTileHeights call and the requestLayout below cannot retrigger it.
                        bottomContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        //noinspection deprecation
                        bottomContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    int height = bottomContainer.getHeight();
                    removeAdsTile.getLayoutParams().height = height;
                    termOfDayTile.getLayoutParams().height = height;
                    // Writing LayoutParams.height directly does not schedule a layout, so this
                    // call is what applies the new tile heights.
                    bottomContainer.requestLayout();
                }
            });
        }
    }

    /**
     * Wires the autocomplete input. Suggestions come from a cursor adapter on the local
     * autocomplete URL. The keyboard shows a search action, and text wraps over up to four lines
     * with an ellipsis at the end.
     */
    private void setupSearch(){


        AutocompleteCursorAdapter adapter = new AutocompleteCursorAdapter(context, R.layout.list_item_autocomplete,
                AppConfig.localAutocompleteUrl, null);
        searchInput.setAdapter(adapter);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setInputType(EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE | EditorInfo.TYPE_TEXT_FLAG_IME_MULTI_LINE);
        searchInput.setHorizontallyScrolling(false);
        searchInput.setEllipsize(TextUtils.TruncateAt.END);
        searchInput.setLines(4);

        searchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The adapter must be a support-library CursorAdapter for this cast. The chosen
                // suggestion is written into the input before the dictionary launches, with the
                // "autocomplete" source.
                String word = SearchViewListener.getSuggestionText(position, (android.support.v4.widget.CursorAdapter) searchInput.getAdapter());
                searchInput.setText(word);
                SearchViewListener.launchDictionary(word, searchInput, context, "autocomplete");

            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Unlike the search button, this path launches even when the text is empty.
                    SearchViewListener.launchDictionary(searchInput.getText().toString(), searchInput, context, null);
                }

                // Returning false leaves the editor's default handling of the action in place
                // after the launch.
                return false;
            }
        });
        // Moves focus from the input to the search tile container, so the field does not start
        // focused.
        searchInput.clearFocus();
        rootView.findViewById(R.id.live_tile_search).requestFocus();
    }

    /**
     * In active mode it hides the tiles, opens the dictionary for the current term of day and
     * clears the flag. Otherwise it shows the tiles, rebuilds the teaser, ends any term-of-day
     * loading state, clears the input, scrolls to the top and schedules a splash ad. The last step
     * requires the context to be a BaseActivity.
     */
    public void toggleSearch(){
        if(searchActive){
            mainLayout.setVisibility(View.GONE);
            presenter.launchDictionary(context, termOfDay.getTermToSearch());
            searchActive = false;
        }else{

            mainLayout.setVisibility(View.VISIBLE);
            loadQuizTeaser();
            hideTermOfDayLoading();
            searchInput.setText("");
            // Posted so that the scroll runs after the layout change from making mainLayout
            // visible.
            scrollView.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_UP);
                        }
                    }
            );
            SplashAdProvider.getInstance((BaseActivity) context).scheduleLoad();
        }
    }


    /**
     * Attached to the tile only by showMultiChoiceTile, so the tile is not clickable until items
     * arrive.
     */
    private View.OnClickListener multiChoiceClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            AnalyticsTracker.sendEvent(EventCategory.HOME, EventLabel.MULTI_CHOICE, EventName.LIVE_TILE+" - "+quizTitle);
            presenter.navigate(UiEnums.ActivityTarget.MultiChoiceActivity, context);
        }
    };

    /**
     * Attached only by showTermOfDay after a non-empty term is stored, which guarantees termOfDay
     * is set when this fires.
     */
    private View.OnClickListener termOfDayClick = new  View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            AnalyticsTracker.sendEvent(EventCategory.HOME, EventLabel.TERM_OF_DAY, termOfDay.getTermToSearch());
            presenter.openDictionary(context, termOfDay.getTermToSearch());
        }
    };

    /**
     * Attached only by showHowToSayTile once a term has been picked.
     */
    private View.OnClickListener howToSayClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            AnalyticsTracker.sendEvent(EventCategory.HOME, EventLabel.HOW_TO_SAY, EventName.LIVE_TILE+" - "+howToSayTerm);
            presenter.navigate(UiEnums.ActivityTarget.QuizTabActivity, context);
        }
    };

    private View.OnClickListener contactUsClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            AnalyticsTracker.sendEvent(EventCategory.HOME, EventLabel.CONTACT_US, EventName.LIVE_TILE);
            presenter.navigate(UiEnums.ActivityTarget.ContactUsActivity, context);
        }
    };

    /**
     * Public so other code can attach it. In this class the tile it was set on has its listener
     * replaced by vocabBuilderClick.
     */
    public View.OnClickListener learnWordsClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            AnalyticsTracker.sendEvent(EventCategory.HOME, EventLabel.LEARN_WORDS, EventName.LIVE_TILE);
            presenter.navigate(UiEnums.ActivityTarget.WordListMetaDataActivity, context);
        }
    };
    /**
     * Sends a bare event with no label and navigates with an extra null argument. It is attached
     * to the three learn/play buttons, the grow-vocabulary content and the learn-words tile.
     */
    public View.OnClickListener vocabBuilderClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            AnalyticsTracker.sendEvent(EventCategory.HOME, "VocabBuilderClick");
            presenter.navigate(UiEnums.ActivityTarget.WordListMetaDataActivity, context,null);
        }
    };

    private View.OnClickListener gamesClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            AnalyticsTracker.sendEvent(EventCategory.HOME, EventLabel.GAMES, EventName.LIVE_TILE);
            presenter.navigate(UiEnums.ActivityTarget.QuizGameActivtiy, context);
        }
    };

    private View.OnClickListener quickQuizClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            AnalyticsTracker.sendEvent(EventCategory.HOME, EventLabel.QUICK_QUIZZES);
            presenter.navigate(UiEnums.ActivityTarget.QuickQuizesMetaActivity, context);
        }
    };

    private View.OnClickListener myZoneClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            AnalyticsTracker.sendEvent(EventCategory.HOME, EventLabel.MY_ZONE, EventName.LIVE_TILE);
            presenter.navigate(UiEnums.ActivityTarget.MyZoneActivity, context);
        }
    };
    /**
     * Only an empty string is skipped, so text of spaces still launches a lookup.
     */
    private View.OnClickListener searchClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            String wordToSearch = searchInput.getText().toString();
            if (!wordToSearch.isEmpty())
                SearchViewListener.launchDictionary(wordToSearch, searchInput, context, null);
        }
    };


    @Override
    public void showLists(List<WordListsMetaDataModel> wordListsList) {

    }

    @Override
    public String getTitle()
    {
        return null;
    }

    /**
     * Any data change is forwarded to the presenter, which drives the tile updates.
     */
    @Override
    public void onDataChanged()
    {
        presenter.refresh();
    }

    /**
     * Reports whether the presenter's lists have loaded, which is not the same as whether any tile
     * is visible.
     */
    public boolean hasContent(){
        return presenter.areListsLoaded();
    }
    /**
     * A hide flag or an empty item list hides the container's parent, taking the whole tile row
     * away, and returns. Because hide is checked first, a null model with hide set to true does
     * not throw. On success it shows the first item's title and the primary list's name, both in
     * the link color. Any exception is reported, and only the container is hidden.
     */
    public void showMultiChoiceTile(QuizListItemsModel quizListItemsModel, boolean hide)
    {
        try
        {
            if (hide || quizListItemsModel.ListDictionaryItem.size() <= 0)
            {
                if (this.multiChoiceTileContainer.getParent() != null)
                {
                    ((View) this.multiChoiceTileContainer.getParent()).setVisibility(View.GONE);
                }
                return;
            }else {
                this.multiChoiceTileContainer.setVisibility(View.VISIBLE);
                this.multiChoiceProgress.setVisibility(View.GONE);
            }
            this.quizTitle = quizListItemsModel.ListDictionaryItem.get(0).Title;
            this.wordTeaserText.setText(Utilities.colorSpannable(context.getString(R.string.liveTileWhatIs)," ", quizTitle+"?", context.getResources().getColor(R.color.link_text_color)));
            this.multiCategoryText.setText(Utilities.colorSpannable(context.getString(R.string.liveTilePlayInCategory)," ", presenter.primaryList.getName(true), context.getResources().getColor(R.color.link_text_color)));
            this.multiChoiceTile.setOnClickListener(this.multiChoiceClick);
        }
        catch (Exception ex)
        {
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), ex);
            Log.e("onMultiChoiceTileItemsLoad",
                    Utilities.getStackTraceString(ex));
            this.multiChoiceTileContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same hide and error rules as the multi-choice tile, but uses the secondary
     * list's name for the category. It shows the correct answer of an item that is moved to the
     * top at random, so repeated calls can show different terms.
     */
    public void showHowToSayTile(QuizListItemsModel quizListItemsModel, boolean hide)
    {
        try
        {
            if (hide || quizListItemsModel.ListDictionaryItem.size() <= 0)
            {
                if (this.howToSayTitleContainer.getParent() != null)
                {
                    ((View) this.howToSayTitleContainer.getParent()).setVisibility(View.GONE);
                }
                return;
            }
            this.howToSayProgress.setVisibility(View.GONE);
            this.howToSayTitleContainer.setVisibility(View.VISIBLE);
            // Reorders the caller's model in place before index 0 is read.
            quizListItemsModel.moveRandomItemToTopOfList();
            this.howToSayTerm = quizListItemsModel.ListDictionaryItem.get(0).CorrecttAnswer;
            this.howToSayText.setText(Utilities.colorSpannable(context.getString(R.string.liveTileHowToSay)," ", howToSayTerm+"?", context.getResources().getColor(R.color.link_text_color)));
            String category = presenter.secondaryList.getName(true);
            this.howToSayCategoryText.setText(Utilities.colorSpannable(context.getString(R.string.liveTileHowToSayCategory)," ", category, context.getResources().getColor(R.color.link_text_color)));
            this.howToSayTile.setOnClickListener(this.howToSayClick);
        }
        catch (Exception ex)
        {
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), ex);
            Log.e("onHowToSayTileItemsLoad",
                    Utilities.getStackTraceString(ex));
            this.howToSayTitleContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Passing null routes through the empty branch of showTermOfDay, which also hides the spacer
     * under the tile. The stored termOfDay is left unchanged.
     */
    public void hideTermOfDay() {
        termOfDayTile.setVisibility(View.GONE);
        showTermOfDay(null);
    }


    /**
     * A null term, a null sentence or an empty sentence hides the tile and its spacer and returns
     * without storing anything. A valid term is stored first, so the click listener attached last
     * always has a term to read.
     */
    public void showTermOfDay(BaseTermOfTheDayModel cookieTerm)
    {
        if (cookieTerm == null || cookieTerm.getSentenceToShow() == null ||
                cookieTerm.getSentenceToShow().isEmpty())
        {
            this.termOfDayTile.setVisibility(View.GONE);
            rootView.findViewById(R.id.space_between_wotd_and_remove_ads).setVisibility(View.GONE);
            this.termOfDayTile.invalidate();
            return;
        }
        this.termOfDay = cookieTerm;
        showTermOfDayContent();
        Utilities.setTermOfTheDayText(cookieTerm, (TextView) termOfDayTile.findViewById(
                R.id.txtWordtermofDay));
        this.termOfDayTile.setOnClickListener(this.termOfDayClick);
    }

    /**
     * Switches the tile from its loading layout to the content layout. The category container
     * stays hidden in both layouts.
     */
    private void showTermOfDayContent() {
        this.termOfDayTile.setVisibility(View.VISIBLE);
        termOfDayTile.findViewById(R.id.termofDayTitleProgressbar).setVisibility(View.GONE);
        termOfDayTile.findViewById(R.id.CategoryContianer).setVisibility(View.GONE);
        termOfDayTile.findViewById(R.id.termofDayTitleContianer).setVisibility(View.VISIBLE);
        termOfDayTile.findViewById(R.id.icontermofDayLearnWords).setVisibility(View.VISIBLE);
        termOfDayTile.findViewById(R.id.titleContianer).setVisibility(View.VISIBLE);
    }

    /**
     * Disables every view under rootView while the term loads, not just this tile.
     * hideTermOfDayLoading is the only place that re-enables them.
     */
    public void showTermOfDayLoading() {
        if (termOfDayLoading) return;
        termOfDayTile.findViewById(R.id.termofDayTitleProgressbar).setVisibility(View.VISIBLE);
        // The text view is hidden while loading and shown again on hide, the reverse of the
        // progress bar.
        termOfDayTile.findViewById(R.id.txt_loading).setVisibility(View.GONE);
        termOfDayTile.findViewById(R.id.include_progress_bar).setVisibility(View.VISIBLE);
        termOfDayTile.findViewById(R.id.CategoryContianer).setVisibility(View.GONE);
        termOfDayTile.findViewById(R.id.termofDayTitleContianer).setVisibility(View.GONE);
        termOfDayTile.findViewById(R.id.icontermofDayLearnWords).setVisibility(View.GONE);
        Utilities.setEnabledRecursively((ViewGroup) rootView, false);
        termOfDayLoading = true;
    }

    /**
     * Is also called from toggleSearch. The guard makes that call harmless when no loading is in
     * progress.
     */
    public void hideTermOfDayLoading() {
        if (!termOfDayLoading) return;
        termOfDayTile.findViewById(R.id.termofDayTitleProgressbar).setVisibility(View.GONE);
        termOfDayTile.findViewById(R.id.txt_loading).setVisibility(View.VISIBLE);
        termOfDayTile.findViewById(R.id.include_progress_bar).setVisibility(View.GONE);
        termOfDayTile.findViewById(R.id.CategoryContianer).setVisibility(View.GONE);
        termOfDayTile.findViewById(R.id.termofDayTitleContianer).setVisibility(View.VISIBLE);
        termOfDayTile.findViewById(R.id.icontermofDayLearnWords).setVisibility(View.VISIBLE);
        Utilities.setEnabledRecursively((ViewGroup) rootView, true);
        termOfDayLoading = false;
    }

    /**
     * Forwards to the presenter only when the how-to-say tile is configured for the home screen,
     * with true here and false in showLevels.
     */
    @Override
    public void showLoading() {
        if(AppConfig.showHowToSayOnHomeScreen){
            presenter.onLoadFinished(true);
        }
    }



    @Override
    public void showLevels() {
        if(AppConfig.showHowToSayOnHomeScreen){
            presenter.onLoadFinished(false);
        }
    }

    @Override
    public void onRetry() {
    }

    /**
     * Exposes the presenter's retry actions so callers can run them after a failure.
     */
    public ArrayList<Runnable> getPendingActions() {
        return presenter.getRetryRunnables();
    }

    public void hideRemoveAds() {
        removeAdsTile.setVisibility(View.GONE);
    }

    /**
     * Any TeaserManager notification rebuilds the teaser, whatever the data argument holds.
     */
    @Override
    public void update(Observable observable, Object data) {
        loadQuizTeaser();
    }

    /**
     * Clears the teaser area and asks TeaserManager for a new view. The personal-quiz and offline
     * builders both return a MultiChoiceItemView bound to the layout. The image-game builder adds
     * its view to the layout itself. The area is hidden when no view comes back, and
     * unregisterObserver is the counterpart of the registration at the end.
     */
    private void loadQuizTeaser() {
        quizTeaserLayout.removeAllViews();
        View v = TeaserManager.getInstance().getTeaserView(context, new TeaserManager.TeaserViewFactory() {
            @Override
            public PersonalQuizzesTeaserCreator.TeaserView createUserViewBuilder() {
                return new MultiChoiceItemView(context, quizTeaserLayout);
            }

            @Override
            public OfflineQuizTeasers.TeaserView createMorfixViewBuilder() {
                return new MultiChoiceItemView(context, quizTeaserLayout);
            }

            @Override
            public ImageGameTeaserManager.ImageGameViewBuilder createImageGameViewBuilder(boolean isLocked) {
                ImageGameTeaserView imageGameTeaser = new ImageGameTeaserView(context, isLocked);
                quizTeaserLayout.addView(imageGameTeaser,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return imageGameTeaser;
            }
        }, EventCategory.HOME, "Home");
        quizTeaserLayout.setVisibility(v != null ? View.VISIBLE : View.GONE);

        TeaserManager.getInstance().addListener(this);
    }

    /**
     * Public entry to the same null-safe detach used by the scroll listener.
     */
    public void clearOverlay() {
        removeOverlayView();
    }

    public void unregisterObserver() {
        TeaserManager.getInstance().removeListener(this);
    }

    /**
     * Analytics names of the home screen: its category, the tiles' actions, and the label prefix.
     */
    private static class EventCategory {
        static final String HOME = AnalyticsTracker.ScreenNames.homeScreen;
    }

    /**
     * Click labels for the tiles. Some are literal strings and some come from AnalyticsTracker
     * constants.
     */
    private static class EventLabel {
        static final String MULTI_CHOICE = "MultiChoiceTileClick";
        static final String TERM_OF_DAY = AnalyticsTracker.UiActions.wotdClick;
        static final String HOW_TO_SAY = "HowToSayTileClick";
        static final String CONTACT_US = AnalyticsTracker.UserActions.contactUsClick;
        static final String LEARN_WORDS = "LearnWordsTileClick";
        static final String GAMES = "GamesTileClick";
        static final String QUICK_QUIZZES = AnalyticsTracker.UiActions.quickQuizTileClick;
        static final String MY_ZONE = "MyZoneTileClick";
    }

    private static class EventName {
        static final String LIVE_TILE = AnalyticsTracker.UserActions.liveTileClick;
    }
}
