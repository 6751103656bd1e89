/*
 * Turns MediaFile entries into the list of media files kept for an ad, and drops each entry whose
 * builder returns null. selectMediaFiles attaches existing files to a linear creative.
 * MediaFilesBuilder reads MediaFile elements from a MediaFiles XML element or copies existing
 * files, and builds them once withOptions has supplied a duration. Each call creates one
 * MediaFileSelector and hands it to every entry's build. Picker lets a caller choose a single file
 * from such a list.
 */
package com.belbelix.sdk.vast.domain;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class MediaFiles {

  /**
   * Returns an empty list, not null, when no entry survives, unlike MediaFilesBuilder.build, which
   * returns null in that case.
   */
  static List<MediaFile> selectMediaFiles(List<MediaFile> mediaFileList, InLineLinear linear) {
    List<MediaFile> mediaFiles = new ArrayList<MediaFile>(mediaFileList.size());
    if (mediaFileList.size() > 0) {
      final MediaFileSelector selector = new MediaFileSelector();
      for (final MediaFile mediaFile : mediaFileList) {
        MediaFile file = mediaFile.toBuilder()
            .setLinear(linear)
            .build(selector);
        if (file != null) {
          mediaFiles.add(file);
        }
      }
    }
    return mediaFiles;
  }

  public interface Picker {

    MediaFile pickMediaFile(List<MediaFile> mediaFileList);

  }

  static class MediaFilesBuilder {

    private List<MediaFile.MediaFileBuilder> mediaFileEntries;
    private Duration options;

    /**
     * The parser must sit on the MediaFiles start tag. Nested elements are consumed by
     * MediaFileBuilder or skipElement, so the first END_TAG reached closes MediaFiles. If no
     * MediaFile child appears, the entry list stays null.
     */
    MediaFilesBuilder(XmlPullParser parser) throws IOException, XmlPullParserException {
      parser.require(XmlPullParser.START_TAG, null, "MediaFiles");
      while (parser.next() != XmlPullParser.END_TAG) {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
          continue;
        }
        if ("MediaFile".equalsIgnoreCase(parser.getName())) {
          if (mediaFileEntries == null) {
            mediaFileEntries = new ArrayList<MediaFile.MediaFileBuilder>();
          }
          mediaFileEntries.add(new MediaFile.MediaFileBuilder(parser));
        } else {
          XmlHelper.skipElement(parser);
        }
      }
    }

    /**
     * Copies each file back into a builder, so an existing list can be rebuilt with a different
     * duration.
     */
    MediaFilesBuilder(List<MediaFile> mediaFiles) {
      mediaFileEntries = new ArrayList<MediaFile.MediaFileBuilder>(mediaFiles.size());
      for (MediaFile mediaFile : mediaFiles) {
        mediaFileEntries.add(mediaFile.toBuilder());
      }
    }

    MediaFilesBuilder withOptions(Duration options) {
      this.options = options;
      return this;
    }

    List<MediaFile> build() {
      // Nothing is built, and null is returned, when there are no entries or when withOptions was
      // never called with a non-null duration.
      if (mediaFileEntries == null || mediaFileEntries.isEmpty() || options == null) {
        return null;
      }
      List<MediaFile> availableMediaFileList = new ArrayList<MediaFile>(mediaFileEntries.size());
      MediaFileSelector selector = new MediaFileSelector();
      for (MediaFile.MediaFileBuilder mediaFileBuilder : mediaFileEntries) {
        MediaFile file = mediaFileBuilder.setDuration(options).build(selector);
        if (file != null) {
          availableMediaFileList.add(file);
        }
      }
      // Returns null, not an empty list, when every entry's build returned null.
      return availableMediaFileList.isEmpty() ? null : availableMediaFileList;
    }
  }

}
