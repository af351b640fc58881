/*
 * Adds one level above a paginated answer. getData() returns the page wrapper, and that wrapper's
 * own getData() and getLastPage() give the items and the last page number.
 */
package norlevel.diskominfos.lovebali.model.touristDestination;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTouristDestinationPaginationResponse {
    @Expose
    @SerializedName("data")
    private TouristDestinationPagination data;

    public TouristDestinationPagination getData() {
        return data;
    }

    public void setData(TouristDestinationPagination data) {
        this.data = data;
    }
}
