/*
 * Shows one tab of local office documents, filtered by extension, and lets the user search, sort,
 * multi-select and delete them or tap one to print or preview it. A pull-to-refresh runs a
 * LoadFileThread whose callbacks fill fileList, the same list the OfficeListAdapter was built on.
 * Searching only flags beans, while sorting and deleting reorder or trim fileList in place. A tap
 * is checked for size and password, then routed by machine type and printer state to a local
 * preview, an upload through YinJiYunApiClient, or a switch-device popup. The async chain
 * getToken, then onGetTokenCallback, then uploadDoc, then onUploadDocCallback shares state through
 * mFilePath, mFileBean and mCorrentPrintFileName, so these must be set before a request starts.
 */
package com.talralio.apartmentsabc.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4ExcelPrintActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.box.BoxPrintSettingActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.OfficeHomeActivity;
import com.talralio.apartmentsabc.office.OfficeReadActivity;
import com.talralio.apartmentsabc.office.adapter.OfficeListAdapter;
import com.talralio.apartmentsabc.office.bean.FileBean;
import com.talralio.apartmentsabc.office.bean.LoadFileThread;
import com.talralio.apartmentsabc.office.view.DeleteOfficeDialog;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomDocumentPswPopup;
import com.talralio.apartmentsabc.views.dialog.CustomQDocumentPopup;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DocumentPasswordChecker;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;

/**
 * 文档首页
 */
public class OfficeHomeFragment extends LazyLoadFragment implements OnRefreshListener, IYinJiYunApi {
    /**
     * Tab codes passed to newInstance as type, stored as officeType and turned into an extension
     * filter by getSelections. Only officeType 0 also toggles the host activity's all-empty view.
     */
    public static final int OFFICE_TYPE_ALL = 0;        //所有文件
    public static final int OFFICE_TYPE_WORD = 1;        //DOC文件
    public static final int OFFICE_TYPE_EXCEL = 2;        //EXCEL文件
    public static final int OFFICE_TYPE_PDF = 3;        //PDF文件
    public static final int OFFICE_TYPE_TXT = 4;        //TXT文件
    public static final int OFFICE_TYPE_PPT = 5;        //PPT文件
    /**
     * Bundle key for the tab code; it is read back in onFragmentFirstVisible, not in onCreate.
     */
    private static final String OFFICE_TYPE = "office_type";
    /**
     * The list the adapter was built on. It is cleared by onRefresh and onDestroyView, filled by
     * the LoadFileThread callbacks, reordered by the sort event and cut down by deleteFile;
     * searching never removes entries from it.
     */
    private List<FileBean> fileList = new ArrayList<>();//列表数据
    /**
     * Set true in onFragmentFirstVisible and false in onDestroyView; toLoadData refreshes only
     * while it is true, so no refresh touches views that are gone.
     */
    private boolean isViewCreated = false;        //是否初始化完成
    /**
     * Tab code from the arguments; getSelections turns it into the extension filter for each
     * LoadFileThread.
     */
    private int officeType;        //tab类型
    private OfficeListAdapter mAdapter;        //适配器

    private OfficeHomeActivity mActivity;
    private LinearLayout mLlQImportDocument;
    private View mQEmptyView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * True while the list is in multi-select mode. It is changed only through setShowSelect, and
     * the refresh callbacks re-enter showDelete while it is set.
     */
    private boolean isShowSelect = false;        //是否显示选择框
    private LinearLayout llDelete;
    private TextView tvSelectAll;
    private TextView tvSelectSize;
    private TextView tvDelete;
    /**
     * Sort direction from the sort event: true means oldest dateAdded first. It is also passed to
     * each new LoadFileThread.
     */
    private boolean isPositive;
    /**
     * While non-empty, select-all, the selected count, isSelectMore, isSelectAll and deletion act
     * only on entries whose name contains this text. The match is a case-sensitive
     * String.contains.
     */
    public String mSearchName;//搜索的文件名
    /**
     * Time of the last accepted item tap; a tap less than 1000 ms after it is dropped.
     */
    private long lastClickTime = 0L;//防抖
    private DeleteOfficeDialog deleteOfficeDialog;
    /**
     * Second newInstance argument, read in onFragmentFirstVisible and passed unchanged to each
     * LoadFileThread.
     */
    private int fileType = 0;
    /**
     * The file being printed. It is set before getToken or uploadDoc because onGetTokenCallback
     * and onUploadDocCallback read it without a null check.
     */
    private File mFilePath;//文件的储存路径
    private LoadFileThread loadFileThread;//文件加载线程
    /**
     * Last tapped item; onActivityResult replays routing for it and the spreadsheet branch of
     * onUploadDocCallback takes its title from its name.
     */
    private FileBean mFileBean;
    /**
     * Title for the print screens. Wherever it is empty the fixed default title 线上文档打印 is used
     * instead.
     */
    private String mCorrentPrintFileName; //本地文档打印当前要打印的文件名称
    private int mCurrentSourceType;
    /**
     * Receives the text typed into the password popup for the encrypted file that was tapped.
     */
    private String mDocumentPsw;//文档密码

