/*
 * Arms the daily alarms behind the word-of-the-day notifications. On boot, onReceive runs a
 * notification check and sets two alarms through setAlarm. One fires NotificationReceiver at the
 * server-configured hour. The other fires GetTermOfTheDayReceiver at a time of day remembered from
 * its first scheduling. On API 23 and later those receivers call the static schedule methods again
 * to rearm.
 */
package com.elmerel.common.modules;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;

import java.util.Calendar;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("BootReceiver", "onReceive");
        // set the alarm here
        NotificationReceiver.scheduleNotificationCheck(context, false);
        scheduleNotificationAlarm(context, false);
        scheduleTermOfTheDayAlarm(context, false);
    }

    public static void scheduleNotificationAlarm(Context context, boolean forceSchedule) {
        setAlarm(context, forceSchedule, getNotificationTime(), new Intent(context, NotificationReceiver.class));
    }

    public static void scheduleTermOfTheDayAlarm(Context context, boolean forceSchedule) {
        setAlarm(context, forceSchedule, getWotdReceiverTime(), new Intent(context, GetTermOfTheDayReceiver.class));
    }

    private static void setAlarm(Context context, boolean forceSchedule, Calendar calendar, Intent intent) {
        try {
            String wotdKey = context.getString(R.string.PREF_WOTD_NOTIF);
            if (!SharedPrefsHelper.getBoolean(wotdKey, true)) {
                Log.i("BootReceiver", "notification disabled");
                return;
            }
            Log.i("BootReceiver", "set alarm");
            // The receivers pass forceSchedule true after an alarm has fired, which pushes the
            // next one a day ahead. Adding one to DAY_OF_YEAR relies on the lenient Calendar
            // rolling over the year end.
            if (forceSchedule || calendar.getTimeInMillis() < System.currentTimeMillis())
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
            AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Request code 0 and a fixed receiver class give each alarm kind the same
            // PendingIntent identity, so rescheduling replaces the earlier alarm.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            if (Build.VERSION.SDK_INT < 23) {
                // repeats daily; on newer versions the receivers schedule the next alarm themselves
                alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                        AlarmManager.INTERVAL_DAY, alarmIntent);
            } else {
                // setAndAllowWhileIdle fires once, even in Doze, which is why the receivers rearm
                // themselves on these versions.
                alarmMgr.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns today at the server-configured hour and minute zero. Seconds and milliseconds keep
     * their current values, and NotificationReceiver clears them before comparing.
     */
    public static Calendar getNotificationTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, BritannicaAppliction.getInstance().serverSettings.Config_wotd_notif_hour);
        calendar.set(Calendar.MINUTE, 0);
        return calendar;
    }


    private static final String PREF_WOTD_RECEIVER_TIME = "WOTD_RECEIVER_TIME";

    /**
     * Keeps the time of day of the first call. The first time, it stores the current instant and
     * returns it. Later calls move the stored instant to today's year and day, so 8:15 stored on
     * an earlier day comes back as 8:15 today.
     */
    public static Calendar getWotdReceiverTime() {
        Calendar calendar = Calendar.getInstance();
        long time = SharedPrefsHelper.getLong(PREF_WOTD_RECEIVER_TIME, 0l);
        if (time == 0) {
            SharedPrefsHelper.putLong(PREF_WOTD_RECEIVER_TIME, calendar.getTimeInMillis());
        } else {
            int year = calendar.get(Calendar.YEAR);
            int day_of_year = calendar.get(Calendar.DAY_OF_YEAR);
            calendar.setTimeInMillis(time);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.DAY_OF_YEAR, day_of_year);
        }
        return calendar;
    }
}
