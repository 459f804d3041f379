/*
 * Opens training.db through SQLiteOpenHelper, which runs onCreate to build all five tables the
 * first time a database is requested. open() stores the writable database in the shared db field
 * that the query methods use, so open must run before them. Reads go through files, viewFiles and
 * string, which bind their arguments through args and copy columns by name. The player queries
 * walk a course's voice files in (sort, id) order.
 */
package garvidor.companyapp.training.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_ViewFile;

/**
 * The app's local database: downloaded files, favourite file positions, stories, channels and
 * watch records. Call open() before a query and close() after it.
 */
public class DbAdapter extends SQLiteOpenHelper {

    public static final String DB_NAME = "training.db";
    // Columns of a file row, shared by files and fav_file (where time is the saved position).
    public static final String FILE_COLUMNS = "name TEXT, token TEXT, size TEXT, time TEXT, type INTEGER, "
            + "sort INTEGER, img TEXT, user_id TEXT, is_free INTEGER, status INTEGER, id_course TEXT, "
            + "name_course TEXT, id_train TEXT, name_train TEXT, key_number INTEGER";
    // Voice files (type 2) of one course; id is the first column
    public static final String VOICE_OF_COURSE = "SELECT * FROM files WHERE type = 2 AND id_course = ?";
    /**
     * Null until open() runs, and close() does not clear it.
     */
    public SQLiteDatabase db;

