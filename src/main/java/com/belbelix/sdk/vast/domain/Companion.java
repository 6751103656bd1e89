/*
 * Models one VAST companion ad: its size attributes, a shared resource holder, alt text,
 * click-through URL, click-tracking URLs and tracking events. Builder reads these from a Companion
 * XML element, handing nested elements to their own builders, and build produces a Companion only
 * when width, height and a resource are valid, otherwise null. toBuilder copies a built Companion
 * back into a Builder so it can be rebuilt, and Picker selects one companion from several.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Companion {
    final String id;
    final int width;
    final int height;
    /**
     * Optional attributes stay null when absent, unlike width and height, which build requires.
     */
    final Integer assetWidth;
    final Integer assetHeight;
    final Integer expandedWidth;
    final Integer expandedHeight;
    final String apiFramework;
    final String adSlotId;
    /**
     * Non-null for every Companion produced by Builder.build, which getResourceUrl and
     * CompanionAdPicker rely on.
     */
    final CompanionResource resources;
    final String altText;
    final String clickThrough;
    final List<TrackingUrl> clickTrackings;
    final List<TrackingItem> trackingEvents;

    Companion(String id, int width, int height,
              Integer assetWidth, Integer assetHeight,
              Integer expandedWidth, Integer expandedHeight, String apiFramework,
              String adSlotId, CompanionResource resources, String altText,
              String clickThrough,
              List<TrackingUrl> clickTrackings,
              List<TrackingItem> trackingEvents) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.assetWidth = assetWidth;
        this.assetHeight = assetHeight;
        this.expandedWidth = expandedWidth;
        this.expandedHeight = expandedHeight;
        this.apiFramework = apiFramework;
        this.adSlotId = adSlotId;
        this.resources = resources;
        this.altText = altText;
        this.clickThrough = clickThrough;
        this.clickTrackings = clickTrackings;
        this.trackingEvents = trackingEvents;
    }

    Builder toBuilder() {
        return new Builder(this);
    }

    String getResourceUrl() {
        return resources.resource;
    }

    static class Builder {
        private final String id;
        private final Integer width;
        private final Integer height;
        private final Integer assetWidth;
        private final Integer assetHeight;
        private final Integer expandedWidth;
        private final Integer expandedHeight;
        private final String apiFramework;
        private final String adSlotId;
        private CompanionResource.HtmlResourceBuilder resources;
        private String altText;
        private String clickThrough;
        private ClickTrackingList.ClickTrackingListBuilder clickTrackings;
        private TrackingEvents.TrackingEventsBuilder trackingEvents;

        /**
         * Attributes are read first because they are available only while the parser is on the
         * start tag.
         */
        Builder(XmlPullParser parser) throws IOException, XmlPullParserException {
            parser.require(XmlPullParser.START_TAG, null, "Companion");

            id = parser.getAttributeValue(null, "id");
            width = XmlHelper.readIntAttribute(parser, "width");
            height = XmlHelper.readIntAttribute(parser, "height");

            assetWidth = XmlHelper.readIntAttribute(parser, "assetWidth");
            assetHeight = XmlHelper.readIntAttribute(parser, "assetHeight");
            expandedWidth = XmlHelper.readIntAttribute(parser, "expandedWidth");
            expandedHeight = XmlHelper.readIntAttribute(parser, "expandedHeight");

            apiFramework = parser.getAttributeValue(null, "apiFramework");
            adSlotId = parser.getAttributeValue(null, "adSlotID");

            // Loops over direct children until this element's end tag; each branch must consume
            // its child through that child's end tag, or the loop would stop early on a nested end
            // tag.
            while (parser.next() != XmlPullParser.END_TAG) {

                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }

                String name = parser.getName();

                // StaticResource, IFrameResource and HTMLResource all feed one HtmlResourceBuilder
                // created on the first of them; IFrameResource text is stored as adTitle and
                // HTMLResource text as clickThrough, the fields CompanionAdPicker checks.
                if ("StaticResource".equalsIgnoreCase(name)) {
                    if (resources == null) {
                        resources = new CompanionResource.HtmlResourceBuilder();
                    }
                    resources.withStaticResource(new StaticResource.StaticResourceBuilder(parser));
                } else if ("IFrameResource".equalsIgnoreCase(name)) {
                    if (resources == null) {
                        resources = new CompanionResource.HtmlResourceBuilder();
                    }
                    resources.withAdTitle(XmlHelper.readTagText(parser, name));
                } else if ("HTMLResource".equalsIgnoreCase(name)) {
                    if (resources == null) {
                        resources = new CompanionResource.HtmlResourceBuilder();
                    }
                    resources.withClickThrough(XmlHelper.readTagText(parser, name));
                } else if ("AltText".equalsIgnoreCase(name)) {
                    // AltText and CompanionClickThrough keep the last value seen if repeated.
                    altText = XmlHelper.readTagText(parser, name);
                } else if ("CompanionClickThrough".equalsIgnoreCase(name)) {
                    clickThrough = XmlHelper.readTagText(parser, name);
                } else if ("CompanionClickTracking".equalsIgnoreCase(name)) {
                    // Entries accumulate across repeated CompanionClickTracking elements into one
                    // list builder.
                    if (clickTrackings == null) {
                        clickTrackings = new ClickTrackingList.ClickTrackingListBuilder(Collections.<TrackingUrl>emptyList());
                    }
                    clickTrackings.addClickTracking(new TrackingUrl.Builder(parser, name));
                } else if ("TrackingEvents".equalsIgnoreCase(name)) {
                    // A second TrackingEvents element replaces the first.
                    trackingEvents = new TrackingEvents.TrackingEventsBuilder(parser);
                } else {
                    // Unknown children are skipped whole so the loop stays at this element's
                    // depth.
                    XmlHelper.skipElement(parser);
                }
            }
        }

        /**
         * Copies a built Companion; companion.resources is non-null there, and the two lists are
         * handed to new list builders.
         */
        Builder(Companion companion) {
            id = companion.id;
            width = companion.width;
            height = companion.height;
            assetWidth = companion.assetWidth;
            assetHeight = companion.assetHeight;
            expandedWidth = companion.expandedWidth;
            expandedHeight = companion.expandedHeight;
            apiFramework = companion.apiFramework;
            adSlotId = companion.adSlotId;
            resources = companion.resources.toBuilder();
            altText = companion.altText;
            clickThrough = companion.clickThrough;
            clickTrackings = new ClickTrackingList.ClickTrackingListBuilder(companion.clickTrackings);
            trackingEvents = new TrackingEvents.TrackingEventsBuilder(companion.trackingEvents);
        }

        Companion build() {
            // Zero, negative or missing width rejects the whole companion, as does the same for
            // height; width 300 and height 250 pass both checks.
            if (width == null || width <= 0) {
                return null;
            }
            if (height == null || height <= 0) {
                return null;
            }

            // A companion with no resource element, or whose resource builder yields null, is
            // rejected.
            CompanionResource res = resources == null ? null : resources.build();
            if (res == null) {
                return null;
            }

            // Absent click trackings and tracking events become empty builders so the final call
            // can use them unconditionally; these assignments stay on this Builder.
            if (clickTrackings == null) {
                clickTrackings = new ClickTrackingList.ClickTrackingListBuilder(Collections.<TrackingUrl>emptyList());
            }

            if (trackingEvents == null) {
                trackingEvents = new TrackingEvents.TrackingEventsBuilder();
            }

            return new Companion(id, width, height,
                    assetWidth, assetHeight, expandedWidth, expandedHeight, apiFramework,
                    adSlotId, res, altText, clickThrough,
                    clickTrackings.build(), trackingEvents.buildTrackings());
        }
    }

    /**
     * Chooses one companion from the parsed set; CompanionAdPicker chooses by screen area.
     */
    public interface Picker {
        Companion pick(Collection<Companion> companions);
    }
}
