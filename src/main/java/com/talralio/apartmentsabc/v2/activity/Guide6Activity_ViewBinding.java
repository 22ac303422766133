/*
 * Connects Guide6Activity's annotated fields and click handler to views found under a root view,
 * by default the window's decor view. Both tv_jump and tv_countDownTimer get debouncing click
 * listeners that call onViewClick. unbind reverses this by nulling the activity's fields and
 * detaching both listeners, and it can run only once per binding.
 */
package com.talralio.apartmentsabc.v2.activity;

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

public class Guide6Activity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which marks the binding as released.
     */
    private Guide6Activity target;

    private View tvJumpView;
    private View tvCountDownView;

    @UiThread
    public Guide6Activity_ViewBinding(Guide6Activity target) {
        // Without an explicit root, views are searched under the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Guide6Activity_ViewBinding(final Guide6Activity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the exception findRequiredView throws when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.tv_jump, "field 'mTvJump' and method 'onViewClick'");
        target.mTvJump = Utils.castView(view, R.id.tv_jump, "field 'mTvJump'", TextView.class);
        // Kept so unbind can detach the listener.
        tvJumpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick();
            }
        });
        target.mLlFinalView = Utils.findRequiredViewAsType(source, R.id.ll_final_view, "field 'mLlFinalView'", LinearLayout.class);
        target.mImageView6 = Utils.findRequiredViewAsType(source, R.id.image_view6, "field 'mImageView6'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_countDownTimer, "field 'tvCountDownTimer' and method 'onViewClick'");
        target.tvCountDownTimer = Utils.castView(view, R.id.tv_countDownTimer, "field 'tvCountDownTimer'", TextView.class);
        tvCountDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        Guide6Activity target = this.target;
        // A second unbind throws instead of touching views it has already released.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvJump = null;
        target.mLlFinalView = null;
        target.mImageView6 = null;
        target.tvCountDownTimer = null;

        // Detaching the listeners stops clicks from reaching the activity after unbinding.
        tvJumpView.setOnClickListener(null);
        tvJumpView = null;
        tvCountDownView.setOnClickListener(null);
        tvCountDownView = null;
    }
}
