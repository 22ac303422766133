/*
 * Full-width tip popup about unbinding and rebinding a device, with wording and button style
 * chosen from AppHelper.getMachineType. When the type is 17, the texts and a red button describe
 * clearing data and unbinding; any other type shows yellow rebind guidance. onCreate and onShow
 * both apply this text, and onShow first rebinds the views if onDismiss released them, so the
 * popup can be shown again after dismissal. Either button closes the popup, and only the unbind
 * button reports Boolean.TRUE to the listener.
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
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomRebindPc20TipsPopup extends CenterPopupView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_unbind)
    TextView mTvUnbind;
    @BindView(R.id.tv_know)
    TextView mTvKnow;
    private Unbinder unbinder;
    /**
     * May be null, in which case clicks just close the popup.
     */
    private OnCustomItemClickListener<Boolean> mListener;

    public CustomRebindPc20TipsPopup(@NonNull Context context, OnCustomItemClickListener<Boolean> listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_rebind_pc20_tips;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.tv_unbind, R.id.tv_know})
    public void onClick(View view) {
        // Only the unbind button notifies the listener; the other button goes straight to dismiss.
        if (view.getId() == R.id.tv_unbind) {
            if (mListener != null) {
                mListener.onCustomItemClick(Boolean.TRUE);
            }
        }
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // Read on each create and each show, so the text follows the current machine type.
        int type = AppHelper.getMachineType(getContext());
        mTvTitle.setText(type == 17 ? "解除绑定" : "请先解绑，再重新绑定");
        mTvTips.setText(type == 17 ? "这是最后一次确认，该操作将清除所有数据，请谨慎操作"
                : "重新绑定后，历史数据归属原绑定者，\n新数据归属新绑定的孩子");
        mTvUnbind.setText(type == 17 ? "清除数据并解绑" : "去解绑");
        mTvUnbind.setBackgroundResource(type == 17 ? R.drawable.bg_rect_red_r20 : R.drawable.bg_rect_yellow_r20);
        mTvUnbind.setTextColor(getResources().getColor(type == 17 ? R.color.white : R.color.common_black_3));
        mTvKnow.setText(type == 17 ? "取消" : "知道了");
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

        // unbinder is set to null after unbinding so that onShow knows to bind again on the next
        // display.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Rebinds when a previous dismissal cleared the fields; without this step the view fields
        // would be null on a second show.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }

        // Setup errors are logged rather than thrown, so the popup still appears.
        try {
            int type = AppHelper.getMachineType(getContext());
            mTvTitle.setText(type == 17 ? "解除绑定" : "请先解绑，再重新绑定");
            mTvTips.setText(type == 17 ? "这是最后一次确认，该操作将清除所有数据，请谨慎操作"
                    : "重新绑定后，历史数据归属原绑定者，\n新数据归属新绑定的孩子");
            mTvUnbind.setText(type == 17 ? "清除数据并解绑" : "去解绑");
            mTvUnbind.setBackgroundResource(type == 17 ? R.drawable.bg_rect_red_r20 : R.drawable.bg_rect_yellow_r20);
            mTvUnbind.setTextColor(getResources().getColor(type == 17 ? R.color.white : R.color.common_black_3));
            mTvKnow.setText(type == 17 ? "取消" : "知道了");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
