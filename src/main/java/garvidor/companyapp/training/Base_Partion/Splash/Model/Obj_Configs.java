/*
 * Gson model of one config entry that pairs a type with a status.
 */
package garvidor.companyapp.training.Base_Partion.Splash.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A feature switch: type names the feature and status 1 turns it on.
 */
public class Obj_Configs {

    /**
     * type is a boxed Integer and is null when absent, while status is a primitive int that
     * defaults to 0, meaning off.
     */
    @SerializedName("type")
    @Expose
    public Integer type;

    @SerializedName("status")
    @Expose
    public int status;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
