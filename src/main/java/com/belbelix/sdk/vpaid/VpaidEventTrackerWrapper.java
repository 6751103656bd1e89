/*
 * Turns VPAID creative callbacks into tracking calls on a single EventTracker. subscribe registers
 * this object with a VpaidJavascriptInterface, which then delivers each callback here. Most
 * callbacks map to one tracker method and pass the position and duration through unchanged.
 * Stopped, inited, loaded and linear-change callbacks produce no tracking call, errors are logged
 * and reported with a fixed code, and a volume change picks mute or unmute from the new level. No
 * state is kept between callbacks, so the tracker sees the sequence exactly as the creative
 * reports it.
 */
package com.belbelix.sdk.vpaid;

import com.belbelix.sdk.vast.player.tracking.EventTracker;
import com.belbelix.sdk.vast.util.VASTLog;
import com.belbelix.sdk.vpaid.listeners.VpaidAcceptInvitationListener;
import com.belbelix.sdk.vpaid.listeners.VpaidAdStateChangeListener;
import com.belbelix.sdk.vpaid.listeners.VpaidClickListener;
import com.belbelix.sdk.vpaid.listeners.VpaidErrorListener;
import com.belbelix.sdk.vpaid.listeners.VpaidImpressionListener;
import com.belbelix.sdk.vpaid.listeners.VpaidPauseListener;
import com.belbelix.sdk.vpaid.listeners.VpaidPlayingListener;
import com.belbelix.sdk.vpaid.listeners.VpaidUserMinimizeListener;
import com.belbelix.sdk.vpaid.listeners.VpaidVideoPlaybackListener;
import com.belbelix.sdk.vpaid.listeners.VpaidVolumeChangeListener;

/**
 * Wrapper around {@link EventTracker} for dispatching VPAID events
 */
@SuppressWarnings({"EmptyMethod", "unused"})
public class VpaidEventTrackerWrapper implements VpaidAcceptInvitationListener,
        VpaidAdStateChangeListener,
        VpaidClickListener,
        VpaidErrorListener,
        VpaidImpressionListener,
        VpaidPauseListener,
        VpaidPlayingListener,
        VpaidUserMinimizeListener,
        VpaidVideoPlaybackListener,
        VpaidVolumeChangeListener {

    // Receives every mapped event. The constructor stores whatever it is given without a null
    // check, so a null tracker only fails on the first callback that reaches a tracker method.
    private final EventTracker tracker;

    public VpaidEventTrackerWrapper(final EventTracker tracker) {
        this.tracker = tracker;
    }

    // Nothing reaches the tracker until this runs. It adds this object to the ten listener sets it
    // implements. Those sets keep one entry per listener, so calling subscribe twice with the same
    // interface does not make events fire twice. There is no unsubscribe here; detaching goes
    // through the interface's remove methods or its clear().
    public void subscribe(final VpaidJavascriptInterface javascriptInterface) {
        javascriptInterface.addAdStateChangeListener(this);
        javascriptInterface.addVideoPlaybackListener(this);
        javascriptInterface.addClickListener(this);
        javascriptInterface.addAcceptInvitationListener(this);
        javascriptInterface.addUserMinimizeListener(this);
        javascriptInterface.addImpressionListener(this);
        javascriptInterface.addVolumeChangeListener(this);
        javascriptInterface.addPauseListener(this);
        javascriptInterface.addPlayingListener(this);
        javascriptInterface.addErrorListener(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAdStarted(final long currentSec, final long duration) {
        // The VPAID ad-start callback is reported as creativeView, not as start; start is sent
        // separately from onAdVideoStart.
        tracker.creativeView(currentSec, duration);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAdStopped(final long currentSec, final long duration) {
        // no-op
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAdUserClose(final long currentSec, final long duration) {
        tracker.close(currentSec, duration);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAdSkipped(final long currentSec, final long duration) {
        tracker.skip(currentSec, duration);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAdInited() {
        // no-op
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAdLinearChange(final boolean isLinear) {
        // no-op
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAdLoaded() {
        // no-op
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAdError(final String message) {
        VASTLog.d("VPAID Error with message: " + message);
        // The creative's message only goes to the debug log; the tracker receives the same code
        // 901 whatever the message says.
        tracker.error(901);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAdUserAcceptInvitation(final long currentSec, final long duration) {
        tracker.acceptInvitation(currentSec, duration);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAdUserMinimize(final long currentSec, final long duration) {
        // A user minimize is reported to the tracker as a collapse event.
        tracker.collapse(currentSec, duration);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAdPaused(final long currentSec, final long duration) {
        tracker.pause(currentSec, duration);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAdPlaying(final long currentSec, final long duration) {
        // Every playing callback becomes a resume event; nothing checks whether a pause came
        // before it.
        tracker.resume(currentSec, duration);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAdImpression(final long currentSec, final long duration) {
        tracker.impression(currentSec, duration);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAdVolumeChange(final float volume, final long currentSec, final long duration) {
        // Zero and any negative level count as muted: 0.0 or -1 sends mute, 0.25 sends unmute. No
        // previous level is remembered, so going from 0.5 to 0.8 still sends unmute.
        if (volume <= 0) {
            tracker.mute(currentSec, duration);
        } else {
            tracker.unmute(currentSec, duration);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAdClickThrough(final String url, final String id, final boolean playerHandles,
                                 final long currentSec, final long duration) {
        // Only the timing reaches the tracker; url, id and playerHandles are dropped here.
        tracker.click(currentSec, duration);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAdVideoStart(final long currentSec, final long duration) {
        tracker.start(currentSec, duration);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAdVideoFirstQuartile(final long currentSec, final long duration) {
        tracker.firstQuartile(currentSec, duration);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAdVideoMidpoint(final long currentSec, final long duration) {
        tracker.midPoint(currentSec, duration);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAdVideoThirdQuartile(final long currentSec, final long duration) {
        tracker.thirdQuartile(currentSec, duration);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAdVideoComplete(final long currentSec, final long duration) {
        tracker.complete(currentSec, duration);
    }
}
