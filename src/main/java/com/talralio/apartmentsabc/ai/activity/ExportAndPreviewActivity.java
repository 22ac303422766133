/*
 * Shows a paper's questions as HTML in two WebViews and exports that HTML to a PDF the user can
 * share. initView reads the extras written by newInstance, binds the views and asks AiApi for the
 * question list, with this activity as the listener. onGetPaperCallback groups the questions by
 * type name into mQuestionBeanMap, builds one HTML string and loads it into both WebViews. On the
 * export tap, once permission is granted, mWvExport is printed to a PDF. RemoveBlankPdfService
 * writes a filtered copy and reports back through a ResultReceiver, the copy is uploaded, and the
 * returned URI feeds the share dialog.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.service.RemoveBlankPdfService;
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.apartmentsabc.ai.widget.dialog.SharePaperDialog;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ShareUtil;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.ai.PaperQuestionBean;
import com.talralio.common.bean.ai.PaperReqEntity;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.ai.OnGetPaperListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.WebViewHelper;
import unnamed.ThreadUtils;
import unnamed.TempFileUtils;
import unnamed.DateUtil2;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;

/**
 * Also acts as the OnGetPaperListener for its own question request, so the paper data arrives
 * through onGetPaperCallback.
 */
public class ExportAndPreviewActivity extends BaseActivity implements OnGetPaperListener {
    @BindView(R.id.header_view)
    HomeHeaderView mHeaderView;


    @BindView(R.id.webview)
    WebView mWebView;

    /**
     * WebView whose content is printed to PDF; it gets the same HTML as mWebView.
     */
    @BindView(R.id.wv_export)
    WebView mWvExport;


    private WebSettings mSettings;
    private WebSettings mExportSettings;


    @BindView(R.id.tv_export_test_paper)
    TextView mTvExportTestPaper;

    /**
     * Starts as the intent value but is overwritten by the paper's category once the question list
     * arrives; the value 6 picks the full paper HTML builder.
     */
    private int mVolumeType;

    /**
     * Null until onGetPaperCallback runs; used in PDF file names and share titles.
     */
    private String mPaperName;

    private int mPaperId;
    private int mMode;


    /**
     * Keys are "" plus the question's type name, so a null type name is stored under the key
     * "null".
     */
    public Map<String, List<QuestionBean>> mQuestionBeanMap; // 分组的一级标题
    @BindView(R.id.lv_export)
    LinearLayout mLvExport;
    /**
     * When true, the export bar is hidden and only the preview is shown.
     */
    private boolean mIsPreview;
    /**
     * Never reassigned in this class, so the HTML builders always get an empty student name.
     */
    private String mStudentName = "";

    /**
     * The extra keys written here are the ones initView reads back, so both places must use the
     * same strings.
     */
    public static void newInstance(Context context, int paperId, int mode, int volumeType, boolean isPreview) {
        Intent intent = new Intent(context, ExportAndPreviewActivity.class);
        intent.putExtra("paper_id", paperId);
        intent.putExtra("volume_mode", mode);
        intent.putExtra("volume_type", volumeType);
        intent.putExtra("go_to_type", isPreview);
        context.startActivity(intent);
    }

    private String mStudentId;
    private boolean hasPermissions;
    /**
     * Remote URI returned by the upload; it stays null until an upload succeeds and is what the
     * share handlers send.
     */
    private String mSharePdfFile;

    /**
     * Holds the raw PDF path first and is replaced by the filtered copy's path once the service
     * reports success.
     */
    private String mPdfFilePath;
    private Unbinder unbinder;
    private ServerApi mApi;
    private AiApi mAiApi;
    /**
     * Counts successful PDF saves and goes into the filtered file name, so that name differs from
     * the raw file made in the same second, e.g. raw "05143012exam.pdf" versus filtered
     * "051430121exam.pdf".
     */
    private int mSize;

    @Override
    public int setLayoutId() {
        return R.layout.ai_export_and_preview;
    }

