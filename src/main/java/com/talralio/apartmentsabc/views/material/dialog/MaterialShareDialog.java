/*
 * Presents a full-width sheet of share targets and reports the chosen channel to one registered
 * listener. The channel is the NAME constant of a ShareSDK platform class. All five target views
 * share this dialog's onClick, which maps the tapped view id to a channel, notifies the listener
 * and dismisses. Cancel has its own handler that only dismisses.
 */
package com.talralio.apartmentsabc.views.material.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import unnamed.BaseDialog;

public class MaterialShareDialog extends BaseDialog implements View.OnClickListener {

    public OnMaterialShareClickListener shareClickListener;

    public MaterialShareDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    public void initView() {
        // No case in onClick matches share_tv_chat, so this view yields the WeChat channel through
        // the default.
        findViewById(R.id.share_tv_chat).setOnClickListener(this);
        findViewById(R.id.share_tv_moments).setOnClickListener(this);
        findViewById(R.id.share_tv_zone).setOnClickListener(this);
        findViewById(R.id.share_tv_qq).setOnClickListener(this);
        findViewById(R.id.share_tv_sina).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public boolean isFullWidth() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // WeChat is the default channel
        String shareChannel = Wechat.NAME;
        // Worked case: tapping share_tv_qq replaces the default with QQ.NAME. Any id not listed,
        // share_tv_chat included, keeps Wechat.NAME.
        switch (view.getId()) {
            case R.id.share_tv_moments:
                shareChannel = WechatMoments.NAME;
                break;
            case R.id.share_tv_qq:
                shareChannel = QQ.NAME;
                break;
            case R.id.share_tv_zone:
                shareChannel = QZone.NAME;
                break;
            case R.id.share_tv_sina:
                shareChannel = SinaWeibo.NAME;
                break;
        }

        // With no listener set, the tap still closes the dialog but reports no channel.
        if (shareClickListener != null) {
            shareClickListener.onShareClick(shareChannel);
        }
        dismiss();
    }

    public interface OnMaterialShareClickListener {
        void onShareClick(String shareChannel);
    }

    /**
     * Replaces any earlier listener, and passing null turns notifications off.
     */
    public void setOnMaterialShareClickListener(OnMaterialShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }
}
