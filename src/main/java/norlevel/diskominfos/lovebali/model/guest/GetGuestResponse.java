/*
 * Wraps a response whose "data" key holds one Guest, and data stays null when that key is absent.
 */
package norlevel.diskominfos.lovebali.model.guest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetGuestResponse {
    @Expose
    @SerializedName("data")
    private Guest data;

    public Guest getData() {
        return data;
    }

    public void setData(Guest data) {
        this.data = data;
    }
}
