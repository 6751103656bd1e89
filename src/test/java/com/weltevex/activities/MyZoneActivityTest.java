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

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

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
        String auth = logIn("mz" + System.nanoTime() + "@example.com");
        post("drupal/restws/save-multiple-to-list/user", auth, "{\"entries\":[{\"ID\":\"1001\",\"title\":\"cat\"}]}");
        home.findViewById(R.id.navbar_myzone).performClick();
        Activity zone = Screens.follow();
        assertTrue(Screens.texts(zone), Screens.texts(zone).contains("1 of 20 words"));
        ViewPager cards = zone.findViewById(R.id.wordListPager);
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
        instance.set(null, null);
    }

    /** Registers the address on the local server and makes it the app's user, as a log-in does; returns its token. */
    static String logIn(String mail) throws Exception {
        post("drupal/user", null, "{\"name\":\"" + mail + "\",\"mail\":\"" + mail + "\",\"pass\":\"secret\"}");
        String auth = LoginHelper.encodeCredentials(mail, "secret");
        AppState.getInstance().setUserDetails(new UserDetails(mail, "", auth), true);
        return auth;
    }

    /** Posts the body to the local server, with the user's token if one is given; returns the answer. */
    static String post(String path, String auth, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8765/" + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        if (auth != null) {
            connection.setRequestProperty("Authorization", "Basic " + auth);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        }
    }
}
