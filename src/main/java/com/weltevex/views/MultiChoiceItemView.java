/*
 * Fills a quiz teaser card: a question or title, four answer buttons and a header with an icon
 * glyph, title and instructions. The constructor inflates the layout straight into the given
 * parent and adds ripples to the buttons. setQuestion and setTitle each show one of the two text
 * views and hide the other. setAnswerOption fills one button per index, and setAnswerAnimation
 * plays a right or wrong sound, then hands control back through the runnable. setSubtitle and
 * setQuizType choose header strings and write them through setQuizHeader.
 */
package com.weltevex.views;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmerel.common.games.UiEnums;
import com.elmerel.common.modules.OfflineQuizTeasers;
import com.elmerel.common.modules.PersonalQuizzesTeaserCreator;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.R;

import java.util.Arrays;

/**
 * Serves as the view for both teaser creators, so each interface method has to exist even where it
 * does nothing.
 */
public class MultiChoiceItemView implements OfflineQuizTeasers.TeaserView, PersonalQuizzesTeaserCreator.TeaserView {
    Context context;
    View rootView;

    public MultiChoiceItemView(Context ctx, ViewGroup root) {
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        // With attachToRoot set to true, inflate returns the given parent rather than the new
        // layout, so rootView is the parent ViewGroup and every later findViewById searches all of
        // it.
        rootView = layoutInflater.inflate(R.layout.multichoice_teaser_item, root, true);
        context = ctx;
        // Must come after inflation, because findAnswerButton reads rootView; answer indexes 0 to
        // 3 cover all four buttons.
        Utilities.RippleHelper.applyRipplesOfType(ctx, Arrays.asList(findAnswerButton(0), findAnswerButton(1), findAnswerButton(2), findAnswerButton(3)), Utilities.RippleHelper.RippleType.Card);
    }


    @Override
    public void setTitle(String text) {
        // Shows the plain word view and hides the question view, the reverse of the quick-quiz
        // branch in setQuestion.
        TextView titleView = (TextView) rootView.findViewById(R.id.word);
        titleView.setText(text);
        View questionLayout = (View) rootView.findViewById(R.id.question);
        questionLayout.setVisibility(View.GONE);
    }

    @Override
    public void setQuestion(UiEnums.GameType gameType, String text) {
        if (gameType == UiEnums.GameType.QuickQuizes) {
            // A "~" marks the blank, so "I ~ home" becomes "I _____ home" before the text is
            // parsed as HTML and shown as styled spans.
            if (text.contains("~")) {
                text = text.replace("~", "_____");
            }
            new SpannableString(text);
            Spanned span = Html.fromHtml(text);
            TextView questionView = (TextView) rootView.findViewById(R.id.question);
            questionView.setText(span);
            rootView.findViewById(R.id.word).setVisibility(View.GONE);
        } else {
            // Every game type other than quick quizzes shows the text as a plain title.
            setTitle(text);
        }
    }

    @Override
    public View getShareView() {
        if (rootView == null) {
            return null;
        }
        // Returns the question subtree, not the whole root, as the view to share.
        return rootView.findViewById(R.id.questionLayout);
    }

    @Override
    public void setTitleClickListener(View.OnClickListener listener) {

    }

    /**
     * Maps answer index 0..3 to btn1..btn4; any other index throws ArrayIndexOutOfBoundsException
     * in every method that indexes this array.
     */
    static final int[] answerButtonIds = new int[]
            {
                    R.id.btn1,
                    R.id.btn2,
                    R.id.btn3,
                    R.id.btn4
            };

    View findAnswerButton(int index) {
        return rootView.findViewById(answerButtonIds[index]);
    }


    @Override
    public void showTeaser() {

    }

    @Override
    public void hideTeaser() {

    }

    @Override
    public void setShareClickListener(View.OnClickListener listener) {

    }

    @Override
    public View getTitleView() {
        // Hands out the whole root as the title view.
        return rootView;
    }

