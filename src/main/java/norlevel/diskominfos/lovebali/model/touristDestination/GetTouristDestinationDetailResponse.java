/*
 * Wraps a response whose "data" key holds a single TouristDestination object, not a page. data is
 * null when the key is absent.
 */
package norlevel.diskominfos.lovebali.model.touristDestination;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTouristDestinationDetailResponse {
    @Expose
    @SerializedName("data")
    private TouristDestination data;

    public TouristDestination getData() {
        return data;
    }

    public void setData(TouristDestination data) {
        this.data = data;
    }
}
