package garvidor.companyapp.training.Base_Partion.Download.Activity;

import androidx.appcompat.app.AppCompatActivity;

/** Named by the app's code only; no content of its own. */
public class Act_ListDownload extends AppCompatActivity {
}
