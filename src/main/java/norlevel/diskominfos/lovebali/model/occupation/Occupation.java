/*
 * Holds one occupation with two name fields from JSON and a client-set label that decides what
 * toString returns.
 */
package norlevel.diskominfos.lovebali.model.occupation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Occupation {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Read only through getNameEn(). Choosing between nameEn and name is left to whoever calls
     * setLabel().
     */
    @Expose
    @SerializedName("name_en")
    private String nameEn;
    /**
     * Display label in the chosen language, set on the client; not part of the JSON.
     */
    private transient String label;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The label a spinner's ArrayAdapter shows.
     */
    @Override
    public String toString() {
        // Until setLabel() runs, this returns name. After setLabel(getNameEn()) it returns nameEn.
        // If nameEn was null, label becomes null again and the result falls back to name.
        return label != null ? label : name;
    }
}
