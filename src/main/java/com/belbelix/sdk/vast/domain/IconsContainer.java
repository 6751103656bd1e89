/*
 * Collects icon builders, taken from an Icons XML element, from built icons or one at a time, and
 * turns them into a list of built icons.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

abstract class IconsContainer {

    static class Icons {

        /**
         * Stays null until the first icon is added, so an Icons made with no arguments holds
         * nothing.
         */
        private List<Icon.Builder> icons;

        Icons() {
            // nothing to do
        }

        /**
         * Only START_TAG events are handled and the first END_TAG the loop sees ends it; Icon
         * children, matched without regard to case, become builders in order, and any other child
         * is skipped.
         */
        Icons(XmlPullParser parser) throws IOException, XmlPullParserException {
            parser.require(XmlPullParser.START_TAG, null, "Icons");
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }

                if ("Icon".equalsIgnoreCase(parser.getName())) {
                    if (icons == null) {
                        icons = new ArrayList<>();
                    }
                    icons.add(new Icon.Builder(parser));
                } else {
                    XmlHelper.skipElement(parser);
                }
            }
        }

        Icons(List<Icon> icons) {
            this.icons = new ArrayList<>(icons.size());
            for (Icon icon : icons) {
                this.icons.add(icon.toBuilder());
            }
        }

        Icons addIcon(Icon.Builder icon) {
            if (icons == null) {
                icons = new ArrayList<>();
            }
            icons.add(icon);
            return this;
        }

        /**
         * Returns an immutable empty list when there are no builders; otherwise it builds each one
         * and drops those that return null, keeping their order.
         */
        List<Icon> build() {
            if (icons == null || icons.isEmpty()) {
                return Collections.emptyList();
            }

            List<Icon> icons = new ArrayList<>(this.icons.size());
            for (Icon.Builder iconBuilder : this.icons) {
                final Icon icon = iconBuilder.build();
                if (icon != null) {
                    icons.add(icon);
                }
            }
            return icons;
        }

    }

}
