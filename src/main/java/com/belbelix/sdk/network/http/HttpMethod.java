/*
 * The request methods HttpClient can send; GET is the only one.
 */
package com.belbelix.sdk.network.http;

public enum HttpMethod {
    GET
}
