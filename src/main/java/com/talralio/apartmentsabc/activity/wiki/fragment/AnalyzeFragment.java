/*
 * Shows the answer analysis of one searched question in a WebView, lets the user change its text
 * zoom, and turns a separate print WebView into a PDF for printing. The question bean comes from
 * the fragment arguments; setViewState marks which sections it has, and showPrintDialog passes
 * those flags on. setTextZoom loads the question HTML once and then only calls the page's
 * JavaScript dd function with the zoom value. On the print side, refreshPrintWebView loads print
 * HTML, page finish triggers webViewToPdf, and a saved PDF goes either to a Flutter preview or to
 * doBoxPrint. doBoxPrint uploads the file and ends in onUploadDocCallback, which reads the mFile
 * that doBoxPrint stored.
 */
package com.talralio.apartmentsabc.activity.wiki.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.box.BoxPrintSettingActivity;
import com.talralio.apartmentsabc.activity.common.activity.QuestionTextPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.question.dialog.QuestionPrintDialog;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.apartmentsabc.flutter.FlutterPageRouter;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.bean.question.StructuredQuestionsBean;
import com.talralio.common.bean.zxxk.OnGetCourseEntity;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;

import java.io.File;
import java.io.IOException;
import java.util.List;

import unnamed.QuestionHtml;
import unnamed.UserManager;
import unnamed.WebViewHelper;
import unnamed.ThreadUtils;
import unnamed.TempFileUtils;
import unnamed.DateUtil2;
import unnamed.Logger2;
import unnamed.CollectIdStore;
import unnamed.PreferenceStore;

public class AnalyzeFragment extends LazyLoadFragment implements View.OnClickListener, IYinJiYunApi {

    /**
     * Set by doBoxPrint and read later by onUploadDocCallback to name the print job.
     */
    private File mFile;
    /**
     * Section flags are only ever set to true, by setViewState, and stay false if no bean arrived;
     * showPrintDialog forwards them as they are.
     */
    private boolean mTopic = false;
    private boolean mAnswer = false;
    private boolean mSolution = false;
    private boolean mAnalysis = false;
    private boolean mComment = false;
    private boolean mKnowledgepoints = false;
    private String ques_id;
    private String sub_en;
    private SearchQuestionsBean.DataBean mDataBean;
    private WebView webContent;
    private WebView webPrintContent;
    private int mZoom;
    private QuestionPrintDialog printDialog;
    /**
     * Becomes true on the first onPageFinished of webContent and is never reset, so setTextZoom
     * stops reloading the HTML after that.
     */
    private boolean mIsPageFinished;
    private boolean isWrongSize;//是否是次品机

    @Override
    public int setLayoutId() {
        return R.layout.fragment_wiki_analyze;
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        if (getActivity() == null) return;
        Logger2.logInfo("AnalyzeFragment initData ");
        mZoom = PrintManager2.getInstance().getPrintQualityLevel(getContext());
        // Because && binds tighter than ||, this reads (type 3 and not flagged wrong-size) or type
        // 2. It uses the isWrongSize value that initView loads from preferences, which is false
        // until that runs.
        if (AppHelper.getMachineType(getContext()) == 3 && !isWrongSize || AppHelper.getMachineType(getContext()) == 2) {
            mZoom = 95;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            Object info = bundle.getSerializable("question_result_info");
            // The String overload of newInstance stores a String under this same key, so the check
            // fails and mDataBean stays null, which skips loading and flag setup below.
            mDataBean = info instanceof SearchQuestionsBean.DataBean ? (SearchQuestionsBean.DataBean) info : null;
            sub_en = bundle.getString("subject_en");
            // An empty or missing subject falls back to the subject held in CollectIdStore.
            if (TextUtils.isEmpty(sub_en)) {
                sub_en = CollectIdStore.getInstance().getSubjectEn();
            }
            // setViewState dereferences mDataBean, so both calls need a non-null bean.
            if (mDataBean != null) {
                setTextZoom();
                setViewState();
            }
        }
    }

