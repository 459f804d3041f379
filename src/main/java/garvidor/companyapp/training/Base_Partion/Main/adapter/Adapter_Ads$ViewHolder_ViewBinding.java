/*
 * Binds an Adapter_Ads.ViewHolder to its item view with Butter Knife: the constructor looks up
 * tv_name, cl_bg and rl_click by id inside source and assigns them, throwing if any of them is
 * missing or of another type. unbind nulls those fields again.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garvidor.companyapp.training.R;

public class Adapter_Ads$ViewHolder_ViewBinding implements Unbinder {
  public Adapter_Ads.ViewHolder target;

  @UiThread
  public Adapter_Ads$ViewHolder_ViewBinding(Adapter_Ads.ViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.cl_bg = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'cl_bg'", FrameLayout.class);
    target.rl_click = Utils.findRequiredViewAsType(source, R.id.rl_click, "field 'rl_click'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_Ads.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of quietly running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.cl_bg = null;
    target.rl_click = null;
  }
}
