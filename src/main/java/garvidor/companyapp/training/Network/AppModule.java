/*
 * Returns the Application it was built with as the component's single instance; NetModule's client
 * provider takes it to read the stored sign-in state.
 */
package garvidor.companyapp.training.Network;

import android.app.Application;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/** Hands the application to NetComponent's bindings. */
@Module
public class AppModule {

    private final Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Application providesApplication() {
        return mApplication;
    }
}
