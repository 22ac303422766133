/*
 * Shows a firmware description page and drives the on-screen state of a firmware upgrade. initData
 * either takes a FirmwareDocData from the intent and starts the upgrade at once with progress
 * shown at 2%, or fetches the document through ServerApi and renders it when onFirmwareDoc
 * arrives. In the fetched case the update button appears only after the page finishes loading.
 * That button checks the battery, then either shows a low-power dialog or switches to the progress
 * panel and calls update. ProgressHandler compares the bar with the progress field to detect a
 * stall and reports failure, and an EVENT_FIRMWARE_UPDATE bus event restarts the progress display.
 */
package com.talralio.apartmentsabc.activity.system;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.system.FirmwareDocData;
import com.talralio.common.listener.system.OnFirmwareDocListener;
import com.talralio.widget.listener.OnSureClickListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.talralio.apartmentsabc.activity.system.LowPowerDialog;
import unnamed.DeviceStore;
import unnamed.Logger2;
import com.talralio.apartmentsabc.activity.system.ExitDialog;
import com.talralio.apartmentsabc.activity.system.SuccessDialog;

/**
 * 固件升级
 */
public class FirmwareUpdateActivity extends MyActivity implements OnFirmwareDocListener, View.OnClickListener {
    private ServerApi api;
    private WebView webView;
    private LinearLayout llUpdate, llBottomBtn;
    private TextView tvProgress, tvUpdateTip;//固件升级进度
    private ProgressBar progressBar;//固件升级进度
    private ExitDialog exitDialog;//退出升级弹窗
    private LowPowerDialog lowDialog;//电量低提醒弹窗
    private SuccessDialog successDialog;//升级成功弹窗
    private boolean isUpdateing = false;//是否正在升级
    private boolean isUpdateSuccess = false;//是否升级完成

    //固件升级
    private FirmwareUpdateActivity.ProgressHandler progressHandler = new FirmwareUpdateActivity.ProgressHandler(this);
    /**
     * Last progress value stored through setMProgress; ProgressHandler message 1 compares it with
     * the bar.
     */
    public int progress;
    private FirmwareDocData docData;

    public void setMProgress(int progress) {
        this.progress = progress;
    }

