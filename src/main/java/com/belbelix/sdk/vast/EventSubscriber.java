package com.belbelix.sdk.vast;

import android.content.Context;
import android.os.Bundle;

/**
 * Receives the events that EventManager publishes for the actions it subscribed to.
 */
public interface EventSubscriber {
    void onReceive(Context context, String action, Bundle extras);
}
