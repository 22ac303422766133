/*
 * Edits one contact of the current student (name, relationship and phone), saves it through AiApi
 * and reports the result on the EventBus. The Intent carries a label index, an optional contact
 * bean and a type, and index 0 is the primary contact, whose phone field stays unfocusable and
 * whose header clear button is hidden. Text watchers and the relationship popups call
 * onCheckStatus, which disables save while all three fields still match the bean. Save validates
 * the fields and then either updates by the bean's id (type 1) or saves by tag, while the right
 * header button clears a contact by tag after confirmation, and both API callbacks post event
 * 10084 and finish.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;
import com.talralio.apartmentsabc.ai.widget.CustomConfirmPopup;
import com.talralio.apartmentsabc.ai.widget.CustomIdentityNamePopup;
import com.talralio.apartmentsabc.ai.widget.CustomRelativesIdentityPopup;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.EditContactEntity;
import com.talralio.common.bean.ai.EmptyContactEntity;
import com.talralio.common.bean.ai.StudentStatusInfoBean;
import com.talralio.common.listener.ai.OnEditContactListener;
import com.talralio.common.listener.ai.OnEmptyContactListener;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.interfaces.OnSelectListener;

import org.greenrobot.eventbus.EventBus;

import unnamed.PopupBuilder;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.PhoneNumberWatcher;

/**
 * 编辑联系人页面
 */
public class ModifyContactActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadRightClickListener, HomeHeaderView.OnHomeHeadLeftClickListener, OnEditContactListener, OnEmptyContactListener {


    @BindView(R.id.head_view)
    HomeHeaderView mHeaderView;
    @BindView(R.id.et_parents_name)
    ClearEditText mEtParentsName;
    @BindView(R.id.tv_relatives_identity)
    TextView mTvRelativesIdentity;
    @BindView(R.id.et_parents_phone_num)
    ClearEditText mEtParentsPhoneNum;
    @BindView(R.id.tv_save)
    TextView mTvSave;

    private Unbinder unbinder;
    private AiApi mAiApi;
    private int mIndex;
    //1-按id修改已有联系人，其他-按标签保存
    private int mType;
    /**
     * Built on save and kept so the success callback can post it as the event payload.
     */
    private EditContactEntity mContactEntity;
    //联系人信息bean
    private StudentStatusInfoBean.ContactBean mContactBean;


