package com.p7700g.video;

/**
 * How urgently an event is sent.
 */
public enum EventPriority { DEFAULT, VERY_LOW, HIGHEST }
