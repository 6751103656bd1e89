/*
 * Sends a WebServiceTask request as an HTTP DELETE by returning HttpDelete from the
 * createHttpRequest hook; everything else is inherited.
 */
package com.elmerel.common.modules;

import com.elmerel.common.callbacks.ValueStore;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpRequestBase;

public class DeleteRequestTask extends WebServiceTask {

    public DeleteRequestTask(ValueStore resultStore, RequestData requestData) {
        super(resultStore, requestData);
    }

    @Override
    protected HttpRequestBase createHttpRequest(String url) {
        return new HttpDelete(url);
    }
}
