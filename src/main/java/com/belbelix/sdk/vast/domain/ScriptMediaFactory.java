/*
 * Builds a script MediaFile from a builder. The url and apiFramework must be non-empty, or it
 * returns null. Unlike plain media, delivery is not required.
 */
package com.belbelix.sdk.vast.domain;

import android.text.TextUtils;

public class ScriptMediaFactory {
    static MediaFile build(final MediaFile.MediaFileBuilder builder) {
        if (TextUtils.isEmpty(builder.url)) {
            return null;//url is empty or null
        }

        if (TextUtils.isEmpty(builder.apiFramework)) {
            return null;//api framework is empty or null
        }

        if (TextUtils.isEmpty(builder.type)) {
            // This writes the default into the caller's builder, so it stays there after the call.
            builder.type = "application/javascript";//just by default
        }

        return new MediaFile(builder.id, builder.delivery, builder.type, builder.bitrate,
                builder.width, builder.height, builder.scalable, builder.maintainAspectRatio,
                builder.apiFramework, builder.url, builder.linear, builder.duration);
    }
}
