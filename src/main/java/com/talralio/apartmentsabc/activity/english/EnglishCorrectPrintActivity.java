/*
 * Shows a fixed English passage in a resizable TextView, turns it into a print bitmap and sends it
 * to a connected printer one copy at a time. onPrintClick captures the text view, records the copy
 * count, thickness and mode, and starts a background bitmap load through initPrintData and
 * onLoadBitmap. Everything after that is driven by EventBus events handled in onEvent on the main
 * thread. EVENT_HANDLE_BITMAP_COMPLETED builds the preview and calls print. Print sets the
 * thickness and opens the A3 or A6 progress dialog, and each EVENT_PRINT_PROGRESS completion
 * prints the next copy from printPages until the list is empty. The event subscription is
 * registered in initListener and removed in onDestroy.
 */
package com.talralio.apartmentsabc.activity.english;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.common.activity.PrintCommonProblemActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.dialog.CustomCancelPrintPopup;
import com.talralio.apartmentsabc.office.view.OfficePrintA6Dialog;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.listener.OnCancelPrintListener;
import com.talralio.apartmentsabc.v2.activity.print.PrintToolsView;
import com.talralio.apartmentsabc.views.CustomSeekBar;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.A3PrintDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.FormulaApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnDialogClickListener;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.MaterialImageCache;
import unnamed.PrintBitmapManager;
import unnamed.Logger2;
import unnamed.ActivityStack;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

/**
 * Screen that previews and prints the English text; it is both the print toolbar's listener and
 * the header's back listener, and it receives cancel requests and size-button clicks.
 */
