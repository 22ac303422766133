/*
 * Shows a bottom sheet for picking one of three voice modes, numbered 1, 2 and 0 for tvMode1,
 * tvMode2 and tvMode3. It colors the current mode orange and the rest grey. Tapping a different
 * mode stores it, sends a matching value to PrintManager2 for modes 1 and 2, recolors, tells the
 * optional listener, and dismisses. Tapping the current mode does nothing.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.lxj.xpopup.core.BottomPopupView;

/***
 * @Description 弹窗选择模式
 */
public class CustomPlpVoiceModeSelectPopup extends BottomPopupView {

    private TextView tvMode1;
    private TextView tvMode2;
    private TextView tvMode3;

    /**
     * Starts from the constructor's value; a value other than 0, 1 or 2, such as 3, leaves every
     * option grey.
     */
    int mVoiceMode;

    public CustomPlpVoiceModeSelectPopup(@NonNull Context context, int mode) {
        super(context);
        mVoiceMode = mode;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_plp_voice_mode_select;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tvMode1 = findViewById(R.id.tvMode1);
        tvMode2 = findViewById(R.id.tvMode2);
        tvMode3 = findViewById(R.id.tvMode3);
        // Must run after the three findViewById calls, because it recolors those views.
        updataSelMode();
        tvMode1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the already selected mode is ignored, and the popup stays open.
                if (mVoiceMode != 1) {
                    mVoiceMode = 1;
                    tvMode1.setTextColor(getContext().getResources().getColor(R.color.color_lightorange));
                    // Mode 1 is sent to PrintManager2 as 5; mode 2 below is sent as 6.
                    PrintManager2.getInstance().setVoiceMode(5);
                    updataSelMode();
                    if(mListener != null) mListener.onSureClick(mVoiceMode);
                    dismiss();
                }
            }
        });
        tvMode2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVoiceMode != 2) {
                    mVoiceMode = 2;
                    tvMode2.setTextColor(getContext().getResources().getColor(R.color.color_lightorange));
                    PrintManager2.getInstance().setVoiceMode(6);
                    updataSelMode();
                    if(mListener != null) mListener.onSureClick(mVoiceMode);
                    dismiss();
                }
            }
        });
        tvMode3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVoiceMode != 0) {
                    // This branch sends nothing to PrintManager2, so only the listener learns of
                    // mode 0.
                    mVoiceMode = 0;
                    tvMode3.setTextColor(getContext().getResources().getColor(R.color.color_lightorange));
                    updataSelMode();
                    if(mListener != null) mListener.onSureClick(mVoiceMode);
                    dismiss();
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without calling the listener or changing the mode.
                dismiss();
            }
        });
    }

    /**
     * Recomputes all three colors from mVoiceMode: for example, with mode 2, tvMode2 turns orange
     * and the other two turn color_6C7278.
     */
    private void updataSelMode() {
        tvMode1.setTextColor(getContext().getResources().getColor(
                mVoiceMode == 1 ? R.color.color_lightorange : R.color.color_6C7278));
        tvMode2.setTextColor(getContext().getResources().getColor(
                mVoiceMode == 2 ? R.color.color_lightorange : R.color.color_6C7278));
        tvMode3.setTextColor(getContext().getResources().getColor(
                mVoiceMode == 0 ? R.color.color_lightorange : R.color.color_6C7278));
    }

    /**
     * Optional; every call is null-checked, so selection still works when no listener is set.
     */
    public OnDialogModeClickListener mListener;

    public interface OnDialogModeClickListener {
        /**
         * Receives the popup's own mode number (1, 2 or 0), not the 5 or 6 sent to PrintManager2.
         */
        void onSureClick(int mMode);
    }

    public void setOnDialogModeClickListener(OnDialogModeClickListener listener) {
        mListener = listener;
    }
}
