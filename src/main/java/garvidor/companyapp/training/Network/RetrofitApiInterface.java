/*
 * Declares the server endpoints for Retrofit, which builds the implementation from the
 * annotations. getConfig alone returns a Call, run by its caller; the others return
 * Observable<Response<...>>, which through RxJava2CallAdapterFactory emits the Response even for
 * an HTTP error status, so callers check its code, such as 401, themselves, and only a network or
 * parsing failure reaches onError. Each Observable is cold: the request is sent on subscribe and
 * again on every further subscription. GET methods put their arguments in the query string; the
 * FormUrlEncoded POST methods put their Field arguments in a form body.
 */
package garvidor.companyapp.training.Network;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Blog.Model.Ser_Single_blog;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_SortConfigs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Stories;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Ser_ApplicationConfig;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

/**
 * The app's API, relative to the base URL (Splash's panel URL for getConfig, the config's API URL
 * for the rest). version_code is the app build (3); os_type 0 is Android (Global.DIVICE_OS).
 * NetModule's client adds the signed-in user's uuid and api_token headers to every call.
 */
public interface RetrofitApiInterface {

    /**
     * A Call can be executed or enqueued only once; a second attempt throws, so a repeat request
     * needs clone().
     */
    @GET("config")
    Call<Ser_ApplicationConfig> getConfig(@Query("application_key") String application_key, @Query("version_code") int version_code);

    /**
     * Retrofit leaves a query parameter out entirely when its argument is null, but int parameters
     * such as these are always sent.
     */
    @GET("sort_config")
    Observable<Response<Ser_SortConfigs>> getSort_Config(@Query("os_type") int os_type, @Query("version_code") int version_code);

    /**
     * uuid and api_token travel here as form fields as well as in the headers the client adds when
     * signed in.
     */
    @FormUrlEncoded
    @POST("logout")
    Observable<Response<Ser_Status_Change>> logout(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("device_uuid") String device_uuid,
                                                   @Field("device_name") String device_name, @Field("status") int status, @Field("version_code") int version_code);

    /**
     * version is sent as a String here while version_code stays an int; a null Field value is left
     * out of the form body.
     */
    @FormUrlEncoded
    @POST("push_token")
    Observable<Response<Ser_User_Update>> Send_PushToken(@Field("token_id") String token_id, @Field("device_id") String device_id, @Field("lang") String lang,
                                                         @Field("package_name") String package_name, @Field("version") String version,
                                                         @Field("os_type") int os_type, @Field("version_code") int version_code);

    /**
     * Unlike the other POSTs this identifies the user by user_id and auth_key rather than uuid and
     * api_token, and sends version as an int.
     */
    @FormUrlEncoded
    @POST("home")
    Observable<Response<Ser_First_Page>> getDataHome(@Field("user_id") String user_id, @Field("auth_key") String auth_key, @Field("language") String language,
                                                     @Field("package_name") String package_name, @Field("version") int version,
                                                     @Field("model_version") String model_version, @Field("manufacture_version") String manufacture_version,
                                                     @Field("version_manufacturer") String version_manufacturer,
                                                     @Field("version_security_patches") int version_security_patches,
                                                     @Field("app_version_name") String app_version_name, @Field("app_version") String app_version);

    /**
     * ads, banners, sliders and special_offers all parse into the same Ser_Sliders model, so a
     * change to that model affects all four lists.
     */
    @GET("ads")
    Observable<Response<Ser_Sliders>> Get_Ad(@Query("os_type") int os_type, @Query("version_code") int version_code);

    @GET("banners")
    Observable<Response<Ser_Sliders>> Get_Banner(@Query("os_type") int os_type, @Query("version_code") int version_code);

    @GET("sliders")
    Observable<Response<Ser_Sliders>> Get_Slider(@Query("os_type") int os_type, @Query("version_code") int version_code);

    @GET("special_offers")
    Observable<Response<Ser_Sliders>> Get_Special_Offer(@Query("os_type") int os_type, @Query("version_code") int version_code);

    @GET("blogs")
    Observable<Response<Ser_Blogs>> Get_Blogs(@Query("os_type") int os_type, @Query("version_code") int version_code);

    @GET("categories")
    Observable<Response<Ser_Category>> Get_Categories(@Query("os_type") int os_type, @Query("version_code") int version_code);

    @GET("hashtags")
    Observable<Response<Ser_Carets>> Get_HashTags(@Query("os_type") int os_type, @Query("version_code") int version_code);

    @GET("stories")
    Observable<Response<Ser_Stories>> Get_Stories(@Query("os_type") int os_type, @Query("version_code") int version_code);

    @GET("teachers")
    Observable<Response<Ser_Teacher>> Get_Teachers(@Query("os_type") int os_type, @Query("version_code") int version_code);

    @GET("trainings")
    Observable<Response<Ser_Trainings>> Get_Trains(@Query("os_type") int os_type, @Query("version_code") int version_code);

    /**
     * shop_products reuses the Ser_Trainings model of the trainings endpoint.
     */
    @GET("shop_products")
    Observable<Response<Ser_Trainings>> Get_ShopProducts(@Query("os_type") int os_type, @Query("version_code") int version_code);

    /**
     * page is sent as a query value; no other list call here takes a paging argument.
     */
    @GET("free_files")
    Observable<Response<Ser_Trainings_Free>> Get_Free_Files(@Query("page") int page, @Query("os_type") int os_type, @Query("version_code") int version_code);

    /**
     * type, type_cat and offset are ints, so all three always appear in the form body, unlike a
     * null String field.
     */
    @FormUrlEncoded
    @POST("course_files")
    Observable<Response<Ser_Products_Single>> get_files(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("course_id") String course_id,
                                                        @Field("type") int type, @Field("type_cat") int type_cat, @Field("offset") int offset,
                                                        @Field("version_code") int version_code);

    /**
     * freeFile and favorite_store both parse into Ser_Favorite_Store; type_free_file is a String
     * while type is an int.
     */
    @FormUrlEncoded
    @POST("free_file")
    Observable<Response<Ser_Favorite_Store>> freeFile(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("file_id") String file_id,
                                                      @Field("type_free_file") String type_free_file, @Field("type") int type, @Field("version_code") int version_code);

    /**
     * value and description are Strings, so a null one is dropped from the body, while type and
     * action are always sent.
     */
    @FormUrlEncoded
    @POST("favorite")
    Observable<Response<Ser_Favorite_Store>> favorite_store(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("value") String value,
                                                            @Field("type") int type, @Field("description") String description, @Field("action") int action,
                                                            @Field("version_code") int version_code);

    /**
     * blog_id is an int here, though the course and file ids in the other calls are Strings.
     */
    @FormUrlEncoded
    @POST("blog_single")
    Observable<Response<Ser_Single_blog>> getsingle(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("lang") String lang,
                                                    @Field("blog_id") int blog_id, @Field("version_code") int version_code);

    /** query is a JSON array of the unsent watch percentages. */
    @FormUrlEncoded
    @POST("file_study")
    Observable<Response<Ser_Message_Store>> setPercentFile(@Field("uuid") String uuid, @Field("api_token") String api_token, @Field("query") String query,
                                                           @Field("os_type") int os_type, @Field("version_code") int version_code);
}
