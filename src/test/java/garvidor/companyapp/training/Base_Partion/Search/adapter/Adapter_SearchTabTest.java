/*
 * Tests the tab strip that drives a ViewPager. `host()` fills a ViewPager_Forum with four search
 * fragments and connects Adapter_SearchTab through RecyclerTabLayout. `tabs()` reads each visible
 * tab: it asserts that the title color and background color agree with the selected state, and
 * reports the tab width as the number of tabs that fit on the screen. The second test switches one
 * server config off through StubServer and runs Splash so that the static Splash.CONFIGS is filled
 * before hosting. `@After` clears that static list so it does not reach other tests.
 */
package garvidor.companyapp.training.Base_Partion.Search.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.nshmura.recyclertablayout.RecyclerTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.AppRun;
import garvidor.companyapp.training.Base_Partion.Forum.Adapter.ViewPager_Forum;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_Fasl;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_File;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_Product;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_Train;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.R;
import stubserver.StubServer;

import static garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_My_TrainTest.idle;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-mdpi")
public class Adapter_SearchTabTest {
    final AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    final ViewPager viewPager = new ViewPager(act);
    final RecyclerTabLayout recyclerTabLayout = new RecyclerTabLayout(act);

    @After
    public void clear() {
        // CONFIGS is static and outlives the test, so it is emptied after each one.
        Splash.CONFIGS.clear();
    }

    void host() {
        // The tab layout becomes the content view so that it gets measured and laid out, giving
        // its children real widths.
        act.setContentView(recyclerTabLayout);
        // The README example.
        ViewPager_Forum pages = new ViewPager_Forum(act.getSupportFragmentManager());
        pages.addFragment(new Frg_Train(), "دوره");
        pages.addFragment(new Frg_Fasl(), "فصل");
        pages.addFragment(new Frg_File(), "فایل");
        pages.addFragment(new Frg_Product(), "محصول");
        viewPager.setAdapter(pages);
        recyclerTabLayout.setUpWithAdapter(new Adapter_SearchTab(act, viewPager));
        idle();
    }

    // Each tab as title:(screen width / tab width); '*' when selected: primary title, underline, clear background.
    String tabs() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < recyclerTabLayout.getChildCount(); i++) {
            Adapter_SearchTab.ViewHolder h = (Adapter_SearchTab.ViewHolder) recyclerTabLayout.getChildViewHolder(recyclerTabLayout.getChildAt(i));
            // A tab counts as selected when its `view_comment` view is visible. The next two
            // asserts require the primary text color and a transparent background in that case,
            // and gray text on white otherwise.
            boolean on = h.view_comment.getVisibility() == View.VISIBLE;
            assertEquals(act.getColor(on ? R.color.colorPrimary : R.color.gray_aaaaaa), h.title.getCurrentTextColor());
            assertEquals(act.getColor(on ? R.color.color_transparent : R.color.white), ((ColorDrawable) h.cl_item.getBackground()).getColor());
            // For example, a 270px tab gives 1080 / 270 = 4.
            s.append(h.title.getText()).append(on ? "*:" : ":").append(1080 / h.itemView.getLayoutParams().width).append(' ');
        }
        return s.toString();
    }

    @Test
    public void exampleTabsFollowThePager() {
        host();
        assertEquals("دوره*:4 فصل:4 فایل:4 محصول:4 ", tabs());
        // Tapping the third tab moves the pager to item 2, and the selection marker follows to
        // "فایل".
        recyclerTabLayout.getChildAt(2).performClick();
        idle();
        assertEquals(2, viewPager.getCurrentItem());
        assertEquals("دوره:4 فصل:4 فایل*:4 محصول:4 ", tabs());
    }

    @Test
    public void shopTurnedOffInTheServerConfigGivesThirdWidths() {
        StubServer.start();
        try {
            // Sets status 0 on the config at index 10 of the stub's data before Splash fetches it.
            StubServer.data().getAsJsonArray("configs").get(10).getAsJsonObject().addProperty("status", 0);
            // The field is static, so it is reset so that the wait below ends only on this run's
            // result.
            Splash.ser_sortConfigs = null;
            Robolectric.buildActivity(Splash.class).setup();
            AppRun.until(() -> Splash.ser_sortConfigs != null);
        } finally {
            // The server is stopped in `finally`, so a failed wait does not leave it running.
            StubServer.stop();
        }
        host();
        // With status 0 each tab takes 1080 / 3 = 360px, so only three tabs are laid out.
        assertEquals("دوره*:3 فصل:3 فایل:3 ", tabs()); // the fourth tab is scrolled off
    }
}
