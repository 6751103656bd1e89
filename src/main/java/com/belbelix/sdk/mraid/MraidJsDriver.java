/*
 * Turns native state into JavaScript calls on the page's mraid object, and routes command URLs
 * from the page to a MraidCommandHandler. Every outgoing call goes through execJs, which does
 * nothing until setWebView supplies a view. String arguments pass through escapeJs before they are
 * placed inside quoted JS literals. Features gathered by addEnabledFeatures reach the page only
 * when injectSupports runs, so they must be added before that call. parseCommandUrl parses a URL
 * into a map, switches on its "command" entry and calls the matching listener method.
 */
package com.belbelix.sdk.mraid;

import android.util.Log;

import com.belbelix.sdk.mraid.properties.Bounds;
import com.belbelix.sdk.mraid.properties.OrientationProperties;
import com.belbelix.sdk.mraid.properties.PropertyHelper;
import com.belbelix.sdk.mraid.properties.ResizeProperties;
import com.belbelix.sdk.mraid.internal.CommandUrlParser;
import com.belbelix.sdk.mraid.internal.MRAIDLog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

public class MraidJsDriver {

  private static final String TAG = "MRAIDJsDriver";
  /**
   * Feature names reported to the page; each one is sent as true only if it was added through
   * addEnabledFeatures, and as false otherwise.
   */
  private static final String[] SUPPORTS = {
      "storePicture",
      "inlineVideo",
      "sms",
      "tel",
      "calendar",
      "location",
      "vpaid"
  };
  private MRAIDWebView mWebView;
  /**
   * Being a set, adding the same name twice has no extra effect; only injectSupports reads it.
   */
  private HashSet<String> mEnabledFeatures;
  private PropertyHelper mPropertyHelper;
  /**
   * Receives every command dispatched by parseCommandUrl.
   */
  public MraidCommandHandler listener;

  public MraidJsDriver(MraidCommandHandler listener) {
    this.listener = listener;
    mPropertyHelper = new PropertyHelper();
    mEnabledFeatures = new HashSet<String>(10);
  }

  public void setWebView(MRAIDWebView webView) {
    mWebView = webView;
  }

  /**
   * Maps android.util.Log priorities to page log levels; VERBOSE shares DEBUG, and any other
   * value, such as Log.ASSERT, turns page logging off with NONE.
   */
  public void setLogLevel(int logLevel) {
    switch (logLevel) {
      case Log.DEBUG:
      case Log.VERBOSE:
        execJs("mraid.logLevel = mraid.LogLevelEnum.DEBUG;");
        break;
      case Log.INFO:
        execJs("mraid.logLevel = mraid.LogLevelEnum.INFO;");
        break;
      case Log.WARN:
        execJs("mraid.logLevel = mraid.LogLevelEnum.WARNING;");
        break;
      case Log.ERROR:
        execJs("mraid.logLevel = mraid.LogLevelEnum.ERROR;");
        break;
      default:
        execJs("mraid.logLevel = mraid.LogLevelEnum.NONE;");
    }
  }

  /**
   * Escaping keeps a quote inside the text from ending the JS literal early, so a message such as
   * can't is sent as can\'t.
   */
  public void fireErrorEvent(String message, String action) {
    execJs(String.format(Locale.getDefault(), "mraid.fireErrorEvent('%s', '%s');",
        escapeJs(message), escapeJs(action)));
  }

  public void fireReadyEvent() {
    execJs("mraid.fireReadyEvent();");
  }

  public void fireStateChangeEvent(String state) {
    execJs(String.format(Locale.getDefault(), "mraid.fireStateChangeEvent('%s');", escapeJs(state)));
  }

  /**
   * Locale.US keeps a dot as the decimal mark so the number is valid JS, e.g. 50.5 becomes
   * 50.500000; bounds goes in through Bounds.toString as an object literal such as {x:0, y:0,
   * width:320, height:50}.
   */
  public void fireExposureChangeEvent(final float exposedPercentage, final Bounds bounds) {
    execJs(
        String.format(
            Locale.US,
            "mraid.fireExposureChangeEvent(%f, %s, null);",
            exposedPercentage,
            bounds
        )
    );
  }

  public void fireAudioVolumeChangeEvent(final float volumePercentage) {
    execJs(
        String.format(
            Locale.US,
            "mraid.fireAudioVolumeChangeEvent(%f);",
            volumePercentage
        )
    );
  }

