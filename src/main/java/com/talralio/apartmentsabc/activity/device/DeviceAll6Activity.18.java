package com.talralio.apartmentsabc.activity.device;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA4SetPaperTypePopup;
import com.talralio.apartmentsabc.activity.equipment.EquipmentUpgradeActivity;
import com.talralio.apartmentsabc.activity.equipment.EquipmentUpgradeFailedActivity;
import com.talralio.apartmentsabc.activity.equipment.EquipmentUpgradingActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomUpdateEquipmentPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.PrintTestConfig;
import com.talralio.common.bean.system.FirmwareData;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.epen.OnBindEpenListener;
import com.talralio.common.listener.system.OnFirmwareUpdateListener;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BasePopupView;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;
import unnamed.ActivityStack;
import unnamed.Logger2;
import unnamed.NetworkUtils;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;

public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnCustomItemClickListener<ToolsDeviceItemEntity>, ScanListener, IYinJiYunApi, OnBindEpenListener, View.OnClickListener, NewBluetoothListAdapter.OnBluetoothItemClickListener,
        IVocabularyCardApi, NewA4BluetoothListAdapter.OnBluetoothItemClickListener, IA4WifiApi, NewHpListAdapter.OnBluetoothItemClickListener, OnC50CommonListener, OnPc20CommonListener {


    @BindView(R.id.img_second_index)
    ImageView mImgSecondIndex;
    @BindView(R.id.img_three_index)
    ImageView imgThreeIndex;
    @BindView(R.id.img_first_index)
    ImageView mImgFirstIndex;
    @BindView(R.id.scan_view)
    ScanView mScanView;


    private CustomA4SetPaperTypePopup mA4SetPaperTypePopup;


    /**
     * Shows the paper-type popup for an A4 device. After the user picks a type, it may fetch a
     * print-test config and show a paper-load guide. It then connects and, for A40 or K40 devices,
     * checks for a firmware update.
     */
    private void showA4WidthDialog(DevInfo devInfo) {
        // Returns early while a popup is already showing, so a second one never stacks on top. A
        // popup that has been dismissed is replaced by a new instance.
        if ((mA4SetPaperTypePopup != null && mA4SetPaperTypePopup.isShow())) {
            return;
        }
        mA4SetPaperTypePopup = new CustomA4SetPaperTypePopup(this, devInfo, new OnItemClickListener() {
            @Override
            public void onItemClick() {
                // The first-connect flag is stored per device under the key prefix plus the serial
                // number. It defaults to true for a serial never seen before. Nothing in this
                // method sets it to false.
                boolean b = PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.IS_FIRST_CONNECT_PRINT_DEVICE.getKey() + devInfo.getSn(), true);
                Logger2.debug("是否是第一次连接:" + b);
                // The test config is fetched only on a first connect with the network up.
                // Otherwise the flow skips the config and the guide and goes straight to
                // connecting.
                if (b && NetworkUtils.isNetworkConnected(DeviceAll6Activity.this)) {
                    String userAccessToken = AppHelper.getUserAccessToken(DeviceAll6Activity.this);
                    new ServerApi(DeviceAll6Activity.this).getPrintTestConfigDefault(devInfo.getSn(), devInfo.getAddress(), userAccessToken, new OnCommonListener() {
                        @Override
                        public void onGetPrintTestConfig(PrintTestConfig config) {
                            // This runs before the null check, so setConfig also receives a null
                            // config.
                            setConfig(DeviceAll6Activity.this, config);
                            // Only an a40_hand value of exactly 1 shows the paper-load guide. A
                            // null config or any other value takes the branch below.
                            if (config != null && config.getA40_hand() == 1) {//配置了A4打印测试页
                                Logger2.debug("首次连接且已配置A4打印测试页，触发打印测试页");
                                // The 3 here is the same value given to callDeviceConnect4GainVip
                                // in every path.
                                showPaperLoadGuideDialog(DeviceAll6Activity.this, config, 3, new OnCommonListener() {
                                    @Override
                                    public void onFinish() {
                                        // The connect step is posted 200 ms after the guide
                                        // finishes. The scan view serves only to post the runnable
                                        // onto the UI thread.
                                        mScanView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                callDeviceConnect4GainVip(DeviceAll6Activity.this, 3, new OnCustomItemClickListener<String>() {
                                                    @Override
                                                    public void onCustomItemClick(String address) {
                                                        // Only A40 or K40 devices go on to the firmware
                                                        // check. Any other device leaves the page at once.
                                                        if (PrintManager2.getInstance().isA40OrK40Device()) {
                                                            // The loading indicator shown here is cleared inside
                                                            // the firmware callback, before it branches on the
                                                            // result.
                                                            showLoading(false);
                                                            String version;
                                                            try {
                                                                // The version is cut at the first underscore. For
                                                                // example, "v2.1_hd" becomes "v2.1", and the line
                                                                // below turns it into "V2.1". A version with no
                                                                // underscore stays whole.
                                                                version = devInfo.getVersion().split("_")[0];
                                                            } catch (Exception e) {
                                                                version = devInfo.getVersion();
                                                                e.printStackTrace();
                                                            }
                                                            // The order is lowercase v to uppercase V first,
                                                            // then sd, SD, hd and HD are removed anywhere in the
                                                            // string. For example, "v3.0sd" becomes "V3.0". The
                                                            // replacements are case-sensitive, so mixed forms
                                                            // such as "Sd" stay.
                                                            version = version.replace("v", "V").replace("sd", "").replace("SD", "").replace("hd", "").replace("HD", "");
                                                            getApi(DeviceAll6Activity.this).getFirmwareUpdate(version, 1, new OnFirmwareUpdateListener() {
                                                                @Override
                                                                public void onFirmwareUpdate(FirmwareData data) {
                                                                    try {
                                                                        // This lookup comes before the three finish calls so
                                                                        // that it records whether a failed-upgrade screen
                                                                        // was open when the response arrived. Moving it
                                                                        // after them changes which branch runs below.
                                                                        Activity ac = ActivityStack.getInstance().getActivity(EquipmentUpgradeFailedActivity.class);
                                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradeFailedActivity.class);
                                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradeActivity.class);
                                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradingActivity.class);
                                                                        disLoading();
                                                                        // A null result means there is no update to offer,
                                                                        // and the page is left. With a result, the branch
                                                                        // depends on whether a failed-upgrade screen had
                                                                        // been open.
                                                                        if (data != null) {
                                                                            if (ac != null) {
                                                                                // A failed-upgrade screen had been open, so the
                                                                                // upgrade screen is launched directly instead of
                                                                                // showing the popup.
                                                                                EquipmentUpgradeActivity.launch(DeviceAll6Activity.this, data);
                                                                                onBackClick();
                                                                            } else {
                                                                                CustomUpdateEquipmentPopup mUpdateEquipmentPopup = new CustomUpdateEquipmentPopup(DeviceAll6Activity.this, data);
                                                                                // Back press and outside touches cannot dismiss the
                                                                                // update popup, so only its own controls close it.
                                                                                // Any dismissal finishes this activity.
                                                                                new PopupBuilder.Builder(DeviceAll6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                                                                                        .setPopupCallback(new PopupDismissListener() {
                                                                                            @Override
                                                                                            public void onDismiss(BasePopupView popupView) {
                                                                                                super.onDismiss(popupView);
                                                                                                finish();
                                                                                            }
                                                                                        })
                                                                                        .asCustom(mUpdateEquipmentPopup).show();
                                                                            }
                                                                        } else {
                                                                            onBackClick();
                                                                        }
                                                                    } catch (Exception e) {
                                                                        // Any exception in this handler still leaves the
                                                                        // page, whether or not the loading indicator was
                                                                        // already cleared.
                                                                        onBackClick();
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            });
                                                        } else {
                                                            onBackClick();
                                                        }
                                                    }
                                                });
                                            }
                                        }, 200);
                                    }
                                });
                            } else {
                                // This path runs when the config is null or a40_hand is not 1. It
                                // skips the guide but runs the same delayed connect and firmware
                                // step.
                                Logger2.debug("未配置A4打印测试页，不触发打印");
                                mScanView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The connect and firmware step below repeats the one in
                                        // the guide path and the one in the no-fetch path. A
                                        // change to it must be made in all three places.
                                        callDeviceConnect4GainVip(DeviceAll6Activity.this, 3, new OnCustomItemClickListener<String>() {
                                            @Override
                                            public void onCustomItemClick(String address) {
                                                if (PrintManager2.getInstance().isA40OrK40Device()) {
                                                    showLoading(false);
                                                    String version;
                                                    try {
                                                        version = devInfo.getVersion().split("_")[0];
                                                    } catch (Exception e) {
                                                        version = devInfo.getVersion();
                                                        e.printStackTrace();
                                                    }
                                                    version = version.replace("v", "V").replace("sd", "").replace("SD", "").replace("hd", "").replace("HD", "");
                                                    getApi(DeviceAll6Activity.this).getFirmwareUpdate(version, 1, new OnFirmwareUpdateListener() {
                                                        @Override
                                                        public void onFirmwareUpdate(FirmwareData data) {
                                                            try {
                                                                Activity ac = ActivityStack.getInstance().getActivity(EquipmentUpgradeFailedActivity.class);
                                                                ActivityStack.getInstance().finishActivity(EquipmentUpgradeFailedActivity.class);
                                                                ActivityStack.getInstance().finishActivity(EquipmentUpgradeActivity.class);
                                                                ActivityStack.getInstance().finishActivity(EquipmentUpgradingActivity.class);
                                                                disLoading();
                                                                if (data != null) {
                                                                    if (ac != null) {
                                                                        EquipmentUpgradeActivity.launch(DeviceAll6Activity.this, data);
                                                                        // In this path, and in the no-fetch path, launching
                                                                        // the upgrade screen finishes this activity
                                                                        // directly. The guide path calls onBackClick
                                                                        // instead.
                                                                        finish();
                                                                    } else {
                                                                        CustomUpdateEquipmentPopup mUpdateEquipmentPopup = new CustomUpdateEquipmentPopup(DeviceAll6Activity.this, data);
                                                                        new PopupBuilder.Builder(DeviceAll6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                                                                                .setPopupCallback(new PopupDismissListener() {
                                                                                    @Override
                                                                                    public void onDismiss(BasePopupView popupView) {
                                                                                        super.onDismiss(popupView);
                                                                                        finish();
                                                                                    }
                                                                                })
                                                                                .asCustom(mUpdateEquipmentPopup).show();
                                                                    }
                                                                } else {
                                                                    onBackClick();
                                                                }
                                                            } catch (Exception e) {
                                                                // Here an exception calls finish, while the guide
                                                                // path calls onBackClick.
                                                                finish();
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    onBackClick();
                                                }
                                            }
                                        });
                                    }
                                }, 200);
                            }
                        }
                    });
                } else {
                    // This path runs when the device is not on its first connect or the network is
                    // down. No test config is fetched and no guide is shown.
                    mScanView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callDeviceConnect4GainVip(DeviceAll6Activity.this, 3, new OnCustomItemClickListener<String>() {
                                @Override
                                public void onCustomItemClick(String address) {
                                    if (PrintManager2.getInstance().isA40OrK40Device()) {
                                        showLoading(false);
                                        String version;
                                        try {
                                            version = devInfo.getVersion().split("_")[0];
                                        } catch (Exception e) {
                                            version = devInfo.getVersion();
                                            e.printStackTrace();
                                        }
                                        version = version.replace("v", "V").replace("sd", "").replace("SD", "").replace("hd", "").replace("HD", "");
                                        getApi(DeviceAll6Activity.this).getFirmwareUpdate(version, 1, new OnFirmwareUpdateListener() {
                                            @Override
                                            public void onFirmwareUpdate(FirmwareData data) {
                                                try {
                                                    Activity ac = ActivityStack.getInstance().getActivity(EquipmentUpgradeFailedActivity.class);
                                                    ActivityStack.getInstance().finishActivity(EquipmentUpgradeFailedActivity.class);
                                                    ActivityStack.getInstance().finishActivity(EquipmentUpgradeActivity.class);
                                                    ActivityStack.getInstance().finishActivity(EquipmentUpgradingActivity.class);
                                                    disLoading();
                                                    if (data != null) {
                                                        if (ac != null) {
                                                            EquipmentUpgradeActivity.launch(DeviceAll6Activity.this, data);
                                                            finish();
                                                        } else {
                                                            CustomUpdateEquipmentPopup mUpdateEquipmentPopup = new CustomUpdateEquipmentPopup(DeviceAll6Activity.this, data);
                                                            new PopupBuilder.Builder(DeviceAll6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                                                                    .setPopupCallback(new PopupDismissListener() {
                                                                        @Override
                                                                        public void onDismiss(BasePopupView popupView) {
                                                                            super.onDismiss(popupView);
                                                                            finish();
                                                                        }
                                                                    })
                                                                    .asCustom(mUpdateEquipmentPopup).show();
                                                        }
                                                    } else {
                                                        onBackClick();
                                                    }
                                                } catch (Exception e) {
                                                    finish();
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    } else {
                                        onBackClick();
                                    }
                                }
                            });
                        }
                    }, 200);
                }
            }
        });
        // The popup is assigned to the field before show, so the guard at the top sees this
        // instance on the next call. Drag, back press and outside touches are disabled, so the
        // user must choose inside the popup.
        new PopupBuilder.Builder(this).enableDrag(false).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(mA4SetPaperTypePopup).show();
    }

    /**
     * Selects exactly one of the three indicators for a position of 1, 2 or 3. Any other value
     * leaves all three unselected.
     */
    private void shouIndicator(int position) {
        mImgFirstIndex.setSelected(position == 1);
        mImgSecondIndex.setSelected(position == 2);
        imgThreeIndex.setSelected(position == 3);
    }

}
