/*
 * Runs the app's launch screen. It plays a bundled, muted video while it fetches the application
 * config and then the sorted settings, and opens the main screen only once both are done. The
 * config response stores the API url that getSortConfigs uses to rebuild the Dagger network graph
 * and inject apiInterface, so the sort-config request can only start after the config call
 * returns. The flags isDoneVideo and isDoneData are shared by the video completion listener and
 * the network callback, and intent() checks both, so either one may finish first. A 401 or 409
 * from the sort-config request wipes local tables and leads into a logout path, and each logout
 * path clears the stored login and restarts this screen in a fresh task.
 */
package garvidor.companyapp.training.Base_Partion.Splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Act_Setting;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_SortConfigs;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Ser_ApplicationConfig;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.ApplicationModule;
import garvidor.companyapp.training.Network.DaggerApplicationComponent;
import garvidor.companyapp.training.Network.DaggerNetComponent;
import garvidor.companyapp.training.Network.NetComponent;
import garvidor.companyapp.training.Network.NetModule;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Implements UnauthorizedView so that the object sending the logout requests also receives their
 * results. showWait_logout and removeWait_logout are left empty, and the loading panel is driven
 * through showWait and removeWait instead.
 */
@SuppressLint("ByteOrderMark")
@SuppressWarnings("ALL")
public class Splash extends AppCompatActivity implements UnauthorizedView {
    /**
     * Butter Knife fills these views during ButterKnife.bind in onCreate, so they are null before
     * that call.
     */
    @BindView(R.id.pb_submit)
    protected AVLoadingIndicatorView pb_submit;
    @BindView(R.id.rlNoWifi)
    protected RelativeLayout rlNoWifi;
    @BindView(R.id.rlRetry)
    protected RelativeLayout rlRetry;
    @BindView(R.id.rlLoading)
    protected RelativeLayout rlLoading;
    @BindView(R.id.video_player)
    protected VideoView video_player;
    @BindView(R.id.clPicture)
    protected View clPicture;
    @BindView(R.id.tv_version)
    protected TextView tv_version;
    /**
     * Holds the body of the last 200 sort-config response. It is static, so it stays readable
     * after this activity finishes and the main screen has started.
     */
    public static Ser_SortConfigs ser_sortConfigs;
    /**
     * Static and final: getConfig clears and refills this same list rather than replacing it, so
     * code holding a reference to it sees the new entries.
     */
    public static final List<Obj_Configs> CONFIGS = new ArrayList<>();
    private ClsSharedPreference sharedPreference;
    private DbAdapter dbAdapter;
    private Context context;
    /**
     * Used only by retrofitApi for the first config call. Later calls go through apiInterface,
     * which is built against the url returned in that config.
     */
    private final String BASE_URL = "https://panel.example/api/";
    private RetrofitApiInterface retrofitApi;
    private CompositeDisposable disposable;
    /**
     * Request codes passed to ActivityCompat.requestPermissions to tell the write and read storage
     * prompts apart.
     */
    private final int PERMISSION_WRITE_REQUEST_CODE = 1;
    private final int PERMISSION_READ_REQUEST_CODE = 3;
    private Dialog_Custom Dialog_CustomeInst;
    /**
     * Both start false and are set by separate callbacks. intent() navigates only when both are
     * true.
     */
    private boolean isDoneVideo = false, isDoneData = false;
    /**
     * Null until getSortConfigs runs inject_splash. SetLogOut and Logout call it, so they must
     * only run after that injection.
     */
    @Inject
    public RetrofitApiInterface apiInterface;
    protected NetComponent mNetComponent;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must run before playVideo and before any callback touches the bound views.
        ButterKnife.bind(this);
        context = this;
        // Built against BASE_URL and kept apart from the injected apiInterface, which only exists
        // once the config has supplied its url.
        retrofitApi = createRetrofit().create(RetrofitApiInterface.class);
        disposable = new CompositeDisposable();
        sharedPreference = new ClsSharedPreference(context);
        tv_version.setText("V 1.1.4_b 3");
        dbAdapter = new DbAdapter(context);
        // The database is prepared before any request, so the 401 and 409 handlers can open it and
        // clear tables.
        dbAdapter.createDatabase();
        // The video starts before the config request, so playback and loading run at the same
        // time.
        playVideo();
        // Below Lollipop, Google Play services are checked first. If they are missing, a message
        // is shown and the screen closes without loading anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (checkGooglePlayServicesAvailable()) {
                getConfig();
            } else {
                Toast.makeText(context, "برای استفاده حتما باید گوگل پلی رو نصب کنید", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            getConfig();
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Builds a client with 60-second read and connect timeouts, and a lenient Gson that accepts
     * slightly malformed JSON in responses.
     */
    public Retrofit createRetrofit() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }

    /**
     * Both retry controls restart the whole chain from the config call, not just the sort-config
     * request.
     */
    @OnClick({R.id.tv_all_tryconnection, R.id.btnRetry})
    public void clicktvAll_tryconnection() {
        getConfig();
    }

    /**
     * Deletes the three cached directories only when read and write storage are both granted. If
     * read is missing, only read is requested, so write is asked for on a later call. Requests are
     * asynchronous, so nothing is deleted in the call that asks.
     */
    private void Permission() {
        if (checkPermissionReadEx()) {
            if (checkPermissionWriteEx()) {
                Act_Setting.deleteDirectory(new File(Global.GET_DIRECTORY_FILE_DELETE));
                Act_Setting.deleteDirectory(new File(Global.GET_DIRECTORY_FILE_VIDEO));
                Act_Setting.deleteDirectory(new File(Global.GET_DIRECTORY_FILE_CHANNEL));
            } else {
                requestPermissionWriteEx();
            }
        } else {
            requestPermissionReadEx();
        }
    }

    private boolean checkPermissionReadEx() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    private boolean checkPermissionWriteEx() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    private void requestPermissionReadEx() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_READ_REQUEST_CODE);
    }

    private void requestPermissionWriteEx() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_WRITE_REQUEST_CODE);
    }

    /**
     * Second step of the launch chain, called from both getConfig callbacks. It needs the API url
     * already stored by the config response.
     */
    public void getSortConfigs() {
        // With no stored API url the screen simply finishes, because the network graph cannot be
        // built.
        if (sharedPreference.getApiUrl() != null && sharedPreference.getApiUrl().length() != 0) {
            // Rebuild the network graph against the API url received from the config
            mNetComponent = DaggerNetComponent.builder()
                    .appModule(Global.appModule)
                    .netModule(new NetModule(sharedPreference.getApiUrl()))
                    .build();
            // Replaces the global component, so later injections anywhere in the app use the new
            // url.
            Global.applicationComponent = DaggerApplicationComponent.builder().netComponent(mNetComponent).applicationModule(new ApplicationModule()).build();
            ((Global) getApplication()).getGitHubComponent().inject_splash(this);
            // Hides the no-wifi and retry panels and shows loading before the request, the same as
            // showWait.
            try {
                rlNoWifi.setVisibility(View.GONE);
                rlRetry.setVisibility(View.GONE);
                rlLoading.setVisibility(View.VISIBLE);
                // Without a connection only the no-wifi panel is shown, and the user must use a
                // retry control.
                if (Global.NetworkConnection()) {
                    try {
                        // subscribeOn puts the request on the io scheduler whatever its position
                        // in the chain. observeOn delivers results on the main thread, so the
                        // callbacks may change views and show toasts.
                        apiInterface.getSort_Config(0, 3)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Observer<Response<Ser_SortConfigs>>() {
                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {
                                        // Tracked in the shared CompositeDisposable together with
                                        // the logout subscriptions.
                                        disposable.add(d);
                                    }

                                    @Override
                                    public void onNext(@NonNull Response<Ser_SortConfigs> response) {
                                        if (response.code() == 200) {
                                            ser_sortConfigs = response.body();
                                            // Stores the privacy status from the general settings
                                            // as the rules url.
                                            sharedPreference.setRulesUrl(ser_sortConfigs.getSettings().getGeneral().getPrivacy_status());
                                            Log.e("sortconfig => ", ser_sortConfigs.toString());
                                            isDoneData = true;
                                            Log.e("isDone2", String.valueOf(isDoneData));
                                            // Does nothing if the video is still playing. The
                                            // completion listener then calls intent() again and
                                            // finishes the navigation.
                                            intent();
                                        } else if (response.code() == 401) {
                                            // 401: hides loading, clears storage and the five
                                            // local tables, then shows the blocked-account dialog,
                                            // whose button starts the logout.
                                            removeWait();
                                            Permission();
                                            dbAdapter.open();
                                            dbAdapter.DELETE_ALL_DATA_TABLE("files");
                                            dbAdapter.DELETE_ALL_DATA_TABLE("fav_file");
                                            dbAdapter.DELETE_ALL_DATA_TABLE("story");
                                            dbAdapter.DELETE_ALL_DATA_TABLE("channel");
                                            dbAdapter.DELETE_ALL_DATA_TABLE("view_file");
                                            dbAdapter.close();
                                            showdialogSingle();
                                        } else if (response.code() == 409) {
                                            // 409: clears the same storage and tables, then logs
                                            // out at once through SetLogOut and shows a toast.
                                            removeWait();
                                            Permission();
                                            dbAdapter.open();
                                            dbAdapter.DELETE_ALL_DATA_TABLE("files");
                                            dbAdapter.DELETE_ALL_DATA_TABLE("fav_file");
                                            dbAdapter.DELETE_ALL_DATA_TABLE("story");
                                            dbAdapter.DELETE_ALL_DATA_TABLE("channel");
                                            dbAdapter.DELETE_ALL_DATA_TABLE("view_file");
                                            dbAdapter.close();
                                            SetLogOut();
                                            Toast.makeText(context, "دستگاه شما حذف شده است", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // Any other code shows a server error and the retry
                                            // panel. isDoneData stays false, so the main screen is
                                            // not opened.
                                            Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                                            rlRetry.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Network or parsing failures hide loading and offer the
                                        // retry panel.
                                        removeWait();
                                        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
                                        rlRetry.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    } catch (NumberFormatException e) {
                        // Catches only NumberFormatException thrown while setting up the call.
                        // Errors from the request itself arrive in onError.
                        Log.i("numberformat", "");
                    }


                } else {
                    rlNoWifi.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Any other exception while setting up views or the request is only printed, which
                // leaves the screen in its current state.
                e.printStackTrace();
            }
        } else {
            finish();
        }
    }

    private void removeWait() {
        rlLoading.setVisibility(View.GONE);
    }

    /**
     * Returns false for any status other than SUCCESS. The system error dialog, with request code
     * 1, is shown only when the error is one the user can resolve.
     */
    private boolean checkGooglePlayServicesAvailable() {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if (status != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, this, 1);
                if (dialog != null) {
                    dialog.show();
                }
            }
            return false;
        }
        return true;
    }

    /**
     * First step of the launch chain. Every path through it ends in getSortConfigs, in finish(),
     * or in the offline screen.
     */
    private void getConfig() {
        try {
            if (Global.NetworkConnection()) {
                retrofitApi.getConfig("APPLICATION_KEY_PLACEHOLDER", 3).enqueue(new Callback<Ser_ApplicationConfig>() {
                    @Override
                    public void onResponse(Call<Ser_ApplicationConfig> call, Response<Ser_ApplicationConfig> response) {
                        Log.i("TAG", "onResponse: " + new Gson().toJson(response.body()));
                        // A 200 response with status 1 stores the config and continues. A 200
                        // response with any other status closes the app.
                        if (response.code() == 200) {
                            if (response.body()
                                    .getStatus() == 1) {
                                // Must be stored before getSortConfigs reads it at the end of this
                                // callback.
                                sharedPreference.setApiUrl(response.body().getApiUrl());
                                // The entry at index 24 sets the percent flag only when its type
                                // is 25. For example, type 25 with status 1 sets true, and type 25
                                // with status 0 sets false. Any other type leaves the flag as it
                                // was.
                                if (response.body().getConfigs().get(24).getType() == 25) {
                                    if (response.body().getConfigs().get(24).getStatus() == 1) {
                                        sharedPreference.set_Percent_Active(true);
                                    } else {
                                        sharedPreference.set_Percent_Active(false);
                                    }
                                }
                                CONFIGS.clear();
                                CONFIGS.addAll(response.body().getConfigs());
                                Log.e("db => ", "db");
                            } else {
                                // For a rejected status, the server message is shown only if it is
                                // non-empty. The return skips getSortConfigs, so loading stops
                                // here.
                                if (!response.body()
                                        .getMsg().isEmpty()) {
                                    Toast.makeText(context, response.body()
                                            .getMsg(), Toast.LENGTH_SHORT).show();
                                }
                                finish();
                                return;
                            }
                        } else {
                            // A non-200 answer still goes on to getSortConfigs, which then uses
                            // whatever API url is already stored.
                            CONFIGS.clear();
                            for (int i = 0; i < CONFIGS.size(); i++) {
                                Obj_Configs config =
                                        new Obj_Configs();
                                config.setStatus(0);
                                sharedPreference.set_Percent_Active(false);
                                config.setType(i + 1);
                                CONFIGS.add(config);
                            }
                        }
                        getSortConfigs();
                    }

                    @Override
                    public void onFailure(Call<Ser_ApplicationConfig> call, Throwable t) {
                        // A failed request also continues to getSortConfigs with the stored url.
                        // If no url was ever stored, that method finishes the screen.
                        CONFIGS.clear();
                        for (int i = 0; i < CONFIGS.size(); i++) {
                            Obj_Configs config =
                                    new Obj_Configs();
                            config.setStatus(0);
                            sharedPreference.set_Percent_Active(false);
                            config.setType(i + 1);
                            CONFIGS.add(config);
                        }
                        getSortConfigs();
                    }
                });
            } else {
                // Offline: a logged-in user is sent to offline training with type "train", and
                // anyone else gets a check-network toast. The splash closes in both cases.
                if (!sharedPreference.isLoggedIn()) {
                    Toast.makeText(context, R.string.check_net, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(context, Act_Offline_Train.class);
                    intent.putExtra("type", "train");
                    context.startActivity(intent);
                }
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called from both the video and the data paths. Only the second of the two calls passes the
     * check, so the main screen starts once. The deep-link extras value_link and type_link from
     * the launching intent are forwarded unchanged.
     */
    private void intent() {
        if (isDoneData && isDoneVideo) {
            Intent i = new Intent(context, Act_Main.class);
            i.putExtra("value_link", getIntent().getStringExtra("value_link"));
            i.putExtra("type_link", getIntent().getStringExtra("type_link"));
            startActivity(i);
            finish();
        }
    }

    /**
     * Shows the video view instead of the static picture and sets the loading indicator to the
     * primary color.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
    private void playVideo() {
        video_player.setVisibility(View.VISIBLE);
        clPicture.setVisibility(View.GONE);
        pb_submit.setIndicatorColor(getResources().getColor(R.color.colorPrimary));

        // Plays the raw video bundled in the app's own resources, so no network is needed for it.
        Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video);
        video_player.setVideoURI(video);

        // Scales the view along one axis so the video fills it and is cropped. For example, a
        // 1920x1080 video has proportion 1.78, and a 1080x1920 view has 0.5625. The first branch
        // then sets scaleX to 1.78/0.5625, about 3.16, and trims the sides.
        video_player.setOnPreparedListener(mp -> {
            // Scale the video so it fills the view
            float videoProportion = (float) mp.getVideoWidth() / (float) mp.getVideoHeight();
            float screenProportion = (float) video_player.getWidth() / (float) video_player.getHeight();
            if (videoProportion >= screenProportion) {
                video_player.setScaleX(videoProportion / screenProportion);
            } else {
                video_player.setScaleY(screenProportion / videoProportion);
            }

            // Playback is silent.
            mp.setVolume(0, 0);
            video_player.start();
        });

        // When the video ends, this listener marks it done and shows loading in case the data is
        // still pending.
        video_player.setOnCompletionListener(mediaPlayer -> {
            isDoneVideo = true;
            Log.e("isDone1", String.valueOf(isDoneVideo));
            rlLoading.setVisibility(View.VISIBLE);
            intent();

        });
        // On Android O and above, playback requests no audio focus, so it does not interrupt audio
        // from other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            video_player.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The picture-based path: it shows the static picture instead of the video and marks the video
     * step done at once, so only the data step gates intent().
     */
    private void showPicture() {
        video_player.setVisibility(View.GONE);
        clPicture.setVisibility(View.VISIBLE);
        pb_submit.setIndicatorColor(getResources().getColor(R.color.white));

        isDoneVideo = true;
        Log.e("isDone1", String.valueOf(isDoneVideo));
        rlLoading.setVisibility(View.VISIBLE);
        intent();
    }

    /**
     * Clears the stored login and relaunches this screen with NEW_TASK and CLEAR_TASK, which
     * removes the existing activities from the task. The data argument is not read.
     */
    @Override
    public void Responce_logout(Ser_Status_Change data) {
        sharedPreference.logoutUser();
        Intent mStartActivity = new Intent(context, Splash.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(mStartActivity);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    /**
     * A dialog that cannot be cancelled. Its OK button dismisses it, sends a logout with status 0
     * using the stored credentials and device details, then finishes this screen. The second
     * listener does nothing.
     */
    private void showdialogSingle() {
        Dialog_CustomeInst = new Dialog_Custom(context, v -> {
            Dialog_CustomeInst.dismiss();
            Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(),
                    Global.getMacAddr(), 0);
            finish();
        }, v -> {
        });
        Dialog_CustomeInst.setMessag("حساب کاربری شما مسدود شده است");
        Dialog_CustomeInst.setOkText("خٌب");
        Dialog_CustomeInst.setTitle("محدودیت دسترسی");
        Dialog_CustomeInst.setCancelable(false);
        Dialog_CustomeInst.show();

    }

    /**
     * Shows loading and sends the logout with the stored credentials. Every outcome ends in a
     * local logout and a restart of this screen.
     */
    @Override
    public void SetLogOut() {
        showWait();
        // Same request as Logout, but always built from stored credentials with status 0.
        apiInterface.logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(),
                        Global.getMacAddr(), 0, 3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<Ser_Status_Change> response) {
                        removeWait();
                        // 201 is treated as a successful logout.
                        if (response.code() == 201) {
                            Responce_logout(response.body());
                        } else if (response.code() == 401) {
                            // The stored credentials are refused: asking again would only be refused
                            // again, so log out locally.
                            Responce_logout(response.body());
                        } else {
                            // Any other code still logs out locally, so the user is never left
                            // signed in after this call.
                            sharedPreference.logoutUser();
                            Intent mStartActivity = new Intent(context, Splash.class);
                            mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(mStartActivity);
                            Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network failure also logs out locally, and the loading panel is hidden
                        // first.
                        removeWait();
                        sharedPreference.logoutUser();
                        Intent mStartActivity = new Intent(context, Splash.class);
                        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(mStartActivity);
                        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends a logout with the given values. A 201 logs out through Responce_logout, a 401 tries
     * again through SetLogOut, and any other code or error still clears the login through the
     * failure callbacks.
     */
    public void Logout(String uuid, String api_token, String device_uuid, String device_name, int status) {
        apiInterface.logout(uuid, api_token, device_uuid, device_name, status, 3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<Ser_Status_Change> response) {
                        if (response.code() == 201) {
                            Responce_logout(response.body());
                        } else if (response.code() == 401) {
                            // The retry through SetLogOut logs out locally whatever answer it
                            // gets, so the logout cannot loop.
                            SetLogOut();
                        } else {
                            onServerFailure_logout(response.body());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onFailure_logout(e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shows only the loading panel by hiding the no-wifi and retry panels.
     */
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Left empty: this screen shows loading through showWait and removeWait instead.
     */
    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    /**
     * The request failed: the stored login is cleared and this screen restarts, and the failure
     * message is not shown.
     */
    @Override
    public void onFailure_logout(String failureMessage) {
        sharedPreference.logoutUser();
        Intent mStartActivity = new Intent(context, Splash.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(mStartActivity);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    /**
     * Gives a server-side logout failure the same result as a success: a local logout and a
     * restart of this screen.
     */
    @Override
    public void onServerFailure_logout(Ser_Status_Change data) {
        sharedPreference.logoutUser();
        Intent mStartActivity = new Intent(context, Splash.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(mStartActivity);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

}
