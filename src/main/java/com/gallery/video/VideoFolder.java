package com.gallery.video;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A folder of the device and the videos found in it.
 */
public class VideoFolder implements Serializable {
    public String name;
    public ArrayList<Video> videos = new ArrayList<>();
}
