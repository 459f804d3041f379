/*
 * Robolectric tests for the course screen Act_Course_Single_New against StubServer: opening a
 * course, type filters and paging, free file requests, the favourite toggle, logout and retry on
 * failures, and uploading watch percentages from the local database. The server is started once
 * per class and reset before each test; fresh() points the app at it with no session stored, and
 * login() adds one only where a test needs it. The helpers read the file list through the
 * adapter's listinfo and wait on the main looper, because the answers arrive on network threads.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import garvidor.companyapp.training.AppRun;
import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.CourseNew.Adapter.Adapter_List_File_New;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_ViewFile;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Act_Course_Single_NewTest {
    @BeforeClass
    public static void server() {
        // Started only once: this class never stops the server, and the transport-error test
        // instead points a new screen at a port where nothing answers.
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void fresh() throws Exception {
        StubServer.reset();
        Splash.ser_sortConfigs = null;
        // Clearing the component makes the app build its graph again from the URLs stored below.
        Global.applicationComponent = null;
        // No uuid or api_token is written here, so each test starts signed out.
        prefs().edit().putString("api_url", StubServer.baseUrl() + "api/").putString("file_url", StubServer.baseUrl() + "files/").commit();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("training_pref", 0);
    }

    private static void login() {
        prefs().edit().putString("uuid", "u-1001").putString("api_token", "token-1001").commit();
    }

    private static Act_Course_Single_New open(Intent intent) {
        return Robolectric.buildActivity(Act_Course_Single_New.class, intent).setup().get();
    }

    private static Act_Course_Single_New open(String course, int files) {
        Act_Course_Single_New a = open(new Intent().putExtra("product_uuid", course));
        // A course counts as open once the expected number of file rows is listed and the loading
        // overlay is gone.
        AppRun.until(() -> rows(a) == files && a.rlLoading.getVisibility() == View.GONE);
        return a;
    }

    private static int rows(Act_Course_Single_New a) {
        return a.rvList.getAdapter().getItemCount();
    }

    private static String name(Act_Course_Single_New a, int row) {
        return ((Adapter_List_File_New) a.rvList.getAdapter()).listinfo.get(row).getName();
    }

    private static void tap(RecyclerView list, int row, int id) {
        // A row has no view holder until it is laid out, so this waits before clicking inside the
        // row.
        AppRun.until(() -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
    }

    private static Intent started(Act_Course_Single_New a) {
        // Starts can follow an asynchronous answer, so this waits and then takes the started
        // intent.
        AppRun.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static long calls(String route) {
        // Reads the request log under the StubServer.class lock, the same lock tests hold to delay
        // the server's answers.
        synchronized (StubServer.class) {
            return StubServer.requests.stream().filter(route::equals).count();
        }
    }

    private static void settle() throws InterruptedException {
        // For checks that nothing happened, which AppRun.until cannot wait for: a short real sleep
        // lets network threads finish, then idle runs whatever they posted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void courseOpensFromMainWithItsFilesAndBackCloses() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        AppRun.until(() -> Splash.ser_sortConfigs != null);
        shadowOf((VideoView) splash.findViewById(R.id.video_player)).getOnCompletionListener().onCompletion(null);
        Act_Main main = Robolectric.buildActivity(Act_Main.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Row 0 of the ads list and row 0 of the trainings list must both lead to course c-1.
        tap(main.findViewById(R.id.rv_ad), 0, R.id.rl_click);
        Intent fromAd = shadowOf(main).getNextStartedActivity();
        tap(main.findViewById(R.id.rv_training), 0, R.id.ll_click);
        Intent fromCourses = shadowOf(main).getNextStartedActivity();
        for (Intent i : new Intent[]{fromAd, fromCourses}) {
            assertEquals(Act_Course_Single_New.class.getName(), i.getComponent().getClassName());
            assertEquals("c-1", i.getStringExtra("product_uuid"));
        }
        Act_Course_Single_New a = open(fromCourses);
        AppRun.until(() -> rows(a) == 1);
        assertEquals("حسابداری مقدماتی", a.tv_title_train.getText().toString());
        assertEquals("250,000 تومان", a.tv_price.getText().toString());
        // The payment button stays hidden.
        assertEquals(View.GONE, a.tv_payment.getVisibility());
        assertTrue(shadowOf(a.webView).getLastLoadDataWithBaseURL().data.contains("دوره حسابداری برای شروع"));
        assertEquals("ویدیو جلسه دوم", name(a, 0));
        // The back button finishes the screen.
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void typeButtonsFilterTheListAndScrollingLoadsTheNextOffset() {
        // data() gives the JSON the server answers from, so changes here show up in its answers:
        // 25 copies of the first file, with ids v-0 to v-24, make 26 files of one kind.
        JsonArray files = StubServer.data().getAsJsonObject("courses").getAsJsonObject("c-1").getAsJsonArray("files");
        for (int i = 0; i < 25; i++) {
            JsonObject f = files.get(0).getAsJsonObject().deepCopy();
            f.addProperty("id", "v-" + i);
            files.add(f);
        }
        Act_Course_Single_New a = open("c-1", 1);
        a.bvPdf.performClick();
        AppRun.until(() -> rows(a) == 1 && name(a, 0).equals("جزوه جلسه اول"));
        // Only the selected type button is active.
        assertTrue(a.bvPdf.isActive() && !a.bvVideo.isActive());
        a.bvImage.performClick();
        AppRun.until(() -> rows(a) == 1 && name(a, 0).equals("تصویر جدول"));
        a.bvVoice.performClick();
        // The bvVoice filter lists the 26 copies, first a page of 20.
        AppRun.until(() -> rows(a) == 20);
        NestedScrollView scroll = a.findViewById(R.id.nsv_course);
        // Scrolling to the bottom loads the next page only once the content is taller than the
        // scroll view.
        AppRun.until(() -> scroll.getChildAt(0).getHeight() > scroll.getHeight());
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // The next offset adds the last 6 rows, 26 in all, and the bottom loader hides again; row
        // index 25 is v-24.
        AppRun.until(() -> rows(a) == 26 && a.pv_loadingbt.getVisibility() == View.GONE);
        assertEquals("v-24", ((Adapter_List_File_New) a.rvList.getAdapter()).listinfo.get(25).getId());
    }

    @Test
    public void freeFileRequestFromARowAndItsAnswer() {
        Act_Course_Single_New a = open("c-1", 1);
        tap(a.rvList, 0, R.id.iv_online_file_new);
        // Signed out, tapping a free file shows a dialog instead of sending a request.
        assertNotNull(ShadowDialog.getLatestDialog());
        login();
        tap(a.rvList, 0, R.id.iv_online_file_new);
        Adapter_List_File_New adapter = (Adapter_List_File_New) a.rvList.getAdapter();
        // waitPosition holds the row whose request is pending and goes back to -1 once the answer
        // arrives.
        assertEquals(0, adapter.waitPosition);
        Intent play = started(a);
        assertEquals(Act_VideoPlayer.class.getName(), play.getComponent().getClassName());
        // The player URL is the stored file_url plus the file's path.
        assertEquals(StubServer.baseUrl() + "files/video/lesson2.mp4", play.getStringExtra("file_name"));
        assertEquals(-1, adapter.waitPosition);
        tap(a.rvList, 0, R.id.iv_download_file_new);
        Intent download = started(a);
        assertEquals(Act_ListDownload.class.getName(), download.getComponent().getClassName());
        assertEquals("cf-3", download.getStringExtra("id_file"));
        DbAdapter db = new DbAdapter(a);
        db.open();
        // The download tap stores a row keyed by the file id, holding the course id and the file
        // path as token, and then opens the download list.
        Obj_File row = db.SELECT_ITEM_DOWNLOAD("cf-3");
        db.close();
        assertEquals("c-1", row.getId_course());
        assertEquals("video/lesson2.mp4", row.getToken());
        // The server records the online request and then the download request for the same file,
        // in that order.
        assertEquals(List.of("cf-3|ONLINE", "cf-3|DOWNLOAD"), StubServer.freeFiles);
    }

    @Test
    public void favouriteTogglesOnAndOffWithItsWaitState() {
        login();
        Act_Course_Single_New a = open("c-1", 1);
        // The first pass turns the favourite on and the second turns it off.
        for (boolean on : new boolean[]{true, false}) {
            a.iv_favorite.performClick();
            assertEquals(View.VISIBLE, a.pb_favorite.getVisibility());
            // While the request runs, the star is INVISIBLE and a progress bar takes its place.
            assertEquals(View.INVISIBLE, a.iv_favorite.getVisibility());
            AppRun.until(() -> a.pb_favorite.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, a.iv_favorite.getVisibility());
            // The server records this course's favourite as "c-1|2".
            assertEquals(on ? Collections.singleton("c-1|2") : Collections.emptySet(), StubServer.favourites);
            assertEquals(on ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off,
                    shadowOf(a.iv_favorite.getDrawable()).getCreatedFromResId());
            if (on) {
                // A freshly opened screen shows the star on, read from the server.
                Act_Course_Single_New again = open("c-1", 1);
                assertEquals(android.R.drawable.btn_star_big_on, shadowOf(again.iv_favorite.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void unauthorizedLogsOut() {
        login();
        // With the user blocked, loading the course ends in Splash, the token is removed and the
        // loading overlay is hidden.
        StubServer.blockUser(true);
        Act_Course_Single_New a = open(new Intent().putExtra("product_uuid", "c-1"));
        Intent next = started(a);
        assertEquals(Splash.class.getName(), next.getComponent().getClassName());
        assertFalse(prefs().contains("api_token"));
        assertEquals(View.GONE, a.rlLoading.getVisibility());
    }

    @Test
    public void serverFailureAndTransportErrorShowRetry() {
        // A 500 on course_files shows the retry view and the error_server_Failure toast; the retry
        // button loads the list once answers are normal.
        StubServer.answer("course_files", 500);
        Act_Course_Single_New a = open(new Intent().putExtra("product_uuid", "c-1"));
        AppRun.until(() -> a.rlRetry.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());
        StubServer.answer("course_files", 0);
        a.findViewById(R.id.tvRetry).performClick();
        AppRun.until(() -> rows(a) == 1);
        assertEquals(View.GONE, a.rlRetry.getVisibility());

        Global.applicationComponent = null;
        // With the graph rebuilt against localhost port 1, where nothing is expected to listen,
        // the connection fails, which shows the errorserver toast.
        prefs().edit().putString("api_url", "http://127.0.0.1:1/api/").commit();
        Act_Course_Single_New b = open(new Intent().putExtra("product_uuid", "c-1"));
        AppRun.until(() -> b.rlRetry.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.errorserver), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, b.rlLoading.getVisibility());
    }

    private static void watched(DbAdapter db, String file, String send) {
        // Stores a watch record for user u-1001 at 40 percent with the given isSend flag, where
        // "0" means not yet uploaded.
        Obj_ViewFile v = new Obj_ViewFile();
        v.setId_file(file);
        v.setId_user("u-1001");
        v.setPercent_watch("40");
        v.setCount_complete("1");
        v.setIsSend(send);
        db.open();
        db.INSERT_ViewFile(v);
        db.close();
    }

    private static String sendFlag(DbAdapter db, String file) {
        db.open();
        String send = db.SELECT_ViewFile("u-1001", file).getIsSend();
        db.close();
        return send;
    }

    @Test
    public void percentUploadOnlyWhenLoggedInAndRowsUnsent() throws Exception {
        DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication());
        watched(db, "cf-1", "0");
        // cf-1 is unsent and cf-2 is already marked sent.
        watched(db, "cf-2", "1");
        open("c-1", 1);
        // Moving the looper clock one second ahead runs the upload step the screen schedules, yet
        // while signed out no file_study call is made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals(0, calls("file_study"));

        login();
        open("c-1", 1);
        // Holding the lock keeps the server from answering, so cf-3 is stored while the upload of
        // cf-1 is still in flight.
        synchronized (StubServer.class) { // the stand-in answers the upload after this block
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            watched(db, "cf-3", "0"); // stored while the upload is in flight
        }
        AppRun.until(() -> "1".equals(sendFlag(db, "cf-1")));
        // Only cf-1 was uploaded, with its percent of 40; cf-2 was skipped because it is marked
        // sent.
        assertEquals(Collections.singleton("cf-1"), StubServer.percents.keySet());
        assertEquals("40", StubServer.percents.get("cf-1").get("percent").getAsString());
        assertEquals("0", sendFlag(db, "cf-3")); // not uploaded yet, so not marked sent

        // The next open uploads cf-3.
        open("c-1", 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.until(() -> "1".equals(sendFlag(db, "cf-3")));
        assertTrue(StubServer.percents.containsKey("cf-3"));
        // A fourth open finds no unsent rows, so file_study was called exactly twice in all.
        open("c-1", 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals(2, calls("file_study"));
    }
}
