/*
 * Handles the term-of-the-day alarm. On API 23 and later it first rearms the one-shot alarm for a
 * day ahead. Then, if PREF_WOTD_NOTIF is on, it starts a WordOfTheDayTask whose listener does
 * nothing.
 */
package com.elmerel.common.modules;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.elmerel.common.R;
import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;

public class GetTermOfTheDayReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(this.getClass().getSimpleName(), "onReceive");
        // Rearming comes before the preference check, but setAlarm itself skips scheduling while
        // the preference is off.
        if (Build.VERSION.SDK_INT >= 23) {
            BootReceiver.scheduleTermOfTheDayAlarm(context, true);
        }
        String notificationKey = context.getString(R.string.PREF_WOTD_NOTIF);
        if (!SharedPrefsHelper.getBoolean(notificationKey, true))
            return;
        WordOfTheDayTask task = new WordOfTheDayTask(new TaskListener() {
            @Override
            public void onTaskFinished(Task task) {
            }
        }, 173l);
        task.execute();
    }
}
