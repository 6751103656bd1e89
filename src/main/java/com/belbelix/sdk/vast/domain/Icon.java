/*
 * Models a VAST icon: its size, optional offset and duration, one resource holder, optional click
 * data and a list of view-tracking URLs. Builder reads an Icon XML element, delegating nested
 * resource and click elements to their builders, and build returns an Icon only when width, height
 * and a resource are valid, otherwise null. toBuilder copies a built Icon back into a Builder, and
 * Picker chooses one icon from several.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Icon {
    final int width;
    final int height;
    final Integer offset;
    final Integer duration;
    final CompanionResource staticResource;
    final IconClicks clicks;
    /**
     * Read-only view over the list build passes in; build never passes null, which
     * unmodifiableList would reject.
     */
    final List<String> viewTrackings;

    Icon(int width, int height, Integer offset, Integer duration, CompanionResource staticResource,
         IconClicks clicks, List<String> viewTrackings) {
        this.width = width;
        this.height = height;
        this.offset = offset;
        this.duration = duration;
        this.staticResource = staticResource;
        this.clicks = clicks;
        this.viewTrackings = Collections.unmodifiableList(viewTrackings);
    }

    Builder toBuilder() {
        return new Builder(this);
    }

    String getResourceUrl() {
        return staticResource.resource;
    }

    static class Builder {
        private final Integer width;
        private final Integer height;
        private final Integer offset;
        private final Integer duration;
        private CompanionResource.HtmlResourceBuilder staticResource;
        private IconClicks.Builder clicks;
        private List<String> viewTrackings;

        Builder(XmlPullParser parser) throws IOException, XmlPullParserException {
            parser.require(XmlPullParser.START_TAG, null, "Icon");

            width = XmlHelper.readIntAttribute(parser, "width");
            height = XmlHelper.readIntAttribute(parser, "height");

            // Offset and duration go through the offset reader and stay null when absent.
            offset = XmlHelper.readOffsetAttribute(parser, "offset");
            duration = XmlHelper.readOffsetAttribute(parser, "duration");

            // Each branch must consume its child element through that child's end tag so the loop
            // ends on the Icon end tag.
            while (parser.next() != XmlPullParser.END_TAG) {

                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }

                String name = parser.getName();

                // The three resource kinds share one HtmlResourceBuilder created on first use;
                // IFrameResource text becomes adTitle and HTMLResource text becomes clickThrough.
                if ("StaticResource".equalsIgnoreCase(name)) {
                    if (staticResource == null) {
                        staticResource = new CompanionResource.HtmlResourceBuilder();
                    }
                    staticResource.withStaticResource(new StaticResource.StaticResourceBuilder(parser));
                } else if ("IFrameResource".equalsIgnoreCase(name)) {
                    if (staticResource == null) {
                        staticResource = new CompanionResource.HtmlResourceBuilder();
                    }
                    staticResource.withAdTitle(XmlHelper.readTagText(parser, name));
                } else if ("HTMLResource".equalsIgnoreCase(name)) {
                    if (staticResource == null) {
                        staticResource = new CompanionResource.HtmlResourceBuilder();
                    }
                    staticResource.withClickThrough(XmlHelper.readTagText(parser, name));
                } else if ("IconClicks".equalsIgnoreCase(name)) {
                    // A repeated IconClicks replaces the earlier one.
                    clicks = new IconClicks.Builder(parser);
                } else if ("IconViewTracking".equalsIgnoreCase(name)) {
                    // View-tracking URLs accumulate in document order; the list is created with
                    // the first one.
                    if (viewTrackings == null) {
                        viewTrackings = new ArrayList<>();
                    }
                    viewTrackings.add(XmlHelper.readTagText(parser, name));
                } else {
                    XmlHelper.skipElement(parser);
                }
            }
        }

        /**
         * Reached only through toBuilder; the tracking list is copied into a mutable ArrayList
         * because the Icon holds a read-only view, and absent clicks stay null.
         */
        private Builder(Icon icon) {
            width = icon.width;
            height = icon.height;
            offset = icon.offset;
            duration = icon.duration;
            staticResource = icon.staticResource.toBuilder();
            clicks = icon.clicks == null ? null : icon.clicks.toBuilder();
            viewTrackings = new ArrayList<>(icon.viewTrackings);
        }

        Icon build() {
            // Zero, negative or missing width or height reject the icon; a 0x60 icon yields null.
            if (width == null || width <= 0) {
                return null;
            }

            if (height == null || height <= 0) {
                return null;
            }

            // Defaulted before the resource check so the Icon constructor always gets a non-null
            // list.
            if (viewTrackings == null) {
                viewTrackings = Collections.emptyList();
            }

            // Without a resource element, or if its builder yields null, the icon is dropped.
            CompanionResource res = staticResource == null ? null : staticResource.build();
            if (res == null) {
                return null;
            }

            return new Icon(width, height, offset, duration,
                    res, clicks == null ? null : clicks.build(),
                    viewTrackings);
        }
    }

    public interface Picker {
        Icon pick(Collection<Icon> companions);
    }
}
