/*
 * Lists the scanned folders with their video counts and opens a folder's videos on tap. The
 * adapter reads the shared folder list by position. Every row click goes through the static
 * listener, which onCreateView replaces with one bound to the newest fragment. The folder travels
 * to GALVideoActivity as a Serializable extra that includes all its videos.
 */
package com.gallery.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrera.spotlight.Player.GALActivity.GALVideoActivity;
import com.dalrera.spotlight.R;

import java.util.ArrayList;

/**
 * The Folder tab: the scanned folders; a tap opens GALVideoActivity with the folder.
 */
public final class VideoRepository extends Fragment {
    /**
     * This is the same list object as VideoFolderStore.folders, so rows show the store's content
     * at the time they are bound.
     */
    public static final ArrayList<VideoFolder> folders = VideoFolderStore.folders;
    /**
     * The shown tab's listener; VideoAdapter refreshes its fragment's adapter after a delete.
     */
    public static FolderClickListener listener;
    public RecyclerView.Adapter<FolderViewHolder> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);
        // The listener is set before any row can be clicked. The click lambdas read this static
        // field at click time, so they use whichever fragment created it last.
        listener = new FolderClickListener(this);
        adapter = new RecyclerView.Adapter<FolderViewHolder>() {
            @Override
            public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false));
            }

            @Override
            public void onBindViewHolder(FolderViewHolder holder, int position) {
                VideoFolder folder = folders.get(position);
                holder.nameText.setText(folder.name);
                // For example, a folder holding three files shows "3 videos".
                holder.countText.setText(folder.videos.size() + " videos");
                holder.itemView.setOnClickListener(v -> listener.open(folder));
            }

            @Override
            public int getItemCount() {
                return folders.size();
            }
        };
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Both text views are looked up once per holder, so binding only sets text.
     */
    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView countText;

        public FolderViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tvFolderName);
            countText = view.findViewById(R.id.tvFolderCount);
        }
    }

    public static final class FolderClickListener {
        public final VideoRepository fragment;

        public FolderClickListener(VideoRepository fragment) {
            this.fragment = fragment;
        }

        public void open(VideoFolder folder) {
            Intent intent = new Intent(fragment.getActivity(), GALVideoActivity.class);
            // Video and VideoFolder are Serializable, so the whole folder, videos included, goes
            // into the intent by serialization.
            intent.putExtra("GALVideoFolderDetails", folder);
            fragment.startActivity(intent);
        }
    }
}
