/*
 * An accommodation as Gson reads it from JSON: the id, name and photo keys. Each field carries
 * @Expose, so it is still read when Gson is built to skip unexposed fields.
 */
package norlevel.diskominfos.lovebali.model.accommodation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Accommodation {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Kept as the raw string from the photo key; no path or URL is built from it here.
     */
    @Expose
    @SerializedName("photo")
    private String photo;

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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
