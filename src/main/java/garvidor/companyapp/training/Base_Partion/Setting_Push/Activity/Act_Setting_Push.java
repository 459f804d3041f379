package garvidor.companyapp.training.Base_Partion.Setting_Push.Activity;

import androidx.appcompat.app.AppCompatActivity;

/** Named by the app's code only; no content of its own. */
public class Act_Setting_Push extends AppCompatActivity {
}
