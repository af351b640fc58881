/*
 * Defines the model, view and presenter roles for a paged tourist destination list. The presenter
 * asks the model for the first page or a later one, and the model answers through a listener. The
 * presenter then passes the results to the view, which shows them, appends the next page, toggles
 * progress indicators or shows a refresh option on error.
 */
package norlevel.diskominfos.lovebali.contract;

import norlevel.diskominfos.lovebali.model.touristDestination.TouristDestination;
import norlevel.diskominfos.lovebali.model.touristDestination.TouristDestinationPagination;

import java.util.List;

public interface TouriestDestinationListContract {
    interface Model {
        interface OnFinishedListener {
            void onFinished(List<TouristDestination> touristDestinations);
            void onFailure(Throwable t);
            void onInValid();
        }

        /**
         * Later pages report the whole pagination wrapper instead of a bare list, and this
         * listener has no invalid-result callback.
         */
        interface OnFinishedListenerInNextPage {
            void onFinishedInNextPage(TouristDestinationPagination touristDestinationPagination);
            void onFailureInNextPage(Throwable t);
        }

        void getTouristDestinationList(OnFinishedListener onFinishedListener, int page);
        void getTouristDestinationListInNextPage(OnFinishedListenerInNextPage onFinishedListenerInNextPage, int itemCount, int page);
    }

    interface View {
        void showProgress();
        void hideProgress();
        void setDataToRecyclerView(List<TouristDestination> touristDestinations);

        void setNextPage(TouristDestinationPagination touristDestinationPagination);

        void showProgressInNextPage();

        void hideProgressInNextPage();

        void showRefreshInError();

        void hideRefreshInError();
    }

    interface Presenter {
        void onDestroy();
        void requestDataFromServer();

        void getNextPage(int page);
    }
}
