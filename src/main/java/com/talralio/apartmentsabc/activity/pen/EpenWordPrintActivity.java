/*
 * Shows a print preview of saved dictionary-pen entries and prints it as a bitmap, with copies and
 * density taken from preferences and a settings popup. Entries parsed from stored JSON are
 * flattened into a RecyclerView. The laid-out content view is captured and handed to
 * PrintBitmapManager, whose result arrives later as an EventBus event. The shared
 * isCalculatedHeight flag tells that event handler whether the capture was only for measuring the
 * preview length or for a real print. A real print opens an A3 or A6 progress dialog whose start
 * button runs dealPrint, and startPrint sends one copy per finished transfer until mPrintNum
 * reaches zero.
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
import com.talralio.apartmentsabc.activity.pen.adapt.EpenWordAdapter;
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
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.ToastUtils;

/**
 * Registers itself on the event bus in initView and unregisters in onDestroy, so every print and
 * device event reaches onEvent only while the screen exists.
 */
public class EpenWordPrintActivity extends MyActivity {
    @BindView(R.id.mRootActionbar)
    View mRootActionbar;
    @BindView(R.id.mTvSetting)
    TextView mTvSetting;
    @BindView(R.id.tvPrint)
    TextView tvPrint;
    @BindView(R.id.mLlPrintContent)
    LinearLayout mLlPrintContent;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTvPrintLong)
    TextView mTvPrintLong;
    @BindView(R.id.mImgDeviceInfo)
    ImageView mImgDeviceInfo;

    /**
     * Receives the flattened analysis items and the font size, and is told of font changes by the
     * settings popup and the font-size event.
     */
    private EpenWordAdapter mAdapter;
    /**
     * Starts with a count of 1 to match mCopiesNum, and is replaced by the object the settings
     * popup returns on confirm.
     */
    private EpenPrintParameters mParameters;

    /**
     * Width and height of the processed print bitmap, copied from it just before a print dialog
     * opens so the dialog can size its page.
     */
    private int pagerW, pagerH;
    /**
     * Created lazily when the stored connection entity blocks printing, and set back to null on
     * dismiss so the next blocked tap builds a fresh one.
     */
    private CallPhoneDialog mUnauthorizedTipsDialog;
    /**
     * Progress dialog used when no A3 printer is connected; built once and reused for later
     * prints.
     */
    private OfficePrintA6Dialog a6PrintDialog;
    /**
     * Processed bitmap of the last real print, sent by startPrint once per copy; doPrint recycles
     * it before capturing a new one.
     */
    private Bitmap mPrintBitmap;

    /**
     * Copies chosen by the user; it starts at 1 and is updated only from the settings popup.
     */
    private int mCopiesNum = 1;
    private String mode;
    /**
     * Copies still to send. doPrint sets it to mCopiesNum, startPrint lowers it by one per copy,
     * and either dialog's cancel sets it to 0 to stop after the current copy.
     */
    private int mPrintNum;
    private Unbinder unbinder;
    /**
     * True while a capture is only being measured for the preview length, false for a real print;
     * read and then reset by the bitmap-completed event.
     */
    private boolean isCalculatedHeight;
    /**
     * Density level read from preferences: 0 is shown as low, 1 as medium, any other value as
     * high; the default is 1.
     */
    private int mDensityType;

    @Override
    public int setLayoutId() {
        return R.layout.activity_epen_dict_word_print;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Registration comes before the first capture below, so the bitmap-completed event for
        // that capture is not missed.
        IEventBus.register(this);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mRootActionbar).statusBarDarkFont(true).init();
        Intent intent = getIntent();
        // The mode extra set by launch is passed to the adapter unchanged.
        mode = intent.getStringExtra("mode");

        mParameters = new EpenPrintParameters();
        mParameters.setCount(1);

        // Font size and density share preference keys with the settings popup, which writes them;
        // this screen only reads them.
        int fontSize = PreferenceStore.getInt(this, "font_size14", 16);

        mDensityType = PreferenceStore.getInt(this, "printThickness14", 1);

        String mCurrentText = mDensityType == 0 ? "低" : mDensityType == 1 ? "适中" : "高";
        // Label reads density, then copies, then the sheet unit, e.g. density 1 with 1 copy gives
        // the medium text followed by 1 and the unit string.
        mTvSetting.setText(String.format("%s、%d%s", mCurrentText, mCopiesNum, getResources().getString(R.string.zhang)));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new EpenWordAdapter(null, fontSize, mode);
        mRecyclerView.setAdapter(mAdapter);

        // An empty stored string skips the list and the first measurement, leaving an empty
        // preview.
        String mEpenPrintContent = PreferenceStore.getString(this, "pen_print_content");
        if (!mEpenPrintContent.isEmpty()) {
            try {
                List<EpenGlossaryEntity> mList = JsonUtils.parseList(mEpenPrintContent, EpenGlossaryEntity.class);
                if (mList != null) {
                    //每个条词典之间添加分割线
                    for (int i = 0; i < mList.size(); i++) {
                        // Marks only the last analysis item of each entry, so each item shows its
                        // divider line after the final row of its entry.
                        if(mList.get(i).getAnalysis_content() != null && mList.get(i).getAnalysis_content().size()>0){
                            mList.get(i).getAnalysis_content().get(mList.get(i).getAnalysis_content().size()-1).setShowLine(true);
                        }
                    }


                    // Entries without analysis content add nothing; the adapter gets one flat list
                    // in entry order.
                    List<EpenGlossaryEntity.AnalysisContentBean> contentBeanList = new ArrayList<>();
                    for (EpenGlossaryEntity entity : mList) {
                        if (entity.getAnalysis_content() != null)
                            for (EpenGlossaryEntity.AnalysisContentBean contentBean : entity.getAnalysis_content()) {
                                contentBeanList.add(contentBean);
                            }
                    }
                    mAdapter.setList(contentBeanList);

                    // Capturing has to wait until the list has been laid out, otherwise the
                    // captured view would not yet hold the rows.
                    mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removed at once so the capture runs only once, not on every later
                            // layout pass.
                            mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            Bitmap captureBitmap = ImageUtils.captureView(mLlPrintContent);
                            if (captureBitmap != null && !captureBitmap.isRecycled()) {
                                // Set before handing off the bitmap so the completion event treats
                                // this capture as a measurement and only updates the length label.
                                isCalculatedHeight = true;
                                // The manager gets a separate mutable copy as well as the original
                                // capture; the same pair is handed over at every capture site.
                                PrintBitmapManager.getInstance().setCopyBitmap(captureBitmap.copy(captureBitmap.getConfig(), true), false);
                                PrintBitmapManager.getInstance().setBitmap(captureBitmap, false);
                                PrintBitmapManager.getInstance().print(4);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // Any parse or list error is only logged, and the preview stays empty.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Prints only when request 10001 returns RESULT_OK and the printer helper reports a usable
        // device; any other result does nothing.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                return;
            }
            doPrint();
        }
    }

    /**
     * Starts a real print: it resets the copy counter and clears isCalculatedHeight, so the
     * bitmap-completed event opens a print dialog instead of updating the length label.
     */
    private synchronized void doPrint() {
        showLoading(true);
        Logger2.debug("打印：浓度：" + mDensityType + "， 打印份数：" + mCopiesNum);

        // The previous print bitmap is recycled first, since the new capture will replace it in
        // the completion event.
        if (mPrintBitmap != null && !mPrintBitmap.isRecycled()) {
            mPrintBitmap.recycle();
        }
        mPrintBitmap = null;
        // Copies are fixed here; changing settings after this point does not alter a print already
        // under way.
        mPrintNum = mCopiesNum;

        isCalculatedHeight = false;
        Bitmap bitmap = ImageUtils.captureView(mLlPrintContent);

        // The recycled check comes before the hand-off, so a missing or recycled capture ends
        // loading instead of printing.
        if (bitmap != null && !bitmap.isRecycled()) {
            // Same hand-off as the measurement capture; only the cleared flag above decides how
            // the result is used.
            PrintBitmapManager.getInstance().setCopyBitmap(bitmap.copy(bitmap.getConfig(), true), false);
            PrintBitmapManager.getInstance().setBitmap(bitmap, false);
            PrintBitmapManager.getInstance().print(4);
        } else {
            disLoading();
            Logger2.debug("bitmap was recycled");
        }
    }

    /**
     * Holds the low-battery style popup so a repeated event can dismiss the old one before showing
     * a new one.
     */
    private CustomLowValPopup mLowValPopup;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops later print events from reaching a finished screen.
        mParameters = null;
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getId()) {
            case "EVENT_HANDLE_BITMAP_COMPLETED":
                // This local shadows the field; the field is only assigned on the print branch
                // below.
                Bitmap mPrintBitmap = PrintBitmapManager.getInstance().getBitmap();
                // A missing result always resets the flag. The failure toast appears only on the
                // print path.
                if (mPrintBitmap == null || mPrintBitmap.isRecycled()) {
                    // The failure toast is suppressed for measurement captures, which fail
                    // silently.
                    if (!isCalculatedHeight) {
                        ToastUtils.show("打印失败");
                    }
                    disLoading();
                    isCalculatedHeight = false;
                    break;
                }

                if (isCalculatedHeight) {
                    int w = mPrintBitmap.getWidth();
                    int h = mPrintBitmap.getHeight();
                    // Preview length is the bitmap height scaled to the printer page width, plus
                    // 100, e.g. a 400 by 800 capture with page width 384 gives 800 * 384 / 400 +
                    // 100 = 868 before DeviceStore scaling.
                    float length = h * PrintManager2.getInstance().getPageWidth() / w + 100;
                    float scaleLength = DeviceStore.scaleFloat(length);
                    BigDecimal b = new BigDecimal(scaleLength);
                    // Rounds the scaled length to one decimal place, half up, before showing it.
                    float f = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

                    mTvPrintLong.setText(String.valueOf(f));
                    disLoading();
                } else {
                    // Keeps the processed bitmap for startPrint and records its size for the
                    // dialog.
                    this.mPrintBitmap = mPrintBitmap;
                    pagerW = mPrintBitmap.getWidth();
                    pagerH = mPrintBitmap.getHeight();

                    // A3 printers get the office print dialog; every other printer gets the A6
                    // dialog. Loading is cleared in both cases before the dialog shows.
                    if (PrintManager2.getInstance().isA3Connected()) {
                        disLoading();
                        showA3PrintDialog();
                    } else {
                        disLoading();
                        showA6PrintDialog();
                    }
                }
                // Cleared after each result so the next completion is treated as a print unless a
                // new measurement sets it again.
                isCalculatedHeight = false;

                break;
            // A lost connection closes any open print dialog and leaves the screen.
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
            case "EVENT_DEV_LOW_VAL":
                // The popup is built on whatever activity is on top of the stack, showing the
                // device's second name or an empty string when no device info exists.
                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();

                if (mLowValPopup != null && mLowValPopup.isShow()) {
                    mLowValPopup.dismiss();
                }
                mLowValPopup = new CustomLowValPopup(ActivityStack.getInstance().getCurrentActivity(), devInfo != null ? devInfo.getNameTwo() : "");
                PopupBuilder.Builder builder = new PopupBuilder.Builder(ActivityStack.getInstance().getCurrentActivity());
                // Not dismissable by back or outside touch, so the user must close it from the
                // popup itself.
                builder.dismissOnBackPressed(false).dismissOnTouchOutside(false).autoOpenSoftInput(false).asCustom(mLowValPopup).show();
                break;
            case "EVENT_PRINT_PROGRESS":
                PrintPorgress print = (PrintPorgress) eventBusEntity.getData();
                if (print == null) {
                    return;
                }

                // A count of 0 with progress 100 marks a finished data transfer; only that case
                // moves on to the next copy.
                boolean isCount = (print.getCount() == 0);//判断是否是发送数据指令反馈
                if (isCount && print.getProgress() == 100f) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        // Progress views are hidden between copies and shown again by device
                        // status 3.
                        progressDialog.setContentVisible(false);
                    }
                    if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                        a6PrintDialog.setProgressVisible(false);
                    }
                    Logger2.debug("打印进度回调：size = " + mPrintNum);
                    // Remaining copies trigger the next send. At zero both dialogs close, e.g. 3
                    // copies send at 3, 2 and 1 remaining and close on the fourth finished
                    // transfer.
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
                // The completion toast and dialog close happen only once no copies remain; earlier
                // completions only clear loading.
                if (0 == mPrintNum) {
                    ToastUtils.show("打印完成");
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                        a6PrintDialog.dismiss();
                    }
                }
                break;
            case "EVENT_DEV_STATUS":
                // Status 1 only clears loading; status 3 shows the progress views that were hidden
                // after a transfer; other values are ignored.
                if (((int) eventBusEntity.getData()) == 1) {
                    disLoading();
                } else if (((int) eventBusEntity.getData()) == 3) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.setContentVisible(true);
                    }
                    if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                        a6PrintDialog.setProgressVisible(true);
                    }
                }
                break;
            case "EVENT_EPEN_DEV_STATUS":
                // The status here comes from the message field, not the data field used by the
                // other status event.
                int devStatus = (int) eventBusEntity.getMessage();
                showStatusToast(devStatus);
                break;
            case "EVENT_FONT_SIZE":

                int fontsize = (int) eventBusEntity.getData();
                // Updates the adapter only; the length label is not measured again until the
                // settings popup confirms.
                mAdapter.setFontSize(fontsize);
                break;
        }
    }

    /**
     * Acts on the top activity rather than this one, and does nothing when there is none or it is
     * the scanner screen.
     */
    private void showStatusToast(int devStatus) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof QRScanActivity){
            return;
        }
        // Status 7 shows a fixed toast and hides the status dialog on either base class instead of
        // showing the status toast.
        if (devStatus == 7){
            showToast("打印机合盖了");
            if (activity instanceof MyActivity) {
                ((MyActivity) activity).hideStatsuDialog();
            } else if (activity instanceof com.talralio.apartmentsabc.BaseActivity) {
                ((BaseActivity) activity).hideStatsuDialog();
            }
        }else if (activity instanceof MyActivity) {
            ((MyActivity) activity).showDevStatusToast(MyApplication.getAppInstance(), devStatus);
        } else if (activity instanceof com.talralio.apartmentsabc.BaseActivity) {
            // Only the BaseActivity path needs a match type: 1 for an L1 device, else 3 when the
            // current model is supported, else 0.
            int matchType;
            if (PrintManager2.getInstance().isL1Device()) {
                matchType = 1;
            } else {
                if (PrintManager2.getInstance().isCurrentModelSupported()) {
                    matchType = 3;
                } else {
                    matchType = 0;
                }
            }
            ((BaseActivity) activity).showDevStatusToast(MyApplication.getAppInstance(), devStatus, matchType);
        }
    }

    /**
     * Entry point from either dialog's start button. With copies left it first applies the chosen
     * density, and printing begins only from the thickness callback.
     */
    public void dealPrint() {
        if (mPrintNum > 0) {
            PrintManager2.getInstance().setThickness(mDensityType, new OnSetThicknessListener() {
                @Override
                public void onSetThickness(boolean isSuccess, int thickness) {
                    // A density set that succeeds starts the first copy; later copies are started
                    // from the progress event.
                    if (isSuccess) {
                        startPrint();
                    } else {
                        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                        // The fallback depends on the resolution level the manager reports for the
                        // device's name and version.
                        if (devInfo != null && "SD".equals(PrintManager2.getInstance().getResolutionLevel(devInfo.getName(), devInfo.getVersion()))) {
                            // SD devices print even when setting the density fails
                            startPrint();
                        } else {
                            // Reached when no device info is available or the device is not SD.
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
            // With nothing left to print, as after a cancel, it only closes the loading view and
            // any open dialog.
            disLoading();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                a6PrintDialog.dismiss();
            }
        }
    }

    @OnClick({R.id.mLlBack, R.id.mTvSetting, R.id.tvPrint, R.id.mImgDeviceInfo})
    public void onViewClick(View view) {
        // Taps repeated too quickly on the same view are ignored, which keeps a double tap from
        // starting two prints.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.mLlBack:
                finish();
                break;
            case R.id.mImgDeviceInfo:
                AnalyticsTracker.getInstance().trackEvent(this, "cdb_dyyl_sz", "词典笔_打印预览_设置");
                DevInfo mDevInfo = PrintManager2.getInstance().getDevInfo();
                if (mDevInfo != null) {
                    String bluetoothAddress = mDevInfo.getAddress();
                    // Opens device details only when device info exists; otherwise the tap only
                    // records the tracking event.
                    DevInfoActivity.start(this, mDevInfo);
                }
                break;
            case R.id.mTvSetting: // 纸张、打印深度、份数
                try {
                    // Confirming the popup applies the new copies and density, re-reads the font
                    // size from preferences and measures the preview length again.
                    CustomEpenPrintSettingPopup settingPopup = new CustomEpenPrintSettingPopup(this, false, mParameters, new OnCustomItemClickListener<EpenPrintParameters>() {
                        @Override
                        public void onCustomItemClick(EpenPrintParameters parameters) {
                            mParameters = parameters;

                            int fontSize = PreferenceStore.getInt(EpenWordPrintActivity.this, "font_size14", 16);
                            mAdapter.setFontSize(fontSize);

                            mCopiesNum = parameters.getCount();
                            mDensityType = PreferenceStore.getInt(EpenWordPrintActivity.this, "printThickness14", 1);
                            String mCurrentText = mDensityType == 0 ? "低" : mDensityType == 1 ? "适中" : "高";
                            mTvSetting.setText(String.format("%s、%d%s", mCurrentText, mCopiesNum, getResources().getString(R.string.zhang)));

                            // Set before capturing so the completion event updates only the length
                            // label.
                            isCalculatedHeight = true;
                            Bitmap captureBitmap = ImageUtils.captureView(mLlPrintContent);
                            if (captureBitmap != null && !captureBitmap.isRecycled()) {
                                PrintBitmapManager.getInstance().setCopyBitmap(captureBitmap.copy(captureBitmap.getConfig(), true), false);
                                PrintBitmapManager.getInstance().setBitmap(captureBitmap, false);
                                PrintBitmapManager.getInstance().print(4);
                            }
                        }
                    });

                    PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
                    builder.dismissOnTouchOutside(false).dismissOnBackPressed(false).autoOpenSoftInput(false).asCustom(settingPopup).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tvPrint:
                new ServerApi(this).reportClientId();
                AnalyticsTracker.getInstance().trackEvent(this, "cdb_scb_dy_ljdy", "词典笔_生词本_打印_立即打印");
                // Printing continues only when the manager reports the printer ready; otherwise
                // this branch does nothing more here.
                boolean result = PrintManager2.getInstance().checkPrintReadyForA4(this, true);
                if (result) {
                    // The saved connection entry is looked up by the serial number of the current
                    // device.
                    DeviceConnectEntity entity = (DeviceConnectEntity) PreferenceStore.getGenericObject(this, "deviceConnect" + PrintManager2.getInstance().getDevInfo2().getSn());
                    // Any stored status other than 1 blocks the print; the tips dialog appears
                    // only when the entry has a message, and at most one at a time.
                    if (entity != null && entity.getDeviceStatus() != 1) {
                        disLoading();
                        if (!entity.getDeviceMsg().isEmpty()) {
                            if (mUnauthorizedTipsDialog == null) {
                                mUnauthorizedTipsDialog = new CallPhoneDialog(this);
                            }
                            if (!mUnauthorizedTipsDialog.isShowing()) {
                                mUnauthorizedTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        mUnauthorizedTipsDialog = null;
                                    }
                                });
                                mUnauthorizedTipsDialog.show();
                            }
                        }
                        break;
                    }
                    // For machine type 3 a popup blocks printing when either preference flag is
                    // set and the connected device matches one of the listed model checks.
                    if (AppHelper.getMachineType(this) == 3) {
                        boolean isShow = PreferenceStore.getBoolean(this, "KEY_NAME_A4_SMALL2_BIG", false);
                        boolean isShowWrongMc = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                        String devName = "";
                        if (devInfo != null) {
                            devName = devInfo.getName();
                        }
                        // The last model check applies only while a LabelActivity is on the
                        // activity stack.
                        if ((isShow || isShowWrongMc) && ((PrintManager2.getInstance().isSupportedNameTwo() && !PrintManager2.getInstance().isPrintableDevice(devInfo))
                                || (PrintManager2.getInstance().isPHighEndDevice() && !devName.contains("UHD") && !devName.contains("HD") && !devName.contains("SD"))
                                || PrintManager2.getInstance().isB3Device() || PrintManager2.getInstance().isP90Device() || ((PrintManager2.getInstance().isP80Device() || PrintManager2.getInstance().isP93Device())
                                && ActivityStack.getInstance().findActivity(LabelActivity.class) != null))) {

                            CustomNotSupportingSmallModePopup smallPopup = new CustomNotSupportingSmallModePopup(this);
                            PopupBuilder.Builder smallPopupBuild = new PopupBuilder.Builder(this);
                            smallPopupBuild.dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(smallPopup).show();
                            // Returns rather than breaks, so doPrint is skipped and the popup
                            // stays up.
                            return;
                        }
                    }
                    doPrint();
                }
                break;
        }
    }

    /**
     * Progress dialog used for A3 printers; built lazily and reused.
     */
    private OfficePrintDialog progressDialog;

    /**
     * Reuses one dialog. The listener is set again each time, and the cancel button appears only
     * when more than one copy is queued.
     */
    private synchronized void showA3PrintDialog() {
        if (progressDialog == null) {
            progressDialog = new OfficePrintDialog(this);
            progressDialog.hideCancel();
        }
        progressDialog.setContentVisible(false);
        // Page size and copy count come from the processed bitmap and the counter set by doPrint.
        progressDialog.setPrintData4Label(mPrintNum, pagerW, pagerH);
        progressDialog.setOnDocPrintDialogListener(new OfficePrintDialog.OnDocPrintDialogListener() {
            @Override
            public void onCancelPrint() {
                // Setting the counter to 0 lets the next finished transfer close the dialog
                // instead of sending another copy.
                mPrintNum = 0;
            }

            @Override
            public void onStartPrint() {
                EpenWordPrintActivity.this.dealPrint();
            }
        });
        if (mPrintNum > 1) {
            progressDialog.showCancel();
        } else {
            progressDialog.hideCancel();
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Same flow as the A3 dialog; the count passed is mCopiesNum, which equals mPrintNum right
     * after doPrint.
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
                EpenWordPrintActivity.this.dealPrint();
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
     * Sends one copy of the stored bitmap. The dialog shows the count before the decrement, so 3
     * copies display 3, 2 and 1 as they go out.
     */
    public void startPrint() {
        boolean isA3Device = PrintManager2.getInstance().isA3Connected();
        // On an A3 printer with no dialog yet, the page display is skipped but the bitmap is still
        // sent.
        if (isA3Device && progressDialog != null) {
            progressDialog.update(mPrintNum);
        } else if (!isA3Device) {
            if (a6PrintDialog != null) {
                a6PrintDialog.setCurrentPage(mPrintNum);
            }
        }
        PrintManager2.getInstance().printBitmap(1, mPrintBitmap);
        // The guard keeps the counter at zero or above when a send happens after a cancel.
        if (mPrintNum > 0) {
            mPrintNum--;
        }
    }

    /**
     * Starts this screen with the given mode, which initView reads back and passes to the adapter.
     */
    public static void launch(Context context, String modeType) {
        Intent intent = new Intent(context, EpenWordPrintActivity.class);
        intent.putExtra("mode", modeType);
        context.startActivity(intent);
    }
}
