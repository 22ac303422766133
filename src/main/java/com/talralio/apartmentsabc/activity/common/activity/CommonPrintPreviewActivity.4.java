package com.talralio.apartmentsabc.activity.common.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.ai.widget.CustomDailyA4PrintPopup;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.util.ConvertToPDFUtil;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.HarmonyOSUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintToolsNewView;
import com.talralio.common.api.MateApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.SearchWordEntity;
import com.talralio.common.bean.TemplateProbeEntity;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.box.BoxLearnWebEntity;
import com.talralio.common.bean.system.AlgorithmDetailInfo;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.listener.oral.OnGetMateOptionListener;
import com.talralio.common.util.DownloadUtils;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.b;
import com.idlefish.flutterboost.FlutterBoost;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.RandomAccessFileOrArray;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import unnamed.ThreadUtils;
import unnamed.AppLogger;
import unnamed.PopupDismissListener;
import unnamed.ViewUtils;
import unnamed.PageInfo;
import unnamed.PopupFactory;
import unnamed.DatePickerBuilder;
import unnamed.PreferenceStore;

/**
 * 通用打印预览
 */
public class CommonPrintPreviewActivity extends MyActivity implements IYinJiYunApi, OnCustomItemClickListener<String> {


    @BindView(R.id.wvPrintContent)
    WebView wvPrintContent;

    @BindView(R.id.printToolsNewView)
    PrintToolsNewView printToolsNewView;


    @BindView(R.id.tvFreeTrial)
    TextView tvFreeTrial;

    @BindView(R.id.lvSearchTime)
    LinearLayout lvSearchTime;

    @BindView(R.id.ivUpgradeSvip)
    ImageView ivUpgradeSvip;

    private int mType;

    private int mAlgorithmId;

    private String mAlgorithmTitle;

    public int editModel;

    private String mPdfLocalPath;

    BoxLearnWebEntity mEntity;

    private boolean printLearnWebImage;


    private List<AlgorithmDetailInfo> algorithmList;
    private List<AlgorithmDetailInfo> a4algorithmList;

    private MateApi mMathApi;

    private PageInfo mInfo = new PageInfo(1, 20, 2);
    private PageInfo mA4Info = new PageInfo(1, 20, 2);

    private ServerApi mApi;
    private CustomDailyA4PrintPopup printPopup;

    private b mTimePicker;

    private TemplateProbeEntity templateProbe;

    private SearchWordEntity searchWordEntity;
    private int showIndex;

    /**
     * 处理网络图片打印-only图片
     *
     * @param onlineImageUrl 图片
     */
    private void dealWebImagePrint(String onlineImageUrl) {
        if (!TextUtils.isEmpty(onlineImageUrl)) {
            if (onlineImageUrl.startsWith("http")) {
                showLoading(false);
                ImageUtil.fetchBitmapWithDiskCache(this, onlineImageUrl, new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        try {
                            if (bitmap != null && !bitmap.isRecycled()) {
                                callPrintBitmap(CommonPrintPreviewActivity.this, bitmap);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        disLoading();
                    }
                });
            }
        }
    }

    /**
     * 内容转为pdf
     */
    private void dealWebViewToPdf(OnCommonListener commonListener) {
        AppLogger.info("convert to pdf.");
        if (Build.VERSION.SDK_INT >= 29) {
            // System properties are process-wide, so this value stays set for the rest of the
            // process.
            System.setProperty("dexmaker.dexcache", getCacheDir().getPath());
        }

        // The default name carries the current millis, so separate conversions never overwrite
        // each other. For mode 104 with a title, or 101 with a search word, the name is fixed: a
        // title of "abc" gives cacheDir/abc.pdf, and converting it again overwrites that file.
        String pdfPath = getCacheDir().getPath() + "/" + System.currentTimeMillis() + "_temp.pdf";
        if (editModel == 104 && !TextUtils.isEmpty(mAlgorithmTitle)) {
            pdfPath = getCacheDir().getPath() + "/" + mAlgorithmTitle + ".pdf";
        }
        if (editModel == 101 && searchWordEntity != null) {
            pdfPath = getCacheDir().getPath() + "/" + searchWordEntity.getName() + ".pdf";
        }
        ConvertToPDFUtil.getInstance().setOutputPath(pdfPath).convert(wvPrintContent.createPrintDocumentAdapter(), new ConvertToPDFUtil.OnResult() {
            @Override
            public void onError(int error) {
                AppLogger.info("onError: " + error);
                // Failure reaches the listener as a null path, so every caller checks the path
                // before using it.
                commonListener.onConvertToPdf(null);
            }

            @Override
            public void onResult(String path) {
                AppLogger.info("convert to pdf finish.");
                commonListener.onConvertToPdf(path);
            }
        });
    }

