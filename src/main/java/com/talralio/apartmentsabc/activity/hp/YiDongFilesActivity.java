/*
 * Browses a remote file list page by page, lets the user check one file, then downloads it and
 * routes it to a preview or print screen. The folder comes from the launching intent, and the
 * access token comes from a preference-stored bean. The print button, or a successful result for
 * request 10001, asks HpApi for a download URL; DownloadUtils then fetches the file locally.
 * onDealItemClick either opens that local file directly or uploads it through YinJiYunApiClient
 * for conversion, and onUploadDocCallback routes the converted PDF. The shared state is the
 * checked item, the local path of the last download and the next page number.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4ExcelPrintActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.adapter.hp.YiDongFilesListAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.OfficeReadActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomDocumentPswPopup;
import com.talralio.apartmentsabc.views.dialog.CustomDownLoadPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.api.HpApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CredentialsEntity;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.bean.hp.YiDongFilesListBean;
import com.talralio.common.bean.hp.YiDongInfoBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.a4.OnBaiduDownloadListener;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.DocumentPasswordChecker;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

/**
 * Serves as the callback target for the list adapter, both remote APIs and the refresh layout, so
 * every asynchronous result arrives back in this activity's methods.
 */
public class YiDongFilesActivity extends MyActivity implements YiDongFilesListAdapter.OnFilesItemClickListener, OnHpCommonListener, IYinJiYunApi, OnLoadMoreListener {

    /**
     * Header used as the immersion title bar; its right button jumps to the home screen.
     */
    @BindView(R.id.rl_root)
    HomeHeaderView mRootView;

    @BindView(R.id.rv_recycler)
    RecyclerView mRecyclerView;
    /**
     * Wraps the list and is used only for load-more paging, since pull-to-refresh is disabled in
     * initView.
     */
    @BindView(R.id.recyclerView)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Its selected state doubles as the enabled flag: onViewClick acts on a print tap only while
     * it is selected.
     */
    @BindView(R.id.tv_print)
    TextView mTvPrint;

    private Unbinder mUnbinder;

    /**
     * Both APIs are created in initData and report back to this activity through the callback
     * interfaces.
     */
    private HpApi mHpApi;
    private YinJiYunApiClient mBoxApi;
    private YiDongFilesListAdapter mAdapter;
    /**
     * Next page to request. It starts at 1 and grows only after a list callback finishes without
     * an exception, so a failed parse repeats the same page on the next load-more.
     */
    private int mPageNum = 1;
    /**
     * Folder requested from the list API, read from the "filePath" intent extra ("root" when
     * launched without one).
     */
    private String mSearchPath;
    /**
     * Local path of the most recent download, set before onDealItemClick runs; upload and
     * converted-PDF routing read it to learn the original file type.
     */
    private String mFilePath;
    private String mDocumentPsw;
    /**
     * The currently checked item, or null when nothing is checked. The print tap, onActivityResult
     * and the download and token callbacks all read its owner, id or name.
     */
    private YiDongFilesListBean.ContentList.ContentInfo mYiDongFilesListBean;

    /**
     * Opens the list at the "root" folder.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, YiDongFilesActivity.class);
        intent.putExtra("filePath", "root");
        context.startActivity(intent);
    }

    /**
     * Opens the list at a given folder value, which initData passes straight to the list request.
     */
    public static void launch(Context context, String searchPath) {
        Intent intent = new Intent(context, YiDongFilesActivity.class);
        intent.putExtra("filePath", searchPath);
        context.startActivity(intent);
    }


