/*
 * Holds an IconClicks element: the IconClickThrough URL text and a list of IconClickTracking URLs.
 * The parsing builder keeps the last IconClickThrough seen, appends each IconClickTracking through
 * addClickTracking, and skips other children. build refuses to produce an IconClicks without a
 * click-through and otherwise builds the tracking list, empty if none were found.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * VAST IconClicks element
 */
class IconClicks {

    final String clickThrough;
    final List<TrackingUrl> clickTrackings;

    IconClicks(final String clickThrough,
                      final List<TrackingUrl> clickTrackings) {
        this.clickThrough = clickThrough;
        this.clickTrackings = Collections.unmodifiableList(clickTrackings);
    }

    Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Distinct builder for IconClicks element
     */
    static class Builder {
        private String clickThrough;
        private ClickTrackingList.Builder clickTrackings;

        Builder() {
        }

        Builder(final XmlPullParser xpp) throws IOException, XmlPullParserException {
            xpp.require(XmlPullParser.START_TAG, null, "IconClicks");
            while (xpp.next() != XmlPullParser.END_TAG) {
                if (xpp.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                final String tag = xpp.getName();
                if ("IconClickThrough".equalsIgnoreCase(tag)) {
                    // readTagText leaves the parser on this child's end tag, so the loop's next
                    // call moves past it.
                    clickThrough = XmlHelper.readTagText(xpp, tag);
                } else if ("IconClickTracking".equalsIgnoreCase(tag)) {
                    addClickTracking(new TrackingUrl.Builder(xpp, tag));
                } else {
                    XmlHelper.skipElement(xpp);
                }
            }
        }

        Builder(final IconClicks iconClicks) {
            this.clickThrough = iconClicks.clickThrough;
            this.clickTrackings = new ClickTrackingList.Builder(iconClicks.clickTrackings);
        }

        /**
         * Starts an empty list builder on the first call and returns this so calls chain.
         */
        Builder addClickTracking(TrackingUrl.Builder builder) {
            if (clickTrackings == null) {
                clickTrackings = new ClickTrackingList.Builder(Collections.<TrackingUrl>emptyList());
            }
            clickTrackings.addTracking(builder);
            return this;
        }

        IconClicks build() {
            // clickThrough is mandatory
            if (clickThrough == null) {
                return null;
            }
            // Without any IconClickTracking child the builder is still null here; an empty one is
            // supplied so the build can go ahead.
            if (clickTrackings == null) {
                clickTrackings = new ClickTrackingList.Builder(Collections.<TrackingUrl>emptyList());
            }
            return new IconClicks(clickThrough, clickTrackings.build());
        }
    }

}
