/*
 * Connects the fields and click handlers of ImageA4RomanticNewActivity to views in a layout tree,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by id under a root
 * view and, where the activity has a field for it, casts the view to that field's type and stores
 * it. Views that react to taps get a DebouncingOnClickListener that calls either
 * onViewAntiShakeClick or onViewClick on the activity, and each such view is also kept in a
 * private field here. unbind() undoes this: it clears the activity's fields, removes every
 * listener and drops the private references. Because the lookups run at once, the layout must
 * already be inflated when the binding is built, and unbind() can succeed only once per binding.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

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

/**
 * Holds the bound activity plus one reference for each of the 29 views given a click listener, so
 * that unbind() can reach those views again even when the activity has no field for them.
 */
public class ImageA4RomanticNewActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind(); a null value marks the binding as
     * already released and makes any later unbind() throw.
     */
    private ImageA4RomanticNewActivity target;

    /**
     * Each of these view fields is written once in the constructor, right before its listener is
     * set, and is read only in unbind(), which detaches the listener and nulls the field.
     */
    private View view7f0a0973;
    private View view7f0a08cf;
    private View view7f0a04de;
    private View view7f0a13e7;
    private View view7f0a1693;
    private View view7f0a1718;
    private View view7f0a1596;
    private View view7f0a17cc;
    private View view7f0a1592;
    private View view7f0a13d9;
    private View view7f0a124f;
    private View view7f0a162e;
    private View view7f0a13d8;
    private View view7f0a175e;
    private View view7f0a11c6;
    private View view7f0a1593;
    private View view7f0a1354;
    private View view7f0a1351;
    private View view7f0a1353;
    private View view7f0a07ea;
    private View view7f0a0716;
    private View view7f0a16b9;
    private View view7f0a1760;
    private View view7f0a017e;
    private View view7f0a15b7;
    private View view7f0a08cc;
    private View view7f0a11e9;
    private View view7f0a142d;
    private View view7f0a126e;

    @UiThread
    public ImageA4RomanticNewActivity_ViewBinding(ImageA4RomanticNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageA4RomanticNewActivity_ViewBinding(final ImageA4RomanticNewActivity target, View source) {
        this.target = target;

        // Temporary holder reused for every view that gets a listener, so the same view object can
        // go to the activity field, the private reference and the listener call.
        View view;
        // Stored as a plain View with no cast and no listener; only this field is set for the
        // action bar root.
        target.mRootActionbar = Utils.findRequiredView(source, R.id.img_a4_romantic_actionbar, "field 'mRootActionbar'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'mRecyclerView'", RecyclerView.class);
        target.mLlTools = Utils.findRequiredViewAsType(source, R.id.ll_tools, "field 'mLlTools'", LinearLayout.class);
        // The text names the field and the handler; ButterKnife puts it in the exception message
        // when the id is not found under source.
        view = Utils.findRequiredView(source, R.id.ll_filter_icon, "field 'mLlFilterIcon' and method 'onViewAntiShakeClick'");
        // castView checks that the found view is really a LinearLayout before it is assigned, so a
        // layout change that swaps the widget type fails here and not at a later use.
        target.mLlFilterIcon = Utils.castView(view, R.id.ll_filter_icon, "field 'mLlFilterIcon'", LinearLayout.class);
        // The reference is kept before the listener is set so unbind() can later call
        // setOnClickListener(null) on this exact view.
        view7f0a0973 = view;
        // ButterKnife's debouncing listener ignores further clicks until a re-enable step it posts
        // to the main thread has run, so a quick double tap calls doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through so one shared handler on the activity can
                // tell which control was tapped, for example by its id.
                target.onViewAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_adjust, "field 'mLlAdjust' and method 'onViewAntiShakeClick'");
        target.mLlAdjust = Utils.castView(view, R.id.ll_adjust, "field 'mLlAdjust'", LinearLayout.class);
        view7f0a08cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_hide, "field 'mImgHide' and method 'onViewAntiShakeClick'");
        target.mImgHide = Utils.castView(view, R.id.img_hide, "field 'mImgHide'", ImageView.class);
        view7f0a04de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_freePiece, "field 'mTvFreePiece' and method 'onViewAntiShakeClick'");
        target.mTvFreePiece = Utils.castView(view, R.id.tv_freePiece, "field 'mTvFreePiece'", TextView.class);
        view7f0a13e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_settings_info, "field 'mTvSettingsInfo' and method 'onViewAntiShakeClick'");
        target.mTvSettingsInfo = Utils.castView(view, R.id.tv_settings_info, "field 'mTvSettingsInfo'", TextView.class);
        view7f0a1693 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        // Only a field is bound here: the more-settings container gets no click listener and so
        // has no private reference.
        target.mLlMoreSettings = Utils.findRequiredViewAsType(source, R.id.ll_more_settings, "field 'mLlMoreSettings'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_text_print, "field 'mTvTextPrint' and method 'onViewAntiShakeClick'");
        target.mTvTextPrint = Utils.castView(view, R.id.tv_text_print, "field 'mTvTextPrint'", TextView.class);
        view7f0a1718 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pic_text_print, "field 'mTvPicTextPrint' and method 'onViewAntiShakeClick'");
        target.mTvPicTextPrint = Utils.castView(view, R.id.tv_pic_text_print, "field 'mTvPicTextPrint'", TextView.class);
        view7f0a1596 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wrap_content, "field 'mTvWrapContent' and method 'onViewAntiShakeClick'");
        target.mTvWrapContent = Utils.castView(view, R.id.tv_wrap_content, "field 'mTvWrapContent'", TextView.class);
        view7f0a17cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_physical, "field 'mTvPhysical' and method 'onViewAntiShakeClick'");
        target.mTvPhysical = Utils.castView(view, R.id.tv_physical, "field 'mTvPhysical'", TextView.class);
        view7f0a1592 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fold_paper_p90, "field 'mTvFoldPaperP90' and method 'onViewAntiShakeClick'");
        target.mTvFoldPaperP90 = Utils.castView(view, R.id.tv_fold_paper_p90, "field 'mTvFoldPaperP90'", TextView.class);
        view7f0a13d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_black_paper, "field 'mTvBlackPaper' and method 'onViewAntiShakeClick'");
        target.mTvBlackPaper = Utils.castView(view, R.id.tv_black_paper, "field 'mTvBlackPaper'", TextView.class);
        view7f0a124f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_roll_paper, "field 'mTvRollPaper' and method 'onViewAntiShakeClick'");
        target.mTvRollPaper = Utils.castView(view, R.id.tv_roll_paper, "field 'mTvRollPaper'", TextView.class);
        view7f0a162e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fold_paper, "field 'mTvFoldPaper' and method 'onViewAntiShakeClick'");
        target.mTvFoldPaper = Utils.castView(view, R.id.tv_fold_paper, "field 'mTvFoldPaper'", TextView.class);
        view7f0a13d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_two_sided_fold_pager, "field 'mTvTwoSidedFoldPager' and method 'onViewAntiShakeClick'");
        target.mTvTwoSidedFoldPager = Utils.castView(view, R.id.tv_two_sided_fold_pager, "field 'mTvTwoSidedFoldPager'", TextView.class);
        view7f0a175e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        // Field-only bindings like this one and the next take no listener, so unbind() only nulls
        // them on the activity.
        target.mTvTwoFacePaperTip = Utils.findRequiredViewAsType(source, R.id.tvTwoFacePaperTip, "field 'mTvTwoFacePaperTip'", TextView.class);
        target.mLlContinuousPaper = Utils.findRequiredViewAsType(source, R.id.ll_continuous_paper, "field 'mLlContinuousPaper'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_a4_length, "field 'mTvA4Length' and method 'onViewAntiShakeClick'");
        target.mTvA4Length = Utils.castView(view, R.id.tv_a4_length, "field 'mTvA4Length'", TextView.class);
        view7f0a11c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_physical_length, "field 'mTvPhysicalLength' and method 'onViewAntiShakeClick'");
        target.mTvPhysicalLength = Utils.castView(view, R.id.tv_physical_length, "field 'mTvPhysicalLength'", TextView.class);
        view7f0a1593 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        // The three density options send clicks to onViewClick, not to onViewAntiShakeClick as the
        // paper and layout options above do.
        view = Utils.findRequiredView(source, R.id.tv_density_thin, "field 'mTvDensityThin' and method 'onViewClick'");
        target.mTvDensityThin = Utils.castView(view, R.id.tv_density_thin, "field 'mTvDensityThin'", TextView.class);
        view7f0a1354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_density_medium, "field 'mTvDensityMedium' and method 'onViewClick'");
        target.mTvDensityMedium = Utils.castView(view, R.id.tv_density_medium, "field 'mTvDensityMedium'", TextView.class);
        view7f0a1351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_density_rich, "field 'mTvDensityRich' and method 'onViewClick'");
        target.mTvDensityRich = Utils.castView(view, R.id.tv_density_rich, "field 'mTvDensityRich'", TextView.class);
        view7f0a1353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The copies count is a display field only; it changes through the reduce and add buttons
        // bound just below, which also use onViewClick.
        target.mTvCopies = Utils.findRequiredViewAsType(source, R.id.tv_copies, "field 'mTvCopies'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_reduce, "field 'mImgReduce' and method 'onViewClick'");
        target.mImgReduce = Utils.castView(view, R.id.img_reduce, "field 'mImgReduce'", ImageView.class);
        view7f0a07ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add, "field 'mImgAdd' and method 'onViewClick'");
        target.mImgAdd = Utils.castView(view, R.id.img_add, "field 'mImgAdd'", ImageView.class);
        view7f0a0716 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mLlTwoSidedPaper = Utils.findRequiredViewAsType(source, R.id.ll_two_sided_paper, "field 'mLlTwoSidedPaper'", LinearLayout.class);
        // Single-sided and two-sided print options return to the onViewAntiShakeClick handler.
        view = Utils.findRequiredView(source, R.id.tv_single_print, "field 'mTvSinglePrint' and method 'onViewAntiShakeClick'");
        target.mTvSinglePrint = Utils.castView(view, R.id.tv_single_print, "field 'mTvSinglePrint'", TextView.class);
        view7f0a16b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_two_sided_print, "field 'mTvTwoSidedPrint' and method 'onViewAntiShakeClick'");
        target.mTvTwoSidedPrint = Utils.castView(view, R.id.tv_two_sided_print, "field 'mTvTwoSidedPrint'", TextView.class);
        view7f0a1760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        // Name differs from the m-prefixed pattern; it must still match the field on the activity
        // exactly, since this line writes to it directly.
        target.lvTwoFacePaperTip = Utils.findRequiredViewAsType(source, R.id.lvTwoFacePaperTip, "field 'lvTwoFacePaperTip'", LinearLayout.class);
        target.mFilterDocRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_recycler_view, "field 'mFilterDocRecyclerView'", RecyclerView.class);
        // From here on the views have no field on the activity; the handler is their only link,
        // and the private reference below is the only way to detach it.
        view = Utils.findRequiredView(source, R.id.img_a4_romantic_actionbar_back, "method 'onViewAntiShakeClick'");
        view7f0a017e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        // The print button is bound like the other handler-only views: no activity field, one
        // debounced listener.
        view = Utils.findRequiredView(source, R.id.tv_print, "method 'onViewAntiShakeClick'");
        view7f0a15b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        // The add-photo and photo containers both go to the same handler, which must tell them
        // apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.ll_add_photo, "method 'onViewAntiShakeClick'");
        view7f0a08cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_photo, "method 'onViewAntiShakeClick'");
        view7f0a11e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        // The last two handler-only views are bound the same way; unbind() releases them at the
        // end.
        view = Utils.findRequiredView(source, R.id.tv_hide_settings, "method 'onViewAntiShakeClick'");
        view7f0a142d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_deals, "method 'onViewAntiShakeClick'");
        view7f0a126e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the rest of the teardown runs.
        ImageA4RomanticNewActivity target = this.target;
        // Guards against a second call: after the first unbind target is null, so this throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later call fail at the guard above, even if one of the
        // steps below throws.
        this.target = null;

        // Nulling the activity's view fields lets the view tree be collected while the activity
        // object itself stays alive.
        target.mRootActionbar = null;
        target.mRecyclerView = null;
        target.mLlTools = null;
        target.mLlFilterIcon = null;
        target.mLlAdjust = null;
        target.mImgHide = null;
        target.mTvFreePiece = null;
        target.mTvSettingsInfo = null;
        target.mLlMoreSettings = null;
        target.mTvTextPrint = null;
        target.mTvPicTextPrint = null;
        target.mTvWrapContent = null;
        target.mTvPhysical = null;
        target.mTvFoldPaperP90 = null;
        target.mTvBlackPaper = null;
        target.mTvRollPaper = null;
        target.mTvFoldPaper = null;
        target.mTvTwoSidedFoldPager = null;
        target.mTvTwoFacePaperTip = null;
        target.mLlContinuousPaper = null;
        target.mTvA4Length = null;
        target.mTvPhysicalLength = null;
        target.mTvDensityThin = null;
        target.mTvDensityMedium = null;
        target.mTvDensityRich = null;
        target.mTvCopies = null;
        target.mImgReduce = null;
        target.mImgAdd = null;
        target.mLlTwoSidedPaper = null;
        target.mTvSinglePrint = null;
        target.mTvTwoSidedPrint = null;
        target.lvTwoFacePaperTip = null;
        target.mFilterDocRecyclerView = null;

        // Each anonymous listener captures the activity, so removing it stops the view from
        // keeping the activity reachable; the reference is then dropped too.
        view7f0a0973.setOnClickListener(null);
        view7f0a0973 = null;
        view7f0a08cf.setOnClickListener(null);
        view7f0a08cf = null;
        view7f0a04de.setOnClickListener(null);
        view7f0a04de = null;
        view7f0a13e7.setOnClickListener(null);
        view7f0a13e7 = null;
        view7f0a1693.setOnClickListener(null);
        view7f0a1693 = null;
        view7f0a1718.setOnClickListener(null);
        view7f0a1718 = null;
        view7f0a1596.setOnClickListener(null);
        view7f0a1596 = null;
        view7f0a17cc.setOnClickListener(null);
        view7f0a17cc = null;
        view7f0a1592.setOnClickListener(null);
        view7f0a1592 = null;
        view7f0a13d9.setOnClickListener(null);
        view7f0a13d9 = null;
        view7f0a124f.setOnClickListener(null);
        view7f0a124f = null;
        view7f0a162e.setOnClickListener(null);
        view7f0a162e = null;
        view7f0a13d8.setOnClickListener(null);
        view7f0a13d8 = null;
        view7f0a175e.setOnClickListener(null);
        view7f0a175e = null;
        view7f0a11c6.setOnClickListener(null);
        view7f0a11c6 = null;
        view7f0a1593.setOnClickListener(null);
        view7f0a1593 = null;
        view7f0a1354.setOnClickListener(null);
        view7f0a1354 = null;
        view7f0a1351.setOnClickListener(null);
        view7f0a1351 = null;
        view7f0a1353.setOnClickListener(null);
        view7f0a1353 = null;
        view7f0a07ea.setOnClickListener(null);
        view7f0a07ea = null;
        view7f0a0716.setOnClickListener(null);
        view7f0a0716 = null;
        view7f0a16b9.setOnClickListener(null);
        view7f0a16b9 = null;
        view7f0a1760.setOnClickListener(null);
        view7f0a1760 = null;
        // These last six views have no activity field, so this is the only place their listeners
        // are removed.
        view7f0a017e.setOnClickListener(null);
        view7f0a017e = null;
        view7f0a15b7.setOnClickListener(null);
        view7f0a15b7 = null;
        view7f0a08cc.setOnClickListener(null);
        view7f0a08cc = null;
        view7f0a11e9.setOnClickListener(null);
        view7f0a11e9 = null;
        view7f0a142d.setOnClickListener(null);
        view7f0a142d = null;
        view7f0a126e.setOnClickListener(null);
        view7f0a126e = null;
    }
}
