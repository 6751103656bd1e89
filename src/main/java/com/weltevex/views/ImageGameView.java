/*
 * Runs an image-based spelling quiz screen. It binds views from an inflated layout and gets
 * questions from ImageGameManager. For each question it builds letter tiles and answer spaces and
 * passes taps to the current ImageGameQuizItem, which reports back through quizClient to update
 * those views. A winning letter fades out the grid, shows a word card, a points overlay and flying
 * coins. The Next button then loads the following question, a category-finished dialog or a new
 * category. A queue of tutorial tips (anchor shakes or callout bubbles over an optional gray
 * overlay) advances whenever a tip's anchor is tapped, and onPause/onResume keep the category
 * timer in shared preferences.
 */
package com.weltevex.views;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.elmerel.common.R;
import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.dialogs.ErrorDialog;
import com.elmerel.common.dialogs.GameLoginDialog;
import com.elmerel.common.drawable.CalloutDrawable;
import com.elmerel.common.models.ImageGameMetaModel;
import com.elmerel.common.models.ImageGameQuizItem;
import com.elmerel.common.models.ImageGameQuizItem.IImageGameQuizClient;
import com.elmerel.common.modules.Analytics;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AnalyticsTracker.Dimension;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.ImageGameLoader.ImageCallback;
import com.elmerel.common.modules.ImageGameLoader.LoadedImage;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.SplashAdProvider;
import com.elmerel.common.modules.SplashAdProvider.AdState;
import com.elmerel.common.modules.SplashAdProvider.SplashAdListener;
import com.elmerel.common.modules.StaggeredAnimator;
import com.elmerel.common.modules.StaggeredAnimator.AnimationEdge;
import com.elmerel.common.modules.VirtualCurrencyManager;
import com.elmerel.common.utilities.AdsManager;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.views.BounceAnimation;
import com.weltevex.dialogs.ImageGameCategoryFinishDialog;
import com.weltevex.dialogs.ImageGameEndDialog;
import com.weltevex.dialogs.ImageGameHelperDialog;
import com.weltevex.quiz2.ImageGameManager;
import com.weltevex.quiz2.ImageGameManager.QuestionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Plain controller object, not a View subclass. Its public entry points are the constructor, open,
 * onPause, onResume, showExitToast and onGameClosed; everything else runs from click listeners,
 * animation callbacks and posted runnables on the main thread.
 */
public class ImageGameView {
	private final BaseActivity activity;
	private final TextView nativeText;
	private final TextView questionNumText;
	private final ImageView gameImage;
	private final View rootView;
	private final AdsManager progressHelper;

	private GridLayout letterGrid;
	private LinearLayout spaceLayout;
	/**
	 * Tile views in grid order. A tile's tag equals its index here, which is also the letter index
	 * the quiz item uses, so the list is built once and reused for later questions.
	 */
	private ArrayList<TextView> letterViews = new ArrayList<TextView>();

	private TutorialTip currentTip;

	private final View startButton;
	private final View nextButton;
	private final View overlay;
	private final TextView overlayText;
	View activeTipView;

	private final View wordCard;

	/**
	 * Tips still to show, head first. nextTip and advanceTipIfTarget re-append a blocking tip
	 * after taking it, so once the non-blocking tutorial tips are used up, the blocking ones cycle
	 * through the queue.
	 */
	ArrayList<TutorialTip> tipQueue = new ArrayList<TutorialTip>();
	private SpellingGameView wordCardController;
	private ArrayList<TextView> spaceViews;
	/**
	 * Once true, createLetters only rewrites the existing tiles instead of adding new ones to the
	 * grid.
	 */
	private boolean lettersCreated = false;
	/**
	 * While true, the next loaded image is shown blurred behind the start overlay. loadQuestion
	 * also forces it on for an already started question, and the image callback clears it.
	 */
	private boolean firstLoad = true;

	/**
	 * One flag per answer space, set when a correct letter lands there. Flagged spaces refuse
	 * removal in spaceClick and keep green text in shakeWrongLetters.
	 */
	private boolean[] lettersFilled;
	private TextView overlayNumText;
	private LoadedImage loadedImage;
	private final ImageGameManager quizManager;
	private ImageGameQuizItem currentQuestion;
	private View imageFrame;
	private TextView titleText;
	/**
	 * Cleared by hideLoading, so a runnable already posted by showLoadingDelayed finds it false
	 * and leaves the spinner hidden.
	 */
	private boolean loading;
	private ProgressBar progressBar;
	private final View gameContainer;
	/**
	 * Coins currently flying, newest at index 0. flyCoins stops adding once the list holds two,
	 * and clearCoins detaches them all and nulls the list.
	 */
	private List<ImageView> coinViews;
	private final View moneyView;
	StaggeredAnimator animationHelper;
	/**
	 * Start of the current category in wall-clock millis. onPause saves the elapsed time and
	 * onResume rebuilds this value, so category durations leave out time spent paused.
	 */
	private long categoryStartTime;
	private Handler fadeHandler = new Handler();
	private Handler dialogHandler = new Handler();
	/**
	 * True from a correct answer until clearCoins runs. The delayed coin runnable and the points
	 * count-up read it, so leaving the result early skips or cancels them.
	 */
	private boolean pointsPending;
	/**
	 * Topmost ViewGroup above rootView, found in the constructor. Coins, the gray overlay and tip
	 * bubbles are added here so they can be drawn over the whole screen.
	 */
	private ViewGroup rootContainer;
	/**
	 * Set as soon as a bubble tip is scheduled for display and cleared by hideTip. resumeTip does
	 * nothing while it is true.
	 */
	private boolean tipShowing;
	private FrameLayout grayOverlay;
	/**
	 * placeholderView, savedParent, savedLayoutParams, savedIndex and savedView are filled by
	 * moveToOverlay so restoreView can put the tip anchor back in the same slot with the same
	 * layout params.
	 */
	private View placeholderView;
	private ViewGroup savedParent;
	private ViewGroup.LayoutParams savedLayoutParams;
	private ImageGameMetaModel gameMeta;
	private int savedIndex;
	private View savedView;
	/**
	 * Set once the end-of-category dialog has been shown. A further Next tap then loads the next
	 * category directly instead of showing the dialog again.
	 */
	private boolean categoryDone;

	/**
	 * Only looks up views and creates the manager; listeners and the first question are set up in
	 * open.
	 */
	public ImageGameView(final BaseActivity activity, View rootView, AdsManager progressHelper) {
		this.activity = activity;
		this.rootView = rootView;
		this.letterGrid = (GridLayout) rootView.findViewById(R.id.image_game_letters);
		this.spaceLayout = (LinearLayout) rootView.findViewById(R.id.image_game_spaces);
		this.jokerButton = rootView.findViewById(R.id.image_game_joker);
		this.bombButton = rootView.findViewById(R.id.image_game_bomb);
		this.startButton = rootView.findViewById(R.id.image_game_btn_start);
		this.nextButton = rootView.findViewById(R.id.image_game_btn_next);
		this.wordCard = rootView.findViewById(R.id.image_game_word_card);
		this.gameImage = (ImageView) rootView.findViewById(R.id.image_game_image);
		this.titleText = (TextView) rootView.findViewById(R.id.image_game_title);
		this.questionNumText = (TextView) rootView.findViewById(R.id.image_game_question_num);
		this.shareButton = rootView.findViewById(R.id.image_game_share);
		this.overlay = rootView.findViewById(R.id.image_game_overly);
		this.overlayNumText = (TextView) rootView.findViewById(R.id.image_game_overly_num);
		this.overlayText = (TextView) rootView.findViewById(R.id.image_game_overly_text);
		this.moneyView = rootView.findViewById(R.id.image_game_money);
		this.imageFrame = rootView.findViewById(R.id.image_game_image_frame);
		this.progressBar = (ProgressBar) rootView.findViewById(R.id.myProgressBar);
		this.gameContainer = rootView.findViewById(R.id.image_game_container);
		this.nativeButton = rootView.findViewById(R.id.image_game_l1_btn);
		this.nativeText = (TextView) rootView.findViewById(R.id.image_game_l1_text);
		this.nativeContainer = rootView.findViewById(R.id.image_game_l1_container);

		quizManager = new ImageGameManager(this.activity);

		// Climbs parents while they are ViewGroups, so rootContainer ends as the highest ViewGroup
		// in the hierarchy (rootView itself if it has no ViewGroup parent).
		this.rootContainer = (ViewGroup) this.rootView;
		while (this.rootContainer.getParent() instanceof ViewGroup) {
			this.rootContainer = (ViewGroup) this.rootContainer.getParent();
		}
		this.progressHelper = progressHelper;
	}

