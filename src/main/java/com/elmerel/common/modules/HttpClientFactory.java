package com.elmerel.common.modules;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Creates the HTTP client for one request, with a 10 s connection timeout on the params that the
 * client and the request share.
 */
public class HttpClientFactory {

    public static HttpClient createClient(RequestData request, HttpParams params) {
        HttpConnectionParams.setConnectionTimeout(params, 10000);
        return new DefaultHttpClient(params);
    }
}
