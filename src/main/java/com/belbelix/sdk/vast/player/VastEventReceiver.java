/*
 * Bridges VAST player events through the shared EventManager. The static send methods publish a
 * Bundle holding an event-type string under one action, and a single registered receiver turns
 * each such message back into a call on its Callback. Only one receiver exists at a time, held in
 * a static field. subscribe() is ignored while one is registered, so a new callback takes effect
 * only after unsubscribe().
 */
package com.belbelix.sdk.vast.player;

import android.content.Context;
import android.os.Bundle;

import com.belbelix.sdk.logger.Logger;
import com.belbelix.sdk.vast.EventManager;
import com.belbelix.sdk.vast.EventSubscriber;

import java.util.Collections;

public class VastEventReceiver implements EventSubscriber {

    private static VastEventReceiver instance;

    private final Callback callback;

    VastEventReceiver(Callback callback) {
        this.callback = callback;
    }

    /**
     * A second subscribe without an unsubscribe in between keeps the first callback, which then
     * receives all events.
     */
    public static void subscribe(final Callback callback) {
        if (instance != null) {
            return;
        }

        instance = new VastEventReceiver(callback);

        EventManager.getInstance().subscribe(instance, Collections.singletonList("com.belbelix.sdk.vast.player.action.VAST_EVENTS"));
    }

    public static void unsubscribe() {
        if (instance == null) {
            return;
        }

        EventManager.getInstance().unsubscribe(instance);
        instance = null;
    }

    public static void sendClicked(Context context) {
        publishEvent(context, "clicked");
    }

    public static void sendCompleted(Context context) {
        publishEvent(context, "completed");
    }

    public static void sendStarted(Context context) {
        publishEvent(context, "started");
    }

    public static void sendClosed(Context context) {
        publishEvent(context, "closed");
    }

    public static void sendError(Context context) {
        publishEvent(context, "error");
    }

    /**
     * The event-type strings written here must match the cases in onReceive, or the message is
     * logged as unknown and dropped.
     */
    private static void publishEvent(Context context, String eventType) {
        Bundle bundle = new Bundle();
        bundle.putString("com.belbelix.sdk.vast.player.extra.EVENT_TYPE", eventType);
        EventManager.getInstance().publish(context, "com.belbelix.sdk.vast.player.action.VAST_EVENTS", bundle);
    }

    @Override
    public void onReceive(Context context, String intentAction, Bundle extras) {
        // Messages lacking an action, extras or an event type are logged at debug level and
        // ignored rather than reaching the callback.
        if (intentAction == null || extras == null) {
            Logger.debug("NativeVastEventReceiver received empty message");
            return;
        }

        String eventType = extras.getString("com.belbelix.sdk.vast.player.extra.EVENT_TYPE");
        if (eventType == null) {
            Logger.debug("NativeVastEventReceiver received empty event type");
            return;
        }

        // For example, publishEvent(context, "started") arrives here and calls callback.started();
        // any other string is logged as an error.
        switch (eventType) {
            case "clicked":
                callback.clicked();
                break;
            case "completed":
                callback.completed();
                break;
            case "started":
                callback.started();
                break;
            case "closed":
                callback.closed();
                break;
            case "error":
                callback.error();
                break;
            default:
                Logger.error("Unknown event [" + eventType + "]");
        }
    }

    public interface Callback {
        void closed();

        void completed();

        void started();

        void clicked();

        void error();
    }

}
