/*
 * Runs the network calls behind the home screen, plus logout and push-token upload. Each public
 * method starts one request through the Retrofit API interface and runs it on the RxJava io
 * scheduler. Results reach the view on the Android main thread. Most loaders follow one pattern.
 * They show their section's wait indicator. On a response they remove it and route by HTTP status
 * to one of four places: the section's success callback, the shared blockUser or blockDevice, or
 * the section's server-failure callback. A transport error goes to the section's failure callback
 * with the exception message. Every subscription joins one shared CompositeDisposable, which
 * onDestroy disposes so no later callback reaches a view.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Stories;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Keeps no per-request state, so any loader can be called again to refresh its section. Each call
 * makes a new subscription, and several can run at once and finish in any order.
 */
public class MainPresenter {


    /**
     * Source of every request. Each method forwards its values and appends the fixed trailing
     * number 3, which this class never varies.
     */
    public RetrofitApiInterface retrofitApiInterface;
    /**
     * Receives all home-section callbacks, including blockUser and blockDevice, which any of the
     * loaders can trigger.
     */
    public MainView mainView;
    /**
     * Used only by Logout, whose results go here rather than to mainView.
     */
    public UnauthorizedView unauthorizedView;
    /**
     * Collects the Disposable from each onSubscribe, so one dispose call cancels all requests this
     * presenter started.
     */
    public CompositeDisposable disposable;

    /**
     * Stores the three collaborators as given without null checks. A null one fails only when a
     * method first uses it; for example, Logout with a null unauthorizedView throws on its first
     * statement.
     */
    public MainPresenter(RetrofitApiInterface retrofitApiInterface, UnauthorizedView unauthorizedView,MainView mainView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.unauthorizedView=unauthorizedView;
        this.mainView=mainView;
        // One container per presenter. Once onDestroy disposes it, RxJava disposes anything added
        // later at once, so the presenter cannot be reused after onDestroy.
        this.disposable =new CompositeDisposable();
    }

    /**
     * Success here is status 201, not 200, and there is no 409 branch. So a 200 or a 409 from
     * logout both end in onServerFailure_logout, unlike in the loaders.
     */
    public void Logout(String uuid,String api_token,String device_uuid,String device_name,int status){

        // Shown before subscribing. Both onNext and onError remove it before anything else, so the
        // indicator is cleared however the call ends.
        unauthorizedView.showWait_logout();
        // subscribeOn(Schedulers.io()) runs the request off the main thread wherever it sits in
        // the chain. observeOn(AndroidSchedulers.mainThread()) moves every callback below onto the
        // main thread, so they can touch the view directly.
        retrofitApiInterface.logout(uuid,api_token,device_uuid,device_name,status,3).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable here is what lets onDestroy cancel this call
                        // while it is still in flight.
                        disposable.add(d);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Reached for transport or conversion failures. HTTP error statuses arrive
                        // through onNext instead. getMessage() can be null, so the view may
                        // receive null.
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> value) {
                        unauthorizedView.removeWait_logout();
                        // Retrofit fills body() for 2xx statuses, so with 201 the view gets the
                        // parsed Ser_Status_Change.
                        if (value.code() == 201) {
                            unauthorizedView.Responce_logout(value.body());
                        }else if(value.code() == 401){
                            // A 401 is passed on as SetLogOut with no body, and no failure
                            // callback is made.
                            unauthorizedView.SetLogOut();
                        }else {
                            // Every other status lands here, e.g. 200, 409 or 500. For the non-2xx
                            // ones body() returns null, so onServerFailure_logout must accept
                            // null.
                            unauthorizedView.onServerFailure_logout(value.body());
                        }
                    }

