/*
 * Wires EditorLengthFragment to its layout: each bound field is looked up by id and cast to its
 * declared view type. The finish, minus, plus and three alignment views each get a debouncing
 * click listener that forwards to OnClickViewed, where a switch on the view id picks the action.
 * These six clickable views are also kept in this object's own fields, so unbind can detach their
 * listeners after the fragment's fields are nulled. The constructor runs on the UI thread, and
 * unbind may be called only once per instance.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class EditorLengthFragment_ViewBinding implements Unbinder {

    private EditorLengthFragment target;
    /**
     * Each of these six fields holds a clickable view only so unbind can remove its listener; the
     * fragment's own references are cleared separately.
     */
    private View finishView;

    private View reduceView;

    private View addView;

    private View alignLeftView;

    private View alignCenterView;

    private View alignRightView;

    @UiThread
    public EditorLengthFragment_ViewBinding(EditorLengthFragment target, View source) {
        this.target = target;

        // findRequiredView fails if the id is missing from the layout; the message names the field
        // and the method for that error.
        View finishClickView = Utils.findRequiredView(source, R.id.mTvLength_finish, "field 'mTvLengthFinish' and method 'OnClickViewed'");
        // castView checks that the found view is a TextView before the fragment field is assigned.
        target.mTvLengthFinish = Utils.castView(finishClickView, R.id.mTvLength_finish, "field 'mTvLengthFinish'", TextView.class);
        finishView = finishClickView;
        // The debouncing listener ignores a repeat click until the current one has been handled;
        // every clickable view here uses the same pattern and the same target method.
        finishClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickViewed(view);
            }
        });
        // Views without click handling are looked up and cast in one step.
        target.mToolSwitch = Utils.findRequiredViewAsType(source, R.id.mToolSwitch, "field 'mToolSwitch'", Switch.class);
        target.mLlSwitchOnOff = Utils.findRequiredViewAsType(source, R.id.mLlSwitchOnOff, "field 'mLlSwitchOnOff'", LinearLayout.class);
        View reduceClickView = Utils.findRequiredView(source, R.id.mIvReduce, "field 'mIvReduce' and method 'OnClickViewed'");
        target.mIvReduce = Utils.castView(reduceClickView, R.id.mIvReduce, "field 'mIvReduce'", ImageView.class);
        reduceView = reduceClickView;
        reduceClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickViewed(view);
            }
        });
        // The length box is bound here so the fragment's text watcher can be attached to it in
        // initListener.
        target.mTvLength = Utils.findRequiredViewAsType(source, R.id.mTvLength, "field 'mTvLength'", EditText.class);
        View addClickView = Utils.findRequiredView(source, R.id.mIvAdd, "field 'mIvAdd' and method 'OnClickViewed'");
        target.mIvAdd = Utils.castView(addClickView, R.id.mIvAdd, "field 'mIvAdd'", ImageView.class);
        addView = addClickView;
        addClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickViewed(view);
            }
        });
        // All three alignment layouts route to OnClickViewed, which calls setAlignFrameBg with 0,
        // 1 or 2.
        View alignLeftClickView = Utils.findRequiredView(source, R.id.mLlAlignLeft, "field 'mLlAlignLeft' and method 'OnClickViewed'");
        target.mLlAlignLeft = Utils.castView(alignLeftClickView, R.id.mLlAlignLeft, "field 'mLlAlignLeft'", LinearLayout.class);
        alignLeftView = alignLeftClickView;
        alignLeftClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickViewed(view);
            }
        });
        View alignCenterClickView = Utils.findRequiredView(source, R.id.mLlAlignCenter, "field 'mLlAlignCenter' and method 'OnClickViewed'");
        target.mLlAlignCenter = Utils.castView(alignCenterClickView, R.id.mLlAlignCenter, "field 'mLlAlignCenter'", LinearLayout.class);
        alignCenterView = alignCenterClickView;
        alignCenterClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickViewed(view);
            }
        });
        View alignRightClickView = Utils.findRequiredView(source, R.id.mLlAlignRight, "field 'mLlAlignRight' and method 'OnClickViewed'");
        target.mLlAlignRight = Utils.castView(alignRightClickView, R.id.mLlAlignRight, "field 'mLlAlignRight'", LinearLayout.class);
        alignRightView = alignRightClickView;
        alignRightClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickViewed(view);
            }
        });
        // The alignment check icons have no listeners; setAlignFrameBg only toggles their
        // visibility.
        target.mIvAlignLeftIcon = Utils.findRequiredViewAsType(source, R.id.mIvAlignLeftIcon, "field 'mIvAlignLeftIcon'", ImageView.class);
        target.mIvAlignCenterIcon = Utils.findRequiredViewAsType(source, R.id.mIvAlignCenterIcon, "field 'mIvAlignCenterIcon'", ImageView.class);
        target.mIvAlignRightIcon = Utils.findRequiredViewAsType(source, R.id.mIvAlignRightIcon, "field 'mIvAlignRightIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditorLengthFragment target = this.target;
        // Throws on a second call, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to the view hierarchy; fragment code
        // that touches them afterwards will see null.
        target.mTvLengthFinish = null;
        target.mToolSwitch = null;
        target.mLlSwitchOnOff = null;
        target.mIvReduce = null;
        target.mTvLength = null;
        target.mIvAdd = null;
        target.mLlAlignLeft = null;
        target.mLlAlignCenter = null;
        target.mLlAlignRight = null;
        target.mIvAlignLeftIcon = null;
        target.mIvAlignCenterIcon = null;
        target.mIvAlignRightIcon = null;

        // Listeners are detached through the stored views because the fragment fields have just
        // been nulled.
        finishView.setOnClickListener(null);
        finishView = null;
        reduceView.setOnClickListener(null);
        reduceView = null;
        addView.setOnClickListener(null);
        addView = null;
        alignLeftView.setOnClickListener(null);
        alignLeftView = null;
        alignCenterView.setOnClickListener(null);
        alignCenterView = null;
        alignRightView.setOnClickListener(null);
        alignRightView = null;
    }
}
