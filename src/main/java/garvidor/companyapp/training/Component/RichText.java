/*
 * Turns an HTML string into styled text. setRichText rewrites video tags into marked img tags and
 * parses the result, and fromHtml asks getDrawable for each picture. getDrawable returns a
 * UrlDrawable at once and fills it later, from Glide or from the play icon, after which the text
 * is set again so the new size is laid out. Clickable spans over the pictures share one url list,
 * so the listener's index points into it.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView that shows HTML with its pictures. Each &lt;img&gt; is loaded into the text; each
 * &lt;video&gt; shows as a play icon whose url carries the "ThisIsVideo" marker. A tap on either
 * reports the list of all picture/video urls and the tapped index.
 */
public class RichText extends AppCompatTextView {
    public static final String VIDEO_MARK = "ThisIsVideo";
    /**
     * Matches from "<video" up to the first "</video>" or "/>", whichever comes first, across line
     * breaks and in any letter case.
     */
    private static final Pattern VIDEO = Pattern.compile("<video\\b.*?(?:</video>|/>)", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    /**
     * Captures the first quoted src value, e.g. a.mp4 from src='a.mp4'.
     */
    private static final Pattern SRC = Pattern.compile("src\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    public interface OnRichTextImageClickListener {
        void imageClicked(List<String> imageUrls, int clickedImagePosition);
    }

    public RichText(Context context) {
        super(context);
    }

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRichText(String html, final OnRichTextImageClickListener listener) {
        // Null html shows empty text and attaches no listener.
        if (html == null) {
            setText("");
            return;
        }
        // Each video becomes a marked picture, so pictures and videos share one list.
        Matcher m = VIDEO.matcher(html);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            Matcher src = SRC.matcher(m.group());
            // <video src="a.mp4"></video> becomes <img src="a.mp4ThisIsVideo">, and a video with
            // no src is removed; quoteReplacement keeps a $ or \ in a url from being read as a
            // group reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(src.find() ? "<img src=\"" + src.group(1) + VIDEO_MARK + "\">" : ""));
        }
        m.appendTail(sb);
        // The image getter runs once for each img tag during parsing, so the loads start here.
        Spanned spanned = HtmlCompat.fromHtml(sb.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY, this::getDrawable, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        final List<String> urls = new ArrayList<>();
        for (ImageSpan span : spans) {
            // getSource gives the src as written in the tag, marker included for videos, which is
            // how a listener can tell videos from pictures.
            urls.add(span.getSource());
        }
        for (int i = 0; i < spans.length; i++) {
            final int position = i;
            // Each clickable span covers exactly its picture's range, and position is that
            // picture's index in spans, so urls.get(position) is the tapped picture.
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) listener.imageClicked(urls, position);
                }
            }, text.getSpanStart(spans[i]), text.getSpanEnd(spans[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
        // Without a link movement method the clickable spans would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private Drawable getDrawable(String source) {
        // The placeholder has empty bounds until show runs, so a picture that is not loaded yet
        // takes no space.
        final UrlDrawable holder = new UrlDrawable();
        if (source.contains(VIDEO_MARK)) {
            // Videos use the platform play icon and are not loaded from the network.
            holder.show(ContextCompat.getDrawable(getContext(), android.R.drawable.ic_media_play), getAvailableWidth());
            return holder;
        }
        Glide.with(getContext()).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                holder.show(resource, getAvailableWidth());
                // Setting the same text again measures the spans with the loaded size.
                setText(getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }

    private int getAvailableWidth() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before layout the width is 0, so the screen width is used instead.
        return width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Stands in the text for a picture until it is loaded; shown at most as wide as the view,
     * keeping its aspect ratio.
     */
    static class UrlDrawable extends Drawable {
        Drawable drawable;

        void show(Drawable d, int maxWidth) {
            if (d == null) return;
            // Intrinsic sizes of -1 or 0 become 1 so the scaling cannot divide by zero. A 1200×800
            // picture with maxWidth 600 becomes 600×400, and a narrower picture keeps its size.
            int w = Math.max(d.getIntrinsicWidth(), 1), h = Math.max(d.getIntrinsicHeight(), 1);
            if (w > maxWidth) {
                h = h * maxWidth / w;
                w = maxWidth;
            }
            d.setBounds(0, 0, w, h);
            // The holder's own bounds are what the text layout reserves for the span.
            setBounds(0, 0, w, h);
            drawable = d;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Draws nothing until show has set a picture.
            if (drawable != null) drawable.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
