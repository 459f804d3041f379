package garvidor.companyapp.training.Base_Partion.Fav_File.Dialog;

import androidx.appcompat.app.AppCompatActivity;

/** Named by the app's code only; no content of its own. */
public class Dialog_FavFile extends AppCompatActivity {
}
