/*
 * Fills a list row holder from its item view. The constructor looks up eleven views under the
 * row's root and stores them in the holder's fields, and unbind sets those fields back to null. No
 * listeners are attached here. Binding runs once per holder on the UI thread, and unbind may run
 * only once.
 */
package garvidor.companyapp.training.Base_Partion.Training.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garvidor.companyapp.training.R;

public class Adapter_Courses$ItemViewHolder_ViewBinding implements Unbinder {
  public Adapter_Courses.ItemViewHolder target;

  /**
   * source is the row's inflated view; every id below must exist inside it, or the constructor
   * throws before the holder is usable.
   */
  @UiThread
  public Adapter_Courses$ItemViewHolder_ViewBinding(Adapter_Courses.ItemViewHolder target, View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.ll_click = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'll_click'", LinearLayout.class);
    target.ll_present = Utils.findRequiredViewAsType(source, R.id.ll_present, "field 'll_present'", LinearLayout.class);
    target.tv_present = Utils.findRequiredViewAsType(source, R.id.tv_present, "field 'tv_present'", TextView.class);
    target.tv_count_file = Utils.findRequiredViewAsType(source, R.id.tv_count_file, "field 'tv_count_file'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.ll_attach_down = Utils.findRequiredViewAsType(source, R.id.ll_attach_down, "field 'll_attach_down'", LinearLayout.class);
    target.ll_attach_up = Utils.findRequiredViewAsType(source, R.id.ll_attach_up, "field 'll_attach_up'", LinearLayout.class);
    // viewMiddle is kept as a plain View, so no class check is made for it.
    target.viewMiddle = Utils.findRequiredView(source, R.id.viewMiddle, "field 'viewMiddle'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_Courses.ItemViewHolder target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so the holder must not be used for display
    // again.
    target.iv_image = null;
    target.tv_title = null;
    target.tv_price = null;
    target.ll_click = null;
    target.ll_present = null;
    target.tv_present = null;
    target.tv_count_file = null;
    target.progressbar = null;
    target.ll_attach_down = null;
    target.ll_attach_up = null;
    target.viewMiddle = null;
  }
}
