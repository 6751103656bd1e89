/*
 * Represents an inline ad, a title plus a list of creatives, parsed from an InLine element or
 * rebuilt through InLineAdBuilder. The builder collects the title and a CreativesBuilder, and
 * applyExtensions can merge impressions and creatives from a WrapperAd into it. It builds only
 * when a title and at least one creative are present. On construction every creative is rebuilt so
 * that it refers back to this ad, which lets a linear creative reach companions held by sibling
 * creatives.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class InLineAd extends Ad {

    final String adTitle;

    final List<InLineCreative> creatives;

    private InLineAd(String id, Integer sequence, AdSystem adSystem, String adTitle, ErrorTracker errorTracker, List<Impression> impressions, List<InLineCreative> creatives) {
        super(id, sequence, adSystem, errorTracker, impressions);
        this.adTitle = adTitle;
        // Stores the rebound copies from bindCreatives rather than the passed list, so creatives
        // of other types are dropped here.
        this.creatives = Collections.unmodifiableList(InLineCreatives.bindCreatives(creatives, this));
    }

    InLineAdBuilder toBuilder() {
        return new InLineAdBuilder(this);
    }

    @Override
    public List<AdSource> getAdChain() {
        // The chain consists of this ad alone.
        return Collections.<AdSource>singletonList(this);
    }

    /**
     * Concatenates each creative's media files in creative order.
     */
    @Override
    public Collection<MediaFile> getMediaFiles() {
        List<MediaFile> mediaFiles = new ArrayList<>(creatives.size());
        for (InLineCreative creative : creatives) {
            mediaFiles.addAll(creative.getMediaFiles());
        }
        return mediaFiles;
    }

    @Override
    public List<Companion> getCompanions() {
        List<Companion> companions = new ArrayList<>(creatives.size());
        for (InLineCreative creative : creatives) {
            companions.addAll(creative.getCompanions());
        }
        return companions;
    }

    /**
     * Gathers companions from all creatives in order; with no picker the first gathered companion
     * is returned, and null when there are none.
     */
    public Companion pickCompanion(Companion.Picker picker) {
        Collection<Companion> companions = new ArrayList<>();
        for (InLineCreative creative : creatives) {
            companions.addAll(creative.getCompanions());
        }
        if (!companions.isEmpty()) {
            if (picker != null) {
                return picker.pick(companions);
            } else {
                return companions.iterator().next();
            }
        } else {
            return null;
        }
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    static class InLineAdBuilder extends Ad.Builder<InLineAdBuilder, InLineAd> {

        private String adTitle;

        private InLineCreatives.CreativesBuilder creatives;

        InLineAdBuilder(XmlPullParser parser) throws IOException, XmlPullParserException {
            parser.require(XmlPullParser.START_TAG, null, "InLine");

            while (parser.next() != XmlPullParser.END_TAG) {
                // The base builder's parseElement is tried first; when it reports the element as
                // handled, the loop moves on without reading it here.
                if (parser.getEventType() != XmlPullParser.START_TAG || parseElement(parser)) {
                    continue;
                }

                final String tag = parser.getName();

                if ("AdTitle".equalsIgnoreCase(tag)) {
                    this.adTitle = XmlHelper.readTagText(parser, tag);
                } else if ("Creatives".equalsIgnoreCase(tag)) {
                    this.creatives = new InLineCreatives.CreativesBuilder(parser);
                } else {
                    XmlHelper.skipElement(parser);
                }
            }
        }

        InLineAdBuilder(InLineAd ad) {
            super(ad);
            this.adTitle = ad.adTitle;
            this.creatives = new InLineCreatives.CreativesBuilder(ad.creatives);
        }

        @Override
        InLineAdBuilder self() {
            return this;
        }

        @Override
        protected InLineAd create(String id, Integer sequence, AdSystem adSystem, ErrorTracker errorTracker, List<Impression> impressions) {
            return buildInLine(id, sequence, adSystem, errorTracker, impressions);
        }

        /**
         * Appends the wrapper's impressions to this builder and merges the wrapper's creatives
         * into the existing ones; when this ad has no Creatives element, the wrapper creatives are
         * not applied.
         */
        InLineAdBuilder applyExtensions(WrapperAd ad) {
            if (!ad.impressions.isEmpty()) {
                for (Impression impression : ad.impressions) {
                    addImpression(impression.toBuilder());
                }
            }

            if (!ad.creatives.isEmpty() && this.creatives != null) {
                this.creatives.applyExtensions(ad.creatives);
            }

            return this;
        }

        /**
         * Returns null without an AdTitle, or when the creatives builder is missing or builds no
         * creative.
         */
        protected InLineAd buildInLine(String id, Integer sequence, AdSystem adSystem, ErrorTracker errorTracker, List<Impression> impressions) {

            if (adTitle == null) {
                return null;
            }

            final List<InLineCreative> creatives = (this.creatives == null) ? null : this.creatives.build();
            if (creatives == null || creatives.isEmpty()) {
                return null;
            }

            return new InLineAd(id, sequence, adSystem, adTitle, errorTracker, impressions, creatives);
        }

    }
}
