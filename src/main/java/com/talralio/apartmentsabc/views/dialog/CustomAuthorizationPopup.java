/*
 * Shows a login-choice popup offering QQ, WeChat, a C6 option and a HarmonyOS option, plus links
 * to agreements, a help page and a video. Every login choice needs the agreement checkbox ticked.
 * When it is unchecked, onNotAgreeClick shows a hint popup whose "agree" answer ticks the box and
 * then runs the same login checks as a direct click. Each choice reports a numeric code to
 * mListener.onSelect and stores a last-login code through UserManager, and onCreate reads the
 * saved "last_login" value to mark the previous choice. The bound views exist only between
 * onCreate, which binds them, and onDismiss, which unbinds them.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.HelpActivity;
import com.talralio.apartmentsabc.v2.activity.mine.ProductVideoActivity;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.web.library.groups.webviewsdk.core.WebViewSdk;

import java.util.List;

import unnamed.ClickUtils;
import unnamed.AnalyticsTracker;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * 描述: 自定义启动提示框
 */
public class CustomAuthorizationPopup extends CenterPopupView {

    /**
     * Every login button checks this box first, and the hint popup ticks it when the user agrees
     * there.
     */
    @BindView(R.id.cv_agree)
    CheckBox mCvAgree;
    /**
     * Each last-login label is shown only when the saved last_login code matches its option: 1 for
     * WeChat, 2 for QQ, 6 and 18 for the other two.
     */
    @BindView(R.id.tv_wx_last_login)
    TextView mWxLastLogin;
    @BindView(R.id.tv_qq_last_login)
    TextView mQQLastLogin;
    @BindView(R.id.tv_c6_last_login)
    TextView tvC6LastLogin;
    @BindView(R.id.lv_c6)
    LinearLayout lvC6;
    @BindView(R.id.lv_ohos)
    LinearLayout lvHarmonyOS;
    @BindView(R.id.tv_ohos_last_login)
    TextView tvHarmonyOSLastLogin;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.btn_ohos)
    Button btnHarmonyOS;

    /**
     * Receives every result code: -1 for cancel, 0 for QQ, 1 for WeChat, 2 to 4 for the three
     * agreement pages, 6 for the C6 option and 18 for HarmonyOS. The close and back paths call it
     * without a null check, so those paths need a non-null listener.
     */
    private OnSelectListener mListener;
    /**
     * Optional; it is called only for the close button and the back key, after mListener.
     */
    private OnSelectCancelListener mCancelListener;
    private Unbinder unbinder;

    /**
     * Without a cancel listener, close and back report only through mListener.
     */
    public CustomAuthorizationPopup(@NonNull Context context, OnSelectListener listener) {
        super(context);
        this.mListener = listener;
    }

    public CustomAuthorizationPopup(@NonNull Context context, OnSelectListener listener, OnSelectCancelListener cancelListener) {
        super(context);
        this.mListener = listener;
        this.mCancelListener = cancelListener;
    }

    private boolean onCheckGooglePlayServices() {
        return false;
    }

    /**
     * flag is the listener code of the button pressed while the box was unchecked (0 QQ, 1 WeChat,
     * 6 or 18). Hint answers 0 to 2 open the matching agreement page and leave both popups open;
     * answer 3 ticks the box and continues the login for flag.
     */
    private void onNotAgreeClick(int flag) {
        CustomAgreemengHintPopup mCustomAgreemengHintPopup = new CustomAgreemengHintPopup(getContext(), new OnCustomItemClickListener<Integer>() {
            @Override
            public void onCustomItemClick(Integer data) {
                switch (data) {
                    case 0:
                        if (mListener != null) mListener.onSelect(2, "ServiceAgreement");
                        break;
                    case 1:
                        if (mListener != null) mListener.onSelect(3, "PrivacyPolicy");
                        break;
                    case 2:
                        if (mListener != null) mListener.onSelect(4, "KidsServiceAgreement");
                        break;
                    case 3:
                        // mCvAgree is null once onDismiss has unbound the views, so it is checked
                        // before use.
                        if (mCvAgree != null) {
                            mCvAgree.setChecked(true);
                        }
                        if (mListener != null) {
                            // The C6 and HarmonyOS choices need no installed-app check, so they
                            // report and close at once.
                            if (flag == 6) {
                                if (mListener != null) {
                                    UserManager.getInstance().setLastLogin(6);
                                    mListener.onSelect(6, "C6");
                                }
                                dismiss();
                                return;
                            }
                            if (flag == 18) {
                                if (mListener != null) {
                                    UserManager.getInstance().setLastLogin(18);
                                    mListener.onSelect(18, "HarmonyOS");
                                }
                                dismiss();
                                return;
                            }

                            // These are the same checks as the direct path. On failure this popup
                            // stays open.
                            if (AppHelper.isHarmonyOs(getContext())) {
                                ToastUtils.showShort(getContext().getString(R.string.unable_call_qq_login));
                                return;
                            }
                            // Example: flag 0 needs a launch intent for the QQ package; any other
                            // flag, here 1, goes to the WeChat check, which shows its own toast on
                            // failure.
                            if (flag == 0) {
                                PackageManager pm = getContext().getPackageManager();
                                Intent intentQQ = pm.getLaunchIntentForPackage("com.tencent.mobileqq");
                                if (intentQQ == null) {
                                    ToastUtils.showShort(getContext().getString(R.string.unable_call_oauth_login, "QQ"));
                                    return;
                                }
                            } else {
                                Intent intent = getAppLaunchIntent(getContext(), "com.tencent.mm");
                                if (intent == null) {
                                    return;
                                }
                            }
                            // QQ is stored as last-login code 2 but reported to the listener as 0,
                            // while WeChat uses 1 for both.
                            if (flag == 0) {
                                UserManager.getInstance().setLastLogin(2);
                            } else {
                                UserManager.getInstance().setLastLogin(1);
                            }
                            if (mListener != null) {
                                mListener.onSelect(flag, flag == 0 ? "QQ" : "Wechat");
                            }
                        }
                        dismiss();
                        break;
                }
            }
        });
        // Back press, outside touches and dragging are all turned off, so none of them dismisses
        // the hint popup.
        new PopupFactory.PopupBuilder(getContext()).dismissOnBackPressed(false).dismissOnTouchOutside(false).enableDrag(false).asCustom(mCustomAgreemengHintPopup).show();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_authorization_popup;
    }

    /**
     * Returns the full pixel width of the default display, so the popup may span the screen.
     */
    @Override
    public int getMaxWidth() {
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.widthPixels;
    }

    @OnClick({R.id.auth_close,
            R.id.lv_qq,
            R.id.lv_wechat,
            R.id.btn_c6,
            R.id.tv_service_agreement,
            R.id.tv_privacy_policy,
            R.id.tv_kids_agreement,
            R.id.tv_agree,
            R.id.lv_agree,
            R.id.tv_operate_video,
            R.id.lv_feedback,
            R.id.btn_ohos})
    public void onClick(View v) {
        // Repeated taps are dropped here, on top of the debouncing listeners set by the binding
        // class.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_agree:
            case R.id.lv_agree:
                // Both the text and its surrounding row toggle the same checkbox.
                mCvAgree.setChecked(!mCvAgree.isChecked());
                break;
            // Close reports code -1 to mListener before the optional cancel listener, then
            // dismisses.
            case R.id.auth_close:
                mListener.onSelect(-1, "取消");
                if (mCancelListener != null) mCancelListener.onSelectCancel();
                dismiss();
                break;
            case R.id.lv_qq:
                // With the box unchecked, the hint popup takes over and this popup stays open.
                if (!mCvAgree.isChecked()) {
                    onNotAgreeClick(0);
                } else {
                    // On HarmonyOS devices, QQ login is refused with a toast and the popup stays
                    // open.
                    if (AppHelper.isHarmonyOs(getContext())) {
                        ToastUtils.showShort(getContext().getString(R.string.unable_call_qq_login));
                        return;
                    }
                    // Only the presence of a launch intent for the QQ package is checked; the
                    // intent is not started here.
                    PackageManager pm = getContext().getPackageManager();
                    Intent intentQQ = pm.getLaunchIntentForPackage("com.tencent.mobileqq");
                    if (intentQQ == null) {
                        ToastUtils.showShort(getContext().getString(R.string.unable_call_oauth_login, "QQ"));
                        return;
                    } else {
                        if (mListener != null) {
                            UserManager.getInstance().setLastLogin(2);
                            mListener.onSelect(0, "QQ");
                        }
                    }
                    dismiss();
                }
                break;
            case R.id.btn_ohos:
                if (!mCvAgree.isChecked()) {
                    onNotAgreeClick(18);
                } else {
                    if (mListener != null) {
                        UserManager.getInstance().setLastLogin(18);
                        mListener.onSelect(18, "HarmonyOS");
                    }
                    dismiss();
                }
                break;
            case R.id.btn_c6:
                if (!mCvAgree.isChecked()) {
                    onNotAgreeClick(6);
                } else {
                    if (mListener != null) {
                        UserManager.getInstance().setLastLogin(6);
                        mListener.onSelect(6, "C6");
                    }
                    dismiss();
                }
                break;
            case R.id.lv_wechat:
                if (!mCvAgree.isChecked()) {
                    onNotAgreeClick(1);
                } else {
                    if (AppHelper.isHarmonyOs(getContext())) {
                        ToastUtils.showShort(getContext().getString(R.string.unable_call_qq_login));
                        return;
                    }
                    // getAppLaunchIntent shows its own toast when WeChat cannot be launched, so
                    // this path returns silently and the popup stays open.
                    if (getAppLaunchIntent(getContext(), "com.tencent.mm") == null) {
                        return;
                    } else {
                        if (mListener != null) {
                            UserManager.getInstance().setLastLogin(1);
                            mListener.onSelect(1, "Wechat");
                        }
                    }
                    dismiss();
                }
                break;
            // The agreement links report codes 2 to 4 and leave the popup open.
            case R.id.tv_service_agreement:
                if (mListener != null) mListener.onSelect(2, "ServiceAgreement");
                break;
            case R.id.tv_privacy_policy:
                if (mListener != null) mListener.onSelect(3, "PrivacyPolicy");
                break;
            case R.id.tv_kids_agreement:
                if (mListener != null) mListener.onSelect(4, "KidsServiceAgreement");
                break;
            // Logs an analytics event before opening the screen; the popup is not dismissed.
            case R.id.tv_operate_video:
                AnalyticsTracker.getInstance().onEvent(getContext(), "Click_Me_OperateVideo", "我的-操作视频");
                ProductVideoActivity.launch(getContext());
                break;
            case R.id.lv_feedback:
                AnalyticsTracker.getInstance().onEvent(getContext(), "Click_Me_Feedback", "我的-帮助与反馈");
                Intent intent = new Intent(getContext(), HelpActivity.class);
                getContext().startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come first: every @BindView field is null until this call, and the lines
        // below use them.
        unbinder = ButterKnife.bind(this);

        // The default of 0 matches no option, so no last-login label shows when nothing is saved.
        int flag = PreferenceStore.getAppInt(getContext(), "last_login", 0);
        mWxLastLogin.setVisibility(flag == 1 ? View.VISIBLE : View.GONE);
        mQQLastLogin.setVisibility(flag == 2 ? View.VISIBLE : View.GONE);

        String brand = Build.MODEL;
        String sdkVer = AppHelper.getSdkVersion(getContext());
        // Example: model "C6" with a non-empty SDK version shows the row, while model "C6" with an
        // empty version, or any other model, hides it.
        if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(sdkVer) || !brand.equals("C6")) {
            lvC6.setVisibility(View.GONE);
        } else {
            lvC6.setVisibility(View.VISIBLE);
            tvC6LastLogin.setVisibility(flag == 6 ? View.VISIBLE : View.GONE);
        }
        // The HarmonyOS row needs both a true HarmonyOS check and a non-empty HarmonyOS version.
        if (!AppHelper.isHarmonyOs(getContext()) || TextUtils.isEmpty(AppHelper.getHarmonyVersion(getContext()))) {
            lvHarmonyOS.setVisibility(View.GONE);
        } else {
            lvHarmonyOS.setVisibility(View.VISIBLE);
            tvHarmonyOSLastLogin.setVisibility(flag == 18 ? View.VISIBLE : View.GONE);
        }

        // WebView cookies are cleared each time the popup is created.
        WebViewSdk.getInstance().clearCookie();
        try {
            tvVersionName.setText("V7.1.6");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // After unbind every bound field is null, so code that may run later, such as the hint
        // popup callback, must not assume the views exist.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key reports the same cancel as the close button and returns true so default
        // back handling is skipped; this branch itself does not call dismiss.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mListener.onSelect(-1, "取消");
            if (mCancelListener != null) mCancelListener.onSelectCancel();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Returns a launch intent for appPackageName, or null with a toast. It first confirms the
     * package is installed, then prefers the system launch intent and falls back to the first
     * launcher activity found in the package. Callers in this class use only whether the result is
     * null.
     */
    private static Intent getAppLaunchIntent(Context context, String appPackageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // 判断有没有安装
            packageManager.getPackageInfo(appPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException means the package is not installed, so the method shows a
            // toast and returns null.
            ToastUtils.showLong(context.getString(R.string.unable_call_oauth_login, "微信"));
            return null;
        }
        Intent intent = packageManager.getLaunchIntentForPackage(appPackageName);// 尝试获取默认行为
        if (intent == null) {
            // When there is no default launch intent, a MAIN/LAUNCHER query limited to this
            // package is used to look for one directly.
            intent = new Intent(Intent.ACTION_MAIN);// 创建新的 Intent
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(appPackageName);
            // 查询应用任务信息列表中的第一个
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
            if (!resolveInfos.isEmpty()) {
                // 启动第一个任务节点中的 Activity
                ActivityInfo activityInfo = resolveInfos.get(0).activityInfo;
                String packageName = activityInfo.packageName;
                String className = activityInfo.name;// 获取 Activity 名称

                intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setClassName(packageName, className);// 设置启动行为
                return intent;
            } else {
                // The package is installed but has no launcher activity, so the method shows a
                // toast and returns null.
                ToastUtils.showShort(context.getString(R.string.unable_call_oauth_login, "微信"));
                return null;
            }
        }
        return intent;
    }

    /**
     * Lets a caller learn that the user closed the popup by the close button or back key,
     * separately from the -1 code sent to mListener.
     */
    public interface OnSelectCancelListener {
        void onSelectCancel();
    }
}
