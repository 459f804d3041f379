package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An ad, banner, slider or special-offer entry. action_type, target and action_uuid are passed to
 * Global.IntentMain when it is tapped.
 */
public class Obj_Slider {

    /**
     * All fields are null or 0 when the server omits them.
     */
    @SerializedName("title")
    @Expose
    public String title;

    /**
     * This is a nested object, and it is null when the entry has none, so check it before calling
     * getBg, getBorder or getText.
     */
    @SerializedName("color")
    @Expose
    public Obj_Color color;

    /**
     * 0 when missing; it is passed to Global.IntentMain as it stands.
     */
    @SerializedName("action_type")
    @Expose
    public int action_type;

    @SerializedName("target")
    @Expose
    public String target;

    @SerializedName("action_uuid")
    @Expose
    public String action_uuid;

    public String getTitle() {
        return title;
    }

    public Obj_Color getColor() {
        return color;
    }

    public int getAction_type() {
        return action_type;
    }

    public String getTarget() {
        return target;
    }

    public String getAction_uuid() {
        return action_uuid;
    }

    // Colours as "#RRGGBB" strings; an empty text colour means the default.
    public static class Obj_Color {

        @SerializedName("bg")
        @Expose
        public String bg;

        @SerializedName("border")
        @Expose
        public String border;

        @SerializedName("text")
        @Expose
        public String text;

        public String getBg() {
            return bg;
        }

        public String getBorder() {
            return border;
        }

        public String getText() {
            return text;
        }
    }
}
