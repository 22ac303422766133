/*
 * Centered popup where the user types a phone number and either adds an existing account or sends
 * an invite to a number that has no account. The confirm button has two modes, picked by its label
 * text. In add mode it calls PhoneApi.searchPhone: a found user goes to the listener, and most
 * misses switch the hint and label to invite mode. In invite mode it calls createInvite and
 * replaces this popup with a share popup. Any edit to the field, including one made by setPhone,
 * resets to add mode and enables or dims confirm through checkClick. Views are bound in onCreate
 * and cleared in onDismiss, so the later callbacks check for null fields.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.CustomC50InviteSharePopup;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.api.PhoneApi;
import com.talralio.common.bean.c50.C50CreateInviteBean;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.widget.dialog.BaseXPopupCenterView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.PopupDismissListener;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;

public class CustomC50AddUserPopup extends BaseXPopupCenterView {

    @BindView(R.id.et_phone)
    EditText etPhoneNum;
    @BindView(R.id.tv_hint)
    TextView  mTvHint;
    @BindView(R.id.tv_confirm)
    TextView  mTvConfirm;
    @BindView(R.id.iv_contacts)
    ImageView ivContacts;

    private Unbinder                            unbinder;
    /**
     * Called with no arguments when the contacts icon is tapped, and with (1, user) when a search
     * finds the typed number.
     */
    private OnCustomItemClickListener<UserInfo> mListener;
    /**
     * Only passed on to the invite share popup.
     */
    private String                              mUserName;

    public CustomC50AddUserPopup(@NonNull Context context, String name, OnCustomItemClickListener<UserInfo> listener) {
        super(context);
        mListener = listener;
        mUserName = name;
    }

    @Override
    public int getMaxWidth() {
        // The width limit is the full app width.
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public int getMaxHeight() {
        // The cast truncates the 85% cap, so an XPopupUtils.getScreenHeight value of 2001 gives 1700.
        return (int) ((XPopupUtils.getScreenHeight(getContext()) * 0.85));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_add_user_dialog2;
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm, R.id.iv_contacts})
    public void onClick(View v) {
        int i = v.getId();
        // The contacts icon does no work here; it only notifies the listener.
        if (i == R.id.iv_contacts) {
            if (mListener != null) {
                mListener.onCustomItemClick();
            }
        } else if (i == R.id.iv_close) {
            dismiss();
        } else if (i == R.id.tv_confirm) {
            //添加
            if (mTvConfirm.getAlpha() == 0.3f) {
                return;
            }
            // The label is the mode flag. It becomes the invite text only in the search-miss
            // branch below, and afterTextChanged sets it back to the add text, so any edit returns
            // to search mode.
            if ("邀请该手机号".equals(mTvConfirm.getText().toString())) {
                String phone = etPhoneNum.getText().toString().trim();
                // Because of trim, a field of only spaces counts as empty, even though checkClick
                // enabled the button for it.
                if (phone.isEmpty()) {
                    ToastUtils.show("请输入对方的手机号");
                    return;
                }
                if (!AppHelper.isPhoneNumber(phone)) {
                    ToastUtils.show("手机号码不正确，请检查");
                    return;
                }
                //请求接口
                if (getContext() instanceof MyActivity) {
                    MyActivity activity = (MyActivity) getContext();
                    activity.showLoading(false);
                    // The stored IMEI is sent with the phone and falls back to an empty string
                    // when no value is saved.
                    String imei      = PreferenceStore.getStringWithDefault(getContext(), "C50IMEI", "");
                    PhoneApi phoneApi = new PhoneApi(getContext());
                    phoneApi.createInvite(phone, imei, new OnC50CommonListener() {
                        @Override
                        public void onC50CreateInviteCallback(C50CreateInviteBean bean, String msg) {
                            try {
                                if (bean != null) {
                                    CustomC50InviteSharePopup inviteSharePopup = new CustomC50InviteSharePopup(CustomC50AddUserPopup.this.getContext(), mUserName, bean);
                                    // The share popup can't be closed with back or an outside
                                    // touch. It hides the loading view before it shows, and it
                                    // dismisses this popup once visible, so the two never stay on
                                    // screen together.
                                    new PopupFactory.PopupBuilder(CustomC50AddUserPopup.this.getContext()).setDismissOnBackPressed(false).setDismissOnTouchOutside(false).setPopupCallback(new PopupDismissListener() {
                                        @Override
                                        public void beforeShow(BasePopupView popupView) {
                                            super.beforeShow(popupView);
                                            try {
                                                activity.disLoading();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onShow(BasePopupView popupView) {
                                            super.onShow(popupView);
                                            CustomC50AddUserPopup.this.dismiss();
                                        }
                                    }).setDestroyOnDismiss(false).build(inviteSharePopup).show();
                                } else {
                                    // A failed invite with an empty message closes the loading
                                    // view and shows nothing.
                                    if (!TextUtils.isEmpty(msg)) {
                                        activity.showToast(msg);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Runs on every path, so on success disLoading is called both here
                                // and in beforeShow. Each call is wrapped in its own try.
                                try {
                                    activity.disLoading();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            } else {
                String phone = etPhoneNum.getText().toString().trim();
                if (phone.isEmpty()) {
                    ToastUtils.show("请输入对方的手机号");
                    return;
                }
                if (!AppHelper.isPhoneNumber(phone)) {
                    ToastUtils.show("手机号码不正确，请检查");
                    return;
                }
                //请求接口
                if (getContext() instanceof MyActivity) {
                    MyActivity activity = (MyActivity) getContext();
                    activity.showLoading(false);
                    PhoneApi phoneApi = new PhoneApi(getContext());
                    phoneApi.searchPhone(phone, new OnC50CommonListener() {
                        @Override
                        public void onSearchPhoneCallback(UserInfo bean, String msg) {
                            activity.disLoading();
                            if (bean != null) {
                                // The returned user gets the typed, trimmed phone before it
                                // reaches the listener.
                                bean.setPhone(phone);
                                if (mListener != null) {
                                    mListener.onCustomItemClick(1, bean);
                                }
                                CustomC50AddUserPopup.this.dismiss();
                            } else {
                                // These two server messages appear only as toasts and leave the
                                // mode unchanged. Any other miss switches to invite mode.
                                if ("不能邀请自己".equals(msg) || "当前操作过于频繁，请稍后添加".equals(msg)) {
                                    activity.showToast(msg);
                                } else if (mTvHint != null && mTvConfirm != null) {
                                    mTvHint.setText("该用户手机号不存在，是否邀请加入云帆");
                                    mTvHint.setTextColor(getResources().getColor(R.color.cancelColor));
                                    mTvConfirm.setText("邀请该手机号");
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 检测按钮是否可点击
     */
    private void checkClick() {
        // Not trimmed, unlike the confirm check, so a single space makes the button clickable.
        String phone = etPhoneNum.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            mTvConfirm.setAlpha(0.3f);
            mTvConfirm.setClickable(false);
        } else {
            mTvConfirm.setAlpha(1f);
            mTvConfirm.setClickable(true);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // Only clickability is cleared here. Alpha keeps the layout's value until the first text
        // change calls checkClick.
        mTvConfirm.setClickable(false);
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, so the invite hint and label never outlive an edit to the
                // number.
                mTvHint.setText("需要注册云帆账号并绑定手机号才能监护手机");
                mTvHint.setTextColor(getResources().getColor(R.color.base_black));
                mTvConfirm.setText("添加");
                checkClick();
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The unbinder stays null if the popup is dismissed before onCreate ran.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @Override
    public void onShow() {
        super.onShow();
    }

    public void setPhone(final String phone) {
        try {
            // Posted to the UI thread so callers on any thread can set the text.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null or empty phone, or a field already unbound, leaves the input
                    // unchanged.
                    if (etPhoneNum != null && !TextUtils.isEmpty(phone)) {
                        etPhoneNum.setText("" + phone);
                        // For an 11-digit number, the cursor goes to index 11, just after the last
                        // digit.
                        int position = phone.length();
                        etPhoneNum.setSelection(position);
                        checkClick();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
