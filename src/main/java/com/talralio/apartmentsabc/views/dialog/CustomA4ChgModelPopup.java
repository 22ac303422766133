/*
 * Shows a centered confirmation popup asking whether the paper has been changed. The title, hint
 * and image depend on the device type: 0 selects the small-size paper wording and any other value
 * selects the A4 wording. Confirm reports position 1 to the listener and cancel reports 0, and
 * both then dismiss. The views are bound in onCreate and released in onDismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CustomA4ChgModelPopup extends CenterPopupView {
    private OnSelectListener mListener;
    private boolean isShowHint;
    private int mDeviceType;

    public CustomA4ChgModelPopup(@NonNull Context context,
                                 int type,
                                 OnSelectListener listener) {
        super(context);
        this.mListener = listener;
        this.isShowHint = true;
        this.mDeviceType = type;
    }

    public CustomA4ChgModelPopup(@NonNull Context context,
                                 int type,
                                 boolean showHint,
                                 OnSelectListener listener) {
        super(context);
        this.mListener = listener;
        this.isShowHint = showHint;
        this.mDeviceType = type;
    }

    @Override
    public int getImplLayoutId() {
        // The layout behind this id must hold every view bound below, including tv_cancel, or
        // binding fails.
        return 2131560203;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // Every non-zero type takes the A4 branch, not only 1. For example, type 2 shows the A4
        // title.
        mTvChgName.setText(mDeviceType == 0 ? "换成小尺寸纸了？" : "换成A4纸了？");
        mTvHint.setText(mDeviceType == 0 ? "请确定您已更换为小尺寸纸，将前往小纸宽模式。" : "请确定您已更换为A4纸，将前往A4模式。");
        // The image uses the same split as the texts: type 0 gets one resource and any other value
        // gets the other.
        mImgPaper.setImageResource(mDeviceType == 0 ? 2131689577 : 2131689575);
    }


    @Override
    public void onShow() {
        super.onShow();
    }

    private Unbinder unbinder;
    @BindView(R.id.tv_chg_name)
    TextView mTvChgName;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.top_view)
    LinearLayout mTopView;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.img_paper)
    ImageView mImgPaper;

    /**
     * tv_cancel has no field of its own but is still click-bound, so it has to exist in the
     * layout.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm: {
                if (mListener != null) {
                    // The text argument is a fixed label, so callers can tell the two buttons
                    // apart by position alone: 1 for confirm, 0 for cancel.
                    mListener.onSelect(1, "Confirm");
                }
                // The popup dismisses even when no listener was given.
                dismiss();
            }
            break;
            case R.id.tv_cancel: {
                if (mListener != null) {
                    mListener.onSelect(0, "Cancel");
                }
                dismiss();
            }
            break;
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // unbinder is null only when onCreate never ran, so this check skips unbinding in that
        // case.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
