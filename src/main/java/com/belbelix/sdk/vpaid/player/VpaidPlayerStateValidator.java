package com.belbelix.sdk.vpaid.player;

/**
 * Which calls each VpaidPlayer state allows. The states: 0 new, 1 loading the page, 2 handshake
 * done, 3 initAd sent, 4 loaded, 5 started, 7 stopped or closed, 8 skipped, 9 complete,
 * 10 linear, 11 destroyed, -1 error.
 */
class VpaidPlayerStateValidator {

    boolean canPrepare(int state) {
        return state == 0;
    }

    boolean canCompleteHandshake(int state) {
        return state == 1;
    }

    boolean canInitAd(int state) {
        return state == 2;
    }

    boolean canStartAd(int state) {
        return state == 4;
    }

    boolean canControlAd(int state) {
        return state == 4 || state == 5 || state == 10;
    }
}
