/*
 * Binds an AiOpenedMainActivity's header, two refresh layouts, app bar, student info views, report
 * list and three clickable views, and undoes all of it on unbind. The constructor fills the
 * activity's fields and routes clicks on the date selector, the activate-card text and the renewal
 * view to the single onClickListener, which must tell them apart by the view passed in. Each
 * clickable view is also kept in a field of this binder, so unbind can detach its listener after
 * the activity's fields are nulled.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AiOpenedMainActivity_ViewBinding implements Unbinder {
  private AiOpenedMainActivity target;

  /**
   * Held so unbind can remove the click listener; the activity's own mTvDateSelect is nulled
   * earlier in unbind, so this is the only handle left by then.
   */
  private View mTvDateSelectView;

  private View mTvActivateCardView;

  /**
   * The renewal view has no field on the activity, so this reference is the only way unbind can
   * reach it.
   */
  private View mOnClickView;

  @UiThread
  public AiOpenedMainActivity_ViewBinding(AiOpenedMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiOpenedMainActivity_ViewBinding(final AiOpenedMainActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field cast and a listener, since the raw view must be
    // kept before casting.
    View view;
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeHeaderView.class);
    // Looked up without a type, so any View subclass is accepted for this field.
    target.mBasebar = Utils.findRequiredView(source, R.id.base_bar, "field 'mBasebar'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRefreshLayout2 = Utils.findRequiredViewAsType(source, R.id.refresh_2, "field 'mRefreshLayout2'", SmartRefreshLayout.class);
    target.mTvEasyStudentName = Utils.findRequiredViewAsType(source, R.id.tv_easy_student_name, "field 'mTvEasyStudentName'", TextView.class);
    target.mImgEasyStudentSex = Utils.findRequiredViewAsType(source, R.id.img_easy_student_sex, "field 'mImgEasyStudentSex'", ImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingtoolbarlayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mImgStudentHeadPortrait = Utils.findRequiredViewAsType(source, R.id.img_student_head_portrait, "field 'mImgStudentHeadPortrait'", ImageView.class);
    target.mLvLayout = Utils.findRequiredViewAsType(source, R.id.lv_layout, "field 'mLvLayout'", LinearLayout.class);
    // The description names both the field and the method, so an error for a missing view reports
    // every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_date_select, "field 'mTvDateSelect' and method 'onClickListener'");
    target.mTvDateSelect = Utils.castView(view, R.id.tv_date_select, "field 'mTvDateSelect'", TextView.class);
    mTvDateSelectView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread, guarding onClickListener against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mVvActivateView = Utils.findRequiredView(source, R.id.vv_activate_view, "field 'mVvActivateView'");
    view = Utils.findRequiredView(source, R.id.tv_activate_card, "field 'mTvActivateCard' and method 'onClickListener'");
    target.mTvActivateCard = Utils.castView(view, R.id.tv_activate_card, "field 'mTvActivateCard'", TextView.class);
    mTvActivateCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mRvReport = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'mRvReport'", RecyclerView.class);
    // Bound for its click only, so the error text mentions just the method.
    view = Utils.findRequiredView(source, R.id.tv_renewal, "method 'onClickListener'");
    mOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AiOpenedMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mBasebar = null;
    target.mRefreshLayout = null;
    target.mRefreshLayout2 = null;
    target.mTvEasyStudentName = null;
    target.mImgEasyStudentSex = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mImgStudentHeadPortrait = null;
    target.mLvLayout = null;
    target.mTvDateSelect = null;
    target.mVvActivateView = null;
    target.mTvActivateCard = null;
    target.mRvReport = null;

    // Listeners are cleared so the views no longer hold anonymous listeners that capture the
    // activity.
    mTvDateSelectView.setOnClickListener(null);
    mTvDateSelectView = null;
    mTvActivateCardView.setOnClickListener(null);
    mTvActivateCardView = null;
    mOnClickView.setOnClickListener(null);
    mOnClickView = null;
  }
}
