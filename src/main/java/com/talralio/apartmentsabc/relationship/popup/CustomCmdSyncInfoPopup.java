/*
 * Centered popup that explains why a child's device may be out of sync or offline, depending on
 * the type passed in. onCreate binds the title and tip views through ButterKnife and chooses their
 * text from mType. The only click handled is iv_dismiss, which closes the popup, and dismiss
 * releases the bindings.
 */
package com.talralio.apartmentsabc.relationship.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class CustomCmdSyncInfoPopup extends CenterPopupView {

    public interface OnConfirmListener {
        void onOpen();
    }

    private Unbinder unbinder;

    private OnConfirmListener onListener;
    /**
     * Selects the text shown: 1 shows the waiting-for-sync text, and any other value shows the
     * offline text.
     */
    int mType;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sync_tip)
    TextView tvSyncTip;

    public CustomCmdSyncInfoPopup(@NonNull Context context, int type, OnConfirmListener listener) {
        super(context);
        this.onListener = listener;
        this.mType = type;
    }

    /**
     * Leaves onListener null.
     */
    public CustomCmdSyncInfoPopup(@NonNull Context context, int type) {
        super(context);
        this.mType = type;

    }

    @OnClick({R.id.iv_dismiss})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // unbinder is nulled after use, so repeated dismiss calls do not unbind twice and throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_cmd_sync_info;
    }

    @Override
    public int getMaxWidth() {
        // Returns the full app width as the maximum, so the centered popup can stretch across the
        // screen.
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        if (mType == 1) {
            tvTitle.setText("等待孩子设备同步");
            tvSyncTip.setText("以下情况都可能导致孩子手机无法同步");
        } else {
            tvTitle.setText("设备离线");
            tvSyncTip.setText("以下情况都可能导致孩子手机处于离线状态");

        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }


}
