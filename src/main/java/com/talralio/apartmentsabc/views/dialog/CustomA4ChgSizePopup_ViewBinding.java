/*
 * Connects a CustomA4ChgSizePopup to the views of its inflated layout and removes that connection
 * again. The constructor looks up each required id under source and assigns most of the views to
 * fields of the popup. Nine views get a click listener that forwards to target.onClick, and those
 * nine are also kept here so that unbind can detach them. unbind must run at most once after
 * construction. It clears the popup's fields and the listeners, and a second call throws.
 */
package com.talralio.apartmentsabc.views.dialog;

import com.talralio.apartmentsabc.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomA4ChgSizePopup_ViewBinding implements Unbinder {
  /**
   * Holds the popup being bound. unbind sets it to null, so a null here means the bindings are
   * already cleared.
   */
  private CustomA4ChgSizePopup target;

  /**
   * This field and the eight View fields below hold only the views that received a click listener.
   * unbind needs them to reset those listeners, because some of these views are never stored on
   * the target.
   */
  private View mLlA4ModelSizeView;

  private View mLlWrongModelSizeView;

  private View tvChgPaperWidthView;

  private View tvChgModeView;

  private View confirmView;

  private View cancelView;

  private View a4SizeView;

  private View wrongSizeView;

  private View closeView;

  @UiThread
  public CustomA4ChgSizePopup_ViewBinding(CustomA4ChgSizePopup target) {
    // Uses the popup itself as the view root, so every id is searched inside the popup's own
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public CustomA4ChgSizePopup_ViewBinding(CustomA4ChgSizePopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and the error message includes
    // the description string. The same view is then both stored as a field and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_a4_modelSize, "field 'mLlA4ModelSize' and method 'onClick'");
    target.mLlA4ModelSize = Utils.castView(view, R.id.ll_a4_modelSize, "field 'mLlA4ModelSize'", LinearLayout.class);
    mLlA4ModelSizeView = view;
    // DebouncingOnClickListener ignores a click that comes after another debounced click before
    // the main thread runs its next posted task. Each forwarded call passes the clicked view, so
    // target.onClick can tell the nine views apart only by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wrong_modelSize, "field 'mLlWrongModelSize' and method 'onClick'");
    target.mLlWrongModelSize = Utils.castView(view, R.id.ll_wrong_modelSize, "field 'mLlWrongModelSize'", LinearLayout.class);
    mLlWrongModelSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views from here to rvHeadTab are only assigned to fields, with type checks. They get no
    // listener, so they need no listener cleanup in unbind.
    target.mTvA4ModelSize = Utils.findRequiredViewAsType(source, R.id.tv_a4_modelSize, "field 'mTvA4ModelSize'", TextView.class);
    target.mIvA4Size = Utils.findRequiredViewAsType(source, 2131362878, "field 'mIvA4Size'", ImageView.class);
    target.mTvWrongModelSize = Utils.findRequiredViewAsType(source, R.id.tv_wrong_modelSize, "field 'mTvWrongModelSize'", TextView.class);
    target.mImgWrongSize = Utils.findRequiredViewAsType(source, R.id.img_wrong_size, "field 'mImgWrongSize'", ImageView.class);
    target.lvHeadTab = Utils.findRequiredViewAsType(source, R.id.lv_head_tab, "field 'lvHeadTab'", LinearLayout.class);
    target.rvHeadTab = Utils.findRequiredViewAsType(source, R.id.rv_head_tab, "field 'rvHeadTab'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_chg_paperWidth, "field 'tvChgPaperWidth' and method 'onClick'");
    target.tvChgPaperWidth = Utils.castView(view, R.id.tv_chg_paperWidth, "field 'tvChgPaperWidth'", TextView.class);
    tvChgPaperWidthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chg_mode, "field 'tvChgMode' and method 'onClick'");
    target.tvChgMode = Utils.castView(view, R.id.tv_chg_mode, "field 'tvChgMode'", TextView.class);
    tvChgModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lvMode = Utils.findRequiredViewAsType(source, R.id.lv_mode, "field 'lvMode'", LinearLayout.class);
    target.lvPaperType = Utils.findRequiredViewAsType(source, R.id.lv_paper_type, "field 'lvPaperType'", LinearLayout.class);
    target.mllCommonModel = Utils.findRequiredViewAsType(source, R.id.ll_common_model, "field 'mllCommonModel'", LinearLayout.class);
    target.mllBusinessModel = Utils.findRequiredViewAsType(source, R.id.ll_business_model, "field 'mllBusinessModel'", LinearLayout.class);
    target.tvCommonModel = Utils.findRequiredViewAsType(source, R.id.tv_common_model, "field 'tvCommonModel'", TextView.class);
    target.tvBusinessModel = Utils.findRequiredViewAsType(source, R.id.tv_business_model, "field 'tvBusinessModel'", TextView.class);
    target.tvPaperTip = Utils.findRequiredViewAsType(source, R.id.tv_paperTip, "field 'tvPaperTip'", TextView.class);
    // space is stored as a plain View, with no cast and no type check.
    target.space = Utils.findRequiredView(source, 2131366096, "field 'space'");
    // The views from here on only forward clicks and are never put on the target. The description
    // therefore names only the method, and the local fields are the only references to them.
    view = Utils.findRequiredView(source, 2131367257, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362242, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362240, "method 'onClick'");
    a4SizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363359, "method 'onClick'");
    wrongSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last listener. The parameter name p0 does not change anything: it is the same
    // forwarding to target.onClick.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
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
    // The target is copied to a local and the field is cleared before the views are released. As a
    // result, any later call reaches the IllegalStateException instead of running the cleanup
    // twice.
    CustomA4ChgSizePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null releases the popup's references to its views. The popup's code
    // must not use them after unbind.
    target.mLlA4ModelSize = null;
    target.mLlWrongModelSize = null;
    target.mTvA4ModelSize = null;
    target.mIvA4Size = null;
    target.mTvWrongModelSize = null;
    target.mImgWrongSize = null;
    target.lvHeadTab = null;
    target.rvHeadTab = null;
    target.tvChgPaperWidth = null;
    target.tvChgMode = null;
    target.lvMode = null;
    target.lvPaperType = null;
    target.mllCommonModel = null;
    target.mllBusinessModel = null;
    target.tvCommonModel = null;
    target.tvBusinessModel = null;
    target.tvPaperTip = null;
    target.space = null;

    // Setting the listener to null drops each anonymous listener, and with it the listener's
    // reference to the target. If unbind were called before the constructor finished, these fields
    // would be null.
    mLlA4ModelSizeView.setOnClickListener(null);
    mLlA4ModelSizeView = null;
    mLlWrongModelSizeView.setOnClickListener(null);
    mLlWrongModelSizeView = null;
    tvChgPaperWidthView.setOnClickListener(null);
    tvChgPaperWidthView = null;
    tvChgModeView.setOnClickListener(null);
    tvChgModeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    a4SizeView.setOnClickListener(null);
    a4SizeView = null;
    wrongSizeView.setOnClickListener(null);
    wrongSizeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
