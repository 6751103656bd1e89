/*
 * Holds the click data of a linear creative: one click-through plus unmodifiable lists of click
 * trackings and custom clicks. The builder fills these from a VideoClicks element, from an
 * existing instance via toBuilder, or through the add methods. merge appends only another
 * instance's click trackings. build replaces any missing list builder with an empty one, so it
 * never hands null lists to the constructor.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class VideoClicks {
    final ClickThrough clickThrough;
    final List<TrackingUrl> clickTrackings;
    final List<CustomClick> customClicks;

    private VideoClicks(final ClickThrough clickThrough,
                        final List<TrackingUrl> clickTrackings,
                        final List<CustomClick> customClicks) {
        this.clickThrough = clickThrough;
        // Both lists must be non-null, because wrapping null in an unmodifiable list throws.
        this.clickTrackings = Collections.unmodifiableList(clickTrackings);
        this.customClicks = Collections.unmodifiableList(customClicks);
    }

    VideoClicksBuilder toBuilder() {
        return new VideoClicksBuilder(this);
    }

    static class VideoClicksBuilder {
        private ClickThrough.Builder clickThrough;
        private ClickTrackingList.ClickTrackingListBuilder clickTrackings;
        private CustomClickList.CustomClickListBuilder customClicks;

        VideoClicksBuilder() {
        }

        VideoClicksBuilder(final XmlPullParser parser) throws IOException, XmlPullParserException {
            // Throws unless the parser is on a VideoClicks start tag.
            parser.require(XmlPullParser.START_TAG, null, "VideoClicks");

            // Each child builder or skipElement must leave the parser on that child's end tag, so
            // the loop stops only at VideoClicks' end tag.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                final String name = parser.getName();
                if ("ClickThrough".equalsIgnoreCase(name)) {
                    // A second ClickThrough replaces the first.
                    clickThrough = new ClickThrough.Builder(parser);
                } else if ("ClickTracking".equalsIgnoreCase(name)) {
                    // The element name is passed on, so the same TrackingUrl builder can read
                    // other tracking tags.
                    addClickTracking(new TrackingUrl.Builder(parser, "ClickTracking"));
                } else if ("CustomClick".equalsIgnoreCase(name)) {
                    addCustomClick(new CustomClick.Builder(parser));
                } else {
                    XmlHelper.skipElement(parser);
                }
            }
        }

        VideoClicksBuilder(final VideoClicks videoClicks) {
            // The click-through is optional, but both lists always exist on a built instance, so
            // they are copied as they are.
            clickThrough = videoClicks.clickThrough == null ? null : videoClicks.clickThrough.toBuilder();
            clickTrackings = new ClickTrackingList.ClickTrackingListBuilder(videoClicks.clickTrackings);
            customClicks = new CustomClickList.CustomClickListBuilder(videoClicks.customClicks);
        }

        /**
         * Only the click trackings of the other instance are added, after the existing ones. Its
         * click-through and custom clicks are ignored.
         */
        VideoClicksBuilder merge(final VideoClicks tmp) {
            if (!tmp.clickTrackings.isEmpty()) {
                for (final TrackingUrl trackingUrl : tmp.clickTrackings) {
                    addClickTracking(trackingUrl.toBuilder());
                }
            }
            return this;
        }

        VideoClicksBuilder addClickTracking(final TrackingUrl.Builder builder) {
            if (clickTrackings == null) {
                // Created lazily, so a builder that never saw a ClickTracking still works.
                clickTrackings = new ClickTrackingList.ClickTrackingListBuilder(Collections.emptyList());
            }
            clickTrackings.add(builder);
            return this;
        }

        VideoClicksBuilder addCustomClick(final CustomClick.Builder builder) {
            if (customClicks == null) {
                customClicks = new CustomClickList.CustomClickListBuilder(Collections.emptyList());
            }
            customClicks.add(builder);
            return this;
        }

        VideoClicks build() {
            // Makes sure both list builders exist before build is called on them, so a builder
            // that saw no clicks yields empty lists.
            if (clickTrackings == null) {
                clickTrackings = new ClickTrackingList.ClickTrackingListBuilder(Collections.emptyList());
            }
            if (customClicks == null) {
                customClicks = new CustomClickList.CustomClickListBuilder(Collections.emptyList());
            }
            return new VideoClicks(clickThrough == null ? null : (ClickThrough) clickThrough.build(),
                    clickTrackings.build(), customClicks.build());
        }
    }
}
