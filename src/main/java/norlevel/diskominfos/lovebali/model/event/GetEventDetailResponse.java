/*
 * The top-level JSON object whose data key holds a single event.
 */
package norlevel.diskominfos.lovebali.model.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetEventDetailResponse {
    @Expose
    @SerializedName("data")
    private Event data;

    public Event getData() {
        return data;
    }

    public void setData(Event data) {
        this.data = data;
    }
}
