/*
 * Wires a CustomPrintCompletePopup to its inflated layout. The constructor looks up nine views
 * under the source view and stores them in the popup's package-visible fields. Clicks on five of
 * them (tv_problem, tv_go_home, tv_again, img_advertisement, iv_cancel) are routed to the popup's
 * single onClick(View), which therefore has to branch on the view id. unbind() reverses all of
 * this: it nulls the popup's fields, detaches the five listeners and drops its own references, and
 * it can succeed only once per binding instance.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomPrintCompletePopup_ViewBinding implements Unbinder {
    /**
     * The popup being bound. unbind() sets it to null, and that null is how a second unbind() is
     * detected and rejected.
     */
    private CustomPrintCompletePopup target;

    /**
     * Kept only so unbind() can remove the click listener later; the typed field on the popup is
     * cleared separately.
     */
    private View viewTvProblem;

    private View viewTvGoHome;

    private View viewTvAgain;

    private View viewImgAdvertisement;

    private View viewIvCancel;

    /**
     * Uses the popup itself as the view root, so every id must be found inside the popup's own
     * inflated content.
     */
    @UiThread
    public CustomPrintCompletePopup_ViewBinding(CustomPrintCompletePopup target) {
        this(target, target);
    }

    @UiThread
    public CustomPrintCompletePopup_ViewBinding(final CustomPrintCompletePopup target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type. A layout change that drops any of these ids therefore fails here at
        // bind time, and the remaining fields are never set.
        target.tvProblemFirst = Utils.findRequiredViewAsType(source, R.id.tv_problem_first, "field 'tvProblemFirst'", TextView.class);
        // Fetched once as a plain View so the same instance is cast into the typed field and also
        // kept in viewTvProblem for listener removal; the description string only feeds the error
        // message.
        view = Utils.findRequiredView(source, R.id.tv_problem, "field 'tvProblem' and method 'onClick'");
        target.tvProblem = Utils.castView(view, R.id.tv_problem, "field 'tvProblem'", TextView.class);
        viewTvProblem = view;
        // DebouncingOnClickListener ignores further clicks until a task it posts to the main
        // thread runs, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_home, "field 'tvGoHome' and method 'onClick'");
        target.tvGoHome = Utils.castView(view, R.id.tv_go_home, "field 'tvGoHome'", TextView.class);
        viewTvGoHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onClick'");
        target.tvAgain = Utils.castView(view, R.id.tv_again, "field 'tvAgain'", TextView.class);
        viewTvAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvGradeTitle = Utils.findRequiredViewAsType(source, R.id.tv_grade_title, "field 'tvGradeTitle'", TextView.class);
        target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        target.mCvAdvertisement = Utils.findRequiredViewAsType(source, R.id.cv_advertisement, "field 'mCvAdvertisement'", CardView.class);
        view = Utils.findRequiredView(source, R.id.img_advertisement, "field 'mImgAdvertisement' and method 'onClick'");
        target.mImgAdvertisement = Utils.castView(view, R.id.img_advertisement, "field 'mImgAdvertisement'", ImageView.class);
        viewImgAdvertisement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'onClick'");
        target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
        viewIvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomPrintCompletePopup target = this.target;
        // A second call throws, so whoever owns this Unbinder must call it exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the popup's view fields are null, so any popup code that runs after unbind
        // must not touch these views.
        target.tvProblemFirst = null;
        target.tvProblem = null;
        target.tvGoHome = null;
        target.tvAgain = null;
        target.tvGradeTitle = null;
        target.tvComplete = null;
        target.mCvAdvertisement = null;
        target.mImgAdvertisement = null;
        target.iv_cancel = null;

        // Removing each listener drops the anonymous class that holds the popup through the final
        // target parameter.
        viewTvProblem.setOnClickListener(null);
        viewTvProblem = null;
        viewTvGoHome.setOnClickListener(null);
        viewTvGoHome = null;
        viewTvAgain.setOnClickListener(null);
        viewTvAgain = null;
        viewImgAdvertisement.setOnClickListener(null);
        viewImgAdvertisement = null;
        viewIvCancel.setOnClickListener(null);
        viewIvCancel = null;
    }
}
