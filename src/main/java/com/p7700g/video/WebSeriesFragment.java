/*
 * Shows a grid of web-series seasons, three per row, loaded page by page from a remote API, and
 * sends typed search text to a separate search screen. onCreateView wires the views, adapter and
 * listeners, then loads the first page only when a network is available. loadSeasons asks for page
 * number page with 18 items and appends the result to the shared seasons list, which the adapter
 * displays directly. Reaching the end of the grid raises page and loads again until a short page
 * sets isLastPage, and a failed later page steps page back so it can be asked for again.
 */
package com.p7700g.video;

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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.dalrera.spotlight.Activity.Search_List_Activity;
import com.dalrera.spotlight.Activity.Webseris_Details;
import com.dalrera.spotlight.Model.Season_Model;
import com.dalrera.spotlight.R;

import java.util.ArrayList;
import java.util.List;

public final class WebSeriesFragment extends Fragment {


    public SeasonAdapter adapter;
    public LinearLayout noDataView;
    public EditText searchInput;
    public RecyclerView recyclerView;
    /**
     * Checked together with isLastPage before each further page load.
     */
    public boolean isLoading = false;
    /**
     * Set once a page comes back with fewer than 18 items, which stops further loads on scroll.
     */
    public boolean isLastPage = false;
    /**
     * One-based number of the page to request; the first load uses 1.
     */
    public int page = 1;
    /**
     * Shared list: the adapter keeps this same instance as its items, so appending here and
     * notifying the adapter updates the grid.
     */
    public ArrayList<Season_Model> seasons;
    public ProgressDialog progressDialog;
    public ImageView voiceSearchButton;
    public View rootView;
    /**
     * Bottom loader for later pages; while it is visible, loadSeasons skips the blocking progress
     * dialog.
     */
    public LottieAnimationView loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_all_video, container, false);
        // A new list is made each time the view is created, so the adapter built below starts
        // empty.
        seasons = new ArrayList<>();

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        // Not cancelable, so the user cannot dismiss the dialog before the request finishes.
        progressDialog.setCancelable(false);

        recyclerView = rootView.findViewById(R.id.rly_shope);
        noDataView = rootView.findViewById(R.id.nodata);
        searchInput = rootView.findViewById(R.id.txt_search);
        loadingView = rootView.findViewById(R.id.loaderbottom);
        voiceSearchButton = rootView.findViewById(R.id.search_voice_btn);
        // The button starts hidden; the text watcher below shows it as soon as the text changes.
        voiceSearchButton.setVisibility(View.GONE);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);


        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                // For example, after page 1 has loaded, reaching the end shows the bottom loader,
                // moves page to 2 and requests it; nothing happens once isLastPage is set.
                if (!isLoading && !isLastPage) {
                    loadingView.setVisibility(View.VISIBLE);
                    page++;
                    loadSeasons();
                }
            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrollUp() {

            }
        });
        adapter = new SeasonAdapter(getActivity(), seasons);
        recyclerView.setAdapter(adapter);

        rootView.findViewById(R.id.search_voice_btn).setOnClickListener(v -> {
            searchInput.setText("");
        });

        // An empty box only shows a toast; otherwise the text goes to the search screen under the
        // "serchtxt" extra, and the box is then cleared.
        voiceSearchButton.setOnClickListener(v -> {
            if (searchInput.getText().length() == 0) {
                Toast.makeText(getActivity(), "Search Box text is Empty ", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(getActivity(), Search_List_Activity.class);
                intent.putExtra("serchtxt", searchInput.getText().toString());
                getActivity().startActivity(intent);
                searchInput.setText("");
            }

        });

        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // && binds tighter than ||, so this fires on an Enter key press (not its release), or
            // on IME Done whether or not event is null.
            if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN || actionId == EditorInfo.IME_ACTION_DONE) {
                if (searchInput.getText().length() == 0) {
                    Toast.makeText(getActivity(), "Search Box text is Empty ", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(), Search_List_Activity.class);
                    intent.putExtra("serchtxt", searchInput.getText().toString());
                    getActivity().startActivity(intent);
                    searchInput.setText("");
                }
            }
            // Returning false leaves the action unconsumed, so the default handling for it still
            // runs.
            return false;
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any change, even deleting all the text, shows the button.
                voiceSearchButton.setVisibility(View.VISIBLE);

            }
        });


        // Without a network the first page is never requested, and PrefsHelper shows its
        // no-internet notice instead.
        if (PrefsHelper.isNetworkAvailable()) {
            loadSeasons();
        } else {
            PrefsHelper.showNoInternet(getActivity());
        }

        return rootView;
    }


    public void loadSeasons() {
        // Only a load without the bottom loader, such as the first one, blocks the screen with the
        // dialog.
        if (!(loadingView.getVisibility() == View.VISIBLE)) {
            progressDialog.show();
        }

        RetrofitBuilder.Builder builder = new RetrofitBuilder.Builder();
        // A new API client is built on every load, using the base URL from resources and the
        // shared HTTP client.
        builder.baseUrl(getString(R.string.commn_url));
        builder.client(HttpClientProvider.getClient());

        SeasonApi apiService = (SeasonApi) builder.build().create();

        // Asks for 18 seasons per page and sends the device token stored in preferences; the same
        // 18 is the full-page size checked below.
        apiService.getSeasons(page, 18,
                PrefsHelper.getString("devicetoken")).enqueue(new ResponseCallback<Season_Model>() {

            @Override
            public void onResponse(ApiResponse apiResponse) {
                String response = apiResponse.toString();
                Object body = apiResponse.body;
                Log.e("near_shop", response);
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    loadingView.setVisibility(View.GONE);
                    // An empty page switches to the no-data view only if nothing was loaded
                    // before; otherwise the grid stays as it is.
                    if (((Season_Model) body).getData().isEmpty()) {
                        if (seasons.isEmpty()) {
                            noDataView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            isLoading = false;
                        }
                    } else {
                        noDataView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Appending to seasons also changes the adapter's items, since both refer
                        // to the same list.
                        seasons.addAll(((Season_Model) body).getData());
                        adapter.notifyDataSetChanged();
                        // A page with fewer than 18 items is the last one: pages of 18, 18 and
                        // then 7 stop loading after the third.
                        if (((Season_Model) body).getData().size() < 18) {
                            isLastPage = true;
                        }
                    }
                } catch (Exception e) {
                    // An unreadable answer: nothing shown yet gives the no-data view, and a later
                    // page is asked for again on the next scroll.
                    if (seasons.isEmpty()) {
                        noDataView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    // Page 1 is never stepped back, so the counter stays at least 1.
                    if (page > 1) {
                        page--;
                    }
                    isLoading = false;
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A later page's loader goes away and its number is taken back, so the next
                // scroll asks for it again.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                loadingView.setVisibility(View.GONE);
                if (page > 1) {
                    page--;
                }
                isLoading = false;

            }
        });
    }

    /**
     * Displays the list it is given, keeping that same instance as items, and keeps a separate
     * copy in allItems that the filter reads from.
     */
    public final class SeasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
        public final ArrayList<Season_Model> items;
        public final ArrayList<Season_Model> allItems;
        public final Activity activity;

        public SeasonAdapter(Activity activity, ArrayList<Season_Model> items) {
            this.activity = activity;
            this.items = items;
            // A copy taken at construction: later changes to items do not reach it, and filtering
            // reads only this copy.
            this.allItems = new ArrayList<>(items);
        }

        // Null entries are shown as loading rows
        @Override
        public int getItemViewType(int position) {
            return items.get(position) == null ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 gets the season card; any other type gets the loading row, and
            // getItemViewType gives type 1 for null entries.
            if (viewType == 0) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.itam_all_web, parent, false);
                return new SeasonViewHolder(v);
            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
                return new LoadingViewHolder(v);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            if (holder instanceof SeasonViewHolder) {
                SeasonViewHolder seasonHolder = (SeasonViewHolder) holder;
                // Each bind loads the thumbnail for the entry at this position into the card's
                // image view.
                Glide.with(activity).load(items.get(position).getThumbnail()).into(seasonHolder.thumbnail);

                // The listener reads items with the bound position at click time, then passes that
                // entry's series id, title, season id, thumbnail and quality to the details
                // screen.
                View.OnClickListener onClickListener = v -> {
                    Intent intent = new Intent(activity, Webseris_Details.class);
                    intent.putExtra("web_series_id", items.get(position).getWeb_series_id());
                    intent.putExtra("web_series_title", items.get(position).getWeb_series_title());
                    intent.putExtra("season_id", items.get(position).getId());
                    intent.putExtra("thumbnail", items.get(position).getThumbnail());
                    intent.putExtra("quality", items.get(position).getQuality());
                    activity.startActivity(intent);
                };

                seasonHolder.clickArea.setOnClickListener(onClickListener);

            }
        }

        @Override
        public Filter getFilter() {
            return filterImpl;
        }

        public final Filter filterImpl = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<Season_Model> temp = new ArrayList<>();

                // A null or empty constraint brings back every entry in the copy. Otherwise
                // matching is a case-insensitive substring test on the series title, so " Dark "
                // matches "The Dark Hour".
                if (constraint == null || constraint.length() == 0) {
                    temp.addAll(allItems);
                } else {
                    String filterPattern = constraint.toString().toLowerCase().trim();
                    for (Season_Model s : allItems) {
                        if (s.getWeb_series_title().toLowerCase().contains(filterPattern)) {
                            temp.add(s);
                        }
                    }
                }

                FilterResults results = new FilterResults();
                results.values = temp;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replacing items in place also changes the fragment's seasons list, since the
                // adapter holds that same instance.
                items.clear();
                //noinspection unchecked
                items.addAll((List<Season_Model>) results.values);
                SeasonAdapter.this.notifyDataSetChanged();
            }
        };

        public final class LoadingViewHolder extends RecyclerView.ViewHolder {

            public LoadingViewHolder(View itemView) {
                super(itemView);
            }
        }

        public final class SeasonViewHolder extends RecyclerView.ViewHolder {
            public final ImageView thumbnail;
            public final RelativeLayout clickArea;

            public SeasonViewHolder(View itemView) {
                super(itemView);
                // The card's click area and image are looked up once per holder and reused on each
                // bind.
                clickArea = itemView.findViewById(R.id.click);
                thumbnail = itemView.findViewById(R.id.img);
            }
        }
    }


}
