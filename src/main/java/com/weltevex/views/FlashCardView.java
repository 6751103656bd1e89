/*
 * Shows one flashcard on top of QuizItemView. bindItem must run before updateViews or
 * setTranslationMode: it finds the child views in rootView, wires the click handlers, builds the
 * flip animations and creates a QuizPresenter for the item. updateViews then fills in usage notes,
 * the example, the image and the translation mode read from preferences. The teaser and the
 * full-translation container swap in two steps: a click handler sets currentShownView and
 * currentHiddenView and flips the shown one out, then the animation listener hides it and flips
 * the other one in. The arrow buttons ask the hosting QuizTabActivity to move to the card one
 * index away.
 */
package com.weltevex.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.models.SpecialCharsTextView;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.SearchViewListener;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.utilities.Utilities.RippleHelper;
import com.elmerel.common.views.FlipAnimation;
import com.elmerel.dictionary.text.TextHelper;
import com.weltevex.activities.QuizTabActivity;
import com.weltevex.quiz2.QuizPresenter;
import com.elmerel.common.R;

import java.util.List;

public class FlashCardView extends QuizItemView {
    public LinearLayout rootView;
    protected TextView outputMeaningsPart;
    public TextView moreOutputMeanings;
    public ImageView expandMeaningsIcon;
    public RelativeLayout examplesAndNotesContainer;
    public View divider2;
    public View divider3;
    public LinearLayout translationResultContainer;
    public ImageView flashCardImage;
    public ProgressBar imageProgress;
    public TextView usageNotes;
    protected RelativeLayout moreTranslationContainer;
    protected LinearLayout openedTranslationContainer;
    protected RelativeLayout teaserContainer;
    protected TextView teaserText;
    protected TextView moreTeaserText;
    public ImageView expandTeaserIcon;
    protected Button revealButton;
    protected SpecialCharsTextView nextButton;
    protected SpecialCharsTextView prevButton;
    protected SpecialCharsTextView nextNotHiddenButton;
    protected SpecialCharsTextView prevNotHiddenButton;
    protected FrameLayout flipNotHiddenButton;
    /**
     * In my-zone teaser mode, lists with more translations than this are split into a visible part
     * and an expandable part.
     */
    protected final int maxTeaserTranslations = 3;
    /**
     * Same value as the full radio in the pager controller and the stored "isTranslationVisible"
     * preference.
     */
    protected final int fullTranslationMode = 2;
    private View dictionaryLink;
    public TextView usageExample;
    protected List<String> usageSamples;
    private View usageNotesIcon;
    /**
     * The reveal and flip handlers set these two views before starting flipOutAnimation, and
     * flipAnimationListener reads them when it ends.
     */
    private View currentShownView;
    private View currentHiddenView;

