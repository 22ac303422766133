/*
 * Connects CustomStudentPopup to its layout. It looks up the recycler view and the reset and
 * confirm views under the source view, stores them in the popup's fields, and sends clicks on
 * reset and confirm to OnClickView through debouncing listeners. unbind nulls those fields,
 * removes the click listeners and throws if it is called a second time.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomStudentPopup_ViewBinding implements Unbinder {

    private CustomStudentPopup target;

    /**
     * The clickable views are kept so unbind can take their listeners off.
     */
    private View resetView;
    private View confirmView;

    @UiThread
    public CustomStudentPopup_ViewBinding(CustomStudentPopup target) {
        // The popup itself is used as the root to search for views.
        this (target, target);
    }

    @UiThread
    public CustomStudentPopup_ViewBinding(CustomStudentPopup target,
                                          View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType (source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The lookup fails with an exception quoting this description if the id is missing, and
        // castView checks the TextView type.
        view = Utils.findRequiredView (source, R.id.tv_reset, "field 'mTvReset' and method 'OnClickView'");
        target.mTvReset = Utils.castView (view, R.id.tv_reset, "field 'mTvReset'", TextView.class);
        resetView = view;
        view.setOnClickListener (new DebouncingOnClickListener () {
            @Override
            public void doClick(View p0) {
                target.OnClickView( p0 );
            }
        });
        view = Utils.findRequiredView (source, R.id.tv_confirm, "field 'mTvConfirm' and method 'OnClickView'");
        target.mTvConfirm = Utils.castView (view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener (new DebouncingOnClickListener () {
            @Override
            public void doClick(View p0) {
                target.OnClickView( p0 );
            }
        });
        // Registers on the same views again; setOnClickListener keeps only the latest listener, so
        // these are the listeners in effect.
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'OnClickView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.OnClickView(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClickView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.OnClickView(p0);
          }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomStudentPopup target = this.target;
        // Throws on a second call, since target is nulled the first time.
        if (target == null) throw new IllegalStateException ("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTvReset = null;
        target.mTvConfirm = null;

        // The stored views are the same ones registered again above, so this removes whichever
        // listener is in effect.
        resetView.setOnClickListener (null);
        resetView = null;
        confirmView.setOnClickListener (null);
        confirmView = null;
    }
}
