/*
 * Maps the "data" array to Obj_File_Free items; getData returns the list as Gson built it, or null
 * if it is absent.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ser_Trainings_Free {

    @SerializedName("data")
    @Expose
    public List<Obj_File_Free> data;

    public List<Obj_File_Free> getData() {
        return data;
    }
}
