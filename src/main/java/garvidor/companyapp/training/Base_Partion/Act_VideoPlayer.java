/*
 * Plays one video in a VideoView. A MediaController is anchored to the view for play, pause and
 * seek, and playback starts as soon as the screen is created.
 */
package garvidor.companyapp.training.Base_Partion;

import android.content.Context;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import garvidor.companyapp.training.R;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

// Plays extra "file_name": a URL ("type" = "online") or a local file path
public class Act_VideoPlayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        VideoView videoView = findViewById(R.id.vv_player);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // A URL and a local path both go through the same setVideoPath call unchanged.
        videoView.setVideoPath(getIntent().getStringExtra("file_name"));
        videoView.start();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump, as the app's other screens do.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
