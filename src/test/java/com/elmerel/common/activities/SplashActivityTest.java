/*
 * Tests the splash screen started as the launcher starts it. It must lead to a home screen that
 * shows the word of the day from the local server, must not open home once back is pressed, and
 * must open home only once when recreated by a rotation. The two lifecycle tests build the splash
 * with launch through Robolectric's ActivityController, not Screens.open, so they can press back
 * or recreate it before the splash timer ends.
 */
package com.elmerel.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.dictionary.Screens;

import java.net.URL;
import java.util.Calendar;
import java.util.Scanner;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The launcher opens the splash, which goes on to the home screen with the server's word of the day. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherReachesHomeWithTheWordOfTheDay() throws Exception {
        Activity home = Screens.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
                SplashActivity.class.getName());
        assertEquals("com.weltevex.activities.HomeActivity", home.getClass().getName());
        View tile = home.findViewById(R.id.live_tile_term_of_day);
        // The word tile must have been laid out and sized to exactly the height of the bottom tile
        // container.
        assertTrue(tile.getHeight() > 0 && tile.getLayoutParams().height == home.findViewById(R.id.live_tile_bottom_container).getHeight());

        // The expected word is fetched from the local server with today's day of the year as
        // DayNum, so the test and the app ask for the same day.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        try (Scanner answer = new Scanner(new URL("http://127.0.0.1:8765/dictionary/GetWordOfTheDay?DayNum=" + day).openStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole response; the first object's WORD
            // field is the word home must show.
            String word = new JSONArray(answer.useDelimiter("\\A").next()).getJSONObject(0).getString("WORD");
            String shown = Screens.texts(home);
            assertTrue(shown, shown.contains(word));
        }
    }

    /** The splash as the launcher opens it, on a device without Google Play services, as Start does. */
    private static ActivityController<SplashActivity> launch() throws Exception {
        localserver.LocalServer.start();
        // declareActionUnbindable makes any bind to that action fail.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        return Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    }

    @Test
    public void backOnTheSplashLeavesWithoutOpeningHome() throws Exception {
        SplashActivity splash = launch().get();
        splash.onBackPressed();
        // Waiting the configured splash time plus two seconds covers the moment the splash would
        // have started home.
        Screens.idle(BritannicaAppliction.getInstance().serverSettings.Config_SplashScreen_SplashTimeMiliSec + 2000);
        assertTrue(splash.isFinishing());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void turningThePhoneOnTheSplashOpensHomeOnce() throws Exception {
        launch().recreate();
        Screens.idle(BritannicaAppliction.getInstance().serverSettings.Config_SplashScreen_SplashTimeMiliSec + 2000);
        // The first poll takes the one home start; the second must find the queue empty, so the
        // recreated splash and the one it replaced did not both start home.
        assertNotNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
