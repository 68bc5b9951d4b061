package com.gallery.video;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The Timeline tab: every scanned video, newest first.
 */
public final class TimelineFragment extends AllVideoFragment {

    @Override
    public ArrayList<Video> videos() {
        ArrayList<Video> videos = super.videos();
        Collections.sort(videos, (first, second) -> second.date.compareTo(first.date));
        return videos;
    }
}
