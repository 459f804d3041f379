/*
 * Runs a foreground Android service that plays locally stored audio lessons through ExoPlayer,
 * decrypting them with AES in CTR mode as they are read, and controls playback from a media-style
 * notification, a MediaSessionCompat and headset keys. Commands arrive as Intent actions in
 * onStartCommand, which loads the current Obj_File from DbAdapter and then calls initPlayFile to
 * build a fresh player and startPlayStopFile to toggle it. While a file plays, two handler loops
 * run. updateSeekBarTime broadcasts position and track details on "player_string" and refreshes
 * the notification, and watchTimeRunnable records each distinct second heard. saveTimes writes
 * that history into the view-file table before every track change and on destroy, so it must run
 * while item_player_current still points at the old file. The sleep timer and the repeat mode
 * stored in shared preferences decide what happens when a file ends.
 */
package garvidor.companyapp.training.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFile;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFilePro;
import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_ViewFile;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Data.Par_Music;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.utils.EncryptedFileDataSourceFactory;

/**
 * Implements the audio focus listener, so onAudioFocusChange can pause and resume the player;
 * focus is requested with this service as the listener in onCreate and in the pause path of
 * startPlayStopFile.
 */
public class PlayerService extends Service implements AudioManager.OnAudioFocusChangeListener {
    // Plays downloaded, encrypted audio files in the background with a media notification.
    public static final String AES_ALGORITHM = "AES";
    /**
     * CTR is a stream mode, so the ciphertext has the same length as the audio and needs no
     * padding.
     */
    public static final String AES_TRANSFORMATION = "AES/CTR/NoPadding";
    /**
     * Latest Intent passed to onStartCommand; doPrevAction and doNextAction read optional extras
     * from it and keep their earlier field values when an extra is absent.
     */
    public Intent intent;
    public ClsSharedPreference sharedPreference;
    /**
     * Both values are in milliseconds, as returned by ExoPlayer; finalTime is also the divisor
     * base in calcPercentView.
     */
    public double timeElapsed = 0, finalTime = 0;
    public Handler durationHandler = new Handler();
    public AudioManager mAudioManager;
    /**
     * hasAudioFocus gates updateSeekBarTime, which stops rescheduling itself once it is false;
     * isFirstPlay lets startPlayStopFile seek to timeFile only once per loaded file.
     */
    public boolean hasAudioFocus = true, isFirstPlay = true;
    /**
     * PlaybackStateCompat state pushed to the media session by initMediaMetadataCompat;
     * initCheckPlayerNotificationCompat recomputes it from the player on every notification
     * refresh.
     */
    public int stateAction;
    /**
     * Playback rate, also used through getSpeed to shorten the period of both handler loops at
     * faster speeds.
     */
    public float speed = 1;
    public MediaSessionCompat.Token token;
    public NotificationCompat.Action playPauseAction;
    public NotificationCompat.Action nextAction;
    public NotificationCompat.Action previousAction;
    public NotificationCompat.Action closeAction;
    public Notification notification;
    public File file;
    public PendingIntent pendingIntent;

    public Bitmap bitmap;
    public MediaSessionCompat mediaSession;
    /**
     * Static flags outlive this instance; isDestroy is set true in getTime and false in saveTimes,
     * and isWasPlaying is set true when a call rings during playback.
     */
    public static boolean isDestroy, isWasPlaying;
    public String id_file, class_id_intent, course_img, type_player, timeFile, start_date = "", end_date = "", train_img;
    public Obj_File item_player_current;
    public SimpleExoPlayer mPlayer;
    /**
     * Static so the timer survives the service object; the countdown branch cancels any running
     * timer before starting a new one.
     */
    public static CountDownTimer countDownTimer;
    /**
     * The same id is used to create the channel and to build each notification, so both must stay
     * equal.
     */
    public final String channelId = "4";
    /**
     * Remaining sleep time sent with every progress broadcast: -1 means stop at the end of the
     * current file, 0 means no timer is running.
     */
    public long countdownMillis;
    /**
     * last is 1 when the sleep timer is set to end with the current file; the STATE_ENDED handler
     * checks it before moving on.
     */
    public int media_current_volume, countdown, last, time_voice;
    public DbAdapter dbInst;
    public PhoneStateListener phoneStateListener;

    /**
     * Percent heard is distinct seconds recorded times 100, divided by the duration in whole
     * seconds, using integer division. Example: 90 recorded seconds of a 300000 ms file gives 300
     * s and 9000 / 300 = "30". With finalTime below 1000 ms the divisor becomes zero and the
     * division throws ArithmeticException.
     */
    private String calcPercentView() {
        int durationSeconds = (int) (finalTime / 1000);
        return String.valueOf(arrayTime.size() * 100 / durationSeconds);
    }

    /**
     * Creates the session whose token the notification's MediaStyle is bound to; without it, lock
     * screen and headset controls have no session to route through.
     */
    private void initMediaSessionCompat() {
        mediaSession = new MediaSessionCompat(getApplicationContext(), "session tag", null, null);
        mediaSession.setActive(true);
        token = mediaSession.getSessionToken();
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent intent) {
                // Routes key events to this service's own toggle logic; super is still called and
                // its result returned.
                handleMediaButton(intent);
                return super.onMediaButtonEvent(intent);
            }

