/*
 * Binds a C50ChgAgreementActivity to its two layout views: the header view and the agreement
 * image. No click listeners are attached here, because the activity registers its own header
 * listener. unbind nulls both fields and throws if it is called again.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class C50ChgAgreementActivity_ViewBinding implements Unbinder {
  private C50ChgAgreementActivity target;

  @UiThread
  public C50ChgAgreementActivity_ViewBinding(C50ChgAgreementActivity target) {
    // Searches from the window's decor view, so the content view must already be set when binding
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public C50ChgAgreementActivity_ViewBinding(C50ChgAgreementActivity target, View source) {
    this.target = target;

    // A root_view that is not a HomeHeaderView fails this typed lookup instead of producing a
    // wrong cast later.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", HomeHeaderView.class);
    target.mImgAgreement = Utils.findRequiredViewAsType(source, R.id.img_agreement, "field 'mImgAgreement'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    C50ChgAgreementActivity target = this.target;
    // Clearing target right after this check makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mImgAgreement = null;
  }
}
