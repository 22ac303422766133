/*
 * Shows a full-width bottom sheet after a failed connection, with a confirm button that only
 * closes it and a second button that starts a connect-by-scan flow. The second button reaches the
 * rest of the app only through the event bus, by posting an EventBusEntity named
 * EVENT_DEVICE_4_SCAN_CODE. That button is hidden when the top activity is DevPC20InfoActivity.
 * Both buttons drop clicks that ClickUtils reports as too fast.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.DevPC20InfoActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.ActivityStack;
import unnamed.ClickUtils;

public class ConnectFailedDialog extends BottomPopupView {

    public ConnectFailedDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_print_connect_failed;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.mTvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                dismiss();
            }
        });
        TextView mTvPrint = findViewById(R.id.mTvPrint);
        // The top activity is checked once in onCreate, so the button's visibility reflects
        // whichever screen was on top when the popup was first built.
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        mTvPrint.setVisibility(topActivity instanceof DevPC20InfoActivity ? View.GONE : View.VISIBLE);
        mTvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                // The event is posted first and the popup then closes itself, so subscribers need
                // not dismiss it.
                IEventBus.post(new EventBusEntity("EVENT_DEVICE_4_SCAN_CODE"));
                dismiss();
            }
        });
    }

}
