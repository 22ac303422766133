/*
 * Previews a generated paper and turns it into a shareable PDF. The question map comes from the
 * intent or a cached JSON string, and is rendered to HTML that is loaded into both a visible
 * WebView and a second export WebView. Either button prints the export WebView to a PDF, then
 * hands it to RemoveBlankPdfService to drop blank pages. The filtered file is uploaded, its URI is
 * reported to the server, and then the paper's question ids are reported. That last callback
 * either opens the evaluation screen (type 6 started via "start test") or shows the share dialog.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.service.RemoveBlankPdfService;
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ai.widget.dialog.SharePaperDialog;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ShareUtil;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.ai.PaperIdsBean;
import com.talralio.common.bean.ai.PaperReturnBean;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.ai.OnCallBackAiPaperListener;
import com.talralio.common.listener.ai.OnCallBackAiPaperUrlListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.gyf.barlibrary.ImmersionBar;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ClickUtils;
import unnamed.DateUtil2;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;
import unnamed.ThreadUtils;
import unnamed.WebViewHelper;

/****
 *描述：预览试卷
 ****/
public class AiPaperPreviewActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnCallBackAiPaperUrlListener, OnCallBackAiPaperListener {

    @BindView(R.id.headerView)
    HomeHeaderView mHeaderView;
    @BindView(R.id.tv_paper_type)
    TextView mTvPaperType;
    @BindView(R.id.web_view)
    WebView mWebView;
    /**
     * Receives the same HTML as the visible WebView; it is the one printed to PDF, so export does
     * not depend on what the user has scrolled or zoomed in mWebView.
     */
    @BindView(R.id.wv_export)
    WebView mWvExport;
    @BindView(R.id.tv_start_test)
    TextView mTvStartTest;
    @BindView(R.id.tv_export_test_paper)
    TextView mTvExportTestPaper;
    private Unbinder unbinder;
    private ServerApi mApi;
    private AiApi aiApi;
    /**
     * Read from preferences in initView, falling back to "0" when nothing is stored; sent as
     * student_id in doRetuenPaper.
     */
    private String mStudentId;

//==================================================试卷相关=======================================================

    public Map<String, List<QuestionBean>> mQuestionBeanMap;
    public String mStudentName;
    /**
     * Value 6 selects the evaluation-paper HTML and the "start test" flow; every other value uses
     * the grouped-questions HTML and always ends at the share dialog.
     */
    public int mVolumeType = 0;
    public String mPaperName;
    public int mPaperId;
    /**
     * Holds the raw printed PDF path first, then is overwritten with the blank-page-filtered path
     * once the service reports success.
     */
    private String mPdfFilePath;
    /**
     * Set from the upload result's URI in doRetuenPaperUrl and passed to every share target, so
     * the share dialog must only be shown after the upload step.
     */
    private String mSharePdfFile;
    /**
     * Incremented on each successful print and inserted into the filtered file name, so the
     * destination never equals the source path even when both names are built in the same second.
     */
    private int mSize = 0;
    /**
     * Rebuilt from scratch on every doRetuenPaper call and holds each question id once, as a
     * string.
     */
    public List<String> mPapersSquid;//题目Id集合
    /**
     * Set by whichever button started the export; it becomes is_online 1 (start test) or 2
     * (export) and decides whether onCallBackAiPaperSuccess leaves for the evaluation screen.
     */
    private boolean isOnlineTest;
    private WebSettings mSettings;
    private WebSettings mExportSettings;

    /**
     * The ResultReceiver in doExportPaper delivers the service's result through this handler, so
     * onReceiveResult runs on the thread that owns the handler's looper.
     */
    private static Handler handler = new Handler() {
    };
    private boolean hasPermissions;

    /**
     * Entry point without a question map: initView then falls back to the map cached under
     * "paper_cache", and shows the difficulty label from trouble_type_name.
     */
    public static void newInstance(Context context, String trouble_type_name, int type, int
            mPaperId, String paperName) {
        Intent intent = new Intent(context, AiPaperPreviewActivity.class);
        intent.putExtra("trouble_type_name", trouble_type_name);
        intent.putExtra("volume_type", type);
        intent.putExtra("paper_name", paperName);
        intent.putExtra("paper_id", mPaperId);
        context.startActivity(intent);
    }

