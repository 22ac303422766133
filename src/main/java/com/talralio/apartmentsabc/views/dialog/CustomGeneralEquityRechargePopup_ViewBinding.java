/*
 * Connects CustomGeneralEquityRechargePopup's list and agreement fields to its layout. It routes
 * taps on four views to onKnowClick through debouncing listeners. unbind nulls both fields and
 * detaches all four listeners, and it throws if called a second time.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomGeneralEquityRechargePopup_ViewBinding implements Unbinder {
  private CustomGeneralEquityRechargePopup target;

  private View viewServiceAgreement;

  private View viewClose;

  private View viewMoreBenefits;

  private View viewBuySvip;

  @UiThread
  public CustomGeneralEquityRechargePopup_ViewBinding(CustomGeneralEquityRechargePopup target) {
    // Uses the popup itself as the root view searched for every id.
    this(target, target);
  }

  @UiThread
  public CustomGeneralEquityRechargePopup_ViewBinding(final CustomGeneralEquityRechargePopup target,
      View source) {
    this.target = target;

    View view;
    target.mRvVipType = Utils.findRequiredViewAsType(source, R.id.rv_vip_type, "field 'mRvVipType'", RecyclerView.class);
    // The agreement view is both a bound field and a click target, so it is looked up once and
    // then type-checked by castView.
    view = Utils.findRequiredView(source, R.id.tv_svip_service_agreement, "field 'mTvSvipServiceAgreement' and method 'onKnowClick'");
    target.mTvSvipServiceAgreement = Utils.castView(view, R.id.tv_svip_service_agreement, "field 'mTvSvipServiceAgreement'", TextView.class);
    // Each clickable view is kept so unbind can remove its listener.
    viewServiceAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onKnowClick(clickedView);
      }
    });
    // Close, more-benefits and buy are click-only targets with no field on the popup.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onKnowClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onKnowClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_benefits, "method 'onKnowClick'");
    viewMoreBenefits = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onKnowClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_svip, "method 'onKnowClick'");
    viewBuySvip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onKnowClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomGeneralEquityRechargePopup target = this.target;
    // A repeated unbind fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvVipType = null;
    target.mTvSvipServiceAgreement = null;

    // Removes all four listeners so taps after unbind never reach the popup.
    viewServiceAgreement.setOnClickListener(null);
    viewServiceAgreement = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewMoreBenefits.setOnClickListener(null);
    viewMoreBenefits = null;
    viewBuySvip.setOnClickListener(null);
    viewBuySvip = null;
  }
}
