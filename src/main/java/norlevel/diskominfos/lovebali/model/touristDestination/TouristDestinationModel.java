/*
 * Fetches pages of tourist destinations from the remote API through a Retrofit interface, sending
 * the language stored in Preferences with every request. The first-page call and the next-page
 * call use the same endpoint. They differ in the page number and in which listener gets the
 * result: the first page passes on just the destination list, while later pages pass on the whole
 * pagination object. Both requests run asynchronously with enqueue, so results arrive in callbacks
 * rather than as return values.
 */
package norlevel.diskominfos.lovebali.model.touristDestination;

import android.content.Context;

import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.api.TouristDestinationInterface;
import norlevel.diskominfos.lovebali.contract.TouriestDestinationListContract;
import norlevel.diskominfos.lovebali.helper.Preferences;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class TouristDestinationModel implements TouriestDestinationListContract.Model {

    private Context context;
    private TouristDestinationInterface touristDestinationInterface;

    public TouristDestinationModel(Context context) {
        this.context = context;
        // The client interface is created once here and reused for every request this model makes.
        touristDestinationInterface = ApiClient.getClient().create(TouristDestinationInterface.class);
    }

    @Override
    public void getTouristDestinationList(final OnFinishedListener onFinishedListener, int limit) {
        // Always asks for page 1, with the caller's limit as the page size.
        Call<GetTouristDestinationPaginationResponse> call = touristDestinationInterface.getTouristDestinationPagination(Preferences.getLang(context), limit, 1);
        call.enqueue(new Callback<GetTouristDestinationPaginationResponse>() {
            @Override
            public void onResponse(Call<GetTouristDestinationPaginationResponse> call, Response<GetTouristDestinationPaginationResponse> response) {
                // Only a response with a body and status 200 reaches onFinished. A null body,
                // which Retrofit gives for non-successful status codes, is reported as invalid. A
                // body with any other status code triggers no callback.
                if (response.body() != null) {
                    if (response.code() == 200) {
                        // The response wraps a pagination object whose own data field holds the
                        // list, hence the two getData calls.
                        List<TouristDestination> touristDestinationList = response.body().getData().getData();
                        onFinishedListener.onFinished(touristDestinationList);
                    }
                } else {
                    onFinishedListener.onInValid();
                }
            }

            @Override
            public void onFailure(Call<GetTouristDestinationPaginationResponse> call, Throwable t) {
                // Network or conversion errors arrive here instead of in onResponse.
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getTouristDestinationListInNextPage(OnFinishedListenerInNextPage onFinishedListener, int limit, int nextPage) {
        Call<GetTouristDestinationPaginationResponse> call = touristDestinationInterface.getTouristDestinationPagination(Preferences.getLang(context), limit, nextPage);
        call.enqueue(new Callback<GetTouristDestinationPaginationResponse>() {
            @Override
            public void onResponse(Call<GetTouristDestinationPaginationResponse> call, Response<GetTouristDestinationPaginationResponse> response) {
                if (response.body() != null) {
                    if (response.code() == 200) {
                        // Hands over the whole pagination object, not just its list.
                        onFinishedListener.onFinishedInNextPage(response.body().getData());
                    }
                } else {
                    // A missing body is wrapped in an HttpException built from the response, so it
                    // goes through the same failure callback as network errors.
                    onFinishedListener.onFailureInNextPage(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<GetTouristDestinationPaginationResponse> call, Throwable t) {
                onFinishedListener.onFailureInNextPage(t);
            }
        });
    }
}
