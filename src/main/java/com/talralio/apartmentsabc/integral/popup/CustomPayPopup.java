/*
 * Bottom popup for choosing a payment method and confirming an amount. The constructor stores the
 * money text, an optional title and the listener; onCreate binds the views, fills the pay label
 * and title, and registers this class as the RadioGroup listener. The selected type is kept in
 * mPayType, which is set both by tapping a row and by the radio group itself. The pay button
 * passes that type to OnSelectPayListener, and the popup stays open afterwards.
 */
package com.talralio.apartmentsabc.integral.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;

import unnamed.ToastUtils;

public class CustomPayPopup extends BottomPopupView implements RadioGroup.OnCheckedChangeListener {


    /**
     * 支付宝：1
     * 微信支付：2
     */
    int mPayType;
    /**
     * Shown as it is inside the pay label, with no number formatting or validation.
     */
    String mMoney;

    @BindView(R.id.mTvPay)
    TextView mTvPay;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.mRbWxpay)
    RadioButton mRbWxpay;
    @BindView(R.id.mRbAilipay)
    RadioButton mRbAilipay;
    @BindView(R.id.mLayoutWxPay)
    LinearLayout mLayoutWxPay;
    @BindView(R.id.mLayoutAiliPay)
    LinearLayout mLayoutAiliPay;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    private OnSelectPayListener onSelectListener;

    private Unbinder unbinder;

    private String mTitle;

    public CustomPayPopup(@NonNull Context context, String money, String title, OnSelectPayListener listener) {
        super(context);
        mMoney = money;
        this.mTitle = title;
        this.onSelectListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_pay_buttom_layout;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // For example, money "9.9" puts 9.9 between the parentheses of the pay label.
        mTvPay.setText("确认支付(" + mMoney + ")元");
        mRadioGroup.setOnCheckedChangeListener(this);
        if (!TextUtils.isEmpty(mTitle)) {
            // A null or empty title keeps the layout's own title text.
            mTvTitle.setText("" + mTitle);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick({R.id.mTvPay, R.id.mImgCancel, R.id.mLayoutWxPay, R.id.mLayoutAiliPay})
    public void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.mTvPay:
                // mPayType starts at the int default 0, so pay is refused with a toast until a row
                // or radio button has been chosen.
                if (mPayType == 0) {
                    ToastUtils.showToast("请选择支付方式!");
                    return;
                }
                if (onSelectListener != null) {
                    // Pay does not dismiss; the listener decides what happens next and receives 1
                    // or 2.
                    onSelectListener.onSelectPay(mPayType);
                }
                break;
            case R.id.mImgCancel:
                // The close icon is the only control here that dismisses the popup.
                dismiss();
                break;
            case R.id.mLayoutWxPay:
                // check fires onCheckedChanged, which already sets mPayType to 2, and the next
                // line sets the same value; for example, tapping the row for mRbWxpay leaves
                // mPayType at 2 whichever path runs last.
                mRadioGroup.check(R.id.mRbWxpay);
                mPayType = 2;
                break;
            case R.id.mLayoutAiliPay:
                mRadioGroup.check(R.id.mRbAilipay);
                mPayType = 1;
                break;


        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Setting unbinder to null after unbinding stops a second dismiss from throwing in the
        // binding.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.mRbWxpay:
                mPayType = 2;
                break;
            case R.id.mRbAilipay:
                mPayType = 1;
                break;

            default:
                break;

        }
    }

    /**
     * Implemented by the caller; index is the mPayType value, which is 1 or 2 and never 0.
     */
    public interface OnSelectPayListener {

        void onSelectPay(int index);

    }


}
