/*
 * Robolectric tests of the My Zone button on the home screen that the launcher intent opens. A
 * guest's tap must end on LoginDialogActivity with its sign-in prompt. A user logged in by logIn,
 * whose list first gets one word through the server, must see a count of one word and reach
 * QuizTabActivity showing it. The other activity test classes also use logIn and forgetState,
 * which clears the AppState singleton by reflection after each test.
 */
package com.weltevex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.activities.LoginDialogActivity;
import com.elmerel.common.activities.SplashActivity;
import com.elmerel.common.models.UserDetails;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.LoginHelper;


import com.elmerel.dictionary.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My Zone: a guest is asked to log in; a user sees the lists the server holds for them. */
@RunWith(RobolectricTestRunner.class)
public class MyZoneActivityTest {

    @Test
    public void guestIsAskedToLogIn() throws Exception {
        Activity home = Screens.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), SplashActivity.class.getName());
        home.findViewById(R.id.navbar_myzone).performClick();
        Activity shown = Screens.follow();
        assertEquals(LoginDialogActivity.class, shown.getClass());
        assertTrue(Screens.texts(shown).contains("Sign in to open My Zone"));
    }

    @Test
    public void userSeesTheirWordsAndStudiesThem() throws Exception {
        Activity home = Screens.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), SplashActivity.class.getName());
        // The nanoTime suffix gives each run its own address, since registering an address the
        // server already holds fails with 500.
        String mail = "mz" + System.nanoTime() + "@example.com";
        logIn(mail);
        // Puts word 1001, cat, into the user's list before My Zone opens; the later 1 of 20 words
        // count and the word cat in the quiz both come from this call.
        Screens.server("POST", "/drupal/restws/save-multiple-to-list/user", mail, "{\"entries\":[{\"ID\":\"1001\",\"title\":\"cat\"}]}");
        home.findViewById(R.id.navbar_myzone).performClick();
        Activity zone = Screens.follow();
        // The page text is passed as the assertion message, so a failure shows what was on screen.
        assertTrue(Screens.texts(zone), Screens.texts(zone).contains("1 of 20 words"));
        ViewPager cards = zone.findViewById(R.id.wordListPager);
        // Every card in the pager is checked, and only the one headed My Words has its start
        // button clicked; the loop does not stop there.
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            if (((TextView) card.findViewById(R.id.card_header)).getText().toString().equals("My Words")) {
                card.findViewById(R.id.btn_start_quiz).performClick();
            }
        }
        Screens.idle(1000);
        Activity tabs = Screens.follow();
        assertEquals(QuizTabActivity.class, tabs.getClass());
        assertTrue(Screens.texts(tabs).contains("cat"));
    }

    /** The app's state is a singleton that outlives a test: the next test starts as a guest again. */
    @After
    public void forgetState() throws Exception {
        java.lang.reflect.Field instance = AppState.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // For a static field, Field.set ignores its first argument, so null is the target and null
        // is also the new value.
        instance.set(null, null);
    }

    /** Registers the address on the local server and makes it the app's user, as a log-in does. */
    static void logIn(String mail) throws Exception {
        Screens.server("POST", "/drupal/user", null, "{\"name\":\"" + mail + "\",\"mail\":\"" + mail + "\",\"pass\":\"secret1\"}");
        // The credentials are encoded from the same address and password registered above, so the
        // app holds a user the server knows, without any log-in screen.
        AppState.getInstance().setUserDetails(new UserDetails(mail, "", LoginHelper.encodeCredentials(mail, "secret1")), true);
    }

}
