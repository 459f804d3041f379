/*
 * Holds the settings block of a JSON response mapped with Gson: each field is tied to its key by
 * @SerializedName, and @Expose marks it for Gson instances that honor that annotation. The nested
 * Obj_general carries the platform-specific values: Android version and update flags, watermark
 * parameters, wallet charge limits and links. Getters and setters only read and write the public
 * fields, so a key missing from the response leaves a string null and an int 0.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Obj_Settings
{
    /**
     * The top-level keys new_app_url, file_url, server_url, about_us and privacy also appear
     * inside general as separate fields; nothing here keeps the two copies in step, so a reader
     * has to choose which level to use.
     */
    @SerializedName("version_app")
    @Expose
    public String version_app;

    @SerializedName("version_text")
    @Expose
    public String version_text;

    @SerializedName("new_app_url")
    @Expose
    public String new_app_url;

    @SerializedName("file_url")
    @Expose
    public String file_url;

    @SerializedName("server_url")
    @Expose
    public String server_url;

    @SerializedName("about_us")
    @Expose
    public String about_us;

    @SerializedName("privacy")
    @Expose
    public String privacy;

    /**
     * Object under the "general" key; null when the response lacks that key.
     */
    @SerializedName("general")
    @Expose
    public Obj_general general;

    /**
     * The accessors below pass the public fields straight through with no checks or conversion.
     */
    public String getAbout_us() {
        return about_us;
    }

    public String getFile_url() {
        return file_url;
    }

    public Obj_general getGeneral() {
        return general;
    }

    public String getNew_app_url() {
        return new_app_url;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getServer_url() {
        return server_url;
    }

    public String getVersion_app() {
        return version_app;
    }

    public String getVersion_text() {
        return version_text;
    }

    public void setAbout_us(String about_us) {
        this.about_us = about_us;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public void setGeneral(Obj_general general) {
        this.general = general;
    }

    public void setNew_app_url(String new_app_url) {
        this.new_app_url = new_app_url;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public void setServer_url(String server_url) {
        this.server_url = server_url;
    }

    public void setVersion_app(String version_app) {
        this.version_app = version_app;
    }

    public void setVersion_text(String version_text) {
        this.version_text = version_text;
    }

    /**
     * Non-static inner class, so creating one in code needs an enclosing instance, as in
     * settings.new Obj_general().
     */
    public class Obj_general
    {
        /**
         * Version values are kept as text, so any comparison between versions needs parsing by the
         * caller.
         */
        @SerializedName("version_android")
        @Expose
        public String version_android;

        @SerializedName("version_text_android")
        @Expose
        public String version_text_android;

        @SerializedName("new_app_url")
        @Expose
        public String new_app_url;

        @SerializedName("file_url")
        @Expose
        public String file_url;

        @SerializedName("server_url")
        @Expose
        public String server_url;

        @SerializedName("about_us")
        @Expose
        public String about_us;

        @SerializedName("privacy")
        @Expose
        public String privacy;


        /**
         * Ints default to 0 when the key is missing, which cannot be told apart from an explicit 0
         * in the response.
         */
        @SerializedName("privacy_status")
        @Expose
        public int privacy_status;

        @SerializedName("update_status_android")
        @Expose
        public int update_status_android;

        @SerializedName("optional_version_android")
        @Expose
        public String optional_version_android;

        @SerializedName("limited_device")
        @Expose
        public String limited_device;

        @SerializedName("raychat_link")
        @Expose
        public String raychat_link;

        @SerializedName("update_msg")
        @Expose
        public String update_msg;

        /**
         * watermark_size and watermark_position are plain ints; watermark_color stays a string and
         * is not parsed or checked here.
         */
        @SerializedName("watermark_size")
        @Expose
        public int watermark_size;

        @SerializedName("watermark_position")
        @Expose
        public int watermark_position;

        @SerializedName("watermark_color")
        @Expose
        public String watermark_color;

        /**
         * Wallet limits arrive as strings, so callers must parse them before any numeric
         * comparison and deal with null or non-numeric text.
         */
        @SerializedName("walletChargeMinimum")
        @Expose
        public String walletChargeMinimum;

        @SerializedName("chargeWalletReagentCode")
        @Expose
        public String chargeWalletReagentCode;

        @SerializedName("walletChargeMaximum")
        @Expose
        public String walletChargeMaximum;

        /**
         * Each getter and setter here reads or writes one field unchanged.
         */
        public String getAbout_us() {
            return about_us;
        }

        public String getFile_url() {
            return file_url;
        }

        public String getLimited_device() {
            return limited_device;
        }

        public String getNew_app_url() {
            return new_app_url;
        }

        public String getOptional_version_android() {
            return optional_version_android;
        }

        public String getPrivacy() {
            return privacy;
        }

        public int getPrivacy_status() {
            return privacy_status;
        }

        public String getRaychat_link() {
            return raychat_link;
        }

        public String getServer_url() {
            return server_url;
        }

        public String getUpdate_msg() {
            return update_msg;
        }

        public int getUpdate_status_android() {
            return update_status_android;
        }

        public String getVersion_android() {
            return version_android;
        }

        public String getVersion_text_android() {
            return version_text_android;
        }

        public void setAbout_us(String about_us) {
            this.about_us = about_us;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public void setLimited_device(String limited_device) {
            this.limited_device = limited_device;
        }

        public void setNew_app_url(String new_app_url) {
            this.new_app_url = new_app_url;
        }

        public void setOptional_version_android(String optional_version_android) {
            this.optional_version_android = optional_version_android;
        }

        public void setPrivacy(String privacy) {
            this.privacy = privacy;
        }

        public void setPrivacy_status(int privacy_status) {
            this.privacy_status = privacy_status;
        }

        public void setRaychat_link(String raychat_link) {
            this.raychat_link = raychat_link;
        }

        public void setServer_url(String server_url) {
            this.server_url = server_url;
        }

        public void setUpdate_msg(String update_msg) {
            this.update_msg = update_msg;
        }

        public void setUpdate_status_android(int update_status_android) {
            this.update_status_android = update_status_android;
        }

        public void setVersion_android(String version_android) {
            this.version_android = version_android;
        }

        public void setVersion_text_android(String version_text_android) {
            this.version_text_android = version_text_android;
        }

        /**
         * The watermark accessors follow the same pass-through pattern as the ones above.
         */
        public int getWatermark_size() {
            return watermark_size;
        }

        public int getWatermark_position() {
            return watermark_position;
        }

        public String getWatermark_color() {
            return watermark_color;
        }

        public void setWatermark_size(int watermark_size) {
            this.watermark_size = watermark_size;
        }

        public void setWatermark_position(int watermark_position) {
            this.watermark_position = watermark_position;
        }

        public void setWatermark_color(String watermark_color) {
            this.watermark_color = watermark_color;
        }

        /**
         * Wallet accessors return the raw strings, null when the key was absent.
         */
        public String getWalletChargeMinimum() {
            return walletChargeMinimum;
        }

        public String getChargeWalletReagentCode() {
            return chargeWalletReagentCode;
        }

        public String getWalletChargeMaximum() {
            return walletChargeMaximum;
        }

        public void setWalletChargeMinimum(String walletChargeMinimum) {
            this.walletChargeMinimum = walletChargeMinimum;
        }

        public void setChargeWalletReagentCode(String chargeWalletReagentCode) {
            this.chargeWalletReagentCode = chargeWalletReagentCode;
        }

        public void setWalletChargeMaximum(String walletChargeMaximum) {
            this.walletChargeMaximum = walletChargeMaximum;
        }
    }
}
