/*
 * RecyclerView adapter for a list of Video entries: a null entry becomes an ad row with its own
 * layout, and a non-null entry becomes a video row with a Glide thumbnail, name and size. Tapping
 * a video row, or choosing play from its popup menu, goes through playVideo, which builds the
 * static playlist and opens GALVideoPlayerActivity at the tapped entry. The popup can also share
 * the file or show its properties. After confirmation it can delete the file from disk, from
 * VideoRepository.folders and from this adapter's list.
 */
package com.p7700g.video;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalrera.spotlight.Player.GALActivity.GALVideoPlayerActivity;
import com.dalrera.spotlight.R;
import com.gallery.video.Video;
import com.gallery.video.VideoRepository;

import java.io.File;
import java.util.ArrayList;

public final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by every adapter instance; playVideo clears and refills it on each call and passes it
     * to the player.
     */
    public static final ArrayList<Video> playlist = new ArrayList<>();
    /**
     * View type of ad rows; video rows use 0.
     */
    public final int adViewType;
    public final Activity activity;
    /**
     * The caller's list, kept by reference: delete removes from it directly, so any other holder
     * of the same list sees the removal.
     */
    public final ArrayList<Video> videos;

    public final class AdViewHolder extends RecyclerView.ViewHolder {

        /**
         * Ad rows keep no view references, and nothing is bound to them.
         */
        public AdViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Looks up the five views of item_video once, when the row view is created.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout mainLayout;
        public final TextView nameText;
        public final ImageView moreButton;
        public final TextView sizeText;
        public final ImageView thumbnail;

        public VideoViewHolder(View view) {
            super(view);
            this.mainLayout = view.findViewById(R.id.llMain);
            this.thumbnail = view.findViewById(R.id.imgThumbnail);
            this.nameText = view.findViewById(R.id.tvName);
            this.sizeText = view.findViewById(R.id.tvSize);
            this.moreButton = view.findViewById(R.id.imgMore);
        }
    }

    public VideoAdapter(Activity activity, ArrayList<Video> videos) {
        this.adViewType = 1;
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public int getItemViewType(int i) {
        // A null entry marks an ad slot, so the list mixes videos and placeholders.
        return this.videos.get(i) == null ? this.adViewType : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates item_video for type 0 and item_ad_video for the ad type without attaching to
        // the parent, because RecyclerView attaches the row itself.
        if (i == 0) {
            return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video, viewGroup, false));
        }
        if (i == this.adViewType) {
            return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ad_video, viewGroup, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Ad rows bind nothing. Listeners on recycled video rows are replaced at every bind, so
        // each click acts on the video bound most recently.
        int itemViewType = getItemViewType(i);
        Video video = this.videos.get(i);
        if (itemViewType == 0) {
            final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            // Glide loads the thumbnail straight from the file path, center-cropped into the image
            // view.
            Glide.with(this.activity).load(video.path).apply(new RequestOptions().centerCrop()).into(videoViewHolder.thumbnail);
            videoViewHolder.nameText.setText(video.name);
            videoViewHolder.sizeText.setText(video.size);
            videoViewHolder.moreButton.setOnClickListener(new ItemMenuClickListener(this, videoViewHolder, video));
            videoViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoAdapter.this.playVideo(video);
                }
            });
        }
    }

    /**
     * Only non-null entries with a path go into the playlist, so the position sent is an index in
     * that filtered list, not the adapter position: for entries [a, null, b, c], tapping c sends
     * position 2.
     */
    public void playVideo(Video video) {
        playlist.clear();
        for (int i = 0; i < this.videos.size(); i++) {
            if (!(this.videos.get(i) == null || this.videos.get(i).path == null)) {
                playlist.add(this.videos.get(i));
            }
        }
        int position = 0;
        // The loop does not stop at a match, so with duplicate paths the last one wins; if no path
        // matches, position stays 0.
        for (int i = 0; i < playlist.size(); i++) {
            if (playlist.get(i).path.equals(video.path)) {
                position = i;
            }
        }
        Intent intent = new Intent(this.activity, GALVideoPlayerActivity.class);
        intent.putExtra("list", playlist);
        intent.putExtra("position", position);
        this.activity.startActivity(intent);
    }

    /**
     * Opens the per-item popup. It keeps the video and holder from the bind that created it; delete
     * looks up the holder's current position.
     */
    public final class ItemMenuClickListener implements View.OnClickListener {

        public final Video video;

        public final VideoViewHolder holder;

        public final VideoAdapter adapter;

        public ItemMenuClickListener(VideoAdapter videoAdapter, VideoViewHolder videoViewHolder, Video video) {
            this.adapter = videoAdapter;
            this.holder = videoViewHolder;
            this.video = video;
        }

        @Override
        public final void onClick(View view) {
            // The popup is anchored to the row's more button and is built from gal_menu_option
            // each time it opens.
            PopupMenu popupMenu = new PopupMenu(this.adapter.activity, this.holder.moreButton);
            popupMenu.inflate(R.menu.gal_menu_option);
            popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this));
            popupMenu.show();
        }

        public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

            public final ItemMenuClickListener itemListener;

            public MenuItemClickListener(ItemMenuClickListener itemMenuClickListener) {
                this.itemListener = itemMenuClickListener;
            }

            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                // Returns true for play, share, delete and details, and false for any other item
                // id.
                int itemId = menuItem.getItemId();
                ItemMenuClickListener itemMenuClickListener = this.itemListener;
                boolean handled = true;
                if (itemId != R.id.menuPlay) {
                    if (itemId == R.id.menuShare) {
                        // Shares the file through the app's FileProvider, with read permission.
                        Activity activity = itemMenuClickListener.adapter.activity;
                        // The authority is the package name plus .fileprovider, which must match a
                        // FileProvider declared for the app; the file must also lie under one of
                        // its configured paths, or getUriForFile throws IllegalArgumentException.
                        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(itemMenuClickListener.video.path));
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setType("video/*");
                        intent.putExtra(Intent.EXTRA_SUBJECT, itemMenuClickListener.video.name);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        itemMenuClickListener.adapter.activity.startActivity(Intent.createChooser(intent, "Share Video"));
                    } else if (itemId == R.id.menuDelete) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(itemMenuClickListener.adapter.activity);
                        builder.setMessage("Are you sure you want to delete?");
                        // The dialog can also be dismissed by back or an outside touch; only the
                        // Delete button runs DeleteConfirmListener.
                        builder.setCancelable(true);
                        builder.setPositiveButton("Delete", new DeleteConfirmListener(this));
                        builder.setNegativeButton("Cancel", new CancelDialogListener());
                        builder.create().show();
                    } else if (itemId == R.id.menuDetails) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(itemMenuClickListener.adapter.activity);
                        // Inflated with no parent because the dialog holds the view; the four
                        // fields come from the video captured when the row was bound, not reread
                        // from disk.
                        View inflate = itemMenuClickListener.adapter.activity.getLayoutInflater().inflate(R.layout.layout_dialog_video_property, (ViewGroup) null);
                        builder.setView(inflate);
                        builder.setTitle("Properties");
                        builder.setPositiveButton("OK", new OkDialogListener());
                        TextView fileText = inflate.findViewById(R.id.tvFile);
                        TextView locationText = inflate.findViewById(R.id.tvLocation);
                        TextView sizeText = inflate.findViewById(R.id.tvSize);
                        TextView durationText = inflate.findViewById(R.id.tvDuration);
                        Video video = itemMenuClickListener.video;
                        fileText.setText(video.name);
                        locationText.setText(video.path);
                        sizeText.setText(video.size);
                        durationText.setText(video.duration);
                        builder.create().show();
                    } else {
                        handled = false;
                    }
                } else {
                    // Play from the menu does the same as tapping the row.
                    itemMenuClickListener.adapter.playVideo(itemMenuClickListener.video);
                }
                return handled;
            }

            public final class CancelDialogListener implements DialogInterface.OnClickListener {
                public CancelDialogListener() {
                }

                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    // Cancelling runs any cancel listener before dismissing the dialog; the
                    // builder sets none here.
                    dialogInterface.cancel();
                }
            }

            public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

                public final MenuItemClickListener menuListener;

                public DeleteConfirmListener(MenuItemClickListener menuItemClickListener) {
                    this.menuListener = menuItemClickListener;
                }

                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    ItemMenuClickListener itemMenuClickListener = this.menuListener.itemListener;
                    // The path is the one captured when this menu's row was bound.
                    File file = new File(itemMenuClickListener.video.path);
                    // If the file no longer exists, or can't be deleted, nothing happens: no toast,
                    // no list changes and no broadcast.
                    if (file.exists() && file.delete()) {
                        Toast.makeText(itemMenuClickListener.adapter.activity, "File deleted successfully", Toast.LENGTH_SHORT).show();
                        // Asks the media scanner to rescan the deleted path so the media store
                        // drops its entry.
                        itemMenuClickListener.adapter.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        try {
                            // Removes every entry with the same path from each folder in
                            // VideoRepository, and drops any folder left empty. Both loops run
                            // backwards, so a removal shifts no entry that is still to be checked.
                            // Exceptions here are only logged, and the adapter is still updated
                            // afterwards.
                            for (int folderIndex = VideoRepository.folders.size() - 1; folderIndex >= 0; folderIndex--) {
                                if (VideoRepository.folders.get(folderIndex) != null) {
                                    for (int videoIndex = VideoRepository.folders.get(folderIndex).videos.size() - 1; videoIndex >= 0; videoIndex--) {
                                        if (VideoRepository.folders.get(folderIndex).videos.get(videoIndex).path.equals(itemMenuClickListener.video.path)) {
                                            VideoRepository.folders.get(folderIndex).videos.remove(videoIndex);
                                            if (VideoRepository.folders.get(folderIndex).videos.size() == 0) {
                                                VideoRepository.folders.remove(folderIndex);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Removes the row at the holder's current position and notifies the
                        // RecyclerView of that single removal.
                        int position = itemMenuClickListener.holder.getAdapterPosition();
                        itemMenuClickListener.adapter.videos.remove(position);
                        itemMenuClickListener.adapter.notifyItemRemoved(position);
                        // If a repository listener is set, its fragment's adapter is redrawn in
                        // full so that it reflects the changed VideoRepository.folders.
                        if (VideoRepository.listener != null) {
                            VideoRepository.listener.fragment.adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            /**
             * The AlertDialog closes itself after any button click, so OK needs no action.
             */
            public final class OkDialogListener implements DialogInterface.OnClickListener {

                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                }
            }
        }
    }
}
