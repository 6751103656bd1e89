/*
 * Defines the view an inline ad has of a creative, its media files and companions. CreativeBuilder
 * parses one Creative element, or copies a built creative, into either a linear or a companion
 * builder. Its applyExtensions merges wrapper Linear creatives into the linear builder before
 * build.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

interface InLineCreative {

    List<MediaFile> getMediaFiles();

    List<Companion> getCompanions();

    class CreativeBuilder {

        private CompanionAds.Builder companionAds;

        private InLineLinear.LinearBuilder linear;

        /**
         * The Creative element's id, sequence and adID attributes are read before its children and
         * passed to whichever Linear or CompanionAds builder is made; a second element of the same
         * kind replaces the first.
         */
        CreativeBuilder(XmlPullParser parser) throws IOException, XmlPullParserException {
            parser.require(XmlPullParser.START_TAG, null, "Creative");

            final String id = parser.getAttributeValue(null, "id");
            final Integer sequence = XmlHelper.readIntAttribute(parser, "sequence");
            final String adId = parser.getAttributeValue(null, "adID");

            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }

                final String tag = parser.getName();

                if ("Linear".equalsIgnoreCase(tag)) {
                    linear = new InLineLinear.LinearBuilder(parser).withId(id).withAdId(adId).withSequence(sequence);
                } else if ("CompanionAds".equalsIgnoreCase(tag)) {
                    companionAds = new CompanionAds.Builder(parser).withId(id).withAdId(adId).withSequence(sequence);
                } else {
                    XmlHelper.skipElement(parser);
                }
            }
        }

        /**
         * Only InLineLinear and CompanionAds are carried over. Any other type leaves both fields null,
         * so build() returns null.
         */
        CreativeBuilder(InLineCreative creative) {
            if (creative instanceof InLineLinear) {
                linear = ((InLineLinear) creative).toBuilder();
            } else if (creative instanceof CompanionAds) {
                companionAds = ((CompanionAds) creative).toBuilder();
            }
        }

        /**
         * Merges each Linear extension into the linear builder in list order; other extension
         * types, and creatives without a linear builder, are left unchanged.
         */
        CreativeBuilder applyExtensions(List<Creative> creatives) {
            if (!creatives.isEmpty() && linear != null) {
                for (Creative extension : creatives) {
                    if (extension instanceof Linear) {
                        linear.applyExtension((Linear) extension);
                    }
                }
            }
            return this;
        }

        /**
         * A creative that held both a Linear and a CompanionAds child builds to null, as does one
         * that held neither.
         */
        InLineCreative build() {
            if (linear != null && companionAds != null) {
                return null;
            } else if (linear != null) {
                return linear.build();
            } else if (companionAds != null) {
                return companionAds.build();
            } else {
                return null;
            }
        }

    }

}
