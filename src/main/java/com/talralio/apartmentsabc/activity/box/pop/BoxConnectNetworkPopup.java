/*
 * Bottom popup that walks the user through putting a cloud box onto their home Wi-Fi. On creation
 * it joins the box's open hotspot, whose SSID is built from stored device details, and sends the
 * home Wi-Fi name and password to the box through the supplied TCP client as one framed hex
 * command. The owner later calls setTcpStatus(true), which leaves the hotspot and polls the device
 * status service every five seconds. A non-zero status switches the view to success, and running
 * out of polls switches it to failure. mConnectStatus picks what refreshView shows, and the footer
 * texts it sets decide what the tip and complete buttons do.
 */
package com.talralio.apartmentsabc.activity.box.pop;

import android.content.Context;
import android.graphics.Paint;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.tcp.TCPCommunicator;
import com.talralio.apartmentsabc.utils.WifiConnectHelper;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.box.BoxDeviceStatusBean;
import com.talralio.common.bean.box.GetDeviceDetailsEntity;
import com.talralio.common.bean.box.ReportWiFiBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.c1.OnConnectStatusListener;
import com.talralio.common.listener.c1.OnDisconnectStatusListener;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import unnamed.AnalyticsTracker;
import unnamed.HexUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.NetworkUtils;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

