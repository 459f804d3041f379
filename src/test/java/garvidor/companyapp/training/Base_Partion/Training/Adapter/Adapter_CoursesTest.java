/*
 * Tests how Adapter_Courses binds course cards, using one view holder that every `bind` call
 * reuses, so each call also shows what a previous row leaves behind. `configs()` fills the static
 * Splash.CONFIGS with types 1 to 25, all with status 1 except type 12, which takes the given
 * status. `@After` clears it. `bind()` sets the data and the continuous mode, binds one position,
 * and returns visibility letters and texts for the price, the percent row, the file count and the
 * two connectors.
 */
package garvidor.companyapp.training.Base_Partion.Training.Adapter;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;

import static garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_My_TrainTest.rows;
import static org.junit.Assert.assertEquals;

/** Binding rules of the course cards that Act_Main shows. */
@RunWith(RobolectricTestRunner.class)
public class Adapter_CoursesTest {
    final Adapter_Courses adapter = new Adapter_Courses(Robolectric.buildActivity(Act_Main.class).get());
    /**
     * Created once with view type 0 and shared by every `bind` call in a test.
     */
    final Adapter_Courses.ItemViewHolder h = adapter.createViewHolder(new FrameLayout(adapter.continst), 0);

    @After
    public void clearConfigs() {
        Splash.CONFIGS.clear();
    }

    // The configs as Splash keeps them: types 1..25; config 11 (type 12) is the percent display.
    static void configs(int percentStatus) {
        for (int i = 1; i <= 25; i++) {
            Obj_Configs c = new Obj_Configs();
            c.setType(i);
            // Type 12 sits at list index 11, since types start at 1.
            c.setStatus(i == 12 ? percentStatus : 1);
            Splash.CONFIGS.add(c);
        }
    }

    static String vis(View v) {
        return v.getVisibility() == View.VISIBLE ? "V" : v.getVisibility() == View.GONE ? "G" : "I";
    }

    // price|percent row and divider, percent text:progress|file count|connector up, down
    String bind(int continuous, int position, String json) {
        adapter.setData(Arrays.asList(rows(json)), continuous);
        adapter.bindViewHolder(h, position);
        return vis(h.tv_price) + h.tv_price.getText() + "|" + vis(h.ll_present) + vis(h.viewMiddle) + h.tv_present.getText()
                + ":" + h.progressbar.getProgress() + "|" + h.tv_count_file.getText() + "|" + vis(h.ll_attach_up) + vis(h.ll_attach_down);
    }

    @Test
    public void percentShownOnlyWhenConfig11IsOn() {
        configs(1);
        // Price -2 shows "ثبت نام شده", and percent 40 shows as "40%" with progress 40. With
        // next_level 1 the count reads "3 کلاس" instead of files.
        assertEquals("Vثبت نام شده|VV40%:40|3 کلاس|GG", bind(0, 0, "[{price:'-2',percent:40,count_children:3,next_level:1}]"));
        // Price -1 keeps the registered text but hides the price view; a missing count shows "0
        // فایل".
        assertEquals("Gثبت نام شده|VV10%:10|0 فایل|GG", bind(0, 0, "[{price:'-1',percent:10}]"));
        assertEquals("Vرایگان|VV%5:5|2 فایل|GG", bind(0, 0, "[{price:'0',percent:5,count_children:2}]"));
        // For a priced row the percent row is hidden, and its text and progress keep the previous
        // bind's "%5" and 5, because the holder is reused.
        assertEquals("V۱۸۰,۰۰۰ تومان|GG%5:5|0 فایل|GG", bind(0, 0, "[{price:'180000',percent:70}]"));
        // Price -3 hides the price view, which still holds the previous row's text.
        assertEquals("G۱۸۰,۰۰۰ تومان|GG%5:5|0 فایل|GG", bind(0, 0, "[{price:'-3'}]"));
        Splash.CONFIGS.clear();
        configs(0);
        // With type 12 switched off, the percent row stays hidden even for price -2.
        assertEquals("Vثبت نام شده|GG%5:5|0 فایل|GG", bind(0, 0, "[{price:'-2',percent:40}]"));
    }

    @Test
    public void connectorsJoinContinuousRowsAfterRecycling() {
        configs(1);
        String three = "[{price:'0'},{price:'0'},{price:'0'}]", seen = "";
        // The regex keeps only the text after the last '|', which is the connector pair. In three
        // continuous rows, the last row shows up only (VI), the first shows down only (GV) and the
        // middle shows both (VV). Binding position 2 again after position 0 shows that the
        // connectors are reset.
        for (int pos : new int[]{2, 0, 2, 1}) seen += bind(1, pos, three).replaceAll(".*\\|", "") + " ";
        // A single continuous row shows neither connector, and with continuous set to 0 any row
        // shows neither.
        seen += bind(1, 0, "[{price:'0'}]").replaceAll(".*\\|", "") + " " + bind(0, 1, three).replaceAll(".*\\|", "");
        assertEquals("VI GV VI VV GG GG", seen);
    }
}
