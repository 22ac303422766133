/*
 * Shows saved HTML in a WebView beside a barcode of the paper id, slices a capture of it into
 * printable pages and sends the pages to the printer one at a time. Zoom, paper-length, page-line
 * and settings changes all go through setAllLength or setImgContent. getCropBitmaps cuts the
 * capture into strips at near-blank rows on a background thread. Its callback then blocks on
 * mSemaphore while the main thread lays out each strip in ll_horizontal_content2 and captures it
 * into mPrintBitmapsList. Printing takes the head of that list. Each EVENT_PRINT_PROGRESS that
 * reports count 0 at 100 starts the next page until the list is empty.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.activity.question.dialog.PaperLengthDialog;
import com.talralio.apartmentsabc.ai.interfaces.OnGetBitmapsListener;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ai.widget.CustomAiPaperPrintSetPopup;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.office.view.OfficePrintA6Dialog;
import com.talralio.apartmentsabc.office.view.OfficePrintDialog;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.BarcodeUtils;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;
import org.opencv.core.Mat;

import unnamed.BitmapProcessor;
import unnamed.ClickUtils;
import unnamed.DeviceStore;
import unnamed.Logger2;
import unnamed.PopupHelper;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.WebViewHelper;

/**
 * Also acts as the header's left-click listener, so the back arrow in mHeaderView closes the
 * screen.
 */
public class AiPaperPrintActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener {

    @BindView(R.id.header_view)
    HomeHeaderView mHeaderView;
    @BindView(R.id.img_code)
    ImageView mImgCode;
    @BindView(R.id.tv_paper_length)
    TextView mTvPaperLength;
    @BindView(R.id.ll_print_content)
    LinearLayout mLlPrintContent;
    @BindView(R.id.ll_horizontal_content)
    LinearLayout ll_horizontal_content;
    @BindView(R.id.ll_horizontal_content2)
    LinearLayout ll_horizontal_content2;
    @BindView(R.id.tv_paging_line)
    TextView mTvPagingLine;
    @BindView(R.id.call_web_view)
    WebView mWebView;
    @BindView(R.id.tv_font_add)
    TextView tv_font_add;
    @BindView(R.id.tv_font_minus)
    TextView tv_font_minus;
    private int mPaperId;
    private Unbinder mUnbinder;
    /**
     * Text zoom percent passed to the page's JS dd() function; the font buttons keep it between 60
     * and 200 in steps of 5.
     */
    private int mZoom = 120;
    private CustomAiPaperPrintSetPopup mPopup;
    /**
     * Print density handed to PrintManager2.setThickness before each job; read from preferences in
     * initData and replaced by the settings popup.
     */
    private int mDensity;
    /**
     * 开始打印页
     */
    private int mStartPage = 1;
    /**
     * 结束打印页
     */
    private int mEndPage = 1;
    /**
     * 是否打印全部内容
     */
    private boolean isPrintAll = true;

    /**
     * Composed page bitmaps waiting to be printed, in page order; onDocPrintComplete consumes them
     * from index 0, and each regeneration recycles and replaces them.
     */
    private List<Bitmap> mPrintBitmapsList = new ArrayList<>();
    // 图片单长度
    private int mPrintSingleLength = 6;

    /**
     * 判断该行是否可作为切割位置（深色像素不超过5个）
     *
     * @param mat    当前图片
     * @param width  图片宽度
     * @param height 检查的行
     * @param data   像素缓存
     * @return 是否可切割
     */
    private boolean canCrop(Mat mat, int width, int height, byte[] data) {
        boolean isWhite = true;
        int count = 0;
        // Scans the whole row but stops once a sixth dark pixel is found, because the answer can
        // no longer change.
        for (int i = 0; i < width; i++) {
            mat.get(height, i, data);
            // The channels are read as index 2 = red, 1 = green, 0 = blue; a pixel counts as dark
            // only when all three are below 25.
            int r = data[2] & 0xFF;
            int g = data[1] & 0xFF;
            int b = data[0] & 0xFF;
            if (r < 25 && g < 25 && b < 25) {
                count++;
                if (count > 5) {
                    break;
                }
            }
        }
        // Five or fewer dark pixels still count as a cut line, so a few specks of noise do not
        // block a cut.
        if (count <= 5) {
            isWhite = true;
        } else {
            isWhite = false;
        }
        return isWhite;
    }

