/*
 * Wraps a response whose "data" object is parsed as a Token rather than a GuestHistory. data is
 * null if that key is absent.
 */
package norlevel.diskominfos.lovebali.model.guestHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostGuestHistoryResponse {
    @Expose
    @SerializedName("data")
    private Token data;

    public Token getData() {
        return data;
    }

    public void setData(Token data) {
        this.data = data;
    }
}
