/*
 * Holds the fields every VAST ad shares: id, sequence, AdSystem, Error tracker and Impressions.
 * Subclass builders walk their element's children and offer each start tag to parseElement first,
 * which consumes AdSystem, Error and Impression tags and reports whether it did. build then
 * rejects an ad without a usable AdSystem and passes the built common parts to the subclass's
 * create, which adds its own fields and may still return null.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * VAST Ad element
 */
abstract class Ad implements AdSource {
    final String id;
    final Integer sequence;
    final AdSystem adSystem;
    final ErrorTracker errorTracker;
    final List<Impression> impressions;

    protected Ad(String id,
                 Integer sequence,
                 AdSystem adSystem,
                 ErrorTracker errorTracker,
                 List<Impression> impressions) {
        this.id = id;
        this.sequence = sequence;
        this.adSystem = adSystem;
        this.errorTracker = errorTracker;
        this.impressions = Collections.unmodifiableList(impressions);
    }

    @Override
    public boolean isWrapper() {
        // True for WrapperAd and any subclass of it; every other ad type reports false.
        return this instanceof WrapperAd;
    }

    // generic ad builder
    abstract static class Builder<T extends Builder<T, R>, R extends Ad> {

        private String id;
        private Integer sequence;
        private AdSystem.Builder adSystem;
        private ErrorTracker.Builder errorTracker;
        private Impressions.ImpressionsBuilder impressions;

        Builder() {

        }

        Builder(Ad ad) { // copy
            super();
            this.id = ad.id;
            this.sequence = ad.sequence;
            // adSystem is not null-checked because build returns null for any ad without one, so
            // every ad it produces carries an AdSystem.
            this.adSystem = ad.adSystem.toBuilder();
            this.errorTracker = ad.errorTracker == null ? null : ad.errorTracker.toBuilder();
            this.impressions = new Impressions.ImpressionsBuilder(ad.impressions);
        }

        /**
         * Returns this builder as the concrete subclass type T, so the with* setters chain without
         * casts.
         */
        abstract T self();

        public T withId(String id) {
            this.id = id;
            return self();
        }

        public T withSequence(Integer sequence) {
            this.sequence = sequence;
            return self();
        }

        /**
         * Returns true when the current start tag was consumed, so the caller's loop moves on;
         * false leaves the parser where it is for the subclass's own tags. A repeated AdSystem or
         * Error replaces the earlier one, while each Impression is appended.
         */
        protected boolean parseElement(final XmlPullParser xpp) throws IOException, XmlPullParserException {
            final String tag = xpp.getName();
            if ("AdSystem".equalsIgnoreCase(tag)) {
                adSystem = new AdSystem.Builder(xpp);
            } else if ("Error".equalsIgnoreCase(tag)) {
                errorTracker = new ErrorTracker.Builder(xpp);
            } else if ("Impression".equalsIgnoreCase(tag)) {
                addImpression(new Impression.ImpressionBuilder(xpp));
            } else {
                return false;
            }
            return true;
        }

        protected void addImpression(Impression.ImpressionBuilder impressionBuilder) {
            // Created lazily on the first impression, so an ad without Impression tags keeps a
            // null builder until one is added.
            if (impressions == null) {
                impressions = new Impressions.ImpressionsBuilder(Collections.<Impression>emptyList());
            }
            impressions.addImpression(impressionBuilder);
        }

        protected abstract R create(final String id,
                                    final Integer sequence,
                                    final AdSystem adSystem,
                                    final ErrorTracker errorTracker,
                                    final List<Impression> impressions);

        /**
         * Example: an AdSystem element with no text gives a builder whose build returns null, so
         * this returns null before create runs.
         */
        R build() {
            final AdSystem adSystem = this.adSystem == null ? null : this.adSystem.build();
            if (adSystem == null) {
                return null; // invalid : "AdSystem" element is a required
            }
            final List<Impression> impressions = this.impressions == null ? Collections.<Impression>emptyList() : this.impressions.build();
            return create(id, sequence, adSystem, this.errorTracker == null ? null : this.errorTracker.build(), impressions);
        }
    }

}
