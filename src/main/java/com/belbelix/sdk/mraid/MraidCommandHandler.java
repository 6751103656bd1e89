package com.belbelix.sdk.mraid;

import com.belbelix.sdk.mraid.properties.ResizeProperties;

import java.util.Map;

/**
 * Receives commands parsed from the page. Any exception thrown here is caught and printed by
 * MraidJsDriver.parseCommandUrl.
 */
public interface MraidCommandHandler {
  void open(String url);

  void close();

  void unload();

  void resize();

  void expand(String url);

  void createCalendarEvent(String eventJSON);

  void storePicture(String url);

  void playVideo(String uri);

  void onSetOrientationProperties(Map<String, String> commandMap);

  void onSetResizeProperties(ResizeProperties resizeProperties);

  void onSetExpandProperties(Map<String, String> commandMap);

  void onAddEventListener(String event);

  void onRemoveAllEventListeners(String event);
}
