/*
 * Groups creative-level helpers for an inline ad. bindCreatives rebuilds built creatives so that
 * each points at its ad. CreativesBuilder gathers one builder per Creative element, merges wrapper
 * extensions and builds the list. InLineAd calls bindCreatives from its constructor, while its
 * builder owns a CreativesBuilder.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

abstract class InLineCreatives {

    /**
     * Rebuilds each creative through its builder with the ad attached, keeping the order. Types
     * other than InLineLinear and CompanionAds are dropped, and so are rebuilds that return null.
     */
    static List<InLineCreative> bindCreatives(List<InLineCreative> creatives, InLineAd inLineAd) {
        List<InLineCreative> bindCreatives = new ArrayList<>(creatives.size());
        for (InLineCreative creative : creatives) {
            InLineCreative newCreative = null;
            if (creative instanceof InLineLinear) {
                // The linear receives the ad through setInLineAd, while the companion set receives
                // it through withSettings.
                newCreative = ((InLineLinear) creative).toBuilder().setInLineAd(inLineAd).build();
            } else if (creative instanceof CompanionAds) {
                newCreative = ((CompanionAds) creative).toBuilder().withSettings(inLineAd).build();
            }
            if (newCreative != null) {
                bindCreatives.add(newCreative);
            }
        }
        return bindCreatives;
    }

    static class CreativesBuilder {

        /**
         * Null until the first Creative child is read or a CompanionAds extension is appended;
         * build() treats null and empty alike.
         */
        private List<InLineCreative.CreativeBuilder> creatives;

        CreativesBuilder(XmlPullParser parser) throws IOException, XmlPullParserException {
            parser.require(XmlPullParser.START_TAG, null, "Creatives");

            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }

                if ("Creative".equalsIgnoreCase(parser.getName())) {
                    if (creatives == null) {
                        creatives = new ArrayList<>();
                    }
                    creatives.add(new InLineCreative.CreativeBuilder(parser));
                } else {
                    XmlHelper.skipElement(parser);
                }
            }
        }

        /**
         * Copies each built creative into a CreativeBuilder; types other than InLineLinear and
         * CompanionAds become builders that build to null.
         */
        CreativesBuilder(List<InLineCreative> creatives) {
            this.creatives = new ArrayList<>(creatives.size());
            for (InLineCreative creative : creatives) {
                this.creatives.add(new InLineCreative.CreativeBuilder(creative));
            }
        }

        /**
         * Linear extensions are merged into every existing creative builder, and each CompanionAds
         * extension is then appended as a new creative after them. For example, two linear
         * creatives and extensions [Linear, CompanionAds] give two merged linears followed by one
         * companion creative, three in all.
         */
        CreativesBuilder applyExtensions(List<Creative> extensions) {
            if (extensions.isEmpty()) {
                return this;
            }
            if (creatives != null && !creatives.isEmpty()) {
                for (InLineCreative.CreativeBuilder creatives : creatives) {
                    creatives.applyExtensions(extensions);
                }
            }
            List<CompanionAds> companionAdsList = new ArrayList<>(extensions.size());
            for (Creative extension : extensions) {
                if (extension instanceof CompanionAds) {
                    companionAdsList.add((CompanionAds) extension);
                }
            }
            // Appending happens even when this builder had no creatives, so companions taken from
            // a wrapper can stand alone.
            if (!companionAdsList.isEmpty()) {
                if (creatives == null) {
                    creatives = new ArrayList<>();
                }
                for (CompanionAds companionAds : companionAdsList) {
                    creatives.add(new InLineCreative.CreativeBuilder(companionAds));
                }
            }
            return this;
        }

        /**
         * Returns null rather than an empty list when no builder exists or every builder yields
         * null, which makes InLineAdBuilder return no ad.
         */
        List<InLineCreative> build() {
            if (creatives == null || creatives.isEmpty()) {
                return null;
            }

            List<InLineCreative> creatives = new ArrayList<>(this.creatives.size());

            for (InLineCreative.CreativeBuilder creativeBuilder : this.creatives) {
                final InLineCreative creative = creativeBuilder.build();
                if (creative != null) {
                    creatives.add(creative);
                }
            }

            return creatives.isEmpty() ? null : creatives;
        }

    }

}
