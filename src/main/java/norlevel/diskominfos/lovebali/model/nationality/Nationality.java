/*
 * Holds one nationality's id and display text as parsed from JSON.
 */
package norlevel.diskominfos.lovebali.model.nationality;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Nationality {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("nationality")
    private String nationality;

    /**
     * A boxed Integer, so compare ids with equals(). Using == on two Integer objects compares
     * references, and it fails for values outside the small cached range.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    /**
     * The label a spinner's ArrayAdapter shows.
     */
    @Override
    public String toString() {
        // Returns null when the JSON had no "nationality" key.
        return nationality;
    }
}
