/*
 * Gson maps the "data" array onto a list of Obj_Data; getData returns that same list, or null when
 * the key is missing.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;

// Items carry uuid and title.
public class Ser_Blogs {

    @SerializedName("data")
    @Expose
    public List<Obj_Data> data;

    public List<Obj_Data> getData() {
        return data;
    }
}
