/*
 * Shows the result of choosing an identity. The launcher passes the coin count, grade, class and
 * type names, role and a SetUserInfoReq through the Intent, and initView reads them into the
 * labels and fields. From here the user either goes back to SelectIdentityActivity to choose
 * again, or confirms. Confirming sends the stored request through ServerApi with this activity as
 * the OnSetGradeListener. The callback updates UserManager on success, closes the selection screen
 * held in ActivityStack, posts a guide event on EventBus and finishes, while the hardware back key
 * is swallowed.
 */
package com.talralio.apartmentsabc.integral.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.integral.SetUserInfoReq;
import com.talralio.common.listener.ai.OnSetGradeListener;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityStack;
import unnamed.UserManager;

public class SelectIdentityCompleteActivity extends BaseActivity implements OnSetGradeListener {
    @BindView(R.id.header_view)
    LinearLayout mHeaderView;
    @BindView(R.id.identity_tvIdentity)
    TextView mTvIdentity;//用户身份
    @BindView(R.id.identity_tvUpdata)
    TextView mTvUpdata;
    @BindView(R.id.identity_tvGotoMain)
    TextView mTvGotoMain;//跳转首页
    @BindView(R.id.identity_tvGoin)
    TextView mTvGoin;//送你竹子数量

    public SetUserInfoReq setUserInfoReq;
    public String mUserTypeName;
    public int mGradeId;
    public String mGradeName;
    public int mClassId;
    public String mClassName;
    public int mRole;
    public int mCoin;

    private Unbinder unbinder;

    @Override
    public int setLayoutId() {
        return R.layout.activity_select_identity_complete;
    }

    /**
     * Extra keys written here must match the ones initView reads. The request is read back with
     * getSerializableExtra and cast, so SetUserInfoReq has to stay serializable for the Intent to
     * carry it.
     */
    public static void newInstance(final Context context, int coin, final String mGradeName, final String mClassName, final String mUserTypeName, int role, SetUserInfoReq setUserInfoReq) {
        Intent intent = new Intent(context, SelectIdentityCompleteActivity.class);
        intent.putExtra("coin", coin);
        intent.putExtra("grade_name", mGradeName);
        intent.putExtra("class_name", mClassName);
        intent.putExtra("user_type_name", mUserTypeName);
        intent.putExtra("role", role);
        intent.putExtra("bean", setUserInfoReq);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Guarded so a repeated initView call does not bind twice and leave the first Unbinder
        // unreleased.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.clear)
                .fitsSystemWindows(true)
                .init();
        // Missing extras fall back to null for the request and the names, 0 for coin and -1 for
        // role. A null name is concatenated as the text null in the label below.
        setUserInfoReq = (SetUserInfoReq) getIntent().getSerializableExtra("bean");
        mCoin = getIntent().getIntExtra("coin", 0);
        mTvGoin.setText("获得了" + getIntent().getIntExtra("coin", 0) + "竹子");
        // With grade "Grade 3", class "Class 2" and type "Student", this prints the prefix
        // followed by "Grade 3Class 2-Student"; there is no separator between grade and class.
        mTvIdentity.setText("身份：" + getIntent().getStringExtra("grade_name") + getIntent().getStringExtra("class_name") + "-" + getIntent().getStringExtra("user_type_name"));

        mRole = getIntent().getIntExtra("role", -1);

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.identity_tvUpdata, R.id.identity_tvGotoMain, R.id.header_backView})
    public void onClickListener(final View view) {
        switch (view.getId()) {
            //重新选择身份
            case R.id.identity_tvUpdata:
                // Passes the current role and coin to the selection screen, then finishes this one
                // so it is not left beneath it.
                SelectIdentityActivity.newInstance(this, true, mRole, mCoin);
                finish();
                break;
            //跳转首页
            case R.id.identity_tvGotoMain:
                ServerApi serverApi = new ServerApi(this);
                // The result arrives asynchronously in onSetGradeCallback, which does the closing
                // work; nothing else happens here.
                serverApi.setUserInfo(setUserInfoReq, this);
                break;
            case R.id.header_backView:
                finish();
                break;
            default:
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the system back does nothing. The header back
        // view is the way out without confirming.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSetGradeCallback(int code, String message, int role) {
        // Only code 1 updates the local user. Any other code still runs the closing steps below,
        // so the screens close even when the change is not accepted.
        if (code == 1) {
            //设置成功后更新本地用户信息
            UserManager.getInstance().setGradeStatus(1);

            UserManager.getInstance().setRole(role);
        }
        // Closes the identity selection screen still on the stack before this one finishes, so the
        // user does not land back on it.
        ActivityStack.getInstance().finishActivity(SelectIdentityActivity.class);
        EventBus.getDefault().post(new EventBusEntity("EVENT_ACTION_GUIDE_LEARN"));
        finish();
    }

}
