/*
 * Arms a timer for each request sent to the creative and disarms it when the matching bridge event
 * arrives. start(code) posts a message carrying that code to the TimeoutHandler, due after
 * timeoutMillis. The callbacks below remove pending messages of their own code, so only a request
 * left unanswered reaches the listener passed through setListener. Codes pair up as 0 with the
 * handshake result, 1 with wrapper ready, 2 with ad loaded, 3 with ad started and 4 with ad
 * stopped. Code 5 is armed by a linear change and cleared by a non-linear one. subscribe has to
 * run before requests start, or no reply can remove a pending timer.
 */
package com.belbelix.sdk.vpaid.player;

import android.os.Message;

import com.belbelix.sdk.vpaid.VpaidJavascriptInterface;
import com.belbelix.sdk.vpaid.listeners.VpaidAdStateChangeListener;
import com.belbelix.sdk.vpaid.listeners.VpaidBridgeCallbackListener;
import com.belbelix.sdk.vpaid.listeners.VpaidHandshakeResultListener;

public class VpaidInterfaceTimeoutController implements
        VpaidAdStateChangeListener, VpaidBridgeCallbackListener,
        VpaidHandshakeResultListener {

    private final long timeoutMillis;

    private final TimeoutHandler handler;

    public VpaidInterfaceTimeoutController(TimeoutHandler handler, long timeoutMillis) {
        this.handler = handler;
        this.timeoutMillis = timeoutMillis;
    }

    public void setListener(TimeoutListener timeoutListener) {
        handler.setListener(timeoutListener);
    }

    public void subscribe(VpaidJavascriptInterface bridgeInterface) {
        bridgeInterface.addBridgeCallbackListener(this);
        bridgeInterface.addAdStateChangeListener(this);
        bridgeInterface.addHandshakeResultListener(this);
    }

    public void start(int request) {
        // A timeout of zero or less turns timers off: nothing is posted, so the listener is never
        // called.
        if (timeoutMillis > 0) {
            Message message = handler.obtainMessage(request);
            handler.sendMessageDelayed(message, timeoutMillis);
        }
    }

    public void stop() {
        // A null token removes every pending message and callback of this handler, so all armed
        // timers are cancelled at once.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onAdInited() {
        //no handling needed
    }

    @Override
    public void onWrapperReady() {
        handler.removeMessages(1);
    }

    @Override
    public void onAdLoaded() {
        handler.removeMessages(2);
    }

    @Override
    public void onAdStarted(long currentTime, long duration) {
        handler.removeMessages(3);
    }

    @Override
    public void onAdStopped(long currentTime, long duration) {
        handler.removeMessages(4);
    }

    @Override
    public void onAdSkipped(long currentTime, long duration) {
        //no handling needed
    }

    @Override
    public void onAdUserClose(long currentTime, long duration) {
        //no handling needed
    }


    @Override
    public void onAdLinearChange(boolean isLinear) {
        if (isLinear) {
            start(5);
        } else {
            handler.removeMessages(5);
        }
    }

    @Override
    public void onHandshakeVersionResult(String result) {
        handler.removeMessages(0);
    }
}
