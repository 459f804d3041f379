/*
 * An activity shown as a voice player. It prepares a MediaPlayer asynchronously on the stored
 * comment-voice link. Once the player is prepared, the play button is enabled and clicked so
 * playback starts by itself. After that the button toggles between pause and start and relabels
 * itself, and completion resets the label to play. The player is created in onCreate and released
 * in onDestroy.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

// Plays the link stored with ClsSharedPreference.setLinkVoiceComment
public class Dialog_Play_Voice extends AppCompatActivity {
    private MediaPlayer player;
    private Button btnPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_play_voice);
        btnPlay = findViewById(R.id.btn_play_voice);
        findViewById(R.id.btn_close_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying())
                    player.pause();
                else
                    player.start();
                // The label is read after the toggle, so it shows the pause text while playing and
                // the play text otherwise.
                btnPlay.setText(player.isPlaying() ? "توقف" : "پخش");
            }
        });
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                btnPlay.setEnabled(true);
                // performClick runs the same toggle as a user tap, which starts playback and sets
                // the label.
                btnPlay.performClick();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                btnPlay.setText("پخش");
            }
        });
        // Any exception from setDataSource or prepareAsync, such as an unusable link, only shows a
        // toast, and no prepared callback follows.
        try {
            player.setDataSource(new ClsSharedPreference(this).getLinkVoiceComment());
            player.prepareAsync();
        } catch (Exception e) {
            Toast.makeText(this, "پخش صوت ممکن نیست", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the player's native resources; the player cannot be used after this.
        player.release();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its interceptors apply to views inflated by this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
