/*
 * Holds a course file in two roles. Gson fills the annotated fields from the server's list. The
 * fields without annotations (user_id, status, statusPlay and the course and training ids and
 * names) are filled by the app, as the course screen does just before storing a download row.
 * Every field has a plain getter and setter with no checks, so any value, null included, is stored
 * as given and read back unchanged.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A file of a course as the server lists it, and a file row of the local database (tables files
 * and fav_file). In the database token is the file's decrypted path on the server; the downloaded
 * copy is named from it. type is 1 video, 2 voice, 3 pdf. status is the download state and
 * statusPlay is only used by the player list (1 while the file plays).
 */
public class Obj_File {

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("token")
    @Expose
    public String token;

    /**
     * Size and time stay as the text the server sent; nothing here parses them.
     */
    @SerializedName("size")
    @Expose
    public String size;

    @SerializedName("time")
    @Expose
    public String time;

    @SerializedName("type")
    @Expose
    public int type;

    @SerializedName("sort")
    @Expose
    public int sort;

    @SerializedName("img")
    @Expose
    public String img;

    /**
     * An int flag from the server, 0 when the key is absent.
     */
    @SerializedName("is_free")
    @Expose
    public int is_free;

    /**
     * The one field whose Java name differs from its JSON key, key_number.
     */
    @SerializedName("key_number")
    @Expose
    public int keyNumber;

    /**
     * The fields from here down carry no Gson annotations. Act_Course_Single_New sets user_id,
     * status, id_course and name_course on a listed file before inserting it with
     * DbAdapter.INSERT_Files.
     */
    public String user_id;
    /**
     * The course screen stores a newly queued download with status 0.
     */
    public int status;
    public int statusPlay;
    /**
     * On the course screen id_course receives the course's product_uuid and name_course its title,
     * or "" if no title came.
     */
    public String id_course;
    public String name_course;
    public String id_train;
    public String name_train;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatusPlay() {
        return statusPlay;
    }

    public void setStatusPlay(int statusPlay) {
        this.statusPlay = statusPlay;
    }

    public String getId_course() {
        return id_course;
    }

    public void setId_course(String id_course) {
        this.id_course = id_course;
    }

    public String getName_course() {
        return name_course;
    }

    public void setName_course(String name_course) {
        this.name_course = name_course;
    }

    public String getId_train() {
        return id_train;
    }

    public void setId_train(String id_train) {
        this.id_train = id_train;
    }

    public String getName_train() {
        return name_train;
    }

    public void setName_train(String name_train) {
        this.name_train = name_train;
    }

    public int getKeyNumber() {
        return keyNumber;
    }

    public void setKeyNumber(int keyNumber) {
        this.keyNumber = keyNumber;
    }
}
