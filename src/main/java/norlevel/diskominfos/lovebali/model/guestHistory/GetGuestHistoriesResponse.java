/*
 * Wraps a "data" array of GuestHistory entries in JSON order. The list is null, not empty, when
 * the key is absent.
 */
package norlevel.diskominfos.lovebali.model.guestHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetGuestHistoriesResponse {
    @Expose
    @SerializedName("data")
    private List<GuestHistory> data;

    public List<GuestHistory> getData() {
        return data;
    }

    public void setData(List<GuestHistory> data) {
        this.data = data;
    }
}
