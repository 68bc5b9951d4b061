package com.app.video;

/**
 * A tab host that shows how a payment transaction ended.
 */
public interface TransactionListener {
    void onTransactionIdle();

    void showTransactionStatus(TransactionResult result);
}
