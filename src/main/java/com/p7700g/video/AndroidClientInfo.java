package com.p7700g.video;

/**
 * The Android details of a client.
 */
public final class AndroidClientInfo {
}
