/*
 * An event as Gson reads it from JSON: id, title, img_file, location, start and end date, and
 * content. Each field carries @Expose and @SerializedName, so the JSON key and not the Java name
 * decides what is read.
 */
package norlevel.diskominfos.lovebali.model.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Event {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("img_file")
    private String imgFile;
    /**
     * Kept as a single string, as sent, with no coordinates or parsing.
     */
    @Expose
    @SerializedName("location")
    private String location;
    /**
     * Both dates are kept as strings exactly as received. Nothing here parses them, so their
     * format is whatever the JSON holds, and ordering or comparing them needs parsing first.
     */
    @Expose
    @SerializedName("start_date")
    private String startDate;
    @Expose
    @SerializedName("end_date")
    private String endDate;
    /**
     * Kept as received; nothing in this class parses it.
     */
    @Expose
    @SerializedName("content")
    private String content;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgFile() {
        return imgFile;
    }

    public void setImgFile(String imgFile) {
        this.imgFile = imgFile;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
