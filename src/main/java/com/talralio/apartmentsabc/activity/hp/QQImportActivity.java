/*
 * Lists documents or archives found in a fixed set of receive folders on shared storage, lets the
 * user search and pick one, and hands it to printing or to archive extraction. initData calls
 * ensurePermissionThenScan, which on API 30 and up may first open the system folder picker and
 * resume through mPendingScan in onActivityResult before onLoadFile scans with ScanLargeFiles into
 * mList. A list click stores the choice in mFileBean, and the tv_select_zip button then copies
 * content-URI files into app storage with copyFileByUri, checks for a password, and calls
 * onDealPrint. onDealPrint routes by the stored machine type and printer state to a preview
 * screen, OfficeReadActivity, a switch-machine popup, or a YinJiYunApiClient token or upload
 * request. Results of those requests return through onGetTokenCallback, onUploadDocCallback and
 * onErrorCallback, which read mFile and mCorrentPrintFileName, so they depend on onDealPrint and
 * onCustomItemClick having set them first.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.DocumentsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;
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
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.adapter.hp.DingTalkListAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.OfficeReadActivity;
import com.talralio.apartmentsabc.office.ScanLargeFiles;
import com.talralio.apartmentsabc.office.bean.FileBean;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomAppAuth2FileManagePopup;
import com.talralio.apartmentsabc.views.dialog.CustomDocumentPswPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CredentialsEntity;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.util.KeyboardUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.DocumentPasswordChecker;
import unnamed.Popups;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

/**
 * The activity is its own list click listener and the callback target passed to every
 * YinJiYunApiClient request, so token, upload and error results all come back to this instance and
 * share its fields.
 */
