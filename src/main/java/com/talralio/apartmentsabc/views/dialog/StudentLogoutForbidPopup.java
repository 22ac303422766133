/*
 * Center popup telling the user that a student account cannot log out, with two actions: one only
 * dismisses, the other calls the contact-service listener (if set) and then dismisses. ButterKnife
 * binds the two text views in onCreate and unbinds them in onDismiss.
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
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * 学生账号禁止退出提示弹窗，可选择联系客服
 */
public class StudentLogoutForbidPopup extends CenterPopupView {

    @BindView(R.id.tvContactService)
    TextView tvContactService;
    @BindView(R.id.tvGotIt)
    TextView tvGotIt;

    private final OnContactServiceListener listener;
    private Unbinder unbinder;

    public StudentLogoutForbidPopup(@NonNull Context context, OnContactServiceListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_student_logout_forbid;
    }

    @Override
    public int getMaxWidth() {
        // Width is the app width minus 32dp, e.g. 1080px at density 3 gives 984px.
        return XPopupUtils.getAppWidth(getContext()) - XPopupUtils.dp2px(getContext(), 32);
    }

    @OnClick({R.id.tvGotIt, R.id.tvContactService})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvGotIt:
                dismiss();
                break;
            case R.id.tvContactService:
                // Callback runs before dismiss, while the popup is still attached.
                if (listener != null) {
                    listener.onContactService();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // unbinder stays null if onCreate never ran, so the null check prevents an exception on
        // early dismissal.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public interface OnContactServiceListener {
        void onContactService();
    }
}
