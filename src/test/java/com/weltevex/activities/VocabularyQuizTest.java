/*
 * Robolectric tests of the vocabulary path: home, Learn, the vocabulary tile, a level's list
 * cards, unlocking a locked list with coins, choosing a level, the study tabs, and playing the
 * quiz through to its result and upload. Views are looked up by resource name through id. all and
 * shown walk the view tree, because the pager keeps several cards and quiz items with the same ids
 * and only some are visible. play takes its expected answers from the local server's words.json,
 * so the tests rest on that file's data as well as on the texts the screens show.
 */
package com.weltevex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.elmerel.common.games.UiEnums;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.LoginHelper;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.modules.VirtualCurrencyManager;
import com.elmerel.dictionary.Screens;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Learn → choose a game → vocabulary lists of a level → unlock → study tabs → the quiz and its result. */
@RunWith(RobolectricTestRunner.class)
public class VocabularyQuizTest {

    static int id(Activity a, String name) {
        // Resolves an id from its resource name in the activity's own package; an unknown name
        // gives 0, which matches no view.
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    /** The shown views with that id (the pager keeps several cards and quiz items). */
    static ArrayList<View> all(View root, int id, ArrayList<View> out) {
        // Collects depth first, parent before children; isShown is false when the view or any
        // ancestor is not visible or not attached, so hidden pager pages and quiz items are left
        // out.
        if (root.getId() == id && root.isShown()) {
            out.add(root);
        }
        // The instanceof test sits in the loop condition, so leaf views end the descent without a
        // separate branch.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all(((ViewGroup) root).getChildAt(i), id, out);
        }
        return out;
    }

    static View shown(Activity a, String name) {
        ArrayList<View> views = all(a.getWindow().getDecorView(), id(a, name), new ArrayList<>());
        // Returns the first match in tree order, or null when none is shown; play relies on that
        // null to end its loop.
        return views.isEmpty() ? null : views.get(0);
    }

