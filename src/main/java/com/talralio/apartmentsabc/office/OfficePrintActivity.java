/*
 * Renders a list of text pages as bitmaps and sends them to a printer one page at a time. initData
 * styles tv_editor from the launching intent's extras, captures the first page as a preview
 * (rotated 90 degrees unless vertical) and then measures ll_page to estimate the print length.
 * onPrintClick fills the prints queue with the chosen number of copies and, after readiness
 * checks, either shows a machine-switch popup or calls print, which sets the density before
 * calling onDocPrintComplete. Each onDocPrintComplete call renders and sends the head of the
 * queue, and each finished-page progress event calls it again until the queue empties. isPrinting
 * blocks a second start and back navigation during a job.
 */
package com.talralio.apartmentsabc.office;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.common.activity.PrintCommonProblemActivity;
import com.talralio.apartmentsabc.ai.utils.CloudImageSaver;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.dialog.CustomCancelPrintPopup;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.listener.OnCancelPrintListener;
import com.talralio.apartmentsabc.v2.activity.print.PrintToolsView;
import com.talralio.apartmentsabc.v2.activity.print.dialog.PrintProgressDialog;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.HpApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnDialogClickListener;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.BitmapProcessor;
import unnamed.DeviceStore;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * 文档打印
 */
public class OfficePrintActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, PrintToolsView.OnPrintClickListener, OnCancelPrintListener {

    /**
     * Number of copies from the last print click; multiplies the page and length totals shown in
     * the progress dialog.
     */
    private int printCount = 1;
    /**
     * Set by print before a job and cleared after the first page is sent, so printBitmapWithMode
     * sees true for that page only.
     */
    private boolean isFirst;
    /**
     * Keeps onUpload2YiDong from saving more than once; reset only when the save callback reports
     * false.
     */
    private boolean isShowYiDongSave;
    private int printType;
    /**
     * Density passed to setThickness when a job starts; updated by clicks, onThickness and
     * onPrintClick.
     */
    private int chroma = 1;
    private int time;
    /**
     * Estimated length in cm of one copy of all pages, computed after ll_page is laid out;
     * printItemLength is that length divided by the page count.
     */
    private float printLength;
    private float printItemLength;
    private boolean vertical;
    /**
     * Pages as received from the intent; the modulo arithmetic in onDocPrintComplete and the
     * division in initData need it to be non-empty.
     */
    private List<String> mList;
    /**
     * Queue of pages still to send; the head is rendered next and removed once sent, and clearing
     * it cancels the rest of a job.
     */
    private List<String> prints = new ArrayList<>();
    private TextView tvLength;
    private HomeHeaderView mHeaderView;
    private ImageView iv_preview;
    private EditText tv_editor;
    private LinearLayout ll_page;
    private TextView tv_cur_page;
    private PrintToolsView toolsView;
    private PrintProgressDialog progressDialog;
    /**
     * Copy of the first page rendered for printing, later handed to CloudImageSaver.
     */
    private Bitmap mBitmap;
    private HpApi mHpApi;
    private boolean isPrinting = false;
    @Override
    public int setLayoutId() {
        return R.layout.activity_office_print;
    }

