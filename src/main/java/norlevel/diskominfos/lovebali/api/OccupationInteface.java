/*
 * Declares one Retrofit endpoint that fetches the occupation list, passing the caller's
 * Authorization header.
 */
package norlevel.diskominfos.lovebali.api;

import norlevel.diskominfos.lovebali.model.occupation.GetOccupationsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface OccupationInteface {
    @GET("occupations")
    Call<GetOccupationsResponse> getOccupation(@Header("Authorization") String token);
}
