/*
 * Holds one slide's image reference from "img_file" as a raw string. Nothing here checks it or
 * builds it into a full URL.
 */
package norlevel.diskominfos.lovebali.model.slider;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerSlider {
    @Expose
    @SerializedName("img_file")
    private String imgFile;

    public String getImgFile() {
        return imgFile;
    }

    public void setImgFile(String imgFile) {
        this.imgFile = imgFile;
    }
}
