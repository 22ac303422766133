/*
 * Connects the date-range popup's views to the fields and the click handler of a
 * CustomAiSelectedDatePopup, and releases them again later. The two-argument constructor looks up
 * every view by id under source, stores each one on the target, and sends clicks from six views to
 * target.onClick. The one-argument form uses the popup itself as the view root. unbind must run
 * once afterwards: it nulls the target's fields and removes the six listeners, and a second call
 * throws.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;

/**
 * Keeps the six clickable views in fields so unbind can detach their listeners; views that are
 * only assigned to fields need no such reference.
 */
public class CustomAiSelectedDatePopup_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private CustomAiSelectedDatePopup target;

  private View view2131365854;

  private View view2131366310;

  private View view2131366630;

  private View view2131366808;

  private View view2131367454;

  private View view2131367626;

  @UiThread
  public CustomAiSelectedDatePopup_ViewBinding(CustomAiSelectedDatePopup target) {
    this(target, target);
  }

  @UiThread
  public CustomAiSelectedDatePopup_ViewBinding(CustomAiSelectedDatePopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the description string if the id is absent, so
    // the layout must contain every id bound here. The same view is then cast to LinearLayout and
    // also kept for unbinding.
    view = Utils.findRequiredView(source, 2131365854, "field 'mLlRootView' and method 'onClick'");
    target.mLlRootView = Utils.castView(view, 2131365854, "field 'mLlRootView'", LinearLayout.class);
    view2131365854 = view;
    // Clicks pass through the debouncing listener, which ignores a second click arriving before
    // the first has been handled. They then reach the shared onClick, which has to tell the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131366310, "field 'mLlTopView' and method 'onClick'");
    target.mLlTopView = Utils.castView(view, 2131366310, "field 'mLlTopView'", LinearLayout.class);
    view2131366310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get fields only, with no listener, so unbind just nulls them and needs no
    // separate view reference.
    target.mLlShowDate = Utils.findRequiredViewAsType(source, 2131364465, "field 'mLlShowDate'", LinearLayout.class);
    target.mLlSelectedStartDate = Utils.findRequiredViewAsType(source, 2131364450, "field 'mLlSelectedStartDate'", LinearLayout.class);
    target.mWheelViewStartYear = Utils.findRequiredViewAsType(source, 2131368761, "field 'mWheelViewStartYear'", WheelView.class);
    target.mWheelViewStartMonth = Utils.findRequiredViewAsType(source, 2131368760, "field 'mWheelViewStartMonth'", WheelView.class);
    target.mWheelViewStartDate = Utils.findRequiredViewAsType(source, 2131368759, "field 'mWheelViewStartDate'", WheelView.class);
    view = Utils.findRequiredView(source, 2131367626, "field 'mTvStartDate' and method 'onClick'");
    target.mTvStartDate = Utils.castView(view, 2131367626, "field 'mTvStartDate'", TextView.class);
    view2131367626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlSelectedEndDate = Utils.findRequiredViewAsType(source, 2131364449, "field 'mLlSelectedEndDate'", LinearLayout.class);
    target.mWheelViewEndYear = Utils.findRequiredViewAsType(source, 2131368755, "field 'mWheelViewEndYear'", WheelView.class);
    target.mWheelViewEndMonth = Utils.findRequiredViewAsType(source, 2131368754, "field 'mWheelViewEndMonth'", WheelView.class);
    target.mWheelViewEndDate = Utils.findRequiredViewAsType(source, 2131368753, "field 'mWheelViewEndDate'", WheelView.class);
    view = Utils.findRequiredView(source, 2131366808, "field 'mTvEndDate' and method 'onClick'");
    target.mTvEndDate = Utils.castView(view, 2131366808, "field 'mTvEndDate'", TextView.class);
    view2131366808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131367454, "field 'mTvReset' and method 'onClick'");
    target.mTvReset = Utils.castView(view, 2131367454, "field 'mTvReset'", TextView.class);
    view2131367454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view triggers onClick but sets no field on the target, so view2131366630 is the only
    // reference to it here.
    view = Utils.findRequiredView(source, 2131366630, "method 'onClick'");
    view2131366630 = view;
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
    CustomAiSelectedDatePopup target = this.target;
    // Reading target and then clearing it before anything else makes a second unbind throw instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRootView = null;
    target.mLlTopView = null;
    target.mLlShowDate = null;
    target.mLlSelectedStartDate = null;
    target.mWheelViewStartYear = null;
    target.mWheelViewStartMonth = null;
    target.mWheelViewStartDate = null;
    target.mTvStartDate = null;
    target.mLlSelectedEndDate = null;
    target.mWheelViewEndYear = null;
    target.mWheelViewEndMonth = null;
    target.mWheelViewEndDate = null;
    target.mTvEndDate = null;
    target.mTvReset = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // references the target.
    view2131365854.setOnClickListener(null);
    view2131365854 = null;
    view2131366310.setOnClickListener(null);
    view2131366310 = null;
    view2131367626.setOnClickListener(null);
    view2131367626 = null;
    view2131366808.setOnClickListener(null);
    view2131366808 = null;
    view2131367454.setOnClickListener(null);
    view2131367454 = null;
    view2131366630.setOnClickListener(null);
    view2131366630 = null;
  }
}
