/*
 * Supplies the GET variant of WebServiceTask by returning an HttpGet for the given URL from
 * createHttpRequest; both constructors only forward their arguments to the parent.
 */
package com.elmerel.common.modules;

import com.elmerel.common.callbacks.ValueStore;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;

public class HttpGetTask extends WebServiceTask {
    public HttpGetTask(ValueStore obj) {
        super(obj);
    }

    public HttpGetTask(ValueStore obj, RequestData data) {
        super(obj, data);
    }

    @Override
    protected HttpRequestBase createHttpRequest(String url) {
        return new HttpGet(url);
    }
}
