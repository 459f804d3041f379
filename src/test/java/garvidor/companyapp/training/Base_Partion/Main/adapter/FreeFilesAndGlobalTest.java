/*
 * Robolectric tests that start the app at Splash, reach Act_Main against the local StubServer and
 * tap the free-file pager's pages. They check which screen, service action, download row or dialog
 * each tap leads to, then call Global's navigation, browser, PDF-reader, naming, size and storage
 * helpers directly. Class setup publishes the datak key parts as system properties and starts the
 * server once for every test. main builds the signed-in or signed-out starting point, and tap,
 * next, open and ok are the shared steps: click a page, assert the started intent, build its
 * activity and confirm the latest custom dialog. ShadowPdf replaces PdfRenderer for the one test
 * that needs a page count.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.pdf.PdfRenderer;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.AppRun;
import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Pdfact;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Free-file taps on the main screen (AdapterPager_FreeFile), the screens they open, and Global's helpers. */
@RunWith(RobolectricTestRunner.class)
public class FreeFilesAndGlobalTest {
    /**
     * Pairs of property suffix and value. The kf0 values joined in order give the key that
     * pdfReaderMissingOldOrForeignAsksToDownloadIt expects in the reader's key extra, and the kt0
     * values joined give the AES key decryptStripsOnlyTrailingZeroBytes encrypts with.
     */
    static final String[] KEYS = {"kt0_1", "Tok", "kt0_2", "enKey", "kt0_3", "Sixteen!", "kf0_1", "Fil", "kf0_2", "eKey1", "kf0_3", "6chars!!"};

    @BeforeClass
    public static void server() {
        // Steps by two so each even entry becomes a datak.* property name and the following entry
        // its value; the properties are set before the server starts.
        for (int i = 0; i < KEYS.length; i += 2) System.setProperty("datak." + KEYS[i], KEYS[i + 1]);
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
        // Clears the same names the setup set, so later test classes in this JVM start without
        // them.
        for (int i = 0; i < KEYS.length; i += 2) System.clearProperty("datak." + KEYS[i]);
    }

    /** The app from Splash, signed in or not, up to Act_Main showing its free files. */
    static Act_Main main(boolean loggedIn) {
        // Writing uuid and api_token is what makes the session signed in; with loggedIn false
        // nothing is written.
        if (loggedIn) app().getSharedPreferences(ClsSharedPreference.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString("uuid", "u-1001").putString("api_token", "token-1001").commit();
        // ser_sortConfigs is static, so a value left by an earlier test would end the wait below
        // at once; nulling it makes the wait cover this Splash's own config load.
        Splash.ser_sortConfigs = null;
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        AppRun.until(() -> Splash.ser_sortConfigs != null);
        // Finishing the splash video is the step that starts Act_Main, whose intent next then
        // asserts and reuses.
        shadowOf((VideoView) splash.findViewById(R.id.video_player)).getOnCompletionListener().onCompletion(null);
        Act_Main main = Robolectric.buildActivity(Act_Main.class, next("Act_Main")).setup().get();
        // The pager gets its adapter only once the free-file list has loaded, so callers can tap
        // pages as soon as this returns.
        AppRun.until(() -> ((ViewPager) main.findViewById(R.id.vp_free_files)).getAdapter() != null);
        return main;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static Intent next(String screen) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        // Fails with a null dereference if no activity was started and with an assertion if
        // another screen was; the intent is consumed either way.
        assertTrue(next.getComponent().getClassName().endsWith("." + screen));
        return next;
    }

    static Activity open(Intent screen) throws Exception {
        // Builds whichever Activity class the intent names, passing the intent so the screen sees
        // its extras.
        return Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen).setup().get();
    }

    /**
     * Confirms whatever Dialog_Custom was shown last; a different latest dialog type ends in a
     * ClassCastException.
     */
    static void ok() {
        ((Dialog_Custom) ShadowDialog.getLatestDialog()).tvOk.performClick();
    }

    /** Saves a file as the stand-in serves it (voice and pdf encrypted). */
    static void fetch(String name, File to) throws IOException {
        // Creates the target folder first so the write below cannot fail on a missing directory.
        to.getParentFile().mkdirs();
        try (InputStream in = new URL(StubServer.baseUrl() + "files/" + name).openStream()) {
            Files.write(to.toPath(), in.readAllBytes());
        }
    }

