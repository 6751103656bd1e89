/*
 * Tests ways of reaching a lookup other than a plain search intent: home autocomplete, the toolbar
 * search view, a voice result, shared text, a deep link and a word tapped inside a meaning. It
 * also covers what an entry offers: the speaker, sharing and the favourite star. Each test drives
 * the UI through Robolectric shadows, lets time pass with Screens.idle and follows any newly
 * started activity with Screens.follow before reading texts. The account test registers on the
 * local server directly and reads its word lists back through list with Basic auth.
 */
package com.elmerel.dictionary.activities;

import static com.elmerel.dictionary.activities.DictionaryActivityTest.lookUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.elmerel.common.views.CustomSearchView;
import com.elmerel.dictionary.R;
import com.elmerel.dictionary.Screens;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadows.util.DataSource;

/** Ways into a lookup (autocomplete, voice, shared text, links, tapped words) and what an entry offers. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryExtrasTest {

    static final String DICTIONARY = DictionaryActivity.class.getName();

    @Test
    public void homeSearchBoxSuggestsWordsAndLooksUpThePickedOne() throws Exception {
        // Starting from the splash makes follow end on the home screen that holds the search box.
        Activity home = Screens.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
                "com.elmerel.common.activities.SplashActivity");
        AutoCompleteTextView box = home.findViewById(R.id.search_home_screen);
        ((ShadowViewRootImpl) Shadow.extract(box.getRootView().getParent())).callWindowFocusChanged(true);
        // Focus plus typed text start the box's suggestions; the 1000 ms idle (four 250 ms rounds)
        // lets the local server's answer arrive.
        box.requestFocus();
        box.setText("cas");
        Screens.idle(1000);
        // Robolectric reports the window as not shown, where the box would open its drop-down itself.
        box.showDropDown();
        Screens.idle(250);
        ListView rows = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        // The local server answers "cas" with exactly two suggestions.
        assertEquals(2, rows.getCount());
        // Clicks the first row with its view, position and id, as a tap on the list would; the
        // lookup it starts is then followed.
        rows.performItemClick(rows.getChildAt(0), 0, rows.getItemIdAtPosition(0));
        String shown = Screens.texts(Screens.follow());
        assertTrue(shown, shown.contains("house"));
    }

    @Test
    public void toolbarSearchSuggestsWordsAndLooksUpThePickedOne() throws Exception {
        Activity dictionary = dictionary("house");
        // The search menu item shows the toolbar search view, which only then can be found by id.
        Shadows.shadowOf(dictionary).clickMenuItem(R.id.search);
        CustomSearchView bar = dictionary.findViewById(R.id.searchView);
        bar.setQueryText("ca", false);
        Screens.idle(1000);
        String rows = Screens.texts(dictionary);
        // Matching "cat\n" and "casa\n" requires whole lines, since texts ends each TextView with
        // a newline; a longer word that merely starts with "cat" would not match.
        assertTrue(rows, rows.contains("cat\n") && rows.contains("casa\n"));
        ((View) bar.findViewById(R.id.txtAutocompleteWord).getParent()).performClick();
        // follow returns null if the tap started nothing, and texts would then throw a
        // NullPointerException.
        String shown = Screens.texts(Screens.follow());
        assertTrue(shown, shown.contains("gato"));
    }

    @Test
    public void spokenWordIsLookedUp() throws Exception {
        Activity dictionary = dictionary("house");
        Shadows.shadowOf(dictionary).clickMenuItem(R.id.action_speech);
        ShadowDialog.getLatestDialog().findViewById(R.id.voice_english_button).performClick();
        // The English button must start speech recognition asking for US English.
        ShadowActivity.IntentForResult recognizer = Shadows.shadowOf(dictionary).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.intent.getAction());
        assertEquals("en-US", recognizer.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // getNextStartedActivity removes the intent from the queue; otherwise the later follow
        // would try to open the recognizer instead of the lookup.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the recognizer: not followed
        // The recognizer's answer is fed back as if it had returned RESULT_OK with the candidates
        // cat and cut.
        Shadows.shadowOf(dictionary).receiveResult(recognizer.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("cat", "cut"))));
        Dialog results = ShadowDialog.getLatestDialog();
        // Picks the first row of the results dialog; the entry it opens must show "gato".
        Shadows.shadowOf((ListView) results.findViewById(R.id.voice_rec_list)).performItemClick(0);
        String shown = Screens.texts(Screens.follow());
        assertTrue(shown, shown.contains("gato"));
    }

    @Test
    public void sharedTextLinksAndTappedWordsAreLookedUp() throws Exception {
        // A plain-text ACTION_SEND with the word in EXTRA_TEXT is looked up like a search.
        String shared = Screens.texts(Screens.open(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "house"), DICTIONARY));
        assertTrue(shared, shared.contains("casa"));

        // The deep link's last path segment is the word to look up.
        Activity linked = Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse("com.elmerel.dictionary://dictionary/casa")), DICTIONARY);
        // Reaches the first meaning by taking child 0 twice, so this depends on the layout keeping
        // that nesting.
        TextView meaning = (TextView) ((ViewGroup) ((ViewGroup) linked.findViewById(R.id.linearLayoutOutputMeanings)).getChildAt(0)).getChildAt(0);
        assertTrue(meaning.getText().toString().contains("house"));
        ((Spanned) meaning.getText()).getSpans(0, meaning.length(), ClickableSpan.class)[0].onClick(meaning);
        // The check reads the same activity after the span is clicked, so the tapped word's entry
        // is expected to replace the shown one in place; 2000 ms is eight idle rounds.
        Screens.idle(2000);
        String tapped = Screens.texts(linked);
        assertTrue(tapped, tapped.contains("plural: houses"));
    }

    @Test
    public void speakerPlaysTheServersSoundAndShareSendsTheWord() throws Exception {
        // The data source must match exactly the URL the app passes to the player.
        DataSource sound = DataSource.toDataSource("http://127.0.0.1:8765/dictionary/Sounds/house.wav");
        // Registers media info for that source: a 5000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(sound, new ShadowMediaPlayer.MediaInfo(5000, 0));
        // A one-element array lets the lambda store the created player's shadow, since a captured
        // local must be effectively final.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = shadow);
        Activity dictionary = dictionary("house");
        dictionary.findViewById(R.id.btnSpeaker).performClick();
        Screens.idle(1000);
        assertEquals(sound, player[0].getDataSource());
        // The player must be started, not merely prepared.
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());

        dictionary.findViewById(R.id.shareIcon).performClick();
        // Share goes through a chooser, whose EXTRA_INTENT holds the actual share intent carrying
        // the text.
        Intent chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/house"));
    }

    @Test
    public void guestStarLogsInAndSavesTheWordThenLookupsAreKept() throws Exception {
        String mail = "star" + System.nanoTime() + "@example.com";
        // openConnection does not connect yet; the request is only sent once the body stream is
        // opened.
        HttpURLConnection register = (HttpURLConnection) new URL("http://127.0.0.1:8765/drupal/user").openConnection();
        Activity dictionary = dictionary("house");
        // With doOutput set, HttpURLConnection sends the default GET as a POST, which is the
        // method registration needs.
        register.setDoOutput(true);
        try (OutputStream body = register.getOutputStream()) {
            body.write(("{\"name\":\"star\",\"mail\":\"" + mail + "\",\"pass\":\"secret1\"}").getBytes("UTF-8"));
        }
        // 201 means the account was created.
        assertEquals(201, register.getResponseCode());

        TextView star = dictionary.findViewById(R.id.viewIsFavorite);
        // Before the click the star shows the unmarked glyph string, so the word is not yet saved.
        assertEquals(dictionary.getString(R.string.britannica_font_char_favorite_unmarked), star.getText().toString());
        star.performClick();
        // A guest tapping the star starts a log-in popup activity, which is followed here.
        Activity popup = Screens.follow();
        assertTrue(Screens.texts(popup).contains("Log in to save words to your list"));
        com.elmerel.common.activities.AccountsTest.logInByMail(popup, mail, "secret1");
        Screens.idle(4000);
        // After logging in, the star's pending save completes without another tap.
        assertTrue(ShadowToast.showedToast("Added to My Words"));
        // The saved word now appears in the server's "user" word list for this account.
        assertTrue(list("user", mail).contains("1003"));

        lookUp("cat");
        // Once logged in, a later lookup is recorded in the account's "lookups" list.
        assertTrue(list("lookups", mail).contains("1001"));
    }

    /**
     * Returns the activity rather than only its text, so tests can click its views.
     */
    static Activity dictionary(String query) throws Exception {
        return Screens.open(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query), DICTIONARY);
    }

    static String list(String name, String mail) throws Exception {
        // The list name is the last path segment; the request uses Basic auth as mail with the
        // fixed password.
        HttpURLConnection get = (HttpURLConnection) new URL("http://127.0.0.1:8765/drupal/restws/wordlist-new/" + name).openConnection();
        get.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((mail + ":secret1").getBytes("UTF-8")));
        try (Scanner in = new Scanner(get.getInputStream(), "UTF-8")) {
            // The "\A" delimiter makes the whole body one token; an empty body makes next() throw
            // NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }
}
