package garvidor.companyapp.training.Base_Partion.Splash;

import android.content.Intent;
import android.widget.VideoView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import garvidor.companyapp.training.AppRun;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.R;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void fresh() throws Exception {
        StubServer.reset();
        Splash.ser_sortConfigs = null;
    }

    @Test
    public void startReachesMainWithDeepLink() {
        Intent start = new Intent().putExtra("value_link", "42").putExtra("type_link", "course");
        Splash splash = Robolectric.buildActivity(Splash.class, start).setup().get();
        AppRun.until(() -> Splash.ser_sortConfigs != null);
        shadowOf((VideoView) splash.findViewById(R.id.video_player)).getOnCompletionListener().onCompletion(null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Act_Main.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("value_link"));
        assertEquals("course", next.getStringExtra("type_link"));
    }
}
