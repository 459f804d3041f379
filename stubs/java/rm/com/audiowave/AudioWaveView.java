// Stand-in for the audiowave library's AudioWaveView (not served by any registry): draws the given
// wave heights as bars, the part before the progress (0-100) in full colour, and lets the user drag it.
package rm.com.audiowave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class AudioWaveView extends View {
    private final Paint played = new Paint(Paint.ANTI_ALIAS_FLAG), rest = new Paint(Paint.ANTI_ALIAS_FLAG);
    private byte[] data = new byte[0];
    private float progress;
    private OnProgressListener listener;

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedValue v = new TypedValue();
        // In this stub the colours come only from the theme's colorAccent (else a fixed colour),
        // with unplayed bars at lower alpha. The library's XML attributes such as waveColor, the
        // chunk sizes and touchable are not read, so dragging here depends only on isEnabled().
        int color = context.getTheme().resolveAttribute(android.R.attr.colorAccent, v, true) ? v.data : 0xFF00A2A4;
        played.setColor(color);
        rest.setColor(color & 0x00FFFFFF | 0x55000000);
    }

    // Wave heights, already scaled: each byte (0-127) is one bar.
    public void setScaledData(byte[] scaled) {
        data = scaled == null ? new byte[0] : scaled.clone();
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        update(progress, false);
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.listener = listener;
    }

    private void update(float value, boolean byUser) {
        progress = Float.isNaN(value) ? 0 : Math.max(0, Math.min(100, value));
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(progress, byUser);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        float p = 100 * event.getX() / getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTracking(progress);
                update(p, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                update(p, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTracking(progress);
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.length == 0) {
            return;
        }
        float step = (float) getWidth() / data.length, mid = getHeight() / 2f, edge = getWidth() * progress / 100;
        for (int i = 0; i < data.length; i++) {
            float x = i * step, half = Math.max(1, mid * Math.abs(data[i]) / 127f);
            canvas.drawRect(x + step * 0.2f, mid - half, x + step * 0.8f, mid + half, x < edge ? played : rest);
        }
    }
}
