/*
 * Shows the security question that guards the teenage-guardian password and checks the user's
 * answer. initData loads the question through UserApi.checkAnswer with an empty answer, and the
 * isCheck flag tells onCheckAnswerCallback whether a reply carries the question or the result for
 * a submitted answer. A result with a bean either opens GuardianFirst4C6Activity (C50 entry) or
 * shows a password popup (normal entry). The isC50LockPsw extra chooses the layout variant and
 * adds "C6" to each request, and an EventBus subscription closes the screen once the guardian is
 * released or the password is reset.
 */
package com.talralio.apartmentsabc.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.dialog.CustomGuardianPswPopup;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.guarding.CheckAnswerBean;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.util.KeyboardUtils;
import com.zhy.autolayout.utils.ScreenUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Popups;

/**
 * 验证 解除 青少年守护
 */
public class GuardianAnswerActivity extends MyActivity {
    @BindView(R.id.mHeaderView)
    HomeHeaderView mHeaderView;
    @BindView(R.id.mFlToolBar)
    FrameLayout mFlToolBar;
    @BindView(R.id.imgToolbar)
    View imgToolbar;
    @BindView(R.id.mToolbar)
    LinearLayout mToolbar;
    @BindView(R.id.space4C50Lock)
    Space space4C50Lock;
    @BindView(R.id.mTvQuestion)
    TextView mTvQuestion;
    @BindView(R.id.mTvResetHint)
    TextView mTvResetHint;
    @BindView(R.id.mTvComplete)
    TextView mTvComplete;
    @BindView(R.id.mTvSetPassword)
    TextView mTvSetPassword;
    @BindView(R.id.mEtAnswer)
    EditText mEtAnswer;

    private UserApi mUserApi;

    /**
     * False for the initial question load; set true when an answer is submitted and never reset,
     * so every later reply is handled as a result.
     */
    private boolean isCheck;//验证问题、确认答案

    /**
     * Read from the intent in initData and passed on to the next screen after a correct answer.
     */
    private boolean isLogout;

    /**
     * Set in initView from the "isC50LockPsw" extra and used by initData, the layout choice and
     * each request.
     */
    private boolean isC50LockPsw;

    /**
     * 跳转 验证 解除 青少年守护
     */
    public static void launch(Context context, boolean isLogout) {
        // The short form always uses the normal (non-C50) variant.
        launch(context, isLogout, false);
    }

    /**
     * 跳转 验证 解除 青少年守护
     *
     * @param isC50MainPage 是否是c50进入
     */
    public static void launch(Context context, boolean isLogout, boolean isC50MainPage) {
        Intent intent = new Intent(context, GuardianAnswerActivity.class);
        intent.putExtra("isLogout", isLogout);
        // Stored under the key "isC50LockPsw", the same key that initView reads back.
        intent.putExtra("isC50LockPsw", isC50MainPage);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        mUserApi = new UserApi(this);
        showLoading(false);
        // Depends on isC50LockPsw having been set in initView. The empty answer with isCheck still
        // false makes the reply fill in the question text.
        mUserApi.checkAnswer(isC50LockPsw ? "C6" : "", "", this);

        // Read after the request starts; it is used only once a result arrives.
        isLogout = getIntent().getBooleanExtra("isLogout", false);

    }

