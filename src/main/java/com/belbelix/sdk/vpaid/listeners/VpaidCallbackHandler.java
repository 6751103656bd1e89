package com.belbelix.sdk.vpaid.listeners;

/**
 * Every event a VPAID creative can report.
 */
public interface VpaidCallbackHandler extends VpaidAdStateChangeListener,
        VpaidErrorListener,
        VpaidClickListener,
        VpaidExpandChangeListener,
        VpaidVideoPlaybackListener,
        VpaidSkippableStateChangeListener,
        VpaidVolumeChangeListener,
        VpaidAcceptInvitationListener,
        VpaidUserMinimizeListener,
        VpaidDurationChangeListener,
        VpaidRemainingTimeChangeListener,
        VpaidAdSizeChangeListener,
        VpaidPauseListener,
        VpaidPlayingListener,
        VpaidImpressionListener,
        VpaidInteractionListener {
}
