/*
 * Resolves a group of tracking models into concrete URLs when it is built, and fires them later as
 * plain GET requests when an executor runs it. Builder fills each model URL's macros with the
 * error code, playhead offset and asset URI, and skips models whose URL is empty. It returns null
 * when nothing remains. run() then requests each URL in order and only logs the status code or the
 * failure.
 */
package com.belbelix.sdk.vast.player.tracking;

import android.text.TextUtils;

import com.belbelix.sdk.network.http.HttpClient;
import com.belbelix.sdk.network.http.HttpMethod;
import com.belbelix.sdk.network.http.HttpRequest;
import com.belbelix.sdk.vast.domain.MacroUrl;
import com.belbelix.sdk.vast.domain.VastTrackingModel;
import com.belbelix.sdk.vast.util.VASTLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runnable responsible for executing tracking events.
 */
class TrackingTask implements Runnable {

    private final HttpClient httpClient;
    /**
     * Fully resolved URLs, fixed at build time and never empty for a built task.
     */
    final List<String> urls;

    private TrackingTask(HttpClient httpClient, List<String> urls) {
        this.httpClient = httpClient;
        this.urls = urls;
    }

    @Override
    public void run() {
        // Requests run one after another on the executor thread. An IOException for one URL is
        // logged and the loop moves on, so one failing endpoint does not stop the rest.
        for (String url : urls) {
            try {
                VASTLog.d("Trying to track event: url ["
                        .concat(String.valueOf(url)).concat("]"));

                final HttpRequest request = new HttpRequest.Builder()
                        .setHttpMethod(HttpMethod.GET)
                        .setUrl(url)
                        .build();

                VASTLog.d("Tracking event: url ["
                        .concat(String.valueOf(url))
                        .concat("], statusCode [")
                        .concat(String.valueOf(httpClient.execute(request).getStatusCode()))
                        .concat("]"));

            } catch (IOException e) {
                VASTLog.d("Failed to track event: url: ["
                        .concat(String.valueOf(url)).concat("], reason [")
                        .concat(String.valueOf(e.getMessage()))
                        .concat("]"));
            }
        }
    }

    static class Builder {
        private List<VastTrackingModel> models;
        private Integer errorCode;
        private Long offset;
        private String urlKey;

        Builder setModels(List<VastTrackingModel> models) {
            // A read-only view over the caller's list, not a copy.
            this.models = Collections.unmodifiableList(models);
            return this;
        }

        Builder setUrlKey(String urlKey) {
            this.urlKey = urlKey;
            return this;
        }

        Builder setErrorCode(Integer errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        Builder setOffset(Long offset) {
            this.offset = offset;
            return this;
        }

        TrackingTask build(HttpClient httpClient) {
            // A null result lets EventTracker skip submitting anything.
            if (models == null || models.isEmpty()) {
                return null;
            }

            final List<String> urls = new ArrayList<>();
            for (VastTrackingModel trackingModel : models) {
                final String url = trackingModel.url;
                if (TextUtils.isEmpty(url)) {
                    continue;
                }

                // Every URL gets the same values; a null error code or offset is passed to
                // MacroUrl unchanged.
                final String actualUrl = MacroUrl.forUrl(url)
                        .setErrorCode(errorCode)
                        .setPlayhead(offset)
                        .setAssetUri(urlKey)
                        .setErrorCode(errorCode)
                        .resolve();

                urls.add(actualUrl);
            }


            if (urls.isEmpty()) {
                return null;
            }

            return new TrackingTask(httpClient, urls);
        }
    }
}