    @Override
    public void initListener() {
        // Opens the keyboard for the answer field 500 ms after setup rather than immediately.
        mEtAnswer.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(mEtAnswer);
            }
        }, 500);
        mEtAnswer.setSelected(true);

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the onEvent subscription lasts for the
        // activity's lifetime.
        IEventBus.register(this);
        isC50LockPsw = getIntent().getBooleanExtra("isC50LockPsw", false);
        // Example: C50 entry gives a black status bar with light text over mHeaderView, while
        // normal entry gives a white bar with dark text over imgToolbar.
        ImmersionBar.with(this)
                .titleBar(isC50LockPsw ? mHeaderView : imgToolbar)
                .statusBarColor(isC50LockPsw ? R.color.black : R.color.white)
                .statusBarDarkFont(isC50LockPsw ? false : true)
                .fitsSystemWindows(isC50LockPsw)
                .init();

        // C50 entry shows the header and the Complete button; normal entry shows the custom
        // toolbar and the Set Password button.
        if (isC50LockPsw) {
            mHeaderView.setVisibility(View.VISIBLE);
            mFlToolBar.setVisibility(View.GONE);
            space4C50Lock.setVisibility(View.VISIBLE);
            mTvResetHint.setText("回答正确后可重置密码");
            mTvComplete.setVisibility(View.VISIBLE);
            mTvSetPassword.setVisibility(View.GONE);
        } else {
            mHeaderView.setVisibility(View.GONE);
            mFlToolBar.setVisibility(View.VISIBLE);
            space4C50Lock.setVisibility(View.GONE);
            mTvResetHint.setText("回答正确后可重置青少年守护密码");
            mTvComplete.setVisibility(View.GONE);
            mTvSetPassword.setVisibility(View.VISIBLE);

            int statuHeight = 0;
            // fitsSystemWindows is false in this branch, so the toolbar is pushed down by the
            // status-bar height here instead.
            statuHeight = ScreenUtils.getStatusBarHeight(this);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mToolbar.getLayoutParams();
            params.setMargins(0, statuHeight, 0, 0);
            mToolbar.setLayoutParams(params);
        }

    }

    /**
     * 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            // Both events close this screen, so the user does not return to the question after the
            // next step succeeds.
            case "EVENT_GUARDIAN_SUCCESS":  //解除守护成功
            case "EVENT_GUARDIAN_RESETPSW": //重置密码成功
                finish();
                break;
        }
    }


    @OnClick({R.id.mIvBack, R.id.mTvComplete, R.id.mTvSetPassword})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:

                // The keyboard is hidden before finish so it does not stay open over the previous
                // screen.
                KeyboardUtils.hideSoftInput(mEtAnswer);
                finish();
                break;
            case R.id.mTvComplete:  //c50  确认答案
            case R.id.mTvSetPassword:  //普通c6 确认答案

                // Trimmed, so an answer made only of whitespace counts as empty.
                String answer = mEtAnswer.getText().toString().trim();

                if (answer.isEmpty()) {

                    // Restores focus and the cursor, then reopens the keyboard after 800 ms, so
                    // the user can type at once after the toast.
                    mEtAnswer.setFocusable(true);
                    mEtAnswer.setFocusableInTouchMode(true);
                    mEtAnswer.requestFocus();
                    mEtAnswer.setCursorVisible(true);
                    showToast("请输入答案");
                    mEtAnswer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showSoftInput(mEtAnswer);
                        }
                    }, 800);
                    return;
                }
                // Set before the request, so the reply is routed to the result branch of the
                // callback.
                isCheck = true;
                showLoading(false);
                mUserApi.checkAnswer(isC50LockPsw ? "C6" : "", answer, this);

                break;
        }
    }


    @Override
    public int setLayoutId() {

        return R.layout.activity_guardian_answer;
    }

    @Override
    public void onCheckAnswerCallback(String message, CheckAnswerBean bean) {


        try {
            if (null != bean) {

                // A non-null bean in the result branch is treated as a correct answer, and its
                // que_code is passed on to the password step.
                if (isCheck) {

                    if (isC50LockPsw) {
                        //回答正确 跳转C6重置密码界面 (c50)
                        GuardianFirst4C6Activity.launch(this, bean.getQue_code(), isLogout, isC50LockPsw);
                    } else {
                        //回答正确 输入新密码(普通c6)
                        CustomGuardianPswPopup popup = new CustomGuardianPswPopup(this, bean.getQue_code(), isLogout, false);
                        // The popup cannot be dismissed by touching outside it or by pressing
                        // back, and it is destroyed when dismissed.
                        new Popups.PopupBuilder(this)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .hasShadowBg(true)
                                .isDestroyOnDismiss(true)
                                .asCustom(popup)
                                .show();
                    }

                } else {
                    // The first reply only supplies the question title.
                    mTvQuestion.setText(bean.getQue_title());
                }
            } else if (!TextUtils.isEmpty(message)) {
                showToast(message);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in initView, so the destroyed screen
        // stops receiving events.
        KeyboardUtils.hideSoftInput(mEtAnswer);
        IEventBus.unRegister(this);
    }
}
