/*
 * Binds the verification activity's views and clicks: the two-argument constructor finds each
 * required view under the source view, casts it into the activity's fields, and routes taps on the
 * send-code and next buttons to onClickListener through debouncing listeners. unbind reverses this
 * exactly once, nulling the fields and removing both listeners.
 */
package com.talralio.apartmentsabc.activity.mine.logout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.TimeButton;
import com.wynsbin.vciv.VerificationCodeInputView;

public class AccountLogoutSmsVerificationActivity_ViewBinding implements Unbinder {
    private AccountLogoutSmsVerificationActivity target;

    /**
     * Kept only so unbind can detach the click listeners set on these views.
     */
    private View viewGetVerifyCode;
    private View viewNext;

    @UiThread
    public AccountLogoutSmsVerificationActivity_ViewBinding(AccountLogoutSmsVerificationActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountLogoutSmsVerificationActivity_ViewBinding(final AccountLogoutSmsVerificationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout; the description string
        // names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.tv_get_verifyCode, "field 'mTvGetVerifyCode' and method 'onClickListener'");
        target.mTvGetVerifyCode = Utils.castView(view, R.id.tv_get_verifyCode, "field 'mTvGetVerifyCode'", TimeButton.class);
        viewGetVerifyCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.mVcivCode = Utils.findRequiredViewAsType(source, R.id.vciv_code, "field 'mVcivCode'", VerificationCodeInputView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClickListener'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AccountLogoutSmsVerificationActivity target = this.target;
        // A second unbind throws, so the activity's unbinder may be released only once; onDestroy
        // guards only against null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvGetVerifyCode = null;
        target.tvPhone = null;
        target.mVcivCode = null;
        target.mTvNext = null;

        // Removing the listeners drops their references to the activity.
        viewGetVerifyCode.setOnClickListener(null);
        viewGetVerifyCode = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
