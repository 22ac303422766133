/*
 * Shows a two-column grid of printable templates fetched from the server and, when one is tapped,
 * opens a print preview chosen by the device's machine type, the file's suffix and a stored mode
 * switch. initView attaches an empty adapter. getStudyData fills it when the fragment becomes
 * visible with no data, or when a refresh event arrives. Each onChanged notification from the
 * adapter posts a refresh-finished event and hides the loading indicator. For non-image files on
 * machine types 8 and 2, a tap downloads the file, and a non-PDF then runs through a callback
 * chain: a token fetch when no bound user is stored, a document upload, and a download of the
 * converted PDF before its preview opens. mFilePath carries the downloaded path between those
 * callbacks.
 */
package com.talralio.apartmentsabc.fragment.tools7;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.a4.A4PrintCertificatePreviewActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.adapter.tools7.Template4A4Adapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.TemplateProbeEntity;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.a4.CredentialsEntity;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnDownloadImgListener;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.util.DownloadUtils;
import com.idlefish.flutterboost.FlutterBoost;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * Serves as the adapter's item-click listener and as the IYinJiYunApi receiver, so the box
 * client's token and upload results come back to onGetTokenCallback and onUploadDocCallback.
 */
public class TemplateA47Fragment extends LazyLoadFragment implements OnCustomItemClickListener<TemplateProbeEntity>, IYinJiYunApi {

    /**
     * Set by TemplateA47Fragment_ViewBinding when ButterKnife.bind runs in initView; it is null
     * before that call and after unbind.
     */
    @BindView(R.id.rv_recycler_a4)
    RecyclerView mRecyclerView;     // 模板列表

    /**
     * Cast in onCreate, so attaching this fragment to any other activity type throws
     * ClassCastException; it is the context for the API clients, preferences and downloads.
     */
    private Main6Activity mActivity;

    /**
     * Created in initView; getStudyData calls through it and fails if it runs before initView.
     */
    private ServerApi mApi;

    /**
     * Kept in a field so getStudyData can reattach it if the RecyclerView has been given a
     * different adapter.
     */
    private Template4A4Adapter mA4Adapter;  // 模板列表适配器
    private GridLayoutManager mA4Manager;   // 模板列表布局管理器

    /**
     * Created lazily in initData only when null, so repeated initData calls reuse one client.
     */
    private YinJiYunApiClient mBoxApi;

    /**
     * Written by the download callback in onCustomItemClick and read by onGetTokenCallback and
     * onUploadDocCallback, which assume it still holds the file being converted; a later tap
     * overwrites it.
     */
    private String mFilePath;

    public static TemplateA47Fragment newInstance() {
        return new TemplateA47Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done in onCreate so the activity reference exists before initView and initData build
        // their clients with it.
        mActivity = (Main6Activity) getActivity();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_tools7;
    }

    @Override
    public void initData() {
        if(mBoxApi == null){
            mBoxApi = new YinJiYunApiClient(mActivity);
        }
    }

