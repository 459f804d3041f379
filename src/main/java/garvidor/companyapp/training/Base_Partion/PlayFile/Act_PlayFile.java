package garvidor.companyapp.training.Base_Partion.PlayFile;

import androidx.appcompat.app.AppCompatActivity;

/** Named by the app's code only; no content of its own. */
public class Act_PlayFile extends AppCompatActivity {
    /**
     * Being static, whatever instance is stored here stays reachable until it is reset to null.
     */
    public static Act_PlayFile act_playFile;
}
