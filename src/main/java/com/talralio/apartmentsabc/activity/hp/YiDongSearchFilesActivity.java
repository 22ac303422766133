/*
 * Searches the user's mobile cloud drive by keyword and turns one chosen result into a printable
 * preview. The search text goes to HpApi with an access token read from PreferenceStore, and each
 * result page is filtered by type and extension before it is appended to the list, with paging
 * driven by load-more. Checking an item stores it and enables the print button. Printing asks
 * HpApi for a download URL, downloads the file while a progress popup is shown, then checks its
 * size and password. The file is then routed by machine type: straight to a preview screen, to
 * OfficeReadActivity, or through a YinJiYunApiClient upload whose converted PDF is downloaded and
 * previewed. A search must run before load-more, and an item must be checked before print, because
 * the fields set by those steps are read by every later callback.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.talralio.apartmentsabc.ai.utils.AiHelper;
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
import com.talralio.common.bean.hp.YiDongInfoBean;
import com.talralio.common.bean.hp.YiDongSearchFilesListBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.a4.OnBaiduDownloadListener;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.util.KeyboardUtils;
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

import unnamed.DocumentPasswordChecker;
import unnamed.ToastUtils;
import unnamed.Logger2;
import unnamed.ActivityStack;
import unnamed.PopupFactory;
import unnamed.ClickUtils;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;

/**
 * 移动云盘文件搜索
 */
