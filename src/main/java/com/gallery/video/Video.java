package com.gallery.video;

import java.io.Serializable;

/**
 * One video file of the device, as the gallery lists and plays it.
 */
public class Video implements Serializable {
    public String name;
    public String path;
    public String size;
    public String duration;
    public String date;
}
