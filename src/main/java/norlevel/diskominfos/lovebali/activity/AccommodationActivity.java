/*
 * Shows accommodations in a two-column staggered grid, loading a first page of 20 items on
 * creation and further pages as the user scrolls. onCreate binds the views, starts the loading
 * animations, then setAccommodationList sends the first request. Only a successful first page
 * creates the adapter and calls loadMore, which attaches a scroll listener. That listener keeps
 * its own page counter, last-page number and loading flag, and appends each new page through the
 * adapter. A failed first request, or one with no body, shows the refresh view instead of the
 * grid.
 */
package norlevel.diskominfos.lovebali.activity;

import android.os.Bundle;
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
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.StaggerPaginationScrollListener;
import norlevel.diskominfos.lovebali.model.accommodation.Accommodation;
import norlevel.diskominfos.lovebali.model.accommodation.GetAccommodationPaginationResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccommodationActivity extends BaseActivity {

    @BindView(R.id.imgLoadMoreLoading)
    ImageView imgLoadMoreLoading;
    @BindView(R.id.imgLoading)
    ImageView imgLoading;
    @BindView(R.id.imgRefresh)
    ImageView imgRefresh;
    @BindView(R.id.recyclerAccommodation)
    RecyclerView recylerAccommodation;
    @BindView(R.id.viewLoading)
    LinearLayout viewLoading;
    @BindView(R.id.viewRefresh)
    LinearLayout viewRefresh;

    /**
     * Holds whichever page was received most recently, not the full list shown; the adapter keeps
     * the items it has been given.
     */
    private List<Accommodation> accommodationList;
    private AccommodationAdapter accommodationAdapter;
    private AccommodationInterface accommodationInterface;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView and before setDefault, because the bound
        // views are null until then.
        setContentView(R.layout.activity_accommodation);
        ButterKnife.bind(this);
        setActionBack();
        setDefault();
        setAccommodationList();
    }

    private void setDefault(){
        GlideHelper.gifLoading(this, imgLoading);
        GlideHelper.gifLoading(this, imgLoadMoreLoading);
        viewLoading.setVisibility(View.VISIBLE);
    }

    private void setAccommodationList(){
        accommodationList = new ArrayList<>();
        accommodationInterface = ApiClient.getClient().create(AccommodationInterface.class);

        viewLoading.setVisibility(View.VISIBLE);
        viewRefresh.setVisibility(View.GONE);

        // The layout manager is stored in a field because loadMore casts it back to
        // StaggeredGridLayoutManager for the scroll listener.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recylerAccommodation.setLayoutManager(layoutManager);

        // Requests 20 items per page, starting at page 1; the listener later asks for page 2
        // onward.
        Call<GetAccommodationPaginationResponse> getAccommodationPagination = accommodationInterface.getAccommodationPagination(20, 1);
        getAccommodationPagination.enqueue(new Callback<GetAccommodationPaginationResponse>() {
            @Override
            public void onResponse(Call<GetAccommodationPaginationResponse> call, Response<GetAccommodationPaginationResponse> response) {
                // Retrofit returns a null body for non-2xx responses, so that case takes the else
                // branch. A non-null body with a code other than 200 shows neither the grid nor
                // the refresh view, though the loading view is still hidden.
                if (response.body()!=null){
                    if (response.code()==200){
                        accommodationList = response.body().getData().getData();
                        accommodationAdapter = new AccommodationAdapter(accommodationList);
                        recylerAccommodation.setAdapter(accommodationAdapter);
                        // Pagination starts only after a successful first page, using the server's
                        // last page number as the stopping point.
                        loadMore(response.body().getData().getLastPage());
                    }
                }else {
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
     * Adds a scroll listener whose page, lastPage and isLoading values live only inside that
     * listener instance.
     */
    private void loadMore(final Integer lastP){
        recylerAccommodation.addOnScrollListener(new StaggerPaginationScrollListener((StaggeredGridLayoutManager) layoutManager) {
            Boolean isLoading = false;
            Integer lastPage = lastP;
            Integer page = 1;

            @Override
            protected void loadMoreItems() {
                // isLoading is cleared and the loading image hidden when the request ends, so
                // after a failed or empty response the next scroll asks for the same page again.
                isLoading = true;
                imgLoadMoreLoading.setVisibility(View.VISIBLE);
                // Asks for the page after the last one that loaded successfully, so page itself
                // stays unchanged until a response succeeds.
                Call<GetAccommodationPaginationResponse> getAccommodationPagination = accommodationInterface.getAccommodationPagination(20, page+1);
                getAccommodationPagination.enqueue(new Callback<GetAccommodationPaginationResponse>() {
                    @Override
                    public void onResponse(Call<GetAccommodationPaginationResponse> call, Response<GetAccommodationPaginationResponse> response) {
                        if (response.body()!=null){
                            if (response.code()==200){
                                page++;
                                // lastPage is refreshed from every successful response, so the
                                // stopping point follows changes on the server.
                                lastPage = response.body().getData().getLastPage();
                                accommodationList = response.body().getData().getData();
                                // Only the newly received items are passed to the adapter, which
                                // adds them to what it already shows.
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
                // Integer.equals compares values rather than references. For example, with
                // lastPage 3, the listener loads pages 2 and 3 and stops when page reaches 3. With
                // lastPage 1, no further page is requested. A null lastPage makes this false.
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
        // Clears Glide's in-memory image cache when the screen closes.
        Glide.get(getApplicationContext()).clearMemory();
    }

}
