/*
 * Uploads locally stored viewing progress, a watched percent and a completion count per file, and
 * marks the uploaded rows as sent. reqSetPercent schedules reqData one second later. When the user
 * is logged in, reqData reads the rows selected by send value "0", turns them into a JSON array,
 * and hands it to setPercentFile together with the same rows. setPercentFile posts the array and,
 * on HTTP 200, updates the matching rows. Each reqData run makes its own CompositeDisposable,
 * which setPercentFile disposes after the one reply or error.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_ViewFile;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

public class ProviderSetPercent {


    public Context context;
    public ClsSharedPreference sharedPreference;
    /**
     * Null until the first reqData, which replaces it on every run.
     */
    public CompositeDisposable disposable;
    /**
     * Opened and closed around each read, both in reqData and in the 200 branch of setPercentFile.
     */
    public DbAdapter dbInst;
    public RetrofitApiInterface retrofitApiInterface;


    public ProviderSetPercent(Context context, RetrofitApiInterface retrofitApiInterface) {
        this.context = context;
        sharedPreference = new ClsSharedPreference(context);
        dbInst = new DbAdapter(context);
        this.retrofitApiInterface = retrofitApiInterface;
    }

    /**
     * sent is never null here, because reqData calls this only when json is non-empty, which
     * requires at least one row.
     */
    private void setPercentFile(String uuid, String token, String query, final List<Obj_ViewFile> sent) {
        // This request's own composite: a later reqData replaces the field, not this one.
        final CompositeDisposable disposable = this.disposable;
        retrofitApiInterface.setPercentFile(uuid, token, query, 0, 3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Message_Store> message_storeResponse) {
                        // Any non-200 code leaves every row unmarked, so the next reqData uploads
                        // the same progress again.
                        if (message_storeResponse.code() == 200) {
                            Log.e("on response", "موفقیت امیز file-study");

                            // The database is read again here. Only the rows this request uploaded,
                            // unchanged since, are marked as sent; rows stored or changed while it was
                            // in flight stay unsent for the next upload.
                            dbInst.open();
                            List<Obj_ViewFile> unsent = dbInst.SELECT_ViewFile_BySend("0");
                            if (unsent.size() > 0) {
                                for (int i = 0; i < unsent.size(); i++) {
                                    Obj_ViewFile row=unsent.get(i);
                                    for (Obj_ViewFile s : sent) {
                                        // Example: file A was sent as percent 40, counter 1, and
                                        // during the request it was updated to percent 60, so the
                                        // percent check fails and A stays unsent. File B, sent and
                                        // still at 20, 0, matches and is updated. Objects.equals
                                        // also tolerates nulls on either side.
                                        if (Objects.equals(s.getId_file(), row.getId_file()) && Objects.equals(s.getPercent_watch(), row.getPercent_watch())
                                                && Objects.equals(s.getCount_complete(), row.getCount_complete()))
                                            dbInst.UPDATE_Count_ViewFile(sharedPreference.get_uuid(),
                                                    row.getId_file(), "0", "1",
                                                    row.getPercent_watch());
                                    }

                                }
                            }
                            dbInst.close();


                        }
                        // Disposes this request's composite after its single response. Any later
                        // request uses the new composite that reqData creates.
                        disposable.dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request changes no rows, so the data waits for the next upload.
                        Log.e("on response", "موفقیت امیز نبود file-study");
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Each run reads the unsent rows afresh, so calling it again after a failure resends
     * everything still pending.
     */
    public void reqData() {
        // Created before any early exit, so setPercentFile always finds a fresh, undisposed
        // composite.
        disposable = new CompositeDisposable();
        String json = "";
        List<Obj_ViewFile> unsent = null;
        // When logged out, json stays empty and nothing is sent.
        if (sharedPreference.isLoggedIn()) {
            try {
                JSONArray jArray = new JSONArray();

                dbInst.open();
                unsent = dbInst.SELECT_ViewFile_BySend("0");
                if (unsent.size() > 0) {
                    for (int i = 0; i < unsent.size(); i++) {
                        JSONObject jsonObj = new JSONObject();
                        // A failing put is caught per row, so the row is still appended, missing
                        // only the keys after the failure.
                        try {
                            jsonObj.put("file_uuid", unsent.get(i).getId_file());
                            jsonObj.put("percent", unsent.get(i).getPercent_watch());
                            jsonObj.put("counter", unsent.get(i).getCount_complete());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jArray.put(jsonObj);

                    }

                    // json is set only when rows exist; with zero rows it stays empty and the
                    // check below skips the request.
                    json = jArray.toString();

                }
                dbInst.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!json.equals("")) {
            setPercentFile(sharedPreference.get_uuid(), sharedPreference.get_api_token(), json, unsent);
        }
    }

    public void reqSetPercent() {

        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one. reqData, including its database read, then runs on that thread after 1000
        // ms, and each call schedules a separate run.
        Handler delayToRequestData = new Handler();
        delayToRequestData.postDelayed(new Runnable() {
            @Override
            public void run() {
                reqData();
            }
        }, 1000);
    }

}
