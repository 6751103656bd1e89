/*
 * Immutable rectangle compared by value; its toString gives the object literal that MraidJsDriver
 * places in exposure change calls.
 */
package com.belbelix.sdk.mraid.properties;

import java.util.Locale;

public class Bounds {

  public final int x;
  public final int y;
  public final int width;
  public final int height;

  public Bounds() {
    this(0, 0, 0, 0);
  }

  public Bounds(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }

    if (!(o instanceof Bounds)) {
      return false;
    }

    Bounds other = (Bounds)o;

    return x == other.x && y == other.y && width == other.width && height == other.height;
  }

  @Override
  public int hashCode() {
    // Folds in the same four fields that equals compares, so equal bounds always give equal
    // hashes.
    int result = x;
    result = 31 * result + y;
    result = 31 * result + width;
    result = 31 * result + height;
    return result;
  }

  @Override
  public String toString() {
    // Locale.US keeps the digits ASCII so the output stays valid JS.
    return String.format(
        Locale.US,
        "{x:%d, y:%d, width:%d, height:%d}",
        x,
        y,
        width,
        height
    );
  }
}
