/*
 * Shows tourist destinations in a two-column grid, fetched twenty at a time from the paged
 * destination endpoint in the saved language. onCreate binds the views, starts the loading GIFs
 * and requests page 1. When that request succeeds, the adapter is built and loadMore attaches a
 * scroll listener that asks for pages 2, 3 and onward until the server's last page is reached. A
 * failed or empty first request shows a refresh view whose button reruns the first-page load. The
 * API interface, page size, list and adapter are fields shared between the first load and the
 * listener's later loads.
 */
package norlevel.diskominfos.lovebali.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.adapter.TouristDestinationAdapter;
import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.api.TouristDestinationInterface;
import norlevel.diskominfos.lovebali.base.BaseActivity;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.PaginationScrollListener;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.model.touristDestination.GetTouristDestinationPaginationResponse;
import norlevel.diskominfos.lovebali.model.touristDestination.TouristDestination;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlaceActivity extends BaseActivity {

    @BindView(R.id.viewRefresh)
    LinearLayout viewRefresh;
    @BindView(R.id.imgRefresh)
    ImageView imgRefresh;
    @BindView(R.id.recyclerPlace)
    RecyclerView recyclerPlace;
    @BindView(R.id.viewLoading)
    LinearLayout viewLoading;
    @BindView(R.id.imgLoading)
    ImageView imgLoading;
    @BindView(R.id.imgLoadMoreLoading)
    ImageView imgLoadMoreLoading;

    private Integer limit;
    private TouristDestinationInterface touristDestinationInterface;
    /**
     * Holds only the items of the most recent response: first page 1, then each later page
     * replaces it here once it is appended to the adapter.
     */
    private List<TouristDestination> touristDestinationList;
    private RecyclerView.LayoutManager layoutManager;
    private TouristDestinationAdapter touristDestinationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place);
        // Views must be bound before setDefault and setPlaceList touch them, otherwise those
        // fields are still null.
        ButterKnife.bind(this);
        View view = getCurrentFocus();
        if (view != null) view.clearFocus();

        setActionBack();
        setDefault();
        setPlaceList();
        setRefresh();
    }

    private void setDefault(){
        GlideHelper.gifLoading(this, imgLoading);
        GlideHelper.gifLoading(this, imgLoadMoreLoading);
        viewLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a load from page 1: it hides the refresh view, creates the grid and the API
     * interface, and requests the first page. It runs on create and again from the refresh button,
     * each time with a new list and adapter.
     */
    private void setPlaceList(){
        viewRefresh.setVisibility(View.GONE);

        limit = 20;
        touristDestinationList = new ArrayList<>();

        layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerPlace.setLayoutManager(layoutManager);

        touristDestinationInterface = ApiClient.getClient().create(TouristDestinationInterface.class);
        Call<GetTouristDestinationPaginationResponse> getTouristDestinationPaginationCall = touristDestinationInterface.getTouristDestinationPagination(Preferences.getLang(this), limit, 1);
        getTouristDestinationPaginationCall.enqueue(new Callback<GetTouristDestinationPaginationResponse>() {
            @Override
            public void onResponse(Call<GetTouristDestinationPaginationResponse> call, Response<GetTouristDestinationPaginationResponse> response) {
                // A missing body shows the refresh view. A body with a status other than 200 adds
                // no items. In every case the loading view is hidden below.
                if(response.body() == null){
                    viewRefresh.setVisibility(View.VISIBLE);
                }else{
                    if(response.code() == 200){
                        touristDestinationList = response.body().getData().getData();
                        touristDestinationAdapter = new TouristDestinationAdapter(touristDestinationList);
                        recyclerPlace.setAdapter(touristDestinationAdapter);

                        // Pagination is attached only after page 1 has arrived, because the
                        // listener needs the last page number from this response.
                        loadMore(response.body().getData().getLastPage());
                    }
                }
                viewLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<GetTouristDestinationPaginationResponse> call, Throwable t) {
                viewRefresh.setVisibility(View.VISIBLE);
                viewLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Attaches a scroll listener that keeps its own page counter, last page and in-flight flag,
     * and fetches the next page whenever loadMoreItems is invoked. page starts at 1 because page 1
     * is already shown, and lastP is the last page reported by that first response.
     */
    private void loadMore(Integer lastP) {
        recyclerPlace.addOnScrollListener(new PaginationScrollListener((GridLayoutManager) layoutManager) {
            Boolean isLoading = false;
            Integer lastPage = lastP;
            Integer page = 1;

            @Override
            protected void loadMoreItems() {
                isLoading = true;
                imgLoadMoreLoading.setVisibility(View.VISIBLE);
                // Requests page + 1 but advances page only when the response succeeds, so after a
                // failure the next attempt asks for the same page.
                Call<GetTouristDestinationPaginationResponse> getTouristDestinationPaginationCall = touristDestinationInterface.getTouristDestinationPagination(Preferences.getLang(PlaceActivity.this), limit, page + 1);
                getTouristDestinationPaginationCall.enqueue(new Callback<GetTouristDestinationPaginationResponse>() {
                    @Override
                    public void onResponse(Call<GetTouristDestinationPaginationResponse> call, Response<GetTouristDestinationPaginationResponse> response) {
                        if (response.body() != null) {
                            if(response.code() == 200){
                                page = page + 1;
                                lastPage = response.body().getData().getLastPage();
                                // New items are appended to the existing adapter, not swapped in,
                                // and lastPage is taken again from each response.
                                touristDestinationList = response.body().getData().getData();
                                touristDestinationAdapter.loadMore(touristDestinationList);
                            }
                        }
                        // The flag is cleared on every outcome, including a non-200 body or a
                        // failure, so the next scroll can trigger another request.
                        isLoading = false;
                        imgLoadMoreLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<GetTouristDestinationPaginationResponse> call, Throwable t) {
                        isLoading = false;
                        imgLoadMoreLoading.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public boolean isLastPage() {
                // Compares by value with equals, since both are Integer objects. With a last page
                // of 3, two successful loads take page from 1 to 3, and this then returns true.
                return page.equals(lastPage);
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    private void setRefresh(){
        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPlaceList();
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
