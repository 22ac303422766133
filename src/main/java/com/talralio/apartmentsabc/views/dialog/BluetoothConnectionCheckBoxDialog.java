/*
 * Centered, full-width popup that offers to connect to a device over Bluetooth. It carries a
 * toggleable checkbox icon. The toggle state lives in mCheckedResult and is mirrored into the
 * icon's selected flag. Both action buttons dismiss the popup and then pass that selected flag to
 * the listener. The close icon only dismisses.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;

public class BluetoothConnectionCheckBoxDialog extends CenterPopupView {
    /**
     * Initial state from the caller, used only to set the checkbox's starting selected flag.
     */
    private final boolean mDefaultChecked;
    /**
     * Current toggle state. It starts equal to mDefaultChecked, flips on each tap and stays
     * readable through isChecked() after the popup closes.
     */
    private boolean mCheckedResult;
    private final OnBtCheckBoxClickListener mListener;

    public BluetoothConnectionCheckBoxDialog(@NonNull Context context, boolean isChecked, OnBtCheckBoxClickListener listener) {
        super(context);
        mDefaultChecked = isChecked;
        mListener = listener;
        mCheckedResult = isChecked;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_bluetooth_conn_check_box;
    }

    @Override
    public int getMaxWidth() {
        // Lets the popup span the full app width instead of the library's default cap.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    public boolean isChecked() {
        return mCheckedResult;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView vSureOpen = findViewById(R.id.tv_sure_open);
        if (vSureOpen != null) {
            SpannableString string = new SpannableString("是否现在蓝牙连接设备，同步最新数据");
            // Start 4 and end 10 are char indices with the end exclusive, so the color covers the
            // six characters at positions 4 through 9.
            string.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9C3AE6")), 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vSureOpen.setText(string);
        }

        ImageView vCheckBox = findViewById(R.id.img_no_remind_today);
        if (vCheckBox != null) {
            vCheckBox.setSelected(mDefaultChecked);
            // Picks the icon from mCheckedResult; since it equals mDefaultChecked at this point,
            // the icon agrees with the selected flag set above.
            vCheckBox.setImageResource(mCheckedResult ? R.mipmap.ic_cb_open : R.mipmap.ic_cb_close);
            vCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCheckedResult = !mCheckedResult;
                    // The selected flag must track the field because the button handlers read
                    // vCheckBox.isSelected(), not mCheckedResult.
                    vCheckBox.setSelected(mCheckedResult);
                    vCheckBox.setImageResource(mCheckedResult ? R.mipmap.ic_cb_open : R.mipmap.ic_cb_close);
                }
            });
        }

        ImageView vCancel = findViewById(R.id.img_cloase);
        if (vCancel != null) {
            vCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        TextView vSure = findViewById(R.id.tv_connect_history);
        if (vSure != null) {
            vSure.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, so the listener runs after the popup has started closing.
                    dismiss();
                    if (mListener != null) {
                        // After any number of taps the selected flag equals mCheckedResult; two
                        // taps from unchecked report false.
                        mListener.onConnectClick(vCheckBox.isSelected());
                    }
                }
            });
        }

        TextView vHistory = findViewById(R.id.tv_only_history);
        if (vHistory != null) {
            vHistory.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onHistoryDataClick(vCheckBox.isSelected());
                    }
                }
            });
        }
    }

    public interface OnBtCheckBoxClickListener {
        void onConnectClick(boolean isChecked);

        void onHistoryDataClick(boolean isChecked);
    }
}
