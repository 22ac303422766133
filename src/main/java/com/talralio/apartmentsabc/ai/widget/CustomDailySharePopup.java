/*
 * Shows a bottom sheet of share targets and reports the tapped one to the popup library's
 * OnSelectListener as an index and a label, then closes itself. onCreate binds the click handler,
 * and dismiss unbinds it and drops the listener. Because the listener field is set only in the
 * constructor and nulled in dismiss, each showing reports at most one choice.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CustomDailySharePopup extends BottomPopupView {
    private Unbinder unbinder;
    /**
     * Uses the popup library's OnSelectListener, whose callback takes a position and a text.
     */
    private OnSelectListener onSelectListener;

    public CustomDailySharePopup(@NonNull Context context, OnSelectListener onSelectListener) {
        super(context);
        this.onSelectListener = onSelectListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_daily_share_popup;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The unbinder is nulled before unbind runs, so a repeated dismiss does not unbind twice,
        // which would throw.
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            this.unbinder = null;
            unbinder.unbind();
        }
        onSelectListener = null;
    }

    /**
     * The indices follow the case bodies rather than the order of ids in this list: WeChat 0,
     * WeChat friends 1, QQ 2, QQ space 3, DingTalk 4 and local 5, so tv_local reports 5 even
     * though it is listed before tv_dingtalk.
     */
    @OnClick({R.id.cancel_view, R.id.wechat_tv, R.id.wechat_friends_tv, R.id.qq_tv, R.id.qq_space_tv, R.id.tv_local, R.id.tv_dingtalk})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Cancel closes the sheet without calling the listener.
            case R.id.cancel_view:
                dismiss();
                break;
            case R.id.wechat_tv:
                // Guarded because dismiss nulls the listener.
                if (onSelectListener != null) {
                    onSelectListener.onSelect(0, "Wechat");
                }
                dismiss();
                break;
            case R.id.wechat_friends_tv:
                if (onSelectListener != null) {
                    onSelectListener.onSelect(1, "WechatFriends");
                }
                dismiss();
                break;
            case R.id.qq_tv:
                if (onSelectListener != null) {
                    onSelectListener.onSelect(2, "QQ");
                }
                dismiss();
                break;
            case R.id.qq_space_tv:
                if (onSelectListener != null) {
                    onSelectListener.onSelect(3, "QQSpace");
                }
                dismiss();
                break;
            case R.id.tv_dingtalk:
                if (onSelectListener != null) {
                    onSelectListener.onSelect(4, "DingTalk");
                }
                dismiss();
                break;
            case R.id.tv_local:
                if (onSelectListener != null) {
                    onSelectListener.onSelect(5, "Local");
                }
                dismiss();
                break;
        }
    }
}
