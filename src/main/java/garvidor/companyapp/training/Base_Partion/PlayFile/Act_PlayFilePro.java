/*
 * Runs the player screen for a course's audio files while PlayerService does the actual playback.
 * The screen loads its playlist from DbAdapter, either by course id or by favourite-file
 * parameters. It shows the list in a RecyclerView adapter and a pager adapter, and it sends each
 * user action to PlayerService as an Intent with an action string. The service reports back
 * through local broadcasts, which broadcastReceiver turns into titles, times, waveform progress,
 * sleep-timer text and per-row play state. A MediaSession kept in Global maps headset and media
 * keys onto the same service actions. Shared preferences carry login, repeat mode, speed and
 * driving mode between launches.
 */
package garvidor.companyapp.training.Base_Partion.PlayFile;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.session.MediaSession;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import rm.com.audiowave.AudioWaveView;
import rm.com.audiowave.OnProgressListener;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Fav_File.Dialog.Dialog_FavFile;
import garvidor.companyapp.training.Base_Partion.PlayFile.Adapter.Adapter_List_PlayerFilePro;
import garvidor.companyapp.training.Base_Partion.PlayFile.Adapter.MyPagerAdapter;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Data.Par_Music;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

/**
 * Implements the popup-menu listener so a single onMenuItemClick serves both the speed menu and
 * the sleep menu. Each popup gets its listener by casting contInst, which is this activity.
 */
public class Act_PlayFilePro extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {

    public static final String TAG = "Act_PlayFilePro";
    /**
     * Time window in event-time milliseconds: media-button presses less than 400 ms apart count
     * toward the same multi-click sequence. The same value is also passed as the delay argument of
     * acquireWakeLockAndSendMessage.
     */
    public static final int DOUBLE_CLICK = 400;
    /**
     * Passed to MyPagerAdapter in init to select how that adapter presents the list.
     */
    public static final int ADAPTER_TYPE_TOP = 1;
    @BindView(R.id.iv_file)
    public ImageView iv_file;
    @BindView(R.id.ll_top)
    public LinearLayout ll_top;
    @BindView(R.id.ivPlayeFile_back)
    public ImageView img_close;
    @BindView(R.id.img_playstop)
    public ImageView img_playstop;
    @BindView(R.id.rvPlayeFile_media)
    public RecyclerView rv_media;
    @BindView(R.id.cl_progress)
    public ConstraintLayout cl_progress;
    @BindView(R.id.tv_coursename)
    public CustomTextView tv_coursename;
    @BindView(R.id.tv_name)
    public CustomTextView tv_name;
    @BindView(R.id.wave)
    public AudioWaveView waveView;
    @BindView(R.id.ivback)
    public ImageView ivback;
    @BindView(R.id.tvPlayeFile_firstTime)
    public CustomTextView tv_currenttime;
    @BindView(R.id.tvPlayeFile_firstTime2)
    public CustomTextView tvPlayeFile_firstTime2;
    @BindView(R.id.tvPlayeFile_finalTime)
    public CustomTextView tv_finaltime;
    @BindView(R.id.llpublish)
    public LinearLayout llpublish;
    @BindView(R.id.iv_timer)
    public ImageView iv_timer;
    @BindView(R.id.tvSpeed)
    public TextView tvSpeed;
    @BindView(R.id.tv_timer)
    public TextView tv_timer;
    @BindView(R.id.iv_speed)
    public ImageView iv_speed;
    @BindView(R.id.tv_spd)
    public TextView tv_spd;
    @BindView(R.id.tv_driving)
    public TextView tv_driving;
    @BindView(R.id.iv_driving)
    public ImageView iv_driving;
    @BindView(R.id.ivSinglePlay)
    public ImageView ivSinglePlay;
    @BindView(R.id.tvSinglePlay)
    public CustomTextView tvSinglePlay;
    @BindView(R.id.llIcon)
    public LinearLayout llIcon;
    @BindView(R.id.tv_sleep)
    public TextView tv_sleep;
    @BindView(R.id.img_playstop2)
    public ImageView img_playstop2;
    @BindView(R.id.rl_sleep)
    public RelativeLayout rl_sleep;
    @BindView(R.id.rl_fav_list)
    public RelativeLayout rl_fav_list;
    @BindView(R.id.tvPlayeFile_close)
    public CustomTextView tv_close;


    /**
     * Latest created instance, returned by getInstance. onDestroy clears it only while it still
     * points at the instance being destroyed, so a newer screen's reference survives an older
     * one's teardown.
     */
    public static Act_PlayFilePro act_playFilePro;
    /**
     * Shared by every instance. It is created lazily by acquireWakeLockAndSendMessage and released
     * and nulled by releaseWakeLockIfHandlerIdle.
     */
    public static PowerManager.WakeLock mWakeLock;
    /**
     * Set once a player broadcast has refreshed the header for file_id_current. The pause
     * broadcast clears it, so the next player broadcast redraws the header even for the same file.
     */
    public boolean play_file_status_static = false;
    /**
     * When false, onPause keeps the receiver registered. It is cleared before the favourite dialog
     * opens and set true again whenever ChangeiconPlayPause shows the paused state.
     */
    public boolean unregisterOnPause = true;
    /**
     * These file and course details are copied from the latest player broadcast and forwarded to
     * the favourite dialog in tv_fav_list.
     */
    public String link_file;
    public String train_img;
    public String name_file;
    public String name_course;
    public String name_train;
    public String course_img;
    public String currentFileImg;
    public String file_size;
    public String file_time;
    /**
     * Course id. It comes from the launching Intent, falls back to the stored preference, and is
     * re-read from the database whenever a broadcast reports a new file.
     */
    public String idClass = null;
    /**
     * Only used when type_player is non-null, where they select the favourite-file list instead of
     * the course list.
     */
    public String id_file_fav = null, id_train = null;
    public String time_favfile;
    public String type_player;
    /**
     * The *_off images come from the launching Intent and act as fallbacks in tv_fav_list while no
     * broadcast has supplied train or course images.
     */
    public String img_file, train_img_off, course_img_off;
    /**
     * Id of the file named in the last header refresh. onCreate sets it to "", so the first
     * broadcast with a non-empty id counts as a new file.
     */
    public String file_id_current;
    public DbAdapter dbInst;
    public Context contInst;
    /**
     * Set by resumListDownload: it is true after the loop only if the current file was found,
     * because the loop breaks on the match.
     */
    public boolean checkexisted = false;
    /**
     * Pager position recorded by ChangeiconPlayPause; it indexes lst_medias when a row is marked
     * as not playing.
     */
    public int idPlayFile = 0;
    /**
     * Last play state passed to ChangeiconPlayPause. resumListDownload uses it to give the current
     * row statusPlay 1 (playing) or 0.
     */
    public boolean checkPlayFile = true;

    /**
     * Latest broadcast payload; the waveform listener reads its total time to turn a drag
     * percentage into milliseconds.
     */
    public Par_Music currentMusic;
    public Obj_File item_player_current;

