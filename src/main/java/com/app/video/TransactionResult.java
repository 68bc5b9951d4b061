/*
 * Carries one of three end states of a payment, set once when built and never changed.
 */
package com.app.video;

/**
 * How a payment transaction ended.
 */
public final class TransactionResult {
    public enum Status { FAILED, SUCCESS, SUBMITTED }

    public final Status status;

    public TransactionResult(Status status) {
        this.status = status;
    }
}
