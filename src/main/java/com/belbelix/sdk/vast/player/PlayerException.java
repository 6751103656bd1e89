/*
 * Checked exception carrying an ErrorType, whose code getCode() hands to the player.
 */
package com.belbelix.sdk.vast.player;

public class PlayerException extends Exception {

    private final ErrorType error;

    public PlayerException(ErrorType error) {
        super();
        this.error = error;
    }

    int getCode() {
        return error.getCode();
    }

}
