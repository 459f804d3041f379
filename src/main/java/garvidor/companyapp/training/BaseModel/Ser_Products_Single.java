package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One course with one page of its files of the requested type. description is HTML and
 * is_favorite is 1 when the user marked the course.
 */
public class Ser_Products_Single {

    @SerializedName("title")
    @Expose
    public String title;

    /**
     * The course screen treats a null, empty or "0" price as free.
     */
    @SerializedName("price")
    @Expose
    public String price;

    @SerializedName("description")
    @Expose
    public String description;

    @SerializedName("is_favorite")
    @Expose
    public int is_favorite;

    /**
     * Null when the key is missing; the course screen reads null as an empty page, which ends
     * paging.
     */
    @SerializedName("files")
    @Expose
    public List<Obj_File> files;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public List<Obj_File> getFiles() {
        return files;
    }
}
