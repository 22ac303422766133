/*
 * Bottom popup that guides the user through powering a cloud box, joining its open Wi-Fi hotspot
 * and then starting a TCP session. mConnectStatus drives a three-state screen (0 power prompt, 1
 * connecting, 2 failed) that refershView paints; clicks and callbacks change the state and then
 * repaint. onCreate must run before any click, because it binds the views and builds the hotspot
 * ssid used by the close and connect paths. Callers report the TCP outcome through setTcpStatus,
 * which on success sends a fixed request after 1.5 s and makes isOperaWifiList return true.
 */
package com.talralio.apartmentsabc.activity.box.pop;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.tools.tcp.TCPCommunicator;
import com.talralio.apartmentsabc.utils.WifiConnectHelper;
import com.talralio.common.bean.box.GetDeviceDetailsEntity;
import com.talralio.common.listener.c1.OnConnectStatusListener;
import com.talralio.common.listener.c1.OnDisconnectStatusListener;
import com.baidu.netdisk.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.Arrays;

import unnamed.AnalyticsTracker;
import unnamed.HexUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

public class BoxConnectPowerPopup extends BottomPopupView {
    /**
     * States of mConnectStatus; the failure state has no constant and appears as the literal 2 in
     * refershView, onClickListener and setTcpStatus.
     */
    private static final int TCP_STATUS_DISCONNECT = 0;
    private static final int TCP_STATUS_CONNECT = 1;
    //操作类型：1.配网，0：获取云盒wifi列表
    private static final int OPERA_TYPE_WIFI_LIST = 0;
    /**
     * Only OPERA_TYPE_WIFI_LIST is ever assigned in this class; mOperaType starts at -1, so
     * isOperaWifiList is false until setTcpStatus(true) runs.
     */
    private static final int OPERA_TYPE_CONFIG = 1;
    @BindView(R.id.tv_connect)
    TextView tvConnect;
    @BindView(R.id.tv_check_box)
    TextView tvCheckBox;
    @BindView(R.id.tv_box_tip)
    TextView tvBoxTip;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_box_connect_status)
    ImageView ivBoxConnectStatus;
    @BindView(R.id.tv_box_title)
    TextView tvBoxTitle;
    @BindView(R.id.tv_connect_status_tip)
    TextView tvConnectStatusTip;
    private Unbinder unbinder;
    private String mImei;
    private TCPCommunicator mTcpClient;
    int mConnectStatus;
    /**
     * Hotspot name built in onCreate and read by both the close and connect handlers; it is null
     * before onCreate.
     */
    private String ssid;
    private int mOperaType = -1;

    public BoxConnectPowerPopup(@NonNull Context context, String imei, @NonNull TCPCommunicator tcpClient) {
        super(context);
        mImei = imei;
        mTcpClient = tcpClient;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_box_connect_power;
    }

    @Override
    public int getMaxHeight() {
        // Caps the height at 85% of XPopupUtils.getScreenHeight. For example, 2000 gives 1700.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .85);
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Views are bound here, so refershView and every click handler depend on onCreate having
        // run first.
        unbinder = ButterKnife.bind(this);

        tvBoxTip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvBoxTip.getPaint().setAntiAlias(true);

        // The connect button starts gray to match the unticked checkbox; the tv_check_box click
        // turns it green only while the checkbox is selected.
        tvConnect.setTextColor(getResources().getColor(R.color.color_999999));
        tvConnect.setBackgroundResource(R.drawable.shape_bg_gray_border_36);

        // Paints whatever mConnectStatus holds now; setCurrentStatus called after this point
        // changes the field but does not repaint.
        refershView();

        // Stored device info supplies the suffix, and a device name starting with the fixed prefix
        // selects the first SSID prefix. With no stored entity the suffix falls back to 1234 and
        // the second prefix is used. A null suffix from the entity is concatenated as the text
        // "null".
        GetDeviceDetailsEntity entity = PreferenceStore.getObjectAs(getContext(), "boxDeviceInfo", GetDeviceDetailsEntity.class);
        String wifi_suffix = "1234";
        boolean isCmw = false;
        if (entity != null) {
            wifi_suffix = entity.getWifi_suffix();
            GetDeviceDetailsEntity.DevicesBean devices = entity.getDevices();
            if (devices != null) {
                isCmw = devices.getDevice_name().startsWith("08650590039");
            }
        }
        ssid = (isCmw ? "CMQLINK-590039-" : "WelveVio-PG2-") +wifi_suffix;
    }

    public void setCurrentStatus(int status) {
        mConnectStatus = status;
    }

    /**
     * Sets title, tip, status image and buttons for the current state; any other value leaves the
     * views untouched. Callbacks route it through ThreadUtils.runOnMainThread because it changes
     * views.
     */
    private void refershView() {
        if (mConnectStatus == TCP_STATUS_DISCONNECT) {
            tvBoxTitle.setText("接通云盒电源");
            tvConnectStatusTip.setText("请接通云盒电源，并等待电源信号灯常亮");
            ivBoxConnectStatus.setImageResource(R.mipmap.status_power_disconnect);
            tvBoxTip.setVisibility(View.VISIBLE);
            tvBoxTip.setText("电源指示灯为什么不常亮？");

            tvCheckBox.setVisibility(View.VISIBLE);

            // Entering state 0 clears the checkbox and greys the button, so the user must tick
            // again before tv_connect acts. tvConnect visibility is not reset here; after a
            // failure it stays visible from state 2.
            tvConnect.setText("连接");
            tvCheckBox.setSelected(false);
            tvConnect.setTextColor(getResources().getColor(R.color.color_999999));
            tvConnect.setBackgroundResource(R.drawable.shape_bg_gray_border_36);


        } else if (mConnectStatus == TCP_STATUS_CONNECT) {
            tvBoxTitle.setText("连接云盒");
            tvConnectStatusTip.setText("正在连接云盒…");
            ivBoxConnectStatus.setImageResource(R.mipmap.status_connecting);
            // While connecting, the tip, checkbox and connect button are hidden, leaving only the
            // close icon.
            tvBoxTip.setVisibility(View.INVISIBLE);
            tvCheckBox.setVisibility(View.INVISIBLE);
            tvConnect.setVisibility(View.INVISIBLE);

        } else if (mConnectStatus == 2) {
            // Logs an analytics event every time the failure state is painted, and relabels
            // tv_connect as the back button handled in onClickListener.
            AnalyticsTracker.getInstance().trackEvent(getContext(),"PG2_dipei_lj_sb","PG2_连接低配云盒_失败");
            tvBoxTitle.setText("连接失败");
            tvBoxTip.setText("怎么重置云盒？");
            tvConnectStatusTip.setText("连接失败，请重置云盒后重新尝试连接");
            ivBoxConnectStatus.setImageResource(R.mipmap.status_power_connect_faile);
            tvBoxTip.setVisibility(View.VISIBLE);

            tvConnect.setVisibility(View.VISIBLE);
            tvConnect.setText("返回");
            tvCheckBox.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.tv_check_box, R.id.iv_close, R.id.tv_connect, R.id.tv_box_tip})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_check_box:
                tvCheckBox.setSelected(!tvCheckBox.isSelected());
                if (tvCheckBox.isSelected()) {
                    tvConnect.setTextColor(getResources().getColor(R.color.white));
                    tvConnect.setBackgroundResource(R.drawable.shape_bg_green_solid_36);
                } else {
                    tvConnect.setTextColor(getResources().getColor(R.color.color_999999));
                    tvConnect.setBackgroundResource(R.drawable.shape_bg_gray_border_36);
                }
                break;
            case R.id.iv_close:
                // Drops the hotspot, closes TCP, then dismisses. If either disconnect call throws,
                // the catch skips dismiss and the popup stays open.
                try {
                    WifiConnectHelper.getInstanceForContext(getContext()).disconnectWifi(getContext(), ssid, new OnDisconnectStatusListener() {
                        @Override
                        public void onDisconnectStatusResult(int status) {
                            Logger2.info("断开云盒热点" + (status == 0 ? "断开失败" : "断开成功"));
                        }
                    });
                    mTcpClient.disconnect();
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_connect:
                try {
                    // Nothing happens unless the checkbox is selected. In state 2 it is still
                    // selected from the failed attempt (only hidden), so the back button works.
                    if (tvCheckBox.isSelected()) {
                        if (mConnectStatus == TCP_STATUS_DISCONNECT) {
                            mConnectStatus = TCP_STATUS_CONNECT;
                            refershView();
                            WifiConnectHelper.getInstanceForContext(getContext()).connectOpenWifi(getContext(), ssid, new OnConnectStatusListener() {
                                @Override
                                public void onConnectStatusResult(int status) {
                                    Logger2.info("配网" + (status == 1 ? "成功" : "失败"));
                                    // Status 1 starts the TCP connect, whose outcome reaches this
                                    // class only through setTcpStatus. Any other status sets state
                                    // 2 and repaints on the main thread.
                                    if (status == 1)
                                        mTcpClient.connect();
                                    else {
                                        mConnectStatus = 2;
                                        ThreadUtils.runOnMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                refershView();
                                            }
                                        });
                                    }

                                }
                            });
                        } else if (mConnectStatus == 2) {
                            // Back from failure returns to the power prompt, which also unticks
                            // the checkbox.
                            mConnectStatus = TCP_STATUS_DISCONNECT;
                            ThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    refershView();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_box_tip:
                // The dialog depends on the tip's current text: the failure state's reset question
                // opens BoxConnectNetworkException with 0, and the power-light question opens it
                // with TCP_STATUS_CONNECT + 1, which is 2. Any other text opens nothing.
                BoxConnectNetworkException connectNetworkException = null;
                if (tvBoxTip.getText().toString().equals("怎么重置云盒？")) {
                    connectNetworkException = new BoxConnectNetworkException(getContext(), TCP_STATUS_DISCONNECT);
                }
                if (tvBoxTip.getText().toString().equals("电源指示灯为什么不常亮？")) {
                    connectNetworkException = new BoxConnectNetworkException(getContext(), TCP_STATUS_CONNECT + 1);
                }
                if (connectNetworkException != null) {
                    new PopupBuilder.Builder(getContext())
                            .setDismissOnTouchOutside(false)
                            .setDismissOnBackPressed(false)
                            .setHasShadowBg(false)
                            .setHasStatusBar(false)
                            .asCustom(
                                    connectNetworkException
                            ).show();
                }
                break;
        }
    }

    /**
     * TCP连接成功后延时向云盒请求wifi列表，失败则显示连接失败
     */
    public void setTcpStatus(boolean flag) {
        if (flag) {
            AnalyticsTracker.getInstance().trackEvent(getContext(),"PG2_dipei_lj_cg","PG2_连接低配云盒_成功");
            // Set before the delayed send, so isOperaWifiList returns true from this call on.
            mOperaType = OPERA_TYPE_WIFI_LIST;
            // The fixed request goes out 1500 ms later through ThreadUtils.runDelayed; conversion
            // or send errors are only printed.
            ThreadUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        byte[] bytes = HexUtils.hexStringToBytes("02010100ff");
                        Logger2.debug("bytes = " + Arrays.toString(bytes));
                        Logger2.debug("bytes = " + bytes.toString());
                        Logger2.debug("bytes = " + JsonUtils.bytesToJson(bytes));
                        mTcpClient.sendData(getContext(), false, bytes, mImei);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1500L);

        } else {
            mConnectStatus = 2;
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    refershView();
                }
            });
        }
    }

    /**
     * True once setTcpStatus(true) has run; nothing in this class resets mOperaType.
     */
    public boolean isOperaWifiList() {
        return mOperaType == OPERA_TYPE_WIFI_LIST;
    }
}
