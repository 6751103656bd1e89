package com.belbelix.sdk.mraid;

/**
 * An MRAID command that cannot be carried out; action names the command, for the page's error
 * event.
 */
public class MraidActionException extends Exception {

    public final String action;

    public MraidActionException(String message, String action) {
        super(message);
        this.action = action;
    }
}