	/**
	 * Wires all click listeners, then asks the manager for the first question. The spinner appears
	 * only if that takes over a second. The gray overlay is created here so later tips can use it,
	 * and the open event is logged only when the game was not loaded before.
	 */
	public void open(Intent intent, Bundle savedInstacne, final boolean gameWasLoaded) {
		Utilities.RippleHelper.applyRipplesOfType(this.activity, Arrays.asList(startButton, nextButton), Utilities.RippleHelper.RippleType.BtnWithBackground);
		startButton.setOnClickListener(startClick);
		jokerButton.setOnClickListener(jokerClick);
		bombButton.setOnClickListener(bombClick);
		nextButton.setOnClickListener(nextClick);
		shareButton.setOnClickListener(shareClick);
		nativeButton.setOnClickListener(nativeWordClick);
		showLoadingDelayed(1000);
		quizManager.start(intent, new QuestionListener() {
			@Override
			public void onQuestionReady(ImageGameMetaModel metaModel, ImageGameQuizItem question) {
				hideLoading();
				gameMeta = metaModel;
				currentQuestion = question;
				loadQuestion();
				// Finds the tile whose character equals the word's first character, so the first
				// tutorial bubble points at a useful letter. It stays 0 if none matches.
				int firstLetterIndex = 0;
				for (int i = 0; i < letterViews.size(); i++) {
					char ch = letterViews.get(i).getText().charAt(0);
					if (ch == currentQuestion.getWord().charAt(0)) {
						firstLetterIndex = i;
						break;
					}
				}
	
				// The letter and space tutorials are queued only until nextTip first records them
				// as seen. The letter tip is also skipped if the question already had a letter
				// clicked.
				if (!SharedPrefsHelper.getBoolean("IMAGE_GAME_TUTORIALS_SEEN", false)) {
					if (!question.wasLetterClicked()) {
						tipQueue.add(new TutorialTip(R.string.image_game_tut_letter, letterViews.get(firstLetterIndex), false, 0, CalloutDrawable.Placement.Bottom, false));
					}
	
					tipQueue.add(new TutorialTip(R.string.image_game_tut_space, spaceViews.get(0), true, 0, CalloutDrawable.Placement.Bottom, false));
				}
	
				// Four blocking tips with server-configured delays: null text means a shake of the
				// anchor, and the last entry is a text bubble on the share button. Because they
				// are blocking they repeat after the tutorial tips.
				tipQueue.add(new TutorialTip(null, jokerButton, true, BritannicaAppliction.getInstance().serverSettings.Config_image_game_shake_wait, CalloutDrawable.Placement.Bottom, true));
				tipQueue.add(new TutorialTip(null, nativeButton, true, BritannicaAppliction.getInstance().serverSettings.Config_image_game_shake_wait, CalloutDrawable.Placement.Bottom, true));
				tipQueue.add(new TutorialTip(null, shareButton, true, BritannicaAppliction.getInstance().serverSettings.Config_image_game_shake_wait, CalloutDrawable.Placement.Top, true));
				tipQueue.add(new TutorialTip(R.string.image_game_tut_share, shareButton, true, BritannicaAppliction.getInstance().serverSettings.Config_image_game_balloon_wait, CalloutDrawable.Placement.Top, true));
			}
		});
		// Runs synchronously, so grayOverlay exists before any tip callback can read it.
		addGrayOverlay();
		if (!gameWasLoaded) {
			AnalyticsTracker.sendEvent(ANALYTICS_LABEL, "GameOpened");
		}
	}

