package com.belbelix.sdk.mraid.properties;

/**
 * Helper for the MRAID property objects. MraidJsDriver only creates it; it holds nothing yet.
 */
public class PropertyHelper {
}
