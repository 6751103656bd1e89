/*
 * Represents a CustomClick element as VastResource content and id; its builder passes parsing to
 * ResourceBuilder with the tag name "CustomClick" and supplies create, so the shared builder
 * returns a CustomClick.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * VAST CustomClick element
 */
class CustomClick extends VastResource {

    private CustomClick(final String content, final  String id) {
        super(content, id);
    }

    Builder toBuilder() {
        return new Builder(this);
    }


    static class Builder extends VastResource.ResourceBuilder {

        Builder(final XmlPullParser xpp) throws IOException, XmlPullParserException {
            super(xpp, "CustomClick");
        }

       /**
        * Copy constructor behind toBuilder.
        */
       Builder(final CustomClick resource) {
            super(resource);
        }

        @Override
        protected CustomClick create(final String content, final String id) {
            return new CustomClick(content, id);
        }
    }
}
