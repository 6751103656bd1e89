package com.belbelix.sdk.mraid.a;

/**
 * Helper for the MRAID property objects. MraidJsDriver only creates it; it holds nothing yet.
 */
public class PropertyHelper {
}
