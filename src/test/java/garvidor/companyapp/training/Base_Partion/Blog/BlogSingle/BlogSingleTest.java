/*
 * Robolectric tests for the blog post screen Act_BlogSingle, run against StubServer: opening a
 * post from a main-screen ad, toggling the favourite star, the retry and logout paths on failed
 * calls, and how ProviderWebView rewrites post HTML. Before each test, fresh() resets server state
 * and stores a signed-in session whose API URL points at StubServer. The helpers build activities
 * from their intents and then wait with AppRun.until, because each screen's data arrives on
 * network threads.
 */
package garvidor.companyapp.training.Base_Partion.Blog.BlogSingle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Collections;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import garvidor.companyapp.training.AppRun;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlogSingleTest {
    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void fresh() throws Exception {
        // The server is started before every test rather than once per class, because several
        // tests stop it midway and the next test needs it running again.
        StubServer.start();
        StubServer.reset();
        // Clearing this lets the Splash test wait for it to become non-null again as its sign that
        // Splash has loaded its config.
        Splash.ser_sortConfigs = null;
        // A later run: the session and the API URL of an earlier config are stored; the graph is built from them.
        Global.applicationComponent = null;
        // commit() writes synchronously, so the activity built next reads this URL and session.
        RuntimeEnvironment.getApplication().getSharedPreferences("training_pref", 0).edit().putString("api_url", StubServer.baseUrl() + "api/")
                .putString("uuid", "u-1001").putString("api_token", "token-1001").commit();
    }

    /** Runs the activity started last by {@code from}, checking its class. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk through the
        // activities in the order they were started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume, so the new screen inflates its views and sends
        // its first requests.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static Act_BlogSingle open(String id) {
        // The post id travels in the product_uuid extra.
        Act_BlogSingle blog = Robolectric.buildActivity(Act_BlogSingle.class, new Intent().putExtra("product_uuid", id)).setup().get();
        TextView title = blog.findViewById(R.id.tv_title);
        // Waiting for either a title or a visible retry button lets a caller test both the success
        // path and the failure path.
        AppRun.until(() -> title.length() > 0 || blog.findViewById(R.id.tvRetry).getVisibility() == View.VISIBLE);
        return blog;
    }

    private static int star(Activity blog) {
        // Gives the resource id the star's drawable was made from, which tests compare with
        // btn_star_big_on and btn_star_big_off.
        return shadowOf(((ImageView) blog.findViewById(R.id.iv_fav)).getDrawable()).getCreatedFromResId();
    }

    private static String page(WebView web) {
        // The HTML passed most recently to loadDataWithBaseURL.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void postOpensFromMainAdWithImageAndVideoTaps() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        AppRun.until(() -> Splash.ser_sortConfigs != null);
        // Calling the intro video's completion listener directly skips playback, and Splash then
        // starts Act_Main.
        shadowOf((VideoView) splash.findViewById(R.id.video_player)).getOnCompletionListener().onCompletion(null);
        Act_Main main = follow(splash, Act_Main.class);
        RecyclerView ads = main.findViewById(R.id.rv_ad);
        AppRun.until(() -> ads.getAdapter() != null);
        // A holder is created and bound by hand instead of waiting for layout; position 1 is the
        // ad whose click opens Act_BlogSingle, as the follow call below checks.
        RecyclerView.ViewHolder ad = ads.getAdapter().createViewHolder(ads, 0);
        ads.getAdapter().bindViewHolder(ad, 1);
        ad.itemView.findViewById(R.id.rl_click).performClick();
        Act_BlogSingle blog = follow(main, Act_BlogSingle.class);
        TextView title = blog.findViewById(R.id.tv_title);
        AppRun.until(() -> title.length() > 0);
        assertEquals("چگونه بهتر یاد بگیریم", title.getText().toString());

        WebView web = blog.findViewById(R.id.webView);
        // With the asset folder as base URL, the page can link relative files such as style.css
        // and play.svg.
        assertEquals("file:///android_asset/", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        // The page's click handlers call this object under the name Android; calling its methods
        // directly stands in for a tap inside the page.
        ProviderWebView.WebAppInterface android = (ProviderWebView.WebAppInterface) shadowOf(web).getJavascriptInterface("Android");
        // Captures the URL inside onClickAndroidImage('...') in the rendered HTML.
        Matcher image = Pattern.compile("onClickAndroidImage\\('([^']+)'\\)").matcher(page(web));
        assertTrue(image.find());
        android.onClickImage(image.group(1));
        follow(blog, Act_ShowPic_adpter.class);
        assertEquals(StubServer.baseUrl() + "files/img/b1.png", image.group(1));
        // Group 1 is the URL the video click passes on and group 2 the poster's src, which carries
        // a ?ThisIsVideo suffix.
        Matcher video = Pattern.compile("onClickAndroidVideo\\('([^']+)'\\)\"><img class=\"image\" alt=\"\"  src=\"([^\"]+)\"").matcher(page(web));
        assertTrue(video.find());
        assertEquals(StubServer.baseUrl() + "files/img/b1p.png?ThisIsVideo", video.group(2));
        android.onClickVideo(video.group(1));
        // peek leaves the intent in place, so the follow call after it can still take it and check
        // the class.
        Intent player = shadowOf(blog).peekNextStartedActivity();
        assertEquals(StubServer.baseUrl() + "files/video/b1.mp4", player.getStringExtra("file_name"));
        follow(blog, Act_VideoPlayer.class);
    }

    @Test
    public void favouriteTogglesServerState() {
        Act_BlogSingle blog = open("1");
        // The post starts out not favourited on the server.
        assertEquals(android.R.drawable.btn_star_big_off, star(blog));
        blog.findViewById(R.id.iv_fav).performClick();
        // The server records a favourite as "fa|" plus the post id; the star turns on only after
        // the answer arrives.
        AppRun.until(() -> !StubServer.favourites.isEmpty());
        assertEquals(Collections.singleton("fa|1"), StubServer.favourites);
        AppRun.until(() -> star(blog) == android.R.drawable.btn_star_big_on);

        // A second screen for the same post shows the star on, so the state comes from the server.
        Act_BlogSingle again = open("1");
        assertEquals(android.R.drawable.btn_star_big_on, star(again));
        again.findViewById(R.id.iv_fav).performClick();
        AppRun.until(() -> StubServer.favourites.isEmpty() && star(again) == android.R.drawable.btn_star_big_off);
    }

    @Test
    public void postLoadRetriesAfterFailuresAndLogsOutOn401() {
        // The blog_single route answers 500 until it is set back to 0, after which the retry below
        // loads normally.
        StubServer.answer("blog_single", 500);
        Act_BlogSingle blog = open("1");
        View retry = blog.findViewById(R.id.tvRetry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // A 500 answer shows the error_server_Failure toast, while a failed connection later shows
        // the errorserver toast.
        assertEquals(blog.getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());
        StubServer.answer("blog_single", 0);
        retry.performClick();
        TextView title = blog.findViewById(R.id.tv_title);
        AppRun.until(() -> title.length() > 0);
        assertEquals(View.GONE, retry.getVisibility());

        // With the user blocked, the next load ends in logout.
        StubServer.blockUser(true);
        retry.performClick();
        assertLoggedOut(blog);

        // With the server stopped, the request fails at the connection, and the retry button comes
        // back.
        StubServer.stop();
        retry.performClick();
        AppRun.until(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(blog.getString(R.string.errorserver), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteFailuresKeepStateAnd401LogsOut() {
        Act_BlogSingle blog = open("1");
        View fav = blog.findViewById(R.id.iv_fav);
        // Blocking the user and tapping the star logs out, just as a blocked user does on load.
        StubServer.blockUser(true);
        fav.performClick();
        assertLoggedOut(blog);

        StubServer.answer("favorite", 500);
        fav.performClick();
        AppRun.until(() -> blog.getString(R.string.error_server_Failure).equals(ShadowToast.getTextOfLatestToast()));
        StubServer.stop();
        fav.performClick();
        AppRun.until(() -> blog.getString(R.string.errorserver).equals(ShadowToast.getTextOfLatestToast()));
        // After the logout, a 500 answer and a failed connection, the star is still off, still
        // shown, and the server holds no favourite.
        assertEquals(android.R.drawable.btn_star_big_off, star(blog));
        assertEquals(View.VISIBLE, fav.getVisibility());
        assertTrue(StubServer.favourites.isEmpty());
    }

    private static void assertLoggedOut(Activity blog) {
        // Logout begins only after the asynchronous answer, so this waits until an activity has
        // been started.
        AppRun.until(() -> shadowOf(blog).peekNextStartedActivity() != null);
        Intent next = shadowOf(blog).getNextStartedActivity();
        assertEquals(Splash.class.getName(), next.getComponent().getClassName());
        // The exact flags: Splash opens in a new task and the old back stack is cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        // Logging out removes the stored api_token.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("training_pref", 0).contains("api_token"));
    }

    @Test
    public void webViewRewritesImagesAndVideosOnly() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        WebView web = new WebView(a);
        LinearLayout loading = new LinearLayout(a);
        // A plain Activity hosts the WebView, and the ProviderWebView constructor writes the
        // wrapped HTML straight into it; both img tags, one of them with an alt attribute, are
        // rewritten to the same form.
        new ProviderWebView(a, ProviderWebView.TypeUse.White, web, "<img src=\"http://h/1.png\"/><p>t</p><img alt=\"b\" src=\"https://h/2.jpg\">", loading);
        String html = page(web);
        assertTrue(html.contains("<p>t</p>"));
        for (String url : new String[]{"http://h/1.png", "https://h/2.jpg"}) {
            assertTrue(html.contains("<img  onClick=\"onClickAndroidImage('" + url + "')\"   src=\"" + url + "\" style=\"width:100%\" />"));
        }
        // Neither a myImgTag placeholder nor the original alt attribute remains in the output.
        assertFalse(html.contains("myImgTag") || html.contains("alt=\"b\""));

        // A video tag with a poster and a source becomes a clickable div holding the poster image
        // and a play icon, and no video tag is kept.
        new ProviderWebView(a, ProviderWebView.TypeUse.White, web, "<video controls poster=\"http://h/p.jpg\"><source src=\"http://h/v.mp4\" type=\"video/mp4\"></video>", loading);
        html = page(web);
        assertTrue(html.contains("<div class=\"parent-image\"  onClick=\"onClickAndroidVideo('http://h/v.mp4')\"><img class=\"image\" alt=\"\"  src=\"http://h/p.jpg?ThisIsVideo\" style=\"width:100%\" /><img class=\"play\" src=\"play.svg\">"));
        assertFalse(html.contains("<video") || html.contains("onClickAndroidImage('"));
        // The poster and the play icon are styled by assets/style.css and drawn from assets/play.svg.
        try (InputStream css = a.getAssets().open("style.css"); InputStream svg = a.getAssets().open("play.svg")) {
            String style = new Scanner(css).useDelimiter("\\A").next();
            assertTrue(style.contains(".parent-image .image") && style.contains(".parent-image .play") && svg.read() != -1);
        }
        // While a video plays full screen the default poster is the drawable ic_play_video.
        shadowOf(web).getWebChromeClient().onShowCustomView(new View(a), () -> { });
        assertNotNull(shadowOf(web).getWebChromeClient().getDefaultVideoPoster());

        // Plain text and an iframe: the page links style.css, sets a white background variable for
        // TypeUse.White, wraps the content in a right-to-left section, and gives the iframe
        // full-screen, full-width attributes.
        new ProviderWebView(a, ProviderWebView.TypeUse.White, web, "<p>متن</p><iframe src=\"http://h/e\"></iframe>", loading);
        html = page(web);
        assertTrue(html.contains("href=\"style.css\"") && html.contains("--backgroundColor: #ffffff;"));
        assertTrue(html.contains("<section class=\"no-pad post_content\" style=\"padding:5px ;direction: rtl;\"><p>متن</p>"
                + "<iframe allowFullScreen width=\"100%\" style=\"border-radius:10px\" src=\"http://h/e\"></iframe></section>"));
    }
}