    /**
     * Maps a name's suffix, case-insensitively, to a type number and records an analytics event
     * tagged with that type. For example, "Report.DOCX" gives 210, ".xlsx" gives 211, ppt/pptx
     * gives 212, pdf gives 213 and txt gives 214; anything else returns -1 with no event. Each
     * call tracks again, including the calls made while building upload beans.
     */
    private int getFileTypeNo(String fileName) {
        Map<String, Object> titleHeader = new HashMap<>();
        if (fileName.toUpperCase().endsWith("doc".toUpperCase())
                || fileName.toUpperCase().endsWith("docx".toUpperCase())) {
            titleHeader.put("leixing", "word");
            AnalyticsTracker.getInstance().track(this, "hp_wddy_wj", titleHeader);
            return 210;
        } else if (fileName.toUpperCase().endsWith("xls".toUpperCase())
                || fileName.toUpperCase().endsWith("xlsx".toUpperCase())) {
            titleHeader.put("leixing", "excel");
            AnalyticsTracker.getInstance().track(this, "hp_wddy_wj", titleHeader);
            return 211;
        } else if (fileName.toUpperCase().endsWith("ppt".toUpperCase())
                || fileName.toUpperCase().endsWith("pptx".toUpperCase())) {
            titleHeader.put("leixing", "ppt");
            AnalyticsTracker.getInstance().track(this, "hp_wddy_wj", titleHeader);
            return 212;
        } else if (fileName.toUpperCase().endsWith("pdf".toUpperCase())) {
            titleHeader.put("leixing", "pdf");
            AnalyticsTracker.getInstance().track(this, "hp_wddy_wj", titleHeader);
            return 213;
        } else if (fileName.toUpperCase().endsWith("txt".toUpperCase())) {
            titleHeader.put("leixing", "txt");
            AnalyticsTracker.getInstance().track(this, "hp_wddy_wj", titleHeader);
            return 214;
        }
        return -1;
    }

