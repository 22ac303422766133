/*
 * Binds three EditText fields and one TextView on CustomGuardianPswPopup and sends clicks on the
 * tv_question, iv_close and btn_sure views to its onViewClick. unbind sets the four fields to null
 * and removes the three listeners. It may run only once per binding and throws
 * IllegalStateException on any later call.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomGuardianPswPopup_ViewBinding implements Unbinder {
    private CustomGuardianPswPopup target;

    /**
     * Click targets held so unbind can remove their listeners; all three share the one onViewClick
     * handler.
     */
    private View view2131367403;
    private View view2131362958;
    private View view2131366622;

    @UiThread
    public CustomGuardianPswPopup_ViewBinding(CustomGuardianPswPopup target) {
        // With a single argument, the popup acts as its own root for the view lookups.
        this(target, target);
    }

    @UiThread
    public CustomGuardianPswPopup_ViewBinding(final CustomGuardianPswPopup target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted description if the layout lacks the id. The
        // popup's layout must therefore contain all six ids used here.
        target.mEtFirstPsw = Utils.findRequiredViewAsType(source, R.id.et_first_psw, "field 'mEtFirstPsw'", EditText.class);
        target.mEtSecondPsw = Utils.findRequiredViewAsType(source, R.id.et_second_psw, "field 'mEtSecondPsw'", EditText.class);
        target.mEtQuestionAnswer = Utils.findRequiredViewAsType(source, R.id.et_question_answer, "field 'mEtQuestionAnswer'", EditText.class);
        // tv_question is bound both as a field and as a click target from a single lookup.
        view = Utils.findRequiredView(source, R.id.tv_question, "field 'mTvQuestion' and method 'onViewClick'");
        target.mTvQuestion = Utils.castView(view, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
        view2131367403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // iv_close and btn_sure are only click targets; no field on the popup keeps them.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
        view2131362958 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClick'");
        view2131366622 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomGuardianPswPopup target = this.target;
        // Guards against a double unbind: target is set to null before the fields, so a repeated
        // call stops here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtFirstPsw = null;
        target.mEtSecondPsw = null;
        target.mEtQuestionAnswer = null;
        target.mTvQuestion = null;

        // Removing the listeners means the views no longer reach the popup through the anonymous
        // click listeners.
        view2131367403.setOnClickListener(null);
        view2131367403 = null;
        view2131362958.setOnClickListener(null);
        view2131362958 = null;
        view2131366622.setOnClickListener(null);
        view2131366622 = null;
    }
}
