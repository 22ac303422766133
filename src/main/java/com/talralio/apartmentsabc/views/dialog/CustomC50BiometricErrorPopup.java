/*
 * Shows the same centered lock-error popup as the Flutter variant, with extra line breaks in some
 * hints and a guardian-aware close action. Callers can create it with or without the guardian
 * flag, and setErrorType can re-render it after it is shown. onCreate binds the views and draws
 * the texts from the stored type and flag. Closing posts a lock-status refresh only for a
 * non-guardian password failure.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomC50BiometricErrorPopup extends CenterPopupView {
    /**
     * Any value other than the three literals, including null, selects the generic failure text.
     */
    private String mErrorType;
    /**
     * Defaults to false; the two-argument constructor and the one-argument setErrorType both keep
     * it false.
     */
    boolean isGuardianType = false;

    @BindView(R.id.tv_error_type)
    TextView mTvErrorType;

    @BindView(R.id.tv_error_hint)
    TextView mTvErrorHint;

    @BindView(R.id.tv_error_hint1)
    TextView mTvErrorHint1;
    /**
     * Holds the binding returned in onCreate.
     */
    private Unbinder unbinder;

    /**
     * Sets only fields, because the views are not bound until onCreate.
     */
    public CustomC50BiometricErrorPopup(@NonNull Context context, String errorType) {
        super(context);
        this.mErrorType = errorType;
        this.isGuardianType = false;
    }

    public void setErrorType(String errorType) {
        // Delegates with false, so calling this overload resets any guardian flag set earlier.
        setErrorType(errorType, false);
    }

    /**
     * Fields are assigned first, so a call made before onCreate still takes effect: the view
     * access throws NullPointerException, which is caught below, and onCreate draws from the
     * updated fields.
     */
    public void setErrorType(String errorType, boolean isGuardianType) {
        this.mErrorType = errorType;
        this.isGuardianType = isGuardianType;
        try {
            if ("BIMETRIC_CLOSE".equals(this.mErrorType)) {
                mTvErrorType.setText("系统指纹/面容锁已关闭");
                // The \n breaks split the hint into three lines; the %s receives one of two names
                // depending on isGuardianType.
                mTvErrorHint.setText(String.format("手机系统设置中的指纹/面容识别功能已关闭，\n如需继续%s，\n请重新启用系统指纹/面容信息"
                        , isGuardianType ? "开启青少年守护" : "使用家长锁"));
                mTvErrorHint1.setVisibility(View.VISIBLE);
                mTvErrorHint1.setText("如果您不再使用指纹/面容信息，可重新设置成密码锁");
            } else if ("BIMETRIC_INVALID".equals(mErrorType)) {
                mTvErrorType.setText("指纹/面容信息已失效");
                mTvErrorHint.setText(String.format("关联的指纹/面容信息已失效，\n如需继续使用%s，请重新验证关联"
                        , isGuardianType ? "青少年守护" : "家长锁"));
                mTvErrorHint1.setVisibility(View.VISIBLE);
                mTvErrorHint1.setText("如果您不再使用指纹/面容信息，可重新设置成密码锁");
            } else if ("GUARDIAN_FAILED".equals(mErrorType)) {
                mTvErrorType.setText("密码信息已失效");
                mTvErrorHint.setText(String.format("如需继续使用%s，请重新设置密码", isGuardianType ? "青少年守护" : "管控锁"));
                mTvErrorHint1.setVisibility(View.VISIBLE);
                mTvErrorHint1.setText("管控锁密码与青少年守护密码关联，请谨慎关闭");
            } else {
                mTvErrorType.setText("识别失败");
                // The fallback text has no placeholder, so isGuardianType has no effect on it.
                mTvErrorHint.setText("指纹/面容信息多次识别失败，\n请确认身份信息是否正确，\n或尝试在系统设置中关闭指纹锁/面容锁信息");
                mTvErrorHint1.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Use this constructor when the guardian variant of the wording is needed from the start.
     */
    public CustomC50BiometricErrorPopup(@NonNull Context context, String errorType, boolean isGuardianType) {
        super(context);
        this.mErrorType = errorType;
        this.isGuardianType = isGuardianType;
    }

    @Override
    public int getImplLayoutId() {
        // Shares its layout with the Flutter popup, so the view ids must stay in step between the
        // two classes.
        return R.layout.custom_c50_bimetric_error_layout;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.iv_close,})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            //刷新下状态,守护用不到
            if (!isGuardianType && "GUARDIAN_FAILED".equals(mErrorType)) {
                IEventBus.post(new EventBusEntity("EVENT_C50_REFRESH_LOCK_STATUS"));
            }
            dismiss();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binds after super.onCreate has inflated the content and before any text is set.
        unbinder = ButterKnife.bind(this);
        if ("BIMETRIC_CLOSE".equals(mErrorType)) {
            mTvErrorType.setText("系统指纹/面容锁已关闭");
            mTvErrorHint.setText(String.format("手机系统设置中的指纹/面容识别功能已关闭，\n如需继续%s，\n请重新启用系统指纹/面容信息"
                    , isGuardianType ? "开启青少年守护" : "使用家长锁"));
            mTvErrorHint1.setVisibility(View.VISIBLE);
            mTvErrorHint1.setText("如果您不再使用指纹/面容信息，可重新设置成密码锁");
        } else if ("BIMETRIC_INVALID".equals(mErrorType)) {
            mTvErrorType.setText("指纹/面容信息已失效");
            mTvErrorHint.setText(String.format("关联的指纹/面容信息已失效，\n如需继续使用%s，请重新验证关联"
                    , isGuardianType ? "青少年守护" : "家长锁"));
            mTvErrorHint1.setVisibility(View.VISIBLE);
            mTvErrorHint1.setText("如果您不再使用指纹/面容信息，可重新设置成密码锁");
        } else if ("GUARDIAN_FAILED".equals(mErrorType)) {
            mTvErrorType.setText("密码信息已失效");
            mTvErrorHint.setText(String.format("如需继续使用%s，请重新设置密码", isGuardianType ? "青少年守护" : "管控锁"));
            mTvErrorHint1.setVisibility(View.VISIBLE);
            mTvErrorHint1.setText("管控锁密码与青少年守护密码关联，请谨慎关闭");
        } else {
            mTvErrorType.setText("识别失败");
            mTvErrorHint.setText("指纹/面容信息多次识别失败，\n请确认身份信息是否正确，\n或尝试在系统设置中关闭指纹锁/面容锁信息");
            // Hides the secondary hint in the fallback case, so a text left from an earlier type
            // is not shown.
            mTvErrorHint1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