    public DbAdapter(Context context) {
        // Version 1 with an empty onUpgrade: raising the number would run no schema change, so
        // existing tables would keep their columns.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the key here, so a file is stored once; fav_file instead lets one file id repeat.
        db.execSQL("CREATE TABLE files (id TEXT PRIMARY KEY, " + FILE_COLUMNS + ")");
        // fav_id grows with each insert, so ORDER BY fav_id is insertion order and DESC gives the
        // newest row first.
        db.execSQL("CREATE TABLE fav_file (fav_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, " + FILE_COLUMNS + ")");
        db.execSQL("CREATE TABLE story (id TEXT PRIMARY KEY, user_id TEXT)");
        db.execSQL("CREATE TABLE channel (id TEXT PRIMARY KEY, user_id TEXT)");
        // The two-column key is what lets INSERT_ViewFile replace an older record of the same user
        // and file.
        db.execSQL("CREATE TABLE view_file (id_file TEXT, id_user TEXT, count_view INTEGER, source TEXT, "
                + "time TEXT, type_file TEXT, start_date TEXT, end_date TEXT, count_complete TEXT, "
                + "percent_watch TEXT, array_watch_time TEXT, is_send TEXT, PRIMARY KEY (id_user, id_file))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Creates the tables on first use.
    public void createDatabase() {
        // The first getWritableDatabase call creates the file and runs onCreate.
        open();
        close();
    }

    public void open() {
        db = getWritableDatabase();
    }

    // table is always a fixed name from the code
    public void DELETE_ALL_DATA_TABLE(String table) {
        // A null where clause deletes every row.
        db.delete(table, null, null);
    }

    // A file already in the table keeps its row.
    public void INSERT_Files(Obj_File file) {
        ContentValues cv = new ContentValues();
        cv.put("id", file.getId());
        cv.put("name", file.getName());
        cv.put("token", file.getToken());
        cv.put("size", file.getSize());
        cv.put("time", file.getTime());
        cv.put("type", file.getType());
        cv.put("sort", file.getSort());
        cv.put("img", file.getImg());
        cv.put("user_id", file.getUser_id());
        cv.put("is_free", file.getIs_free());
        cv.put("status", file.getStatus());
        cv.put("id_course", file.getId_course());
        cv.put("name_course", file.getName_course());
        cv.put("id_train", file.getId_train());
        cv.put("name_train", file.getName_train());
        cv.put("key_number", file.getKeyNumber());
        // On a duplicate id the insert returns -1 and the stored row keeps its old values; a file
        // stored with status 0 and inserted again with status 1 still reads status 0.
        db.insertWithOnConflict("files", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void DELETE_BYID_DOWNLOAD(String id) {
        db.delete("files", "id = ?", args(id));
    }

    public Obj_File SELECT_ITEM_DOWNLOAD(String id) {
        return firstFile("SELECT * FROM files WHERE id = ?", id);
    }

    // First voice file of the course
    public Obj_File Select_Item_Play_File(String id_course) {
        return Select_Item_Play_File_ASC(id_course);
    }

    public Obj_File Select_Item_Play_File_ASC(String id_course) {
        // ids are TEXT, so among equal sort values they compare as text: "10" comes before "9".
        return firstFile(VOICE_OF_COURSE + " ORDER BY sort, id LIMIT 1", id_course);
    }

    public List<Obj_File> Select_Player_List(String id_course) {
        return files(VOICE_OF_COURSE + " ORDER BY sort, id", id_course);
    }

    // Id of the voice file after the given one in the course, or null at the end
    public String Player_NextFile(String id, int sort, String id_course) {
        // sort is compared as a number because the column has INTEGER affinity. With rows (1,"a"),
        // (1,"b") and (2,"c"), the file after a is b, after b is c, and after c is null.
        return string(VOICE_OF_COURSE + " AND (sort > ? OR (sort = ? AND id > ?)) ORDER BY sort, id LIMIT 1",
                id_course, String.valueOf(sort), String.valueOf(sort), id);
    }

    // Id of the voice file before the given one in the course, or null at the start
    public String Player_BeforeFile(String id, int sort, String id_course) {
        // The same order reversed: with those rows, the file before c is b, and before a is null.
        return string(VOICE_OF_COURSE + " AND (sort < ? OR (sort = ? AND id < ?)) ORDER BY sort DESC, id DESC LIMIT 1",
                id_course, String.valueOf(sort), String.valueOf(sort), id);
    }

    public int getKeyNumber(String token) {
        Cursor c = db.rawQuery("SELECT key_number FROM files WHERE token = ? LIMIT 1", args(token));
        // A missing token and a stored 0 both give 0.
        int key = c.moveToFirst() ? c.getInt(0) : 0;
        c.close();
        return key;
    }

    public String Select_Id_Course(String file_id) {
        return string("SELECT id_course FROM files WHERE id = ?", file_id);
    }

    public String Select_Id_Train(String id_course) {
        // There is no ORDER BY, so when matching rows disagree, SQLite decides which one is used.
        return string("SELECT id_train FROM files WHERE id_course = ? AND id_train IS NOT NULL LIMIT 1", id_course);
    }

    // The user's latest saved position in the file
    public Obj_File SELECT_FavFile(String user_id, String id) {
        return firstFile("SELECT * FROM fav_file WHERE user_id = ? AND id = ? ORDER BY fav_id DESC LIMIT 1", user_id, id);
    }

    // The user's saved positions in the file; only the one at time when time is given
    public List<Obj_File> Select_Player_Listfavfile(String user_id, String id_file, String time) {
        String sql = "SELECT * FROM fav_file WHERE user_id = ? AND id = ?";
        // time is matched as exact text, so "90" does not match "90.0".
        return time == null ? files(sql + " ORDER BY fav_id", user_id, id_file)
                : files(sql + " AND time = ? ORDER BY fav_id", user_id, id_file, time);
    }

    // Replaces any earlier record of the same user and file.
    public void INSERT_ViewFile(Obj_ViewFile v) {
        ContentValues cv = new ContentValues();
        cv.put("id_file", v.getId_file());
        cv.put("id_user", v.getId_user());
        cv.put("count_view", v.getCount_view());
        cv.put("source", v.getSource());
        cv.put("time", v.getTime());
        cv.put("type_file", v.getType_file());
        cv.put("start_date", v.getStart_date());
        cv.put("end_date", v.getEnd_date());
        cv.put("count_complete", v.getCount_complete());
        cv.put("percent_watch", v.getPercent_watch());
        cv.put("array_watch_time", v.getArrayWatchTime());
        cv.put("is_send", v.getIsSend());
        // REPLACE deletes the old row and inserts this one, so a field left null in v becomes NULL
        // in the table instead of keeping its old value.
        db.insertWithOnConflict("view_file", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void UPDATE_ViewFile_final(String id_user, String id_file, String percent_watch, String array_watch_time,
                                      String count_complete, String is_send, int time, String source) {
        ContentValues cv = new ContentValues();
        cv.put("percent_watch", percent_watch);
        cv.put("array_watch_time", array_watch_time);
        cv.put("count_complete", count_complete);
        cv.put("is_send", is_send);
        cv.put("time", String.valueOf(time));
        cv.put("source", source);
        // update changes only an existing row; with no record for the user and file nothing is
        // written, so INSERT_ViewFile has to run first.
        db.update("view_file", cv, "id_user = ? AND id_file = ?", args(id_user, id_file));
    }

    public void UPDATE_Count_ViewFile(String id_user, String id_file, String count_complete, String is_send,
                                      String percent_watch) {
        ContentValues cv = new ContentValues();
        cv.put("count_complete", count_complete);
        cv.put("is_send", is_send);
        cv.put("percent_watch", percent_watch);
        db.update("view_file", cv, "id_user = ? AND id_file = ?", args(id_user, id_file));
    }

    // An empty record (all fields null) when the file has none.
    public Obj_ViewFile SELECT_ViewFile(String id_user, String id_file) {
        List<Obj_ViewFile> list = viewFiles("SELECT * FROM view_file WHERE id_user = ? AND id_file = ?", id_user, id_file);
        // In the empty record count_view is 0, since it is an int.
        return list.isEmpty() ? new Obj_ViewFile() : list.get(0);
    }

    public List<Obj_ViewFile> SELECT_ViewFile_BySend(String is_send) {
        return viewFiles("SELECT * FROM view_file WHERE is_send = ?", is_send);
    }

    // Null arguments match nothing rather than failing to bind.
    private static String[] args(String... a) {
        // The array is changed in place, and string, files and viewFiles pass their own varargs
        // array through. A null turns into "", which matches only rows whose value is an empty
        // string.
        for (int i = 0; i < a.length; i++) {
            if (a[i] == null) {
                a[i] = "";
            }
        }
        return a;
    }

    // First column of the first row, or null
    private String string(String sql, String... a) {
        Cursor c = db.rawQuery(sql, args(a));
        // Only column 0 is read; with no row the result is null.
        String s = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return s;
    }

    private Obj_File firstFile(String sql, String... a) {
        // files reads every matching row even though only the first is kept; queries that can
        // match many rows add LIMIT 1.
        List<Obj_File> list = files(sql, a);
        return list.isEmpty() ? null : list.get(0);
    }

    private List<Obj_File> files(String sql, String... a) {
        List<Obj_File> list = new ArrayList<>();
        Cursor c = db.rawQuery(sql, args(a));
        while (c.moveToNext()) {
            Obj_File f = new Obj_File();
            // Columns are read by name, so SELECT * works on both files and fav_file, and
            // fav_file's fav_id is not read; getColumnIndexOrThrow throws if a column is absent.
            f.setId(c.getString(c.getColumnIndexOrThrow("id")));
            f.setName(c.getString(c.getColumnIndexOrThrow("name")));
            f.setToken(c.getString(c.getColumnIndexOrThrow("token")));
            f.setSize(c.getString(c.getColumnIndexOrThrow("size")));
            f.setTime(c.getString(c.getColumnIndexOrThrow("time")));
            // getInt reads a NULL column as 0.
            f.setType(c.getInt(c.getColumnIndexOrThrow("type")));
            f.setSort(c.getInt(c.getColumnIndexOrThrow("sort")));
            f.setImg(c.getString(c.getColumnIndexOrThrow("img")));
            f.setUser_id(c.getString(c.getColumnIndexOrThrow("user_id")));
            f.setIs_free(c.getInt(c.getColumnIndexOrThrow("is_free")));
            f.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
            f.setId_course(c.getString(c.getColumnIndexOrThrow("id_course")));
            f.setName_course(c.getString(c.getColumnIndexOrThrow("name_course")));
            f.setId_train(c.getString(c.getColumnIndexOrThrow("id_train")));
            f.setName_train(c.getString(c.getColumnIndexOrThrow("name_train")));
            f.setKeyNumber(c.getInt(c.getColumnIndexOrThrow("key_number")));
            list.add(f);
        }
        c.close();
        return list;
    }

    private List<Obj_ViewFile> viewFiles(String sql, String... a) {
        List<Obj_ViewFile> list = new ArrayList<>();
        Cursor c = db.rawQuery(sql, args(a));
        while (c.moveToNext()) {
            Obj_ViewFile v = new Obj_ViewFile();
            v.setId_file(c.getString(c.getColumnIndexOrThrow("id_file")));
            v.setId_user(c.getString(c.getColumnIndexOrThrow("id_user")));
            // As with files, a NULL count reads as 0.
            v.setCount_view(c.getInt(c.getColumnIndexOrThrow("count_view")));
            v.setSource(c.getString(c.getColumnIndexOrThrow("source")));
            v.setTime(c.getString(c.getColumnIndexOrThrow("time")));
            v.setType_file(c.getString(c.getColumnIndexOrThrow("type_file")));
            v.setStart_date(c.getString(c.getColumnIndexOrThrow("start_date")));
            v.setEnd_date(c.getString(c.getColumnIndexOrThrow("end_date")));
            v.setCount_complete(c.getString(c.getColumnIndexOrThrow("count_complete")));
            v.setPercent_watch(c.getString(c.getColumnIndexOrThrow("percent_watch")));
            v.setArrayWatchTime(c.getString(c.getColumnIndexOrThrow("array_watch_time")));
            v.setIsSend(c.getString(c.getColumnIndexOrThrow("is_send")));
            list.add(v);
        }
        c.close();
        return list;
    }
}
