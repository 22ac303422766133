/*
 * Shows a document web page in a WebView and turns what it shows into print jobs. A print click
 * reaches onWebPrintClick, which may check a VIP status first. showPrintDialog then gates the
 * request by machine type and printer state before onGetWebBitmap captures either the visible page
 * or the whole document. For machine types 8 and 2, and for 3 while the wrong-machine hint flag is
 * false, webViewToPdf builds a PDF and opens a preview screen; other types pass a bitmap to
 * PrintActivity through onDealPrint. mWidth, from the layout listener in initView, and mMuPDFCore,
 * from the conversion callback, are the state these steps share.
 */
package com.talralio.apartmentsabc.activity.doc;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.print.PrintAttributes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.foreign.HtmlFetcher;
import com.talralio.apartmentsabc.activity.foreign.dialog.WebPrintSelectDialog;
import com.talralio.apartmentsabc.activity.foreign.view.OnGetHtmlListener;
import com.talralio.apartmentsabc.activity.foreign.view.WebBottomTabView;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.office.util.ConvertToPDFUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.sp.SPKey;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.Logger2;
import unnamed.PdfCore;
import unnamed.PdfImageConverter;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.ThreadUtils;
import unnamed.WebSettingsHelper;

public class WpsPrintActivity extends MyActivity implements WebBottomTabView.OnWebPrintClickListener {

    /**
     * Start page that initData loads when the launching intent carries no data URI.
     */
    private final String URL = "https://account.wps.cn/?qrcode=wxminicode&cb=https://www.kdocs.cn/latest?from=docs";

    public HomeHeaderView mHeadView;
    private WebBottomTabView webTabView;
    private ProgressBar progressBar;
    public WebView mWebView;
    private WebSettings settings;
    /**
     * Width in pixels of the header view. It is recorded once after the first layout, and only for
     * machine types 8, 2 and 3. getPage sizes every rendered PDF page from it, so it stays 0 until
     * that layout has happened.
     */
    private int mWidth;
    /**
     * Created on the first call to showPrintDialog and reused after that; its select listener is
     * replaced on every call.
     */
    private WebPrintSelectDialog mDialog;
    /**
     * Path of the PDF made by the print-adapter conversion, set in onResult just before PdfCore
     * opens it.
     */
    private String mPath;
    /**
     * Opened in onResult for each whole-document conversion. onDealPrintContent and getPage read
     * it, so they must only run after it has been set.
     */
    private PdfCore mMuPDFCore;

