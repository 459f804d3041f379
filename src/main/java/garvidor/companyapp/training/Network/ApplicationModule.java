package garvidor.companyapp.training.Network;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

/** Builds the API object that DaggerApplicationComponent injects into the screens. */
@Module
public class ApplicationModule {

    /**
     * Unscoped, so each injection point gets a new API proxy, all built from NetComponent's single
     * Retrofit.
     */
    @Provides
    public RetrofitApiInterface providesGitHubInterface(Retrofit retrofit) {
        return retrofit.create(RetrofitApiInterface.class);
    }
}