    /**
     * ViewPager keeps only some pages as children and not in adapter order, so the child is found
     * by its title instead of by index.
     */
    private static void tap(Act_Main main, int page) {
        ViewPager pager = main.findViewById(R.id.vp_free_files);
        pager.setCurrentItem(page);
        // Runs pending main-thread work so the newly current page and its neighbours are laid out
        // before the children are searched.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        String title = ((AdapterPager_FreeFile) pager.getAdapter()).listinfo.get(page).getTitle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View item = pager.getChildAt(i);
            // Clicks every child whose name matches, so two pages with one title would both
            // receive the click.
            if (((TextView) item.findViewById(R.id.tv_name)).getText().toString().equals(title)) item.findViewById(R.id.clItem).performClick();
        }
    }

    private static String link() {
        return new ClsSharedPreference(app()).getLinkVoiceComment();
    }

    @Test
    public void videoTapPlaysFileUrl() throws Exception {
        // Page 0 of the served free files is the video.
        tap(main(true), 0);
        Intent video = next("Act_VideoPlayer");
        assertEquals(StubServer.baseUrl() + "files/video/intro.mp4", video.getStringExtra("file_name"));
        VideoView view = open(video).findViewById(R.id.vv_player);
        assertEquals(video.getStringExtra("file_name"), shadowOf(view).getVideoPath());
        assertTrue(view.isPlaying());
    }

    @Test
    public void voiceTapPlaysStoredLink() throws Exception {
        // Page 1 is the voice file; the tap stores its decrypted-file link in preferences instead
        // of putting it in the intent.
        tap(main(true), 1);
        Intent voice = next("Dialog_Play_Voice");
        assertEquals(StubServer.baseUrl() + "files/dec/voice/sample.mp3", link());
        // Registers a 1000 ms duration for that exact data source so ShadowMediaPlayer can prepare
        // it; without this the player would not reach playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity player = open(voice);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("توقف", ((TextView) player.findViewById(R.id.btn_play_voice)).getText().toString());
    }

    @Test
    public void tapsWhilePlayerRunsAskToStopIt() {
        // Reports PlayerService as running; together with Global.isplaying this makes each
        // free-file tap ask for confirmation before playing.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app(), PlayerService.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        Act_Main main = main(true);
        Global.isplaying = true;
        tap(main, 0);
        ok();
        // Confirming sends the player service its stop action before the tapped file is handled.
        assertEquals("garvidor.company.training.component.action.stopservicep", shadowOf(app()).getNextStartedService().getAction());
        tap(main, 1);
        ok();
        assertEquals("garvidor.company.training.component.action.stopservicep", shadowOf(app()).getNextStartedService().getAction());
        next("Dialog_Play_Voice");
        assertEquals(StubServer.baseUrl() + "files/dec/voice/sample.mp3", link());
    }

    @Test
    public void absentPdfIsQueuedForDownload() {
        // Page 2 is the PDF, which is not on disk in this test.
        tap(main(true), 2);
        assertEquals("f-3", next("Act_ListDownload").getStringExtra("id_file"));
        DbAdapter db = new DbAdapter(app());
        db.open();
        Obj_File row = db.SELECT_ITEM_DOWNLOAD("f-3");
        db.close();
        assertEquals("pdf/sample.pdf", row.getToken());
        assertEquals("u-1001", row.getUser_id());
        // Status 0 is the state a freshly queued download row is asserted to have here.
        assertEquals(0, row.getStatus());
    }

    /** Stands in for pdfium, which Robolectric lacks: refuses a file that is no PDF, else counts its pages. */
    @Implements(PdfRenderer.class)
    public static class ShadowPdf {
        /**
         * Page count found by the constructor and returned by getPageCount.
         */
        int pages;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor in) throws IOException {
            String pdf = new String(new FileInputStream(in.getFileDescriptor()).readAllBytes());
            if (!pdf.startsWith("%PDF")) throw new IOException("not a PDF");
            // Counting parts split on "/Type /Page " with its trailing space leaves out "/Type
            // /Pages" entries; one page object gives two parts, so 1. Trailing empty parts are
            // dropped by split, so a file ending on the marker counts one less.
            pages = pdf.split("/Type /Page ").length - 1;
        }

        @Implementation protected int getPageCount() { return pages; }
    }

    @Test
    @Config(shadows = ShadowPdf.class)
    public void presentPdfIsDecryptedAndShown() throws Exception {
        // Stores the still-encrypted PDF under the name namefileEncrtput gives sample.pdf, as
        // namesAndSizes asserts, so the tap finds it present.
        fetch("pdf/sample.pdf", new File(Global.GET_DIRECTORY_FILE_PDF, "elpmas.vb"));
        tap(main(true), 2);
        // Decryption runs behind a ProgressDialog, which must be dismissed before the viewer is
        // started.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        AppRun.until(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Pdfact pdf = Robolectric.buildActivity(Pdfact.class, next("Pdfact")).create().get();
        // One adapter item per page reported by ShadowPdf.
        assertEquals(1, ((RecyclerView) pdf.findViewById(R.id.rv_pdf_pages)).getAdapter().getItemCount());
    }

    @Test
    public void decryptStripsOnlyTrailingZeroBytes() throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // CBC with a zero-character IV and the joined kt0 key; PKCS5 padding is added here, so any
        // zero bytes left after decryption are the ones put in the text.
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("TokenKeySixteen!".getBytes(), "AES"), new IvParameterSpec("0000000000000000".getBytes()));
        String link = Base64.encodeToString(c.doFinal("a\0b.pdf\0\0\0".getBytes()), Base64.DEFAULT);
        // The three trailing NULs are removed while the NUL between a and b is kept.
        assertEquals("a\0b.pdf", new AdapterPager_FreeFile(app(), "main").decrypte_link(link, 1));
    }

    private static String started() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        // getPackage is null for an intent not aimed at an app, which shows up as the text "null".
        return next.getPackage() + " " + next.getDataString();
    }

    private static void install(String pkg, int version) {
        install(pkg, version, null);
    }

    /**
     * Installs a package that also owns an activity answering http VIEW intents, so it resolves as
     * a browser.
     */
    private static void install(String pkg, int version, Signature[] signatures) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = version;
        info.signatures = signatures;
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        pm.installPackage(info);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        pm.addIntentFilterForActivity(main, web);
    }

    @Test
    public void signedOutFreeFileOrAdCourseFavouriteAsksToLogIn() throws Exception {
        Act_Main main = main(false);
        // Signed out, a free-file tap shows a dialog whose OK leads to the login screen.
        tap(main, 0);
        ok();
        next("Act_Login");
        RecyclerView ads = main.findViewById(R.id.rv_ad);
        AppRun.until(() -> ads.findViewHolderForAdapterPosition(0) != null);
        // The first ad opens a course screen, where marking a favourite leads to login the same
        // way.
        ads.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_click).performClick();
        Intent course = next("Act_Course_Single_New");
        assertEquals("c-1", course.getStringExtra("product_uuid"));
        open(course).findViewById(R.id.iv_fav).performClick();
        ok();
        next("Act_Login");
    }

    @Test
    public void intentMainOpensEachAction() throws Exception {
        Activity a = Robolectric.setupActivity(Activity.class);
        Global global = (Global) app();
        // Each pair is the type or action given to IntentMain and the screen expected; the
        // one-character entries are numeric types.
        String[][] screens = {{"category", "Act_Category_Single"}, {"training", "Act_Training_Single"},
                {"course", "Act_Course_Single_New"}, {"5", "Act_ShopProductSingle"}, {"7", "Act_BlogSingle"}};
        for (String[] s : screens) {
            // Digit entries are parsed as the type with the given string also passed; word entries
            // use type 0 and the word as action.
            global.IntentMain(a, 0, s[0].length() == 1 ? Integer.parseInt(s[0]) : 0, s[0], "v-1", "");
            assertEquals("v-1", next(s[1]).getStringExtra("product_uuid"));
        }
        // With the percent flag on, training opens the percent variant of the training screen.
        new ClsSharedPreference(a).set_Percent_Active(true);
        global.IntentMain(a, 0, 0, "training", "v-1", "");
        next("Act_Training_Single_Percent");
        global.IntentMain(a, 0, 6, "", "w-1", "");
        assertEquals("w-1", next("Act_WebView_Click").getStringExtra("action_uuid"));
        global.IntentMain(a, 0, 1, "", "example.com", "");
        assertEquals("null http://www.example.com", started());
        // Type 4 shows the given image in a pager of exactly one page, starting at page 0.
        global.IntentMain(a, 0, 4, "", "", "http://img.example/1.png");
        ViewPager pics = open(next("Act_ShowPic_adpter")).findViewById(R.id.vp_show_pic);
        assertEquals(1, pics.getAdapter().getCount());
        assertEquals(0, pics.getCurrentItem());
        new ClsSharedPreference(a).set_file_url("http://files.example/");
        global.IntentMain(a, 1, 0, "", "", "v.mp4");
        assertEquals("http://files.example/v.mp4", next("Act_VideoPlayer").getStringExtra("file_name"));
    }

    @Test
    public void externalAppsFallBackToTheWeb() {
        Activity a = Robolectric.setupActivity(Activity.class);
        // Expected package per step: none with no browser, Chrome at version 50, Firefox once
        // Firefox is added, and Chrome again after Chrome is reinstalled at version 60.
        String[][] browsers = {{"", "null"}, {Global.chromePackage, Global.chromePackage}, {Global.firefoxPackage, Global.firefoxPackage}, {Global.chromePackage, Global.chromePackage}};
        for (int i = 0; i < browsers.length; i++) {
            // Step 1 installs version 50 and later steps version 60, so the choice follows which
            // browsers exist and their version codes.
            if (i > 0) install(browsers[i][0], i == 1 ? 50 : 60);
            Global.openBrowser(a, "http://site.example");
            assertEquals(browsers[i][1] + " http://site.example", started());
        }
        // From here a start with no resolving activity throws, so the Instagram and Telegram
        // helpers must fall back to plain web links.
        shadowOf(app()).checkActivities(true);
        Global.openInstagram(a, "page");
        assertEquals("null http://instagram.com/page", started());
        ((Global) app()).IntentMain(a, 0, 3, "", "chan", "");
        assertEquals("null http://telegram.me/chan", started());
        install(Global.INSTAGRAM_PACKAGE, 1);
        Global.openInstagram(a, "page");
        // Once the Instagram package exists, the intent targets it and the path gains the _u
        // segment.
        assertEquals(Global.INSTAGRAM_PACKAGE + " http://instagram.com/_u/page", started());
    }

    @Test
    public void pdfReaderMissingOldOrForeignAsksToDownloadIt() {
        Activity a = Robolectric.setupActivity(Activity.class);
        Signature[] ours = {new Signature("0a0b")};
        // Gives this app a known signature to compare the reader's against.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).signatures = ours;
        for (int version = 0; version <= 3; version++) {
            // Math.min keeps versions 2 and 3 at version code 2, so the only change at step 3 is
            // the matching signature.
            if (version > 0) install(Global.PACKAGE_PDFREADER, Math.min(version, 2), version == 3 ? ours : new Signature[]{new Signature("0c0d")});
            Global.openWithExternalPdfReaderGarvidor(1, "pdf/sample.pdf", a);
            if (version < 3) next("Dialog_DownloadPdfReader"); // none, too old, or signed by another key: no file key
        }
        Intent pdf = shadowOf(app()).getNextStartedActivity();
        assertEquals(Global.PACKAGE_PDFREADER, pdf.getPackage());
        // The reader gets the encrypted file's path and the joined kf0 key as extras.
        assertEquals(Global.GET_DIRECTORY_FILE_PDF + "/elpmas.vb", pdf.getStringExtra("data"));
        assertEquals("FileKey16chars!!", pdf.getStringExtra("key"));
    }

    @Test
    public void namesAndSizes() {
        assertEquals("elpmas.vb", Global.namefileEncrtput("http://h.example/pdf/sample.pdf"));
        assertEquals("b.a.mp4", Global.namefileEncrtput_video("video/a.b.mp4"));
        // 1023 bytes stay in bytes; 1024 is the first value shown as 1 in the next unit.
        assertEquals("1023بایت", Global.getFileSize(1023));
        assertEquals("1کیلوبایت", Global.getFileSize(1024));
        // 1572864 is 1.5 × 1024 × 1024.
        assertEquals("1.5مگابایت", Global.getFileSize(1572864));
        assertEquals("999 B", Global.humanReadableByteCount(999, true));
        // With SI units 1000 is the first kilo value; with binary units 1536 is 1.5 × 1024.
        assertEquals("1.0 kB", Global.humanReadableByteCount(1000, true));
        assertEquals("1.5 Ki", Global.humanReadableByteCountMg(1536, false));
    }

    @Test
    public void fileAndConfigHelpers() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With storage mounted the check succeeds and the channel folder exists as a directory.
        assertTrue(Global.checkEnvoirmentHide());
        assertTrue(new File(Global.GET_DIRECTORY_FILE_CHANNEL).isDirectory());
        File file = new File(Global.GET_DIRECTORY_FILE_PDF, "elpmas.vb");
        fetch("pdf/sample.pdf", file);
        assertTrue(new String(Global.createByteArrayOfFile(1, file.getPath(), "AES/CTR/NoPadding")).startsWith("%PDF"));
        // An invalid transformation gives an empty array instead of an exception.
        assertEquals(0, Global.createByteArrayOfFile(1, file.getPath(), "AES/NONE/NoPadding").length);
        File cached = new File(Global.GET_DIRECTORY_CLEAR_CACHE, "part1");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        // clearCache must remove files inside the cache folder.
        Global.clearCache();
        assertFalse(cached.exists());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertFalse(Global.checkEnvoirmentHide());

        Obj_Configs[] configs = {new Obj_Configs(), new Obj_Configs(), new Obj_Configs()};
        for (int i = 0; i < 3; i++) configs[i].setType(i == 0 ? 3 : 5);
        // Returns the index of the first config of the given type, here 1, and -1 when none has
        // it.
        assertEquals(1, Global.getPositionTypeConfig(Arrays.asList(configs), 5));
        assertEquals(-1, Global.getPositionTypeConfig(Arrays.asList(configs), 4));
    }
}
