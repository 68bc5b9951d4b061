/*
 * Lists the shared download items in a RecyclerView and starts a download for a row as it is
 * bound. onCreateView builds the list over DownloadManager3.downloadItems, shows the empty
 * placeholder when that list has no items, and attaches a reversed vertical layout manager and the
 * adapter. On bind, a row either acts on the task its holder already started or creates a
 * DownloadTask. A new task gets an id derived from an MD5 digest of its url, directory and file
 * name, is stored in DownloadManager2's shared task map, and has a DownloadWorker submitted to the
 * shared executor. The task's callbacks and the row's click listeners each receive the row's
 * holder.
 */
package com.p7700g.video;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dalrera.spotlight.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class DownloadProgressFragment extends Fragment
{
    /**
     * Set in onCreateView and null until the view is created.
     */
    public DownloadAdapter adapter;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    /**
     * Overwritten on every bind, so it holds the value from the most recently bound row.
     */
    public String currentUri;

    /**
     * Binding a row with a non-empty uri either starts a download task for it or acts on the task
     * that its holder started.
     */
    public final class DownloadAdapter extends RecyclerView.Adapter
    {
        /**
         * Supplies the download directory on bind and the context for each DownloadTracker.
         */
        public final Activity activity;
        /**
         * The list passed in by onCreateView, kept without copying, so changes made through
         * DownloadManager3.downloadItems are seen here.
         */
        public final List<DownloadItem2> items;
        public final int layoutId;
        public final RecyclerView listView;
        /**
         * Holds only the most recently started task id.
         */
        public int activeTaskId;


        /**
         * One holder per inflated row, whose six views are looked up once in the constructor so
         * that binds only set text and listeners.
         */
        public final class DownloadViewHolder extends RecyclerView.ViewHolder {
            public static final int DEFAULT_FLAGS = 0;
            public final ImageView closeButton;
            public final ImageView downloadButton;
            public final ProgressBar progressBar;
            public final TextView sizeView;
            public final TextView speedView;
            public final TextView titleView;
            /**
             * The task started for this row, 0 until one is; its bind and its buttons act on it.
             */
            public int taskId;

            public DownloadViewHolder(View view) {
                super(view);
                this.closeButton = view.findViewById(R.id.iv_close);
                this.titleView = view.findViewById(R.id.tv_videoName);
                this.progressBar =  view.findViewById(R.id.progressbar);
                this.downloadButton = view.findViewById(R.id.iv_download);
                this.sizeView = view.findViewById(R.id.tv_videoDownloadingSize);
                this.speedView = view.findViewById(R.id.tv_downloadSpeed);

            }
        }

        /**
         * Every row uses the same download_progress_list layout.
         */
        public DownloadAdapter(ArrayList<DownloadItem2> arrayList, FragmentActivity activity, RecyclerView listView) {
            this.items = arrayList;
           this.layoutId = R.layout.download_progress_list;
            this.activity = activity;
            this.listView = listView;

        }

        @Override
        public final int getItemCount() {
            return this.items.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            return new DownloadViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutId, viewGroup, false));
        }



        /**
         * Copies the item's uri and token into a new DownloadTracker built on the adapter's
         * activity, with keepRecord turned off, and starts nothing.
         */
        public static DownloadTracker buildItem(final DownloadAdapter downloadAdapter, final DownloadViewHolder viewHolder, final DownloadItem2 downloadItem) {
            final Activity activity = downloadAdapter.activity;
            final DownloadTracker downloadTracker = new DownloadTracker(activity);

            downloadTracker.uri = downloadItem.uri;

            downloadTracker.token = downloadItem.token;
            // TextUtils.isEmpty is true for both null and a zero-length string, so an item with a
            // missing token uses its uri as the token.
            if (TextUtils.isEmpty(downloadTracker.token)) {
                downloadTracker.token = downloadTracker.uri;
            }
            downloadTracker.keepRecord = false;
            return downloadTracker;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int n) {
            final DownloadViewHolder downloadViewHolder = (DownloadViewHolder)holder;
            DownloadItem2 item = items.get(n);
            final View itemView = downloadViewHolder.itemView;
            // Tagging the row view with its item lets code that holds only the view find the item.
            itemView.setTag(item);

            String title = item.title;



            downloadViewHolder.titleView.setText(title);
            final String uri = item.title;
            currentUri = uri;
            Log.e("dasdasadasdad","geturi:-   "+item.uri);
            // item.uri must be non-null here; a row with an empty uri gets only its title, with no
            // task and no click listeners.
            if(item.uri.length() !=0){

                // Status 2 on the row's task moves that task to status 3, and status 3 clears
                // its stored status; neither branch starts a task for this row.
                if (2 == DownloadStates.getStatus(downloadViewHolder.taskId)) {
                    // If no task is stored under the holder's id, the status check still matches
                    // but nothing changes.
                    final DownloadTask task = DownloadManager2.getInstance().tasks.get(downloadViewHolder.taskId);
                    if (task != null) {
                        task.status = 3;
                    }
                }
                else if (3 == DownloadStates.getStatus(downloadViewHolder.taskId)) {
                    DownloadStates.clearStatus(downloadViewHolder.taskId);
                }
                else {
                    // The id key below is built from this task's url, dirPath and fileName fields.
                    final DownloadTask task = new DownloadTask(new DownloadRequest(item.uri, DownloadManager3.getDownloadDir(DownloadProgressFragment.DownloadAdapter.this.activity).getAbsolutePath(), item.title));
                    // Each callback is handed this holder, and the completion callback also gets
                    // the row position and the item.
                    task.viewHolderClickListener = new ViewHolderClickListener(downloadViewHolder);
                    task.progressCallback = new ProgressCallback(downloadViewHolder);
                    task.statusCallback = new StatusCallback(DownloadProgressFragment.DownloadAdapter.this, downloadViewHolder);
                    task.speedCallback = new SpeedCallback(downloadViewHolder);
                    task.completionCallback = new CompletionCallback(DownloadProgressFragment.DownloadAdapter.this, downloadViewHolder, n, item);
                    // The task id is the hash code of the MD5 hex digest of url/dir/file name
                    final StringBuilder keyBuilder = new StringBuilder(task.url);
                    final String separator = File.separator;
                    final String key = keyBuilder.append(separator).append(task.dirPath).append(separator).append(task.fileName).toString();
                    byte[] digest;
                    try {
                        // MD5 and UTF-8 must be present on every Java platform, so these catch
                        // branches only rethrow as unchecked exceptions.
                        digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
                    } catch (NoSuchAlgorithmException e) {
                        throw new RuntimeException("NoSuchAlgorithmException", e);
                    } catch (UnsupportedEncodingException e) {
                        throw new RuntimeException("UnsupportedEncodingException", e);
                    }
                    // Each of the 16 digest bytes becomes two hex characters, 32 in all.
                    final StringBuilder hex = new StringBuilder(digest.length * 2);
                    for (byte b : digest) {
                        // Masking with 0xff maps a signed byte to 0 to 255, so byte -1 becomes 255
                        // and prints "ff"; values under 16 get a leading "0", so byte 10 prints
                        // "0a" rather than "a" and the string length stays fixed.
                        int value = b & 0xff;
                        if (value < 16) {
                            hex.append("0");
                        }
                        hex.append(Integer.toHexString(value));
                    }
                    // The same url, dir and name always give the same id, so binding that item
                    // again replaces the task stored under it, and cancels that one.
                    task.taskId = hex.toString().hashCode();
                    final DownloadManager2 instance = DownloadManager2.getInstance();
                    // put returns the task previously stored under this id, or null when the id is
                    // new.
                    final DownloadTask replaced = instance.tasks.put(task.taskId, task);
                    if (replaced != null) {
                        replaced.status = 6;
                    }
                    task.status = 1;
                    // A separate sequence number from the manager's shared counter, unrelated to
                    // taskId.
                    task.id = instance.idCounter.incrementAndGet();
                    // The worker is queued on the shared executor, and the Future it returns is
                    // kept on the task.
                    task.future = ExecutorHolder.getInstance().holder.executor.submit(new DownloadWorker(task));
                    this.activeTaskId = task.taskId;
                    downloadViewHolder.taskId = task.taskId;

                    Log.e("dasdasasd","uri:-  "+item.uri);
                }

                // Click handlers are set on every branch, for the item now at this row.
                itemView.setOnClickListener(new ItemClickListener(DownloadAdapter.this, downloadViewHolder, item));
                downloadViewHolder.downloadButton.setOnClickListener(new DownloadToggleListener(DownloadAdapter.this, downloadViewHolder, item));
                // The close listener gets the bound position n rather than the item.
                downloadViewHolder.closeButton.setOnClickListener(new CloseButtonListener(DownloadAdapter.this, downloadViewHolder, n));
            }
        }

        @Override
        public final int getItemViewType(final int n) {
            // Returning the position makes every row its own view type, so RecyclerView reuses a
            // holder only for the same position and a holder's taskId stays with one row.
            return n;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view  = inflater.inflate(R.layout.fragment_download_progress, container, false);
        // ButterKnife binds against this fragment, while the two views below are looked up by
        // hand.
        ButterKnife.bind(this, view);
        emptyView = view.findViewById(R.id.ll_nodata_found);
        recyclerView = view.findViewById(R.id.rv_download_progress);
        // This is the same static list the adapter will hold, not a copy.
        ArrayList<DownloadItem2> items = DownloadManager3.downloadItems;
        // Decided only here, when the view is created.
        emptyView.setVisibility((items.size() == 0 ? View.VISIBLE : View.GONE));


            adapter = new DownloadAdapter(items, getActivity(),recyclerView);



        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.assertNotInLayoutOrScroll(null);

        // Turn on reversed layout and request a new layout pass when it changes
        if (!layoutManager.getReverseLayout()) {
            // Reverse layout lays the vertical list out from the bottom, with item 0 there.
            layoutManager.setReverseLayout(true);
        }
        layoutManager.setStackFromEnd(true);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        return view;
    }

    /**
     * These lifecycle overrides only call through to Fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
