/*
 * Shows one purchase record passed in as a Serializable extra, with the buy_type extra deciding
 * which panel is visible: 2 shows the coin panel, 1 shows the VIP panel, and any other value hides
 * both. initView binds the views, reads both extras, fills the shared order fields when a record
 * is present, and then fills the type-specific fields. initListener sets up the copy button to put
 * the order number on the clipboard.
 */
package com.talralio.apartmentsabc.integral.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.integral.BuyRecordBean;
import com.gyf.barlibrary.ImmersionBar;

import unnamed.TimeFormatter;

public class BuyRecordDetailActivity extends BaseActivity {


    private Unbinder unbinder;

    @BindView(R.id.mHeaderView)
    HomeHeaderView mHeaderView;

    @BindView(R.id.mTvTitles)
    TextView mTvTitles;

    @BindView(R.id.mTvOrderNum)
    TextView mTvOrderNum;

    @BindView(R.id.mTvOrderWaterNum)
    TextView mTvOrderWaterNum;

    @BindView(R.id.mTvOrderPayType)
    TextView mTvOrderPayType;

    @BindView(R.id.mTvOrderCreateTime)
    TextView mTvOrderCreateTime;

    @BindView(R.id.mTvOrderPayTime)
    TextView mTvOrderPayTime;

    @BindView(R.id.mTvOrderComplateTime)
    TextView mTvOrderComplateTime;


    @BindView(R.id.mLayoutCoin)
    LinearLayout mLayoutCoin;

    @BindView(R.id.mTvCoinPrice)
    TextView mTvCoinPrice;

    @BindView(R.id.mTvCoinNum)
    TextView mTvCoinNum;

    @BindView(R.id.mTvSendCoin)
    TextView mTvSendCoin;

    @BindView(R.id.mTvOrderCopy)
    TextView mTvOrderCopy;


    @BindView(R.id.mLayoutVip)
    LinearLayout mLayoutVip;


    @BindView(R.id.mLayoutSendCoin)
    LinearLayout mLayoutSendCoin;

    @BindView(R.id.mTvVipType)
    TextView mTvVipType;

    @BindView(R.id.mTvVipPrice)
    TextView mTvVipPrice;

    /**
     * Set in initView from the bean extra, and null when that extra is absent.
     */
    BuyRecordBean mBuyRecordBean;



    private int mBuyType;

    /**
     * The record must be Serializable for this putExtra overload; initView reads it back with
     * getSerializableExtra under the same key, bean.
     */
    public static void newInstance(Context context ,int buyType, BuyRecordBean buyRecordBean){
        Intent intent = new Intent(context, BuyRecordDetailActivity.class);
        intent.putExtra( "buy_type",buyType);
        intent.putExtra( "bean",buyRecordBean);
        context.startActivity(intent);
    }
    @Override
    public void initListener() {

        mTvOrderCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies out_trade_no, the same order number shown in mTvOrderNum, as plain text;
                // without a record it shows the failure toast instead.
                if(mBuyRecordBean != null){
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", mBuyRecordBean.getOut_trade_no()));
                    showToast("复制成功");
                }else {
                    showToast("复制失败");
                }

            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_buy_record_detail;
    }

    @Override
    public void initView() {
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();


        mBuyType = getIntent().getIntExtra("buy_type",0);

        mBuyRecordBean = (BuyRecordBean)getIntent().getSerializableExtra("bean");

        mHeaderView.setTitle(mBuyType == 2 ? "订单详情" : "购买记录");

        // Each panel is visible for exactly one type, so for type 0 (the default) both stay
        // hidden.
        mLayoutCoin.setVisibility(mBuyType ==2? View.VISIBLE: View.GONE);
        mLayoutVip.setVisibility(mBuyType ==1? View.VISIBLE: View.GONE);

        if(mBuyRecordBean != null){
            mTvTitles.setText(mBuyRecordBean.getTitle());
            mTvOrderNum.setText(mBuyRecordBean.getOut_trade_no());
            mTvOrderWaterNum.setText(mBuyRecordBean.getTrade_no());
            // pay_mode values 1, 2 and 3 each get their own label, and any other code, for example
            // 0, falls through to the last label.
            mTvOrderPayType.setText(mBuyRecordBean.getPay_mode() ==1? "微信支付": mBuyRecordBean.getPay_mode() ==2?"支付宝支付":
                    mBuyRecordBean.getPay_mode() ==3? "苹果支付" : "其他方式" );
            // The create and confirm times are formatted with the pattern yyyy-MM-dd HH:mm:ss,
            // while the pay time is set as the string the record already holds.
            mTvOrderCreateTime.setText(TimeFormatter.formatTime(mBuyRecordBean.getCreate_time(),"yyyy-MM-dd HH:mm:ss"));
            mTvOrderPayTime.setText(mBuyRecordBean.getPay_time());
            mTvOrderComplateTime.setText(TimeFormatter.formatTime(mBuyRecordBean.getConfim_time(),"yyyy-MM-dd HH:mm:ss"));
        }

        // Type 2 fills the coin panel; every other type, including the default 0, fills the VIP
        // fields, even though only type 1 makes that panel visible. mLayoutSendCoin is hidden in
        // both branches.
        if(mBuyType ==2){

            mTvCoinPrice.setText(mBuyRecordBean.getPrice() + "");
            mTvCoinNum.setText(mBuyRecordBean.getNote()+ "");
            // The opt value is shown with a unit word appended after the number.
            mTvSendCoin.setText(mBuyRecordBean.getOpt() + "竹子" );
            mLayoutSendCoin.setVisibility(View.GONE);
        }else {
            mTvVipType.setText(mBuyRecordBean.getNote() + "");
            mTvVipPrice.setText(mBuyRecordBean.getPrice()+ "");
            mLayoutSendCoin.setVisibility(View.GONE);
        }

    }
}