            @Override
            public void onSeekTo(long pos)  // seek requested from the media session, e.g. the lock screen
            {
                // mPlayer is null between releasing one file and preparing the next, so a seek
                // arriving then is dropped.
                if (mPlayer != null)
                    mPlayer.seekTo(pos);
            }


        });
    }

    /**
     * Previous, next and close never change, so they are built once in onCreate; only the
     * play/pause action is rebuilt on each refresh.
     */
    private void initNotificationCompat() {
        previousAction = new NotificationCompat.Action(R.drawable.ic_fast_rewind_notif, "Previous", retrievePlaybackAction("garvidor.company.training.component.action.prev"));
        nextAction = new NotificationCompat.Action(R.drawable.ic_fast_forward_notif, "Next", retrievePlaybackAction("garvidor.company.training.component.action.next"));
        closeAction = new NotificationCompat.Action(R.drawable.ic_close, "Close", retrievePlaybackAction("garvidor.company.training.component.action.stopservicep"));
    }

    private void initCheckPlayerNotificationCompat() {
        // called from showNotification()
        if (mPlayer.isPlaying()) {
            stateAction = PlaybackStateCompat.STATE_PLAYING;
            playPauseAction = new NotificationCompat.Action(R.drawable.ic_pause_notif, "Pause", retrievePlaybackAction("garvidor.company.training.component.action.pause"));
        } else {
            stateAction = PlaybackStateCompat.STATE_PAUSED;
            playPauseAction = new NotificationCompat.Action(R.drawable.ic_play_notif, "Play", retrievePlaybackAction("garvidor.company.training.component.action.play"));
        }
    }

    /**
     * Wraps an explicit intent to this service in a PendingIntent. Every button uses request code
     * 0, but the action strings differ, and an Intent's action takes part in PendingIntent
     * matching, so each button still gets its own PendingIntent.
     */
    private PendingIntent retrievePlaybackAction(String actionString) {
        ComponentName serviceName = new ComponentName(PlayerService.this, PlayerService.class);
        Intent intent = new Intent(actionString);
        intent.setComponent(serviceName);
        return PendingIntent.getService(PlayerService.this, 0, intent, 0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.intent = intent;
        // A fresh adapter is created for every command; each query below opens and closes it
        // around the call.
        dbInst = new DbAdapter(this);
        // Start command: reads the file, image and resume extras, then chooses the source. A
        // favourite is used when type_player is set, otherwise the given file id, otherwise the
        // first playable file of course class_id_intent.
        if (intent.getAction().equals("garvidor.company.training.component.action.startservicep")) {
            String idFile = intent.getStringExtra("idfile");
            course_img = intent.getStringExtra("course_img");
            train_img = intent.getStringExtra("train_img");
            type_player = intent.getStringExtra("type_player");
            isFirstPlay = intent.getBooleanExtra("first_play", false);
            timeFile = intent.getStringExtra("time_file");
            class_id_intent = intent.getStringExtra("course_uuid");
            // If reading the stored speed throws, the preference is reset to 1 and then read again
            // below.
            try {
                speed = sharedPreference.get_play_speed_x();
            } catch (Exception e) {
                sharedPreference.set_play_speed_x(1);
                e.printStackTrace();
            }
            speed = sharedPreference.get_play_speed_x();

            if (type_player != null) {
                getDoPlayeFilefav(idFile);

            } else {

                if (idFile != null) {
                    getDoPlayeFile(idFile);

                } else {
                    getPlayeFile();
                }
            }
            // Builds the player for the chosen item and starts it, or deletes a missing download,
            // or stops the service when nothing was found.
            initPlayFile();
        }
        // notification "next" button
        else if (intent.getAction().equals("garvidor.company.training.component.action.next"))
            doNextAction();
            // notification "previous" button
        else if (intent.getAction().equals("garvidor.company.training.component.action.prev"))
            doPrevAction();
            // toggles between play and pause
        else if (intent.getAction().equals("garvidor.company.training.component.action.pause") || intent.getAction().equals("garvidor.company.training.component.action.play")) {
            startPlayStopFile();
        }
        else if (intent.getAction().equals("garvidor.company.training.component.action.countdown")) {
            // countdown is in minutes; last == 1 selects stop-at-end-of-file instead of a timed
            // stop.
            countdown = intent.getIntExtra("countdown", 0);
            last = intent.getIntExtra("last", 0);
            if (countDownTimer != null)
                countDownTimer.cancel();
            // No timer runs in this mode; -1 is broadcast so the UI can show it, and the
            // STATE_ENDED handler does the stopping.
            if (last == 1) {
                countdownMillis = -1;
                sendcountdown_start(countdownMillis);
            } else
                countDownTimer = new CountDownTimer(countdown * 60000, ONE_SECOND) {
                    public void onTick(long millisUntilFinished) {
                        countdownMillis = millisUntilFinished;
                        sendcountdown_start(countdownMillis);
                    }

                    // On expiry, pauses in the same way as the pause branch, then clears the timer
                    // and announces the end on "countdownfinish_string".
                    public void onFinish() {
                        if (mPlayer != null && mPlayer.isPlaying()) {
                            Global.isplaying = false;
                            mPlayer.setPlayWhenReady(false);
                            durationHandler.removeCallbacks(updateSeekBarTime);
                            sendPauseIntent();
                            showNotification();
                        }

                        countdownMillis = 0;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        sendcountdown_finish();
                    }
                }.start();
        }
        else if (intent.getAction().equals("garvidor.company.training.component.action.countdownOFF")) {

            // Cancels the sleep timer without touching playback.
            countdownMillis = 0;
            if (countDownTimer != null)
                countDownTimer.cancel();
            countDownTimer = null;
        }
        else if (intent.getAction().equals("garvidor.company.training.component.action.pause_channel")) {
            // Pause-only command: unlike the play/pause actions, it never starts playback.
            if (mPlayer != null && mPlayer.isPlaying()) {
                Global.isplaying = false;
                mPlayer.setPlayWhenReady(false);
                durationHandler.removeCallbacks(updateSeekBarTime);
                sendPauseIntent();
                showNotification();
            }
        }  else if (intent.getAction().equals("garvidor.company.training.component.action.init")) {
            // Switches to another file. saveTimes runs first so the old file's history is stored
            // under its own id before item_player_current is replaced.
            saveTimes();
            String idFile = intent.getStringExtra("idfile");
            class_id_intent = intent.getStringExtra("course_uuid");
            type_player = intent.getStringExtra("type_player");
            timeFile = intent.getStringExtra("time_file");
            isFirstPlay = intent.getBooleanExtra("first_play", false);

            if (type_player != null) {
                getDoPlayeFilefav(idFile);
                // The old player is released only after the new item is loaded; initPlayFile then
                // creates a new one.
                if (mPlayer != null) {
                    mPlayer.stop();
                    mPlayer.release();
                    mPlayer = null;
                }
            } else {
                if (idFile != null) {
                    getDoPlayeFile(idFile);
                    if (mPlayer != null) {
                        mPlayer.stop();
                        mPlayer.release();
                        mPlayer = null;
                    }
                } else
                    return Service.START_REDELIVER_INTENT;
            }

            initPlayFile();
        } else if (intent.getAction().equals("garvidor.company.training.component.action.checkplay")) {
            // Stops the whole service when asked about the file now loaded; item_player_current
            // must be non-null here.
            String idFile = intent.getStringExtra("idfile");
            class_id_intent = intent.getStringExtra("course_uuid");

            if (idFile != null) {
                if (idFile.equals(item_player_current.getId())) {
                    durationHandler.removeCallbacks(updateSeekBarTime);
                    stopForeground(true);
                    stopSelf();
                }
            }
        } else if (intent.getAction().equals("garvidor.company.training.component.action.seek")) // with correct position
        {
            if (mPlayer != null) {
                // Position in milliseconds taken from the "seekchane" int extra, 0 if absent.
                mPlayer.seekTo(intent.getIntExtra("seekchane", 0));
            }
        } else if (intent.getAction().equals("garvidor.company.training.component.action.speed")) {
            // The new speed is applied at once only while playing; otherwise it is stored and
            // applied by changeplayerSpeed(speed) in startPlayStopFile on the next toggle.
            speed = intent.getFloatExtra("speed", 1);

            if (mPlayer != null) {
                if (mPlayer.isPlaying()) {
                    changeplayerSpeed(speed);
                }

            } else {
                changeplayerSpeed(1);
            }
        } else if (intent.getAction().equals("garvidor.company.training.component.action.statusid")) {
            // One-off snapshot of the current track on "state_string"; it needs a live mPlayer,
            // since getDetailforSerMusic reads its position.
            sendStatusIntent(getDetailforSerMusic());
        } else if (intent.getAction().equals("garvidor.company.training.component.action.stopservicep")) {
            // Full shutdown: stopSelf leads to onDestroy, which saves watch history and releases
            // the player. The statically held player activities are finished as well.
            durationHandler.removeCallbacks(updateSeekBarTime);
            sendPauseIntent();
            stopForeground(true);
            stopSelf();

            if (Act_PlayFilePro.act_playFilePro != null) {
                Act_PlayFilePro.act_playFilePro.finish();

            }
            if (Act_PlayFile.act_playFile != null) {
                Act_PlayFile.act_playFile.finish();
            }
        }
        return Service.START_REDELIVER_INTENT;
    }

    /**
     * Only ACTION_DOWN events pass, so one key press acts once. startPlayStopFile toggles on the
     * player's own state, and showNotification recomputes stateAction afterwards.
     */
    private void handleMediaButton(Intent intent) {
        // headset and media buttons
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return;
        }
        if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                stateAction = PlaybackStateCompat.STATE_PAUSED;
                startPlayStopFile();
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY) {
                stateAction = PlaybackStateCompat.STATE_PLAYING;
                startPlayStopFile();

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (mPlayer != null && mPlayer.isPlaying()) {
                    stateAction = PlaybackStateCompat.STATE_PAUSED;
                } else {
                    stateAction = PlaybackStateCompat.STATE_PLAYING;
                }
                startPlayStopFile();
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                doPrevAction();
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT) {
                doNextAction();
            }

        }
    }

    /**
     * Moves back one file. History is saved, extras from the latest intent override stored fields,
     * and the previous file by sort order is loaded. In favourites mode, the favourite id is
     * reloaded instead. The old player is then released and a new one built.
     */
    private void doPrevAction() {
        saveTimes();
        class_id_intent = intent.hasExtra("course_uuid") ? intent.getStringExtra("course_uuid") : class_id_intent;
        type_player = intent.hasExtra("type_player") ? intent.getStringExtra("type_player") : type_player;
        id_file = intent.hasExtra("idfile") ? intent.getStringExtra("idfile") : item_player_current.getId();

        if (type_player != null) {
            getDoPlayeFilefav(id_file);

        } else {
            getPreviewFile();
        }

        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;

        }

        initPlayFile();
    }

    /**
     * Same sequence as doPrevAction, moving forward. class_id_intent falls back to the stored
     * current class, because getNextFile uses it when no next file exists.
     */
    private void doNextAction() {
        saveTimes();
        class_id_intent = intent.hasExtra("course_uuid") ? intent.getStringExtra("course_uuid") : class_id_intent;
        type_player = intent.hasExtra("type_player") ? intent.getStringExtra("type_player") : type_player;
        id_file = intent.hasExtra("idfile") ? intent.getStringExtra("idfile") : item_player_current.getId();
        if (class_id_intent == null) {
            class_id_intent = sharedPreference.getIdClassCurrent();

        }
        if (type_player != null) {
            getDoPlayeFilefav(id_file);
        } else {
            getNextFile();
        }
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;

        }
        initPlayFile();
    }

    /**
     * Both loops wait ONE_SECOND / speed - RELAX ms: 960 ms at speed 1 and 1000 / 2 - 40 = 460 ms
     * at speed 2.
     */
    private static final int ONE_SECOND = 1000;
    private static final int RELAX = 40;

    /**
     * Progress loop: each run refreshes the notification and broadcasts a Par_Music with position,
     * duration and track details. It stops rescheduling once mPlayer is null or focus is lost;
     * startPlayStopFile and focus gain restart it.
     */
    public Runnable updateSeekBarTime = new Runnable() {
        public void run() {
            if (mPlayer != null && hasAudioFocus) {
                showNotification();

                timeElapsed = mPlayer.getCurrentPosition();

                finalTime = mPlayer.getDuration();

                Par_Music data_transfer = new Par_Music();
                data_transfer.setProgress((int) timeElapsed);
                data_transfer.setTotalTime(finalTime);
                data_transfer.setCurrentTime(timeElapsed);
                data_transfer.setFile_id(item_player_current.getId());
                data_transfer.setId_current_file(item_player_current.getId());
                data_transfer.setFile_name(item_player_current.getName());
                data_transfer.setFile_img(item_player_current.getImg());
                data_transfer.setFile_course(item_player_current.getName_course());
                data_transfer.setSort(item_player_current.getSort());
                data_transfer.setToken_file(item_player_current.getToken());
                data_transfer.setName_train(item_player_current.getName_train());
                data_transfer.setTrain_img(train_img);
                data_transfer.setCourse_img(course_img);

                sendIntent(data_transfer, countdownMillis); // send data to Act_PlayFilePro
                // Reschedules itself only inside the guard, so one missed run ends the loop until
                // something posts it again.
                durationHandler.postDelayed(this, (long) (ONE_SECOND / getSpeed() - RELAX));
            }
        }
    };

    /**
     * Needs a current item with a token. If the decrypted-name file exists, it builds a player,
     * attaches the end-of-file listener, restores watch history and starts playback. If the file
     * is missing, it deletes the download record and broadcasts "delete_string". With no item, it
     * shows a toast and stops the service.
     */
    private void initPlayFile() {
        if (item_player_current != null && item_player_current.getToken() != null) {
            // The file name on disk is derived from the token by Global.namefileEncrtput, so the
            // token is the key linking a database row to its file.
            file = new File(Global.GET_DIRECTORY_FILE_VOICE, Global.namefileEncrtput(item_player_current.getToken()));

            if (file.exists()) {
                playVideoWithDecrypteOffline(file);
                mPlayer.addListener(new Player.EventListener() {
                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        if (playWhenReady && playbackState == Player.STATE_READY) {
                            mPlayer.setPlayWhenReady(true);
                        } else if (playbackState == Player.STATE_ENDED) {
                            saveTimes();
                            if (mPlayer != null) {
                                mPlayer.stop();
                                mPlayer.release();
                                mPlayer = null;
                            }
                            if (class_id_intent == null) {
                                class_id_intent = sharedPreference.getIdClassCurrent();
                            }
                            // repeat mode 3: stop playing and close the player screens
                            if (sharedPreference.get_repeat_check() == 3) {
                                // Re-stores mode 3 before stopping the service and closing both
                                // player activities.
                                sharedPreference.set_repeat_check(3);
                                durationHandler.removeCallbacks(updateSeekBarTime);
                                stopForeground(true);
                                stopSelf();
                                if (Act_PlayFilePro.act_playFilePro != null) {
                                    Act_PlayFilePro.act_playFilePro.finish();
                                }
                                if (Act_PlayFile.act_playFile != null) {
                                    Act_PlayFile.act_playFile.finish();
                                }
                            } else {
                                if (sharedPreference.get_repeat_check() == 1) {
                                    // repeat mode 1: go on to the next file
                                    if (type_player == null) {
                                        // In sleep mode last == 1, the next file is not loaded;
                                        // only the countdown-finished broadcast is sent.
                                        if (last != 1) {
                                            getNextFile();
                                        } else {
                                            sendcountdown_finish();
                                        }
                                    } else {
                                        // Favourites reload the same favourite id, so modes 1 and
                                        // 2 both replay it.
                                        getDoPlayeFilefav(item_player_current.getId());
                                    }
                                } else if (sharedPreference.get_repeat_check() == 2) {
                                    // repeat mode 2: play the current file again
                                    if (type_player == null) {
                                        getCurrentFile();
                                    } else {
                                        getDoPlayeFilefav(item_player_current.getId());
                                    }
                                }
                                // A new player is built for the chosen file unless the sleep timer
                                // is set to stop here.
                                if (last != 1) {
                                    initPlayFile();
                                } else {
                                    // sleep timer set to stop at the end of this file
                                    last = 0;
                                    // Clears the end-of-file sleep mode so the next file plays
                                    // normally, and tells the UI playback has paused.
                                    countdownMillis = 0;
                                    durationHandler.removeCallbacks(updateSeekBarTime);
                                    sendPauseIntent();
                                    if (mPlayer != null) {
                                        showNotification();
                                    }
                                }
                            }
                        }
                    }
                });

                // Read right after prepare, so the duration may not be known yet; the progress
                // loop refreshes both values once playing.
                finalTime = mPlayer.getDuration();
                timeElapsed = mPlayer.getCurrentPosition();

                // Restores this file's stored seconds and completions and starts the watch loop
                // before playback begins.
                getTime();
                showNotification();
                // The freshly built player is not playing, so this takes the play branch: seek to
                // the resume point, apply speed and start both loops.
                startPlayStopFile();
            } else {
                dbInst.open();
                dbInst.DELETE_BYID_DOWNLOAD(item_player_current.getId());
                dbInst.close();
                Intent intent = new Intent("delete_string");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        } else {
            Toast.makeText(this, "ابتدا فایلی را انتخاب نمایید", Toast.LENGTH_SHORT).show();

            durationHandler.removeCallbacks(updateSeekBarTime);
            sendPauseIntent();
            stopForeground(true);
            stopSelf();

        }
    }

    public Cipher mCipher;

    /**
     * Creates a new SimpleExoPlayer in mPlayer, so the caller must release any previous one first.
     * The AES key for this token comes from DbAdapter through Global.getkf, and the source is
     * prepared but not started.
     */
    public void playVideoWithDecrypteOffline(File encryptedVideoFile) {
        String initVector = "0000000000000000";
        byte[] iv = initVector.getBytes();

        dbInst.open();
        // The database opens only for this lookup; the key bytes depend on the token of the
        // current item.
        byte[] raw = Global.getkf(dbInst.getKeyNumber(item_player_current.getToken())).getBytes();
        dbInst.close();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, AES_ALGORITHM);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        try {
            // If cipher setup throws, the trace is printed and the uninitialised or null mCipher
            // is still handed to the data source factory.
            mCipher = Cipher.getInstance(AES_TRANSFORMATION);
            mCipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DefaultBandwidthMeter mBandwidthMeter = new DefaultBandwidthMeter();

        mPlayer = new SimpleExoPlayer.Builder(Global.context).build();

        // The same key and IV go to the factory, so its reads can set up their own decryption with
        // the same parameters as mCipher.
        EncryptedFileDataSourceFactory dataSourceFactory = new EncryptedFileDataSourceFactory(mCipher, skeySpec, ivParameterSpec, mBandwidthMeter);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        try {
            Uri uri = Uri.fromFile(encryptedVideoFile);
            // The decrypting source is always built; it is used unless the token marks the file as
            // stored in plain form.
            ProgressiveMediaSource audioSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(uri));
            ProgressiveMediaSource videoSources = null;
            // tokens containing "/dec/" are stored unencrypted
            if (item_player_current.getToken().contains("/dec/")) {
                // DefaultDataSourceFactory reads the file bytes as they are, with no cipher.
                videoSources = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, Util.getUserAgent(this, "Exo"), null), new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(uri));
            } else
                videoSources = audioSource;


            // prepare loads the source without starting it; playback begins when startPlayStopFile
            // sets playWhenReady.
            mPlayer.prepare(videoSources);
            // WAKE_MODE_LOCAL keeps the CPU awake during playback while the screen is off.
            mPlayer.setWakeMode(C.WAKE_MODE_LOCAL);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Runs on every notification refresh. Any failure, including a null data array when no picture
     * is embedded, falls back to the app logo. Bytes that fail to decode leave bitmap null.
     */
    private void initPic() {
        String img_name = sharedPreference.get_file_url() + item_player_current.getImg();

        // cover art embedded in the audio file, or the app logo
        try {
            String path = Global.GET_DIRECTORY_FILE_VOICE + File.separator + Global.namefileEncrtput(item_player_current.getToken());
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(path);
            byte[] data = mmr.getEmbeddedPicture();
            mmr.release();
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception ex) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo);
        }

    }

    /**
     * Runs on Android O and later only, from showNotification. The second setState call overrides
     * the first, so the session reports stateAction at the current position with rate 1f.
     */
    private void initMediaMetadataCompat() {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putText(MediaMetadataCompat.METADATA_KEY_TITLE, item_player_current.getName());
        builder.putText(MediaMetadataCompat.METADATA_KEY_ARTIST, item_player_current.getName_course());
        builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap);
        builder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, bitmap);
        // Duration in milliseconds, used by system media controls to draw their seek bar.
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, mPlayer.getDuration());

        PlaybackStateCompat.Builder playbackStateBuilder = new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PLAYING, 1, 1f).setBufferedPosition(mPlayer.getDuration()).setActions(PlaybackStateCompat.ACTION_PLAY |
                PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SEEK_TO |
                PlaybackStateCompat.ACTION_PLAY_PAUSE).setState(stateAction, mPlayer.getCurrentPosition(), 1f, SystemClock.elapsedRealtime());

        mediaSession.setMetadata(builder.build());
        mediaSession.setPlaybackState(playbackStateBuilder.build());
    }

    /**
     * Called on every refresh; creating a channel whose id already exists only updates its name
     * and does not change its importance.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        // called from showNotification()
        NotificationChannel mChannel = new NotificationChannel(channelId, "my_chanelsample.app.player", NotificationManager.IMPORTANCE_LOW);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mChannel.enableLights(true);
        // Sets the notification light color for notifications posted to this channel,
        // if the device supports this feature.
        mChannel.setLightColor(Color.RED);

        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(mChannel);
        }

    }

    /**
     * Rebuilds the whole notification on every call: cover art, content intent, play/pause state
     * and, on O and later, channel and session metadata. startForeground with the fixed id 101
     * replaces the shown notification and keeps the service in the foreground.
     */
    private void showNotification() {
        initPic();
        initPendingIntent();
        initCheckPlayerNotificationCompat();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(PlayerService.this, channelId).setSmallIcon(R.drawable.ic_logo).setLargeIcon(bitmap).setContentIntent(pendingIntent).setContentTitle(initLtrText(item_player_current.getName())).setContentText(initLtrText(item_player_current.getName_course())).setOngoing(false).setShowWhen(false).addAction(previousAction).addAction(playPauseAction).addAction(nextAction).addAction(closeAction);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compact view indexes 0 to 3 refer to the actions in the order added: previous,
            // play/pause, next and close.
            builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(token).setShowActionsInCompactView(0, 1, 2, 3)).setVisibility(Notification.VISIBILITY_PUBLIC);
            builder.setColor(Color.TRANSPARENT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            initMediaMetadataCompat();
        }
        notification = builder.build();
        startForeground(101, notification);
    }

    /**
     * Tapping the notification opens Act_PlayFilePro in a new, cleared task. In favourites mode
     * the extras tell that screen to show the favourite id_file.
     */
    private void initPendingIntent() {
        // called from showNotification()
        Global.playerIsPro();

        Intent notificationIntent = new Intent();
        notificationIntent.setClass(this, Act_PlayFilePro.class);

        if (type_player != null) {
            notificationIntent.putExtra("id_file_fav", id_file);
            notificationIntent.putExtra("type_player", "favfile");
            notificationIntent.putExtra("type_play_img", "all");
        }

        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
    }

    private String initLtrText(String text) {
        // wrap in left-to-right marks
        return "\u200E" + text + "\u200E";
    }

    /**
     * Persists watch history for item_player_current. If the loaded view-file row has a watch
     * array, it is updated with percent, seconds list, completions and last position. Otherwise a
     * new row is inserted with count 1 and start/end dates. It expects viewFile to have been set
     * by getArrayFromDb during getTime.
     */
    private void saveTimes() {
         isDestroy = false;

        // Nothing can be saved without a player, because the resume position comes from it.
        if (mPlayer == null) {
            Log.i("playerService", "run: saveTimes is null mPlayer ");
            return;
        }
        time_voice = (int) mPlayer.getCurrentPosition();
        Log.i("playerService", "run: saveTimes -> " + time_voice);
        if (viewFile.getArrayWatchTime() != null) {

            dbInst.open();
            dbInst.UPDATE_ViewFile_final(sharedPreference.get_uuid(), item_player_current.getId(), calcPercentView(),
                    arrayTime.toString(), String.valueOf(counter), "0", time_voice, "offline");
        } else {
            dbInst.open();

            Obj_ViewFile newViewFile = new Obj_ViewFile();
            end_date = getCurrentTimeUsingCalendar();
            newViewFile.setId_file(item_player_current.getId());
            newViewFile.setCount_view(1);
            newViewFile.setId_user(sharedPreference.get_uuid());
            newViewFile.setSource("offline");
            newViewFile.setTime(String.valueOf(time_voice));
            newViewFile.setType_file("voice");
            newViewFile.setStart_date(start_date);
            newViewFile.setEnd_date(end_date);
            newViewFile.setCount_complete(String.valueOf(counter));
            newViewFile.setPercent_watch(calcPercentView());
            newViewFile.setArrayWatchTime(arrayTime.toString());
            newViewFile.setIsSend("0");
            dbInst.INSERT_ViewFile(newViewFile);
        }

        dbInst.close();

        // Clearing here makes the next file start counting from an empty list before
        // checkIsExistItem restores its own seconds.
        arrayTime.clear();
    }



    /**
     * Builds the same Par_Music as the progress loop but without refreshing the notification; it
     * requires a non-null mPlayer.
     */
    private Par_Music getDetailforSerMusic() {
        timeElapsed = mPlayer.getCurrentPosition();
        finalTime = mPlayer.getDuration();
        Par_Music data_transfer = new Par_Music();
        data_transfer.setProgress((int) timeElapsed);
        data_transfer.setTotalTime(finalTime);
        data_transfer.setCurrentTime(timeElapsed);
        data_transfer.setFile_id(item_player_current.getId());
        data_transfer.setId_current_file(item_player_current.getId());
        data_transfer.setFile_name(item_player_current.getName());
        data_transfer.setFile_img(item_player_current.getImg());
        data_transfer.setFile_course(item_player_current.getName_course());
        data_transfer.setSort(item_player_current.getSort());
        data_transfer.setName_train(item_player_current.getName_train());
        data_transfer.setTrain_img(train_img);
        data_transfer.setCourse_img(course_img);

        data_transfer.setToken_file(item_player_current.getToken());

        return data_transfer;
    }


    /**
     * Toggles playback for the current item. When playing, it pauses, stops the progress loop,
     * broadcasts the pause and installs the phone-call listener once. When paused with a live
     * player, it applies the resume point and speed, starts playback and the progress loop. A
     * missing file deletes its download record.
     */
    private void startPlayStopFile() {
        if (item_player_current != null && item_player_current.getToken() != null) {
            file = new File(Global.GET_DIRECTORY_FILE_VOICE, Global.namefileEncrtput(item_player_current.getToken()));

            if (file.exists()) {
                // Applies the stored speed before either branch, so a speed changed while paused
                // takes effect here.
                changeplayerSpeed(speed);

                if (mPlayer != null && mPlayer.isPlaying()) {
                    Global.isplaying = false;
                    mPlayer.setPlayWhenReady(false);
                    durationHandler.removeCallbacks(updateSeekBarTime);
                    sendPauseIntent();
                    showNotification();

                    mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                    if (mPlayer != null) {

                        // Created only once per service, because the field is checked first;
                        // onDestroy unregisters it with LISTEN_NONE.
                        if (phoneStateListener == null) phoneStateListener = new PhoneStateListener() {
                            @Override
                            public void onCallStateChanged(int state, String incomingNumber) {
                                // the player is null once a file has ended
                                if (mPlayer == null) return;
                                // Off-hook, ringing and idle states all set playWhenReady false,
                                // so no call state in this listener resumes playback.
                                if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                                    if (isWasPlaying) {
                                        mPlayer.getCurrentPosition();
                                        mPlayer.setPlayWhenReady(false);
                                    } else {
                                        if (mPlayer != null) {
                                            Log.e("idle isWasPlaying", String.valueOf(mPlayer));

                                            mPlayer.setPlayWhenReady(false);
                                        }
                                    }
                                } else if (state == TelephonyManager.CALL_STATE_RINGING) {
                                    if (mPlayer.isPlaying()) {
                                        Log.e("RINGING isWasPlaying", String.valueOf(isWasPlaying));

                                        // Remembers that playback was running when the call
                                        // started ringing.
                                        isWasPlaying = true;
                                        mPlayer.setPlayWhenReady(false);
                                    }
                                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                                    mPlayer.setPlayWhenReady(false);
                                }
                                super.onCallStateChanged(state, incomingNumber);
                            }

                        };
                        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                        if (mgr != null) {
                            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                        }
                    }

                } else {
                    Global.isplaying = true;

                    if (mPlayer == null) {
                        Intent intent = new Intent(this, PlayerService.class);
                        intent.setAction("garvidor.company.training.component.action.startservicep");
                        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, 0);


                    } else {
                        Global.isplaying = true;

                        if (timeFile != null) {
                            if (isFirstPlay) {
                                // timeFile is a millisecond position in text; a non-numeric value
                                // makes parseInt throw NumberFormatException.
                                mPlayer.seekTo(Integer.parseInt(timeFile));
                                isFirstPlay = false;
                            }
                        }

                        // Snaps speed to a supported value: 0 or 1 gives 1, 1.5 gives 1.5, 2 gives
                        // 2, 3 gives 3, and anything else, such as 1.25, falls back to 1.
                        // Comparing the float with 1.5 works because 1.5 is exact in binary.
                        float currentPlaySpeed = (speed == 0 || speed == 1) ? 1 : speed == 1.5 ? 1.5f : speed == 2 ? 2f : speed == 3 ? 3f : 1;
                        mPlayer.setPlayWhenReady(true);
                        changeplayerSpeed(currentPlaySpeed);
                        sendIntent(getDetailforSerMusic(), countdownMillis);

                        // Removing pending callbacks before posting keeps exactly one progress
                        // loop running.
                        durationHandler.removeCallbacks(updateSeekBarTime);
                        durationHandler.postDelayed(updateSeekBarTime, 0);

                        showNotification();
                    }

                }

            } else {
                dbInst.open();
                dbInst.DELETE_BYID_DOWNLOAD(item_player_current.getId());
                dbInst.close();
                Intent intent = new Intent("delete_string");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            }
        } else {
            Toast.makeText(this, "ابتدا فایلی را انتخاب نمایید", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Pitch stays at 1f, so only the tempo changes; on devices below Android M the speed is left
     * unchanged.
     */
    private void changeplayerSpeed(float playspeed) {
        if (mPlayer == null)
            return;


        Global.playerIsPro();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mPlayer.setPlaybackParameters(new PlaybackParameters(playspeed, 1f));
        }
    }

    /**
     * Loads the first playable file of course class_id_intent, or null if the adapter finds none.
     */
    private void getPlayeFile() {
        dbInst.open();
        item_player_current = dbInst.Select_Item_Play_File(class_id_intent);
        dbInst.close();

    }

    /**
     * Asks for the file before the current one by sort order within its course. When there is
     * none, it loads Select_Item_Play_File_ASC for that course.
     */
    private void getPreviewFile() {
        dbInst.open();
        String file_id = dbInst.Player_BeforeFile(
                item_player_current.getId(), item_player_current.getSort(), item_player_current.getId_course());
        item_player_current = file_id != null ? dbInst.SELECT_ITEM_DOWNLOAD(file_id) : dbInst.Select_Item_Play_File_ASC(item_player_current.getId_course());
        dbInst.close();
    }

    private void getDoPlayeFile(String id) {
        dbInst.open();
        item_player_current = dbInst.SELECT_ITEM_DOWNLOAD(id);
        dbInst.close();
    }

    /**
     * Favourites are looked up per user, by the stored uuid and the file id.
     */
    private void getDoPlayeFilefav(String id) {

        dbInst.open();
        item_player_current = dbInst.SELECT_FavFile(sharedPreference.get_uuid(), id);
        dbInst.close();

    }

    /**
     * Reloads the current row by id, so repeat mode 2 plays the same file with fresh data.
     */
    private void getCurrentFile() {

        dbInst.open();
        item_player_current = dbInst.SELECT_ITEM_DOWNLOAD(item_player_current.getId());
        dbInst.close();

    }

    /**
     * Asks for the file after the current one by sort order. When there is none, it loads the
     * first playable file of class_id_intent.
     */
    private void getNextFile() {
        dbInst.open();
        String file_id = dbInst.Player_NextFile(
                item_player_current.getId(), item_player_current.getSort(), item_player_current.getId_course());

        item_player_current = file_id != null ? dbInst.SELECT_ITEM_DOWNLOAD(file_id) : dbInst.Select_Item_Play_File(class_id_intent);
        dbInst.close();
    }

    /**
     * Distinct second indexes heard in the current file; its size is the number of seconds heard,
     * used for the percentage and for counting completions.
     */
    public List<Integer> arrayTime = new ArrayList<>();
    /**
     * Number of completed listens, restored from the view-file row and incremented by
     * watchTimeRunnable.
     */
    public int counter = 0;
    public Obj_ViewFile viewFile = null;

    /**
     * Restores stored history for the new file, then restarts the watch loop, removing pending
     * callbacks first so only one loop runs.
     */
    private void getTime() {
        checkIsExistItem();
        isDestroy=true;

        watchTimeHandler.removeCallbacks(watchTimeRunnable);

        watchTimeHandler.postDelayed(watchTimeRunnable, 0);

    }

    public Handler watchTimeHandler = new Handler();

    public String getCurrentTimeUsingCalendar() {
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        // Locale.US keeps ASCII digits in the stored timestamp whatever the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return dateFormat.format(date);
    }

    public String currentFileId;

    /**
     * Each getArrayFromDb call queries the database again and overwrites viewFile. With no row,
     * the fields keep their values. With a row whose array is null, counting starts at second 0
     * with zero completions and position 0. Otherwise, stored seconds are merged in and counter
     * and position are restored.
     */
    private void checkIsExistItem() {
        currentFileId = item_player_current.getId();
        if ((getArrayFromDb() == null)) {
        } else {
            if (getArrayFromDb().getArrayWatchTime() == null) {

                // no stored watch history yet
                arrayTime.add(0);
                counter = Integer.parseInt("0");
                time_voice = 0;

            } else {
                if (!getArrayFromDb().getArrayWatchTime().equals("") && !getArrayFromDb().getArrayWatchTime().equals("[]")) {

                    // restore the stored watched seconds
                    arrayTime = strConvToList(getArrayFromDb().getArrayWatchTime());

                }
                if (getArrayFromDb().getCount_complete() != null)
                    counter = Integer.parseInt(getArrayFromDb().getCount_complete());

                if (getArrayFromDb().getTime() != null && !getArrayFromDb().getTime().equals(""))
                    time_voice = Integer.parseInt(getArrayFromDb().getTime());
                else {
                    time_voice = 0;
                }

            }
        }
    }


    private Obj_ViewFile getArrayFromDb() {
        dbInst.open();
        viewFile = dbInst.SELECT_ViewFile(sharedPreference.get_uuid(), currentFileId);
        dbInst.close();

        return viewFile;
    }

    /**
     * Parses a list written by List.toString and merges it into arrayTime, skipping duplicates,
     * then returns that same list. Example: "[0, 1, 5]" becomes "0,1,5" after stripping brackets
     * and spaces, and adds 0, 1 and 5.
     */
    private List<Integer> strConvToList(String watchTimes) {
        if (watchTimes.length() > 0) {
            for (String s : watchTimes.replace("[", "").replace("]", "").replace(" ", "").split(",")) {
                if (!arrayTime.contains(Integer.parseInt(s)))
                    arrayTime.add(Integer.parseInt(s));
            }
        }


        return arrayTime;
    }


    // records each played second; a full pass over 98% of the duration counts as one completion
    public Runnable watchTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop reschedules itself even while paused or with no player, so it keeps ticking
            // until getTime or onDestroy removes it.
            if (mPlayer != null)
                if (mPlayer.isPlaying()) {
                    if (mPlayer.isPlaying()) {
                        // Whole seconds by truncation: a position of 12750 ms records second 12.
                        Integer playerTimeInt = Integer.valueOf((int) (mPlayer.getCurrentPosition() / 1000));
                        if (!arrayTime.contains(playerTimeInt)) {
                            arrayTime.add(playerTimeInt);
                        }
                        Log.e("arrayTime", String.valueOf(arrayTime));

                        // A completion needs more distinct seconds than 98% of the duration.
                        // Example: a 300000 ms file gives 294, so the 295th distinct second
                        // increments counter and clears the list to start the next pass.
                        if (mPlayer.getDuration() > 0 && arrayTime.size() > ((mPlayer.getDuration() * 0.98) / 1000)) {
                            counter++;

                            arrayTime.clear();
                        }
                    }
                }
            watchTimeHandler.postDelayed(this, (long) (ONE_SECOND / getSpeed() - RELAX));

        }
    };

    /**
     * Treats 0 as 1, because ONE_SECOND / 0 would make the loop delay infinite.
     */
    private float getSpeed() {
        return speed != 0 ? speed : 1;
    }

    /**
     * Started service only; there is no bound interface, and all control goes through intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Shared preferences must be created first, because later commands read them. The notification
     * actions and media session are built here because every showNotification call uses them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreference = new ClsSharedPreference(this);
        class_id_intent = null;

        initNotificationCompat();
        initMediaSessionCompat();
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


        // Requests music focus with this service as the listener, so onAudioFocusChange receives
        // later focus events.
        mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        if (mPlayer != null) {
            PhoneStateListener phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                        if (isWasPlaying) {
                            mPlayer.getCurrentPosition();
                        } else {
                            if (mPlayer != null) {
                                Log.e("idle isWasPlaying", String.valueOf(mPlayer));

                                mPlayer.setPlayWhenReady(false);
                            }
                        }
                    } else if (state == TelephonyManager.CALL_STATE_RINGING) {
                        if (mPlayer.isPlaying()) {
                            Log.e("RINGING isWasPlaying", String.valueOf(isWasPlaying));

                            isWasPlaying = true;
                            mPlayer.setPlayWhenReady(false);
                        }
                    } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                        mPlayer.setPlayWhenReady(false);
                    }
                    super.onCallStateChanged(state, incomingNumber);
                }

            };
            TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (mgr != null) {
                mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    }

    /**
     * saveTimes runs before the player is released, because it reads the playback position. Then
     * the player, media session, watch loop and phone listener are torn down.
     */
    @Override
    public void onDestroy() {
        saveTimes();
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }
        mediaSession.release();
        watchTimeHandler.removeCallbacks(watchTimeRunnable);
        if (phoneStateListener != null)
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();

    }

    /**
     * On GAIN, restores any ducked stream volume and resumes only if focus had been lost while
     * playing. On LOSS, focus is abandoned and playback paused. On LOSS_TRANSIENT, playback is
     * paused. The duck and default cases return without touching the notification.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:

                // give back the music volume saved when ducking
                if (media_current_volume > 0)
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, media_current_volume, 0);
                // Resetting to 0 makes sure a later GAIN does not restore an old volume twice.
                media_current_volume = 0;
                if (mPlayer == null)
                    return;
                mPlayer.setVolume(5f);
                // resume playback
                if (mPlayer.isPlaying() || hasAudioFocus) {
                    // Resumes only when the player is paused and hasAudioFocus is false, meaning a
                    // focus loss paused it, not the user.
                    return;
                }
                mPlayer.setPlayWhenReady(true);
                hasAudioFocus = true;
                sendIntent(getDetailforSerMusic(), countdownMillis);

                // The progress loop stopped rescheduling while hasAudioFocus was false, so it must
                // be posted again here.
                durationHandler.postDelayed(updateSeekBarTime, 0);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Lost focus for an unbounded amount of time: stop playback
                mAudioManager.abandonAudioFocus(this);

                if (mPlayer == null || !mPlayer.isPlaying()) {
                    return;
                }

                mPlayer.setPlayWhenReady(false);

                sendPauseIntent();
                hasAudioFocus = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Lost focus for a short time, but we have to stop
                // playback. We don't release the media player because playback
                // is likely to resume

                if (mPlayer == null || !mPlayer.isPlaying()) {
                    // Nothing was playing, so the flag stays true and a later GAIN will not start
                    // playback on its own.
                    hasAudioFocus = true;
                    return;
                }


                mPlayer.setPlayWhenReady(false);

                sendPauseIntent();
                hasAudioFocus = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lost focus for a short time, but it's ok to keep playing

                media_current_volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, -1, 0);
                mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (mPlayer != null)
                    mPlayer.setVolume(5f);
                return;
            default:
                return;
        }
        // Reached only by the GAIN, LOSS and LOSS_TRANSIENT paths that break, so the play/pause
        // button matches the new state.
        showNotification();

    }

    /**
     * Progress broadcast on "player_string" with the track snapshot and remaining sleep time.
     * LocalBroadcastManager delivers only to receivers inside this app process.
     */
    private void sendIntent(Par_Music musicParm, long milliscountdown) {
        Intent intent = new Intent("player_string");
        intent.putExtra("musicpl", musicParm);
        intent.putExtra("milliscountdown", milliscountdown);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Tells open player screens that playback paused; it carries no extras.
     */
    private void sendPauseIntent() {
        Intent intent = new Intent("pause_string");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
    /**
     * Sleep timer tick on "countdown_string", with -1 meaning stop at the end of the file.
     */
    private void sendcountdown_start(long millisUntilFinished) {
        Intent intent = new Intent("countdown_string");
        intent.putExtra("millisUntilFinished", millisUntilFinished);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void sendcountdown_finish() {
        Intent intent = new Intent("countdownfinish_string");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Reply to the "statusid" command on "state_string", carrying the same Par_Music payload as
     * the progress broadcast.
     */
    private void sendStatusIntent(Par_Music musicParm) {
        Intent intent = new Intent("state_string");
        intent.putExtra("musicpl", musicParm);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

}
