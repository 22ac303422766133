/*
 * Connects HelpActivity's @BindView fields to the views in its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view. unbind sets every bound
 * field back to null and may be called only once.
 */
package com.talralio.apartmentsabc.v2.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class HelpActivity_ViewBinding implements Unbinder {
    private HelpActivity target;

    @UiThread
    public HelpActivity_ViewBinding(HelpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpActivity_ViewBinding(HelpActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has a different type; the quoted
        // field name is used in that error message.
        target.headViewLeft = Utils.findRequiredViewAsType(source, R.id.a_help_headView_left, "field 'headViewLeft'", RelativeLayout.class);
        target.mRvDevicesType = Utils.findRequiredViewAsType(source, R.id.a_help_rv_devices, "field 'mRvDevicesType'", RecyclerView.class);
        target.mImgFirstIndex = Utils.findRequiredViewAsType(source, R.id.img_first_index, "field 'mImgFirstIndex'", ImageView.class);
        target.mImgSecondIndex = Utils.findRequiredViewAsType(source, R.id.img_second_index, "field 'mImgSecondIndex'", ImageView.class);
        // llBottom is declared as a plain View, so this lookup does no type cast.
        target.llBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'tvRightTitle'", TextView.class);
        target.ivPointMessage = Utils.findRequiredViewAsType(source, R.id.iv_point_message, "field 'ivPointMessage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpActivity target = this.target;
        // A second call throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headViewLeft = null;
        target.mRvDevicesType = null;
        target.mImgFirstIndex = null;
        target.mImgSecondIndex = null;
        target.llBottom = null;
        target.tvRightTitle = null;
        target.ivPointMessage = null;
    }
}
