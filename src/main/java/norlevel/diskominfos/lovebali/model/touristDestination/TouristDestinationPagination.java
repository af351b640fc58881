package norlevel.diskominfos.lovebali.model.touristDestination;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "data" object of a paginated answer; its own "data" holds the items of one page.
 */
public class TouristDestinationPagination {
    @Expose
    @SerializedName("data")
    private List<TouristDestination> data;
    /**
     * Number of the last page. Compare the page just loaded against it to know whether more
     * remain. This is null when the key is missing.
     */
    @Expose
    @SerializedName("last_page")
    private Integer lastPage;

    public List<TouristDestination> getData() {
        return data;
    }

    public void setData(List<TouristDestination> data) {
        this.data = data;
    }

    public Integer getLastPage() {
        return lastPage;
    }

    public void setLastPage(Integer lastPage) {
        this.lastPage = lastPage;
    }
}
