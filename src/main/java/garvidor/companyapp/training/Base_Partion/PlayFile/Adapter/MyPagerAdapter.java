/*
 * Pages one cover image per file in a ViewPager. Each image is loaded with Glide from the stored
 * file URL prefix joined to the file's image path. getCurrent_position maps the activity's
 * file_id_current to a page index. Each page is a plain ImageView that serves as its own key, so
 * isViewFromObject compares identity and destroyItem removes that same view.
 */
package garvidor.companyapp.training.Base_Partion.PlayFile.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFilePro;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * Cover pages of the player's files (type Act_PlayFilePro.ADAPTER_TYPE_TOP). getCurrent_position
 * is the index of the file the player reports as current.
 */
public class MyPagerAdapter extends PagerAdapter {
    public Act_PlayFilePro activity;
    public List<Obj_File> listinfo;
    public int type;
    public String type_player;
    /**
     * Kept between calls, so a lookup that finds no match returns the value from the previous
     * call.
     */
    public int current_position = 0;

    public MyPagerAdapter(Act_PlayFilePro activity, List<Obj_File> listinfo, int type) {
        this.activity = activity;
        this.listinfo = listinfo;
        this.type = type;
    }

    /**
     * Keeps the caller's list by reference and does not notify the pager; the caller has to do
     * that.
     */
    public void setData(List<Obj_File> item, String type_player) {
        listinfo = item;
        this.type_player = type_player;
    }

    /**
     * Position of the playing file in the list, or the last one found (0 at first), kept inside
     * the list so it can be used as an index.
     */
    public int getCurrent_position() {
        // There is no break, so the last match wins: with the current id at indexes 1 and 3 the
        // result is 3. Each file's id must be non-null for equals to be called.
        for (int i = 0; i < listinfo.size(); i++) {
            if (listinfo.get(i).getId().equals(activity.file_id_current)) {
                current_position = i;
            }
        }
        // Example: with a previous value of 4, a list shrunk to 3 items and no match, the result
        // is reset to 0; an empty list also gives 0.
        if (current_position >= listinfo.size()) {
            current_position = 0;
        }
        return current_position;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return listinfo == null ? 0 : listinfo.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(activity)
                .load(new ClsSharedPreference(activity).get_file_url() + listinfo.get(position).getImg())
                .placeholder(R.drawable.ic_placholder)
                .into(imageView);
        container.addView(imageView);
        // Returning the view itself makes it the page key that isViewFromObject and destroyItem
        // rely on.
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
