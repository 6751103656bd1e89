/*
 * Opens a connection to the request's URL with 10-second connect and read timeouts, then reads the
 * status code. The response body is drained before the status is returned, and the connection is
 * disconnected in finally.
 */
package com.belbelix.sdk.network.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends requests over HttpURLConnection. The body is read to its end and dropped.
 */
public class HttpClient {

    public HttpResponse execute(HttpRequest request) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(request.httpMethod.name());
            final int statusCode = connection.getResponseCode();
            // Statuses of 400 and above carry their body on the error stream, which may be null.
            final InputStream body = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (body != null) {
                final byte[] buffer = new byte[1024];
                while (body.read(buffer) != -1) {
                    // drain
                }
                body.close();
            }
            return new HttpResponse(statusCode);
        } finally {
            // Runs on every path, including when getResponseCode or the read throws.
            connection.disconnect();
        }
    }
}
