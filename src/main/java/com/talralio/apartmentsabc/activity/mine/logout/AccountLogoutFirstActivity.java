/*
 * Shows the first step of account deletion: a fixed list of eight consequence lines in a
 * RecyclerView, with a next button and a back icon. initView binds the views and installs an
 * adapter with an empty list; initData then hands it the lines, so initView must run before
 * initData or the adapter is still null. Next opens AccountLogoutTwoActivity and back finishes
 * this screen.
 */
package com.talralio.apartmentsabc.activity.mine.logout;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.mine.logout.adapter.AccountLogoutServiceTipAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;

/**
 * 注销账号流程 - 账户注销说明
 *
 */
public class AccountLogoutFirstActivity extends BaseActivity {
    /**
     * Kept from ButterKnife.bind so onDestroy can release the bindings.
     */
    private Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private AccountLogoutServiceTipAdapter adapter;

    @OnClick({R.id.btn_next, R.id.iv_left})
    public void onClickListener(View view) {
        // Drops the click when ClickUtils.isFastClick returns true for this id, on top of the
        // binding's own debouncing.
        if (ClickUtils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.btn_next:
                AccountLogoutTwoActivity.newInstance(this);
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has bound anything.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_account_logout_first;
    }

    @Override
    public void initData() {
        List<String> list = new ArrayList<>();
        list.add("1.无法登录、使用星云账号，并移除该账号下所有登录方式。");
        list.add("2.账号头像重置为默认头像、昵称重置为\"用户已注销\"。");
        list.add("3.移除该账号下的实名认证信息。");
        list.add("4.该账号下的个人资料和历史信息都将无法找回。");
        list.add("5.取消所有认证身份且无法恢复。");
        list.add("6.取消星云会员身份且无法恢复。");
        list.add("7.账号中所有的资产及权益被清除，且无法再找回。");
        list.add("8.账号中所有绑定的设备将解除绑定，管理员身份账号将解散设备旗下的家庭组");
        // Hands the eight lines to the adapter created in initView.
        adapter.setList(list);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        // Starts empty so the RecyclerView has an adapter before initData supplies the lines.
        adapter = new AccountLogoutServiceTipAdapter(new ArrayList<>());
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
    }

    /**
     * Starts the screen without extras; the list content is fixed in initData.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, AccountLogoutFirstActivity.class);
        context.startActivity(intent);
    }
}
