/*
 * Lists the files in DownloadManager3's download folder, sorted, with each one's name and short
 * size; a tap opens SeriesVideoPlayerActivity with the file's absolute path as "videopath". When
 * no file is found, the no-data view shows.
 */
package com.p7700g.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrera.spotlight.Activity.SeriesVideoPlayerActivity;
import com.dalrera.spotlight.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The Download tab: the files in the download folder; a tap plays one.
 */
public final class DownloadFragment extends Fragment {
    /**
     * Filled in onCreateView and read by the adapter for its count and rows.
     */
    public final ArrayList<File> files = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        // Only plain files are kept, not folders; listFiles gives null when the folder can't be
        // listed, and the list then stays empty.
        File[] found = DownloadManager3.getDownloadDir(getActivity()).listFiles(File::isFile);
        if (found != null) {
            // File ordering compares path names, and all share the folder, so this orders by file
            // name.
            Arrays.sort(found);
            files.addAll(Arrays.asList(found));
        }
        view.findViewById(R.id.ll_nodata_found).setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                File file = files.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tvFolderName)).setText(file.getName());
                ((TextView) holder.itemView.findViewById(R.id.tvFolderCount)).setText(Formatter.formatShortFileSize(getActivity(), file.length()));
                // The listener is set on each bind, so a reused row opens the file it now shows.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(getActivity(), SeriesVideoPlayerActivity.class)
                        .putExtra("videopath", file.getAbsolutePath())));
            }

            @Override
            public int getItemCount() {
                return files.size();
            }
        });
        return view;
    }
}
