/*
 * Shows a grid of recharge packages, the user's coin balance and a protocol link, and lets the
 * user pay for the selected package. initView binds the views, registers with EventBus and
 * requests the protocol. initData and onRefresh request the package list and user info through
 * UserApi, and their callbacks fill mRechargeBeans, mTvIntegral and the protocol click handler.
 * The recharge button opens CustomPayPopup, and the chosen type requests a prepay order whose
 * callback starts Alipay or WeChat Pay. Payment outcomes arrive as EventAyncObject events on the
 * main thread; these close the popup and, on success, reload the balance and packages.
 */
package com.talralio.apartmentsabc.integral.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.integral.adapter.IntegraRechargeAdapter;
import com.talralio.apartmentsabc.integral.popup.CustomPayPopup;
import com.talralio.apartmentsabc.pay.alipay.callback.PayCallBack;
import com.talralio.apartmentsabc.pay.alipay.entity.AuthResult;
import com.talralio.apartmentsabc.pay.alipay.entity.PayResult;
import com.talralio.apartmentsabc.pay.alipay.utils.AlipayHelper;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.integral.AlipayCallBackBean;
import com.talralio.common.bean.integral.PayCallBackBean;
import com.talralio.common.bean.integral.RechargeBean;
import com.talralio.common.bean.relationship.ProcotolBean;
import com.talralio.common.bean.relationship.UserInfoBean;
import com.talralio.common.listener.integral.OnGetAlipayPrepayOrderListener;
import com.talralio.common.listener.integral.OnGetPrepayOrderListener;
import com.talralio.common.listener.relationship.OnGetCombolInfoListener;
import com.talralio.common.listener.relationship.OnGetProcotolInfoListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.CustomerServiceHelper;
import unnamed.PopupBuilder;
import unnamed.ToastUtils;

/**
 * Describe:充值页面
 */
