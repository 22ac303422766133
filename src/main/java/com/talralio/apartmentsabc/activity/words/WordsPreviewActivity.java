/*
 * Previews a list of word entries in a RecyclerView, lets the user choose whether words and
 * explanations are shown and set print options, then sends that list to a connected printer as an
 * image, one copy at a time. The print button runs device checks and calls print(), which captures
 * the list as a bitmap and sets the print density. The density callback sends the first copy
 * through onDocPrintComplete. Each time a progress event reports a copy as fully sent, the next
 * copy is sent, until mPrints reaches zero and the run ends. The page registers for bus events in
 * initData and unregisters in onDestroy.
 */
package com.talralio.apartmentsabc.activity.words;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.common.activity.PrintCommonProblemActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.words.adapter.WordsPreviewRcyAdapter;
import com.talralio.apartmentsabc.activity.words.dialog.PrintSettingDialog;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.dialog.PrintProgressDialog;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotSupportPlpAndBoxPopup;
import com.talralio.apartmentsabc.views.dialog.CustomConnectBleTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.words.PrintSettingBean;
import com.talralio.common.bean.words.WordsBean;
import com.talralio.common.sp.SPKey;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.BitmapProcessor;
import unnamed.DeviceStore;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

//整合快捷短语打印页面
public class WordsPreviewActivity extends MyActivity implements View.OnClickListener {

    /**
     * The rendered content of this list is what gets captured and printed, and its measured size
     * sets the reported paper length.
     */
    private RecyclerView mRcyData;
    private TextView mTvPaperLength;
    private TextView mTvWords;
    private TextView mTvExplanation;
    private TextView mTvPrintSeeting;
    private TextView mTvPrint;

    private WordsPreviewRcyAdapter mRcyAdapter;
    private List<WordsBean> mWordsBeanList;
    private PrintSettingBean mInfo;
    private PrintProgressDialog progressDialog;

    /**
     * The words and explanation flags can never both be false; check2SelectedOne rejects any
     * toggle that would clear both.
     */
    private boolean mIsSelectWords = true;
    private boolean mIsSeletExplanation = true;

    /**
     * Set to the captured bitmap's width and height on each print() call.
     */
    private int pagerW, pagerH;

    //浓度
    private int mChroma = 1;
    /**
     * Number of copies chosen in the settings dialog. mPrints is reset from it before each run and
     * then counted down as copies are sent.
     */
    private int mCount = 1;
    private int mType = 0;
    //真实需要打印的份数
    private int mPrints = 1;
    /**
     * Last font size from the settings dialog; used when a font-size event carries 0.
     */
    private int mFontSizePercent = 100;

    /**
     * True only for the first copy of a run; it is passed to sendBitmap and cleared right after
     * each send.
     */
    private boolean isFirst;

    /**
     * Total length of all mCount copies, computed after layout in setPrintLength; printItemLength
     * is that total divided by mCount.
     */
    private float printLength;//打印长度
    private float printItemLength; // 每份打印长度

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Event 10075 carries the PrintSettingBean produced by the settings dialog. A
        // concentration string other than the three known ones leaves mChroma unchanged.
        if (event.getEventCode() == 10075) {//打印参数设置回调
            mInfo = (PrintSettingBean) event.getMessage();
            String consistency = mInfo.getConcentration();
            mCount = mInfo.getCopies();
            mTvPrintSeeting.setText(consistency + "、" + mCount + "份");
            if ("低".equals(consistency)) {
                mChroma = 0;
            } else if ("适中".equals(consistency)) {
                mChroma = 1;
            } else if ("高".equals(consistency)) {
                mChroma = 2;
            }
            //保存最后一次的浓度
            PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "37", mChroma);
            mPrints = mCount;
            // The layout listener is registered first and requestLayout then forces a pass, so the
            // length is recomputed for the new copy count.
            setPrintLength();
            mRcyData.requestLayout();

