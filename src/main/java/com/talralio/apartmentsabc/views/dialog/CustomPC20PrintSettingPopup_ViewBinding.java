/*
 * Binds the print-settings popup. Each of the six TextViews is looked up, cast into the matching
 * field of the popup and given a listener that forwards to onClick. The close view gets a listener
 * but no field. All seven views are also kept privately so that unbind can clear the popup's
 * fields, detach every listener and drop its own references; unbind throws if called twice.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomPC20PrintSettingPopup_ViewBinding implements Unbinder {
  private CustomPC20PrintSettingPopup target;

  /**
   * These per-view references exist only for unbind, which must detach listeners even from close,
   * a view the popup has no field for.
   */
  private View tvGraphicTextModeView;

  private View tvTextModeView;

  private View tvDensityLowView;

  private View tvNormalView;

  private View tvHighView;

  private View tvSaveView;

  private View closeView;

  @UiThread
  public CustomPC20PrintSettingPopup_ViewBinding(CustomPC20PrintSettingPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomPC20PrintSettingPopup_ViewBinding(final CustomPC20PrintSettingPopup target,
      View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing id reports what depended on
    // it. castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_graphic_text_mode, "field 'tvGraphicTextMode' and method 'onClick'");
    target.tvGraphicTextMode = Utils.castView(view, R.id.tv_graphic_text_mode, "field 'tvGraphicTextMode'", TextView.class);
    tvGraphicTextModeView = view;
    // Every listener calls the same onClick. The debouncing wrapper suppresses a repeat tap while
    // one is being handled, before the popup's own fast-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_mode, "field 'tvTextMode' and method 'onClick'");
    target.tvTextMode = Utils.castView(view, R.id.tv_text_mode, "field 'tvTextMode'", TextView.class);
    tvTextModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_density_low, "field 'tvDensityLow' and method 'onClick'");
    target.tvDensityLow = Utils.castView(view, R.id.tv_density_low, "field 'tvDensityLow'", TextView.class);
    tvDensityLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_normal, "field 'tvNormal' and method 'onClick'");
    target.tvNormal = Utils.castView(view, R.id.tv_normal, "field 'tvNormal'", TextView.class);
    tvNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_high, "field 'tvHigh' and method 'onClick'");
    target.tvHigh = Utils.castView(view, R.id.tv_high, "field 'tvHigh'", TextView.class);
    tvHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Close is bound with no field because onClick only needs its id to dismiss.
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and nulled first, so a repeated unbind hits the null check
    // and throws instead of clearing twice.
    CustomPC20PrintSettingPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGraphicTextMode = null;
    target.tvTextMode = null;
    target.tvDensityLow = null;
    target.tvNormal = null;
    target.tvHigh = null;
    target.tvSave = null;

    // Listeners are removed after the fields are nulled, so taps after unbind reach nothing.
    tvGraphicTextModeView.setOnClickListener(null);
    tvGraphicTextModeView = null;
    tvTextModeView.setOnClickListener(null);
    tvTextModeView = null;
    tvDensityLowView.setOnClickListener(null);
    tvDensityLowView = null;
    tvNormalView.setOnClickListener(null);
    tvNormalView = null;
    tvHighView.setOnClickListener(null);
    tvHighView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
