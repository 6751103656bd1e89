/*
 * Feeds a dictionary results ListView from one mixed list of model objects, turning each object
 * into a row view according to its runtime class. getView first maps the item to a SectionType,
 * then hands it to a per-type builder. Builders for translations, Wikipedia, suggestions, related
 * phrases and tips inflate a layout once, cache a holder in the view tag and rebind it on reuse.
 * Other row kinds return a view that the item object supplies itself. Builders catch their own
 * exceptions and pass them back through an ErrorHolder, so getView can hide a failed row instead
 * of crashing the list. The favourite-star hint bubble is coordinated through static flags on
 * TextHelper.
 */
package com.elmerel.dictionary.results;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.callbacks.AdapterContainer;
import com.elmerel.common.drawable.CalloutDrawable;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.BaseTermOfTheDayModel;
import com.elmerel.common.models.Language;
import com.elmerel.common.models.SpanPropreties;
import com.elmerel.common.models.SpecialCharsTextView;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AnalyticsTracker.ScreenNames;
import com.elmerel.common.modules.AnalyticsTracker.UiActions;
import com.elmerel.common.modules.AnalyticsTracker.UserActions;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.PersonalQuizzesTeaserCreator;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.views.ExpandView;
import com.elmerel.common.views.NavbarButtons;
import com.elmerel.common.views.PlaceholderWebView;
import com.elmerel.common.views.QuickLinksView;
import com.elmerel.dictionary.R;
import com.elmerel.dictionary.results2.InfoTipItem;
import com.elmerel.dictionary.results2.RelatedPhrasesItem;
import com.elmerel.dictionary.results2.ReverseTranslationsItem;
import com.elmerel.dictionary.results2.SearchResult;
import com.elmerel.dictionary.results2.SuggestionList;
import com.elmerel.dictionary.results2.TranslationItem;
import com.elmerel.dictionary.results2.TutorialHelper;
import com.elmerel.dictionary.results2.WordClickableSpan;
import com.elmerel.dictionary.results2.WordEntry;
import com.elmerel.dictionary.text.TextHelper;
import com.elmerel.dictionary.translation.TranslationConfig;
import com.elmerel.dictionary.translation.SectionTypes.SectionType;
import com.elmerel.dictionary.translation2.GameCardsView;
import com.elmerel.dictionary.translation2.MachineTranslationView;
import com.elmerel.dictionary.translation2.PremiumCardView;
import com.elmerel.dictionary.translation2.QuizCardView;
import com.elmerel.dictionary.translation2.TranslationResultFromEnglishView;
import com.elmerel.dictionary.translation2.TranslationToEnglishView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Every row type needs an Activity as the context: several builders cast it to Activity, and the
 * star bubble casts it to BaseActivity.
 */
public class TranslationsAdapter extends BaseAdapter
{
    /**
     * Mixed row models in display order; the adapter reads it and never changes it, so callers own
     * adding or removing entries and refreshing the list.
     */
    List<Object> items = null;
    String logTag = "TranslationsAdapter";
    /**
     * Stored by the constructor but not read anywhere in this adapter.
     */
    int listType;

    /**
     * The search term that produced these results; it goes into error reports and stops the
     * word-of-the-day card from relaunching the same search.
     */
    private final String query;

    /**
     * The constructor only stores its arguments; no view is created until the ListView asks for
     * one.
     */
    public TranslationsAdapter(Context c, int listType, List<Object> items, String query)
    {
        this.context = c;
        this.items = items;
        this.listType = listType;
        this.query = query;
    }

    /**
     * Because the ordinal of the resolved SectionType is the view type, the ListView only ever
     * passes a convertView built for the same section to getView.
     */
    @Override
    public int getItemViewType(int position) {

        return resolveItemType(position).ordinal();
    }

    /**
     * Checks the item's runtime class in a fixed order and returns the first matching section. An
     * object of a class not listed here falls back to DICTIONARY_TO_ENGLISH.
     */
    private SectionType resolveItemType(int position)
    {
        SectionType type = SectionType.DICTIONARY_TO_ENGLISH;

        Object itemAtPosition = items.get(position);
        if (itemAtPosition instanceof WordEntry) {
            // A WordEntry's direction string is compared to a resource value: an exact match gives
            // the to-English layout and any other value gives the from-English one.
            String translationType = ((WordEntry) itemAtPosition).translationDirection;
            if (translationType.equals(context.getResources().getString(R.string.TRANSLATION_TYPE_TO_ENGLISH)))
                type = SectionType.DICTIONARY_TO_ENGLISH;
            else
                type = SectionType.DICTIONARY_FROM_ENGLISH;

        } else if (itemAtPosition instanceof RelatedPhrasesItem) {
            return SectionType.RELATED_PHRASES;
        } else if (itemAtPosition instanceof SearchResult) {
            type = SectionType.WIKIPEDIA;
        } else if (itemAtPosition instanceof SuggestionList) {
            type = SectionType.SUGGESTION;
        } else if(itemAtPosition instanceof MachineTranslationView) {
            type = SectionType.MACHINE_TRANSLATE;
        } else if(itemAtPosition instanceof InfoTipItem) {
            if (((InfoTipItem) itemAtPosition).layoutId == R.layout.no_ads_tip_item) {
                type = SectionType.INFO_TIP;
            } else {
                type = SectionType.NO_ADS_TIP;
            }
        } else if (itemAtPosition instanceof AdapterContainer) {
            type = SectionType.AD_UNIT;
        } else if(itemAtPosition instanceof TutorialHelper) {
            type = SectionType.TUTORIAL_ITEM;
        } else if(itemAtPosition instanceof GameCardsView) {
            type = SectionType.GAME_CARDS;
        } else if(itemAtPosition instanceof PersonalQuizzesTeaserCreator.TeaserViewController) {
            type = SectionType.MY_TRANSLATIONS_TEASER;
        } else if (itemAtPosition instanceof ReverseTranslationsItem) {
            type = SectionType.REVERSE_TRANSLATIONS;
        } else if (itemAtPosition instanceof BaseTermOfTheDayModel) {
            type = SectionType.WOTD;
        } else if (itemAtPosition instanceof QuickLinksView){
            type = SectionType.QUICK_LINKS;
        } else if (itemAtPosition instanceof NavbarButtons) {
            type = SectionType.NAV_BAR;
        } else if (itemAtPosition instanceof PlaceholderWebView) {
            type = SectionType.DISQUS;
        } else if (itemAtPosition instanceof PremiumCardView) {
            type = SectionType.PREMIUM;
        }

        return type;
    }