    /**
     * Packs rendered pages onto white sheets, one page per half-width column. Even indexes go on
     * the left and odd indexes on the right. A sheet is finished after each odd index, after the
     * last page, or after every page when dealCurPage is true. With three pages and dealCurPage
     * false, pages 0 and 1 share sheet one and page 2 sits alone on the left of sheet two. Null or
     * empty input returns null.
     */
    private List<Bitmap> dealTwoBitmap(boolean dealCurPage, List<Bitmap> bitmapsList) {
        if (bitmapsList == null || bitmapsList.size() == 0) {
            Logger2.d("bitmapsList size is zero");
            return null;
        }
        List<Bitmap> dealFinishedList = new ArrayList<>();
        // Works on a copy, so the caller's list is not changed while the loop reads it.
        List<Bitmap> updateBitmapsList = new ArrayList<>(bitmapsList);
        Logger2.d("bitmapsList size is " + updateBitmapsList.size());
        // Sheet size comes from the first page's width only; every later page is resized to fit
        // that same sheet.
        float[] widthHeightArr = getA4Size(updateBitmapsList.get(0));
        float w = widthHeightArr[0];
        float ih = widthHeightArr[1];
        float ah = widthHeightArr[2];
        int iw = (int) w;
        int ia = (int) ah;
        Bitmap bitmap = Bitmap.createBitmap(iw, ia, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (int index = 0; index < updateBitmapsList.size(); index++) {
            // Each page is scaled to half the sheet width and the full sheet height.
            // resizeBitmapWithRecycle is passed true, which the method name ties to recycling the
            // source bitmap.
            Bitmap tempBitmap = ImageUtils.resizeBitmapWithRecycle(updateBitmapsList.get(index), iw / 2, ia, true);
            int mode = index % 2;
            // The x offset of an odd page equals the resized width, which is the right half. The y
            // offset pushes a shorter page down to the bottom edge.
            canvas.drawBitmap(tempBitmap, mode == 0 ? 0 : tempBitmap.getWidth(), Math.abs(bitmap.getHeight() - tempBitmap.getHeight()), null);
            if (dealCurPage || mode != 0 || updateBitmapsList.size() == 1 || index == updateBitmapsList.size() - 1) {
                dealFinishedList.add(bitmap);
                // A fresh white sheet starts after each finished one, so a list with an odd length
                // ends with a sheet whose right half stays blank.
                bitmap = Bitmap.createBitmap(iw, ia, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
            }
        }
        return dealFinishedList;
    }

    /**
     * Builds sheet sizes from an A4 ratio of 210 by 297 mm. For a width of 1000 px: one mm is
     * 4.762 px, so the height is 1414.3 and the 291 mm value is 1385.7. The width is then 1000 ×
     * 1414.3 / 1385.7 ≈ 1020.6. The returned array holds width, the 291 mm height, and the full
     * height.
     */
    private float[] getA4Size(Bitmap bitmap) {
        float[] sizes = new float[3];
        float w = bitmap.getWidth();
        float oneMM = w / (210);
        float ah = 297 * oneMM;
        float ih = 291 * oneMM;
        float aw = (w / ih) * ah;
        sizes[0] = aw;
        sizes[1] = ih;
        sizes[2] = ah;
        return sizes;
    }

    /**
     * Folder prefix for the print-adapter output, set in initView. It ends with a slash, so the
     * PDF is written as "_temp.pdf" inside that folder.
     */
    private String savePath;

    /**
     * Renders one PDF page into a new bitmap whose size depends only on mWidth. Returns null when
     * no PdfCore is open.
     */
    private Bitmap getPage(int pageNum) {

        if (mMuPDFCore == null)
            return null;
        if (mMuPDFCore == null)
            return null;
        // Worked example with mWidth 1080: rate is 1080/210/2 ≈ 2.571, and dpi and the height are
        // 1164 × rate ≈ 2993. The width reduces to mWidth × 1164/1188 ≈ 1058. The page is
        // therefore about 1058 by 2993 px.
        float rate = ((mWidth / 210f) / 2);
        float dpi = rate * 1164f;
        int bWidth = (int) (mWidth / (1188f * rate) * dpi);
        int bHeight = (int) dpi;
        Bitmap dBitmap = Bitmap.createBitmap(bWidth, bHeight, Bitmap.Config.ARGB_8888);
        // The full page is drawn to fill the whole bitmap, with no patch offset.
        mMuPDFCore.drawPage(dBitmap, pageNum, bWidth, bHeight, 0, 0, bWidth, bHeight, null);
        return dBitmap;
    }

    /**
     * Runs only from onResult in the whole-document branch of webViewToPdf, so dealCurPage is
     * false there and pages are paired two-up. Every page is rendered on an io thread. On the main
     * thread, each sheet is written as a temporary JPEG, and the JPEGs are merged into one PDF
     * that opens in the preview screen for the current machine type.
     */
    private void onDealPrintContent(final boolean dealCurPage, DevInfo devInfo) {
        Observable.create(new ObservableOnSubscribe<List<Bitmap>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Bitmap>> emitter) throws Exception {
                try {
                    // countPages and getPage both use mMuPDFCore on this background thread.
                    int countPages = mMuPDFCore.countPages();
                    Logger2.d("countPages = " + countPages);
                    List<Bitmap> list = new ArrayList<>();
                    for (int index = 0; index < countPages; index++) {
                        Bitmap dBitmap = getPage(index);
                        list.add(dBitmap);
                    }
                    emitter.onNext(list);
                } catch (Exception e) {
                    // A rendering failure sends null instead of an error, so the main-thread
                    // consumer sees null and does nothing.
                    emitter.onNext(null);
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Bitmap>>() {
                               @Override
                               public void accept(List<Bitmap> list) throws Exception {
                                   Logger2.d(list == null ? "list is null" : "list size is " + list.size());
                                   // With a null or empty list, no file is written and no preview
                                   // opens.
                                   if (list != null && list.size() > 0) {
                                       List<Bitmap> dealFinishedList = dealTwoBitmap(dealCurPage, list);
                                       // Collects the JPEG paths as a comma-separated list for
                                       // convertImagesToPdf. Two sheets give "a.jpg,b.jpg".
                                       String b64 = "";
                                       for (int i = 0; i < dealFinishedList.size(); i++) {
                                           Bitmap bitmap = dealFinishedList.get(i);
                                           File file = FileUtils3.temporaryImageFile();
                                           if (TextUtils.isEmpty(b64)) {
                                               b64 = file.getPath();
                                           } else {
                                               b64 = b64 + "," + file.getPath();
                                           }
                                           // Each JPEG is saved in the same iteration that adds
                                           // its path, so every listed file exists before the PDF
                                           // is built on the last iteration.
                                           ImageUtils.saveBitmap(bitmap, file, Bitmap.CompressFormat.JPEG);
                                           // The PDF is built and routed only once, after the last
                                           // sheet has been saved.
                                           if (i == dealFinishedList.size() - 1) {
                                               File pdf = FileUtils3.temporaryPdfFile();
                                               PdfImageConverter.getInstance().convertImagesToPdf(pdf.getPath(), b64);
                                               int machineType = AppHelper.getMachineType(WpsPrintActivity.this);
                                               // Type 8 opens the file preview with the saved
                                               // device address, or an empty string when no DevInfo
                                               // was stored. Type 2 first stores the PDF path under
                                               // a preference key and then opens the cloud box
                                               // preview. All other types open
                                               // A4PrintPreviewActivity.
                                               if (machineType == 8) {
                                                   //打开打印预览界面
                                                   FlutterBoostRouter.openFilePreview(
                                                           WpsPrintActivity.this,
                                                           pdf.getPath(),
                                                           0, null != devInfo ? devInfo.getAddress() : "", "网页打印");
                                               } else if (machineType == 2) {
                                                   //保存到SP文件
                                                   PreferenceStore.putString2(WpsPrintActivity.this,
                                                           "KEY_NAME_DOCUMENT_PATH", pdf.getPath());
                                                   FlutterBoostRouter.openCloudBoxFilePreview(WpsPrintActivity.this,
                                                           pdf.getPath(), null, 0, 0, "WYDY", "网页打印");
                                               } else {
                                                   //打开打印预览界面
                                                   A4PrintPreviewActivity.launch(
                                                           WpsPrintActivity.this, 71, true, 2
                                                           , "网页打印", "pdf", "", 1, pdf.getPath()
                                                           , "a4_click_document_print", "首页-文档打印-打印", true);
                                               }
                                               // The loading indicator closes only here or in the
                                               // error consumer below.
                                               disLoading();
                                           }
                                       }
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Errors thrown in the success consumer land here and close the
                                // loading indicator.
                                throwable.printStackTrace();
                                disLoading();
                            }
                        });
    }

    /**
     * Shows the page-or-whole-document choice dialog, then decides from the machine type and
     * printer state whether onGetWebBitmap runs or a popup is shown instead.
     */
    private void showPrintDialog() {
        if (mDialog == null) {
            mDialog = new WebPrintSelectDialog(this);
            mDialog.init();
        }
        // The listener is set again on every call, so it always reads the current machine type and
        // hint flag when a choice is made.
        mDialog.setOnWebSelectPrintListener(new WebPrintSelectDialog.OnWebSelectPrintListener() {
            @Override
            public void onWebSelectPrint(boolean isCurPage) {
                int machineType = AppHelper.getMachineType(WpsPrintActivity.this);
                boolean isDisplayTip2Vip = PreferenceStore.getBoolean(WpsPrintActivity.this
                        , SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(),false);
                // Types 8 and 2 skip every printer check here; onWebPrintClick has already gated
                // them on VIP status.
                if (machineType == 8) {
                    onGetWebBitmap(isCurPage);
                } else if(machineType == 2){
                    onGetWebBitmap(isCurPage);
                }else if (!isDisplayTip2Vip && 3 == machineType) {
                    // For type 3 with the hint flag false, this stores 7 under the behave-id key
                    // before checking readiness. An unsupported model gets a switch-machine popup
                    // of type 102 instead of a capture.
                    PreferenceStore.putInt(WpsPrintActivity.this
                            , "KEY_NAME_A4_BEHAVE_FT_ID"
                            , 7);
                    if (PrintManager2.getInstance().checkPrintReady(WpsPrintActivity.this)) {
                        if (PrintManager2.getInstance().isCurrentModelSupported()) {
                            onGetWebBitmap(isCurPage);
                        } else {
                            CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(WpsPrintActivity.this,
                                    102);
                            new PopupBuilder.Builder(WpsPrintActivity.this)
                                    .setCancelable(false)
                                    .setContent(switchMachinePopup)
                                    .show();
                        }
                    }
                } else {
                    // Reached by every other type, and by type 3 once the hint flag is true.
                    // Nothing happens unless checkPrintReady passes.
                    if (PrintManager2.getInstance().checkPrintReady(WpsPrintActivity.this)) {
                        boolean isPrintAllowed = PrinterHelper.getInstance().isPrintAllowed(WpsPrintActivity.this);
                        if (isPrintAllowed) {
                            // When printing is allowed, a popup is shown instead of a capture:
                            // type 100 for machine 3, 103 otherwise. A capture only starts when
                            // printing is not allowed and the device is available.
                            int type = machineType == 3 ? 100 : 103;
                            CustomSwitchMachinePopup promptPopup = new CustomSwitchMachinePopup(WpsPrintActivity.this, type);
                            new PopupBuilder.Builder(WpsPrintActivity.this)
                                    .setCancelable(false)
                                    .setContent(promptPopup)
                                    .show();
                        } else {
                            boolean available = PrinterHelper.getInstance().checkDeviceAvailable(WpsPrintActivity.this);
                            if (available) {
                                onGetWebBitmap(isCurPage);
                            }
                        }
                    }
                }

            }
        });
        // Dismissing the dialog in any way turns the print tab back on.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                webTabView.enablePrint();
            }
        });
        // Avoids calling show on a dialog that is already on screen when the print tab is clicked
        // again.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }


    /**
     * Makes a PDF from the WebView. The current-page path does it synchronously from the drawing
     * cache. The whole-document path does it asynchronously through the print adapter and then
     * onDealPrintContent.
     */
    private void webViewToPdf(boolean dealCurPage, DevInfo devInfo) {
        if (dealCurPage) {
            try {
                // The cache holds only the visible viewport, so this captures the current screen
                // rather than the whole page.
                mWebView.setDrawingCacheEnabled(true);
                mWebView.buildDrawingCache();
                Bitmap bitmap = getSingleA4Bitmap4CurPage(mWebView.getDrawingCache());
                // A null or recycled result skips all output and just closes the loading
                // indicator.
                if (bitmap != null && !bitmap.isRecycled()) {
                    File file = FileUtils3.temporaryImageFile();
                    ImageUtils.saveBitmap(bitmap, file, Bitmap.CompressFormat.JPEG);
                    Logger2.d("bitmapForPdf = " + file.getPath());
                    String bitmapInfo = file.getPath();
                    File pdf = FileUtils3.temporaryPdfFile();
                    PdfImageConverter.getInstance().convertImagesToPdf(pdf.getPath(), bitmapInfo);
                    int machineType = AppHelper.getMachineType(WpsPrintActivity.this);
                    if (machineType == 8) {
                        //打开打印预览界面
                        FlutterBoostRouter.openFilePreview(
                                WpsPrintActivity.this,
                                pdf.getPath(),
                                0, null != devInfo ? devInfo.getAddress() : "", "网页打印");
                    } else if (machineType == 2) {
                        //保存到SP文件
                        PreferenceStore.putString2(WpsPrintActivity.this,
                                "KEY_NAME_DOCUMENT_PATH", pdf.getPath());
                        FlutterBoostRouter.openCloudBoxFilePreview(WpsPrintActivity.this,
                                pdf.getPath(), null, 0, 0, "WYDY", "网页打印");
                    } else {
                        //打开打印预览界面
                        A4PrintPreviewActivity.launch(
                                WpsPrintActivity.this, 71, true, 2
                                , "网页打印", "pdf", "", 1, pdf.getPath()
                                , "a4_click_document_print", "首页-文档打印-打印", true);
                    }
                    // The loading indicator is closed in every branch here, including the catch
                    // block below.
                    disLoading();
                } else {
                    disLoading();
                }
            } catch (Exception e) {
                disLoading();
                e.printStackTrace();
            } finally {
                // The drawing cache is switched off again even after an exception, and in its own
                // try block so a failure there is only logged.
                try {
                    mWebView.setDrawingCacheEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Logger2.log("convert to pdf.");
            // From Android Q on, the dexmaker.dexcache system property points at the app cache dir
            // before the conversion starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                System.setProperty("dexmaker.dexcache", getCacheDir().getPath());
            }
            // Paper named ISO_A4 with a width of 4130 mils and a height of 11690 mils, at 160 dpi,
            // in colour, with no margins, for the print-adapter output.
            PrintAttributes.MediaSize mediaSize =
                    new PrintAttributes.MediaSize("ISO_A4",
                            "android", 4130, 11690);
            PrintAttributes attributes = new PrintAttributes.Builder()
                    .setMediaSize(mediaSize)
                    .setResolution(new PrintAttributes.Resolution("id",
                            "print", 160, 160))
                    .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                    .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                    .build();
            // The output is savePath plus "_temp.pdf", which for example gives
            // /mnt/sdcard/talralio/cache/_temp.pdf before Android Q.
            ConvertToPDFUtil.getInstance().setOutputPath(savePath + "_temp.pdf")
                    .setAttributes(attributes)
                    .convert(mWebView.createPrintDocumentAdapter(), new ConvertToPDFUtil.OnResult() {
                        @Override
                        public void onError(int msg) {
                            Logger2.log("onError: " + msg);
                            // onError closes the loading indicator through a main-thread post,
                            // since the view work must run on the UI thread.
                            ThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    disLoading();
                                }
                            });
                        }

                        @Override
                        public void onResult(String path) {
                            Logger2.log("convert to pdf finish.");
                            // mPath and mMuPDFCore must be set before onDealPrintContent, because
                            // getPage renders from mMuPDFCore.
                            WpsPrintActivity.this.mPath = path;
                            PdfCore core = new PdfCore(mPath);
                            WpsPrintActivity.this.mMuPDFCore = core;
                            onDealPrintContent(dealCurPage, devInfo);
                        }
                    });
        }
    }

