package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

/**
 * Wires CustomGradeUpgradePopup's views and clicks. The constructor binds the grade-name text and
 * the ignore and sync buttons to the popup's fields. It attaches debouncing listeners to those two
 * buttons and to the back view, and every tap goes to the popup's onClick. Each clickable view is
 * kept in a field so that unbind can remove its listener. unbind may run only once; a second call
 * throws.
 */
public class CustomGradeUpgradePopup_ViewBinding implements Unbinder {
  private CustomGradeUpgradePopup target;

  private View view2131366980;

  private View view2131367673;

  private View view2131366546;

  @UiThread
  public CustomGradeUpgradePopup_ViewBinding(CustomGradeUpgradePopup target) {
    // Searches the popup's own view tree for the bound views.
    this(target, target);
  }

  @UiThread
  public CustomGradeUpgradePopup_ViewBinding(final CustomGradeUpgradePopup target, View source) {
    this.target = target;

    View view;
    // The string names the field in the error raised when the required view is missing or has the
    // wrong type.
    target.tvGradeName = Utils.findRequiredViewAsType(source, R.id.tv_grade_name, "field 'tvGradeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ignore, "field 'tvIgnore' and method 'onClick'");
    target.tvIgnore = Utils.castView(view, R.id.tv_ignore, "field 'tvIgnore'", TextView.class);
    // Kept so that unbind can detach the listener.
    view2131366980 = view;
    // Filters rapid repeat taps before forwarding to onClick, which picks the branch by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sync, "field 'tvSync' and method 'onClick'");
    target.tvSync = Utils.castView(view, R.id.tv_sync, "field 'tvSync'", TextView.class);
    view2131367673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has no field in the popup; only its click listener is wired, and the view is
    // held here just so it can be detached.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131366546 = view;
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
    CustomGradeUpgradePopup target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGradeName = null;
    target.tvIgnore = null;
    target.tvSync = null;

    // Removing the three listeners drops the references they hold to the popup.
    view2131366980.setOnClickListener(null);
    view2131366980 = null;
    view2131367673.setOnClickListener(null);
    view2131367673 = null;
    view2131366546.setOnClickListener(null);
    view2131366546 = null;
  }
}
