/*
 * Collects a phone number, student name, parent name and relative identity, and sends them as an
 * authorization request through AiApi. Text watchers and the identity pickers call onCheckStatus
 * after each change; it makes the submit button active only when all four values are non-empty.
 * Submitting validates again, including the phone format, and toasts the first failing field; it
 * then fills an ApplyAuthEntity and calls applyAuth. onApplyAuthCallback hides loading and closes
 * the screen on status 1. The header's right button opens ScanStatusActivity, and the create link
 * opens CreateStatusInfoActivity.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;
import com.talralio.apartmentsabc.ai.widget.CustomIdentityNamePopup;
import com.talralio.apartmentsabc.ai.widget.CustomRelativesIdentityPopup;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.ApplyAuthEntity;
import com.talralio.common.listener.ai.OnApplyAuthListener;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.interfaces.OnSelectListener;

import unnamed.ClickUtils;
import unnamed.PhoneTextWatcher;
import unnamed.PopupManager;

public class ManualAuthStatusInfoActivity extends BaseActivity
        implements HomeHeaderView.OnHomeHeadLeftClickListener, HomeHeaderView.OnHomeHeadRightClickListener, OnApplyAuthListener {
    @BindView(R.id.header_view) HomeHeaderView mHeaderView;
    @BindView(R.id.et_phone_num) ClearEditText mEtPhoneNum;
    @BindView(R.id.et_student_name) ClearEditText mEtStudentName;
    @BindView(R.id.et_parents_name) ClearEditText mEtParentsName;
    @BindView(R.id.tv_relatives_identity) TextView mTvRelativesIdentity;
    @BindView(R.id.tv_created_status) TextView mTvCreatedStatus;
    @BindView(R.id.tv_apply_auth) TextView mTvApplyAuth;

    private Unbinder unbinder;

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, ManualAuthStatusInfoActivity.class));
    }

    /**
     * This is the only place mAiApi is set; the submit branch calls applyAuth on it.
     */
    @Override public void initData() {
        mAiApi = new AiApi(this);
    }

    @Override public int setLayoutId() {
        return R.layout.activity_manual_auth_status_info;
    }

    @Override public void initView() {
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarColor(R.color.color_f8f8f8)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        AppHelper.highlightMatch(mTvCreatedStatus, "去创建", getResources().getColor(R.color.color_3085f5));
    }

    @Override public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
        mHeaderView.setOnHomeHeadRightClickListener(this);

        // 手机号监听
        PhoneTextWatcher mPhoneTextWatcher = new PhoneTextWatcher(mEtPhoneNum, new OnCustomItemClickListener<String>() {
            @Override public void onCustomItemClick(String entity) {
                onCheckStatus();
            }
        });
        mEtPhoneNum.addTextChangedListener(mPhoneTextWatcher);

        // One watcher is shared by both name fields; only onTextChanged acts, since any edit can
        // change whether the form is complete.
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                onCheckStatus();
            }

            @Override public void afterTextChanged(Editable s) {

            }
        };
        mEtStudentName.addTextChangedListener(mTextWatcher);
        mEtParentsName.addTextChangedListener(mTextWatcher);
    }

    /**
     * The button is reset to gray and unclickable first, then restored only if no early return
     * fires. Spaces are stripped from the phone, so "123 456" counts as "123456" and a phone of
     * only spaces counts as empty; names are trimmed. The phone format is not checked here.
     */
    private void onCheckStatus() {
        mTvApplyAuth.setBackgroundResource(R.drawable.login_icon_gray_bg);
        mTvApplyAuth.setClickable(false);
        String phone = mEtPhoneNum.getText().toString().replaceAll(" ", "");
        if (phone.isEmpty()) {
            return;
        }

        String studentName = mEtStudentName.getText().toString().trim();
        if (studentName.isEmpty()) {
            return;
        }

        String parentsName = mEtParentsName.getText().toString().trim();
        if (parentsName.isEmpty()) {
            return;
        }

        // The identity text is not trimmed, so any text set by the pickers counts as filled.
        String identity = mTvRelativesIdentity.getText().toString();
        if (identity.isEmpty()) {
            return;
        }

        mTvApplyAuth.setBackgroundResource(R.drawable.login_icon_bg);
        mTvApplyAuth.setClickable(true);
    }

    private AiApi mAiApi;

    @OnClick({ R.id.iv_keyboard, R.id.tv_relatives_identity, R.id.tv_created_status, R.id.tv_apply_auth })
    public void onClickListener(View view) {
        // Returns early when ClickUtils reports a repeated tap on the same view id.
        if (ClickUtils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_keyboard:
                AppHelper.hideKeyboardForActivity(this);
                break;
            case R.id.tv_relatives_identity:
                CustomRelativesIdentityPopup custom = new CustomRelativesIdentityPopup(this, new OnSelectListener() {
                    @Override public void onSelect(int position, String text) {
                        // Position -1 opens a second popup with the keyboard shown, where the
                        // identity is typed; any other position uses the picked text as is.
                        if (position != -1) {
                            mTvRelativesIdentity.setText(text);
                            onCheckStatus();
                        } else {
                            CustomIdentityNamePopup identityNamePopup =
                                    new CustomIdentityNamePopup(ManualAuthStatusInfoActivity.this, new OnSelectListener() {
                                        @Override public void onSelect(int position, String text) {
                                            mTvRelativesIdentity.setText(text);
                                            onCheckStatus();
                                        }
                                    });

                            new PopupManager.PopupBuilder(ManualAuthStatusInfoActivity.this)
                                    .autoOpenSoftInput(true)
                                    .asCustom(identityNamePopup)
                                    .show();
                        }
                    }
                });
                new PopupManager.PopupBuilder(this)
                        .asCustom(custom)
                        .show();
                break;
            case R.id.tv_created_status:
                CreateStatusInfoActivity.newInstance(this);
                break;
            case R.id.tv_apply_auth:
                // Checks run in the same order as onCheckStatus plus a phone-format check, and
                // stop at the first failure with its own toast.
                String phone = mEtPhoneNum.getText().toString().replaceAll(" ", "");
                if (phone.isEmpty()) {
                    showToast("请输入学籍手机号码");
                    return;
                }
                if (!AppHelper.isPhoneNumber(phone)) {
                    showToast("无效的手机号");
                    return;
                }

                String studentName = mEtStudentName.getText().toString().trim();
                if (studentName.isEmpty()) {
                    showToast("请输入学员姓名");
                    return;
                }

                String parentsName = mEtParentsName.getText().toString().trim();
                if (parentsName.isEmpty()) {
                    showToast("请输入家长的姓名");
                    return;
                }

                String identity = mTvRelativesIdentity.getText().toString();
                if (identity.isEmpty()) {
                    showToast("请选择亲属身份");
                    return;
                }
                // Loading shows only after every check passes, and onApplyAuthCallback dismisses
                // it.
                showLoading(false);

                // The student name goes to name, the parent name to curator_name and the identity
                // to curator_relate.
                ApplyAuthEntity entity = new ApplyAuthEntity();
                entity.setMobile(phone);
                entity.setName(studentName);
                entity.setCurator_name(parentsName);
                entity.setCurator_relate(identity);

                mAiApi.applyAuth(entity, this);

                break;
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if initView never ran.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    @Override public void onLeftClick() {
        finish();
    }

    /**
     * The tag is ignored; every right-button click opens the scan screen.
     */
    @Override public void onRightClick(int tag) {
        ScanStatusActivity.newInstance(this);
    }

    /**
     * Loading is hidden before either outcome; status 1 counts as accepted and closes the screen,
     * while any other value only toasts msg.
     */
    @Override public void onApplyAuthCallback(int status, String msg) {
        disLoading();

        if (1 == status) {
            showToast("授权申请已发送");
            finish();
        } else {
            showToast(msg);
        }
    }
}
