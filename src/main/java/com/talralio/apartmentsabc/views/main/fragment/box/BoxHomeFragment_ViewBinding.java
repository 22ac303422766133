/*
 * Connects BoxHomeFragment's annotated fields and click handler to the views under a given root
 * view, and undoes this in unbind. The constructor looks up each id in source and stores the view
 * in the target's field after a type check. For the eight entries it also keeps its own reference
 * and installs a click listener that forwards to OnClickView. unbind clears the target fields and
 * those listeners, then drops the target so it can succeed only once.
 */
package com.talralio.apartmentsabc.views.main.fragment.box;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;

public class BoxHomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between the constructor and unbind; unbind uses it to detect a second call.
     */
    private BoxHomeFragment target;

    /**
     * These hold the eight clickable views so unbind can remove their listeners even after the
     * target's own fields are nulled.
     */
    private View view7f0a0e2f;
    private View view7f0a0c45;
    private View view7f0a0e6e;
    private View view7f0a05c0;
    private View view7f0a02f7;
    private View view7f0a0423;
    private View view7f0a0244;
    private View view7f0a0049;

    @UiThread
    public BoxHomeFragment_ViewBinding(final BoxHomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming the field in its message, when the
        // id is missing from source, so a layout lacking any of these ids fails at bind time.
        target.mRootActionbar = Utils.findRequiredView(source, R.id.root_type, "field 'mRootActionbar'");
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.sy_banner, "field 'mBanner'", HomeConner.class);
        // One view serves both the field and the click method, hence the combined description used
        // in a failure message.
        view = Utils.findRequiredView(source, R.id.online_print, "field 'mOnlinePrint' and method 'OnClickView'");
        // castView checks that the view is a RelativeLayout and throws otherwise.
        target.mOnlinePrint = Utils.castView(view, R.id.online_print, "field 'mOnlinePrint'", RelativeLayout.class);
        view7f0a0e2f = view;
        // DebouncingOnClickListener drops further clicks on bound views until the main thread
        // re-enables them, so a double tap within one frame calls OnClickView once; the fragment
        // adds its own check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through so OnClickView can switch on its id.
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.local_print, "field 'mLocalPrint' and method 'OnClickView'");
        target.mLocalPrint = Utils.castView(view, R.id.local_print, "field 'mLocalPrint'", RelativeLayout.class);
        view7f0a0c45 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.picture_print, "field 'mPicturePrint' and method 'OnClickView'");
        target.mPicturePrint = Utils.castView(view, R.id.picture_print, "field 'mPicturePrint'", RelativeLayout.class);
        view7f0a0e6e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.invoice_print, "field 'mInvoicePrint' and method 'OnClickView'");
        target.mInvoicePrint = Utils.castView(view, R.id.invoice_print, "field 'mInvoicePrint'", RelativeLayout.class);
        view7f0a05c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.file_copy, "field 'mFileCopy' and method 'OnClickView'");
        target.mFileCopy = Utils.castView(view, R.id.file_copy, "field 'mFileCopy'", RelativeLayout.class);
        view7f0a02f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_copy, "field 'mIdCopy' and method 'OnClickView'");
        target.mIdCopy = Utils.castView(view, R.id.id_copy, "field 'mIdCopy'", RelativeLayout.class);
        view7f0a0423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.driver_license_copy, "field 'mDriverLicenseCopy' and method 'OnClickView'");
        target.mDriverLicenseCopy = Utils.castView(view, R.id.driver_license_copy, "field 'mDriverLicenseCopy'", RelativeLayout.class);
        view7f0a0244 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_book_copy, "field 'mAccountBookCopy' and method 'OnClickView'");
        target.mAccountBookCopy = Utils.castView(view, R.id.account_book_copy, "field 'mAccountBookCopy'", RelativeLayout.class);
        view7f0a0049 = view;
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
        BoxHomeFragment target = this.target;
        // A second unbind call fails here instead of clearing anything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these are nulled, any fragment code that runs later must check for null, as the
        // banner callback does for mBanner.
        target.mRootActionbar = null;
        target.mBanner = null;
        target.mOnlinePrint = null;
        target.mLocalPrint = null;
        target.mPicturePrint = null;
        target.mInvoicePrint = null;
        target.mFileCopy = null;
        target.mIdCopy = null;
        target.mDriverLicenseCopy = null;
        target.mAccountBookCopy = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer keep the fragment reachable.
        view7f0a0e2f.setOnClickListener(null);
        view7f0a0e2f = null;
        view7f0a0c45.setOnClickListener(null);
        view7f0a0c45 = null;
        view7f0a0e6e.setOnClickListener(null);
        view7f0a0e6e = null;
        view7f0a05c0.setOnClickListener(null);
        view7f0a05c0 = null;
        view7f0a02f7.setOnClickListener(null);
        view7f0a02f7 = null;
        view7f0a0423.setOnClickListener(null);
        view7f0a0423 = null;
        view7f0a0244.setOnClickListener(null);
        view7f0a0244 = null;
        view7f0a0049.setOnClickListener(null);
        view7f0a0049 = null;
    }
}
