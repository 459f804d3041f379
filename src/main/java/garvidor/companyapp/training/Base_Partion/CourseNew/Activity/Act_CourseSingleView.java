/*
 * Holds four groups of five callbacks, each with wait start, wait end, success, transport failure
 * and server failure. The groups cover the file list, free-file access, the course favourite, and
 * a second favourite variant whose names end in "class".
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.Base_Partion.CourseNew.Adapter.Adapter_List_File_New;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

/**
 * Callbacks of Act_CourseSinglePresenter. The free-file callbacks get back the row (type_id) and
 * the action (type_free_file) that started the request.
 */
public interface Act_CourseSingleView {
    void showWait();

    void removeWait();

    void Get_List(Ser_Products_Single data);

    void onFailure(String failureMessage);

    void onServerFailure(Ser_Products_Single data);

    void showWait_freeFile(Adapter_List_File_New.TYPE_FREE_FILE type_free_file, int type_id);

    void removeWait_freeFile(Adapter_List_File_New.TYPE_FREE_FILE type_free_file, int type_id);

    /**
     * type_cat is the list type, as text, at the time the request was sent; the course screen
     * compares it with its current type before it opens anything. file_path is appended to the
     * stored file URL for online play.
     */
    void response_freeFile(Ser_Favorite_Store data, String type_cat, int type_id, Adapter_List_File_New.TYPE_FREE_FILE type_free_file, String file_path);

    void onFailure_freeFile(String failureMessage, Adapter_List_File_New.TYPE_FREE_FILE type_free_file, int type_id);

    void onServerFailure_freeFile(Ser_Favorite_Store data, Adapter_List_File_New.TYPE_FREE_FILE type_free_file, int type_id);

    void showWaitFav();

    void removeWaitFav();

    void Favorite_Store(Ser_Favorite_Store data);

    void onFailureFav(String failureMessage);

    void onServerFailureFav(Ser_Favorite_Store data);

    /**
     * Act_Course_Single_New forwards each of these to the matching plain favourite callback.
     */
    void showWaitFavclass();

    void removeWaitFavclass();

    void Favorite_Storeclass(Ser_Favorite_Store data);

    void onFailureFavclass(String failureMessage);

    void onServerFailureFavclass(Ser_Favorite_Store data);
}
