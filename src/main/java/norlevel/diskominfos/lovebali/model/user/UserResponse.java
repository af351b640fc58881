/*
 * Wraps a response whose "data" key holds one User. getData() is null when that key is absent.
 */
package norlevel.diskominfos.lovebali.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserResponse {
    @Expose
    @SerializedName("data")
    private User data;

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }
}
