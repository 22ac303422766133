/*
 * Centered popup telling the user that this month's uses of a feature are exhausted, with wording
 * chosen by isSuperVip. Views are bound in onCreate and filled in onShow, so the text is rebuilt
 * on each show from the constructor values. The confirm button reports to the caller's listener
 * and closes; the close icon only closes.
 */
package com.talralio.apartmentsabc.activity.box.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.baidu.netdisk.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.ClickUtils;

public class CleanMarkUseUpPop extends CenterPopupView {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private Unbinder unbinder;
    OnCustomItemClickListener<Integer> mListener;
    /**
     * 1 means super VIP; any other value takes the upgrade branch.
     */
    int isSuperVip;
    int times;

    public CleanMarkUseUpPop(@NonNull Context context, int times, int isSuperVip, OnCustomItemClickListener<Integer> listener) {
        super(context);
        mListener = listener;
        this.isSuperVip = isSuperVip;
        this.times = times;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_clean_mark_use_up;
    }


    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }


    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

    }

    @Override
    public void onShow() {
        super.onShow();
        // Super VIP users get no close icon and only an acknowledge button; others get the close
        // icon and an upgrade prompt. With times 5 the count line ends in (0/5).
        ivClose.setVisibility(isSuperVip == 1 ? View.INVISIBLE : View.VISIBLE);
        tvTitle.setText(isSuperVip == 1 ? "提示" : "升级SVIP，继续使用去笔迹功能");
        tvTimes.setText(String.format("本月可用次数已用尽（0/%d）次", times));
        tvConfirm.setText(isSuperVip == 1 ? "知道了" : "立即升级");
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onViewClick(View view) {
        // Clicks that ClickUtils.isFastClick flags for this view id are dropped.
        if (ClickUtils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Reports 1 in both VIP branches, so the value alone does not tell acknowledge
                // from upgrade.
                if (mListener != null) mListener.onCustomItemClick(1);
                dismiss();
                break;
            default:
                break;
        }
    }
}
