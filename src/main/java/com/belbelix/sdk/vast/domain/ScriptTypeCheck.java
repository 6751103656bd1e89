/*
 * Tests for a JavaScript MIME type. The application/ prefix matches case-sensitively, and the
 * javascript suffix does not.
 */
package com.belbelix.sdk.vast.domain;

import android.text.TextUtils;

final class ScriptTypeCheck {
    static boolean isScript(final MediaFile mediaFile) {
        return !TextUtils.isEmpty(mediaFile.type)
                && mediaFile.type.matches("application/.*(?i)(x-javascript|javascript)");
    }
}
