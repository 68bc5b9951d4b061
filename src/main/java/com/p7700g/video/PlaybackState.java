package com.p7700g.video;

/**
 * Where playback stands. PlayPauseControlButton shows play when PAUSED, pause when PLAYING, and
 * nothing in the other states.
 */
public enum PlaybackState { IDLE, PAUSED, PLAYING, BUFFERING, ENDED }
