package norlevel.diskominfos.lovebali.model.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "data" object of a paginated answer; its own "data" holds the items of one page.
 */
public class ArticlePagination {
    /**
     * Only the items are read; Gson ignores every other key of the page object.
     */
    @Expose
    @SerializedName("data")
    private List<Article> data;

    public List<Article> getData() {
        return data;
    }

    public void setData(List<Article> data) {
        this.data = data;
    }
}
