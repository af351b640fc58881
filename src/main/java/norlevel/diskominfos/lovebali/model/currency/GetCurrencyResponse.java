/*
 * The top-level JSON object whose data key is the list of currencies.
 */
package norlevel.diskominfos.lovebali.model.currency;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCurrencyResponse {
    @Expose
    @SerializedName("data")
    private List<Currency> data;

    public List<Currency> getData() {
        return data;
    }

    public void setData(List<Currency> data) {
        this.data = data;
    }
}
