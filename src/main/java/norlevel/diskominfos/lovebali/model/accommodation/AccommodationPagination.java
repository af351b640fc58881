package norlevel.diskominfos.lovebali.model.accommodation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "data" object of a paginated answer; its own "data" holds the items of one page.
 */
public class AccommodationPagination {
    @Expose
    @SerializedName("data")
    private List<Accommodation> data;
    /**
     * Null when the answer has no "last_page"; unboxing it into an int then throws.
     */
    @Expose
    @SerializedName("last_page")
    private Integer lastPage;

    public List<Accommodation> getData() {
        return data;
    }

    public void setData(List<Accommodation> data) {
        this.data = data;
    }

    public Integer getLastPage() {
        return lastPage;
    }

    public void setLastPage(Integer lastPage) {
        this.lastPage = lastPage;
    }
}
