/*
 * Wraps a "data" array of BannerSlider items in JSON order. getData() is null, not an empty list,
 * when the key is missing.
 */
package norlevel.diskominfos.lovebali.model.slider;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSlidersResponse {
    @Expose
    @SerializedName("data")
    private List<BannerSlider> data;

    public List<BannerSlider> getData() {
        return data;
    }

    public void setData(List<BannerSlider> data) {
        this.data = data;
    }
}
