/*
 * Binds the views of PlpPaperMileageDetailsActivity's layout to its fields and wires clicks on
 * tvKnow to the activity's onClickListener method. The one-argument constructor searches the
 * window's decor view, while the two-argument one searches any root it is given. unbind reverses
 * the work: it clears every field set here, detaches the click listener and marks the binding as
 * used. It must therefore run after construction and only once, because a second call throws.
 */
package com.talralio.apartmentsabc.activity.plp.mileage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class PlpPaperMileageDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, which is how a repeated unbind call is
   * detected.
   */
  private PlpPaperMileageDetailsActivity target;

  /**
   * Keeps the tvKnow view separately so unbind can still remove its click listener after
   * target.tvKnow has been cleared.
   */
  private View tvKnowView;

  @UiThread
  public PlpPaperMileageDetailsActivity_ViewBinding(PlpPaperMileageDetailsActivity target) {
    // Uses the whole window's decor view as the search root, so the activity's content view must
    // already be set or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlpPaperMileageDetailsActivity_ViewBinding(final PlpPaperMileageDetailsActivity target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException naming the field if the id is
    // missing from the layout or the view is not of the given class. A layout change that drops or
    // retypes one of these views therefore fails here, at bind time, rather than later.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeHeaderView.class);
    target.mRLStickyBg = Utils.findRequiredViewAsType(source, R.id.rl_sticky_bg, "field 'mRLStickyBg'", RelativeLayout.class);
    target.tvRechargeTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_time, "field 'tvRechargeTime'", TextView.class);
    target.rvRechargeTime = Utils.findRequiredViewAsType(source, R.id.rv_recharge_time, "field 'rvRechargeTime'", RelativeLayout.class);
    target.tvPaperName = Utils.findRequiredViewAsType(source, R.id.tv_paper_name, "field 'tvPaperName'", TextView.class);
    target.rvPaperName = Utils.findRequiredViewAsType(source, R.id.rv_paper_name, "field 'rvPaperName'", RelativeLayout.class);
    target.tvPaperNumber = Utils.findRequiredViewAsType(source, R.id.tv_paper_number, "field 'tvPaperNumber'", TextView.class);
    target.rvPaperNumber = Utils.findRequiredViewAsType(source, R.id.rv_paper_number, "field 'rvPaperNumber'", RelativeLayout.class);
    target.tvMileageNum = Utils.findRequiredViewAsType(source, R.id.tv_mileage_num, "field 'tvMileageNum'", TextView.class);
    target.rvMileageNum = Utils.findRequiredViewAsType(source, R.id.rv_mileage_num, "field 'rvMileageNum'", RelativeLayout.class);
    target.tvSendMileage = Utils.findRequiredViewAsType(source, R.id.tv_send_mileage, "field 'tvSendMileage'", TextView.class);
    target.rvSendMileage = Utils.findRequiredViewAsType(source, R.id.rv_send_mileage, "field 'rvSendMileage'", RelativeLayout.class);
    target.tvPaperType = Utils.findRequiredViewAsType(source, R.id.tv_paper_type, "field 'tvPaperType'", TextView.class);
    target.rvPaperType = Utils.findRequiredViewAsType(source, R.id.rv_paper_type, "field 'rvPaperType'", RelativeLayout.class);
    target.tvPaperSize = Utils.findRequiredViewAsType(source, R.id.tv_paper_size, "field 'tvPaperSize'", TextView.class);
    target.rvPaperSize = Utils.findRequiredViewAsType(source, R.id.rv_paper_size, "field 'rvPaperSize'", RelativeLayout.class);
    target.cvL1 = Utils.findRequiredViewAsType(source, R.id.cv_l1, "field 'cvL1'", CardView.class);
    target.cvP10 = Utils.findRequiredViewAsType(source, R.id.cv_p10, "field 'cvP10'", CardView.class);
    target.cvAdv = Utils.findRequiredViewAsType(source, R.id.cv_adv, "field 'cvAdv'", CardView.class);
    // Looked up as a plain View first because the same view serves both the field and the click
    // binding; castView then checks its type for the field.
    View view = Utils.findRequiredView(source, R.id.tv_know, "field 'tvKnow' and method 'onClickListener'");
    target.tvKnow = Utils.castView(view, R.id.tv_know, "field 'tvKnow'", TextView.class);
    tvKnowView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not run onClickListener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.ivAdv = Utils.findRequiredViewAsType(source, R.id.iv_adv, "field 'ivAdv'", ImageView.class);
    target.lvBuy = Utils.findRequiredViewAsType(source, R.id.lv_buy, "field 'lvBuy'", LinearLayout.class);
    target.lvRootView = Utils.findRequiredViewAsType(source, R.id.lv_root_view, "field 'lvRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlpPaperMileageDetailsActivity target = this.target;
    // Reading and clearing this.target first makes the binding one-shot. A repeated unbind throws
    // here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mRLStickyBg = null;
    target.tvRechargeTime = null;
    target.rvRechargeTime = null;
    target.tvPaperName = null;
    target.rvPaperName = null;
    target.tvPaperNumber = null;
    target.rvPaperNumber = null;
    target.tvMileageNum = null;
    target.rvMileageNum = null;
    target.tvSendMileage = null;
    target.rvSendMileage = null;
    target.tvPaperType = null;
    target.rvPaperType = null;
    target.tvPaperSize = null;
    target.rvPaperSize = null;
    target.cvL1 = null;
    target.cvP10 = null;
    target.cvAdv = null;
    target.tvKnow = null;
    target.ivAdv = null;
    target.lvBuy = null;
    target.lvRootView = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view
    // tree no longer keeps the activity reachable through it.
    tvKnowView.setOnClickListener(null);
    tvKnowView = null;
  }
}
