/*
 * A bottom sheet of five editor actions plus a cancel entry. Each tap posts a fixed action string
 * on the app event bus under the key "action_fuction_id" and then closes the sheet. ButterKnife
 * binds the six text views in onCreate. The binding is released in dismiss, so the view fields are
 * null once the sheet has been dismissed.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.lxj.xpopup.core.BottomPopupView;

public class CustomEditorBottomPopup extends BottomPopupView {
    @BindView(R.id.tv_add_text)
    TextView tv_add_text;
    @BindView(R.id.tv_add_emoji)
    TextView tv_add_emoji;
    @BindView(R.id.tv_add_bar_code)
    TextView tv_add_bar_code;
    @BindView(R.id.tv_add_time)
    TextView tv_add_time;
    @BindView(R.id.tv_add_qr_code)
    TextView tv_add_qr_code;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * Holds the binding made in onCreate. It is set to null after unbinding so that a second
     * dismiss skips unbind, which would otherwise throw because the bindings are already cleared.
     */
    private Unbinder bind;

    public CustomEditorBottomPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.customer_editor_bottom_popup_layout;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bind = ButterKnife.bind(this);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void dismiss() {
        // The popup is dismissed before the views are unbound. If the views were cleared first,
        // the dismiss would run against null fields.
        super.dismiss();
        if (null != bind) {
            bind.unbind();
            bind = null;
        }
    }

    @OnClick({R.id.tv_add_text, R.id.tv_add_emoji, R.id.tv_add_bar_code, R.id.tv_add_time, R.id.tv_add_qr_code, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Every case posts one action name and none of them dismisses. The shared dismiss after
        // the switch closes the sheet for every id, including one that no case matches.
        switch (view.getId()) {
            case R.id.tv_add_text:
                IEventBus.post("action_fuction_id", "EDITOR_ADD_TEXT");
                break;
            case R.id.tv_add_emoji:
                IEventBus.post("action_fuction_id", "EDITOR_ADD_EMOJI");
                break;
            case R.id.tv_add_bar_code:
                IEventBus.post("action_fuction_id", "EDITOR_ADD_BAR_CODE");
                break;
            case R.id.tv_add_time:
                IEventBus.post("action_fuction_id", "EDITOR_ADD_TIME");
                break;
            case R.id.tv_add_qr_code:
                IEventBus.post("action_fuction_id", "EDITOR_ADD_QR_CODE");
                break;
            case R.id.tv_cancel:
                IEventBus.post("action_fuction_id", "EDITOR_CANCEL");
                break;
        }
        // Runs for every bound view, so choosing an action and cancelling both close the sheet.
        dismiss();
    }
}
