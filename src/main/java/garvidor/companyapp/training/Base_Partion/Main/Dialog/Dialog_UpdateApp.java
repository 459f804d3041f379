/*
 * Shows the pending-update notice as a dialog-styled activity and offers three ways out: download
 * the new package in the background and hand it to the system installer, open the link in a
 * browser, or decline. The intent extra "link_app" feeds both the download and the browser path,
 * while the notice text is read through ClsSharedPreference. Downloading runs through
 * DownloadFileAsync, which drives the progress dialog built in onCreateDialog and, when the file
 * is written, calls doInstall with the folder it used. Declining or backing out also finishes the
 * activity held in Act_Main.main.
 */
package garvidor.companyapp.training.Base_Partion.Main.Dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;

public class Dialog_UpdateApp extends AppCompatActivity
{
    /**
     * Id passed to showDialog and dismissDialog and matched in onCreateDialog to build the
     * download progress dialog.
     */
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;

    // *** Dialog
    @BindView(R.id.tvUpdate)
    public RichText tvUpdate;

    // *** General
    public ClsSharedPreference sharedPreferences;
    public Context contInst;
    /**
     * link_app and version_app come from the launching intent; tvGetApp_explorer may rewrite
     * link_app with a scheme prefix, which later downloads would then use.
     */
    public String updatetext, link_app, version_app;
    /**
     * Created in onCreateDialog the first time DIALOG_DOWNLOAD_PROGRESS is shown and updated from
     * onProgressUpdate; it is null before that.
     */
    public ProgressDialog mProgressDialog;


    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        // Plays the scale animation, then finishes both this activity and the main one, so backing
        // out of the notice closes the main screen as well.
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        finish();
        Act_Main.main.finish();
    }

    @Override
    public void attachBaseContext(Context newBase)
    {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity's layout.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_update_app);
        // Full width with content height; the next call makes outside taps do nothing, so the
        // notice is left through its buttons or back.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setFinishOnTouchOutside(false);
        // Binding has to follow setContentView so tvUpdate and the click handlers can find their
        // views.
        ButterKnife.bind(this);

        contInst = this;
        link_app = getIntent().getStringExtra("link_app");
        version_app = getIntent().getStringExtra("version_app");
        sharedPreferences = new ClsSharedPreference(contInst);

        updatetext = sharedPreferences.getVERSION_TEXT();
        // Renders the stored update text as rich text; taps on its images are routed by the
        // listener below.
        tvUpdate.setRichText(updatetext, new RichText.OnRichTextImageClickListener() {
            @Override
            public void imageClicked(List<String> imageUrls, int clickedImagePosition) {
                // Copies into an ArrayList because putStringArrayListExtra only accepts that type.
                ArrayList<String> imageUrlList = new ArrayList<>();
                for (int i = 0 ; i < imageUrls.size() ; i++) {
                    imageUrlList.add(imageUrls.get(i));
                }
                // A URL containing the marker "ThisIsVideo" goes to the video player with the
                // marker removed, e.g. "a.mp4ThisIsVideo" becomes "a.mp4" and is played as
                // "online"; any other URL opens the picture viewer at the tapped position with the
                // whole list.
                if (imageUrls.get(clickedImagePosition).contains("ThisIsVideo")) {
                    Intent intent = new Intent(contInst, Act_VideoPlayer.class);
                    intent.putExtra("file_name", imageUrls.get(clickedImagePosition).replace("ThisIsVideo", ""));
                    intent.putExtra("type", "online");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(contInst, Act_ShowPic_adpter.class);
                    intent.putExtra("img_count", imageUrls.size());
                    intent.putExtra("img_position", clickedImagePosition);
                    intent.putStringArrayListExtra("img_url", imageUrlList);
                    startActivity(intent);
                }
            }
        });

        // *** Request Permission
        String[] permissions = {android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.WAKE_LOCK,
                android.Manifest.permission.INSTALL_PACKAGES};

        // Requests all four permissions together with request code 1 when at least one is not yet
        // granted.
        if (!Dialog_UpdateApp.hasPermissions(this, permissions))
        {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }

        // *** Orientaion
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Returns false on the first permission that is not granted. Below Android M, or with a null
     * context or array, it returns true without checking, since runtime permissions start at M; an
     * empty array also yields true.
     */
    public static boolean hasPermissions(Context context, String... permissions)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null)
        {
            for (String permission : permissions)
            {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                {
                    return false;
                }
            }
        }
        return true;
    }

    @OnClick(R.id.tvNotdl)
    public void tvNotdl()
    {
        // Declining closes this notice and the main activity together.
        finish();
        Act_Main.main.finish();
    }

    /**
     * Download new app
     */
    @OnClick(R.id.tvGetApp)
    public void tvGetApp()
    {
        new DownloadFileAsync().execute(link_app);
    }

    @OnClick(R.id.tvGetApp_explorer)
    public void tvGetApp_explorer()
    {
        if (!link_app.startsWith("http://") && !link_app.startsWith("https://"))
            link_app = "http://" + link_app;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link_app)));
        // Only this activity finishes here; the main activity stays open, unlike on the decline
        // path.
        finish();
    }

    /**
     * Inner task so it can reach contInst, finish and the dialog methods of the enclosing
     * activity; input is the URL, progress values are percent strings, and the result is the
     * download folder or null.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String>
    {
        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            // Shows the dialog before the worker starts, so mProgressDialog exists when the first
            // progress update arrives.
            showDialog(DIALOG_DOWNLOAD_PROGRESS);
        }

        @Override
        public String doInBackground(String... aurl)
        {
            int count;

            try
            {
                URL url = new URL(aurl[0]);
                URLConnection conexion = url.openConnection();
                conexion.connect();

                // Size reported by the connection, used as the denominator of the percentage.
                int lenghtOfFile = conexion.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                // Writes into the app-specific external Downloads folder; mkdirs creates it when
                // absent, and any earlier app_update.apk is deleted so the new file starts empty.
                String myDir = contInst.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString();
                File filesDirectory = new File(myDir);
                filesDirectory.mkdirs();
                File file = new File(filesDirectory + "/app_update.apk");

                if(file.exists()){
                    file.delete();
                }
                final File apkFile = new File(filesDirectory, "app_update.apk");

                try (FileOutputStream fos = new FileOutputStream(apkFile);
                     InputStream input = conexion.getInputStream())
                {
                    byte data[] = new byte[1024];
                    long total = 0;

                    while ((count = input.read(data)) != -1)
                    {
                        // The percentage is computed in long arithmetic before the int cast: after
                        // 512 of 2048 bytes it publishes "25".
                        total += count;
                        // publishing the progress....
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        fos.write(data, 0, count);
                    }

                    // Flushes before try-with-resources closes the stream, so the whole file is on
                    // disk before the installer is launched.
                    fos.flush();
                }

                // Reached only after the full copy; both activities are finished and the folder
                // path goes to onPostExecute.
                Act_Main.main.finish();
                finish();
                return myDir;
            }
            catch (Exception e)
            {

            }

            // Reached when any step of the download throws; null makes onPostExecute show the
            // error toast instead of installing.
            return null;
        }

        @Override
        public void onProgressUpdate(String... progress)
        {
            Log.d("ANDRO_ASYNC", progress[0]);
            // Moves the horizontal bar to the published percent.
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        public void onPostExecute(String myDir)
        {
            // Closes the progress dialog first, on success and failure alike.
            dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
            if (myDir == null) { // the download failed: nothing to install
                Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
                return;
            }

            // *** Folders (the app's own download folder)
            doInstall(myDir, "/app_update.apk");
        }
    }

    /**
     * Builds a non-cancelable horizontal progress dialog for DIALOG_DOWNLOAD_PROGRESS; every other
     * id gets null.
     */
    @Override
    public Dialog onCreateDialog(int id)
    {
        switch (id)
        {
            case DIALOG_DOWNLOAD_PROGRESS:
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("در حال دانلود ...");
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                return mProgressDialog;
            default:
                return null;
        }
    }

    /**
     * From Android N the package is exposed through a FileProvider content URI with a read grant,
     * because plain file URIs may not be passed to other apps there; older versions use
     * Uri.fromFile. NEW_TASK lets the intent start from contInst.
     */
    private void doInstall(String myDir, String app)
    {
        Intent intent;
        File toInstall = new File(myDir + "/" + app);

        Uri url;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent(Intent.ACTION_VIEW)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //Grant permission to the Intent
            url = FileProvider.getUriForFile(contInst,"garvidor.companyapp.raharaad" + ".provider",toInstall);

        } else {
            intent = new Intent(Intent.ACTION_VIEW)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            url = Uri.fromFile(toInstall);
        }
        // The package-archive MIME type routes the intent to the system package installer.
        intent.setDataAndType(url, "application/vnd.android.package-archive");
        contInst.startActivity(intent);
    }
}
