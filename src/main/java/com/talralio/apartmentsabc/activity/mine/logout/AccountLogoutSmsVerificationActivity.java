/*
 * Runs the last step of account cancellation: it shows the formatted phone number, requests an SMS
 * code for it, collects a six-character code, and asks the server to delete the account once a
 * confirmation popup is accepted. initView reads the phone and reason extras, binds the views and
 * taps the send-code button once, so a code is requested as soon as the page opens with a phone.
 * The input listener keeps the finished code in mCode, and deleteAccount sends it together with
 * mReason. On success, stored device records are cleared and logout events are posted before the
 * result page opens.
 */
package com.talralio.apartmentsabc.activity.mine.logout;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.mine.logout.pop.CustomAccountLogoutPop;
import com.talralio.apartmentsabc.ai.widget.TimeButton;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.AiApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.listener.ai.OnSendBindListener;
import com.talralio.common.listener.user.OnGuardianListener;
import com.wynsbin.vciv.VerificationCodeInputView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.ClickUtils;
import unnamed.DataUtil;
import unnamed.DeviceStore;
import unnamed.PhoneInfo;
import unnamed.Popups;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

//短信认证
public class AccountLogoutSmsVerificationActivity extends BaseActivity implements OnSendBindListener {
    @BindView(R.id.tv_get_verifyCode)
    TimeButton mTvGetVerifyCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.vciv_code)
    VerificationCodeInputView mVcivCode;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    private AiApi mAiApi;
    private UserApi mUserApi;
    private Unbinder unbinder;
    /**
     * Created only when a phone was passed in; the send-code branch has the same non-empty check,
     * so it is set whenever it is used.
     */
    private PhoneInfo phoneInfo;
    private String mPhone;
    /**
     * Bind type sent with every code request from this page.
     */
    private String mBindType = "uncancel";

    /**
     * Last complete six-character code from the input view; it stays null until one is entered,
     * and deleteAccount sends whatever it holds.
     */
    private String mCode;
    private String mReason;
    /**
     * Starts the page with the phone to verify and the cancellation reason, stored under the
     * "phone" and "reason" extras that initView reads back.
     */
    public static void newInstance(Context context, String phone,String reason) {
        Intent intent = new Intent(context, AccountLogoutSmsVerificationActivity.class);
        intent.putExtra("phone",phone);
        intent.putExtra("reason",reason);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mVcivCode.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String code) {
                // Trimmed before the check, so surrounding spaces do not count; anything that is
                // not exactly six characters leaves mCode and the button unchanged.
                code = code.trim();
                if (!TextUtils.isEmpty(code) && code.length() == 6) {
                    mCode = code;
                    mTvNext.setAlpha(1);
                    mTvNext.setClickable(true);
                }
            }

            @Override
            public void onInput() {
                // Any edit dims the next button to 40% and disables it again until a full code is
                // completed.
                mTvNext.setAlpha(0.4f);
                mTvNext.setClickable(false);
            }
        });

        mVcivCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press wipes the whole entered code.
                mVcivCode.clearCode();
                return false; //return false点击长按，都会显示菜单, 如果为true,不显示菜单，cut,copy,paste等菜单
            }
        });
    }

    @Override
    public void initView() {
        IEventBus.register(this);
        mAiApi = new AiApi(this);
        mUserApi = new UserApi(this);
        mPhone = getIntent().getStringExtra("phone");
        mReason = getIntent().getStringExtra("reason");
        // Views are bound here, so every use of the annotated fields in initView must come after
        // this line.
        unbinder = ButterKnife.bind(this);
        mTvGetVerifyCode.setmEndTextAfter("重新获取");
        mTvGetVerifyCode.setmEndTextColor(getResources().getColor(R.color.color_0777FF));
        if (!TextUtils.isEmpty(mPhone)) {
            phoneInfo = new PhoneInfo(this);
            tvPhone.setText("" + DataUtil.formatPhone(mPhone));
            // Simulates a tap so the first code request goes through onClickListener's send-code
            // branch; without a phone nothing is requested and the countdown never starts.
            mTvGetVerifyCode.performClick();
        }
    }

    @OnClick({R.id.tv_get_verifyCode, R.id.tv_next})
    public void onClickListener(View view) {
        // Quick repeated taps on the same view id are dropped, which keeps the code request and
        // the popup from firing twice.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_get_verifyCode:
                if (!TextUtils.isEmpty(mPhone)) {
                    // The last argument is 1 when phoneInfo reports a primary phone and 0
                    // otherwise; the reply arrives in onSendBindCallback.
                    mAiApi.sendBindCode(mPhone, mBindType, phoneInfo.getPhone(), phoneInfo.isPrimary() ? 1 : 0, this);
                }
                break;
            case R.id.tv_next:
                // The next button only opens a confirmation popup; nothing is sent to the server
                // until its confirm button is pressed.
                CustomAccountLogoutPop pop = new CustomAccountLogoutPop(this);
                pop.setOnClickListener(new CustomAccountLogoutPop.OnClickListener() {
                    @Override
                    public void onClickCancel() {//取消按钮，关闭
                        //使用 ActivityStack
                        ActivityStack.getInstance().finishActivity(AccountLogoutFirstActivity.class);
                        ActivityStack.getInstance().finishActivity(AccountLogoutTwoActivity.class);
                        ActivityStack.getInstance().finishActivity(AccountLogoutThreeActivity.class);
                        // Together with the three calls above, this ends the whole cancellation
                        // flow, not just this step.
                        finish();
                    }

                    @Override
                    public void onClickTrue() {
                        // Sends the stored code and reason; the returned code picks the outcome: 1
                        // is success, 409 only shows a toast and keeps the user here to try again,
                        // and any other value opens the status page with the server message.
                        mUserApi.deleteAccount(mCode, mReason, new OnGuardianListener() {
                            @Override
                            public void OnAccountLogoutListener(int code, String msg) {
                                //注销账号成功之后 手机绑定C1、打印机都需要解绑
                                if (code == 1) {
                                    // The saved A4 Wi-Fi device is flagged as manually
                                    // disconnected and written back, not deleted.
                                    DevInfo info = PreferenceStore.getObjectAs(AccountLogoutSmsVerificationActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                                    if (info != null) {
                                        info.setManualDisconnect(true);
                                        PreferenceStore.saveObject(AccountLogoutSmsVerificationActivity.this, "KEY_A4_WIFI_DEVICE_INFO", info);
                                    }
                                    PreferenceStore.putString2(AccountLogoutSmsVerificationActivity.this, "Scan_add_c1_device", ""); //C1扫描蓝牙的本地地址缓存
                                    // These two events go through IEventBus, while the printer
                                    // deletion below is posted on the default EventBus directly.
                                    IEventBus.post(new EventBusEntity("EVENT_MBRUSH_DELETE_DEVICE"));
                                    IEventBus.post(new EventBusEntity("EVENT_LOGOUT"));
                                    // Only when a printer is currently known is it announced as
                                    // deleted, disconnected and removed from the saved device
                                    // list.
                                    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                                    if (devInfo != null) {
                                        EventBus.getDefault().post(new EventBusEntity("EVENT_DELETE_DEVICE", devInfo));

                                        if (devInfo.getAddress().equals(devInfo.getAddress())) {
                                            PrintManager2.getInstance().disconnect();
                                        }
                                        DeviceStore.removeDevice(AccountLogoutSmsVerificationActivity.this, devInfo);
                                    }
                                    // Opens the status page with code 1 and a fixed success
                                    // message; this activity is not finished here.
                                    LogoutStatusActivity.newInstance(AccountLogoutSmsVerificationActivity.this, code, "您的账户已成功注销，感谢您的支持，我们期待和您再次相会！");
                                } else if (code == 409) {
                                    ToastUtils.show(msg);
                                } else {
                                    LogoutStatusActivity.newInstance(AccountLogoutSmsVerificationActivity.this, code, msg);
                                }
                            }
                        });
                    }
                });

                // Not cancelable and not closable by touching outside, so the user must pick one
                // of the popup's own buttons.
                new Popups.PopupBuilder(this)
                        .setCancelable(false)
                        .setTouchable(false)
                        .setOutsideTouchable(false)
                        .setFocusable(false)
                        .setView(pop)
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.act_new_account_logout_sms_verification;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in initView; cancelling the timer stops the
        // countdown from updating a destroyed view, and unbinding clears the view fields.
        IEventBus.unRegister(this);
        if (mTvGetVerifyCode != null) {
            mTvGetVerifyCode.cancelTimer();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
    }


    @Override
    public void onSendBindCallback(int code, String msg) {
        // The countdown starts only when the server returns code 1 with a non-empty message; every
        // other reply shows the same generic error toast instead.
        if (!TextUtils.isEmpty(msg)) {
            if (code == 1) {
                mTvGetVerifyCode.startCountdown();
                showToast(msg);
            } else {
                showToast("发送验证码出现异常，请稍后再试~");
            }
        } else {
            showToast("发送验证码出现异常，请稍后再试~");
        }
        // Runs on every path, so the loading indicator is dismissed whatever the reply.
        disLoading();
    }

    //获取验证码
    public static String getCode2(AccountLogoutSmsVerificationActivity activity) {
        // These static accessors let other classes read or replace the code, reason and UserApi of
        // a given instance; a code set through setCode is what the next deleteAccount call sends.
        return activity.mCode;
    }

    //获取注销的理由的code码
    public static String getReason(AccountLogoutSmsVerificationActivity activity) {
        return activity.mReason;
    }

    //验证码的修改
    public static void setCode(AccountLogoutSmsVerificationActivity activity, String s) {
        activity.mCode = s;
    }

    public static UserApi getUserApi(AccountLogoutSmsVerificationActivity activity) {
        return activity.mUserApi;
    }
}
