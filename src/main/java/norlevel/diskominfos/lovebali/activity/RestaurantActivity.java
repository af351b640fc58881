/*
 * Shows restaurants in a two-column staggered grid, fetched page by page with twenty items per
 * request of type Constant.RESTAURANT. onCreate starts the loading animation and requests page 1.
 * A successful reply builds the adapter, and only then is a scroll listener attached to request
 * later pages. accommodationInterface and layoutManager are set before the first request and
 * reused by every later one, and the adapter must exist before any further page arrives. A failed
 * first request, or one with no body, shows the refresh view.
 */
package norlevel.diskominfos.lovebali.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.adapter.AccommodationAdapter;
import norlevel.diskominfos.lovebali.api.AccommodationInterface;
import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.base.BaseActivity;
import norlevel.diskominfos.lovebali.helper.Constant;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.StaggerPaginationScrollListener;
import norlevel.diskominfos.lovebali.model.accommodation.Accommodation;
import norlevel.diskominfos.lovebali.model.accommodation.GetAccommodationPaginationResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestaurantActivity extends BaseActivity {

    @BindView(R.id.viewRefresh) LinearLayout viewRefresh;
    @BindView(R.id.imgRefresh) ImageView imgRefresh;
    @BindView(R.id.viewLoading) LinearLayout viewLoading;
    @BindView(R.id.imgLoading) ImageView imgLoading;
    @BindView(R.id.imgLoadMoreLoading) ImageView imgLoadMoreLoading;
    @BindView(R.id.recyclerRestaurant) RecyclerView recylerRestaurant;
    private AccommodationInterface accommodationInterface;
    /**
     * Holds the page most recently received, not a running total; each successful reply replaces
     * it.
     */
    private List<Accommodation> accommodationList;
    private AccommodationAdapter accommodationAdapter;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_restaurant);
        ButterKnife.bind(this);
        setActionBack();
        // setDefault shows the loading view, and setAccommodationList keeps it shown until the
        // first request ends.
        setDefault();
        setAccommodationList();
    }

    private void setDefault() {
        GlideHelper.gifLoading(this, imgLoading);
        GlideHelper.gifLoading(this, imgLoadMoreLoading);
        viewLoading.setVisibility(View.VISIBLE);
    }

    private void setAccommodationList() {
        accommodationList = new ArrayList<>();
        accommodationInterface = ApiClient.getClient().create(AccommodationInterface.class);
        viewLoading.setVisibility(View.VISIBLE);
        viewRefresh.setVisibility(View.GONE);
        // Two columns stacked vertically; loadMore casts this field back to
        // StaggeredGridLayoutManager, which works only because it is assigned here first.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recylerRestaurant.setLayoutManager(layoutManager);

        // Asks for page 1 with 20 items; its reply also carries the last page number that later
        // stops paging.
        Call<GetAccommodationPaginationResponse> getAccommodationPagination = accommodationInterface.getAccommodationPaginationByType(Constant.RESTAURANT,20, 1);
        getAccommodationPagination.enqueue(new Callback<GetAccommodationPaginationResponse>() {
            @Override
            public void onResponse(Call<GetAccommodationPaginationResponse> call, Response<GetAccommodationPaginationResponse> response) {
                Gson gson = new Gson();
                Log.d("Tes123", gson.toJson(response.code()));
                // Only a 200 reply with a body fills the grid and enables paging; a missing body,
                // which Retrofit gives for non-2xx replies, shows the refresh view instead.
                if(response.body() != null) {
                    if (response.code() == 200) {
                        accommodationList = response.body().getData().getData();
                        accommodationAdapter = new AccommodationAdapter(accommodationList);
                        recylerRestaurant.setAdapter(accommodationAdapter);
                        loadMore(response.body().getData().getLastPage());
                    }
                }else{
                    viewRefresh.setVisibility(View.VISIBLE);
                }

                viewLoading.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(Call<GetAccommodationPaginationResponse> call, Throwable t) {
                viewRefresh.setVisibility(View.VISIBLE);
                viewLoading.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Attaches a new listener on each call, and that listener keeps its own paging state. page is
     * the last page loaded and starts at 1 because the first request already fetched it; lastPage
     * starts from the first reply.
     */
    private void loadMore(Integer lastPageCount){
        recylerRestaurant.addOnScrollListener(new StaggerPaginationScrollListener((StaggeredGridLayoutManager) layoutManager) {
            Boolean isLoading = false;
            Integer lastPage = lastPageCount;
            Integer page = 1;

            @Override
            protected void loadMoreItems() {
                // isLoading stays true until the request ends, so the listener does not start
                // another request while this one is in flight.
                isLoading = true;
                imgLoadMoreLoading.setVisibility(View.VISIBLE);
                // Always requests the page after the last one loaded, and page only moves on a
                // successful reply, so after a failure the next call asks for the same page again.
                Call<GetAccommodationPaginationResponse> getAccommodationPagination = accommodationInterface.getAccommodationPaginationByType(Constant.RESTAURANT,20, page+1);
                getAccommodationPagination.enqueue(new Callback<GetAccommodationPaginationResponse>() {
                    @Override
                    public void onResponse(Call<GetAccommodationPaginationResponse> call, Response<GetAccommodationPaginationResponse> response) {
                        if(response.body() != null) {
                            if (response.code() == 200) {
                                // page and lastPage change only on a 200 reply; with lastPage 3,
                                // the calls fetch pages 2 and 3, after which page equals lastPage.
                                page = page+1;
                                lastPage = response.body().getData().getLastPage();
                                accommodationList = response.body().getData().getData();
                                // Passes just this page's items to the adapter's loadMore, which
                                // is how the new rows reach the grid.
                                accommodationAdapter.loadMore(accommodationList);
                            }
                        }
                        isLoading = false;
                        imgLoadMoreLoading.setVisibility(View.GONE);
                    }
                    @Override
                    public void onFailure(Call<GetAccommodationPaginationResponse> call, Throwable t) {
                        isLoading = false;
                        imgLoadMoreLoading.setVisibility(View.GONE);
                    }

                });
            }

            @Override
            public boolean isLastPage() {
                // Integer.equals compares values, so the test holds for any page number; if the
                // first reply reports lastPage 1, it is true from the start.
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
        // Drops Glide's in-memory image cache for the app when this screen is destroyed.
        Glide.get(getApplicationContext()).clearMemory();
    }
}
