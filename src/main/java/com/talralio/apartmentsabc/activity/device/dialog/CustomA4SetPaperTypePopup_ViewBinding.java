/*
 * ButterKnife binding for CustomA4SetPaperTypePopup, created when the popup calls
 * ButterKnife.bind(this) in onCreate. The constructor looks up each bound id in the popup's own
 * view tree and assigns the typed views to the popup's fields. It also routes clicks on six of
 * those views to onViewClick, and unbind reverses both steps. Every lookup is required, so a
 * layout missing an id, or holding a view of another type, fails at bind time with a message
 * naming the field.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomA4SetPaperTypePopup_ViewBinding implements Unbinder {

    private CustomA4SetPaperTypePopup target;

    /**
     * Clickable views are kept here as well as in the popup's fields, so unbind can detach their
     * listeners after those fields are nulled.
     */
    private View viewRollPaper;
    private View viewFoldPager;
    private View viewTwoSidedFoldPager;
    private View viewA4Pager;
    private View viewSure;
    private View viewNotShowAgain;

    @UiThread
    public CustomA4SetPaperTypePopup_ViewBinding(CustomA4SetPaperTypePopup target) {
        // The popup is a View, so its own tree is the source searched for ids.
        this(target, target);
    }

    @UiThread
    public CustomA4SetPaperTypePopup_ViewBinding(final CustomA4SetPaperTypePopup target, View source) {
        this.target = target;

        View view;
        // Each clickable view is found once and cast into its field. It then gets a debouncing
        // listener that drops rapid repeat clicks before forwarding to onViewClick.
        view = Utils.findRequiredView(source, R.id.ll_roll_paper, "field 'llRollPaper' and method 'onViewClick'");
        target.llRollPaper = Utils.castView(view, R.id.ll_roll_paper, "field 'llRollPaper'", LinearLayout.class);
        viewRollPaper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fold_pager, "field 'llFoldPager' and method 'onViewClick'");
        target.llFoldPager = Utils.castView(view, R.id.ll_fold_pager, "field 'llFoldPager'", LinearLayout.class);
        viewFoldPager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Views without a click handler only get their field set, with the lookup and the type
        // check done in one call.
        target.tvFoldPager = Utils.findRequiredViewAsType(source, R.id.tv_fold_pager, "field 'tvFoldPager'", TextView.class);
        target.tvFoldPagerTip = Utils.findRequiredViewAsType(source, R.id.tv_fold_pager_tip, "field 'tvFoldPagerTip'", TextView.class);
        target.tvTwoSidedFoldTip = Utils.findRequiredViewAsType(source, R.id.tv_two_sided_fold_pager_tip, "field 'tvTwoSidedFoldTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_two_sided_fold_pager, "field 'llTwoSidedFoldPager' and method 'onViewClick'");
        target.llTwoSidedFoldPager = Utils.castView(view, R.id.ll_two_sided_fold_pager, "field 'llTwoSidedFoldPager'", LinearLayout.class);
        viewTwoSidedFoldPager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_a4_pager, "field 'llA4Pager' and method 'onViewClick'");
        target.llA4Pager = Utils.castView(view, R.id.ll_a4_pager, "field 'llA4Pager'", LinearLayout.class);
        viewA4Pager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClick'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // tv_not_show_again is clickable so its selected state can work as the toggle that confirm
        // reads.
        view = Utils.findRequiredView(source, R.id.tv_not_show_again, "field 'tvNotShowAgain' and method 'onViewClick'");
        target.tvNotShowAgain = Utils.castView(view, R.id.tv_not_show_again, "field 'tvNotShowAgain'", TextView.class);
        viewNotShowAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.ivFoldPager = Utils.findRequiredViewAsType(source, R.id.iv_fold_pager, "field 'ivFoldPager'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the popup's fields be cleared after this.target is nulled, so a
        // second unbind throws rather than clearing twice.
        CustomA4SetPaperTypePopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, the popup's view fields are null, so its methods that touch them must not
        // run past onDismiss.
        target.llRollPaper = null;
        target.llFoldPager = null;
        target.tvFoldPager = null;
        target.tvFoldPagerTip = null;
        target.tvTwoSidedFoldTip = null;
        target.llTwoSidedFoldPager = null;
        target.llA4Pager = null;
        target.tv_device_name = null;
        target.tvSure = null;
        target.tvNotShowAgain = null;
        target.ivFoldPager = null;

        // Removing the listeners keeps late clicks from calling onViewClick on a popup whose
        // fields are already null.
        viewRollPaper.setOnClickListener(null);
        viewRollPaper = null;
        viewFoldPager.setOnClickListener(null);
        viewFoldPager = null;
        viewTwoSidedFoldPager.setOnClickListener(null);
        viewTwoSidedFoldPager = null;
        viewA4Pager.setOnClickListener(null);
        viewA4Pager = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
        viewNotShowAgain.setOnClickListener(null);
        viewNotShowAgain = null;
    }
}
