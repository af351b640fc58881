/*
 * Shows a two-column grid of events loaded page by page from the event API, in the language kept
 * in Preferences. onCreate binds the views, starts the loading animation and asks for page 1 with
 * 20 items. That request's callback builds the adapter and then attaches a scroll listener, which
 * fetches later pages and hands each one to the adapter. The layout manager, adapter and API
 * interface are fields shared by the first request and the listener, so the listener is only
 * attached after all three exist. A refresh view appears when the first request fails or returns
 * no body.
 */
package norlevel.diskominfos.lovebali.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.adapter.EventAdapter;
import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.api.EventInterface;
import norlevel.diskominfos.lovebali.base.BaseActivity;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.PaginationScrollListener;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.model.event.Event;
import norlevel.diskominfos.lovebali.model.event.GetEventPaginationResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventActivity extends BaseActivity {

    @BindView(R.id.recyclerEvent) RecyclerView recyclerEvent;
    @BindView(R.id.viewRefresh) LinearLayout viewRefresh;
    @BindView(R.id.imgRefresh) ImageView imgRefresh;
    @BindView(R.id.viewLoading) LinearLayout viewLoading;
    @BindView(R.id.imgLoading) ImageView imgLoading;
    @BindView(R.id.imgLoadMoreLoading) ImageView imgLoadMoreLoading;

    /**
     * Kept as a field so loadMore can cast it back to GridLayoutManager; it is null until
     * setRecyclerEvent runs.
     */
    private RecyclerView.LayoutManager layoutManager;
    private EventAdapter eventAdapter;
    /**
     * Holds the first page when the adapter is built; later requests reassign it to just the
     * newest page.
     */
    private List<Event> eventList;
    /**
     * Created in getEventList and reused by every later page request in loadMore.
     */
    private EventInterface eventInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        ButterKnife.bind(this);
        setActionBack();
        // The loading gif is started and shown before getEventList, so it covers the screen while
        // page 1 is fetched.
        setDefault();
        getEventList();
    }

    private void setDefault() {
        GlideHelper.gifLoading(this, imgLoading);
        GlideHelper.gifLoading(this, imgLoadMoreLoading);
        viewLoading.setVisibility(View.VISIBLE);
    }

    public void setRecyclerEvent() {
        layoutManager = new GridLayoutManager(this, 2);
        recyclerEvent.setLayoutManager(layoutManager);
        eventAdapter = new EventAdapter(eventList);
        recyclerEvent.setAdapter(eventAdapter);
    }

    public void getEventList() {
        eventList = new ArrayList<>();
        eventInterface = ApiClient.getClient().create(EventInterface.class);
        // Page 1 at 20 items per page; loadMore continues from page 2 with the same size.
        Call<GetEventPaginationResponse> getEventPagination = eventInterface.getEventPagination(Preferences.getLang(this), 20, 1);
        getEventPagination.enqueue(new Callback<GetEventPaginationResponse>() {
            @Override
            public void onResponse(Call<GetEventPaginationResponse> call, Response<GetEventPaginationResponse> response) {
                // A missing body shows the refresh view; a body with any code other than 200 only
                // hides the loading view.
                if (response.body() != null) {
                    if (response.code() == 200) {
                        eventList = response.body().getData().getData();
                        setRecyclerEvent();
                        // Must follow setRecyclerEvent, because the listener casts layoutManager
                        // and appends through eventAdapter.
                        loadMore(response.body().getData().getLastPage());
                    }
                } else {
                    viewRefresh.setVisibility(View.VISIBLE);
                }
                viewLoading.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(Call<GetEventPaginationResponse> call, Throwable t) {
                viewRefresh.setVisibility(View.VISIBLE);
                viewLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Attaches the listener that loads later pages; lastP is the last page number reported with
     * page 1.
     */
    private void loadMore(Integer lastP) {
        recyclerEvent.addOnScrollListener(new PaginationScrollListener((GridLayoutManager) layoutManager) {

            Boolean isLoading = false;
            Integer lastPage = lastP;
            // Starts at 1 because page 1 is already on screen; it is the number of the last page
            // that arrived.
            Integer page = 1;

            @Override
            protected void loadMoreItems() {
                isLoading = true;
                imgLoadMoreLoading.setVisibility(View.VISIBLE);
                // page is advanced only in onResponse, so a failed request is retried later with
                // the same page number.
                Call<GetEventPaginationResponse> getEventPagination = eventInterface.getEventPagination(Preferences.getLang(EventActivity.this), 20, page + 1);
                getEventPagination.enqueue(new Callback<GetEventPaginationResponse>() {
                    @Override
                    public void onResponse(Call<GetEventPaginationResponse> call, Response<GetEventPaginationResponse> response) {
                        if (response.body() != null && response.code() == 200) {
                            page++;
                            lastPage = response.body().getData().getLastPage();
                            eventList = response.body().getData().getData();
                            eventAdapter.loadMore(eventList);
                        }
                        // Cleared on success and failure alike, so isLoading reads true only while
                        // a page request is in flight.
                        isLoading = false;
                        imgLoadMoreLoading.setVisibility(View.GONE);
                    }
                    @Override
                    public void onFailure(Call<GetEventPaginationResponse> call, Throwable t) {
                        isLoading = false;
                        imgLoadMoreLoading.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public boolean isLastPage() {
                // equals compares the numbers rather than the Integer objects; with lastPage 3,
                // pages 2 and 3 raise page to 3 and loading stops.
                return page.equals(lastPage);
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears Glide's in-memory image cache when this screen is destroyed.
        Glide.get(getApplicationContext()).clearMemory();
    }
}
