/*
 * Decides when to fetch the word of the day and shows it as a notification. onReceive runs for the
 * daily alarm and, through the nested ConnectionReciver, for connectivity broadcasts; both lead to
 * scheduleNotificationCheck. That method starts a WordOfTheDayTask only when notifications are
 * enabled, the network is up, no fetch is running, and either the check is forced or today's slot
 * is unshown. The task's listener stores the slot time in LAST_NOTIFICATION_TIMESTAMP and calls
 * showTermOfTheDayNotification to build and post the notification. The static isRunning flag is
 * set before the fetch and cleared by the listener or the notification builder.
 */
package com.elmerel.common.modules;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.BaseTermOfTheDayModel;
import com.elmerel.common.utilities.Utilities;

import java.util.Calendar;

public class NotificationReceiver extends BroadcastReceiver {

    /**
     * Turns away a second fetch while one is in flight. Being static, it spans receiver instances
     * in the same process.
     */
    private static boolean isRunning = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(this.getClass().getSimpleName(), "onReceive");
        if (Build.VERSION.SDK_INT >= 23)
            BootReceiver.scheduleNotificationAlarm(context, true);
        String wotdKey = context.getString(R.string.PREF_WOTD_NOTIF);

        if (!SharedPrefsHelper.getBoolean(wotdKey, true))
            return;
        // A connectivity broadcast is an unforced check that fetches only if today's slot is
        // unshown. Any other action, such as the alarm, forces the fetch.
        boolean isAfter24Hours = !android.net.ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction());
        scheduleNotificationCheck(context, isAfter24Hours);
    }

    public static void scheduleNotificationCheck(Context context, boolean forceSchedule) {
        String wotdKey = context.getString(R.string.PREF_WOTD_NOTIF);
        boolean isEnabled = SharedPrefsHelper.getBoolean(wotdKey, true);
        if (!isEnabled) {
            Log.i("NotificationReceiver", "notification disabled");
            return;
        }
        ConnectivityManager cn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isNetworkAvailable = Utilities.isNetworkAvailable();
        ComponentName receiver = new ComponentName(context, ConnectionReciver.class);
        long now = System.currentTimeMillis();
        final Calendar calendar = BootReceiver.getNotificationTime();
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        // The slot is the configured hour with seconds and milliseconds cleared, moved back a day
        // if it is still ahead. With hour 9 on day 100, a check at 07:30 gives 09:00 of day 99,
        // and a check at 10:00 gives 09:00 of day 100.
        if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 1);
        }

        // Without force, a fetch runs only when the current slot is later than the stored one, so
        // each slot yields one notification. The stored value is the slot, not the moment of
        // showing.
        if (!isRunning && isNetworkAvailable && (forceSchedule || (calendar.getTimeInMillis() > SharedPrefsHelper.getLong("LAST_NOTIFICATION_TIMESTAMP", 0)))) {
            Log.i("NotificationReceiver", "GetTermOfTheDayTask");
            WordOfTheDayTask task = new WordOfTheDayTask(new TaskListener() {
                @Override
                public void onTaskFinished(Task task) {
                    if (!task.isCancelled()) {
                        WordOfTheDayTask getTermOfTheDayTask = (WordOfTheDayTask) task;
                        if (getTermOfTheDayTask.termOfTheDay != null) {
                            // The timestamp is written only when a term arrived, so an empty or
                            // cancelled fetch leaves the slot open for the next check.
                            SharedPrefsHelper.putLong("LAST_NOTIFICATION_TIMESTAMP", calendar.getTimeInMillis());
                            showTermOfTheDayNotification(getTermOfTheDayTask.termOfTheDay);
                            return;
                        }
                    }
                    // Reached on cancellation or when no term came back. On success,
                    // showTermOfTheDayNotification clears the flag instead.
                    isRunning = false;
                }
            }, 0l);
            // Set before execute so any check arriving during the fetch is turned away.
            isRunning = true;
            task.execute();
            // Outside the dev server, the connectivity receiver is switched off once a fetch
            // starts. It is switched back on below when a check finds no network, so regaining a
            // connection retries the check.
            if (!AppConfig.isDevServer)
                context.getPackageManager()
                        .setComponentEnabledSetting(receiver,
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP);
        } else {
            Log.i("NotificationReceiver", "doesnt show notification . is connected:" + String.valueOf(isNetworkAvailable) +
                    " after 24 hours:" + String.valueOf(calendar.getTimeInMillis() > SharedPrefsHelper.getLong("LAST_NOTIFICATION_TIMESTAMP", 0)) +
                    " last time notification:" + String.valueOf(SharedPrefsHelper.getLong("LAST_NOTIFICATION_TIMESTAMP", 0)) +
                    " current time:" + String.valueOf(now) +
                    " s_running :" + String.valueOf(isRunning));
            if (!AppConfig.isDevServer && !isNetworkAvailable) {
                Log.i("NotificationReceiver", "set network connection reciever");
                context.getPackageManager()
                        .setComponentEnabledSetting(receiver,
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                PackageManager.DONT_KILL_APP);

            }
        }
    }

    static boolean isEnabled = true;

    /**
     * Returns without posting when there is no sentence or when buildNotificationText gives null.
     * Tapping opens the dictionary activity as a search for the term, with the term model and the
     * ad and caller flags as extras.
     */
    public static void showTermOfTheDayNotification(BaseTermOfTheDayModel termOfTheDay) {
        if (termOfTheDay.getSentenceToShow() == null) {
            isRunning = false;
            return;
        }
        try {
            String coloredTerm;
            if (!termOfTheDay.getColoredTerm().isEmpty()) {
                coloredTerm = termOfTheDay.getColoredTerm();
            } else {
                coloredTerm = termOfTheDay.getSentenceToShow();
            }

            Context context = BritannicaAppliction.getInstance();

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            String contextText = buildNotificationText(termOfTheDay, context);
            if (contextText == null) {
                Log.i("NotificationReceiver", "contextText == null");
                isRunning = false;
                return;
            }
            String header = context.getString(R.string.home_live_tile_word_of_the_day_header);
            mBuilder.setContentTitle((CharSequence) header);
            mBuilder.setContentText(contextText);
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(contextText));
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon));
            mBuilder.setSmallIcon(R.drawable.notif_icon);

            String notificationKey = context.getString(R.string.PREF_WOTD_NOTIF_SOUND);
            boolean notificationSound = SharedPrefsHelper.getBoolean(notificationKey, true);
            Uri alarmSound = null;
            if (notificationSound) {
                alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sparkle_interface_sound_03);
                mBuilder.setSound(alarmSound);
            }
            Intent resultIntent = Utilities.getIntentForClassName(context, "com.elmerel.dictionary.activities.DictionaryActivity", true);
            resultIntent.setAction(Intent.ACTION_SEARCH);
            resultIntent.putExtra("fromNotification", true);
            resultIntent.putExtra(SearchManager.QUERY, termOfTheDay.getTermToSearch());
            resultIntent.putExtra("WITH_INTERSTITAL_AD_INTENT_EXTRA", BritannicaAppliction.getInstance().serverSettings.Config_Show_Interstital_Notification);
            resultIntent.putExtra("caller", "WOTD-Notification");
            resultIntent.putExtra("wotd", termOfTheDay);

            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 1, resultIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            mBuilder.setContentIntent(resultPendingIntent);
            mBuilder.setAutoCancel(true);

            // The channel id follows the sound preference, because on API 26 and later sound is
            // fixed per channel.
            String CHANNEL_ID = notificationSound ? "WOTD_Channel" : "WOTD_Channel_Silent";
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.wotd_channel_name),
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.setSound(alarmSound, new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
                notificationManager.createNotificationChannel(channel);
            }
            mBuilder.setChannelId(CHANNEL_ID);
            // Id 1 is shared with the messaging service's notifications, so either replaces the
            // other.
            notificationManager.notify(1, mBuilder.build());
            Log.i("NotificationReceiver", "showNotification time:" + String.valueOf(SharedPrefsHelper.getLong("LAST_NOTIFICATION_TIMESTAMP", 0)));
            isRunning = false;
        } catch (Exception ex) {
            isRunning = false;
        }
    }

    /**
     * With no colored term, the trimmed sentence is used. Otherwise the sentence is split on
     * %ColoredTerm%. If text comes before the placeholder, the placeholder is replaced by a space
     * plus the term; if the sentence starts with it or is empty, the sub-header and the term on a
     * new line are used. For example, "Try %ColoredTerm% today" with term x gives "Try  x today".
     */
    private static String buildNotificationText(BaseTermOfTheDayModel termOfTheDay, Context context) {
        String contextText = null;
        if (termOfTheDay.getColoredTerm().equals("")) {
            if (termOfTheDay.getSentenceToShow() != null) {
                contextText = termOfTheDay.getSentenceToShow().trim();
            }
        } else {
            String split[] = termOfTheDay.getSentenceToShow().split("%ColoredTerm%");
            if (split.length > 0 && !split[0].isEmpty()) {
                contextText = termOfTheDay.getSentenceToShow().replace("%ColoredTerm%", " " + termOfTheDay.getColoredTerm());
            } else {
                contextText = context.getString(R.string.home_live_tile_word_of_the_day_sub_header) + "\n" + termOfTheDay.getColoredTerm();
            }
        }
        return contextText;
    }

    /**
     * Its own component name lets scheduleNotificationCheck enable and disable it separately from
     * the alarm receiver. It runs the same onReceive, where a connectivity action means an
     * unforced check.
     */
    public static class ConnectionReciver extends NotificationReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("NotificationReceiver", "onReceive ConnectionReciver ");
            super.onReceive(context, intent);
        }
    }
}
