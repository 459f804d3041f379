// Stand-in for the AVLoadingIndicatorView library's view (not served by any registry):
// a loading indicator drawn as three dots pulsing in turn, in one colour.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedValue v = new TypedValue();
        // In this stub the colour comes only from the theme's colorAccent, or white if unset, and
        // attrs are passed to View but never read. The library instead takes indicatorColor (white
        // by default) and indicatorName from the XML attributes.
        paint.setColor(context.getTheme().resolveAttribute(android.R.attr.colorAccent, v, true) ? v.data : 0xFFFFFFFF);
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void show() {
        animate().cancel();
        setAlpha(1f);
        setVisibility(VISIBLE);
    }

    public void hide() {
        animate().cancel();
        setVisibility(GONE);
    }

    public void smoothToShow() {
        animate().cancel();
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(200);
    }

    public void smoothToHide() {
        animate().alpha(0f).setDuration(200).withEndAction(() -> setVisibility(GONE));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight(), h = getHeight() - getPaddingTop() - getPaddingBottom();
        float r = Math.min(w / 6, h / 2);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            float phase = ((t + i * 120) % 750) / 750f;
            float scale = 0.4f + 0.6f * Math.abs(1 - 2 * phase);
            canvas.drawCircle(getPaddingLeft() + w * (2 * i + 1) / 6, getPaddingTop() + h / 2, r * scale, paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(50);
        }
    }
}