    public Dialog_Custom Dialog_CustomeInst;
    /**
     * While true, resumListDownload leaves every row at status 4 and marks none as the current
     * file.
     */
    public boolean isPaused;
    public ProgressDialog mProgressDialog;
    /**
     * Cancelled and nulled when the user confirms switching the sleep timer off in showdialog.
     */
    public CountDownTimer sleepTimer;
    /**
     * Last speed chosen from the speed menu; it is persisted through set_play_speed_x.
     */
    public float playSpeed;
    /**
     * Cleared at the end of every broadcast the receiver handles.
     */
    public boolean isFirstPlay = true;
    /**
     * Index in lst_medias of the file named in the latest player broadcast; it stays -1 until a
     * broadcast matches a row.
     */
    public int currentIndex = -1;
    public Adapter_List_PlayerFilePro adapter_medias;
    /**
     * Replaced by a new list on each resumListDownload, and that same list is handed to both
     * adapters through setData.
     */
    public List<Obj_File> lst_medias;
    public MyPagerAdapter adapter;

    /**
     * Task that decrypts the current file into Downloads; cancel_asyntask cancels it when it is
     * set.
     */
    public DownloadFileAsync downloadFileAsync;
    /**
     * Copied from Splash.CONFIGS in setConfig; entry 19 decides whether the favourite button is
     * shown.
     */
    public List<Obj_Configs> configs;
    public LinearLayoutManager lm_rvlist;
    /**
     * current_pos and tota_pos are playback position and duration in milliseconds from the latest
     * player broadcast. The seek buttons and the favourite dialog read them.
     */
    public int current_pos = 0;
    public int tota_pos = 0;
    /**
     * Step for both seek buttons. For example, at 25000 ms backward goes to 15000 and forward goes
     * to 35000.
     */
    public int seekForwardTime = 10000; // milliseconds
    public ClsSharedPreference sharedPreference;
    public int lastPosition = 0;

    /**
     * Uses the same scale animation as the other exits from this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_file_pro);
        ButterKnife.bind(this);


        // Must run before initMediaSession and everything else that uses contInst as its Context.
        act_playFilePro = Act_PlayFilePro.this;
        contInst = this;
        dbInst = new DbAdapter(contInst);
        sharedPreference = new ClsSharedPreference(contInst);
        // Placed after contInst is set, because the session is built with that context.
        initMediaSession();
        train_img_off = getIntent().getStringExtra("train_img");
        course_img_off = getIntent().getStringExtra("course_img");
        // Runs before the login check, so the favourite button's visibility is settled even for a
        // screen about to close.
        setConfig();


        // finish() only schedules closing the screen; the rest of this onCreate still runs in the
        // same call.
        if (!sharedPreference.isLoggedIn()) {
            startActivity(new Intent(contInst, Act_Login.class));
            finish();
        }

        // Cleared so the first player broadcast is treated as a new file and fills the header.
        file_id_current = "";
        idClass = getIntent().getStringExtra("course_uuid");

        id_file_fav = getIntent().getStringExtra("id_file_fav");
        time_favfile = getIntent().getStringExtra("time_file");
        type_player = getIntent().getStringExtra("type_player");
        img_file = getIntent().getStringExtra("img_file");
        // With no course id in the Intent, the stored one is used. It is then stored back, so a
        // later launch without the extra reuses it.
        if (idClass == null) {
            idClass = sharedPreference.getIdClassCurrent();

        }

        sharedPreference.setIdClassCurrent(idClass);

        lm_rvlist = new LinearLayoutManager(Act_PlayFilePro.this, RecyclerView.VERTICAL, false);
        // This manager is the one attached to rv_media; lm_rvlist is built separately above.
        LinearLayoutManager layoutManager = new LinearLayoutManager(Act_PlayFilePro.this, RecyclerView.VERTICAL, false);

        adapter_medias = new Adapter_List_PlayerFilePro(contInst);
        lst_medias = new ArrayList<>();
        rv_media.setHasFixedSize(true);
        rv_media.setNestedScrollingEnabled(false);
        rv_media.setLayoutManager(layoutManager);



        // Repeat mode 1 shows repeat-all, 2 shows repeat-one and 3 shows pause-after-file,
        // matching the cycle in tvSinglePlay. Any other stored value leaves the layout's default
        // label.
        if (sharedPreference.get_repeat_check() == 1) {
            tvSinglePlay.setTextColor(getResources().getColor(R.color.green_00A2A4));
            ivSinglePlay.setImageDrawable(contInst.getResources().getDrawable
                    (R.drawable.ic_repeat_all_full_pro));
            tvSinglePlay.setText(getResources().getString(R.string.all_repeat));
        }
        else if (sharedPreference.get_repeat_check() == 2) {
            tvSinglePlay.setTextColor(getResources().getColor(R.color.green_00A2A4));
            ivSinglePlay.setImageDrawable(contInst.getResources().getDrawable
                    (R.drawable.ic_repeat_player_full_pro));
            tvSinglePlay.setText(getResources().getString(R.string.repeat_one));
        } else if (sharedPreference.get_repeat_check() == 3) {
            tvSinglePlay.setTextColor(getResources().getColor(R.color.green_00A2A4));
            ivSinglePlay.setImageDrawable(contInst.getResources().getDrawable
                    (R.drawable.ic_pause_repeat_full_pro));
            tvSinglePlay.setText(getResources().getString(R.string.pause_repeat));
        }
        // The pager adapter must exist before onResume calls resumListDownload and before any
        // broadcast reaches ChangeiconPlayPause, because both use it.
        init();

        setSize();


        // Fixed sample array drawn as the waveform's shape. It is not taken from the audio; only
        // the progress drawn over it follows playback.
        byte[] bytes = {96, 0, 15, 91, 49, 77, 1, 1, 122, 96, 10, 38, 121, 14, 37, 29, 92, 18,
                24, 21, 64, 6, 61, 25, 10, 95, 25, 21, 19, 19, 89, 113, 14, 34, 92, 105, 65, 49,
                22, 120, 3, 18, 124, 2, 45, 23, 90, 32, 0, 122, 1, 14, 13, 99, 36, 21, 123, 18,
                32, 60, 87, 98, 78, 31, 13, 72, 38, 5, 76, 18, 65, 67, 12, 20, 15, 15, 105, 51, 91,
                8, 54, 78, 105, 62, 63, 50, 16, 78, 9, 56, 66, 25, 51, 95, 55, 5, 67, 65, 99, 57,
                126, 113, 71, 37, 28, 71, 101, 37, 20, 67, 9, 11, 117, 15, 108, 33, 10, 5, 99, 60,
                102, 68, 49, 117, 25, 24, 34, 60, 112, 126, 93, 7, 30, 65, 18, 124, 2, 45, 23, 90,
                32, 0, 122, 1, 14, 13, 99, 36, 21, 123, 18, 32, 60, 87, 98, 78, 31, 13, 72, 38, 5,
                76, 18, 65, 67};
        waveView.setScaledData(bytes);


        // An empty speed label means normal speed: the label is hidden and the speed icon and text
        // are grey.
        if (getSpeed().equals("")) {
            tv_spd.setVisibility(View.GONE);
            iv_speed.setImageDrawable(contInst.getResources().getDrawable(R.drawable.ic_speed_gray));
            tvSpeed.setTextColor(contInst.getResources().getColor(R.color.gray_a5a5a5));
        } else {
            tv_spd.setVisibility(View.VISIBLE);
            tv_spd.setText(getSpeed());
            iv_speed.setImageDrawable(contInst.getResources().getDrawable(R.drawable.ic_speed_full));
            tvSpeed.setTextColor(contInst.getResources().getColor(R.color.green_00A2A4));
        }
    }

    /**
     * Compares the stored float exactly. The speed menu stores 1, 1.5, 2 or 3, all exact in binary
     * floating point, so these checks match; 1 and any other value give "".
     */
    private String getSpeed(){
        if(sharedPreference.get_play_speed_x() == 1.5){
            return "1.5x";
        }else if(sharedPreference.get_play_speed_x() == 2){
            return "2x";
        }else if(sharedPreference.get_play_speed_x() == 3){
            return "3x";
        }else{
            return "";
        }
    }

