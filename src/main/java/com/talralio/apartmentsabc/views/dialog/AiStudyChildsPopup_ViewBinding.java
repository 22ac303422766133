/*
 * Connects AiStudyChildsPopup to its layout: the constructor looks up mRecyclerView by id and
 * stores it in the popup's field, and unbind clears that field. unbind may run only once; a second
 * call throws.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class AiStudyChildsPopup_ViewBinding implements Unbinder {
    private AiStudyChildsPopup target;

    @UiThread
    public AiStudyChildsPopup_ViewBinding(AiStudyChildsPopup target) {
        // The popup is itself the View searched for the id.
        this(target, target);
    }

    @UiThread
    public AiStudyChildsPopup_ViewBinding(AiStudyChildsPopup target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AiStudyChildsPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
