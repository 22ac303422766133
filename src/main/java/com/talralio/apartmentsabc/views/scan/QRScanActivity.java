/*
 * Runs the printer QR scan screen and reacts to the connection result, which arrives as an
 * EVENT_CONNECT_RESULT event on the main thread. The activity is registered with the event bus in
 * initView and unregistered in onDestroy, so onEvent only receives results between those calls. A
 * device switch runs from onConfirmChange into chgDevice. chgDevice stores the device in mDevInfo
 * and in preferences, then connects after a delay. onEvent then opens either a success popup that
 * leads to a paper-width dialog, or a failure popup. Other classes can read and set the private
 * flags, the device and the dialog methods through the static accessors at the end.
 */
package com.talralio.apartmentsabc.views.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA4SetPaperTypePopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomConnectSuccessPopup;
import com.talralio.apartmentsabc.activity.device.dialog.ScanConnectFailedDialog;
import com.talralio.apartmentsabc.activity.device.dialog.ScanTipDialog;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomChgDevicePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnDialogSureClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DeviceStore;
import unnamed.ThreadUtils;
import unnamed.A9WidthDialog;
import unnamed.PermissionConstants;
import unnamed.PopupDismissListener;
import unnamed.ActivityStack;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;

public class QRScanActivity extends BaseActivity {
    private Toast toast;
    private DevInfo mDevInfo;
    /**
     * Set back to false 800 ms after the user declines a device change, when a connection fails,
     * and again when the failure popup is dismissed. setHasReadCode is the only other writer.
     */
    private boolean has_read_code = false;
    /**
     * Read from the launch intent in initView, defaulting to false. It is passed on to the
     * device-change popup.
     */
    private boolean showIsalertPop;
    /**
     * Guards onResume so the tip popup opens at most once while this stays true. It is only reset
     * through setShowDialog.
     */
    private boolean showDialog;

    private ScanTipDialog mScanTipDialog;
    private CustomConnectSuccessPopup successDialog;
    private A9WidthDialog a9WidthDialog;

