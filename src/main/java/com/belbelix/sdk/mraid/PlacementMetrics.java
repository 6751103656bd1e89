/*
 * Takes a one-time snapshot of the screen, maximum, default and current placement rectangles, each
 * held in pixels and in dp, and renders the dp values as mraid setter calls. create reads the
 * display metrics for the screen and asks Geometry for each view's rectangle. The snapshot is
 * immutable, so a layout change needs a new create call. Pixel rectangles of the max size and
 * current position stay available for native sizing.
 */
package com.belbelix.sdk.mraid;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

class PlacementMetrics {

  // each pair holds a rect in pixels and the same rect in dp
  private final RectPair screenSize;
  private final RectPair maxSize;
  private final RectPair defaultPosition;
  private final RectPair currentPosition;

  private PlacementMetrics(RectPair screenSize, RectPair maxSize,
                           RectPair defaultPosition, RectPair currentPosition) {
    this.screenSize = screenSize;
    this.maxSize = maxSize;
    this.defaultPosition = defaultPosition;
    this.currentPosition = currentPosition;
  }

  public RectPair getMaxSize() {
    return maxSize;
  }

  public RectPair getCurrentPosition() {
    return currentPosition;
  }

  /**
   * Only the dp rectangles reach the page; sizes send width and height, e.g. mraid.setMaxSize(320,
   * 480);, while positions send left, top, width and height.
   */
  String toJs() {
    String js;

    js = "mraid.setScreenSize(" + toSizeString(screenSize.getScaledRect()) + ");";
    js += "mraid.setMaxSize(" + toSizeString(maxSize.getScaledRect()) + ");";
    js += "mraid.setDefaultPosition(" + toPositionString(defaultPosition.getScaledRect()) + ");";
    js += "mraid.setCurrentPosition(" +
        toPositionString(currentPosition.getScaledRect()) + ")";

    return js;
  }

  private static String toSizeString(Rect rect) {
    return rect.width() + ", " + rect.height();
  }

  private static String toPositionString(Rect rect) {
    return rect.left + ", " + rect.top + ", " + rect.width() + ", " + rect.height();
  }

  static PlacementMetrics create(
          Context context,
          View maxView,
          View defaultView,
          View currentView
  ) {
    final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    // Starts at the origin and spans the whole display in pixels, so its dp form gives the screen
    // size.
    final Rect screenRectPx = new Rect(
            0,
            0,
            displayMetrics.widthPixels,
            displayMetrics.heightPixels
    );
    final Rect screenRectScaled = toDp(context, screenRectPx);
    final RectPair screenSize = new RectPair(screenRectPx, screenRectScaled);

    final Rect maxRectPx = Geometry.rectOf(maxView);
    final Rect maxRectScaled = toDp(context, maxRectPx);
    final RectPair maxSize = new RectPair(maxRectPx, maxRectScaled);

    final Rect defaultRectPx = Geometry.rectOf(defaultView);
    final Rect defaultRectScaled = toDp(context, defaultRectPx);
    final RectPair defaultPosition = new RectPair(defaultRectPx, defaultRectScaled);

    final Rect currentRectPx = Geometry.rectOf(currentView);
    final Rect currentRectScaled = toDp(context, currentRectPx);
    final RectPair currentPosition = new RectPair(currentRectPx, currentRectScaled);

    return new PlacementMetrics(screenSize, maxSize, defaultPosition, currentPosition);
  }

  /**
   * Converts each edge on its own, so the dp width and height come from the converted edges rather
   * than from converting the pixel width and height.
   */
  private static Rect toDp(Context context, Rect rect) {
    return new Rect(
            DisplayUnits.pxToDp(context, rect.left),
            DisplayUnits.pxToDp(context, rect.top),
            DisplayUnits.pxToDp(context, rect.right),
            DisplayUnits.pxToDp(context, rect.bottom)
    );
  }

  /**
   * Couples a pixel rectangle with its dp counterpart so callers can choose either unit.
   */
  static class RectPair {
    private final Rect rect;
    private final Rect scaledRect;

    private RectPair(Rect rect, Rect scaledRect) {
      this.rect = rect;
      this.scaledRect = scaledRect;
    }

    Rect getRect() {
      return rect;
    }

    Rect getScaledRect() {
      return scaledRect;
    }
  }
}
