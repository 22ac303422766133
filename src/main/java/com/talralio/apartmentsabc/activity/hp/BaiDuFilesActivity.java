/*
 * Lists one remote cloud-drive folder page by page, keeps only the files the current machine type
 * can open, and takes one chosen file through download, conversion and preview or print. initData
 * and onLoadMore ask mHpApi for a page, and onBaiDuFilesCallback filters it and appends it to the
 * adapter. A checked row is stored in mBaiDuFilesListBean. The print tap or the 10001 result then
 * fetches the file info, and onBaiDuFileInfoCallback downloads the file into mFilePath.
 * onDealItemClick opens PDFs directly and sends other types to mBoxApi, fetching a token first if
 * needed. onUploadDocCallback downloads the converted PDF and opens the screen that suits the
 * machine type.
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
import com.talralio.apartmentsabc.adapter.hp.BaiDuFilesListAdapter;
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
import unnamed.PopupBuilder;
import unnamed.ClickUtils;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;

public class BaiDuFilesActivity extends MyActivity implements OnHpCommonListener, BaiDuFilesListAdapter.OnFilesItemClickListener, IYinJiYunApi, OnLoadMoreListener {

    /**
     * Header view used both as the immersive title bar and as the close control wired in
     * initListener.
     */
    @BindView(R.id.root_view)
    HomeHeaderView mRootView;

    /**
     * Its selected state tracks whether a row is checked, and onViewClick ignores print taps
     * unless it is selected.
     */
    @BindView(R.id.tv_print)
    TextView mTvPrint;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private BaiDuFilesListAdapter mAdapter;

    /**
     * Both API clients are created in initData and report back to this activity through the
     * listener interfaces it implements.
     */
    private HpApi mHpApi;
    private YinJiYunApiClient mBoxApi;

    private Unbinder mUnbinder;

    /**
     * One-based page number for the next list request. It rises only after onBaiDuFilesCallback
     * has handled a page, so after the first page it is 2 and onLoadMore asks for page 2.
     */
    private int mPageNum = 1;
    /**
     * Folder path taken from the "filePath" extra. It is reused for every page request and handed
     * to the search screen.
     */
    private String mSearchPath;
    /**
     * Row that is checked now, or null once unchecked. The print tap and the 10001 result read its
     * fs_id and size.
     */
    private BaiDuFilesListBean mBaiDuFilesListBean;
    /**
     * First entry of the last file-info response. onGetTokenCallback reads its filename to set
     * orientation after a token round trip.
     */
    private BaiDuFileInfoBean mBaiDuFileInfoBean;
    /**
     * Collects every filtered page, next to the copy the adapter keeps.
     */
    private List<BaiDuFilesListBean> mFilesList = new ArrayList<>();

    /**
     * Local path of the downloaded cloud file, set in the download callback. It is read later by
     * type detection, the upload and the preview launches, so those steps depend on a download
     * having finished.
     */
    private String mFilePath;

    /**
     * Password typed into the password popup, stored just before onDealItemClick goes on with the
     * encrypted file.
     */
    private String mDocumentPsw;

    /**
     * Opens the root folder "/".
     */
    public static void launch(Context ctx) {
        Intent intent = new Intent(ctx, BaiDuFilesActivity.class);
        intent.putExtra("filePath", "/");
        ctx.startActivity(intent);
    }

    /**
     * Opens the given folder path, which initData reads back as mSearchPath.
     */
    public static void launch(Context ctx, String filePath) {
        Intent intent = new Intent(ctx, BaiDuFilesActivity.class);
        intent.putExtra("filePath", filePath);
        ctx.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_baidu_files_layout;
    }

    @Override
    public void initView() {
        // The Unbinder is kept so onDestroy can release the bound views.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mRootView).statusBarDarkFont(true).init();
        // Only load-more is on, because pages are appended and the list is never refreshed from
        // scratch.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);

        // The adapter starts with no data, so the empty view with its placeholder text shows until
        // a page with rows arrives.
        mAdapter = new BaiDuFilesListAdapter(null);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_hp_file_list_item_layout, null);
        TextView tvEmptyDesc = emptyView.findViewById(R.id.tv_empty);
        tvEmptyDesc.setText("暂无数据");
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        mHpApi = new HpApi(this);
        mBoxApi = new YinJiYunApiClient(this);
        // The spinner is hidden either in the finally block of onBaiDuFilesCallback or in the
        // catch below when the request cannot be started.
        showLoading(false);
        try {
            mSearchPath = getIntent().getStringExtra("filePath");
            // If the stored object comes back null, getToken throws and the catch hides the
            // spinner, so the screen is not left loading.
            BaiDuInfoBean baiDuInfoBean = PreferenceStore.getObject(this, "KEY_HP_BAIDU_INFO", BaiDuInfoBean.class);
            mHpApi.getBaiDuFilesList(baiDuInfoBean.getToken(), mSearchPath, mPageNum, this);
        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        mAdapter.setOnFileItemClickListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // The header's right action closes this screen through ActivityStack rather than by a
        // plain finish.
        mRootView.setOnHomeHeadRightClickListener(new HomeHeaderView.OnHomeHeadRightClickListener() {
            @Override
            public void onRightClick(int viewId) {
                ActivityStack.getInstance().finishActivity(BaiDuFilesActivity.this);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful 10001 result repeats the print button's file-info request for the row that
        // is still checked. It first offers a machine-switch popup when PrintManager2 asks for
        // one, or stops if the device check fails.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                if (PrintManager2.getInstance().needSwitchMachine()) {
                    CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(this, 103);
                    new PopupBuilder.Builder(this).setDismissOnTouchOutside(false).asCustom(switchMachinePopup).show();
                } else {
                    if (!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                        return;
                    }
                    showLoading(false);

                    BaiDuInfoBean baiDuInfoBean = PreferenceStore.getObject(this, "KEY_HP_BAIDU_INFO", BaiDuInfoBean.class);
                    // Reads mBaiDuFilesListBean without a null check, so this path assumes a row
                    // is still checked.
                    mHpApi.getBaiDuFileInfo(baiDuInfoBean.getToken(), mBaiDuFilesListBean.getFs_id(), this);
                }
            }
        }
    }

    /**
     * Only the first entry of the list is used. An empty or null list skips the download, and a
     * non-empty errMsg is toasted on its own, even when a list was also delivered.
     */
    @Override
    public void onBaiDuFileInfoCallback(List<BaiDuFileInfoBean> list, String errMsg) {
        try {
            if (null != list && list.size() > 0) {
                mBaiDuFileInfoBean = list.get(0);
                String filename = mBaiDuFileInfoBean.getFilename();
                // Dismissing the progress popup cancels, on the UI thread, every OkGo request
                // tagged with this activity, which stops the download.
                CustomDownLoadPopup downLoadPopup = new CustomDownLoadPopup(this, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isDis) {
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    OkGo.getInstance().cancelTag(BaiDuFilesActivity.this);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The builder makes the popup non-dismissable. It is shown later, in
                // onDownloadStartCallBack.
                new PopupBuilder.Builder(this).setDismissOnTouchOutside(false).setDismissOnBackPressed(false).asCustom(downLoadPopup);

                // The machine type is read once here and captured by the password callback, so
                // both routes use the same value.
                int machineType = AppHelper.getMachineType(BaiDuFilesActivity.this);
                OnBaiduDownloadListener mCallback = new OnBaiduDownloadListener() {

                    @Override
                    public void onDownLoadCallBack(String path) {
                        try {
                            // The popup closes whether or not the download produced a path. An
                            // empty path only hides the spinner.
                            downLoadPopup.dismiss();
                            if (!TextUtils.isEmpty(path)) {
                                mFilePath = path;

                                PreferenceStore.getBoolean(BaiDuFilesActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

                                PreferenceStore.putString(BaiDuFilesActivity.this, "KEY_NAME_DOCUMENT_PATH", path);

                                // Size limits run on the local file: .txt files over 52,428,800
                                // bytes (50 MB) and other non-PDF files over 104,857,600 bytes
                                // (100 MB) are rejected, while PDFs have no limit here. A 60 MB
                                // .txt is refused, but a 60 MB .docx goes on.
                                if (filename.toUpperCase().endsWith("txt".toUpperCase())) {
                                    if (new File(mFilePath).length() > 1024 * 1024 * 50) {
                                        ToastUtils.show("导入文件太大了,单个TXT文件不能超过50M");
                                        return;
                                    }
                                } else if (!filename.toUpperCase().endsWith("pdf".toUpperCase())) {
                                    if (new File(mFilePath).length() > 1024 * 1024 * 100) {
                                        ToastUtils.show("导入文件太大了,单个文件不能超过100M");
                                        return;
                                    }
                                }
                                // For an encrypted file, onDealItemClick runs only from the
                                // password popup once a password is entered. The return stops a
                                // second, unprotected call below.
                                if (DocumentPasswordChecker.getInstance().isEncrypted(path)) {
                                    CustomDocumentPswPopup documentPswPopup = new CustomDocumentPswPopup(BaiDuFilesActivity.this, new OnCustomItemClickListener<String>() {
                                        @Override
                                        public void onCustomItemClick(String psw) {
                                            mDocumentPsw = psw;
                                            onDealItemClick(machineType, path, filename);
                                        }
                                    });
                                    new PopupBuilder.Builder(BaiDuFilesActivity.this).setDismissOnTouchOutside(false).setDismissOnBackPressed(false).asCustom(documentPswPopup).show();
                                    return;
                                }
                                onDealItemClick(machineType, path, filename);
                            } else {
                                disLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDownloadProgressCallBack(Progress progress) {
                        // fraction runs from 0 to 1, so 0.375 becomes 37 percent after the int
                        // cast.
                        Logger2.debug("totalSize:" + progress.totalSize + "，currentSize: " + progress.currentSize + "，fraction:" + progress.fraction);
                        if (downLoadPopup.isShow()) {
                            int percent = (int) (progress.fraction * 100);
                            downLoadPopup.setDownloadProgress(percent);
                        }
                    }

                    @Override
                    public void onDownloadStartCallBack() {
                        // The start of the download swaps the spinner for the progress popup. The
                        // isShow check stops a second show.
                        disLoading();
                        if (!downLoadPopup.isShow()) {
                            downLoadPopup.show();
                        }
                    }
                };

                // The file is fetched from the response's dlink under the "other" category, and
                // the results come back through mCallback.
                DownloadUtils.downloadDocument(this, "other", filename, mBaiDuFileInfoBean.getDlink(), mCallback);
            }

            if (!TextUtils.isEmpty(errMsg)) {
                disLoading();
                showToast(errMsg);
            }
        } catch (Exception e) {
            try {
                disLoading();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }

    }

    /**
     * Maps a path's ending, ignoring case, to a type number: doc/docx gives 210, xls/xlsx 211,
     * ppt/pptx 212, pdf 213, txt 214, and anything else -1. For example, "Report.DOCX" gives 210.
     * Each recognised type also sends the "hp_wddy_wj" analytics event with its "leixing" label.
     * Every call therefore logs once, including the call from the print tap and the calls that
     * build upload requests.
     */
    private int getFileTypeNo(String path) {
        Map<String, Object> map = new HashMap<>();
        int fileTypeNo = 210;
        if (path.toUpperCase().endsWith("doc".toUpperCase()) || path.toUpperCase().endsWith("docx".toUpperCase())) {
            fileTypeNo = 210;

            map.put("leixing", "word");
            AnalyticsTracker.getInstance().onEvent(this, "hp_wddy_wj", map);
        } else if (path.toUpperCase().endsWith("xls".toUpperCase()) || path.toUpperCase().endsWith("xlsx".toUpperCase())) {
            fileTypeNo = 211;

            map.put("leixing", "excel");
            AnalyticsTracker.getInstance().onEvent(this, "hp_wddy_wj", map);
        } else if (path.toUpperCase().endsWith("ppt".toUpperCase()) || path.toUpperCase().endsWith("pptx".toUpperCase())) {
            fileTypeNo = 212;

            map.put("leixing", "ppt");
            AnalyticsTracker.getInstance().onEvent(this, "hp_wddy_wj", map);
        } else if (path.toUpperCase().endsWith("pdf".toUpperCase())) {
            fileTypeNo = 213;

            map.put("leixing", "pdf");
            AnalyticsTracker.getInstance().onEvent(this, "hp_wddy_wj", map);
        } else if (path.toUpperCase().endsWith("txt".toUpperCase())) {
            fileTypeNo = 214;

            map.put("leixing", "txt");
            AnalyticsTracker.getInstance().onEvent(this, "hp_wddy_wj", map);
        } else {
            fileTypeNo = -1;
        }
        return fileTypeNo;
    }

    /**
     * Decides which plain files appear in the listing. Machine type 2, or 3 with the wrong-machine
     * flag unset, allows doc, xls, ppt, pdf and txt families. Every other case allows only
     * doc/docx, pdf and txt. An "a.xlsx" file on machine type 8 returns false and is hidden.
     */
    private boolean isFileTypeNoContains(String path) {
        boolean result = false;
        int machineType = AppHelper.getMachineType(this);
        boolean isWrongMachine = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (machineType == 2 || (machineType == 3 && !isWrongMachine)) {
            if (path.toUpperCase().endsWith("doc".toUpperCase()) || path.toUpperCase().endsWith("docx".toUpperCase())) {
                result = true;
            } else if (path.toUpperCase().endsWith("xls".toUpperCase()) || path.toUpperCase().endsWith("xlsx".toUpperCase())) {
                result = true;
            } else if (path.toUpperCase().endsWith("ppt".toUpperCase()) || path.toUpperCase().endsWith("pptx".toUpperCase())) {
                result = true;
            } else if (path.toUpperCase().endsWith("pdf".toUpperCase())) {
                result = true;
            } else if (path.toUpperCase().endsWith("txt".toUpperCase())) {
                result = true;
            } else {
                result = false;
            }
        } else {
            if (path.toUpperCase().endsWith("doc".toUpperCase()) || path.toUpperCase().endsWith("docx".toUpperCase())) {
                result = true;
            } else if (path.toUpperCase().endsWith("pdf".toUpperCase())) {
                result = true;
            } else if (path.toUpperCase().endsWith("txt".toUpperCase())) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Opens a PDF straight away, or opens other types with the local reader or uploads them for
     * conversion. fileExt is the text after the last dot, but only when that dot is neither the
     * first nor the last character: "/d/a.pdf" gives "pdf", while "/d/a." gives "".
     */
    private void onDealItemClick(int machineType, String path, String filename) {
        String fileExt = "";
        int index = path.lastIndexOf(".");
        if ((index > 0) && (index + 1) < path.length()) {
            fileExt = path.substring(index + 1);
        }
        boolean isWrongMachine = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (filename.toUpperCase().endsWith("pdf".toUpperCase())) {
            DevInfo devInfo = PreferenceStore.getObject(this, "KEY_HP_DEVICE_INFO", DevInfo.class);

            //跳去预览或者打印
            if (machineType == 3 && !isWrongMachine) {
                // The title is the downloaded file's name up to its first dot, so "plan.v2.pdf"
                // becomes "plan".
                A4PrintPreviewActivity.launch(BaiDuFilesActivity.this, 62, true, 2, new File(mFilePath).getName().split("\\.")[0], fileExt, "", 1, path, "a4_click_document_print", "首页-文档打印-打印", true);
            } else if (machineType == 0 || machineType == 16 || machineType == 15 || (machineType == 3 && isWrongMachine)) {
                Intent intent = new Intent();
                intent.setClass(BaiDuFilesActivity.this, OfficeReadActivity.class);
                intent.putExtra("filePath", path);
                startActivity(intent);
            } else if (machineType == 2) {
                FlutterBoostRouter.openCloudBoxFilePreview(BaiDuFilesActivity.this, path, null, 0, 0, "BDYP", "百度云盘");
            } else if (machineType == 8) {
                FlutterBoostRouter.openFilePreview(BaiDuFilesActivity.this, path, 0, null == devInfo ? "" : devInfo.getAddress(), "百度云盘");
            }

            // A machine type outside the listed branches opens nothing, and only the spinner is
            // hidden.
            disLoading();
        } else {
            if (machineType == 0 || machineType == 16 || machineType == 15 || (machineType == 3 && isWrongMachine)) {
                Intent intent = new Intent();
                intent.setClass(BaiDuFilesActivity.this, OfficeReadActivity.class);
                intent.putExtra("filePath", path);
                startActivity(intent);
            } else {
                // Without a stored box user, a token is requested first, and onGetTokenCallback
                // then builds the same upload request.
                BindUserEntity user = PreferenceStore.getObject(this, "boxUserInfo", BindUserEntity.class);
                // The spinner stays up through upload and conversion. It is cleared in the
                // converted-PDF download callback or in onErrorCallback.
                showLoading(false);
                if (null == user) {
                    mBoxApi.requestToken(BaiDuFilesActivity.this);
                } else {
                    UploadDocBean.DataBean bean = new UploadDocBean.DataBean();
                    bean.setUserId(user.getEngi_uuid());
                    bean.setFileTypeNo(getFileTypeNo(mFilePath));
                    // Landscape is set for every type except xls/xlsx, and rotate only for
                    // ppt/pptx. "deck.pptx" gives landscape true and rotate true, while
                    // "sheet.xls" gives both false.
                    bean.setLandscape(!filename.toUpperCase().endsWith("xls".toUpperCase()) && !filename.toUpperCase().endsWith("xlsx".toUpperCase()));
                    bean.setSource(1);
                    bean.setRotate(filename.toUpperCase().endsWith("ppt".toUpperCase()) || filename.toUpperCase().endsWith("pptx".toUpperCase()));
                    mBoxApi.uploadDoc(new File(path), bean, BaiDuFilesActivity.this);
                }
            }
        }
    }

    /**
     * Folders (isdir not 0) are always kept, and plain files only when isFileTypeNoContains
     * accepts their name. A null list throws into the catch, and the finally block still hides the
     * spinner.
     */
    @Override
    public void onBaiDuFilesCallback(List<BaiDuFilesListBean> filesList, String errMsg) {
        try {
            List<BaiDuFilesListBean> pageList = new ArrayList<>();
            for (BaiDuFilesListBean entity : filesList) {
                if (entity.getIsdir() == 0) {
                    if (isFileTypeNoContains(entity.getServer_filename())) {
                        pageList.add(entity);
                    }
                    continue;
                }
                pageList.add(entity);
            }
            mFilesList.addAll(pageList);
            mAdapter.addData(pageList);

            // Paging stops when the raw page holds fewer than 500 entries. The count is taken
            // before filtering, so a full page of 500 still allows another load even if most
            // entries were dropped.
            if (filesList.size() < 500) {
                mRefreshLayout.setNoMoreData(true);
            } else {
                mRefreshLayout.finishLoadMore();
            }

            // Errors are toasted only for the first page, and the literal "error" text is never
            // shown.
            if (mPageNum == 1) {
                if (!TextUtils.isEmpty(errMsg) && !"error".equalsIgnoreCase(errMsg)) {
                    showToast(errMsg);
                }
            }

            // The page number is advanced only when the steps above finish without throwing, so a
            // failed page is asked for again on the next load-more.
            mPageNum++;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps a single selection. Unchecking clears the stored row, and the print button shows full
     * opacity when checked and 0.3 when not.
     */
    @Override
    public void onCheckChanged(BaiDuFilesListBean bean, boolean isChecked) {
        mBaiDuFilesListBean = bean;
        if (!isChecked) {
            mBaiDuFilesListBean = null;
        }
        mTvPrint.setSelected(isChecked);
        mTvPrint.setAlpha(isChecked ? 1.0f : 0.3f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mUnbinder) {
            // Releases the ButterKnife bindings made in initView.
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.iv_search, R.id.tv_print})
    public void onViewClick(View v) {
        // Repeated fast taps are dropped before any action runs.
        if (ClickUtils.isFastClick(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_search:
                // Search starts in the folder shown now.
                BaiDuSearchFilesActivity.launch(this, mSearchPath);

                break;
            case R.id.tv_print:
                // Both the button state and a stored row are needed, so a stale selected state
                // alone does nothing.
                if (!mTvPrint.isSelected() || null == mBaiDuFilesListBean) {
                    break;
                }
                // Besides giving the type, this call sends the analytics event for recognised
                // files.
                int fileTypeNo = getFileTypeNo(mBaiDuFilesListBean.getServer_filename());
                int machineType = AppHelper.getMachineType(BaiDuFilesActivity.this);
                PreferenceStore.getBoolean(BaiDuFilesActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                // For these machine types, the limits are checked against the size in the listing
                // before any download. The same 50 MB txt and 100 MB non-PDF rules apply, and
                // files of type -1 count as non-PDF.
                if (machineType == 2 || machineType == 8 || machineType == 0 || machineType == 16 || machineType == 15 || machineType == 3) {
                    if (214 == fileTypeNo && mBaiDuFilesListBean.getSize() > 1024 * 1024 * 50) {
                        ToastUtils.show("导入文件太大了,单个TXT文件不能超过50M");
                        return;
                    } else if (213 != fileTypeNo && mBaiDuFilesListBean.getSize() > 1024 * 1024 * 100) {
                        ToastUtils.show("导入文件太大了,单个文件不能超过100M");
                        return;
                    }
                }
                // The file-info request goes out only when PrintManager2 reports the device ready
                // to print.
                if (PrintManager2.getInstance().checkPrintable(this)) {
                    showLoading(false);

                    BaiDuInfoBean baiDuInfoBean = PreferenceStore.getObject(this, "KEY_HP_BAIDU_INFO", BaiDuInfoBean.class);
                    mHpApi.getBaiDuFileInfo(baiDuInfoBean.getToken(), mBaiDuFilesListBean.getFs_id(), this);
                }

                break;
        }
    }

    @Override
    public void onErrorCallback(String errMsg) {
        // An empty error message is replaced by a fixed conversion-failure text before the spinner
        // is hidden.
        showToast(TextUtils.isEmpty(errMsg) ? "文件转换失败" : errMsg);
        disLoading();
    }

    /**
     * Builds the same upload as onDealItemClick, except the user id falls back to 0 when no box
     * user is stored yet. The type comes from mFilePath and the orientation from
     * mBaiDuFileInfoBean's filename.
     */
    @Override
    public void onGetTokenCallback(CredentialsEntity entity) {
        try {
            BindUserEntity user = PreferenceStore.getObject(this, "boxUserInfo", BindUserEntity.class);
            UploadDocBean.DataBean bean = new UploadDocBean.DataBean();
            bean.setUserId(null == user ? 0 : user.getEngi_uuid());
            bean.setFileTypeNo(getFileTypeNo(mFilePath));
            bean.setLandscape(!mBaiDuFileInfoBean.getFilename().toUpperCase().endsWith("xls".toUpperCase()) && !mBaiDuFileInfoBean.getFilename().toUpperCase().endsWith("xlsx".toUpperCase()));
            bean.setSource(1);
            bean.setRotate(mBaiDuFileInfoBean.getFilename().toUpperCase().endsWith("ppt".toUpperCase()) || mBaiDuFileInfoBean.getFilename().toUpperCase().endsWith("pptx".toUpperCase()));
            mBoxApi.uploadDoc(new File(mFilePath), bean, BaiDuFilesActivity.this);
        } catch (Exception e) {
            try {
                disLoading();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadDocCallback(UploadDocEntity docEntity) {
        try {
            // A non-empty stored document password brings up an unlocked-document toast before the
            // result is used.
            if (!TextUtils.isEmpty(PreferenceStore.getString(BaiDuFilesActivity.this, "KEY_NAME_DOCUMENT_PASSWORD", ""))) {
                ToastUtils.show("密码正确，已解锁文档");
            }

            DevInfo devInfo = PreferenceStore.getObject(BaiDuFilesActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
            // This listener receives the converted PDF path from downloadPdf.
            OnPDFDownloadListener mCallback = new OnPDFDownloadListener() {
                @Override
                public void onDownLoadCallBack(String path) {
                    try {
                        if (!TextUtils.isEmpty(path)) {
                            // fileExt is taken from the converted file's path, not from mFilePath.
                            String fileExt = "";
                            int index = path.lastIndexOf(".");
                            if ((index > 0) && (index + 1) < path.length()) {
                                fileExt = path.substring(index + 1);
                            }
                            int machineType = AppHelper.getMachineType(BaiDuFilesActivity.this);
                            boolean isWrongMachine = PreferenceStore.getBoolean(BaiDuFilesActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                            // Spreadsheet results store the source file id under
                            // "KEY_NAME_2_PDF_SOURCEFILEID" before the excel print or preview
                            // opens. "xls" is used when the converted path has no extension.
                            if (mFilePath.toUpperCase().endsWith("xls".toUpperCase()) || mFilePath.toUpperCase().endsWith("xlsx".toUpperCase())) {
                                PreferenceStore.put(BaiDuFilesActivity.this, "KEY_NAME_2_PDF_SOURCEFILEID", docEntity.getSourceFileId());
                                if (machineType == 3 && !isWrongMachine) {
                                    A4ExcelPrintActivity.launch(BaiDuFilesActivity.this, 1, new File(mFilePath).getName().split("\\.")[0], TextUtils.isEmpty(fileExt) ? "xls" : fileExt, "", docEntity.getTotalPage(), docEntity.getUrl(), "a4_click_document_print", true, true);
                                } else if (machineType == 2) {
                                    FlutterBoostRouter.openCloudBoxFilePreview(BaiDuFilesActivity.this, path, docEntity.getFileIds(), 2, 0, "BDYP", "百度云盘");
                                } else if (machineType == 8) {
                                    FlutterBoostRouter.openConvertedPdfPreview(BaiDuFilesActivity.this, path, null == devInfo ? "" : devInfo.getAddress(), "百度云盘");
                                }
                            } else {
                                // For ppt/pptx sources, the previews get 1 instead of 0 as their
                                // page-flick argument.
                                boolean isFirstFlick = false;
                                if (mFilePath.toUpperCase().endsWith("ppt".toUpperCase()) || mFilePath.toUpperCase().endsWith("pptx".toUpperCase())) {
                                    isFirstFlick = true;
                                }
                                if (machineType == 3 && !isWrongMachine) {
                                    A4PrintPreviewActivity.launch(BaiDuFilesActivity.this, 62, true, 2, new File(mFilePath).getName().split("\\.")[0], fileExt, "", 1, path, "a4_click_document_print", "首页-文档打印-打印", true);
                                } else if (machineType == 2) {
                                    FlutterBoostRouter.openCloudBoxFilePreview(BaiDuFilesActivity.this, path, docEntity.getFileIds(), 0, isFirstFlick ? 1 : 0, "BDYP", "百度云盘");
                                } else if (machineType == 8) {
                                    FlutterBoostRouter.openPreviewWithPpt(BaiDuFilesActivity.this, path, 0, isFirstFlick ? 1 : 0, null == devInfo ? "" : devInfo.getAddress(), "百度云盘");
                                }
                            }
                        }

                        // The spinner is hidden even when the path is empty and nothing was
                        // opened.
                        disLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };
            // The converted document at docEntity's url is downloaded under the "_temp.pdf" name.
            DownloadUtils.downloadPdf(this, "_temp.pdf", docEntity.getUrl(), mCallback);
        } catch (Exception e) {
            try {
                disLoading();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    /**
     * Asks for page mPageNum of the same folder with a freshly read token. onBaiDuFilesCallback
     * then ends the load or marks that no more pages are left.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        BaiDuInfoBean baiDuInfoBean = PreferenceStore.getObject(this, "KEY_HP_BAIDU_INFO", BaiDuInfoBean.class);
        mHpApi.getBaiDuFilesList(baiDuInfoBean.getToken(), mSearchPath, mPageNum, this);
    }
}
