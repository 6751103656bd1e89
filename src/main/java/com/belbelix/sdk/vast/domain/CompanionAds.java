/*
 * Models a CompanionAds creative: a list of Companion elements plus an InLineAd settings
 * reference, with no media files of its own. The parsing builder collects a Companion.Builder per
 * Companion child and skips any other child; create builds each one, drops those that return null,
 * and returns null when none remain. Creative.Builder sets the id, adId and sequence from the
 * enclosing Creative element.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * VAST Creative CompanionAds
 */
class CompanionAds extends BaseCreative implements Creative, InLineCreative {
    final InLineAd settings;
    final List<Companion> companions;

    private CompanionAds(final String creativeId,
                         final String adId,
                         final Integer sequence,
                         final List<Companion> companions,
                         final InLineAd settings) {
        super(creativeId, sequence, adId);
        this.settings = settings;
        this.companions = Collections.unmodifiableList(companions);
    }

    @Override
    public List<MediaFile> getMediaFiles() {
        // Companion creatives carry no media files, so callers get an empty immutable list rather
        // than null.
        return Collections.emptyList();
    }

    @Override
    public List<Companion> getCompanions() {
        return companions;
    }

    Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Distinct builder for CompanionAds creative
     */
    static class Builder extends BaseCreative.Builder<Builder, CompanionAds> {
        private List<Companion.Builder> companions;
        /**
         * Not read from XML; it is set only through withSettings, so it stays null unless a caller
         * supplies it, and the copy constructor does not carry it over.
         */
        private InLineAd settings;

        private Builder(final CompanionAds creative) {
            super(creative);
            companions = new ArrayList<>(creative.companions.size());
            for (Companion companion : creative.companions) {
                companions.add(companion.toBuilder());
            }
        }

        Builder(final XmlPullParser xpp) throws IOException, XmlPullParserException {
            xpp.require(XmlPullParser.START_TAG, null, "CompanionAds");
            // Loops until the CompanionAds end tag; each child start tag is consumed whole by its
            // builder or by skipElement, so the next END_TAG reached belongs to this element.
            while (xpp.next() != XmlPullParser.END_TAG) {
                if (xpp.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                final String tag = xpp.getName();
                if ("Companion".equalsIgnoreCase(tag)) {
                    if (companions == null) {
                        companions = new ArrayList<>();
                    }
                    companions.add(new Companion.Builder(xpp));
                } else {
                    XmlHelper.skipElement(xpp);
                }
            }
        }

        Builder withSettings(final InLineAd settings) {
            this.settings = settings;
            return this;
        }

        @Override
        protected CompanionAds create(String id, Integer sequence, String adId) {
            // Null when no Companion child was parsed.
            if (companions == null || companions.isEmpty()) {
                return null;
            }
            final List<Companion> companions = new ArrayList<>(this.companions.size());
            for (Companion.Builder companion : this.companions) {
                final Companion built = companion.build();
                if (built != null) {
                    companions.add(built);
                }
            }
            // Example: two Companion children that both build to null leave the list empty, so the
            // whole creative is dropped.
            if (companions.isEmpty()) {
                return null;
            }
            return new CompanionAds(id, adId, sequence, companions, settings);
        }

        @Override
        Builder self() {
            return this;
        }
    }
}
