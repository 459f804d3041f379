/*
 * Serves as the app's Application subclass: it runs one-time startup work in onCreate and exposes
 * many static helpers and constants that the rest of the app reads. onCreate stores the
 * application context in the static context field. The package checks, network check, device-id
 * and storage helpers read that field, so they only work after startup has run. Startup also
 * configures the crash screen, the security provider, the default HTTPS socket factory and the
 * ViewPump font interceptor. The Dagger network graph is built lazily in getGitHubComponent.
 * Separate helpers decrypt downloaded files with a key joined from native strings, route push or
 * banner actions to screens or external apps, and format byte sizes for display.
 */
package garvidor.companyapp.training.Component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.session.MediaSession;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.ButterKnife;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.google.android.gms.security.ProviderInstaller;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.NetworkInterface;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.sql.DriverManager;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Act_WebView_Click;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Main.Dialog.Dialog_DownloadPdfReader;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.sms_google_api.helper.AppSignatureHelper;
import garvidor.companyapp.training.Network.AppModule;
import garvidor.companyapp.training.Network.ApplicationComponent;
import garvidor.companyapp.training.Network.ApplicationModule;
import garvidor.companyapp.training.Network.DaggerApplicationComponent;
import garvidor.companyapp.training.Network.DaggerNetComponent;
import garvidor.companyapp.training.Network.NetComponent;
import garvidor.companyapp.training.Network.NetModule;
import garvidor.companyapp.training.R;

public class Global extends MultiDexApplication {

    /**
     * Not final, so other code can reassign it at runtime; the Dagger network module does not read
     * it and takes its base URL from shared preferences in getGitHubComponent instead.
     */
    public static String BASE_URL = "http://academy.example/api/";
    public static final String BASE_URL_APARAT = "https://www.aparat.com";
    public static final String BASE_URL_INSTAGRAM = "http://instagram.com/";
    public static final String BASE_URL_TELEGRAM = "http://telegram.me/";
    public static final String BASE_URL_TELEGRAM_CHANNEL = "https://t.me/";
    public static final String BASE_URL_TWITTER = "https://twitter.com/";
    public static final String BASE_URL_YOUTUBE = "https://www.youtube.com";
    public static final String BASE_URL_FACEBOOK = "https://facebook.com/";
    public static final String RULES_URL = "http://privacy.example/training";

    public static String BASE_GARVIDOR = "https://academy.example/";
    public static String BASE_GARVIDOR_PDF = "http://panel.example/uploads/application/pdfReader_V2.apk";
    /**
     * Minimum versionCode the external PDF reader must have; the one-argument
     * isPackageInstalledCheckVersion compares against it before the encrypted PDF is handed over.
     */
    public static int BASE_GARVIDOR_PDF_VERSION = 2;

    public static final String YOUTUBE_PACKAGE = "com.google.android.youtube";
    public static final String INSTAGRAM_PACKAGE = "com.instagram.android";
    public static final String APARAT_PACKAGE = "com.sabaidea.aparat";

