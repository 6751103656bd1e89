/*
 * Delivers delayed timeout messages to a listener: a message's what code reaches onTimeout only
 * when a listener is set and ExpectedVpaidResponse.Validator accepts the code.
 */
package com.belbelix.sdk.vpaid.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class TimeoutHandler extends Handler {

    private TimeoutListener listener;

    /**
     * The looper decides which thread runs handleMessage, and so which thread calls onTimeout.
     */
    public TimeoutHandler(Looper looper) {
        super(looper);
    }

    public void setListener(TimeoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (listener != null && ExpectedVpaidResponse.Validator.isValid(msg.what)) {
            listener.onTimeout(msg.what);
        }
    }

}