    /**
     * Decides which files the list shows. Machine type 2, or type 3 with the wrong-machine flag
     * off, accepts pdf, txt and the Word, Excel and PowerPoint suffixes. Every other case accepts
     * only doc, docx, pdf and txt, so "a.xlsx" is listed for type 2 but hidden for type 0.
     */
    private boolean isFileTypeNoContains(String fileName) {
        boolean isIsolateA4_2_Too = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        int machineType =  AppHelper.getMachineType(this);
        if (machineType == 2
                || (machineType == 3 && !isIsolateA4_2_Too)) {
            if (fileName.toUpperCase().endsWith("pdf".toUpperCase())
                    || fileName.toUpperCase().endsWith("txt".toUpperCase())
                    || fileName.toUpperCase().endsWith("doc".toUpperCase())
                    || fileName.toUpperCase().endsWith("docx".toUpperCase())
                    || fileName.toUpperCase().endsWith("xls".toUpperCase())
                    || fileName.toUpperCase().endsWith("xlsx".toUpperCase())
                    || fileName.toUpperCase().endsWith("ppt".toUpperCase())
                    || fileName.toUpperCase().endsWith("pptx".toUpperCase())) {
                return true;
            }
        } else {
            if (fileName.toUpperCase().endsWith("doc".toUpperCase())
                    || fileName.toUpperCase().endsWith("docx".toUpperCase())) {
                return true;
            } else if (fileName.toUpperCase().endsWith("pdf".toUpperCase())) {
                return true;
            } else if (fileName.toUpperCase().endsWith("txt".toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a downloaded file. A PDF goes straight to a preview chosen by machine type, with no
     * conversion. Other files open locally for types 0, 15 and 16, or type 3 with the flag on. Any
     * remaining type uploads the file for conversion, fetching a token first when no bound user is
     * stored; the result then arrives in onGetTokenCallback or onUploadDocCallback.
     */
    private void onDealItemClick(int machineType, String filePath, String fileName) {
        boolean isIsolateA4_2_Too = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (fileName.toUpperCase().endsWith("pdf".toUpperCase())) {
            String fileType = "";
            // Takes the text after the last dot as the extension: "/x/a.pdf" gives "pdf", while a
            // path ending in a dot or containing no dot after the first character leaves it empty.
            int index = filePath.lastIndexOf(".");
            if (index > 0) {
                int from = index + 1;
                if (from < filePath.length()) {
                    fileType = filePath.substring(from);
                }
            }
            if (machineType == 3 && !isIsolateA4_2_Too) {
                // split on dots keeps only the part before the first dot, so "q1.report.pdf" is
                // titled "q1".
                A4PrintPreviewActivity.launch(this, 62, true, 2, fileName.split("\\.")[0], fileType, "",
                        1, filePath, "a4_click_document_print", "首页-文档打印-打印", true);
            } else if (machineType == 0
                    || machineType == 16
                    || machineType == 15
                    || (machineType == 3 && isIsolateA4_2_Too)) {
                Intent intent = new Intent();
                intent.setClass(this, OfficeReadActivity.class);
                intent.putExtra("filePath", filePath);
                startActivity(intent);
            } else if (machineType == 2) {
                FlutterBoostRouter.openCloudBoxFilePreview(this, filePath,null, 0, 0, "YDYP", "移动云盘");
            } else if (machineType == 8) {
                DevInfo lastConnectedDevInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                FlutterBoostRouter.openFilePreview(this, filePath, 0, lastConnectedDevInfo != null ? lastConnectedDevInfo.getAddress() : "", "移动云盘");
            }
            // Loading is dismissed for every machine type in the PDF branch, including types that
            // match none of the routes above.
            disLoading();

        } else {
            if (machineType == 0
                    || machineType == 16
                    || machineType == 15
                    || (machineType == 3 && isIsolateA4_2_Too)) {
                Intent intent = new Intent();
                intent.setClass(this, OfficeReadActivity.class);
                intent.putExtra("filePath", filePath);
                startActivity(intent);
            } else {

                // A bound user stored under "boxUserInfo" is required to upload directly; without
                // one the token request comes first.
                BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
                // This spinner stays up until the upload path calls disLoading or onErrorCallback
                // runs.
                showLoading(false);
                if (bindUserEntity == null) {
                    // On success onGetTokenCallback builds the same upload bean and uploads
                    // mFilePath.
                    mBoxApi.fetchToken(this);
                } else {
                    UploadDocBean.DataBean bean = new UploadDocBean.DataBean();
                    bean.setUserId(bindUserEntity.getEngi_uuid());
                    // The type number comes from mFilePath, which the download callback sets to
                    // this same path just before calling here.
                    bean.setFileTypeNo(getFileTypeNo(mFilePath));
                    // Spreadsheets are sent as not landscape and everything else as landscape;
                    // only PowerPoint files are marked for rotation.
                    bean.setLandscape(!fileName.toUpperCase().endsWith("xls".toUpperCase()) && !fileName.toUpperCase().endsWith("xlsx".toUpperCase()));
                    bean.setSource(1);
                    bean.setRotate(fileName.toUpperCase().endsWith("ppt".toUpperCase()) || fileName.toUpperCase().endsWith("pptx".toUpperCase()) ? true : false);
                    mBoxApi.uploadDocument(new File(filePath), bean, YiDongFilesActivity.this);
                }


            }

        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_yi_dong_file_list;
    }

    @Override
    public void initView() {
        // Binding has to come before any view field is touched; the unbinder is released in
        // onDestroy.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mRootView).statusBarDarkFont(true).init();

        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter starts with no data, and each page is appended through addData in the list
        // callback. The inflated empty view shows while it holds nothing.
        mAdapter = new YiDongFilesListAdapter(null);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_content);
        textView.setText("暂无数据");
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        mHpApi = new HpApi(this);
        mBoxApi = new YinJiYunApiClient(this);
        // Loading stays visible until onYiDongFilesCallback's finally block or the catch below
        // dismisses it.
        showLoading(false);

        try {
            mSearchPath = getIntent().getStringExtra("filePath");
            YiDongInfoBean yiDongBean = PreferenceStore.getObjectAs(this, "KEY_HP_YIDONG_INFO", YiDongInfoBean.class);
            // If no token bean is stored and null comes back, this line throws, and the catch
            // removes the spinner so the screen is not left blocked.
            mHpApi.getYiDongFilesList(yiDongBean.getAccessToken(), mSearchPath, mPageNum, this);

        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        mAdapter.setOnFileItemClickListener(this);
        // Each load-more requests mPageNum, which the list callback advances.
        mRefreshLayout.setOnLoadMoreListener(this);
        mRootView.setOnHomeHeadRightClickListener(new HomeHeaderView.OnHomeHeadRightClickListener() {
            @Override
            public void onRightClick(int code) {
                ActivityStack.getInstance().openHome(YiDongFilesActivity.this);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 10001 continues. An L1 device gets a machine-switch
        // popup; otherwise the device check must pass before the checked item's download URL is
        // requested.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (PrintManager2.getInstance().isL1Device()) {
                CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(this, 103);
                new PopupBuilder.Builder(this).dismissOnBackPressed(Boolean.FALSE).asCustom(switchMachinePopup).show();
            } else {
                if (!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                    return;
                }
                showLoading(false);
                YiDongInfoBean yiDongBean = PreferenceStore.getObjectAs(this, "KEY_HP_YIDONG_INFO", YiDongInfoBean.class);
                mHpApi.downloadYiDongFiles(yiDongBean.getAccessToken(), mYiDongFilesListBean.getOwner(), mYiDongFilesListBean.getContentID(), this);
            }
        }

    }

    /**
     * Keeps only the most recently checked item and clears it on uncheck. The print button is
     * shown fully opaque and selected only while something is checked (alpha 1.0 versus 0.3).
     */
    @Override
    public void onCheckChanged(YiDongFilesListBean.ContentList.ContentInfo yiDongFilesListBean, boolean isChecked) {
        this.mYiDongFilesListBean = yiDongFilesListBean;
        if (!isChecked) {
            this.mYiDongFilesListBean = null;
        }
        mTvPrint.setSelected(isChecked);
        mTvPrint.setAlpha(isChecked ? 1.0f : 0.3f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard covers destruction before initView bound the views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDownloadYiDongFilesCallback(String downloadUrl, String message) {
        try {
            if (!TextUtils.isEmpty(downloadUrl)) {
                final String filename = mYiDongFilesListBean.getContentName();
                final CustomDownLoadPopup downLoadPopup = new CustomDownLoadPopup(this,
                        new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean entity) {
                                try {
                                    YiDongFilesActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            OkGo.getInstance().cancelTag(YiDongFilesActivity.this);
                                        }
                                    });
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        });
                // The popup is only configured here and not shown; onDownloadStartCallBack shows
                // it once the download really begins.
                new PopupBuilder.Builder(this).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).asCustom(downLoadPopup);
                // The machine type is read once and captured for the whole download and any later
                // password entry.
                final int machineType =  AppHelper.getMachineType(this);
                DownloadUtils.downloadDocument(this, "other", filename, downloadUrl, new OnBaiduDownloadListener() {
                    @Override
                    public void onDownLoadCallBack(String path) {
                        try {
                            downLoadPopup.dismiss();
                            if (!TextUtils.isEmpty(path)) {
                                // mFilePath must be set before onDealItemClick, because the upload
                                // bean's type number reads it. The path is also saved under the
                                // document-path key.
                                mFilePath = path;
                                File file = new File(mFilePath);
                                PreferenceStore.putString2(YiDongFilesActivity.this, "KEY_NAME_DOCUMENT_PATH", path);
                                // TXT files over 52428800 bytes (50 × 1024 × 1024, as the toast
                                // says) and other non-PDF files over 104857600 bytes stop here;
                                // PDFs have no size limit at this point.
                                if (filename.toUpperCase().endsWith("txt".toUpperCase())) {
                                    if (file.length() > 52428800) {
                                        ToastUtils.show("导入文件太大了,单个TXT文件不能超过50M");
                                        return;
                                    }
                                } else if (!filename.toUpperCase().endsWith("pdf".toUpperCase())) {
                                    if (file.length() > 104857600) {
                                        ToastUtils.show("导入文件太大了,单个文件不能超过100M");
                                        return;
                                    }
                                }
                                // A protected document first asks for a password, stores it in
                                // mDocumentPsw, then routes as usual. Other documents route
                                // immediately.
                                boolean needsPassword = DocumentPasswordChecker.getInstance().needsPassword(path);
                                if (needsPassword) {
                                    CustomDocumentPswPopup documentPswPopup = new CustomDocumentPswPopup(YiDongFilesActivity.this, new OnCustomItemClickListener<String>() {
                                        @Override
                                        public void onCustomItemClick(String entity) {
                                            mDocumentPsw = entity;
                                            onDealItemClick(machineType, path, filename);
                                        }
                                    });
                                    new PopupBuilder.Builder(YiDongFilesActivity.this).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).asCustom(documentPswPopup).show();
                                } else {

                                    onDealItemClick(machineType, path, filename);
                                }
                            } else {
                                // An empty path means nothing was saved, so only the spinner is
                                // cleared.
                                disLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDownloadProgressCallBack(Progress progress) {
                        Logger2.log("totalSize:" + progress.totalSize
                                + "，currentSize: " + progress.currentSize
                                + "，fraction:" + progress.fraction);
                        if (downLoadPopup.isShow()) {
                            // fraction runs from 0 to 1 and is truncated to a whole percent: 0.427
                            // shows as 42.
                            int process = (int) (progress.fraction * 100);
                            downLoadPopup.setDownloadProgress(process);
                        }
                    }

                    @Override
                    public void onDownloadStartCallBack() {
                        // The loading spinner is replaced by the download popup, shown at most
                        // once.
                        disLoading();
                        if (!downLoadPopup.isShow()) {
                            downLoadPopup.show();
                        }
                    }
                });
            }
            if (!TextUtils.isEmpty(message)) {
                disLoading();
                showToast(message);
            }
        } catch (Exception e) {
            try {
                disLoading();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onGetTokenCallback(CredentialsEntity entity) {
        try {
            BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
            UploadDocBean.DataBean bean = new UploadDocBean.DataBean();
            bean.setUserId(bindUserEntity != null ? bindUserEntity.getEngi_uuid() : 0);
            bean.setFileTypeNo(getFileTypeNo(mFilePath));
            bean.setLandscape(!mYiDongFilesListBean.getContentName().toUpperCase().endsWith("xls".toUpperCase()) && !mYiDongFilesListBean.getContentName().toUpperCase().endsWith("xlsx".toUpperCase()));
            bean.setSource(1);
            bean.setRotate(mYiDongFilesListBean.getContentName().toUpperCase().endsWith("ppt".toUpperCase())
                    || mYiDongFilesListBean.getContentName().toUpperCase().endsWith("pptx".toUpperCase()));
            mBoxApi.uploadDocument(new File(mFilePath), bean, YiDongFilesActivity.this);
        } catch (Exception e) {
            try {
                disLoading();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        YiDongInfoBean yiDongBean = PreferenceStore.getObjectAs(this, "KEY_HP_YIDONG_INFO", YiDongInfoBean.class);
        mHpApi.getYiDongFilesList(yiDongBean.getAccessToken(), mSearchPath, mPageNum, this);
    }

    @Override
    public void onUploadDocCallback(UploadDocEntity entity) {
        try {
            if (!TextUtils.isEmpty(PreferenceStore.getStringWithDefault(this, "KEY_NAME_DOCUMENT_PASSWORD", ""))) {
                ToastUtils.show("密码正确，已解锁文档");
            }
            final DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
            DownloadUtils.downloadPdf(this, "_temp.pdf", entity.getUrl(), new OnPDFDownloadListener() {
                @Override
                public void onDownLoadCallBack(String path) {
                    try {
                        if (!TextUtils.isEmpty(path)) {
                            final int machineType =  AppHelper.getMachineType(YiDongFilesActivity.this);
                            boolean isIsolateA4_2_Too = PreferenceStore.getBoolean(YiDongFilesActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                            String fileType = "";
                            // The extension is taken from the converted download's path, not from
                            // the original file.
                            int index = path.lastIndexOf(".");
                            if (index > 0) {
                                int from = index + 1;
                                if (from < path.length()) {
                                    fileType = path.substring(from);
                                }
                            }
                            // Passed to the Flutter previews as 1 or 0 so PowerPoint output can be
                            // handled differently.
                            boolean isPpt = mFilePath.toUpperCase().endsWith("ppt".toUpperCase())
                                    || mFilePath.toUpperCase().endsWith("pptx".toUpperCase());
                            // For spreadsheets the source file id is persisted. The A4 Excel
                            // screen receives the converted URL rather than the local path, with
                            // "xls" as the type when none was extracted.
                            if (mFilePath.toUpperCase().endsWith("xls".toUpperCase())
                                    || mFilePath.toUpperCase().endsWith("xlsx".toUpperCase())) {
                                PreferenceStore.putInt(YiDongFilesActivity.this, "KEY_NAME_2_PDF_SOURCEFILEID", entity.getSourceFileId());
                                if (machineType == 3 && !isIsolateA4_2_Too) {
                                    A4ExcelPrintActivity.launch(YiDongFilesActivity.this, 1, new File(mFilePath).getName().split("\\.")[0],
                                            TextUtils.isEmpty(fileType) ? "xls" : fileType, "", entity.getTotalPage(), entity.getUrl(), "a4_click_document_print", true, true);
                                } else if (machineType == 2) {
                                    FlutterBoostRouter.openCloudBoxFilePreview(YiDongFilesActivity.this, path, entity.getFileIds(), 2, 0, "YDYP", "移动云盘");
                                } else if (machineType == 8) {
                                    FlutterBoostRouter.openConvertedPdfPreview(YiDongFilesActivity.this, path, devInfo != null ? devInfo.getAddress() : "", "移动云盘");
                                }

                            } else if (machineType == 3 && !isIsolateA4_2_Too) {
                                A4PrintPreviewActivity.launch(YiDongFilesActivity.this, 62, true, 2, new File(mFilePath).getName().split("\\.")[0], fileType, "",
                                        1, path, "a4_click_document_print", "首页-文档打印-打印", true);
                            } else if (machineType == 2) {
                                FlutterBoostRouter.openCloudBoxFilePreview(YiDongFilesActivity.this, path, entity.getFileIds(), 0, isPpt ? 1 : 0, "YDYP", "移动云盘");
                            } else if (machineType == 8) {
                                FlutterBoostRouter.openPreviewWithPpt(YiDongFilesActivity.this, path, 0, isPpt ? 1 : 0, devInfo != null ? devInfo.getAddress() : "", "移动云盘");
                            }
                        }
                        // Loading is cleared after routing, even when the path was empty or no
                        // machine type matched.
                        disLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            try {
                disLoading();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorCallback(String msg) {
        // Any API error toasts the given message, or a default conversion-failure text when empty,
        // and removes the spinner.
        showToast(TextUtils.isEmpty(msg) ? "文件转换失败" : msg);
        disLoading();
    }

    @Override
    public void onYiDongFilesCallback(YiDongFilesListBean entity, String message) {
        try {
            YiDongFilesListBean.CatalogList catalogList = entity.getCatalogList();
            // A raw list is used because folder and file entries of different types share the
            // adapter's data.
            List list = new ArrayList<>();
            if (catalogList != null) {
                list.addAll(catalogList.getCatalogInfo());
            }

            YiDongFilesListBean.ContentList contentList = entity.getContentList();
            if (contentList != null) {
                List<YiDongFilesListBean.ContentList.ContentInfo> contentInfo = contentList.getContentInfo();
                if (contentInfo.size() > 0) {
                    for (YiDongFilesListBean.ContentList.ContentInfo fileItem : contentInfo) {
                        if (isFileTypeNoContains(fileItem.getContentName())) {
                            list.add(fileItem);
                        }
                    }
                }
            }
            mAdapter.addData(list);
            // Only the first page can end paging. For example, a node count of "120" marks no more
            // data, while "600" leaves load-more on; later pages never set it.
            if (mPageNum == 1 && Integer.parseInt(entity.getNodeCount()) < 500) {
                mRefreshLayout.setNoMoreData(true);
            }
            // A reply message of "error" in any case is not shown to the user.
            if (!TextUtils.isEmpty(message) && !"error".equalsIgnoreCase(message)) {
                showToast(message);
            }
            mPageNum += 1;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mRefreshLayout.finishLoadMore();
                disLoading();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @OnClick({R.id.iv_search, R.id.tv_print})
    public void onViewClick(View view) {
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        YiDongInfoBean yiDongBean = PreferenceStore.getObjectAs(this, "KEY_HP_YIDONG_INFO", YiDongInfoBean.class);

        switch (view.getId()) {
            case R.id.iv_search:
                YiDongSearchFilesActivity.launch(this, yiDongBean.getOwner());
                break;
            case R.id.tv_print:
                if (mTvPrint.isSelected()) {
                    if (this.mYiDongFilesListBean == null) {
                        return;
                    }
                    int fileTypeNo = getFileTypeNo(mYiDongFilesListBean.getContentName());
                    int machineType =  AppHelper.getMachineType(this);
                    boolean isA4_2_WrongMachineOpen = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    // For the listed machine types, the same size limits used after download are
                    // applied here to the reported content size. For example, a 60,000,000-byte
                    // txt is rejected by the first check, while a PDF of any size skips both
                    // checks.
                    if (machineType == 2
                            || machineType == 8
                            || machineType == 0
                            || machineType == 16
                            || machineType == 15
                            || machineType == 3) {
                        if (214 == fileTypeNo && Long.parseLong(mYiDongFilesListBean.getContentSize()) > 52428800) {
                            ToastUtils.show("导入文件太大了,单个TXT文件不能超过50M");
                            return;
                        }
                        if (213 != fileTypeNo && Long.parseLong(mYiDongFilesListBean.getContentSize()) > 104857600) {
                            ToastUtils.show("导入文件太大了,单个文件不能超过100M");
                            return;
                        }
                    }
                    // Only when printing is ready does the spinner appear and the download-URL
                    // request go out; its reply arrives in onDownloadYiDongFilesCallback.
                    if (PrintManager2.getInstance().checkPrintReady(this)) {
                        showLoading(false);
                        mHpApi.downloadYiDongFiles(yiDongBean.getAccessToken(), mYiDongFilesListBean.getOwner(), mYiDongFilesListBean.getContentID(), this);
                    }
                }
                break;
        }
    }
}