public class IntegralRechargeActivity extends BaseActivity implements OnRefreshListener, OnGetUserBaseInfoListener, OnGetCombolInfoListener, OnGetProcotolInfoListener, OnGetPrepayOrderListener, OnGetAlipayPrepayOrderListener {
    @BindView(R.id.ive_header)
    HomeHeaderView mHeaderView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mrecyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.serach_tv_number)
    TextView mTvIntegral;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;

    /**
     * Balance text passed in the "coin" extra; it is shown until onGetUserBaseInfoResult replaces
     * it with a fresh value.
     */
    String mCoin;
    UserApi mApi;
    /**
     * Package list given to the adapter in initView; it is only cleared and refilled in place,
     * never reassigned.
     */
    List<RechargeBean> mRechargeBeans;
    IntegraRechargeAdapter mIntegraRechargeAdapter;
    private Unbinder unbinder;
    private CustomPayPopup customPayPopup;
    /**
     * Index of the last selected package; onGetComboInfoResult selects it again after each reload
     * and resets it to 0 when it is out of range.
     */
    private int mPosition;
    /**
     * Currently selected package; null means nothing is selected, and the recharge button then
     * only shows a toast.
     */
    RechargeBean mRechargeBean;

    /**
     * Starts this screen with the given balance text in the "coin" extra, which initView reads.
     */
    public static void newInstance(Context context, String mCoin) {
        Intent intent = new Intent(context, IntegralRechargeActivity.class);
        intent.putExtra("coin", mCoin);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_integral_recharge;
    }

    @Override
    public void initView() {
        // Binds only once so a repeated initView does not bind twice; onDestroy releases the
        // binding.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        // Paired with the unregister in onDestroy; without it the PAY_* events would never reach
        // onEventAysn.
        EventBus.getDefault().register(this);
        mApi = new UserApi(this);
        mCoin = getIntent().getStringExtra("coin");
        mTvIntegral.setText(mCoin);
        mRechargeBeans = new ArrayList<>();
        mIntegraRechargeAdapter = new IntegraRechargeAdapter(mRechargeBeans);
        // Packages are laid out in three columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mIntegraRechargeAdapter);
        mHeaderView.setIvRightVisibility(View.GONE);
        mIntegraRechargeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Clears every flag first so only one package is marked. For example, tapping
                // position 4 after position 1 leaves only item 4 selected, stores 4 in mPosition
                // and makes it mRechargeBean.
                for (int i = 0; i < mRechargeBeans.size(); i++) {
                    mRechargeBeans.get(i).setSelect(false);
                }
                mRechargeBeans.get(position).setSelect(true);
                setPosition(IntegralRechargeActivity.this, position);
                mRechargeBean = mRechargeBeans.get(position);
                mIntegraRechargeAdapter.notifyDataSetChanged();
            }
        });
        // The protocol is requested here and again on every refresh, while the packages and user
        // info are first requested from initData.
        mApi.getProcotol(this);
        mRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh only, because the package list arrives in a single call.
        mRefreshLayout.setEnableLoadMore(false);
        mTvProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvProtocol.getPaint().setAntiAlias(true);
    }

    /**
     * Static setter for another instance's mPosition; only the item click listener calls it.
     */
    public static void setPosition(IntegralRechargeActivity datas, int position) {
        datas.mPosition = position;
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.tv_recharge})
    public void onClickListener(View view) {
        if (view.getId() == R.id.tv_recharge) {
            // Without a selected package there is no price or id to pay for, so the method stops
            // here.
            if (mRechargeBean == null) {
                ToastUtils.showToast("请选择充值竹子!");
                return;
            }
            if (AppHelper.getMachineType(IntegralRechargeActivity.this) == 0){
                AnalyticsTracker.getInstance().onEvent(this, "ctj_zzly_cz", "错题机_竹子乐园_竹子充值");
            }
            // The popup's type 1 (Alipay) goes through getAlipayPrepayOrder and then doAlipay, and
            // type 2 (WeChat Pay) through getPrepayOrder and then doWxpay. Any other type only logs
            // the analytics events.
            customPayPopup = new CustomPayPopup(this, mRechargeBean.getPrice(), "购买竹子", new CustomPayPopup.OnSelectPayListener() {
                @Override
                public void onSelectPay(int type) {
                    AnalyticsTracker.getInstance().onEvent(IntegralRechargeActivity.this, "ctj_zzly_qrzf", "错题机_竹子乐园_竹子充值_确认支付");

                    if (type == 2) {
                        showLoading(true);
                        // The prepay result arrives in OnGetPrepayOrder, which hides the loading
                        // view shown just above.
                        mApi.getPrepayOrder(2, mRechargeBean.getId(), IntegralRechargeActivity.this);
                    }
                    if (type == 1) {
                        showLoading(true);
                        // The result arrives in OnGetAlipayPrepayOrder, which hides the loading
                        // view and needs a non-empty order string to continue.
                        mApi.getAlipayPrepayOrder(2, mRechargeBean.getId(), IntegralRechargeActivity.this);
                    }
                    if (AppHelper.getMachineType(IntegralRechargeActivity.this) == 0) {
                        AnalyticsTracker.getInstance().onEvent(IntegralRechargeActivity.this, "ctj_zzcz_qrzf", "竹子乐园_竹子充值入口_确认支付" + mRechargeBean.getPrice());
                    }
                }
            });
            // The listener above runs only after the user confirms a payment type in the shown
            // popup.
            new PopupBuilder.Builder(this)
                    .withPopup(customPayPopup)
                    .show();
        }
    }

    @Override
    public void initData() {
        mApi.getIntegralComboInfo(this);
        // Machine type 3 maps to 2 and every other type to 1, so type 0 sends 1.
        int machineType = AppHelper.getMachineType(this) == 3 ? 2 : 1;
        mApi.getUserBaseInfo(machineType, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Repeats initData and also reloads the protocol. Each of the three callbacks calls
        // finishRefresh, so the spinner stops when the first one answers.
        mApi.getIntegralComboInfo(this);
        mApi.getProcotol(this);
        int machineType = AppHelper.getMachineType(this) == 3 ? 2 : 1;
        mApi.getUserBaseInfo(machineType, this);
    }

    @Override
    public void onGetComboInfoResult(List<RechargeBean> maps) {
        // Stops the refresh even when the result is null, so a failed load does not leave the
        // spinner running; the list is left unchanged on null.
        mRefreshLayout.finishRefresh();
        if (maps != null) {
            mRechargeBeans.clear();
            mRechargeBeans.addAll(maps);
            // For example, mPosition 5 with 3 packages falls back to 0. A non-empty list always
            // ends with one package preselected, while an empty list leaves mRechargeBean null.
            if (mPosition >= mRechargeBeans.size()) {
                mPosition = 0;
            }
            mRechargeBean = null;
            if (!mRechargeBeans.isEmpty()) {
                mRechargeBeans.get(mPosition).setSelect(true);
                mRechargeBean = mRechargeBeans.get(mPosition);
            }
            mIntegraRechargeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetProcotolInfoResult(ProcotolBean procotolBean) {
        mRefreshLayout.finishRefresh();
        // On null the protocol text keeps whatever click listener it already had, or none.
        if (procotolBean != null) {
            mTvProtocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(IntegralRechargeActivity.this, BaseWebActivity.class);
                    intent.putExtra("activity_title", "青松竹子服务协议");
                    intent.putExtra("web_content", procotolBean.getCoin_agreement());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onGetUserBaseInfoResult(UserInfoBean userInfoBean) {
        // Also hides the loading view shown after PAY_SUCCESS, because that path ends in this
        // callback.
        disLoading();
        mRefreshLayout.finishRefresh();
        if (userInfoBean != null) {
            // Concatenating an empty string turns the coin value into text for setText.
            mTvIntegral.setText(userInfoBean.getUser_info().getCoin() + "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread so the popup and views can be touched whatever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAysn(EventAyncObject eventAyncObject) {
        switch (eventAyncObject.what) {
            case "PAY_SUCCESS":
                // Dismisses only a popup that is showing.
                if (customPayPopup != null && customPayPopup.isShow()) {
                    customPayPopup.dismiss();
                }
                // Reloads the balance and packages after a successful payment;
                // onGetUserBaseInfoResult hides the loading view.
                showLoading(true);
                int machineType = AppHelper.getMachineType(this) == 3 ? 2 : 1;
                mApi.getUserBaseInfo(machineType, this);
                mApi.getIntegralComboInfo(this);
                break;
            case "PAY_ERROR":
            // Error and cancel only close the popup and trigger no reload.
            case "PAY_CANCEL":
                if (customPayPopup != null && customPayPopup.isShow()) {
                    customPayPopup.dismiss();
                }
                break;
        }
    }

    @Override
    public void OnGetPrepayOrder(PayCallBackBean payCallBackBean) {
        disLoading();
        if (payCallBackBean != null) {
            doWxpay(payCallBackBean);
        }
    }

    @Override
    public void OnGetAlipayPrepayOrder(AlipayCallBackBean alipaysinge) {
        disLoading();
        // An empty order string skips payment silently; the loading view has already been hidden.
        if (alipaysinge != null && !TextUtils.isEmpty(alipaysinge.getSing())) {
            doAlipay(alipaysinge.getSing());
        }
    }

    /**
     * Hands the signed order string to AlipayHelper. The auth and parameter callbacks only show a
     * toast, while the pay error and success callbacks also post PAY_ERROR or PAY_SUCCESS for
     * onEventAysn to handle.
     */
    public void doAlipay(String sign) {
        AlipayHelper.getInstance().pay(new PayCallBack() {
            @Override
            public void onAuthError(AuthResult data) {
                Toast.makeText(IntegralRechargeActivity.this, "onAuthError" + data.getResult(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAuthSuccess(AuthResult data) {
                Toast.makeText(IntegralRechargeActivity.this, "onAuthSuccess" + data.getResult(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onParameterError(String data) {
                Toast.makeText(IntegralRechargeActivity.this, "onParameterError" + data, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPayError(PayResult data) {
                Toast.makeText(IntegralRechargeActivity.this, "" + data.getMemo(), Toast.LENGTH_LONG).show();
                EventBus.getDefault().post(new EventAyncObject("PAY_ERROR",null));
            }

            @Override
            public void onPaySuccess(PayResult data) {
                Toast.makeText(IntegralRechargeActivity.this, "支付成功", Toast.LENGTH_LONG).show();
                EventBus.getDefault().post(new EventAyncObject("PAY_SUCCESS",null));
            }
        }, sign);
    }

    /**
     * WeChat payment is handed to CustomerServiceHelper together with this activity and the prepay
     * order.
     */
    public void doWxpay(PayCallBackBean payCallBackBean) {
        CustomerServiceHelper.getInstance().pay(IntegralRechargeActivity.this, payCallBackBean);
    }

    @Override
    public void initListener() {
        // The header's right button opens the purchase records with argument 2.
        mHeaderView.setOnHomeHeadRightClickListener(new HomeHeaderView.OnHomeHeadRightClickListener() {
            @Override
            public void onRightClick(int position) {
                BuyRecordActivity.newInstance(IntegralRechargeActivity.this, 2);
            }
        });
    }
}
