/*
 * Holds the URL from a VAST Error element and requests it with an error code filled in.
 * fireTracking starts a new thread for each call, resolves the URL through MacroUrl with the code,
 * opens it and closes the stream at once. A failed request is logged, not thrown.
 */
package com.belbelix.sdk.vast.domain;

import com.belbelix.sdk.vast.util.StreamUtils;
import com.belbelix.sdk.vast.util.VASTLog;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * VAST Error element
 */
class ErrorTracker {
    final String url;

    ErrorTracker(final String url) {
        this.url = url;
    }

    Builder toBuilder() {
        return new Builder(this);
    }

    void fireTracking(final int code) {
        // Runs off the caller's thread so the network request does not block it; nothing waits for
        // or reports the result.
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final InputStream feed = StreamUtils.openStream(MacroUrl.forUrl(ErrorTracker.this.url)
                            .setErrorCode(code)
                            .resolve());
                    if (feed != null) {
                        try {
                            // Only the request matters; the response body is not read.
                            feed.close();
                        } catch (IOException ignore) {
                            // ignore
                        }
                    }
                } catch (IOException ex) {
                    VASTLog.d("Failed to hit tracking endpoint <" + url + ">");
                }
            }
        });
        thread.start();
    }

    /**
     * Distinct builder for Error element
     */
    static class Builder {

        private final String url;

        Builder(final XmlPullParser xpp) throws IOException, XmlPullParserException {
            xpp.require(XmlPullParser.START_TAG, null, "Error");
            // An empty Error element yields a null url, so build returns null and the ad keeps no
            // tracker.
            url = XmlHelper.readText(xpp);
            xpp.require(XmlPullParser.END_TAG, null, "Error");
        }

        private Builder(final ErrorTracker data) {
            url = data.url; // copy
        }

        ErrorTracker build() {
            // url - is a hard required
            return url == null ? null : new ErrorTracker(url);
        }

    }

}
