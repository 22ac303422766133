/*
 * Connects a DocumentImportFragment to its inflated view. The constructor looks up each view id in
 * source, assigns it to the matching fragment field, and attaches a click listener to the import
 * button that forwards to onViewClick. unbind reverses this by clearing the fields and the
 * listener, and it may run only once per instance.
 */
package com.talralio.apartmentsabc.fragment.hp;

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

public class DocumentImportFragment_ViewBinding implements Unbinder {
    private DocumentImportFragment target;

    /**
     * The button view is kept here so unbind can detach its click listener after the fragment's
     * own field has been cleared.
     */
    private View viewSelectZip;

    @UiThread
    public DocumentImportFragment_ViewBinding(final DocumentImportFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or a view of the wrong class throws, and the
        // quoted text names the field in the error message.
        target.mImgStepOne = Utils.findRequiredViewAsType(source, R.id.img_step_one, "field 'mImgStepOne'", ImageView.class);
        target.mTvStepOne = Utils.findRequiredViewAsType(source, R.id.tv_step_one, "field 'mTvStepOne'", TextView.class);
        target.mImgStepTwo = Utils.findRequiredViewAsType(source, R.id.img_step_two, "field 'mImgStepTwo'", ImageView.class);
        target.mTvStepTwo = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'mTvStepTwo'", TextView.class);
        target.mImgStepThree = Utils.findRequiredViewAsType(source, R.id.img_step_three, "field 'mImgStepThree'", ImageView.class);
        target.mTvStepThree = Utils.findRequiredViewAsType(source, R.id.tv_step_three, "field 'mTvStepThree'", TextView.class);
        target.mLlStepFour = Utils.findRequiredViewAsType(source, R.id.ll_step_four, "field 'mLlStepFour'", LinearLayout.class);
        target.mImgStepFour = Utils.findRequiredViewAsType(source, R.id.img_step_four, "field 'mImgStepFour'", ImageView.class);
        target.mTvStepFour = Utils.findRequiredViewAsType(source, R.id.tv_step_four, "field 'mTvStepFour'", TextView.class);
        // The button is looked up once as a plain view, then cast for the field, so the same view
        // serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_select_zip, "field 'mTvSelectZip' and method 'onViewClick'");
        target.mTvSelectZip = Utils.castView(view, R.id.tv_select_zip, "field 'mTvSelectZip'", TextView.class);
        viewSelectZip = view;
        // The debouncing listener drops clicks that arrive before its re-enable post runs, and
        // this happens ahead of the fragment's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DocumentImportFragment target = this.target;
        // A second call finds target already null and throws, so each binding can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgStepOne = null;
        target.mTvStepOne = null;
        target.mImgStepTwo = null;
        target.mTvStepTwo = null;
        target.mImgStepThree = null;
        target.mTvStepThree = null;
        target.mLlStepFour = null;
        target.mImgStepFour = null;
        target.mTvStepFour = null;
        target.mTvSelectZip = null;

        // Removing the listener stops the anonymous class from keeping the fragment reachable
        // through the view.
        viewSelectZip.setOnClickListener(null);
        viewSelectZip = null;
    }
}
