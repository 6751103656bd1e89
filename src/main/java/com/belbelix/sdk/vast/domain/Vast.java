/*
 * Parses a VAST XML document into an immutable Vast holding a version, an optional error tracker
 * and a list of ads. process decodes the string as UTF-8, builds the Vast through VastBuilder and
 * unwraps it until no wrapper ad remains. It then checks the version and ads and fires error codes
 * 101 or 102. load only parses. VastBuilder either reads XML or copies an existing Vast, which
 * lets unwrap rebuild the Vast with a flattened ad list. pickMediaFile and pickCompanion gather
 * entries from non-wrapper ads and hand the choice to an optional picker.
 */
package com.belbelix.sdk.vast.domain;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.belbelix.sdk.vast.util.StreamUtils;

public class Vast {

  private static final Version VERSION_3 = Version.parse("3.0");

  final ErrorTracker error;
  final Version version;
  final List<AdSource> ads;

  /**
   * Full pipeline: parse, resolve wrappers, validate. The byte stream is closed in every case, and
   * any failure while closing it is ignored.
   */
  public static Vast process(String vastXml) throws IOException {
    InputStream inputStream = null;
    try {
      inputStream = new ByteArrayInputStream(vastXml.getBytes(Charset.forName("UTF-8")));
      Vast vast = parseVast(inputStream);
      return vast;
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException ignored) {
        }
      }
    }
  }

  private static Vast parseVast(InputStream inputStream) throws IOException {
    if (VERSION_3 == null) {
      throw new NullPointerException();
    }
    Vast vast;
    try {
      // XML parser errors are rethrown wrapped as an IOException, so callers handle a single
      // exception type.
      vast = new VastBuilder(inputStream).build();
    } catch (XmlPullParserException e) {
      throw new WrappedIOException(e);
    }

    // Resolve wrapper ads until none are left
    while (vast.hasWrapper()) {
      // Each pass replaces every ad with its ad chain. The loop ends only when no ad in the
      // rebuilt list reports itself as a wrapper.
      vast = vast.unwrap();
    }

    Version loadedVersion = vast.version;
    // A missing version, or no ads left after unwrapping, fires error code 101 on the document's
    // error tracker (if there is one), and processing fails.
    if (loadedVersion == null  || vast.ads.isEmpty()) {
      reportError(vast.error, 101);
      throw new VastException("Cannot process VAST xml. Some of mandatory components are missing");
    }

    // Code 102 is fired when VERSION_3.compareWith returns a negative value for the loaded
    // version. This only reports; the Vast is still returned.
    if (VERSION_3.compareWith(loadedVersion) < 0) {
      reportError(vast.error, 102);
    }

    return vast;
  }

  private static void reportError(ErrorTracker errorTracker, int errorCode) {
    if (errorTracker != null) {
      errorTracker.fireTracking(errorCode);
    }
  }

  /**
   * Parses only. Unlike process, it neither resolves wrappers nor validates the version or ads.
   */
  public static Vast load(String vastXml) throws IOException {
    return load(StreamUtils.toStream(vastXml));
  }

  /**
   * Parses the document read from the stream, which is closed afterwards.
   */
  static Vast load(InputStream input) throws IOException {
    try {
      Vast vast = new VastBuilder(input).build();
      return vast;
    } catch (XmlPullParserException e) {
      throw new WrappedIOException(e);
    } finally {
      if (input != null) {
        try {
          input.close();
        } catch (IOException ignored) {
        }
      }
    }
  }

  /**
   * Wrapper ads are skipped. Without a picker, the first media file in ad order wins. A picker may
   * reorder this list, but the list is freshly built on each call.
   */
  MediaFile pickMediaFile(MediaFiles.Picker picker /* can be null */) {
    List<MediaFile> mediaFileList = new ArrayList<MediaFile>(ads.size());
    for (AdSource adSource : ads) {
      if (adSource.isWrapper()) {
        continue;
      }
      mediaFileList.addAll(adSource.getMediaFiles());
    }
    if (picker != null) {
      return picker.pickMediaFile(mediaFileList);
    } else {
      return mediaFileList.isEmpty() ? null : mediaFileList.get(0);
    }
  }

  Companion pickCompanion(Companion.Picker picker /* can be null */) {
    List<Companion> companionList = new ArrayList<Companion>(ads.size());
    for (AdSource adSource : ads) {
      if (adSource.isWrapper()) {
        continue;
      }
      companionList.addAll(adSource.getCompanions());
    }
    if (picker != null) {
      return picker.pick(companionList);
    } else {
      return companionList.isEmpty() ? null : companionList.get(0);
    }
  }

  VastBuilder newBuilder() {
    return new VastBuilder(this);
  }

  /**
   * The isEmpty check is redundant with the loop, since an empty list also returns false.
   */
  boolean hasWrapper() {
    if (!ads.isEmpty()) {
      for (AdSource adSource : ads) {
        if (adSource.isWrapper()) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Rebuilds through newBuilder, so the version and error tracker are carried over and only the
   * ads are replaced by the concatenated ad chains.
   */
  Vast unwrap() {
    List<AdSource> adSources = new ArrayList<AdSource>(ads.size());
    if (!ads.isEmpty()) {
      for (AdSource adSource : ads) {
        adSources.addAll(adSource.getAdChain());
      }
    }
    return newBuilder()
        .setAds(adSources)
        .build();
  }


  private Vast(Version version, ErrorTracker error, List<AdSource> ads) {
    this.version = version;
    this.error = error;
    // Stored as an unmodifiable view of the given list.
    this.ads = Collections.unmodifiableList(ads);
  }

  public static class VastBuilder {

    private final String version;
    private ErrorTracker.Builder errorBuilder;
    private List<AdSource.AdHolder> adBuilders;
    private String defaultVersion;

    public VastBuilder(InputStream inputStream) throws IOException, XmlPullParserException {
      this(XmlHelper.createParser(inputStream));
    }

    /**
     * Expects the parser on the VAST start tag. The version attribute may be absent, in which case
     * it is null. When several Error elements appear, the last one replaces the earlier ones.
     * Unknown children are skipped.
     */
    public VastBuilder(XmlPullParser parser) throws IOException, XmlPullParserException {
      parser.require(XmlPullParser.START_TAG, null, "VAST");
      version = parser.getAttributeValue(null, "version");
      while (parser.next() != XmlPullParser.END_TAG) {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
          continue;
        }
        final String name = parser.getName();
        if ("Error".equalsIgnoreCase(name)) {
          errorBuilder = new ErrorTracker.Builder(parser);
        } else if ("Ad".equalsIgnoreCase(name)) {
          if (adBuilders == null) {
            adBuilders = new ArrayList<AdSource.AdHolder>();
          }
          adBuilders.add(new AdSource.AdHolder(parser));
        } else {
          XmlHelper.skipElement(parser);
        }
      }
    }

    /**
     * The version is turned back into a string here, and build parses it again.
     */
    private VastBuilder(Vast source) {
      version = source.version == null ? null : source.version.toString();
      errorBuilder = source.error != null ? source.error.toBuilder() : null;
      adBuilders = new ArrayList<AdSource.AdHolder>(source.ads.size());
      for (AdSource adSource : source.ads) {
        adBuilders.add(new AdSource.AdHolder(adSource));
      }
    }

    /**
     * Passing null clears the ads, and build then produces a Vast with an empty ad list.
     */
    public VastBuilder setAds(List<AdSource> adSources) {
      if (adSources == null) {
        adBuilders = null;
      } else {
        adBuilders = new ArrayList<AdSource.AdHolder>(adSources.size());
        for (AdSource adSource : adSources) {
          adBuilders.add(new AdSource.AdHolder(adSource));
        }
      }
      return this;
    }

    public Vast build() {
      if (defaultVersion == null) {
        this.defaultVersion = "undefined";
      }
      // Ad holders whose build returns null are left out of the result.
      List<AdSource> adSources = new ArrayList<AdSource>(adBuilders == null ? 0 : adBuilders.size());
      if (adBuilders != null && !adBuilders.isEmpty()) {
        for (AdSource.AdHolder adBuilder : adBuilders) {
          AdSource adSource = adBuilder.build();
          if (adSource != null) {
            adSources.add(adSource);
          }
        }
      }
      return new Vast(
          Version.parse(version),
          errorBuilder == null ? null : errorBuilder.build(),
          adSources
      );
    }
  }
}
