/*
 * Centered popup that asks for a document password, with an icon that toggles between showing and
 * masking the typed text. The confirm button is dimmed to alpha 0.3 while the field is empty and
 * set back to 1 once it has text. onClick reads that alpha to ignore taps on the dimmed button. On
 * a valid confirm, the trimmed password is written to PreferenceStore and passed to the listener,
 * and then the popup closes. Each time the popup is shown, it records an event labelled with the
 * machine type.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;
import java.util.Map;

import unnamed.EventTracker;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

public class CustomDocumentPswPopup extends CenterPopupView {

    private Unbinder unbinder;

    @BindView(R.id.et_password)
    EditText mEtPassword;

    @BindView(R.id.img_show_psw)
    ImageView mImgShowPsw;

    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * May be null, in which case confirm only stores the password and dismisses.
     */
    private OnCustomItemClickListener<String> mListener;

    public CustomDocumentPswPopup(@NonNull Context context, OnCustomItemClickListener<String> listener){
        super(context);
        mListener = listener;
    }

    @Override
    public int getImplLayoutId(){
        return R.layout.layout_custom_document_password_dialog;
    }

    @Override
    public int getMaxWidth(){
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.img_show_psw, R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.img_show_psw:
                // The icon's selected state acts as the visibility flag: selected shows plain text
                // and unselected masks it.
                mImgShowPsw.setSelected(!mImgShowPsw.isSelected());
                if (mImgShowPsw.isSelected()){
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the caret after the last character, so that typing continues at the end
                // after the toggle.
                mEtPassword.setSelection(mEtPassword.getText().length());

                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The exact float comparison matches because the watcher sets this same 0.3 value,
                // which it does only while the field is empty.
                if (mTvConfirm.getAlpha() == 0.3f){
                    return;
                }

                // A field holding only spaces passes the alpha check but trims to empty. For
                // example, three spaces reach the toast below instead of being saved.
                String password = mEtPassword.getText().toString().trim();
                if (password.isEmpty()){
                    ToastUtils.show("请输入密码");
                    return;
                }

                // The password is saved before the listener runs, so it is already stored under
                // this key when the listener is called.
                PreferenceStore.putString(getContext(), "KEY_NAME_DOCUMENT_PASSWORD", password);

                if (mListener != null){
                    mListener.onCustomItemClick(password);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(){
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        mEtPassword.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){

            }

            @Override
            public void afterTextChanged(Editable editable){
                // Length 0 sets alpha 0.3 and any other length sets 1, which keeps the dimmed
                // state in step with the emptiness check in onClick.
                mTvConfirm.setAlpha(mEtPassword.getText().length() == 0 ? (float)0.3 : (float)1);

            }
        });
    }

    @Override
    public void onDismiss(){
        super.onDismiss();
        if (unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    public void onShow(){
        super.onShow();
        Map<String, Object> mapValue = new HashMap<>();

        // 机型
        int mMachineType = AppHelper.getMachineType(getContext());
        String machineStr;
        if (mMachineType == 3){
            machineStr = "A4";
        }else if (mMachineType == 2){
            machineStr = "智能云盒";
        }else if (mMachineType == 8){
            machineStr = "惠普打印机";
        }else if (mMachineType == 15){
            machineStr = "拍印机";
        }else {
            machineStr = "错题机";
        }
        mapValue.put("机型", machineStr);

        EventTracker.getInstance().onEvent("文档打印_加密", mapValue);
    }
}
