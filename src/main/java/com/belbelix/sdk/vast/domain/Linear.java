/*
 * Models a Linear creative: tracking events, video clicks and icons on top of the base id,
 * sequence and adId. The parsing builder reads TrackingEvents, VideoClicks and Icons children and
 * skips the rest. create fills any absent part with an empty builder before building all three, so
 * even an empty Linear element produces a Linear. Creative.Builder applies the id, adId and
 * sequence from the enclosing Creative.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * VAST Creative Linear
 */
class Linear extends BaseCreative implements Creative {

    final List<TrackingItem> trackingEvents;
    final VideoClicks videoClicks;
    final List<Icon> icons;

    private Linear(String id,
                   String adId,
                   Integer sequence,
                   List<TrackingItem> trackingEvents,
                   VideoClicks videoClicks,
                   List<Icon> icons) {
        super(id, sequence, adId);
        this.trackingEvents = Collections.unmodifiableList(trackingEvents);
        this.videoClicks = videoClicks;
        this.icons = Collections.unmodifiableList(icons);
    }

    Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Distinct builder for Linear creative
     */
    static class Builder extends BaseCreative.Builder<Builder, Linear> {
        private TrackingEvents.TrackingEventsBuilder trackingEvents;
        private VideoClicks.VideoClicksBuilder videoClicks;
        private IconsContainer.Icons icons;

        public Builder(final Linear creative) {
            super(creative);
            trackingEvents = new TrackingEvents.TrackingEventsBuilder(creative.trackingEvents);
            // videoClicks is dereferenced without a null check, so the copied Linear must hold
            // VideoClicks.
            videoClicks = creative.videoClicks.toBuilder();
            icons = new IconsContainer.Icons(creative.icons);
        }

        Builder(final XmlPullParser xpp) throws IOException, XmlPullParserException {
            xpp.require(XmlPullParser.START_TAG, null, "Linear");
            // Each child start tag is consumed through its end tag by its builder or by
            // skipElement, so the first END_TAG the loop meets closes Linear itself.
            while (xpp.next() != XmlPullParser.END_TAG) {
                if (xpp.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                final String tag = xpp.getName();
                if ("TrackingEvents".equalsIgnoreCase(tag)) {
                    // A repeated child replaces the earlier builder rather than merging with it.
                    trackingEvents = new TrackingEvents.TrackingEventsBuilder(xpp);
                } else if ("VideoClicks".equalsIgnoreCase(tag)) {
                    videoClicks = new VideoClicks.VideoClicksBuilder(xpp);
                } else if ("Icons".equalsIgnoreCase(tag)) {
                    icons = new IconsContainer.Icons(xpp);
                } else {
                    XmlHelper.skipElement(xpp);
                }
            }
        }

        @Override
        protected Linear create(String id, Integer sequence, String adId) {
            // These defaults are written back into the builder fields, so a later build reuses
            // them.
            if (trackingEvents == null) {
                trackingEvents = new TrackingEvents.TrackingEventsBuilder();
            }
            if (videoClicks == null) {
                videoClicks = new VideoClicks.VideoClicksBuilder();
            }
            if (icons == null) {
                icons = new IconsContainer.Icons();
            }
            return new Linear(
                    id,
                    adId,
                    sequence,
                    trackingEvents.buildTrackings(),
                    videoClicks.build(),
                    icons.build()
            );
        }

        @Override
        Builder self() {
            return this;
        }
    }

}
