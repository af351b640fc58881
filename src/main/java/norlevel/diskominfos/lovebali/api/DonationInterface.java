/*
 * Declares Retrofit POST endpoints that store a donation, sending a prebuilt RequestBody and the
 * caller's Authorization header on each request.
 */
package norlevel.diskominfos.lovebali.api;

import norlevel.diskominfos.lovebali.model.donation.PostDonationResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface DonationInterface {
    @POST("donation/store")
    Call<PostDonationResponse> storeDonation(@Header("Authorization") String token, @Body RequestBody donation);

    /**
     * Takes the same header and body as storeDonation but posts to a separate route.
     */
    @POST("donation-only/store")
    Call<PostDonationResponse> storeDonationOnly(@Header("Authorization") String token, @Body RequestBody donation);
}
