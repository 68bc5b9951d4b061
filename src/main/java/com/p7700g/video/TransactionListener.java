package com.p7700g.video;

import com.app.video.TransactionResult;

/**
 * A screen that shows how a payment transaction ended or that it was cancelled.
 */
public interface TransactionListener {
    void onTransactionStatus(TransactionResult result);

    void onTransactionCancelled();
}
