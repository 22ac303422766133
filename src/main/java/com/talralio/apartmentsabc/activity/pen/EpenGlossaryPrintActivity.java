/*
 * Shows a print preview of the saved glossary entries and prints it as one captured bitmap.
 * initView restores the entry list from preferences. Once the list is laid out, the preview
 * container is captured and handed to PrintBitmapManager. The result comes back as the
 * EVENT_HANDLE_BITMAP_COMPLETED event, where isCalculatedHeight decides whether the bitmap only
 * updates the printed-length label or becomes the print job. Printing opens an A3 or A6 progress
 * dialog; its start callback sets the density and sends one copy, and each finished-copy progress
 * event sends the next until mPrintNum reaches zero.
 */
package com.talralio.apartmentsabc.activity.pen;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.DevInfoActivity;
import com.talralio.apartmentsabc.activity.pen.adapt.EpenGlossaryAdapter;
import com.talralio.apartmentsabc.activity.pen.dialog.CustomEpenPrintSettingPopup;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.view.OfficePrintA6Dialog;
import com.talralio.apartmentsabc.office.view.OfficePrintDialog;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomLowValPopup;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportingSmallModePopup;
import com.talralio.apartmentsabc.views.dialog.CallPhoneDialog;
import com.talralio.apartmentsabc.views.label.LabelActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.apartmentsabc.views.scan.QRScanActivity;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.device.DeviceConnectEntity;
import com.talralio.common.bean.pen.EpenGlossaryEntity;
import com.talralio.common.bean.pen.EpenPrintParameters;
import com.talralio.common.sp.SPKey;
import com.gyf.barlibrary.ImmersionBar;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.ActivityStack;
import unnamed.ClickUtils;
import unnamed.DeviceStore;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupHelper;
import unnamed.PrintBitmapManager;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

/**
 * 词典笔 - 生词本预览
 */

public class EpenGlossaryPrintActivity extends MyActivity {
    @BindView(R.id.iv_DeviceInfo)
    ImageView mImgDeviceInfo;

