/*
 * The top-level JSON object whose data key is a plain array of accommodations, with no paging
 * fields.
 */
package norlevel.diskominfos.lovebali.model.accommodation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAccommodationsResponse {
    @Expose
    @SerializedName("data")
    private List<Accommodation> data;

    public List<Accommodation> getData() {
        return data;
    }

    public void setData(List<Accommodation> data) {
        this.data = data;
    }
}
