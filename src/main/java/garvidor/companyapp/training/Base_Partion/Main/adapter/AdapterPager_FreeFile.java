/*
 * Shows a paged strip of free files, each with a title and a thumbnail, and acts on a tap
 * according to the item's type. A tap first checks that the user is logged in, then decrypts the
 * item's stored path with decrypte_link. Types 1 and 2 open the video or voice player. Type 3
 * either decrypts an already-saved PDF through DownloadFileAsync, or records a download row and
 * opens the download list. setData must be called before the pager asks for pages. show_pdffile
 * hands the file token and the running task to DownloadFileAsync through the fields fileToken and
 * downloadTask.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_File_Free;
import garvidor.companyapp.training.Base_Partion.Pdfact;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

public class AdapterPager_FreeFile extends PagerAdapter {
    /**
     * Holds the position of the page instantiated most recently, which can be a neighbour page the
     * ViewPager builds ahead of display rather than the visible one.
     */
    public int current_position = 0;
    public String type;
    public Context continst;
    public ClsSharedPreference sharedPreference;
    public ProgressDialog mProgressDialog;
    public Dialog_Custom Dialog_CustomeInst;
    public DbAdapter dbAdapter;
    /**
     * Token of the PDF to decrypt; show_pdffile sets it before starting the task, and
     * doInBackground reads it.
     */
    public String fileToken;
    /**
     * The one decryption task this adapter tracks, so a new request or the dialog's stop button
     * can cancel it.
     */
    public DownloadFileAsync downloadTask;

    public List<Obj_File_Free> listinfo;

    public AdapterPager_FreeFile(Context continst, String type) {
        this.continst = continst;
        this.type = type;
        sharedPreference = new ClsSharedPreference(continst);
        dbAdapter = new DbAdapter(continst);
    }


    /**
     * Stores the caller's list as is, so later changes to that list show up here only after the
     * caller notifies the pager.
     */
    public void setData(List<Obj_File_Free> item) {
        listinfo = item;
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if setData has not been called yet.
        return listinfo.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The view is inflated with no parent and then added to the container by hand below, which
        // destroyItem undoes.
        View itemView = LayoutInflater.from(continst).inflate(R.layout.item_free_files_main, null);
        try {
            setCurrent_position(position);
            final ImageView imageView = itemView.findViewById(R.id.image);
            final TextView tv_name = itemView.findViewById(R.id.tv_name);
            final ConstraintLayout cl_item_main_vertical = itemView.findViewById(R.id.clItem);
            final ConstraintLayout cl_shadow = itemView.findViewById(R.id.cl_shadow);

            // A TextView runs its marquee only while selected, so this lets long titles scroll.
            tv_name.setSelected(true);
            tv_name.setText(listinfo.get(position).getTitle());
            container.addView(itemView);

            ViewGroup.LayoutParams params = cl_shadow.getLayoutParams();
            // The shadow and the image are both made square at a quarter of Global.getSizeScreen;
            // for a value of 1080 each side becomes 270 px.
            params.height = Global.getSizeScreen(continst)/4;
            params.width = Global.getSizeScreen(continst)/4;
            cl_shadow.setLayoutParams(params);

            ViewGroup.LayoutParams param = imageView.getLayoutParams();
            param.height = Global.getSizeScreen(continst)/4;
            param.width = Global.getSizeScreen(continst)/4;
            imageView.setLayoutParams(param);

            // The image URL is the stored file base URL with the item's image name appended; the
            // placeholder shows until the image loads.
            Glide.with(continst)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImage())
                    .placeholder(R.drawable.ic_placholder_large)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(imageView);

            cl_item_main_vertical.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Users who are not logged in get only the login prompt, and nothing is
                    // decrypted.
                    if (!sharedPreference.isLoggedIn()) {
                        showdialogin();
                    } else {

                        // If decryption throws, the exception is printed and part stays empty, so
                        // the type branches below still run.
                        String part = "";
                        try {
                            part = decrypte_link(listinfo.get(position).getPath(), listinfo.get(position).getKeyNumber());
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (NoSuchPaddingException e) {
                            e.printStackTrace();
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        } catch (InvalidAlgorithmParameterException e) {
                            e.printStackTrace();
                        } catch (InvalidKeyException e) {
                            e.printStackTrace();
                        } catch (BadPaddingException e) {
                            e.printStackTrace();
                        } catch (IllegalBlockSizeException e) {
                            e.printStackTrace();
                        }

                        // Type 1 is video: it is played online from the base URL plus the
                        // decrypted path, unless PlayerService is already running.
                        if (listinfo.get(position).getType() == 1) {
                            // The cast requires this adapter to be built with an Act_Main context;
                            // any other context throws ClassCastException here.
                            if (isMyServiceRunning(PlayerService.class)) {
                                ((Act_Main)continst).showdialog_stop();
                            } else {
                                Intent i = new Intent(continst, Act_VideoPlayer.class);
                                i.putExtra("file_name", sharedPreference.get_file_url() + part);
                                i.putExtra("type", "online");
                                continst.startActivity(i);
                            }
                        } else if (listinfo.get(position).getType() == 2) {
                            // Type 2 is voice: if PlayerService is running, the user is first
                            // asked to stop it, through showdialog.
                            if (isMyServiceRunning(PlayerService.class)) {
                                showdialog(part);
                            } else {
                                Intent voiceIntent = new Intent(continst, Dialog_Play_Voice.class);
                                // The voice link travels through shared preferences, not intent
                                // extras, so Dialog_Play_Voice must read it from there.
                                sharedPreference.setLinkVoiceComment(sharedPreference.get_file_url() + part);
                                continst.startActivity(voiceIntent);
                            }
                        } else if (listinfo.get(position).getType() == 3) {
                            // Type 3 looks for a local copy named by Global.namefileEncrtput of
                            // the decrypted path, checked in the voice, video and PDF directories.
                            File file_voice = new File(Global.GET_DIRECTORY_FILE_VOICE, Global.namefileEncrtput(part));
                            File file_Video = new File(Global.GET_DIRECTORY_FILE_VIDEO, Global.namefileEncrtput(part));
                            File file_Pdf = new File(Global.GET_DIRECTORY_FILE_PDF, Global.namefileEncrtput(part));

                            // A copy in any of the three directories counts as downloaded, but
                            // show_pdffile only ever reads from the PDF directory.
                            if (file_voice.exists() || file_Video.exists() || file_Pdf.exists()) {
                                show_pdffile(listinfo.get(position).getKeyNumber(),part);
                            }else {
                                // Without a local copy, the item is saved as a download record
                                // whose token is the decrypted path, and the download screen is
                                // opened for it.
                                dbAdapter.open();

                                Obj_File FileItem = new Obj_File();
                                FileItem.setName(listinfo.get(position).getTitle());
                                // Status 0 marks a new record that has not been downloaded yet.
                                FileItem.setStatus(0);
                                FileItem.setToken(part);
                                FileItem.setSize(listinfo.get(position).getSize());
                                FileItem.setTime(listinfo.get(position).getTime());
                                FileItem.setType(listinfo.get(position).getType());
                                FileItem.setId(listinfo.get(position).getUuid());
                                FileItem.setSort(listinfo.get(position).getSort());
                                FileItem.setImg(listinfo.get(position).getImage());
                                FileItem.setUser_id(sharedPreference.get_uuid());
                                // The price string must hold an integer; otherwise parseInt throws
                                // inside this click handler, before the insert.
                                FileItem.setIs_free(Integer.parseInt(listinfo.get(position).getPrice()));
                                dbAdapter.INSERT_Files(FileItem);
                                dbAdapter.close();
                                // The download screen receives only the file's uuid, so it must
                                // find the row just inserted.
                                Intent i = new Intent(continst, Act_ListDownload.class);
                                i.putExtra("id_file", listinfo.get(position).getUuid());
                                continst.startActivity(i);
                                ((Activity) continst).overridePendingTransition(R.anim.anim_scale_in,R.anim.anim_scale_out);
                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup viewPager, int position, Object object) {
        // Removes the view added in instantiateItem; the object passed in is that same view.
        viewPager.removeView((View) object);
    }

    public void setCurrent_position(int current_position) {
        this.current_position = current_position;
    }

    /**
     * Decrypts a saved PDF into a fixed output file while showing progress, then opens Pdfact. It
     * returns null on success and "failed" on any exception, and key_number selects the key
     * through Global.getkf.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {
        public int key_number;

        public DownloadFileAsync(int key_number) {
            this.key_number = key_number;
        }

        @Override
        public String doInBackground(String... aurl) {

            // The encrypted source is named from fileToken, so show_pdffile must set fileToken
            // before this runs.
            File myFilePdf = new File(Global.GET_DIRECTORY_FILE_PDF + "/" + Global.namefileEncrtput(fileToken));

            // Every run overwrites this same output file, and Pdfact is started without extras.
            File file = new File(Global.GET_DIRECTORY_FILE_PDF + "/namePdfFile"+".pdf");

            int count;
            FileInputStream in = null;
            try {
                FileOutputStream out;
                try {
                    in = new FileInputStream(myFilePdf);
                    out = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    out = null;
                }

                // AES in CTR mode with a fixed IV and no padding, so the decrypted output has
                // exactly the encrypted file's length.
                IvParameterSpec iv = new IvParameterSpec("0000000000000000".getBytes());
                Key sKeySpec = new SecretKeySpec(Global.getkf(key_number).getBytes(), "AES");
                Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, sKeySpec, iv);

                CipherInputStream cis = new CipherInputStream(in, cipher);
                InputStream input = cis;
                // Because CTR keeps the length unchanged, dividing bytes read by the source length
                // gives a true percentage that ends at 100.
                int lenghtOfFile = (int) myFilePdf.length();
                long total = 0;
                try {
                    byte[] data = new byte[1024 * 1024];
                    // Reads in 1 MiB chunks. For a 4,000,000-byte file, the first chunk gives
                    // total 1,048,576, so progress is 1,048,576*100/4,000,000 = 26. An empty file
                    // would make this division by zero throw, which ends in "failed".
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        out.write(data, 0, count);
                    }
                } finally {
                    input.close();
                    out.close();
                }
            } catch (Exception ignored) {
                // Any failure, whether the source is missing, the key is rejected or a read fails,
                // is reported only through this return value.
                return "failed";
            }

            return null;
        }

        @Override
        public void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            // The progress value arrives as a string built in doInBackground and is parsed back to
            // an int percentage between 0 and 100.
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        public void onPostExecute(String failure) {
            mProgressDialog.dismiss();
            if (failure != null) return; // nothing to show: the PDF is missing or did not decrypt
            // Reached only after a full decryption; the result string is null on success.
            Intent i = new Intent(continst, Pdfact.class);
            continst.startActivity(i);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so mProgressDialog exists before the
            // first progress update arrives.
            mProgressDialog = new ProgressDialog(continst);
            mProgressDialog.setMessage("در حال آماده سازی پخش فایل متنی ...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setMax(100);
            mProgressDialog.setCancelable(true);


            mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "توقف آماده سازی", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The negative button cancels the tracked task; a cancelled AsyncTask runs
                    // onCancelled instead of onPostExecute, so Pdfact is not opened.
                    cancel_asyntask();
                }
            });

            mProgressDialog.show();
        }
    }

    public void cancel_asyntask() {
        // cancel(true) also interrupts the worker thread; a null check covers the case where no
        // PDF has been requested yet.
        if (downloadTask != null)
            downloadTask.cancel(true);
    }

    /**
     * Asks the user to stop the running player before playing the voice file at the given
     * decrypted path; the cancel button only closes the dialog.
     */
    private void showdialog(final String part) {
        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                // The service state is checked again at tap time, since it may have stopped while
                // the dialog was open; if it did, the tap only closes the dialog.
                if (isMyServiceRunning(PlayerService.class)) {
                    Intent intent = new Intent(continst, PlayerService.class);
                    // The player is stopped by sending this action to PlayerService, and then the
                    // voice dialog opens with the new link.
                    intent.setAction("garvidor.company.training.component.action.stopservicep");
                    continst.startService(intent);
                    Intent voiceIntent = new Intent(continst, Dialog_Play_Voice.class);
                    sharedPreference.setLinkVoiceComment(sharedPreference.get_file_url() + part);
                    continst.startActivity(voiceIntent);

                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();

            }
        });
        Dialog_CustomeInst.setMessag("برای پخش صوت ابتدا بایستی به صورت کامل پخش کننده فایل را ببندید ، آیا مایل به بستن پخش کننده فایل میباشید؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("بستن پخش کننده فایل");
        Dialog_CustomeInst.setCancelText("فعلا نه");
        Dialog_CustomeInst.show();
    }

    /**
     * Prompts a user who is not logged in; confirming opens Act_Login, and cancelling just closes
     * the dialog.
     */
    private void showdialogin() {
        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                Intent i = new Intent(continst, Act_Login.class);
                continst.startActivity(i);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();

            }
        });
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }


    /**
     * Matches the given class's fully qualified name against the class names of the services
     * ActivityManager reports as running.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) continst.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns a stored Base64 path into plain text. It Base64-decodes, decrypts with
     * AES/CBC/PKCS5Padding using the key from Global.getkt and a fixed IV, strips trailing zero
     * bytes, and reads the rest as UTF-8.
     */
    public String decrypte_link(String link, int key_number) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] part2bytearray = link.getBytes();
        byte[] descriptionKeyarray = Global.getkt(key_number).getBytes();
        IvParameterSpec iv = new IvParameterSpec("0000000000000000".getBytes());
        SecretKeySpec secretKey = new SecretKeySpec(descriptionKeyarray, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
        // doFinal removes the PKCS5 padding; a wrong key or corrupted input usually surfaces here
        // as BadPaddingException.
        byte[] part2Cleartext = cipher.doFinal(Base64.decode(part2bytearray, Base64.DEFAULT));
        int zero_count = 0;
        // Trailing zero bytes left after unpadding are dropped: a 5-byte result "abc" followed by
        // two zero bytes gives zero_count 2, and 3 bytes remain.
        if (part2Cleartext.length > 0) {
            for (int i = part2Cleartext.length - 1; i >= 0; i--) {
                if (part2Cleartext[i] == 0)
                    zero_count++;
                else
                    break;
            }
            if (zero_count > 0) {
                byte[] newpart = new byte[part2Cleartext.length - zero_count];
                System.arraycopy(part2Cleartext, 0, newpart, 0, part2Cleartext.length - zero_count);
                part2Cleartext = newpart;
            }
        }

        String part2ToString = new String(part2Cleartext, "UTF-8");
        return part2ToString;
    }

    private void show_pdffile(int key_number,String token ) {
        // fileToken must be set before execute, because doInBackground reads it from this shared
        // field.
        fileToken=token;
        // Cancels any earlier task first, so two tasks do not write the same output file and
        // progress dialog at once.
        if (downloadTask != null)
            downloadTask.cancel(true);

        downloadTask = new DownloadFileAsync(key_number);
        downloadTask.execute("");
    }
}
