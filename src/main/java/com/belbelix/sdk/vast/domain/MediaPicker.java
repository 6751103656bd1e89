/*
 * Picks, from the files the matcher accepts, the media file whose pixel area is nearest the device
 * screen's pixel area. The list is sorted by that distance, and the first supported file is
 * returned; if no file is supported, the result is null.
 */
package com.belbelix.sdk.vast.domain;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.DisplayMetrics;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Keep
public class MediaPicker implements MediaFiles.Picker {

  private final int deviceArea;
  private final MediaFileMatcherFactory matcherFactory;

  public MediaPicker(Context context, MediaFileMatcherFactory matcherFactory) {
    this.matcherFactory = matcherFactory;
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    // Screen area in pixels, for example 1080x1920 = 2,073,600.
    deviceArea = displayMetrics.widthPixels * displayMetrics.heightPixels;
  }

  @Override
  public MediaFile pickMediaFile(List<MediaFile> mediaFileList) {
    // Sorts the caller's list in place. Collections.sort is stable, so files at equal distance
    // keep their original relative order.
    Collections.sort(mediaFileList, new DeviceAreaComparator());
    for (MediaFile mediaFile : mediaFileList) {
      if (matcherFactory.isSupported(mediaFile)) {
        return mediaFile;
      }
    }
    return null;
  }

  // Orders media files by how close their area is to the screen area
  private class DeviceAreaComparator implements Comparator<MediaFile> {
    @Override
    public int compare(MediaFile mediaFile, MediaFile mediaFile2) {
      int area = mediaFile.width * mediaFile.height;
      int area2 = mediaFile2.width * mediaFile2.height;
      // Example with a 2,073,600 screen: a 1280x720 file (921,600) lies 1,152,000 away. It sorts
      // before a 640x360 file (230,400), which lies 1,843,200 away.
      int distance1 = Math.abs(area - deviceArea);
      int distance2 = Math.abs(area2 - deviceArea);
      return distance1 < distance2 ? -1 : distance1 > distance2 ? 1 : 0;
    }
  }
}
