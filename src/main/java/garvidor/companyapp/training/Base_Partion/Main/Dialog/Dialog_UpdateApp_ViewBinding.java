/*
 * Connects Dialog_UpdateApp to its layout in the ButterKnife style: the constructor looks up
 * tvUpdate and the three option views and wires each option's click to its handler through a
 * debouncing listener. The option views are kept in fields so unbind can detach the listeners and
 * drop the references. unbind works once; a second call throws IllegalStateException.
 */
package garvidor.companyapp.training.Base_Partion.Main.Dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;

public class Dialog_UpdateApp_ViewBinding implements Unbinder {
  public Dialog_UpdateApp target;

  public View viewGetAppExplorer;

  public View viewGetApp;

  public View viewNotDl;

  @UiThread
  public Dialog_UpdateApp_ViewBinding(Dialog_UpdateApp target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Dialog_UpdateApp_ViewBinding(final Dialog_UpdateApp target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, naming the field or method in
    // its message.
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tvUpdate, "field 'tvUpdate'", RichText.class);
    view = Utils.findRequiredView(source, R.id.tvGetApp_explorer, "method 'tvGetApp_explorer'");
    viewGetAppExplorer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvGetApp_explorer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGetApp, "method 'tvGetApp'");
    viewGetApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvGetApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNotdl, "method 'tvNotdl'");
    viewNotDl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNotdl();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Dialog_UpdateApp target = this.target;
    // target doubles as the bound flag: cleared on the first unbind, so a repeat call is detected
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdate = null;

    viewGetAppExplorer.setOnClickListener(null);
    viewGetAppExplorer = null;
    viewGetApp.setOnClickListener(null);
    viewGetApp = null;
    viewNotDl.setOnClickListener(null);
    viewNotDl = null;
  }
}
