package com.belbelix.sdk.vast.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.belbelix.sdk.vast.util.ParcelHelper;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds the Vast model. This model is ready to be rendered
 * It is used to:
 * 1) keep video metadata ready to be used by the player.
 * 2) Pass them around with the use of the android Parcelable interface
 */
@Keep
public class VastModel implements Parcelable {
    /**
     * Parcel round trip: the constructor below must read fields in exactly the order writeToParcel
     * writes them (media, trackings, companion, icon), or the fields will be misread.
     */
    public static final Creator<VastModel> CREATOR = new VastModelCreator();
    public final VastMediaModel mediaModel;
    public final List<VastTrackingModel> trackings;
    public final VastCompanionAdModel companionAdModel;
    public final VastIconModel iconModel;

    /**
     * The tracking list is wrapped read-only, but it is not copied. A Builder made from this model
     * reuses the same list.
     */
    VastModel(final VastMediaModel mediaModel, final List<VastTrackingModel> trackings,
              final VastCompanionAdModel companionAdModel, final VastIconModel iconModel) {
        this.mediaModel = mediaModel;
        this.trackings = Collections.unmodifiableList(trackings);
        this.companionAdModel = companionAdModel;
        this.iconModel = iconModel;
    }

    /**
     * Must mirror writeToParcel field for field. The media, companion and icon models may each be
     * null.
     */
    private VastModel(final Parcel in) {
        mediaModel = ParcelHelper.readParcelable(in, VastMediaModel.CREATOR);
        trackings = Collections.unmodifiableList(in.createTypedArrayList(VastTrackingModel.CREATOR));
        companionAdModel = ParcelHelper.readParcelable(in, VastCompanionAdModel.CREATOR);
        iconModel = ParcelHelper.readParcelable(in, VastIconModel.CREATOR);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        ParcelHelper.writeParcelable(dest, flags, mediaModel);
        dest.writeTypedList(trackings);
        ParcelHelper.writeParcelable(dest, flags, companionAdModel);
        ParcelHelper.writeParcelable(dest, flags, iconModel);
    }

    /**
     * @return true if there is a video to be played
     */
    public boolean hasVideo() {
        return mediaModel != null;
    }

    /**
     * @return true if there is a companion creative to be shown
     */
    public boolean hasCompanionAd() {
        return companionAdModel != null;
    }

    /**
     * @return {@link Builder} instance constructed from this model so you can add/update some values and rebuild a new model.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private static class VastModelCreator implements Creator<VastModel> {
        @Override
        public VastModel createFromParcel(final Parcel in) {
            return new VastModel(in);
        }

        @Override
        public VastModel[] newArray(final int size) {
            return new VastModel[size];
        }
    }

    /**
     * This class in responsible to pickup the proper values from the {@link Vast}
     * and create a model ready to be used by the player
     */
    @Keep
    public static final class Processor {

        /**
         * Holds only the static prepare step, so it is never instantiated.
         */
        private Processor() {
        }

