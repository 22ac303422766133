/*
 * Binds the popup's six view fields from a view hierarchy and clears them again. The one-argument
 * constructor uses the popup itself as the hierarchy to search, and each lookup throws if its id
 * is missing or has the wrong view type. unbind nulls the fields and the stored target, and a
 * second call throws, which the popup's dismiss catches.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomClassSelPopup_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, and doubles as the marker that the fields are still bound.
     */
    private CustomClassSelPopup target;

    @UiThread
    public CustomClassSelPopup_ViewBinding(CustomClassSelPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomClassSelPopup_ViewBinding(CustomClassSelPopup target, View source) {
        this.target = target;

        target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
        target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView3, "field 'mRecyclerView3'", RecyclerView.class);
        target.mRecyclerView4 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView4, "field 'mRecyclerView4'", RecyclerView.class);
        target.mRecyclerView5 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView5, "field 'mRecyclerView5'", RecyclerView.class);
        target.mLLContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLLContent'", LinearLayout.class);
        target.mTvSelClassAll = Utils.findRequiredViewAsType(source, R.id.tv_sel_class_all, "field 'mTvSelClassAll'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CustomClassSelPopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so any later unbind call reaches the exception
        // above.
        this.target = null;

        target.mRecyclerView2 = null;
        target.mRecyclerView3 = null;
        target.mRecyclerView4 = null;
        target.mRecyclerView5 = null;
        target.mLLContent = null;
        target.mTvSelClassAll = null;
    }
}
