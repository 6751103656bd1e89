/*
 * Gives one common view over a parsed VAST ad, inline or wrapper, and a holder that turns a single
 * Ad element into the matching builder. AdHolder reads the Ad start tag and passes its id and
 * sequence attributes to whichever InLine or Wrapper builder it finds. attachWrapper lets a
 * wrapper's extensions reach the inline builder, and build then yields one AdSource, or null.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

interface AdSource {
    boolean isComplete();

    List<AdSource> getAdChain();

    Collection<MediaFile> getMediaFiles();

    List<Companion> getCompanions();

    boolean isWrapper();

    class AdHolder {
        private InLineAd.InLineAdBuilder inLine;
        private WrapperAd.Builder wrapper;

        AdHolder(final XmlPullParser parser) throws IOException, XmlPullParserException {
            // Throws XmlPullParserException unless the parser sits on an Ad start tag.
            parser.require(XmlPullParser.START_TAG, null, "Ad");

            final String id = parser.getAttributeValue(null, "id");
            final Integer sequence = XmlHelper.readIntAttribute(parser, "sequence");

            // The first END_TAG seen here must be Ad's own, so each branch has to leave the parser
            // on its child's end tag, or a nested end tag would stop the loop early.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                final String name = parser.getName();
                // A second InLine child replaces the first builder, and the same holds for Wrapper
                // below.
                if ("InLine".equalsIgnoreCase(name)) {
                    inLine = new InLineAd.InLineAdBuilder(parser)
                            .withId(id)
                            .withSequence(sequence);
                } else if ("Wrapper".equalsIgnoreCase(name)) {
                    wrapper = new WrapperAd.Builder(parser)
                            .withId(id)
                            .withSequence(sequence);
                } else {
                    // Unknown children are consumed whole, so their nested tags cannot end the
                    // loop.
                    XmlHelper.skipElement(parser);
                }
            }
        }

        /**
         * An ad that is neither type leaves both builders null, so build returns null.
         */
        AdHolder(final AdSource ad) {
            if (ad instanceof InLineAd) {
                inLine = ((InLineAd) ad).toBuilder();
            } else if (ad instanceof WrapperAd) {
                wrapper = ((WrapperAd) ad).toBuilder();
            }
        }

        /**
         * Does nothing when this holder has no inline builder.
         */
        AdHolder attachWrapper(final WrapperAd wrapper) {
            if (inLine != null) {
                inLine.applyExtensions(wrapper);
            }
            return this;
        }

        AdSource build() {
            //Do not process if it is Ads that do not support
            if (inLine != null && wrapper != null) {
                return null; //This process is not supported
            } else if (inLine != null) {
                return inLine.build();
            } else if (wrapper != null) {
                return wrapper.build();
            } else {
                return null;
            }
        }
    }
}
