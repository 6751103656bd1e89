/*
 * Turns a list of TrackingUrls back into builders, lets more builders be appended after them in
 * order, and on build makes each one, keeping only the non-null results.
 */
package com.belbelix.sdk.vast.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the click tracking URL lists of VideoClicks, Companion and IconClicks.
 */
abstract class ClickTrackingList {

    static class ClickTrackingListBuilder {

        private final List<TrackingUrl.Builder> trackings;

        ClickTrackingListBuilder(final List<TrackingUrl> trackings) {
            // Existing trackings become builders again, so the old entries and the appended ones
            // pass through the same build and filter.
            this.trackings = new ArrayList<>(trackings.size());
            for (TrackingUrl tracking : trackings) {
                this.trackings.add(tracking.toBuilder());
            }
        }

        ClickTrackingListBuilder add(final TrackingUrl.Builder tracking) {
            trackings.add(tracking);
            return this;
        }

        /**
         * addClickTracking and addTracking both append to the same list through add; only their
         * names differ.
         */
        ClickTrackingListBuilder addClickTracking(final TrackingUrl.Builder tracking) {
            return add(tracking);
        }

        ClickTrackingListBuilder addTracking(final TrackingUrl.Builder tracking) {
            return add(tracking);
        }

        /**
         * Trackings without a URL are dropped.
         */
        List<TrackingUrl> build() {
            final List<TrackingUrl> result = new ArrayList<>(trackings.size());
            for (TrackingUrl.Builder builder : trackings) {
                final TrackingUrl tracking = (TrackingUrl) builder.build();
                if (tracking != null) {
                    result.add(tracking);
                }
            }
            return result;
        }
    }

    /**
     * Adds only a constructor that hands the list to ClickTrackingListBuilder.
     */
    static class Builder extends ClickTrackingListBuilder {

        Builder(final List<TrackingUrl> trackings) {
            super(trackings);
        }
    }
}
