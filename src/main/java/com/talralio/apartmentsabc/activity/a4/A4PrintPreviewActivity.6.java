package com.talralio.apartmentsabc.activity.a4;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorAgainTipPopup;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomA3MinimoHintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.shockwave.pdfium.PdfPasswordException;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import unnamed.NetworkUtils;
import unnamed.PdfCore;
import unnamed.PdfImageConverter;
import unnamed.ToastHelper;
import unnamed.Logger2;
import unnamed.ViewUtils;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

public class A4PrintPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi, HomeHeaderView.OnHomeHeadRightClickListener, OnHpCommonListener {

    private boolean isNetPdf;
    private int mPaperType = 0;
    private int mDensityType = 1;
    /**
     * Overwritten with the page count each time a document finishes loading.
     */
    private int mEndPage = 1;

    @BindView(R.id.pdfview)
    PDFView pdfview;

    private void getPdf(final String pdfFilePath) {
        try {
            isNetPdf = pdfFilePath.startsWith("http://") || pdfFilePath.startsWith("https://");
            if (isNetPdf) {
                // 网络文档
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastHelper.showToast(this, "手机网络异常，请稍后再试！");
                }
                // A one-element array lets the anonymous task hand the stream from the background
                // step to the UI step. A plain local variable could not be reassigned inside the
                // anonymous class.
                final InputStream[] input = new InputStream[1];
                new AsyncTask<Void, Void, Void>() {
                    @SuppressLint({"WrongThread", "StaticFieldLeak"})
                    @Override
                    protected Void doInBackground(Void... voids) {
                        try {
                            // The stream is opened off the main thread. If opening fails, the
                            // error is only logged and input[0] is still null when onPostExecute
                            // runs.
                            input[0] = new URL(pdfFilePath).openStream();
                        } catch(IOException ex) {
                            ex.printStackTrace();
                        }
                        return null;
                    }
                    @Override
                    protected void onPostExecute(Void result) {
                        super.onPostExecute(result);
                        try {
                            // If the view is already gone when the task finishes, nothing is
                            // loaded.
                            if (pdfview == null) {
                                return;
                            }
                            pdfview.fromStream(input[0]).a(true).pageFitPolicy(FitPolicy.WIDTH)
                                    .onLoad(new OnLoadCompleteListener() {

                                @Override
                                public void loadComplete(final int nbPage) {
                                    // The end page and range are stored before mTvEndPage reads
                                    // them back, so the label shows the new page count.
                                    setEndPage(A4PrintPreviewActivity.this, nbPage);
                                    setRange(A4PrintPreviewActivity.this, nbPage);

                                    mTvEndPage.setText(String.valueOf(getEndPage(A4PrintPreviewActivity.this)));
                                    refreshMoreSettingsContent(A4PrintPreviewActivity.this);

                                    float mTvMoreSettingsPadding = getResources().getDimension(R.dimen._5dp);
                                    ViewUtils.setDrawableWithPadding(A4PrintPreviewActivity.this, (int) mTvMoreSettingsPadding,
                                            2131689478, mTvMoreSettings);

                                    // The download starts only after the document has loaded and
                                    // its page count is known.
                                    invokeDownPDF(A4PrintPreviewActivity.this, getFileUrl(A4PrintPreviewActivity.this));
                                }
                            }).onPageError(new OnPageErrorListener() {
                                @Override
                                public void onPageError(int i, Throwable throwable) {
                                    disLoading();
                                }
                            }).onPageChange(new OnPageChangeListener() {
                                @Override
                                public void onPageChanged(int i, int i1) {
                                    // Page indexes start at 0, so the first page of three shows
                                    // "1/3". The indicator is hidden when there is only one page.
                                    mTvShowPage.setVisibility(i1 <= 1 ? View.GONE : View.VISIBLE);
                                    mTvShowPage.setText((i + 1) + "/" + i1);
                                }

                            }).onError(new OnErrorListener() {
                                @Override
                                public void onError(Throwable throwable) {
                                    throwable.printStackTrace();
                                    disLoading();
                                    // Only a password error closes the screen. Any other load
                                    // error just clears the loading state.
                                    if (throwable instanceof PdfPasswordException) {
                                        // 密码错误
                                        showToast("密码错误，请确认密码后重试");
                                        // A wrong password closes the preview instead of leaving
                                        // an empty view.
                                        finish();
                                    }
                                }
                            }).b();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            showToast("加载文档失败，请联系客服！");
                        }
                    }
                }.execute();
            } else {
                // 本地文档
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        try {
                            // The source path is saved before decryption, so it is stored even if
                            // later steps fail.
                            PreferenceStore.putString2(A4PrintPreviewActivity.this, "KEY_NAME_A4_BEHAVE_FILE_CLOUD_PATH", pdfFilePath);

                            PdfCore tmpCore = new PdfCore(pdfFilePath);
                            if (tmpCore.needsPassword()) {
                                // 加密文档，用保存的密码解密为新文件
                                String docPassword = PreferenceStore.getStringWithDefault(A4PrintPreviewActivity.this, "KEY_NAME_DOCUMENT_PASSWORD", "");
                                // With no saved password, nothing is emitted, so the subscriber
                                // never runs. The loading state is cleared here instead.
                                if (TextUtils.isEmpty(docPassword)) {
                                    disLoading();
                                    showToast("文档解密失败，请检查密码");
                                    return;
                                }
                                File originalFile = new File(pdfFilePath);
                                String decryptedPdfRootPath;
                                // From API 29 the copy goes under the app's own files directory.
                                // Older versions use the fixed shared-storage path.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    decryptedPdfRootPath = MyApplication.getAppInstance().getFilesDir().getAbsolutePath() + "/printapp/cache/";
                                } else {
                                    decryptedPdfRootPath = "/mnt/sdcard/printapp/cache/";
                                }
                                // The output name is the file name up to its first dot, so
                                // "report.v2.pdf" becomes "report_decrypted.pdf". Any files
                                // sharing that prefix write to the same output and overwrite it.
                                String decryptedPdfPath = decryptedPdfRootPath + originalFile.getName().split("\\.")[0] + "_decrypted.pdf";
                                Logger2.d("decryptedPdfPath = " + decryptedPdfPath);

                                File decryptedParentFile = new File(decryptedPdfPath).getParentFile();
                                if (decryptedParentFile != null && !decryptedParentFile.exists()) {
                                    decryptedParentFile.mkdirs();
                                }

                                // The password is converted with the platform default charset.
                                PdfReader pdfReader = new PdfReader(pdfFilePath, docPassword.getBytes());
                                PdfStamper pdfStamper = new PdfStamper(pdfReader, new FileOutputStream(decryptedPdfPath));
                                // Flattening merges form fields into the page content of the
                                // written copy.
                                pdfStamper.setFormFlattening(true);
                                // The stamper is closed before the reader because it still reads
                                // from the reader while writing the output.
                                pdfStamper.close();
                                pdfReader.close();

                                emitter.onNext(decryptedPdfPath);
                            } else {
                                // 未加密文档
                                String imagePath = ImageUtils.convertToPdf(A4PrintPreviewActivity.this, pdfFilePath);
                                emitter.onNext(imagePath);
                            }
                        } catch (Exception ex) {
                            // Errors are turned into string values rather than stream errors.
                            // "BadPasswordException" marks a wrong password and "" marks any other
                            // failure, and the subscriber treats both as a failed decrypt.
                            if (ex instanceof BadPasswordException) {
                                // 密码错误
                                emitter.onNext("BadPasswordException");
                            } else {
                                emitter.onNext("");
                            }
                            ex.printStackTrace();
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(final String newPdfPath) throws Exception {
                                try {
                                    // Both failure values are checked here. Any other string is
                                    // taken as a path to load.
                                    if (TextUtils.isEmpty(newPdfPath) || "BadPasswordException".equalsIgnoreCase(newPdfPath)) {
                                        // 解密失败, 不能进行后续操作
                                        showToast("文档解密失败，请检查密码");
                                        disLoading();
                                        return;
                                    }
                                    if (pdfview == null) {
                                        return;
                                    }

                                    pdfview.fromFile(new File(newPdfPath))
                                            .a(true)
                                            .pageFitPolicy(FitPolicy.WIDTH)
                                            .onLoad(new OnLoadCompleteListener() {    //加载文档监听

                                                @Override
                                                public void loadComplete(final int nbPage) {
                                                    setEndPage(A4PrintPreviewActivity.this, nbPage);
                                                    // On this branch the range is set only when the
                                                    // document is not a network one, whereas the stream
                                                    // branch always sets it.
                                                    if (!isNetPdf(A4PrintPreviewActivity.this)) {
                                                        setRange(A4PrintPreviewActivity.this, nbPage);
                                                    }

                                                    mTvEndPage.setText(String.valueOf(getEndPage(A4PrintPreviewActivity.this)));
                                                    refreshMoreSettingsContent(A4PrintPreviewActivity.this);

                                                    File newPdfFile = new File(newPdfPath);
                                                    // The path and print core are set only when the
                                                    // loaded file still exists. The loading state is
                                                    // cleared either way.
                                                    if (newPdfFile.exists()) {
                                                        setPath(A4PrintPreviewActivity.this, newPdfPath);
                                                        // The core gets both the loaded path and the path
                                                        // the user picked.
                                                        setMuPDFCore(A4PrintPreviewActivity.this,
                                                                createPrintCore(A4PrintPreviewActivity.this, newPdfPath, pdfFilePath));
                                                        // This toast shows when the core built from the
                                                        // loaded file still reports that it needs a
                                                        // password.
                                                        if (getMuPDFCore(A4PrintPreviewActivity.this).needsPassword()) {
                                                            showToast("密码正确，已解锁文档");
                                                        }

                                                        // 判断首页是否为A3比例
                                                        setA3PaperRatio(A4PrintPreviewActivity.this,
                                                                PdfImageConverter.getInstance().isA4Page(getPath(A4PrintPreviewActivity.this), 0));
                                                        // Only page index 0 is checked. Its result decides
                                                        // whether the hint popup appears before the paper
                                                        // view is updated.
                                                        if (isA3PaperRatio(A4PrintPreviewActivity.this)) {
                                                            CustomA3MinimoHintPopup mCustomA3MinimoHintPopup = new CustomA3MinimoHintPopup(A4PrintPreviewActivity.this,
                                                                    new OnCustomItemClickListener<Boolean>() {
                                                                        @Override
                                                                        public void onCustomItemClick(Boolean result) {
                                                                            pdfview.setShowPathEffect(result);
                                                                            invokeUpdateSetPaperView(A4PrintPreviewActivity.this,
                                                                                    PrintManager2.getInstance().getDevInfo() != null && PrintManager2.getInstance().isA40Series() ? true : false);

                                                                            // The paper type is read again after the popup
                                                                            // closes. Its key is the CHROMA key with 47
                                                                            // appended, and it defaults to 0.
                                                                            setPaperType(A4PrintPreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintPreviewActivity.this,
                                                                                    SPKey.CHROMA.getKey() + 47, 0,
                                                                                    PrintManager2.getInstance().isB3Device(),
                                                                                    PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                                                            // Single-sided printing is triggered only when the
                                                                            // user confirmed and the paper type is 4. The 500 ms
                                                                            // delay lets the popup close first, and the view is
                                                                            // checked again because it may be gone by then.
                                                                            if (result && getPaperType(A4PrintPreviewActivity.this) == 4) {
                                                                                // 延时执行单面打印
                                                                                mTvSinglePrint.postDelayed(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        if (mTvSinglePrint != null) {
                                                                                            mTvSinglePrint.performClick();
                                                                                        }
                                                                                    }
                                                                                }, 500);
                                                                            }
                                                                        }
                                                                    });
                                                            // The popup cannot be closed with Back or by tapping
                                                            // outside it, so its callback is the only way to
                                                            // continue.
                                                            new PopupBuilder.Builder(A4PrintPreviewActivity.this)
                                                                    .dismissOnBackPressed(false)
                                                                    .dismissOnTouchOutside(false)
                                                                    .asCustom(mCustomA3MinimoHintPopup)
                                                                    .show();
                                                        } else {
                                                            invokeUpdateSetPaperView(A4PrintPreviewActivity.this, PrintManager2.getInstance().getDevInfo() != null
                                                                    && PrintManager2.getInstance().isA40Series() ? true : false);
                                                        }
                                                    }

                                                    disLoading();
                                                }
                                            }).onPageError(new OnPageErrorListener() {
                                        @Override
                                        public void onPageError(int i, Throwable throwable) {
                                            disLoading();
                                        }
                                    }).onPageChange(new OnPageChangeListener() {
                                        @Override
                                        public void onPageChanged(int i, int i1) {
                                            mTvShowPage.setVisibility(i1 <= 1 ? View.GONE : View.VISIBLE);
                                            mTvShowPage.setText((i + 1) + "/" + i1);
                                        }

                                    }).onError(new OnErrorListener() {
                                        @Override
                                        public void onError(Throwable throwable) {
                                            disLoading();
                                            throwable.printStackTrace();
                                            if (throwable instanceof PdfPasswordException) {
                                                // 密码错误
                                                showToast("密码错误，请确认密码后重试");
                                                finish();
                                            }
                                        }
                                    }).b();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    disLoading();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                disLoading();
                            }
                        });
            }
        } catch (Exception ex) {
            // Only setup that runs synchronously is caught here. Failures inside the task or the
            // observable are handled by their own catches.
            ex.printStackTrace();
        }
    }

    /**
     * 以2520为纸宽，按210x297mm纸张、291mm可打印高度换算
     *
     * @return 可打印宽度、可打印高度、纸张高度
     */
    private float[] getPhysicalSize() {
        // Worked numbers: scale = 2520 / 210 = 12 units per mm, so the paper height is 297 × 12 =
        // 3564 and the printable height is 291 × 12 = 3492.
        float FORMAT_SIZE_X = 2520;
        float scale = FORMAT_SIZE_X / 210.0F;
        float FORMAT_SIZE_Y = 297 * scale;

        float PRINTABLE_SIZE_Y = 291 * scale;
        // The printable width keeps the paper's aspect ratio: 2520 / 3564 × 3492 ≈ 2469.09. The
        // returned order is {printable width, printable height, paper height}.
        float PRINTABLE_SIZE_X = FORMAT_SIZE_X / FORMAT_SIZE_Y * PRINTABLE_SIZE_Y;

        return new float[]{
                PRINTABLE_SIZE_X, PRINTABLE_SIZE_Y, FORMAT_SIZE_Y
        };
    }

    /**
     * 将图片绘制到按纸张尺寸生成的白底位图上
     */
    private Bitmap getSingleA4Bitmap(Bitmap originBitmap) {
        // A null or recycled bitmap gives null, so callers must handle a missing page image.
        if (originBitmap == null || originBitmap.isRecycled()) {
            Logger2.d(originBitmap == null? "bitmap is null" : originBitmap.isRecycled() ? "bitmap is recycled" : "bitmap is not recycled");
            return null;
        }
        Bitmap resultbitmap;

        float[] paperSize = getPaperSize(originBitmap);
        int paperWidth = (int) paperSize[0];
        float paperheight = paperSize[1];
        // When the A4-length option is selected, the image is scaled to fit if it is taller than
        // the paper, on a B2 device with paper type 1, or on any W2 device. Otherwise it is
        // centred at its original size.
        if (mTvA4Length.isSelected()) {
            boolean heightHigherThanA4 = originBitmap.getHeight() > paperheight;
            if (heightHigherThanA4
                    || (PrintManager2.getInstance().isB2Device() && mPaperType == 1)
                    || PrintManager2.getInstance().isW2Device()
                    ) {
                // 等比缩放后居中绘制
                float[] a4Size = getA4Size(originBitmap);
                float a4Width = a4Size[0];
                float a4Height = a4Size[1];

                // The canvas height comes from index 2 of the size array, while the fit above uses
                // indexes 0 and 1.
                Bitmap bitmap = Bitmap.createBitmap((int) a4Width,
                        (int) a4Size[2], Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);

                // The smaller ratio keeps the whole image inside the area. For example, 1000×2000
                // into 2469×3492 gives min(2.469, 1.746) = 1.746, which is about 1746×3492.
                float ratio = Math.min(a4Width / originBitmap.getWidth(),
                        a4Height / originBitmap.getHeight());
                Bitmap scaledBitmap = ImageUtils.scaleBitmap(originBitmap, ratio, ratio, true);
                canvas.drawBitmap(scaledBitmap, Math.abs(bitmap.getWidth() - scaledBitmap.getWidth()) / 2.0f,
                        Math.abs(bitmap.getHeight() - scaledBitmap.getHeight()) / 2.0f, null);
                // A mutable copy of the drawn bitmap is returned.
                resultbitmap = bitmap.copy(bitmap.getConfig(), true);
            } else {
                Bitmap bitmap = Bitmap.createBitmap(paperWidth, (int) paperheight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(originBitmap, Math.abs(bitmap.getWidth() - originBitmap.getWidth()) / 2.0f,
                        Math.abs(bitmap.getHeight() - originBitmap.getHeight()) / 2.0f, null);

                resultbitmap = bitmap.copy(bitmap.getConfig(), true);
            }
        } else {
            // 按原图宽度打印
            float ratio = (float) originBitmap.getWidth() / paperWidth;
            Bitmap scaledBitmap = ImageUtils.scaleBitmap(originBitmap, ratio, ratio, false);

            Bitmap bitmap = Bitmap.createBitmap(paperWidth, scaledBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(scaledBitmap, 0, 0, null);

            resultbitmap = bitmap.copy(bitmap.getConfig(), true);
        }

        return resultbitmap;
    }

    private UserVipInfoBean userVip;

    private void getUsrPrintTimes() {
        // -1 is sent when no child id has been stored.
        long childId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
        ServerApi serverApi = new ServerApi(this);
        serverApi.getUserVipInfo(childId, new OnCommonListener() {
            @Override
            public void onGetUserVipCallback(UserVipInfoBean bean, String error) {
                // A failed lookup with no bean leaves the banner and stored VIP info unchanged.
                if (bean != null) {
                    setUserVip(A4PrintPreviewActivity.this, bean);

                    // A limit of 1 requires VIP and 2 requires SVIP. Any other value hides the
                    // banner. The banner shows only when the user's level is below what the limit
                    // requires.
                    int limitPrintUserVipType = AppHelper.maxIntValue(PreferenceStore.getStringWithDefault(A4PrintPreviewActivity.this, "KEY_LIMIT_PRINT_USER_VIP", ""));
                    // Super VIP outranks VIP: 2 for super VIP, 1 for VIP, 0 for neither.
                    int printUserVipLevel = bean.getIs_super_vip() == 1 ? 2 : bean.getIs_vip() == 1 ? 1 : 0;
                    if (limitPrintUserVipType == 1 && printUserVipLevel < 1) {
                        // VIP可以打印
                        A4PrintPreviewActivity.this.tvFreeTrial.setText("VIP用户专享，升级会员可免费使用");
                        A4PrintPreviewActivity.this.lvSearchTime.setBackgroundColor(Color.parseColor("#FFF9F0FF"));
                        ViewUtils.setBackgroundRes(A4PrintPreviewActivity.this, 2131691104, A4PrintPreviewActivity.this.tvFreeTrial);
                        A4PrintPreviewActivity.this.ivUpgradeSvip.setImageResource(2131691524);

                        A4PrintPreviewActivity.this.lvSearchTime.setVisibility(View.VISIBLE);
                    } else if (limitPrintUserVipType == 2 && printUserVipLevel < 2) {
                        // SVIP可以打印
                        A4PrintPreviewActivity.this.tvFreeTrial.setText("SVIP用户专享，升级会员可免费使用");
                        A4PrintPreviewActivity.this.lvSearchTime.setBackgroundColor(Color.parseColor("#FFFFF3E6"));
                        ViewUtils.setBackgroundRes(A4PrintPreviewActivity.this, 2131691464, A4PrintPreviewActivity.this.tvFreeTrial);
                        A4PrintPreviewActivity.this.ivUpgradeSvip.setImageResource(2131691523);

                        A4PrintPreviewActivity.this.lvSearchTime.setVisibility(View.VISIBLE);
                    } else {
                        // 不限制
                        A4PrintPreviewActivity.this.lvSearchTime.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @BindView(R.id.tv_upgrade_svip)  TextView tvFreeTrial;   // 免费体验
    @BindView(R.id.iv_upgrade_svip)  ImageView ivUpgradeSvip; // 去升级
    @BindView(R.id.lv_search_time)   LinearLayout lvSearchTime;
    @BindView(R.id.tv_a4_length)     TextView mTvA4Length;   // A4长度
    @BindView(R.id.tv_single_print)  TextView mTvSinglePrint;   // 单面打印
    @BindView(R.id.tv_more_settings) TextView mTvMoreSettings;  // 更多设置
    @BindView(R.id.tv_end_page)      TextView mTvEndPage;  // 结束页
    @BindView(R.id.tv_show_page)     TextView mTvShowPage;   // 当前页/总页数

    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;
    private CustomA40PaperErrorAgainTipPopup mCustomA40PaperErrorAgainTipPopup;
    private CustomA4PrintPopup mCustomA4PrintPopup;

    /**
     * These static helpers take the activity as an argument and read, write or forward to its
     * private members for outside callers.
     */
    public static List getCreateBusinessNumEntityList(A4PrintPreviewActivity activity) {
        return activity.mCreateBusinessNumEntityList;
    }

    public static void setUserVip(A4PrintPreviewActivity activity, UserVipInfoBean userVip) {
        activity.userVip = userVip;
    }

    public static CustomA40PaperErrorAgainTipPopup getCustomA40PaperErrorAgainTipPopup(A4PrintPreviewActivity activity) {
        return activity.mCustomA40PaperErrorAgainTipPopup;
    }

    public static void showAlertWarningPop(A4PrintPreviewActivity activity) {
        activity.alertWarningPop();
    }

    public static CustomA4PrintPopup getCustomA4PrintPopup(A4PrintPreviewActivity activity) {
        return activity.mCustomA4PrintPopup;
    }

    public static void showAlertWifiPrintClosePop(A4PrintPreviewActivity activity) {
        activity.alertWifiPrintClosePop();
    }

    public static int getDensityType(A4PrintPreviewActivity activity) {
        return activity.mDensityType;
    }

    public static PdfCore createPrintCore(A4PrintPreviewActivity activity, String decryptPath, String originalPath) {
        return activity.createPrintCoreSafe(decryptPath, originalPath);
    }

    public static int getEndPage(A4PrintPreviewActivity activity) {
        return activity.mEndPage;
    }

    public static List invokeDealFourBitmap(A4PrintPreviewActivity activity, List bitmapList) {
        return activity.dealFourBitmap(bitmapList);
    }
}
