package garvidor.companyapp.training.Base_Partion.Blog.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One blog post; description is HTML and is_favorite is 1 when the user marked it.
 */
public class Ser_Single_blog {

    @SerializedName("title")
    @Expose
    public String title;

    /**
     * When null, the blog screen passes an empty string to the web view.
     */
    @SerializedName("description")
    @Expose
    public String description;

    /**
     * 0 when the key is missing, which reads as not favourite.
     */
    @SerializedName("is_favorite")
    @Expose
    public int is_favorite;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIs_favorite() {
        return is_favorite;
    }
}
