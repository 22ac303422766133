/*
 * Looks up each view on the purchase-record detail screen in a view tree and stores it in the
 * matching field of BuyRecordDetailActivity, then clears those fields again in unbind. The
 * one-argument constructor searches the window's decor view, so the activity's content view must
 * already be set; the two-argument form accepts any root. Each lookup throws an exception naming
 * the field if the id is missing or the view has another type, so the layout and the fields must
 * stay in step. No click listeners are attached, so unbind only has fields to clear.
 */
package com.talralio.apartmentsabc.integral.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class BuyRecordDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private BuyRecordDetailActivity target;

    @UiThread
    public BuyRecordDetailActivity_ViewBinding(BuyRecordDetailActivity target) {
        // The decor view covers the whole window, so an id anywhere in the content view is found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyRecordDetailActivity_ViewBinding(BuyRecordDetailActivity target, View source) {
        this.target = target;

        // The quoted text only appears in the error if the lookup fails. The class argument is
        // checked against the real view, so the layout's view must be a HomeHeaderView or a
        // subclass.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HomeHeaderView.class);
        target.mTvTitles = Utils.findRequiredViewAsType(source, R.id.mTvTitles, "field 'mTvTitles'", TextView.class);
        target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.mTvOrderNum, "field 'mTvOrderNum'", TextView.class);
        target.mTvOrderWaterNum = Utils.findRequiredViewAsType(source, R.id.mTvOrderWaterNum, "field 'mTvOrderWaterNum'", TextView.class);
        target.mTvOrderPayType = Utils.findRequiredViewAsType(source, R.id.mTvOrderPayType, "field 'mTvOrderPayType'", TextView.class);
        target.mTvOrderCopy = Utils.findRequiredViewAsType(source, R.id.mTvOrderCopy, "field 'mTvOrderCopy'", TextView.class);
        target.mTvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.mTvOrderCreateTime, "field 'mTvOrderCreateTime'", TextView.class);
        target.mTvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.mTvOrderPayTime, "field 'mTvOrderPayTime'", TextView.class);
        target.mTvOrderComplateTime = Utils.findRequiredViewAsType(source, R.id.mTvOrderComplateTime, "field 'mTvOrderComplateTime'", TextView.class);

        // The coin, VIP and bonus-coin sections are bound as LinearLayout, so the layout must use
        // that type or a subclass for these three ids.
        target.mLayoutCoin = Utils.findRequiredViewAsType(source, R.id.mLayoutCoin, "field 'mLayoutCoin'", LinearLayout.class);
        target.mLayoutVip = Utils.findRequiredViewAsType(source, R.id.mLayoutVip, "field 'mLayoutVip'", LinearLayout.class);

        target.mTvCoinPrice = Utils.findRequiredViewAsType(source, R.id.mTvCoinPrice, "field 'mTvCoinPrice'", TextView.class);
        target.mTvCoinNum = Utils.findRequiredViewAsType(source, R.id.mTvCoinNum, "field 'mTvCoinNum'", TextView.class);

        target.mTvVipType = Utils.findRequiredViewAsType(source, R.id.mTvVipType, "field 'mTvVipType'", TextView.class);
        target.mTvVipPrice = Utils.findRequiredViewAsType(source, R.id.mTvVipPrice, "field 'mTvVipPrice'", TextView.class);

        target.mLayoutSendCoin = Utils.findRequiredViewAsType(source, R.id.mLayoutSendCoin, "field 'mLayoutSendCoin'", LinearLayout.class);
        target.mTvSendCoin = Utils.findRequiredViewAsType(source, R.id.mTvSendCoin, "field 'mTvSendCoin'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and then nulled before the views are cleared, so a
        // repeated call throws instead of silently doing nothing.
        BuyRecordDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the activity's view fields are null, so any later use of them in the activity
        // must check for null.
        target.mHeaderView = null;
        target.mTvTitles = null;
        target.mTvOrderNum = null;
        target.mTvOrderWaterNum = null;
        target.mTvOrderPayType = null;
        target.mTvOrderCopy = null;
        target.mTvOrderCreateTime = null;
        target.mTvOrderPayTime = null;
        target.mTvOrderComplateTime  = null;

        target.mLayoutCoin = null;
        target.mLayoutVip = null;

        target.mTvCoinPrice = null;
        target.mTvCoinNum = null;

        target.mTvVipType = null;
        target.mTvVipPrice = null;

        target.mLayoutSendCoin = null;
        target.mTvSendCoin = null;
    }
}
