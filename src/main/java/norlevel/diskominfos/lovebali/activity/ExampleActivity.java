/*
 * Lists tourist destinations in a two-column grid and serves as the view in
 * TouriestDestinationListContract. TouristDestinationListPresenter fetches the data and calls back
 * into the show/hide methods. It calls setDataToRecyclerView for the first page and setNextPage
 * for each later page. The activity keeps the paging state itself in page, lastPage and isLoading:
 * the scroll listener reads them and setNextPage updates them. The loading and refresh views
 * change only when the presenter calls the matching methods.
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
import norlevel.diskominfos.lovebali.base.BaseActivity;
import norlevel.diskominfos.lovebali.contract.TouriestDestinationListContract;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.PaginationScrollListener;
import norlevel.diskominfos.lovebali.model.touristDestination.TouristDestination;
import norlevel.diskominfos.lovebali.model.touristDestination.TouristDestinationPagination;
import norlevel.diskominfos.lovebali.presenter.TouristDestinationListPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class ExampleActivity extends BaseActivity implements TouriestDestinationListContract.View {

    @BindView(R.id.viewRefresh) LinearLayout viewRefresh;
    @BindView(R.id.imgRefresh) ImageView imgRefresh;
    @BindView(R.id.recyclerPlace) RecyclerView recyclerPlace;
    @BindView(R.id.viewLoading) LinearLayout viewLoading;
    @BindView(R.id.imgLoading) ImageView imgLoading;
    @BindView(R.id.imgLoadMoreLoading) ImageView imgLoadMoreLoading;

    private RecyclerView.LayoutManager layoutManager;
    private TouristDestinationAdapter touristDestinationAdapter;
    private List<TouristDestination> touristDestinationList;
    /**
     * Must exist before any scroll, since loadMoreItems asks it for the next page.
     */
    private TouristDestinationListPresenter touristDestinationListPresenter;
    private Integer limit;
    /**
     * Starts at 1 because setDataToRecyclerView receives page 1; it counts the pages shown so far.
     */
    private Integer page = 1;
    private Integer lastPage;
    /**
     * Set true in loadMoreItems and cleared only in setNextPage.
     */
    private Boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_example);
        ButterKnife.bind(this);
        setActionBack();
        setDefault();
        touristDestinationListPresenter = new TouristDestinationListPresenter(this, this);
        touristDestinationListPresenter.requestDataFromServer();
    }

    /**
     * Only starts the gif animations; the presenter's calls decide what is visible.
     */
    private void setDefault() {
        GlideHelper.gifLoading(this, imgLoading);
        GlideHelper.gifLoading(this, imgLoadMoreLoading);
    }


    @Override
    public void showProgress() {
        // Hides the refresh view so a retry never shows the error and loading states together.
        viewRefresh.setVisibility(View.GONE);
        viewLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        viewLoading.setVisibility(View.GONE);
    }

    @Override
    public void showRefreshInError() {
        viewRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRefreshInError() {
        viewRefresh.setVisibility(View.GONE);
    }

    @Override
    public void showProgressInNextPage() {
        imgLoadMoreLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressInNextPage() {
        imgLoadMoreLoading.setVisibility(View.GONE);
    }


    @Override
    public void setDataToRecyclerView(List<TouristDestination> touristDestinationList) {
        // Each call builds a new layout manager and adapter and adds one more scroll listener to
        // the grid.
        layoutManager = new GridLayoutManager(getApplicationContext(),2);
        recyclerPlace.setLayoutManager(layoutManager);
        touristDestinationAdapter = new TouristDestinationAdapter(touristDestinationList);
        recyclerPlace.setAdapter(touristDestinationAdapter);
        // The first page gives no last page number, so page 2 is always asked for.
        recyclerPlace.addOnScrollListener(new PaginationScrollListener((GridLayoutManager) layoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                // page is not advanced here; setNextPage raises it only when a page arrives, so
                // the next request asks for page + 1 again if none does.
                touristDestinationListPresenter.getNextPage(page + 1);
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
    public void setNextPage(TouristDestinationPagination touristDestinationPagination) {
        isLoading = false;
        // Advanced only after the presenter delivers a page, which keeps page equal to the number
        // of pages shown.
        page = page + 1;
        lastPage = touristDestinationPagination.getLastPage();
        // The field ends up holding only this newest page; the grid gets it through the adapter's
        // loadMore.
        touristDestinationList = touristDestinationPagination.getData();
        touristDestinationAdapter.loadMore(touristDestinationList);
    }


}
