/*
 * Connects an Act_PlayFilePro screen to its layout with Butter Knife. The constructor looks up
 * each view by id, stores it in a field of the activity, and for clickable views attaches a
 * DebouncingOnClickListener that calls a method on the activity; several views share one method.
 * Each clicked view is also kept in a field of this binding, so that unbind can take its listener
 * off again and drop every reference.
 */
package garvidor.companyapp.training.Base_Partion.PlayFile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rm.com.audiowave.AudioWaveView;

import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.R;

public class Act_PlayFilePro_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind clears it, and a cleared value is how unbind detects that it
   * already ran.
   */
  public Act_PlayFilePro target;

  /**
   * These fields keep each view that got a click listener, including views the activity has no
   * field for, so unbind can still reach them to remove the listener.
   */
  public View viewIvPlayeFileBack;

  public View viewImgPlaystop;

  public View viewIvback;

  public View viewIvTimer;

  public View viewTvSpeed;

  public View viewTvSpd;

  public View viewTvDriving;

  public View viewIvDriving;

  public View viewIvSinglePlay;

  public View viewTvSinglePlay;

  public View viewTvSleep;

  public View viewImgPlaystop2;

  public View viewRlFavList;

  public View viewTvPlayeFileClose;

  public View viewIvSpeed;

  public View viewTvTimer;

  public View viewIvPlayeFileBackward;

  public View viewImgBack;

  public View viewImgForward;

  public View viewIvPlayeFileForward;

  public View viewImgPrev;

  public View viewImgNext;

  public View viewIvCloseSleep;

  @UiThread
  public Act_PlayFilePro_ViewBinding(Act_PlayFilePro target) {
    // Uses the window's decor view as the root, so each id is looked up anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The final target is captured by each anonymous listener, which keeps the activity reachable
   * until unbind removes that listener.
   */
  @UiThread
  public Act_PlayFilePro_ViewBinding(final Act_PlayFilePro target, View source) {
    this.target = target;

    // view is reused for each clickable id: it is found, cast into the activity's field where
    // there is one, remembered in this binding, then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, both when the
    // id is absent from source and when the view has another class.
    target.iv_file = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'iv_file'", ImageView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    // Field and id differ here: img_close is R.id.ivPlayeFile_back, and its clicks go to close.
    view = Utils.findRequiredView(source, R.id.ivPlayeFile_back, "field 'img_close' and method 'close'");
    target.img_close = Utils.castView(view, R.id.ivPlayeFile_back, "field 'img_close'", ImageView.class);
    viewIvPlayeFileBack = view;
    // DebouncingOnClickListener ignores a click while a flag shared by all such listeners is off;
    // each accepted click turns the flag off and posts its re-enable to the main thread, so a
    // quick double tap on two buttons runs only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
    // img_playstop and img_playstop2 both call onClickPlay with the tapped view, so the handler
    // can tell the two apart through that argument.
    view = Utils.findRequiredView(source, R.id.img_playstop, "field 'img_playstop' and method 'onClickPlay'");
    target.img_playstop = Utils.castView(view, R.id.img_playstop, "field 'img_playstop'", ImageView.class);
    viewImgPlaystop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlay(p0);
      }
    });
    // rv_media, waveView, tv_currenttime and tv_finaltime are read from ids with other names
    // (rvPlayeFile_media, wave, tvPlayeFile_firstTime, tvPlayeFile_finalTime); renaming an id
    // means editing both the layout and these lines.
    target.rv_media = Utils.findRequiredViewAsType(source, R.id.rvPlayeFile_media, "field 'rv_media'", RecyclerView.class);
    target.cl_progress = Utils.findRequiredViewAsType(source, R.id.cl_progress, "field 'cl_progress'", ConstraintLayout.class);
    target.tv_coursename = Utils.findRequiredViewAsType(source, R.id.tv_coursename, "field 'tv_coursename'", CustomTextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave, "field 'waveView'", AudioWaveView.class);
    // ivback calls back, a method separate from close on ivPlayeFile_back.
    view = Utils.findRequiredView(source, R.id.ivback, "field 'ivback' and method 'back'");
    target.ivback = Utils.castView(view, R.id.ivback, "field 'ivback'", ImageView.class);
    viewIvback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // tvPlayeFile_firstTime2 keeps its id as the field name, unlike tv_currenttime just above it.
    target.tv_currenttime = Utils.findRequiredViewAsType(source, R.id.tvPlayeFile_firstTime, "field 'tv_currenttime'", CustomTextView.class);
    target.tvPlayeFile_firstTime2 = Utils.findRequiredViewAsType(source, R.id.tvPlayeFile_firstTime2, "field 'tvPlayeFile_firstTime2'", CustomTextView.class);
    target.tv_finaltime = Utils.findRequiredViewAsType(source, R.id.tvPlayeFile_finalTime, "field 'tv_finaltime'", CustomTextView.class);
    target.llpublish = Utils.findRequiredViewAsType(source, R.id.llpublish, "field 'llpublish'", LinearLayout.class);
    // tv_timer is called from three views, iv_timer, tv_sleep and R.id.tvTimer, and each passes
    // itself.
    view = Utils.findRequiredView(source, R.id.iv_timer, "field 'iv_timer' and method 'tv_timer'");
    target.iv_timer = Utils.castView(view, R.id.iv_timer, "field 'iv_timer'", ImageView.class);
    viewIvTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_timer(p0);
      }
    });
    // tvSpeed names both the field and its click method; the same method also serves tv_spd and
    // R.id.ivSpeed.
    view = Utils.findRequiredView(source, R.id.tvSpeed, "field 'tvSpeed' and method 'tvSpeed'");
    target.tvSpeed = Utils.castView(view, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
    viewTvSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSpeed(p0);
      }
    });
    // The field tv_timer holds R.id.tv_timer, which gets no listener here; the tv_timer method is
    // reached only through the three views that call it.
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    target.iv_speed = Utils.findRequiredViewAsType(source, R.id.iv_speed, "field 'iv_speed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_spd, "field 'tv_spd' and method 'tvSpeed'");
    target.tv_spd = Utils.castView(view, R.id.tv_spd, "field 'tv_spd'", TextView.class);
    viewTvSpd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSpeed(p0);
      }
    });
    // tv_driving and iv_driving call tv_driving with no argument, so the handler cannot tell which
    // of the two was tapped.
    view = Utils.findRequiredView(source, R.id.tv_driving, "field 'tv_driving' and method 'tv_driving'");
    target.tv_driving = Utils.castView(view, R.id.tv_driving, "field 'tv_driving'", TextView.class);
    viewTvDriving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_driving();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_driving, "field 'iv_driving' and method 'tv_driving'");
    target.iv_driving = Utils.castView(view, R.id.iv_driving, "field 'iv_driving'", ImageView.class);
    viewIvDriving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_driving();
      }
    });
    // ivSinglePlay and tvSinglePlay share tvSinglePlay, also without passing the view.
    view = Utils.findRequiredView(source, R.id.ivSinglePlay, "field 'ivSinglePlay' and method 'tvSinglePlay'");
    target.ivSinglePlay = Utils.castView(view, R.id.ivSinglePlay, "field 'ivSinglePlay'", ImageView.class);
    viewIvSinglePlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSinglePlay();
      }
    });
    // tvSinglePlay is cast to CustomTextView, so a layout that used a plain TextView for this id
    // would fail in castView.
    view = Utils.findRequiredView(source, R.id.tvSinglePlay, "field 'tvSinglePlay' and method 'tvSinglePlay'");
    target.tvSinglePlay = Utils.castView(view, R.id.tvSinglePlay, "field 'tvSinglePlay'", CustomTextView.class);
    viewTvSinglePlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSinglePlay();
      }
    });
    target.llIcon = Utils.findRequiredViewAsType(source, R.id.llIcon, "field 'llIcon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sleep, "field 'tv_sleep' and method 'tv_timer'");
    target.tv_sleep = Utils.castView(view, R.id.tv_sleep, "field 'tv_sleep'", TextView.class);
    viewTvSleep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_timer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_playstop2, "field 'img_playstop2' and method 'onClickPlay'");
    target.img_playstop2 = Utils.castView(view, R.id.img_playstop2, "field 'img_playstop2'", ImageView.class);
    viewImgPlaystop2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlay(p0);
      }
    });
    // rl_sleep is bound without a listener; its close control is R.id.iv_close_sleep further down.
    target.rl_sleep = Utils.findRequiredViewAsType(source, R.id.rl_sleep, "field 'rl_sleep'", RelativeLayout.class);
    // rl_fav_list is a RelativeLayout, so the whole layout, not one child of it, receives the
    // click for tv_fav_list.
    view = Utils.findRequiredView(source, R.id.rl_fav_list, "field 'rl_fav_list' and method 'tv_fav_list'");
    target.rl_fav_list = Utils.castView(view, R.id.rl_fav_list, "field 'rl_fav_list'", RelativeLayout.class);
    viewRlFavList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_fav_list();
      }
    });
    // tv_close on R.id.tvPlayeFile_close calls closetv with the tapped view, a method apart from
    // close and back.
    view = Utils.findRequiredView(source, R.id.tvPlayeFile_close, "field 'tv_close' and method 'closetv'");
    target.tv_close = Utils.castView(view, R.id.tvPlayeFile_close, "field 'tv_close'", CustomTextView.class);
    viewTvPlayeFileClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closetv(p0);
      }
    });
    // From here on the views get a listener but no activity field; only this binding keeps them,
    // so the activity cannot reach them through Butter Knife fields.
    view = Utils.findRequiredView(source, R.id.ivSpeed, "method 'tvSpeed'");
    viewIvSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSpeed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTimer, "method 'tv_timer'");
    viewTvTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_timer(p0);
      }
    });
    // ivPlayeFile_backward and img_back both call ivPlayeFile_backward, and img_forward and
    // ivPlayeFile_forward both call ivPlayeFile_forward, none of them passing the view.
    view = Utils.findRequiredView(source, R.id.ivPlayeFile_backward, "method 'ivPlayeFile_backward'");
    viewIvPlayeFileBackward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivPlayeFile_backward();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'ivPlayeFile_backward'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivPlayeFile_backward();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_forward, "method 'ivPlayeFile_forward'");
    viewImgForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivPlayeFile_forward();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlayeFile_forward, "method 'ivPlayeFile_forward'");
    viewIvPlayeFileForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivPlayeFile_forward();
      }
    });
    // img_prev and img_next each have their own handler and pass the tapped view.
    view = Utils.findRequiredView(source, R.id.img_prev, "method 'onClickPreview'");
    viewImgPrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPreview(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_next, "method 'onClickNext'");
    viewImgNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_sleep, "method 'iv_close_sleep'");
    viewIvCloseSleep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_close_sleep();
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this one as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Order matters: target is taken and cleared first so a second call throws, then the activity
    // fields are nulled, then the listeners are removed from the remembered views.
    Act_PlayFilePro target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor set on the activity is nulled here, so a field added to the
    // constructor needs a matching line.
    target.iv_file = null;
    target.ll_top = null;
    target.img_close = null;
    target.img_playstop = null;
    target.rv_media = null;
    target.cl_progress = null;
    target.tv_coursename = null;
    target.tv_name = null;
    target.waveView = null;
    target.ivback = null;
    target.tv_currenttime = null;
    target.tvPlayeFile_firstTime2 = null;
    target.tv_finaltime = null;
    target.llpublish = null;
    target.iv_timer = null;
    target.tvSpeed = null;
    target.tv_timer = null;
    target.iv_speed = null;
    target.tv_spd = null;
    target.tv_driving = null;
    target.iv_driving = null;
    target.ivSinglePlay = null;
    target.tvSinglePlay = null;
    target.llIcon = null;
    target.tv_sleep = null;
    target.img_playstop2 = null;
    target.rl_sleep = null;
    target.rl_fav_list = null;
    target.tv_close = null;

    // Removing a listener drops that anonymous listener's hold on the activity; the remembered
    // views are then nulled so this binding holds none of them either.
    viewIvPlayeFileBack.setOnClickListener(null);
    viewIvPlayeFileBack = null;
    viewImgPlaystop.setOnClickListener(null);
    viewImgPlaystop = null;
    viewIvback.setOnClickListener(null);
    viewIvback = null;
    viewIvTimer.setOnClickListener(null);
    viewIvTimer = null;
    viewTvSpeed.setOnClickListener(null);
    viewTvSpeed = null;
    viewTvSpd.setOnClickListener(null);
    viewTvSpd = null;
    viewTvDriving.setOnClickListener(null);
    viewTvDriving = null;
    viewIvDriving.setOnClickListener(null);
    viewIvDriving = null;
    viewIvSinglePlay.setOnClickListener(null);
    viewIvSinglePlay = null;
    viewTvSinglePlay.setOnClickListener(null);
    viewTvSinglePlay = null;
    viewTvSleep.setOnClickListener(null);
    viewTvSleep = null;
    viewImgPlaystop2.setOnClickListener(null);
    viewImgPlaystop2 = null;
    viewRlFavList.setOnClickListener(null);
    viewRlFavList = null;
    viewTvPlayeFileClose.setOnClickListener(null);
    viewTvPlayeFileClose = null;
    viewIvSpeed.setOnClickListener(null);
    viewIvSpeed = null;
    viewTvTimer.setOnClickListener(null);
    viewTvTimer = null;
    viewIvPlayeFileBackward.setOnClickListener(null);
    viewIvPlayeFileBackward = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgForward.setOnClickListener(null);
    viewImgForward = null;
    viewIvPlayeFileForward.setOnClickListener(null);
    viewIvPlayeFileForward = null;
    viewImgPrev.setOnClickListener(null);
    viewImgPrev = null;
    viewImgNext.setOnClickListener(null);
    viewImgNext = null;
    viewIvCloseSleep.setOnClickListener(null);
    viewIvCloseSleep = null;
  }
}
