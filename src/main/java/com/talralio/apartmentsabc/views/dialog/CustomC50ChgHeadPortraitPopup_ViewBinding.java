/*
 * Binds the four image fields of the head-portrait popup and attaches one click handler per view,
 * five in all counting tv_cancel, each forwarding to the popup's onClick. unbind clears the image
 * fields, detaches every listener and drops the stored views. It may run only once per binding
 * instance.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomC50ChgHeadPortraitPopup_ViewBinding implements Unbinder {

    private CustomC50ChgHeadPortraitPopup target;

    /**
     * One stored view per clickable id, in binding order img_one, img_two, img_three, img_four and
     * tv_cancel, kept only so that unbind can remove their listeners.
     */
    private View view2131363085;
    private View view2131363201;
    private View view2131363193;
    private View view2131363026;
    private View view2131366531;

    @UiThread
    public CustomC50ChgHeadPortraitPopup_ViewBinding(CustomC50ChgHeadPortraitPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomC50ChgHeadPortraitPopup_ViewBinding(CustomC50ChgHeadPortraitPopup target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when an id is missing from the popup's layout, so every id
        // listed here must exist there.
        view = Utils.findRequiredView(source, R.id.img_one, "field 'mImgOne' and method 'onClick'");
        // Each image is both a field and a click source, so the same found view is cast into the
        // field and also stored for later listener removal.
        target.mImgOne = Utils.castView(view, R.id.img_one, "field 'mImgOne'", ImageView.class);
        view2131363085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_two, "field 'mImgTwo' and method 'onClick'");
        target.mImgTwo = Utils.castView(view, R.id.img_two, "field 'mImgTwo'", ImageView.class);
        view2131363201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_three, "field 'mImgThree' and method 'onClick'");
        target.mImgThree = Utils.castView(view, R.id.img_three, "field 'mImgThree'", ImageView.class);
        view2131363193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_four, "field 'mImgFour' and method 'onClick'");
        target.mImgFour = Utils.castView(view, R.id.img_four, "field 'mImgFour'", ImageView.class);
        view2131363026 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_cancel is not a field on the popup, so it is only found and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view2131366531 = view;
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
        CustomC50ChgHeadPortraitPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail at the check above, rather than
        // touching views that were already set to null.
        this.target = null;

        target.mImgOne = null;
        target.mImgTwo = null;
        target.mImgThree = null;
        target.mImgFour = null;

        // Listeners are removed before the references are dropped, since afterwards this class
        // holds no reference to the views.
        view2131363085.setOnClickListener(null);
        view2131363085 = null;
        view2131363201.setOnClickListener(null);
        view2131363201 = null;
        view2131363193.setOnClickListener(null);
        view2131363193 = null;
        view2131363026.setOnClickListener(null);
        view2131363026 = null;
        view2131366531.setOnClickListener(null);
        view2131366531 = null;
    }
}