    public static final String AGENT_UUID = "";
    public static final String COUNTDOWN = "countdown_string";
    public static final String COUNTDOWN_FINISH = "countdownfinish_string";
    public static final String PLAY_PROGRESS = "player_string";
    public static final String PAUSE_PROGRESS = "pause_string";
    public static final String STATE_PROGRESS = "state_string";
    public static final String DELETE_PROGRESS = "delete_string";
    public static final String FINISH_DOWNLOAD = "finish_download";
    public static final String TELEGRAM_PACKAGE = "org.telegram.messenger";
    /**
     * Each storage path is computed once, when the class initializes, from the external storage
     * root. They all sit under the hidden .AndroidData/.trainingapp tree that checkEnvoirmentHide
     * creates. Each *_DELETE constant holds the same string as its non-delete twin.
     */
    public static final String GET_DIRECTORY_FILE_VOICE = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData/.trainingapp/.voice";
    public static final String GET_DIRECTORY_FILE_VOICE_DELETE = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData/.trainingapp/.voice";
    public static final String GET_DIRECTORY_FILE_PDF_DELETE = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData/.trainingapp/.pdf";
    public static final String GET_DIRECTORY_FILE_PDF = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData/.trainingapp/.pdf";
    public static final String GET_DIRECTORY_FILE_DELETE = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData/.trainingapp";
    public static final String GET_DIRECTORY_FILE_IMAGE = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData/.trainingapp/.image";
    public static final String GET_DIRECTORY_FILE_VIDEO = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData/.trainingapp/.video";
    public static final String GET_DIRECTORY_FILE_CHANNEL = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData/.trainingapp/.channel";
    public static final String PACKAGE_PDFREADER = "com.mpt.pdfreader";
    /**
     * Directory emptied by clearCache; it is resolved under the public external storage root, not
     * through getExternalCacheDir.
     */
    public static final String GET_DIRECTORY_CLEAR_CACHE = Environment.getExternalStorageDirectory() + "/Android/data/com.example.trainingapp/cache/video-cache/";
    public static final int DIVICE_OS = 0;
    public static final String PACKAGE_PDFREADER_TYPEFile = "typeFile";
    /**
     * Set to the application context at the start of onCreate; stays null until then, and every
     * static helper that reads it depends on that ordering.
     */
    public static Context context;
    /**
     * Last value computed by getActionBarHeight. It is returned unchanged when the theme attribute
     * cannot be resolved, so it is 0 before the first successful lookup.
     */
    public static int actionBarHeight;
    public static String refreshedToken;
    public static MediaSession mMediaSession;
    public static ApplicationComponent applicationComponent;
    public static boolean add_user;
    public static AppModule appModule;
    static {
        // Loads the native library that implements the six getkt0_* and getkf0_* methods; running
        // it in the static initializer guarantees it is loaded before any of them can be called.
        System.loadLibrary("datak");
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files at the earliest hook, before onCreate, so classes
        // stored in them can be loaded during startup.
        MultiDex.install(this);
    }

    /**
     * These three native parts are joined in order by getkt; none of them is used on its own.
     */
    public static native String getkt0_1();
    public static native String getkt0_2();
    public static native String getkt0_3();

    /**
     * These three native parts are joined by getkf. The joined string becomes the AES key in
     * createByteArrayOfFile and is passed to the external PDF reader as the "key" extra.
     */
    public static native String getkf0_1();
    public static native String getkf0_2();
    public static native String getkf0_3();
    public ClsSharedPreference sharedPreference;
    public NetComponent mNetComponent;

