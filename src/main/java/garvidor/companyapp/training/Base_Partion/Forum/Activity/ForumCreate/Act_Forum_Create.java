package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumCreate;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

/** Named by the app's code only; no content of its own. */
public class Act_Forum_Create extends AppCompatActivity {
    /**
     * Filled by field injection. It stays null until an injector runs for this instance.
     */
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
}
