/*
 * Connects ManualAuthStatusInfoActivity's seven annotated fields to its layout and routes taps on
 * four views to its single onClickListener, which tells them apart by view id. The one-argument
 * constructor uses the window's decor view as the search root. unbind reverses every field
 * assignment and detaches all four listeners, and may be called only once.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class ManualAuthStatusInfoActivity_ViewBinding implements Unbinder {
    private ManualAuthStatusInfoActivity target;
    /**
     * Each of these four views holds a click listener and is kept so unbind can remove it; the
     * keyboard icon has no matching field.
     */
    private View view7f0a1610;
    private View view7f0a1318;
    private View view7f0a121b;
    private View view7f0a03ff;

    @UiThread public ManualAuthStatusInfoActivity_ViewBinding(ManualAuthStatusInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread public ManualAuthStatusInfoActivity_ViewBinding(final ManualAuthStatusInfoActivity target, View source) {
        this.target = target;

        // A required view that is missing or of another type makes the lookup throw with the field
        // named in the message, so the layout and the fields must match.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeHeaderView.class);
        target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", ClearEditText.class);
        target.mEtStudentName = Utils.findRequiredViewAsType(source, R.id.et_student_name, "field 'mEtStudentName'", ClearEditText.class);
        target.mEtParentsName = Utils.findRequiredViewAsType(source, R.id.et_parents_name, "field 'mEtParentsName'", ClearEditText.class);
        // Views that are both a field and a click target are looked up once and then cast, so the
        // same instance gets the listener.
        View view = Utils.findRequiredView(source, R.id.tv_relatives_identity, "field 'mTvRelativesIdentity' and method 'onClickListener'");
        target.mTvRelativesIdentity = Utils.castView(view, R.id.tv_relatives_identity, "field 'mTvRelativesIdentity'", TextView.class);
        view7f0a1610 = view;
        // Each listener is debounced and passes the tapped view on, so the switch on getId in
        // onClickListener picks the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        View view2 =
                Utils.findRequiredView(source, R.id.tv_created_status, "field 'mTvCreatedStatus' and method 'onClickListener'");
        target.mTvCreatedStatus = Utils.castView(view2, R.id.tv_created_status, "field 'mTvCreatedStatus'", TextView.class);
        view7f0a1318 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_apply_auth, "field 'mTvApplyAuth' and method 'onClickListener'");
        target.mTvApplyAuth = Utils.castView(view3, R.id.tv_apply_auth, "field 'mTvApplyAuth'", TextView.class);
        view7f0a121b = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        // The keyboard icon only needs a click binding, so it is found without a cast and assigned
        // to no field.
        View view4 = Utils.findRequiredView(source, R.id.iv_keyboard, "method 'onClickListener'");
        view7f0a03ff = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @CallSuper @Override public void unbind() {
        ManualAuthStatusInfoActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.mEtPhoneNum = null;
        target.mEtStudentName = null;
        target.mEtParentsName = null;
        target.mTvRelativesIdentity = null;
        target.mTvCreatedStatus = null;
        target.mTvApplyAuth = null;

        // Detaching the listeners drops the views' references to the activity through these
        // handlers.
        view7f0a1610.setOnClickListener(null);
        view7f0a1610 = null;
        view7f0a1318.setOnClickListener(null);
        view7f0a1318 = null;
        view7f0a121b.setOnClickListener(null);
        view7f0a121b = null;
        view7f0a03ff.setOnClickListener(null);
        view7f0a03ff = null;
    }
}
