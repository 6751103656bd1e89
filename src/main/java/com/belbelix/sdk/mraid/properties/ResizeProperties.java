package com.belbelix.sdk.mraid.properties;

import android.content.Context;
import android.text.TextUtils;

import com.belbelix.sdk.mraid.DisplayUnits;

import java.util.Map;

/**
 * Resize properties set through the MRAID API, in dp.
 */
public class ResizeProperties {

  private final int width;
  private final int height;
  private final int offsetX;
  private final int offsetY;
  private final boolean allowOffscreen;

  private ResizeProperties(int width, int height, int offsetX, int offsetY, boolean allowOffscreen) {
    this.width = width;
    this.height = height;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.allowOffscreen = allowOffscreen;
  }

  public int getWidth() {
    return width;
  }

  /**
   * Converts the stored dp value to pixels using the context's display density. The other Px
   * getters follow the same rule.
   */
  public int getWidthPx(Context context) {
    return DisplayUnits.dpToPx(context, width);
  }

  public int getHeight() {
    return height;
  }

  public int getHeightPx(Context context) {
    return DisplayUnits.dpToPx(context, height);
  }

  public int getOffsetX() {
    return offsetX;
  }

  public int getOffsetXPx(Context context) {
    return DisplayUnits.dpToPx(context, offsetX);
  }

  public int getOffsetY() {
    return offsetY;
  }

  public int getOffsetYPx(Context context) {
    return DisplayUnits.dpToPx(context, offsetY);
  }

  public boolean isAllowOffscreen() {
    return allowOffscreen;
  }

  /**
   * Builder class.
   * Tries to match the key-value pairs from a map to the
   * {@link ResizeProperties} numeric values
   */
  public static class ResizePropertiesBuilder {
    private final String width;
    private final String height;
    private final String offsetX;
    private final String offsetY;
    private final String allowOffscreen;

    public ResizePropertiesBuilder(Map<String, String> commandMap) {
      width = commandMap.get("width");
      height = commandMap.get("height");
      offsetX = commandMap.get("offsetX");
      offsetY = commandMap.get("offsetY");
      allowOffscreen = commandMap.get("allowOffscreen");
    }

    /**
     * Tries to match the key-value pairs from a map to the
     * {@link ResizeProperties} numeric values
     * In case of missing required parameters or poor format it returns null
     * A missing allowOffscreen counts as false
     */
    public ResizeProperties build() {

      // If any one of the four keys is missing or empty, the whole result is null.
      if (TextUtils.isEmpty(width)
          || TextUtils.isEmpty(height)
          || TextUtils.isEmpty(offsetX)
          || TextUtils.isEmpty(offsetY)
          ) {
        return null;
      }

      // Values must be plain decimal integers, and negative numbers are accepted. Input such as
      // "320.5" or "320px" throws NumberFormatException and yields null. allowOffscreen is true
      // only for "true" in any letter case; missing or any other text gives false.
      try {
        return new ResizeProperties(Integer.parseInt(width),
            Integer.parseInt(height),
            Integer.parseInt(offsetX),
            Integer.parseInt(offsetY),
            Boolean.parseBoolean(allowOffscreen));
      } catch (NumberFormatException e) {
        return null;
      }
    }
  }
}
