/*
 * Shows a three-column grid of seasons for the title passed in the "title" extra, fetched from a
 * remote service 18 at a time and added to as the user scrolls. onCreate sets up the views and
 * loads page 1 if a network is available. After that, onLoadMore raises page and calls
 * loadSeasons, whose callback appends the results to seasons and refreshes the adapter. The
 * adapter holds that same list, so both new pages and filter results change what the grid shows.
 * Text typed in the search box, sent with the button or the keyboard action, opens a separate
 * search screen.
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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.p7700g.video.ApiResponse;
import com.p7700g.video.BaseActivity;
import com.p7700g.video.EndlessScrollListener;
import com.p7700g.video.HttpClientProvider;
import com.p7700g.video.PrefsHelper;
import com.p7700g.video.ResponseCallback;
import com.p7700g.video.RetrofitBuilder;
import com.p7700g.video.SeasonApi;
import com.dalrera.spotlight.Model.Season_Model;
import com.dalrera.spotlight.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Cat_data_Activity extends BaseActivity {
    /**
     * Blocking spinner used only for the first page: loadSeasons shows it when the bottom loader
     * is hidden, and both callbacks dismiss it.
     */
    public ProgressDialog            progressDialog;
    public RecyclerView              recyclerView;
    public LinearLayout              noDataLayout;
    public EditText                  searchEditText;
    public ImageView                 voiceSearchButton;
    /**
     * Every season loaded so far, in page order. The adapter keeps this very list as its items, so
     * adding here and then calling notifyDataSetChanged is how new cells appear.
     */
    public ArrayList<Season_Model>   seasons;
    public WebSeriesAdapter          adapter;
    /**
     * Bottom loader for later pages. onLoadMore makes it visible before fetching, and that
     * visibility is also what tells loadSeasons to skip the dialog.
     */
    public LottieAnimationView       loaderView;

    /**
     * Page number sent to the service, starting at 1. onLoadMore raises it before a fetch, and the
     * failure paths lower it again but never below 1.
     */
    public int     page         = 1;
    /**
     * onLoadMore fetches only while this is false.
     */
    public boolean loading      = false;
    /**
     * Set once a page returns fewer than 18 items; after that onLoadMore never fetches again.
     */
    public boolean lastPageReached = false;
    /**
     * Read from the "title" extra, shown in the header, and sent with every page request.
     */
    public String webSeriesTitle;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_data);
        TextView title = findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("title"));
        this.webSeriesTitle = this.getIntent().getStringExtra("title");

        seasons = new ArrayList<>();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        recyclerView = findViewById(R.id.rly_shope);
        noDataLayout = findViewById(R.id.nodata);
        searchEditText = findViewById(R.id.txt_search);
        loaderView = findViewById(R.id.loaderbottom);
        voiceSearchButton = findViewById(R.id.search_voice_btn);
        // Stays hidden until the first change to the search text.
        voiceSearchButton.setVisibility(View.GONE);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager( layoutManager);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public final void onLoadMore() {
                // For example, once page 1 has returned 18 items, scrolling to the end sets page
                // to 2 and fetches it. After any page returns fewer than 18 items, scrolling
                // fetches nothing more.
                if (!loading && !lastPageReached) {
                    loaderView.setVisibility(View.VISIBLE);
                    page++;
                    loadSeasons();

                }
            }

            @Override
            public final void onScrollDown() {
            }

            @Override
            public final void onScrollUp() {
            }
        });
        adapter=new WebSeriesAdapter(this,seasons);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.search_voice_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box only shows a toast. Otherwise the text is sent to the search screen
                // under "serchtxt" and the box is cleared; the keyboard action below does the
                // same.
                if (searchEditText.getText().length() == 0) {
                    Toast.makeText( Cat_data_Activity.this, "Search Box text is Empty ", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(Cat_data_Activity.this, Search_List_Activity.class)
                            .putExtra("serchtxt", searchEditText.getText().toString()));
                    // Clearing the box fires onTextChanged as well, so the button is still visible
                    // after a search.
                    searchEditText.setText("");
                }


            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Accepts a hardware Enter key press, where event is non-null, or the IME done
                // action; the key's release is not a second search. Returning false leaves the
                // event unconsumed.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    if (searchEditText.getText().length() == 0) {
                        Toast.makeText( Cat_data_Activity.this, "Search Box text is Empty ", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(new Intent(Cat_data_Activity.this, Search_List_Activity.class)
                                .putExtra("serchtxt", searchEditText.getText().toString()));
                        searchEditText.setText("");

                    }
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any change makes the button visible, including clearing the box, and nothing
                // here hides it again.
                Cat_data_Activity.this.voiceSearchButton.setVisibility(View.VISIBLE);
            }
        });
        // Only the first load checks connectivity. Without a network no request is made and the
        // list stays empty.
        if (PrefsHelper.isNetworkAvailable()) {
            loadSeasons();
        }else {
            PrefsHelper.showNoInternet(this);
        }
    }

    /**
     * Requests page page, 18 items, for webSeriesTitle; the result arrives later in the callback.
     * It is called once from onCreate and afterwards by onLoadMore, after page has been raised.
     */
    public final void loadSeasons() {
        // A visible bottom loader means a later page is loading, so the blocking dialog appears
        // only for the first page.
        if (loaderView.getVisibility() != View.VISIBLE) {
            progressDialog.show();
        }

        // Each call builds a new service from the commn_url string resource and the shared HTTP
        // client.
        RetrofitBuilder.Builder builder = new RetrofitBuilder.Builder();
        builder.baseUrl(this.getString(R.string.commn_url));
        builder.client(HttpClientProvider.getClient());
        SeasonApi service = (SeasonApi)builder.build().create();
        // Sends the page number, a page size of 18, the title and the stored device token, then
        // handles the reply in the callback.
        service.getSeasons(this.page, 18, this.webSeriesTitle,PrefsHelper.getString("devicetoken")).enqueue(new ResponseCallback<Season_Model>() {
            @Override
            public final void onResponse(ApiResponse response) {
                String responseText = response.toString();
                Object body = response.body;
                Log.e("near_shop", responseText);

                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    loaderView.setVisibility(View.GONE);

                    // Any exception in this block, including a null body, is caught and handled
                    // as a failed page below.
                    if (((Season_Model) body).getData().isEmpty()) {

                        // An empty page after earlier items leaves the screen as it was; only an
                        // empty first result shows the no-data view.
                        if (seasons.isEmpty()) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            loading = false;
                        }


                    } else {
                        noDataLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                        seasons.addAll(((Season_Model) body).getData());
                        adapter.notifyDataSetChanged();

                        // A short page means there is nothing more to fetch. For example, 7 items
                        // on page 3 stop further loads, while exactly 18 let the next scroll ask
                        // for page 4.
                        if (((Season_Model) body).getData().size() < 18) {
                            lastPageReached = true;
                        }
                    }
                } catch (Exception e) {
                    // Nothing shown yet gives the no-data view; a later page is asked for again on
                    // the next scroll.
                    if (seasons.isEmpty()) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    if (page > 1) {
                        page--;
                    }
                    loading = false;
                }

            }

            @Override
            public final void onFailure(Throwable t) {
                // On failure the list keeps its items. A later page's loader goes away and its
                // number is taken back, so the next scroll asks for it again.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                loaderView.setVisibility(View.GONE);
                if (page > 1) {
                    page--;
                }

                loading = false;
            }
        });

    }

    /**
     * Grid adapter over the activity's seasons list. A null entry is drawn as a loading cell; any
     * other entry is drawn as a thumbnail that opens the details screen when tapped. Filtering
     * replaces the list's contents with matches taken from allItems.
     */
    public final class WebSeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
     implements Filterable {
        public final Activity activity;
        public final ArrayList<Season_Model> items;
        public final ArrayList<Season_Model> allItems;
        public final Filter filter;

        @Override
        public final int getItemCount() {

            return this.items.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // Type 0 is a normal item and type 1 is a loading cell for a null entry;
            // onCreateViewHolder relies on the same numbers.
            return this.items.get(position) == null ? 1 : 0;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            if (holder instanceof WebSeriesAdapter.ItemViewHolder) {
                ItemViewHolder itemHolder = (ItemViewHolder)holder;
                // Glide loads the image into the cell asynchronously, tied to the activity's
                // lifecycle.
                Glide.with(this.activity).load(this.items.get(position).getThumbnail()).into(itemHolder.thumbnail);
                // The listener looks up the captured position only when tapped, so it passes
                // whatever entry is at that index in items at that moment.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // The season's ids, title, thumbnail and quality all go to the details
                        // screen as extras.
                        Intent intent = new Intent(activity, Webseris_Details.class);
                        intent.putExtra("web_series_id", items.get(position).getWeb_series_id());
                        intent.putExtra("web_series_title", items.get(position).getWeb_series_title());
                        intent.putExtra("season_id", items.get(position).getId());
                        intent.putExtra("thumbnail", items.get(position).getThumbnail());
                        intent.putExtra("quality", items.get(position).getQuality());
                        activity.startActivity(intent);
                    }
                };

            itemHolder.clickArea.setOnClickListener(clickListener);
         }

      }

      @Override
      public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View view;
         // Any type other than 0 gets the loading layout.
         if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itam_all_web, parent, false);
            return new ItemViewHolder(view);
         }
         view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
         return new LoadingViewHolder(view);
      }

      @Override
      public final Filter getFilter() {
         return this.filter;
      }

      public WebSeriesAdapter(Activity activity, ArrayList items) {
       super();
       this.activity = activity;
       this.items = items;
       // allItems is a separate list filled here, and filtering only ever reads this list.
       this.allItems = new ArrayList(items);
       this.filter = new Filter() {

            @Override
            public final Filter.FilterResults performFiltering(CharSequence constraint) {
                ArrayList filteredList = new ArrayList();
                // A null or empty constraint brings back every entry in allItems.
                if (constraint == null || constraint.length() == 0) {
                    filteredList.addAll(WebSeriesAdapter.this.allItems);
                } else {
                    // The test is a case-insensitive substring match: " Love " becomes "love",
                    // which matches the title "Lovely Days".
                    String filterPattern = constraint.toString().toLowerCase().trim();
                    Iterator<Season_Model> iterator = WebSeriesAdapter.this.allItems.iterator();

                    while(iterator.hasNext()) {
                        Season_Model model = iterator.next();
                        if (model.getWeb_series_title().toLowerCase().contains(filterPattern)) {
                            filteredList.add(model);
                        }
                    }
                }

                Filter.FilterResults results = new Filter.FilterResults();
                results.values = filteredList;
                return results;
            }

            @Override
            public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
                // items is the activity's seasons list, so publishing results replaces that list's
                // contents as well.
                WebSeriesAdapter.this.items.clear();
                WebSeriesAdapter.this.items.addAll((List)results.values);
                WebSeriesAdapter.this.notifyDataSetChanged();
            }
            };
        }


        /**
         * Holder for the loading cell; it shows the inflated layout as it is, with nothing bound
         * to it.
         */
        public final class LoadingViewHolder extends RecyclerView.ViewHolder {

          public LoadingViewHolder(View itemView) {
                super(itemView);
          }


       }

        public final class ItemViewHolder extends RecyclerView.ViewHolder {
         public final RelativeLayout clickArea;
         public final ImageView thumbnail;

         public ItemViewHolder(View itemView) {
            super(itemView);
            this.clickArea = itemView.findViewById(R.id.click);
            this.thumbnail = itemView.findViewById(R.id.img);
         }
      }
   }
}
