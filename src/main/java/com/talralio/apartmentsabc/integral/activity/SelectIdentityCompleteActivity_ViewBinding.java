/*
 * Binds SelectIdentityCompleteActivity's views by id and routes three clicks to the activity's
 * single onClickListener: the change button, the go-to-main button and the header back view. The
 * back view is looked up only for its click and has no activity field, so its reference lives only
 * in this binder. unbind clears the activity's fields first, then detaches the three listeners,
 * and may be called only once.
 */
package com.talralio.apartmentsabc.integral.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class SelectIdentityCompleteActivity_ViewBinding implements Unbinder {
  private SelectIdentityCompleteActivity target;

  private View viewTvUpdata;

  private View viewTvGotoMain;

  private View viewBack;

  @UiThread
  public SelectIdentityCompleteActivity_ViewBinding(SelectIdentityCompleteActivity target) {
    // Uses the window's decor view as the root, so binding before the content view is set throws
    // on the first required id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectIdentityCompleteActivity_ViewBinding(final SelectIdentityCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    // The header is a LinearLayout here; the lookup throws if the view with this id has another
    // type, and the quoted name appears in that error.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", LinearLayout.class);
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.identity_tvIdentity, "field 'mTvIdentity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.identity_tvUpdata, "field 'mTvUpdata' and method 'onClickListener'");
    target.mTvUpdata = Utils.castView(view, R.id.identity_tvUpdata, "field 'mTvUpdata'", TextView.class);
    viewTvUpdata = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_tvGotoMain, "field 'mTvGotoMain' and method 'onClickListener'");
    target.mTvGotoMain = Utils.castView(view, R.id.identity_tvGotoMain, "field 'mTvGotoMain'", TextView.class);
    viewTvGotoMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    target.mTvGoin = Utils.findRequiredViewAsType(source, R.id.identity_tvGoin, "field 'mTvGoin'", TextView.class);
    // The description names only the method because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.header_backView, "method 'onClickListener'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectIdentityCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mTvIdentity = null;
    target.mTvUpdata = null;
    target.mTvGotoMain = null;
    target.mTvGoin = null;

    viewTvUpdata.setOnClickListener(null);
    viewTvUpdata = null;
    viewTvGotoMain.setOnClickListener(null);
    viewTvGotoMain = null;
    // The activity never stored the back view, so this binder field is the only way to remove its
    // listener.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
