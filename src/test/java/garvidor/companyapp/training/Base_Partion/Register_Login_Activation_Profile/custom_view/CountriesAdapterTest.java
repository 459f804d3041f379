/*
 * Robolectric tests of the country picker adapter, hosted in a real Act_Login. Rows come from JSON
 * that Gson parses into Country objects, and each visible row is read back as its name plus
 * whether a flag drawable was set. Filtering goes through the adapter's Filter, and the tests wait
 * on its completion callback before reading the list. The click listener writes the tapped name
 * and position into the shared `picked` buffer, so taps can be asserted as text.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.custom_view;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import garvidor.companyapp.training.AppRun;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Country;

import static garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_My_TrainTest.host;
import static garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_My_TrainTest.idle;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CountriesAdapterTest {
    final Act_Login act = Robolectric.buildActivity(Act_Login.class).setup().get();
    final StringBuilder picked = new StringBuilder();
    /**
     * The listener appends the name and then the position with no separator, so tapping row 1 of
     * Iran, Germany, Atlantis leaves "Germany1". `picked` is never cleared within a test.
     */
    final CountriesAdapter adapter = new CountriesAdapter(act, (country, pos) -> picked.append(country.getName()).append(pos));
    final RecyclerView list = host(act, adapter);

    // Shows the countries given (if any), then the rows shown: name, '+' when it has a flag.
    String show(String json) {
        // A null json leaves the adapter's data as it is, so `filter()` can reuse this method just
        // to read the rows.
        if (json != null) adapter.updateList(Arrays.asList(new Gson().fromJson(json, Country[].class)));
        idle();
        StringBuilder s = new StringBuilder();
        // Only laid-out children are read, not every item the adapter holds.
        for (int i = 0; i < list.getChildCount(); i++) {
            CountriesAdapter.ItemViewHolder h = (CountriesAdapter.ItemViewHolder) list.getChildViewHolder(list.getChildAt(i));
            s.append(h.txtViewCountryName.getText()).append(h.imgViewFlag.getDrawable() != null ? "+ " : " ");
        }
        return s.toString();
    }

    String filter(String query) {
        boolean[] done = {false};
        // Filtering finishes asynchronously, so the callback's flag is polled by `AppRun.until`
        // before the rows are read.
        adapter.getFilter().filter(query, count -> done[0] = true);
        AppRun.until(() -> done[0]);
        return show(null);
    }

    @Test
    public void exampleShowsNamesFlagsAndHandsOnTheTappedRow() {
        // Atlantis gets no flag, so its entry ends with a bare space instead of "+ ".
        assertEquals("Iran+ Germany+ Atlantis ", show("[{name:'Iran',value:'+98, IR'},{name:'Germany',value:'+49, DE'},{name:'Atlantis',value:'+0, XX'}]"));
        list.getChildAt(1).performClick();
        assertEquals("Germany1", picked.toString());
    }

    @Test
    public void prefixFilterNarrowsRestoresAndKeepsTheNextList() {
        show("[{name:'Iran',value:'+98, IR'},{name:'Iraq',value:'+964, IQ'},{name:'Algeria',value:'+213, DZ'},{name:'Germany',value:'+49, DE'}]");
        // Matching ignores case: "IR" keeps Iran and Iraq.
        assertEquals("Iran+ Iraq+ ", filter("IR"));
        assertEquals("Iraq+ ", filter("iraq"));
        assertEquals("", filter("x"));
        // "ger" keeps Germany but drops Algeria, which only contains "ger" after its first letter,
        // so the match is by prefix.
        assertEquals("Germany+ ", filter("ger"));
        list.getChildAt(0).performClick();
        // The reported position is 0, Germany's index in the filtered list, not 3, its index in
        // the full list.
        assertEquals("Germany0", picked.toString());
        // An empty query brings back all four countries in their original order.
        assertEquals("Iran+ Iraq+ Algeria Germany+ ", filter(""));
        // `updateList` after a filter replaces what is shown with the new list.
        assertEquals("Turkey+ ", show("[{name:'Turkey',value:'+90, TR'}]"));
    }
}
