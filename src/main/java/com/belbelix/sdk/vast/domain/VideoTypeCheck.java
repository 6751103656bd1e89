/*
 * Tests for a playable video MIME type such as video/mp4. The video/ prefix matches
 * case-sensitively, and the container name does not.
 */
package com.belbelix.sdk.vast.domain;

import android.text.TextUtils;

final class VideoTypeCheck {
    static boolean isVideo(final MediaFile mediaFile) {
        return !TextUtils.isEmpty(mediaFile.type)
                && mediaFile.type.matches("video/.*(?i)(mp4|3gpp|mp2t|webm|matroska)");
    }
}
