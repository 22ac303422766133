/*
 * Screen for an account that is not yet activated, with a code field, a confirm button and a
 * buy-card link. initListener switches the confirm button's background between two images
 * depending on whether the field is empty. The first time the fragment becomes visible, it passes
 * the phrase "购买学习卡" and an orange colour to AppHelper.highlightMatch for the buy-card text.
 * Clicks on both views go to onViewClick, which returns early when ClickUtils reports a fast
 * repeat for that id.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;
import com.talralio.apartmentsabc.utils.AppHelper;

import unnamed.ClickUtils;

/**
 * 未激活
 */
public class UnActivateFragment extends LazyLoadFragment {

    private Unbinder unbinder;

    /**
     * 页面布局
     */
    @Override
    public int setLayoutId() {
        return R.layout.fragment_un_activate;
    }

    public static UnActivateFragment newInstance() {
        return new UnActivateFragment();
    }

    @BindView(R.id.et_verify_code)
    ClearEditText mEtVerifyCode;
    @BindView(R.id.tv_confirm_2_activation)
    TextView mTvConfirm2Activation;

    @BindView(R.id.tv_buy_card)
    TextView mTvBuyCard;

    /**
     * 初始化
     */
    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mEtVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text selects the _01 background image, and any text selects the other one;
                // the check reads the field itself rather than s.
                if (mEtVerifyCode.getText().toString().isEmpty()) {
                    mTvConfirm2Activation.setBackgroundResource(R.mipmap.bg_confirm_button_2_activation_01);
                } else {
                    mTvConfirm2Activation.setBackgroundResource(R.mipmap.bg_confirm_button_2_activation);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * 释放
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        AppHelper.highlightMatch(mTvBuyCard, "购买学习卡", getResources().getColor(R.color.orange_ff8800));
    }

    @OnClick({R.id.tv_confirm_2_activation, R.id.tv_buy_card})
    public void onViewClick(View view) {
        // The fast-click check is keyed by view id, so the two views are tracked separately.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }

        // A buy-card click gets past the guard but has no branch of its own.
        if (view.getId() == R.id.tv_confirm_2_activation) {
            // the input is read, but no activation is performed here
            mEtVerifyCode.getText().toString().isEmpty();
        }
    }
}
