/*
 * Shows a local Word, Excel, text or PDF document as swipeable page images and sends chosen pages
 * to a connected printer one bitmap at a time. Word, Excel and smaller text files become HTML on a
 * worker thread. An off-screen WebView then prints them into a temporary PDF, which opens through
 * PdfCore the same way as a real PDF. Text files over 500 × 1024 bytes are paginated by
 * TxtReaderCore instead. Both routes feed one ViewPager and mark every page as selected in
 * checkMap. Printing queues page indices in printPages, and each EVENT_PRINT_PROGRESS completion
 * pulls the next page through onDocPrintComplete until the queue is empty.
 */
package com.talralio.apartmentsabc.office;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.common.activity.PrintCommonProblemActivity;
import com.talralio.apartmentsabc.activity.text.TextHomeActivity;
import com.talralio.apartmentsabc.ai.utils.CmbImageSaver;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.dialog.WordInsertDialog;
import com.talralio.apartmentsabc.office.pdf.DocumentPageAdapter;
import com.talralio.apartmentsabc.office.txt.TxtPageAdapter;
import com.talralio.apartmentsabc.office.txt.TxtReaderCore;
import com.talralio.apartmentsabc.office.util.ConvertToPDFUtil;
import com.talralio.apartmentsabc.office.util.OfficeDocConverter;
import com.talralio.apartmentsabc.office.view.OfficePrintA6Dialog;
import com.talralio.apartmentsabc.office.view.OfficePrintDialog;
import com.talralio.apartmentsabc.office.view.PrintPageDialog;
import com.talralio.apartmentsabc.office.view.WarmDialog;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.OCRUtils;
import com.talralio.apartmentsabc.v2.dialog.OneButtonTipDialog;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.api.HpApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.bean.user.guarding.LockStatusBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnSearchCountListener;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.talralio.widget.listener.NoDoubleClickListener;
import com.baidu.ocr.ui.R;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.BitmapProcessor;
import unnamed.DeviceStore;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PdfCore;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UriPathResolver;
import unnamed.UserManager;
import unnamed.WebViewHelper;

/**
 * core and txtReaderCore are the two page sources. isTxtReaderMode decides which one rendering,
 * page counts, navigation and printing read, and destroyReaderView closes both and returns the
 * activity to PDF mode.
 */
public class OfficeReadActivity extends MyActivity {

    /**
     * Absolute path of the opened document, taken from an ACTION_VIEW data URI or from the
     * "filePath" extra. getFileInfo derives fileType and fileName from it, and onInsertEditor,
     * onUploadDoc and onUpload2YiDong pass it on unchanged.
     */
    private String filePath = "";//本地文档文件的路径
    private String fileType = "";//文档的类型
    private String fileName = "";//文档的名称
    /**
     * Replaced in initData. HTML output, _temp.pdf and _decrypted_temp.pdf are built by plain
     * string concatenation onto this path, so the trailing slash must stay, and onDestroy deletes
     * the whole directory.
     */
    private String savePath = "/mnt/sdcard/talralio/cache/";//缓存目录
    /**
     * WebView text zoom in percent, applied before each HTML-to-PDF conversion. The font buttons
     * move it in steps of 50 between 150 and 750, so it takes nine presses to go from the default
     * 300 to the top.
     */
    private int textScale = 300;//文档的字体大小
    private WebView webView;
    private ViewPager mViewPager;
    private TextView tvTitle;
    private ImageView ivBack;
    private ImageView ivTitle;
    private ImageView ivPrint;
    private TextView tvPageCount;
    private TextView tvPageResult;
    private OneButtonTipDialog tipDialog;
    /**
     * PDF文档渲染的核心、PDF页面视图的适配器
     */
    private PdfCore core;
    /**
     * Non-null only while a PDF is shown. The selection, orientation and print code use
     * pageAdapter != null as the test for PDF mode before falling back to txtPageAdapter.
     */
    private DocumentPageAdapter pageAdapter;
    private ImageView ivPageCount;
    private ImageView ivLeft;
    private LinearLayout llFontTool,llPageTool;
    private ImageView ivRight;

    private OfficePrintDialog printDialog;
    private WordInsertDialog insertDialog;
    private WarmDialog insertWarmDialog;
    /**
     * Set to false while ConvertToPDFUtil is writing the WebView output, and set back to true in
     * both of its callbacks. The font buttons refuse to start another conversion while it is
     * false.
     */
    private boolean isConvertPDFOver = true;
    private LinearLayout llPageCount;
    /**
     * Selection state per zero-based page index. Every page is entered as true when a document
     * opens, and llPageCount flips the visible page. updataPageChanged wipes the map when called
     * with no current page or zero pages, which destroyReaderView does.
     */
    private SparseArray<Boolean> checkMap = new SparseArray<>();//被选中的页面
    private HpApi mHpApi;
    private ServerApi mApi;
    private YinJiYunApiClient mBoxApi;
    /**
     * Guard for onUpload2YiDong so that its save flow starts once, reset only when the save is
     * declined.
     */
    private boolean isShowYiDongSave;
    private PrintPageDialog dialog;

