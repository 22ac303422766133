package com.talralio.apartmentsabc.activity.a4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.api.HpApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.PaperPrintBean;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.gson.Gson;
import com.shockwave.pdfium.PdfPasswordException;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import unnamed.DeviceStore;
import unnamed.NetworkUtils;
import unnamed.PdfCore;
import unnamed.ToastUtils;
import unnamed.JsonUtils;
import unnamed.LoadingDialog2;
import unnamed.Logger2;
import unnamed.ViewUtils;
import unnamed.PreferenceStore;

/**
 * Print preview screen for a document. It loads the PDF into pdfview, keeps the paper-type choice
 * and uploads the file. It also receives callbacks from the box, A4 Wi-Fi and Hp APIs.
 */
public class A4ExcelPrintActivity extends MyActivity implements IYinJiYunApi, IA4WifiApi, OnHpCommonListener {

    @BindView(R.id.lv_two_face_paper_tip)
    LinearLayout lvTwoFacePaperTip;
    private int mPaperType = 0;
    private YinJiYunApiClient mBoxApi;
    private HpApi mHpApi;
    private LoadingDialog2 mLoadingDialog;
    private MethodChannel mMethodChannel;
    private String mFileName;
    private String mFileUrl;
    private File mFile;
    private PaperPrintBean mPaperPrintBean;
    private boolean mIsTextPrint = true;
    private boolean isNetPdf;
    private PdfCore mMuPDFCore;
    @BindView(2131366479)
    TextView mTvBlackPaper;
    @BindView(2131366872)
    TextView mTvFoldPaper;
    @BindView(2131367470)
    TextView mTvRollPaper;
    @BindView(2131366874)
    TextView tvFoldPaperTip;

    /**
     * Maps the file name suffix, case-insensitively, to the type code sent with an upload. For
     * example "Report.PDF" gives 213 and a name with no known suffix gives -1. mFileName must not
     * be null.
     */
    private int getFileTypeNo(String mFileName) {
        String file = mFileName.toUpperCase();
        if (file.endsWith("doc".toUpperCase()) || file.endsWith("docx".toUpperCase())) {
            return 210;
        } else if (file.endsWith("xls".toUpperCase()) || file.endsWith("xlsx".toUpperCase())) {
            return 211;
        } else if (file.endsWith("ppt".toUpperCase()) || file.endsWith("pptx".toUpperCase())) {
            return 212;
        } else if (file.endsWith("pdf".toUpperCase())) {
            return 213;
        } else if (file.endsWith("txt".toUpperCase())) {
            return 214;
        } else {
            return -1;
        }
    }

