/*
 * The top-level JSON object whose data key holds a single article.
 */
package norlevel.diskominfos.lovebali.model.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetArticleDetailResponse {
    @Expose
    @SerializedName("data")
    private Article data;

    public Article getData() {
        return data;
    }

    public void setData(Article data) {
        this.data = data;
    }
}