public class EnglishCorrectPrintActivity extends MyActivity implements PrintToolsView.OnPrintClickListener,
        HomeHeaderView.OnHomeHeadLeftClickListener, OnCancelPrintListener, View.OnClickListener {

    private HomeHeaderView mHeaderView;
    private LinearLayout llPreview;
    private PrintToolsView mPrintToolsView;

    private OfficePrintA6Dialog a6PrintDialog;
    private A3PrintDialog progressDialog;

    private int threshold;//二值化图像灰度

    /**
     * Passed to loadFlyodBitmap when the stored text mode is 1; initPrintData sets it to 1 before
     * every load.
     */
    private int flyodType;
    /**
     * Set by setPrintHeightShow to actualScale / scale, rounded to one decimal place.
     */
    private float printLength;
    /**
     * Paper length shown as "≈…cm" in tvLength, and added to the stored running total when a print
     * job finishes.
     */
    private float paperH;
    /**
     * Bitmap mode chosen in the toolbar: print() uses 0 for the header bitmap, 1 for the text
     * bitmap and any other value for the mix bitmap, and delaPrint2 sends 2 through
     * printBitmapPage.
     */
    private int type = 1;
    private CustomSeekBar mCustomSeekBar;
    private TextView mTvEnglishWords;

    private int mProgress = 14; // 字号
    private LinearLayout mLlLess; // 减小字号
    private LinearLayout mLlAdd; // 增大字号
    /**
     * Set to preview width / height when a bitmap arrives, then reused by onCountChange to
     * recompute the paper length.
     */
    private float aspect_ratio = 1f; // 宽高比
    private TextView tvLength; // 打印长度
    private int printCount = 1;//打印页数
    private int chroma = 1;//打印浓度

    /**
     * Page size in pixels given to the progress dialogs; print() takes it from getBitmapSize, or
     * from the bitmap itself when that size is null.
     */
    private int pagerW, pagerH;
    /**
     * initPrintData always sets this to 17, and it forms part of the preference key that stores
     * the text print mode.
     */
    private int mEditModel; // 素材分类

    @Override
    public int setLayoutId() {
        return R.layout.acticity_english_correct_print;
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a new touch-down is checked; moves and ups pass straight through to the normal
        // dispatch below.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * window bounds, so tapping inside the field keeps the keyboard up. A null view fails the
     * instanceof test and yields false, which keeps hideKeyboard from being called on null.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside; for example,
            // with left 100 and width 200, x = 100 or x = 300 hides the keyboard and x = 150 does
            // not.
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(View v, IBinder token) {
        // Focus is cleared even when there is no window token, so the field stops holding focus
        // either way.
        v.clearFocus();
        if (token != null) {
            InputMethodManager im =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void initView() {
        // Makes the toolbar sit under the status bar with dark status-bar icons.
        ImmersionBar.with(this).titleBar(findViewById(R.id.toolbar)).statusBarDarkFont(true).fitsSystemWindows(false).init();
        tvLength = findViewById(R.id.tv_length);
        mHeaderView = findViewById(R.id.head_view);
        llPreview = (LinearLayout) findViewById(R.id.ll_preview);
        mPrintToolsView = (PrintToolsView) findViewById(R.id.print_tools_view);
        mPrintToolsView.setPicModeVisible(View.GONE);

        mCustomSeekBar = (CustomSeekBar) findViewById(R.id.csb);
        mLlLess = (LinearLayout) findViewById(R.id.ll_less);
        mLlAdd = (LinearLayout) findViewById(R.id.ll_add);
        mTvEnglishWords = (TextView) findViewById(R.id.tv_english_words);
        // The sample passage is one fixed paragraph joined three times, giving enough text to show
        // how size changes affect the printed length.
        mTvEnglishWords.setText("The Dragon Boat Festival, which comes on the 5th day of lunar May is one of our traditional festivals. The origin of this festival can be traced back to the Warring States Period. There was a patriotic poet named Qu Yuan. He was removed from the imperial court by a treacherous officials' slander. But, when he heard his country was conquered by enemies, he felt very sad and jumped into the river to show his loyalty. When people heard about this, they threw Zongzi into the river to feed the fish, so as to protect Quyuan's remains from the fish. They also held a Dragon Boat Race to commemorate him. Now it's still a custom to eat Zongzi and hold a Dragon Boat Race on that day."
                + "  The Dragon Boat Festival, which comes on the 5th day of lunar May is one of our traditional festivals. The origin of this festival can be traced back to the Warring States Period. There was a patriotic poet named Qu Yuan. He was removed from the imperial court by a treacherous officials' slander. But, when he heard his country was conquered by enemies, he felt very sad and jumped into the river to show his loyalty. When people heard about this, they threw Zongzi into the river to feed the fish, so as to protect Quyuan's remains from the fish. They also held a Dragon Boat Race to commemorate him. Now it's still a custom to eat Zongzi and hold a Dragon Boat Race on that day."
                                    + "  The Dragon Boat Festival, which comes on the 5th day of lunar May is one of our traditional festivals. The origin of this festival can be traced back to the Warring States Period. There was a patriotic poet named Qu Yuan. He was removed from the imperial court by a treacherous officials' slander. But, when he heard his country was conquered by enemies, he felt very sad and jumped into the river to show his loyalty. When people heard about this, they threw Zongzi into the river to feed the fish, so as to protect Quyuan's remains from the fish. They also held a Dragon Boat Race to commemorate him. Now it's still a custom to eat Zongzi and hold a Dragon Boat Race on that day.");
        mLlLess.setOnClickListener(this);
        mLlAdd.setOnClickListener(this);

        // Resets the shared printing flag, since a previous screen may have left it set.
        PrintManager2.getInstance().setPrinting(false);
        // When the printer is not ready the screen is asked to close, but the rest of initView
        // still runs in this call.
        if (!PrintManager2.getInstance().checkPrintReady(this)) {
            finish();
        }

        // Shows the starting size of 14 on the bar's label before the listener is attached.
        mCustomSeekBar.setValue(mProgress + "");
        // Each progress change mirrors the value onto the label and uses it directly as the text
        // size, so the bar value and the text size stay equal.
        mCustomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mCustomSeekBar.setValue(progress + "");
                mTvEnglishWords.setTextSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Moves the thumb to the starting size; the listener is already attached at this point.
        mCustomSeekBar.setProgress(mProgress);

    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
        mPrintToolsView.setOnPrintClickListener(this);

        // Subscribes this screen to onEvent; it must be paired with the unRegister call in
        // onDestroy.
        IEventBus.register(this);
    }

    /**
     * Returns 1 for the material categories listed below and 0 for all others; this is the text
     * mode used when none is stored. With mEditModel = 17, as initPrintData sets it, the result is
     * 0.
     */
    private int getDefaultModel() {
        int defaultModel = 0;
        if (mEditModel == 0
                || mEditModel == 1
                || mEditModel == 4
                || mEditModel == 5
                || mEditModel == 6
                || mEditModel == 7
                || mEditModel == 8
                || mEditModel == 10
                || mEditModel == 12
                || mEditModel == 13
                || mEditModel == 22
                || mEditModel == 15
                || mEditModel == 29
                || mEditModel == 32
                || mEditModel == 33
                || mEditModel == 3
                || mEditModel == 30
                || mEditModel == 39
                || mEditModel == 40
                || mEditModel == 41
                || mEditModel == 42
                || mEditModel == 43
                || mEditModel == 44
        ) {
            defaultModel = 1;
        }
        return defaultModel;
    }

    /**
     * Fixes the dithering type, threshold and category, then reads the text mode stored for this
     * category and starts loading the bitmap for it.
     */
    public void initPrintData() {
        flyodType = 1;
        threshold = 4;
        mEditModel = 17;
        mPrintToolsView.setPrintId(mEditModel);
        // The preference key is the TEXTMODE key followed by the category number, so every
        // category keeps its own mode.
        int textPrintMode = PreferenceStore.getInt(this, SPKey.TEXTMODE.getKey() + mEditModel, getDefaultModel());
        // Mode 2 is kept only when isA9ProDevice is true; on any other device a stored 2 falls
        // back to the category default.
        if (!(PrintManager2.getInstance().isA9ProDevice())) {
            if (textPrintMode == 2) {
                textPrintMode = getDefaultModel();
            }
        }
        onLoadBitmap(textPrintMode);
    }

    private Bitmap printBitmap;

    /**
     * Renders the text view as it currently looks into a bitmap and gives it to
     * PrintBitmapManager; a null capture leaves the manager unchanged.
     */
    private void onDealPrint() {
        Bitmap captureView;
        captureView = ImageUtils.captureViewPlain(mTvEnglishWords);
        if (null != captureView) {
            // saveBitmap receives a mutable copy and setBitmap receives the captured original, so
            // the two calls hold separate bitmap objects.
            PrintBitmapManager.getInstance().saveBitmap(captureView.copy(captureView.getConfig(), true), false);
            PrintBitmapManager.getInstance().setBitmap(captureView, true);
        }
    }

    /**
     * Picks the prepared bitmap for the mode, records its page size and hands off to delaPrint; if
     * that bitmap is null or recycled, nothing is printed.
     */
    private void print(int chroma, int count, int type) {
        Logger2.logInfo("--------------------------------------------------------------------------------");
        Logger2.logInfo("打印：浓度：" + chroma + "， 文本模式：" + type + "， 打印份数：" + count);
        if (type == 0) {
            printBitmap = PrintBitmapManager.getInstance().getHeaderBitmap();
        } else if (type == 1) {
            printBitmap = PrintBitmapManager.getInstance().getTextBitmap();
        } else {
            printBitmap = PrintBitmapManager.getInstance().getMixBitmap();
        }
        if(null != printBitmap && !printBitmap.isRecycled()){
            Size size = PrintBitmapManager.getInstance().getBitmapSize();
            if(null != size){
                pagerW = size.getWidth();
                pagerH = size.getHeight();
                Logger2.logDebug("pagerW1 = " + pagerW + ", pagerH = " + pagerH);
            }else {
                pagerW = printBitmap.getWidth();
                pagerH = printBitmap.getHeight();
            }
            delaPrint(chroma);
        }
    }

    /**
     * One entry per copy still to print. Only the size is read; the values themselves never are.
     */
    private List<Integer> printPages = new ArrayList<>();

    /**
     * Sends the thickness to the printer first and reacts in its callback. On success it opens the
     * A3 dialog when an A3 printer is connected and the A6 dialog otherwise. On failure it
     * restores the print button, shows a toast and closes whichever dialogs are open.
     */
    private synchronized void delaPrint(int chroma) {
        PrintManager2.getInstance().setThickness(chroma, new OnSetThicknessListener() {
            @Override
            public void onSetThickness(boolean isSuccess, int currentProgress) {
                if (isSuccess) {
                    if (PrintManager2.getInstance().isA3Connected()) {
                        showPrintDialog();
                    } else {
                        showA6PrintDialog();
                    }
                } else {
                    if (null != mPrintToolsView) {
                        mPrintToolsView.setPrinting(false);
                        mPrintToolsView.showPrintButton();
                    }
                    showToast("打印失败");
                    disLoading();
                    if (null != progressDialog) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    if(null != a6PrintDialog){
                        if(a6PrintDialog.isShowing()){
                            a6PrintDialog.dismiss();
                        }
                    }
                }
            }
        });
    }


    /**
     * Prints a single copy of printBitmap and pops one entry from printPages. It is first called
     * by a dialog's onStartPrint, and then again from onEvent after each copy completes while
     * entries remain.
     */
    private synchronized void delaPrint2() {

        if (null != mPrintToolsView) {
            mPrintToolsView.setPrinting(true);
        }

        /* 打印进度显示 */
        int currentPage = printPages.size();
        // The page number shown is the count remaining before removal; for 3 copies the dialogs
        // receive 3, then 2, then 1, and the fourth completion finds the list empty and ends the
        // job.
        if (currentPage > 0) {
            if(null != progressDialog){
                if(progressDialog.isShowing()){
                    progressDialog.update(currentPage);
                }
            }
            if(null != a6PrintDialog){
                if(a6PrintDialog.isShowing()){
                    a6PrintDialog.setCurrentPage(currentPage);
                }
            }
        }
        //再开始进入打印状态
        printComplete = false;
        // Mode 2 goes through printBitmapPage and every other mode through printBitmap, each with
        // a copy count of 1.
        if (type == 2) {
            PrintManager2.getInstance().printBitmapPage(1, printBitmap);
        } else {
            PrintManager2.getInstance().printBitmap(1, printBitmap);
        }
        // The guard matters after a cancel, which clears the list; removing from an empty list
        // would throw.
        if (printPages.size() > 0) {
            printPages.remove(0);
        }

    }

    /**
     * Shows the loading indicator, clears the old preview and loads the bitmap for the mode on a
     * worker thread, so the main thread is not blocked. Mode 1 uses flyodType, mode 0 uses
     * threshold, mode 2 loads the default bitmap, and any other value starts no load.
     */
    @Override
    public void onLoadBitmap(final int textPrintMode) {
        showLoading(false);
        llPreview.removeAllViews();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (textPrintMode == 1) {
                    PrintBitmapManager.getInstance().loadFlyodBitmap(flyodType);
                } else if (textPrintMode == 0) {
                    PrintBitmapManager.getInstance().loadThresholdBitmap(threshold);
                } else if (textPrintMode == 2) {
                    PrintBitmapManager.getInstance().loadDefaultBitmap();
                }
            }
        }).start();
    }

    /**
     * Returns false only when the printer is ready and its cover is open; every other state
     * returns true.
     */
    @Override
    public boolean onLoadingCancel() {
        if (PrintManager2.getInstance().isPrinterReady()) {
            if (PrintManager2.getInstance().isCoverOpen()) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    @Override
    public void onLeftClick() {
        onBackClick();
    }

    /**
     * The page width cancels out, so printLength is actualScale / scale rounded half-up to one
     * decimal; for example, a scale of 0.75 with an actual scale of 1.5 gives 2.0. The displayed
     * value is paperH from toPaperUnits, which also takes the copy count into account.
     */
    private void setPrintHeightShow(int printCount, float scale) {
        float a4Width = PrintManager2.getInstance().getPageWidth();
        float actualScale = PrintManager2.getInstance().getCurrentScale();
        printLength = ((a4Width / scale) * actualScale) / a4Width;
        BigDecimal bd = new BigDecimal(printLength);
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        printLength = bd.floatValue();
        paperH = PrintManager2.getInstance().toPaperUnits(scale, printCount);
        tvLength.setText(String.format("≈%scm", paperH));
    }

    /**
     * Order matters here: the text is captured before it is hidden, and count, chroma and type are
     * stored for print(), which onEvent calls once the bitmap is ready. printPages is rebuilt with
     * one entry per copy.
     */
    @Override
    public void onPrintClick(int chroma, final int count, int type) {
        new ServerApi(this).reportClientId();
        onDealPrint();
        initPrintData();
        mTvEnglishWords.setVisibility(View.GONE);
        this.printCount = count;
        this.chroma = chroma;
        this.type = type;
        printPages.clear();
        for (int i = 0; i < count; i++) {
            printPages.add(i);
        }
        // When a cached material image exists, the screen reports it to the wrong-collection API.
        // Otherwise a formula id other than -1 is reported as viewed.
        MaterialImage materialImage = MaterialImageCache.getInstance().getImage();
        if (materialImage != null) {
            int wcId = materialImage.getWc_id();
            int imageId = materialImage.getId();
            String target_user_id = materialImage.getTarget_user_id();
            new ServerApi(this).markWrongCollectionImage(wcId, imageId, target_user_id);
        } else {
            int formulaId = MaterialImageCache.getInstance().getImageId();
            if (formulaId != -1) {
                FormulaApi api = new FormulaApi(this);
                api.viewFormula(formulaId);
            }
        }
    }

    @Override
    public void onCountChange(int count) {
        setPrintHeightShow(count, aspect_ratio);
    }

    @Override
    public void onThickness(int thickness) {
        // Maps thickness to preview opacity as (thickness + 1) / 3: 0 gives about 0.33, 1 gives
        // about 0.67 and 2 gives 1.0. The text colour is chosen by thickness in the same way, with
        // any value other than 0 or 1 using the third colour.
        float alpha = 1.0f * (thickness + 1.0f) / 3.0f;
        try {
            llPreview.setAlpha(alpha);
            mTvEnglishWords.setVisibility(View.VISIBLE);
            mTvEnglishWords.setTextColor(getResources().getColor(thickness == 0 ? R.color.color_d6355e :
                    (thickness == 1 ? R.color.black_color : R.color.color_00035e)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses a single A6 dialog across jobs. The cancel button appears only for more than one
     * copy, since a single copy has no later copies to drop.
     */
    private synchronized void showA6PrintDialog() {
        if (null == a6PrintDialog) {
            a6PrintDialog = new OfficePrintA6Dialog(this);
        }
        if (printCount > 1) {
            a6PrintDialog.showCancelButton();
        } else {
            a6PrintDialog.hideCancelButton();
        }
        a6PrintDialog.setPageLengthFromResource(printCount,pagerW, pagerH);
        a6PrintDialog.setOnDocPrintDialogListener(new OfficePrintA6Dialog.OnDocPrintDialogListener() {
            @Override
            public void onCancelPrint() {
                // Cancelling empties the queue, so the next completed copy ends the job instead of
                // starting another; the copy already sent still prints.
                printCount = 0;
                printPages.clear();
                a6PrintDialog.hideCancelButton();//隐藏取消按钮
            }
            @Override
            public void onStartPrint() {
                delaPrint2();
            }
        });
        if (!a6PrintDialog.isShowing()) {
            a6PrintDialog.show();
        }
    }

    /**
     * Asks for confirmation before cancelling. Confirming clears the count and the remaining-copy
     * queue, and it hides the A3 dialog's cancel button.
     */
    private void showCancelDialog() {
        CustomCancelPrintPopup customCancelPrintPopup = new CustomCancelPrintPopup(this, new OnDialogClickListener() {
            @Override
            public boolean onSureClick() {
                Logger2.logInfo("取消打印");
                printCount = 0;
                printPages.clear();
                if (null != progressDialog) {
                    progressDialog.hideCancel();
                }
                return true;
            }

            @Override
            public boolean onCancelClick() {
                return true;
            }
        });

        new PopupBuilder.Builder(this)
                .setCancelable(false)
                .setTouchOutside(false)
                .setCustomPopup(customCancelPrintPopup)
                .show();
    }

    /**
     * Same flow as showA6PrintDialog, but for the A3 dialog, which receives the copy count and
     * page size through setPrintData.
     */
    private synchronized void showPrintDialog() {
        if (null == progressDialog) {
            progressDialog = new A3PrintDialog(this);
        }
        if (printCount > 1) {
            progressDialog.showCancel();
        } else {
            progressDialog.hideCancel();
        }
        progressDialog.setPrintData(printCount, pagerW, pagerH);
        progressDialog.setOnDocPrintDialogListener(new A3PrintDialog.OnDocPrintDialogListener() {
            @Override
            public void onCancelPrint() {
                progressDialog.hideCancel();
                printCount = 0;
                printPages.clear();
            }

            @Override
            public void onStartPrint() {
                delaPrint2();
            }
        });

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 with RESULT_OK is handled. When isPrintAllowed is true, a
        // machine-switch popup is shown instead of printing, with 100 for machine type 3 and 102
        // otherwise; otherwise it prints once the device check passes.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                int currentPrinterType = PrinterHelper.getInstance().getMachineType(this) == 3 ? 100 : 102;
                CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, currentPrinterType);
                new PopupBuilder.Builder(this).setTouchOutside(false)
                        .setCustomPopup(customSwitchMachinePopup)
                        .show();
            } else {
                if (!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                    return;
                }
                print(chroma, printCount, type);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        if (event.getId().equals("EVENT_HANDLE_BITMAP_COMPLETED")) {
            // The event's data holds a bitmap mode, which selects the bitmap: 6 picks the mix
            // bitmap, 1 or 2 the text bitmap, and anything else the header bitmap.
            int bitmapMode = (int) event.getData();
            Bitmap bitmap;
            if (bitmapMode == 6) {
                bitmap = PrintBitmapManager.getInstance().getMixBitmap();
            } else if (bitmapMode == 1 || bitmapMode == 2) {
                bitmap = PrintBitmapManager.getInstance().getTextBitmap();
            } else {
                bitmap = PrintBitmapManager.getInstance().getHeaderBitmap();
            }
            if (null != bitmap && !bitmap.isRecycled()) {
                // The preview has a fixed width and its height keeps the bitmap's proportions. For
                // example, an 800×1600 bitmap at a width of 1005 px gets h = 2010 and aspect_ratio
                // = 0.5.
                float w = getResources().getDimension(R.dimen._335dp);
                ImageView iv_img = new ImageView(this);
                iv_img.setScaleType(ImageView.ScaleType.FIT_XY);
                float h = bitmap.getHeight() * w / bitmap.getWidth();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) w, (int) h);
                llPreview.addView(iv_img, layoutParams);
                iv_img.setImageBitmap(bitmap);
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((int) w, (int) h);
                llPreview.setLayoutParams(layoutParams1);
                // Opacity follows the toolbar's current chroma, using the same formula as
                // onThickness.
                float alpha = (mPrintToolsView.getChroma() + 1.0f) / 3.0f;
                llPreview.setAlpha(alpha);
                aspect_ratio = w / h;
                Logger2.logInfo("w:" + w + " h:" + h + " scale:" + aspect_ratio);
                setPrintHeightShow(mPrintToolsView.getCount(), aspect_ratio);
            }
            disLoading();
            // The job starts here, once the preview is built and the printer is ready, using the
            // count, chroma and type stored by onPrintClick.
            if (PrintManager2.getInstance().checkPrintReady(this)) {
                //设备就绪
                if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                    int machineType = PrinterHelper.getInstance().getMachineType(this);
                    int currentPrinterType = 0;
                    if (machineType == 3) {
                        currentPrinterType = 100;
                    } else {
                        currentPrinterType = 102;
                    }
                    CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, currentPrinterType);
                    new PopupBuilder.Builder(this).setTouchOutside(false)
                            .setCustomPopup(customSwitchMachinePopup)
                            .show();
                } else {
                    print(chroma, printCount, type);
                }
            }
        } else if (event.getId().equals("EVENT_PRINT_COMPLEDTE")) {
            //打印完成，用于对异常状态的处理
            if (printPages.size() == 0) {
                // Runs only when no copies remain. It closes the open dialog and restores the
                // print button as a fallback, in case the progress path did not end the job.
                if (!(PrintManager2.getInstance().isA3Connected())) {
                    if (null != a6PrintDialog) {
                        //主动结束打印，防异常
                        a6PrintDialog.dismiss();
                    }
                    if (null != mPrintToolsView) {
                        mPrintToolsView.setPrinting(false);
                        mPrintToolsView.showPrintButton();
                    }
                    disLoading();
                } else {
                    if (null != progressDialog) {
                        //主动结束打印，防异常
                        progressDialog.dismiss();
                    }
                    if (null != mPrintToolsView) {
                        mPrintToolsView.setPrinting(false);
                        mPrintToolsView.showPrintButton();
                    }
                }
            }
        } else if (event.getId().equals("EVENT_PRINT_BITMAP_TO_BYTE_COMPLETE")) {
            // bitmaptobyte 完毕 ， 进度条开始走
            Logger2.logInfo("bitmap to byte 完成 开始走进度");
        } else if (event.getId().equals("EVENT_PRINT_PROGRESS")) {
            PrintPorgress porgress = (PrintPorgress) event.getData();
            if (porgress == null) {
                return;
            }
            float progress = porgress.getProgress();
            // A copy counts as done only when the reported remaining count is 0 and the progress
            // is exactly 100.
            boolean isPrintComplete = (porgress.getCount() == 0);
            if (PrintManager2.getInstance().isA3Connected()) {
                // Further copies are printed from here until printPages is empty; the cleanup and
                // the length tally run only after the last one.
                if (isPrintComplete && progress == 100.0f) {
                    if (printPages.size() > 0) {
                        delaPrint2();
                    } else {
                        if (null != mPrintToolsView) {
                            mPrintToolsView.setPrinting(false);
                            mPrintToolsView.showPrintButton();
                        }
                        disLoading();
                        progressDialog.dismiss();
                        printComplete = true;
                        //累计打印长度
                        if (AppHelper.getMachineType(this) == 0) {
                            float originValue = PreferenceStore.getFloat(this,SPKey.NOW_ALL_LENGTH.getKey(), 0);
                            PreferenceStore.putFloat(this,SPKey.NOW_ALL_LENGTH.getKey(),originValue + paperH);
                            // The sum goes through String.valueOf so BigDecimal sees the short
                            // decimal form rather than the float's exact binary value. The
                            // comparison is strict: 14.2 + 1.3 = 15.5 reports the task, and
                            // exactly 15.0 does not.
                            BigDecimal bigDecimal = new BigDecimal(String.valueOf(paperH+originValue));
                            if(bigDecimal.compareTo(new BigDecimal("15.00")) == 1){
                                new UserApi(this).doTaskSilently("printe_cm",  "" + String.valueOf(originValue + paperH));
                            }
                        }
                        //打印完成弹出提示框
                        if (PrintManager2.getInstance().isPrinterReady()) {
                            // The completion popup appears only when the printer is ready, is not
                            // an L1 device, and has no valid serial number.
                            if (!(PrintManager2.getInstance().isL1Device())) {
                                if (!(PrintManager2.getInstance().hasValidSn())) {
                                    printComplete();
                                }
                            }
                        }
                    }
                }
            } else {
                if (isPrintComplete && progress == 100.0f) {
                    // In this non-A3 branch, printComplete is set before checking whether copies
                    // remain, so it is already true while the next copy prints.
                    printComplete = true;
                    if (printPages.size() > 0) {
                        delaPrint2();
                    } else {
                        if (null != mPrintToolsView) {
                            mPrintToolsView.setPrinting(false);
                            mPrintToolsView.showPrintButton();
                        }
                        a6PrintDialog.dismiss();
                        disLoading();
                        // The length is added to the stored total, and the task is reported once the total exceeds 15.
                        float originValue = PreferenceStore.getFloat(this, SPKey.NOW_ALL_LENGTH.getKey(), 0);
                        PreferenceStore.putFloat(this, SPKey.NOW_ALL_LENGTH.getKey(), originValue + paperH);
                        BigDecimal bigDecimal = new BigDecimal(String.valueOf(paperH + originValue));
                        if (bigDecimal.compareTo(new BigDecimal("15.00")) == 1) {
                            UserApi userApi2 = new UserApi(this);
                            userApi2.doTaskSilently("printe_cm", "" + String.valueOf(originValue + paperH));
                        }
                        //打印完成弹出提示框
                        if (PrintManager2.getInstance().isPrinterReady()) {
                            if (!(PrintManager2.getInstance().isL1Device())) {
                                if (!(PrintManager2.getInstance().hasValidSn())) {
                                    printComplete();
                                }
                            }
                        }
                    }
                }
            }
        } else if (event.getId().equals("EVENT_CONNECT_FAILED")) {
            disLoading();
            finish();
        } else if (event.getId().equals("EVENT_START_OR_STOPSEND")) {
            // The data is a flag string. "0x01" ends the job and stops printing, "0x02" only
            // closes the dialogs and clears the printing flag, and any other value is ignored.
            String printFlat = (String) event.getData();
            if ("0x01".equals(printFlat)) {
                disLoading();
                PrintManager2.getInstance().finishPrintJob();
                stopPrint();
            } else if ("0x02".equals(printFlat)) {
                if (null != a6PrintDialog) {
                    if (a6PrintDialog.isShowing()) {
                        a6PrintDialog.dismiss();
                    }
                }
                if (null != progressDialog) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                disLoading();
                PrintManager2.getInstance().setPrinting(false);
            }
        } else if (event.getId().equals("EVENT_DEV_STATUS")) {
            // Only status 2 is handled, which the logs describe as paper running out. The job is
            // ended, and if the last copy had already finished, the notice is deferred to the
            // completion popup through isDelayOutPaper.
            int currentFlat = (int) event.getData();
            if (currentFlat == 2) {
                try {
                    if (printComplete) {
                        Logger2.logInfo("打印完成缺纸");
                        isDelayOutPaper = true;
                    }
                    Logger2.logInfo("设备缺纸结束打印");
                    disLoading();
                    PrintManager2.getInstance().finishPrintJob();
                    //关闭 pop
                    if (null != a6PrintDialog) {
                        if (a6PrintDialog.isShowing()) {
                            a6PrintDialog.dismiss();
                        }
                    }
                    if (null != progressDialog) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    PrintManager2.getInstance().setPrinting(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the completion popup and, if paper ran out after the last copy, shows status dialog 2
     * first. The choice then decides the next step: 0 returns to Main6Activity on the activity
     * stack, 1 closes this screen, and 2 opens the common-problems screen.
     */
    private void printComplete() {
        showPrintCompletePopup(49, new OnCustomItemClickListener<Integer>() {
            @Override
            public void onCustomItemClick(int type) {
                if (isDelayOutPaper) {
                    showStatusDialog(2, null);
                    isDelayOutPaper = false;
                }
                if (type == 0) {
                    try {
                        ActivityStack.getInstance().returnToActivity(Main6Activity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 1) {
                    finish();
                } else if (type == 2) {
                    PrintCommonProblemActivity.launch(EnglishCorrectPrintActivity.this, false);
                }
            }
        });
    }

    /**
     * Back is ignored while the printer is ready, its cover is open and a dialog is showing; in
     * every other case it behaves as usual.
     */
    @Override
    public void onBackClick() {
        if (PrintManager2.getInstance().isPrinterReady()) {
            if (PrintManager2.getInstance().isCoverOpen()) {
                if (isDialogShowing())
                    return;
            }
        }
        super.onBackClick();
    }

    @Override
    public void onCancelPrint() {
        showCancelDialog();
    }

    @Override
    public void onDestroy() {
        // Clears the shared image cache so a later print screen does not report this screen's
        // image or formula id again.
        super.onDestroy();
        IEventBus.unRegister(this);
        MaterialImageCache.getInstance().setImage(null);
        MaterialImageCache.getInstance().setImageId(-1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_less:
                // Size steps are limited to the range 12 to 30; at either end the click does
                // nothing. Each step also makes the text view visible again after onPrintClick hid
                // it.
                if (mCustomSeekBar.getProgress() == 12) {
                    return;
                }
                mTvEnglishWords.setVisibility(View.VISIBLE);
                mCustomSeekBar.setProgress(mCustomSeekBar.getProgress() - 1);
                mTvEnglishWords.setTextSize(mCustomSeekBar.getProgress());
                break;
            case R.id.ll_add:
                if (mCustomSeekBar.getProgress() == 30) {
                    return;
                }
                mTvEnglishWords.setVisibility(View.VISIBLE);
                mCustomSeekBar.setProgress(mCustomSeekBar.getProgress() + 1);
                mTvEnglishWords.setTextSize(mCustomSeekBar.getProgress());
                break;
            default:
                break;
        }
    }
}
