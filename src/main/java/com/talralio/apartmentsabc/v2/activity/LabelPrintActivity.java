/*
 * Previews label or photo pages and prints them on the connected printer through PrintManager2.
 * Images come either from a JSON photo list saved in preferences, loaded by PreviewLayoutListener
 * and BitmapLoadTask under a semaphore, or from PhotoBitmapManager, which the
 * EVENT_HANDLE_BITMAP_COMPLETED handler reads. A print sets the thickness first, then either sends
 * all copies at once or, when the semaphore exists, sends one page per progress event, using
 * mBitmapsPageList as the queue. Event bus messages drive the progress dialogs, a countdown sized
 * from the estimated print time, paper errors and the completion popup. An mTypeName equal to
 * ImageRomanticActivity's simple name switches on the photo-print variant.
 */
package com.talralio.apartmentsabc.v2.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.common.activity.PrintCommonProblemActivity;
import com.talralio.apartmentsabc.activity.cut.PrintImageCutDialog;
import com.talralio.apartmentsabc.activity.cut.PrintImageCutSetDialog;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.imagePrint.romantic.ImageRomanticActivity;
import com.talralio.apartmentsabc.office.view.OfficePrintA6Dialog;
import com.talralio.apartmentsabc.office.view.OfficePrintDialog;
import com.talralio.apartmentsabc.office.view.PurchaseDialog;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.utils.AlibcTaokeUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.v2.activity.print.PrintToolsView;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.label.LabelActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ShareCodeBean;
import com.talralio.common.bean.system.LabelHelpDoc;
import com.talralio.common.bean.words.PrintSettingBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.integral.OnGetUserShareCodeListener;
import com.talralio.common.listener.system.OnGetLabelHelpListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;

import unnamed.ActivityStack;
import unnamed.BitmapProcessor;
import unnamed.DeviceStore;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.MaterialImageCache;
import unnamed.PhotoBitmapManager;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.ClickUtils;

public class LabelPrintActivity extends MyActivity implements PrintToolsView.OnPrintClickListener, HomeHeaderView.OnHomeHeadLeftClickListener, View.OnClickListener {

    private HomeHeaderView mHeaderView;
    private TextView tvLength;
    private LinearLayout llLength;
    private LinearLayout llPreview;
    private PrintToolsView mPrintToolsView;

    /**
     * Print strength 0, 1 or 2. The photo-print variant stores it under the CHROMA key with suffix
     * 34.
     */
    private int chroma;
    /**
     * Settings bean that seeds the PrintImageCutSetDialog opened from tv_chroma; the 10075 event
     * replaces it.
     */
    private PrintSettingBean mInfo;

    /**
     * Text mode read from preferences. In the photo-print variant 2 means gray printing; type 0 is
     * passed as text mode when loading previews; and print clicks pick A4 bitmaps for 1 and A6
     * bitmaps for other values.
     */
    private int type;
    /**
     * threshold and flyodType come from the intent and are handed to PhotoBitmapManager for A6 and
     * A4 loading respectively.
     */
    private int threshold;
    private int flyodType;

    private PopupWindow mChromaTipPopup;

    private OfficePrintDialog a3ProgressDialog;

    private String mTypeName;
    /**
     * Total length shown in cm for all pages times the copy count, rounded to one decimal in
     * setPrintHeightShow. It is also added to a stored running total after a print on machine type
     * 0.
     */
    private float printLength;

    /**
     * Bitmaps that get printed. They are replaced by the loader callback, by PhotoBitmapManager
     * results and, without the semaphore, on each print click.
     */
    private List<Bitmap> bitmaps;
    /**
     * Ratio of the last loaded page. BitmapLoadTask sets it as height over width; the
     * EVENT_HANDLE_BITMAP_COMPLETED handler sets it as width over height.
     */
    private float aspect_ratio = 1;
    /**
     * Copy count. It starts at 1 and is updated by the tools view, the settings event and print
     * clicks.
     */
    private int count = 1;

    /**
     * True while a countdown runs on its own. countDownEnd clears it before calling onFinish, so
     * the warning and dismiss block runs only when the timer really expires.
     */
    private boolean isAutoFinishTimer;

    /**
     * Queue of pages still to send. In semaphore mode it holds bitmap indices repeated once per
     * copy, e.g. two bitmaps and count 3 give [0,1,0,1,0,1]. Otherwise it holds zeros. Each sent
     * or finished page removes the head.
     */
    private List<Integer> mBitmapsPageList;

    /**
     * Whether the tools view offers text printing; false only in the photo-print variant.
     */
    private boolean hasTextPrint = true;

    /**
     * Paper error dialog, built on the first EVENT_PAPER_ERROR and reused afterwards.
     */
    private PurchaseDialog mErrorHintDialog;

    /**
     * Countdown that runs while pages print; it is created, replaced and cleared only on the main
     * thread by the blocks that countDown and countDownEnd post.
     */
    private CountDownTimer timer;
    private Handler uiHandler;
    private OfficePrintA6Dialog a6PrintDialog;
    private TextView tv_paper_length;
    /**
     * Cut dialog used by the photo-print variant; it asks for each page through print4Image.
     */
    private PrintImageCutDialog printDialog;
    private LinearLayout mLlImageTools;
    private TextView tv_chroma;
    private ImageView ivChroma;
    /**
     * Created only in initData when a saved photo list exists. It paces BitmapLoadTask against
     * PreviewAddTask. Its being non-null also selects page-by-page printing in print and in the
     * progress handlers.
     */
    private Semaphore semaphore;

    // 是否来自于其他图片打印
    private boolean isPrintOther;

    @Override
    public int setLayoutId() {
        return R.layout.activity_label_print2;
    }

    @Override
    public void initView() {
        tvLength = findViewById(R.id.tv_length);
        mHeaderView = findViewById(R.id.home_header_view);
        llLength = findViewById(R.id.ll_length);
        tv_paper_length = findViewById(R.id.tv_paper_length);
        llPreview = findViewById(R.id.ll_preview);
        mPrintToolsView = findViewById(R.id.print_tools_view);
        mLlImageTools = findViewById(R.id.ll_image_tools);
        tv_chroma = findViewById(R.id.tv_chroma);
        ivChroma = findViewById(R.id.iv_chroma);

        Intent intent = getIntent();
        // mTypeName decides the variant everywhere below, and initListener depends on it having
        // been read here.
        mTypeName = intent.getStringExtra("type");

        // 是否来自于其他图片打印
        isPrintOther = intent.getBooleanExtra("print_other", false);

        // 图片打印工具栏
        mPrintToolsView.setVisibility(ImageRomanticActivity.class.getSimpleName().equals(mTypeName) ? View.GONE : View.VISIBLE);
        mLlImageTools.setVisibility(ImageRomanticActivity.class.getSimpleName().equals(mTypeName) ? View.VISIBLE : View.GONE);

        if (ImageRomanticActivity.class.getSimpleName().equals(mTypeName)) {
            boolean isDee = PrintManager2.getInstance().isDeeSeries() || PrintManager2.getInstance().isNewDeeSeries();
            // Photo-print variant: the stored strength under the suffix 34 key. The default comes
            // from PrinterHelper, asked with 2 on Dee series printers and 1 otherwise.
            chroma = PreferenceStore.getInt(this, SPKey.CHROMA.getKey() + 34, PrinterHelper.getInstance().getDefaultChroma(this, isDee ? 2 : 1));
            String chromaName;
            // These three names are matched back to 0, 1 and 2 in onEvent(MessageEvent), so the
            // strings must stay identical in both places.
            if (chroma == 0) {
                chromaName = "低";
            } else if (chroma == 2) {
                chromaName = "高";
            } else {
                chromaName = "适中";
            }
            boolean gray = PrintManager2.getInstance().supportsGrayPrint();

            int type = PreferenceStore.getInt(this, SPKey.TEXTMODE.getKey() + 34, PrinterHelper.getInstance().getDefaultTextMode(this, 34));
            // A stored gray mode (2) falls back to 1 on printers without gray support, so the
            // settings and label never claim a gray mode the printer lacks.
            if (!gray && type == 2) {
                type = 1;
            }

            mInfo = new PrintSettingBean(chromaName, count, 100, gray && type == 2);

            // Also writes the strength and mode back to preferences and refreshes the icon and
            // label with the current count.
            changeChromaType(chroma, count, gray && type == 2);

            showChromaStickerTipForFirstEntry();
        }

        // finish only schedules closing; the work mode check below still runs.
        if (!PrintManager2.getInstance().checkConnection(this)) {
            finish();
        }
        // Label printing puts a mode-switchable printer into work mode 2, and onDestroy sets it
        // back to 0.
        if (PrintManager2.getInstance().isModeSwitchable() && !ImageRomanticActivity.class.getSimpleName().equals(mTypeName)) {
            PrintManager2.getInstance().setWorkMode(2);
        }
    }