    @Override
    public void setAnswerAnimation(int answerIndex, int correctAnswerIndex, Runnable runnable) {
        View selectedButton = rootView.findViewById(answerButtonIds[answerIndex]);
        boolean isCorrect = answerIndex == correctAnswerIndex;
        // When the picked index is the correct one, the same view is reused and no second lookup
        // is made.
        View correctButton = isCorrect ? selectedButton : rootView.findViewById(answerButtonIds[correctAnswerIndex]);

        handleAnswerFeedback(selectedButton, correctButton, isCorrect, runnable);
    }

    /**
     * The sound plays only when sound is enabled, but the runnable always runs right after, on the
     * calling thread, so it must not be null.
     */
    private void handleAnswerFeedback(View selectedButton, View correctButton, boolean isCorrect, Runnable runnable) {
        if (Utilities.isSoundEnabled()) {
            Utilities.playSound(context, isCorrect ? "correct_answer" : "incorrect_answer", false, null);
        }

        runnable.run();
    }

    @Override
    public void setAnswerOption(int index, String text, View.OnClickListener listener) {
        View answerButton = rootView.findViewById(answerButtonIds[index]);
        // An empty option means the slot is unused: the button is hidden and gets no listener or
        // text.
        if (text.isEmpty()) {
            answerButton.setVisibility(View.GONE);
            return;
        }
        answerButton.setOnClickListener(listener);
        TextView textView = (TextView) answerButton;
        // Fixes the button's width at its current laid-out width in pixels, so the new text does
        // not resize it.
        textView.setWidth(answerButton.getWidth());

        textView.setText(text);
    }

    @Override
    public void setSubtitle(String listQuizType) {
        // The instruction string is the same for every list type; only the title changes: "user"
        // gives the words list title, "lookups" the translations title, and any other value the
        // mistakes title. A null listQuizType throws on equals.
        String instructions = context.getString(R.string.what_it_means_quiz_instruction);

        String xFont = null;
        String xTitle = null;

        if (listQuizType.equals("user")) {
            xFont = context.getString(R.string.britannica_font_myzone);
            xTitle = context.getString(R.string.my_words_list_title);
        } else if (listQuizType.equals("lookups")) {
            xFont = context.getString(R.string.britannica_font_myzone);
            xTitle = context.getString(R.string.my_translations_list_title);
        } else {
            xFont = context.getString(R.string.britannica_font_myzone);
            xTitle = context.getString(R.string.my_mistakes_list_title);
        }

        setQuizHeader(instructions, xFont, xTitle);
    }

    /**
     * Writes the icon glyph, the title and the instructions into the three header views.
     */
    private void setQuizHeader(String instructions, String xFont, String xTitle) {
        TextView quizIcon = (TextView) rootView.findViewById(R.id.quiz_icon);
        TextView quizTitle = (TextView) rootView.findViewById(R.id.quiz_title);
        TextView instructionsView = (TextView) rootView.findViewById(R.id.instructions);
        quizIcon.setText(xFont);
        quizTitle.setText(xTitle);
        instructionsView.setText(instructions);
    }

    @Override
    public void setQuizType(UiEnums.GameType gameType, String listQuizType) {
        String xFont = null;
        String xTitle = null;
        // The list type string is reused as the instructions text.
        String instructions = listQuizType;

        // Switching on a null gameType throws NullPointerException; a type with no case here
        // leaves the font and title null, and TextView shows null as empty text.
        switch (gameType) {

            case Vocabulary:
                xFont = context.getString(R.string.britannica_font_vocabulary);
                xTitle = context.getString(R.string.offline_quiz_type_vocabulary);
                // Only vocabulary quizzes replace a null, empty or literal "null" instruction with
                // the default one; the other types show it as given.
                if (instructions == null || instructions.equals("") || instructions.equals("null")) {
                    instructions = context.getString(R.string.what_it_means_quiz_instruction);
                }
                break;
            case QuickQuizes:
                xFont = context.getString(R.string.britannica_font_quick_quiz);
                xTitle = context.getString(R.string.offline_quiz_type_quick_quizzes);
                break;
            case MorfixGames:
                xFont = context.getString(R.string.britannica_font_quiz);
                xTitle = context.getString(R.string.offline_quiz_type_morfix_quizzes);
                break;
        }


        setQuizHeader(instructions, xFont, xTitle);
    }
}
