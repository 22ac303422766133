package com.talralio.apartmentsabc.activity.device;

import android.app.Activity;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.activity.device.dialog.ConnectFailedDialog;
import com.talralio.apartmentsabc.activity.device.dialog.CustomSetPaperTypePopup;
import com.talralio.apartmentsabc.activity.equipment.EquipmentUpgradeActivity;
import com.talralio.apartmentsabc.activity.equipment.EquipmentUpgradeFailedActivity;
import com.talralio.apartmentsabc.activity.equipment.EquipmentUpgradingActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomUpdateEquipmentPopup;
import com.talralio.apartmentsabc.views.dialog.EpenBindSuccessPopup;
import com.talralio.apartmentsabc.views.dialog.EpenDeviceOtherBoundTipsDialog;
import com.talralio.apartmentsabc.views.dialog.EpenUnbindConfirmPopup;
import com.talralio.apartmentsabc.views.dialog.EpenBindDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.PrintTestConfig;
import com.talralio.common.bean.c50.DeviceC6ChildrensBean;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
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
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;
import unnamed.NetworkUtils;
import unnamed.EpenBoundTipsDialog;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.ActivityStack;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

/**
 * This screen listens for device scanning, e-pen binding, Bluetooth, A4 and HP printer lists, and
 * the C50 and PC20 callbacks, all through the interfaces it implements.
 */