    /**
     * Stores the strength and gray flag under the suffix 34 keys (mode 2 for gray, 1 otherwise).
     * It then shows the matching icon and a two-line label: the mode name, then the strength text
     * and the copy count with 份. A strength outside 0 to 2 is still saved but leaves the icon and
     * label unchanged.
     */
    private void changeChromaType(int chroma, int count, boolean gray) {
        LabelPrintActivity.this.chroma = chroma;
        PreferenceStore.putInt(LabelPrintActivity.this, SPKey.CHROMA.getKey() + 34, chroma);
        PreferenceStore.putInt(LabelPrintActivity.this, SPKey.TEXTMODE.getKey() + 34, gray ? 2 : 1);
        String standard = getResources().getString(R.string.IDS_THICKNESS_STANDARD);
        String cshigh = getResources().getString(R.string.IDS_GRAYSCALE_GRAY);
        String culow = getResources().getString(R.string.IDS_THICKNESS_HIGH_LV12);
        String textType = "照片打印";
        switch (chroma) {
            case 0:
                ivChroma.setBackgroundResource(R.drawable.icon_label_chroma_low);
                tv_chroma.setText(String.format("%s\n%s、%s", gray ? textType : getResources().getString(R.string.IDS_GRAYSCALE_TEXT), standard, count + "份"));
                break;
            case 1:
                ivChroma.setBackgroundResource(R.drawable.icon_label_chroma_medium);
                tv_chroma.setText(String.format("%s\n%s、%s", gray ? textType : getResources().getString(R.string.IDS_GRAYSCALE_TEXT), cshigh, count + "份"));
                break;
            case 2:
                ivChroma.setBackgroundResource(R.drawable.icon_label_chroma_high);
                tv_chroma.setText(String.format("%s\n%s、%s", gray ? textType : getResources().getString(R.string.IDS_GRAYSCALE_TEXT), culow, count + "份"));
                break;
        }
    }


    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
        // Label mode uses the tools view for printing and for the strength-drop tip. The
        // photo-print variant uses its own print button and chroma label, both routed to onClick.
        if (!ImageRomanticActivity.class.getSimpleName().equals(mTypeName)) {
            mPrintToolsView.setOnPrintClickListener(this);
            mPrintToolsView.setOnChromaDownListener(new PrintToolsView.OnChromaDownListener() {
                @Override
                public void onChromaDown() {
                    showChromaStickerTipOnChromaDown();
                }
            });
        } else {
            findViewById(R.id.tv_print).setOnClickListener(this);
            tv_chroma.setOnClickListener(this);
        }
        IEventBus.register(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Defaults are flyod type 1 and threshold 4 when the extras are missing.
        flyodType = intent.getIntExtra("flyod_type", 1);
        threshold = intent.getIntExtra("threshold_type", 4);
        mTypeName = intent.getStringExtra("type");
        // 是否来自于其他图片打印
        isPrintOther = intent.getBooleanExtra("print_other", false);
        if (!ImageRomanticActivity.class.getSimpleName().equals(mTypeName)) {
            hasTextPrint = true;
        }else{
            hasTextPrint = false;
        }

        tv_paper_length.setVisibility(ImageRomanticActivity.class.getSimpleName().equals(mTypeName)?View.VISIBLE:View.GONE);
        if (tv_paper_length.getVisibility() == View.VISIBLE) {
            PrintManager2.getInstance().sendCommand(0); // the paper left: the printer's mileage reply
        }
        // Label mode reads the text mode under the suffix 30 key and the photo-print variant under
        // suffix 34, both defaulting to 1.
        type = PreferenceStore.getInt(this, SPKey.TEXTMODE.getKey() + (!ImageRomanticActivity.class.getSimpleName().equals(mTypeName) ? 30 : 34), 1);

        mPrintToolsView.setHasTextPrint(hasTextPrint);
        mPrintToolsView.setPrintId(30);
        mPrintToolsView.setSelectorModelStatus(hasTextPrint);

        // A non-empty saved photo list selects the semaphore path, which loads images from files
        // through PreviewLayoutListener. An empty one falls to onLoadBitmap, which asks
        // PhotoBitmapManager to render them.
        String listJson = PreferenceStore.getStringWithDefault(this, "KEY_A4_PHOTO_LIST", "");
        mBitmapsPageList = new ArrayList<>();
        bitmaps = new ArrayList<>();
        if (!TextUtils.isEmpty(listJson)) {
            // With zero permits, the loader blocks after each image until the preview task
            // releases one. The fair flag keeps waiters in arrival order.
            semaphore = new Semaphore(0, true);
            // type 0 asks for thresholded text-mode previews. The callback runs on the main thread
            // from the last PreviewAddTask and also refreshes the shown length.
            onLoadBitmaps(this, llPreview, type == 0, new OnCustomItemClickListener<List<Bitmap>>() {
                @Override
                public void onCustomItemClick(List<Bitmap> bitmaps) {
                    LabelPrintActivity.this.bitmaps = bitmaps;
                    Logger2.debug("bitmaps = " + LabelPrintActivity.this.bitmaps.size());
                    LabelPrintActivity.this.setPrintHeightShow(mPrintToolsView.getCount(), aspect_ratio);
                }
            });
        } else {
            onLoadBitmap(type);
        }
    }

    @Override
    public void onDestroy() {
        // The tip popup and countdown are cleared before the base teardown so neither outlives the
        // screen.
        dismissChromaStickerTip();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (PrintManager2.getInstance().isModeSwitchable()) {
            PrintManager2.getInstance().setWorkMode(0);
        }
        // Clearing the saved list means a later launch without a new list takes the
        // PhotoBitmapManager path and leaves semaphore null.
        PreferenceStore.putString2(this, "KEY_A4_PHOTO_LIST", "");
        super.onDestroy();
        IEventBus.unRegister(this);
        MaterialImageCache.getInstance().setListener(null);
    }

    @Override
    public void onThickness(int chroma) {
        this.chroma = chroma;
    }

    @Override
    public void onCountChange(int count) {
        this.count = count;
        // Recomputes the shown length for the new copy count.
        setPrintHeightShow(count, aspect_ratio);
    }