    @Override
    public void initView() {
        // Must run before any bound view is touched; the ImmersionBar call below already uses
        // mHeaderView.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mHeaderView).statusBarColor(R.color.title_color_blue).statusBarDarkFont(true).fitsSystemWindows(true).init();
        // Falls back to "0" when no student id has been stored.
        mStudentId = PreferenceStore.getStringWithDefault(this, "aiStudentId", "0");

        mApi = new ServerApi(this);
        mAiApi = new AiApi(this);
        mQuestionBeanMap = new HashMap<>();


        // Missing extras fall back to 0 for the numbers and to false for preview.
        mPaperId = getIntent().getIntExtra("paper_id", 0);

        mMode = getIntent().getIntExtra("volume_mode", 0);
        mVolumeType = getIntent().getIntExtra("volume_type", 0);

        mIsPreview = getIntent().getBooleanExtra("go_to_type", false);

        // The WebViews are prepared here so they are ready before the asynchronous callback loads
        // HTML into them.
        initWebView();

        PaperReqEntity paperReqEntity = new PaperReqEntity();
        paperReqEntity.setMode(mMode);
        paperReqEntity.setPaper_id(mPaperId + "");
        paperReqEntity.setStudent_id(mStudentId);


        // Asynchronous; the result arrives in onGetPaperCallback.
        mAiApi.getPaperQuestionList(paperReqEntity, this);

        if (mIsPreview) {
            mLvExport.setVisibility(View.GONE);

        }

    }

    private void initWebView() {


        // The helper's return values replace the bound references, so later code uses whatever
        // views it hands back.
        mWebView = WebViewHelper.initWebView(this, mWebView);
        mWvExport = WebViewHelper.initWebView(this, mWvExport);


    }

