/*
 * End-to-end Robolectric tests of the Splash startup flow against StubServer. Each test launches
 * Splash, often waits with `AppRun.until` for the static `Splash.ser_sortConfigs` to be set, and
 * then checks stored preferences, Splash.CONFIGS, toasts, dialogs, local tables and the next
 * activity started. `@Before` starts and resets the stub and clears `ser_sortConfigs` so that
 * waits track only the current launch. The server is stopped once after the whole class. The
 * helpers log in by writing uuid and api_token into "training_pref", finish the intro video by
 * calling its completion listener, fill or count five local tables through DbAdapter, and wait for
 * a started activity of a given class.
 */
package garvidor.companyapp.training.Base_Partion.Splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.VideoView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import garvidor.companyapp.training.AppRun;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Each entry pairs a table name with the column that `rows(true)` inserts into.
     */
    private static final String[][] TABLES = {{"files", "id"}, {"fav_file", "id"}, {"story", "id"}, {"channel", "id"}, {"view_file", "id_file"}};
    /**
     * Set by `awaitStart` and read by the assertions that follow it.
     */
    private Intent next;

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void fresh() throws Exception {
        StubServer.start();
        StubServer.reset();
        // The field is static and survives between tests. Without this reset, a wait could end at
        // once on an earlier test's value.
        Splash.ser_sortConfigs = null;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("training_pref", Context.MODE_PRIVATE);
    }

    private static void login() {
        prefs().edit().putString("uuid", "u-1001").putString("api_token", "token-1001").commit();
    }

    private static Splash launch() {
        return Robolectric.buildActivity(Splash.class).setup().get();
    }

    private static void endVideo(Splash splash) {
        // Calls the VideoView's completion listener directly, with a null player, as if playback
        // had ended.
        shadowOf((VideoView) splash.findViewById(R.id.video_player)).getOnCompletionListener().onCompletion(null);
    }

    /** Waits until the activity starts one of this class (skipping others, e.g. permission requests). */
    private void awaitStart(Activity from, Class<?> type) {
        next = null;
        AppRun.until(() -> {
            // Takes started intents off the queue, skipping those without a component or of
            // another class, and stops at the first match. Later intents stay queued. The whole
            // drain is repeated on each poll because the start may come later.
            for (Intent i; next == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) next = i;
            }
            return next != null;
        });
    }

    private static long rows(boolean fill) {
        DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication());
        db.open();
        long n = 0;
        for (String[] t : TABLES) {
            // Inserts one "x" row per table when `fill` is true; either way the method returns the
            // total count over the five tables. Filling empty tables gives 5.
            if (fill) db.db.execSQL("INSERT INTO " + t[0] + " (" + t[1] + ") VALUES (?)", new Object[]{"x"});
            n += DatabaseUtils.queryNumEntries(db.db, t[0]);
        }
        db.close();
        return n;
    }

    /** Session cleared and Splash started over on a clean task. */
    private void assertRestarted(Splash splash) {
        awaitStart(splash, Splash.class);
        // The flags must be exactly NEW_TASK | CLEAR_TASK; any extra flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertFalse(prefs().contains("api_token"));
    }

    @Test
    public void startReachesMainWithDeepLink() {
        Intent start = new Intent().putExtra("value_link", "42").putExtra("type_link", "course");
        Splash splash = Robolectric.buildActivity(Splash.class, start).setup().get();
        AppRun.until(() -> Splash.ser_sortConfigs != null);
        // The API base URL saved in preferences is the stub's base URL followed by "api/".
        assertEquals(StubServer.baseUrl() + "api/", prefs().getString("api_url", ""));
        assertTrue(prefs().getBoolean("percent_active", false));
        assertEquals(StubServer.data().getAsJsonArray("configs").size(), Splash.CONFIGS.size());
        endVideo(splash);
        // Once the sort config has arrived, ending the video starts Act_Main at once, with the
        // deep-link extras copied over.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Act_Main.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("value_link"));
        assertEquals("course", next.getStringExtra("type_link"));
    }

    @Test
    public void videoEndingFirstWaitsForSortConfig() {
        Splash splash = launch();
        endVideo(splash);
        // If the video ends before the sort config arrives, nothing starts yet. Act_Main starts
        // only once the config arrives, and Splash finishes.
        assertNull(shadowOf(splash).getNextStartedActivity());
        awaitStart(splash, Act_Main.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void percentFlagIsTakenOnlyFromConfig24OfType25() {
        // Status 0 on entry 24 turns a stored true flag off.
        StubServer.data().getAsJsonArray("configs").get(24).getAsJsonObject().addProperty("status", 0);
        prefs().edit().putBoolean("percent_active", true).commit();
        launch();
        AppRun.until(() -> Splash.ser_sortConfigs != null);
        assertFalse(prefs().getBoolean("percent_active", true));

        // Cleared again so that the second launch is awaited on its own result.
        Splash.ser_sortConfigs = null;
        // With the entry's type changed to 3, the stored true flag is left as it was, so only a
        // type-25 entry at that index sets it.
        StubServer.data().getAsJsonArray("configs").get(24).getAsJsonObject().addProperty("type", 3);
        prefs().edit().putBoolean("percent_active", true).commit();
        launch();
        AppRun.until(() -> Splash.ser_sortConfigs != null);
        assertTrue(prefs().getBoolean("percent_active", false));
    }

    @Test
    public void configStatusOtherThanOneShowsMessageAndCloses() {
        // With a config status of 0, Splash shows config_msg as a toast and finishes. It never
        // asks for sort_config and starts no activity.
        StubServer.configStatus(0);
        Splash splash = launch();
        AppRun.until(splash::isFinishing);
        assertEquals(StubServer.data().get("config_msg").getAsString(), ShadowToast.getTextOfLatestToast());
        assertFalse(StubServer.requests.contains("sort_config"));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void failuresAndOtherCodesShowRetryThatStartsOverFromConfig() {
        // A leftover entry, used to show that the failure path empties CONFIGS.
        Splash.CONFIGS.add(new Obj_Configs());
        prefs().edit().putString("api_url", StubServer.baseUrl() + "api/").commit();
        // HTTP 500 on config and 502 on sort_config lead to the server-failure toast and the retry
        // panel.
        StubServer.answer("config", 500);
        StubServer.answer("sort_config", 502);
        Splash splash = launch();
        View retry = splash.findViewById(R.id.rlRetry);
        AppRun.until(() -> retry.getVisibility() == View.VISIBLE);
        assertTrue(Splash.CONFIGS.isEmpty());
        assertEquals(splash.getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());

        // Transport errors: config fails, the sort config is still asked for and fails too.
        StubServer.stop();
        // The second retry control starts over while the server is down, giving the
        // transport-error toast; the panel stays visible.
        splash.findViewById(R.id.tv_all_tryconnection).performClick();
        AppRun.until(() -> splash.getString(R.string.errorserver).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, retry.getVisibility());

        StubServer.start();
        splash.findViewById(R.id.btnRetry).performClick();
        // `btnRetry` starts over from config, and once the sort config arrives the panel is
        // hidden.
        AppRun.until(() -> Splash.ser_sortConfigs != null);
        assertEquals(1, Collections.frequency(StubServer.requests, "config"));
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void blockedUserClearsTablesAndDialogButtonLogsOut() {
        login();
        rows(true);
        StubServer.blockUser(true);
        Splash splash = launch();
        // The dialog appears only after the server answer, so the test waits for it.
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof Dialog_Custom);
        Dialog_Custom dialog = (Dialog_Custom) ShadowDialog.getLatestDialog();
        // The tables are already emptied before the button is pressed, and no logout has been sent
        // yet.
        assertEquals(0, rows(false));
        assertEquals("حساب کاربری شما مسدود شده است", dialog.tvMessage.getText().toString());
        assertTrue(StubServer.logouts.isEmpty());

        // OK finishes Splash, sends one logout with the stored uuid, restarts on a clean task and
        // leaves `ser_sortConfigs` null.
        dialog.tvOk.performClick();
        assertTrue(splash.isFinishing());
        assertRestarted(splash);
        assertEquals(Collections.singletonList("u-1001"), StubServer.logouts);
        assertNull(Splash.ser_sortConfigs);
    }

    @Test
    public void removedDeviceClearsTablesAndLogsOutLocallyWhenTheLogoutIsRefused() {
        login();
        rows(true);
        StubServer.removeDevice(true);
        // The server refuses the logout with 401, yet the session is still cleared locally and
        // Splash restarts.
        StubServer.answer("logout", 401);
        Splash splash = launch();
        assertRestarted(splash);
        assertTrue(ShadowToast.showedToast("دستگاه شما حذف شده است"));
        assertEquals(0, rows(false));
        // The refused logout is requested only once.
        assertEquals(1, Collections.frequency(StubServer.requests, "logout")); // not asked again

        login();
        // A 500 on logout also ends in a local restart.
        StubServer.answer("logout", 500);
        assertRestarted(launch());
    }

    @Test
    public void noNetworkOpensOfflineTrainingOnlyWhenLoggedIn() {
        // No active network means Splash does no server work. Logged out, it shows check_net,
        // finishes and starts nothing. Logged in, it opens Act_Offline_Train with type "train".
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Splash splash = launch();
        assertTrue(splash.isFinishing());
        assertEquals(splash.getString(R.string.check_net), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());

        login();
        splash = launch();
        assertTrue(splash.isFinishing());
        next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Act_Offline_Train.class.getName(), next.getComponent().getClassName());
        assertEquals("train", next.getStringExtra("type"));
        assertTrue(StubServer.requests.isEmpty());
    }
}
