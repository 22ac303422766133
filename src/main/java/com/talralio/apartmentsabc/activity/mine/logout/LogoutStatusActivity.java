/*
 * Shows the outcome of an account closing request and returns the user out of the whole logout
 * flow. newInstance passes a status and a reason as intent extras. initData reads them to choose
 * the success or failure text and image and to show the reason. The header's back action and the
 * confirm button both finish the four earlier logout activities through ActivityStack and then
 * finish this one. The activity registers with the event bus in initView and unregisters in
 * onDestroy.
 */
package com.talralio.apartmentsabc.activity.mine.logout;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.ClickUtils;

public class LogoutStatusActivity extends BaseActivity {


    @BindView(R.id.headerView)
    HomeHeaderView headerView;

    @BindView(R.id.mIvStatus)
    ImageView mIvStatus;
    @BindView(R.id.mTvStatus)
    TextView mTvStatus;

    @BindView(R.id.mTvReason)
    TextView mTvReason;


    @BindView(R.id.mTvTure)
    TextView mTvTure;
    private Unbinder unbinder;


    /**
     * 1 means success; any other value, including the default 0 when the extra is missing, shows
     * failure.
     */
    int status;


    public static void newInstance(Context context, int status, String reason) {
        Intent it = new Intent(context, LogoutStatusActivity.class);
        it.putExtra("status", status);
        it.putExtra("reason", reason);
        context.startActivity(it);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_logout_status;
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        // Registered here and removed again in onDestroy.
        IEventBus.register(this);
    }


    @Override
    public void initListener() {
        headerView.setOnHomeHeadLeftClickListener(new HomeHeaderView.OnHomeHeadLeftClickListener() {
            @Override
            public void onLeftClick() {
                // Closes every earlier step of the logout flow held in ActivityStack before
                // finishing, so leaving this screen does not land back in that flow.
                ActivityStack.getInstance().finishActivity(AccountLogoutFirstActivity.class);
                ActivityStack.getInstance().finishActivity(AccountLogoutTwoActivity.class);
                ActivityStack.getInstance().finishActivity(AccountLogoutThreeActivity.class);
                ActivityStack.getInstance().finishActivity(AccountLogoutSmsVerificationActivity.class);
                finish();
            }
        });
    }

    @Override
    public void initData() {

        status = getIntent().getIntExtra("status", 0);

        String reason = getIntent().getStringExtra("reason");
        // Concatenating with an empty string turns a missing reason into the text null instead of
        // passing null to setText.
        mTvReason.setText("" + reason);
        if (status == 1) {
            mTvStatus.setText("注销成功");
            mIvStatus.setBackgroundResource(R.drawable.bg_zxcg);
        } else {
            mTvStatus.setText("注销失败");
            mIvStatus.setBackgroundResource(R.drawable.bg_zxsb);
        }


    }

    @OnClick({R.id.mTvTure})
    public void onClickListener(View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.mTvTure: {
                // Same teardown as the header's back action.
                ActivityStack.getInstance().finishActivity(AccountLogoutFirstActivity.class);
                ActivityStack.getInstance().finishActivity(AccountLogoutTwoActivity.class);
                ActivityStack.getInstance().finishActivity(AccountLogoutThreeActivity.class);
                ActivityStack.getInstance().finishActivity(AccountLogoutSmsVerificationActivity.class);
                finish();
            }
            break;
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {


    }

}