    /**
     * Entry point that carries the question map in the intent; the cast means the runtime map must
     * be Serializable, otherwise a ClassCastException is thrown here. No difficulty name is
     * passed, so the type label is hidden.
     */
    public static void newInstance(Context context, int mVolumeType, Map<String, List<QuestionBean>> mQuestionBeanMap
            , int mPaperId, String paperName) {
        Intent intent = new Intent(context, AiPaperPreviewActivity.class);
        intent.putExtra("volume_type", mVolumeType);
        intent.putExtra("paper_map", (Serializable) mQuestionBeanMap);
        intent.putExtra("paper_name", paperName);
        intent.putExtra("paper_id", mPaperId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Binding must happen first, because every view field used below is null until ButterKnife
        // fills it.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mHeaderView).statusBarColor(R.color.colorPrimary).statusBarDarkFont(true).fitsSystemWindows(true).init();
        mStudentId = PreferenceStore.getStringWithDefault(this, "aiStudentId", "0");
        mApi = new ServerApi(this);
        aiApi = new AiApi(this);
        mPapersSquid = new ArrayList<>();
        String trouble_type_name = getIntent().getStringExtra("trouble_type_name");
        if (!TextUtils.isEmpty(trouble_type_name)) {
            mTvPaperType.setText(String.format("难度类型：%s", trouble_type_name));
        } else {
            mTvPaperType.setVisibility(View.GONE);
        }
        //加载试卷
        initWebView();
        mVolumeType = getIntent().getIntExtra("volume_type", 0);
        mPaperName = getIntent().getStringExtra("paper_name");
        // The default is the field's current value, which is still 0 here, so a missing extra
        // leaves the id at 0.
        mPaperId = getIntent().getIntExtra("paper_id", mPaperId);
        mQuestionBeanMap = (Map<String, List<QuestionBean>>) getIntent().getSerializableExtra("paper_map");
        // Fallback to the cached JSON; if parsing throws, the exception is only logged and the map
        // can stay null, which later makes both buttons do nothing beyond their 2-second disable.
        if (mQuestionBeanMap == null) {
            try {
                String paercache = PreferenceStore.getStringWithDefault(this, "paper_cache", "");
                mQuestionBeanMap = new GsonBuilder().disableHtmlEscaping().create().fromJson(paercache, new TypeToken<Map<String, List<QuestionBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both branches render the same HTML into both WebViews and also store it under
        // "AiPaperHtml", so later reads of that key see the paper currently previewed.
        if (mVolumeType == 6) {
            //预览考评试卷
            mTvStartTest.setText("开始测评");
            mTvStartTest.setVisibility(View.VISIBLE);
            String testHtml = PaperUtils.buildPaperHtml(mQuestionBeanMap, mPaperName, mVolumeType, mStudentName);
            PreferenceStore.putString2(this, "AiPaperHtml", testHtml);
            // The asset base URL lets relative references inside the generated HTML resolve to
            // files in the app's assets.
            mWvExport.loadDataWithBaseURL(
                    "file:///android_asset/", testHtml, "text/html", "utf-8", null);
            mWebView.loadDataWithBaseURL(
                    "file:///android_asset/", testHtml, "text/html", "utf-8", null);
        } else {
            //预览常规试卷
            String makeUpHtml = PaperUtils.buildGroupedQuestionsHtml(mQuestionBeanMap, mPaperName, false, mStudentName);
            PreferenceStore.putString2(this, "AiPaperHtml", makeUpHtml);
            mWvExport.loadDataWithBaseURL(
                    "file:///android_asset/", makeUpHtml, "text/html", "utf-8", null);
            mWebView.loadDataWithBaseURL(
                    "file:///android_asset/", makeUpHtml, "text/html", "utf-8", null);
        }
        initPromissions();
    }

    /**
     * 申请权限
     */
    private void initPromissions() {
        // The outcome is ignored here; both buttons request storage permission again and only act
        // when it is granted.
        PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean granted) {

            }
        }, PermissionConstants.PAPER_PERMISSIONS);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_paper_preview;
    }

    @OnClick({R.id.tv_export_test_paper, R.id.tv_start_test})
    public void onClickListener(View view) {
        // Debounces by view id, so a rapid second tap on the same button is dropped before any
        // permission request.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_export_test_paper:
                //导出试卷
                PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean granted) {
                        if (granted) {
                            //有权限
                            isOnlineTest = false;
                            mTvExportTestPaper.setAlpha(0.4f);
                            mTvExportTestPaper.setClickable(false);
                            mTvStartTest.setAlpha(0.4f);
                            mTvStartTest.setClickable(false);
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mTvExportTestPaper != null) {
                                        mTvExportTestPaper.setAlpha(1f);
                                        mTvExportTestPaper.setClickable(true);
                                    }
                                    if (mTvStartTest != null) {
                                        mTvStartTest.setAlpha(1f);
                                        mTvStartTest.setClickable(true);
                                    }
                                }
                            }, 2000);
                            // With no question map nothing is exported and no loading indicator is
                            // shown.
                            if (mQuestionBeanMap != null) {
                                // Name is the image directory plus day-hour-minute-second plus the
                                // sanitized paper name; for example "05143010" and "Math" give
                                // ".../05143010Math.pdf".
                                mPdfFilePath = TempFileUtils.getImageDirectory() + DateUtil2.formatNow("ddHHmmss") + TempFileUtils.safeFileName(mPaperName) + ".pdf";
                                TempFileUtils.ensureDirectory(mPdfFilePath);
                                // The loading indicator stays up across print, blank-page removal,
                                // upload and both server calls; only a failure or the final
                                // callback dismisses it.
                                showLoading(false);
                                doExportPaper(mPdfFilePath);
                            }
                        }
                    }
                }, PermissionConstants.STORAGE_PERMISSIONS);
                break;
            case R.id.tv_start_test:
                //发起考评
                PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean granted) {
                        if (granted) {
                            //有权限
                            isOnlineTest = true;
                            mTvStartTest.setAlpha(0.4f);
                            mTvStartTest.setClickable(false);
                            mTvExportTestPaper.setAlpha(0.4f);
                            mTvExportTestPaper.setClickable(false);
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mTvStartTest != null) {
                                        mTvStartTest.setAlpha(1f);
                                        mTvStartTest.setClickable(true);
                                    }
                                    if (mTvExportTestPaper != null) {
                                        mTvExportTestPaper.setAlpha(1f);
                                        mTvExportTestPaper.setClickable(true);
                                    }
                                }
                            }, 2000);
                            if (mQuestionBeanMap != null) {
                                mPdfFilePath = TempFileUtils.getImageDirectory() + DateUtil2.formatNow("ddHHmmss") + TempFileUtils.safeFileName(mPaperName) + ".pdf";
                                TempFileUtils.ensureDirectory(mPdfFilePath);
                                showLoading(false);
                                doExportPaper(mPdfFilePath);
                            }
                        }
                    }
                }, PermissionConstants.STORAGE_PERMISSIONS);
                break;
        }
    }

    @Override
    public void onLeftClick() {
    }

    private void initWebView() {
        mWebView = WebViewHelper.setupWebView(this, mWebView);
        mWvExport = WebViewHelper.setupWebView(this, mWvExport);
    }

    /**
     * 保存PDF
     */
    private void doExportPaper(String fileName) {
        // Prints the hidden export WebView into fileName; cancel and failure end the flow with a
        // toast, while success continues with blank-page removal.
        PaperUtils.printWebViewToPdf(this, mWvExport, fileName, new PaperUtils.OnSaveSuccessListener() {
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

            @Override
            public void saveSuccess() throws IOException {
                mSize++;
                // Same pattern as the raw path with the counter inserted; with mSize 1, "05143010"
                // and "Math" this gives ".../051430101Math.pdf".
                String mFilterPdfPath = TempFileUtils.getImageDirectory() + DateUtil2.formatNow("ddHHmmss") + mSize + TempFileUtils.safeFileName(mPaperName) + ".pdf";
                //去除空白页面
                ResultReceiver receiver = new ResultReceiver(handler) {
                    @Override
                    public void onReceiveResult(int resultCode, Bundle resultData) {
                        // Result code 1 is the only one treated as success; the filtered file must
                        // also exist before it is uploaded, otherwise the flow ends as a save
                        // failure.
                        if (resultCode == 1) {

                            mPdfFilePath = mFilterPdfPath;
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
                Intent intent = new Intent(getApplicationContext(), RemoveBlankPdfService.class);
                // These extra keys must match the names the service reads; the service gets the
                // raw PDF as source and writes the filtered copy to mFilterPdfPath.
                intent.putExtra("com.talralio.apartmentsabc.ai.service.action.receiver", receiver);
                intent.putExtra("com.talralio.apartmentsabc.ai.service.action.action", "remove_blank_pdf");
                intent.putExtra("source_file", fileName);
                intent.putExtra("destiantion_file", mFilterPdfPath);
                startService(intent);
            }
        });
    }

    /**
     * 向服务器发送数据
     */
    private void doRetuenPaper() {
        // Runs only after the file URL was accepted, so the server receives the file record before
        // this paper record.
        PaperReturnBean paperReturnBean = new PaperReturnBean();
        paperReturnBean.setType("paper");
        paperReturnBean.setPaper_id(mPaperId);
        paperReturnBean.setIs_online(isOnlineTest ? 1 : 2);
        PaperIdsBean paperIdsBean = new PaperIdsBean();
        // Clearing first keeps repeated exports from accumulating ids; ids are collected across
        // every group of the map, and the contains check keeps one entry per id, so an id
        // appearing in two groups is sent once.
        mPapersSquid.clear();
        for (Map.Entry<String, List<QuestionBean>> entry : mQuestionBeanMap.entrySet()) {
            for (int i = 0; i < entry.getValue().size(); i++) {
                QuestionBean questionBean = entry.getValue().get(i);
                if (!mPapersSquid.contains(questionBean.getQuesId() + "")) {
                    mPapersSquid.add(questionBean.getQuesId() + "");
                }
            }
        }
        paperIdsBean.setQues_uuid(mPapersSquid);
        paperReturnBean.setPapers(paperIdsBean);
        paperReturnBean.setStudent_id(mStudentId);
        aiApi.callbackAiPaper(paperReturnBean, this);

    }

    /**
     * 上传PDF文件
     */
    private void doUpLoadPdf(String type, String mPdfName) {
        // The file is always uploaded under type "pdf"; on success the returned info drives the
        // URL callback, and on failure the loading is dismissed and the flow stops.
        mApi.uploadFile("pdf", mPdfName, new OnUploadFileListener() {
            @Override
            public void onUploadFile(boolean state, UploadFileInfo info) {
                if (state && info != null) {
                    //上传pdf成功,向服务器发送数据
                    doRetuenPaperUrl(info);
                } else {
                    disLoading();
                    showToast("上传缩略图失败");
                }
            }

            @Override
            public void onUploadProgress(long total, long curSize) {
                // Logs only while the sent size does not exceed the total; for example curSize 512
                // of total 1024 gives (int)(0.5 * 100) = 50 percent.
                if (total >= curSize) {
                    Logger2.debug("上传进度：" + "total：" + total + " curSize：" + curSize + " percent：" + (int) ((float) curSize / (float) total * 100));
                }
            }
        });
    }

    /**
     * 传递给服务器分享的地址
     */
    private void doRetuenPaperUrl(UploadFileInfo info) {
        // Reports the uploaded file's URI as a "file" record for this paper and keeps the URI for
        // sharing; the server answer arrives in onCallBackAiPaperUrlSuccess.
        PaperReturnBean paperReturnBean = new PaperReturnBean();
        paperReturnBean.setFile_uri(info.getUri());
        paperReturnBean.setType("file");
        paperReturnBean.setPaper_id(mPaperId);
        mSharePdfFile = info.getUri();
        aiApi.callbackAiPaperUrl(paperReturnBean, this);
    }

    /**
     * 分享Dialog
     */
    private void doShowShareDialog() {
        SharePaperDialog sharePaperDialog = new SharePaperDialog(this);
        // The three messaging share entries differ only in the first index passed to ShareUtil;
        // each one shares mSharePdfFile with the paper name in the title and the bundled share
        // icon.
        sharePaperDialog.setOnClickListener(new SharePaperDialog.OnClickListener() {
            @Override
            public void onClickWX() {
                ShareUtil.shareToPlatform(AiPaperPreviewActivity.this, 0, 4, "【知书鸟】" + mPaperName,
                        "知书鸟帮助您快速提分，马上开始提分之旅吧~", "", mSharePdfFile, BitmapFactory.decodeResource(getResources(), R.drawable.icon_share));
            }

            @Override
            public void onClickQQ() {
                ShareUtil.shareToPlatform(AiPaperPreviewActivity.this, 1, 4, "【知书鸟】" + mPaperName,
                        "知书鸟帮助您快速提分，马上开始提分之旅吧~", "", mSharePdfFile, BitmapFactory.decodeResource(getResources(), R.drawable.icon_share));
            }

            @Override
            public void onClickDD() {
                ShareUtil.shareToPlatform(AiPaperPreviewActivity.this, 2, 4, "【知书鸟】" + mPaperName,
                        "知书鸟帮助您快速提分，马上开始提分之旅吧~", "", mSharePdfFile, BitmapFactory.decodeResource(getResources(), R.drawable.icon_share));
            }

            @Override
            public void onClickPrint() {
                // Nothing happens unless checkPrintReady passes; then either the machine-switch
                // popup is shown, with 100 when the machine type is 3 and 102 otherwise, or the
                // print screen opens for this paper id.
                if (PrintManager2.getInstance().checkPrintReady(AiPaperPreviewActivity.this)) {
                    if (PrinterHelper.getInstance().isPrintAllowed(AiPaperPreviewActivity.this)) {
                        int from = PrinterHelper.getInstance().getMachineType(AiPaperPreviewActivity.this) == 3 ? 100 : 102;
                        CustomSwitchMachinePopup oldPrintPopup = new CustomSwitchMachinePopup(AiPaperPreviewActivity.this, from);
                        new PopupBuilder.Builder(AiPaperPreviewActivity.this)
                                .dismissOnTouchOutside(Boolean.FALSE)
                                .asCustom(oldPrintPopup)
                                .show();
                    } else {
                        //进入打印
                        AiPaperPrintActivity.newInstance(AiPaperPreviewActivity.this, mPaperId);
                    }
                }
            }

            @Override
            public void onClickBD() {
                // Only reports where the PDF lives, since the export already wrote it into the
                // image directory.
                showToast("保存成功,在您的" + TempFileUtils.getImageDirectory() + "文件夹下。");
            }
        });
        new PopupBuilder.Builder(this)
                .dismissOnBackPressed(Boolean.TRUE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .hasShadowBg(false)
                .asCustom(sharePaperDialog)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the return from request 10001 with the same print decision as the share dialog,
        // except that the print screen additionally requires checkDeviceAvailable to pass.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                int from = PrinterHelper.getInstance().getMachineType(this) == 3 ? 100 : 102;
                CustomSwitchMachinePopup oldPrintPopup = new CustomSwitchMachinePopup(this, from);
                new PopupBuilder.Builder(this)
                        .dismissOnTouchOutside(Boolean.FALSE)
                        .asCustom(oldPrintPopup)
                        .show();
            } else {
                //进入打印
                if (!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                    return;
                }
                AiPaperPrintActivity.newInstance(this, mPaperId);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings, after which the view fields are null; that is why the
        // delayed button re-enable checks them for null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onCallBackAiPaperSuccess(String json) {
        // Final step of the export chain: only an evaluation paper (type 6) started via "start
        // test" closes this screen and opens the evaluation; every other case dismisses the
        // loading and shows the share dialog.
        if (mVolumeType == 6) {
            if (isOnlineTest) {
                //跳转到考试评选
                finish();
                GoSchoolEvaluationActivity.newInstance(AiPaperPreviewActivity.this, mPaperName, mPaperId);
            } else {
                disLoading();
                doShowShareDialog();
            }
        } else {
            disLoading();
            doShowShareDialog();
        }
    }

    @Override
    public void onCallBackAiPaperUrlSuccess(String json) {
        doRetuenPaper();
    }
}
