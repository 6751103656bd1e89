/*
 * Holds the VPAID AdParameters text and its xmlEncoded flag, parsed from an AdParameters XML
 * element by Builder and passed between components as a Parcelable. Builder.build returns null for
 * empty text, so parsing yields no object when the element has no content; toJavaScript wraps the
 * text for the player.
 */
package com.belbelix.sdk.vast.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.belbelix.sdk.vast.util.ParcelHelper;

/**
 * Parameters used in VPAID ad.
 */
public class AdParameters implements Parcelable {
    public static final Creator<AdParameters> CREATOR = new ParcelCreator();

    /**
     * Either XML DOM or plain text based on 'xmlEncoded' attribute
     */
    final String value;

    /**
     * True if xml parameters, false if plain text
     */
    final boolean xmlEncoded;

    private AdParameters(String value, boolean xmlEncoded) {
        this.value = value;
        this.xmlEncoded = xmlEncoded;
    }

    protected AdParameters(Parcel in) {
        // Reads in the order writeToParcel writes: the string, then the flag; a null string comes
        // back as empty.
        this.value = ParcelHelper.readStringOrDefault(in, "");
        this.xmlEncoded = ParcelHelper.readBoolean(in);
    }

    /**
     * @return JavaScript object literal that passes this parameters set as 'AdParameters'.
     */
    public String toJavaScript() {
        // Inserts value verbatim as a JavaScript expression, so it must already be valid script;
        // for value {"x":1} the result is {'AdParameters': JSON.stringify({"x":1})}.
        return String.format(Locale.US, "{'AdParameters': JSON.stringify(%s)}", value);
    }

    Builder toBuilder() {
        return new Builder(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelHelper.writeNullableString(dest, value);
        ParcelHelper.writeBoolean(dest, xmlEncoded);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private static class ParcelCreator implements Creator<AdParameters> {

        @Override
        public AdParameters createFromParcel(final Parcel source) {
            return new AdParameters(source);
        }

        @Override
        public AdParameters[] newArray(final int size) {
            return new AdParameters[size];
        }
    }

    static class Builder {
        private String value;
        private boolean xmlEncoded;

        Builder() {

        }

        Builder(XmlPullParser parser) throws IOException, XmlPullParserException {
            // The parser must sit on the AdParameters start tag; readText must leave it on the
            // matching end tag, which the second require checks.
            parser.require(XmlPullParser.START_TAG, null, "AdParameters");

            // Only an attribute read as true sets the flag; a missing attribute leaves it false.
            xmlEncoded = Boolean.TRUE.equals(XmlHelper.readBooleanAttribute(parser, "xmlEncoded"));

            value = XmlHelper.readText(parser);

            parser.require(XmlPullParser.END_TAG, null, "AdParameters");
        }

        Builder(AdParameters adParameters) {
            value = adParameters.value;
            xmlEncoded = adParameters.xmlEncoded;
        }

        AdParameters build() {
            // Empty or missing text yields null instead of an instance.
            if (TextUtils.isEmpty(value)) {
                return null;
            }

            return new AdParameters(value, xmlEncoded);
        }
    }
}