        /**
         * Takes the following and creates the {@link VastModel}
         *
         * @param vast            the unbox {@link Vast} model
         * @param mediaPicker     the strategy declaration for picking a video
         * @param iconPicker      the strategy declaration for picking a vast icon
         * @param companionPicker the strategy declaration for picking a static creative
         * @return the resolved model
         */
        public static VastModel prepare(final Vast vast,
                                        final MediaFiles.Picker mediaPicker,
                                        final Icon.Picker iconPicker,
                                        final Companion.Picker companionPicker) {

            // A null result means no usable media file. The model may still be built from a
            // companion alone.
            final MediaFile mediaFile = vast.pickMediaFile(mediaPicker);

            final List<VastTrackingModel> trackingModels = new LinkedList<>();

            final VastMediaModel mediaModel;
            if (mediaFile != null) {
                // Streaming delivery is marked STREAMING up front. Every other delivery starts as
                // IS_LOADING.
                final CacheStatus cacheStatus = new CacheStatus(mediaFile.delivery == Delivery.STREAMING ? CacheStatus.Status.STREAMING : CacheStatus.Status.IS_LOADING);
                mediaModel = new VastMediaModel(mediaFile, cacheStatus);
                trackingModels.addAll(mediaFile.getTrackingModels());
            } else {
                mediaModel = null;
            }

            // Icons are only taken from the chosen media file. Without one there is never an icon.
            final Icon icon = mediaFile == null ? null : mediaFile.pickIcon(iconPicker);
            final VastIconModel iconModel = icon == null ? null : new VastIconModel(icon);

            // The companion comes from the media file when one was picked, otherwise from the
            // whole Vast document.
            final Companion companion = mediaFile == null ? vast.pickCompanion(companionPicker) : mediaFile.pickCompanion(companionPicker);
            final VastCompanionAdModel companionAdModel = companion == null ? null : new VastCompanionAdModel(companion);

            // Codes 4, 5, 19 and 6 do not overlap the codes produced by
            // VastTrackingModel.eventCode, which are 7–18 and 20–25. Each URL becomes one entry
            // that is not disabled and has no offset.
            if (iconModel != null) {
                for (String iconViewUrl : iconModel.viewTrackingUrls) {
                    trackingModels.add(new VastTrackingModel(4, iconViewUrl, null, false));
                }
                for (String iconClickUrl : iconModel.clickTrackingUrls) {
                    trackingModels.add(new VastTrackingModel(5, iconClickUrl, null, false));
                }
            }

            if (companionAdModel != null) {
                for (String companionAdViewUrl : companionAdModel.creativeUrls) {
                    trackingModels.add(new VastTrackingModel(19, companionAdViewUrl, null, false));
                }
                for (String companionAdClickUrl : companionAdModel.clickTrackingUrls) {
                    trackingModels.add(new VastTrackingModel(6, companionAdClickUrl, null, false));
                }
            }

            // The result is null only when there is neither a non-empty media URL nor a companion.
            // An icon or trackings alone are not enough.
            if (TextUtils.isEmpty(mediaFile == null ? null : mediaFile.url) && companionAdModel == null) {
                return null; //Don't create an instance if we have no video or companion ad at all
            }

            return new VastModel(mediaModel, trackingModels, companionAdModel, iconModel);
        }

    }

    /**
     * Use this class only to construct a {@link VastModel} from an existing previous one.
     */
    public static class Builder {
        private VastMediaModel.Builder mediaBuilder;
        private List<VastTrackingModel> trackings;
        private VastIconModel iconModel;
        private VastCompanionAdModel companionAdModel;

        /**
         * Use this class only to construct a {@link VastModel} from an existing previous one.
         */
        public Builder() {
        }

        /**
         * Copies references from the model. Only the media part gets its own builder, so it can be
         * changed.
         */
        Builder(final VastModel model) {
            if (model.mediaModel != null) {
                mediaBuilder = model.mediaModel.newBuilder();
            }
            trackings = model.trackings;
            iconModel = model.iconModel;
            companionAdModel = model.companionAdModel;
        }

        /**
         * @param setter the setter for {@link VastMediaModel}
         * @return same builder so you can keep setting other parts of the model
         */
        public Builder setVastMediaModel(final Setter<VastMediaModel.Builder> setter) {
            // If the model had no media, starts from an empty media builder. The setter's return
            // value replaces the current builder.
            if (mediaBuilder == null) {
                mediaBuilder = new VastMediaModel.Builder();
            }
            mediaBuilder = setter.set(mediaBuilder);
            return this;
        }

        /**
         * @return the new created {@link VastModel} or null if you haven't set the trackings modely yet
         */
        public VastModel build() {
            // Only the copy constructor sets trackings. A Builder from the no-arg constructor
            // therefore always builds null.
            if (trackings == null) {
                return null;
            }
            return new VastModel(mediaBuilder == null ? null : mediaBuilder.build(), trackings,
                    companionAdModel, iconModel);
        }
    }

    /**
     * Simple model setter
     *
     * @param <T> the model type to be updated
     */
    public interface Setter<T> {
        /**
         * @param builder builder to be updated
         * @return same builder
         */
        T set(T builder);
    }

}