    @Override
    public void initView() {
        View v = findViewById(R.id.id_ll_head);
        ImmersionBar.with(this).titleBar(v).statusBarDarkFont(true).fitsSystemWindows(false).init();
        mHeaderView = findViewById(R.id.header_view);
        tvLength = findViewById(R.id.tv_length);
        iv_preview = findViewById(R.id.iv_preview);
        tv_editor = findViewById(R.id.tv_editor);
        ll_page = findViewById(R.id.ll_page);
        tv_cur_page = findViewById(R.id.tv_cur_page);
        toolsView = findViewById(R.id.toolbar);
        toolsView.enablePrintState();
        // Same id that printComplete passes to showPrintCompletePopup.
        toolsView.setPrintId(38);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Width and height default to 0 and are applied directly to tv_editor, so the page size
        // comes entirely from the caller.
        int width = intent.getIntExtra("width", 0);
        int height = intent.getIntExtra("height", 0);
        int textSize = intent.getIntExtra("textSize", 0);
        int align = intent.getIntExtra("gravity", Gravity.LEFT);
        boolean bold = intent.getBooleanExtra("bold", false);
        boolean skew = intent.getBooleanExtra("skew", false);
        boolean underline = intent.getBooleanExtra("underline", false);
        vertical = intent.getBooleanExtra("vertical", false);
        mList = intent.getStringArrayListExtra("data");
        boolean dashLine = intent.getBooleanExtra("dashline", false);
        // Font index; -1 when absent, and a missing font file falls back to the default typeface
        // below.
        int ttf = intent.getIntExtra("ttf", -1);
        // Seeds the queue with one copy of the pages; onPrintClick clears and rebuilds it before
        // each job.
        prints.addAll(mList);
        ViewGroup.LayoutParams layoutParams = tv_editor.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        tv_editor.setLayoutParams(layoutParams);
        // The int is taken as an sp size by TextView.setTextSize.
        tv_editor.setTextSize(textSize);
        tv_editor.getPaint().setUnderlineText(underline);
        // A negative skew slants glyphs to the right, giving the italic effect without a separate
        // font.
        tv_editor.getPaint().setTextSkewX(skew ? -0.5f : 0);
        tv_editor.getPaint().setFakeBoldText(bold);
        tv_editor.setGravity(align);

        File ttfFile = FileUtils3.ttfFile(ttf);
        String path = ttfFile.getPath();
        File file = new File(path);
        if (file.exists()) {
            //以路径作为参数创建一个字体实例
            Typeface typeface = Typeface.createFromFile(file);
            tv_editor.setTypeface(typeface);
        }else {
            tv_editor.setTypeface(Typeface.DEFAULT);
        }

        if (mList != null && mList.size() > 0) {
            tv_editor.setText(mList.get(0));
        }
        // In horizontal mode the page-number label is turned 90 degrees to line up with the
        // rotated preview.
        if (dashLine) {
            tv_cur_page.setRotation(vertical?0:90);
        }
        findViewById(R.id.tv_page_start_hint).setVisibility(dashLine ? View.VISIBLE : View.GONE);
        tv_cur_page.setVisibility(dashLine ? View.VISIBLE : View.GONE);
        // The capture needs tv_editor to have real dimensions, so it waits for the first layout
        // pass; the listener removes itself so it runs once.
        tv_editor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_editor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Bitmap bitmap = ImageUtils.captureViewPlain(tv_editor);
                // Hides the styled editor after capture so that only the image preview remains on
                // the page.
                tv_editor.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = iv_preview.getLayoutParams();
                layoutParams.width = ll_page.getWidth();
                if (vertical){//竖排
                    iv_preview.setImageBitmap(bitmap);
                    // Keeps the aspect ratio: with ll_page 600 px wide and a 300x900 bitmap, the
                    // preview becomes 600x1800.
                    layoutParams.height = ll_page.getWidth() * bitmap.getHeight() / bitmap.getWidth();
                    iv_preview.setLayoutParams(layoutParams);
                }else {
                    // Horizontal text is previewed turned by 90 degrees, and the height uses the
                    // rotated dimensions so the ratio still holds.
                    Bitmap rotatedBitmap = ImageUtils.rotateBitmap(bitmap, 90, true);
                    iv_preview.setImageBitmap(rotatedBitmap);
                    layoutParams.height = ll_page.getWidth() * rotatedBitmap.getHeight() / rotatedBitmap.getWidth();
                    iv_preview.setLayoutParams(layoutParams);
                }
                // Waits for ll_page to re-lay out around the resized preview before its size is
                // measured.
                ll_page.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ll_page.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Length comes from the page's on-screen size and page count; e.g. 12.0 cm
                        // over 4 pages gives printItemLength 3.0.
                        printLength = DeviceStore.scaleSpacing(ll_page.getWidth(), ll_page.getHeight(), mList.size(), 1);
                        printItemLength = printLength / mList.size();
                        // Shows the estimate with one decimal, e.g. "≈12.0cm".
                        tvLength.setText(String.format("≈%.1fcm", printLength));
                        time = PrintManager2.getInstance().getScaledPixelsWithMargin(ll_page.getWidth(), ll_page.getHeight(),false);
                        Logger2.log("每页打印时间:" + time);
                    }
                });
            }
        });
    }

    @Override
    public void initListener() {
        IEventBus.register(this);
        toolsView.setOnPrintClickListener(this);
        toolsView.setOnCancelPrintListener(this);
        mHeaderView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public void onLeftClick() {
        onBackClick();
    }

    @Override
    public void onPrintClick(int chrom, int count, int printType) {
        new ServerApi(this).reportClientId();
        // Analytics come first and run even when a job is already going; machine types 0 and 16
        // log the same event, and type 3 only logs while the hint preference is set.
        int machineType = AppHelper.getMachineType(this);
        boolean MachineHint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(),false);
        if (machineType == 0){
            EventTracker.getInstance().track("错题机_文本打印_打印");
        }else if (machineType == 16){
            EventTracker.getInstance().track("错题机_文本打印_打印");
        }else if (machineType == 3 && MachineHint){
            //打印开始上传小纸宽
            DevInfo mDevInfo = PrintManager2.getInstance().getDevInfo();
            if (mDevInfo != null){
                Map<String,Object> hashMap = new HashMap<>();
                // Paper-width label from getIsA9576: 0 gives "2寸", 1 gives "3寸", any other value
                // "4寸".
                hashMap.put("zhizhang",mDevInfo.getIsA9576()==0?"2寸":mDevInfo.getIsA9576()==1?"3寸":"4寸");
                EventTracker.getInstance().trackWithParams("A4_文本打印_打印_小纸宽",hashMap);
            }
        }
        // These are stored before the isPrinting check, so a click during a job still changes
        // printType and printCount, which the remaining pages read.
        chroma = chrom;
        this.printType = printType;
        this.printCount = count;
        if (isPrinting) {
            return;
        }
        // Rebuilds the queue as count copies in order; 3 pages with count 2 gives
        // p0,p1,p2,p0,p1,p2.
        prints.clear();
        for (int i = 0; i < count; i++) {
            prints.addAll(mList);
        }
        if (PrintManager2.getInstance().checkPrintReady(this)) {
            // When isPrintAllowed is true the job does not start here; a switch popup is shown
            // instead, with type 100 for machine type 3 and 103 otherwise.
            if (PrinterHelper.getInstance().isPrintAllowed(this)){
                int type = machineType == 3 ? 100 : 103;
                CustomSwitchMachinePopup view = new CustomSwitchMachinePopup(this, type);
                new PopupBuilder.Builder(OfficePrintActivity.this)
                        .dismissOnTouchOutside(Boolean.FALSE)
                        .asCustom(view)
                        .show();
            }else {
                print(chroma);
            }
        }
    }

    @Override
    public void onCancelPrint() {
        showCancelDialog();
    }

    @Override
    public void onThickness(int chroma) {
        // Only records the value; setThickness uses it when the next job starts.
        this.chroma = chroma;
    }

    @Override
    public void onLoadBitmap(int page) {

    }

    @Override
    public void onCountChange(int count) {
        // The estimate scales linearly with copies; e.g. 3 copies of a 4.2 cm document shows
        // "≈12.6cm".
        tvLength.setText(String.format("≈%.1fcm", count * printLength));
    }

    /**
     * Both starts a job (from print) and advances it (from the finished-page event): each call
     * sends one page, or wraps up when the queue is empty.
     */
    public void onDocPrintComplete() {
        // An empty queue means every page was sent or a cancel cleared the rest.
        if (prints.isEmpty()) {
            printComplete = true;
            isPrinting = false;
            toolsView.setPrinting(false);
            toolsView.showPrintButton();
            if (prints.size() > 0){
                return;
            }
            disLoading();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Only machine type 0 uploads the first page and adds this job's length to a stored
            // running total.
            if (AppHelper.getMachineType(OfficePrintActivity.this) == 0){
                onUpload2YiDong();
                float nowAllLength = PreferenceStore.getFloat(this, SPKey.NOW_ALL_LENGTH.getKey(), 0f);
                PreferenceStore.putFloat(this, SPKey.NOW_ALL_LENGTH.getKey(), nowAllLength+ printLength);
                // Compares via BigDecimal of the string sum; e.g. stored 10.5 plus 6.0 gives 16.5,
                // which is above 15.00, so "16.5" is sent to doTaskSilently.
                BigDecimal bigDecimal = new BigDecimal(printLength + nowAllLength+"");
                if (bigDecimal.compareTo(new BigDecimal("15.00"))==1) {
                    UserApi userApi = new UserApi(OfficePrintActivity.this);
                    //请求任务接口
                    userApi.doTaskSilently("printe_cm",""+(printLength + nowAllLength));
                }
            }
            // The completion popup appears only when the printer is ready, no machine switch is
            // needed and hasValidSn is false.
            if (PrintManager2.getInstance().isPrinterReady()){
                if (!PrintManager2.getInstance().needSwitchMachine()) {
                    if (!PrintManager2.getInstance().hasValidSn()){
                        printComplete();
                    }
                }
            }
            return;
        }
        isPrinting = true;
        // Runs for every page, so the dialog is reused and its cancel button is re-evaluated each
        // time.
        showPrintDialog();
        toolsView.setPrinting(true);
        tv_editor.setVisibility(View.VISIBLE);
        // The head page is re-rendered through the same editor, with the styling set in initData.
        tv_editor.setText(prints.get(0));
        // Page within the current copy: with 3 pages, a queue of 6, 5 or 4 shows 1, 2 or 3, since
        // (3 - size % 3) % 3 + 1.
        tv_cur_page.setText(String.valueOf((mList.size() - prints.size() % mList.size()) % mList.size() + 1));
        // The text just changed, so the capture again waits for the next layout pass, as in
        // initData.
        tv_editor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_editor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Bitmap bitmap = ImageUtils.captureViewPlain(tv_editor);
                tv_editor.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = iv_preview.getLayoutParams();
                layoutParams.width = ll_page.getWidth();
                if (vertical){
                    iv_preview.setImageBitmap(bitmap);
                    layoutParams.height = ll_page.getWidth() * bitmap.getHeight() / bitmap.getWidth();
                    iv_preview.setLayoutParams(layoutParams);
                }else {
                    Bitmap rotatedBitmap = ImageUtils.rotateBitmap(bitmap, 90, false);
                    iv_preview.setImageBitmap(rotatedBitmap);
                    layoutParams.height = ll_page.getWidth() * rotatedBitmap.getHeight() / rotatedBitmap.getWidth();
                    iv_preview.setLayoutParams(layoutParams);
                }
                // The printed image is a capture of the whole ll_page, so the preview and the
                // page-number label are both included.
                Bitmap bmp = ImageUtils.captureViewPlain(ll_page);
                // mBitmap is assigned only here and never cleared, so only the first page rendered
                // during this activity's life is kept.
                if (mBitmap == null) {
                    mBitmap = bmp.copy(bmp.getConfig(), true);
                }
                Bitmap printBitmap = null;
                // printType 1 selects one conversion; any other value uses the default conversion.
                if(printType == 1) {
                    printBitmap = BitmapProcessor.convertForPrintTypeOne(bmp);
                }else {
                    printBitmap = BitmapProcessor.convertForDefaultPrintType(bmp);
                }
                // Marks the last page of each copy: with 3 pages and a queue of 6, the sizes 6, 5
                // and 4 give remainders 2, 1 and 0, so the third page is last.
                boolean last = (prints.size() - 1) % mList.size() == 0;
                time = PrintManager2.getInstance().getScaledPixels(printBitmap.getWidth(), printBitmap.getHeight());
                if (progressDialog != null) {
                    progressDialog.setTotalPagesAndScale(mList.size() * printCount, printBitmap.getWidth(), printBitmap.getHeight());
                    // Reports the remaining count before the head is removed, so it includes the
                    // page being sent.
                    progressDialog.updateRemaining(prints.size());
                }
                // Cleared while pages are sent so that a status-2 device event is only deferred
                // after completion.
                printComplete = false;
                PrintManager2.getInstance().printBitmapWithMode(isFirst, last, printBitmap);
                isFirst = false;
                // Removed after sending so the next finished-page event moves to the following
                // page; the check covers a cancel that emptied the queue before this callback ran.
                if (!prints.isEmpty()) {
                    prints.remove(0);
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so the queue and the views are only touched from that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        if (eventBusEntity.getId().equals("EVENT_PRINT_BITMAP_TO_BYTE_COMPLETE")) {
            Logger2.log("bitmap to byte 完成 开始走进度");
        } else if (eventBusEntity.getId().equals("EVENT_PRINT_PROGRESS")) {
            PrintPorgress porgress = (PrintPorgress) eventBusEntity.getData();
            if (porgress == null) return;
            // A count of 0 with progress 100 is treated as the current page finished, which sends
            // the next page or ends the job.
            if (porgress.getCount() == 0 && porgress.getProgress() == 100) {
                onDocPrintComplete();
            }

        } else if (eventBusEntity.getId().equals("EVENT_YIDONG_AUTH_SUCCESS")){
            onUpload2YiDong();
        } else if (eventBusEntity.getId().equals("EVENT_CONNECT_FAILED")) {
            // A connection failure closes the screen outright.
            disLoading();
            finish();
        } else if(eventBusEntity.getId().equals("EVENT_START_OR_STOPSEND")) {
            String status = (String) eventBusEntity.getData();
            // Status "0x01" ends the job on the device and stops printing; "0x02" only resets this
            // screen's printing state and the manager's printing flag.
            if("0x01".equals(status)) {
                disLoading();
                //通知打印纸机, 取消任务。
                PrintManager2.getInstance().finishPrintJob();
                stopPrint();
            }else if("0x02".equals(status)) {
                isPrinting = false;
                if(toolsView != null) {
                    toolsView.setPrinting(false);
                    toolsView.showPrintButton();
                }
                if(progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                disLoading();
                PrintManager2.getInstance().setPrinting(false);
            }
        } else if (eventBusEntity.getId().equals("EVENT_DEV_STATUS")) {
            int status = (int) eventBusEntity.getData();
            // Status 2 that arrives after completion is deferred through isDelayOutPaper so the
            // completion popup can show it when a choice is made.
            if (status == 2) {
                if(printComplete){
                    isDelayOutPaper = true;
                    Logger2.log("打印完成缺纸");
                }
            }
        }
    }


    /**
     * 上传打印的图片
     */
    private void onUpload2YiDong(){
        // Needs a kept, unrecycled bitmap; the flag is set before the asynchronous save so
        // repeated triggers don't start another one.
        if (!isShowYiDongSave && mBitmap != null && !mBitmap.isRecycled()){
            isShowYiDongSave = true;
            // The API client is created on first use and reused after that.
            if (mHpApi == null)
                mHpApi = new HpApi(this);
            CloudImageSaver.getInstance().saveBitmap(this, mHpApi,"文本打印", mBitmap, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean position) {
                    if (!position){
                        isShowYiDongSave = false;
                    }
                }
            });
        }
    }

    private void print(int chrom) {
        // Marks the next page sent as the first of the job.
        isFirst = true;
        PrintManager2.getInstance().setThickness(chrom, new OnSetThicknessListener() {
            @Override
            public void onSetThickness(boolean success, int thickness) {
                // Pages only go out after the density was applied; on failure the queue is cleared
                // and the print button is restored so the user can retry.
                if (success) {
                    onDocPrintComplete();
                } else {
                    disLoading();
                    showToast("浓度设置失败！");
                    isPrinting = false;
                    toolsView.setPrinting(false);
                    toolsView.showPrintButton();
                    prints.clear();
                }
            }
        });
    }

    /**
     * The deferred status dialog is shown before the choice is handled; 0 returns to
     * Main6Activity, 1 closes this screen, 2 opens the common-problems screen.
     */
    private void printComplete() {
        showPrintCompletePopup(38,new OnCustomItemClickListener<Integer>() {
            @Override
            public void onCustomItemClick(int position) {
                if(isDelayOutPaper) {
                    showStatusDialog(2, null);
                    isDelayOutPaper = false;
                }
                if (position == 0) {
                    try {
                        ActivityStack.getInstance().returnTo(Main6Activity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (position == 1) {
                    OfficePrintActivity.this.finish();
                } else if (position == 2) {
                    PrintCommonProblemActivity.launch(OfficePrintActivity.this, false);
                }
            }
        });
    }

    private void showCancelDialog() {
        CustomCancelPrintPopup customCancelPrintPopup = new CustomCancelPrintPopup(this, new OnDialogClickListener() {
            @Override
            public boolean onCancelClick() {
                return true;
            }

            @Override
            public boolean onSureClick() {
                Logger2.log("取消打印");
                toolsView.hidePrintButton();
                prints.clear();
                if (progressDialog != null) {
                    progressDialog.hideCancelButton();
                }
                return true;
            }
        });
        new PopupBuilder.Builder(OfficePrintActivity.this)
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(customCancelPrintPopup)
                .show();
    }

    /**
     * The cancel button shows only while more than one page remains; totals use all copies, e.g. 3
     * pages × 2 copies at 4.0 cm each give 6 pages and 8.0 cm.
     */
    private void showPrintDialog() {
        if (progressDialog == null) {
            progressDialog = new PrintProgressDialog(this);
        }
        if (prints.size() > 1) {
            progressDialog.showCancelButton();
        } else {
            progressDialog.hideCancelButton();
        }
        progressDialog.setPageInfo(mList.size() * printCount, printLength * printCount, printItemLength);
        progressDialog.setOnCloseSendPortListener(new PrintProgressDialog.OnCloseSendPortListener() {
            @Override
            public boolean onCloseSendPort() {
                Logger2.log("取消打印");
                toolsView.hidePrintButton();
                prints.clear();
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

    private void hideKeyboard(View view, IBinder token) {
        view.clearFocus();
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * True only when the focused view is an EditText and the touch lands outside its window
     * bounds; the strict comparisons treat the edges as outside, and a null or non-EditText focus
     * returns false, so hideKeyboard never receives null.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int left = 0, top = 0;
            int[] l = {left, top};
            // getLocationInWindow fills the array in place; the event's coordinates in an
            // activity's dispatchTouchEvent are also window-relative.
            v.getLocationInWindow(l);
            left = l[0];
            top = l[1];
            int bottom = top + v.getHeight(), right = left + v.getWidth();
            return !((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom));
        }
        return false;
    }

    /**
     * 点击输入框外部时收起键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackClick() {
        // Back is ignored while a job is running, so the activity stays alive to receive progress
        // events.
        if (isPrinting) {
            return;
        }
        super.onBackClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the event bus registration made in initListener.
        IEventBus.unRegister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After request code 10001 returns OK, the machine and analytics checks from onPrintClick
        // run again, and the job starts with the stored chroma and the queue already built.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (PrintManager2.getInstance().needSwitchMachine()){
                int type = AppHelper.getMachineType(this) == 3 ? 100 : 103;
                CustomSwitchMachinePopup view = new CustomSwitchMachinePopup(this, type);
                new PopupBuilder.Builder(OfficePrintActivity.this)
                        .dismissOnTouchOutside(Boolean.FALSE)
                        .asCustom(view)
                        .show();
            }else {
                int machineType = AppHelper.getMachineType(this);
                boolean MachineHint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (machineType == 0){
                    EventTracker.getInstance().track("错题机_文本打印_打印");
                }else if (machineType == 16){
                    EventTracker.getInstance().track("错题机_文本打印_打印");
                }else if (machineType == 3 && MachineHint){
                    //打印开始上传小纸宽
                    DevInfo mDevInfo = PrintManager2.getInstance().getDevInfo();
                    if (mDevInfo != null){
                        Map<String,Object> hashMap = new HashMap<>();
                        hashMap.put("zhizhang",mDevInfo.getIsA9576()==0?"2寸":mDevInfo.getIsA9576()==1?"3寸":"4寸");
                        EventTracker.getInstance().trackWithParams("A4_文本打印_打印_小纸宽",hashMap);
                    }
                }
                // Stops here when checkDeviceAvailable reports the device unusable, leaving the
                // queue as built.
                if (!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                    return;
                }
                print(chroma);
            }
        }
    }
}
