package garvidor.companyapp.training.Network;

import javax.inject.Singleton;

import dagger.Component;

import retrofit2.Retrofit;

/** The network graph for one API URL; DaggerApplicationComponent takes its Retrofit from here. */
@Singleton
@Component(modules = {AppModule.class, NetModule.class})
public interface NetComponent {
    // A dependent component sees only what is exposed here, so Retrofit is the one binding it can
    // use from this graph.
    Retrofit retrofit();
}
