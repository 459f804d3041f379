/*
 * Home screen that, once created, starts the home-data request and twelve section requests on
 * MainPresenter, and each section has its own set of MainView callbacks. Every set follows one
 * pattern: showWait and removeWait toggle that section's progress bar, Responce fills that
 * section's list, pager or text line, and both failure kinds write one message into the shared
 * tv_status, so a later failure overwrites an earlier one. The home answer stores settings and may
 * open the update dialog. blockUser and blockDevice lead to logout, and every logout outcome
 * restarts the app logged out and closes this screen.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import javax.inject.Inject;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Main.Dialog.Dialog_UpdateApp;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Settings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Stories;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;
import garvidor.companyapp.training.Base_Partion.Main.adapter.AdapterPager_FreeFile;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Ads;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_Courses;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Home screen: asks MainPresenter for the home data and every section, and shows each answer.
 */
public class Act_Main extends AppCompatActivity implements MainView, UnauthorizedView {
    /**
     * Static handle on the live home screen for other code to reach; it is set in onCreate and
     * cleared in onDestroy only if it still points to this instance, so destroying an older
     * instance does not clear a newer one.
     */
    public static Act_Main main;
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    /**
     * Created in onCreate after injection, and told to clean up in onDestroy.
     */
    public MainPresenter mainPresenter;
    public ClsSharedPreference sharedPreference;
    /**
     * One field shared by the block dialog and the stop-player dialog; the click lambdas read it
     * when clicked, not when built.
     */
    public Dialog_Custom Dialog_CustomeInst;
    /**
     * Single status line shared by every section's failure callbacks.
     */
    private TextView tv_status;
    /** Every section reports 401/409 on its own; only the first one is acted on. */
    private boolean blocked;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Published only after the layout is set, so other code reaching main finds the views in
        // place.
        main = this;
        ((Global) getApplication()).getGitHubComponent().inject_first_page(this);
        sharedPreference = new ClsSharedPreference(this);
        tv_status = findViewById(R.id.tv_status);
        mainPresenter = new MainPresenter(retrofitApiInterface, this, this);
        // Sends identity, language "fa", package and device details; version code and name fall
        // back to 0 and "" when package info cannot be read.
        mainPresenter.getDataHome(sharedPreference.get_uuid(), sharedPreference.get_api_token(), "fa", getPackageName(),
                appVersionCode(), Build.MODEL, Build.MANUFACTURER, Build.VERSION.RELEASE, Build.VERSION.SDK_INT, appVersionName());
        // The section requests are all started here, one after another; each answers only through
        // its own callback set, so the order in which sections fill is not fixed by this code.
        mainPresenter.getAd();
        mainPresenter.getBanner();
        mainPresenter.getSliders();
        mainPresenter.getSpecialOffer();
        mainPresenter.getTrains();
        mainPresenter.getShopProducts();
        mainPresenter.getFreeFiles();
        mainPresenter.getBlogs();
        mainPresenter.getCategories();
        mainPresenter.getHashtags();
        mainPresenter.getStories();
        mainPresenter.getTeachers();
        // The push token is sent only when Global.refreshedToken is already set when the screen is
        // created.
        if (Global.refreshedToken != null) {
            mainPresenter.Send_PushToken(Global.refreshedToken, Global.getDeviceId_2(), "fa", getPackageName(), appVersionName(), Global.DIVICE_OS);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is told first, then the static handle is released.
        mainPresenter.onDestroy();
        if (main == this) main = null;
        super.onDestroy();
    }

    /**
     * Returns 0 when packageInfo returns null.
     */
    private int appVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private String appVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    /**
     * Reads this app's own package; on NameNotFoundException it returns null, and both callers
     * turn that into a default value.
     */
    private PackageInfo packageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** True when the dotted version {@code server} is above {@code current}, part by part (by each part's leading digits). */
    public static boolean isNewerVersion(String server, String current) {
        // Compares part by part, treating missing parts as 0. Examples: server "1.10.2" against
        // current "1.9" compares 1=1, then 10>9, and returns true; "2.0" against "2" compares 2=2
        // and 0=0, and returns false. The caller at the home response checks server for null
        // first.
        String[] a = server.trim().split("\\."), b = current.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = versionPart(i < a.length ? a[i] : ""), y = versionPart(i < b.length ? b[i] : "");
            if (x != y) return x > y;
        }
        return false;
    }

