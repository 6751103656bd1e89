/*
 * Each test opens DictionaryActivity with an ACTION_SEARCH intent through Screens.open, which
 * starts the local server and follows whatever screens the activity starts. It then searches the
 * visible text for words the server's dictionary answers with. The last test first registers an
 * account on the local server and logs in through LoginActivity. It then runs ten lookups before
 * an eleventh, whose result list must hold a teaser row.
 */
package com.elmerel.dictionary.activities;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.elmerel.common.modules.LoginHelper;
import com.elmerel.common.modules.PersonalQuizzesTeaserCreator;
import com.elmerel.dictionary.R;
import com.elmerel.dictionary.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Looking up a word: an entry, a reverse (to-English) entry, suggestions, no result, and offline. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryActivityTest {

    /**
     * Also used by DictionaryExtrasTest; the text has one line per visible TextView of the last
     * screen followed, so contains() matches within or across lines.
     */
    static String lookUp(String query) throws Exception {
        Activity activity = Screens.open(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query),
                DictionaryActivity.class.getName());
        return Screens.texts(activity);
    }

    @Test
    public void englishWordShowsItsEntry() throws Exception {
        String shown = lookUp("house");
        assertTrue(shown, shown.contains("casa") && shown.contains("plural: houses"));
    }

    @Test
    public void translatedWordShowsTheEnglishEntry() throws Exception {
        String shown = lookUp("casa");
        assertTrue(shown, shown.contains("house"));
    }

    @Test
    public void misspeltWordShowsSuggestions() throws Exception {
        String shown = lookUp("hous");
        assertTrue(shown, shown.contains("house"));
    }

    @Test
    public void offlineLookupSaysSo() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before the screen opens, so the very first lookup already finds no active network.
        Shadows.shadowOf(manager).setActiveNetworkInfo(null);
        String shown = lookUp("house");
        assertTrue(shown, shown.contains("No internet connection."));
    }

    @Test
    public void unknownWordSaysSo() throws Exception {
        String shown = lookUp("qqqqzz");
        assertTrue(shown, shown.contains("No translation was found"));
    }

    @Test
    public void eleventhLookupOfALoggedInUserShowsItsEntryAndTheLookupsTeaser() throws Exception {
        // nanoTime makes the address new on each run, so registration cannot collide with an
        // account left by an earlier test or run.
        String mail = "teaser" + System.nanoTime() + "@example.com";
        Activity login = Screens.open(new Intent(), "com.elmerel.common.activities.LoginActivity");
        // The account is created straight on the server with no Authorization header; the log-in
        // screen then signs in with the same mail and password.
        Screens.server("POST", "/drupal/user", null, "{\"name\":\"t\",\"mail\":\"" + mail + "\",\"pass\":\"secret1\"}");
        ((EditText) login.findViewById(R.id.login_drupal_user)).setText(mail);
        ((EditText) login.findViewById(R.id.login_drupal_pass)).setText("secret1");
        login.findViewById(R.id.loginToDrupalBtn).performClick();
        // 4000 ms is 16 rounds of 250 ms looper time plus 50 ms real sleep, so the background
        // log-in request can finish.
        Screens.idle(4000);
        assertTrue(LoginHelper.loadCredentials().hasCredentials());
        // Ten lookups come first so that the one after them is the eleventh.
        for (String word : new String[] {"house", "cat", "dog", "book", "sun", "water", "apple", "friend", "school", "run"}) {
            lookUp(word);
        }
        // The activity itself is needed here rather than only its text, to reach its result list.
        Activity eleventh = DictionaryExtrasTest.dictionary("eat");
        String shown = Screens.texts(eleventh);
        assertTrue(shown, shown.contains("comer"));
        ListView results = eleventh.findViewById(R.id.translationResultsList);
        boolean teaser = false;
        // Rows are read through the adapter with getItemAtPosition, so a teaser row counts even
        // when it is not laid out on screen.
        for (int i = 0; i < results.getCount(); i++) {
            teaser |= results.getItemAtPosition(i) instanceof PersonalQuizzesTeaserCreator.TeaserViewController;
        }
        assertTrue(teaser);
    }
}
