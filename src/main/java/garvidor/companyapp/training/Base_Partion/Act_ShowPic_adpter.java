/*
 * Full-screen picture viewer. It reads the URL list from the intent and gives it to a ViewPager
 * adapter that builds one ImageView per page when the pager asks for it, loading each picture with
 * Glide. It then jumps to the requested page.
 */
package garvidor.companyapp.training.Base_Partion;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import garvidor.companyapp.training.R;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

// Shows the "img_url" list, starting at "img_position" (callers count from 0 or 1, so it is clamped)
public class Act_ShowPic_adpter extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic_adpter);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("img_url");
        // A missing extra becomes an empty list, so getCount returns 0 instead of failing on null.
        final ArrayList<String> list = urls != null ? urls : new ArrayList<String>();
        ViewPager pager = findViewById(R.id.vp_show_pic);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, so a page matches its view by
                // identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(Act_ShowPic_adpter.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(Act_ShowPic_adpter.this).load(list.get(position)).into(imageView);
                container.addView(imageView);
                // Returning the view it added is what lets isViewFromObject and destroyItem find
                // the page again.
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem added; the pager rebuilds it through
                // Glide if the page comes back into range.
                container.removeView((View) object);
            }
        });
        int position = getIntent().getIntExtra("img_position", 0);
        // Clamp example: with 3 URLs, position 3 gives min(3, 2) = 2 and position -1 gives 0; an
        // empty list gives max(0, -1) = 0.
        pager.setCurrentItem(Math.max(0, Math.min(position, list.size() - 1)));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that it can intercept view inflation on this
        // screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
