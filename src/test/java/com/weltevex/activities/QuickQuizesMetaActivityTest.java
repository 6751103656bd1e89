/*
 * Robolectric end-to-end test of a quick quiz opened from the home screen's quick-quiz tile by a
 * user created with MyZoneActivityTest.logIn. It picks the first category, checks that only the
 * Verb tenses list shows, and starts that card. It then answers the ten questions by matching
 * button texts and checks both the score screen and the result the server holds for list 20.
 */
package com.weltevex.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.activities.SplashActivity;
import com.elmerel.dictionary.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A quick quiz from the home tile: category, list, ten questions, the score, and the synced high score. */
@RunWith(RobolectricTestRunner.class)
public class QuickQuizesMetaActivityTest {

    @Test
    public void grammarQuizPlayedToTheEndShowsAndSyncsTheScore() throws Exception {
        Activity home = Screens.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), SplashActivity.class.getName());
        String mail = "qq" + System.nanoTime() + "@example.com";
        MyZoneActivityTest.logIn(mail);
        // The tile is a composite view, so the click goes to its inner choose_game_container view.
        home.findViewById(R.id.choose_game_quick_quizes).findViewById(R.id.choose_game_container).performClick();
        Activity lists = Screens.follow();
        ListView categories = lists.findViewById(R.id.metaListLevelList);
        // Clicks the first category row (position 0); the check below expects it to be the grammar
        // category holding Verb tenses.
        categories.performItemClick(categories.getChildAt(0), 0, 0);
        Screens.idle(2000);
        String shown = Screens.texts(lists);
        // The two vocabulary list names must be absent, which shows that the category filters the
        // cards.
        assertTrue(shown, shown.contains("Verb tenses") && !shown.contains("Time and place") && !shown.contains("Animals and home"));
        ViewPager cards = lists.findViewById(R.id.wordListPager);
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            if (((TextView) card.findViewById(R.id.card_header)).getText().toString().contains("Verb tenses")) {
                card.findViewById(R.id.btn_start_quiz).performClick();
            }
        }
        Screens.idle(1000);
        Activity quiz = Screens.follow();
        quiz.findViewById(R.id.btnStart).performClick();
        Screens.idle(1000);
        // The right answers in the order the questions must come; in any other order some question
        // gets no click and the score cannot reach 100.
        for (String answer : new String[] {"walks", "ate", "read", "writing", "has lived", "rises", "will go", "was watching", "likes", "had"}) {
            for (int id : new int[] {R.id.btnAnswer1, R.id.btnAnswer2, R.id.btnAnswer3, R.id.btnAnswer4}) {
                // Each of the four answer slots holds a view with id btnAnswer that carries the
                // answer text.
                TextView button = quiz.findViewById(id).findViewById(R.id.btnAnswer);
                if (button.getText().toString().equals(answer)) {
                    button.performClick();
                }
            }
            Screens.idle(1000);
            quiz.findViewById(R.id.btnNext).performClick();
            Screens.idle(1000);
        }
        Screens.idle(2000);
        shown = Screens.texts(quiz);
        assertTrue(shown, shown.contains("Score: 100") && shown.contains("She walks to school every day."));
        // Posting an empty array as the user returns the high scores the server keeps, which must
        // include score 100 for list 20.
        String synced = Screens.server("POST", "/game/FetchAndSaveQQResult", mail, "[]");
        assertTrue(synced, synced.contains("{\"ListID\":20,\"Score\":100}"));
    }

    @org.junit.After
    public void forgetState() throws Exception {
        // Reuses MyZoneActivityTest's reset of the AppState singleton, so the user logged in here
        // does not carry into the next test.
        new MyZoneActivityTest().forgetState();
    }
}
