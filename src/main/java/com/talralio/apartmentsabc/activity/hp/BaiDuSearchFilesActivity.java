/*
 * Lets the user search a remote file store by keyword, pick one printable file from the paged
 * results, and send it on to printing or preview. A search sends the stored token, folder and
 * keyword to mHpApi, and each page comes back through onBaiDuFilesCallback, where it is filtered
 * and appended to mFilesList. Pressing print asks for the selected entry's download info;
 * onBaiDuFileInfoCallback then downloads the file, checks its size and encryption, and hands it to
 * onDealItemClick. PDFs are opened directly, while other types are uploaded through mBoxApi
 * (fetching a token first when no bound user is stored), and onUploadDocCallback downloads the
 * converted PDF and picks a screen by machine type. mBaiDuFilesListBean, mBaiDuFileInfoBean and
 * mFilePath carry the chosen file between these asynchronous steps, so each step relies on the one
 * before having set them.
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
import com.talralio.apartmentsabc.adapter.hp.BaiDuSearchFilesListAdapter;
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
import com.talralio.common.api.HpApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CredentialsEntity;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.bean.hp.BaiDuFileInfoBean;
import com.talralio.common.bean.hp.BaiDuFilesListBean;
import com.talralio.common.bean.hp.BaiDuInfoBean;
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

import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.DocumentPasswordChecker;
import unnamed.Logger2;
import unnamed.Popups;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

/**
 * Acts as the listener for every asynchronous step: search and file-info results from mHpApi,
 * selection changes from the adapter, token and upload results from mBoxApi, and load-more
 * requests from the refresh layout.
 */
