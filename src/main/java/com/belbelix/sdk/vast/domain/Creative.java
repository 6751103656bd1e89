/*
 * Common type for the two creative kinds, Linear and CompanionAds. Its builder reads a Creative
 * element's id, sequence and adID attributes, passes them to the builder of whichever Linear or
 * CompanionAds child appears, and skips other children. build returns the one that was found, or
 * null when neither or both appeared.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * General creative type either {@link Linear} or {@link CompanionAds}
 */
interface Creative {

    /**
     * Distinct builder for Creative.
     */
    class Builder {
        private Linear.Builder linear;
        private CompanionAds.Builder companionAds;

        Builder(final XmlPullParser xpp) throws IOException, XmlPullParserException {
            xpp.require(XmlPullParser.START_TAG, null, "Creative");
            final String creativeId = xpp.getAttributeValue(null, "id");
            // A missing or non-numeric sequence attribute becomes null instead of failing the
            // parse.
            final Integer sequence = XmlHelper.readIntAttribute(xpp, "sequence");
            final String adId = xpp.getAttributeValue(null, "adID");
            while (xpp.next() != XmlPullParser.END_TAG) {
                if (xpp.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                final String tag = xpp.getName();
                // A second Linear child replaces the first builder.
                if ("Linear".equalsIgnoreCase(tag)) {
                    linear = new Linear.Builder(xpp)
                            .withId(creativeId)
                            .withAdId(adId)
                            .withSequence(sequence);
                } else if ("CompanionAds".equalsIgnoreCase(tag)) {
                    companionAds = new CompanionAds.Builder(xpp)
                            .withId(creativeId)
                            .withAdId(adId)
                            .withSequence(sequence);
                } else {
                    XmlHelper.skipElement(xpp);
                }
            }
        }

        /**
         * Copy path used by Creatives.Builder; a creative of any other type leaves both builders
         * null, so build returns null.
         */
        Builder(Creative creative) {
            if (creative instanceof Linear) {
                linear = ((Linear) creative).toBuilder();
            } else if (creative instanceof CompanionAds) {
                companionAds = ((CompanionAds) creative).toBuilder();
            }
        }

        Creative build() {
            // Example: a Creative containing both Linear and CompanionAds yields null and is then
            // dropped by Creatives.getCreatives.
            if (linear != null && companionAds != null) {
                // mutually exclusive types
                return null;
            }
            if (linear != null) {
                return linear.build();
            }
            if (companionAds != null) {
                return companionAds.build();
            }
            // no creative content
            return null;
        }
    }

}
