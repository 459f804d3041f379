/*
 * Connects a Splash activity to its layout. The constructor looks up seven views under the root
 * view and writes them into the activity's fields, then hooks two clickable views to the
 * activity's clicktvAll_tryconnection. unbind undoes both steps once, nulling the fields and
 * detaching the listeners. Binding has to happen on the UI thread after the layout is set, and
 * unbind may run only once.
 */
package garvidor.companyapp.training.Base_Partion.Splash;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.R;

public class Splash_ViewBinding implements Unbinder {
  public Splash target;

  /**
   * Kept so unbind can detach the listener; the retry button is held in viewBtnRetry the same way.
   */
  public View viewTvAllTryconnection;

  public View viewBtnRetry;

  @UiThread
  public Splash_ViewBinding(Splash target) {
    // Binds against the window's decor view, so the activity's content view has to be set first,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Splash_ViewBinding(final Splash target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class; the quoted text names the field in that error.
    target.pb_submit = Utils.findRequiredViewAsType(source, R.id.pb_submit, "field 'pb_submit'", AVLoadingIndicatorView.class);
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.video_player = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'video_player'", VideoView.class);
    target.clPicture = Utils.findRequiredView(source, R.id.clPicture, "field 'clPicture'");
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // Both retry controls run the same handler.
    view = Utils.findRequiredView(source, R.id.tv_all_tryconnection, "method 'clicktvAll_tryconnection'");
    viewTvAllTryconnection = view;
    // The debouncing listener ignores a further click, on this or any other debounced view, until
    // the current one has been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicktvAll_tryconnection();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRetry, "method 'clicktvAll_tryconnection'");
    viewBtnRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicktvAll_tryconnection();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Splash target = this.target;
    // The target is cleared before the fields, so a second unbind throws here instead of touching
    // a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pb_submit = null;
    target.rlNoWifi = null;
    target.rlRetry = null;
    target.rlLoading = null;
    target.video_player = null;
    target.clPicture = null;
    target.tv_version = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    viewTvAllTryconnection.setOnClickListener(null);
    viewTvAllTryconnection = null;
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
  }
}
