/*
 * Declares one Retrofit endpoint that fetches all nationalities, sending the given Authorization
 * header.
 */
package norlevel.diskominfos.lovebali.api;

import norlevel.diskominfos.lovebali.model.nationality.GetNationalitiesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface NationalityInterface {
    @GET("nationalities")
    Call<GetNationalitiesResponse> getNationalities(@Header("Authorization") String token);
}
