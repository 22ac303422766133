/*
 * Shows the teen guardian intro screen in one of three modes picked from the launch extras:
 * closing guardian, logging out, or opening it. launch packs the extras, and initView reads them
 * to set the image, title size, texts and the one visible button. onViewClick handles the three
 * buttons by id: opening hands off to another activity, closing calls the user API and then
 * finishes this screen and the guardian screen, and logout first asks for guardian verification.
 * An EventBus subscription, registered in initView and removed in onDestroy, finishes the screen
 * when guardian setup reports success.
 */
package com.talralio.apartmentsabc.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.GuardianLockVerifier;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.listener.user.OnGuardianListener;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;
import unnamed.UserManager;

public class GuardianFirstActivity extends MyActivity {

    /**
     * Ids in these annotations must match the numbers looked up in
     * GuardianFirstActivity_ViewBinding; ButterKnife.bind fails if any of them is missing from the
     * layout.
     */
    @BindView(2131362811)
    HomeHeaderView mHeaderView;
    @BindView(2131363199)
    ImageView mImgTop;
    @BindView(2131366463)
    TextView mTvBigTitle;
    @BindView(2131367723)
    TextView mTvTip1;
    @BindView(2131367724)
    TextView mTvTip2;
    @BindView(2131367725)
    TextView mTvTip3;
    @BindView(2131367203)
    TextView mTvOpenGuardian;
    @BindView(2131366603)
    TextView mTvCloseGuardian;
    @BindView(2131367095)
    TextView mTvLogout;

    /**
     * Created lazily on the first close click and reused for later ones.
     */
    private UserApi mUserApi;

    /**
     * Carries the "isResetPsw" extra; only its emptiness is checked, to choose the opening mode.
     */
    private String mQueCode;
    private boolean isLogout;

    /**
     * Read from the "is_first_into" extra, which is what switches the screen into close mode.
     */
    private boolean isCloseGuardian;

    /**
     * Defaults isFirstInto to false, so callers of this form never reach the close mode.
     */
    public static void launch(Context context, String queCode, boolean isLogout, boolean isC50LockPsw){
        launch(context,queCode,isLogout, isC50LockPsw,false);
    }

    /**
     * Defaults both flags to false; with an empty queCode this lands in the opening mode.
     */
    public static void launch(Context context, String queCode, boolean isLogout) {
        launch(context, queCode, isLogout, false);
    }

    public static void launch(Context context, String queCode, boolean isLogout, boolean isC50LockPsw, boolean isFirstInto) {
        Intent intent = new Intent(context,GuardianFirstActivity.class);
        // queCode is stored under the key "isResetPsw", and initView reads it back under that same
        // key, so both places must change together.
        intent.putExtra("isResetPsw",queCode);
        intent.putExtra("isLogout",isLogout);
        intent.putExtra("isC50LockPsw",isC50LockPsw);
        intent.putExtra("is_first_into",isFirstInto);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return 2131558629;
    }