    /**
     * 工厂方法
     *
     * @param type 文件类型
     */
    public static OfficeHomeFragment newInstance(int type, int showQqFile, int sourceType) {
        // Arguments are only stored here; they take effect when onFragmentFirstVisible reads them,
        // so a fragment made without this method falls back to 0 for all three values.
        Bundle bundle = new Bundle();
        OfficeHomeFragment fragment = new OfficeHomeFragment();
        bundle.putInt(OFFICE_TYPE, type);
        bundle.putInt("office_show_qq_file", showQqFile);
        bundle.putInt("office_show_sourceType", sourceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A bean with search set to true is one whose name lacks the text, so it is hidden; false
     * means it matches. For example, with files a.doc and b.pdf, searching "a" flags b.pdf only,
     * while searching "z" flags both and empties the adapter. An empty text, or an empty fileList,
     * reloads from disk instead, which brings back fresh unflagged beans.
     */
    public void doSearch(String searchName) {
        mSearchName = searchName;
        if (TextUtils.isEmpty(searchName)) {
            //刷新
            onRefresh(mRefreshLayout);
            return;
        }
        // Starts true and turns false at the first unflagged bean, so it stays true only when no
        // name matched.
        boolean isAllSearch = true;//是否是一个也没有搜索到
        if (fileList != null && fileList.size() > 0) {
            for (FileBean bean : fileList) {
                if (TextUtils.isEmpty(searchName)) {
                    bean.setSearch(false);
                    continue;
                }
                if (!bean.getName().contains(searchName)) {
                    bean.setSearch(true);
                    continue;
                }
                bean.setSearch(false);
            }
            if (mAdapter != null) {
                // The no-match check runs only while the adapter has rows, so an already emptied
                // adapter is just notified.
                if (mAdapter.getData().size() > 0) {
                    for (FileBean bean : fileList) {
                        if (!bean.isSearch()) {
                            isAllSearch = false;
                            break;
                        }
                    }
                    // When nothing matches, the adapter is emptied and shows the empty view. As the
                    // adapter holds fileList itself, that empties fileList too, so the next search
                    // reloads the files first.
                    if (isAllSearch) {
                        mAdapter.setList(new ArrayList<>());
                        mAdapter.setEmptyView(mQEmptyView);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            //刷新
            onRefresh(mRefreshLayout);
        }
    }

    /**
     * Returns the full fileList size when at least one bean matches the search, and 0 when every
     * bean is flagged or the list is empty. For example, three files with none matching give 0.
     * deleteFile uses this to decide whether to show the empty view.
     */
    public int getDataListSize() {
        if (fileList.size() > 0) {
            boolean isAllSearch = false;//是否至少有一个搜索到
            for (FileBean bean : fileList) {
                if (!bean.isSearch()) {
                    isAllSearch = true;
                    break;
                }
            }

            // Despite its name, isAllSearch is true here when at least one entry is visible.
            return isAllSearch ? fileList.size() : 0;
        }
        return fileList.size();
    }

    public String getmSearchName() {
        return mSearchName;
    }

    @Override
    public void initData() {
        // The import row is shown only for machine type 2. onEvent, onQDocumentResult and
        // deleteFile repeat the same rule so the row stays consistent after those events.
        if (AppHelper.getMachineType(mActivity) == 2) {
            mLlQImportDocument.setVisibility(View.VISIBLE);
        } else {
            mLlQImportDocument.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(this);
        //不需要加载更多
        mRefreshLayout.setEnableLoadMore(false);
        //删除
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                // Nothing happens unless at least one checked entry lies inside the current
                // search.
                if (isSelectMore()) {
                    deleteFile();
                }
            }
        });
        //全选
        tvSelectAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                // The button's selected state is the toggle. The count shown is the number of
                // adapter rows that match the search, not of checked rows. For example, with five
                // files and the search "re" matching two, selecting all shows 2, and deselecting
                // shows 0 and dims Delete to 0.3 alpha.
                boolean isSelected = tvSelectAll.isSelected();
                tvSelectAll.setSelected(!isSelected);
                selectAll(!isSelected);
                int count = 0;
                if (mAdapter != null) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        FileBean bean = mAdapter.getData().get(i);
                        if (!TextUtils.isEmpty(mSearchName)) {
                            if (bean.getName().contains(mSearchName)) {
                                count++;
                            }
                        } else {
                            count++;
                        }
                    }
                    tvSelectSize.setText("（已选 " + (isSelected ? "0" : count) + "）");
                    tvDelete.setAlpha(isSelected ? 0.3f : 1.0f);
                }
            }
        });
        mLlQImportDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                // From API 30 the import popup needs all-files access. Without it the system
                // settings page for this package opens and no popup is shown, so the user must tap
                // again after granting access.
                if (Build.VERSION.SDK_INT >= 30) {
                    Logger2.print("isExternalStorageManager" + Environment.isExternalStorageManager());
                    if (!Environment.isExternalStorageManager()) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        Uri uri = Uri.parse("package:" + getContext().getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        showPop();
                    }
                } else {
                    showPop();
                }
            }
        });

    }

    @Override
    public void initView(View view) {
        // Pairs with the unRegister in onDestroy, so the fragment keeps receiving the office
        // events for as long as the instance lives.
        IEventBus.register(this);
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // OfficeHomeActivity.
        mActivity = (OfficeHomeActivity) getActivity();
        mLlQImportDocument = view.findViewById(R.id.ll_q_import_document);
        llDelete = view.findViewById(R.id.ll_delete);
        tvSelectAll = view.findViewById(R.id.tv_select_all);
        tvSelectSize = view.findViewById(R.id.tv_select_size);
        tvDelete = view.findViewById(R.id.tv_delete);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_office_list);
        mRefreshLayout = view.findViewById(R.id.refresh_layout_office_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // The empty view is inflated once and reused by every setEmptyView call. Its three rows
        // open CustomQDocumentPopup with modes 1, 2 and 3 respectively.
        mQEmptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_jet_empty_view, null);
        final RelativeLayout mRlOnlyQQ = mQEmptyView.findViewById(R.id.rl_only_qq_browser);
        final RelativeLayout mRlOnlyFileManager = mQEmptyView.findViewById(R.id.rl_only_file_manager);
        final RelativeLayout mRlBoth = mQEmptyView.findViewById(R.id.rl_both);
        mRlOnlyQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                CustomQDocumentPopup mCustomQDocument = new CustomQDocumentPopup(mActivity, 1);
                new PopupBuilder.Builder(mActivity).setContent(mCustomQDocument).show();
            }
        });
        mRlOnlyFileManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                CustomQDocumentPopup mCustomQDocument = new CustomQDocumentPopup(mActivity, 2);
                new PopupBuilder.Builder(mActivity).setContent(mCustomQDocument).show();
            }
        });
        mRlBoth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                CustomQDocumentPopup mCustomQDocument = new CustomQDocumentPopup(mActivity, 3);
                new PopupBuilder.Builder(mActivity).setContent(mCustomQDocument).show();
            }
        });
        // The adapter is built on fileList itself, so later changes to fileList reach the rows
        // once the adapter is notified.
        recyclerView.setAdapter(mAdapter = new OfficeListAdapter(fileList));
        mAdapter.setOnOfficeItemClickListener(new OfficeListAdapter.OnOfficeItemClickListener() {
            @Override
            public void onCheckChanged(FileBean bean, boolean isCheck) {
                Logger2.d(bean.getName() + ": " + isCheck);
                int count = 0;
                if (isShowSelect) {
                    //判断全选状态
                    tvSelectAll.setSelected(isSelectAll());
                    for (FileBean bean0 : mAdapter.getData()) {
                        if (!TextUtils.isEmpty(mSearchName)) {
                            if (bean0.getName().contains(mSearchName)) {
                                if (bean0.isCheck()) {
                                    count++;
                                }
                            }
                        } else {
                            if (bean0.isCheck()) {
                                count++;
                            }
                        }
                    }
                    tvSelectSize.setText("（已选 " + count + "）");
                    tvDelete.setAlpha(count > 0 ? 1.0f : 0.3f);
                }
            }

            @Override
            public void onClick(final FileBean item) {
                // Size gate by type number: txt (214) over 50 MiB (52428800 bytes) and any non-pdf
                // over 100 MiB are refused, while pdf (213) has no limit. For example, a 60 MB txt
                // is refused, but a 60 MB docx or a 150 MB pdf passes. It runs before the
                // debounce, so each oversized tap shows the toast.
                if (214 == getFileTypeNo(item.getName())) {
                    if (new File(item.getData()).length() > 52428800) {//50M
                        ToastUtils.show("导入文件太大了,单个TXT文件不能超过50M");
                        return;
                    }
                } else if (213 != getFileTypeNo(item.getName())) {
                    if (new File(item.getData()).length() > 100 * 1024 * 1024) {//100M
                        ToastUtils.show("导入文件太大了,单个文件不能超过100M");
                        return;
                    }
                }
                //防抖
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                } else {
                    lastClickTime = System.currentTimeMillis();
                }
                // Set after the debounce, so a dropped tap does not replace the remembered file.
                mFileBean = item;
                mCorrentPrintFileName = item.getName();
                // Read once and passed on to onDealItemClick, so the password popup's later
                // callback routes with the type seen at tap time.
                final int machineType = AppHelper.getMachineType(mActivity);
                if (machineType == 2 || machineType == 8 || machineType == 0 || machineType == 16 || machineType == 15 || machineType == 3
                        || PrinterHelper.getInstance().isOnlinePrintDevice(mActivity)) {
                    if (214 == getFileTypeNo(item.getName())) {
                        if (new File(item.getData()).length() > 50 * 1024 * 1024) {//50M
                            ToastUtils.show("导入文件太大了,单个TXT文件不能超过50M");
                            return;
                        }
                    } else if (213 != getFileTypeNo(item.getName())) {
                        if (new File(item.getData()).length() > 100 * 1024 * 1024) {//100M
                            ToastUtils.show("导入文件太大了,单个文件不能超过100M");
                            return;
                        }
                    }
                }

                // Machine types 1, 4 and 6 only get the switch-device popup (code 105), whose
                // button opens DeviceAll6Activity. The return skips the password check and
                // routing.
                if (machineType == 1 || machineType == 4 || machineType == 6) {
                    final CustomSwitchMachinePopup mCustomSwitchMachinePopup = new CustomSwitchMachinePopup(mActivity, 105, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean isClick) {
                            DeviceAll6Activity.launch(mActivity, false, true);
                        }
                    });
                    new PopupBuilder.Builder(mActivity).setDismissOnTouchOutside(false).setContent(mCustomSwitchMachinePopup).show();
                    return;
                }
                // For encrypted files the popup can't be dismissed by touching outside or pressing
                // back, so routing continues only through its callback. Both branches store the
                // path under KEY_NAME_DOCUMENT_PATH before routing.
                final boolean isDocumentPsw = DocumentPasswordChecker.getInstance().isEncrypted(item.getData());
                //是否是加密文档，如果是要先输入密码
                if (isDocumentPsw) {
                    CustomDocumentPswPopup mCustomDocumentPswPopup = new CustomDocumentPswPopup(mActivity, new OnCustomItemClickListener<String>() {
                        @Override
                        public void onCustomItemClick(String docPsw) {
                            mDocumentPsw = docPsw;
                            //保存文档地址
                            PreferenceStore.putString2(mActivity, "KEY_NAME_DOCUMENT_PATH", item.getData());
                            onDealItemClick(machineType, item);
                        }
                    });
                    new PopupBuilder.Builder(mActivity).setDismissOnTouchOutside(false).setDismissOnBackPressed(false).setContent(mCustomDocumentPswPopup).show();
                } else {
                    //保存文档地址
                    PreferenceStore.putString2(mActivity, "KEY_NAME_DOCUMENT_PATH", item.getData());
                    onDealItemClick(machineType, item);
                }
            }
        });

    }

    /**
     * Routes a tapped file by checking, in order: machine type 8 or 2, then an online print
     * device, then a ready PrintManager2 device with its model checks. If none of these holds,
     * nothing happens. Example: machine type 2 with a stored user and report.pptx gives type pptx
     * and an upload with file type 212, landscape true and rotate true.
     */
    private void onDealItemClick(int machineType, FileBean item) {
        String defaultTitle = "线上文档打印";
        // Read from SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT; only the machineType 3 branch uses it,
        // to open the file in OfficeReadActivity instead of uploading it.
        boolean isOpenPDFWithPPT = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (machineType == 8 || machineType == 2) {
            DevInfo mDevInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
            mFilePath = new File(item.getData());
            BindUserEntity mBindUserEntity = PreferenceStore.getObjectAs(mActivity, "boxUserInfo", BindUserEntity.class);
            // With no stored box user, a token is fetched first. The rest of the flow continues in
            // onGetTokenCallback, which relies on mFilePath set just above.
            if (mBindUserEntity == null) {
                showLoading(false);
                new YinJiYunApiClient(mActivity).getToken(OfficeHomeFragment.this);
            } else {
                // The extension is taken from the full path after its last dot, and is null when
                // there is no dot or the dot is the last character. For example, /docs/report.PDF
                // gives PDF.
                int pos = mFilePath.getPath().lastIndexOf(".");
                String type = (pos > 0 && (pos + 1) < mFilePath.getPath().length())
                        ? mFilePath.getPath().substring(pos + 1) : null;

                // The pdf test here ignores case. Machine type 8 opens the Flutter file preview
                // with the stored device address, or an empty string when none is stored; type 2
                // opens the cloud-box preview. No upload takes place.
                if (!TextUtils.isEmpty(type) && "pdf".equalsIgnoreCase(type)) {
                    if (machineType == 8) {
                        FlutterBoostRouter.openFilePreview(mActivity, mFilePath.getPath(), 0,
                                mDevInfo == null ? "" : mDevInfo.getAddress(), "文档打印");
                    } else {
                        FlutterBoostRouter.openCloudBoxFilePreview(mActivity, mFilePath.getPath(), null, 0, 0, "WDDY", "文档打印");
                    }
                    disLoading();
                } else {
                    // Non-pdf files are uploaded for conversion; the spinner stays up until
                    // onUploadDocCallback or onErrorCallback hides it.
                    showLoading(true);
                    // For xls and xlsx the paging status is saved before the upload, under a key
                    // the later print screens can read.
                    boolean isExcel = "xls".equalsIgnoreCase(type) || "xlsx".equalsIgnoreCase(type);
                    if (isExcel) {
                        PreferenceStore.putBoolean(mActivity, "KEY_EXCEL_PAGING_STATUS", AppHelper.getExcelPagingStatus(mFilePath, type));//保存excel分页状态
                    }
                    YinJiYunApiClient api = new YinJiYunApiClient(mActivity);
                    UploadDocBean.DataBean params = new UploadDocBean.DataBean();
                    params.setUserId(mBindUserEntity.getEngi_uuid());
                    params.setFileTypeNo(getFileTypeNo(item.getName()));
                    // Spreadsheets go up with landscape false and everything else with true;
                    // rotate is true only for ppt and pptx. For example, budget.xlsx is sent with
                    // landscape false and rotate false.
                    params.setLandscape("xls".equalsIgnoreCase(type) || "xlsx".equalsIgnoreCase(type) ? false : true);
                    params.setSource(1);
                    params.setRotate("ppt".equalsIgnoreCase(type) || "pptx".equalsIgnoreCase(type) ? true : false);
                    // This fragment is the callback, so the result arrives in onUploadDocCallback
                    // on success or in onErrorCallback on failure.
                    api.uploadDoc(mFilePath, params, this);
                }
            }
        } else if (PrinterHelper.getInstance().isOnlinePrintDevice(mActivity)) {
            mFilePath = new File(item.getData());
            //获取用户信息
            BindUserEntity mBindUserEntity = PreferenceStore.getObjectAs(mActivity, "boxUserInfo", BindUserEntity.class);
            if (mBindUserEntity == null) {
                showLoading(false);
                new YinJiYunApiClient(mActivity).getToken(OfficeHomeFragment.this);
            } else {
                int pos = mFilePath.getPath().lastIndexOf(".");
                String type = (pos > 0 && (pos + 1) < mFilePath.getPath().length())
                        ? mFilePath.getPath().substring(pos + 1) : null;
                // Unlike the branch for types 8 and 2, this pdf test is case-sensitive, so a path
                // ending in .PDF takes the upload branch below.
                if (!TextUtils.isEmpty(type) && "pdf".equals(type)) {
                    // A local pdf skips the upload: the print preview opens on the local path with
                    // a page count of 1.
                    A4PrintPreviewActivity.launch(mActivity, 62, true, 2,
                            TextUtils.isEmpty(mCorrentPrintFileName) ? defaultTitle : mCorrentPrintFileName,
                            type, "", 1, mFilePath.getPath(), "a4_click_document_print", "首页-文档打印-打印", true);
                } else {
                    showLoading(true);
                    boolean isExcel = "xls".equalsIgnoreCase(type) || "xlsx".equalsIgnoreCase(type);
                    if (isExcel) {
                        PreferenceStore.putBoolean(mActivity, "KEY_EXCEL_PAGING_STATUS", AppHelper.getExcelPagingStatus(mFilePath, type));//保存excel分页状态
                    }
                    YinJiYunApiClient api = new YinJiYunApiClient(mActivity);
                    UploadDocBean.DataBean params = new UploadDocBean.DataBean();
                    params.setUserId(mBindUserEntity.getEngi_uuid());
                    params.setFileTypeNo(getFileTypeNo(item.getName()));
                    // This branch always uploads with landscape true and sets no rotate flag,
                    // whatever the file type.
                    params.setLandscape(true);
                    params.setSource(1);
                    api.uploadDoc(mFilePath, params, this);
                }
            }
        } else if (PrintManager2.getInstance().isDeviceReady(mActivity)) {
            // An L1 printer always gets the switch-device popup (code 105), whatever the machine
            // type.
            if (PrintManager2.getInstance().isL1Device()) {
                CustomSwitchMachinePopup mCustomSwitchMachinePopup = new CustomSwitchMachinePopup(mActivity, 105, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isClick) {
                        DeviceAll6Activity.launch(mActivity, false, true);
                    }
                });
                new PopupBuilder.Builder(mActivity).setDismissOnTouchOutside(false).setContent(mCustomSwitchMachinePopup).show();
            } else if (PrintManager2.getInstance().isCurrentModelSupported()) {
                // On a supported model, only machine type 3 continues. With the preference set,
                // the file opens in OfficeReadActivity; otherwise it takes the same token,
                // pdf-preview or upload steps as the online-print branch.
                if (machineType == 3) {
                    if (isOpenPDFWithPPT) {
                        Intent intent = new Intent();
                        intent.setClass(mActivity, OfficeReadActivity.class);
                        intent.putExtra("filePath", item.getData());
                        startActivity(intent);
                    } else {
                        mFilePath = new File(item.getData());
                        //获取用户信息
                        BindUserEntity mBindUserEntity = PreferenceStore.getObjectAs(mActivity, "boxUserInfo", BindUserEntity.class);
                        if (mBindUserEntity == null) {
                            showLoading(false);
                            new YinJiYunApiClient(mActivity).getToken(OfficeHomeFragment.this);
                        } else {
                            int pos = mFilePath.getPath().lastIndexOf(".");
                            String type = (pos > 0 && (pos + 1) < mFilePath.getPath().length())
                                    ? mFilePath.getPath().substring(pos + 1) : null;
                            if (!TextUtils.isEmpty(type) && "pdf".equals(type)) {
                                A4PrintPreviewActivity.launch(mActivity, 62, true, 2,
                                        TextUtils.isEmpty(mCorrentPrintFileName) ? defaultTitle : mCorrentPrintFileName,
                                        type, "", 1, mFilePath.getPath(), "a4_click_document_print", "首页-文档打印-打印", true);
                            } else {
                                showLoading(true);
                                boolean isExcel = "xls".equalsIgnoreCase(type) || "xlsx".equalsIgnoreCase(type);
                                if (isExcel) {
                                    PreferenceStore.putBoolean(mActivity, "KEY_EXCEL_PAGING_STATUS", AppHelper.getExcelPagingStatus(mFilePath, type));//保存excel分页状态
                                }
                                YinJiYunApiClient api = new YinJiYunApiClient(mActivity);
                                UploadDocBean.DataBean params = new UploadDocBean.DataBean();
                                params.setUserId(mBindUserEntity.getEngi_uuid());
                                params.setFileTypeNo(getFileTypeNo(item.getName()));
                                params.setLandscape(true);
                                params.setSource(1);
                                api.uploadDoc(mFilePath, params, this);
                            }
                        }
                    }
                } else {
                    // Popup code 103 is created without a click listener, so it only informs the
                    // user.
                    CustomSwitchMachinePopup mCustomSwitchMachinePopup = new CustomSwitchMachinePopup(mActivity, 103);
                    new PopupBuilder.Builder(mActivity).setDismissOnTouchOutside(false).setContent(mCustomSwitchMachinePopup).show();
                }
            } else if (PrintManager2.getInstance().isP23456Device()) {
                // Each of the P23456, P11 and secondary printers opens OfficeReadActivity only for
                // its own machine type (15, 16 and 0); any other type gets popup 103.
                if (machineType == 15) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, OfficeReadActivity.class);
                    intent.putExtra("filePath", item.getData());
                    startActivity(intent);
                } else {
                    CustomSwitchMachinePopup mCustomSwitchMachinePopup = new CustomSwitchMachinePopup(mActivity, 103);
                    new PopupBuilder.Builder(mActivity).setDismissOnTouchOutside(false).setContent(mCustomSwitchMachinePopup).show();
                }
            } else if (PrintManager2.getInstance().isP11Device()) {
                if (machineType == 16) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, OfficeReadActivity.class);
                    intent.putExtra("filePath", item.getData());
                    startActivity(intent);
                } else {
                    CustomSwitchMachinePopup mCustomSwitchMachinePopup = new CustomSwitchMachinePopup(mActivity, 103);
                    new PopupBuilder.Builder(mActivity).setDismissOnTouchOutside(false).setContent(mCustomSwitchMachinePopup).show();
                }
            } else if (PrintManager2.getInstance().isCurrentDeviceSecondary()) {
                if (machineType == 0) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, OfficeReadActivity.class);
                    intent.putExtra("filePath", item.getData());
                    startActivity(intent);
                } else {
                    CustomSwitchMachinePopup mCustomSwitchMachinePopup = new CustomSwitchMachinePopup(mActivity, 103);
                    new PopupBuilder.Builder(mActivity).setDismissOnTouchOutside(false).setContent(mCustomSwitchMachinePopup).show();
                }
            }
        }
    }

    /**
     * On request 10001 with RESULT_OK, replays the PrintManager2 part of onDealItemClick for the
     * remembered mFileBean. Each path that would open or upload a file first checks
     * PrinterHelper.isConnected and returns silently when offline. With no remembered file,
     * nothing happens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                if (mFileBean == null) {
                    return;
                }
                final int machineType = AppHelper.getMachineType(this.mActivity);
                if (PrintManager2.getInstance().isL1Device()) {
                    CustomSwitchMachinePopup mCustomSwitchMachinePopup = new CustomSwitchMachinePopup(mActivity, 105, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean iClickOk) {
                            DeviceAll6Activity.launch(mActivity, false, true);
                        }
                    });
                    new PopupBuilder.Builder(mActivity).setDismissOnTouchOutside(false).setContent(mCustomSwitchMachinePopup).show();
                } else if (PrintManager2.getInstance().isCurrentModelSupported()) {
                    if (machineType == 3) {
                        //设备离线的情况下
                        boolean isConnect = PrinterHelper.getInstance().isConnected(mActivity);
                        if (!isConnect) {
                            return;
                        }
                        boolean isOpenPDFWithPPT = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        if (isOpenPDFWithPPT) {
                            Intent intent = new Intent();
                            intent.setClass(mActivity, OfficeReadActivity.class);
                            intent.putExtra("filePath", mFileBean.getData());
                            startActivity(intent);
                        } else {
                            // Uses mFileBean rather than a tapped item, so the token and upload
                            // callbacks see the file chosen before the activity result.
                            mFilePath = new File(mFileBean.getData());
                            //获取用户信息
                            BindUserEntity mBindUserEntity = PreferenceStore.getObjectAs(mActivity, "boxUserInfo", BindUserEntity.class);
                            if (mBindUserEntity == null) {
                                showLoading(false);
                                new YinJiYunApiClient(mActivity).getToken(OfficeHomeFragment.this);
                            } else {
                                int pos = mFilePath.getPath().lastIndexOf(".");
                                String type = (pos > 0 && (pos + 1) < mFilePath.getPath().length())
                                        ? mFilePath.getPath().substring(pos + 1) : null;
                                if (!TextUtils.isEmpty(type) && "pdf".equals(type)) {
                                    A4PrintPreviewActivity.launch(mActivity, 62, true, 2,
                                            TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName,
                                            type, "", 1, mFilePath.getPath(), "a4_click_document_print", "首页-文档打印-打印", true);
                                } else {
                                    showLoading(true);
                                    boolean isExcel = "xls".equalsIgnoreCase(type) || "xlsx".equalsIgnoreCase(type);
                                    if (isExcel) {
                                        PreferenceStore.putBoolean(mActivity, "KEY_EXCEL_PAGING_STATUS", AppHelper.getExcelPagingStatus(mFilePath, type));//保存excel分页状态
                                    }
                                    YinJiYunApiClient api = new YinJiYunApiClient(mActivity);
                                    UploadDocBean.DataBean params = new UploadDocBean.DataBean();
                                    params.setUserId(mBindUserEntity.getEngi_uuid());
                                    params.setFileTypeNo(getFileTypeNo(mFileBean.getName()));
                                    params.setLandscape(true);
                                    params.setSource(1);
                                    api.uploadDoc(mFilePath, params, this);
                                }
                            }
                        }
                    } else {
                        CustomSwitchMachinePopup mCustomSwitchMachinePopup = new CustomSwitchMachinePopup(mActivity, 103);
                        new PopupBuilder.Builder(mActivity).setDismissOnTouchOutside(false).setContent(mCustomSwitchMachinePopup).show();
                    }
                } else if (PrintManager2.getInstance().isP23456Device()) {
                    if (machineType == 15) {
                        //设备离线的情况下
                        boolean isConnect = PrinterHelper.getInstance().isConnected(mActivity);
                        if (!isConnect) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(mActivity, OfficeReadActivity.class);
                        intent.putExtra("filePath", mFileBean.getData());
                        startActivity(intent);
                    } else {
                        CustomSwitchMachinePopup mCustomSwitchMachinePopup = new CustomSwitchMachinePopup(mActivity, 103);
                        new PopupBuilder.Builder(mActivity).setDismissOnTouchOutside(false).setContent(mCustomSwitchMachinePopup).show();
                    }
                } else if (PrintManager2.getInstance().isP11Device()) {
                    if (machineType == 16) {
                        //设备离线的情况下
                        boolean isConnect = PrinterHelper.getInstance().isConnected(mActivity);
                        if (!isConnect) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(mActivity, OfficeReadActivity.class);
                        intent.putExtra("filePath", mFileBean.getData());
                        startActivity(intent);
                    } else {
                        CustomSwitchMachinePopup mCustomSwitchMachinePopup = new CustomSwitchMachinePopup(mActivity, 103);
                        new PopupBuilder.Builder(mActivity).setDismissOnTouchOutside(false).setContent(mCustomSwitchMachinePopup).show();
                    }
                } else if (PrintManager2.getInstance().isCurrentDeviceSecondary()) {
                    if (machineType == 0) {
                        //设备离线的情况下
                        boolean isConnect = PrinterHelper.getInstance().isConnected(mActivity);
                        if (!isConnect) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(mActivity, OfficeReadActivity.class);
                        intent.putExtra("filePath", mFileBean.getData());
                        startActivity(intent);
                    } else {
                        CustomSwitchMachinePopup mCustomSwitchMachinePopup = new CustomSwitchMachinePopup(mActivity, 103);
                        new PopupBuilder.Builder(mActivity).setDismissOnTouchOutside(false).setContent(mCustomSwitchMachinePopup).show();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here rather than in onDestroyView keeps the registration for the whole
        // fragment instance.
        IEventBus.unRegister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared first so toLoadData will not refresh into views that are gone. The running
        // loader is cancelled so it cannot deliver into the cleared list.
        isViewCreated = false;
        if (loadFileThread != null && loadFileThread.isLoading()) {
            loadFileThread.cancel();
        }
        fileList.clear();
    }

    @Override
    public void onErrorCallback(String description) {
        // Shows the server's description, or a generic conversion-failed message when it is empty,
        // and hides the spinner the upload had shown.
        showToast(TextUtils.isEmpty(description) ? "文件转换失败" : description);
        disLoading();
    }

    /**
     * event bus
     *
     * @param entity entity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        // Handles three event ids. EVENT_OFFICE_SELECT carries a Boolean and enters or leaves
        // select mode, EVENT_OFFICE_SORT carries a Boolean direction, and EVENT_OFFICE_REFRESH
        // reloads. The payload casts throw if another type is posted under these ids.
        if ("EVENT_OFFICE_SELECT".equals(entity.getId())) {
            // Leaving select mode restores the import row for machine type 2; entering it always
            // hides the row.
            if (!(boolean) entity.getData()) {
                if (AppHelper.getMachineType(mActivity) == 2) {
                    mLlQImportDocument.setVisibility(View.VISIBLE);
                } else {
                    mLlQImportDocument.setVisibility(View.GONE);
                }
            } else {
                mLlQImportDocument.setVisibility(View.GONE);
            }
            setShowSelect((Boolean) entity.getData());
        } else if ("EVENT_OFFICE_SORT".equals(entity.getId())) {
            isPositive = (boolean) entity.getData();
            // Sorts fileList in place by dateAdded, ascending when isPositive is true. For
            // example, dates 3, 1, 2 become 1, 2, 3, or 3, 2, 1 when false. Collections.sort is
            // stable, so entries with equal dates keep their order.
            Collections.sort(fileList, new Comparator<FileBean>() {
                @Override
                public int compare(FileBean o1, FileBean o2) {
                    if (isPositive) {
                        return Long.compare(o1.getDateAdded(), o2.getDateAdded());
                    } else {
                        return Long.compare(o2.getDateAdded(), o1.getDateAdded());
                    }
                }
            });
            mAdapter.setList(fileList);
            mAdapter.notifyDataSetChanged();
        } else if ("EVENT_OFFICE_REFRESH".equals(entity.getId())) {
            // autoRefresh shows the refresh animation and ends in onRefresh, which reloads every
            // file.
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Set before toLoadData, whose gate checks it, so the first visible moment always triggers
        // a load.
        isViewCreated = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            officeType = bundle.getInt(OFFICE_TYPE, 0);
            fileType = bundle.getInt("office_show_qq_file", 0);
            mCurrentSourceType = bundle.getInt("office_show_sourceType", 0);
        }
        toLoadData();
    }

    /**
     * The credentials entity is not read; only the stored box user, possibly still absent,
     * supplies the user id. Machine types 8 and 2 preview a pdf directly, and type 3 opens the
     * print preview for a pdf. All other cases upload mFilePath, which the caller must have set.
     */
    @Override
    public void onGetTokenCallback(CredentialsEntity entity) {
        disLoading();
        int pos = mFilePath.getPath().lastIndexOf(".");
        String type = (pos > 0 && (pos + 1) < mFilePath.getPath().length())
                ? mFilePath.getPath().substring(pos + 1) : null;
        int machineType = AppHelper.getMachineType(mActivity);
        if (machineType == 8 || machineType == 2) {
            DevInfo mDevInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
            if ("pdf".equalsIgnoreCase(type)) {
                if (machineType == 8) {
                    FlutterBoostRouter.openFilePreview(mActivity, mFilePath.getPath(), 0,
                            mDevInfo == null ? "" : mDevInfo.getAddress(), "文档打印");
                } else {
                    FlutterBoostRouter.openCloudBoxFilePreview(mActivity, mFilePath.getPath(), null, 0, 0, "WDDY", "文档打印");
                }
                disLoading();
                return;
            }
        } else if (machineType == 3) {
            if (!TextUtils.isEmpty(type) && "pdf".equalsIgnoreCase(type)) {
                A4PrintPreviewActivity.launch(mActivity, 62, true, 2,
                        TextUtils.isEmpty(mCorrentPrintFileName)
                                ? "线上文档打印" : mCorrentPrintFileName,
                        type, "", 1, mFilePath.getPath(), "a4_click_document_print", "首页-文档打印-打印", true);
                return;
            }
        }
        showLoading(true);
        YinJiYunApiClient api = new YinJiYunApiClient(mActivity);
        UploadDocBean.DataBean params = new UploadDocBean.DataBean();
        BindUserEntity bindUserInfo = PreferenceStore.getObjectAs(mActivity, "boxUserInfo", BindUserEntity.class);
        // If the stored user is still missing, the upload goes out with user id 0.
        params.setUserId(bindUserInfo != null ? bindUserInfo.getEngi_uuid() : 0);
        // The type number comes from the full path here, where onDealItemClick uses the item name;
        // both end in the same extension.
        params.setFileTypeNo(getFileTypeNo(mFilePath.getPath()));
        if (machineType == 8 || machineType == 2) {
            params.setLandscape("xls".equalsIgnoreCase(type) || "xlsx".equalsIgnoreCase(type) ? false : true);
            params.setRotate("ppt".equalsIgnoreCase(type) || "pptx".equalsIgnoreCase(type) ? true : false);
        } else {
            params.setLandscape(true);
        }
        params.setSource(1);
        api.uploadDoc(mFilePath, params, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Any running loader is cancelled before the list is cleared, so results from an older
        // load cannot mix into this one. Exceptions thrown while setting up are printed and
        // swallowed, which leaves the refresh indicator running.
        try {
            if (loadFileThread != null && loadFileThread.isLoading()) {
                loadFileThread.cancel();
            }
            fileList.clear();
            if (mAdapter == null) {
                mAdapter = new OfficeListAdapter(fileList);
            }
            // The adapter is emptied at once; it shows rows again only when a callback hands it
            // fileList.
            mAdapter.setList(null);
            // The tab code becomes an extension filter via getSelections, and the sort direction
            // is passed along so results come back in the current order.
            loadFileThread = new LoadFileThread(mActivity, getSelections(officeType), fileType, mCurrentSourceType, isPositive,
                    new LoadFileThread.Callback() {
                        @Override
                        public void onResult(List<FileBean> data) {
                            // An empty result shows the shared empty view and leaves fileList
                            // cleared.
                            if (data.size() == 0) {
                                mAdapter.setEmptyView(mQEmptyView);
                            } else {
                                fileList.addAll(data);
                                mAdapter.setList(fileList);
                                if (isShowSelect) {
                                    showDelete();
                                }
                            }
                            // Every load resets the selected count and dims Delete, since the
                            // reloaded beans start unchecked.
                            tvSelectSize.setText("（已选  0）");
                            tvDelete.setAlpha(0.3f);
                            mRefreshLayout.finishRefresh();
                            disLoading();
                            //刷新搜索
                            if (!TextUtils.isEmpty(mSearchName)) {
                                // Reapplies the search to the fresh beans, which come without
                                // search flags.
                                doSearch(mSearchName);
                            }
                        }

                        @Override
                        public void onQDocumentResult(List<FileBean> data) {
                            fileList.addAll(data);
                            if (officeType == 0) {
                                mActivity.setAllEmptyVisibility(data.size() == 0);
                            }
                            if (AppHelper.getMachineType(mActivity) == 2) {
                                mLlQImportDocument.setVisibility(View.VISIBLE);
                            } else {
                                mLlQImportDocument.setVisibility(View.GONE);
                            }
                            if (data.size() == 0) {
                                mAdapter.setEmptyView(mQEmptyView);
                            } else {
                                mAdapter.setList(fileList);
                                if (isShowSelect) {
                                    showDelete();
                                }
                            }
                            tvSelectSize.setText("（已选  0）");
                            tvDelete.setAlpha(0.3f);
                            mRefreshLayout.finishRefresh();
                            disLoading();
                            //刷新搜索
                            if (!TextUtils.isEmpty(mSearchName)) {
                                doSearch(mSearchName);
                            }
                        }
                    });
            loadFileThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadDocCallback(UploadDocEntity entity) {
        if (entity != null) {
            // The unlock toast depends only on a non-empty stored KEY_NAME_DOCUMENT_PASSWORD, not
            // on the file just uploaded.
            if (!TextUtils.isEmpty(PreferenceStore.getStringWithDefault(this.mActivity, "KEY_NAME_DOCUMENT_PASSWORD", ""))) {
                ToastUtils.show("密码正确，已解锁文档");
            }
            // Records the converted URL with the current title before routing to any screen.
            PrinterHelper.getInstance().recordDocumentPrint(mActivity, entity.getUrl(), TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName);
            final int machineType = AppHelper.getMachineType(mActivity);
            // Machine types 8 and 2 need a local copy: the converted PDF is downloaded as
            // _temp.pdf and previewed once the download callback supplies its path. An empty path
            // skips the preview and only hides the spinner.
            if (machineType == 8 || machineType == 2) {
                final DevInfo mDevInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                //要显示的是PDF的文件 先下载到 本地 在展示
                DownloadUtils.downloadPdf(mActivity, "_temp.pdf", entity.getUrl(), new OnPDFDownloadListener() {
                    @Override
                    public void onDownLoadCallBack(String filePath) {
                        try {
                            if (!TextUtils.isEmpty(filePath)) {
                                // A spreadsheet source stores the server's sourceFileId before its
                                // preview opens; other sources pass a rotate value of 1 for ppt or
                                // pptx and 0 otherwise.
                                if (mFilePath.getName().toUpperCase().endsWith("xls".toUpperCase()) ||
                                        mFilePath.getName().toUpperCase().endsWith("xlsx".toUpperCase())) {
                                    PreferenceStore.putInt(mActivity, "KEY_NAME_2_PDF_SOURCEFILEID", entity.getSourceFileId());
                                    if (machineType == 8) {
                                        FlutterBoostRouter.openConvertedPdfPreview(mActivity, filePath, mDevInfo == null ? "" : mDevInfo.getAddress(), "文档打印");
                                    } else {
                                        FlutterBoostRouter.openCloudBoxFilePreview(mActivity, filePath, entity.getFileIds(), 2, 0, "WDDY", "文档打印");
                                    }
                                } else {
                                    boolean isRotate = mFilePath.getPath().toUpperCase().endsWith("ppt".toUpperCase()) ||
                                            mFilePath.getPath().toUpperCase().endsWith("pptx".toUpperCase());
                                    if (machineType == 8) {
                                        FlutterBoostRouter.openPreviewWithPpt(mActivity, filePath, 0,
                                                isRotate ? 1 : 0, mDevInfo == null ? "" : mDevInfo.getAddress(), "");
                                    } else {
                                        FlutterBoostRouter.openCloudBoxFilePreview(mActivity, filePath, entity.getFileIds(), 0,
                                                isRotate ? 1 : 0, "WDDY", "文档打印");
                                    }
                                }
                            }
                            disLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // Machine type 3 opens the spreadsheet print screen for xls or xlsx and the A4
                // print preview otherwise, both with the server's page count. Any other machine
                // type goes to the box print settings.
                if (machineType == 3) {
                    int pos = mFilePath.getPath().lastIndexOf(".");
                    String type = (pos > 0 && (pos + 1) < mFilePath.getPath().length())
                            ? mFilePath.getPath().substring(pos + 1) : null;
                    if (type.toUpperCase().endsWith("xls".toUpperCase()) ||
                            type.toUpperCase().endsWith("xlsx".toUpperCase())) {
                        // The title is the name up to its first dot. For example, q3.report.xlsx
                        // gives q3.
                        A4ExcelPrintActivity.launch(mActivity, 1, mFileBean.getName().split("\\.")[0], TextUtils.isEmpty(type) ? "xls" : type, "", entity.getTotalPage(), entity.getUrl(), "a4_click_document_print", true, true);
                    } else {
                        A4PrintPreviewActivity.launch(mActivity, 62, true, 2,
                                TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName,
                                type, "", entity.getTotalPage(), entity.getUrl(), "a4_click_document_print", "首页-文档打印-打印", true);
                    }
                } else {
                    // Box printing always uses the default title and passes 210 and 1 as fixed
                    // settings, along with the server's file ids and URL.
                    BoxPrintSettingActivity.launch(mActivity,
                            "线上文档打印", entity.getTotalPage(), 210, 1,
                            entity.getFileIds(), entity.getUrl(), "hz_click_online-document_print", "首页-线上文档打印-打印");
                }
            }
        } else {
            showToast("请求失败");
        }
        disLoading();
    }

    /**
     * Only stores the value; it is used by the next onRefresh, and onFragmentFirstVisible
     * overwrites it from the arguments.
     */
    public void setCurrentSourceType(int currentSourceType) {
        mCurrentSourceType = currentSourceType;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_office;
    }

    /**
     * 列表中是否显示选择框
     *
     * @param showSelect show
     */
    public void setShowSelect(boolean showSelect) {
        isShowSelect = showSelect;
        if (mAdapter != null) {
            mAdapter.setShowSelect(isShowSelect);
        }
        if (isShowSelect) {
            showDelete();
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableRefresh(true);
            }
            if (llDelete != null) {
                llDelete.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Passes straight through; toLoadData reads the hint through getUserVisibleHint.
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void setmSearchName(String mSearchName) {
        this.mSearchName = mSearchName;
    }

    public void showPop() {
        // Opens the import popup in mode 1, the same mode as the empty view's first row.
        CustomQDocumentPopup mCustomQDocument = new CustomQDocumentPopup(mActivity, 1);
        new PopupBuilder.Builder(mActivity).setContent(mCustomQDocument).show();
    }

    public void toLoadData() {
        // Loads only when the view exists and the user-visible hint is true. Otherwise it just
        // unchecks the matching entries so no selection carries over.
        if (isViewCreated && getUserVisibleHint()) {
            //显示或隐藏删除
            llDelete.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
            //自动刷新
            mRefreshLayout.autoRefresh();
        } else {
            //取消选择
            selectAll(false);
        }
    }

    /**
     * 删除文件
     */
    private void deleteFile() {
        // Leaves select mode before the dialog opens by posting EVENT_OFFICE_SELECT false. Cancel
        // posts true to re-enter select mode. The checks on the beans survive in between, because
        // leaving select mode does not clear them.
        onDimiss();
        if (deleteOfficeDialog == null) {
            deleteOfficeDialog = new DeleteOfficeDialog(mActivity);
        }
        deleteOfficeDialog.show(new DeleteOfficeDialog.OnClickListener() {
            @Override
            public boolean onCancel() {
                EventBus.getDefault().post(new EventBusEntity("EVENT_OFFICE_SELECT", true));
                return false;
            }

            @Override
            public boolean onConfirm() {
                //拿到需要删除的
                final List<FileBean> tempDeleteFileList = new ArrayList<>();
                //拿到未删除的
                List<FileBean> tempNotDeleteFileList = new ArrayList<>();
                // With a search active, only checked entries whose names contain the search text
                // are deleted. Entries outside the search are kept.
                for (int i = 0; i < fileList.size(); i++) {
                    FileBean bean = fileList.get(i);
                    boolean inSearch = TextUtils.isEmpty(mSearchName) || bean.getName().contains(mSearchName);
                    if (inSearch && bean.isCheck()) {
                        //拿到需要删除的
                        tempDeleteFileList.add(bean);
                    } else {
                        tempNotDeleteFileList.add(bean);
                    }
                }
                //重新加载剩下的数据
                fileList.clear();
                // The list is cut down on the UI thread before any file is removed, so the rows
                // update at once and the disk work happens in the background.
                fileList.addAll(tempNotDeleteFileList);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                tvSelectSize.setText("（已选  0）");
                tvDelete.setAlpha(0.3f);
                //删除选中数据
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //删除物理文件
                        for (int i = 0; i < tempDeleteFileList.size(); i++) {
                            FileBean tempFile = tempDeleteFileList.get(i);
                            delete(new File(tempFile.getData()));
                        }
                        // Runs on the worker thread after the files are gone. When nothing visible
                        // remains, the empty view and the host's all-empty state, for tab 0, are
                        // set back on the UI thread.
                        if (getDataListSize() == 0) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (AppHelper.getMachineType(mActivity) == 2) {
                                        mLlQImportDocument.setVisibility(View.VISIBLE);
                                    } else {
                                        mLlQImportDocument.setVisibility(View.GONE);
                                    }
                                    if (officeType == 0) {
                                        mActivity.setAllEmptyVisibility(true);
                                    }
                                    mAdapter.setEmptyView(mQEmptyView);

                                }
                            });
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                disLoading();
                            }
                        });
                    }
                }).start();
                // Runs right after start; the disLoading posted to the UI thread by the worker can
                // only run after this call returns, so the spinner is shown before it is hidden.
                showLoading(true);
                return false;
            }
        });
    }

    /**
     * Depth-first: a directory's children are removed before the directory itself, and a plain
     * file is removed only if it exists. The return values of delete are not checked, so the log
     * line appears whether or not the removal worked.
     */
    private void delete(File f) {
        if (f.isDirectory()) {
            for (File temp : f.listFiles()) {
                delete(temp);
            }
            f.delete();
        } else if (f.exists()) {
            f.delete();
        }

        Logger2.d("delete file " + f + " success.");
    }

    /**
     * 根据文件类型改变no
     */
    private int getFileTypeNo(String fileName) {
        if (fileName.toUpperCase().
                endsWith("doc".toUpperCase()) ||
                fileName.toUpperCase().
                        endsWith("docx".toUpperCase())) {
            return 210;
        } else if (fileName.toUpperCase().
                endsWith("xls".toUpperCase()) ||
                fileName.toUpperCase().
                        endsWith("xlsx".toUpperCase())) {
            return 211;
        } else if (fileName.toUpperCase().
                endsWith("ppt".toUpperCase()) ||
                fileName.toUpperCase().
                        endsWith("pptx".toUpperCase())) {
            return 212;
        } else if (fileName.toUpperCase().
                endsWith("pdf".toUpperCase())) {
            return 213;
        } else if (fileName.toUpperCase().
                endsWith("txt".toUpperCase())) {
            return 214;
        }
        return -1;
    }

    /**
     * 得到选择文件后缀
     *
     * @param pos 位置
     * @return string
     */
    private String[] getSelections(int pos) {
        String[] selections = null;
        if (pos == OFFICE_TYPE_ALL) {
            int machineType = AppHelper.getMachineType(mActivity);
            boolean isOpenPDFWithPPT =
                    PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (machineType == 2 || machineType == 8 || (machineType == 3 && !isOpenPDFWithPPT)) {
                selections = new String[]{".doc", ".docx", ".pdf", ".xls", ".xlsx", ".ppt", ".pptx", ".txt"};
            } else {
                selections = new String[]{".doc", ".docx", ".pdf", ".txt"};
            }
        } else if (pos == OFFICE_TYPE_WORD) {
            selections = new String[]{".docx", ".doc"};
        } else if (pos == OFFICE_TYPE_EXCEL) {
            selections = new String[]{".xls", ".xlsx"};
        } else if (pos == OFFICE_TYPE_PDF) {
            selections = new String[]{".pdf"};
        } else if (pos == OFFICE_TYPE_TXT) {
            selections = new String[]{".txt"};
        } else if (pos == OFFICE_TYPE_PPT) {
            selections = new String[]{".ppt", ".pptx"};
        }
        return selections;
    }

    /**
     * 判断是否是选择全部
     *
     * @return boolean
     */
    private boolean isSelectAll() {
        if (fileList.size() <= 0) {
            return false;
        }
        for (FileBean bean : fileList) {
            if (!TextUtils.isEmpty(mSearchName) && !bean.getName().contains(mSearchName)) {
                continue;
            }
            if (!bean.isCheck()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查当前列表是否有选择的文件
     *
     * @return boolean
     */
    private boolean isSelectMore() {
        for (FileBean bean : fileList) {
            if (!TextUtils.isEmpty(mSearchName) && !bean.getName().contains(mSearchName)) {
                continue;
            }
            if (bean.isCheck()) {
                return true;
            }
        }
        return false;
    }

    private void onDimiss() {
        // Posted to the UI thread, so the delete bar's visibility uses isShowSelect as it is when
        // the runnable runs.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setEnableRefresh(true);
                llDelete.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
                EventBus.getDefault().post(new EventBusEntity("EVENT_OFFICE_SELECT", false));
            }
        });
    }

    /**
     * 选择所有列表项
     */
    private void selectAll(boolean isSelect) {
        // Entries outside the search keep their previous check state.
        for (FileBean bean : fileList) {
            if (!TextUtils.isEmpty(mSearchName) && !bean.getName().contains(mSearchName)) {
                continue;
            }
            bean.setCheck(isSelect);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示删除
     */
    private void showDelete() {
        // Pull-to-refresh is turned off while selecting, so a reload cannot swap the beans being
        // checked.
        mRefreshLayout.setEnableRefresh(false);
        mAdapter.setShowSelect(isShowSelect);
        // Passes the inverse of isShowSelect, so entering select mode unchecks every matching
        // entry rather than checking them.
        selectAll(!isShowSelect);
        update();
        tvSelectAll.setSelected(isSelectAll());
        llDelete.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
    }

    /**
     * Update Ui
     */
    private void update() {
        // Skipped once the activity is destroyed. Otherwise the adapter refresh and the reset of
        // the count and Delete opacity are posted to the UI thread.
        if (mActivity != null && !mActivity.isDestroyed()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    tvSelectSize.setText("（已选  0）");
                    tvDelete.setAlpha(0.3f);
                }
            });
        }
    }
}
