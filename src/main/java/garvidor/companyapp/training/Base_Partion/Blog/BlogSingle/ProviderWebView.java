/*
 * Turns a blog post's HTML into a themed, right-to-left page and shows it in a WebView, where
 * tapping an image or a video opens a native screen. The constructor first runs prepareText, whose
 * two loops rewrite one img or video element per pass through addOnClickToTagImage and
 * changeVideoToImage until their loop flags turn false; both use extractword to pull http URLs out
 * of tag text. The result is then wrapped with CSS variables and JavaScript functions that call
 * the WebAppInterface registered as "Android". Link taps are handed to other apps, and
 * ChromeClient moves fullscreen video into the activity's decor view.
 */
package garvidor.companyapp.training.Base_Partion.Blog.BlogSingle;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.R;

/**
 * All setup happens in the constructor; the public fields keep the colors and loop flags it leaves
 * behind.
 */
public class ProviderWebView {

    /**
     * Chooses which color resource becomes --backgroundColor; any value other than White and
     * background, null included, falls through to gray_f7f7f7.
     */
    public enum TypeUse {White, Gray_f7f7f7, background}

    public final Context context;
    /**
     * Only a starting value: the constructor replaces it with colorPrimary formatted as #rrggbb
     * before the page is built.
     */
    public String primaryColor = "#1bbbbb";
    /**
     * Loop flags for prepareText: loop ends the video pass and loopImageTag ends the image pass.
     * Each starts true and is set false by its rewrite method once no match remains, so a second
     * prepareText call on the same instance would rewrite nothing.
     */
    public boolean loop = true;
    public boolean loopImageTag = true;
    public boolean loopReplace = true;