    @BindView(R.id.tv_printLong)
    TextView mTvPrintLong;
    @BindView(R.id.ll_print_content)
    LinearLayout mLlPrintContent;
    @BindView(R.id.tv_print)
    TextView tvPrint;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.root_actionbar)
    View mRootActionbar;
    @BindView(R.id.tv_setting)
    TextView mTvSetting;

    private Unbinder unbinder;
    private int mDensityType;//打印浓度
    private int mCopiesNum = 1;//打印份数

    //打印相关
    private int mPrintNum;
    /**
     * Processed bitmap from PrintBitmapManager that startPrint sends for every copy. doPrint
     * recycles it and drops the reference before a new capture.
     */
    private Bitmap mPrintBitmap;
    /**
     * Pixel size of the last print bitmap, passed to the progress dialogs when they are shown.
     */
    private int pagerW;
    private int pagerH;
    private OfficePrintDialog progressDialog;// A3
    private OfficePrintA6Dialog a6PrintDialog;// a6




    /**
     * Read from the launch intent and used only as an adapter constructor argument.
     */
    private String mode;
    private EpenGlossaryAdapter mAdapter;
    private boolean isCalculatedHeight;//用来区分是计算预览长度还是打印而生成的图片
    private EpenPrintParameters mParameters;
    private CustomLowValPopup mLowValPopup;

    /**
     * Stores mode under the "mode" extra, which initView reads back with the same key.
     */
    public static void launch(Context context, String mode) {
        Intent intent = new Intent(context, EpenGlossaryPrintActivity.class);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }
    @Override
    public int setLayoutId() {
        return R.layout.epen_glossary_print_layout;
    }

    @Override
    public void initView() {
        // Registration must come before any capture is started, because every bitmap result and
        // printer status update reaches this screen only as an EventBus event; onDestroy
        // unregisters it.
        IEventBus.register(this);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mRootActionbar).statusBarDarkFont(true).init();
        mode = getIntent().getStringExtra("mode");

        // The copy count starts at 1 here and is replaced only by the settings popup's callback.
        mParameters = new EpenPrintParameters();
        mParameters.setCount(mCopiesNum);
        // Font size and density come from preferences with defaults 16 and 1, so a first run shows
        // the medium density label.
        int mAppFontSize = PreferenceStore.getInt(this, "font_size14", 16);
        mDensityType = PreferenceStore.getInt(this, "printThickness14", 1);
        // Builds the settings label from the density label, the copy count and a string resource.
        // Density 0 maps to the low label, 1 to the medium one, and any other value to the high
        // one; with the defaults this reads as the medium label, then "、1", then the resource
        // text.
        mTvSetting.setText(String.format("%s、%d%s",
                mDensityType == 0 ? "低" : mDensityType == 1 ? "适中" : "高",
                mCopiesNum, getResources().getString(R.string.zhang)));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new EpenGlossaryAdapter(null, mAppFontSize, mode);
        mRecyclerView.setAdapter(mAdapter);
        // With no saved content the list stays empty and no preview length is calculated.
        String localData = PreferenceStore.getString(this, "pen_print_content");
        if (!localData.isEmpty()) {
            try {
                // A parse exception lands in the catch below and leaves the preview empty; a null
                // list is skipped.
                List<EpenGlossaryEntity> mDataList = JsonUtils.parseList(localData, EpenGlossaryEntity.class);
                if (mDataList != null) {
                    mAdapter.setList(mDataList);

                    //布局完成后截取预览内容，用来计算打印长度
                    mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Each listener removes itself on its first call, so the preview
                            // length is calculated once per initView, not on every later layout.
                            mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            //当前设置预览
                            mLlPrintContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    mLlPrintContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);


                                    Bitmap bitmap = ImageUtils.captureView(mLlPrintContent);

                                    if (bitmap != null && !bitmap.isRecycled()) {

                                        // Set before handleBitmap so the completion event treats
                                        // this result as a length calculation, not a print job.
                                        isCalculatedHeight = true;
                                        // PrintBitmapManager receives a mutable copy as the
                                        // original and the capture itself as the working bitmap.
                                        // Mode 4 is applied to both, and the result arrives later
                                        // as EVENT_HANDLE_BITMAP_COMPLETED.
                                        PrintBitmapManager.getInstance().setOriginalBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                                        PrintBitmapManager.getInstance().setBitmap(bitmap, false);
                                        PrintBitmapManager.getInstance().handleBitmap(4);
                                    }
                                }
                            });

                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.iv_back, R.id.tv_setting, R.id.tv_print, R.id.iv_DeviceInfo})
    public void onViewClick(View view) {
        // Ignores the tap when ClickUtils.isFastDoubleClick returns true for this view.
        if (ClickUtils.isFastDoubleClick(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_print:
                new ServerApi(this).reportClientId();
                AnalyticsTracker.getInstance().onEvent(EpenGlossaryPrintActivity.this, "cdb_scb_dy_ljdy", "词典笔_生词本_打印_立即打印");
                // When PrintManager2 reports the printer is not ready, the method stops here and
                // neither capture nor dialog follows.
                if (!PrintManager2.getInstance().checkPrintReadyForA4(this, true)) {
                    return;
                }
                // The connection record is stored per device under "deviceConnect" plus the serial
                // number. A missing record does not block printing; only a stored status other
                // than 1 does.
                DeviceConnectEntity deviceConnect = (DeviceConnectEntity) PreferenceStore.getObject(EpenGlossaryPrintActivity.this, "deviceConnect" + PrintManager2.getInstance().getDevInfo2().getSn());
                if (deviceConnect != null && deviceConnect.getDeviceStatus() != 1) {
                    disLoading();
                    if (!deviceConnect.getDeviceMsg().isEmpty()) {
                        if (mUnauthorizedTipsDialog == null) {
                            mUnauthorizedTipsDialog = new CallPhoneDialog(this);
                        }
                        if (!mUnauthorizedTipsDialog.isShowing()) {
                            // The dismiss listener clears the field, so the next blocked attempt
                            // builds a new dialog. The isShowing check keeps a second tap from
                            // reopening one that is already visible.
                            mUnauthorizedTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    mUnauthorizedTipsDialog = null;
                                }
                            });
                            mUnauthorizedTipsDialog.show();
                        }
                    }
                    return;
                }
                //机型为 3 时，不支持小模式的设备给出提示
                if (AppHelper.getMachineType(EpenGlossaryPrintActivity.this) == 3){
                    final boolean isShowSmallModePopup = PreferenceStore.getBoolean(EpenGlossaryPrintActivity.this,
                            "KEY_NAME_A4_SMALL2_BIG", false);
                    final boolean isShowSmallModePopup2 = PreferenceStore.getBoolean(EpenGlossaryPrintActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    final DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                    String name = "";
                    if(devInfo!=null){
                        name = devInfo.getName();
                    }
                    // The popup needs one of the two preference flags plus one of three device
                    // conditions. Since && binds tighter than ||, the third condition means: P80
                    // or P93 device, and a LabelActivity in the stack.
                    if ((isShowSmallModePopup || isShowSmallModePopup2)
                            && ((PrintManager2.getInstance().isSupportedNameTwo() && !PrintManager2.getInstance()
                            .isPrintableDevice(devInfo)) || (PrintManager2.getInstance().isPHighEndDevice() && !(name.contains("UHD") || name.contains("HD") || name.contains("SD"))) ||
                            (PrintManager2.getInstance().isP80Device() || PrintManager2.getInstance().isP93Device()) && ActivityStack.getInstance().findActivity(LabelActivity.class) != null)) {

                        CustomNotSupportingSmallModePopup popup = new CustomNotSupportingSmallModePopup(EpenGlossaryPrintActivity.this);
                        new PopupHelper.PopupBuilder(EpenGlossaryPrintActivity.this)
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(popup)
                                .show();
                        return;
                    }
                }
                // Reached only when every check above passed. Printing starts later, from the
                // dialog that the bitmap completion event opens.
                doPrint();//打印
                break;
            case R.id.tv_setting:
                try {
                    // The popup gets the current mParameters, and its callback replaces them. Font
                    // size and density are then re-read from preferences, not from the returned
                    // object.
                    CustomEpenPrintSettingPopup popup = new CustomEpenPrintSettingPopup(this, false, mParameters, new OnCustomItemClickListener<EpenPrintParameters>() {
                        @Override
                        public void onCustomItemClick(EpenPrintParameters t) {
                            mParameters = t;
                            int mAppFontSize = PreferenceStore.getInt(EpenGlossaryPrintActivity.this, "font_size14", 16);
                            mAdapter.setFontSize(mAppFontSize);
                            mCopiesNum = t.getCount();
                            mDensityType = PreferenceStore.getInt(EpenGlossaryPrintActivity.this, "printThickness14", 1);
                            mTvSetting.setText(String.format("%s、%d%s",
                                    mDensityType == 0 ? "低" : mDensityType == 1 ? "适中" : "高",
                                    mCopiesNum, getResources().getString(R.string.zhang)));

                            // After the new settings are applied, the preview length is calculated
                            // again through the same PrintBitmapManager path as in initView.
                            isCalculatedHeight = true;
                            Bitmap tempBitmap = ImageUtils.captureView(mLlPrintContent);
                            if (tempBitmap != null && !tempBitmap.isRecycled()) {
                                PrintBitmapManager.getInstance().setOriginalBitmap(tempBitmap.copy(tempBitmap.getConfig(), true), false);
                                PrintBitmapManager.getInstance().setBitmap(tempBitmap, false);
                                PrintBitmapManager.getInstance().handleBitmap(4);
                            }
                        }
                    });
                    new PopupHelper.PopupBuilder(this)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .enableDrag(false)
                            .asCustom(popup)
                            .show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_DeviceInfo:
                AnalyticsTracker.getInstance().onEvent(EpenGlossaryPrintActivity.this, "cdb_dyyl_sz", "词典笔_打印预览_设置");
                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                if (devInfo != null) {
                    devInfo.getAddress();
                    DevInfoActivity.start(this, devInfo);
                }
                break;
        }
    }


    //****************************************alert****************************************************************************
    private CallPhoneDialog mUnauthorizedTipsDialog;

    /**
     * 打印-dealPrint
     */
    public void dealPrint() {

        // With no copies left, for example after a cancel, the method only hides loading and any
        // open dialog.
        if (mPrintNum > 0){
            final PrintManager2 sPrintManager = PrintManager2.getInstance();
            //设置浓度，成功后开始打印
            sPrintManager.setThickness(mDensityType, new OnSetThicknessListener() {
                @Override
                public void onSetThickness(boolean isSuccess, int result) {
                    if (isSuccess) {
                        startPrint();
                    } else {
                        final DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                        if(devInfo!=null){
                            String resolution = PrintManager2.getInstance().getResolution(devInfo.getName(), devInfo.getVersion());
                            // If setting the thickness fails, printing still goes ahead when
                            // PrintManager2 reports the connected model's resolution as "SD".
                            // Otherwise the job ends with a failure toast, and loading and both
                            // dialogs are closed.
                            if ("SD".equals(resolution)) {
                                startPrint();
                            } else {
                                ToastUtils.show("打印失败");
                                disLoading();
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                                    a6PrintDialog.dismiss();
                                }
                            }
                        }else{
                            ToastUtils.show("打印失败");
                            disLoading();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                                a6PrintDialog.dismiss();
                            }
                        }
                    }
                }
            });
        }else {
            disLoading();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                 a6PrintDialog.dismiss();
            }
        }

    }

    public void startPrint() {
        // The dialog for the connected printer type shows the count before it is lowered, so with
        // 3 copies the display reads 3, then 2, then 1.
        boolean isA3Connected = PrintManager2.getInstance().isA3Connected();
        if (isA3Connected && progressDialog != null) {
            progressDialog.update(mPrintNum);
        } else if (!isA3Connected && a6PrintDialog != null) {
            a6PrintDialog.setCurrentPage(mPrintNum);
        }

        // The same processed bitmap is sent for every copy. The next copy is sent only when the
        // EVENT_PRINT_PROGRESS handler sees this one finish.
        PrintManager2.getInstance().printBitmap(1, mPrintBitmap);

        // After the last copy is sent, mPrintNum is 0. The next completion event then closes the
        // dialogs instead of calling startPrint again.
        if (mPrintNum > 0) {
            mPrintNum--;
        }
    }


    /**
     * 执行打印
     */
    private synchronized void doPrint() {

        // Loading stays up until the bitmap completion event opens a print dialog, or until the
        // capture below fails.
        showLoading(true);
        Logger2.d("打印：浓度：" + mDensityType + "， 打印份数：" + mCopiesNum);

        //释放
        if (mPrintBitmap != null && !mPrintBitmap.isRecycled()) {
            mPrintBitmap.recycle();
        }
        mPrintBitmap = null;
        // Resets the copy counter for the new job, so a job that was canceled earlier starts again
        // with the full count.
        mPrintNum = mCopiesNum;
        // Cleared so the completion event treats this result as the print bitmap rather than a
        // length calculation.
        isCalculatedHeight = false;
        Bitmap bitmap = ImageUtils.captureView(mLlPrintContent);
        if (bitmap != null && !bitmap.isRecycled()) {
            PrintBitmapManager.getInstance().setOriginalBitmap(bitmap.copy(bitmap.getConfig(), true), false);
            PrintBitmapManager.getInstance().setBitmap(bitmap, false);
            PrintBitmapManager.getInstance().handleBitmap(4);
        } else {
            // A null or recycled capture ends the attempt here; no completion event is expected,
            // so no dialog opens.
            disLoading();
            Logger2.d("bitmap was recycled");
        }
    }

    private synchronized void showA3PrintDialog() {
        // The dialog is created once and reused, but the listener and data below are set again on
        // every show.
        if (progressDialog == null) {
            progressDialog = new OfficePrintDialog(this);
            progressDialog.hideCancel();
        }
        // The progress content starts hidden; an EVENT_DEV_STATUS value of 3 reveals it.
        progressDialog.setContentVisible(false);
        // Receives the remaining copy count, which equals mCopiesNum right after doPrint.
        progressDialog.setPrintData4Label(mPrintNum, pagerW, pagerH);

        // Printing starts only through onStartPrint, which runs dealPrint. onCancelPrint just sets
        // the counter to 0, so the copy in progress finishes and no further copies are sent.
        progressDialog.setOnDocPrintDialogListener(new OfficePrintDialog.OnDocPrintDialogListener() {
            @Override
            public void onCancelPrint() {
                mPrintNum = 0;
            }

            @Override
            public void onStartPrint() {
                dealPrint();
            }
        });
        // Cancel appears only when more than one copy is queued.
        if (mPrintNum > 1) {
            progressDialog.showCancel();
        } else {
            progressDialog.hideCancel();
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private synchronized void showA6PrintDialog() {
        if (a6PrintDialog == null) {
            a6PrintDialog = new OfficePrintA6Dialog(this);
        }
        a6PrintDialog.setProgressVisible(false);
        // The A6 dialog takes the copy count from mCopiesNum; the A3 dialog takes it from
        // mPrintNum.
        a6PrintDialog.setPageLengthFromResource(mCopiesNum, pagerW, pagerH);
        a6PrintDialog.setOnDocPrintDialogListener(new OfficePrintA6Dialog.OnDocPrintDialogListener() {
            @Override
            public void onCancelPrint() {
                mPrintNum = 0;
            }

            @Override
            public void onStartPrint() {
                dealPrint();
            }
        });
        if (mPrintNum > 1) {
            a6PrintDialog.showCancelButton();
        } else {
            a6PrintDialog.hideCancelButton();
        }
        if (!a6PrintDialog.isShowing()) {
            a6PrintDialog.show();
        }
    }


    //字号、设备状态与打印流程相关事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {

        // Every case runs on the main thread because of ThreadMode.MAIN, so the dialogs and views
        // can be touched directly.
        switch (event.getId()) {
            //设置字体大小
            case "EVENT_FONT_SIZE":
                // The cast expects an Integer payload; any other type throws here.
                int fontSize = (int) event.getData();
                mAdapter.setFontSize(fontSize);
                break;
            //设备电量低
            case "EVENT_DEV_LOW_VAL":
                DevInfo lowValDevInfo = PrintManager2.getInstance().getDevInfo();
                // An open low-battery popup is dismissed before a new one is built, so only one
                // stays visible. It is shown on whichever activity is on top of ActivityStack,
                // which need not be this one.
                if (mLowValPopup != null && mLowValPopup.isShow()) {
                    mLowValPopup.dismiss();
                }
                mLowValPopup = new CustomLowValPopup(ActivityStack.getInstance().currentActivity(),
                        lowValDevInfo != null ? lowValDevInfo.getNameTwo() : "");
                new PopupHelper.PopupBuilder(ActivityStack.getInstance().currentActivity())
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .enableDrag(false)
                        .asCustom(mLowValPopup)
                        .show();
                break;
            case "EVENT_EPEN_DEV_STATUS":
                // The status code is read from the event message, not from its data.
                int status = (int) event.getMessage();
                showStatusToast(status);
                break;
            case "EVENT_DEV_STATUS":
                // Data 1 hides the loading indicator; data 3 reveals the progress content of
                // whichever dialog is showing. Other values change nothing.
                if ((int) event.getData() == 1) {
                    disLoading();
                } else if ((int) event.getData() == 3) {
                    if (progressDialog != null && progressDialog.isShowing()) {

                        progressDialog.setContentVisible(true);
                    }
                    if (a6PrintDialog != null && a6PrintDialog.isShowing()) {

                        a6PrintDialog.setProgressVisible(true);
                    }
                }

                break;
            //打印结果
            case "EVENT_PRINT_COMPLEDTE":
                disLoading();
                // Dialogs close only when no copies remain, so a multi-copy job keeps its dialog
                // open between copies.
                if (mPrintNum == 0) {
                    ToastUtils.show("打印完成");
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                        a6PrintDialog.dismiss();
                    }
                }
                break;
            //打印进度回调
            case "EVENT_PRINT_PROGRESS":
                PrintPorgress porgress = (PrintPorgress) event.getData();
                // An event without a progress object is ignored; returning here has the same
                // effect as break, since nothing follows the switch.
                if (porgress == null) {
                    return;
                }
                // Only a report with count 0 and progress 100 counts as a finished copy; every
                // other progress update is ignored.
                boolean isCompleted = porgress.getCount() == 0;
                if (isCompleted && porgress.getProgress() == 100) {

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.setContentVisible(false);
                    }
                    if (a6PrintDialog != null && a6PrintDialog.isShowing()) {

                        a6PrintDialog.setProgressVisible(false);
                    }

                    Logger2.d("打印进度回调：size = " + mPrintNum);

                    // Sends the next copy while the counter is positive. Otherwise the job is over
                    // and loading and dialogs are closed.
                    if (mPrintNum > 0) {
                        startPrint();
                    } else {
                        disLoading();
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (a6PrintDialog != null && a6PrintDialog.isShowing()) {

                            a6PrintDialog.dismiss();
                        }
                    }
                }
                break;

            case "EVENT_START_OR_STOPSEND":
                String mEventData = (String) event.getData();
                // Only the payloads "0x01" and "0x02" are handled. "0x01" finishes the print job
                // and stops printing. "0x02" closes the A3 dialog and clears PrintManager2's
                // printing flag.
                if ("0x01".equals(mEventData)) {
                    disLoading();
                    PrintManager2.getInstance().finishPrintJob();
                    stopPrint();
                } else if ("0x02".equals(mEventData)) {
                    if (progressDialog != null && progressDialog.isShowing()) {

                        progressDialog.dismiss();
                    }
                    disLoading();
                    PrintManager2.getInstance().setPrinting(false);
                }
                break;
            // A failed connection closes both dialogs and the loading indicator, then finishes
            // this activity.
            case "EVENT_CONNECT_FAILED":
                if (progressDialog != null && progressDialog.isShowing()) {

                    progressDialog.dismiss();
                }
                if (a6PrintDialog != null && a6PrintDialog.isShowing()) {

                    a6PrintDialog.dismiss();
                }
                disLoading();
                finish();
                break;
            //处理图片完成
            case "EVENT_HANDLE_BITMAP_COMPLETED":

                // The flag chooses what the processed bitmap is for: measuring the printed length,
                // or starting a print job.
                Bitmap bitmap = PrintBitmapManager.getInstance().getResultBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    if (isCalculatedHeight) {
                        int bW = bitmap.getWidth();
                        int bH = bitmap.getHeight();
                        // Scales the bitmap height to the printer page width and adds 100 before
                        // DeviceStore.scaleFloat. For example, with a page width of 384 and a
                        // 1080×2160 bitmap, the scaled height is 768 and the sum is 868.
                        float newPrintHeight = DeviceStore.scaleFloat(PrintManager2.getInstance().getPageWidth() * bH / bW + 100.0F);
                        BigDecimal bigDecimal = new BigDecimal(newPrintHeight);
                        // The BigDecimal rounds to one decimal place, half up, so a value of 12.34
                        // is displayed as 12.3.
                        newPrintHeight = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        mTvPrintLong.setText(String.valueOf(newPrintHeight));
                        disLoading();
                    } else {
                        // This bitmap becomes the job's print image, and its size is what the
                        // dialogs receive. The dialog is chosen by whether PrintManager2 reports
                        // an A3 printer.
                        mPrintBitmap = bitmap;
                        pagerW = bitmap.getWidth();
                        pagerH = bitmap.getHeight();

                        if (PrintManager2.getInstance().isA3Connected()) {//A3
                            disLoading();
                            showA3PrintDialog();
                        } else {//A6
                            disLoading();
                            showA6PrintDialog();
                        }
                    }
                } else {
                    // A failed result shows a toast only during a length calculation. On the print
                    // path the loading indicator is not hidden here.
                    if (isCalculatedHeight) {
                        ToastUtils.show("打印失败");
                    }
                }
                // Reset after every result, so a later completion is taken as a print job unless a
                // caller sets the flag again first.
                isCalculatedHeight = false;

                break;
        }
    }

    //=================================================打印状态以toast方式显示=====================================
    /***
     * 错误码类型展示toast提示错误信息，7 为打印机合盖
     */
    private void showStatusToast(int msg) {
        // Acts on the activity on top of ActivityStack, which may be a different screen. Nothing
        // is shown when there is none or when it is the QR scan screen.
        Activity activity = ActivityStack.getInstance().currentActivity();
        if (activity == null) return;
        if (activity instanceof QRScanActivity) {
            return;
        }
        if (msg == 7) {
            showToast("打印机合盖了");
            if (activity instanceof MyActivity) {
                ((MyActivity) activity).hideStatsuDialog();
            } else if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).hideStatsuDialog();
            }
        } else {
            // MyActivity is checked before BaseActivity. Only the BaseActivity path passes a
            // device type: 1 for an L1 device, 3 for a supported current model, and 0 otherwise.
            if (activity instanceof MyActivity) {
                ((MyActivity) activity).showDevStatusToast(MyApplication.getAppInstance(), msg);
            } else if (activity instanceof BaseActivity) {
                int deviceType = PrintManager2.getInstance().isL1Device() ? 1 : (PrintManager2
                        .getInstance().isCurrentModelSupported() ? 3 : 0);

                ((BaseActivity) activity).showDevStatusToast(MyApplication.getAppInstance(), msg, deviceType);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful result for request 10001, printing restarts from the capture once
        // PrinterHelper reports the device as available.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (!PrinterHelper.getInstance().checkDeviceAvailable(EpenGlossaryPrintActivity.this)) {
                return;
            }
            doPrint();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(mParameters!=null){
            mParameters = null;
        }
        // Pairs with the registration in initView, so that later printer events no longer reach
        // this finished screen.
        IEventBus.unRegister(this);
    }
}
