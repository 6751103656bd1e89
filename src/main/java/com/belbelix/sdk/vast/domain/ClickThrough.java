/*
 * Represents a ClickThrough element as VastResource content and id; its builder passes parsing to
 * ResourceBuilder with the tag name "ClickThrough" and supplies create, so the shared builder
 * logic yields a ClickThrough.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * VAST ClickThrough element
 */
class ClickThrough extends VastResource {
    private ClickThrough(final String content, final  String id) {
        super(content, id);
    }

    Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Distinct builder for ClickThrough creative
     */
    static class Builder extends VastResource.ResourceBuilder {
        Builder(final XmlPullParser xpp) throws IOException, XmlPullParserException {
            super(xpp, "ClickThrough");
        }

        /**
         * Copy constructor behind toBuilder, rebuilding from an existing instance.
         */
        Builder(final ClickThrough resource) {
            super(resource);
        }

        @Override
        protected ClickThrough create(final String content, final String id) {
            return new ClickThrough(content, id);
        }
    }
}
