/*
 * Shows a centred popup that displays mServiceQQ next to an underlined copy button; a click on the
 * button puts that text on the system clipboard, shows a toast and closes the popup. ButterKnife
 * binds the views in onCreate, after the layout named by getImplLayoutId has been inflated, and
 * onDismiss releases them, so the bound fields can only be used between those two calls.
 */
package com.talralio.apartmentsabc.views.mine.pop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.zhy.autolayout.utils.ScreenUtils;

import unnamed.DensityUtils2;
import unnamed.ToastUtils;

/**
 * 注销账号
 */
public class CustomLogoutAccountPopup extends CenterPopupView {

    /**
     * Kept from onCreate so that onDismiss can release the bindings; the null check there covers
     * the case where bind never ran.
     */
    private Unbinder unbinder;

    @BindView(R.id.tv_copy)
    TextView mTvCopy;
    @BindView(R.id.tv_service_qq)
    TextView mTvServiceQQ;

    /**
     * Text supplied by the caller, used both for the label shown in onCreate and for the value
     * copied on click.
     */
    String mServiceQQ;

    public CustomLogoutAccountPopup(@NonNull Context context, String serviceQQ) {
        super(context);
        this.mServiceQQ = serviceQQ;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_logout_account;
    }

    @OnClick({R.id.tv_copy})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The "Label" string is only the clip's description; the text that is copied is
                // mServiceQQ.
                ClipData clipData = ClipData.newPlainText("Label", mServiceQQ);
                cmb.setPrimaryClip(clipData);
                ToastUtils.show("复制成功");
                // The popup closes right after copying, which also triggers the unbinding in
                // onDismiss.
                dismiss();
                break;
        }
    }

    @Override
    public int getMaxWidth() {
        // Index 0 of the screen size minus 32 dp. For example, a 1080 px wide screen at density 3
        // gives 1080 - 96 = 984 px.
        return ScreenUtils.getScreenSize(getContext(), true)[0] - DensityUtils2.dp2px(32.0F);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come before the lines below, because the annotated fields stay null until
        // bind fills them.
        unbinder = ButterKnife.bind(this);

        mTvCopy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvCopy.getPaint().setAntiAlias(true);
        // Wraps mServiceQQ after a fixed label in full-width parentheses; a null value appears as
        // the text "null".
        mTvServiceQQ.setText("（客服QQ：" + mServiceQQ + "）");
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
