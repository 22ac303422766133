/*
 * Shows a centered prompt whose wording and action depend on the type passed in. For type 0, the
 * action button opens IdentityVerificationActivity with the given useMode, and for any other type
 * it opens GuardianFirstActivity. Views are bound in onCreate through ButterKnife and unbound in
 * onDismiss, and every click on the action button or the close icon ends by dismissing the popup.
 */
package com.talralio.apartmentsabc.activity.authentication.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.authentication.IdentityVerificationActivity;
import com.talralio.apartmentsabc.activity.mine.GuardianFirstActivity;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class VerifyOrSettingPopup extends CenterPopupView {



    @BindView(R.id.iv_close)
    ImageView ivClose;

    private Unbinder unbinder;

    @BindView(R.id.tv_verify_or_set)
    TextView tvVerifyOrSet;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * 0 selects the identity-verification wording and action and 1 selects the second wording; any
     * other value keeps the layout's own text but still takes the GuardianFirstActivity branch in
     * onClick.
     */
    int mPopupType = 0;
    /**
     * Only forwarded to IdentityVerificationActivity when the type is 0; other types ignore it.
     */
    int useMode = 0;

    public VerifyOrSettingPopup(@NonNull Context context, int type, int useMode) {
        super(context);


        mPopupType = type;
        this.useMode = useMode;

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_auth;
    }
    @Override
    public int getMaxWidth() {
        // Caps the width at the full app width, so the layout can span the screen.
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come before the text setters below, because the view fields stay null until
        // bind runs.
        unbinder = ButterKnife.bind(this);

        if (mPopupType == 0){
            tvVerifyOrSet.setText("\u53bb\u8ba4\u8bc1");
            tvTip.setText("\u8bf7\u5148\u5b8c\u6210\u5bb6\u957f/\u8001\u5e08\u8eab\u4efd\u9a8c\u8bc1\u540e\uff0c\u518d\u80fd\u4f7f\u7528\u529f\u80fd");
        }else if (mPopupType == 1){
            tvVerifyOrSet.setText("\u524d\u5f80\u5f00\u542f");
            tvTip.setText("\u4e3a\u7ef4\u62a4\u826f\u597d\u7684\u5b66\u4e60\u73af\u5883\uff0c\u9632\u6b62\u4f9d\u8d56\u7b54\u6848\n\u60a8\u9700\u8981\u5f00\u542f\u300c\u9752\u5c11\u5e74\u5b88\u62a4\u300d\u529f\u80fd\u5e76\u5173\u95ed\u7b54\u6848\u9501\u65b9\u53ef\u67e5\u770b\u7b54\u6848");
        }
    }


    @Override
    public void onShow() {
        super.onShow();

    }



    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_verify_or_set, R.id.iv_close})
    public void onClick(View view){

        if (view.getId() == R.id.tv_verify_or_set){

            if (mPopupType == 0){
                IdentityVerificationActivity.newInstance(getContext(),useMode);
            }else {
                GuardianFirstActivity.launch(getContext(),"",false);
            }
        }

        // Runs for both buttons, so the close icon only dismisses, while the action button
        // launches first and then dismisses.
        dismiss();

    }
}
