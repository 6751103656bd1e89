/*
 * Collects the Tracking children of a TrackingEvents element as item builders and turns them into
 * a list of TrackingItem. The builders come from XML, from already built items, or from single
 * addTracking calls. Builders whose build returns null are dropped.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

abstract class TrackingEvents {
    static class TrackingEventsBuilder {
        /**
         * Stays null until the first entry arrives, so every path that adds to it creates the list
         * lazily.
         */
        private List<TrackingItem.TrackingItemBuilder> trackings;

        TrackingEventsBuilder() {
        }

        TrackingEventsBuilder(final XmlPullParser parser) throws IOException, XmlPullParserException {
            parser.require(XmlPullParser.START_TAG, null, "TrackingEvents");

            // Each Tracking builder stops on its own end tag, so the loop ends at TrackingEvents'
            // end tag.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                final String trackingName = parser.getName();
                if ("Tracking".equalsIgnoreCase(trackingName)) {
                    if (trackings == null) {
                        trackings = new ArrayList<>();
                    }
                    trackings.add(new TrackingItem.TrackingItemBuilder(parser));
                } else {
                    XmlHelper.skipElement(parser);
                }
            }
        }

        /**
         * The argument must be non-null. Each item is turned back into a builder so it can be
         * rebuilt later.
         */
        TrackingEventsBuilder(final List<TrackingItem> trackings) {
            this.trackings = new ArrayList<>(trackings.size());
            for (final TrackingItem item : trackings) {
                this.trackings.add(item.toBuilder());
            }
        }

        public TrackingEventsBuilder addTracking(final TrackingItem.TrackingItemBuilder trackingItem) {
            if (trackings == null) {
                trackings = new ArrayList<>();
            }
            trackings.add(trackingItem);
            return this;
        }

        List<TrackingItem> buildTrackings() {
            // Returns the immutable shared empty list when there are no entries.
            if (trackings == null || trackings.isEmpty()) {
                return Collections.emptyList();
            }

            final List<TrackingItem> trackings = new ArrayList<>(this.trackings.size());
            for (final TrackingItem.TrackingItemBuilder builder : this.trackings) {
                // An entry with no URL or an unknown event builds to null and is left out. For
                // example, three builders with one unknown event give two items.
                final TrackingItem item = builder.build();
                if (item != null) {
                    trackings.add(item);
                }
            }
            return trackings;
        }

    }
}
