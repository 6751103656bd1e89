/*
 * Reports a VAST processing failure as an IOException with a message.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;

class VastException extends IOException {
    VastException(final String message) {
        super(message);
    }
}
