/*
 * Bottom popup offering share targets. Each target row passes the matching ShareSDK platform NAME
 * to the listener set with setItemClickListener, and the cancel button closes the popup. onCreate
 * binds the click handlers, and dismiss releases them.
 */
package com.talralio.apartmentsabc.integral.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;

public class CustomShareAppPopup extends BottomPopupView {
    private String mShareUrl;

    private Unbinder unbinder;
    /**
     * Must be set before a share row is tapped, because onShare2Other calls it without a null
     * check; an unset listener ends in a NullPointerException.
     */
    private onItemsClickListener mListener;

    /**
     * Receives the platform name of the tapped row, and the popup stays open.
     */
    public interface onItemsClickListener {
        void onClickShare(String platformName);
    }

    public CustomShareAppPopup(@NonNull Context context, String shareUrl) {
        super(context);
        this.mShareUrl = shareUrl;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_share_app;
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

    @OnClick({R.id.mTvCancel, R.id.mLayoutQQ, R.id.mLayoutWechat, R.id.mLayoutDingding, R.id.mLayoutSina})
    public void onViewClick(View v) {
        // Rows are matched by id, and the platform name string is what the listener uses to tell
        // them apart.
        switch (v.getId()) {
            case R.id.mTvCancel:
                dismiss();
                break;
            case R.id.mLayoutQQ:
                onShare2Other(QQ.NAME);
                break;
            case R.id.mLayoutWechat:
                onShare2Other(Wechat.NAME);
                break;
            case R.id.mLayoutSina:
                onShare2Other(SinaWeibo.NAME);
                break;
            case R.id.mLayoutDingding:
                onShare2Other(Dingding.NAME);
                break;

        }
    }

    private void onShare2Other(String name) {
        // There is no dismiss here, so closing the popup after a share is left to the caller.
        mListener.onClickShare(name);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // unbinder is not cleared after unbinding, so a second dismiss calls unbind again; the
        // binding then throws IllegalStateException, which the empty catch absorbs.
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Replaces any listener set earlier.
     */
    public void setItemClickListener(onItemsClickListener itemClickListener) {
        this.mListener = itemClickListener;
    }


}
