package com.p7700g.video;

/**
 * Whether a chosen quality is still loading or plays.
 */
public enum LoadState { LOADING, READY }
