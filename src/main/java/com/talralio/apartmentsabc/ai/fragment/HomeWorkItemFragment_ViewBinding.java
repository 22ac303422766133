/*
 * Butter Knife binding for HomeWorkItemFragment that fills its picture and crop view fields from
 * the inflated layout and sets them back to null on unbind.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.cropperirregular.MyCropView;

/**
 * 作业item
 */

public class HomeWorkItemFragment_ViewBinding implements Unbinder {

    private HomeWorkItemFragment target;

    @UiThread
    public HomeWorkItemFragment_ViewBinding(HomeWorkItemFragment target, View source) {
        this.target = target;

        // Both views are required, so a missing id or a view of the wrong type throws.
        target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
        target.mMyCropView = Utils.findRequiredViewAsType(source, R.id.my_cropview, "field 'mMyCropView'", MyCropView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeWorkItemFragment target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvPicture = null;
        target.mMyCropView = null;
    }
}
