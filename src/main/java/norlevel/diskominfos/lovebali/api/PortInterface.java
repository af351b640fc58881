/*
 * Declares one Retrofit endpoint that fetches port locations without any header or parameter.
 */
package norlevel.diskominfos.lovebali.api;

import norlevel.diskominfos.lovebali.model.port.GetPortsResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface PortInterface {
    @GET("port-locations")
    Call<GetPortsResponse> getPorts();
}
