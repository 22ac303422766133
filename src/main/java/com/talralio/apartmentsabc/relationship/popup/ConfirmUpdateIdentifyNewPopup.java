/*
 * Centred dialog about the bamboo cost of changing identity, with two modes chosen by type. In
 * type 0 (not enough bamboo) the confirm button offers a recharge. In type 1 it confirms the
 * change, and the remaining balance is shown in both modes. onCreate binds the views and sets all
 * texts and colours. The click handler turns the confirm view into onConfirm or onRecharge
 * according to type. dismiss releases the bindings.
 */
package com.talralio.apartmentsabc.relationship.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class ConfirmUpdateIdentifyNewPopup extends CenterPopupView {

    @BindView(2131367736) TextView tvTitle;
    @BindView(2131367726) TextView tvTipContent;
    @BindView(2131367727) TextView tvTipContent2;
    @BindView(2131366531) TextView tvCancel;
    @BindView(2131366630) TextView tvConfirm;

    private OnConfirmListener onListener;
    private String mNeedCoin;
    private String mAllCoin;
    /**
     * 0 selects the insufficient-bamboo texts and onRecharge, and 1 selects onConfirm. Any other
     * value gets the type-1 texts, but its confirm button calls no callback.
     */
    private int mType;

    private Unbinder unbinder;

    public ConfirmUpdateIdentifyNewPopup(@NonNull Context context, int type, String needCoin, String allCoin, OnConfirmListener listener) {
        super(context);
        onListener = listener;
        mNeedCoin = needCoin;
        mAllCoin = allCoin;
        mType = type;
    }

    @Override
    public int getImplLayoutId() {
        return 2131560306;
    }

    /**
     * 返回最大宽度
     */
    @Override
    public int getMaxWidth() {
        // The dialog may be as wide as the whole app window.
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        unbinder = ButterKnife.bind(this);
        // Type 0 gives a title, a cost line, a balance line in its own colour, and an acknowledge
        // button next to a recharge button. Both amounts are inserted as text through %s, so "500"
        // and "120" read as cost 500 and balance 120.
        if (mType == 0) {
            tvTitle.setText("竹子不足");
            tvTipContent.setText(String.format("修改身份需要消耗%s竹子", mNeedCoin));
            tvTipContent2.setText(String.format("当前剩余竹子：%s", mAllCoin));
            tvTipContent2.setTextColor(getResources().getColor(2131100627));
            tvCancel.setText("知道了");
            tvConfirm.setText("充值竹子");
        } else {
            tvTitle.setText("提示");
            tvTipContent.setText(String.format("修改身份需要消耗%s竹子，是否继续修改", mNeedCoin));
            tvTipContent2.setText(String.format("当前剩余竹子：%s", mAllCoin));
            tvTipContent2.setTextColor(getResources().getColor(2131099871));
            tvCancel.setText("取消");
            tvConfirm.setText("确定");
        }
    }

    @OnClick({2131366630, 2131366531})
    public void OnClickListener(View view) {
        switch (view.getId()) {
            case 2131366630:
                // Only type 1 calls onConfirm and only type 0 calls onRecharge; the dialog then
                // closes in every case.
                if (null != onListener && mType == 1) {
                    onListener.onConfirm();
                }
                if (null != onListener && mType == 0) {
                    onListener.onRecharge();
                }
                dismiss();
                break;
            // Cancel only closes the dialog and notifies no one.
            case 2131366531:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unbinder.EMPTY has nothing to release. The field is set to null afterwards, so a
        // repeated dismiss does not call unbind twice.
        if (null != unbinder && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public interface OnConfirmListener {
        void onConfirm();

        void onRecharge();
    }
}
