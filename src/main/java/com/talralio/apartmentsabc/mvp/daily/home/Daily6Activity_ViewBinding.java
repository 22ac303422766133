/*
 * Binds the views of a Daily6Activity layout into the activity's fields and sends clicks on five
 * of them to its onViewAntiShakeClick, using Butter Knife's lookup helpers. The constructor fills
 * the activity's fields and keeps the clickable views in this object's own fields. unbind reverses
 * both steps: it nulls the activity's fields and detaches the listeners, so one binding serves one
 * bind-then-unbind cycle. Lookups fail fast: a missing id or a view of the wrong class throws, and
 * the quoted description names the field or method involved.
 */
package com.talralio.apartmentsabc.mvp.daily.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talralio.apartmentsabc.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Daily6Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind reads a null value here as proof that it has
   * already run.
   */
  private Daily6Activity target;

  /**
   * The click views are held here so that unbind can clear their listeners. The last two have no
   * matching field in the activity.
   */
  private View imgCloseView;
  private View llPrintView;
  private View tvAddQrCodeView;
  private View clickView1;
  private View clickView2;

  @UiThread
  public Daily6Activity_ViewBinding(Daily6Activity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    // Otherwise every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Daily6Activity_ViewBinding(final Daily6Activity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click source, so it is found once, cast for the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onViewAntiShakeClick'");
    target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", ImageView.class);
    imgCloseView = view;
    // Butter Knife's debouncing listener drops extra clicks that come in quick succession, so a
    // burst of taps reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewAntiShakeClick(v);
      }
    });
    // These are plain field bindings. Each call throws if the id is absent or if the view is not
    // of the stated class.
    target.mFlPrintContent = Utils.findRequiredViewAsType(source, R.id.fl_print_content, "field 'mFlPrintContent'", FrameLayout.class);
    target.mFlShare = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'mFlShare'", FrameLayout.class);
    target.mImgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'mImgBg'", ImageView.class);
    target.mTvShowYear = Utils.findRequiredViewAsType(source, R.id.tv_show_year, "field 'mTvShowYear'", TextView.class);
    target.mTvShowMoth = Utils.findRequiredViewAsType(source, R.id.tv_show_moth, "field 'mTvShowMoth'", TextView.class);
    target.mTvShowDay = Utils.findRequiredViewAsType(source, R.id.tv_show_day, "field 'mTvShowDay'", TextView.class);
    target.mTvShowEnglish = Utils.findRequiredViewAsType(source, R.id.tv_show_english, "field 'mTvShowEnglish'", TextView.class);
    target.mTvShowChinese = Utils.findRequiredViewAsType(source, R.id.tv_show_chinese, "field 'mTvShowChinese'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mFlPrint = Utils.findRequiredViewAsType(source, R.id.fl_print, "field 'mFlPrint'", FrameLayout.class);
    target.mImgPrintBg = Utils.findRequiredViewAsType(source, R.id.img_print_bg, "field 'mImgPrintBg'", ImageView.class);
    target.mTvPrintYear = Utils.findRequiredViewAsType(source, R.id.tv_print_year, "field 'mTvPrintYear'", TextView.class);
    target.mTvPrintMoth = Utils.findRequiredViewAsType(source, R.id.tv_print_moth, "field 'mTvPrintMoth'", TextView.class);
    target.mTvPrintDay = Utils.findRequiredViewAsType(source, R.id.tv_print_day, "field 'mTvPrintDay'", TextView.class);
    target.mTvPrintEnglish = Utils.findRequiredViewAsType(source, R.id.tv_print_english, "field 'mTvPrintEnglish'", TextView.class);
    target.mTvPrintChinese = Utils.findRequiredViewAsType(source, R.id.tv_print_chinese, "field 'mTvPrintChinese'", TextView.class);
    target.mLlPrintContent = Utils.findRequiredViewAsType(source, R.id.ll_print_content, "field 'mLlPrintContent'", LinearLayout.class);
    target.mLlNotBgPrint = Utils.findRequiredViewAsType(source, R.id.ll_not_bg_print, "field 'mLlNotBgPrint'", LinearLayout.class);
    target.mTvNotBgYear = Utils.findRequiredViewAsType(source, R.id.tv_not_bg_year, "field 'mTvNotBgYear'", TextView.class);
    target.mTvNotBgMoth = Utils.findRequiredViewAsType(source, R.id.tv_not_bg_moth, "field 'mTvNotBgMoth'", TextView.class);
    target.mTvNotBgDay = Utils.findRequiredViewAsType(source, R.id.tv_not_bg_day, "field 'mTvNotBgDay'", TextView.class);
    target.mTvNotBgEnglish = Utils.findRequiredViewAsType(source, R.id.tv_not_bg_english, "field 'mTvNotBgEnglish'", TextView.class);
    target.mTvNotBgChinese = Utils.findRequiredViewAsType(source, R.id.tv_not_bg_chinese, "field 'mTvNotBgChinese'", TextView.class);
    target.mLlNotBgContent = Utils.findRequiredViewAsType(source, R.id.ll_not_bg_content, "field 'mLlNotBgContent'", LinearLayout.class);
    // The print row is bound the same way as the close button: as a field and as a click source
    // sharing one handler.
    view = Utils.findRequiredView(source, R.id.ll_print, "field 'mLlPrint' and method 'onViewAntiShakeClick'");
    target.mLlPrint = Utils.castView(view, R.id.ll_print, "field 'mLlPrint'", LinearLayout.class);
    llPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewAntiShakeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_qr_code, "field 'mTvAddQrCode' and method 'onViewAntiShakeClick'");
    target.mTvAddQrCode = Utils.castView(view, R.id.tv_add_qr_code, "field 'mTvAddQrCode'", TextView.class);
    tvAddQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewAntiShakeClick(v);
      }
    });
    target.mLlQrCode = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'mLlQrCode'", LinearLayout.class);
    // Bound only for its click, since no activity field receives this view. The reference kept in
    // clickView1 is the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.img_bg_arrow, "method 'onViewAntiShakeClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewAntiShakeClick(v);
      }
    });
    // The share row is also click-only and ends up in the same handler. The activity tells the
    // sources apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewAntiShakeClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewAntiShakeClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Daily6Activity target = this.target;
    // A second unbind throws instead of repeating the work. Without this check it would fail on
    // the already-nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above sees null on any later call.
    this.target = null;

    // Nulling these fields releases the activity's references to every bound view.
    target.mImgClose = null;
    target.mFlPrintContent = null;
    target.mFlShare = null;
    target.mImgBg = null;
    target.mTvShowYear = null;
    target.mTvShowMoth = null;
    target.mTvShowDay = null;
    target.mTvShowEnglish = null;
    target.mTvShowChinese = null;
    target.mLlContent = null;
    target.mFlPrint = null;
    target.mImgPrintBg = null;
    target.mTvPrintYear = null;
    target.mTvPrintMoth = null;
    target.mTvPrintDay = null;
    target.mTvPrintEnglish = null;
    target.mTvPrintChinese = null;
    target.mLlPrintContent = null;
    target.mLlNotBgPrint = null;
    target.mTvNotBgYear = null;
    target.mTvNotBgMoth = null;
    target.mTvNotBgDay = null;
    target.mTvNotBgEnglish = null;
    target.mTvNotBgChinese = null;
    target.mLlNotBgContent = null;
    target.mLlPrint = null;
    target.mTvAddQrCode = null;
    target.mLlQrCode = null;

    // Each listener captures the activity, so removing it cuts the link from the view back to the
    // activity. The field is then dropped.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    llPrintView.setOnClickListener(null);
    llPrintView = null;
    tvAddQrCodeView.setOnClickListener(null);
    tvAddQrCodeView = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
  }
}
