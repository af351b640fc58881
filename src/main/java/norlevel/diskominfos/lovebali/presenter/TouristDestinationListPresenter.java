/*
 * Connects the tourist destination list view with the model. The view asks for the first page or a
 * later page, and the presenter shows the matching progress indicator. The model then calls back
 * into the presenter itself, which serves as both listener types. Every callback checks the view
 * reference, because onDestroy clears it and a network reply can arrive after the view is gone.
 * First-page and next-page loads use separate progress and error paths, and both request a page
 * size of ten.
 */
package norlevel.diskominfos.lovebali.presenter;

import android.content.Context;

import norlevel.diskominfos.lovebali.contract.TouriestDestinationListContract;
import norlevel.diskominfos.lovebali.model.touristDestination.TouristDestination;
import norlevel.diskominfos.lovebali.model.touristDestination.TouristDestinationModel;
import norlevel.diskominfos.lovebali.model.touristDestination.TouristDestinationPagination;

import java.util.List;

public class TouristDestinationListPresenter implements TouriestDestinationListContract.Presenter, TouriestDestinationListContract.Model.OnFinishedListener, TouriestDestinationListContract.Model.OnFinishedListenerInNextPage {

    private Context context;
    private TouriestDestinationListContract.View touristDestinationView;
    private TouriestDestinationListContract.Model touristDestinationModel;
    /**
     * Page size sent with every request, for the first page and later pages alike.
     */
    private Integer limit = 10;

    public TouristDestinationListPresenter(Context context, TouriestDestinationListContract.View touristDestinationView) {
        this.context = context;
        this.touristDestinationView = touristDestinationView;
        this.touristDestinationModel = new TouristDestinationModel(context);
    }

    @Override
    public void onDestroy() {
        // With the view cleared, pending callbacks become no-ops instead of touching a destroyed
        // screen.
        this.touristDestinationView = null;
    }

    @Override
    public void requestDataFromServer() {
        // Clears any earlier error state before showing the loading indicator for a fresh
        // first-page load.
        if (touristDestinationView != null) {
            touristDestinationView.hideRefreshInError();
            touristDestinationView.showProgress();
        }
        touristDestinationModel.getTouristDestinationList(this, limit);
    }

    @Override
    public void getNextPage(int nextPage) {
        if (touristDestinationView != null) {
            touristDestinationView.showProgressInNextPage();
        }
        // The presenter keeps no page count, so the caller supplies the page number, which goes to
        // the model unchanged.
        touristDestinationModel.getTouristDestinationListInNextPage(this, limit, nextPage);
    }

    @Override
    public void onFinished(List<TouristDestination> touristDestinationList) {
        if (touristDestinationView != null) {
            touristDestinationView.hideProgress();
            touristDestinationView.setDataToRecyclerView(touristDestinationList);
        }
    }

    /**
     * Reached when the first-page response has no body. It is shown to the user the same way as a
     * network failure.
     */
    @Override
    public void onInValid() {
        if (touristDestinationView != null) {
            touristDestinationView.showRefreshInError();
            touristDestinationView.hideProgress();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (touristDestinationView != null) {
            touristDestinationView.showRefreshInError();
            touristDestinationView.hideProgress();
        }
    }

    @Override
    public void onFinishedInNextPage(TouristDestinationPagination touristDestinationPagination) {
        if (touristDestinationView != null) {
            touristDestinationView.hideProgressInNextPage();
            touristDestinationView.setNextPage(touristDestinationPagination);
        }
    }

    /**
     * A failed next-page load only hides the paging indicator; no error state is shown and the
     * view's list is left as it was.
     */
    @Override
    public void onFailureInNextPage(Throwable t) {
        if (touristDestinationView != null) {
            touristDestinationView.hideProgressInNextPage();
        }
    }
}
