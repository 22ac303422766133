/*
 * Shows a centered popup that explains one of four lock errors, chosen by an error-type string,
 * with a guardian flag picking which feature name goes into the hint. The constructor only stores
 * the type and flag, because the TextViews do not exist yet. onCreate binds the views through
 * ButterKnife and then fills them in. setErrorType can change the type later and redraw the texts.
 * The close button may post a lock-status refresh event, and it always dismisses the popup.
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

public class CustomC50BiometricErrorFlutterPopup extends CenterPopupView {
    /**
     * Compared against "BIMETRIC_CLOSE", "BIMETRIC_INVALID" and "GUARDIAN_FAILED" by calling
     * equals on the literal, so a null or unknown value is safe and falls through to the generic
     * recognition-failure text.
     */
    private String mErrorType;
    /**
     * Chooses which of two feature names is formatted into the main hint's %s placeholder.
     */
    boolean isGuardianType = false;

    /**
     * Package-private so the binding class can assign it. It is null before onCreate binds it and
     * again after unbind.
     */
    @BindView(R.id.tv_error_type)
    TextView mTvErrorType;

    @BindView(R.id.tv_error_hint)
    TextView mTvErrorHint;

    /**
     * A secondary hint that is visible for the three named types and GONE for the fallback.
     */
    @BindView(R.id.tv_error_hint1)
    TextView mTvErrorHint1;
    private Unbinder unbinder;

    public CustomC50BiometricErrorFlutterPopup(@NonNull Context context, String errorType, boolean isGuardianType) {
        super(context);
        this.mErrorType = errorType;
        this.isGuardianType = isGuardianType;
    }

    @Override
    public int getImplLayoutId() {
        // The same layout is used by CustomC50BiometricErrorPopup, so both classes depend on the
        // same three view ids.
        return R.layout.custom_c50_bimetric_error_layout;
    }

    @Override
    public int getMaxWidth() {
        // Returns the full app width as the maximum, so the popup is not limited to a narrower
        // maximum width.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.iv_close,})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            // Only GUARDIAN_FAILED posts the refresh event, and here it does so whatever the value
            // of isGuardianType.
            if ("GUARDIAN_FAILED".equals(mErrorType)) {
                //刷新下状态
                IEventBus.post(new EventBusEntity("EVENT_C50_REFRESH_LOCK_STATUS"));
            }
            dismiss();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must happen after super.onCreate has inflated the content and before any setText
        // call; otherwise the TextView fields are still null.
        unbinder = ButterKnife.bind(this);
        // For example, "BIMETRIC_CLOSE" with isGuardianType true puts the first name into %s, and
        // with false it puts the second.
        if ("BIMETRIC_CLOSE".equals(mErrorType)) {
            mTvErrorType.setText("系统指纹/面容锁已关闭");
            mTvErrorHint.setText(String.format("手机系统设置中的指纹/面容识别功能已关闭，如需继续%s，请重新启用系统指纹/面容信息"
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
            mTvErrorHint.setText("指纹/面容信息识别失败，请前往手机系统设置中确认身份信息是否正确，或尝试在系统设置中关闭指纹锁/面容锁信息");
            // GONE removes the view's space as well, so the layout closes up under the main hint.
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

    /**
     * Stores the values before touching any view. If this is called before onCreate, the null
     * fields throw an exception that is caught, and onCreate later renders the stored values.
     */
    public void setErrorType(String errorType, boolean isGuardianType) {
        this.mErrorType = errorType;
        this.isGuardianType = isGuardianType;
        try {
            if ("BIMETRIC_CLOSE".equals(this.mErrorType)) {
                mTvErrorType.setText("系统指纹/面容锁已关闭");
                mTvErrorHint.setText(String.format("手机系统设置中的指纹/面容识别功能已关闭，如需继续%s，请重新启用系统指纹/面容信息"
                        , isGuardianType ? "开启青少年守护" : "使用家长锁"));
                mTvErrorHint1.setVisibility(View.VISIBLE);
                mTvErrorHint1.setText("如果您不再使用指纹/面容信息，可重新设置成密码锁");
            } else if ("BIMETRIC_INVALID".equals(this.mErrorType)) {
                mTvErrorType.setText("指纹/面容信息已失效");
                mTvErrorHint.setText(String.format("关联的指纹/面容信息已失效，\n如需继续使用%s，请重新验证关联"
                        , isGuardianType ? "青少年守护" : "家长锁"));
                mTvErrorHint1.setVisibility(View.VISIBLE);
                mTvErrorHint1.setText("如果您不再使用指纹/面容信息，可重新设置成密码锁");
            } else if ("GUARDIAN_FAILED".equals(this.mErrorType)) {
                mTvErrorType.setText("密码信息已失效");
                mTvErrorHint.setText(String.format("如需继续使用%s，请重新设置密码", isGuardianType ? "青少年守护" : "管控锁"));
                mTvErrorHint1.setVisibility(View.VISIBLE);
                mTvErrorHint1.setText("管控锁密码与青少年守护密码关联，请谨慎关闭");
            } else {
                mTvErrorType.setText("识别失败");
                mTvErrorHint.setText("指纹/面容信息识别失败，请前往手机系统设置中确认身份信息是否正确，或尝试在系统设置中关闭指纹锁/面容锁信息");
                mTvErrorHint1.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
