/*
 * Robolectric tests for the main screen Act_Main: every section loads from StubServer, the update
 * dialog downloads and opens an installer, a blocked user and a removed device each log out once,
 * failures set a status message, and version strings are compared. start() signs in, runs Splash
 * until it starts Act_Main, and returns that intent, which tests reuse to build further Act_Main
 * screens. settle() waits until every progress bar listed in WAITS is hidden, which marks all
 * section calls as answered.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import garvidor.companyapp.training.AppRun;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Main.Dialog.Dialog_UpdateApp;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * One progress bar per section, each visible while that section's call is pending.
     */
    private static final int[] WAITS = {R.id.pb_main, R.id.pb_ad, R.id.pb_banner, R.id.pb_slider, R.id.pb_special_offer,
            R.id.pb_training, R.id.pb_shop_product, R.id.pb_free_files, R.id.pb_blog, R.id.pb_category, R.id.pb_tag,
            R.id.pb_stories, R.id.pb_teacher};

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void fresh() throws Exception {
        // Started before each test because the failure test stops the server.
        StubServer.start();
        StubServer.reset();
        Splash.ser_sortConfigs = null;
        // With no push token known, no push_token request is sent unless a test sets one.
        Global.refreshedToken = null;
    }

    /** Signs the data file's user in, starts the app and returns the Act_Main intent Splash opens. */
    private static Intent start() {
        signIn();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        AppRun.until(() -> Splash.ser_sortConfigs != null);
        shadowOf((VideoView) splash.findViewById(R.id.video_player)).getOnCompletionListener().onCompletion(null);
        return shadowOf(splash).getNextStartedActivity();
    }

    private static void signIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences(ClsSharedPreference.PREF_NAME, 0).edit()
                .putString("uuid", "u-1001").putString("api_token", "token-1001").commit();
    }

    private static Act_Main open(Intent intent) {
        return settle(Robolectric.buildActivity(Act_Main.class, intent).setup().get());
    }

    /** Runs until every section's wait state is gone, i.e. every call has answered. */
    private static Act_Main settle(Act_Main main) {
        AppRun.until(() -> {
            // Any visible progress bar means a call is still pending.
            for (int id : WAITS) if (main.findViewById(id).getVisibility() == View.VISIBLE) return false;
            return true;
        });
        return main;
    }

    private static String text(Act_Main main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsEverySection() {
        Global.refreshedToken = "push-1";
        Intent intent = start();
        Act_Main main;
        // While this lock is held the server answers nothing, so right after setup every section's
        // progress bar must be visible.
        synchronized (StubServer.class) { // the stand-in answers nothing until this block ends
            main = Robolectric.buildActivity(Act_Main.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            for (int id : WAITS) assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        settle(main);
        String[] lists = {"ads", "banners", "sliders", "special_offers", "trainings", "shop_products"};
        int[] rvs = {R.id.rv_ad, R.id.rv_banner, R.id.rv_slider, R.id.rv_special_offer, R.id.rv_training, R.id.rv_shop_product};
        for (int i = 0; i < rvs.length; i++) {
            RecyclerView rv = main.findViewById(rvs[i]);
            // Each list section shows exactly as many items as its array in the server data.
            assertEquals(lists[i], StubServer.data().getAsJsonArray(lists[i]).size(), rv.getAdapter().getItemCount());
        }
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_free_files)).getAdapter().getCount());
        String[] titled = {"blogs", "categories", "hashtags", "stories", "teachers"};
        int[] tvs = {R.id.tv_blog, R.id.tv_category, R.id.tv_tag, R.id.tv_stories, R.id.tv_teacher};
        for (int i = 0; i < tvs.length; i++) {
            // Titled sections show their items' titles joined by " • ".
            StringBuilder sb = new StringBuilder();
            for (JsonElement e : StubServer.data().getAsJsonArray(titled[i]))
                sb.append(sb.length() == 0 ? "" : " • ").append(e.getAsJsonObject().get("title").getAsString());
            assertEquals(sb.toString(), text(main, tvs[i]));
        }
        assertEquals("", text(main, R.id.tv_status));
        // The file URL the app stores comes from the server's config.
        assertEquals(StubServer.baseUrl() + "files/", new ClsSharedPreference(main).get_file_url());
        AppRun.until(() -> StubServer.pushTokens.contains("push-1"));
        assertNull(shadowOf(main).getNextStartedActivity()); // same version: no update dialog

        // The OK button of the stop dialog starts a service with this action.
        main.showdialog_stop();
        main.Dialog_CustomeInst.tvOk.performClick();
        assertEquals("garvidor.company.training.component.action.stopservicep", shadowOf(main).getNextStartedService().getAction());
    }

    @Test
    public void updateDialogDownloadsAndOpensInstaller() throws Exception {
        JsonObject general = StubServer.data().getAsJsonObject("settings").getAsJsonObject("general");
        // A higher version_android than the app's triggers the update dialog; {base} in the text
        // is resolved to the server's base URL, as the video span's file_name shows.
        general.addProperty("version_android", "1.2.0");
        general.addProperty("version_text_android", "<p>new</p><img src=\"{base}files/img/u.png\"/><video src=\"{base}files/v.mp4\"></video>");
        Intent intent = start();
        Act_Main main = open(intent);
        Intent update = shadowOf(main).getNextStartedActivity();
        assertEquals(Dialog_UpdateApp.class.getName(), update.getComponent().getClassName());
        assertEquals(StubServer.baseUrl() + "files/app/update.apk", update.getStringExtra("link_app"));
        Dialog_UpdateApp dialog = Robolectric.buildActivity(Dialog_UpdateApp.class, update).setup().get();

        Spanned text = (Spanned) dialog.tvUpdate.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first span opens the picture viewer and the second opens the video with its URL as
        // file_name.
        spans[0].onClick(dialog.tvUpdate);
        assertEquals(Act_ShowPic_adpter.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        spans[1].onClick(dialog.tvUpdate);
        assertEquals(StubServer.baseUrl() + "files/v.mp4", shadowOf(dialog).getNextStartedActivity().getStringExtra("file_name"));

        // The app.apk route answers 500, so this copy of the dialog downloads from a failing link.
        StubServer.answer("app.apk", 500);
        Intent missing = new Intent(update).putExtra("link_app", StubServer.baseUrl() + "app.apk");
        Dialog_UpdateApp failed = Robolectric.buildActivity(Dialog_UpdateApp.class, missing).setup().get();
        // Clears the activities started when the dialog opened, so only starts caused by the click
        // remain.
        shadowOf(failed).clearNextStartedActivities(); // the permission requests
        failed.findViewById(R.id.tvGetApp).performClick();
        AppRun.until(() -> failed.mProgressDialog != null && !failed.mProgressDialog.isShowing());
        // A failed download closes the progress dialog, shows the errorserver toast, opens no
        // installer and finishes nothing.
        assertNull(shadowOf(failed).getNextStartedActivity()); // no installer for a failed download
        assertTrue(ShadowToast.showedToast(main.getString(R.string.errorserver)));
        assertFalse(failed.isFinishing() || main.isFinishing());

        dialog.findViewById(R.id.tvGetApp).performClick();
        AppRun.until(() -> dialog.mProgressDialog != null && !dialog.mProgressDialog.isShowing());
        // The successful download reaches 100 and opens the installer exactly once.
        assertEquals(100, dialog.mProgressDialog.getProgress());
        Intent install = shadowOf(dialog).getNextStartedActivity();
        assertNull(shadowOf(dialog).getNextStartedActivity()); // the installer opens once
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is opened through a content provider with this authority.
        assertEquals("garvidor.companyapp.raharaad.provider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/Download/app_update.apk"));
        File apk = new File(dialog.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app_update.apk");
        // The file lies in the app's own external Downloads folder, not in the public Download
        // folder; an APK is a zip archive, whose first byte is 'P'.
        assertEquals('P', Files.readAllBytes(apk.toPath())[0]); // the stand-in's zip, in the app's own folder
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Download/app_update.apk").exists());
        assertTrue(dialog.isFinishing() && main.isFinishing());

        Act_Main again = open(intent);
        Dialog_UpdateApp browser = Robolectric.buildActivity(Dialog_UpdateApp.class, shadowOf(again).getNextStartedActivity()).setup().get();
        // The explorer button opens the download link itself as the intent's data.
        browser.findViewById(R.id.tvGetApp_explorer).performClick();
        assertEquals(update.getStringExtra("link_app"), shadowOf(browser).getNextStartedActivity().getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog_UpdateApp later = Robolectric.buildActivity(Dialog_UpdateApp.class, update).setup().get();
        // tvNotdl closes the dialog, and the main screens finish with it.
        later.findViewById(R.id.tvNotdl).performClick();
        assertTrue(browser.isFinishing() && later.isFinishing() && again.isFinishing());
    }

    @Test
    public void blockedUserAndRemovedDeviceLogOutOnce() throws Exception {
        Intent intent = start();
        StubServer.blockUser(true);
        Act_Main main = open(intent);
        // Only one dialog is shown, although every section's call was refused.
        assertEquals(1, ShadowDialog.getShownDialogs().size()); // though every section got 401
        assertEquals("حساب کاربری شما مسدود شده است", main.Dialog_CustomeInst.tvMessage.getText().toString());
        main.Dialog_CustomeInst.tvOk.performClick();
        AppRun.until(main::isFinishing);
        // Confirming the dialog sends one logout for the user, opens Splash with the task cleared
        // and leaves the app signed out.
        assertEquals(Collections.singletonList("u-1001"), StubServer.logouts);
        Intent splash = shadowOf(main).getNextStartedActivity();
        assertEquals(Splash.class.getName(), splash.getComponent().getClassName());
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(new ClsSharedPreference(main).isLoggedIn());

        StubServer.reset();
        StubServer.removeDevice(true);
        signIn();
        Act_Main removed = open(intent);
        AppRun.until(removed::isFinishing);
        // The list of logout calls still has exactly one u-1001 entry, and a toast reports the
        // removed device.
        assertEquals(Collections.singletonList("u-1001"), StubServer.logouts); // though every section got 409
        assertTrue(ShadowToast.showedToast("دستگاه شما حذف شده است"));
        assertFalse(new ClsSharedPreference(main).isLoggedIn());
    }

    @Test
    public void failuresShowTheirMessage() {
        Intent intent = start();
        StubServer.answer("ads", 500);
        Act_Main main = open(intent);
        // A failing ads call puts error_server_Failure in the status line and leaves the ads list
        // without an adapter, while other sections such as trainings still load.
        assertEquals(main.getString(R.string.error_server_Failure), text(main, R.id.tv_status));
        assertNull(((RecyclerView) main.findViewById(R.id.rv_ad)).getAdapter());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rv_training)).getAdapter().getItemCount());
        assertFalse(StubServer.requests.contains("push_token")); // no token known

        StubServer.stop();
        Act_Main offline = open(intent);
        // With the server down, the status line shows errorserver.
        assertEquals(main.getString(R.string.errorserver), text(offline, R.id.tv_status));
    }

    @Test
    public void versionComparison() {
        // Parts are compared as numbers, so 1.10 is newer than 1.9, and 2 is newer than 1.9.9.
        assertTrue(Act_Main.isNewerVersion("1.10", "1.9"));
        assertTrue(Act_Main.isNewerVersion("2", "1.9.9"));
        assertTrue(Act_Main.isNewerVersion("1.1.5-beta", "1.1.4"));
        // Equal versions are not newer, and neither is 1.1 against 1.1.0.
        assertFalse(Act_Main.isNewerVersion("1.1.4", "1.1.4"));
        assertFalse(Act_Main.isNewerVersion("1.1", "1.1.0"));
        assertFalse(Act_Main.isNewerVersion("1.0.9", "1.1"));
        // 1.1.5-beta counts as newer than 1.1.4, but 1.1.4a is not newer than 1.1.4, and an empty
        // string is never newer.
        assertFalse(Act_Main.isNewerVersion("1.1.4a", "1.1.4"));
        assertFalse(Act_Main.isNewerVersion("", "1.1.4"));
    }
}
