/*
 * Connects EpenScanFragment's view fields and click handler to its inflated layout and disconnects
 * them again. The constructor looks up each required view by id and stores it in the fragment's
 * field. It also attaches DebouncingOnClickListener instances that forward tvSelectedModel,
 * lvSyncMode and lvManageMode taps to onViewClick. unbind nulls those fields and listeners, and a
 * second unbind throws IllegalStateException.
 */
package com.talralio.apartmentsabc.fragment.device6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

import me.devilsen.czxing.view.ScanView;

public class EpenScanFragment_ViewBinding implements Unbinder {
  private EpenScanFragment target;

  /**
   * Kept here because lvSyncMode and lvManageMode have no field in the fragment, and unbind needs
   * all three views to remove their listeners.
   */
  private View tvSelectedModelView;
  private View syncModeView;
  private View manageModeView;

  @UiThread
  public EpenScanFragment_ViewBinding(final EpenScanFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.mScanView = Utils.findRequiredViewAsType(source, R.id.mScanView, "field 'mScanView'", ScanView.class);
    target.mLlModelHint = Utils.findRequiredViewAsType(source, R.id.mLlModelHint, "field 'mLlModelHint'", LinearLayout.class);
    target.mTvModelName = Utils.findRequiredViewAsType(source, R.id.mTvModelName, "field 'mTvModelName'", TextView.class);
    target.mTvModelHint = Utils.findRequiredViewAsType(source, R.id.mTvModelHint, "field 'mTvModelHint'", TextView.class);
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.mImgIcon, "field 'mImgIcon'", ImageView.class);
    target.lvSelectPenMode = Utils.findRequiredViewAsType(source, R.id.lvSelectPenMode, "field 'lvSelectPenMode'", LinearLayout.class);
    target.tvPenScanTip = Utils.findRequiredViewAsType(source, R.id.tvPenScanTip, "field 'tvPenScanTip'", TextView.class);
    // tvSelectedModel is both a field and a click target, so it is looked up once as a View for
    // the listener and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tvSelectedModel, "field 'tvSelectedModel' and method 'onViewClick'");
    target.tvSelectedModel = Utils.castView(view, R.id.tvSelectedModel, "field 'tvSelectedModel'", TextView.class);
    tvSelectedModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvDynastyHint = Utils.findRequiredViewAsType(source, R.id.tvDynastyHint, "field 'tvDynastyHint'", TextView.class);
    target.tvManageHint = Utils.findRequiredViewAsType(source, R.id.tvManageHint, "field 'tvManageHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lvSyncMode, "method 'onViewClick'");
    syncModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lvManageMode, "method 'onViewClick'");
    manageModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EpenScanFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScanView = null;
    target.mLlModelHint = null;
    target.mTvModelName = null;
    target.mTvModelHint = null;
    target.mImgIcon = null;
    target.lvSelectPenMode = null;
    target.tvPenScanTip = null;
    target.tvSelectedModel = null;
    target.tvDynastyHint = null;
    target.tvManageHint = null;

    // Removing the listeners drops the anonymous listeners, which hold the final target reference,
    // from the views.
    tvSelectedModelView.setOnClickListener(null);
    tvSelectedModelView = null;
    syncModeView.setOnClickListener(null);
    syncModeView = null;
    manageModeView.setOnClickListener(null);
    manageModeView = null;
  }
}
