/*
 * Binds the daily print screen's views from a layout root into the activity's fields and sends
 * eight clickable views to one debounced handler, then undoes all of it on unbind. The constructor
 * looks up each view by id with Butter Knife's Utils, which throws if a required view is missing
 * or has the wrong type. It stores the view in the activity field. For each clickable view it also
 * keeps a private reference so that unbind can detach the listener later. unbind may run once per
 * binding: it nulls the target first, clears every bound field, then removes each listener.
 */
package com.talralio.apartmentsabc.mvp.daily.print;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class DailyPrintActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null in unbind, which is how a second unbind
   * call is detected.
   */
  private DailyPrintActivity target;

  /**
   * Held only so unbind can remove this view's click listener. The matching activity field is
   * cleared on its own, so both references are needed.
   */
  private View viewIvChroma1;

  private View viewIvChroma2;

  private View viewIvChroma3;

  private View viewIvMinus;

  private View viewIvPlus;

  private View viewTvPrint;

  private View viewTvImageModel;

  private View viewTvGaryModel;

  @UiThread
  public DailyPrintActivity_ViewBinding(DailyPrintActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    // Otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyPrintActivity_ViewBinding(final DailyPrintActivity target, View source) {
    this.target = target;

    View view;
    // The header is bound with a type check only and gets no click listener.
    target.mHomeHeaderView = Utils.findRequiredViewAsType(source, R.id.mHomeHeaderView, "field 'mHomeHeaderView'", HomeHeaderView.class);
    // The description string only appears in the exception message when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_chroma_1, "field 'mIvChroma1' and method 'onViewAntiShakeClick'");
    target.mIvChroma1 = Utils.castView(view, R.id.iv_chroma_1, "field 'mIvChroma1'", ImageView.class);
    viewIvChroma1 = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks. Several fast taps on the
    // debounced views lead to one handler call rather than many.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight clickable views route to this same method, so the activity must tell them
        // apart by the clicked view's id.
        target.onViewAntiShakeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chroma_2, "field 'mIvChroma2' and method 'onViewAntiShakeClick'");
    target.mIvChroma2 = Utils.castView(view, R.id.iv_chroma_2, "field 'mIvChroma2'", ImageView.class);
    viewIvChroma2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewAntiShakeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chroma_3, "field 'mIvChroma3' and method 'onViewAntiShakeClick'");
    target.mIvChroma3 = Utils.castView(view, R.id.iv_chroma_3, "field 'mIvChroma3'", ImageView.class);
    viewIvChroma3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewAntiShakeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'mIvMinus' and method 'onViewAntiShakeClick'");
    target.mIvMinus = Utils.castView(view, R.id.iv_minus, "field 'mIvMinus'", ImageView.class);
    viewIvMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewAntiShakeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus, "field 'mIvPlus' and method 'onViewAntiShakeClick'");
    target.mIvPlus = Utils.castView(view, R.id.iv_plus, "field 'mIvPlus'", ImageView.class);
    viewIvPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewAntiShakeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print, "field 'mTvPrint' and method 'onViewAntiShakeClick'");
    target.mTvPrint = Utils.castView(view, R.id.tv_print, "field 'mTvPrint'", TextView.class);
    viewTvPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewAntiShakeClick(v);
      }
    });
    // These three views get no listener, so no private reference is kept for them and unbind only
    // nulls their fields.
    target.mEtCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'mEtCount'", EditText.class);
    target.mLlPreview = Utils.findRequiredViewAsType(source, R.id.ll_preview, "field 'mLlPreview'", LinearLayout.class);
    target.mLlPrintModel = Utils.findRequiredViewAsType(source, R.id.ll_print_model, "field 'mLlPrintModel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_image_model, "field 'mTvImageModel' and method 'onViewAntiShakeClick'");
    target.mTvImageModel = Utils.castView(view, R.id.tv_image_model, "field 'mTvImageModel'", TextView.class);
    viewTvImageModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewAntiShakeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gary_model, "field 'mTvGaryModel' and method 'onViewAntiShakeClick'");
    target.mTvGaryModel = Utils.castView(view, R.id.tv_gary_model, "field 'mTvGaryModel'", TextView.class);
    viewTvGaryModel = view;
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
    DailyPrintActivity target = this.target;
    // Calling unbind twice fails here instead of dereferencing views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a failure part-way through still leaves the
    // binding marked as cleared.
    this.target = null;

    target.mHomeHeaderView = null;
    target.mIvChroma1 = null;
    target.mIvChroma2 = null;
    target.mIvChroma3 = null;
    target.mIvMinus = null;
    target.mIvPlus = null;
    target.mTvPrint = null;
    target.mEtCount = null;
    target.mLlPreview = null;
    target.mLlPrintModel = null;
    target.mTvImageModel = null;
    target.mTvGaryModel = null;

    // Removing each listener drops the anonymous instance, which captures the activity and would
    // otherwise stay reachable through the view.
    viewIvChroma1.setOnClickListener(null);
    viewIvChroma1 = null;
    viewIvChroma2.setOnClickListener(null);
    viewIvChroma2 = null;
    viewIvChroma3.setOnClickListener(null);
    viewIvChroma3 = null;
    viewIvMinus.setOnClickListener(null);
    viewIvMinus = null;
    viewIvPlus.setOnClickListener(null);
    viewIvPlus = null;
    viewTvPrint.setOnClickListener(null);
    viewTvPrint = null;
    viewTvImageModel.setOnClickListener(null);
    viewTvImageModel = null;
    viewTvGaryModel.setOnClickListener(null);
    viewTvGaryModel = null;
  }
}
