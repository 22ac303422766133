/*
 * Centered popup that collects a name. ButterKnife binds the text field and the two numbered click
 * targets in onCreate. onClick either just dismisses, or checks the trimmed text and hands it to
 * the OnSelectListener. onDismiss releases the bindings. The click ids are literal numbers that
 * also appear in the matching _ViewBinding class, so the two files must stay in step.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import unnamed.ToastUtils;

public class CustomIdentityNamePopup extends CenterPopupView {

    @BindView(R.id.ed_identity_name)
    ClearEditText mEtIdentityName;
    private Unbinder unbinder;

    private OnSelectListener  mListener;

    public CustomIdentityNamePopup(@NonNull Context context,OnSelectListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_identity_name;
    }

    @OnClick({2131366531, 2131367183})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131366531:
                dismiss();
                break;
            case 2131367183:
                // Trimming makes input of only spaces count as empty. That case shows a toast and
                // returns without dismissing, so the popup stays open for another try.
                String name = mEtIdentityName.getText().toString().trim();
                if (name.isEmpty()) {
                    ToastUtils.show("请输入有效的身份名称");
                    return;
                }
                if (mListener != null) {
                    // The position is always 0 here; only the text carries the result.
                    mListener.onSelect(0,name);
                }
                dismiss();
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Until this runs, mEtIdentityName is null and neither click id reaches onClick.
        unbinder = ButterKnife.bind(this);

    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

        // The null check covers a dismiss before onCreate ran.
        if (unbinder != null)unbinder.unbind();


    }


}
