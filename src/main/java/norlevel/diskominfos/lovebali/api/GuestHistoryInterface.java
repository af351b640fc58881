/*
 * Declares Retrofit endpoints for guest history records: two lookups, by group token or by guest
 * id, and one POST that stores a record. Every call carries the caller-supplied Authorization
 * header.
 */
package norlevel.diskominfos.lovebali.api;

import norlevel.diskominfos.lovebali.model.guestHistory.GetGuestHistoriesResponse;
import norlevel.diskominfos.lovebali.model.guestHistory.PostGuestHistoryResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface GuestHistoryInterface {
    /**
     * The group token is a path segment, so Retrofit URL-encodes it before inserting it.
     */
    @GET("guest-histroy/token/{group_token}")
    Call<GetGuestHistoriesResponse> getGuestHistoryByTokenGroup(@Header("Authorization") String token, @Path("group_token") String tokenGroup);

    @GET("guest-history/guest_id/{guest_id}")
    Call<GetGuestHistoriesResponse> getGuestHistoryByGuestId(@Header("Authorization") String token, @Path("guest_id") Integer guestId);

    @POST("guest-history/store")
    Call<PostGuestHistoryResponse> storeGuestHistory(@Header("Authorization") String token, @Body RequestBody guestHistory);
}