    /**
     * getActiveNetworkInfo returns null when there is no default network, which yields false; a
     * network that exists but is not connected also yields false.
     */
    public static boolean NetworkConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnected());
    }

    // Reads the file and decrypts it with the file key; returns an empty array on failure.
    public static byte[] createByteArrayOfFile(int poolIndex, String filePath, String mapName) {
        File file = new File(filePath);
        String txt = "Exception while reading file $ioe";
        try {
            // The whole file is read into one array sized from file.length(), cast to int, so the
            // file must fit in memory and be under 2 GiB.
            int size = (int) file.length();
            String key = "0000000000000000";
            // The IV comes from a 16-character ASCII constant, giving 16 bytes, the AES block size
            // that CBC-style transformations require.
            IvParameterSpec iv = new IvParameterSpec(key.getBytes());

            // AES accepts only 16, 24 or 32 key bytes; any other length from getkf makes init
            // throw InvalidKeyException, which returns an empty array below.
            byte[] buf = getkf(poolIndex).getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(buf, "AES");
            // mapName is the full transformation string chosen by the caller, for example
            // "AES/CBC/PKCS5Padding". It must name a mode that takes an IV, or init rejects the
            // IvParameterSpec.
            Cipher cipher = Cipher.getInstance(mapName);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            byte[] bytes = new byte[size];
            try (BufferedInputStream buf2 = new BufferedInputStream(fis)) {
                buf2.read(bytes, 0, bytes.length);
            }
            // doFinal decrypts the whole buffer in one step and strips the padding. A wrong key or
            // corrupted data usually surfaces as BadPaddingException, which returns an empty
            // array.
            return cipher.doFinal(bytes);
        } catch (FileNotFoundException e) {
            // File-not-found and I/O failures do not return inside their catch; control falls
            // through to the println and the empty-array return at the end of the method.
            txt = "File not found$e";
        } catch (IOException ioe) {
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return new byte[0];
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return new byte[0];
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            return new byte[0];
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            return new byte[0];
        } catch (BadPaddingException e) {
            e.printStackTrace();
            return new byte[0];
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            return new byte[0];
        }
        // DriverManager.println writes only when a log writer has been set on DriverManager;
        // otherwise the message is dropped.
        DriverManager.println(txt);
        return new byte[0];
    }

    // Token key assembled from three native parts
    public static String getkt(int poolIndex) {
        // Concatenates the three native parts in a fixed order; the poolIndex argument does not
        // affect the result.
        return getkt0_1() + getkt0_2() + getkt0_3();
    }

    // File key assembled from three native parts
    public static String getkf(int poolIndex) {
        return getkf0_1() + getkf0_2() + getkf0_3();
    }

    public static String key_token_garvidor = "YOUR_TOKEN_KEY";
    public static String key_file_garvidor = "YOUR_FILE_KEY";

    /**
     * Prefers the first browser installed at or above a minimum versionCode: Chrome 60, then
     * Firefox 60, then Opera 47. For example, with Chrome at versionCode 55 and Firefox at 70,
     * Firefox is chosen.
     */
    public static void openBrowser(final Context context, final String url) {
        String packagename;

        if (isPackageInstalled(chromePackage) && isPackageInstalledCheckVersion(chromePackage, 60)) {
            packagename = chromePackage;
        } else if (isPackageInstalled(firefoxPackage) && isPackageInstalledCheckVersion(firefoxPackage, 60)) {
            packagename = firefoxPackage;
        } else if (isPackageInstalled(operaPackage) && isPackageInstalledCheckVersion(operaPackage, 47)) {
            packagename = operaPackage;
        } else {
            // No browser meets its minimum, so the first one installed at any version is used, in
            // the same Chrome, Firefox, Opera order.
            if (isPackageInstalled(chromePackage)) {
                packagename = chromePackage;
            } else if (isPackageInstalled(firefoxPackage)) {
                packagename = firefoxPackage;
            } else if (isPackageInstalled(operaPackage)) {
                packagename = operaPackage;
            } else {
                // No listed browser is installed. A plain ACTION_VIEW intent lets the system pick
                // a handler; if none exists, startActivity throws ActivityNotFoundException to the
                // caller.
                Toast.makeText(context, " ", Toast.LENGTH_SHORT).show();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(i);
                return;
            }
        }


        intentToPackage(context, url, packagename);
    }

    /**
     * setPackage restricts resolution to that one app. If the app has no VIEW handler for the URL,
     * startActivity throws instead of showing a chooser.
     */
    public static void intentToPackage(Context context, String url, String packagename) {
        Intent i = new Intent();
        i.setPackage(packagename);
        i.setAction(Intent.ACTION_VIEW);

        i.setData(Uri.parse(url));

        context.startActivity(i);
    }

    /**
     * Returns false both when the package is missing and when its versionCode is below
     * minversioncode; NameNotFoundException is the not-installed case.
     */
    public static boolean isPackageInstalledCheckVersion(String packageName, int minversioncode) {
        boolean upToDate = false;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            upToDate = pInfo.versionCode >= minversioncode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return upToDate;
    }

    /**
     * Same check as above, with the threshold fixed to BASE_GARVIDOR_PDF_VERSION; with the field
     * at 2, a reader at versionCode 1 counts as outdated.
     */
    public static boolean isPackageInstalledCheckVersion(String packageName) {
        boolean upToDate = false;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            upToDate = pInfo.versionCode >= BASE_GARVIDOR_PDF_VERSION;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return upToDate;
    }

    /**
     * getPackageInfo with flags 0 is used only as an existence probe; the returned info is
     * discarded.
     */
    public static boolean isPackageInstalled(String packagename) {
        try {
            context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    public static Context getAppContext() {
        return Global.context;
    }

    /**
     * Natural-log ratio, so the result is a double. For example, log2(1536) is about 10.58, which
     * getFileSize truncates to 10.
     */
    public static double log2(long N) {

        // calculate log2 N indirectly
        // using log() method
        return (Math.log(N) / Math.log(2));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because AppSignatureHelper, ClsSharedPreference and the static helpers
        // all read this field.
        context = getApplicationContext();
        ButterKnife.setDebug(false);
        // Computes the app signature hashes; the returned value is not kept here.
        AppSignatureHelper appSignature = new AppSignatureHelper(context);
        appSignature.getAppSignatures();

        // Must exist before the crash-screen builder below, which reads the user's crash-report
        // setting from it.
        sharedPreference = new ClsSharedPreference(context);
        // Updating the security provider first means the SSLContext that handleSSLHandshake
        // creates next can come from the updated provider.
        updateAndroidSecurityProvider();
        handleSSLHandshake();

        // The crash screen is enabled only when the stored preference allows it. Crashes less than
        // 3000 ms apart are treated as one crash, and the screen shows error details and a restart
        // button.
        CaocConfig.Builder.create()
                .backgroundMode(CaocConfig.BACKGROUND_MODE_SHOW_CUSTOM)
                .enabled(sharedPreference.getCheckCrashReport())
                .showErrorDetails(true)
                .showRestartButton(true)
                .logErrorOnRestart(false)
                .trackActivities(true)
                .minTimeBetweenCrashesMs(3000)
                .errorDrawable(R.mipmap.ic_launcher)
                .apply();
        // Module instance used by getGitHubComponent; that method replaces it with a new one the
        // first time it builds the graph.
        appModule = new AppModule(this);

        // Installs a global ViewPump interceptor so that inflated text views default to the
        // bundled bold font unless the fontPath attribute names another.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/IRANSANS_BOLD.TTF")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // On KitKat the provider install is attempted a second time, and any failure is ignored.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            try {
                ProviderInstaller.installIfNeeded(this);
            } catch (Exception exx) {

            }

        }

    }

    /**
     * Builds the Dagger graph only once and caches it in the static applicationComponent, so every
     * caller shares one graph for the life of the process.
     */
    public ApplicationComponent getGitHubComponent() {
        if (applicationComponent == null) {
            appModule = new AppModule(this);
            sharedPreference = new ClsSharedPreference(context);

            // The API base URL is read from shared preferences when the graph is first built. A
            // URL saved later has no effect while applicationComponent stays non-null.
            mNetComponent = DaggerNetComponent.builder().
                    appModule(appModule)
                    .netModule(new NetModule(sharedPreference.getApiUrl()))
                    .build();

            applicationComponent = DaggerApplicationComponent.builder().
                    netComponent(mNetComponent)
                    .applicationModule(new ApplicationModule())
                    .build();
        }
        return applicationComponent;
    }

    /**
     * All three device-id variants return Settings.Secure.ANDROID_ID; this one and getDeviceId2
     * take an explicit context, while getDeviceId_2 uses the static one.
     */
    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return deviceId;
    }

    public static String getDeviceId_2() {

        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return deviceId;
    }

    public static String getDeviceId2(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return deviceId;
    }

    /** Ends the session on this device, as Splash does: clears the login and starts over from Splash. */
    public static void restartLoggedOut(Context context) {
        new ClsSharedPreference(context).logoutUser();
        Intent intent = new Intent(context, Splash.class);
        // CLEAR_TASK together with NEW_TASK drops the existing back stack, so Back cannot return
        // to logged-in screens. NEW_TASK also allows a non-Activity context to start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    /**
     * The OK action dismisses the dialog and opens the login screen; the cancel action only
     * dismisses it.
     */
    public static void showdialogin(Context context) {
        Dialog_CustomWebinar dialog = new Dialog_CustomWebinar(context);

        dialog.setlisntener(view -> {
            dialog.dismiss();
            Intent in = new Intent(context, Act_Login.class);
            context.startActivity(in);
        }, view -> dialog.dismiss());
        dialog.setTitle("حساب کاربری");
        dialog.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        dialog.setOkText("بلی ادامه می دهم");
        dialog.setCancelText("بیخیال");
        dialog.show();
    }

    public static class Config {
        public static final boolean DEVELOPER_MODE = false;
    }

    /**
     * Forces right-to-left span order whatever the device locale is. For example, with 3 spans,
     * item 0 sits in the rightmost column.
     */
    public static class RtlGridLayoutManager extends GridLayoutManager {

        public RtlGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public boolean isLayoutRTL() {
            return true;
        }
    }

    /**
     * Returns the hardware address of the interface named wlan0 as colon-separated uppercase hex.
     * It returns "" when that interface is absent, when its address is null, or when enumeration
     * throws.
     */
    public static String getMacAddr() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    // Formatter treats a Byte argument as unsigned for %X, so the byte 0xAB
                    // becomes "AB:" rather than a sign-extended value.
                    mac.append(String.format("%02X:", b));
                }

                if (mac.length() > 0) {
                    // Removes the trailing colon left by the loop, turning "02:00:00:00:00:00:"
                    // into "02:00:00:00:00:00".
                    mac.deleteCharAt(mac.length() - 1);
                }
                return mac.toString();
            }
        } catch (Exception ex) {
        }
        return "";
    }

    // Index of the first config with the given type, or -1
    public static int getPositionTypeConfig(List<Obj_Configs> list, int type) {
        // Scans in list order, so when several configs share a type, the index of the first one
        // wins.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType().intValue() == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * ctx must be an Activity, because the cast reaches its WindowManager. The result is the
     * display width in pixels; the height is read but not returned.
     */
    public static int getSizeScreen(Context ctx) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) ctx)
                .getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);

        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        return width;
    }

    /**
     * Same lookup as getSizeScreen, returning the height in pixels instead.
     */
    public static int getSizeScreenHeight(Context ctx) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) ctx)
                .getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);

        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        return height;
    }

    public static String chromePackage = "com.android.chrome";
    public static String firefoxPackage = "org.mozilla.firefox";
    public static String operaPackage = "com.opera.browser";

    @SuppressLint("TrulyRandom")
    public static void handleSSLHandshake() {
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            // Platform default trust managers and hostname verification
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }

    /**
     * Installs or updates the Play services security provider; any failure, such as Play services
     * being missing, is swallowed and startup continues.
     */
    private void updateAndroidSecurityProvider() {
        try {
            ProviderInstaller.installIfNeeded(this);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Scales by the display density and truncates. For example, 15 dp at density 1.5 gives 22.5,
     * which becomes 22 pixels.
     */
    public static int converDpToPixel(int dp, Context context) {
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * Resolves the theme's actionBarSize and converts it to pixels. It also updates the static
     * cache, which is returned unchanged when resolution fails.
     */
    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        return actionBarHeight;
    }

    public interface TYPE_VIEW_LIST {
        /**
         * Constants that select list orientation: 0 for horizontal, 1 for vertical.
         */
        int horizental_list = 0;
        int vertical_list = 1;
    }

    // Encrypted file name: base name reversed, with a ".vb" extension
    public static String namefileEncrtput(String adress) {
        // Keeps the last path segment, removes its final extension and reverses the rest. For
        // example, "a/b/lesson.pdf" gives "nossel.vb". The openWithExternalPdfReaderGarvidor
        // method below uses this name to locate the stored PDF.
        int pos = adress.lastIndexOf("/");
        String name = adress.substring(pos + 1);

        int pos2 = name.lastIndexOf(".");
        String baseName = null;
        if (name.contains(".")) {
            baseName = name.substring(0, pos2);
        }

        StringBuilder input1 = new StringBuilder(baseName);

        String reversed = input1.reverse().toString();
        return reversed + ".vb";

    }

    /**
     * Same transformation with ".mp4" appended. For example, "x/intro.v1.mp4" takes base
     * "intro.v1" and gives "1v.ortni.mp4".
     */
    public static String namefileEncrtput_video(String adress) {
        int pos = adress.lastIndexOf("/");
        String name = adress.substring(pos + 1);

        int pos2 = name.lastIndexOf(".");
        String baseName = null;
        if (name.contains(".")) {
            baseName = name.substring(0, pos2);
        }

        StringBuilder input1 = new StringBuilder(baseName);

        String reversed = input1.reverse().toString();
        return reversed + ".mp4";

    }

    /**
     * exp is the integer power of the unit. For example, 1536 bytes with si false gives exp 1,
     * prefix K, and "1.5 KB"; with si true it gives "1.5 kB". Values under the unit print as plain
     * bytes.
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + "";
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Same scaling as above, but the suffix is the prefix alone plus "i" when binary. For example,
     * 1536 with si false gives "1.5 Ki", and with si true gives "1.5 k", with no B appended.
     */
    public static String humanReadableByteCountMg(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format("%.1f %s", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Hands an encrypted PDF and its decryption key to the external reader. If the reader is
     * missing, signed with a different key or below the required version, a toast is shown and the
     * download dialog activity opens instead.
     */
    public static void openWithExternalPdfReaderGarvidor(int poolIndex, String pathh, Context context) {
        Intent pdf = null;
        // the file key goes only to a reader signed with this app's own key
        if (isPackageInstalled(PACKAGE_PDFREADER) && context.getPackageManager().checkSignatures(context.getPackageName(), PACKAGE_PDFREADER) == PackageManager.SIGNATURE_MATCH) {

            if (isPackageInstalledCheckVersion(PACKAGE_PDFREADER)) {
                // The intent's action string is the reader's package name, and setPackage
                // restricts delivery to that app. NEW_TASK allows the call from a non-Activity
                // context.
                pdf = new Intent(PACKAGE_PDFREADER);
                pdf.setPackage(PACKAGE_PDFREADER);
                pdf.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The path is rebuilt from the stored name, so pathh must be the same address that
                // was used when the file was saved under GET_DIRECTORY_FILE_PDF.
                pdf.putExtra("data", GET_DIRECTORY_FILE_PDF + "/" + namefileEncrtput(pathh));
                pdf.putExtra(PACKAGE_PDFREADER_TYPEFile, "encrypte");
                pdf.putExtra("key", getkf(poolIndex));
                context.startActivity(pdf);
            } else {
                Toast.makeText(context, "ابتدا پی دی اف خوان نسخه آخر را دانلود نمایید", Toast.LENGTH_SHORT).show();
                pdf = new Intent(context, Dialog_DownloadPdfReader.class);
                context.startActivity(pdf);
            }
        } else {
            Toast.makeText(context, "ابتدا پی دی اف خوان را دانلود نمایید", Toast.LENGTH_SHORT).show();
            pdf = new Intent(context, Dialog_DownloadPdfReader.class);
            context.startActivity(pdf);
        }
    }

    public static String getFileSize(long size) {
        String unit = "";
        // log2 divided by 10 picks the binary unit. For example, 1536 gives 10.58, then 10 after
        // the long cast, then 1, which selects kilobytes and shows 1536 / 1024 = 1.5. A size of 0
        // is special-cased because log2(0) is negative infinity.
        int baseNumber = size == 0 ? 0 : (int) ((long) log2(size) / 10);
        // This array is not read; the unit word comes from the switch below.
        String[] units = new String[]{" B", " KiB", " MiB", " GiB", " TiB", " PiB", " EiB", " ZiB", " YiB"};
        DecimalFormat df = new DecimalFormat("#.##");
        double sizeInUnits = size / Math.pow(2, baseNumber * 10);
        switch (baseNumber) {
            case (1):
                unit = "کیلوبایت";
                break;
            case (2):
                unit = "مگابایت";
                break;
            case (3):
                unit = "گیگابایت";
                break;
            case (4):
                unit = "ترابایت";
                break;
            case (0):
                unit = "بایت";

        }


        // The number and unit word are joined with no space, and DecimalFormat keeps at most two
        // decimals. Indices above 4 match no case, so only the number is returned.
        return df.format(sizeInUnits) + unit;
    }

    public static void openInstagram(Context pContext, String slug) {
        // The "_u/" path is tried in the Instagram app first. If the app is absent,
        // ActivityNotFoundException triggers a retry with the plain profile URL in any handler.
        Uri uri = Uri.parse(BASE_URL_INSTAGRAM + "_u/" + slug);
        Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);

        instagramIntent.setPackage(INSTAGRAM_PACKAGE);

        try {
            pContext.startActivity(instagramIntent);

        } catch (ActivityNotFoundException e) {
            pContext.startActivity(new Intent(
                    Intent.ACTION_VIEW, Uri.parse(BASE_URL_INSTAGRAM + slug)));
        }
    }

    /**
     * Always returns true.
     */
    public static boolean playerIsPro() {
        return true;
    }


    // ispro: 0 opens the given action, 1 plays the online video
    public void IntentMain(Context context, int ispro, int action, String target, String value, String fileUrl) {
        Log.i("pushTest", "IntentMain: 1");
        if (ispro == 0) {
            Log.i("pushTest", "IntentMain: 2");

            if (action == 0) {
                Log.i("pushTest", "IntentMain: 3");

                // Each target screen takes the id in the product_uuid extra; an unknown target
                // does nothing.
                if (target.equals("category")) {
                    Intent in = new Intent(context, Act_Category_Single.class);
                    in.putExtra("product_uuid", value);
                    context.startActivity(in);
                    Log.i("pushTest", "IntentMain: category");

                }
                else if (target.equals("training")) {
                    Log.i("pushTest", "IntentMain: training");

                    Intent in;
                    // A stored flag decides which of the two training screens opens for the same
                    // id.
                    if (sharedPreference.get_Percent_Active()) {
                        in = new Intent(context, Act_Training_Single_Percent.class);
                    } else {
                        in = new Intent(context, Act_Training_Single.class);
                    }
                    in.putExtra("product_uuid", value);
                    context.startActivity(in);
                    Log.i("pushTest", "IntentMain: training 1");

                }
                else if (target.equals("course")) {
                    Intent courseIntent = new Intent(context, Act_Course_Single_New.class);
                    courseIntent.putExtra("product_uuid", value);
                    context.startActivity(courseIntent);
                    Log.i("pushTest", "IntentMain: course ");

                }
            } else if (action == 1) {
                String siteUrl = String.valueOf(value);
                if (!siteUrl.startsWith("www.") && !siteUrl.startsWith("http://") && !siteUrl.startsWith("https://")) {
                    siteUrl = "www." + siteUrl;
                }
                if (!siteUrl.startsWith("http://") && !siteUrl.startsWith("https://")) {
                    siteUrl = "http://" + siteUrl;
                }
                Intent siteIntent = new Intent(Intent.ACTION_VIEW);
                siteIntent.setData(Uri.parse(siteUrl));
                context.startActivity(siteIntent);
                ((Activity) context).overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
            } else if (action == 2) {

                // Same Instagram-app-then-web fallback as openInstagram, with a transition
                // animation on both paths.
                Uri uri = Uri.parse(BASE_URL_INSTAGRAM + "_u/" + value);
                Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);
                instagramIntent.setPackage(INSTAGRAM_PACKAGE);
                try {
                    context.startActivity(instagramIntent);
                    ((Activity) context).overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BASE_URL_INSTAGRAM + value)));
                    ((Activity) context).overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                }

            } else if (action == 3) {
                // Tries the Telegram app first; if it is not installed, the same URL is opened by
                // any handler. The animation after the try runs in both cases.
                String telegramUser = String.valueOf(value);
                Intent telegramIntent = new Intent(Intent.ACTION_VIEW);
                telegramIntent.setData(Uri.parse(BASE_URL_TELEGRAM + telegramUser));
                telegramIntent.setPackage(TELEGRAM_PACKAGE);
                try {
                    context.startActivity(telegramIntent);
                } catch (ActivityNotFoundException e) {
                    telegramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(BASE_URL_TELEGRAM + telegramUser));
                    context.startActivity(telegramIntent);
                }
                ((Activity) context).overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
            } else if (action == 4) {

                // Opens the viewer with a one-element list holding fileUrl; value is not used for
                // this action.
                ArrayList<String> listImage = new ArrayList<>();
                listImage.add(fileUrl);
                Intent intent = new Intent(context, Act_ShowPic_adpter.class);
                intent.putExtra("img_count", 1);
                intent.putExtra("img_position", 1);
                intent.putStringArrayListExtra("img_url", listImage);
                context.startActivity(intent);
            }
            else if (action == 5) {
                Intent in = new Intent(context, Act_ShopProductSingle.class);
                in.putExtra("product_uuid", value);
                context.startActivity(in);

            }


            else if (action == 7) {
                // Action 7 opens a blog post and action 6 opens the in-app web view keyed by
                // action_uuid; both are tested after action 5.
                Intent in = new Intent(context, Act_BlogSingle.class);
                in.putExtra("product_uuid", value);
                context.startActivity(in);

            }

            else if (action == 6) {

                Intent intent = new Intent(context, Act_WebView_Click.class);
                intent.putExtra("action_uuid", value);
                context.startActivity(intent);
            }
        } else if (ispro == 1) {
            // The stored file base URL is joined directly to fileUrl, so one of the two must
            // supply the separating slash.
            String siteurl = sharedPreference.get_file_url() + fileUrl;
            Intent video = new Intent(context, Act_VideoPlayer.class);
            video.putExtra("file_name", siteurl);
            video.putExtra("type", "online");
            context.startActivity(video);

        }


    }

    /**
     * Process-wide playback flag; nothing in this class reads or writes it.
     */
    public static boolean isplaying = false;

    /**
     * Shows a toast and returns false when external storage is not mounted. Otherwise it creates
     * each missing directory of the hidden tree, parent first.
     */
    public static boolean checkEnvoirmentHide() {
        boolean created = false;
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(context, "فضای خالی برای ایجاد فایل ذخیره سازی وجود ندارد", Toast.LENGTH_SHORT).show();
        } else {
            try {
                String GET_DIRECTORY_HIDE = Environment.getExternalStorageDirectory() + File.separator + ".AndroidData";
                File directory_Hide = new File(GET_DIRECTORY_HIDE);
                File file_hide_app = new File(GET_DIRECTORY_FILE_DELETE);
                File file_hide_video = new File(GET_DIRECTORY_FILE_VIDEO);
                File file_hide_voice = new File(GET_DIRECTORY_FILE_VOICE);
                File file_hide_image = new File(GET_DIRECTORY_FILE_IMAGE);
                File file_hide_pdf = new File(GET_DIRECTORY_FILE_PDF);
                File file_hide_channel = new File(GET_DIRECTORY_FILE_CHANNEL);
                if (!directory_Hide.exists()) {
                    directory_Hide.mkdirs();
                }
                if (!file_hide_app.exists()) {
                    file_hide_app.mkdirs();
                }
                if (!file_hide_video.exists()) {
                    file_hide_video.mkdirs();
                }
                if (!file_hide_voice.exists()) {
                    file_hide_voice.mkdirs();
                }
                if (!file_hide_image.exists()) {
                    file_hide_image.mkdirs();
                }

                if (!file_hide_pdf.exists()) {
                    file_hide_pdf.mkdirs();
                }

                if (!file_hide_channel.exists()) {
                    file_hide_channel.mkdirs();
                }
                // True means the loop reached this point without an exception; the boolean results
                // of the individual mkdirs calls do not affect it.
                created = true;
            } catch (Exception e) {
            }
        }
        return created;
    }

    /**
     * Deletes the direct children of the video cache directory. File.delete removes only files and
     * empty directories, so non-empty subdirectories remain. Nothing happens when the path is not
     * a directory.
     */
    public static void clearCache() {
        final File files = new File(GET_DIRECTORY_CLEAR_CACHE);
        if (files.isDirectory()) {
            for (String child : files.list()) {
                new File(files, child).delete();
            }
        }
    }
}
