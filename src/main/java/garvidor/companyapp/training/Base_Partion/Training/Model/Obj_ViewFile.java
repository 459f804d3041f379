/*
 * Plain holder for one view_file row. DbAdapter copies each field to a column in INSERT_ViewFile
 * and reads them back in its row reader, while its partial updates change only some columns. A new
 * instance has every String field null and count_view 0, which is what DbAdapter returns when the
 * user and file have no row. Only count_view is numeric; counts, percent and time are kept as
 * strings, so callers parse them.
 */
package garvidor.companyapp.training.Base_Partion.Training.Model;

/**
 * A watch record of one file for one user (table view_file): the watched seconds as a list
 * string, completed passes, percent, last position (time, ms) and whether it was uploaded
 * (isSend "1") or not yet ("0").
 */
public class Obj_ViewFile {

    public String id_file;
    public String id_user;
    /**
     * Read with Cursor.getInt, so a NULL column comes back as 0.
     */
    public int count_view;
    public String source;
    /**
     * UPDATE_ViewFile_final writes it as the decimal text of an int, so 1500 is stored as "1500".
     */
    public String time;
    public String type_file;
    public String start_date;
    public String end_date;
    /**
     * Kept as text; UPDATE_Count_ViewFile and UPDATE_ViewFile_final overwrite it with whatever
     * string they are given.
     */
    public String count_complete;
    public String percent_watch;
    /**
     * Stored in the column array_watch_time.
     */
    public String arrayWatchTime;
    /**
     * Stored in is_send; SELECT_ViewFile_BySend matches it as an exact string, so "1" and " 1"
     * differ.
     */
    public String isSend;

    public String getId_file() {
        return id_file;
    }

    public void setId_file(String id_file) {
        this.id_file = id_file;
    }

    public String getId_user() {
        return id_user;
    }

    public void setId_user(String id_user) {
        this.id_user = id_user;
    }

    public int getCount_view() {
        return count_view;
    }

    public void setCount_view(int count_view) {
        this.count_view = count_view;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType_file() {
        return type_file;
    }

    public void setType_file(String type_file) {
        this.type_file = type_file;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getCount_complete() {
        return count_complete;
    }

    public void setCount_complete(String count_complete) {
        this.count_complete = count_complete;
    }

    public String getPercent_watch() {
        return percent_watch;
    }

    public void setPercent_watch(String percent_watch) {
        this.percent_watch = percent_watch;
    }

    public String getArrayWatchTime() {
        return arrayWatchTime;
    }

    public void setArrayWatchTime(String arrayWatchTime) {
        this.arrayWatchTime = arrayWatchTime;
    }

    public String getIsSend() {
        return isSend;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }
}