    /**
     * Registered with LocalBroadcastManager in onResume and dispatched on the action string. The
     * countdownOFF and speed actions in the filter match no branch here, so for them only the
     * closing isFirstPlay assignment runs.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @SuppressLint({"NewApi", "LogConditional"})
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("player_string")) {

                // Track snapshot sent by the service with each player_string broadcast.
                Par_Music music = intent.getParcelableExtra("musicpl");

                currentFileImg = music.getFile_img();

                tota_pos = (int) music.getTotalTime();
                current_pos = (int) music.getCurrentTime();

                // Sleep-timer convention: -1 means stop at the end of the file, 0 means no timer,
                // and any other value is the remaining milliseconds.
                long timer = intent.getLongExtra("milliscountdown", 0);
                if (timer == -1) {
                    tv_timer.setVisibility(View.VISIBLE);
                    iv_timer.setVisibility(View.VISIBLE);
                    iv_timer.setImageDrawable(contInst.getResources().getDrawable(R.drawable.ic_sleeping_full));
                    tv_sleep.setTextColor(contInst.getResources().getColor(R.color.green_00A2A4));
                    tv_timer.setText("پایان فایل");
                } else if (timer != 0) {
                    // Formats as minutes and seconds, each modulo 60. For example, 754000 ms gives
                    // " 12: 34", and 3725000 ms (1 h 2 min 5 s) gives " 02: 05" because the hour
                    // is dropped.
                    @SuppressLint("DefaultLocale") String hms = String.format(Locale.getDefault(), " %02d: %02d",
                            TimeUnit.MILLISECONDS.toMinutes(timer) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(timer) % TimeUnit.MINUTES.toSeconds(1));
                    tv_timer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tv_timer.setText(hms);
                    tv_timer.setVisibility(View.VISIBLE);
                    iv_timer.setImageDrawable(contInst.getResources().getDrawable(R.drawable.ic_sleeping_full));
                    tv_sleep.setTextColor(contInst.getResources().getColor(R.color.green_00A2A4));
                } else {
                    tv_timer.setVisibility(View.GONE);
                    tv_sleep.setVisibility(View.VISIBLE);
                    tv_sleep.setTextColor(contInst.getResources().getColor(R.color.gray_a5a5a5));
                    iv_timer.setImageDrawable(contInst.getResources().getDrawable(R.drawable.ic_sleeping_gray));
                }

                // There is no break, so the last matching row wins. With no match, currentIndex
                // keeps its previous value.
                for (int i = 0; i < lst_medias.size(); i++) {
                    if (lst_medias.get(i).getId().equals(music.getFile_id())) {
                        currentIndex = i;

                    }
                }

                if (currentIndex != 0 && isFirstPlay) {
                    isFirstPlay = false;
                }

                // Only a new file, or the first report after a pause, redraws the header and
                // reloads the list. Repeated progress reports for the playing file skip the image
                // load and database lookups.
                if (!(TextUtils.equals(file_id_current, music.getFile_id()) && play_file_status_static)) {

                    tv_name.setText(music.getFile_name());
                    tv_coursename.setText(music.getName_course());

                    // The image URL is the stored base URL followed by the file's image name,
                    // drawn with 30 px rounded corners and cached on disk.
                    Glide.with(context).
                            load(sharedPreference.get_file_url() + music.getFile_img())
                            .placeholder(R.drawable.ic_placholder).
                            apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into((iv_file));
                    name_file = music.getFile_name();
                    name_course = music.getName_course();
                    name_train = music.getName_train();

                    link_file = music.getToken_file();
                    train_img = music.getTrain_img();
                    course_img = music.getCourse_img();
                    file_id_current = music.getFile_id();
                    // The course of the new file is looked up so that prev, next and favourite use
                    // that file's course, even in a favourites playlist.
                    dbInst.open();
                    idClass = dbInst.Select_Id_Course(file_id_current);
                    dbInst.close();

                    // Switches the icons to pause, then reloads the list with init false, which
                    // notifies the adapters instead of attaching rv_media's adapter again.
                    ChangeiconPlayPause(true);
                    resumListDownload(false);
                    play_file_status_static = true;
                }
                // Unpadded "minutes : seconds", where seconds is total seconds minus whole minutes
                // times 60. For example, 65000 ms gives "1 : 5".
                tv_currenttime.setText(String.format("%d : %d", TimeUnit.MILLISECONDS.toMinutes((long) music.getCurrentTime()), TimeUnit.MILLISECONDS.toSeconds((long) music.getCurrentTime()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) music.getCurrentTime()))));
                String time = String.format("%d : %d", TimeUnit.MILLISECONDS.toMinutes((long) music.getTotalTime()), TimeUnit.MILLISECONDS.toSeconds((long) music.getTotalTime()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) music.getTotalTime())));
                // The duration label is updated only when the text has fewer than 9 characters:
                // "12 : 34" (7) is shown, while "1234 : 56" (9) leaves the previous text.
                if (time.length() < 9) {
                    tv_finaltime.setText(time);
                }
                tvPlayeFile_firstTime2.setText(String.format("%d : %d", TimeUnit.MILLISECONDS.toMinutes((long) music.getCurrentTime()), TimeUnit.MILLISECONDS.toSeconds((long) music.getCurrentTime()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) music.getCurrentTime()))));
                waveView.setLeft((int) music.getTotalTime());
                currentMusic = music;
                // Waveform progress is a percentage. For example, position 30000 of 120000 gives
                // 25.
                waveView.setProgress((float) ((100 * music.getProgress()) / music.getTotalTime()));
                // A new listener replaces the previous one on every broadcast. Only drags by the
                // user send a seek, for example 25 percent of 120000 gives a seek to 30000 ms.
                waveView.setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgressChanged(float progress, boolean byUser) {
                        if (byUser) {
                            double totalTime = currentMusic.getTotalTime();
                            double seekTime = (totalTime * progress) / 100;
                            Intent intent = new Intent(contInst, PlayerService.class);
                            intent.setAction("garvidor.company.training.component.action.seek");
                            intent.putExtra("seekchane", (int) seekTime);
                            startService(intent);
                        }
                    }

                    @Override
                    public void onStartTracking(float progress) {

                    }

                    @Override
                    public void onStopTracking(float progress) {

                    }
                });
            } else if (intent.getAction().equals("pause_string")) {
                // Clearing the flag makes the next player broadcast redraw the header and list;
                // the icons and rows switch to the paused state now.
                play_file_status_static = false;
                ChangeiconPlayPause(false);
                resumListDownload(false);
            } else if (intent.getAction().equals("delete_string")) {
                // The service reported a broken file: the list is reloaded and a short error toast
                // is shown.
                resumListDownload(false);
                Toast.makeText(context, "فایل خراب است ، مجددا دریافت کنید", Toast.LENGTH_SHORT).show();

            } else if (intent.getAction().equals("countdown_string")) {
                // Uses the same -1 convention as milliscountdown; -1 shows the end-of-file text
                // instead of a time.
                long millisUntilFinished = intent.getLongExtra("millisUntilFinished", 0);
                if (millisUntilFinished != -1) {
                    String hms = String.format(Locale.getDefault(), " %02d: %02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    tv_timer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tv_timer.setText(hms);
                } else {
                    tv_timer.setText("پایان فایل");
                }
            } else if (intent.getAction().equals("countdownfinish_string")) {
                // The timer has ended: its label is hidden, the sleep control turns grey and the
                // screen shows the paused state.
                tv_timer.setVisibility(View.GONE);
                tv_sleep.setVisibility(View.VISIBLE);
                tv_sleep.setTextColor(contInst.getResources().getColor(R.color.gray_a5a5a5));
                iv_timer.setImageDrawable(contInst.getResources().getDrawable(R.drawable.ic_sleeping_gray));
                ChangeiconPlayPause(false);
            }
            // Runs for every action received, including those matched by no branch.
            isFirstPlay = false;
        }
    };


    /**
     * Entry 19 with type 20 and status 0 hides the favourite button. Any exception, such as a null
     * list or one with fewer than 20 entries, is printed and the button stays visible.
     */
    private void setConfig() {
        try {
            configs = Splash.CONFIGS;
            if (configs.get(19).getType() == 20 && configs.get(19).getStatus() == 0) {
                rl_fav_list.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The speed popup is offered only on API 23 and above; older devices get a toast. Menu choices
     * arrive in onMenuItemClick.
     */
    @OnClick({R.id.ivSpeed, R.id.tv_spd, R.id.tvSpeed})
    public void tvSpeed(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.menu_driver);
            PopupMenu popupMenu = new PopupMenu(ctw, view, 0);
            popupMenu.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener) contInst);
            popupMenu.inflate(R.menu.speed_menu);
            popupMenu.show();
        } else {
            Toast.makeText(contInst, "این قابلیت برای گوشی شما فعال نمی باشد", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A visible timer label means a sleep timer is running, so tapping asks to switch it off;
     * otherwise the duration menu opens.
     */
    @OnClick({R.id.iv_timer, R.id.tv_sleep, R.id.tvTimer})
    public void tv_timer(View view) {
        if (tv_timer.getVisibility() == View.GONE) {
            ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.menu_driver);
            PopupMenu popupMenu = new PopupMenu(ctw, view, 0);
            popupMenu.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener) contInst);
            popupMenu.inflate(R.menu.sleep_menu);
            popupMenu.show();
        } else {
            showdialog();
        }
    }

    /**
     * Records the pager's current position and the play state. The playing state shows pause
     * icons. The paused state shows play icons, sets that row's statusPlay to 0 and re-enables
     * unregistering on pause. The position indexes lst_medias, so it must be within the list's
     * size.
     */
    private void ChangeiconPlayPause(boolean inplay) {
        idPlayFile = adapter.getCurrent_position();
        int currentPlayPos = idPlayFile;
        checkPlayFile = inplay;
        if (inplay) {
            isPaused = false;
            img_playstop.setImageResource(R.drawable.ic_pause_pro);
            img_playstop2.setImageResource(R.drawable.ic_pause_sleep);

        } else {
            isPaused = true;
            img_playstop.setImageResource(R.drawable.ic_play_pro);
            img_playstop2.setImageResource(R.drawable.ic_play_sleep);

            if (adapter != null) {
                lst_medias.get(currentPlayPos).setStatusPlay(0);
                adapter.notifyDataSetChanged();
            }
            unregisterOnPause = true;
        }


    }

    /**
     * Used by media-key handling. A command is forwarded only to an already running PlayerService,
     * as a foreground-service start on API 26 and above; otherwise the wake lock is released.
     * Other handlers call the one-argument Context.startService instead.
     */
    private void startService(Context context, String action) {
        if (isMyServiceRunning(PlayerService.class)) {
            Intent startIntent = new Intent(context, PlayerService.class);
            startIntent.setAction(action);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(startIntent);
            } else {
                context.startService(startIntent);
            }
        } else {
            releaseWakeLockIfHandlerIdle();
        }
    }

    /**
     * The lock is not reference-counted, so a single release frees it however often it was
     * acquired. Each acquire carries a 10000 ms timeout after which the system releases it.
     */
    @SuppressLint("InvalidWakeLockTag")
    public static void acquireWakeLockAndSendMessage(Context context, final long delay) {
        if (mWakeLock == null) {
            Context appContext = context.getApplicationContext();
            PowerManager powerManager = (PowerManager)
                    appContext.getSystemService(Context.POWER_SERVICE);
            mWakeLock = powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK, "Phonograph headset button");
            mWakeLock.setReferenceCounted(false);
        }
        mWakeLock.acquire(10000);
    }

    /**
     * Nulling the field makes the next acquire build a fresh lock.
     */
    public static void releaseWakeLockIfHandlerIdle() {
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    /**
     * onResume calls this before registering, so a receiver kept across a pause is never
     * registered twice.
     */
    private void unregisterReceiveraln() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    /**
     * The filter lists seven actions, and the receiver handles five of them.
     */
    private void alnregisterReceiver() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("player_string");
        filter.addAction("pause_string");
        filter.addAction("delete_string");
        filter.addAction("countdown_string");
        filter.addAction("countdownfinish_string");
        filter.addAction("garvidor.company.training.component.action.countdownOFF");
        filter.addAction("garvidor.company.training.component.action.speed");
        broadcastManager.registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Does nothing below API 21.
     */
    @SuppressLint("NewApi")
    private void initMediaSession() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // The session is stored in a shared global, so each onCreate releases and replaces the
        // session used by the rest of the app.
        if (Global.mMediaSession != null)
            Global.mMediaSession.release();
        Global.mMediaSession = new MediaSession(contInst, getResources().getString(R.string.app_name));
        Global.mMediaSession.setActive(true);
        Global.mMediaSession.setCallback(
                new MediaSession.Callback() {

                    @SuppressLint("LogConditional")
                    @Override
                    public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                        // Without a key event the method returns false, leaving the button to the
                        // system.
                        final KeyEvent event = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                        if (event == null) {
                            return false;
                        }

                        String command = null;
                        final int keycode = event.getKeyCode();
                        final int action = event.getAction();
                        final long eventtime = event.getEventTime();

                        // Headset hook and play/pause map to the play action, the pause key to
                        // stopservicep, and the stop key to the pause action. Any other key leaves
                        // command null: nothing is sent, yet the event is still consumed by
                        // returning true.
                        switch (keycode) {
                            case KeyEvent.KEYCODE_HEADSETHOOK:
                                command = "garvidor.company.training.component.action.play";
                                break;
                            case KeyEvent.KEYCODE_MEDIA_PLAY:
                                command = "garvidor.company.training.component.action.startservicep";
                                break;
                            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                                command = "garvidor.company.training.component.action.play";
                                break;
                            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                                command = "garvidor.company.training.component.action.stopservicep";
                                break;
                            case KeyEvent.KEYCODE_MEDIA_NEXT:
                                command = "garvidor.company.training.component.action.next";
                                break;
                            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                                command = "garvidor.company.training.component.action.prev";
                                break;
                            case KeyEvent.KEYCODE_MEDIA_STOP:
                                command = "garvidor.company.training.component.action.pause";
                                break;
                        }

                        // Only the first key-down is acted on; key-ups and auto-repeats are
                        // ignored.
                        if (command != null && action == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                            if (keycode == KeyEvent.KEYCODE_HEADSETHOOK ||
                                    keycode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                                // Presses at 1000, 1300 and 1550 ms: the first resets the counter
                                // (gap from the previous press is at least 400) and it becomes 1
                                // with delay 400; the second makes it 2 with delay 400. The third
                                // makes it 3, so the delay is 0 and the counter resets to 0.
                                long multiclicktime = eventtime - mLastClickTime;
                                if (multiclicktime >= DOUBLE_CLICK) {
                                    mClickCounter = 0;
                                }
                                mClickCounter++;

                                long delay = mClickCounter < 3 ? DOUBLE_CLICK : 0;
                                if (mClickCounter >= 3) {
                                    mClickCounter = 0;
                                }
                                mLastClickTime = eventtime;
                                acquireWakeLockAndSendMessage(contInst, delay);
                            }
                            // The mapped command is sent on every accepted key-down, whatever the
                            // click count.
                            startService(contInst, command);
                        }
                        return true;
                    }
                });


        // Asks to receive media buttons and transport controls through the callback above.
        Global.mMediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);


        if (!Global.mMediaSession.isActive()) {
            Global.mMediaSession.setActive(true);
        }


    }

    /**
     * Static, so the click count and last press time survive this activity being recreated.
     */
    public static int mClickCounter = 0;
    public static long mLastClickTime = 0;


    /**
     * Matches PlayerService by class name among running services. On API 26 and above
     * getRunningServices lists only the caller's own services, which still includes PlayerService.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns null before the first onCreate and after the last instance is destroyed.
     */
    public static Act_PlayFilePro getInstance() {
        return act_playFilePro;
    }

    /**
     * cancel(true) may interrupt the worker thread. A cancelled AsyncTask gets onCancelled instead
     * of onPostExecute; the dialog button that calls this already dismisses the dialog.
     */
    public void cancel_asyntask() {
        if (downloadFileAsync != null) {
            downloadFileAsync.cancel(true);
        }
    }

    /**
     * Width is the screen value divided by 1.5 and height that value divided by 2. For example,
     * 1080 gives 720 by 540.
     */
    public void setSize() {
        ViewGroup.LayoutParams layoutParams = iv_file.getLayoutParams();
        double screenWidth = Global.getSizeScreen(contInst);
        layoutParams.width = (int) (screenWidth / 1.5);
        layoutParams.height = (int) (Global.getSizeScreen(contInst) / 2);
        iv_file.setLayoutParams(layoutParams);
    }

    private void init() {


        // Built with the initial empty list; each later list reaches it through setData in
        // resumListDownload.
        adapter = new MyPagerAdapter(this, lst_medias, ADAPTER_TYPE_TOP);

    }


    /**
     * Leaves without stopping PlayerService, so playback can continue; the two close controls
     * below stop it first.
     */
    @OnClick(R.id.ivback)
    public void back(View view) {
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @OnClick(R.id.tvPlayeFile_close)
    public void closetv(View view) {
        // stopservicep is sent only when the service is already running, so closing never starts
        // the service just to stop it.
        if (isMyServiceRunning(PlayerService.class)) {
            Intent intent = new Intent(contInst, PlayerService.class);
            intent.setAction("garvidor.company.training.component.action.stopservicep");
            startService(intent);
        }
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);

    }

    @OnClick(R.id.ivPlayeFile_back)
    public void close(View view) {
        if (isMyServiceRunning(PlayerService.class)) {
            Intent intent = new Intent(contInst, PlayerService.class);
            intent.setAction("garvidor.company.training.component.action.stopservicep");
            startService(intent);
        }
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }


    /**
     * With the service stopped, it starts playback of this course with an empty file id. With it
     * running, it sends the pause action.
     */
    @OnClick({R.id.img_playstop, R.id.img_playstop2})
    public void onClickPlay(View view) {

        Intent intent = null;
        if (!isMyServiceRunning(PlayerService.class)) {
            intent = new Intent(contInst, PlayerService.class);
            intent.setAction("garvidor.company.training.component.action.startservicep");
            intent.putExtra("idfile", "");
            intent.putExtra("course_uuid", idClass);
        } else {
            intent = new Intent(contInst, PlayerService.class);
            intent.setAction("garvidor.company.training.component.action.pause");
        }
        startService(intent);


    }

    @OnClick({R.id.ivPlayeFile_backward, R.id.img_back})
    public void ivPlayeFile_backward() {
        if (isMyServiceRunning(PlayerService.class)) {
            Intent intent = new Intent(contInst, PlayerService.class);
            intent.setAction("garvidor.company.training.component.action.seek");
            // Seeks from the last broadcast position, clamped at 0. For example, 5000 ms goes to
            // 0.
            int currentPosition = current_pos;
            int seekBack = seekForwardTime;
            if (currentPosition - seekBack >= 0) {
                // seek back
                intent.putExtra("seekchane", currentPosition - seekBack);
            } else {
                // backward to starting position
                intent.putExtra("seekchane", 0);
            }
            startService(intent);
        }
    }

    @OnClick({R.id.img_forward, R.id.ivPlayeFile_forward})
    public void ivPlayeFile_forward() {
        if (isMyServiceRunning(PlayerService.class)) {
            Intent intent = new Intent(contInst, PlayerService.class);
            intent.setAction("garvidor.company.training.component.action.seek");
            int currentPosition = current_pos;
            int seekForward = seekForwardTime;
            int totalDuration = tota_pos;
            // Clamped to the duration. For example, 115000 of 120000 goes to 120000.
            if (currentPosition + seekForward <= totalDuration) {
                // forward song
                intent.putExtra("seekchane", currentPosition + seekForward);
            } else {
                // forward to end position
                intent.putExtra("seekchane", totalDuration);
            }
            startService(intent);
        }
    }


    @OnClick(R.id.img_prev)
    public void onClickPreview(View view) {
        // Only the speed indicator is reset here; the stored speed preference is left as it is.
        if (tv_spd.getVisibility() == View.VISIBLE) {
            tv_spd.setVisibility(View.GONE);
            tvSpeed.setVisibility(View.VISIBLE);
            iv_speed.setImageDrawable(contInst.getResources().getDrawable(R.drawable.ic_speed_gray));
            tvSpeed.setTextColor(contInst.getResources().getColor(R.color.gray_a5a5a5));
        }

        // The course id goes along so the service can pick the neighbouring file within that
        // course.
        if (isMyServiceRunning(PlayerService.class)) {
            Intent intent = new Intent(contInst, PlayerService.class);
            intent.setAction("garvidor.company.training.component.action.prev");
            intent.putExtra("course_uuid", idClass);
            startService(intent);
        }

    }

    @OnClick(R.id.img_next)
    public void onClickNext(View view) {
        if (tv_spd.getVisibility() == View.VISIBLE) {
            tv_spd.setVisibility(View.GONE);
            tvSpeed.setVisibility(View.VISIBLE);
            iv_speed.setImageDrawable(contInst.getResources().getDrawable(R.drawable.ic_speed_gray));
            tvSpeed.setTextColor(contInst.getResources().getColor(R.color.gray_a5a5a5));
        }

        if (isMyServiceRunning(PlayerService.class)) {
            Intent intent = new Intent(contInst, PlayerService.class);
            intent.setAction("garvidor.company.training.component.action.next");
            intent.putExtra("course_uuid", idClass);
            startService(intent);
        }
    }

    @OnClick(R.id.rl_fav_list)
    public void tv_fav_list() {
        // Does nothing until a broadcast has reported a non-zero position.
        if (current_pos != 0) {
            Intent intent = new Intent(contInst, PlayerService.class);
            // Playback is paused before the dialog opens.
            intent.setAction("garvidor.company.training.component.action.pause_channel");
            startService(intent);

            dbInst.open();
            id_train = dbInst.Select_Id_Train(idClass);
            dbInst.close();

            String time_file = String.valueOf(current_pos);
            String final_time_file = String.valueOf(tota_pos);
            // Keeps the receiver registered while the dialog covers this screen, so progress
            // updates continue.
            unregisterOnPause = false;
            Intent intent2 = new Intent(contInst, Dialog_FavFile.class);
            intent2.putExtra("time_file", time_file);
            intent2.putExtra("final_time_file", final_time_file);
            intent2.putExtra("link_file", link_file);
            intent2.putExtra("name_file", name_file);
            intent2.putExtra("id_file", file_id_current);

            intent2.putExtra("course_name", name_course);
            intent2.putExtra("id_course", idClass);
            intent2.putExtra("train_name", name_train);
            intent2.putExtra("id_train", id_train);

            // Prefers the images from the last broadcast and falls back to the ones from the
            // launching Intent.
            intent2.putExtra("train_img", train_img == null ? train_img_off : train_img);
            intent2.putExtra("course_img", course_img == null ? course_img_off : course_img);
            intent2.putExtra("img_file", currentFileImg);
            intent2.putExtra("type_file", 2);
            startActivity(intent2);
        }

    }


    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump interceptors act on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    // Decrypts the cached voice file of the current item into the public Downloads folder.
    class DownloadFileAsync extends AsyncTask<String, String, String> {
        /**
         * Explicit reference to the enclosing activity, used for its dialog, context and current
         * file fields.
         */
        public Act_PlayFilePro activity = Act_PlayFilePro.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            activity.mProgressDialog = new ProgressDialog(activity.contInst);
            activity.mProgressDialog.setMessage("در حال ذخیره سازی فایل صوتی ...");
            activity.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            activity.mProgressDialog.setMax(100);
            // Cancelable by back press; the negative button also cancels the task itself.
            activity.mProgressDialog.setCancelable(true);
            activity.mProgressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "توقف آماده سازی",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.cancel_asyntask();
                        }
                    });
            activity.mProgressDialog.show();
        }

        @Override
        public String doInBackground(String... aurl) {
            // Input is the cached file in the voice directory, named through
            // Global.namefileEncrtput from the item's token. Output is name_file plus ".mp3" in
            // the public Downloads folder, and FileOutputStream truncates any existing file of
            // that name.
            File fileIn = new File(Global.GET_DIRECTORY_FILE_VOICE +
                    "/" + Global.namefileEncrtput(activity.item_player_current.getToken()));
            File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File fileOut = new File(downloadsDir, activity.name_file + ".mp3");
            try {

                FileInputStream inputStream = null;
                FileOutputStream outputStream = null;
                int read;
                byte[] bytes = new byte[1024 * 1024];
                // An open failure is only printed and leaves a stream null; the later use then
                // throws into the outer catch, which drops it silently.
                try {
                    inputStream = new FileInputStream(fileIn);
                    outputStream = new FileOutputStream(fileOut);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                IvParameterSpec iv = new IvParameterSpec("0000000000000000".getBytes());
                // The key comes from Global.getkf using the item's key number. AES in CTR mode
                // with no padding produces exactly as many bytes as it reads, so progress measured
                // against the input size reaches 100.
                final SecretKeySpec newKey = new SecretKeySpec(Global.getkf(activity.item_player_current.getKeyNumber()).getBytes(), "AES");
                Cipher localCipher = Cipher.getInstance("AES/CTR/NoPadding");
                localCipher.init(Cipher.DECRYPT_MODE, newKey, iv);
                CipherInputStream cipherInputStream = new CipherInputStream(inputStream, localCipher);
                // Progress is bytes decrypted over input length. For example, after one 1 MiB
                // chunk of a 5,000,000-byte file it reports 20.
                final int size = (int) (fileIn.length());
                long currentTotalSize = 0L;
                try {
                    while ((read = cipherInputStream.read(bytes)) != -1) {
                        currentTotalSize += read;
                        String progress = "" + (int) ((currentTotalSize * 100) / size);
                        publishProgress(progress);
                        outputStream.write(bytes, 0, read);
                    }
                } finally {
                    cipherInputStream.close();
                    outputStream.close();
                }

            } catch (Exception e) {
            }

            // The result is unused; onPostExecute checks the output file directly.
            return null;
        }

        @Override
        public void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            // Runs on the UI thread with the percentage string from publishProgress.
            activity.mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        public void onPostExecute(String unused) {
            activity.mProgressDialog.dismiss();
            File fileOut = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), activity.name_file + ".mp3");
            // Success is judged only by the output file existing.
            if (fileOut.exists()) {
                Toast.makeText(activity.contInst, R.string.download, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.contInst, "اشکال در اجرای فایل", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        // The receiver is registered before the list is loaded, so broadcasts sent during the
        // first load are not missed. It may still be registered from a pause that kept it.
        unregisterReceiveraln();
        alnregisterReceiver();
        // With init true, rv_media gets its adapter attached again on every resume.
        resumListDownload(true);

        super.onResume();
        // Clears the favourite-status flag if it is set.
        if (sharedPreference.getStatusFavFile()) {
            sharedPreference.SetStatusFavFile(false);
        }

    }

    @Override
    public void onPause() {
        // Left registered when the favourite dialog is opening, so broadcasts still reach this
        // screen behind it.
        if (unregisterOnPause) {
            unregisterReceiveraln();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregisters on every destroy, including after a pause that kept the receiver.
        unregisterReceiveraln();
        if (act_playFilePro == this)
            act_playFilePro = null;
        super.onDestroy();
    }

    /**
     * Reloads the playlist from the database. A non-null type_player selects the user's favourite
     * list by uuid, favourite id and time; otherwise the course list is used. Every row is reset
     * to status 4 and, unless paused, the current file's row gets status -2 and a play flag. An
     * empty list closes the screen.
     */
    private void resumListDownload(boolean init) {
        dbInst.open();
        if (type_player != null) {
            lst_medias = dbInst.Select_Player_Listfavfile(sharedPreference.get_uuid(), id_file_fav, time_favfile);
        } else {
            lst_medias = dbInst.Select_Player_List(idClass);
        }
        dbInst.close();

        if (lst_medias.size() > 0) {
            rv_media.setVisibility(View.VISIBLE);
            ll_top.setVisibility(View.VISIBLE);
            img_playstop.setVisibility(View.VISIBLE);


            for (int i = 0; i < lst_medias.size(); i++) {
                lst_medias.get(i).setStatus(4);
            }

            if (!isPaused) {
                for (int i = 0; i < lst_medias.size(); i++) {
                    // Reset on each pass, so after the loop it is true only when the break ran on
                    // a match.
                    checkexisted = false;
                    if (lst_medias.get(i).getId().equals(file_id_current)) {
                        lst_medias.get(i).setStatus(-2);
                        checkexisted = true;
                        if (checkPlayFile) {
                            lst_medias.get(i).setStatusPlay(1);
                        } else {
                            lst_medias.get(i).setStatusPlay(0);
                        }
                        break;
                    }

                }
            }

            rv_media.setVisibility(View.VISIBLE);
            ivback.setVisibility(View.GONE);
            // Both adapters receive the same new list instance.
            adapter_medias.setData(lst_medias);
            adapter.setData(lst_medias, type_player);
            // Only the first load attaches the adapter; later loads just notify both adapters.
            if (init) {
                rv_media.setAdapter(adapter_medias);
            } else {
                adapter_medias.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }

        } else {
            // finish() only schedules closing, so the views are still hidden for the moment the
            // screen stays visible.
            finish();
            Toast.makeText(contInst, "فایلی وجود ندارد", Toast.LENGTH_SHORT).show();
            ivback.setVisibility(View.VISIBLE);
            rv_media.setVisibility(View.GONE);
            ll_top.setVisibility(View.GONE);
            tv_close.setVisibility(View.GONE);
            img_close.setVisibility(View.GONE);
            img_playstop.setVisibility(View.GONE);

        }


    }

    @OnClick({R.id.tv_driving, R.id.iv_driving})
    public void tv_driving() {
        // Driving mode swaps the progress bar and controls row for the rl_sleep panel. The flag is
        // persisted, so the next launch reads the same choice.
        if (sharedPreference.get_driving()) {
            sharedPreference.set_driving(false);
            tv_driving.setTextColor(contInst.getResources().getColor(R.color.gray_a5a5a5));
            iv_driving.setImageDrawable(contInst.getResources().getDrawable(R.drawable.ic_car_gray));

            rl_sleep.setVisibility(View.GONE);
            llpublish.setVisibility(View.VISIBLE);

            cl_progress.setVisibility(View.VISIBLE);
        } else {
            sharedPreference.set_driving(true);
            tv_driving.setTextColor(contInst.getResources().getColor(R.color.green_00A2A4));
            iv_driving.setImageDrawable(contInst.getResources().getDrawable(R.drawable.ic_car_full));

            rl_sleep.setVisibility(View.VISIBLE);
            llpublish.setVisibility(View.GONE);

            cl_progress.setVisibility(View.GONE);

        }
    }

    @OnClick({R.id.tvSinglePlay, R.id.ivSinglePlay})
    public void tvSinglePlay() {

        // Cycles the repeat mode 1 → 2 → 3 → 1, updating the label and showing a toast. Any other
        // stored value matches no branch, so nothing changes.
        if (sharedPreference.get_repeat_check() == 1) {
            sharedPreference.set_repeat_check(2);
            tvSinglePlay.setTextColor(getResources().getColor(R.color.green_00A2A4));
            ivSinglePlay.setImageDrawable(contInst.getResources().getDrawable
                    (R.drawable.ic_repeat_player_full_pro));

            tvSinglePlay.setText(getResources().getString(R.string.repeat_one));
            Toast.makeText(contInst, "تکرار پخش تکی فایل فعال شد", Toast.LENGTH_SHORT).show();
        } else if (sharedPreference.get_repeat_check() == 2) {
            sharedPreference.set_repeat_check(3);
            tvSinglePlay.setTextColor(getResources().getColor(R.color.green_00A2A4));
            ivSinglePlay.setImageDrawable(contInst.getResources().getDrawable
                    (R.drawable.ic_pause_repeat_full_pro));
            tvSinglePlay.setText(getResources().getString(R.string.pause_repeat));
            Toast.makeText(contInst, "پخش تکی فعال شد", Toast.LENGTH_SHORT).show();
        } else if (sharedPreference.get_repeat_check() == 3) {
            sharedPreference.set_repeat_check(1);
            tvSinglePlay.setTextColor(getResources().getColor(R.color.green_00A2A4));
            ivSinglePlay.setImageDrawable(contInst.getResources().getDrawable
                    (R.drawable.ic_repeat_all_full_pro));
            tvSinglePlay.setText(getResources().getString(R.string.all_repeat));
            Toast.makeText(contInst, "پخش همه فعال شد", Toast.LENGTH_SHORT).show();
        }


    }

    @OnClick(R.id.iv_close_sleep)
    public void iv_close_sleep() {
        rl_sleep.setVisibility(View.GONE);
        llIcon.setVisibility(View.VISIBLE);
        llpublish.setVisibility(View.VISIBLE);
        cl_progress.setVisibility(View.VISIBLE);

    }

    /**
     * Sleep items send the countdown action with 15, 30 or 60, or with "last" 1 to stop at the end
     * of the file. Speed items store the speed and show it, and they signal a running service.
     * Context.startService starts PlayerService if needed, so a sleep choice can launch it.
     * Unknown items return false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        @SuppressLint("NonConstantResourceId") int id = item.getItemId();
        switch (id) {
            case R.id.item_one:
                tv_timer.setVisibility(View.VISIBLE);
                iv_timer.setImageDrawable(contInst.getResources().getDrawable(R.drawable.ic_sleeping_full));
                tv_sleep.setTextColor(contInst.getResources().getColor(R.color.green_00A2A4));

                Intent intent = new Intent(contInst, PlayerService.class);
                intent.setAction("garvidor.company.training.component.action.countdown");
                intent.putExtra("countdown", 15);
                startService(intent);
                return true;
            case R.id.item_two:
                tv_timer.setVisibility(View.VISIBLE);
                iv_timer.setImageDrawable(contInst.getResources().getDrawable(R.drawable.ic_sleeping_full));
                tv_sleep.setTextColor(contInst.getResources().getColor(R.color.green_00A2A4));

                Intent intent2 = new Intent(contInst, PlayerService.class);
                intent2.setAction("garvidor.company.training.component.action.countdown");
                intent2.putExtra("countdown", 30);
                startService(intent2);
                return true;
            case R.id.item_three:
                tv_timer.setVisibility(View.VISIBLE);
                iv_timer.setImageDrawable(contInst.getResources().getDrawable(R.drawable.ic_sleeping_full));
                tv_sleep.setTextColor(contInst.getResources().getColor(R.color.green_00A2A4));

                Intent intent3 = new Intent(contInst, PlayerService.class);
                intent3.setAction("garvidor.company.training.component.action.countdown");
                intent3.putExtra("countdown", 60);
                startService(intent3);
                return true;
            case R.id.item_four:
                tv_timer.setVisibility(View.VISIBLE);
                iv_timer.setImageDrawable(contInst.getResources().getDrawable(R.drawable.ic_sleeping_full));
                tv_sleep.setTextColor(contInst.getResources().getColor(R.color.green_00A2A4));

                tv_timer.setText("پایان فایل");
                Intent intent4 = new Intent(contInst, PlayerService.class);
                intent4.setAction("garvidor.company.training.component.action.countdown");
                intent4.putExtra("last", 1);
                startService(intent4);
                return true;
            case R.id.item_onex:
                playSpeed = 1;
                sharedPreference.set_play_speed_x(playSpeed);
                if (isMyServiceRunning(PlayerService.class)) {
                    // The boolean is false for normal speed and true for every faster speed below.
                    sharedPreference.set_play_speed(false);

                    Intent intentx = new Intent(contInst, PlayerService.class);
                    intentx.setAction("garvidor.company.training.component.action.speed");
                    intentx.putExtra("speed", playSpeed);
                    startService(intentx);
                }
                tv_spd.setVisibility(View.GONE);
                tvSpeed.setVisibility(View.VISIBLE);
                iv_speed.setImageDrawable(contInst.getResources().getDrawable(R.drawable.ic_speed_gray));
                tvSpeed.setTextColor(contInst.getResources().getColor(R.color.gray_a5a5a5));
                return true;

            case R.id.item_halfpastonex:
                playSpeed = 1.5F;
                sharedPreference.set_play_speed_x(playSpeed);
                if (isMyServiceRunning(PlayerService.class)) {
                    sharedPreference.set_play_speed(true);

                    Intent intentx1half = new Intent(contInst, PlayerService.class);
                    intentx1half.setAction("garvidor.company.training.component.action.speed");
                    intentx1half.putExtra("speed", playSpeed);
                    startService(intentx1half);
                }
                tv_spd.setVisibility(View.VISIBLE);
                tv_spd.setText("1.5x");
                iv_speed.setImageDrawable(getResources().getDrawable(R.drawable.ic_speed_full));
                tvSpeed.setTextColor(getResources().getColor(R.color.green_00A2A4));
                return true;
            case R.id.item_twox:
                playSpeed = 2;
                sharedPreference.set_play_speed_x(playSpeed);
                if (isMyServiceRunning(PlayerService.class)) {
                    sharedPreference.set_play_speed(true);

                    Intent intentx2 = new Intent(contInst, PlayerService.class);
                    intentx2.setAction("garvidor.company.training.component.action.speed");
                    intentx2.putExtra("speed", playSpeed);
                    startService(intentx2);
                }
                tv_spd.setVisibility(View.VISIBLE);
                tv_spd.setText("2x");
                iv_speed.setImageDrawable(getResources().getDrawable(R.drawable.ic_speed_full));
                tvSpeed.setTextColor(getResources().getColor(R.color.green_00A2A4));
                return true;
            case R.id.item_threex:
                playSpeed = 3;
                sharedPreference.set_play_speed_x(playSpeed);
                if (isMyServiceRunning(PlayerService.class)) {
                    sharedPreference.set_play_speed(true);


                    Intent intentx3 = new Intent(contInst, PlayerService.class);
                    intentx3.setAction("garvidor.company.training.component.action.speed");
                    intentx3.putExtra("speed", playSpeed);
                    startService(intentx3);
                }
                tv_spd.setVisibility(View.VISIBLE);
                tv_spd.setText("3x");
                iv_speed.setImageDrawable(getResources().getDrawable(R.drawable.ic_speed_full));
                tvSpeed.setTextColor(getResources().getColor(R.color.green_00A2A4));
                return true;
        }
        return false;
    }

    /**
     * Confirming sends countdownOFF, cancels any local timer and greys the sleep control.
     * Cancelling only closes the dialog.
     */
    private void showdialog() {
        Dialog_CustomeInst = new Dialog_Custom(contInst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();

                Intent intent = new Intent(contInst, PlayerService.class);
                intent.setAction("garvidor.company.training.component.action.countdownOFF");
                startService(intent);

                if (sleepTimer != null) {
                    sleepTimer.cancel();
                    sleepTimer = null;
                }
                tv_timer.setVisibility(View.GONE);
                iv_timer.setImageDrawable(getResources().getDrawable(R.drawable.ic_sleeping_gray));
                tv_sleep.setTextColor((contInst.getResources().getColor(R.color.gray_a5a5a5)));

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("زمان خواب");
        Dialog_CustomeInst.setMessag("زمان خواب را خاموش می کنید");
        Dialog_CustomeInst.setOkText("بله");
        Dialog_CustomeInst.setCancelText("بیخیال");

        Dialog_CustomeInst.show();
    }


}
