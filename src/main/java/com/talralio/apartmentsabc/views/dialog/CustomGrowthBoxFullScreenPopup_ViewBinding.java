/*
 * Binds the views of a CustomGrowthBoxFullScreenPopup layout into the popup's fields, sends clicks
 * on three views to its onViewClick method, and undoes all of this in unbind. The constructor
 * looks up each id under source, casts it, and writes it straight into the target's
 * package-visible fields, so the layout must already be inflated. The three clickable views are
 * also kept in this object so unbind can detach their listeners. unbind may run only once, because
 * it clears target first and a second call throws.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomGrowthBoxFullScreenPopup_ViewBinding implements Unbinder {
    /**
     * Holds the popup between construction and unbind, and a null value marks the binding as
     * cleared.
     */
    private CustomGrowthBoxFullScreenPopup target;

    /**
     * These views are kept only so unbind can remove their click listeners. They are not fields of
     * the target.
     */
    private View viewIvClose;
    private View viewLvUserCoupon;
    private View viewTvRecords;

    @UiThread
    public CustomGrowthBoxFullScreenPopup_ViewBinding(CustomGrowthBoxFullScreenPopup target) {
        // The single-argument form searches under the popup itself as the root view.
        this(target, target);
    }

    @UiThread
    public CustomGrowthBoxFullScreenPopup_ViewBinding(final CustomGrowthBoxFullScreenPopup target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is missing under
        // source or has another type, so the layout and the fields must match.
        target.rvClose = Utils.findRequiredViewAsType(source, R.id.rv_close, "field 'rvClose'", RelativeLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvCouponTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title1, "field 'tvCouponTitle1'", TextView.class);
        target.tvCouponTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title2, "field 'tvCouponTitle2'", TextView.class);
        target.tvCouponTip1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tip1, "field 'tvCouponTip1'", TextView.class);
        target.tvCouponTip2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tip2, "field 'tvCouponTip2'", TextView.class);
        target.tvCouponNum1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num1, "field 'tvCouponNum1'", TextView.class);
        target.tvCouponNum2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num2, "field 'tvCouponNum2'", TextView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.ivBg2 = Utils.findRequiredViewAsType(source, R.id.iv_bg2, "field 'ivBg2'", ImageView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        // The coupon row is both a field and a click target, so it is found once as a plain View,
        // then cast for the field and given a listener.
        viewLvUserCoupon = Utils.findRequiredView(source, R.id.lv_user_coupon, "field 'lvUserCoupon' and method 'onViewClick'");
        target.lvUserCoupon = Utils.castView(viewLvUserCoupon, R.id.lv_user_coupon, "field 'lvUserCoupon'", LinearLayout.class);
        // After one click, the debouncing listener drops further clicks until the main thread
        // re-enables it, so a fast double tap reaches onViewClick only once.
        viewLvUserCoupon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvGrowthBoxTip = Utils.findRequiredViewAsType(source, R.id.tv_growth_box_tip, "field 'tvGrowthBoxTip'", TextView.class);
        target.lvCoupon1 = Utils.findRequiredViewAsType(source, R.id.lv_coupon1, "field 'lvCoupon1'", LinearLayout.class);
        target.lvCoupon2 = Utils.findRequiredViewAsType(source, R.id.lv_coupon2, "field 'lvCoupon2'", LinearLayout.class);
        // This holder refers to the view with id get_growth_box. All three clicks go to the same
        // onViewClick, which must tell them apart by the view's id.
        viewIvClose = Utils.findRequiredView(source, R.id.get_growth_box, "method 'onViewClick'");
        viewIvClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // This holder refers to the view with id iv_close.
        viewTvRecords = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
        viewTvRecords.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomGrowthBoxFullScreenPopup target = this.target;
        // Reading and clearing target first makes a second unbind fail at once, before it can null
        // the fields of a popup that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the popup's references to its view tree.
        target.rvClose = null;
        target.tvTip = null;
        target.tvCreateTime = null;
        target.tvCouponTitle1 = null;
        target.tvCouponTitle2 = null;
        target.tvCouponTip1 = null;
        target.tvCouponTip2 = null;
        target.tvCouponNum1 = null;
        target.tvCouponNum2 = null;
        target.ivBg = null;
        target.ivBg2 = null;
        target.ivLevel = null;
        target.lvUserCoupon = null;
        target.tvGrowthBoxTip = null;
        target.lvCoupon1 = null;
        target.lvCoupon2 = null;

        // The listeners are removed before the holders are dropped, because each anonymous
        // listener captures target and would keep the popup reachable from its view.
        viewLvUserCoupon.setOnClickListener(null);
        viewLvUserCoupon = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewTvRecords.setOnClickListener(null);
        viewTvRecords = null;
    }
}
