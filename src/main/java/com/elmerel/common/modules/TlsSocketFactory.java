/*
 * Adapts the Apache HttpClient socket factory so that TLS sockets come from an SSLContext supplied
 * by the caller instead of the default one. Layered sockets are checked against the inherited
 * hostname verifier before they are returned.
 */
package com.elmerel.common.modules;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory{
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public TlsSocketFactory(SSLContext sslCtx)
            throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException, UnrecoverableKeyException
    {
        // Passing a null KeyStore satisfies the superclass constructor. The supplied context then
        // replaces the field's initial TLS context.
        super((KeyStore) null);
        sslContext = sslCtx;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException, UnknownHostException{
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(s, host, port, autoClose);
        // If verify throws, the exception propagates and the socket is never returned to the
        // caller.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException{
        // Unconnected sockets come from the same supplied context but go through no hostname check
        // here.
        return sslContext.getSocketFactory().createSocket();
    }
}
