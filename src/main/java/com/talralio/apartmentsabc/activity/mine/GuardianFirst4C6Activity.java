/*
 * Collects a four-character guardian password twice, plus a security question and its answer, and
 * submits them either as a first-time lock setup or as a password reset. Which one depends on
 * whether a question code came in the launching intent. initView reads the intent flags and sets
 * up one of two layouts: one with the header view for the C50 lock-password case, one with the
 * tall toolbar. initData then creates the UserApi and requests the "C6" question list. Server
 * replies arrive through the overridden callback methods, which show messages, post an EventBus
 * refresh event and close the screen on success. The question field's tag holds a flag shared by
 * the click handler and the list callback, so a tap made before the list loads still opens the
 * picker once it arrives.
 */
package com.talralio.apartmentsabc.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.dialog.CustomC50SetLockPswSuccessPopup;
import com.talralio.apartmentsabc.views.dialog.CustomGuaedianPopup;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.guarding.LockStatusBean;
import com.talralio.common.bean.user.guarding.QueListBean;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.KeyboardUtils;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.DensityUtils;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.ThreadUtils;
import unnamed.UserManager;
import unnamed.ViewUtils;

/**
 *  简介: C6青少年守护首次设置界面
 */
public class GuardianFirst4C6Activity extends MyActivity {

    /**
     * These annotated views stay null until ButterKnife.bind runs in initView, so initData,
     * initListener, the click handler and every callback depend on initView having run first.
     */
    @BindView(R.id.img_toolbar)
    View imgToolbar;

    @BindView(R.id.et_first_psw)
    EditText mEtFirstPsw;

    @BindView(R.id.tv_question)
    TextView mTvQuestion;

    @BindView(R.id.tv_complete)
    TextView mTvComplete;

    @BindView(R.id.et_second_psw)
    EditText mEtSecondPsw;

    @BindView(R.id.et_question_answer)
    EditText mEtQuestionAnswer;

    @BindView(R.id.toolbar)
    LinearLayout mToolbar;

    @BindView(R.id.tv_big_title)
    TextView mTvBigTitle;

    @BindView(R.id.tv_samll_title)
    TextView mTvSmallTitle;

    @BindView(R.id.lv_tip)
    LinearLayout lvTip;

    @BindView(R.id.lv_tip2)
    LinearLayout lvTip2;

    @BindView(R.id.lv_tip3)
    LinearLayout lvTip3;

    @BindView(R.id.tv_set_password)
    TextView mTvSetPassword;//设置密码

    @BindView(R.id.space_reset)
    Space mResetSpace;//重置占位符，仅在重置时显示

    @BindView(R.id.space_c50_lock_psw)
    android.widget.Space space4C50Lock;//C50智能锁锁定密码设置占位符，仅在C50智能锁锁定密码设置时显示

    @BindView(R.id.rl_toolbar)
    RelativeLayout mRlToolBar;

    @BindView(R.id.lv_main)
    LinearLayout lvMain;

    @BindView(R.id.mheaderView)
    HomeHeaderView mHeaderView;

    /**
     * Created in initData. Each request made through it passes this activity as the final
     * argument, and the overridden callback methods below handle the replies.
     */
    private UserApi mUserApi;

    /**
     * 问题Item的id
     */
    private int mQueId = -1;

    /**
     * 问题List
     */
    private List<QueListBean> mList;

    /**
     * 重置密码，传递过来的数据
     */
    private String mQueCode;

    /**
     * 注销后重新设置密码，传递过来的数据
     */
    private boolean isLogout;
    /**
     * Read from the intent in initView. When true, the screen uses the header view and the
     * complete button, and a successful setup ends with a popup that cannot be dismissed instead
     * of opening GuardianActivity.
     */
    private boolean isC50LockPsw;

    /**
     * 路由跳转
     *
     * @param context
     */
    public static void launch(Context context, String queCode, boolean isLogout) {
        // Overload for the non-C50 flows. A null or empty queCode opens first-time setup; a
        // non-empty one opens the reset flow for that code.
        launch(context, queCode, isLogout, false);
    }

    /**
     * 路由跳转
     *
     * @param context
     */
    public static void launch(Context context, String queCode, boolean isLogout, boolean isC50LockPsw) {
        Intent intent = new Intent(context, GuardianFirst4C6Activity.class);
        // The question code travels under the key "isResetPsw", which initView reads back into
        // mQueCode, so the key must match in both places.
        intent.putExtra("isResetPsw", queCode);
        intent.putExtra("isLogout", isLogout);
        intent.putExtra("isC50LockPsw", isC50LockPsw);
        context.startActivity(intent);
    }