    /**
     * 去除网页HTML中不需要的节点
     */
    public String crawl(String html) {
        // Deletes every match of each getRules pattern from the HTML, then deletes one fixed span
        // literal. The result is what the WebView shows for fetched account pages.
        List<String> rules = getRules();
        if (rules.size() > 0) {
            // 去除HTML中的不需要的节点
            for (String rule : rules) {
                Pattern pattern = Pattern.compile(rule);
                Matcher matcher = pattern.matcher(html);
                // replaceAll clears every match of a rule, not just the one that find located.
                if (matcher.find()) {
                    html = matcher.replaceAll("");
                }
            }
        }
        return html.replace("<span>微信登录</span>", "");
    }

    /**
     * 定义要去除的不需要的节点规则
     */
    public List<String> getRules() {
        // Each pattern removes a whole element, start tag to first closing tag, picked by the id
        // or data-to value it names. The lazy [\s\S]*? lets the match cross line breaks but stop
        // at the first closing tag of that kind.
        List<String> rules = new ArrayList<>();
        rules.add("<span id=\"wechat\" [\\s\\S]*?>[\\s\\S]*?<\\/span>");
        rules.add("<a id=\"qq\" [\\s\\S]*?>[\\s\\S]*?<\\/a>");
        rules.add("<a id=\"dingtalk\" [\\s\\S]*?>[\\s\\S]*?<\\/a>");
        rules.add("<a data-to=\"moreWrap\" [\\s\\S]*?>[\\s\\S]*?<\\/a>");
        return rules;
    }

