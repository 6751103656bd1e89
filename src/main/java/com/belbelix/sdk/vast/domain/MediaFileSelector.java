/*
 * Routes a media file builder to ScriptMediaFactory when apiFramework equals VPAID exactly, case
 * included, and to MediaFactory otherwise, including when apiFramework is null.
 */
package com.belbelix.sdk.vast.domain;

class MediaFileSelector {

    private static boolean isVpaid(MediaFile.MediaFileBuilder builder) {
        return "VPAID".equals(builder.apiFramework);
    }

    MediaFile select(MediaFile.MediaFileBuilder builder) {
        if (isVpaid(builder)) {
            return ScriptMediaFactory.build(builder);
        } else {
            return MediaFactory.build(builder);
        }
    }

}
