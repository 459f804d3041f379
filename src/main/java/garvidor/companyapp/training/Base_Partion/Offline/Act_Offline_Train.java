package garvidor.companyapp.training.Base_Partion.Offline;

import androidx.appcompat.app.AppCompatActivity;

/** Named by the app's code only; no content of its own. */
public class Act_Offline_Train extends AppCompatActivity {
}
