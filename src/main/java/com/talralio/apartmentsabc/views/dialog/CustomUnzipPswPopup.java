/*
 * A centered popup that asks for a password in one text field and passes it on. Confirm trims the
 * input and refuses an empty value with a toast, leaving the popup open; otherwise it calls the
 * listener with the text and closes. Cancel only closes. Views are bound in onCreate and released
 * in onDismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ToastUtils;

public class CustomUnzipPswPopup extends CenterPopupView {

    private Unbinder unbinder;

    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;

    /**
     * Receives the trimmed password; may be null, in which case confirm just closes.
     */
    private OnCustomItemClickListener<String> mListener;

    public CustomUnzipPswPopup(@NonNull Context context, OnCustomItemClickListener<String> listener) {
        super(context);

        this.mListener = listener;
    }

    @Override
    public int getMaxWidth() {
        // Lets the popup grow to the full app width.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_unzip_psw;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        int index = view.getId();
        switch (index) {
            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_confirm:
                // Because the text is trimmed, input made only of spaces counts as empty.
                String psw = etPhoneNum.getText().toString().trim();
                // 校验密码
                if (psw.isEmpty()) {
                    ToastUtils.show("请输入密码");
                    // Returning before dismiss keeps the popup showing so the user can try again.
                    return;
                }

                if (mListener!=null)
                    mListener.onCustomItemClick(psw);
                dismiss();

                break;

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 绑定ButtonKnife
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Clears etPhoneNum, so the field cannot be read after dismiss.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

}
