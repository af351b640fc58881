/*
 * Holds only a port's name. toString() returns that name, or null when the JSON had no "name" key.
 */
package norlevel.diskominfos.lovebali.model.port;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Port {
    @Expose
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The label a spinner's ArrayAdapter shows.
     */
    @Override
    public String toString() {
        return name;
    }
}
