/*
 * Carries one playing file's position and its descriptive fields, and flattens them into a Parcel
 * so they can pass from service to screen. writeToParcel writes the fields, and the protected
 * constructor, reached through CREATOR, reads them back. A Parcel holds no field names, so the two
 * must keep the same fields in the same order with the same read and write types. Fields are
 * public and most have a getter and setter, but id_current_file and sort have only setters.
 */
package garvidor.companyapp.training.Data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The playing file's state, sent by PlayerService to the player screen. Times are milliseconds.
 */
public class Par_Music implements Parcelable {

    public int progress;
    public double totalTime;
    public double currentTime;
    public String file_id;
    public String id_current_file;
    public String file_name;
    public String file_img;
    public String name_course;
    public int sort;
    public String token_file;
    public String name_train;
    public String train_img;
    public String course_img;

    public Par_Music() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; inserting, removing or reordering a line
     * here without the same change there shifts every later value into the wrong field.
     */
    protected Par_Music(Parcel in) {
        progress = in.readInt();
        // The two times are doubles, so they need readDouble; reading one as an int would consume
        // the wrong number of bytes and garble every value after it.
        totalTime = in.readDouble();
        currentTime = in.readDouble();
        file_id = in.readString();
        id_current_file = in.readString();
        file_name = in.readString();
        file_img = in.readString();
        name_course = in.readString();
        // sort is the only int among the later strings; it must stay at this position to match its
        // write in writeToParcel.
        sort = in.readInt();
        token_file = in.readString();
        name_train = in.readString();
        train_img = in.readString();
        course_img = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(progress);
        dest.writeDouble(totalTime);
        dest.writeDouble(currentTime);
        // writeString accepts null and readString then returns null, so unset string fields arrive
        // as null rather than empty.
        dest.writeString(file_id);
        dest.writeString(id_current_file);
        dest.writeString(file_name);
        dest.writeString(file_img);
        dest.writeString(name_course);
        dest.writeInt(sort);
        dest.writeString(token_file);
        dest.writeString(name_train);
        dest.writeString(train_img);
        dest.writeString(course_img);
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks this field up by its exact name CREATOR when unparceling, so it must stay
     * public, static and final.
     */
    public static final Creator<Par_Music> CREATOR = new Creator<Par_Music>() {
        @Override
        public Par_Music createFromParcel(Parcel in) {
            return new Par_Music(in);
        }

        @Override
        public Par_Music[] newArray(int size) {
            return new Par_Music[size];
        }
    };

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public double getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(double totalTime) {
        this.totalTime = totalTime;
    }

    public double getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(double currentTime) {
        this.currentTime = currentTime;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setId_current_file(String id_current_file) {
        this.id_current_file = id_current_file;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_img() {
        return file_img;
    }

    public void setFile_img(String file_img) {
        this.file_img = file_img;
    }

    public String getName_course() {
        return name_course;
    }

    // The course name of the file
    public void setFile_course(String name_course) {
        // Despite the setter's name, it fills name_course, the field getName_course returns.
        this.name_course = name_course;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getToken_file() {
        return token_file;
    }

    public void setToken_file(String token_file) {
        this.token_file = token_file;
    }

    public String getName_train() {
        return name_train;
    }

    public void setName_train(String name_train) {
        this.name_train = name_train;
    }

    public String getTrain_img() {
        return train_img;
    }

    public void setTrain_img(String train_img) {
        this.train_img = train_img;
    }

    public String getCourse_img() {
        return course_img;
    }

    public void setCourse_img(String course_img) {
        this.course_img = course_img;
    }
}
