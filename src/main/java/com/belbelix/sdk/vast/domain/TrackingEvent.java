/*
 * Lists the VAST tracking event kinds, each paired with the attribute value it takes in XML.
 */
package com.belbelix.sdk.vast.domain;

public enum TrackingEvent {
    CREATIVE_VIEW("creativeView"),
    START("start"),
    FIRST_QUARTILE("firstQuartile"),
    MID_POINT("midpoint"),
    THIRD_QUARTILE("thirdQuartile"),
    COMPLETE("complete"),
    PAUSE("pause"),
    RESUME("resume"),
    CLOSE("close"),
    CLOSE_LINEAR("closeLinear"),
    PROGRESS("progress"),
    SKIP("skip"),
    MUTE("mute"),
    UNMUTE("unmute"),
    FULLSCREEN("fullscreen"),
    EXIT_FULLSCREEN("exitFullscreen"),
    ACCEPT_INVITATION("acceptInvitationLinear"),
    COLLAPSE("collapse");

    private final String xmlName;

    TrackingEvent(final String xmlName) {
        this.xmlName = xmlName;
    }

    /**
     * Matching ignores case, so "Start" gives START. An unknown or null value returns null instead
     * of throwing, so callers must check the result.
     */
    public static TrackingEvent fromXml(final String value) {
        for (final TrackingEvent item : values()) {
            if (item.xmlName.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return null;
    }
}
