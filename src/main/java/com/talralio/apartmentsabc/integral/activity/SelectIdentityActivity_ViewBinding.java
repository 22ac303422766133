/*
 * Wires SelectIdentityActivity to its layout through Butter Knife. The constructor looks up each
 * required view by id under a source view and stores it in the activity's field. It gives the
 * three selectable RelativeLayouts a debounced click listener that forwards to the activity's
 * onClickListener. Those clickable views are also kept in this binder's own fields so unbind can
 * detach their listeners later. Binding must happen before the activity touches these fields, and
 * unbind may run only once, after which the activity's view fields are null.
 */
package com.talralio.apartmentsabc.integral.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class SelectIdentityActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private SelectIdentityActivity target;

  private View viewCvStudent;

  private View viewCvParent;

  private View viewCvOther;

  @UiThread
  public SelectIdentityActivity_ViewBinding(SelectIdentityActivity target) {
    // Starts the search at the window's decor view, so the content view must already be set or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectIdentityActivity_ViewBinding(final SelectIdentityActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the quoted field if the id is
    // absent. The typed variant also throws if the view is not a HomeHeaderView, so a layout
    // change fails at bind time rather than later.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeHeaderView.class);
    view = Utils.findRequiredView(source, R.id.cv_student, "field 'mCvStudent' and method 'onClickListener'");
    target.mCvStudent = Utils.castView(view, R.id.cv_student, "field 'mCvStudent'", RelativeLayout.class);
    // Kept here because unbind nulls the activity field first, and this reference is then the only
    // way to clear the listener.
    viewCvStudent = view;
    // Debounced so a rapid second tap is dropped instead of reaching the handler twice; all three
    // cards call the same onClickListener with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_parent, "field 'mCvParent' and method 'onClickListener'");
    target.mCvParent = Utils.castView(view, R.id.cv_parent, "field 'mCvParent'", RelativeLayout.class);
    viewCvParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_other, "field 'mCvOther' and method 'onClickListener'");
    target.mCvOther = Utils.castView(view, R.id.cv_other, "field 'mCvOther'", RelativeLayout.class);
    viewCvOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    target.mTvIntegralSetting = Utils.findRequiredViewAsType(source, R.id.tv_integral_setting, "field 'mTvIntegralSetting'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectIdentityActivity target = this.target;
    // A second call fails fast here instead of running into the already-null binder fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mCvStudent = null;
    target.mCvParent = null;
    target.mCvOther = null;
    target.mTvIntegralSetting = null;
    target.mTvTip = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    viewCvStudent.setOnClickListener(null);
    viewCvStudent = null;
    viewCvParent.setOnClickListener(null);
    viewCvParent = null;
    viewCvOther.setOnClickListener(null);
    viewCvOther = null;
  }
}
