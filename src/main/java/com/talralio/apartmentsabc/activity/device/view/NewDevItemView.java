/*
 * Renders one device row. setDevInfo stores the DevInfo, shows its name and picks a model icon
 * through PrintManager2 checks. setConnecting paints the connected or disconnected status text,
 * colour and icon. Both click handlers read devInfo.isCurrentConnectStatus(), not the last value
 * given to setConnecting, so callers have to keep the two in step. On a connected device, the row
 * click opens DevInfoActivity and the action button disconnects and posts EVENT_DEVICE_DISCONNECT;
 * in every other case both clicks go to the OnDevItemClickListener, if one is set.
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
import com.talralio.apartmentsabc.activity.device.DevInfoActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.common.bean.DevInfo;

import org.greenrobot.eventbus.EventBus;

import unnamed.ToastUtils;

public class NewDevItemView extends LinearLayout {

    /**
     * Null until setDevInfo receives a non-null value. The click handlers treat null like a
     * disconnected device and fall through to the listener.
     */
    public DevInfo devInfo;
    public ImageView typeIcon, connectIcon;
    public TextView nameText, actionText, statusText;
    public RelativeLayout actionLayout;
    public OnDevItemClickListener listener;

    public NewDevItemView(Context context) {
        super(context);
        initView(context);
    }

    public NewDevItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewDevItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors, and final, so a subclass can't replace the inflation and
     * wiring that run during construction. The inflated layout has to contain every id looked up
     * below, or the casts or later calls on these fields fail.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_dev_info_item_new, this);

        typeIcon = (ImageView) findViewById(R.id.typeIcon);
        connectIcon = (ImageView) findViewById(R.id.connectIcon);

        nameText = (TextView) findViewById(R.id.nameText);
        actionText = (TextView) findViewById(R.id.actionText);
        statusText = (TextView) findViewById(R.id.statusText);
        this.actionLayout = (RelativeLayout) findViewById(R.id.actionLayout);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (devInfo != null && devInfo.isCurrentConnectStatus()) {
                    // The status query runs only when PrintManager2 reports a live connection and
                    // support for it. Otherwise the else branch opens the details screen at once,
                    // with no busy check.
                    if (PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().supportsPrinterStatus()) {
                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                            @Override
                            public void onPrintStatus(String msg) {
                                // The reply arrives asynchronously, so navigation happens only
                                // inside this callback. A reply of exactly "01" shows a toast and
                                // blocks navigation; any other string opens DevInfoActivity.
                                if (msg.equals("01")) {
                                    ToastUtils.show("设备正在打印中，请稍后再试");
                                } else {
                                    DevInfoActivity.start(context, devInfo);
                                }
                            }
                        });
                    } else {
                        DevInfoActivity.start(context, devInfo);
                    }
                } else if (listener != null) {
                    listener.onDevItemClick(NewDevItemView.this);
                }
            }
        });
        actionLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (devInfo != null && devInfo.isCurrentConnectStatus()) {
                    // The view is not repainted here. The new state only appears once something
                    // calls setConnecting, and devInfo keeps its old connect status until it is
                    // replaced.
                    PrintManager2.getInstance().disconnect();
                    EventBus.getDefault().post(new EventBusEntity("EVENT_DEVICE_DISCONNECT"));
                } else if (listener != null) {
                    listener.onDevItemClick(NewDevItemView.this);
                }
            }
        });
    }

    /**
     * Changes visuals only and leaves devInfo alone, so the click handlers keep following
     * isCurrentConnectStatus(). connectIcon is made visible on every call, in either state.
     */
    public void setConnecting(boolean connecting) {
        statusText.setText(connecting ? "已连接" : "未连接");
        actionText.setText(connecting ? "断开" : "连接");
        connectIcon.setVisibility(VISIBLE);
        statusText.setTextColor(getResources().getColor(connecting ? R.color.green : R.color.gray_9b9b9b));
        connectIcon.setImageResource(connecting ? R.drawable.icon_dev_status_connect : R.drawable.icon_dev_status_disconnect);
    }

    /**
     * A null argument is ignored, and the previously bound device stays in place.
     */
    public void setDevInfo(DevInfo devInfo) {
        if (devInfo == null)
            return;
        this.devInfo = devInfo;
        nameText.setSingleLine();
        // The "%s%s" format with an empty second argument yields just the name. A null name prints
        // as "null".
        nameText.setText(String.format("%s%s", devInfo.getNameTwo(), ""));
        // The checks run in order and the first match wins, so a device that passes several tests
        // gets the earlier icon. Private T35 and plain T35 map to the same icon. From X9 on, the
        // tests take the name string instead of the DevInfo, and anything unmatched gets the wifi
        // icon.
        if (PrintManager2.getInstance().isT30(devInfo)) {
            typeIcon.setImageResource(R.drawable.icon_dev_type_t30);
        } else if (PrintManager2.getInstance().isT35Pro(devInfo)) {
            typeIcon.setImageResource(R.drawable.icon_dev_type_t35_pro);
        } else if (PrintManager2.getInstance().isT7(devInfo)) {
            typeIcon.setImageResource(R.drawable.icon_dev_type_t7_new);
        } else if (PrintManager2.getInstance().isT01(devInfo)) {
            typeIcon.setImageResource(R.drawable.icon_dev_type_t01);
        } else if (PrintManager2.getInstance().isPrivateT35(devInfo)) {
            typeIcon.setImageResource(R.drawable.icon_dev_type_t35);
        } else if (PrintManager2.getInstance().isT35(devInfo)) {
            typeIcon.setImageResource(R.drawable.icon_dev_type_t35);
        } else if (PrintManager2.getInstance().isX9(devInfo.getName())) {
            typeIcon.setImageResource(PrintManager2.getInstance().isX9C(devInfo.getName()) ? R.drawable.icon_dev_type_x9c : R.drawable.icon_dev_type_x9b);
        } else if (PrintManager2.getInstance().isJc(devInfo.getName())) {
            typeIcon.setImageResource(R.drawable.icon_dev_type_jc);
        } else if (PrintManager2.getInstance().isT55(devInfo.getName())) {
            if (PrintManager2.getInstance().isT55V2(devInfo.getName())) {
                typeIcon.setImageResource(R.drawable.icon_dev_type_t55v2);
            } else {
                typeIcon.setImageResource(R.drawable.icon_dev_type_t55);
            }
        } else {
            typeIcon.setImageResource(R.drawable.icon_dev_type_wifi_new);
        }
        // Clears selected state on every bind, so selector drawables show their unselected look.
        typeIcon.setSelected(false);
        nameText.setSelected(false);
    }

    public void setOnDevItemClickListener(OnDevItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor; returns null if setDevInfo never received a device.
     */
    public static DevInfo getDevInfo(NewDevItemView view) {
        return view.devInfo;
    }

    public interface OnDevItemClickListener {
        void onDevItemClick(NewDevItemView view);
    }
}
