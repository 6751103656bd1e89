package com.belbelix.sdk.vast.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * Streams for VAST documents: a string's own bytes, or the body of an HTTP GET.
 */
public final class StreamUtils {

    private StreamUtils() {
    }

    public static InputStream toStream(String text) {
        return new ByteArrayInputStream(text.getBytes(Charset.forName("UTF-8")));
    }

    /**
     * Opens the body of a GET request. A failed request or a status of 400 or above throws.
     */
    public static InputStream openStream(String url) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("GET");
        return connection.getInputStream();
    }
}
