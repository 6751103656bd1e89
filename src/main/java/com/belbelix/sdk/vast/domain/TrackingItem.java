/*
 * Holds one tracking entry: its event, URL and optional offset. The builder reads these from a
 * Tracking element or copies them from a built item, and build returns null when the event or URL
 * is missing.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class TrackingItem {
    public final TrackingEvent event;
    public final String url;
    public final SkipOffset offset;

    private TrackingItem(final TrackingEvent signal, final String trackingUrl, final SkipOffset offset) {
        event = signal;
        url = trackingUrl;
        this.offset = offset;
    }

    TrackingItemBuilder toBuilder() {
        return new TrackingItemBuilder(this);
    }

    static class TrackingItemBuilder {
        private final String url;
        private final TrackingEvent event;
        private final SkipOffset.SkipOffsetBuilder offset;

        TrackingItemBuilder(final XmlPullParser parser) throws IOException, XmlPullParserException {
            parser.require(XmlPullParser.START_TAG, null, "Tracking");

            // Unknown or missing event names give null here, which later makes build return null.
            event = TrackingEvent.fromXml(parser.getAttributeValue(null, "event")); // required
            // The offset builder is always created, and it receives null when the attribute is
            // absent.
            offset = new SkipOffset.SkipOffsetBuilder(parser.getAttributeValue(null, "offset"));
            // Reading the text leaves the parser on Tracking's end tag, which the next require
            // checks.
            url = XmlHelper.readText(parser); // required

            parser.require(XmlPullParser.END_TAG, null, "Tracking");
        }

        private TrackingItemBuilder(final TrackingItem item) {
            event = item.event;
            url = item.url;
            // Copies the offset as a fresh builder, so the rebuilt item gets a new SkipOffset.
            offset = item.offset == null ? null : item.offset.newBuilder();
        }

        TrackingItem build() {
            if (url == null) {
                return null;
            }
            if (event == null) {
                return null;
            }
            return new TrackingItem(event, url, offset == null ? null : offset.build());
        }

    }
}
