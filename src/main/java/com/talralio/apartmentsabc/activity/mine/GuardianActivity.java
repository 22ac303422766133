/*
 * Shows and edits the teenage-guardian settings: switches for WeChat, web printing and the answer
 * lock, plus a child-mode lock switch. On start, initData asks UserApi for the current lock
 * status, and onLockStatusCallback copies the returned flags into the switches and the hint text.
 * A tap on a row sends all three flags to createLock with only the tapped one flipped, and
 * onLockCreateCallback then reloads the switches from the reply. Both callbacks store the
 * answer-lock flag under "showAnswerStatus", post events for other screens, and clear the loading
 * indicator in a finally block.
 */
package com.talralio.apartmentsabc.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.guarding.LockStatusBean;
import com.gyf.barlibrary.ImmersionBar;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * 青少年守护
 */
public class GuardianActivity extends MyActivity {

    @BindView(R.id.mHomeHeaderView)
    HomeHeaderView mHomeHeaderView;

    //微信
    @BindView(R.id.mSwitchWechat)
    Switch mSwitchWechat;
    //网页打印功能
    @BindView(R.id.mSwitchWeb)
    Switch mSwitchWeb;
    //答案锁
    @BindView(R.id.mSwitchSearch)
    Switch mSwitchSearch;
    //锁定儿童模式
    @BindView(R.id.mSwitchParentalLock)
    Switch mSwitchParentalLock;

    @BindView(R.id.mTvLockHint)
    TextView mTvLockHint;
    @BindView(R.id.lv_wechat_and_web_print)
    LinearLayout lvWechatAndWebPrint;

    /**
     * Created in initData and reused by onViewClick, so a row tap before initData has run would
     * find this field null.
     */
    private UserApi mUserApi;

