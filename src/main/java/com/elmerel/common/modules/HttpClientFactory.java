package com.elmerel.common.modules;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.BasicClientConnectionManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import javax.net.ssl.SSLContext;

/**
 * Creates the HTTP client for one request, with a 10 s connection timeout on the params that the
 * client and the request share. https goes through TlsSocketFactory (TLS 1.2).
 */
public class HttpClientFactory {

    public static HttpClient createClient(RequestData request, HttpParams params) throws Exception {
        HttpConnectionParams.setConnectionTimeout(params, 10000);
        SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
        sslContext.init(null, null, null);
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
        registry.register(new Scheme("https", 443, new TlsSocketFactory(sslContext)));
        return new DefaultHttpClient(new BasicClientConnectionManager(registry), params);
    }
}
