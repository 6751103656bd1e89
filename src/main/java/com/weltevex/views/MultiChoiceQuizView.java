/*
 * Runs one timed multiple-choice question screen: the title, four answer buttons with mark views,
 * a start overlay, the timer, score, progress and a sound toggle. The constructor builds a
 * TimedQuizItem presenter that gets this view. bindQuestion fills the views and queues a runnable
 * that replays an earlier answer; onFinished resumes the presenter, plays the intro and runs that
 * queued work once. Tapping an answer records it on the presenter's item and calls submitAnswer,
 * and the result returns through showResult, which posts displayResult to the handler to color
 * buttons, update the score and either advance or show the next button. updateTimer is fed seconds
 * left and drives the timer text, warning colors and ticking sound, while selectedButton,
 * correctButton, started and introPending are shared across these steps.
 */
package com.weltevex.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.Language;
import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.models.QuizItemResult;
import com.elmerel.common.models.SpecialCharsTextView;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.StaggeredAnimator;
import com.elmerel.common.modules.Analytics;
import com.elmerel.common.modules.VirtualCurrencyManager;
import com.elmerel.common.utilities.ImmediateHandler;
import com.elmerel.common.utilities.Utilities;
import com.weltevex.contracts.QuizItemView;
import com.weltevex.quiz2.TimedQuizItem;
import com.elmerel.common.R;
import com.google.gson.Gson;

import java.util.Arrays;

public class MultiChoiceQuizView extends ListenableActivityBase {
    public TextView titleView;
    public TextView answerButton1;
    public TextView answerButton2;
    public TextView answerButton3;
    public TextView answerButton4;
    public SpecialCharsTextView answerMark1;
    public SpecialCharsTextView answerMark2;
    public SpecialCharsTextView answerMark3;
    public SpecialCharsTextView answerMark4;
    public ViewGroup answerContainer1;
    public ViewGroup answerContainer2;
    public ViewGroup answerContainer3;
    public ViewGroup answerContainer4;
    public TextView scoreView;
    public TextView timerView;
    public LinearLayout timerLayout;
    public TextView progressView;
    public Button nextButton;

    /**
     * Holds the on/off sound setting read by isSoundOn and flipped by the sound toggle.
     */
    private QuizController soundSettings;

    public boolean started;
    /**
     * Stays null until a tap or a restored answer sets it; once it is set, further answer taps are
     * ignored.
     */
    protected TextView selectedButton;
    /**
     * Set by setupAnswerButton to the button whose text equals the correct answer; stays null if
     * no option matches.
     */
    protected TextView correctButton;
    protected QuizItemView quizController;

    TimedQuizItem quizPresenter;

    private int questionNumber;
    private int blackColor;
    private int lastPlayedSecond = -999;
    private int lastDisplayedSecond = -999;
    public LinearLayout timerBar;
    private Resources resources;
    public View warningIcon1;
    public View warningIcon2;
    public TextView timerLabel;
    public View soundToggle;
    public TextView soundIcon;
    public View startButtonOverlay;
    public TextView soundLabel;
    /**
     * Delay in ms between the wrong answer's X and the reveal of the correct answer.
     */
    private final int animationDelayMs = 750;
    /**
     * At 4 seconds or fewer the timer turns red, and ticking starts at 5.
     */
    private final int warningThreshold = 4;
    private int timeLeft = 0;
    private final String quizType;


    public MultiChoiceQuizView(Context ctx, QuizController soundSettings, QuizItemModel quizItem, boolean isPersonalGame, QuizItemView quizController) {
        this.started = false;

        this.context = ctx;
        this.quizController = quizController;
        this.soundSettings = soundSettings;
        this.quizPresenter = new TimedQuizItem(this, this, ctx, quizItem, isPersonalGame, quizController);
        resources = this.context.getResources();

        // Sets the analytics category: a QuestionItemView subclass gives "QuickQuiz", otherwise a
        // personal game gives "MyZoneQuiz", a learn-words list "Vocabulary Builder", and anything
        // else "Game".
        quizType = this instanceof QuestionItemView ? "QuickQuiz" : (isPersonalGame ? "MyZoneQuiz" : quizController.getListMetaData().isLearnWordsList() ? "Vocabulary Builder" : "Game");

        AnalyticsTracker.sendEvent(quizType, "MultiChoiceQuestionViewed", AnalyticsTracker.UserActions.multiChoiceViewQuestion);
    }

