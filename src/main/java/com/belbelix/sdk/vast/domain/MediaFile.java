/*
 * Describes one media file of a linear creative: its XML attributes and URL, plus links to the
 * owning linear and its duration. MediaFileBuilder reads a MediaFile element or copies an
 * instance, and build hands it to a MediaFileSelector, which chooses how the file is made.
 * Companion, icon, click-through, ad parameter and tracking lookups all go through the linear, and
 * each returns null or an empty result when no linear is set.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MediaFile {

    final String id;

    final Delivery delivery;

    final String type;

    private final Integer bitrate;

    final int width;

    final int height;

    private final Boolean scalable;

    private final Boolean maintainAspectRatio;

    final String apiFramework;

    final String url;

    /**
     * Not read from XML; it stays null unless setLinear is called on the builder.
     */
    final InLineLinear linear;

    final Duration duration;

    MediaFile(String id, Delivery delivery, String type, Integer bitrate, int width, int height,
              Boolean scalable, Boolean maintainAspectRatio, String apiFramework, String url,
              InLineLinear linear, Duration duration) {
        this.id = id;
        this.delivery = delivery;
        this.type = type;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
        this.scalable = scalable;
        this.maintainAspectRatio = maintainAspectRatio;
        this.apiFramework = apiFramework;
        this.url = url;
        this.linear = linear;
        this.duration = duration;
    }

    Companion pickCompanion(Companion.Picker picker) {
        if (linear != null) {
            return linear.pickCompanion(picker);
        }
        return null;
    }

    Icon pickIcon(Icon.Picker picker) {
        if (linear != null) {
            return linear.pickIcon(picker);
        }
        return null;
    }

    /**
     * Returns the click-through content of the linear's video clicks, not the media URL held in
     * url; null when any link in that chain is missing.
     */
    String getUrl() {
        if (linear != null && linear.videoClicks != null
                && linear.videoClicks.clickThrough != null) {
            return linear.videoClicks.clickThrough.content;
        }

        return null;
    }

    /**
     * Collects tracking models in a fixed order: the ad's error tracker, then each impression,
     * then each click tracking URL, then each tracking item of the linear. Items that
     * VastTrackingModel.fromTracking turns into null are left out.
     */
    List<VastTrackingModel> getTrackingModels() {

        List<VastTrackingModel> trackingModels = new LinkedList<>();

        if (linear != null) {

            // Error and impression entries need the owning ad, so a linear without one contributes
            // only click and event trackings.
            if (linear.inLineAd != null) {

                if (linear.inLineAd.errorTracker != null) {
                    trackingModels.add(
                            new VastTrackingModel(1, linear.inLineAd.errorTracker.url, null, true));
                }

                for (Impression impression : linear.inLineAd.impressions) {
                    trackingModels.add(
                            new VastTrackingModel(2, impression.content, null, false));
                }
            }

            if (linear.videoClicks != null) {

                for (TrackingUrl trackingUrl : linear.videoClicks.clickTrackings) {
                    trackingModels.add(
                            new VastTrackingModel(3, trackingUrl.content, null, false));
                }
            }

            if (!linear.skipOffsetSeconds.isEmpty()) {

                for (TrackingItem trackingItem : linear.skipOffsetSeconds) {

                    final VastTrackingModel trackingModel =
                            VastTrackingModel.fromTracking(trackingItem);

                    if (trackingModel != null) {
                        trackingModels.add(trackingModel);
                    }
                }
            }

        }

        return trackingModels;
    }

    AdParameters getAdParameters() {
        return linear == null ? null : linear.getAdParameters();
    }

    MediaFileBuilder toBuilder() {
        return new MediaFileBuilder(this);
    }

    static class MediaFileBuilder {

        String id;
        Delivery delivery;
        String type;
        Integer bitrate;
        int width;
        int height;
        Boolean scalable;
        Boolean maintainAspectRatio;
        String apiFramework;
        String url;
        InLineLinear linear;
        Duration duration;

        /**
         * Attributes are read first and the element text then becomes url; the parser must end on
         * the MediaFile END_TAG, or require throws.
         */
        MediaFileBuilder(XmlPullParser parser) throws IOException, XmlPullParserException {
            parser.require(XmlPullParser.START_TAG, null, "MediaFile");

            this.id = parser.getAttributeValue(null, "id");

            final String deliveryValue = parser.getAttributeValue(null, "delivery");
            delivery = Delivery.fromName(deliveryValue);

            this.type = parser.getAttributeValue(null, "type");
            this.bitrate = XmlHelper.readIntAttribute(parser, "bitrate");

            final Integer width = XmlHelper.readIntAttribute(parser, "width");
            // A missing width or height becomes 0, so callers cannot tell it apart from an
            // explicit 0.
            this.width = width == null ? 0 : width;

            final Integer height = XmlHelper.readIntAttribute(parser, "height");
            this.height = height == null ? 0 : height;

            this.scalable = XmlHelper.readBooleanAttribute(parser, "scalable");
            this.maintainAspectRatio = XmlHelper.readBooleanAttribute(parser, "maintainAspectRatio");

            this.apiFramework = parser.getAttributeValue(null, "apiFramework");

            this.url = XmlHelper.readText(parser);

            parser.require(XmlPullParser.END_TAG, null, "MediaFile");
        }

        /**
         * Copies every field, including the same linear and duration references.
         */
        MediaFileBuilder(MediaFile mediaFile) {
            this.id = mediaFile.id;
            this.delivery = mediaFile.delivery;
            this.type = mediaFile.type;
            this.bitrate = mediaFile.bitrate;
            this.width = mediaFile.width;
            this.height = mediaFile.height;
            this.scalable = mediaFile.scalable;
            this.maintainAspectRatio = mediaFile.maintainAspectRatio;
            this.apiFramework = mediaFile.apiFramework;
            this.url = mediaFile.url;
            this.linear = mediaFile.linear;
            this.duration = mediaFile.duration;
        }

        public MediaFileBuilder setLinear(InLineLinear linear) {
            this.linear = linear;
            return this;
        }

        public MediaFileBuilder setDuration(Duration duration) {
            this.duration = duration;
            return this;
        }

        /**
         * The selector decides which factory builds the file, so the result depends on
         * apiFramework.
         */
        MediaFile build(MediaFileSelector mediaFileSelector) {
            return mediaFileSelector.select(this);
        }

    }

}
