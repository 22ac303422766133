/*
 * Wires a DocumentActivity to its views in Butterknife's binding form. The constructor looks up
 * five views into the activity's fields and attaches a debouncing click listener to fourteen more.
 * Each listener forwards to the single target.onViewClick(View), which has to tell the views apart
 * by the view passed in. unbind reverses this exactly once: it drops the target, nulls the
 * activity fields and detaches every listener. All lookups happen in the constructor, so the
 * activity's content view must already be set when it runs.
 */
package com.talralio.apartmentsabc.activity.doc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DocumentActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value marks the bindings as already released and makes a second
     * unbind throw.
     */
    private DocumentActivity target;

    /**
     * Held only so unbind can detach their listeners; the activity gets no field for these views.
     */
    private View view7f0a1431,
            view7f0a098f,
            view7f0a09ca,
            view7f0a0af2,
            view7f0a15e2,
            view7f0a136e,
            view7f0a17db,
            view7f0a1233,
            view7f0a0af3,
            view7f0a08e5,
            view7f0a14d8,
            view7f0a0990,
            view7f0a09cc,
            view7f0a0af4;

    @UiThread
    public DocumentActivity_ViewBinding(DocumentActivity target) {
        // Searches from the window's decor view, so any id inside the activity's content is found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DocumentActivity_ViewBinding(final DocumentActivity target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException, naming the field from the description
        // string, when an id is absent. The AsType form also casts to the given class and fails
        // the same way on a wrong type. mRootView is kept as a plain View.
        target.mRootView                = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView'");
        target.mLlHarmonyOSView         = Utils.findRequiredViewAsType(source, R.id.mLlHarmonyOSView, "field 'mLlHarmonyOSView'", LinearLayout.class);
        target.mTvHarmonyOSTips         = Utils.findRequiredViewAsType(source, R.id.mTvHarmonyOSTips, "field 'mTvHarmonyOSTips'", TextView.class);
        target.mLlOtherView             = Utils.findRequiredViewAsType(source, R.id.mLlOtherView, "field 'mLlOtherView'", LinearLayout.class);
        target.mRecyclerView            =  Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);

        // Every click binding repeats this pattern: a required lookup, then a
        // DebouncingOnClickListener whose doClick passes the clicked view on. These listeners
        // share one enabled flag that is re-set by a post to the main thread, so a fast double tap
        // reaches onViewClick only once.
        view7f0a1431 = Utils.findRequiredView(source, R.id.mTvEmptyContent,
                "method 'onViewClick'");
        view7f0a1431.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The HarmonyOS entries and the other entries are all bound unconditionally. If any of
        // these ids is missing from the layout, the constructor throws.
        view7f0a098f = Utils.findRequiredView(source, R.id.mLlHarmonyOSWechatDocument, "method 'onViewClick'");
        view7f0a098f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view7f0a09ca = Utils.findRequiredView(source, R.id.mLlHarmonyOSLocalDocument, "method 'onViewClick'");
        view7f0a09ca.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view7f0a0af2 = Utils.findRequiredView(source, R.id.mLlWxDocument, "method 'onViewClick'");
        view7f0a0af2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view7f0a15e2 = Utils.findRequiredView(source, R.id.mLlQqDocument, "method 'onViewClick'");
        view7f0a15e2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view7f0a136e = Utils.findRequiredView(source, R.id.mLlDingTalkDocument, "method 'onViewClick'");
        view7f0a136e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // mTvYiDong and mLlYiDong are separate views with separate ids, and both reach the same
        // onViewClick.
        view7f0a17db = Utils.findRequiredView(source, R.id.mTvYiDong, "method 'onViewClick'");
        view7f0a17db.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view7f0a1233 = Utils.findRequiredView(source, R.id.mLlHarmonyOSOtherDocument,
                "method 'onViewClick'");
        view7f0a1233.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view7f0a0af3 = Utils.findRequiredView(source, R.id.mLlYiDong, "method 'onViewClick'");
        view7f0a0af3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view7f0a08e5 = Utils.findRequiredView(source, R.id.mLlBaiDu, "method 'onViewClick'");
        view7f0a08e5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view7f0a14d8 = Utils.findRequiredView(source, R.id.mTvOfficeDocument, "method 'onViewClick'");
        view7f0a14d8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view7f0a0990 = Utils.findRequiredView(source, R.id.mLlHarmonyOSHelp, "method 'onViewClick'");
        view7f0a0990.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view7f0a09cc = Utils.findRequiredView(source, R.id.mLlYunDing,
                "method 'onViewClick'");
        view7f0a09cc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Last of the fourteen click bindings; unbind has to release the same set.
        view7f0a0af4 = Utils.findRequiredView(source, R.id.mLlInstallGuide, "method 'onViewClick'");
        view7f0a0af4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DocumentActivity target = this.target;
        // A second call fails here instead of nulling the fields again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first means this binding counts as released from here on, even if a
        // later step throws.
        this.target = null;

        // Drops the activity's references to the five looked-up views.
        target.mRootView            = null;
        target.mLlHarmonyOSView     = null;
        target.mTvHarmonyOSTips     = null;
        target.mLlOtherView         = null;
        target.mRecyclerView        = null;

        // Each anonymous listener captures the final target, so removing it stops these views from
        // referencing the activity.
        view7f0a1431.setOnClickListener(null);
        view7f0a1431 = null;
        view7f0a098f.setOnClickListener(null);
        view7f0a098f = null;
        view7f0a09ca.setOnClickListener(null);
        view7f0a09ca = null;
        view7f0a0af2.setOnClickListener(null);
        view7f0a0af2 = null;
        view7f0a15e2.setOnClickListener(null);
        view7f0a15e2 = null;
        view7f0a136e.setOnClickListener(null);
        view7f0a136e = null;
        view7f0a17db.setOnClickListener(null);
        view7f0a17db = null;
        view7f0a1233.setOnClickListener(null);
        view7f0a1233 = null;
        view7f0a0af3.setOnClickListener(null);
        view7f0a0af3 = null;
        view7f0a08e5.setOnClickListener(null);
        view7f0a08e5 = null;
        view7f0a14d8.setOnClickListener(null);
        view7f0a14d8 = null;
        view7f0a0990.setOnClickListener(null);
        view7f0a0990 = null;
        view7f0a09cc.setOnClickListener(null);
        view7f0a09cc = null;
        view7f0a0af4.setOnClickListener(null);
        view7f0a0af4 = null;
    }
}
