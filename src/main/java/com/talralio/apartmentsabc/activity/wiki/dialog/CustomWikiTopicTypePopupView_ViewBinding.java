/*
 * Binds the topic-type popup's single grid to its field by id, and clears that field again on
 * unbind. It attaches no click listeners.
 */
package com.talralio.apartmentsabc.activity.wiki.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.custom.RecyclerView4ScrollView;

public class CustomWikiTopicTypePopupView_ViewBinding implements Unbinder {
    private CustomWikiTopicTypePopupView target;

    @UiThread
    public CustomWikiTopicTypePopupView_ViewBinding(CustomWikiTopicTypePopupView target) {
        this(target, target);
    }

    @UiThread
    public CustomWikiTopicTypePopupView_ViewBinding(CustomWikiTopicTypePopupView target, View source) {
        this.target = target;

        // Fails with an error naming mRecyclerView if the layout lacks this id or the view is not
        // a RecyclerView4ScrollView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView4ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomWikiTopicTypePopupView target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;

    }
}