    private static int versionPart(String part) {
        // Drops the first non-digit and everything after it: "12rc3" gives "12", and "rc1" gives
        // "" which counts as 0.
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private void status(String text) {
        tv_status.setText(text);
    }

    /**
     * section is the view id of a progress bar; it is shown or removed from layout, not merely
     * hidden.
     */
    private void wait(int section, boolean show) {
        findViewById(section).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a fresh adapter on every answer, so a repeated answer replaces the row rather than
     * appending to it; the horizontal row is laid out in reverse order.
     */
    private void showAds(int list, Ser_Sliders data) {
        Adapter_Ads adapter = new Adapter_Ads(this);
        adapter.setData(data.getData());
        RecyclerView rv = findViewById(list);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        rv.setAdapter(adapter);
    }

    /**
     * Same row layout as showAds, used for course-style lists.
     */
    private void showCourses(int list, Ser_Trainings data) {
        Adapter_Courses adapter = new Adapter_Courses(this);
        adapter.setData(data.getData(), 0);
        RecyclerView rv = findViewById(list);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        rv.setAdapter(adapter);
    }

    private void showTitles(int text, List<Obj_Data> data) {
        StringBuilder sb = new StringBuilder();
        // Joins titles with " • " between them: titles A, B, C give "A • B • C", and an empty list
        // clears the text.
        for (Obj_Data item : data) sb.append(sb.length() == 0 ? "" : " • ").append(item.getTitle());
        ((TextView) findViewById(text)).setText(sb);
    }

    @Override
    public void Responce(Ser_First_Page data) {
        // Assumes the response carries settings with a general block.
        Obj_Settings.Obj_general general = data.getSettings().getGeneral();
        // File URL and version text are saved before the version check, so they are stored even
        // when the update dialog opens.
        sharedPreference.set_file_url(general.getFile_url());
        sharedPreference.setVERSION_TEXT(general.getVersion_text_android());
        // The update dialog opens only when the server gives an Android version and it is above
        // the installed versionName; the dialog receives the download link and that version as
        // extras.
        if (general.getVersion_android() != null && isNewerVersion(general.getVersion_android(), appVersionName())) {
            Intent intent = new Intent(this, Dialog_UpdateApp.class);
            intent.putExtra("link_app", general.getNew_app_url());
            intent.putExtra("version_app", general.getVersion_android());
            startActivity(intent);
        }
    }

    @Override
    public void blockUser() {
        // blocked makes only the first block signal act, whether it comes through blockUser or
        // blockDevice.
        if (blocked) return;
        blocked = true;
        // Not cancelable, and its cancel handler does nothing, so the only way out is OK, which
        // dismisses it and logs out.
        Dialog_CustomeInst = new Dialog_Custom(this, v -> {
            Dialog_CustomeInst.dismiss();
            mainPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0);
        }, v -> {
        });
        Dialog_CustomeInst.setMessag("حساب کاربری شما مسدود شده است");
        Dialog_CustomeInst.setOkText("خٌب");
        Dialog_CustomeInst.setTitle("محدودیت دسترسی");
        Dialog_CustomeInst.setCancelable(false);
        Dialog_CustomeInst.show();
    }

    @Override
    public void blockDevice() {
        if (blocked) return;
        blocked = true;
        // Logs out at once without asking, then shows a short toast.
        SetLogOut();
        Toast.makeText(this, "دستگاه شما حذف شده است", Toast.LENGTH_SHORT).show();
    }

    /** Asks to stop the running player before another file plays; yes sends the player its stop action. */
    public void showdialog_stop() {
        Dialog_CustomeInst = new Dialog_Custom(this, v -> {
            Dialog_CustomeInst.dismiss();
            // Yes sends this action string to PlayerService; the other button only dismisses the
            // dialog.
            startService(new Intent(this, PlayerService.class).setAction("garvidor.company.training.component.action.stopservicep"));
        }, v -> Dialog_CustomeInst.dismiss());
        Dialog_CustomeInst.setTitle("پخش کننده");
        Dialog_CustomeInst.setMessag("ابتدا پخش فایل صوتی را متوقف کنید");
        Dialog_CustomeInst.setOkText("توقف پخش");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    private void restart() {
        // Finishing after the restart keeps this screen from staying in the back stack.
        Global.restartLoggedOut(this);
        finish();
    }

    /**
     * Same logout arguments as the block dialog's OK button.
     */
    @Override public void SetLogOut() { mainPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0); }
    /**
     * Success, network failure and server failure of logout all restart, so a failed logout still
     * leaves the home screen.
     */
    @Override public void Responce_logout(Ser_Status_Change data) { restart(); }
    @Override public void onFailure_logout(String failureMessage) { restart(); }
    @Override public void onServerFailure_logout(Ser_Status_Change data) { restart(); }
    /**
     * Logout shares pb_main with the home-data request.
     */
    @Override public void showWait_logout() { wait(R.id.pb_main, true); }
    @Override public void removeWait_logout() { wait(R.id.pb_main, false); }

    @Override public void showWait() { wait(R.id.pb_main, true); }
    @Override public void removeWait() { wait(R.id.pb_main, false); }
    /**
     * Every section's network failure shows the same generic text, and every server failure shows
     * the other.
     */
    @Override public void onFailure(String message) { status(getString(R.string.errorserver)); }
    @Override public void onServerFailure(Ser_First_Page data) { status(getString(R.string.error_server_Failure)); }

    @Override public void showWait_ad() { wait(R.id.pb_ad, true); }
    @Override public void removeWait_ad() { wait(R.id.pb_ad, false); }
    /**
     * Ads, banner, slider and special offer all render through showAds, each into its own list.
     */
    @Override public void Responce_ad(Ser_Sliders data) { showAds(R.id.rv_ad, data); }
    @Override public void onFailure_ad(String message) { status(getString(R.string.errorserver)); }
    @Override public void onServerFailure_ad(Ser_Sliders data) { status(getString(R.string.error_server_Failure)); }

    @Override public void showWait_banner() { wait(R.id.pb_banner, true); }
    @Override public void removeWait_banner() { wait(R.id.pb_banner, false); }
    @Override public void Responce_banner(Ser_Sliders data) { showAds(R.id.rv_banner, data); }
    @Override public void onFailure_banner(String message) { status(getString(R.string.errorserver)); }
    @Override public void onServerFailure_banner(Ser_Sliders data) { status(getString(R.string.error_server_Failure)); }

    @Override public void showWait_slider() { wait(R.id.pb_slider, true); }
    @Override public void removeWait_slider() { wait(R.id.pb_slider, false); }
    @Override public void Responce_slider(Ser_Sliders data) { showAds(R.id.rv_slider, data); }
    @Override public void onFailure_slider(String message) { status(getString(R.string.errorserver)); }
    @Override public void onServerFailure_slider(Ser_Sliders data) { status(getString(R.string.error_server_Failure)); }

    @Override public void showWait_special_offer() { wait(R.id.pb_special_offer, true); }
    @Override public void removeWait_special_offer() { wait(R.id.pb_special_offer, false); }
    @Override public void Responce_special_offer(Ser_Sliders data) { showAds(R.id.rv_special_offer, data); }
    @Override public void onFailure_special_offer(String message) { status(getString(R.string.errorserver)); }
    @Override public void onServerFailure_special_offer(Ser_Sliders data) { status(getString(R.string.error_server_Failure)); }

    @Override public void showWait_training() { wait(R.id.pb_training, true); }
    @Override public void removeWait_training() { wait(R.id.pb_training, false); }
    /**
     * Training and shop products both render through showCourses, each into its own list.
     */
    @Override public void Responce_training(Ser_Trainings data) { showCourses(R.id.rv_training, data); }
    @Override public void onFailure_training(String message) { status(getString(R.string.errorserver)); }
    @Override public void onServerFailure_training(Ser_Trainings data) { status(getString(R.string.error_server_Failure)); }

    @Override public void showWait_shop_product() { wait(R.id.pb_shop_product, true); }
    @Override public void removeWait_shop_product() { wait(R.id.pb_shop_product, false); }
    @Override public void Responce_shop_product(Ser_Trainings data) { showCourses(R.id.rv_shop_product, data); }
    @Override public void onFailure_shop_product(String message) { status(getString(R.string.errorserver)); }
    @Override public void onServerFailure_shop_product(Ser_Trainings data) { status(getString(R.string.error_server_Failure)); }

    @Override public void showWait_free_files() { wait(R.id.pb_free_files, true); }
    @Override public void removeWait_free_files() { wait(R.id.pb_free_files, false); }
    /**
     * Free files go into a ViewPager rather than a RecyclerView, with a new adapter on each
     * answer.
     */
    @Override public void Responce_free_files(Ser_Trainings_Free data) {
        AdapterPager_FreeFile adapter = new AdapterPager_FreeFile(this, "main");
        adapter.setData(data.getData());
        ((ViewPager) findViewById(R.id.vp_free_files)).setAdapter(adapter);
    }
    @Override public void onFailure_free_files(String message) { status(getString(R.string.errorserver)); }
    @Override public void onServerFailure_free_files(Ser_Trainings_Free data) { status(getString(R.string.error_server_Failure)); }

    @Override public void showWait_blog() { wait(R.id.pb_blog, true); }
    @Override public void removeWait_blog() { wait(R.id.pb_blog, false); }
    /**
     * Blogs, categories, tags, stories and teachers are each shown as one line of titles through
     * showTitles.
     */
    @Override public void Responce_blog(Ser_Blogs data) { showTitles(R.id.tv_blog, data.getData()); }
    @Override public void onFailure_blog(String message) { status(getString(R.string.errorserver)); }
    @Override public void onServerFailure_blog(Ser_Blogs data) { status(getString(R.string.error_server_Failure)); }

    @Override public void showWait_category() { wait(R.id.pb_category, true); }
    @Override public void removeWait_category() { wait(R.id.pb_category, false); }
    /**
     * Ser_Category items arrive as Obj_Data, so showTitles reads their titles directly.
     */
    @Override public void Responce_category(Ser_Category data) { showTitles(R.id.tv_category, data.getData()); }
    @Override public void onFailure_category(String message) { status(getString(R.string.errorserver)); }
    @Override public void onServerFailure_category(Ser_Category data) { status(getString(R.string.error_server_Failure)); }

    @Override public void showWait_tag() { wait(R.id.pb_tag, true); }
    @Override public void removeWait_tag() { wait(R.id.pb_tag, false); }
    @Override public void Responce_tag(Ser_Carets data) { showTitles(R.id.tv_tag, data.getData()); }
    @Override public void onFailure_tag(String message) { status(getString(R.string.errorserver)); }
    @Override public void onServerFailure_tag(Ser_Carets data) { status(getString(R.string.error_server_Failure)); }

    @Override public void showWait_Stories() { wait(R.id.pb_stories, true); }
    @Override public void removeWait_Stories() { wait(R.id.pb_stories, false); }
    @Override public void Responce_Stories(Ser_Stories data) { showTitles(R.id.tv_stories, data.getData()); }
    @Override public void onFailure_Stories(String message) { status(getString(R.string.errorserver)); }
    @Override public void onServerFailure_Stories(Ser_Stories data) { status(getString(R.string.error_server_Failure)); }

    @Override public void showWait_teacher() { wait(R.id.pb_teacher, true); }
    @Override public void removeWait_teacher() { wait(R.id.pb_teacher, false); }
    /**
     * Last section of the twelve; it follows the same wait, show and failure pattern as the rest.
     */
    @Override public void Responce_teacher(Ser_Teacher data) { showTitles(R.id.tv_teacher, data.getData()); }
    @Override public void onFailure_teacher(String message) { status(getString(R.string.errorserver)); }
    @Override public void onServerFailure_teacher(Ser_Teacher data) { status(getString(R.string.error_server_Failure)); }
}
