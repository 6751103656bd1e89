/*
 * Turns a list of CustomClicks back into builders, appends more builders after them, and on build
 * keeps each click whose builder returns a non-null result.
 */
package com.belbelix.sdk.vast.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the CustomClick list of VideoClicks.
 */
abstract class CustomClickList {

    static class CustomClickListBuilder {

        private final List<CustomClick.Builder> clicks;

        CustomClickListBuilder(final List<CustomClick> clicks) {
            // Copying into builders lets the source clicks and the added ones be rebuilt and
            // filtered the same way.
            this.clicks = new ArrayList<>(clicks.size());
            for (CustomClick click : clicks) {
                this.clicks.add(click.toBuilder());
            }
        }

        CustomClickListBuilder add(final CustomClick.Builder click) {
            // Added clicks follow the source clicks, so the built list keeps source order first.
            clicks.add(click);
            return this;
        }

        /**
         * Clicks without a URL are dropped.
         */
        List<CustomClick> build() {
            final List<CustomClick> result = new ArrayList<>(clicks.size());
            for (CustomClick.Builder builder : clicks) {
                final CustomClick click = (CustomClick) builder.build();
                if (click != null) {
                    result.add(click);
                }
            }
            return result;
        }
    }
}
