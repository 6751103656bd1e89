package com.belbelix.sdk.vpaid;

/**
 * The arguments of the VPAID initAd call. creativeData and environmentVars are JavaScript
 * expressions, passed on as they are.
 */
public class AdAttributes {
    public final int width;
    public final int height;
    public final String viewMode;
    public final int desiredBitrate;
    public final String creativeData;
    public final String environmentVars;

    public AdAttributes(int width, int height, String viewMode, int desiredBitrate,
                        String creativeData, String environmentVars) {
        this.width = width;
        this.height = height;
        this.viewMode = viewMode;
        this.desiredBitrate = desiredBitrate;
        this.creativeData = creativeData;
        this.environmentVars = environmentVars;
    }
}
