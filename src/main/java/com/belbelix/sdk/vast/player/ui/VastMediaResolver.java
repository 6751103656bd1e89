/*
 * Turns a VAST model's media into one Uri, delivered on the main thread: the remote stream
 * address, a cached local file, or null when there is no media or caching failed. While the media
 * is still caching, the resolver subscribes to download events and starts the download. On the
 * loaded or error event it rebuilds the model with the new cache status and resolves again. The
 * listener is read when the posted result runs, so a listener set after that point misses the Uri.
 */
package com.belbelix.sdk.vast.player.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belbelix.sdk.vast.EventManager;
import com.belbelix.sdk.vast.VastMediaDownloader;
import com.belbelix.sdk.vast.VastMediaLoadingEventSubscriber;
import com.belbelix.sdk.vast.domain.CacheStatus;
import com.belbelix.sdk.vast.domain.VastMediaModel;
import com.belbelix.sdk.vast.domain.VastModel;

import java.io.File;

class VastMediaResolver implements VastMediaLoadingEventSubscriber.Listener {
    /**
     * Shared by all instances, so results reach the listener on the main thread whichever thread
     * calls resolveMedia or the event callbacks.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    /**
     * Not final: onLoaded and onError replace it with a rebuilt copy, so getModel returns the
     * updated cache status.
     */
    private VastModel model;

    interface UriReadyCallback {
        void onUriReady(Uri uri);
    }

    private UriReadyCallback listener;

    VastMediaResolver(Context context, VastModel model) {
        this.context = context;
        this.model = model;
    }

    void setListener(UriReadyCallback listener) {
        this.listener = listener;
    }

    VastModel getModel() {
        return model;
    }

    void resolveMedia() {
        if (model != null && model.mediaModel != null) {
            final VastMediaModel mediaModel = model.mediaModel;

            switch (mediaModel.cacheStatus.status) {
                case STREAMING:
                    // Streaming plays straight from the remote media URL, with no local file
                    // involved.
                    postUri(Uri.parse(mediaModel.mediaUrl));
                    break;

                case LOADED:
                    // A loaded entry with an empty cache path yields null, not a file Uri for an
                    // empty path.
                    postUri(TextUtils.isEmpty(mediaModel.cacheStatus.url) ? null : Uri.fromFile(new File(mediaModel.cacheStatus.url)));
                    break;

                case IS_LOADING:
                    // Starts the download and waits for its cache events. onLoaded/onError rebuild
                    // the model and call resolveMedia again, which then takes the LOADED or ERROR
                    // branch.
                    mediaSubscriber = new VastMediaLoadingEventSubscriber(mediaModel.mediaUrl);
                    mediaSubscriber.setListener(this);
                    EventManager.getInstance().subscribe(mediaSubscriber, VastMediaLoadingEventSubscriber.getEventActions());
                    VastMediaDownloader.download(context, mediaModel.mediaUrl);
                    break;

                case ERROR:
                    postUri((Uri) null);
                    break;
            }
        } else {
            // With no model or no media model, the listener still gets one answer: null.
            postUri((Uri) null);
        }
    }

    private void postUri(final Uri uri) {
        // Posting, rather than calling directly, also defers the callback until after resolveMedia
        // returns, even when called on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUriReady(uri);
                }
            }
        });
    }

    /**
     * Kept so the same subscriber can be unsubscribed when its load or error event arrives.
     */
    private VastMediaLoadingEventSubscriber mediaSubscriber;

    @Override
    public void onLoaded(final String mediaUrl, final String url) {
        // Unsubscribing first means later events for this URL no longer reach this resolver.
        EventManager.getInstance().unsubscribe(mediaSubscriber);
        mediaSubscriber = null;
        // The setter receives the media model builder and changes only its cache status, to LOADED
        // with the cached path. A null model stays null, and resolveMedia then posts null.
        model = model != null ? model.newBuilder().setVastMediaModel(new VastModel.Setter() {
            @Override
            public Object set(Object mediaModelBuilder) {
                return ((VastMediaModel.Builder) mediaModelBuilder).setCacheStatus(new CacheStatus(CacheStatus.Status.LOADED, url));
            }
        }).build() : null;
        resolveMedia();
    }

    @Override
    public void onError(final String mediaUrl, final String error) {
        EventManager.getInstance().unsubscribe(mediaSubscriber);
        mediaSubscriber = null;
        // Same rebuild as onLoaded, but with ERROR and no path, so the next resolveMedia takes the
        // ERROR branch and posts null.
        model = model != null ? model.newBuilder().setVastMediaModel(new VastModel.Setter() {
            @Override
            public Object set(Object mediaModelBuilder) {
                return ((VastMediaModel.Builder) mediaModelBuilder).setCacheStatus(new CacheStatus(CacheStatus.Status.ERROR));
            }
        }).build() : null;
        resolveMedia();
    }
}
