/*
 * Declares one Retrofit endpoint that fetches sliders for a language, capped by a limit path
 * segment, so limit 3 ends the path in limit/3.
 */
package norlevel.diskominfos.lovebali.api;

import norlevel.diskominfos.lovebali.model.slider.GetSlidersResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface SliderInterface {
    @GET("sliders/{lang}/limit/{limit}")
    Call<GetSlidersResponse> getLimitSliders(@Header("Authorization") String token, @Path("lang") String lang, @Path("limit") Integer limit);
}
