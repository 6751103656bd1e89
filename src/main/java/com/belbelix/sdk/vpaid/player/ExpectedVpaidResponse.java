package com.belbelix.sdk.vpaid.player;

/**
 * The requests whose answer is timed: 0 handshake, 1 wrapper ready, 2 initAd, 3 startAd,
 * 4 stopAd, 5 linear change.
 */
public final class ExpectedVpaidResponse {

    private ExpectedVpaidResponse() {
    }

    public static final class Validator {

        private Validator() {
        }

        public static boolean isValid(int request) {
            return request >= 0 && request <= 5;
        }
    }
}