    /**
     * Type 1 makes save update the contact by the bean's id, and any other type saves by tag. A
     * null bean is handled by initData and leaves the fields empty.
     */
    public static void newInstance(Context context, int labelIndex, StudentStatusInfoBean.ContactBean bean, int type) {
        Intent intent = new Intent(context, ModifyContactActivity.class);
        intent.putExtra("labelIndex", labelIndex);
        intent.putExtra("serializableBean", bean);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Without a type the extra is absent and mType reads 0, so save takes the tag path.
     */
    public static void newInstance(Context context, int labelIndex, StudentStatusInfoBean.ContactBean bean) {
        Intent intent = new Intent(context, ModifyContactActivity.class);
        intent.putExtra("labelIndex", labelIndex);
        intent.putExtra("serializableBean", bean);
        context.startActivity(intent);
    }


    @Override
    public int setLayoutId() {
        return R.layout.layout_modify_contact;
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarColor(R.color.color_F8F8F8)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        mType = getIntent().getIntExtra("type", 0);
        mAiApi = new AiApi(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mIndex = intent.getIntExtra("labelIndex", 0);
        boolean isOne = mIndex == 0;
        // Non-primary titles append the index, so index 2 gives the contact label followed by 2.
        String title = "联系人" + mIndex;
        if (isOne) title = "主联系人";
        mHeaderView.setTitle(title);
        // The phone field starts unfocusable and only the non-primary branch below makes it
        // editable. The primary contact's phone can therefore be shown but not focused for typing.
        mEtParentsPhoneNum.setFocusable(false);
        mEtParentsPhoneNum.setFocusableInTouchMode(false);
        mHeaderView.setRightVisibility(isOne ? View.INVISIBLE : View.VISIBLE);
        if (!isOne) {
            mHeaderView.setOnHomeHeadRightClickListener(this);
            mEtParentsPhoneNum.setFocusable(true);
            mEtParentsPhoneNum.setFocusableInTouchMode(true);
            mEtParentsPhoneNum.setTextColor(getResources().getColor(R.color.color_00));
            mEtParentsName.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }
        // With no bean every comparison in onCheckStatus is false, so save is enabled whenever
        // that check runs.
        mContactBean = (StudentStatusInfoBean.ContactBean) intent.getSerializableExtra("serializableBean");
        if (mContactBean != null) {
            mEtParentsName.setText(mContactBean.getCurator_name());
            mTvRelativesIdentity.setText(mContactBean.getCurator_relate());
            mEtParentsPhoneNum.setText(mContactBean.getCurator_phone());
        }
    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
        // PhoneNumberWatcher reports changes through this callback, which reruns the same check as
        // the name watcher.
        PhoneNumberWatcher customEditorListener = new PhoneNumberWatcher(mEtParentsPhoneNum, new OnCustomItemClickListener<String>() {
            @Override
            public void onCustomItemClick(String editable) {
                onCheckStatus();
            }
        });
        mEtParentsPhoneNum.addTextChangedListener(customEditorListener);
        mEtParentsName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onCheckStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @OnClick({R.id.tv_relatives_identity, R.id.tv_save})
    public void onViewClick(View view) {
        // Returns early when ClickUtils.isFastClick flags this view id, in addition to the
        // binding's own debouncing.
        if (ClickUtils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_relatives_identity:
                //亲属身份
                CustomRelativesIdentityPopup customRelativesIdentityPopup = new CustomRelativesIdentityPopup(this, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Position -1 opens a second popup, and the text it returns becomes the
                        // identity. Any other position uses the chosen text directly. Both paths
                        // call onCheckStatus themselves because the identity TextView has no text
                        // watcher.
                        if (position == -1) {
                            CustomIdentityNamePopup customAutonymPopupMenu = new CustomIdentityNamePopup(ModifyContactActivity.this, new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    mTvRelativesIdentity.setText(text);
                                    onCheckStatus();
                                }
                            });
                            new PopupBuilder.Builder(ModifyContactActivity.this)
                                    .dismissOnTouchOutside(Boolean.TRUE)
                                    .asCustom(customAutonymPopupMenu)
                                    .show();
                        } else {
                            mTvRelativesIdentity.setText(text);
                            onCheckStatus();
                        }
                    }
                });
                new PopupBuilder.Builder(ModifyContactActivity.this)
                        .asCustom(customRelativesIdentityPopup)
                        .show();
                break;
            case R.id.tv_save:
                // Checks run in the order name, identity, phone and stop at the first failure with
                // its own toast. The name is trimmed; the identity is taken exactly as shown.
                String parentsName = mEtParentsName.getText().toString().trim();
                if (parentsName.isEmpty()) {
                    showToast("请输入家长姓名");
                    return;
                }
                String identity = mTvRelativesIdentity.getText().toString();
                if (identity.isEmpty()) {
                    showToast("请选择亲属身份");
                    return;
                }
                // Spaces are stripped before validation and saving, so '139 1234 5678' is checked
                // and sent as '13912345678'.
                String phoneNum = mEtParentsPhoneNum.getText().toString().replaceAll(" ", "");
                if (phoneNum.isEmpty()) {
                    showToast("请输入联系电话");
                    return;
                } else if (!AppHelper.isPhoneNumber(phoneNum)) {
                    showToast("无效的联系电话");
                    return;
                }
                // The loading indicator stays up until one of the callbacks calls disLoading.
                showLoading(false);
                // The student id comes from preferences under 'aiStudentId', not from the Intent.
                String studentId = PreferenceStore.getString(this, "aiStudentId");
                mContactEntity = new EditContactEntity();
                mContactEntity.setStudent_id(studentId);
                mContactEntity.setCurator_name(parentsName);
                mContactEntity.setCurator_phone(phoneNum);
                mContactEntity.setCurator_relate(identity);

                // The type 1 path reads the id from mContactBean, so it requires that a bean was
                // passed.
                if (mType == 1) {
                    mContactEntity.setId(mContactBean.getId());
                    mAiApi.saveContact(mContactEntity, this);
                } else {
                    // 主联系人标签为 "contact"，其余为 "contact" + 序号
                    mContactEntity.setTag("contact" + (mIndex != 0 ? mIndex : ""));
                    mAiApi.editContact(mContactEntity, this);
                }
                break;
        }
    }

    /**
     * 清空联系人
     */
    @Override
    public void onRightClick(int position) {
        // Index 0 is refused here even though its header button is invisible. A bean with a null
        // or empty name counts as no contact.
        if (mIndex == 0) {
            showToast("主联系人无法清空");
            return;
        } else if (mContactBean == null || mContactBean.getCurator_name() == null || mContactBean.getCurator_name().isEmpty()) {
            showToast("暂无该联系人信息，无法清空");
            return;
        }
        // Only position 1 from the confirm popup starts the clear; any other position does
        // nothing.
        CustomConfirmPopup customPopup = new CustomConfirmPopup(this, 0x04, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                if (1 == position) {
                    showLoading(false);
                    EmptyContactEntity entity = new EmptyContactEntity();
                    String studentId = PreferenceStore.getString(ModifyContactActivity.this, "aiStudentId");
                    entity.setStudent_id(studentId);
                    // Matches the save path's tag for non-zero indexes: index 2 yields 'contact2'.
                    // Index 0 never reaches this line.
                    entity.setTag(String.format("contact%d", mIndex));
                    mAiApi.emptyContact(entity, ModifyContactActivity.this);
                }
            }
        });
        new PopupBuilder.Builder(this)
                .dismissOnTouchOutside(Boolean.TRUE)
                .asCustom(customPopup)
                .show();
    }

    /**
     * 编辑回调
     */
    @Override
    public void onEditContactCallback(int statusCode, String msg) {
        // Status code 1 counts as success: the entity built in onViewClick is posted with event
        // 10084 and the index, and the page closes. Any other code toasts the returned message and
        // keeps the page open for another try.
        disLoading();
        if (statusCode == 1) {
            showToast("修改成功");
            MessageEvent eventMsg = new MessageEvent(10084, mIndex, mContactEntity);
            EventBus.getDefault().post(eventMsg);
            finish();
        } else {
            showToast(msg);
        }
    }

    /**
     * 清空回调
     */
    @Override
    public void onEmptyContactCallback(int statusCode, String msg) {
        disLoading();
        if (statusCode == 1) {
            showToast("清除成功");
            // Same event code and index as an edit but with a null payload, so the payload is what
            // separates a clear from an update.
            MessageEvent eventMsg = new MessageEvent(10084, mIndex, null);
            EventBus.getDefault().post(eventMsg);
            finish();
        } else {
            showToast(msg);
        }
    }

    /**
     * 检测保存按钮是否可用
     */
    private void onCheckStatus() {
        // Save is disabled only when all three current values equal the bean's; one changed field,
        // or no bean at all, enables it. The phone is compared without spaces and the name after
        // trimming, matching the save checks.
        String phoneNum = mEtParentsPhoneNum.getText().toString().replaceAll(" ", "");
        boolean checkPhone = mContactBean != null && phoneNum.equals(mContactBean.getCurator_phone());
        String parentsName = mEtParentsName.getText().toString().trim();
        boolean checkName = mContactBean != null && parentsName.equals(mContactBean.getCurator_name());
        String identity = mTvRelativesIdentity.getText().toString();
        boolean checkIdentity = mContactBean != null && identity.equals(mContactBean.getCurator_relate());
        if (checkName && checkIdentity && checkPhone) {
            mTvSave.setBackgroundResource(R.drawable.bg_cccccc_corner22);
            mTvSave.setClickable(false);
        } else {
            mTvSave.setBackgroundResource(R.drawable.drawable_blue_22);
            mTvSave.setClickable(true);
        }
    }
}
