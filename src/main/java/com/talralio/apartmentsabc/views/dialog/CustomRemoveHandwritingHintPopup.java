/*
 * Shows a centered hint popup saying handwriting removal can't be used right now, with a cancel
 * view and a contact-customer-service view. onCreate picks the message and the cancel label from
 * mType. The service view records a tracking event, opens customer service through PrinterHelper
 * and dismisses. Views bound in onCreate are unbound in onDismiss.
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

import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;
import java.util.Map;

import unnamed.ClickUtils;
import unnamed.EventTracker;

public class CustomRemoveHandwritingHintPopup extends CenterPopupView {

    private Unbinder unbinder;
    @BindView(2131367734)
    TextView mTvTipsContent;
    @BindView(2131366531)
    TextView mTvCancel;

    /**
     * -1 selects the zero-uses message; any other value is shown as both numbers of the daily
     * count.
     */
    private final int mType;
    /**
     * Chooses the tracking label; it stays false when the two-argument constructor is used.
     */
    private boolean mIsNew;

    public CustomRemoveHandwritingHintPopup(@NonNull Context context, int type) {
        super(context);
        this.mType = type;
    }

    public CustomRemoveHandwritingHintPopup(@NonNull Context context, int type, boolean isNew) {
        super(context);
        this.mType = type;
        this.mIsNew = isNew;
    }

    @Override
    public int getImplLayoutId() {
        return 2131560548;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // For mType 3 the message says the daily free uses are exhausted (3/3). For -1 it says the
        // available uses are 0 and points to the contact button.
        mTvTipsContent.setText(mType != -1 ? String.format("每日免费次数已耗尽（%d/%d），如需更多次数，您可联系客服咨询哦~", mType, mType) : "去笔迹功能可使用次数为0，如需使用，请点击【联系客服】");
        mTvCancel.setText(mType != -1 ? "暂不需要" : "取消");
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @Override
    public void onShow() {
        super.onShow();
    }


    @OnClick({2131366699, 2131366531})
    public void onKnowClick(View view) {

        // ClickUtils.isFastClick drops repeat taps so the event is not tracked twice.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case 2131366531:
                dismiss();
                break;
            case 2131366699:
                Map<String, Object> m = new HashMap<>();
                // The "banben" property tells the two popup variants apart in the tracked event.
                m.put("banben", mIsNew ? "精简版" : "多步骤版");
                EventTracker.getInstance().track("错题机_错题打印_去笔迹_联系客服",m);
                PrinterHelper.getInstance().showCustomerService(getContext());
                dismiss();
                break;
        }
    }
}
