/*
 * Connects EditorFragment to its layout: it looks up the finish button and the list by id, stores
 * them in the fragment's fields and forwards finish clicks to OnClickViewed through a debouncing
 * listener. unbind reverses this and may run only once per instance.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class EditorFragment_ViewBinding implements Unbinder {

    private EditorFragment target;
    /**
     * Kept so unbind can detach the click listener after the fragment's field has been cleared.
     */
    private View finishView;

    @UiThread
    public EditorFragment_ViewBinding(EditorFragment target, View source) {
        this.target = target;

        View finishClickView = Utils.findRequiredView(source, R.id.mTvFrame_finish, "field 'mTvFrameFinish' and method 'OnClickViewed'");
        target.mTvFrameFinish = Utils.castView(finishClickView, R.id.mTvFrame_finish, "field 'mTvFrameFinish'", TextView.class);
        finishView = finishClickView;
        finishClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickViewed(view);
            }
        });
        target.mRcyList = Utils.findRequiredViewAsType(source, R.id.mRcyList, "field 'mRcyList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditorFragment target = this.target;
        // A second call throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvFrameFinish = null;
        target.mRcyList = null;

        finishView.setOnClickListener(null);
        finishView = null;

    }
}
