package garvidor.companyapp.training.Base_Partion.Hashtag.Activity.Act_Single_Post_Hashtag;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

/** Named by the app's code only; no content of its own. */
public class Act_Single_post_Hashtag extends AppCompatActivity {
    /**
     * Filled by field injection. It stays null until an injector runs for this single-post
     * instance.
     */
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
}
