/*
 * Web-service task that sends its request as an HTTP PUT, by returning an HttpPut for the URL the
 * base class gives.
 */
package com.elmerel.common.modules;

import com.elmerel.common.callbacks.ValueStore;

import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;

public class PutRequest extends WebServiceTask {

    public PutRequest(ValueStore callback, RequestData requestData) {
        super(callback, requestData);
    }

    @Override
    protected HttpRequestBase createHttpRequest(String urlString) {
        return new HttpPut(urlString);
    }

}