    public static AnalyzeFragment newInstance(SearchQuestionsBean.DataBean dataBean) {
        Bundle args = new Bundle();
        AnalyzeFragment fragment = new AnalyzeFragment();
        args.putSerializable("question_result_info", dataBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * hasRead is stored under the question_result_info key and questionId under subject_en;
     * onFragmentFirstVisible reads the first as a bean and the second as the subject.
     */
    public static AnalyzeFragment newInstance(String hasRead, String questionId) {
        Bundle args = new Bundle();
        AnalyzeFragment fragment = new AnalyzeFragment();// 答案解析
        args.putString("question_result_info", hasRead);// 完整的题目信息data
        args.putString("subject_en", questionId);// 传过来的subjectEn
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(View view) {
        webPrintContent = view.findViewById(R.id.web_content_preview);
        webPrintContent = WebViewHelper.initPrintWebView(getContext(), webPrintContent);
        webContent = view.findViewById(R.id.web_content);
        webContent.setLongClickable(true);//设置长按可用
        webContent.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;// 返回真的时候就屏蔽了默认的响应
            }
        });

        //解析webView的内容start
        WebSettings settings = webContent.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        // Built-in zoom is off, so text size changes only through the page's dd function.
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        // Defaults to false when the preference was never written, which lets type 3 machines take
        // the forced zoom of 95.
        isWrongSize = PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (AppHelper.getMachineType(getContext()) == 3 && !isWrongSize || AppHelper.getMachineType(getContext()) == 2) {
            mZoom = 95;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * The only one of the three font setters that applies the machine-type override; all of them
     * return early when there is no activity or the fragment is hidden.
     */
    public void setFontProgress(int level) {
        if (getActivity() == null) return;
        if (!isFragmentVisible()) return;
        mZoom = level;
        if (AppHelper.getMachineType(getContext()) == 3 && !isWrongSize || AppHelper.getMachineType(getContext()) == 2) {
            mZoom = 95;
        }
        setTextZoom();
        // Saves the requested level, not mZoom: on a type 2 machine, level 120 shows 95 on the
        // page but stores 120.
        PreferenceStore.putInt(getActivity(), SPKey.ANALYZE_WEB_ZOOM.getKey(), level);
    }

    /**
     * Applies the level exactly as given, with no forced value for type 2 or 3 machines.
     */
    public void setFontAdd(int level) {
        if (getActivity() == null) return;
        if (!isFragmentVisible()) return;
        mZoom = level;
        setTextZoom();
        PreferenceStore.putInt(getActivity(), SPKey.ANALYZE_WEB_ZOOM.getKey(), level);
    }

    public void setFontMinus(int level) {
        if (getActivity() == null) return;
        if (!isFragmentVisible()) return;
        mZoom = level;
        setTextZoom();
        PreferenceStore.putInt(getActivity(), SPKey.ANALYZE_WEB_ZOOM.getKey(), level);
    }

    /**
     * Sends the section flags from setViewState, so they decide which parts the preview can
     * include.
     */
    public void showPrintDialog() {
        QuestionTextPrintPreviewActivity.launch(getContext(), 4, mDataBean, false, false, mTopic, mAnswer, mSolution,
                mAnalysis, mComment, mKnowledgepoints);
    }

    public SearchQuestionsBean.DataBean getDataBean() {
        return mDataBean;
    }

    private void refreshPrintWebView(SearchQuestionsBean.DataBean bean, boolean checkedTopic,
                                     boolean checkedAnswer, boolean checkedSolution, boolean checkedAnalysis, boolean checkedComment, boolean checkedKnowledgepoints) {
        // The client goes on before the load starts, so this load's onPageFinished starts the PDF
        // export.
        webPrintContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webViewToPdf();
            }
        });
        // The builder receives comment and knowledge points before analysis, an order that differs
        // from this method's parameters.
        String html = QuestionHtml.buildQuestionHtml(bean, checkedTopic, checkedAnswer, checkedSolution, checkedComment, checkedKnowledgepoints, checkedAnalysis);
        webPrintContent.loadDataWithBaseURL("file:///android_asset/",
                html, "text/html", "utf-8", null);
    }

    private void setTextZoom() {
        // Once the page has loaded, only the JavaScript call runs and the HTML is not reloaded.
        // For example, setFontAdd(110) then just runs dd(110).
        if (mIsPageFinished) { // 页面已经加载完毕
            String str = "javascript:dd(" + mZoom + ")";
            webContent.loadUrl(str); // 直接调用jsdd方法改变页面缩放
        } else { // 页面还没加载完毕
            // Before the first load finishes, each call reloads the full HTML and installs a new
            // client. That client applies mZoom as it stands when loading ends.
            String content = QuestionHtml.formatQuestion(mDataBean, true).trim();
            webContent.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
            webContent.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    mIsPageFinished = true;
                    String str = "javascript:dd(" + mZoom + ")";
                    webContent.loadUrl(str); // 页面加载完成后，再用jsdd方法改变字体大小
                }
            });
        }
    }

    private void setViewState() {
        if (!TextUtils.isEmpty(mDataBean.getContent())) {
            mTopic = true;
        }
        List<StructuredQuestionsBean.DataBean.SubQuestionsBean>
                subQuestionsBeans = mDataBean.getSubQuestions();
        // Any sub-questions turn on answer, solution and analysis even when the top-level text for
        // them is empty.
        if (!TextUtils.isEmpty(mDataBean.getAnswer()) ||
                subQuestionsBeans.size() != 0) {
            mAnswer = true;
        }
        if (!TextUtils.isEmpty(mDataBean.getSolution()) ||
                subQuestionsBeans.size() != 0) {
            mSolution = true;
        }
        if (!TextUtils.isEmpty(mDataBean.getAnalysis()) ||
                subQuestionsBeans.size() != 0) {
            mAnalysis = true;
        }
        if (!TextUtils.isEmpty(mDataBean.getComment())) {
            mComment = true;
        }
        // Knowledge points need a non-null, non-empty list.
        if (mDataBean.getRelationKnowledgePoints() != null &&
                mDataBean.getRelationKnowledgePoints().size() > 0) {
            mKnowledgepoints = true;
        }
    }

    /**
     * 将WebView打印到PDF
     */
    private void webViewToPdf() {
        // Printing starts 200 ms after the print page reports finished loading.
        ThreadUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                // 创建打印PDF的文件地址
                OnGetCourseEntity getCourseEntity = CollectIdStore.getInstance().getCourseEntity();
                String mPdfFilePath;
                // The name is the image directory, then the course icon name, the fixed label and
                // a 14-digit yyyyMMddHHmmss timestamp with .pdf; without a course entity it is the
                // timestamp plus _temp.pdf.
                if (getCourseEntity != null) {
                    mPdfFilePath = TempFileUtils.getImageDirectory()
                            + getCourseEntity.getIcon_name()
                            + "知识点训练"
                            + DateUtil2.formatNow("yyyyMMddHHmmss")
                            + ".pdf";// PDF文件保存路径
                } else {
                    mPdfFilePath = TempFileUtils.getImageDirectory()
                            + DateUtil2.formatNow("yyyyMMddHHmmss") + "_temp.pdf";// PDF文件保存路径
                }
                // Creates the target directory before PaperUtils writes the file there.
                TempFileUtils.ensureDirectory(mPdfFilePath);
                PaperUtils.printWebViewToPdf(getActivity(), webPrintContent,
                        mPdfFilePath, new PaperUtils.OnSaveSuccessListener() {
                            @Override
                            public void saveSuccess() throws IOException {
                                if (!TextUtils.isEmpty(mPdfFilePath)) {
                                    // A success callback still does nothing if no file exists at
                                    // the path.
                                    if (!new File(mPdfFilePath).exists()) {
                                        return;
                                    }
                                    // Machine type 8 opens a Flutter file preview with the HP
                                    // printer address taken from stored device info, or an empty
                                    // address if none is stored. Every other type uploads through
                                    // doBoxPrint.
                                    if (AppHelper.getMachineType(mActivity) == 8) {
                                        String hp_ip_address = "";
                                        DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                        if (devInfo != null) {
                                            hp_ip_address = devInfo.getAddress();
                                        }
                                        FlutterPageRouter.openFilePreview(mActivity, mPdfFilePath, 0, hp_ip_address, "举一反三·题目解析");
                                    } else {
                                        doBoxPrint(mPdfFilePath);
                                    }
                                }
                            }

                            @Override
                            public void saveFaild() {
                                Logger2.logDebug("WebView To Pdf Save Faild");
                            }

                            @Override
                            public void saveCancel() {
                                Logger2.logDebug("WebView To Pdf Save Cancel");
                            }
                        });
            }
        }, 200L);
    }

    // 盒子打印
    private void doBoxPrint(String path) {
        // Kept in a field because the upload result arrives in onUploadDocCallback, which needs
        // the file name.
        mFile = new File(path);
        BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(getContext(), "boxUserInfo", BindUserEntity.class);
        // The loading indicator shown here is closed by disLoading in onUploadDocCallback, whether
        // or not the upload succeeded.
        showLoading(true);
        YinJiYunApiClient client = new YinJiYunApiClient(getContext());
        UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
        dataBean.setUserId(bindUserEntity.getEngi_uuid());
        dataBean.setFileTypeNo(213); // 打印文件类型
        dataBean.setLandscape(true);
        dataBean.setSource(1);
        // Passes this fragment as the IYinJiYunApi listener, so the result comes back to
        // onUploadDocCallback.
        client.uploadDocument(mFile, dataBean, this);
    }

    @Override
    public void onUploadDocCallback(UploadDocEntity entity) {
        // A null entity means the upload failed and only shows a toast; otherwise the print
        // settings screen opens with the returned page count, file ids and URL.
        if (entity != null) {
            UserManager.getInstance().setPrintSource("知识点训练");
            BoxPrintSettingActivity.launch(getContext(),
                    !TextUtils.isEmpty(mFile.getName()) ? mFile.getName() : "知识点打印",
                    entity.getTotalPage(), 210, 1
                    , entity.getFileIds(), entity.getUrl(), "hz_click_knowledge_learn_print", "学习-知识点训练-打印");
        } else {
            showToast("请求失败");
        }
        disLoading();
    }
}
