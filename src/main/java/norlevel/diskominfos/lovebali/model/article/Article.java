/*
 * An article as Gson reads it from JSON: id, title, img_file and content, each mapped by
 * @SerializedName. Both the list pages and the detail answer wrap this same type.
 */
package norlevel.diskominfos.lovebali.model.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Article {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * The raw img_file string; no path or URL is built from it here.
     */
    @Expose
    @SerializedName("img_file")
    private String imgFile;
    /**
     * Kept exactly as received; nothing in this class parses or cleans the text.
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
