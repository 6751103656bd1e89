/*
 * Holds an AdSystem element's text as name and its version attribute; the builder comes from a
 * parser positioned on the start tag or from an existing AdSystem, and build yields null when no
 * name text was read.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * VAST AdSystem element
 */
class AdSystem {
    final String name;
    final String version;

    private AdSystem(final String name, final String version) {
        this.name = name;
        this.version = version;
    }

    Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Distinct builder for AdSystem element
     */
    static class Builder {

        private final String version;
        private final String name;

        Builder(final XmlPullParser xpp) throws IOException, XmlPullParserException {
            xpp.require(XmlPullParser.START_TAG, null, "AdSystem");
            this.version = xpp.getAttributeValue(null, "version");
            // readText leaves the parser on the closing tag, which the following require checks;
            // an empty element yields a null name.
            this.name = XmlHelper.readText(xpp);
            xpp.require(XmlPullParser.END_TAG, null, "AdSystem");
        }

        private Builder(AdSystem adSystem) {
            version = adSystem.version;
            name = adSystem.name;
        }

        AdSystem build() {
            // name - is a hard required
            return name == null ? null : new AdSystem(name, version);
        }
    }

}
