/*
 * Declares Retrofit endpoints that read and update a travel agent profile keyed by user id, both
 * sending the caller's Authorization header.
 */
package norlevel.diskominfos.lovebali.api;

import norlevel.diskominfos.lovebali.model.travelAgent.GetTravelAgentResponse;
import norlevel.diskominfos.lovebali.model.travelAgent.UpdateTravelAgentResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TravelAgentInterface {
    @GET("profile/travel/{user_id}")
    Call<GetTravelAgentResponse> getTravelAgentProfile(@Header("Authorization") String token, @Path("user_id") Integer userId);

    /**
     * The update posts a RequestBody that the caller builds, so its content type and fields are
     * set at the call site, not here.
     */
    @POST("profile/travel/{user_id}/update")
    Call<UpdateTravelAgentResponse> updateTravelAgentProfile(@Header("Authorization") String token, @Path("user_id") Integer userId, @Body RequestBody profile);
}
