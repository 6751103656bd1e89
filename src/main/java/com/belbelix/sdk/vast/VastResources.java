/*
 * Exposes the player view id from the generated R class as a constant.
 */
package com.belbelix.sdk.vast;

public final class VastResources {

    public static final class Ids {
        public static final int avo_vast_vpaid_player = R.id.avo_vast_vpaid_player;
    }
}
