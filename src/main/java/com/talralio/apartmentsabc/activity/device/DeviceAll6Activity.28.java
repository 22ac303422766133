package com.talralio.apartmentsabc.activity.device;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.DiffUtil;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.activity.equipment.EquipmentUpgradeActivity;
import com.talralio.apartmentsabc.activity.equipment.EquipmentUpgradeFailedActivity;
import com.talralio.apartmentsabc.activity.equipment.EquipmentUpgradingActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomAuthorizationPopup;
import com.talralio.apartmentsabc.views.dialog.CustomUpdateEquipmentPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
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
import com.lxj.xpopup.core.BasePopupView;
import java.util.List;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;
import unnamed.ActivityStack;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;

public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
        OnCustomItemClickListener<ToolsDeviceItemEntity>, ScanListener,
        IYinJiYunApi, OnBindEpenListener, View.OnClickListener, NewBluetoothListAdapter.OnBluetoothItemClickListener,
        IVocabularyCardApi,
        NewA4BluetoothListAdapter.OnBluetoothItemClickListener,
        IA4WifiApi,
        NewHpListAdapter.OnBluetoothItemClickListener,
        OnC50CommonListener, OnPc20CommonListener {


    @BindView(R.id.scan_view)
    ScanView mScanView;

    private PrintTestConfig mConfig;


    @Override
    public int setLayoutId() {
        return 2131558575;
    }


    @Override
    public void reprintTestPage() {
        if (mConfig == null) return;
        // Nothing happens until a config and device info exist. Device info is read later without
        // a check.
        if (PrintManager2.getInstance().getDevInfo() == null) return;
        // Supported models use mode 3 and others use 0. The same value is passed to
        // callDeviceConnect4GainVip below.
        showPaperLoadGuideDialog(this, mConfig,
                PrintManager2.getInstance().isCurrentModelSupported() ? 3 : 0,
                new OnCommonListener() {

                    @Override
                    public void onFinish() {
                        // Posted on the scan view, so this runs on the main thread 200 ms after
                        // the guide dialog finishes.
                        mScanView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (PrintManager2.getInstance().isCurrentModelSupported()) {

                                    callDeviceConnect4GainVip(DeviceAll6Activity.this, 3, new OnCustomItemClickListener<String>() {
                                        @Override
                                        public void onCustomItemClick(String bean) {
                                            // Only A40/K40 devices check for firmware after the
                                            // test page. Other supported models just go back.
                                            if (PrintManager2.getInstance().isA40OrK40Device()) {
                                                // Turned off again in the firmware callback.
                                                showLoading(false);
                                                String code = null;
                                                try {
                                                    // Keeps only the part before the first "_", so
                                                    // "v2.1.3_hd" becomes "v2.1.3". A version made only
                                                    // of underscores splits into an empty array, and the
                                                    // catch then falls back to the full version string.
                                                    code = PrintManager2.getInstance().getDevInfo().getVersion().split("_")[0];
                                                } catch (Exception e) {
                                                    code = PrintManager2.getInstance().getDevInfo().getVersion();
                                                    e.printStackTrace();
                                                }
                                                // Normalises the version before the lookup: the "v"
                                                // is uppercased and any "sd"/"hd" marker in either
                                                // case is removed, so "v2.1hd" is sent as "V2.1".
                                                code = code.replace("v", "V");
                                                code = code.replace("sd", "");
                                                code = code.replace("SD", "");
                                                code = code.replace("hd", "");
                                                code = code.replace("HD", "");
                                                getApi(DeviceAll6Activity.this).getFirmwareUpdate(code, 1
                                                        , new OnFirmwareUpdateListener() {
                                                            @Override
                                                            public void onFirmwareUpdate(FirmwareData data) {
                                                                try {
                                                                    // Looked up before the finish calls below, so it
                                                                    // records whether the failed-upgrade screen was open
                                                                    // when the response arrived.
                                                                    Activity failedUpgradeActivity = ActivityStack.getInstance().findActivity(EquipmentUpgradeFailedActivity.class);
                                                                    ActivityStack.getInstance().finishActivity(EquipmentUpgradeFailedActivity.class);
                                                                    ActivityStack.getInstance().finishActivity(EquipmentUpgradeActivity.class);
                                                                    ActivityStack.getInstance().finishActivity(EquipmentUpgradingActivity.class);

                                                                    disLoading();
                                                                    if (data != null) {
                                                                        // Coming from a failed upgrade goes straight to the
                                                                        // upgrade screen. Otherwise a popup is shown that
                                                                        // back and outside taps cannot close, and closing it
                                                                        // finishes this activity.
                                                                        if (failedUpgradeActivity != null) {
                                                                            EquipmentUpgradeActivity.launch(DeviceAll6Activity.this, data);
                                                                            finish();
                                                                        } else {
                                                                            CustomUpdateEquipmentPopup customUpdateEquipmentPopup = new CustomUpdateEquipmentPopup(DeviceAll6Activity.this, data);
                                                                            new PopupBuilder.Builder(DeviceAll6Activity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                                                                                    .setPopupCallback(new PopupDismissListener() {
                                                                                        @Override
                                                                                        public void onDismiss(BasePopupView popupView) {
                                                                                            super.onDismiss(popupView);
                                                                                            finish();
                                                                                        }
                                                                                    })
                                                                                    .asCustom(customUpdateEquipmentPopup)
                                                                                    .show();
                                                                        }
                                                                    } else {
                                                                        // A null response means there is nothing to offer,
                                                                        // so the flow just leaves.
                                                                        onBackClick();
                                                                    }
                                                                } catch (Exception e) {
                                                                    // Any failure while handling the response still
                                                                    // closes this screen instead of leaving it open.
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

                                } else {
                                    callDeviceConnect4GainVip(DeviceAll6Activity.this, 0, new OnCustomItemClickListener<String>() {
                                        @Override
                                        public void onCustomItemClick(String bean) {
                                            onBackClick();
                                        }
                                    });
                                }

                            }
                        }, 200);
                    }
                });
    }


    @Override
    public void showLoginPopupForCoupon() {
        // Cancelling the login popup is routed to onLoginCancelForCoupon.
        loginPopup(new CustomAuthorizationPopup.OnSelectCancelListener() {
            @Override
            public void onSelectCancel() {
                onLoginCancelForCoupon();
            }
        });
    }

    /**
     * DiffUtil callback for device lists. It matches rows by device address together with the BLE
     * button flag.
     */
    public static class DeviceDiffCallback extends DiffUtil.Callback {

        private final List<DevInfo> mOldList;
        private final List<DevInfo> mNewList;

        /**
         * Both lists are held by reference, so neither may change while DiffUtil runs.
         */
        public DeviceDiffCallback(List<DevInfo> oldList, List<DevInfo> newList) {
            this.mOldList = oldList;
            this.mNewList = newList;
        }

        // 当两个 item 指向同一数据对象时，这个方法返回 true。
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Addresses must be non-null, since equals is called on the old one.
            String oldAddress = mOldList.get(oldItemPosition).getAddress();
            String newAddress = mNewList.get(newItemPosition).getAddress();

            boolean oldIsShowBleButton = mOldList.get(oldItemPosition).isShowBleButton();
            boolean newIsShowBleButton = mNewList.get(newItemPosition).isShowBleButton();

            Logger2.d("areItemsTheSame：oldAddress = " + oldAddress + "，newAddress = " + newAddress + "，oldIsShowBleButton = " + oldIsShowBleButton + "，newIsShowBleButton = " + newIsShowBleButton);

            //相同返回true
            return oldAddress.equals(newAddress) && (oldIsShowBleButton == newIsShowBleButton);
        }

        // 当两个 item 相同，但是它们的数据发生了变化时，此方法用于提示你更改 UI。
        // 注意，此方法是在 areItemsTheSame 返回 true 后调用的。意味着这两个 item 是相同的。
        //它们的内容应该比较所有可视化字段的数据，如果相同，则返回 true。
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            String oldAddress = mOldList.get(oldItemPosition).getAddress();
            String newAddress = mNewList.get(newItemPosition).getAddress();

            boolean oldIsShowBleButton = mOldList.get(oldItemPosition).isShowBleButton();
            boolean newIsShowBleButton = mNewList.get(newItemPosition).isShowBleButton();

            Logger2.d("areContentsTheSame：oldAddress = " + oldAddress + "，newAddress = " + newAddress + "，oldIsShowBleButton = " + oldIsShowBleButton + "，newIsShowBleButton = " + newIsShowBleButton);

            //相同返回true
            return oldAddress.equals(newAddress) && (oldIsShowBleButton == newIsShowBleButton);
        }

        /**
         * 获取 旧数据集合的个数。
         */
        @Override
        public int getOldListSize() {
            return mOldList.size();
        }

        /**
         * 获取 新数据集合个数。
         */
        @Override
        public int getNewListSize() {
            return mNewList.size();
        }
    }
}
