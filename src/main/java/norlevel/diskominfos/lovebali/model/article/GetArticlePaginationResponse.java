/*
 * The top-level JSON object whose data key holds one page of articles; unlike the event and
 * accommodation pages, it has no last_page.
 */
package norlevel.diskominfos.lovebali.model.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetArticlePaginationResponse {
    @Expose
    @SerializedName("data")
    private ArticlePagination data;

    public ArticlePagination getData() {
        return data;
    }

    public void setData(ArticlePagination data) {
        this.data = data;
    }
}