    /**
     * Starts the scan screen with showIsalertPop fixed to false. The overload below lets the
     * caller choose the value.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, QRScanActivity.class);
        intent.putExtra("showIsalertPop", false);
        context.startActivity(intent);
    }

    public static void launch(Context context, boolean showIsalertPop) {
        Intent intent = new Intent(context, QRScanActivity.class);
        intent.putExtra("showIsalertPop", showIsalertPop);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        PrintManager2.getInstance().prepareScan();
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
        findViewById(R.id.bt_on_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fast-click guard stops a double tap from stacking two tip popups, because
                // showNoFoundDialog builds a new one on every call.
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                showNoFoundDialog();
            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.layout_qr_scan_act;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.common_white)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init();
        // This registration pairs with the unregister in onDestroy. Connect results posted before
        // this point are not delivered to onEvent.
        IEventBus.register(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_toast_view_color_ff7373, null);
        showIsalertPop = getIntent().getBooleanExtra("showIsalertPop", false);
        toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    /**
     * Asks the user to confirm switching to devInfo as machine type type. Choosing position 1
     * saves the device, makes it the current mDevInfo and starts chgDevice. Any other choice only
     * clears has_read_code, and only after 800 ms.
     */
    private void onConfirmChange(final int type, DevInfo devInfo) {
        CustomChgDevicePopup customChgDevicePopup = new CustomChgDevicePopup(QRScanActivity.this, showIsalertPop, type, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                if (position == 1) {
                    DeviceStore.saveDevInfo(MyApplication.getAppInstance(), devInfo);
                    // mDevInfo must be set before chgDevice runs, because the delayed connect
                    // there reads the device back through getDevInfo.
                    mDevInfo = devInfo;

                    chgDevice(type);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            has_read_code = false;
                        }
                    }, 800);
                }
            }
        });
        new PopupBuilder.Builder(QRScanActivity.this)
                .asCustom(customChgDevicePopup)
                .show();
    }

    /**
     * Shows a loading state and drops any current connection. It then clears the wrong-machine
     * hint flag, records type as the machine kind, and connects 500 ms later. The loading state is
     * cleared in onEvent once a connect result arrives.
     */
    private void chgDevice(int type) {
        showLoading(false);

        if (PrintManager2.getInstance().isConnected()) {
            PrintManager2.getInstance().disconnect();
        }
        PreferenceStore.putBoolean(QRScanActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        PreferenceStore.putInt(QRScanActivity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), type);

        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Connects with this activity's mDevInfo, which onConfirmChange sets from the
                // devInfo it was given.
                PrintManager2.getInstance().connect(getDevInfo(QRScanActivity.this));
            }
        }, 500);
    }

    /**
     * Shows the A4 paper-type popup for device. The popup cannot be dragged, closed with back, or
     * dismissed by touching outside. Its item-click listener does nothing.
     */
    private void showA4WidthDialog(DevInfo device) {
        CustomA4SetPaperTypePopup customA4SetPaperTypePopup = new CustomA4SetPaperTypePopup(QRScanActivity.this, device, new OnItemClickListener() {
            @Override
            public void onItemClick() {
            }
        });
        new PopupBuilder.Builder(QRScanActivity.this)
                .enableDrag(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(customA4SetPaperTypePopup)
                .show();
    }

    /**
     * Keeps one A9WidthDialog per activity and reuses it. The device and the confirm listener are
     * replaced on every call. Confirming posts EVENT_FINISH_DEVICE_ACTIVITY.
     */
    private void showA9WidthDialog(DevInfo data) {
        if (a9WidthDialog == null) {
            a9WidthDialog = new A9WidthDialog(QRScanActivity.this);
        }
        a9WidthDialog.setDevInfo(data);
        a9WidthDialog.setOnDialogSureClickListener(new OnDialogSureClickListener() {
            @Override
            public boolean onSureClick() {
                EventBusEntity event = new EventBusEntity("EVENT_FINISH_DEVICE_ACTIVITY");
                EventBus.getDefault().post(event);
                return true;
            }
        });
        a9WidthDialog.show();
    }

    /**
     * Shows the connect-failed popup, which can only be closed from inside itself. Clearing
     * has_read_code on dismissal keeps the flag false after the user closes it, even if it was set
     * while the popup was open.
     */
    private void showFailedDialog() {
        ScanConnectFailedDialog failedDialog = new ScanConnectFailedDialog(QRScanActivity.this);
        new PopupBuilder.Builder(QRScanActivity.this)
                .enableDrag(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        has_read_code = false;
                    }
                })
                .asCustom(failedDialog)
                .show();
    }

    /**
     * Builds a new tip popup on every call and keeps only the latest one in mScanTipDialog. Its
     * callbacks just run the default popup behaviour.
     */
    private void showNoFoundDialog() {
        mScanTipDialog = new ScanTipDialog(QRScanActivity.this);

        new PopupBuilder.Builder(QRScanActivity.this)
                .enableDrag(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                    }
                })
                .asCustom(mScanTipDialog)
                .show();
    }

    /**
     * Shows the single success popup for two seconds. When the popup closes, the next step opens,
     * but only if this activity is still the current one. A Q10s device, or one for which
     * shouldShowA9Dialog is true, gets the A9 width dialog. An unsupported model posts
     * EVENT_FINISH_DEVICE_ACTIVITY instead. Otherwise machine type 0 gets the A9 dialog and any
     * other type gets the A4 dialog.
     */
    private void showSuccessDialog(ConnectResult vm) {
        if (successDialog == null) {
            successDialog = new CustomConnectSuccessPopup(this);
        }
        // A second success event that arrives while the popup is still up is ignored, so the
        // follow-up dialog opens only once per display.
        if (successDialog.isShow()) return;

        new PopupBuilder.Builder(QRScanActivity.this)
                .setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);

                        boolean showA9Dialog = PrintManager2.getInstance().shouldShowA9Dialog();
                        boolean isQ10sDevice = PrintManager2.getInstance().isQ10sDevice();
                        boolean isCurrentModelSupported = PrintManager2.getInstance().isCurrentModelSupported();
                        // Checking the current activity skips the follow-up dialogs if the user
                        // has moved to another screen during the two-second display.
                        Activity activity = ActivityStack.getInstance().getCurrentActivity();
                        if (activity instanceof QRScanActivity) {
                            DevInfo data = vm.getDevInfo();
                            if (isQ10sDevice || showA9Dialog) {
                                showA9WidthDialog(data);
                            } else if (!isCurrentModelSupported) {
                                EventBusEntity event = new EventBusEntity("EVENT_FINISH_DEVICE_ACTIVITY");
                                EventBus.getDefault().post(event);
                            } else {
                                int type = AppHelper.getMachineType(QRScanActivity.this);
                                if (type == 0) {
                                    showA9WidthDialog(data);
                                } else {
                                    showA4WidthDialog(data);
                                }
                            }
                        }
                    }
                })
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(successDialog)
                .show()
                .delayDismiss(2000);
    }

    /**
     * Handles connect results on the main thread. Exceptions thrown while showing the success
     * popup are caught and printed, so the loading state is still cleared. On failure, the
     * analytics id and label follow the stored machine type. For example, type 3 gives the A4
     * pair, and any type other than 1 or 3 gives the ctj pair. The failure popup then opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        if (entity.getId().equals("EVENT_CONNECT_RESULT")) {
            ConnectResult vm = (ConnectResult) entity.getData();
            if (vm != null) {
                if (vm.isConnectSuccess()) {
                    try {
                        showSuccessDialog(vm);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Failures that come from home return here and leave the loading state as it
                    // is.
                    if (vm.isFromHome()) return;

                    int type = AppHelper.getMachineType(this);
                    String eid = type == 1
                            ? "ttj_result_scan-code-connection-failed"
                            : type == 3
                            ? "A4_result_scan-code-connection-failed"
                            : "ctj_result_scan-code-connection-failed";
                    String label = type == 1
                            ? "贴贴机-扫码链接失败"
                            : type == 3
                            ? "A4-扫码链接失败"
                            : "错题机-扫码连接失败";
                    AnalyticsTracker.getInstance().onEvent(this, eid, label);

                    has_read_code = false;
                    showFailedDialog();
                }
                disLoading();
            }
            // This line also runs for a null result, so loading is cleared for every connect
            // result except the early return above.
            disLoading();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Requests the camera permission on every resume. When it is granted, the showDialog flag
     * keeps the tip popup from reopening on later resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        PermissionRequester.getInstance().requestPermissions(QRScanActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean data) {
                if (data) {
                    if (!QRScanActivity.this.showDialog) {
                        QRScanActivity.this.showDialog = true;
                        showNoFoundDialog();
                    }
                }
            }
        }, PermissionConstants.CAMERA);
    }

    /**
     * Each static accessor acts on the instance passed in, so it needs a live, non-null activity.
     */
    public static void setHasReadCode(QRScanActivity instance, boolean bool) {
        instance.has_read_code = bool;
    }

    public static DevInfo getDevInfo(QRScanActivity instance) {
        return instance.mDevInfo;
    }

    public static void setShowDialog(QRScanActivity instance, boolean bool) {
        instance.showDialog = bool;
    }

    public static boolean isShowDialog(QRScanActivity instance) {
        return instance.showDialog;
    }

    public static void callChgDevice(QRScanActivity instance, int a4) {
        instance.chgDevice(a4);
    }

    public static void callShowA4WidthDialog(QRScanActivity instance,DevInfo data) {
        instance.showA4WidthDialog(data);
    }

    public static void callShowA9WidthDialog(QRScanActivity instance,DevInfo data) {
        instance.showA9WidthDialog(data);
    }

    public static void callShowNoFoundDialog(QRScanActivity instance) {
        instance.showNoFoundDialog();
    }
}