    /**
     * 文件转byte
     */
    public byte[] getFileByte(File file) {
        // Reads the whole file in 1024-byte chunks into memory; any IOException gives null, so
        // callers must check for it.
        byte[] data;
        try {
            FileInputStream in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;

            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
            data = out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            data = null;
        }
        return data;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_firmware_update;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webView);
        llUpdate = findViewById(R.id.ll_update);
        llBottomBtn = findViewById(R.id.ll_bottom_btn);
        tvProgress = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.progressBar_update);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.bt_update_now).setOnClickListener(this);
        tvUpdateTip = findViewById(R.id.tv_update_tip);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The update button appears at 100% only when api is set, which happens only in
                // the server-fetch path of initData; when the document came with the intent, the
                // button stays hidden because the upgrade has already started.
                if (newProgress == 100 && getApi(FirmwareUpdateActivity.this) != null) {
                    LinearLayout ll = getLlBottomBtn(FirmwareUpdateActivity.this);
                    ll.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initData() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                // A missing extra leaves docData null, and a failed cast is caught here; both fall
                // back to the server fetch.
                docData = (FirmwareDocData) intent.getSerializableExtra("firmware_update_data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (docData == null) {
            api = new ServerApi(this);
            // The document arrives asynchronously in onFirmwareDoc, which loads the page.
            api.getFirmwareDocA4(MyApplication.getDefaultState(), this);
        } else {
            // The 2% start is one of the values ProgressHandler message 2 treats as not yet moved.
            tvProgress.setText("2%");
            tvUpdateTip.setVisibility(View.VISIBLE);
            progressBar.setProgress(2);
            llUpdate.setVisibility(View.VISIBLE);
            llBottomBtn.setVisibility(View.GONE);
            webView.loadDataWithBaseURL(null, getLoad(docData.getContent()), "text/html", "charset=UTF-8", null);
            update();
        }
    }

    @Override
    public void initListener() {
        IEventBus.register(this);
    }

    /**
     * The content is appended inside the head element, after the charset and viewport tags.
     */
    public String getLoad(String content) {
        return "<!DOCTYPE html>\n" +
                "<html> " +
                "<head>" +
                "  <meta charset=\"utf-8\">" +
                " <meta  name=\"viewport\" content=\"width=device-width\" /> " +
                content + "</head> </html>";
    }

    @Override
    public void onBackClick() {
        // Leaving is allowed when no upgrade is running or it has finished; during an upgrade the
        // exit dialog is shown instead.
        if (isUpdateSuccess || !isUpdateing) {
            super.onBackClick();
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.img_back) {
            // The header back icon finishes directly, without going through the onBackClick guard.
            finish();
        } else if (viewId == R.id.bt_update_now) {//升级
            List<DevInfo> devList = DeviceStore.getDevList(this);
            int battery;
            // The battery reading comes from the first listed device when the store has any,
            // otherwise from PrintManager2.
            if (devList != null && devList.size() > 0) {
                battery = devList.get(0).getBattery();
            } else {
                battery = PrintManager2.getInstance().getBattery2();
            }
            //电池电量低提醒
            if (battery < 20 && battery > 0) {
                // Reached only for readings from 1 to 19: 15 shows the dialog, while 20 or a
                // reading of 0 goes straight to the upgrade.
                Logger2.d("电量：" + battery);
                showLowPowerDialog();
            } else {
                llBottomBtn.setVisibility(View.GONE);
                llUpdate.setVisibility(View.VISIBLE);
                update();
            }
        }
    }

    /**
     * 退出升级
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new ExitDialog(this);
        }
        // The listener is set again on every call, and its sure button only dismisses the dialog,
        // so the upgrade screen stays open; show is skipped when the dialog is already visible.
        exitDialog.setOnSureClickListener(new OnSureClickListener() {
            @Override
            public void onSureClick() {
                getExitDialog(FirmwareUpdateActivity.this).dismiss();
            }
        });
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    /**
     * 电池电量低提醒
     */
    private void showLowPowerDialog() {
        if (lowDialog == null) {
            lowDialog = new LowPowerDialog(this);
        }
        // Confirming the low-power warning closes the whole screen without starting the upgrade.
        lowDialog.setOnSureClickListener(new OnSureClickListener() {
            @Override
            public void onSureClick() {
                finish();
            }
        });
        if (!lowDialog.isShowing()) {
            lowDialog.show();
        }
    }

    /**
     * 升级成功
     */
    private void showSuccessDialog() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lowDialog != null && lowDialog.isShowing()) {
            lowDialog.dismiss();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        if (successDialog != null && successDialog.isShowing()) {
            successDialog.dismiss();
        }
        // Drops pending message 1 stall checks so they do not run after the screen is gone.
        progressHandler.removeMessages(1);
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        if (eventBusEntity.getId().equals("EVENT_FIRMWARE_UPDATE")) {
            tvProgress.setText("2%");
            tvUpdateTip.setVisibility(View.VISIBLE);
            // The label reads 2% while the bar is set to 0; ProgressHandler message 2 treats
            // either value as no progress yet.
            progressBar.setProgress(0);
            llUpdate.setVisibility(View.VISIBLE);
            llBottomBtn.setVisibility(View.GONE);
            update();
        }
    }

    private void update() {
    }

    /**
     * 升级失败通知
     */
    private void updateFailed() {
    }

    @Override
    public void onFirmwareDoc(List<FirmwareDocData> rowsBeans) {
        // Only the first document is used; a null or empty list leaves the page unloaded.
        if (rowsBeans != null && rowsBeans.size() > 0) {
            docData = rowsBeans.get(0);
            webView.loadDataWithBaseURL(null, getLoad(docData.getContent()), "text/html", "charset=UTF-8", null);
        }
    }

    /**
     * Holds the activity weakly, but only to decide whether to act; the checks read the outer
     * activity's fields. The no-argument Handler constructor ties it to the looper of the thread
     * creating the activity, the main thread.
     */
    public class ProgressHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public ProgressHandler(Activity activity) {
            super();
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = (Activity) activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        if (getProgressBar(FirmwareUpdateActivity.this) != null) {
                            int progressNow = getProgressBar(FirmwareUpdateActivity.this).getProgress();

                            int progressOld = progress;
                            // Failure is reported when the bar still equals the last stored
                            // progress, except at 99: bar 45 with progress 45 fails, while bar 99
                            // with progress 99 does not.
                            if (progressNow == progressOld && progressOld != 99) {
                                Logger2.logError("检测到进度没有变化，可能是设备断开连接了");
                                notifyUpdateFailed(FirmwareUpdateActivity.this);
                            }
                        }
                        return;
                    case 2:
                        if (getProgressBar(FirmwareUpdateActivity.this) != null) {
                            int progressNow = getProgressBar(FirmwareUpdateActivity.this).getProgress();
                            // Failure is reported when the bar is still at a starting value, 0 or
                            // 2, matching what onEvent and initData set.
                            if (progressNow == 2 || progressNow == 0) {
                                Logger2.logError("还没走进度就断开了");
                                notifyUpdateFailed(FirmwareUpdateActivity.this);
                            }
                        }
                        return;
                }
            }
        }
    }

    /**
     * These static accessors let the WebChromeClient, the dialog listeners and ProgressHandler
     * reach private members of the activity.
     */
    public static ServerApi getApi(FirmwareUpdateActivity activity) {
        return activity.api;
    }

    public static LinearLayout getLlBottomBtn(FirmwareUpdateActivity activity) {
        return activity.llBottomBtn;
    }

    public static ProgressBar getProgressBar(FirmwareUpdateActivity activity) {
        return activity.progressBar;
    }

    public static ExitDialog getExitDialog(FirmwareUpdateActivity activity) {
        return activity.exitDialog;
    }

    public static void notifyUpdateFailed(FirmwareUpdateActivity activity) {
        activity.updateFailed();
    }
}
