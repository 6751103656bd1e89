package com.belbelix.sdk.vast.domain;

import com.belbelix.sdk.vast.util.VASTLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Replaces/Applies the provided data to a url
 */
public class MacroUrl {
    private final String template;
    private Integer errorCode;
    private Long playhead;
    private String assetUri;

    private MacroUrl(final String template) {
        this.template = template;
    }

    /**
     * @param template the template url to apply the data
     * @return the new created instance
     */
    public static MacroUrl forUrl(final String template) {
        return new MacroUrl(template);
    }

    /**
     * Zero-padded to 8 digits, for example 42 gives "00000042".
     */
    private static String cacheBuster() {
        return String.format(Locale.US, "%08d", Math.round(Math.random() * 100000000));
    }

    /**
     * Formats milliseconds as hh:mm:ss.mmm, for example 3723004 gives "01:02:03.004".
     */
    static String formatTime(final long value) {
        return String.format(Locale.US, "%02d:%02d:%02d.%03d",
                TimeUnit.MILLISECONDS.toHours(value),
                TimeUnit.MILLISECONDS.toMinutes(value) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(value) % TimeUnit.MINUTES.toSeconds(1),
                value % 1000);
    }

    /**
     * @param errorCode the error code to be applied
     * @return same instance so you can keep adding any parameters
     */
    public MacroUrl setErrorCode(final Integer errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    /**
     * @param value the milliseconds where the player is currently playing
     * @return same instance so you can keep adding any parameters
     */
    public MacroUrl setPlayhead(final Long value) {
        this.playhead = value;
        return this;
    }

    /**
     * @param value the video to be played with absolute path
     * @return same instance so you can keep adding any parameters
     */
    public MacroUrl setAssetUri(final String value) {
        this.assetUri = value;
        return this;
    }

    /**
     * Each macro replaces every occurrence. Macros whose value is unset are left as literal text,
     * except CACHEBUSTING, which is always filled. All occurrences get the same random value.
     */
    public String resolve() {
        String url = this.template;

        if (errorCode != null) {
            url = url.replaceAll("\\[ERRORCODE\\]", String.valueOf(errorCode));
        }

        if (playhead != null) {
            url = url.replaceAll("\\[CONTENTPLAYHEAD\\]", formatTime(playhead));
        }

        if (assetUri != null) {
            try {
                url = url.replaceAll("\\[ASSETURI\\]", URLEncoder.encode(assetUri, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                VASTLog.e("Failed to encode url", e);
            }
        }

        url = url.replaceAll("\\[CACHEBUSTING\\]", cacheBuster());

        return url;
    }
}