public class BaiDuSearchFilesActivity extends MyActivity implements OnHpCommonListener,
        BaiDuSearchFilesListAdapter.OnFilesItemClickListener, IYinJiYunApi, OnLoadMoreListener {
    private BaiDuSearchFilesListAdapter mAdapter;
    /**
     * Set from the first entry of the file-info response; onGetTokenCallback later reads its
     * filename to set the landscape and rotate flags.
     */
    private BaiDuFileInfoBean mBaiDuFileInfoBean;
    /**
     * The one list entry currently chosen for printing, or null when nothing is selected; the
     * print click and onActivityResult both read its size and fs_id.
     */
    private BaiDuFilesListBean mBaiDuFilesListBean;
    private YinJiYunApiClient mBoxApi;

    /**
     * 文件密码
     */
    private String mDocumentPsw;

    @BindView(R.id.baidu_search_files_search)
    EditText mEtSearch;
    /**
     * Local path of the last downloaded file, set in the download callback; later steps read it
     * for the type code, upload, converted-file branch and the base name passed to preview
     * screens.
     */
    private String mFilePath;
    private HpApi mHpApi;
    @BindView(R.id.refresh_list_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_list_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.fragment_hp_home_header_view)
    HomeHeaderView mRootView;
    /**
     * Trimmed keyword of the last accepted search; onLoadMore reuses it, so later pages keep the
     * same query even if the text box was edited since.
     */
    private String mSearchContent = "";
    /**
     * Page number for the next request: a new search resets it to 1, and it only grows after a
     * page is handled without an exception.
     */
    private int mPageNum = 1;
    /**
     * Entries from every page since the last new search, after filtering; the adapter is always
     * given this whole list.
     */
    private List<BaiDuFilesListBean> mFilesList = new ArrayList<>();
    /**
     * Folder to search in, read from the "filePath" extra; the no-argument launch sets it to "/".
     */
    private String mSearchPath;
    @BindView(R.id.baidu_files_print)
    TextView mTvPrint;
    @BindView(R.id.baidu_search_files_tv)
    TextView mTvSearch;
    private Unbinder mUnbinder;

    /**
     * Starts a search over the whole store by passing "/" as the folder.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, BaiDuSearchFilesActivity.class);
        intent.putExtra("filePath", "/");
        context.startActivity(intent);
    }

    /**
     * Starts a search limited to the given folder path.
     */
    public static void launch(Context context, String path) {
        Intent intent = new Intent(context, BaiDuSearchFilesActivity.class);
        intent.putExtra("filePath", path);
        context.startActivity(intent);
    }

    /**
     * Maps a file name to a type code by its upper-cased suffix, so case does not matter:
     * "Report.DOCX" ends with "DOCX" and gives 210, "sheet.xls" gives 211, a PPT gives 212, a PDF
     * 213 and a TXT 214. Any other suffix, such as "notes.md", returns -1. The suffix is matched
     * without a dot, so a name merely ending in those letters also matches. Each recognised type
     * also logs an "hp_wddy_wj" analytics event with a "leixing" value, and since both upload
     * paths call this, each upload logs one more event.
     */
    private int getFileTypeNo(String path) {
        Map<String, Object> map = new HashMap<>();
        if (path.toUpperCase().endsWith("doc".toUpperCase()) || path.toUpperCase().endsWith("docx".toUpperCase())) {
            map.put("leixing", "word");
            AnalyticsTracker.getInstance().onEvent(this, "hp_wddy_wj", map);
            return 210;
        } else if (path.toUpperCase().endsWith("xls".toUpperCase()) || path.toUpperCase().endsWith("xlsx".toUpperCase())) {
            map.put("leixing", "excel");
            AnalyticsTracker.getInstance().onEvent(this, "hp_wddy_wj", map);
            return 211;
        } else if (path.toUpperCase().endsWith("ppt".toUpperCase()) || path.toUpperCase().endsWith("pptx".toUpperCase())) {
            map.put("leixing", "ppt");
            AnalyticsTracker.getInstance().onEvent(this, "hp_wddy_wj", map);
            return 212;
        } else if (path.toUpperCase().endsWith("pdf".toUpperCase())) {
            map.put("leixing", "pdf");
            AnalyticsTracker.getInstance().onEvent(this, "hp_wddy_wj", map);
            return 213;
        } else if (!path.toUpperCase().endsWith("txt".toUpperCase())) {
            return -1;
        } else {
            map.put("leixing", "txt");
            AnalyticsTracker.getInstance().onEvent(this, "hp_wddy_wj", map);
            return 214;
        }
    }

    /**
     * 判断文件类型
     *
     * @return true 可以打印，false 不可打印
     */
    private boolean isFileTypeNoContains(String path) {
        // Decides which file suffixes the result list keeps, depending on the machine type and the
        // stored wrong-machine flag.
        int machineType = AppHelper.getMachineType(this);
        boolean wrongMachineHint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        // For machine type 2, or type 3 with the flag false, Word, Excel and PowerPoint suffixes
        // are kept along with PDF and TXT; every other case keeps only doc/docx, pdf and txt.
        // Example: machine type 3 with the flag true rejects "a.xlsx" but keeps "a.docx".
        if (machineType != 2 && (machineType != 3 || wrongMachineHint)) {
            if (path.toUpperCase().endsWith("doc".toUpperCase()) || path.toUpperCase().endsWith("docx".toUpperCase())) {
                return true;
            }
            if (path.toUpperCase().endsWith("pdf".toUpperCase())) {
                return true;
            }
            if (path.toUpperCase().endsWith("txt".toUpperCase())) {
                return true;
            }
            return false;
        } else if (path.toUpperCase().endsWith("doc".toUpperCase()) || path.toUpperCase().endsWith("docx".toUpperCase()) || path.toUpperCase().endsWith("xls".toUpperCase()) || path.toUpperCase().endsWith("xlsx".toUpperCase()) || path.toUpperCase().endsWith("ppt".toUpperCase()) || path.toUpperCase().endsWith("pptx".toUpperCase())) {
            return true;
        } else {
            if (path.toUpperCase().endsWith("pdf".toUpperCase())) {
                return true;
            }
            if (path.toUpperCase().endsWith("txt".toUpperCase())) {
                return true;
            }
            return false;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.box_search_files_act;
    }

    @Override
    public void initData() {
        // Both API clients take this activity, and their results come back through this class's
        // callback methods.
        this.mHpApi = new HpApi(this);
        this.mBoxApi = new YinJiYunApiClient(this);
        this.mSearchPath = getIntent().getStringExtra("filePath");
        // Opens the keyboard on the search box so the user can type at once.
        KeyboardUtils.showSoftInput(this.mEtSearch);
    }

    @Override
    public void initListener() {
        // mAdapter is created in initView, so initView must run before this method or this line
        // throws.
        this.mAdapter.setOnFileItemClickListener(this);
        this.mRefreshLayout.setOnLoadMoreListener(this);
        // The header's right button leaves this screen and returns to the home screen.
        this.mRootView.setOnHomeHeadRightClickListener(position -> ActivityStack.getInstance().backToHome(BaiDuSearchFilesActivity.this));
        // Any editor action key starts a search in the same way as the search button; returning
        // true consumes the event even when the keyword is empty.
        this.mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            BaiDuSearchFilesActivity.this.mSearchContent = BaiDuSearchFilesActivity.this.mEtSearch.getText().toString().trim();
            if (BaiDuSearchFilesActivity.this.mSearchContent.isEmpty()) {
                BaiDuSearchFilesActivity.this.showToast("请输入要搜索的关键字");
            } else {
                try {
                    KeyboardUtils.hideSoftInput(BaiDuSearchFilesActivity.this.mEtSearch);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A new search starts over: page 1, the no-more-data flag cleared so load-more
                // works again, and the old results emptied from both the list and the adapter.
                BaiDuSearchFilesActivity.this.mPageNum = 1;
                BaiDuSearchFilesActivity.this.mRefreshLayout.setNoMoreData(false);
                BaiDuSearchFilesActivity.this.mFilesList.clear();
                BaiDuSearchFilesActivity.this.mAdapter.setList(BaiDuSearchFilesActivity.this.mFilesList);
                BaiDuSearchFilesActivity.this.showLoading(false);
                // The token comes from the BaiDuInfoBean stored under "KEY_HP_BAIDU_INFO"; the
                // page result arrives later in onBaiDuFilesCallback or onErrorCallback.
                BaiDuInfoBean baiDuInfoBean = PreferenceStore.getObjectAs(BaiDuSearchFilesActivity.this,
                        "KEY_HP_BAIDU_INFO", BaiDuInfoBean.class);
                BaiDuSearchFilesActivity.this.mHpApi.searchBaiDuFiles(baiDuInfoBean.getToken(),
                        BaiDuSearchFilesActivity.this.mSearchPath, BaiDuSearchFilesActivity.this.mSearchContent,
                        BaiDuSearchFilesActivity.this.mPageNum, BaiDuSearchFilesActivity.this);
            }
            return true;
        });
    }

    @Override
    public void initView() {
        // Binding must come first, because every @BindView field is null until ButterKnife.bind
        // runs.
        this.mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(this.mRootView).statusBarDarkFont(true).init();
        // Pull-to-refresh is turned off and only load-more is on, so the user can only fetch
        // further pages and cannot restart the list by pulling.
        this.mRefreshLayout.setEnableRefresh(false);
        this.mRefreshLayout.setEnableLoadMore(true);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data so the empty view shows until the first search returns.
        this.mAdapter = new BaiDuSearchFilesListAdapter(null);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_layout, null);
        ((TextView) emptyView.findViewById(R.id.inteval_text)).setText("暂无数据");
        this.mAdapter.setEmptyView(emptyView);
        this.mRecyclerView.setAdapter(this.mAdapter);
    }

    @Override
    public void onCheckChanged(BaiDuFilesListBean entity, boolean isSelected) {
        this.mBaiDuFilesListBean = entity;
        if (!isSelected) {
            this.mBaiDuFilesListBean = null;
        }
        this.mTvPrint.setSelected(isSelected);
        this.mTvPrint.setAlpha(isSelected ? 1.0f : 0.3f);
    }

    @OnClick({R.id.tv_search, R.id.tv_print})
    public void onViewClick(View view) {
        // Repeated taps that ClickUtils reports as too fast are ignored.
        if (!ClickUtils.isFastClick(view)) {
            int id = view.getId();
            if (id != R.id.tv_print) {
                if (id == R.id.tv_search) {
                    // Same search start as the editor action: an empty keyword only shows a toast,
                    // otherwise paging resets and page 1 is requested.
                    this.mSearchContent = this.mEtSearch.getText().toString().trim();
                    if (this.mSearchContent.isEmpty()) {
                        showToast("请输入要搜索的关键字");
                        return;
                    }
                    try {
                        KeyboardUtils.hideSoftInput(this.mEtSearch);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    this.mPageNum = 1;
                    this.mRefreshLayout.setNoMoreData(false);
                    this.mFilesList.clear();
                    this.mAdapter.setList(this.mFilesList);
                    showLoading(false);
                    BaiDuInfoBean baiDuInfoBean = PreferenceStore.getObjectAs(this, "KEY_HP_BAIDU_INFO", BaiDuInfoBean.class);
                    this.mHpApi.searchBaiDuFiles(baiDuInfoBean.getToken(), this.mSearchPath, this.mSearchContent, this.mPageNum, this);
                }
            } else {
                try {
                    KeyboardUtils.hideSoftInput(this.mEtSearch);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Printing proceeds only when the print button is selected and an entry is still
                // held.
                if (this.mTvPrint.isSelected() && this.mBaiDuFilesListBean != null) {
                    int fileTypeNo = getFileTypeNo(this.mBaiDuFilesListBean.getServer_filename());
                    int machineType = AppHelper.getMachineType(this);
                    boolean wrongMachineHint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    // For machine types 2, 8, 0, 16, 15 and 3, a TXT larger than 52428800 bytes
                    // (50 × 1024 × 1024) is refused. This uses the size in the list entry, before
                    // any download; other machine types skip both checks here.
                    if ((machineType == 2 || machineType == 8 || machineType == 0 || machineType == 16 || machineType == 15 || machineType == 3) && 214 == fileTypeNo && this.mBaiDuFilesListBean.getSize() > 52428800) {
                        ToastUtils.show("导入文件太大了,单个TXT文件不能超过50M");
                    } else if ((machineType == 2 || machineType == 8 || machineType == 0 || machineType == 16 || machineType == 15 || machineType == 3) && 213 != fileTypeNo && this.mBaiDuFilesListBean.getSize() > 104857600) {
                        ToastUtils.show("导入文件太大了,单个文件不能超过100M");
                    } else if (PrintManager2.getInstance().canPrint(this)) {
                        showLoading(false);
                        BaiDuInfoBean baiDuInfoBean2 = PreferenceStore.getObjectAs(this, "KEY_HP_BAIDU_INFO", BaiDuInfoBean.class);
                        // Asks for the selected file's download info by its fs_id; the answer
                        // comes to onBaiDuFileInfoCallback.
                        this.mHpApi.getBaiDuFileInfo(baiDuInfoBean2.getToken(), this.mBaiDuFilesListBean.getFs_id(), this);
                    }
                }
            }
        }
    }

    @Override
    public void onBaiDuFilesCallback(List<BaiDuFilesListBean> list, String msg) {
        try {
            try {
                // Folders (isdir not 0) are always kept; plain files are kept only if
                // isFileTypeNoContains accepts their suffix for the current machine.
                for (BaiDuFilesListBean baiDuFilesListBean : list) {
                    if (baiDuFilesListBean.getIsdir() == 0) {
                        String path = baiDuFilesListBean.getServer_filename();
                        if (isFileTypeNoContains(path)) {
                            this.mFilesList.add(baiDuFilesListBean);
                        }
                    } else {
                        this.mFilesList.add(baiDuFilesListBean);
                    }
                }
                // mFilesList keeps the items of every page received since the last new search, and
                // that whole list is passed to setList here, replacing what the adapter shows.
                this.mAdapter.setList(this.mFilesList);
                // A page with fewer than 500 raw entries is taken as the last one. The count is
                // taken before filtering, so a page of 500 with 120 filtered out still adds 380
                // rows and allows another load.
                if (list.size() < 500) {
                    this.mRefreshLayout.setNoMoreData(true);
                } else {
                    this.mRefreshLayout.finishLoadMore();
                }
                // The server message is shown only for the first page, and never when it is empty
                // or equals "error" in any case.
                if (!(this.mPageNum != 1 || TextUtils.isEmpty(msg) || "error".equalsIgnoreCase(msg))) {
                    showToast(msg);
                }
                // The page number only moves on after a page is handled; if the handler throws
                // first, for example on a null list, the next load-more asks for the same page
                // again.
                this.mPageNum++;
                try {
                    disLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                this.mRefreshLayout.finishLoadMore();
                try {
                    disLoading();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Throwable th) {
            try {
                disLoading();
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            throw th;
        }
    }

    @Override
    public void onBaiDuFileInfoCallback(List<BaiDuFileInfoBean> list, String msg) {
        try {
            // Only the first entry of the response is used; an empty or null list skips the
            // download and leaves only the message handling below.
            if (list != null && list.size() > 0) {
                this.mBaiDuFileInfoBean = list.get(0);
                String name = this.mBaiDuFileInfoBean.getFilename();
                // The popup's callback cancels every OkGo request tagged with this activity, on
                // the UI thread, which stops the running download.
                CustomDownLoadPopup downLoadPopup = new CustomDownLoadPopup(this, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean result) {
                        try {
                            BaiDuSearchFilesActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    OkGo.getInstance().cancelTag(BaiDuSearchFilesActivity.this);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                Popups.PopupBuilder downLoadBuilder = new Popups.PopupBuilder(this);
                final Boolean bool = Boolean.FALSE;
                // The download popup cannot be closed with back or an outside touch, so its own
                // button is the way to stop it.
                downLoadBuilder.setDismissOnBack(bool).setDismissOnOutside(bool).asCustom(downLoadPopup);
                // The machine type is read once here and used later in the download callback, even
                // if the user changes machines while the download is running.
                final int machineType = AppHelper.getMachineType(this);
                OnBaiduDownloadListener downloadListener = new OnBaiduDownloadListener() {
                    @Override
                    public void onDownLoadCallBack(final String path) {
                        try {
                            // The download popup is closed before anything else; an empty path
                            // means no file, so only the loading indicator is hidden.
                            downLoadPopup.dismiss();
                            if (!TextUtils.isEmpty(path)) {
                                BaiDuSearchFilesActivity.this.mFilePath = path;
                                // The local path is also saved under "KEY_NAME_DOCUMENT_PATH" so
                                // later screens can find the file.
                                PreferenceStore.putString2(BaiDuSearchFilesActivity.this, "KEY_NAME_DOCUMENT_PATH", path);
                                // The size limits are checked again on the real downloaded file,
                                // this time for every machine type: over 50 MB for TXT, over 100
                                // MB for anything but PDF.
                                if (name.toUpperCase().endsWith("txt".toUpperCase()) && new File(BaiDuSearchFilesActivity.this.mFilePath).length() > 52428800) {
                                    ToastUtils.show("导入文件太大了,单个TXT文件不能超过50M");
                                } else if (!name.toUpperCase().endsWith("pdf".toUpperCase()) && new File(BaiDuSearchFilesActivity.this.mFilePath).length() > 104857600) {
                                    ToastUtils.show("导入文件太大了,单个文件不能超过100M");
                                } else if (DocumentPasswordChecker.getInstance().isEncrypted(path)) {
                                    new Popups.PopupBuilder(BaiDuSearchFilesActivity.this).setDismissOnBack(Boolean.FALSE).setDismissOnOutside(Boolean.FALSE).asCustom(new CustomDocumentPswPopup(BaiDuSearchFilesActivity.this, new OnCustomItemClickListener<String>() {
                                        @Override
                                        public void onCustomItemClick(String password) {
                                            BaiDuSearchFilesActivity.this.mDocumentPsw = password;
                                            BaiDuSearchFilesActivity.this.onDealItemClick(machineType, path, name);
                                        }
                                    })).show();
                                } else {
                                    BaiDuSearchFilesActivity.this.onDealItemClick(machineType, path, name);
                                }
                            } else {
                                BaiDuSearchFilesActivity.this.disLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDownloadProgressCallBack(Progress progress) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("totalSize:");
                        sb.append(progress.totalSize);
                        sb.append("，currentSize: ");
                        sb.append(progress.currentSize);
                        sb.append("，fraction:");
                        sb.append(progress.fraction);
                        Logger2.log(sb.toString());
                        if (downLoadPopup.isShow()) {
                            // Progress is shown as a whole percent: a fraction of 0.456 becomes
                            // 45.6 and is cut to 45.
                            downLoadPopup.setDownloadProgress((int) (progress.fraction * 100.0f));
                        }
                    }

                    @Override
                    public void onDownloadStartCallBack() {
                        // When the transfer starts, the general loading indicator gives way to the
                        // progress popup.
                        BaiDuSearchFilesActivity.this.disLoading();
                        if (!downLoadPopup.isShow()) {
                            downLoadPopup.show();
                        }
                    }
                };
                DownloadUtils.downloadDocument(this, "other", name, this.mBaiDuFileInfoBean.getDlink(), downloadListener);
            }
            // Runs even when a file was found, so a non-empty message hides the indicator and is
            // shown while a download may still be running.
            if (!TextUtils.isEmpty(msg)) {
                disLoading();
                showToast(msg);
            }
        } catch (Exception e) {
            try {
                disLoading();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorCallback(String msg) {
        // An empty message is replaced by a default text. The load-more animation and loading
        // indicator are stopped, and the page number stays the same, so the next load-more retries
        // that page.
        if (TextUtils.isEmpty(msg)) {
            msg = "文件转换失败";
        }
        showToast(msg);
        this.mRefreshLayout.finishLoadMore();
        disLoading();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Reuses the saved keyword and the current page number, so each load-more asks for the
        // page after the last one handled.
        BaiDuInfoBean baiDuInfoBean = PreferenceStore.getObjectAs(this, "KEY_HP_BAIDU_INFO", BaiDuInfoBean.class);
        this.mHpApi.searchBaiDuFiles(baiDuInfoBean.getToken(), this.mSearchPath, this.mSearchContent, this.mPageNum, this);
    }

    @Override
    public void onGetTokenCallback(CredentialsEntity data) {
        try {
            // Reached after fetchToken when no bound user was stored. The user is read again, and
            // the upload falls back to user id 0 if still none is stored.
            BindUserEntity userEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
            UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
            dataBean.setUserId(userEntity != null ? userEntity.getEngi_uuid() : 0);
            dataBean.setFileTypeNo(getFileTypeNo(this.mFilePath));
            // Only Excel files are sent as not landscape, and only PPT files are marked to rotate.
            dataBean.setLandscape(!this.mBaiDuFileInfoBean.getFilename().toUpperCase().endsWith("xls".toUpperCase()) && !this.mBaiDuFileInfoBean.getFilename().toUpperCase().endsWith("xlsx".toUpperCase()));
            dataBean.setSource(1);
            dataBean.setRotate(this.mBaiDuFileInfoBean.getFilename().toUpperCase().endsWith("ppt".toUpperCase()) || this.mBaiDuFileInfoBean.getFilename().toUpperCase().endsWith("pptx".toUpperCase()));
            // Uploads the file at mFilePath; the result comes to onUploadDocCallback.
            this.mBoxApi.uploadDocument(new File(this.mFilePath), dataBean, this);
        } catch (Exception e) {
            try {
                disLoading();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadDocCallback(final UploadDocEntity data) {
        try {
            // The success toast shows whenever any document password is stored under
            // "KEY_NAME_DOCUMENT_PASSWORD".
            if (!TextUtils.isEmpty(PreferenceStore.getStringWithDefault(this, "KEY_NAME_DOCUMENT_PASSWORD", ""))) {
                ToastUtils.show("密码正确，已解锁文档");
            }
            final DevInfo entity = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
            // The upload result points to a converted PDF, which is downloaded as "_temp.pdf"
            // before any preview opens.
            DownloadUtils.downloadPdf(this, "_temp.pdf", data.getUrl(), new OnPDFDownloadListener() {
                @Override
                public void onDownLoadCallBack(final String path) {
                    try {
                        if (!TextUtils.isEmpty(path)) {
                            int machineType = AppHelper.getMachineType(BaiDuSearchFilesActivity.this);
                            final boolean wrongMachineHint = PreferenceStore.getBoolean(BaiDuSearchFilesActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                            // The extension is taken only when a dot exists after the first
                            // character and is not the last one: "/x/_temp.pdf" gives "pdf", while
                            // "name." gives "".
                            int index = path.lastIndexOf(".");
                            String fileEnd = "";
                            if (index > 0) {
                                int start = index + 1;
                                if (start < path.length()) {
                                    fileEnd = path.substring(start);
                                }
                            }
                            // The original file (mFilePath), not the converted PDF, decides the
                            // branch: Excel files go to the sheet print screens, everything else
                            // to the document ones.
                            if (!BaiDuSearchFilesActivity.this.mFilePath.toUpperCase().endsWith("xls".toUpperCase()) && !BaiDuSearchFilesActivity.this.mFilePath.toUpperCase().endsWith("xlsx".toUpperCase())) {
                                boolean rotate = BaiDuSearchFilesActivity.this.mFilePath.toUpperCase().endsWith("ppt".toUpperCase()) || BaiDuSearchFilesActivity.this.mFilePath.toUpperCase().endsWith("pptx".toUpperCase());
                                if (machineType == 3 && !wrongMachineHint) {
                                    // The title is the file name up to its first dot, so
                                    // "Q3.report.docx" becomes "Q3".
                                    A4PrintPreviewActivity.launch(BaiDuSearchFilesActivity.this, 62, true, 2, new File(BaiDuSearchFilesActivity.this.mFilePath).getName().split("\\.")[0], fileEnd, "", 1, path, "a4_click_document_print", "首页-文档打印-打印", true);
                                } else if (machineType == 2) {
                                    FlutterBoostRouter.openCloudBoxFilePreview(BaiDuSearchFilesActivity.this, path, data.getFileIds(), 0, rotate ? 1 : 0, "BDYP", "百度云盘");
                                } else if (machineType == 8) {
                                    // Machine types other than 3, 2 and 8 open no screen in either
                                    // branch; the loading indicator is still hidden below.
                                    FlutterBoostRouter.openPreviewWithPpt(BaiDuSearchFilesActivity.this, path, 0, rotate ? 1 : 0, entity != null ? entity.getAddress() : "", "百度云盘");
                                }
                            } else {
                                // The source file id is saved under "KEY_NAME_2_PDF_SOURCEFILEID"
                                // before the sheet screens open.
                                PreferenceStore.putInt(BaiDuSearchFilesActivity.this, "KEY_NAME_2_PDF_SOURCEFILEID", data.getSourceFileId());
                                if (machineType == 3 && !wrongMachineHint) {
                                    // An empty extension falls back to "xls" for the Excel print
                                    // screen, which also gets the page count and the converted
                                    // file's URL.
                                    A4ExcelPrintActivity.launch(BaiDuSearchFilesActivity.this, 1, new File(BaiDuSearchFilesActivity.this.mFilePath).getName().split("\\.")[0], TextUtils.isEmpty(fileEnd) ? "xls" : fileEnd, "", data.getTotalPage(), data.getUrl(), "a4_click_document_print", true, true);
                                } else if (machineType == 2) {
                                    FlutterBoostRouter.openCloudBoxFilePreview(BaiDuSearchFilesActivity.this, path, data.getFileIds(), 2, 0, "BDYP", "百度云盘");
                                } else if (machineType == 8) {
                                    FlutterBoostRouter.openConvertedPdfPreview(BaiDuSearchFilesActivity.this, path, entity != null ? entity.getAddress() : "", "百度云盘");
                                }
                            }
                        }
                        // Runs on every path, so the indicator is hidden even when the PDF
                        // download returned no path.
                        BaiDuSearchFilesActivity.this.disLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            try {
                disLoading();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    /**
     * Callers set mFilePath to this same path in the download callback before calling, so the type
     * code and the upload refer to one file.
     */
    private void onDealItemClick(int machineType, String path, String name) {
        int start;
        boolean wrongMachineHint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        String fileEnd = "";
        int dotIndex = path.lastIndexOf(".");
        // Same extension rule as above: the dot must sit after the first character and not be the
        // last one.
        if (dotIndex > 0 && (start = dotIndex + 1) < path.length()) {
            fileEnd = path.substring(start);
        }
        // PDFs never go through upload: each machine type opens the local file at once, and the
        // loading indicator is hidden afterwards.
        if (name.toUpperCase().endsWith("pdf".toUpperCase())) {
            final DevInfo entity = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
            if (machineType == 3 && !wrongMachineHint) {
                A4PrintPreviewActivity.launch(this, 62, true, 2, new File(this.mFilePath).getName().split("\\.")[0], fileEnd, "", 1, path, "a4_click_document_print", "首页-文档打印-打印", true);
            } else if (machineType == 0 || machineType == 16 || machineType == 15 || (machineType == 3 && wrongMachineHint)) {
                Intent intent = new Intent();
                intent.setClass(this, OfficeReadActivity.class);
                intent.putExtra("filePath", path);
                startActivity(intent);
            } else if (machineType == 2) {
                FlutterBoostRouter.openCloudBoxFilePreview(this, path, null, 0, 0, "BDYP", "百度云盘");
            } else if (machineType == 8) {
                FlutterBoostRouter.openFilePreview(this, path, 0, entity != null ? entity.getAddress() : "", "百度云盘");
            }
            disLoading();
        } else if (machineType != 0 && machineType != 16 && machineType != 15 && (machineType != 3 || !wrongMachineHint)) {
            BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
            showLoading(false);
            // Without a bound user the token is fetched first, and onGetTokenCallback does the
            // upload; the loading indicator stays up across both calls.
            if (bindUserEntity == null) {
                this.mBoxApi.fetchToken(this);
                return;
            }
            boolean isA4PdfExcel = false;
            UploadDocBean.DataBean formBean = new UploadDocBean.DataBean();
            formBean.setUserId(bindUserEntity.getEngi_uuid());
            formBean.setFileTypeNo(getFileTypeNo(this.mFilePath));
            formBean.setLandscape(!name.toUpperCase().endsWith("xls".toUpperCase()) && !name.toUpperCase().endsWith("xlsx".toUpperCase()));
            formBean.setSource(1);
            if (name.toUpperCase().endsWith("ppt".toUpperCase()) || name.toUpperCase().endsWith("pptx".toUpperCase())) {
                isA4PdfExcel = true;
            }
            formBean.setRotate(isA4PdfExcel);
            this.mBoxApi.uploadDocument(new File(path), formBean, this);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, OfficeReadActivity.class);
            intent.putExtra("filePath", path);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This requests the selected file's info again, so
        // mBaiDuFilesListBean must still be set.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            // When a machine switch is needed, a switch popup (code 103) is shown instead, and it
            // cannot be dismissed with back.
            if (PrintManager2.getInstance().needSwitchMachine()) {
                CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, 103);
                new Popups.PopupBuilder(this).setDismissOnBack(Boolean.FALSE).asCustom(customSwitchMachinePopup).show();
                return;
            }
            // Stops quietly if the device check fails; it shows no loading indicator.
            if (!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                return;
            }
            showLoading(false);
            BaiDuInfoBean baiDuInfoBean = PreferenceStore.getObjectAs(this, "KEY_HP_BAIDU_INFO", BaiDuInfoBean.class);
            this.mHpApi.getBaiDuFileInfo(baiDuInfoBean.getToken(), this.mBaiDuFilesListBean.getFs_id(), this);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // The keyboard is hidden before the activity is torn down.
            KeyboardUtils.hideSoftInput(this.mEtSearch);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        // mUnbinder is only set in initView, hence the null check before unbinding.
        Unbinder unbinder = this.mUnbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
