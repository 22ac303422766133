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
 * Wires CustomGradeDifferentPopup's view fields and click handling. The constructor looks up the
 * three grade texts and the two buttons in the source view. It keeps the two buttons in fields so
 * that unbind can detach their listeners. Taps are sent through debouncing listeners to the
 * popup's onClick. unbind clears the popup's fields and the listeners, and a second call throws.
 */
public class CustomGradeDifferentPopup_ViewBinding implements Unbinder {
  private CustomGradeDifferentPopup target;

  private View view2131366980;

  private View view2131367673;

  @UiThread
  public CustomGradeDifferentPopup_ViewBinding(CustomGradeDifferentPopup target) {
    // Searches the popup's own view tree for the bound views.
    this(target, target);
  }

  @UiThread
  public CustomGradeDifferentPopup_ViewBinding(final CustomGradeDifferentPopup target,
      View source) {
    this.target = target;

    View view;
    // The string names the field in the error raised when the required view is missing or has the
    // wrong type.
    target.tvGrade1 = Utils.findRequiredViewAsType(source, R.id.tv_grade1, "field 'tvGrade1'", TextView.class);
    target.tvGrade2 = Utils.findRequiredViewAsType(source, R.id.tv_grade2, "field 'tvGrade2'", TextView.class);
    target.tvGrade3 = Utils.findRequiredViewAsType(source, R.id.tv_grade3, "field 'tvGrade3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ignore, "field 'tvIgnore' and method 'onClick'");
    target.tvIgnore = Utils.castView(view, R.id.tv_ignore, "field 'tvIgnore'", TextView.class);
    // Kept so that unbind can remove the click listener later.
    view2131366980 = view;
    // Filters rapid repeat taps before forwarding to the popup's onClick, which checks the view id
    // to tell the two buttons apart.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomGradeDifferentPopup target = this.target;
    // A null target means unbind already ran once, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so any later unbind call takes the throwing branch.
    this.target = null;

    target.tvGrade1 = null;
    target.tvGrade2 = null;
    target.tvGrade3 = null;
    target.tvIgnore = null;
    target.tvSync = null;

    // Removing the listeners drops the references the anonymous listeners hold to the popup.
    view2131366980.setOnClickListener(null);
    view2131366980 = null;
    view2131367673.setOnClickListener(null);
    view2131367673 = null;
  }
}
