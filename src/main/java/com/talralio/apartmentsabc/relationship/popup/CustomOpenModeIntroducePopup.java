/*
 * Full-app-width centered popup that explains a mode and shows whether it is on, driven by two
 * ints given at construction. mType chooses the button set: 1 shows cancel and open, and any other
 * value shows only the acknowledge button. mMode 1 selects the first status text, and any other
 * value selects the second. Only the open button reaches the listener. Every handled button
 * dismisses, and dismissing releases the view binding once.
 */
package com.talralio.apartmentsabc.relationship.popup;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.R2;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class CustomOpenModeIntroducePopup extends CenterPopupView {

    @BindView(R2.id.tvCancel)
    TextView tvCancel;
    @BindView(R2.id.tvKnow)
    TextView tvKnow;
    @BindView(R2.id.tvOpen)
    TextView tvOpen;
    @BindView(R2.id.tvIsOpen)
    TextView tvIsOpen;


    private OnConfirmListener onListener;

    /**
     * Called only from the open button, and before dismissal.
     */
    public interface OnConfirmListener{
        void onOpen();
    }


    /**
     * Read only in onCreate, so changing these after the popup's views are created has no visible
     * effect.
     */
    int mType;
    int mMode;
    private Unbinder unbinder;

    public CustomOpenModeIntroducePopup(@NonNull Context context,int mType,int mMode,OnConfirmListener listener) {
        super(context);
        this.onListener = listener;
        this.mType = mType;
        this.mMode = mMode;
    }

    /**
     * Without a listener the open button just dismisses the popup.
     */
    public CustomOpenModeIntroducePopup(@NonNull Context context,int mType,int mMode) {
        super(context);
        this.mType = mType;
        this.mMode = mMode;
    }


    @OnClick({R2.id.tvCancel, R2.id.tvKnow,R2.id.tvOpen})
    public void OnClickView(View view) {
        int id = view.getId();
        if (id == R.id.tvOpen) {
            if (onListener!=null){
                onListener.onOpen();
            }
            dismiss();
        } else if (id == R.id.tvKnow || id == R.id.tvCancel) {
            dismiss();
        }
    }


    @Override
    public void dismiss() {
        // Unbinding after super.dismiss and then nulling the reference means a second dismiss
        // skips unbind instead of reaching the already-cleared binding.
        super.dismiss();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    @Override
    public int getMaxWidth() {
        // The width cap equals the app's full width, so the popup can span the whole screen.
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.open_mode_introduce_popup;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        // Example: mType 1 with mMode 0 gives the cancel and open buttons plus the second status
        // text; mType 2 with mMode 1 gives only the acknowledge button plus the first text.
        if (mType == 1){
            tvCancel.setVisibility(View.VISIBLE);
            tvKnow.setVisibility(View.GONE);
            tvOpen.setVisibility(View.VISIBLE);
        }else{
            tvCancel.setVisibility(View.GONE);
            tvKnow.setVisibility(View.VISIBLE);
            tvOpen.setVisibility(View.GONE);
        }

        tvIsOpen.setText(mMode == 1?"已开启":"未开启");

    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
