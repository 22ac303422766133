/*
 * Centered popup that tells the user which document formats can be printed and closes when the
 * acknowledge button is tapped. The hint text is chosen once, in onCreate, from the machine type
 * and a stored flag. ButterKnife binds mTvHint and the click handler in onCreate. The Unbinder is
 * released in onDismiss, so the bound view field is only usable between those two calls.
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
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.PreferenceStore;

public class CustomDocumentHelpPopup extends CenterPopupView {

    private Unbinder unbinder;

    @BindView(R.id.tv_hint)
    TextView mTvHint;

    public CustomDocumentHelpPopup(@NonNull Context context){
        super(context);
    }

    @Override
    public int getImplLayoutId(){
        return R.layout.layout_custom_document_help_dialog;
    }

    @Override
    public int getMaxWidth(){
        // Lets the popup be as wide as the app window width reported by XPopupUtils.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick(R.id.tv_i_know)
    public void onClick(View view){
        dismiss();
    }

    @Override
    public void onCreate(){
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        final int machineType = AppHelper.getMachineType(getContext());

        // The stored flag reads as false when the key was never written, so a type-3 machine shows
        // the longer list unless the flag has been set to true.
        final boolean isA4_2 = PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

        // 2-智能云盒、8-惠普打印机、3-A4 支持Excel和PPT
        if (machineType == 2 || machineType == 8 || (machineType == 3 && !isA4_2)){
            // For example, type 3 with the flag set to true falls to the else branch and lists
            // only Word, PDF and TXT, as does any type other than 2, 8 or 3.
            mTvHint.setText("Word、PDF、Excel、PPT和TXT格式");

        }else {
            mTvHint.setText("Word、PDF和TXT格式");

        }
    }

    @Override
    public void onDismiss(){
        super.onDismiss();
        // The null check covers a dismiss that arrives before onCreate has bound the views.
        if (unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    public void onShow(){
        super.onShow();

    }
}
