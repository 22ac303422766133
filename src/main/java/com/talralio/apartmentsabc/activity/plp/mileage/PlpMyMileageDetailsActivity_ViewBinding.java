/*
 * Binds PlpMyMileageDetailsActivity's toolbar, icons and text views by id. It attaches a
 * debouncing click listener to five views, each forwarding to the activity's onClickListener,
 * which switches on the view id. The scan, shop and voice-shop views are kept only in this class,
 * not in activity fields, so that unbind can detach their listeners. unbind nulls every activity
 * field it set and every view it kept, and a second call throws.
 */
package com.talralio.apartmentsabc.activity.plp.mileage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlpMyMileageDetailsActivity_ViewBinding implements Unbinder {

    private PlpMyMileageDetailsActivity target;
    /**
     * Kept so unbind can remove each listener; each listener holds a reference to target.
     */
    private View iv_leftView, iv_rightView, tv_scanView, ll_commo_shop_fzdView, ll_voice_mallView;

    @UiThread
    public PlpMyMileageDetailsActivity_ViewBinding(PlpMyMileageDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlpMyMileageDetailsActivity_ViewBinding(final PlpMyMileageDetailsActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mToolbar'", RelativeLayout.class);
        // The left icon is both a field and a click target, so it is found untyped first and then
        // cast to ImageView.
        View view = Utils.findRequiredView(source, 2131363457, "field 'ivLeft' and method 'onClickListener'");
        target.ivLeft = Utils.castView(view, 2131363457, "field 'ivLeft'", ImageView.class);
        iv_leftView = view;
        // Ignores clicks that come too soon after one already handled, then forwards the view so
        // the activity can switch on its id.
        iv_leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131363529, "field 'ivRight' and method 'onClickListener'");
        target.ivRight = Utils.castView(view, 2131363529, "field 'ivRight'", ImageView.class);
        iv_rightView = view;
        iv_rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        // Bound as a field only; the scan click target is a different view id.
        target.tvScan = Utils.findRequiredViewAsType(source, 2131367484, "field 'tvScan'", TextView.class);
        target.tvMileageTitle = Utils.findRequiredViewAsType(source, 2131367117, "field 'tvMileageTitle'", TextView.class);
        target.tvAllMileage = Utils.findRequiredViewAsType(source, 2131366406, "field 'tvAllMileage'", TextView.class);
        target.tvAllSendBamboo = Utils.findRequiredViewAsType(source, 2131366410, "field 'tvAllSendBamboo'", TextView.class);
        // Bound for its click only; no activity field holds this view.
        view = Utils.findRequiredView(source, 2131365130, "method 'onClickListener'");
        tv_scanView = view;
        tv_scanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131364975, "method 'onClickListener'");
        ll_commo_shop_fzdView = view;
        ll_commo_shop_fzdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131365012, "method 'onClickListener'");
        ll_voice_mallView = view;
        ll_voice_mallView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlpMyMileageDetailsActivity target = this.target;
        // target is cleared by the first call, so calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.tvScan = null;
        target.tvMileageTitle = null;
        target.tvAllMileage = null;
        target.tvAllSendBamboo = null;
        // Removing each listener drops its reference to the activity before the view references
        // are cleared.
        iv_leftView.setOnClickListener(null);
        iv_leftView = null;
        iv_rightView.setOnClickListener(null);
        iv_rightView = null;
        tv_scanView.setOnClickListener(null);
        tv_scanView = null;
        ll_commo_shop_fzdView.setOnClickListener(null);
        ll_commo_shop_fzdView = null;
        ll_voice_mallView.setOnClickListener(null);
        ll_voice_mallView = null;
    }
}
