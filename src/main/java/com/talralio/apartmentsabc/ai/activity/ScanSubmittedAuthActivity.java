/*
 * Shows the student for a scanned id and submits a guardian authorization request for that
 * student. initData reads the studentId extra, shows loading and asks AiApi for the student's
 * details, and onCodeApplyCallback writes them into the name, school and grade labels. Typing in
 * the guardian name box and picking a relatives identity both call refreshSubmitState. That check
 * greys out the submit button until both fields have text. Submitting sends the id, the trimmed
 * name and the identity through codeApplyAction, and that callback shows the returned message and
 * closes the screen.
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
import com.talralio.apartmentsabc.ai.widget.ClearEditText;
import com.talralio.apartmentsabc.ai.widget.CustomIdentityNamePopup;
import com.talralio.apartmentsabc.ai.widget.CustomRelativesIdentityPopup;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.CodeApplyActionEntity;
import com.talralio.common.bean.ai.CodeApplyBean;
import com.talralio.common.listener.ai.OnCodeApplyActionListener;
import com.talralio.common.listener.ai.OnCodeApplyListener;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.interfaces.OnSelectListener;

import unnamed.ClickUtils;
import unnamed.PopupBuilder;

public class ScanSubmittedAuthActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnCodeApplyListener, OnCodeApplyActionListener {
    @BindView(2131366291)
    HomeHeaderView mHeaderView;
    @BindView(2131367653)
    TextView mTvStudentName;
    @BindView(2131367495)
    TextView mTvSchoolName;
    @BindView(2131366926)
    TextView mTvGrade;
    @BindView(2131362429)
    ClearEditText mEtParentsName;
    @BindView(2131367440)
    TextView mTvRelativesIdentity;
    @BindView(2131366427)
    TextView mTvApplyAuth;
    /**
     * This is set from the intent in initData and passed unchanged to both API calls. It is null
     * if the activity started without the extra.
     */
    private String mStudentId;
    private AiApi mAiApi;

    private Unbinder unbinder;

    public static void newInstance(Context context, String studentId) {
        Intent intent = new Intent(context, ScanSubmittedAuthActivity.class);
        intent.putExtra("studentId", studentId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // The loading state is cleared in onCodeApplyCallback, which also runs when the bean is
        // null.
        showLoading(false);
        mAiApi = new AiApi(this);
        mStudentId = getIntent().getStringExtra("studentId");
        mAiApi.getCodeApply(mStudentId, this);
    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
        mEtParentsName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check runs on every text change, so clearing the name disables submit again.
                refreshSubmitState(ScanSubmittedAuthActivity.this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarColor(2131100229)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public int setLayoutId() {
        return 2131558794;
    }

    @OnClick({2131367440, 2131366427})
    public void onClickListener(View view) {
        // Quick repeat taps on the same view id are dropped here, on top of the debouncing
        // listener set by the binding.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case 2131367440:
                CustomRelativesIdentityPopup relativesIdentityPopup = new CustomRelativesIdentityPopup(ScanSubmittedAuthActivity.this, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Position -1 opens a second popup where the identity name is chosen. Any
                        // other position uses the picked text directly. Either path sets the label
                        // and refreshes the submit state.
                        if (position == -1) {
                            CustomIdentityNamePopup identityNamePopup = new CustomIdentityNamePopup(ScanSubmittedAuthActivity.this, new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    mTvRelativesIdentity.setText(text);
                                    refreshSubmitState(ScanSubmittedAuthActivity.this);
                                }
                            });
                            new PopupBuilder.Builder(ScanSubmittedAuthActivity.this)
                                    .withOption(Boolean.TRUE)
                                    .attach(identityNamePopup)
                                    .show();
                        } else {
                            mTvRelativesIdentity.setText(text);
                            refreshSubmitState(ScanSubmittedAuthActivity.this);
                        }
                    }
                });
                new PopupBuilder.Builder(ScanSubmittedAuthActivity.this)
                        .attach(relativesIdentityPopup)
                        .show();
                break;
            case 2131366427:
                // The name is trimmed, so whitespace-only input counts as empty. The identity is
                // read from the label without trimming.
                String parentsName = mEtParentsName.getText().toString().trim();
                if (parentsName.isEmpty()) {
                    showToast("请输入家长的姓名");
                    return;
                }
                String relativesIdentity = mTvRelativesIdentity.getText().toString();
                if (relativesIdentity.isEmpty()) {
                    showToast("请选择亲属身份");
                    return;
                }
                // Loading stays on until onCodeApplyActionCallback.
                showLoading(false);
                CodeApplyActionEntity entity = new CodeApplyActionEntity();
                entity.setStudent_id(mStudentId);
                entity.setCurator_name(parentsName);
                entity.setCurator_relate(relativesIdentity);
                mAiApi.codeApplyAction(entity, this);
                break;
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
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onCodeApplyCallback(CodeApplyBean bean) {
        if (bean != null) {
            mTvStudentName.setText(bean.getName());
            mTvSchoolName.setText(bean.getSchool());
            // Grade and class are joined with no separator, so "Grade 3" and "Class 2" give "Grade
            // 3Class 2". A null part prints as "null".
            mTvGrade.setText(String.format("%s%s", bean.getGrade_name(), bean.getClass_name()));
        }
        disLoading();
    }

    @Override
    public void onCodeApplyActionCallback(int code, String msg) {
        // The code is not checked, so every result gets the same toast and closes the screen.
        showToast(msg);
        finish();
        disLoading();
    }

    private void onCheckStatus() {
        // The button starts in the disabled look and the method returns early when a field is
        // missing. Only when both fields are non-empty does it reach the enabled look and become
        // clickable.
        mTvApplyAuth.setBackgroundResource(2131233289);
        mTvApplyAuth.setClickable(false);
        String parentName = mEtParentsName.getText().toString().trim();
        if (parentName.isEmpty()) {
            return;
        }
        String identity = mTvRelativesIdentity.getText().toString();
        if (identity.isEmpty()) {
            return;
        }
        mTvApplyAuth.setBackgroundResource(2131232893);
        mTvApplyAuth.setClickable(true);
    }

    /**
     * This static wrapper lets the anonymous listeners run onCheckStatus with the activity passed
     * in explicitly.
     */
    public static void refreshSubmitState(ScanSubmittedAuthActivity activity) {
        activity.onCheckStatus();
    }
}
