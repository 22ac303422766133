/*
 * Connects AiStudyCommon2Fragment's mRecyclerView to the view with id rv_paper and clears it again
 * on unbind; it is the Unbinder that ButterKnife.bind returns for that fragment.
 */
package com.talralio.apartmentsabc.fragment.aiStudy;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class AiStudyCommon2Fragment_ViewBinding implements Unbinder {
    private AiStudyCommon2Fragment target;

    @UiThread
    public AiStudyCommon2Fragment_ViewBinding(AiStudyCommon2Fragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if rv_paper is missing or is not a RecyclerView, naming
        // the field in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_paper, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AiStudyCommon2Fragment target = this.target;
        // target is nulled after the first unbind, so a second call throws rather than clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