public class BoxConnectNetworkPopup extends BottomPopupView {
    @BindView(R.id.tvComplete)
    TextView tvComplete;
    @BindView(R.id.tvBoxTip)
    TextView tvBoxTip;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivBoxConnectStatus)
    ImageView ivBoxConnectStatus;
    @BindView(R.id.tvBoxTitle)
    TextView tvBoxTitle;
    @BindView(R.id.tvConnectStatusTip)
    TextView tvConnectStatusTip;
    @BindView(R.id.vSpace)
    View vSpace;
    private Unbinder unbinder;
    /**
     * Read by refreshView: 0 shows configuring, 1 success, 2 failure, and any other value leaves
     * the views unchanged. Setting it with setCurrentStatus before the popup is created chooses
     * the first screen.
     */
    int mConnectStatus;
    private OnCustomItemClickListener mListener;
    /**
     * Hotspot name built in onCreate; the close button and setTcpStatus use it to disconnect from
     * that hotspot.
     */
    private String mSsid;
    private String mImei;
    private String mWifiName;
    private String mWifiPwd;
    private TCPCommunicator mTcpClient;
    /**
     * Subscription of the status poll, kept so it can be disposed on success, on timeout and in
     * onDestroy.
     */
    private Disposable mDisposableXmly;
    /**
     * Created lazily on the first poll that finds a network, then reused for every later poll.
     */
    private YinJiYunApiClient mBoxApi;
    /**
     * Stays -1 until doDms is about to send the Wi-Fi command, then becomes TCP_STATUS_CONNECT.
     */
    private int mOperaType = -1;
    private static final int OPERA_TYPE_WIFI_LIST = 0;
    private static final int TCP_STATUS_CONNECT = 1;

    public BoxConnectNetworkPopup(@NonNull Context context, String imei, String wifiName, String wifiPwd, OnCustomItemClickListener listener, @NonNull TCPCommunicator tcpClient) {
        super(context);
        this.mListener = listener;
        this.mImei = imei;
        this.mWifiName = wifiName;
        this.mWifiPwd = wifiPwd;
        this.mTcpClient = tcpClient;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_box_connect_network;
    }

    @Override
    public int getMaxWidth() {
        // Uses the full app width so the bottom sheet spans the screen.
        return XPopupUtils.getAppWidth(getContext());

    }

    /**
     * True once doDms has reached the send step, whatever the outcome of the send.
     */
    public boolean isOperaConnection() {
        return mOperaType == TCP_STATUS_CONNECT;
    }

    @OnClick({R.id.tvComplete, R.id.tvBoxTip, R.id.ivClose})
    public void onClickListener(View view) {
        // Close leaves the box hotspot, drops the TCP link, then dismisses. If a step throws, the
        // steps after it are skipped and the popup stays open.
        if (view.getId() == R.id.ivClose) {
            try {
                WifiConnectHelper.getInstanceForContext(getContext()).disconnectWifi(getContext(), mSsid, new OnDisconnectStatusListener() {
                    @Override
                    public void onDisconnectStatusResult(int disconnectStatus) {
                        Logger2.info(mSsid + "断开云盒热点" + (disconnectStatus == 0 ? "断开失败" : "断开成功"));
                    }
                });

                mTcpClient.disconnect();
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.tvComplete) {
            // refreshView sets this label only in the failure state. So the event carrying code
            // 10088, the IMEI and true is posted only when leaving after a failed setup; the
            // success label just dismisses.
            if (tvComplete.getText().toString().equals("返回")) {
                IEventBus.post(new MessageEvent(10088, mImei, true));
            }
            dismiss();


        } else if (view.getId() == R.id.tvBoxTip) {
            BoxConnectNetworkException boxConnectNetworkException = null;

            // The tip text picks the help page. refreshView sets the reset question on failure
            // (page 0) and the indicator-light text on success (page 1); any other text opens
            // nothing.
            if (tvBoxTip.getText().toString().equals("怎么重置云盒？")) {
                boxConnectNetworkException = new BoxConnectNetworkException(getContext(), 0);
            }
            if (tvBoxTip.getText().toString().equals("网络指示灯异常处理办法")) {
                boxConnectNetworkException = new BoxConnectNetworkException(getContext(), 1);
            }
            if (boxConnectNetworkException != null) {
                PopupBuilder.Builder builder = new PopupBuilder.Builder(getContext());
                Boolean disabled = Boolean.FALSE;
                // The help popup can't be closed with the back key, an outside tap or a drag, only
                // from its own controls.
                builder.dismissOnBackPressed(disabled).dismissOnTouchOutside(disabled).enableDrag(false).autoOpenSoftInput(disabled);
                builder.asCustom(boxConnectNetworkException).show();
            }
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Binding has to come before refreshView, because refreshView writes to the bound views.
        unbinder = ButterKnife.bind(this);
        tvBoxTip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);   //下划线
        tvBoxTip.getPaint().setAntiAlias(true);   //抗锯齿
        refreshView();
        // Used only when no device info is stored. With the defaults the SSID becomes
        // "WelveVio-PG2-1234".
        String wifiSuffix = "1234";
        boolean isYun590039 = false;
        // The stored device details supply the SSID suffix. A device name starting with
        // "08650590039" switches the prefix to the CMQLINK form.
        GetDeviceDetailsEntity boxDeviceEntity = PreferenceStore.getObjectAs(getContext(), "boxDeviceInfo", GetDeviceDetailsEntity.class);
        if (boxDeviceEntity != null) {
            wifiSuffix = boxDeviceEntity.getWifi_suffix();
            GetDeviceDetailsEntity.DevicesBean devicesBean = boxDeviceEntity.getDevices();
            if (devicesBean != null) {
                String deviceName = devicesBean.getDevice_name();
                isYun590039 = deviceName.startsWith("08650590039");
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (isYun590039) {
            stringBuilder.append("CMQLINK-590039-");
        } else {
            stringBuilder.append("WelveVio-PG2-");

        }
        mSsid = stringBuilder.append(wifiSuffix).toString();
        // If the phone is already on a network matching this SSID prefix, the command is sent at
        // once. Otherwise the app joins the open hotspot and sends only when the connect status is
        // 1.
        if (!WifiConnectHelper.getInstance().isConnectedToSsidPrefix(getContext(), mSsid)) {
            WifiConnectHelper.getInstanceForContext(getContext()).connectOpenWifi(getContext(), mSsid, new OnConnectStatusListener() {
                @Override
                public void onConnectStatusResult(int wifiConnectStatus) {
                    Logger2.info("配网" + (wifiConnectStatus == 1 ? "成功" : "失败"));
                    if (wifiConnectStatus == 1) {
                        doDms();
                    } else {
                        ToastUtils.show("尝试重新连接设备失败");
                    }
                }
            });
        } else {
            doDms();
        }
    }

    /**
     * Wraps the home Wi-Fi name and password in a ReportWiFiBean with an empty MAC and channel
     * "1", serializes it with Gson and sends it as one frame: bytes 02 01 01, the JSON bytes, then
     * FF. Any exception is printed and nothing is sent.
     */
    private void doDms() {
        try {
            WifiManager wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
            // The IP is logged only while Wi-Fi is on; at this point it is the phone's address on
            // the joined hotspot.
            if (wifiManager.isWifiEnabled()) {
                Logger2.debug(("mTcpClient init ip:" + intToIp(wifiManager.getConnectionInfo().getIpAddress())));
            }

            ReportWiFiBean reportWiFiBean = new ReportWiFiBean();
            reportWiFiBean.setSsid(mWifiName);
            reportWiFiBean.setPsw(mWifiPwd);
            reportWiFiBean.setMac("");
            reportWiFiBean.setChannel("1");

            // the payload carries the Wi-Fi password, so only sizes are logged
            String toJson = new Gson().toJson(reportWiFiBean);
            Logger2.debug("toJson length = " + toJson.length());

            byte[] jsonByte = toJson.getBytes();
            Logger2.debug("jsonByte length = " + jsonByte.length);

            String hexString = PrinterHelper.getInstance().bytesToHex(jsonByte);
            Logger2.debug("hexString length = " + hexString.length());


            // The frame is built as a hex string before being turned back into bytes; a payload
            // hex of "7b7d" gives operatorCmd "0201017b7dff".
            String operatorCmd = "0201" + "01" + hexString + "ff";
            Logger2.debug("operatorCmd length = " + operatorCmd.length());

            byte[] bytes = HexUtils.hexToBytes(operatorCmd);
            Logger2.debug("bytes length = " + bytes.length);
            Logger2.debug("bytes = " + bytes.toString());
            Logger2.debug("bytes string length = " + JsonUtils.stringify(bytes).length());

            // Set before sending so isOperaConnection already reports true while the send runs.
            mOperaType = TCP_STATUS_CONNECT;
            mTcpClient.sendData(getContext(), true, bytes, mImei);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only true does anything: the popup leaves the box hotspot and starts the status poll. False
     * is ignored.
     */
    public void setTcpStatus(boolean isTcpConnectStatus) {
        if (isTcpConnectStatus) {
            try {
                WifiConnectHelper.getInstanceForContext(getContext()).disconnectWifi(getContext(), mSsid, new OnDisconnectStatusListener() {
                    @Override
                    public void onDisconnectStatusResult(int disconnectStatus) {
                        Logger2.info("断开云盒热点" + (disconnectStatus == 0 ? "断开失败" : "断开成功"));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            createRecyclingTaskGetBoxStatus();
        }
    }

    /**
     * Only stores the value; the views change on the next refreshView, including the call in
     * onCreate.
     */
    public void setCurrentStatus(int status) {
        mConnectStatus = status;
    }

    public void refreshView(int status) {
        mConnectStatus = status;
        refreshView();
    }

    /**
     * Besides switching texts, icon and visibility, states 1 and 2 log an analytics event on every
     * call.
     */
    private void refreshView() {
        if (mConnectStatus == 0) {
            tvBoxTitle.setText("配置网络");
            tvConnectStatusTip.setText("正在为云盒配置网络…");


            ivBoxConnectStatus.setImageResource(R.drawable.ic_box_connecting);
            tvBoxTip.setVisibility(View.INVISIBLE);
            tvComplete.setVisibility(View.INVISIBLE);
            vSpace.setVisibility(View.VISIBLE);

        } else if (mConnectStatus == 1) {
            AnalyticsTracker.getInstance().onEvent(getContext(), "PG2_dipei_pw_cg", "PG2_低配云盒配网_成功");
            tvBoxTitle.setText("配网成功");
            tvConnectStatusTip.setText("云盒网络指示灯常亮表示完成配网");
            tvBoxTip.setText("网络指示灯异常处理办法");
            tvBoxTip.setVisibility(View.VISIBLE);
            ivBoxConnectStatus.setImageResource(R.drawable.ic_box_connect_success);
            tvComplete.setVisibility(View.VISIBLE);
            vSpace.setVisibility(View.GONE);
            tvComplete.setText("完成");
        } else if (mConnectStatus == 2) {
            AnalyticsTracker.getInstance().onEvent(getContext(), "PG2_dipei_pw_sb", "PG2_低配云盒配网_失败");
            tvBoxTitle.setText("配网失败");
            tvConnectStatusTip.setText("请重置云盒并重新尝试配网");
            tvBoxTip.setText("怎么重置云盒？");
            tvBoxTip.setVisibility(View.VISIBLE);
            vSpace.setVisibility(View.VISIBLE);

            ivBoxConnectStatus.setImageResource(R.drawable.ic_box_connect_fail);
            tvComplete.setVisibility(View.VISIBLE);
            tvComplete.setText("返回");


        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the poll so its ticks no longer update views after the popup is gone.
        if (mDisposableXmly != null) {
            mDisposableXmly.dispose();
        }
    }

    private String intToIp(int paramInt) {
        return (paramInt & 0xFF) + "." + (0xFF & paramInt >> 8) + "."
                + (0xFF & paramInt >> 16) + "." + (0xFF & paramInt >> 24);
    }

    private void createRecyclingTaskGetBoxStatus() {
        Logger2.trace("create recycling task get box status");
        // The first tick comes after 5 s and then one every 5 s, with values 0, 1, 2 and so on;
        // each tick is handled on the main thread.
        Observable.interval(5, 5, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposableXmly = d;
            }

            @Override
            public void onNext(Long currTime) {
                Logger2.trace("task times:" + currTime + " get box status");
                // Tick 11 arrives about 60 s after the start (5 + 11×5). Ticks 0 to 10 therefore
                // allow at most 11 status requests before failure is shown.
                if (currTime > 10) {
                    refreshView(2);
                    if (mDisposableXmly != null) {
                        mDisposableXmly.dispose();
                    }
                    return;
                }
                // Offline ticks are skipped but still count toward the timeout.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    Logger2.trace("chick current not network get box status");
                    return;
                }
                if (mBoxApi == null) {
                    mBoxApi = new YinJiYunApiClient(getContext());

                }
                Logger2.trace("get box status");
                // A null result or status 0 leaves the poll running; any non-zero status counts as
                // success and stops it.
                mBoxApi.getDeviceStatus(mImei, new IYinJiYunApi() {
                    @Override
                    public void onGetDeviceStatusCallback(BoxDeviceStatusBean boxDeviceStatusBean) {
                        if (boxDeviceStatusBean != null) {
                            if (boxDeviceStatusBean.getStatus() != 0) {
                                refreshView(1);
                                if (mDisposableXmly != null) {
                                    mDisposableXmly.dispose();
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                Logger2.trace("recycling task get box status  onError" + e.getMessage());
            }

            @Override
            public void onComplete() {
                Logger2.trace("recycling task onComplete get box status");
            }
        });

    }
}
