/*
 * Binds the popup's views in the ButterKnife style. The constructor finds each required view under
 * the source view, casts it to its declared type, and stores it in the popup's field. It also
 * attaches a click listener to the five clickable ids, and each listener forwards to onViewClick.
 * The popup creates this binding in onCreate through ButterKnife.bind(this), with the popup itself
 * as the source view. unbind undoes both steps and may run only once, which is why the popup nulls
 * its unbinder after calling it.
 */
package com.talralio.apartmentsabc.views.main.fragment.A4.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.ocr.ui.R;
import com.zyp.cardview.YcCardView;

public class CustomA4SelectModelPopup_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the guard against a second unbind.
   */
  private CustomA4SelectModelPopup target;

  /**
   * The clickable views are also kept here, apart from the target's fields, so unbind can detach
   * their listeners after those fields are cleared. ivDismiss has no field on the popup at all.
   */
  private View viewTvCommonModel;

  private View viewTvBusinessModel;

  private View viewCvCommonModel;

  private View viewCvBusinessModel;

  private View viewDismiss;

  @UiThread
  public CustomA4SelectModelPopup_ViewBinding(CustomA4SelectModelPopup target) {
    // The popup is itself a View, so it serves as the root searched for its own child ids.
    this(target, target);
  }

  @UiThread
  public CustomA4SelectModelPopup_ViewBinding(final CustomA4SelectModelPopup target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView fails with this description, which names the field
    // and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.tvCommonModel, "field 'mTvCommonModel' and method 'onViewClick'");
    target.mTvCommonModel = Utils.castView(view, R.id.tvCommonModel, "field 'mTvCommonModel'", TextView.class);
    viewTvCommonModel = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap runs onViewClick once rather than reporting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBusinessModel, "field 'mTvBusinessModel' and method 'onViewClick'");
    target.mTvBusinessModel = Utils.castView(view, R.id.tvBusinessModel, "field 'mTvBusinessModel'", TextView.class);
    viewTvBusinessModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // These views are only looked up and cast; they get no click listener.
    target.mIvCommonModel = Utils.findRequiredViewAsType(source, R.id.ivCommonModel, "field 'mIvCommonModel'", ImageView.class);
    target.mIvBusinessModel = Utils.findRequiredViewAsType(source, R.id.ivBusinessModel, "field 'mIvBusinessModel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvCommonModel, "field 'mCvCommonModel' and method 'onViewClick'");
    target.mCvCommonModel = Utils.castView(view, R.id.cvCommonModel, "field 'mCvCommonModel'", YcCardView.class);
    viewCvCommonModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvBusinessModel, "field 'mCvBusinessModel' and method 'onViewClick'");
    target.mCvBusinessModel = Utils.castView(view, R.id.cvBusinessModel, "field 'mCvBusinessModel'", YcCardView.class);
    viewCvBusinessModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mlvCommonModel = Utils.findRequiredViewAsType(source, R.id.lvCommonModel, "field 'mlvCommonModel'", LinearLayout.class);
    target.mlvBusinessModel = Utils.findRequiredViewAsType(source, R.id.lvBusinessModel, "field 'mlvBusinessModel'", LinearLayout.class);
    // ivDismiss is looked up only to attach the click handler, so it is stored nowhere but
    // viewDismiss.
    view = Utils.findRequiredView(source, R.id.ivDismiss, "method 'onViewClick'");
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomA4SelectModelPopup target = this.target;
    // A second unbind throws IllegalStateException. The popup's dismiss avoids this by nulling its
    // unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the popup's view fields are all null, so any later access to them, such as in
    // onCreate or onViewClick, would throw NullPointerException.
    target.mTvCommonModel = null;
    target.mTvBusinessModel = null;
    target.mIvCommonModel = null;
    target.mIvBusinessModel = null;
    target.mCvCommonModel = null;
    target.mCvBusinessModel = null;
    target.mlvCommonModel = null;
    target.mlvBusinessModel = null;

    // Removing each listener stops the views from keeping references to this binding and to the
    // popup.
    viewTvCommonModel.setOnClickListener(null);
    viewTvCommonModel = null;
    viewTvBusinessModel.setOnClickListener(null);
    viewTvBusinessModel = null;
    viewCvCommonModel.setOnClickListener(null);
    viewCvCommonModel = null;
    viewCvBusinessModel.setOnClickListener(null);
    viewCvBusinessModel = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
  }
}
