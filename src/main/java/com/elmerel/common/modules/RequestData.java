package com.elmerel.common.modules;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;

import java.util.List;

/**
 * What one web request sends: the URL, the query parameters, the headers and the body (null for
 * none).
 */
public class RequestData {
    private final String url;
    private final List<NameValuePair> queryParams;
    private final List<NameValuePair> headers;
    private final HttpEntity body;

    public RequestData(String url, List<NameValuePair> queryParams, List<NameValuePair> headers, HttpEntity body) {
        this.url = url;
        this.queryParams = queryParams;
        this.headers = headers;
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public List<NameValuePair> getQueryParams() {
        return queryParams;
    }

    public List<NameValuePair> getHeaders() {
        return headers;
    }

    public HttpEntity getBody() {
        return body;
    }
}
