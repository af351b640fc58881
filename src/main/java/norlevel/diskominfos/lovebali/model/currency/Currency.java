/*
 * A currency read from JSON by its code key; the code also serves as the label a spinner shows.
 */
package norlevel.diskominfos.lovebali.model.currency;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Currency {
    @Expose
    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The label a spinner's ArrayAdapter shows.
     */
    @Override
    public String toString() {
        return code;
    }
}
