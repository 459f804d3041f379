/*
 * Sends three requests for the single-post screen (logout, loading a post, and setting its
 * favorite state), each on an IO thread with results delivered on the main thread. Every call
 * first shows a wait indicator and removes it in both onNext and onError before reporting.
 * Responses are sorted by HTTP code: the expected success code passes the body to the view, 401
 * calls unauthorizedView.SetLogOut, and any other code goes to the matching server-failure method.
 * Each subscription joins one CompositeDisposable that onDestroy disposes.
 */
package garvidor.companyapp.training.Base_Partion.Blog.BlogSingle;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Blog.Model.Ser_Single_blog;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Single_blogPresenter {
    public Single_BlogView single_blogView;
    public RetrofitApiInterface retrofitApiInterface;
    public UnauthorizedView unauthorizedView;
    /**
     * Collects every in-flight subscription. Once it is disposed, RxJava disposes anything added
     * later right away, so calls made after onDestroy are cancelled as soon as they subscribe.
     */
    public CompositeDisposable disposable;

    public Single_blogPresenter(RetrofitApiInterface retrofitApiInterface, Single_BlogView single_blogView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.single_blogView = single_blogView;
        this.unauthorizedView = unauthorizedView;
        disposable = new CompositeDisposable();
    }

    public void onDestroy() {
        // Call this when the screen is destroyed, so pending responses are cancelled instead of
        // reaching a view that is gone.
        disposable.dispose();
    }

    public void Logout(String uuid, String api_token, String device_uuid, String device_name, int status) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(uuid, api_token, device_uuid, device_name, status, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered here so onDestroy can cancel the request.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        unauthorizedView.removeWait_logout();
                        // Because the stream emits Response objects, non-2xx statuses arrive here
                        // rather than in onError. Logout treats 201 as success, while the other
                        // two calls expect 200.
                        if (response.code() == 201)
                            unauthorizedView.Responce_logout(response.body());
                        else if (response.code() == 401) {
                            // A 401 goes to SetLogOut even during the logout request itself.
                            unauthorizedView.SetLogOut();
                        } else
                            unauthorizedView.onServerFailure_logout(response.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError covers failures with no HTTP response, such as connection or
                        // parsing errors; only the message text is passed on.
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void get_single(String uuid, String api_token, String lang, int blog_id) {
        single_blogView.showWait();
        retrofitApiInterface.getsingle(uuid, api_token, lang, blog_id, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Ser_Single_blog>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Single_blog> response) {
                        single_blogView.removeWait();
                        // Only 200 counts as success here; any other 2xx code goes to
                        // onServerFailure along with its body.
                        if (response.code() == 200)
                            single_blogView.Response(response.body());
                        else if (response.code() == 401) {
                            // Session loss is reported to unauthorizedView rather than
                            // single_blogView, so the post screen gets no failure callback for it.
                            unauthorizedView.SetLogOut();
                        } else
                            single_blogView.onServerFailure(response.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        single_blogView.removeWait();
                        single_blogView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void set_favotite(String uuid, String api_token, String lang, int id, int status) {
    // Uses separate showWaitFav/removeWaitFav indicators, so the post view's own wait state is
    // left untouched during the favorite request.
    single_blogView.showWaitFav();
        retrofitApiInterface.favorite_store(uuid, api_token, lang, id, "", status, 3)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Ser_Favorite_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Favorite_Store> response) {
                        single_blogView.removeWaitFav();
                        // Only 200 counts; the Ser_Favorite_Store body is passed to
                        // Favorite_Store.
                        if (response.code() == 200)
                            single_blogView.Favorite_Store(response.body());
                        else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else
                            single_blogView.onServerFailureFav(response.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go to the Fav-specific callbacks, keeping them separate from
                        // get_single's onFailure.
                        single_blogView.removeWaitFav();
                        single_blogView.onFailureFav(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
