/*
 * Alternative device row. It inflates the same layout, always shows the ic_dev_hp icon, and shows
 * buttonLayout only after setConnecting(true). A row click reaches the listener only for a bound
 * device that is disconnected; on a connected device it does nothing. The action button on a
 * connected device shows a toast, removes KEY_HP_DEVICE_INFO from PreferenceStore and posts
 * EVENT_DEVICE_DISCONNECT_HP, without calling PrintManager2. Otherwise it goes to the listener.
 */
package com.talralio.apartmentsabc.activity.device.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.common.bean.DevInfo;

import org.greenrobot.eventbus.EventBus;

import unnamed.ToastHelper;
import unnamed.PreferenceStore;

public class NewHpDevItemView extends LinearLayout {

    public DevInfo devInfo;
    public ImageView iconView, connectIcon;
    public TextView nameText, actionText, statusText;
    public RelativeLayout actionLayout;
    public LinearLayout buttonLayout;
    public OnDevItemClickListener listener;

    public NewHpDevItemView(Context context) {
        super(context);
        initView(context);
    }

    public NewHpDevItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewHpDevItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Uses the same layout as NewDevItemView, so buttonLayout has to exist in it; otherwise
     * findViewById returns null and setConnecting throws.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_dev_info_item_new, this);

        iconView = (ImageView) findViewById(R.id.typeIcon);
        buttonLayout = (LinearLayout) findViewById(R.id.buttonLayout);
        connectIcon = (ImageView) findViewById(R.id.connectIcon);

        nameText = (TextView) findViewById(R.id.nameText);
        actionText = (TextView) findViewById(R.id.actionText);
        statusText = (TextView) findViewById(R.id.statusText);
        this.actionLayout = (RelativeLayout) findViewById(R.id.actionLayout);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the action button, a null devInfo here produces no listener call, and
                // taps on a connected device are ignored.
                if (devInfo != null && !devInfo.isCurrentConnectStatus()) {
                    if (listener != null) {
                        listener.onDevItemClick(NewHpDevItemView.this);
                    }
                }
            }
        });
        actionLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (devInfo != null && devInfo.isCurrentConnectStatus()) {
                    // Clearing the stored key and posting the event are the only disconnect steps
                    // taken here. The view does not repaint, so the new state shows only once
                    // setConnecting is called.
                    ToastHelper.show(getContext(), 5);
                    PreferenceStore.remove(getContext(), "KEY_HP_DEVICE_INFO");
                    EventBus.getDefault().post(new EventBusEntity("EVENT_DEVICE_DISCONNECT_HP"));
                } else {
                    if (listener != null) {
                        listener.onDevItemClick(NewHpDevItemView.this);
                    }
                }
            }
        });
    }

    public void setConnecting(boolean connecting) {
        statusText.setText(connecting ? "已连接" : "未连接");
        actionText.setText(connecting ? "断开" : "连接");
        connectIcon.setVisibility(VISIBLE);
        statusText.setTextColor(getResources().getColor(connecting ? R.color.green : R.color.gray_9b9b9b));
        connectIcon.setImageResource(connecting ? R.drawable.icon_dev_status_connect : R.drawable.icon_dev_status_disconnect);
        // GONE collapses buttonLayout and frees its space, rather than leaving a blank gap as
        // INVISIBLE would.
        buttonLayout.setVisibility(connecting ? VISIBLE : GONE);
    }

    /**
     * Null input is ignored. The name is formatted as in the other row, so a null name shows as
     * "null".
     */
    public void setDevInfo(DevInfo devInfo) {
        if (devInfo == null)
            return;
        this.devInfo = devInfo;
        nameText.setSingleLine();
        nameText.setText(String.format("%s%s", devInfo.getNameTwo(), ""));
        iconView.setImageResource(R.drawable.ic_dev_hp);
        iconView.setSelected(false);
        nameText.setSelected(false);
    }

    public void setOnDevItemClickListener(OnDevItemClickListener listener) {
        this.listener = listener;
    }

    public static DevInfo getDevInfo(NewHpDevItemView view) {
        return view.devInfo;
    }

    public interface OnDevItemClickListener {
        void onDevItemClick(NewHpDevItemView view);
    }
}
