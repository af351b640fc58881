package norlevel.diskominfos.lovebali.model.travelAgent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps a response whose "data" key holds one TravelAgent, and data is null when that key is
 * absent.
 */
public class GetTravelAgentResponse {
    @Expose
    @SerializedName("data")
    private TravelAgent data;

    public TravelAgent getData() {
        return data;
    }

    public void setData(TravelAgent data) {
        this.data = data;
    }
}
