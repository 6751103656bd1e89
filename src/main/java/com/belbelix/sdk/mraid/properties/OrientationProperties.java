package com.belbelix.sdk.mraid.properties;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

/**
 * Implementation of the orientation properties set through the MRAID API.
 */
public final class OrientationProperties {

  public final boolean allowOrientationChange;
  public final String forceOrientation;

  /**
   * Creates a new OrientationProperties object with the provided parameters.
   *
   * @param allowOrientationChange Whether or not to allow the orientation to change.
   * @param forceOrientation       The force orientation parameter.
   */
  public OrientationProperties(boolean allowOrientationChange,
                               String forceOrientation) {
    this.allowOrientationChange = allowOrientationChange;
    this.forceOrientation = forceOrientation;
  }

  /**
   * Maps forceOrientation to an ActivityInfo screen orientation. Any value other than landscape or
   * portrait, including none, gives UNSPECIFIED. A null forceOrientation throws
   * NullPointerException from the string switch.
   */
  public int getOrientationIndex() {
    switch (forceOrientation) {
      case "landscape":
        return SCREEN_ORIENTATION_LANDSCAPE;
      case "portrait":
        return SCREEN_ORIENTATION_PORTRAIT;
      case "none":
      default:
        return SCREEN_ORIENTATION_UNSPECIFIED;
    }
  }

  /**
   * Default for placements that set nothing: rotation allowed, no forced orientation.
   */
  public static OrientationProperties none() {
    return new OrientationProperties(true, "none");
  }
}
