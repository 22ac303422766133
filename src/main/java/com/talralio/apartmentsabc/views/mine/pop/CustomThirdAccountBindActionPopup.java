/*
 * Asks the user to confirm unbinding a third-party account of the given type. Confirming stores
 * null under the preference key that matches the type, and cancelling only closes the popup. The
 * type is fixed at construction, and onCreate uses it to pick the question shown in the title,
 * leaving the layout's text for unknown types. Views are bound in onCreate and released in
 * onDismiss.
 */
package com.talralio.apartmentsabc.views.mine.pop;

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
import com.zhy.autolayout.utils.ScreenUtils;

import unnamed.DensityUtils2;
import unnamed.PreferenceStore;

/**
 * 第三方账号绑定操作弹窗
 */
public class CustomThirdAccountBindActionPopup extends CenterPopupView {

    private Unbinder unbinder;

    @BindView(R.id.tv_third_account_auth_title)
    TextView tvThirdAccountAuthTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_unbind)
    TextView tvUnbind;

    /**
     * Compared with 10005 and 10004 both when the title is set and when unbind is clicked.
     */
    int mType;

    public CustomThirdAccountBindActionPopup(@NonNull Context context, int type) {
        super(context);
        this.mType = type;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_third_account_bind_action;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_unbind})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_unbind:
                // Writes null under the key for this type, which replaces whatever was saved
                // there; for types other than the two checked, nothing is written and the popup
                // just closes.
                if (mType == 10005) {
                    PreferenceStore.putObject(getContext(), "KEY_HP_BAIDU_INFO", null);
                }
                if (mType == 10004) {
                    PreferenceStore.putObject(getContext(), "KEY_HP_YIDONG_INFO", null);
                }
                // Closing comes after the write, so the stored value has already changed by the
                // time onDismiss runs.
                dismiss();
                break;
        }
    }

    @Override
    public int getMaxWidth() {
        // Screen width minus 32 dp; for example, 720 px at density 2 gives 656 px.
        return ScreenUtils.getScreenSize(getContext(), true)[0] - DensityUtils2.dp2px(32.0F);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must happen before tvThirdAccountAuthTitle is written below, or that field would
        // still be null.
        unbinder = ButterKnife.bind(this);

        if (mType == 10005) {
            tvThirdAccountAuthTitle.setText("您确定要解绑百度网盘账号吗？");
        }
        if (mType == 10004) {
            tvThirdAccountAuthTitle.setText("您确定要解绑中国移动云盘账号吗？");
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

}