    @Override
    public void initView() {
        // Must run before any field is used below, since the fields stay null until bound.
        ButterKnife.bind(this);

        ImmersionBar
                .with(this)
                .titleBar(mHeaderView)
                .statusBarColor(2131100229)
                .statusBarDarkFont(true)
                .init();

        // 注册EventBus
        IEventBus.register(this);

        mQueCode = getIntent().getStringExtra("isResetPsw");
        isLogout = getIntent().getBooleanExtra("isLogout",false);
        isCloseGuardian = getIntent().getBooleanExtra("is_first_into",false);

        // The close and logout modes share one image; every other case gets the other one.
        mImgTop.setImageResource(isLogout || isCloseGuardian ? 2131691844 : 2131691841);

        // All three buttons start hidden and at most one branch below reveals its own. With a
        // non-empty queCode and both flags false, no button is shown and the layout's default
        // texts stay.
        mTvOpenGuardian.setVisibility(View.GONE);
        mTvCloseGuardian.setVisibility(View.GONE);
        mTvLogout.setVisibility(View.GONE);
        // The order of the checks sets priority: if both flags are true, close mode wins and the
        // logout button stays hidden.
        if(isCloseGuardian){
            // getDimension already returns pixels, so the size is not scaled twice.
            mTvBigTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen._16sp));
            mTvBigTitle.setText("关闭青少年守功能后，孩子可以：");
            mTvTip1.setText("错题解析时可直接查看答案");
            mTvTip2.setText("在App首页将出现更多娱乐内容");
            mTvTip3.setText("使用「网页打印」功能");
            mTvCloseGuardian.setVisibility(View.VISIBLE);
        } else if (isLogout) {
            mTvBigTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen._16sp));
            mTvBigTitle.setText("退出登录将失去青少年守护，孩子可以：");
            mTvTip1.setText("错题解析时可直接查看答案");
            mTvTip2.setText("在App首页将出现更多娱乐内容");
            mTvTip3.setText("使用「网页打印」功能");
            mTvLogout.setVisibility(View.VISIBLE);
        }else if(TextUtils.isEmpty(mQueCode)){
            mTvBigTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen._20sp));
            mTvBigTitle.setText("开启青少年守护功能");
            mTvTip1.setText("错题解析时可设置答案锁");
            mTvTip2.setText("在App首页将只显示学习相关内容");
            mTvTip3.setText("可屏蔽「网页打印」功能");
            mTvOpenGuardian.setVisibility(View.VISIBLE);
        }
        // Runs after whichever branch was taken, so the second and third tips are hidden in every
        // mode when this returns true.
        if (UserManager.getInstance().shouldHideGuardianTips(this)) {
            mTvTip2.setVisibility(View.GONE);
            mTvTip3.setVisibility(View.GONE);
        }

        // 埋点
        AnalyticsTracker.getInstance().onEvent(this, "my_shouhu_mima", "我的_青少年守护_设置密码");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 反注册EventBus
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // Any other event id is ignored.
        switch (event.getId()) {
            case "EVENT_GUARDIAN_SUCCESS":
                finish();
                break;
        }
    }

    @OnClick({2131367203, 2131366603, 2131367095})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case 2131367203:
                GuardianBiometricActivity.launch(this, 0);
                break;
            case 2131366603:
                // The flag is written before the server call, so it stays at 1 even if the request
                // never calls back.
                PreferenceStore.putInt(this, "showAnswerStatus",1);
                if (mUserApi == null) {
                    mUserApi = new UserApi(this);
                }
                showLoading(false);
                // The callback's code is not inspected. Whenever OnCloseResetListener fires, the
                // guardian change is broadcast, loading is dismissed, and both any
                // GuardianActivity in the stack and this screen are finished.
                mUserApi.doCloseLock(new OnGuardianListener() {
                    @Override
                    public void OnCloseResetListener(int code) {
                        IEventBus.post(new EventBusEntity("EVENT_GUARDIAN"));
                        disLoading();
                        ActivityStack.getInstance().finishActivity(GuardianActivity.class);
                        finish();
                    }
                });
                break;
            case 2131367095:
                // Only a true result acts; false leaves the screen open with nothing changed.
                GuardianLockVerifier.getInstance()
                        .verifyGuardianFull(this, false, true, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(int position, Boolean aBoolean) {
                                if (aBoolean) {
                                    // 验证通过执行退出登录
                                    DevInfo mDevinfo = PreferenceStore.getObjectAs(GuardianFirstActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                                    if (mDevinfo != null) {
                                        mDevinfo.setManualDisconnect(true);
                                        PreferenceStore.saveObject(GuardianFirstActivity.this, "KEY_A4_WIFI_DEVICE_INFO", mDevinfo);
                                    }
                                    // 退出App
                                    IEventBus.post(new EventBusEntity("EVENT_LOGOUT"));
                                    finish();
                                }
                            }
                        });
                break;
        }
    }

}
