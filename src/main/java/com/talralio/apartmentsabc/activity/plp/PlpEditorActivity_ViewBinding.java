/*
 * Connects PlpEditorActivity's view fields and its OnClickViewed handler to a layout and releases
 * them in unbind(). The constructor finds each required view under a root and assigns it to the
 * activity. For the five clickable views (close, add info, remove, shift left, shift right) it
 * also stores the view privately and attaches a listener that forwards the click. unbind() may run
 * once; it nulls the activity fields, detaches the five listeners and marks the binding cleared.
 */
package com.talralio.apartmentsabc.activity.plp;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Returned to the activity as an Unbinder, so it can release this binding's references in one
 * call.
 */
public class PlpEditorActivity_ViewBinding implements Unbinder {
    /**
     * Set once in the constructor and nulled by unbind(); null means the binding was already
     * released.
     */
    private PlpEditorActivity target;

    /**
     * Same views as mImgClose, mIvAddInfo, mTvRemove, mTvShiftLeft and mTvShiftRight. They are
     * kept here too because unbind() nulls the activity fields before detaching listeners and
     * needs its own references.
     */
    private View view7f0a048e;
    private View view7f0a071a;
    private View view7f0a19ac;
    private View view7f0a19e3;
    private View view7f0a19e4;

    @UiThread
    public PlpEditorActivity_ViewBinding(PlpEditorActivity target) {
        // Uses the decor view as search root, so the content view must already be set or the first
        // required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlpEditorActivity_ViewBinding(final PlpEditorActivity target, View source) {
        this.target = target;

        // Field name and id differ (mToolbar vs title). The id decides the lookup, and the view
        // found must be a RelativeLayout or binding throws.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mToolbar'", RelativeLayout.class);
        target.mLlCover = Utils.findRequiredViewAsType(source, R.id.ll_cover, "field 'mLlCover'", LinearLayout.class);
        // A missing img_close throws IllegalStateException quoting this description; castView then
        // enforces ImageView.
        View view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'OnClickViewed'");
        target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", ImageView.class);
        view7f0a048e = view;
        // All five listeners forward to the same OnClickViewed, which has to branch on v's id. The
        // debouncing base class ignores a click that comes before the previous debounced click's
        // posted re-enable has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickViewed(v);
            }
        });
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mTvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'mTvDeviceStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_add_info, "field 'mIvAddInfo' and method 'OnClickViewed'");
        target.mIvAddInfo = Utils.castView(view, R.id.iv_add_info, "field 'mIvAddInfo'", ImageView.class);
        view7f0a071a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickViewed(v);
            }
        });
        target.mLlSettingInfo = Utils.findRequiredViewAsType(source, R.id.ll_setting_info, "field 'mLlSettingInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_remove, "field 'mTvRemove' and method 'OnClickViewed'");
        target.mTvRemove = Utils.castView(view, R.id.tv_remove, "field 'mTvRemove'", TextView.class);
        view7f0a19ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickViewed(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shift_left, "field 'mTvShiftLeft' and method 'OnClickViewed'");
        target.mTvShiftLeft = Utils.castView(view, R.id.tv_shift_left, "field 'mTvShiftLeft'", TextView.class);
        view7f0a19e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickViewed(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shift_right, "field 'mTvShiftRight' and method 'OnClickViewed'");
        target.mTvShiftRight = Utils.castView(view, R.id.tv_shift_right, "field 'mTvShiftRight'", TextView.class);
        view7f0a19e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickViewed(v);
            }
        });
        // The remaining eight views are layout-only: their fields are filled but no listener is
        // attached, so unbind() just nulls them.
        target.mLlView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'mLlView'", LinearLayout.class);
        target.mContainer = Utils.findRequiredViewAsType(source, me.devilsen.czxing.R.id.container, "field 'mContainer'", LinearLayout.class);
        target.mContainerFrameLeftImg = Utils.findRequiredViewAsType(source, R.id.container_frame_left_img, "field 'mContainerFrameLeftImg'", LinearLayout.class);
        target.mContainerFrameMiddleImg = Utils.findRequiredViewAsType(source, R.id.container_frame_middle_img, "field 'mContainerFrameMiddleImg'", LinearLayout.class);
        target.mContainerFrameRightImg = Utils.findRequiredViewAsType(source, R.id.container_frame_right_img, "field 'mContainerFrameRightImg'", LinearLayout.class);
        target.mContainerFrame = Utils.findRequiredViewAsType(source, R.id.container_frame, "field 'mContainerFrame'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, com.yc.video.R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.haorizontalScrollView, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlpEditorActivity target = this.target;
        // Guards against a second call, which would otherwise fail on the already-nulled view
        // fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing the fields lets the views be collected while the activity object lives on;
        // later activity code touching them would see null.
        target.mToolbar = null;
        target.mLlCover = null;
        target.mImgClose = null;
        target.mToolbarTitle = null;
        target.mTvDeviceStatus = null;
        target.mIvAddInfo = null;
        target.mLlSettingInfo = null;
        target.mTvRemove = null;
        target.mTvShiftLeft = null;
        target.mTvShiftRight = null;
        target.mLlView = null;
        target.mContainer = null;
        target.mContainerFrameLeftImg = null;
        target.mContainerFrameMiddleImg = null;
        target.mContainerFrameRightImg = null;
        target.mContainerFrame = null;
        target.mScrollView = null;
        target.mHorizontalScrollView = null;

        // Detaching the listeners drops their captured target, so the view tree no longer holds
        // the activity.
        view7f0a048e.setOnClickListener(null);
        view7f0a048e = null;
        view7f0a071a.setOnClickListener(null);
        view7f0a071a = null;
        view7f0a19ac.setOnClickListener(null);
        view7f0a19ac = null;
        view7f0a19e3.setOnClickListener(null);
        view7f0a19e3 = null;
        view7f0a19e4.setOnClickListener(null);
        view7f0a19e4 = null;
    }
}
