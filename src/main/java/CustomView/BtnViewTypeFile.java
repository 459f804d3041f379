package CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import garvidor.companyapp.training.R;

/**
 * File-type filter button of the course screen (pdf, image, video, voice): an icon over a title.
 * Icon and title come from android:src / android:text in the layout or from setIcon / setTitle;
 * setActive colours the button for the type whose files are listed.
 */
public class BtnViewTypeFile extends LinearLayout {
    /**
     * Created in code rather than from a layout file, so they exist as soon as the constructor
     * runs.
     */
    public ImageView ivIcon;
    public TextView tvTitle;
    public boolean active;

    public BtnViewTypeFile(Context context) {
        this(context, null);
    }

    public BtnViewTypeFile(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical orientation puts the icon above the title, and both are centred.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        // 32dp in pixels, with the fraction dropped: density 2.0 gives 64, density 1.5 gives 48.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        ivIcon = new ImageView(context);
        addView(ivIcon, new LayoutParams(size, size));
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Sorted by attribute id, as obtainStyledAttributes requires.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        // getDrawable and getText return null when the attribute is absent, which leaves that part
        // empty.
        ivIcon.setImageDrawable(a.getDrawable(0));
        tvTitle.setText(a.getText(1));
        a.recycle();
        // Every button starts grey; the screen then activates one.
        setActive(false);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setIcon(int resId) {
        ivIcon.setImageResource(resId);
    }

    public void setActive(boolean active) {
        this.active = active;
        int color = active ? ContextCompat.getColor(getContext(), R.color.colorPrimary) : Color.GRAY;
        tvTitle.setTextColor(color);
        // The icon is tinted with the same colour as the title.
        ivIcon.setColorFilter(color);
    }

    public boolean isActive() {
        return active;
    }
}
