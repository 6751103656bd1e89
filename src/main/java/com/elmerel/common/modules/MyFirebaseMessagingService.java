/*
 * Turns each incoming Firebase Cloud Messaging message into a local notification. The title and
 * body come from the message's notification part when it has one, and PREF_WOTD_NOTIF_SOUND
 * decides whether a sound plays. Tapping opens the splash activity, carrying the
 * FirebaseNotificationUrl data value as an extra when present. On API 26 and later a sound or
 * silent channel, chosen by the same preference, is created before posting.
 */
package com.elmerel.common.modules;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.utilities.Utilities;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Context context = BritannicaAppliction.getInstance();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        // Data-only messages have no notification part, so they still post a notification, just
        // without title or text.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMessaging", "Notification Message Body: " + remoteMessage.getNotification().getBody());
            mBuilder.setContentTitle((CharSequence) remoteMessage.getNotification().getTitle());
            mBuilder.setContentText(remoteMessage.getNotification().getBody());
        }
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon));
        mBuilder.setSmallIcon(R.drawable.notif_icon);
        String notificationKey = context.getString(R.string.PREF_WOTD_NOTIF_SOUND);
        boolean notificationSound = SharedPrefsHelper.getBoolean(notificationKey, true);
        Uri alarmSound = null;
        if (notificationSound) {
            alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sparkle_interface_sound_03);
            mBuilder.setSound(alarmSound);
        }

        getPackageManager();

        Intent resultIntent = Utilities.getIntentForClassName(context, "com.elmerel.common.activities.SplashActivity", true);

        // A non-empty data map may still lack this key, hence the null check. The URL passes to
        // the activity unchanged.
        if (remoteMessage.getData().size() > 0 && remoteMessage.getData().get("FirebaseNotificationUrl") != null) {
            Log.d("MyFirebaseMessaging", "Url: " + remoteMessage.getData().get("FirebaseNotificationUrl"));
            resultIntent.putExtra("FirebaseNotificationUrl", (String) remoteMessage.getData().get("FirebaseNotificationUrl"));
        }

        // FLAG_CANCEL_CURRENT with request code 1 drops any earlier pending intent of the same
        // identity, so the new extras are the ones delivered.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 1, resultIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        mBuilder.setAutoCancel(true);
        // On API 26 and later sound belongs to the channel, and an existing channel keeps its
        // sound when created again. Sound and silent notifications therefore need separate channel
        // ids.
        String CHANNEL_ID = notificationSound ? "Firebase_Channel" : "Firebase_Channel_Silent";
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.firebase_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(alarmSound, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            notificationManager.createNotificationChannel(channel);
        }
        mBuilder.setChannelId(CHANNEL_ID);
        // Id 1 is reused, so each message replaces the previous notification. The word-of-the-day
        // notification in NotificationReceiver also uses id 1.
        notificationManager.notify(1, mBuilder.build());
    }
}
