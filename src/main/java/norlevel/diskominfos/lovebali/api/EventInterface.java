/*
 * Declares Retrofit endpoints for events: a paged list per language and one event by id.
 */
package norlevel.diskominfos.lovebali.api;

import norlevel.diskominfos.lovebali.model.event.GetEventDetailResponse;
import norlevel.diskominfos.lovebali.model.event.GetEventPaginationResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EventInterface {
    /**
     * Language and page size fill the path and page is added as a query, so lang en, limit 5 and
     * page 3 request events/en/page/5?page=3.
     */
    @GET("events/{lang}/page/{limit}")
    Call<GetEventPaginationResponse> getEventPagination(@Path("lang") String lang, @Path("limit") Integer limit, @Query("page") Integer page);

    @GET("event/{id}/show")
    Call<GetEventDetailResponse> getEventDetail(@Path("id") Integer id);
}
