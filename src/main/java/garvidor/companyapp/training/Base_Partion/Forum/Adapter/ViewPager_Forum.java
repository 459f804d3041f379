package garvidor.companyapp.training.Base_Partion.Forum.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a tabbed screen: one fragment and one tab title per page, in the order added. The tab
 * strip (Adapter_SearchTab) reads the count and titles from here.
 */
public class ViewPager_Forum extends FragmentPagerAdapter {
    /**
     * Index i of fragments and index i of titles describe the same page. Only addFragment keeps
     * the two lists in step.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public ViewPager_Forum(FragmentManager fm) {
        // Only the page on screen reaches RESUMED. The other created pages stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * This does not notify the pager. Pages added after the adapter is attached need
     * notifyDataSetChanged.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
