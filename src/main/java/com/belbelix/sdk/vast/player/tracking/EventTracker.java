/*
 * Turns player events into fire-and-forget HTTP tracking calls for one VAST model. Each public
 * event method asks TrackingStorage for that event id's models. Timed events pass the current
 * position and duration so storage can apply its due check, while the rest use the untimed query.
 * The selection goes to a TrackingTask that resolves the URL macros right away and is then
 * submitted to the executor, so network work happens off the calling thread. Builder returns null
 * instead of an instance when the model, client, executor or media URL is missing.
 */
package com.belbelix.sdk.vast.player.tracking;

import android.text.TextUtils;

import com.belbelix.sdk.network.http.HttpClient;
import com.belbelix.sdk.vast.domain.VastModel;
import com.belbelix.sdk.vast.domain.VastTrackingModel;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventTracker {

    private final TrackingStorage storage;
    private final HttpClient httpClient;
    private final ExecutorService executor;
    /**
     * Media URL from the model, filled in as the asset URI macro of every tracking URL; build()
     * ensures it is non-empty.
     */
    private final String url;

    private EventTracker(TrackingStorage storage,
                         HttpClient httpClient,
                         ExecutorService executorService,
                         String url) {
        this.storage = storage;
        this.httpClient = httpClient;
        this.executor = executorService;
        this.url = url;
    }

    /**
     * Uses a cached thread pool, a new HttpClient and storage grouped from model.trackings; it
     * returns null, as Builder.build does, when the model has no media URL.
     */
    public static EventTracker buildDefault(VastModel model) {
        return new EventTracker.Builder()
                .setExecutorService(Executors.newCachedThreadPool())
                .setHttpClient(new HttpClient())
                .setVastModel(model)
                .setTrackerStorage(new TrackingStorage.StorageBuilder()
                        .setModels(model.trackings))
                .build();
    }

    public void impression(long contentPosition, long contentDuration) {
        // The long position is boxed to Long, which picks the offset overload, so it fills the
        // playhead macro rather than the error code.
        sendEvents(storage.getTrackingsInRange(2, contentPosition,
                contentDuration), contentPosition);
    }

    public void error(Integer errorCode) {
        // The untimed query applies no due check, and the Integer argument picks the error-code
        // overload.
        sendEvents(storage.getTrackings(1), errorCode);
    }

    public void click(long contentPosition, long contentDuration) {
        sendEvents(storage.getTrackingsInRange(3, contentPosition,
                contentDuration), contentPosition);
    }

    public void iconImpression() {
        // Events without a position send neither a playhead nor an error code.
        sendEvents(storage.getTrackings(4));
    }

    public void iconClick() {
        sendEvents(storage.getTrackings(5));
    }

    public void companionClick() {
        sendEvents(storage.getTrackings(6));
    }

    public void creativeView(long contentPosition, long contentDuration) {
        sendEvents(storage.getTrackingsInRange(7,
                contentPosition, contentDuration), contentPosition);
    }

    public void start(long contentPosition, long contentDuration) {
        sendEvents(storage.getTrackingsInRange(8,
                contentPosition, contentDuration), contentPosition);
    }

    public void firstQuartile(long contentPosition, long contentDuration) {
        sendEvents(storage.getTrackingsInRange(9,
                contentPosition, contentDuration), contentPosition);
    }

    public void midPoint(long contentPosition, long contentDuration) {
        sendEvents(storage.getTrackingsInRange(10,
                contentPosition, contentDuration), contentPosition);
    }

    public void thirdQuartile(long contentPosition, long contentDuration) {
        sendEvents(storage.getTrackingsInRange(11,
                contentPosition, contentDuration), contentPosition);
    }

    public void complete(long contentPosition, long contentDuration) {
        sendEvents(storage.getTrackingsInRange(12,
                contentPosition, contentDuration), contentPosition);
    }

    public void pause(long contentPosition, long contentDuration) {
        sendEvents(storage.getTrackingsInRange(13,
                contentPosition, contentDuration), contentPosition);
    }

    public void resume(long contentPosition, long contentDuration) {
        sendEvents(storage.getTrackingsInRange(14,
                contentPosition, contentDuration), contentPosition);
    }

    public void close(long contentPosition, long contentDuration) {
        sendEvents(storage.getTrackingsInRange(15,
                contentPosition, contentDuration), contentPosition);
    }

    public void closeLinear(long contentPosition, long contentDuration) {
        sendEvents(storage.getTrackingsInRange(16,
                contentPosition, contentDuration), contentPosition);
    }

    public void progress(long contentPosition, long contentDuration) {
        sendEvents(storage.getTrackingsInRange(17,
                contentPosition, contentDuration), contentPosition);
    }

    public void skip(long contentPosition, long contentDuration) {
        sendEvents(storage.getTrackingsInRange(18,
                contentPosition, contentDuration), contentPosition);
    }

    public void companionImpression() {
        sendEvents(storage.getTrackings(19));
    }

    public void acceptInvitation(long contentPosition, long contentDuration) {
        sendEvents(storage.getTrackingsInRange(20,
                contentPosition, contentDuration), contentPosition);
    }

    public void collapse(long contentPosition, long contentDuration) {
        sendEvents(storage.getTrackingsInRange(21,
                contentPosition, contentDuration), contentPosition);
    }

    private void sendEvents(List<VastTrackingModel> trackings) {
        sendEvents(trackings, null, null);
    }

    private void sendEvents(List<VastTrackingModel> trackings, Integer errorCode) {
        sendEvents(trackings, null, errorCode);
    }

    private void sendEvents(List<VastTrackingModel> trackings, Long offsetMillis) {
        sendEvents(trackings, offsetMillis, null);
    }

    /**
     * A null selection (no models for the id) and an empty one (all filtered out) both end here
     * without work.
     */
    private void sendEvents(List<VastTrackingModel> trackings, Long offsetMillis, Integer errorCode) {
        if (trackings == null || trackings.isEmpty()) {
            return;
        }

        // Macros are resolved now, on the caller's thread; only the HTTP requests run later on the
        // executor.
        final TrackingTask task = new TrackingTask.Builder()
                .setModels(trackings).setUrlKey(url)
                .setErrorCode(errorCode)
                .setOffset(offsetMillis)
                .build(httpClient);

        // Null when no selected model has a non-empty URL.
        if (task == null) {
            return;
        }

        executor.submit(task);
    }

    public void mute(long contentPosition, long contentDuration) {
        sendEvents(storage.getTrackingsInRange(22,
                contentPosition, contentDuration), contentPosition);
    }

    public void unmute(long contentPosition, long contentDuration) {
        sendEvents(storage.getTrackingsInRange(23,
                contentPosition, contentDuration), contentPosition);
    }

    /**
     * Collects the tracker's dependencies; build() gives null rather than throwing when a required
     * piece is missing.
     */
    public static class Builder {
        private VastModel vastModel;
        private HttpClient httpClient;
        private ExecutorService executorService;
        private TrackingStorage.StorageBuilder trackerStorage;

        public Builder setVastModel(VastModel vastModel) {
            this.vastModel = vastModel;
            return this;
        }

        public Builder setHttpClient(HttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public Builder setExecutorService(ExecutorService executorService) {
            this.executorService = executorService;
            return this;
        }

        public Builder setTrackerStorage(TrackingStorage.StorageBuilder trackerStorage) {
            this.trackerStorage = trackerStorage;
            return this;
        }

        public EventTracker build() {
            if (vastModel == null || executorService == null || httpClient == null) {
                return null;
            }
            // The media URL is required because it becomes the asset URI in every tracking URL.
            final String url = vastModel.mediaModel == null
                    ? null : vastModel.mediaModel.mediaUrl;

            if (TextUtils.isEmpty(url)) {
                return null;
            }

            // With no storage builder an empty storage is used, so every query returns null and
            // nothing is ever sent.
            return new EventTracker((trackerStorage == null
                    ? new TrackingStorage.StorageBuilder() : trackerStorage).build(),
                    httpClient, executorService, url);
        }
    }
}
