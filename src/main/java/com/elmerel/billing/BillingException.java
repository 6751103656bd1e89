package com.elmerel.billing;

/**
 * A failed billing operation, carrying its result.
 */
public class BillingException extends Exception {
    private final BillingResult result;

    public BillingException(BillingResult result) {
        super(result.getMessage());
        this.result = result;
    }

    public BillingResult getResult() {
        return result;
    }
}
