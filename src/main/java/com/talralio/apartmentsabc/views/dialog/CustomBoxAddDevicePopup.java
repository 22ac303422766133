package com.talralio.apartmentsabc.views.dialog;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * The hint before a scanned box is bound (PG2 and older boxes; PG3 has CustomBoxPG3AddDevicePopup, with the same
 * layout): once the user confirms that the box is on, next step reports the box type and closes.
 */
public class CustomBoxAddDevicePopup extends CenterPopupView {
    private int boxType;
    private OnCustomItemClickListener<Integer> mListener;

    public CustomBoxAddDevicePopup(Context context) {
        super(context);
    }

    public CustomBoxAddDevicePopup(Context context, int type, OnCustomItemClickListener<Integer> listener) {
        super(context);
        boxType = type;
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pg3_box_connect_hint_pop;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView confirm = findViewById(R.id.tv_confirm);
        TextView next = findViewById(R.id.tv_next_step);
        confirm.setText("电源指示灯常亮");
        findViewById(R.id.tvPG3Tip).setVisibility(View.GONE);
        next.setAlpha(0.3f);
        findViewById(R.id.close).setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            confirm.setSelected(!confirm.isSelected());
            next.setAlpha(confirm.isSelected() ? 1f : 0.3f);
        });
        next.setOnClickListener(v -> {
            if (confirm.isSelected()) {
                if (mListener != null) mListener.onCustomItemClick(boxType);
                dismiss();
            }
        });
    }
}
