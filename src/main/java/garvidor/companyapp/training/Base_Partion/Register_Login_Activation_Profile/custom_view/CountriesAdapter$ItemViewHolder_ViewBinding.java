/*
 * Fills the three view fields of a country row holder by looking up their ids in the row view, and
 * clears them again on unbind, so the holder is referenced only until then.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.custom_view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garvidor.companyapp.training.R;

public class CountriesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    public CountriesAdapter.ItemViewHolder target;

    @UiThread
    public CountriesAdapter$ItemViewHolder_ViewBinding(CountriesAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the row view, naming the field by the given
        // string; the typed form also checks the view's class.
        target.txtViewCountryName = Utils.findRequiredViewAsType(source, R.id.txtViewCountryName, "field 'txtViewCountryName'", TextView.class);
        target.imgViewFlag = Utils.findRequiredViewAsType(source, R.id.imgViewFlag, "field 'imgViewFlag'", ImageView.class);
        target.lnParent = Utils.findRequiredView(source, R.id.lnParent, "field 'lnParent'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CountriesAdapter.ItemViewHolder target = this.target;
        // A second unbind finds the target already cleared and throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtViewCountryName = null;
        target.imgViewFlag = null;
        target.lnParent = null;
    }
}
