/*
 * Bottom-sheet form that takes a password twice, a security question chosen from a server-supplied
 * list, and an answer, then sends them through UserApi as either a password reset or a new lock
 * setup. The popup passes itself as the OnGuardianListener on every UserApi request, so the list,
 * reset and create results all come back to its three callback methods. The question list is
 * fetched once on creation and cached in mList. A boolean tag on the question TextView records
 * whether the user has asked for the picker, so a list that arrives late can still open it.
 * Loading indicators and toasts go to whichever of three hosting activity types the context is,
 * and nothing is shown when the context is none of them.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.mine.GuardianActivity;
import com.talralio.apartmentsabc.activity.mine.GuardianAnswerActivity;
import com.talralio.apartmentsabc.activity.mine.GuardianBiometricActivity;
import com.talralio.apartmentsabc.activity.mine.GuardianFirstActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.guarding.LockStatusBean;
import com.talralio.common.bean.user.guarding.QueListBean;
import com.talralio.common.listener.user.OnGuardianListener;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.util.KeyboardUtils;

import java.util.List;

import unnamed.ClickUtils;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.ThreadUtils;

public class CustomGuardianPswPopup extends BottomPopupView implements OnGuardianListener {

    @BindView(R.id.et_first_psw)
    EditText mEtFirstPsw;
    @BindView(R.id.et_second_psw)
    EditText mEtSecondPsw;
    @BindView(R.id.tv_question)
    TextView mTvQuestion;
    @BindView(R.id.et_question_answer)
    EditText mEtQuestionAnswer;

    /**
     * Created in onCreate with this popup's context; each request passes this popup as the
     * listener.
     */
    private UserApi mUserApi;
    /**
     * Cached from the latest onQueListCallback that had a non-empty list; null until then, and the
     * question-view click fetches again while it is null or empty.
     */
    private List<QueListBean> mList;
    /**
     * Server id of the chosen question; -1 means nothing has been picked, and submission is
     * blocked while it stays -1.
     */
    private int mQueId = -1;
    /**
     * When non-empty, submission calls resetPassword with this code; when null or empty, it calls
     * setupLock instead.
     */
    private String mQueCode;
    private Unbinder unbinder;
    /**
     * Used only after a successful reset when isC50LockPsw is false: true means the popup just
     * dismisses, false means it also launches GuardianActivity.
     */
    private boolean isLogout;
    /**
     * Selects the C50 branch in both result callbacks: after a reset it only dismisses, and after
     * a create it shows the success popup instead of the toast, event and GuardianActivity launch.
     */
    private boolean isC50LockPsw;//是否为C50锁密码设置

    public CustomGuardianPswPopup(@NonNull Context context, String mQueCode, boolean isLogout, boolean isC50LockPsw) {
        super(context);
        this.mQueCode = mQueCode;
        this.isLogout = isLogout;
        this.isC50LockPsw = isC50LockPsw;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_guardian_question_layout;
    }

    @Override
    public int getMaxWidth() {
        // Returns the full app width as the maximum so the sheet can span the whole screen width.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Every @BindView field is null until this bind, so it must come before any view is
        // touched below.
        unbinder = ButterKnife.bind(this);
        // false means the user has not asked for the picker yet, so the list fetched below is only
        // cached. onQueListCallback casts this tag to boolean, so it must be set before that
        // callback can run.
        mTvQuestion.setTag(false);
        mUserApi = new UserApi(this.getContext());
        // The loading shown here is hidden in the finally block of onQueListCallback, whatever the
        // result.
        if (getContext() instanceof GuardianFirstActivity)
            ((GuardianFirstActivity) getContext()).showLoading(false);
        else if (getContext() instanceof GuardianBiometricActivity)
            ((GuardianBiometricActivity) getContext()).showLoading(false);
        else if (getContext() instanceof GuardianAnswerActivity)
            ((GuardianAnswerActivity) getContext()).showLoading(false);
        // The result arrives in onQueListCallback, which caches it and, while the tag is false,
        // opens no picker.
        mUserApi.getQuestionList("", this);

        mEtFirstPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is bold only while the field holds text, so an empty field keeps the
                // regular face; the other two watchers apply the same rule to their fields.
                mEtFirstPsw.setTypeface(mEtFirstPsw.getText().length() == 0 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
            }
        });

        mEtSecondPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mEtSecondPsw.setTypeface(mEtSecondPsw.getText().length() == 0 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
            }
        });

        mEtQuestionAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mEtQuestionAnswer.setTypeface(mEtQuestionAnswer.getText().length() == 0 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @OnClick({R.id.tv_question, R.id.iv_close, R.id.btn_sure})
    public void onViewClick(View view) {
        // When ClickUtils.isFastClick(view) returns true the whole click is ignored before any
        // branch runs.
        if (ClickUtils.isFastClick(view))
            return;
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_question:
                KeyboardUtils.hideSoftInput(mEtFirstPsw);
                if (getContext() instanceof GuardianFirstActivity)
                    ((GuardianFirstActivity) getContext()).showLoading(false);
                else if (getContext() instanceof GuardianBiometricActivity)
                    ((GuardianBiometricActivity) getContext()).showLoading(false);
                else if (getContext() instanceof GuardianAnswerActivity)
                    ((GuardianAnswerActivity) getContext()).showLoading(false);
                // Marks that the user wants the picker, so if the list must be fetched again
                // below, onQueListCallback opens it when the data arrives. Nothing sets the tag
                // back to false, so any later list callback also opens the picker.
                mTvQuestion.setTag(true);

                // Runs 100 ms later through the question view's queue, after the keyboard hide
                // call above.
                mTvQuestion.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With a cached list the picker opens at once. Otherwise the list is
                        // fetched again, and because the tag is now true, onQueListCallback opens
                        // the picker.
                        if (mList != null && mList.size() > 0) {
                            CustomPC20GuaedianPopup popup = new CustomPC20GuaedianPopup(getContext(), mList, new CustomPC20GuaedianPopup.OnSelectListener() {
                                @Override
                                public void onSelect(int position) {
                                    // position indexes mList, the same list the picker was built
                                    // from. The id and title set here are what the submit check
                                    // tests (mQueId not -1 and non-empty text).
                                    QueListBean bean = mList.get(position);
                                    mQueId = bean.getQue_id();
                                    mTvQuestion.setText(bean.getQue_title());
                                    // Moves focus to the answer field so the answer can be typed
                                    // right after choosing.
                                    mEtQuestionAnswer.setFocusable(true);
                                    mEtQuestionAnswer.setFocusableInTouchMode(true);
                                    mEtQuestionAnswer.requestFocus();
                                    mEtQuestionAnswer.setCursorVisible(true);
                                    mEtQuestionAnswer.setSelected(true);
                                }
                            });
                            new PopupBuilder.Builder(getContext())
                                    .setPopupCallback(new PopupDismissListener() {

                                        @Override
                                        public void beforeShow(BasePopupView popupView) {
                                            super.beforeShow(popupView);
                                            // The loading shown on this click is hidden just
                                            // before the picker appears. On the path that fetches
                                            // again, onQueListCallback hides it instead.
                                            if (getContext() instanceof GuardianFirstActivity)
                                                ((GuardianFirstActivity) getContext()).disLoading();
                                            else if (getContext() instanceof GuardianBiometricActivity)
                                                ((GuardianBiometricActivity) getContext()).disLoading();
                                            else if (getContext() instanceof GuardianAnswerActivity)
                                                ((GuardianAnswerActivity) getContext()).disLoading();
                                            // The question view stays selected while the picker is
                                            // open; onDismiss clears it.
                                            mTvQuestion.setSelected(true);
                                        }

                                        @Override
                                        public void onDismiss(BasePopupView popupView) {
                                            super.onDismiss(popupView);
                                            mTvQuestion.setSelected(false);
                                        }
                                    })
                                    .hasShadowBg(false)
                                    .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                                    .atView(mTvQuestion)
                                    .asCustom(popup)
                                    .show();
                        } else {
                            // The outer popup is named as listener because inside the anonymous
                            // Runnable, this is the Runnable, not the OnGuardianListener.
                            mUserApi.getQuestionList("", CustomGuardianPswPopup.this);
                        }
                    }
                }, 100);
                break;

            case R.id.btn_login:
            case R.id.btn_sure:
                // The checks run in a fixed order and each failure returns after its toast, so
                // only the first problem is reported: first password, second password, match,
                // question, answer.
                String firstPsw = mEtFirstPsw.getText().toString().trim();
                // Trimmed text shorter than four characters is rejected; for example ' 12 ' trims
                // to '12', length 2, rejected. Longer or non-digit input passes this check.
                if (firstPsw.isEmpty() || firstPsw.length() < 4) {
                    if (getContext() instanceof GuardianFirstActivity)
                        ((GuardianFirstActivity) getContext()).showToast("请输入4位数字密码");
                    else if (getContext() instanceof GuardianBiometricActivity)
                        ((GuardianBiometricActivity) getContext()).showToast("请输入4位数字密码");
                    else if (getContext() instanceof GuardianAnswerActivity)
                        ((GuardianAnswerActivity) getContext()).showToast("请输入4位数字密码");

                    // Focus and the keyboard return to the failing field 1000 ms after the toast
                    // is posted.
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
                }

                String secondPsw = mEtSecondPsw.getText().toString().trim();
                // Same length rule as the first field, applied on its own, so a short second entry
                // is reported before any mismatch.
                if (secondPsw.isEmpty() || secondPsw.length() < 4) {
                    if (getContext() instanceof GuardianFirstActivity)
                        ((GuardianFirstActivity) getContext()).showToast("再次输入4位数字密码");
                    else if (getContext() instanceof GuardianBiometricActivity)
                        ((GuardianBiometricActivity) getContext()).showToast("再次输入4位数字密码");
                    else if (getContext() instanceof GuardianAnswerActivity)
                        ((GuardianAnswerActivity) getContext()).showToast("再次输入4位数字密码");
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

                // Exact, case-sensitive comparison of the trimmed values. On a mismatch both
                // fields are cleared after the delay and entry restarts from the first field.
                if (!firstPsw.equals(secondPsw)) {
                    if (getContext() instanceof GuardianFirstActivity)
                        ((GuardianFirstActivity) getContext()).showToast("两次输入的密码不一致");
                    else if (getContext() instanceof GuardianBiometricActivity)
                        ((GuardianBiometricActivity) getContext()).showToast("两次输入的密码不一致");
                    else if (getContext() instanceof GuardianAnswerActivity)
                        ((GuardianAnswerActivity) getContext()).showToast("两次输入的密码不一致");
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEtSecondPsw.setText("");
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

                String question = mTvQuestion.getText().toString().trim();
                // Both must hold: text in the question view and an id set by onSelect. mQueId
                // stays -1 until a picker choice, so text alone does not pass.
                if (question.isEmpty() || mQueId == -1) {
                    if (getContext() instanceof GuardianFirstActivity)
                        ((GuardianFirstActivity) getContext()).showToast("请选择问题");
                    else if (getContext() instanceof GuardianBiometricActivity)
                        ((GuardianBiometricActivity) getContext()).showToast("请选择问题");
                    else if (getContext() instanceof GuardianAnswerActivity)
                        ((GuardianAnswerActivity) getContext()).showToast("请选择问题");
                    return;
                }

                String answer = mEtQuestionAnswer.getText().toString().trim();
                // Only emptiness is checked after trimming; for example '  ' trims to '' and is
                // rejected, while any visible character passes.
                if (answer.isEmpty()) {
                    if (getContext() instanceof GuardianFirstActivity)
                        ((GuardianFirstActivity) getContext()).showToast("请输入答案");
                    else if (getContext() instanceof GuardianBiometricActivity)
                        ((GuardianBiometricActivity) getContext()).showToast("请输入答案");
                    else if (getContext() instanceof GuardianAnswerActivity)
                        ((GuardianAnswerActivity) getContext()).showToast("请输入答案");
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

                // This loading is hidden in the finally block of onResetPasswordCallback or
                // onLockCreateCallback.
                if (getContext() instanceof GuardianFirstActivity)
                    ((GuardianFirstActivity) getContext()).showLoading(false);
                else if (getContext() instanceof GuardianBiometricActivity)
                    ((GuardianBiometricActivity) getContext()).showLoading(false);
                else if (getContext() instanceof GuardianAnswerActivity)
                    ((GuardianAnswerActivity) getContext()).showLoading(false);

                // A non-empty mQueCode selects resetPassword, which also carries that code;
                // otherwise setupLock runs. secondPsw equals firstPsw at this point, since the
                // match check above has passed.
                if (!TextUtils.isEmpty(mQueCode))
                    mUserApi.resetPassword(firstPsw, secondPsw, mQueId, answer, mQueCode, "", this);
                else
                    mUserApi.setupLock(firstPsw, secondPsw, mQueId, answer, "", this);

                break;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onQueListCallback(String code, List<QueListBean> list) {
        try {
            // A null or empty list counts as failure: mList keeps its previous value, and a
            // non-empty code is shown as a toast.
            if (list != null && list.size() > 0) {
                mList = list;
                // The picker opens only after the user has tapped the question view. During the
                // fetch started in onCreate the tag is still false, so the list is only cached.
                if ((boolean) mTvQuestion.getTag()) {
                    CustomPC20GuaedianPopup popup = new CustomPC20GuaedianPopup(getContext(), mList, new CustomPC20GuaedianPopup.OnSelectListener() {
                        @Override
                        public void onSelect(int position) {
                            QueListBean bean = mList.get(position);
                            mQueId = bean.getQue_id();
                            mTvQuestion.setText(bean.getQue_title());
                            mEtQuestionAnswer.setFocusable(true);
                            mEtQuestionAnswer.setFocusableInTouchMode(true);
                            mEtQuestionAnswer.requestFocus();
                            mEtQuestionAnswer.setCursorVisible(true);
                            mEtQuestionAnswer.setSelected(true);
                        }
                    });
                    // Unlike the click path, beforeShow here does not hide loading; the finally
                    // block below does that.
                    new PopupBuilder.Builder(getContext())
                            .setPopupCallback(new PopupDismissListener() {
                                @Override
                                public void beforeShow(BasePopupView popupView) {
                                    super.beforeShow(popupView);
                                    mTvQuestion.setSelected(true);
                                }

                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                    mTvQuestion.setSelected(false);
                                }
                            })
                            .hasShadowBg(false)
                            .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                            .atView(mTvQuestion)
                            .asCustom(popup)
                            .show();
                }
            } else {
                if (!TextUtils.isEmpty(code)) {
                    if (getContext() instanceof GuardianFirstActivity)
                        ((GuardianFirstActivity) getContext()).showToast(code);
                    else if (getContext() instanceof GuardianBiometricActivity)
                        ((GuardianBiometricActivity) getContext()).showToast(code);
                    else if (getContext() instanceof GuardianAnswerActivity)
                        ((GuardianAnswerActivity) getContext()).showToast(code);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Loading is hidden on every path, including after an exception; the inner try keeps a
            // failing disLoading from escaping the callback.
            try {
                if (getContext() instanceof GuardianFirstActivity)
                    ((GuardianFirstActivity) getContext()).disLoading();
                else if (getContext() instanceof GuardianBiometricActivity)
                    ((GuardianBiometricActivity) getContext()).disLoading();
                else if (getContext() instanceof GuardianAnswerActivity)
                    ((GuardianAnswerActivity) getContext()).disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResetPasswordCallback(int state, String code) {
        try {
            // Any non-empty code is shown, whether the reset succeeded or failed.
            if (!TextUtils.isEmpty(code)) {
                if (getContext() instanceof GuardianFirstActivity)
                    ((GuardianFirstActivity) getContext()).showToast(code);
                else if (getContext() instanceof GuardianBiometricActivity)
                    ((GuardianBiometricActivity) getContext()).showToast(code);
                else if (getContext() instanceof GuardianAnswerActivity)
                    ((GuardianAnswerActivity) getContext()).showToast(code);
            }
            // Only state 1 counts as success. Any other value leaves the popup open so the form
            // can be sent again.
            if (state == 1) {
                // Posted on every success, before the branch below picks whether to launch
                // GuardianActivity.
                IEventBus.post(new EventBusEntity("EVENT_GUARDIAN_RESETPSW"));
                // Every success branch dismisses the popup. GuardianActivity is launched only when
                // both isC50LockPsw and isLogout are false.
                if (isC50LockPsw) {
                    dismiss();
                } else {
                    if (!isLogout) {
                        GuardianActivity.launch(getContext());
                        dismiss();
                    } else {
                        dismiss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (getContext() instanceof GuardianFirstActivity)
                    ((GuardianFirstActivity) getContext()).disLoading();
                else if (getContext() instanceof GuardianBiometricActivity)
                    ((GuardianBiometricActivity) getContext()).disLoading();
                else if (getContext() instanceof GuardianAnswerActivity)
                    ((GuardianAnswerActivity) getContext()).disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLockCreateCallback(String code, LockStatusBean bean) {
        try {
            // A non-null bean marks success. On success the code is ignored; it is shown only when
            // bean is null.
            if (bean != null) {
                if (isC50LockPsw) {
                    // Loading is hidden before the success popup appears; the finally block below
                    // calls disLoading again.
                    if (getContext() instanceof GuardianFirstActivity)
                        ((GuardianFirstActivity) getContext()).disLoading();
                    else if (getContext() instanceof GuardianBiometricActivity)
                        ((GuardianBiometricActivity) getContext()).disLoading();
                    else if (getContext() instanceof GuardianAnswerActivity)
                        ((GuardianAnswerActivity) getContext()).disLoading();

                    // The success popup cannot be closed by back press or an outside touch. When
                    // it does close, its dismiss callback closes this form too, so the form stays
                    // under it until then.
                    CustomC50SetLockPswSuccessPopup popup = new CustomC50SetLockPswSuccessPopup(getContext());
                    new PopupBuilder.Builder(getContext())
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .setPopupCallback(new PopupDismissListener() {

                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                    CustomGuardianPswPopup.this.dismiss();
                                }
                            })
                            .asCustom(popup)
                            .show();
                } else {
                    if (getContext() instanceof GuardianFirstActivity)
                        ((GuardianFirstActivity) getContext()).showToast("青少年守护密码设置成功");
                    else if (getContext() instanceof GuardianBiometricActivity)
                        ((GuardianBiometricActivity) getContext()).showToast("青少年守护密码设置成功");
                    else if (getContext() instanceof GuardianAnswerActivity)
                        ((GuardianAnswerActivity) getContext()).showToast("青少年守护密码设置成功");

                    // The success event is posted before GuardianActivity is launched and this
                    // popup is dismissed.
                    IEventBus.post(new EventBusEntity("EVENT_GUARDIAN_SUCCESS"));
                    GuardianActivity.launch(getContext());
                    dismiss();
                }
            } else {
                if (!TextUtils.isEmpty(code)) {
                    if (getContext() instanceof GuardianFirstActivity)
                        ((GuardianFirstActivity) getContext()).showToast(code);
                    else if (getContext() instanceof GuardianBiometricActivity)
                        ((GuardianBiometricActivity) getContext()).showToast(code);
                    else if (getContext() instanceof GuardianAnswerActivity)
                        ((GuardianAnswerActivity) getContext()).showToast(code);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs on every path, so loading is hidden even when bean is null or an exception
                // was thrown above.
                if (getContext() instanceof GuardianFirstActivity)
                    ((GuardianFirstActivity) getContext()).disLoading();
                else if (getContext() instanceof GuardianBiometricActivity)
                    ((GuardianBiometricActivity) getContext()).disLoading();
                else if (getContext() instanceof GuardianAnswerActivity)
                    ((GuardianAnswerActivity) getContext()).disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
