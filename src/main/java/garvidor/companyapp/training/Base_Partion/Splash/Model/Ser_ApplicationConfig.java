/*
 * Gson model of a JSON answer with a status, a message, an API url and a list of Obj_Configs. Each
 * field is filled from the key named in its @SerializedName, and the getters return the fields as
 * read.
 */
package garvidor.companyapp.training.Base_Partion.Splash.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ser_ApplicationConfig {

    /**
     * A key missing from the JSON leaves status at 0 and the other fields null.
     */
    @SerializedName("status")
    @Expose
    public int status;

    @SerializedName("msg")
    @Expose
    public String msg;

    @SerializedName("api_url")
    @Expose
    public String api_url;

    @SerializedName("configs")
    @Expose
    public List<Obj_Configs> configs;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getApiUrl() {
        return api_url;
    }

    public List<Obj_Configs> getConfigs() {
        return configs;
    }
}
