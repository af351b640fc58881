/*
 * Declares Retrofit endpoints for guest records: lookups by username and code, by guest id, or by
 * user id through the profile route, plus a profile update that posts a prebuilt body. Every
 * method takes its Authorization header value from the caller.
 */
package norlevel.diskominfos.lovebali.api;

import norlevel.diskominfos.lovebali.model.guest.GetGuestResponse;
import norlevel.diskominfos.lovebali.model.guest.UpdateGuestResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface GuestInterface {
    @GET("guest/username/{username}/code/{code}")
    Call<GetGuestResponse> getGuestByUsernameAndCode(@Header("Authorization") String token, @Path("username") String username, @Path("code") String code);

    @GET("guest/id/{guest_id}")
    Call<GetGuestResponse> getGuestById(@Header("Authorization") String token, @Path("guest_id") Integer guestId);

    @GET("profile/guest/{user_id}")
    Call<GetGuestResponse> getGuestProfile(@Header("Authorization") String token, @Path("user_id") Integer userId);

    /**
     * The user id in the path picks whose profile is updated, and a null body makes Retrofit throw
     * before any request is sent.
     */
    @POST("profile/guest/{user_id}/update")
    Call<UpdateGuestResponse> updateGuestProfile(@Header("Authorization") String token, @Path("user_id") Integer userId, @Body RequestBody profile);
}
