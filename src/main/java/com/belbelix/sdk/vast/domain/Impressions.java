/*
 * Holds impression builders, seeded from existing impressions and extended with addImpression, and
 * builds them into a new list.
 */
package com.belbelix.sdk.vast.domain;

import java.util.ArrayList;
import java.util.List;

abstract class Impressions {

    static class ImpressionsBuilder {

        private final List<Impression.ImpressionBuilder> impressions;

        ImpressionsBuilder(List<Impression> impressions) {
            this.impressions = new ArrayList<>(impressions.size());
            for (Impression impression : impressions) {
                this.impressions.add(impression.toBuilder());
            }
        }

        ImpressionsBuilder addImpression(Impression.ImpressionBuilder impression) {
            impressions.add(impression);
            return this;
        }

        /**
         * ImpressionBuilder extends the raw ResourceBuilder, so build() returns VastResource and
         * needs the cast. Builders whose content is null yield null and are left out, so the
         * result may be shorter than the builder list.
         */
        List<Impression> build() {
            List<Impression> newImpressions = new ArrayList<>(impressions.size());
            for (Impression.ImpressionBuilder impressionBuilder : impressions) {
                final Impression impression = (Impression) impressionBuilder.build();
                if (impression != null) {
                    newImpressions.add(impression);
                }
            }
            return newImpressions;
        }

    }

}
