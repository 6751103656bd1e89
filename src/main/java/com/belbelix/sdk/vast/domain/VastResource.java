/*
 * Base for XML resources made of text content and an optional id attribute. ResourceBuilder reads
 * them from a tagged element or copies an instance, and subclasses supply create.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

abstract class VastResource {

    final String content;

    final String id;

    protected VastResource(String content, String id) {
        this.content = content;
        this.id = id;
    }

    abstract static class ResourceBuilder<T extends ResourceBuilder<T, R>, R extends VastResource> {

        private final String content;

        private final String id;

        /**
         * The parser must start on the given tag and stand on its END_TAG once the text is read,
         * or require throws.
         */
        ResourceBuilder(XmlPullParser parser, String tag) throws IOException, XmlPullParserException {
            parser.require(XmlPullParser.START_TAG, null, tag);

            id = parser.getAttributeValue(null, "id");

            content = XmlHelper.readText(parser);

            parser.require(XmlPullParser.END_TAG, null, tag);
        }

        ResourceBuilder(VastResource resource) {
            this.content = resource.content;
            this.id = resource.id;
        }

        protected abstract R create(String content, String id);

        /**
         * Returns null when content is null, without calling create.
         */
        R build() {
            if (content == null) {
                return null;
            }

            return create(content, id);
        }
    }
}
