/*
 * Robolectric tests of the Act_PlayFilePro voice player and PlayerService, run against course rows
 * written straight into the database with AES-CTR-encrypted WAV files on disk. Robolectric only
 * records started services, so pump hands each intent to one PlayerService built by a
 * ServiceController, destroys it once it stops itself and keeps ActivityManager's running-service
 * list in step. idle and run interleave this with main-looper time. ClockAudioTrack makes playback
 * take clock time, and every PCM buffer written to an AudioTrack is appended to played, so tests
 * compare exact decrypted samples against pcm(sort).
 */
package garvidor.companyapp.training.Base_Partion.PlayFile;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Fav_File.Dialog.Dialog_FavFile;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_ViewFile;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.showedToast;

/**
 * The player opened as the app opens it (extra course_uuid; none from the notification) on course c1:
 * rows of `files`, each a WAV encrypted with the libdatak key under the voice folder. Started services
 * go to one PlayerService; the PCM it plays is recorded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Act_PlayFileProTest.ClockAudioTrack.class)
public class Act_PlayFileProTest {
    /** Robolectric's AudioTrack has played all it was given at once; this one plays as the clock moves. */
    @Implements(AudioTrack.class)
    public static class ClockAudioTrack extends ShadowAudioTrack {
        /**
         * The AudioTrack this shadow belongs to, read for its play state and sample rate.
         */
        @RealObject
        AudioTrack track;
        /**
         * Milliseconds counted as played and the clock reading at the last query.
         */
        long playedMs, lastMs;

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            long now = SystemClock.elapsedRealtime();
            // Only time spent in the playing state adds to playedMs, so a paused track's head
            // stands still.
            if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) playedMs += now - lastMs;
            lastMs = now;
            // Frames played so far at the track's rate, capped by the frames actually written: 250
            // ms at 8000 Hz gives 2000.
            return (int) Math.min(super.getPlaybackHeadPosition(), playedMs * track.getSampleRate() / 1000);
        }
    }

    /**
     * 8000 samples of 2 bytes each give 16000 bytes.
     */
    static final int N = 16000; // 1 s of 8 kHz 16-bit mono
    /**
     * All PCM written to any AudioTrack, in order; guarded by its own lock because the listener
     * runs on the playback thread.
     */
    final ByteArrayOutputStream played = new ByteArrayOutputStream();
    Application app;
    SharedPreferences pref;
    ServiceController<PlayerService> svc;
    Act_PlayFilePro act;

    @Before
    public void setUp() throws Exception {
        String[] key = {"0123", "456789", "abcdef"};
        // The three parts joined in order give 0123456789abcdef, the key voice encrypts with.
        for (int i = 0; i < 3; i++) System.setProperty("datak.kf0_" + (i + 1), key[i]);
        app = RuntimeEnvironment.getApplication();
        // The same preference file carries the session and the player settings tests set.
        pref = app.getSharedPreferences("training_pref", 0);
        pref.edit().putString("uuid", "u-1001").putString("api_token", "token-1001").commit();
        voice(1, true);
        voice(2, true);
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            synchronized (played) {
                played.write(data, 0, data.length);
            }
        });
    }

    static byte[] pcm(int sort) {
        byte[] b = new byte[N];
        // Multiplier 7 for sort 1 and 13 for sort 2 gives each file its own byte pattern: byte 2
        // is 14 for f1 and 26 for f2.
        for (int i = 0; i < N; i++) b[i] = (byte) (i * (sort * 6 + 1));
        return b;
    }

    /** Row f{sort} of course c1, with its downloaded (encrypted) file when withFile. */
    void voice(int sort, boolean withFile) throws Exception {
        String token = "voice/f" + sort + ".mp3";
        if (withFile) {
            // A 44-byte PCM WAV header: RIFF size 36 + N, mono, 8000 Hz, byte rate 16000, block
            // align 2, 16 bits, then N data bytes.
            ByteBuffer wav = ByteBuffer.allocate(44 + N).order(ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes()).putInt(36 + N).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                    .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                    .put("data".getBytes()).putInt(N).put(pcm(sort));
            Cipher c = Cipher.getInstance("AES/CTR/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes(), "AES"),
                    new IvParameterSpec("0000000000000000".getBytes()));
            // Named as the app names downloaded voice files, so the player finds it as present.
            File f = new File(Global.GET_DIRECTORY_FILE_VOICE, Global.namefileEncrtput(token));
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(c.doFinal(wav.array()));
            }
        }
        Obj_File o = new Obj_File();
        o.setId("f" + sort);
        o.setName("Lesson f" + sort);
        o.setSort(sort);
        o.setToken(token);
        o.setType(2);
        o.setId_course("c1");
        o.setName_course("Course c1");
        db().INSERT_Files(o);
    }

    DbAdapter db() {
        DbAdapter db = new DbAdapter(app);
        db.open();
        return db;
    }

    void open(Intent i) {
        act = Robolectric.buildActivity(Act_PlayFilePro.class, i).setup().get();
        idle();
    }

    void openCourse(String id) {
        open(new Intent(app, Act_PlayFilePro.class).putExtra("course_uuid", id));
    }

    PlayerService s() {
        return svc.get();
    }

    /** Hands started services to the service at once; destroys it once it stopped itself. */
    void pump() {
        // Drains every recorded start intent so none waits for a later pump.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) start(i);
        // A service that called stopSelf is destroyed and forgotten, so the next start builds a
        // fresh one.
        if (svc != null && shadowOf(s()).isStoppedBySelf()) {
            svc.destroy();
            svc = null;
        }
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, PlayerService.class);
        // Reports the service as running exactly while one exists, which the screen's
        // running-service checks rely on.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(
                svc == null ? Collections.emptyList() : Collections.singletonList(info));
    }

    void start(Intent i) {
        // Only the first start builds and creates the service; later intents go to the same
        // instance.
        if (svc == null) svc = Robolectric.buildService(PlayerService.class, i).create();
        s().onStartCommand(i, 0, 1);
    }

    void idle() {
        // Pumps before and after idling so intents sent by the looper's work are delivered too.
        pump();
        shadowOf(getMainLooper()).idle();
        pump();
    }

    /** Moves the clock in small steps; the player's playback thread plays meanwhile. */
    void run(BooleanSupplier done) throws InterruptedException {
        // A 20-second real-time limit, since the playback thread runs on wall time.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            pump();
            // Moves emulated time 20 ms so ClockAudioTrack advances and progress updates run.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            // A short real sleep gives the playback thread a chance to write audio between steps.
            Thread.sleep(2);
        }
    }

    void tap(int id) {
        act.findViewById(id).performClick();
        idle();
    }

    void row(int i) {
        act.rv_media.findViewHolderForAdapterPosition(i).itemView.performClick();
        idle();
    }

    void menu(int id, int item) {
        tap(id);
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, item, 0);
        idle();
    }

    byte[] played(int from, int length) {
        // Throws if fewer than from + length bytes have been played.
        return Arrays.copyOfRange(played.toByteArray(), from, from + length);
    }

    String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** The playback thread of the service's player; it ends when the player is released. */
    Thread playback() {
        return s().mPlayer.getPlaybackLooper().getThread();
    }

    static void assertReleased(Thread playback) throws InterruptedException {
        // Waits up to 5 s for the thread to end before asserting it has.
        playback.join(5000);
        assertFalse(playback.isAlive());
    }

    /** The seek a button asks of the service, not handed on. */
    int seekSent(int button) {
        act.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        // The click's service intent is taken off the queue here and never delivered, so the seek
        // is not performed; -1 means the extra was absent.
        return shadowOf(app).getNextStartedService().getIntExtra("seekchane", -1);
    }

    @Test
    public void playsDecryptedVoicesInTurnAndShowsProgress() throws Exception {
        openCourse("c1");
        // Both rows of course c1 are listed.
        assertEquals(2, act.rv_media.getAdapter().getItemCount());
        row(0);
        // Both seconds of audio must have been played and the final-time label must show the
        // one-second length.
        run(() -> played.size() >= 2 * N && text(R.id.tvPlayeFile_finalTime).equals("0 : 1"));
        // f1's samples come first and f2's follow straight after, proving both were decrypted and
        // played in turn.
        assertArrayEquals(pcm(1), played(0, N));
        assertArrayEquals(pcm(2), played(N, N));
        assertEquals(s().item_player_current.getName(), text(R.id.tv_name));
        assertEquals("Course c1", text(R.id.tv_coursename));
    }

    @Test
    public void pauseSeekAndResume() throws Exception {
        // The repeat mode set to 2 before opening is the one this test and
        // nextPreviousAndTheNotification play under.
        pref.edit().putInt("repeat_check", 2).commit();
        openCourse("c1");
        row(0);
        // tota_pos is the file length in milliseconds, 1000 for a one-second file.
        run(() -> s().mPlayer.isPlaying() && act.tota_pos == 1000);
        tap(R.id.img_playstop);
        assertFalse(s().mPlayer.getPlayWhenReady());
        assertTrue(act.isPaused);
        // a tap in the middle of the wave seeks to 500 ms: decrypted from byte 8044 of the file on
        int mark = played.size();
        float x = act.waveView.getWidth() / 2f;
        act.waveView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        run(() -> played.size() >= mark + N / 2);
        // What plays after the seek is exactly the second half of f1.
        assertArrayEquals(Arrays.copyOfRange(pcm(1), N / 2, N), played(mark, N / 2));
        assertEquals(0, seekSent(R.id.ivPlayeFile_backward)); // 10 s back stops at the start
        tap(R.id.ivPlayeFile_backward);
        // Delivered this time, the backward seek puts the player at 0.
        assertEquals(0, s().mPlayer.getCurrentPosition());
        tap(R.id.img_playstop);
        assertTrue(s().mPlayer.getPlayWhenReady());
        run(() -> act.tota_pos == 1000); // the file may have ended and started again: its new player's length
        assertEquals(1000, seekSent(R.id.ivPlayeFile_forward)); // 10 s on stops at the end
    }

    @Test
    public void nextPreviousAndTheNotification() throws Exception {
        pref.edit().putInt("repeat_check", 2).commit();
        openCourse("c1");
        row(0);
        Thread t = playback();
        row(1); // switching files releases the old player
        assertReleased(t);
        t = playback();
        row(0);
        assertReleased(t);
        t = playback();
        Notification n = shadowOf(s()).getLastForegroundNotification();
        // The title is wrapped in U+200E marks on both sides.
        assertEquals("\u200ELesson f1\u200E", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Action 0 is Previous, 2 is Next and 3 is Close.
        assertEquals("PreviousNextClose", "" + n.actions[0].title + n.actions[2].title + n.actions[3].title);
        // Delivers the Next action's intent as the notification would.
        start(shadowOf(n.actions[2].actionIntent).getSavedIntent());
        assertEquals("f2", s().item_player_current.getId());
        assertReleased(t);
        t = playback();
        tap(R.id.img_prev);
        assertEquals("f1", s().item_player_current.getId());
        assertReleased(t);
        tap(R.id.img_prev); // the first file stays
        assertEquals("f1", s().item_player_current.getId());
        tap(R.id.img_next);
        assertEquals("Lesson f2", text(R.id.tv_name));
        tap(R.id.img_next); // after the last file comes the first
        assertEquals("f1", s().item_player_current.getId());
        // The notification's content intent carries no course_uuid, yet the reopened screen lists
        // the course.
        open(shadowOf(shadowOf(s()).getLastForegroundNotification().contentIntent).getSavedIntent());
        assertEquals(2, act.rv_media.getAdapter().getItemCount());
    }

    @Test
    public void notificationNextAndPreviousKeepTheFavourite() {
        ContentValues fav = new ContentValues();
        for (String[] kv : new String[][]{{"id", "f1"}, {"user_id", "u-1001"}, {"token", "voice/f1.mp3"},
                {"name", "Lesson f1"}, {"sort", "1"}, {"id_course", "c1"}, {"time", "500"}}) fav.put(kv[0], kv[1]);
        // A single favourite row for f1 at 500 ms.
        db().db.insert("fav_file", null, fav);
        open(new Intent(app, Act_PlayFilePro.class).putExtra("type_player", "favfile").putExtra("id_file_fav", "f1"));
        row(0);
        // Next (action 2) then Previous (action 0); with one favourite both stay on f1 in favfile
        // mode.
        for (int a : new int[]{2, 0}) {
            start(shadowOf(shadowOf(s()).getLastForegroundNotification().actions[a].actionIntent).getSavedIntent());
            assertEquals("f1 favfile", s().item_player_current.getId() + " " + s().type_player);
        }
    }

    @Test
    public void speedMenuIsStoredAndApplied() throws Exception {
        openCourse("c1");
        // Item 1 of the speed menu is 1.5x, and the next row played uses it.
        menu(R.id.tvSpeed, 1);
        assertEquals("1.5x", text(R.id.tv_spd));
        row(0);
        assertEquals(1.5f, s().mPlayer.getPlaybackParameters().speed, 0);
        menu(R.id.tvSpeed, 3);
        // A change while playing reaches the player only after a pump, hence the wait.
        run(() -> s().mPlayer != null && s().mPlayer.getPlaybackParameters().speed == 3f);
        // A new screen reads the stored 3x.
        openCourse("c1");
        assertEquals("3x", text(R.id.tv_spd));
        menu(R.id.tvSpeed, 0);
        // Item 0 returns to normal speed, hides the label and stores 1.
        assertEquals(View.GONE, act.tv_spd.getVisibility());
        assertEquals(1f, pref.getFloat("play_speed_x", 0), 0);
    }

    @Test
    public void sleepTimerCancelFinishAndEndOfFile() throws Exception {
        openCourse("c1");
        menu(R.id.tv_sleep, 0);
        // The 15-minute choice shows 15 or 14 minutes depending on whether a second has already
        // passed.
        assertTrue(text(R.id.tv_timer).matches(" 1[45]: \\d\\d"));
        tap(R.id.tv_sleep);
        ((Dialog_Custom) ShadowDialog.getLatestDialog()).tvOk.performClick();
        idle();
        assertNull(PlayerService.countDownTimer);
        assertEquals(View.GONE, act.tv_timer.getVisibility());
        menu(R.id.tv_sleep, 0);
        // After 16 minutes the 15-minute timer has run out and its label is hidden.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(16));
        assertEquals(View.GONE, act.tv_timer.getVisibility());
        menu(R.id.tv_sleep, 0);
        openCourse("c1"); // a new screen offers the menu again: 30 minutes replace the 15 running
        menu(R.id.tv_sleep, 1);
        // 16 minutes into the 30-minute timer the label still shows; 15 more end it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(16));
        assertEquals(View.VISIBLE, act.tv_timer.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertEquals(View.GONE, act.tv_timer.getVisibility());
        menu(R.id.tv_sleep, 3);
        // Item 3 stops at the end of the file instead of after a time.
        assertEquals("پایان فایل", text(R.id.tv_timer));
        row(0);
        run(() -> s().mPlayer == null); // f1 ends and f2 does not start
        idle();
        assertEquals("f1", s().item_player_current.getId());
        // Only f1's one second was played.
        assertEquals(N, played.size());
        assertTrue(act.isPaused);
        assertEquals(View.GONE, act.tv_timer.getVisibility());
    }

    @Test
    public void focusAndCallsWhilePlayingAndOnceTheFileEnded() throws Exception {
        openCourse("c1");
        menu(R.id.tv_sleep, 3); // stop at the end of the file: the player is let go
        row(0);
        run(() -> s().mPlayer.isPlaying());
        s().mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        // A duck-type focus loss followed by regained focus leaves the stream volume where it was
        // set.
        s().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK); // a navigation prompt
        s().onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(7, s().mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        tap(R.id.img_playstop); // a pause listens for calls
        tap(R.id.img_playstop);
        // After resuming, f1 ends under the end-of-file timer and the player is released.
        run(() -> s().mPlayer == null);
        // A ringing call and a focus change arriving after the player is gone.
        shadowOf(s().getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        s().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        s().onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        tap(R.id.rl_fav_list); // pauses the player first
        assertEquals(Dialog_FavFile.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void repeatModesAtTheEndOfAFile() throws Exception {
        openCourse("c1");
        assertEquals(act.getString(R.string.all_repeat), text(R.id.tvSinglePlay));
        // One tap moves from repeat-all to repeat-one.
        tap(R.id.tvSinglePlay);
        assertEquals(act.getString(R.string.repeat_one), text(R.id.tvSinglePlay));
        row(0);
        run(() -> played.size() >= 2 * N);
        // The second second played is f1 again, not f2.
        assertArrayEquals(pcm(1), played(N, N));
        tap(R.id.tvSinglePlay);
        assertEquals(act.getString(R.string.pause_repeat), text(R.id.tvSinglePlay));
        // In this mode the service stops itself when the file ends, pump destroys it and the
        // screen finishes.
        run(() -> svc == null);
        assertTrue(act.isFinishing());
        tap(R.id.ivSinglePlay);
        // The stored repeat mode is 1 after the icon tap.
        assertEquals(1, pref.getInt("repeat_check", 0));
    }

    @Test
    public void drivingModeSwapsTheControls() {
        openCourse("c1");
        row(0);
        tap(R.id.tv_driving);
        assertEquals(View.VISIBLE, act.rl_sleep.getVisibility());
        assertEquals(View.GONE, act.llpublish.getVisibility());
        // In driving mode the forward button asks to seek to the file length.
        assertEquals(act.tota_pos, seekSent(R.id.img_forward));
        tap(R.id.iv_driving);
        // Leaving driving mode stores false and swaps the two control groups back.
        assertFalse(pref.getBoolean("driving", true));
        assertEquals(View.GONE, act.rl_sleep.getVisibility());
        assertEquals(View.VISIBLE, act.llpublish.getVisibility());
    }

    @Test
    public void closeStopsAndSavesWatchTime() throws Exception {
        openCourse("c1");
        row(0);
        run(() -> s().mPlayer != null && s().mPlayer.isPlaying());
        PlayerService p = s();
        Thread t = playback();
        // Read before closing, since closing releases the player and ends the service.
        String id = s().item_player_current.getId();
        long at = s().mPlayer.getCurrentPosition();
        tap(R.id.tvPlayeFile_close);
        assertNull(svc);
        assertReleased(t);
        // The periodic watch-time task is removed from its handler.
        assertFalse(p.watchTimeHandler.hasCallbacks(p.watchTimeRunnable));
        assertTrue(act.isFinishing());
        Obj_ViewFile v = db().SELECT_ViewFile("u-1001", id);
        // The saved view is an offline voice view not yet sent, with 0 as its send flag.
        assertEquals("offline voice 0", v.getSource() + " " + v.getType_file() + " " + v.getIsSend());
        long saved = Long.parseLong(v.getTime()); // playback runs on in real time until the close reads it
        // Allows up to 200 ms of playback between reading the position and the close.
        assertTrue(saved + " after " + at, saved >= at && saved < at + 200);
    }

    @Test
    public void missingFileOrNoChoiceTellsTheScreen() throws Exception {
        // f3 is listed without a file on disk.
        voice(3, false);
        openCourse("c1");
        tap(R.id.img_playstop);
        // With nothing chosen, play shows a toast and starts no service.
        assertTrue(showedToast("ابتدا فایلی را انتخاب نمایید"));
        assertNull(svc);
        row(0);
        row(2);
        assertTrue(showedToast("فایل خراب است ، مجددا دریافت کنید"));
        // After tapping the row without a file, two rows remain and no download is queued for f3.
        assertEquals(2, act.rv_media.getAdapter().getItemCount());
        assertNull(db().SELECT_ITEM_DOWNLOAD("f3"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2)); // the service keeps running
        pump();
        // Two seconds later the running service has f3 as its current item.
        assertEquals("f3", s().item_player_current.getId());
    }

    @Test
    public void withoutLoginOrFilesTheScreenCloses() {
        // Course c2 has no rows, so the screen finishes with a toast.
        openCourse("c2");
        assertTrue(act.isFinishing());
        assertTrue(showedToast("فایلی وجود ندارد"));
        // Without uuid and token the screen finishes and opens login.
        pref.edit().clear().commit();
        openCourse("c1");
        assertTrue(act.isFinishing());
        assertEquals(Act_Login.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
