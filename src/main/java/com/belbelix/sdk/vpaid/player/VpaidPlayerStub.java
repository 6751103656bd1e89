/*
 * Holds the VPAID player layout id, copied from VastResources.Ids at construction.
 */
package com.belbelix.sdk.vpaid.player;

import com.belbelix.sdk.vast.VastResources;

public class VpaidPlayerStub {
    final int playerLayoutId;


    public VpaidPlayerStub() {
        playerLayoutId = VastResources.Ids.avo_vast_vpaid_player;
    }

}