    /**
     * 添加输入框监听事件
     */
    private void addListener(View editText, LinearLayout scrollView) {
        // Registered on the layout's view tree, so this check reruns on every layout pass,
        // including the passes caused by the soft keyboard opening or closing.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                Rect r = new Rect();
                scrollView.getWindowVisibleDisplayFrame(r);
                //如果屏幕高度和Window可见区域底部的差大于100，则表示键盘显示
                int screenHeight = scrollView.getRootView().getHeight();//获取屏幕高度
                int heightDifference = screenHeight - r.bottom;
                // The difference is the height of the root view that lies below the visible window
                // frame. More than 100 px is taken as an open keyboard. For example, a root height
                // of 2000 and r.bottom of 1200 gives 800, which counts as open.
                if (heightDifference > 100) {
                    //显示键盘，获取编辑框位置
                    int[] outLocation = new int[2];
                    editText.getLocationInWindow(outLocation);
                    // Continuing the example with r.bottom 1200: a field at window y 1300 with
                    // height 100 gives 1300 + 100 - 1200 = 200. Scrolling by 200 lifts the layout
                    // until the field's bottom meets the visible edge.
                    int scrollY = outLocation[1] + editText.getHeight() - r.bottom;
                    //滑动整个布局的距离
                    scrollView.scrollTo(0, scrollY);  //Y是需要向下移动的距离
                } else {
                    //隐藏键盘则移动距离为0；回复键盘时原始位移
                    scrollView.scrollTo(0, 0);
                }
            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_guardian_first4_c6;
    }

    @Override
    public void initData() {
        // The first password field starts out focused and selected, so it is the initial input
        // before the question list arrives.
        mEtFirstPsw.setFocusable(true);
        mEtFirstPsw.setFocusableInTouchMode(true);
        mEtFirstPsw.requestFocus();
        mEtFirstPsw.setCursorVisible(true);
        mEtFirstPsw.setSelected(true);
        // The tag must hold a Boolean before any callback reads it, because onQueListCallback
        // casts it straight to boolean. False means the user has not yet asked for the question
        // picker.
        mTvQuestion.setTag(false);

        mUserApi = new UserApi(this);
        //获取密码问题列表
        showLoading(false);
        // The loading indicator shown just above is cleared in the finally block of
        // onQueListCallback, whether the list loads or not.
        mUserApi.getQuestionList("C6", this);

    }