    /**
     * Sends a tracking event and stores the chosen strength, count and mode. If the printer needs
     * a machine switch it shows that popup; otherwise it opens the print dialog for the variant
     * and A3 mode. Nothing further happens when checkConnection fails.
     */
    @Override
    public void onPrintClick(int chroma, int count, int type) {
        int machineType = AppHelper.getMachineType(this);
        boolean isA4_2Hint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (machineType == 0) {
            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
            if (devInfo != null) {
                Map<String, Object> params = new HashMap<>();
                // Paper size for tracking: getIsA9576 of 0 gives 2寸, 1 gives 3寸, and any other
                // value 4寸.
                String zhzhang = "3寸";
                if(devInfo.getIsA9576() == 0){
                    zhzhang = "2寸";
                }else if(devInfo.getIsA9576() != 1){
                    zhzhang = "4寸";
                }
                params.put("zhizhang" ,zhzhang);
                EventTracker.getInstance().trackEvent("错题机_标签编辑_打印", params);
            }
        } else if (machineType == 16) {
            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
            if (devInfo != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("zhizhang" ,"2寸");
                EventTracker.getInstance().trackEvent("错题机_标签编辑_打印", params);
            }
        }else if (machineType == 3 && isA4_2Hint) {
            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
            if (devInfo != null) {
                Map<String, Object> params = new HashMap<>();
                String zhzhang = "3寸";
                if(devInfo.getIsA9576() == 0){
                    zhzhang = "2寸";
                }else if(devInfo.getIsA9576() != 1){
                    zhzhang = "4寸";
                }
                params.put("zhizhang", zhzhang);
                if("ImageRomanticActivity".equals(mTypeName)){
                    EventTracker.getInstance().trackEvent("A4_图片打印_打印_小纸宽", params);
                }else{
                    EventTracker.getInstance().trackEvent("A4_标签编辑_打印_小纸宽", params);
                }
            }
        }

        this.chroma = chroma;
        this.count = count;
        this.type = type;
        if (PrintManager2.getInstance().checkConnection(this)) {
            if (PrinterHelper.getInstance().needsSwitchMachine(this)) {
                // The switch popup uses id 100 for machine type 3 and 103 for all others.
                int switchId = machineType == 3 ? 100 : 103;
                CustomSwitchMachinePopup switchMachineDialog = new CustomSwitchMachinePopup(LabelPrintActivity.this, switchId);
                new PopupBuilder.Builder(LabelPrintActivity.this)
                        .setTouchOutside(Boolean.FALSE)
                        .setView(switchMachineDialog)
                        .show();
            } else { //打印数据
                // Without the semaphore, the bitmaps are fetched from PhotoBitmapManager at click
                // time: A4 for type 1, A6 otherwise. With it, the list filled by the loader is
                // kept.
                if (semaphore == null) {
                    if (type == 1) {
                        bitmaps = PhotoBitmapManager.getInstance().getA4Bitmaps();
                    } else {
                        bitmaps = PhotoBitmapManager.getInstance().getA6Bitmaps();
                    }
                }
                // The photo-print variant always takes the cut-dialog path in showA6PrintDialog,
                // even in A3 mode.
                if (ImageRomanticActivity.class.getSimpleName().equals(mTypeName)) {
                    showA6PrintDialog();
                } else if (PrintManager2.getInstance().isA3Mode()) {
                    showA3PrintDialog();
                } else {
                    showA6PrintDialog();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This path reuses the chroma, count and type fields from the
        // last onPrintClick rather than taking new values.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (PrinterHelper.getInstance().needsSwitchMachine(this)) {
                int switchId = AppHelper.getMachineType(this) == 3 ? 100 : 103;
                CustomSwitchMachinePopup switchMachineDialog = new CustomSwitchMachinePopup(this, switchId);
                new PopupBuilder.Builder(this)
                        .setTouchOutside(Boolean.FALSE)
                        .setView(switchMachineDialog)
                        .show();
            } else {
                // Unlike onPrintClick, this path returns before tracking or opening any dialog
                // when PrinterHelper reports that the printer cannot print.
                if (!PrinterHelper.getInstance().canPrint(this)) {
                    return;
                }
                int machineType = AppHelper.getMachineType(this);
                boolean isA4_2Hint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (machineType == 0) {
                    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                    if (devInfo != null) {
                        Map<String, Object> params = new HashMap<>();
                        String zhzhang = "3寸";
                        if(devInfo.getIsA9576() == 0){
                            zhzhang = "2寸";
                        }else if(devInfo.getIsA9576() != 1){
                            zhzhang = "4寸";
                        }
                        params.put("zhizhang" ,zhzhang);
                        EventTracker.getInstance().trackEvent("错题机_标签编辑_打印", params);
                    }
                } else if (machineType == 16) {
                    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                    if (devInfo != null) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("zhizhang" ,"2寸");
                        EventTracker.getInstance().trackEvent("错题机_标签编辑_打印", params);
                    }
                } else if (machineType == 3 && isA4_2Hint) {
                    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                    if (devInfo != null) {
                        Map<String, Object> params = new HashMap<>();
                        String zhzhang = "3寸";
                        if(devInfo.getIsA9576() == 0){
                            zhzhang = "2寸";
                        }else if(devInfo.getIsA9576() != 1){
                            zhzhang = "4寸";
                        }
                        params.put("zhizhang", zhzhang);
                        if("ImageRomanticActivity".equals(mTypeName)){
                            EventTracker.getInstance().trackEvent("A4_图片打印_打印_小纸宽", params);
                        }else{
                            EventTracker.getInstance().trackEvent("A4_标签编辑_打印_小纸宽", params);
                        }
                    }
                }
                if (semaphore == null) {
                    if (type == 1) {
                        bitmaps = PhotoBitmapManager.getInstance().getA4Bitmaps();
                    } else {
                        bitmaps = PhotoBitmapManager.getInstance().getA6Bitmaps();
                    }
                }
                if (ImageRomanticActivity.class.getSimpleName().equals(mTypeName)) {
                    showA6PrintDialog();
                } else if (PrintManager2.getInstance().isA3Mode()) {
                    showA3PrintDialog();
                } else {
                    showA6PrintDialog();
                }
            }
        }
    }