    @OnClick({R.id.tv_export_test_paper})
    public void onClickListener(View view) {
        // Ignores a repeat tap on the same view id that comes too soon after the last one.
        if (ClickUtils.isFastDoubleClick(view.getId())) return;
        if (view.getId() == R.id.tv_export_test_paper) {
            //检测权限
            PermissionRequester.getInstance().request(ExportAndPreviewActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean boo) {
                    // Export only goes ahead when the permission request reports true.
                    if (boo) {
                        // Dims and disables the button for two seconds whatever the export
                        // outcome, as a second guard against repeated taps.
                        mTvExportTestPaper.setAlpha(0.4f);
                        mTvExportTestPaper.setClickable(false);

                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The binding's unbind sets this field to null, so the delayed
                                // task checks it before touching the view.
                                if (mTvExportTestPaper != null) {
                                    mTvExportTestPaper.setAlpha(1f);
                                    mTvExportTestPaper.setClickable(true);
                                }
                            }
                        }, 2 * 1000);

                        // Does nothing until a non-empty paper has been grouped; the button still
                        // dims for two seconds in that case.
                        if (mQuestionBeanMap != null && !mQuestionBeanMap.isEmpty()) {
                            // Built from the day, hour, minute and second plus a file-safe paper
                            // name, e.g. "05143012" + "exam" + ".pdf".
                            mPdfFilePath = TempFileUtils.getImageDirectory() + DateUtil2.formatNow("ddHHmmss") + TempFileUtils.safeFileName(mPaperName) + ".pdf";
                            TempFileUtils.ensureDirectory(mPdfFilePath);

                            // Every later branch (cancel, failure, upload result) calls disLoading
                            // to close this.
                            showLoading(false);
                            doExportPaper(mPdfFilePath);
                        }
                    }
                }
            }, PermissionConstants.EXPORT_PERMISSIONS);
        }


    }


    //分享弹框
    private void doShowShareDialog() {
        SharePaperDialog sharePaperDialog = new SharePaperDialog(this);
        sharePaperDialog.setOnClickListener(new SharePaperDialog.OnClickListener() {
            @Override
            public void onClickWX() {
                // The three share handlers differ only in their first argument; each sends the
                // uploaded PDF URI with the paper name in the title.
                ShareUtil.shareToPlatform(ExportAndPreviewActivity.this, 0, 4, "【题卷通】" + mPaperName, "题卷通帮助您快速提分，马上开始提分之旅吧~", "", mSharePdfFile, BitmapFactory.decodeResource(getResources(),
                        R.mipmap.abc_icon));
            }

            @Override
            public void onClickQQ() {
                ShareUtil.shareToPlatform(ExportAndPreviewActivity.this, 1, 4, "【题卷通】" + mPaperName, "题卷通帮助您快速提分，马上开始提分之旅吧~", "", mSharePdfFile, BitmapFactory.decodeResource(getResources(),
                        R.mipmap.abc_icon));
            }

            @Override
            public void onClickDD() {
                ShareUtil.shareToPlatform(ExportAndPreviewActivity.this, 2, 4, "【题卷通】" + mPaperName, "题卷通帮助您快速提分，马上开始提分之旅吧~", "", mSharePdfFile, BitmapFactory.decodeResource(getResources(),
                        R.mipmap.abc_icon));
            }

            @Override
            public void onClickPrint() {
                // Printing opens the print screen with the paper id rather than the exported PDF.
                AiPaperPrintActivity.newInstance(ExportAndPreviewActivity.this, mPaperId);
            }

            @Override
            public void onClickBD() {
                // Only reports the folder, since the PDF has already been written there during
                // export.
                showToast("保存成功,在您的" + TempFileUtils.getImageDirectory() + "文件夹下。");
            }
        });
        // The dialog closes on back but stays open on taps outside it.
        new PopupBuilder.Builder(this).dismissOnBackPressed(true).dismissOnTouchOutside(false).enableShadow(false).asCustom(sharePaperDialog).show();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    //导出为PDF文件
    private void doExportPaper(String pdfFilePath) {

        // The save callbacks below decide what happens next: success starts blank-page removal,
        // while cancel and failure close the loading view.
        PaperUtils.printWebViewToPdf(this, mWvExport, pdfFilePath, new PaperUtils.OnSaveSuccessListener() {
            @Override
            public void saveSuccess() throws IOException {
                // Increment first so the filtered name below gets a fresh suffix.
                mSize++;

                //删除空白页
                String filterPdfPath = TempFileUtils.getImageDirectory() + DateUtil2.formatNow("ddHHmmss") + mSize + TempFileUtils.safeFileName(mPaperName) + ".pdf";

                // The service's result is delivered through the static handler to this receiver.
                ResultReceiver receiver = new ResultReceiver(handler) {
                    @Override
                    public void onReceiveResult(int resultCode, Bundle resultData) {
                        // Only code 1 counts as success; any other code is treated as a failed
                        // save.
                        if (resultCode == 1) {
                            mPdfFilePath = filterPdfPath;
                            // Checks that the filtered file really exists before uploading it.
                            if (FileUtils2.isFileExists(new File(mPdfFilePath))) {
                                doUpLoadPdf("pdf", mPdfFilePath);
                            } else {
                                showToast("保存失败");
                                disLoading();
                            }
                        } else {
                            showToast("保存失败");
                            disLoading();
                        }
                    }
                };

                Intent service = new Intent(getApplicationContext(), RemoveBlankPdfService.class);
                // These extra keys, including the spelling "destiantion_file", must match the ones
                // the service reads.
                service.putExtra("com.talralio.apartmentsabc.ai.service.action.receiver", receiver);
                service.putExtra("com.talralio.apartmentsabc.ai.service.action.action", "remove_blank_pdf");
                service.putExtra("source_file", pdfFilePath);
                service.putExtra("destiantion_file", filterPdfPath);


                startService(service);

            }

            @Override
            public void saveCancel() {
                disLoading();
                showToast("取消保存");
            }

            @Override
            public void saveFaild() {
                disLoading();
                showToast("保存失败");
            }

        });
    }

    //上传pdf问卷
    private void doUpLoadPdf(String fileType, String filePath) {
        // The listener either opens the share dialog with the returned URI or closes loading with
        // an error toast.
        mApi.uploadFile("pdf", filePath, new OnUploadFileListener() {
            @Override
            public void onUploadFile(boolean status, UploadFileInfo data) {
                // Needs both a true status and a non-null result, because the share dialog uses
                // data's URI.
                if (status && data != null) {
                    mSharePdfFile = data.getUri();
                    disLoading();
                    doShowShareDialog();
                } else {
                    disLoading();
                    showToast("上传缩略图失败");
                }
            }

            @Override
            public void onUploadProgress(long total, long curSize) {
                // Skips impossible progress values; e.g. total 200 and curSize 50 give 0.25,
                // logged as 25 percent.
                if (total >= curSize) {
                    float per = ((float) curSize) / total;
                    int percent = (int) (per * 100);
                    Logger2.log("上传进度：total：" + total + " curSize：" + curSize + " percent：" + percent);
                }
            }
        });
    }

    @Override
    public void onGetPaperCallback(PaperQuestionBean paperQuestionBean) {
        List<QuestionBean> questionBeanList = new ArrayList<>();


        // A null or empty question list leaves the map and the WebViews as they were.
        if (paperQuestionBean != null && paperQuestionBean.getQues() != null) {
            if (paperQuestionBean.getQues() != null && paperQuestionBean.getQues().size() > 0) {
                mPaperName = paperQuestionBean.getTitle();

                // Replaces the intent's volume type, so the paper's own category decides which
                // HTML is built.
                mVolumeType = paperQuestionBean.getCategory(); //卷子的类别
                // Unwraps each entry into its QuestionBean so the grouping loop works on plain
                // questions.
                for (int i = 0; i < paperQuestionBean.getQues().size(); i++) {
                    questionBeanList.add(paperQuestionBean.getQues().get(i).getQue());
                }


                //创建分组
                mQuestionBeanMap.clear();


                // Keeps question order within each type, e.g. types A, B, A give {A: [q1, q3], B:
                // [q2]}; the HashMap does not keep the order of the types themselves.
                for (int a = 0; a < questionBeanList.size(); a++) {
                    if (mQuestionBeanMap.containsKey("" + questionBeanList.get(a).getTypeName())) {
                        mQuestionBeanMap.get("" + questionBeanList.get(a).getTypeName()).add(questionBeanList.get(a));
                    } else {
                        List<QuestionBean> questionBeansTmp = new ArrayList<>();
                        questionBeansTmp.add(questionBeanList.get(a));
                        String typeName = questionBeanList.get(a).getTypeName();
                        mQuestionBeanMap.put("" + typeName, questionBeansTmp);
                    }


                }

                String html;

                // Category 6 uses the full paper builder; any other category uses the
                // grouped-questions builder with its flag set to false.
                if (mVolumeType == 6) {
                    html = PaperUtils.buildPaperHtml(mQuestionBeanMap, mPaperName, mVolumeType, mStudentName);
                    // The same HTML is also saved under "AiPaperHtml" so other code can read it
                    // later.
                    PreferenceStore.putString2(this, "AiPaperHtml", html);
                    // The asset base URL lets relative references in the HTML resolve from the
                    // app's assets folder.
                    mWvExport.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
                    mWebView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
                } else {
                    html = PaperUtils.buildGroupedQuestionsHtml(mQuestionBeanMap, mPaperName, false, mStudentName);
                    PreferenceStore.putString2(this, "AiPaperHtml", html);
                    mWvExport.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
                    mWebView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
                }

            }
        }
    }


    /**
     * Shared by all instances; it only tells the ResultReceiver which thread to run on.
     */
    private static Handler handler = new Handler() {
    };

}
