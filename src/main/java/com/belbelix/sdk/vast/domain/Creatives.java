/*
 * Turns a Creatives element, or an existing list of creatives, into a list of Creative builders.
 * getCreatives builds them in order and drops each one whose build returns null. Elements other
 * than Creative are skipped.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Collection of {@link Creative}s.
 */
abstract class Creatives {

    /**
     * Distinct builder for Creatives
     */
    static class Builder {

        private List<Creative.Builder> items;

        /**
         * Used when a wrapper has no Creatives element, giving an empty list.
         */
        Builder() {

        }

        Builder(final XmlPullParser xpp) throws IOException, XmlPullParserException {
            xpp.require(XmlPullParser.START_TAG, null, "Creatives");
            while (xpp.next() != XmlPullParser.END_TAG) {
                if (xpp.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("Creative".equalsIgnoreCase(xpp.getName())) {
                    if (items == null) {
                        items = new ArrayList<>();
                    }
                    items.add(new Creative.Builder(xpp));
                } else {
                    XmlHelper.skipElement(xpp);
                }
            }
        }

        Builder(final List<Creative> creatives) {
            items = new ArrayList<>(creatives.size());
            for (Creative creative : creatives) {
                items.add(new Creative.Builder(creative));
            }
        }

        /**
         * Each call builds afresh from the stored builders; with no items it returns an immutable
         * empty list, otherwise a new mutable one. Example: three Creative children where one
         * contains nothing give a two-element list.
         */
        List<Creative> getCreatives() {
            if (items == null || items.isEmpty()) {
                return Collections.emptyList();
            }
            final List<Creative> creatives = new ArrayList<>(items.size());
            for (Creative.Builder creativeBuilder : items) {
                final Creative creative = creativeBuilder.build();
                if (creative != null) { // skip invalid
                    creatives.add(creative);
                }
            }
            return creatives;
        }
    }

}
