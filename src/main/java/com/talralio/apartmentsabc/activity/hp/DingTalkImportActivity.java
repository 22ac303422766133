/*
 * Lists local files whose extensions match either printable documents or archives, lets the user
 * filter them by name and pick one, then sends the pick either to a print or preview flow or to
 * SelectZipFileActivity. Data flows from LoadFileThread into mList and the adapter. An item click
 * records mFileBean, and the select button then calls onDealPrint. onDealPrint chooses a route
 * from the stored machine type and printer state: a direct preview, a popup, or a
 * YinJiYunApiClient token or upload request. Those requests report back to this activity through
 * onGetTokenCallback and onUploadDocCallback, which read mFile, mFileBean and
 * mCorrentPrintFileName as set earlier by onDealPrint.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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
import com.talralio.apartmentsabc.office.bean.FileBean;
import com.talralio.apartmentsabc.office.bean.LoadFileThread;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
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
import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.DocumentPasswordChecker;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

/**
 * Shows file rows, receives row clicks from DingTalkListAdapter, and handles document API results
 * through the IYinJiYunApi callbacks. The "type" extra decides whether documents or archives are
 * listed.
 */
public class DingTalkImportActivity extends MyActivity implements OnCustomItemClickListener<FileBean>, IYinJiYunApi {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.root_layout)
    View mRootView;
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_select_zip)
    TextView mTvSelectZip;
    /**
     * Holds every file found by the loader. The adapter may show only a filtered subset of it, but
     * searches always filter this full list, so it must not be replaced by search results.
     */
    private List<FileBean> mList;
    private DingTalkListAdapter mAdapter;
    private View mEmptyView;
    private Unbinder mUnbinder;
    /**
     * Set by onDealPrint from the selected item's path. The token and upload callbacks read it
     * later, so it has to hold the current pick before either request is sent.
     */
    private File mFile;
    private FileBean mFileBean; //当前选中的文档
    /**
     * Kept so onDestroy can cancel a scan that is still running.
     */
    private LoadFileThread loadFileThread;
    /**
     * True lists printable documents; false lists archives. It is read from the launch intent's
     * "type" extra in initView.
     */
    private boolean isDocument;
    private String mCorrentPrintFileName;//正在打印的fileName
    /**
     * Receives the text entered in the password popup just before onDealPrint runs for an
     * encrypted file.
     */
    private String mDocumentPsw;

    @Override
    public void onCustomItemClick(int type, FileBean fileBean) {
        KeyboardUtils.hideSoftInput(mEtSearch);
        mFileBean = fileBean;
        PreferenceStore.putString2(this, "KEY_NAME_DOCUMENT_PATH", fileBean.getData());
        mCorrentPrintFileName = fileBean.getName();
        // The select button follows the item's checked flag as passed in. It is fully opaque
        // (alpha 1) and selected only for a checked item, otherwise dimmed to 0.3; onViewClick
        // only acts when it is selected.
        mTvSelectZip.setSelected(fileBean.isCheck());
        mTvSelectZip.setAlpha(fileBean.isCheck() ? 1F : 0.3F);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_browserfile;
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mRootView)
                .statusBarDarkFont(true)
                .init();

        isDocument = getIntent().getBooleanExtra("type", false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data. The loader callback fills it once the scan completes.
        mAdapter = new DingTalkListAdapter(null);
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.empty_office_layout, null);

        mRecyclerView.setAdapter(mAdapter);
        // Created here, before initData starts the loader, because the loader callbacks append to
        // this list.
        mList = new ArrayList<>();

        // Runs a search when the keyboard's search key is pressed, following the same steps as the
        // tv_search button in onViewClick.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(mEtSearch);
                String keyWord = mEtSearch.getText().toString().trim();
                // Every checked flag is cleared and mFileBean is dropped, so a selection made in
                // the old view cannot be confirmed after the visible rows change.
                for (FileBean fileBean : mList) {
                    if (fileBean.isCheck()) fileBean.setCheck(false);
                }
                mFileBean = null;
                mTvSelectZip.setSelected(false);
                mTvSelectZip.setAlpha(0.3F);
                // An empty keyword or an empty list skips the search and leaves the current rows
                // as they are.
                if (!keyWord.isEmpty()) {
                    if (mList != null && mList.size() > 0) {
                        doSearch(keyWord);
                    }
                }
                return true;
            }
            return false;
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text restores the full mList and resets the selection. A non-empty
                // change does nothing until the user submits a search.
                String keyWord = mEtSearch.getText().toString().trim();
                if (keyWord.isEmpty()) {
                    KeyboardUtils.hideSoftInput(mEtSearch);
                    for (FileBean fileBean : mList) {
                        if (fileBean.isCheck()) fileBean.setCheck(false);
                    }
                    mAdapter.setList(mList);
                    mFileBean = null;
                    mTvSelectZip.setSelected(false);
                    mTvSelectZip.setAlpha(0.3F);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Called once at start-up. The file scan runs on LoadFileThread, not on this thread.
        onLoadFile();
    }

    @Override
    public void initListener() {
        mAdapter.setOnCustomItemClickListener(this);
    }

    private void onLoadFile() {
        // Shows the loading view for the duration of the scan and clears mList so a rescan does
        // not duplicate entries. Each callback hides the loading view again when it is done.
        showLoading(false);
        mList.clear();
        // getSelections gives the extension filter for the current mode. The two callbacks below
        // append to mList and show the results in the same way.
        loadFileThread = new LoadFileThread(this, getSelections(), 6, 6, false, new LoadFileThread.Callback() {
            @Override
            public void onQDocumentResult(List<FileBean> fileBeanList) {
                mList.addAll(fileBeanList);
                // An empty result installs the empty view instead of calling setList.
                if (fileBeanList.size() == 0) {
                    mAdapter.setEmptyView(mEmptyView);
                } else {
                    mAdapter.setList(fileBeanList);
                }
                // When the adapter still has no rows after the scan, the user is sent straight to
                // DocumentImportActivity (argument 1) instead of staying on an empty list.
                if (mAdapter.getData().size() == 0) {
                    DocumentImportActivity.launch(DingTalkImportActivity.this, 1);
                }
                disLoading();
            }

            @Override
            public void onResult(List<FileBean> dataList) {
                mList.addAll(dataList);
                if (dataList.size() == 0) {
                    mAdapter.setEmptyView(mEmptyView);
                } else {
                    mAdapter.setList(dataList);
                }
                if (mAdapter.getData().size() == 0) {
                    DocumentImportActivity.launch(DingTalkImportActivity.this, 1);
                }
                disLoading();
            }
        });
        loadFileThread.start();
    }

    /**
     * Filters mList by a case-sensitive substring of the file name. For example, keyword "报表"
     * keeps "月度报表.xlsx" but drops "summary.pdf". Callers only invoke it with a non-empty keyword
     * and a non-empty mList.
     */
    public void doSearch(String keyWord) {
        try {
            showLoading(false);
            List<FileBean> data1 = new ArrayList<>();
            for (FileBean fileBean : mList) {
                // Every file is unchecked, matched or not, so no hidden item stays selected.
                fileBean.setCheck(false);
                if (fileBean.getName().contains(keyWord)) {
                    data1.add(fileBean);
                }
            }
            // With no matches the empty view is set before setList, so the cleared list shows the
            // placeholder.
            if (data1.size() == 0) {
                mAdapter.setEmptyView(mEmptyView);
            }
            mAdapter.setList(data1);
            disLoading();
        } catch (Exception e) {
            e.printStackTrace();
            disLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadFileThread != null && loadFileThread.isLoading()) {
            loadFileThread.cancel();
        }
        mUnbinder.unbind();
    }

    @OnClick({R.id.tv_select_zip, R.id.tv_search})
    public void onViewClick(View v) {
        // Repeat taps that ClickUtils reports as too fast are ignored, which prevents starting the
        // same flow twice.
        if (ClickUtils.isFastClick(v)) return;
        KeyboardUtils.hideSoftInput(mEtSearch);
        switch (v.getId()) {
            case R.id.tv_search:
                // 点击搜索
                String keyWord = mEtSearch.getText().toString().trim();
                for (FileBean fileBean : mList) {
                    if (fileBean.isCheck()) fileBean.setCheck(false);
                }
                mFileBean = null;
                mTvSelectZip.setSelected(false);
                mTvSelectZip.setAlpha(0.3F);
                if (!keyWord.isEmpty()) {
                    if (mList != null && mList.size() > 0) {
                        doSearch(keyWord);
                    }
                }
                break;
            case R.id.tv_select_zip:
                // 点击选择
                if (mTvSelectZip.isSelected() && mFileBean != null) {
                    if (isDocument) {
                        // The machine type and the stored KEY_NAME_A4_2_WRONG_MACHINE_HINT flag
                        // are read here and passed to onDealPrint. That way the password popup's
                        // callback uses the values from the moment of the click.
                        final int machineType = AppHelper.getMachineType(this);
                        boolean isWrongSize = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

                        // Size limits apply only to machine types 2, 8, 0, 16, 15 and 3. A TXT
                        // file (214) over 52,428,800 bytes (50 × 1024 × 1024) is rejected. Any
                        // file other than a PDF (213) over 104,857,600 bytes (100 MB) is rejected.
                        // PDFs skip both limits.
                        if (machineType == 2 || machineType == 8 || machineType == 0 || machineType == 16 || machineType == 15 || (machineType == 3)) {
                            if (214 == getFileTypeNo(mFileBean.getName()) && new File(mFileBean.getData()).length() > 50 * 1024 * 1024L) {
                                ToastUtils.show("导入文件太大了,单个TXT文件不能超过50M");
                                return;
                            } else if (213 != getFileTypeNo(mFileBean.getName()) && new File(mFileBean.getData()).length() > 100 * 1024 * 1024L) {
                                ToastUtils.show("导入文件太大了,单个文件不能超过100M");
                                return;
                            }
                        }

                        // An encrypted file first asks for a password in a popup that cannot be
                        // dismissed by touching outside or pressing back. onDealPrint runs only
                        // after the user submits a password.
                        if (DocumentPasswordChecker.getInstance().isEncrypted(mFileBean.getData())) {
                            CustomDocumentPswPopup pswPopup = new CustomDocumentPswPopup(this, new OnCustomItemClickListener<String>() {
                                @Override
                                public void onCustomItemClick(String psw) {
                                    mDocumentPsw = psw;
                                    onDealPrint(machineType, isWrongSize);
                                }
                            });
                            new PopupBuilder.Builder(this).dismissOnTouchOutside(Boolean.FALSE).dismissOnBackPressed(Boolean.FALSE).asCustom(pswPopup).show();
                            return;
                        }
                        onDealPrint(machineType, isWrongSize);
                    } else {
                        // In archive mode the selected archive's path is handed to
                        // SelectZipFileActivity, and none of the print logic runs.
                        SelectZipFileActivity.launch(this, mFileBean.getData());
                    }
                }
                break;
        }
    }

    /**
     * Maps a file name's ending, ignoring case, to the numeric type sent with uploads: 210 Word,
     * 211 Excel, 212 PPT, 213 PDF, 214 TXT, and -1 for anything else. The checks run in that
     * order. For example, "Plan.DOCX" gives 210 and "notes.md" gives -1.
     */
    private int getFileTypeNo(String fileName) {
        if (fileName.toUpperCase().endsWith("doc".toUpperCase()) || fileName.toUpperCase().endsWith("docx".toUpperCase())) {
            // Word文档
            return 210;
        } else if (fileName.toUpperCase().endsWith("xls".toUpperCase()) || fileName.toUpperCase().endsWith("xlsx".toUpperCase())) {
            // Excel文档
            return 211;
        } else if (fileName.toUpperCase().endsWith("ppt".toUpperCase()) || fileName.toUpperCase().endsWith("pptx".toUpperCase())) {
            // PPT文档
            return 212;
        } else if (fileName.toUpperCase().endsWith("pdf".toUpperCase())) {
            // PDF文档
            return 213;
        } else if (fileName.toUpperCase().endsWith("txt".toUpperCase())) {
            // TXT文档
            return 214;
        }
        return -1;
    }

    private void onDealPrint(final int machineType, final boolean isA42WrongMachine) {
        // mFile is set here for the asynchronous callbacks to read later.
        mFile = new File(mFileBean.getData());
        int position = mFile.getPath().lastIndexOf(".");
        // Takes the text after the last dot of the full path, or "" when there is no dot or the
        // path ends with one. For example, "/x/a.pdf" gives "pdf" and "/x/a." gives "".
        String suffix = position > 0 && position + 1 < mFile.getPath().length() ? mFile.getPath().substring(position + 1) : "";
        // For machine types 8 and 2, a PDF is previewed directly through Flutter with no upload.
        // Any other document must first be uploaded for conversion, and the converted result is
        // handled in onUploadDocCallback.
        if (machineType == 8 || machineType == 2) {
            if (!TextUtils.isEmpty(suffix) && "pdf".equals(suffix)) {
                if (machineType == 8) {
                    // Type 8 passes the stored device address, or an empty string when no device
                    // info is saved.
                    DevInfo info = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                    FlutterBoostRouter.openPreviewWithPpt(this, mFileBean.getData(), 0, 0, info != null ? info.getAddress() : "", "钉钉打印");
                } else {
                    FlutterBoostRouter.openCloudBoxFilePreview(this, mFileBean.getData(), null, 0, 0, "DDBWDDY", "钉钉打印");
                }
                return;
            }
            // The upload needs a bound user id. Without a stored user, the login popup is shown
            // instead.
            BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
            if (bindUserEntity == null) {
                loginPopup();
            } else {
                showLoading(true);
                YinJiYunApiClient yinJiYunApiClient = new YinJiYunApiClient(this);
                UploadDocBean.DataBean uploadDocBean = new UploadDocBean.DataBean();
                uploadDocBean.setUserId(bindUserEntity.getEngi_uuid());
                uploadDocBean.setFileTypeNo(getFileTypeNo(mFileBean.getName()));
                uploadDocBean.setLandscape(true);
                uploadDocBean.setSource(1);
                // This activity is the listener, so the result arrives in onUploadDocCallback, or
                // in onErrorCallback on failure.
                yinJiYunApiClient.uploadDocument(mFile, uploadDocBean, this);
            }
        } else if (machineType == 1 || machineType == 4 || machineType == 6) {
            CustomSwitchMachinePopup changePopup = new CustomSwitchMachinePopup(this, 105, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(Boolean aBoolean) {
                    DeviceAll6Activity.launch(DingTalkImportActivity.this, false, true);
                }
            });
            new PopupBuilder.Builder(this).dismissOnTouchOutside(Boolean.FALSE).asCustom(changePopup).show();
        } else {
            // Every remaining machine type goes through two checks in order: whether a Wi-Fi
            // device is online, and otherwise PrintManager2's readiness. When checkPrintReady
            // returns false, nothing happens.
            if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
                // With no bound user, a token is fetched. onGetTokenCallback then continues with
                // the same mFile.
                if (bindUserEntity == null) {
                    showLoading(false);
                    YinJiYunApiClient yinJiYunApiClient = new YinJiYunApiClient(this);
                    yinJiYunApiClient.fetchToken(this);
                } else {
                    if (!TextUtils.isEmpty(suffix) && "pdf".equals(suffix)) {
                        try {
                            // A PDF is copied under the name of the selected file into the app's
                            // external "talralio/documents/dingTalk/" folder, replacing any
                            // earlier copy. Copy failures, including a null external directory,
                            // are only logged, and the preview below still opens from the original
                            // path.
                            String destOutPutFileName = String.format("%s/%s", getExternalFilesDir("talralio/documents/dingTalk/").getPath(), mFileBean.getName());
                            if (new File(destOutPutFileName).exists()) {
                                FileUtils2.deleteFile(destOutPutFileName);
                            }
                            boolean isSuccess = FileUtils2.copyFilePath(mFile.getPath(), destOutPutFileName);
                            Logger2.d("copiedFile = " + isSuccess);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The page count argument is 1 here because the PDF has not been
                        // converted. The title falls back to a fixed string when no file name was
                        // recorded.
                        A4PrintPreviewActivity.launch(DingTalkImportActivity.this, 62, true, 2, TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName, suffix, "", 1, mFile.getPath(), "a4_click_document_print", "首页-文档打印-打印", true);
                    } else {
                        showLoading(true);
                        YinJiYunApiClient yinJiYunApiClient = new YinJiYunApiClient(this);
                        UploadDocBean.DataBean uploadDocBean = new UploadDocBean.DataBean();
                        uploadDocBean.setUserId(bindUserEntity.getEngi_uuid());
                        uploadDocBean.setFileTypeNo(getFileTypeNo(mFileBean.getName()));
                        uploadDocBean.setLandscape(true);
                        uploadDocBean.setSource(1);
                        yinJiYunApiClient.uploadDocument(mFile, uploadDocBean, this);
                    }
                }
            } else {
                if (PrintManager2.getInstance().checkPrintReady(this)) {
                    // PrintManager2's own machine checks come before the stored machineType. When
                    // the manager says a switch is needed, only the popup is shown.
                    if (PrintManager2.getInstance().needSwitchMachine()) {
                        CustomSwitchMachinePopup changePopup = new CustomSwitchMachinePopup(this, 105, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean aBoolean) {
                                DeviceAll6Activity.launch(DingTalkImportActivity.this, false, true);
                            }
                        });
                        new PopupBuilder.Builder(this).dismissOnTouchOutside(Boolean.FALSE).asCustom(changePopup).show();
                    } else {
                        // Each branch opens its flow only when the stored machineType matches the
                        // machine PrintManager2 reports (3, 15, 16 or 0). A mismatch shows
                        // switch-machine popup 103, which has no confirm listener.
                        if (PrintManager2.getInstance().isType3Machine()) {
                            if (machineType == 3) {
                                // With the stored wrong-machine flag set, a type 3 machine
                                // previews the file locally in OfficeReadActivity instead of
                                // printing through the A4 flow.
                                if (isA42WrongMachine) {
                                    // preview local doc
                                    try {
                                        String destOutPutFileName = String.format("%s/%s", getExternalFilesDir("talralio/documents/dingTalk/").getPath(), mFileBean.getName());
                                        if (new File(destOutPutFileName).exists()) {
                                            FileUtils2.deleteFile(destOutPutFileName);
                                        }
                                        // The copy is made from mFileBean's path, but
                                        // OfficeReadActivity receives the original path, so the
                                        // preview does not depend on the copy succeeding.
                                        boolean isSuccess = FileUtils2.copyFilePath(mFileBean.getData(), destOutPutFileName);
                                        Logger2.d("copiedFile = " + isSuccess);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    Intent intent = new Intent();
                                    intent.setClass(this, OfficeReadActivity.class);
                                    intent.putExtra("filePath", mFileBean.getData());
                                    startActivity(intent);
                                } else {
                                    // 是否有登录用户信息
                                    BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
                                    // A type 3 machine follows the same user, PDF and upload steps
                                    // as the online Wi-Fi path above.
                                    if (bindUserEntity == null) {
                                        showLoading(false);
                                        YinJiYunApiClient yinJiYunApiClient = new YinJiYunApiClient(this);
                                        yinJiYunApiClient.fetchToken(this);
                                    } else if (!TextUtils.isEmpty(suffix) && "pdf".equals(suffix)) {
                                        // preview and print A4 pdf
                                        try {
                                            String destOutPutFileName = String.format("%s/%s", getExternalFilesDir("talralio/documents/dingTalk/").getPath(), mFileBean.getName());
                                            if (new File(destOutPutFileName).exists()) {
                                                FileUtils2.deleteFile(destOutPutFileName);
                                            }
                                            boolean isSuccess = FileUtils2.copyFilePath(mFile.getPath(), destOutPutFileName);
                                            Logger2.d("copiedFile = " + isSuccess);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        A4PrintPreviewActivity.launch(DingTalkImportActivity.this, 62, true, 2, TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName, suffix, "", 1, mFile.getPath(), "a4_click_document_print", "首页-文档打印-打印", true);
                                    } else {
                                        showLoading(true);
                                        YinJiYunApiClient yinJiYunApiClient = new YinJiYunApiClient(this);
                                        UploadDocBean.DataBean uploadDocBean = new UploadDocBean.DataBean();
                                        uploadDocBean.setUserId(bindUserEntity.getEngi_uuid());
                                        uploadDocBean.setFileTypeNo(getFileTypeNo(mFileBean.getName()));
                                        uploadDocBean.setLandscape(true);
                                        uploadDocBean.setSource(1);
                                        yinJiYunApiClient.uploadDocument(mFile, uploadDocBean, this);
                                    }
                                }
                            } else {
                                // Stored machine type is not 3 while PrintManager2 reports a type
                                // 3 machine, so the user is asked to switch machines.
                                CustomSwitchMachinePopup changePopup = new CustomSwitchMachinePopup(this, 103);
                                new PopupBuilder.Builder(this).dismissOnTouchOutside(Boolean.FALSE).asCustom(changePopup).show();
                            }
                        } else {
                            if (PrintManager2.getInstance().isType15Machine()) {
                                // Types 15, 16 and 0 only support local preview in
                                // OfficeReadActivity, after the same copy into the dingTalk
                                // folder. No upload happens for them.
                                if (machineType == 15) {
                                    // preview local doc
                                    try {
                                        String destOutPutFileName = String.format("%s/%s", getExternalFilesDir("talralio/documents/dingTalk/").getPath(), mFileBean.getName());
                                        if (new File(destOutPutFileName).exists()) {
                                            FileUtils2.deleteFile(destOutPutFileName);
                                        }
                                        boolean isSuccess = FileUtils2.copyFilePath(mFileBean.getData(), destOutPutFileName);
                                        Logger2.d("copiedFile = " + isSuccess);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    Intent intent = new Intent();
                                    intent.setClass(this, OfficeReadActivity.class);
                                    intent.putExtra("filePath", mFileBean.getData());
                                    startActivity(intent);
                                } else {
                                    CustomSwitchMachinePopup changePopup = new CustomSwitchMachinePopup(this, 103);
                                    new PopupBuilder.Builder(this).dismissOnTouchOutside(Boolean.FALSE).asCustom(changePopup).show();
                                }
                            } else if (PrintManager2.getInstance().isType16Machine()) {
                                if (machineType == 16) {
                                    // preview local doc
                                    try {
                                        String destOutPutFileName = String.format("%s/%s", getExternalFilesDir("talralio/documents/dingTalk/").getPath(), mFileBean.getName());
                                        if (new File(destOutPutFileName).exists()) {
                                            FileUtils2.deleteFile(destOutPutFileName);
                                        }
                                        boolean isSuccess = FileUtils2.copyFilePath(mFileBean.getData(), destOutPutFileName);
                                        Logger2.d("copiedFile = " + isSuccess);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    Intent intent = new Intent();
                                    intent.setClass(this, OfficeReadActivity.class);
                                    intent.putExtra("filePath", mFileBean.getData());
                                    startActivity(intent);
                                } else {
                                    CustomSwitchMachinePopup changePopup = new CustomSwitchMachinePopup(this, 103);
                                    new PopupBuilder.Builder(this).dismissOnTouchOutside(Boolean.FALSE).asCustom(changePopup).show();
                                }
                            } else if (PrintManager2.getInstance().isType0Machine()) {
                                if (machineType == 0) {
                                    // preview local doc
                                    try {
                                        String destOutPutFileName = String.format("%s/%s", getExternalFilesDir("talralio/documents/dingTalk/").getPath(), mFileBean.getName());
                                        if (new File(destOutPutFileName).exists()) {
                                            FileUtils2.deleteFile(destOutPutFileName);
                                        }
                                        boolean isSuccess = FileUtils2.copyFilePath(mFileBean.getData(), destOutPutFileName);
                                        Logger2.d("copiedFile = " + isSuccess);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    Intent intent = new Intent();
                                    intent.setClass(this, OfficeReadActivity.class);
                                    intent.putExtra("filePath", mFileBean.getData());
                                    startActivity(intent);
                                } else {
                                    CustomSwitchMachinePopup changePopup = new CustomSwitchMachinePopup(this, 103);
                                    new PopupBuilder.Builder(this).dismissOnTouchOutside(Boolean.FALSE).asCustom(changePopup).show();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Supplies the extension filter for LoadFileThread. Full office formats plus TXT are listed
     * only for machine types 2 and 8, or for type 3 without the wrong-machine flag. Every other
     * type gets Word, PDF and TXT only. Archive mode lists common archive extensions.
     */
    private String[] getSelections() {
        if (isDocument) {
            // 所有能打的文件  条件(doc/docx/pdf/xls/xlsx/ppt/pptx)
            final int machineType = AppHelper.getMachineType(this);
            boolean isA42WrongMachine = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

            if (machineType == 2 || machineType == 8 || (machineType == 3 && !isA42WrongMachine)) {
                return new String[]{".doc", ".docx", ".pdf", ".xls", ".xlsx", ".ppt", ".pptx", ".txt"};
            } else {
                return new String[]{".doc", ".docx", ".pdf", ".txt"};
            }
        } else {
            // zip 压缩包
            return new String[]{".zip", ".rar", ".7z", ".tar", ".gz"};
        }
    }

    public static void launch(Context context, final boolean isDocument) {
        // The boolean travels as the "type" extra that initView reads into isDocument.
        context.startActivity(new Intent(context, DingTalkImportActivity.class).putExtra("type", isDocument));
    }

    @Override
    public void onErrorCallback(String errMsg) {
        // Shows the server's message, or a generic conversion-failure text when it is empty, and
        // always hides the loading view.
        showToast(TextUtils.isEmpty(errMsg) ? "文件转换失败" : errMsg);
        disLoading();
    }

    @Override
    public void onGetTokenCallback(CredentialsEntity credentialsEntity) {
        // Runs after fetchToken, which onDealPrint calls only once mFile is set. The suffix here
        // is null when there is none, rather than "".
        disLoading();
        int position = mFile.getPath().lastIndexOf(".");
        String suffix = position > 0 && position + 1 < mFile.getPath().length() ? mFile.getPath().substring(position + 1) : null;
        final int machineType = AppHelper.getMachineType(this);
        // With type 3 and a PDF (case-insensitive here), the file is copied and previewed
        // directly. Every other case uploads the file for conversion.
        if (machineType == 3 && !TextUtils.isEmpty(suffix) && "pdf".equalsIgnoreCase(suffix)) {
            try {
                String destOutPutFileName = String.format("%s/%s", getExternalFilesDir("talralio/documents/dingTalk/").getPath(), mFileBean.getName());
                if (new File(destOutPutFileName).exists()) {
                    FileUtils2.deleteFile(destOutPutFileName);
                }
                boolean isSuccess = FileUtils2.copyFilePath(mFile.getPath(), destOutPutFileName);
                Logger2.d("copiedFile = " + isSuccess);
            } catch (Exception e) {
                e.printStackTrace();
            }
            A4PrintPreviewActivity.launch(DingTalkImportActivity.this, 62, true, 2, TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName, suffix, "", 1, mFile.getPath(), "a4_click_document_print", "首页-文档打印-打印", true);
        } else {
            showLoading(true);
            YinJiYunApiClient yinJiYunApiClient = new YinJiYunApiClient(this);
            UploadDocBean.DataBean uploadDocBean = new UploadDocBean.DataBean();
            BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(DingTalkImportActivity.this, "boxUserInfo", BindUserEntity.class);
            // The user id falls back to 0 when no bound user is stored, so the upload is still
            // sent.
            uploadDocBean.setUserId(bindUserEntity != null ? bindUserEntity.getEngi_uuid() : 0);
            // The type number comes from the full path. getFileTypeNo only checks the ending, so
            // this gives the same result as using the file name.
            uploadDocBean.setFileTypeNo(getFileTypeNo(mFile.getPath()));
            // For types 3 and 8, landscape is off only for Excel and rotate is on only for PPT.
            // For example, "q.xlsx" gives landscape false and rotate false, while "s.pptx" gives
            // true and true. Other types always send landscape true.
            if (machineType == 3 || machineType == 8) {
                uploadDocBean.setLandscape(!"xls".equalsIgnoreCase(suffix) && !"xlsx".equalsIgnoreCase(suffix));
                uploadDocBean.setRotate("ppt".equalsIgnoreCase(suffix) || "pptx".equalsIgnoreCase(suffix));
            } else {
                uploadDocBean.setLandscape(true);
            }
            uploadDocBean.setSource(1);
            yinJiYunApiClient.uploadDocument(mFile, uploadDocBean, this);
        }
    }

    @Override
    public void onUploadDocCallback(final UploadDocEntity uploadDocEntity) {
        // A null entity counts as a failed request.
        if (uploadDocEntity != null) {
            // The toast only confirms that a stored document password was accepted. It does not
            // change the flow.
            String password = PreferenceStore.getStringWithDefault(this, "KEY_NAME_DOCUMENT_PASSWORD", "");
            if (!TextUtils.isEmpty(password)) {
                ToastUtils.show("密码正确，已解锁文档");
            }
            final int machineType = AppHelper.getMachineType(this);
            // The converted document at the entity's URL is downloaded as "_temp.pdf". All routing
            // happens in the download callback with the local path.
            DownloadUtils.downloadPdf(this, "_temp.pdf", uploadDocEntity.getUrl(), new OnPDFDownloadListener() {
                @Override
                public void onDownLoadCallBack(String localFilePath) {
                    try {
                        // The print is recorded under the remote URL before any preview opens.
                        PrinterHelper.getInstance().recordPrintFile(DingTalkImportActivity.this, uploadDocEntity.getUrl(), TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName);
                        int position = mFile.getPath().lastIndexOf(".");
                        String suffix = position > 0 && position + 1 < mFile.getPath().length() ? mFile.getPath().substring(position + 1) : "";

                        DevInfo info = PreferenceStore.getObjectAs(DingTalkImportActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                        // Excel files store the source file id for later use. They then open a
                        // converted-PDF preview on type 8, a cloud box preview (mode 2) on type 2,
                        // or A4ExcelPrintActivity otherwise, with "xls" as the fallback suffix.
                        if (mFile.getName().toUpperCase().endsWith("xls".toUpperCase()) || mFile.getName().toUpperCase().endsWith("xlsx".toUpperCase())) {
                            // Excel文档
                            PreferenceStore.putInt(DingTalkImportActivity.this, "KEY_NAME_2_PDF_SOURCEFILEID", uploadDocEntity.getSourceFileId());
                            if (machineType == 8) {
                                FlutterBoostRouter.openConvertedPdfPreview(DingTalkImportActivity.this, localFilePath, info != null ? info.getAddress() : "", "钉钉打印");
                            } else if (machineType == 2) {
                                FlutterBoostRouter.openCloudBoxFilePreview(DingTalkImportActivity.this, localFilePath, uploadDocEntity.getFileIds(), 2, 0, "DDBWDDY", "钉钉打印");
                            } else {
                                A4ExcelPrintActivity.launch(DingTalkImportActivity.this, 1, TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName, TextUtils.isEmpty(suffix) ? "xls" : suffix, "", uploadDocEntity.getTotalPage(), uploadDocEntity.getUrl(), "a4_click_document_print", true, true);
                            }
                        } else {
                            // PPT and PPTX files are flagged for rotation, passed as 1 to the
                            // Flutter previews. Other types use the server's page count and URL in
                            // the A4 preview.
                            boolean isRotate = mFile.getName().toUpperCase().endsWith("ppt".toUpperCase()) || mFile.getName().toUpperCase().endsWith("pptx".toUpperCase());
                            if (machineType == 8) {
                                FlutterBoostRouter.openPreviewWithPpt(DingTalkImportActivity.this, localFilePath, 0, isRotate ? 1 : 0, info != null ? info.getAddress() : "", "钉钉打印");
                            } else if (machineType == 2) {
                                FlutterBoostRouter.openCloudBoxFilePreview(DingTalkImportActivity.this, localFilePath, uploadDocEntity.getFileIds(), 0, isRotate ? 1 : 0, "DDBWDDY", "钉钉打印");
                            } else {
                                A4PrintPreviewActivity.launch(DingTalkImportActivity.this, 62, true, 2, TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName, suffix, "", uploadDocEntity.getTotalPage(), uploadDocEntity.getUrl(), "a4_click_document_print", "首页-文档打印-打印", true);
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
            // A missing upload result shows a request-failed toast and hides the loading view.
            showToast("请求失败");
            disLoading();
        }
    }
}
