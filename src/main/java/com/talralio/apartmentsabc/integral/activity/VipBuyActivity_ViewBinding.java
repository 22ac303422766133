/*
 * Attaches VipBuyActivity's view fields to its layout. Each required view is found by id under the
 * source view, checked against the field's type and assigned to the activity, in the same order
 * unbind later clears them. Two views get click handling, the protocol text and the pay-money
 * view, and both forward to the activity's onClickListener through debounced listeners. Those two
 * views are also held in this binder so their listeners can be detached after the activity fields
 * are nulled. unbind is one-shot and leaves every listed activity field null, so the activity must
 * not touch them afterwards.
 */
package com.talralio.apartmentsabc.integral.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.words.widget.StickyScrollView;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.airbnb.lottie.LottieAnimationView;

public class VipBuyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private VipBuyActivity target;

  private View viewTvProtocol;

  /**
   * Holds the view found by R.id.tv_pay_money, whose listener unbind removes.
   */
  private View viewClose;

  @UiThread
  public VipBuyActivity_ViewBinding(VipBuyActivity target) {
    // Roots the search at the window's decor view, so this needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipBuyActivity_ViewBinding(final VipBuyActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup below is required. A missing id or a mismatched class throws
    // IllegalStateException at bind time with the quoted field name, so the layout must supply all
    // of these ids together.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeHeaderView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", LinearLayout.class);
    target.mlayoutVipInfo = Utils.findRequiredViewAsType(source, R.id.layout_vip_info, "field 'mlayoutVipInfo'", LinearLayout.class);
    target.mAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mAppName'", TextView.class);
    target.mAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mAccountName'", TextView.class);
    target.mVipStatus = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'mVipStatus'", TextView.class);
    target.mUsageProgress = Utils.findRequiredViewAsType(source, R.id.tv_usage_progress, "field 'mUsageProgress'", TextView.class);
    target.mWelvevio = Utils.findRequiredViewAsType(source, R.id.welvevio, "field 'mWelvevio'", TextView.class);
    target.mIvNoVip = Utils.findRequiredViewAsType(source, R.id.iv_no_vip, "field 'mIvNoVip'", ImageView.class);
    target.mStickyScrollView = Utils.findRequiredViewAsType(source, R.id.sticky_scroll_view, "field 'mStickyScrollView'", StickyScrollView.class);
    target.mlayoutNotVip = Utils.findRequiredViewAsType(source, R.id.layout_not_vip, "field 'mlayoutNotVip'", LinearLayout.class);
    target.mlayoutBuy = Utils.findRequiredViewAsType(source, R.id.layout_buy, "field 'mlayoutBuy'", LinearLayout.class);
    target.mlayoutCard = Utils.findRequiredViewAsType(source, R.id.layout_card, "field 'mlayoutCard'", RelativeLayout.class);
    // Three RecyclerView fields are bound from distinct ids. Swapping two of those ids would still
    // pass the type check, so only the id keeps them apart.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mIvUasge = Utils.findRequiredViewAsType(source, R.id.iv_useage, "field 'mIvUasge'", ImageView.class);
    target.mTvMoonCard = Utils.findRequiredViewAsType(source, R.id.tv_moon_card, "field 'mTvMoonCard'", TextView.class);
    target.mTvSeasonCard = Utils.findRequiredViewAsType(source, R.id.tv_season_card, "field 'mTvSeasonCard'", TextView.class);
    // Found untyped first so the same view can both be cast into mTvProtocol and receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onClickListener'");
    target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    viewTvProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    target.mRvJob = Utils.findRequiredViewAsType(source, R.id.rv_job, "field 'mRvJob'", RecyclerView.class);
    target.mRvVipCombo = Utils.findRequiredViewAsType(source, R.id.rv_vip_combo, "field 'mRvVipCombo'", RecyclerView.class);
    target.mRLStickyBg = Utils.findRequiredViewAsType(source, R.id.rl_sticky_bg, "field 'mRLStickyBg'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any view class under this id is accepted.
    target.mSvPoint = Utils.findRequiredView(source, R.id.sv_point, "field 'mSvPoint'");
    target.mTvVipTypeTip = Utils.findRequiredViewAsType(source, R.id.tv_vip_type_tip, "field 'mTvVipTypeTip'", TextView.class);
    // The cast fails unless the layout declares a LottieAnimationView for this id.
    target.welvevioGift = Utils.findRequiredViewAsType(source, R.id.welvevio_gift, "field 'welvevioGift'", LottieAnimationView.class);
    // Only the click is bound here, because the activity has no field for this view; viewClose is
    // its only reference for later cleanup.
    view = Utils.findRequiredView(source, R.id.tv_pay_money, "method 'onClickListener'");
    viewClose = view;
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
    VipBuyActivity target = this.target;
    // A second unbind throws here instead of re-nulling the fields of an activity that has already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mTitleBar = null;
    target.mlayoutVipInfo = null;
    target.mAppName = null;
    target.mAccountName = null;
    target.mVipStatus = null;
    target.mUsageProgress = null;
    target.mWelvevio = null;
    target.mIvNoVip = null;
    target.mStickyScrollView = null;
    target.mlayoutNotVip = null;
    target.mlayoutBuy = null;
    target.mlayoutCard = null;
    target.mRecyclerView = null;
    target.mIvHead = null;
    target.mIvUasge = null;
    target.mTvMoonCard = null;
    target.mTvSeasonCard = null;
    target.mTvProtocol = null;
    target.mRvJob = null;
    target.mRvVipCombo = null;
    target.mRLStickyBg = null;
    target.mSvPoint = null;
    target.mTvVipTypeTip = null;
    target.welvevioGift = null;

    // Cleared after the fields because only the binder's own references reach these two views at
    // this point.
    viewTvProtocol.setOnClickListener(null);
    viewTvProtocol = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