    /**
     * Needs mA4Adapter, which initView creates; calling this first throws NullPointerException.
     */
    @Override
    public void initListener() {
        mA4Adapter.setOnCustomItemClickListener(this);
        mA4Adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                try {
                    // getView() is null once the view is gone; posting defers the event and
                    // disLoading until the current UI message has finished.
                    if(getView() != null){
                        getView().post(() -> notifyRefreshFinished());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Fallback when posting throws: fires the same event and hides loading
                    // directly.
                    try {
                        IEventBus.post(new EventBusEntity("EVENT_REFRESH_FINISH_7"));
                        disLoading();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            private void notifyRefreshFinished(){
                try {
                    IEventBus.post(new EventBusEntity("EVENT_REFRESH_FINISH_7"));
                    disLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);

        // Unregistered in onDestroy rather than when the view is destroyed, so events can still
        // arrive while the fragment has no view; the try blocks in onEvent absorb the resulting
        // failures.
        IEventBus.register(this);

        mApi = new ServerApi(mActivity);

        // 模板列表适配器
        mA4Adapter = new Template4A4Adapter(null);
        // Inflated without a parent; the adapter shows it only while its data list is empty.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_a4_empty, null);
        mA4Adapter.setEmptyView(emptyView);     // 暂无内容布局
        // Two columns: items fill left then right, so five templates take three rows with the last
        // row half full.
        mA4Manager = new GridLayoutManager(mActivity, 2);
        mRecyclerView.setLayoutManager(mA4Manager);
        mRecyclerView.setAdapter(mA4Adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    /**
     * Switching on a String throws NullPointerException when getId() returns null, and that throw
     * is not caught here; ids other than the two listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            case "EVENT_REFRESH_TEMPLATE_7":
                try {
                    getStudyData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_TOP_REFRESH_TOOLS":
                try {
                    // Scrolls the grid back to the first template.
                    mRecyclerView.scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Logger2.d("onFragmentVisibleChange：isVisible = " + isVisible);
        // Loads only when the tab becomes visible with an empty list, so showing a tab that
        // already has data fetches nothing; a forced reload comes from the refresh event.
        if (isVisible) {
            if (mA4Adapter.getData().isEmpty()) {
                getStudyData();     // 更新模板列表数据
            }
        }
    }

    /**
     * 获取模板列表数据
     */
    private void getStudyData() {
        // -1 is sent when no child is stored, when the stored card is missing or has a role other
        // than 1, or when reading preferences throws.
        long uuidNew = -1;
        try {
            long uuid = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
            // The stored child id only gates the lookup; the value sent is the card's own child
            // id. Example: stored id 42 and card role_id 1 with child_id 7 sends 7.
            if (uuid != -1) {
                ToolsHomeCardEntity mSubCurrentEntity = PreferenceStore.getObjectAs(mActivity, "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                if (mSubCurrentEntity != null && mSubCurrentEntity.getRole_id() == 1) {
                    uuidNew = mSubCurrentEntity.getChild_id();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result arrives in onTemplateProbeCallback; 3 is passed through unchanged.
        mApi.getTemplateProbe(uuidNew, 3, new OnCommonListener() {
            @Override
            public void onTemplateProbeCallback(List<TemplateProbeEntity> entRecommendList) {
                try {
                    // Restores the grid's own layout manager and adapter if anything has swapped
                    // the RecyclerView's adapter.
                    if (!(mRecyclerView.getAdapter() instanceof Template4A4Adapter)) {
                        mRecyclerView.setLayoutManager(mA4Manager);
                        mRecyclerView.setAdapter(mA4Adapter);
                    }

                    // 更新TemplateProbe列表数据
                    mA4Adapter.setList(entRecommendList);
                    // The footer is added once: only when the result is non-empty and no footer
                    // exists yet. An empty or null result leaves any existing footer in place.
                    if (entRecommendList != null && !entRecommendList.isEmpty() && mA4Adapter.getFooterLayoutCount() == 0) {
                        View footerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_template_footer, null);
                        footerView.findViewById(R.id.a4_template_footer_more_text_view).setOnClickListener(view -> {
                            // isFastClick returning true marks a repeated tap, which is dropped.
                            if (ClickUtils.isFastClick(view)) {
                                return;
                            }

                            UserManager.getInstance().setSourcePage("模板打印");

                            // Codes not listed keep the first label; a machine type of 3, for
                            // example, is tracked with that default.
                            int machineType = AppHelper.getMachineType(getContext());
                            Map<String, Object> param = new HashMap<>();
                            String type = "A4打印机";
                            if (machineType == 7) {
                                type = "自律手机";
                            } else if (machineType == 15) {
                                type = "拍印机";
                            } else if (machineType == 0) {
                                type = "错题机";
                            } else if (machineType == 5) {
                                type = "全科辅导笔";
                            } else if (machineType == 1) {
                                type = "标签机";
                            } else if (machineType == 2) {
                                type = "智能云盒";
                            } else if (machineType == 6) {
                                type = "背多分";
                            } else if (machineType == 8) {
                                type = "惠普";
                            } else if (machineType == 4) {
                                type = "迷你彩喷机";
                            }
                            param.put("机型", type);
                            EventTracker tracker = EventTracker.getInstance();
                            tracker.track("新首页_模板_更多", param);

                            // After tracking, opens the full template page.
                            FlutterBoostRouter.openMouldPage(mActivity);
                        });
                        mA4Adapter.setFooterView(footerView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Routes a tapped template to a preview. With the common-mode switch on, it opens
     * CommonPrintPreviewActivity; otherwise it splits on image or other file, remote or local
     * path, and machine type 8, 2 or anything else. Every exception is caught and printed, so a
     * failed tap leaves the screen unchanged.
     */
    @Override
    public void onCustomItemClick(int position, TemplateProbeEntity entity) {
        try {
            String header = entity.getUser_label();
            // Login is demanded only for templates whose user label is non-empty; both the phone
            // check and a non-empty user id must pass.
            if (!TextUtils.isEmpty(header)) {
                if (!getUsrPhone() || getUsrId().isEmpty()) {
                    loginPopup();
                    return;
                }
            }

            //用户身份数据
            PreferenceStore.putStringValue(mActivity, "KEY_LIMIT_PRINT_USER_VIP", header);

            // Read once and captured by the download callbacks below, so they act on the machine
            // type at tap time.
            int machineType = AppHelper.getMachineType(getContext());

            Map<String, Object> param = new HashMap<>();
            String type = "A4打印机";
            if (machineType == 7) {
                type = "自律手机";
            } else if (machineType == 15) {
                type = "拍印机";
            } else if (machineType == 0) {
                type = "错题机";
            } else if (machineType == 5) {
                type = "全科辅导笔";
            } else if (machineType == 1) {
                type = "标签机";
            } else if (machineType == 2) {
                type = "智能云盒";
            } else if (machineType == 6) {
                type = "背多分";
            } else if (machineType == 8) {
                type = "惠普";
            } else if (machineType == 4) {
                type = "迷你彩喷机";
            }
            param.put("机型", type);
            // S	新首页_模板
            EventTracker tracker = EventTracker.getInstance();
            tracker.track("新首页_模板", param);

            String fileUrl = entity.getImage_uri();
            // 通用模式开关
            boolean commonModel = PreferenceStore.getBoolean(mActivity, "ILEADTEK_COMMON_MODEL", true);
            // Defaults to true when the key is unset, so everything below runs only after the
            // switch has been stored as false.
            if (commonModel) {
                CommonPrintPreviewActivity.launch(mActivity, 4003, entity);
            } else {
                // The text after the last slash; with no slash, lastIndexOf gives -1 and the whole
                // string is kept. Example: "a/b/c.pdf" gives "c.pdf".
                String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
                // Suffixes are compared in lower case, so "PHOTO.PNG" is handled as an image.
                if (fileUrl.toLowerCase().endsWith("jpeg") || fileUrl.toLowerCase().endsWith("jpg") || fileUrl.toLowerCase().endsWith("png")) {
                    // The "http" prefix also matches "https" addresses; anything else is treated
                    // as a local path.
                    if (fileUrl.startsWith("http")) {
                        // The matching disLoading is in the download callback, which runs it
                        // whether or not a file arrived.
                        showLoading(false);
                        // 下载网络图片后打印
                        DownloadUtils.downloadTemporaryImage(mActivity, fileUrl, new OnDownloadImgListener() {
                            @Override
                            public void onDownloadImg(File resource) {
                                if (resource != null) {
                                    // Types 8 and 2 take a JSON array of paths; a single download
                                    // becomes, for example, ["/cache/x.png"].
                                    if (machineType == 8 || machineType == 2) {
                                        //惠普或者云盒
                                        JSONArray jsonArr = new JSONArray();
                                        jsonArr.put(resource.getPath());
                                        String filePathArray = jsonArr.toString();
                                        if (machineType == 2) {
                                            //云盒
                                            FlutterBoostRouter.openPhotoPrintPreview(FlutterBoost.instance().currentActivity(), filePathArray, String.valueOf(-1), "DYMB", "打印模版");
                                        } else {
                                            // The device address stays empty when no device info
                                            // has been stored.
                                            DevInfo mDevInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                            String devAddress = "";
                                            if (mDevInfo != null) {
                                                devAddress = mDevInfo.getAddress();
                                            }
                                            FlutterBoostRouter.openFilePreview(FlutterBoost.instance().currentActivity(), filePathArray, 1, devAddress, "打印模版");
                                        }
                                    } else {
                                        // Other machine types open the A4 preview only when the
                                        // downloaded file exists; otherwise the loading indicator
                                        // is hidden and nothing opens.
                                        if (resource.exists()) {
                                            ArrayList<String> a4PrintList = new ArrayList<>();
                                            a4PrintList.add(resource.getPath());

                                            A4PrintCertificatePreviewActivity.launchMoudelPrint(FlutterBoost.instance().currentActivity(), 70, 0xcc, 3, "图片打印", "img", 1, a4PrintList, "A4_mbdy_dy", "A4_模版打印_打印", true, "a4_printe_template");
                                        }
                                    }
                                }
                                disLoading();
                            }
                        });
                        // Stops here so the local-path handling below is not also run for a remote
                        // image.
                        return;
                    }
                    // Local image path: the same routing as above, but fileUrl is passed as it is,
                    // with nothing downloaded.
                    if (machineType == 8 || machineType == 2) {
                        //惠普或者云盒
                        JSONArray jsonArr = new JSONArray();
                        jsonArr.put(fileUrl);
                        String filePathArray = jsonArr.toString();
                        if (machineType == 2) {
                            //云盒
                            FlutterBoostRouter.openPhotoPrintPreview(FlutterBoost.instance().currentActivity(), filePathArray, String.valueOf(-1), "DYMB", "打印模版");
                        } else {
                            DevInfo mDevInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                            String devAddress = "";
                            if (mDevInfo != null) {
                                devAddress = mDevInfo.getAddress();
                            }
                            FlutterBoostRouter.openFilePreview(FlutterBoost.instance().currentActivity(), filePathArray, 1, devAddress, "打印模版");
                        }
                    } else {
                        // A local path whose file does not exist makes the tap do nothing.
                        File file = new File(fileUrl);
                        if (!file.exists()) {
                            return;
                        }
                        ArrayList<String> a4PrintList = new ArrayList<>();
                        a4PrintList.add(fileUrl);

                        A4PrintCertificatePreviewActivity.launchMoudelPrint(FlutterBoost.instance().currentActivity(), 70, 0xcc, 3, "图片打印", "img", 1, a4PrintList, "A4_mbdy_dy", "A4_模版打印_打印", true, "a4_printe_template");
                    }
                } else {
                    // 其他类型文件
                    String fileSuffix = null;
                    // Requiring index > 0 ignores a dot in the first position, and the second
                    // check rejects a trailing dot. Examples: "report.docx" gives "docx"; ".pdf"
                    // and "report." leave the suffix null.
                    int suffixIndex = fileUrl.lastIndexOf(".");
                    if (suffixIndex > 0 && suffixIndex + 1 < fileUrl.length()) {
                        fileSuffix = fileUrl.substring(suffixIndex + 1);
                    }
                    // Types 8 and 2 need the file on the device before previewing, so it is
                    // downloaded under fileName first.
                    if (machineType == 8 || machineType == 2) {
                        //惠普或者云盒
                        //做下载
                        showLoading(false);
                        DownloadUtils.downloadPdf(mActivity, fileName, fileUrl, new OnPDFDownloadListener() {
                            @Override
                            public void onDownLoadCallBack(String filePath) {
                                try {
                                    // Saved before any check so the token and upload callbacks can
                                    // read the path later.
                                    mFilePath = filePath;
                                    if (!TextUtils.isEmpty(filePath)) {
                                        // Comparing in upper case makes "a.PDF" and "a.pdf" both
                                        // count as PDF.
                                        boolean isPdfFile = filePath.toUpperCase().endsWith("pdf".toUpperCase());
                                        if (isPdfFile) {
                                            if (machineType == 2) {
                                                //云盒
                                                FlutterBoostRouter.openCloudBoxFilePreview(FlutterBoost.instance().currentActivity(), filePath, null, 0, 0, "DYMB", "打印模版");
                                            } else {
                                                //跳惠普预览页
                                                DevInfo mDevInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                                String devAddress = "";
                                                if (mDevInfo != null) {
                                                    devAddress = mDevInfo.getAddress();
                                                }
                                                FlutterBoostRouter.openFilePreview(FlutterBoost.instance().currentActivity(), filePath, 0, devAddress, "打印模版");
                                            }
                                            // Loading is hidden here only for PDFs; for other
                                            // files it stays up until onUploadDocCallback
                                            // finishes.
                                            disLoading();
                                        } else {
                                            BindUserEntity bindUser = PreferenceStore.getObjectAs(mActivity, "boxUserInfo", BindUserEntity.class);
                                            // With no bound user stored, a token is requested and
                                            // the upload continues in onGetTokenCallback.
                                            if (bindUser == null) {
                                                mBoxApi.getToken(TemplateA47Fragment.this);
                                                return;
                                            }
                                            UploadDocBean.DataBean uploadDocBean = new UploadDocBean.DataBean();
                                            uploadDocBean.setUserId(bindUser.getEngi_uuid());
                                            uploadDocBean.setFileTypeNo(getFileTypeNo(filePath));
                                            // Landscape is false only for spreadsheets, and rotate
                                            // is true only for presentations. Example: "deck.pptx"
                                            // gives landscape true and rotate true.
                                            uploadDocBean.setLandscape(!(filePath.toUpperCase().endsWith("xls".toUpperCase()) || filePath.toUpperCase().endsWith("xlsx".toUpperCase())));
                                            uploadDocBean.setSource(1);
                                            uploadDocBean.setRotate((filePath.toUpperCase().endsWith("ppt".toUpperCase()) || filePath.toUpperCase().endsWith("pptx".toUpperCase())));

                                            // The result returns through onUploadDocCallback.
                                            mBoxApi.uploadDocument(new File(filePath), uploadDocBean, TemplateA47Fragment.this);
                                        }
                                    } else {
                                        // An empty path means the download produced nothing, so
                                        // the indicator is hidden and no preview opens.
                                        disLoading();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        //做本地打印选项处理
                        A4PrintPreviewActivity.launchMoudelPrint(FlutterBoost.instance().currentActivity(), 70, 2, fileName, fileSuffix, "", 1, fileUrl, "A4_mbdy_dy", "A4_模版打印_打印", true, "a4_printe_template");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 根据文件后缀返回文件类型编号
    private int getFileTypeNo(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return -1;
        }
        //判断文件类型
        if (filePath.toUpperCase().endsWith("doc".toUpperCase()) || filePath.toUpperCase().endsWith("docx".toUpperCase())) {
            return 210;
        } else if (filePath.toUpperCase().endsWith("xls".toUpperCase()) || filePath.toUpperCase().endsWith("xlsx".toUpperCase())) {
            return 211;
        } else if (filePath.toUpperCase().endsWith("ppt".toUpperCase()) || filePath.toUpperCase().endsWith("pptx".toUpperCase())) {
            return 212;
        } else if (filePath.toUpperCase().endsWith("pdf".toUpperCase())) {
            return 213;
        } else if (filePath.toUpperCase().endsWith("txt".toUpperCase())) {
            return 214;
        }
        return -1;
    }

    /**
     * Resumes the upload that the download callback deferred. The bound user is read again, with
     * user id 0 used if it is still missing. mFilePath must still hold the downloaded file.
     */
    @Override
    public void onGetTokenCallback(CredentialsEntity entity) {
        try {
            //获取token成功返回
            BindUserEntity bindUser = PreferenceStore.getObjectAs(mActivity, "boxUserInfo", BindUserEntity.class);
            UploadDocBean.DataBean uploadDocBean = new UploadDocBean.DataBean();
            uploadDocBean.setUserId(bindUser != null ? bindUser.getEngi_uuid() : 0);
            uploadDocBean.setFileTypeNo(getFileTypeNo(mFilePath));
            // Machine type is read again here; outside types 8 and 2, landscape is forced to true
            // and rotate keeps its default.
            int machineType = AppHelper.getMachineType(mActivity);
            if (machineType == 8 || machineType == 2) {
                uploadDocBean.setLandscape(!(mFilePath.toUpperCase().endsWith("xls".toUpperCase()) || mFilePath.toUpperCase().endsWith("xlsx".toUpperCase())));
                uploadDocBean.setRotate((mFilePath.toUpperCase().endsWith("ppt".toUpperCase()) || mFilePath.toUpperCase().endsWith("pptx".toUpperCase())));
            } else {
                uploadDocBean.setLandscape(true);
            }
            uploadDocBean.setSource(1);
            // The converted result arrives in onUploadDocCallback.
            mBoxApi.uploadDocument(new File(mFilePath), uploadDocBean, TemplateA47Fragment.this);
        } catch (Exception e) {
            // On any failure the loading indicator is hidden so it does not stay on screen.
            try {
                disLoading();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    /**
     * Downloads the converted PDF from the upload result under the name "_temp.pdf". It picks the
     * preview from the current machine type and from the original file's suffix kept in mFilePath.
     * Types other than 2 and 8 only hide the loading indicator.
     */
    @Override
    public void onUploadDocCallback(UploadDocEntity entity) {
        try {
            //文件上传成功返回
            DownloadUtils.downloadPdf(mActivity, "_temp.pdf", entity.getUrl(), new OnPDFDownloadListener() {
                @Override
                public void onDownLoadCallBack(String filePath) {
                    try {
                        int machineType = AppHelper.getMachineType(mActivity);
                        try {
                            // Closes the page on top at this moment, unless it is this tab's host,
                            // before the preview opens. A failure here is swallowed so the preview still opens.
                            if (FlutterBoost.instance().currentActivity() != mActivity) {
                                FlutterBoost.instance().currentActivity().finish();//关闭当前页面
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An empty download path opens no preview, but disLoading below still
                        // runs.
                        if (!TextUtils.isEmpty(filePath)) {
                            // 表格文件(xls/xlsx)
                            if (mFilePath.toUpperCase().endsWith("xls".toUpperCase()) || mFilePath.toUpperCase().endsWith("xlsx".toUpperCase())) {
                                // Stored before either preview opens.
                                PreferenceStore.putInt(mActivity, "KEY_NAME_2_PDF_SOURCEFILEID", entity.getSourceFileId());
                                if (machineType == 2) {
                                    //云盒
                                    FlutterBoostRouter.openCloudBoxFilePreview(FlutterBoost.instance().currentActivity(), filePath, entity.getFileIds(), 2, 0, "DYMB", "打印模板");
                                } else if (machineType == 8) {
                                    //跳惠普预览页
                                    DevInfo mDevInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                    String devAddress = "";
                                    if (mDevInfo != null) {
                                        devAddress = mDevInfo.getAddress();
                                    }
                                    FlutterBoostRouter.openConvertedPdfPreview(FlutterBoost.instance().currentActivity(), filePath, devAddress, "打印模板");
                                }
                            } else {
                                // The last int passed is 1 for ppt or pptx sources and 0
                                // otherwise, matching the rotate flag set at upload.
                                if (machineType == 2) {
                                    //云盒
                                    FlutterBoostRouter.openCloudBoxFilePreview(FlutterBoost.instance().currentActivity(), filePath, entity.getFileIds(), 0,
                                            (mFilePath.toUpperCase().endsWith("ppt".toUpperCase()) || mFilePath.toUpperCase().endsWith("pptx".toUpperCase())) ? 1 : 0, "DYMB", "打印模板");
                                } else if (machineType == 8) {
                                    //跳惠普预览页
                                    DevInfo mDevInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                    String devAddress = "";
                                    if (mDevInfo != null) {
                                        devAddress = mDevInfo.getAddress();
                                    }
                                    FlutterBoostRouter.openPreviewWithPpt(FlutterBoost.instance().currentActivity(), filePath, 0,
                                            (mFilePath.toUpperCase().endsWith("ppt".toUpperCase()) || mFilePath.toUpperCase().endsWith("pptx".toUpperCase())) ? 1 : 0, devAddress, "打印模版");
                                }
                            }
                        }
                        // Runs on every path through this callback that does not throw.
                        disLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            try {
                // A failure to start the download hides the loading indicator that an earlier step
                // showed.
                disLoading();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            e.printStackTrace();
        }
    }
}
