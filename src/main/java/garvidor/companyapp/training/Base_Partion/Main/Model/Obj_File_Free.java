/*
 * Gson fills each public field from the JSON key named in its SerializedName annotation, and each
 * getter returns its field unchanged, with no parsing or checks. Ser_Trainings_Free carries a list
 * of these.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A file as the server lists it. path is encrypted with the token key numbered key_number; type
 * is 1 video, 2 voice, 3 pdf; price "0" means free.
 */
public class Obj_File_Free {

    @SerializedName("uuid")
    @Expose
    public String uuid;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("image")
    @Expose
    public String image;

    @SerializedName("path")
    @Expose
    public String path;

    /**
     * The int fields key_number, type and sort stay 0 when their key is absent from the JSON,
     * while absent String fields stay null.
     */
    @SerializedName("key_number")
    @Expose
    public int key_number;

    @SerializedName("type")
    @Expose
    public int type;

    /**
     * size and time are kept as the text the server sends; nothing here turns them into numbers.
     */
    @SerializedName("size")
    @Expose
    public String size;

    @SerializedName("time")
    @Expose
    public String time;

    @SerializedName("sort")
    @Expose
    public int sort;

    @SerializedName("price")
    @Expose
    public String price;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPath() {
        return path;
    }

    public int getKeyNumber() {
        return key_number;
    }

    public int getType() {
        return type;
    }

    public String getSize() {
        return size;
    }

    public String getTime() {
        return time;
    }

    public int getSort() {
        return sort;
    }

    public String getPrice() {
        return price;
    }
}