    /**
     * An empty option hides the button's parent container, not just the button. The correct button
     * is found by exact string match, so if two options match, the later one wins.
     */
    private void setupAnswerButton(TextView answerButton, String text, String correctAnswer) {
        if (text.isEmpty())
        {
           ((View)answerButton.getParent()).setVisibility(View.GONE);
            return;
        }
        answerButton.setText(text);
        answerButton.setOnClickListener(answerClickListener);
        if (text.equals(correctAnswer)) {
            correctButton = answerButton;
        }
    }

    //region Timer

    protected boolean isPracticeMode() {
        return false;
    }

    private void resetTimer() {
    }
    //endregion

    //region ItemView

    private TimerState timerState = new TimerState();

    /**
     * Carries the latest result and item from showResult to the posted displayResult and
     * advanceQuiz, plus the formatted timer text.
     */
    private class TimerState {
        public String timerText;
        public boolean isCorrect;
        public QuizItemModel quizItem;
    }

    /**
     * The fields are written now and read later on the handler, so a second call before the post
     * runs overwrites the first result.
     */
    public void showResult(boolean correct, QuizItemModel quizItem, final boolean sound, final boolean playSound) {
        timerState.isCorrect = correct;
        timerState.quizItem = quizItem;
        handler.post(new Runnable() {
            @Override
            public void run() {
                displayResult(sound, playSound);
            }
        });
    }

