/*
 * Bottom popup that offers two modes. Tapping a mode row marks it selected, unmarks the other and
 * reports 1 or 2 to the listener, while the popup stays open. The close icon reports -1 and then
 * dismisses. Views are bound in onCreate and unbound in onDismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * ePen模式 Bottom类型的Popup
 */
public class CustomEpenModelPopup extends BottomPopupView {
    @BindView(R.id.ll_syn_mode)
    LinearLayout mLlSynMode;
    @BindView(R.id.ll_manage_mode)
    LinearLayout mLlManageMode;
    private Unbinder unbinder;
    /**
     * Called on every handled tap without a null check, so it must not be null.
     */
    private OnCustomItemClickListener<Integer> mListener;
    public CustomEpenModelPopup( @NonNull Context context,
                                OnCustomItemClickListener<Integer> listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_epen_model;
    }

    @Override
    public int getMaxHeight() {
        // At most 0.85 of XPopupUtils.getScreenHeight for this context.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * 0.85);
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick({R.id.iv_close, R.id.ll_syn_mode, R.id.ll_manage_mode})
    public void onClick(View v) {
        // There is no ClickUtils guard here; only the binding's debouncing filters repeat taps.
        switch (v.getId()) {
            case R.id.iv_close:
                // -1 is sent before dismiss, so the listener learns of the close before the popup
                // goes away.
                mListener.onCustomItemClick(-1);
                dismiss();
                break;
            case R.id.ll_syn_mode: // 同步模式
                // The two rows are kept exclusive: after either tap exactly one is selected, and
                // its state is set before the listener runs.
                mLlSynMode.setSelected(true);
                mLlManageMode.setSelected(false);
                mListener.onCustomItemClick(1);
                break;
            case R.id.ll_manage_mode: // 管理模式
                mLlSynMode.setSelected(false);
                mLlManageMode.setSelected(true);
                mListener.onCustomItemClick(2);
                break;
        }
    }
}
