/*
 * A bottom popup offers five share targets and a cancel button, and reports the chosen target to a
 * listener as the share SDK's platform name string. onCreate points every option view at this
 * dialog's onClick, which forwards the platform name and then dismisses. onDismiss drops the
 * listener, so clicks that arrive after dismissal are ignored.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;

public class PlpShareDialog extends BottomPopupView implements View.OnClickListener {
    /**
     * Set by the constructor and cleared in onDismiss; while it is null the dialog is closed and
     * clicks do nothing.
     */
    private OnShareClickListener mListener;

    public PlpShareDialog(@NonNull Context context, @NonNull OnShareClickListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_plp_share;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tvCancel: //取消
                dismiss();
                break;
            case R.id.llQqFriends: //QQ好友
                mListener.onShareClick(QQ.NAME);
                break;
            case R.id.llQqZone: //QQ空间
                mListener.onShareClick(QZone.NAME);
                break;
            case R.id.llWechat: //微信好友
                mListener.onShareClick(Wechat.NAME);
                break;
            case R.id.llMoments: //微信朋友圈
                mListener.onShareClick(WechatMoments.NAME);
                break;
            case R.id.llWeibo: //新浪微博
                mListener.onShareClick(SinaWeibo.NAME);
                break;
        }
        // Runs after every branch, so choosing a platform also closes the dialog once the listener
        // has returned.
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.llWechat).setOnClickListener(this);
        findViewById(R.id.llMoments).setOnClickListener(this);
        findViewById(R.id.llQqFriends).setOnClickListener(this);
        findViewById(R.id.llQqZone).setOnClickListener(this);
        findViewById(R.id.llWeibo).setOnClickListener(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Clearing here makes onClick return early for any later click and lets go of the caller's
        // listener.
        mListener = null;
    }

    public interface OnShareClickListener {
        /**
         * Receives one of the share SDK platform NAME constants, for example QQ.NAME for the QQ
         * friends row.
         */
        void onShareClick(String shareType);
    }
}