    /**
     * 鸿蒙系统保存到文档目录下面
     */
    private void doHarmonyOSSavePdf(String url) {
        try {
            String filename = "document_" + System.currentTimeMillis() + ".pdf";
            if (!TextUtils.isEmpty(url)) {
                File file = new File(url);
                filename = file.getName();
                // The name is the last path segment, and ".pdf" is added only when it has no dot:
                // "report" becomes "report.pdf" and "a.txt" stays as is. An empty url keeps the
                // timestamped default name.
                if (TextUtils.isEmpty(filename) || !filename.contains(".")) {
                    filename = filename + ".pdf";
                }
            }
            showLoading(false);
            HarmonyOSUtils.getInstance().downloadFile(CommonPrintPreviewActivity.this, url, filename, new HarmonyOSUtils.OnHarmonyOSListener() {
                @Override
                public void onSuccess(String uri) {
                    disLoading();
                    showToast("PDF成功保存至文档文件夹中");
                }

                @Override
                public void onFail(String e) {
                    disLoading();
                    // An empty error text hides the loading indicator without showing a toast.
                    if (!TextUtils.isEmpty(e)) {
                        showToast(e);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception thrown while starting the save ends up here, not in onFail.
            disLoading();
            showToast("保存PDF失败" + e.getMessage());
        }
    }

    private void doPdfPrint(String path) {
        // Routing follows the last stored connection type. When nothing is stored it defaults to
        // 3, which takes the last branch.
        int connectType = PreferenceStore.getInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 3);
        if (connectType == 8) {
            DevInfo hpInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
            FlutterBoostRouter.openFilePreview(this, path, 0, hpInfo != null ? hpInfo.getAddress() : "", "文档打印");
        } else if (connectType == 2) {
            FlutterBoostRouter.openCloudBoxFilePreview(this, path, null, 0, 0, "WDDY", "文档打印");
        } else {
            String limitUserStr = "";
            // In mode 4003 the limit label is always written. A null templateProbe writes an empty
            // string over any earlier value.
            if (editModel == 4003) {
                if (templateProbe != null) {
                    limitUserStr = templateProbe.getUser_label();
                }
                PreferenceStore.saveString(FlutterBoost.instance().currentActivity(), "KEY_LIMIT_PRINT_USER_VIP", limitUserStr);
            }
            A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), editModel, true, 2, "打印预览", "pdf", "", 1, path, "", "首页-文档打印-打印", true);
        }

    }

    /**
     * 下载PDF文件到本地
     *
     * @param url   要下载的地址
     * @param print 是否要打印
     */
    private void downPDF(String name, String url, boolean print) {
        // On API 29 and above the file goes under the app cache; below that it goes under shared
        // external storage.
        String localPath = Build.VERSION.SDK_INT >= 29 ? getCacheDir().getAbsolutePath() + "/talralio/pdf/" : DownloadUtils.externalStoragePath + "/talralio/pdf/";
        if (!TextUtils.isEmpty(name)) {
            // Only the suffixes ".pdf" and ".PDF" are left alone: "abc" becomes "abc.pdf", while
            // "abc.Pdf" becomes "abc.Pdf.pdf". An empty name becomes "<millis>.pdf".
            if (!name.endsWith("." + "pdf") && !name.endsWith("." + "PDF")) {
                name = name + "." + "pdf";
            }
        } else {
            name = System.currentTimeMillis() + "." + "pdf";
        }
        final File pdfFile = new File(localPath, name);
        DownloadUtils.downloadPdf(CommonPrintPreviewActivity.this, pdfFile.getName(), url, new OnPDFDownloadListener() {
            @Override
            public void onDownLoadCallBack(String path) {
                try {
                    // An empty path means the download failed, and the file at pdfFile is removed.
                    // Only its name went to the downloader, so pdfFile is used for nothing else.
                    if (TextUtils.isEmpty(path)) {
                        FileUtils2.deleteFile(pdfFile);
                        return;
                    }
                    if (new File(path).exists()) {
                        setPdfLocalPath(CommonPrintPreviewActivity.this, path);
                        // Printing follows the download only in mode 4003 with print set.
                        // Otherwise the path is just cached for later.
                        if (editModel == 4003 && print) {
                            callDoPdfPrint(CommonPrintPreviewActivity.this, getPdfLocalPath(CommonPrintPreviewActivity.this));
                        }
                    }
                    disLoading();
                } catch (Exception e) {
                    disLoading();
                    e.printStackTrace();
                }
            }
        });
    }

    public static int getType(CommonPrintPreviewActivity commonPrintPreviewActivity) {
        return commonPrintPreviewActivity.mType;
    }

    private void exportPdfIfNeeded() {
        // A cached mPdfLocalPath always takes priority. Modes 9 and 4003 without a web image
        // download mEntity's url, which needs mEntity to be non-null. All other cases convert the
        // web view.
        if (editModel == 9 || editModel == 4003) {
            if (printLearnWebImage) {
                if (!TextUtils.isEmpty(mPdfLocalPath)) {
                    exportPdf(mPdfLocalPath);
                } else {
                    showLoading(false);
                    dealWebViewToPdf(new OnCommonListener() {
                        @Override
                        public void onConvertToPdf(String path) {
                            disLoading();
                            // A converted PDF is exported but not stored in mPdfLocalPath, so the
                            // next export converts again. A downloaded PDF is stored at 307 and
                            // reused.
                            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                                exportPdf(path);
                            }
                        }
                    });
                }
            } else {
                if (!TextUtils.isEmpty(mPdfLocalPath)) {
                    exportPdf(mPdfLocalPath);
                } else {
                    showLoading(false);
                    DownloadUtils.downloadPdf(CommonPrintPreviewActivity.this, "_temp.pdf", mEntity.getUrl(), new OnPDFDownloadListener() {
                        @Override
                        public void onDownLoadCallBack(String path) {
                            disLoading();
                            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                                setPdfLocalPath(CommonPrintPreviewActivity.this, path);
                                exportPdf(getPdfLocalPath(CommonPrintPreviewActivity.this));
                            }

                        }
                    });
                }
            }

        } else {
            if (!TextUtils.isEmpty(mPdfLocalPath)) {
                exportPdf(mPdfLocalPath);
            } else {
                showLoading(false);
                dealWebViewToPdf(new OnCommonListener() {
                    @Override
                    public void onConvertToPdf(String path) {
                        disLoading();
                        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                            exportPdf(path);
                        }
                    }
                });
            }
        }
    }

    public static boolean isPrintLearnWebImage(CommonPrintPreviewActivity commonPrintPreviewActivity) {
        return commonPrintPreviewActivity.printLearnWebImage;

    }

    public static CustomDailyA4PrintPopup getPrintPopup(CommonPrintPreviewActivity commonPrintPreviewActivity) {
        return commonPrintPreviewActivity.printPopup;
    }


    /**
     * When the list for the current paper type is null or empty, a fetch is started and that same
     * null or empty list is returned. Data arrives later through callShowAlgorithm, not through
     * this return value.
     */
    private List<AlgorithmDetailInfo> getAlgorith() {
        List<AlgorithmDetailInfo> list = null;
        if (printToolsNewView.isA4Paper()) {
            list = a4algorithmList;
        } else {
            list = algorithmList;
        }
        if (list == null || list.isEmpty()) {
            getAlgorithmDetail();
            return list;
        }
        return list;
    }

    private PageInfo getAlgorithRank() {
        if (printToolsNewView.isA4Paper()) {
            return mA4Info;
        } else {
            return mInfo;
        }

    }

    private void getAlgorithmDetail() {
        showLoading(true);
        mMathApi.requestAlgorithmDetail(getAlgorithRank().getPage(), mAlgorithmId, new OnGetMateOptionListener() {

            @Override
            public void OnGetMateOption(List<AlgorithmDetailInfo> algorithmDetailList) {
                disLoading();
                if (algorithmDetailList == null || algorithmDetailList.isEmpty())
                    return;
                // The result is stored under the paper type current when the reply arrives, not
                // when the request was sent. An empty reply leaves both lists untouched and shows
                // nothing.
                if (printToolsNewView.isA4Paper()) {
                    setA4AlgorithmList(CommonPrintPreviewActivity.this, algorithmDetailList);
                } else {
                    setAlgorithmList(CommonPrintPreviewActivity.this, algorithmDetailList);
                }
                callShowAlgorithm(CommonPrintPreviewActivity.this);
            }
        });
    }


    private int getFileTypeNo(String name) {
        // The match is a case-insensitive suffix without a dot, so "A.DOCX" gives 210 and so does
        // "mydoc". Unmatched names give -1, and a null name throws.
        if (name.toUpperCase().endsWith("doc".toUpperCase())
                || name.toUpperCase().endsWith("docx".toUpperCase())) {
            return 210;
        } else if (name.toUpperCase().endsWith("xls".toUpperCase())
                || name.toUpperCase().endsWith("xlsx".toUpperCase())) {
            return 211;
        } else if (name.toUpperCase().endsWith("ppt".toUpperCase())
                || name.toUpperCase().endsWith("pptx".toUpperCase())) {
            return 212;
        } else if (name.toUpperCase().endsWith("pdf".toUpperCase())) {
            return 213;
        } else if (name.toUpperCase().endsWith("txt".toUpperCase())) {
            return 214;
        }
        return -1;
    }

    /**
     * 获取打印次数和VIp权限
     */
    private void getUsrPrintTimes() {
        // Falls back to -1 when no child id is stored.
        long childId = PreferenceStore.getLong(CommonPrintPreviewActivity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
        mApi.getUserVipInfo(childId, new OnCommonListener() {
            @Override
            public void onGetUserVipCallback(UserVipInfoBean userVipInfoBean, String error) {
                // A null bean leaves the banner in its current state.
                if (userVipInfoBean != null) {
                    setUserVip(CommonPrintPreviewActivity.this, userVipInfoBean);
                    // Mode 9 reads the required level from mEntity and every other mode reads it
                    // from templateProbe, so the matching one must be non-null when this callback
                    // runs.
                    int modelVip = editModel == 9 ? AppHelper.maxIntValue(mEntity.getUser_label()) : AppHelper.maxIntValue(getTemplateProbe(CommonPrintPreviewActivity.this).getUser_label());
                    // 0 means no membership, 1 means VIP and 2 means SVIP. The super flag wins
                    // when both flags are 1. The banner appears only when the template's level is
                    // above the user's: modelVip 2 with vipType 1 shows the SVIP banner, while
                    // modelVip 1 with vipType 2 hides it. Any other modelVip hides it.
                    int vipType = 0;
                    if (userVipInfoBean.getIs_super_vip() == 1) {
                        vipType = 2;
                    } else if (userVipInfoBean.getIs_vip() == 1) {

                        vipType = 1;
                    }
                    if (modelVip == 1 && vipType < 1) {
                        tvFreeTrial.setText(String.format("VIP用户专享，升级会员可免费使用"));
                        lvSearchTime.setBackgroundColor(Color.parseColor("#FFF9F0FF"));
                        ViewUtils.setRightDrawable(CommonPrintPreviewActivity.this, 2131691104, tvFreeTrial);
                        ivUpgradeSvip.setImageResource(2131691524);
                        lvSearchTime.setVisibility(View.VISIBLE);
                    } else if (modelVip == 2 && vipType < 2) {
                        tvFreeTrial.setText(String.format("SVIP用户专享，升级会员可免费使用"));
                        lvSearchTime.setBackgroundColor(Color.parseColor("#FFFFF3E6"));
                        ViewUtils.setRightDrawable(CommonPrintPreviewActivity.this, 2131691464, tvFreeTrial);
                        ivUpgradeSvip.setImageResource(2131691523);
                        lvSearchTime.setVisibility(View.VISIBLE);
                    } else {
                        lvSearchTime.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    public static int getShowIndex(CommonPrintPreviewActivity commonPrintPreviewActivity) {
        return commonPrintPreviewActivity.showIndex;
    }

    /**
     * 判断PDF是否包含至少一个空白页。
     *
     * 该方法通过读取PDF文件的每一页内容，并检查内容长度来判断是否是空白页。
     * 如果页面内容的长度小于某个预设阈值，则认为该页为空白页。
     *
     * @param pdfPath PDF文件的本地路径。
     * @return 如果PDF中存在至少一页内容长度小于 190 则返回 true，否则返回 false。
     */
    private boolean hasBlankPdfPages(String pdfPath) {
        try {
            PdfReader reader = new PdfReader(pdfPath);

            RandomAccessFileOrArray raf = new RandomAccessFileOrArray(pdfPath);

            int pageCount = reader.getNumberOfPages();
            for (int i = 1; i <= pageCount; i++) {
                // A page whose content comes back null is skipped, not counted as blank. Pages are
                // numbered from 1, so the loop runs to pageCount inclusive.
                byte[] content = reader.getPageContent(i, raf);
                // 如果内容长度较小，则认为该页是空白页
                if (content != null && content.length < 190) {
                    reader.close();
                    raf.close();
                    return true;
                }
            }
            reader.close();
            raf.close();
        } catch (Exception e) {
            // Any read failure is logged and reported as having no blank page.
            AppLogger.error("hasBlankPdfPages error: " + e.getMessage());
        }
        return false;
    }

    public static TemplateProbeEntity getTemplateProbe(CommonPrintPreviewActivity commonPrintPreviewActivity) {
        return commonPrintPreviewActivity.templateProbe;
    }

    private void initPrintPopup(Context context, int type) {
        // The popup is built once and reused until it is cleared. Any dismissal also hides the
        // loading indicator.
        if (printPopup == null) {
            printPopup = new CustomDailyA4PrintPopup(context);
            new PopupFactory.Builder(context).setPopupCallback(new PopupDismissListener() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    disLoading();
                }
            }).dismissOnBackPressed(true).dismissOnTouchOutside(true).enableDrag(false).autoOpenSoftInput(false).asCustom(printPopup);
        }

        // The listener is attached again and the popup shown only when it is not already visible.
        if (!printPopup.isShow()) {
            printPopup.setOnSelectListener(new CustomDailyA4PrintPopup.OnSelectListener() {
                @Override
                public void onSelect(String startTime, String endTime) {
                    onPrintClickCallback(startTime, endTime);
                }

                @Override
                public void onSelect(int selectType) {
                    // The popup is dropped after dismissal, so the next initPrintPopup builds a
                    // new one. The picker is rebuilt for the chosen selectType.
                    getPrintPopup(CommonPrintPreviewActivity.this).dismiss();
                    setPrintPopup(CommonPrintPreviewActivity.this, null);
                    callInitTimePicker(CommonPrintPreviewActivity.this, context, selectType);
                    getTimePicker(CommonPrintPreviewActivity.this).w();
                }
            });
            printPopup.show();
        }
    }

    private void initTimePicker(Context context, int type) {
        Calendar selectedDate = Calendar.getInstance();

        Calendar minDate = Calendar.getInstance();
        // The range runs from 29 days back through today, which is 30 calendar days.
        minDate.add(Calendar.DAY_OF_MONTH, -29);

        Calendar maxDate = Calendar.getInstance();

        mTimePicker = new DatePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                setDate(CommonPrintPreviewActivity.this, date);
                // The popup is rebuilt first. The picked date is pushed 800 ms later, and only if
                // the popup is still showing, under the type this picker was built with.
                callInitPrintPopup(CommonPrintPreviewActivity.this, context, 1);
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (getPrintPopup(CommonPrintPreviewActivity.this) != null && getPrintPopup(CommonPrintPreviewActivity.this).isShow()) {
                            getPrintPopup(CommonPrintPreviewActivity.this).setDate(type, getDate(CommonPrintPreviewActivity.this));
                        }
                    }
                }, 800);
            }
        }).setDate(selectedDate)
                .setRangeDate(minDate, maxDate).setLayoutRes(2131560039, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView cleaner = (TextView) v.findViewById(R.id.tvClear);
                        TextView target = (TextView) v.findViewById(R.id.tvTarget);
                        cleaner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getTimePicker(CommonPrintPreviewActivity.this).D();
                                getTimePicker(CommonPrintPreviewActivity.this).f();
                            }
                        });
                        target.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This path reopens the popup without setting a date.
                                callInitPrintPopup(CommonPrintPreviewActivity.this, context, 1);
                                getTimePicker(CommonPrintPreviewActivity.this).f();
                            }
                        });
                    }
                }).setItemsVisibleCount(4).setLineSpacingMultiplier(2.0f).
                setType(new boolean[]{false, true, true, false, false, false})
                .isDialog(true).setDividerColor(context.getResources().getColor(2131100440))
                .build();
        Dialog mDialog = mTimePicker.j();
        if (mDialog != null) {
            // Back and outside touches cannot close the picker, so the custom layout's buttons are
            // the only way out.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);

            // The picker is pinned to the bottom at full width with no side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;

            mTimePicker.k().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(2131952495);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
                dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
            }
        }
    }
}