    public ProviderWebView(final Context context, TypeUse typeUse, WebView mWeb, String html, final LinearLayout error_container) {
        this.context = context;
        html = prepareText(html);


        // getColor returns an ARGB int; masking with 0xffffff drops the alpha byte and %06x
        // zero-pads, so 0xFF1BBBBB becomes "#1bbbbb".
        String background;
        if (typeUse == TypeUse.White) {
            background = String.format("#%06x", ContextCompat.getColor(context, R.color.white) & 0xffffff);
        } else if (typeUse == TypeUse.background) {
            background = String.format("#%06x", ContextCompat.getColor(context, R.color.background) & 0xffffff);
        } else {
            background = String.format("#%06x", ContextCompat.getColor(context, R.color.gray_f7f7f7) & 0xf7f7f7);
        }
        primaryColor = String.format("#%06x", ContextCompat.getColor(context, R.color.colorPrimary) & 0xffffff);
        // Wraps the post in a right-to-left section with 5px padding.
        html = "<section class=\"no-pad post_content\" style=\"padding:5px ;direction: rtl;\">" + html + "</section>";
        // The head defines --mainColor and --backgroundColor before linking style.css. The two
        // script functions are what the rewritten onClick attributes call, and each forwards its
        // URL to the Java object named Android.
        String htmlDoubleQuote = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><style>:root {\n" +
                "  --mainColor: " + primaryColor + ";\n" +
                "  --backgroundColor: " + background + ";\n" +
                "}</style><link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\"/></head><body style=\"text-align: justify;\">" + html +
                "<script type=\"text/javascript\">\n" +
                "    function onClickAndroidVideo(videoUrl) {\n" +
                "        Android.onClickVideo(videoUrl);\n" +
                "    }\n" +
                "    function onClickAndroidImage(imgUrl) {\n" +
                "        Android.onClickImage(imgUrl);\n" +
                "    }\n" +
                "</script>" +
                "</body></html>";
        // Every iframe gets allowFullScreen, full width and rounded corners; its fullscreen
        // requests then reach ChromeClient.onShowCustomView.
        String htmlFinish = htmlDoubleQuote.replace("<iframe ", "<iframe allowFullScreen width=\"100%\" style=\"border-radius:10px\" ");
        WebSettings webSetting = mWeb.getSettings();
        // JavaScript must be on for the onClick handlers and the Android bridge to run.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);
        // The asset base URL lets the relative style.css and play.svg references resolve to files
        // in the app's assets folder.
        mWeb.loadDataWithBaseURL("file:///android_asset/", htmlFinish, "text/html", "UTF-8", null);
        mWeb.addJavascriptInterface(new WebAppInterface(context), "Android");
        mWeb.setWebChromeClient(new ChromeClient());
        // Shows error_container from page start until the page finishes or fails, and keeps every
        // navigation out of this WebView.
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL the page tries to open, including links in the post, goes to whichever
                // app handles ACTION_VIEW for it.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    context.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace(); // no app opens this link: the post stays as it is
                }
                // Returning true means the WebView never navigates away from the post, whether or
                // not startActivity succeeded.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the container once loading ends; onReceivedError below does the same, so
                // it does not stay up after a failure.
                if (error_container.getVisibility() == View.VISIBLE)
                    error_container.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Made visible for the duration of the load.
                if (error_container.getVisibility() == View.GONE)
                    error_container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (error_container.getVisibility() == View.VISIBLE)
                    error_container.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Handles HTML5 fullscreen video by laying the player view over the whole activity window. It
     * casts context to Activity and the decor view to FrameLayout, so it needs an activity
     * context.
     */
    private class ChromeClient extends WebChromeClient {
        /**
         * Non-null only while a fullscreen view is shown; the other three fields hold what
         * onShowCustomView saved for onHideCustomView to restore.
         */
        public View mCustomView;
        public CustomViewCallback mCustomViewCallback;
        public int mOriginalOrientation;
        public int mOriginalSystemUiVisibility;

        @Override
        public Bitmap getDefaultVideoPoster() {
            // With no fullscreen view shown, no poster is supplied; while one is shown, the
            // ic_play_video drawable is used.
            if (mCustomView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_play_video);
        }

        @Override
        public void onHideCustomView() {
            ((FrameLayout) ((Activity) context).getWindow().getDecorView()).removeView(this.mCustomView);
            // Cleared before the UI flags and orientation are restored, so a later
            // onShowCustomView sees no view and shows the new one.
            this.mCustomView = null;
            ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            ((Activity) context).setRequestedOrientation(this.mOriginalOrientation);
            // Tells the WebView the fullscreen view is gone; the callback is then dropped so it is
            // not used twice.
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second show request while one view is up closes the current view instead of
            // stacking a new one.
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            this.mCustomView = view;
            // UI visibility and orientation are saved before being changed, so onHideCustomView
            // can put them back.
            this.mOriginalSystemUiVisibility = ((Activity) context).getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = ((Activity) context).getRequestedOrientation();
            this.mCustomViewCallback = callback;
            ((FrameLayout) ((Activity) context).getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    public static class WebAppInterface {

        public Context context;

        public WebAppInterface(Context c) {
            context = c;
        }


        @JavascriptInterface
        public void onClickImage(String url) {
            // Opens the picture viewer with a one-item list: img_count 1, img_position 0, and the
            // tapped URL as the only entry of img_url.
            Intent intent = new Intent(context, Act_ShowPic_adpter.class);
            intent.putExtra("img_count", 1);
            intent.putExtra("img_position", 0);
            ArrayList<String> url_img = new ArrayList<>();
            url_img.add(url);
            intent.putStringArrayListExtra("img_url", url_img);
            context.startActivity(intent);
        }

        @JavascriptInterface
        public void onClickVideo(String url) {
            // Starts the video player with the URL as file_name and type "online".
            Intent intent = new Intent(context, Act_VideoPlayer.class);
            intent.putExtra("file_name", url);
            intent.putExtra("type", "online");
            context.startActivity(intent);
        }

    }

    private String prepareText(String html) {
        // Images are rewritten to a placeholder tag first so the image loop does not match them again
        while (loopImageTag)
            html = addOnClickToTagImage(html, "<img", ">");
        // Videos are handled after images, so the poster img that each video becomes gets no image
        // onClick; a tap on it reaches the video handler on its div instead.
        while (loop)
            html = changeVideoToImage(html, "<video", "</video>");
        // Turns the placeholder tags back into real img tags once neither loop can match them
        // anymore.
        html = html.replace("myImgTag", "img");
        return html;
    }

    /**
     * One pass of the image loop. It rewrites the first <img ...> into a placeholder tag with full
     * width and an onClick that passes the image URL to the bridge, or sets loopImageTag false
     * when no complete tag is left.
     */
    public String addOnClickToTagImage(String html, String start_tag, String finish_tag) {
        int st = html.indexOf(start_tag);
        int ed = html.indexOf(finish_tag, st);
        if (st != -1 && ed != -1 && ed > st) {
            // The tag text runs from "<img" to the first ">" after it; the ">" is added back so
            // the whole tag matches when it is replaced.
            String element_first = html.substring(st, ed) + ">";
            String url_src = extractword(element_first, "src=\"http", "\"");
            url_src+="\"";
            String url_final = extractword(url_src, "http", "\"");


            String new_tag = "<myImgTag  onClick=\"onClickAndroidImage('" + url_final + "')\"   src=\"" + url_final + "\" style=\"width:100%\" />";
            // String.replace swaps every identical copy of the tag at once; the next pass then
            // finds the next remaining <img.
            html = html.replace(element_first, new_tag);
        } else {
            loopImageTag = false;
        }
        return html;
    }

    /**
     * One pass of the video loop. The first <video ...>...</video> element, closing tag included,
     * becomes a div holding the poster image and a play.svg overlay, with an onClick that passes
     * the video URL to the bridge; loop is set false when no complete element is left.
     */
    public String changeVideoToImage(String html, String start_tag, String finish_tag) {
        int st = html.indexOf(start_tag);
        int ed = html.indexOf(finish_tag, st);
        if (st != -1 && ed != -1 && ed > st) {
            String element_first = html.substring(st, ed) + "</video>";
            // The first src="http anywhere inside the element is taken, so a src on a nested tag
            // counts too; it is cut down to a bare URL the same way as for images.
            String url_src = extractword(element_first, "src=\"http", "\"");
            url_src+="\"";
            String url_final = extractword(url_src, "http", "\"");

            // The poster URL goes through the same two-step cut, using the poster="http prefix.
            String url_src_poster = extractword(element_first, "poster=\"http", "\"") + "\"";

            String url_final_poster = extractword(url_src_poster, "http", "\"");

            // The div carries the onClick, so a tap on either the poster or the play icon inside
            // it opens the video.
            final String new_tag = "<div class=\"parent-image\"  onClick=\"onClickAndroidVideo('" + url_final + "')\"><img class=\"image\" alt=\"\"  src=\"" + url_final_poster + "?ThisIsVideo\" style=\"width:100%\" /><img class=\"play\" src=\"play.svg\">\n" +
                    "</div>";
            html = html.replace(element_first, new_tag);
        } else {
            loop = false;
        }
        return html;
    }


    /**
     * Returns the text from the first starttag up to, but not including, the next endtag, or null
     * when either is missing or they are out of order.
     */
    public String extractword(String chain, String starttag, String endtag) {
        String result = null;
        int startIndex = chain.indexOf(starttag);
        int endIndex;
        // For src and poster prefixes, the end search starts 6 or 9 characters past the match,
        // beyond the attribute's opening quote, so that quote is not taken as the end; other
        // prefixes search from the match itself.
        if (starttag.contains("src")) {
            endIndex = chain.indexOf(endtag, startIndex + 6);
        } else if (starttag.contains("poster")) {
            endIndex = chain.indexOf(endtag, startIndex + 9);
        } else {
            endIndex = chain.indexOf(endtag, startIndex);
        }
        if (startIndex != -1 && endIndex != -1 && endIndex > startIndex) {
            result = chain.substring(startIndex, endIndex);
        }
        return result;
    }
}
