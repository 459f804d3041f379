package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

/** Named by the app's code only; no content of its own. */
public class Act_List_Buy_Packet extends AppCompatActivity {
    /**
     * Field injection target; stays null unless a component injects this class.
     */
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
}
