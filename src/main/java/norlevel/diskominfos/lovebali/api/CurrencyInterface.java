/*
 * Declares Retrofit currency endpoints: the list maps to a model, while rates come back as a raw
 * ResponseBody for the caller to parse.
 */
package norlevel.diskominfos.lovebali.api;

import norlevel.diskominfos.lovebali.model.currency.GetCurrencyResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CurrencyInterface {
    @GET("currencies")
    Call<GetCurrencyResponse> getCurrencies();

    @GET("currency/get-rate")
    Call<ResponseBody> getRates();
}
