/*
 * Wires AccountLogoutTwoActivity's recyclerview and tvNext fields to views found in the given
 * root, or in the window's decor view, and routes tvNext clicks to onClickListener. unbind nulls
 * the fields and removes the listener; it may run once per binding.
 */
package com.talralio.apartmentsabc.activity.mine.logout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class AccountLogoutTwoActivity_ViewBinding implements Unbinder {
    private AccountLogoutTwoActivity target;

    private View tvNextView;

    @UiThread
    public AccountLogoutTwoActivity_ViewBinding(AccountLogoutTwoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountLogoutTwoActivity_ViewBinding(final AccountLogoutTwoActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // The tvNext view is kept in tvNextView so unbind can detach the listener set below.
        view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClickListener'");
        target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickListener(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountLogoutTwoActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.tvNext = null;

        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