    /**
     * 跳转 青少年守护
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, GuardianActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        mUserApi = new UserApi(this);
        showLoading(false);
        // Passing this activity as the receiver makes the reply arrive in onLockStatusCallback,
        // which also hides the loading indicator shown above.
        mUserApi.getLockStatus("", this);

    }

    @Override
    public void initListener() {

        // Hides the WeChat and web-print row for logged-in users, which can override the
        // visibility that initView set from the stored preference.
        if (UserManager.getInstance().isLoggedIn(this)) {
            lvWechatAndWebPrint.setVisibility(View.GONE);
        }

    }

    @Override
    public void initView() {
        // Binding must come first, because every field used below is null until it runs.
        ButterKnife.bind(this);

        ImmersionBar
                .with(this)
                .titleBar(mHomeHeaderView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();


        // With the default of false the row stays hidden unless the preference was stored as true.
        boolean isShowWechatAndWebPrint = PreferenceStore.getBoolean(this, "KEY_NAME_WEB_PRINT_DATA", false);
        if (isShowWechatAndWebPrint) {
            lvWechatAndWebPrint.setVisibility(View.VISIBLE);
        } else {
            lvWechatAndWebPrint.setVisibility(View.GONE);

        }
    }


    @OnClick({R.id.ll_wechat, R.id.ll_web, R.id.ll_search, R.id.ll_parental_lock, R.id.mImgUpdatePsw})
    public void onViewClick(View view) {
        // Ignores taps that ClickUtils judges too close to the previous one, on top of the
        // debouncing done by the binding listeners.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.mImgUpdatePsw:

                // Records the analytics event before opening GuardianFirstActivity with an empty
                // string and the flags false, false, true.
                AnalyticsTracker.getInstance().track(this, "my_shouhu_guanbi", "我的_青少年守护_关闭功能");
                GuardianFirstActivity.launch(this, "", false, false, true);

                break;
            case R.id.ll_search:  //答案锁

                // Only the answer-lock value is inverted here. Example: WeChat on, web off, answer
                // lock on gives 1, 0, 0, asking the server to open the lock while keeping the
                // other two as shown.
                int wechat_hot_status = mSwitchWechat.isChecked() ? 1 : 0;
                int web_print_status = mSwitchWeb.isChecked() ? 1 : 0;
                int knowledge_analysis = mSwitchSearch.isChecked() ? 0 : 1;
                boolean isLock = mSwitchParentalLock.isChecked();

                showLoading(false);
                AnalyticsTracker.getInstance().track(this, "my_shouhu_dasuo", "我的_青少年守护_设置答案锁");
                // The switches are not changed locally; their new state comes from the server
                // reply in onLockCreateCallback.
                mUserApi.createLock(wechat_hot_status, web_print_status, knowledge_analysis, this);

                break;
            case R.id.ll_web:  //网页打印

                wechat_hot_status = mSwitchWechat.isChecked() ? 1 : 0;
                // Here the web-print value is the one inverted, and the other two are sent as
                // currently shown.
                web_print_status = mSwitchWeb.isChecked() ? 0 : 1;
                knowledge_analysis = mSwitchSearch.isChecked() ? 1 : 0;
                isLock = mSwitchParentalLock.isChecked();

                showLoading(false);
                mUserApi.createLock(wechat_hot_status, web_print_status, knowledge_analysis, this);

                break;
            case R.id.ll_wechat:  //微信

                // Here the WeChat value is inverted, and web print and the answer lock are sent as
                // currently shown.
                wechat_hot_status = mSwitchWechat.isChecked() ? 0 : 1;
                web_print_status = mSwitchWeb.isChecked() ? 1 : 0;
                knowledge_analysis = mSwitchSearch.isChecked() ? 1 : 0;
                isLock = mSwitchParentalLock.isChecked();

                showLoading(false);
                mUserApi.createLock(wechat_hot_status, web_print_status, knowledge_analysis, this);

                break;
            case R.id.ll_parental_lock:  //锁定儿童
                // The switch states are read, but this case sends no request; it only shows a
                // toast.
                wechat_hot_status = mSwitchWechat.isChecked() ? 1 : 0;
                web_print_status = mSwitchWeb.isChecked() ? 1 : 0;
                knowledge_analysis = mSwitchSearch.isChecked() ? 1 : 0;
                isLock = mSwitchParentalLock.isChecked();
                showToast("待开发");
                break;

        }
    }


    @Override
    public int setLayoutId() {

        return R.layout.activity_guardian;
    }

    /**
     * Handles the reply to getLockStatus from initData.
     */
    @Override
    public void onLockStatusCallback(String message, LockStatusBean bean) {


        try {
            if (null != bean) {

                // A server flag of 1 turns a switch on, and any other value turns it off.
                mSwitchWechat.setChecked(bean.getWechat_hot_status() == 1);
                mSwitchWeb.setChecked(bean.getWeb_print_status() == 1);

                mSwitchSearch.setChecked(bean.getKnowledge_analysis() == 1);
                // The hint follows the answer-lock switch: locked means answers cannot be viewed
                // directly in wrong-question analysis, and unlocked means they can.
                mTvLockHint.setText(mSwitchSearch.isChecked() ? "已锁住答案锁，错题解析时无法直接查看答案" : "已解开答案锁，错题解析时可直接查看答案");
                // The raw server value is stored so other code can read the answer-lock state
                // without a request.
                PreferenceStore.putInt(this, "showAnswerStatus", bean.getKnowledge_analysis());
                if (bean.getKnowledge_analysis() == 1) {
                    // This event is posted only when the lock is on; unlocking posts nothing.
                    IEventBus.post(new EventBusEntity("EVENT_LOCK_RESOLUTION"));
                }
            } else if (!TextUtils.isEmpty(message)) {
                // A null bean with an empty message shows nothing at all.
                showToast(message);
            }
        } catch (Exception e) {
            // Exceptions from updating the views are printed and swallowed, so the finally block
            // still clears the loading indicator.
            e.printStackTrace();
        } finally {
            // This try is separate so that a failure in disLoading cannot escape the callback.
            try {
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


    /**
     * Handles the reply to createLock and mirrors onLockStatusCallback, except that it first posts
     * EVENT_GUARDIAN.
     */
    @Override
    public void onLockCreateCallback(String message, LockStatusBean bean) {


        try {
            if (null != bean) {
                // Posted on every successful change, before the switches are refreshed from the
                // reply.
                IEventBus.post(new EventBusEntity("EVENT_GUARDIAN"));
                mSwitchWechat.setChecked(bean.getWechat_hot_status() == 1);
                mSwitchWeb.setChecked(bean.getWeb_print_status() == 1);
                mSwitchSearch.setChecked(bean.getKnowledge_analysis() == 1);
                mTvLockHint.setText(mSwitchSearch.isChecked() ? "已锁住答案锁，错题解析时无法直接查看答案" : "已解开答案锁，错题解析时可直接查看答案");
                PreferenceStore.putInt(this, "showAnswerStatus", bean.getKnowledge_analysis());
                if (bean.getKnowledge_analysis() == 1) {
                    IEventBus.post(new EventBusEntity("EVENT_LOCK_RESOLUTION"));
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
}
