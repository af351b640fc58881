/*
 * The top-level JSON object that the donation post returns, with its data key read as a
 * DonationData.
 */
package norlevel.diskominfos.lovebali.model.donation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostDonationResponse {
    @Expose
    @SerializedName("data")
    private DonationData data;

    public DonationData getData() {
        return data;
    }

    public void setData(DonationData data) {
        this.data = data;
    }
}