                    // Follows onNext for a single-response call and has nothing to do, since
                    // onNext already cleared the indicator.
                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Uploads the push token with device and app details. There is no wait indicator, and onNext
     * and onError do nothing, so no view learns the status or a failure.
     */
    public void Send_PushToken(String token_id, String device_id, String lang, String package_name, String version, int os_type) {

        retrofitApiInterface.Send_PushToken(token_id,device_id,lang,package_name,version,os_type,3).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_User_Update>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Still registered so that onDestroy can cancel an upload that is pending.
                        disposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Response<Ser_User_Update> value) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * Loads the ad section. Its status routing is repeated by every loader below: 200 goes to the
     * success callback with the parsed body, 401 to blockUser, 409 to blockDevice, and any other
     * status to the server-failure callback.
     */
    public void getAd() {

        mainView.showWait_ad();

       // Only a NumberFormatException thrown synchronously while the call is built and subscribed
       // can reach this catch. Errors during the request itself arrive later through onError.
       try {
           // Both arguments are fixed. Ads, banners, sliders and special offers all share the
           // Ser_Sliders response type but report to separate callbacks.
           retrofitApiInterface.Get_Ad(0, 3).observeOn(AndroidSchedulers.mainThread())
                   .subscribeOn(Schedulers.io())
                   .subscribe(new Observer<Response<Ser_Sliders>>() {
                       @Override
                       public void onSubscribe(Disposable d) {
                           // Added before the response arrives, so disposing the container in
                           // onDestroy stops both onNext and onError for this call.
                           disposable.add(d);
                       }
                       @Override
                       public void onError(Throwable e) {
                           // Removed first, so a failed request never leaves the ad section
                           // waiting.
                           mainView.removeWait_ad();
                           mainView.onFailure_ad(e.getMessage());
                       }
                       @Override
                       public void onNext(Response<Ser_Sliders> value) {
                           // Cleared before the switch, so the indicator goes away even when the
                           // status leads to blockUser or blockDevice and no ad callback runs.
                           mainView.removeWait_ad();
                           // Worked case: a 409 response calls removeWait_ad and then blockDevice
                           // only. Neither Responce_ad nor onServerFailure_ad is called.
                           switch (value.code()) {
                               case 200:
                                   mainView.Responce_ad(value.body());
                                   break;
                               case 401:
                                   // blockUser and blockDevice are shared by all loaders. If three
                                   // sections get 401 in the same refresh, blockUser is called
                                   // three times, so the view must tolerate repeats.
                                   mainView.blockUser();
                                   break;
                               case 409:
                                   mainView.blockDevice();
                                   break;
                               default:
                                   // Covers statuses such as 201, 404 and 500. body() is null for
                                   // non-2xx statuses, so onServerFailure_ad can receive null.
                                   mainView.onServerFailure_ad(value.body());
                                   break;
                           }
                       }
                       @Override
                       public void onComplete() {
                       }
                   });
       }catch (NumberFormatException e){
           // Logs under the tag numberformat with an empty message and returns without calling any
           // mainView method.
           Log.i("numberformat","");
       }


    }

