package com.belbelix.sdk.vast.domain;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

abstract class Creatives2 {

    /**
     * Rebuilds each creative through its builder with the ad attached, keeping the order. Types
     * other than Linear2 and CompanionAds are dropped, and so are rebuilds that return null.
     */
    static List<Creative2> bindCreatives(List<Creative2> creatives, InLineAd inLineAd) {
        List<Creative2> bindCreatives = new ArrayList<>(creatives.size());
        for (Creative2 creative : creatives) {
            Creative2 newCreative = null;
            if (creative instanceof Linear2) {
                newCreative = ((Linear2) creative).toBuilder().setInLineAd(inLineAd).build();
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

        private List<Creative2.CreativeBuilder> creatives;

        /**
         * Creative children are kept in document order, and other children are skipped whole.
         */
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
                    creatives.add(new Creative2.CreativeBuilder(parser));
                } else {
                    XmlHelper.skipElement(parser);
                }
            }
        }

        CreativesBuilder(List<Creative2> creatives) {
            this.creatives = new ArrayList<>(creatives.size());
            for (Creative2 creative : creatives) {
                this.creatives.add(new Creative2.CreativeBuilder(creative));
            }
        }

        /**
         * Linear extensions are applied to every existing creative first. CompanionAds extensions
         * are then appended as new creatives after them, even when the list was null or empty.
         */
        CreativesBuilder applyExtensions(List<Creative> extensions) {
            if (extensions.isEmpty()) {
                return this;
            }
            if (creatives != null && !creatives.isEmpty()) {
                for (Creative2.CreativeBuilder creatives : creatives) {
                    creatives.applyExtensions(extensions);
                }
            }
            List<CompanionAds> companionAdsList = new ArrayList<>(extensions.size());
            for (Creative extension : extensions) {
                if (extension instanceof CompanionAds) {
                    companionAdsList.add((CompanionAds) extension);
                }
            }
            if (!companionAdsList.isEmpty()) {
                if (creatives == null) {
                    creatives = new ArrayList<>();
                }
                for (CompanionAds companionAds : companionAdsList) {
                    creatives.add(new Creative2.CreativeBuilder(companionAds));
                }
            }
            return this;
        }

        /**
         * Returns null rather than an empty list, both when nothing was parsed and when no
         * creative builds, so callers must test for both.
         */
        List<Creative2> build() {
            if (creatives == null || creatives.isEmpty()) {
                return null;
            }

            List<Creative2> creatives = new ArrayList<>(this.creatives.size());

            for (Creative2.CreativeBuilder creativeBuilder : this.creatives) {
                final Creative2 creative = creativeBuilder.build();
                if (creative != null) {
                    creatives.add(creative);
                }
            }

            return creatives.isEmpty() ? null : creatives;
        }

    }

}