    @Override
    public void initListener() {
        // Posted to the field's own queue and delayed 500 ms, after which the keyboard opens on
        // the first password field.
        mEtFirstPsw.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(mEtFirstPsw);
            }
        }, 500);

        // Each input's selected state follows its focus, so only the focused field appears
        // selected. Code that moves focus by hand also sets the selected state directly.
        mEtFirstPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mEtFirstPsw.setSelected(hasFocus);
            }
        });
        mEtSecondPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mEtSecondPsw.setSelected(hasFocus);
            }
        });
        mEtQuestionAnswer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mEtQuestionAnswer.setSelected(hasFocus);
            }
        });
    }

    @Override
    public void initView() {
        // Must come first, because every later line here and in the other init methods reads the
        // bound views.
        ButterKnife.bind(this);

        // Read before ImmersionBar so the status bar can follow the mode. C50 uses the header view
        // as title bar, the common_bg_00C9BE colour, light status-bar text and fitsSystemWindows.
        // Otherwise it uses imgToolbar, white and dark text.
        isC50LockPsw = getIntent().getBooleanExtra("isC50LockPsw", false);

        ImmersionBar.with(this)
                .titleBar(isC50LockPsw ? mHeaderView : imgToolbar)
                .statusBarColor(isC50LockPsw ? R.color.common_bg_00C9BE : R.color.white)
                .statusBarDarkFont(!isC50LockPsw)
                .fitsSystemWindows(isC50LockPsw)
                .init();

        //为顶部工具栏设置状态栏高度的外边距
        int statusHeight = ScreenUtils.getStatusBarHeight(this);
        // Moves the toolbar down by the status bar height so its content sits below the status
        // bar. The cast requires the toolbar's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mToolbar.getLayoutParams();
        params.setMargins(0, statusHeight, 0, 0);
        mToolbar.setLayoutParams(params);

        ViewUtils.setTextDrawable(this, R.drawable.ic_down1, mTvQuestion);

        // Null when the extra was not supplied. TextUtils.isEmpty treats null and an empty string
        // alike, so both mean first-time setup.
        mQueCode = getIntent().getStringExtra("isResetPsw");//用于判断是设置青少年守护模式密码还是重置
        isLogout = getIntent().getBooleanExtra("isLogout", false);
        //mQueCode为空马上设置青少年守护模式密码
        if (isC50LockPsw) {
            if (TextUtils.isEmpty(mQueCode)) {
                mHeaderView.setTitle("请设置密码");
            } else {
                mHeaderView.setTitle("重置密码");
            }
            mHeaderView.setVisibility(View.VISIBLE);
            space4C50Lock.setVisibility(View.VISIBLE);
            mTvComplete.setVisibility(View.VISIBLE);
            mRlToolBar.setVisibility(View.GONE);
            mTvSmallTitle.setVisibility(View.GONE);
            mTvSetPassword.setVisibility(View.GONE);

        } else {
            mHeaderView.setVisibility(View.GONE);
            space4C50Lock.setVisibility(View.GONE);
            mTvComplete.setVisibility(View.GONE);
            mRlToolBar.setVisibility(View.VISIBLE);
            mTvSetPassword.setVisibility(View.VISIBLE);
            // First-time setup shows the tips and makes the toolbar 240 dp tall. Reset mode hides
            // the tips and uses 180 dp.
            if (TextUtils.isEmpty(mQueCode)) {
                mTvBigTitle.setText("开启青少年守护功能");
                mTvSmallTitle.setVisibility(View.VISIBLE);
                lvTip.setVisibility(View.VISIBLE);
                mResetSpace.setVisibility(View.GONE);
                //调整顶部区域高度
                ViewGroup.LayoutParams layoutParams = mRlToolBar.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(this, 240.0f);
                mRlToolBar.setLayoutParams(layoutParams);
                //满足条件时隐藏部分提示框
                if (UserManager.getInstance().shouldHideTips(this)) {
                    lvTip2.setVisibility(View.GONE);
                    lvTip3.setVisibility(View.GONE);
                    //调整提示框高度，顶部区域改为180高
                    ViewGroup.LayoutParams layoutParams1 = lvTip.getLayoutParams();
                    layoutParams1.height = DensityUtils.dp2px(this, 38.0f);
                    lvTip.setLayoutParams(layoutParams1);
                    // The params object fetched above is changed again and reapplied, so 180 dp
                    // replaces the 240 dp just set.
                    layoutParams.height = DensityUtils.dp2px(this, 180.0f);
                    mRlToolBar.setLayoutParams(layoutParams);
                }

            } else {
                mTvBigTitle.setText("重置青少年守护密码");
                mTvSmallTitle.setVisibility(View.GONE);
                lvTip.setVisibility(View.GONE);
                // The reset spacer appears only in this branch and stays hidden in first-time
                // setup.
                mResetSpace.setVisibility(View.VISIBLE);
                //调整顶部区域高度，改为180高
                ViewGroup.LayoutParams layoutParams = mRlToolBar.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(this, 180.0f);
                mRlToolBar.setLayoutParams(layoutParams);
            }
        }
        //密码以明文显示
        mEtFirstPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // Both password fields keep their characters visible; this transformation only hides
        // carriage returns.
        mEtSecondPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        //统计事件
        AnalyticsTracker.getInstance().onEvent(this, "my_shouhu_mima", "我的_青少年守护_设置密码");
    }

    /**
     * 退出界面时关闭软键盘
     */
    @Override
    public void onDestroy() {
        // Hides the keyboard for all three inputs before super.onDestroy. Any exception is printed
        // and swallowed so the destroy chain still completes.
        try {
            KeyboardUtils.hideSoftInput(mEtFirstPsw);
            KeyboardUtils.hideSoftInput(mEtSecondPsw);
            KeyboardUtils.hideSoftInput(mEtQuestionAnswer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 设置青少年守护密码回调
     *
     * @param message        后台返回的消息
     * @param lockStatusBean 锁配置信息
     */
    @Override
    public void onLockCreateCallback(String message, LockStatusBean lockStatusBean) {
        try {
            // A non-null LockStatusBean counts as success. Otherwise only a non-empty message is
            // shown, and the screen stays open for another attempt.
            if (lockStatusBean != null) {
                //发送事件通知界面刷新
                IEventBus.post(new EventBusEntity("EVENT_GUARDIAN"));
                // The refresh event above is posted before this branch, so listeners are notified
                // whether the popup or GuardianActivity follows.
                if (isC50LockPsw) {
                    disLoading();
                    CustomC50SetLockPswSuccessPopup c50GuardianSuccessPopup = new CustomC50SetLockPswSuccessPopup(GuardianFirst4C6Activity.this);
                    // Back and outside taps cannot close this popup, so its own dismissal is the
                    // only route that finishes the activity in C50 mode.
                    new PopupBuilder.Builder(GuardianFirst4C6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false).setPopupCallback(new PopupDismissListener() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            finish();
                        }
                    }).asCustom(c50GuardianSuccessPopup).show();
                } else {
                    showToast("青少年守护密码设置成功");
                    // Outside C50 mode, GuardianActivity opens and this screen finishes
                    // immediately.
                    GuardianActivity.launch(GuardianFirst4C6Activity.this);
                    finish();
                }
            } else if (!TextUtils.isEmpty(message)) {
                showToast(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block clears loading on every path, including after an exception; any
            // error from disLoading itself is printed and ignored.
            try {
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取问题列表回调
     *
     * @param message 后台返回的消息
     * @param list    返回的问题列表
     */
    @Override
    public void onQueListCallback(String message, List<QueListBean> list) {
        try {
            // Only a non-empty list is stored. A null or empty reply leaves mList unchanged, so
            // the next tap on the question field requests the list again.
            if (list != null && list.size() > 0) {
                mList = list;
                //判断弹出框开启状态
                if ((boolean) mTvQuestion.getTag()) {
                    // Same picker as in onViewClick. Choosing an entry stores its id in mQueId,
                    // shows its title and moves focus to the answer field.
                    CustomGuaedianPopup bottomListPopup = new CustomGuaedianPopup(this, mList, new CustomGuaedianPopup.OnSelectListener() {
                        @Override
                        public void onSelect(int position) {
                            QueListBean queListBean = mList.get(position);
                            mQueId = queListBean.getQue_id();
                            mTvQuestion.setText(queListBean.getQue_title());
                            mEtQuestionAnswer.setFocusable(true);
                            mEtQuestionAnswer.setFocusableInTouchMode(true);
                            mEtQuestionAnswer.requestFocus();
                            mEtQuestionAnswer.setCursorVisible(true);
                            mEtQuestionAnswer.setSelected(true);
                        }
                    });
                    // While the popup is open, the question field is selected and shows ic_down.
                    // On dismiss it returns to ic_down1, the drawable set in initView.
                    new PopupBuilder.Builder(this).setPopupCallback(new PopupDismissListener() {
                        @Override
                        public void beforeShow(BasePopupView popupView) {
                            super.beforeShow(popupView);
                            mTvQuestion.setSelected(true);
                            ViewUtils.setTextDrawable(GuardianFirst4C6Activity.this, R.drawable.ic_down, mTvQuestion);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            mTvQuestion.setSelected(false);
                            ViewUtils.setTextDrawable(GuardianFirst4C6Activity.this, R.drawable.ic_down1, mTvQuestion);
                        }
                    }).hasShadowBg(false).autoOpenSoftInput(false).popupPosition(PopupPosition.Bottom).atView(mTvQuestion).asCustom(bottomListPopup).show();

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

    /**
     * 重置密码回调
     *
     * @param code    状态码
     * @param message 后台传递过来的消息
     */
    @Override
    public void onResetPasswordCallback(int code, String message) {
        try {
            // Any message is shown first, on success and on failure alike.
            if (!TextUtils.isEmpty(message)) {
                showToast(message);
            }
            // Only code 1 counts as success; any other code leaves the screen open for another
            // try.
            if (code == 1) {
                //发送事件通知界面刷新
                IEventBus.post(new EventBusEntity("EVENT_GUARDIAN_RESETPSW"));
                if (isC50LockPsw) {
                    finish();
                } else {
                    // After a reset that follows a logout, the screen just closes. Otherwise
                    // GuardianActivity opens first. In C50 mode the screen always just closes.
                    if (!isLogout) {
                        GuardianActivity.launch(GuardianFirst4C6Activity.this);
                        finish();
                    } else {
                        finish();
                    }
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
     * tv_set_password and tv_complete share one submit path, and isC50LockPsw decides which of the
     * two is visible.
     */
    @OnClick({R.id.iv_back, R.id.tv_question, R.id.tv_complete,R.id.tv_set_password})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_question:
                // Set before the list check, so that if the list still has to be fetched,
                // onQueListCallback opens the picker when it arrives.
                mTvQuestion.setTag(true);
                if (mList != null && mList.size() > 0) {
                    CustomGuaedianPopup bottomListPopup = new CustomGuaedianPopup(this, mList, new CustomGuaedianPopup.OnSelectListener() {
                        @Override
                        public void onSelect(int position) {
                            QueListBean queListBean = mList.get(position);
                            mQueId = queListBean.getQue_id();
                            mTvQuestion.setText(queListBean.getQue_title());
                            mEtQuestionAnswer.setFocusable(true);
                            mEtQuestionAnswer.setFocusableInTouchMode(true);
                            mEtQuestionAnswer.requestFocus();
                            mEtQuestionAnswer.setCursorVisible(true);
                            mEtQuestionAnswer.setSelected(true);
                        }
                    });
                    new PopupBuilder.Builder(this).setPopupCallback(new PopupDismissListener() {
                        @Override
                        public void beforeShow(BasePopupView popupView) {
                            super.beforeShow(popupView);
                            mTvQuestion.setSelected(true);
                            ViewUtils.setTextDrawable(GuardianFirst4C6Activity.this, R.drawable.ic_down, mTvQuestion);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            mTvQuestion.setSelected(false);
                            ViewUtils.setTextDrawable(GuardianFirst4C6Activity.this, R.drawable.ic_down1, mTvQuestion);
                        }
                    }).hasShadowBg(false).autoOpenSoftInput(false).popupPosition(PopupPosition.Bottom).atView(mTvQuestion).asCustom(bottomListPopup).show();
                } else {
                    //再次发起请求获取密码问题列表
                    showLoading(false);
                    // Reached when no non-empty list has been cached yet; the reply goes through
                    // onQueListCallback, which now sees the tag as true.
                    mUserApi.getQuestionList("C6", this);
                }
                break;
            case R.id.tv_set_password:
            case R.id.tv_complete:
                //第一次输入的密码
                String firststring = mEtFirstPsw.getText().toString().trim();
                if (firststring.isEmpty() || firststring.length() < 4) {
                    showToast("请输入4位数字密码");
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEtFirstPsw.setFocusable(true);
                            mEtFirstPsw.setFocusableInTouchMode(true);
                            mEtFirstPsw.requestFocus();
                            mEtFirstPsw.setCursorVisible(true);
                            KeyboardUtils.showSoftInput(mEtFirstPsw);
                        }
                    }, 1000);
                    return;
                } else {
                    //第二次输入的密码
                    String secondString = mEtSecondPsw.getText().toString().trim();
                    if (secondString.isEmpty() || secondString.length() < 4) {
                        showToast("再次输入4位数字密码");
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mEtSecondPsw.setFocusable(true);
                                mEtSecondPsw.setFocusableInTouchMode(true);
                                mEtSecondPsw.requestFocus();
                                mEtSecondPsw.setCursorVisible(true);
                                KeyboardUtils.showSoftInput(mEtSecondPsw);
                            }
                        }, 1000);
                        return;
                    }
                    //判断两次输入的密码是否一致
                    if (!firststring.equals(secondString)) {
                        showToast("两次输入的密码不一致");
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mEtSecondPsw.setText("");
                                //将第一次输入的密码清空
                                mEtFirstPsw.setText("");
                                mEtFirstPsw.setFocusable(true);
                                mEtFirstPsw.setFocusableInTouchMode(true);
                                mEtFirstPsw.requestFocus();
                                mEtFirstPsw.setCursorVisible(true);
                                KeyboardUtils.showSoftInput(mEtFirstPsw);
                            }
                        }, 1000);
                        return;
                    }
                    //判断密码问题是否已选择
                    if (mTvQuestion.getText().toString().trim().isEmpty() || mQueId == -1) {
                        showToast("请选择问题");
                        return;
                    }
                    //判断密码问题是否已填写
                    String answer = mEtQuestionAnswer.getText().toString().trim();
                    if (answer.isEmpty()) {
                        showToast("请输入答案");
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mEtQuestionAnswer.setFocusable(true);
                                mEtQuestionAnswer.setFocusableInTouchMode(true);
                                mEtQuestionAnswer.requestFocus();
                                mEtQuestionAnswer.setCursorVisible(true);
                                KeyboardUtils.showSoftInput(mEtQuestionAnswer);
                            }
                        }, 1000);
                        return;
                    }
                    //若所有条件都满足，则发送请求设置密码或重置密码
                    showLoading(false);
                    // A non-empty mQueCode sends a reset that carries that code; otherwise a
                    // first-time setup is sent. Both pass the confirmed password twice and the
                    // "C6" type, and the matching callback clears the loading indicator.
                    if (!TextUtils.isEmpty(mQueCode)) {//重置密码
                        mUserApi.resetPassword(firststring, secondString, mQueId, answer, mQueCode, "C6", this);
                    } else {//设置青少年守护密码
                        mUserApi.setupLock(firststring, secondString, mQueId, answer, "C6", this);
                    }
                }
                break;
        }
    }
}
