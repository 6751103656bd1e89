/*
 * Reports changes in music stream volume to a listener as a percentage of the stream's maximum.
 * register installs a ContentObserver on system settings that rereads the volume on each change
 * notification, and unregister removes it. Only one observer is active at a time, because register
 * removes the previous one first.
 */
package com.belbelix.sdk.mraid.util;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public class VolumeMonitor {
    private final Context context;
    private VolumeObserver observer;

    public VolumeMonitor(Context context) {
        this.context = context;
    }

    public void register(VolumeListener listener) {
        // Drops any earlier observer so repeated register calls do not stack.
        unregister();
        // The Handler is bound to the calling thread's Looper, so register must run on a thread
        // that has one, and onChange runs on that thread.
        Handler handler = new Handler();
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            observer = new VolumeObserver(handler, audioManager, AudioManager.STREAM_MUSIC, listener);
            context.getContentResolver()
                    .registerContentObserver(
                            Settings.System.CONTENT_URI, true, observer);
        }
        else {
            // Without an AudioManager no observer is kept, and the listener gets -1 once.
            listener.onVolumeChanged(-1);
        }
    }

    public void unregister() {
        if (observer == null) {
            return;
        }
        context.getContentResolver().unregisterContentObserver(observer);
        observer = null;
    }

    private static class VolumeObserver extends ContentObserver {
        private final AudioManager audioManager;
        private final int streamType;
        private final VolumeListener listener;

        private int maxVolume;
        private int currentVolume;

        public VolumeObserver(
                Handler handler,
                AudioManager audioManager,
                int streamType,
                VolumeListener listener) {
            super(handler);

            this.audioManager = audioManager;
            this.streamType = streamType;
            this.listener = listener;

            // Seeding currentVolume means the starting level is not reported, only later changes.
            currentVolume = audioManager.getStreamVolume(this.streamType);
            maxVolume = audioManager.getStreamMaxVolume(this.streamType);
        }

        @Override
        public void onChange(boolean selfChange) {
            int vol = audioManager.getStreamVolume(streamType);
            if (vol != this.currentVolume) {
                currentVolume = vol;

                // For example, volume 7 of a maximum of 15 gives about 46.7, and the result is
                // capped at 100.
                float percentage = (float)vol / (float)maxVolume * 100.f;
                percentage = percentage > 100.f ? 100.f : percentage;

                listener.onVolumeChanged(percentage);
            }
        }
    }

    public interface VolumeListener {
        void onVolumeChanged(float percentage);
    }
}