    private void displayResult(boolean sound, boolean playSound) {
        if (timerState.isCorrect) {

            disableAnswerButtons();
            // Colors the matched correct button green with a V mark; on this branch it is also the
            // chosen one.
            applyAnswerStyle(true, correctButton, true, sound);

            scoreView.setText(String.valueOf(quizController.getLevel()));

            if (isSoundOn() && sound) {
                // Reduces to !playSound || isPracticeMode(); isPracticeMode returns false here, so
                // the sound plays only when playSound is false unless a subclass overrides it.
                if (!playSound || playSound && (isPracticeMode())) {
                    Utilities.playSoundWithOptions(context, "correct_answer", false, null, true);
                }
            }
            Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.zoominout);
            scoreView.setAnimation(myAnim);
            scoreView.animate();

            scheduleNextButton(true, sound, playSound);
        } else {
            onAnswerSelected(sound, playSound);
        }
    }

    /**
     * Correct with playSound shows the next button after 250 ms, correct without it advances at
     * once, and a wrong answer always shows the next button.
     */
    protected void scheduleNextButton(boolean isCorrect, boolean sound, boolean playSound) {
        if (isCorrect) {
            if (playSound)
                showNextButtonDelayed();
            else
                advanceQuiz();
        } else {
            showNextButtonDelayed();
        }
    }

    private void showNextButtonDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                nextButton.setVisibility(View.VISIBLE);
            }
        }, 250L);
    }

    /**
     * A non-null selectedButton means a wrong pick: it gets an X, and the correct answer is
     * revealed 750 ms later with sound or at once without. A null selection means time ran out, so
     * only the correct answer is marked and a toast is shown.
     */
    protected void onAnswerSelected(boolean sound, boolean playSound) {
        if (selectedButton != null) {
            disableAnswerButtons();
            showAnswerMark(false, selectedButton, Boolean.valueOf(sound));
            if (sound) {
                showIncorrectFeedback(sound, playSound);
            } else {
                showAnswerMark(true, correctButton, Boolean.valueOf(false));
                scheduleNextButton(false, sound, playSound);
            }
        } else {
            disableAnswerButtons();
            resetTimer();
            showAnswerMark(true, correctButton, Boolean.valueOf(sound));
            scheduleNextButton(false, sound, playSound);
            Toast.makeText(context, context.getString(R.string.multiChoiceTimeup), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The wrong-answer sound starts at once while the reveal of the correct answer waits for
     * animationDelayMs.
     */
    private void showIncorrectFeedback(final boolean sound, final boolean playSound) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAnswerMark(true, correctButton, Boolean.valueOf(true));
                scheduleNextButton(false, sound, playSound);
            }
        }, animationDelayMs);

        if (isSoundOn()) {
            if (!playSound || playSound && (isPracticeMode())) {
                Utilities.playSoundWithOptions(context, "incorrect_answer", false, null, true);
            }
        }
    }

    private void advanceQuiz() {
        // Passes the stored result and item to the controller so it moves to the next question.
        quizController.showItemWithFlag(timerState.isCorrect, timerState.quizItem);
    }

    private void disableAnswerButtons() {
        disableButton(answerButton1);
        disableButton(answerButton2);
        disableButton(answerButton3);
        disableButton(answerButton4);
    }

    private void disableButton(TextView answerButton) {
        answerButton.setEnabled(false);
    }

    private void enableAnswerButtons() {
        enableButton(answerButton1);
        enableButton(answerButton2);
        enableButton(answerButton3);
        enableButton(answerButton4);
    }

    /**
     * setBackground needs API 16, so the lint warning is suppressed and older versions use the
     * version check below.
     */
    @SuppressLint("NewApi")
    private void enableButton(TextView answerButton) {
        answerButton.setEnabled(true);
        // Reads textColor (index 0), background (index 1) and textSize (index 2) from the
        // btnAnswer style; background and text color are reset from it, which replaces any green
        // or red feedback color. Red is the fallback if the style has no text color.
        TypedArray btnAnswerPackedColors = context.obtainStyledAttributes(R.style.btnAnswer, new int[]{android.R.attr.textColor, android.R.attr.background, android.R.attr.textSize});
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            answerButton.setBackgroundDrawable(btnAnswerPackedColors.getDrawable(1));
        else
            answerButton.setBackground(btnAnswerPackedColors.getDrawable(1));
        answerButton.setTextColor(btnAnswerPackedColors.getColor(0, context.getResources().getColor(R.color.red)));

        // A TypedArray has to be recycled after its values are read.
        btnAnswerPackedColors.recycle();
        // The ripple is applied again because the background was just replaced.
        Utilities.RippleHelper.applyRipple(context, answerButton, Utilities.RippleHelper.RippleType.Card);
    }

    private void showAnswerMark(boolean correct, TextView btnAnswer, Boolean questionViewed) {
        Language localLanguage = AppConfig.localLanguage;
        Language spanish = Language.Spanish;
        // Always shows the mark; the two language locals do not change the result.
        applyAnswerStyle(correct, btnAnswer, true, questionViewed.booleanValue());
    }

    private void applyAnswerStyle(final boolean correct, final TextView btnAnswer, final boolean showMark, boolean questionViewed) {
        // With no button to style, a dev server build throws with the item's details; otherwise
        // the style is skipped.
        if (btnAnswer == null) {
            if (AppConfig.isDevServer) {
                String distractorsListJson = new Gson().toJson(quizPresenter.item2.DistractionsList);
                throw new IllegalStateException("btnAnswer==null isCorrect:" + String.valueOf(correct) + " MelingoId:" + String.valueOf(quizPresenter.item2.MelingoID) + ". correctAnswer:" + quizPresenter.item2.CorrecttAnswer + " Distractions:" + distractorsListJson);
            }
            return;
        }
        // Each button's tag must hold its mark view, or this cast throws ClassCastException.
        SpecialCharsTextView specialCharsTextView = (SpecialCharsTextView) btnAnswer.getTag();
        if (correct) {
            Utilities.setRoundedDrawableColor(context, btnAnswer, R.color.correct_answer_background_color);
            // A correct answer without showMark is only recolored; a wrong answer always gets the
            // X mark.
            if (showMark) {
                specialCharsTextView.setText(resources.getString(R.string.britannica_font_v_mark));
                specialCharsTextView.setTextColor(context.getResources().getColor(R.color.v_mark_color));
                specialCharsTextView.setVisibility(View.VISIBLE);
            }
        } else {
            Utilities.setRoundedDrawableColor(context, btnAnswer, R.color.worng_answer_background_color);
            specialCharsTextView.setText(resources.getString(R.string.britannica_font_x_mark));
            specialCharsTextView.setTextColor(context.getResources().getColor(R.color.x_mark_color));
            specialCharsTextView.setVisibility(View.VISIBLE);
        }
    }
    //endregion

    //region Button callbacks

    public void bindQuestion(final QuizItemModel quizItem, final boolean questionViewed) {
        onQuestionBound(titleView);

        titleView.setText(quizItem.Title);
        // The sound button shows only when the item has a sound URL; a null SoundURL throws here.
        if (quizPresenter.item.SoundURL.equals(""))
        {
            contentText.setVisibility(View.INVISIBLE);
            contentText.setClickable(false);
        }
        else
        {
            contentText.setVisibility(View.VISIBLE);
            contentText.setOnClickListener(soundClickListener);
        }
        // DistractionsList must hold at least four entries; an empty one hides that slot.
        setupAnswerButton(answerButton1, quizItem.DistractionsList.get(0), quizItem.CorrecttAnswer);
        setupAnswerButton(answerButton2, quizItem.DistractionsList.get(1), quizItem.CorrecttAnswer);
        setupAnswerButton(answerButton3, quizItem.DistractionsList.get(2), quizItem.CorrecttAnswer);
        setupAnswerButton(answerButton4, quizItem.DistractionsList.get(3), quizItem.CorrecttAnswer);
        blackColor = context.getResources().getColor(android.R.color.black);

        scoreView.setText(String.valueOf(quizController.getLevel()));
        // Progress is (position + 1) / getCurrentIndex(); position 2 and index 10 show "3/10".
        // questionNumber keeps the incremented value for the next-click event.
        questionNumber = quizController.getPosition();
        int questionsTotal = quizController.getCurrentIndex();
        progressView.setText(String.valueOf(++questionNumber) + "/" + String.valueOf(questionsTotal));

        nextButton.setOnClickListener(nextClickListener);

        // With an overlay that has not been tapped, the answers stay hidden and disabled until the
        // start click; without an overlay the quiz counts as started at once.
        if (null != startButtonOverlay && !started) {
            startButtonOverlay.setOnClickListener(startClickListener);
            startButtonOverlay.setVisibility(View.VISIBLE);
            setAnswerVisibility(View.INVISIBLE);
            disableAnswerButtons();
        } else {
            started = true;
        }

        titleView.setSelected(true);

        updateSoundIcon(isSoundOn());
        soundToggle.setOnClickListener(soundToggleListener);
        // A question seen before skips the intro animation.
        if (questionViewed) {
            introPending = false;
        }
        // Runs once from onFinished. For a question seen before, it rebuilds IsExpected and
        // LastAnswerResult from the stored answer, finds the button with that exact text, and
        // replays the result after 200 ms if a button was found or time had run out.
        pendingResultRunnable = new Runnable() {
            @Override
            public void run() {
                if (questionViewed) {
                    String userAnswer = quizPresenter.item2.ItemResult.userAnswer;
                    if (userAnswer != null) {
                        quizPresenter.item.ItemResult.IsExpected = quizPresenter.item.CorrecttAnswer.equals(userAnswer);
                        quizPresenter.item.LastAnswerResult = quizPresenter.item.ItemResult.IsExpected ? UiEnums.TriState.True : UiEnums.TriState.False;
                        for (TextView b : Arrays.asList(answerButton1, answerButton2, answerButton3, answerButton4)) {
                            if (b.getText().equals(userAnswer)) {
                                selectedButton = b;
                                break;
                            }
                        }
                    }

                    // No matching button but TimeLeft 0 is replayed as a timeout, which takes
                    // onAnswerSelected's null-selection branch.
                    if (selectedButton != null || quizPresenter.item2.ItemResult.TimeLeft == 0) {
                        final QuizItemResult result = quizPresenter.item2.ItemResult;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MultiChoiceQuizView.this.showResult(result.IsExpected, quizPresenter.item2, true, true);
                            }
                        }, 200);
                    }
                }
            }
        };

        quizPresenter.resetTimeLeft();
    }

    public boolean isSoundOn() {
        return soundSettings.isActive();
    }

    private void updateSoundIcon(boolean soundOn) {
        soundIcon.setText(soundOn ? R.string.britannica_font_un_mute_game_sound : R.string.britannica_font_mute_game_sound);
        soundLabel.setText(soundOn ? R.string.sound_on : R.string.sound_off);
    }

    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Disabled first so a second tap cannot advance twice.
            nextButton.setEnabled(false);
            ((BaseActivity) context).trackEventWithValue("MultiChoiceNextQuestionClicked", AnalyticsTracker.UserActions.multiChoiceNextQuestionClick, questionNumber);
            advanceQuiz();
        }
    };

    /**
     * Starts the quiz: grants first-time rewards, logs the start and reveals the answers.
     */
    private View.OnClickListener startClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            WordListsMetaDataModel listMetaData = quizController.getListMetaData();
            // The branches exclude each other, and the private-list check comes first. The
            // vocabulary grant is given only while its preference is false, then the preference is
            // set so it is not given again.
            if (listMetaData.isPrivateList()) {
                Analytics.logEvent("PlayPersonalList", null);
                Analytics.updatePersonalGamePrompt(true);
            } else if (listMetaData.isQuickQuizList()) {
                // The quick-quiz grant depends only on this preference, which updateQuizPrompt
                // below sets.
                if (!SharedPrefsHelper.getBoolean("PREF_USER_PLAY_QUICK_QUIZ_GAME", false)) {
                    VirtualCurrencyManager.getInstance().addCurrency(BritannicaAppliction.getInstance().serverSettings.Config_GrammarGameFirstTimeGrant);
                }
                Analytics.logEvent("OpenGrammarQuizes", null);
                Analytics.updateQuizPrompt(true);
            } else if (listMetaData.isLearnWordsList() && !SharedPrefsHelper.getBoolean("PREF_USER_HAS_PLAYED_VOCAB_GAME", false)) {
                VirtualCurrencyManager.getInstance().addCurrency(BritannicaAppliction.getInstance().serverSettings.Config_VocabGameFirstTimeGrant);
                SharedPrefsHelper.putBoolean("PREF_USER_HAS_PLAYED_VOCAB_GAME", true);
            }
            // Builds, for example, "StartVocabQuiz_Top_Words_learn_words" for a list named "Top
            // Words" of type "learn words"; spaces become underscores, and any list that is
            // neither private nor quick-quiz uses the vocabulary prefix.
            String startAction = (quizController.getListMetaData().isPrivateList() ? "StartMyZoneQuiz"
                    : quizController.getListMetaData().isQuickQuizList() ? "StartQuickQuiz" : "StartVocabQuiz")
                    + "_" + quizController.getListMetaData().getName(false).replace(' ', '_')
                    + "_" + quizController.getListMetaData().type.replace(' ', '_');
            AnalyticsTracker.sendEvent(quizType, startAction,
                    "StartQuiz, " + quizController.getListMetaData().getName(false) + ", " + quizController.getListMetaData().type,
                    -999L, new AnalyticsTracker.Dimension[]{AnalyticsTracker.Dimension.createLanguageDimension()});
            // started is set before onFinished, so the intro animation runs now, and onFinished
            // also resumes the presenter.
            startButtonOverlay.setVisibility(View.GONE);
            setAnswerVisibility(View.VISIBLE);
            started = true;
            enableAnswerButtons();
            refreshView();
            onFinished();
        }
    };

    private View.OnClickListener answerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps on the chosen button, and any tap after a selection, are ignored.
            if (v == selectedButton) {
                return;//return if clicked on already checked answer
            }
            TextView answerButton = (TextView) v;
            final String answer = answerButton.getText().toString();
            if (selectedButton != null) {
                return;
            }
            selectedButton = answerButton;

            disableAnswerButtons();
            // The answer is stored before submitAnswer so the presenter can read it from the item.
            quizPresenter.item2.ItemResult.userAnswer = answer;
            quizPresenter.submitAnswer();
        }
    };

    private void setAnswerVisibility(int visibility) {
        for (View answerView : new View[]{answerButton1, answerButton2, answerButton3, answerButton4}) {
            answerView.setVisibility(visibility);
        }
    }

    private View.OnClickListener soundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            quizPresenter.playSound((Utilities.SoundCallback) null);
        }
    };

    private View.OnClickListener soundToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Flips the setting and always stops any ticking sound, whichever way it goes.
            boolean isSoundOn = !isSoundOn();
            soundSettings.setActive(isSoundOn);
            updateSoundIcon(isSoundOn);
            stopTickingSound();
            AnalyticsTracker.sendEvent(quizType, "quizSoundBtnClicked", String.valueOf(isSoundOn));
        }
    };

    public void updateTimer(final int newTimeLeft) {
        timeLeft = newTimeLeft;
        // Formats seconds as "0:SS": 7 gives "0:07" and 12 gives "0:12".
        timerState.timerText = newTimeLeft >= 10 ? "0:" + String.valueOf(newTimeLeft) : "0:0" + String.valueOf(newTimeLeft);

        handler.post(new Runnable() {
            @Override
            public void run() {
                timerView.setText(timerState.timerText);
                // At warningThreshold or below, the bar turns red, the warning icons hide and the
                // timer text turns white.
                if (timeLeft <= warningThreshold) {
                    timerBar.setBackgroundColor(MultiChoiceQuizView.this.context.getResources().getColor(R.color.red));
                    warningIcon1.setVisibility(View.INVISIBLE);
                    warningIcon2.setVisibility(View.INVISIBLE);
                    final int white = MultiChoiceQuizView.this.context.getResources().getColor(R.color.white);
                    timerView.setTextColor(white);
                    timerLabel.setTextColor(white);
                }
                // Ticking starts only on the tick where 5 seconds are left. The player is kept so
                // stopTickingSound can stop it, and it is cleared on the main looper when it
                // finishes.
                if (timeLeft == warningThreshold + 1 && isSoundOn()) {
                    tickingPlayer = Utilities.playSoundWithOptions(MultiChoiceQuizView.this.context, "ticking", false, new Utilities.SoundCallback() {
                        @Override
                        public void playSoundStart() {
                        }

                        @Override
                        public void playSoundComplete() {
                            new ImmediateHandler(Looper.getMainLooper()).runOrPostNow(new Runnable() {
                                @Override
                                public void run() {
                                    tickingPlayer = null;
                                }
                            });

                        }
                    }, true);
                }
            }
        });
    }

    //endregion

    private final int animationSpacingMs = 200;
    private final int initialAnimationDelayMs = 150;
    /**
     * Stays true until the intro has played once or a seen question is bound.
     */
    private boolean introPending = true;

    @Override
    public void onFinished() {
        quizPresenter.resume();
        if (startButtonOverlay != null) {
            // Old callbacks are removed before posting again, so only one pulse chain runs at a
            // time.
            startButtonOverlay.removeCallbacks(zoomRunnable);
            if (startButtonOverlay.getVisibility() == View.VISIBLE)
                startButtonOverlay.postDelayed(zoomRunnable, 1500);
        }
        if (started && introPending) {
            // Fades in the title, then each non-empty answer container: 150 ms before the first
            // and 200 ms between each.
            StaggeredAnimator animator = new StaggeredAnimator(initialAnimationDelayMs, animationSpacingMs, 0, timerLayout);
            animator.addView(titleView, StaggeredAnimator.AnimationEdge.Fade);
            animateDistractor(animator, answerContainer1, 0);
            animateDistractor(animator, answerContainer2, 1);
            animateDistractor(animator, answerContainer3, 2);
            animateDistractor(animator, answerContainer4, 3);
            animator.start();
            introPending = false;
        }
        // Cleared after running, so a later onFinished does not replay the result.
        if (pendingResultRunnable != null) {
            pendingResultRunnable.run();
            pendingResultRunnable = null;
        }
    }

    private void animateDistractor(StaggeredAnimator animator, View answer, int answerIndex) {
        // An empty distractor's container is hidden, so it gets no fade.
        if (!quizPresenter.item2.DistractionsList.get(answerIndex).isEmpty()) {
            animator.addView(answer, StaggeredAnimator.AnimationEdge.Fade);
        }
    }

    /**
     * Pulses the start button every few seconds while it is visible.
     */
    Runnable zoomRunnable = new Runnable() {
        @Override
        public void run() {
            // Posts itself again every 5 s while the overlay is visible; once it is hidden, the
            // chain stops.
            if (startButtonOverlay.getVisibility() == View.VISIBLE) {
                Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.zoominout);
                startButtonOverlay.startAnimation(myAnim);
                startButtonOverlay.postDelayed(zoomRunnable, 5000);
            }
        }
    };

    private Runnable pendingResultRunnable;

    private MediaPlayer tickingPlayer = null;

    @Override
    public void onCleared() {
        // Pauses the presenter; onFinished resumes it.
        quizPresenter.pause();
    }

    /**
     * Runs on the main looper and stops the player if it is playing; if not, it checks once more
     * after 100 ms. Errors from the player are ignored.
     */
    public void stopTickingSound() {
        new ImmediateHandler(Looper.getMainLooper()).runOrPostNow(new Runnable() {
            @Override
            public void run() {
                try {
                    if (tickingPlayer != null) {
                        if (tickingPlayer.isPlaying()) {
                            tickingPlayer.stop();
                        } else {
                            new ImmediateHandler(Looper.getMainLooper()).runOrPost(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (tickingPlayer != null) {
                                            if (tickingPlayer.isPlaying()) {
                                                tickingPlayer.stop();
                                            }
                                        }
                                    } catch (Exception exc) {
                                    }
                                }
                            }, 100);
                        }
                    }
                } catch (Exception exc) {
                }
            }
        });
    }

    /**
     * Hook for subclasses, called first in bindQuestion before the title text is set.
     */
    protected void onQuestionBound(TextView titleView) {
    }
}
