/*
 * Connects the layout's views to fields of Act_Course_Single_New and its clickable views to the
 * activity's methods, and later undoes both. The constructor looks up each view by id, checks its
 * type and stores it on the activity. Five clickable views get debounced listeners and are also
 * kept in this object's fields so unbind can detach them. unbind may run only once; afterwards the
 * activity's view fields are null and a second call throws.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import CustomView.BtnViewTypeFile;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import me.relex.circleindicator.CircleIndicator;

import garvidor.companyapp.training.R;

public class Act_Course_Single_New_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that the bindings were already cleared.
   */
  public Act_Course_Single_New target;

  /**
   * These five fields exist only so unbind can remove listeners: view7f0a04cc is tv_Discuss,
   * view7f0a01f2 iv_fav, view7f0a01d4 iv_back, view7f0a045e tvAll_tryconnection and view7f0a04a4
   * tvRetry.
   */
  public View view7f0a04cc;
  public View view7f0a01f2;
  public View view7f0a01d4;
  public View view7f0a045e;
  public View view7f0a04a4;

  @UiThread
  public Act_Course_Single_New_ViewBinding(Act_Course_Single_New target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Course_Single_New_ViewBinding(final Act_Course_Single_New target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view has another class. A layout change that drops or retypes a view therefore fails
    // here, at binding time, instead of leaving a null field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    target.cl_payment = Utils.findRequiredViewAsType(source, R.id.cl_payment, "field 'cl_payment'", RelativeLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.rlLp_slider = Utils.findRequiredViewAsType(source, R.id.rlLp_slider, "field 'rlLp_slider'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_slider, "field 'mViewPager'", ViewPager.class);
    target.tvNotItem = Utils.findRequiredViewAsType(source, R.id.tvNoitem, "field 'tvNotItem'", TextView.class);
    target.pv_loadingbt = Utils.findRequiredViewAsType(source, R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
    target.tvbutton_toggle = Utils.findRequiredViewAsType(source, R.id.tvexpandview, "field 'tvbutton_toggle'", TextView.class);
    target.button_toggle = Utils.findRequiredViewAsType(source, R.id.llbutton_toggle, "field 'button_toggle'", LinearLayout.class);
    // ll_desc is stored as a plain View, so any view type with this id is accepted.
    target.ll_desc = Utils.findRequiredView(source, R.id.ll_desc, "field 'll_desc'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_Discuss, "field 'tv_Discuss' and method 'tv_Discuss'");
    // The cast only checks that tv_Discuss is a TextView; the result is not stored on the
    // activity, and the view is kept only in view7f0a04cc for unbinding.
    Utils.castView(view, R.id.tv_Discuss, "field 'tv_Discuss'", TextView.class);
    view7f0a04cc = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the current click
    // has been handled, so a double tap does not call tv_Discuss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_Discuss();
      }
    });
    target.rl_Discuss = Utils.findRequiredViewAsType(source, R.id.rl_Discuss, "field 'rl_Discuss'", RelativeLayout.class);
    target.rl_fav = Utils.findRequiredViewAsType(source, R.id.rl_fav, "field 'rl_fav'", RelativeLayout.class);
    // iv_fav is both stored as iv_favorite and wired to the iv_fav method, so the activity can
    // change the icon that was tapped.
    view = Utils.findRequiredView(source, R.id.iv_fav, "field 'iv_favorite' and method 'iv_fav'");
    target.iv_favorite = Utils.castView(view, R.id.iv_fav, "field 'iv_favorite'", ImageView.class);
    view7f0a01f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_fav();
      }
    });
    target.pb_favorite = Utils.findRequiredViewAsType(source, R.id.pb_fav, "field 'pb_favorite'", AVLoadingIndicatorView.class);
    target.tv_payment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tv_payment'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_title_train = Utils.findRequiredViewAsType(source, R.id.tv_title_train, "field 'tv_title_train'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    target.bvPdf = Utils.findRequiredViewAsType(source, R.id.bvPdf, "field 'bvPdf'", BtnViewTypeFile.class);
    target.bvImage = Utils.findRequiredViewAsType(source, R.id.bvImage, "field 'bvImage'", BtnViewTypeFile.class);
    target.bvVideo = Utils.findRequiredViewAsType(source, R.id.bvVideo, "field 'bvVideo'", BtnViewTypeFile.class);
    target.bvVoice = Utils.findRequiredViewAsType(source, R.id.bvVoice, "field 'bvVoice'", BtnViewTypeFile.class);
    // iv_back is bound only for its click; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'Back'");
    view7f0a01d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'clicktvAll_tryconnection'");
    view7f0a045e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clicktvAll_tryconnection();
      }
    });
    // tvRetry and tvAll_tryconnection call the same clicktvAll_tryconnection, so both retry views
    // behave identically.
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clicktvAll_tryconnection'");
    view7f0a04a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clicktvAll_tryconnection();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_Course_Single_New target = this.target;
    // Catches a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.rlNoWifi = null;
    target.rlLoading = null;
    target.rlRetry = null;
    target.cl_payment = null;
    target.indicator = null;
    target.rlLp_slider = null;
    target.mViewPager = null;
    target.tvNotItem = null;
    target.pv_loadingbt = null;
    target.tvbutton_toggle = null;
    target.button_toggle = null;
    target.ll_desc = null;
    target.rl_Discuss = null;
    target.rl_fav = null;
    target.iv_favorite = null;
    target.pb_favorite = null;
    target.tv_payment = null;
    target.tv_price = null;
    target.tv_title_train = null;
    target.webView = null;
    target.llLoading = null;
    target.bvPdf = null;
    target.bvImage = null;
    target.bvVideo = null;
    target.bvVoice = null;

    // Each listener is an anonymous class holding the activity, so clearing listeners and dropping
    // the views releases the views' reference to it.
    view7f0a04cc.setOnClickListener(null);
    view7f0a04cc = null;
    view7f0a01f2.setOnClickListener(null);
    view7f0a01f2 = null;
    view7f0a01d4.setOnClickListener(null);
    view7f0a01d4 = null;
    view7f0a045e.setOnClickListener(null);
    view7f0a045e = null;
    view7f0a04a4.setOnClickListener(null);
    view7f0a04a4 = null;
  }
}