            mFontSizePercent = mInfo.getFontSizePercent();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        if (event.getId().equals("EVENT_PRINT_BITMAP_TO_BYTE_COMPLETE")) {
            Logger2.log("bitmap to byte 完成 开始走进度");
        } else if (event.getId().equals("EVENT_PRINT_PROGRESS")) {
            PrintPorgress info6 = (PrintPorgress) event.getData();
            if (info6 == null) {
                return;
            }
            // A copy counts as fully sent only when count is 0 and progress is 100; only then is
            // the next copy sent, so copies go out one after another.
            boolean status = info6.getCount() == 0;
            if (status) {
                if (info6.getProgress() == 100) {
                    onDocPrintComplete();
                }
            }

        } else if (event.getId().equals("EVENT_CONNECT_FAILED")) {
            // A failed connection closes the page.
            disLoading();
            finish();
        } else if (event.getId().equals("EVENT_START_OR_STOPSEND")) {
            String data = (String) event.getData();
            // "0x01" stops sending and printing. "0x02" only closes the dialogs and clears the
            // printing flag.
            if ("0x01".equals(data)) {
                disLoading();
                PrintManager2.getInstance().stopSending();
                stopPrint();
            } else if ("0x02".equals(data)) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                disLoading();
                PrintManager2.getInstance().setPrinting(false);
            }
        } else if (event.getId().equals("EVENT_ACTION_WORDS_DETAILS_FONT_SIZE")) {
            int fontSizePercent = (int) event.getData();
            // A value of 0 means use the size from the settings dialog. setList then rebinds the
            // rows so the new size is drawn.
            if (fontSizePercent == 0) {
                mRcyAdapter.setFontSizePercent(mFontSizePercent);
            } else {
                mRcyAdapter.setFontSizePercent(fontSizePercent);
            }
            mRcyAdapter.setList(mWordsBeanList);
        } else if (event.getId().equals("EVENT_DEV_STATUS")) {
            int outOfPaper = (int) event.getData();
            // Out of paper after the final copy is not reported right away. The flag defers the
            // status dialog until the user taps the completion popup.
            if (outOfPaper == 0x02 && printComplete) {
                // 最后一份 缺纸状态
                Logger2.log("打印完成缺纸");
                isDelayOutPaper = true;
            }
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_words_join_print_view;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        mRcyData = (RecyclerView) findViewById(R.id.rcy_data);
        mTvPaperLength = findViewById(R.id.tv_pager_length);
        mTvWords = (TextView) findViewById(R.id.tv_words);
        mTvExplanation = (TextView) findViewById(R.id.tv_explanation);
        mTvPrintSeeting = (TextView) findViewById(R.id.tv_print_seeting);
        mTvPrint = (TextView) findViewById(R.id.tv_print_immediate);

        // Defaults to 1 (适中). Any stored value other than 0 or 1 is shown as 高.
        mChroma = PreferenceStore.getInt(this, SPKey.CHROMA.getKey() + "37", 1);
        String concentration;
        if (mChroma == 0) {
            concentration = "低";
        } else if (mChroma == 1) {
            concentration = "适中";
        } else {
            concentration = "高";
        }
        mInfo = new PrintSettingBean(concentration, mChroma, mFontSizePercent);
        // The copy count is shown as 1 because mCount starts at 1 before any settings event.
        mTvPrintSeeting.setText(concentration + "、" + 1 + "份");
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so events reach only a live page.
        IEventBus.register(this);
        // Explanations start hidden unless the extra is set; words always start selected.
        mIsSeletExplanation = getIntent().getBooleanExtra("show_words_explanationobj", false);
        mWordsBeanList = new ArrayList<>();
        mWordsBeanList = (List<WordsBean>) getIntent().getSerializableExtra("words_list");
        mRcyAdapter = new WordsPreviewRcyAdapter(null);
        mRcyData.setLayoutManager(new LinearLayoutManager(this));
        mRcyData.setAdapter(mRcyAdapter);
        mRcyAdapter.setList(mWordsBeanList);
        mPrints = mCount;

        mTvWords.setSelected(mIsSelectWords);
        mTvExplanation.setSelected(mIsSeletExplanation);
        mRcyAdapter.setExplainVisibility(mIsSeletExplanation);
        // Called after the adapter has its data, so the first layout pass computes the initial
        // length.
        setPrintLength();
    }

    @Override
    public void initListener() {
        mTvWords.setOnClickListener(this);
        mTvExplanation.setOnClickListener(this);
        mTvPrintSeeting.setOnClickListener(this);
        mTvPrint.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10001 is the request code used when the device list is opened from the Wi-Fi prompt
        // below. The same checks as the print button path run here: if isPrintAllowed returns
        // true, a switch-machine popup (100 for machine type 3, otherwise 102) is shown and
        // nothing is printed.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                int machineType = PrinterHelper.getInstance().getMachineType(this);
                int value;
                if (machineType == 3) {
                    value = 100;
                } else {
                    value = 102;
                }
                CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(this, value);
                new PopupBuilder.Builder(this)
                        .setDismissOnTouchOutside(Boolean.FALSE)
                        .asCustom(switchMachinePopup)
                        .show();
                return;
            }

            // If no device is available, printing is not started.
            if (!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                return;
            }

            // As on the print button path, the first copy is sent with isFirst set.
            isFirst = true;
            // mPrints was already reset from mCount when the print button was pressed.
            print(mChroma, mPrints, mType); // 直接打印
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                onBackClick();
                break;
            case R.id.tv_words:
                // The flag is flipped first so the check sees the new state. If both would be off,
                // the flip is undone and the views are left as they were.
                mIsSelectWords = !mIsSelectWords;
                if (check2SelectedOne()) {
                    mIsSelectWords = !mIsSelectWords;
                    return;
                }
                mTvWords.setSelected(mIsSelectWords);
                mRcyAdapter.setWordsVisibility(mIsSelectWords);
                setPrintLength();
                break;
            case R.id.tv_explanation:
                mIsSeletExplanation = !mIsSeletExplanation;
                if (check2SelectedOne()) {
                    mIsSeletExplanation = !mIsSeletExplanation;
                    return;
                }
                mTvExplanation.setSelected(mIsSeletExplanation);
                mRcyAdapter.setExplainVisibility(mIsSeletExplanation);
                setPrintLength();
                break;
            case R.id.tv_print_seeting:
                // The dialog gets the current settings and returns the new ones as event 10075.
                new PopupBuilder.Builder(this)
                        .setDismissOnBack(Boolean.TRUE)
                        .setDismissOnTouchOutside(Boolean.FALSE)
                        .setAutoShowKeyboard(false)
                        .asCustom(new PrintSettingDialog(this, mInfo))
                        .show();
                break;
            case R.id.tv_print_immediate:
                new ServerApi(this).reportClientId();
                // Reset before any branch so every run prints the full mCount copies.
                mPrints = mCount;
                // With a Wi-Fi device online, machine types 1 and 2 get a not-supported popup.
                // Other types are asked to connect a Bluetooth device: permission 9 is requested,
                // and the device list opens for result 10001.
                if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                    int machineType = AppHelper.getMachineType(this);
                    if (machineType == 1 || machineType == 2) {
                        // 提示机器不支持plp/box
                        CustomA4wifiNotSupportPlpAndBoxPopup a4wifiNotSupportPlpAndBoxPopup = new CustomA4wifiNotSupportPlpAndBoxPopup(this);
                        new PopupBuilder.Builder(this)
                                .setDismissOnTouchOutside(Boolean.FALSE)
                                .asCustom(a4wifiNotSupportPlpAndBoxPopup)
                                .show();
                        return;
                    }
                    CustomConnectBleTipPopup connectBleTipPopup = new CustomConnectBleTipPopup(this, new CustomConnectBleTipPopup.OnClickListener() {
                        @Override
                        public void onConnect() {
                            PermissionRequester.getInstance().request(WordsPreviewActivity.this, 9, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean allow) {
                                    if (allow) {
                                        Intent intent = new Intent();
                                        intent.setClass(WordsPreviewActivity.this, DeviceAll6Activity.class);
                                        intent.putExtra("deviceConnect", 1);
                                        intent.putExtra("show_isalert_pop", true);
                                        startActivityForResult(intent, 10001);
                                    }
                                }
                            });
                        }
                    });
                    new PopupBuilder.Builder(this)
                            .setDismissOnTouchOutside(Boolean.FALSE)
                            .asCustom(connectBleTipPopup)
                            .show();
                    return;
                }

                // The callback prints only if a device is connected. Printing is blocked if
                // isPrintAllowed returns true, or if the model is supported but discontinued; in
                // those cases a switch-machine popup is shown.
                PrinterHelper.getInstance().checkPrintDeviceNoDefault(WordsPreviewActivity.this, null, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean refresh) {
                        if (PrintManager2.getInstance().isDeviceConnected(WordsPreviewActivity.this)) {
                            if (PrinterHelper.getInstance().isPrintAllowed(WordsPreviewActivity.this)) {
                                int machineType = PrinterHelper.getInstance().getMachineType(WordsPreviewActivity.this);
                                int value;
                                if (machineType == 3) {
                                    value = 100;
                                } else {
                                    value = 102;
                                }
                                CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(WordsPreviewActivity.this, value);
                                new PopupBuilder.Builder(WordsPreviewActivity.this)
                                        .setDismissOnTouchOutside(Boolean.FALSE)
                                        .asCustom(switchMachinePopup)
                                        .show();
                                return;
                            } else {
                                if (PrintManager2.getInstance().isCurrentModelSupported()) {
                                    if (PrintManager2.getInstance().isDiscontinuedModel()) {
                                        CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(WordsPreviewActivity.this, 100);
                                        new PopupBuilder.Builder(WordsPreviewActivity.this)
                                                .setDismissOnTouchOutside(Boolean.FALSE)
                                                .asCustom(switchMachinePopup)
                                                .show();
                                        return;
                                    }
                                }
                            }

                            isFirst = true;
                            print(mChroma, mPrints, mType);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 多选控制方法
     */
    private boolean check2SelectedOne() {
        // Returns true when both options are off; the caller then undoes its toggle.
        if (!mIsSelectWords && !mIsSeletExplanation) {
            showToast("至少要选择一个");
            return true;
        }
        return false;
    }

    /**
     * 先设置浓度，延时调用打印
     */
    private synchronized void delaPrint(int chroma) {
        // The first copy is sent only from the success callback, so the density is applied before
        // any image data. On failure a toast is shown and nothing is sent.
        PrintManager2.getInstance().setThickness(chroma, new OnSetThicknessListener() {
            @Override
            public void onSetThickness(boolean success, int chroma) {
                if (success) {
                    onDocPrintComplete();
                } else {
                    showToast("打印失败");
                }
            }
        });
    }

    /**
     * Shared by print() and onDocPrintComplete. It is recaptured there if it has been recycled
     * between copies.
     */
    private Bitmap printBitmap;

    /**
     * 开始打印图片
     */
    private void print(int chroma, int prints, int type) {
        Logger2.log("--------------------------------------------------------------------------------");
        Logger2.log("打印：浓度：" + chroma + "， 文本模式：" + type + "， 打印份数：" + prints);
        // Captures the whole list as it is currently laid out. A null capture means nothing is
        // printed and no message is shown.
        Bitmap viewBitmap = ImageUtils.captureViewPlain(mRcyData);
        if (viewBitmap != null) {
            pagerW = viewBitmap.getWidth();
            pagerH = viewBitmap.getHeight();
            printBitmap = BitmapProcessor.convertForPrint(viewBitmap);
            // Stops before the density is set if conversion fails, so no copy is sent.
            if (printBitmap == null || printBitmap.isRecycled()) {
                return;
            }
            delaPrint(chroma);
        }
    }

    private void printComplete() {
        // Popup positions: 0 returns to the main screen, 1 closes this page, and 2 opens
        // troubleshooting. A deferred out-of-paper state is shown first with status 2.
        showPrintCompletePopup(37, new OnCustomItemClickListener<Integer>() {
            @Override
            public void onCustomItemClick(int position) {
                if (isDelayOutPaper) {
                    showStatusDialog(2, null);
                    isDelayOutPaper = false;
                }

                if (position == 0) {
                    // 返回首页
                    try {
                        ActivityStack.getInstance().returnTo(Main6Activity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (position == 1) {
                    finish();
                } else if (position == 2) {
                    // 故障排除
                    PrintCommonProblemActivity.launch(WordsPreviewActivity.this, false);
                }
            }
        });
    }

    /**
     * 设置打印长度
     */
    private void setPrintLength() {
        // The listener removes itself on the first layout pass, so each call measures exactly one
        // layout.
        mRcyData.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 当View绘制完成后，移除监听器，以避免多次调用
                mRcyData.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // 打印长度
                printLength = DeviceStore.scaleSpacing(mRcyData.getWidth(), mRcyData.getHeight(), mCount, 1);
                // For example, a total of 12.0 with 3 copies gives 4.0 per copy, and the label
                // shows "长≈12.0cm".
                printItemLength = printLength / mCount;
                mTvPaperLength.setText(String.format("长≈%.1fcm", printLength));
            }
        });
    }

    public void onDocPrintComplete() {
        // Each call sends one copy and decrements mPrints. The else branch runs once no copies
        // remain, either because all were sent or because the close listener set mPrints to 0.
        if (mPrints > 0) {
            showPrintDialog();
            if (progressDialog != null) {
                progressDialog.setTotalPagesAndScale(mCount, printBitmap.getWidth(), printBitmap.getHeight());
                progressDialog.updateRemaining(mPrints);
            }

            // 计算当前份数下 当前页面是否是新的一轮的开始
            int count = mCount;
            int prints = mPrints;
            // With mCount 3, mPrints values 3, 2 and 1 give 2%3, 1%3 and 0%3, so guide is true
            // only for the last copy. With mCount 1 it is always true.
            boolean guide = (prints - 1) % count == 0;

            if (printBitmap.isRecycled()) {
                printBitmap = BitmapProcessor.convertForPrint(ImageUtils.captureViewPlain(mRcyData));
            }
            // Kept false while copies remain, so an out-of-paper event during the run is not
            // deferred.
            printComplete = false;

            PrintManager2.getInstance().sendBitmap(isFirst, guide, printBitmap);
            isFirst = false;
            mPrints--;
        } else {
            printComplete = true;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // 累计打印长度
            if (AppHelper.getMachineType(this) == 0) {
                float maxPreviewLength = PreferenceStore.getFloat(this, SPKey.NOW_ALL_LENGTH.getKey(), 0);
                maxPreviewLength += printLength;
                PreferenceStore.putFloat(this, SPKey.NOW_ALL_LENGTH.getKey(), maxPreviewLength);
                if (new BigDecimal(String.valueOf(maxPreviewLength - 0)).compareTo(new BigDecimal("15.00")) == 1) {
                    new UserApi(this).doTaskSilently("printe_cm", "" + (maxPreviewLength - 0));
                }
            }

            boolean printerReady = PrintManager2.getInstance().isPrinterReady();
            // The completion popup appears only when the printer is ready, the device is not L1,
            // and it has no valid serial number.
            if (printerReady && !PrintManager2.getInstance().isL1Device() && !PrintManager2.getInstance().hasValidSn()) {
                printComplete();
            }
        }
    }

    private void showPrintDialog() {
        // The same dialog is reused for every copy and only shown if it is not already visible.
        if (progressDialog == null) {
            progressDialog = new PrintProgressDialog(this);
        }
        // printLength already holds all mCount copies.
        progressDialog.setPageInfo(mCount, printLength, printItemLength);
        // Closing sets mPrints to 0, so the next progress completion goes to the finishing branch
        // instead of sending another copy.
        progressDialog.setOnCloseSendPortListener(new PrintProgressDialog.OnCloseSendPortListener() {
            @Override
            public boolean onCloseSendPort() {
                mPrints = 0;
                if (progressDialog != null) {
                    progressDialog.hideCancelButton();
                }
                return false;
            }
        });
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }
}