    /**
     * Same flow as getAd for the banner section, using the _banner wait, success and failure
     * callbacks.
     */
    public void getBanner() {

        mainView.showWait_banner();
try {
    // Only 200 counts as success. A 201 with a valid body still goes to onServerFailure_banner.
    retrofitApiInterface.Get_Banner(0, 3).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Observer<Response<Ser_Sliders>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposable.add(d);
                }

                @Override
                public void onError(Throwable e) {
                    mainView.removeWait_banner();
                    // e.getMessage() can be null for some exceptions, so onFailure_banner may get
                    // a null string.
                    mainView.onFailure_banner(e.getMessage());
                }

                @Override
                public void onNext(Response<Ser_Sliders> value) {
                    mainView.removeWait_banner();
                    switch (value.code()) {
                        case 200:
                            mainView.Responce_banner(value.body());
                            break;
                        case 401:
                            mainView.blockUser();
                            break;
                        case 409:
                            mainView.blockDevice();
                            break;
                        default:
                            mainView.onServerFailure_banner(value.body());
                            break;
                    }
                }

                @Override
                public void onComplete() {
                }
            });
}catch (NumberFormatException e){
    Log.i("numberformat","");
}

    }

    /**
     * Loads blog entries through the _blog callbacks and Ser_Blogs type, otherwise exactly as
     * getAd does.
     */
    public void getBlogs() {

        mainView.showWait_blog();

        try {
            retrofitApiInterface.Get_Blogs(0, 3).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Blogs>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Cleared before the failure is reported, so the blog section stops
                            // waiting even when the request never got a response.
                            mainView.removeWait_blog();
                            mainView.onFailure_blog(e.getMessage());
                        }

                        @Override
                        public void onNext(Response<Ser_Blogs> value) {
                            // Runs for every HTTP status, including 401 and 409, before the switch
                            // decides which callback follows.
                            mainView.removeWait_blog();
                            switch (value.code()) {
                                case 200:
                                    mainView.Responce_blog(value.body());
                                    break;
                                case 401:
                                    mainView.blockUser();
                                    break;
                                case 409:
                                    mainView.blockDevice();
                                    break;
                                default:
                                    mainView.onServerFailure_blog(value.body());
                                    break;
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }catch (NumberFormatException e){
            Log.i("numberformat","");
        }


    }

    /**
     * Loads categories with the Ser_Category model from the Forum package and reports through
     * mainView's _category callbacks.
     */
    public void getCategories() {

        mainView.showWait_category();

     try {
         retrofitApiInterface.Get_Categories(0, 3).observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new Observer<Response<Ser_Category>>() {
                     @Override
                     public void onSubscribe(Disposable d) {
                         disposable.add(d);
                     }

                     @Override
                     public void onError(Throwable e) {
                         // A transport failure here affects only the category section; other
                         // sections loading at the same time continue unaffected.
                         mainView.removeWait_category();
                         mainView.onFailure_category(e.getMessage());
                     }

                     @Override
                     public void onNext(Response<Ser_Category> value) {
                         mainView.removeWait_category();
                         switch (value.code()) {
                             case 200:
                                 mainView.Responce_category(value.body());
                                 break;
                             case 401:
                                 mainView.blockUser();
                                 break;
                             case 409:
                                 mainView.blockDevice();
                                 break;
                             default:
                                 mainView.onServerFailure_category(value.body());
                                 break;
                         }
                     }

                     @Override
                     public void onComplete() {
                     }
                 });
     }catch (NumberFormatException e){
         Log.i("numberformat","");
     }


    }

    /**
     * The only loader that takes arguments. It forwards all ten unchanged, followed by a fixed
     * string literal, to getDataHome on the API. It uses the unsuffixed showWait, removeWait,
     * Responce, onFailure and onServerFailure callbacks, so its indicator is separate from the
     * per-section ones.
     */
    public void getDataHome(String user_id, String auth_key, String language, String package_name, int version, String model_version, String manufacture_version, String version_manufacturer, int version_security_patches, String app_version_name) {

        mainView.showWait();

     try {
         // No argument is checked here. Nulls and empty strings go to the API interface exactly as
         // given.
         retrofitApiInterface.getDataHome(user_id, auth_key, language, package_name, version, model_version, manufacture_version, version_manufacturer, version_security_patches, app_version_name, "1.1.4")
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new Observer<Response<Ser_First_Page>>() {
                     @Override
                     public void onSubscribe(Disposable d) {
                         disposable.add(d);
                     }

                     @Override
                     public void onError(Throwable e) {
                         mainView.removeWait();
                         mainView.onFailure(e.getMessage());
                     }

                     @Override
                     public void onNext(Response<Ser_First_Page> value) {
                         // Removed before dispatch, matching the section loaders, so the main
                         // indicator clears on every status.
                         mainView.removeWait();
                         // Routing matches the section loaders, so a 401 from the home data calls
                         // the same blockUser as a 401 from any section.
                         switch (value.code()) {
                             case 200:
                                 mainView.Responce(value.body());
                                 break;
                             case 401:
                                 mainView.blockUser();
                                 break;
                             case 409:
                                 mainView.blockDevice();
                                 break;
                             default:
                                 mainView.onServerFailure(value.body());
                                 break;
                         }
                     }

                     @Override
                     public void onComplete() {
                     }
                 });
     }catch (NumberFormatException e){
         Log.i("numberformat","");
     }

    }

    /**
     * Loads free training files. It passes three fixed numbers instead of two and expects
     * Ser_Trainings_Free, not the Ser_Trainings used by getShopProducts and getTrains.
     */
    public void getFreeFiles() {

        mainView.showWait_free_files();

     try {
         retrofitApiInterface.Get_Free_Files(1, 0, 3).observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new Observer<Response<Ser_Trainings_Free>>() {
                     @Override
                     public void onSubscribe(Disposable d) {
                         disposable.add(d);
                     }

                     @Override
                     public void onError(Throwable e) {
                         mainView.removeWait_free_files();
                         mainView.onFailure_free_files(e.getMessage());
                     }

                     @Override
                     public void onNext(Response<Ser_Trainings_Free> value) {
                         // Cleared before dispatch, so the free-files section stops waiting
                         // whether the status is 200, 401, 409 or anything else.
                         mainView.removeWait_free_files();
                         switch (value.code()) {
                             case 200:
                                 mainView.Responce_free_files(value.body());
                                 break;
                             case 401:
                                 mainView.blockUser();
                                 break;
                             case 409:
                                 mainView.blockDevice();
                                 break;
                             default:
                                 mainView.onServerFailure_free_files(value.body());
                                 break;
                         }
                     }

                     @Override
                     public void onComplete() {
                     }
                 });
     }catch (NumberFormatException e){
         Log.i("numberformat","");
     }

    }

    /**
     * Loads the tag section from Get_HashTags. The response type is Ser_Carets, and results go to
     * the _tag callbacks.
     */
    public void getHashtags() {

        mainView.showWait_tag();

     try {
         retrofitApiInterface.Get_HashTags(0, 3).observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new Observer<Response<Ser_Carets>>() {
                     @Override
                     public void onSubscribe(Disposable d) {
                         disposable.add(d);
                     }

                     @Override
                     public void onError(Throwable e) {
                         mainView.removeWait_tag();
                         mainView.onFailure_tag(e.getMessage());
                     }

                     @Override
                     public void onNext(Response<Ser_Carets> value) {
                         // Removed on every response, so the tag indicator never stays up after a
                         // status the switch does not single out.
                         mainView.removeWait_tag();
                         switch (value.code()) {
                             case 200:
                                 mainView.Responce_tag(value.body());
                                 break;
                             case 401:
                                 mainView.blockUser();
                                 break;
                             case 409:
                                 mainView.blockDevice();
                                 break;
                             default:
                                 mainView.onServerFailure_tag(value.body());
                                 break;
                         }
                     }

                     @Override
                     public void onComplete() {
                     }
                 });
     }catch (NumberFormatException e){
         Log.i("numberformat","");
     }

    }

    /**
     * Shares Ser_Trainings with getTrains but calls Get_ShopProducts and reports to the
     * _shop_product callbacks. The two sections load and fail independently.
     */
    public void getShopProducts() {

        mainView.showWait_shop_product();
     try {
         retrofitApiInterface.Get_ShopProducts(0, 3).observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new Observer<Response<Ser_Trainings>>() {
                     @Override
                     public void onSubscribe(Disposable d) {
                         disposable.add(d);
                     }

                     @Override
                     public void onError(Throwable e) {
                         mainView.removeWait_shop_product();
                         mainView.onFailure_shop_product(e.getMessage());
                     }

                     @Override
                     public void onNext(Response<Ser_Trainings> value) {
                         // Cleared first, so blockUser or blockDevice never run while the shop
                         // indicator is still showing.
                         mainView.removeWait_shop_product();
                         switch (value.code()) {
                             case 200:
                                 mainView.Responce_shop_product(value.body());
                                 break;
                             case 401:
                                 mainView.blockUser();
                                 break;
                             case 409:
                                 mainView.blockDevice();
                                 break;
                             default:
                                 mainView.onServerFailure_shop_product(value.body());
                                 break;
                         }
                     }

                     @Override
                     public void onComplete() {
                     }
                 });
     }catch (NumberFormatException e){
         Log.i("numberformat","");
     }

    }

    /**
     * Slider section. It uses the same Ser_Sliders type and status routing as getAd, with its own
     * _slider callbacks.
     */
    public void getSliders() {

        mainView.showWait_slider();
     try {
         retrofitApiInterface.Get_Slider(0, 3).observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new Observer<Response<Ser_Sliders>>() {
                     @Override
                     public void onSubscribe(Disposable d) {
                         disposable.add(d);
                     }

                     @Override
                     public void onError(Throwable e) {
                         mainView.removeWait_slider();
                         mainView.onFailure_slider(e.getMessage());
                     }

                     @Override
                     public void onNext(Response<Ser_Sliders> value) {
                         // Removed before dispatch, so a 409 leaves the slider section without an
                         // indicator and without a slider callback.
                         mainView.removeWait_slider();
                         switch (value.code()) {
                             case 200:
                                 mainView.Responce_slider(value.body());
                                 break;
                             case 401:
                                 mainView.blockUser();
                                 break;
                             case 409:
                                 mainView.blockDevice();
                                 break;
                             default:
                                 mainView.onServerFailure_slider(value.body());
                                 break;
                         }
                     }

                     @Override
                     public void onComplete() {
                     }
                 });
     }catch (NumberFormatException e){
         Log.i("numberformat","");
     }

    }

    /**
     * Special-offer section. It is another Ser_Sliders request, reported through the
     * _special_offer callbacks.
     */
    public void getSpecialOffer() {

        mainView.showWait_special_offer();

     try {
         retrofitApiInterface.Get_Special_Offer(0, 3).observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new Observer<Response<Ser_Sliders>>() {
                     @Override
                     public void onSubscribe(Disposable d) {
                         disposable.add(d);
                     }

                     @Override
                     public void onError(Throwable e) {
                         mainView.removeWait_special_offer();
                         mainView.onFailure_special_offer(e.getMessage());
                     }

                     @Override
                     public void onNext(Response<Ser_Sliders> value) {
                         // Cleared on every response before the switch, as in the other loaders.
                         mainView.removeWait_special_offer();
                         switch (value.code()) {
                             case 200:
                                 mainView.Responce_special_offer(value.body());
                                 break;
                             case 401:
                                 mainView.blockUser();
                                 break;
                             case 409:
                                 mainView.blockDevice();
                                 break;
                             default:
                                 mainView.onServerFailure_special_offer(value.body());
                                 break;
                         }
                     }

                     @Override
                     public void onComplete() {
                     }
                 });
     }catch (NumberFormatException e){
         Log.i("numberformat","");
     }

    }

    /**
     * Loads stories through the _Stories callbacks. Note the capital S, unlike the lowercase
     * suffixes of the other sections.
     */
    public void getStories() {

        mainView.showWait_Stories();

     try {
        retrofitApiInterface.Get_Stories(0, 3).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Stories>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mainView.removeWait_Stories();
                        mainView.onFailure_Stories(e.getMessage());
                    }

                    @Override
                    public void onNext(Response<Ser_Stories> value) {
                        // Removed before dispatch, so the stories indicator is gone before any of
                        // the four possible callbacks runs.
                        mainView.removeWait_Stories();
                        switch (value.code()) {
                            case 200:
                                mainView.Responce_Stories(value.body());
                                break;
                            case 401:
                                mainView.blockUser();
                                break;
                            case 409:
                                mainView.blockDevice();
                                break;
                            default:
                                mainView.onServerFailure_Stories(value.body());
                                break;
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
     }catch (NumberFormatException e){
         Log.i("numberformat","");
     }
    }

    /**
     * Loads the teacher section as Ser_Teacher and reports through the _teacher callbacks.
     */
    public void getTeachers() {

        mainView.showWait_teacher();

try {
    retrofitApiInterface.Get_Teachers(0, 3).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Observer<Response<Ser_Teacher>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposable.add(d);
                }

                @Override
                public void onError(Throwable e) {
                    mainView.removeWait_teacher();
                    mainView.onFailure_teacher(e.getMessage());
                }

                @Override
                public void onNext(Response<Ser_Teacher> value) {
                    // Cleared first, keeping the rule that each call's indicator is removed once
                    // per response.
                    mainView.removeWait_teacher();
                    switch (value.code()) {
                        case 200:
                            mainView.Responce_teacher(value.body());
                            break;
                        case 401:
                            mainView.blockUser();
                            break;
                        case 409:
                            mainView.blockDevice();
                            break;
                        default:
                            mainView.onServerFailure_teacher(value.body());
                            break;
                    }
                }

                @Override
                public void onComplete() {
                }
            });
}catch (NumberFormatException e){
    Log.i("numberformat","");
}


    }

    /**
     * Loads trainings from Get_Trains into the _training callbacks, separately from the shop
     * products that share its response type.
     */
    public void getTrains() {

        mainView.showWait_training();

     try {
         retrofitApiInterface.Get_Trains(0, 3).observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new Observer<Response<Ser_Trainings>>() {
                     @Override
                     public void onSubscribe(Disposable d) {
                         disposable.add(d);
                     }

                     @Override
                     public void onError(Throwable e) {
                         mainView.removeWait_training();
                         mainView.onFailure_training(e.getMessage());
                     }

                     @Override
                     public void onNext(Response<Ser_Trainings> value) {
                         // Removed before dispatch, so the training section stops waiting on any
                         // status.
                         mainView.removeWait_training();
                         switch (value.code()) {
                             case 200:
                                 mainView.Responce_training(value.body());
                                 break;
                             case 401:
                                 mainView.blockUser();
                                 break;
                             case 409:
                                 mainView.blockDevice();
                                 break;
                             default:
                                 mainView.onServerFailure_training(value.body());
                                 break;
                         }
                     }

                     @Override
                     public void onComplete() {
                     }
                 });
     }catch (NumberFormatException e){
         Log.i("numberformat","");
     }

    }

    /**
     * Call this when the view goes away. Disposing cancels every pending request and stops all of
     * their callbacks, removeWait ones included. Any loader called afterwards still shows its
     * indicator, but its subscription is disposed at once, so no result follows.
     */
    public void onDestroy() {
        // Disposes the shared container itself rather than clearing it, which is why the presenter
        // cannot start new requests afterwards.
        disposable.dispose();
    }


}