    /** Home → Learn → Vocabulary → level "Beginner": the level's word-list cards. */
    static Activity home() throws Exception {
        // Starts the app with the launcher intent and the splash activity; the other helpers use
        // the returned activity as the home screen.
        return Screens.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
                "com.elmerel.common.activities.SplashActivity");
    }

    static Activity vocabularyLists(Activity home) throws Exception {
        // Taps Learn, checks that ChooseGameActivity opened, and taps the vocabulary tile's
        // container; the first level row (position 0) is then clicked, and the tests expect it to
        // be Beginner.
        home.findViewById(id(home, "navbar_learn")).performClick();
        Activity games = Screens.follow();
        assertEquals(ChooseGameActivity.class, games.getClass());
        games.findViewById(id(games, "choose_game_vocab")).findViewById(id(games, "choose_game_container")).performClick();
        Activity lists = Screens.follow();
        Screens.idle(1000);
        ListView levels = (ListView) lists.findViewById(id(lists, "metaListLevelList"));
        levels.performItemClick(levels.getChildAt(0), 0, 0);
        // The wait lets the level's cards load before callers read their texts.
        Screens.idle(2000);
        return lists;
    }

    /** The start button of the card whose button reads the given text. */
    static View cardButton(Activity lists, String text) {
        for (View button : all(lists.getWindow().getDecorView(), id(lists, "btn_start_quiz"), new ArrayList<>())) {
            // Matches on the button's label (Start or Locked), so it returns the first shown card
            // in that state, not a named list, and null when none matches.
            if (((TextView) button.findViewById(id(lists, "btn_start_quiz_text"))).getText().toString().equals(text)) {
                return button;
            }
        }
        return null;
    }

    /** Home → ChooseLevelActivity as the settings' "change level" opens it → a level: its list in the study tabs. */
    static Activity chooseLevel(Activity home, int button) throws Exception {
        // Opens the level chooser directly through Navigator instead of tapping through the
        // settings screen.
        Navigator.navigateTo(UiEnums.ActivityTarget.ChooseLevelActivity, home);
        Activity chooser = Screens.follow();
        Screens.idle(1000);
        // The level buttons are named choose_level_btn_1, choose_level_btn_2 and so on; button 2
        // must store system2 as the chosen level.
        chooser.findViewById(id(chooser, "choose_level_btn_" + button)).performClick();
        Screens.idle(2000);
        Activity tabs = Screens.follow();
        // Choosing a level must finish the chooser, so that it does not stay on the back stack.
        assertTrue(chooser.isFinishing());
        return tabs;
    }

    @Test
    public void learnOpensTheLevelsListsAndStartsTheFirst() throws Exception {
        Activity lists = vocabularyLists(home());
        String shown = Screens.texts(lists);
        // The first level must show Animals and home, at least one Locked card, and not Everyday
        // things, which belongs to the level that button 2 opens.
        assertTrue(shown, shown.contains("Level Beginner") && shown.contains("Animals and home") && shown.contains("Locked") && !shown.contains("Everyday things"));
        // Only the locked card is dimmed: the open one keeps a full background.
        View card = cardButton(lists, "Start");
        // Climbs the parents from the Start button to its card's contentLayout, whose background
        // alpha must be 255, fully opaque.
        while (card.getId() != id(lists, "contentLayout")) {
            card = (View) card.getParent();
        }
        assertEquals(255, card.getBackground().getAlpha());

        // The button is looked up again because card now points at the layout, not the button.
        cardButton(lists, "Start").performClick();
        Screens.idle(2000);
        Activity tabs = Screens.follow();
        Screens.idle(1000);
        assertEquals(QuizTabActivity.class, tabs.getClass());
        shown = Screens.texts(tabs);
        assertTrue(shown, shown.contains("Level Beginner, Animals and home") && shown.contains("1/5"));
    }

    /** Taps the main button of the dialog shown last and returns the text of the dialog shown then. */
    static String tapDialog(Activity a) {
        // getLatestDialog is the dialog last shown, so reading it again after the click gives the
        // dialog that the click opened.
        ShadowDialog.getLatestDialog().findViewById(id(a, "mainBtn")).performClick();
        StringBuilder text = new StringBuilder();
        // The texts of all shown message views are joined with no separator.
        for (View view : all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id(a, "msgTextView"), new ArrayList<>())) {
            text.append(((TextView) view).getText());
        }
        return text.toString();
    }

    @Test
    public void lockedListUnlocksForCoinsAndOpens() throws Exception {
        Activity lists = vocabularyLists(home());
        View locked = cardButton(lists, "Locked");
        // The list's name is read from the header beside the locked button, so the opened screen
        // can later be checked for it.
        String name = ((TextView) ((View) locked.getParent()).findViewById(id(lists, "card_header"))).getText().toString();
        locked.performClick();
        // With no coins added yet, the main button of the first dialog must lead to a dialog
        // showing the app's coins message.
        assertEquals(lists.getString(com.elmerel.common.R.string.image_game_coins_dialog_message), tapDialog(lists));

        // Adding 100 and then reading the balance keeps the check independent of the starting
        // balance; for example 100 coins must drop to 0, the unlock costing exactly 100.
        VirtualCurrencyManager.getInstance().addCurrency(100);
        int coins = VirtualCurrencyManager.getInstance().getBalance();
        locked.performClick();
        tapDialog(lists);
        Screens.idle(2000);
        assertEquals(coins - 100, VirtualCurrencyManager.getInstance().getBalance());
        String shown = Screens.texts(Screens.follow());
        assertTrue(shown, shown.contains(name));
    }

    @Test
    public void chosenLevelIsKeptAndItsListOpens() throws Exception {
        Activity home = home();
        Activity tabs = chooseLevel(home, 2);
        // Choosing button 2 must persist system2 under the levelChosen key in shared preferences.
        assertEquals("system2", com.elmerel.common.modules.SharedPrefsHelper.getString("levelChosen", ""));
        String shown = Screens.texts(tabs);
        assertTrue(shown, shown.contains("Everyday things"));
        // In the es locale (cur_lang = es) the cards show the lists' Spanish names.
        org.robolectric.RuntimeEnvironment.setQualifiers("+es");
        shown = Screens.texts(vocabularyLists(home));
        assertTrue(shown, shown.contains("Animales y casa"));
    }

    @Test
    public void studyTabsShowTheListsWords() throws Exception {
        Activity tabs = chooseLevel(home(), 1);
        // The study screen is a TabHost: tab 1 must show the word with its part of speech and a
        // Flip control, and tab 2 the Spanish meanings.
        TabHost host = (TabHost) tabs.findViewById(android.R.id.tabhost);
        host.setCurrentTab(1);
        Screens.idle(1000);
        String shown = Screens.texts(tabs);
        assertTrue(shown, shown.contains("cat noun") && shown.contains("Flip"));
        host.setCurrentTab(2);
        Screens.idle(1000);
        shown = Screens.texts(tabs);
        assertTrue(shown, shown.contains("gato") && shown.contains("perro"));
    }

    @Test
    public void rightAnswersScoreHundredAndReachTheServer() throws Exception {
        localserver.LocalServer.start();
        String mail = "quiz" + System.nanoTime() + "@example.com";
        Screens.server("POST", "/drupal/user", null, new JSONObject().put("name", mail).put("mail", mail).put("pass", "secret1").toString());
        // Unlike MyZoneActivityTest.logIn, this stores the log-in through
        // LoginHelper.saveLoginData with the user and password given as JSON.
        LoginHelper.saveLoginData(false, new JSONObject().put("user", mail).put("pass", "secret1"), false);
        try {
            String shown = play(chooseLevel(home(), 1), false);
            assertTrue(shown, shown.contains("Score: 100") && shown.contains("Perfect!"));
            // The local result for list 1, vocabulary game, must count all five right answers.
            assertEquals(5, AppState.getInstance().GamesResults.getResult(1, UiEnums.GameType.Vocabulary, false).GetTotalCorrectAnswers());
        } finally {
            // The finally block drops the authorization even when an assertion fails; the idle
            // lets pending work run before the server is read.
            AppState.getInstance().getUserDetails().ClearAuthorization();
            Screens.idle(500);
        }
        // Posting an empty array as the user returns the quiz results the server holds; the first
        // must be list 1 with five correct answers.
        JSONArray stored = new JSONArray(Screens.server("POST", "/game/FetchAndUploadQuizResult", mail, "[]"));
        assertEquals(1, stored.getJSONObject(0).getInt("ListID"));
        assertEquals(5, stored.getJSONObject(0).getJSONArray("CorrectAnswers").length());
    }

    @Test
    public void aWrongAnswerScoresNothingAndIsMarkedAndEightyPercentUnlocksTheNextList() throws Exception {
        Activity home = home();
        String shown = play(chooseLevel(home, 1), true);
        // Splitting with limit -1 gives one more piece than there are cross marks, so a length of
        // 2 means exactly one answer is marked wrong; one wrong out of five scores 80.
        assertTrue(shown, shown.contains("Score: 80") && shown.split("\u2718", -1).length == 2);
        shown = Screens.texts(vocabularyLists(home));
        // The same counting of pieces: no card of the level may still read Locked, so reaching 80
        // percent must have opened the next list.
        assertEquals(shown, 0, shown.split("\nLocked\n", -1).length - 1);
    }

    @Test
    public void aGamesQuizListFromALinkPlayedRightShowsItsScore() throws Exception {
        // Opens the app from a view intent for a games list link ending in 5 and plays whatever
        // quiz it reaches, answering every question right.
        String shown = play(Screens.open(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://dictionary.example/GameList/Games/5")),
                "com.elmerel.common.activities.SplashActivity"), false);
        assertTrue(shown, shown.contains("General quiz") && shown.contains("Score: 100"));
    }

    @Test
    public void afterALogOutTheHomeVocabularyTeasersRightAnswerOpensItsQuiz() throws Exception {
        localserver.LocalServer.start();
        MyZoneActivityTest.logIn("teaser" + System.nanoTime() + "@example.com");
        Activity home = home();
        // Finishes the quiz of the first open list as a fresh user before logging out, so the
        // teaser is checked after a played quiz and a log-out.
        cardButton(vocabularyLists(home), "Start").performClick();
        Screens.idle(2000);
        play(Screens.follow(), false);
        // Logs out through AccountsTest's drawer helper, then confirms with the second button of
        // the dialog's button row.
        com.elmerel.common.activities.AccountsTest.drawer(home, "Log Out");
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(id(home, "btnsLayout"))).getChildAt(1).performClick();
        Screens.idle(2000);

        // The card shows a teaser of a kind drawn at random: it is drawn again until it asks a vocabulary word.
        JSONArray words = words();
        String answer = null;
        // At most 30 redraws; answer is set only once the word view shows a word from words.json,
        // and it stays null if no draw does.
        for (int i = 0; i < 30 && answer == null; i++) {
            ((HomeActivity) home).homeView.update(null, null);
            View word = shown(home, "word");
            for (int w = 0; word != null && w < words.length(); w++) {
                if (words.getJSONObject(w).getString("Word").equals(((TextView) word).getText().toString())) {
                    answer = words.getJSONObject(w).getJSONArray("Meanings").getJSONArray(0).getString(0);
                }
            }
        }
        // Clicks the teaser button whose text equals that word's first meaning.
        for (String button : new String[] {"btn1", "btn2", "btn3", "btn4"}) {
            if (((TextView) shown(home, button)).getText().toString().equals(answer)) {
                shown(home, button).performClick();
            }
        }
        Screens.idle(3000);
        assertEquals(QuizTabActivity.class, Screens.follow().getClass());
    }

    @org.junit.After
    public void forgetState() throws Exception {
        new MyZoneActivityTest().forgetState();
    }

    /** The local server's words, each with its meanings. */
    static JSONArray words() throws Exception {
        // The path is relative to the working directory, so the tests must run from where
        // stubs/server/data lies.
        return new JSONObject(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/data/words.json")), "UTF-8")).getJSONArray("words");
    }

    /** Plays the quiz shown, the first answer wrong if asked, the others right (the server's first meanings); the result screen's text. */
    static String play(Activity tabs, boolean firstWrong) throws Exception {
        JSONArray words = words();
        // Maps each word to its first meaning, Meanings[0][0]; a word listed twice keeps the
        // meaning of its last entry.
        Map<String, String> translations = new java.util.HashMap<>();
        for (int w = 0; w < words.length(); w++) {
            translations.put(words.getJSONObject(w).getString("Word"), words.getJSONObject(w).getJSONArray("Meanings").getJSONArray(0).getString(0));
        }
        // The quiz must be started before its questions show.
        shown(tabs, "btnStart").performClick();
        Screens.idle(1000);
        // Loops while both a teaser word and the first answer slot are shown, which ends once the
        // result screen replaces the questions; the update step clears firstWrong, so only the
        // first question can be answered wrong.
        for (View word; (word = shown(tabs, "txtTeaserWord")) != null && shown(tabs, "btnAnswer1") != null; firstWrong = false) {
            String answer = translations.get(((TextView) word).getText().toString());
            for (View button : all(tabs.getWindow().getDecorView(), id(tabs, "btnAnswer"), new ArrayList<>())) {
                // Clicks the first button whose match with the right answer differs from
                // firstWrong: the right button normally, any other button on a first wrong answer.
                // If no button matches, nothing is clicked.
                if (((TextView) button).getText().toString().equals(answer) != firstWrong) {
                    button.performClick();
                    break;
                }
            }
            Screens.idle(1500);
            // Next is clicked only when it is shown.
            View next = shown(tabs, "btnNext");
            if (next != null) {
                next.performClick();
            }
            Screens.idle(1500);
        }
        return Screens.texts(tabs);
    }
}
