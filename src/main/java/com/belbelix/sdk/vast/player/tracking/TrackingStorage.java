/*
 * Groups VAST tracking models by event id and hands out the models to fire for one event. Each
 * model it returns is marked as fired. StorageBuilder copies the input, drops null entries and
 * builds the id-to-list SparseArray once; after that the grouping is fixed and only the models'
 * fired flags change. Both queries are synchronized on the storage, so one call's selection and
 * marking do not interleave with another's.
 */
package com.belbelix.sdk.vast.player.tracking;

import android.util.SparseArray;

import com.belbelix.sdk.vast.domain.VastTrackingModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds tracking models grouped by their event id.
 */
public class TrackingStorage {

    final SparseArray<List<VastTrackingModel>> trackingsByType;

    TrackingStorage(SparseArray<List<VastTrackingModel>> trackings) {
        this.trackingsByType = trackings;
    }

    synchronized List<VastTrackingModel> getTrackings(int type) {
        // -1 for both bounds switches off the due check below, leaving only the isFireable() test.
        return getTrackingsInRange(type, -1, -1);
    }

    synchronized List<VastTrackingModel> getTrackingsInRange(int trackingFilter,
                                                             long offsetStart,
                                                             long duration) {
        final List<VastTrackingModel> trackings = trackingsByType.get(trackingFilter);

        // Null means the id has no models at all; an id whose models are all filtered out gives an
        // empty list instead.
        if (trackings == null) {
            return null;
        }

        final List<VastTrackingModel> matchingTrackingModels = new ArrayList<>();
        for (VastTrackingModel trackingModel : trackings) {
            if (trackingModel.isFireable()) {
                continue;
            }

            // The due check runs only when both values are given, and isDue receives the duration
            // before the offset.
            if ((offsetStart != -1) && (duration != -1) &&
                    !trackingModel.isDue(duration, offsetStart)) {
                continue;
            }

            // ArrayList.add returns true here, so each selected model gets fired set to true.
            trackingModel.fired = matchingTrackingModels.add(trackingModel);
        }

        // Callers get a read-only list, so they cannot change the selection after it is made.
        return Collections.unmodifiableList(matchingTrackingModels);
    }

    public static class StorageBuilder {
        private List<VastTrackingModel> models;

        public StorageBuilder setModels(List<VastTrackingModel> models) {
            // Copies the list, so later changes to the caller's list do not reach the storage.
            this.models = new ArrayList<>(models);
            return this;
        }

        public TrackingStorage build() {
            final List<VastTrackingModel> safeTrackingModels;
            if (models == null) {
                safeTrackingModels = Collections.emptyList();
            } else {
                safeTrackingModels = models;
            }

            final SparseArray<List<VastTrackingModel>> trackingsByType = new SparseArray<>();


            for (VastTrackingModel trackingModel : safeTrackingModels) {

                if (trackingModel == null) {
                    continue;
                }

                int key = trackingModel.eventId;
                List<VastTrackingModel> trackingModels = trackingsByType.get(key);

                if (trackingModels == null) {
                    trackingModels = new ArrayList<>();
                    // SparseArray.append also accepts keys smaller than ones already stored, so
                    // the order of event ids in the input does not matter.
                    trackingsByType.append(key, trackingModels);
                }

                // Within one id, models keep their input order.
                trackingModels.add(trackingModel);
            }

            return new TrackingStorage(trackingsByType);
        }
    }
}
