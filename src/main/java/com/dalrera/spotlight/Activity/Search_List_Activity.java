/*
 * Shows web-series search results in a three-column grid. The first query comes from the launching
 * intent's "serchtxt" extra, and the search reruns on the keyboard's Enter/Done action or the
 * search button. Every run goes through searchSeries. It shows a non-cancelable progress dialog
 * and calls SeasonApi.search with the query and the stored "devicetoken" preference. Its callback
 * dismisses the dialog and then either shows the no-data layout or installs a fresh SeriesAdapter.
 * Each search path checks PrefsHelper.isNetworkAvailable first and shows the no-internet notice
 * instead when it fails.
 */
package com.dalrera.spotlight.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.p7700g.video.ApiResponse;
import com.p7700g.video.BaseActivity;
import com.p7700g.video.HttpClientProvider;
import com.p7700g.video.PrefsHelper;
import com.p7700g.video.ResponseCallback;
import com.p7700g.video.RetrofitBuilder;
import com.p7700g.video.SeasonApi;
import com.dalrera.spotlight.Model.Season_Model;
import com.dalrera.spotlight.R;

import java.util.ArrayList;

public class Search_List_Activity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public EditText searchEditText;
    public ProgressDialog progressDialog;
    public LinearLayout noDataLayout;
    /**
     * The query received from the intent; later searches read the EditText directly instead of
     * this field.
     */
    public String searchText;

    /**
     * Starts hidden and only becomes visible once the user edits the text.
     */
    public ImageView searchButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Not cancelable, so only the response or failure callback in searchSeries removes the
        // dialog.
        progressDialog.setCancelable(false);

        recyclerView = findViewById(R.id.rly_shope);
        noDataLayout = findViewById(R.id.nodata);
        searchEditText = findViewById(R.id.txt_search);

        searchButton = findViewById(R.id.search_voice_btn);
        searchButton.setVisibility(View.GONE);

        Intent intent = getIntent();
        searchText = intent.getStringExtra("serchtxt");
        // The text watcher is added later, so setting the initial query here does not reveal the
        // search button.
        searchEditText.setText(searchText);


        // Three results per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            recyclerView.setLayoutManager(layoutManager);

        findViewById(R.id.search_voice_btn).setOnClickListener(v -> {
            searchEditText.setText("");
        });


        // The initial search skips the empty-text check that user-triggered searches apply.
        if (PrefsHelper.isNetworkAvailable()) {
            searchSeries(searchText);
        } else {
            PrefsHelper.showNoInternet(this);
        }

        // Search on the Enter key's press (not its release) or the IME "done" action
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    if (searchEditText.getText().length() == 0) {
                        Toast.makeText(Search_List_Activity.this, "Search Box text is Empty ", Toast.LENGTH_SHORT).show();

                    } else {
                        if (PrefsHelper.isNetworkAvailable()) {
                            searchSeries(searchEditText.getText().toString());
                        } else {
                            PrefsHelper.showNoInternet(Search_List_Activity.this);
                        }
                    }
                }
                // Returning false lets the EditText continue its default handling of the action
                // after the search starts.
                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, including clearing the box, makes the button visible; nothing hides it
                // again.
                searchButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Replaces the listener set above: clicking the button runs the search
        searchButton.setOnClickListener(v -> {
            // Empty text only shows a toast and keeps the previous results on screen.
            if (searchEditText.getText().length() == 0) {
                Toast.makeText(Search_List_Activity.this, "Search Box text is Empty ", Toast.LENGTH_SHORT).show();

            } else {
                if (PrefsHelper.isNetworkAvailable()) {
                    searchSeries(searchEditText.getText().toString());
                } else {
                    PrefsHelper.showNoInternet(this);
                }
            }
        });

    }

    public final void searchSeries(String searchText) {
        // The dialog stays up until one of the two callbacks below dismisses it.
        progressDialog.show();
        RetrofitBuilder.Builder builder = new RetrofitBuilder.Builder();
        builder.baseUrl(getString(R.string.commn_url));
        builder.client(HttpClientProvider.getClient());

        // The client uses the base URL from the commn_url string resource and the shared HTTP
        // client.
        SeasonApi apiService = (SeasonApi) builder.build().create();
        apiService.search(searchText, PrefsHelper.getString("devicetoken")).enqueue(new ResponseCallback<Season_Model>() {
            @Override
            public void onResponse(ApiResponse res) {
                String responseList = res.toString();
                Object body = res.body;
                // Logs the whole response under the "near_shop" tag before the body is parsed.
                Log.e("near_shop", responseList);
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // The body is cast to Season_Model, whose getData list holds one Season_Model
                    // per result; a null body or failed cast falls into the catch below.
                    if (((Season_Model) body).getData().isEmpty()) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Each successful search builds a new adapter, replacing the previous
                        // result list entirely.
                        SeriesAdapter adapter = new SeriesAdapter(((Season_Model) body).getData());
                        recyclerView.setAdapter(adapter);
                    }

                } catch (Exception e) {
                    // A missing or malformed response body shows the no-data view
                    noDataLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A failed request only removes the dialog, so whatever results or no-data view
                // were showing remain visible.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Binds the season list from one search response to grid cells and starts the details screen
     * on tap.
     */
    public final class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder> {

        public final ArrayList<Season_Model> seriesList;
        public final Activity activity;

        public SeriesAdapter(ArrayList<Season_Model> seriesList) {
            this.seriesList = seriesList;
            // Uses the enclosing activity as the context for Glide loads and for starting the
            // details screen.
            this.activity = Search_List_Activity.this;
        }

        @Override
        public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false because the RecyclerView attaches the cell itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.itam_all_web, parent, false);
            return new SeriesViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SeriesViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // Glide is tied to the activity, and each bind replaces whatever image a recycled
            // holder showed.
            Glide.with(activity)
                    .load(seriesList.get(position).getThumbnail())
                    .into(holder.thumbnail);

            // The lambda captures the bind-time position, hence the lint suppression. The list is
            // never modified after construction, so that index stays valid.
            View.OnClickListener clickListener = v -> {
                Intent intent = new Intent(activity, Webseris_Details.class);
                // Passes the series id, series title, season id, thumbnail and quality that
                // Webseris_Details reads for the tapped item.
                intent.putExtra("web_series_id", seriesList.get(position).getWeb_series_id());
                intent.putExtra("web_series_title", seriesList.get(position).getWeb_series_title());
                intent.putExtra("season_id", seriesList.get(position).getId());
                intent.putExtra("thumbnail", seriesList.get(position).getThumbnail());
                intent.putExtra("quality", seriesList.get(position).getQuality());
                activity.startActivity(intent);
            };

            holder.clickLayout.setOnClickListener(clickListener);
        }

        @Override
        public int getItemCount() {
            // An empty list never reaches this adapter, because searchSeries shows the no-data
            // layout instead.
            return seriesList.size();
        }

        public final class SeriesViewHolder extends RecyclerView.ViewHolder {

            public final ImageView thumbnail;
            public final RelativeLayout clickLayout;

            /**
             * Looks up the click container and image once per holder so that binding does not
             * repeat findViewById.
             */
            public SeriesViewHolder(View itemView) {
                super(itemView);
                clickLayout = itemView.findViewById(R.id.click);
                thumbnail = itemView.findViewById(R.id.img);
            }
        }
    }

}
