package com.belbelix.sdk.network.http;

/**
 * The answer to an HttpRequest; only its status is kept.
 */
public final class HttpResponse {

    private final int statusCode;

    HttpResponse(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
