/*
 * Wraps a "data" array of Port items in JSON order. getData() returns null, not an empty list,
 * when the key is absent.
 */
package norlevel.diskominfos.lovebali.model.port;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPortsResponse {
    @Expose
    @SerializedName("data")
    private List<Port> data;

    public List<Port> getData() {
        return data;
    }

    public void setData(List<Port> data) {
        this.data = data;
    }
}
