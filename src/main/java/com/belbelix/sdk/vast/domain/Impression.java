/*
 * Models an impression URL resource, built from an Impression XML element or copied through
 * toBuilder, with its content and id kept by VastResource.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class Impression extends VastResource {

    private Impression(String content, String id) {
        super(content, id);
    }

    ImpressionBuilder toBuilder() {
        return new ImpressionBuilder(this);
    }

    static class ImpressionBuilder extends VastResource.ResourceBuilder {

        public ImpressionBuilder(XmlPullParser parser) throws IOException, XmlPullParserException {
            super(parser, "Impression");
        }

        private ImpressionBuilder(Impression impression) {
            super(impression);
        }

        /**
         * Delegates to newImpression so a subclass can supply its own Impression, while build()
         * still returns null when content is null.
         */
        @Override
        protected Impression create(String content, String id) {
            return newImpression(content, id);
        }

        protected Impression newImpression(String content, String id) {
            return new Impression(content, id);
        }

    }
}