    /**
     * context must be a BaseActivity, because both branches cast it to log the expand or collapse
     * action.
     */
    View.OnClickListener expandMeaningsListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (moreOutputMeanings.getVisibility() == View.GONE) {
                moreOutputMeanings.setVisibility(View.VISIBLE);
                expandMeaningsIcon.setBackgroundResource(R.drawable.navigation_collapse);
                ((BaseActivity) context).trackEventAction(AnalyticsTracker.UserActions.expandClick);
            } else {
                moreOutputMeanings.setVisibility(View.GONE);
                expandMeaningsIcon.setBackgroundResource(R.drawable.navigation_expand);
                ((BaseActivity) context).trackEventAction(AnalyticsTracker.UserActions.collapseClick);
            }
        }
    };

    /**
     * Reveal goes from the teaser to the full translation: the teaser flips out, and the listener
     * then flips the opened container in.
     */
    private View.OnClickListener revealListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((BaseActivity) context).trackEvent("FlashcardRevealClick", AnalyticsTracker.UserActions.flashCardRevealClick);
            currentShownView = teaserContainer;
            currentHiddenView = openedTranslationContainer;
            teaserContainer.startAnimation(flipOutAnimation);
            if (Utilities.isSoundEnabled())
                Utilities.playSound(context, "swipe", false, null);
        }
    };
    private Animation.AnimationListener flipAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {

            // The hidden view is first set INVISIBLE so it is laid out but not drawn; the posted
            // runnable then shows it and starts flip-in after that layout pass.
            currentShownView.setVisibility(View.GONE);
            currentHiddenView.setVisibility(View.INVISIBLE);
            currentHiddenView.post(new Runnable() {

                @Override
                public void run() {
                    currentHiddenView.setVisibility(View.VISIBLE);
                    currentHiddenView.startAnimation(flipInAnimation);
                }
            });
        }
    };
    private Animation flipOutAnimation;
    private Animation flipInAnimation;
    private View.OnClickListener teaserExpandListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (moreTeaserText.getVisibility() == View.VISIBLE) {
                moreTeaserText.setVisibility(View.GONE);
                expandTeaserIcon.setBackgroundResource(R.drawable.navigation_expand);
            } else {
                expandTeaserIcon.setBackgroundResource(R.drawable.navigation_collapse);
                moreTeaserText.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Flips from the full translation back to the teaser, and does nothing in full mode, where no
     * teaser is used.
     */
    private View.OnClickListener flipListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The mode is read from preferences on each click, so a radio change made in the pager
            // takes effect here at once.
            int mode = SharedPrefsHelper.getInt("isTranslationVisible", 1);
            if (mode != fullTranslationMode) {
                currentShownView = openedTranslationContainer;
                currentHiddenView = teaserContainer;
                currentShownView.startAnimation(flipOutAnimation);
                if (Utilities.isSoundEnabled())
                    Utilities.playSound(context, "swipe", false, null);
            }
        }
    };
    private boolean hideNavigation;
    private View.OnClickListener navigationListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int nextPosition;
            // Every navigation button needs a tag; "flashCardNext" moves forward and any other tag
            // moves back, e.g. index 4 gives 5 or 3.
            if (v.getTag().equals("flashCardNext"))
                nextPosition = index + 1;
            else
                nextPosition = index - 1;
            ((QuizTabActivity) context).selectFlashcard(nextPosition, true);
            AnalyticsTracker.sendEvent(myZoneMode ? "MyZoneQuiz" : "Vocabulary Builder", AnalyticsTracker.UiActions.flashCardAction, AnalyticsTracker.UserActions.flashCardArrowClick + String.valueOf(nextPosition));
        }
    };
    private View.OnClickListener dictionaryLinkListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            AnalyticsTracker.sendEvent(myZoneMode ? "MyZoneQuiz" : "Vocabulary Builder", AnalyticsTracker.UiActions.flashCardAction, "FullTranslationClick");
            // Opens the dictionary for the presenter's title; the word text uses this same
            // handler.
            SearchViewListener.launchDictionary(presenter.getTitle(), dictionaryLink, context, "flashcard");

        }
    };

    public FlashCardView(Context context, QuizItemModel item, boolean myZoneMode, int index, boolean hideNavigation) {
        super(context, item, myZoneMode);
        this.index = index;
        this.hideNavigation = hideNavigation;
        // bindItem replaces this presenter with one built for the item it binds.
        presenter = new QuizPresenter(this, this, context, item, myZoneMode);
    }

    @Override
    public void updateViews() {
        super.updateViews();
        showUsageNotes();
        // The image is downloaded only when there is a URL and no image is shown yet, so a
        // repeated updateViews does not fetch it again.
        if (!presenter.getImageUrl().equals("") && flashCardImage.getVisibility() == View.GONE) {
            imageProgress.setVisibility(View.VISIBLE);
            loadImage();
        }
        setTranslationMode(SharedPrefsHelper.getInt("isTranslationVisible", 1));
    }

    private void showUsageNotes() {
        String notes = presenter.item.UsageNotesFlashCard;
        // Whitespace-only notes count as empty and hide the divider, the text and the icon.
        if (notes.trim().equals("")) {
            divider3.setVisibility(View.GONE);
            usageNotes.setVisibility(View.GONE);
            usageNotesIcon.setVisibility(View.GONE);
        } else {
            divider3.setVisibility(View.VISIBLE);
            Utilities.setLinkText(TextHelper.makeLinkSpans(notes, context), usageNotes);
        }

        // Show at most one usage sentence if it exists
        if (myZoneMode || presenter.item.UsageSampelsFlashCard.equals("")) {
            // In my-zone mode, or when the item has no flashcard sample, the first of the
            // presenter's usage examples is used; if there is none, or it is blank, the example
            // view is hidden.
            if (usageSamples.size() > 0 && !usageSamples.get(0).equals(""))
                usageExample.setText(Html.fromHtml(usageSamples.get(0)));
            else
                usageExample.setVisibility(View.GONE);
        } else {
            // Otherwise the item's own flashcard sample, which is HTML, is shown.
            usageExample.setText(Html.fromHtml(presenter.item.UsageSampelsFlashCard));
        }
    }

    private void loadImage() {
        // The Handler is bound to the calling thread's looper, so the callback updates views on
        // that thread.
        Utilities.downloadImage(presenter.getImageUrl(), new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // A nonzero what together with a bitmap means the download worked; the spinner is
                // hidden whether or not it did.
                if (msg.what != 0 && msg.obj != null) {
                    flashCardImage.setImageBitmap((Bitmap) msg.obj);
                    flashCardImage.setVisibility(View.VISIBLE);
                }
                imageProgress.setVisibility(View.GONE);
                return false;
            }
        }));
    }

    @Override
    public void bindItem(QuizItemModel item) {
        // All child views are looked up again on each bind, so rootView must already hold the
        // inflated flashcard layout.
        favoriteView = (SpecialCharsTextView) rootView.findViewById(R.id.viewIsFavorite);
        wordTextView = (SpecialCharsTextView)rootView.findViewById(R.id.shareIcon);
        wordView = (TextView) rootView.findViewById(R.id.txtInputMeaning);
        translationView = (TextView) rootView.findViewById(R.id.txtOutputMeaningsNonEnglishFlashCard);
        contentText = (SpecialCharsTextView) rootView.findViewById(R.id.btnSpeaker);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.btnSpeakerProgressBar);
        usageExample = (TextView) rootView.findViewById(R.id.txtUsageExampleTitle);
        usageNotes = (TextView) rootView.findViewById(R.id.usage_notes_text);
        usageNotesIcon = (View) rootView.findViewById(R.id.usage_notes_icon);
        translationResultContainer = (LinearLayout) rootView.findViewById(R.id.transltion_result_containder);
        examplesAndNotesContainer = (RelativeLayout) rootView.findViewById(R.id.examplesAndNotes);
        expandIcon = (TextView) rootView.findViewById(R.id.iconExpendOrReduce);
        exampleLayout = (RelativeLayout) rootView.findViewById(R.id.expandContainer);
        expandLabel = (TextView) rootView.findViewById(R.id.txtExpandOrReduce);
        divider2 = (View) rootView.findViewById(R.id.div2);
        divider3 = (View) rootView.findViewById(R.id.div3);
        expandMeaningsIcon = (ImageView) rootView.findViewById(R.id.imgExpendMoreMeanings);
        moreOutputMeanings = (TextView) rootView.findViewById(R.id.txtMoreOutputMeanings);
        outputMeaningsPart = (TextView) rootView.findViewById(R.id.txtOutputMeaningsPart);
        moreTranslationContainer = (RelativeLayout) rootView.findViewById(R.id.containerMoreTranslation);
        openedTranslationContainer = (LinearLayout) rootView.findViewById(R.id.translationContainerOpend);
        teaserContainer = (RelativeLayout) rootView.findViewById(R.id.flashCardTeaserContainer);
        teaserText = (TextView) rootView.findViewById(R.id.txtOutputMeaningTeaser);
        revealButton = (Button) rootView.findViewById(R.id.btnRevealFlashCard);
        nextButton = (SpecialCharsTextView) rootView.findViewById(R.id.btnNextFlashCard);
        prevButton = (SpecialCharsTextView) rootView.findViewById(R.id.btnPreFlashCard);
        nextNotHiddenButton = (SpecialCharsTextView) rootView.findViewById(R.id.btnNextNotHiddenFlashCard);
        prevNotHiddenButton = (SpecialCharsTextView) rootView.findViewById(R.id.btnPreNotHiddenFlashCard);
        flipNotHiddenButton = (FrameLayout) rootView.findViewById(R.id.btnFlipNotHiddenFlashCard);
        revealButton.setOnClickListener(revealListener);

        moreTeaserText = (TextView) rootView.findViewById(R.id.txtOutputMeaningsMoreTeaser);
        expandTeaserIcon = (ImageView) rootView.findViewById(R.id.imgExpendMoreMeaningsTeaser);
        expandTeaserIcon.setOnClickListener(teaserExpandListener);
        dictionaryLink = rootView.findViewById(R.id.DicLinkFlashCard);
        RippleHelper.applyRipple(this.context, dictionaryLink, RippleHelper.RippleType.BtnWitoutBackground);
        dictionaryLink.setOnClickListener(dictionaryLinkListener);
        wordView.setOnClickListener(dictionaryLinkListener);

        RippleHelper.applyRipple(this.context, revealButton, RippleHelper.RippleType.BtnWithBackground);

        // Out and in flips each take 150ms; only flip-out has a listener, and that listener starts
        // flip-in, giving a 300ms swap.
        flipOutAnimation = new FlipAnimation(false);
        flipOutAnimation.setDuration(150);
        flipInAnimation = new FlipAnimation(true);
        flipInAnimation.setDuration(150);
        flipOutAnimation.setAnimationListener(flipAnimationListener);

        super.bindItem(item);
        // The presenter is rebuilt for the bound item, and usageSamples taken from it is what
        // showUsageNotes reads later.
        presenter = new QuizPresenter(this, this, context, item, myZoneMode);
        usageSamples = presenter.getUsageExamples();
        expandMeaningsIcon.setOnClickListener(expandMeaningsListener);
        // Setting a listener makes the container clickable, so taps on it are used up here and do
        // nothing.
        openedTranslationContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        nextButton.setOnClickListener(navigationListener);
        prevButton.setOnClickListener(navigationListener);
        nextNotHiddenButton.setOnClickListener(navigationListener);
        prevNotHiddenButton.setOnClickListener(navigationListener);
        flipNotHiddenButton.setOnClickListener(flipListener);
        // The first card has no previous card, so both back arrows are hidden.
        if (index == 0) {
            prevButton.setVisibility(View.GONE);
            prevNotHiddenButton.setVisibility(View.GONE);
        }
        hideNavigation();
        openedTranslationContainer.startAnimation(flipInAnimation);

        if (myZoneMode) {
            dictionaryLink.setVisibility(View.GONE);
        }
    }

    private void hideNavigation() {
        // Only the forward arrows are hidden; the back arrows follow the index check in bindItem.
        if (hideNavigation) {
            nextButton.setVisibility(View.GONE);
            nextNotHiddenButton.setVisibility(View.GONE);
        }
    }

    public void setTranslationMode(int mode) {

        hideNavigation();
        //mode 2 = full translation
        if (mode == fullTranslationMode) {
            // Full mode shows only the opened container, and there is no flip button to return to
            // the teaser.
            teaserContainer.setVisibility(View.GONE);
            openedTranslationContainer.setVisibility(View.VISIBLE);
            flipNotHiddenButton.setVisibility(View.GONE);
            return;
        }
        teaserContainer.setVisibility(View.VISIBLE);
        openedTranslationContainer.setVisibility(View.GONE);
        flipNotHiddenButton.setVisibility(View.VISIBLE);

        //mode 0 = teaser translation
        if (mode == 0) {

            // Teaser mode starts from the full translation text, which the my-zone branch below
            // may replace.
            teaserText.setText(translationView.getText());
            if (myZoneMode) {
                // With more than three translations, the meanings text is split at index
                // maxTeaserTranslations and the teaser one index earlier, with its extra part
                // collapsed; with three or fewer, the split and expand icons are left unchanged.
                if (presenter.item.TranslationsList.size() > maxTeaserTranslations) {
                    outputMeaningsPart.setText(presenter.item.getTranslationTextFromIndex(0, maxTeaserTranslations));
                    moreOutputMeanings.setText(presenter.item.getTranslationTextFromIndex(maxTeaserTranslations));
                    expandMeaningsIcon.setVisibility(View.VISIBLE);
                    expandMeaningsIcon.setBackgroundResource(R.drawable.navigation_expand);

                    teaserText.setText(presenter.item.getTranslationTextFromIndex(0, maxTeaserTranslations - 1));
                    moreTeaserText.setText(presenter.item.getTranslationTextFromIndex(maxTeaserTranslations - 1));
                    expandTeaserIcon.setBackgroundResource(R.drawable.navigation_expand);
                    expandTeaserIcon.setVisibility(View.VISIBLE);
                    moreTeaserText.setVisibility(View.GONE);
                }
            }
            //mode 1 = english title translation
        } else if (mode == 1) {
            expandMeaningsIcon.setVisibility(View.GONE);
            expandTeaserIcon.setVisibility(View.GONE);
            // Title mode shows the item's Title and hides both expand icons.
            teaserText.setText(presenter.item.Title);
        }

        //Legacy support for non-english language
        if (Build.VERSION.SDK_INT <= AppConfig.apiVersionNonEnglishTextSupport) {
            // Up to the AppConfig API level, teaser mode gets the legacy non-English typeface and
            // the other modes go back to the default.
            if (mode == 0)
                teaserText.setTypeface(Utilities.getLegacyNonEnglishTypeface(context));
            else
                teaserText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }
    }

    @Override
    public void setExampleExpanded(boolean expanded) {
        super.setExampleExpanded(expanded);
        // The examples-and-notes block follows the expanded state that the superclass has just
        // applied.
        if (!expanded)
            examplesAndNotesContainer.setVisibility(View.GONE);
        else
            examplesAndNotesContainer.setVisibility(View.VISIBLE);
    }

}
