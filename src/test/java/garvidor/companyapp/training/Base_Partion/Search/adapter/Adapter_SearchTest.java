/*
 * Tests binding and tap routing of Adapter_Search, built with an adapter type and rows parsed from
 * JSON into Obj_Search. The shared helpers from Adapter_My_TrainTest host the adapter, read row
 * texts joined by '|', and with `rebind` bind every row in turn. When given a view id, `rebind`
 * clicks that view on each row. In the expected strings, each clicked row reads as the started
 * activity and the row's uuid, or "none".
 */
package garvidor.companyapp.training.Base_Partion.Search.adapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import garvidor.companyapp.training.Base_Partion.Search.model.Obj_Search;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

import static garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_My_TrainTest.host;
import static garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_My_TrainTest.rebind;
import static garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_My_TrainTest.shown;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Adapter_SearchTest {
    final AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    Adapter_Search adapter(int type, String json) {
        Adapter_Search adapter = new Adapter_Search(act, type);
        adapter.setData(Arrays.asList(new Gson().fromJson(json, Obj_Search[].class)));
        return adapter;
    }

    @Test
    public void exampleShowsResultsWithDiscounts() {
        RecyclerView list = host(act, adapter(1, "[{title:'الف',parent_title:'مالی',price:'250000',discount_price:'200000'},"
                + "{title:'ب',parent_title:'کتاب',price:'0'}]"));
        // A discounted row shows 200000 first and 250000 second with a trailing '~', both with
        // Persian digits, thousands separators and "تومان". Price '0' shows "رایگان", and '-'
        // marks the empty second price.
        assertEquals("الف|مالی|۲۰۰,۰۰۰ تومان|۲۵۰,۰۰۰ تومان~| ب|کتاب|رایگان|-| ", shown(list.getChildAt(0), list.getChildAt(1)));
    }

    @Test
    public void priceReturnsOnARecycledRowAndType2ShowsNoDiscount() {
        // All four rows go through one recycled holder. Price -1 shows '-' again after the priced
        // row, so the price is reset on rebind. Under type 2 a discount_price of 0 leaves the
        // second price at '-'.
        assertEquals("||-|-| ||۱,۲۰۰ تومان|-| ||-|-| ||رایگان|-| ",
                rebind(adapter(2, "[{price:'-1'},{price:'1200',discount_price:'0'},{price:'-1'},{price:'0'}]"), 0));
    }

    @Test
    public void tapsRouteByItemTypeAdapterTypeAndNextLevel() {
        String rows = "[{uuid:'s',type:'shopProduct',price:'0'},{uuid:'t',type:'product',next_level:1,price:'0'},"
                + "{uuid:'c',type:'product',price:'0'},{uuid:'b',type:'blog',price:'0'}]";
        // Under type 2, shopProduct opens Act_ShopProductSingle. A product with next_level 1 opens
        // Act_Training_Single, a product without it opens Act_Course_Single_New, and a blog row
        // starts nothing.
        assertEquals("Act_ShopProductSingle:s Act_Training_Single:t Act_Course_Single_New:c none ", rebind(adapter(2, rows), R.id.click_item));
        // Under type 3 only the shopProduct row opens anything.
        assertEquals("Act_ShopProductSingle:s none none none ", rebind(adapter(3, rows), R.id.click_item));
        // With the percent flag saved in preferences, the next_level product switches to the
        // percent activity. Under type 1 the plain product does as well.
        new ClsSharedPreference(act).set_Percent_Active(true);
        assertEquals("Act_ShopProductSingle:s Act_Training_Single_Percent:t Act_Course_Single_New:c none ", rebind(adapter(2, rows), R.id.click_item));
        assertEquals("Act_ShopProductSingle:s Act_Training_Single_Percent:t Act_Training_Single_Percent:c none ", rebind(adapter(1, rows), R.id.click_item));
    }
}
