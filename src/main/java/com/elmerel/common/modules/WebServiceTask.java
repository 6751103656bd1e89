/*
 * AsyncTask base that runs one HTTP request off the main thread and gives the outcome to a
 * ValueStore. executeRequest turns a missing network, status codes and exceptions into either an
 * error or a result. For a 200 reply it hands the body to callback.get on the background thread.
 * onPostExecute then delivers the error or the result on the main thread, through finish for
 * BaseFetchTask callbacks and through put for others. Subclasses choose the HTTP method through
 * createHttpRequest, and the no-argument execute starts the task with the stored request.
 */
package com.elmerel.common.modules;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.ValueStore;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.utilities.Utilities;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

abstract public class WebServiceTask extends AsyncTask<RequestData, Void, Object> {
    private String logTag = "WebServiceAsyncTaskBase";
    /**
     * Set on the background thread and read in onPostExecute, where it takes precedence over any
     * result.
     */
    protected Exception error;

    /**
     * Set by execute() and cleared in onPostExecute.
     */
    public boolean running = false;

    private RequestData request;

    private long taskStartTime;

    private ValueStore callback;

    /**
     * Set when execute() is called, while taskStartTime is set when doInBackground starts.
     */
    private long startTime;
    private long responseTime;

    public WebServiceTask(ValueStore callback, RequestData request) {
        this.callback = callback;
        this.request = request;
    }

    public WebServiceTask(ValueStore callback) {
        this.callback = callback;
    }


    protected Object executeRequest(RequestData request) {

        Object ret = null;
        try {
            if (!Utilities.isNetworkAvailable()) {
                error = new Exception("NO_INTERNET_CONNECTION_MSG");
                return null;
            } else {
                HttpParams httpParams = new BasicHttpParams();
                HttpClient client = HttpClientFactory.createClient(request, httpParams);
                // A 10-second socket read timeout on the same params object that the client was
                // created with.
                HttpConnectionParams.setSoTimeout(httpParams, 10000);

                // http request
                final HttpRequestBase httpRequest = createRequest(request, httpParams);
                HttpResponse response = client.execute(httpRequest);
                // Inspect the server response

                if (response != null) {

                    // Timing is logged only on the dev server and counts from execute, so it
                    // includes time in the queue.
                    if (AppConfig.isDevServer) {
                        try {
                            responseTime = System.currentTimeMillis();
                            long responseTimeInMilisec = responseTime - startTime;
                            if (request != null && request.getUrl().length() > 0)
                                Log.d("service", "service response time (milisec) for " + request.getUrl() + ": " + String.valueOf(responseTimeInMilisec));
                        } catch (Exception e) {
                            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
                            Log.e("[" + this.logTag + "][FetchWebService] Failed to write service time to log", e.toString());
                        }
                    }

                    // Status mapping: 200 returns the callback's parsed value, 500 and above gives
                    // SERVER_ERROR_MSG, 403 gives "forbidden", other 4xx codes give "Client
                    // error", and anything else returns the code itself. Example: a 204 reply
                    // yields Integer 204 with no body read.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        final String responseText = EntityUtils.toString(response.getEntity(), "UTF-8");
                        // With no callback, a 200 reply produces a null result and no error.
                        if (callback != null)
                            ret = callback.get(responseText);
                    } else if (response.getStatusLine().getStatusCode() >= 500) {
                        error = new Exception("SERVER_ERROR_MSG");
                        return null;
                    } else if (response.getStatusLine().getStatusCode() == 403) {
                        error = new Exception("forbidden");
                        return null;
                    } else if (response.getStatusLine().getStatusCode() >= 400) {
                        error = new Exception("Client error");
                        return null;
                    } else {
                        ret = response.getStatusLine().getStatusCode();
                    }
                }
            }
        } catch (Exception e) {
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e, describeRequest(request));
            // When the failure coincides with lost connectivity it is recorded as
            // NO_INTERNET_CONNECTION_MSG, so isNoInternetError matches it.
            if (Utilities.isNetworkAvailableRefreshed(true)) {
                error = e;
            } else {
                error = new Exception("NO_INTERNET_CONNECTION_MSG");
            }
            Log.e("[" + this.logTag + "][FetchWebService]", e.toString());
        }
        return ret;
    }

    /**
     * Used for exception reports: the URL followed by the body text if there is one. A failure to
     * read the body is only printed.
     */
    private String describeRequest(RequestData request){
        String result = request.getUrl();

        try {
            if (request.getBody() != null)
                result += " " + EntityUtils.toString(request.getBody());
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    protected abstract HttpRequestBase createHttpRequest(String url);

    protected HttpRequestBase createRequest(RequestData req, HttpParams params) {
        HttpRequestBase httpRequest = createHttpRequest(req.getUrl());

        // A body is attached by casting, so a subclass whose request cannot carry an entity throws
        // here. executeRequest's catch then records that exception.
        HttpEntity body = req.getBody();
        if (body != null) {
            ((HttpEntityEnclosingRequest) httpRequest).setEntity(body);
        }

        List<NameValuePair> headers = req.getHeaders();
        if (headers != null && headers.size() > 0) {
            for (int i = 0; i < headers.size(); i++) {
                httpRequest.addHeader(headers.get(i).getName(), headers.get(i).getValue());
            }
        }

        // Query params are stored as HttpParams parameters, not appended to the URL.
        List<NameValuePair> params2 = req.getQueryParams();
        if (params2 != null && params2.size() > 0) {
            for (int i = 0; i < params2.size(); i++) {
                params.setParameter(params2.get(i).getName(), params2.get(i).getValue());
            }
        }
        httpRequest.setParams(params);
        return httpRequest;
    }

    @Override
    protected Object doInBackground(RequestData... req) {
        taskStartTime = System.currentTimeMillis();
        // Only the first RequestData is used.
        return executeRequest(req[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The timing event is sent only on success, after the callback has been notified.
        running = false;
        if (callback != null) {
            if (error != null)
                notifyCallback(error);
            else {
                notifyCallback(result);
                AnalyticsTracker.sendEvent("Measurments", "TaskAction", "TaskFinished: " + callback.getClass().getSimpleName(), System.currentTimeMillis() - taskStartTime);
            }
        }
    }

    private void notifyCallback(Object result) {
        // BaseFetchTask callbacks complete through finish; other callbacks get put directly.
        if (callback instanceof BaseFetchTask) {
            ((BaseFetchTask) callback).finish(result);
        }
        else {
            callback.put(result);
        }
    }

    static public boolean isNoInternetError(Exception e) {
        // Matches the message that executeRequest sets when there is no network.
        return e != null && e.getMessage() != null && e.getMessage().equals("NO_INTERNET_CONNECTION_MSG");
    }

    static public boolean isServerError(Exception e) {
        return e != null && e.getMessage() != null && e.getMessage().equals("SERVER_ERROR_MSG");
    }


    /**
     * Inside this method, execute(request) resolves to AsyncTask's varargs execute, not to this
     * overload.
     */
    public void execute() {
        running = true;
        startTime = System.currentTimeMillis();
        // run in parallel rather than in the serial queue
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,request);
        else
            execute(request);
    }

}
