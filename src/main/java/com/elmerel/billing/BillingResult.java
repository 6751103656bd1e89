package com.elmerel.billing;

/**
 * The outcome of a billing operation: the store's response code (0 = OK) or one of this client's
 * own negative codes, with a message.
 */
public class BillingResult {
    public static final int RESPONSE_OK = 0;
    /** The user left the purchase without paying. */
    public static final int USER_CANCELLED = -1005;
    /** The store's reply could not be used. */
    public static final int BAD_RESPONSE = -1002;

    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == RESPONSE_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "BillingResult: " + message + " (response " + response + ")";
    }
}
