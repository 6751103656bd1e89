/*
 * Holds a duration in milliseconds parsed from a Duration element's HH:MM:SS or HH:MM:SS.mmm text;
 * the builder yields null when the text is empty or has fewer than three colon-separated parts.
 */
package com.belbelix.sdk.vast.domain;

import android.text.TextUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Duration {

    final long durationMillis;

    private Duration(final long durationMillis) {
        this.durationMillis = durationMillis;
    }

    static class Builder {
        private Long durationMillis;

        public Builder() {

        }

        Builder(final XmlPullParser xpp) throws IOException, XmlPullParserException {
            xpp.require(XmlPullParser.START_TAG, null, "Duration");
            durationMillis = parseDuration(XmlHelper.readText(xpp));
            xpp.require(XmlPullParser.END_TAG, null, "Duration");
        }

        public Builder(final Duration duration) {
            this.durationMillis = duration.durationMillis;
        }

        // HH:MM:SS.mmm or HH:MM:SS
        Long parseDuration(final String value) {
            if (TextUtils.isEmpty(value)) {
                return null;
            }
            final String[] values = value.split(":");
            if (values.length < 3) {
                return null;
            }
            // Seconds may be fractional. Example: "01:02:03.5" gives 3600000 + 120000 + 3500 =
            // 3723500 ms. Parts past the third are ignored, and a non-numeric part throws
            // NumberFormatException out of the parse.
            return Long.parseLong(values[0]) * 60 * 60 * 1000
                    + Long.parseLong(values[1]) * 60 * 1000
                    + (long) (Float.parseFloat(values[2]) * 1000f);
        }

        Duration build() {
            return durationMillis == null ? null : new Duration(durationMillis);
        }
    }

}
