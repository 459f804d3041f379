/*
 * Sends the course screen's network requests (a course's file list, freeing a file, two favorite
 * toggles and logout) and routes each reply to a view. Each request method shows a wait state and
 * subscribes to a Retrofit observable on the io scheduler, with results delivered on the Android
 * main thread. It clears the wait on the first reply or error, then branches on the HTTP code:
 * success goes to the matching view callback, 401 to the unauthorized view's SetLogOut, and
 * anything else to a server-failure callback. All subscriptions share one CompositeDisposable,
 * which onDestroy disposes.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.CourseNew.Adapter.Adapter_List_File_New;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Act_CourseSinglePresenter {


    public RetrofitApiInterface retrofitApiInterface;
    public Act_CourseSingleView courseView;
    public UnauthorizedView unauthorizedView;
    public ClsSharedPreference sharedPreference;
    public Context contInst;
    /**
     * Holds every in-flight request of this presenter. Disposing it cancels them all, and RxJava's
     * CompositeDisposable disposes at once anything added after that, so no callback reaches the
     * view after onDestroy.
     */
    public CompositeDisposable disposable;


    public Act_CourseSinglePresenter(RetrofitApiInterface retrofitApiInterface, Act_CourseSingleView courseView, Context appCont, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.courseView = courseView;
        this.unauthorizedView = unauthorizedView;
        sharedPreference = new ClsSharedPreference(appCont);
        contInst = appCont;
        disposable = new CompositeDisposable();
    }


    /**
     * Passes the course id, both type filters and the offset to get_files unchanged. Results and
     * failures go to courseView, and only a 401 goes to unauthorizedView.
     */
    public void Get_List(String uuid, String api_token, String idcourse, int type, int type_cat, int offset) {
        courseView.showWait();
        // subscribeOn moves the network call onto the io scheduler and observeOn delivers onNext
        // and onError on the main thread, so the view methods below touch widgets on the UI
        // thread.
        retrofitApiInterface.get_files(uuid, api_token, idcourse, type, type_cat, offset, 3).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Products_Single>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription is what lets onDestroy cancel a request
                        // still in flight.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Products_Single> response) {
                        courseView.removeWait();
                        // Only 200 counts as success here. Retrofit's body() is null for non-2xx
                        // codes, so onServerFailure gets null for those and a parsed body only for
                        // other 2xx codes such as 201.
                        if (response.code() == 200) {
                            courseView.Get_List(response.body());
                        } else if (response.code() == 401) {
                            // The wait was already removed above, so a rejected token ends in the
                            // unauthorized view's logout handling and not in any course callback.
                            unauthorizedView.SetLogOut();
                        } else {
                            courseView.onServerFailure(response.body());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        courseView.removeWait();
                        // Reached on transport or body-conversion failures. getMessage() may be
                        // null, so the view must accept a null text.
                        courseView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


    /**
     * type_cat and file_path are never sent to the server; they ride along to response_freeFile so
     * the view can act on the item that was tapped. type_free_file goes out as its enum name, and
     * type_id only tells the view which item's wait indicator to show and hide.
     */
    public void freeFile(String uuid, String api_token, String file_id, int type, String type_cat, int type_id, final Adapter_List_File_New.TYPE_FREE_FILE type_free_file, String file_path) {
        if (disposable.isDisposed()) {
            disposable.clear();
        }
        courseView.showWait_freeFile(type_free_file, type_id);
        retrofitApiInterface.freeFile(uuid, api_token, file_id, type_free_file.name(), type, 3).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Favorite_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Favorite_Store> response) {
                        // The same type_free_file and type_id reach every callback, so the view
                        // can match each reply to the item it started from.
                        courseView.removeWait_freeFile(type_free_file, type_id);
                        if (response.code() == 200) {
                            courseView.response_freeFile(response.body(), type_cat, type_id, type_free_file, file_path);
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            courseView.onServerFailure_freeFile(response.body(), type_free_file, type_id);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        courseView.removeWait_freeFile(type_free_file, type_id);
                        courseView.onFailure_freeFile(e.getMessage(), type_free_file, type_id);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


    /**
     * Call from the screen's teardown. Afterwards this presenter cannot start working requests,
     * because new subscriptions are disposed as they are added.
     */
    public void onDestroy() {
        disposable.dispose();
    }

    /**
     * Unlike the other requests, logout reports progress, results and failures only to
     * unauthorizedView, never to courseView.
     */
    public void Logout(String uuid, String api_token, String device_uuid, String device_name, int status) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(uuid, api_token, device_uuid, device_name, status, 3).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void
                    onSubscribe(Disposable d) {
                        disposable.add(d);

                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        unauthorizedView.removeWait_logout();

                        // Logout treats 201 as success, while the other requests expect 200. A 200
                        // reply here goes to onServerFailure_logout.
                        if (response.code() == 201) {
                            unauthorizedView.Responce_logout(response.body());
                        } else if (response.code() == 401) {
                            // A 401 during logout still calls SetLogOut, so the user ends up
                            // logged out locally even though the server rejected the token.
                            unauthorizedView.SetLogOut();
                        } else {
                            unauthorizedView.onServerFailure_logout(response.body());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Calls the same favorite_store endpoint with the same arguments as set_favotite_class. The
     * two differ only in which courseView callbacks receive the wait state, the result and the
     * failures, so each can drive its own indicator.
     */
    public void set_favotite(String uuid, String api_token, String value, int type, int action) {
        courseView.showWaitFav();
        retrofitApiInterface.favorite_store(uuid, api_token, value, type, "", action, 3).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Favorite_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);

                    }

                    @Override
                    public void onNext(Response<Ser_Favorite_Store> response) {
                        courseView.removeWaitFav();

                        if (response.code() == 200) {
                            courseView.Favorite_Store(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            courseView.onServerFailureFav(response.body());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        courseView.removeWaitFav();
                        courseView.onFailureFav(e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * Mirrors set_favotite but reports through the *Favclass callbacks. Because both share the
     * endpoint, a change to its arguments must be made in both methods.
     */
    public void set_favotite_class(String uuid, String api_token, String value, int type, int action) {
        courseView.showWaitFavclass();
        retrofitApiInterface.favorite_store(uuid, api_token, value, type, "", action, 3).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Favorite_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);

                    }

                    @Override
                    public void onNext(Response<Ser_Favorite_Store> response) {
                        courseView.removeWaitFavclass();

                        if (response.code() == 200) {
                            courseView.Favorite_Storeclass(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            courseView.onServerFailureFavclass(response.body());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        courseView.removeWaitFavclass();
                        courseView.onFailureFavclass(e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
