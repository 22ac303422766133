/*
 * Shows the local office documents of one category in a pull-to-refresh list, and routes a tapped
 * document to a preview, to a cloud upload and conversion, or to a print screen, based on the
 * stored machine type. onRefresh loads files through LoadFileThread into fileList, the one list
 * shared with OfficeListAdapter. Search, multi-select, select-all and delete all work on that same
 * list through per-item search and check flags. A tap records the file in mFileBean,
 * mCorrentPrintFileName and mFilePath. The later token, upload and activity-result callbacks read
 * those fields, so they always act on the last file tapped. Select mode, sorting and refresh can
 * also be driven from outside through EventBus events.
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
import com.talralio.apartmentsabc.office.OfficeHomeChildActivity;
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
 * Implements OnRefreshListener so the refresh layout can call onRefresh, and IYinJiYunApi so
 * YinJiYunApiClient can report the fetched token, the upload result or an error back to this
 * fragment.
 */
public class OfficeHomeChildFragment extends LazyLoadFragment implements OnRefreshListener, IYinJiYunApi {
    /**
     * Category codes stored under OFFICE_TYPE. getSelections turns each code into a list of
     * extensions, and OFFICE_TYPE_ALL also decides whether the hosting activity's all-empty state
     * is updated.
     */
    public static final int OFFICE_TYPE_ALL = 0;
    public static final int OFFICE_TYPE_WORD = 1;
    public static final int OFFICE_TYPE_EXCEL = 2;
    public static final int OFFICE_TYPE_PDF = 3;
    public static final int OFFICE_TYPE_TXT = 4;
    public static final int OFFICE_TYPE_PPT = 5;
    /**
     * Argument key for the category. The other two argument keys are written as literals in
     * newInstance and read back in onFragmentFirstVisible, so both places must use the same
     * strings.
     */
    private static final String OFFICE_TYPE = "office_type";

    private LinearLayout mLlQImportDocument;
    private OfficeListAdapter mAdapter;
    /**
     * The backing list handed to OfficeListAdapter at construction. It is always cleared and
     * refilled in place rather than reassigned, so the adapter keeps seeing the same instance.
     */
    private List<FileBean> fileList = new ArrayList<>();
    /**
     * Set in onFragmentFirstVisible and cleared in onDestroyView. toLoadData refuses to load while
     * it is false.
     */
    private boolean isViewCreated = false;
    /**
     * True while the list is in multi-select mode. The check-change callback updates the counter
     * only in this mode, and each reload re-applies the mode through showDelete.
     */
    private boolean isShowSelect = false;
    private LinearLayout llDelete;
    private TextView tvSelectAll;
    private TextView tvSelectSize;
    private TextView tvDelete;
    /**
     * The load in flight, if any. onRefresh and onDestroyView cancel it so an older load cannot
     * append into fileList after it has been cleared.
     */
    private LoadFileThread loadFileThread;

    private SmartRefreshLayout mRefreshLayout;
    private DeleteOfficeDialog deleteOfficeDialog;
    /**
     * Sort direction, where true means oldest first by dateAdded. It is set by EVENT_OFFICE_SORT
     * and also passed to each new LoadFileThread.
     */
    private boolean isPositive;

    /**
     * File being converted or previewed. It is set before fetchToken or uploadDocument, and
     * onGetTokenCallback and onUploadDocCallback read it later to pick the suffix and preview
     * route.
     */
    private File mFilePath;
    private FileBean mFileBean;
    /**
     * Holds the text entered in the document password popup.
     */
    private String mDocumentPsw;
    /**
     * Name of the last tapped file. It is used as the print or preview title, falling back to a
     * fixed title when empty.
     */
    private String mCorrentPrintFileName;
    private OfficeHomeChildActivity mActivity;
    /**
     * Case-sensitive substring filter on file names. When it is null or empty every item counts as
     * shown, and select-all, counting and delete all apply it.
     */
    private String mSearchName;
    private View mQEmptyView;
    /**
     * Read from the "office_show_qq_file" argument and passed to LoadFileThread on every refresh.
     */
    private int fileType = 0;
    /**
     * Passed to LoadFileThread. onFragmentFirstVisible overwrites it from the arguments.
     */
    private int mCurrentSourceType;

    /**
     * Time of the last accepted item tap, used for the one-second tap throttle in onClick.
     */
    private long lastClickTime = 0;

    /**
     * Stores the term without filtering anything. The filter is only applied by doSearch or after
     * a reload completes.
     */
    public void setmSearchName(String mSearchName) {
        this.mSearchName = mSearchName;
    }

    public String getmSearchName() {
        return mSearchName;
    }

    private int officeType;

    /**
     * The values are placed in arguments rather than fields. They are read only in
     * onFragmentFirstVisible, so they are not available before the fragment first becomes visible.
     */
    public static OfficeHomeChildFragment newInstance(int type, int showQqFile, int sourceType) {
        Bundle args = new Bundle();
        OfficeHomeChildFragment fragment = new OfficeHomeChildFragment();
        args.putInt(OFFICE_TYPE, type);
        args.putInt("office_show_qq_file", showQqFile);
        args.putInt("office_show_sourceType", sourceType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Takes effect at the next onRefresh, because the value is only read when a LoadFileThread is
     * built.
     */
    public void setCurrentSourceType(int sourceType) {
        this.mCurrentSourceType = sourceType;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_office_home_child;
    }

    /**
     * The hosting activity is cast to OfficeHomeChildActivity, so this fragment can only live in
     * that activity. EventBus registration made here is released in onDestroy.
     */
    @Override
    public void initView(View rootView) {
        IEventBus.register(this);
        mActivity = (OfficeHomeChildActivity) getActivity();
        mLlQImportDocument = (LinearLayout) rootView.findViewById(R.id.ll_q_import_document);
        llDelete = rootView.findViewById(R.id.ll_delete);
        tvSelectAll = rootView.findViewById(R.id.tv_select_all);
        tvSelectSize = rootView.findViewById(R.id.tv_select_size);
        tvDelete = rootView.findViewById(R.id.tv_delete);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // Inflated once and reused as the adapter's empty view after every empty load, emptying
        // delete or all-hidden search.
        mQEmptyView = LayoutInflater.from(mActivity).inflate(R.layout.nocontent_view_q, null);
        RelativeLayout rlLocal = mQEmptyView.findViewById(R.id.rl_local);
        RelativeLayout rlIntel = mQEmptyView.findViewById(R.id.rl_intel);
        RelativeLayout rlInternet = mQEmptyView.findViewById(R.id.rl_internet);

        // The three entry rows of the empty view open the same import popup with modes 1, 2 and 3
        // respectively.
        rlLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops repeated taps on the same view that ClickUtils judges too fast.
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                CustomQDocumentPopup customQDocumentPopup = new CustomQDocumentPopup(mActivity, 1);
                new PopupBuilder.Builder(mActivity).asPopup(customQDocumentPopup).show();
            }
        });

