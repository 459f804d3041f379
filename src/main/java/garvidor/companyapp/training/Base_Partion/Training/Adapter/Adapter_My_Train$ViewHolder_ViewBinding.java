/*
 * Connects the fields of Adapter_My_Train.ViewHolder to the views of its row. The constructor
 * looks up each id in the source view and casts it to the field's type, and unbind releases them.
 * The cast views are stored straight into the holder's public fields, so the holder can use them
 * right after construction.
 */
package garvidor.companyapp.training.Base_Partion.Training.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garvidor.companyapp.training.R;

public class Adapter_My_Train$ViewHolder_ViewBinding implements Unbinder {
  public Adapter_My_Train.ViewHolder target;

  @UiThread
  public Adapter_My_Train$ViewHolder_ViewBinding(Adapter_My_Train.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another type, and the
    // quoted field text names the field in the message.
    target.ivItemTrainsAllTrains = Utils.findRequiredViewAsType(source, R.id.iv_item_trains_AllTrains, "field 'ivItemTrainsAllTrains'", ImageView.class);
    target.tvTitleItemTrainsAllTrains = Utils.findRequiredViewAsType(source, R.id.tv_title_item_trains_allTrains, "field 'tvTitleItemTrainsAllTrains'", TextView.class);
    target.tvTypeItemTrainsAllTrains = Utils.findRequiredViewAsType(source, R.id.tv_parentTitle_item_trains_allTrains, "field 'tvTypeItemTrainsAllTrains'", TextView.class);
    target.tvPriceItemTrainsAllTrains = Utils.findRequiredViewAsType(source, R.id.tv_price_item_trains_allTrains, "field 'tvPriceItemTrainsAllTrains'", TextView.class);
    target.tv_discount_price = Utils.findRequiredViewAsType(source, R.id.tv_discountPrice_item_trains_allTrains, "field 'tv_discount_price'", TextView.class);
    target.cl_item = Utils.findRequiredViewAsType(source, R.id.cl_item, "field 'cl_item'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_My_Train.ViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the holder fields are nulled, so the binding no longer holds
    // the holder.
    this.target = null;

    target.ivItemTrainsAllTrains = null;
    target.tvTitleItemTrainsAllTrains = null;
    target.tvTypeItemTrainsAllTrains = null;
    target.tvPriceItemTrainsAllTrains = null;
    target.tv_discount_price = null;
    target.cl_item = null;
  }
}
