/*
 * Gson model of one search result, read from the listed JSON keys.
 */
package garvidor.companyapp.training.Base_Partion.Search.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A search result; type is "product" or "shopProduct".
 */
public class Obj_Search {

    @SerializedName("uuid")
    @Expose
    public String uuid;

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("parent_title")
    @Expose
    public String parent_title;

    @SerializedName("image")
    @Expose
    public String image;

    /**
     * Prices stay as the strings sent in the JSON; no number parsing is done here.
     */
    @SerializedName("price")
    @Expose
    public String price;

    @SerializedName("discount_price")
    @Expose
    public String discount_price;

    /**
     * A primitive int, so it reads as 0 when the key is absent from the JSON.
     */
    @SerializedName("next_level")
    @Expose
    public int next_level;

    public String getUuid() {
        return uuid;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getParentTitle() {
        return parent_title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public int getNext_level() {
        return next_level;
    }
}
