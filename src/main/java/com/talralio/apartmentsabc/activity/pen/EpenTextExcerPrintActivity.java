/*
 * Shows saved text excerpts in a list, renders the print area to a bitmap, and sends it to the
 * connected printer as one or more copies. Each capture goes through PrintBitmapManager.print(4),
 * and the result comes back as an EVENT_HANDLE_BITMAP_COMPLETED event. The isCalculatedHeight flag
 * decides how that result is used. When set, the event only updates the printed-length label.
 * Otherwise it stores the bitmap and opens the document (A3) or label (A6) dialog, chosen by
 * PrintManager2.isDocumentPrinter(). After the user starts printing, dealPrint sets the density
 * and startPrint sends one copy. Each copy's progress event reaching 100 sends the next, until the
 * shared counter mPrintNum reaches zero.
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
import com.talralio.apartmentsabc.activity.pen.adapt.EpenTextExcerAdapter;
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
import com.talralio.common.bean.pen.EpenPrintParameters;
import com.talralio.common.bean.pen.EpenTextExcerEntity;
import com.talralio.common.sp.SPKey;
import com.gyf.barlibrary.ImmersionBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.DeviceStore;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupHelper;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.ToastUtils;

/**
 * 词典笔 - 文本摘抄 - 打印
 */
public class EpenTextExcerPrintActivity extends MyActivity {

    @BindView(R.id.root_actionbar)
    View mRootActionbar;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Shows the computed print length, rounded to one decimal place, after each measuring pass.
     */
    @BindView(R.id.tv_print_long)
    TextView mTvPrintLong;

    @BindView(R.id.tv_print)
    TextView tvPrint;

    @BindView(R.id.img_device_info)
    ImageView mImgDeviceInfo;

    @BindView(R.id.tv_setting)
    TextView mTvSetting;

    /**
     * Container that captureView renders into the printed bitmap, both when measuring and when
     * printing.
     */
    @BindView(R.id.ll_print_content)
    LinearLayout mLlPrintContent;

    /**
     * Set only by a print-mode completion event and resent once per copy; doPrint recycles and
     * clears it before each new capture.
     */
    private Bitmap mPrintBitmap;// 待打印的图片

    /**
     * Used when PrintManager2 reports a document printer; created on first use and reused
     * afterwards.
     */
    private OfficePrintDialog progressDialog;//作业类文档打印

    /**
     * Used when the printer is not a document printer; created on first use and reused afterwards.
     */
    private OfficePrintA6Dialog a6PrintDialog;//标签打印

    private List<EpenTextExcerEntity> epenTextExcerEntities;

    private EpenTextExcerAdapter mAdapter;

    private Unbinder unbinder;

    /**
     * Read from the "printThickness14" preference with default 1. The label shows 0 as 低, 1 as 适中
     * and any other value as 高.
     */
    private int mDensityType; // 密度，0, 1, 2

    /**
     * Starts at 1 and is replaced by the count chosen in the settings popup.
     */
    private int mCopiesNum = 1; // 打印份数

    /**
     * Copies still to send. doPrint sets it to mCopiesNum, startPrint decrements it after each
     * send, and cancel sets it to 0. For 3 copies: the first startPrint sends and leaves 2, each
     * progress-100 event sends again (1, then 0), and the next progress-100 event sees 0 and
     * dismisses the dialogs.
     */
    private int mPrintNum;

    /**
     * Taken, like pagerH, from the processed bitmap in print mode and passed to the print dialogs.
     */
    private int pagerW;// 打印图片的宽度

    private int pagerH;// 打印图片的高度

    /**
     * True means the next EVENT_HANDLE_BITMAP_COMPLETED is a measuring pass; every such event sets
     * it back to false.
     */
    private boolean isCalculatedHeight;//是否计算打印内容高度

    /**
     * Handed to the settings popup and replaced by the popup's result; cleared in onDestroy.
     */
    private EpenPrintParameters mParameters;

    /**
     * Kept so an earlier low-battery popup can be dismissed before a new one is shown.
     */
    private CustomLowValPopup mLowValPopup;

    //未授权提示框
    private CallPhoneDialog mUnauthorizedTipsDialog;

