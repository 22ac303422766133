/*
 * Shows a bottom sheet with three fixed membership offers in a horizontal list, plus a
 * service-agreement line. onCreate binds the views, builds the offer beans, attaches the adapter,
 * and styles the agreement text. Tapping a list item hands its bean back through the adapter
 * listener into mRechargeBean. The close, more-benefits, buy and agreement views all route to
 * onKnowClick. Every one of them except the agreement dismisses the sheet after its action.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.tools7.GeneralEquityRechargeAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.GeneralEquityRechargeBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.ToastUtils;

/**
 * @describe   通用权益充值弹出框
 */
public class CustomGeneralEquityRechargePopup extends BottomPopupView {

    @BindView(R.id.rv_vip_type)
    RecyclerView mRvVipType;
    @BindView(R.id.tv_svip_service_agreement)
    TextView mTvSvipServiceAgreement;

    /**
     * The offer tapped most recently; null until the user picks one.
     */
    private GeneralEquityRechargeBean mRechargeBean;

    /**
     * Holds the result of ButterKnife.bind from onCreate.
     */
    private Unbinder unbinder;
    private GeneralEquityRechargeAdapter mAdapter;


    public CustomGeneralEquityRechargePopup(@NonNull Context context) {
        super(context);
    }



    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_general_equity_recharge_popup;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // A horizontal layout places the offers side by side.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRvVipType.setLayoutManager(layoutManager);
        List<GeneralEquityRechargeBean> mRechargeBeanList = new ArrayList<>();
        // The offers are hard-coded. The first sells 2 years plus 1 free year (1095 days) for 418,
        // and 418 / 1095 ≈ 0.38 per day, matching its description. Its original price of 1095
        // equals one per day.
        GeneralEquityRechargeBean bean_1 = new GeneralEquityRechargeBean();
        bean_1.setTag("超值热销");
        bean_1.setDuration("2年送1年");
        bean_1.setPrice(418);
        bean_1.setOriginalPrice(1095);
        bean_1.setVipType(1);
        bean_1.setDescription("仅需0.38元/天");
        mRechargeBeanList.add(bean_1);

        GeneralEquityRechargeBean bean_2 = new GeneralEquityRechargeBean();
        bean_2.setTag("额外赠送2个月");
        bean_2.setDuration("10个月送2月");
        bean_2.setPrice(208);
        bean_2.setOriginalPrice(365);
        bean_2.setVipType(2);
        bean_2.setDescription("仅需0.58元/天");
        mRechargeBeanList.add(bean_2);

        GeneralEquityRechargeBean bean_3 = new GeneralEquityRechargeBean();
        bean_3.setTag("");
        bean_3.setDuration("1个月");
        // The one-month offer has an empty tag and an original price of 0; 30 for a month gives
        // the one-per-day description.
        bean_3.setPrice(30);
        bean_3.setOriginalPrice(0);
        bean_3.setVipType(3);
        bean_3.setDescription("每天1元");
        mRechargeBeanList.add(bean_3);

        mAdapter = new GeneralEquityRechargeAdapter(mRechargeBeanList);
        // Each item tap delivers that item's bean, which replaces the stored selection.
        mAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<GeneralEquityRechargeBean>() {
            @Override
            public void onCustomItemClick(GeneralEquityRechargeBean data) {
                setRechargeBean(data);
            }
        });
        mRvVipType.setAdapter(mAdapter);

        // The string has 21 characters, and indices 10 to 21 cover the agreement title at its end;
        // that range gets both the color and the underline.
        SpannableString spannableString = new SpannableString("开通即视为阅读并同意星河云SVIP服务协议");
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorPrimary)),
                10, 21, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 10, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvSvipServiceAgreement.setText(spannableString);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    /**
     * 关闭、购买与查看操作
     */
    @OnClick({R.id.iv_close, R.id.tv_more_benefits, R.id.tv_buy_svip, R.id.tv_svip_service_agreement})
    public void onKnowClick(View view) {
        // Drops rapid repeat taps even though the binding's listeners already debounce.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            //关闭
            case R.id.iv_close:
                dismiss();
                break;
            //查看更多权益操作
            case R.id.tv_more_benefits:
                // The more-benefits and buy actions each show a toast and then dismiss the sheet.
                ToastUtils.show("查看更多权益");
                dismiss();
                break;
            //购买SVIP
            case R.id.tv_buy_svip:
                ToastUtils.show("购买SVIP");
                dismiss();
                break;
            //查看SVIP服务协议
            case R.id.tv_svip_service_agreement:
                // The agreement tap only shows a toast and leaves the sheet open.
                ToastUtils.show("查看服务协议");
                break;
            default:
                break;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }



    /**
     * 设置选中的充值项
     */
    private void setRechargeBean(GeneralEquityRechargeBean data) {
        // Overwrites any earlier selection.
        this.mRechargeBean = data;
    }

}
