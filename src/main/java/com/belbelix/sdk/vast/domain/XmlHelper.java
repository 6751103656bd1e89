/*
 * Provides static helpers for pulling VAST XML with namespaces off. createParser opens a parser on
 * the root start tag and skipElement consumes an unwanted subtree. The read helpers turn element
 * text or attributes into trimmed strings, numbers or millisecond offsets, returning null for
 * missing values.
 */
package com.belbelix.sdk.vast.domain;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Helper for creating and parsing {@link XmlPullParser}.
 */
final class XmlHelper {

    static XmlPullParser createParser(InputStream feed) throws XmlPullParserException, IOException {
        final XmlPullParser xpp = Xml.newPullParser();
        xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        xpp.setInput(feed, null);
        // Moves to the root element's start tag, which is where the builders' require calls expect
        // to begin.
        xpp.nextTag();
        return xpp;
    }

    static void skipElement(XmlPullParser xpp) throws XmlPullParserException, IOException {
        if (xpp.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        // Counts nesting so inner elements do not end the skip early. Example: <a><b/></a> goes 1,
        // 2, 1, 0 and stops on </a>.
        int depth = 1;
        while (depth != 0) {
            switch (xpp.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }

    static String readTagText(XmlPullParser xpp, String name) throws IOException, XmlPullParserException {
        xpp.require(XmlPullParser.START_TAG, null, name);
        final String result = XmlHelper.readText(xpp);
        xpp.require(XmlPullParser.END_TAG, null, name);
        return result;
    }

    static String readText(XmlPullParser xpp) throws IOException, XmlPullParserException {
        String text = null;
        // When the element is empty or starts with a child tag, the parser is left on that event
        // and null is returned; otherwise nextTag moves to the closing tag.
        if (xpp.next() == XmlPullParser.TEXT) {
            text = xpp.getText();
            if (text != null) {
                text = text.trim();
            }
            xpp.nextTag();
        }
        return text;
    }

    static Integer readIntAttribute(XmlPullParser xpp, String name) {
        try {
            // A missing attribute reaches parseInt as null and, like non-numeric text, ends in the
            // catch with a null result.
            return Integer.parseInt(xpp.getAttributeValue(null, name));
        } catch (Exception ex) {
            // ignore
        }
        return null;
    }

    static Boolean readBooleanAttribute(XmlPullParser xpp, String name) {
        try {
            return Boolean.parseBoolean(xpp.getAttributeValue(null, name));
        } catch (Exception ex) {
            // ignore
        }
        return null;
    }

    static Integer readOffsetAttribute(XmlPullParser xpp, String name) {
        final String value = xpp.getAttributeValue(null, name);
        if (value == null) {
            return null;
        }
        // HH:MM:SS.mmm (SS.mmm - float)
        final String[] values = value.split(":");
        if (values.length != 3) {
            return null;
        }
        // Example: "00:00:05.5" gives 0 + 0 + 5500 = 5500 ms; a non-numeric hour or minute throws
        // NumberFormatException from here.
        return Integer.parseInt(values[0]) * 60 * 60 * 1000
                + Integer.parseInt(values[1]) * 60 * 1000
                + (int) (Float.parseFloat(values[2]) * 1000f);
    }

}
