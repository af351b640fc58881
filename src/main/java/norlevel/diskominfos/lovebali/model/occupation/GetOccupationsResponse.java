/*
 * Wraps a "data" array of Occupation items in JSON order. getData() is null, not an empty list,
 * when the key is missing.
 */
package norlevel.diskominfos.lovebali.model.occupation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetOccupationsResponse {
    @Expose
    @SerializedName("data")
    private List<Occupation> data;

    public List<Occupation> getData() {
        return data;
    }

    public void setData(List<Occupation> data) {
        this.data = data;
    }
}
