/*
 * Lists the delivery methods; fromName matches names ignoring case and returns null for null or
 * unknown input.
 */
package com.belbelix.sdk.vast.domain;

enum Delivery {

    STREAMING,

    PROGRESSIVE;

    public static Delivery fromName(final String name) {
        for (Delivery delivery : values()) {
            if (delivery.name().equalsIgnoreCase(name)) {
                return delivery;
            }
        }
        return null;
    }

}
