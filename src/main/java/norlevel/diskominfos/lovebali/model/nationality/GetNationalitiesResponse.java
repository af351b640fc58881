/*
 * Wraps a "data" array of Nationality items, kept in JSON order. getData() returns null, not an
 * empty list, when the key is missing.
 */
package norlevel.diskominfos.lovebali.model.nationality;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetNationalitiesResponse {
    @Expose
    @SerializedName("data")
    private List<Nationality> data;

    public List<Nationality> getData() {
        return data;
    }

    public void setData(List<Nationality> data) {
        this.data = data;
    }
}