    @Override
    public int setLayoutId() {
        // enableSlowWholeDocumentDraw must run before any WebView is created, so it goes here,
        // before the layout is inflated. It lets draw() paint the full document and not just the
        // visible part, which the full-height capture in onGetWebBitmap needs.
        WebView.enableSlowWholeDocumentDraw();
        return R.layout.acty_main_wps;
    }

    @Override
    public void initData() {
        // A data URI on the launching intent takes priority over the fixed start page.
        Intent intent = getIntent();
        if (null != intent && null != intent.getData()) {
            mWebView.loadUrl(intent.getData().toString());
        } else {
            mWebView.loadUrl(URL);
        }
    }

    @Override
    public void initListener() {
        webTabView.setOnWebPrintClickListener(this);
        // The helper builds the base settings; the lines below add popups, zoom, wide viewport and
        // overview mode, and turn off file access.
        settings = WebSettingsHelper.getInstance().createSettings(this, mWebView);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);
        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(true);
        //自适应屏幕宽度进行缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //隐藏Webview垂直滚动条
        mWebView.setVerticalScrollBarEnabled(false);
        //开启WebView画图缓存
        mWebView.setDrawingCacheEnabled(true);
        // The drawing cache is turned on early; the capture paths switch it on again before
        // reading it anyway.
        mWebView.buildDrawingCache();
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar hides only at exactly 100 percent and shows again for any lower
                // progress.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger2.log("url:" + url);
                // This login scheme URL goes to whatever app handles it; returning true keeps the
                // WebView from trying to load it.
                if (url.startsWith("wtloginmqq://ptlogin/qlogin")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("https://account.wps.cn/v1/")) {
                    // Account URLs under /v1/ are fetched outside the WebView. The HTML is then
                    // cleaned by crawl and loaded on the UI thread with the original URL as base,
                    // so relative links still resolve. An empty response loads nothing.
                    HtmlFetcher.fetchHtml(url, new OnGetHtmlListener() {
                        @Override
                        public void onGetHtml(final String html) {
                            if (!TextUtils.isEmpty(html)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String data = crawl(html);
                                        mWebView.loadDataWithBaseURL(url, data, "text/html", "utf-8", null);
                                    }
                                });
                            }
                        }
                    });
                    return true;
                } else if (url.startsWith("https://drive.wps.cn/view")) {
                    // Drive view URLs turn off zoom on the tab view and then load normally.
                    webTabView.disableZoom();
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The default request-based overload forwards to the String overload above, so the
                // custom URL handling runs through it. An exception returns false, which lets the
                // WebView load the URL itself.
                try {
                    return super.shouldOverrideUrlLoading(view, request);
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The tab view is refreshed for every finished page, and drive view pages have
                // zoom turned off here as well.
                webTabView.updateForUrl(url);
                webTabView.refreshState();
                if (url.startsWith("https://drive.wps.cn/view")) {
                    webTabView.disableZoom();
                }
            }
        });
        webTabView.setWebView(mWebView);
    }

    /**
     * 获取a4大小bitmap，适用于处理当前屏幕
     */
    private Bitmap getSingleA4Bitmap4CurPage(Bitmap bitmap) {
        // Places the screenshot on a white A4 sheet at half the sheet width. Null or recycled
        // input returns null.
        if (bitmap == null || bitmap.isRecycled()) {
            Logger2.d(bitmap == null ? "bitmap is null" : bitmap.isRecycled() ? "bitmap is recycled" : "bitmap is not recycled");
            return null;
        }
        // ISO_A4 is 8270 by 11690 mils, so the sheet is 827 by 1169 px. A 1080 by 1920 screenshot
        // is scaled by 413.5/1080 ≈ 0.383 to 413 by 735 px.
        int iwA4 = PrintAttributes.MediaSize.ISO_A4.getWidthMils() / 10;
        int ihA4 = PrintAttributes.MediaSize.ISO_A4.getHeightMils() / 10;
        float rateTemp = (iwA4 / 2f) / bitmap.getWidth();
        int bitmapHeightTemp = (int) (bitmap.getHeight() * rateTemp);
        Bitmap bitmapTemp = ImageUtils.resizeBitmapWithRecycle(bitmap, iwA4 / 2, bitmapHeightTemp, true);
        Bitmap bitmapA4Bg = Bitmap.createBitmap(iwA4, ihA4, Bitmap.Config.ARGB_8888);
        Canvas bitmapA4BgCanvas = new Canvas(bitmapA4Bg);
        bitmapA4BgCanvas.drawColor(Color.WHITE);
        // Centred horizontally at x = (827 − 413)/2 = 207 and aligned to the top; any height
        // beyond 1169 px is cut off by the canvas.
        bitmapA4BgCanvas.drawBitmap(bitmapTemp, Math.abs(bitmapA4Bg.getWidth() - bitmapTemp.getWidth()) / 2, 0, null);
        // Returns a mutable copy instead of the bitmap that was drawn on.
        return bitmapA4Bg.copy(bitmapA4Bg.getConfig(), true);
    }

    /**
     * Hands a bitmap to PrintActivity through PrintBitmapManager and starts that screen. The
     * original slot gets a copy, so the two stored bitmaps are separate objects.
     */
    private void onDealPrint(Bitmap webContentA4Bitmap, boolean asyncFile, boolean multiBitmap) {
        PrintBitmapManager.getInstance().setOriginalBitmap(webContentA4Bitmap.copy(webContentA4Bitmap.getConfig(), true), false);
        PrintBitmapManager.getInstance().setBitmap(webContentA4Bitmap, asyncFile);
        Intent intent = new Intent(this, PrintActivity.class);
        intent.putExtra("threshold_type", 4);
        if (multiBitmap) {
            // The extra flag is added only when multiBitmap is true; callers pass false for the
            // stitched drive-view capture.
            intent.putExtra("flyod_type", 1);
        }
        intent.putExtra("editModel", 15);
        startActivity(intent);
        disLoading();
    }

    @Override
    public void initView() {
        // Binds the views, sets the VIP badge on the tab view for machine types 8 and 2, picks the
        // save folder, and arranges for mWidth to be measured.
        mHeadView = (HomeHeaderView) findViewById(R.id.headView);
        webTabView = (WebBottomTabView) findViewById(R.id.webTabView);
        int machineType = AppHelper.getMachineType(this);
        if (machineType == 8 || machineType == 2) {
            webTabView.setItemVipImgStatus(true);
        } else {
            webTabView.setItemVipImgStatus(false);
        }
        mWebView = (WebView) findViewById(R.id.mWebView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // From Android Q on, files go to the app's private files dir; before that, a fixed
        // external path is used.
        savePath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                MyApplication.getAppInstance().getFilesDir().getAbsolutePath() + "/talralio/cache/" :
                "/mnt/sdcard/talralio/cache/";
        if (machineType == 8 || machineType == 2 || machineType == 3) {
            // Only machine types 8, 2 and 3 record mWidth, since only those reach the PDF paths
            // that use it.
            mHeadView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call, so mWidth is measured once,
                    // after the header has been laid out.
                    mHeadView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    //宽
                    WpsPrintActivity.this.mWidth = mHeadView.getWidth();
                    Logger2.d("mFlContentView width is " + mWidth);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10001 coming back with RESULT_OK re-checks the device and then captures only the
        // current page.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            boolean available = PrinterHelper.getInstance().checkDeviceAvailable(this);
            if (available) {
                onGetWebBitmap(true);
            }
        }
    }

    @Override
    public void onBackClick() {
        // Back goes through the WebView history first and leaves the screen only when there is no
        // history left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackClick();
        }
    }

    /**
     * 截取网页内容并进入打印
     */
    public void onGetWebBitmap(boolean dealCurPage) {
        // Does nothing until a page URL is loaded.
        if (!TextUtils.isEmpty(mWebView.getUrl())) {
            int machineType = AppHelper.getMachineType(this);
            boolean isDisplayTip2Vip = PreferenceStore.getBoolean(this
                    , SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(),false);
            // These three branches clear the temporary folder first, so earlier JPEGs and PDFs
            // don't mix with the new output. Each reads the stored DevInfo, which may be null, and
            // hands it to webViewToPdf.
            if (machineType == 8) {
                FileUtils2.clearDirectory(FileUtils3.temporaryDir);
                DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                showLoading(false);
                webViewToPdf(dealCurPage, devInfo);
            } else if (machineType == 2) {
                FileUtils2.clearDirectory(FileUtils3.temporaryDir);
                DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                showLoading(false);
                webViewToPdf(dealCurPage, devInfo);
            } else if (!isDisplayTip2Vip && 3 == machineType) {
                FileUtils2.clearDirectory(FileUtils3.temporaryDir);
                DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                showLoading(false);
                webViewToPdf(dealCurPage, devInfo);
            } else {
                // Every other machine type captures a bitmap directly and sends it to
                // PrintActivity.
                showLoading(true);
                Bitmap webContentA4Bitmap = null;
                if (dealCurPage) {
                    try {
                        mWebView.setDrawingCacheEnabled(true);
                        mWebView.buildDrawingCache();
                        webContentA4Bitmap = mWebView.getDrawingCache();
                        // A copy is passed, because the drawing cache bitmap is tied to the cache
                        // that is switched off on the next line.
                        onDealPrint(webContentA4Bitmap.copy(webContentA4Bitmap.getConfig(), true), true, true);
                        mWebView.setDrawingCacheEnabled(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Scrolls to the top before capturing the whole document.
                    mWebView.scrollTo(0, 0);
                    // Drive view "p" pages go through ScrollableViewUtils, whose finished bitmap
                    // is printed only if it is not null.
                    if (mWebView.getUrl().startsWith("https://drive.wps.cn/view/p")) {
                        showLoading(false);
                        ScrollableViewUtils rec = new ScrollableViewUtils(mWebView);
                        rec.start(new ScrollableViewUtils.OnRecFinishedListener() {
                            @Override
                            public void onRecFinish(Bitmap world) {
                                if (world != null) {
                                    onDealPrint(world, false, false);
                                }
                            }
                        });
                    } else {
                        try {
                            float scale = mWebView.getScale();
                            // Content height is in CSS px, so it is multiplied by the scale and
                            // rounded. For example, 3000 × 2.0 + 0.5 truncates to 6000 px. draw()
                            // can fill that height because of the early setLayoutId call.
                            int totalHeight = (int) (mWebView.getContentHeight() * scale + 0.5);
                            webContentA4Bitmap = Bitmap.createBitmap(mWebView.getWidth(), totalHeight, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(webContentA4Bitmap);
                            mWebView.draw(canvas);
                            onDealPrint(webContentA4Bitmap, false, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Runs right after the capture is started, so in the ScrollableViewUtils branch
                // the indicator closes before onRecFinish; onDealPrint closes it again later.
                disLoading();
            }
        }
    }

    @Override
    public boolean onWebPrintClick() {
        // Machine types 8 and 2 need VIP status 1 before the dialog shows; any other status opens
        // the VIP sheet. Other types show the dialog directly.
        int machineType = AppHelper.getMachineType(this);
        if (machineType == 8 || machineType == 2) {
            PrinterHelper.getInstance().checkVipStatus(this, new OnCommonListener() {
                @Override
                public void onGetStatus(int status) {
                    if (status == 1) {
                        showPrintDialog();
                    } else {
                        PrinterHelper.getInstance().openVipSheet(WpsPrintActivity.this);
                    }
                }
            });
        } else {
            showPrintDialog();
        }
        // Always reports the click as handled, even while the VIP check is still pending.
        return true;
    }

    @Override
    public boolean onWebUrlLoad(String url) {
        // Reports every URL load as handled without doing anything with it.
        return true;
    }
}
