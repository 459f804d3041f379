package garvidor.companyapp.training.Base_Partion.Training.Fragment.Type_Trains;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

/** Named by the app's code only; no content of its own. */
public class Frg_Training_Type extends Fragment {
    /**
     * Set by field injection; null until the injector has run on this instance.
     */
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
}
