/*
 * Declares Retrofit endpoints that read accommodation data: one record by id, the full list, and
 * paged lists with or without a type filter. Each method only builds a Call, which sends nothing
 * until it is executed or enqueued.
 */
package norlevel.diskominfos.lovebali.api;

import norlevel.diskominfos.lovebali.model.accommodation.GetAccommodationDetailResponse;
import norlevel.diskominfos.lovebali.model.accommodation.GetAccommodationPaginationResponse;
import norlevel.diskominfos.lovebali.model.accommodation.GetAccommodationsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AccommodationInterface {
    @GET("accommodation/{id}/show")
    Call<GetAccommodationDetailResponse> getAccommodationDetail(@Path("id") Integer id);

    @GET("accommodations")
    Call<GetAccommodationsResponse> getAccommodations();

    /**
     * The page size goes in the path and the page number in the query, so limit 10 and page 2
     * request accommodations/page/10?page=2.
     */
    @GET("accommodations/page/{limit}")
    Call<GetAccommodationPaginationResponse> getAccommodationPagination(@Path("limit") Integer limit, @Query("page") Integer page);

    @GET("accommodations/type/{type}/page/{limit}")
    Call<GetAccommodationPaginationResponse> getAccommodationPaginationByType(@Path("type") Integer type, @Path("limit") Integer limit, @Query("page") Integer page);

}
