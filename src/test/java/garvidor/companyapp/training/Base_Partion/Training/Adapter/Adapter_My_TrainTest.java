/*
 * Robolectric tests of Adapter_My_Train. Each test builds an Act_MyTrains activity, feeds the
 * adapter Obj_Data rows parsed from inline JSON, then reads back either what each row's four
 * TextViews show or which activity a tap on cl_item starts. host puts the adapter in a laid-out
 * RecyclerView. rebind binds every position into a single holder, so each later row is checked
 * after being bound over an earlier row with other data. Results are flattened to strings so one
 * assertEquals compares a whole list.
 */
package garvidor.companyapp.training.Base_Partion.Training.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Training.Activity.MyTrians.Act_MyTrains;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Adapter_My_TrainTest {
    /**
     * JUnit makes a new test-class instance for each test method, so each test gets its own set-up
     * activity and adapter, and no setData call carries over.
     */
    final Act_MyTrains act = Robolectric.buildActivity(Act_MyTrains.class).setup().get();
    final Adapter_My_Train adapter = new Adapter_My_Train(act, false);

    // The README example: the screen shows the adapter in a vertical list.
    public static RecyclerView host(Activity act, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(act);
        list.setLayoutManager(new LinearLayoutManager(act));
        list.setAdapter(adapter);
        act.setContentView(list);
        // Runs the main looper's queued work, including the layout pass, so the child rows exist
        // before callers use getChildAt.
        idle();
        return list;
    }

    public static void idle() {
        // idleFor moves the main looper's clock forward 50 ms and runs every task due by then,
        // delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static Obj_Data[] rows(String json) {
        // Gson's fromJson(String) parses leniently, which the tests' unquoted keys and
        // single-quoted values need; keys missing from a row leave those fields at their defaults.
        return new Gson().fromJson(json, Obj_Data[].class);
    }

    // item_trains_alltrains rows as title|parent|price|discount| ('-' hidden, '~' struck through).
    public static String shown(View... rows) {
        StringBuilder s = new StringBuilder();
        for (View row : rows) {
            for (int id : new int[]{R.id.tv_title_item_trains_allTrains, R.id.tv_parentTitle_item_trains_allTrains,
                    R.id.tv_price_item_trains_allTrains, R.id.tv_discountPrice_item_trains_allTrains}) {
                TextView v = row.findViewById(id);
                boolean on = v.getVisibility() == View.VISIBLE;
                // A visible cell gives its text plus '~' when drawn struck through, and a hidden
                // one gives '-'. For example, a struck visible "۹۰,۰۰۰ تومان" gives "۹۰,۰۰۰
                // تومان~|" and a gone discount gives "-|"; each row then ends with a space.
                s.append(on ? v.getText() : "-").append(on && (v.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0 ? "~|" : "|");
            }
            s.append(' ');
        }
        return s.toString();
    }

    // Binds every row into one recycled holder; what each showed, or the screen its tap opened.
    public static <H extends RecyclerView.ViewHolder> String rebind(RecyclerView.Adapter<H> adapter, int tapId) {
        // One holder of view type 0, made against a detached FrameLayout, is reused for every
        // position.
        H h = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.bindViewHolder(h, i);
            // A tapId of 0 means record the shown texts instead of tapping.
            if (tapId == 0) {
                s.append(shown(h.itemView));
                continue;
            }
            h.itemView.findViewById(tapId).performClick();
            // getNextStartedActivity removes the intent it returns, so each position sees only the
            // activity its own tap started, or "none".
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The regex keeps only what follows the last dot, e.g. "a.b.Act_Training_Single"
            // becomes "Act_Training_Single".
            s.append(next == null ? "none" : next.getComponent().getShortClassName().replaceAll(".*\\.", "")
                    + ":" + next.getStringExtra("product_uuid")).append(' ');
        }
        return s.toString();
    }

    @Test
    public void exampleShowsTheBoundRows() {
        adapter.setData(Arrays.asList(rows("[{title:'الف',parent_title:'مالی',price:'250000',discount_price:'200000'},"
                + "{title:'ب',price:'0'},{title:'ج',price:'-2'}]")));
        RecyclerView list = host(act, adapter);
        // The first row shows discount_price as its price and the struck-through price in the
        // discount cell. Price 0 reads "رایگان" and -2 reads "ثبت نام شده", each with the discount
        // cell hidden, and a missing parent_title shows empty.
        assertEquals("الف|مالی|۲۰۰,۰۰۰ تومان|۲۵۰,۰۰۰ تومان~| ب||رایگان|-| ج||ثبت نام شده|-| ",
                shown(list.getChildAt(0), list.getChildAt(1), list.getChildAt(2)));
    }

    @Test
    public void priceCasesOnARecycledRow() {
        adapter.setData(Arrays.asList(rows("[{price:'-1'},{price:'1500000'},{price:'-3'},{price:'0'},"
                + "{price:'90000',discount_price:'0'},{price:'-2'}]")));
        // Covers prices -1 and -3 (price cell hidden) and a discount_price of 0 under price 90000
        // (free, with the old price struck). Each row is bound over the one before it.
        assertEquals("||-|-| ||۱,۵۰۰,۰۰۰ تومان|-| ||-|-| ||رایگان|-| ||رایگان|۹۰,۰۰۰ تومان~| ||ثبت نام شده|-| ",
                rebind(adapter, 0));
    }

    @Test
    public void tapOpensTheTrainingScreenByPercentFlag() {
        adapter.setData(Arrays.asList(rows("[{uuid:'c-1',price:'0'}]")));
        // Without the percent flag, the tap opens Act_Training_Single with product_uuid "c-1".
        assertEquals("Act_Training_Single:c-1 ", rebind(adapter, R.id.cl_item));
        // Only this preference changes between the two rebinds, so it alone moves the same row's
        // tap to Act_Training_Single_Percent.
        new ClsSharedPreference(act).set_Percent_Active(true);
        assertEquals("Act_Training_Single_Percent:c-1 ", rebind(adapter, R.id.cl_item));
    }
}
