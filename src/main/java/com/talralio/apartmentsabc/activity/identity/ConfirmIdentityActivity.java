/*
 * Lets the user pick one of three identities, parent, student or individual user, marks the chosen
 * row as selected, and then opens CreatedChildInfoActivity. Clicks on the three rows arrive in
 * onViewClick. It applies the selection first, so the flag it passes on is computed from the
 * updated states.
 */
package com.talralio.apartmentsabc.activity.identity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.gyf.barlibrary.ImmersionBar;

import unnamed.ClickUtils;

public class ConfirmIdentityActivity extends MyActivity {

    public static void launcher(Context context) {
        Intent intent = new Intent(context, ConfirmIdentityActivity.class);
        context.startActivity(intent);
    }

    private Unbinder mUnbinder;

    @BindView(R.id.llParentsIdentity)
    LinearLayout mLlParentsIdentity;    // 家长身份
    @BindView(R.id.llStudentsIdentity)
    LinearLayout mLlStudentsIdentity;   // 学生身份
    @BindView(R.id.llIndividualUserIdentity)
    LinearLayout mLlIndividualUserIdentity;   // 个人用户身份

    @Override
    public int setLayoutId() {
        return R.layout.activity_confirm_identity;
    }

    @Override
    public void initView() {
        // Binds only once per instance, so a repeated initView reuses the same Unbinder instead of
        // binding again.
        if (mUnbinder == null) {
            mUnbinder = ButterKnife.bind(this);
        }
        ImmersionBar.with(this).titleBar(R.id.view_title_bar).statusBarDarkFont(true).init();
    }

    @Override
    public void initData() {
        
    }

    @Override
    public void initListener() {

    }

    @OnClick({
            R.id.llParentsIdentity,
            R.id.llStudentsIdentity,
            R.id.llIndividualUserIdentity
    })
    public void onViewClick(View view) {
        // Returns early on a tap that ClickUtils reports as a fast repeat, in addition to the
        // debounce in the binding's listener.
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }

        switch (view.getId()) {

            // All three rows share one branch. After setIdentityViewStatus exactly one row is
            // selected, so the second launch argument is true only for the student row. For
            // example, parent gives false, student gives true, and individual user gives !false &&
            // (false || !true) = false.
            case R.id.llParentsIdentity:    // 家长身份
            case R.id.llStudentsIdentity:   // 学生身份
            case R.id.llIndividualUserIdentity: {   // 个人用户身份

                // 设置UI状态
                setIdentityViewStatus(view.getId());

                // 进入编辑宝宝信息页面
                CreatedChildInfoActivity.launch(this, true,
                        !mLlParentsIdentity.isSelected() && (mLlStudentsIdentity.isSelected() || !mLlIndividualUserIdentity.isSelected()));
                
                break;
            }
        }
    }

    /**
     * 设置身份选择UI
     */
    private void setIdentityViewStatus(int viewId) {
        // The one row whose id matches ends up selected and the other two are cleared; an id
        // matching none of them clears all three.
        mLlParentsIdentity.setSelected(viewId == R.id.llParentsIdentity);               // 家长身份
        mLlStudentsIdentity.setSelected(viewId == R.id.llStudentsIdentity);             // 学生身份
        mLlIndividualUserIdentity.setSelected(viewId == R.id.llIndividualUserIdentity); // 个人用户身份
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked because mUnbinder is set only in initView.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
