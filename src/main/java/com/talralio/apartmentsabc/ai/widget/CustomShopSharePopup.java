/*
 * Bottom sheet offering share destinations. Butter Knife binds its clicks when the popup is
 * created. Each destination button reports a fixed index and label to the caller's
 * OnSelectListener and then closes the popup, and dismiss releases the bindings and the listener.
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

/**
 * 分享弹窗
 */
public class CustomShopSharePopup extends BottomPopupView {
    /**
     * Set in onCreate and cleared in dismiss; null means there is nothing to unbind.
     */
    private Unbinder unbinder;

    private OnSelectListener onSelectListener;

    /**
     * ctrlId
     * 0：微信好友
     * 1：微信朋友圈
     * 2：QQ
     * 3：Qq空间
     * 4：钉钉
     * */
    public CustomShopSharePopup(@NonNull Context context,
                                OnSelectListener onSelectListener) {
        super(context);
        this.onSelectListener = onSelectListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_custom_shop_share;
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
        // The null check lets dismiss run more than once without calling unbind twice, which would
        // throw IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Dropped so the closed popup no longer holds a reference to the caller.
        onSelectListener = null;
    }

    @OnClick({R.id.img_close,R.id.tv_wechat,R.id.tv_wechat_friends,
            R.id.tv_qq,R.id.tv_qq_space,R.id.tv_dingding})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_wechat:
                // The listener is called before dismiss because dismiss nulls it, and the reverse
                // order would silently skip the callback. Example: tapping tv_qq_space sends (3,
                // "QQSpace") and then closes the popup.
                if (onSelectListener != null) {
                    onSelectListener.onSelect(0,"Wechat");
                }
                dismiss();
                break;
            case R.id.tv_wechat_friends:
                if (onSelectListener != null) {
                    onSelectListener.onSelect(1,"WechatFriends");
                }
                dismiss();
                break;
            case R.id.tv_qq:
                if (onSelectListener != null) {
                    onSelectListener.onSelect(2,"QQ");
                }
                dismiss();
                break;
            case R.id.tv_qq_space:
                if (onSelectListener != null) {
                    onSelectListener.onSelect(3,"QQSpace");
                }
                dismiss();
                break;
            case R.id.tv_dingding:
                if (onSelectListener != null) {
                    onSelectListener.onSelect(4,"DingTalk");
                }
                dismiss();
                break;
            // Only ids listed in the OnClick annotation are wired here, so this branch does
            // nothing for any other id.
            default:
                break;
        }
    }
}
