/*
 * Pairs a method with a URL through Builder; HttpClient reads the package-private fields directly.
 */
package com.belbelix.sdk.network.http;

/**
 * A request for HttpClient: a method and a URL.
 */
public final class HttpRequest {

    final HttpMethod httpMethod;
    final String url;

    private HttpRequest(HttpMethod httpMethod, String url) {
        this.httpMethod = httpMethod;
        this.url = url;
    }

    public static class Builder {
        /**
         * Defaults to GET, so a request built without setHttpMethod is a GET.
         */
        private HttpMethod httpMethod = HttpMethod.GET;
        private String url;

        public Builder setHttpMethod(HttpMethod httpMethod) {
            this.httpMethod = httpMethod;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public HttpRequest build() {
            // The URL is passed through unchecked; it is first parsed when HttpClient opens the
            // connection.
            return new HttpRequest(httpMethod, url);
        }
    }
}