public class YiDongSearchFilesActivity extends MyActivity implements YiDongFilesListAdapter.OnFilesItemClickListener,
        OnHpCommonListener, IYinJiYunApi, OnLoadMoreListener {
    /**
     * Used only for paging: pull-to-refresh is turned off in initView, and load-more requests the
     * next page of the current search.
     */
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRootView)
    HomeHeaderView mRootView;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Its selected state also acts as the flag for "an item is checked": onCheckChanged sets it
     * and the print click reads it.
     */
    @BindView(R.id.tv_print)
    TextView mTvPrint;
    /**
     * Returned by ButterKnife.bind in initView and released in onDestroy so the bound views are
     * let go with the activity.
     */
    private Unbinder mUnbinder;

    private YiDongFilesListAdapter mAdapter;
    /**
     * Created in initData; search and download-URL results come back to this activity through the
     * OnHpCommonListener callbacks.
     */
    private HpApi mHpApi;

    private String mOwnerId = "";

    /**
     * Next page to request. A new search resets it to 1, and each page callback that finishes
     * without an exception raises it by one, so load-more asks for the following page.
     */
    private int mPageNum = 1;
    /**
     * Trimmed keyword of the last search. onLoadMore reuses it, so later pages match the first
     * page even if the text field has been edited since.
     */
    private String mSearchContent = "";
    /**
     * The result item that is checked now, or null. The print click, the download-URL callback and
     * onGetTokenCallback all read it.
     */
    private YiDongSearchFilesListBean.Data mYiDongFilesListBean;

    /**
     * Local path of the downloaded file, also saved under KEY_NAME_DOCUMENT_PATH. Later steps take
     * the file type and the preview title from this path.
     */
    private String mFilePath;
    /**
     * Uploads non-PDF documents for conversion and fetches a token when no box user info is
     * stored; its results return through the IYinJiYunApi callbacks.
     */
    private YinJiYunApiClient mBoxApi;
    /**
     * Holds the password typed into the password popup for an encrypted download; it is set before
     * routing continues.
     */
    private String mDocumentPsw;

    /**
     * 启动入口
     */
    public static void launch(Context context) {
        // Puts the fixed value "root" under the "filePath" extra; the other overload puts a
        // caller-given id under the same key.
        Intent intent = new Intent(context, YiDongSearchFilesActivity.class);
        intent.putExtra("filePath", "root");
        context.startActivity(intent);
    }

    /**
     * 启动入口
     */
    public static void launch(Context context, String fileId) {
        Intent intent = new Intent(context, YiDongSearchFilesActivity.class);
        intent.putExtra("filePath", fileId);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.ac_yidong_search_files;
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);

        ImmersionBar.with(this)
                .titleBar(mRootView)
                .statusBarDarkFont(true)
                .init();

        // Only load-more is active, so the list can grow by pages but is never reloaded by a pull
        // gesture.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);

        // Starts with no data; items arrive only through addData in the search callback.
        mAdapter = new YiDongFilesListAdapter(null);

        // Inflated without a parent and set as the adapter's empty view, so the hint text shows
        // whenever the list has no items, including before the first search.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_no_level_data, null);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText("暂无数据");
        mAdapter.setEmptyView(view);

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        mHpApi = new HpApi(this);
        mBoxApi = new YinJiYunApiClient(this);
        // Opens the keyboard right away so the user can type a keyword without tapping the field
        // first.
        KeyboardUtils.showSoftInput(mEtSearch);
    }

    @Override
    public void initListener() {
        mAdapter.setOnFileItemClickListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // The header's right button closes this screen through ActivityStack.
        mRootView.setOnHomeHeadRightClickListener(new HomeHeaderView.OnHomeHeadRightClickListener() {
            @Override
            public void onRightClick(int hintCount) {
                ActivityStack.getInstance().finishActivity(YiDongSearchFilesActivity.this);
            }
        });

        // Any editor action, whatever its actionId, starts a search. It returns true even for
        // empty input, so the key event is always consumed.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                mSearchContent = mEtSearch.getText().toString().trim();
                if (mSearchContent.isEmpty()) {
                    showToast("请输入要搜索的关键字");
                } else {
                    try {
                        //隐藏键盘
                        KeyboardUtils.hideSoftInput(mEtSearch);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Resets paging before the first request: page 1, the no-more-data flag
                    // cleared so load-more works again, and the list emptied so new results are
                    // not appended to old ones.
                    mPageNum = 1;
                    mRefreshLayout.setNoMoreData(false);
                    mAdapter.setList(null);
                    showLoading(false);
                    // The access token is read from preferences on each request rather than cached
                    // in a field.
                    YiDongInfoBean yiDongInfoBean = PreferenceStore.getObject(YiDongSearchFilesActivity.this, "KEY_HP_YIDONG_INFO", YiDongInfoBean.class);
                    mHpApi.searchYiDongFiles(yiDongInfoBean.getAccessToken(), mSearchContent, mPageNum, YiDongSearchFilesActivity.this);
                }
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 10001 when it ends with RESULT_OK; other results do nothing
        // here.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            // If PrintManager2 reports that the machine must be switched, a switch popup (code
            // 103, not closable with back) is shown instead of downloading.
            if (PrintManager2.getInstance().needSwitchMachine()) {
                CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(this, 103);
                new PopupFactory.Builder(this).dismissOnBackPressed(false).asCustom(switchMachinePopup).show();
            } else {
                // Returns silently when AiHelper reports not available. Otherwise it requests the
                // download URL for the checked item, as the print button does.
                if (!AiHelper.getInstance().isAvailable(this)) {
                    return;
                }
                showLoading(false);
                YiDongInfoBean yiDongInfoBean = PreferenceStore.getObject(this, "KEY_HP_YIDONG_INFO", YiDongInfoBean.class);
                mHpApi.downloadYiDongFile(yiDongInfoBean.getAccessToken(), yiDongInfoBean.getOwner(), mYiDongFilesListBean.getFileId(), this);
            }
        }
    }

    @OnClick({R.id.tv_search, R.id.tv_print})
    public void onViewClick(View view) {

        // Repeated fast taps are dropped before any branch runs.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        int viewId = view.getId();
        switch (viewId) {
            case R.id.tv_search:
                //搜索
                mSearchContent = mEtSearch.getText().toString().trim();
                if (mSearchContent.isEmpty()) {
                    showToast("请输入要搜索的关键字");
                } else {
                    try {
                        //隐藏键盘
                        KeyboardUtils.hideSoftInput(mEtSearch);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mPageNum = 1;
                    mRefreshLayout.setNoMoreData(false);
                    mAdapter.setList(null);
                    showLoading(false);
                    YiDongInfoBean yiDongInfoBean = PreferenceStore.getObject(this, "KEY_HP_YIDONG_INFO", YiDongInfoBean.class);
                    mHpApi.searchYiDongFiles(yiDongInfoBean.getAccessToken(), mSearchContent, mPageNum, YiDongSearchFilesActivity.this);
                }
                break;
            case R.id.tv_print:
                //打印
                try {
                    //隐藏键盘
                    KeyboardUtils.hideSoftInput(mEtSearch);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Printing needs both the selected print button and a stored item; if either is
                // missing the tap does nothing beyond hiding the keyboard.
                if (mTvPrint.isSelected()) {
                    if (null != mYiDongFilesListBean) {
                        // getFileTypeNo also sends an analytics event, so this lookup records the
                        // file kind on every print tap.
                        int fileTypeNo = getFileTypeNo(mYiDongFilesListBean.getName());
                        int machineType = AppHelper.getMachineType(this);
                        boolean isA4_2_Wrong_MachineHint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

                        // Size limits are checked on the remote size, and only for the listed
                        // machine types; other types go straight to the readiness check.
                        if (machineType == 2
                                || machineType == 8
                                || machineType == 0
                                || machineType == 16
                                || machineType == 15
                                || machineType == 3) {
                            // 50 * 1024 * 1024 is 52,428,800 bytes. A 60 MB TXT (214) fails here
                            // with the TXT message and returns.
                            if (214 == fileTypeNo && mYiDongFilesListBean.getSize() > (50 * 1024 * 1024)) {
                                ToastUtils.show("导入文件太大了,单个TXT文件不能超过50M");
                                return;
                            }

                            // PDF (213) is exempt from the 100 MB limit: a 120 MB PDF passes,
                            // while a 120 MB DOCX (210) stops with the general message.
                            if (213 != fileTypeNo && mYiDongFilesListBean.getSize() > (100 * 1024 * 1024)) {
                                ToastUtils.show("导入文件太大了,单个文件不能超过100M");
                                return;
                            }
                        }

                        // The download URL is requested only after PrintManager2 confirms the
                        // printer is ready; the reply comes to onDownloadYiDongFilesCallback.
                        if (PrintManager2.getInstance().checkPrintReady(this)) {
                            showLoading(false);
                            YiDongInfoBean yiDongInfoBean = PreferenceStore.getObject(this, "KEY_HP_YIDONG_INFO", YiDongInfoBean.class);
                            mHpApi.downloadYiDongFile(yiDongInfoBean.getAccessToken(), yiDongInfoBean.getOwner(), mYiDongFilesListBean.getFileId(), this);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }

    /**
     * Runs once per requested page. The body is wrapped so any exception is only printed, and the
     * finally block still stops the load-more animation and the loading dialog.
     */
    @Override
    public void onYiDongSearchFilesCallback(YiDongSearchFilesListBean data, String errorMsg) {
        try {
            List<YiDongSearchFilesListBean.Data> list = data.getData();
            List<YiDongSearchFilesListBean.Data> filterList = new ArrayList<>();
            // Entries of type "2" are kept whatever their extension. Other entries are kept only
            // if their extension passes isFileTypeNoContains for the current machine type.
            if (list.size() > 0) {
                for (YiDongSearchFilesListBean.Data data1 : list) {
                    String type = data1.getType();
                    String extension = data1.getExtension();
                    if ("2".equals(type)) {
                        //type为2的项直接显示
                        filterList.add(data1);
                    } else {
                        if (isFileTypeNoContains(extension)) {
                            filterList.add(data1);
                        } else {
                            continue;
                        }
                    }
                }
            }
            // addData appends, so pages build up one after another; only a new search clears the
            // list.
            mAdapter.addData(filterList);

            // A count below 500 ends paging. For example, count 320 disables further load-more,
            // while count 500 leaves it enabled.
            if (data.getCount() < 500) {
                mRefreshLayout.setNoMoreData(true);
            }
            // The error text is shown only for the first page, only if it is not empty, and only
            // if it is not "error" in any letter case.
            if (mPageNum == 1 && !TextUtils.isEmpty(errorMsg) && !"error".equalsIgnoreCase(errorMsg)) {
                showToast(errorMsg);
            }
            // Raised only if nothing above threw. After an exception the page number stays the
            // same, so the next load-more asks for that page again.
            mPageNum++;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mRefreshLayout.finishLoadMore();
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onErrorCallback(String errorMsg) {
        // Falls back to "文件转换失败" when no message is given, then dismisses the loading dialog.
        showToast(TextUtils.isEmpty(errorMsg) ? "文件转换失败" : errorMsg);
        disLoading();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Continues the stored search with the stored page number. It neither clears the list nor
        // shows the loading dialog; the callback's finally block ends the load-more animation.
        YiDongInfoBean yiDongInfoBean = PreferenceStore.getObject(this, "KEY_HP_YIDONG_INFO", YiDongInfoBean.class);
        mHpApi.searchYiDongFiles(yiDongInfoBean.getAccessToken(), mSearchContent, mPageNum, YiDongSearchFilesActivity.this);
    }

    @Override
    public void onCheckChanged(YiDongSearchFilesListBean.Data position, boolean isChecked) {
        // Stores the passed item when checked and clears it when unchecked. The print button shows
        // full opacity when an item is checked and 0.3 when none is.
        mYiDongFilesListBean = position;
        if (!isChecked) {
            mYiDongFilesListBean = null;
        }
        mTvPrint.setSelected(isChecked);
        mTvPrint.setAlpha(isChecked ? 1f : 0.3f);
    }

    @Override
    public void onDownloadYiDongFilesCallback(String url, String errorMsg) {
        try {
            // A non-empty URL starts the download. The popup's cancel action cancels OkGo requests
            // tagged with this activity, on the UI thread.
            if (!TextUtils.isEmpty(url)) {
                String filename = mYiDongFilesListBean.getName();
                CustomDownLoadPopup downLoadPopup = new CustomDownLoadPopup(YiDongSearchFilesActivity.this, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean data) {

                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    OkGo.getInstance().cancelTag(YiDongSearchFilesActivity.this);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // This only configures the popup and does not show it; show is called in
                // onDownloadStartCallBack.
                new PopupFactory.Builder(YiDongSearchFilesActivity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(downLoadPopup);

                // The machine type is read once here and captured, so routing after a password
                // prompt uses the value from before the download.
                int machineType = AppHelper.getMachineType(YiDongSearchFilesActivity.this);

                DownloadUtils.downloadDocument(YiDongSearchFilesActivity.this, "other", filename, url, new OnBaiduDownloadListener() {
                    @Override
                    public void onDownLoadCallBack(String path) {

                        try {
                            // The progress popup is dismissed on every completion, whether or not
                            // a path came back.
                            downLoadPopup.dismiss();
                            if (!TextUtils.isEmpty(path)) {
                                mFilePath = path;
                                PreferenceStore.putString(YiDongSearchFilesActivity.this, "KEY_NAME_DOCUMENT_PATH", mFilePath);
                                // The sizes are checked again on the downloaded file. TXT is
                                // tested first, so a 70 MB TXT gets the 50 MB message; a non-PDF
                                // over 104,857,600 bytes gets the general message, and a PDF of
                                // any size continues.
                                if (filename.toUpperCase().endsWith("txt".toUpperCase())
                                        && new File(mFilePath).length() > (50 * 1024 * 1024)) {
                                    ToastUtils.show("导入文件太大了,单个TXT文件不能超过50M");
                                    return;
                                } else if (!filename.toUpperCase().endsWith("pdf".toUpperCase())
                                        && new File(mFilePath).length() > (100 * 1024 * 1024)) {
                                    ToastUtils.show("导入文件太大了,单个文件不能超过100M");
                                    return;
                                }

                                // An encrypted file waits for a password: routing runs only from
                                // the popup's callback, after the password is stored in
                                // mDocumentPsw.
                                if (DocumentPasswordChecker.getInstance().isEncrypted(path)) {
                                    //显示加密文件密码弹框
                                    CustomDocumentPswPopup pswPopup = new CustomDocumentPswPopup(YiDongSearchFilesActivity.this, new OnCustomItemClickListener<String>() {
                                        @Override
                                        public void onCustomItemClick(String data) {
                                            mDocumentPsw = data;
                                            onDealItemClick(machineType, path, filename);
                                        }
                                    });

                                    new PopupFactory.Builder(YiDongSearchFilesActivity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(pswPopup).show();
                                } else {
                                    onDealItemClick(machineType, path, filename);
                                }
                            } else {
                                // An empty path means the download produced no file, so only the
                                // loading dialog is dismissed.
                                disLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDownloadProgressCallBack(Progress progress) {
                        // fraction runs from 0 to 1 and is cut to a whole percent, so 0.456
                        // becomes 45. The popup is updated only while it is showing.
                        Logger2.debug("totalSize:" + progress.totalSize + "，currentSize: " + progress.currentSize + "，fraction:" + progress.fraction);
                        if (downLoadPopup.isShow()) {
                            int downloadProgress = (int) (progress.fraction * 100);
                            downLoadPopup.setDownloadProgress(downloadProgress);
                        }
                    }

                    @Override
                    public void onDownloadStartCallBack() {
                        // Once bytes start arriving, the loading dialog is replaced by the
                        // progress popup.
                        disLoading();
                        if (!downLoadPopup.isShow()) {
                            downLoadPopup.show();
                        }
                    }
                });
            }
            // Checked independently of the URL branch, so an error message is shown even when a
            // URL also came back.
            if (!TextUtils.isEmpty(errorMsg)) {
                disLoading();
                showToast(errorMsg);
            }

        } catch (Exception e) {
            // Any exception in setting up the download dismisses the loading dialog and is then
            // printed.
            try {
                disLoading();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            e.printStackTrace();
        }
    }

    /**
     * Routes a downloaded file by machine type: PDFs go straight to a preview, and other files are
     * opened locally or uploaded for conversion.
     */
    private void onDealItemClick(int machineType, String path, String filename) {
        boolean isA4_2_Wrong_MachineHint = PreferenceStore.getBoolean(YiDongSearchFilesActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

        String fileExtension = "";
        // Takes the text after the last dot of the path, if that dot is neither the first nor the
        // last character. "/x/report.pdf" gives "pdf"; "report." gives "".
        int index = path.lastIndexOf(".");
        if (index > 0 && (index + 1) < path.length()) {
            fileExtension = path.substring(index + 1);
        }
        // The branch is chosen from the remote file name, not from the local path.
        if (filename.toUpperCase().endsWith("pdf".toUpperCase())) {
            DevInfo devInfo = PreferenceStore.getObject(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
            //PDF文件
            if (machineType == 3 && !isA4_2_Wrong_MachineHint) {
                File file = new File(mFilePath);
                // The title is the local file name up to its first dot, so "q3.report.pdf" gives
                // "q3".
                A4PrintPreviewActivity.launch(this, 62, true,
                        2, file.getName().split("\\.")[0]
                        , fileExtension, "", 1, path, "a4_click_document_print", "首页-文档打印-打印", true);
            } else if (machineType == 0
                    || machineType == 16
                    || machineType == 15
                    || (machineType == 3 && isA4_2_Wrong_MachineHint)) {
                // These machine types open the file in OfficeReadActivity instead of a print
                // preview.
                Intent intent = new Intent();
                intent.setClass(this, OfficeReadActivity.class);
                intent.putExtra("filePath", path);
                startActivity(intent);
            } else if (machineType == 2) {
                FlutterBoostRouter.openCloudBoxFilePreview(this, path, null, 0, 0, "YDYP", "移动云盘");
            } else if (machineType == 8) {
                FlutterBoostRouter.openFilePreview(this, path, 0, null != devInfo ? devInfo.getAddress() : "", "移动云盘");
            }
            // For a PDF, the loading dialog is dismissed after routing; a machine type matching no
            // branch just ends here.
            disLoading();
        } else {
            // Non-PDF files use OfficeReadActivity on these machine types; every other type
            // uploads the file for conversion.
            if (machineType == 0
                    || machineType == 16
                    || machineType == 15
                    || (machineType == 3 && isA4_2_Wrong_MachineHint)) {
                Intent intent = new Intent();
                intent.setClass(this, OfficeReadActivity.class);
                intent.putExtra("filePath", path);
                startActivity(intent);
            } else {
                BindUserEntity boxUserInfo = PreferenceStore.getObject(this, "boxUserInfo", BindUserEntity.class);
                showLoading(false);
                // Without stored box user info, a token is fetched first, and the upload continues
                // in onGetTokenCallback; the loading dialog stays up until the converted PDF is
                // handled.
                if (null == boxUserInfo) {
                    mBoxApi.getToken(this);
                } else {
                    UploadDocBean.DataBean bean = new UploadDocBean.DataBean();
                    bean.setUserId(boxUserInfo.getEngi_uuid());
                    // The type number comes from the local path, while the orientation flags come
                    // from the remote name.
                    int fileTypeNo = getFileTypeNo(mFilePath);
                    bean.setFileTypeNo(fileTypeNo);
                    // Landscape is true for every file except xls and xlsx; rotate is set only for
                    // ppt and pptx.
                    bean.setLandscape(!filename.toUpperCase().endsWith("xls".toUpperCase()) && !filename.toUpperCase().endsWith("xlsx".toUpperCase()));
                    bean.setSource(1);

                    boolean isXlsFile = filename.toUpperCase().endsWith("ppt".toUpperCase())
                            || filename.toUpperCase().endsWith("pptx".toUpperCase());
                    bean.setRotate(isXlsFile);
                    mBoxApi.uploadDoc(new File(path), bean, this);
                }
            }
        }
    }

    /**
     * Finishes the upload that onDealItemClick put off while no box user info was stored. It
     * reuses mFilePath and the checked item, so both must still hold the file that was downloaded.
     */
    @Override
    public void onGetTokenCallback(CredentialsEntity data) {
        try {
            BindUserEntity boxUserInfo = PreferenceStore.getObject(this, "boxUserInfo", BindUserEntity.class);
            UploadDocBean.DataBean bean = new UploadDocBean.DataBean();
            // Reads the stored user info again and falls back to user id 0 if it is still absent.
            bean.setUserId(null != boxUserInfo ? boxUserInfo.getEngi_uuid() : 0);
            int fileTypeNo = getFileTypeNo(mFilePath);
            bean.setFileTypeNo(fileTypeNo);
            bean.setLandscape(!mYiDongFilesListBean.getName().toUpperCase().endsWith("xls".toUpperCase())
                    && !mYiDongFilesListBean.getName().toUpperCase().endsWith("xlsx".toUpperCase()));
            bean.setSource(1);

            boolean isXlsFile = mYiDongFilesListBean.getName().toUpperCase().endsWith("ppt".toUpperCase())
                    || mYiDongFilesListBean.getName().toUpperCase().endsWith("pptx".toUpperCase());
            bean.setRotate(isXlsFile);
            mBoxApi.uploadDoc(new File(mFilePath), bean, this);
        } catch (Exception e) {
            try {
                disLoading();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadDocCallback(UploadDocEntity data) {
        try {
            // Device info is read once and supplies the address passed to the Flutter previews for
            // machine type 8, or "" when none is stored.
            DevInfo devInfo = PreferenceStore.getObject(YiDongSearchFilesActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
            //转换成pdf文件后，自动下载文件
            DownloadUtils.downloadPdf(this, "_temp.pdf", data.getUrl(), new OnPDFDownloadListener() {
                @Override
                public void onDownLoadCallBack(String path) {
                    try {
                        if (!TextUtils.isEmpty(path)) {
                            int machineType = AppHelper.getMachineType(YiDongSearchFilesActivity.this);
                            boolean isA4_2_Wrong_MachineHint = PreferenceStore.getBoolean(YiDongSearchFilesActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                            String fileExtension = "";
                            String filePath = path;
                            int index = filePath.lastIndexOf(".");
                            if (index > 0 && (index + 1) < filePath.length()) {
                                fileExtension = filePath.substring(index + 1);
                            }

                            // The branch follows the original local file's extension, not the
                            // converted PDF path. For Excel files the source file id is saved
                            // under KEY_NAME_2_PDF_SOURCEFILEID before routing.
                            if (mFilePath.toUpperCase().endsWith("xls".toUpperCase())
                                    || mFilePath.toUpperCase().endsWith("xlsx".toUpperCase())) {
                                //Excel文件
                                PreferenceStore.putValue(YiDongSearchFilesActivity.this, "KEY_NAME_2_PDF_SOURCEFILEID", data.getSourceFileId());
                                if (machineType == 3 && !isA4_2_Wrong_MachineHint) {
                                    // The extension falls back to "xls" when the downloaded path
                                    // yields none.
                                    A4ExcelPrintActivity.launch(YiDongSearchFilesActivity.this, 1
                                            , new File(mFilePath).getName().split("\\.")[0]
                                            , TextUtils.isEmpty(fileExtension) ? "xls" : fileExtension,
                                            "", data.getTotalPage(), data.getUrl()
                                            , "a4_click_document_print", true, true);
                                } else if (machineType == 2) {
                                    FlutterBoostRouter.openCloudBoxFilePreview(YiDongSearchFilesActivity.this, path, data.getFileIds(), 2, 0, "YDYP", "移动云盘");
                                } else if (machineType == 8) {
                                    FlutterBoostRouter.openConvertedPdfPreview(YiDongSearchFilesActivity.this, path, null != devInfo ? devInfo.getAddress() : "", "移动云盘");
                                }
                            } else {
                                //ppt文件为1，其他为0
                                int pageRotateInteger = 0;
                                if (mFilePath.toUpperCase().endsWith("ppt".toUpperCase())
                                        || mFilePath.toUpperCase().endsWith("pptx".toUpperCase())) {
                                    pageRotateInteger = 1;
                                }
                                if (machineType == 3 && !isA4_2_Wrong_MachineHint) {
                                    File file = new File(mFilePath);
                                    A4PrintPreviewActivity.launch(YiDongSearchFilesActivity.this, 62, true
                                            , 2, file.getName().split("\\.")[0]
                                            , fileExtension, "", 1, path, "a4_click_document_print", "首页-文档打印-打印", true);
                                } else if (machineType == 2) {
                                    FlutterBoostRouter.openCloudBoxFilePreview(YiDongSearchFilesActivity.this, path, data.getFileIds(), 0, pageRotateInteger, "YDYP", "移动云盘");
                                } else if (machineType == 8) {
                                    FlutterBoostRouter.openPreviewWithPpt(YiDongSearchFilesActivity.this, path, 0, pageRotateInteger, null != devInfo ? devInfo.getAddress() : "", "移动云盘");
                                }
                            }
                        }
                        // The loading dialog is dismissed even when the download returned no path,
                        // so a failed download does not leave it showing.
                        disLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            try {
                disLoading();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    /**
     * 210：word
     * 211：excel
     * 212：ppt
     * 213：pdf
     * 214：txt
     * -1：其他
     */
    private int getFileTypeNo(String fileName) {
        // Matches suffixes case-insensitively by uppercasing both sides, in the order word, excel,
        // ppt, pdf, txt. "Plan.DOCX" returns 210. Each match also sends the "hp_wddy_wj" event
        // with its kind under "leixing"; -1 sends nothing.
        Map<String, Object> map = new HashMap<>();
        if (fileName.toUpperCase().endsWith("doc".toUpperCase())
                || fileName.toUpperCase().endsWith("docx".toUpperCase())) {
            //word文件
            map.put("leixing", "word");
            AnalyticsTracker.getInstance().onEvent(YiDongSearchFilesActivity.this, "hp_wddy_wj", map);
            return 210;
        } else if (fileName.toUpperCase().endsWith("xls".toUpperCase())
                || fileName.toUpperCase().endsWith("xlsx".toUpperCase())) {
            //excel文件
            map.put("leixing", "excel");
            AnalyticsTracker.getInstance().onEvent(YiDongSearchFilesActivity.this, "hp_wddy_wj", map);
            return 211;
        } else if (fileName.toUpperCase().endsWith("ppt".toUpperCase())
                || fileName.toUpperCase().endsWith("pptx".toUpperCase())) {
            //ppt文件
            map.put("leixing", "ppt");
            AnalyticsTracker.getInstance().onEvent(YiDongSearchFilesActivity.this, "hp_wddy_wj", map);
            return 212;
        } else if (fileName.toUpperCase().endsWith("pdf".toUpperCase())) {
            //Pdf文件
            map.put("leixing", "pdf");
            AnalyticsTracker.getInstance().onEvent(YiDongSearchFilesActivity.this, "hp_wddy_wj", map);
            return 213;
        } else if (fileName.toUpperCase().endsWith("txt".toUpperCase())) {
            //Text文件
            map.put("leixing", "txt");
            AnalyticsTracker.getInstance().onEvent(YiDongSearchFilesActivity.this, "hp_wddy_wj", map);
            return 214;
        }
        return -1;
    }

    /**
     * The search callback passes a result's extension as fileName. Suffix tests still work on a
     * bare extension, so "docx" matches.
     */
    private boolean isFileTypeNoContains(String fileName) {
        int machineType = AppHelper.getMachineType(this);
        boolean isA4_2_Wrong_MachineHint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        // Machine type 2, or 3 without the stored hint flag, accepts every Office kind plus PDF
        // and TXT. Other types accept only Word, PDF and TXT, so "xlsx" is kept for type 2 but
        // dropped for type 8.
        if (machineType == 2
                || (machineType == 3 && !isA4_2_Wrong_MachineHint)) {
            //显示office文件，pdf,text
            if (fileName.toUpperCase().endsWith("doc".toUpperCase())
                    || fileName.toUpperCase().endsWith("docx".toUpperCase())
                    || fileName.toUpperCase().endsWith("xls".toUpperCase())
                    || fileName.toUpperCase().endsWith("xlsx".toUpperCase())
                    || fileName.toUpperCase().endsWith("ppt".toUpperCase())
                    || fileName.toUpperCase().endsWith("pptx".toUpperCase())) {
                return true;
            } else if (fileName.toUpperCase().endsWith("pdf".toUpperCase())) {
                //Pdf文件
                return true;
            } else if (fileName.toUpperCase().endsWith("txt".toUpperCase())) {
                //Text文件
                return true;
            }
        } else {
            //显示word文件，pdf,text
            if (fileName.toUpperCase().endsWith("doc".toUpperCase())
                    || fileName.toUpperCase().endsWith("docx".toUpperCase())) {
                return true;
            } else if (fileName.toUpperCase().endsWith("pdf".toUpperCase())) {
                //Pdf文件
                return true;
            } else if (fileName.toUpperCase().endsWith("txt".toUpperCase())) {
                //Text文件
                return true;
            }
        }
        // Any extension not listed for the current machine type is rejected, and the search
        // callback then leaves that entry out of the list.
        return false;
    }
}