    /**
     * One view type per SectionType value keeps the recycling pools separate, so a Wikipedia row
     * is never handed to the translation builder as convertView.
     */
    @Override
    public int getViewTypeCount() {
        return SectionType.values().length;
    }

    /**
     * Shows a star hint that was deferred while ads were on screen. The static flag is cleared
     * first, so the bubble appears at most once per request. After a 500 ms delay (presumably so
     * the first rows are laid out) it looks at the first four visible children and anchors the
     * bubble to the first one that contains a favourite star.
     */
    public void showStarTip(final ListView listView)
    {
        if(TextHelper.starTipShown)
        {
            TextHelper.starTipShown = false;
            listView.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    for (int i = 0; i < 4; i++)
                    {
                        Log.i("adAdded", "star searched at position " + i);
                        View questionMarkButton = listView.getChildAt(i); //look for star of first word
                        if(questionMarkButton != null && questionMarkButton.findViewById(R.id.viewIsFavorite) != null)
                        {
                            showStarTipBubble(questionMarkButton);
                            break;
                        }
                    }
                }
            }, 500);


        }
    }

    /**
     * Every outcome returns a non-null View. A row that succeeds is returned visible. A row whose
     * builder threw, or reported an error through its ErrorHolder, is returned GONE. If a builder
     * returns null without an error, a blank placeholder View is returned and a message is
     * reported.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SectionType sectionType = resolveItemType(position);

        View res = convertView;
        if(res!=null)
        {
            // A recycled view may have been hidden when an earlier bind failed, so it is made
            // visible again before it is rebound.
            res.setVisibility(View.VISIBLE); // If a view was reused, make it visible first
        }

        // Only the builders that take an ErrorHolder can report a caught failure back here; the
        // other builders let exceptions reach the catch below.
        ErrorHolder errorHolder = null;
        Exception exception = null;

        try {


            switch (sectionType) {

                case DICTIONARY_TO_ENGLISH:
                    errorHolder = new ErrorHolder();
                    res = getTranslationToEnglishView(position, res, parent, R.layout.translation_to_english_results_list_item, errorHolder);
                    break;

                case DICTIONARY_FROM_ENGLISH:
                    errorHolder = new ErrorHolder();
                    res = getTranslationFromEnglishView(position, res, parent, R.layout.translation_from_english_results_list_item, errorHolder);
                    break;

                case WIKIPEDIA:
                    errorHolder = new ErrorHolder();
                    res = getWikipediaView(position, res, parent, R.layout.wikipedia_list_item, errorHolder);
                    break;

                case SUGGESTION:
                    errorHolder = new ErrorHolder();
                    res = getSuggestionsView(position, res, parent, R.layout.suggestions_list_item, errorHolder);
                    break;

                case INFO_TIP:
                    res = getInfoTipView(position, res, parent);
                    break;

                case NO_ADS_TIP:
                    res = getInfoTipView(position, res, parent);
                    break;

                // Related phrases and reverse translations share one layout and one builder; the
                // builder decides from the item's class which text to build.
                case RELATED_PHRASES:
                case REVERSE_TRANSLATIONS:
                    errorHolder = new ErrorHolder();
                    res = getRelatedPhrasesView(position, res, parent, R.layout.related_phareses_layout, errorHolder);
                    break;

                case AD_UNIT:
                    res = getAdUnitView(position, res, parent);
                    break;

                case TUTORIAL_ITEM:
                    res = getTutorialView(position, res, parent);
                    break;

                case GAME_CARDS:
                    // Game cards, machine translation, word of the day, quick links, nav bar,
                    // Disqus and premium rows ignore convertView. They return a view owned by the
                    // item, or a newly inflated one.
                    res = getGameCardsView(position);
                    break;

                case MY_TRANSLATIONS_TEASER:
                    res = getMyTranslationsTeaserView(position, res, parent);
                    break;

                case MACHINE_TRANSLATE:
                    res = getMachineTranslateView(position);
                    break;

                case WOTD:
                    res = getWotdView(position, parent);
                    break;

                case QUICK_LINKS:
                    res = getQuickLinksView(position);
                    break;

                case NAV_BAR:
                    res = getNavBarView(position);
                    break;

                case DISQUS:
                    res = getDisqusView(position);
                    break;

                case PREMIUM:
                    res = getPremiumView(position);
                    break;

            }
        } catch (Exception ex) {
            // Keeping the exception lets the code below tell a failed build apart from a builder
            // that simply returned null.
            exception = ex;
            Log.e("getView", "Error getting view for results_listview_item. Error=" + ex.toString() + " item type= " +sectionType.toString());
            AnalyticsTracker.reportMessage(context, "Error getting view for results_listview_item. Error=" + ex.toString() + " Query= " + query + " item type= " +sectionType.toString());
            if(res != null) {
                res.setVisibility(View.GONE);
            }
        }

        if(res == null && exception == null) {
            AnalyticsTracker.reportMessage(context, "Returning null view: " + sectionType.name());
            return new View(context);
        } else if(res == null) {
            res = new View(context);
            res.setVisibility(View.GONE);
        } else if(errorHolder != null && errorHolder.error != null && res != null)
        {
            res.setVisibility(View.GONE);
        }

        return res;
    }

    private View getPremiumView(int position) {
        PremiumCardView view = (PremiumCardView) getItem(position);
        return view.getView();
    }

    /**
     * The item is itself the row view; it gets the side margin as left and right padding and the
     * translations top-margin dimension as bottom padding.
     */
    private View getDisqusView(int position) {
        PlaceholderWebView item = (PlaceholderWebView) getItem(position);
        int topPaddingDp = context.getResources().getDimensionPixelSize(R.dimen.translations_margin_top);

        int sidePaddingDp = (int) context.getResources().getDimension(R.dimen.activity_margin_left);
        item.setPadding(sidePaddingDp,0, sidePaddingDp, topPaddingDp);
        return item;
    }

    /**
     * Inflates a new nav bar on every call, with no parent, sets a 45 dp minimum height and lets
     * the NavbarButtons item wire up its buttons using the side and between-translations margins.
     */
    private View getNavBarView(int position)
    {
        View nav = LayoutInflater.from(context).inflate(R.layout.navbar_new, null);
        nav.setMinimumHeight((int) Utilities.dpToPx(context, 45));

        NavbarButtons navbarButtons = (NavbarButtons) getItem(position);
        int sideMarginDp = (int) context.getResources().getDimension(R.dimen.activity_margin_left);
        int topMarginDp = context.getResources().getDimensionPixelSize(R.dimen.translation_margin_top_between_translations);
        navbarButtons.bind(nav, sideMarginDp, topMarginDp);

        return nav;
    }

    /**
     * The item is itself the row view; only its padding is set here, 6 dp on each side plus the
     * translations top margin at the bottom.
     */
    private View getQuickLinksView(int position) {
        QuickLinksView item = (QuickLinksView) getItem(position);
        int topMarginPx = context.getResources().getDimensionPixelSize(R.dimen.translations_margin_top);
        int leftMarginPx = (int) Utilities.dpToPx(context, 6);
        item.setPadding(leftMarginPx,0, leftMarginPx, topMarginPx);
        return item;
    }

    /**
     * An item with a null or empty sentence becomes an empty View, so the row takes up no visible
     * space.
     */
    private View getWotdView(int position, ViewGroup parent) {
        final BaseTermOfTheDayModel termOfTheDayModel = (BaseTermOfTheDayModel)getItem(position);
        String sentanceToShow = termOfTheDayModel.getSentenceToShow();
        if(sentanceToShow == null || sentanceToShow.isEmpty())
            return new View(context);

        View wotd = LayoutInflater.from(context).inflate(R.layout.wotd_item, null);

        Utilities.setTermOfTheDayText(termOfTheDayModel, (TextView)wotd.findViewById(R.id.wotd_text));

        TextView icon = (TextView)wotd.findViewById(R.id.wordOfTheDayIcon);
        // The icon glyph is the character whose code is the current day of the month plus 63, so
        // it changes each day.
        icon.setText(Character.toString((char) (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + 63)));
        // The card is clickable only when its term differs from the current query; tapping it on a
        // page that already shows that term would just repeat the same search.
        if(!query.equals(termOfTheDayModel.getTermToSearch())) {
            View iconContainer = wotd.findViewById(R.id.wotd_item_container);
            iconContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsTracker.sendEvent(ScreenNames.dictionaryScreen, UiActions.wotdCard);
                    Intent intent = Utilities.getIntentForClassName(context, "com.elmerel.dictionary.activities.DictionaryActivity", true);
                    intent.setAction(Intent.ACTION_SEARCH);
                    intent.putExtra("WITH_INTERSTITAL_AD_INTENT_EXTRA", false);
                    intent.putExtra("caller", "WOTDFromDictionary");
                    // The shared app state is updated before the activity starts, so the new
                    // dictionary screen sees the term as the current search.
                    AppState.getInstance().currentDictionrySearch = termOfTheDayModel.getTermToSearch();
                    context.startActivity(intent.putExtra(SearchManager.QUERY, termOfTheDayModel.getTermToSearch()));
                }
            });
            Utilities.RippleHelper.applyRipple(context, iconContainer, Utilities.RippleHelper.RippleType.BtnWitoutBackground);

        }

        return wotd;
    }

    private View getMachineTranslateView(int position) {
        return ((MachineTranslationView)getItem(position)).getView(context);
    }

    /**
     * The quiz card view is attached only when there is no convertView to reuse. After that, the
     * controller's own view is returned, whatever convertView held.
     */
    private View getMyTranslationsTeaserView(int position, View convertView, ViewGroup parent) {
        PersonalQuizzesTeaserCreator.TeaserViewController item = (PersonalQuizzesTeaserCreator.TeaserViewController) getItem(position);
        if(convertView == null) {
            item.attachView(context, new QuizCardView(context, parent, R.layout.my_translations_teaser_item));
        }

        return item.getView();
    }

    private View getGameCardsView(int position) {
        return ((GameCardsView) getItem(position)).getView(context);
    }

    /**
     * The tutorial item is given this adapter, then supplies its own view; convertView and parent
     * are ignored.
     */
    private View getTutorialView(int position, View convertView, ViewGroup parent) {
        TutorialHelper item = ((TutorialHelper) getItem(position));
        item.setAdapter(this);
        return item.getView();
    }

    /**
     * The ad container is given this adapter, then supplies its own view; convertView and parent
     * are ignored.
     */
    private View getAdUnitView(int position, View convertView, ViewGroup parent) {
        AdapterContainer item = ((AdapterContainer)getItem(position));
        item.setAdapter(this);
        return item.getView();
    }

    /**
     * The holder is built once, when the row is first inflated. On every bind, reused or not, its
     * entry is replaced with the current WordEntry and show4 redraws it. A null state is passed
     * because to-English rows keep no per-position state.
     */
    private View getTranslationToEnglishView(int position, View convertView, ViewGroup parent, int layoutId, ErrorHolder errorHolder) {
        View rowView = convertView;

        try {
            if (rowView == null) {
                rowView = LayoutInflater.from(context).inflate(layoutId, parent, false);

                TextView txtInputMeaning = (TextView) rowView.findViewById(R.id.txtInputMeaning);
                LinearLayout linearLayoutOutputMeanings = (LinearLayout) rowView.findViewById(R.id.linearLayoutOutputMeanings);

                LinearLayout linearLayoutEmphasizeReverseTranslate = (LinearLayout) rowView.findViewById(R.id.linearLayoutEmphasizeReverseTranslate);

                SpecialCharsTextView shareIcon = (SpecialCharsTextView) rowView.findViewById(R.id.shareIcon);

                TranslationToEnglishView toEnglishHolder = new TranslationToEnglishView((WordEntry) items.get(position), context,
                        txtInputMeaning, linearLayoutOutputMeanings, linearLayoutEmphasizeReverseTranslate, shareIcon);

                rowView.setTag(toEnglishHolder);
            }
            TranslationToEnglishView holder = (TranslationToEnglishView) rowView.getTag();
            holder.entry = (WordEntry) items.get(position);
            holder.show4(null);

        } catch(Exception ex) {
            AnalyticsTracker.reportException(context, ex, " getViewTranslationToEnglish exception Query = " + query);
            Log.e(logTag, "Error on getViewTranslationToEnglish. Exception='" + ex.toString() + "'");
            // The exception is swallowed here and handed back through the holder, so getView hides
            // the row rather than dropping the whole list.
            errorHolder.error = ex;
        }
        return rowView;
    }


    /**
     * Follows the same inflate-once, rebind-always pattern as the to-English builder. It also
     * keeps per-position view state across recycling and may trigger the favourite-star hint for
     * one of the top two rows.
     */
    private View getTranslationFromEnglishView(int position, View convertView, ViewGroup parent, int layoutId, ErrorHolder errorHolder) {

        View rowView = convertView;

        try {
            if (rowView == null) {

                rowView = LayoutInflater.from(context).inflate(layoutId, parent, false);

                TextView txtInputMeaning = (TextView) rowView.findViewById(R.id.txtInputMeaning);
                LinearLayout linearLayoutOutputMeanings = (LinearLayout) rowView.findViewById(R.id.linearLayoutOutputMeanings);
                EditText txtExampleSentences = (EditText) rowView.findViewById(R.id.txtExampleSentences);
                LinearLayout linearLayoutExampleSentences = (LinearLayout) rowView.findViewById(R.id.linearLayoutExampleSentences);

                SpecialCharsTextView btnSpeaker = (SpecialCharsTextView) rowView.findViewById(R.id.btnSpeaker);
                SpecialCharsTextView viewIsFavorite = (SpecialCharsTextView) rowView.findViewById(R.id.viewIsFavorite);
                SpecialCharsTextView shareIcon = (SpecialCharsTextView) rowView.findViewById(R.id.shareIcon);

                ProgressBar speakerProgress = (ProgressBar) rowView.findViewById(R.id.btnSpeakerProgressBar);
                TextView txtInflections = (TextView) rowView.findViewById(R.id.txt_inflections);
                RelativeLayout synonmysLayout = (RelativeLayout) rowView.findViewById(R.id.synonyms_layout);
                TextView txtExpandOrReduce = (TextView) rowView.findViewById(R.id.txtExpandOrReduce);

                ImageView translationImage = (ImageView) rowView.findViewById(R.id.translation_image);
                TextView translationImageCaption = (TextView) rowView.findViewById(R.id.translation_image_caption);
                ViewGroup translationImageLayout = (ViewGroup) rowView.findViewById(R.id.translation_image_layout);

                TextView usageNotes = (TextView) rowView.findViewById(R.id.usage_notes_text);
                View usageNotesContainer = rowView.findViewById(R.id.dictionaryUsageNotesContainer);

                View iconsContainer = rowView.findViewById(R.id.iconsContainer);

                ViewGroup synonymsExpansionLayout = (ViewGroup) rowView.findViewById(R.id.synonymsExpensionLayout);

                TranslationResultFromEnglishView translationFromEnglishView =
                        new TranslationResultFromEnglishView(parent, (WordEntry) items.get(position), context,
                        txtInputMeaning, linearLayoutOutputMeanings, btnSpeaker,
                        viewIsFavorite, shareIcon, txtExampleSentences, linearLayoutExampleSentences,
                        speakerProgress, txtInflections, synonmysLayout,
                        translationImage, translationImageCaption, translationImageLayout, usageNotes, usageNotesContainer,
                                iconsContainer, 0, synonymsExpansionLayout);

                rowView.setTag(translationFromEnglishView);
            }


            // State is keyed by list position, not by view. A row scrolled away and back gets its
            // earlier state again even if it is drawn into a different recycled view.
            if(viewStates.get(position)==null)
                viewStates.put(position, new ViewStateHolder());

            TranslationResultFromEnglishView holder = (TranslationResultFromEnglishView) rowView.getTag();
            holder.entry = (WordEntry) items.get(position);

            holder.show4(viewStates.get(position));

            // The hint is considered only for positions 0 and 1, while no info tip has been shown
            // and the saved shown-count is below 2. This method reads that count but never writes
            // it.
            int starTipShownCount = SharedPrefsHelper.getInt("starTipShownCount", 0);
            if(!TextHelper.infoTipShown && starTipShownCount < 2 && position < 2)
            {
                // When ads are showing, the bubble is only flagged here and shown later by
                // showStarTip; otherwise it is anchored to this row straight away.
                if(Utilities.shouldShowAds())
                {
                    TextHelper.starTipShown = true;
                }
                else
                {
                    showStarTipBubble(rowView);
                }
            }




        } catch(Exception ex) {
            AnalyticsTracker.reportException(context, ex, "getViewTranslationFromEnglish exception Query = " + query);
            Log.e(logTag, "Error on getViewTranslationFromEnglish. Exception='" + ex.toString() + "'");
            errorHolder.error = ex;
        }
        return rowView;
    }

    /**
     * Marks the hint as shown and dismissed before anything is drawn, which stops later binds from
     * requesting it again. The layout work is posted to the anchor so that it runs after the
     * current pass.
     */
    private void showStarTipBubble(View questionMarkButton) {
        final View anchor = questionMarkButton;
        TextHelper.infoTipShown = true;
        TextHelper.starTipDismissed = true;
        anchor.post(new Runnable() {
            @Override
            public void run() {

                final View favoriteView = anchor.findViewById(R.id.viewIsFavorite);
                // The bubble is added to the activity's content FrameLayout, not to the list row,
                // so it can float above the list.
                BaseActivity baseActivity = (BaseActivity) context;
                final FrameLayout container = (FrameLayout) baseActivity.getContentChild();

                int[] anchorLocation = new int[2];
                favoriteView.getLocationOnScreen(anchorLocation);
                // The horizontal centre of the star on screen. Example: a star at x=900 that is 60
                // px wide gives 930.
                int absoluteCenterOfBubble = anchorLocation[0] + favoriteView.getWidth() / 2; //we must give it from the right
                final View tip = LayoutInflater.from(context).inflate(R.layout.star_tip, null);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                int sideMarginInDp = 3;
                int marginRight = (int) Utilities.dpToPx(context, sideMarginInDp);
                // With right gravity and a 3 dp right margin, the bubble's position is measured
                // from the container's right edge.
                lp.setMargins(0, 0, marginRight, 0);
                lp.gravity = Gravity.RIGHT;
                tip.setLayoutParams(lp);




                // The callout's pointer offset is measured from the right: container width minus
                // star centre minus right margin. Example: a 1080 px container, centre 930 and a 9
                // px margin give a pointer 141 px from the right edge.
                Utilities.setBackgroundCompat(tip, new CalloutDrawable(context, container.getWidth() - absoluteCenterOfBubble - marginRight, true,
                        context.getResources().getColor(R.color.hint_bubble_color), 10, CalloutDrawable.Placement.Bottom));

                tip.setAlpha(0.98f);

                View close = tip.findViewById(R.id.star_tip_x);
                Utilities.RippleHelper.applyRipple(context, close, Utilities.RippleHelper.RippleType.IconBtn);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsTracker.sendEvent(ScreenNames.dictionaryScreen, UiActions.starPopup, UserActions.gotItClick);
                        // Tapping the close button logs the event and asks TextHelper to take the
                        // bubble off the activity.
                        TextHelper.removeStarTip((BaseActivity) context);
                    }
                });
                ((TextView) tip.findViewById(R.id.star_tip_text)).setText(R.string.star_tip_text);
                container.addView(tip);
                // The bubble is added invisible so it gets measured; its height is needed before
                // its vertical position can be set.
                tip.setVisibility(View.INVISIBLE);

                tip.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] anchorLocation = new int[2];
                        favoriteView.getLocationOnScreen(anchorLocation);
                        int[] containerLocation = new int[2];
                        container.getLocationInWindow(containerLocation);
                        // The top margin places the bubble's bottom edge at the star's top.
                        // Example: star at y=600, container at y=200 and a 120 px bubble give a
                        // margin of 280.
                        int topMargin = anchorLocation[1] - containerLocation[1] - tip.getHeight();
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tip.getLayoutParams();
                        lp.topMargin = topMargin;
                        tip.requestLayout();

                        // After it is positioned, the bubble fades in over 200 ms and the star
                        // plays the shake animation to draw the eye.
                        Animation anim = new AlphaAnimation(0.0f, 1.0f);
                        anim.setDuration(200);

                        tip.setVisibility(View.VISIBLE);
                        tip.startAnimation(anim);

                        Animation animShake = AnimationUtils.loadAnimation(context, R.anim.shake);
                        favoriteView.startAnimation(animShake);
                    }
                }, 100);

                AnalyticsTracker.sendEvent(ScreenNames.dictionaryScreen, UiActions.starPopup, UserActions.popupLoad);
            }
        });
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Rows are never enabled as list items; any click handling comes from listeners on views
     * inside each row.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The position doubles as the id, so ids are not stable once the item list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Uses the same holder pattern as the other builders. Every bind sets the logo side, the
     * alignment of the source title, the three texts and the further-reading link, so nothing is
     * carried over from the row's previous item.
     */
    private View getWikipediaView(int position, View convertView, ViewGroup parent, int layoutId, ErrorHolder errorHolder) {
        View rowView = convertView;
        try {
            if (rowView == null) {
                rowView = LayoutInflater.from(context).inflate(layoutId, parent, false);

                ImageView logoToRight = (ImageView) rowView.findViewById(R.id.wikiLogoToRight);
                ImageView logo = (ImageView) rowView.findViewById(R.id.wikiLogo);

                TextView titleView = (TextView) rowView.findViewById(R.id.txtWikipediaTitle);

                TextView value = (TextView) rowView.findViewById(R.id.txtWikipediaValue);
                TextView continueLink = (TextView) rowView.findViewById(R.id.txtContinueReadingCounterEnglishLink);
                TextView meaning = (TextView) rowView.findViewById(R.id.txtInputMeaning);

                WikipediaHolder holder = new WikipediaHolder();
                holder.meaning = meaning;
                holder.logoToRight = logoToRight;
                holder.logo = logo;
                holder.titleView = titleView;
                holder.value = value;
                holder.continueLink = continueLink;

                rowView.setTag(holder);
            }

            WikipediaHolder holder = (WikipediaHolder) rowView.getTag();

            SearchResult wikiSearchResult = ((SearchResult) items.get(position));

            String translatedTitle = wikiSearchResult.getToTitle();
            String orginTitle = wikiSearchResult.getFromTitle();

            // A Spanish local language or an English source shows the logo on the right with
            // left-aligned text; any other case shows the other logo with right-aligned text.
            if (AppConfig.localLanguage == Language.Spanish || wikiSearchResult.getFromLanguage().equals("en")) {
                holder.logoToRight.setVisibility(View.VISIBLE);
                holder.logo.setVisibility(View.GONE);
                holder.meaning.setGravity(Gravity.LEFT);
            }
            else {
                holder.logo.setVisibility(View.VISIBLE);
                holder.logoToRight.setVisibility(View.GONE);
                holder.meaning.setGravity(Gravity.RIGHT);
            }
            holder.meaning.setText(orginTitle);
            holder.titleView.setText(translatedTitle);
            holder.value.setText(wikiSearchResult.getContent());

            TextView furtherInfo = holder.continueLink;
            String wikiFurtherTitle = "";
            String wikiFurtherLang = "";

            // When the article's source language equals the configured counter language, the link
            // uses the original title; otherwise it uses the translated title.
            if (wikiSearchResult.getFromLanguage().equals(TranslationConfig.wikipediaCounterLanguage)) {
                wikiFurtherTitle = orginTitle;
                wikiFurtherLang = TranslationConfig.wikipediaCounterLanguage;
            }
            else {
                wikiFurtherTitle = translatedTitle;
                wikiFurtherLang = TranslationConfig.wikipediaCounterLanguage;
            }

            setupFurtherInfoLink(wikiFurtherTitle, wikiFurtherLang, furtherInfo);

        } catch (Exception ex) {
            AnalyticsTracker.reportException(context, ex, "getViewWikipedia exception Query = " + query);
            Log.e(logTag, "Error on getViewWikipedia. Exception='" + ex.toString() + "'");
            errorHolder.error = ex;
        }

        return rowView;
    }

    /**
     * The tag and visibility are reset before anything else, so a recycled row never keeps the
     * previous item's link. The link is shown only when both the title and the prefix returned for
     * it are non-empty.
     */
    private void setupFurtherInfoLink(String wikiFurtherTitle, String wikiFurtherLang, TextView furtherInfo)
    {
        furtherInfo.setTag(null);
        furtherInfo.setVisibility(View.GONE);
        if (wikiFurtherTitle.length() != 0) {
            String link = TextHelper.getLanguagePrefix(context, wikiFurtherTitle, wikiFurtherLang);

            if (link.length() != 0) {
                furtherInfo.setTag(link);
                furtherInfo.setVisibility(View.VISIBLE);
            }
        }

        // The shared click listener reads the link back from this view's tag.
        furtherInfo.setOnClickListener(furtherInfoClickListener);
    }
    /**
     * Per-row state map passed to TranslationResultFromEnglishView.show4; its keys and values are
     * set by that class.
     */
    public static class ViewStateHolder
    {
        public HashMap<String, Object> states = new HashMap<String, Object>();
    }
    /**
     * Per-position states live as long as the adapter does and are created lazily the first time a
     * from-English row is bound.
     */
    SparseArray<ViewStateHolder> viewStates = new SparseArray<ViewStateHolder>();
    /**
     * Opens the link stored in the tapped view's tag inside a cancelable dialog with a WebView.
     * The loading layout is hidden and the page shown once loading finishes. Any failure is
     * reported and logged, and no dialog is shown.
     */
    public View.OnClickListener furtherInfoClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            try {
                final Dialog dialog = new Dialog(context, R.style.WikiFurtherInfoDialog);
                dialog.setContentView(R.layout.webview_wikipedia_further_info);

                String link = (String) v.getTag();
                final WebView webView = (WebView) dialog.findViewById(R.id.webview_wiki_further_info);
                webView.loadUrl(link);
                webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageFinished(WebView view, String url) {

                        ((RelativeLayout) dialog.findViewById(R.id.layout_loading_wiki_contnet)).setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    }

                });

                final Button btn = (Button) dialog.findViewById(R.id.btn_close_wiki_further_info_dialog);
                btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        dialog.cancel();
                    }
                });
                dialog.setCancelable(true);
                dialog.setTitle(context.getString(R.string.wikipedia_further_info_window_header));

                dialog.show();
            } catch (Exception ex) {
                AnalyticsTracker.reportException(context, ex);
                Log.e("furtherInfoClickListenter", "Error on furtherInfoClickListenter.onClick. Error=" + ex.toString());
            }
        }
    };

    /**
     * Builds one comma-separated line of clickable suggestions. The split position it computes is
     * not used, because suggestions have no expand section. The header is rendered as HTML and the
     * SuggestionList is kept in the term view's tag.
     */
    private View getSuggestionsView(int position, View convertView, ViewGroup parent, int layoutId, ErrorHolder errorHolder)
    {
        View rowView = convertView;
        try {
            if (rowView == null) {
                // The inflater comes from the context cast to Activity, so this row type needs an
                // Activity context.
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                rowView = inflater.inflate(layoutId, parent, false);

                TextView txtSuggestedTerm = (TextView) rowView.findViewById(R.id.txtSuggestedTerm);
                TextView txtSuggestedHeader = (TextView)rowView.findViewById(R.id.txtSuggestedHeader);

                SuggestionHolder holder = new SuggestionHolder();
                holder.term = txtSuggestedTerm;
                holder.container = (LinearLayout) rowView.findViewById(R.id.correction_list_item);
                holder.header = txtSuggestedHeader;
                rowView.setTag(holder);
            }

            SuggestionHolder holder = (SuggestionHolder) rowView.getTag();
            SuggestionList suggestionList = (SuggestionList) items.get(position);

            List<SpanPropreties> clickableSpanList = new ArrayList<SpanPropreties>();
            SpannableString spanableString = buildRelatedPhrasesText(suggestionList.suggestionObjects, ", ", "Suggestions", suggestionList.languageToRemove, new SplitPosition());

            Utilities.setLinkText(spanableString, holder.term);
            holder.header.setText(Html.fromHtml(suggestionList.header));
            holder.term.setTag(suggestionList);
            Utilities.setBackgroundCompat(holder.container, context.getResources().getDrawable(R.drawable.last_suggestion_backgrond));

        } catch(Exception ex) {
            AnalyticsTracker.reportException(context, ex, "getViewSuggestions exception Query = " + query);
            Log.e(logTag, "Error on getViewSuggestions. Exception='" + ex.toString() + "'");
            rowView.setVisibility(View.GONE);
            errorHolder.error = ex;


        }

        return rowView;
    }

    /**
     * The layout comes from the item itself. INFO_TIP and NO_ADS_TIP are separate view types, so a
     * convertView reused here was inflated for the same kind of tip.
     */
    private View getInfoTipView(int position, View convertView, ViewGroup parent)
    {
        View rowView = convertView;
        try
        {
            InfoTipItem item = (InfoTipItem) items.get(position);

            if(rowView == null) {
                LayoutInflater inflater = ((Activity)context).getLayoutInflater();
                rowView = inflater.inflate(item.layoutId, parent, false);

                TextView txtInfo = (TextView) rowView.findViewById(R.id.txtInfo);
                SpecialCharsTextView icon = (SpecialCharsTextView) rowView.findViewById(R.id.specialCharsInfoIcon);

                InfoTipHolder holder = new InfoTipHolder();
                holder.text = txtInfo;
                holder.icon = icon;

                rowView.setTag(holder);

                ImageView drawable = (ImageView)rowView.findViewById(R.id.drawableIcon);
                holder.drawableIcon = drawable;
                holder.title = (TextView) rowView.findViewById(R.id.title);
            }

            InfoTipHolder holder = (InfoTipHolder) rowView.getTag();

            holder.text.setText(item.text);

            // The tip shows either a glyph icon or a drawable, never both: a non-null glyph hides
            // the drawable view, and otherwise the drawable is shown.
            if(item.icon != null)
            {
                holder.icon.setText(item.icon);
                holder.icon.setVisibility(View.VISIBLE);
                holder.drawableIcon.setVisibility(View.GONE);
            }
            else
            {
                holder.drawableIcon.setImageDrawable(item.drawableIcon);
                holder.icon.setVisibility(View.GONE);
                holder.drawableIcon.setVisibility(View.VISIBLE);
            }

            // Some tip layouts have no title view, so the holder's title can be null.
            if(holder.title != null) {
                holder.title.setText(item.title);
            }

            // The listener goes on a child tagged "btn" when the layout has one, and on the whole
            // row otherwise.
            if(item.listener!= null)
            {
                View btn = rowView.findViewWithTag("btn");
                if(btn != null)
                    btn.setOnClickListener(item.listener);
                else
                    rowView.setOnClickListener(item.listener);
            }

        } catch (Exception e)
        {
            AnalyticsTracker.reportException(context, e);
            Log.e(logTag, "Error on getViewInfoTip. Exception='" + e.toString() + "'");
            return rowView;
        }

        return rowView;
    }

    /**
     * Fills two text views: the first four entries are always shown and the rest go into a section
     * that the ExpandView shows or hides. The expand listener is installed once per inflated row
     * and works on that row's own moreText.
     */
    private View getRelatedPhrasesView(int position, View convertView, ViewGroup parent, int layoutId, ErrorHolder errorHolder)
    {
        View rowView = convertView;
        try {
            if (rowView == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                rowView = inflater.inflate(layoutId, parent, false);

                RelatedPhrasesHolder holder = new RelatedPhrasesHolder();
                holder.firstText = (TextView) rowView.findViewById(R.id.txtRelatedPharses);
                holder.moreText = (TextView) rowView.findViewById(R.id.txtMoreRelatedPharses);
                holder.container = rowView.findViewById(R.id.related_pharses_layout);
                holder.expandView = (ExpandView) rowView.findViewById(R.id.expandViewRelatedPhrases);

                final TextView moreText = holder.moreText;
                holder.expandView.setListener(new ExpandView.ExpandListener()
                {
                    @Override
                    public void onExpandChanged(boolean isExpanded)
                    {
                        moreText.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
                    }
                });

                rowView.setTag(holder);
            }

            RelatedPhrasesHolder holder = (RelatedPhrasesHolder) rowView.getTag();

            SpannableString spanableString = null;
            holder.container.setVisibility(View.VISIBLE);

            Object element = items.get(position);
            SplitPosition splitPosition = new SplitPosition();
            if(element instanceof RelatedPhrasesItem) {
                spanableString = buildRelatedPhrasesText(((RelatedPhrasesItem)element).RelatedPharses, "\r\n", "RelatedPhrases", "L2", splitPosition);
            } else if (element instanceof ReverseTranslationsItem) {
                spanableString = buildReverseTranslationsText(((ReverseTranslationsItem) element).list, splitPosition);
                ((TextView)rowView.findViewById(R.id.related_pharses_title)).setText(context.getString(R.string.reverse_translations));
            }

            // An index of 0 means the list had at most four entries, so all text goes in the first
            // view and the expand control is hidden.
            if (splitPosition.index == 0) {
                Utilities.setLinkText(spanableString, holder.firstText);
                holder.expandView.setVisibility(View.GONE);
            } else {
                // The first part ends two characters before the split index, which removes the
                // line break that ended the fourth entry. This relies on both text builders
                // separating entries with a two-character line break here.
                Utilities.setLinkText((SpannableString) spanableString.subSequence(0, splitPosition.index - "\r\n".length()), holder.firstText);
                Utilities.setLinkText((SpannableString) spanableString.subSequence(splitPosition.index, spanableString.length()), holder.moreText);
                holder.expandView.setVisibility(View.VISIBLE);
            }

            holder.firstText.setLineSpacing(1, 1.2f);
            holder.moreText.setLineSpacing(1, 1.2f);

        } catch (Exception ex) {
            AnalyticsTracker.reportException(context, ex, "getViewRelatedPharses exception Query = " + query);
            Log.e(logTag, "Error on getViewRelatedPharses. Exception='" + ex.toString() + "'");
            errorHolder.error = ex;
        }

        return rowView;
    }

    /**
     * A mutable holder so the text builders can return the split offset alongside the text.
     */
    class SplitPosition{
        int index = 0;
    }

    /**
     * Joins the phrases with the delimiter and makes each phrase, without its delimiter, a
     * WordClickableSpan tagged with the given type and language. The offset where the fifth phrase
     * starts is recorded as the split point. Example: "ab","cd","ef","gh","ij" joined by a line
     * break gives a split index of 16.
     */
    private SpannableString buildRelatedPhrasesText(final List<String> relatedPhrasesList, final String delemeter, final String type, final String language, SplitPosition splitPosition)
    {
        StringBuilder stringBuilder = new StringBuilder();
        List<SpanPropreties> clickableSpanList = new ArrayList<SpanPropreties>();
        int firstThreeCount = 0;

        for (final String clickabalePart : relatedPhrasesList)
        {
            // The counter is compared before it is incremented, so the split is recorded at the
            // fifth entry (index 4). With four or fewer entries the index stays 0.
            if (firstThreeCount++ == 4) {
                splitPosition.index = stringBuilder.length();
            }

            final String sequence = clickabalePart + delemeter;
            SpanPropreties spanPropreties = new SpanPropreties();
            spanPropreties.SpanClickable = new WordClickableSpan(clickabalePart, context, type, language);

            spanPropreties.StartIndex = stringBuilder.length();

            stringBuilder.append(sequence);
            spanPropreties.EndIndex = stringBuilder.length() - delemeter.length();
            clickableSpanList.add(spanPropreties);
        }

        // The final string drops the trailing delimiter. An empty list would make the end index
        // negative and throw; builders that take an ErrorHolder catch this and record it, so
        // getView hides the row.
        SpannableString spanableString = new SpannableString(stringBuilder.toString().substring(0, stringBuilder.length() - delemeter.length()));

        for (SpanPropreties sp : clickableSpanList)
        {
            spanableString.setSpan(sp.SpanClickable, sp.StartIndex, sp.EndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spanableString;
    }

    /**
     * Writes one line per item: the display text, then, when there is a translation, " - " and the
     * translation with semicolons turned into commas. Only the word range that
     * TextHelper.parseWord finds in the display text becomes clickable. The split point is again
     * the start of the fifth line.
     */
    private SpannableString buildReverseTranslationsText(final List<TranslationItem> translationItems, final SplitPosition splitPosition)
    {
        StringBuilder stringBuilder = new StringBuilder();
        ArrayList<TextHelper.WordRange> words = new ArrayList<TextHelper.WordRange>();
        int i = 0;

        for (TranslationItem translationItem : translationItems)
        {
            if (i++ == 4) {
                splitPosition.index = stringBuilder.length();
            }

            // The word range is computed at the current builder length, before the line is
            // appended, so its offsets point into the final text.
            TextHelper.WordRange wordRangeWithInfo =
                    TextHelper.parseWord(translationItem.getDisplayText(), stringBuilder.length(), false);

            stringBuilder.append(translationItem.getDisplayText()
                    + (translationItem.hasTrasnlation() ? " - " + translationItem.getTranslation().replace(';', ',') : "") + "\r\n");

            words.add(wordRangeWithInfo);
        }

        // The last line break is cut off; the span offsets stay valid because none of them reaches
        // into it.
        SpannableString spannableString = new SpannableString(stringBuilder.subSequence(0, stringBuilder.length() - "\r\n".length()));


        for (TextHelper.WordRange wordRangeWithInfo : words) {
            spannableString.setSpan(new WordClickableSpan(wordRangeWithInfo.word, context, "ReverseTranslationType", "L2"), wordRangeWithInfo.start, wordRangeWithInfo.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * View holder cached in an info tip row's tag; title stays null for layouts that have no title
     * view.
     */
    static class InfoTipHolder
    {
        TextView title;
        TextView text;
        SpecialCharsTextView icon;
        ImageView drawableIcon;
    }

    static class SuggestionHolder
    {
        TextView term;
        LinearLayout container;
        public TextView header;
    }

    static class RelatedPhrasesHolder
    {
        TextView firstText;
        TextView moreText;
        View container;
        public ExpandView expandView;
    }

    static class WikipediaHolder
    {
        ImageView logoToRight;
        ImageView logo;
        TextView meaning;
        TextView titleView;
        TextView value;
        TextView continueLink;
    }

    final Context context;
    /**
     * Out-parameter that lets a builder report an exception it caught itself, while still
     * returning its row, so getView knows to hide that row.
     */
    private static class ErrorHolder {
        Exception error;
    }
}
