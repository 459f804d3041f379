/*
 * Maps a JSON object of social network links with Gson, one String per key, each tied by
 * @SerializedName and marked with @Expose. Accessors read and write the fields unchanged, and a
 * key missing from the response leaves its field null.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Obj_SocialNetworks
{
    @SerializedName("facebook")
    @Expose
    public String facebook;

    @SerializedName("twitter")
    @Expose
    public String twitter;

    @SerializedName("instagram")
    @Expose
    public String instagram;

    @SerializedName("youtube")
    @Expose
    public String youtube;

    @SerializedName("aparat")
    @Expose
    public String aparat;

    @SerializedName("telegram")
    @Expose
    public String telegram;

    /**
     * The only field whose Java name differs from its key: "telegram_channel" maps to
     * telegramChannel, so the annotation value, not the field name, must match the JSON.
     */
    @SerializedName("telegram_channel")
    @Expose
    public String telegramChannel;


    /**
     * Plain pass-through getters and setters with no validation of the link text.
     */
    public String getFacebook() {
        return facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getYoutube() {
        return youtube;
    }

    public String getAparat() {
        return aparat;
    }

    public String getTelegram() {
        return telegram;
    }

    public String getTelegramChannel() {
        return telegramChannel;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public void setYoutube(String youtube) {
        this.youtube = youtube;
    }

    public void setAparat(String aparat) {
        this.aparat = aparat;
    }

    public void setTelegram(String telegram) {
        this.telegram = telegram;
    }

    public void setTelegramChannel(String telegramChannel) {
        this.telegramChannel = telegramChannel;
    }
}
