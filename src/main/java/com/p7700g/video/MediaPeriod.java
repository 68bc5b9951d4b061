package com.p7700g.video;

/**
 * One period of media that plays.
 */
public interface MediaPeriod {
}
