/*
 * Models a VAST Wrapper ad: the common ad fields plus the VASTAdTagURI to follow and any
 * creatives. The builder lets Ad.Builder.parseElement take the shared tags first, then reads the
 * tag URI and Creatives; create rejects a wrapper without a URI. getAdChain loads the VAST
 * document at that URI and returns each ad it contains with this wrapper attached. When loading
 * fails or yields no ads, it fires this ad's or the loaded document's error tracker with a code.
 */
package com.belbelix.sdk.vast.domain;

import com.belbelix.sdk.vast.util.StreamUtils;
import com.belbelix.sdk.vast.util.VASTLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * VAST Wrapper ad
 */
class WrapperAd extends Ad {

    final String tagUri;
    final List<Creative> creatives;

    private WrapperAd(String id,
                      Integer sequence,
                      AdSystem adSystem,
                      ErrorTracker error,
                      List<Impression> impressions,
                      String tagUri,
                      List<Creative> creatives) {
        super(id, sequence, adSystem, error, impressions);
        this.tagUri = tagUri;
        this.creatives = Collections.unmodifiableList(creatives);
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    @Override
    public List<AdSource> getAdChain() {
        final Vast xml;
        try {
            // The network fetch and the parse both run on the calling thread.
            xml = Vast.load(StreamUtils.openStream(tagUri));
        } catch (WrappedIOException ex) {
            // Failures raised as WrappedIOException report error code 100; other I/O failures
            // below report 301.
            VASTLog.e("Failed to parse VAST XML", ex);
            if (errorTracker != null) {
                errorTracker.fireTracking(100);
            }
            return Collections.emptyList();
        } catch (IOException ex) {
            VASTLog.e("Failed to follow VAST redirect <" + tagUri + ">", ex);
            if (errorTracker != null) {
                errorTracker.fireTracking(301);
            }
            return Collections.emptyList();
        }
        // A null result gives nothing to chain, and no error code is fired for it.
        if (xml == null) {
            return Collections.emptyList();
        }

        // Code 303 goes to the loaded document's Error URL, not this wrapper's; with no ads and no
        // such URL, the empty list is returned below without tracking.
        if (xml.ads.isEmpty() && xml.error != null) { // no ads
            xml.error.fireTracking(303);
            return Collections.emptyList();
        }

        final List<AdSource> ads = new ArrayList<>(xml.ads.size());
        if (!xml.ads.isEmpty()) {
            for (AdSource ad : xml.ads) {
                // Order follows the loaded document's ads.
                ads.add(new AdSource.AdHolder(ad)
                        .attachWrapper(this)
                        .build());
            }
        }

        return ads;
    }

    @Override
    public boolean isComplete() {
        return true;
    }

    @Override
    public Collection<MediaFile> getMediaFiles() {
        // Media and companions come from the ads reached through getAdChain; a wrapper throws here
        // instead.
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Companion> getCompanions() {
        throw new UnsupportedOperationException();
    }

    /**
     * Distinct builder for Wrapper ad
     */
    static class Builder extends Ad.Builder<Builder, WrapperAd> {

        private String tagUri;
        private Creatives.Builder creativesBuilder;

        Builder(XmlPullParser xpp) throws IOException, XmlPullParserException {
            xpp.require(XmlPullParser.START_TAG, null, "Wrapper");
            while (xpp.next() != XmlPullParser.END_TAG) {
                if (xpp.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                // Shared ad tags are consumed first; only tags that parseElement declines reach
                // the checks below.
                if (parseElement(xpp)) {
                    continue;
                }
                final String tag = xpp.getName();
                if ("VASTAdTagURI".equalsIgnoreCase(tag)) {
                    tagUri = XmlHelper.readTagText(xpp, tag);
                    if (tagUri != null) {
                        tagUri = tagUri.trim();
                    }
                } else if ("Creatives".equalsIgnoreCase(tag)) {
                    creativesBuilder = new Creatives.Builder(xpp);
                } else {
                    XmlHelper.skipElement(xpp);
                }
            }
        }

        Builder(WrapperAd ad) {
            super(ad);
            creativesBuilder = new Creatives.Builder(ad.creatives);
            tagUri = ad.tagUri;
        }

        @Override
        protected WrapperAd create(final String id,
                                   final Integer sequence,
                                   final AdSystem adSystem,
                                   final ErrorTracker errorTracker,
                                   final List<Impression> impressions) {
            // VASTAdTagURI is required: without it the wrapper has nowhere to redirect, so build
            // returns null.
            if (tagUri == null) {
                return null;
            }
            // A wrapper without a Creatives element gets an empty creative list.
            if (creativesBuilder == null) {
                creativesBuilder = new Creatives.Builder();
            }
            return new WrapperAd(id, sequence, adSystem, errorTracker, impressions, tagUri,
                    creativesBuilder.getCreatives());
        }

        @Override
        Builder self() {
            return this;
        }
    }
}