    /**
     * Opens the document-printer dialog. Its content stays hidden until an EVENT_DEV_STATUS with
     * data 3 arrives.
     */
    private synchronized void showA3PrintDialog() {
        if (progressDialog == null) {
            progressDialog = new OfficePrintDialog(this);
            progressDialog.hideCancel();
        }
        progressDialog.setContentVisible(false);
        progressDialog.setPrintData4Label(mPrintNum, pagerW, pagerH);
        // The listener is replaced on every call, so only the latest one handles dialog actions.
        progressDialog.setOnDocPrintDialogListener(new OfficePrintDialog.OnDocPrintDialogListener() {
            @Override
            public void onCancelPrint() {
                // Zeroing the counter stops further copies: the next progress-100 event or
                // dealPrint call takes the dismiss branch.
                mPrintNum = 0;
            }

            @Override
            public void onStartPrint() {
                dealPrint();
            }
        });
        // Cancel is offered only while more than one copy remains.
        if (mPrintNum > 1) {
            progressDialog.showCancel();
        } else {
            progressDialog.hideCancel();
        }
        // Repeated calls only refresh the data of a dialog that is already showing.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Label-printer version of showA3PrintDialog. The page length uses the chosen copy count
     * rather than the remaining count.
     */
    private synchronized void showA6PrintDialog() {
        if (a6PrintDialog == null) {
            a6PrintDialog = new OfficePrintA6Dialog(this);
        }
        a6PrintDialog.setProgressVisible(false);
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

    /**
     * Starts the first copy once the user confirms in a dialog. With copies left, printing waits
     * until the printer answers the density command. With none left, it closes the loading view
     * and any open dialog.
     */
    public void dealPrint() {
        if (mPrintNum > 0) {
            PrintManager2.getInstance().setThickness(mDensityType, new OnSetThicknessListener() {
                @Override
                public void onSetThickness(boolean isSuccess, int thickness) {
                    if (isSuccess) {
                        startPrint();
                    } else {
                        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                        // With no device info, resolution stays null and the failure branch runs.
                        String resolution = devInfo != null ? PrintManager2.getInstance().getResolution(devInfo.getName(), devInfo.getVersion()) : null;
                        if ("SD".equals(resolution)) { // 设置密度指令返回False，能继续打印
                            startPrint();
                        } else {
                            //设备信息为空或无法继续打印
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

    /**
     * Sends one copy. The matching dialog's page counter is updated with the count before it is
     * decremented, so with 2 left the dialog shows 2 and the count becomes 1.
     */
    public void startPrint() {
        boolean result = PrintManager2.getInstance().isDocumentPrinter();
        // Only the dialog matching the printer type is updated, and only if it exists.
        if (result && progressDialog!=null) {
            progressDialog.update(mPrintNum);
        }else if (!result && a6PrintDialog!=null){
            a6PrintDialog.setCurrentPage(mPrintNum);
        }
        PrintManager2.getInstance().printBitmap(1, mPrintBitmap);
        // The guard keeps the counter from dropping below zero.
        if (mPrintNum > 0) {
            mPrintNum--;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_text_excerption_print;
    }

    @Override
    public void initView() {
        // Registered first because the whole print flow is driven by events; onDestroy
        // unregisters.
        IEventBus.register(this);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mRootActionbar)
                .statusBarDarkFont(true)
                .init();

        // Seeds the settings popup with the default of one copy.
        mParameters = new EpenPrintParameters();
        mParameters.setCount(mCopiesNum);
        epenTextExcerEntities = new ArrayList<>();
        mDensityType = PreferenceStore.getInt(this, "printThickness14", 1);
        String desc;
        String content;
        if (mDensityType == 0) {
            content = "低";
        } else if (mDensityType == 1) {
            content = "适中";
        } else {
            content = "高";
        }

        // With density 1 and one copy, the label reads "适中、1" followed by the share_text_nums
        // string.
        desc = String.format("%s、%d%s", content, mCopiesNum, getResources().getString(R.string.share_text_nums));
        mTvSetting.setText(desc);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        // Font size comes from the "font_size14" preference with default 16 and is passed to the
        // adapter.
        int fontSize = PreferenceStore.getInt(this, "font_size14", 16);
        mAdapter = new EpenTextExcerAdapter(epenTextExcerEntities, fontSize);
        mRecyclerView.setAdapter(mAdapter);
        // Content is a JSON list saved under "pen_print_content"; when the string is empty, the
        // list stays empty and nothing is measured.
        String data = PreferenceStore.getString(this, "pen_print_content");
        if (!data.isEmpty()) {
            try {
                // A parse failure is caught below, which leaves the list empty and skips
                // measuring.
                List<EpenTextExcerEntity> list = JsonUtils.parseList(data, EpenTextExcerEntity.class);
                mAdapter.setList(list);
                //等待列表和打印内容布局完成后再截图计算打印长度
                mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mLlPrintContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                mLlPrintContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // A null or recycled capture skips measuring, and the length label
                                // keeps its layout text.
                                Bitmap bitmap = ImageUtils.captureView(mLlPrintContent);
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    // The flag is set before print(4) so that the completion event
                                    // is treated as a measurement, not a print.
                                    isCalculatedHeight = true;
                                    // A mutable copy goes to setBitmap and the original to
                                    // addBitmap. print(4) then processes them and reports through
                                    // EVENT_HANDLE_BITMAP_COMPLETED.
                                    PrintBitmapManager.getInstance().setBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                                    PrintBitmapManager.getInstance().addBitmap(bitmap, false);
                                    PrintBitmapManager.getInstance().print(4);
                                }
                            }
                        });
                    }
                });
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from request 10001 with RESULT_OK, the device is re-checked before printing
        // starts again.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            if (!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                return;
            }
            doPrint();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the settings and stops receiving events, so no late event reaches this screen.
        mParameters = null;
        IEventBus.unRegister(this);
    }

    /**
     * Runs on the main thread and dispatches on the event's id string. Payloads are cast to the
     * type each id carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        String id = entity.getId();
        switch (id) {
            case "EVENT_EPEN_DEV_STATUS":
                // The status arrives in the message field, not the data field, and is handled by
                // showStatusToast.
                int status2 = (int) entity.getMessage();
                showStatusToast(status2);
                break;
            case "EVENT_FONT_SIZE"://字体大小
                int fontSize = (int) entity.getData();
                mAdapter.setFontSize(fontSize);
                break;
            case "EVENT_HANDLE_BITMAP_COMPLETED":
                // The processed bitmap is read from PrintBitmapManager, whichever pass requested
                // it.
                Bitmap bitmap = PrintBitmapManager.getInstance().getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    if (isCalculatedHeight) {
                        float width = bitmap.getWidth();
                        float height = bitmap.getHeight();

                        // Scales the height to the printer's page width. For example, a 400×1000
                        // bitmap with a page width of 384 gives 960; adding 100 gives 1060. That
                        // value is converted by DeviceStore.scaleFloat and rounded half-up to one
                        // decimal, so 13.25 shows as 13.3.
                        float scaleH = height * PrintManager2.getInstance().getPageWidth() / width; //按打印宽度缩放后的高度
                        float actHeight = scaleH + 100;
                        float longCm = DeviceStore.scaleFloat(actHeight);
                        BigDecimal bigDecimal = new BigDecimal(longCm);
                        float num = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        mTvPrintLong.setText(String.valueOf(num));
                    } else {
                        //logic for printing
                        mPrintBitmap = bitmap;
                        pagerW = bitmap.getWidth();
                        pagerH = bitmap.getHeight();
                        boolean result = PrintManager2.getInstance().isDocumentPrinter();
                        if (result) {//作业类打印
                            disLoading();
                            showA3PrintDialog();
                        } else {//标签打印
                            disLoading();
                            showA6PrintDialog();
                        }
                    }
                }else {
                    // A failure toast appears only for a measuring pass.
                    if (isCalculatedHeight) {
                        ToastUtils.show("打印失败");
                    }
                }
                // Reset after each completion event, so later events are treated as prints unless
                // a caller sets the flag again.
                isCalculatedHeight = false;
                break;
            case "EVENT_DEV_LOW_VAL":

                // Low battery: dismisses any earlier popup and shows a new one on the top
                // activity, which cannot be closed by back or outside taps. The device's second
                // name is shown, or an empty string without device info.
                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                if (mLowValPopup != null && mLowValPopup.isShow()) {
                    mLowValPopup.dismiss();
                }
                String nameTwo = "";
                if (devInfo != null) {
                    nameTwo = devInfo.getNameTwo();
                }
                mLowValPopup = new CustomLowValPopup(ActivityStack.getInstance().getTopActivity(), nameTwo);
                new PopupHelper.Builder(ActivityStack.getInstance().getTopActivity())
                        .setDismissOnTouchOutside(false)
                        .setDismissOnBackPressed(false)
                        .setHasStatusBar(false)
                        .asCustom(mLowValPopup)
                        .show();
                break;
            case "EVENT_DEV_STATUS":
                // Data 1 closes the loading view; data 3 reveals the progress area of whichever
                // dialog is showing.
                if ((int) entity.getData() == 1) {
                    disLoading();
                } else if ((int) entity.getData() == 3) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.setContentVisible(true);
                    }
                    if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                        a6PrintDialog.setProgressVisible(true);
                    }
                }
                break;
            case "EVENT_CONNECT_FAILED":
                // A lost connection closes both dialogs and the loading view, then closes this
                // screen.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                    a6PrintDialog.dismiss();
                }
                disLoading();
                finish();
                break;
            case "EVENT_PRINT_PROGRESS":
                // A missing payload ends handling of this event.
                PrintPorgress porgress = (PrintPorgress) entity.getData();
                if (porgress == null){
                    return;
                }
                boolean isFirst = porgress.getCount() == 0;
                PrintManager2.getInstance().isDocumentPrinter();
                // Only progress for count 0 reaching 100 moves printing on, either by sending the
                // next copy or by closing everything when none remain.
                if (isFirst && porgress.getProgress() == 100) {
                    Logger2.debug("打印进度回调：size = "+mPrintNum);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.setContentVisible(false);
                    }
                    if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                        a6PrintDialog.setProgressVisible(false);
                    }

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
            case "EVENT_PRINT_COMPLEDTE":
                disLoading();
                // The completion toast and dialog dismissal happen only once no copies remain.
                if (mPrintNum == 0) {
                    ToastUtils.show("打印完成");
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (a6PrintDialog!=null && a6PrintDialog.isShowing()){
                        a6PrintDialog.dismiss();
                    }
                }
                break;
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_setting, R.id.tv_print, R.id.img_device_info})
    public void onViewClick(View view) {
        // Fast repeated taps are ignored.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_setting:
                try {
                    // When settings are confirmed: font size and density are re-read from
                    // preferences, the copy count is taken from the result, the label is rebuilt,
                    // and a new measuring pass starts on the current layout.
                    CustomEpenPrintSettingPopup popup = new CustomEpenPrintSettingPopup(this, false, mParameters, new OnCustomItemClickListener<EpenPrintParameters>() {
                        @Override
                        public void onCustomItemClick(EpenPrintParameters data) {
                            mParameters = data;
                            int fontSize = PreferenceStore.getInt(EpenTextExcerPrintActivity.this, "font_size14", 16);
                            mAdapter.setFontSize(fontSize);
                            mCopiesNum = data.getCount();//需要打印的份数
                            mDensityType = PreferenceStore.getInt(EpenTextExcerPrintActivity.this, "printThickness14", 1);//浓度
                            String desc;
                            desc = String.format("%s、%d%s", mDensityType == 0 ? "低" : mDensityType == 1 ? "适中" : "高", mCopiesNum,
                                    getResources().getString(R.string.share_text_nums));
                            mTvSetting.setText(desc);
                            isCalculatedHeight = true;
                            Bitmap bitmap = ImageUtils.captureView(mLlPrintContent);
                            if (bitmap != null && !bitmap.isRecycled()) {
                                PrintBitmapManager.getInstance().setBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                                PrintBitmapManager.getInstance().addBitmap(bitmap, false);
                                PrintBitmapManager.getInstance().print(4);
                            }
                        }
                    });
                    new PopupHelper.Builder(this)
                            .setDismissOnBackPressed(false)
                            .setDismissOnTouchOutside(false)
                            .setHasStatusBar(false)
                            .asCustom(popup)
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_print:
                // Reports the client id and records the tap before checking that the printer is
                // ready; if it is not ready, nothing else happens.
                new ServerApi(this).reportClientId();
                AnalyticsTracker.getInstance().trackEvent(this, "cdb_wbzc_dy_ljdy", "词典笔_文本摘抄_打印_立即优化");
                if (!PrintManager2.getInstance().checkPrintReadyForA4(this, true)) {
                    return;
                }
                // The connection record is stored per device serial. A status other than 1 blocks
                // printing, while a missing record lets printing go ahead.
                DeviceConnectEntity connectEntity = (DeviceConnectEntity) PreferenceStore
                        .getGenericObject(this, "deviceConnect" + PrintManager2.getInstance().getDevInfo2().getSn());
                if (connectEntity != null && connectEntity.getDeviceStatus() != 1) {
                    disLoading();
                    if (!connectEntity.getDeviceMsg().isEmpty()) {
                        // The tips dialog is created lazily. A second tap while it is showing does
                        // nothing, and dismissing it clears the reference so the next tap makes a
                        // fresh one.
                        if (mUnauthorizedTipsDialog == null) {
                            mUnauthorizedTipsDialog = new CallPhoneDialog(this);
                        }
                        if (mUnauthorizedTipsDialog.isShowing()) {
                            return;
                        }
                        mUnauthorizedTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                mUnauthorizedTipsDialog = null;
                            }
                        });
                        mUnauthorizedTipsDialog.show();
                    }
                } else {
                    // 小机模型对打印"不支持小机型打印模式"弹框的处理
                    if (AppHelper.getMachineType(this) == 3) {
                        // Only for machine type 3: if either hint preference is on and any model
                        // condition below holds, a not-supported popup is shown and printing
                        // stops.
                        boolean isOpenNot2Big = PreferenceStore.getBoolean(this, "KEY_NAME_A4_SMALL2_BIG", false);
                        boolean isOpenSmall2BigMachineHint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                        String supportedModel = "";
                        if (devInfo != null) {
                            supportedModel = devInfo.getName();
                        }
                        // The label-model conditions apply only while a LabelActivity is in the
                        // activity stack.
                        if ((isOpenNot2Big || isOpenSmall2BigMachineHint)
                                && ((PrintManager2.getInstance().isSmallModeCheckedModel() && !PrintManager2.getInstance().isSmallModeSupported(devInfo))
                                || (PrintManager2.getInstance().isResolutionVariantModel() && (!supportedModel.contains("UHD") && !supportedModel.contains("HD") && !supportedModel.contains("SD")))
                                || PrintManager2.getInstance().isSmallModeUnsupportedModel()
                                || PrintManager2.getInstance().isSmallModeExcludedModel()
                                || ((PrintManager2.getInstance().isLabelConflictModel() || PrintManager2.getInstance().isLabelExclusiveModel())
                                && ActivityStack.getInstance().findActivity(LabelActivity.class) != null))) {
                            CustomNotSupportingSmallModePopup popup = new CustomNotSupportingSmallModePopup(this);
                            new PopupHelper.Builder(this)
                                    .setDismissOnTouchOutside(false)
                                    .setDismissOnBackPressed(false)
                                    .asCustom(popup).show();
                            return;
                        }
                    }
                    doPrint();
                }
                break;
            case R.id.img_device_info:// 打印机
                AnalyticsTracker.getInstance().trackEvent(this, "cdb_dyyl_sz", "词典笔_打印预览_设置");
                // The device screen opens only when device info is available.
                DevInfo devInfo2 = PrintManager2.getInstance().getDevInfo();
                if (devInfo2 != null) {
                    String devlAddress = devInfo2.getAddress();
                    DevInfoActivity.start(this, devInfo2);
                }
                break;
        }
    }

    /**
     * Starts a print. It shows loading, frees the previous bitmap, resets the remaining count to
     * the chosen copies, and clears isCalculatedHeight so the completion event opens the print
     * dialog.
     */
    private synchronized void doPrint() {
        showLoading(false);
        Logger2.debug("打印："+ "浓度：" + mDensityType + "， 打印份数：" + mCopiesNum);
        if (mPrintBitmap != null && !mPrintBitmap.isRecycled()) {
            mPrintBitmap.recycle();
        }
        mPrintBitmap = null;
        mPrintNum = mCopiesNum;
        isCalculatedHeight=false;

        Bitmap bitmap = ImageUtils.captureView(mLlPrintContent);
        // Same hand-off as the measuring passes: a mutable copy to setBitmap and the original to
        // addBitmap.
        PrintBitmapManager.getInstance().setBitmap(bitmap.copy(bitmap.getConfig(), true), false);
        PrintBitmapManager.getInstance().addBitmap(bitmap, false);
        // If addBitmap left the capture recycled, printing is abandoned and the loading view
        // closed.
        if (!bitmap.isRecycled()) {
            PrintBitmapManager.getInstance().print(4);
        } else {
            disLoading();
            Logger2.debug("bitmap was recycled");
        }
    }

    /**
     * Starts the screen without extras; its content is read from preferences in initView.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, EpenTextExcerPrintActivity.class);
        context.startActivity(intent);
    }

    /**
     * Shows device status on whichever activity is on top. It does nothing when there is none or
     * when the QR scanner is on top.
     */
    private void showStatusToast(int status) {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }

        if (activity instanceof QRScanActivity) {
            return;
        }
        // Status 7 shows a toast and hides the status dialog instead of showing a status message.
        if (status == 7) {
            showToast("打印机合盖了");
            if (activity instanceof MyActivity) {
                ((MyActivity) activity).hideStatsuDialog();
            } else if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).hideStatsuDialog();
            }
        } else {
            if (activity instanceof MyActivity) {
                ((MyActivity) activity).showDevStatusToast(MyApplication.getAppInstance(), status);
            } else if (activity instanceof BaseActivity) {
                // BaseActivity screens also get a device type: 1 or 3 from PrintManager2's checks,
                // otherwise 0.
                int type = 0;
                if (PrintManager2.getInstance().isTypeOneDevice()) {
                    type = 1;
                } else if (PrintManager2.getInstance().isTypeThreeDevice()) {
                    type = 3;
                }
                ((BaseActivity) activity).showDevStatusToast(MyApplication.getAppInstance(), status, type);
            }
        }
    }
}