        rlIntel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                CustomQDocumentPopup customQDocumentPopup = new CustomQDocumentPopup(mActivity, 2);
                new PopupBuilder.Builder(mActivity).asPopup(customQDocumentPopup).show();
            }
        });

        rlInternet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                CustomQDocumentPopup customQDocumentPopup = new CustomQDocumentPopup(mActivity, 3);
                new PopupBuilder.Builder(mActivity).asPopup(customQDocumentPopup).show();
            }
        });

        // The adapter is built around fileList itself, so changes to check or search flags on its
        // items show up after a notify call without copying the list.
        mAdapter = new OfficeListAdapter(fileList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnOfficeItemClickListener(new OfficeListAdapter.OnOfficeItemClickListener() {
            @Override
            public void onCheckChanged(FileBean fileBean, boolean isChecked) {
                Logger2.debug(fileBean.getName() + ": " + isChecked);
                if (isShowSelect) {
                    tvSelectAll.setSelected(isSelectAll());
                    int selectSize = 0;
                    for (FileBean fileBean1 : mAdapter.getData()) {
                        boolean isSearch = TextUtils.isEmpty(mSearchName) || fileBean1.getName().contains(mSearchName);
                        if (isSearch && fileBean1.isCheck()) {
                            selectSize++;
                        }
                    }
                    // Example: with search "plan" and items "plan.doc" (checked), "plan.pdf"
                    // (unchecked) and "memo.txt" (checked), selectSize is 1, because memo.txt does
                    // not match.
                    tvSelectSize.setText("（已选 " + selectSize + "）");
                    // An alpha of 0.3 dims the delete button whenever nothing is selected; the
                    // click handler still checks isSelectMore before deleting.
                    tvDelete.setAlpha(selectSize > 0 ? 1f : .3f);
                }
            }

            @Override
            public void onClick(final FileBean fileBean) {
                // mFileBean and mCorrentPrintFileName are set after the one-second throttle
                // below, so a tap that is dropped does not change which file onActivityResult,
                // the upload callback and the preview title use.

                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    // Example: taps at 0 ms and 600 ms give a difference of 600, which is below
                    // 1000, so the second tap is dropped and lastClickTime stays at 0.
                    return;
                }

                lastClickTime = System.currentTimeMillis();
                mFileBean = fileBean;
                mCorrentPrintFileName = fileBean.getName();

                // The same machine type drives both the pre-checks below and the routing in
                // onDealItemClick.
                int machineType = AppHelper.getMachineType(mActivity);

                // File size and existence are checked only for these machine types or a document
                // device; for any other type the file goes straight to routing.
                if (machineType == 2 ||
                        machineType == 8 ||
                        machineType == 0 ||
                        machineType == 16 || machineType == 15 ||
                        machineType == 3 || PrinterHelper.getInstance().isDocumentDevice(mActivity)) {
                    // 214 is the txt code from getFileTypeNo; the limit is 50 × 1024 × 1024 =
                    // 52,428,800 bytes.
                    if (214 == getFileTypeNo(fileBean.getName())) {
                        //导入文件大于50M不可进行导入
                        long filesize = new File(fileBean.getData()).length();
                        if (filesize > 50 * 1024 * 1024) {
                            ToastUtils.show("导入文件太大了,单个TXT文件不能超过50M");
                            return;
                        }
                    } else if (213 == getFileTypeNo(fileBean.getName())) {
                        //导入文件大于100M不可进行导入
                        long filesize = new File(fileBean.getData()).length();
                        // 213 is the pdf code. The limit is 104,857,600 bytes. Word, Excel and
                        // PowerPoint files have no size limit here.
                        if (filesize > 100 * 1024 * 1024) {
                            ToastUtils.show("导入文件太大了,单个文件不能超过100M");
                            return;
                        }
                    }

                    // Runs after the size checks. An empty path or a file that no longer exists on
                    // disk stops the tap before any popup or upload.
                    if (TextUtils.isEmpty(fileBean.getData()) || !new File(fileBean.getData()).exists()) {
                        ToastUtils.show("文件导入失败");
                        return;
                    }
                }

                // Machine types 1, 4 and 6 never reach onDealItemClick; they only get the
                // switch-device popup, whose confirm opens the device list.
                if (machineType == 1 || machineType == 4 || machineType == 6) {
                    CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(mActivity, 105, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean item) {
                            DeviceAll6Activity.launch(mActivity, false, true);
                        }
                    });
                    new PopupBuilder.Builder(mActivity).setDismissOnBack(false).asPopup(customSwitchMachinePopup).show();
                } else {
                    // Only an encrypted file opens the password popup. Back and outside taps
                    // cannot close it, so the flow continues only when a password is submitted.
                    if (DocumentPasswordChecker.getInstance().isEncrypted(fileBean.getData())) {
                        CustomDocumentPswPopup customDocumentPswPopup = new CustomDocumentPswPopup(mActivity, new OnCustomItemClickListener<String>() {
                            @Override
                            public void onCustomItemClick(String item) {
                                mDocumentPsw = item;
                                // The document path is stored under the same key in both branches
                                // before routing, so later screens can read the current file from
                                // preferences.
                                PreferenceStore.putString(mActivity, "KEY_NAME_DOCUMENT_PATH", fileBean.getData());
                                onDealItemClick(machineType, fileBean);
                            }
                        });
                        new PopupBuilder.Builder(mActivity).setDismissOnBack(false).setDismissOnOutside(false).asPopup(customDocumentPswPopup).show();
                    } else {
                        PreferenceStore.putString(mActivity, "KEY_NAME_DOCUMENT_PATH", fileBean.getData());
                        onDealItemClick(machineType, fileBean);
                    }
                }
            }
        });
    }

    //打印输出
    private void onDealItemClick(int machineType, final FileBean fileBean) {
        // isRemain matters only in the machine type 3 branch. There, true opens the file locally
        // instead of uploading it.
        boolean isRemain = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        // Types 8 and 2 are routed without the PrintManager2 readiness check that every other type
        // goes through below.
        if (machineType == 8 || machineType == 2) {
            DevInfo device = PreferenceStore.getObject(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
            mFilePath = new java.io.File(fileBean.getData());

            // With no stored cloud user, the flow pauses on fetchToken and resumes in
            // onGetTokenCallback, which reads mFilePath set just above.
            BindUserEntity bindUserEntity = PreferenceStore.getObject(mActivity, "boxUserInfo", BindUserEntity.class);
            // 如果获取不到AccessToken，那么重新去获取
            if (bindUserEntity == null) {
                showLoading(false);
                new YinJiYunApiClient(mActivity).fetchToken(OfficeHomeChildFragment.this);
            } else {
                // 获取到云服务Token，那么根据AccessToken进行文件上传
                String suffix = null;
                // Suffix is the text after the last dot of the full path: "/docs/a.docx" gives
                // "docx". A path with no dot, or one ending in a dot, leaves suffix null and takes
                // the upload branch.
                int endUnderLineReversIndex = mFilePath.getPath().lastIndexOf(".");
                if (endUnderLineReversIndex > 0 && ((endUnderLineReversIndex + 1) < mFilePath.getPath().length())) {
                    suffix = mFilePath.getPath().substring(endUnderLineReversIndex + 1);
                }


                // The comparison is case-sensitive, so only a lower-case "pdf" suffix is previewed
                // directly without upload.
                if ("pdf".equals(suffix)) {
                    // Type 8 passes the stored device address, or "" when none is stored; type 2
                    // opens the cloud box preview instead.
                    if (machineType == 8) {
                        // 此处跳转到预打印
                        FlutterBoostRouter.openFilePreview(mActivity, mFilePath.getPath(),
                                0, device != null ? device.getAddress() : "", "文档打印");
                    } else {
                        // 此处跳转到预打印
                        FlutterBoostRouter.openCloudBoxFilePreview(mActivity, mFilePath.getPath(),
                                null, 0, 0, "WDDY", "文档打印");
                    }
                    // Pairs with the showLoading that fetchToken may have started elsewhere; here
                    // no request is pending.
                    disLoading();
                } else {
                    // Any non-pdf suffix is uploaded for conversion. The result arrives in
                    // onUploadDocCallback, or in onErrorCallback on failure.
                    showLoading(true);
                    YinJiYunApiClient yinJiYunApiClient = new YinJiYunApiClient(mActivity);
                    UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
                    dataBean.setUserId(bindUserEntity.getEngi_uuid());
                    dataBean.setFileTypeNo(getFileTypeNo(fileBean.getName()));
                    // 横向
                    dataBean.setLandscape(!"xls".equalsIgnoreCase(suffix) && !"xlsx".equalsIgnoreCase(suffix));
                    dataBean.setSource(1);
                    dataBean.setRotate("ppt".equalsIgnoreCase(suffix) || "pptx".equalsIgnoreCase(suffix));
                    yinJiYunApiClient.uploadDocument(mFilePath, dataBean, OfficeHomeChildFragment.this);
                }
            }
        } else if (PrintManager2.getInstance().isDeviceReady(mActivity)) {
            // A pending device switch takes priority over all device kinds and shows the same
            // popup used for types 1, 4 and 6.
            if (PrintManager2.getInstance().needSwitchDevice()) {
                CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(mActivity, 105, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean item) {
                        DeviceAll6Activity.launch(mActivity, false, true);
                    }
                });
                new PopupBuilder.Builder(mActivity).setDismissOnBack(false).asPopup(customSwitchMachinePopup).show();
            } else if (PrintManager2.getInstance().isA4Device()) {
                // An A4 device accepts only machine type 3; any other type gets switch popup 103.
                if (machineType == 3) {
                    if (isRemain) {
                        Intent intent = new Intent();
                        intent.setClass(mActivity, OfficeReadActivity.class);
                        // 将文件路径传入
                        intent.putExtra("filePath", fileBean.getData());
                        startActivity(intent);
                    } else {
                        mFilePath = new java.io.File(fileBean.getData());

                        BindUserEntity bindUserEntity = PreferenceStore.getObject(mActivity, "boxUserInfo", BindUserEntity.class);
                        // 如果获取不到AccessToken，那么重新去获取
                        if (bindUserEntity == null) {
                            showLoading(false);
                            new YinJiYunApiClient(mActivity).fetchToken(OfficeHomeChildFragment.this);
                        } else {
                            // 获取到云服务Token，那么根据AccessToken进行文件上传
                            String suffix = null;
                            int endUnderLineReversIndex = mFilePath.getPath().lastIndexOf(".");
                            if (endUnderLineReversIndex > 0 && ((endUnderLineReversIndex + 1) < mFilePath.getPath().length())) {
                                suffix = mFilePath.getPath().substring(endUnderLineReversIndex + 1);
                            }

                            // For A4, a pdf skips conversion and opens the preview with the local
                            // path and a page count of 1.
                            if (!TextUtils.isEmpty(suffix) &&
                                    "pdf".equals(suffix)) {
                                //直接进行打印
                                A4PrintPreviewActivity.launch(mActivity, 62, true, 2,
                                        TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName, suffix, "", 1, mFilePath.getPath(),
                                        "a4_click_document_print",
                                        "首页-文档打印-打印", true);
                            } else {
                                showLoading(true);
                                YinJiYunApiClient yinJiYunApiClient = new YinJiYunApiClient(mActivity);
                                UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
                                dataBean.setUserId(bindUserEntity.getEngi_uuid());
                                dataBean.setFileTypeNo(getFileTypeNo(fileBean.getName()));
                                // The A4 route always uploads in landscape and never sets rotate,
                                // unlike the type 8 and 2 route.
                                dataBean.setLandscape(true);
                                dataBean.setSource(1);
                                yinJiYunApiClient.uploadDocument(mFilePath, dataBean, OfficeHomeChildFragment.this);
                            }
                        }
                    }
                } else {
                    CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(mActivity, 103);
                    new PopupBuilder.Builder(mActivity)
                            .setDismissOnBack(false)
                            .asPopup(customSwitchMachinePopup)
                            .show();
                }
            } else if (PrintManager2.getInstance().isType15Device()) {
                if (machineType == 15) {
                    Intent intent = new Intent();
                    // 将文件路径传入
                    intent.setClass(mActivity, OfficeReadActivity.class);
                    intent.putExtra("filePath", fileBean.getData());
                    startActivity(intent);
                } else {
                    CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(mActivity, 103);
                    new PopupBuilder.Builder(mActivity)
                            .setDismissOnBack(false)
                            .asPopup(customSwitchMachinePopup)
                            .show();
                }
            } else if (PrintManager2.getInstance().isType16Device()) {
                if (machineType == 16) {
                    Intent intent = new Intent();
                    // 将文件路径传入
                    intent.setClass(mActivity, OfficeReadActivity.class);
                    intent.putExtra("filePath", fileBean.getData());
                    startActivity(intent);
                } else {
                    CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(mActivity, 103);
                    new PopupBuilder.Builder(mActivity)
                            .setDismissOnBack(false)
                            .asPopup(customSwitchMachinePopup)
                            .show();
                }
            } else if (PrintManager2.getInstance().isType0Device()) {
                if (machineType == 0) {
                    Intent intent = new Intent();
                    // 将文件路径传入
                    intent.setClass(mActivity, OfficeReadActivity.class);
                    intent.putExtra("filePath", fileBean.getData());
                    startActivity(intent);
                } else {
                    CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(mActivity, 103);
                    new PopupBuilder.Builder(mActivity)
                            .setDismissOnBack(false)
                            .asPopup(customSwitchMachinePopup)
                            .show();
                }
            }
        }
    }

    /**
     * The import button starts visible only for machine type 2. Refresh results and
     * EVENT_OFFICE_SELECT later set it again with their own rules.
     */
    @Override
    public void initData() {
        if (AppHelper.getMachineType(mActivity) == 2) {
            mLlQImportDocument.setVisibility(View.VISIBLE);
        } else {
            mLlQImportDocument.setVisibility(View.GONE);
        }

    }

    @Override
    public void initListener() {

        mRefreshLayout.setOnRefreshListener(this);
        // The list is loaded in full on each refresh, so loading more is turned off.
        mRefreshLayout.setEnableLoadMore(false);

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                // Nothing happens unless at least one item that matches the search is checked.
                if (isSelectMore()) {
                    deleteFile();
                }
            }
        });

        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                // The button's selected state is the toggle source. The new state is written
                // first, then applied to the items.
                boolean isSelected = tvSelectAll.isSelected();
                tvSelectAll.setSelected(!isSelected);
                selectAll(!isSelected);

                if (mAdapter != null) {
                    int showSize = 0;
                    int select = 0;
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        FileBean fileBean = mAdapter.getData().get(i);
                        boolean isShow = TextUtils.isEmpty(mSearchName) || fileBean.getName().contains(mSearchName);
                        if (isShow) {
                            showSize++;
                        }
                    }
                    // The count is not read from check flags. It is every shown item when
                    // selecting and 0 when clearing: 5 files with 3 matching the search give "3"
                    // after selecting.
                    select = !isSelected ? showSize : 0;
                    tvSelectSize.setText("（已选 " + select + "）");
                    tvDelete.setAlpha(!isSelected ? 1f : .3f);
                }
            }
        });

        mLlQImportDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }

                // On Android 11 and up the import needs all-files access. Without it, the user is
                // sent to the system settings page and must tap again after granting.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Logger2.info("isExternalStorageManager" + Environment.isExternalStorageManager());
                    if (!Environment.isExternalStorageManager()) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                        startActivity(intent);
                        return;
                    }
                }

                showPop();
            }
        });
    }

    /**
     * Opens the same import popup as the empty view's first row.
     */
    private void showPop() {
        CustomQDocumentPopup customQDocumentPopup = new CustomQDocumentPopup(mActivity, 1);
        new PopupBuilder.Builder(mActivity).asPopup(customQDocumentPopup).show();
    }

    /**
     * Pull-to-refresh is off during select mode. Because isShowSelect is true when entering,
     * selectAll(false) clears earlier checks before update resets the counter.
     */
    private void showDelete() {
        mRefreshLayout.setEnableRefresh(false);
        mAdapter.setShowSelect(isShowSelect);
        selectAll(!isShowSelect);
        update();
        tvSelectAll.setSelected(isSelectAll());
        llDelete.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
    }

    /**
     * Skips work once the activity is gone. The UI changes are posted to the main thread so
     * callers on other threads can use it.
     */
    private void update() {
        if (mActivity == null || mActivity.isDestroyed()) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                tvSelectSize.setText("（已选  0）");
                tvDelete.setAlpha(.3f);
            }
        });
    }

    /**
     * Only items matching the search change state; hidden items keep their previous check flags.
     */
    private void selectAll(boolean isSelect) {
        for (FileBean fileBean : fileList) {
            boolean isShow = TextUtils.isEmpty(mSearchName) || fileBean.getName().contains(mSearchName);
            if (isShow) {
                fileBean.setCheck(isSelect);
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true as soon as one shown item is checked; an empty list returns false.
     */
    private boolean isSelectMore() {
        for (FileBean fileBean : fileList) {
            boolean isShow = TextUtils.isEmpty(mSearchName) || fileBean.getName().contains(mSearchName);
            if (isShow && fileBean.isCheck()) {
                return true;
            }
        }
        return false;
    }

    private void deleteFile() {
        // onDimiss posts EVENT_OFFICE_SELECT false. This fragment receives that event too and
        // leaves select mode before the confirmation dialog appears.
        onDimiss();
        // The dialog is created on first delete and reused afterwards.
        if (deleteOfficeDialog == null) {
            deleteOfficeDialog = new DeleteOfficeDialog(mActivity);
        }

        deleteOfficeDialog.show(new DeleteOfficeDialog.OnClickListener() {
            @Override
            public boolean onCancel() {
                // Cancel posts EVENT_OFFICE_SELECT true, which re-enters select mode through
                // onEvent; showDelete then clears all checks.
                EventBus.getDefault().post(new EventBusEntity("EVENT_OFFICE_SELECT", true));
                return false;
            }

            @Override
            public boolean onConfirm() {
                // Partitions fileList into kept and to-delete lists in one pass, keeping the
                // original order of the kept items.
                List<FileBean> fileBeans = new ArrayList<>();
                List<FileBean> deleteFileList = new ArrayList<>();

                for (int i = 0; i < fileList.size(); i++) {
                    FileBean fileBean = fileList.get(i);
                    // Items that do not match the current search are kept in fileList and are not
                    // removed from storage.
                    boolean isSearch = TextUtils.isEmpty(mSearchName) || fileBean.getName().contains(mSearchName);
                    if (isSearch && fileBean.isCheck()) {
                        deleteFileList.add(fileBean);
                    } else {
                        fileBeans.add(fileBean);
                    }
                }
                // Cleared and refilled rather than replaced, so the adapter, which holds this same
                // list instance, sees the change after notify.
                fileList.clear();
                fileList.addAll(fileBeans);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                tvSelectSize.setText("（已选  0）");
                tvDelete.setAlpha(.3f);

                // Storage is deleted on a background thread after the list has already been
                // updated on screen. The empty view is set only when no kept item is shown.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Deletion runs off the main thread. A path that is a directory is removed
                        // with all of its contents by delete.
                        for (int i = 0; i < deleteFileList.size(); i++) {
                            FileBean fileBean = deleteFileList.get(i);
                            File file = new File(fileBean.getData());
                            delete(file);
                        }

                        // Counts the kept items from the worker thread. When none is shown, the UI
                        // changes are posted to the main thread.
                        if (getDataListSize() == 0) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // After an emptying delete the import button is hidden for
                                    // types 8 and 2 and shown otherwise, the same rule
                                    // onQDocumentResult uses.
                                    int type = AppHelper.getMachineType(mActivity);
                                    if (type == 8 || type == 2) {
                                        mLlQImportDocument.setVisibility(View.GONE);
                                    } else {
                                        mLlQImportDocument.setVisibility(View.VISIBLE);
                                    }

                                    if (officeType == OFFICE_TYPE_ALL) {
                                        mActivity.setAllEmptyVisibility(true);
                                    }
                                    mAdapter.setEmptyView(mQEmptyView);
                                }
                            });
                        }
                        // Always posted, whether or not the list became empty, so the loading
                        // indicator shown below is closed after the file deletes finish.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                disLoading();
                            }
                        });

                    }
                }).start();
                // Called after the thread starts, but still on the main thread. It runs before the
                // posted disLoading, which can only run once this callback returns.
                showLoading(true);
                return false;
            }
        });
    }

    private void onDimiss() {
        // Runs through runOnUiThread so it works from any thread. isShowSelect is read when the
        // runnable executes, not when it is posted.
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
     * Depth-first: children are removed before their directory, because a directory must be empty
     * before File.delete can remove it.
     */
    private void delete(File file) {
        // 如果是一个目录就将目录下的文件递归删除，再删除该目录
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int j = 0; j < files.length; j++) {
                File f = files[j];

                // 递归删除
                delete(f);
            }
            file.delete();
        } else {
            if (file.exists()) {
                file.delete();
            }
        }
        // Logged whatever File.delete returned.
        Logger2.debug("delete file " + file + " success.");
    }

    private boolean isSelectAll() {
        boolean isSelect = true;

        // An empty list never counts as all selected, so the select-all button stays off after an
        // empty load.
        if (fileList.size() <= 0) {
            return false;
        }

        // Stops at the first shown item that is not checked; hidden items are ignored.
        for (FileBean fileBean : fileList) {
            boolean isShow = TextUtils.isEmpty(mSearchName) || fileBean.getName().contains(mSearchName);
            if (isShow && !fileBean.isCheck()) {
                isSelect = false;
                break;
            }
        }
        return isSelect;
    }

    /**
     * Can be called from outside before initView, so each view is checked for null. Entering
     * select mode goes through showDelete, which clears existing checks.
     */
    public void setShowSelect(boolean isShowSelect) {
        this.isShowSelect = isShowSelect;
        if (mAdapter != null) {
            mAdapter.setShowSelect(isShowSelect);
        }
        if (this.isShowSelect) {
            showDelete();
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableRefresh(true);
            }
            if (llDelete != null) {
                llDelete.setVisibility(this.isShowSelect ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Cancels any running load, empties fileList and the adapter, and starts a fresh
     * LoadFileThread. Exceptions raised while starting are caught and only printed.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        try {
            if (loadFileThread != null && loadFileThread.isLoading()) {
                loadFileThread.cancel();
            }
            fileList.clear();

            if (mAdapter == null) {
                mAdapter = new OfficeListAdapter(fileList);
            }
            mAdapter.setList(null);


            // The extension list comes from getSelections. fileType, source type and isPositive
            // are read at this moment, so later changes wait for the next refresh.
            loadFileThread = new LoadFileThread(mActivity, getSelections(officeType),
                    fileType, mCurrentSourceType, isPositive, new LoadFileThread.Callback() {
                @Override
                public void onQDocumentResult(List<FileBean> qDocList) {
                    fileList.addAll(qDocList);

                    if (officeType == OFFICE_TYPE_ALL) {
                        mActivity.setAllEmptyVisibility(qDocList.size() == 0);
                    }

                    int type = AppHelper.getMachineType(mActivity);
                    if (type == 8 || type == 2) {
                        mLlQImportDocument.setVisibility(View.GONE);
                    } else {
                        mLlQImportDocument.setVisibility(View.VISIBLE);
                    }
                    if (qDocList.size() == 0) {
                        // An empty result shows the empty view. Otherwise the list is set and
                        // select mode, if active, is applied again, which clears checks.
                        mAdapter.setEmptyView(mQEmptyView);
                    } else {
                        mAdapter.setList(fileList);
                        if (isShowSelect) {
                            showDelete();
                        }
                    }
                    tvSelectSize.setText("（已选  0）");
                    tvDelete.setAlpha(.3f);
                    mRefreshLayout.finishRefresh();
                    disLoading();
                    // After a reload the current search term is applied again, so a refresh does
                    // not drop an active filter.
                    if (!TextUtils.isEmpty(mSearchName)) {
                        doSearch(mSearchName);
                    }
                }

                @Override
                public void onResult(List<FileBean> fileBeans) {
                    if (fileBeans.size() == 0) {
                        mAdapter.setEmptyView(mQEmptyView);
                    } else {
                        fileList.addAll(fileBeans);
                        mAdapter.setList(fileList);
                        if (isShowSelect) {
                            showDelete();
                        }
                    }
                    tvSelectSize.setText("（已选  0）");
                    tvDelete.setAlpha(.3f);
                    mRefreshLayout.finishRefresh();
                    disLoading();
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

    // 根据点击类别筛选文件
    private String[] getSelections(int type) {
        // For the all category, the full set of extensions is used on machine type 2, or on type 3
        // when the hint preference is false. Otherwise only Word, pdf and txt are listed. An
        // unknown category returns null.
        String[] selectKeys = null;
        if (type == 0) {
            int machineens = AppHelper.getMachineType(mActivity);
            boolean a4TwoErrorWayTips = PreferenceStore.getBoolean(mActivity,
                    SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (machineens == 2 || (machineens == 3 && !a4TwoErrorWayTips)) {
                selectKeys = new String[]{".doc", ".docx", ".pdf", ".xls", ".xlsx", ".ppt", ".pptx", ".txt"};
            } else {
                selectKeys = new String[]{".doc", ".docx", ".pdf", ".txt"};
            }
        } else if (type == OFFICE_TYPE_WORD) {
            selectKeys = new String[]{".docx", ".doc"};
        } else if (type == OFFICE_TYPE_EXCEL) {
            selectKeys = new String[]{".xls", ".xlsx"};
        } else if (type == OFFICE_TYPE_PDF) {
            selectKeys = new String[]{".pdf"};
        } else if (type == OFFICE_TYPE_TXT) {
            selectKeys = new String[]{".txt"};
        } else if (type == OFFICE_TYPE_PPT) {
            selectKeys = new String[]{".ppt", ".pptx"};
        }

        return selectKeys;
    }

    /**
     * Only delegates to the base class. toLoadData reads getUserVisibleHint to decide whether to
     * load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * An empty term or an empty list goes through onRefresh instead. The reload calls doSearch
     * again only when mSearchName is not empty.
     */
    public void doSearch(String searchName) {
        boolean isSearchAll = false;
        mSearchName = searchName;
        if (TextUtils.isEmpty(searchName)||fileList.size()<=0) {
            onRefresh(mRefreshLayout);
            return;
        }
        if (fileList != null && fileList.size() > 0) {
            // The search flag marks an item as hidden: with term "plan", "plan.pdf" is set to
            // false and shown, and "memo.txt" is set to true and hidden.
            for (FileBean fileBean : fileList) {
                if (TextUtils.isEmpty(searchName)) {
                    fileBean.setSearch(false);
                } else if (!fileBean.getName().contains(searchName)) {
                    fileBean.setSearch(true);
                } else {
                    fileBean.setSearch(false);
                }
            }
            if (mAdapter != null) {
                if (mAdapter.getData().size() > 0) {
                    // Stops at the first item still shown, so isSearchAll ends true only when
                    // every item is hidden.
                    for (FileBean fileBean : fileList) {
                        isSearchAll = fileBean.isSearch();
                        if (!isSearchAll) {
                            break;
                        }
                    }

                    // When every item is hidden, the adapter gets an empty list and the empty
                    // view. The adapter holds fileList itself, so it is emptied too and the next
                    // search reloads the files through onRefresh.
                    if (isSearchAll) {
                        mAdapter.setList(new ArrayList<FileBean>());
                        mAdapter.setEmptyView(mQEmptyView);
                    }
                }
                // The adapter reads each item's search flag, so this notify applies the new flags
                // even when some items remain shown.
                mAdapter.notifyDataSetChanged();
            }
        } else {
            onRefresh(mRefreshLayout);
        }
    }

    /**
     * Returns the full list size when at least one item is shown and 0 when all are hidden.
     * Example: 4 items with 1 shown gives 4.
     */
    public int getDataListSize() {
        if (fileList.size() > 0) {
            boolean isShow = false;
            for (FileBean fileBean : fileList) {
                if (!fileBean.isSearch()) {
                    isShow = true;
                    break;
                }
            }
            return isShow ? fileList.size() : 0;
        } else {
            return fileList.size();
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Arguments are read before toLoadData so the first onRefresh uses the right category,
        // file type and source type.
        isViewCreated = true;
        Bundle arguments = getArguments();
        if (arguments != null) {
            officeType = arguments.getInt(OFFICE_TYPE, 0);
            fileType = arguments.getInt("office_show_qq_file", 0);
            mCurrentSourceType = arguments.getInt("office_show_sourceType", 0);
        }
        toLoadData();
    }

    public void toLoadData() {
        // When the view is not ready or the page is not visible, checks are cleared instead of
        // loading. Otherwise autoRefresh triggers onRefresh through the listener set in
        // initListener.
        if (!isViewCreated || !getUserVisibleHint()) {
            selectAll(false);
            return;
        }
        llDelete.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
        mRefreshLayout.autoRefresh();
    }

    /**
     * Delivered on the main thread, so the views can be changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        if ("EVENT_OFFICE_SELECT".equals(event.getId())) {
            // Leaving select mode shows the import button only on machine type 2; entering it
            // always hides the button.
            if (!(boolean) event.getData()) {
                if (AppHelper.getMachineType(mActivity) == 2) {
                    mLlQImportDocument.setVisibility(View.VISIBLE);
                } else {
                    mLlQImportDocument.setVisibility(View.GONE);
                }
            } else {
                mLlQImportDocument.setVisibility(View.GONE);
            }
            setShowSelect((boolean) event.getData());
        } else if ("EVENT_OFFICE_SORT".equals(event.getId())) {
            // The direction is stored before sorting, so the comparator and the next
            // LoadFileThread use the same value.
            isPositive = (boolean) event.getData();
            Collections.sort(fileList, new Comparator<FileBean>() {
                @Override
                public int compare(FileBean t1, FileBean t2) {
                    if (isPositive) {
                        // 正序，如果 t1 大于 t2 则返回正数，前面的在集合后面
                        return Long.compare(t1.getDateAdded(), t2.getDateAdded());
                    } else {
                        // 倒序， 如果 t1 小于 t2，则返回负数，小的在集合前面
                        return Long.compare(t2.getDateAdded(), t1.getDateAdded());
                    }
                }
            });
            // fileList is sorted in place and passed again so the adapter shows the new order.
            mAdapter.setList(fileList);
            mAdapter.notifyDataSetChanged();
        } else if ("EVENT_OFFICE_REFRESH".equals(event.getId())) {
            // Goes through autoRefresh so the refresh animation plays and onRefresh runs as for a
            // pull.
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag makes toLoadData skip loading until onFragmentFirstVisible sets it
        // again. EventBus stays registered until onDestroy.
        isViewCreated = false;
        if (loadFileThread != null && loadFileThread.isLoading()) {
            loadFileThread.cancel();
        }
        fileList.clear();
    }

    @Override
    public void onDestroy() {
        IEventBus.unRegister(this);
        super.onDestroy();
    }

    @Override
    public void onGetTokenCallback(CredentialsEntity credentialsEntity) {
        // Resumes the flow that stopped at fetchToken in onDealItemClick or onActivityResult,
        // using the mFilePath stored before the call.
        disLoading();
        int machineType = AppHelper.getMachineType(mActivity);
        String suffix = null;

        int endUnderLineReversIndex = mFilePath.getPath().lastIndexOf(".");
        if (endUnderLineReversIndex > 0 && ((endUnderLineReversIndex + 1) < mFilePath.getPath().length())) {
            suffix = mFilePath.getPath().substring(endUnderLineReversIndex + 1);
        }

        // For types 8 and 2 a lower-case pdf is previewed and the method returns. Other suffixes
        // fall through to the upload below.
        if (machineType == 8 || machineType == 2) {
            DevInfo device = PreferenceStore.getObject(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
            // 如果是pdf文档，那么就不进行转换
            if ("pdf".equals(suffix)) {
                //直接进行打印
                if (machineType == 8) {
                    // 此处跳转到预打印
                    FlutterBoostRouter.openFilePreview(mActivity, mFilePath.getPath(),
                            0, device != null ? device.getAddress() : "", "");
                } else {
                    // 此处跳转到预打印
                    FlutterBoostRouter.openCloudBoxFilePreview(mActivity, mFilePath.getPath(),
                            null, 0, 0, "WDDY", "文档打印");
                }

                disLoading();

                return;
            }

        } else if (machineType == 3 &&
                !TextUtils.isEmpty(suffix) &&
                suffix.equals("pdf")) {
            //直接进行打印
            A4PrintPreviewActivity.launch(mActivity, 62, true, 2,
                    TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName, suffix, "", 1, mFilePath.getPath(),
                    "a4_click_document_print",
                    "首页-文档打印-打印", true);
            return;
        }

        // Every other case uploads. The user id falls back to 0 when no cloud user is stored yet.
        showLoading(true);

        YinJiYunApiClient yinJiYunApiClient = new YinJiYunApiClient(mActivity);
        UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
        BindUserEntity bindUserEntity = PreferenceStore.getObject(mActivity, "boxUserInfo", BindUserEntity.class);
        dataBean.setUserId(bindUserEntity != null ? bindUserEntity.getEngi_uuid() : 0);
        // Unlike the tap routes, which use the file name, the type number here comes from the full
        // path; getFileTypeNo only looks at its ending, so the result is the same.
        dataBean.setFileTypeNo(getFileTypeNo(mFilePath.getPath()));
        // Types 8 and 2 keep the Excel-portrait and PowerPoint-rotate rules; all other types
        // always upload landscape.
        if (machineType == 8 || machineType == 2) {
            // 横向
            dataBean.setLandscape(!"xls".equalsIgnoreCase(suffix) && !"xlsx".equalsIgnoreCase(suffix));
            dataBean.setRotate("ppt".equalsIgnoreCase(suffix) || "pptx".equalsIgnoreCase(suffix));
        } else {
            dataBean.setLandscape(true);
        }
        dataBean.setSource(1);
        yinJiYunApiClient.uploadDocument(mFilePath, dataBean, OfficeHomeChildFragment.this);
    }

    @Override
    public void onErrorCallback(String errorMessage) {
        // An empty error message is replaced by a fixed conversion-failure text before the toast.
        showToast(TextUtils.isEmpty(errorMessage)?"文件转换失败":errorMessage);
        disLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This handles only request 10001 with Activity.RESULT_OK. It
        // repeats the device routing of onDealItemClick for the last tapped file. Each device kind
        // first passes checkDeviceReady, and a device that is not ready ends the flow silently.
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                // mFileBean is set only by an accepted item tap, so a result with no earlier tap
                // does nothing.
                if (mFileBean == null) {
                    return;
                }

                int machineType = AppHelper.getMachineType(mActivity);
                // Unlike onDealItemClick, there is no PrintManager2 readiness gate and no branch
                // for types 8 and 2. Readiness is checked inside each device branch instead.
                if (PrintManager2.getInstance().needSwitchDevice()) {
                    CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(mActivity, 105, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean item) {
                            DeviceAll6Activity.launch(mActivity, false, true);
                        }
                    });
                    new PopupBuilder.Builder(mActivity).setDismissOnBack(false).asPopup(customSwitchMachinePopup).show();
                } else if (PrintManager2.getInstance().isA4Device()) {
                    if (!PrinterHelper.getInstance().checkDeviceReady(mActivity)) {
                        return;
                    }

                    if (machineType == 3) {
                        // Read here rather than earlier, so the preference value at result time
                        // decides between local reading and upload.
                        boolean isRemain = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        if (isRemain) {
                            Intent intent = new Intent();
                            intent.setClass(mActivity, OfficeReadActivity.class);
                            // 将文件路径传入
                            intent.putExtra("filePath", mFileBean.getData());
                            startActivity(intent);
                        } else {
                            mFilePath = new java.io.File(mFileBean.getData());

                            BindUserEntity bindUserEntity = PreferenceStore.getObject(mActivity, "boxUserInfo", BindUserEntity.class);
                            // 如果获取不到AccessToken，那么重新去获取
                            if (bindUserEntity == null) {
                                showLoading(false);
                                new YinJiYunApiClient(mActivity).fetchToken(OfficeHomeChildFragment.this);
                            } else {
                                // 获取到云服务Token，那么根据AccessToken进行文件上传
                                String suffix = null;
                                int endUnderLineReversIndex = mFilePath.getPath().lastIndexOf(".");
                                if (endUnderLineReversIndex > 0 && ((endUnderLineReversIndex + 1) < mFilePath.getPath().length())) {
                                    suffix = mFilePath.getPath().substring(endUnderLineReversIndex + 1);
                                }

                                if (!TextUtils.isEmpty(suffix) &&
                                        "pdf".equals(suffix)) {
                                    //直接进行打印
                                    A4PrintPreviewActivity.launch(mActivity, 62, true, 2,
                                            TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName, suffix, "", 1, mFilePath.getPath(),
                                            "a4_click_document_print",
                                            "首页-文档打印-打印", true);
                                } else {
                                    showLoading(true);
                                    YinJiYunApiClient yinJiYunApiClient = new YinJiYunApiClient(mActivity);
                                    UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
                                    dataBean.setUserId(bindUserEntity.getEngi_uuid());
                                    // The type number comes from the tapped item's name; mFilePath
                                    // is rebuilt from its path just above.
                                    dataBean.setFileTypeNo(getFileTypeNo(mFileBean.getName()));
                                    dataBean.setLandscape(true);
                                    dataBean.setSource(1);
                                    yinJiYunApiClient.uploadDocument(mFilePath, dataBean, OfficeHomeChildFragment.this);
                                }
                            }
                        }

                    } else {
                        CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(mActivity, 103);
                        new PopupBuilder.Builder(mActivity)
                                .setDismissOnBack(false)
                                .asPopup(customSwitchMachinePopup)
                                .show();
                    }
                } else if (PrintManager2.getInstance().isType15Device()) {
                    if (machineType == 15) {
                        // Readiness is checked only after the machine type matches, so a mismatch
                        // still gets popup 103 even when the device is not ready.
                        if (!PrinterHelper.getInstance().checkDeviceReady(mActivity)) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(mActivity, OfficeReadActivity.class);
                        // 将文件路径传入
                        intent.putExtra("filePath", mFileBean.getData());
                        startActivity(intent);
                    } else {
                        CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(mActivity, 103);
                        new PopupBuilder.Builder(mActivity)
                                .setDismissOnBack(false)
                                .asPopup(customSwitchMachinePopup)
                                .show();
                    }
                } else if (PrintManager2.getInstance().isType16Device()) {
                    if (machineType == 16) {
                        if (!PrinterHelper.getInstance().checkDeviceReady(mActivity)) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(mActivity, OfficeReadActivity.class);
                        // 将文件路径传入
                        intent.putExtra("filePath", mFileBean.getData());
                        startActivity(intent);
                    } else {
                        CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(mActivity, 103);
                        new PopupBuilder.Builder(mActivity)
                                .setDismissOnBack(false)
                                .asPopup(customSwitchMachinePopup)
                                .show();
                    }
                } else if (PrintManager2.getInstance().isType0Device()) {
                    if (machineType == 0) {
                        if (!PrinterHelper.getInstance().checkDeviceReady(mActivity)) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(mActivity, OfficeReadActivity.class);
                        // 将文件路径传入
                        intent.putExtra("filePath", mFileBean.getData());
                        startActivity(intent);
                    } else {
                        CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(mActivity, 103);
                        new PopupBuilder.Builder(mActivity)
                                .setDismissOnBack(false)
                                .asPopup(customSwitchMachinePopup)
                                .show();
                    }
                }

            }
        }
    }

    @Override
    public void onUploadDocCallback(UploadDocEntity uploadDocEntity) {
        // A null entity means the upload gave no result, so only a failure toast is shown before
        // loading is closed.
        if (uploadDocEntity != null) {

            // The unlock toast depends only on a non-empty stored password, not on whether this
            // file was encrypted.
            if (!TextUtils.isEmpty(PreferenceStore.getString(mActivity, "KEY_NAME_DOCUMENT_PASSWORD", ""))) {
                ToastUtils.show("密码正确，已解锁文档");
            }

            // 返回的URL可以进行打印
            PrinterHelper.getInstance().savePrintRecord(mActivity, uploadDocEntity.getUrl(), TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName);
            int machineType = AppHelper.getMachineType(mActivity);
            if (machineType == 8 || machineType == 2) {
                DevInfo device = PreferenceStore.getObject(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                // Types 8 and 2 download the converted pdf and preview it. Nothing is opened when
                // the download result path is empty.
                DownloadUtils.downloadPdf(mActivity, "_temp.pdf", uploadDocEntity.getUrl(), new OnPDFDownloadListener() {
                    @Override
                    public void onDownLoadCallBack(String downLoadResult) {
                        try {
                            if (!TextUtils.isEmpty(downLoadResult)) {
                                // 下载成功，文件在downLoadResult路径下
                                if (mFilePath.getName().toUpperCase().endsWith("xls".toUpperCase()) ||
                                        mFilePath.getName().toUpperCase().endsWith("xlsx".toUpperCase())) {
                                    // excel 标识符
                                    PreferenceStore.put(mActivity, "KEY_NAME_2_PDF_SOURCEFILEID", uploadDocEntity.getSourceFileId());
                                    if (machineType == 8) {
                                        FlutterBoostRouter.openConvertedPdfPreview(mActivity, downLoadResult, device != null ? device.getAddress() : "", "");
                                    } else {
                                        FlutterBoostRouter.openCloudBoxFilePreview(mActivity, downLoadResult,
                                                uploadDocEntity.getFileIds(), 2, 0, "WDDY", "文档打印");
                                    }
                                } else {
                                    // Example: "deck.PPTX" ends with "PPTX" after upper-casing, so
                                    // isRotate is 1; "note.docx" gives 0.
                                    int isRotate = (mFilePath.getPath().toUpperCase().endsWith("ppt".toUpperCase()) ||
                                            mFilePath.getPath().toUpperCase().endsWith("pptx".toUpperCase())) ? 1 : 0;
                                    if (machineType == 8) {
                                        FlutterBoostRouter.openPreviewWithPpt(mActivity, downLoadResult,
                                                0, isRotate, device != null ? device.getAddress() : "", "");

                                    } else {
                                        FlutterBoostRouter.openCloudBoxFilePreview(mActivity, downLoadResult,
                                                uploadDocEntity.getFileIds(), 0, isRotate, "WDDY", "文档打印");
                                    }
                                }
                            }
                            // Closes loading once the download has finished, whether or not a
                            // preview opened.
                            disLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (machineType == 3) {
                // Type 3 previews straight from the returned URL without downloading, using the
                // uploaded page count.
                int endUnderLineReversIndex = mFilePath.getPath().lastIndexOf(".");
                String suffix = null;
                if (endUnderLineReversIndex > 0 && ((endUnderLineReversIndex + 1) < mFilePath.getPath().length())) {
                    suffix = mFilePath.getPath().substring(endUnderLineReversIndex + 1);
                }

                // Excel files go to the Excel print screen; every other suffix goes to the A4
                // preview with the returned page count.
                if ("xls".equalsIgnoreCase(suffix) || "xlsx".equalsIgnoreCase(suffix)) {
                    A4ExcelPrintActivity.launch(mActivity, 1, TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName, TextUtils.isEmpty(suffix) ? "xls" : suffix, "", uploadDocEntity.getTotalPage(), uploadDocEntity.getUrl(), "a4_click_document_print", true, true);
                } else {
                    //直接进行打印
                    A4PrintPreviewActivity.launch(mActivity, 62, true, 2,
                            TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName, suffix, "", uploadDocEntity.getTotalPage(),
                            uploadDocEntity.getUrl(), "a4_click_document_print",
                            "首页-文档打印-打印", true);
                }

            } else {
                // All other machine types open the box print settings with the Word type number
                // 210, whatever the file's real type.
                BoxPrintSettingActivity.launch(mActivity, "线上文档打印", uploadDocEntity.getTotalPage(),
                        210, 1, uploadDocEntity.getFileIds(),
                        uploadDocEntity.getUrl(), "hz_click_online-document_print", "首页-线上文档打印-打印");
            }
        } else {
            showToast("请求失败");
        }
        // Runs right after the download starts, not after it ends, so loading closes before the
        // preview appears for types 8 and 2.
        disLoading();
    }

    /**
     * Matches the name's ending case-insensitively and without requiring a dot: "Plan.DOCX" gives
     * 210, "notes.txt" 214, "photo.png" -1. The 213 and 214 codes drive the size limits in
     * onClick.
     */
    private int getFileTypeNo(String fileName) {
        if (fileName.toUpperCase().endsWith("doc".toUpperCase()) ||
                fileName.toUpperCase().endsWith("docx".toUpperCase())) {
            return 210;
        }
        if (fileName.toUpperCase().endsWith("xls".toUpperCase()) ||
                fileName.toUpperCase().endsWith("xlsx".toUpperCase())) {
            return 211;
        }
        if (fileName.toUpperCase().endsWith("ppt".toUpperCase()) ||
                fileName.toUpperCase().endsWith("pptx".toUpperCase())) {
            return 212;
        }
        if (fileName.toUpperCase().endsWith("pdf".toUpperCase())) {
            return 213;
        }
        if (fileName.toUpperCase().endsWith("txt".toUpperCase())) {
            return 214;
        }
        return -1;
    }
}