    /**
     * Main-thread handler used only for the arrow auto-hide timer. autoHidePageOp clears every
     * callback on it, so anything else posted here would be dropped.
     */
    private Handler mainHandler = new Handler();
    /**
     * Restarts a five-second timer that hides both page arrows. Clearing pending callbacks first
     * means each tap or page change pushes the deadline back, so the arrows disappear five seconds
     * after the last interaction. No timer is set when both arrows are already hidden.
     */
    private void autoHidePageOp() {
        mainHandler.removeCallbacksAndMessages(null);
        if (ivRight.getVisibility() == View.VISIBLE || ivLeft.getVisibility() == View.VISIBLE) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivRight.setVisibility(View.GONE);
                    ivLeft.setVisibility(View.GONE);
                }
            }, 5000);
        }
    }
    /**
     * Set in showTxtFile before loading starts and cleared only by destroyReaderView. While it is
     * true, getPage, getPage2, page counts and print checks prefer txtReaderCore over core.
     */
    private boolean isTxtReaderMode = false; // 标记是否使用TXT专属阅读模式

    private TxtReaderCore txtReaderCore; // TXT阅读核心
    private TxtPageAdapter txtPageAdapter; // TXT页面适配器

    private OfficePrintA6Dialog a6PrintDialog;
    /**
     * Width factor for the length estimate: 72 when an A3 device is connected, otherwise 48. It is
     * re-read on every updatePageCheckedTips call because the printer can change while this screen
     * is open.
     */
    private float pageSize = 48;
    private float mPageLength = 0;
    /**
     * Estimated length of the selected pages, shown under the pager. After a finished job on
     * machine type 0 it is added to the stored NOW_ALL_LENGTH total.
     */
    private float printLength = 0;
    /**
     * Page dimensions passed through AppHelper.mmToPx, taken from the PDF page size or from the
     * TXT view size. Both stay zero until a document loads, and mPageLength is only computed once
     * both are non-zero.
     */
    private float pageSizeHeight = 0;
    private float pageSizeWidth = 0;

    /**
     * Reset to -1 in showPrintPage once it reaches the page total of the current document.
     */
    private int index = -1;
    /**
     * Queue of zero-based page indices stored as strings. onDocPrintComplete prints the head and
     * then removes it, so the size is also the number of pages still to be sent.
     */
    private List<String> printPages = new ArrayList<>();
    /**
     * True only for the first bitmap of a job. It is passed to printBitmapWithMode and cleared
     * after the first send.
     */
    private boolean isFirst;
    //0 打印页面打印 1 插入引用 2 插入图片
    private int mClickStatus = -1;

    /**
     * Time of the last accepted font change, used to ignore repeats within 1000 ms.
     */
    private long lastClickTime = 0;
    /**
     * Last path handed to showPdfFile or showTxtFile. For office documents this is the converted
     * temporary PDF, not filePath.
     */
    private String mPath;

    /**
     * Resolves the document path and starts loading. An ACTION_VIEW intent supplies a file or
     * content URI, the second resolved through UriPathResolver, and any other launch reads the
     * "filePath" extra. A missing or zero-length file ends in showError. An empty path only
     * dismisses the loading indicator that initView raised.
     */
    @Override
    public void initData() {
        // From Android 10 (API 29) on, the cache lives under the app's private files directory;
        // older versions keep the fixed external path.
        savePath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MyApplication.getAppInstance().getFilesDir().getAbsolutePath() + "/talralio/cache/" : "/mnt/sdcard/talralio/cache/";
        mApi = new ServerApi(this);
        Intent intent = getIntent();
        if (intent != null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                if (uri != null) {
                    // A URI with any other scheme leaves filePath empty, which leads to the branch
                    // that only stops loading.
                    if (uri.getScheme() != null && uri.getScheme().equals("file")) {
                        filePath = uri.getPath();
                    } else if (uri.getScheme() != null && uri.getScheme().equals("content")) {
                        filePath = UriPathResolver.resolvePath(this, uri);
                    }
                }
            } else {
                // getStringExtra returns null when the extra is absent; TextUtils.isEmpty below
                // treats that the same as an empty path.
                filePath = intent.getStringExtra("filePath");
            }
        }
        if (!TextUtils.isEmpty(filePath)) {
            Logger2.info(filePath);
            File filePathFile = new File(filePath);
            if (filePathFile.exists() && filePathFile.length() > 0) {
                getFileInfo();
            } else {
                Logger2.info("showError ： 文档路径不存在");
                showError();
            }
        } else {
            isLoading(false);
        }
    }

    /**
     * Splits filePath into extension and base name, then sets the title and starts the conversion.
     * For "/sdcard/docs/plan.v2.docx", the last dot gives fileType "docx". The last separator
     * gives "plan.v2.docx", from which ".docx" is removed to leave fileName "plan.v2". A dot at
     * index 0 or at the very end leaves fileType unchanged.
     */
    private void getFileInfo() {
        int fileTypePosition = filePath.lastIndexOf(".");
        if (fileTypePosition > 0 && fileTypePosition + 1 < filePath.length()) {
            fileType = filePath.substring(fileTypePosition + 1);
        }
        int fileNamePosition = filePath.lastIndexOf(File.separatorChar);
        if (fileNamePosition > 0 && fileNamePosition + 1 < filePath.length()) {
            fileName = filePath.substring(fileNamePosition + 1).replace("." + fileType, "");
        }
        showTitle(fileType);
        showOffice();
    }

    /**
     * Renders one zero-based page as a display-sized bitmap for OCR and printing. In TXT mode the
     * bitmap comes straight from txtReaderCore. Otherwise the page is scaled to the _345dp width.
     * If that dimension is 1035 px and the page size is 595 by 842, the scale is 1035/595 ≈ 1.7395
     * and the bitmap is 1035 by 1464. Returns null when no PDF core is open.
     */
    private Bitmap getPage(int index) {
        // 优先处理TXT模式
        if (isTxtReaderMode && txtReaderCore != null) {
            return txtReaderCore.getPageBitmap(index);
        }

        // PDF模式
        if (core == null) {
            return null;
        }
        PointF pageSize = core.getPageSize(index);
        float width = MyApplication.getAppInstance().getResources().getDimension(R.dimen._345dp);
        float mScale = width / pageSize.x;
        int pageWidth = (int) width;
        int pageHeight = (int) (pageSize.y * mScale);
        Bitmap bmp = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
        core.renderPage(bmp, index, pageWidth, pageHeight, 0, 0, pageWidth, pageHeight, null);
        return bmp;
    }

    /**
     * Same as getPage but at a fixed width of 2500 px, giving the crop screen a sharper source. A
     * 595 by 842 page becomes 2500 by 3537 at a scale of about 4.2017, which is roughly 35 MB as
     * ARGB_8888, allocated anew on each call.
     */
    private Bitmap getPage2(int index) {
        // 优先处理TXT模式
        if (isTxtReaderMode && txtReaderCore != null) {
            return txtReaderCore.getPageBitmap(index);
        }

        // PDF模式
        if (core == null) {
            return null;
        }
        PointF pageSize = core.getPageSize(index);
        float width = 2500;
        float mScale = width / pageSize.x;
        int pageWidth = (int) width;
        int pageHeight = (int) (pageSize.y * mScale);
        Bitmap bmp = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
        core.renderPage(bmp, index, pageWidth, pageHeight, 0, 0, pageWidth, pageHeight, null);
        return bmp;
    }

    /**
     * Builds the WebView that turns HTML into a PDF; it is created in code rather than taken from
     * the layout. Every finished page load calls webViewToPdf, so each loadUrl produces a new
     * temporary PDF.
     */
    private void initWebView() {
        webView = new WebView(this);
        // The zoom is set before WebViewHelper.setupWebView, and the instance that helper returns
        // replaces the field. Later zoom changes in onFontAdd and onFontReduce therefore go to the
        // returned WebView.
        webView.getSettings().setTextZoom(textScale);
        webView = WebViewHelper.setupWebView(this, webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webViewToPdf();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });
    }

    /**
     * Binds the views, creates the cloud API client and the converter WebView, then raises the
     * loading indicator and resets the page label and selection.
     */
    @Override
    public void initView() {
        mViewPager = findViewById(R.id.vp_img);
        tvTitle = findViewById(R.id.tv_title_name);
        ivBack = findViewById(R.id.iv_title_back);
        ivTitle = findViewById(R.id.iv_title_type);
        ivPrint = findViewById(R.id.iv_save);
        llFontTool = findViewById(R.id.ll_font_tool);
        llPageTool = findViewById(R.id.ll_page_tool);
        ivLeft = findViewById(R.id.iv_page_left);
        ivRight = findViewById(R.id.iv_page_right);
        //启动印记云公有句柄
        mBoxApi = new YinJiYunApiClient(this);
        //PDF和Office公共视图
        ivPageCount = findViewById(R.id.iv_page_select);
        tvPageCount = findViewById(R.id.tv_app_title);
        llPageCount = findViewById(R.id.ll_page_count);
        tvPageResult = findViewById(R.id.tv_result);

        // Same A3-based width factor that updatePageCheckedTips recomputes later.
        pageSize = PrintManager2.getInstance().isA3Connected() ? 72 : 48;
        initWebView();
        isLoading(true);
        // Passing -1 shows page 0 in the label and clears checkMap, since no document is open yet.
        updataPageChanged(-1, 0);
    }

    /**
     * Registers for EventBus events, which onDestroy unregisters, and wires every toolbar button.
     */
    @Override
    public void initListener() {
        IEventBus.register(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a click delivered after the activity has already been destroyed.
                if (isDestroyed()) {
                    return;
                }
                AppHelper.hideKeyboardForActivity(OfficeReadActivity.this);
                finish();
            }
        });

        // Next-page arrow. The total comes from whichever page source is active, and the target is
        // capped at the last index.
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewPager != null) {
                    // 计算总页数
                    int totalPages = 0;
                    if (isTxtReaderMode) {
                        totalPages = txtReaderCore != null ? txtReaderCore.getPageCount() : 0;
                    } else {
                        totalPages = core != null ? core.getPageCount() : 0;
                    }

                    // 跳转到下一页（确保不超过最大页数）
                    mViewPager.setCurrentItem(Math.min(mViewPager.getCurrentItem() + 1, totalPages - 1));
                }
            }
        });

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewPager != null) {
                    // 跳转到上一页（确保不小于0）
                    mViewPager.setCurrentItem(Math.max(mViewPager.getCurrentItem() - 1, 0));
                }
            }
        });

        // Print entry point. It needs an open page source, sends analytics by machine type and
        // sets mClickStatus to 0 so that onActivityResult can resume printing. Only when
        // checkPrintReady passes does it either show the machine-switch popup for L1 devices or
        // open the page dialog with isFirst reset for a new job.
        ivPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ServerApi(OfficeReadActivity.this).reportClientId();

                // 检查是否有可打印的内容
                if (core == null && (txtReaderCore == null || !isTxtReaderMode)) {
                    return;
                }

                int machineType = AppHelper.getMachineType(OfficeReadActivity.this);
                boolean showTips = PreferenceStore.getBoolean(OfficeReadActivity.this,
                        SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (machineType == 0) {
                    //错题纸
                    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                    if (devInfo != null) {
                        Map<String, Object> zhizhangMap = new HashMap<>();
                        // Any getIsA9576 value other than 0 or 1 is reported with the widest paper
                        // label.
                        zhizhangMap.put("zhizhang", devInfo.getIsA9576() == 0 ? "2寸" : devInfo.getIsA9576() == 1 ? "3寸" : "4寸");
                        EventTracker.getInstance().trackEvent("错题机_文档打印_打印", zhizhangMap);
                    }
                } else if (machineType == 3) {
                    if (showTips) {
                        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                        if (devInfo != null) {
                            Map<String, Object> zhizhangMap = new HashMap<>();
                            zhizhangMap.put("zhizhang", devInfo.getIsA9576() == 0 ? "2寸" : devInfo.getIsA9576() == 1 ? "3寸" : "4寸");
                            EventTracker.getInstance().trackEvent("A4_文档打印_打印_小纸宽", zhizhangMap);
                        }
                    } else {
                        EventTracker.getInstance().trackEvent("A4_文档打印_打印");
                    }

                }
                mClickStatus = 0;
                if (PrintManager2.getInstance().checkPrintReady(OfficeReadActivity.this)) {
                    if (PrintManager2.getInstance().isL1Device()){
                        CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(OfficeReadActivity.this, 102);
                        new PopupBuilder.Builder(OfficeReadActivity.this)
                                .setCancelable(false)
                                .asCustom(customSwitchMachinePopup)
                                .show();
                    }else {
                        isFirst = true;
                        showPrintPage();
                    }

                }
                // Source analytics are sent only for a logged-in user whose type is not 0.
                if (!TextUtils.isEmpty(UserManager.getInstance().getUserName()) &&
                        UserManager.getInstance().getUserType() != 0) {
                    if (PrintManager2.getInstance().isSecondarySeriesDevice()) {
                        Map<String, Object> zhizhangMap = new HashMap<>();
                        // The device label is chosen by checking PC20 Ultra first, then PC20 Pro,
                        // then everything else.
                        zhizhangMap.put("shebei",
                                PrintManager2.getInstance().isPC20UltraDevice() ? "4G版" :
                                        PrintManager2.getInstance().isPc20ProDevice() ? "WiFi版" : "蓝牙版");
                        EventTracker.getInstance().trackEvent(UserManager.getInstance().getUserName(), zhizhangMap);
                        zhizhangMap.put("leixing", UserManager.getInstance().getUserType());
                        EventTracker.getInstance().trackEvent("拍印机_打印", zhizhangMap);
                    } else {
                        AnalyticsTracker.getInstance().trackSource(OfficeReadActivity.this,
                                UserManager.getInstance().getUserName(), "laiyuan",
                                UserManager.getInstance().getUserType());
                    }
                }

                AnalyticsTracker.getInstance().trackEvent(OfficeReadActivity.this, "ctj_wddy_dy", "文档打印_打印");
            }
        });
        // Toggles selection of the visible page in PDF mode. pageAdapter is null while the TXT
        // reader is shown, so taps do nothing there.
        llPageCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageAdapter != null && mViewPager != null) {
                    boolean isSelected = ivPageCount.isSelected();
                    ivPageCount.setSelected(!isSelected);
                    // SparseArray.append replaces the value when the key already exists, so
                    // repeated taps alternate true and false for the same page and the icon state
                    // stays in step.
                    checkMap.append(mViewPager.getCurrentItem(), !isSelected);
                    updatePageCheckedTips();
                }
            }
        });

        // Insert action. mClickStatus 1 lets onActivityResult reopen this dialog later, and the
        // listener is attached again on every click. Text insertion is refused for TXT files over
        // 512000 bytes, the same 500 × 1024 threshold that sends them to the TXT reader in
        // showOffice.
        findViewById(R.id.ll_page_insert).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {
                mClickStatus = 1;
                if (PrintManager2.getInstance().checkPrintReady(OfficeReadActivity.this)) {
                    if (insertDialog == null) {
                        insertDialog = new WordInsertDialog(OfficeReadActivity.this);
                    }
                    insertDialog.setOnSureClickListener(new WordInsertDialog.OnSureClickListener() {
                        @Override
                        public void onSureClick(boolean isText) {
                            if (isText) {
                                if ("txt".equalsIgnoreCase(fileType) && new File(filePath).length() > 512000) {
                                    unnamed.ToastUtils.showToast(OfficeReadActivity.this, "txt文件过大，不支持插入文本");
                                } else {
                                    onInsertEditor();
                                }
                            } else {
                                insertImage();
                            }
                        }
                    });
                    if (!insertDialog.isShowing()) {
                        insertDialog.show();
                    }
                }
            }
        });

        // Image insertion straight away. mClickStatus 2 lets onActivityResult repeat it after the
        // device check.
        findViewById(R.id.ll_page_desc).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {
                mClickStatus = 2;
                if (PrintManager2.getInstance().checkPrintReady(OfficeReadActivity.this)) {
                    insertImage();
                }
            }
        });

        // The loading indicator goes up first and the work runs one second later on the main
        // looper. Every exit path of onFontReduce dismisses the indicator again.
        findViewById(R.id.ll_font_reduce).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(final View v) {
                isLoading(true);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onFontReduce(v);
                    }
                }, 1000);
            }
        });

        // Same delayed pattern as the reduce button, with onFontAdd dismissing the indicator on
        // every exit.
        findViewById(R.id.ll_font_add).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(final View v) {
                isLoading(true);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onFontAdd(v);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Exports the visible page at high resolution for cropping. getPage2 renders it and the JPEG
     * goes to the file from FileUtils3.shootingFile. Only a successful save starts
     * OfficeCutActivity with that path under crop_file_path. The last save argument is true for
     * PDF pages and false for TXT pages.
     */
    public void insertImage() {
        if ((isTxtReaderMode && txtReaderCore != null) || (core != null && pageAdapter != null)) {
            // 获取当前页面图片
            Bitmap bitmap = getPage2(mViewPager.getCurrentItem());
            if (bitmap != null) {
                // 保存图片到临时文件
                File outFile = FileUtils3.shootingFile();

                boolean saved = ImageUtils.saveBitmapToFile(bitmap, outFile,
                        Bitmap.CompressFormat.JPEG, isTxtReaderMode ? false : true);
                if (saved) {
                    Intent intent2 = new Intent(this, OfficeCutActivity.class);
                    intent2.putExtra("crop_file_path", outFile.getPath());
                    startActivity(intent2);
                }
            }
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_office_read;
    }

    /**
     * Resumes the action recorded in mClickStatus after a RESULT_OK for request code 10001. L1
     * devices get the machine-switch popup and nothing else runs. Otherwise the print button's
     * analytics are sent, and once PrinterHelper reports the device available, 0 reopens the page
     * dialog, 1 the insert dialog and 2 image insertion.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (PrintManager2.getInstance().isL1Device()) {
                CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(OfficeReadActivity.this, 102);
                new PopupBuilder.Builder(OfficeReadActivity.this)
                        .setCancelable(false)
                        .asCustom(customSwitchMachinePopup)
                        .show();
                return;
            }
            int machineType = AppHelper.getMachineType(this);
            boolean showTips = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (machineType == 0) {
                //错题纸
                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                if (devInfo != null) {
                    Map<String, Object> zhizhangMap = new HashMap<>();
                    zhizhangMap.put("zhizhang", devInfo.getIsA9576() == 0 ? "2寸" : devInfo.getIsA9576() == 1 ? "3寸" : "4寸");
                    EventTracker.getInstance().trackEvent("错题机_文档打印_打印", zhizhangMap);
                }
            } else if (machineType == 3) {
                if (showTips) {
                    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                    if (devInfo != null) {
                        Map<String, Object> zhizhangMap = new HashMap<>();
                        zhizhangMap.put("zhizhang", devInfo.getIsA9576() == 0 ? "2寸" : devInfo.getIsA9576() == 1 ? "3寸" : "4寸");
                        EventTracker.getInstance().trackEvent("A4_文档打印_打印_小纸宽", zhizhangMap);
                    }
                } else {
                    EventTracker.getInstance().trackEvent("A4_文档打印_打印");
                }

            }
            if (PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                if (mClickStatus == 0) {
                    // 默认调用打印按钮
                    showPrintPage();
                } else if (mClickStatus == 1) {
                    // 插入引用
                    if (insertDialog == null) {
                        insertDialog = new WordInsertDialog(this);
                    }
                    insertDialog.setOnSureClickListener(new WordInsertDialog.OnSureClickListener() {
                        @Override
                        public void onSureClick(boolean isText) {
                            if (isText) {
                                if ("txt".equalsIgnoreCase(fileType) && new File(filePath).length() > 512000) {
                                    unnamed.ToastUtils.showToast(OfficeReadActivity.this, "txt文件过大，不支持插入文本");
                                } else {
                                    onInsertEditor();
                                }
                            } else {
                                insertImage();
                            }
                        }
                    });
                    if (!insertDialog.isShowing()) {
                        insertDialog.show();
                    }
                } else if (mClickStatus == 2) {
                    // 图片插入
                    insertImage();
                }

            }
        }
    }

    /**
     * Stops event delivery first so no handler runs against released views, then closes both
     * readers and the WebView. Only after that does it delete everything under savePath, including
     * the temporary PDFs the closed cores were reading.
     */
    @Override
    public void onDestroy() {
        IEventBus.unRegister(this);
        destroyReaderView();
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
        clearCache(new File(savePath));
        super.onDestroy();
    }

    /**
     * Deletes depth first because File.delete only removes empty directories. Children go before
     * their directory, and a path that does not exist is left alone.
     */
    private void clearCache(File cachePath) {
        if (cachePath.isDirectory()) {
            File[] files = cachePath.listFiles();
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                clearCache(file);
            }
            cachePath.delete();
        } else {
            if (cachePath.exists()) {
                cachePath.delete();
            }
        }
    }

    /**
     * Enlarges text. A call within 1000 ms of the last accepted one is ignored. In TXT mode the
     * font size rises by one up to 24 and initTxtReaderMode repaginates. Otherwise the shown PDF
     * is discarded, textScale rises by 50 up to 750 and the WebView is converted again, so the new
     * size appears only once showPdfFile opens the fresh PDF.
     */
    public void onFontAdd(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 1000) { // 1秒内忽略所有触发
            lastClickTime = currentTime;
            if (isTxtReaderMode) {
                if (txtReaderCore != null) {
                    int size = txtReaderCore.getFontSize();
                    if (size < 24) {
                        txtReaderCore.setFontSize(++size);
                        initTxtReaderMode();
                        Logger2.info("TXT字体放大:" + size + "dp");
                    } else {
                        isLoading(false);
                    }
                    return;
                }
            }
            // Continues only with an open PDF core and while isDialogShowing reports true;
            // otherwise it just dismisses the indicator.
            if (core == null || !isDialogShowing()) {
                isLoading(false);
                return;
            }
            // 检查PDF转换是否完成
            if (!isConvertPDFOver) {
                isLoading(false);
                return;
            }
            // For example 700 becomes 750, after which further presses only dismiss the indicator.
            if (textScale < 750) {
                // The old core and adapter are released before the new conversion, so the pager
                // stays empty until showPdfFile installs the next adapter.
                destroyReaderView();
                textScale += 50;
                Logger2.info("放大字体:" + textScale);
                webView.getSettings().setTextZoom(textScale);
                webViewToPdf();
            } else {
                isLoading(false);
            }
        } else {
            isLoading(false);
        }
    }

    /**
     * Mirror of onFontAdd with the same 1000 ms debounce. The TXT font size falls by one to a
     * floor of 8. Otherwise textScale falls by 50 to a floor of 150, so 200 becomes 150 and then
     * stops.
     */
    public void onFontReduce(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 1000) { // 1秒内忽略所有触发
            lastClickTime = currentTime;
            if (isTxtReaderMode) {
                if(txtReaderCore != null){
                    int size = txtReaderCore.getFontSize();
                    if (size > 8) {
                        txtReaderCore.setFontSize(--size);
                        initTxtReaderMode();
                        Logger2.info("TXT字体缩小:" + size + "dp");
                    } else {
                        isLoading(false);
                    }
                    return;
                }
            }
            if (core == null || !isDialogShowing()) {
                isLoading(false);
                return;
            }

            if (!isConvertPDFOver) {
                isLoading(false);
                return;
            }
            if (textScale > 150) {
                destroyReaderView();
                textScale -= 50;
                Logger2.info("缩小字体:" + textScale);
                webView.getSettings().setTextZoom(textScale);
                webViewToPdf();
            } else {
                isLoading(false);
            }
        } else {
            isLoading(false);
        }
    }

    /**
     * Sets orientation 1 on the active adapter and refreshes the tips, because the length estimate
     * depends on orientation. The PDF branch skips the call when the adapter is already
     * horizontal.
     */
    public void onHorizontal(View v) {
        if (isTxtReaderMode && txtPageAdapter != null && mViewPager != null) {
            txtPageAdapter.setOrientation(1);
            updatePageCheckedTips();
            return;
        }
        if (pageAdapter != null && pageAdapter.getOrientation() != 1 && mViewPager != null) {
            pageAdapter.setOrientation(1);
            updatePageCheckedTips();
        }
    }

    /**
     * Sets orientation 0, the counterpart of onHorizontal, with the same refresh of the length
     * estimate.
     */
    public void onVertical(View v) {
        if (isTxtReaderMode && txtPageAdapter != null && mViewPager != null) {
            txtPageAdapter.setOrientation(0);
            updatePageCheckedTips();
            return;
        }
        if (pageAdapter != null && pageAdapter.getOrientation() != 0 && mViewPager != null) {
            pageAdapter.setOrientation(0);
            updatePageCheckedTips();
        }
    }

    /**
     * Opens the text editor on the source file for doc, docx and txt only. Until the warning has
     * been confirmed with its checkbox ticked, the WarmDialog shows each time and stores the
     * checkbox state under OFFICE_INSERT_CHECKBOX. Once that value is true, the editor opens
     * directly.
     */
    public void onInsertEditor() {
        if (core == null && (txtReaderCore == null || !isTxtReaderMode)) {
            return;
        }
        if ("doc".equalsIgnoreCase(fileType) || "docx".equalsIgnoreCase(fileType) || "txt".equalsIgnoreCase(fileType)) {
            if (!PreferenceStore.getBoolean(this, SPKey.OFFICE_INSERT_CHECKBOX.getKey(), false)) {
                if (insertWarmDialog == null) {
                    insertWarmDialog = new WarmDialog(this);
                }
                insertWarmDialog.showMessage(getString(R.string.office_insert_tips), new WarmDialog.OnClickListener() {
                    @Override
                    public void onSure(boolean isChecked) {
                        PreferenceStore.putBoolean(OfficeReadActivity.this, SPKey.OFFICE_INSERT_CHECKBOX.getKey(), isChecked);
                        Intent intent = new Intent(OfficeReadActivity.this, TextHomeActivity.class);
                        intent.putExtra("fragment_tab", 1);
                        intent.putExtra("filePath", filePath);
                        intent.putExtra("office_text_edit_type", true);
                        intent.putExtra("SHOW_BACK_HOME", true);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                Intent intent = new Intent(OfficeReadActivity.this, TextHomeActivity.class);
                intent.putExtra("fragment_tab", 1);
                intent.putExtra("filePath", filePath);
                intent.putExtra("office_text_edit_type", true);
                startActivity(intent);
            }
        }
    }

    /**
     * Forwards every lock status callback as an EVENT_GUARDIAN EventBus event.
     */
    @Override
    public void onLockStatusCallback(String importUnbind, LockStatusBean rent) {
        EventBus.getDefault().post(new EventBusEntity("EVENT_GUARDIAN"));
    }

    /**
     * Runs text recognition on the visible page. The page is rendered at display resolution and
     * saved as a JPEG, and a user without an id is sent to login. Otherwise a remaining OCR count
     * above 0 selects accurate recognition and anything else selects general recognition. Both
     * results are handled on the UI thread: an empty result shows the tip dialog, and text opens
     * TextHomeActivity after the image is deleted.
     */
    public void onOcr(View v) {
        if ((isTxtReaderMode && txtReaderCore != null) || (core != null && pageAdapter != null)) {
            Bitmap bitmap = getPage(mViewPager.getCurrentItem());
            if (bitmap != null) {
                File file = FileUtils3.createTemplateImage();
                if (ImageUtils.saveBitmapToFile(bitmap, file, Bitmap.CompressFormat.JPEG, true)) {
                    if (TextUtils.isEmpty(getUsrId())) {
                        loginPopup();
                    } else {
                        showLoading(false);
                        mApi.getOCRCount(new OnSearchCountListener() {
                            @Override
                            public void onSearchCount(int count) {
                                if (count > 0) {
                                    OCRUtils.recognizeAccurate(OfficeReadActivity.this, "CHN_ENG", file.getPath(), new OCRUtils.OnOCRResultListener() {
                                        @Override
                                        public void onOCRResult(final int type, final String tip, final String result) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (TextUtils.isEmpty(result)) {
                                                        showTip(tip);
                                                    } else {
                                                        mApi.recordModuleUsage(type, 4);
                                                        FileUtils2.deleteFile(file);
                                                        Intent ocrIntent = new Intent(OfficeReadActivity.this, TextHomeActivity.class);
                                                        ocrIntent.putExtra("ocr_text", result);
                                                        ocrIntent.putExtra("fragment_tab", 1);
                                                        ocrIntent.putExtra("office_text_edit_type", true);
                                                        ocrIntent.putExtra("SHOW_BACK_HOME", true);
                                                        startActivity(ocrIntent);
                                                        disLoading();
                                                    }
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    OCRUtils.recognizeGeneral(OfficeReadActivity.this, "CHN_ENG", file.getPath(), new OCRUtils.OnOCRResultListener() {
                                        @Override
                                        public void onOCRResult(final int type, final String tip, final String result) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (TextUtils.isEmpty(result)) {
                                                        showTip(tip);
                                                    } else {
                                                        mApi.recordModuleUsage(type, 4);
                                                        FileUtils2.deleteFile(file);
                                                        Intent ocrIntent = new Intent(OfficeReadActivity.this, TextHomeActivity.class);
                                                        ocrIntent.putExtra("ocr_text", result);
                                                        ocrIntent.putExtra("office_text_edit_type", true);
                                                        ocrIntent.putExtra("SHOW_BACK_HOME", true);
                                                        ocrIntent.putExtra("fragment_tab", 1);
                                                        startActivity(ocrIntent);
                                                        disLoading();
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Reuses one tip dialog. Confirming it dismisses the loading indicator that onOcr left
     * showing.
     */
    private void showTip(String tip) {
        if (tipDialog == null) {
            tipDialog = new OneButtonTipDialog(this);
        }
        tipDialog.setMessage(tip);
        tipDialog.setOnTipClickListener(new OneButtonTipDialog.OnTipClickListener() {
            @Override
            public void onSureClick() {
                disLoading();
            }
        });
        tipDialog.show();
    }

    /**
     * Chooses the rendering route by extension on a ThreadUtils worker. doc and docx go through
     * convertToHtml, xls and xlsx through excel2Html, and text files up to 500 × 1024 bytes
     * through txtToHtml. Larger text files and PDFs go straight to their readers and return. Any
     * other extension, ppt and pptx included, ends in showError.
     */
    private void showOffice() {
        Logger2.info("office convert to html.");
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                String htmlPath = "";
                if ("doc".equalsIgnoreCase(fileType)) {
                    Logger2.info("show ： doc");
                    htmlPath = OfficeDocConverter.convertToHtml(filePath, savePath);
                } else if ("docx".equalsIgnoreCase(fileType)) {
                    Logger2.info("show ： docx");
                    htmlPath = OfficeDocConverter.convertToHtml(filePath, savePath);
                } else if ("xls".equalsIgnoreCase(fileType) || "xlsx".equalsIgnoreCase(fileType)) {
                    htmlPath = OfficeDocConverter.excel2Html(filePath, savePath);
                } else if ("txt".equalsIgnoreCase(fileType)) {
                    // 检查文件大小
                    File txtFile = new File(filePath);
                    // Files over 512000 bytes return from the runnable here, before any HTML work,
                    // and showTxtFile takes over.
                    if (txtFile.exists() && txtFile.length() > 500 * 1024) {
                        showTxtFile(filePath); // 使用TXT专属阅读器
                        return;
                    }
                    htmlPath = OfficeDocConverter.txtToHtml(filePath, savePath);
                } else if ("pdf".equalsIgnoreCase(fileType)) {
                    showPdfFile(filePath);
                    return;
                } else {
                    Logger2.info("showError ： 文档格式不支持");
                    showError();
                    return;
                }
                Logger2.info("convert to html finish.");
                // A result of "-1" only dismisses the loading indicator, without the error toast
                // that an empty result produces.
                if ("-1".equals(htmlPath)) {
                    disLoading();
                } else if (!TextUtils.isEmpty(htmlPath)) {
                    //通知用户解密成功
                    if(!TextUtils.isEmpty(PreferenceStore.getStringWithDefault(OfficeReadActivity.this,"KEY_NAME_DOCUMENT_PASSWORD",""))){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast("密码正确，已解锁文档");
                            }
                        });

                    }
                    // loadUrl switches to the UI thread, and the WebView's onPageFinished then
                    // continues the chain into webViewToPdf.
                    loadUrl(htmlPath);
                } else {
                    disLoading();
                    Logger2.info("showError ： 文档读取失败");
                    showError();
                }
            }
        });

    }

    /**
     * Opens a PDF on the io scheduler and installs it in the pager on the main thread. The worker
     * emits 1 on success, -1 for BadPasswordException and 0 for any other failure. Only -1 stops
     * early; 0 goes through the same setup, and that setup's own catch reports the error if the
     * core cannot be used. Converted office documents and native PDFs both end up here.
     */
    private void showPdfFile(String filePath) {
        mPath = filePath;
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                try {
                    // checkMap is cleared on the worker and refilled on the main thread after the
                    // adapter is set.
                    checkMap.clear();
                    //先退出填充表单模式
                    String noneFormPdfPath = ImageUtils.flattenAcroForm(OfficeReadActivity.this, filePath);
                    core = new PdfCore(noneFormPdfPath);

                    // Encrypted files need the password stored under KEY_NAME_DOCUMENT_PASSWORD.
                    // Without one the method returns without emitting, so the main-thread setup
                    // never runs and the pager stays empty after the toast.
                    if (core.isEncrypted()) {
                        String password = PreferenceStore.getStringWithDefault(MyApplication.getAppInstance(), "KEY_NAME_DOCUMENT_PASSWORD", "");
                        if (TextUtils.isEmpty(password)) {
                            disLoading();
                            ToastUtils.showToast("文档解密失败，请检查密码");
                            return;
                        }
                        //如果文档密码已经填充，但是文档依旧加密，解锁文档 将解锁后的文档缓存到本地
                        //保存缓存文件
                        String decryptPath = savePath + "_decrypted_temp.pdf";
                        File file = new File(decryptPath);
                        File parentFile = file.getParentFile();
                        if (parentFile != null && !parentFile.exists()) {
                            parentFile.mkdirs();
                        }
                        // iText reopens the original path with the password bytes and writes a
                        // decrypted, form-flattened copy. The first core is closed and replaced by
                        // one reading that copy. A wrong password throws BadPasswordException,
                        // which the catch below turns into -1.
                        PdfReader reader = new PdfReader(filePath, password.getBytes());
                        PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(decryptPath));
                        stamper.setFormFlattening(true);
                        stamper.close();
                        reader.close();
                        core.close();
                        core = new PdfCore(decryptPath);
                    }
                    // 获取PDF页面的尺寸
                    if (core.getPageCount() > 0) {
                        PointF pageSize = core.getPageSize(1);
                        pageSizeWidth = AppHelper.mmToPx(OfficeReadActivity.this, pageSize.x);
                        pageSizeHeight = AppHelper.mmToPx(OfficeReadActivity.this, pageSize.y);
                    }
                    emitter.onNext(1);
                } catch (Exception e) {
                    if (e instanceof BadPasswordException) {
                        emitter.onNext(-1);//密码错误
                    } else {
                        emitter.onNext(0);
                    }
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                try {
                    if (integer == -1) {
                        ToastUtils.showToast("文档解密失败，请检查密码");
                        disLoading();
                        return;
                    }
                    // From here on a non-null pageAdapter marks PDF mode for the selection,
                    // orientation and print code.
                    pageAdapter = new DocumentPageAdapter(core);
                    mViewPager.setAdapter(pageAdapter);
                    //初始化部分组件的禁用状态和值
                    ivLeft.setVisibility(View.GONE);
                    ivRight.setVisibility(View.GONE);
                    //初始化勾选中项
                    for (int i = 0; i < core.getPageCount(); i++) {
                        checkMap.append(i, true);
                    }
                    final int totalPdfPages = core.getPageCount();
                    updataPageChanged(0, totalPdfPages);
                    // Tapping a page toggles the arrows. Each arrow hides if it is already visible
                    // or sits at its edge of the document, and otherwise appears. On page 0 of 3,
                    // the first tap shows the right arrow and keeps the left hidden; a second tap
                    // hides the right arrow again.
                    pageAdapter.setOnClickListener(new DocumentPageAdapter.OnClickListener() {
                        @Override
                        public void onClick(int index) {
                            if (ivRight.getVisibility() == View.VISIBLE || index >= totalPdfPages - 1) {
                                ivRight.setVisibility(View.GONE);
                            }else {
                                ivRight.setVisibility(View.VISIBLE);
                            }
                            if (ivLeft.getVisibility() == View.VISIBLE || index == 0) {
                                ivLeft.setVisibility(View.GONE);
                            }else {
                                ivLeft.setVisibility(View.VISIBLE);
                            }
                            autoHidePageOp();
                        }
                    });
                    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffset2) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // The total comes from whichever page source is active when the page
                            // is selected, not from the count captured when this listener was
                            // added.
                            int totalPages = isTxtReaderMode ? (txtReaderCore != null ? txtReaderCore.getPageCount() : 0) : (core != null ? core.getPageCount() : 0);
                            if (position != totalPages - 1 && position != 0) {
                                showLoading(false);
                            }
                            // The arrows only move while already showing. Reaching page 0 swaps a
                            // visible left arrow for the right one, and reaching the last page
                            // swaps a visible right arrow for the left. Middle pages show both if
                            // either was showing.
                            if (position == 0) {
                                if (ivLeft.getVisibility() == View.VISIBLE) {
                                    ivRight.setVisibility(View.VISIBLE);
                                    ivLeft.setVisibility(View.GONE);
                                }
                            } else if (position >= totalPages - 1) {
                                if (ivRight.getVisibility() == View.VISIBLE) {
                                    ivLeft.setVisibility(View.VISIBLE);
                                    ivRight.setVisibility(View.GONE);
                                }
                            } else {
                                //非第一页
                                if (ivLeft.getVisibility() == View.VISIBLE || ivRight.getVisibility() == View.VISIBLE) {
                                    ivRight.setVisibility(View.VISIBLE);
                                    ivLeft.setVisibility(View.VISIBLE);
                                }
                            }
                            autoHidePageOp();
                            updataPageChanged(position, totalPages);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }

                    });
                    // The success path and the 0 result both end by dismissing the indicator.
                    isLoading(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    showError();
                    disLoading();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                e.printStackTrace();
                showError();
                disLoading();
            }
        });
    }
    /**
     * Prints the current WebView content into savePath + "_temp.pdf" and opens the result with
     * showPdfFile. isConvertPDFOver stays false for the whole conversion and is set back to true
     * in both callbacks, so font changes are refused meanwhile. Every conversion writes to the
     * same path.
     */
    private void webViewToPdf() {
        Logger2.info("convert to pdf.");
        isConvertPDFOver = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //android 10
            System.setProperty("dexmaker.dexcache", getCacheDir().getPath());
        }
        ConvertToPDFUtil.getInstance()
                .setOutputPath(savePath + "_temp.pdf")
                .convert(webView.createPrintDocumentAdapter(), new ConvertToPDFUtil.OnResult() {
                    @Override
                    public void onError(int code) {
                        Logger2.info("onError: " + code);
                        isConvertPDFOver = true;
                        Logger2.info("showError ： ConvertToPDFUtil onError");
                        showError();
                    }

                    @Override
                    public void onResult(String pdfPath) {
                        Logger2.info("convert to pdf finish.");
                        isConvertPDFOver = true;
                        showPdfFile(pdfPath);
                    }
                });
    }

    /**
     * Deletes any earlier savePath + "_temp.html" and makes sure its parent directory exists.
     */
    private void createOutFile(File file) {
        File outFile2 = new File(savePath + "_temp.html");
        if (outFile2.exists()) {
            outFile2.delete();
        }
        outFile2.getParentFile().mkdirs();
    }

    private void loadUrl(final String url) {
        if (!TextUtils.isEmpty(url)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        webView.loadUrl("file://" + url);
                    } else {
                        Logger2.info("showError ： webView is null");
                        showError();
                    }
                }
            });
        } else {
            Logger2.info("showError ： url is null");
            showError();
        }
    }

    /**
     * true shows the indicator through showLoading(false), and false calls disLoading. Switching
     * to the UI thread lets showOffice and the Rx workers call it.
     */
    private void isLoading(final boolean isError) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isError) {
                    showLoading(false);
                } else {
                    disLoading();
                }
            }
        });
    }

    /**
     * Dismisses loading and shows the office_error toast; every load failure path ends here.
     */
    private void showError() {
        isLoading(false);
        showToast(getResources().getString(R.string.office_error));
    }

    /**
     * Refreshes the page label and selection icon for a zero-based page. The label shows
     * currentPager + 1, so -1 displays 0. With no current page or no pages, the selection map is
     * wiped. Otherwise the icon mirrors checkMap, and a page with no entry counts as unselected.
     */
    private void updataPageChanged(@IntRange(from = -1) int currentPager, @IntRange(from = 0) int pageCount) {
        tvPageCount.setText(String.format(getResources().getString(R.string.apartmentsabc_tips_app_title_02), currentPager + 1, pageCount));
        if (currentPager < 0 || pageCount == 0) {
            checkMap.clear();
            ivPageCount.setSelected(false);
        } else {
            if (checkMap.indexOfKey(currentPager) >= 0) {
                ivPageCount.setSelected(checkMap.get(currentPager));
            } else {
                ivPageCount.setSelected(false);
            }
        }
        updatePageCheckedTips();
    }

    /**
     * Rebuilds the text under the pager: the selected page count, then either a not-connected
     * notice or the estimated print length. Exceptions are caught and only printed, which leaves
     * the previous text in place.
     */
    private void updatePageCheckedTips() {
        try {

            pageSize = PrintManager2.getInstance().isA3Connected() ? 72 : 48;
            int pageCount = getPageCheckedCount();
            String pageCountText = String.format(getResources().getString(R.string.apartmentsabc_tips_app_check_count), pageCount);
            String pageLengthText = getResources().getString(R.string.apartmentsabc_tips_app_check_no_connected);
            boolean isOpenFile = core != null || (isTxtReaderMode && txtReaderCore != null);
            // Lengths are computed only with a document open and the printer ready; otherwise the
            // not-connected text stays.
            if (isOpenFile && PrintManager2.getInstance().isPrinterReady()) {
                mPageLength = 0;
                if (pageSizeHeight != 0 && pageSizeWidth != 0) {
                    int orientation = 0;
                    if (pageAdapter != null) {
                        orientation = pageAdapter.getOrientation();
                    } else if (txtPageAdapter != null) {
                        orientation = txtPageAdapter.getOrientation();
                    }
                    if (orientation == 0) {
                        // Uses the aspect ratio in the current orientation. With pageSize 48 and a
                        // portrait 210 by 297 page, 48 × 0.1 × 297 / 210 ≈ 6.79; landscape inverts
                        // the ratio.
                        mPageLength = pageSize * 0.1f * pageSizeHeight / pageSizeWidth;
                    } else {
                        mPageLength = pageSize * 0.1f * pageSizeWidth / pageSizeHeight;
                    }
                }
                // printLength ignores orientation. It multiplies the printer page width by height
                // over width and hands that, with the selected count, to
                // DeviceStore.scaleWithCount.
                printLength = DeviceStore.scaleWithCount(PrintManager2.getInstance().getPageWidth() * pageSizeHeight / pageSizeWidth, pageCount, 1);
                pageLengthText = String.format(getResources().getString(R.string.apartmentsabc_tips_app_check_count_01), printLength);
            }
            if (tvPageResult != null) {
                tvPageResult.setText(pageCountText + pageLengthText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Counts true entries only; pages toggled off stay in the map as false and are not counted.
     */
    private int getPageCheckedCount() {
        int count = 0;
        for (int i = 0; i < checkMap.size(); i++) {
            if (checkMap.valueAt(i)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Maps a file name to the upload type number by case-insensitive suffix. "Report.PDF" gives
     * 213, "sheet.xlsx" 211, and anything unmatched gives -1. The docx case needs its own endsWith
     * because "DOCX" does not end in "DOC".
     */
    private int getFileTypeNo(String filePath) {
        if (filePath.toUpperCase().endsWith("doc".toUpperCase())
                || filePath.toUpperCase().endsWith("docx".toUpperCase())) {
            return 210;//DOC->Word
        } else if (filePath.toUpperCase().endsWith("xls".toUpperCase())
                || filePath.toUpperCase().endsWith("xlsx".toUpperCase())) {
            return 211;//XLS->Excel
        } else if (filePath.toUpperCase().endsWith("ppt".toUpperCase())
                || filePath.toUpperCase().endsWith("pptx".toUpperCase())) {
            return 212;//PPT->PPT
        } else if (filePath.toUpperCase().endsWith("pdf".toUpperCase())) {
            return 213;//PDF
        } else if (filePath.toUpperCase().endsWith("txt".toUpperCase())) {
            return 214;//TXT
        } else {
            return -1;
        }
    }

    /**
     * Offers to save the source file once, and only on machine type 0. It is called both after a
     * finished job and on EVENT_YIDONG_AUTH_SUCCESS, and the guard flag stops the second call from
     * opening another save.
     */
    private void onUpload2YiDong() {
        if (isShowYiDongSave) {
            return;
        }
        isShowYiDongSave = true;
        if (AppHelper.getMachineType(this) == 0) {
            if (mHpApi == null) {
                mHpApi = new HpApi(this);
            }
            // The saved name is rebuilt from fileName and fileType, so "plan.v2" and "docx" give
            // "plan.v2.docx".
            CmbImageSaver.getInstance().saveFromUrl(this, mHpApi, true, String.format("%s.%s", fileName, fileType), filePath, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean isSave) {
                    if (!isSave) {
                        // A declined save clears the guard so that a later event can offer it
                        // again.
                        isShowYiDongSave = false;
                    }
                }
            });
        }
    }

    /**
     * Uploads the source file for the user stored under boxUserInfo, then downloads the returned
     * PDF as _temp.pdf and shows it with showPdfFile. Spreadsheets go with landscape false and
     * presentations with rotate true. A null response or empty URL only dismisses loading.
     */
    private void onUploadDoc() {
        BindUserEntity userInfo = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
        UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
        dataBean.setUserId(userInfo.getEngi_uuid());
        dataBean.setFileTypeNo(getFileTypeNo(new File(filePath).getName()));
        dataBean.setLandscape("xls".equalsIgnoreCase(fileType) || "xlsx".equalsIgnoreCase(fileType) ? false : true);
        dataBean.setRotate("ppt".equalsIgnoreCase(fileType) || "pptx".equalsIgnoreCase(fileType) ? true : false);
        dataBean.setSource(1);
        mBoxApi.uploadDocument(new File(filePath), dataBean, new IYinJiYunApi() {
            @Override
            public void onUploadDocCallback(UploadDocEntity response) {
                if (response == null || TextUtils.isEmpty(response.getUrl())) {
                    disLoading();
                } else {
                    DownloadUtils.downloadPdf(OfficeReadActivity.this, "_temp.pdf", response.getUrl(), new OnPDFDownloadListener() {
                        @Override
                        public void onDownLoadCallBack(String filePath) {
                            disLoading();
                            if (!TextUtils.isEmpty(filePath)) {
                                try {
                                    Logger2.info("convert to pdf finish.");
                                    isConvertPDFOver = true;
                                    showPdfFile(filePath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Logger2.info("onError: " + e.getMessage());
                                    isConvertPDFOver = true;
                                    Logger2.info("showError ： ConvertToPDFUtil onError");
                                    showError();
                                }
                            } else {
                                Logger2.info("onError: null");
                                isConvertPDFOver = true;
                                Logger2.info("showError ： ConvertToPDFUtil onError");
                                showError();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the job dialog for the queued pages: OfficePrintDialog for A3 devices,
     * OfficePrintA6Dialog otherwise, with width and height swapped in landscape. Cancelling
     * empties printPages. Starting sets the density from chroma, and only if the printer accepts
     * it does onDocPrintComplete send the first page; a rejected density closes the dialog.
     */
    private void showPrintDialog() {
        int orientation = 0;
        if (pageAdapter != null) {
            orientation = pageAdapter.getOrientation();
        } else if (txtPageAdapter != null) {
            orientation = txtPageAdapter.getOrientation();
        }
        boolean isLandscape = orientation == 1;
        if (PrintManager2.getInstance().isA3Connected()) {
            if (printDialog == null) {
                printDialog = new OfficePrintDialog(this);
            }
            if (isLandscape) {
                printDialog.setPrintData4Label(printPages.size(), pageSizeHeight, pageSizeWidth);
            } else {
                printDialog.setPrintData4Label(printPages.size(), pageSizeWidth, pageSizeHeight);
            }
            printDialog.setOnDocPrintDialogListener(new OfficePrintDialog.OnDocPrintDialogListener() {
                @Override
                public void onCancelPrint() {
                    printPages.clear();
                }

                @Override
                public void onStartPrint() {
                    PrintManager2.getInstance().setThickness(chroma, new OnSetThicknessListener() {
                        @Override
                        public void onSetThickness(boolean isSuccess, int checkSum) {
                            if(isSuccess){
                                onDocPrintComplete();
                            }else {
                                disLoading();
                                if (printDialog != null) {
                                    printDialog.dismiss();
                                }
                            }
                        }
                    });

                }
            });
            printDialog.showCancel();
            if (!printDialog.isShowing()) {
                printDialog.show();
            }
        } else {
            if (a6PrintDialog == null) {
                a6PrintDialog = new OfficePrintA6Dialog(this);
            }
            if (isLandscape) {
                a6PrintDialog.setPageLengthFromResource(printPages.size(), pageSizeHeight, pageSizeWidth);
            } else {
                a6PrintDialog.setPageLengthFromResource(printPages.size(), pageSizeWidth, pageSizeHeight);
            }
            a6PrintDialog.setOnDocPrintDialogListener(new OfficePrintA6Dialog.OnDocPrintDialogListener() {
                @Override
                public void onCancelPrint() {
                    printPages.clear();
                }

                @Override
                public void onStartPrint() {
                    PrintManager2.getInstance().setThickness(chroma, new OnSetThicknessListener() {
                        @Override
                        public void onSetThickness(boolean isSuccess, int checkSum) {
                            if(isSuccess){
                                onDocPrintComplete();
                            }else {
                                disLoading();
                                if (a6PrintDialog != null) {
                                    a6PrintDialog.dismiss();
                                }
                            }
                        }
                    });
                }
            });
            if (!a6PrintDialog.isShowing()) {
                // The A6 dialog offers cancel only for jobs of more than one page.
                if (printPages.size() > 1) {
                    a6PrintDialog.showCancelButton();
                } else {
                    a6PrintDialog.hideCancelButton();
                }
                a6PrintDialog.show();
            }
        }
    }


    /**
     * True as soon as any page is selected; passed to PrintPageDialog as its first option.
     */
    private boolean isCheckedMore() {
        for (int i = 0; i < checkMap.size(); i++) {
            if (checkMap.valueAt(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the finish popup. Any choice first shows status dialog 2 when paper ran out after the
     * job, as flagged from EVENT_DEV_STATUS. Choice 0 finishes Main6Activity, and choice 2 opens
     * the common problems screen.
     */
    private void printComplete() {
        showPrintCompletePopup(388, new OnCustomItemClickListener<Integer>() {
            @Override
            public void onCustomItemClick(int position) {
                if (isDelayOutPaper) {
                    showStatusDialog(2, null);
                    isDelayOutPaper = false;
                }
                if (position == 0) {
                    try {
                        ActivityStack.getInstance().finishActivity(Main6Activity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (position == 2) {
                    PrintCommonProblemActivity.launch(OfficeReadActivity.this, false);
                }
            }
        });
    }

    /**
     * The printer may have connected or changed while another screen was in front, so the length
     * tips are recomputed. TXT pages are redrawn by notifying the adapter, and the previous
     * position is set again without animation.
     */
    @Override
    public void onResume() {
        super.onResume();
        updatePageCheckedTips();
        if (isTxtReaderMode && txtPageAdapter != null) {
            if (mViewPager != null) {
                int currentItem = mViewPager.getCurrentItem();
                txtPageAdapter.notifyDataSetChanged();
                mViewPager.setCurrentItem(currentItem, false);
            }
        }
    }

    /**
     * Main-thread EventBus handler. The print progress event drives the page loop: count 0 with
     * progress 100 means the last bitmap finished. A non-empty printPages then sends the next
     * page, and an empty queue completes the job.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity bus) {
        if (bus.getId().equals("EVENT_OFFICE_FINISH_LOADING")) {
            disLoading();
        } else if (bus.getId().equals("EVENT_PRINT_PROGRESS")) {
            PrintPorgress porgress = (PrintPorgress) bus.getData();
            if (porgress == null) {
                return;
            }
            boolean printOver = porgress.getCount() == 0 ? true : false;
            if (printOver && porgress.getProgress() == 100) {
                if (printPages.size() > 0) {
                    onDocPrintComplete();
                } else {
                    // printComplete stays true until the next bitmap is sent, so an
                    // EVENT_DEV_STATUS of 2 arriving after the job sets isDelayOutPaper.
                    printComplete = true;
                    disLoading();
                    if (printDialog != null) {
                        printDialog.dismiss();
                    }
                    if (a6PrintDialog != null) {
                        a6PrintDialog.dismiss();
                    }

                    if (AppHelper.getMachineType(OfficeReadActivity.this) == 0) {
                        onUpload2YiDong();
                        // On machine type 0 the job length is added to the stored running total.
                        // The task is reported only when the new sum exceeds 15.00 as a BigDecimal
                        // built from its string form. For example, 14.5 stored plus 1.0 gives
                        // 15.5, which compares as 1 and is reported, while exactly 15.0 compares
                        // as 0 and is not.
                        float allPrintLength = PreferenceStore.getFloat(this, SPKey.NOW_ALL_LENGTH.getKey(), 0);
                        PreferenceStore.putFloat(this, SPKey.NOW_ALL_LENGTH.getKey(), printLength + allPrintLength);
                        if (new BigDecimal(String.valueOf(printLength + allPrintLength)).compareTo(new BigDecimal("15.00")) == 1) {
                            UserApi userApi = new UserApi(this);
                            userApi.doTaskSilently("printe_cm", "" + String.valueOf(allPrintLength + printLength));
                        }
                    }
                    // The completion popup appears only on a ready non-L1 printer without a valid
                    // serial.
                    if (PrintManager2.getInstance().isPrinterReady() && !PrintManager2.getInstance().isL1Device()) {
                        if (!PrintManager2.getInstance().hasValidSn()) {
                            printComplete();
                        }
                    }

                }
            }
        } else if (bus.getId().equals("EVENT_YIDONG_AUTH_SUCCESS")) {
            onUpload2YiDong();
        } else if (bus.getId().equals("EVENT_CONNECT_FAILED")) {
            disLoading();
            finish();
        } else if (bus.getId().equals("EVENT_START_OR_STOPSEND")) {
            // Tag "0x01" finishes the print job and stops printing; "0x02" closes any open print
            // dialog and marks the printer as not printing.
            String tag = (String) bus.getData();
            if ("0x01".equals(tag)) {
                disLoading();
                PrintManager2.getInstance().finishPrintJob();
                stopPrint();
            } else if ("0x02".equals(tag)) {
                if (printDialog != null && printDialog.isShowing()) {
                    printDialog.dismiss();
                }
                if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                    a6PrintDialog.dismiss();
                }
                disLoading();
                PrintManager2.getInstance().setPrinting(false);
            }
        } else if (bus.getId().equals("EVENT_DEV_STATUS")) {
            int status = (int) bus.getData();
            if (status == 2 && printComplete) {
                Logger2.info("打印完成缺纸");
                isDelayOutPaper = true;
            }
        }
    }

    /**
     * Sends one page per call. On the io scheduler the queue head is rendered with getPage, turned
     * 90° in landscape and converted with BitmapProcessor.toPrintBitmap. On the main thread the
     * dialog counter updates and the bitmap is sent, and only then is the head removed. The next
     * call comes from EVENT_PRINT_PROGRESS. On error, the queue is emptied first, so the recursive
     * call only closes the dialogs.
     */
    public synchronized void onDocPrintComplete() {//每打印完成n页，更新一次打印进度
        if (printPages.size() > 0) {
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    try {
                        // Indices are queued as strings and parsed back here; the worker reads the
                        // head while the main thread removes it after each send.
                        Bitmap bitmapSrc = getPage(Integer.valueOf(printPages.get(0)));
                        // 判断是否为横向
                        int orientation = 0;
                        if (pageAdapter != null) {
                            orientation = pageAdapter.getOrientation();
                        } else if (txtPageAdapter != null) {
                            orientation = txtPageAdapter.getOrientation();
                        }
                        boolean isLandscape = (orientation == 1);

                        Bitmap printBitmap = null;
                        if (isLandscape) {
                            Bitmap rotateBitmap = ImageUtils.rotateBitmap(bitmapSrc, 90, true);
                            if (rotateBitmap != null) {
                                printBitmap = BitmapProcessor.toPrintBitmap(rotateBitmap);
                            }
                        } else {
                            if (printPages != null && printPages.size() > 0) {
                                printBitmap = BitmapProcessor.toPrintBitmap(bitmapSrc);
                            }
                        }
                        // The 180° turn comes after toPrintBitmap and on top of any landscape
                        // turn, so a landscape page on such a device ends up rotated 270° in
                        // total.
                        if(PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isPc20Device() ){
                            printBitmap = ImageUtils.rotateBitmap(printBitmap, 180, true);
                        }
                        if (printBitmap != null) {
                            emitter.onNext(printBitmap);
                        } else {
                            emitter.onNext(null);
                        }
                    } catch (Exception e) {
                        emitter.onNext(null);
                        e.printStackTrace();
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    // A null bitmap is logged and the head is not removed, so this call sends
                    // nothing.
                    if (bitmap != null) {
                        if (printPages != null && printPages.size() > 0) {
                            // 更新打印页数显示
                            boolean isA3Connected = PrintManager2.getInstance().isA3Connected();
                            if (isA3Connected && printDialog != null) {
                                printDialog.update(printPages.size());
                            } else if (!isA3Connected && a6PrintDialog != null) {
                                a6PrintDialog.setCurrentPage(printPages.size());
                            }
                            printComplete = false;

                            // The second flag is true when one page remains, so a three-page job
                            // sends (true, false), (false, false) and then (false, true).
                            PrintManager2.getInstance().printBitmapWithMode(isFirst, printPages != null && printPages.size() == 1, bitmap);

                            isFirst = false;
                            if (printPages != null && printPages.size() > 0) {
                                printPages.remove(0);
                            }
                        }
                    } else {
                        Logger2.error("bitmap is null");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    e.printStackTrace();
                    // Emptying the queue first makes the recursive call below take the branch that
                    // closes the dialogs.
                    printPages.clear();
                    disLoading();
                    onDocPrintComplete();
                }
            });
        } else {
            // An empty queue means the job is over or was abandoned, so both job dialogs close.
            if (printDialog != null) {
                printDialog.dismiss();
            }
            if (a6PrintDialog != null) {
                a6PrintDialog.dismiss();
            }
        }
    }


    /**
     * Density chosen in the page dialog and applied by setThickness right before the first page is
     * sent.
     */
    private int chroma = 1; //打印浓度

    /**
     * Opens the page dialog with the current 1-based page and the total, and does nothing without
     * a pager or pages. On confirm the density is stored and printPages is rebuilt. Mode 0 queues
     * every page, 1 the selected ones, 2 the visible page and 3 a 1-based range made zero-based,
     * so start 2 and end 4 queue 1, 2 and 3. showPrintDialog follows.
     */
    private void showPrintPage() {
        if (mViewPager == null) {
            return;
        }

        int totalPages = 0;
        if (isTxtReaderMode) {
            totalPages = txtReaderCore != null ? txtReaderCore.getPageCount() : 0;
        } else {
            totalPages = core != null ? core.getPageCount() : 0;
        }

        if (totalPages <= 0) {
            return; // 无页面时不显示对话框
        }

        if (dialog == null) {
            dialog = new PrintPageDialog(this);
        }
        dialog.showWithOptions(isCheckedMore(), mViewPager.getCurrentItem() + 1, totalPages, new PrintPageDialog.OnClickListener() {
            @Override
            public boolean onCancel() {
                return false;
            }

            @Override
            public boolean onConfirm(int chroma, int printCount, int startPage, int endPage) {
                OfficeReadActivity.this.chroma = chroma;
                Logger2.info(chroma + ", " + printCount + ", " + startPage + ", " + endPage);
                // Clearing first drops pages left over from a cancelled or failed job.
                printPages.clear();

                // 重新计算总页数
                int total = 0;
                if (isTxtReaderMode) {
                    total = txtReaderCore != null ? txtReaderCore.getPageCount() : 0;
                } else {
                    total = core != null ? core.getPageCount() : 0;
                }

                if (printCount == 0) {
                    for (int i = 0; i < total; i++) {
                        printPages.add(String.valueOf(i));
                    }
                } else if (printCount == 1) {
                    for (int i = 0; i < total; i++) {
                        if (checkMap.get(i)) {
                            printPages.add(String.valueOf(i));
                        }
                    }
                } else if (printCount == 2) {
                    printPages.add(String.valueOf(mViewPager.getCurrentItem()));
                } else if (printCount == 3) {
                    for (int i = startPage - 1; i < endPage; i++) {
                        printPages.add(String.valueOf(i));
                    }
                }

                if (index >= total) {
                    index = -1;
                }
                showPrintDialog();
                return false;
            }
        });
    }

    /**
     * Picks the title icon and tool row. Word, Excel and txt show the font tools, while ppt and
     * pdf show the page tools, and unknown types hide the icon. The match is case-sensitive while
     * showOffice ignores case, so "REPORT.PDF" opens but shows neither icon nor tools.
     */
    private void showTitle(String fileType) {
        llFontTool.setVisibility(View.GONE);
        llPageTool.setVisibility(View.GONE);
        if ("doc".equals(fileType) || "docx".equals(fileType)) {
            ivTitle.setImageResource(R.mipmap.apartmentsabc_ic_word_logo);
            llFontTool.setVisibility(View.VISIBLE);
        } else if ("xls".equals(fileType) || "xlsx".equals(fileType)) {
            ivTitle.setImageResource(R.mipmap.apartmentsabc_ic_excel_logo);
            llFontTool.setVisibility(View.VISIBLE);
        } else if ("ppt".equals(fileType) || "pptx".equals(fileType)) {
            ivTitle.setImageResource(R.mipmap.apartmentsabc_ic_ppt_logo);
            llPageTool.setVisibility(View.VISIBLE);
        } else if ("pdf".equals(fileType)) {
            ivTitle.setImageResource(R.mipmap.apartmentsabc_ic_pdf_logo);
            llPageTool.setVisibility(View.VISIBLE);
        } else if ("txt".equals(fileType)) {
            ivTitle.setImageResource(R.mipmap.apartmentsabc_ic_txt_logo);
            llFontTool.setVisibility(View.VISIBLE);
        } else {
            ivTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Releases both readers and leaves isTxtReaderMode false with nothing open. The PDF branch
     * raises the loading indicator and resets the label and selections. In onFontAdd and
     * onFontReduce a fresh PDF follows, so the indicator stays up until showPdfFile dismisses it.
     */
    private void destroyReaderView() {
        // 释放 TXT 相关资源
        if (txtPageAdapter != null) {
            txtPageAdapter.destroy();
            txtPageAdapter = null;
        }
        if (txtReaderCore != null) {
            txtReaderCore.close();
            txtReaderCore = null;
        }
        isTxtReaderMode = false;

        // 关闭 PDF 内容
        if (pageAdapter != null) {
            isLoading(true);
            updataPageChanged(-1, 0);
            pageAdapter.destroy();
            pageAdapter = null;
        }

        if (core != null) {
            core.close();
        }
        core = null;
    }

    /**
     * 按当前字体大小重新分页TXT内容
     */
    private void initTxtReaderMode() {
        // Does nothing outside TXT mode or before the TXT core exists.
        if (!isTxtReaderMode || txtReaderCore == null) return;

        isLoading(true);

        int viewWidth, viewHeight;

        // 获取ViewPager的尺寸
        if (mViewPager.getWidth() > 0) {
            viewWidth = mViewPager.getWidth();
            viewHeight = mViewPager.getHeight();
        } else {
            // 后备方案：使用屏幕尺寸
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getResources().getDisplayMetrics().heightPixels;

            int titleHeight = AppHelper.pxToDpInt(this, 55);
            int tabHeight;
            if (tvPageResult == null || tvPageResult.getHeight() <= 0) {
                tabHeight = AppHelper.pxToDpInt(this, 20);
            } else {
                tabHeight = tvPageResult.getHeight();
            }
            int paddingHeight = AppHelper.pxToDpInt(this, 64);
            int paddingWidth = AppHelper.pxToDpInt(this, 46);

            viewWidth = screenWidth - paddingWidth;  // 减去左右内边距
            viewHeight = screenHeight - paddingHeight - titleHeight - tabHeight;
        }

        // 传递给重新布局方法
        final int finalViewWidth = viewWidth;
        final int finalViewHeight = viewHeight;

        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                try {
                    // Repagination runs on the io scheduler; a new TxtPageAdapter is built from
                    // the repaginated core afterwards on the main thread.
                    txtReaderCore.relayout(finalViewWidth, finalViewHeight, new TxtReaderCore.OnPageCountListener() {
                        @Override
                        public void onPageCountReady(int totalPages) {
                            Logger2.info("TXT分页完成，总页数: " + totalPages);
                        }
                    });
                    emitter.onNext(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext(0);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer success) throws Exception {
                        if (success == 1) {
                            // 更新适配器和页面尺寸
                            pageSizeWidth = AppHelper.mmToPx(OfficeReadActivity.this, txtReaderCore.getViewWidth());
                            pageSizeHeight = AppHelper.mmToPx(OfficeReadActivity.this, txtReaderCore.getViewHeight());
                            txtPageAdapter = new TxtPageAdapter(txtReaderCore);
                            mViewPager.setAdapter(txtPageAdapter);

                            // 初始化页面选择状态
                            checkMap.clear();
                            int totalPages = txtReaderCore.getPageCount();
                            for (int i = 0; i < totalPages; i++) {
                                checkMap.append(i, true);
                            }

                            updataPageChanged(0, totalPages);
                        }
                        isLoading(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        isLoading(false);
                    }
                });
    }
    /**
     * Opens a large text file in the paginated TXT reader. isTxtReaderMode is set before the
     * worker starts, so render and count calls already prefer txtReaderCore. The core opens on the
     * io scheduler using the pager size or a screen-based estimate. The main thread then stores
     * the view size as the page size, sets the adapter, selects all pages and adds a
     * label-and-preload listener.
     */
    private void showTxtFile(String txtPath) {
        mPath = txtPath;
        isTxtReaderMode = true;
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                try {
                    checkMap.clear();
                    txtReaderCore = new TxtReaderCore(OfficeReadActivity.this, txtPath);

                    // The pager size is read on the worker thread; zero means it has not been laid
                    // out yet.
                    int widthPx = mViewPager.getWidth(); // 使用像素而非 dp
                    int heightPx = mViewPager.getHeight(); // 使用像素而非 dp

                    // 后备方案：使用屏幕尺寸
                    if (widthPx <= 0) {
                        widthPx = getResources().getDisplayMetrics().widthPixels
                                - AppHelper.pxToDpInt(OfficeReadActivity.this, 30);
                    }
                    if (heightPx <= 0) {
                        int screenHeight = getResources().getDisplayMetrics().heightPixels;
                        int tabHeight;
                        if (tvPageResult != null && tvPageResult.getHeight() > 0) {
                            tabHeight = tvPageResult.getHeight();
                        } else {
                            tabHeight = AppHelper.pxToDpInt(OfficeReadActivity.this, 20);
                        }
                        // Estimated height: the screen height minus title, tab and bottom padding,
                        // each of the fixed values passed through AppHelper.pxToDpInt.
                        heightPx = screenHeight - AppHelper.pxToDpInt(OfficeReadActivity.this, 55) - tabHeight
                                - AppHelper.pxToDpInt(OfficeReadActivity.this, 64);
                    }
                    txtReaderCore.open(OfficeReadActivity.this, widthPx, heightPx, new TxtReaderCore.OnPageCountListener() {
                        @Override
                        public void onPageCountReady(int totalPages) {
                            Logger2.info("TXT分页完成，总页数: " + totalPages);
                        }
                    });

                    emitter.onNext(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext(0);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer success) throws Exception {
                        if (success == 1) {
                            if(txtReaderCore != null){
                                pageSizeWidth = AppHelper.mmToPx(OfficeReadActivity.this, txtReaderCore.getViewWidth());
                                pageSizeHeight = AppHelper.mmToPx(OfficeReadActivity.this, txtReaderCore.getViewHeight());
                            }

                            txtPageAdapter = new TxtPageAdapter(txtReaderCore);
                            mViewPager.setAdapter(txtPageAdapter);

                            // 初始化页面选择状态
                            int totalPages = txtReaderCore.getPageCount();
                            for (int i = 0; i < totalPages; i++) {
                                checkMap.append(i, true);
                            }

                            // 设置页面变化监听器
                            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Each page change refreshes the label and selection icon and
                                    // restarts the arrow hide timer before preloading nearby
                                    // pages.
                                    updataPageChanged(position, txtReaderCore.getPageCount());
                                    autoHidePageOp();
                                    // 预加载页面
                                    if (txtReaderCore != null) {
                                        txtReaderCore.preload(position, 2);
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                }
                            });

                            // 初始状态显示第一页
                            updataPageChanged(0, txtReaderCore.getPageCount());
                            isLoading(false);
                            Logger2.info("TXT轻量级阅读器加载完成");
                        } else {
                            // A failed open reports the error and dismisses the indicator, leaving
                            // the pager without an adapter.
                            showError();
                            disLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        showError();
                        disLoading();
                    }
                });
    }
}
