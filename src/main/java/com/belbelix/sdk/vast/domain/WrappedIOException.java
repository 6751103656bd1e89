package com.belbelix.sdk.vast.domain;

import java.io.IOException;

/**
 * An IOException that wraps another Throwable
 */
public class WrappedIOException extends IOException {
    WrappedIOException(final Throwable throwable) {
        super(throwable);
    }
}
