/*
 * Fills the popup's tvCancel and tvContent fields, routes cancel clicks to onViewClick, and clears
 * all of this on unbind. The cancel view is looked up once and serves both as the tvCancel field
 * and as the click source kept in view2131366531.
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

public class CustomNotSupportP80PrintPopup_ViewBinding implements Unbinder {
  private CustomNotSupportP80PrintPopup target;

  private View view2131366531;

  @UiThread
  public CustomNotSupportP80PrintPopup_ViewBinding(CustomNotSupportP80PrintPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomNotSupportP80PrintPopup_ViewBinding(final CustomNotSupportP80PrintPopup target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClick'");
    // castView throws if tv_cancel is not a TextView, and the description strings name the field
    // and the method in such errors.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131366531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the popup's fields still be nulled after this.target is cleared.
    CustomNotSupportP80PrintPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvContent = null;

    view2131366531.setOnClickListener(null);
    view2131366531 = null;
  }
}
