/*
 * Builds one lenient Gson, one OkHttpClient and one Retrofit per component and chains them, so
 * each interface Retrofit creates parses with that Gson and sends through that client's
 * interceptor. The base URL is fixed when the module is constructed.
 */
package garvidor.companyapp.training.Network;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import garvidor.companyapp.training.Component.ClsSharedPreference;

/** Retrofit for the API URL given by the config, with Gson and RxJava2 calls. */
@Module
public class NetModule {

    private final String mBaseUrl;

    public NetModule(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        // Lenient parsing accepts JSON the strict parser rejects, such as unquoted names or
        // single-quoted strings.
        return new GsonBuilder().setLenient().create();
    }

    /** Same 60 s timeouts as Splash; a signed-in user's uuid and api_token go in the headers of every call. */
    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(Application application) {
        ClsSharedPreference sharedPreference = new ClsSharedPreference(application);
        return new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    // Checked on every request rather than once when the client is built, so
                    // signing in or out after the client exists changes the headers of later
                    // calls.
                    if (sharedPreference.isLoggedIn()) {
                        // header replaces any value of the same name already on the request
                        // instead of adding a second one.
                        request.header("uuid", String.valueOf(sharedPreference.get_uuid()))
                                .header("api_token", String.valueOf(sharedPreference.get_api_token()));
                    }
                    return chain.proceed(request.build());
                })
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        // Retrofit requires the base URL's path to end in a slash; the interface's relative paths
        // resolve against it, so a base path /api/ with config gives /api/config.
        return new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }
}