    /**
     * Sends the current bitmaps. The first argument is the strength given to setThickness, and the
     * third is only logged. Pages go out only inside the thickness callback; on failure every
     * print dialog closes and the error code's message is shown.
     */
    private void print(int type, int count, int tp) {
        Logger2.info("打印：浓度：" + type + "， 文本模式：" + tp + "， 打印份数：" + count);
        // A missing or empty list closes any open dialog and hides loading instead of printing.
        if (bitmaps == null || bitmaps.isEmpty()) {
            if (a3ProgressDialog != null && a3ProgressDialog.isShowing()) {
                a3ProgressDialog.dismiss();
            }
            if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                a6PrintDialog.dismiss();
            }
            showToast("打印图片为空或已被回收");
            disLoading();
            return;
        }
        PrintManager2.getInstance().setThickness(type, new OnSetThicknessListener() {
            @Override
            public void onSetThickness(boolean success, int errorCode) {
                if (success) {
                    boolean A3 = PrintManager2.getInstance().isA3Mode();
                    if (A3 && a3ProgressDialog != null) {
                        // Dialogs show the total page count, bitmaps times copies; e.g. 3 pages
                        // with count 2 show 6.
                        a3ProgressDialog.update(bitmaps.size() * count);
                    } else if (!A3 && a6PrintDialog != null) {
                        a6PrintDialog.setCurrentPage(bitmaps.size() * count);
                    }

                    // The page queue is rebuilt here, so entries left from an earlier run are
                    // dropped.
                    if (mBitmapsPageList != null) {
                        mBitmapsPageList.clear();
                    }

                    List<Bitmap> printAll = new ArrayList<>();
                    // In semaphore mode, 2 bitmaps with count 2 give [0,1,0,1]; only page 0 is
                    // sent now and the rest are sent from the progress handler. Without the
                    // semaphore, the queue gets one 0 per copy and printAll holds every copy in
                    // order.
                    for (int i = 0; i < count; i++) {
                        printAll.addAll(bitmaps);
                        if (semaphore != null) {
                            for (int j = 0; j < bitmaps.size(); j++) {
                                mBitmapsPageList.add(j);
                            }
                        } else {
                            mBitmapsPageList.add(0);
                        }
                    }

                    if (semaphore != null) {
                        Bitmap currentBitmap = bitmaps.get(mBitmapsPageList.get(0));
                        PrintManager2.getInstance().printBitmap(1, currentBitmap);
                    } else {
                        PrintManager2.getInstance().printBitmaps(count, printAll);
                    }
                } else {
                    if (a3ProgressDialog != null && a3ProgressDialog.isShowing()) {
                        a3ProgressDialog.dismiss();
                    }
                    if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                        a6PrintDialog.dismiss();
                    }
                    showToast(AppHelper.printErrorMessage(errorCode));
                }
            }
        });
    }

    /**
     * 多图片打印
     */
    private void print4Image(int type, int count, int tp, int index) {
        // Called by the cut dialog with the index of the page to send, which wraps over the
        // bitmaps: 3 bitmaps and index 4 send bitmap 1. Each call sends one copy, as gray when the
        // printer supports it, and drops the head of the queue that onClick filled.
        Logger2.info("打印：浓度：" + type + "， 文本模式：" + tp + "， 打印份数：" + count);
        if (bitmaps != null && bitmaps.size() > 0) {

            if (mBitmapsPageList.size() > 0) {
                mBitmapsPageList.remove(0);
            }
            Bitmap currentBitmap = bitmaps.get(index % bitmaps.size());
            if (PrintManager2.getInstance().supportsGrayPrint()) {
                PrintManager2.getInstance().printGrayBitmap(1, currentBitmap);
            } else {
                PrintManager2.getInstance().printBitmap(1, currentBitmap);
            }
            if (printDialog != null) {
                printDialog.showPrintingState(index);
            }
        } else {
            // Without bitmaps, the cut dialog is closed instead of being left waiting.
            if (printDialog != null && printDialog.isShowing()) {
                printDialog.dismiss();
            }
            disLoading();
        }

    }

    // 打印完成
    private void printComplete() {
        // On any choice, a paper-out status that arrived after completion is shown first (see
        // EVENT_DEV_STATUS). Choice 0 returns to Main6Activity, 1 closes this screen, 2 opens the
        // common problem page; its last flag is true when no type extra was given. The popup hands
        // the choice to the int form.
        showPrintCompletePopup(30, isPrintOther, new OnCustomItemClickListener<Integer>() {
            @Override
            public void onCustomItemClick(int position) {
                // 延迟的缺纸状态处理
                if (isDelayOutPaper) {
                    showStatusDialog(2, null);
                    isDelayOutPaper = false;
                }
                if (position == 0) {
                    try {
                        ActivityStack.getInstance().backToActivity(Main6Activity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (position == 1) {
                    finish();
                } else if (position == 2) {
                    PrintCommonProblemActivity.launch(LabelPrintActivity.this, false, TextUtils.isEmpty(mTypeName));
                }
            }
        });
    }

    /**
     * Sums each page's print height through DeviceStore.scaleLength, multiplies by the copy count
     * and rounds half up to one decimal. For example, pages of 4.24 and 3.10 with count 2 give
     * 14.68, shown as 14.7. Posting to the UI thread lets BitmapLoadTask call it from its worker.
     * An empty list leaves printLength as it was.
     */
    private void setPrintHeightShow(int count, float currentAspectRatio) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bitmaps != null && bitmaps.size() > 0) {
                        int bitmapSize = bitmaps.size();
                    }
                    float printWidth = PrintManager2.getInstance().getPrintWidth();
                    if (bitmaps != null && !bitmaps.isEmpty()) {
                        float printHeight = 0;
                        for (int i = 0; i < bitmaps.size(); i++) {
                            printHeight += DeviceStore.scaleLength(getBitmapPrintH(i, printWidth), 1);
                        }
                        BigDecimal bigDecimal = new BigDecimal(printHeight * count);
                        LabelPrintActivity.this.printLength = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        // The photo-print variant shows the length together with the printer's
                        // remaining paper; label mode shows only the approximate length.
                        if(ImageRomanticActivity.class.getSimpleName().equals(mTypeName)){
                            tv_paper_length.setText(getResources().getString(R.string.IDS_PAPER_LENGTH_CL_V6, String.valueOf(printLength), String.valueOf(PrintManager2.getInstance().getPaperRemaining())));
                        }else{
                            tvLength.setText(String.format("≈%scm", printLength));
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Height of page index at the given print width. Without paper-width scaling it is
     * printWidth*height/width, so 384 and a 768x1024 page give 512. With scaling it is
     * printWidth*height divided by BitmapProcessor's paper pixel width, and the page's own width
     * is not used.
     */
    private float getBitmapPrintH(int index, float printWidth) {
        Bitmap bitmap = bitmaps.get(index);
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        if (PrintManager2.getInstance().isScaleToPaperWidth()) {
            bitmapWidth = BitmapProcessor.getPaperPixelWidth() / bitmapHeight;
        } else {
            printWidth = printWidth * bitmapHeight;
        }
        return printWidth / bitmapWidth;
    }

    @Override
    public void onBackClick() {
        // Back is ignored only while connected, printing and showing a dialog; otherwise the
        // normal back handling runs.
        if (PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().isPrinting() && isDialogShowing()) {
            return;
        }
        super.onBackClick();
    }

    /**
     * 打印设置变更后刷新浓度、模式和份数
     *
     * @param event event bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Code 10075 carries a PrintSettingBean; other codes are ignored.
        if (event.getEventCode() == 10075) {
            mInfo = (PrintSettingBean) event.getMessage();
            String chromaName = mInfo.getConcentration();
            boolean textMode = mInfo.isGray();
            int count = mInfo.getCopies();
            int oldChroma = chroma;
            // Names are matched against the three strings set in initView; an unknown name keeps
            // the previous strength.
            if ("低".equals(chromaName)) {
                chroma = 0;
            } else if ("适中".equals(chromaName)) {
                chroma = 1;
            } else if ("高".equals(chromaName)) {
                chroma = 2;
            }
            // Gray maps to mode 2 and anything else to 1, the same values changeChromaType stores.
            type = textMode ? 2 : 1;

            changeChromaType(chroma, count, textMode);
            // Dropping from the highest strength triggers the tip, which itself shows at most once
            // a day.
            if (oldChroma == 2 && chroma != 2) {
                showChromaStickerTipOnChromaDown();
            }

            // The length is recomputed only when the copy count actually changed.
            if (LabelPrintActivity.this.count != count) {
                LabelPrintActivity.this.count = count;
                setPrintHeightShow(count, aspect_ratio);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        if (entity.getId().equals("EVENT_HANDLE_BITMAP_COMPLETED")) {
            // The payload is a threshold code: 1 or 2 read PhotoBitmapManager's A4 bitmaps, and
            // any other value reads its A6 bitmaps.
            int threshold = (int) entity.getData();
            bitmaps = new ArrayList<>();
            if (threshold == 1 || threshold == 2) {
                bitmaps = PhotoBitmapManager.getInstance().getA4Bitmaps();
            } else {
                bitmaps = PhotoBitmapManager.getInstance().getA6Bitmaps();
            }
            Logger2.debug("bitmaps = " + bitmaps.size());
            if (bitmaps != null && !bitmaps.isEmpty()) {
                int width = (int) LabelPrintActivity.this.getResources().getDimension(R.dimen._335dp);
                int margin = (int) LabelPrintActivity.this.getResources().getDimension(R.dimen._16dp);
                // Each page becomes a FIT_XY ImageView 335dp wide with a proportional height, and
                // every page but the last gets a bottom margin. Only these preview copies are
                // resized; the bitmaps list itself stays as loaded for printing.
                for (int i = 0; i < bitmaps.size(); i++) {
                    Bitmap printBitmap = bitmaps.get(i);
                    Bitmap bitmap = printBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    // Scale-to-paper mode resizes to the print width, with the height scaled by
                    // the print width over BitmapProcessor's paper pixel width.
                    if (PrintManager2.getInstance().isScaleToPaperWidth()) {
                        float paperPixelWidth = PrintManager2.getInstance().getPrintWidth();
                        bitmap = OpenCVUtils.resizeToFixedSize(printBitmap, (int) paperPixelWidth, (int) (paperPixelWidth / (BitmapProcessor.getPaperPixelWidth() / bitmap.getHeight())));
                    }
                    // After the loop this holds the last page's width over height.
                    aspect_ratio = bitmap.getWidth() * 1.0f / bitmap.getHeight();

                    ImageView imageView = new ImageView(LabelPrintActivity.this);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    int itemH = bitmap.getHeight() * width / bitmap.getWidth();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, itemH);
                    if (i != bitmaps.size() - 1) {
                        layoutParams.setMargins(0, 0, 0, margin);
                    }
                    llPreview.addView(imageView, layoutParams);
                    imageView.setImageBitmap(bitmap);
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                llPreview.setLayoutParams(layoutParams);
                LabelPrintActivity.this.setPrintHeightShow(mPrintToolsView.getCount(), aspect_ratio);
            }

            // Loading is hidden even when no bitmaps came back.
            disLoading();
        } else if (entity.getId().equals("EVENT_PRINT_COMPLEDTE")) {
            // In semaphore mode, completion is handled page by page in the progress handler, so
            // this event is ignored.
            if (semaphore != null) {
                return;
            }

            if (a3ProgressDialog != null && a3ProgressDialog.isShowing()) {
                a3ProgressDialog.dismiss();
            }
            if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                a6PrintDialog.dismiss();
            }
            if (printDialog != null && printDialog.isShowing()) {
                printDialog.dismiss();
            }
            disLoading();
        } else if (entity.getId().equals("EVENT_PRINT_SEND_OVER")) {
            // Once sending is over, label mode starts a countdown from the estimated time of the
            // first page. The estimate is multiplied by 6, or by 10 for mode-switchable printers
            // or device names starting with PPG_A6_HD.
            Bitmap printBitmap = bitmaps.get(0);
            Bitmap bitmap = printBitmap.copy(Bitmap.Config.ARGB_8888, true);
            if (PrintManager2.getInstance().isScaleToPaperWidth()) {
                float paperPixelWidth = PrintManager2.getInstance().getPrintWidth();
                bitmap = OpenCVUtils.resizeToFixedSize(printBitmap, (int) paperPixelWidth, (int) (paperPixelWidth / (BitmapProcessor.getPaperPixelWidth() / bitmap.getHeight())));
            }
            int printCopy = PrintManager2.getInstance().estimatePrintTime(bitmap.getWidth(), bitmap.getHeight(), false);
            Logger2.debug("预估时间：" + printCopy);
            if (!ImageRomanticActivity.class.getSimpleName().equals(mTypeName)) {
                if (PrintManager2.getInstance().isConnected()) {
                    countDown(!PrintManager2.getInstance().isModeSwitchable() && !PrintManager2.getInstance().getDeviceName().startsWith("PPG_A6_HD") ? printCopy * 6 : printCopy * 10);
                }
            }
        } else if (entity.getId().equals("EVENT_PRINT_PROGRESS")) {
            PrintPorgress message = (PrintPorgress) entity.getData();
            // A missing payload is ignored.
            if (message == null) {
                return;
            }
            int count = message.getCount();
            float progress = message.getProgress();
            // While progress is below 1 and neither progress countdowns nor A3 mode block it, each
            // event restarts the countdown, because countDown cancels any running timer.
            if (progress < 1 && !PrintManager2.getInstance().isProgressCountdownDisabled() && !PrintManager2.getInstance().isA3Mode()) {
                Bitmap printBitmap = bitmaps.get(0);
                Bitmap bitmap = printBitmap.copy(Bitmap.Config.ARGB_8888, true);
                if (PrintManager2.getInstance().isScaleToPaperWidth()) {
                    float paperPixelWidth = PrintManager2.getInstance().getPrintWidth();
                    bitmap = OpenCVUtils.resizeToFixedSize(printBitmap, (int) paperPixelWidth, (int) (paperPixelWidth / (BitmapProcessor.getPaperPixelWidth() / bitmap.getHeight())));
                }
                int printCopy = PrintManager2.getInstance().estimatePrintTime(bitmap.getWidth(), bitmap.getHeight(), false);
                Logger2.debug("预估时间：" + printCopy);
                if (!ImageRomanticActivity.class.getSimpleName().equals(mTypeName)) {
                    if (PrintManager2.getInstance().isConnected()) {
                        countDown(!PrintManager2.getInstance().isModeSwitchable() && !PrintManager2.getInstance().getDeviceName().startsWith("PPG_A6_HD") ? printCopy * 6 : printCopy * 10);
                    }
                }
            }
            Logger2.debug("打印总张数：" + bitmaps.size() + "，返回的count = " + count + "，返回的progress = " + progress);
            if (printDialog != null && printDialog.isShowing() && !PrintManager2.getInstance().isA3Mode()) {
                printDialog.updateProgress(progress);
            }
            // A count of 0 refreshes the cut dialog's advert.
            if (printDialog != null && printDialog.isShowing() && count == 0) {
                printDialog.refreshAdvert();
            }
            // The rest runs only in label mode, and only when progress is exactly 100.
            if (!ImageRomanticActivity.class.getSimpleName().equals(mTypeName)) {
                if (progress == 100) {
                    if (uiHandler != null) {
                        countDownEnd();
                    }
                    // Semaphore mode pops the finished page and sends the next index, with the
                    // dialogs showing how many remain. An empty queue sets the completion flag and
                    // closes the dialogs. It then shows the completion popup only if the printer
                    // is connected, the popup is enabled and no jobs are pending.
                    if (count <= 0) {
                        if (semaphore != null) {
                            if (!mBitmapsPageList.isEmpty()) {
                                mBitmapsPageList.remove(0);
                            }
                            if (!mBitmapsPageList.isEmpty()) {
                                boolean A3 = PrintManager2.getInstance().isA3Mode();
                                if (A3 && a3ProgressDialog != null) {
                                    a3ProgressDialog.update(mBitmapsPageList.size());
                                } else if (!A3 && a6PrintDialog != null) {
                                    a6PrintDialog.setCurrentPage(mBitmapsPageList.size());
                                }
                                Bitmap currentBitmap = bitmaps.get(mBitmapsPageList.get(0));
                                // Cleared so that a status arriving between pages is not taken as
                                // an out-of-paper state after completion.
                                printComplete = false;
                                PrintManager2.getInstance().printBitmap(1, currentBitmap);
                            } else {
                                printComplete = true;

                                if (a3ProgressDialog != null && a3ProgressDialog.isShowing()) {
                                    a3ProgressDialog.dismiss();
                                }
                                if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                                    a6PrintDialog.dismiss();
                                }

                                if (PrintManager2.getInstance().isConnected()) {
                                    if (!PrintManager2.getInstance().isCompletePopupDisabled()) {
                                        if (!PrintManager2.getInstance().hasPendingJobs()) {
                                            printComplete();
                                        }
                                    }
                                }

                            }
                        } else {
                            printComplete = true;

                            if (a3ProgressDialog != null && a3ProgressDialog.isShowing()) {
                                a3ProgressDialog.dismiss();
                            }
                            if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                                a6PrintDialog.dismiss();
                            }
                            // Machine type 0 adds this print's length to the stored running total.
                            // Once the total is strictly above 15.00 (compareTo returns 1), the
                            // printe_cm task is reported: 12.3 + 3.0 = 15.3 reports, while exactly
                            // 15.0 does not.
                            if (AppHelper.getMachineType(LabelPrintActivity.this) == 0) {
                                float sumLength = PreferenceStore.getFloat(LabelPrintActivity.this, SPKey.NOW_ALL_LENGTH.getKey(), 0.0F);
                                PreferenceStore.putFloat(LabelPrintActivity.this, SPKey.NOW_ALL_LENGTH.getKey(), printLength + sumLength);
                                BigDecimal printNowLength = new BigDecimal(String.valueOf(printLength + sumLength));
                                BigDecimal printConstLength = new BigDecimal("15.00");
                                if (printNowLength.compareTo(printConstLength) == 1) {
                                    new UserApi(LabelPrintActivity.this).doTaskSilently("printe_cm", "" + (sumLength + printLength));
                                }
                            }

                            if (PrintManager2.getInstance().isConnected()) {
                                if (!PrintManager2.getInstance().isCompletePopupDisabled()) {
                                    if (!PrintManager2.getInstance().hasPendingJobs()) {
                                        printComplete();
                                    }
                                }
                            }

                        }
                    } else {
                        // A nonzero count still advances the page queue in semaphore mode, but
                        // never sets the completion flag. Without the semaphore, the dialogs just
                        // show the count.
                        if (semaphore != null) {
                            if (!mBitmapsPageList.isEmpty()) {
                                mBitmapsPageList.remove(0);
                            }
                            if (!mBitmapsPageList.isEmpty()) {
                                boolean A3 = PrintManager2.getInstance().isA3Mode();
                                if (A3 && a3ProgressDialog != null) {
                                    a3ProgressDialog.update(mBitmapsPageList.size());
                                } else if (!A3 && a6PrintDialog != null) {
                                    a6PrintDialog.setCurrentPage(mBitmapsPageList.size());
                                }
                                Bitmap currentBitmap = bitmaps.get(mBitmapsPageList.get(0));
                                PrintManager2.getInstance().printBitmap(1, currentBitmap);
                            } else {

                                if (a3ProgressDialog != null && a3ProgressDialog.isShowing()) {
                                    a3ProgressDialog.dismiss();
                                }
                                if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                                    a6PrintDialog.dismiss();
                                }
                                if (PrintManager2.getInstance().isConnected()) {
                                    if (!PrintManager2.getInstance().isCompletePopupDisabled()) {
                                        if (!PrintManager2.getInstance().hasPendingJobs()) {
                                            printComplete();
                                        }
                                    }
                                }
                            }
                        } else {
                            boolean A3 = PrintManager2.getInstance().isA3Mode();
                            if (A3 && a3ProgressDialog != null) {
                                a3ProgressDialog.update(count);
                            } else if (!A3 && a6PrintDialog != null) {
                                a6PrintDialog.setCurrentPage(count);
                            }
                        }
                    }
                }
            }
        } else if (entity.getId().equals("EVENT_CONNECT_FAILED")) { //打印机断电或断开连接
            if (a3ProgressDialog != null && a3ProgressDialog.isShowing()) {
                a3ProgressDialog.dismiss();
            }
            if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                a6PrintDialog.dismiss();
            }
            if (printDialog != null && printDialog.isShowing()) {
                printDialog.dismiss();
            }
            disLoading();
            finish();
        } else if (entity.getId().equals("EVENT_START_OR_STOPSEND")) { //停止发送 继续发送
            String checkCode = (String) entity.getData();
            if ("0x01".equals(checkCode)) { //停止发送
                countDownEnd();
                disLoading();
                if (a3ProgressDialog != null && a3ProgressDialog.isShowing()) {
                    a3ProgressDialog.dismiss();
                }
                if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                    a6PrintDialog.dismiss();
                }
                if (printDialog != null && printDialog.isShowing()) {
                    printDialog.dismiss();
                }
                // countDownEnd runs first so the timer's expiry block is skipped. Stopping then
                // shows loading, cancels the running print and empties the printer queue.
                showLoading(false);
                PrintManager2.getInstance().cancelPrint();
                PrintManager2.getInstance().clearPrintQueue();
            } else if ("0x02".equals(checkCode)) { //继续发送
                disLoading();
                // Continuing only hides loading and resets the sending flag; it re-sends nothing
                // here.
                PrintManager2.getInstance().setSending(false);
            }
        } else if ("ACTION_PRINT_OTHER_IMAGE".equals(entity.getId())) {
            disLoading();
            if (printDialog != null) {
                printDialog.dismiss();
            }
            finish();
        } else if (entity.getId().equals("EVENT_DEV_STATUS")) {
            int checkCode = (int) entity.getData();
            // Status 2 is remembered in isDelayOutPaper only while the printComplete flag is set;
            // the completion popup's handler then shows it.
            if (checkCode == 2) {
                if (printComplete) {
                    Logger2.info("打印完成缺纸");
                    isDelayOutPaper = true;
                }
            }
        } else if (entity.getId().equals("EVENT_PAPER_ERROR")) {// 纸张异常：停止打印并弹出提示
            // This acts only when PrintManager2 has paper error checking enabled.
            if (PrintManager2.getInstance().isPaperErrorCheckEnabled()) {
                countDownEnd();
                if (a3ProgressDialog != null && a3ProgressDialog.isShowing()) {
                    a3ProgressDialog.dismiss();
                }
                if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                    a6PrintDialog.dismiss();
                }
                if (printDialog != null && printDialog.isShowing()) {
                    printDialog.dismiss();
                }
                PrintManager2.getInstance().cancelPrint();
                PrintManager2.getInstance().clearPrintQueue();
                // The hint dialog is built once and reused. Its actions open the common problem
                // page; fetch the label help doc and pass it to goBuy; or finish LabelActivity,
                // this screen and the rest of the stack.
                if (mErrorHintDialog == null) {
                    mErrorHintDialog = new PurchaseDialog(LabelPrintActivity.this, new OnCommonListener() {
                        @Override
                        public void onTure() {
                            PrintCommonProblemActivity.launch(LabelPrintActivity.this, false, TextUtils.isEmpty(mTypeName));
                        }

                        @Override
                        public void onBuy() {
                            ServerApi serverApi = new ServerApi(LabelPrintActivity.this);
                            serverApi.getDeviceLabelHelp(MyApplication.getDefaultState(), new OnGetLabelHelpListener() {
                                @Override
                                public void onGetLabelHelp(LabelHelpDoc info) {
                                    goBuy(info);
                                }
                            });
                        }

                        @Override
                        public void onHome() {
                            ActivityStack.getInstance().finishActivity(LabelActivity.class);
                            ActivityStack.getInstance().finishActivity(LabelPrintActivity.class);
                            ActivityStack.getInstance().finishAll();
                        }
                    });
                }
                if (!mErrorHintDialog.isShowing()) {
                    mErrorHintDialog.show();
                }
            }
        }
    }

    @Override
    public void onLeftClick() {
        onBackClick();
    }

    @Override
    public void onLoadBitmap(int type) {
        // With a saved photo list it reloads through the same file loader as initData and relies
        // on the semaphore created there. Otherwise it clears the preview, shows loading and has
        // PhotoBitmapManager render on a worker thread: A4 with flyodType for type 1, A6 with
        // threshold for any other type.
        this.type = type;
        String listJson = PreferenceStore.getStringWithDefault(LabelPrintActivity.this, "KEY_A4_PHOTO_LIST", "");
        if (!TextUtils.isEmpty(listJson)) {
            bitmaps = new ArrayList<>();
            onLoadBitmaps(this, llPreview, type == 0, new OnCustomItemClickListener<List<Bitmap>>() {
                @Override
                public void onCustomItemClick(List<Bitmap> i) {
                    LabelPrintActivity.this.bitmaps = i;
                    Logger2.debug("bitmaps = " + LabelPrintActivity.this.bitmaps.size());
                    LabelPrintActivity.this.setPrintHeightShow(mPrintToolsView.getCount(), aspect_ratio);
                }
            });
        } else {
            showLoading(false);
            llPreview.removeAllViews();
            ThreadUtils.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    if (type == 1) {
                        PhotoBitmapManager.getInstance().loadA4Bitmaps(flyodType);
                    } else {
                        PhotoBitmapManager.getInstance().loadA6Bitmaps(threshold);
                    }
                }
            });
        }
    }

    /**
     * Clears the preview and defers loading until the layout's next global layout pass. The new
     * list is filled by BitmapLoadTask and handed to listener by the last PreviewAddTask. If
     * registering the layout listener throws, loading is hidden again.
     */
    public void onLoadBitmaps(final Context context, final LinearLayout previewLayout, final boolean isTextMode, final OnCustomItemClickListener<List<Bitmap>> listener) {
        final List<Bitmap> bitmapsList = new ArrayList<>();
        previewLayout.removeAllViews();
        try {
            showLoading(false);
            previewLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewLayoutListener(LabelPrintActivity.this, previewLayout, context, isTextMode, bitmapsList, listener));
        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        }
    }

    @Override
    public boolean onLoadingCancel() {
        // Returning false keeps the loading state from being cancelled while a connected printer
        // is printing.
        if (PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().isPrinting()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The dialog is reused, but its listener is replaced on each call so it prints with the
     * current chroma, count and type. An empty bitmaps list shows a toast and opens nothing.
     */
    private synchronized void showA3PrintDialog() {
        if (bitmaps == null || bitmaps.isEmpty()) {
            showToast("打印图片为空或已被回收");
            return;
        }
        if (a3ProgressDialog == null) {
            a3ProgressDialog = new OfficePrintDialog(LabelPrintActivity.this);
        }
        // The dialog is sized by the total page count and the first page's pixel size.
        a3ProgressDialog.setPrintData(bitmaps.size() * count, bitmaps.get(0).getWidth(), bitmaps.get(0).getHeight());
        a3ProgressDialog.setOnDocPrintDialogListener(new OfficePrintDialog.OnDocPrintDialogListener() {
            @Override
            public void onStartPrint() {
                print(chroma, count, type);
            }

            @Override
            public void onCancelPrint() {
                mBitmapsPageList.clear();
                PrintManager2.getInstance().cancelPrint();
            }
        });
        if (!a3ProgressDialog.isShowing()) {
            a3ProgressDialog.show();
        }
    }

    private synchronized void showA6PrintDialog() {
        Logger2.debug("bitmaps = " + bitmaps.size());
        // Photo-print variant: thickness is set first, and the cut dialog opens only on success,
        // with the total pages, first page size and printLength. The dialog then calls back once
        // per page into print4Image. A thickness failure closes the dialog and shows the error
        // message.
        if (ImageRomanticActivity.class.getSimpleName().equals(mTypeName)) {
            PrintManager2.getInstance().setThickness(chroma, new OnSetThicknessListener() {
                @Override
                public void onSetThickness(boolean success, int errorCode) {
                    if (success) {
                        if (bitmaps == null || bitmaps.isEmpty()) {
                            showToast("编辑失败，请重新编辑！");
                            return;
                        }
                        if (printDialog == null) {
                            printDialog = new PrintImageCutDialog(LabelPrintActivity.this);
                        }

                        printDialog.showWithLength(bitmaps.size() * count, bitmaps.get(0).getWidth(), bitmaps.get(0).getHeight(), printLength, new PrintImageCutDialog.OnActionListener() {
                            @Override
                            public void onPrint(int index) {
                                Logger2.info("onPrint index:" + index);
                                print4Image(chroma, count, type, index);
                            }

                            @Override
                            public void onGoHome() {

                            }

                            @Override
                            public void onCancel(int index) {
                                // Cancelling empties the page queue, so nothing stays queued for a
                                // later run.
                                mBitmapsPageList.clear();
                                Logger2.info("onCancel index" + index);
                            }
                        });
                    } else {
                        if (printDialog != null && printDialog.isShowing()) {
                            printDialog.dismiss();
                        }
                        showToast(AppHelper.printErrorMessage(errorCode));
                    }
                }
            });
        } else {
            // Label mode opens the A6 progress dialog, sized from the first page resized to the
            // print width when scaling to paper width. An empty list opens nothing.
            if (bitmaps != null && bitmaps.size() > 0) {
                if (a6PrintDialog == null) {
                    a6PrintDialog = new OfficePrintA6Dialog(LabelPrintActivity.this);
                }
                Bitmap printBitmap = bitmaps.get(0);
                Bitmap bitmap = printBitmap.copy(Bitmap.Config.ARGB_8888, true);
                if (PrintManager2.getInstance().isScaleToPaperWidth()) {
                    float paperPixelWidth = PrintManager2.getInstance().getPrintWidth();
                    bitmap = OpenCVUtils.resizeToFixedSize(printBitmap, (int) paperPixelWidth, (int) (paperPixelWidth / (BitmapProcessor.getPaperPixelWidth() / bitmap.getHeight())));
                }
                a6PrintDialog.setPageLengthSilently(bitmaps.size() * count, bitmap.getWidth(), bitmap.getHeight());
                a6PrintDialog.setOnDocPrintDialogListener(new OfficePrintA6Dialog.OnDocPrintDialogListener() {
                    @Override
                    public void onStartPrint() {
                        print(chroma, count, type);
                    }

                    @Override
                    public void onCancelPrint() {
                        // The queue is emptied before the printer is told to stop, so the progress
                        // handler finds nothing more to send.
                        mBitmapsPageList.clear();
                        PrintManager2.getInstance().cancelPrint();
                    }
                });
                if (!a6PrintDialog.isShowing()) {
                    a6PrintDialog.show();
                }
            }
        }
    }

    public void goBuy(LabelHelpDoc info) {
        // Dispatches the help doc by action_type. Type 1 opens the in-app web page, 2 a view
        // intent, 3 and 5 the Alibc link opener, 7 a view intent with the user's share code, and
        // 12 the shop page. Other types do nothing.
        int action_type = info.getAction_type();
        String uri = info.getUri();
        // &amp; is replaced first, so "&amp;lt;" ends as "<". &nbsp; is removed, not turned into a
        // space.
        uri = uri.replaceAll("&amp;", "&").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&nbsp;", "").replaceAll("&quot;", "\"");
        if (action_type == 1) {
            Intent intent = new Intent(this, BaseWebActivity.class);
            intent.putExtra("web_url", uri);
            intent.putExtra("activity_title", "");
            startActivity(intent);
        } else if (action_type == 2) {
            Uri data = Uri.parse(uri);
            Intent intent = new Intent(Intent.ACTION_VIEW, data);
            startActivity(intent);
        } else if (action_type == 3) {
            // Type 3 always ends up with the raw uri from info, whichever app is installed, not
            // the unescaped copy.
            boolean isTmall = AppHelper.isPackageInstalledByList(this, "com.tmall.wireless");
            String itemId = "";
            if (AppHelper.isPackageInstalled(this, "com.taobao.taobao")) {
                itemId = info.getUri();
            } else if (isTmall) {
                itemId = info.getUri();
            }
            if(TextUtils.isEmpty(itemId)){
                itemId = info.getUri();
            }
            AlibcTaokeUtils.getInstance().openUrl(this, itemId, itemId, itemId);
        } else if (action_type == 5) {
            boolean isTaobao = AppHelper.isPackageInstalled(this, "com.taobao.taobao");
            boolean isTmall = AppHelper.isPackageInstalled(this, "com.tmall.wireless");
            String itemId = "";
            if (isTaobao) {
                itemId = info.getUri();
            } else if (isTmall) {
                itemId = info.getUri();
            }
            // Type 5 uses the raw uri when Taobao or Tmall is installed and the uri is non-empty;
            // otherwise it uses the unescaped copy.
            if (!TextUtils.isEmpty(itemId)) {
                uri = itemId;
            }
            AlibcTaokeUtils.getInstance().openUrl(this, uri, uri, uri);
        } else if (action_type == 7) {
            // Type 7 needs a logged-in token; without one it only shows a toast.
            if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                ServerApi api = new ServerApi(LabelPrintActivity.this);
                api.getUserCode(new OnGetUserShareCodeListener() {
                    @Override
                    public void OnGetUserShareCodeStatus(ShareCodeBean bean) {
                        String uri = info.getUri();
                        // k is appended with & when a query already exists, so x?a=1 becomes
                        // x?a=1&k=value; otherwise it is added with ?.
                        if (uri.contains("?")) {
                            uri += "&k=" + bean.getK();
                        } else {
                            uri += "?k=" + bean.getK();
                        }
                        Uri data = Uri.parse(uri);
                        Intent intent = new Intent(Intent.ACTION_VIEW, data);
                        startActivity(intent);
                    }
                });

            } else {
                showToast("购买标签贴纸，请先登录账号！");
            }
        } else if (action_type == 12) {
            if(!TextUtils.isEmpty(info.getUri())){
                YouZanShopActivity.newInstance(this, info.getUri(), "");
            }else{
                ToastUtils.showMessage("链接失效啦!");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // OpenCV is set up on every resume; the file loader and the event handlers on this screen
        // call OpenCVUtils.
        OpenCVUtils.initOpenCV(this);
    }

    /**
     * 打印所需要的时间进度展示
     */
    private synchronized void countDown(final int time) {
        // Each call makes a fresh main-thread Handler. The posted block cancels any running timer,
        // so only the latest countdown stays live.
        if (Looper.getMainLooper() != null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }

        if (uiHandler == null) {
            return;
        }

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                isAutoFinishTimer = true;
                // time goes to CountDownTimer as milliseconds, with one-second ticks that only
                // log. On a natural finish the flag is still true, so a non-label-paper warning
                // may show, sending is cleared and the progress dialogs close.
                timer = new CountDownTimer(time, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Logger2.info("LabelPrintActivity countDown onTick：millisUntilFinished = " + millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        Logger2.info("LabelPrintActivity countDown onFinish");
                        if (isAutoFinishTimer) {
                            if (!PrintManager2.getInstance().isLabelPaper()) {
                                showToast("当前模式为标签机，请确认您使用的打印纸是否是标签纸！");
                            }
                            PrintManager2.getInstance().setSending(false);
                            if (a3ProgressDialog != null && a3ProgressDialog.isShowing()) {
                                a3ProgressDialog.dismiss();
                            }
                            if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                                a6PrintDialog.dismiss();
                            }
                        }
                        // countDownEnd then finds the timer still set, runs onFinish again with
                        // the flag false and clears the timer. The countDownEnd posted by that
                        // second onFinish finds it null and stops.
                        countDownEnd();
                    }
                };
                timer.start();
            }
        });
    }

    /**
     * 停止计时器，并触发 onFinish
     */
    private synchronized void countDownEnd() {
        if (Looper.getMainLooper() != null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }

        if (uiHandler == null) {
            return;
        }

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (timer != null) {
                    // The flag is cleared before onFinish so its expiry block is skipped. The
                    // countDownEnd that onFinish posts runs after the timer is nulled here, so it
                    // does nothing.
                    isAutoFinishTimer = false;
                    timer.onFinish();
                    timer.cancel();
                    timer = null;
                }
            }
        });


    }

    private void showChromaStickerTip() {
        // Any earlier tip is removed first, and nothing shows while the chroma label is hidden.
        dismissChromaStickerTip();
        if (tv_chroma.getVisibility() != View.VISIBLE) {
            return;
        }

        ImageView tipImageView = new ImageView(this);
        tipImageView.setImageResource(R.drawable.print_tips);
        tipImageView.setContentDescription(getString(R.string.voice_print_chroma_tip));

        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measured unbounded so its height is known before the popup is placed.
        tipImageView.measure(widthSpec, widthSpec);

        mChromaTipPopup = new PopupWindow(tipImageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mChromaTipPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not touchable, so the popup takes no touch input.
        mChromaTipPopup.setTouchable(false);

        tv_chroma.post(new Runnable() {
            @Override
            public void run() {
                // The post may run after a dismissal or before layout; a null popup, a hidden
                // label or zero height skips showing.
                if ((mChromaTipPopup == null) || (!tv_chroma.isShown()) || (tv_chroma.getHeight() == 0)) {
                    return;
                }

                float scaleDensity = getResources().getDisplayMetrics().density;
                int fourDp = (int) (4 * scaleDensity);

                // The negative offset lifts the popup above the label. With density 2 (4dp = 8),
                // padding 10, label height 120 and tip height 60, the offset is 10 - 120 - 60 - 8
                // = -178 px from the label's bottom edge.
                int dropdownHeight = tv_chroma.getPaddingTop() - tv_chroma.getHeight() - tipImageView.getMeasuredHeight() - fourDp;

                mChromaTipPopup.showAsDropDown(tv_chroma, 0, dropdownHeight);
            }
        });

        // Auto dismiss
        tv_chroma.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissChromaStickerTip();
            }
        }, 3500);
    }

    private void dismissChromaStickerTip() {
        if (mChromaTipPopup != null) {
            if (mChromaTipPopup.isShowing()) {
                mChromaTipPopup.dismiss();
            }
            mChromaTipPopup = null;
        }
    }

    private void showChromaStickerTipForFirstEntry() {
        // Shown once ever: the flag is saved before showing, so it stays set even if the post
        // later skips showing.
        if (!PreferenceStore.getBoolean(this, SPKey.PRINT_CHROMA_TIP_SHOWN.getKey(), false)
                && (tv_chroma.getVisibility() == View.VISIBLE)) {
            PreferenceStore.putBoolean(this, SPKey.PRINT_CHROMA_TIP_SHOWN.getKey(), true);

            showChromaStickerTip();
        }
    }

    private void showChromaStickerTipOnChromaDown() {
        String today = getToday();
        String lastActiveDate = PreferenceStore.getStringWithDefault(this, SPKey.PRINT_CHROMA_TIP_SWITCH_DATE.getKey(), "");
        // At most once per calendar day, by comparing the saved yyyy-MM-dd date with today's.
        if (today.equals(lastActiveDate)) {
            return;
        }

        PreferenceStore.putString2(this, SPKey.PRINT_CHROMA_TIP_SWITCH_DATE.getKey(), today);
        showChromaStickerTip();
    }

    private String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.tv_chroma:
                // The settings dialog starts from mInfo, which the 10075 event keeps current.
                PrintImageCutSetDialog cutSetDialog = new PrintImageCutSetDialog(this, 1, mInfo);
                new PopupBuilder.Builder(this)
                        .setCancelable(Boolean.TRUE)
                        .setTouchOutside(Boolean.FALSE)
                        .setDismissOnBack(false)
                        .setView(cutSetDialog)
                        .show();
                break;
            case R.id.tv_print:
                new ServerApi(LabelPrintActivity.this).reportClientId();

                // The queue gets one 0 per page, count times the number of bitmaps; print4Image
                // drops one entry for each page it sends.
                if (mBitmapsPageList != null) {
                    mBitmapsPageList.clear();
                } else {
                    mBitmapsPageList = new ArrayList<>();
                }
                for (int i = 0; i < count * bitmaps.size(); i++) {
                    mBitmapsPageList.add(0);
                }
                onPrintClick(chroma, count, type);
                break;
        }
    }

    // Accessors for the preview loading helpers
    Semaphore getSemaphore() {
        return semaphore;
    }

    float getAspectRatio() {
        return aspect_ratio;
    }

    void setAspectRatio(float aspectRatio) {
        this.aspect_ratio = aspectRatio;
    }

    PrintToolsView getPrintToolsView() {
        return mPrintToolsView;
    }

    void updatePrintHeight(int count, float aspectRatio) {
        setPrintHeightShow(count, aspectRatio);
    }

}
