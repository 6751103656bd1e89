/*
 * Bridges calls made by JavaScript in a WebView to Java listeners. Each @JavascriptInterface
 * method can be called from the page, and most of them write a debug line and then pass their
 * arguments unchanged to every listener in one matching set. Listeners are attached and detached
 * through add/remove pairs, one pair per event family. createListenerSet also records each
 * family's set in listenerSets, so clear() can empty all of them in one pass. Lifecycle events,
 * playback progress, errors, handshake results and query answers each go to their own sets, so a
 * component only hears the families it registered for.
 */
package com.belbelix.sdk.vpaid;

import android.webkit.JavascriptInterface;

import com.belbelix.sdk.vast.util.VASTLog;
import com.belbelix.sdk.vpaid.listeners.VpaidAcceptInvitationListener;
import com.belbelix.sdk.vpaid.listeners.VpaidAdSizeChangeListener;
import com.belbelix.sdk.vpaid.listeners.VpaidAdStateChangeListener;
import com.belbelix.sdk.vpaid.listeners.VpaidBridgeCallbackListener;
import com.belbelix.sdk.vpaid.listeners.VpaidCallbackHandler;
import com.belbelix.sdk.vpaid.listeners.VpaidCallbackResultListener;
import com.belbelix.sdk.vpaid.listeners.VpaidClickListener;
import com.belbelix.sdk.vpaid.listeners.VpaidDurationChangeListener;
import com.belbelix.sdk.vpaid.listeners.VpaidErrorListener;
import com.belbelix.sdk.vpaid.listeners.VpaidExpandChangeListener;
import com.belbelix.sdk.vpaid.listeners.VpaidHandshakeResultListener;
import com.belbelix.sdk.vpaid.listeners.VpaidImpressionListener;
import com.belbelix.sdk.vpaid.listeners.VpaidInteractionListener;
import com.belbelix.sdk.vpaid.listeners.VpaidPauseListener;
import com.belbelix.sdk.vpaid.listeners.VpaidPlayingListener;
import com.belbelix.sdk.vpaid.listeners.VpaidRemainingTimeChangeListener;
import com.belbelix.sdk.vpaid.listeners.VpaidSkippableStateChangeListener;
import com.belbelix.sdk.vpaid.listeners.VpaidUserMinimizeListener;
import com.belbelix.sdk.vpaid.listeners.VpaidVideoPlaybackListener;
import com.belbelix.sdk.vpaid.listeners.VpaidVolumeChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Class for exposing JavaScript -> Java bridging functionality to any
 * {@link android.webkit.WebView}.
 */
