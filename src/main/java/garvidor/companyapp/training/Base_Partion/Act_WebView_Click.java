package garvidor.companyapp.training.Base_Partion;

import androidx.appcompat.app.AppCompatActivity;

/** Named by the app's code only; no content of its own. */
public class Act_WebView_Click extends AppCompatActivity {
}
