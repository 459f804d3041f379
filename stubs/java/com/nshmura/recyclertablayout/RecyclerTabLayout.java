// Stand-in for the recyclertablayout library's RecyclerTabLayout (not served by any registry):
// a horizontal RecyclerView of tabs tied to a ViewPager, with an indicator line under the current tab.
package com.nshmura.recyclertablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class RecyclerTabLayout extends RecyclerView {
    private final Paint paint = new Paint();
    private Adapter<?> tabAdapter;

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setItemAnimator(null);
        TypedValue v = new TypedValue();
        paint.setColor(context.getTheme().resolveAttribute(android.R.attr.colorAccent, v, true) ? v.data : 0xFF000000);
    }

    // Shows the adapter's tabs and follows its ViewPager: the page shown is the tab highlighted.
    public void setUpWithAdapter(Adapter<?> adapter) {
        tabAdapter = adapter;
        setAdapter(adapter);
        // The indicator moves only once a page is selected; the library's indicator also follows
        // the swipe while a page scrolls.
        adapter.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.setCurrentIndicatorPosition(position);
                adapter.notifyDataSetChanged();
                smoothScrollToPosition(position);
            }
        });
        adapter.setCurrentIndicatorPosition(adapter.getViewPager().getCurrentItem());
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        ViewHolder holder = tabAdapter == null ? null : findViewHolderForAdapterPosition(tabAdapter.getCurrentIndicatorPosition());
        if (holder != null) {
            View tab = holder.itemView;
            float h = 2 * getResources().getDisplayMetrics().density;
            c.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), paint);
        }
    }

    // Base of a tab adapter: knows its ViewPager and which tab the indicator is on.
    public abstract static class Adapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
        protected ViewPager mViewPager;
        protected int mIndicatorPosition;

        public Adapter(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        public ViewPager getViewPager() {
            return mViewPager;
        }

        public void setCurrentIndicatorPosition(int indicatorPosition) {
            mIndicatorPosition = indicatorPosition;
        }

        public int getCurrentIndicatorPosition() {
            return mIndicatorPosition;
        }
    }
}
