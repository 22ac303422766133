/*
 * Wires BindPhoneActivity's views and clicks to the activity. The constructor looks up each
 * required view by id in a source view, stores it in the activity's fields, and attaches
 * debouncing click listeners that all forward to the activity's single onClickListener(View). The
 * four clickable views are also kept in this object's own fields so that unbind() can later detach
 * their listeners. The constructor must run after the activity's layout is in place, and unbind()
 * may be called only once, since a second call throws.
 */
package com.talralio.apartmentsabc.phone.activity;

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
import com.talralio.apartmentsabc.ai.widget.TimeButton;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    /**
     * These views are kept only so unbind() can remove their listeners; this one holds the view
     * found under back_layout.
     */
    private View viewLayoutUnableGetCode;
    private View viewGetVerifyCode;
    private View viewUnableGetCode;
    private View viewNext;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call fails when the id is absent from source or the view has another
        // type; the quoted text only names the field in that error.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeHeaderView.class);
        target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", ClearEditText.class);
        target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'mTvGetVerifyCode' and method 'onClickListener'");
        target.mTvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'mTvGetVerifyCode'", TimeButton.class);
        viewGetVerifyCode = view;
        // All four listeners forward to the same onClickListener, which must tell the views apart
        // by v's id; the debouncing base class swallows rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        target.mTvVerifyCodeError = Utils.findRequiredViewAsType(source, R.id.tv_is_verify_failed, "field 'mTvVerifyCodeError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_unable_get_code, "field 'mTvUnableGetCode' and method 'onClickListener'");
        target.mTvUnableGetCode = Utils.castView(view, R.id.tv_unable_get_code, "field 'mTvUnableGetCode'", TextView.class);
        viewUnableGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClickListener'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        target.mTvLoinHint = Utils.findRequiredViewAsType(source, R.id.tv_loin_hint, "field 'mTvLoinHint'", TextView.class);
        target.mLayoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'mLayoutPhone'", LinearLayout.class);
        // mTvPhone is bound to the tv_next2 id.
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_next2, "field 'mTvPhone'", TextView.class);
        // back_layout gets a click handler but no field in the activity.
        view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClickListener'");
        viewLayoutUnableGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        // Clearing target first makes a second unbind() fail here instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.mEtPhoneNum = null;
        target.mEtVerifyCode = null;
        target.mTvGetVerifyCode = null;
        target.mTvVerifyCodeError = null;
        target.mTvUnableGetCode = null;
        target.mTvNext = null;
        target.mTvLoinHint = null;
        target.mLayoutPhone = null;
        target.mTvPhone = null;

        // Detaching the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        viewGetVerifyCode.setOnClickListener(null);
        viewGetVerifyCode = null;
        viewUnableGetCode.setOnClickListener(null);
        viewUnableGetCode = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewLayoutUnableGetCode.setOnClickListener(null);
        viewLayoutUnableGetCode = null;
    }
}