public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnCustomItemClickListener<ToolsDeviceItemEntity>, ScanListener, IYinJiYunApi, OnBindEpenListener, View.OnClickListener, NewBluetoothListAdapter.OnBluetoothItemClickListener, IVocabularyCardApi, NewA4BluetoothListAdapter.OnBluetoothItemClickListener, IA4WifiApi, NewHpListAdapter.OnBluetoothItemClickListener, OnC50CommonListener, OnPc20CommonListener {

    /**
     * Kept so that a failure reported while this dialog is showing does not open a second one.
     */
    private ConnectFailedDialog mFailedDialog;
    private EpenDeviceOtherBoundTipsDialog mEpenOtherBoundTipsDialog;
    private EpenBindDialog mEpenSelectChildDialog;
    /**
     * Kept so a repeated paper-type request can be ignored while this popup is visible.
     */
    private CustomSetPaperTypePopup mSetPaperTypePopup;
    @BindView(2131366160)
    ScanView mScanView;

    /**
     * Shows the paper-type popup for a newly connected printer. Its item click starts the rest of
     * the connect flow: an optional test-page guide, then a delayed connection check, then a
     * firmware check.
     */
    private void showA9WidthDialog(final DevInfo devInfo) {
        // A request made while the popup is already showing is ignored, so a second copy never
        // stacks on top.
        if (mSetPaperTypePopup != null && mSetPaperTypePopup.isShow()) {
            return;
        }
        mSetPaperTypePopup = new CustomSetPaperTypePopup(this, devInfo, new OnItemClickListener() {
            @Override
            public void onItemClick() {
                // The first-connect flag is stored per device: the key is the base key followed by
                // the serial number. A device with no stored value counts as a first connection.
                boolean isFirstConnect = PreferenceStore.getBoolean(DeviceAll6Activity.this, SPKey.IS_FIRST_CONNECT_PRINT_DEVICE.getKey() + devInfo.getSn(), true);
                Logger2.debug("是否是第一次连接:" + isFirstConnect);
                // Non-first connections, and any connection without a network, skip the server
                // test-page config and go straight to the connection check.
                if (!isFirstConnect || !NetworkUtils.isNetworkAvailable(DeviceAll6Activity.this)) {
                    // The connection is checked 200 ms later on the UI thread, posted through
                    // mScanView. The same delayed block appears in the two server-config paths
                    // below, and the three copies behave the same, so a change to one must be made
                    // to all of them.
                    mScanView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (PrintManager2.getInstance().isConnected()) {
                                callDeviceConnect4GainVip(DeviceAll6Activity.this, 3, new OnCustomItemClickListener<String>() {
                                    @Override
                                    public void onCustomItemClick(String item) {
                                        if (PrintManager2.getInstance().shouldCheckFirmware()) {
                                            showLoading(false);
                                            String version = "";
                                            try {
                                                // Keeps only the text before the first underscore,
                                                // so "v2.0.1_hd" gives "v2.0.1". A version made only
                                                // of underscores splits to an empty array, so index
                                                // 0 throws and the catch below falls back to the
                                                // whole string.
                                                version = devInfo.getVersion().split("_")[0];
                                            } catch (Exception e) {
                                                version = devInfo.getVersion();
                                                e.printStackTrace();
                                            }

                                            // Every lowercase "v" becomes "V", and "sd", "SD",
                                            // "hd" and "HD" are removed wherever they occur. For
                                            // example "v2.0.1_hd" becomes "V2.0.1", and "v2.0.1hd"
                                            // with no underscore also becomes "V2.0.1".
                                            version = version.replace("v", "V").replace("sd", "").replace("SD", "").replace("hd", "").replace("HD", "");

                                            getApi(DeviceAll6Activity.this).getFirmwareUpdate(version, 1, new OnFirmwareUpdateListener() {
                                                @Override
                                                public void onFirmwareUpdate(FirmwareData firmwareData) {
                                                    try {
                                                        // This must be read before the three finishActivity
                                                        // calls below clear it. Whether an
                                                        // EquipmentUpgradeFailedActivity was open decides
                                                        // between launching the upgrade page directly and
                                                        // showing the update popup.
                                                        Activity fackActivity = ActivityStack.getInstance().getActivity(EquipmentUpgradeFailedActivity.class);
                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradeFailedActivity.class);
                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradeActivity.class);
                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradingActivity.class);
                                                        disLoading();
                                                        if (firmwareData != null) {
                                                            // If a failed-upgrade page was open, the upgrade
                                                            // page opens at once and this activity closes.
                                                            // Otherwise the update popup is shown, and back or
                                                            // outside taps cannot close it.
                                                            if (fackActivity != null) {
                                                                EquipmentUpgradeActivity.launch(DeviceAll6Activity.this, firmwareData);
                                                                finish();
                                                            } else {
                                                                CustomUpdateEquipmentPopup popup = new CustomUpdateEquipmentPopup(DeviceAll6Activity.this, firmwareData);
                                                                new PopupBuilder.Builder(DeviceAll6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                                                                        .setPopupCallback(new PopupDismissListener() {
                                                                            @Override
                                                                            public void onDismiss(BasePopupView basePopupView) {
                                                                                super.onDismiss(basePopupView);
                                                                                // The activity closes only after the update popup is
                                                                                // dismissed.
                                                                                finish();
                                                                            }
                                                                        })
                                                                        .asCustom(popup)
                                                                        .show();
                                                            }
                                                        } else {
                                                            // A null firmwareData means there is no update to
                                                            // offer, so the page just closes.
                                                            finish();
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        // Any error while switching pages still closes this
                                                        // activity, so the flow never stops on this screen.
                                                        finish();
                                                    }
                                                }
                                            });


                                        } else {
                                            finish();
                                        }
                                    }
                                });
                            } else {
                                callDeviceConnect4GainVip(DeviceAll6Activity.this, 0, new OnCustomItemClickListener<String>() {
                                    @Override
                                    public void onCustomItemClick(String item) {
                                        onBackClick();
                                    }
                                });
                            }
                        }
                    }, 200);
                    return;
                }
                String deviceUuid = AppHelper.getDeviceUuid(DeviceAll6Activity.this);
                new ServerApi(DeviceAll6Activity.this).getPrintTestConfigDefault(
                        devInfo.getSn(), devInfo.getMac(),
                        deviceUuid,
                        new OnCommonListener() {
                            @Override
                            public void onGetPrintTestConfig(PrintTestConfig config) {
                                // The config is passed on before it is checked, so a null config
                                // is handed to setConfig as well.
                                setConfig(DeviceAll6Activity.this, config);
                                // Only ctj_hand == 1 shows the paper-load guide first. A null
                                // config, or any other value, goes straight to the delayed
                                // connection check.
                                if (config != null
                                        && config.getCtj_hand() == 1) {
                                    Logger2.debug("首次连接且已配置错题机打印测试页，触发打印测试页");
                                    showPaperLoadGuideDialog(
                                            DeviceAll6Activity.this, config, 0,
                                            new OnCommonListener() {
                                                @Override
                                                public void onFinish() {
                                                    // After the guide finishes, the flow continues with
                                                    // the same delayed connection and firmware check as
                                                    // the other paths.
                                                    mScanView.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (PrintManager2.getInstance().isConnected()) {
                                                                callDeviceConnect4GainVip(DeviceAll6Activity.this, 3, new OnCustomItemClickListener<String>() {
                                                                    @Override
                                                                    public void onCustomItemClick(String item) {
                                                                        if (PrintManager2.getInstance().shouldCheckFirmware()) {
                                                                            showLoading(false);
                                                                            String version = "";
                                                                            try {
                                                                                version = devInfo.getVersion().split("_")[0];
                                                                            } catch (Exception e) {
                                                                                version = devInfo.getVersion();
                                                                                e.printStackTrace();
                                                                            }

                                                                            version = version.replace("v", "V").replace("sd", "").replace("SD", "").replace("hd", "").replace("HD", "");

                                                                            getApi(DeviceAll6Activity.this).getFirmwareUpdate(version, 1, new OnFirmwareUpdateListener() {
                                                                                @Override
                                                                                public void onFirmwareUpdate(FirmwareData firmwareData) {
                                                                                    try {
                                                                                        Activity fackActivity = ActivityStack.getInstance().getActivity(EquipmentUpgradeFailedActivity.class);
                                                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradeFailedActivity.class);
                                                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradeActivity.class);
                                                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradingActivity.class);
                                                                                        disLoading();
                                                                                        if (firmwareData != null) {
                                                                                            if (fackActivity != null) {
                                                                                                EquipmentUpgradeActivity.launch(DeviceAll6Activity.this, firmwareData);
                                                                                                finish();
                                                                                            } else {
                                                                                                CustomUpdateEquipmentPopup popup = new CustomUpdateEquipmentPopup(DeviceAll6Activity.this, firmwareData);
                                                                                                new PopupBuilder.Builder(DeviceAll6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                                                                                                        .setPopupCallback(new PopupDismissListener() {
                                                                                                            @Override
                                                                                                            public void onDismiss(BasePopupView basePopupView) {
                                                                                                                super.onDismiss(basePopupView);
                                                                                                                finish();
                                                                                                            }
                                                                                                        })
                                                                                                        .asCustom(popup)
                                                                                                        .show();
                                                                                            }
                                                                                        } else {
                                                                                            finish();
                                                                                        }
                                                                                    } catch (Exception e) {
                                                                                        e.printStackTrace();
                                                                                        finish();
                                                                                    }
                                                                                }
                                                                            });


                                                                        } else {
                                                                            finish();
                                                                        }
                                                                    }
                                                                });
                                                            } else {
                                                                callDeviceConnect4GainVip(DeviceAll6Activity.this, 0, new OnCustomItemClickListener<String>() {
                                                                    @Override
                                                                    public void onCustomItemClick(String item) {
                                                                        onBackClick();
                                                                    }
                                                                });
                                                            }
                                                        }
                                                    }, 200);
                                                }
                                            });
                                } else {
                                    mScanView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (PrintManager2.getInstance().isConnected()) {
                                                callDeviceConnect4GainVip(DeviceAll6Activity.this, 3, new OnCustomItemClickListener<String>() {
                                                    @Override
                                                    public void onCustomItemClick(String item) {
                                                        if (PrintManager2.getInstance().shouldCheckFirmware()) {
                                                            showLoading(false);
                                                            String version = "";
                                                            try {
                                                                version = devInfo.getVersion().split("_")[0];
                                                            } catch (Exception e) {
                                                                version = devInfo.getVersion();
                                                                e.printStackTrace();
                                                            }

                                                            version = version.replace("v", "V").replace("sd", "").replace("SD", "").replace("hd", "").replace("HD", "");

                                                            getApi(DeviceAll6Activity.this).getFirmwareUpdate(version, 1, new OnFirmwareUpdateListener() {
                                                                @Override
                                                                public void onFirmwareUpdate(FirmwareData firmwareData) {
                                                                    try {
                                                                        Activity fackActivity = ActivityStack.getInstance().getActivity(EquipmentUpgradeFailedActivity.class);
                                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradeFailedActivity.class);
                                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradeActivity.class);
                                                                        ActivityStack.getInstance().finishActivity(EquipmentUpgradingActivity.class);
                                                                        disLoading();
                                                                        if (firmwareData != null) {
                                                                            if (fackActivity != null) {
                                                                                EquipmentUpgradeActivity.launch(DeviceAll6Activity.this, firmwareData);
                                                                                finish();
                                                                            } else {
                                                                                CustomUpdateEquipmentPopup popup = new CustomUpdateEquipmentPopup(DeviceAll6Activity.this, firmwareData);
                                                                                new PopupBuilder.Builder(DeviceAll6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                                                                                        .setPopupCallback(new PopupDismissListener() {
                                                                                            @Override
                                                                                            public void onDismiss(BasePopupView basePopupView) {
                                                                                                super.onDismiss(basePopupView);
                                                                                                finish();
                                                                                            }
                                                                                        })
                                                                                        .asCustom(popup)
                                                                                        .show();
                                                                            }
                                                                        } else {
                                                                            finish();
                                                                        }
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                        finish();
                                                                    }
                                                                }
                                                            });

                                                        } else {
                                                            finish();
                                                        }
                                                    }
                                                });
                                            } else {
                                                callDeviceConnect4GainVip(DeviceAll6Activity.this, 0, new OnCustomItemClickListener<String>() {
                                                    @Override
                                                    public void onCustomItemClick(String item) {
                                                        onBackClick();
                                                    }
                                                });
                                            }
                                        }
                                    }, 200);
                                }
                            }
                        });
            }
        });

        // The popup cannot be dragged, backed out of, or closed by an outside tap. The only way
        // out is through its own item click.
        new PopupBuilder.Builder(DeviceAll6Activity.this).enableDrag(false).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(mSetPaperTypePopup).show();
    }

    private void showEpenBindSuccess() {
        EpenBindSuccessPopup popup = new EpenBindSuccessPopup(this, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isContinueAdd) {
                // true continues by notifying the bind success. false opens customer service.
                if (isContinueAdd) {
                    notifyEpenBindSuccess(DeviceAll6Activity.this);
                } else {
                    PrinterHelper.getInstance().showCustomerService(DeviceAll6Activity.this);
                }
            }
        });

        new PopupBuilder.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(popup).show();
    }

    private EpenBoundTipsDialog mEpenBoundTipsDialog;

    /**
     * The dialog is created once and reused, so its click handler is fixed at first creation. New
     * data is applied only when the dialog is not already showing.
     */
    private void showEpenBoundTipsDialog(int size, PC20GroupHasEntity.BindUserInfoEntity bindUserInfoEntity) {
        if (mEpenBoundTipsDialog == null) {
            mEpenBoundTipsDialog = new EpenBoundTipsDialog(this, new OnCustomItemClickListener<String>() {
                @Override
                public void onCustomItemClick(String item) {
                    // "rebind" goes to the unbind confirmation. Any other value restarts the scan
                    // and closes every activity except Main6Activity.
                    if ("rebind".equals(item)) {
                        callShowEpenUnbindConfirm(DeviceAll6Activity.this);
                    } else {
                        startScan(DeviceAll6Activity.this);
                        ActivityStack.getInstance().finishAllExcept(Main6Activity.class);
                    }
                }
            });
        }

        if (!mEpenBoundTipsDialog.isShowing()) {
            mEpenBoundTipsDialog.setData(size, bindUserInfoEntity);
            mEpenBoundTipsDialog.show();
        }
    }

    /**
     * Created once and reused. While the dialog is showing, a later call does not replace its
     * data.
     */
    private void showEpenOtherBoundTipsDialog(final int size, final PC20GroupHasEntity.ManageInfoEntity manageInfoEntity) {
        if (mEpenOtherBoundTipsDialog == null) {
            mEpenOtherBoundTipsDialog = new EpenDeviceOtherBoundTipsDialog(this, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    // Position 1 sends a request to join the group using the child id from the
                    // stored group entity. Any other position restarts the scan.
                    if (position == 1) {
                        long childId = getEpenGroupHasEntity(DeviceAll6Activity.this).getBind_user_info().getChild_id();
                        showLoading(false);
                        getPc20Api(DeviceAll6Activity.this).applyJoinGroup(childId, null, new OnPc20CommonListener() {
                            @Override
                            public void onGetPC20GroupInviteCallback(DevInfo devInfo, boolean success, String msg) {
                                try {
                                    disLoading();
                                    getEpenOtherBoundTipsDialog(DeviceAll6Activity.this).setApplyState(success);
                                    if (success) {
                                        showToast("已向管理员发送申请");
                                    } else {
                                        showToast(msg);
                                    }
                                    // The page closes whether or not the request succeeded. If
                                    // anything above throws first, it stays open.
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        startScan(DeviceAll6Activity.this);
                    }
                }
            });
        }

        if (!mEpenOtherBoundTipsDialog.isShowing()) {
            mEpenOtherBoundTipsDialog.setData(size, manageInfoEntity);
            mEpenOtherBoundTipsDialog.show();
        }
    }

    /**
     * Created once and reused. The child list is refreshed only when the dialog is not already
     * showing.
     */
    private void showEpenSelectChildDialog(List<DeviceC6ChildrensBean.Children> childrens) {
        if (mEpenSelectChildDialog == null) {
            mEpenSelectChildDialog = new EpenBindDialog(this);
            mEpenSelectChildDialog.setOnCustomItemClickListener(new OnCustomItemClickListener<DeviceC6ChildrensBean.Children>() {
                @Override
                public void onCustomItemClick(DeviceC6ChildrensBean.Children item) {
                    try {
                        // A null item restarts the scan, an id of -1 opens the create-child page,
                        // and any other id binds the pen to that child.
                        if (item == null) {
                            startScan(DeviceAll6Activity.this);
                        } else {
                            if (item.getId() == -1) {
                                callGoEpenCreateChildPage(DeviceAll6Activity.this);
                            } else {
                                callBindEpenDevice(DeviceAll6Activity.this, item.getId());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        if (!mEpenSelectChildDialog.isShowing()) {
            mEpenSelectChildDialog.setChildren(childrens);
            mEpenSelectChildDialog.show();
        }
    }

    private void showEpenUnbindConfirm() {
        EpenUnbindConfirmPopup popup = new EpenUnbindConfirmPopup(this, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isUnbind) {
                // true unbinds the device. false restarts the scan.
                if (isUnbind) {
                    notifyEpenUnbindDevice(DeviceAll6Activity.this);
                } else {
                    startScan(DeviceAll6Activity.this);
                }
            }
        });

        // Unlike the other popups here, dismissOnTouchOutside is not set, only back is blocked.
        new PopupBuilder.Builder(this).dismissOnBackPressed(false).asCustom(popup).show();

    }

    /**
     * A new ConnectFailedDialog is built each time, unless the last one is still showing.
     */
    private void showFailedDialog() {
        if (mFailedDialog != null && mFailedDialog.isShow()) {
            return;
        }
        mFailedDialog = new ConnectFailedDialog(this);
        PopupBuilder.Builder popupBuilder = new PopupBuilder.Builder(this).enableDrag(false).dismissOnBackPressed(false).dismissOnTouchOutside(false);
        popupBuilder.setPopupCallback(new PopupDismissListener() {
            @Override
            public void onDismiss(BasePopupView basePopupView) {
                // The dismiss callback adds nothing beyond the base behaviour.
                super.onDismiss(basePopupView);
            }
        }).asCustom(mFailedDialog).show();
    }

    private String mType;

    //安卓调用hp打印机 开始
    private WifiManager.MulticastLock lock;
    private JmDNS mJmdns;
    private NewHpListAdapter mHpAdapter;
    @BindView(R.id.img_hp_refresh)
    ImageView mImgHpRefresh;

    /**
     * Searches the local network for IPP printers over mDNS. The refresh icon's selected state
     * acts as the busy flag, so calls made while it is selected return at once.
     */
    private void showJmdnsPrinters() {
        // "_ipp._tcp.local." is the DNS-SD service type for IPP printers.
        mType = "_ipp._tcp.local.";
        Logger2.debug("--------------------------");
        if (mImgHpRefresh.isSelected()) {
            return;
        }
        mImgHpRefresh.setSelected(true);
        Logger2.debug("===========================");
        // Only the references are cleared here. The worker thread below assigns a new lock and a
        // new JmDNS instance.
        if (lock != null) {
            lock = null;
        }
        if (mJmdns != null) {
            mJmdns = null;
        }
        // Results from the previous search are cleared before the new one starts.
        mHpAdapter.setList(null);
        onHpSearchStart();
        // JmDNS setup does network I/O, which Android does not allow on the main thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
                    InetAddress deviceIpAddress = InetAddress.getByName(Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress()));
                    lock = wifiManager.createMulticastLock(getClass().getSimpleName());
                    // Because the lock is reference counted, each acquire needs a matching release
                    // before multicast filtering returns.
                    lock.setReferenceCounted(true);
                    // Android drops multicast packets on Wi-Fi unless a multicast lock is held,
                    // and mDNS depends on them.
                    lock.acquire();
                    mJmdns = JmDNS.create(deviceIpAddress, "HP");
                    Logger2.debug("deviceIpAddress = " + deviceIpAddress);
                    // The listener is attached before this device registers its own service of the
                    // same type.
                    mJmdns.addServiceListener(mType, getServiceListener(DeviceAll6Activity.this));

                    // This registers a service of the IPP type named "HP", with port 0 and an
                    // empty text record.
                    ServiceInfo serviceInfo = ServiceInfo.create(mType, "HP", 0, "");
                    mJmdns.registerService(serviceInfo);
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }).start();
        //开始计时器
        try {
            // The timer starts right after the thread is launched, without waiting for discovery
            // to begin.
            onHpSearchTimerShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