public class QQImportActivity extends MyActivity implements OnCustomItemClickListener<FileBean>, IYinJiYunApi {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_select_zip)
    TextView mTvSelectZip;
    private DingTalkListAdapter mAdapter;

    /**
     * Holds the full scan result; search results go into a separate list handed to the adapter, so
     * mList stays the source used to restore the full list when the search box is cleared.
     */
    private List<FileBean> mList;//所有文件列表
    /**
     * The file picked in the list, or null after any search or clear; copyFileByUri overwrites its
     * data field with the local copy's path, so later clicks on the same item skip the copy.
     */
    private FileBean mFileBean;
    /**
     * Read from the "type" extra; chooses the copy target folder, the scan mode passed to
     * ScanLargeFiles, and whether a picked file goes to printing or to SelectZipFileActivity.
     */
    private boolean isDocument;
    /**
     * Set only by onDealPrint; onGetTokenCallback and onUploadDocCallback read its path and name,
     * so those callbacks expect onDealPrint to have run first.
     */
    private File mFile;
    /**
     * Display name of the last clicked file, used as the print title; each launch falls back to a
     * fixed title when it is empty.
     */
    private String mCorrentPrintFileName;
    private View mEmptyView;
    /**
     * Filled with the text entered in the password popup before printing continues.
     */
    private String mDocumentPsw;

    private Unbinder mUnbinder;
    /**
     * Scan to run once the folder picker returns; onActivityResult takes it and clears it so it
     * runs at most once per picker request.
     */
    private Runnable mPendingScan;
    /**
     * Adapter position of the last clicked row, used to refresh that row after a copy; it refers
     * to whichever list the adapter is showing, full or filtered.
     */
    private int mSelectedFileIndex;


    @BindView(R.id.rv_guide)
    RecyclerView mRecyclerView;

    @BindView(R.id.root_view)
    View mRootView;

    /**
     * Request code that onActivityResult uses to recognise the folder picker result.
     */
    private static final int REQUEST_QQ_DOC_TREE = 10086;

    /**
     * Used for the permission checks and as the picker's initial location; it is also the first
     * entry returned by getQQCandidatePaths.
     */
    private final String mRecvPath = "/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/";


    /**
     * Returns true only when a tree DocumentFile can be built for the path and listing its
     * children throws nothing; any exception, including a missing grant, yields false.
     */
    private boolean canReadAppFolder(String path) {
        try {
            Uri rootUri = Utils.getInstance().buildDocumentUri(path);  // 拼 treeId
            DocumentFile root = DocumentFile.fromTreeUri(this, rootUri);
            if (root == null) return false;

            // 关键：真正去 List 一层，能拿到内容才算权限有效
            root.listFiles();
            // Only whether listFiles threw matters, so an empty but readable folder still counts
            // as readable.
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Copies the item's content URI into app-specific external storage on a worker thread, then
     * continues on the UI thread; every caller passes mFileBean, and the success path updates
     * mFileBean rather than the argument. With print true a document goes straight to onDealPrint,
     * with print false it first gets the encryption check; archives open SelectZipFileActivity
     * either way.
     */
    private void copyFileByUri(FileBean pathUri, boolean print) {
        // Loading is shown before the thread starts; both the success and the failure path hide it
        // again on the UI thread.
        showLoading(false);
        new Thread(new Runnable() {
            public void run() {
                try (InputStream in = getContentResolver().openInputStream(pathUri.getUri())) {
                    String name = pathUri.getName();
                    File outFileDir;

                    // Documents and archives are copied into separate subfolders under
                    // getExternalFilesDir, so files of the two kinds never overwrite each other.
                    if (isDocument) {
                        outFileDir = getExternalFilesDir("talralio/documents/mobileqq/");
                    } else {
                        outFileDir = getExternalFilesDir("talralio/zip/mobileqq/");
                    }

                    // Only the last segment of the display name is kept, e.g. "a/b/report.pdf"
                    // becomes "report.pdf"; an existing copy with that name is overwritten.
                    File outFile = new File(outFileDir, new File(name).getName());
                    // Any exception thrown in this worker hides the loading indicator and shows an
                    // error toast, and nothing below executes for that attempt.
                    if (!outFileDir.getCanonicalFile().equals(outFile.getCanonicalFile().getParentFile())) {
                        throw new IOException("Invalid file name: " + name);
                    }
                    try (FileOutputStream fos = new FileOutputStream(outFile)) {
                        // Streams in 2048-byte chunks; read returns the count actually filled, so
                        // only tmp bytes are written, and -1 ends the loop at end of stream.
                        byte[] buff = new byte[2048];
                        int tmp = 0;
                        while ((tmp = in.read(buff)) != -1) {
                            fos.write(buff, 0, tmp);
                        }
                        fos.flush();
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            disLoading();
                            // From here the item has a local path, so the empty-data checks in
                            // onViewClick and the popup callbacks take the onDealPrint branch
                            // instead of copying again.
                            mFileBean.setData(outFile.getPath());
                            mAdapter.notifyItemChanged(mSelectedFileIndex);
                            if (isDocument) {
                                int machineType = AppHelper.getMachineType(QQImportActivity.this);
                                boolean hint = PreferenceStore.getBoolean(QQImportActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                // print is true only when the caller has already decided no
                                // password prompt is needed, so printing starts directly.
                                if (print) {
                                    onDealPrint(machineType, hint);
                                } else {
                                    // The encryption check needs a local file, which is why it
                                    // runs only after the copy when the item started as a bare
                                    // URI.
                                    if (DocumentPasswordChecker.getInstance().isEncrypted(mFileBean.getData())) {
                                        CustomDocumentPswPopup customDocumentPswPopup = (CustomDocumentPswPopup) new CustomDocumentPswPopup(QQImportActivity.this, new OnCustomItemClickListener<String>() {
                                            @Override
                                            public void onCustomItemClick(String content) {
                                                mDocumentPsw = content;
                                                // Data was set just above, so after the password is
                                                // entered this normally goes straight to
                                                // onDealPrint.
                                                if (TextUtils.isEmpty(mFileBean.getData())) {
                                                    copyFileByUri(mFileBean, true);
                                                } else {
                                                    onDealPrint(machineType, hint);
                                                }
                                            }
                                        });
                                        // The popup cannot be dismissed by outside taps or Back,
                                        // so the flow continues only through its callback.
                                        new Popups.PopupBuilder(QQImportActivity.this)
                                                .setOutsideCancelable(false)
                                                .setBackCancelable(false)
                                                .asCustom(customDocumentPswPopup).show();
                                    } else {
                                        if (TextUtils.isEmpty(mFileBean.getData())) {
                                            copyFileByUri(mFileBean, true);
                                        } else {
                                            onDealPrint(machineType, hint);
                                        }
                                    }
                                }

                            } else {
                                // Archives are handed over by local path for the user to pick
                                // entries inside them.
                                SelectZipFileActivity.launch(QQImportActivity.this, mFileBean.getData());
                            }
                        }
                    });
                } catch (Exception e) {
                    // Reached when opening the URI, the name check or the copy fails; no field is
                    // changed for that attempt.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            disLoading();
                            ToastUtils.show("文件导入失败");
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * Each branch ends in a scan: below API 30 it scans at once; otherwise it scans if a URI grant
     * for mRecvPath already exists or a public folder already holds files, and only then asks the
     * user, scanning directly if they decline.
     */
    private void ensurePermissionThenScan() {
        if (Build.VERSION.SDK_INT < 30) {
            onLoadFile();
            return;
        }
        // 先检查是否已经有权限
        if (Utils.getInstance().hasUriPermission(this, mRecvPath)) {
            onLoadFile();
            return;
        }
        // Public folders are read with plain File access, so when they already contain files no
        // tree grant is requested at all.
        if (hasQqFilesInPublicPaths(this)) {
            onLoadFile();
            return;
        }
        CustomAppAuth2FileManagePopup customAppAuth2FileManagePopup = (CustomAppAuth2FileManagePopup) new CustomAppAuth2FileManagePopup(this, 0, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(int position, Boolean data) {
                // true opens the system folder picker; the scan then runs from onActivityResult
                // instead of here.
                if (data) {
                    requestQqDocTree();
                } else {
                    onLoadFile();
                }
            }
        });
        new Popups.PopupBuilder(this)
                .setOutsideCancelable(false)
                .setBackCancelable(false)
                .asCustom(customAppAuth2FileManagePopup).show();
    }


    /**
     * Maps a name to a code by case-insensitive suffix: doc/docx 210, xls/xlsx 211, ppt/pptx 212,
     * pdf 213, txt 214, anything else -1. The suffix is matched without a dot, e.g. "Report.DOCX"
     * becomes "REPORT.DOCX", ends with "DOCX" and gives 210.
     */
    private int getFileTypeNo(String name) {
        int fileType = -1;
        if (name.toUpperCase().endsWith("doc".toUpperCase()) || name.toUpperCase().endsWith("docx".toUpperCase())) {
            fileType = 210;
        } else if (name.toUpperCase().endsWith("xls".toUpperCase()) || name.toUpperCase().endsWith("xlsx".toUpperCase())) {
            fileType = 211;
        } else if (name.toUpperCase().endsWith("ppt".toUpperCase()) || name.toUpperCase().endsWith("pptx".toUpperCase())) {
            fileType = 212;
        } else if (name.toUpperCase().endsWith("pdf".toUpperCase())) {
            fileType = 213;
        } else if (name.toUpperCase().endsWith("txt".toUpperCase())) {
            fileType = 214;
        }
        return fileType;
    }


    /**
     * The boolean travels as the "type" extra that initView reads into isDocument.
     */
    public static void launch(Context context, boolean isDocument) {
        Intent intent = new Intent(context, QQImportActivity.class);
        intent.putExtra("type", isDocument);
        context.startActivity(intent);
    }


    /**
     * The extension is the text after the last dot of the whole path, provided the dot is not
     * first or last, e.g. "/x/report.pdf" gives "pdf" and "/x/report." gives null; the "pdf"
     * comparisons below are exact, with no case folding.
     */
    private void onDealPrint(int machineType, boolean passWrong) {
        mFile = new File(mFileBean.getData());
        //判断文件类型(文件后缀)
        String fileType = null;
        int pointIndex = mFile.getPath().lastIndexOf(".");
        if (pointIndex > 0 && pointIndex + 1 < mFile.getPath().length()) {
            fileType = mFile.getPath().substring(pointIndex + 1);
        }
        // Machine type 2 needs a stored "boxUserInfo" user; without one the login popup is shown
        // and nothing else happens. PDFs open the Flutter preview directly, other files are
        // uploaded for conversion and continue in onUploadDocCallback.
        if (machineType == 2) {
            BindUserEntity mBindUserEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
            if (mBindUserEntity == null) {
                loginPopup();
                return;
            }

            if (!TextUtils.isEmpty(fileType) && "pdf".equals(fileType)) {
                FlutterBoostRouter.openCloudBoxFilePreview(QQImportActivity.this, mFileBean.getData(), null, 2, 0, "QQWDDY", "压缩包打印");
            } else {
                showLoading(true);
                YinJiYunApiClient yinJiYunApiClient = new YinJiYunApiClient(this);
                UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
                dataBean.setUserId(mBindUserEntity.getEngi_uuid());
                dataBean.setFileTypeNo(getFileTypeNo(mFileBean.getName()));
                dataBean.setLandscape(true);
                dataBean.setSource(1);
                yinJiYunApiClient.uploadDocument(mFile, dataBean, this);
            }
        } else if (machineType == 1 || machineType == 4 || machineType == 6) {
            CustomSwitchMachinePopup customSwitchMachinePopup = (CustomSwitchMachinePopup) new CustomSwitchMachinePopup(QQImportActivity.this, 105, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(Boolean data) {
                    DeviceAll6Activity.launch(QQImportActivity.this, false, true);
                }
            });
            new Popups.PopupBuilder(QQImportActivity.this)
                    .setOutsideCancelable(false)
                    .asCustom(customSwitchMachinePopup).show();
        } else if (PrinterHelper.getInstance().isOnlinePrintMode(this)) {
            BindUserEntity mBindUserEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
            if (mBindUserEntity == null) {
                showLoading(false);
                new YinJiYunApiClient(this).requestToken(this);
            } else if (!TextUtils.isEmpty(fileType) && "pdf".equals(fileType)) {
                A4PrintPreviewActivity.launch(
                        this,
                        62,
                        true,
                        2,
                        TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName,
                        fileType,
                        "",
                        1,
                        mFile.getPath(),
                        "a4_click_document_print",
                        "首页-文档打印-打印",
                        true
                );
            } else {
                showLoading(true);
                YinJiYunApiClient yinJiYunApiClient = new YinJiYunApiClient(this);
                UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
                dataBean.setUserId(mBindUserEntity.getEngi_uuid());
                dataBean.setFileTypeNo(getFileTypeNo(mFileBean.getName()));
                dataBean.setLandscape(true);
                dataBean.setSource(1);
                yinJiYunApiClient.uploadDocument(mFile, dataBean, this);
            }
        } else if (PrintManager2.getInstance().isConnected(this)) {
            if (PrintManager2.getInstance().isUnsupportedMachine()) {
                CustomSwitchMachinePopup customSwitchMachinePopup = (CustomSwitchMachinePopup) new CustomSwitchMachinePopup(this, 105, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean data) {
                        DeviceAll6Activity.launch(QQImportActivity.this, false, true);
                    }
                });
                new Popups.PopupBuilder(this)
                        .setOutsideCancelable(false)
                        .asCustom(customSwitchMachinePopup).show();
            } else if (PrintManager2.getInstance().isMachineType3()) {
                if (machineType == 3) {
                    // passWrong carries the KEY_NAME_A4_2_WRONG_MACHINE_HINT preference read by
                    // the caller; when it is true the file opens in OfficeReadActivity, otherwise
                    // the same token, preview or upload path as online mode is used.
                    if (passWrong) {
                        Intent intent = new Intent();
                        intent.setClass(this, OfficeReadActivity.class);
                        intent.putExtra("filePath", mFileBean.getData());
                        startActivity(intent);
                    } else {
                        BindUserEntity mBindUserEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
                        if (mBindUserEntity == null) {
                            showLoading(false);
                            new YinJiYunApiClient(this).requestToken(this);
                        } else if (!TextUtils.isEmpty(fileType) && "pdf".equals(fileType)) {
                            A4PrintPreviewActivity.launch(
                                    this,
                                    62,
                                    true,
                                    2,
                                    TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName,
                                    fileType,
                                    "",
                                    1,
                                    mFile.getPath(),
                                    "a4_click_document_print",
                                    "首页-文档打印-打印",
                                    true
                            );
                        } else {
                            showLoading(true);
                            YinJiYunApiClient yinJiYunApiClient = new YinJiYunApiClient(this);
                            UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
                            dataBean.setUserId(mBindUserEntity.getEngi_uuid());
                            dataBean.setFileTypeNo(getFileTypeNo(mFileBean.getName()));
                            dataBean.setLandscape(true);
                            dataBean.setSource(1);
                            yinJiYunApiClient.uploadDocument(mFile, dataBean, this);
                        }
                    }
                } else {
                    CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, 103);
                    new Popups.PopupBuilder(this)
                            .setOutsideCancelable(false)
                            .asCustom(customSwitchMachinePopup).show();
                }
            } else if (PrintManager2.getInstance().isMachineType15()) {
                // For types 15, 16 and 0 a matching stored type always opens the local file in
                // OfficeReadActivity.
                if (machineType == 15) {
                    Intent intent = new Intent();
                    intent.setClass(this, OfficeReadActivity.class);
                    intent.putExtra("filePath", mFileBean.getData());
                    startActivity(intent);
                } else {
                    CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, 103);
                    new Popups.PopupBuilder(this)
                            .setOutsideCancelable(false)
                            .asCustom(customSwitchMachinePopup).show();
                }
            } else if (PrintManager2.getInstance().isMachineType16()) {
                if (machineType == 16) {
                    Intent intent = new Intent();
                    intent.setClass(this, OfficeReadActivity.class);
                    intent.putExtra("filePath", mFileBean.getData());
                    startActivity(intent);
                } else {
                    CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, 103);
                    new Popups.PopupBuilder(this)
                            .setOutsideCancelable(false)
                            .asCustom(customSwitchMachinePopup).show();
                }
            } else if (PrintManager2.getInstance().isMachineType0()) {
                if (machineType == 0) {
                    Intent intent = new Intent();
                    intent.setClass(this, OfficeReadActivity.class);
                    intent.putExtra("filePath", mFileBean.getData());
                    startActivity(intent);
                } else {
                    CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, 103);
                    new Popups.PopupBuilder(this)
                            .setOutsideCancelable(false)
                            .asCustom(customSwitchMachinePopup).show();
                }
            }
        }
    }


    /***
     *
     * 加载文件
     *
     * **/
    private void onLoadFile() {
        // Clears mList and scans the candidate paths on the shared thread pool; the listener runs
        // with the results, fills the adapter, and hides loading as its last step.
        showLoading(false);
        mList.clear();
        new ScanLargeFiles(this, isDocument, getQQCandidatePaths(), new ScanLargeFiles.OnScanLargeFilesListener() {
            @Override
            public void onScanCompleted(List<FileBean> zips) {
                try {
                    mList.addAll(zips);
                    if (mList.size() == 0) {
                        mAdapter.setEmptyView(mEmptyView);
                    } else {
                        mAdapter.setList(mList);
                    }
                    // An empty result hands the user over to DocumentImportActivity and closes
                    // this screen.
                    if (mAdapter.getData().size() == 0) {
                        DocumentImportActivity.launch(QQImportActivity.this, 0);
                        finish();
                    }
                    disLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Builds the tree URI for mRecvPath only to give the picker an initial location; if no
     * DocumentFile can be made it shows a toast and scans without a grant. mPendingScan is stored
     * before the picker starts so onActivityResult can resume the scan.
     */
    private void requestQqDocTree() {
        Uri initialUri = Utils.getInstance().buildDocumentUri(mRecvPath);
        DocumentFile df = DocumentFile.fromTreeUri(this, initialUri);
        if (df == null) {
            ToastUtils.show("无法定位授权目录，请尝试直接选择文件");
            onLoadFile();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, df.getUri());
        intent.addFlags(
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION |
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION |
                        Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        );
        mPendingScan = new Runnable() {
            @Override
            public void run() {
                onLoadFile();
            }
        };
        startActivityForResult(intent, REQUEST_QQ_DOC_TREE);
    }

    @Override
    public int setLayoutId() {
        // Layout used by MyActivity for this screen.
        return R.layout.hp_guide_layout;
    }

    @Override
    public void initView() {
        // Binding must come before any @BindView field is touched below; onDestroy releases it.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mRootView)
                .statusBarDarkFont(true)
                .init();
        // Read here so it is set before initData starts the scan that depends on it.
        isDocument = getIntent().getBooleanExtra("type", false);

        // 创建 LinearLayoutManager 实例
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        // 设置 LayoutManager 给 RecyclerView
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts with no data; onLoadFile and doSearch supply the lists later.
        mAdapter = new DingTalkListAdapter(null);
        // Inflated once and reused as the empty view by both the scan and the search.
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.hp_empty_layout6, null);
        mRecyclerView.setAdapter(mAdapter);
        // Created before initData runs, because onLoadFile clears and fills this same list.
        mList = new ArrayList<>();

        // On the keyboard search action, all checks and the selection are cleared and the button
        // disabled before filtering, so no stale selection survives a search; an empty keyword
        // leaves the list as is.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 判断actionId为搜索动作
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(mEtSearch);
                    //获取用户输入的内容
                    String keyword = mEtSearch.getText().toString().trim();

                    for (FileBean fileBean : mList) {
                        if (fileBean.isCheck()) {
                            fileBean.setCheck(false);
                        }
                    }
                    mFileBean = null;

                    // The selected state is what onViewClick tests before acting, and 0.3 alpha
                    // shows the button as disabled.
                    mTvSelectZip.setSelected(false);
                    mTvSelectZip.setAlpha(0.3f);
                    //输入内容不为空时进行搜索，执行搜索方法
                    if (!keyword.isEmpty() && mList != null && mList.size() > 0) {
                        doSearch(keyword);
                    }
                    return true;
                }
                return false;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            //在输入文本前的作用，这里不做相应的代码
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            //在输入文本中的作用，这里不做相应的代码
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int lengthBefore, int lengthAfter) {
            }

            //在输入文本后的作用，这里判断当搜索框没有文本时的显示
            @Override
            public void afterTextChanged(Editable editable) {
                //如果文本为空则显示所有的文件
                if (mEtSearch.getText().toString().trim().isEmpty()) {
                    // Once the box is blank the full list is shown again and the selection
                    // cleared, the same reset the search action performs.
                    KeyboardUtils.hideSoftInput(mEtSearch);
                    for (FileBean fileBean : mList) {
                        if (fileBean.isCheck()) {
                            fileBean.setCheck(false);
                        }
                    }
                    mAdapter.setList(mList);
                    mFileBean = null;
                    mTvSelectZip.setSelected(false);
                    mTvSelectZip.setAlpha(0.3f);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Starts the permission check and the first scan.
        ensurePermissionThenScan();
    }


    @Override
    public void initListener() {
        // Row clicks from the adapter arrive in onCustomItemClick below.
        mAdapter.setOnCustomItemClickListener(this);
    }

    @Override
    public void onCustomItemClick(int position, FileBean data) {
        this.mSelectedFileIndex = position;
        KeyboardUtils.hideSoftInput(mEtSearch);
        this.mFileBean = data;
        PreferenceStore.putString2(QQImportActivity.this, "KEY_NAME_DOCUMENT_PATH", mFileBean.getData());
        mCorrentPrintFileName = mFileBean.getName();
        mTvSelectZip.setSelected(data.isCheck());
        mTvSelectZip.setAlpha(data.isCheck() ? 1f : 0.3f);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_QQ_DOC_TREE) {
            Runnable pending = mPendingScan;   // 先拿出来
            mPendingScan = null;               // 立刻清空，避免重复执行
            if (data == null || resultCode != RESULT_OK || data.getData() == null) {
                // 用户取消/系统没给 Uri，直接扫描
                if (pending != null) pending.run();
                return;
            }
            Uri treeUri = data.getData();
            try {
                int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                // A persisted grant keeps tree access across restarts, which is what
                // hasUriPermission checks on the next visit; a failure here is only logged and the
                // flow continues.
                getContentResolver().takePersistableUriPermission(treeUri, flags);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (pending != null) {
                if (!Utils.getInstance().hasUriPermission(this, mRecvPath) || !canReadAppFolder(mRecvPath)) {
                    ToastUtils.show("授权未生效，请尝试直接选择文件");
                }
                pending.run();      // 这里再做扫描
            }
        }
    }


    /**
     * Returns a new list of nine fixed absolute folders on each call: two under Android/data, four
     * under Download and three at the storage root; the same list feeds ScanLargeFiles and
     * hasQqFilesInPublicPaths.
     */
    public List<String> getQQCandidatePaths() {
        List<String> roots = new ArrayList<>();

        // 1) Android/data 下的目录
        roots.add("/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/");
        roots.add("/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/TIMfile_recv/");
        // 2) Download 相关
        roots.add("/storage/emulated/0/Download/QQ/");
        roots.add("/storage/emulated/0/Download/QQfile_recv/");
        roots.add("/storage/emulated/0/Download/Tencent/QQfile_recv/");
        roots.add("/storage/emulated/0/Download/com.tencent.mobileqq/QQfile_recv/");
        // 3) 其他公共目录
        roots.add("/storage/emulated/0/Tencent/QQfile_recv/");
        roots.add("/storage/emulated/0/QQfile_recv/");
        roots.add("/storage/emulated/0/tencent/QQfile_recv/");
        return roots;
    }

    /**
     * Android/data entries are skipped because they are not readable with plain File access on
     * newer API levels; it returns true at the first existing folder with any entry, subfolders
     * included, and a null listing counts as empty.
     */
    public boolean hasQqFilesInPublicPaths(Context context) {
        if (context == null) return false;

        for (String p : getQQCandidatePaths()) {
            if (p.contains("/Android/data/")) {
                continue;
            }
            File dir = new File(p);
            if (!dir.exists() || !dir.isDirectory()) continue;

            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Case-sensitive substring match on the name over the full mList, e.g. "Rep" matches
     * "Report.pdf" but not "report.pdf"; every item is unchecked first, and mList itself is never
     * reduced.
     */
    public void doSearch(String keyword) {
        try {
            showLoading(false);
            List<FileBean> searchList = new ArrayList<>();
            // 遍历原始数据，找出标题中包含关键词的条目
            for (FileBean fileBean : mList) {
                fileBean.setCheck(false);
                if (fileBean.getName().contains(keyword)) {
                    searchList.add(fileBean);
                }
            }
            // With no match the empty view is set first, so the empty result list handed over next
            // shows it.
            if (searchList.size() == 0) {
                mAdapter.setEmptyView(mEmptyView);
            }
            // 将搜索到的结果显示在列表中
            mAdapter.setList(searchList);
            disLoading();
        } catch (Exception e) {
            e.printStackTrace();
            disLoading();
        }
    }


    @OnClick({R.id.tv_select_zip, R.id.btn_search})
    public void onViewClick(View view) {
        // Rapid repeat taps on either button are ignored.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        KeyboardUtils.hideSoftInput(mEtSearch);
        switch (view.getId()) {
            // Same reset and filter as the keyboard search action.
            case R.id.btn_search:
                //获取用户输入的内容
                String keyword = mEtSearch.getText().toString().trim();
                for (FileBean fileBean : mList) {
                    if (fileBean.isCheck()) {
                        fileBean.setCheck(false);
                    }
                }
                mFileBean = null;
                mTvSelectZip.setSelected(false);
                mTvSelectZip.setAlpha(0.3f);
                //输入内容不为空时进行搜索，执行搜索方法
                if (!keyword.isEmpty() && mList != null && mList.size() > 0) {
                    doSearch(keyword);
                }
                break;
            case R.id.tv_select_zip:
                // Acts only when the button is enabled and a file is still selected; a search or
                // clear resets both.
                if (mTvSelectZip.isSelected() && mFileBean != null) {

                    //判断是文档导入还是压缩包导入
                    if (isDocument) {
                        int machineType = AppHelper.getMachineType(QQImportActivity.this);
                        boolean hint = PreferenceStore.getBoolean(QQImportActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        //前置条件检查
                        if (machineType == 2 || machineType == 8 || machineType == 0 || machineType == 16 || machineType == 15 || machineType == 3) {
                            if (214 == getFileTypeNo(mFileBean.getName()) && mFileBean.getSize() > 50 * 1024 * 1024) {
                                ToastUtils.show("导入文件太大了,单个TXT文件不能超过50M");
                                return;
                            } else {
                                if (213 != getFileTypeNo(mFileBean.getName())) {
                                    if (mFileBean.getSize() > 100 * 1024 * 1024) {
                                        ToastUtils.show("导入文件太大了,单个文件不能超过100M");
                                        return;
                                    }
                                }
                            }
                        }
                        //判断是否需要输入密码
                        String mFilePath = mFileBean.getData();
                        // An empty path means the item exists only as a content URI, so it is
                        // copied first with print false, letting copyFileByUri do the encryption
                        // check on the copy.
                        if (TextUtils.isEmpty(mFilePath)) {
                            copyFileByUri(mFileBean, false);
                        } else {
                            // An encrypted local file asks for the password first; the popup
                            // callback then prints, or copies if the path was cleared.
                            if (DocumentPasswordChecker.getInstance().isEncrypted(mFileBean.getData())) {
                                CustomDocumentPswPopup customDocumentPswPopup = (CustomDocumentPswPopup) new CustomDocumentPswPopup(this, new OnCustomItemClickListener<String>() {
                                    @Override
                                    public void onCustomItemClick(String content) {
                                        mDocumentPsw = content;
                                        if (TextUtils.isEmpty(mFileBean.getData())) {
                                            //未拷贝文件
                                            copyFileByUri(mFileBean, true);
                                        } else {
                                            onDealPrint(machineType, hint);
                                        }
                                    }
                                });
                                new Popups.PopupBuilder(this)
                                        .setOutsideCancelable(false)
                                        .setBackCancelable(false)
                                        .asCustom(customDocumentPswPopup).show();
                            } else {
                                // mFilePath is non-empty in this branch, so onDealPrint runs.
                                if (!TextUtils.isEmpty(mFilePath)) {
                                    onDealPrint(machineType, hint);
                                } else {
                                    copyFileByUri(mFileBean, true);
                                }
                            }
                        }

                    } else {
                        // Archives are copied first when they have no local path; copyFileByUri
                        // then opens SelectZipFileActivity because isDocument is false.
                        if (TextUtils.isEmpty(mFileBean.getData())) {
                            copyFileByUri(mFileBean, true);
                        } else {
                            SelectZipFileActivity.launch(QQImportActivity.this, mFileBean.getData());
                        }
                    }
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in initView.
        mUnbinder.unbind();
    }


    @Override
    public void onGetTokenCallback(CredentialsEntity entity) {
        disLoading();
        String fileType = null;
        int pointIndex = mFile.getPath().lastIndexOf(".");
        if (pointIndex > 0 && pointIndex + 1 < mFile.getPath().length()) {
            fileType = mFile.getPath().substring(pointIndex + 1);
        }
        int machineType = AppHelper.getMachineType(QQImportActivity.this);
        if (machineType == 3 && !TextUtils.isEmpty(fileType) && "pdf".equalsIgnoreCase(fileType)) {
            A4PrintPreviewActivity.launch(
                    QQImportActivity.this,
                    62,
                    true,
                    2,
                    TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName,
                    fileType,
                    "",
                    1,
                    mFile.getPath(),
                    "a4_click_document_print",
                    "首页-文档打印-打印",
                    true
            );
            return;
        }
        showLoading(true);
        YinJiYunApiClient yinJiYunApiClient = new YinJiYunApiClient(this);

        UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
        BindUserEntity mBindUserEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
        // User id falls back to 0 when no bound user is stored.
        dataBean.setUserId(mBindUserEntity != null ? mBindUserEntity.getEngi_uuid() : 0);
        // The code comes from the full path, which ends with the same extension as the name, so it
        // maps the same way getFileTypeNo does for the name.
        dataBean.setFileTypeNo(getFileTypeNo(mFile.getPath()));

        // For types 3 and 8, spreadsheets upload with landscape false and PowerPoint files with
        // rotate true, e.g. "sheet.xlsx" gives landscape false, rotate false and code 211; other
        // types only set landscape true and leave rotate unset.
        if (machineType == 3 || machineType == 8) {
            if ("xls".equalsIgnoreCase(fileType) || "xlsx".equalsIgnoreCase(fileType)) {
                dataBean.setLandscape(false);
            } else {
                dataBean.setLandscape(true);
            }
            if ("ppt".equalsIgnoreCase(fileType) || "pptx".equalsIgnoreCase(fileType)) {
                dataBean.setRotate(true);
            } else {
                dataBean.setRotate(false);
            }
        } else {
            dataBean.setLandscape(true);
        }
        dataBean.setSource(1);
        yinJiYunApiClient.uploadDocument(mFile, dataBean, this);

    }

    @Override
    public void onErrorCallback(String error) {
        // Shows the server message, or a fixed text when it is empty, and hides loading.
        showToast(TextUtils.isEmpty(error) ? "文件转换失败" : error);
        disLoading();
    }

    @Override
    public void onUploadDocCallback(UploadDocEntity entity) {
        if (entity != null) {
            // The unlock toast depends only on the stored "KEY_NAME_DOCUMENT_PASSWORD" preference
            // being non-empty.
            String documentPsw = PreferenceStore.getStringWithDefault(this, "KEY_NAME_DOCUMENT_PASSWORD", "");
            if (!TextUtils.isEmpty(documentPsw)) {
                ToastUtils.show("密码正确，已解锁文档");
            }
            int machineType = AppHelper.getMachineType(QQImportActivity.this);
            // The download is saved as "_temp.pdf"; all routing happens in the listener, and
            // loading is hidden there once routing finishes or throws.
            DownloadUtils.downloadPdf(QQImportActivity.this, "_temp.pdf", entity.getUrl(), new OnPDFDownloadListener() {
                @Override
                public void onDownLoadCallBack(String path) {
                    try {
                        // A print record is stored before any preview opens, using the remote URL
                        // and the current title.
                        PrinterHelper.getInstance().addPrintRecord(QQImportActivity.this, entity.getUrl(), TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName);
                        String fileType = "";
                        //判断文件类型(文件后缀)
                        int pointIndex = mFile.getPath().lastIndexOf(".");
                        if (pointIndex > 0 && pointIndex + 1 < mFile.getPath().length()) {
                            fileType = mFile.getPath().substring(pointIndex + 1);
                        }
                        DevInfo mDeveceDetailEntity = PreferenceStore.getObjectAs(QQImportActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                        // The spreadsheet test uses the uppercased file name, e.g. "Book.XLSX"
                        // matches, while fileType above keeps the path's original case.
                        if (mFile.getName().toUpperCase().endsWith("xls".toUpperCase()) || mFile.getName().toUpperCase().endsWith("xlsx".toUpperCase())) {
                            // The source file id is saved for spreadsheets before any of the three
                            // previews opens.
                            PreferenceStore.putInt(QQImportActivity.this, "KEY_NAME_2_PDF_SOURCEFILEID", entity.getSourceFileId());
                            if (machineType == 8) {
                                // Type 8 opens the converted PDF with the stored device address,
                                // or an empty address when no device info is saved.
                                FlutterBoostRouter.openConvertedPdfPreview(QQImportActivity.this, path, mDeveceDetailEntity != null ? mDeveceDetailEntity.getAddress() : "", "压缩包打印");
                            } else if (machineType == 2) {
                                FlutterBoostRouter.openCloudBoxFilePreview(QQImportActivity.this, path, entity.getFileIds(), 2, 0, "QQWDDY", "压缩包打印");
                            } else {
                                // Other types open A4ExcelPrintActivity with the remote URL and
                                // the page total; a missing extension is passed as "xls".
                                A4ExcelPrintActivity.launch(
                                        QQImportActivity.this,
                                        1,
                                        TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName,
                                        TextUtils.isEmpty(fileType) ? "xls" : fileType,
                                        "",
                                        entity.getTotalPage(),
                                        entity.getUrl(),
                                        "a4_click_document_print",
                                        true, true);
                            }
                        } else {
                            // rotate becomes 1 for ppt or pptx names and stays 0 for everything
                            // else.
                            int rotate = 0;
                            if (mFile.getName().toUpperCase().endsWith("ppt".toUpperCase()) || mFile.getName().toUpperCase().endsWith("pptx".toUpperCase())) {
                                rotate = 1;
                            }
                            if (machineType == 8) {
                                FlutterBoostRouter.openPreviewWithPpt(QQImportActivity.this, path, 0, rotate, mDeveceDetailEntity != null ? mDeveceDetailEntity.getAddress() : "", "压缩包打印");
                            } else if (machineType == 2) {
                                // Type 2 uses the cloud preview with mode 0 here, against mode 2
                                // for spreadsheets above.
                                FlutterBoostRouter.openCloudBoxFilePreview(QQImportActivity.this, path, entity.getFileIds(), 0, rotate, "QQWDDY", "压缩包打印");
                            } else {
                                //下载完成后打开打印预览
                                A4PrintPreviewActivity.launch(
                                        QQImportActivity.this,
                                        62,
                                        true,
                                        2,
                                        !TextUtils.isEmpty(mCorrentPrintFileName) ? mCorrentPrintFileName : "线上文档打印",
                                        fileType,
                                        "",
                                        entity.getTotalPage(),
                                        entity.getUrl(),
                                        "a4_click_document_print",
                                        "首页-文档打印-打印",
                                        true
                                );
                            }

                        }
                        disLoading();
                    } catch (Exception e) {
                        disLoading();
                        e.printStackTrace();
                    }
                }
            });
        } else {
            showToast("请求失败");
            disLoading();
        }
    }
}
