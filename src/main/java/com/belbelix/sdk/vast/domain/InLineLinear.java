/*
 * Models a linear video creative of an inline ad, with its media files, tracking items, video
 * clicks, icons, ad parameters, skip offset, duration and a link to the owning ad. LinearBuilder
 * fills these from a Linear element or from an existing instance and takes wrapper Linear data
 * through applyExtension. It builds only when a duration and at least one media file exist. Media
 * files are built with the duration and then passed through MediaFiles.selectMediaFiles together
 * with this linear, and companions are looked up on the owning ad.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class InLineLinear extends BaseCreative implements InLineCreative {

    final List<MediaFile> mediaFiles;

    /**
     * Holds the tracking items passed in as trackingEvents; MediaFile.getTrackingModels reads them
     * from here.
     */
    final List<TrackingItem> skipOffsetSeconds;

    final VideoClicks videoClicks;

    final List<Icon> icons;

    final AdParameters adParameters;

    /**
     * The owning ad, set only when the builder's setInLineAd was called; when it is null,
     * pickCompanion returns null.
     */
    final InLineAd inLineAd;

    final SkipOffset skipOffset;

    final Duration duration;

    InLineLinear(String id, String adId, Integer sequence, SkipOffset skipOffset, List<MediaFile> mediaFiles, List<TrackingItem> trackingEvents, VideoClicks videoClicks, List<Icon> icons, AdParameters adParameters, InLineAd inLineAd, Duration duration) {
        super(id, sequence, adId);
        this.skipOffset = skipOffset;
        this.inLineAd = inLineAd;
        this.skipOffsetSeconds = Collections.unmodifiableList(trackingEvents);
        this.videoClicks = videoClicks;
        this.icons = Collections.unmodifiableList(icons);
        this.adParameters = adParameters;
        // The stored list is the result of selectMediaFiles given this linear, not the list that
        // was passed in.
        this.mediaFiles = Collections.unmodifiableList(MediaFiles.selectMediaFiles(mediaFiles, this));
        this.duration = duration;
    }

    LinearBuilder toBuilder() {
        return new LinearBuilder(this);
    }

    @Override
    public List<MediaFile> getMediaFiles() {
        return mediaFiles;
    }

    /**
     * Linear creatives carry no companions of their own; pickCompanion reaches the ad's companions
     * instead.
     */
    @Override
    public List<Companion> getCompanions() {
        return Collections.emptyList();
    }

    public Companion pickCompanion(Companion.Picker picker) {
        if (inLineAd != null) {
            return inLineAd.pickCompanion(picker);
        }
        return null;
    }

    /**
     * With no picker, the first icon in list order is returned; null when the list is empty.
     */
    public Icon pickIcon(Icon.Picker picker) {
        if (!icons.isEmpty()) {
            if (picker != null) {
                return picker.pick(icons);
            } else {
                return icons.get(0);
            }
        } else {
            return null;
        }
    }

    public AdParameters getAdParameters() {
        return adParameters;
    }

    static class LinearBuilder extends BaseCreative.Builder<LinearBuilder, InLineLinear> {

        private MediaFiles.MediaFilesBuilder mediaFiles;

        private TrackingEvents.TrackingEventsBuilder trackingEvents;

        private VideoClicks.VideoClicksBuilder videoClicks;

        private IconsContainer.Icons icons;

        private AdParameters.Builder adParameters;

        private InLineAd inLineAd;

        private final SkipOffset.SkipOffsetBuilder skipOffset;

        private Duration.Builder duration;

        LinearBuilder(XmlPullParser parser) throws IOException, XmlPullParserException {
            parser.require(XmlPullParser.START_TAG, null, "Linear");

            // The skipoffset attribute is read before the child elements, and a SkipOffsetBuilder
            // is made even when the attribute is absent.
            final String skipOffsetAttribute = parser.getAttributeValue(null, "skipoffset");
            skipOffset = new SkipOffset.SkipOffsetBuilder(skipOffsetAttribute);

            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }

                final String name = parser.getName();
                if ("MediaFiles".equalsIgnoreCase(name)) {
                    mediaFiles = new MediaFiles.MediaFilesBuilder(parser);
                } else if ("TrackingEvents".equalsIgnoreCase(name)) {
                    trackingEvents = new TrackingEvents.TrackingEventsBuilder(parser);
                } else if ("VideoClicks".equalsIgnoreCase(name)) {
                    videoClicks = new VideoClicks.VideoClicksBuilder(parser);
                } else if ("Icons".equalsIgnoreCase(name)) {
                    icons = new IconsContainer.Icons(parser);
                } else if ("AdParameters".equalsIgnoreCase(name)) {
                    adParameters = new AdParameters.Builder(parser);
                } else if ("Duration".equalsIgnoreCase(name)) {
                    duration = new Duration.Builder(parser);
                } else {
                    XmlHelper.skipElement(parser);
                }
            }
        }

        /**
         * inLineAd is not copied; InLineCreatives.bindCreatives sets it through setInLineAd before
         * building. skipOffset and videoClicks stay null when the source had none.
         */
        private LinearBuilder(InLineLinear linear) {
            super(linear);
            this.skipOffset = linear.skipOffset == null
                    ? null : linear.skipOffset.newBuilder();
            this.mediaFiles = new MediaFiles.MediaFilesBuilder(linear.mediaFiles);
            this.trackingEvents = new TrackingEvents.TrackingEventsBuilder(linear.skipOffsetSeconds);
            this.videoClicks = linear.videoClicks == null
                    ? null : linear.videoClicks.toBuilder();
            this.icons = new IconsContainer.Icons(linear.icons);
            this.duration = new Duration.Builder(linear.duration);
            this.adParameters = linear.adParameters != null ? linear.adParameters.toBuilder() : null;
        }

        @Override
        LinearBuilder self() {
            return this;
        }

        LinearBuilder setInLineAd(InLineAd inLineAd) {
            this.inLineAd = inLineAd;
            return this;
        }

        /**
         * Appends the extension's tracking items and icons after the existing ones and merges its
         * video clicks, creating empty builders where none exist; after this call videoClicks is
         * never null.
         */
        LinearBuilder applyExtension(Linear extension) {
            if (!extension.trackingEvents.isEmpty()) {
                if (trackingEvents == null) {
                    trackingEvents = new TrackingEvents.TrackingEventsBuilder();
                }
                for (TrackingItem tracking : extension.trackingEvents) {
                    trackingEvents.addTracking(tracking.toBuilder());
                }
            }

            if (videoClicks == null) {
                videoClicks = new VideoClicks.VideoClicksBuilder();
            }
            videoClicks.merge(extension.videoClicks);

            if (!extension.icons.isEmpty()) {
                if (icons == null) {
                    icons = new IconsContainer.Icons(Collections.<Icon>emptyList());
                }
                for (Icon icon : extension.icons) {
                    icons.addIcon(icon.toBuilder());
                }
            }
            return this;
        }

        @Override
        protected InLineLinear create(String id, Integer sequence, String adId) {
            return newLinear(id, sequence, adId);
        }

        /**
         * Builds in a fixed order: the duration, then the media files that use it, then the rest.
         * A missing duration or an empty media file list returns null before any default is filled
         * in.
         */
        protected InLineLinear newLinear(String id, Integer sequence, String adId) {

            //now we build duration
            final Duration duration = this.duration == null ? null : this.duration.build();


            //this is mandatory property
            if (duration == null) {
                return null;
            }

            //we need duration for building mediaFiles, so we pass it to mediaFiles builder
            final List<MediaFile> mediaFile = this.mediaFiles == null ? null : this.mediaFiles.withOptions(duration).build();

            //this is mandatory property
            if (mediaFile == null || mediaFile.isEmpty()) {
                return null;
            }

            // Defaults are written into the builder's own fields, so a later build on the same
            // builder reuses them.
            if (trackingEvents == null) {
                trackingEvents = new TrackingEvents.TrackingEventsBuilder();
            }

            //inject an empty Icons container if it does not exist
            if (icons == null) {
                icons = new IconsContainer.Icons();
            }

            // skipOffset, videoClicks and adParameters may each be null here, and the built linear
            // keeps null for any that were absent.
            return new InLineLinear(id, adId, sequence, this.skipOffset == null ? null : this.skipOffset.build(),
                    mediaFile, trackingEvents.buildTrackings(), videoClicks == null ? null : videoClicks.build(),
                    icons.build(), adParameters != null ? adParameters.build() : null, inLineAd, duration);
        }

    }
}
