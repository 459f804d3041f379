package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Fragment.Profile;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

/** Named by the app's code only; no content of its own. */
public class Frg_Profile extends Fragment {
    /**
     * Null until an injector fills it; this class never reads it.
     */
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
}
