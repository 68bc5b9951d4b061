/*
 * Flattens the folders of VideoFolderStore into one list of videos, and builds a new adapter for
 * the list on every resume. Subclasses change the order or content by overriding videos.
 */
package com.gallery.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrera.spotlight.R;
import com.p7700g.video.VideoAdapter;

import java.util.ArrayList;

/**
 * The All tab: every scanned video, folder by folder.
 */
public class AllVideoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // The layout manager is set once here, and the adapter is set in onResume.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    /** Builds the list each time the tab resumes, so videos deleted elsewhere are gone. */
    @Override
    public void onResume() {
        super.onResume();
        // getView is available here because onCreateView runs before onResume.
        RecyclerView recyclerView = getView().findViewById(R.id.recyclerView);
        recyclerView.setAdapter(new VideoAdapter(getActivity(), videos()));
    }

    public ArrayList<Video> videos() {
        // The list keeps folder order, then file order within each folder. An empty store gives an
        // empty list.
        ArrayList<Video> videos = new ArrayList<>();
        for (VideoFolder folder : VideoFolderStore.folders) {
            videos.addAll(folder.videos);
        }
        return videos;
    }
}
