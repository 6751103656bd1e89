package com.belbelix.sdk.mraid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import com.belbelix.sdk.mraid.internal.OrientationState;

/**
 * Listens to device configuration changes.
 */
public class OrientationChangeReceiver extends BroadcastReceiver {
  private final OrientationListener listener;

  public OrientationChangeReceiver(OrientationListener listener) {
    this.listener = listener;
  }

  /**
   * Configuration changes cover more than rotation, so the listener can be called with an
   * unchanged orientation.
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    if (Intent.ACTION_CONFIGURATION_CHANGED.equals(intent.getAction())) {
      listener.onOrientationChange(OrientationState.currentOrientation(context));
    }
  }

  /**
   * Must be paired with unregister on the same context. Unregistering a receiver that is not
   * registered throws IllegalArgumentException.
   */
  void register(Context context) {
    context.registerReceiver(this, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
  }

  void unregister(Context context) {
    context.unregisterReceiver(this);
  }

  /**
   * Interface to be implemented by class that is interested in being notified when the device
   * configuration changes.
   */
  interface OrientationListener {
    /**
     * To be called when the device configuration changes.
     *
     * @param orientation current device orientation
     */
    void onOrientationChange(String orientation);
  }
}
