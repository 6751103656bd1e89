package com.belbelix.sdk.vast.domain;

import android.text.TextUtils;

final class MediaFactory {
    /**
     * A media file needs a non-empty url and type and a non-null delivery. Otherwise null is
     * returned and the file is discarded.
     */
    static MediaFile build(final MediaFile.MediaFileBuilder builder) {
        if (TextUtils.isEmpty(builder.url)) {
            return null;//url is empty or null
        }
        if (builder.delivery == null) {
            return null;//delivery is empty or null
        }
        if (TextUtils.isEmpty(builder.type)) {
            return null;//type is empty or null
        }
        return new MediaFile(builder.id, builder.delivery, builder.type, builder.bitrate,
                builder.width, builder.height, builder.scalable, builder.maintainAspectRatio,
                builder.apiFramework, builder.url, builder.linear, builder.duration);
    }
}
