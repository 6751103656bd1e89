/*
 * Chooses the companion ad whose pixel area is closest to the screen's. Candidates are first
 * narrowed to those with a static resource, falling back to those with adTitle text and then to
 * those with clickThrough text, and the closest by area among them wins.
 */
package com.belbelix.sdk.vast.domain;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

@Keep
public class CompanionAdPicker implements Companion.Picker {
    private final int deviceArea;

    public CompanionAdPicker(Context ctx) {
        DisplayMetrics screenMetrics = ctx.getResources().getDisplayMetrics();
        // Taken once at construction; width times height is the same in either orientation.
        this.deviceArea = screenMetrics.widthPixels * screenMetrics.heightPixels;
    }

    @Override
    public Companion pick(Collection<Companion> companions) {
        if (companions.isEmpty()) {
            return null;
        }

        Collection<Companion> filtered = filterCompanions(companions);

        if (filtered.isEmpty()) {
            return null;
        }

        // A smaller distance compares as larger, so max returns the closest area; on a 1080x1920
        // screen (2,073,600) a 320x480 companion (distance 1,920,000) beats a 300x250 one
        // (distance 1,998,600).
        return Collections.max(filtered, new Comparator<Companion>() {
            @Override
            public int compare(Companion lhs, Companion rhs) {
                return compareByArea(lhs, rhs);
            }

            private int compareByArea(Companion lhs, Companion rhs) {
                int lhsDelta = Math.abs(lhs.width * lhs.height - deviceArea);
                int rhsDelta = Math.abs(rhs.width * rhs.height - deviceArea);
                return rhsDelta - lhsDelta;
            }
        });
    }

    /**
     * If any companion has a static resource, only those are kept; otherwise companions with
     * non-empty adTitle are kept when at least one has it, else those with non-empty clickThrough,
     * so the result may still be empty.
     */
    private static Collection<Companion> filterCompanions(Collection<Companion> collection) {
        boolean adTitlePresent = false;

        Collection<Companion> filterResult = new ArrayList<>();

        for (Companion companion : collection) {
            if (companion.resources.staticResource != null) {
                filterResult.add(companion);
            } else if (!TextUtils.isEmpty(companion.resources.adTitle)) {
                adTitlePresent = true;
            }
        }

        if (filterResult.isEmpty()) {
            for (Companion companion : collection) {
                String dataToCheck = adTitlePresent ? companion.resources.adTitle : companion.resources.clickThrough;

                if (!TextUtils.isEmpty(dataToCheck)) {
                    filterResult.add(companion);
                }
            }
        }

        return filterResult;
    }
}
