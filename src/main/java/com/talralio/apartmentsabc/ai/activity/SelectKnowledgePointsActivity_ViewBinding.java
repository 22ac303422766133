/*
 * Connects SelectKnowledgePointsActivity's annotated fields and click handler to views in its
 * layout, and undoes that on unbind. The constructor looks up the header, the count label and the
 * list, and routes taps on both buttons to onClickListener. unbind clears all of them, and only
 * once.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class SelectKnowledgePointsActivity_ViewBinding implements Unbinder {

    private SelectKnowledgePointsActivity target;

    private View knowledgeFirstView;
    private View knowledgeSecondView;

    @UiThread
    public SelectKnowledgePointsActivity_ViewBinding(SelectKnowledgePointsActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectKnowledgePointsActivity_ViewBinding(final SelectKnowledgePointsActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'mHeaderView'", HomeHeaderView.class);
        target.mTvKnowledgePointSize = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_point_size, "field 'mTvKnowledgePointSize'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        knowledgeFirstView = Utils.findRequiredView(source, R.id.knowledge_first_view, "method 'onClickListener'");
        // DebouncingOnClickListener drops further clicks until the main thread handles its next
        // message.
        knowledgeFirstView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View View) {

                target.onClickListener(View);
            }
        });
        knowledgeSecondView = Utils.findRequiredView(source, R.id.knowledge_second_view, "method 'onClickListener'");
        knowledgeSecondView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View View) {

                target.onClickListener(View);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectKnowledgePointsActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        target.mHeaderView = null;
        target.mTvKnowledgePointSize = null;
        target.mRecyclerView = null;


        // Removing the listeners drops their captured references to the activity.
        knowledgeFirstView.setOnClickListener(null);
        knowledgeFirstView = null;

        knowledgeSecondView.setOnClickListener(null);
        knowledgeSecondView = null;

    }
}
