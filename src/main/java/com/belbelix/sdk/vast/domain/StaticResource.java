/*
 * Parses a StaticResource XML element into a URL plus a creative type, and turns that pair into a
 * small HTML snippet for display. The builder reads the creativeType attribute, maps it through
 * the resolver to an enum value, and reads the element text as the URL. build() drops the result
 * when either part is missing. getContent() then fills the type's template with the HTML-escaped
 * URL.
 */
package com.belbelix.sdk.vast.domain;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class StaticResource {

  final String url;
  final CreativeType resourceType;

  StaticResource(String url, CreativeType resourceType) {
    this.url = url;
    this.resourceType = resourceType;
  }

  String getContent() {
    return resourceType.format(url);
  }

  StaticResourceBuilder toBuilder() {
    return new StaticResourceBuilder(this);
  }

  static class StaticResourceBuilder {

    private final CreativeType resourceType;
    private final String url;

    StaticResourceBuilder(XmlPullParser xmlPullParser)
        throws IOException, XmlPullParserException {

      // The parser must be on the opening tag on entry, and on the matching closing tag once the
      // text is read; otherwise require throws XmlPullParserException.
      xmlPullParser.require(XmlPullParser.START_TAG, null, "StaticResource");
      resourceType = new CreativeType.CreativeTypeResolver(xmlPullParser.getAttributeValue(null, "creativeType")).resolve();
      url = XmlHelper.readText(xmlPullParser);
      xmlPullParser.require(XmlPullParser.END_TAG, null, "StaticResource");
    }

    StaticResourceBuilder(StaticResource staticResource) {
      this.resourceType = staticResource.resourceType;
      this.url = staticResource.url;
    }

    /**
     * Returns null rather than throwing when the URL is empty or the MIME type was not recognised;
     * for example, creativeType="image/webp" resolves to null.
     */
    StaticResource build() {
      if (TextUtils.isEmpty(url)) {
        return null;
      }

      if (resourceType == null) {
        return null;
      }

      return new StaticResource(url, resourceType);
    }
  }

  enum CreativeType {
    JAVASCRIPT("<script src=\"%s\"></script>"),
    IMAGE(
        "<html><body style=\"margin:0;padding:0\">" +
        "<img src=\"%s\" width=\"100%%\" style=\"max-width:100%%;max-height:100%%;\"/>" +
        "</body></html>");

    private final String template;

    CreativeType(String template) {
      this.template = template;
    }

    String format(String url) {
      // The URL is HTML-escaped before insertion, so a quote in it becomes an entity inside the
      // src attribute; the doubled %% in IMAGE renders as a literal percent sign.
      return String.format(template, TextUtils.htmlEncode(url));
    }

    static class CreativeTypeResolver {

      private static final Collection<String> IMAGE_MIME_TYPES = Arrays.asList(
          "image/jpeg",
          "image/png",
          "image/bmp",
          "image/gif"
      );

      private static final Collection<String> JAVASCRIPT_MIME_TYPES = Arrays.asList(
          "application/x-javascript",
          "application/javascript"
      );

      final String mimeType;

      CreativeTypeResolver(String mimeType) {
        this.mimeType = mimeType;
      }

      /**
       * Matching is exact and case-sensitive: "image/png" gives IMAGE, while "IMAGE/PNG" or a null
       * or empty type gives null.
       */
      CreativeType resolve() {
        if (TextUtils.isEmpty(mimeType)) {
          return null;
        }

        if (JAVASCRIPT_MIME_TYPES.contains(mimeType)) {
          return JAVASCRIPT;
        }

        if (IMAGE_MIME_TYPES.contains(mimeType)) {
          return IMAGE;
        }

        return null;
      }
    }
  }
}
