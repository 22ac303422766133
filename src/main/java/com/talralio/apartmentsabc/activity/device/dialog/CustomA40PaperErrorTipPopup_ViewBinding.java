/*
 * Connects the ButterKnife-annotated fields and the onViewClick method of
 * CustomA40PaperErrorTipPopup to the views of its layout, and clears them again on unbind. The
 * constructor looks up each view in the source view and assigns the typed ones to the popup's
 * fields. For the seven clickable ids it installs a DebouncingOnClickListener that forwards the
 * view to onViewClick. The private View fields hold those clickable views only so unbind can
 * remove their listeners. unbind may run once, after which the popup's bound fields are null.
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

public class CustomA40PaperErrorTipPopup_ViewBinding implements Unbinder {
    /**
     * target is non-null from construction until the first unbind and marks whether the bindings
     * are live.
     */
    private CustomA40PaperErrorTipPopup target;
    private View blackPaperClickView;
    private View rollPaperClickView;
    private View foldPagerClickView;
    private View twoSidedFoldPagerClickView;
    private View a4PagerClickView;
    private View sureClickView;
    private View closeClickView;

    @UiThread
    public CustomA40PaperErrorTipPopup_ViewBinding(CustomA40PaperErrorTipPopup target) {
        // Looks up all views inside the popup itself.
        this(target, target);
    }

    @UiThread
    public CustomA40PaperErrorTipPopup_ViewBinding(final CustomA40PaperErrorTipPopup target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is missing, and castView
        // fails when the view is not a LinearLayout. A layout change therefore surfaces at bind
        // time rather than as a null field later.
        view = Utils.findRequiredView(source, R.id.mLlBlackPaper, "field 'llBlackPaper' and method 'onViewClick'");
        target.llBlackPaper = Utils.castView(view, R.id.mLlBlackPaper, "field 'llBlackPaper'", LinearLayout.class);
        blackPaperClickView = view;
        // Each clickable row forwards the clicked view, so onViewClick can switch on its id. The
        // debouncing listener drops repeat taps before the popup's own ClickUtils check sees them.
        blackPaperClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlRollPaper, "field 'llRollPaper' and method 'onViewClick'");
        target.llRollPaper = Utils.castView(view, R.id.mLlRollPaper, "field 'llRollPaper'", LinearLayout.class);
        rollPaperClickView = view;
        rollPaperClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlFoldPager, "field 'llFoldPager' and method 'onViewClick'");
        target.llFoldPager = Utils.castView(view, R.id.mLlFoldPager, "field 'llFoldPager'", LinearLayout.class);
        foldPagerClickView = view;
        foldPagerClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlTwoSidedFoldPager, "field 'llTwoSidedFoldPager' and method 'onViewClick'");
        target.llTwoSidedFoldPager = Utils.castView(view, R.id.mLlTwoSidedFoldPager, "field 'llTwoSidedFoldPager'", LinearLayout.class);
        twoSidedFoldPagerClickView = view;
        twoSidedFoldPagerClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlA4Pager, "field 'llA4Pager' and method 'onViewClick'");
        target.llA4Pager = Utils.castView(view, R.id.mLlA4Pager, "field 'llA4Pager'", LinearLayout.class);
        a4PagerClickView = view;
        a4PagerClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvSure, "field 'tvSure' and method 'onViewClick'");
        target.tvSure = Utils.castView(view, R.id.mTvSure, "field 'tvSure'", TextView.class);
        sureClickView = view;
        sureClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // tvFoldPager and ivFoldPager are bound only as fields, with no click listener.
        target.tvFoldPager = Utils.findRequiredViewAsType(source, R.id.mTvFoldPager, "field 'tvFoldPager'", TextView.class);
        target.ivFoldPager = Utils.findRequiredViewAsType(source, R.id.mImgFoldPager, "field 'ivFoldPager'", ImageView.class);
        // The close icon gets a click listener but no field on the popup, so unbind clears only
        // its listener.
        view = Utils.findRequiredView(source, R.id.mImgPaperClose, "method 'onViewClick'");
        closeClickView = view;
        closeClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local before the field is cleared, so the popup's fields can still
        // be nulled after the marker is reset.
        CustomA40PaperErrorTipPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, code in the popup that reads these fields gets null; the popup unbinds in
        // onDismiss.
        target.llBlackPaper = null;
        target.llRollPaper = null;
        target.llFoldPager = null;
        target.llTwoSidedFoldPager = null;
        target.llA4Pager = null;
        target.tvSure = null;
        target.tvFoldPager = null;
        target.ivFoldPager = null;

        // Listeners are removed from the retained views so those views no longer call back into
        // the popup.
        blackPaperClickView.setOnClickListener(null);
        blackPaperClickView = null;
        rollPaperClickView.setOnClickListener(null);
        rollPaperClickView = null;
        foldPagerClickView.setOnClickListener(null);
        foldPagerClickView = null;
        twoSidedFoldPagerClickView.setOnClickListener(null);
        twoSidedFoldPagerClickView = null;
        a4PagerClickView.setOnClickListener(null);
        a4PagerClickView = null;
        sureClickView.setOnClickListener(null);
        sureClickView = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;
    }
}
