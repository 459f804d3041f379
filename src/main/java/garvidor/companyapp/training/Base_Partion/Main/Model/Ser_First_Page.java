/*
 * Maps the first-page response with Gson: server time, the settings block as Obj_Settings, a
 * static_uuids object, the wallet value and three counters. StaticUuids holds a single
 * ProductModel under "podcast", and ProductModel carries type, title and uuid strings. Missing
 * numeric keys leave 0 and missing objects or strings leave null, so callers should null-check
 * getSettings() and getStatic_uuids() before reading deeper.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ser_First_Page {

    /**
     * Declared long so values past the int range (above 2147483647) parse without overflow.
     */
    @SerializedName("current_time")
    @Expose
    public long current_time;

    @SerializedName("settings")
    @Expose
    public Obj_Settings settings;

    @SerializedName("static_uuids")
    @Expose
    public StaticUuids static_uuids;

    /**
     * Kept as a string, so arithmetic on the wallet needs parsing first.
     */
    @SerializedName("wallet")
    @Expose
    public String wallet;

    /**
     * The counts are ints that stay 0 when their keys are absent.
     */
    @SerializedName("forum_count")
    @Expose
    public int forum_count;

    @SerializedName("channel_count")
    @Expose
    public int channel_count;

    @SerializedName("message_count")
    @Expose
    public int message_count;

    public int getChannel_count() {
        return channel_count;
    }

    public long getCurrent_time() {
        return current_time;
    }

    public int getForum_count() {
        return forum_count;
    }

    public Obj_Settings getSettings() {
        return settings;
    }

    public int getMessage_count() {
        return message_count;
    }

    public StaticUuids getStatic_uuids() {
        return static_uuids;
    }

    public String getWallet() {
        return wallet;
    }

    public void setChannel_count(int channel_count) {
        this.channel_count = channel_count;
    }

    public void setCurrent_time(long current_time) {
        this.current_time = current_time;
    }

    public void setForum_count(int forum_count) {
        this.forum_count = forum_count;
    }

    public void setMessage_count(int message_count) {
        this.message_count = message_count;
    }

    public void setSettings(Obj_Settings settings) {
        this.settings = settings;
    }

    public void setStatic_uuids(StaticUuids static_uuids) {
        this.static_uuids = static_uuids;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    /**
     * Non-static inner classes, so creating one in code needs an enclosing Ser_First_Page
     * instance.
     */
    public class StaticUuids {

        @SerializedName("podcast")
        @Expose
        public ProductModel podcast;

        public ProductModel getPodcast() {
            return podcast;
        }

        public void setPodcast(ProductModel podcast) {
            this.podcast = podcast;
        }

    }

    /**
     * Shape of each entry in static_uuids; all three fields are strings and null when absent.
     */
    public class ProductModel {

        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("uuid")
        @Expose
        public String uuid;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

    }

}
