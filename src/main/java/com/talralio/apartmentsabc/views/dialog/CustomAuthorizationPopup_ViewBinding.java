/*
 * Connects CustomAuthorizationPopup to its layout. The constructor looks up each bound view by ID,
 * stores it in the popup's fields, and attaches to each clickable view a debouncing click listener
 * that forwards to the popup's onClick. Clickable views are also kept in this object's fields so
 * unbind can remove their listeners. ButterKnife.bind in the popup's onCreate creates this object,
 * the popup calls the returned Unbinder from onDismiss, and unbind may run only once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomAuthorizationPopup_ViewBinding implements Unbinder {

    /**
     * unbind clears this to null, which is how a second unbind is detected.
     */
    private CustomAuthorizationPopup target;

    /**
     * Each View field below keeps one clickable view so unbind can detach its listener and release
     * it.
     */
    private View view2131362958;

    private View view2131362016;
    private View view2131362012;


    //QQ
    private View view2131362021;
    //微信
    private View view2131362026;

    private View view2131367552;

    private View view2131367380;

    private View view2131367031;

    private View view2131367093;

    private View view2131364961;

    private View view2131363086;

    private View view2131363087;

    @UiThread
    public CustomAuthorizationPopup_ViewBinding(CustomAuthorizationPopup target) {
        // The popup is itself a View, so it serves as both the target and the root for the
        // lookups.
        this(target, target);
    }

    @UiThread
    public CustomAuthorizationPopup_ViewBinding(CustomAuthorizationPopup target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the ID is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.mCvAgree = Utils.findRequiredViewAsType(view, R.id.cv_agree, "field 'mCvAgree'", CheckBox.class);
        target.mWxLastLogin = Utils.findRequiredViewAsType(view, R.id.tv_wx_last_login, "field 'mWxLastLogin'", TextView.class);
        target.mQQLastLogin = Utils.findRequiredViewAsType(view, R.id.tv_qq_last_login, "field 'mQQLastLogin'", TextView.class);
        target.tvC6LastLogin = Utils.findRequiredViewAsType(view, R.id.tv_c6_last_login, "field 'tvC6LastLogin'", TextView.class);
        target.lvC6 = Utils.findRequiredViewAsType(view, R.id.lv_c6, "field 'lvC6'", LinearLayout.class);
        target.lvHarmonyOS = Utils.findRequiredViewAsType(view, R.id.lv_ohos, "field 'lvHarmonyOS'", LinearLayout.class);
        target.tvHarmonyOSLastLogin = Utils.findRequiredViewAsType(view, R.id.tv_ohos_last_login, "field 'tvHarmonyOSLastLogin'", TextView.class);

        target.tvVersionName = Utils.findRequiredViewAsType(view, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);

        // btn_ohos is both a field and a click source, so it is found once, cast for the field,
        // and kept for listener removal.
        View btnHarmonyOSView = Utils.findRequiredView(view, R.id.btn_ohos, "field 'btnHarmonyOS' and method 'onClick'");
        target.btnHarmonyOS = Utils.castView(btnHarmonyOSView, R.id.btn_ohos, "field 'btnHarmonyOS'", Button.class);
        view2131362016 = btnHarmonyOSView;
        // The debouncing listener drops clicks that arrive too soon after one it has just handled,
        // then passes the view on; onClick tells the views apart by ID.
        view2131362016.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Views used only for clicks are found without a cast.
        view2131362958 = Utils.findRequiredView(view, R.id.auth_close, "method 'onClick'");
        view2131362958.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        //QQ
        view2131362021 = Utils.findRequiredView(view, R.id.lv_qq, "method 'onClick'");
        view2131362021.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        //微信
        view2131362026 = Utils.findRequiredView(view, R.id.lv_wechat, "method 'onClick'");
        view2131362026.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        //c6
        view2131362012 = Utils.findRequiredView(view, R.id.btn_c6, "method 'onClick'");
        view2131362012.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view2131367552 = Utils.findRequiredView(view, R.id.tv_service_agreement, "method 'onClick'");
        view2131367552.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);

            }
        });

        view2131367380 = Utils.findRequiredView(view, R.id.tv_privacy_policy, "method 'onClick'");
        view2131367380.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view2131367031 = Utils.findRequiredView(view, R.id.tv_kids_agreement, "method 'onClick'");
        view2131367031.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // tv_agree and lv_agree both lead to the same checkbox toggle in onClick.
        view2131367093 = Utils.findRequiredView(view, R.id.tv_agree, "method 'onClick'");
        view2131367093.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);

            }
        });

        view2131364961 = Utils.findRequiredView(view, R.id.lv_agree, "method 'onClick'");
        view2131364961.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);

            }
        });

        view2131363086 = Utils.findRequiredView(view, R.id.tv_operate_video, "method 'onClick'");
        view2131363086.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);

            }
        });

        view2131363087 = Utils.findRequiredView(view, R.id.lv_feedback, "method 'onClick'");
        view2131363087.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);

            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is read into a local before the field is cleared, so the popup's bound fields can
        // still be reset below.
        CustomAuthorizationPopup target = this.target;
        if (target == null) {
            // A second unbind fails here instead of touching released views.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the popup's fields releases the views, so the popup must not use them after
        // onDismiss.
        target.mCvAgree = null;
        target.mWxLastLogin = null;
        target.mQQLastLogin = null;
        target.tvC6LastLogin = null;
        target.lvC6 = null;
        target.lvHarmonyOS = null;
        target.tvHarmonyOSLastLogin = null;
        target.tvVersionName = null;
        target.btnHarmonyOS = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the popup.
        view2131362016.setOnClickListener(null);
        view2131362016 = null;

        view2131362958.setOnClickListener(null);
        view2131362958 = null;

        view2131362021.setOnClickListener(null);
        view2131362021 = null;

        view2131362026.setOnClickListener(null);
        view2131362026 = null;

        view2131362012.setOnClickListener(null);
        view2131362012 = null;

        view2131367552.setOnClickListener(null);
        view2131367552 = null;

        view2131367380.setOnClickListener(null);
        view2131367380 = null;

        view2131367031.setOnClickListener(null);
        view2131367031 = null;

        view2131367093.setOnClickListener(null);
        view2131367093 = null;

        view2131364961.setOnClickListener(null);
        view2131364961 = null;

        view2131363086.setOnClickListener(null);
        view2131363086 = null;

        view2131363087.setOnClickListener(null);
        view2131363087 = null;
    }
}