	/**
	 * Marks loading and, after delayMillis, shows the spinner and hides the game only if
	 * hideLoading has not run meanwhile. For example, with 1000 ms and a question ready after 300
	 * ms, the spinner never appears. With 0 the change is still posted, not immediate.
	 */
	private void showLoadingDelayed(long delayMillis) {
		this.loading = true;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!loading)
					return; 
				progressBar.setVisibility(View.VISIBLE);
				gameContainer.setVisibility(View.GONE);
			}
		}, delayMillis);
	}

	private void hideLoading() {
		this.loading = false;
		this.progressBar.setVisibility(View.GONE);
		this.gameContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Rebuilds the screen for currentQuestion, which must be non-null. A question not yet started
	 * is initialised; an already started one gets the small title at once, shows the blurred image
	 * with the overlay, and later has its letters put back into the spaces.
	 */
	private void loadQuestion() {
		SplashAdProvider.getInstance(activity).scheduleLoad();

		// Reset for every question, sized to the word, so no correct mark carries over from the
		// previous word.
		lettersFilled = new boolean[currentQuestion.getWord().length()];

		final boolean isStarted = currentQuestion.getIsStarted();
		
		if (!isStarted) {
			currentQuestion.init();
		}
		else {
			// Question was already started
			animateTitleSize(false);
		}

		this.wordCard.setVisibility(View.GONE);

		// A new animator for each question collects the share button, the counter, every tile and
		// space and the native button. It is started later by startQuestion or by the Next click's
		// reset, not here.
		animationHelper = new StaggeredAnimator(20, 400, 0, this.rootView);
		animationHelper.setInterpolator(android.R.anim.decelerate_interpolator);
		animationHelper.addView(shareButton, AnimationEdge.Left);
		animationHelper.addView(this.questionNumText, AnimationEdge.Right);
		
		this.titleText.setText(currentQuestion.getInstructions());

		createLetters(currentQuestion.getLetters());
		createSpaces(currentQuestion.getWordLength());
		// Undoes the dimming and disabling done when the native word was revealed on the previous
		// question.
		nativeButton.getBackground().setAlpha(255);
		nativeButton.setEnabled(true);
		// firstLoad is read again inside the image callback, so the value at callback time decides
		// blurred versus original and whether the start overlay is shown.
		this.firstLoad = firstLoad || isStarted;
		imageFrame.setVisibility(View.INVISIBLE);

		quizManager.showResult(new ImageCallback() {
			@Override
			public void onImageLoaded(LoadedImage image) {
				// A null image means loading failed: an error dialog is shown and nothing else on
				// the screen is updated.
				if (image == null) {
					ErrorDialog.showError(activity, activity.getString(R.string.msg_generic_error), false);
					return;
				}

				StaggeredAnimator animator = new StaggeredAnimator(500, 350, 500, rootView);
				animator.addTaggedView(imageFrame, AnimationEdge.Fade, "imagegame_entering_small");
				// First image of a run: the overlay shows the question count with the start
				// button, and any pending fade of the previous result overlay is cancelled so it
				// cannot hide this one.
				if (firstLoad) {
					fadeHandler.removeCallbacksAndMessages(null);
					animator.addView(overlay, AnimationEdge.Fade);
					animator.addView(startButton, AnimationEdge.Fade);
					overlay.setAlpha(1);
					overlayNumText.setText(String.valueOf(quizManager.getQuestionCount()));
					overlayText.setText(R.string.image_game_questions);
					overlay.setBackgroundColor(0);
				}
				
				// Restores the full image height and side margins that showWordCard shrank for the
				// previous answer.
				gameImage.getLayoutParams().height = (int)Utilities.dpToPx(activity, (float) 220);
				((FrameLayout.LayoutParams) imageFrame.getLayoutParams()).setMargins(30, 0, 30, 0);
				imageFrame.requestLayout();
				gameImage.setImageBitmap(firstLoad ? image.blurred : image.original);

				loadedImage = image;
				animator.start();
				// Resumed question: its saved letters are placed back through quizClient, and play
				// starts with the entry animation.
				if (isStarted) {
					currentQuestion.putLettesrInSpaces(quizClient);
					startQuestion(true);
				}
				
				firstLoad = false;
			}
		}, firstLoad);

		// Shows progress as number over total, for example 3/10.
		this.questionNumText.setText(quizManager.getQuestionNumber() + "/" + quizManager.getQuestionCount());
		
		nativeContainer.setVisibility(View.VISIBLE);
		shareButton.setEnabled(true);
		jokerButton.setEnabled(true);
		bombButton.setEnabled(true);
	}

	/**
	 * Replaces all answer spaces with wordLength fresh empty ones. Each is tagged with its
	 * position, which spaceClick passes to the quiz item as the space index.
	 */
	private void createSpaces(int wordLength) {
		spaceViews = new ArrayList<TextView>();
		spaceLayout.removeAllViews();
		for (int i = 0; i < wordLength; i++) {
			TextView space = new TextView(new android.support.v7.view.ContextThemeWrapper(activity, R.style.image_game_space));
			space.setTypeface(Typeface.DEFAULT_BOLD);
			space.setText(" ");
			int w = (int) activity.getResources().getDimension(R.dimen.image_game_space_size);
			spaceLayout.addView(space, new LinearLayout.LayoutParams(w, w));
			space.setTag(i);
			space.setOnClickListener(spaceClick);
			spaceViews.add(space);
			animationHelper.addView(space, AnimationEdge.Fade);
		}
	}

	/**
	 * Creates the tiles on the first call and afterwards rewrites text, enabled state and alpha of
	 * the tiles at the same positions, then queues each tile for the bottom-edge entry animation.
	 */
	private void createLetters(List<ImageGameQuizItem.Letter> list) {
		int i = 0;
		int row = 0;
		int column = 0;
		for (ImageGameQuizItem.Letter letter : list) {
			
			// The first spec given to GridLayout.LayoutParams is the row spec, so the counter
			// named column picks the grid row and row picks the grid column. Once the counter
			// reaches getRowCount, a new grid column starts; with 2 rows, tiles 0 and 1 go into
			// column 0 and tiles 2 and 3 into column 1.
			if (column == letterGrid.getRowCount()) {
				animationHelper.addView(jokerButton, AnimationEdge.Right);
				row++;
				column = 0;
			}

			TextView letterView = null;
			if (!lettersCreated) {
				letterView = new TextView(new android.support.v7.view.ContextThemeWrapper(activity, R.style.image_game_letter));
	
				int w = (int) activity.getResources().getDimension(R.dimen.image_game_letter_container_size);
				GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(column), GridLayout.spec(row));
				lp.width = w;
				lp.height = w;
				lp.setGravity(Gravity.TOP);
	
				letterViews.add(letterView);
				letterGrid.addView(letterView, lp);
				letterView.setTag(i);
				letterView.setOnClickListener(letterClick);
			}
			else {
				letterView = letterViews.get(i);
			}
			
			letterView.setEnabled(true);

			letterView.setText(String.valueOf(letter.getCharacter()));

			letterView.setAlpha(1);
			
			animationHelper.addView(letterView, AnimationEdge.Bottom);
			i++;
			column++;
		}

		animationHelper.addView(nativeButton, AnimationEdge.Right);
		
		lettersCreated = true;
	}

	/**
	 * One tutorial step. Null text means only shake the anchor. delay is milliseconds before
	 * showing, tapToDismiss enables tap and a 7.5 s auto-advance, and blocking makes the tip go
	 * back to the end of the queue after it is taken.
	 */
	private class TutorialTip {
		public String text;
		public View anchor;
		public boolean tapToDismiss;
		public int delay;
		CalloutDrawable.Placement position;
		boolean blocking;

		public TutorialTip(String text, View anchor, boolean tapToDimiss, int delayMillis, CalloutDrawable.Placement position, boolean blocking) {
			this.text = text;
			this.anchor = anchor;
			this.tapToDismiss = tapToDimiss;
			this.delay = delayMillis;
			this.position = position;
			this.blocking = blocking;
		}

		/**
		 * Resolves the string resource through the enclosing activity, so a tip can only be built
		 * from an attached view instance.
		 */
		public TutorialTip(int textResId, View anchor, boolean tapToDimiss, int delayMillis, CalloutDrawable.Placement position, boolean blocking) {
			this(activity.getString(textResId), anchor, tapToDimiss, delayMillis, position, blocking);
		}
	}

	/**
	 * Analytics dimension 4 holds the overall question position, with " - teaser" added in teaser
	 * mode, for example "5 - teaser".
	 */
	Dimension getStatsParam() {
		return new Dimension(4, quizManager.getOverallPosition() + "" + (quizManager.isFromTeaser() ? " - teaser" : ""));
	}

	/**
	 * Hides the start overlay, reveals tiles and spaces, and switches to the unblurred image. It
	 * then schedules the tip queue, records the question start time for the analytics durations,
	 * and may show an interstitial.
	 */
	private void startQuestion(boolean animate) {
		overlay.setVisibility(View.GONE);
		startButton.setVisibility(View.GONE);
		letterGrid.setVisibility(View.VISIBLE);
		spaceLayout.setVisibility(View.VISIBLE);
		
		if (animate) {
			animationHelper.start();
			Utilities.playSound(activity, "imagegame_next", false, null);
		}

		// If the head tip has no delay, input stays locked for the 1.5 s until nextTip shows it,
		// so the user cannot act before the tutorial starts.
		if (tipQueue.size() > 0) {
			if (tipQueue.get(0).delay == 0)
				setButtonsEnabled(false);
			letterGrid.postDelayed(new Runnable() {
				@Override
				public void run() {
					setButtonsEnabled(true);
					nextTip();
				}
			}, 1500);
		}

		wordCardController = null;

		gameImage.setImageBitmap(loadedImage.original);

		questionStartTime = System.currentTimeMillis();
		AnalyticsTracker.sendScreenView("SpellingGameQuestion");
		AnalyticsTracker.sendEvent(ANALYTICS_LABEL, "QuestionShown", currentQuestion.getWord(), -999L, new Dimension[]{getStatsParam(), new Dimension(7, VirtualCurrencyManager.getInstance().getBalance()+"")});
		maybeShowInterstitial();
	}

	/**
	 * Without animation the title jumps to 18dp. With animation it shrinks from 30dp to 18dp over
	 * 200 ms, rounded to whole pixels on each frame.
	 */
	private void animateTitleSize(boolean animate) {
		if (!animate) {
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utilities.dpToPx(activity, (float) 18));
			return;
		}
		ValueAnimator va = ValueAnimator.ofFloat(Utilities.dpToPx(activity, (float) 30), Utilities.dpToPx(activity, (float) 18));
		va.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,  Math.round(((Float) animation.getAnimatedValue())));
			}
		});
		va.setDuration(200);
		va.start();
	}

	/**
	 * Disabling stores each view's current enabled state in enabledStates; enabling restores those
	 * states and then starts a fresh map. Calls should alternate, because a second disable before
	 * an enable would overwrite the stored states with false.
	 */
	private void setButtonsEnabled(boolean enabled) {
		for (View letter : spaceViews) {
			setViewEnabled(letter, enabled);
		}

		for (View letter : letterViews) {
			setViewEnabled(letter, enabled);
		}

		setViewEnabled(jokerButton, enabled);
		setViewEnabled(bombButton, enabled);
		setViewEnabled(shareButton, enabled);
		setViewEnabled(nativeButton, enabled);
		
		// A fresh map after enabling stops stale records from the last lock from affecting the
		// next one.
		if (enabled) {
			enabledStates = new HashMap<View, Boolean>();
		}
	}

	private HashMap<View, Boolean> enabledStates = new HashMap<View, Boolean>();
	private final View jokerButton;
	private final View bombButton;
	private final View shareButton;
	private final View nativeButton;
	private final View nativeContainer;

	/**
	 * Re-enabling turns a view on only if no state was recorded for it or the recorded state was
	 * true, so a view that was already off before the lock stays off.
	 */
	private void setViewEnabled(View view, boolean enabled) {
		if (enabled) {
			view.setEnabled(!enabledStates.containsKey(view) || enabledStates.get(view) == true);
		}
		else {
			enabledStates.put(view, view.isEnabled());
			view.setEnabled(false);
		}
	}

	// Shows a tile as used: off and dimmed. Recording false after the direct disable means a later
	// setButtonsEnabled(true) keeps it disabled instead of re-enabling it.
	private void showLetterUsed(TextView letter) {
		letter.setEnabled(false);
		setViewEnabled(letter, false);
		letter.setAlpha(0.3f);
	}

	/**
	 * Taking a letter back out of a space: spaces holding a confirmed correct letter only show a
	 * toast. Otherwise the quiz item removes the letter and calls letterHasRemoved.
	 */
	private OnClickListener spaceClick = new OnClickListener() {
		@Override
		public void onClick(View view) {
			advanceTipIfTarget(view);
			// The tag set in createSpaces is the space index.
			int removeIndex = (Integer) view.getTag();
			if (lettersFilled[removeIndex]) {
				Utilities.showToast(activity, R.string.image_game_cant_remove, Toast.LENGTH_SHORT);
			}
			else {
				currentQuestion.removeLetter(removeIndex, quizClient);
				Utilities.playSound(activity, "imagegame_space_clicked", false, null);
			}
		}
	};

	/**
	 * Callbacks from the quiz item that mirror its state on screen. Indices are positions in
	 * letterViews and spaceViews.
	 */
	IImageGameQuizClient quizClient = new IImageGameQuizClient() {
		@Override
		public void letterHasSet(Character character, int letterIndex, int spaceIndex, boolean isCorrect, boolean isWrong, boolean isWinning) {
			TextView letter = letterViews.get(letterIndex);
			TextView space = spaceViews.get(spaceIndex);

			showLetterUsed(letter);
			space.setText(String.valueOf(character));
			space.setBackgroundResource(R.drawable.image_game_space_filled);
			if (isCorrect) {
				lettersFilled[spaceIndex] = true;
				space.setTextColor(0xff008000);
			}

			if (isWinning) {
				onCorrectAnswer();
			}
			else if (isWrong) {
				shakeWrongLetters();
			}
		}

		// Shows the cut tiles as used ones, off and dimmed, then turns input back on. The caller
		// disabled it before starting the removal.
		public void finishToCutLetters(boolean showAnimation, List<Integer> cuttedIndices) {
			for (int letterIndex : cuttedIndices) {
				showLetterUsed(letterViews.get(letterIndex));
			}
			setButtonsEnabled(true);
		}

		// Moves the character back from the space to the tile, which becomes usable and fully
		// opaque again, and shows the empty space background.
		public void letterHasRemoved(int letterIndex, int spaceIndex) {
			TextView space = spaceViews.get(spaceIndex);
			TextView letter = letterViews.get(letterIndex);
			String ch = space.getText().toString();
			space.setText("");
			space.setBackgroundResource(R.drawable.image_game_space);
			letter.setText(ch);
			letter.setEnabled(true);
			letter.setAlpha(1);
		}
	};

	/**
	 * Ends a solved question. It locks input, logs the solve time, fades the letter grid and swaps
	 * in the word card, and shows the points overlay with coins. It also cancels pending tips and
	 * moves the manager to the next question unless in teaser mode.
	 */
	private void onCorrectAnswer() {
		setButtonsEnabled(false);

		AnalyticsTracker.sendEvent(ANALYTICS_LABEL, "QuestionDone", currentQuestion.getWord(), (System.currentTimeMillis() - questionStartTime) / 1000, new Dimension[]{getStatsParam(), new Dimension(7, VirtualCurrencyManager.getInstance().getBalance()+"")});

		// Kept before currentQuestion moves on below, so the word card shows the word that was
		// just solved.
		final ImageGameQuizItem answered = currentQuestion;

		ValueAnimator va = ValueAnimator.ofFloat((float) 1, (float)0);
		va.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				letterGrid.setAlpha(((Float)animation.getAnimatedValue()));
			}
		});
		va.setDuration(500);
		va.start();

		nativeText.clearAnimation();
		nativeText.setVisibility(View.INVISIBLE);

		// Passing the current tip's anchor counts as tapping it, so an open tip is dismissed and
		// the queue moves on. With no current tip this only tries to resume.
		advanceTipIfTarget(currentTip == null ? null : currentTip.anchor);
		dialogHandler.removeCallbacksAndMessages(null);

		nativeContainer.setVisibility(View.GONE);
		
		va.addListener(new AnimatorListener() {
			@Override
			public void onAnimationStart(Animator arg0) {
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				letterGrid.setVisibility(View.GONE);
				letterGrid.setAlpha(1);
				showWordCard(answered);
				setButtonsEnabled(true);
				// Sharing, joker and bomb stay off while the word card is shown. loadQuestion
				// enables them again.
				shareButton.setEnabled(false);
				jokerButton.setEnabled(false);
				bombButton.setEnabled(false);
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});

		// Uses the same timing as the first-load overlay in loadQuestion: fades in the result
		// overlay, Next button and money view.
		StaggeredAnimator animator = new StaggeredAnimator(500, 350, 500, rootView);

		overlay.setAlpha(1);
		moneyView.setAlpha(1);
		
		this.pointsPending = true;
		
		overlay.setBackgroundColor(0xcd6cbdc0);
		overlayText.setText(R.string.image_game_very_good);
		overlayNumText.setText("+0");
		animator.addView(overlay, AnimationEdge.Fade);
		animator.addView(nextButton, AnimationEdge.Fade);
		animator.addView(moneyView, AnimationEdge.Fade);

		// After 1.5 s the points are credited even if the user has already left the result. The
		// coin flight and the count-up run only while pointsPending is still true.
		moneyView.postDelayed(new Runnable() {
			@Override
			public void run() {
				VirtualCurrencyManager.getInstance().addCurrency(BritannicaAppliction.getInstance().serverSettings.Config_image_game_points_per_question);
				
				if (pointsPending) {
					flyCoins();
					
					// Counts the shown reward up over one second, for example +0 to +10 for 10
					// points, and cancels itself once clearCoins clears pointsPending.
					final ValueAnimator va = ValueAnimator.ofInt(0, BritannicaAppliction.getInstance().serverSettings.Config_image_game_points_per_question);
					va.addUpdateListener(new AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							overlayNumText.setText("+" + animation.getAnimatedValue());
							if (!pointsPending)
								va.cancel();
						}
					});
					
					va.setDuration(1000);
					va.start();
				}
			}
		}, 1500);

		
		Utilities.playSound(activity, "imagegame_correct", false, null);
		animator.start();

		advanceTipIfTarget(currentTip == null ? null : currentTip.anchor);
		// Cancels any tip still waiting on its delay, so no tip appears over the result.
		handler.removeCallbacksAndMessages(null);

		for (TextView space : spaceViews) {
			space.setEnabled(false);
			space.setTextColor(0xff008000);
		}

		// Fades the overlay and money view after 3.3 s. A first-load image in loadQuestion clears
		// fadeHandler so this cannot hide a freshly shown start overlay.
		fadeHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ValueAnimator va = ValueAnimator.ofFloat((float) 1, (float)0);
				va.addUpdateListener(new AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						overlay.setAlpha(((Float)animation.getAnimatedValue()));
						moneyView.setAlpha(((Float)animation.getAnimatedValue()));
					}
				});
				va.setDuration(500);
				va.start();
			}
		}, 3300);

		// In teaser mode the manager is advanced in nextClick instead. A null result here is what
		// makes nextClick treat the category as finished.
		if (!quizManager.isFromTeaser())
			currentQuestion = quizManager.nextQuestion();

		// Counts solved questions since the last interstitial; maybeShowInterstitial compares this
		// count with the server setting.
		SharedPrefsHelper.putInt("IMAGE_GAME_GAMES_WITHOUT_SPLASH", SharedPrefsHelper.getInt("IMAGE_GAME_GAMES_WITHOUT_SPLASH", 0) + 1);
	}

	/**
	 * Adds one coin at the top centre of the money view and animates it upward while shrinking and
	 * fading. It schedules one more coin 200 ms later, so a normal run flies two coins.
	 */
	private void flyCoins() {
		int[] coords = new int[2];
		moneyView.getLocationInWindow(coords);
		final int startX = coords[0] + (moneyView.getWidth() / 2);
		int startY = coords[1];

		if (coinViews == null) {
			coinViews = new ArrayList<ImageView>();
		}

		coinViews.add(0,new ImageView(activity));
		final ImageView coin = coinViews.get(0);
		coin.setImageResource(R.drawable.coin);

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.leftMargin = startX;
		lp.topMargin = startY;
		this.rootContainer.addView(coin, lp);

		AnimationSet animSet = new AnimationSet(false);
		// The coin is moved up by startY / 0.8, that is 1.25 times its start height (for example
		// 500 px from y 400), so it ends above the top of the window.
		animSet.addAnimation(new TranslateAnimation(0, 0, 0, -startY/(float)0.8));
		animSet.addAnimation(new ScaleAnimation(1, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
		animSet.addAnimation(new AlphaAnimation(1, 0));
		animSet.setDuration(400);

		// Each part repeats 3 more times, giving four 400 ms runs, about 1.6 s in all. The
		// listener on the translate part hides the coin once they finish.
		for (Animation anim : animSet.getAnimations()) {
			anim.setRepeatMode(AlphaAnimation.RESTART);
			anim.setRepeatCount(3);
			anim.setInterpolator(new AccelerateInterpolator((float) 1.5));
		}

		animSet.getAnimations().get(0).setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				coin.setVisibility(View.GONE);
			}
		});

		coin.startAnimation(animSet);
		// Checked after the new coin is added: the first call sees size 1 and schedules another,
		// the second sees 2 and stops. The coin sound plays once, with that scheduling.
		if (coinViews.size() < 2) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					flyCoins();
				}
			}, 200);
			Utilities.playSound(activity, "imagegame_coins", false, null);

		}
	}
	
	/**
	 * Stops the reward animation through pointsPending and detaches every coin from its parent. It
	 * runs on each Next path.
	 */
	private void clearCoins() {
		this.pointsPending = false;
		if (coinViews != null) {
			for (ImageView coin : coinViews) {
				coin.clearAnimation();
				((ViewGroup) coin.getParent()).removeView(coin);
			}
			
			coinViews = null;
		}
	}

	/**
	 * Current step of the blinking started by shakeWrongLetters. Any nonzero value means a blink
	 * is running.
	 */
	private int wrongCount = 0;

	private OnClickListener letterClick = new OnClickListener() {
		@Override
		public void onClick(View view) {
			advanceTipIfTarget(view);
			// The tag is the tile index set in createLetters. The click sound plays only when
			// letterChosen returns true.
			int letterIndex = (Integer) ((TextView) view).getTag();

			if (currentQuestion.letterChosen(letterIndex, false, quizClient)) {
				Utilities.playSound(activity, "imagegame_letter_clicked", false, null);
			}
		}
	};

	/**
	 * Plays the wrong sound each time, but starts a blink only if none is running. Ten steps 75 ms
	 * apart (about 0.75 s) alternate red with the normal colour: green for confirmed spaces, black
	 * for the rest.
	 */
	private void shakeWrongLetters() {
		Utilities.playSound(activity, "imagegame_wrong", false, null);
		if (wrongCount > 0)
			return;

		spaceLayout.post(new Runnable() {
			@Override
			public void run() {
					// Alternate the spaces' text between red and its normal color
					for (int i = 0; i < spaceViews.size(); i++) {
						spaceViews.get(i).setTextColor(wrongCount % 2 == 0 ? 0xffff0000 : (lettersFilled[i] ? 0xff008000 : 0xff000000));
					}

					wrongCount++;
					if (wrongCount == 10) {
						// Stop after ten steps
						wrongCount = 0;
						return;
					}

					spaceLayout.postDelayed(this, 75);
			}
		});
	}

	/**
	 * The bomb action is handed to ImageGameHelperDialog with its configured price. Its runnable
	 * locks input before cutting letters, and finishToCutLetters unlocks it afterwards.
	 */
	private OnClickListener bombClick = new OnClickListener() {
		@Override
		public void onClick(View view) {
			advanceTipIfTarget(view);
				
			ImageGameHelperDialog.showIfNeeded(activity, new Runnable() {
				@Override
				public void run() {
					setButtonsEnabled(false);
					currentQuestion.seissorLetters(quizClient);
				}
			}, "RemoveLetters", R.string.image_game_dialog_bomb, BritannicaAppliction.getInstance().serverSettings.Config_image_game_price_bomb, currentQuestion.getWord());
			AnalyticsTracker.sendEvent(ANALYTICS_LABEL, "RemoveLettersClicked", currentQuestion.getWord(), (System.currentTimeMillis() - questionStartTime) / 1000, new Dimension[]{getStatsParam()});
		}
	};
	
	/**
	 * The runnable shows the native-language word with a bounce, then disables and dims the button
	 * (alpha 100 of 255) until loadQuestion restores it.
	 */
	private OnClickListener nativeWordClick = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			ImageGameHelperDialog.showIfNeeded(activity, new Runnable() {
				@Override
				public void run() {
					nativeText.setText(currentQuestion.getNativeWord());
					nativeText.startAnimation(new BounceAnimation());
					nativeButton.setEnabled(false);
					nativeButton.getBackground().setAlpha(100);
					dialogHandler.removeCallbacksAndMessages(null);
				}
				
			}, "WordInNativeDialog", R.string.image_game_dialog_l1, BritannicaAppliction.getInstance().serverSettings.Config_image_game_price_l1, currentQuestion.getWord());
			
			AnalyticsTracker.sendEvent(ANALYTICS_LABEL, "WordInNativeLangClicked", currentQuestion.getWord(), VirtualCurrencyManager.getInstance().getBalance());
		}
    };

	/**
	 * Logs the click and plays the joker sound before the helper dialog. The runnable asks the
	 * quiz item to reveal a letter, which reports through letterHasSet like a normal pick.
	 */
	private OnClickListener jokerClick = new OnClickListener() {
		@Override
		public void onClick(View view) {
			AnalyticsTracker.sendEvent(ANALYTICS_LABEL, "RevealLetterClicked", currentQuestion.getWord(), (System.currentTimeMillis() - questionStartTime) / 1000, new Dimension[]{getStatsParam()});
			advanceTipIfTarget(view);
			Utilities.playSound(activity, "imagegame_joker", false, null);
			ImageGameHelperDialog.showIfNeeded(activity, new Runnable() {
				@Override
				public void run() {
					currentQuestion.revealLetter(quizClient);
				}
			}, "RevealLetter", R.string.image_game_dialog_joker, BritannicaAppliction.getInstance().serverSettings.Config_image_game_price_joker, currentQuestion.getWord());
		}
	};

	/**
	 * Three outcomes. With a next question, the game fades out and the screen is rebuilt for it.
	 * With none after a normal question, the category dialog is shown, or on a second tap the next
	 * category loads. After a teaser, the real question set is loaded.
	 */
	private OnClickListener nextClick = new OnClickListener() {
		@Override
		public void onClick(final View view) {
			progressHelper.loadBanner();
			boolean wasShowingExample = quizManager.isFromTeaser();
			
			// Teaser questions are not advanced in onCorrectAnswer, so the advance happens here.
			if (wasShowingExample) {
				currentQuestion = quizManager.nextQuestion();
			}
			
			if (currentQuestion == null) {
				// Whichever branch follows, the next loaded image is treated as the first of a
				// run: blurred, with the start overlay.
				firstLoad = true;
				if (!wasShowingExample) {
					if (categoryDone) {
						categoryLoadClick.onClick(view);
						Utilities.playSound(activity, "imagegame_next", false, null);
					}
					else {
						// Send analytics
						AnalyticsTracker.sendEvent(ANALYTICS_LABEL, CATEGORY_DONE, gameMeta.ImageGameQuestionTypeStr, (System.currentTimeMillis() - categoryStartTime)/1000);
						if (quizManager.isLastCategory()) {
							// Both dialogs get the elapsed category time and categoryLoadClick for
							// continuing. The end dialog is used for the last category and the
							// finish dialog for the others.
							new ImageGameEndDialog(activity, categoryLoadClick, System.currentTimeMillis() - categoryStartTime).show();
						}
						else {
							new ImageGameCategoryFinishDialog(activity, categoryLoadClick, gameMeta.getPostTypeSentence(), System.currentTimeMillis() - categoryStartTime).show();
						}
						
						categoryDone = true;
						AnalyticsTracker.sendScreenView(SCREEN_NAME_POST_CATEGORY);
						Utilities.playSound(activity, "imagegame_category_end", false, null);
					}
				}
				else {
					// Showed teaser, we should load the real one
					showLoadingDelayed(1000);
					// Resets the result views, restores the large title and loads the first real
					// question; setIsStarted runs after loadQuestion, which has already checked
					// the flag.
					quizManager.loadQuestions(new QuestionListener() {
						@Override
						public void onQuestionReady(ImageGameMetaModel metaModel, ImageGameQuizItem question) {
							hideLoading();
							nextButton.setVisibility(View.GONE);
							spaceLayout.setVisibility(View.GONE);
							moneyView.setVisibility(View.INVISIBLE);
							titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 30);
							titleText.setVisibility(View.VISIBLE);
							gameMeta = metaModel;
							currentQuestion = question;
							loadQuestion();
							currentQuestion.setIsStarted();

						}
					});
				}
				
				clearCoins();
				return;
			}

			advanceTipIfTarget(view);
			Utilities.playSound(activity, "imagegame_next", false, null);

			// Fades the whole game area over 500 ms; the reset and loadQuestion run when the fade
			// ends.
			AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
			fadeOut.setDuration(500);
			fadeOut.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) { }

				@Override
				public void onAnimationRepeat(Animation animation) { }

				@Override
				public void onAnimationEnd(Animation animation) {
					Runnable run = new Runnable() {
						@Override
						public void run() {
							clearCoins();
							nextButton.setVisibility(View.GONE);
							overlay.setVisibility(View.GONE);
							moneyView.setVisibility(View.INVISIBLE);
							spaceLayout.setVisibility(View.GONE);
							wordCard.setVisibility(View.GONE);
							wordCardController = null;
							letterGrid.setVisibility(View.VISIBLE);
							spaceLayout.setVisibility(View.VISIBLE);
							titleText.setVisibility(View.VISIBLE);	
							// loadQuestion checks isStarted before setIsStarted runs, so this
							// question is still initialised normally.
							loadQuestion();
							currentQuestion.setIsStarted();
							// Starts the animator that loadQuestion has just filled with this
							// question's tiles and spaces.
							animationHelper.start();
							questionStartTime = System.currentTimeMillis();
							
							AnalyticsTracker.sendScreenView("SpellingGameQuestion");
							AnalyticsTracker.sendEvent(ANALYTICS_LABEL, "QuestionShown", currentQuestion.getWord(), -999L, new Dimension[]{getStatsParam(), new Dimension(7, VirtualCurrencyManager.getInstance().getBalance()+"")});
						}
					};

					// On API 15 and lower the reset is posted to the next turn of the message loop
					// instead of running inside the animation-end callback.
					if (Build.VERSION.SDK_INT > 15) {
						run.run();
					}
					else {
						new Handler().post(run);
					}
					
				}
			});

			gameContainer.startAnimation(fadeOut);
			maybeShowInterstitial();
		}
	};

	private OnClickListener startClick = new OnClickListener() {
		@Override
		public void onClick(View view) {
			// Pressing start on question 1 begins the category clock and clears the pause time
			// saved by onPause.
			if (quizManager.getQuestionNumber() == 1) {
				categoryStartTime = System.currentTimeMillis();
				SharedPrefsHelper.putLong(keyExtraTime, 0);
			}
			
			animateTitleSize(true);
			startQuestion(true);

			// Grants the configured first-time currency while PREF_USER_HAS_PLAYED_IMAGE_GAME is
			// unset in shared preferences.
			if (!SharedPrefsHelper.getBoolean(PREF_USER_HAS_PLAYED, false)) {
				VirtualCurrencyManager.getInstance().addCurrency(BritannicaAppliction.getInstance().serverSettings.Config_ImageGameFirstTimeGrant);
			}
			
			Analytics.updateImageGamePrompt(true);
			
		}
	};
	
	/**
	 * Loads the next category. A login dialog is shown at most once, and only to users who are not
	 * logged in. The restart callback resets the result views like the teaser path and clears
	 * categoryDone.
	 */
	private OnClickListener categoryLoadClick = new OnClickListener() {
		@Override
		public void onClick(View view) {
			if (!SharedPrefsHelper.getBoolean("IMAGE_GAME_LOGIN_SEEN", false) && !AppState.getInstance().getUserDetails().isLoggedInUser()) {
				SharedPrefsHelper.putBoolean("IMAGE_GAME_LOGIN_SEEN", true);
				new GameLoginDialog(activity, gameMeta.ImageGameQuestionTypeStr, CATEGORY_DONE).show();
			}
			quizManager.restart(new QuestionListener() {
				@Override
				public void onQuestionReady(ImageGameMetaModel metaModel, ImageGameQuizItem question) {
					nextButton.setVisibility(View.GONE);
					spaceLayout.setVisibility(View.GONE);
					moneyView.setVisibility(View.INVISIBLE);
					titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 30);
					titleText.setVisibility(View.VISIBLE);
					gameMeta = metaModel;
					currentQuestion = question;
					loadQuestion();
					currentQuestion.setIsStarted();
					categoryDone = false; 
				}
			});
			
			Utilities.playSound(activity, "imagegame_next", false, null);
			AnalyticsTracker.sendScreenView(SCREEN_NAME_PRE_CATEGORY);
		}
	};

	/**
	 * Shares a capture of the game area. Only the first two shares (stored count 0 or 1) show the
	 * loading overlay and pass a 2000 ms value to shareCappedImage; later ones pass 0 and show no
	 * overlay.
	 */
	private View.OnClickListener shareClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int shareCount = SharedPrefsHelper.getInt("IMAGE_GAME_QUESTION_SHARED_COUNT", 0) + 1;
			final boolean showLoading = shareCount < 3;
			SharedPrefsHelper.putInt("IMAGE_GAME_QUESTION_SHARED_COUNT", shareCount);
			
			if (showLoading) {
				nativeContainer.setVisibility(View.INVISIBLE);
				grayOverlay.findViewById(R.id.image_game_share_loading).setVisibility(View.VISIBLE);
				grayOverlay.setVisibility(View.VISIBLE);
			}
			
			shareButton.setEnabled(false);
			
			AnalyticsTracker.sendEvent(ANALYTICS_LABEL, "AskAFriendClicked", currentQuestion.getWord(), (System.currentTimeMillis() - questionStartTime) / 1000, new Dimension[]{getStatsParam()});			
			advanceTipIfTarget(view);
			Utilities.playSound(activity, "imagegame_next", false, null);

			// Stops shakes and other animations on every tip anchor so the captured image shows
			// the views at rest.
			for (TutorialTip tip : tipQueue) {
				tip.anchor.clearAnimation();
			}
			
			Utilities.shareCappedImage(activity, gameContainer, activity.getString(R.string.image_game_share_subject), activity.getString(R.string.image_game_share_body), new Runnable() {
				@Override
				public void run() {
					// Share is disabled before shareCappedImage is called and turned back on in
					// its callback, together with removing the loading overlay.
					shareButton.setEnabled(true);
					if (showLoading) {
						grayOverlay.setVisibility(View.GONE);
						grayOverlay.findViewById(R.id.image_game_share_loading).setVisibility(View.GONE);
						nativeContainer.setVisibility(View.VISIBLE);
					}
				}			
			}, showLoading ? 2000 : 0);
		}
	};
	
	/**
	 * Carries only delayed tip displays, so clearing it cancels any tip still waiting without
	 * touching other timers.
	 */
	Handler handler = new Handler();
	
	/**
	 * Over 200 ms the image goes from 220dp to 110dp tall and its side margins from 30dp to 70dp.
	 * The title fades and slides up by its own height; at p = 0.5 the image is 165dp tall with
	 * 50dp margins. The word card controller is then built for the answered question.
	 */
	private void showWordCard(ImageGameQuizItem question) {
		final int titleHeight = this.titleText.getHeight();
		
		ValueAnimator va = ValueAnimator.ofFloat((float) 0, (float)1);
		va.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				float p = (Float) animator.getAnimatedValue();
				
				int normalHeight = 	(int) Utilities.dpToPx(activity, (float) 220);
				int smallHeight = 	(int) Utilities.dpToPx(activity, (float) 110);
				
				int normalPadding =	(int) Utilities.dpToPx(activity, (float) 30);
				int smallPadding = 	(int) Utilities.dpToPx(activity, (float) 70);
				
				int padding = normalPadding + (int) (((int) smallPadding - normalPadding) * p);
				((FrameLayout.LayoutParams) imageFrame.getLayoutParams()).setMargins(padding, 0, padding, 0);
				gameImage.getLayoutParams().height = (int) (normalHeight + (smallHeight - normalHeight) * p);
				
				imageFrame.requestLayout();
				
				titleText.setAlpha(1 - p);
				((LinearLayout.LayoutParams) titleText.getLayoutParams()).topMargin = (int) -(p * titleHeight);
				
				titleText.requestLayout();
				
				// At the end the title is hidden and its alpha and margin reset, so loadQuestion
				// can show it again at normal size.
				if (p == 1) {
					titleText.setVisibility(View.GONE);
					titleText.setAlpha(1);
					((LinearLayout.LayoutParams) titleText.getLayoutParams()).topMargin = 0;
				}
			}
		});
		va.setDuration(200);
		va.start();

		wordCardController = new SpellingGameView(activity, question.getImageGameModel(), wordCard);
		wordCardController.bindViews();
		this.wordCard.setVisibility(View.VISIBLE);
	}

	/**
	 * After tip.delay, shows either a shake of the anchor or a callout bubble. Nothing is
	 * scheduled while paused; resumeTip reschedules later.
	 */
	private void showTip(final TutorialTip tip) {
		if (paused)
			return;

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// A shake tip counts as done at once, so the queue advances and the next tip is
				// scheduled right away.
				if (tip.text == null) {
					Animation shake = AnimationUtils.loadAnimation(activity, R.anim.big_shake);
					tip.anchor.startAnimation(shake);
					advanceTipIfTarget(tip.anchor);
				}
				else {
					ViewGroup targetView;
					// Bubbles go into the gray overlay while it is up, so they are drawn above it;
					// otherwise they go into the root container.
					if (grayOverlay.getVisibility() == View.VISIBLE) {
						targetView = grayOverlay;
					}
					else {
						targetView = rootContainer;
					}

					activeTipView = LayoutInflater.from(activity).inflate(R.layout.star_tip, null);
					TextView tipText = (TextView) activeTipView.findViewById(R.id.star_tip_text);
					activeTipView.setVisibility(View.INVISIBLE);
					tipText.setText(tip.text);
					Utilities.setBackgroundCompat(activeTipView, new CalloutDrawable(activity, 20, false, activity.getResources().getColor(R.color.hint_bubble_color), 15, tip.position, 12));

					// Tappable bubbles advance the queue when tapped. If the tip is still current
					// and the game not paused after 7.5 s, they advance by themselves.
					if (tip.tapToDismiss == true) {
						activeTipView.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View view) {
								if (activeTipView != view) {
									view.clearAnimation();
									((ViewGroup) view.getParent()).removeView(view);
								}
								advanceTipIfTarget(tip.anchor);
							}
						});
						
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if (tip == currentTip && !paused) {
									advanceTipIfTarget(tip.anchor);
								}
							}
							
						}, 7500);
					}
					else {
						activeTipView.findViewById(R.id.star_tip_x).setVisibility(View.GONE);
						tipText.getLayoutParams().width = LayoutParams.MATCH_PARENT;
					}

					// Invisible until it's resized and moved
					targetView.addView(activeTipView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

					final ViewGroup target = targetView;
					
					// Positioned after one layout pass, since the bubble's width and the anchor's
					// window location are needed.
					activeTipView.post(new Runnable() {
						@Override
						public void run() {
							if (activeTipView == null || tip.anchor == null || paused)
								return;

							int anchorWidth = tip.anchor.getWidth();
							int bubbleWidth = activeTipView.getWidth();
							int[] coords = new int[2];
							tip.anchor.getLocationInWindow(coords);

							int minLeft = (int) Utilities.dpToPx(activity, (float) 3);
							int maxLeft = rootContainer.getWidth() - minLeft - bubbleWidth;
							// Centres the bubble on the anchor, kept between 3dp from the left and
							// 3dp from the right edge. For example, an anchor at x 100 and 60
							// wide, a bubble 200 wide and a 1080 wide container give left 30, with
							// the arrow drawn 100 px in.
							int left = Math.max(minLeft, Math.min(maxLeft, coords[0] + (anchorWidth / 2) - (bubbleWidth / 2)));
							// Placement.Top puts the bubble directly under the anchor; any other
							// placement puts it directly above.
							int top = coords[1] + (tip.position == CalloutDrawable.Placement.Top ? tip.anchor.getHeight() : -activeTipView.getHeight());

							FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(bubbleWidth, LayoutParams.WRAP_CONTENT);
							lp.setMargins(left, top, 0, 0);

							Utilities.setBackgroundCompat(activeTipView, new CalloutDrawable(activity, (coords[0] + anchorWidth / 2) - left, false, activity.getResources().getColor(R.color.hint_bubble_color), 15, tip.position, 12));

							activeTipView.setLayoutParams(lp);

							StaggeredAnimator animator = new StaggeredAnimator(0, 200, 0, target);
							animator.addView(activeTipView, AnimationEdge.Fade);
							animator.start();
							
							// With the overlay up, the anchor itself is lifted into the overlay so
							// it shows above the gray layer beside its bubble.
							if (grayOverlay.getVisibility() == View.VISIBLE) {
								moveToOverlay(tip.anchor);
							}
							
							// Bobs the bubble 10 px up and down with no end, until hideTip clears
							// the animation.
							TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -10);
							anim.setInterpolator(new AccelerateDecelerateInterpolator());
							anim.setRepeatMode(TranslateAnimation.REVERSE);
							anim.setRepeatCount(-1);
							anim.setDuration(500);
							activeTipView.startAnimation(anim);
						
							Utilities.playSound(activity, "imagegame_dialog", false, null);
						}
					});
				
					tipShowing = true;
				}
			}
		}, tip.delay);
	}
	
	/**
	 * The gray layer is added once to the root container, with a click listener that swallows taps
	 * so views under it cannot be used.
	 */
	private void addGrayOverlay() {
		this.grayOverlay = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.image_game_gray, null, false);
		this.rootContainer.addView(grayOverlay);
		grayOverlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Catch click
			}
		});
	}

	/**
	 * Moves view into the gray overlay at its current window position and size. An empty
	 * placeholder with the saved layout params keeps its old slot so the layout does not shift. A
	 * tap anywhere on the overlay then counts as tapping the anchor.
	 */
	private void moveToOverlay(final View view) {
		savedView = view;
		savedParent = (ViewGroup) view.getParent();
		int[] coords = new int[2];
		view.getLocationInWindow(coords);
		for (int i = 0; i < savedParent.getChildCount(); i++) {
			if (savedParent.getChildAt(i) == view) {
				savedIndex = i;
				break;
			}
		}
		savedLayoutParams = view.getLayoutParams();

		android.widget.FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(view.getWidth(), view.getHeight());
		lp.setMargins(coords[0], coords[1], 0, 0);

		savedParent.removeView(view);

		placeholderView = new View(activity);
		savedParent.addView(placeholderView, savedIndex, savedLayoutParams);

		grayOverlay.addView(view, lp);

		grayOverlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				// Leading tips with no delay are dropped first, so a tap on the overlay skips to
				// the next delayed tip.
				if (tipQueue.get(0).delay == 0) {
					// Drop the queued tips that show without a delay
					while (tipQueue.get(0).delay == 0) {
						tipQueue.remove(0);
					}
					
					// This will mean that we will be showing the next tip (with a delay)
				}
				advanceTipIfTarget(view);
			}
		});
	}

	/**
	 * Reverses moveToOverlay: takes the anchor out of the overlay and swaps it back in for the
	 * placeholder at the saved index and params.
	 */
	private void restoreView() {
		if (this.grayOverlay != null) {
			grayOverlay.removeView(savedView);
		}

		if (savedParent != null) {
			savedParent.removeView(placeholderView);
			savedParent.addView(savedView, savedIndex, savedLayoutParams);
			savedParent = null;
		}
	}

	/**
	 * Removes the bubble and stops its animation. The anchor is put back only while the overlay is
	 * visible, since it is only moved there in that case.
	 */
	private void hideTip() {
		if (activeTipView != null) {
			activeTipView.clearAnimation();
			if (grayOverlay.getVisibility() == View.VISIBLE) {
				restoreView();
			}

			((ViewGroup) activeTipView.getParent()).removeView(activeTipView);

			activeTipView = null;
		}
		
		tipShowing = false;
	}

	/**
	 * Takes the head of the queue and shows it; a blocking tip is re-appended. If the next head
	 * has no delay, the overlay fades in so the tutorial keeps focus. Expects a non-empty queue.
	 */
	private void nextTip() {
		// Currently showing tips; go to the next one.
		currentTip = tipQueue.remove(0);
		if (currentTip.blocking) {
			tipQueue.add(currentTip);
		}
		
		showTip(currentTip);

		if (tipQueue.get(0).delay == 0) {
			// The next tip requires no delay, so show the gray overlay
			grayOverlay.setVisibility(View.VISIBLE);
			AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
			fadeIn.setDuration(200);
			grayOverlay.startAnimation(fadeIn);
		}

		// Any tip shown marks the tutorials as seen, so open no longer queues them.
		SharedPrefsHelper.putBoolean("IMAGE_GAME_TUTORIALS_SEEN", true);
	}

	/**
	 * A tap on the current tip's anchor hides the tip and moves on, clearing the overlay when the
	 * queue is empty or the next tip has a delay. Any other trigger only tries to resume a tip
	 * that is not showing.
	 */
	private void advanceTipIfTarget(View triggerView) {
		if (currentTip != null && triggerView == currentTip.anchor) {
			hideTip();
			if (tipQueue.isEmpty()) {
				// Our final tip was clicked
				grayOverlay.setVisibility(View.GONE);
				currentTip = null;
				return;
			}
			
			// Last tip was correctly dismissed; go to the next one if there is one
			currentTip = tipQueue.remove(0);
			if (currentTip.blocking) {
				tipQueue.add(currentTip);
			}
			
			// Drops any tip still pending so only the newly taken one is scheduled.
			handler.removeCallbacksAndMessages(null);
			showTip(currentTip);

			if (currentTip.delay > 0) {
				// Next tip has a delay; clean up the overlay
				grayOverlay.setVisibility(View.GONE);
			}
		}
		else {
			resumeTip();
		}
	}
	
	/**
	 * Reschedules the current tip from the start of its delay when it is not on screen. Tips with
	 * no delay are not rescheduled here.
	 */
	private void resumeTip() {
		// If the wrong view was clicked, we still need to continue showing the tip.
		if (tipShowing)
			return;
		
		handler.removeCallbacksAndMessages(null);
		if (currentTip != null && currentTip.delay > 0) {
			showTip(currentTip);
		}
	}

	/**
	 * Stops pending tips and saves the elapsed category time, for example 40000 ms after 40 s of
	 * play.
	 */
	public void onPause() {
		paused = true;
		// Prevent the tip from showing
		handler.removeCallbacksAndMessages(null);
		
		// Store the timer
		SharedPrefsHelper.putLong(keyExtraTime, System.currentTimeMillis() - categoryStartTime);
	}

	public void onResume() {
		paused = false;
		// Tips resume only while a question is in play; onCorrectAnswer hides nativeContainer and
		// cancels them until loadQuestion shows it again.
		if (nativeContainer.getVisibility() != View.GONE) {
			resumeTip();
		}
		
		// Moves the category start forward by the paused time: with 40000 ms saved, the start
		// becomes now minus 40 s.
		categoryStartTime = System.currentTimeMillis() - SharedPrefsHelper.getLong(keyExtraTime, 0);
		Log.i("onResume", "category time is " + (System.currentTimeMillis() - categoryStartTime));
		
		// A word card on screen gets its onFinished call on every resume.
		if (wordCardController != null) {
			wordCardController.onFinished();
		}
	}

	private boolean paused;
	
	public void showExitToast() {
		Toast.makeText(this.activity, R.string.image_game_exit_toast, Toast.LENGTH_LONG).show();
	}

	private static final String ANALYTICS_LABEL = "SpellingGame";
	private static final String CATEGORY_DONE = "CategoryDone";
	private static final String SCREEN_NAME_PRE_CATEGORY = "SpellingGamePreCategory";
	private static final String SCREEN_NAME_POST_CATEGORY = "SpellingGamePostCategory";
	private static final String PREF_USER_HAS_PLAYED = "PREF_USER_HAS_PLAYED_IMAGE_GAME";
	/**
	 * Preference key for elapsed category time across a pause; startClick clears it on question 1.
	 */
	private static final String keyExtraTime = "IMAGE_GAME_CATEGORY_EXTRA_TIME";

	/**
	 * Shows an interstitial only when the solved-since-last-ad counter equals the server interval
	 * exactly. For example, with an interval of 5 it fires on the next check after the 5th correct
	 * answer, then resets the counter to 0. The spinner covers the game until the ad finishes.
	 */
	private void maybeShowInterstitial() {
		if (SharedPrefsHelper.getInt("IMAGE_GAME_GAMES_WITHOUT_SPLASH", 0) == BritannicaAppliction.getInstance().serverSettings.Config_image_game_Interstitial_every_x_questions) {
			showLoadingDelayed(0);
			SplashAdProvider.getInstance(activity).showSplashAd(new SplashAdListener() {
				@Override
				public void onAdShown() { }
				
				@Override
				public boolean isActivityPaused() {
					return activity.paused;
				}
				
				@Override
				public void onAdFinished(AdState adState) {
					hideLoading();
				}
			});
			SharedPrefsHelper.putInt("IMAGE_GAME_GAMES_WITHOUT_SPLASH", 0);
		}
	}
	
	/**
	 * Logs how long the current question has been open, if one is loaded.
	 */
	public void onGameClosed() {
		if (currentQuestion != null) {
			AnalyticsTracker.sendEvent(ANALYTICS_LABEL, "GameClosed", currentQuestion.getWord(), (System.currentTimeMillis() - questionStartTime) / 1000, new Dimension[]{getStatsParam(), new Dimension(7, VirtualCurrencyManager.getInstance().getBalance()+"")});
		}
	}
	
	private long questionStartTime;
}