@SuppressWarnings({"MethodMayBeStatic", "unused", "EmptyMethod"})
public class VpaidJavascriptInterface implements VpaidBridgeCallbackListener,
        VpaidCallbackHandler,
        VpaidCallbackResultListener,
        VpaidHandshakeResultListener {

    // Holds every listener set and is filled by createListenerSet as each field below is
    // initialized. Java runs field initializers in source order, so this list must stay declared
    // above the sets. If it were moved below them, createListenerSet would add to a null list and
    // construction would throw NullPointerException. The capacity of 20 only presizes the list for
    // the 19 sets.
    private final List<Set<?>> listenerSets = new ArrayList<>(20);
    // Receives the answers to the six getter queries (expanded, skippable, duration, remaining
    // time, volume, linear), which are dispatched from the methods at the end of the class.
    private final Set<VpaidCallbackResultListener> callbackResultListeners =
            this.<VpaidCallbackResultListener>createListenerSet();
    // Only onWrapperReady notifies this set.
    private final Set<VpaidBridgeCallbackListener> bridgeCallbackListeners =
            this.<VpaidBridgeCallbackListener>createListenerSet();
    // Shared by seven lifecycle callbacks: inited, loaded, started, user close, skipped, stopped
    // and linear change. A listener added here therefore receives all seven.
    private final Set<VpaidAdStateChangeListener> adStateChangeListeners =
            this.<VpaidAdStateChangeListener>createListenerSet();
    private final Set<VpaidErrorListener> errorListeners =
            this.<VpaidErrorListener>createListenerSet();
    private final Set<VpaidClickListener> clickListeners =
            this.<VpaidClickListener>createListenerSet();
    private final Set<VpaidExpandChangeListener> expandChangeListeners =
            this.<VpaidExpandChangeListener>createListenerSet();
    // Shared by the five progress callbacks, from video start through complete.
    private final Set<VpaidVideoPlaybackListener> videoPlaybackListeners =
            this.<VpaidVideoPlaybackListener>createListenerSet();
    private final Set<VpaidSkippableStateChangeListener> skippableStateChangeListeners =
            this.<VpaidSkippableStateChangeListener>createListenerSet();
    private final Set<VpaidVolumeChangeListener> volumeChangeListeners =
            this.<VpaidVolumeChangeListener>createListenerSet();
    private final Set<VpaidAcceptInvitationListener> acceptInvitationListeners =
            this.<VpaidAcceptInvitationListener>createListenerSet();
    private final Set<VpaidUserMinimizeListener> userMinimizeListeners =
            this.<VpaidUserMinimizeListener>createListenerSet();
    private final Set<VpaidDurationChangeListener> durationChangeListeners =
            this.<VpaidDurationChangeListener>createListenerSet();
    private final Set<VpaidRemainingTimeChangeListener> remainingTimeChangeListeners =
            this.<VpaidRemainingTimeChangeListener>createListenerSet();
    private final Set<VpaidAdSizeChangeListener> adSizeChangeListeners =
            this.<VpaidAdSizeChangeListener>createListenerSet();
    private final Set<VpaidPauseListener> pauseListeners =
            this.<VpaidPauseListener>createListenerSet();
    private final Set<VpaidPlayingListener> playingListeners =
            this.<VpaidPlayingListener>createListenerSet();
    private final Set<VpaidImpressionListener> impressionListeners =
            this.<VpaidImpressionListener>createListenerSet();
    private final Set<VpaidInteractionListener> interactionListeners =
            this.<VpaidInteractionListener>createListenerSet();
    // Only notified by onHandshakeVersionResult.
    private final Set<VpaidHandshakeResultListener> handshakeResultListeners =
            this.<VpaidHandshakeResultListener>createListenerSet();

    @SuppressWarnings("unchecked")
    private <T> Set<T> createListenerSet() {
        // Each set is backed by ConcurrentHashMap. Page callbacks run on a WebView bridge thread
        // while listeners are usually added elsewhere, and this set's iterators never throw
        // ConcurrentModificationException, so a listener may even remove itself during dispatch.
        // The map rejects null, so adding or removing a null listener throws NullPointerException,
        // and a listener that is already present is stored only once. Dispatch follows hash order,
        // not registration order.
        final Set<T> set =
                Collections.newSetFromMap(new ConcurrentHashMap<T, Boolean>(0));
        // Recording the set here is what lets clear() reach it; a set that bypassed this method
        // would keep its listeners after clear().
        listenerSets.add(set);
        return set;
    }

    /**
     * Add a {@link VpaidBridgeCallbackListener}.
     *
     * @param listener the listener
     */
    public void addBridgeCallbackListener(VpaidBridgeCallbackListener listener) {
        // Adding the same listener twice has no extra effect, because the set keeps one entry per
        // listener.
        bridgeCallbackListeners.add(listener);
    }

    /**
     * Add a {@link VpaidAdStateChangeListener}.
     *
     * @param listener creative listener
     */
    public void addAdStateChangeListener(VpaidAdStateChangeListener listener) {
        // VpaidEventTrackerWrapper.subscribe adds itself here and to nine other sets in one call.
        adStateChangeListeners.add(listener);
    }

    /**
     * Add a {@link VpaidErrorListener}.
     *
     * @param listener the listener
     */
    public void addErrorListener(VpaidErrorListener listener) {
        errorListeners.add(listener);
    }

    /**
     * Add a {@link VpaidClickListener}.
     *
     * @param listener the listener
     */
    public void addClickListener(VpaidClickListener listener) {
        clickListeners.add(listener);
    }

    /**
     * Add a {@link VpaidExpandChangeListener}.
     *
     * @param listener the listener
     */
    public void addExpandChangeListener(VpaidExpandChangeListener listener) {
        expandChangeListeners.add(listener);
    }

    /**
     * Add a {@link VpaidVideoPlaybackListener}.
     *
     * @param listener the listener
     */
    public void addVideoPlaybackListener(VpaidVideoPlaybackListener listener) {
        videoPlaybackListeners.add(listener);
    }

    /**
     * Add a {@link VpaidSkippableStateChangeListener}.
     *
     * @param listener the listener
     */
    public void addSkippableStateChangeListener(VpaidSkippableStateChangeListener listener) {
        skippableStateChangeListeners.add(listener);
    }

    /**
     * Add a {@link VpaidVolumeChangeListener}.
     *
     * @param listener the listener
     */
    public void addVolumeChangeListener(VpaidVolumeChangeListener listener) {
        volumeChangeListeners.add(listener);
    }

    /**
     * Add a {@link VpaidAcceptInvitationListener}.
     *
     * @param listener the listener
     */
    public void addAcceptInvitationListener(VpaidAcceptInvitationListener listener) {
        acceptInvitationListeners.add(listener);
    }

    /**
     * Add a {@link VpaidUserMinimizeListener}
     *
     * @param listener the listener
     */
    public void addUserMinimizeListener(VpaidUserMinimizeListener listener) {
        userMinimizeListeners.add(listener);
    }

    /**
     * Add a {@link VpaidDurationChangeListener}
     *
     * @param listener the listener
     */
    public void addDurationChangeListener(VpaidDurationChangeListener listener) {
        durationChangeListeners.add(listener);
    }

    /**
     * Add a {@link VpaidRemainingTimeChangeListener}.
     *
     * @param listener the listener
     */
    public void addRemainingTimeChangeListener(VpaidRemainingTimeChangeListener listener) {
        remainingTimeChangeListeners.add(listener);
    }

    /**
     * Add a {@link VpaidAdSizeChangeListener}.
     *
     * @param listener the listener
     */
    public void addAdSizeChangeListener(VpaidAdSizeChangeListener listener) {
        adSizeChangeListeners.add(listener);
    }

    /**
     * Add a {@link VpaidPauseListener}.
     *
     * @param listener the listener
     */
    public void addPauseListener(VpaidPauseListener listener) {
        pauseListeners.add(listener);
    }

    /**
     * Add a {@link VpaidPlayingListener}.
     *
     * @param listener the listener
     */
    public void addPlayingListener(VpaidPlayingListener listener) {
        playingListeners.add(listener);
    }

    /**
     * Add a {@link VpaidImpressionListener}.
     *
     * @param listener the listener
     */
    public void addImpressionListener(VpaidImpressionListener listener) {
        impressionListeners.add(listener);
    }

    /**
     * Add a {@link VpaidInteractionListener}.
     *
     * @param listener the listener
     */
    public void addInteractionListener(VpaidInteractionListener listener) {
        interactionListeners.add(listener);
    }

    /**
     * Add a {@link VpaidHandshakeResultListener}
     *
     * @param listener the listener
     */
    public void addHandshakeResultListener(VpaidHandshakeResultListener listener) {
        handshakeResultListeners.add(listener);
    }

    /**
     * Add a {@link VpaidCallbackResultListener}
     *
     * @param listener the listener
     */
    public void addCallbackResultListener(VpaidCallbackResultListener listener) {
        // Listeners added here receive all six query answers, not just the query they care about.
        callbackResultListeners.add(listener);
    }

    /**
     * Remove a {@link VpaidBridgeCallbackListener}
     *
     * @param listener the listener
     */
    public void removeBridgeCallbackListener(VpaidBridgeCallbackListener listener) {
        // Removing a listener that was never added does nothing. A dispatch loop already running
        // on another thread may or may not still reach the removed listener, because iteration is
        // weakly consistent.
        bridgeCallbackListeners.remove(listener);
    }

    /**
     * Remove a {@link VpaidAdStateChangeListener}
     *
     * @param listener the listener
     */
    public void removeAdStateChangeListener(VpaidAdStateChangeListener listener) {
        adStateChangeListeners.remove(listener);
    }

    /**
     * Remove a {@link VpaidErrorListener}
     *
     * @param listener the listener
     */
    public void removeErrorListener(VpaidErrorListener listener) {
        errorListeners.remove(listener);
    }

    /**
     * Remove a {@link VpaidClickListener}
     *
     * @param listener the listener
     */
    public void removeClickListener(VpaidClickListener listener) {
        clickListeners.remove(listener);
    }

    /**
     * Remove a {@link VpaidExpandChangeListener}
     *
     * @param listener the listener
     */
    public void removeExpandChangeListener(VpaidExpandChangeListener listener) {
        expandChangeListeners.remove(listener);
    }

    /**
     * Remove a {@link VpaidVideoPlaybackListener}
     *
     * @param listener the listener
     */
    public void removeVideoPlaybackListener(VpaidVideoPlaybackListener listener) {
        videoPlaybackListeners.remove(listener);
    }

    /**
     * Remove a {@link VpaidSkippableStateChangeListener}
     *
     * @param listener the listener
     */
    public void removeSkippableStateChangeListener(VpaidSkippableStateChangeListener listener) {
        skippableStateChangeListeners.remove(listener);
    }

    /**
     * Remove a {@link VpaidVolumeChangeListener}
     *
     * @param listener the listener
     */
    public void removeVolumeChangeListener(VpaidVolumeChangeListener listener) {
        volumeChangeListeners.remove(listener);
    }

    /**
     * Remove a {@link VpaidAcceptInvitationListener}
     *
     * @param listener the listener
     */
    public void removeAcceptInvitationListener(VpaidAcceptInvitationListener listener) {
        acceptInvitationListeners.remove(listener);
    }

    /**
     * Remove a {@link VpaidUserMinimizeListener}
     *
     * @param listener the listener
     */
    public void removeUserMinimizeListener(VpaidUserMinimizeListener listener) {
        userMinimizeListeners.remove(listener);
    }

    /**
     * Remove a {@link VpaidDurationChangeListener}
     *
     * @param listener the listener
     */
    public void removeDurationChangeListener(VpaidDurationChangeListener listener) {
        durationChangeListeners.remove(listener);
    }

    /**
     * Remove a {@link VpaidRemainingTimeChangeListener}.
     *
     * @param listener the listener
     */
    public void removeRemainingTimeChangeListener(VpaidRemainingTimeChangeListener listener) {
        remainingTimeChangeListeners.remove(listener);
    }

    /**
     * Remove a {@link VpaidAdSizeChangeListener}.
     *
     * @param listener the listener
     */
    public void removeAdSizeChangeListener(VpaidAdSizeChangeListener listener) {
        adSizeChangeListeners.remove(listener);
    }

    /**
     * Remove a {@link VpaidPauseListener}
     *
     * @param listener the listener
     */
    public void removePauseListener(VpaidPauseListener listener) {
        pauseListeners.remove(listener);
    }

    /**
     * Remove a {@link VpaidPlayingListener}
     *
     * @param listener the listener
     */
    public void removePlayingListener(VpaidPlayingListener listener) {
        playingListeners.remove(listener);
    }

    /**
     * Remove a {@link VpaidImpressionListener}
     *
     * @param listener the listener
     */
    public void removeImpressionListener(VpaidImpressionListener listener) {
        impressionListeners.remove(listener);
    }

    /**
     * Remove a {@link VpaidInteractionListener}
     *
     * @param listener the listener
     */
    public void removeInteractionListener(VpaidInteractionListener listener) {
        interactionListeners.remove(listener);
    }

    /**
     * Remove a {@link VpaidCallbackResultListener}
     *
     * @param listener the listener
     */
    public void removeCallbackResultListener(VpaidCallbackResultListener listener) {
        callbackResultListeners.remove(listener);
    }

    /**
     * Remove a {@link VpaidHandshakeResultListener}
     *
     * @param listener the listener
     */
    public void removeHandshakeResultListener(VpaidHandshakeResultListener listener) {
        handshakeResultListeners.remove(listener);
    }

    /**
     * Clears all listeners.
     */
    public void clear() {
        // Empties each of the 19 recorded sets without replacing them. The object stays usable:
        // later page calls are only logged until listeners are added again.
        for (final Set<?> listenerSet : listenerSets) {
            listenerSet.clear();
        }
    }

    // region JavaScript event callbacks
    @JavascriptInterface
    @Override
    public void onWrapperReady() {
        // Like every dispatcher below, this calls the listeners one by one on the bridge thread.
        // If one of them throws, the exception leaves this method and the rest of the set is
        // skipped.
        VASTLog.d("VPAID Interface: onWrapperReady");
        for (final VpaidBridgeCallbackListener listener : bridgeCallbackListeners) {
            listener.onWrapperReady();
        }
    }

    @JavascriptInterface
    @Override
    public void onAdInited() {
        VASTLog.d("VPAID Interface: onAdInited");
        for (final VpaidAdStateChangeListener listener : adStateChangeListeners) {
            // No arguments come with this callback; only the notification itself is passed on.
            listener.onAdInited();
        }
    }

    @JavascriptInterface
    @Override
    public void onAdLoaded() {
        VASTLog.d("VPAID Interface: onAdLoaded");
        for (final VpaidAdStateChangeListener listener : adStateChangeListeners) {
            listener.onAdLoaded();
        }
    }

    @JavascriptInterface
    @Override
    public void onAdStarted(long currentSec, long duration) {
        VASTLog.d("VPAID Interface: onAdStarted");
        for (final VpaidAdStateChangeListener listener : adStateChangeListeners) {
            // currentSec and duration are forwarded exactly as the page supplied them, with no
            // validation or rounding in this class.
            listener.onAdStarted(currentSec, duration);
        }
    }

    @JavascriptInterface
    @Override
    public void onAdUserClose(long currentSec, long duration) {
        VASTLog.d("VPAID Interface: onAdUserClose");
        for (final VpaidAdStateChangeListener listener : adStateChangeListeners) {
            listener.onAdUserClose(currentSec, duration);
        }
    }

    @JavascriptInterface
    @Override
    public void onAdSkipped(long currentSec, long duration) {
        VASTLog.d("VPAID Interface: onAdSkipped");
        for (final VpaidAdStateChangeListener listener : adStateChangeListeners) {
            listener.onAdSkipped(currentSec, duration);
        }
    }

    @JavascriptInterface
    @Override
    public void onAdStopped(long currentSec, long duration) {
        VASTLog.d("VPAID Interface: onAdStopped");
        for (final VpaidAdStateChangeListener listener : adStateChangeListeners) {
            // Stopped goes to the same set as started; VpaidEventTrackerWrapper receives it but
            // sends no tracking call.
            listener.onAdStopped(currentSec, duration);
        }
    }

    @JavascriptInterface
    @Override
    public void onAdLinearChange(boolean isLinear) {
        VASTLog.d("VPAID Interface: onAdLinearChange");

        for (final VpaidAdStateChangeListener listener : adStateChangeListeners) {
            // The linear flag is pushed by the creative on change; a separately requested answer
            // arrives through onGetAdLinearResult to a different set.
            listener.onAdLinearChange(isLinear);
        }
    }

    @JavascriptInterface
    @Override
    public void onAdError(String message) {
        // The message is appended directly after the label, so the log line has no separator
        // before it.
        VASTLog.d("VPAID Interface: onAdError" + message);
        // Errors have their own set, separate from the lifecycle set, so a listener can watch
        // errors without handling state changes. VpaidEventTrackerWrapper turns each message into
        // one tracker error call.
        for (final VpaidErrorListener listener : errorListeners) {
            listener.onAdError(message);
        }
    }

    @JavascriptInterface
    @Override
    public void onAdUserAcceptInvitation(long currentSec, long duration) {
        VASTLog.d("VPAID Interface: onAdUserAcceptInvitation");
        for (final VpaidAcceptInvitationListener listener : acceptInvitationListeners) {
            listener.onAdUserAcceptInvitation(currentSec, duration);
        }
    }

    @JavascriptInterface
    @Override
    public void onAdUserMinimize(long currentSec, long duration) {
        VASTLog.d("VPAID Interface: onAdUserMinimize");
        for (final VpaidUserMinimizeListener listener : userMinimizeListeners) {
            listener.onAdUserMinimize(currentSec, duration);
        }
    }

    @JavascriptInterface
    @Override
    public void onAdSkippableStateChange(boolean isSkippable) {
        VASTLog.d("VPAID Interface: onAdSkippableStateChange");
        for (final VpaidSkippableStateChangeListener listener : skippableStateChangeListeners) {
            // The skippable flag pushed here is separate from the answer to a skippable query,
            // which arrives through onGetAdSkippableStateResult to callbackResultListeners.
            listener.onAdSkippableStateChange(isSkippable);
        }
    }

    @JavascriptInterface
    @Override
    public void onAdDurationChange(long duration) {
        VASTLog.d("VPAID Interface: onAdDurationChange");
        for (final VpaidDurationChangeListener listener : durationChangeListeners) {
            // Only the new total is passed, unlike the playback callbacks, which carry the
            // position and duration together.
            listener.onAdDurationChange(duration);
        }
    }

    @JavascriptInterface
    @Override
    public void onAdRemainingTimeChange(long remainingTime) {
        VASTLog.d("VPAID Interface: onAdRemainingTimeChange");
        for (final VpaidRemainingTimeChangeListener listener : remainingTimeChangeListeners) {
            listener.onAdRemainingTimeChange(remainingTime);
        }
    }

    @JavascriptInterface
    @Override
    public void onAdSizeChange(int currentWidth, int currentHeight) {
        VASTLog.d("VPAID Interface: onAdSizeChange");
        for (final VpaidAdSizeChangeListener listener : adSizeChangeListeners) {
            // Width and height are passed on as the page gave them; nothing resizes the WebView
            // here.
            listener.onAdSizeChange(currentWidth, currentHeight);
        }
    }

    @JavascriptInterface
    @Override
    public void onAdPaused(long currentSec, long duration) {
        VASTLog.d("VPAID Interface: onAdPaused");
        for (final VpaidPauseListener listener : pauseListeners) {
            // Pause and playing use separate sets, so a listener that needs both must be added
            // with both addPauseListener and addPlayingListener.
            listener.onAdPaused(currentSec, duration);
        }
    }

    @JavascriptInterface
    @Override
    public void onAdPlaying(long currentSec, long duration) {
        VASTLog.d("VPAID Interface: onAdPlaying");
        for (final VpaidPlayingListener listener : playingListeners) {
            listener.onAdPlaying(currentSec, duration);
        }
    }

    @JavascriptInterface
    @Override
    public void onAdImpression(long currentSec, long duration) {
        VASTLog.d("VPAID Interface: onAdImpression");
        for (final VpaidImpressionListener listener : impressionListeners) {
            listener.onAdImpression(currentSec, duration);
        }
    }

    @JavascriptInterface
    @Override
    public void onAdInteraction(String id) {
        VASTLog.d("VPAID Interface: onAdInteraction(id: " + id + ")");
        for (final VpaidInteractionListener listener : interactionListeners) {
            // The id string is passed through untouched, including when it is null.
            listener.onAdInteraction(id);
        }
    }

    @JavascriptInterface
    @Override
    public void onAdVolumeChange(float volume, long currentSec, long duration) {
        VASTLog.d("VPAID Interface: onAdVolumeChanged");
        for (final VpaidVolumeChangeListener listener : volumeChangeListeners) {
            // The raw level is forwarded, and each listener decides what counts as muted;
            // VpaidEventTrackerWrapper, for example, treats 0 and below as mute.
            listener.onAdVolumeChange(volume, currentSec, duration);
        }
    }

    @JavascriptInterface
    @Override
    public void onAdExpandedChange(boolean expanded) {
        VASTLog.d("VPAID Interface: onAdExpandedChange");
        for (final VpaidExpandChangeListener listener : expandChangeListeners) {
            listener.onAdExpandedChange(expanded);
        }
    }

    @JavascriptInterface
    @Override
    public void onAdClickThrough(final String url,
                                 final String id,
                                 final boolean willDriveBrowser,
                                 final long currentSec,
                                 final long duration) {
        // The third argument is named willDriveBrowser here but labelled playerHandles in the log,
        // the same name VpaidEventTrackerWrapper gives that boolean.
        VASTLog.d("VPAID Interface: onAdClickThrough(url: " + url + ", id:" + id + ", playerHandles: " + willDriveBrowser);
        for (final VpaidClickListener listener : clickListeners) {
            listener.onAdClickThrough(url, id, willDriveBrowser, currentSec, duration);
        }
    }

    @JavascriptInterface
    @Override
    public void onAdVideoStart(long currentSec, long duration) {
        VASTLog.d("VPAID Interface: onAdVideoStart");
        for (final VpaidVideoPlaybackListener listener : videoPlaybackListeners) {
            // All five progress callbacks share videoPlaybackListeners, so a single registration
            // receives start, both quartiles, midpoint and completion.
            listener.onAdVideoStart(currentSec, duration);
        }
    }

    @JavascriptInterface
    @Override
    public void onAdVideoFirstQuartile(long currentSec, long duration) {
        VASTLog.d("VPAID Interface: onAdVideoFirstQuartile");
        for (final VpaidVideoPlaybackListener listener : videoPlaybackListeners) {
            listener.onAdVideoFirstQuartile(currentSec, duration);
        }
    }

    @JavascriptInterface
    @Override
    public void onAdVideoMidpoint(long currentSec, long duration) {
        VASTLog.d("VPAID Interface: onAdVideoMidpoint");
        for (final VpaidVideoPlaybackListener listener : videoPlaybackListeners) {
            listener.onAdVideoMidpoint(currentSec, duration);
        }
    }

    @JavascriptInterface
    @Override
    public void onAdVideoThirdQuartile(long currentSec, long duration) {
        VASTLog.d("VPAID Interface: onAdVideoThirdQuartile");
        for (final VpaidVideoPlaybackListener listener : videoPlaybackListeners) {
            listener.onAdVideoThirdQuartile(currentSec, duration);
        }
    }

    @JavascriptInterface
    @Override
    public void onAdVideoComplete(long currentSec, long duration) {
        VASTLog.d("VPAID Interface: onAdVideoComplete");
        for (final VpaidVideoPlaybackListener listener : videoPlaybackListeners) {
            // Completion is passed on like the quartiles; nothing here stops the five progress
            // callbacks from arriving more than once or out of order.
            listener.onAdVideoComplete(currentSec, duration);
        }
    }

    @JavascriptInterface
    public void onAdLog(String message) {
        // Only logs; there is no listener set for page log messages, so this text goes nowhere
        // else.
        VASTLog.d("VPAID Interface: onAdLog " + message);
    }
    // endregion

    //region implements VpaidHandshakeResultListener
    @JavascriptInterface
    @Override
    public void onHandshakeVersionResult(String version) {
        VASTLog.d("VPAID Interface: handshakeVersion(" + version + ")");
        for (final VpaidHandshakeResultListener listener : handshakeResultListeners) {
            // The version string is forwarded as received, without parsing or comparison.
            listener.onHandshakeVersionResult(version);
        }
    }
    // endregion

    //region implements VpaidCallbackResultListener

    @JavascriptInterface
    @Override
    public void onGetAdExpandedResult(boolean isExpanded) {
        VASTLog.d("VPAID Interface: onGetAdExpandedResult: " + isExpanded);
        for (final VpaidCallbackResultListener listener : callbackResultListeners) {
            // All six query-result methods share callbackResultListeners. Every registered
            // listener gets each answer and has to pick the ones it requested.
            listener.onGetAdExpandedResult(isExpanded);
        }
    }

    @JavascriptInterface
    @Override
    public void onGetAdSkippableStateResult(boolean isSkippable) {
        VASTLog.d("VPAID Interface: onGetAdSkippableStateResult: " + isSkippable);
        for (final VpaidCallbackResultListener listener : callbackResultListeners) {
            listener.onGetAdSkippableStateResult(isSkippable);
        }
    }

    @JavascriptInterface
    @Override
    public void onGetAdDurationResult(long value) {
        VASTLog.d("VPAID Interface: onGetAdDurationResult: " + value);
        for (final VpaidCallbackResultListener listener : callbackResultListeners) {
            listener.onGetAdDurationResult(value);
        }
    }

    @JavascriptInterface
    @Override
    public void onGetAdRemainingTimeResult(long value) {
        VASTLog.d("VPAID Interface: onGetAdRemainingTimeResult: " + value);
        for (final VpaidCallbackResultListener listener : callbackResultListeners) {
            listener.onGetAdRemainingTimeResult(value);
        }
    }

    @JavascriptInterface
    @Override
    public void onGetAdVolumeResult(float volume) {
        // Unlike the other query results, the volume and linear answers are dispatched without a
        // log line.
        for (final VpaidCallbackResultListener listener : callbackResultListeners) {
            listener.onGetAdVolumeResult(volume);
        }
    }

    @JavascriptInterface
    @Override
    public void onGetAdLinearResult(boolean isLinear) {
        for (final VpaidCallbackResultListener listener : callbackResultListeners) {
            listener.onGetAdLinearResult(isLinear);
        }
    }

    // endregion
}