  /**
   * The page receives the flag as the quoted string 'true' or 'false', not as a JS boolean.
   */
  public void fireViewableChangeEvent(final boolean viewable) {
    execJs(
        String.format(
            Locale.getDefault(),
            "mraid.fireViewableChangeEvent('%s');",
            String.valueOf(viewable)
        )
    );
  }

  void setPlacementType(String placementType) {
    execJs("mraid.setPlacementType('" + escapeJs(placementType) + "');");
  }

  /**
   * Makes one setSupports call for each of the seven SUPPORTS entries.
   */
  void injectSupports() {
    for (String feature : SUPPORTS) {
      execJs(String.format("mraid.setSupports('%s', %s);",
          feature, mEnabledFeatures.contains(feature) ? "true" : "false")
      );
    }
  }

  public void addEnabledFeatures(String... features) {
    mEnabledFeatures.addAll(Arrays.asList(features));
  }

  public void setOrientationProperties(OrientationProperties orientationProperties) {
    execJs(
        String.format("mraid.setOrientationPropertiesFromNative('%s', '%s');",
            String.valueOf(orientationProperties.allowOrientationChange),
            escapeJs(orientationProperties.forceOrientation)
        )
    );
  }

  /**
   * Escapes text for use inside a single- or double-quoted JS string; null returns the bare word
   * null, which inside quotes becomes the text 'null'.
   */
  private static String escapeJs(String value) {
    if (value == null) {
      return "null";
    }
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '\\':
          sb.append("\\\\");
          break;
        case '\'':
          sb.append("\\'");
          break;
        case '"':
          sb.append("\\\"");
          break;
        case '\n':
          sb.append("\\n");
          break;
        case '\r':
          sb.append("\\r");
          break;
        default:
          if (c < 0x20 || c == 0x2028 || c == 0x2029) {
            sb.append(String.format(Locale.US, "\\u%04x", (int) c));
          } else {
            sb.append(c);
          }
      }
    }
    return sb.toString();
  }

  /**
   * With no web view set, the script is dropped without any error.
   */
  void execJs(String js) {
    if (mWebView != null) {
      mWebView.injectJavaScript(js);
    }
  }

  /**
   * Parses command urls into appropriate methods.
   *
   * @param url the URL to parse.
   */
  public void parseCommandUrl(String url) {

    MRAIDLog.d(TAG, "parseCommandUrl(" + url + ")");

    Map<String, String> commandMap = CommandUrlParser.parse(url);
    // When the parser yields no map, the URL is ignored and the page gets no error event.
    if (commandMap == null) {
      return;
    }

    try {
      // A missing command makes get return null, and switching on a null string throws
      // NullPointerException, which the catch below prints; unknown commands reach default and are
      // ignored.
      switch (commandMap.get("command")) {

        case "close":
          listener.close();
          break;
        case "unload":
          listener.unload();
          break;
        case "resize":
          listener.resize();
          break;
        case "createCalendarEvent":
          listener.createCalendarEvent(commandMap.get("eventJSON"));
          break;
        case "expand":
          listener.expand(commandMap.get("url"));
          break;
        case "open":
          listener.open(commandMap.get("url"));
          break;
        case "playVideo":
          listener.playVideo(commandMap.get("url"));
          break;
        case "storePicture":
          listener.storePicture(
              commandMap.get("url"));
          break;
        case "setOrientationProperties":
          listener.onSetOrientationProperties(commandMap);
          break;
        case "setResizeProperties":
          // build returns null when width, height, offsetX or offsetY is missing, empty or not an
          // integer; in that case the page gets an error event instead of a listener call.
          ResizeProperties resizeProperties =
              new ResizeProperties.ResizePropertiesBuilder(commandMap).build();
          if (resizeProperties != null) {
            listener.onSetResizeProperties(resizeProperties);
          } else {
            fireErrorEvent("Missing one or more required parameters", "setResizeProperties");
          }
          break;
        case "setExpandProperties":
          listener.onSetExpandProperties(commandMap);
          break;
        case "addEventListener":
          listener.onAddEventListener(commandMap.get("event"));
          break;
        case "removeEventListener":
          listener.onRemoveAllEventListeners(commandMap.get("event"));
        default:
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


}
