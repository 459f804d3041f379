package garvidor.companyapp.training.Base_Partion.User_Favorite.Activity;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

/** Named by the app's code only; no content of its own. */
public class Act_User_Favorite extends AppCompatActivity {
    /**
     * Set by field injection; null until the injector has run on this instance.
     */
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
}
