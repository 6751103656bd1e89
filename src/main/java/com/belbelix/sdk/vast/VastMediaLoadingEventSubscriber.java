/*
 * Carries media caching results between the loader and whoever waits on a given media URL, over
 * the shared EventManager. sendLoaded and sendError publish one of two action strings with the
 * request URL and either the cache URL or an error message in the extras; an instance subscribed
 * with getEventActions receives both actions and forwards to its Listener only those whose
 * request_url equals the URL it was built with.
 */
package com.belbelix.sdk.vast;

import android.content.Context;
import android.os.Bundle;

import com.belbelix.sdk.vast.util.VASTLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class VastMediaLoadingEventSubscriber implements EventSubscriber {
    /**
     * The two actions sent below; pass this list to EventManager.subscribe so onReceive sees both.
     */
    private static final List<String> ACTIONS = Collections.unmodifiableList(Arrays.asList(
            "com.belbelix.sdk.vast.action.media.load.complete",
            "com.belbelix.sdk.vast.action.media.load.error"
    ));
    /**
     * Must be non-null, since onReceive calls equals on it.
     */
    private final String requestUrl;
    /**
     * Set after construction; events arriving while it is null are dropped, not buffered.
     */
    private Listener listener;

    public VastMediaLoadingEventSubscriber(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public static List<String> getEventActions() {
        return ACTIONS;
    }

    public static void sendLoaded(Context context, String requestUrl, String cachUri) {
        Bundle extras = new Bundle();
        extras.putString("request_url", requestUrl);
        extras.putString("cache_url", cachUri);
        EventManager.getInstance().publish(context, "com.belbelix.sdk.vast.action.media.load.complete", extras);
    }

    public static void sendError(Context context, String requestUrl, String errorMessage) {
        Bundle extras = new Bundle();
        extras.putString("request_url", requestUrl);
        extras.putString("error_message", errorMessage);
        EventManager.getInstance().publish(context, "com.belbelix.sdk.vast.action.media.load.error", extras);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, String action, Bundle extras) {
        // Null action or extras are logged and ignored.
        if (action == null || extras == null) {
            VASTLog.d("VastMediaLoadingEventSubscriber received empty message");
            return;
        }

        switch (action) {
            case "com.belbelix.sdk.vast.action.media.load.complete":
                if (listener != null) {
                    final String requestUrl = extras.getString("request_url");
                    if (this.requestUrl.equals(requestUrl)) {
                        String cacheUri = extras.getString("cache_url");
                        VASTLog.d("Vast media cached. Cache Url: " + cacheUri);
                        // A completed load without a cache URL is reported as an error, so this
                        // class calls onLoaded only with a non-null resultUri.
                        if (cacheUri == null) {
                            VASTLog.d("Vast media cache url is null. Request Url: " + requestUrl);
                            listener.onError(requestUrl, "cache url is null");
                        } else {
                            listener.onLoaded(requestUrl, cacheUri);
                        }
                    }
                }
                break;
            case "com.belbelix.sdk.vast.action.media.load.error":
                if (listener != null) {
                    final String requestUrl = extras.getString("request_url");
                    // Events for other URLs are ignored, so several subscribers can wait on
                    // different media at once.
                    if (this.requestUrl.equals(requestUrl)) {
                        String errorMessage = extras.getString("error_message");
                        VASTLog.d("Vast media failed to cache. Request Url: " + requestUrl);
                        listener.onError(requestUrl, errorMessage);
                    }
                }
                break;
            default:
                VASTLog.d("VastMediaLoadingEventSubscriber Unknown action [" + action + "]");
        }
    }

    public interface Listener {
        void onLoaded(String requestUrl, String resultUri);

        void onError(String requestUrl, String errorMessage);
    }
}
