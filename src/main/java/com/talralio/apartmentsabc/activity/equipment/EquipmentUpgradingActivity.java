/*
 * Runs the printer firmware upgrade screen. launch hands over a FirmwareData, and initData shows
 * the device details, downloads the firmware file, then sends its bytes to the printer through
 * PrintManager2 and reacts to the status messages that come back on a Handler. The first half of
 * the bar tracks the download and the second half tracks the printer's reported progress. A
 * watchdog Runnable on mTimeoutHandler is re-armed by resetProgressTime on each progress signal
 * and ends the screen if nothing moves for 30 seconds. Failure paths, including connection-loss
 * events, open EquipmentUpgradeFailedActivity with their own numeric code at most once and then
 * finish, while success shows a popup instead.
 */
package com.talralio.apartmentsabc.activity.equipment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.dialog.CustomDeviceUpgradeHintPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.system.FirmwareData;
import com.talralio.common.listener.system.OnDownloadFirmwareListener;
import com.talralio.common.util.DownloadUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.FileBytesUtil;
import unnamed.Logger2;
import unnamed.PopupBuilder;

/**
 * Shows the progress of a printer firmware upgrade.
 */
public class EquipmentUpgradingActivity extends BaseActivity {

    /**
     * Header used as the title bar by ImmersionBar in initView.
     */
    @BindView(R.id.mTitleView) HomeHeaderView mTitleView;

    @BindView(R.id.mProgressBar) ProgressBar mProgressBar;
    @BindView(R.id.mTvProgress) TextView mTvProgress;
    @BindView(R.id.mTvUpgradeStatus) TextView mTvUpgradeStatus;
    @BindView(R.id.mTvDeviceVersion) TextView mTvDeviceVersion;
    @BindView(R.id.mTvEquipmentModel) TextView mTvEquipmentModel;
    @BindView(R.id.mTvDeviceName) TextView mTvDeviceName;
    private Unbinder mUnbinder;
    /**
     * Read from the launch Intent in initData; when it is null, no download or watchdog starts.
     */
    private FirmwareData mUpdateBean;
    /**
     * Set by whichever failure path first opens the failed screen, so later failures, such as a
     * disconnect event after a printer error, only finish instead of launching it again.
     */
    private boolean isJump2UpgradeResult;
    /**
     * Set only on message 244; once it is true, the watchdog stops rescheduling itself and
     * disconnect events are ignored.
     */
    private boolean isUpgradeSuccess;
    /**
     * Model label passed to every EquipmentUpgradeFailedActivity launch; it is set in initData.
     */
    private String mMachineTypeStr; 
    
    // handler 用于定时检测升级进度停滞
    private final Handler mTimeoutHandler = new Handler();
    private long mLastProgressTime; // 最后一次进度更新时间
    private static final long PROGRESS_TIMEOUT_MS = 30000; // 30 秒无进度视为异常
    private static final long PROGRESS_CHECK_INTERVAL_MS = 1000; // 1 秒检查一次
    private boolean mHasTimeoutTriggered; // 标记是否已触发"超时"跳转
    
    /**
     * Runs on mTimeoutHandler every PROGRESS_CHECK_INTERVAL_MS and reposts itself until progress
     * stalls, the upgrade succeeds, or stopTimeoutCheck removes it.
     */
    private final Runnable mTimeoutCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // 如果升级已成功或已触发超时，不再检测
            if (isUpgradeSuccess || mHasTimeoutTriggered) {
                return;
            }
            
