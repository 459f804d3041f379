/*
 * Wraps one private preferences file. Each getter reads a fixed key with a default that is used
 * while the key has never been written, and each setter writes one key with apply(). Instances
 * share state only through that file, so several can exist at once and see each other's writes.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings and the user session, kept in one SharedPreferences file. The user counts as
 * logged in while both uuid and api_token are stored.
 */
public class ClsSharedPreference {

    /**
     * Renaming the file makes every stored setting and the session read as their defaults.
     */
    public static final String PREF_NAME = "training_pref";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_API_TOKEN = "api_token";
    public SharedPreferences pref;

    public ClsSharedPreference(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        // Missing keys read as "", so a user with a uuid but no token counts as logged out.
        return get_uuid().length() > 0 && get_api_token().length() > 0;
    }

    // Clears the session only; app settings stay.
    public void logoutUser() {
        // apply updates the in-memory values at once and writes to disk in the background, so
        // isLoggedIn is already false right after this call.
        pref.edit().remove(KEY_UUID).remove(KEY_API_TOKEN).apply();
    }

    public String get_uuid() {
        return pref.getString(KEY_UUID, "");
    }

    public String get_api_token() {
        return pref.getString(KEY_API_TOKEN, "");
    }

    public String getApiUrl() {
        return pref.getString("api_url", "");
    }

    public void setApiUrl(String url) {
        pref.edit().putString("api_url", url).apply();
    }

    // Holds the privacy status from the sort config.
    public void setRulesUrl(int privacy_status) {
        pref.edit().putInt("rules_url", privacy_status).apply();
    }

    public boolean get_Percent_Active() {
        return pref.getBoolean("percent_active", false);
    }

    public void set_Percent_Active(boolean active) {
        pref.edit().putBoolean("percent_active", active).apply();
    }

    public String get_file_url() {
        return pref.getString("file_url", "");
    }

    public void set_file_url(String url) {
        pref.edit().putString("file_url", url).apply();
    }

    public String getVERSION_TEXT() {
        return pref.getString("version_text", "");
    }

    public void setVERSION_TEXT(String text) {
        pref.edit().putString("version_text", text).apply();
    }

    public boolean getCheckCrashReport() {
        // Reads true while the key has never been written.
        return pref.getBoolean("check_crash_report", true);
    }

    public String getIdClassCurrent() {
        // Unlike the other strings this defaults to null, so callers must check for null rather
        // than for an empty string.
        return pref.getString("id_class_current", null);
    }

    public void setIdClassCurrent(String id) {
        pref.edit().putString("id_class_current", id).apply();
    }

    // 1 plays all files, 2 repeats the current file, 3 stops at the end of the file.
    public int get_repeat_check() {
        // An unset value reads as 1.
        return pref.getInt("repeat_check", 1);
    }

    public void set_repeat_check(int mode) {
        pref.edit().putInt("repeat_check", mode).apply();
    }

    public float get_play_speed_x() {
        // An unset speed reads as 1.0f.
        return pref.getFloat("play_speed_x", 1);
    }

    public void set_play_speed_x(float speed) {
        pref.edit().putFloat("play_speed_x", speed).apply();
    }

    public void set_play_speed(boolean changed) {
        // Writes the flag "play_speed", a separate key from the speed value kept in
        // "play_speed_x".
        pref.edit().putBoolean("play_speed", changed).apply();
    }

    public boolean get_driving() {
        return pref.getBoolean("driving", false);
    }

    public void set_driving(boolean driving) {
        pref.edit().putBoolean("driving", driving).apply();
    }

    public boolean getStatusFavFile() {
        return pref.getBoolean("status_fav_file", false);
    }

    public void SetStatusFavFile(boolean status) {
        pref.edit().putBoolean("status_fav_file", status).apply();
    }

    public String getLinkVoiceComment() {
        return pref.getString("link_voice_comment", "");
    }

    public void setLinkVoiceComment(String link) {
        pref.edit().putString("link_voice_comment", link).apply();
    }
}
