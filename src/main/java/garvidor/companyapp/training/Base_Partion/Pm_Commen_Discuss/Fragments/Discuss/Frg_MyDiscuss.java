package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

/** Named by the app's code only; no content of its own. */
public class Frg_MyDiscuss extends Fragment {
    /**
     * Null until an injector fills it; this class never reads it.
     */
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
}