    /**
     * 获取裁剪图集合
     *
     * @param webBitmap            入参图
     * @param height               每张图片高度
     * @param onGetBitmapsListener 回调
     */
    private void getCropBitmaps(Bitmap webBitmap, float height, OnGetBitmapsListener onGetBitmapsListener) {
        // A missing or recycled capture is reported at once on the caller's thread with null;
        // every other outcome is reported from the background thread.
        if (webBitmap == null || webBitmap.isRecycled()) {
            onGetBitmapsListener.onGetBitmaps(null);
            return;
        }
        final List<Bitmap> mBitmapsList = new ArrayList<>();
        // The OpenCV scan and the crops run off the main thread, and so does the listener
        // callback, which setImgContent relies on when it blocks on its semaphore.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    float h = height;
                    int webHeight = webBitmap.getHeight();
                    // A capture no taller than one page becomes a single copied strip, so
                    // recycling the source below leaves the strip intact.
                    if (webHeight <= h) {
                        mBitmapsList.add(webBitmap.copy(webBitmap.getConfig(), true));
                    } else {
                        // 矩阵
                        Mat mat = OpenCVUtils.bitmapToMat(webBitmap);
                        int channels = mat.channels();
                        int matWidth = mat.cols();
                        byte[] data = new byte[channels];
                        Bitmap bitmap;
                        float index = 0;
                        int errorCount = 0;
                        // index is the bottom edge of the strip being tried and h is that strip's
                        // height; both are floats so repeated shrinking stays exact.
                        while (index < webHeight) {
                            index += h;
                            // The boundary is still inside the image, so a full-height strip
                            // ending at index can be cut if that row is blank enough.
                            if (index < webHeight && (index - h) < webHeight) {
                                // 切割行不是空白行时减小切图高度重试（最多8次）
                                if (!canCrop(mat, matWidth, (int) index, data) && errorCount != 8) {
                                    errorCount++;
                                    index = index - h;
                                    h -= 10;
                                    continue;
                                }
                                // Reached when the row is blank or after 8 shrinks, so a strip is
                                // never shorter than height minus 80. Example: height 600 with
                                // dark rows at 600 and 590 cuts rows 0 to 580, and the next try
                                // starts at 580 with h back to 600.
                                int lastHeight = (int) (index - h);
                                bitmap = ImageUtils.cropBitmap(webBitmap, 0, lastHeight, matWidth, (int) (h));
                                if (bitmap != null) {
                                    mBitmapsList.add(bitmap);
                                }
                                errorCount = 0;
                                h = height;
                            } else {
                                // The boundary went past the bottom, so the remainder becomes the
                                // last strip. Example: a height of 600 over 1500 blank rows gives
                                // 600, 600 and a final 300.
                                int lastHeight = (int) (index - h);
                                bitmap = ImageUtils.cropBitmap(webBitmap, 0, lastHeight, matWidth, webHeight - lastHeight);
                                if (bitmap != null) {
                                    mBitmapsList.add(bitmap);
                                }
                            }
                        }
                    }
                    // The source capture is recycled here on success only; callers must not use
                    // webBitmap after this call.
                    webBitmap.recycle();
                    onGetBitmapsListener.onGetBitmaps(mBitmapsList);
                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                    if (mBitmapsList.size() > 0) {
                        onGetBitmapsListener.onGetBitmaps(mBitmapsList);
                    } else {
                        onGetBitmapsListener.onGetBitmaps(null);
                    }
                }
            }
        });
    }

    private boolean mIsPageFinished; // 页面是否加载完毕
    private boolean isJustPaper;
    private PaperLengthDialog mLengthDialog;
    /**
     * Converts a paper length in cm into pixels of the preview container. The printable width in
     * cm comes from the printer: 7.2 for an A3 connection. An A9 device gets 10.3 for page widths
     * 1236/824, 7.2 for 864/576 and 4.8 otherwise, and any other device gets 4.8.
     */
    private int getHeight(int length) {
        float pageWidth = PrintManager2.getInstance().getPageWidth();
        boolean a3Connected = PrintManager2.getInstance().isA3Connected();
        boolean a9Connected = PrintManager2.getInstance().isA9Device();
        float paperWidthCm = 7.2f;
        if (!a3Connected) {
            if (a9Connected) {
                if (pageWidth == 1236 || pageWidth == 824) {
                    paperWidthCm = 10.3f;
                } else if (pageWidth == 864 || pageWidth == 576) {
                    paperWidthCm = 7.2f;
                } else {
                    paperWidthCm = 4.8f;
                }

            } else {
                paperWidthCm = 4.8f;
            }
        }

        // Pixels per cm is container width over paper width. Example: 6 cm on a 720 px container
        // at 7.2 cm gives 6 * 720 / 7.2 = 600 px. The result depends on mLlPrintContent having
        // been laid out, since getWidth is 0 before that.
        float allHeight = length * mLlPrintContent.getWidth() / paperWidthCm;
        return (int) allHeight;
    }

    /**
     * Only the paper id is passed; the page content itself is read from preferences in
     * setTextZoom.
     */
    public static void newInstance(Context context, int paperId) {
        Intent intent = new Intent(context, AiPaperPrintActivity.class);
        intent.putExtra("paper_id", paperId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // A missing extra yields 0, which is still encoded into the barcode.
        mPaperId = getIntent().getIntExtra("paper_id", 0);
        // 生成纸张编号的条码图片
        int codeBitmapWidth = (int) getResources().getDimension(R.dimen._66dp);
        BarcodeUtils.createBarcode(this, "" + mPaperId, codeBitmapWidth, new OnItemClickListener<Bitmap>() {
            @Override
            public void onItemClick(Bitmap bitmap) {
                mImgCode.setImageBitmap(bitmap);
            }
        });
        // The density preference key is the CHROMA key with "66" appended, defaulting to 1.
        int chroma = PreferenceStore.getInt(this, SPKey.CHROMA.getKey() + "66", 1);
        mDensity = chroma;
        mWebView = WebViewHelper.initWebView(this, mWebView);
        // On this first call mIsPageFinished is false, so it loads the stored HTML instead of
        // running JS.
        setTextZoom();
    }

    /**
     * 文字缩放
     */
    private void setTextZoom() {
        // Once the page has loaded, a zoom change only needs the JS call followed by a new slicing
        // pass; reloading the HTML is skipped.
        if (mIsPageFinished) { // 界面已加载完毕
            showLoading(true);
            // 调用JS设置文字缩放
            String url = "javascript:dd(" + mZoom + ")";
            mWebView.loadUrl(url);
            // 回调
            ThreadUtils.runOnMainDelayed(new Runnable() {
                @Override
                public void run() {
                    setAllLength();
                }
            }, 1000);
            return;
        }
        // 读取保存的网页内容
        String html = PreferenceStore.getStringWithDefault(this, "AiPaperHtml", "");
        mWebView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
        // The client handles the first load: it marks the page ready, applies the current zoom and
        // schedules the same delayed slicing as the loaded path.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Set before the JS call, so later zoom changes take the short path at the top of
                // this method.
                mIsPageFinished = true;
                // 调用JS设置文字缩放
                String url2 = "javascript:dd(" + mZoom + ")";
                mWebView.loadUrl(url2);
                // 回调
                ThreadUtils.runOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setAllLength();
                    }
                }, 1000);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap bp) {
                super.onPageStarted(view, url, bp);
                showLoading(true);
            }
        });

    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_ai_paper_print;
    }

    @Override
    public void initView() {
        // Views must be bound before registering for events, because onEvent and the print flow
        // touch bound views.
        mUnbinder = ButterKnife.bind(this);
        IEventBus.register(this);
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10001 with RESULT_OK resumes printing after another screen returns. It uses
        // checkDeviceAvailable where onPrintClick uses checkPrintReady, then follows the same
        // steps.
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                // When isPrintAllowed returns false the job goes ahead; when it returns true the
                // switch-machine popup is shown instead.
                if (!PrinterHelper.getInstance().isPrintAllowed(this)) {
                    boolean checkDevice = PrinterHelper.getInstance().checkDeviceAvailable(this);
                    if (checkDevice) {
                        showLoading(true);
                        // With no pages held, the content is sliced again with the dialog flag
                        // set, and setImgContent opens the print dialog when it finishes.
                        if (mPrintBitmapsList == null || mPrintBitmapsList.size() == 0) {
                            // 重新获取图片
                            int getHeight = getHeight(mPrintSingleLength);
                            setImgContent(getHeight, true);
                        } else {
                            showPrintDialog();
                        }
                    }
                } else {
                    // Popup type 102 by default, 100 when PrinterHelper reports machine type 3.
                    int type = 102;
                    if (PrinterHelper.getInstance().getMachineType(this) == 3) {
                        type = 100;
                    }
                    CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, type);
                    new PopupHelper.PopupBuilder(this)
                            .dismissOnTouchOutside(Boolean.FALSE)
                            .asCustom(popup)
                            .show();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding nulls the bound views, which is why setAllLength checks mLlPrintContent before
        // it touches the layout.
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // Delivered on the main thread, so the dialogs and the page list can be touched directly
        // here.
        switch (event.getId()) {
            case "EVENT_PRINT_COMPLEDTE": // 打印完成

                break;
            case "EVENT_PRINT_PROGRESS": // 打印进度
                PrintPorgress porgress = (PrintPorgress) event.getData();
                if (porgress == null) {
                    return;
                }
                // A progress event with count 0 and progress 100 means the page just sent has
                // finished.
                boolean b = porgress.getCount() == 0;
                if (b && porgress.getProgress() == 100f) {
                    // More pages remain, so the next one is sent; this event is what drives the
                    // page-by-page chain started in showPrintDialog.
                    if (mPrintBitmapsList.size() > 0) {
                        onDocPrintComplete();
                    } else {
                        disLoading();
                        if (mPrintDialog != null) {
                            mPrintDialog.dismiss();
                        }
                        if (mA6PrintDialog != null) {
                            mA6PrintDialog.dismiss();
                        }
                        // Only machine type 0 accumulates printed length; allLength is the length
                        // of the whole job as computed in setImgContent.
                        int machineType = AppHelper.getMachineType(this);
                        if (machineType == 0) {
                            float aFloat = PreferenceStore.getFloat(this, SPKey.NOW_ALL_LENGTH.getKey(), 0f);
                            PreferenceStore.putFloat(this, SPKey.NOW_ALL_LENGTH.getKey(), allLength + aFloat);
                            // Both sides go through BigDecimal from their string forms, and
                            // compareTo == 1 means strictly greater. Example: stored 10.5 plus a
                            // 6.0 job gives 16.5, above 15.00, so the task is reported with
                            // "16.5". The stored total keeps growing and is not reset here.
                            if (new BigDecimal(String.valueOf(allLength + aFloat)).compareTo(new BigDecimal("15.00")) == 1) {
                                // 累计打印长度超过15cm，提交任务
                                UserApi userApi = new UserApi(this);
                                userApi.doTaskSilently("printe_cm", "" + String.valueOf(aFloat + allLength));
                            }
                        }
                    }
                }
                break;
            // A lost connection closes the loading state and the whole screen.
            case "EVENT_CONNECT_FAILED":
                disLoading();
                finish();
                break;
        }


    }


    @OnClick({R.id.ll_font_add})
    public void onFontAddClick() {
        if (ClickUtils.isFastClick(R.id.ll_font_add)) {
            return;
        }
        tv_font_minus.setAlpha(1f);
        // Each step re-slices the page. From the default 120 it takes 16 taps to reach 200, where
        // the button is dimmed to 0.3.
        if (mZoom < 200) {
            mZoom += 5;
            setTextZoom();
        }
        // Checked after the change, so the tap that reaches the limit also dims the button.
        if (mZoom >= 200) {
            tv_font_add.setAlpha(0.3f);
        }
    }

    @OnClick({R.id.ll_font_minus})
    public void onFontMinusClick() {
        if (ClickUtils.isFastClick(R.id.ll_font_minus)) {
            return;
        }

        tv_font_add.setAlpha(1f);
        // The lower limit is 60; the add button is restored because the zoom is now below the top.
        if (mZoom > 60) {
            mZoom -= 5;
            setTextZoom();
        }
        if (mZoom <= 60) {
            tv_font_minus.setAlpha(0.3f);
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * 切换分页线
     */
    @OnClick({R.id.tv_paging_line})
    public void onPagingLineClick() {
        if (ClickUtils.isFastClick(R.id.tv_paging_line)) {
            return;
        }
        // The selected state is the only record of whether page numbers and dashed lines are
        // drawn; setImgContent reads it while building each page.
        mTvPagingLine.setSelected(!mTvPagingLine.isSelected());
        showLoading(true);
        int getHeight = getHeight(mPrintSingleLength);
        setImgContent(getHeight, false);
    }

    /**
     * 打印
     */
    @OnClick({R.id.tv_print})
    public void onPrintClick() {
        if (ClickUtils.isFastClick(R.id.tv_print)) {
            return;
        }
        ServerApi serverApi = new ServerApi(this);
        serverApi.reportClientId();
        // Only when the printer reports ready does the job proceed; otherwise nothing more happens
        // here.
        boolean checkPrintReady = PrintManager2.getInstance().checkPrintReady(this);
        if (checkPrintReady) {
            // Same order as onActivityResult: pages already held go straight to the dialog, and
            // otherwise the content is sliced first with the dialog flag set.
            if (!PrinterHelper.getInstance().isPrintAllowed(this)) {
                showLoading(true);
                if (mPrintBitmapsList == null || mPrintBitmapsList.size() == 0) {
                    // 重新获取图片
                    int getHeight = getHeight(mPrintSingleLength);
                    setImgContent(getHeight, true);
                } else {
                    showPrintDialog();
                }
            } else {
                int type = 102;
                if (PrinterHelper.getInstance().getMachineType(this) == 3) {
                    type = 100;
                }
                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, type);
                new PopupHelper.PopupBuilder(this)
                        .dismissOnTouchOutside(Boolean.FALSE)
                        .asCustom(popup)
                        .show();
            }
        }

    }


    /**
     * 纸张长度
     */
    @OnClick(R.id.ll_print_length)
    public void onPrintLengthClick() {
        if (ClickUtils.isFastClick(R.id.ll_print_length)) {
            return;
        }
        showPaperLengthDialog();
    }

    private void showPaperLengthDialog() {
        if (mLengthDialog == null) {
            // Created once and reused; the listener is replaced on every show, so it always sees
            // current state.
            mLengthDialog = new PaperLengthDialog(this, "自定义打印长度，长度5~30cm");
        }
        mLengthDialog.setOnPaperLengthListener(new PaperLengthDialog.OnPaperLengthListener() {
            @Override
            public boolean onPaperLength(int length) {
                // Accepted lengths are 5 to 30 cm inclusive; out-of-range input is refused with a
                // toast and false.
                if (length > 30) {
                    showToast("超出设置范围！");
                    return false;
                } else if (length < 5) {
                    showToast("小于设置范围！");
                    return false;
                } else {
                    // An unchanged length returns true without re-slicing, so existing pages and
                    // range stay as they are.
                    if (mPrintSingleLength != length) {
                        showToast("纸长已调整，请重新选择打印范围！");
                        showLoading(true);
                        mPrintSingleLength = length;
                        int getHeight = getHeight(length);
                        setImgContent(getHeight, false);
                    }
                }
                return true;
            }

        });
        if (!mLengthDialog.isShowing()) mLengthDialog.show();
    }

    /**
     * 初始化打印内容
     */
    private void setImgContent(int height, boolean isShowPrintDialog) {
        Bitmap webBitmap;
        // With the just-paper setting only the WebView is captured; otherwise the whole print
        // container is captured.
        if (isJustPaper) {
            webBitmap = ImageUtils.captureView(mWebView);
        } else {
            webBitmap = ImageUtils.captureView(mLlPrintContent);
        }
        // The callback runs on getCropBitmaps' background thread, so it can block on mSemaphore
        // below without freezing the UI. It posts every view change to the main thread.
        getCropBitmaps(webBitmap, height, new OnGetBitmapsListener() {
            @Override
            public void onGetBitmaps(List<Bitmap> bitmapsList) {
                // No strips means nothing to lay out; the previous pages are kept and only the
                // loading state is cleared.
                if (bitmapsList == null || bitmapsList.size() == 0) {
                    // 截图失败，关闭加载框
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            disLoading();
                        }
                    });
                    return;
                }
                // 释放原图片
                if (mPrintBitmapsList.size() > 0) {
                    for (Bitmap bitmap : mPrintBitmapsList) {
                        bitmap.recycle();
                    }
                }
                // 清除图片
                mPrintBitmapsList.clear();
                // ll_horizontal_content is the visible preview and collects every page; it is
                // emptied once here and then refilled page by page.
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // 清除原图
                        ll_horizontal_content.removeAllViews();
                        ll_horizontal_content.setGravity(Gravity.START);
                    }
                });
                try {
                    // A fair semaphore with zero permits, so each acquire below waits until that
                    // page's layout listener has captured it or failed.
                    mSemaphore = new Semaphore(0, true);
                    for (int i = 0; i < bitmapsList.size(); i++) {

                        int pageIndex = i;
                        // Each page is built in its own posted runnable; pageIndex is copied per
                        // iteration so page numbers match the strip order.
                        ThreadUtils.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                // ll_horizontal_content2 holds only the page being composed, so
                                // each capture contains exactly one page.
                                ll_horizontal_content2.removeAllViews();
                                // Registered on the main thread before the page is built. It removes
                                // itself on its first call, so each page is captured once.
                                ll_horizontal_content2.getViewTreeObserver()
                                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                            @Override
                                            public void onGlobalLayout() {
                                                Logger2.log("********************************* 我被触发啦 *********************************");
                                                try {
                                                    ll_horizontal_content2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                    // The captured bitmap is added before the permit is
                                                    // released, so the background loop sees it in
                                                    // mPrintBitmapsList once acquire returns.
                                                    Bitmap bitmap = ImageUtils.captureView(ll_horizontal_content2);
                                                    mPrintBitmapsList.add(bitmap);
                                                    mSemaphore.release();
                                                } catch (Exception e) {
                                                    // A failed capture still releases the permit, so the
                                                    // loop moves on with that page left out of the print
                                                    // list.
                                                    mSemaphore.release();
                                                }
                                            }
                                        });
                                // Strip, page number and dashed line stack vertically, and that
                                // stacking is what the capture records.
                                ll_horizontal_content2.setOrientation(LinearLayout.VERTICAL);
                                ll_horizontal_content2.setGravity(Gravity.START);
                                Bitmap bitmap = bitmapsList.get(pageIndex);
                                ImageView imageView = new ImageView(AiPaperPrintActivity.this);
                                imageView.setImageBitmap(bitmap);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.gravity = Gravity.START;
                                layoutParams.setMargins(0, 0, 0, 0);
                                // The same strip bitmap backs both ImageViews, which is why the
                                // strips are cleared but never recycled in the finally block.
                                ll_horizontal_content.addView(imageView, layoutParams);

                                ImageView imageView2 = new ImageView(AiPaperPrintActivity.this);
                                imageView2.setImageBitmap(bitmap);
                                imageView2.setLayoutParams(layoutParams);
                                ll_horizontal_content2.addView(imageView2);

                                // 设置分页线
                                if (mTvPagingLine.isSelected()) {
                                    // 设置页码
                                    TextView textView = new TextView(AiPaperPrintActivity.this);
                                    // Page numbers are 1-based and follow the strip order.
                                    textView.setText(String.valueOf(pageIndex + 1));
                                    textView.setTextColor(Color.BLACK);
                                    textView.setBackgroundColor(Color.WHITE);

                                    textView.setPadding(10, 0, 0, 0);
                                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    layoutParams2.gravity = Gravity.START;
                                    ll_horizontal_content.addView(textView, layoutParams2);

                                    TextView textView2 = new TextView(AiPaperPrintActivity.this);
                                    textView2.setText(String.valueOf(pageIndex + 1));
                                    textView2.setBackgroundColor(Color.WHITE);
                                    textView2.setTextColor(Color.BLACK);
                                    textView2.setPadding(10, 0, 0, 0);
                                    textView2.setLayoutParams(layoutParams2);
                                    ll_horizontal_content2.addView(textView2);

                                    // 分页虚线
                                    ImageView dash_line = new ImageView(AiPaperPrintActivity.this);
                                    dash_line.setImageResource(R.drawable.ic_dash_line);
                                    dash_line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                    int height = (int) getResources().getDimension(R.dimen._2dp);
                                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, height);
                                    layoutParams3.setMargins(0, 5, 0, 5);
                                    ll_horizontal_content.addView(dash_line, layoutParams3);

                                    ImageView dash_line2 = new ImageView(AiPaperPrintActivity.this);
                                    dash_line2.setImageResource(R.drawable.ic_dash_line);
                                    dash_line2.setBackgroundColor(Color.WHITE);
                                    dash_line2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                    dash_line2.setMinimumHeight(height);
                                    dash_line2.setPadding(0, 5, 0, 5);
                                    dash_line2.setLayoutParams(new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                    ll_horizontal_content2.addView(dash_line2);

                                }
                                // Hiding and showing the container forces a fresh layout pass, so
                                // the global layout listener fires for this page's content.
                                ll_horizontal_content2.setVisibility(View.VISIBLE);
                                // 切换可见性以触发重新布局
                                ll_horizontal_content2.setVisibility(View.GONE);
                                ll_horizontal_content2.setVisibility(View.VISIBLE);
                                Logger2.log("********************************* 触发啦 *********************************");
                            }
                        });
                        // Blocks the background thread until this page is captured, so pages are
                        // composed one at a time and appended in order.
                        mSemaphore.acquire();
                    }
                    // The full page count is kept before any range filtering; the finally block
                    // uses it to choose between the dialog and the error toast.
                    newEndPage = mPrintBitmapsList.size();
                    if (newEndPage != 0) {
                        if (!isPrintAll) {
                            List<Bitmap> mIntervalPrintBitmaps = new ArrayList<>();
                            // Pages are 1-based and inclusive: start 2 and end 3 keep indices 1
                            // and 2. An end beyond the page count stops at the last page.
                            for (int i = mStartPage - 1; i < Math.min(mEndPage, mPrintBitmapsList.size()); i++) {
                                mIntervalPrintBitmaps.add(mPrintBitmapsList.get(i));
                            }
                            mPrintBitmapsList.clear();
                            mPrintBitmapsList.addAll(mIntervalPrintBitmaps);
                        }
                        // The preview width converts bitmap pixels into printer dots in the length
                        // estimate below.
                        int width = ll_horizontal_content.getWidth();
                        // 设备横向打印像素
                        float pageWidth = PrintManager2.getInstance().getPageWidth();
                        boolean a3Connected = PrintManager2.getInstance().isA3Connected();
                        boolean a9Connected = PrintManager2.getInstance().isA9Device();
                        // Same paper-width mapping as getHeight; here it only feeds the width
                        // shown in the label.
                        float paperWidthCm = 7.2f;
                        if (!a3Connected) {
                            if (a9Connected) {
                                if (pageWidth == 1236 || pageWidth == 824) {
                                    paperWidthCm = 10.3f;
                                } else if (pageWidth == 864 || pageWidth == 576) {
                                    paperWidthCm = 7.2f;
                                } else {
                                    paperWidthCm = 4.8f;
                                }

                            } else {
                                paperWidthCm = 4.8f;
                            }
                        }
                        // height is the first page and height2 the last; with one page height2
                        // stays 0 and only the first page counts.
                        int height = 0;
                        int height2 = 0;
                        if (mPrintBitmapsList.size() == 1) {
                            height = mPrintBitmapsList.get(0).getHeight();
                        } else {
                            // 计算总长度
                            height = mPrintBitmapsList.get(0).getHeight();
                            height2 = mPrintBitmapsList.get(mPrintBitmapsList.size() - 1).getHeight();
                        }
                        // Every page but the last is taken to be as tall as the first. Example: 3
                        // pages, first 620 px, last 300 px, width 720 and pageWidth 576 give
                        // 620*0.8*2 + 300*0.8 = 1232. Pages shortened while looking for blank rows
                        // make this an estimate.
                        float allHeight = height * pageWidth / width * (mPrintBitmapsList.size() > 1 ? mPrintBitmapsList.size() - 1 : mPrintBitmapsList.size()) + height2 * pageWidth / width;
                        // The result of DeviceStore.scaleValue is both shown as the length in cm
                        // and kept in allLength for the printed-length total.
                        float scaleValue = DeviceStore.scaleValue(allHeight, 1);
                        allLength = scaleValue;
                        final String paperLengthText = "宽" + paperWidthCm + "cm，" + "长约" + scaleValue + "cm";
                        ThreadUtils.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                mTvPaperLength.setText(paperLengthText);
                            }
                        });
                        // The toast appears when a range was in use and the page count differs
                        // from the chosen end page.
                        if (!isPrintAll) {
                            if (mEndPage != newEndPage) {
                                ThreadUtils.runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast("页码已调整，请重新选择打印范围！");
                                    }
                                });
                            }
                        }
                        // The end page always becomes the full page count, so the settings popup
                        // next offers the whole range while mStartPage is kept.
                        mEndPage = newEndPage;
                    }
                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                } finally {
                    // Clearing only drops the references; the strip bitmaps remain on screen in
                    // the preview.
                    bitmapsList.clear();
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            disLoading();
                        }
                    });
                    // Runs whether or not slicing failed: a nonzero page count opens the dialog
                    // only when asked for, and a count of 0 shows an error toast.
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (newEndPage != 0) {
                                if (isShowPrintDialog) {
                                    showPrintDialog();
                                }
                            } else {
                                showToast("打印内容有误，请退出重试！");
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Recreated for each slicing pass; shared between the background loop that acquires and the
     * main-thread layout listeners that release.
     */
    private Semaphore mSemaphore;

    /**
     * Dialog for A3 connections; mA6PrintDialog is used for every other printer. Both are created
     * once and reused.
     */
    private OfficePrintDialog mPrintDialog;
    private OfficePrintA6Dialog mA6PrintDialog;
    /**
     * Page count of the last slicing pass, written on the background thread and read in the posted
     * main-thread runnable.
     */
    private int newEndPage;

    /**
     * Requires at least one page in mPrintBitmapsList, since both branches read index 0.
     */
    private void showPrintDialog() {
        boolean a3Connected = PrintManager2.getInstance().isA3Connected();
        // Picks the dialog by connection type. Printing itself does not start here but in the
        // chosen dialog's onStartPrint.
        if (a3Connected) {
            if (mPrintDialog == null) {
                mPrintDialog = new OfficePrintDialog(this);
            }
            int width = ll_horizontal_content.getWidth();
            int height = 0;
            int height2 = 0;
            // The first and last page heights and the preview width let the dialog estimate length
            // the same way setImgContent does.
            if (mPrintBitmapsList.size() == 1) {
                height = mPrintBitmapsList.get(0).getHeight();
            } else {
                // 计算总长度
                height = mPrintBitmapsList.get(0).getHeight();
                height2 = mPrintBitmapsList.get(mPrintBitmapsList.size() - 1).getHeight();
            }
            mPrintDialog.setPrintData4Ai(mPrintBitmapsList.size(), width, height, height2);
            mPrintDialog.setOnDocPrintDialogListener(new OfficePrintDialog.OnDocPrintDialogListener() {
                @Override
                public void onCancelPrint() {
                    mPrintBitmapsList.clear();
                }

                @Override
                public void onStartPrint() {
                    // Density is applied before the first page is sent; only when it succeeds does
                    // onDocPrintComplete print page one, and a failure dismisses the dialog.
                    PrintManager2.getInstance().setThickness(mDensity, new OnSetThicknessListener() {
                        @Override
                        public void onSetThickness(boolean success, int v) {
                            if (success) {
                                onDocPrintComplete();
                            } else {
                                disLoading();
                                if (mPrintDialog != null) {
                                    mPrintDialog.dismiss();
                                }
                            }
                        }
                    });
                }
            });
            disLoading();
            mPrintDialog.showCancel();
            if (!mPrintDialog.isShowing()) mPrintDialog.show();
        } else {
            // Same flow for non-A3 printers, with the A6 dialog's own setters.
            if (mA6PrintDialog == null) {
                mA6PrintDialog = new OfficePrintA6Dialog(this);
            }
            int width = ll_horizontal_content.getWidth();
            int height = 0;
            int height2 = 0;
            if (mPrintBitmapsList.size() == 1) {
                height = mPrintBitmapsList.get(0).getHeight();
            } else {
                // 计算总长度
                height = mPrintBitmapsList.get(0).getHeight();
                height2 = mPrintBitmapsList.get(mPrintBitmapsList.size() - 1).getHeight();
            }
            // Gets the page count, width and first and last heights, as in the A3 branch.
            mA6PrintDialog.setPageLengthWithProgress(mPrintBitmapsList.size(), width, height, height2);
            mA6PrintDialog.setOnDocPrintDialogListener(new OfficePrintA6Dialog.OnDocPrintDialogListener() {
                @Override
                public void onCancelPrint() {
                    mPrintBitmapsList.clear();
                }

                @Override
                public void onStartPrint() {
                    PrintManager2.getInstance().setThickness(mDensity, new OnSetThicknessListener() {
                        @Override
                        public void onSetThickness(boolean success, int v) {
                            if (success) {
                                onDocPrintComplete();
                            } else {
                                disLoading();
                                if (mA6PrintDialog != null) {
                                    mA6PrintDialog.dismiss();
                                }
                            }
                        }
                    });
                }
            });
            // The A6 dialog is shown after a 200 ms delay and only when it is not already visible,
            // so a repeat call does not show it twice.
            if (!mA6PrintDialog.isShowing()) {
                ThreadUtils.runOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mA6PrintDialog.showCancelButton();
                        mA6PrintDialog.show();
                    }
                }, 200);
            }
        }
    }

    /**
     * Sends the page at the head of mPrintBitmapsList. It is first called from onStartPrint, then
     * from onEvent after each page finishes, so pages leave the list in order until it is empty.
     */
    private void onDocPrintComplete() {
        // 打印队列中的第一张图片
        if (mPrintBitmapsList.size() > 0) {
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    try {
                        // processBitmap runs on an io thread; any exception becomes a null item,
                        // which the main thread only logs.
                        Bitmap bitmap = BitmapProcessor.processBitmap(mPrintBitmapsList.get(0), false);
                        emitter.onNext(bitmap);
                    } catch (Exception e) {
                        emitter.onNext(null);
                        e.printStackTrace();
                    }

                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            // A null result stops the chain for now: nothing is sent and the page
                            // stays at the head of the list.
                            if (bitmap != null) {
                                boolean a3Connected = PrintManager2.getInstance().isA3Connected();
                                // 更新进度
                                if (a3Connected && mPrintDialog != null) {
                                    // Progress is shown as the pages left, counting this one, with
                                    // the head page's height.
                                    int width = ll_horizontal_content.getWidth();
                                    int height = 0;
                                    height = mPrintBitmapsList.get(0).getHeight();
                                    mPrintDialog.setPrintData4AiTime(width, height);
                                    mPrintDialog.update(mPrintBitmapsList.size());
                                } else if (!a3Connected && mA6PrintDialog != null) {
                                    int width = ll_horizontal_content.getWidth();
                                    int height = 0;
                                    height = mPrintBitmapsList.get(0).getHeight();
                                    mA6PrintDialog.updatePageLength(width, height);
                                    mA6PrintDialog.setCurrentPage(mPrintBitmapsList.size());
                                }
                                // The flag is true only for the last remaining page. The processed
                                // bitmap is what reaches the printer.
                                PrintManager2.getInstance().printBitmap((mPrintBitmapsList != null && mPrintBitmapsList.size() == 1), bitmap);
                                // After sending, the head entry is recycled and removed, so the
                                // next progress event sends the following page.
                                if (mPrintBitmapsList != null && mPrintBitmapsList.size() > 0) {
                                    mPrintBitmapsList.get(0).recycle();
                                    mPrintBitmapsList.remove(0);
                                }
                            } else {
                                Logger2.log("bitmap is null");
                            }
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failure anywhere in the chain clears the loading state and closes
                            // both dialogs.
                            throwable.printStackTrace();
                            disLoading();
                            if (mA6PrintDialog != null) mA6PrintDialog.dismiss();
                            if (mPrintDialog != null) mPrintDialog.dismiss();
                        }
                    });

        } else {
            // 没有待打印图片时关闭打印弹窗
            if (mA6PrintDialog != null) mA6PrintDialog.dismiss();
            if (mPrintDialog != null) mPrintDialog.dismiss();
        }
    }

    /**
     * Estimated length of the current job, set in setImgContent and added to the stored total once
     * the last page finishes.
     */
    private float allLength;

    /**
     * 按当前纸长重新生成打印内容
     */
    private synchronized void setAllLength() {
        // Delayed calls from setTextZoom can land after onDestroy, when unbinding has nulled the
        // views; this return skips slicing then.
        if (mLlPrintContent == null) {
            return;
        }
        int height = getHeight(mPrintSingleLength);
        setImgContent(height, false);
    }


    /**
     * 列表打印设置
     */
    @OnClick(R.id.ll_print_settingst)
    public void onPrintSettingstClick() {
        if (ClickUtils.isFastClick(R.id.ll_print_settingst)) {
            return;
        }
        // Created once; its listener writes straight into this activity's fields.
        if (mPopup == null) {
            mPopup = new CustomAiPaperPrintSetPopup(this, new CustomAiPaperPrintSetPopup.OnAiPaperPrintListener() {
                @Override
                public void onAiPaperPrintClick(boolean justPaper, int density, boolean isPrintAll, int startPage, int endPage) {
                    // Density is taken on every confirm, but it alone never triggers a new slicing
                    // pass.
                    mDensity = density;
                    // Re-slicing runs only when the content mode or the page range changed,
                    // because those alter the captured page list.
                    if (AiPaperPrintActivity.this.isPrintAll != isPrintAll
                            || AiPaperPrintActivity.this.isJustPaper != justPaper
                            || AiPaperPrintActivity.this.mStartPage != startPage || AiPaperPrintActivity.this.mEndPage != endPage) {
                        isJustPaper = justPaper;
                        mStartPage = startPage;
                        mEndPage = endPage;
                        AiPaperPrintActivity.this.isPrintAll = isPrintAll;
                        setAllLength();
                    }

                }
            });
        }
        // The range is pushed again on every show, since each slicing pass resets mEndPage to the
        // page count.
        mPopup.setPageRange(mStartPage, mEndPage);
        new PopupHelper.PopupBuilder(this)
                .enableDrag(false)
                .dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(mPopup)
                .show();
    }


}
