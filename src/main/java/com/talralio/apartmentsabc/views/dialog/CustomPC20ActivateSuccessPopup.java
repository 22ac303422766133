/*
 * Bottom popup, built with a DevInfo, that offers two next steps for that device: Wi-Fi
 * configuration or setting up child information. onCreate binds the views and recolors one fixed
 * word inside the tips text. A tap on either action launches the matching activity and then
 * dismisses the popup, even if the launch threw. Taps flagged as too fast by ClickUtils are
 * ignored.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.pc20.PC20NewWifiConfigActivity;
import com.talralio.apartmentsabc.activity.pc20.Pc20SetChildInfoActivity;
import com.talralio.common.bean.DevInfo;

import unnamed.ClickUtils;

public class CustomPC20ActivateSuccessPopup extends BaseBottomPopupView {

    /**
     * Passed on to the activities: the Wi-Fi screen gets the whole object, the settings screen
     * only its serial.
     */
    private DevInfo mCurDevInfo;

    public CustomPC20ActivateSuccessPopup(@NonNull Context context, DevInfo devInfo) {
        super(context);
        this.mCurDevInfo = devInfo;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.custom_pc20_activate_success;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.tv_config_wifi, R.id.tv_setting})
    public void onClick(View view) {
        if (ClickUtils.isFastClick(view)){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_config_wifi:
                try {
                    // A failed launch is only printed, so the popup still closes without telling
                    // the user.
                    PC20NewWifiConfigActivity.launch(getContext(), mCurDevInfo,1L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_setting:
                try {
                    // A null mCurDevInfo makes getSn throw; the catch absorbs this and dismiss
                    // still runs.
                    Pc20SetChildInfoActivity.launch(getContext(),mCurDevInfo.getSn());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        dismiss();
    }

    @BindView(R.id.tv_activate_success_tips)
    TextView mTvActivateSuccessTips;

    private Unbinder unbinder;

    /**
     * 在这里添加一些初始化的操作
     */
    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        // The text comes from the layout, so the highlight applies to whatever wording the layout
        // provides.
        String tips = mTvActivateSuccessTips.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(tips);
        int start = tips.indexOf("拍印机");
        // The end is fixed at start plus three, the length of the searched word. If it begins at
        // index 5, characters 5 to 7 are colored and index 8 is excluded.
        int end = start + 3;
        style.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.primary_color_new)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvActivateSuccessTips.setText(style);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The null check covers a dismiss before onCreate, when no binding exists yet.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 完全可见执行
     */
    @Override
    public void onShow() {
        super.onShow();
    }
}
