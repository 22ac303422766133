/*
 * Shows the pen tools page, made of an advert image and a scan-to-bind entry. The class_name
 * argument switches the layout between a ToolsFragment7 variant and a default one. initView binds
 * the views and registers for EventBus events, and initData must run after it because it touches
 * the bound views. When a click needs a login and finds no user id, the clicked view is marked
 * selected and the login popup opens. doLoginSuccess, triggered by a later refresh event, reads
 * that selected flag to resume the pending action: opening the shop or looking up devices. The
 * label under the scan entry is recomputed on resume, on becoming visible and on user-info events.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.idlefish.flutterboost.FlutterBoostView;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.fragment.tools7.ToolsFragment7;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.EpenApi;
import com.talralio.common.bean.epen.EpenDevicesBean;
import com.talralio.common.bean.epen.EpenHomeAdvBean;
import com.talralio.common.bean.integral.ShopLoginBean;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.epen.OnGetEpenDevicesListener;
import com.talralio.common.listener.epen.OnGetEpenHomeAdvListener;
import com.talralio.common.listener.integral.OnLoginShopListener;
import com.baidu.ocr.ui.R;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.UserManager;
import unnamed.NetworkUtils;
import unnamed.ToastHelper;
import unnamed.ToastUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.ClickUtils;

//工具
public class ToolsEpenDefaultFragment extends LazyLoadFragment implements FlutterBoostView.Callback, OnGetEpenHomeAdvListener, OnGetEpenDevicesListener {

    /**
     * Filled by ButterKnife.bind in initView; these fields cannot be used before that call.
     */
    @BindView(R.id.img_adv)
    ImageView mImgAdv;
    @BindView(R.id.ll_scan_4_add_epen)
    LinearLayout mLlScan4AddEpen;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.ll_epen_function_7)
    LinearLayout mLlEpenFunction7;
    @BindView(R.id.ll_banner_view)
    LinearLayout mLlBannerView;
    @BindView(R.id.tv_learn_details)
    TextView mTvLearnDetails;
    @BindView(R.id.tv_and_scan)
    TextView mTvAndScan;
    /**
     * The host activity, cast in onCreate. It is passed to both API clients and used to launch the
     * shop and device screens.
     */
    private Main6Activity mActivity;
    /**
     * The buy URI of the first advert. Here only whether it is empty matters: it decides whether
     * the advert image is clickable.
     */
    private String mBuyUri;
    /**
     * The class_name argument. It is compared with ToolsFragment7's simple name to pick the
     * variant; a null value (no arguments) selects the default variant.
     */
    private String mSimpleName;
    private ServerApi api;
    private EpenApi mEpenApi;
    /**
     * The _4dp dimension in pixels, truncated by the int cast; for example 10.5 becomes 10.
     */
    private int _4dp;


    /**
     * Static accessor that the anonymous callbacks use to reach the host activity.
     */
    public static Main6Activity getMainActivity(ToolsEpenDefaultFragment fragment) {
        return fragment.mActivity;
    }

    /**
     * Stores className under the class_name key, which initData reads back to choose the layout
     * variant.
     */
    public static ToolsEpenDefaultFragment newInstance(String className) {
        ToolsEpenDefaultFragment fragment = new ToolsEpenDefaultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("class_name", className);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Resumes the action that was pending when login was requested. A selected advert image means
     * the shop should open; a selected scan entry means the user's devices should be fetched. The
     * advert is checked first, and each flag is cleared before its request so a repeated event
     * does not repeat the action. Any exception is printed and swallowed.
     */
    public void doLoginSuccess() {
        try {
            if (ToolsFragment7.class.getSimpleName().equals(mSimpleName)) {
                mTvAndScan.setText("绑定全科学习笔");
                mIvScan.setVisibility(View.GONE);
            } else {
                mTvAndScan.setText("扫码绑定设备");
                mIvScan.setVisibility(View.VISIBLE);
            }

            if(mImgAdv.isSelected()){
                mImgAdv.setSelected(false);
                showLoading(false);
                // The same shop login flow as the advert click. Loading is dismissed on both
                // success and error, and an empty shop URI shows a toast instead of opening the
                // shop.
                api.loginShopReq(new OnLoginShopListener() {
                    @Override
                    public void onLoginShopSuccess(ShopLoginBean shopLoginBean) {
                        Logger2.log("shopLoginBean:" + new Gson().toJson(shopLoginBean));
                        Logger2.log("appTicket:" + shopLoginBean.getShop_uri());
                        if (!TextUtils.isEmpty(shopLoginBean.getShop_uri())) {
                            YouZanShopActivity.newInstance(ToolsEpenDefaultFragment.getMainActivity(ToolsEpenDefaultFragment.this),
                                    shopLoginBean.getShop_uri(), "");
                        }else{
                            ToastUtils.show("链接失效啦!");
                        }

                        disLoading();
                    }

                    @Override
                    public void onLoginShopError() {
                        disLoading();
                    }
                });
            }else if (mLlScan4AddEpen.isSelected()) {
                mLlScan4AddEpen.setSelected(false);
                // Creates the client lazily if it was never set, so this path still works when
                // initData has not run.
                if (mEpenApi == null) {
                    mEpenApi = new EpenApi(mActivity);
                }
                // The device lookup runs only with a non-empty user id. Its result arrives in
                // onGetEpenDevicesResult.
                if (!getUsrId().isEmpty())
                    mEpenApi.getChildrenC6Device(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * This callback and the two Flutter display callbacks further down are empty; the fragment
     * only satisfies the interface.
     */
    @Override
    public void finishContainer(Map<String, Object> result) {

    }

    @Override
    public void initData() {
        // Both clients take the host activity, so onCreate must already have set mActivity.
        api = new ServerApi(mActivity);
        mEpenApi = new EpenApi(mActivity);
        _4dp = (int) getResources().getDimension(R.dimen._4dp);
        Bundle bundle = getArguments();

        if (bundle != null) {
            mSimpleName = bundle.getString("class_name");
        }
        // The ToolsFragment7 variant hides the banner and the scan icon, shows the function block
        // and changes the entry label.
        if (ToolsFragment7.class.getSimpleName().equals(mSimpleName)) {
            mLlBannerView.setVisibility(View.GONE);
            mLlEpenFunction7.setVisibility(View.VISIBLE);
            mIvScan.setVisibility(View.GONE);
            mTvAndScan.setText("绑定全科学习笔");
            SpannableString spanString = new SpannableString("以下数据表为示例");

            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.colorDoesColorRed));
            // The string is eight characters long, so the span from 6 to 8 covers its last two
            // characters and colors them with colorDoesColorRed. SPAN_INCLUSIVE_EXCLUSIVE extends
            // the span only to text inserted at its start.
            spanString.setSpan(span, 6, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvLearnDetails.setText(spanString);
        }else {
            mLlBannerView.setVisibility(View.VISIBLE);
            mLlEpenFunction7.setVisibility(View.GONE);
            mIvScan.setVisibility(View.VISIBLE);
            mTvAndScan.setText("扫码绑定设备");

        }

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        // Views are bound before registering for events because the event handlers write to the
        // bound views.
        ButterKnife.bind(this, view);
        IEventBus.register(this);
    }

    @OnClick({R.id.img_adv, R.id.ll_scan_4_add_epen})
    public void onClick(View view) {
        // A second tap arriving too quickly on the same view is ignored.
        if (ClickUtils.isFastDoubleClick(view)) return;
        switch (view.getId()) {
            case R.id.img_adv://广告栏
                // Offline: shows a toast and returns before any request or login prompt.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastHelper.show(getContext(), "手机网络异常，请稍后再试！");
                    return;
                }
                if (!TextUtils.isEmpty(getUsrId())) {
                    showLoading(false);
                    api.loginShopReq(new OnLoginShopListener() {
                        @Override
                        public void onLoginShopSuccess(ShopLoginBean shopLoginBean) {
                            Logger2.log("shopLoginBean:" + new Gson().toJson(shopLoginBean));
                            Logger2.log("appTicket:" + shopLoginBean.getShop_uri());
                            if (!TextUtils.isEmpty(shopLoginBean.getShop_uri())) {
                                YouZanShopActivity.newInstance(ToolsEpenDefaultFragment.getMainActivity(ToolsEpenDefaultFragment.this),
                                        shopLoginBean.getShop_uri(), "");
                            }else{
                                ToastUtils.show("链接失效啦!");
                            }

                            disLoading();
                        }

                        @Override
                        public void onLoginShopError() {
                            disLoading();
                        }
                    });
                } else {
                    // No user id: selecting the image records the pending shop entry, then login
                    // is requested. doLoginSuccess or a login-cancel event clears the flag.
                    mImgAdv.setSelected(true);
                    loginPopup();
                }

                break;
            case R.id.ll_scan_4_add_epen:
                if (!TextUtils.isEmpty(getUsrId())) {//已登录
                    // Logged in: requests camera permission with request code 1. The device screen
                    // opens only if the callback reports the permission as granted.
                    PermissionRequester.getInstance().request(mActivity,
                            1, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean lastPermissionGranted) {
                                    if (lastPermissionGranted) {
                                        DeviceAll6Activity.launch(ToolsEpenDefaultFragment.getMainActivity(ToolsEpenDefaultFragment.this));
                                    }
                                }
                            }, PermissionConstants.CAMERA);
                } else {
                    mLlScan4AddEpen.setSelected(true);
                    loginPopup();
                }

                break;
        }
    }

    /**
     * The host activity must be a Main6Activity, otherwise this cast throws ClassCastException.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取父类Activity
        mActivity = (Main6Activity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus that initView registered with.
        IEventBus.unRegister(this);
    }

    /*
    接收更新用户信息事件刷新首页等信息
    */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        // Runs on the main thread. Login-cancel drops both pending flags, and material refresh
        // continues only when its payload is true. User-info updates and loading dismissal relabel
        // the scan entry, while main refresh resumes any pending action.
        switch (eventBusEntity.getId()) {
            case "EVENT_TOOLS_LOGIN_CANCEL":
                mImgAdv.setSelected(false);
                mLlScan4AddEpen.setSelected(false);
                break;
            case "EVENT_TOP_REFRESH_MATERIAL":
                // This unboxing cast throws if the event object is null or not a Boolean.
                boolean issuccess = (boolean) eventBusEntity.getObject();
                if (issuccess) {
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    if (userInfo == null)
                        return;

                    // The pending action resumes only if the user has a phone number or
                    // UserManager allows going on without one; otherwise the selected flags stay
                    // set.
                    if (!TextUtils.isEmpty(userInfo.getPhone())
                            || UserManager.getInstance().canProceedWithoutPhone(getContext())) {//已存在手机号则执行登录后流程
                        doLoginSuccess();
                    }
                }
                break;
            case "EVENT_UPDATE_USERINFO":
            case "EVENT_DISLOADING":
                if (getUsrId().isEmpty()) {
                    mTvAndScan.setText("登录后查看设备");
                    mIvScan.setVisibility(View.GONE);
                } else {
                    if (ToolsFragment7.class.getSimpleName().equals(mSimpleName)) {
                        mTvAndScan.setText("绑定全科学习笔");
                        mIvScan.setVisibility(View.GONE);
                    } else {
                        mTvAndScan.setText("扫码绑定设备");
                        mIvScan.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // The braces give this case its own userInfo variable, separate from the one in the
            // material case.
            case "EVENT_TOP_REFRESH_MAIN": {
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                // A null user returns from the whole handler, not just from this case.
                if (userInfo == null)
                    return;

                if (!TextUtils.isEmpty(userInfo.getPhone())
                        || UserManager.getInstance().canProceedWithoutPhone(getContext())) {//已存在手机号则执行登录后流程
                    doLoginSuccess();
                }
                break;
            }
        }
    }

    @Override
    public void onFlutterUiDisplayed() {

    }

    @Override
    public void onFlutterUiNoLongerDisplayed() {

    }

    /**
     * Creates a fresh EpenApi and shows loading, which stays up until onGetEpenHomeAdvResult
     * dismisses it.
     */
    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        mEpenApi = new EpenApi(mActivity);
        showLoading(false);
        mEpenApi.getHomeAdv(this);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Acts only on becoming visible. An empty user id shows the login prompt without the scan
        // icon; otherwise the label follows the variant.
        if (isVisible) {
            if (getUsrId().isEmpty()) {//未登录
                mTvAndScan.setText("登录后查看设备");
                mIvScan.setVisibility(View.GONE);
            } else {
                if (ToolsFragment7.class.getSimpleName().equals(mSimpleName)) {
                    mTvAndScan.setText("绑定全科学习笔");
                    mIvScan.setVisibility(View.GONE);
                } else {
                    mTvAndScan.setText("扫码绑定设备");
                    mIvScan.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_tools_epen_default;
    }

    /**
     * Only the first advert is used, and an empty list leaves the image unchanged. Loading is
     * dismissed in finally, so it closes even when the list is empty or an exception is thrown.
     */
    @Override
    public void onGetEpenHomeAdvResult(List<EpenHomeAdvBean> list) {
        try {
            if (list != null && list.size() > 0) {
                EpenHomeAdvBean bean = list.get(0);

                if (!TextUtils.isEmpty(bean.getImage_uri())) {
                    ImageUtil.loadImage(mActivity, bean.getImage_uri(), mImgAdv);
                }
                mBuyUri = bean.getBuy_uri();
                // An empty buy URI makes the image non-clickable; any other value makes it
                // clickable again.
                if (mBuyUri.isEmpty()) {
                    mImgAdv.setClickable(false);
                } else {
                    mImgAdv.setClickable(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null or empty device list sends the user to add a device after camera permission is
     * granted. A non-empty list causes no action here.
     */
    @Override
    public void onGetEpenDevicesResult(List<EpenDevicesBean> list) {
        try {
            if (list == null || list.size() == 0) {//没有设备跳转到添加
                PermissionRequester.getInstance().request(mActivity,
                        1, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean lastPermissionGranted) {
                                if (lastPermissionGranted) {
                                    DeviceAll6Activity.launch(ToolsEpenDefaultFragment.getMainActivity(ToolsEpenDefaultFragment.this));
                                }
                            }
                        }, PermissionConstants.CAMERA);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This override and onNeedBindPhone only delegate to the parent class.
     */
    @Override
    public void onLoginSuccess(String openId) {
        super.onLoginSuccess(openId);
    }

    @Override
    public void onNeedBindPhone() {
        super.onNeedBindPhone();
    }

    /**
     * Recomputes the entry label on every resume, using the same three-way choice as
     * onFragmentVisibleChange and the user-info events.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUsrId().isEmpty()) {
            mTvAndScan.setText("登录后查看设备");
            mIvScan.setVisibility(View.GONE);
        } else {
            if (ToolsFragment7.class.getSimpleName().equals(mSimpleName)) {
                mTvAndScan.setText("绑定全科学习笔");
                mIvScan.setVisibility(View.GONE);
            } else {
                mTvAndScan.setText("扫码绑定设备");
                mIvScan.setVisibility(View.VISIBLE);
            }
        }

    }
}
