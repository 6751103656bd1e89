/*
 * Keeps the id, sequence and adId common to creatives, with a self-typed builder whose setters
 * return the concrete builder and whose build hands the three values to the subclass's create.
 */
package com.belbelix.sdk.vast.domain;

/**
 * Base class for creatives
 */
abstract class BaseCreative {
    final String id;
    final Integer sequence;
    final String adId;

    protected BaseCreative(final String id, final Integer sequence, final String adId) {
        this.id = id;
        this.sequence = sequence;
        this.adId = adId;
    }

    /**
     * Generic builder
     */
    static abstract class Builder<T extends Builder<T, R>, R extends BaseCreative> {
        private String id;
        private Integer sequence;
        private String adId;

        Builder() {

        }

        Builder(final BaseCreative creative) { // copy
            this.id = creative.id;
            this.sequence = creative.sequence;
            this.adId = creative.adId;
        }

        abstract T self();

        public T withId(String id) {
            this.id = id;
            return self();
        }

        public T withSequence(Integer sequence) {
            this.sequence = sequence;
            return self();
        }

        public T withAdId(String adId) {
            this.adId = adId;
            return self();
        }

        /**
         * The base adds no validation; create decides whether the creative is valid and may return
         * null, as CompanionAds does when no companion builds.
         */
        R build() {
            return create(id, sequence, adId);
        }

        protected abstract R create(final String id, final Integer sequence, final String adId);
    }
}
