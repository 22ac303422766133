/*
 * Connects CustomSelectSubjectTopDialog to its layout. It looks up the required views under the
 * source view, stores them in the dialog's package-visible fields, and sends clicks on the root
 * view, confirm and cancel to OnClickViewListener through debouncing listeners. unbind must be
 * called once: it nulls those fields and removes the click listeners from the stored views.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomSelectSubjectTopDialog_ViewBinding implements Unbinder {

    private CustomSelectSubjectTopDialog target;

    /**
     * The clickable views are kept here so unbind can take their listeners off again.
     */
    private View rootViewView;
    private View confirmView;
    private View cancelView;

    @UiThread
    public CustomSelectSubjectTopDialog_ViewBinding(CustomSelectSubjectTopDialog target) {
        // The dialog itself is used as the root to search for views.
        this (target, target);
    }

    @UiThread
    public CustomSelectSubjectTopDialog_ViewBinding(CustomSelectSubjectTopDialog target,
                                                    View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception that quotes this description when the id is
        // absent from the layout.
        view = Utils.findRequiredView (source, R.id.root_view, "field 'rootView' and method 'OnClickViewListener'");
        target.rootView = Utils.castView (view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        rootViewView = view;
        // The debouncing listener drops repeat clicks that arrive too soon after one already
        // handled.
        view.setOnClickListener (new DebouncingOnClickListener () {
            @Override
            public void doClick(View p0) {
                target.OnClickViewListener( p0 );
            }
        });
        // Along with the lookup, the view's type is checked against the given class.
        target.mRvBookVersion = Utils.findRequiredViewAsType (source, R.id.rv_bookVersion, "field 'mRvBookVersion'", RecyclerView.class);
        target.mTvTextbookTitle = Utils.findRequiredViewAsType (source, R.id.tv_textbook_title, "field 'mTvTextbookTitle'", TextView.class);
        target.mTvErrorInfo = Utils.findRequiredViewAsType (source, R.id.tv_error_info, "field 'mTvErrorInfo'", TextView.class);
        target.mRvBook = Utils.findRequiredViewAsType (source, R.id.rv_book, "field 'mRvBook'", RecyclerView.class);
        view = Utils.findRequiredView (source, R.id.tv_sure, "method 'OnClickViewListener'");
        confirmView = view;
        view.setOnClickListener (new DebouncingOnClickListener () {
            @Override
            public void doClick(View p0) {
                target.OnClickViewListener( p0 );
            }
        });
        view = Utils.findRequiredView (source, R.id.tv_cancel, "method 'OnClickViewListener'");
        cancelView = view;
        view.setOnClickListener (new DebouncingOnClickListener () {
            @Override
            public void doClick(View p0) {
                target.OnClickViewListener( p0 );
            }
        });
        // Registers on the same views again; setOnClickListener keeps only the latest listener, so
        // the listeners registered from here on are the ones in effect.
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'OnClickViewListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.OnClickViewListener(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnClickViewListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.OnClickViewListener(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.root_view, "method 'OnClickViewListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.OnClickViewListener(p0);
          }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomSelectSubjectTopDialog target = this.target;
        // A second call throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException ("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps the dialog from holding onto views after it is unbound.
        target.rootView = null;
        target.mRvBookVersion = null;
        target.mTvTextbookTitle = null;
        target.mTvErrorInfo = null;
        target.mRvBook = null;

        // The stored views are the same ones registered again above, so clearing them removes
        // whichever listener is in effect.
        rootViewView.setOnClickListener (null);
        rootViewView = null;
        confirmView.setOnClickListener (null);
        confirmView = null;
        cancelView.setOnClickListener (null);
        cancelView = null;
    }
}
