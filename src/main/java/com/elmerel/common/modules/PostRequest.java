/*
 * Web-service task that sends its request as an HTTP POST, by returning an HttpPost for the URL
 * the base class gives it.
 */
package com.elmerel.common.modules;

import com.elmerel.common.callbacks.ValueStore;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;

public class PostRequest extends WebServiceTask{

    public PostRequest(ValueStore callback) {
        super(callback);
    }

    public PostRequest(ValueStore callback, RequestData requestData) {
        super(callback, requestData);
    }

    @Override
    protected HttpRequestBase createHttpRequest(String urlString) {
        return new HttpPost(urlString);
    }

}
