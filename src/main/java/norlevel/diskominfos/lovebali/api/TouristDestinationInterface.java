/*
 * Declares Retrofit endpoints for tourist destinations: a paged list per language and one
 * destination by id.
 */
package norlevel.diskominfos.lovebali.api;

import norlevel.diskominfos.lovebali.model.touristDestination.GetTouristDestinationDetailResponse;
import norlevel.diskominfos.lovebali.model.touristDestination.GetTouristDestinationPaginationResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TouristDestinationInterface {
    /**
     * Page size is a path segment while page is a query, so a null page is dropped from the URL
     * but a null limit makes Retrofit throw.
     */
    @GET("touriest-destinations/{lang}/page/{limit}")
    Call<GetTouristDestinationPaginationResponse> getTouristDestinationPagination(@Path("lang") String lang, @Path("limit") Integer limit, @Query("page") Integer page);

    @GET("touriest-destination/{id}/show")
    Call<GetTouristDestinationDetailResponse> getTouristDestinationDetail(@Path("id") Integer id);
}
