/*
 * The top-level JSON object whose data key holds one page of events together with last_page.
 */
package norlevel.diskominfos.lovebali.model.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetEventPaginationResponse {
    @Expose
    @SerializedName("data")
    private EventPagination data;

    public EventPagination getData() {
        return data;
    }

    public void setData(EventPagination data) {
        this.data = data;
    }
}
