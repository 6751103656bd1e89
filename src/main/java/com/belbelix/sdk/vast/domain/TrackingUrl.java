/*
 * Represents a tracking URL element as VastResource content and id. Unlike ClickThrough and
 * CustomClick, its builder takes the element name from the caller, so one class serves differently
 * named tags such as IconClickTracking.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * VAST TrackingUrl element
 */
class TrackingUrl extends VastResource {

    private TrackingUrl(final String content, final  String id) {
        super(content, id);
    }

    Builder toBuilder() {
        return new Builder(this);
    }


    static class Builder extends VastResource.ResourceBuilder {

        Builder(final XmlPullParser xpp, final String element) throws IOException, XmlPullParserException {
            super(xpp, element);
        }

        Builder(final TrackingUrl resource) {
            super(resource);
        }

        @Override
        protected TrackingUrl create(final String content, final String id) {
            return new TrackingUrl(content, id);
        }
    }


}
