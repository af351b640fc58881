/*
 * The top-level JSON object whose data key holds one page of accommodations together with its
 * last_page number.
 */
package norlevel.diskominfos.lovebali.model.accommodation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAccommodationPaginationResponse {
    @Expose
    @SerializedName("data")
    private AccommodationPagination data;

    public AccommodationPagination getData() {
        return data;
    }

    public void setData(AccommodationPagination data) {
        this.data = data;
    }
}
