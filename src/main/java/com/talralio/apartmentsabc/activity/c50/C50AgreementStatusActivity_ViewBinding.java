/*
 * Binds a C50AgreementStatusActivity to its layout. The constructor fills five view fields on the
 * activity. It also attaches debounced listeners to four clickable views, and each listener
 * forwards to onViewClick, where the view's id selects the action. The four clickable views are
 * kept in fields so that unbind can detach their listeners. unbind clears everything and may run
 * only once.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class C50AgreementStatusActivity_ViewBinding implements Unbinder {
  private C50AgreementStatusActivity target;

  private View view2131366291;

  private View view2131366656;

  private View view2131367158;

  private View view2131366384;

  @UiThread
  public C50AgreementStatusActivity_ViewBinding(C50AgreementStatusActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set;
    // any missing required id fails here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public C50AgreementStatusActivity_ViewBinding(final C50AgreementStatusActivity target,
      View source) {
    this.target = target;

    View view;
    // mRootView comes from view_root, which is a different id from the root_view that is bound
    // below as a click target.
    target.mRootView = Utils.findRequiredView(source, R.id.view_root, "field 'mRootView'");
    target.mImgAgreementChild = Utils.findRequiredViewAsType(source, R.id.img_agreement_child, "field 'mImgAgreementChild'", ImageView.class);
    target.mTvGuardianshipRights = Utils.findRequiredViewAsType(source, R.id.tv_guardianship_rights, "field 'mTvGuardianshipRights'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    // root_view, tv_control_interests, tv_switch and tv_to_simple all share one handler.
    // onViewClick tells them apart by id, so each id here needs a matching case there.
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onViewClick'");
    view2131366291 = view;
    // The debouncing listener ignores a second click that arrives while the first is still being
    // handled, on top of the activity's own ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_control_interests, "method 'onViewClick'");
    view2131366656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch, "method 'onViewClick'");
    view2131367158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_simple, "method 'onViewClick'");
    view2131366384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    C50AgreementStatusActivity target = this.target;
    // Setting target to null right after this check means a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mImgAgreementChild = null;
    target.mTvGuardianshipRights = null;
    target.mTvTime = null;
    target.mTvHint = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    view2131366291.setOnClickListener(null);
    view2131366291 = null;
    view2131366656.setOnClickListener(null);
    view2131366656 = null;
    view2131367158.setOnClickListener(null);
    view2131367158 = null;
    view2131366384.setOnClickListener(null);
    view2131366384 = null;
  }
}
