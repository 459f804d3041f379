/*
 * Gson model of one listed item. Each field is filled from the JSON key in its @SerializedName,
 * and the getters only return those fields. A key missing from the reply leaves a String field
 * null and an int field 0, so callers must null-check title, image_path and the prices before
 * using them. price and discount_price stay as the text the server sent; percent, count_children
 * and next_level arrive as plain integers.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A listed item (training, course, shop product, blog, teacher...). Plain title lists use only
 * uuid and title.
 */
public class Obj_Data {

    @SerializedName("uuid")
    @Expose
    public String uuid;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("parent_title")
    @Expose
    public String parent_title;

    @SerializedName("image_path")
    @Expose
    public String image_path;

    @SerializedName("price")
    @Expose
    public String price;

    @SerializedName("discount_price")
    @Expose
    public String discount_price;

    @SerializedName("percent")
    @Expose
    public int percent;

    @SerializedName("count_children")
    @Expose
    public int count_children;

    @SerializedName("next_level")
    @Expose
    public int next_level;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getParent_title() {
        return parent_title;
    }

    /**
     * Named getImagePath, although the field and its JSON key are image_path.
     */
    public String getImagePath() {
        return image_path;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public int getPercent() {
        return percent;
    }

    public int getCount_children() {
        return count_children;
    }

    public int getNext_level() {
        return next_level;
    }
}
