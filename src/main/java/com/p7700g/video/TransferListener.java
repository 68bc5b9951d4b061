package com.p7700g.video;

/**
 * Hears of the bytes that media loads transfer.
 */
public interface TransferListener {
}