            // 检查是否超过 30 秒没有进度更新
            long timeSinceLastProgress = System.currentTimeMillis() - mLastProgressTime;
            // A check that sees exactly 30000 ms elapsed keeps going, and one that sees more
            // trips; with one-second checks, a stall is caught within about 31 seconds of the last
            // update.
            if (timeSinceLastProgress > PROGRESS_TIMEOUT_MS) {
                // 标记已触发超时，防止重复跳转
                mHasTimeoutTriggered = true;
                
                Logger2.d("升级进度停滞超过 30 秒，判定为升级异常");
                if (!isJump2UpgradeResult) {
                    isJump2UpgradeResult = true;
                    EquipmentUpgradeFailedActivity.launch(
                    		EquipmentUpgradingActivity.this, 
                            5, // 进度停滞
                            mMachineTypeStr
                    );
                }
                // Finishes even when another path already opened the failed screen; returning
                // without reposting ends the check chain.
                finish();
            } else {
                // 继续检测
                mTimeoutHandler.postDelayed(this, PROGRESS_CHECK_INTERVAL_MS);
            }
        }
    };
    
    /**
     * 重置进度时间
     */
    private void resetProgressTime() {
        // Called on each download or printer progress signal, which pushes the watchdog deadline
        // to 30 seconds past now.
        mLastProgressTime = System.currentTimeMillis();
    }
    
    /**
     * 启动超时检测
     */
    private void startTimeoutCheck() {
        // 重置进度时间
        mLastProgressTime = System.currentTimeMillis();
        // 重置超时标记
        mHasTimeoutTriggered = false;
        // 启动定时检测
        mTimeoutHandler.removeCallbacks(mTimeoutCheckRunnable);
        // Removing first keeps a single check chain if this is called again.
        mTimeoutHandler.postDelayed(mTimeoutCheckRunnable, PROGRESS_CHECK_INTERVAL_MS);
    }
    
    /**
     * 停止超时检测
     */
    private void stopTimeoutCheck() {
        // Called before each failure or success result and in onDestroy, so no check runs after
        // the screen is gone.
        mTimeoutHandler.removeCallbacks(mTimeoutCheckRunnable);
    }

    /**
     * The extra key must match the one initData reads back.
     */
    public static void launch(Context context, FirmwareData upgradeBean) {
        Intent intent = new Intent(context, EquipmentUpgradingActivity.class);
        intent.putExtra("serializableBean", upgradeBean);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_equipment_upgrading;
    }

    @Override
    public void initView() {
        // Binding must come before any view use here or in initData; the event bus registered
        // below is unregistered in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mTitleView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        // 设置屏幕常亮，防止息屏
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 注册手机和打印机连接断开的监听
        IEventBus.register(this);
    }

    @Override
    public void initData() {
        // curDev may be null; the name is then left unset and the success branch skips recording
        // the device.
        DevInfo curDev = PrintManager2.getInstance().getDevInfo();
        if (curDev != null) {
            mTvDeviceName.setText(String.format("设备名称：%s", curDev.getName()));
        }

        // 设备型号
        boolean isA9Dev = PrintManager2.getInstance().isA9Device();
        boolean isQ10sDrv = PrintManager2.getInstance().isQ10sDevice();
        boolean isCurDevSupportMonoTransferCbx = PrintManager2.getInstance().isCurrentModelSupported();
        boolean isCurDevOtaModel = PrintManager2.getInstance().isP22Device();
        boolean isP21 = PrintManager2.getInstance().isP21Device();
        // Checks run in the order A9, Q10, P21, P22, then isCurrentModelSupported, with A6 as the
        // fallback; a device that matches several checks takes the first.
        mMachineTypeStr = isA9Dev ? "A9" : (isQ10sDrv ? "Q10" : (isP21 ? "P21" : (isCurDevOtaModel ? "P22" : (isCurDevSupportMonoTransferCbx ? "A4" : "A6"))));
        // The displayed label checks isCurrentModelSupported before P21 and P22 and shows it as
        // A40, so this text can differ from mMachineTypeStr for a device that matches both.
        mTvEquipmentModel.setText(String.format("设备型号：%s打印机", isA9Dev ? "A9" : (isQ10sDrv ? "Q10" : (isCurDevSupportMonoTransferCbx ? "A40" : (isP21 ? "P21" : (isCurDevOtaModel ? "P22" : "A6"))))));

        // Null when the activity is started without launch's extra; the rest of the method is then
        // skipped.
        mUpdateBean = (FirmwareData) getIntent().getSerializableExtra("serializableBean");
        if (mUpdateBean != null) {
            // The watchdog starts before the download, so a download that never reports progress
            // also times out.
            mTvDeviceVersion.setText(mUpdateBean.getVersion());
            // 启动超时检测
            startTimeoutCheck();
            // 下载升级包并升级
            DownloadUtils.downloadFirmware(this, mUpdateBean.getFile_uri(), new OnDownloadFirmwareListener() {
                @Override
                public void onDownloadFirmwareSuccess(File uri) {
                    try {
                        // A finished download fixes the bar at 50%, the start of the printer half.
                        mTvProgress.setText(String.format("%d%%", 50)); 
                        mProgressBar.setProgress(50);

                        // 下载完成，重置进度时间
                        resetProgressTime();

                        // A null or empty read is treated as a failure (code 2) below instead of
                        // sending nothing.
                        byte[] bytes = FileBytesUtil.readBytes(uri.getPath());
                        if (bytes != null && bytes.length > 0) {
                            // 发送数据
                            PrintManager2.getInstance().sendDataToPrinter(
                                    bytes,
                                    new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            // Codes 243 and 5 only log, and codes not listed fall
                                            // to default; none of these reset the watchdog.
                                            switch (msg.what) {
                                                case 243:
                                                    // 开始升级打印机
                                                    Logger2.d("开始升级打印机");
                                                    break;
                                                // Code 1 carries an int progress that only feeds the
                                                // watchdog and leaves the bar unchanged.
                                                case 1:
                                                    Logger2.d("progress：" + (int) msg.obj);
                                                    // 进度更新，重置进度时间
                                                    resetProgressTime();
                                                    break;
                                                case 241:
                                                    // Views are null after onDestroy unbinds them, so
                                                    // late messages do nothing here.
                                                    if (mTvProgress == null) {
                                                        break;
                                                    }
                                                    int progress = (int) msg.obj;
                                                    Logger2.d("progress：" + progress);
                                                    // Maps printer progress into the upper half,
                                                    // rounding half up: 0 gives 50, 37 gives (int)(50 +
                                                    // 0.5 + 18.5) = 69, 100 gives (int)100.5 = 100, and
                                                    // min caps anything higher.
                                                    int newProgress = Math.min(100, (int) (50 + 0.5f + progress * 0.5f));
                                                    Logger2.d("newProgress：" + newProgress);
                                                    mTvProgress.setText(String.format("%d%%", newProgress));
                                                    mProgressBar.setProgress(newProgress);
                                                    // 升级进度更新，重置进度时间
                                                    resetProgressTime();
                                                    break;
                                                // Codes 2 to 4 share one failure result, code 3.
                                                case 2:
                                                case 3:
                                                case 4:
                                                    // printer upgrade fail
                                                    stopTimeoutCheck(); // 停止超时检测
                                                    if (!isJump2UpgradeResult) {
                                                        isJump2UpgradeResult = true;
                                                        EquipmentUpgradeFailedActivity.launch(
                                                                EquipmentUpgradingActivity.this,
                                                                3,
                                                                mMachineTypeStr
                                                        );
                                                    }
                                                    finish();
                                                    break;
                                                case 6:
                                                    // 蓝牙固件升级完成
                                                    Logger2.d("蓝牙固件升级已完成");
                                                    resetProgressTime();
                                                    break;
                                                // Reported as its own failure, code 4.
                                                case 242:
                                                    // 升级失败
                                                    stopTimeoutCheck(); // 停止超时检测
                                                    if (!isJump2UpgradeResult) {
                                                        isJump2UpgradeResult = true;
                                                        EquipmentUpgradeFailedActivity.launch(
                                                                EquipmentUpgradingActivity.this,
                                                                4,
                                                                mMachineTypeStr
                                                        );
                                                    }
                                                    finish();
                                                    break;
                                                case 5:
                                                    Logger2.d("开始OTA...");
                                                    break;
                                                // The watchdog is stopped first so it cannot end the
                                                // screen while the success popup is shown.
                                                case 244:
                                                    stopTimeoutCheck(); // 停止超时检测
                                                    isUpgradeSuccess = true; // 标记升级成功
                                                    Logger2.d("打印机升级完成");

                                                    // Sends the device's address, serial and version
                                                    // through ServerApi with a null listener; this runs
                                                    // before the view check, so it happens even after
                                                    // unbinding.
                                                    if (curDev != null) {
                                                        ServerApi serverApi = new ServerApi(EquipmentUpgradingActivity.this);
                                                        serverApi.recordMacAddress(
                                                                curDev.getAddress(),
                                                                curDev.getSn(),
                                                                curDev.getVersion(),
                                                                null);
                                                    }
                                                    // Null only after onDestroy; the status text and
                                                    // popup are then skipped.
                                                    if (mTvUpgradeStatus == null) {
                                                        break;
                                                    }
                                                    mTvUpgradeStatus.setText("升级成功");

                                                    // 升级完成弹窗
                                                    CustomDeviceUpgradeHintPopup customDeviceBindPopu = new CustomDeviceUpgradeHintPopup(EquipmentUpgradingActivity.this, 3);
                                                    // Back presses and outside touches do not dismiss
                                                    // this popup.
                                                    new PopupBuilder.Builder(EquipmentUpgradingActivity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(customDeviceBindPopu).show();
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    }
                            );
                        } else {
                            // An empty or unreadable firmware file ends with code 2.
                            stopTimeoutCheck(); // 停止超时检测
                            if (!isJump2UpgradeResult) {
                                isJump2UpgradeResult = true;
                                EquipmentUpgradeFailedActivity.launch(
                                        EquipmentUpgradingActivity.this,
                                        2,
                                        mMachineTypeStr
                                );
                            }
                            finish();
                        }
                    } catch (Exception e) {
                        // Exceptions from the read, send or view updates are only printed; a
                        // watchdog that was not stopped keeps running and can still end the
                        // screen.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDownloadFirmwareProgress(long totalBytesRead, float percent) {
                    if (mTvProgress == null) {
                        return;
                    }
                    // The download fills the lower half: a percent of 80 shows 40%, and the cast
                    // truncates, so 99.9 shows 49.
                    int curProgress = (int) (percent * 0.5f);
                    mTvProgress.setText(String.format("%s%%", curProgress));
                    mProgressBar.setProgress(curProgress);
                    resetProgressTime();
                }

                @Override
                public void onDownloadFirmwareFailed() {
                    // A download failure ends with code 1.
                    try {
                        stopTimeoutCheck(); // 停止超时检测
                        if (!isJump2UpgradeResult) {
                            isJump2UpgradeResult = true;
                            EquipmentUpgradeFailedActivity.launch(
                                    EquipmentUpgradingActivity.this,
                                    1,
                                    mMachineTypeStr
                            );
                        }
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onDestroy() {
        // The watchdog is removed, the screen-on flag cleared and the event bus unregistered, and
        // then views are unbound to null, which the handler's null checks rely on.
        super.onDestroy();
        stopTimeoutCheck(); // 停止超时检测
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 取消屏幕常亮
        IEventBus.unRegister(this);
        // unbind throws IllegalStateException if the bindings were already cleared, so it must run
        // only once.
        mUnbinder.unbind();
    }

    /**
     * Delivered on the main thread; only the four connection-loss ids are handled, and others fall
     * through.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "EVENT_CONNECT_FAILED":
            case "EVENT_CONNECT_FAILED_NOT_TIP":
            case "EVENT_DEV_STATUS_DIS_CONNECT":
            case "EVENT_DEVICE_DISCONNECT":
                // Disconnects after success are ignored; before success they end the screen with
                // code 0.
                if (!isUpgradeSuccess) {
                    stopTimeoutCheck(); // 停止超时检测
                    if (!isJump2UpgradeResult) {
                        isJump2UpgradeResult = true;
                        EquipmentUpgradeFailedActivity.launch(
                                EquipmentUpgradingActivity.this,
                                0,
                                mMachineTypeStr
                        );
                    }
                    finish();

                }
                break;
        }
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming Back keeps the user on this screen until a result path finishes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
