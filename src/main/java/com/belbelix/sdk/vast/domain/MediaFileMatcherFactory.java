/*
 * Decides whether a media file can be played: a file whose apiFramework equals "VPAID" must pass
 * the script check, and any other file must pass the video check.
 */
package com.belbelix.sdk.vast.domain;

import android.support.annotation.Keep;

@Keep
public class MediaFileMatcherFactory {

  boolean isSupported(MediaFile mediaFile) {
    if (isVpaid(mediaFile)) {
      return ScriptTypeCheck.isScript(mediaFile);
    } else {
      return VideoTypeCheck.isVideo(mediaFile);
    }
  }

  private boolean isVpaid(MediaFile mediaFile) {
    return "VPAID".equals(mediaFile.apiFramework);
  }

}