    /**
     * Loads the PDF either from an http(s) URL or from a local path. The page count reported on
     * load sets the end page and the range.
     */
    private void getPdf(String mFileUrl) {
        isNetPdf = (mFileUrl.startsWith("http://") || mFileUrl.startsWith("https://")) ? true : false;
        if (isNetPdf) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastUtils.show("手机网络异常，请稍后再试！");
            }
            // A one-element array carries the stream from doInBackground to onPostExecute, because
            // a captured local must be effectively final.
            final InputStream[] input = new InputStream[1];
            new AsyncTask<Void, Void, Void>() {
                @Override
                @SuppressLint({"WrongThread", "StaticFieldLeak"})
                public Void doInBackground(Void... params) {
                    try {
                        // Opening the URL does network I/O, so it runs off the main thread. On
                        // IOException input[0] stays null and is passed to fromStream as is.
                        input[0] = new URL(mFileUrl).openStream();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // onPostExecute runs on the main thread, so pdfview and the text views can be
                    // touched here.
                    pdfview.fromStream(input[0])
                            .pageFitPolicy(FitPolicy.WIDTH)
                            .onLoad(new OnLoadCompleteListener() {
                                @Override
                                public void loadComplete(int nbPages) {
                                    A4ExcelPrintActivity.setEndPage(A4ExcelPrintActivity.this, nbPages);
                                    A4ExcelPrintActivity.setRange(A4ExcelPrintActivity.this, nbPages);
                                    mTvEndPage.setText(String.valueOf(A4ExcelPrintActivity.getEndPage(A4ExcelPrintActivity.this)));
                                    setMoreSettingsContent();
                                    float radius =   getResources().getDimension(R.dimen._5dp);
                                    ViewUtils.setTextDrawable(A4ExcelPrintActivity.this, (int) radius, 2131689478, mTvMoreSettings);
                                    A4ExcelPrintActivity.downloadPdf(A4ExcelPrintActivity.this, A4ExcelPrintActivity.getFileUrl(A4ExcelPrintActivity.this));
                                }
                            })
                            .onPageError(new OnPageErrorListener() {
                                @Override
                                public void onPageError(int page, Throwable t) {
                                    disLoading();
                                }
                            }).onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                            // The page indicator shows only for multi-page documents. page is
                            // zero-based, so page 0 of 5 shows "1/5".
                            mTvShowPage.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
                            mTvShowPage.setText((page + 1) + "/" + pageCount);

                        }
                    })
                            .onError(new OnErrorListener() {
                                @Override
                                public void onError(Throwable t) {
                                    t.printStackTrace();
                                    disLoading();
                                    // Only a password error closes the screen. Any other load
                                    // error just hides the loading dialog and leaves the screen
                                    // open.
                                    if (t instanceof PdfPasswordException) {
                                        showToast("密码错误，请确认密码后重试");
                                        finish();
                                    }
                                }
                            })
                            .b();
                }
            }.execute();
        } else { //判断pdf文件是否是带密码的,带就填入密码再加载
            // An empty stored password loads the file without one. Otherwise the stored password
            // is applied before loading.
            String password = PreferenceStore.getString(this, "KEY_NAME_DOCUMENT_PASSWORD", "");
            final PDFView.Configurator configurator = TextUtils.isEmpty(password) ?
                    pdfview.fromFile(new File(mFileUrl)).a(true).pageFitPolicy(FitPolicy.WIDTH) :
                    pdfview.fromFile(new File(mFileUrl)).a(true).pageFitPolicy(FitPolicy.WIDTH).password(password);
            configurator
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                            A4ExcelPrintActivity.setEndPage(A4ExcelPrintActivity.this, nbPages);
                            if (!A4ExcelPrintActivity.isNetPdf(A4ExcelPrintActivity.this)) {
                                A4ExcelPrintActivity.setRange(A4ExcelPrintActivity.this, nbPages);
                            }
                            mTvEndPage.setText(String.valueOf(A4ExcelPrintActivity.getEndPage(A4ExcelPrintActivity.this)));
                            setMoreSettingsContent();
                            disLoading();
                            // The PdfCore is built only when the path exists on disk. The path is
                            // stored first because PdfCore is built from getPath.
                            if (new File(mFileUrl).exists()) {
                                A4ExcelPrintActivity.setPath(A4ExcelPrintActivity.this, mFileUrl);
                                A4ExcelPrintActivity.setMuPDFCore(A4ExcelPrintActivity.this,
                                        new PdfCore(A4ExcelPrintActivity.getPath(A4ExcelPrintActivity.this)));
                            }
                        }
                    })
                    .onPageError(new OnPageErrorListener() {
                        @Override
                        public void onPageError(int page, Throwable t) {
                            disLoading();
                        }
                    }).onPageChange(new OnPageChangeListener() {
                @Override
                public void onPageChanged(int page, int pageCount) {
                    mTvShowPage.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
                    mTvShowPage.setText((page + 1) + "/" + pageCount);

                }
            })
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            t.printStackTrace();
                            disLoading();
                            if (t instanceof PdfPasswordException) {
                                showToast("密码错误，请确认密码后重试");
                                finish();
                            }
                        }
                    }).b();

        }
    }

    /**
     * Reads the stored print records, sorts them by id and sends them to Flutter through
     * "dataRefresh". Missing records are sent as an empty JSON list, "[]".
     */
    private void refreshHistoryData() {
        List<CacheRecordBean> list = JsonUtils.parseList(PreferenceStore.getString(this, SPKey.PRINTRECORD.getKey(), ""), CacheRecordBean.class);
        if (list == null) {
            list = new ArrayList<>();
        }
        int size = list.size();
        if (size > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Gson leaves out null fields by default, so clearing these two beans keeps them
                // out of the "entity" JSON.
                list.get(i).setDataBean(null);
                list.get(i).setQuestionBean(null);
            }
        }
        //历史记录-最新/最老的排序
        if (list.size() > 0) {
            // Newest first (descending id) is the default when no preference is stored.
            final boolean isDesc = PreferenceStore.getBoolean(this, SPKey.PRINTRECORDDESC.getKey(), true);
            Collections.sort(list, new Comparator<CacheRecordBean>() {
                @Override
                public int compare(CacheRecordBean o1, CacheRecordBean o2) {
                    if (isDesc) {
                        return o2.getId() - o1.getId();
                    } else {
                        return o1.getId() - o2.getId();
                    }
                }
            });
        }
        HashMap params = new HashMap();
        params.put("entity", new Gson().toJson(list));
        // isDesc is sent as 1 or 0, while isBusinessEdition is sent as a boolean. The receiving
        // side must read them with those types.
        params.put("isDesc", PreferenceStore.getBoolean(this, SPKey.PRINTRECORDDESC.getKey(), true) ? 1 : 0);//isDesc 0：升序 1：降序
        // Business edition means the stored "a4_model" equals 1. A missing value counts as 0.
        params.put("isBusinessEdition", PreferenceStore.getInt(this, "a4_model", 0) == 1 ? true : false);
        mMethodChannel.invokeMethod("dataRefresh", params);
    }

    /**
     * performClick runs the view's click listener as if the user had tapped it, including any
     * selection change it makes.
     */
    private void performFoldPaperClick() {
        mTvFoldPaper.performClick();
    }

    private void performBlackPaperClick() {
        mTvBlackPaper.performClick();
    }

    private void performTwoSidedFoldPaperClick() {
        mTvTwoSidedFoldPager.performClick();
    }

    private void performRollPaperClick() {
        mTvRollPaper.performClick();
    }

    /**
     * Packs every argument into extras. The key strings must match exactly the ones the screen
     * reads back, spelling included.
     */
    public static void launch(Context context, int fileTabType, String fileName, String fileType, String fileImgUrl,
                              int range, String previewUrl, String describe, boolean isTextPrint, boolean isLength) {
        Intent intent = new Intent(context, A4ExcelPrintActivity.class);
        intent.putExtra("a4_print_file_tab_type", fileTabType);
        intent.putExtra("a4_print_file_name", fileName); //文件名称
        intent.putExtra("a4_print_file_type", fileType); //文件类型
        intent.putExtra("a4_print_file_img_url", fileImgUrl); //文件的图片路径/url
        intent.putExtra("box_print_range", range);
        intent.putExtra("box_preview_ulr", previewUrl);
        intent.putExtra("box_umeng_describe", describe);
        intent.putExtra("a4_print_text_pic", isTextPrint);
        intent.putExtra("a4_print_length", isLength);
        context.startActivity(intent);
    }

    /**
     * These static accessors let other classes reach this activity's private fields and methods
     * through an instance.
     */
    public static String getFileUrl(A4ExcelPrintActivity activity) {
        return activity.mFileUrl;
    }

    public static void loadPdf(A4ExcelPrintActivity activity, String fileUrl) {
        activity.getPdf(fileUrl);
    }

    public static HpApi getHpApi(A4ExcelPrintActivity activity) {
        return activity.mHpApi;
    }

    public static void dealFile(A4ExcelPrintActivity activity) {
        activity.onDealFile();
    }

    public static boolean isTextPrint(A4ExcelPrintActivity activity) {
        return activity.mIsTextPrint;
    }

    public static void dealPrintContent(A4ExcelPrintActivity activity) {
        activity.onDealPrintContent();
    }

    public static LoadingDialog2 getLoadingDialog(A4ExcelPrintActivity activity) {
        return activity.mLoadingDialog;
    }

    public static void moreSettingsClick(A4ExcelPrintActivity activity) {
        activity.onMoreSettingsClick();
    }

    public static PdfCore getMuPDFCore(A4ExcelPrintActivity activity) {
        return activity.mMuPDFCore;
    }

    public static void onlineEdit(A4ExcelPrintActivity activity) {
        activity.onlineEditClick();
    }

    public static void persistHistory(A4ExcelPrintActivity activity) {
        activity.saveHistory();
    }

    public static PaperPrintBean getPaperPrintBean(A4ExcelPrintActivity activity) {
        return activity.mPaperPrintBean;
    }

    public static int getPaperType(A4ExcelPrintActivity activity) {
        return activity.mPaperType;
    }

    public static boolean chooseTwoFace(A4ExcelPrintActivity activity){
        return activity.selectTwoFace();
    }

    @BindView(R.id.tv_two_sided_fold_pager)
    TextView mTvTwoSidedFoldPager;
    @BindView(R.id.ll_continuous_paper)
    LinearLayout mLlContinuousPaper;
    @BindView(R.id.tv_show_page)
    TextView mTvShowPage;
    @BindView(R.id.pdfview)
    PDFView pdfview;
    @BindView(R.id.tv_end_page)
    TextView mTvEndPage;
    private List<String> mPrintPages = new ArrayList<>();
    public static List getPrintPages(A4ExcelPrintActivity activity){
        return activity.mPrintPages;
    }
    @BindView(R.id.tv_more_settings)
    TextView mTvMoreSettings;
    public static void refreshMoreSettings(A4ExcelPrintActivity activity){
        activity.setMoreSettingsContent();
    }

    /**
     * Selects black paper. It clears the roll, fold and two-sided selections and hides the
     * continuous-paper and two-sided tips. Black is shown selected and bold only when
     * PrintManager2 does not report it disabled.
     */
    private void onBlackPaperClick() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mLlContinuousPaper.setVisibility(View.GONE);

        mTvBlackPaper.setSelected(!PrintManager2.getInstance().isBlackPaperDisabled());
        mTvBlackPaper.setTypeface(PrintManager2.getInstance().isBlackPaperDisabled() ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);

        //双面打印选中效果
        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        lvTwoFacePaperTip.setVisibility(View.GONE);
        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        // A connected device's info takes precedence. The Wi-Fi branch runs only when there is no
        // device info or the type is already 3.
        if (devInfo != null && 3 != mPaperType) {
            mPaperType = 3;
            devInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().savePaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        } else if (PrinterHelper.getInstance().isWifiDeviceOnline(this) && 0 != mPaperType){
            DevInfo wifiDevInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO",DevInfo.class);
            mPaperType = 0;
            wifiDevInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, wifiDevInfo);
        }
        // Whichever branch ran, the screen ends with paper type 3. That value is what the view
        // refresh and the stored preference use.
        mPaperType = 3;
        updataSetPaperView(false);
        // Stored under the CHROMA key with "47" appended.
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
    }

    /**
     * Uploads the current file. If no box user is stored, it fetches a token instead and does not
     * upload in this call.
     */
    private void onDealFile() {
        Logger2.debug("onDealFile：mFileUrl = " + mFileUrl);
        mFile = new File(mFileUrl);
        BindUserEntity userEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
        if (userEntity == null) {
            mBoxApi.fetchToken(this);
        } else {
            String subname = null;
            boolean isExcel = false;
            // index > 0 ignores a leading dot, and index + 1 < length ignores a trailing dot. In
            // both cases subname stays null. For example "/a/b." gives null and "/a/b.xlsx" gives
            // "xlsx".
            int index = mFile.getPath().lastIndexOf(".");
            if (index > 0 && index + 1 < mFile.getPath().length()) {
                subname = mFile.getPath().substring(index + 1);
            }
            isExcel = "xls".equalsIgnoreCase(subname) || "xlsx".equalsIgnoreCase(subname);
            if (isExcel) {
                // For Excel files, whether the sheet is too wide is saved before the upload
                // starts.
                PreferenceStore.putBoolean(this, "KEY_EXCEL_PAGING_STATUS", AppHelper.isExcelTooWide(mFile, subname));
            }
            UploadDocBean.DataBean uploadDocItem = new UploadDocBean.DataBean();
            uploadDocItem.setUserId(userEntity.getEngi_uuid());
            // The type code comes from mFileName, not from the path's suffix, so the two can
            // differ.
            uploadDocItem.setFileTypeNo(getFileTypeNo(mFileName));
            // Every non-Excel file is marked landscape. Rotation is set only for ppt and pptx.
            uploadDocItem.setLandscape(!isExcel);
            uploadDocItem.setSource(1);
            uploadDocItem.setRotate("ppt".equalsIgnoreCase(subname) || "pptx".equalsIgnoreCase(subname));
            mBoxApi.uploadDocument(mFile, uploadDocItem, this);
        }
    }

}
