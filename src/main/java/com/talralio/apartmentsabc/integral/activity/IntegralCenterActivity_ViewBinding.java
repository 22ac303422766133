/*
 * Binds IntegralCenterActivity's header, tab labels, list, refresh and app-bar views, and the
 * seven sign-in slots. It also sends clicks on four views to the activity's single onClickListener
 * method. The integral and shop views are stored as activity fields; layout_top and tv_order are
 * only wired for clicks. Each clickable view is also kept privately here, so unbind can remove its
 * listener after clearing the activity's fields. Construction must happen after the content view
 * is set, and unbind may run only once.
 */
package com.talralio.apartmentsabc.integral.activity;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralCenterActivity_ViewBinding implements Unbinder {
    private IntegralCenterActivity target;

    /**
     * Private copies of the four clickable views. layout_top and tv_order have no activity field,
     * and unbind still needs these copies to detach their listeners.
     */
    private View viewShop;
    private View viewIntegral;
    private View viewLayoutTop;
    private View viewOrder;

    @UiThread
    public IntegralCenterActivity_ViewBinding(IntegralCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralCenterActivity_ViewBinding(final IntegralCenterActivity target, View source) {
        this.target = target;

        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeHeaderView.class);
        // Looking the view up untyped and then casting lets one lookup serve both the listener and
        // the typed field. Each step throws an exception naming the field if the view is missing
        // or is not a TextView.
        View view = Utils.findRequiredView(source, R.id.integral, "field 'mIntegral' and method 'onClickListener'");
        target.mIntegral = Utils.castView(view, R.id.integral, "field 'mIntegral'", TextView.class);
        viewIntegral = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still being handled, so a quick double tap calls onClickListener once. All four
        // listeners pass the tapped view, so onClickListener must tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop, "field 'mShop' and method 'onClickListener'");
        target.mShop = Utils.castView(view, R.id.shop, "field 'mShop'", TextView.class);
        viewShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        // The underline markers under the integral and shop tabs are bound as TextView, so the
        // layout views must be TextView or a subclass.
        target.mLineIntegral = Utils.findRequiredViewAsType(source, R.id.line_integral, "field 'mLineIntegral'", TextView.class);
        target.mLineShop = Utils.findRequiredViewAsType(source, R.id.line_shop, "field 'mLineShop'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);

        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        // iv_coin, iv_rank and iv_speed are bound as TextView despite their prefix, so the layout
        // must declare them as TextView or a subclass.
        target.mIvCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'mIvCoin'", TextView.class);
        target.mIvRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'mIvRank'", TextView.class);
        target.mIvSpeed = Utils.findRequiredViewAsType(source, R.id.iv_speed, "field 'mIvSpeed'", TextView.class);
        target.mlayoutSign1 = Utils.findRequiredViewAsType(source, R.id.layout_sign1, "field 'mlayoutSign1'", LinearLayout.class);
        target.mlayoutSign2 = Utils.findRequiredViewAsType(source, R.id.layout_sign2, "field 'mlayoutSign2'", LinearLayout.class);
        target.mlayoutSign3 = Utils.findRequiredViewAsType(source, R.id.layout_sign3, "field 'mlayoutSign3'", LinearLayout.class);
        target.mlayoutSign4 = Utils.findRequiredViewAsType(source, R.id.layout_sign4, "field 'mlayoutSign4'", LinearLayout.class);
        target.mlayoutSign5 = Utils.findRequiredViewAsType(source, R.id.layout_sign5, "field 'mlayoutSign5'", LinearLayout.class);
        target.mlayoutSign6 = Utils.findRequiredViewAsType(source, R.id.layout_sign6, "field 'mlayoutSign6'", LinearLayout.class);
        target.mlayoutSign7 = Utils.findRequiredViewAsType(source, R.id.layout_sign7, "field 'mlayoutSign7'", LinearLayout.class);

        target.tvSign1 = Utils.findRequiredViewAsType(source, R.id.tv_sign1, "field 'tvSign1'", TextView.class);
        target.tvSign2 = Utils.findRequiredViewAsType(source, R.id.tv_sign2, "field 'tvSign2'", TextView.class);
        // Only sign-in slots 3 and 7 also bind an ImageView next to their text.
        target.mIvSign3 = Utils.findRequiredViewAsType(source, R.id.iv_sign_3, "field 'mIvSign3'", ImageView.class);
        target.tvSign3 = Utils.findRequiredViewAsType(source, R.id.tv_sign3, "field 'tvSign3'", TextView.class);
        target.tvSign4 = Utils.findRequiredViewAsType(source, R.id.tv_sign4, "field 'tvSign4'", TextView.class);
        target.tvSign5 = Utils.findRequiredViewAsType(source, R.id.tv_sign5, "field 'tvSign5'", TextView.class);
        target.tvSign6 = Utils.findRequiredViewAsType(source, R.id.tv_sign6, "field 'tvSign6'", TextView.class);
        target.tvSign7 = Utils.findRequiredViewAsType(source, R.id.tv_sign7, "field 'tvSign7'", TextView.class);

        target.mIvSign7 = Utils.findRequiredViewAsType(source, R.id.iv_sign_7, "field 'mIvSign7'", ImageView.class);

        // Bound only for its click; its description string shows that no activity field receives
        // it.
        view = Utils.findRequiredView(source, R.id.layout_top, "method 'onClickListener'");
        viewLayoutTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order, "method 'onClickListener'");
        viewOrder = view;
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
        IntegralCenterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before anything else, so a second unbind fails the check above.
        this.target = null;

        target.mHeaderView = null;
        target.mIntegral = null;
        target.mShop = null;
        target.mLineIntegral = null;
        target.mLineShop = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mAppBarLayout = null;

        target.mIvHead = null;
        target.mIvCoin  = null;
        target.mIvRank = null;
        target.mIvSpeed  = null;

        target.mlayoutSign1 = null;
        target.mlayoutSign2 = null;
        target.mlayoutSign3 = null;
        target.mlayoutSign4 = null;
        target.mlayoutSign5 = null;
        target.mlayoutSign6 = null;
        target.mlayoutSign7 = null;

        target.tvSign1  = null;
        target.tvSign2 = null;
        target.mIvSign3 = null;
        target.tvSign3 = null;
        target.tvSign4 = null;
        target.tvSign5 = null;
        target.tvSign6 = null;
        target.tvSign7 = null;
        target.mIvSign7 = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer hold a path back to it.
        viewIntegral.setOnClickListener(null);
        viewIntegral = null;
        viewShop.setOnClickListener(null);
        viewShop = null;
        viewLayoutTop.setOnClickListener(null);
        viewLayoutTop = null;
        viewOrder.setOnClickListener(null);
        viewOrder = null;
    }
}
