package com.talralio.apartmentsabc.activity.device;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.epen.OnBindEpenListener;
import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.wifiState.WifiStateListener;
import java.util.List;
import me.devilsen.czxing.view.ScanBoxView;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;

/**
 * Screen for connecting or binding several device types by QR scan, Bluetooth list or the Wi-Fi
 * panel. It implements the adapter and device callbacks so it can receive their results directly.
 */
public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
    OnCustomItemClickListener<ToolsDeviceItemEntity>, ScanListener, IYinJiYunApi, OnBindEpenListener,
    View.OnClickListener, NewBluetoothListAdapter.OnBluetoothItemClickListener,
    IVocabularyCardApi, NewA4BluetoothListAdapter.OnBluetoothItemClickListener,
    IA4WifiApi, NewHpListAdapter.OnBluetoothItemClickListener, OnC50CommonListener, OnPc20CommonListener {

    @BindView(2131363391)
    ImageView ivDeviceType;
    @BindView(2131365069)
    LinearLayout lvInputCode;
    @BindView(2131365130)
    LinearLayout lvScan;
    @BindView(2131362992)
    ImageView mImgDeviceType;
    @BindView(2131363047)
    ImageView mImgIcon;
    @BindView(2131364032)
    LinearLayout mLlA4Login;
    @BindView(2131364077)
    LinearLayout mLlBle;
    @BindView(2131364080)
    LinearLayout mLlBleDevices;
    @BindView(2131364081)
    LinearLayout mLlBleModelHint;
    @BindView(2131364082)
    LinearLayout mLlBleScan;
    @BindView(2131364094)
    LinearLayout mLlBoxLogin;
    @BindView(2131364095)
    LinearLayout mLlBoxModelHint;
    @BindView(2131364105)
    LinearLayout mLlC50Login;
    @BindView(2131364106)
    LinearLayout mLlC50ModelHint;
    @BindView(2131364166)
    LinearLayout mLlD3PenLogin;
    @BindView(2131364200)
    LinearLayout mLlEpenModelHint;
    @BindView(2131364255)
    LinearLayout mLlHpView;
    @BindView(2131364312)
    LinearLayout mLlMbrushModel;
    @BindView(2131364313)
    LinearLayout mLlMbrushModelHint;
    @BindView(2131364429)
    LinearLayout mLlScan;
    @BindView(2131364564)
    LinearLayout mLlVocabularyCardLogin;
    @BindView(2131365692)
    RelativeLayout mRlBleModel;
    @BindView(2131366160)
    ScanView mScanView;
    @BindView(2131366098)
    Space mSpaceDeviceType;
    @BindView(2131366577)
    TextView mTvChgWifi;
    @BindView(2131366693)
    TextView mTvCurrentWifiName;
    @BindView(2131366760)
    TextView mTvDeviceType;
    @BindView(2131366761)
    TextView mTvDeviceTypeHint;
    @BindView(2131367122)
    TextView mTvModelHint;
    @BindView(2131367123)
    TextView mTvModelName;
    @BindView(2131367399)
    TextView tvQrCodeTip;
    @BindView(2131367722)
    TextView tvTip;

    /**
     * Chooses the combined Bluetooth-list and scan layout for types 5, 6 and 7.
     */
    private boolean showIsalertPop;
    private int mMachineType;
    /**
     * -1 means no pending action. It matches none of the device codes tested at the end of
     * setModelHint.
     */
    private int mTempAction = -1;
    private List<Integer> scanColors;
    private List<Integer> scanHintColors;

    /**
     * Sets up the connect screen for one device type. Every panel is hidden first, then only the
     * panels for type are shown. Each branch opens the camera only after the permission callback
     * reports a grant.
     */
    private void setModelHint(int type) {
        // This is written on every call, before any branch runs, whatever the type.
        PreferenceStore.putString2(this, "KEY_NAME_PERMISSION_TYPE", "MODULE_DEVICE_CONNECT");
        // Hiding all panels first means switching from one type to another never leaves the
        // previous type's panel visible.
        mLlBleModelHint.setVisibility(View.GONE);
        mLlMbrushModelHint.setVisibility(View.GONE);
        mLlEpenModelHint.setVisibility(View.GONE);
        mLlBleDevices.setVisibility(View.GONE);
        mLlBoxModelHint.setVisibility(View.GONE);
        mLlBoxLogin.setVisibility(View.GONE);
        mLlC50ModelHint.setVisibility(View.GONE);
        mLlC50Login.setVisibility(View.GONE);
        mLlD3PenLogin.setVisibility(View.GONE);
        mLlVocabularyCardLogin.setVisibility(View.GONE);
        mRlBleModel.setVisibility(View.GONE);
        mLlMbrushModel.setVisibility(View.GONE);
        mLlHpView.setVisibility(View.GONE);
        // The scan tab starts selected and the input-code tab unselected on every call.
        lvInputCode.setSelected(false);
        lvScan.setSelected(true);
        // The scan box is fetched once here and every branch below sets its notice text or line
        // color.
        ScanBoxView scanBox = mScanView.getScanBox();
        // These texts are the defaults for every type. Types 3, 15, 17 and 400 replace them
        // further down.
        mSpaceDeviceType.setVisibility(View.VISIBLE);
        mTvDeviceType.setText("蓝牙连接设备");
        mTvDeviceTypeHint.setText("设备开机并确认手机蓝牙开启，在「可连接设备」列表中找到对应设备进行连接");
        // For types 5, 6 and 7, showIsalertPop picks the combined Bluetooth-list and scan layout.
        // Otherwise the screen is scan only and gated on login.
        if (type == 5) {
            if (showIsalertPop) {
                mRlBleModel.setVisibility(View.VISIBLE);
                // When the Bluetooth tab is selected the device list is shown instead, so scanning
                // is stopped and the camera released while the list is up.
                if (mLlBle.isSelected()) {
                    mLlBleScan.setBackgroundResource(2131233320);
                    mLlBleDevices.setVisibility(View.VISIBLE);
                    mScanView.stopScan();
                    mScanView.closeCamera();
                } else {
                    mLlBleScan.setBackgroundResource(2131233174);
                    mLlBleModelHint.setVisibility(View.VISIBLE);
                    PermissionRequester.getInstance().request(DeviceAll6Activity.this, 10, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean item) {
                            if (item) {
                                mScanView.openCamera();
                                mScanView.startScan();
                            }
                        }
                    });
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivDeviceType.getLayoutParams();
                tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码，扫描二维码连接设备");
                ivDeviceType.setImageResource(2131692851);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                mImgDeviceType.setImageResource(2131692390);
                ivDeviceType.setLayoutParams(layoutParams);

                scanBox.setScanNoticeText("扫码连接设备");
            } else {
                // Without a user id the login panel replaces the hint, the notice text is cleared
                // and the hint line colors are used.
                if (!TextUtils.isEmpty(getUsrId())) {
                    mLlBle.setSelected(false);
                    mLlScan.setSelected(true);
                    mLlBleScan.setBackgroundResource(2131233174);
                    scanBox.setScanLineColor(scanColors);
                    mImgIcon.setImageResource(2131689912);
                    mTvModelName.setText("绑定学习笔/辅导笔");
                    mTvModelHint.setText("扫描笔上的二维码绑定设备");
                    mLlEpenModelHint.setVisibility(View.VISIBLE);
                    scanBox.setScanNoticeText("扫描机器二维码绑定设备");
                } else {
                    mLlD3PenLogin.setVisibility(View.VISIBLE);
                    mLlEpenModelHint.setVisibility(View.GONE);
                    scanBox.setScanNoticeText("");
                    scanBox.setScanLineColor(scanHintColors);
                }

                PermissionRequester.getInstance().request(DeviceAll6Activity.this, 10, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean item) {
                        if (item) {
                            mScanView.openCamera();
                            // getUsrId() is checked again here because this callback runs after
                            // the permission result, and the login state is read at that moment.
                            // Without a user id the preview opens but decoding stays stopped.
                            if (!TextUtils.isEmpty(getUsrId())) {
                                mScanView.startScan();
                            } else {
                                mScanView.stopScan();
                            }
                        }
                    }
                });
            }
        } else if (type == 4) {
            // Type 4 has no login check, so scanning starts whenever the permission is granted.
            initConnectMode(type);
            mLlMbrushModelHint.setVisibility(View.VISIBLE);
            mLlMbrushModel.setVisibility(View.VISIBLE);
            PermissionRequester.getInstance().request(DeviceAll6Activity.this, 0, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(Boolean item) {
                    if (item) {
                        mScanView.openCamera();
                        mScanView.startScan();
                    }
                }
            });
            scanBox.setScanNoticeText("打开设备盖子，扫描机身底部的二维码");
        } else if (type == 2) {
            if (!TextUtils.isEmpty(getUsrId())) {
                initConnectMode(type);
                scanBox.setScanLineColor(scanColors);
                mLlBoxLogin.setVisibility(View.GONE);
                mLlBoxModelHint.setVisibility(View.VISIBLE);

                scanBox.setScanNoticeText("扫描机器二维码绑定设备");
            } else {
                scanBox.setScanLineColor(scanHintColors);
                mLlBoxLogin.setVisibility(View.VISIBLE);
                mLlBoxModelHint.setVisibility(View.GONE);

                scanBox.setScanNoticeText("");
            }

            PermissionRequester.getInstance().request(DeviceAll6Activity.this, 0, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(Boolean item) {
                    if (item) {
                        mScanView.openCamera();
                        if (!TextUtils.isEmpty(getUsrId())) {
                            mScanView.startScan();
                        } else {
                            mScanView.stopScan();
                        }
                    }
                }
            });
        } else if (type == 7) {
            if (showIsalertPop) {
                mRlBleModel.setVisibility(View.VISIBLE);
                if (mLlBle.isSelected()) {
                    mLlBleScan.setBackgroundResource(2131233320);
                    mLlBleDevices.setVisibility(View.VISIBLE);
                    mScanView.stopScan();
                    mScanView.closeCamera();
                } else {
                    mLlBleScan.setBackgroundResource(2131233174);
                    mLlBleModelHint.setVisibility(View.VISIBLE);
                    PermissionRequester.getInstance().request(DeviceAll6Activity.this, 10, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean item) {
                            if (item) {
                                mScanView.openCamera();
                                mScanView.startScan();
                            }
                        }
                    });
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivDeviceType.getLayoutParams();
                tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码，扫描二维码连接设备");
                ivDeviceType.setImageResource(2131692851);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                mImgDeviceType.setImageResource(2131692390);
                ivDeviceType.setLayoutParams(layoutParams);

                scanBox.setScanNoticeText("扫码连接设备");
            } else {
                if (!TextUtils.isEmpty(getUsrId())) {
                    initConnectMode(type);
                    scanBox.setScanLineColor(scanColors);
                    mScanView.startScan();
                    mLlC50Login.setVisibility(View.GONE);
                    mLlC50ModelHint.setVisibility(View.VISIBLE);
                    scanBox.setScanNoticeText("扫描自律手机上显示的二维码");
                } else {
                    scanBox.setScanLineColor(scanHintColors);
                    mScanView.stopScan();
                    mLlC50Login.setVisibility(View.VISIBLE);
                    mLlC50ModelHint.setVisibility(View.GONE);
                    scanBox.setScanNoticeText("");
                }
                PermissionRequester.getInstance().request(DeviceAll6Activity.this, 10, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean item) {
                        if (item) {
                            mScanView.openCamera();
                            if (!TextUtils.isEmpty(getUsrId())) {
                                mScanView.startScan();
                            } else {
                                mScanView.stopScan();
                            }
                        }
                    }
                });
            }
        } else if (type == 6) {
            if (showIsalertPop) {
                mRlBleModel.setVisibility(View.VISIBLE);
                if (mLlBle.isSelected()) {
                    mLlBleScan.setBackgroundResource(2131233320);
                    mLlBleDevices.setVisibility(View.VISIBLE);
                    mScanView.stopScan();
                    mScanView.closeCamera();
                } else {
                    mLlBleScan.setBackgroundResource(2131233174);
                    mLlBleModelHint.setVisibility(View.VISIBLE);
                    PermissionRequester.getInstance().request(DeviceAll6Activity.this, 10, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean item) {
                            if (item) {
                                mScanView.openCamera();
                                mScanView.startScan();
                            }
                        }
                    });
                }

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivDeviceType.getLayoutParams();
                tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码，扫描二维码连接设备");
                ivDeviceType.setImageResource(2131692851);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                mImgDeviceType.setImageResource(2131692390);
                ivDeviceType.setLayoutParams(layoutParams);

                scanBox.setScanNoticeText("扫码连接设备");
            } else {
                if (!TextUtils.isEmpty(getUsrId())) {
                    initConnectMode(type);
                    scanBox.setScanLineColor(scanColors);
                    mLlVocabularyCardLogin.setVisibility(View.GONE);
                    mLlBleModelHint.setVisibility(View.VISIBLE);
                    scanBox.setScanNoticeText("扫码绑定设备");
                } else {
                    scanBox.setScanLineColor(scanHintColors);
                    mLlVocabularyCardLogin.setVisibility(View.VISIBLE);
                    mLlBleModelHint.setVisibility(View.GONE);
                    scanBox.setScanNoticeText("");
                }

                PermissionRequester.getInstance().request(DeviceAll6Activity.this, 10, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean item) {
                        if (item) {
                            mScanView.openCamera();
                            if (!TextUtils.isEmpty(getUsrId())) {
                                mScanView.startScan();
                            } else {
                                mScanView.stopScan();
                            }
                        }
                    }
                });
                // For type 6 without showIsalertPop, this second block runs after the permission
                // request is queued. It replaces the tip, the image and the gravity with the
                // CENTER layout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivDeviceType.getLayoutParams();
                tvQrCodeTip.setText("未绑定的背多分，开机后会出现二维码");
                ivDeviceType.setImageResource(2131690221);
                layoutParams.gravity = Gravity.CENTER;
                mImgDeviceType.setImageResource(2131692390);
                tvTip.setText("扫码绑定背多分");
                ivDeviceType.setLayoutParams(layoutParams);
            }
        } else if (type == 8) {
            mLlHpView.setVisibility(View.VISIBLE);
            mTvCurrentWifiName.setText("未连接WiFi");
            mTvCurrentWifiName.setSelected(false);
            // An exception thrown while starting the Wi-Fi request is only printed. The panel then
            // keeps the 未连接WiFi text set above.
            try {
                WifiUtils.withContext(DeviceAll6Activity.this).enableWifi(new WifiStateListener() {
                    @Override
                    public void isSuccess(boolean success) {
                        if (success) {
                            // wifi is enabled: check permission, then show the current SSID
                            PermissionRequester.getInstance().requestWithExtra(DeviceAll6Activity.this, 5, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean item) {
                                    if (item) {
                                        String currentSSID = callGetConnectWifiSsid(DeviceAll6Activity.this);
                                        // Every double quote is removed, so a value like
                                        // "\"Home\"" becomes "Home".
                                        currentSSID = currentSSID.replaceAll("\"", "");
                                        if (TextUtils.isEmpty(currentSSID)) {
                                            currentSSID = "未连接WiFi";
                                        } else {
                                            // The selected flag marks the name as connected. Line
                                            // 392 reads it to choose between 切换网络 and 开启网络.
                                            mTvCurrentWifiName.setSelected(true);
                                        }
                                        // Values containing "unknown" or "ssid" in any letter case
                                        // are shown as not connected, the same as an empty name.
                                        if (!TextUtils.isEmpty(currentSSID) && (currentSSID.toLowerCase().contains("unknown") || currentSSID.toLowerCase().contains("ssid"))) {
                                            currentSSID = "未连接WiFi";
                                        }
                                        // The label is read before it is overwritten. Line 365
                                        // sets it to 未连接WiFi before the asynchronous Wi-Fi and
                                        // permission steps, so on the first callback any real
                                        // network name differs and the Hp list is emptied. A later
                                        // callback on the same network keeps the list.
                                        String oldSSid = mTvCurrentWifiName.getText().toString();
                                        if (getHpAdapter(DeviceAll6Activity.this) != null && !oldSSid.equals(currentSSID)) {
                                            getHpAdapter(DeviceAll6Activity.this).setList(null);
                                        }
                                        mTvCurrentWifiName.setText(currentSSID);
                                        mTvChgWifi.setText(mTvCurrentWifiName.isSelected() ? "切换网络" : "开启网络");
                                        // Discovery runs after the label is updated, so it starts
                                        // against the network just shown.
                                        callShowJmdnsPrinters(DeviceAll6Activity.this);
                                    }
                                }
                            }, PermissionConstants.WIFI_SSID_PERMISSIONS);
                        } else {
                            // wifi is not enable
                            Logger2.log("wifi is not enable");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // This branch covers types 0, 1, 3, 15, 16, 17 and 400. Any other type also lands here
            // and gets only the default texts, with the layout params left unchanged.
            mRlBleModel.setVisibility(View.VISIBLE);
            initConnectMode(type);
            // The Bluetooth tab selection decides between showing the device list, which closes
            // the camera, and showing the scan hint, which asks for the permission.
            if (mLlBle.isSelected()) {
                mLlBleDevices.setVisibility(View.VISIBLE);
                mScanView.closeCamera();
                mScanView.stopScan();
            } else {
                mLlBleModelHint.setVisibility(View.VISIBLE);
                PermissionRequester.getInstance().request(DeviceAll6Activity.this, 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean item) {
                        if (item) {
                            mScanView.openCamera();
                            mScanView.startScan();
                        }
                    }
                });
            }
            // The cast needs ivDeviceType's parent to give it FrameLayout.LayoutParams. Otherwise
            // it throws ClassCastException. The gravity set below only takes effect once
            // setLayoutParams at line 473 applies these params again.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivDeviceType.getLayoutParams();
            if (type == 0) {
                tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码，扫描二维码连接设备");
                ivDeviceType.setImageResource(2131692851);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                mImgDeviceType.setImageResource(2131692390);
            } else if (type == 16) {
                tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码，扫描二维码连接设备");
                ivDeviceType.setImageResource(2131692851);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                mImgDeviceType.setImageResource(2131692390);
            } else if (type == 17) {
                mTvDeviceType.setText("连接/绑定设备");
                mTvDeviceTypeHint.setText("设备开机并确认手机蓝牙开启，在「可连接设备」列表中找到对应设备进行连接/绑定");
                tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码，扫描二维码连接设备");
                ivDeviceType.setImageResource(2131692851);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                mImgDeviceType.setImageResource(2131689719);
                // Type 17 hides the Bluetooth/scan toggle shown at line 408, leaving the scan
                // layout only.
                mRlBleModel.setVisibility(View.GONE);
            } else if (type == 15) {
                mTvDeviceType.setText("连接/绑定设备");
                mTvDeviceTypeHint.setText("设备开机并确认手机蓝牙开启，在「可连接设备」列表中找到对应设备进行连接/绑定");
                tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码，扫描二维码连接设备");
                ivDeviceType.setImageResource(2131692852);
                layoutParams.gravity = Gravity.CENTER;
                mImgDeviceType.setImageResource(2131689752);
            } else if (type == 1) {
                tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码或条形码，扫码连接设备");
                ivDeviceType.setImageResource(2131692849);
                layoutParams.gravity = Gravity.CENTER;
                mImgDeviceType.setImageResource(2131689716);
            } else if (type == 3) {
                mTvDeviceType.setText("连接/绑定设备");
                mTvDeviceTypeHint.setText("设备开机并确认手机蓝牙开启，在「可连接设备」列表中找到对应设备进行连接/绑定");
                tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码，扫描二维码连接设备");
                ivDeviceType.setImageResource(2131692848);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                mImgDeviceType.setImageResource(2131689703);
            } else if (type == 400) {
                mTvDeviceType.setText("连接/绑定设备");
                mTvDeviceTypeHint.setText("设备开机并确认手机蓝牙开启，在「可连接设备」列表中找到对应设备进行连接/绑定");
                tvQrCodeTip.setText("设备开机后，双击开机键打印设备二维码，扫描二维码连接设备");
                ivDeviceType.setImageResource(2131692848);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                mImgDeviceType.setImageResource(2131689703);
            }
            tvTip.setText("扫码连接设备");
            // setLayoutParams requests a new layout so the gravity chosen above is applied.
            // Changing the params object alone does not request one.
            ivDeviceType.setLayoutParams(layoutParams);

            scanBox.setScanNoticeText("扫码连接设备");
        }
        // the login hint is only shown for device types 3, 15, 17 and 400
        if (mTempAction == 3 || mTempAction == 15 || mTempAction == 400 || mTempAction == 17 ||
            type == 3 || type == 15 || type == 400 || type == 17) {
            if (!TextUtils.isEmpty(getUsrId())) {
                mLlA4Login.setVisibility(View.GONE);
            } else {
                mLlA4Login.setVisibility(
                    (mMachineType == 3 || mMachineType == 15 || mMachineType == 400 ||
                        mMachineType == 17) ? View.VISIBLE : View.GONE);
            }

        } else {
            mLlA4Login.setVisibility(View.GONE);
        }
    }

}
