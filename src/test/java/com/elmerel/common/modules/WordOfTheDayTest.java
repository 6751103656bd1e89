/*
 * Tests the word of the day through the broadcasts, alarms and notifications the app uses,
 * inspected with Robolectric's notification and alarm manager shadows. Background fetches go to
 * the local server, so tests poll with until and check the WOTD_CACHE preferences keyed by today's
 * day of the year. alarmTargets sorts receiver names so they can equal BOTH, whose two names are
 * already in sorted order. Push messages go straight to the messaging service's onMessageReceived,
 * and each notification's saved tap intent is opened to see where it leads.
 */
package com.elmerel.common.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;

import com.elmerel.common.R;
import com.elmerel.dictionary.Screens;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

/** The word of the day: the home tile, the daily notification and its alarms, and push messages. */
@RunWith(RobolectricTestRunner.class)
public class WordOfTheDayTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private Notification posted() {
        // Both notification kinds are read under id 1; getNotification returns null until
        // something has been posted.
        return Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    /** Lets the app run until done holds (background fetches here may take a few seconds). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // At most 40 rounds of 500 ms, about 20 seconds of app time; the loop returns early or
        // runs out without failing, so callers assert afterwards.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            Screens.idle(500);
        }
    }

    private boolean cachedToday() {
        // Today's entry is keyed by the day of the year as a string, for example "45" for the 14th
        // of February.
        return app.getSharedPreferences("WOTD_CACHE", 0).contains(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_YEAR)));
    }

    private static final List<String> BOTH = List.of(GetTermOfTheDayReceiver.class.getName(), NotificationReceiver.class.getName());

    private ShadowAlarmManager alarms() {
        return Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** The receivers that the armed alarms will start, by name. */
    private List<String> alarmTargets() {
        List<String> targets = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            // Each alarm's PendingIntent is unwrapped to its saved intent to read the target
            // receiver's class.
            targets.add(Shadows.shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
        // Sorting makes the list comparable with BOTH whatever order the alarms were set in.
        Collections.sort(targets);
        return targets;
    }

    @Test
    public void homeTileOpensTheWordInTheDictionary() throws Exception {
        Activity home = Screens.open(new Intent(Intent.ACTION_MAIN), "com.elmerel.common.activities.SplashActivity");
        home.findViewById(R.id.live_tile_term_of_day).performClick();
        Activity dictionary = Screens.follow();
        assertEquals("com.elmerel.dictionary.activities.DictionaryActivity", dictionary.getClass().getName());
        String word = dictionary.getIntent().getStringExtra(SearchManager.QUERY);
        assertTrue(word, Screens.texts(dictionary).contains(word));
    }

    @Test
    public void dailyAlarmPostsTheWordWhoseTapOpensTheDictionary() throws Exception {
        localserver.LocalServer.start();
        // The intent names NotificationReceiver explicitly, so the daily notification runs at once
        // without waiting for its alarm.
        app.sendBroadcast(new Intent(app, NotificationReceiver.class));
        until(() -> posted() != null);
        Notification notification = posted();
        assertEquals("WOTD_Channel", notification.getChannelId());
        Intent tap = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        String word = tap.getStringExtra(SearchManager.QUERY);
        // The tapped word must appear as a WORD field in today's cached JSON, so the notification
        // shows the cached word.
        assertTrue(word, app.getSharedPreferences("WOTD_CACHE", 0).getString(
                String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_YEAR)), "").contains("\"WORD\":\"" + word + "\""));
        Activity dictionary = Screens.open(tap, tap.getComponent().getClassName());
        assertEquals("com.elmerel.dictionary.activities.DictionaryActivity", dictionary.getClass().getName());
        assertTrue(word, Screens.texts(dictionary).contains(word));
    }

    @Test
    public void bootArmsBothAlarmsAndThePrefetchCachesTheWord() throws Exception {
        localserver.LocalServer.start();
        // Boot must arm both alarms and let the prefetch fill today's cache.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        until(this::cachedToday);
        assertEquals(BOTH, alarmTargets());

        // commit writes the cleared cache at once; only the prefetch alarm is then fired, and it
        // must fill the cache again and leave both alarms armed.
        app.getSharedPreferences("WOTD_CACHE", 0).edit().clear().commit();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            if (Shadows.shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(GetTermOfTheDayReceiver.class.getName())) {
                alarms().fireAlarm(alarm);
            }
        }
        until(this::cachedToday);
        assertTrue(cachedToday());
        assertEquals(BOTH, alarmTargets());
    }

    @Test
    public void switchedOffMeansNoAlarmAndNoNotification() throws Exception {
        localserver.LocalServer.start();
        // With the switch off, none of the three broadcasts may arm an alarm, post a notification
        // or cache a word; a fixed five-second idle replaces until because nothing positive can be
        // polled for.
        SharedPrefsHelper.putBoolean(app.getString(R.string.PREF_WOTD_NOTIF), false);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        app.sendBroadcast(new Intent(app, NotificationReceiver.class));
        app.sendBroadcast(new Intent(app, GetTermOfTheDayReceiver.class));
        Screens.idle(5000);
        assertEquals(List.of(), alarmTargets());
        assertNull(posted());
        assertTrue(app.getSharedPreferences("WOTD_CACHE", 0).getAll().isEmpty());
    }

    @Test
    public void pushNotificationOpensTheSplashWhichRoutesItsUrl() throws Exception {
        // The URL uses the app's own host name so the splash routes it like a link.
        String url = "http://" + app.getString(R.string.host_name) + "/GameList/Vocabulary";
        // The service is built with Robolectric and given the message directly; the data map
        // carries the URL under FirebaseNotificationUrl, which the tap intent must keep.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage(Map.of("FirebaseNotificationUrl", url), new RemoteMessage.Notification("Lists", "New lists")));
        Notification notification = posted();
        assertEquals("Firebase_Channel", notification.getChannelId());
        Intent tap = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(url, tap.getStringExtra("FirebaseNotificationUrl"));
        Activity shown = Screens.open(tap, tap.getComponent().getClassName());
        // A vocabulary link from a push must reach the word-list screen through the splash.
        assertEquals("com.weltevex.activities.WordListMetaDataActivity", shown.getClass().getName());

        // A link that the app does not route and that no browser opens leaves the splash for home.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage(Map.of("FirebaseNotificationUrl", "elmerel://nowhere"), new RemoteMessage.Notification("News", "News")));
        tap = Shadows.shadowOf(posted().contentIntent).getSavedIntent();
        shown = Screens.open(tap, tap.getComponent().getClassName());
        assertEquals("com.weltevex.activities.HomeActivity", shown.getClass().getName());
    }
}
