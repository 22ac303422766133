/*
 * Connects the identity verification screen to its layout. The constructor finds the header, both
 * input fields, the submit button and the two containers by id and stores them in the activity.
 * Submit clicks go through a debouncing listener to onClickListener. unbind clears those fields
 * and the submit listener, and may be called only once.
 */
package com.talralio.apartmentsabc.activity.authentication;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class IdentityVerificationActivity_ViewBinding implements Unbinder {
    private IdentityVerificationActivity target;

    private View viewTvSubmit;

    @UiThread
    public IdentityVerificationActivity_ViewBinding(IdentityVerificationActivity target) {
        // Searches the whole window through its decor view, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IdentityVerificationActivity_ViewBinding(final IdentityVerificationActivity target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.home_header, "field 'mTitleView'", HomeHeaderView.class);
        target.cetName = Utils.findRequiredViewAsType(source, R.id.cet_name, "field 'cetName'", ClearEditText.class);
        target.cetIdcard = Utils.findRequiredViewAsType(source, R.id.cet_idcard, "field 'cetIdcard'", ClearEditText.class);
        // The submit view is kept here as well, because unbind has to detach its listener after
        // the activity's field is already null.
        View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClickListener'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        viewTvSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        target.lvScoll = Utils.findRequiredViewAsType(source, R.id.lv_scoll, "field 'lvScoll'", LinearLayout.class);
        target.lvSubmit = Utils.findRequiredViewAsType(source, R.id.lv_submit, "field 'lvSubmit'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IdentityVerificationActivity target = this.target;
        // A second unbind throws rather than clearing released views again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleView = null;
        target.cetName = null;
        target.cetIdcard = null;
        target.tvSubmit = null;
        target.lvScoll = null;
        target.lvSubmit = null;

        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
    }
}
