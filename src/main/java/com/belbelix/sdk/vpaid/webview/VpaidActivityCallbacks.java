/*
 * Forwards resume and pause of one activity to a PlaybackControl. Application-wide lifecycle
 * callbacks report every activity, so events from other activities are filtered out by identity.
 * With no control set, events are ignored.
 */
package com.belbelix.sdk.vpaid.webview;

import android.app.Activity;

import com.belbelix.sdk.vast.player.ui.ActivityLifecycleCallbacksAdapter;
import com.belbelix.sdk.vpaid.webview.callbacks.PlaybackControl;

public class VpaidActivityCallbacks extends ActivityLifecycleCallbacksAdapter {

    private PlaybackControl playbackControl;

    private final Activity activity;

    /**
     * A null activity matches no lifecycle event, so nothing is forwarded.
     */
    public VpaidActivityCallbacks(Activity activity) {
        this.activity = activity;
    }

    public void setPlaybackControl(PlaybackControl playbackControl) {
        this.playbackControl = playbackControl;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (this.activity == activity) {
            if (playbackControl != null) {
                playbackControl.resumePlayback();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (this.activity == activity) {
            if (playbackControl != null) {
                playbackControl.pausePlayback();
            }
        }
    }
}
